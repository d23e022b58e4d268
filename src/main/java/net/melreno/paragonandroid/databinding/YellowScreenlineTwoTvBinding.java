/*
 * Binds the yellow_screenline_two_tv layout, a ConstraintLayout root holding two text views, to
 * final fields. inflate leads into bind, which finds both text views by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class YellowScreenlineTwoTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, since the root's own id is never
   * searched for.
   */
  @NonNull
  public final ConstraintLayout customer;

  @NonNull
  public final TextView tvLastPaymentAmount;

  @NonNull
  public final TextView tvLastPaymentDate;

  private YellowScreenlineTwoTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customer, @NonNull TextView tvLastPaymentAmount,
      @NonNull TextView tvLastPaymentDate) {
    this.rootView = rootView;
    this.customer = customer;
    this.tvLastPaymentAmount = tvLastPaymentAmount;
    this.tvLastPaymentDate = tvLastPaymentDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YellowScreenlineTwoTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YellowScreenlineTwoTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root for bind, and the root is added to the parent only on
    // request; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.yellow_screenline_two_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YellowScreenlineTwoTvBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before either text
      // view is looked up.
      ConstraintLayout customer = (ConstraintLayout) rootView;

      id = R.id.tv_last_payment_amount;
      TextView tvLastPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_last_payment_date;
      TextView tvLastPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPaymentDate == null) {
        break missingId;
      }

      // Reached only when both text views exist; the root is passed twice, as rootView and as
      // customer.
      return new YellowScreenlineTwoTvBinding((ConstraintLayout) rootView, customer,
          tvLastPaymentAmount, tvLastPaymentDate);
    }
    // If tv_last_payment_amount is present but tv_last_payment_date is not, id was last set to
    // R.id.tv_last_payment_date, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
