/*
 * Lets the user place a delivery location marker for a customer on a map and save it. The
 * superclass supplies the shared state used here: urn, customer, the spinner, the map fragment and
 * the marker coordinates dbl_marker_Latitude and dbl_marker_Longitude. onCreate sets up the
 * spinner, the map fragment and the buttons, in that order. Save writes the marker at once when
 * the customer has no stored coordinates, and opens a confirmation dialog when the stored
 * coordinates differ; a Confirm answer arriving in sendInput leads to the same
 * saveSelectedPosition. A save writes the rounded coordinates to the Customer model, to the Kotlin
 * bridge and as a customer transaction, then reopens DeliveryGeoLocation for the same URN and
 * finishes.
 */
package net.melreno.paragonandroid.Screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;

import timber.log.Timber;

public class DeliveryGeoLocationSet extends GeoLocationFragmentActivity {



  private static final String TAG = "DeliveryGeoLocation";




  private FirebaseAnalytics mFirebaseAnalytics;
  /**
   * Time of the last accepted button tap, from SystemClock.elapsedRealtime. The back, cancel and
   * save buttons share it, so a tap on any one of them blocks taps on all of them for the next
   * second.
   */
  private long mLastClickTime = 0;
  private long lngStartTimeBuildingOnCreateInMillis = 0;



  @Override
  protected void onCreate(Bundle savedInstanceState) {

    Timber.d(" onCreate ");

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_delivery_geo_location_set);

    // Captured after setContentView, so the logged duration covers only the setup calls below and
    // not layout inflation.
    lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

    setSpinner();

    Timber.d(" onCreate - set the spinner");

    setSupportMapFragment();

    Timber.d(" onCreate - set the support fragment");

    setButtonsEtc();

    Timber.d(" onCreate - "
        + "\nurn: "        + urn
        + " \ncustomer: "     + customer
        + " \nspinner:"      + mSpinner
        + " \nspinner array list: " + spinnerArrayList

    );

    long endCalculatingRunningTime = (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis);
    // Milliseconds are turned into seconds by multiplying by 0.001, so 250 ms is logged as "0.25".
    String endCalculatingRunningTimeMessage = 0.001 * endCalculatingRunningTime + "";

    Timber.d("onCreate-> takes: " + endCalculatingRunningTimeMessage + " seconds");

  }



  @Override
  protected void setSpinner() {

    Timber.d(" setSpinner - set the spinner");

    // context and mSpinner are assigned before the superclass call, so that call runs with this
    // screen's values already in place.
    context = DeliveryGeoLocationSet.this;

    mSpinner = findViewById(R.id.layers_spinner_set_delivery_location);

    super.setSpinner();

  }
  @Override
  protected void setSupportMapFragment() {

    Timber.d(" setSupportMapFragment ");

    // The map fragment comes from this screen's layout, and the cast expects that id to hold a
    // SupportMapFragment.
    mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.set_delivery_location_map);

    Timber.d(" setSupportMapFragment  - register the map callback");

    super.setSupportMapFragment();

  }

  private void setButtonsEtc() {

    Timber.d(" setButtonsEtc ");

    Button buttonCancel = findViewById(R.id.cancel_delivery_location);
    Button buttonSave   = findViewById(R.id.save_delivery_location);
    Button buttonBack   = findViewById(R.id.back_delivery_location);

    Timber.d(" setButtonsEtc - connect buttons ");

    // Back reopens DeliveryGeoLocation for the current URN. With no URN, the tap only updates the
    // click timestamp.
    buttonBack.setOnClickListener(v -> {
      // Debounce: a tap within 1000 ms of the previous accepted tap is dropped before the
      // timestamp is updated.
      if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
      mLastClickTime = SystemClock.elapsedRealtime();

      Timber.d(" setButtonsEtc - back button  have on click listener ");

      if (urn != null){

        blueToast(getString(R.string.back));

        openDeliveryGeoLocationIntent(urn);

        finish();
      }
    });

    // Cancel and save get listeners only when a customer is set. Without one, those two buttons do
    // nothing.
    if (customer  != null) {
      // Cancel behaves like back: it saves nothing and reopens the previous screen for the URN.
      buttonCancel.setOnClickListener(v -> {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
        mLastClickTime = SystemClock.elapsedRealtime();

        Timber.d(" setButtonsEtc - cancel button  have on click listener ");


        if (urn != null) {

          Timber.d(" setButtonsEtc - cancel button  have on click listener - open previous activity");

          blueToast(getString(R.string.back));

          openDeliveryGeoLocationIntent(urn);

          finish();
        }
      });

      buttonSave.setOnClickListener(v -> {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
        mLastClickTime = SystemClock.elapsedRealtime();

        Timber.d(" setButtonsEtc - save button  have on click listener ");


        // There are three outcomes. Missing stored coordinates save the marker without asking.
        // Stored coordinates that differ from the marker open the confirm dialog. Equal
        // coordinates do nothing.
        if ((customer.getLongitude() != null)
            && (customer.getLatitude() != null)) {

          Timber.d(" setButtonsEtc -> save button  have on click listener -> "
              + "have la and lo ");
          // Compares the stored strings with String.valueOf of the marker doubles, ignoring case.
          // A marker of 43.5 matches a stored "43.5", but a stored "43.50" counts as different.
          if (!customer.getLongitude().equalsIgnoreCase(String.valueOf(dbl_marker_Longitude))
              || !customer.getLatitude().equalsIgnoreCase(String.valueOf(dbl_marker_Latitude))) {

            Timber.d(" setButtonsEtc -> save button  have on click listener -> "
                + "have la and lo -> confirm ");

            openDialogFragmentConfirmSaveLocation(customer);
          }
        }
        else {

          Timber.d(" setButtonsEtc -> save button  have on click listener -> "
              + "have NO la and lo -> confirm ");

          saveSelectedPosition(customer);
        }

      });
    }
  }
  private void openDialogFragmentConfirmSaveLocation(Customer customerToChange) {

    Timber.d(" openDialogFragmentConfirmSaveLocation ");

    if (customerToChange != null) {

      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

      // The message shows the customer's current stored coordinates. The strings "Confirm",
      // "Cancel" and "openDialogFragmentConfirmSaveLocation" passed here are the same values
      // sendInput switches on for button and method.
      DialogFragment scheduleConfirmationDialog = AlertDialogFragment.newInstance(null,
          "Update GEO Location",
          "Rewrite previous customer location. \nCustomer: "
              + customerToChange.getAccountName()
              + " \nLongitude: " + customerToChange.getLongitude()
              + " Latitude: " + customerToChange.getLatitude(),
          null,
          "Confirm",
          null,
          "Cancel",
          "warning",
          "openDialogFragmentConfirmSaveLocation",
          null,
          null,
          null,
          null,
          null,
          -1,
          null);

      // A dialog still present under the same tag is removed in the same transaction that shows
      // the new one, so repeated saves do not stack dialogs.
      Fragment prev = getSupportFragmentManager().findFragmentByTag("openDialogFragmentConfirmSaveLocation");

      if (prev != null) {
        transaction.remove(prev);
      }

      scheduleConfirmationDialog.show(transaction, "openDialogFragmentConfirmSaveLocation");
    }
  }
  private void openDeliveryGeoLocationIntent(String urn) {

    Timber.d(" openDeliveryGeoLocationIntent - urn %s", urn);

    Intent i = new Intent(this, DeliveryGeoLocation.class);
    i.putExtra("URN", urn);
    startActivity(i);
  }

  /**
   * Writes the marker only when both marker coordinates are non-zero, tagging it with location
   * accuracy id 4. In every case it clears the marker state, reopens DeliveryGeoLocation for the
   * URN and finishes this screen.
   */
  private void saveSelectedPosition(Customer customerToChange) {

    Timber.d(" saveSelectedPosition ");

    if (customerToChange != null) {

      // A zero on either axis leads to the "marker missing" toast instead of a save; the marker
      // fields are set back to 0 at the end of this method.
      if ((dbl_marker_Latitude != 0) && (dbl_marker_Longitude !=0)) {
        savePositionToCustomerTable(customerToChange, dbl_marker_Latitude + "", dbl_marker_Longitude + "", 4);

        Timber.d(" saveSelectedPosition - information was saved to the customer table");

        blueToast(getString(R.string.message_change_successful));
      } else {
        yellowToast("Marker missing or the location is the same");
      }
    }
    // The reset runs even when nothing was saved or the customer was null, so no pending marker
    // outlives this call.
    mMarkerPosition = null;
    dbl_marker_Longitude = 0;
    dbl_marker_Latitude = 0;

    openDeliveryGeoLocationIntent(this.urn);

    finish();
  }
  /**
   * Normalises both coordinates, then stores them in three places in order: the Customer model via
   * save, the table reached through the Kotlin bridge, and a customer transaction. Nothing happens
   * if any argument is null.
   */
  private void savePositionToCustomerTable(Customer customerTo,
                                           String formattedLatitude,
                                           String formattedLongitude,
                                           int locationAccuracyId) {

    Timber.d(" savePositionToCustomerTable ");

    if (customerTo  != null
        && formattedLatitude          != null
        && formattedLongitude          != null
    ) {

      // Double.valueOf throws NumberFormatException on text that is not a number. The caller here
      // builds these strings from doubles.
      double dbl_customer_latitude  = Double.valueOf(formattedLatitude);
      double dbl_customer_longitude = Double.valueOf(formattedLongitude);

      Timber.d(" savePositionToCustomerTable  - seo string to double la:"
          + dbl_customer_latitude
          + " lo: "
          + dbl_customer_longitude
      );

      // The pattern "##.######" keeps at most six fraction digits and drops trailing zeros. US
      // symbols force a dot separator whatever the device locale, so 43.1234567 becomes
      // "43.123457" and 43.5 stays "43.5".
      DecimalFormat juceValueFormat = new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US));

      formattedLatitude = String.valueOf(juceValueFormat.format(dbl_customer_latitude));

      Timber.d(" savePositionToCustomerTable  - geo double to formatted string la:" + formattedLatitude);

      juceValueFormat = new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US));
      formattedLongitude = String.valueOf(juceValueFormat.format(dbl_customer_longitude));

      Timber.d(" savePositionToCustomerTable  - geo double to formatted string lo:%s", formattedLongitude);

      customerTo.setLatitude(formattedLatitude);
      customerTo.setLongitude(formattedLongitude);
      customerTo.setLocationAccuracyId(locationAccuracyId);

      customerTo.save();


      Timber.d(" savePositionToCustomerTable  - save geo customer:%s", customerTo);



      new CustomerBridge();
      // Passes the customer's URN, the formatted coordinates, the accuracy id and a constant 1.
      // These coordinate values match what was just set on the Customer.
      CustomerBridgeKt.insertCustomerTableDataMatchingUrnLatitudeLongitudeLocationAccuracy(
        customerTo.getURN(),
          String.valueOf(formattedLatitude),
          String.valueOf(formattedLongitude),
          locationAccuracyId,
          1
      );


      saveGeoLocationTransaction(customerTo, formattedLatitude, formattedLongitude);


      Timber.d(" savePositionToCustomerTable  - save geo transaction");
    }
  }

  private void saveGeoLocationTransaction(Customer customerTo,
                                          String formattedLatitude,
                                          String formattedLongitude) {

    Timber.d(" saveGeoLocationTransaction ");

    // Records transaction type 37 using the screen's urn field in two positions. The coordinates
    // go in as one "latitude,longitude" string, such as "43.123457,-79.5".
    customerTo.insertCustomerTransaction(
        37,
        urn,
        null,
      null,
        urn,
        null,
        null,
        null,
        null,
        formattedLatitude+ "," + formattedLongitude);

    Timber.d(" saveGeoLocationTransaction  - was saved");

  }

  @Override
  protected void insertMarkerToMap() {

    Timber.d(" insertMarkerToMap ");

    // The customer coordinates are read first, then network or GPS. Both run before the marker is
    // drawn, and the inherited methods decide which result the marker uses.
    getMarkerPositionFromCustomer();

    Timber.d(" insertMarkerToMap -> marker from customer if exist ");

    getMarkerPositionFromNetworkAndGps();

    Timber.d(" insertMarkerToMap -> marker from network or gps if exist ");

    addMarkerToMap(true);

    Timber.d(" insertMarkerToMap -> add marker to the map ");

    // The position object is cleared after drawing and before the superclass step. The coordinates
    // in dbl_marker_Latitude and dbl_marker_Longitude are left as they are.
    mMarkerPosition = null;

    Timber.d(" insertMarkerToMap -> set marker position to null ");

    super.insertMarkerToMap();

    Timber.d(" insertMarkerToMap -> call super ");

  }

  @Override
  public void sendInput(String input, String method, String button,
                        Date receiveTimeStamp,
                        Date closeTimeStamp,
                        ArrayList<ScreenLine> screenArrayList) {

    // The superclass handles every dialog result first. This override then acts only on the
    // confirm-save dialog.
    super.sendInput(input, method, button, receiveTimeStamp, closeTimeStamp, screenArrayList);

    Timber.d(" sendInput - getting information from alert dialog  button: " + button);
    Timber.d(" sendInput - getting information from alert dialog method: " + method);
    Timber.d(" sendInput - getting information from alert dialog input: " + input);

    String wrong = getString(R.string.wrong);
    String imput = getString(R.string.input);

    // Only "Confirm" with the save-location method triggers a save. "Cancel" shows the canceled
    // toast whatever the method, and other button values fall through with no action.
    switch (button) {
      case "Confirm":

        Timber.d(" sendInput - getting information from alert dialog button Confirm");

        switch (method) {

          case "openDialogFragmentConfirmSaveLocation":

            Timber.d(" sendInput - getting information from alert dialog button Confirm method openDialogFragmentConfirmSaveLocation");

            saveSelectedPosition(customer);

            break;

        }
        break;
      case "Cancel":

        Timber.d(" sendInput - getting information from alert dialog button Cancel");

        switch (method) {

          case "openDialogFragmentConfirmSaveLocation":

            Timber.d(" sendInput - getting information from alert dialog button Cancel method openDialogFragmentConfirmSaveLocation");

            break;

        }

        yellowToast(getString(R.string.message_transaction_canceled));

        break;
    }
  }

}
