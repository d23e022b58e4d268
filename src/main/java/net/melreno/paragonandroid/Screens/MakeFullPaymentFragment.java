/*
 * Shows a customer's balance, amount due and payment history for one payment date, and records a
 * cash payment of the whole amount due. The date comes from the "CURDATE" argument on first
 * creation and from saved state after recreation. onActivityCreated fills the text views through
 * initialiseTextViewEtc and then calls update_payment. Pays-daily customers get a reduced layout
 * plus a list of their payments; other customers also see invoice, owed and paid amounts.
 * confirm_payment asks for confirmation, and its OK button runs clear_balance. clear_balance
 * parses the shown amount due back from the amtDue text, stores the payment through the customer,
 * a Payment record and the repository bridges, then refreshes the views and starts a backup.
 */
package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import net.melreno.paragonandroid.Adapters.MakeFullPaymentPaysDailyAdapter;
import net.melreno.paragonandroid.Helpers.CallToBackup;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PaymentBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PaymentBridgeKt;

import timber.log.Timber;

/**
 * Full Cash payment Fragment
 * instanceof Full Cash
 */
public class MakeFullPaymentFragment extends CustomerDetailFragment {
    private static final String TAG = "MakeFullPaymentFragment";

    /**
     * Payment method code stored with every transaction and Payment this screen creates.
     */
    private static final Integer CASH = 0;

    /**
     * Payment date shown in the title; saved and restored under the "CURDATE" key so it survives
     * recreation.
     */
    private Date curDate;

    private long mLastClickTime = 0;
    /**
     * Two decimal places, always formatted with Locale.UK so the decimal separator is a point,
     * e.g. 3.456 becomes "3.46"; clear_balance depends on this when it parses amtDue back with
     * Double.valueOf.
     */
    private static final String currency = "%.2f";

    /**
     * Replaced by a new adapter on every setViewWithData call.
     */
    MakeFullPaymentPaysDailyAdapter mAdapter;

    /*
     * Lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate");
        super.onCreate(savedInstanceState);

        // The retained instance keeps curDate in its field across configuration changes, alongside
        // the copy in the saved state.
        setRetainInstance(true);

        // Arguments are read only on a fresh start; after recreation onActivityCreated restores
        // curDate from the saved bundle instead, so the arguments bundle must be present the first
        // time.
        if (savedInstanceState == null && getArguments().containsKey("CURDATE")) {
            curDate = (Date) getArguments().getSerializable("CURDATE");
        }

        Timber.d("onCreate curDate "  + curDate);
    }

    /**
     * onStart get arguments or bundle
     */
    @Override
    public void onStart() {
        super.onStart();

        Timber.d("onStart");
        // Only logs whether the host activity has an intent; any exception here is logged and
        // swallowed so the fragment still starts.
        try {
            // Get arguments or bundle from the hosting activity
            if (getActivity() != null && getActivity().getIntent() != null){
                Intent curIntent = getActivity().getIntent();

                Bundle args = curIntent.getExtras();

                Timber.d("onStart-> bundle from intent available");
            }
        } catch (Exception e) {
            Timber.e("onStart-> get intent, Exception: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d( "onResume");

        // Same intent check as onStart, repeated on each resume; failures are only logged.
        try {
            // Get arguments or bundle from the hosting activity
            if (getActivity() != null && getActivity().getIntent() != null){
                Intent curIntent = getActivity().getIntent();

                Bundle args = curIntent.getExtras();

                Timber.d("onResume-> bundle from intent available");
            }
        } catch (Exception e) {
            Timber.e("onResume-> get intent, Exception: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Timber.d("onActivityCreated()");

        // Recreation takes this path because onCreate skips the argument read whenever
        // savedInstanceState is non-null.
        if (savedInstanceState != null) {
            curDate = (Date) savedInstanceState.getSerializable("CURDATE");
        }

        FragmentActivity activity = getActivity();
        // Parse failures of individual dates are caught inside initialiseTextViewEtc, so this
        // catch only logs anything that escapes it.
        try {
            initialiseTextViewEtc(activity);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs after the views are initialised so that paid, due and last-payment fields are
        // redrawn from the reloaded customer.
        update_payment();
    }

    /**
     * Set and show Customer Payments (Pays Daily)
     */
    protected void setViewWithData() {
        //  RecyclerView for displaying customer payments (pays daily)
        RecyclerView mCustomerPaymentsPaysDailyRecyclerView = getActivity().findViewById(R.id.fullcash_payment_pays_daily);
        // Each call installs a new layout manager and adapter, replacing the list content
        // with the current arrays. The divider is added only once.
        mCustomerPaymentsPaysDailyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows do not change the list's own size, so layout can skip remeasuring the RecyclerView.
        mCustomerPaymentsPaysDailyRecyclerView.setHasFixedSize(true);

        if (mCustomerPaymentsPaysDailyRecyclerView.getItemDecorationCount() == 0) {
            mCustomerPaymentsPaysDailyRecyclerView.addItemDecoration(new DividerItemDecoration(requireContext(),
                    DividerItemDecoration.VERTICAL));
        }

        // Must run before the adapter is built, because it fills customerPaymentsArrays, which the
        // adapter receives.
        storeCustomerPaymentsPaysDaily();

        mAdapter = new MakeFullPaymentPaysDailyAdapter(getContext(), getActivity(), customerPaymentsArrays);
        mCustomerPaymentsPaysDailyRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Initialise all Text View
     * parse invoice_date and payment date into sdf__dd_MM_yyyy
     */
    private void initialiseTextViewEtc(Activity activity) throws ParseException {
        // Worked example: balanceBF 20, invoice 10, this week's bill 5, paid 12; with cashCurrent
        // owed is 35 and due is 23, without it owed is 30 and due is 18.
        double balanceBF = customer.getBalanceBF();
        double paymentAmt = customer.getPaymentAmount();
        double invoiceAmt = customer.getInvoiceAmount();
        double thisWeekBill = customer.getThisWeeksBill();
        double creditLimitValue = customer.getCreditLimit();

        double amtOwed = balanceBF + invoiceAmt;

        if (cashCurrent) {
            // add this week's bill to amt owed
            amtOwed += thisWeekBill;
        }

        double amtDue = amtOwed - paymentAmt;

        Timber.d("onActivityCreated() - initialiseTextViewEtc - " +
                "\nbalance: " + balanceBF +
                "\npayment: " + paymentAmt +
                "\ninvoice: " + invoiceAmt +
                "\nthisWeekBill:" + thisWeekBill +
                "\namtOwned: " + amtOwed +
                "\namtDue: " + amtDue
        );

        // Pays-daily customers get savings, title, brought-forward, credit limit and due only,
        // plus the payments list; the other branch adds invoice, owed, paid and payment method.
        if (customer.getPaysDaily()) {
            // if payer is pays daily

            // initialise savings
            View savingText = activity.findViewById(R.id.savings_due);
            Timber.d("onActivityCreated() - initialiseTextViewEtc - pays daily - savings text view ");
            if (customer.getSavings()) {
                savingText.setVisibility(View.VISIBLE);
                Timber.d("onActivityCreated() - initialiseTextViewEtc - pays daily - savings text view - visible");
            } else {
                savingText.setVisibility(View.GONE);
                Timber.d("onActivityCreated() - initialiseTextViewEtc - pays daily - savings text view - gone");
            }

            Timber.d("onActivityCreated() - initialiseTextViewEtc - pays daily - initialise title");
            // initialise title with the payment date
            TextView title = activity.findViewById(R.id.title);
            String paymentDate = getString(R.string.payment_date,
                    DateHelper.sdf__dd_MM_yyyy.format(curDate));
            title.setText(paymentDate);

            Timber.d("onActivityCreated() - initialiseTextViewEtc - pays daily - initialise number for Balance B/Forward");
            TextView dateBFwd = activity.findViewById(R.id.dateBFwd);
            // Visibility follows the last payment date, while the text shown is the BF date,
            // parsed as yyyy-MM-dd and reformatted with sdf__dd_MM_yyyy; on a ParseException the
            // view keeps its layout text.
            String lastInvoiceDate = customer.getLastPaymentDate();
            if (lastInvoiceDate != null && !lastInvoiceDate.isEmpty()) {
                try {
                    String BFDate = customer.getBFDate();
                    dateBFwd.setText(DateHelper.sdf__dd_MM_yyyy.format(
                            DateHelper.sdf__yyyy_MM_dd.parse(BFDate)));
                } catch (ParseException ex) {
                    // invalid date format YYYY-MM-DD
                    Timber.d("onActivityCreated() - initialiseTextViewEtc - pays daily - error " + lastInvoiceDate);
                }
            } else {
                Timber.d("onActivityCreated() - initialiseTextViewEtc - pays daily - initialise number for Balance B/Forward - gone");
                dateBFwd.setVisibility(View.GONE);
            }

            TextView amountBFwd = activity.findViewById(R.id.amtBFwd);
            Timber.d("onActivityCreated() - initialiseTextViewEtc - pays daily - initialise date for Balance B/Forward");

            amountBFwd.setText(String.format(Locale.UK, currency, balanceBF));

            TextView creditLimitValueTextView = activity.findViewById(R.id.tv_creditLimitValue);
            Timber.d("onActivityCreated() - initialiseTextViewEtc - pays daily - initialise set value for credit limit");
            // The colour check comes right after the value is set, so the limit row shows its
            // current state from the first draw.
            creditLimitValueTextView.setText(NumberHelper.formatNumberStringResult(false, 2, Double.toString(creditLimitValue)));
            changeBackgroundColorForCreditLimit(activity, customer);

            TextView amountDue = activity.findViewById(R.id.amtDue);
            amountDue.setText(String.format(Locale.UK, currency, amtDue));

            // if due amount is 0 or less, the 'pay in full' toggle button should be unchecked
            if (Math.round(amtDue * 100.0) <= 0) {
                ToggleButton fullPayment = activity.findViewById(R.id.clear_balance);
                fullPayment.setChecked(false);
            }

            // show customer payments (pays daily)
            setViewWithData();

        } else {
            // payer is not pays daily

            // initialise savings
            View savingText = activity.findViewById(R.id.savings_due);
            Timber.d("onActivityCreated() - initialiseTextViewEtc - savings text view ");
            if (customer.getSavings()) {
                savingText.setVisibility(View.VISIBLE);
                Timber.d("onActivityCreated() - initialiseTextViewEtc - savings text view - visible");
            } else {
                savingText.setVisibility(View.GONE);
                Timber.d("onActivityCreated() - initialiseTextViewEtc - savings text view - gone");
            }

            // initialise title with the payment date
            TextView title = activity.findViewById(R.id.title);
            String paymentDate = getString(R.string.payment_date,
                    DateHelper.sdf__dd_MM_yyyy.format(curDate));
            title.setText(paymentDate);

            TextView dateBFwd = activity.findViewById(R.id.dateBFwd);
            String bfDate = customer.getLastPaymentDate();
            // Same rule as the pays-daily branch: shown only when a last payment date exists, but
            // filled from getBFDate.
            if (bfDate != null && !bfDate.isEmpty()) {
                try {
                    String BFDate = customer.getBFDate();
                    dateBFwd.setText(DateHelper.sdf__dd_MM_yyyy.format(
                            DateHelper.sdf__yyyy_MM_dd.parse(BFDate)));
                } catch (ParseException ex) {
                    Timber.d("onActivityCreated() - initialiseTextViewEtc - error " + bfDate);
                }
            } else {
                dateBFwd.setVisibility(View.GONE);
            }

            TextView amountBFwd = activity.findViewById(R.id.amtBFwd);
            amountBFwd.setText(String
                    .format(Locale.UK, currency, balanceBF));

            TextView creditLimitValueTextView = activity.findViewById(R.id.tv_creditLimitValue);
            Timber.d("onActivityCreated() - initialiseTextViewEtc - not pays daily - initialise set value for credit limit");
            creditLimitValueTextView.setText(NumberHelper.formatNumberStringResult(false, 2, Double.toString(creditLimitValue)));
            changeBackgroundColorForCreditLimit(activity, customer);

            // show invoice
            TextView dateInvoice = activity.findViewById(R.id.dateInvoice);
            String invoiceDate = customer.getInvoiceDate();
            String invoiceFrequency = customer.getInvoiceFrequencyCode();
            // Invoice date and frequency code go into one string; with no invoice date the whole
            // line is hidden, while the invoice amount is still shown.
            if (invoiceDate != null && !invoiceDate.isEmpty()) {
                try {
                    dateInvoice.setText(getString(R.string.invoice_date,
                            DateHelper.sdf__dd_MM_yyyy.format(DateHelper.sdf__yyyy_MM_dd.parse(invoiceDate)),
                            invoiceFrequency));
                } catch (ParseException ex) {
                    Timber.d("onActivityCreated() - initialiseTextViewEtc - "
                            + "error invoice date: " + invoiceDate+ " invoice frequency code: " + invoiceFrequency);                }
            } else {
                dateInvoice.setVisibility(View.GONE);
            }

            TextView amountInvoice = activity.findViewById(R.id.amtInvoice);
            amountInvoice.setText(String
                    .format(Locale.UK, currency, invoiceAmt));

            // show this weeks bill
            if (cashCurrent) {
                TextView thisWeeksBill = activity.findViewById(R.id.this_weeks_bill);
                thisWeeksBill.setText(String
                        .format(Locale.UK, currency, thisWeekBill));
            }

            TextView amountOwed = activity.findViewById(R.id.amtOwed);
            amountOwed.setText(String.format(Locale.UK, currency, amtOwed));

            TextView amountPaid = activity.findViewById(R.id.amtPaid);
            amountPaid.setText(String.format(Locale.UK, currency, paymentAmt));

            TextView amountDue = activity.findViewById(R.id.amtDue);
            amountDue.setText(String.format(Locale.UK, currency, amtDue));

            // if due amount is 0 or less, the 'pay in full' toggle button should be unchecked
            if (Math.round(amtDue * 100.0) <= 0) {
                ToggleButton fullPayment = activity.findViewById(R.id.clear_balance);
                fullPayment.setChecked(false);
            }

            int paymentMethod = customer.getExpectedPaymentMethod();
            // Code 6 selects the direct_debit string and 7 selects yourmoo; any other code leaves
            // payment_method as the layout defines it.
            if (paymentMethod == 6 || paymentMethod == 7) {
                // show direct debit/yourmoo payment method
                TextView paymentMethodTV = activity.findViewById(R.id.payment_method);
                int paymentMethodStringId = (paymentMethod == 6) ? R.string.direct_debit : R.string.yourmoo;
                paymentMethodTV.setText(getString(R.string.pays_by, getString(paymentMethodStringId)));
                paymentMethodTV.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Timber.d(" onSaveInstanceState");

        // Read back under the same key in onActivityCreated.
        outState.putSerializable("CURDATE", curDate);

    }

    /**
     * Confirm to PAY FULL AMOUNT in CASH
     * @param v - View
     */
    public void confirm_payment(View v) {
        Timber.d(" confirm_payment - Full Cash ");

        if (getActivity() != null) {

            // Relies on the layout nesting: the clicked view's parent holds the clear_balance
            // toggle and its grandparent holds amtDue.
            View parentRow = (View) v.getParent();
            ViewGroup mainLayout = (ViewGroup) parentRow.getParent();

            final ToggleButton toggle = parentRow.findViewById(R.id.clear_balance);

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getActivity());
            // The title quotes the amount exactly as amtDue shows it, which is the same text
            // clear_balance will parse and pay.
            String dialogTitleMessage = getString(R.string.confirm_payment,
                    ((TextView) mainLayout.findViewById(R.id.amtDue)).getText().toString(),
                    getResources().getString(R.string.cash));
            builder.setTitle(dialogTitleMessage);
            // Not cancellable, so the dialog can only close through OK (pay) or Cancel (restore
            // the toggle).
            builder.setMessage(R.string.is_this_correct).setCancelable(false)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    clear_balance();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // No payment is stored; the toggle goes back to checked, the
                                    // state update_payment leaves it in while an amount is still
                                    // due.
                                    toggle.setChecked(true);
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    /**
     * Pay in Full amount in CASH
     *  - PAY_METHOD = Cash
     */
    public void clear_balance() {
        // The amount paid is the amtDue text as displayed, so a due of 23.456 shown as "23.46"
        // records 23.46; the amount is parsed before the customer is reloaded.
        Timber.d(" clear_balance - Full Cash 2 ");

        // TODO - do we need the PAY_METHOD_ID here? (It doesn't have an ID)

        Double amountDue = Double.valueOf(((TextView) getActivity().findViewById(R.id.amtDue)).getText().toString());
        findCustomer(); // the customer as stored now, with any payment taken since this screen opened
        // Date taken from the device clock in yyyy-MM-dd form.
        String datePaid = DateHelper.sdf__yyyy_MM_dd.format(new Date());
        // Adds to the stored total rather than replacing it, e.g. 12.00 already paid plus 23.00
        // due gives 35.00.
        Double paymentAmount = customer.getPaymentAmount() + amountDue;

        customer.setPaymentAmount(paymentAmount);
        customer.setLastPaymentDate(datePaid);
        customer.setLastPaymentAmount(amountDue);

        // save in Customer
        customer.save();

        // Update customer data after a payment
        new CustomerBridge();
        // Writes the same total, date and last amount to the bridge-backed customer table, keyed
        // by URN, so it matches the customer just saved.
        CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthPaymentAmountLastPaymentDateLastPaymentAmount(customer.getURN(), paymentAmount, datePaid, amountDue, 1);

        // save in transaction
        customer.insertTransaction("0", String.valueOf(amountDue), String.valueOf(CASH));

        Timber.d("clear_balance -> payment was saved in Customer and transaction was created");

        Timber.d(" clear_balance - current date:  %s", DateHelper.sdf__yyyy_MM_dd.format(new Date()));

        String paymentDate = DateHelper.sdf__yyyy_MM_dd.format(new Date());
        // The same zero decline reason goes into both the Payment object and the bridge call
        // below.
        int declineReasonId = 0;
        // save in Payment
        Payment payment = new Payment(paymentDate, customer.getURN(), declineReasonId, amountDue, CASH);

        Timber.d(payment.toString());

        // The Payment model and the bridge table each receive their own copy of this payment.
        payment.save();

        Timber.d("clear_balance -> payment was saved in Payment");

        new PaymentBridge();
        PaymentBridgeKt.insertNewPaymentTableDataFiveInputs(
                paymentDate,
                customer.getURN(),
                declineReasonId,
                amountDue,
                CASH,
                2,
                1);

        // Redraws paid and due from the reloaded customer, which also unchecks the toggle once due
        // rounds to zero or less.
        update_payment();

        Timber.d("clear_balance -> update payment");

        // The new payment can change whether the credit limit is reached, so the highlight is
        // recomputed.
        changeBackgroundColorForCreditLimit(getActivity(), customer);

        // Runs last, after every store above has been written.
        callBackup();

        Timber.d("clear_balance -> make backup after clear balance, clear payment");
    }

    /**
     * Update Payment text views
     */
    public void update_payment() {
        Timber.d("update_payment");

        double savingsDue;

        // Both branches follow the same steps: clamp savings, reload the customer, add this week's
        // bill when cashCurrent, redraw due and the last-payment block; only the non-pays-daily
        // branch also writes amtPaid.
        if (customer.getPaysDaily()) {

            // Rebuilds the payments list so a payment just recorded appears in it.
            setViewWithData();

            // A negative contribution shows as zero, e.g. -5 displays "0.00"; it is read from the
            // customer object held before findCustomer runs below.
            if (customer.getSavingsContributionDue() < 0) {
                savingsDue = 0;
            } else {
                savingsDue = customer.getSavingsContributionDue();
            }

            View customerDetailFragSavingsDueTV = getActivity().findViewById(R.id.savings_due);
            TextView tv_last_payment_savings_amount = customerDetailFragSavingsDueTV.findViewById(R.id.tv_last_payment_savings_amount);
            tv_last_payment_savings_amount.setText(getString(R.string.amount_savings_due, String.format(Locale.UK, currency, savingsDue)));

            View tvLastPayment = getActivity().findViewById(R.id.last_payment_date_and_amount_fullcash_input);
            TextView tv_last_payment_amount = tvLastPayment.findViewById(R.id.tv_last_payment_amount);
            TextView tv_last_payment_date = tvLastPayment.findViewById(R.id.tv_last_payment_date);

            TextView amountDueTV = getActivity().findViewById(R.id.amtDue);

            // Everything after this point reads the freshly reloaded customer.
            findCustomer();

            double amountPaid;
            amountPaid = customer.getPaymentAmount();
            double amountDue;
            // Due comes from the customer's stored amount due, not from the balance arithmetic
            // that initialiseTextViewEtc uses.
            amountDue = customer.getAmountDue();
            if (cashCurrent) {
                amountDue += customer.getThisWeeksBill();
            }

            amountDueTV.setText(String.format(Locale.UK, currency, amountDue));

            // if due amount is 0 or less, the 'pays in full' button should be unchecked
            if (Math.round(amountDue * 100.0) <= 0) {
                ToggleButton fullPayment = getActivity().findViewById(R.id.clear_balance);
                fullPayment.setChecked(false);
            }

            // last payment date and amount text view, if last payment date is null,
            // R.id.last_payment_date_and_amount_fullcash_input is not displayed
            String lastPaymentDate = customer.getLastPaymentDate();
            double lastPaymentAmount;

            // A NaN last amount is displayed as 0.00.
            if (Double.valueOf(customer.getLastPaymentAmount()).isNaN()) {
                lastPaymentAmount = 0;
            } else {
                lastPaymentAmount = customer.getLastPaymentAmount();
            }


            // The block is shown only with a date; a date that fails to parse is logged and the
            // texts keep their previous content.
            if (lastPaymentDate != null && !lastPaymentDate.isEmpty()) {
                tvLastPayment.setVisibility(View.VISIBLE);

                try {
                    Date lastPaymentDate2 = DateHelper.sdf__yyyy_MM_dd.parse(lastPaymentDate);
                    //set last payment date text view
                    String lastPaymentDate1 = getString(R.string.last_payment_date,
                            DateHelper.sdf__dd_MM_yyyy.format(lastPaymentDate2));
                    tv_last_payment_date.setText(lastPaymentDate1);

                    //set last payment amount text view
                    String lastPaymentAmountContent = getString(R.string.payment_amt)
                            + " " + String.format(Locale.UK, currency, lastPaymentAmount);
                    tv_last_payment_amount.setText(lastPaymentAmountContent);

                } catch(Exception ex) {
                    Timber.e( "update_payment, Exception \n" + ex.getLocalizedMessage());
                }
            } else {
                // The block is hidden, but its texts are still set to n/a so they never show a
                // stale date or amount.
                tvLastPayment.setVisibility(View.GONE);

                try {
                    // if last payment date is null, show last payment date is n/a
                    tv_last_payment_date.setText(getString(R.string.last_payment_date,
                            getString(R.string.n_slash_a)));
                    //set last payment amount text view
                    tv_last_payment_amount.setText(getString(R.string.payment_amt)+ " " + getString(R.string.n_slash_a));
                } catch (Exception ex) {
                    Timber.e( "update_payment else, Exception: \n" + ex.getLocalizedMessage());
                }
            }

        } else {
            // Same clamping as the pays-daily branch.
            if (customer.getSavingsContributionDue() < 0) {
                savingsDue = 0;
            } else {
                savingsDue = customer.getSavingsContributionDue();
            }

            View customerDetailFragSavingsDueTV = getActivity().findViewById(R.id.savings_due);
            TextView tv_last_payment_savings_amount = customerDetailFragSavingsDueTV.findViewById(R.id.tv_last_payment_savings_amount);
            tv_last_payment_savings_amount.setText(getString(R.string.amount_savings_due, String.format(Locale.UK, currency, savingsDue)));

            TextView amountPaidTV = getActivity().findViewById(R.id.amtPaid);
            TextView amountDueTV = getActivity().findViewById(R.id.amtDue);

            findCustomer();

            double amountPaid;
            amountPaid = customer.getPaymentAmount();
            double amountDue;
            amountDue = customer.getAmountDue();

            // Matches initialiseTextViewEtc, where cashCurrent also folds this week's bill into
            // what is owed.
            if (cashCurrent) {
                amountDue += customer.getThisWeeksBill();
            }

            // Only this branch has an amtPaid view to refresh.
            amountPaidTV.setText(String.format(Locale.UK, currency, amountPaid));
            amountDueTV.setText(String.format(Locale.UK, currency, amountDue));

            // if due amount is 0 or less, the 'pay in full' button should be unchecked
            if (Math.round(amountDue * 100.0) <= 0) {
                ToggleButton fullPayment = getActivity().findViewById(R.id.clear_balance);
                fullPayment.setChecked(false);
            }

            // last payment date and amount text view, if last payment date is null,
            // R.id.last_payment_date_and_amount_fullcash_input is not displayed
            View tvLastPayment = getActivity().findViewById(R.id.last_payment_date_and_amount_fullcash_input);
            TextView tv_last_payment_amount = tvLastPayment.findViewById(R.id.tv_last_payment_amount);
            TextView tv_last_payment_date = tvLastPayment.findViewById(R.id.tv_last_payment_date);

            String lastPaymentDate = customer.getLastPaymentDate();
            double lastPaymentAmount;

            if (Double.valueOf(customer.getLastPaymentAmount()).isNaN()) {
                lastPaymentAmount = 0;
            } else {
                lastPaymentAmount = customer.getLastPaymentAmount();
            }

            // Same last-payment rules as the pays-daily branch.
            if (lastPaymentDate != null && !lastPaymentDate.isEmpty()) {
                tvLastPayment.setVisibility(View.VISIBLE);

                try {
                    Date lastPaymentDate2 = DateHelper.sdf__yyyy_MM_dd.parse(lastPaymentDate);
                    //set last payment date text view
                    String lastPaymentDate1 = getString(R.string.last_payment_date,
                            DateHelper.sdf__dd_MM_yyyy.format(lastPaymentDate2));
                    tv_last_payment_date.setText(lastPaymentDate1);

                    //set last payment amount text view
                    String lastPaymentAmountContent = getString(R.string.payment_amt) + " " +
                            String.format(Locale.UK, currency, lastPaymentAmount);
                    tv_last_payment_amount.setText(lastPaymentAmountContent);

                } catch (Exception ex) {
                    Timber.e( "update_payment, Exception \n" + ex.getLocalizedMessage());
                }
            } else {
                tvLastPayment.setVisibility(View.GONE);

                try {
                    // if last payment date is null, show last payment date is n/a
                    tv_last_payment_date.setText(getString(R.string.last_payment_date,
                            getString(R.string.n_slash_a)));
                    //set last payment amount text view
                    tv_last_payment_amount.setText(getString(R.string.payment_amt)+ " " + getString(R.string.n_slash_a));
                } catch (Exception ex) {
                    Timber.e( "update_payment else, Exception: \n" + ex.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * The 1 argument is passed to CallToBackup unchanged on every payment.
     */
    private void callBackup() {
        // Always call End Of Session Backup
        new CallToBackup(getActivity(), getContext(), 1).callEndSessionBackup();
    }

    /** Change backgroundColor and textAttributes for credit limit
     *  when customer credit limit is reached. */
    private void changeBackgroundColorForCreditLimit(Activity activity, Customer customer) {
        Timber.d( "changeBackgroundColorForCreditLimit");
        // Nothing happens when the customer or activity is null.
        if (!NumberHelper.isObjectNull(customer) && !NumberHelper.isObjectNull(activity)) {
            try {
                LinearLayout creditLimitLayout = activity.findViewById(R.id.llh_creditLimit);
                TextView creditLimitValueTextView = activity.findViewById(R.id.tv_creditLimitValue);
                TextView creditLimitTextView = activity.findViewById(R.id.tv_creditLimitText);

                // A reached limit gives a red row with bold yellow text for both the value and its
                // label.
                if (Customer.isCustomerReachedCreditLimit(customer)) {
                    // initialise red background color for credit limit linear layout
                    creditLimitLayout.setBackgroundColor(getResources().getColor(R.color.red_currant_red));
                    Timber.d( "changeBackgroundColorForCreditLimit-> urn: " + customer.getURN() + "\ninitialise red background color for credit limit linear layout");

                    // initialise yellow bold text for credit limit value text view
                    creditLimitValueTextView.setTextColor(getResources().getColor(R.color.yellow_lemon));
                    creditLimitValueTextView.setTypeface(null, Typeface.BOLD);
                    Timber.d( "changeBackgroundColorForCreditLimit-> urn: " + customer.getURN() + "\ninitialise yellow bold text for credit limit value text view");

                    // initialise yellow bold text for credit limit text text view
                    creditLimitTextView.setTextColor(getResources().getColor(R.color.yellow_lemon));
                    creditLimitTextView.setTypeface(null, Typeface.BOLD);
                    Timber.d( "changeBackgroundColorForCreditLimit->  urn: " + customer.getURN() + "\ninitialise yellow bold text for credit limit text text view");
                } else if (((ColorDrawable)creditLimitLayout.getBackground()).getColor() == getResources().getColor(R.color.red_currant_red)) {
                    // initialise original background color for credit limit linear layout
                    creditLimitLayout.setBackgroundColor(getResources().getColor(R.color.toolbar));
                    Timber.d( "changeBackgroundColorForCreditLimit->  urn: " + customer.getURN() + "\ninitialise original background color for credit limit linear layout");

                    // initialise original text background and typeface for credit limit value text view
                    creditLimitValueTextView.setTextColor(getResources().getColor(R.color.black_text));
                    creditLimitValueTextView.setTypeface(null, Typeface.NORMAL);
                    Timber.d( "changeBackgroundColorForCreditLimit->  urn: " + customer.getURN() + "\ninitialise original text background and typeface for credit limit value text view");

                    // initialise original background and typeface for credit limit text text view
                    creditLimitTextView.setTextColor(getResources().getColor(R.color.black_text));
                    creditLimitTextView.setTypeface(null, Typeface.NORMAL);
                    Timber.d( "changeBackgroundColorForCreditLimit->  urn: " + customer.getURN() + "\ninitialise original background and typeface for credit limit text text view");
                }
            } catch (Exception ex) {
                Timber.e( "changeBackgroundColorForCreditLimit-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
    }
}
