/*
 * Connects to a paired Bluetooth printer whose MAC address is stored under a preference key, and
 * turns text, CPCL page commands, QR blocks, raw characters, bitmaps and logos into byte buffers
 * that a BluetoothPrintService writes to the printer. setupPrint must run before connectDevice or
 * any print method, because those methods and sendData use mPrintService without a null check.
 * Most print methods fill a ByteArrayOutputStream and then send WoosimCmd.initPrinter() followed
 * by the buffer through sendData, which drops data when no connection is up. Service callbacks
 * arrive as Messages on MyHandler, which forwards them to handleMessage to show toasts, record the
 * device name, pass reader data to WoosimService and, when the printer reports itself locked, open
 * a dialog. The Confirm answer to that dialog, delivered to sendInput, opens the printer list
 * screen.
 */
package net.melreno.paragonandroid.Screens;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.woosim.printer.WoosimCmd;
import com.woosim.printer.WoosimImage;
import com.woosim.printer.WoosimService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.constants.ConstantAppPowerMode;
import net.melreno.paragonandroid.printer.DefaultPrinterCommands;
import net.melreno.paragonandroid.printer.DefaultPrinterUtils;

import timber.log.Timber;

/**
 * Fragment that handles printing to a paired Bluetooth printer.
 *
 * Activities that contain this fragment must implement the
 * {@link BluetoothPrintFragment.OnFragmentInteractionListener} interface to handle interaction events.
 */
public class BluetoothPrintFragment extends Fragment implements OnAlertDialogFragmentListener {
    private static final String TAG = "BluetoothPrintFragment";

    // Data encode
    public static final byte[] UNICODE_TEXT_HASHTAG = new byte[] {0x23};
    /**
     * Written between text segments by printCurrencyWithPound and printPoundInString; the CPCL
     * methods each declare a local array with this same name that shadows this field.
     */
    public static final byte[] BYTEUTF8CMDPOUNDSIGN = new byte[] {};
    private static final char pound = 0x0020;

    // Currency
    private static final String currency = "";

    // Request Code Select Printer
    private static final String REQUEST_CODE_SELECT_PRINTER = "request_code_select_printer";
    /**
     * Used twice in sendInput: as the int extra stored under REQUEST_CODE_SELECT_PRINTER and as
     * the request code passed to startActivityForResult.
     */
    private static final int REQUEST_SELECT_PRINTER = 4;

    // Driver messages
    private static final String DEVICE_LOCKED = "device_locked";
    // Message types sent from the BluetoothPrintService Handler
    public static final int MESSAGE_DEVICE_LOCKED = 4;
    /**
     * handleMessage switches on these values of Message.what, so they have to match the codes the
     * print service posts to mHandler.
     */
    private static final int MESSAGE_DEVICE_NAME = 1;
    private static final int MESSAGE_TOAST = 2;

    // Message types sent from the BluetoothPrintService Handler
    private static final int MESSAGE_READ = 3;

    /**
     * Set in onAttach and cleared in onDetach; print looks it up again from getContext() when it
     * is null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds the most recent DEVICE_LOCKED flag from a toast message; it is read right after it is
     * assigned, to decide whether to open the dialog.
     */
    private boolean isDeviceLockedFragment = false;

    /**
     * Written by connectDevice from the bonded device before the connection starts, and
     * overwritten with the name carried in a MESSAGE_DEVICE_NAME message.
     */
    public String printer_device_name_from_fragment = null;

    // Styling
    private boolean mEmphasis = false;
    private boolean mUnderline = false;
    /**
     * Passed as the character size argument of WoosimCmd.setTextStyle, together with
     * mMagnification.
     */
    private int mCharsize = 2;
    private int mJustification = 0;
    private int mMagnification = 0;
    private int mLineSpace = 0;
    private int mCharSpace = 0;

    private boolean mBold = false;
    /**
     * Selects the encoding in setStringAndByteForPrint: 0 gives US-ASCII, 1 UTF-16, 2 UTF-8, and
     * both 3 and 4 give Windows-1252. Any other value falls back to US-ASCII.
     */
    private int mCharset = 0;

    /**
     * Preference key whose stored value is the printer MAC address; connectDevice and the
     * locked-printer dialog both read it.
     */
    private static final String PRINTERMACADDRESSOLD = "printer";

    // Local Bluetooth adapter
    public BluetoothAdapter mBluetoothAdapter = null;

    // Member object for the printing services
    public BluetoothPrintService mPrintService = null;
    /**
     * Gets the same handler as the print service; the MESSAGE_READ case passes received bytes to
     * its processRcvData.
     */
    public WoosimService mWoosim = null;

    // Custom Toast Helper
    private final CustomToast customToast = new CustomToast();
    // System parameter helper
    private final SystemParameterHelper systemParameterHelper = new SystemParameterHelper();
    /**
     * Created together with the fragment so that setupPrint can give the same handler to both
     * services.
     */
    private final MyHandler mHandler = new MyHandler(this);


    /**
     * The framework re-creates fragments through a public no-argument constructor, so setup values
     * must come through the setters or setupPrint, not through constructor arguments.
     */
    public BluetoothPrintFragment() {
        // Required empty public constructor
    }

    /**
     * @param justification The justification to set when printing
     */
    public void setJustification(int justification) {
        // The value goes to WoosimCmd.setTextAlign in setStringAndByteForPrint and
        // printCharacters; printText(byte[], int), printCustom and printLogo take their own
        // alignment and ignore it.
        Timber.d(" setJustification ");
        this.mJustification = justification;
    }

    /**
     * @param pCharSize The pCharSize to set when printing
     */
    public void setCharSize(int pCharSize) {
        // Stored for the character size argument of WoosimCmd.setTextStyle in later text prints.
        Timber.d(" setCharSize ");
        this.mCharsize = pCharSize;
    }

    /**
     * Stored for the last argument of WoosimCmd.setTextStyle in later text prints.
     */
    public void setMagnification(int magnify) {
        this.mMagnification = magnify;
    }
    /**
     * Stored for WoosimCmd.setLineSpace in later text prints.
     */
    public void setLineSpace(int lspace) {
        this.mLineSpace = lspace;
    }
    /**
     * Stored for WoosimCmd.setCharacterSpace in later text prints.
     */
    public void setCharSpace(int cspace) {
        this.mCharSpace = cspace;
    }

    public void setUnitechBold(boolean pBold) {
        this.mBold = pBold;
    }

    /**
     * Chooses the encoding that setStringAndByteForPrint applies; printCharacters, printCustom and
     * the CPCL methods do not use it.
     */
    public void setCharset(int pCharset) {
        this.mCharset = pCharset;
    }

    /**
     * Both services receive mHandler, so their messages end up in handleMessage. Calling this
     * again creates new service objects and replaces the references held here.
     */
    protected void setupPrint() {
        Timber.d(" setupPrint ");
        // Initialize the BluetoothPrintService to perform bluetooth connections
        mPrintService = new BluetoothPrintService(mHandler);
        mWoosim = new WoosimService(mHandler);
    }

    /**
     * Establish connection with the stored printer, if it is paired.
     * @param secure Socket Security type - Secure (true) , Insecure (false)
     */
    protected void connectDevice(boolean secure) {
        Timber.d(" connectDevice ");
        // If no address has been stored, address is null; it then matches no bonded device and the
        // not_connected toast is shown.
        String address = SystemParameterHelper.getStoredReferenceValue(PRINTERMACADDRESSOLD, getActivity());
        Timber.d(" connectDevice -> get address from shared preferences: " + address);

        ArrayList<String> pairedPrinters = new ArrayList<>();
        BluetoothDevice device;

        // Get the local Bluetooth adapter
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth, so the method stops here.
        if (defaultAdapter == null) {
            Timber.d(" connectDevice -> mBluetoothAdapter is null ");
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), R.string.bt_not_supported, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A disabled adapter only produces a toast and does not stop the method. Android returns
        // an empty bonded set while Bluetooth is off, so the method then goes on to the
        // none_paired and not_connected toasts.
        if (!Objects.requireNonNull(defaultAdapter).isEnabled()) {
            Timber.d(" connectDevice -> mBluetoothAdapter is not enabled ");
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
            }
        }
        // Only the hardware addresses are kept for matching; device names are only logged here.
        Set<BluetoothDevice> pairedDevicesPrinter = defaultAdapter.getBondedDevices();

        if (pairedDevicesPrinter.size() > 0) {
            for (BluetoothDevice pairedDevicePrinter : pairedDevicesPrinter) {
                String deviceName = pairedDevicePrinter.getName();
                String deviceHardwareAddress = pairedDevicePrinter.getAddress();
                pairedPrinters.add(deviceHardwareAddress);
                Timber.d(" connectDevice -> pairedPrinters: " + deviceHardwareAddress + " device name: " + deviceName);
            }
        } else {
            Timber.d(" connectDevice -> no paired printers ");
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), R.string.none_paired, Toast.LENGTH_SHORT).show();
            }
        }

        // String.equals is case-sensitive, unlike the equalsIgnoreCase comparison in
        // getPrinterName. The stored address must match the bonded device's address in exactly the
        // same letter case.
        boolean existPairedPrinters = false;
        for (String pairedPrinter : pairedPrinters) {
            if (pairedPrinter.equals(address)) {
                Timber.d(" connectDevice -> paired printer: " + pairedPrinter +
                        " equal address:  " + address);
                existPairedPrinters = true;
            }
        }

        // Two branches can show not_connected: no bonded address matches, or the matching address
        // is one of the rejected texts checked in the else-if.
        if (!existPairedPrinters) {
            Timber.d(" connectDevice -> paired printer do not exist ");
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
            }
        } else if (address != null && !address.isEmpty() && !address.equalsIgnoreCase(" have been paired") && !address.equalsIgnoreCase("No printers found")) {
            // Reached only when the stored address matched a bonded device and is not empty and
            // not one of the two placeholder texts rejected by the guard.
            Timber.d(" connectDevice -> address is not empty," +
                    "not have been paired or not No printers found ");
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            // Get the device by its MAC address
            device = btAdapter.getRemoteDevice(address);
            Timber.d(" connectDevice -> device " + device.toString());
            Timber.d(" connectDevice -> device name " + device.getName());
            // The name is cached before the connection exists; a later MESSAGE_DEVICE_NAME message
            // replaces it.
            printer_device_name_from_fragment = device.getName();

            Timber.d("  connectDevice -> print service " + mPrintService.toString());
            // Only STATE_CONNECTED skips the connect call. Any other state, including an attempt
            // still in progress, starts a new connect with the requested security.
            if (mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) {
                mPrintService.connect(device, secure);
            }
        } else {
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Static and holding the fragment only weakly, so queued service messages do not keep a
     * destroyed fragment alive. The no-argument Handler constructor binds it to the Looper of the
     * thread that creates the fragment, so the fragment's handleMessage runs on that thread.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BluetoothPrintFragment> mActivity;

        public MyHandler(BluetoothPrintFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Timber.d(" handleMessage ");
            // After the fragment has been garbage collected, get() returns null and the message is
            // dropped without any effect.
            BluetoothPrintFragment activity = mActivity.get();
            if (activity != null) {
                Timber.d(" handleMessage -> activity is not null ");
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Unknown what codes fall through the switch and are ignored. Every branch that shows UI first
     * checks that the activity is present and not finishing.
     */
    private void handleMessage(Message message) {
        Timber.d(" handleMessage ");
        int messageFragment = message.what;
        switch (messageFragment) {
            case MESSAGE_DEVICE_NAME:
                // The device name travels in the message bundle under "device_name"; it may be
                // null if the sender left it out.
                String name = message.getData().getString("device_name");
                Timber.d(" handleMessage -> case MESSAGE_DEVICE_NAME, connected");
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    // A failure of the custom toast is only logged, so the name is still recorded
                    // below.
                    try {
                        new CustomToast().
                                toastBlue("Connected to " + name,
                                        getActivity(),
                                        getActivity());
                    } catch (Exception e) {
                        Timber.d(" handleMessage -> Custom Toast, Connected to, \nException: \n"
                                + e.getLocalizedMessage());
                    }
                }
                // Recorded even when the activity is gone, so the name stays current for later
                // callers.
                printer_device_name_from_fragment = name;
                break;
            case MESSAGE_TOAST:
                // Skipped while detached, because the dialog path below needs an attached fragment
                // and a FragmentManager.
                if (isAdded()) {
                    // The "toast" value is a string resource id, passed to the Toast.makeText
                    // overload that takes an int; a missing key yields 0.
                    int reason = message.getData().getInt("toast");
                    Timber.d(" handleMessage -> case MESSAGE_TOAST");
                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(), reason, Toast.LENGTH_SHORT).show();
                    }
                    // Checking for DEVICE_LOCKED
                    if (message.getData().containsKey(DEVICE_LOCKED)) {
                        Timber.d(" handleMessage -> case MESSAGE_TOAST contains DEVICE LOCKED");
                        // A false flag only clears isDeviceLockedFragment; only a true flag opens
                        // the dialog.
                        boolean deviceLocked = message.getData().getBoolean(DEVICE_LOCKED, false);
                        Timber.d(" handleMessage -> case MESSAGE_TOAST contains DEVICE LOCKED value: " + deviceLocked);
                        isDeviceLockedFragment = deviceLocked;
                        Timber.d(" handleMessage -> case MESSAGE_TOAST contains DEVICE LOCKED assigned value: ");
                        if (isDeviceLockedFragment) {
                            // The dialog text shows the stored MAC and the bonded name from
                            // getPrinterName, which is an empty string when no bonded device has
                            // that address.
                            String printerMACAddress = SystemParameterHelper.getStoredReferenceValue(PRINTERMACADDRESSOLD, getActivity());
                            // The last argument is both the dialog's fragment tag and the method
                            // id that sendInput checks when the user answers.
                            infoDialogFragment("Printer is switched off or is connected to another handheld",
                                    "To fix:\nSwitch printer off, if not already off, and on.\nPress Yes\nSelect printer from displayed list\nWait for connected to <printer name> message\nPress Print\n\n Current printer MAC: \n" +
                                            printerMACAddress + " \nCurrent printer name: \n" + getPrinterName(printerMACAddress),
                                    "ad_printerOffOrLocked");
                        }
                    }
                }
                break;
            case MESSAGE_READ:
                Timber.d(" handleMessage -> case MESSAGE_READ ");
                // arg1 carries the number of valid bytes in obj. mWoosim is non-null here only if
                // setupPrint has run.
                mWoosim.processRcvData((byte[])message.obj, message.arg1);
                break;
            // Only card reader (MSR) results are handled; arg2 of 0 means the read failed,
            // anything else means obj holds the read data.
            case WoosimService.MESSAGE_PRINTER: // Woosim printer message
                if (message.arg1 == WoosimService.MSR) {
                    if (message.arg2 == 0) {
                        Timber.d(" handleMessage -> case WoosimService.MESSAGE_PRINTER ");
                        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                            Toast.makeText(getActivity(), "MSR reading failure",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // You can get data from Card Reader in this block.
                        Timber.d(" handleMessage -> case WoosimService.MESSAGE_PRINTER, else ");
                        // obj is treated as one byte array per track; only the first one is
                        // logged, and only when present.
                        byte[][] data = (byte[][])message.obj;
                        if (data[0] != null) {
                            Timber.d("mTrack1View " + new String(data[0]));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Notifies the listener that printing was requested.
     * @param v the view that was clicked
     */
    public void print(View v) {
        Timber.d(" print ");
        // Falls back to the context when onDetach has cleared the listener. A context that does
        // not implement the interface throws ClassCastException here.
        if (mListener == null) {
            mListener = (OnFragmentInteractionListener) getContext();
        }

        // requireNonNull throws when the fragment has no context. The id argument is always null
        // from this call site.
        Objects.requireNonNull(mListener).onFragmentInteraction(this, null); // Fragment Action
    }

    /**
     * The text is encoded with mCharset and printed with the current style fields. The sequence
     * sent to the printer is: init command, style commands, text, print command.
     */
    public void printText(String txtToPrintingRTS) {
        Timber.d(" printText ");
        ByteArrayOutputStream mByteStream = new ByteArrayOutputStream();
        byte[] byteTxt;
        Timber.d(" printText -> byte stream " + mByteStream);

        // A null or empty text becomes one space, so a print job still goes out with its style
        // commands.
        if (txtToPrintingRTS == null) {
            txtToPrintingRTS = " ";
        } else if (txtToPrintingRTS.isEmpty()) {
            txtToPrintingRTS = " ";
        }

        // This call writes the style commands into mByteStream and returns the encoded text
        // separately. Writing the text afterwards is what puts it after the styles.
        byteTxt = setStringAndByteForPrint(txtToPrintingRTS, mByteStream);
        Timber.d(" printText -> byte stream -> set underline, character and justification" + mByteStream);

        // A null result means the encoding was unsupported; nothing is sent then, even though
        // style bytes are already in the buffer.
        if (byteTxt != null) {
            try {
                mByteStream.write(byteTxt);
                mByteStream.write(WoosimCmd.printData());
                Timber.d(" printText -> byte stream -> write to woosim print data" + mByteStream);
                // The init command goes out as its own write before the buffer, so the style
                // commands in the buffer reach the printer after it.
                sendData(WoosimCmd.initPrinter());
                Timber.d(" printText -> byte stream -> send data to woosim init printer");
                sendData(mByteStream.toByteArray());
                Timber.d(" printText -> byte stream -> send data to byte stream to byte array");
            } catch (IOException e) {
                Timber.e(" printText -> byte stream -> IOException GsonObjectError" + "\n" +
                        e.getLocalizedMessage());
            }
        }

    }



    /**
     * Builds one CPCL-style page as text and sends it as UTF-8. Every argument is inserted as
     * given without checks. A null pAlignment throws NullPointerException before the try block,
     * and printWidth is not used by this method.
     */
    public void  printTextUsingCPCL(String txtToPrintingRTS, String pFontNumber, String pFontSize,
                                    String pAlignment, String xPos, String yPos,
                                    String pMagnification, String formFeedMeasure, String printOffsets,
                                    String printDensity, String printSpeed, String printWidth) {
        Timber.d("printTextUsingCPCL");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Timber.d("printTextUsingCPCL-> byteArrayOutputStream: %s", byteArrayOutputStream);
        if (txtToPrintingRTS == null) {
            txtToPrintingRTS = " ";
        } else if (txtToPrintingRTS.isEmpty()) {
            txtToPrintingRTS = " ";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // No separator is added between printOffsets and printDensity, so the caller must supply
        // the spacing. For example, "0 ", "200" and "210 1" give "! 0 200 210 1" followed by a
        // newline.
        String formFeed = "! " + printOffsets + "" + printDensity + " " + formFeedMeasure + "\n";
        String alignment = "LEFT\n";
        // "0", "1" and "2" select LEFT, CENTER and RIGHT; any other value keeps LEFT.
        if (pAlignment.equalsIgnoreCase("0")) {
            alignment = "LEFT\n";
        } else if (pAlignment.equalsIgnoreCase("1")) {
            alignment = "CENTER\n";
        } else if (pAlignment.equalsIgnoreCase("2")) {
            alignment = "RIGHT\n";
        }
        // The same value fills both magnification fields, for example "2" gives "SETMAG 2 2".
        String multiplyLetterSize = "SETMAG " +  pMagnification + " " + pMagnification + "\n";
        // The SETBOLD argument is taken from printSpeed.
        String bolding = "SETBOLD " + printSpeed + " \n";
        // Font "4", size "0", x "30", y "40" and text "Total" give "TEXT 4 0 30 40 Total "
        // followed by a newline.
        String txtToPrint = "TEXT " + pFontNumber + " " + pFontSize + " " +
                xPos + " " + yPos + " " + txtToPrintingRTS + " \n";
        // The "<cr><lf>" markers are the literal characters inside the string, not carriage return
        // and line feed bytes. The page ends with the PRINT line, which has no trailing newline.
        String printingText = "! U BEGIN-PAGE <cr><lf>" + formFeed + alignment +
                multiplyLetterSize + bolding + txtToPrint + "! U END-PAGE <cr><lf>\n" +
                "PRINT";
        try {
            stringBuilder.append(printingText);
            Timber.d("printTextUsingCPCL-> stringBuilder.append");

            // This local array shadows the static field of the same name. The two copies below put
            // its bytes in front of the encoded command text in one combined array.
            byte[] BYTEUTF8CMDPOUNDSIGN = new byte[] {};
            // getBytes with a charset name declares UnsupportedEncodingException, which the
            // generic catch below also covers.
            byte[] otherBytes = stringBuilder.toString().getBytes("UTF-8");
            byte[] combinedBytes = new byte[BYTEUTF8CMDPOUNDSIGN.length + otherBytes.length];

            System.arraycopy(BYTEUTF8CMDPOUNDSIGN,0,
                    combinedBytes,0,BYTEUTF8CMDPOUNDSIGN.length);
            System.arraycopy(otherBytes,0,
                    combinedBytes,BYTEUTF8CMDPOUNDSIGN.length,otherBytes.length);

            byteArrayOutputStream.write(combinedBytes);
            // WoosimCmd.printData() is appended after the page text in the same buffer, so both go
            // out in one write.
            byteArrayOutputStream.write(WoosimCmd.printData());
            Timber.d("printTextUsingCPCL-> byteArrayOutputStream, " +
                    "write(WoosimCmd.printData()%s", byteArrayOutputStream);
            // Both sends do nothing when the service is not connected, and the caller gets no
            // indication of that.
            sendData(WoosimCmd.initPrinter());
            Timber.d("printTextUsingCPCL-> byteArrayOutputStream, " +
                    "sendData(WoosimCmd.initPrinter()");
            sendData(byteArrayOutputStream.toByteArray());
            Timber.d("printTextUsingCPCL-> byteArrayOutputStream, " +
                    "sendData(byteStream.toByteArray()");
        } catch (Exception e) {
            // Only failures inside the try block reach this log; the method returns normally in
            // every case.
            Timber.e("printTextUsingCPCL-> byteArrayOutputStream, " +
                    "Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Prints seven texts as separate TEXT lines in one page. They share font, size and y position,
     * and each text has its own x position. Compared with printTextUsingCPCL, it adds a SETSP line
     * built from printWidth. The log messages use the printTextUsingCPCL tag.
     */
    public void printTextMultipleInputStringsUsingCPCL(String txtToPrintingRTS, String txtToPrintingRTS2,
                                                       String txtToPrintingRTS3, String txtToPrintingRTS4,
                                                       String txtToPrintingRTS5, String txtToPrintingRTS6,
                                                       String txtToPrintingRTS7, String pFontNumber,
                                                       String pFontSize, String pAlignment,
                                                       String xPos, String xPos2,
                                                       String xPos3, String xPos4,
                                                       String xPos5, String xPos6,
                                                       String xPos7, String yPos,
                                                       String pMagnification, String formFeedMeasure,
                                                       String printOffsets, String printDensity,
                                                       String printSpeed, String printWidth) {
        Timber.d("printTextUsingCPCL");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Timber.d("printTextUsingCPCL-> byteArrayOutputStream: %s", byteArrayOutputStream);
        // Each of the seven texts is handled the same way: null or empty becomes one space, so
        // every TEXT line still has a text field.
        if (txtToPrintingRTS == null) {
            txtToPrintingRTS = " ";
        } else if (txtToPrintingRTS.isEmpty()) {
            txtToPrintingRTS = " ";
        }
        if (txtToPrintingRTS2 == null) {
            txtToPrintingRTS2 = " ";
        } else if (txtToPrintingRTS2.isEmpty()) {
            txtToPrintingRTS2 = " ";
        }
        if (txtToPrintingRTS3 == null) {
            txtToPrintingRTS3 = " ";
        } else if (txtToPrintingRTS3.isEmpty()) {
            txtToPrintingRTS3 = " ";
        }
        if (txtToPrintingRTS4 == null) {
            txtToPrintingRTS4 = " ";
        } else if (txtToPrintingRTS4.isEmpty()) {
            txtToPrintingRTS4 = " ";
        }
        if (txtToPrintingRTS5 == null) {
            txtToPrintingRTS5 = " ";
        } else if (txtToPrintingRTS5.isEmpty()) {
            txtToPrintingRTS5 = " ";
        }
        if (txtToPrintingRTS6 == null) {
            txtToPrintingRTS6 = " ";
        } else if (txtToPrintingRTS6.isEmpty()) {
            txtToPrintingRTS6 = " ";
        }
        if (txtToPrintingRTS7 == null) {
            txtToPrintingRTS7 = " ";
        } else if (txtToPrintingRTS7.isEmpty()) {
            txtToPrintingRTS7 = " ";
        }
        StringBuilder stringBuilder = new StringBuilder();

        // Built the same way as in printTextUsingCPCL: printOffsets and printDensity are joined
        // without a space.
        String formFeed = "! " + printOffsets + "" + printDensity + " " + formFeedMeasure + "\n";
        String alignment = "LEFT\n";
        if (pAlignment.equalsIgnoreCase("0")) {
            alignment = "LEFT\n";
        } else if (pAlignment.equalsIgnoreCase("1")) {
            alignment = "CENTER\n";
        } else if (pAlignment.equalsIgnoreCase("2")) {
            alignment = "RIGHT\n";
        }
        String multiplyLetterSize = "SETMAG " +  pMagnification + " " + pMagnification + "\n";
        String bolding = "SETBOLD " + printSpeed + " \n";
        // The SETSP argument is taken from printWidth.
        String lineSpace = "SETSP " + printWidth + " \n";
        // All seven lines use the same yPos, so they sit on one row and only the x positions
        // separate them. Overlapping x values overlap the text.
        String txtToPrint = "TEXT " + pFontNumber + " " + pFontSize + " " +
                xPos + " " + yPos + " " + txtToPrintingRTS + " \n";
        String txtToPrint2 = "TEXT " + pFontNumber + " " + pFontSize + " " +
                xPos2 + " " + yPos + " " + txtToPrintingRTS2 + " \n";
        String txtToPrint3 = "TEXT " + pFontNumber + " " + pFontSize + " " +
                xPos3 + " " + yPos + " " + txtToPrintingRTS3 + " \n";
        String txtToPrint4 = "TEXT " + pFontNumber + " " + pFontSize + " " +
                xPos4 + " " + yPos + " " + txtToPrintingRTS4 + " \n";
        String txtToPrint5 = "TEXT " + pFontNumber + " " + pFontSize + " " +
                xPos5 + " " + yPos + " " + txtToPrintingRTS5 + " \n";
        String txtToPrint6 = "TEXT " + pFontNumber + " " + pFontSize + " " +
                xPos6 + " " + yPos + " " + txtToPrintingRTS6 + " \n";
        String txtToPrint7 = "TEXT " + pFontNumber + " " + pFontSize + " " +
                xPos7 + " " + yPos + " " + txtToPrintingRTS7 + " \n";

        // Order inside the page: header, alignment, SETMAG, SETBOLD, SETSP, then the seven TEXT
        // lines in argument order, then END-PAGE and PRINT.
        String printingText = "! U BEGIN-PAGE <cr><lf>" + formFeed + alignment +
                multiplyLetterSize + bolding + lineSpace +
                txtToPrint + txtToPrint2 + txtToPrint3 + txtToPrint4 + txtToPrint5 + txtToPrint6 + txtToPrint7 +
                "! U END-PAGE <cr><lf>\nPRINT";
        try {
            stringBuilder.append(printingText);
            Timber.d("printTextUsingCPCL-> stringBuilder.append");

            byte[] BYTEUTF8CMDPOUNDSIGN = new byte[] {};
            byte[] otherBytes = stringBuilder.toString().getBytes("UTF-8");
            byte[] combinedBytes = new byte[BYTEUTF8CMDPOUNDSIGN.length + otherBytes.length];

            System.arraycopy(BYTEUTF8CMDPOUNDSIGN,0,
                    combinedBytes,0,BYTEUTF8CMDPOUNDSIGN.length);
            System.arraycopy(otherBytes,0,
                    combinedBytes,BYTEUTF8CMDPOUNDSIGN.length,otherBytes.length);

            byteArrayOutputStream.write(combinedBytes);
            byteArrayOutputStream.write(WoosimCmd.printData());
            Timber.d("printTextUsingCPCL-> byteArrayOutputStream, " +
                    "write(WoosimCmd.printData()%s", byteArrayOutputStream);
            sendData(WoosimCmd.initPrinter());
            Timber.d("printTextUsingCPCL-> byteArrayOutputStream, " +
                    "sendData(WoosimCmd.initPrinter()");
            sendData(byteArrayOutputStream.toByteArray());
            Timber.d("printTextUsingCPCL-> byteArrayOutputStream, " +
                    "sendData(byteStream.toByteArray()");
        } catch (Exception e) {
            Timber.e("printTextUsingCPCL-> byteArrayOutputStream, " +
                    "Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Sends one page holding a QR block: a setup line built from the column, row, model and cell
     * size arguments, one data line, then ENDQR. All arguments are inserted as given, and a null
     * pAlignment throws before the try block.
     */
    public void printQRBarcodeUsingCPCL(String txtToPrintingRTS, String columns,
                                        String rowsToPrint, String formFeedMeasure,
                                        String printOffsets, String printDensity,
                                        String modelOfQR, String cellSize,
                                        String pAlignment) {
        Timber.d("printQRBarcodeUsingCPCL");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Timber.d("printQRBarcodeUsingCPCL-> byteArrayOutputStream: %s", byteArrayOutputStream);
        StringBuilder stringBuilder = new StringBuilder();
        if (txtToPrintingRTS == null) {
            txtToPrintingRTS = " ";
        } else if (txtToPrintingRTS.isEmpty()) {
            txtToPrintingRTS = " ";
        }

        // Same header layout as the text methods, with printOffsets and printDensity joined
        // without a space.
        String formFeed = "! " + printOffsets + "" + printDensity + " " + formFeedMeasure + "\n";
        String alignment = "LEFT\n";
        if (pAlignment.equalsIgnoreCase("0")) {
            alignment = "LEFT\n";
        } else if (pAlignment.equalsIgnoreCase("1")) {
            alignment = "CENTER\n";
        } else if (pAlignment.equalsIgnoreCase("2")) {
            alignment = "RIGHT\n";
        }
        // Only one space is added, between columns and rowsToPrint. For example, "c", "r ", "m "
        // and "s" give "c r m s", so the caller supplies the other separators and any command
        // keyword.
        String barcodeQR = "" + columns + " " + rowsToPrint + "" +
                modelOfQR + "" + cellSize + "\n";
        // The data line ends at the newline, so data that contains a newline would split across
        // lines of the block.
        String txtToPrint = "" + txtToPrintingRTS + "\n";
        // The QR data sits between the setup line and ENDQR, followed by END-PAGE and PRINT.
        String printingText = "! U BEGIN-PAGE <cr><lf>" + formFeed + alignment +
                barcodeQR + txtToPrint + "ENDQR\n" +
                "! U END-PAGE <cr><lf>\nPRINT";

        try {
            stringBuilder.append(printingText);
            Timber.d("printQRBarcodeUsingCPCL-> stringBuilder.append");

            byte[] BYTEUTF8CMDPOUNDSIGN = new byte[] {};
            byte[] otherBytes = stringBuilder.toString().getBytes("UTF-8");
            byte[] combinedBytes = new byte[BYTEUTF8CMDPOUNDSIGN.length + otherBytes.length];

            System.arraycopy(BYTEUTF8CMDPOUNDSIGN,0,
                    combinedBytes,0,BYTEUTF8CMDPOUNDSIGN.length);
            System.arraycopy(otherBytes,0,
                    combinedBytes,BYTEUTF8CMDPOUNDSIGN.length,otherBytes.length);

            byteArrayOutputStream.write(combinedBytes);
            byteArrayOutputStream.write(WoosimCmd.printData());
            Timber.d("printQRBarcodeUsingCPCL-> byteArrayOutputStream, " +
                    "write(WoosimCmd.printData()" + byteArrayOutputStream);
            sendData(WoosimCmd.initPrinter());
            Timber.d("printQRBarcodeUsingCPCL-> byteArrayOutputStream, " +
                    "sendData(WoosimCmd.initPrinter()");
            sendData(byteArrayOutputStream.toByteArray());
            Timber.d("printQRBarcodeUsingCPCL-> byteArrayOutputStream, " +
                    "sendData(byteStream.toByteArray()");
        } catch (Exception e) {
            Timber.e("printQRBarcodeUsingCPCL-> byteArrayOutputStream, Exception\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Sends a page whose only content is one line made from rowToSkip followed by " 1". No
     * alignment, style or text lines are added.
     */
    public void  moveToNewLineUsingCPCL(String rowToSkip) {
        Timber.d("moveToNewLineUsingCPCL");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Timber.d("moveToNewLineUsingCPCL-> byteArrayOutputStream: %s", byteArrayOutputStream);
        StringBuilder stringBuilder = new StringBuilder();

        // rowToSkip must hold the whole leading part of that line; for example "X" gives "X 1"
        // followed by a newline.
        String formFeed = "" + rowToSkip + " 1\n";

        // The same BEGIN-PAGE and END-PAGE wrapper as the other CPCL methods, with the "<cr><lf>"
        // markers as literal text.
        String printingText = "! U BEGIN-PAGE <cr><lf>" +
                formFeed +
                "! U END-PAGE <cr><lf>\nPRINT";
        try {
            stringBuilder.append(printingText);
            Timber.d("moveToNewLineUsingCPCL-> stringBuilder.append");

            byte[] BYTEUTF8CMDPOUNDSIGN = new byte[] {};
            byte[] otherBytes = stringBuilder.toString().getBytes("UTF-8");
            byte[] combinedBytes = new byte[BYTEUTF8CMDPOUNDSIGN.length + otherBytes.length];

            System.arraycopy(BYTEUTF8CMDPOUNDSIGN,0,
                    combinedBytes,0,BYTEUTF8CMDPOUNDSIGN.length);
            System.arraycopy(otherBytes,0,
                    combinedBytes,BYTEUTF8CMDPOUNDSIGN.length,otherBytes.length);

            byteArrayOutputStream.write(combinedBytes);
            byteArrayOutputStream.write(WoosimCmd.printData());
            Timber.d("moveToNewLineUsingCPCL-> byteArrayOutputStream, " +
                    "write(WoosimCmd.printData()" + byteArrayOutputStream);
            sendData(WoosimCmd.initPrinter());
            Timber.d("moveToNewLineUsingCPCL-> byteArrayOutputStream, " +
                    "sendData(WoosimCmd.initPrinter()");
            sendData(byteArrayOutputStream.toByteArray());
            Timber.d("moveToNewLineUsingCPCL-> byteArrayOutputStream, " +
                    "sendData(byteStream.toByteArray()");
        } catch (Exception e) {
            Timber.e("moveToNewLineUsingCPCL-> byteArrayOutputStream, Exception\n" + e.getLocalizedMessage());
        }
    }


    /**
     * Writes a size command, an alignment command, the message bytes and a newline, then sends
     * init followed by the buffer. It does not use the fragment's style fields or mCharset.
     */
    public void printCustom(String msg, int size, int align) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        {
            // Sizes 0 to 3 each write their own local command array; any other size writes nothing
            // for size.
            switch (size) {
                case 0:
                    byte[] cmd0 = {};
                    try {
                        byteArrayOutputStream.write(cmd0);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    byte[] cmd1 = {};
                    try {
                        byteArrayOutputStream.write(cmd1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    byte[] cmd2 = {};
                    try {
                        byteArrayOutputStream.write(cmd2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    byte[] cmd3 = {};
                    try {
                        byteArrayOutputStream.write(cmd3);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        try {
            // Align 0, 1 and 2 map to the left, center and right commands from
            // DefaultPrinterCommands; other values write no alignment command.
            switch (align) {
                case 0:
                    byteArrayOutputStream.write(DefaultPrinterCommands.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    byteArrayOutputStream.write(DefaultPrinterCommands.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    byteArrayOutputStream.write(DefaultPrinterCommands.ESC_ALIGN_RIGHT);
                    break;
            }
            // String.getBytes() with no argument uses the platform default charset, not mCharset.
            // A null msg throws NullPointerException, which the IOException catch does not handle.
            byteArrayOutputStream.write(msg.getBytes());
            // The newline byte goes after the message and before the print command.
            byteArrayOutputStream.write('\n');
            byteArrayOutputStream.write(WoosimCmd.printData());
            Timber.d(" printText -> byte stream -> write to woosim print data" + byteArrayOutputStream);
            sendData(WoosimCmd.initPrinter());
            Timber.d(" printText -> byte stream -> send data to woosim init printer");
            sendData(byteArrayOutputStream.toByteArray());
            Timber.d(" printText -> byte stream -> send data to byte stream to byte array");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Printing the bitmap as a photo.
     */
    public void printPhotoBitmap(Bitmap pBitmap, int alignment) {
        // Turns the bitmap into printer bytes with DefaultPrinterUtils.decodeBitmap and sends them
        // through printText(byte[], int) with the given alignment. A null bitmap is only logged.
        Timber.d(" printPhotoBitmap ");

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        try {
            if (pBitmap != null) {
                Timber.d(" printPhotoBitmap -> Set the align of the image: %s", alignment);

                Timber.d(" printPhotoBitmap -> Bitmap is not empty ");

                // Any exception from decoding or sending is caught and logged below, so the caller
                // never sees a failure.
                printText(DefaultPrinterUtils.decodeBitmap(pBitmap), alignment);

                Timber.d(" printPhotoBitmap-> printed ");

                Timber.d(" printPhotoBitmap-> printed, free the memory of byte ");
            } else  {
                Timber.e(" printPhotoBitmap -> Image missing");
            }
        } catch (Exception e) {
            Timber.e(" printPhotoBitmap -> bitmap Exception:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Prints a bitmap in page mode at a computed x position and the given y, density and
     * white-pixel option. Bitmaps wider than 401 pixels, or null bitmaps, are only logged.
     */
    public void printLogo(Bitmap pLogoBitmap, int printingType,
                          int printingY,
                          int densityFactor, int ignoreWhitePixels) {
        Timber.d("printLogo ");
        if (pLogoBitmap != null) {
            // The width limit keeps the centered and right-aligned x positions within the 840-dot
            // page width used below.
            if (pLogoBitmap.getWidth() <= 401) {
                Timber.d("printLogo -> Logo exist");
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                float imageWidth = pLogoBitmap.getWidth();
                float imageHeight = pLogoBitmap.getHeight();
                Timber.d("printLogo -> Image size, width: " + imageWidth + " height: " + imageHeight);
                // Horizontal position of the image on a page 840 dots wide
                int x;
                // printingType 1 centers, 2 right-aligns, and any other value, including 0, places
                // the logo at x = 0.
                switch (printingType) {
                    default:
                        x = 0;
                        Timber.d("printLogo -> Align default left");
                        break;
                    case 1:
                        // The cast applies to imageWidth before the division, so the division is
                        // on ints: a width of 401 gives 401 / 2 = 200, so x = 220.
                        x = 420-(int) imageWidth/2;
                        Timber.d("printLogo -> Align left");
                        break;
                    case 2:
                        // A width of 400 gives x = 440, so the right edge lands at dot 840.
                        x = 840-(int) imageWidth;
                        Timber.d("printLogo -> Align right");
                        break;
                }

                try {
                    byteStream.write(WoosimCmd.initPrinter());
                    byteStream.write(WoosimCmd.setPageMode());
                    Timber.d("printLogo -> Init printer and page mode");
                } catch (IOException e) {
                    Timber.e(" printLogo -> Exception:\n" + e.getLocalizedMessage());
                }

                // WoosimImage.printBitmap builds the image command bytes from the position,
                // density and white-pixel arguments.
                byte[] bitmapData = WoosimImage.printBitmap
                        (x, printingY, densityFactor, ignoreWhitePixels, pLogoBitmap);
                Timber.d("printLogo -> Getting byte[] from image");

                // The printer gets three writes in this order: page mode, bitmap data, then the
                // switch back to standard mode. Unlike the text methods, no init command is sent
                // to the printer here.
                sendData(WoosimCmd.setPageMode());
                Timber.d("printLogo -> send data page mode");

                sendData(bitmapData);
                Timber.d("printLogo -> send data the image");

                sendData(WoosimCmd.PM_setStdMode());
                Timber.d("printLogo -> send data std mode");

                try {
                    byteStream.write(WoosimCmd.PM_printStdMode());
                } catch (IOException e) {
                    Timber.e(" printLogo -> Exception:\n" + e.getLocalizedMessage());
                }
            } else {
                Timber.e("printLogo -> Logo width is more than 401");
            }
        } else {
            Timber.e("printLogo -> Logo do not exist ");
        }
    }

    /**
     * The align value goes into WoosimCmd.setTextAlign ahead of the message, and mJustification is
     * not used. A null msg makes the write throw, which the generic catch logs.
     */
    public void printText(byte [] msg, int align) {
        Timber.d(" printText, byte");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Only the alignment command is written before the message; the fragment's other style
            // fields are not applied here.
            byteArrayOutputStream.write(WoosimCmd.setTextAlign(align));

            byteArrayOutputStream.write(msg);
            Timber.d(" printText, byte -> write message");

            byteArrayOutputStream.write(WoosimCmd.printData());

            sendData(WoosimCmd.initPrinter());
            sendData(byteArrayOutputStream.toByteArray());
            Timber.d(" printText-> printed");
            // flush and close have no effect on a ByteArrayOutputStream; the buffer is released
            // once it is no longer referenced.
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            Timber.d(" printText-> printed, free the memory of ByteArrayOutputStream ");

        } catch (Exception e) {
            Timber.e("  printText-> byte, Exception: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Printing the received characters with a specific settings.
     * @param pChars the characters to print
     */
    public void printCharacters(char[] pChars) {
        Timber.d(" printCharacters ");
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            // Uses the same style fields, in the same order, as setStringAndByteForPrint, so both
            // paths print with identical settings.
            byteStream.write(WoosimCmd.setTextStyle(mEmphasis, mUnderline, false, mCharsize, mMagnification));
            byteStream.write(WoosimCmd.setTextAlign(mJustification));
            byteStream.write(WoosimCmd.setLineSpace(mLineSpace));
            byteStream.write(WoosimCmd.setCharacterSpace(mCharSpace));
            byte[] byteToApply = new byte[] {};
            byteStream.write(byteToApply);

            // write(int) keeps only the low 8 bits of each char, and mCharset is not applied. For
            // example, '€' (U+20AC) is sent as the single byte 0xAC.
            for (char pChar : pChars) {
                byteStream.write(pChar);
            }

            byteStream.write(WoosimCmd.printData());

            sendData(WoosimCmd.initPrinter());
            sendData(byteStream.toByteArray());

        } catch (IOException e) {
            Timber.e(" printCharacters -> IOException GsonObjectError: " + "\n" +
                    e.getLocalizedMessage());
        }
    }

    /**
     * Printing the received strings with the pound sign bytes between them.
     * @param preStrToPrint text before the pound sign
     * @param postStrToPrint text after the pound sign
     */
    public void printCurrencyWithPound(String preStrToPrint, String postStrToPrint) {
        // Sends the pre text, the BYTEUTF8CMDPOUNDSIGN bytes and the post text as one print job. A
        // null post text prints nothing, and a null or empty pre text becomes one space.
        Timber.d(" printCurrencyWithPound ");

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        Timber.d(" printCurrencyWithPound -> New byte stream " + byteStream);
        // Only a null post text is rejected; an empty one is encoded and printed as empty.
        if (postStrToPrint == null) {
            Timber.d(" printCurrencyWithPound -> string is null ");
        } else {
            byte[] byteTxt;
            byte[] byteTxt2;
            // Each setStringAndByteForPrint call below writes a full set of style commands into
            // byteStream.
            if (preStrToPrint == null) {
                byteTxt = setStringAndByteForPrint(" ", byteStream);
                Timber.d(" printCurrencyWithPound -> Set/Get the byte for text before £ - text is empty");
            } else {
                if (preStrToPrint.isEmpty()) {
                    byteTxt = setStringAndByteForPrint(" ", byteStream);
                    Timber.d(" printCurrencyWithPound -> Set/Get the byte for text before £ - text is empty");
                } else {
                    byteTxt = setStringAndByteForPrint(preStrToPrint, byteStream);
                    Timber.d(" printCurrencyWithPound -> Set/Get the byte for text before £");
                }
            }

            // After this second call the buffer holds two style blocks in a row, and all text is
            // written after both of them.
            byteTxt2 = setStringAndByteForPrint(postStrToPrint, byteStream);
            Timber.d(" printCurrencyWithPound -> Set/Get the byte for text after £ ");

            try {
                Timber.d(" printCurrencyWithPound -> byte stream -> set underline, character and justification" + byteStream);

                    // Both texts are encoded with the same mCharset, so they succeed or fail
                    // together; checking byteTxt2 therefore also covers byteTxt.
                    if (byteTxt2 != null) {
                        Timber.d(" printCurrencyWithPound -> text" + byteTxt2);
                        // Final buffer order: style block, style block, pre text, separator bytes,
                        // post text, print command. Init is sent on its own first.
                        byteStream.write(byteTxt);
                        Timber.d(" printCurrencyWithPound -> byte stream -> write to printer text before pound sign");

                        byteStream.write(BYTEUTF8CMDPOUNDSIGN);
                        Timber.d(" printCurrencyWithPound -> byte stream -> write to printer pound sign");

                        byteStream.write(byteTxt2);
                        Timber.d(" printCurrencyWithPound -> byte stream -> write to printer text");

                        byteStream.write(WoosimCmd.printData());
                        Timber.d(" printCurrencyWithPound -> byte stream -> printData()");

                        sendData(WoosimCmd.initPrinter());
                        Timber.d(" printCurrencyWithPound -> byte stream -> initPrinter()");

                        sendData(byteStream.toByteArray());

                        Timber.d(" printCurrencyWithPound -> byte stream -> send data to byte stream to byte array");
                    }
            } catch (IOException e) {
                e.getLocalizedMessage();
                Timber.e(" printCurrencyWithPound -> IOException GsonObjectError: " + postStrToPrint);
            }
        }

    }

    /**
     * Printing the received string split into parts, with the pound sign bytes written before every part
     * except the first.
     *
     * @param strToPrint the text to print
     */
    public void printPoundInString(String strToPrint) {
        Timber.d(" printPoundInString ");
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] str;
        Timber.d(" printPoundInString -> Byte stream " + byteStream);
        if (strToPrint == null) {
            Timber.d(" printPoundInString -> String is null ");
        } else {
            // Splitting with an empty pattern yields single-character pieces. An empty input
            // yields one empty piece, which becomes a space below.
            String[] separated = strToPrint.split("");
            Timber.d(" printPoundInString -> Split text into array strings");
            str = null;
            for(int index = 0; index < separated.length; index++) {
                Timber.d(" printPoundInString -> Split text into array string: " + separated[index]);
                String subString = separated[index];
                Timber.d(" printPoundInString -> Array string become str input: " + subString);
                // Any empty piece is replaced with one space, so every piece writes at least one
                // character.
                if (subString == null) {
                    subString = " ";
                } else {
                    if (subString.isEmpty()) {
                        subString = " ";
                    }
                }
                // The style block is written before the separator and the piece. For "ab" the
                // buffer becomes: style, 'a', style, separator, 'b'.
                str = setStringAndByteForPrint(subString, byteStream);
                Timber.d(" printPoundInString -> Set/Get the byte for text");

                    if (str != null) {
                        Timber.d(" printPoundInString -> Text is not null: " + str);
                        try {
                            // The separator goes before every piece except the first, so n pieces
                            // get n - 1 separators.
                            if (index > 0) {
                                byteStream.write(BYTEUTF8CMDPOUNDSIGN);
                                Timber.d(" printPoundInString -> Byte stream -> Write to the printer pound sign");
                            }

                            byteStream.write(str);
                            Timber.d(" printPoundInString -> Byte stream -> Write to printer text");
                        } catch (IOException e) {
                            Timber.e("  printPoundInString  -> IOException GsonObjectError: " +
                                    e.getLocalizedMessage());
                        }
                    }
                }

            // str holds the encoding of the last piece only; when that encoding failed, nothing is
            // sent, even if earlier pieces were buffered. The log messages use the
            // printCurrencyWithPound tag.
            if (str != null) {
                try {
                    byteStream.write(WoosimCmd.printData());
                    Timber.d(" printCurrencyWithPound -> Byte stream -> printData()");

                    sendData(WoosimCmd.initPrinter());
                    Timber.d(" printCurrencyWithPound-> Byte stream -> initPrinter()");

                    sendData(byteStream.toByteArray());

                    Timber.d(" printCurrencyWithPound -> Byte stream -> send data to byte stream to byte array");
                }  catch (IOException e) {
                    Timber.e(" printCurrencyWithPound -> IOException GsonObjectError: " +
                            e.getLocalizedMessage());
                }
            }
        }

    }

    // Encodes the text with the selected charset and writes the text style commands to the stream
    private byte[] setStringAndByteForPrint(String stringToSet, ByteArrayOutputStream byteStream) {
        // Returns null, and writes nothing, when either argument is null. When the charset is
        // unsupported it also returns null, but the style commands are still written, because the
        // second try block runs regardless.
        Timber.d(" setStringAndByteForPrint ");

        byte[] str = null;
        if ((stringToSet != null) && (byteStream != null)) {
            try {
                // Java's "UTF-16" encoder writes big-endian with a byte order mark. For example,
                // "A" becomes the four bytes FE FF 00 41, not one byte.
                switch (mCharset) {
                    case 0:
                        Timber.d(" setStringAndByteForPrint -> charset US, 0 ");
                        str = stringToSet.getBytes("US-ASCII");
                        break;
                    case 1:
                        Timber.d(" setStringAndByteForPrint -> charset unicode, 1 ");
                        str = stringToSet.getBytes("UTF-16");
                        break;
                    case 2:
                        Timber.d(" setStringAndByteForPrint -> charset UTF 8, 2");
                        str = stringToSet.getBytes("UTF-8");
                        break;
                    case 3:
                        Timber.d(" setStringAndByteForPrint -> charset Windows 1252");
                        str = stringToSet.getBytes("Windows-1252");
                        break;
                    case 4:
                        Timber.d(" setStringAndByteForPrint -> charset ISO-8859-1");
                        str = stringToSet.getBytes("Windows-1252");
                        break;
                    default:
                        str = stringToSet.getBytes("US-ASCII");
                        Timber.d(" setStringAndByteForPrint ->  charset us -  default ");
                        break;
                }
                Timber.d(" setStringAndByteForPrint -> text %s", str);
            } catch (UnsupportedEncodingException e) {
                Timber.e(" setStringAndByteForPrint -> UnsupportedEncodingException GsonObjectError: " + "\n" +
                        e.getLocalizedMessage());
            }
            // The style commands go into the caller's stream before the caller writes the returned
            // text; callers rely on that order to style the text.
            try {
                byteStream.write(WoosimCmd.setTextStyle(mEmphasis, mUnderline, false, mCharsize, mMagnification));
                byteStream.write(WoosimCmd.setTextAlign(mJustification));
                byteStream.write(WoosimCmd.setLineSpace(mLineSpace));
                byteStream.write(WoosimCmd.setCharacterSpace(mCharSpace));
                byte[] byteToApply = new byte[] {};
                byteStream.write(byteToApply);
                Timber.d(" setStringAndByteForPrint -> Set the write values such as bold etc");
                Timber.d(" setStringAndByteForPrint -> byte stream -> set underline, character and justification" + byteStream);
            } catch (IOException e) {
                Timber.e(" setStringAndByteForPrint -> UnsupportedEncodingException GsonObjectError: " + "\n" +
                        e.getLocalizedMessage());
            }
        }

        return str;
    }

    /**
     * Builds a char array of the label, one fixed separator char, then the formatted amount, and
     * prints it with printCharacters. A null label or amount throws NullPointerException.
     */
    public void printCurrency(String prePound, Double postPound) {

        Timber.d(" printCurrency -> label, amt");

        // Both parts are turned into chars so printCharacters can send them one byte each.
        char[] preChar = prePound.toCharArray();
        char[] postChar = String.format(Locale.UK,"", (double) postPound + (double) 0).toCharArray();
        int counterChar = 0;
        // One extra slot is reserved. A 5-char label and a 4-char amount give 10 slots: label in
        // slots 0 to 4, the separator in slot 5, and the amount in slots 6 to 9.
        char[] pound_txt_array = new char[preChar.length+postChar.length+1];
        for (int i = 0; i<preChar.length;i++)
        {
            pound_txt_array[counterChar] = preChar[i];
            counterChar++;
        }
        // The counter is moved past the separator slot first, so counterChar - 1 is that slot; the
        // amount then starts right after it.
        counterChar++;
        pound_txt_array[counterChar - 1] = 0x20;
        for (int i = 0; i<postChar.length;i++)
        {
            pound_txt_array[counterChar] = postChar[i];
            counterChar++;
        }

        printCharacters(pound_txt_array);
    }

    /**
     * Builds the reverse layout: the separator char first, then the formatted amount, then the
     * label, and prints it with printCharacters.
     */
    public void printCurrency(Double preAmt, String postPound) {
        Timber.d(" printCurrency -> amt, label ");

        char[] postChar = String.format(Locale.UK,"", preAmt).toCharArray();
        char[] preChar = postPound.toCharArray();

        int counterChar = 0;
        // A 4-char amount and a 3-char label give 8 slots: separator in slot 0, amount in slots 1
        // to 4, label in slots 5 to 7.
        char[] pound_txt_array = new char[postChar.length+preChar.length+1];
        // The counter is increased before each store, so the loops fill from slot 1 and slot 0
        // keeps the separator.
        pound_txt_array[counterChar] = 0x20;
        for (int i = 0; i<postChar.length;i++)
        {
            counterChar++;
            pound_txt_array[counterChar] = postChar[i];
        }
        for (int i = 0; i<preChar.length;i++)
        {
            counterChar++;
            pound_txt_array[counterChar] = preChar[i];
        }

        printCharacters(pound_txt_array);
    }

    /**
     * Each print method calls this twice, once for init and once for the buffer. If the connection
     * drops between the two calls, only the init arrives.
     */
    private void sendData(byte[] byteStreamBitmap) {
        Timber.d(" sendData -> data:" + byteStreamBitmap);
        // Data is neither queued nor retried when the service is not connected, and the caller is
        // not told. mPrintService must already exist, from setupPrint.
        if (mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) {
            Timber.d("sendData -> not connected");
            return;
        }
        // Empty arrays are not passed to the service; a null array throws NullPointerException
        // when its length is read.
        if (byteStreamBitmap.length > 0) {
            mPrintService.write(byteStreamBitmap);
        }
        Timber.d(" sendData -> data:" + byteStreamBitmap);
    }

    /**
     * A host that does not implement OnFragmentInteractionListener makes attachment fail with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d(" onAttach ");
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The listener reference is dropped so a detached fragment does not hold its former host.
     */
    @Override
    public void onDetach() {
        Timber.d(" onDetach ");
        super.onDetach();
        mListener = null;
    }

    /**
     * The print service is stopped before super.onDestroy, so its connection ends together with
     * the fragment; mWoosim is not stopped here.
     */
    @Override
    public void onDestroy() {
        Timber.d(" onDestroy ");
        // Stop the Bluetooth print services
        if (mPrintService != null) mPrintService.stop();

        super.onDestroy();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * print always passes null as the id.
         */
        void onFragmentInteraction(BluetoothPrintFragment fragment, String id);
    }

    /**
     * Shows an info dialog only when all texts are non-null, the activity is alive and the device
     * is interactive. The Method string serves both as the fragment tag and as the id that
     * sendInput receives back.
     */
    private void infoDialogFragment(String title,String desc,
                               String Method) {
        Timber.d("infoDialogFragment");
        if (title != null && desc != null &&
                Method != null && getActivity()!= null &&
                !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            try {
                // These power-state reads are only logged, inside their own try, so a failure in
                // them does not stop the dialog.
                Timber.d("infoDialogFragment-> is interactive: %s",
                        ConstantAppPowerMode.isDeviceInteractive(requireActivity().getBaseContext()));
                Timber.d("infoDialogFragment-> is in idle mode: %s",
                        ConstantAppPowerMode.isDeviceInIdleMode(requireActivity().getBaseContext()));
                Timber.d("infoDialogFragment-> is device screen on: %s",
                        ConstantAppPowerMode.isDeviceScreenOn(requireActivity().getBaseContext()));
            } catch (Exception e) {
                Timber.e("infoDialogFragment-> check the device interactive etc, Exception:\n %s",
                        e.getLocalizedMessage());
            }
            // The dialog is skipped entirely when the device is not interactive; nothing retries
            // it later.
            if (ConstantAppPowerMode.isDeviceInteractive(requireActivity().getBaseContext())) {
                try {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Committing after the state is saved throws IllegalStateException, so in that
                    // case the dialog is skipped and only logged.
                    if (fragmentManager.isStateSaved()) {
                        Timber.d("infoDialogFragment-> show alert dialog fragment NOT - \n" +
                                "fragmentManager.isStateSaved() " +
                                "is true, when activity is not null and activity is not destroyed");
                        Timber.d("infoDialogFragment-> fragmentManager.isStateSaved():\n %s",
                                fragmentManager.isStateSaved());
                    } else {
                        DialogFragment alertDialogFragment = AlertDialogFragment.newInstance(
                                null, title, desc,
                                null,
                                "Confirm", null,
                                "Cancel", "info",
                                Method,  null,
                                null, null,
                                null, null,
                                -1,
                                null);
                        // An earlier dialog with the same tag is removed in the same transaction,
                        // so at most one copy is on screen.
                        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(Method);
                        if (prev != null) {
                            fragmentTransaction.remove(prev);
                        }
                        Timber.d("infoDialogFragment-> show alert dialog fragment - \n" +
                                "fragmentManager.isStateSaved() " +
                                "is false, when activity is not null and activity is not destroyed");
                        alertDialogFragment.show(fragmentTransaction,Method);
                        Timber.d("infoDialogFragment-> fragmentManager.isStateSaved():\n %s",
                                fragmentManager.isStateSaved());
                    }
                } catch (Exception e) {
                    Timber.e("infoDialogFragment-> Exception(line 1836):\n %s", e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Returns the bonded name for the address, or an empty string when the address is null, the
     * device has no adapter, nothing is bonded or nothing matches.
     */
    private static String getPrinterName(String printerAddress) {
        Timber.d(" getPrinterName ");
        String printerName = "";
        if (printerAddress != null) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (mBluetoothAdapter != null) {
                Timber.d(" getPrinterName -> BluetoothAdapter is not null");
                Set<BluetoothDevice> pairedDevicesPrinter = mBluetoothAdapter.getBondedDevices();

                if (pairedDevicesPrinter != null) {
                    if (pairedDevicesPrinter.size() > 0) {
                        Timber.d(" getPrinterName -> BluetoothDevice is not empty");
                        for (BluetoothDevice pairedDevicePrinter : pairedDevicesPrinter) {
                            Timber.d(" getPrinterName -> BluetoothDevice, \naddress: " + pairedDevicePrinter.getAddress() +
                                    " \nname: " + pairedDevicePrinter.getName());
                            // Compared ignoring case; if several bonded entries matched, the last
                            // one in iteration order would win.
                            if (pairedDevicePrinter.getAddress().equalsIgnoreCase(printerAddress)) {
                                printerName = pairedDevicePrinter.getName();
                                Timber.d(" getPrinterName -> BluetoothDevice, \naddress: " + pairedDevicePrinter.getAddress() +
                                        " \nname: " + pairedDevicePrinter.getName() + " \nis currently paired ");
                            }
                        }
                    }
                }
            }
        }
        return printerName;
    }

    /**
     * Receives the button and method id from the alert dialog. Switching on a null String throws
     * NullPointerException, so buttonPressed and Method must not be null. The other parameters are
     * either only logged or unused.
     */
    @Override
    public void sendInput(String nPassword, String Method, String buttonPressed,
                          Date locationDetailsId, Date elapseTimeDate, ArrayList<ScreenLine> mScreenLines) {

        Timber.d(" sendInput - getting information from alert dialog  button: " + buttonPressed);
        Timber.d(" sendInput - getting information from alert dialog method: " + Method);
        Timber.d(" sendInput - getting information from alert dialog input: " + nPassword);
        // Buttons other than "Confirm" and "Cancel" are ignored.
        switch (buttonPressed) {
            case "Confirm":
                Timber.d(" sendInput - getting information from alert dialog button Confirm");
                switch (Method) {
                    case "ad_printerOffOrLocked":
                        Timber.d(" sendInput - getting information from alert dialog button Confirm " +
                                "method manipulateWithDriverMessages");
                        Timber.d(" sendInput -> method manipulateWithDriverMessages, open intent BluetoothDeviceListActivity");
                        // Opens the printer list screen for result. The result goes to this
                        // fragment, because the fragment's own startActivityForResult is used.
                        Intent fragmentPrinterIntent = new Intent(getActivity(), BluetoothDeviceListActivity.class);
                        fragmentPrinterIntent.putExtra(REQUEST_CODE_SELECT_PRINTER,REQUEST_SELECT_PRINTER);
                        startActivityForResult(fragmentPrinterIntent, REQUEST_SELECT_PRINTER);
                        break;

                }
                break;

            case "Cancel":
                Timber.d(" sendInput - getting information from alert dialog button Cancel");
                switch (Method) {
                    case "ad_printerOffOrLocked":
                        Timber.d(" sendInput - getting information from alert dialog button Cancel " +
                                "method ad_printerOffOrLocked");

                        break;
                }
                // Shown after any Cancel, whatever the method id.
                customToast.toastYellow
                        (getString(R.string.message_transaction_canceled),
                                getContext(), getActivity());
                break;
        }
    }
}
