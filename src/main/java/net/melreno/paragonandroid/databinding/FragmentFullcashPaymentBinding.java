/*
 * Wraps the views of the full-cash payment layout in one object with a typed field for each view,
 * so callers reach them without their own id lookups. Both inflate overloads build the tree from
 * R.layout.fragment_fullcash_payment and hand its root to bind. bind finds every required child by
 * id, wraps four nested sections in their own binding classes, and calls the private constructor
 * only once every lookup has succeeded. The first id that cannot be found ends binding with a
 * NullPointerException naming that id, so a returned instance never holds a null field.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentFullcashPaymentBinding implements ViewBinding {
  /**
   * The inflated top-level view. It is the same object as paymentFragment, because bind casts the
   * one root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amtBFwd;

  @NonNull
  public final TextView amtDue;

  @NonNull
  public final TextView amtInvoice;

  @NonNull
  public final TextView amtOwed;

  @NonNull
  public final TextView amtPaid;

  @NonNull
  public final TextView dateBFwd;

  @NonNull
  public final TextView dateInvoice;

  /**
   * Nested bindings like this one are built from the child view found under this id, so their own
   * fields reach the views inside that section.
   */
  @NonNull
  public final YellowScreenlineTwoTvBinding lastPaymentDateAndAmountFullcashInput;

  @NonNull
  public final LinearLayout llhCreditLimit;

  /**
   * Not looked up by id: bind casts rootView itself to FrameLayout for this field, so it and
   * getRoot return the same view.
   */
  @NonNull
  public final FrameLayout paymentFragment;

  @NonNull
  public final Screenline3Binding paymentMethod;

  @NonNull
  public final BottomSheetPaymentBinding printFragment;

  @NonNull
  public final GreenScreenlineOneTvBinding savingsDue;

  @NonNull
  public final TextView thisWeeksBill;

  @NonNull
  public final TextView tvCreditLimitText;

  @NonNull
  public final TextView tvCreditLimitValue;

  /**
   * Private, so every instance is made through bind, which calls this only after all lookups have
   * succeeded.
   */
  private FragmentFullcashPaymentBinding(@NonNull FrameLayout rootView, @NonNull TextView amtBFwd,
      @NonNull TextView amtDue, @NonNull TextView amtInvoice, @NonNull TextView amtOwed,
      @NonNull TextView amtPaid, @NonNull TextView dateBFwd, @NonNull TextView dateInvoice,
      @NonNull YellowScreenlineTwoTvBinding lastPaymentDateAndAmountFullcashInput,
      @NonNull LinearLayout llhCreditLimit, @NonNull FrameLayout paymentFragment,
      @NonNull Screenline3Binding paymentMethod, @NonNull BottomSheetPaymentBinding printFragment,
      @NonNull GreenScreenlineOneTvBinding savingsDue, @NonNull TextView thisWeeksBill,
      @NonNull TextView tvCreditLimitText, @NonNull TextView tvCreditLimitValue) {
    this.rootView = rootView;
    this.amtBFwd = amtBFwd;
    this.amtDue = amtDue;
    this.amtInvoice = amtInvoice;
    this.amtOwed = amtOwed;
    this.amtPaid = amtPaid;
    this.dateBFwd = dateBFwd;
    this.dateInvoice = dateInvoice;
    this.lastPaymentDateAndAmountFullcashInput = lastPaymentDateAndAmountFullcashInput;
    this.llhCreditLimit = llhCreditLimit;
    this.paymentFragment = paymentFragment;
    this.paymentMethod = paymentMethod;
    this.printFragment = printFragment;
    this.savingsDue = savingsDue;
    this.thisWeeksBill = thisWeeksBill;
    this.tvCreditLimitText = tvCreditLimitText;
    this.tvCreditLimitValue = tvCreditLimitValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the view to add to a hierarchy when the binding was inflated without attaching it.
    return rootView;
  }

  @NonNull
  public static FragmentFullcashPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root unattached and without layout parameters from a
    // parent, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullcashPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root's layout attributes resolve for
    // that parent type, and the root is then added by hand only when asked. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fullcash_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares bind with the View overload, so inflated trees and views supplied from outside are
    // checked in the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentFullcashPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id holding the failed
    // one, and reaching the return means every required view was found.
    missingId: {
      id = R.id.amtBFwd;
      // findChildViewById searches the root's descendants and returns null when the id is absent,
      // which is why the root itself is taken by a cast further down and not by a lookup.
      TextView amtBFwd = ViewBindings.findChildViewById(rootView, id);
      if (amtBFwd == null) {
        break missingId;
      }

      id = R.id.amtDue;
      TextView amtDue = ViewBindings.findChildViewById(rootView, id);
      if (amtDue == null) {
        break missingId;
      }

      id = R.id.amtInvoice;
      TextView amtInvoice = ViewBindings.findChildViewById(rootView, id);
      if (amtInvoice == null) {
        break missingId;
      }

      id = R.id.amtOwed;
      TextView amtOwed = ViewBindings.findChildViewById(rootView, id);
      if (amtOwed == null) {
        break missingId;
      }

      id = R.id.amtPaid;
      TextView amtPaid = ViewBindings.findChildViewById(rootView, id);
      if (amtPaid == null) {
        break missingId;
      }

      id = R.id.dateBFwd;
      TextView dateBFwd = ViewBindings.findChildViewById(rootView, id);
      if (dateBFwd == null) {
        break missingId;
      }

      id = R.id.dateInvoice;
      TextView dateInvoice = ViewBindings.findChildViewById(rootView, id);
      if (dateInvoice == null) {
        break missingId;
      }

      id = R.id.last_payment_date_and_amount_fullcash_input;
      View lastPaymentDateAndAmountFullcashInput = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentDateAndAmountFullcashInput == null) {
        break missingId;
      }
      // The child found under this id is treated as the root of a nested section and bound by that
      // section's own binding class.
      YellowScreenlineTwoTvBinding binding_lastPaymentDateAndAmountFullcashInput = YellowScreenlineTwoTvBinding.bind(lastPaymentDateAndAmountFullcashInput);

      id = R.id.llh_creditLimit;
      LinearLayout llhCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (llhCreditLimit == null) {
        break missingId;
      }

      // If the layout's root is not a FrameLayout, this throws ClassCastException instead of the
      // missing-view error, after the earlier lookups have passed.
      FrameLayout paymentFragment = (FrameLayout) rootView;

      id = R.id.payment_method;
      View paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }
      Screenline3Binding binding_paymentMethod = Screenline3Binding.bind(paymentMethod);

      id = R.id.print_fragment;
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      BottomSheetPaymentBinding binding_printFragment = BottomSheetPaymentBinding.bind(printFragment);

      id = R.id.savings_due;
      View savingsDue = ViewBindings.findChildViewById(rootView, id);
      if (savingsDue == null) {
        break missingId;
      }
      GreenScreenlineOneTvBinding binding_savingsDue = GreenScreenlineOneTvBinding.bind(savingsDue);

      id = R.id.this_weeks_bill;
      TextView thisWeeksBill = ViewBindings.findChildViewById(rootView, id);
      if (thisWeeksBill == null) {
        break missingId;
      }

      id = R.id.tv_creditLimitText;
      TextView tvCreditLimitText = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimitText == null) {
        break missingId;
      }

      id = R.id.tv_creditLimitValue;
      TextView tvCreditLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimitValue == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent only the first one in this
      // order is reported.
      return new FragmentFullcashPaymentBinding((FrameLayout) rootView, amtBFwd, amtDue, amtInvoice,
          amtOwed, amtPaid, dateBFwd, dateInvoice, binding_lastPaymentDateAndAmountFullcashInput,
          llhCreditLimit, paymentFragment, binding_paymentMethod, binding_printFragment,
          binding_savingsDue, thisWeeksBill, tvCreditLimitText, tvCreditLimitValue);
    }
    // Example: if amtBFwd is found but amtDue is not, id is R.id.amtDue here and the message ends
    // in a name of the form package:id/amtDue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
