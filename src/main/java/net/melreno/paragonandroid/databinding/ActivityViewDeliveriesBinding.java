/*
 * Binds the activity_view_deliveries layout, a RelativeLayout holding a ViewFlipper and two
 * included sub-layouts. inflate creates the tree and hands the root to bind. bind finds both
 * includes and wraps each in its own binding class, then finds the flipper. It throws for the
 * first id it cannot find, so a returned binding has all three fields set.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityViewDeliveriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included text-directions layout, not a plain View.
   */
  @NonNull
  public final TextDirectionsLayoutBinding clRootTextDirections;

  /**
   * Nested binding for the included main deliveries layout.
   */
  @NonNull
  public final ViewDeliveriesMainLayoutBinding clRootViewDeliveriesMainLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityViewDeliveriesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextDirectionsLayoutBinding clRootTextDirections,
      @NonNull ViewDeliveriesMainLayoutBinding clRootViewDeliveriesMainLayout,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.clRootTextDirections = clRootTextDirections;
    this.clRootViewDeliveriesMainLayout = clRootViewDeliveriesMainLayout;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind always receives the layout's own root; the parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_view_deliveries, parent, false);
    // A non-null parent is required when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDeliveriesBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's id, so after a break it names the view that was missing.
    missingId: {
      id = R.id.clRootTextDirections;
      View clRootTextDirections = ViewBindings.findChildViewById(rootView, id);
      if (clRootTextDirections == null) {
        break missingId;
      }
      // The text-directions include's children are resolved here through its own binding, before
      // the next lookup runs.
      TextDirectionsLayoutBinding binding_clRootTextDirections = TextDirectionsLayoutBinding.bind(clRootTextDirections);

      id = R.id.clRootViewDeliveriesMainLayout;
      View clRootViewDeliveriesMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRootViewDeliveriesMainLayout == null) {
        break missingId;
      }
      ViewDeliveriesMainLayoutBinding binding_clRootViewDeliveriesMainLayout = ViewDeliveriesMainLayoutBinding.bind(clRootViewDeliveriesMainLayout);

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a non-RelativeLayout root fails this cast.
      return new ActivityViewDeliveriesBinding((RelativeLayout) rootView,
          binding_clRootTextDirections, binding_clRootViewDeliveriesMainLayout, viewFlipper);
    }
    // Example: if both includes are found but viewFlipper is not, id equals R.id.viewFlipper and
    // the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
