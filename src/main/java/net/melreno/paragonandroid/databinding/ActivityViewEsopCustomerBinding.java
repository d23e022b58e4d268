/*
 * Binds an activity_view_esop_customer tree with a RelativeLayout root, a ViewFlipper and two
 * included sub-layouts, each wrapped by its own binding. The inflate overloads inflate the layout
 * and delegate to bind. bind looks up the two included views and the flipper by id and throws,
 * naming the id, at the first one missing. Unlike the root-aliasing bindings in this package, no
 * field refers to the root; it is reached only through getRoot.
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

public final class ActivityViewEsopCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding over the included text-directions view, resolved by passing that child to its layout's
   * bind.
   */
  @NonNull
  public final TextDirectionsLayoutBinding clRootTextDirections;

  /**
   * Binding over the included main customer layout, built the same way from its child view.
   */
  @NonNull
  public final ViewEsopCustomerMainLayoutBinding clRootViewESOPCustomerMainLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityViewEsopCustomerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextDirectionsLayoutBinding clRootTextDirections,
      @NonNull ViewEsopCustomerMainLayoutBinding clRootViewESOPCustomerMainLayout,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.clRootTextDirections = clRootTextDirections;
    this.clRootViewESOPCustomerMainLayout = clRootViewESOPCustomerMainLayout;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewEsopCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewEsopCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params only. With attachToParent true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_view_esop_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewEsopCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each included view is wrapped right after it is found, so a failure in a nested bind
      // happens before the later lookups run.
      id = R.id.clRootTextDirections;
      View clRootTextDirections = ViewBindings.findChildViewById(rootView, id);
      if (clRootTextDirections == null) {
        break missingId;
      }
      TextDirectionsLayoutBinding binding_clRootTextDirections = TextDirectionsLayoutBinding.bind(clRootTextDirections);

      id = R.id.clRootViewESOPCustomerMainLayout;
      View clRootViewESOPCustomerMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRootViewESOPCustomerMainLayout == null) {
        break missingId;
      }
      ViewEsopCustomerMainLayoutBinding binding_clRootViewESOPCustomerMainLayout = ViewEsopCustomerMainLayoutBinding.bind(clRootViewESOPCustomerMainLayout);

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast only here, so a wrongly typed root surfaces as ClassCastException only
      // after all three children have been found.
      return new ActivityViewEsopCustomerBinding((RelativeLayout) rootView,
          binding_clRootTextDirections, binding_clRootViewESOPCustomerMainLayout, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
