package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;

import timber.log.Timber;

public class MakePayment extends BluetoothPrintActivity implements
        BluetoothPrintFragment.OnFragmentInteractionListener,
        AsyncTaskReturnInterface,
        OnAlertDialogFragmentListener {

    /**
     * onPostExecute calls through this static field, so it must be set before any
     * MakePaymentAsyncTask finishes. Being static, it is shared by every instance of this screen.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;

    private void updateLastPaymentAmountWidget(Double paymentAmount){
        Timber.d("\nupdateLastPaymentAmountWidget");
        TextView textView = findViewById(R.id.tv_last_payment_amount);
        // The Double is joined with its default toString, so 12.5 shows as "12.5" and 10.0 as
        // "10.0", not as two-decimal money. A null amount shows "null".
        textView.setText(getString(R.string.payment_amt) + " " + paymentAmount);
    }

    private void updateLastPaymentDateWidget(String paymentDate){
        Timber.d("\nupdateLastPaymentDateWidget");
        TextView textView = findViewById(R.id.tv_last_payment_date);
        textView.setText(getString(R.string.last_payment_date, paymentDate));
    }

    private void updateTotalPaymentAmountWidget(Double amtPaid) {
        Timber.d("\nupdateTotalPaymentAmountWidget");
        TextView textView = findViewById(R.id.amtPaid);
        // String.valueOf gives the same unpadded form, so 7.0 is shown as "7.0".
        textView.setText(String.valueOf(amtPaid));
    }

    /**
     * The indicator may be absent from the current layout, so a null lookup is skipped. Any
     * failure is logged rather than thrown, so a progress widget cannot break the payment screen.
     */
    private void showMaterialComponentCircularProgressIndicatorMakePayment() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMakePayment);

            if (circularProgressIndicator != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicatorMakePayment");

                circularProgressIndicator.show();
            }
        } catch (Exception e) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicatorMakePayment"
                    + "\nException:\n" + e.getLocalizedMessage());
        }
    }

    private void hideMaterialComponentCircularProgressIndicatorMakePayment() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMakePayment);

            if (circularProgressIndicator != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicatorMakePayment");

                circularProgressIndicator.hide();
            }
        } catch (Exception e) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicatorMakePayment"
                    + "\nException:\n" + e.getLocalizedMessage());
        }
    }

    private void showMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMakePaymentPaysDaily);

            if (circularProgressIndicator != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily");

                circularProgressIndicator.show();
            }
        } catch (Exception e) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily"
                    + "\nException:\n" + e.getLocalizedMessage());
        }
    }

    private void hideMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMakePaymentPaysDaily);

            if (circularProgressIndicator != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily");

                circularProgressIndicator.hide();
            }
        } catch (Exception e) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily"
                    + "\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The cheque payment takes two dialog rounds. "inputChequePaymentDialog" validates the typed
     * amount and opens a confirm dialog, and "confirmChequePaymentDialog" then records the
     * payment.
     */
    @Override
    public void sendInput(String textFromFragment, String actionMethodName, String buttonName, Date fromDate, Date toDate,
                          ArrayList<ScreenLine> fromDialogSavedLinesList) {
        Timber.d("\nsendInput\n" + buttonName + " button\naction method name: " + actionMethodName);

        // Switching on a String throws NullPointerException for null, so buttonName and
        // actionMethodName must never be null.
        switch (buttonName) {
            case "OK":
                Timber.d("\nsendInput\nOK button");

                switch (actionMethodName) {
                    case "testOkFragment":
                        Timber.d("\nsendInput\nOK button\naction method name:");


                        break;
                    default:
                        Timber.d("\nsendInput\nOK button\ndefault");

                        break;
                }

                break;
            case "Delete":
                Timber.d("\nsendInput\nDelete button");

                switch (actionMethodName) {
                    case "testDeleteDialog":
                        Timber.d("\nsendInput\nDelete button\naction method name:");


                        break;
                    default:
                        Timber.d("\nsendInput\nDelete button\ndefault");

                        break;
                }

                break;
            case "Confirm":
                Timber.d("\nsendInput\nConfirm button");

                switch (actionMethodName) {
                    case "testConfirmDialog":
                        Timber.d("\nsendInput\nConfirm button\naction method name:");


                        break;
                    case "inputChequePaymentDialog":
                        Timber.d("\nsendInput\nConfirm button\naction method name: inputChequePaymentDialog");

                        // Empty input, non-numeric input and negative amounts all end in the same
                        // wrong-amount toast. No payment is recorded in any of these cases.
                        if (textFromFragment != null && !textFromFragment.isEmpty()) {

                            if (NumberHelper.isStringNumeric(textFromFragment)) {
                                // The same formatted string is parsed for the stored amount and
                                // shown in the confirm message. This keeps what the user approves
                                // matching what is saved.
                                String formattedString = NumberHelper.formatNumberStringResult(false, 2, textFromFragment);

                                Timber.d("\nsendInput\nConfirm button\naction method name: inputChequePaymentDialog\nformatted input string: " + formattedString);

                                Double finalOut = NumberHelper.stringToDouble(formattedString);

                                if (!NumberHelper.isDoubleInputNegative(finalOut)) {
                                    Timber.d("\nsendInput\nConfirm button\naction method name: inputChequePaymentDialog\nformatted input string: " + formattedString + "\nis Double type with positive number");

//                                    formatted input and data
                                    if (fromDialogSavedLinesList != null && !fromDialogSavedLinesList.isEmpty()) {

                                        ScreenLine screenLine = new ScreenLine();

                                        screenLine.setA_dbl_value(finalOut);
                                        // This mutates the caller's list. The amount line is the
                                        // last element when the list reaches
                                        // manageInsertedPayment.
                                        fromDialogSavedLinesList.add(screenLine);

                                        // The action name passed here must match the
                                        // "confirmChequePaymentDialog" case below, or the confirm
                                        // press falls through to the default branch and nothing is
                                        // saved.
                                        multipurposeDialogFragment(
                                                getString(R.string.confirm_payment, formattedString, getResources().getString(R.string.cheque)),
                                                getResources().getString(R.string.is_this_correct),
                                                "confirmChequePaymentDialog",
                                                null,
                                                null,
                                                6,
                                                fromDialogSavedLinesList,
                                                null
                                        );

                                    } else {
                                        toastYellow(getString(R.string.message_wrong_data));
                                    }
                                } else {
                                    toastYellow(getString(R.string.message_wrong_amount));
                                }
                            } else {
                                toastYellow(getString(R.string.message_wrong_amount));
                            }
                        } else {
                            toastYellow(getString(R.string.message_wrong_amount));
                        }
                        break;
                    case "confirmChequePaymentDialog":
                        Timber.d("\nsendInput\nConfirm button\naction method name: confirmChequePaymentDialog");

                        // A confirm that arrives without lines is ignored silently, with no toast.
                        if (fromDialogSavedLinesList != null && !fromDialogSavedLinesList.isEmpty()) {
                            manageInsertedPayment(fromDialogSavedLinesList);
                        }

                        break;
                    default:
                        Timber.d("\nsendInput\nConfirm button\ndefault");

                        break;
                }

                break;
            case "Cancel":
                Timber.d("\nsendInput\nCancel button");

                switch (actionMethodName) {
                    case "testCancelDialog":
                        Timber.d("\nsendInput\nCancel button\naction method name:");


                        break;
                    default:
                        Timber.d("\nsendInput\nCancel button\ndefault");

                        break;
                }

                // The cancelled toast is shown for every Cancel press, whatever the action name.
                toastYellow(getString(R.string.message_transaction_canceled));

                break;
            default:
                Timber.d("\nsendInput\ndefault");

                break;
        }
    }

    /**
     * The three toast helpers differ only in background drawable and icon. Red and yellow share
     * the error icon, and blue uses the check icon.
     */
    private void toastRed(String msg) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View customToastLayout = layoutInflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView textView = customToastLayout.findViewById(R.id.tv_toast_text);
        textView.setText(msg);
        customToastLayout.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_red);
        customToastLayout.findViewById(R.id.iv_toast_image)
                .setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast customToast = new Toast(getBaseContext());
        customToast.setView(customToastLayout);
        customToast.setDuration(Toast.LENGTH_LONG);
        customToast.show();
    }

    private void toastYellow(String msg) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View customToastLayout = layoutInflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView textView = customToastLayout.findViewById(R.id.tv_toast_text);
        textView.setText(msg);
        customToastLayout.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_yellow);
        customToastLayout.findViewById(R.id.iv_toast_image)
                .setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast customToast = new Toast(getBaseContext());
        customToast.setView(customToastLayout);
        customToast.setDuration(Toast.LENGTH_LONG);
        customToast.show();
    }

    private void toastBlue(String msg) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View customToastLayout = layoutInflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView textView = customToastLayout.findViewById(R.id.tv_toast_text);
        textView.setText(msg);
        customToastLayout.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_blue);
        customToastLayout.findViewById(R.id.iv_toast_image)
                .setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        Toast customToast = new Toast(getBaseContext());
        customToast.setView(customToastLayout);
        customToast.setDuration(Toast.LENGTH_LONG);
        customToast.show();
    }

    private void updateLastSavingsDueWidget(Double savingsDue) {
    }

    /**
     * The class is static so the task holds no implicit reference to the enclosing activity. The
     * context is reached only through the WeakReference.
     */
    static class MakePaymentAsyncTask extends AsyncTask<String, Integer, String> {

        private final ProgressDialog mProgressDialog;
        private final WeakReference<Context> m_context;

        MakePaymentAsyncTask(Context context) {
            this.m_context = new WeakReference<>(context);

            // theme id 2 is the framework's holo dark dialog theme
            mProgressDialog = new ProgressDialog(context, 2);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // get() is dereferenced directly, so the task must be executed while the context is
            // still alive.
            mProgressDialog.setTitle(m_context.get().getString(R.string.in_progress));
            mProgressDialog.setMessage(m_context.get().getString(R.string.getting_data));
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be dismissed by the user. It stays up until onPostExecute closes
            // it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";

            // params must hold at least one element, or params[0] throws. An unknown key returns
            // "", which is still passed to onTaskCompleted.
            switch (params[0]) {

                case "setWeekEndingFormatted":

                    // This runs on the background thread, so setWeekEndingFormatted must not touch
                    // views.
                    setWeekEndingFormatted();
                    // These "...Done" strings form the contract with onTaskCompleted. Renaming one
                    // here requires changing the listener's matching.
                    result = "setWeekEndingFormattedDone";

                    break;
                case "setSortedListOfProducts":

                    result = "setSortedListOfProductsDone";

                    break;
                default:

                    break;
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread, so the listener may update views. It is
            // notified before the dialog is dismissed.
            mAsyncTaskReturnInterface.onTaskCompleted(result);

            // The isShowing guard avoids dismissing a dialog that is no longer on screen.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
}
