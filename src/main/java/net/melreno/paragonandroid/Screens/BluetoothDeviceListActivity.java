package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Set;

import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

 /*
  This Activity appears as a dialog. It lists any paired devices and
 devices detected in the area after discovery. When a device is chosen
 by the user, the MAC address of the device is sent back to the parent
 Activity in the result Intent.
 */
public class BluetoothDeviceListActivity extends Activity {
    /**
     * Doubles as the Bluetooth adapter's log tag only by convention; logging below goes through
     * Timber, which derives its own tag.
     */
    private static final String TAG = "BluetoothDeviceListActivity";

    // CUSTOM STRING HELPER class
    private static StringHelper stringHelper_instance = StringHelper.getInstance();

    // Return Intent extra
    private static final String REQUEST_CODE_SELECT_PRINTER = "request_code_select_printer";

    private static final int REQUEST_SELECT_PRINTER = 4;

    // instance of the firebase analytics class
    private FirebaseAnalytics mFirebaseAnalytics;

    // Member fields
    private BluetoothAdapter mBtAdapter;
    private ArrayAdapter<String> mNewDevicesArrayAdapter;

    // Needed to time how long does it take for a process to complete in milliseconds
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      Timber.d(" onCreate ");

      // Start time
      lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

      // Circular Indeterminate Progress Bar
      requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

      // Content
      setContentView(R.layout.device_list);

      // Set result CANCELED in case the user backs out
      setResult(Activity.RESULT_CANCELED);

      // Search for Printers button
      Button scanButton = findViewById(R.id.button_scan);
      // The button hides itself after one tap, so it can start discovery only once per screen.
      scanButton.setOnClickListener( view -> {
              doDiscovery();
              view.setVisibility(View.GONE);
          }
      );

      // in array adapter is the paired devices data
      ArrayAdapter<String> pairedDevicesArrayAdapter =
                new ArrayAdapter<>(this, R.layout.device_name);

      // mnew devices array adapter
      mNewDevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.device_name);

      // Find and set up the ListView for paired devices
      ListView pairedListView = findViewById(R.id.paired_devices);
      pairedListView.setAdapter(pairedDevicesArrayAdapter);

      pairedListView.setOnItemClickListener(mDeviceClickListener);

      // Find and set up the ListView for newly discovered devices
      ListView newDevicesListView = findViewById(R.id.new_devices);
      newDevicesListView.setAdapter(mNewDevicesArrayAdapter);

      newDevicesListView.setOnItemClickListener(mDeviceClickListener);

      // Register for broadcasts when a device is discovered
      IntentFilter discoverable_filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
      // One receiver handles both actions; it is registered twice here but unregistered once in
      // onDestroy.
      this.registerReceiver(mReceiver, discoverable_filter);

      // Register for broadcasts when discovery has finished
      IntentFilter discovery_finished_filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
      this.registerReceiver(mReceiver, discovery_finished_filter);

      // Get the local Bluetooth adapter
      mBtAdapter = BluetoothAdapter.getDefaultAdapter();

      // If there is no Bluetooth adapter, close this activity
      if (mBtAdapter == null) {
          Toast.makeText(this, R.string.toast_bt_na, Toast.LENGTH_LONG).show();
          // If we're on a device that doesn't support Bluetooth then this activity is useless
          finish();
          return;
      }

      // Get a set of currently paired devices
      Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();

      // If there are paired devices, add each one to the ArrayAdapter
      if (pairedDevices.size() > 0) {
          findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
          for (BluetoothDevice device : pairedDevices) {

              Timber.d(" onCreate -> paired device name: " + device.getName() + " device mac address: " + device.getAddress());

              if(isAPrinter(device)){
                  pairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());

                  Timber.d(" onCreate -> paired device is printer, \nname: " + device.getName() + " \ndevice mac address: " + device.getAddress());
              }
          }
      } else {
          String noDevices = getResources().getText(R.string.none_paired).toString();
          pairedDevicesArrayAdapter.add(noDevices);
      }

        // Get end time
        String lngEndTimeBuildingOnCreateInSeconds = "" + (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001;

        // Time in seconds
        Timber.d("onCreate-> takes: " + lngEndTimeBuildingOnCreateInSeconds + " seconds");
  }

    @Override
    protected void onResume(){
        super.onResume();
        Timber.d("onResume ");

        ////////////////////////////////////////////////
        // Firebase
        ////////////////////////////////////////////////
        try {
            // get firebase analytics
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // Set screen name.
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Paired Printers");

        }catch (Exception e){
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
    }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Make sure we're not doing discovery anymore
      if (mBtAdapter != null) {
        mBtAdapter.cancelDiscovery();
      }

    // Unregister broadcast listeners
    this.unregisterReceiver(mReceiver);
  }

  /** The on-click listener for all devices in the ListViews */
  private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
    public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
        // Cancel discovery because it's costly and we're about to connect
        mBtAdapter.cancelDiscovery();

        String info = ((TextView) v).getText().toString();
        // The device address is the last 17 chars
        String address = "";
        if (info != null && !info.isEmpty()) {
            // A row reading "No printers found" is exactly 17 characters, so without this check it
            // would pass the length test and be taken as an address.
            if (info.length() >= 17 && !info.equalsIgnoreCase("No printers found")){
                address = info.substring(info.length() - 17);
            }
        }
        // The device name is the first information removing the last 18 chars (mac address and newline)
        String device_name = "";
        if (info != null && !info.isEmpty()) {
            if (info.length() >= 19 && !info.equalsIgnoreCase("No printers found")){
                device_name = stringHelper_instance.removeLastCharacters(info, 18);
            }
        }

        if (device_name != null && !device_name.isEmpty() && device_name.length() >= 2) {
            Timber.d("OnItemClickListener -> onItemClick, \ninfo: " + info +
                    " \nmac address: " + address + " \ndevice name: " + device_name +
                    " \ndevice name length: " + device_name.length());
        }

        // Create the result Intent and include the MAC address
        Intent intent = new Intent();

        if (address != null && !address.isEmpty() && address.length() >= 16) {
            intent.putExtra("device_address", address);
        }

        if (device_name != null && !device_name.isEmpty() && device_name.length() >= 2) {
            intent.putExtra("device_name", device_name);
        }

        intent.putExtra(REQUEST_CODE_SELECT_PRINTER, REQUEST_SELECT_PRINTER);

        // Set result and finish this Activity
        if (address != null && !address.isEmpty() && address.length() >= 16 && !info.equalsIgnoreCase("No printers found")) {
            BluetoothDeviceListActivity.this.setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }
  };

  /**
   * Start device discover with the BluetoothAdapter
   */
  private void doDiscovery() {
      Timber.d( "doDiscovery()");

      // Indicate scanning in the title
      setProgressBarIndeterminateVisibility(true);

      setTitle(R.string.scanning);

      // Turn on sub-title for new devices
      findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

      // If we're already discovering, stop it
      if (mBtAdapter.isDiscovering()) {
      mBtAdapter.cancelDiscovery();
      }

      // Request discover from BluetoothAdapter
      mBtAdapter.startDiscovery();
  }

    /**
     * The BroadcastReceiver that listens for discovered devices and
     * changes the title when discovery is finished
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

      public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
              // Get the BluetoothDevice object from the Intent
              BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);


              // If it's already paired, skip it, because it's been listed already
              if (device.getBondState() != BluetoothDevice.BOND_BONDED) {

                  Timber.d( " BroadcastReceiver -> onReceive not paired devices, "
                          + "\nname: " + device.getName()
                          + " \ndevice mac address: " + device.getAddress());

                  if(isAPrinter(device)){
                      mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());

                      Timber.d( " BroadcastReceiver -> onReceive not paired device is printer, "
                              + "\nname: " + device.getName()
                              + " \ndevice mac address: " + device.getAddress());
                  } else {

                      Timber.d( " BroadcastReceiver -> onReceive not paired device is not a printer, "
                              + "\nname: " + device.getName()
                              + " \ndevice mac address: " + device.getAddress());
                  }
              }


              // When discovery is finished, change the Activity title
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
              setProgressBarIndeterminateVisibility(false);

              setTitle(R.string.select_device);

              // The placeholder goes in only when the scan found no printer. It is still a
              // clickable row, which the click listener rejects.
              if (mNewDevicesArrayAdapter.getCount() == 0) {
                String noDevices = getResources().getText(R.string.none_found).toString();

                mNewDevicesArrayAdapter.add(noDevices);
              }
            }
          }
    };

    // Check if device is a printer by masking its class of device (COD) bits
    private static boolean isAPrinter(BluetoothDevice bluetoothDevice) {
        Timber.d( " isAPrinter ");

        // The Bluetooth.class represented as an integer. Used for COD (class of device)
        int type;
        type = bluetoothDevice.getBluetoothClass().hashCode();

        Timber.d( " isAPrinter -> FULL COD: " + type);

        // Keep only the service and device class bits that identify a printer
        type &= 0x40680;

        Timber.d( " isAPrinter -> MASK RESULT " + type);

        if (type == 263808) {
            // This is a printer
            return true;

        } else {
            // This is not a printer
            return false;
        }
    }
}
