/*
 * Hosts the settings screen, where the user sets host, port, unit name and a Bluetooth printer,
 * and opens a printer connection while the screen is visible. The nested fragment loads the
 * preference XML and binds entries to one shared change listener, which writes summaries and
 * copies host, port and unit name through SystemParameterHelper. onStart gets the adapter, asks
 * for Bluetooth to be enabled if it is off, and otherwise connects to the MAC stored under
 * "printer"; onStop tears the print service down. Print-service and Woosim events come back
 * through MyHandler to handleMessage on the activity. Leaving with Back records the log toggle as
 * YES or NO under TRANSACTIONLOG.
 */
package net.melreno.paragonandroid;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.preference.TwoStatePreference;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.woosim.printer.WoosimService;

import java.lang.ref.WeakReference;
import java.util.Set;

import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;

import timber.log.Timber;

public class SettingsActivity extends PreferenceActivity {
    /**
     * Message codes posted to mHandler; handleMessage switches on these plus the literal 100 used
     * for printer events.
     */
    public static final int MESSAGE_DEVICE_NAME = 1;
    public static final int MESSAGE_TOAST = 2;
    public static final int MESSAGE_READ = 3;
    private static final String TAG = "SettingsActivity";
    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;
    /**
     * Used by onStart when the adapter is off; a RESULT_OK answer builds the print services but
     * does not connect.
     */
    private static final int REQUEST_ENABLE_BT = 3;
    private static TwoStatePreference mTwoStatePreferenceLog;
    /**
     * Assigned in each onStart; connectDevice dereferences it, so it must be set before any
     * connect.
     */
    public BluetoothAdapter mBluetoothAdapter = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set by setupPrint and cleared in onStop; null means the next onStart or connectDevice builds
     * a new one.
     */
    private BluetoothPrintService mPrintService = null;
    /**
     * Created together with the print service and fed incoming bytes on MESSAGE_READ.
     */
    private WoosimService mWoosim = null;
    /**
     * Start time in milliseconds for the onCreate timing log.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    /**
     * Passed to both print services; it is created during activity construction, so its messages
     * run on the activity's thread.
     */
    private final MyHandler mHandler = new MyHandler(this);

    //onPreferenceChangeListener object
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            Timber.d(" onPreferenceChange ");
            // For a list preference this string is the stored entry value, which is looked up
            // against the entries below.
            String stringValue = value.toString();
            Timber.d(" onPreferenceChange -> preference: " + preference + " value: " + value);
            if (preference instanceof ListPreference) {
                Timber.d(" onPreferenceChange -> instanceof ListPreference ");
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue returns -1 when the value is not among the entry values, for
                // example the empty default, and the summary is then cleared to null.
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);

            } else if (preference instanceof RingtonePreference) {
                Timber.d(" onPreferenceChange -> instanceof RingtonePreference ");
                // For ringtone preferences, look up the correct display value
                // using RingtoneManager.
                if (TextUtils.isEmpty(stringValue)) {
                    // Empty values correspond to 'silent' (no ringtone).
                    preference.setSummary(R.string.pref_ringtone_silent);

                } else {
                    // getRingtone may return null for a URI it cannot resolve, which the branch
                    // below handles by clearing the summary.
                    Ringtone ringtone = RingtoneManager.getRingtone(
                            preference.getContext(), Uri.parse(stringValue));

                    if (ringtone == null) {
                        // Clear the summary if there was a lookup error.
                        preference.setSummary(null);
                    } else {
                        // Set the summary to reflect the new ringtone display
                        // name.
                        String name = ringtone.getTitle(preference.getContext());
                        preference.setSummary(name);
                    }
                }

            } else {
                Timber.d(" onPreferenceChange -> instanceof other preference, \npreference: " + preference + " \nvalue: " + value);
                // Other preferences, such as text fields, show the raw value as their summary.
                preference.setSummary(stringValue);
                // Matching is on the preference's string form, not its key; the three checks are
                // independent, so a preference whose text contains several of the words is copied
                // to each matching key.
                if (preference.toString().contains("Unit Name")) {
                    Timber.d(" onPreferenceChange -> instanceof other preference, \npreference include Unit Name: " + preference + " \nvalue: " + value);
                    // Copies the value through SystemParameterHelper under "UnitName"; host and
                    // port below are copied the same way under "host" and "port".
                    SystemParameterHelper.addInformationToSharedPreferences("UnitName", (value.toString()), preference.getContext());
                    Timber.d("onCreate -> Preference, unitName added to shared preference: " + value.toString());
                }
                if (preference.toString().contains("Host")) {
                    Timber.d(" onPreferenceChange -> instanceof other preference, \npreference include Host: " + preference + " \nvalue: " + value);
                    SystemParameterHelper.addInformationToSharedPreferences("host", (value.toString()), preference.getContext());
                    Timber.d("onCreate -> Preference, host added to shared preference: %s", value.toString());
                }

                if (preference.toString().contains("Port")) {
                    Timber.d(" onPreferenceChange -> instanceof other preference, \npreference include Port: " + preference + " \nvalue: " + value);
                    SystemParameterHelper.addInformationToSharedPreferences("port", (value.toString()), preference.getContext());
                    Timber.d("onCreate -> Preference, port added to shared preference: %s", value.toString());
                }


            }

            // Returning true lets the framework save the new value; when called directly from
            // bindPreferenceSummaryToValue the result is ignored.
            return true;
        }

    };


    /**
     * Attaches the shared listener, then runs it once with the stored string so the summary and
     * copied keys are set before the user changes anything. A missing value arrives as the empty
     * string, which a ringtone preference shows as silent and a list preference shows as no
     * summary.
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        Timber.d(" bindPreferenceSummaryToValue ");

        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        // Trigger the listener immediately with the preference's
        // current value.

        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        lngStartTimeBuildingOnCreateInMillis = (System.currentTimeMillis()); //StopWatch: Record Start Time
        // Replaces the activity's content view with the fragment that loads and binds the
        // preferences.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new GeneralPreferenceFragment()).commit();
        // Only the exact extra value DEFAULT triggers the prompt; a missing extra or any other
        // value shows nothing.
        String hostStatusFromIntent = getIntent().getStringExtra("DEFAULT_HOST_STATUS");
        if (hostStatusFromIntent != null) {
            if (hostStatusFromIntent.equals("DEFAULT")) {
                Timber.d("default host %s", hostStatusFromIntent);
                Toast.makeText(this, "Enter host and port info using Settings button before continue.", Toast.LENGTH_LONG).show();
            }
        }
        Timber.d("onCreate -> savePrinterNameToSharedPreference");
        // Runs on every create so the copied MAC and printer name follow whatever is stored under
        // "printer".
        savePrinterNameToSharedPreference();
        String timeTaken = null;
        // Elapsed milliseconds times .001 gives seconds, e.g. 250 ms becomes "0.25".
        timeTaken = (((System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * .001) + "");
        Timber.d("onCreate-> takes: " + timeTaken + " seconds");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume ");
    }


    /**
     * Keeps "PrinterMacAddress" equal to the "printer" value, ignoring case, and refreshes
     * "PrinterName" only when that MAC belongs to a bonded device, so an unpaired selection leaves
     * the old name in place.
     */
    private void savePrinterNameToSharedPreference() {
        Timber.d(" savePrinterNameToSharedPreference ");
        String createdPrinterMac = SystemParameterHelper.getStoredReferenceValue("printer", this);
        Timber.d(" savePrinterNameToSharedPreference -> original printer mac: %s", createdPrinterMac);
        String createdKeyPrinterMac = SystemParameterHelper.getStoredReferenceValue("PrinterMacAddress", this);
        Timber.d(" savePrinterNameToSharedPreference -> new created key printer mac: %s", createdKeyPrinterMac);
        if (!createdPrinterMac.equalsIgnoreCase(createdKeyPrinterMac)) {
            SystemParameterHelper.addInformationToSharedPreferences("PrinterMacAddress", createdPrinterMac, this);
            Timber.d(" savePrinterNameToSharedPreference -> new created value printer mac: %s", createdPrinterMac);
        }
        if (isSelectedPrinterCurrentlyPaired(createdPrinterMac)) {
            // getPrinterName repeats the bonded-device scan to fetch the name of the same device
            // just found.
            SystemParameterHelper.addInformationToSharedPreferences("PrinterName", getPrinterName(createdPrinterMac), this);
            Timber.d(" savePrinterNameToSharedPreference -> new created value PrinterName: %s", createdPrinterMac);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d(" onStart ");
        // Get local Bluetooth adapter
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.toast_bt_na, Toast.LENGTH_LONG).show();
        } else {
            // If Bluetooth is off, the system enable dialog is shown and nothing connects now; its
            // answer arrives in onActivityResult as REQUEST_ENABLE_BT.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            } else { // When Bluetooth is on
                if (mBluetoothAdapter != null) {
                    Timber.d("bluetooth adapter " + mBluetoothAdapter.toString());
                }
                // connectDevice builds the print service itself when a printer MAC is stored, so
                // the null check below only runs setupPrint when none is stored.
                connectDevice(true);
                if (mPrintService == null) {
                    setupPrint();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d(" onStop ");
        if (mPrintService != null) {
            // Stopping and nulling the service makes the next onStart build a fresh one instead of
            // reusing a stopped instance.
            mPrintService.stop();
            mPrintService = null;
        }
    }

    /**
     * Each call replaces both services, and both post their events to mHandler.
     */
    private void setupPrint() {
        Timber.d("setupPrint ");
        // Initialize the BluetoothPrintService to manage Bluetooth connect
        mPrintService = new BluetoothPrintService(mHandler);
        // Initialize the WoosimService to perform printing
        mWoosim = new WoosimService(mHandler);
    }

    /**
     * Called through MyHandler for every message the print services send, as long as the activity
     * is still referenced.
     */
    private void handleMessage(Message msg) {
        Timber.d("handleMessage -> msg: " + msg);
        switch (msg.what) {
            case MESSAGE_DEVICE_NAME:
                // Reads the connected device's name from the "device_name" bundle entry.
                String connectedTo = msg.getData().getString("device_name");
                Toast.makeText(getApplicationContext(), "Connected to " + connectedTo, Toast.LENGTH_SHORT).show();
                break;
            case MESSAGE_TOAST:
                // The "toast" entry is an int, shown through the resource-id overload of makeText.
                Toast.makeText(getApplicationContext(), msg.getData().getInt("toast"), Toast.LENGTH_SHORT).show();
                break;
            case MESSAGE_READ:
                // Forwards the received byte buffer together with arg1 to WoosimService.
                mWoosim.processRcvData((byte[]) msg.obj, msg.arg1);
                break;
            // Printer events arrive with what set to 100; arg1 selects the event type and only 2
            // is handled.
            case 100: // printer message
                switch (msg.arg1) {
                    case 2: // magnetic stripe read
                        // An arg2 of zero signals a failed read; otherwise obj carries one byte
                        // array per track, any of which may be null.
                        if (msg.arg2 == 0)
                            Toast.makeText(getApplicationContext(), "MSR reading failure", Toast.LENGTH_SHORT).show();
                        else {
                            byte[][] track = (byte[][]) msg.obj;
                            if (track[0] != null) {
                                String strTrack1 = new String(track[0]);
                            }
                            if (track[1] != null) {
                                String strTrack2 = new String(track[1]);
                            }
                            if (track[2] != null) {
                                String strTrack3 = new String(track[2]);
                            }
                        }
                        break;
                }


        }
    }

    //tip: home/up navigation handler
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        Timber.d(" onMenuItemSelected, item: " + item + " featureId: " + featureId);
        int id = item.getItemId();
        // For the up button the superclass gets the first chance; if it does not handle it,
        // navigate up to the parent activity, and true is returned either way so the event stops
        // here.
        if (id == android.R.id.home) {
            if (!super.onMenuItemSelected(featureId, item)) {
                NavUtils.navigateUpFromSameTask(this);
            }
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult %s", resultCode);
        // Codes 1 and 2 reconnect to the stored printer in secure or insecure mode; code 3 is the
        // answer to the enable-Bluetooth request.
        switch (requestCode) {

            case REQUEST_CONNECT_DEVICE_SECURE:
                // Returns with a device to connect
                if (resultCode == Activity.RESULT_OK) {
                    connectDevice(true);
                }
                break;
            case REQUEST_CONNECT_DEVICE_INSECURE:
                // Returns with a device to connect
                if (resultCode == Activity.RESULT_OK) {
                    connectDevice(false);
                }
                break;
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is now enabled, so set up a session
                    setupPrint();
                    Toast.makeText(this, "Bluetooth enabled", Toast.LENGTH_SHORT).show();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Timber.d("BT not enabled");
                    Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Reads the MAC from the default preferences rather than from the result intent, so it targets
     * the printer saved under "printer"; null, empty and the two placeholder texts skip the
     * connect.
     */
    private void connectDevice(boolean secure) {
        Timber.d(" connectDevice, secure: %s", secure);
        // Get the device MAC address
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        String macAddressPrinter = preferences.getString("printer", null);
        Timber.d("macAddress printer " + macAddressPrinter);

        // If the printer is selected
        if ((macAddressPrinter != null) && (!macAddressPrinter.isEmpty())
                && (!macAddressPrinter.equalsIgnoreCase(" have been paired"))
                && !macAddressPrinter.equalsIgnoreCase("No printers found")) {
            // Get the BluetoothDevice object
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(macAddressPrinter);
            // Ensures a service exists before connect, since mPrintService is null after onStop or
            // before setupPrint.
            if (mPrintService == null) {
                setupPrint();
            }
            // Attempt to connect to the device
            mPrintService.connect(device, secure);
        }
    }

    /**
     * This method stops fragment injection in malicious applications.
     * Make sure to deny any unknown fragments here.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        Timber.d(" isValidFragment, fragment: " + fragmentName);
        // Only PreferenceFragment and GeneralPreferenceFragment may be created by name; any other
        // class name is refused.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceFragment.class.getName().equals(fragmentName);
    }

    //method to perform actions when the android back button is pressed.
    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed");
        // Reads the "logEnabled" switch from this activity's preference manager; an absent key
        // counts as off.
        if (getPreferenceManager().getSharedPreferences().getBoolean("logEnabled", false)) {
            //If enabled add this information to shared preferences.
            Timber.d("LOG Transaction is Enabled");
            addLOGTransactionToSharedPreferences("yes");
        } else {
            //If disabled add this information to shared preferences.
            Timber.d("LOG Transaction is Disabled");
            addLOGTransactionToSharedPreferences("no");
        }
        // finish is called directly instead of super.onBackPressed, after the value is written.
        finish(); // Stop the activity
    }

    /**
     * Stores the argument upper-cased, "YES" or "NO", under TRANSACTIONLOG with a synchronous
     * commit.
     */
    private void addLOGTransactionToSharedPreferences(String valueToAdd) {
        Timber.d("addLOGTransactionToSharedPreferences");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //add new data
        if (!sharedPreferences.contains("TRANSACTIONLOG")) { //TRANSACTIONLOG key does not exists
            // Within one editor the later putString replaces this putBoolean for the same key, so
            // both branches end up storing only the string.
            editor.putBoolean("TRANSACTIONLOG", true); // Storing boolean - true/false
            editor.putString("TRANSACTIONLOG", (valueToAdd).toUpperCase()); // Storing string
            editor.commit();
        } else { //stored reference exists
            editor.putString("TRANSACTIONLOG", (valueToAdd).toUpperCase()); // Storing string
            editor.commit();
        }
        PreferenceManager.getDefaultSharedPreferences(this).getString("TRANSACTIONLOG", ""); // getting String from shared Preferences
        Timber.d("addLOGTransactionToSharedPreferences-> Transaction LOG stored in shared preferences: %s", (valueToAdd).toUpperCase());

    }

    /**
     * This fragment shows general preferences only.
     */
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        private static final String TAG = "GeneralPreferenceFragment";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Timber.d("onCreate");
            //tip: load preferences when screen is created
            addPreferencesFromResource(R.xml.pref_noheaders);
            // Host and port go through the shared listener, which also copies them via
            // SystemParameterHelper.
            bindPreferenceSummaryToValue(findPreference("host"));
            bindPreferenceSummaryToValue(findPreference("port"));

            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Preference printerPref = findPreference("printer");
            // Without a Bluetooth adapter the printer entry is disabled and neither bound nor
            // clickable.
            if (adapter != null) {
                bindPreferenceSummaryToValue(printerPref);
                printerPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        Timber.d("onPreferenceClick -> printer mac");
                        // The preference's own intent opens the picker; request code 1234 routes
                        // its result back to this fragment's onActivityResult.
                        startActivityForResult(preference.getIntent(), 1234);
                        // Returning true marks the click handled, so the framework does not also
                        // launch the intent itself.
                        return true;
                    }
                });
            } else {
                printerPref.setEnabled(false);
            }
            Preference printerNamePref = findPreference("printerName");
            // The printer name is not bound to the listener; its summary is the stored
            // "PrinterName" value, refreshed again after a pick.
            printerNamePref.setSummary(SystemParameterHelper.getStoredReferenceValue("PrinterName", getActivity()));
            bindPreferenceSummaryToValue(findPreference("unit_name"));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Timber.d("onActivityResult");
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Request and result codes are not checked; any returned intent with extras is treated
            // as a printer choice.
            if (data != null && !data.getExtras().isEmpty()) {
                Timber.d("onActivityResult -> \nrequest code: " + requestCode + " \nresult code: " + resultCode
                        + " \nMAC address: " + data.getStringExtra("device_address"));
                // The address goes under both "printer" and "PrinterMacAddress", so
                // savePrinterNameToSharedPreference later finds them equal.
                editor.putString("printer", data.getStringExtra("device_address"));
                editor.putString("PrinterMacAddress", data.getStringExtra("device_address"));
                // A null or empty device name keeps the previously stored PrinterName.
                if (!(data.getStringExtra("device_name") == null) && !data.getStringExtra("device_name").isEmpty()) {
                    Timber.d("onActivityResult -> \nPrinter name: " + data.getStringExtra("device_name"));
                    editor.putString("PrinterName", data.getStringExtra("device_name"));
                }
                // apply updates the in-memory preferences at once, so the rebind below already
                // reads the new MAC while the disk write finishes later.
                editor.apply();
                // Rebinding re-runs the listener so the printer summary shows the new address.
                bindPreferenceSummaryToValue(findPreference("printer"));
                Preference printerNamePref = findPreference("printerName");
                printerNamePref.setSummary(SystemParameterHelper.getStoredReferenceValue("PrinterName", getActivity()));
            }

        }
    }

    /**
     * Checks whether the given MAC address belongs to a currently bonded device.
     */
    private static boolean isSelectedPrinterCurrentlyPaired(String macAddress) {
        Timber.d(" isSelectedPrinterCurrentlyPaired ");

        boolean bln = false;
        // A null MAC returns false without touching the adapter.
        if (macAddress != null) {
            BluetoothAdapter myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // If the adapter is null, then Bluetooth is not supported
            if (myBluetoothAdapter != null) {
                Timber.d(" isSelectedPrinterCurrentlyPaired -> BluetoothAdapter is not null");
                Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();
                if (pairedDevices != null && pairedDevices.size() > 0) {
                    Timber.d(" isSelectedPrinterCurrentlyPaired -> BluetoothDevice is not empty");
                    // Every bonded device is checked and the comparison ignores case, so "aa:bb"
                    // matches "AA:BB".
                    for (BluetoothDevice bt : pairedDevices) {
                        Timber.d(" isSelectedPrinterCurrentlyPaired -> BluetoothDevice, \naddress: " + bt.getAddress() + " \nname: " + bt.getName());
                        if (bt.getAddress().equalsIgnoreCase(macAddress)) {
                            Timber.d(" isSelectedPrinterCurrentlyPaired -> BluetoothDevice, \naddress: " + bt.getAddress() + " \nname: " + bt.getName() + " \nis currently paired ");
                            bln = true;
                        }
                    }
                }
            }
        }
        return bln;
    }

    /**
     * Returns the name of the bonded device with the given MAC address, or an empty string.
     */
    private static String getPrinterName(String macAddress) {
        Timber.d(" getPrinterName ");
        String str = "";
        if (macAddress != null) {
            BluetoothAdapter myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // If the adapter is null, then Bluetooth is not supported
            if (myBluetoothAdapter != null) {
                Timber.d(" getPrinterName -> BluetoothAdapter is not null");
                Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();
                if (pairedDevices != null && pairedDevices.size() > 0) {
                    Timber.d(" getPrinterName -> BluetoothDevice is not empty");
                    for (BluetoothDevice bt : pairedDevices) {
                        Timber.d(" getPrinterName -> BluetoothDevice, \naddress: " + bt.getAddress() + " \nname: " + bt.getName());
                        if (bt.getAddress().equalsIgnoreCase(macAddress)) {
                            // There is no break, so if several bonded entries match, the last
                            // one's name wins; no match leaves the empty string.
                            str = bt.getName();
                            Timber.d(" getPrinterName -> BluetoothDevice, \naddress: " + bt.getAddress() + " \nname: " + bt.getName() + " \nis currently paired ");

                        }
                    }
                }
            }
        }
        return str;
    }

    private static boolean isAPrinter(BluetoothDevice thisDevice) {
        Timber.d(" isAPrinter ");
        boolean bln = false;
        // Get the Class of Bluetooth Device
        int thisDeviceClass = thisDevice.getBluetoothClass().hashCode();
        Timber.d(" isAPrinter -> FULL COD: " + thisDeviceClass);
        // Mask the class of device and compare against the printer class bits
        int bitmask = 0x40680;
        // 263808 is the decimal form of the mask 0x40680, so the test passes only when every mask
        // bit is set in the class value; bits outside the mask do not matter.
        int final_result = thisDeviceClass & bitmask;
        Timber.d(" isAPrinter -> MASK RESULT " + final_result);
        if ((final_result) == 263808) {
            bln = true;
        }
        return bln;

    }

    /**
     * Like isSelectedPrinterCurrentlyPaired, but answers whether the matching bonded device passes
     * isAPrinter; an unbonded or null MAC gives false.
     */
    private static boolean isPairedDevicePrinter(String macAddress) {

        Timber.d(" isPairedDevicePrinter ");

        boolean bln = false;
        if (macAddress != null) {
            BluetoothAdapter myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // If the adapter is null, then Bluetooth is not supported
            if (myBluetoothAdapter != null) {
                Timber.d(" isPairedDevicePrinter -> BluetoothAdapter is not null");
                Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();
                if (pairedDevices != null && pairedDevices.size() > 0) {
                    Timber.d(" isPairedDevicePrinter -> BluetoothDevice is not empty");
                    for (BluetoothDevice bt : pairedDevices) {
                        Timber.d(" isPairedDevicePrinter -> BluetoothDevice, \naddress: " + bt.getAddress() + " \nname: " + bt.getName());
                        if (bt.getAddress().equalsIgnoreCase(macAddress)) {
                            Timber.d(" isPairedDevicePrinter -> BluetoothDevice, \naddress: " + bt.getAddress() + " \nname: " + bt.getName() + " \nis currently paired ");
                            bln = isAPrinter(bt);
                        }
                    }
                }
            }
        }
        return bln;
    }


    // Instances of static inner classes do not hold an implicit
    // reference to their outer class.
    private static class MyHandler extends Handler {
        /**
         * Weak, so pending messages do not keep a finished activity alive; once it is collected,
         * incoming messages are dropped.
         */
        private final WeakReference<SettingsActivity> mActivity;

        public MyHandler(SettingsActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Timber.d(" handleMessage, message: " + msg);
            SettingsActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
