package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;
import android.accounts.AccountManager;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.Screens.ViewDeliveryNote;
import net.melreno.paragonandroid.Screens.ViewSemiRetailItems;
import net.melreno.paragonandroid.databinding.ActivityViewDeliveriesBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.DeliveryDropLists;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity.ProductGroupActivity;
import net.melreno.paragonandroid.view_customer_holiday_ntfn.view.ui.ViewCustomerHolidayNTFN;

import timber.log.Timber;

/**
 * A deliveries screen built on CalendarActivity. It opens the related screens and dialogs and
 * keeps the delivered radio buttons in the list in step with their stored values.
 */
public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2, OnAlertDialogFragmentListener,
        RvOnItemClickListener {

    /**
     * Also sent as FROM_SCREEN_1 when opening the semi retail items screen.
     */
    private static final String TAG = ViewDeliveries.class.getSimpleName();

    ActivityViewDeliveriesBinding binding;

    /**
     * Coordinates are held as text and added to the visual delivery indicator transaction only
     * when both are present.
     */
    private String latitude = null;
    private String longitude = null;

    private ViewDeliveriesViewModel viewModel;

    /* Intent Helpers */

    private void openNewPaymentScreenByIntent(String urn, Date wk_end_date, Date cur_date, boolean dly_prcssng,
                                              boolean cash_crrnt, String fromScreen, int selectedScreenLinePosition) {
        Timber.d("openNewPaymentScreenByIntent");
        // If any argument is missing, nothing happens and this screen stays open.
        if (urn != null && !urn.isEmpty()
                && wk_end_date != null
                && cur_date != null
                && fromScreen != null
                && !fromScreen.isEmpty()) {
            Intent aIntent;
            aIntent = new Intent(this, MakePayment.class);
            aIntent.putExtra("URN", urn);
            aIntent.putExtra("WKEND_DATE", wk_end_date);
            aIntent.putExtra("CURDATE", cur_date);
            aIntent.putExtra("DLY_PRCSSNG", dly_prcssng);
            aIntent.putExtra("CASH_CRRNT", cash_crrnt);
            aIntent.putExtra("FROM_SCREEN_1", fromScreen);
            aIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
            // finish() runs before the new screen starts, so this screen leaves the back stack.
            // The target gets the line position so it can restore it when it returns here.
            finish();
            startActivity(aIntent);
        }
    }

    /**
     * There are no input checks, so this screen always finishes and the new one starts even with a
     * null or empty urn.
     */
    private void openNewDeliveryDropListsByIntent(String urn, String scrName, Integer selectedScreenLinePosition, String fromScreen) {
        Timber.d("\nopenNewDeliveryDropListsByIntent");
        Intent aIntent;
        aIntent = new Intent(this, DeliveryDropLists.class);
        aIntent.putExtra("URN", urn);
        aIntent.putExtra("URN2", scrName);
        aIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
        aIntent.putExtra("FROM_SCREEN_1", fromScreen);
        finish();
        startActivity(aIntent);
    }

    private void openDeliveryNoteScreenByIntent(String urn, int type, String fromScreen, int selectedScreenLinePosition) {
        Timber.d("openDeliveryNoteScreenByIntent");
        if (urn != null && !urn.isEmpty()
                && fromScreen != null
                && fromScreen != null) {

            Intent aIntent;
            aIntent = new Intent(this, ViewDeliveryNote.class);
            aIntent.putExtra("URN", urn);
            aIntent.putExtra("TYPE", type);
            aIntent.putExtra("FROM_SCREEN_1", fromScreen);
            aIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
            // No finish() here, so this screen stays underneath and is shown again when the
            // delivery note closes.
            startActivity(aIntent);
        }
    }

    private void openNewRoundsBookScreenAgainByIntent(int selectedScreenLinePosition) {
        Timber.d("openNewRoundsBookScreenAgainByIntent");
        Intent aIntent;
        // Restart this screen with its own intent, keeping the selected line position
        aIntent = getIntent();
        aIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        aIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
        finish();
        startActivity(aIntent);
    }

    private void openAppSettingsScreenByIntent() {
        Timber.d("openAppSettingsScreenByIntent");
        Intent aIntent1;
        aIntent1 = new Intent();
        aIntent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri aUri;
        // The "package" URI points the settings page at this app's own details.
        aUri = Uri.fromParts("package", getPackageName(), null);
        aIntent1.setData(aUri);

        startActivity(aIntent1);
    }

    private void openViewSemiRetailItemsByIntentForResult(String urn, int selectedScreenLinePosition) {
        Timber.d("openViewSemiRetailItemsByIntentForResult");
        // Opens only for customers for which isCustomerTypeId(urn, 2) holds; otherwise the call
        // does nothing.
        if (urn != null && !urn.isEmpty() && isCustomerTypeId(urn, 2)) {
            Intent srcIntent;
            srcIntent = getIntent();
            Bundle extras;
            extras = srcIntent.getExtras();

            Intent dstIntent;
            dstIntent = new Intent(this, ViewSemiRetailItems.class);
            // All extras this screen was started with are copied first. URN, position and
            // FROM_SCREEN_1 are written afterwards, so they override any copies with the same key.
            if (extras != null) {
                dstIntent.putExtras(extras);
            }
            dstIntent.putExtra("URN", urn);
            dstIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
            dstIntent.putExtra("FROM_SCREEN_1", TAG);
            startActivityForResult(dstIntent, 7);
        }
    }

    private void openProductGroupScreenByIntentForResult(String urn, String dName, String updateTable, int selectedScreenLinePosition) {
        Timber.d("openProductGroupScreenByIntentForResult");
        if (urn != null && !urn.isEmpty()
                && updateTable != null && !updateTable.isEmpty()
                && dName != null && !dName.isEmpty()) {
            Intent dstIntent;
            dstIntent = new Intent(this, ProductGroupActivity.class);
            dstIntent.putExtra("URN", urn);
            // FROM_SCREEN_1 carries the update table name here, not a screen name.
            dstIntent.putExtra("FROM_SCREEN_1", updateTable);
            dstIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
            dstIntent.putExtra("DNAME", dName);
            startActivityForResult(dstIntent, 1);
        }
    }

    private void openChooseAccountScreenByIntentForResult(int activityResultCodeFlags) {
        Timber.d("openChooseAccountScreenByIntentForResult");
        Intent intent;
        // The chooser lists only accounts of type "com.google". The result comes back under the
        // request code the caller supplies.
        intent = AccountManager.newChooseAccountIntent(null, null,
                new String[]{"com.google"},
                false, null, null, null, null);
        startActivityForResult(intent, activityResultCodeFlags);
    }

    private void openHolidayOrNtfnScreenByIntentForResult(String urn, boolean isNtfn, Date wk_end_date, Date cur_date, int type,
                                                          String fromScreen, int selectedScreenLinePosition) {
        Timber.d("openHolidayOrNtfnScreenByIntentForResult");
        if (urn != null && !urn.isEmpty()
                && wk_end_date != null
                && cur_date != null
                && fromScreen != null
                && !fromScreen.isEmpty()) {
            Intent aIntent;
            aIntent = new Intent(this, ViewCustomerHolidayNTFN.class);
            aIntent.putExtra("URN", urn);
            aIntent.putExtra("IS_NTFN", isNtfn);
            aIntent.putExtra("WKEND_DATE", wk_end_date);
            aIntent.putExtra("CURDATE", cur_date);
            aIntent.putExtra("TYPE", type);
            aIntent.putExtra("FROM_SCREEN_1", fromScreen);
            aIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
            startActivityForResult(aIntent, 2);
        }
    }

    /* Driver Message Dialog Fragment Helpers */

    private void manageToOpenDriverMessageDialogFragment(String urn, Date cur_date) {
        Timber.d("manageToOpenDriverMessageDialogFragment");
        if (urn != null && !urn.isEmpty() && cur_date != null) {

            int countDriverMessage;
            countDriverMessage = DriverMessage.countDriverMessagesPerCustomer(urn, cur_date, 0);
            if (countDriverMessage > 0) {
                // These values carry over from one message to the next when a lookup fails
                long driver_message_record_id;
                driver_message_record_id = -1;
                boolean approved, is_approved;
                is_approved = false;
                approved = true;
                for (int i = 0; i < countDriverMessage; i++) {
                    String driverMessage_message;
                    driverMessage_message = DriverMessage.getCustomerDriverMessage(urn, cur_date, 1, i, 0);

                    try {
                        // Only the exact texts "No"/"Yes" (ignoring case) change the flag; any
                        // other text keeps the previous message's value. A null lookup throws
                        // here, and the rest of this block is skipped, so is_approved also keeps
                        // its previous value.
                        if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 2, i, 0)).equalsIgnoreCase("No")) {
                            approved = false;
                        }
                        if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 2, i, 0)).equalsIgnoreCase("Yes")) {
                            approved = true;
                        }
                        if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 6, i, 0)).equalsIgnoreCase("true")) {
                            is_approved = true;
                        }
                        if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 6, i, 0)).equalsIgnoreCase("false")) {
                            is_approved = false;
                        }
                    } catch (Exception e) {
                        Timber.e("manageToOpenDriverMessageDialogFragment-> get approved and acknowledgement boolean value, Exception:\n %s", e.getLocalizedMessage());
                    }

                    try {
                        // A null or non-numeric value throws, and the id from the previous message
                        // (or -1 for the first) is used instead.
                        driver_message_record_id = Long.valueOf(Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 8, i, 0)));
                    } catch (Exception e) {
                        Timber.e("manageToOpenDriverMessageDialogFragment-> get driver message record id, Exception:\n %s", e.getLocalizedMessage());
                    }
                    ScreenLine aScreenLine;
                    aScreenLine = new ScreenLine();
                    aScreenLine.add(driver_message_record_id);
                    aScreenLine.setUrn(urn);
                    aScreenLine.setBoolean1(is_approved);
                    aScreenLine.setBoolean2(approved);
                    ArrayList<ScreenLine> aScreenLineArrayList;
                    aScreenLineArrayList = new ArrayList<>();
                    aScreenLineArrayList.add(aScreenLine);

                    // One dialog is opened per message, each given its own one-line list and its
                    // index i. This differs from delivery exceptions, which are all gathered into
                    // a single dialog.
                    showDriverMessagesDialogFragment("Message to confirm", driverMessage_message, is_approved, approved, i,
                            aScreenLineArrayList);
                }
            }
        }
    }

    /* Delivery Exception Dialog Fragment Helpers */

    private void manageToOpenDeliveryExceptionDialogFragment(String urn, Date cur_date) {
        Timber.d("manageToOpenDriverMessageDialogFragment");
        if (urn != null && !urn.isEmpty() && cur_date != null) {

            int countDeliveryMessage;
            // Last argument 1 counts delivery exception messages; the driver message helper passes
            // 0.
            countDeliveryMessage = DriverMessage.countDriverMessagesPerCustomer(urn, cur_date, 1);
            if (countDeliveryMessage > 0) {
                // These two lists are filled in step, so message k and the record id in screen
                // line k always describe the same message.
                ArrayList<ScreenLine> aScreenLineArrayList;
                aScreenLineArrayList = new ArrayList<>();
                ArrayList<String> aDeliveryMessageArrayList;
                aDeliveryMessageArrayList = new ArrayList<>();
                for (int i = 0; i < countDeliveryMessage; i++) {
                    //Delivery message
                    String deliveryExceptionMessage;
                    deliveryExceptionMessage = DriverMessage.getCustomerDriverMessage(urn, cur_date, 1, i, 1);

                    //Delivery message record id
                    long deliveryExceptionMessageRecordId;
                    // Unlike the driver message loop, the id is reset to -1 for every message, so
                    // a failed lookup gives -1 rather than the previous message's id.
                    deliveryExceptionMessageRecordId = -1;
                    try {
                        deliveryExceptionMessageRecordId = Long.valueOf(Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 8, i, 1)));
                    } catch (Exception e) {
                        Timber.e("manageToOpenDriverMessageDialogFragment-> driver message exception record id Exception: \n" + e.getLocalizedMessage());
                    }

                    ScreenLine aScreenLine;
                    aScreenLine = new ScreenLine();
                    aScreenLine.add(deliveryExceptionMessageRecordId);
                    aScreenLineArrayList.add(aScreenLine);
                    aDeliveryMessageArrayList.add(deliveryExceptionMessage);
                }
                // All delivery exceptions are shown together in one dialog, with the record ids in
                // the matching order.
                multipurposeDialogFragment("Delivery Exception",
                        "Delivery Exception List",
                        "showDriverMessagesDialogFragment",
                        aDeliveryMessageArrayList,
                        4,
                        aScreenLineArrayList);
            }
        }
    }

    /* Directions Text Helpers */

    private void manageDirectionsTextBackClick() {
        Timber.d("\nmanageDirectionsTextBackClick");
        try {
            // Back returns the view flipper to its first child.
            binding.clRootTextDirections.btnBackDirectionsText.setOnClickListener(v -> {
                setViewFlipperAnimation();
                setViewFlipperDisplay(0);
            });

        } catch (Exception e) {
            Timber.e("\nmanageDirectionsTextBackClick\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /* Visual Delivery Indicator Helpers */

    private void insertVisualDeliveryIndicatorTransaction(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList, String screen) {
        Timber.d("insertVisualDeliveryIndicatorTransaction");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()
                && screen != null && !screen.isEmpty()) {
            try {
                // The whole transaction is written only when this system parameter check passes.
                if (SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_hh_delivery_indicator_transactions),
                        "Yes", "No")) {
                    if (isItScreenArrayTypeOfAnyCustomer(adapterPosition, aScreenLineArrayList)) {
                        String customerUrn;
                        customerUrn = getUrnFromScreenLineList(adapterPosition, aScreenLineArrayList);
                        if (customerUrn != null && !customerUrn.isEmpty()) {
                            String cur_date;
                            cur_date = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
                            Integer tran_id;
                            // The id is read before the insert and advanced to tran_id + 1 only
                            // when the insert succeeds, so a failed insert leaves the same id for
                            // the next attempt. A null value fails on unboxing and is caught
                            // below.
                            tran_id = HHTransaction.getMaxTranId();

                            requestLocationUpdates();
                            getLatestPositionByOneTimeObserver();
                            Timber.d("insertVisualDeliveryIndicatorTransaction-> latitude and longitude");

                            String additional;
                            additional = null;
                            // additional stays null unless both coordinate fields hold non-empty
                            // text at this point. The insert still goes ahead without coordinates.
                            if (latitude != null && !latitude.isEmpty()
                                    && longitude != null && !longitude.isEmpty()) {
                                additional = getFormattedAdditionalWithLatitudeAndLongitude(latitude, longitude);
                                Timber.d("insertVisualDeliveryIndicatorTransaction-> additional formatted");

                            }

                            boolean vDITransactionInserted;
                            vDITransactionInserted = viewModel.insertNewVisualDeliveryIndicatorTransactionVD(tran_id, screen, customerUrn, cur_date, additional);
                            if (vDITransactionInserted) {
                                long vDTransactionROWID;
                                // Reached only after a successful insert, so a failed insert
                                // triggers nothing and leaves the transaction id unchanged.
                                vDTransactionROWID = viewModel.getLastHHTransactionROWIDVD();
                                HHTransaction.triggeredTransactionNow(39, vDTransactionROWID);
                                HHTransaction.setMaxTranId(tran_id + 1);
                            }
                            Timber.d("insertVisualDeliveryIndicatorTransaction-> position: %s", adapterPosition);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("insertVisualDeliveryIndicatorTransaction-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Marks every customer line from index 0 through adapterPosition inclusive as delivered. Only
     * lines whose state actually changes are redrawn. Any exception ends the loop, and lines
     * already changed keep their new state.
     */
    private void updateScreenLineRadioButtonStatesAboveOrSame(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateScreenLineRadioButtonStatesAboveOrSame");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                for (int i = 0; i <= adapterPosition; i++) {
                    if (isItScreenArrayTypeOfAnyCustomer(i, aScreenLineArrayList)) {
                        if (!aScreenLineArrayList.get(i).isItemIsDeliveredRadioButton()) {

                            aScreenLineArrayList.get(i).setItemIsDeliveredRadioButton(true);
                            notifyAdapterItemChangedInTheView(i);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("updateScreenLineRadioButtonStatesAboveOrSame-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Clears the delivered state of every customer line after adapterPosition. Used together with
     * the "above or same" update, lines up to the tapped one read as delivered and lines after it
     * read as not delivered.
     */
    private void updateScreenLineRadioButtonStatesUnder(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateScreenLineRadioButtonStatesUnder");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                int last_index;
                last_index = aScreenLineArrayList.size() - 1;
                // Starts after adapterPosition, so the tapped line itself is never cleared here.
                // When it is the last line, the loop does not run.
                for (int i = adapterPosition + 1; i <= last_index; i++) {
                    if (isItScreenArrayTypeOfAnyCustomer(i, aScreenLineArrayList)) {
                        if (aScreenLineArrayList.get(i).isItemIsDeliveredRadioButton()) {

                            aScreenLineArrayList.get(i).setItemIsDeliveredRadioButton(false);
                            notifyAdapterItemChangedInTheView(i);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("updateScreenLineRadioButtonStatesUnder-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Clears only the given line and redraws it even if it was already clear. Non-customer lines
     * are left alone.
     */
    private void updateScreenLineRadioButtonStateToZero(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateScreenLineRadioButtonStateToZero");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                if (isItScreenArrayTypeOfAnyCustomer(adapterPosition, aScreenLineArrayList)) {
                    aScreenLineArrayList.get(adapterPosition).setItemIsDeliveredRadioButton(false);
                    notifyAdapterItemChangedInTheView(adapterPosition);
                    Timber.d("updateScreenLineRadioButtonStateToZero-> position: %s", adapterPosition);
                }
            } catch (Exception e) {
                Timber.e("updateScreenLineRadioButtonStateToZero-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Stores state 1 for every customer line up to and including adapterPosition. Unlike the
     * screen-line version, it writes each line whatever its current state.
     */
    private void updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                for (int i = 0; i <= adapterPosition; i++) {
                    if (isItScreenArrayTypeOfAnyCustomer(i, aScreenLineArrayList)) {

                        String urn;
                        urn = getUrnFromScreenLineList(i, aScreenLineArrayList);
                        if (urn != null && !urn.isEmpty()) {

                            viewModel.updateVisualDeliveryIndicatorRadioButtonStateVD(urn, 1);
                            Timber.d("updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame-> position: %s", i);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Unlike the sibling updates, this has no try/catch, so exceptions reach the caller.
     */
    private void updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            if (isItScreenArrayTypeOfAnyCustomer(adapterPosition, aScreenLineArrayList)) {

                String urn;
                urn = getUrnFromScreenLineList(adapterPosition, aScreenLineArrayList);
                if (urn != null && !urn.isEmpty()) {

                    viewModel.updateVisualDeliveryIndicatorRadioButtonInsertedTimeStampVD(urn);
                    Timber.d("updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp-> position: %s", adapterPosition);
                }
            }
        }
    }

    /**
     * Stores state 0 for every customer line after adapterPosition. This mirrors
     * updateScreenLineRadioButtonStatesUnder for the stored values.
     */
    private void updateVisualDeliveryIndicatorRadioButtonStatesUnder(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateVisualDeliveryIndicatorRadioButtonStatesUnder");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                int last_index;
                last_index = aScreenLineArrayList.size() - 1;
                for (int i = adapterPosition + 1; i <= last_index; i++) {
                    if (isItScreenArrayTypeOfAnyCustomer(i, aScreenLineArrayList)) {

                        String urn;
                        urn = getUrnFromScreenLineList(i, aScreenLineArrayList);
                        if (urn != null && !urn.isEmpty()) {
                            viewModel.updateVisualDeliveryIndicatorRadioButtonStateVD(urn, 0);
                            Timber.d("updateScreenLineRadioButtonStatesUnder-> position: %s", i);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("updateVisualDeliveryIndicatorRadioButtonStatesUnder-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Stores state 0 for the single line at adapterPosition, and only when it is a customer line
     * with a non-empty urn.
     */
    private void updateVisualDeliveryIndicatorRadioButtonStatesToZero(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateVisualDeliveryIndicatorRadioButtonStatesToZero");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                if (isItScreenArrayTypeOfAnyCustomer(adapterPosition, aScreenLineArrayList)) {

                    String urn;
                    urn = getUrnFromScreenLineList(adapterPosition, aScreenLineArrayList);
                    if (urn != null && !urn.isEmpty()) {

                        viewModel.updateVisualDeliveryIndicatorRadioButtonStateVD(urn, 0);
                        Timber.d("updateVisualDeliveryIndicatorRadioButtonStatesToZero-> position: %s", adapterPosition);
                    }
                }
            } catch (Exception e) {
                Timber.e("updateVisualDeliveryIndicatorRadioButtonStatesToZero-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Sets the delivered checkbox on one customer line to the given value. Other line types are
     * ignored.
     */
    private void updateScreenLineCheckBoxState(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList, boolean checked) {
        Timber.d("updateScreenLineCheckBoxState");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                if (isItScreenArrayTypeOfAnyCustomer(adapterPosition, aScreenLineArrayList)) {
                    aScreenLineArrayList.get(adapterPosition).setItemIsDeliveredCheckBox(checked);
                    notifyAdapterItemChangedInTheView(adapterPosition);
                    Timber.d("updateScreenLineCheckBoxState-> position: %s", adapterPosition);
                }
            } catch (Exception e) {
                Timber.e("updateScreenLineCheckBoxState-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }
}
