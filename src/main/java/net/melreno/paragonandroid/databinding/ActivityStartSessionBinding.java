/*
 * Binds the start-session layout: a RelativeLayout root holding a ViewFlipper and two included
 * sub-layouts, each wrapped in its own binding class. inflate builds the tree from
 * R.layout.activity_start_session and passes the root to bind. bind finds the three children in
 * order and delegates each included view to that sub-binding's own bind. If a child is absent, it
 * throws NullPointerException naming the first id not found.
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

public final class ActivityStartSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the view with id clRootSelectRoundAndDriver. That include's own children
   * are reached through this object, not through fields here.
   */
  @NonNull
  public final ExposedDropdownAndInputLayoutBinding clRootSelectRoundAndDriver;

  @NonNull
  public final StartSessionMainLayoutBinding clRootStartSessionMainLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so bind is the only way to get an instance. All three parts have already been found
   * by then.
   */
  private ActivityStartSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull ExposedDropdownAndInputLayoutBinding clRootSelectRoundAndDriver,
      @NonNull StartSessionMainLayoutBinding clRootStartSessionMainLayout,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.clRootSelectRoundAndDriver = clRootSelectRoundAndDriver;
    this.clRootStartSessionMainLayout = clRootStartSessionMainLayout;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that inflate returns the layout root, not the parent, for
    // bind to use.
    View root = inflater.inflate(R.layout.activity_start_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return with id set to the missing view. For example, if the
    // first include is found but clRootStartSessionMainLayout is not, that id is the one reported.
    missingId: {
      id = R.id.clRootSelectRoundAndDriver;
      View clRootSelectRoundAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (clRootSelectRoundAndDriver == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, so that binding searches only under
      // this include.
      ExposedDropdownAndInputLayoutBinding binding_clRootSelectRoundAndDriver = ExposedDropdownAndInputLayoutBinding.bind(clRootSelectRoundAndDriver);

      id = R.id.clRootStartSessionMainLayout;
      View clRootStartSessionMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRootStartSessionMainLayout == null) {
        break missingId;
      }
      StartSessionMainLayoutBinding binding_clRootStartSessionMainLayout = StartSessionMainLayoutBinding.bind(clRootStartSessionMainLayout);

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded. The cast requires a RelativeLayout root.
      return new ActivityStartSessionBinding((RelativeLayout) rootView,
          binding_clRootSelectRoundAndDriver, binding_clRootStartSessionMainLayout, viewFlipper);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
