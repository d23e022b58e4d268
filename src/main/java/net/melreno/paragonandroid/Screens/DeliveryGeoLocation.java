/*
 * A map screen for one customer's delivery location, built on GeoLocationFragmentActivity.
 * onCreate sets the layout and then, in order, the layers spinner, the map fragment and the
 * buttons. Each override stores its view in the base class fields before calling the base method.
 * The set-location button hands the URN to DeliveryGeoLocationSet and closes this screen. The
 * navigate button is wired only when the customer has both coordinates, and starts turn-by-turn
 * navigation in the Maps app. Once the map is ready, the customer's stored position is drawn as a
 * marker.
 */
package net.melreno.paragonandroid.Screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class DeliveryGeoLocation extends GeoLocationFragmentActivity {

    private static final String TAG = "DeliveryGeoLocation";

    /**
     * Shared by both buttons, so a click on either blocks the other for one second.
     */
    private long mLastClickTime = 0;

    private long lngStartTimeBuildingOnCreateInMillis = 0;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d(" onCreate ");

        super.onCreate(savedInstanceState);
        // The layout must be set first because the three setup calls look up views in it.
        setContentView(R.layout.activity_delivery_geo_location);

        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        setSpinner();

        Timber.d(" onCreate - set the spinner");

        setSupportMapFragment();

        Timber.d(" onCreate - set the support fragment");

        setButtonsEtc();

        Timber.d(" onCreate - "+
                "\nurn: "+urn+
                " \ncustomer: "+customer+
                " \nspinner:"+mSpinner+
                " \nspinner array list: "+ spinnerArrayList);

        final long lngTotalTimeBuildingOnCreate = System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis;
        String strTotalTimeBuildingOnCreateInSecs = ""+lngTotalTimeBuildingOnCreate*0.001; // Convert time to secs...
        Timber.d("onCreate-> takes: " + strTotalTimeBuildingOnCreateInSecs + " seconds");

    }

    @Override
    protected void setSpinner(){
        Timber.d(" setSpinner - set the spinner");
        // context and mSpinner are assigned before the base setSpinner runs.
        context = this;
        mSpinner = (Spinner) findViewById(R.id.layers_spinner);
        super.setSpinner();
    }

    @Override
    protected void setSupportMapFragment(){
        Timber.d(" setSupportMapFragment ");

        // The map fragment is taken from this layout before the base method runs.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.geo_location_map);

        Timber.d(" setSupportMapFragment "+" - register the map callback");
        super.setSupportMapFragment();
    }

    private void setButtonsEtc(){

        Timber.d(" setButtonsEtc ");
        Button setDeliveryLocationButton = (Button) findViewById(R.id.set_the_delivery_location);
        Button navigateToDeliveryLocationButton = (Button) findViewById(R.id.navigate_to_the_delivery_location);

        Timber.d(" setButtonsEtc - "+"connect buttons ");
        // Set the on click listener
        setDeliveryLocationButton.setOnClickListener(view -> {
            // Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Timber.d(" setButtonsEtc - set location button "+" have on click listener ");
            // With no URN the click does nothing.
            if(DeliveryGeoLocation.this.urn != null) {
                openSetDeliveryGeoLocationIntent(DeliveryGeoLocation.this.urn);
            }
        });

        // Navigation is only offered when the customer has a stored location
        if(customer != null &&  customer.getLongitude() != null && customer.getLatitude() != null){
            navigateToDeliveryLocationButton.setVisibility(View.VISIBLE);
            Timber.d(" setButtonsEtc - "+"navigate button is visible ");
            navigateToDeliveryLocationButton.setOnClickListener(view -> {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Timber.d(" setButtonsEtc - "+"navigate button is visible and have on click listener ");
                // Builds a navigation URI from latitude and longitude with driving mode, and
                // limits the intent to the Google Maps package. If nothing resolves it, a toast is
                // shown instead of starting an activity.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+customer.getLatitude()+","+customer.getLongitude()+"&mode=d");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                } else{
                    yellowToast("Navigation is not available");
                }
            });
        }
    }

    /**
     * <p> Opens the DeliveryGeoLocationSet activity for the given URN
     * and closes this one. </p>
     */
    private void openSetDeliveryGeoLocationIntent(String customerUrn){

        Timber.d(" openSetDeliveryGeoLocationIntent - urn %s", customerUrn );

        Intent intent = new Intent(this, DeliveryGeoLocationSet.class);
        intent.putExtra("URN", customerUrn);
        startActivity(intent);
        // Finishing means Back from the set screen does not return here.
        this.finish();

    }

    // When the map is ready we need to get the marker from the customer
    @Override
    protected void insertMarkerToMap(){
        Timber.d(" insertMarkerToMap ");
        // Loads the customer's stored position, adds it as a marker, then clears mMarkerPosition
        // before the base method runs.
        getMarkerPositionFromCustomer();
        Timber.d(" insertMarkerToMap ->" +" marker from customer if exist ");

        addMarkerToMap(false);
        Timber.d(" insertMarkerToMap -> "+"add marker to the map ");

        mMarkerPosition = null;
        Timber.d(" insertMarkerToMap -> "+"set marker position to null ");

        super.insertMarkerToMap();
        Timber.d(" insertMarkerToMap -> "+"call super ");
    }

}
