package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ToggleButton;

import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;
import net.melreno.paragonandroid.Screens.MakeFullPaymentFragment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makeotherpaymentfragment.MakeOtherPaymentFragment;

import timber.log.Timber;

public class MakePayment extends BluetoothPrintActivity implements BluetoothPrintFragment.OnFragmentInteractionListener,
        AsyncTaskReturnInterface, OnAlertDialogFragmentListener {

    private MakePaymentViewModel viewModel;
    private MakeFullPaymentFragment dataFragment;

    private final CustomToast customToast = new CustomToast();
    // Prevent accidental double click on confirm button
    private long mLastClickTime = 0;

    // 0 Payment, 1 Request for Payment, 2 Request for Payment Daily Breakdown
    private int printOption = 0;

    /**
     *  Confirm the other payment through the fragment shown in the payment detail container.
     *
     * @param view View
     */
    public void confirm_payment(View view) {
        // The payment_detail container must hold a MakeOtherPaymentFragment when this runs; any
        // other fragment type fails the cast, and an empty container gives null.
        Timber.d("confirm_payment");
        // Prevent accidental double click on confirm button
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            // A rejected click leaves mLastClickTime unchanged, so the window is counted from the
            // last accepted click rather than extended by repeated taps.
            return;
        }
        // mLastClickTime is shared by confirm, clear balance, cheque and RFP printing, so an
        // accepted click on any one of them ignores all four for the next 1000 ms.
        mLastClickTime = SystemClock.elapsedRealtime();
        // pass the value of the other payment edit editText when user press confirm payment button
        MakeOtherPaymentFragment paymentDetailsFragment = (MakeOtherPaymentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.payment_detail);
        /* Directly call the public method in the running fragment */
        paymentDetailsFragment.confirm_payment(view);
    }

    public void make_other_payment(){
        Timber.d("make_other_payment");
        /*
            Other Payment Method fragment
        */
        Bundle bundle = getIntent().getExtras();
        // getExtras() must not be null, because the bundle is used without a check; a missing URN
        // becomes an empty string.
        String urn = bundle.getString("URN", "");
        Timber.d(" make_payment - Other -  urn: " + urn);
        // Check company client number to identify special clients
        if (SystemParameterHelper.isClientExist(
                getResources().getString(R.string.client_number_258),
                getResources().getString(R.string.system_parameter_capital_client_number))
                // Check that customer is not of payment method 7
                && isCustomerPaymentMethod(7, urn)) {
            // Reached only when the client parameter matches and the customer's payment method is
            // 7; the same gate guards clear balance and cheque payment.
            customToast.toastYellow("Not available for client \nExample Dairy ", MakePayment.this,
                    MakePayment.this);
            Timber.d("make_payment - Other -  Not available for client Example Dairy ");
        } else {
            Timber.d(" make_payment - Other -  customers except specific client and payment method 7: ");
            MakeOtherPaymentFragment makeOtherPaymentFragment = new MakeOtherPaymentFragment();
            // set Fragment class Arguments from activity
            makeOtherPaymentFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.payment_detail, makeOtherPaymentFragment, "MakeOtherPaymentFragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     *  Call public method update_payment in MakeFullPaymentFragment.
     */
    public void update_payment(){
        Timber.d("update_payment");
        dataFragment.update_payment();
    }

    /**
     *  Clear the balance: print when the clear balance toggle is checked, otherwise confirm the payment.
     *
     * @param view View
     */
    public void clear_balance(View view){
        Timber.d("clear_balance");
        // Prevent accidental double click on confirm button
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Bundle bundle = getIntent().getExtras();
        String urn = bundle.getString("URN", "");
        Timber.d(" clear_balance - Full Cash -  urn: " + urn);
        // Check company client number to identify special clients
        if (SystemParameterHelper.isClientExist(
                getResources().getString(R.string.client_number_258),
                getResources().getString(R.string.system_parameter_capital_client_number))
                // Check that customer is not of payment method 7
                && isCustomerPaymentMethod(7, urn)) {
            customToast.toastYellow("Not available for client \nExample Dairy ", MakePayment.this,
                    MakePayment.this);
            Timber.d(" clear_balance - Full Cash -  Not available for client Example Dairy ");
        } else {
            Timber.d(" clear_balance - Full Cash -  customers except specific client and payment method 7: ");

            // The toggle is searched in the clicked button's parent, so the button and
            // R.id.clear_balance must share a parent view.
            View parentView = (View) view.getParent();
            ToggleButton clearBalanceToggleBtn = parentView.findViewById(R.id.clear_balance);
            boolean isChecked = clearBalanceToggleBtn.isChecked();
            if (isChecked) {
                // show the print fragment and reset the toggle
                print_fragment(view);
                // Unchecking after the print fragment opens means the next press confirms the
                // payment; printOption is not changed here, so this prints whatever option is
                // current, 0 (Payment) by default.
                clearBalanceToggleBtn.setChecked(false);
            } else {
                /*
                    Directly call the public method confirm_payment in the running fragment
                    MakeFullPaymentFragment
                 */
                dataFragment.confirm_payment(view);
            }
        }
    }

    /**
     *  Cheque payment through the view model, with cheque details when the system parameter is set.
     *
     * @param view  View
     */
    public void chequePayment(View view){
        Timber.d("\nchequePayment");
        // Prevent accidental double click on button
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // get information from intent
        Bundle bundle = getIntent().getExtras();
        String urn = bundle.getString("URN", "");
        // Check company client number to identify special clients
        if (SystemParameterHelper.isClientExist(
                getResources().getString(R.string.client_number_258),
                getResources().getString(R.string.system_parameter_capital_client_number))
                // Check that customer is not of payment method 7
                && isCustomerPaymentMethod(7, urn)){
            customToast.toastYellow("Not available for client \nExample Dairy ", MakePayment.this,
                    MakePayment.this);
            Timber.d("\nchequePaymentFull\nCheque -  Not available for client Example Dairy ");
        } else {
            // An empty or missing URN makes the cheque button do nothing, with no message.
            if (urn != null && !urn.isEmpty()) {
                boolean isCPRD = (SystemParameterHelper.systemParameterExist("PAYMENTS RECORD CHEQUE DETAILS",
                        "Yes", "No"));
                // Mode 2 is requested when the cheque-details parameter check passes, mode 1
                // otherwise.
                if (isCPRD) {
                    viewModel.getLatestDataForChequePaymentAmountDueMP(urn, 2);
                } else {
                    // Simple cheque payment
                    viewModel.getLatestDataForChequePaymentAmountDueMP(urn, 1);
                }
            }
        }
    }

    /**
     * Print a Request for Payment, using the output type stored in shared preferences
     * (Request for Payment by default).
     *
     * @param view the View
     */
    public void print_rfp(View view) {
        Timber.d("print_rfp");
        // Prevent accidental double click on button
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // The value is read, a default is stored if it is missing or empty, then read again, so a
        // first run prints a Request for Payment.
        String rfpOptionOutputType = null;
        // check if RFP options output type is already set via shared preference.
        try {
            rfpOptionOutputType =
                    SystemParameterHelper.getStoredReferenceValue("RFPOptionsOutputType", getApplicationContext());
        } catch (Exception e) {
            Timber.e("print_rfp-> get shared preference selected output type RFP Options, Exception:  %s",
                    e.getLocalizedMessage());
        }
        // Check if shared preference is set.
        if (rfpOptionOutputType == null || rfpOptionOutputType.isEmpty()) {
        // Add to shared preference default output type RFP Options (Request for Payment)
            try {
                SystemParameterHelper.addInformationToSharedPreferences("RFPOptionsOutputType",
                        "Request for Payment",
                        getApplicationContext());
            } catch (Exception e) {
                Timber.e("print_rfp-> set shared preference default output type RFP Options, Exception:  %s",
                        e.getLocalizedMessage());
            }
        }
        // check again if RFP options output type is set, check for default value.
        try {
            rfpOptionOutputType =
                    SystemParameterHelper.getStoredReferenceValue("RFPOptionsOutputType", getApplicationContext());
        } catch (Exception e) {
            Timber.e("print_rfp-> get shared preference selected output type again RFP Options, Exception:\n  %s",
                    e.getLocalizedMessage());
            // Cleared so a value from the first read is not used after the second read fails;
            // nothing is printed then.
            rfpOptionOutputType = null;
        }
        // A stored value other than the two names below still runs the async task but opens no
        // print fragment and leaves printOption unchanged.
        if (rfpOptionOutputType != null && !rfpOptionOutputType.isEmpty()) {
            // Prepare to execute select queries and get dates format
            runAsyncTaskSetWeekEndingFormatted();
            // If the RFP option is set to Request for Payment, print the RFP.
            if (rfpOptionOutputType.equalsIgnoreCase("Request for Payment")) {
                // printOption stays set until onFragmentInteraction completes a print and resets
                // it to 0.
                printOption = 1;
                print_fragment(view);
            } else if (rfpOptionOutputType.equalsIgnoreCase("Request for Payment Daily Breakdown")) {
                printOption = 2;
                print_fragment(view);
            }
        }
    }

    @Override
    public void onFragmentInteraction(BluetoothPrintFragment fragment, String requestFromActivityCode) {

        Timber.d("onFragmentInteraction %s", fragment.toString());
       // The selected printer name will be retrieved from the fragment
        print_device_name_bluetooth_activity = fragment.printer_device_name_from_fragment;
        Timber.d("onFragmentInteraction -> printer name: %s", print_device_name_bluetooth_activity);
        // set boolean value for isPrinterUsingCPCL, depending if the printer is using CPCL or not.
        try {
            // Reset first so a CPCL setting from an earlier printer does not carry over; only
            // Unitech or Honeywell names switch it on.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            if (BluetoothPrinterHelper.isUnitech(print_device_name_bluetooth_activity) ||
                    BluetoothPrinterHelper.isHoneywell(print_device_name_bluetooth_activity)) {
                BluetoothPrintActivity.setIsPrinterUsingCPCL(true);
            }
            Timber.d(" onFragmentInteraction -> set value using , \nisPrinterUsingCPCL: %s",
                    BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> set true value using Unitech , isPrinterUsingCPCL " +
                    "\nException: \n" +
                    e.getLocalizedMessage());
        }
        // Request code for the selected print type
        switch (printOption) {
            case 0 :
                // The switch always overwrites the incoming requestFromActivityCode, so the
                // caller's value is never passed on; any printOption outside 0 to 2 sends null.
                requestFromActivityCode = "Payment";
            break;
            case 1 :
                requestFromActivityCode = "Request for Payment";
                break;
            case 2:
                requestFromActivityCode = "Request for Payment Daily Breakdown";
            break;
            default:
                requestFromActivityCode = null;
                break;
        }
        // The parent receives the request code before the connection checks below, so it runs even
        // when nothing is printed.
        super.onFragmentInteraction (fragment, requestFromActivityCode);
        /*
            if mPrintService is not connected to a printer is null,
            if is not in state connected
         */
        if (fragment.mPrintService == null){
            // Both early returns leave printOption and the CPCL flag as set above; they are reset
            // only after a print has been sent further down.
            Timber.d("onFragmentInteraction -> mPrintService is null ");
            return;
        }
        // state 3 is connected
        if (fragment.mPrintService.getState() != 3){
            Timber.d("onFragmentInteraction -> mPrintService state is not 3 connected ");
            Timber.d("onFragmentInteraction -> print state is: %s", fragment.mPrintService.getState());
            Timber.d("onFragmentInteraction -> should be:%s", 3);
            return;
        }
        /*
            Print the Make Full Payment Detail Fragment
        */
        // Get Customer details
        Customer customer = dataFragment.getCustomer();
        if (printOption == 0) {
            Timber.d(" onFragmentInteraction print payment");
            printPayment(fragment, customer);
        } else if (printOption == 1) {
            Timber.d(" onFragmentInteraction print request for payment");
            printRequestForPayment(fragment, customer);
        } else if (printOption == 2) {
            Timber.d(" onFragmentInteraction print request for payment daily breakdown");
            printRequestForPaymentDailyBreakdown(fragment, customer);
        }
        // after print set default value,
        printOption = 0;
        // set default value after print payment or request for payment, isPrinterUsingCPCL.
        try {
            // The CPCL flag is set through a static method on BluetoothPrintActivity rather than
            // this instance, so it is put back to false for the next print.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d(" onFragmentInteraction -> set default value after print payment or request for payment, " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> set default value after print payment or request for payment, " +
                    "isPrinterUsingCPCL \nException: \n" +
                    e.getLocalizedMessage());
        }
        // Log the value after print
        try {
            Timber.d(" onFragmentInteraction -> get log, after print, payment or request for payment, " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, after print, payment or request for payment, " +
                    "isPrinterUsingCPCL \nException: \n" +
                    e.getLocalizedMessage());
        }
    }
}
