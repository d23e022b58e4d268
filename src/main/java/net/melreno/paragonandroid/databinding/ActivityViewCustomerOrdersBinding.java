/*
 * Gives typed access to the views of the activity_view_customer_orders layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind looks up six children
 * in order and turns the customer-detail and calendar-navbar includes into their own nested
 * bindings. It returns a binding only if every child is found, and otherwise throws for the first
 * missing id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

/**
 * Unlike the ConstraintLayout-rooted bindings, no public field refers to the root; it is reached
 * only through getRoot.
 */
public final class ActivityViewCustomerOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator cpiViewCustomerOrders;

  /**
   * Nested binding for the included customer-detail layout rather than a raw View.
   */
  @NonNull
  public final FragmentCustomerDetailBinding customer;

  @NonNull
  public final LinearLayout customerOrderContainer;

  /**
   * Nested binding for the included calendar navbar layout.
   */
  @NonNull
  public final FragmentCalendarNavbarBinding fragNavbar;

  @NonNull
  public final FrameLayout stub;

  @NonNull
  public final TextView title;

  private ActivityViewCustomerOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator cpiViewCustomerOrders,
      @NonNull FragmentCustomerDetailBinding customer,
      @NonNull LinearLayout customerOrderContainer, @NonNull FragmentCalendarNavbarBinding fragNavbar,
      @NonNull FrameLayout stub, @NonNull TextView title) {
    this.rootView = rootView;
    this.cpiViewCustomerOrders = cpiViewCustomerOrders;
    this.customer = customer;
    this.customerOrderContainer = customerOrderContainer;
    this.fragNavbar = fragNavbar;
    this.stub = stub;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewCustomerOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewCustomerOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which is what bind
    // expects; attaching is done manually below.
    View root = inflater.inflate(R.layout.activity_view_customer_orders, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewCustomerOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id naming the absent view for the error
    // built after the block.
    missingId: {
      id = R.id.cpiViewCustomerOrders;
      CircularProgressIndicator cpiViewCustomerOrders = ViewBindings.findChildViewById(rootView, id);
      if (cpiViewCustomerOrders == null) {
        break missingId;
      }

      id = R.id.customer;
      View customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }
      // Resolves the included customer layout's children right away through its own binding.
      FragmentCustomerDetailBinding binding_customer = FragmentCustomerDetailBinding.bind(customer);

      id = R.id.customer_order_container;
      LinearLayout customerOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerOrderContainer == null) {
        break missingId;
      }

      id = R.id.frag_navbar;
      View fragNavbar = ViewBindings.findChildViewById(rootView, id);
      if (fragNavbar == null) {
        break missingId;
      }
      // The navbar include is wrapped the same way, between the order container and stub lookups.
      FragmentCalendarNavbarBinding binding_fragNavbar = FragmentCalendarNavbarBinding.bind(fragNavbar);

      id = R.id.stub;
      FrameLayout stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new ActivityViewCustomerOrdersBinding((RelativeLayout) rootView, cpiViewCustomerOrders,
          binding_customer, customerOrderContainer, binding_fragNavbar, stub, title);
    }
    // Example: if everything up to frag_navbar is found but stub is absent, id equals R.id.stub
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
