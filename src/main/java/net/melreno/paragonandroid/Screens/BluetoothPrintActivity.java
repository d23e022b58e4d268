/*
 * Guides a print request through Bluetooth checks and then prints through a
 * BluetoothPrintFragment. print_fragment checks the run-time Bluetooth permission, the adapter, a
 * stored printer MAC address, whether the adapter is switched on and whether that printer is
 * paired, and shows a confirm dialog for the first unmet condition. It then finds or creates the
 * fragment under PRINT_TAG and calls its print. onFragmentInteraction receives a fragment, stores
 * it in a shared field, sets up and connects its print service and, once connected, prints a test
 * page or the stored client details. Dialog answers arrive in sendInput and their follow-up
 * results in onActivityResult, and the static isPrinterUsingCPCL flag picks between the fragment's
 * CPCL calls and its plain text calls.
 */
package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.FileHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.constants.ConstantAppPermissions;

import timber.log.Timber;

/*
    A light weight activity that handles printing over Bluetooth.

    It keeps a reference to the print fragment that the print service belongs to, and checks that
    Bluetooth is available, switched on and that the stored printer is paired before printing.

 */
public class BluetoothPrintActivity extends FragmentActivity implements    BluetoothPrintFragment.OnFragmentInteractionListener, OnAlertDialogFragmentListener {

    /**
     * Last fragment passed to onFragmentInteraction. onStart and the enable-Bluetooth result use
     * it to set up and reconnect the print service. They do nothing while it is still null.
     */
    public BluetoothPrintFragment bluetoothPrintFragmentOnFragmentInteraction = null;

    //Log cat debugging tag
    private static final String TAG = "BluetoothPrintActivity";

    //Logo folder information
    private static final String LOGO_DIRECTORY = "images/logo";
    private static final String SPECIFIC_LOGO_DIRECTORY = "/images/logo/";

    //Tags used to identify the print variables
    private static final String PRINTERMACADDRESSOLD = "printer";
    /**
     * Extra key that, when present in a returned Intent, makes onActivityResult treat the result
     * as a printer selection whatever request code came back with it.
     */
    private static final String REQUEST_CODE_SELECT_PRINTER = "request_code_select_printer";
    /**
     * Fragment manager tag under which print_fragment adds the print fragment, and under which
     * onDestroy and onUserLeaveHint look it up again.
     */
    private static final String PRINT_TAG = "BluetoothPrintFragment";

    // Intent request codes
    private static final int REQUEST_ENABLE_BT = 3;
    /**
     * Request code for BluetoothDeviceListActivity, started from the select-printer dialog.
     * onActivityResult also forces this code when the extra above is present.
     */
    private static final int REQUEST_SELECT_PRINTER = 4;

    /**
     * Platform line separator. It is appended after each non-CPCL text line and is also sent alone
     * as a blank line.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    protected static String print_device_name_bluetooth_activity = null;

    // Member fields
    private final CustomToast customToast = new CustomToast();
    /**
     * Static, so one helper instance is shared by every instance of this activity. It writes the
     * printer name, printer address and permission flag into shared preferences.
     */
    private static final SystemParameterHelper systemParameterHelper = new SystemParameterHelper();
    private static final FileHelper fileHelper = new FileHelper();
    /**
     * Static and volatile, so one value is seen by every instance and thread. When true, every
     * print path here uses the fragment's CPCL calls with label layout values; otherwise it uses
     * printText with setPrinterTextSettings.
     */
    public static volatile boolean isPrinterUsingCPCL = false;

    public static boolean isIsPrinterUsingCPCL() {
        return isPrinterUsingCPCL;
    }

    public static void setIsPrinterUsingCPCL(boolean printerUsingCPCL) {
        isPrinterUsingCPCL = printerUsingCPCL;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d(" onCreate ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d(" onStart ");

        // Reconnects only after a fragment has already come through onFragmentInteraction. The
        // first start after creation finds null and leaves connecting to the print flow.
        if (bluetoothPrintFragmentOnFragmentInteraction != null) {
            Timber.d("onStart -> Bluetooth printer is selected, bluetoothPrintFragmentOnFragmentInteraction is not null  ");

            Timber.d("onStart -> Bluetooth printer is selected, bluetoothPrintFragmentOnFragmentInteraction is not null, setup print  ");
            // Same order as onFragmentInteraction, but here setupPrint runs every time, even when
            // a service already exists, before connectDevice(true).
            bluetoothPrintFragmentOnFragmentInteraction.setupPrint();

            Timber.d("onStart -> Bluetooth printer is selected, bluetoothPrintFragmentOnFragmentInteraction is not null, connect printer ");
            bluetoothPrintFragmentOnFragmentInteraction.connectDevice(true);
        }
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        // Each cleanup step sits in its own try block, so a failure in one is only logged and the
        // next step and super.onDestroy still run.
        try {
            FragmentTransaction fragmentTransactionAD = getSupportFragmentManager().beginTransaction();
            Fragment alertDialogFragmentPrint = getSupportFragmentManager().findFragmentByTag("ad_printerOffOrLocked");

            if (alertDialogFragmentPrint != null){
                fragmentTransactionAD.remove(alertDialogFragmentPrint);
                Timber.i("onDestroy-> fragment ad_printerOffOrLocked was removed from transaction ");
            }
        } catch (Exception e) {
            Timber.e("onDestroy-> fragment ad_printerOffOrLocked was removed from transaction, " +
                    "Exception:\n %s", e.getLocalizedMessage());
        }

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            BluetoothPrintFragment printFragment = (BluetoothPrintFragment) fragmentManager.findFragmentByTag(PRINT_TAG);

            // The print fragment is removed only while it is resumed. A paused or stopped fragment
            // is left in the fragment manager.
            if (printFragment !=null && printFragment.isResumed()){
                getSupportFragmentManager().beginTransaction().remove(printFragment).commit();
                Timber.i("onDestroy-> fragment BluetoothPrintFragment was removed from transaction ");
            }
        } catch (Exception e) {
            Timber.e("onDestroy-> fragment BluetoothPrintFragment was removed from transaction, " +
                    "Exception:\n %s", e.getLocalizedMessage());
        }

        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint() {
        // Runs when the user leaves by the Home button. It clears the printer-off dialog and a
        // resumed print fragment, so the next print_fragment call finds nothing under PRINT_TAG
        // and adds a fresh fragment.
        Timber.d("onUserLeaveHint-> Home button pressed");
        try {
            FragmentTransaction fragmentTransactionAD = getSupportFragmentManager().beginTransaction();
            Fragment alertDialogFragmentPrint = getSupportFragmentManager().findFragmentByTag("ad_printerOffOrLocked");

            if (alertDialogFragmentPrint != null){
                fragmentTransactionAD.remove(alertDialogFragmentPrint).commit();
                Timber.i("onUserLeaveHint-> Home button pressed, " +
                        "fragment ad_printerOffOrLocked was removed from transaction ");
            }
        } catch (Exception e) {
            Timber.e("onUserLeaveHint-> Home button pressed, " +
                            "fragment ad_printerOffOrLocked was removed from transaction, " +
                            "Exception:\n %s",
                    e.getLocalizedMessage());
        }

        // The fragment removal is done in a separate try block from the dialog removal, so a
        // failure in one does not stop the other.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            BluetoothPrintFragment printFragment = (BluetoothPrintFragment) fragmentManager.findFragmentByTag(PRINT_TAG);

            if (printFragment !=null && printFragment.isResumed()){
                getSupportFragmentManager().beginTransaction().remove(printFragment).commit();
                Timber.i("onUserLeaveHint-> Home button pressed, " +
                        "fragment BluetoothPrintFragment was removed from transaction ");
            }
        } catch (Exception e) {
            Timber.e("onUserLeaveHint-> Home button pressed, " +
                            "fragment BluetoothPrintFragment was removed from transaction, " +
                            "Exception:\n %s", e.getLocalizedMessage());
        }

        super.onUserLeaveHint();
    }

    /**
     *      Function that is called when the user pushes the print button.  This class
     *      will handle the interaction with the print fragment that actually
     *      executes the print.
     *
     *      @param view :   The current view of the print button.
     */
    public void print_fragment(View view){
        Timber.d(" print_fragment ");

        boolean deviceIsPaired;
        String bluetoothPhrase;

        // On SDK S and later, the Bluetooth device permission must be granted at run time. Without
        // it the user gets a warning and a request, and nothing is printed on this press.
        if (!ConstantAppPermissions.isBluetoothDevicesPermissionsVerified(this)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CustomToast customToast = new CustomToast();

            customToast.toastYellow("Can't use Printer without bluetooth permission!",
                    this, this);
            // The user's answer is handled in onRequestPermissionsResult. Nothing retries the
            // print, so the button must be pressed again after the permission is granted.
            ConstantAppPermissions.verifyBluetoothDevicePermissions(this);

        } else {

            // Stored printer MAC address under the "printer" key, written by onActivityResult
            // after a device is picked. Null or empty means no printer has been chosen yet.
            bluetoothPhrase = SystemParameterHelper.getStoredReferenceValue(PRINTERMACADDRESSOLD, this);
            // Pairing is checked here, before the adapter-existence check below. With a null
            // adapter and a stored address, isDevicePaired catches the resulting exception and
            // returns false.
            deviceIsPaired = isDevicePaired(BluetoothAdapter.getDefaultAdapter(), bluetoothPhrase);

            // The checks run in order: adapter, stored printer, adapter on, pairing. Only the
            // first unmet one raises a dialog. For example, with no stored printer and Bluetooth
            // off, only the select-printer dialog appears.
            if (!isBluetoothExist()) { // If the default adapter is null print a toast and finish
                Timber.d(" print_fragment -> Bluetooth default adapter is null ");

                Toast.makeText(this, R.string.toast_bt_na, Toast.LENGTH_LONG).show();

                // Only the missing-adapter case returns here. After each dialog below, the code
                // still goes on to find or create the print fragment and call print.
                return;
            } else if (bluetoothPhrase == null || bluetoothPhrase.isEmpty()) {
                //If no printer has ever been stored

                String header = "Select a new printer";
                String body = " To fix:\nSwitch printer off, if not already off, and on.\n" +
                        "Press Yes\n" +
                        "Select printer from displayed list\n" +
                        "Wait for connected to <printer name> message\n" +
                        "Press Print ";
                String alertDialogTag = "ad_selectNewPrinter";
                // Confirm on this dialog opens the device list, whose result comes back under
                // REQUEST_SELECT_PRINTER.
                infoDialogFragment(header, body, alertDialogTag);
            } else if (!isBluetoothOn()){
                String header = "Cannot connect to printer, Bluetooth is switched off";
                String body = " To fix:\nPress Yes then press Allow\n" +
                        "Wait for the message connected to <printer name>\n" +
                        "Press Print ";
                String alertDialogTag = "ad_bluetoothSwitchOff";
                // Confirm here sends the system enable-Bluetooth request, which is answered under
                // REQUEST_ENABLE_BT.
                infoDialogFragment(header, body, alertDialogTag);
            } else if (!deviceIsPaired){
                String header = "Cannot print, printer is no linked";
                String body = " To fix:\nMake sure the printer is turned on\n" +
                        "Press Yes\n" +
                        "From the list of Available Devices select your printer\n" +
                        "Enter Password e.g. 1234 or 0000 and press OK\n" +
                        "Press back button on handheld and wait for connected to <printer name> message\n" +
                        "Press Print ";
                String alertDialogTag = "ad_printerNotLinked";
                // Confirm opens the system Bluetooth settings. No result comes back from there, so
                // pairing is only checked again on the next press of the print button.
                infoDialogFragment(header, body, alertDialogTag);
            }

            final FragmentManager fragmentManager = getSupportFragmentManager();
            // Reuses a fragment already added under PRINT_TAG, so repeated presses share one print
            // fragment and its print service.
            BluetoothPrintFragment printFragment = (BluetoothPrintFragment) fragmentManager.findFragmentByTag(PRINT_TAG);

            if (printFragment == null) { //If the print frame is null replace with a new instance
                Timber.d(" print_fragment -> print fragment not found, create a new print fragment");
                printFragment = new BluetoothPrintFragment();
                // commitNow adds the fragment into the R.id.print_fragment container
                // synchronously, so it is already attached when print is called a few lines below.
                // A plain commit would only run later.
                fragmentManager.beginTransaction().replace(R.id.print_fragment, printFragment,  PRINT_TAG).commitNow();
            }
            Timber.d(" print_fragment -> print fragment added: " + printFragment.isAdded() + " detached: " + printFragment.isDetached());

            printFragment.print(view);//Trigger the print command.

        }
    }


    @Override
    public void onFragmentInteraction(BluetoothPrintFragment printFragment,String printTitle) {
        Timber.d(" onFragmentInteraction %s", printFragment.toString());

        // Runs before any PrintTypeSize lookup further down in this method.
        PrintTypeSize.initialAllInOne();

        // Kept so onStart and the enable-Bluetooth result can reconnect this same fragment later.
        bluetoothPrintFragmentOnFragmentInteraction = printFragment;
        
        if (printFragment.mPrintService == null){
            Timber.d(" onFragmentInteraction -> print service is null, setup mPrintService");
            // setupPrint is called only when no service exists, so an existing service is kept and
            // only reconnected.
            printFragment.setupPrint();

            Timber.d(" onFragmentInteraction -> printFragment.mPrintService.getState(), " +
                    "after printFragment.setupPrint(): %s", printFragment.mPrintService.getState());
        }

        Timber.d(" onFragmentInteraction -> connect device");
        // connectDevice(true) is called every time, whether the service was just created or
        // already existed.
        printFragment.connectDevice(true);

        Timber.d(" onFragmentInteraction -> printFragment.mPrintService.getState(), " +
                "after printFragment.connectDevice(true): %s", printFragment.mPrintService.getState());

        // Nothing prints unless the service reports STATE_CONNECTED right after connectDevice
        // returns. Any other state ends this call with nothing printed.
        if (printFragment.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED){
            Timber.d(" onFragmentInteraction -> print service state is not state connected");


            Timber.d(" onFragmentInteraction -> print service state is not state connected: %s", print_device_name_bluetooth_activity);
            return;
        }


        List<Customer> customer = null;
        try {
            // With ordering "id desc" and limit "1", the result holds at most the newest customer
            // row. It is used only to tell whether any customer exists.
            customer = Customer.find(Customer.class, null, null, "id", "id desc", "1");
        } catch (Exception e) {
            Timber.e("super - onFragmentInteraction -> check if customer table is empty, " +
                    "Exception:\n %s", e.getLocalizedMessage());
        }

        // Default CPCL layout values, passed as strings. They are used for the test print, and are
        // kept for client details when no PrintTypeSize record is found.
        String labelFont = "0";
        String labelFontSize = "2";
        String fontJustify = "1";
        String xStart = "10";
        String yStart = "10";
        String fontMagnify = "2";
        String maxLabelSize = "1";
        String labelOffset = "0";
        String maxLabelHeight = "45";
        String fontBoldSize = "3";
        List<PrintTypeSize> printTypeSizeArrayList = null;


        // Day-first, 24-hour timestamp in UK format, printed on the test page.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.UK);
        String date = dateFormat.format(new Date());

        // A test page is printed only when the customer query returned an empty list.
        try {
            // test print when the customer table is empty
            if (customer.isEmpty()) {


                // check for CPCL printers. Default is non CPCL printers
                if (isPrinterUsingCPCL) {
                    // On a CPCL printer, each text line takes the full layout set, followed by a
                    // move to a new line with "10". The final "0" argument is the same for every
                    // CPCL text call in this class.
                    printFragment.printTextUsingCPCL(" Test Print " + lineSeparator,
                            labelFont, labelFontSize, fontJustify, xStart, yStart,
                            fontMagnify, maxLabelSize, labelOffset, maxLabelHeight,
                            fontBoldSize, "0");

                    printFragment.moveToNewLineUsingCPCL("10");

                    printFragment.printTextUsingCPCL(" Date and Time: " + date, labelFont, labelFontSize,
                            fontJustify, xStart, yStart, fontMagnify, maxLabelSize, labelOffset,
                            maxLabelHeight, fontBoldSize, "0");


                    printFragment.moveToNewLineUsingCPCL("10");
                } else {
                    // Non-CPCL path: justification 1, character size 2, character space 0,
                    // magnification 0, bold off, line space 0 and charset 0. These settings are
                    // applied once, before both test lines.
                    setPrinterTextSettings(printFragment, 1, 2, 0, 0, false, 0, 0);
                    printFragment.printText(" Test Print " + lineSeparator);
                    // No separator is appended after the date line.
                    printFragment.printText(" Date and Time: " + date);
                }

            }
        } catch (Exception e) {
            Timber.e("super - onFragmentInteraction -> print print test, Exception:\n %s", e.getLocalizedMessage());
        }


        // Client details print only when a customer row exists, so one call never prints both a
        // test page and client details.
        if (customer != null && !customer.isEmpty()) {

            try {
                // A null or empty title falls back to the "Delivery Note" layout. Both lookups
                // pass "Client Details" as the second input.
                if (printTitle != null && !printTitle.isEmpty()) {
                    printTypeSizeArrayList = new ArrayList<>(PrintTypeSize.
                            getPrintTypeSizeListByStringInputs((printTitle), "Client Details"));
                    Timber.d("super - onFragmentInteraction-> get Print Type Size Record, " +
                            "record, Print Title is: %s", printTitle);
                } else {
                    printTypeSizeArrayList = new ArrayList<>(PrintTypeSize.
                            getPrintTypeSizeListByStringInputs(("Delivery Note"), "Client Details"));
                    Timber.d("super - onFragmentInteraction-> get Print Type Size Record, " +
                            "record, Print Title is empty, use Default Delivery Note");
                }

            } catch (Exception e) {
                Timber.e("super - onFragmentInteraction-> get Print Type Size Record,  " +
                        "Exception:\n %s", e.getLocalizedMessage());
            }

            // Every record overwrites the same layout variables, so only the last record in the
            // list takes effect. For a list of three records, the third record's font, position
            // and sizes are used. An empty or failed lookup keeps the defaults.
            if (printTypeSizeArrayList != null && !printTypeSizeArrayList.isEmpty()) {
                for (int i = 0; i < printTypeSizeArrayList.size(); i++) {
                    labelFont = printTypeSizeArrayList.get(i).getFont();
                    labelFontSize = printTypeSizeArrayList.get(i).getFontSize();
                    fontJustify = printTypeSizeArrayList.get(i).getTextAlign();
                    xStart = printTypeSizeArrayList.get(i).getInputXPosition();
                    yStart = printTypeSizeArrayList.get(i).getInputYPosition();
                    fontMagnify = printTypeSizeArrayList.get(i).getFontMagnify();
                    maxLabelSize = printTypeSizeArrayList.get(i).getMaxLabelSize();
                    labelOffset  = printTypeSizeArrayList.get(i).getLabelOffset();
                    maxLabelHeight = printTypeSizeArrayList.get(i).getMaxLabelHeight();
                    fontBoldSize = printTypeSizeArrayList.get(i).getFontBoldSize();
                }
            }

            try {

                // Each entry from SystemParameterHelper is printed as its own line. On a CPCL
                // printer, every line gets the same layout values and the same xStart and yStart.
                ArrayList<String> clientInfo = new ArrayList<>(SystemParameterHelper.getClientInfoPrintArrayList());

                if (!clientInfo.isEmpty()) {

                    for (int i = 0; i < clientInfo.size(); i++) {

                            Timber.d("super - onFragmentInteraction -> print client information: %s", clientInfo.get(i));

                        if (isPrinterUsingCPCL) {
                            printFragment.printTextUsingCPCL(clientInfo.get(i), labelFont, labelFontSize,
                                    fontJustify, xStart, yStart, fontMagnify, maxLabelSize, labelOffset,
                                    maxLabelHeight, fontBoldSize, "0");
                        } else {
                            // Non-CPCL settings are sent again before every client line, with bold
                            // on and the other values as in the test print.
                            setPrinterTextSettings(printFragment, 1, 2, 0, 0, true, 0, 0);
                            printFragment.printText(clientInfo.get(i) + lineSeparator);
                        }
                    }
                }

            } catch (Exception e) {
                Timber.e("super - onFragmentInteraction -> print client information, Exception:\n %s", e.getLocalizedMessage());
            }

            try {
                if (isPrinterUsingCPCL) {
                    // Leaves a gap after the client block: a CPCL new line with "30", or one extra
                    // line separator.
                    printFragment.moveToNewLineUsingCPCL("30");
                } else {
                    printFragment.printText(lineSeparator);
                }
            } catch (Exception e) {
                Timber.e("super - onFragmentInteraction -> print line space after client information, " +
                        "Exception:\n %s", e.getLocalizedMessage());
            }

            try {
                if (!isPrinterUsingCPCL) {

                    // Resets the non-CPCL printer to all-zero settings with bold off. Text sent
                    // after this call therefore does not inherit the bold client-details settings.
                    setPrinterTextSettings(printFragment, 0, 0, 0, 0, false, 0, 0);
                }
            } catch (Exception e) {
                Timber.e("super - onFragmentInteraction -> set NOT CPCL Printer to Default print values, " +
                        "Exception:\n %s", e.getLocalizedMessage());
            }


        }
        
        
        try {
            Timber.d("super - onFragmentInteraction -> get log, before print, super, \n" +
                    "isPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d("super - onFragmentInteraction ->  get log, before print, super, " +
                    "isPrinterUsingCPCL \n" +
                    "Exception: \n" + e.getLocalizedMessage());
        }
        
        


    }

    /**
     *      Applies the given text settings to the printer of the print fragment.
     *
     */
    public static void setPrinterTextSettings(BluetoothPrintFragment printFragment, int justification, int character_size, int character_space, int magnification, boolean unitech_bold, int line_space, int charset) {
        Timber.d(" setPrinterTextSettings ");

        // Each value goes to the matching fragment setter in this fixed order, with line space
        // before magnification and charset last. No range checks are made here; the values pass
        // through unchanged.
        printFragment.setJustification(justification);
        Timber.d(" setPrinterTextSettings -> Set justification");

        printFragment.setCharSize(character_size);
        Timber.d(" setPrinterTextSettings -> Set character size");

        printFragment.setCharSpace(character_space);
        Timber.d(" setPrinterTextSettings -> Set character space ");

        printFragment.setLineSpace(line_space);
        Timber.d(" setPrinterTextSettings -> Set line space");


        printFragment.setMagnification(magnification);
        Timber.d(" setPrinterTextSettings -> Set magnification ");

        printFragment.setUnitechBold(unitech_bold);
        Timber.d(" setPrinterTextSettings -> Set text to bold ");

        printFragment.setCharset(charset);
        Timber.d(" setPrinterTextSettings -> Set charset US, Unicode or UTF 8 ");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult result code: " + resultCode + " request code: " + requestCode);

        // A returned Intent with the select-printer extra is treated as a printer selection
        // whatever request code it carries. For example, a result with request code 3 and that
        // extra takes the REQUEST_SELECT_PRINTER branch, not the enable-Bluetooth one.
        if (data != null && data.getExtras() != null && data.getExtras().containsKey(REQUEST_CODE_SELECT_PRINTER)) {
            Timber.d("onActivityResult request code is select printer ");
            requestCode = REQUEST_SELECT_PRINTER;
        }

        switch (requestCode) {
            case REQUEST_SELECT_PRINTER:
                // when the DeviceListActivity return, with the selected device address
                if (resultCode == Activity.RESULT_OK) {
                    Timber.d("onActivityResult -> Bluetooth printer is selected ");

                    if (data != null && data.getExtras() != null) {
                        Bundle bundle = data.getExtras();

                        if (bundle != null) {
                            // These keys must match the extras the device list puts in its result.
                            // A missing key gives null here.
                            String address = bundle.getString("device_address");
                            String printer_name = bundle.getString("device_name");

                            // The MAC address saved under "printer" is what print_fragment reads
                            // back and compares against the bonded devices. The name is saved
                            // separately under "PrinterName".
                            systemParameterHelper.addInformationToSharedPreferences("PrinterName", printer_name, BluetoothPrintActivity.this);

                            systemParameterHelper.addInformationToSharedPreferences(PRINTERMACADDRESSOLD, address, BluetoothPrintActivity.this);

                            Timber.d("onActivityResult -> Bluetooth printer is selected and saved to shared preference  " +
                                    "\nprinter MAC: "+address+" "+"\nprinter name: "+printer_name);

                        }
                    }


                } else {
                    Timber.d("onActivityResult -> Bluetooth printer is not selected and not saved to shared preference");
                }
                break;
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    Timber.d("onActivityResult -> Bluetooth is Enabled ");
                    // Turning Bluetooth on reconnects only a fragment already known from
                    // onFragmentInteraction. Otherwise the next press of the print button starts
                    // the flow.
                    if (bluetoothPrintFragmentOnFragmentInteraction !=null){
                        Timber.d("onActivityResult -> Bluetooth is Enabled, bluetoothPrintFragmentOnFragmentInteraction is not null  ");

                        Timber.d("onActivityResult -> Bluetooth is Enabled, bluetoothPrintFragmentOnFragmentInteraction is not null, setup print  ");
                        bluetoothPrintFragmentOnFragmentInteraction.setupPrint();

                        Timber.d("onActivityResult -> Bluetooth is Enabled, bluetoothPrintFragmentOnFragmentInteraction is not null, connect printer ");
                        bluetoothPrintFragmentOnFragmentInteraction.connectDevice(true);
                    }
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Timber.d("BT not enabled");
                    Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     *      Function called when the user is prompted to allow or deny a specific permission.
     *
     * @param requestCode : The current request code
     *
     * @param permissions : The permissions that have been asked
     *
     * @param grantResults : The result of the user's choice to accept or reject the given
     *                     pemissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d(" onRequestPermissionsResult");

        // 46: access bluetooth devices permission request
        if (requestCode == ConstantAppPermissions.ACCESS_BLUETOOTH_DEVICES_PERMISSION_CODE
                && grantResults.length > 0) {
            Timber.d(" onRequestPermissionsResult -> ACCESS_BLUETOOTH_DEVICES_PERMISSION_CODE, result > 0");
            // Only the first result is read, so a request covering several permissions is judged
            // by its first entry alone.
            int bluetooth_access_permissions_result = grantResults[0];

            if (bluetooth_access_permissions_result == PackageManager.PERMISSION_GRANTED) {

                // A grant clears the asked-before flag. A denial sets it, shows a warning and asks
                // again straight away.
                systemParameterHelper.addInformationToSharedPreferencesBoolean(
                        "UserAskedAccessBluetoothDevicesPermissionBefore",
                        false,
                        getApplicationContext());

                Timber.d(" onRequestPermissionsResult -> ACCESS_BLUETOOTH_DEVICES_PERMISSION_CODE, granted");

            } else if (bluetooth_access_permissions_result == PackageManager.PERMISSION_DENIED){

                CustomToast customToast = new CustomToast();
                customToast.toastYellow("Can't use Printer without bluetooth permission!",
                        this, this);
                systemParameterHelper.addInformationToSharedPreferencesBoolean(
                        "UserAskedAccessBluetoothDevicesPermissionBefore",
                        true,
                        getApplicationContext());

                ConstantAppPermissions.verifyBluetoothDevicePermissions(this);

            }
        }
    }

    /**
     * A void method that show and setup information to the driver about a certain ongoing action for the driver
     * @param messageHeader             :String message to be displayed to the driver as a trip message header
     * @param messageDescription        :String message description to displayed under the message header
     * @param alertDialogTag            :String tag of the alert dialog, also passed back as its method
     */
    private void infoDialogFragment(String messageHeader, String messageDescription, String alertDialogTag){
        Timber.d(" howDriverMessagesDialogFragment ");

        // If any argument is null, no dialog is shown.
        if (messageHeader != null &&
                messageDescription !=null &&
                alertDialogTag !=null) {

            // One transaction drops any dialog already shown under the same tag and shows the new
            // one. DialogFragment.show commits it, so at most one dialog per tag is on screen.
            FragmentTransaction fragmentTransactionAD = getSupportFragmentManager().beginTransaction();
            FragmentManager fragmentManagerAD = getSupportFragmentManager();

            //Create instance alert dialog that shows the information with Confirm and Cancel buttons
            DialogFragment messageDialogFragment = AlertDialogFragment.newInstance(null, messageHeader, messageDescription,
                    null, "Confirm", null, "Cancel",
                    "info", alertDialogTag, null, null,
                    null, null, null, -1, null);

            Fragment alertDialogFragmentDispatchAction = getSupportFragmentManager().findFragmentByTag(alertDialogTag);

            if (alertDialogFragmentDispatchAction != null){
                fragmentTransactionAD.remove(alertDialogFragmentDispatchAction);
            }
            messageDialogFragment.show(fragmentTransactionAD, alertDialogTag);

        }
    }

    /**
     * Helper method to check whether bluetooth exists in the hand held device or not
     * @return True if Bluetooth exists or else false
     */
    private boolean isBluetoothExist() {
        Timber.d(" isBluetoothExist ");
        boolean isExist = false;
        try {
            // getDefaultAdapter returns null on a device without Bluetooth. Any exception is
            // logged and reported as no Bluetooth.
            if ((BluetoothAdapter.getDefaultAdapter()) != null) {
                Timber.d(" isBluetoothExist -> exist ");
                isExist = true;
            }
        } catch (Exception e) {
            Timber.e(" isBluetoothExist -> " + "\nException: " + e);
            Timber.e(" isBluetoothExist -> " + "\nException localized error: " + e.getLocalizedMessage());
        }
        return isExist;
    }

    /**
     * Helper method to check whether bluetooth is switched on or not
     * @return True if Bluetooth turned on or else false
     */
    private boolean isBluetoothOn() {
        Timber.d(" isBluetoothOn ");
        boolean isOn = false;
        try {

            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A null adapter and a disabled adapter both give false, and so does any exception.
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                // Device supports Bluetooth and Bluetooth is enabled
                Timber.d(" isBluetoothOn -> Bluetooth adapter is enabled");
                isOn = true;
            }
        } catch (Exception e) {
            Timber.e(" isBluetoothOn -> " + "\nException: " + e);
            Timber.e(" isBluetoothOn -> " + "\nException localized error: " + e.getLocalizedMessage());
        }
        return isOn;
    }

    /**
     * Helper method to check if the bluetooth print device is paired or not
     * @param bluetoothAdapter BluetoothAdapter
     * @param bluetoothPhrase MAC address of the print device
     * @return True if device paired or else false
     */
    private boolean isDevicePaired(BluetoothAdapter bluetoothAdapter, String bluetoothPhrase) {
        Timber.d(" isDevicePaired ");
        boolean isServerPaired = false;
        try {
            // A null address returns false without touching the adapter.
            if (bluetoothPhrase != null) {
                Timber.d(" isDevicePaired -> MAC Address is not null");
                // A null adapter or a refused call throws here, and the catch below turns that
                // into false.
                Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() > 0) {
                    Timber.d(" isDevicePaired-> paired device size is: " + pairedDevices.size());
                    for (BluetoothDevice device : pairedDevices) {
                        // Addresses are compared ignoring case, so upper-case and lower-case hex
                        // forms of the same address match. The loop keeps going after a match, but
                        // the result stays true.
                        if (device.getAddress().equalsIgnoreCase(bluetoothPhrase)) {
                            isServerPaired = true;
                            Timber.d(" isDevicePaired -> Bluetooth device is paired ");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(" isDevicePaired  -> " + "\nException: " + e);
            Timber.e(" isDevicePaired  -> " + "\nException localized error: " + e.getLocalizedMessage());
        }
        return isServerPaired;
    }

    /**
     * Implemented receiver interface
     * OnAlertDialogFragmentListener
     */
    @Override
    public void sendInput(String input,
                          String method,
                          String button,
                          Date startDate,
                          Date endDate,
                          ArrayList<ScreenLine> screenLines) {
        Timber.d(" sendInput - getting information from alert dialog  button: " + button);
        Timber.d(" sendInput - getting information from alert dialog method: " + method);
        Timber.d(" sendInput - getting information from alert dialog input: " + input);

        // The button label and the method, which is the dialog tag, together pick the action. Any
        // other button or tag falls through with nothing done.
        switch (button) {
            case "Confirm":
                Timber.d(" sendInput - getting information from alert dialog button Confirm");

                switch (method) {
                    case "ad_selectNewPrinter":
                        Timber.d(" sendInput - getting information from alert dialog button Confirm method ad_selectNewPrinter");

                        Intent serverIntent = new Intent(getApplicationContext(), BluetoothDeviceListActivity.class);
                        // The picked device comes back through onActivityResult under
                        // REQUEST_SELECT_PRINTER, where it is saved.
                        startActivityForResult(serverIntent, REQUEST_SELECT_PRINTER);
                        break;


                    case "ad_bluetoothSwitchOff":
                        Timber.d(" sendInput - getting information from alert dialog button Confirm ad_bluetoothSwitchOff");

                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // The answer to the system dialog comes back under REQUEST_ENABLE_BT,
                        // where a yes reconnects the known fragment.
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                        break;

                    case "ad_printerNotLinked":
                        Timber.d(" sendInput - getting information from alert dialog button Confirm ad_printerNotLinked");

                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                        // Started without asking for a result, so nothing here learns whether
                        // pairing succeeded.
                        startActivity(intent);
                        break;
                }
                break;

            case "Cancel":
                Timber.d(" sendInput - getting information from alert dialog button Cancel");

                switch (method) {
                    case "ad_selectNewPrinter":
                        Timber.d(" sendInput - getting information from alert dialog button Cancel method ad_selectNewPrinter");

                        break;

                    case "ad_bluetoothSwitchOff":
                        Timber.d(" sendInput - getting information from alert dialog button Cancel ad_bluetoothSwitchOff");

                        break;

                    case "ad_printerNotLinked":
                        Timber.d(" sendInput - getting information from alert dialog button Cancel ad_printerNotLinked");

                        break;
                }
                // Every Cancel, including one with an unknown method, ends with the same cancelled
                // toast after the inner switch.
                customToast.toastYellow(getString(R.string.message_transaction_canceled), BluetoothPrintActivity.this, this);
                break;


        }


    }

}
