/*
 * Binds the views of the fragment_other_payment layout to typed fields, so callers reach its
 * buttons, layouts, text view and nested bindings without repeated lookups. Both inflate methods
 * end in bind, and a caller holding an already inflated root can call bind directly. bind looks up
 * each required child by resource id in a fixed order and builds the binding only when every
 * lookup succeeds. The first missing child stops the process with a NullPointerException that
 * names that id. All fields are final and are set once in the private constructor, so an instance
 * keeps the views it was bound against.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentOtherPaymentBinding implements ViewBinding {
  /**
   * This is the root passed to bind, and bind stores the same view in paymentContainer, so both
   * fields refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button amendment;

  @NonNull
  public final TextView amtDue2;

  @NonNull
  public final Button cardPayment;

  @NonNull
  public final Button cashPayment;

  @NonNull
  public final Button chequePayment;

  @NonNull
  public final LinearLayout creditType;

  @NonNull
  public final Button dispute;

  /**
   * This holds a nested binding rather than a view: bind finds the child with id
   * last_payment_date_and_amount_input and binds it through YellowScreenlineTwoTvBinding.
   */
  @NonNull
  public final YellowScreenlineTwoTvBinding lastPaymentDateAndAmountInput;

  /**
   * This is a nested binding built from the child with id last_savings_amount_input through
   * GreenScreenlineOneTvBinding.
   */
  @NonNull
  public final GreenScreenlineOneTvBinding lastSavingsAmountInput;

  @NonNull
  public final LinearLayout payment;

  @NonNull
  public final FrameLayout paymentContainer;

  @NonNull
  public final LinearLayout paymentType;

  /**
   * This is a nested binding built from the child with id print_fragment through
   * BottomSheetReceiptBinding.
   */
  @NonNull
  public final BottomSheetReceiptBinding printFragment;

  @NonNull
  public final Button savings;

  @NonNull
  public final LinearLayout savingsType;

  @NonNull
  public final Button stolen;

  @NonNull
  public final Button sundry;

  @NonNull
  public final Button tokenPayment;

  private FragmentOtherPaymentBinding(@NonNull FrameLayout rootView, @NonNull Button amendment,
      @NonNull TextView amtDue2, @NonNull Button cardPayment, @NonNull Button cashPayment,
      @NonNull Button chequePayment, @NonNull LinearLayout creditType, @NonNull Button dispute,
      @NonNull YellowScreenlineTwoTvBinding lastPaymentDateAndAmountInput,
      @NonNull GreenScreenlineOneTvBinding lastSavingsAmountInput, @NonNull LinearLayout payment,
      @NonNull FrameLayout paymentContainer, @NonNull LinearLayout paymentType,
      @NonNull BottomSheetReceiptBinding printFragment, @NonNull Button savings,
      @NonNull LinearLayout savingsType, @NonNull Button stolen, @NonNull Button sundry,
      @NonNull Button tokenPayment) {
    this.rootView = rootView;
    this.amendment = amendment;
    this.amtDue2 = amtDue2;
    this.cardPayment = cardPayment;
    this.cashPayment = cashPayment;
    this.chequePayment = chequePayment;
    this.creditType = creditType;
    this.dispute = dispute;
    this.lastPaymentDateAndAmountInput = lastPaymentDateAndAmountInput;
    this.lastSavingsAmountInput = lastSavingsAmountInput;
    this.payment = payment;
    this.paymentContainer = paymentContainer;
    this.paymentType = paymentType;
    this.printFragment = printFragment;
    this.savings = savings;
    this.savingsType = savingsType;
    this.stolen = stolen;
    this.sundry = sundry;
    this.tokenPayment = tokenPayment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the return value is the layout's own root and not the
    // parent; a given parent only supplies layout params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_other_payment, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout that holds every required child; a root of another type throws
   * ClassCastException at the casts below instead of the missing-view error.
   */
  @NonNull
  public static FragmentOtherPaymentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // On success the block is left by returning, so the code after it runs only after a break, and
    // at that point id names the lookup that failed.
    missingId: {
      id = R.id.amendment;
      // findChildViewById returns null when no child of rootView has the id; a view that has the
      // id but another class fails the implicit cast with ClassCastException.
      Button amendment = ViewBindings.findChildViewById(rootView, id);
      if (amendment == null) {
        break missingId;
      }

      id = R.id.amtDue2;
      TextView amtDue2 = ViewBindings.findChildViewById(rootView, id);
      if (amtDue2 == null) {
        break missingId;
      }

      id = R.id.card_payment;
      Button cardPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardPayment == null) {
        break missingId;
      }

      id = R.id.cash_payment;
      Button cashPayment = ViewBindings.findChildViewById(rootView, id);
      if (cashPayment == null) {
        break missingId;
      }

      id = R.id.cheque_payment;
      Button chequePayment = ViewBindings.findChildViewById(rootView, id);
      if (chequePayment == null) {
        break missingId;
      }

      id = R.id.credit_type;
      LinearLayout creditType = ViewBindings.findChildViewById(rootView, id);
      if (creditType == null) {
        break missingId;
      }

      id = R.id.dispute;
      Button dispute = ViewBindings.findChildViewById(rootView, id);
      if (dispute == null) {
        break missingId;
      }

      id = R.id.last_payment_date_and_amount_input;
      View lastPaymentDateAndAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentDateAndAmountInput == null) {
        break missingId;
      }
      // The included view is bound by its own bind, which throws by itself if the included layout
      // lacks a required child.
      YellowScreenlineTwoTvBinding binding_lastPaymentDateAndAmountInput = YellowScreenlineTwoTvBinding.bind(lastPaymentDateAndAmountInput);

      id = R.id.last_savings_amount_input;
      View lastSavingsAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (lastSavingsAmountInput == null) {
        break missingId;
      }
      GreenScreenlineOneTvBinding binding_lastSavingsAmountInput = GreenScreenlineOneTvBinding.bind(lastSavingsAmountInput);

      id = R.id.payment;
      LinearLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      // There is no id lookup here because paymentContainer is the root itself, so id keeps the
      // value from the previous lookup.
      FrameLayout paymentContainer = (FrameLayout) rootView;

      id = R.id.payment_type;
      LinearLayout paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.print_fragment;
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      BottomSheetReceiptBinding binding_printFragment = BottomSheetReceiptBinding.bind(printFragment);

      id = R.id.savings;
      Button savings = ViewBindings.findChildViewById(rootView, id);
      if (savings == null) {
        break missingId;
      }

      id = R.id.savings_type;
      LinearLayout savingsType = ViewBindings.findChildViewById(rootView, id);
      if (savingsType == null) {
        break missingId;
      }

      id = R.id.stolen;
      Button stolen = ViewBindings.findChildViewById(rootView, id);
      if (stolen == null) {
        break missingId;
      }

      id = R.id.sundry;
      Button sundry = ViewBindings.findChildViewById(rootView, id);
      if (sundry == null) {
        break missingId;
      }

      id = R.id.token_payment;
      Button tokenPayment = ViewBindings.findChildViewById(rootView, id);
      if (tokenPayment == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded; rootView is cast again for the root
      // field, which is the same object as paymentContainer.
      return new FragmentOtherPaymentBinding((FrameLayout) rootView, amendment, amtDue2,
          cardPayment, cashPayment, chequePayment, creditType, dispute,
          binding_lastPaymentDateAndAmountInput, binding_lastSavingsAmountInput, payment,
          paymentContainer, paymentType, binding_printFragment, savings, savingsType, stolen,
          sundry, tokenPayment);
    }
    // id still holds the failed lookup's id; for example, if card_payment is absent, the amendment
    // and amtDue2 lookups pass and id equals R.id.card_payment. getResourceName returns the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view fails here, at bind time, instead of leaving a field null for
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
