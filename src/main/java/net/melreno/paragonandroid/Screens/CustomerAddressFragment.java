package net.melreno.paragonandroid.Screens;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class CustomerAddressFragment extends CustomerDetailFragment {
    private static final String TAG = "CustomerAddressFragment";

    // instance of the firebase analytics class
    private FirebaseAnalytics mFirebaseAnalytics;

    // request permission variables
    private boolean promptedForAccount = false;

    private static final int MAP_PERMISSION = 1;
    private static final int NAVIGATION_PERMISSION = 2;
    private static final int GEO_LOCATION_PERMISSION = 3;

    private final CustomToast customToast = new CustomToast();

    // Needed to time how long does it take for a process to complete in milliseconds
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set start time for the creation of this activity (in milliseconds)
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Get end time
        String lngEndTimeBuildingOnCreateInSeconds = "" + (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001;

        // Time in seconds
        Timber.d("onCreate-> takes: " + lngEndTimeBuildingOnCreateInSeconds + " seconds");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Timber.d( "onActivityCreated");

        // Stays null if getActivity throws, in which case no address field is filled in.
        Activity activity = null;
        try {
            // Get the activity
            activity = getActivity();

        } catch (Exception e){

            Timber.e("onActivityCreated-> get activity, Exception:\n %s", e.getLocalizedMessage());
        }

        // Each address field is filled only when its value is non-empty; otherwise the view keeps
        // the visibility its layout gives it.
        if (customer != null && activity != null){
            // Property
            String activity_property = customer.getProperty();
            if (activity_property != null && !activity_property.isEmpty()){
                TextView text_property = activity.findViewById(R.id.property);
                text_property.setText(activity_property);
                text_property.setVisibility(View.VISIBLE);

                Timber.d("onActivityCreated-> property: %s", activity_property);
            }

            // Street
            String activity_street = customer.getStreet();
            if (activity_street != null && !activity_street.isEmpty()){
                TextView text_street = activity.findViewById(R.id.street);
                text_street.setText(activity_street);
                text_street.setVisibility(View.VISIBLE);

                Timber.d("onActivityCreated-> street: %s", activity_street);
            }

            // Locality
            String activity_locality = customer.getLocality();
            if (activity_locality != null && !activity_locality.isEmpty()){
                TextView text_locality = activity.findViewById(R.id.locality);
                text_locality.setText(activity_locality);
                text_locality.setVisibility(View.VISIBLE);

                Timber.d("onActivityCreated-> locality: %s", activity_locality);
            }

            // Town
            String activity_town = customer.getTown();
            if (activity_town != null && !activity_town.isEmpty()){
                TextView text_town = activity.findViewById(R.id.town);
                text_town.setText(activity_town);
                text_town.setVisibility(View.VISIBLE);

                Timber.d("onActivityCreated-> town: %s", activity_town);
            }

            // County
            String activity_county = customer.getCounty();
            if (activity_county != null && !activity_county.isEmpty()){
                TextView text_county = activity.findViewById(R.id.county);
                text_county.setText(activity_county);
                text_county.setVisibility(View.VISIBLE);

                Timber.d("onActivityCreated-> county: %s", activity_county);
            }

            // Postcode
            String activity_postcode = customer.getPostcode();
            if (activity_postcode != null && !activity_postcode.isEmpty()){
                TextView text_postcode = activity.findViewById(R.id.postcode);
                text_postcode.setText(activity_postcode);
                text_postcode.setVisibility(View.VISIBLE);

                Timber.d("onActivityCreated-> postcode: %s", activity_postcode);
            }

            // Set payment button caption
            Button btnMakePayment = activity.findViewById(R.id.make_payment);
            // The button may be absent from the host activity's layout, so it is looked up and
            // null-checked before use.
            if (btnMakePayment != null && customer.getPaysDaily()){
                btnMakePayment.setText(R.string.pays_daily);

                Timber.d("onActivityCreated-> payment button set text to pays daily");

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Timber.d( " onSaveInstanceState " +
                " urn " + urn + " weekEndDate " + DateHelper.sdf__yyyy_MM_dd.format(weekEndDate)
        );
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Opens the map for the customer address, checking the account permission first on Android 6+.
     */
    public void show_map() {
        Timber.d( "\nshow map" );

        if (customer != null && urn != null) {
            // Check if the important permission has been granted for API 23+
            if (Build.VERSION.SDK_INT >= 23) {

                Timber.d(" show map -> request for permission: ");
                getAccountPermission(MAP_PERMISSION, urn);

            } else {

                Timber.d(" show map ->  have permission urn: %s", urn);
                openMapIntent(urn);
            }
        }
    }

    private void openMapIntent(String urn) {
        Timber.d(" openMapIntent - urn: %s", urn);

        // Repeats the caller's check because getAccountPermission can also reach this method.
        if (customer != null && urn != null) {
            //Checking if Google Account for the Map and a Geocoder
            if (checkGoogleAccount() && Geocoder.isPresent()) {
                // Formatting the address so that correctly shows up on map
                String location = (customer.getStreet() != null ? customer.getStreet() : "") + " " + customer.getPostcode();

                Timber.d(" openMapIntent - get the customer street and postcode: %s", location);

                // Puts the location into a query string.
                // Encode to replace UNSAFE and RESERVED characters
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(location));

                Timber.d(" openMapIntent - Uri: " + gmmIntentUri);

                Intent i = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

                i.setPackage("com.google.android.apps.maps");

                // Start the map only if the Maps app can be resolved
                if (i.resolveActivity(getActivity().getPackageManager()) != null) {

                    Timber.d(" openMapIntent - resolve activity before start intent: ");

                    startActivity(i);

                } else {

                    Timber.d(" openMapIntent - resolve activity at the end intent: ");

                    // The Maps app is not available to show the location
                    yellowToast("Maps application not available");
                }
            } else {
                // The device does not have a Google account or a Geocoder. Prompt the user to pick an account.

                Timber.d(" openMapIntent -> google account do not exist or the Geocoder is not present ");

                yellowToast("No Google Account selected for Map");
                pickGoogleAccount(MAP_PERMISSION);
            }
        }
    }

    /**
     * Opens Google navigation to the customer address, using the Maps package.
     * The account permission is checked first on Android 6+.
     */
    public void get_directions() {
        Timber.d(" get_directions ");

        if (customer != null && urn != null) {
            // Check if the important permission has been granted for API 23+
            if (Build.VERSION.SDK_INT >= 23) {

                Timber.d(" get_directions -> request for permission: ");
                getAccountPermission(NAVIGATION_PERMISSION, urn);

            } else {

                Timber.d(" get_directions->  have permission urn: %s", urn);
                openDirectionsIntent(urn);
            }
        }
    }

    private void openDirectionsIntent(String urn) {
        Timber.d( " openDirectionsIntent - urn: %s", urn);

        if (customer != null && urn != null) {
            //Checking if Google Account for the Map and a Geocoder
            if (checkGoogleAccount() && Geocoder.isPresent()) {
                // Formatting the address so that correctly shows up on map
                String location = (customer.getStreet() != null ? customer.getStreet() : "") + " " + customer.getPostcode();

                Timber.d(" openDirectionsIntent -> get the customer street and postcode: %s", location);

                // Puts the location into a query string.
                // Encode to replace UNSAFE and RESERVED characters
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(location));

                Timber.d(" openDirectionsIntent -> Uri: " + gmmIntentUri);

                Intent i = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

                i.setPackage("com.google.android.apps.maps");

                // Start the navigation only if the Maps app can be resolved
                if (i.resolveActivity(getActivity().getPackageManager()) != null) {

                    Timber.d(" openDirectionsIntent -> resolve activity before start intent: ");

                    startActivity(i);

                } else {

                    Timber.d(" openMapIntent - resolve activity at the end intent: ");

                    // The Maps app is not available to show the directions
                    yellowToast("Maps application not available");
                }
            } else {
                Timber.d( " openDirectionsIntent -> google account do not exist or the Geocoder is not present ");

                // The device does not have a Google account or a Geocoder. Prompt the user to pick an account.
                yellowToast("No Google Account selected for Directions");
                pickGoogleAccount(NAVIGATION_PERMISSION);
            }
        }
    }

    public void delivery_geo_location(String urn) {
        Timber.d( " delivery_geo_location - urn: %s", urn);

        // Check if the important permission has been granted for API 23+
        if (Build.VERSION.SDK_INT >= 23) {

            Timber.d( " delivery_geo_location - request for permission: ");
            getAccountPermission(GEO_LOCATION_PERMISSION, urn);

        } else {

            Timber.d( " delivery_geo_location -> have permission urn: %s", urn);
            openDeliveryGeoLocationIntent(urn);
        }
    }

    private void openDeliveryGeoLocationIntent(String urn) {
        Timber.d(" openDeliveryGeoLocationIntent - urn %s", urn);

        if (checkGoogleAccount() && Geocoder.isPresent()) {

            Timber.d( " openDeliveryGeoLocationIntent -> Google account and Geocoder is present ");

            Intent i = new Intent(getActivity(), DeliveryGeoLocation.class);
            // The target screen reads the urn from the "URN" extra.
            i.putExtra("URN", urn);

            startActivity(i);

        } else {
            // The device does not have a Google account or a Geocoder. Prompt the user to pick an account.

            Timber.d( " openDeliveryGeoLocationIntent -> Google account and Geocoder is not present ");

            yellowToast("No Google Account selected for GEO Location");
            pickGoogleAccount(GEO_LOCATION_PERMISSION);
        }
    }

    /**
     * Checks the accounts permission, then opens the requested screen or requests the permission.
     */
    private void getAccountPermission(final int intMapTypeForUrn, String urn) {
        Timber.d(" getAccountPermission map or direction: " + intMapTypeForUrn + " urn: " + urn);

        //Check if permission has been granted.
        int permissionCheck = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.GET_ACCOUNTS);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

            Timber.d(" getAccountPermission -> permission granted ");

            // Get the system account manager.
            AccountManager accountManager = (AccountManager) this.getActivity().getSystemService(Context.ACCOUNT_SERVICE);

            // Get all accounts registered.
            accountManager.getAccounts();

            Timber.d(" getAccountPermission -> permission granted,  account manager and accounts set");

            switch (intMapTypeForUrn) {

                case MAP_PERMISSION:
                    // Open the map intent
                    Timber.d( " getAccountPermission -  open map - urn %s", urn);

                    openMapIntent(urn);

                    break;

                case NAVIGATION_PERMISSION:
                    // Open the directions intent
                    Timber.d( " getAccountPermission -  open delivery geo location - urn %s", urn);

                    openDirectionsIntent(urn);

                    break;

                case GEO_LOCATION_PERMISSION:
                    // Open the geo location intent
                    Timber.d( " getAccountPermission ->  open delivery geo location - urn: %s", urn);

                    openDeliveryGeoLocationIntent(urn);

                    break;
            }

        } else {

            Timber.d( " getAccountPermission -> permission not granted ");

            // No permission granted.
            switch (intMapTypeForUrn) {

                case MAP_PERMISSION:
                    // Get the map permission
                    Timber.d( " getAccountPermission -> permission not granted -> request permission for map (1)");

                    // The request code is the same constant as the screen selector, so the
                    // permission result identifies which screen was asked for.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.GET_ACCOUNTS}, MAP_PERMISSION);

                    break;

                case NAVIGATION_PERMISSION:
                    // No permission granted, Request for navigation permission
                    Timber.d( " getAccountPermission -> permission not granted -> request permission for navigation (2)");

                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.GET_ACCOUNTS}, NAVIGATION_PERMISSION);

                    break;

                case GEO_LOCATION_PERMISSION:
                    // No permission granted, Request for geo location permission
                    Timber.d( " getAccountPermission -> permission not granted -> request permission for geo location (3)");

                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.GET_ACCOUNTS}, GEO_LOCATION_PERMISSION);

                    break;
            }
        }
    }

    /**
     * Returns true whenever at least one account exists, whatever its type; the com.google
     * comparison only logs. Returns false when there are no accounts or when listing them throws
     * SecurityException.
     */
    private boolean checkGoogleAccount() {
        Timber.d("" + " checkGoogleAccount ");

        try {
            AccountManager accountManager = (AccountManager) this.getContext().getSystemService(Context.ACCOUNT_SERVICE);

            Timber.d(" checkGoogleAccount -> Account manager: " + accountManager);

            // Get all accounts registered.
            Account[] accounts = accountManager.getAccounts();

            Timber.d(" checkGoogleAccount -> Account list: \n" + accounts);

            if (accounts.length > 0) {
                // Get the first account
                Account first_account = accounts[0];

                Timber.d(" checkGoogleAccount -> account: %s", first_account.type.toString());

                if (first_account.type.equalsIgnoreCase("com.google")) {
                    Timber.d(" checkGoogleAccount -> account is com.google: ");
                }

                return true;

            } else {
                Timber.d(" checkGoogleAccount -> account is not com.google: ");

                return false;
            }

        } catch (SecurityException localSecurityException) {
            // Do nothing, SecurityException added to handle the google account check
        }
        return false;
    }

    /**
     * The chooser only lists "com.google" accounts. The screen constant is reused as the request
     * code, so the returned result identifies which screen was asked for.
     */
    private void pickGoogleAccount(final int intMapTypeForUrn) {
        Timber.d(" pickGoogleAccount map type: " + intMapTypeForUrn + " prompted for account: " + promptedForAccount);

        // Show a dialog for the user to pick a Google Account.
        Intent intent = AccountManager.newChooseAccountIntent(
                null, null, new String[]{"com.google"}, false, null, null, null, null);

        // The request code tells which screen was requested
        startActivityForResult(intent, intMapTypeForUrn);
    }


    // Shows a blue toast with the given message
    protected void blueToast(String message) {
        // The toast helpers do nothing once the fragment has no context or activity, for example
        // after it is detached.
        if (getContext() != null && getActivity() != null) {
            customToast.toastBlue(message, getContext(), getActivity());
        }
    }

    // Shows a yellow toast with the given message
    private void yellowToast(String message) {
        if (getContext() != null && getActivity() != null) {
            customToast.toastYellow(message, getContext(), getActivity());
        }
    }

    // Shows a red toast with the given message
    protected void redToast(String message) {
        if (getContext() != null && getActivity() != null) {
            customToast.toastRed(message, getContext(), getActivity());
        }
    }
}
