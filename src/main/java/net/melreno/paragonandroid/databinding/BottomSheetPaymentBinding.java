/*
 * Gives typed access to the root and five controls of the bottom_sheet_payment layout: three
 * Buttons and two ToggleButtons. Both inflate methods end in bind, which resolves btnChequePayment
 * and clear_balance, casts the root to navbar, then resolves payment_options_menu, print_rfp and
 * view_customer_order. The first null result ends the search, and its id goes into a
 * NullPointerException. Otherwise the private constructor stores every reference, with navbar and
 * getRoot sharing one ConstraintLayout.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class BottomSheetPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChequePayment;

  @NonNull
  public final ToggleButton clearBalance;

  /**
   * The root itself under another name: bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout navbar;

  @NonNull
  public final Button paymentOptionsMenu;

  @NonNull
  public final Button printRfp;

  @NonNull
  public final ToggleButton viewCustomerOrder;

  /**
   * Argument order must match the call in bind. Swapping two Button or two ToggleButton parameters
   * would still compile but bind the wrong controls.
   */
  private BottomSheetPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChequePayment, @NonNull ToggleButton clearBalance,
      @NonNull ConstraintLayout navbar, @NonNull Button paymentOptionsMenu,
      @NonNull Button printRfp, @NonNull ToggleButton viewCustomerOrder) {
    this.rootView = rootView;
    this.btnChequePayment = btnChequePayment;
    this.clearBalance = clearBalance;
    this.navbar = navbar;
    this.paymentOptionsMenu = paymentOptionsMenu;
    this.printRfp = printRfp;
    this.viewCustomerOrder = viewCustomerOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout parameters; addView then attaches on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      // The lookup order fixes which missing view is reported when several are absent.
      id = R.id.btnChequePayment;
      Button btnChequePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnChequePayment == null) {
        break missingId;
      }

      id = R.id.clear_balance;
      ToggleButton clearBalance = ViewBindings.findChildViewById(rootView, id);
      if (clearBalance == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type therefore throws
      // ClassCastException only when the first two lookups succeed; otherwise the missing-view
      // exception comes first.
      ConstraintLayout navbar = (ConstraintLayout) rootView;

      id = R.id.payment_options_menu;
      Button paymentOptionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsMenu == null) {
        break missingId;
      }

      id = R.id.print_rfp;
      Button printRfp = ViewBindings.findChildViewById(rootView, id);
      if (printRfp == null) {
        break missingId;
      }

      id = R.id.view_customer_order;
      ToggleButton viewCustomerOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerOrder == null) {
        break missingId;
      }

      return new BottomSheetPaymentBinding((ConstraintLayout) rootView, btnChequePayment,
          clearBalance, navbar, paymentOptionsMenu, printRfp, viewCustomerOrder);
    }
    // For example, if clear_balance is missing, id equals R.id.clear_balance and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
