/*
 * Holds typed references to the activity_product_group layout: a RelativeLayout root, a
 * ViewFlipper, and the binding of an included main layout. Callers either inflate the layout,
 * which always finishes in bind, or hand bind a view that is already inflated. bind checks the
 * included layout first and the ViewFlipper second, and it throws NullPointerException with the
 * resource name of whichever id it failed to find, so a returned binding never has an unset field.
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

public final class ActivityProductGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProductGroupActivityMainLayoutBinding clRootProductGroupActivityMainLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityProductGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ProductGroupActivityMainLayoutBinding clRootProductGroupActivityMainLayout,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.clRootProductGroupActivityMainLayout = clRootProductGroupActivityMainLayout;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards only when attachToParent is
    // true, so it never ends up added twice; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_product_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clRootProductGroupActivityMainLayout;
      View clRootProductGroupActivityMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRootProductGroupActivityMainLayout == null) {
        break missingId;
      }
      // The found root of the include is wrapped in its own binding, whose fields then give access
      // to the views inside it.
      ProductGroupActivityMainLayoutBinding binding_clRootProductGroupActivityMainLayout = ProductGroupActivityMainLayoutBinding.bind(clRootProductGroupActivityMainLayout);

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException even after both children were found.
      return new ActivityProductGroupBinding((RelativeLayout) rootView,
          binding_clRootProductGroupActivityMainLayout, viewFlipper);
    }
    // id is whatever the last attempted lookup set, so if both children are missing only the
    // included layout's id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
