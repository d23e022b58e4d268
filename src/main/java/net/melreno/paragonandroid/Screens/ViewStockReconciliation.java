/*
 * Shows the current delivery date and a list of stock control rows, and prints a stock
 * reconciliation receipt over Bluetooth when the print button is used. The button hands off to the
 * inherited print fragment. When that fragment reports back with a connected print service, the
 * screen picks CPCL or plain-text output from the printer's device name. It then prints a title, a
 * printed-on timestamp, the round name and one block per product. Both the list and the receipt
 * read the same static sorted StockControlModel data. The static CPCL flag on
 * BluetoothPrintActivity is set before printing and put back to false afterwards, so other screens
 * start in plain-text mode.
 */
package net.melreno.paragonandroid.Screens;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Adapters.StockControlReturnsAdapter;
import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.constants.ConstantStockControl;

import timber.log.Timber;

/**
 * Screen that shows the current delivery date and the stock control rows (on the returns adapter),
 * and prints a stock reconciliation receipt to a Bluetooth printer. Each row of the receipt compares
 * the load issued for a product with the amount delivered, the returns and the amount booked.
 */
public class ViewStockReconciliation extends BluetoothPrintActivity implements BluetoothPrintFragment.OnFragmentInteractionListener {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Used only on the plain-text printer path to build blank lines. It is read from the platform,
     * so its exact characters depend on the device.
     */
    private static final String lineSeparator = System.getProperty("line.separator");
    private static final String TAG = "ViewStockReconciliation";
    /**
     * Start time for the elapsed figure that is logged at the end of onCreate.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;


    /**
     * Fills the header fields first, then builds the list only when the static stock control data
     * is not empty and its sorted view is not null. Any exception while building the list is only
     * logged, so the screen still opens with its header and print button working.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_stock_reconciliation);
        Timber.d("onCreate");
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        instantiateFields();

        try {
            if (!StockControlModel.isStockControlModelEmpty()) {
                if (null != StockControlModel.getSortedStockControlModelByProductOrderBy()) {
                    setViewWithData(StockControlModel.getSortedStockControlModelByProductOrderBy());
                }
            }
        } catch (Exception e) {
            Timber.e("onCreate -> set view with data: \n" + e.getLocalizedMessage());
        }

        // The cast to double makes the product a fraction of a second. For example, 1500 ms
        // elapsed gives 1500 * 0.001 = 1.5, logged as "1.5 seconds".
        String strTimeDiff = (System.currentTimeMillis() - (double) lngStartTimeBuildingOnCreateInMillis) * 0.001 + "";
        Timber.d("onCreate-> takes: " + strTimeDiff + " seconds");
    }

    /**
     * Each system parameter is read in its own try block, so a failure reading the day name does
     * not stop the date from being read, or the reverse. A value whose read throws stays null and
     * is still passed to setText.
     */
    private void instantiateFields() {
        Timber.d("instantiateFields");
        String dateName = null;
        String date = null;
        try {
            dateName = SystemParameterHelper.getSystemParameterCurrentDeliveryDateName();
        } catch (Exception e) {
            Timber.e("instantiateFields-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            date = SystemParameterHelper.getSystemParameterCurrentDeliveryDate();
        } catch (Exception e) {
            Timber.e("instantiateFields-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
        }
        ((TextView) findViewById(R.id.tv_today_day_vsr)).setText(date);
        ((TextView) findViewById(R.id.tv_today_day_name_vsr)).setText(dateName);
        ((TextView) ((ConstraintLayout) findViewById(R.id.cl_vsr)).findViewById(R.id.tv_title)).setText(getString(R.string.stock_reconciliation));
        ((Button) findViewById(R.id.btn_print_vsr)).setOnClickListener(mOnClickListener);
    }

    /**
     * Does nothing for a null or empty list, leaving the RecyclerView without an adapter. The rows
     * are copied into a new ArrayList, so the adapter holds its own list instead of the list
     * returned by the static getter.
     */
    private void setViewWithData(List<StockControlModel> list) {
        Timber.d("setViewWithData");
        if (null != list) {
            if (!list.isEmpty()) {
                RecyclerView rc_category_menu = findViewById(R.id.rv_category_menu_vsr);
                rc_category_menu.setLayoutManager(new LinearLayoutManager(this));
                rc_category_menu.setHasFixedSize(true);
                // A new divider is added each time this runs. The only caller is onCreate, so it
                // is added once per screen creation.
                rc_category_menu.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                List<StockControlModel> alList = new ArrayList<>(list);
                // The short delivery day name is upper-cased before it goes to the adapter. This
                // call has no try block of its own, so a failure here falls to the catch in
                // onCreate.
                rc_category_menu.setAdapter(new StockControlReturnsAdapter(this, alList, SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase(), this));
            }
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Timber.d(" mOnClickListener-> onClick ");
            // Only the print button is handled. Clicks from any other view that uses this listener
            // are ignored.
            if (v.getId() == R.id.btn_print_vsr) {
                Timber.d(" mOnClickListener-> onClick, Print button was clicked");
                // Opens the Bluetooth print fragment through the inherited print_fragment.
                // Printing itself starts later, in onFragmentInteraction, once the fragment calls
                // back.
                print_fragment(v);
            }
        }
    };

    /**
     * Runs when the print fragment calls back. It sets the static CPCL flag from the chosen
     * printer name, lets the base class handle the interaction, and stops unless the fragment's
     * print service is connected. Only then does it print the receipt and reset the flag to false.
     * The fragment data string is not used here.
     */
    @Override
    public void onFragmentInteraction(BluetoothPrintFragment bluetoothPrintFragment, String strFragmentData) {
        Timber.d("onFragmentInteraction");
        String printerDeviceNameFromFragment = bluetoothPrintFragment.printer_device_name_from_fragment;
        Timber.d("onFragmentInteraction-> printer name: %s", printerDeviceNameFromFragment);

        try {
            // The flag is cleared first, so a value left from an earlier print cannot carry over.
            // It is then switched on only for device names that BluetoothPrinterHelper recognises
            // as CPCL printers.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            if (BluetoothPrinterHelper.isUnitech(printerDeviceNameFromFragment)
                    || BluetoothPrinterHelper.isHoneywell(printerDeviceNameFromFragment)) {
                BluetoothPrintActivity.setIsPrinterUsingCPCL(true);
            }
            Timber.d(" onFragmentInteraction-> set value using , \nisPrinterUsingCPCL: %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction-> set true value using Unitech , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }

        // The base class receives null instead of strFragmentData. The flag is already set by this
        // point, before any printing call in this method reads it.
        super.onFragmentInteraction(bluetoothPrintFragment, null);
        // With no print service there is nothing to write to, so the method returns without
        // printing.
        if (null == bluetoothPrintFragment.mPrintService) {
            Timber.d("onFragmentInteraction-> mPrintService is null ");
            return;
        }
        // state 3 = connected
        if (bluetoothPrintFragment.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) {
            Timber.d("onFragmentInteraction -> mPrintService state is not 3 connected ");
            Timber.d("onFragmentInteraction -> print state is: %s", bluetoothPrintFragment.mPrintService.getState());
            Timber.d("onFragmentInteraction -> should be:%s", BluetoothPrintService.STATE_CONNECTED);
            return;
        }
        // Printing runs synchronously on this thread, and the flag reset below happens only after
        // it returns.
        printStockControlReconciliation(bluetoothPrintFragment);

        // The flag is put back to its default after printing, so the next print from any screen
        // starts in plain-text mode.
        try {
            //// set values back to default
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d(" onFragmentInteraction -> set default value after print " + "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction-> set default value after print , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        try {
            Timber.d(" onFragmentInteraction-> get log, after print, " + "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction-> get log, after print, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Builds the whole receipt. First it reads the session type, the delivery dates and the stored
     * text settings. It prints the header only when all eight text settings are present, then
     * prints one block per stock control row. Finally it resets the CPCL flag whether or not
     * anything was printed.
     */
    private void printStockControlReconciliation(BluetoothPrintFragment bluetoothPrintFragment) {
        Timber.d("printStockControlReconciliation");
        // If the session check throws, the flag stays false and every row uses the weekly-order
        // path below.
        boolean it_is_for_esop = false;
        try{
            it_is_for_esop = SystemParameterHelper.isItSessionEsop();
        }catch (Exception e){
            Timber.e("printStockControlReconciliation-> get is it for esop, Exception:\n %s",e.getLocalizedMessage());
        }

        // A date value that fails to load stays null. The per-row lookups that need it are then
        // skipped, and those amounts stay 0.
        String current_delivery_date_formatted = null;
        try {
            current_delivery_date_formatted = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
        } catch (Exception e) {
            Timber.e("onBindViewHolder-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
        }
        String current_delivery_date_short_date_name_week = null;
        try {
            // The day name is upper-cased before use, for example "mon" becomes "MON". This
            // matches the form passed to the adapter in setViewWithData, and the weekly-order
            // lookup below receives it in this form.
            current_delivery_date_short_date_name_week = SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase();
        } catch (Exception e) {
            Timber.e("onBindViewHolder-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
        }
        String weekEndingDateFormatted = null;
        try {
            weekEndingDateFormatted = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted();
        } catch (Exception e) {
            Timber.e("onBindViewHolder-> get formatted week ending date, Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            // Default printing values are stored first, so that the settings read just below can
            // find values even when none were saved before.
            BluetoothPrinterHelper.setPrintingDataDefaultValues(this);
        } catch (Exception e) {
            Timber.e("printStockControlReconciliation-> set printing default values, Exception:\n " + e.getLocalizedMessage());
        }

        String printer_text_align_title = null;
        String printer_text_font_size_title = null;
        String printer_text_line_space_title = null;
        String printer_text_space_after_title = null;

        String printer_text_align_date = null;
        String printer_text_font_size_date = null;
        String printer_text_line_space_date = null;
        String printer_text_space_after_date = null;

        boolean printer_text_bold_title = false;
        boolean printer_text_bold_date = false;
        // Eight string settings and two booleans are read in one try block. An exception part way
        // through leaves the remaining strings null, which makes the completeness check below
        // fail.
        try {
            /// titles
            printer_text_align_title = SystemParameterHelper.getStoredReferenceValue("printerTextAlignTitle", this);
            printer_text_font_size_title = SystemParameterHelper.getStoredReferenceValue("printerTextFontSizeTitle", this);
            printer_text_bold_title = SystemParameterHelper.getSharedReferenceValueBoolean("printerTextBoldTitle", this);
            printer_text_line_space_title = SystemParameterHelper.getStoredReferenceValue("printerTextLineSpaceTitle", this);
            printer_text_space_after_title = SystemParameterHelper.getStoredReferenceValue("printerTextSpaceAfterTitle", this);

            /// date
            printer_text_align_date = SystemParameterHelper.getStoredReferenceValue("printerTextAlignDate", this);
            printer_text_font_size_date = SystemParameterHelper.getStoredReferenceValue("printerTextFontSizeDate", this);
            printer_text_bold_date = SystemParameterHelper.getSharedReferenceValueBoolean("printerTextBoldDate", this);
            printer_text_line_space_date = SystemParameterHelper.getStoredReferenceValue("printerTextLineSpaceDate", this);
            printer_text_space_after_date = SystemParameterHelper.getStoredReferenceValue("printerTextSpaceAfterDate", this);

        } catch (Exception e) {
            Timber.e("printStockControlIssued-> get printing default values, Exception:\n " + e.getLocalizedMessage());
        }
        // Every one of the eight string settings must be non-null and non-empty. If any is
        // missing, nothing at all is printed, not even the product rows, and only the flag reset
        // at the end of the method runs.
        boolean ok_for_printer_text_settings = false;
        if (null != printer_text_align_title && !printer_text_align_title.isEmpty()) {
            if (null != printer_text_font_size_title && !printer_text_font_size_title.isEmpty()) {
                if (null != printer_text_line_space_title && !printer_text_line_space_title.isEmpty()) {
                    if (null != printer_text_space_after_title && !printer_text_space_after_title.isEmpty()) {
                        if (null != printer_text_align_date && !printer_text_align_date.isEmpty()) {
                            if (null != printer_text_font_size_date && !printer_text_font_size_date.isEmpty()) {
                                if (null != printer_text_line_space_date && !printer_text_line_space_date.isEmpty()) {
                                    if (null != printer_text_space_after_date && !printer_text_space_after_date.isEmpty()) {
                                        ok_for_printer_text_settings = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (null != bluetoothPrintFragment) {
            if (ok_for_printer_text_settings) { /// done setting print configuration
                try {
                    Timber.d("printStockControlReconciliation-> get log, before title and date print, SCI, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.d("printStockControlReconciliation-> get log, before title and date print, SCI, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
                }
                try {
                    String receiptTitle = getString(R.string.stock_reconciliation);
                    String printedOn = getString(R.string.receipt) +" " +getString(R.string.printed) + " "+ getString(R.string.on) + " ";
                    String printedOnDate = DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss.format(new Date());
                    // On the CPCL path the title and the date each take one text command followed
                    // by a line feed. The other arguments are fixed values passed straight to the
                    // fragment.
                    if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                        String boldReceiptTitle = printer_text_bold_title ? "5" : "0";
                        String line_space = "0";
                        // The "space after" setting is multiplied by 10 for the CPCL line feed.
                        // For example, a setting of 3 gives "30" and 0 gives "0". A non-numeric
                        // setting makes parseInt throw, which skips the rest of the title and date
                        // block and goes to the catch below.
                        line_space = Integer.parseInt(printer_text_space_after_title) == 0 ? "0" : String.valueOf(Integer.parseInt(printer_text_space_after_title) * 10);
                        bluetoothPrintFragment.printTextUsingCPCL(receiptTitle, "0", printer_text_font_size_title, printer_text_align_title, "10", "10", "2", "1", "0", "45", boldReceiptTitle, "0");// print receipt title
                        bluetoothPrintFragment.moveToNewLineUsingCPCL(line_space);
                        String boldReceiptDate = printer_text_bold_date ? "5" : "0";
                        String line_spaceDate = "0";
                        line_spaceDate = Integer.parseInt(printer_text_space_after_date) == 0 ? "0" : String.valueOf(Integer.parseInt(printer_text_space_after_date) * 10);
                        bluetoothPrintFragment.printTextUsingCPCL(printedOn + printedOnDate, "0", printer_text_font_size_date, printer_text_align_date, "10", "10", "2", "1", "0", "45", boldReceiptDate, "0"); /// print receipt date
                        bluetoothPrintFragment.moveToNewLineUsingCPCL(line_spaceDate);
                    } else {
                        String new_line_space = "";
                        // The spacing setting becomes a count of line separators: 0 gives none and
                        // 1 gives one. Values of 2 and above give the same number of separators
                        // as the value. For example, 3 gives three.
                        int intTemp = Integer.parseInt(printer_text_space_after_title);
                        if (intTemp == 0) {
                            new_line_space = "";
                        } else if (intTemp == 1) {
                            new_line_space = lineSeparator;
                        } else {
                            for (int i = 0; i < intTemp; i++) {
                                new_line_space = new_line_space + lineSeparator;
                            }
                        }
                        // The stored alignment, font size, bold and line spacing for the title are
                        // applied before the title text is sent. The date gets its own settings
                        // below before it is printed.
                        setPrinterTextSettings(bluetoothPrintFragment, Integer.parseInt(printer_text_align_title), Integer.parseInt(printer_text_font_size_title), 0, 0,
                                                printer_text_bold_title, Integer.parseInt(printer_text_line_space_title), 0);
                        Timber.d("printStockControlReconciliation-> Set text value for title , NOT CPCL");
                        // The leading separator starts the title on a fresh line. The blank lines
                        // chosen by the spacing setting follow the title.
                        bluetoothPrintFragment.printText(lineSeparator + receiptTitle); // print Title
                        bluetoothPrintFragment.printText(new_line_space); // print '/n' line
                        String line_spaceDate = "";
                        intTemp = Integer.parseInt(printer_text_space_after_date);
                        if (intTemp == 0) {
                            line_spaceDate = "";
                        } else if (intTemp == 1) {
                            line_spaceDate = lineSeparator;
                        } else {
                            for (int i = 0; i < intTemp; i++) {
                                line_spaceDate = line_spaceDate + lineSeparator;
                            }
                        }
                        setPrinterTextSettings(bluetoothPrintFragment, Integer.parseInt(printer_text_align_date), Integer.parseInt(printer_text_font_size_date), 0, 0,
                                printer_text_bold_date, Integer.parseInt(printer_text_line_space_date), 0);
                        Timber.d("printStockControlReconciliation-> Set text value for date , NOT CPCL");
                        // The date line is framed by separators on both sides, and the extra blank
                        // lines from the date spacing setting follow it.
                        bluetoothPrintFragment.printText(lineSeparator + printedOn + printedOnDate + lineSeparator); /// print date
                        bluetoothPrintFragment.printText(line_spaceDate); /// print '/n' line
                    }
                } catch (Exception e) {
                    Timber.e("printStockControlReconciliation-> print title and date, Exception: \n" + e.getLocalizedMessage());
                }
                try {
                    // The round name is printed only when it is non-empty. On CPCL printers it
                    // always uses fixed arguments rather than the stored title or date settings.
                    String roundName = SystemParameterHelper.getSystemParameterRoundName();
                    if (null != roundName && !roundName.isEmpty()) {
                        String roundNameTxt = "Round Name: " + roundName;
                        if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                            bluetoothPrintFragment.printTextUsingCPCL(roundNameTxt, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", "0");
                        } else {
                            bluetoothPrintFragment.printText(roundNameTxt);
                        }
                    }
                } catch (Exception e) {
                    Timber.e("printStockControlReconciliation-> print round name, Exception: \n" + e.getLocalizedMessage());
                }
                /// move to new line
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    bluetoothPrintFragment.moveToNewLineUsingCPCL("30");
                } else {
                    bluetoothPrintFragment.printText("\n");
                }
                /// print the reconciliation data
                try {
                    /// stock control models
                    List<StockControlModel> alStockControlModels = null;
                    // The static data is read again at print time rather than taken from the
                    // adapter. It is then copied, so the loop works on its own snapshot.
                    if (!StockControlModel.isStockControlModelEmpty()) {
                        if (null != StockControlModel.getSortedStockControlModelByProductOrderBy()) {
                            alStockControlModels = new ArrayList<>(StockControlModel.getSortedStockControlModelByProductOrderBy());
                        }
                    }

                    if (null != alStockControlModels) {
                        if (!alStockControlModels.isEmpty()) {
                            for (int i = 0; i < alStockControlModels.size(); i++) {
                                String prod_no = alStockControlModels.get(i).getProductNo().toString();
                                String prod_desc = alStockControlModels.get(i).getItemDescription();

                                // Office-issued and booked amounts are used directly.
                                // Driver-issued and returns fall back to 0.0 when they are null.
                                double officeIssuedQty = alStockControlModels.get(i).getOfficeIssued();
                                double driverIssuedQty = alStockControlModels.get(i).getDriverIssued() != null ? alStockControlModels.get(i).getDriverIssued() : 0.0;
                                double returnQty = alStockControlModels.get(i).getReturnsAmount() != null ? alStockControlModels.get(i).getReturnsAmount() : 0.0;
                                double bookedInLSQty = alStockControlModels.get(i).getAmountBookedInLS();
                                // Booked amount: ESOP sessions sum the order session lines for the
                                // product on the formatted delivery date. Other sessions sum the
                                // weekly orders for the upper-cased day name, the product and the
                                // week ending date. It stays 0 when a needed date is missing or
                                // the lookup throws.
                                double amountOrderedInLS = 0;
                                try {
                                    if (it_is_for_esop){
                                        if (null != current_delivery_date_formatted && !current_delivery_date_formatted.isEmpty()) {
                                            amountOrderedInLS = OrderSessionLine.getOrderSessionLineSumQty(alStockControlModels.get(i).getProductNo(), current_delivery_date_formatted);
                                        }
                                    }else {
                                        if (null != current_delivery_date_short_date_name_week && !current_delivery_date_short_date_name_week.isEmpty()) {
                                            if (null != weekEndingDateFormatted && !weekEndingDateFormatted.isEmpty()) {
                                                amountOrderedInLS = WeeklyOrder.getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty(
                                                        current_delivery_date_short_date_name_week, alStockControlModels.get(i).getProductNo(), weekEndingDateFormatted);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Timber.e("printStockControlReconciliation-> get/set current qty ordered in LS, Exception:\n %s",e.getLocalizedMessage());
                                }
                                // Total load combines office-issued and driver-issued quantities
                                // through ConstantStockControl. It stays 0 if that call throws.
                                double total_load = 0;
                                try {
                                    total_load = ConstantStockControl.getStockControlTotalLoad(officeIssuedQty, driverIssuedQty);
                                } catch (Exception e) {
                                    Timber.e("printStockControlReconciliation-> get/set total load for esop/rounds book, Exception:\n %s", e.getLocalizedMessage());
                                }
                                // For ESOP the delivered amount comes from confirmed handheld
                                // transactions on the delivery date. For other sessions it is the
                                // booked amount, so "Amount Delivered" and "Amount Booked" print
                                // the same number.
                                double amountDeliveredFromHH = 0;
                                if (it_is_for_esop){
                                    if (null != current_delivery_date_formatted && !current_delivery_date_formatted.isEmpty()) {
                                        try {
                                            amountDeliveredFromHH = HHTransaction.getConfirmDeliveredQuantityESOP(alStockControlModels.get(i).getProductNo(), current_delivery_date_formatted);
                                        } catch (Exception e) {
                                            Timber.e("printStockControlReconciliation-> get amount delivered calculation, Exception:\n %s", e.getLocalizedMessage());
                                        }
                                    }
                                }else{
                                    amountDeliveredFromHH = amountOrderedInLS;
                                }

                                // If the difference calculation throws, this initial value is
                                // printed unchanged.
                                double difference = -500;
                                try {
                                    difference = ConstantStockControl.getStockControlDifference(amountDeliveredFromHH, returnQty, total_load);
                                } catch (Exception e) {
                                    Timber.e("printStockControlReconciliation-> get the difference, Exception:\n %s", e.getLocalizedMessage());
                                }

                                // Numbers print as Java double text. For example, total load 10.0,
                                // returns 2.0 and delivered 8.0 give "Total Load 10.0, Returns
                                // 2.0, Amount Delivered 8.0", which is 50 characters, within the
                                // 51-character limit used below.
                                String titleStock = "Prod Id " + prod_no + ", " + prod_desc;
                                String quantityIssuedTotal = "Total Load " + String.valueOf(total_load) + ", Returns " + String.valueOf(returnQty) + ", Amount Delivered " + String.valueOf(amountDeliveredFromHH);
                                String quantityIssuedTotal2 = "Amount Booked " + String.valueOf(amountOrderedInLS)+ ", Difference " + difference;
                                List<String> savedWildCards = new ArrayList<>();
                                // wrap the totals line at 51 characters
                                savedWildCards = StringHelper.splitStringToArrayByNChar(quantityIssuedTotal, 51);
                                // On CPCL every line of a row uses the same fixed arguments, so
                                // all rows print in one uniform style.
                                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                                    bluetoothPrintFragment.printTextUsingCPCL(titleStock, "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", "0");
                                    for (int j = 0; j < savedWildCards.size(); j++) {
                                        bluetoothPrintFragment.printTextUsingCPCL(savedWildCards.get(j).toString(), "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", "0");
                                    }
                                    bluetoothPrintFragment.printTextUsingCPCL(quantityIssuedTotal2, "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", "0");
                                } else {
                                    // Plain-text settings are reapplied for each row, because the
                                    // header used the stored title and date settings.
                                    setPrinterTextSettings(bluetoothPrintFragment, 0, 2, 0, 0, false, 0, 3);
                                    bluetoothPrintFragment.printText(titleStock);
                                    for (int j = 0; j < savedWildCards.size(); j++) {
                                        bluetoothPrintFragment.printText(savedWildCards.get(j).toString());
                                    }
                                    bluetoothPrintFragment.printText(quantityIssuedTotal2);
                                }
                            }
                            // One trailing feed follows all the rows: "100" on CPCL or two
                            // newlines in plain text. It is printed only when there was at least
                            // one row.
                            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                                bluetoothPrintFragment.moveToNewLineUsingCPCL("100");
                            } else {
                                bluetoothPrintFragment.printText("\n\n");
                            }
                        }
                    }
                } catch (Exception e) {
                    Timber.e("printStockControlReconciliation-> print stock reconciliation data, Exception: \n" + e.getLocalizedMessage());
                }
                try {
                    Timber.d("printStockControlReconciliation-> get log, before SCI records print, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.d("printStockControlReconciliation-> get log, before printStockControlReconciliation records print, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
                }
            }
        }

        // The flag is reset here as well as in onFragmentInteraction, so it is cleared even when
        // this method skips printing because the text settings are incomplete.
        try {
            //// set values back to default
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printStockControlIssued-> set default value after print SCI , \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d("printStockControlReconciliation-> set default value after print SCI , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        try {
            Timber.d("printStockControlReconciliation-> get log, after print, SCI, " + "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d("printStockControlReconciliation-> get log, after print, SCI, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }
}
