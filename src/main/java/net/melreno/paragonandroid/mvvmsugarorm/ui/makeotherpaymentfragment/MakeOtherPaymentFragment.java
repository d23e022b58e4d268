/*
 * Records a customer's non-standard payments on a payment screen and refreshes the amounts shown
 * there. A button tap reaches confirm_payment. Most types then pass through an amount dialog and a
 * confirm dialog into make_payment, which writes the inherited customer record and a Payment
 * through the models' own save calls, repeats the same values through the bridge functions, and
 * then calls update_payment. Pay method "1" first asks the view model for the amount due, and an
 * observer then opens either the plain amount dialog or a detailed cheque dialog. The detailed
 * path moves from step to step through LiveData observers registered in onViewCreated, and each
 * step removes the previous dialog fragment by tag.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.makeotherpaymentfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.CallToBackup;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.CustomerDetailFragment;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PaymentBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PaymentBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequeDetailsPayment;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequePaymentAmountDue;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ViewData;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

import org.apache.commons.lang3.math.NumberUtils;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Reads and writes the customer field inherited from CustomerDetailFragment, so that field must be
 * set before onActivityCreated runs, because that method calls customer.getSavings() straight
 * away.
 */
public class MakeOtherPaymentFragment extends CustomerDetailFragment{
    private static final String TAG = "MakeOtherPaymentFragment";
    /**
     * Money pattern with two decimals, always formatted with Locale.UK so the separator is a
     * point; for example 12.5 becomes "12.50" and 3.456 becomes "3.46".
     */
    private static final String currency = "%.2f";
    /**
     * Shared with every MultipurposeDialogFragment this screen opens, because the same instance
     * goes into each newInstance call; its LiveData brings cheque input, confirmation and cancel
     * events back to the observers below.
     */
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    
    /**
     * Container holding the last payment date and amount text views; the ViewData widget updaters
     * use this constant, while update_payment looks up the same container by its resource name.
     */
    private static final int HEADER_LAYOUT_ID = R.id.last_payment_date_and_amount_input;
    private static final int LAST_SAVINGS_VIEW_ID = R.id.last_savings_amount_input;
    private static final int AMT2_VIEW_ID = R.id.amtDue2;
    private static final int AMT_VIEW_ID = R.id.amtDue;

    /**
     * Looks up the cheque amount due, processes confirmed cheque details and supplies ViewData for
     * the refresh after a cheque payment; it is created in initViewModel and must exist before any
     * observer method runs.
     */
    private MakeOtherPaymentFragmentViewModel viewModel;

    /**
     * When true, update_payment adds the customer's this-week bill to the amount due; it is set
     * only from the arguments on first creation and otherwise stays false.
     */
    private Boolean cashCurrent = false;
    /**
     * Date taken from the arguments under "CURDATE"; make_payment stamps payments with new Date(),
     * not with this value.
     */
    private Date curDate;
    private final CustomToast mCustomToast = new CustomToast();

    // Preventing Double Clicks on Android
    private long mLastClickTime = 0;
    /**
     * Reads the two flags from the arguments only when there is no saved state. getArguments() is
     * dereferenced directly, so the fragment must be created with an arguments bundle.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreate");
        super.onCreate(savedInstanceState);
        // The retained instance keeps cashCurrent and curDate across a rotation, which is why
        // skipping the argument reads when savedInstanceState is non-null does not lose them.
        setRetainInstance(true);    //don't recreate fragment on rotate
        //Check what cash/current action
        if (savedInstanceState == null && getArguments().containsKey("CASH_CRRNT")) {
            // A missing "CASH_CRRNT" key leaves cashCurrent false, so the amount due leaves out
            // this week's bill.
            cashCurrent = getArguments().getBoolean("CASH_CRRNT");
            Timber.d("onCreate CASH CURRENT %s", cashCurrent);
        }
        //curdate comes over in bundle
        if (savedInstanceState == null && getArguments().containsKey("CURDATE")) {
            // The value stored under "CURDATE" must be a Date, or this cast throws
            // ClassCastException.
            curDate = (Date) getArguments().getSerializable("CURDATE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("onCreateView");
        
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_other_payment, container,
                false);
    }

    /**
     * Uses getActivity().findViewById, so the fragment's layout must already be attached to the
     * activity. This runs after onViewCreated, so the view models already exist when
     * update_payment is first called here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Timber.d("onActivityCreated()");
        final View last_payment_savings_input = getActivity().findViewById(R.id.last_savings_amount_input);
        Timber.d("onActivityCreated() savings text view ");
        final Button savings_button = (Button) getActivity().findViewById(R.id.savings);
        Timber.d("onActivityCreated() savings button ");

        // Customers without savings get both the Savings button and the savings-due line hidden;
        // confirm_payment also turns away code 8 for them, in case the button is reached some
        // other way.
        if (customer.getSavings()){
            savings_button.setVisibility(View.VISIBLE);
            Timber.d("onActivityCreated() savings button visible ");
            last_payment_savings_input.setVisibility(View.VISIBLE);
            Timber.d("onActivityCreated() savings text view - visible");
        } else {
            savings_button.setVisibility(View.GONE);
            Timber.d("onActivityCreated() savings button - gone");
            last_payment_savings_input.setVisibility(View.GONE);
            Timber.d("onActivityCreated() savings text view - gone");
        }

        // Fills in the amount due, savings due and last payment lines for the first time, and also
        // refreshes the host MakePayment activity.
        update_payment();
    }
    
    /**
     * The view models must be created before the observers are registered, because each observer
     * method dereferences viewModel or multipurposeDialogFragmentViewModel at once. Every observer
     * is tied to getViewLifecycleOwner(), so observers are dropped when the view is destroyed and
     * registered again when it is recreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();
        
        chequeDetailInputStateByObserver();
        onCancelButtonClickedMultipurposeDialogFragmentObserver();
        // Registered after the input observer, but it works on its own LiveData; its guard against
        // old values is captured at the moment it is registered.
        chequeDetailInputConfirmStateByObserver();
        manageChequeDetailsPaymentStateByObserver();
        manageOpenChequePaymentDialogByObserver();
    }
    
    /**
     * Both view models come from one factory and are scoped to this fragment, so they live as long
     * as the retained fragment. The dialog view model instance is handed to the dialogs, which
     * puts both sides on the same state.
     */
    private void initViewModel() {
        Timber.d("\ninitViewModel");
        Context context = requireActivity().getApplicationContext();
        MakeOtherPaymentFragmentViewModelFactory factory = new MakeOtherPaymentFragmentViewModelFactory(context);
        viewModel = new ViewModelProvider(this, factory).get(MakeOtherPaymentFragmentViewModel.class);
        // The same factory has to be able to build MultipurposeDialogFragmentViewModel as well as
        // the screen's own view model.
        multipurposeDialogFragmentViewModel = new ViewModelProvider(this, factory).get(MultipurposeDialogFragmentViewModel.class);
    }

    /**
     * Maps a button label to a numeric code. The label is lowercased and must then match a case
     * exactly: "Cheq.." becomes "cheq.." and gives 3, while "Cheque" falls to -1. Code 2 drives
     * token handling and code 8 drives savings handling across the screen. A null label throws at
     * toLowerCase.
     */
    private int internalPaymentCode(String paymentType) {
        paymentType = paymentType.toLowerCase();
        int paymentCode;
        switch (paymentType) {
            case "cash":
                paymentCode = 1;
                break;
            case "token":
                paymentCode = 2;
                break;
            case "cheq..":
                paymentCode = 3;
                break;
            case "card":
                paymentCode = 4;
                break;
            case "stolen":
                paymentCode = 5;
                break;
            case "amend":
                paymentCode = 6;
                break;
            case "dispute":
                paymentCode = 7;
                break;
            case "savings":
                paymentCode = 8;
                break;
            // Any unlisted label gives -1, so it takes the ordinary decimal-amount path and the
            // non-savings branch of make_payment.
            default:
                paymentCode = -1;
        }
        return paymentCode;
    }

    // START: Open input dialog for insert payment: method: openInputDialogInsertPaymentAmount
    /**
     * <p>Opens the input dialog for inserting the payment amount (or the number of tokens for
     * token payments) and validates the input before the confirmation dialog is shown.</p>
     *
     * @param str_paymentType payment type is choose from the payment type manager
     * @param pay_mthd        this is the same as the payment type, but with index number. The reason for its existence is for saving into the database with more structured information.
     */
    private void openInputDialogInsertPaymentAmount(@NotNull String str_paymentType, final String pay_mthd, final int decimalPlaces, final View viw, String targetAmount) {
        Timber.d("openInputDialogInsertPaymentAmount - is used");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Payment type: " + str_paymentType);
        
        String str_title_1 = getResources().getString(R.string.payment_memo);
        String str_title_1_for_tokens = getResources().getString(R.string.payment_please_enter_number_of_tokens);
        String str_currency = "  \u00A3 ";
        
        String tmp_message = str_paymentType.equalsIgnoreCase("Token")
                ? str_title_1_for_tokens
                : str_title_1;
        builder.setMessage(tmp_message);
        
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Token payments (code 2) get the integer-input layout and every other type gets the
        // decimal layout; both layouts must contain an EditText with id etd_input.
        View dialogView = internalPaymentCode(str_paymentType) == 2
                ? inflater.inflate(R.layout.edit_text_dialog_one_integer_input, null)
                : inflater.inflate(R.layout.edit_text_dialog_one_double_input, null);
        builder.setView(dialogView);
        EditText m_editText = (EditText) dialogView.findViewById(R.id.etd_input);
        String hint = str_title_1 + str_currency;
        m_editText.setHint(internalPaymentCode(str_paymentType) == 2 ? str_title_1_for_tokens : hint);
        // Prefills the amount when one is given; the cheque path passes String.valueOf of the
        // amount due, so 45.5 appears as "45.5".
        if (targetAmount != null && !targetAmount.isEmpty()) {
            m_editText.setText(targetAmount);
        }
        // Savings always overwrites any prefill with the savings contribution due, with negatives
        // clamped: -3.0 shows "0.00" and 12.0 shows "12.0".
        if (internalPaymentCode(str_paymentType) == 8) {
            if (customer.getSavingsContributionDue() < 0) {
                m_editText.setText("0.00");
            } else {
                m_editText.setText(String.valueOf(customer.getSavingsContributionDue()));
            }
        }
        m_editText.requestFocus();
        m_editText.setPressed(true);
        
        // for logic for the insert input text
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            // The dialog is dismissed before validation, so a rejected entry shows a red toast and
            // the user has to tap a payment button again to retry.
            public void onClick(DialogInterface dialog, int which) {
                Double double_input;
                dialog.dismiss();
                Timber.d("openInputDialogInsertPaymentAmount clicked ");
                
                //fetching input from the EditText in openInputDialogInsertPaymentAmount method.
                String str_input = m_editText.getText().toString();
                // Text that NumberUtils does not accept as a number skips every check below and
                // only shows the not-a-number toast.
                if (NumberUtils.isNumber(str_input)) {
                    Timber.d("openInputDialogInsertPaymentAmount : input text is a number: " + str_input);
                    double_input = NumberUtils.createDouble(str_input);
                    //Preliminary checking for valid inputs
                    double int_double_var = Math.round(double_input);
                    // Counts decimal places from Double.toString, not from the typed text.
                    // "12.345" gives "12.345" with 3 places and is rejected against 2. "12.50"
                    // becomes 12.5 and gives 1 place. "12" becomes "12.0" and also counts as 1
                    // place, so whole amounts always pass.
                    String[] string_split = double_input.toString().split("\\.");
                    int length_of_integer_part = string_split[0].length();
                    int length_of_decimal_part = string_split[1].length();
                    // Token counts with a leading zero, such as "0" or "05", are rejected, so at
                    // least one token must be entered.
                    boolean input_starts_with_zero = str_input.startsWith("0");
                    
                    if (internalPaymentCode(str_paymentType) == 2) {
                        
                        Timber.d("openInputDialogInsertPaymentAmount : input text is for a : " + str_paymentType);
                        // Integer.parseInt must accept the exact text, so "3" passes but "3.0"
                        // fails and shows the wrong-amount toast.
                        if(inputStringIsInteger(str_input) && !input_starts_with_zero) {

                            Timber.d("openInputDialogInsertPaymentAmount : input text is for an integer : " + str_input);
                            Timber.d("openInputDialogInsertPaymentAmount : input text change to double : " + double_input);

                            // Stays 0.0 when the relevant system parameter is missing, and the
                            // payment amount then works out to 0.0. Customer type 1 reads capital
                            // token value 1 and every other type reads value 2.
                            double tokenValue = 0.0;
                            if (customer.getCustomerTypeId() ==  1) //capital token value 1
                            {
                                Timber.d("openInputDialogInsertPaymentAmount : customer type id is : " +  double_input);
                                if (systemParameterNameExist(getResources().getString(R.string.system_parameter_capital_token_value_1)))
                                {
                                    // getSystemParameterValue returns the value of the last
                                    // matching row; the existence check above means a row was
                                    // found, so the string handed to createDouble comes from the
                                    // database rather than the empty default.
                                    tokenValue = (NumberUtils.createDouble(getSystemParameterValue(getResources().getString(R.string.system_parameter_capital_token_value_1))));
                                }
                            }
                            else//capital token value 2
                            {
                                Timber.d("openInputDialogInsertPaymentAmount : customer type id is : " +  double_input);
                                if (systemParameterNameExist(getResources().getString(R.string.system_parameter_capital_token_value_2)))
                                {
                                    tokenValue = (NumberUtils.createDouble(getSystemParameterValue(getResources().getString(R.string.system_parameter_capital_token_value_2))));
                                }

                            }
                            // Amount equals tokens times unit value, for example 3 tokens at 2.5
                            // gives 7.5. The token count (3.0) is also passed on so the confirm
                            // dialog can show it.
                            double calculatedCapitalTokenValue = (double_input * tokenValue);
                            openInputDialogConfirm(str_paymentType, pay_mthd, calculatedCapitalTokenValue, viw, double_input);

                            dialog.cancel();
                        } else {
                            Timber.d("openInputDialogInsertPaymentAmount : input text is not an integer : " + str_input);
                            mCustomToast.toastRed(getContext().getString(R.string.message_wrong_amount), getContext(), getActivity());
                        }
                    } else {

                        Timber.d("openInputDialogInsertPaymentAmount : input text is for a : " + str_paymentType);
                        // Both callers pass 2, so at most two decimal places are accepted for
                        // non-token types, counted as described above.
                        if(length_of_decimal_part  <= decimalPlaces){
                            Timber.d("openInputDialogInsertPaymentAmount : input text change to double : " + double_input);
                            // Outside the token path the typed amount is passed both as the paid
                            // amount and as the original input.
                            openInputDialogConfirm(str_paymentType, pay_mthd, double_input, viw, double_input);

                            dialog.cancel();
                        } else {
                            Timber.d("openInputDialogInsertPaymentAmount : input text change to double has more decimal places that expected : " + double_input);
                            mCustomToast.toastRed(getContext().getString(R.string.message_wrong_amount), getContext(), getActivity());
                        }
                    }
                } else {
                    
                    Timber.d("openInputDialogInsertPaymentAmount: Not a number inserted!");
                    //calls toast from helper class
                    mCustomToast.toastRed(getContext().getString(R.string.message_not_a_number), getContext(), getActivity());
                }
            }
        });
        // Cancel records nothing and only shows the yellow transaction-cancelled toast.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                
                Timber.d("openInputDialogInsertPaymentAmount: canceled");
                mCustomToast.toastYellow(getContext().getString(R.string.message_transaction_canceled), getContext(), getActivity());
            }
        });
        
        builder.show();
    }
    // END: Open input dialog for insert payment: method: openInputDialogInsertPaymentAmount
    
    /**
     * Method processing the payment input. It opens a dialog to enter the payment amount and type.
     * The payment type is chosen based on the button clicked. This method also handles exceptions
     * (e.g., savings button or other specific payment methods).
     * Confirmation dialogs are shown for different payment types (e.g. for tokens, cheque, etc.).
     * The actual insertion of the chosen amount is processed on a different method.
     * @param view       {@link View} calling this method
     */
    public void confirm_payment(View view) {
        // Ignores taps that arrive within 1000 ms of the last accepted tap. The timestamp is
        // updated only when a tap is accepted, so with taps at 5000, 5600 and 6100 ms the second
        // is dropped and the third goes through.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Timber.d("confirm_payment");

        // The button tag holds the pay method string. It must be non-null here, and make_payment
        // later parses its first character as an integer.
        final String pay_mthd = (String) view.getTag();

        // The clicked view must be a TextView, such as a Button; its visible text is the label
        // passed to internalPaymentCode.
        String str_paymentType = ((TextView) view).getText().toString();
        Timber.d(" confirm_payment \npayment type: " + str_paymentType + " \npayment code: " + internalPaymentCode(str_paymentType) + " \ncustomer: " + customer + " \ncustomer savings: " + customer.getSavings());
        
        if (!customer.getSavings() && internalPaymentCode(str_paymentType) == 8) {
            Timber.d("confirm_payment customer do not have savings, and user click on the Savings button");
            mCustomToast.toastYellow(getResources().getString(R.string.message_savings_is_not_available), getContext(), getActivity());
        } else {
            Timber.d("confirm_payment else - opens the openInputDialogInsertPaymentAmount ");
            // Pay method "1" does not open a dialog here. The view model's answer reaches
            // manageOpenChequePaymentDialogByObserver, which opens the detailed dialog when the
            // returned input type is 2 and the plain amount dialog when it is 1; the argument
            // chosen here depends on the "PAYMENTS RECORD CHEQUE DETAILS" system parameter check.
            if (pay_mthd.equalsIgnoreCase("1")) {
                
                if (SystemParameterHelper.systemParameterExist("PAYMENTS RECORD CHEQUE DETAILS", "Yes", "No")) {
                    viewModel.getLatestDataForChequePaymentAmountDueMOPF(customer.getURN(), 2);
                } else {
                    viewModel.getLatestDataForChequePaymentAmountDueMOPF(customer.getURN(), 1);
                }
                
            } else {
                
                // Every other method goes straight to the amount dialog, allowing two decimal
                // places and with no prefill, except that savings is prefilled inside that method.
                openInputDialogInsertPaymentAmount(str_paymentType, pay_mthd, 2, view, null);
            }
            
        }
    }

    /**
     * <p>This method opens a dialog window and displays the amount that has been input in the previous step. In it, it asks the user to confirm that amount.</p>
     *
     * @param str_paymentType payment type
     * @param pay_mthd        payment method. This is different to the payment type because it is more structured.
     * @param paid            payment amount
     */
    private void openInputDialogConfirm(final String str_paymentType, final String pay_mthd, final double paid, final View viw, double originalInputValue) {
        // The amount is shown through String.valueOf, not the currency format, so 7.5 appears as
        // "7.5". The dialog cannot be dismissed without choosing a button, so a payment is
        // recorded only through Confirm.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        String strAlertDialogTitle = "Payment type: " + str_paymentType;
        String str_paid = String.valueOf(paid);
        String strMessage;
        // For tokens the message also shows the typed token count, for example "3.0", above the
        // computed amount.
        if (internalPaymentCode(str_paymentType) == 2) {
            String strNumberOftokensInserted =  " Number of " + getResources().getString(R.string.token) + " inserted: "  + originalInputValue;
            strMessage = strNumberOftokensInserted + "\n" +  getResources().getString(R.string.payment_amt) + str_paid + "\n" + getResources().getString(R.string.is_this_correct);
        } else {
            strMessage = getResources().getString(R.string.payment_amt) + str_paid + "\n" + getResources().getString(R.string.is_this_correct);
        }
        
        builder.setTitle(strAlertDialogTitle);
        builder.setMessage(strMessage)
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The pay method goes into make_payment's str_paymentType slot and the
                        // button label into str_paymentDescription, which is the argument that
                        // make_payment classifies with internalPaymentCode.
                        make_payment(paid, pay_mthd, str_paymentType);
                        dialog.cancel();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                mCustomToast.toastYellow(getContext().getString(R.string.message_transaction_canceled), getContext(), getActivity());
            }
        }).show();
    }
    
    /**
     * When the confirm button on {@link #openInputDialogConfirm} dialog is pressed this method is executed.
     * Savings payments reduce the customer's savings contribution due; all other payments are added
     * to the customer's payment amount. In both cases a transaction and a {@link Payment} are saved.
     *
     * @param paid                   amount of the payment
     * @param str_paymentType        payment method; its first character is stored as the payment method
     * @param str_paymentDescription payment type as shown on the clicked button
     */
    public void make_payment(double paid, @NotNull String str_paymentType, String str_paymentDescription) {
        
        // Each branch updates the customer, saves a Payment, repeats those writes through the
        // bridge functions and refreshes the display. Only the non-savings branch also triggers a
        // backup. Integer.valueOf on the first character of the pay method throws
        // NumberFormatException if that character is not a digit.
        Timber.d("make_payment");
        if (internalPaymentCode(str_paymentDescription)  == 8) {
            Timber.d("make_payment - payment type: %s", str_paymentDescription);
            // Subtracts from the savings due: 20.0 due minus 5.0 paid leaves 15.0. Overpaying can
            // make it negative, and update_payment then displays 0.00.
            double savingsAmount = customer.getSavingsContributionDue() - paid;
            customer.setSavingsContributionDue(savingsAmount);
            customer.save();
            Timber.d(" make_payment - savings contribution due was saved to customer with amount of: ");
            CustomerBridge customerBridge = new CustomerBridge();
            // Writes the same new savings-due figure for this URN through the bridge repository,
            // so both stores hold the value just saved on the customer.
            CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthSavingsContributionDue(customer.getURN(),savingsAmount, 1);
            
            customer.insertTransactionSavings(String.valueOf(paid));
            Timber.d(" make_payment - savings transaction was made ");
            String date = DateHelper.sdf__yyyy_MM_dd.format(new Date());
            
            // Payment rows in the savings branch carry 1 as the third argument, where the other
            // branch uses 0; the bridge call below repeats the same values followed by 2 and 1.
            new Payment(date, customer.getURN(), 1, paid, Integer.valueOf(str_paymentType.substring(0, 1))).save();
            Timber.d(" make_payment - savings payment was made ");
            PaymentBridge paymentBridge = new PaymentBridge();
            PaymentBridgeKt.insertNewPaymentTableDataFiveInputs(date, customer.getURN(), 1, paid, Integer.valueOf(str_paymentType.substring(0, 1)), 2, 1);
            
            update_payment();
            Timber.d(" make_payment - savings was updated ");
            
            mCustomToast.toastBlue(getContext().getString(R.string.message_change_successful), getContext(), getActivity());
        } else {
            Timber.d(" make_payment -> not 8");
            // Adds to the running payment total: 100.0 plus 25.0 gives 125.0, which lowers the
            // amount due in update_payment by the 25.0 paid.
            double dbl_paymentAmount_new = customer.getPaymentAmount() + paid;
            String date = DateHelper.sdf__yyyy_MM_dd.format(new Date());
            customer.setPaymentAmount(dbl_paymentAmount_new);
            customer.setLastPaymentDate(date);
            customer.setLastPaymentAmount(paid);
            customer.save();  //saves changes to database
            
            CustomerBridge customerBridge = new CustomerBridge();
            CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthPaymentAmountLastPaymentDateLastPaymentAmount(customer.getURN(),dbl_paymentAmount_new, date, paid, 1);
            
            //pay_int is 0, but none known
            customer.insertTransaction("0", String.valueOf(paid), str_paymentType);
            Timber.d(" make_payment -> payment was saved in Customer and transaction was created");
            // The date is formatted again from a fresh new Date() for the Payment row and the
            // bridge call below.
            date = DateHelper.sdf__yyyy_MM_dd.format(new Date());
            
            new Payment(date, customer.getURN(), 0, paid, Integer.valueOf(str_paymentType.substring(0, 1))).save();
            
            Timber.d(" make_payment -> payment was saved in Payment");
            
            PaymentBridge paymentBridge = new PaymentBridge();
            PaymentBridgeKt.insertNewPaymentTableDataFiveInputs(date, customer.getURN(), 0, paid, Integer.valueOf(str_paymentType.substring(0, 1)), 2, 1);
            
            update_payment();
            Timber.d(" make_payment -> update payment");
            
            // Starts the end-session backup only after every write and the display refresh have
            // run.
            callBackup();
            Timber.d("make_payment - make backup after pay with other");
            
            mCustomToast.toastBlue(getContext().getString(R.string.message_change_successful), getContext(), getActivity());
        }
    }
    
    /**
     * Rebuilds the payment figures straight from the customer object; it must run after any change
     * to the customer so the text matches the saved values.
     */
    public void update_payment() {
        Timber.d("update_payment");
        // Daily payers are only logged; the figures are worked out the same way for everyone.
        if(customer.getPaysDaily()){
            Timber.d("update_payment - pays daily ");
            
        }
        
        double savingsContributionDueAmt = customer.getSavingsContributionDue();
        // Negative savings due is clamped to zero for display only; the stored value is not
        // changed.
        if (savingsContributionDueAmt < 0) {
            savingsContributionDueAmt = 0;
        } else {
            savingsContributionDueAmt = customer.getSavingsContributionDue();
        }
        
        // Amount due is balance brought forward plus invoice minus payments, for example 50 + 30 -
        // 20 = 60; with cashCurrent and a bill of 10 it becomes 70, shown as "70.00".
        double amt_due = (customer.getBalanceBF() + customer.getInvoiceAmount() - customer.getPaymentAmount());
        Timber.d("balanceBF=" + customer.getBalanceBF() + " invoiceAmount=" + customer.getInvoiceAmount() + " paymentAmount=" + customer.getPaymentAmount());
        
        //cash/current also includes this week's bill
        if (cashCurrent)
            amt_due += customer.getThisWeeksBill();
        TextView tvamt = (TextView) getActivity().findViewById(R.id.amtDue2);
        tvamt.setText(getString(R.string.amount_due_amt, String.format(Locale.UK, currency, amt_due)));
        
        String date_string = customer.getLastPaymentDate();
        double amount = 0.0;
        // A NaN last-payment amount is replaced by 0.0 so the formatted text reads "0.00" rather
        // than "NaN".
        if (!Double.valueOf(customer.getLastPaymentAmount()).isNaN()) {
            amount = customer.getLastPaymentAmount();
        }
        Timber.d("last payment date " + date_string);
        final View last_payment_date_and_amount_input = getActivity().findViewById(R.id.last_payment_date_and_amount_input);
        // dt points at the amount text view and amt at the date text view; the setText calls below
        // rely on that pairing.
        TextView dt = (TextView) last_payment_date_and_amount_input.findViewById(R.id.tv_last_payment_amount);
        TextView amt = (TextView) last_payment_date_and_amount_input.findViewById(R.id.tv_last_payment_date);
        
        final View last_payment_savings_input = getActivity().findViewById(R.id.last_savings_amount_input);
        TextView val = (TextView) last_payment_savings_input.findViewById(R.id.tv_last_payment_savings_amount);
        val.setText((getString(R.string.amount_savings_due, String.format(Locale.UK, currency, savingsContributionDueAmt))));
        
        if(date_string != null && !date_string.isEmpty()) {
            try {
                // The stored date is parsed with sdf__yyyy_MM_dd and shown again through
                // sdf__dd_MM_yyyy. If parsing fails, the exception is logged and both last-payment
                // views keep their previous text.
                Date date = DateHelper.sdf__yyyy_MM_dd.parse(date_string);
                amt.setText(getString(R.string.last_payment_date, DateHelper.sdf__dd_MM_yyyy.format(date)));
                dt.setText(getString(R.string.payment_amt) + " " + String.format(Locale.UK, currency, amount));
            } catch (Exception e) {
                Timber.e("update_payment, Exception: \n" + e.getLocalizedMessage());
            }

        } else {
            // A null or empty last-payment date shows the n/a string in both the date and the
            // amount lines.
            try {
                amt.setText(getString(R.string.last_payment_date, getString(R.string.n_slash_a)));
                dt.setText(getString(R.string.payment_amt) + " " + getString(R.string.n_slash_a));
            } catch (Exception e) {
                Timber.e("update_payment else, Exception: \n" + e.getLocalizedMessage());
            }
        }

        // update the parent activity
        MakePayment parentActivity = (MakePayment) getActivity();
        // The host activity must be a MakePayment, or this cast throws ClassCastException; it is
        // told to refresh its own payment display as well.
        parentActivity.update_payment();
    }

    // START: check user input type
    /**
     * Check if double input is negative
     *
     * @param double_input input
     * @return true if the double_input is negative
     */
    private boolean isDoubleInputNegative(double double_input) {
        // Double.compare orders -0.0 below 0.0 and NaN above every number, so -0.0 counts as
        // negative here and NaN does not.
        Timber.d(double_input + " compared with 0.0 is " + Double.compare(double_input, 0.0));
        return Double.compare(double_input, 0.0) == -1;
    }
    
    /**
     * Check if string input contains an integer
     *
     * @param stringInput a parameter containing text
     * @return true if the string input is an integer
     */
    private static boolean inputStringIsInteger(Object stringInput) {
        // An Integer object passes at once. Anything else is converted with toString and must
        // parse as an int: "12" passes, while "12.0" and "2147483648" fail. A null argument throws
        // at toString.
        boolean boolean_isInteger = false;
        if (stringInput instanceof Integer) {
            boolean_isInteger = true;
            return boolean_isInteger;
        }
        
        String str = stringInput.toString();
        try {
            Integer.parseInt(str);
            boolean_isInteger = true;
        } catch (Exception e) {
            return boolean_isInteger;
        }
        return boolean_isInteger;
    }
    
    /**
     * Check if 'system parameter' name exist in the data base
     *
     * @param system_parameter_name
     * @return true if the system parameter name exist in the data base
     */
    private static boolean systemParameterNameExist(final String system_parameter_name) {
        // Returns true when at least one SystemParameter row has a Name equal to the argument; an
        // empty or null result gives false.
        boolean tmp_result = false;
        String[] tmp_selectionArgs = new String[]{system_parameter_name};
        List<SystemParameter> tmp_list = SystemParameter.find(SystemParameter.class, "Name=?", tmp_selectionArgs);
        if (tmp_list != null && !tmp_list.isEmpty()) {
            tmp_result = true;
        }
        return tmp_result;
    }
    
    /**
     * Get the value of the 'system parameter' with the given name
     *
     * @param system_parameter_name string used for the search
     * @return 'value' of the property in which the name is specified
     */
    private static String getSystemParameterValue(final String system_parameter_name) {
        // If several rows share the name, the loop keeps overwriting, so the value of the last row
        // returned wins. With no match it returns the empty string, which is why the token path
        // checks existence first.
        String stringPropertyValue = "";
        SystemParameter tmp_SystemParameter;
        String[] tmp_selectionArgs = new String[]{system_parameter_name};
        List<SystemParameter> tmp_list = SystemParameter.find(SystemParameter.class, "Name=?", tmp_selectionArgs);
        ListIterator<SystemParameter> tmp_list_iterator = tmp_list.listIterator();
        while (tmp_list_iterator.hasNext()) {
            tmp_SystemParameter = tmp_list_iterator.next();
            stringPropertyValue = tmp_SystemParameter.getValue();
        }
        return stringPropertyValue;
    }

    /**
     * Builds the backup helper from the current activity and context, so this must run while the
     * fragment is attached.
     */
    private void callBackup() {
        CallToBackup callToBackup = new CallToBackup(getActivity(), getContext(), 1);
        callToBackup.callEndSessionBackup();
    }
    
    /**
     * Earlier observers are removed first, so repeated successful cheque payments do not stack up
     * observers that would each redraw the widgets. The fetch is started only after the observer
     * is in place, and its ViewData result arrives in onChanged.
     */
    private void updateViewWidgetsAfterPaymentStateByObserver(@NotNull String urn) {
        viewModel.getViewData().removeObservers(getViewLifecycleOwner());
        viewModel.getViewData().observe(getViewLifecycleOwner(), new Observer<ViewData>() {
            @Override
            public void onChanged(ViewData viewData) {
                updateViewWidgetsAfterPayment(viewData);
            }
        });

        viewModel.getLatestDataForViewWidgetsAfterPaymentMOPF(urn);
    }
    
    /**
     * Writes the view model's post-payment figures into the same widgets that update_payment
     * fills, then confirms the refresh with a blue snackbar.
     */
    private void updateViewWidgetsAfterPayment(@NotNull ViewData viewData) {
        String customerUrn = viewData.getCustomerUrn();
        String lastPaymentDate = viewData.getLastPaymentDate();
        Double amountDue = viewData.getAmountDue();
        Double savingsDue = viewData.getSavingsDue();
        Double lastPaymentAmount = viewData.getLastPaymentAmount();
        
        updateAmountDueWidget(amountDue);
        updateLastPaymentAmountWidget(lastPaymentAmount);
        updateLastPaymentDateWidget(lastPaymentDate);
        updateLastSavingsDueWidget(savingsDue);
        
        SnackBarUtils.INSTANCE.showSnackBar(getView(), "View updated successfully", 5000, "blue","black","medium", getContext());
    }
    
    /**
     * amtDue receives the bare formatted number, while amtDue2 receives it wrapped in the
     * amount_due_amt string, the same format update_payment uses for that view.
     */
    private void updateAmountDueWidget(@NotNull Double amountDue) {
        TextView amountDueWidget = getActivity().findViewById(R.id.amtDue);
        amountDueWidget.setText(formatCurrency(amountDue));
        TextView amountDueWidget2 = getActivity().findViewById(R.id.amtDue2);
        amountDueWidget2.setText(getString(R.string.amount_due_amt, formatCurrency(amountDue)));
    }
    
    private void updateLastPaymentAmountWidget(@NotNull Double lastPaymentAmount) {
        final View last_payment_date_and_amount_input = getActivity().findViewById(HEADER_LAYOUT_ID);
        TextView dt = (TextView) last_payment_date_and_amount_input.findViewById(R.id.tv_last_payment_amount);
        dt.setText(getString(R.string.payment_amt) + " " + formatCurrency(lastPaymentAmount));
    }
    
    /**
     * The date string is inserted exactly as ViewData provides it, with none of the reformatting
     * that update_payment applies.
     */
    private void updateLastPaymentDateWidget(@NotNull String lastPaymentDate) {
        final View last_payment_date_and_amount_input = getActivity().findViewById(HEADER_LAYOUT_ID);
        TextView amt = (TextView) last_payment_date_and_amount_input.findViewById(R.id.tv_last_payment_date);
        amt.setText(getString(R.string.last_payment_date, lastPaymentDate));
    }
    
    private void updateLastSavingsDueWidget(@NotNull Double savingsDue) {
        final View last_payment_savings_input = getActivity().findViewById(LAST_SAVINGS_VIEW_ID);
        TextView val = (TextView) last_payment_savings_input.findViewById(R.id.tv_last_payment_savings_amount);
        val.setText((getString(R.string.amount_savings_due, formatCurrency(savingsDue))));
    }
    
    /**
     * Uses the shared "%.2f" pattern with Locale.UK, so 3.456 becomes "3.46".
     */
    @NotNull
    private String formatCurrency(@NotNull Double amount) {
        return String.format(Locale.UK, currency, amount);
    }
    
    /**
     * Builds the dialog's "key:value" argument list for the detailed cheque dialog, with four
     * required inputs: a positive decimal amount of up to 11 characters, then positive-integer
     * cheque number (10), sort code (6) and account number (10), each with a minimum of 0. The
     * amount is prefilled only when a non-empty value is passed.
     */
    @NotNull
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialog(@Nullable String rootTag,
                                                                                                                @Nullable String tmpCustomerAmountDueForChequeAmountFinal) {
        ArrayList<String> tmpArrayList = new ArrayList<>();
        
        // The caller passes the fragment tag as rootTag, so the dialog's arguments carry the same
        // tag the dialog is shown under.
        if (rootTag != null && !rootTag.isEmpty()) tmpArrayList.add("rootTag" + ":" + rootTag);
        
        //mandatory dialog details
        tmpArrayList.add("icon" + ":" + "info");
        tmpArrayList.add("buttonCancel" + ":" + "Cancel");
        tmpArrayList.add("buttonOK" + ":" + "Confirm");
        tmpArrayList.add("title" + ":" + "Cheque Payment Details");
        tmpArrayList.add("message" + ":" + "Please enter the following details for cheque payment:");
        tmpArrayList.add("expectedInput1Type" + ":" + "decimalpositive");
        if (tmpCustomerAmountDueForChequeAmountFinal != null && !tmpCustomerAmountDueForChequeAmountFinal.isEmpty())
            tmpArrayList.add("expectedInput1InputData" + ":" + tmpCustomerAmountDueForChequeAmountFinal);
        tmpArrayList.add("expectedInput1Title" + ":" + "Payment Amount *");
        tmpArrayList.add("expectedInput1Error" + ":" + "Please enter a valid payment amount");
        tmpArrayList.add("expectedInput1Message" + ":" + "Enter the amount in \u00A3.");
        tmpArrayList.add("expectedInput1MinLength" + ":" + 0);
        tmpArrayList.add("expectedInput1MaxLength" + ":" + 11);
        tmpArrayList.add("expectedInput2Type" + ":" + "integerpositive");
        tmpArrayList.add("expectedInput2Title" + ":" + "Cheque Number *");
        tmpArrayList.add("expectedInput2Error" + ":" + "Please enter a valid cheque number (10 digits).");
        tmpArrayList.add("expectedInput2Message" + ":" + "Enter the cheque number (10 digits).");
        tmpArrayList.add("expectedInput2MinLength" + ":" + 0);
        tmpArrayList.add("expectedInput2MaxLength" + ":" + 10);
        tmpArrayList.add("expectedInput3Type" + ":" + "integerpositive");
        tmpArrayList.add("expectedInput3Title" + ":" + "Sort Code *");
        tmpArrayList.add("expectedInput3Error" + ":" + "Please enter a valid sort code (6 digits).");
        tmpArrayList.add("expectedInput3Message" + ":" + "Enter the sort code (6 digits).");
        tmpArrayList.add("expectedInput3MinLength" + ":" + 0);
        tmpArrayList.add("expectedInput3MaxLength" + ":" + 6);
        tmpArrayList.add("expectedInput4Type" + ":" + "integerpositive");
        tmpArrayList.add("expectedInput4Title" + ":" + "Account Number *");
        tmpArrayList.add("expectedInput4Error" + ":" + "Please enter a valid account number (10 digits).");
        tmpArrayList.add("expectedInput4Message" + ":" + "Enter the account number (10 digits).");
        tmpArrayList.add("expectedInput4MinLength" + ":" + 0);
        tmpArrayList.add("expectedInput4MaxLength" + ":" + 10);
        
        Timber.d("\nprovideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialog\nprovided");
        return tmpArrayList;
    }
    
    /**
     * If any argument is null or empty, nothing is shown and the method returns silently.
     * Otherwise any dialog already under the tag is removed and a new one is shown in the child
     * fragment manager; both steps are queued transactions that run in order, so the removal comes
     * first.
     */
    private void multipurposeDialogFragmentInstanceForChequeDetails(@NotNull MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel,
                                                                            @NotNull String fragmentTag,
                                                                            @NotNull ArrayList<String> dialogArguments,
                                                                            @NotNull String urn) {
        if (multipurposeDialogFragmentViewModel != null && fragmentTag != null && !fragmentTag.isEmpty() && dialogArguments != null && !dialogArguments.isEmpty() && urn != null && !urn.isEmpty()) {
            removeFragmentByTag(fragmentTag);
            
            //create a new dialog instance
            MultipurposeDialogFragment mdf = MultipurposeDialogFragment.newInstance(multipurposeDialogFragmentViewModel,
                    dialogArguments,
                    null,
                    null, null, urn);
            
            //show the dialog, this should be the only dialog open at any one time
            mdf.show(getChildFragmentManager(), fragmentTag);
        }
    }
    
    /**
     * Builds a confirm-only dialog with a warning icon and no inputs. Its message is the
     * payment_amt text followed by the amount, which the caller has already formatted to two
     * decimals, then the is_this_correct text; despite the annotation, a list is always returned.
     */
    @Nullable
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialogConfirm(@Nullable String rootTag,
                                                                                                                        @Nullable String tmpCustomerAmountDueForChequeAmountFinal) {
        ArrayList<String> tmpArrayList = new ArrayList<>();
        
        if (rootTag != null && !rootTag.isEmpty()) tmpArrayList.add("rootTag" + ":" + rootTag);
        
        //mandatory dialog details
        tmpArrayList.add("icon" + ":" + "warning");
        tmpArrayList.add("buttonCancel" + ":" + "Cancel");
        tmpArrayList.add("buttonOK" + ":" + "Confirm");
        tmpArrayList.add("title" + ":" + "Payment type: Cheque");
        String str_message = getResources().getString(R.string.payment_amt) + tmpCustomerAmountDueForChequeAmountFinal + "\n" + getResources().getString(R.string.is_this_correct);
        tmpArrayList.add("message" + ":" + str_message);
        
        Timber.d("\nprovideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialogConfirm\nprovided");
        return tmpArrayList;
    }
    
    /**
     * Works like the detailed-dialog launcher, but also passes the Parcelable list so the confirm
     * dialog receives the captured cheque details.
     */
    private void multipurposeDialogFragmentInstanceForChequeDetailsConfirm(@NotNull MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel,
                                                                                   @NotNull String fragmentTag,
                                                                                   @NotNull ArrayList<String> dialogArguments,
                                                                                   @NotNull ArrayList<? extends Parcelable> tmpArrayListObjects,
                                                                                   @NotNull String urn) {
        if (multipurposeDialogFragmentViewModel != null && fragmentTag != null && !fragmentTag.isEmpty() && dialogArguments != null && !dialogArguments.isEmpty() && urn != null && !urn.isEmpty()) {
            removeFragmentByTag(fragmentTag);
            
            //create a new dialog instance
            MultipurposeDialogFragment mdf = MultipurposeDialogFragment.newInstance(multipurposeDialogFragmentViewModel,
                    dialogArguments,
                    tmpArrayListObjects,
                    null, null, urn);
            
            //show the dialog, this should be the only dialog open at any one time
            mdf.show(getChildFragmentManager(), fragmentTag);
        }
    }
    
    /**
     * Looks only in this fragment's child fragment manager. A null or empty tag, or a tag with no
     * fragment, does nothing beyond logging. The removal is committed asynchronously, not at once.
     */
    private void removeFragmentByTag(@Nullable String fragmentTagDialog) {
        if (fragmentTagDialog != null && !fragmentTagDialog.isEmpty()) {
            //remove any existing dialog
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment oldFragment = fragmentManager.findFragmentByTag(fragmentTagDialog);
            Timber.d("\nremoveFragment\nfragment ");
            if (oldFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(oldFragment);
                transaction.commit();
                Timber.d("\nremoveFragment\nfragment " + fragmentTagDialog + " removed");
            }
            Timber.d("\nremoveFragment\nfragment " + fragmentTagDialog + " removed");
        }
    }
    
    /**
     * Receives the result of getLatestDataForChequePaymentAmountDueMOPF. A null result or input
     * type -1 only logs, type 1 opens the plain amount dialog, type 2 opens the detailed cheque
     * dialog, and any other type does nothing.
     */
    private void manageOpenChequePaymentDialogByObserver() {
        viewModel.getCustomerAmountDueByUrnForChequePayment().observe(getViewLifecycleOwner(), new Observer<ChequePaymentAmountDue>() {
            @Override
            public void onChanged(ChequePaymentAmountDue tmpCustomerAmountDueByUrnForChequePayment) {
                if (tmpCustomerAmountDueByUrnForChequePayment != null) {
                    if (tmpCustomerAmountDueByUrnForChequePayment.getChequeInputType() == -1) {
                        Timber.d("\nmanageOpenChequePaymentDialogByObserver\nonChanged\ntmpCustomerAmountDueByUrnForChequePayment.getChequeInputType() is -1");
                    } else {
                        String customerUrn = tmpCustomerAmountDueByUrnForChequePayment.getCustomerUrn();
                        Double customerUrnAmountDue = tmpCustomerAmountDueByUrnForChequePayment.getAmountDue();
                        Integer customerChequeInputType = tmpCustomerAmountDueByUrnForChequePayment.getChequeInputType();
                        // "1" matches the tag value that confirm_payment routes here, so a plain
                        // cheque payment stores method code 1 in make_payment.
                        final String payMethod = "1"; //1 = cheque
                        final int decimalPlaces = 2;
                        if (customerChequeInputType == 1 ) { //open default cheque dialog
                            // The label "Cheq.." maps to code 3, so this payment follows neither
                            // the token path nor the savings path. The amount due is prefilled as
                            // text, for example "45.5".
                            openInputDialogInsertPaymentAmount("Cheq..", payMethod, decimalPlaces, getView(), String.valueOf(customerUrnAmountDue));
                            Timber.d("\nmanageOpenChequePaymentDialogByObserver\nonChanged\nurn: " + customerUrn + "\namountDue: " + customerUrnAmountDue + "\ndefault cheque dialog open");
                        } else if (customerChequeInputType == 2) { //open detailed cheque dialog
                            multipurposeDialogFragmentInstanceForChequeDetails(multipurposeDialogFragmentViewModel,
                                    "multipurposeDialogFragmentChequeInput",
                                    provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialog(
                                            "multipurposeDialogFragmentChequeInput", String.valueOf(customerUrnAmountDue)
                                    ), customer.getURN());
                            Timber.d("\nmanageOpenChequePaymentDialogByObserver\nonChanged\nurn: " + customerUrn + "\namountDue: " + customerUrnAmountDue + "\ndetailed cheque dialog open");
                        }
                    }
                } else {
                    Timber.d("\nmanageOpenChequePaymentDialogByObserver\nonChanged\ntmpCustomerAmountDueByUrnForChequePayment is NULL");
                }
            }
        });
    }

    /**
     * Handles submissions from the detailed cheque dialog. getErrorMessage must be non-null
     * because isEmpty is called on it directly. A non-empty error goes back to the dialog's view
     * model as a red snackbar and the input dialog stays open.
     */
    private void chequeDetailInputStateByObserver() {
        multipurposeDialogFragmentViewModel.getChequeDetailsPayment().observe(getViewLifecycleOwner(), new Observer<ChequeDetailsPayment>() {
            @Override
            public void onChanged(ChequeDetailsPayment chequeDetailsPayment) {
                String message = chequeDetailsPayment.getErrorMessage();
                if (!message.isEmpty()) {
                   String fragmentTag = chequeDetailsPayment.getFragmentTag();
                   String urn = chequeDetailsPayment.getUrn();
                   multipurposeDialogFragmentViewModel.setSnackBarRed(message);
                } else {
                    Double amountDueDouble = chequeDetailsPayment.getPaymentAmount();
                    String urn = chequeDetailsPayment.getUrn();
                    String fragmentTag = chequeDetailsPayment.getFragmentTag();
                    
                    // The input dialog is removed, and the payment object is then re-tagged with
                    // the confirm dialog's tag, so the confirm observer later removes the right
                    // fragment through getFragmentTag.
                    removeFragmentByTag(fragmentTag);
                    
                    SnackBarUtils.INSTANCE.showSnackBar(getView(), "Success! All required fields filled.", 5000, "blue", "black", "medium", getContext());
                    
                    //cheque dialog confirmation
                    chequeDetailsPayment.setFragmentTag("multipurposeDialogFragmentChequeInputConfirm");
                    // The amount is formatted to two decimals before it goes into the confirmation
                    // message; the same payment object is passed along with it as the dialog's
                    // Parcelable payload.
                    String amount = BigDecimalExt.INSTANCE.formatNumber(amountDueDouble, 2, false);
                    ArrayList<ChequeDetailsPayment> tmpArrayList = new ArrayList<>();
                    tmpArrayList.add(chequeDetailsPayment);
                    multipurposeDialogFragmentInstanceForChequeDetailsConfirm(multipurposeDialogFragmentViewModel,
                            "multipurposeDialogFragmentChequeInputConfirm",
                            provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialogConfirm(
                                    "multipurposeDialogFragmentChequeInputConfirm", amount
                            ), tmpArrayList, urn);
                }
            }
        });
    }
    
    private void chequeDetailInputConfirmStateByObserver() {
        // LiveData hands its current value to a newly registered observer. That value was already
        // handled before the view was recreated, so it is captured at registration, matched by
        // identity on the first call and skipped, and a cheque payment is not processed twice.
        // After the first call the guard is cleared, so every later value is handled.
        multipurposeDialogFragmentViewModel.getChequeDetailsPaymentConfirm().observe(getViewLifecycleOwner(), new Observer<ChequeDetailsPayment>() {
            // handed over again when the view is created again (screen recreated); already handled
            private ChequeDetailsPayment alreadyHandledChequeData = multipurposeDialogFragmentViewModel.getChequeDetailsPaymentConfirm().getValue();
            
            @Override
            public void onChanged(ChequeDetailsPayment chequeData) {
                if (chequeData == alreadyHandledChequeData) {
                    alreadyHandledChequeData = null;
                    return;
                }
                alreadyHandledChequeData = null;
                String errorMessage = chequeData.getErrorMessage();
                String oldFragmentTag = chequeData.getFragmentTag();
                // On an error the confirm dialog is removed and a red snackbar shows the message;
                // nothing is sent to the view model.
                if (!errorMessage.isEmpty()) {
                    removeFragmentByTag(oldFragmentTag);
                    
                    SnackBarUtils.INSTANCE.showSnackBar(getView(), errorMessage, 5000, "red", "white", "medium", getContext());
                } else {
                    // Hands the confirmed cheque details to the view model for processing; its
                    // outcome arrives in manageChequeDetailsPaymentStateByObserver, while the
                    // dialog is removed right away.
                    viewModel.manageChequeDetailsPaymentMOPF(chequeData);
    
                    removeFragmentByTag(oldFragmentTag);
                    
                    SnackBarUtils.INSTANCE.showSnackBar(getView(), "User-confirmed payment details.", 5000, "blue", "black", "medium", getContext());
                }
            }
        });
    }
    
    /**
     * Receives the result of manageChequeDetailsPaymentMOPF. An error shows a red snackbar and
     * changes nothing. On success the widgets are refreshed from ViewData for the payment's URN
     * and then a backup is started, which matches what make_payment does for other methods.
     */
    private void manageChequeDetailsPaymentStateByObserver() {
        viewModel.getManageChequeDetailsPayment().observe(getViewLifecycleOwner(), new Observer<ChequeDetailsPayment>() {
            @Override
            public void onChanged(ChequeDetailsPayment chequeDataPayment) {
                
                if (chequeDataPayment.getErrorMessage() != null && !chequeDataPayment.getErrorMessage().isEmpty()) {
                    SnackBarUtils.INSTANCE.showSnackBar(getView(), chequeDataPayment.getErrorMessage(), 5000, "red", "white", "medium", getContext());
                    Timber.d("\nmanageChequeDetailsPaymentStateByObserver\nonChanged\nfail");
                } else {
                    SnackBarUtils.INSTANCE.showSnackBar(getView(), chequeDataPayment.getSuccessMessage(), 5000, "blue", "black", "medium", getContext());
                    String urn = chequeDataPayment.getUrn();
                    updateViewWidgetsAfterPaymentStateByObserver(urn);
                    Timber.d("\nmanageChequeDetailsPaymentStateByObserver\nonChanged\nprocessed successfully\nupdate_payment()");
                    callBackup();
                    Timber.d("\nmanageChequeDetailsPaymentStateByObserver\nonChanged\nprocessed successfully\ncallBackup()");
                }
            }
        });
    }
    
    /**
     * Only true values act; false is ignored. The dialog to remove is taken from the view model's
     * current root tag, and a null or empty tag means nothing is removed and no snackbar is shown.
     */
    private void onCancelButtonClickedMultipurposeDialogFragmentObserver() {
        multipurposeDialogFragmentViewModel.isCancelButtonClicked().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCancelButtonClicked) {
                if (!isCancelButtonClicked) return;
                
                Timber.d("\nonCancelButtonClickedMultipurposeDialogFragmentObserver\nclicked");
                String rootTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();
                if (rootTag != null && !rootTag.isEmpty()) {
                    removeFragmentByTag(rootTag);
                    //SnackBar
                    SnackBarUtils.INSTANCE.showSnackBar(getView(), "Transaction cancelled", 5000, "orange", "black", "medium", getContext());
                }
            }
        });
    }
}
