package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.PrintTitle;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridgeKt;

import timber.log.Timber;

/**
 * Payment screen built on BluetoothPrintActivity. This part holds the options popup that chooses
 * the RFP output type and, for "Payment", "Request for Payment" and "Request for Payment Daily
 * Breakdown", which output setting is in use.
 */
public class MakePayment extends BluetoothPrintActivity
        implements BluetoothPrintFragment.OnFragmentInteractionListener,
        AsyncTaskReturnInterface, OnAlertDialogFragmentListener {

    /**
     * Starting at 0 lets the first click through whenever the device has been up for at least 1000
     * ms.
     */
    private long mLastClickTime = 0;

    // ***********************************************************************************
    // Payment options menu, onClick of Btn
    // ***********************************************************************************
    public void payment_options_menu(final View v) {
        // Builds and shows the payment options popup anchored to v. Before showing it, the method
        // reads the stored output type and each title's record id, custom setting and pre-set. It
        // creates a missing record with default settings and checks the items that match what is
        // stored. Every read falls back on failure (-1 for ids, 0 for settings), so a failing read
        // leaves defaults rather than stopping the menu.
        Timber.d("payment_options_menu");
        // preventing double click, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        // Updated only for accepted clicks, so ignored clicks do not extend the window.
        mLastClickTime = SystemClock.elapsedRealtime();


        // The theme wrapper applies R.style.PopupMenu to the popup only, not to the activity.
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(ctw,v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.payment_options_menu, popupMenu.getMenu());

        /**
         *
         * get SharedPreference stored value for RFPOptionsOutputType
         *
         */
        String storedReferenceValue = null;
        try {
            // Stays null if the read throws, which is then handled like an empty value below.
            storedReferenceValue = SystemParameterHelper.
                    getStoredReferenceValue("RFPOptionsOutputType", getApplicationContext());
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get shared preference selected output type RFP Options, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         *
         * add a default value with string name "Request for Payment" for "RFPOptionsOutputType" in
         * shared preference if stored value is null or empty
         *
         */
        if (storedReferenceValue == null ||
                storedReferenceValue.isEmpty()){
            // The default is written to shared preferences only. The local storedReferenceValue
            // stays null or empty, so for the rest of this call neither output type item is
            // checked, no RFP output item is checked, and no RFP record is created.
            try {
                SystemParameterHelper.addInformationToSharedPreferences(
                        "RFPOptionsOutputType",
                        "Request for Payment",
                        getApplicationContext());
            }catch (Exception exception){
                Timber.e("payment_options_menu-> set shared preference default output type RFP Options, Exception:  %s", exception.getLocalizedMessage());
            }

        }

        /**
         * get print title record id if exist in use "Request for Payment"
         */
        Long rfpRecordId = -1L;
        try {
            // If the lookup throws, the id stays -1, the same value used below to mean no record.
            rfpRecordId = PrintTitle.getRecordIdByTitle("Request for Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get print title record id if exist in use Request for Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get currently custom setting in use "Request for Payment", 0 on failure
         */
        Integer rfpCustomSetting = 0;
        try {
            // A failed read leaves 0, which the opening code treats as no custom setting. With the
            // pre-set also 0, that checks output item 1.
            rfpCustomSetting = PrintTitle.getCurrentCustomSettingInUseByTitle("Request for Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently custom setting in use Request for Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        Integer rfpPreSet = 0;
        try {
            rfpPreSet = PrintTitle.getCurrentlyPreSetInUseByTitle("Request for Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently pre-set in use Request for Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get print title record id if exist in use "Request for Payment Daily Breakdown"
         */
        Long rfpDailyRecordId = -1L;
        try {

            rfpDailyRecordId = PrintTitle.getRecordIdByTitle("Request for Payment Daily Breakdown");
            Timber.d("payment_options_menu-> test");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get print title record id if exist in use Request for Payment Daily Breakdown Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get currently custom setting in use "Request for Payment Daily Breakdown", 0 on failure
         */
        Integer rfpDailyCustomSetting = 0;
        try {
            rfpDailyCustomSetting = PrintTitle.getCurrentCustomSettingInUseByTitle("Request for Payment Daily Breakdown");
            Timber.d("payment_options_menu-> test");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently custom setting in use Request for Payment Daily Breakdown Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        Integer rfpDailyPreSet = 0;
        try {
            rfpDailyPreSet = PrintTitle.getCurrentlyPreSetInUseByTitle("Request for Payment Daily Breakdown");
            Timber.d("payment_options_menu-> test");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently pre-set in use Request for Payment Daily Breakdown Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get print title record id if exist in use "Payment"
         */
        Long paymentRecordId = -1L;
        try {
            paymentRecordId = PrintTitle.getRecordIdByTitle("Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get print title record id if exist in use Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get currently custom setting in use "Payment", 0 on failure
         */
        Integer paymentCustomSetting = 0;
        try {
            paymentCustomSetting = PrintTitle.getCurrentCustomSettingInUseByTitle("Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently custom setting in use Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get currently pre-set in use "Payment"
         */
        Integer paymentPreSet = 0;
        try {
            paymentPreSet = PrintTitle.getCurrentlyPreSetInUseByTitle("Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently pre-set in use Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * associate the menu items
         */
        Menu currentMenu = popupMenu.getMenu();

        // findItem() returns null when the id is not in the inflated menu, which is why the items
        // are null-checked before use below.
        MenuItem rfpDefaultItem = null, rfpDailyItem = null;
        try {
            rfpDefaultItem = currentMenu.findItem(R.id.menuGroupItemDefault_RFPOptions_spot);
            rfpDailyItem = currentMenu.findItem(R.id.menuGroupItemDailyBreakdown_RFPOptions_spot);

        } catch (Exception exception){
            Timber.e("payment_options_menu-> associate the menu group items use in RFP Options -> Set Print Output Type , Exception:\n  %s",exception.getLocalizedMessage() );
        }

        /**
         * associate the menu items
         */
        MenuItem rfpOutput1Item = null, rfpOutput2Item = null, rfpOutput3Item = null, rfpOutput4Item = null;
        try {
            rfpOutput1Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput1_RFPOptions_spo);
            rfpOutput2Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput2_RFPOptions_spo);
            rfpOutput3Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput3_RFPOptions_spo);
            rfpOutput4Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput4_RFPOptions_spo);

        } catch (Exception exception){
            Timber.e("payment_options_menu-> associate the menu group items use in RFP Options -> Set Print Output, Exception:\n  %s",exception.getLocalizedMessage() );
        }


        /**
         * associate the menu items
         */
        MenuItem paymentOutput1Item = null, paymentOutput2Item = null, paymentOutput3Item = null, paymentOutput4Item = null;
        try {
            paymentOutput1Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput1_mp);
            paymentOutput2Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput2_mp);
            paymentOutput3Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput3_mp);
            paymentOutput4Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput4_mp);

        } catch (Exception exception){
            Timber.e("payment_options_menu-> associate the menu items use Payment Menu, Exception:\n  %s",exception.getLocalizedMessage() );
        }

        /**
         *
         * check if item exist in database, if no: initial creation
         * check the payment default menu item
         */

        try {
            // A -1 id means no "Payment" record was found, or the lookup threw. Output item 1 is
            // checked, PrintTypeSize.initialAllInOne() is run, and then the id is read again; that
            // re-read must come after the call. If the id is still -1, nothing is saved. Any
            // exception in this block is caught below and only logged.
            if (paymentRecordId == -1){
                paymentOutput1Item.setChecked(true);
                PrintTypeSize.initialAllInOne();
                Long paymentRecordId2 = PrintTitle.getRecordIdByTitle("Payment");
                if (paymentRecordId2 != -1L){
                    /**
                     * update existing field
                     */
                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, paymentRecordId2);
                    // Pre-set 0 with custom 0 is the state the opening code maps to output item 1,
                    // matching the item checked above.
                    printObjectFromDb.setCurrentlyPreSetInUse(0);
                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                    /**
                     * perform a save operation to the database
                     */
                    printObjectFromDb.save();
                    Timber.d("payment_options_menu-> set checked, save default to Print Title, Payment: %s", printObjectFromDb.toString());
                    new PrintTitleBridge();
                    // The same title, pre-set and custom values are passed on through
                    // PrintTitleBridgeKt. Keep these arguments in step with the setters above.
                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Payment", 0, 0, 1);


                }
            }else {

                // A custom setting of 1 takes priority over the pre-set. Otherwise pre-sets 0, 1
                // and 2 check output items 1, 2 and 3. Any other pre-set value leaves no payment
                // output item checked.
                if (paymentCustomSetting == 1) { // current print setting
                    if (paymentOutput4Item != null) {
                        paymentOutput4Item.setChecked(true);
                    }

                } else if (paymentPreSet == 0) { //default print setting

                    if (paymentOutput1Item != null) {
                        paymentOutput1Item.setChecked(true);
                    }
                }else if (paymentPreSet == 1){

                    if (paymentOutput2Item != null){
                        paymentOutput2Item.setChecked(true);
                    }
                }else if (paymentPreSet == 2) {

                    if (paymentOutput3Item != null){
                        paymentOutput3Item.setChecked(true);
                    }

                }
            }
        }catch (Exception exception){
            Timber.e("payment_options_menu-> set check true for previously selected item use Payment Menu, Exception:\n  %s",exception.getLocalizedMessage() );
        }

        // Matching ignores case, so "request for payment" also selects the default type. Any value
        // other than the two titles checks neither type item.
        try {
            /**
             * check if SharedPreference Value is "Request for Payment" Default
             */
            if (storedReferenceValue != null
                    && !storedReferenceValue.isEmpty()
                    && storedReferenceValue.equalsIgnoreCase("Request for Payment")){

                if (rfpDefaultItem != null){
                    rfpDefaultItem.setChecked(true);

                }

            } else if (storedReferenceValue != null
                    && !storedReferenceValue.isEmpty()
                    && storedReferenceValue.equalsIgnoreCase("Request for Payment Daily Breakdown")){

                if (rfpDailyItem != null){
                    rfpDailyItem.setChecked(true);

                }

            }

        } catch (Exception exception){
            Timber.e("payment_options_menu-> set check true for the menu group items use in RFP Options -> Set Print Output Type , Exception:\n  %s",exception.getLocalizedMessage() );
        }

        try {
            /**
             * check if item exist in database, if no: initial creation
             * check the request for payment default menu item
             */
            if (storedReferenceValue != null
                    && !storedReferenceValue.isEmpty()
                    && storedReferenceValue.equalsIgnoreCase("Request for Payment")){

                // The RFP output items are checked, and a missing record is created, only when all
                // four items were found in the menu. If any is missing, this block does nothing.
                if (rfpOutput1Item != null && rfpOutput2Item != null && rfpOutput3Item != null &&
                        rfpOutput4Item != null){

                    // Same first-use path as for "Payment", but against the "Request for Payment"
                    // title.
                    if (rfpRecordId == -1L){
                        rfpOutput1Item.setChecked(true);
                        PrintTypeSize.initialAllInOne();
                        Long rfpRecordId2 = PrintTitle.getRecordIdByTitle("Request for Payment");
                        if (rfpRecordId2 != -1L){
                            /**
                             * update existing field
                             */
                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpRecordId2);
                            printObjectFromDb.setCurrentlyPreSetInUse(0);
                            printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> set checked, save default to Print Title, Request for Payment: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment", 0, 0, 1);

                        }
                    }else {

                        // Same priority as for Payment: custom 1 checks item 4, otherwise pre-sets
                        // 0, 1 and 2 check items 1, 2 and 3.
                        if (rfpCustomSetting == 1) { // current print setting

                            if (rfpOutput4Item != null) {
                                rfpOutput4Item.setChecked(true);
                            }

                        } else if (rfpPreSet == 0) { //default print setting

                            if (rfpOutput1Item != null) {
                                rfpOutput1Item.setChecked(true);
                            }
                        }else if (rfpPreSet == 1){

                            if (rfpOutput2Item != null){
                                rfpOutput2Item.setChecked(true);
                            }
                        }else if (rfpPreSet == 2) {

                            if (rfpOutput3Item != null){
                                rfpOutput3Item.setChecked(true);
                            }

                        }
                    }
                }

            } else if (storedReferenceValue != null
                    && !storedReferenceValue.isEmpty()
                    && storedReferenceValue.equalsIgnoreCase("Request for Payment Daily Breakdown")){

                if (rfpOutput1Item != null && rfpOutput2Item != null
                        && rfpOutput3Item != null && rfpOutput4Item != null){

                    // Same first-use path, against the "Request for Payment Daily Breakdown"
                    // title. Which record is used depends only on the stored output type read at
                    // the start.
                    if (rfpDailyRecordId == -1L){
                        rfpOutput1Item.setChecked(true);
                        PrintTypeSize.initialAllInOne();
                        Long rfpDailyRecordId2 = PrintTitle.getRecordIdByTitle("Request for Payment Daily Breakdown");
                        if (rfpDailyRecordId2 != -1L){
                            /**
                             * update existing field
                             */
                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpDailyRecordId2);
                            printObjectFromDb.setCurrentlyPreSetInUse(0);
                            printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> set checked, save default to Print Title, Request for Payment Daily Breakdown: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment Daily Breakdown", 0, 0, 1);

                        }
                    }else {

                        // Same priority rule, using the Daily Breakdown custom setting and
                        // pre-set.
                        if (rfpDailyCustomSetting == 1) { // current print setting

                            if (rfpOutput4Item != null) {
                                rfpOutput4Item.setChecked(true);
                            }

                        } else if (rfpDailyPreSet == 0) { //default print setting

                            if (rfpOutput1Item != null) {
                                rfpOutput1Item.setChecked(true);
                            }
                        }else if (rfpDailyPreSet == 1){

                            if (rfpOutput2Item != null){
                                rfpOutput2Item.setChecked(true);
                            }
                        }else if (rfpDailyPreSet == 2) {

                            if (rfpOutput3Item != null){
                                rfpOutput3Item.setChecked(true);
                            }

                        }
                    }

                }
            }

        } catch (Exception exception){
            Timber.e("payment_options_menu-> set check true for the menu group items use in RFP Options -> Set Print Output , Exception:\n  %s",exception.getLocalizedMessage() );
        }

        // final copies of the output type items for use in the listener
        MenuItem finalRfpDefaultItem = rfpDefaultItem;
        MenuItem finalRfpDailyItem = rfpDailyItem;
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                /**
                 * get print title record id if exist in use "Request for Payment"
                 */
                Long rfpRecordId = -1L;
                // The three ids are looked up again on every click rather than reusing the values
                // read while the menu was built. A record can first appear during the opening code
                // (see the re-read after PrintTypeSize.initialAllInOne()), which would leave the
                // outer values at -1. Each id stays -1 if its lookup throws.
                try {
                    rfpRecordId = PrintTitle.getRecordIdByTitle("Request for Payment");
                }catch (Exception exception){
                    Timber.e("payment_options_menu-> get the record id of Print Title, Request for Payment Menu, Exception:\n  %s",exception.getLocalizedMessage() );
                }

                /**
                 * get print title record id if exist in use "Request for Payment Daily Breakdown"
                 */
                Long rfpDailyRecordId = -1L;
                try {
                    rfpDailyRecordId = PrintTitle.getRecordIdByTitle("Request for Payment Daily Breakdown");
                }catch (Exception exception){
                    Timber.e("payment_options_menu-> get the record id of Print Title, Request for Payment Daily Breakdown Menu, Exception:\n  %s",exception.getLocalizedMessage() );
                }

                /**
                 * get print title record id if exist in use "Payment"
                 */
                Long paymentRecordId = -1L;
                try {
                    paymentRecordId = PrintTitle.getRecordIdByTitle("Payment");
                }catch (Exception exception){
                    Timber.e("payment_options_menu-> get the record id of Print Title, Payment Menu, Exception:\n  %s",exception.getLocalizedMessage() );
                }

                // A switch over R.id values compiles only while those fields are constants, as
                // they are in an application module.
                switch (menuItem.getItemId()) {

                    // Starts the other payment flow and consumes the click; no print setting is
                    // changed.
                    case R.id.other_payment_options:

                        Timber.d(" payment_options_menu-> onMenuItemClick, other payment options, make_other_payment");
                        make_other_payment();
                        return true;


                    // Persists the chosen output type under the key the opening code reads. It
                    // also checks the item in this popup, so the output cases below save against
                    // "Request for Payment".
                    case R.id.menuGroupItemDefault_RFPOptions_spot:

                        Timber.d("payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output Type, Default");
                        try {
                            SystemParameterHelper.addInformationToSharedPreferences(
                                    "RFPOptionsOutputType",
                                    "Request for Payment",
                                    MakePayment.this.getApplicationContext()
                            );
                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> set shared preference default output type RFP Options, Exception:\n  %s",exception.getLocalizedMessage() );
                        }
                        try {
                            if(finalRfpDefaultItem != null){

                                finalRfpDefaultItem.setChecked(true);

                            }
                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> set checked true for RFP Options -> Set Print Output Type -> Default, Exception:\n  %s",exception.getLocalizedMessage() );
                        }

                        return true;

                    // Same as the default type, but stores and checks "Request for Payment Daily
                    // Breakdown".
                    case R.id.menuGroupItemDailyBreakdown_RFPOptions_spot:

                        Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output Type, Daily Breakdown");
                        try {
                            SystemParameterHelper.addInformationToSharedPreferences(
                                    "RFPOptionsOutputType",
                                    "Request for Payment Daily Breakdown",
                                    MakePayment.this.getApplicationContext()
                            );
                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> set shared preference daily breakdown output type RFP Options, Exception:\n  %s",exception.getLocalizedMessage() );
                        }

                        try {
                            if (finalRfpDailyItem != null){

                                finalRfpDailyItem.setChecked(true);

                            }
                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> set checked true for RFP Options -> Set Print Output Type -> Daily Breakdown, Exception:\n  %s",exception.getLocalizedMessage() );
                        }
                        return true;


                    // Which record gets this setting depends on the check state of the two type
                    // items in this popup. The default type wins if both are checked. Nothing is
                    // saved if neither is checked or if either item was not found.
                    case R.id.menuGroupItemSetPrintOutput1_RFPOptions_spo:

                        Timber.d("payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default");
                        /**
                         * save the default output for whichever RFP output type is checked
                         */
                        if (finalRfpDefaultItem != null && finalRfpDailyItem != null){

                            if (finalRfpDefaultItem.isChecked()){

                                try {
                                    // When no record exists the id here is -1. Any failure in the
                                    // lookup, setters, save or bridge call is only logged, and the
                                    // click is still reported as handled.
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpRecordId);
                                    printObjectFromDb.setCurrentlyPreSetInUse(0);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    printObjectFromDb.save();
                                    Timber.d("payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Request for Payment, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment", 0, 0, 1);

                                }catch (Exception exception){
                                    Timber.e("payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Request for Payment, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }
                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Request for Payment");

                            } else if (finalRfpDailyItem.isChecked()) {

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpDailyRecordId);
                                    printObjectFromDb.setCurrentlyPreSetInUse(0);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    /**
                                     * save in the database
                                     */
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Daily Breakdown, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment Daily Breakdown", 0, 0, 1);

                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Daily Breakdown, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }
                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Daily Breakdown");

                            }

                        }
                        return true;

                    // The Payment output cases do not depend on the type items; they always write
                    // to the "Payment" record.
                    case R.id.menuGroupItemSetPrintOutput1_mp:

                        Timber.d(" payment_options_menu-> onMenuItemClick, set Payment, Default");
                        /**
                         * add parameters in the database
                         */
                        try {
                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, paymentRecordId);
                            // Default is stored as pre-set 0 with custom cleared, which checks
                            // output item 1 on the next opening.
                            printObjectFromDb.setCurrentlyPreSetInUse(0);
                            printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                            /**
                             * perform a save operation to the database
                             */
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> save default to Print Title, Payment: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Payment", 0, 0, 1);


                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> save default to Print Title, Payment Menu, Exception:\n  %s", exception.getLocalizedMessage());
                        }
                        return true;

                    case R.id.menuGroupItemSetPrintOutput2_RFPOptions_spo:
                        Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1");
                        /**
                         * save option 1 for whichever RFP output type is checked
                         */
                        if (finalRfpDefaultItem != null && finalRfpDailyItem != null){

                            if (finalRfpDefaultItem.isChecked()){

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpRecordId);
                                    // Option 1 is stored as pre-set 1 with custom cleared, so the
                                    // next opening checks output item 2.
                                    printObjectFromDb.setCurrentlyPreSetInUse(1);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Request for Payment, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment", 1, 0, 1);

                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Request for Payment, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }
                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Request for Payment");

                            } else if (finalRfpDailyItem.isChecked()) {

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpDailyRecordId);
                                    printObjectFromDb.setCurrentlyPreSetInUse(1);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    /**
                                     * save in the database
                                     */
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Daily Breakdown, Saved:\n %s", printObjectFromDb.toString());

                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment Daily Breakdown", 1, 0, 1);



                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Daily Breakdown, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }
                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Daily Breakdown");

                            }

                        }
                        return true;

                    case R.id.menuGroupItemSetPrintOutput2_mp:

                        Timber.d(" payment_options_menu-> onMenuItemClick, set Payment, Option 1");
                        /**
                         * add parameters in the database
                         */
                        try {

                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, paymentRecordId);
                            printObjectFromDb.setCurrentlyPreSetInUse(1);
                            printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                            /**
                             * perform a save operation to the database
                             */
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> save option 1 to Print Title, Payment: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Payment", 1, 0, 1);


                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> save no 1 to Print Title, Payment Menu, Exception:\n  %s", exception.getLocalizedMessage());
                        }
                        return true;

                    case R.id.menuGroupItemSetPrintOutput3_RFPOptions_spo:
                        Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2");
                        /**
                         * save option 2 for whichever RFP output type is checked
                         */
                        if (finalRfpDefaultItem != null && finalRfpDailyItem != null){

                            if (finalRfpDefaultItem.isChecked()){

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpRecordId);
                                    // Option 2 is stored as pre-set 2 with custom cleared, so the
                                    // next opening checks output item 3.
                                    printObjectFromDb.setCurrentlyPreSetInUse(2);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Request for Payment, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment", 2, 0, 1);
                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Request for Payment, Saved, Exception\n %s", exception.getLocalizedMessage());
                                }

                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Request for Payment");

                            } else if (finalRfpDailyItem.isChecked()) {

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpDailyRecordId);
                                    printObjectFromDb.setCurrentlyPreSetInUse(2);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    /**
                                     * save in the database
                                     */
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Daily Breakdown, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment Daily Breakdown", 2, 0, 1);



                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Daily Breakdown, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }

                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Daily Breakdown");

                            }

                        }
                        return true;

                    case R.id.menuGroupItemSetPrintOutput3_mp:

                        Timber.d(" payment_options_menu-> onMenuItemClick, set Payment, Option 2");
                        /**
                         * add parameters in the database
                         */
                        try {

                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, paymentRecordId);
                            printObjectFromDb.setCurrentlyPreSetInUse(2);
                            printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                            /**
                             * perform a save operation to the database
                             */
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> save option 2 to Print Title, Payment: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Payment", 2, 0, 1);


                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> save no 2 to Print Title, Payment Menu, Exception:\n  %s", exception.getLocalizedMessage());
                        }

                        return true;

                    case R.id.menuGroupItemSetPrintOutput4_RFPOptions_spo:
                        Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom");
                        /**
                         * save the custom setting for whichever RFP output type is checked
                         */
                        if (finalRfpDefaultItem != null && finalRfpDailyItem != null){

                            if (finalRfpDefaultItem.isChecked()){

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpRecordId);
                                    // Only the custom flag is written here. The stored pre-set
                                    // stays in the record but is ignored when the menu opens,
                                    // because custom 1 takes priority over it. For example,
                                    // pre-set 2 with custom 1 checks output item 4, not item 3.
                                    // Choosing Default or an Option later writes both fields and
                                    // clears custom again.
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(1);
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Request for Payment, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    // Custom selections go through the bridge call that takes only
                                    // the custom flag, matching the setter above that leaves the
                                    // pre-set alone.
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse("Request for Payment", 1, 1);
                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Request for Payment, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }

                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Request for Payment");

                            } else if (finalRfpDailyItem.isChecked()) {

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpDailyRecordId);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(1);
                                    /**
                                     * save in the database
                                     */
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Daily Breakdown, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse("Request for Payment Daily Breakdown", 1, 1);
                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Daily Breakdown, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }

                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Daily Breakdown");

                            }

                        }
                        return true;

                    case R.id.menuGroupItemSetPrintOutput4_mp:
                        Timber.d(" payment_options_menu-> onMenuItemClick, set Payment, Custom");
                        /**
                         * add parameters in the database
                         */
                        try {

                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, paymentRecordId);
                            // Only the custom flag is set. The stored pre-set stays in the
                            // "Payment" record but is ignored at opening while custom is 1.
                            printObjectFromDb.setCurrentlyCustomSettingInUse(1);
                            /**
                             * perform a save operation to the database
                             */
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> save custom to Print Title, Payment: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse("Payment", 1, 1);


                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> save custom to Print Title, Payment Menu, Exception:\n  %s", exception.getLocalizedMessage());
                        }
                        return true;

                    // Unhandled ids return false, so the click is not treated as consumed.
                    default:
                        return false;
                }

            }
        });

        // Shown only after the checks and the listener are in place.
        popupMenu.show();
    }




}
