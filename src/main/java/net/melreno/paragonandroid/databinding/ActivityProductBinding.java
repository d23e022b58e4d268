/*
 * Gives typed access to the views of the activity_product layout: its RelativeLayout root, a
 * ViewFlipper, and a nested binding for the included main layout. Both inflate overloads end in
 * bind, and bind can also be called on a view inflated elsewhere. bind resolves each required
 * child by id in a fixed order and throws NullPointerException naming the first absent id, so an
 * instance exists only when every view was found.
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

public final class ActivityProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProductActivityMainLayoutBinding clRootProductActivityMainLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ProductActivityMainLayoutBinding clRootProductActivityMainLayout,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.clRootProductActivityMainLayout = clRootProductActivityMainLayout;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params, and the
    // root is added below at most once. Passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clRootProductActivityMainLayout;
      View clRootProductActivityMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRootProductActivityMainLayout == null) {
        break missingId;
      }
      // The included layout's views are resolved by its own bind before the ViewFlipper lookup
      // runs.
      ProductActivityMainLayoutBinding binding_clRootProductActivityMainLayout = ProductActivityMainLayoutBinding.bind(clRootProductActivityMainLayout);

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new ActivityProductBinding((RelativeLayout) rootView,
          binding_clRootProductActivityMainLayout, viewFlipper);
    }
    // Reached only by break, with id still holding the failed lookup: if the ViewFlipper is
    // absent, id is R.id.view_flipper and the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
