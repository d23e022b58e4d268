/*
 * Turns the activity_make_payment layout into an object whose final fields point at its views.
 * inflate builds the view tree from the layout and passes the root to bind. bind checks five ids
 * in a fixed order and wraps the two included layouts, customer and payment_detail, in their own
 * bindings. Only when all five are found does it call the private constructor, so every field of
 * an instance is non-null.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

public final class ActivityMakePaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator cpiMakePayment;

  @NonNull
  public final FragmentCustomerDetailBinding customer;

  @NonNull
  public final LinearLayout paymentContainer;

  /**
   * Binding built by FragmentFullcashPaymentBinding.bind from the view found under
   * R.id.payment_detail.
   */
  @NonNull
  public final FragmentFullcashPaymentBinding paymentDetail;

  @NonNull
  public final TextView title;

  private ActivityMakePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator cpiMakePayment,
      @NonNull FragmentCustomerDetailBinding customer, @NonNull LinearLayout paymentContainer,
      @NonNull FragmentFullcashPaymentBinding paymentDetail, @NonNull TextView title) {
    this.rootView = rootView;
    this.cpiMakePayment = cpiMakePayment;
    this.customer = customer;
    this.paymentContainer = paymentContainer;
    this.paymentDetail = paymentDetail;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked for, is done by the addView
    // below, so root is always the layout's own root view.
    View root = inflater.inflate(R.layout.activity_make_payment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break leaves this block with id set to the lookup that just failed; the return at its
    // end is the only way out on success.
    missingId: {
      id = R.id.cpiMakePayment;
      CircularProgressIndicator cpiMakePayment = ViewBindings.findChildViewById(rootView, id);
      if (cpiMakePayment == null) {
        break missingId;
      }

      id = R.id.customer;
      View customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }
      // The nested binding is made before the next lookup, so the customer include is bound even
      // if a later id turns out to be missing and the whole call throws.
      FragmentCustomerDetailBinding binding_customer = FragmentCustomerDetailBinding.bind(customer);

      id = R.id.payment_container;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.payment_detail;
      View paymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetail == null) {
        break missingId;
      }
      FragmentFullcashPaymentBinding binding_paymentDetail = FragmentFullcashPaymentBinding.bind(paymentDetail);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root of another type therefore
      // throws ClassCastException, not the missing-view exception, and only when no child is
      // missing.
      return new ActivityMakePaymentBinding((RelativeLayout) rootView, cpiMakePayment,
          binding_customer, paymentContainer, binding_paymentDetail, title);
    }
    // For example, with cpiMakePayment present but customer absent, id is R.id.customer and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
