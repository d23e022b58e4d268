package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;

import android.app.ProgressDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import java.util.ArrayList;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.databinding.ActivityViewDeliveriesBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

import timber.log.Timber;

public class ViewDeliveries extends CalendarActivity implements
        ComponentCallbacks2, OnAlertDialogFragmentListener, RvOnItemClickListener {

    ActivityViewDeliveriesBinding binding;
    private ViewDeliveriesViewModel viewModel;

    // region Class variables

    int clickedViewPosition = -1;

    /**
     * The coordinates stay null until set. testTriggerHHTransaction treats null or empty as no
     * position and leaves the memo null.
     */
    private String latitude = null;
    private String longitude = null;

    // endregion Class variables

    //  region Methods

    private String getFormattedAdditionalWithLatitudeAndLongitude(String latitudeString,
                                                                  String longitudeString) {
        Timber.d("getFormattedAdditionalWithLatitudeAndLongitude");
        String formattedResult = null;
        // The result is null unless both strings are non-empty and numeric. Each is formatted with
        // 6 as the precision argument and the two are joined with a comma and no space.
        if ((latitudeString != null && !latitudeString.isEmpty()) &&
                (longitudeString != null && !longitudeString.isEmpty())) {
            try {
                String latitudeFormatted = null;
                String longitudeFormatted = null;
                // Non-numeric input leaves both formatted values null, so the method returns null
                // rather than throwing.
                if (NumberHelper.isStringNumeric(latitudeString) &&
                        NumberHelper.isStringNumeric(longitudeString)) {
                    latitudeFormatted = NumberHelper.formatNumberStringResult(false,
                            6, latitudeString);

                    longitudeFormatted = NumberHelper.formatNumberStringResult(false,
                            6, longitudeString);
                }

                if ((latitudeFormatted != null && !latitudeFormatted.isEmpty()) &&
                        (longitudeFormatted != null && !longitudeFormatted.isEmpty())) {
                    formattedResult = latitudeFormatted + "," + longitudeFormatted;
                }

            } catch (Exception e) {
                // Any exception from formatting is logged and turns into a null result.
                Timber.e("getFormattedAdditionalWithLatitudeAndLongitude-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
        return formattedResult;
    }

    private void showMaterialComponentCircularProgressIndicator() {
        try {
            // Any exception, such as the binding not yet being set, is logged and ignored, so the
            // caller never fails here.
            CircularProgressIndicator clRootViewDeliveriesProgressIndicatorVD =
                    binding.clRootViewDeliveriesMainLayout.cpiViewDeliveries;
            if (clRootViewDeliveriesProgressIndicatorVD != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");
                clRootViewDeliveriesProgressIndicatorVD.show();
            }
        } catch (Exception e) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator\n" +
                    "Exception:\n" + e.getLocalizedMessage());
        }
    }

    private void hideMaterialComponentCircularProgressIndicator() {
        try {
            CircularProgressIndicator clRootViewDeliveriesProgressIndicatorVD =
                    binding.clRootViewDeliveriesMainLayout.cpiViewDeliveries;
            if (clRootViewDeliveriesProgressIndicatorVD != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                clRootViewDeliveriesProgressIndicatorVD.hide();
            }
        } catch (Exception e) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator\n" +
                    "Exception:\n" + e.getLocalizedMessage());
        }
    }

    private void showProgressBarCircular() {
        Timber.d("showProgressBarCircular");
        try {
            // Both show and hide reapply the blue tint, so the colour holds whichever one runs
            // first.
            binding.clRootViewDeliveriesMainLayout.progressBarCircular.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(this, R.color.blue_background),
                            PorterDuff.Mode.SRC_IN);
            binding.clRootViewDeliveriesMainLayout.progressBarCircular.setVisibility(View.VISIBLE);
            Timber.d("showProgressBarCircular-> View.VISIBLE");
        } catch (Exception e) {
            Timber.e("showProgressBarCircular-> Exception:\n %s",
                    e.getLocalizedMessage());
        }
    }

    private void hideProgressBarCircular() {
        Timber.d("hideProgressBarCircular");
        try {
            binding.clRootViewDeliveriesMainLayout.progressBarCircular.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(this, R.color.blue_background),
                            PorterDuff.Mode.SRC_IN);
            binding.clRootViewDeliveriesMainLayout.progressBarCircular.setVisibility(View.GONE);
            Timber.d("hideProgressBarCircular-> View.GONE");
        } catch (Exception e) {
            Timber.e("hideProgressBarCircular-> Exception:\n %s",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Only one dialog is held at a time. setProgressDialog replaces it and the other helpers act
     * on whatever it last built.
     */
    private ProgressDialog progressDialogVD = null;

    CountDownTimer countDownTimerForTesting = null;

    /**
     * Note: to dismiss the dialog, invoke the dismiss() method, and theres is no need to do: dialog = null
     *
     * @param title      [String] -- progress dialog title, ignored if null or empty
     * @param message    [String] -- progress dialog message, ignored if null or empty
     * @param progress   [int] -- 0 for a spinner, 1 for a horizontal bar with a maximum of 100
     * @param cancelable [Boolean] -- whether the dialog can be cancelled
     */
    private void setProgressDialog(Context context, String title, String message, int progress, boolean cancelable) {
        Timber.d("->");
        // Nothing happens when the context is null or the activity is destroyed, so the previous
        // dialog, if any, is kept.
        if (context != null && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            try {
                // A showing dialog is dismissed before its reference is replaced, so no visible
                // window is left without a reference.
                if (progressDialogVD != null && progressDialogVD.isShowing()) {
                    progressDialogVD.dismiss();
                }

                if (progressDialogVD != null) {
                    progressDialogVD = null;
                }

                // The new dialog is only built here. It is not shown until showProgressDialog is
                // called.
                progressDialogVD = new ProgressDialog(context, R.style.MyProgressDialogOpenStyle);

                if (title != null && !title.isEmpty()) {
                    progressDialogVD.setTitle(title);
                }

                if (message != null && !message.isEmpty()) {
                    progressDialogVD.setMessage(message);
                }

                progressDialogVD.setIndeterminate(false);

                // Values other than 0 or 1 leave the progress style unset. Only style 1 gets a
                // maximum of 100.
                if (progress == 0) {
                    progressDialogVD.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                } else if (progress == 1) {
                    progressDialogVD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialogVD.setMax(100);
                }
                progressDialogVD.setCancelable(cancelable);
                Timber.d("-> activity is not destroyed, progress dialog was set ");

            } catch (Exception e) {
                Timber.e("-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
    }

    private void showProgressDialog() {
        Timber.d("->");
        // Show is skipped when the dialog was never built, is already showing, or the activity is
        // destroyed. Repeated calls are therefore harmless.
        if (progressDialogVD != null && !progressDialogVD.isShowing() && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            try {
                progressDialogVD.show();
                Timber.d("-> activity is not destroyed, progress dialog show ");
            } catch (Exception e) {
                Timber.e("-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
    }

    private void dismissProgressDialog() {
        Timber.d("->");
        if (progressDialogVD != null && progressDialogVD.isShowing() && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            try {
                progressDialogVD.dismiss();
                Timber.d("-> activity is not destroyed, progress dialog is dismiss ");
            } catch (Exception e) {
                Timber.e("-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
    }

    /**
     * Increments only while the dialog is showing. With the horizontal style and a maximum of 100,
     * four calls with 25 fill the bar.
     */
    private void incrementProgressDialog(int progress) {
        // Note progressDialogVD variable is set in setProgressDialog function
        if (progressDialogVD != null && progressDialogVD.isShowing() && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            try {
                progressDialogVD.incrementProgressBy(progress);
                Timber.d("-> activity is not destroyed, progress dialog is dismiss ");
            } catch (Exception e) {
                Timber.e("-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
    }

    /**
     * A null or empty message, or a dialog that is not showing, leaves the current message
     * unchanged.
     */
    private void setProgressDialogMessage(String message) {
        // Note progressDialogVD variable is set in setProgressDialog function
        if (progressDialogVD != null && progressDialogVD.isShowing() && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            if (message != null && !message.isEmpty()) {
                try {
                    progressDialogVD.setMessage(message);
                    Timber.d("-> activity is not destroyed, progress dialog is dismiss ");
                } catch (Exception e) {
                    Timber.e("-> Exception:\n %s",
                            e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Starts and/or cancels a test countdown timer that logs the elapsed seconds on every tick.
     *
     * @param totalSecondsToTick        The total time in seconds that timer will run.
     * @param countDownIntervalSeconds  The interval in seconds in which the onTick method is called.
     * @param startTimerBoolean         If true, the timer is created and started.
     * @param cancelTimerBoolean        If true, the timer in execution is cancelled.
     */
    private void countDownTimerTest(long totalSecondsToTick, long countDownIntervalSeconds,
                                    boolean startTimerBoolean, boolean cancelTimerBoolean) {
        Timber.d("->");
        try {
            if (startTimerBoolean) {
                // Seconds are converted to milliseconds. Start is handled before cancel, so
                // passing true for both starts a new timer and cancels it at once.
                countDownTimerForTesting = new CountDownTimer(
                        totalSecondsToTick * 1000,
                        countDownIntervalSeconds * 1000) {
                    // Elapsed seconds are the total minus the remaining time. A total of 60 with
                    // 45000 ms remaining gives (60000 - 45000) / 1000 = 15.
                    public void onTick(long millisUntilFinished) {
                        // Elapsed time since the timer started
                        long secondUntilFinished =
                                ((totalSecondsToTick * 1000) - millisUntilFinished) / 1000;
                        // Integer division truncates, so 90 elapsed seconds give 1 minute and 59
                        // give 0.
                        long minuteUntilFinished =
                                ((totalSecondsToTick * 1000) - millisUntilFinished) / 1000 / 60;

                        String stringSeconds = String.valueOf(secondUntilFinished);
                        String stringMinutes = String.valueOf(minuteUntilFinished);

                        Timber
                                .d("-> countDownTimerTest, \n" + stringSeconds + " seconds");
                    }


                    public void onFinish() {
                        // Callback fired when the time is up.
                        Timber.d("-> countDownTimerTest, Time's up!");
                    }
                }.start();
            }

            if (cancelTimerBoolean) {
                if (countDownTimerForTesting != null) {
                    countDownTimerForTesting.cancel();
                }
            }
        } catch (Exception e) {
            // On any exception the current timer, if one exists, is cancelled so it does not keep
            // ticking.
            if (countDownTimerForTesting != null) {
                countDownTimerForTesting.cancel();
            }

            Timber.e("-> Exception: \n%s",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Inserts a visual delivery indicator HHTransaction for the customer at the given position and,
     * if the insert succeeds, triggers the transaction and advances the maximum transaction id.
     *
     * @param position        The position selected in the item list.
     * @param screenLineList  The screen line list that holds the selected data.
     * @param hhtAdditional0  The additional value of the transaction.
     */
    private void testTriggerHHTransaction(int position, ArrayList<ScreenLine> screenLineList,
                                          String hhtAdditional0) {
        Timber.d("insertVisualDeliveryIndicatorTransaction");
        // An empty or null list, or an empty additional value, skips the whole insert without
        // logging anything beyond the entry line.
        if (screenLineList != null && !screenLineList.isEmpty() &&
                hhtAdditional0 != null && !hhtAdditional0.isEmpty()) {
            try {
                if (isItScreenArrayTypeOfAnyCustomer(position, screenLineList)) {
                    ScreenLine screenLine = ((screenLineList.get(position)));
                    if (screenLine != null) {
                        if (screenLine.getURN() != null && !screenLine.getURN().isEmpty()) {
                            String hhtPrimary1 = screenLine.getURN();
                            String hhtString3 = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
                            // it returns the biggest int value or null
                            Integer hhtTransactionIdNullableInt = HHTransaction.getMaxTranId();
                            requestLocationUpdates();
                            getLatestPositionByOneTimeObserver();
                            Timber.d("testTriggerHHTransaction-> latitude and longitude");
                            String hhtMemo5 = null;
                            // The memo stays null unless both coordinate fields are non-empty. The
                            // fields are read as they stand at this moment.
                            if (latitude != null && !latitude.isEmpty() &&
                                    longitude != null && !longitude.isEmpty()) {
                                hhtMemo5 = getFormattedAdditionalWithLatitudeAndLongitude(
                                        latitude,
                                        longitude);
                            }
                            long hhTransactionRawId;
                            if (viewModel.insertNewVisualDeliveryIndicatorTransactionVD(
                                    hhtTransactionIdNullableInt,
                                    hhtAdditional0,
                                    hhtPrimary1,
                                    hhtString3,
                                    hhtMemo5
                            )) {
                                // Id of the row inserted just above
                                hhTransactionRawId = viewModel.getLastHHTransactionROWIDVD();
                                // The trigger and the max-id advance run only when the insert
                                // reports success. A failed insert leaves the stored maximum
                                // transaction id as it was.
                                HHTransaction.triggeredTransactionNow(39,
                                        hhTransactionRawId);
                                // Next available HHTranID, update 1 used, continue
                                HHTransaction.setMaxTranId(hhtTransactionIdNullableInt + 1);
                            }
                            Timber.d("testTriggerHHTransaction-> position: %s", position);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("testTriggerHHTransaction-> Exception: %s",
                        e.getLocalizedMessage());
            }
        }
    }

    private void onMenuItemClickListenerTest2() {
        toastBlue(getString(R.string.message_change_successful));
    }

    private void onMenuItemClickListenerTest1() {
    }

    /**
     * @param viewFlipperChildIndex (The reference index for the instance is the initial index of
     *                              the ViewFlipper with the value 0)
     */
    private void setViewFlipperDisplay(int viewFlipperChildIndex) {
        Timber.d("\nsetViewFlipperDisplay");
        try {
            // getChildAt returns null for an index outside the children. An out-of-range index
            // therefore leaves the displayed child unchanged instead of throwing.
            View viewFlipperChild = binding.viewFlipper.getChildAt(viewFlipperChildIndex);
            if (viewFlipperChild != null) {
                binding.viewFlipper.setDisplayedChild(viewFlipperChildIndex);
            }
        } catch (Exception e) {
            Timber.e("\nsetViewFlipperDisplay\nException:\n \n%s",
                    e.getLocalizedMessage());
        }
    }

    private void setViewFlipperAnimation() {
        Timber.d("\nsetViewFlipperAnimation");
        try {
            // These animations apply to every later setDisplayedChild call, so this must run
            // before switching children for the slide to show.
            binding.viewFlipper.setInAnimation(this, R.anim.slide_in_right);
            binding.viewFlipper.setOutAnimation(this, R.anim.slide_out_left);
        } catch (Exception e) {
            Timber.e("\nsetViewFlipperAnimation\nException:\n \n%s",
                    e.getLocalizedMessage());
        }
    }

    // Remove a fragment dynamically from an activity
    // This method removes a fragment from the activity
    private void removeFragmentByTag(String fragmentTag) {
        if (fragmentTag != null && !fragmentTag.isEmpty()) {
            // Create an object of FragmentManager
            FragmentManager fragmentManager = getSupportFragmentManager();

            // In order to remove a fragment we have to identify it,
            // Check for the presence of the fragment in FragmentManager.
            Fragment dialogFragmentExist = fragmentManager.findFragmentByTag(fragmentTag);

            if (dialogFragmentExist != null) {
                // Get access to the fragmentManager through which commits can be done
                fragmentManager.beginTransaction().remove(dialogFragmentExist).commit();
                Timber.d("\nremoveFragment\nfragment " + fragmentTag + " removed");
            }

        }
    }

    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForDropListConfirm(
            String tagRootGroupFragment,
            String message) {
        // Initialize a new arrayList with the arguments of MultipurposeDialogFragment
        ArrayList<String> multipurposeDialogArrayListArguments = new ArrayList<>();

        // The rootTag entry is added only for a non-empty tag. The other entries always follow in
        // this order, each as "key:value". A null message becomes the text "message:null".
        if (tagRootGroupFragment != null && !(tagRootGroupFragment.isEmpty())) {
            multipurposeDialogArrayListArguments.add("rootTag:" + tagRootGroupFragment);
        }
        multipurposeDialogArrayListArguments.add("icon:warning");
        multipurposeDialogArrayListArguments.add("buttonCancel:Cancel");
        multipurposeDialogArrayListArguments.add("buttonOK:Confirm");
        multipurposeDialogArrayListArguments.add("title:Confirm Delivery Drop Lists");
        multipurposeDialogArrayListArguments.add("message:" + message);

        Timber.d("\nprovideMultipurposeDialogFragmentArrayListArgumentsForDropListConfirm\n" +
                "provided");
        return multipurposeDialogArrayListArguments;
    }

    private void multipurposeDialogFragmentInstanceForDropListConfirm(
            MultipurposeDialogFragmentViewModel viewModelClass,
            String tagRootGroupFragment,
            ArrayList<String> multipurposeDialogArrayListArguments,
            ArrayList<? extends Parcelable> multipurposeDialogArrayListUrnListVD) {  // Call a dialog fragment instance
        // Nothing is shown unless the view model, the tag and the arguments are all present. The
        // URN list may be null and is passed through.
        if (viewModelClass != null && tagRootGroupFragment != null && !tagRootGroupFragment.isEmpty() &&
                multipurposeDialogArrayListArguments != null && !multipurposeDialogArrayListArguments.isEmpty()) {
            // Remove the old dialog fragment with same tag
            removeFragmentByTag(tagRootGroupFragment);
            MultipurposeDialogFragment multipurposeDialogFragment = MultipurposeDialogFragment
                    .newInstance(viewModelClass,
                            multipurposeDialogArrayListArguments,
                            multipurposeDialogArrayListUrnListVD,
                            null,
                            null,
                            "");
            // Display the dialog fragment
            multipurposeDialogFragment.show(getSupportFragmentManager(), tagRootGroupFragment);
        }
    }

    // Cancel button of the drop list confirm dialog: reset the selection and notify the user
    private void handleCancelButtonFragmentTagDropListConfirmRule(String tagRootGroupFragment) {
        Timber.d("handleCancelButtonFragmentTagDropListConfirmRule");
        if (tagRootGroupFragment != null && !tagRootGroupFragment.isEmpty()) {
            // Remove the old dialog fragment with same tag
            removeFragmentByTag(tagRootGroupFragment);
            // Cancel clears the selected state and both drop-list slots, 1 and 2, before telling
            // the user.
            viewModel.setDropListButtonSelectedStateVD(false);
            viewModel.setDropListUrnAndCustomerNameVD("", 1);
            viewModel.setDropListUrnAndCustomerNameVD("", 2);
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    "Transaction cancelled",
                    5000,
                    "orange",
                    "black",
                    "medium",
                    this);
        }
    }

    // Confirm button of the drop list confirm dialog: open the drop lists for the selected accounts
    private void handleConfirmButtonFragmentTagDropListConfirmRule(String tagRootGroupFragment) {
        Timber.d("handleConfirmButtonFragmentTagDropListConfirmRule");
        if (tagRootGroupFragment != null && !tagRootGroupFragment.isEmpty()) {
            // Get the selected accounts
            String urn1 = viewModel.getFirstDropListUrnSelectedLiveData().getValue();

            String urn2 = viewModel.getSecondDropListUrnSelectedLiveData().getValue();
            // Remove the old dialog fragment with same tag
            removeFragmentByTag(tagRootGroupFragment);
            // Reset values for later use
            viewModel.setDropListButtonSelectedStateVD(false);
            viewModel.setDropListUrnAndCustomerNameVD("", 1);
            viewModel.setDropListUrnAndCustomerNameVD("", 2);
            // Drop lists open only when both selections are non-empty. Otherwise the dialog is
            // closed and the state reset with nothing opened.
            if (urn1 != null && !urn1.isEmpty() && urn2 != null && !urn2.isEmpty()) {
                // Set a TAG to identify which instance
                openNewDeliveryDropListsByIntent(urn1, urn2, clickedViewPosition, "ViewDeliveries");
            }
        }
    }

    /**
     * Both bounds are inclusive, so between(5, 1, 5) is true. When lower is greater than upper the
     * result is always false.
     */
    public static boolean between(int x, int lower, int upper) {
        return (x >= lower && x <= upper);
    }

    private void firstClickOnWKLYORD(ScreenLine screenLine, int intPosition) {
    }
}
