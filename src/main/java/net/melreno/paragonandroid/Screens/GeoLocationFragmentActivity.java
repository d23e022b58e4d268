package net.melreno.paragonandroid.Screens;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.melreno.paragonandroid.Adapters.AlertDialogSpinnerAdapter;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

/**
 * Map screen for one customer, found by the URN in the launching intent. mSpinner and mapFragment
 * are never assigned in this class; they must be set before setSpinner and setSupportMapFragment
 * run, or setSpinner throws a NullPointerException and setSupportMapFragment does nothing.
 */
public class GeoLocationFragmentActivity extends FragmentActivity implements
        OnMapReadyCallback, OnAlertDialogFragmentListener,
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener,
        GoogleMap.OnCameraMoveListener,
        ActivityCompat.OnRequestPermissionsResultCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener {

    /**
     * Tag for class
     */
    private static final String TAG = GeoLocationFragmentActivity.class.getSimpleName();

    /**
     * Customer loaded from the URN passed in the bundle
     */
    protected Customer customer;

    /**
     * FireBase Analytics
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    protected final CustomToast customToast = new CustomToast();

    /**
     * Code for permission request
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Variable for spinner
     */
    protected static ArrayList<String> spinnerArrayList;
    protected Spinner mSpinner;

    /**
     * Variables of the spinner
     */
    protected int int_positionOfSpinnerElement = -1;
    /**
     * -1 and null mean no layer has been chosen; updateMapType treats a null name as the normal
     * map.
     */
    protected String str_outputTextFromSpinner = null;

    /**
     * Map and location permissions
     */
    private boolean mPermissionDenied = false;

    /**
     * Place a marker on the map
     */
    protected double dbl_marker_Latitude,
            dbl_marker_Longitude;


    /**
     * Default position used when no current location is available.
     */
    private static final LatLng ENGLAND = new LatLng(53.483959, -2.244644);
    /**
     * Stays null until it is set from the customer's stored coordinates, from the current location
     * or by a finished drag; addMarkerToMap adds nothing while it is null.
     */
    protected LatLng mMarkerPosition = null;
    private static LatLng customerLatLng = null;

    /**
     * Google maps
     */
    protected GoogleMap mMap;
    /**
     * Last marker clicked. onMarkerClick uses it to tell a second click on the same marker from a
     * first click.
     */
    private Marker mSelectedMarker;

    /**
     * App resource helper
     */
    protected Context context = ResourceHelper.getInstance().getContext();

    /**
     * Google maps fragment
     */
    protected SupportMapFragment mapFragment = null;

    /**
     * Start time used to measure how long onCreate takes
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    protected String urn;

    /**
     * On create method for activity
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d (" onCreate ");
        super.onCreate(savedInstanceState);

        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        /**
         * Keep screen on, do not sleep
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Timber.d (" onCreate - set the screen - do not sleep");

        // customer is read by onMapReady and the marker methods; it stays null when the extras
        // hold no usable URN.
        getBundle();
        Timber.d (" onCreate - set the bundle");

        /**
         * Get spinner array for the layers
         */
        setSpinnerArrayList ();
        Timber.d (" onCreate - set the spinner array list");

        // Milliseconds times 0.001 gives seconds, e.g. 250 ms becomes 0.25.
        String diffSeconds = "" + (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001;
        Timber.d ("onCreate-> takes: " + diffSeconds + " seconds");

    }

    /**
     * Get the bundle and load the customer for the URN it carries
     */
    private void getBundle () {
        // Leaves customer null when there are no extras, when the URN is missing or 3 characters
        // or shorter, or when no row matches. If several rows match, the first one returned is
        // used.
        Timber.d (" getBundle ");
        /**
         * Get the bundle created when user perform a click on the row
         */
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            urn = bundle.getString("URN");
            Timber.d (" getBundle urn: %s", urn);
            if (urn != null && !urn.isEmpty() && urn.length() > 3) {
                List<Customer> listCustomers = SugarRecord.find(Customer.class, "urn=?", new String[]{urn});
                if (listCustomers != null && !listCustomers.isEmpty()) {
                    customer = listCustomers.get(0);
                    Timber.d (" getBundle customer: " + customer);
                }
            }
        }
    }

    /**
     * The list is static, so all instances share it and each onCreate replaces it. Its order must
     * match the adapter rows, because onItemSelected looks up the layer by position in it.
     */
    protected void setSpinnerArrayList () {
        /**
         * Set the spinner array letting it be created by the string array file
         */
        spinnerArrayList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.layers_array)));
    }

    /*  Set the spinner, set listener to the spinner. Spinner calls methods to set the chosen map view. */
    protected void setSpinner () {
        // The same spinnerArrayList backs both the adapter and the selection lookup, so a selected
        // position always names the row that was shown.
        Timber.d (" setSpinner - set the spinner");

        /**
         *  Set listener to the spinner.
         */
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Timber.d (" setSpinner - item -> selected");
                /**
                 * Get the output text for the element chosen at position
                 */
                String textFromSpinner = spinnerArrayList.get(position);

                /**
                 * Store the chosen layer
                 */
                str_outputTextFromSpinner = textFromSpinner;
                // The stored position now equals position, so the call below always ends with the
                // highlight colour on the selected view, overriding the odd/even colour.
                int_positionOfSpinnerElement = position;

                /**
                 * Update the map view type with the spinner's chosen
                 */
                updateMapType();

                /**
                 * Set the spinner odd rows. It works when the spinner is clicked
                 * on layers button
                 */
                setBackgroundForSpinner (view, null, position, int_positionOfSpinnerElement);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Timber.d (" setSpinner - item -> nothing selected");
                // Only the stored choice is cleared; the map type is not changed here.
                str_outputTextFromSpinner = null;
                int_positionOfSpinnerElement = -1;
            }
        });

        /**
         * Set spinner's adapter
         */
        AlertDialogSpinnerAdapter alertDialogSpinnerAdapter = new AlertDialogSpinnerAdapter(context, spinnerArrayList)
        {
            // The cast requires the root of the adapter's drop-down row to be a LinearLayout; any
            // other view type throws ClassCastException.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                /**
                 * Default drop down row
                 */
                View view = super.getDropDownView(position, convertView, parent);

                /**
                 * Cast the view into LinearLayout
                 */
                LinearLayout linearLayout = (LinearLayout) view;

                // Passing null as the view selects the drop-down branch of
                // setBackgroundForSpinner.
                setBackgroundForSpinner (null, linearLayout, position, int_positionOfSpinnerElement);

                return view;
            }
        };

        /**
         * Apply the adapter to the spinner
         */
        mSpinner.setAdapter(alertDialogSpinnerAdapter);
    }

    /**
     * Set the background colour of 1 -el list odd rows 2-rows clicked
     * @param view
     * @param linearLayout
     * @param position
     * @param int_positionOfSpinnerElement
     */
    private void setBackgroundForSpinner (View view, LinearLayout linearLayout,
                                          int position, int int_positionOfSpinnerElement) {
        /**
         * Selected view of the spinner
         */
        if (view != null && linearLayout == null) {
            // Exactly one of view and linearLayout must be non-null; with both or neither set,
            // nothing is coloured. Even positions (0, 2, 4...) get one colour and odd positions
            // get the other.
            if (position % 2 == 0) {
                view.setBackgroundColor(Color.parseColor("#b2ff59"));
            } else {
                view.setBackgroundColor(Color.parseColor("#ffffffff"));
            }

            /**
             * Highlight the selected row
             */
            if (position == int_positionOfSpinnerElement) {
                // Set after the odd/even colour so that it wins for the chosen row.
                view.setBackgroundColor(Color.parseColor("#C1ECFF"));
            }
        }

        /**
         * Drop down row of the spinner
         */
        if (linearLayout != null && view == null) {
            if (position % 2 == 0) {
                /**
                 * set the color of the spinner's row
                 */
                linearLayout.setBackgroundColor(Color.parseColor("#b2ff59"));
            } else {
                linearLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
            }

            /**
             * Highlight the selected row
             */
            if (position == int_positionOfSpinnerElement) {
                linearLayout.setBackgroundColor(Color.parseColor("#C1ECFF"));
            }
        }
    }

    /**
     * Does nothing while mapFragment is null; onMapReady arrives later, asynchronously.
     */
    protected void setSupportMapFragment () {
        Timber.d (" setSupportMapFragment ");
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
            Timber.d (" setSupportMapFragment  - register the map callback");
        }
    }

    /**
     * Update map type which is selected from the spinner
     * normal
     * hybrid = satellite + roads and squares names
     * satellite
     * terrain
     */
    protected void updateMapType() {
        // Returns early until onMapReady has set mMap. onMapReady calls this again, so a layer
        // chosen earlier is applied then.
        if (mMap == null) {
            return;
        }

        String layerName = str_outputTextFromSpinner;

        if (layerName == null) {
            layerName = getString(R.string.normal);
        }

        // The name is compared with the localized resource strings, so every entry of
        // R.array.layers_array must equal one of them exactly. An entry that matches none leaves
        // the map type unchanged and is only logged.
        if (layerName.equals(getString(R.string.normal))) {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (layerName.equals(getString(R.string.hybrid))){
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if (layerName.equals(getString(R.string.satellite))) {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (layerName.equals(getString(R.string.terrain))) {
            mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else {
            Log.i("LDA", "GsonObjectError setting layer with name " + layerName);
        }
    }

    /**
     * Enables the My Location layer, for getting current location  application has been granted the
     * permission ACCESS_FINE_LOCATION
     */
    protected void enableMyLocationIfPermitted() {
        Timber.d (" enableMyLocationIfPermitted ");
        // Without the fine location permission this only starts the request. The answer arrives in
        // onRequestPermissionsResult, which calls back here once the permission is granted and
        // then takes the else branch. With the permission but no map yet, nothing happens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            /**
             * Ask for permissions asynchronous task
             */
            Timber.d (" enableMyLocationIfPermitted - permission missing ");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        } else if (mMap != null) {
            /**
             * Access to the location has been granted to the app.
             * Enable the My Location layer( for getting current location
             */
            Timber.d (" enableMyLocationIfPermitted  - map is not null");
            mMap.setMyLocationEnabled(true);
            // The else-if above guarantees that mMap is set, which showDefaultLocation needs.
            showDefaultLocation();
        }
    }

    /**
     * Callback with the result of the location permission request
     * @param requestCode  The request code passed in ActivityCompat.requestPermissions(android.app.Activity,
     *     String[], int)
     * @param permissions The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}. Never null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.d (" onRequestPermissionsResult");
        // Results for other request codes are ignored.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        // Only the first result is checked; an empty array, as when the request is interrupted,
        // counts as denied.
        if (grantResults.length > 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {
            /**
             * Enable the my location layer if the permission has been granted.
             */
            enableMyLocationIfPermitted();
        } else {
            /**
             * Permission denied, show the default location
             */
            Timber.d (" onRequestPermissionsResult - show default location");
            // showDefaultLocation dereferences mMap, so the request must have been made after the
            // map was ready.
            showDefaultLocation();
        }
    }


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (mPermissionDenied) {
            /**
             * Reset the permission denied flag
             */
            mPermissionDenied = false;
        }
    }

    /**
     * Show default map and current location if it is possible
     */
    private void showDefaultLocation () {
        // Requires mMap to be set. Zooms to level 17 on the last known fix, or to level 5 over the
        // ENGLAND default when there is no fix or no permission.
        Location location = getLocationWithCheckNetworkAndGPS(this);
        if (location != null) {
            Timber.d (" showDefaultLocation - current location: " + location);
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ENGLAND, 5));
        }
    }

    /**
     * Get the current location using the GPS or Network
     * @param applicationContext
     * @return
     */
    public static Location getLocationWithCheckNetworkAndGPS(Context applicationContext) {

        // Static, so any Context works; LOCATION_SERVICE is the constant inherited from Context.
        // Only cached last-known fixes are returned, which may be old; no new fix is requested.
        LocationManager locationManager = (LocationManager) applicationContext.getSystemService(LOCATION_SERVICE);

        /**
         * Get the location network status
         */
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        /**
         *  Last known locations of both providers
         */
        Location gpsLocation;
        Location networkLocation = null;

        /**
         *  Without a location permission no last known location can be read
         */
        if (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Either the fine or the coarse permission is enough to continue; with neither, null
            // is returned.
            return null;
        }

        /**
         *  Get location from the GPS Provider
         */
        gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        /**
         *  If network enabled, get location from the Network Provider
         */
        if (isNetworkEnabled) {
            // The network fix is only read when that provider is enabled; the GPS fix is always
            // read once permission is held.
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        /**
         *  Smaller number is better accuracy, Then we check accuracy for both location providers and return which is more accurate
         */
        if (gpsLocation != null && networkLocation != null) {
            // Accuracy is a radius in metres. GPS 12 and network 30 returns GPS; GPS 40 and
            // network 30 returns network; equal values return GPS.
            return gpsLocation.getAccuracy() > networkLocation.getAccuracy() ? networkLocation : gpsLocation;

        } else if (gpsLocation != null) {
            return gpsLocation;

        } else if (networkLocation != null) {
            return networkLocation;

        } else {
            return null;
        }
    }

    /**
     * Add the customer's marker to the map; does nothing in this class
     */
    protected void insertMarkerToMap() {
        // Empty hook here; onMapReady calls it only when customer is set.
        Timber.d (" addMarkersToMap ");
    }

    /**
     * Get customer's the market position (latitude longitude) from the customer table
     */
    protected void getMarkerPositionFromCustomer() {
        Timber.d (" getMarkerPositionFromCustomer ");
        // The stored coordinates are strings; a non-numeric or empty value makes parseDouble throw
        // NumberFormatException. When either one is null, mMarkerPosition keeps its previous
        // value.
        if (customer != null && customer.getLatitude() != null && customer.getLongitude() != null) {
            mMarkerPosition = new LatLng(Double.parseDouble(customer.getLatitude()),
                    Double.parseDouble(customer.getLongitude()));
            Timber.d (" getMarkerPositionFromCustomer -> market position LatLng: " + mMarkerPosition);
        }
    }

    /**
     * Get the position of the customer's marker from the network and gps
     */
    protected void getMarkerPositionFromNetworkAndGps() {
        Timber.d (" getMarkerPositionFromNetworkAndGps ");
        // Runs only when the customer has no stored coordinates, the inverse of the condition in
        // getMarkerPositionFromCustomer. With no fix available nothing changes.
        if (customer == null || customer.getLatitude() == null || customer.getLongitude() == null) {
            Location location = getLocationWithCheckNetworkAndGPS(GeoLocationFragmentActivity.this);
            if(location != null) {
                Timber.d (" getMarkerPositionFromNetworkAndGps -> current location: " + mMarkerPosition);
                mMarkerPosition = new LatLng(location.getLatitude(), location.getLongitude());
                Timber.d (" getMarkerPositionFromNetworkAndGps -> customer LatLng: " + customerLatLng);

                // The double fields are kept in step with mMarkerPosition, as in onMarkerDragEnd.
                dbl_marker_Latitude = location.getLatitude();
                dbl_marker_Longitude = location.getLongitude();
                Timber.d (" getMarkerPositionFromNetworkAndGps -> marker dbl Latitude: " + dbl_marker_Latitude + " Longitude: " +
                                dbl_marker_Longitude);
            }
        }
    }

    /**
     * Add a marker to add to the customer's location on the map
     */
    protected void addMarkerToMap(boolean isDraggable) {
        Timber.d (" addMarkerToMap ");
        // Adds nothing unless the position, the map and the customer are all set. The returned
        // Marker is not kept, so mSelectedMarker is the only marker reference held.
        if (mMarkerPosition != null && mMap != null && customer != null) {
            Timber.d (" addMarkerToMap - marker position: " + mMarkerPosition);
            mMap.addMarker(new MarkerOptions().position(mMarkerPosition)
                    .draggable(isDraggable)
                    .title(customer.getAccountName())
                    .snippet(customer.getPostcode()));
        }
    }

    protected void blueToast (String outPut) {
        customToast.toastBlue(outPut, this, this);
    }

    protected void yellowToast (String outPut) {
        customToast.toastYellow(outPut, this, this);
    }

    protected void redToast (String outPut) {
        customToast.toastRed(outPut, this, this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Timber.d (" onMapReady ");

        // The map must be stored before enableMyLocationIfPermitted, which only enables the layer
        // and moves the camera when mMap is set.
        mMap = googleMap;
        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnMyLocationClickListener(this);

        /**
         * Add + - zoom buttons
         */
        mMap.getUiSettings().setZoomControlsEnabled(true);

        /**
         * Enable the my locatoin on the map
         * Show the current location in Google Map
         * Zoom in the Google Map
         */
        enableMyLocationIfPermitted();

        // The marker hook runs only for a loaded customer.
        if (customer != null) {
            /**
             * Add the customer's marker
             */
            insertMarkerToMap();
        }


        // Set a listener for marker drag.
        mMap.setOnMarkerDragListener(GeoLocationFragmentActivity.this);

        // Set a listener for marker click.
        mMap.setOnMarkerClickListener(GeoLocationFragmentActivity.this);

        Timber.d (" onCameraMove - max zoom: " + mMap.getMaxZoomLevel());

        /**
         * Update map type which is selected from the spinner
         * normal
         * hybrid = satellite + roads and squares names
         * satellite
         * terrain
         */
        updateMapType();
    }

    @Override
    public void onCameraMove() {
        Timber.d (" onCameraMove ");
        Timber.d (" onCameraMove -> position.zoom: " + mMap.getCameraPosition().zoom);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Timber.d (" onMarkerClick ");
        // Return false to indicate that we have not consumed the event and that we wish
        // for the default behavior to occur (which is for the camera to move such that the
        // marker is centered and for the marker's info window to open, if it has one).
        // Return true to indicate that we have consumed the event and that we do not
        // wish for the default behavior to occur.
        if (marker.equals(mSelectedMarker)) {
            // Second click on the same marker: consume the event and clear the selection
            mSelectedMarker = null;
            return true;
        }
        // A first click, or a click on a different marker, selects that marker and keeps the
        // default behaviour.
        mSelectedMarker = marker;
        return false;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        Timber.d (" onMarkerDragStart ");
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        Timber.d (" onMarkerDrag ");
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        Timber.d (" onMarkerDragEnd ");
        // The new position is stored only at the end of a drag; the intermediate drag callbacks
        // only log.
        mMarkerPosition = marker.getPosition();
        dbl_marker_Latitude = marker.getPosition().latitude;
        dbl_marker_Longitude = marker.getPosition().longitude;

        Timber.d(" onMarkerDragEnd -> Current location:\n" + marker.getPosition() + " \n" +
                        "latitude: " + marker.getPosition().latitude + " \n" +
                        "longitude: " + marker.getPosition().longitude);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        Timber.d (" onMyLocationButtonClick");
        // Returning false keeps the default behaviour of moving the camera to the user's location.
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {
        Timber.d (" onMyLocationButtonClickListener location: " + location);
    }

    /**
     * Dialog results are only logged here.
     */
    @Override
    public void sendInput(String input, String alertDialogId, String button, Date fromDate, Date toDate, ArrayList<ScreenLine> diaryItems) {
        Timber.d (" sendInput - getting information from alert dialog  button: " + button);
        Timber.d (" sendInput - getting information from alert dialog method: " + alertDialogId);
        Timber.d (" sendInput - getting information from alert dialog input: " + input);
    }

}
