/*
 * Turns the activity_make_payment_pays_daily layout into an object whose final fields point at its
 * views, with a ScrollView as the root. inflate creates the tree from that layout and hands the
 * root to bind. bind looks up five ids in order and binds the customer and payment_detail includes
 * through their own bind methods. It calls the private constructor only when nothing is missing,
 * and otherwise throws with the first missing id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

public final class ActivityMakePaymentPaysDailyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CircularProgressIndicator cpiMakePaymentPaysDaily;

  @NonNull
  public final FragmentCustomerDetailBinding customer;

  @NonNull
  public final LinearLayout paymentContainer;

  /**
   * Binding made by FragmentFullcashPaymentPaysDailyBinding.bind from the view under
   * R.id.payment_detail, a different binding type from the one in the plain payment screen.
   */
  @NonNull
  public final FragmentFullcashPaymentPaysDailyBinding paymentDetail;

  @NonNull
  public final TextView title;

  private ActivityMakePaymentPaysDailyBinding(@NonNull ScrollView rootView,
      @NonNull CircularProgressIndicator cpiMakePaymentPaysDaily,
      @NonNull FragmentCustomerDetailBinding customer, @NonNull LinearLayout paymentContainer,
      @NonNull FragmentFullcashPaymentPaysDailyBinding paymentDetail, @NonNull TextView title) {
    this.rootView = rootView;
    this.cpiMakePaymentPaysDaily = cpiMakePaymentPaysDaily;
    this.customer = customer;
    this.paymentContainer = paymentContainer;
    this.paymentDetail = paymentDetail;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakePaymentPaysDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePaymentPaysDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view the ScrollView root, even when a parent
    // is given.
    View root = inflater.inflate(R.layout.activity_make_payment_pays_daily, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here; callers must pair attachment with a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePaymentPaysDailyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Leaving the block by break means a required view was absent; id then still names the view
    // being looked for.
    missingId: {
      id = R.id.cpiMakePaymentPaysDaily;
      // The lookup searches below rootView by id; the root's own id is not matched.
      CircularProgressIndicator cpiMakePaymentPaysDaily = ViewBindings.findChildViewById(rootView, id);
      if (cpiMakePaymentPaysDaily == null) {
        break missingId;
      }

      id = R.id.customer;
      View customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }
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
      // Built right after its view is found, before title is checked, so a missing title still
      // aborts after this include was bound.
      FragmentFullcashPaymentPaysDailyBinding binding_paymentDetail = FragmentFullcashPaymentPaysDailyBinding.bind(paymentDetail);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only on this success path, so a root that is not a ScrollView fails here
      // with ClassCastException after all lookups passed.
      return new ActivityMakePaymentPaysDailyBinding((ScrollView) rootView,
          cpiMakePaymentPaysDaily, binding_customer, paymentContainer, binding_paymentDetail, title);
    }
    // If, say, payment_container and title are both missing, the loop of checks stops at
    // payment_container, and that is the only name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
