package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import java.util.ArrayList;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequeDetailsPayment;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequePaymentAmountDue;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ViewData;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

import timber.log.Timber;

/**
 * Payment screen that drives the cheque payment flow through dialogs and LiveData observers. The
 * simple flow shows one amount dialog. The detailed flow goes from an input dialog to a confirm
 * dialog, then saves the payment, refreshes the amount widgets and calls manageCallBackupMP.
 */
public class MakePayment extends BluetoothPrintActivity implements BluetoothPrintFragment.OnFragmentInteractionListener, AsyncTaskReturnInterface, OnAlertDialogFragmentListener {
    private MakePaymentViewModel viewModel;
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;

    /**
     * Shows an AlertDialogFragment whose buttons and input mode depend on actionType (1 to 6).
     * Nothing is shown if title, message or rootTag is null. Nothing is shown if actionType is
     * unknown, or if it is 3 or 4 and inputPurpose is null. rootTag becomes the dialog's tag, so
     * later lookups by tag find this dialog.
     */
    private void multipurposeDialogFragment(String title, String message, String rootTag, String message1, ArrayList<String> inputPurpose, int actionType, ArrayList<ScreenLine> screenLine, String defaultValue) {
        Timber.d("\n" + "multipurposeDialogFragment");
        if (title != null && message != null && rootTag != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            DialogFragment newFragment = null;

            // The hidden ScreenLine list is passed in every case, so the result handler gets back
            // the values (such as urn and amount) that the dialog does not display.
            switch (actionType) {
                case 1:
                    // Action type 1
                    // buttons: OK, Cancel
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 1" + "\n" + " buttons: OK, Cancel" + "\n" + "warning" + "\n" + "hidden values in array list screen line");

                    newFragment = AlertDialogFragment.newInstance(null, title, message, message1, "OK", null,
                            "Cancel", "warning", rootTag, null, null,
                            null, null, null, -1, screenLine);

                    break;

                case 2:
                    // Action type 2
                    // buttons: OK, Show Customers, Cancel
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 2" + "\n" + " buttons: OK, Show Customers, Cancel" + "\n" + "warning" + "\n" + "hidden values in array list screen line");

                    newFragment = AlertDialogFragment.newInstance(null, title, message, message1, "OK", "Show Customers",
                            "Cancel", "warning", rootTag, null, null,
                            null, null, null, -1, screenLine);

                    break;

                case 3:
                    // Action type 3
                    // buttons: OK, Cancel
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 3" + "\n" + " buttons: OK, Cancel" + "\n" + "warning" + "\n" + "singleChoiceItems" + "\n" + "hidden values in array list screen line" + "\n" + "extra array list with strings");

                    // Single-choice dialogs need the list of choices, so without inputPurpose
                    // newFragment stays null and no dialog appears.
                    if (inputPurpose != null) {
                        newFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message, message1, "OK", null,
                                "Cancel", "warning", rootTag, inputPurpose, null,
                                null, null, null, -1, screenLine);
                    }

                    break;

                case 4:
                    // Action type 4
                    // buttons: OK
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 4" + "\n" + " buttons: OK" + "\n" + "info" + "\n" + "singleChoiceItems" + "\n" + "hidden values in array list screen line" + "\n" + "extra array list with strings");

                    if (inputPurpose != null) {
                        newFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message, message1, "OK", null,
                                null, "info", rootTag, inputPurpose, null,
                                null, null, null, -1, screenLine);
                    }

                    break;

                case 5:
                    // Action type 5
                    // buttons: Confirm and Cancel
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 5" + "\n" + " buttons: Confirm and Cancel" + "\n" + "info" + "\n" + "double" + "\n" + "hidden values in array list screen line" + "\n" + "extra array list with strings");

                    // The "double" input mode is the only one that receives defaultValue, which
                    // prefills the amount field. The simple cheque flow uses this type.
                    newFragment = AlertDialogFragment.newInstance("double", title, message, message1, "Confirm", null,
                            "Cancel", "warning", rootTag, null, null,
                            defaultValue, null, null, -1, screenLine);

                    break;

                case 6:
                    // Action type 6
                    // buttons: Confirm, Cancel
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 6" + "\n" + " buttons: Confirm, Cancel" + "\n" + "warning" + "\n" + "hidden values in array list screen line");

                    newFragment = AlertDialogFragment.newInstance(null, title, message, message1, "Confirm", null,
                            "Cancel", "warning", rootTag, null, null,
                            null, null, null, -1, screenLine);

                    break;

                // newFragment stays null here, so the show step below is skipped.
                default:
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type default");
            }

            Fragment fragment1 = getSupportFragmentManager().findFragmentByTag(rootTag);
            if (fragment1 != null) fragmentTransaction.remove(fragment1);
            fragmentTransaction.addToBackStack(null);
            if (newFragment != null) {
                newFragment.show(fragmentManager, rootTag);
            }
        }
    }

    /**
     * Builds the "key:value" argument list that MultipurposeDialogFragment reads for the
     * four-field cheque dialog. The numbered expectedInputN keys group the settings of each field.
     * rootTag is added only when the tag is non-empty; the cancel observer needs it to find and
     * remove this dialog.
     */
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialog(String multipurposeDialogFragmentChequeInput, String defaultAmount) {
        ArrayList<String> stringArrayList = new ArrayList<>();

        if (multipurposeDialogFragmentChequeInput != null && !multipurposeDialogFragmentChequeInput.isEmpty()) {
            stringArrayList.add("rootTag:" + multipurposeDialogFragmentChequeInput);
        }

        stringArrayList.add("icon:info");
        stringArrayList.add("buttonCancel:Cancel");
        stringArrayList.add("buttonOK:Confirm");

        String title = "Cheque Payment Details";
        stringArrayList.add("title:" + title);

        String message = "Please enter the following details for cheque payment:";
        stringArrayList.add("message:" + message);

        // Payment Amount
        stringArrayList.add("expectedInput1Type:decimalpositive");

        // The amount field is prefilled only when a default is given. Otherwise the user starts
        // with an empty field.
        if (defaultAmount != null && !defaultAmount.isEmpty()) {
            stringArrayList.add("expectedInput1InputData:" + defaultAmount);
        }

        stringArrayList.add("expectedInput1Title:Payment Amount *");
        stringArrayList.add("expectedInput1Error:Please enter a valid payment amount");
        stringArrayList.add("expectedInput1Message:Enter the amount in \u00a3.");
        stringArrayList.add("expectedInput1MinLength:0");
        // Each MaxLength caps the characters typed: 11 for the amount, 10 for cheque and account
        // numbers, 6 for the sort code. MinLength 0 leaves the length check off at the lower end.
        stringArrayList.add("expectedInput1MaxLength:11");

        // Cheque Number
        stringArrayList.add("expectedInput2Type:integerpositive");
        stringArrayList.add("expectedInput2Title:Cheque Number *");
        stringArrayList.add("expectedInput2Error:Please enter a valid cheque number (10 digits).");
        stringArrayList.add("expectedInput2Message:Enter the cheque number (10 digits).");
        stringArrayList.add("expectedInput2MinLength:0");
        stringArrayList.add("expectedInput2MaxLength:10");

        // Sort Code
        stringArrayList.add("expectedInput3Type:integerpositive");
        stringArrayList.add("expectedInput3Title:Sort Code *");
        stringArrayList.add("expectedInput3Error:Please enter a valid sort code (6 digits).");
        stringArrayList.add("expectedInput3Message:Enter the sort code (6 digits).");
        stringArrayList.add("expectedInput3MinLength:0");
        stringArrayList.add("expectedInput3MaxLength:6");

        // Account Number
        stringArrayList.add("expectedInput4Type:integerpositive");
        stringArrayList.add("expectedInput4Title:Account Number *");
        stringArrayList.add("expectedInput4Error:Please enter a valid account number (10 digits).");
        stringArrayList.add("expectedInput4Message:Enter the account number (10 digits).");
        stringArrayList.add("expectedInput4MinLength:0");
        stringArrayList.add("expectedInput4MaxLength:10");

        Timber.d("\n" + "provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialog" + "\n" + "provided");
        return stringArrayList;
    }

    /**
     * Shows the cheque details dialog only when every argument is present and non-empty; otherwise
     * this call does nothing. Any fragment that already holds the same tag is removed first, so
     * the tag keeps naming a single dialog.
     */
    private void multipurposeDialogFragmentInstanceForChequeDetails(MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel, String multipurposeDialogFragmentChequeInput, ArrayList<String> stringArrayList, String urn) {
        if (multipurposeDialogFragmentViewModel != null && multipurposeDialogFragmentChequeInput != null && !multipurposeDialogFragmentChequeInput.isEmpty() && stringArrayList != null && !stringArrayList.isEmpty() && urn != null && !urn.isEmpty()) {
            removeFragmentByTag(multipurposeDialogFragmentChequeInput);

            MultipurposeDialogFragment multipurposeDialogFragment = MultipurposeDialogFragment.newInstance(multipurposeDialogFragmentViewModel, stringArrayList, null, null, null, urn);
            multipurposeDialogFragment.show(getSupportFragmentManager(), multipurposeDialogFragmentChequeInput);
        }
    }

    /**
     * Builds the argument list for the confirm dialog. The message is the payment_amt text, then
     * the formatted amount, then a line break and the is_this_correct text.
     */
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialogConfirm(String multipurposeDialogFragmentChequeInputConfirm, String paymentAmount) {
        ArrayList<String> stringArrayList = new ArrayList<>();

        if (multipurposeDialogFragmentChequeInputConfirm != null && !multipurposeDialogFragmentChequeInputConfirm.isEmpty()) {
            stringArrayList.add("rootTag:" + multipurposeDialogFragmentChequeInputConfirm);
        }

        stringArrayList.add("icon:warning");
        stringArrayList.add("buttonCancel:Cancel");
        stringArrayList.add("buttonOK:Confirm");

        String title = "Payment type: Cheque";
        stringArrayList.add("title:" + title);

        String messagePart1 = getResources().getString(R.string.payment_amt);
        String messagePart3 = getResources().getString(R.string.is_this_correct);
        String message = messagePart1 + paymentAmount + "\n" + messagePart3;
        stringArrayList.add("message:" + message);

        Timber.d("\n" + "provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialogConfirm" + "\n" + "provided");
        return stringArrayList;
    }

    /**
     * Same guard and tag handling as the details dialog. In addition, payloadArrayList (the
     * entered ChequeDetailsPayment) is attached so that the confirm result carries the cheque data
     * back.
     */
    private void multipurposeDialogFragmentInstanceForChequeDetailsConfirm(MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel, String multipurposeDialogFragmentChequeInputConfirm, ArrayList<String> stringArrayList, ArrayList<? extends Parcelable> payloadArrayList, String urn) {
        if (multipurposeDialogFragmentViewModel != null && multipurposeDialogFragmentChequeInputConfirm != null && !multipurposeDialogFragmentChequeInputConfirm.isEmpty() && stringArrayList != null && !stringArrayList.isEmpty() && urn != null && !urn.isEmpty()) {
            removeFragmentByTag(multipurposeDialogFragmentChequeInputConfirm);
            MultipurposeDialogFragment multipurposeDialogFragment = MultipurposeDialogFragment.newInstance(multipurposeDialogFragmentViewModel, stringArrayList, payloadArrayList, null, null, urn);
            multipurposeDialogFragment.show(getSupportFragmentManager(), multipurposeDialogFragmentChequeInputConfirm);
        }
    }

    /**
     * A null or empty tag is ignored. commit() only schedules the removal, so the fragment can
     * still be found by tag until the transaction runs.
     */
    private void removeFragmentByTag(String fragmentTag) {
        if (fragmentTag == null || fragmentTag.isEmpty()) {
            return;
        }

        // Remove the DialogFragment by finding it using the tag
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        Timber.d("\n" + "removeFragment" + "\n" + "fragment ");

        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit();

            Timber.d("\n" + "removeFragment" + "\n" + "fragment " + fragmentTag + " removed");
        }

        Timber.d("\n" + "removeFragment" + "\n" + "fragment " + fragmentTag + " removed");
    }

    /**
     * Handles the result of the cheque details dialog. A non-empty error message means the input
     * failed validation. In that case only a red snackbar is requested and the dialog stays open
     * for correction.
     */
    private void chequeDetailInputStateByObserver() {
        final Context context = this;
        multipurposeDialogFragmentViewModel.getChequeDetailsPayment().observe(this, new Observer<ChequeDetailsPayment>() {
            @Override
            public void onChanged(ChequeDetailsPayment updatedChequeDetailsPayment) {
                if (!updatedChequeDetailsPayment.getErrorMessage().isEmpty()) {
                    String errorMessage = updatedChequeDetailsPayment.getErrorMessage();
                    String fragmentTag = updatedChequeDetailsPayment.getFragmentTag();
                    String urn = updatedChequeDetailsPayment.getUrn();

                    multipurposeDialogFragmentViewModel.setSnackBarRed(errorMessage);
                } else {
                    Double paymentAmount = updatedChequeDetailsPayment.getPaymentAmount();
                    String urn = updatedChequeDetailsPayment.getUrn();
                    String fragmentTag = updatedChequeDetailsPayment.getFragmentTag();

                    // The input dialog is closed before the confirm dialog opens, so only one
                    // cheque dialog is on screen.
                    removeFragmentByTag(fragmentTag);

                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            "Success! All required fields filled.", 5000, "blue", "black",
                            "medium", context);

                    // The payload is re-tagged to the confirm dialog's tag, because the confirm
                    // observer closes whichever dialog this tag names.
                    updatedChequeDetailsPayment.setFragmentTag("multipurposeDialogFragmentChequeInputConfirm");

                    // The formatted string is used only in the confirm message; the payload sent
                    // on keeps the Double amount.
                    String paymentAmountString = BigDecimalExt.INSTANCE.formatNumber(paymentAmount, 2, false);
                    ArrayList<ChequeDetailsPayment> chequeDetailsPaymentArrayList = new ArrayList<>();
                    chequeDetailsPaymentArrayList.add(updatedChequeDetailsPayment);

                    multipurposeDialogFragmentInstanceForChequeDetailsConfirm(multipurposeDialogFragmentViewModel, "multipurposeDialogFragmentChequeInputConfirm", provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialogConfirm("multipurposeDialogFragmentChequeInputConfirm", paymentAmountString), chequeDetailsPaymentArrayList, urn);
                }
            }
        });
    }

    /**
     * Handles the confirm dialog's result. The dialog named by the payload's tag is closed in both
     * branches.
     */
    private void chequeDetailInputConfirmStateByObserver() {
        final Context context = this;
        multipurposeDialogFragmentViewModel.getChequeDetailsPaymentConfirm().observe(this, new Observer<ChequeDetailsPayment>() {
            @Override
            public void onChanged(ChequeDetailsPayment chequeDetailsPaymentConfirm) {
                String errorMessage = chequeDetailsPaymentConfirm.getErrorMessage();
                String fragmentTag = chequeDetailsPaymentConfirm.getFragmentTag();

                if (!errorMessage.isEmpty()) {
                    removeFragmentByTag(fragmentTag);

                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            errorMessage, 5000, "red", "white",
                            "medium", context);
                } else {
                    // The payment is handed to the view model before the dialog is closed. The
                    // save result arrives through getManageChequeDetailsPayment.
                    viewModel.manageChequeDetailsPaymentMP(chequeDetailsPaymentConfirm);

                    removeFragmentByTag(fragmentTag);

                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            "User-confirmed payment details.", 5000, "blue", "black",
                            "medium", context);
                }
            }
        });
    }

    /**
     * Reacts to the outcome of saving the cheque payment. Here, unlike the other observers, a null
     * error message counts as success.
     */
    private void manageChequeDetailsPaymentStateByObserver() {
        final Context context = this;
        viewModel.getManageChequeDetailsPayment().observe(this, new Observer<ChequeDetailsPayment>() {
            @Override
            public void onChanged(ChequeDetailsPayment updatedChequePaymentAmountDue) {
                if (updatedChequePaymentAmountDue.getErrorMessage() != null && !updatedChequePaymentAmountDue.getErrorMessage().isEmpty()) {
                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            updatedChequePaymentAmountDue.getErrorMessage(), 5000, "red", "white",
                            "medium", context);

                    Timber.d("\n" + "manageChequeDetailsPaymentStateByObserver" + "\n" + "onChanged" + "\n" + "fail");
                } else {
                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            updatedChequePaymentAmountDue.getSuccessMessage(), 5000, "blue", "black",
                            "medium", context);

                    String urn = updatedChequePaymentAmountDue.getUrn();

                    // Refreshes the amount widgets for the paid customer. manageCallBackupMP is
                    // called with type 1 after that.
                    updateViewWidgetsAfterPaymentStateByObserver(urn);

                    Timber.d("\n" + "manageChequeDetailsPaymentStateByObserver" + "\n" + "onChanged" + "\n" + "processed successfully" + "\n" + "update_payment()");

                    viewModel.manageCallBackupMP((Activity) context, 1);

                    Timber.d("\n" + "manageChequeDetailsPaymentStateByObserver" + "\n" + "onChanged" + "\n" + "processed successfully" + "\n" + "callBackup()");
                }
            }
        });
    }

    /**
     * Opens the cheque dialog that chequeInputType selects. A null value or a type of -1 opens
     * nothing. Type 1 opens the simple amount dialog and type 2 the detailed four-field dialog.
     * Any other type is ignored.
     */
    private void manageOpenChequePaymentDialogByObserver() {
        viewModel.getCustomerAmountDueByUrnForChequePayment().observe(this, new Observer<ChequePaymentAmountDue>() {
            @Override
            public void onChanged(ChequePaymentAmountDue updatedCustomerAmountDueByUrnForChequePayment) {
                if (updatedCustomerAmountDueByUrnForChequePayment == null) {
                    Timber.d("\n" + "manageOpenChequePaymentDialogByObserver" + "\n" + "onChanged" + "\n" + "tmpCustomerAmountDueByUrnForChequePayment is NULL");
                } else if (updatedCustomerAmountDueByUrnForChequePayment.getChequeInputType() == -1) {
                    Timber.d("\n" + "manageOpenChequePaymentDialogByObserver" + "\n" + "onChanged" + "\n" + "tmpCustomerAmountDueByUrnForChequePayment.getChequeInputType() is -1");
                } else {
                    String urn = updatedCustomerAmountDueByUrnForChequePayment.getCustomerUrn();
                    Double amountDue = updatedCustomerAmountDueByUrnForChequePayment.getAmountDue();
                    int chequeInputType = updatedCustomerAmountDueByUrnForChequePayment.getChequeInputType();

                    switch (chequeInputType) {
                        case 1:
                            // urn and amount ride along in a hidden ScreenLine of type 1, with the
                            // amount in text_2. The dialog result needs them to know which
                            // customer and sum it refers to.
                            ArrayList<ScreenLine> screenLineArrayList = new ArrayList<>();

                            ScreenLine screenLine = new ScreenLine();
                            screenLine.setUrn(urn);
                            screenLine.setType(1);
                            screenLine.setText_2(String.valueOf(amountDue));

                            screenLineArrayList.add(screenLine);

                            // Action type 5 gives the Confirm/Cancel dialog with a decimal field,
                            // prefilled with the amount due.
                            multipurposeDialogFragment("Payment type: Cheque", getResources().getString(R.string.payment_memo), "inputChequePaymentDialog", getResources().getString(R.string.payment_memo) + "  \u00a3 ", null, 5, screenLineArrayList, String.valueOf(amountDue));

                            Timber.d("\n" + "manageOpenChequePaymentDialogByObserver" + "\n" + "onChanged" + "\n" + "urn: " + urn + "\n" + "amountDue: " + amountDue + "\n" + "default cheque dialog open");
                            break;

                        case 2:
                            multipurposeDialogFragmentInstanceForChequeDetails(multipurposeDialogFragmentViewModel, "multipurposeDialogFragmentChequeInput", provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialog("multipurposeDialogFragmentChequeInput", String.valueOf(amountDue)), urn);

                            Timber.d("\n" + "manageOpenChequePaymentDialogByObserver" + "\n" + "onChanged" + "\n" + "urn: " + urn + "\n" + "amountDue: " + amountDue + "\n" + "detailed cheque dialog open");
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Closes whichever multipurpose dialog the view model currently names as its root tag. Only a
     * true value acts. With no root tag, nothing is removed and no snackbar is shown.
     */
    private void onCancelButtonClickedMultipurposeDialogFragmentObserver() {
        final Context context = this;
        multipurposeDialogFragmentViewModel.isCancelButtonClicked().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cancelButtonClicked) {
                if (cancelButtonClicked) {
                    Timber.d("\n" + "onCancelButtonClickedMultipurposeDialogFragmentObserver" + "\n" + "clicked");

                    String rootTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();
                    if (rootTag == null || rootTag.isEmpty()) {
                        return;
                    } else {
                        removeFragmentByTag(rootTag);

                        SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                                "Transaction cancelled", 5000, "orange", "black",
                                "medium", context);
                    }
                }
            }
        });
    }

    /**
     * The observer is attached before the fetch is requested. LiveData also passes any value it
     * already holds to a new observer.
     */
    private void updateViewWidgetsAfterPaymentStateByObserver(String urn) {
        viewModel.getViewData().observe(this, new Observer<ViewData>() {
            @Override
            public void onChanged(ViewData updatedViewData) {
                Timber.d("\n" + "updateViewWidgetsAfterPaymentStateByObserver" + "\n" + "onChanged");

                updateViewWidgetsAfterPayment(updatedViewData);
            }
        });

        viewModel.getLatestDataForViewWidgetsAfterPaymentMP(urn);
    }

    /**
     * Refreshes every payment-related widget from one ViewData, then confirms with a snackbar.
     */
    private void updateViewWidgetsAfterPayment(ViewData updatedViewData) {
        Timber.d("\n" + "updateViewWidgetsAfterPayment");

        String urn = updatedViewData.getCustomerUrn();
        String lastPaymentDate = updatedViewData.getLastPaymentDate();
        Double amountDue = updatedViewData.getAmountDue();
        Double savingsDue = updatedViewData.getSavingsDue();
        Double lastPaymentAmount = updatedViewData.getLastPaymentAmount();
        Double totalPaymentAmount = updatedViewData.getTotalPaymentAmount();

        updateAmountDueWidget(amountDue);
        updateLastPaymentAmountWidget(lastPaymentAmount);
        updateTotalPaymentAmountWidget(totalPaymentAmount);
        updateLastPaymentDateWidget(lastPaymentDate);
        updateLastSavingsDueWidget(savingsDue);

        SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                "View updated successfully", 5000, "blue", "black",
                "medium", this);
    }

    private void updateAmountDueWidget(Double amountDue) {
        Timber.d("\n" + "updateAmountDueWidget");

        TextView tv = findViewById(R.id.amtDue);
        // String.valueOf prints the Double as Java renders it, so 12.5 shows as "12.5", not
        // "12.50".
        tv.setText(getString(R.string.amount_due_amt, String.valueOf(amountDue)));
    }

}
