package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;
import android.content.ComponentCallbacks2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.location.LocationDetails;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

import timber.log.Timber;

/**
 * Screen listing deliveries. It fills the recycler view from view model data, shows progress, and
 * routes the drop list and rule dialogs through shared view models.
 */
public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2, OnAlertDialogFragmentListener,
        RvOnItemClickListener {

    /**
     * Passed with each inserted click info record to identify this screen.
     */
    private static final String TAG;

    //**************************************************Location*******************************************
    private LocationViewModel locationViewModel;

    //*************************************************Rules********************************************
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;

    /**
     * Receives every row delivered by the view model, in arrival order.
     */
    private ArrayList<ScreenLine> screenArray;

    //************************************************Progress**********************************************
    private HashMap <String, Integer> searchHashMap;

    /**
     * Filled with the same rows as screenArray, in step with it.
     */
    private ArrayList<ScreenLine> searchScreenArray;
    private ViewDeliveriesRvListAdapter viewDeliveriesRvListAdapter;
    private ViewDeliveriesViewModel viewModel;
    /**
     * The line last clicked. It is read by the click info observer to decide which dialogs to
     * open.
     */
    ScreenLine clickedViewObject = null;
    /**
     * Stays null until the one-time location observer receives a non-null location.
     */
    private String latitude = null;
    private String longitude = null;

    //------------------------------------------observers-----------------------------------------------

    private void manageDslWebApiStateByObserver() {
        viewModel.getManageDslWebApiState()
                .observe(this, new Observer<DslWebApiStatus>() {
                    @Override
                    public void onChanged(DslWebApiStatus dslWebApiState) {

                        // Dispatches on the concrete status subtype. The first matching instanceof
                        // wins, and an unknown subtype falls through to the last else.
                        if (dslWebApiState instanceof DslWebApiStatus.LOADING) {

                            DslWebApiStatus.LOADING responseLoading = (DslWebApiStatus.LOADING) dslWebApiState;
                            String whichType = responseLoading.getType().name();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nLOADING\nmessage: " +
                                    responseLoading.getLoadingBoolean());

                        } else if (dslWebApiState instanceof DslWebApiStatus.SUCCESS) {

                            DslWebApiStatus.SUCCESS responseSuccess = (DslWebApiStatus.SUCCESS) dslWebApiState;
                            String whichType = responseSuccess.getType().name();
                            DslWebApiMainResponseDataClass responseBodySuccess = responseSuccess.getSuccessBodyDslWebApiMainDataClass();

                            // A successful body is logged by its UUID only.
                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nSUCCESS\nbody response UUID : " +
                                    responseBodySuccess.getUuid());

                        } else if (dslWebApiState instanceof DslWebApiStatus.FAIL) {

                            DslWebApiStatus.FAIL responseFail = (DslWebApiStatus.FAIL) dslWebApiState;
                            String whichType = responseFail.getType().name();
                            DslWebApiMainResponseDataClass responseBodyFail = responseFail.getFailBodyDslWebApiMainDataClass();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nFAIL\nbody response UUID : " +
                                    responseBodyFail.getUuid() +
                                    "\nbody response code : " +
                                    responseBodyFail.getResponseCode() +
                                    "\nmessage : " +
                                    responseBodyFail.getResponseError().getMessage());

                        } else if (dslWebApiState instanceof DslWebApiStatus.ERROR) {

                            // ERROR and EXCEPTION carry only a text and are only logged.
                            DslWebApiStatus.ERROR responseError = (DslWebApiStatus.ERROR) dslWebApiState;
                            String whichType = responseError.getType().name();
                            String errorString = responseError.getErrorString();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nERROR\nmessage : " +
                                    errorString);

                        } else if (dslWebApiState instanceof DslWebApiStatus.EXCEPTION) {

                            DslWebApiStatus.EXCEPTION responseException = (DslWebApiStatus.EXCEPTION) dslWebApiState;
                            String whichType = responseException.getType().name();
                            String exceptionString = responseException.getExceptionString();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nEXCEPTION\nmessage : " +
                                    exceptionString);

                            exceptionString.contains("Unable to resolve host");

                        } else if (dslWebApiState instanceof DslWebApiStatus.SUCCESSSTRING) {

                            DslWebApiStatus.SUCCESSSTRING responseSuccessstring = (DslWebApiStatus.SUCCESSSTRING) dslWebApiState;
                            String whichType = responseSuccessstring.getType().name();
                            String message = responseSuccessstring.getSuccessString();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nSUCCESSSTRING\nmessage : " +
                                    message);


                            // Branches on the enum constant name of the status type. Both
                            // INTERNET_CHECK and any other type only log.
                            switch (whichType) {

                                case "INTERNET_CHECK":

                                    Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nSUCCESSSTRING, INTERNET_CHECK\nmessage : " +
                                            message);

                                    break;

                                default:

                                    Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nSUCCESSSTRING, default\nmessage : " +
                                            message);

                            }//end of switch on whichType


                        } else if (dslWebApiState instanceof DslWebApiStatus.FAILSTRING) {

                            DslWebApiStatus.FAILSTRING responseFailstring = (DslWebApiStatus.FAILSTRING) dslWebApiState;
                            String whichType = responseFailstring.getType().name();
                            String error = responseFailstring.getFailString();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nFAILSTRING\nmessage : " +
                                    error);

                            // Same routing as SUCCESSSTRING. Every branch only logs.
                            switch (whichType) {

                                case "INTERNET_CHECK":

                                    Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nFAILSTRING, INTERNET_CHECK\nmessage : " +
                                            error);

                                    break;

                                default:

                                    Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nFAILSTRING, default\nmessage : " +
                                            error);

                            }

                        } else {

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nSOMETHING ELSE");

                        }

                    }
                });
    }

    //------------------------------------------viewDeliveriesFromArrayListToViewObserver-------------------------------------------
    private void viewDeliveriesFromArrayListToViewObserver() {

        // Appends each received row to the lists and notifies the adapter one insertion at a time,
        // then restores the scroll position.
        Timber.d("->");

        viewModel.getViewDeliveriesFromArrayListToView()
                .observe(this, new Observer<ArrayList<ScreenLine>>() {
                    @Override
                    public void onChanged(ArrayList<ScreenLine> scrR) {


                        try {

                            //take one by one the delivery that we have in the received array list
                            //and notify the adapter that the row was inserted
                            for (int position = 0; position < scrR.size(); position++) {

                                // Rows are added only when all three collections exist. Otherwise
                                // the row is skipped and logged, but the adapter notification
                                // below still runs.
                                if (screenArray != null && searchScreenArray != null &&
                                        searchHashMap != null) {

                                    screenArray.add(scrR.get(position));
                                    searchScreenArray.add(scrR.get(position));
                                    // Maps each urn to its index within the received list scrR,
                                    // not within screenArray. A repeated urn keeps the index of
                                    // its last occurrence.
                                    searchHashMap.put(scrR.get(position).getUrn(), position);

                                    Timber.d("\n" + "ArrayListToViewObserver" +
                                            "\nScreenArray for loop " +
                                            "\nobserver for loop position : " + position
                                            + "\nobserver array list size : " + scrR.size()
                                            + "\nscreen array list size : " + screenArray.size()
                                            + "\nsearch array list size : " + searchScreenArray.size()
                                            + "\nsearch hash map size : " + searchHashMap.size());


                                } else {

                                    Timber.e("\n" + "ArrayListToViewObserver" +
                                            "\nScreenArray for loop " +
                                            "\nobserver for loop position : " + position
                                            + "\nobserver array list size : " + scrR.size()
                                            + "\nscreen array list size : is null ");

                                }

                                if (viewDeliveriesRvListAdapter != null &&
                                        screenArray != null) {

                                    // Notifies with the index of the row just appended. For
                                    // example, after the first add to an empty list the size is 1,
                                    // so position 0 is inserted.
                                    notifyAdapterItemWasInsertedToTheView(screenArray.size() - 1);

                                    Timber.d("\n" + "ArrayListToViewObserver" +
                                            "\nScreenArray and Adapter for loop " +
                                            "\nobserver for loop position : " + position
                                            + "\nobserver array list size : " + scrR.size()
                                            + "\nscreen array list size : " + screenArray.size() + " \n" +
                                            "array list adapter size: " + viewDeliveriesRvListAdapter.
                                            getCurrentList().size()
                                    );

                                } else {

                                    Timber.e("\n" + "ArrayListToViewObserver" +
                                            "\nScreenArray and Adapter for loop " +
                                            "\nobserver for loop position : " + position
                                            + "\nobserver array list size : " + scrR.size()
                                            + "\nscreen array list size : is null or the adapter is null ");

                                }


                            }//end of for

                            // The progress dialog is dismissed only after the whole batch has been
                            // appended.
                            dismissProgressDialog();

                            //scroll to the position kept in the bundle
                            scrollToPositionUsingBundle();

                        } catch (Exception e) {

                            // Also dismissed on failure, so the progress dialog is not left on
                            // screen.
                            dismissProgressDialog();

                            Timber.e("\n" +
                                    "ArrayListToViewObserver" +
                                    "\nException: \n%s", e.getLocalizedMessage());

                        }

                    }
                });

    }

//-------------------------------------------------progressDialogIncrementByObserver-----------------------------------

    private void progressDialogIncrementByObserver() {

        Timber.d("->");

        // Each emitted value is passed straight to the progress dialog increment.
        viewModel.getProgressIncrement()
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer sentince) {

                        incrementProgressDialog(sentince);

                    }
                });

    }

    //--------------------------------------------getLatestPositionByOneTimeObserver----------------------------------------
    private void getLatestPositionByOneTimeObserver() {

        Timber.d("getLatestPositionByOneTimeObserver");

        // Declared final so the anonymous observer can remove itself from the same LiveData.
        final LiveData <LocationDetails> mLocationDetailsObservable = locationViewModel.getLocationLiveData();

        mLocationDetailsObservable
                .observe(this, new Observer<LocationDetails>() {
                    @Override
                    public void onChanged(LocationDetails locationDetails) {

                        if (locationDetails != null) {

                            latitude = locationDetails.getLatitude();
                            longitude = locationDetails.getLongitude();

                        }

                        // The observer removes itself after the first emission, so only one
                        // location is ever taken. A null emission also removes it, which leaves
                        // latitude and longitude null.
                        mLocationDetailsObservable.removeObserver(this);

                    }
                });

    }

    //-------------------------------------------manageShowDirectionsTextByObserver----------------------------------------

    private void manageShowDirectionsTextByObserver() {

        // A non-empty directions text replaces the list content and flips the view.
        viewModel.getManageShowDirectionsTextState()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String directionsString) {

                        if (directionsString != null && !directionsString.isEmpty()) {

                            Timber.d("manageShowDirectionsTextByObserver\n" +
                                    "directions data exist");

                            ArrayList <String> directions = new ArrayList <>();

                            // The whole directions text goes in as a single entry at index 0.
                            directions.add(0, directionsString);

                            initListViewDirectionsText(directions);

                            setViewFlipperAnimation();
                            // Switches the flipper to child 1 after the animation has been set.
                            setViewFlipperDisplay(1);


                        } else {

                            Timber.d("manageShowDirectionsTextByObserver\n" +
                                    "directions data do not exist");

                            // A null or empty directions string shows "N/A" and leaves the current
                            // view as it is.
                            toastYellow("N/A");

                        }

                    }
                });


    }


    //-------------------------------------------showDeliveryDropListsConfirmationDialogByObserver----------------------------------------

    private void showDeliveryDropListsConfirmationDialogByObserver() {

        // A non-empty value holds the customer names shown in the drop list confirmation dialog.
        viewModel.getShowDeliveryDropListsConfirmationDialog()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String dropListCustomerNames) {

                        // Null or empty customer names open no confirmation dialog.
                        if (dropListCustomerNames != null && !dropListCustomerNames.isEmpty()) {

                            // This tag string must match the case labels in the cancel and confirm
                            // observers. Otherwise the dialog buttons are ignored.
                            multipurposeDialogFragmentInstanceForDropListConfirm(multipurposeDialogFragmentViewModel,
                                    "multipurposeDialogFragmentInstanceForDropListConfirm",
                                    provideMultipurposeDialogFragmentArrayListArgumentsForDropListConfirm("multipurposeDialogFragmentInstanceForDropListConfirm",
                                            dropListCustomerNames),
                                    null);

                            Timber.d("showDeliveryDropListsConfirmationDialogByObserver\n" +
                                    "show confirm dialog for delivery drop lists");


                        }

                    }
                });
    }

    //-------------------------------------------showSnackBarWhenDropListUrnSelectedByObserver----------------------------------------

    private void showSnackBarWhenDropListUrnSelectedByObserver() {

        // Shows the drop list selection message over the root content view.
        viewModel.getDropListUrnSelectedSnackBarMessage()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String messageString) {

                        // Null or empty messages show no snack bar.
                        if (messageString != null && !messageString.isEmpty()) {

                            Timber.d("showSnackBarWhenDropListUrnSelectedByObserver\n" +
                                    "exist");

                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                                    messageString, 5000,
                                    "blue",
                                    "black",
                                    "medium",
                                    ViewDeliveries.this);


                        }

                    }
                });


    }

    //-------------------------------------------compareCustomerDeliveryOrderNoErrorMessageObserver----------------------------------------

    private void compareCustomerDeliveryOrderNoErrorMessageObserver() {

        // Handles a delivery order comparison error reported by the view model.
        viewModel.getCompareCustomerDeliveryOrderNoErrorMessage()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {

                        // Only a non-empty message resets the selection and shows the error.
                        if (s != null && !s.isEmpty()) {

                            //reset the drop list selection before showing the error
                            viewModel.setDropListButtonSelectedStateVD(false);

                            // Clears both drop list slots, 1 and 2, so no half-made selection
                            // survives the error.
                            viewModel.setDropListUrnAndCustomerNameVD("", 1);
                            viewModel.setDropListUrnAndCustomerNameVD("", 2);

                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                                    s, 5000,
                                    "red",
                                    "white",
                                    "medium",
                                    ViewDeliveries.this);

                            // Clears the message after it is shown. LiveData replays its last
                            // value to a new observer, and the empty check above then ignores it,
                            // so the error does not show again.
                            viewModel.setCompareCustomerDeliveryOrderNoErrorMessageVD("");

                        }

                    }
                });

    }

/////////////////////////////////////AlertDialogMultipurposeObservers///////////////////////////////

    private void onCancelButtonClickedMultipurposeDialogFragmentObserver() {

        // Routes a cancel click from the multipurpose dialog by the tag of the dialog that raised
        // it.
        multipurposeDialogFragmentViewModel.isCancelButtonClicked().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCancelButtonClicked) {

                // Only a true value acts. The dialog view model may also emit false.
                if (isCancelButtonClicked == true) {

                    Timber.d("\nonCancelButtonClickedMultipurposeDialogFragmentObserver\n" +
                            "clicked");

                    // The root tag set by the dialog decides which handler runs. Only the drop
                    // list confirm tag is handled, and any other tag is ignored.
                    String fragmentTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();

                    if (fragmentTag != null && !fragmentTag.isEmpty()) {

                        switch (fragmentTag) {

                            case "multipurposeDialogFragmentInstanceForDropListConfirm":

                                handleCancelButtonFragmentTagDropListConfirmRule(fragmentTag);

                                break;


                        }//END OF SWITCH ON TAG


                    }//END OF CHECK FOR NULL OR EMPTY FRAGMENT TAG

                }//END OF CHECK FOR CLICKED NEVER OR FALSE

            }
        });

    }

    /**
     * Routes a confirm click from the multipurpose dialog by the tag of the dialog that raised it.
     */
    private void onConfirmButtonClickedMultipurposeDialogFragmentObserver() {

        multipurposeDialogFragmentViewModel.isOKButtonClicked().observe(this, new Observer <Boolean>() {
            @Override
            public void onChanged(Boolean isOKButtonClicked) {

                // Same rule as the cancel observer: only true acts, and the tag picks the handler.
                if (isOKButtonClicked == true) {

                    Timber.d("\nonConfirmButtonClickedMultipurposeDialogFragmentObserver\n" +
                            "clicked");

                    String fragmentTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();

                    if (fragmentTag != null && !fragmentTag.isEmpty()) {

                        switch (fragmentTag) {

                            case "multipurposeDialogFragmentInstanceForDropListConfirm":

                                handleConfirmButtonFragmentTagDropListConfirmRule(fragmentTag);

                                break;


                        }//END OF SWITCH ON TAG


                    }//END OF CHECK FOR NULL OR EMPTY FRAGMENT TAG

                }//END OF CHECK FOR CLICKED NEVER OR FALSE

            }
        });

    }

    //////////////////////////////////////RulesObservers///////////////////////////////

    private void manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver() {

        //on the first click of a DMSG (5), DEXC (15) or DMSGEXC (16) line, store the click info
        //and open the matching dialogs
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Formats with a fixed UK locale so the stored date text uses the same pattern on every
        // device, for example 2024-01-31 14:05:09.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.UK);
        String dateAddedLong = sdf.format(new Date());

        // Opens the driver message and/or delivery exception dialog the first time a type 5, 15 or
        // 16 line is clicked, recording the click before the dialogs open.
        viewModel.isUserClickInfoExistState().observe(this, new Observer <AnyStatus <String, String>>() {
            @Override
            public void onChanged(AnyStatus<String, String> stringStringAnyStatus) {

                // Both the status and the clicked line must be present. clickedViewObject has to
                // be set before the status arrives, or the emission is only logged.
                if (stringStringAnyStatus != null  && clickedViewObject != null) {

                    // Only types 5, 15 and 16 are handled here. Any other clicked type leaves the
                    // status unused.
                    if (clickedViewObject.getType() == 16 ||
                            clickedViewObject.getType() == 5 ||
                            clickedViewObject.getType() == 15) {

                        if (stringStringAnyStatus instanceof AnyStatus.Success) {

                            // The Success payload is cast to the selected urn string.
                            final String userClickInfoSelectedUrn = (String) ((AnyStatus.Success) stringStringAnyStatus).getData();

                            // The stored urn is compared without regard to case. On a match
                            // nothing is inserted and no dialog opens, so each of these dialogs
                            // opens only on the first click of a line.
                            if (userClickInfoSelectedUrn.equalsIgnoreCase(clickedViewObject.getURN())) {

                                //the click info for the selected urn already exists
                                Timber.d("\n" +
                                        "manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver\n" +
                                        "Urn match: " + userClickInfoSelectedUrn +
                                        "\nScreen Type: " + clickedViewObject.getType() +
                                        "\nAnyStatus.Success\nUserClickInfoRecord: Exist");

                            } else {

                                //the selected urn does not match the stored click info
                                //check if the clicked line is DMSG or DEXC or DMSGEXC
                                //and call accordingly the manageToOpenDriverMessageDialogFragment or manageToOpenDeliveryExceptionDialogFragment

                                if (clickedViewObject.getType() == 5) {

                                    // The click info is inserted before the dialog is opened. A
                                    // later click on the same urn then finds it and opens nothing.
                                    viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                            dateAddedLong,
                                            5,
                                            TAG);

                                    manageToOpenDriverMessageDialogFragment(clickedViewObject.getURN(),
                                            curDate);

                                } else if (clickedViewObject.getType() == 15) {

                                    viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                            dateAddedLong,
                                            15,
                                            TAG);

                                    manageToOpenDeliveryExceptionDialogFragment(clickedViewObject.getURN(),
                                            curDate);

                                } else if (clickedViewObject.getType() == 16) {

                                    viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                            dateAddedLong,
                                            16,
                                            TAG);

                                    // Type 16 opens both dialogs, the driver message first and
                                    // then the delivery exception.
                                    manageToOpenDriverMessageDialogFragment(clickedViewObject.getURN(),
                                            curDate);

                                    manageToOpenDeliveryExceptionDialogFragment(clickedViewObject.getURN(),
                                            curDate);
                                }

                                Timber.d("\n" +
                                        "manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver\n" +
                                        userClickInfoSelectedUrn +
                                        " selected urn: " +
                                        clickedViewObject.getURN() +
                                        "\nScreen Type: " + clickedViewObject.getType() +
                                        "\nAnyStatus.Success\nUserClickInfoRecord: Inserted");

                            }


                        } else if (stringStringAnyStatus instanceof AnyStatus.Error) {

                            // An Error status is treated as "no click info stored yet", so the
                            // record is inserted and the dialogs open just as on a urn mismatch.
                            String userClickInfoSelectedUrn = (String) ((AnyStatus.Error) stringStringAnyStatus).getErrorData();

                            //check if the clicked line is DMSG or DEXC or DMSGEXC
                            //and open the requested dialog
                            if (clickedViewObject.getType() == 5) {

                                viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                        dateAddedLong,
                                        5,
                                        TAG);

                                manageToOpenDriverMessageDialogFragment(clickedViewObject.getURN(),
                                        curDate);

                            } else if (clickedViewObject.getType() == 15) {

                                viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                        dateAddedLong,
                                        15,
                                        TAG);

                                manageToOpenDeliveryExceptionDialogFragment(clickedViewObject.getURN(),
                                        curDate);

                            } else if (clickedViewObject.getType() == 16) {

                                viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                        dateAddedLong,
                                        16,
                                        TAG);

                                manageToOpenDriverMessageDialogFragment(clickedViewObject.getURN(),
                                        curDate);

                                manageToOpenDeliveryExceptionDialogFragment(clickedViewObject.getURN(),
                                        curDate);
                            }


                            Timber.d("\n" +
                                    "manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver\n" +
                                    "Error message: " +
                                    userClickInfoSelectedUrn +
                                    " selected urn: " +
                                    clickedViewObject.getURN() +
                                    "\nScreen Type: " + clickedViewObject.getType() +
                                    "\nAnyStatus.Error\nUserClickInfoRecord: Inserted");

                        }


                    }//end of the if that check if the type is 5, 16, 15

                } else {

                    //the status or the clicked line is null
                    Timber.d("\n" +
                            "manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver\n" +
                            "tmpClickInfoState is NULL or the selectedObjectUrn is NULL");

                }

            }
        });

    }


}
