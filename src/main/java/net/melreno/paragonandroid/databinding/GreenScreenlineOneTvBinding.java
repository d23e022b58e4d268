/*
 * Binds a small layout whose LinearLayout root holds a single required TextView, reached through
 * bind after either inflate overload.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class GreenScreenlineOneTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLastPaymentSavingsAmount;

  private GreenScreenlineOneTvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLastPaymentSavingsAmount) {
    this.rootView = rootView;
    this.tvLastPaymentSavingsAmount = tvLastPaymentSavingsAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenScreenlineOneTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenScreenlineOneTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and then added by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.green_screenline_one_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one child is required. If it is missing, the break skips the constructor and the
   * exception names R.id.tv_last_payment_savings_amount.
   */
  @NonNull
  public static GreenScreenlineOneTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_last_payment_savings_amount;
      TextView tvLastPaymentSavingsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPaymentSavingsAmount == null) {
        break missingId;
      }

      // The root is cast only after the text view is found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new GreenScreenlineOneTvBinding((LinearLayout) rootView, tvLastPaymentSavingsAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
