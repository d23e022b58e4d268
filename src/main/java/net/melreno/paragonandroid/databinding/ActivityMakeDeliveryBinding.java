/*
 * Turns the activity_make_delivery layout into an object whose final fields point at its views.
 * inflate builds the view tree and hands its root to bind. bind finds each required child by id,
 * wraps the customer include in its own binding, and passes everything to the private constructor.
 * An instance therefore exists only when every lookup succeeded, and its fields are set once for
 * the life of that view tree.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityMakeDeliveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentCustomerDetailBinding customer;

  @NonNull
  public final LinearLayout deliveryContainer;

  @NonNull
  public final RelativeLayout rlRootActivityMakeDelivery;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout stub;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEnd;

  private ActivityMakeDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentCustomerDetailBinding customer, @NonNull LinearLayout deliveryContainer,
      @NonNull RelativeLayout rlRootActivityMakeDelivery, @NonNull ScrollView scrollView,
      @NonNull FrameLayout stub, @NonNull TextView title, @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.customer = customer;
    this.deliveryContainer = deliveryContainer;
    this.rlRootActivityMakeDelivery = rlRootActivityMakeDelivery;
    this.scrollView = scrollView;
    this.stub = stub;
    this.title = title;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand below makes root the layout's own root
    // view; the parent is still passed so the layout's params are resolved against it.
    View root = inflater.inflate(R.layout.activity_make_delivery, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeDeliveryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break out of this label skips the return below, so the code after the block runs only on a
    // missing view, with id still holding the id that failed.
    missingId: {
      View customer;
      id = R.id.customer;
      customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }
      FragmentCustomerDetailBinding binding_customer = FragmentCustomerDetailBinding.bind(customer);

      id = R.id.delivery_container;
      LinearLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up. This comes after the first two lookups, so a root that is
      // not a RelativeLayout throws ClassCastException only once customer and delivery_container
      // were found.
      RelativeLayout rlRootActivityMakeDelivery = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      return new ActivityMakeDeliveryBinding((RelativeLayout) rootView, binding_customer,
          deliveryContainer, rlRootActivityMakeDelivery, scrollView, stub, title, tvEnd);
    }
    // Lookups stop at the first miss. If both scroll_view and title are absent, id is
    // R.id.scroll_view here, and the message names only that one in the package:id/name form
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
