package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.location.Geocoder;
import android.net.Uri;
import java.util.ArrayList;
import java.util.Date;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.Screens.DeliveryGeoLocation;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;

import timber.log.Timber;

/**
 * This screen lists deliveries. It handles alert dialog results, holiday and notification screens,
 * and map, directions and geo-location launches for the customer on the selected line.
 */
public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2 ,OnAlertDialogFragmentListener , RvOnItemClickListener {
    private ViewDeliveriesViewModel viewModel;

    private ArrayList<ScreenLine> screenArray;

    /**
     * -1 and null mean no line is selected.
     */
    int clickedViewPosition = -1;
    ScreenLine clickedViewObject = null;

    /**
     * These coordinates are sent with a driver message acknowledgement and are reset to null after
     * each use.
     */
    private String latitude=null;
    private String longitude=null;


    /**
     * The dialog result is dispatched first by the pressed button label and then by the dialog
     * method name. Combinations that are not listed only log.
     */
    @Override
    public void sendInput(String input, String method, String pressedButton, Date cad, Date date1, ArrayList<ScreenLine> screenArray) {

        Timber.d(" sendInput - getting information from alert dialog  button: " + pressedButton);
        Timber.d(" sendInput - getting information from alert dialog method: " + method);
        Timber.d(" sendInput - getting information from alert dialog input: " + input);

        getString(R.string.wrong);
        getString(R.string.input);


        switch (pressedButton) {
            case "OK":
                Timber.d(" sendInput - getting information from alert dialog button Confirm");
                switch (method) {
                    case "showDriverMessagesDialogFragment":
                        Timber.d(" sendInput - getting information from alert dialog button OK method showDriverMessagesDialogFragment");
                        break;
                    case "wrongProductPriceDialogFragment":
                        Timber.d(" sendInput - getting information from alert dialog button OK method wrongProductPriceDialogFragment");
                        break;
                }
                break;
            case "Delete":
                Timber.d(" sendInput - getting information from alert dialog button Delete");
                switch (method) {
                    case "manipulateWithDeliveryInstructionDialog":
                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Delete\nmethod manipulateWithDeliveryInstructionDialog");
                        String urn225 = null;
                        try {
                            if (screenArray != null && !screenArray.isEmpty()) {
                                // The loop keeps the URN of the last line in the dialog's list, so
                                // when several lines are passed, only the last one decides which
                                // customer is changed.
                                for (ScreenLine screenLine : screenArray) {
                                    urn225 = screenLine.getURN();
                                }
                            }
                        } catch (Exception e) {
                            Timber.e("\nsendInput\ngetting information from alert dialog \nbutton Delete\nmethod manipulateWithDeliveryInstructionDialog, " + "\nException: " + "\n" + e.getLocalizedMessage());
                        }

                        // Without a URN there is no customer to change, so the delete is skipped
                        // without a toast.
                        if (urn225 == null || urn225.isEmpty()) break;

                        // Type 14 is the delivery instruction line type, the same type given to
                        // rows created below. -1 means the customer has no such row in the
                        // adapter.
                        int positionOfTheObject = getCustomerObjectPositionInAdapter(urn225, 14);
                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Delete\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject);

                        if (positionOfTheObject == -1) {
                            toastYellow(getString(R.string.message_transaction_canceled));
                            break;
                        }

                        // The row is removed first, and the database is cleared only when the
                        // removal succeeded. If it fails, only the canceled toast is shown.
                        boolean made225 = removeObjectFromView(positionOfTheObject);
                        if (!made225) {
                            toastYellow(getString(R.string.message_transaction_canceled));
                        } else {

                            try {
                                Customer customerModel = Customer.getCustomerFromUrn(urn225);

                                // Clearing takes three steps: the customer field is set to null,
                                // null is written through the bridge, and a type 14 transaction
                                // with no new value is logged.
                                customerModel.setDeliveryDetails(null);
                                customerModel.save();

                                new CustomerBridge();

                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryDetails(customerModel.getURN(), null, 1);
                                customerModel.insertCustomerTransaction(14,
                                        urn225, null, null, urn225, "customer", "delivery_details", null, null, null);

                                toastBlue("Value changed");
                            } catch (Exception e) {

                            }

                            // The selection is reset after a removal because the stored position
                            // and object no longer match a row.
                            clickedViewObject = null;
                            clickedViewPosition = -1;
                        }
                        break;
                }


                break;
            case "Confirm":
                Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm");
                switch (method) {
                    case "manipulateWithDeliveryInstructionDialog":
                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDriverMessages");

                        String deliveryInstructionInputEdited = input;

                        // Empty input is rejected before any lookup, so an instruction can never
                        // be saved as blank here. Use Delete to clear it.
                        if (input == null || input.isEmpty()) {
                            toastRed("Empty input");
                            break;
                        }

                        String urn25 = null;
                        try {
                            if (screenArray != null && !screenArray.isEmpty()) {
                                for (ScreenLine screenLine : screenArray) {
                                    urn25 = screenLine.getURN();
                                }
                            }
                        } catch (Exception e) {
                            Timber.e("sendInput-> getting information from alert dialog button Confirm method manipulateWithDeliveryInstructionDialog, " + "Exception: " + "\n" + e.getLocalizedMessage());
                        }

                        if (urn25 == null || urn25.isEmpty()) break;

                        // Truncation runs before anything is saved, so the customer record, the
                        // bridge table, the transaction and the row all hold the same text. For
                        // example, a 60-character input keeps only characters 0 to 49.
                        if (input != null && input.length() > 50) {
                            Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDriverMessages\ninput is too long: " + input.length());
                            toastYellow("Your message was cut to a maximum of 50 characters.");
                            deliveryInstructionInputEdited = input.substring(0, 50);
                        }

                        int positionOfTheObject = getCustomerObjectPositionInAdapter(urn25, 14);
                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject);

                        // If there is no instruction row yet, the text is saved and a new row is
                        // built. Otherwise the existing row's text is replaced.
                        if (positionOfTheObject == -1) {

                            Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject + "\nobject is not in Adapter, create a new one ");

                            // The customer is saved before the insert position is looked up. If
                            // that lookup fails below, the record is already changed but no row is
                            // added.
                            try {
                                Customer customerModel = Customer.getCustomerFromUrn(urn25);

                                customerModel.setDeliveryDetails(deliveryInstructionInputEdited);
                                customerModel.save();

                                new CustomerBridge();

                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryDetails(customerModel.getURN(), deliveryInstructionInputEdited, 1);
                                customerModel.insertCustomerTransaction(14,
                                        urn25, null, null, urn25, "customer", "delivery_details", null, deliveryInstructionInputEdited, null);

                            } catch (Exception e) {

                            }

                            // A result of -1 means no line for this URN is on screen, so no row is
                            // added.
                            int insertAfterPosition = getObjectUrnFirstOrLastPositionInAdapter(urn25, 2);
                            if (insertAfterPosition == -1) {
                                break;
                            }
                            ScreenLine viewObject = new ScreenLine();
                            viewObject.add(deliveryInstructionInputEdited);
                            viewObject.setType(14);
                            viewObject.setURN(urn25);
                            viewObject.setUrn(urn25);
                            // The new row is given the same type and both URN setters, so later
                            // lookups by URN and type 14 find it.
                            viewObject.setBackgroundColorType("yellowreditalic");
                            // This is the activity's list behind the adapter. The screenArray
                            // parameter is the dialog's own list and hides the field of the same
                            // name.
                            this.screenArray.add(insertAfterPosition + 1, viewObject);
                            notifyAdapterItemWasInsertedToTheView(this.screenArray.size() - 1);

                            boolean made = notifyAdapterItemChangedInTheView(positionOfTheObject);
                            if (made) {
                                Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject + "\nobject is not in Adapter, create a new one " + "\nnotify Adapter of insert and change of the view ");
                            }
                            toastBlue("Value changed");
                            // The screen is reopened at the clicked position so the inserted row
                            // is shown in context.
                            openNewRoundsBookScreenAgainByIntent(clickedViewPosition);
                        } else {

                            Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject + "\nobject is in Adapter, record edited");

                            try {
                                Customer customerModel = Customer.getCustomerFromUrn(urn25);

                                customerModel.setDeliveryDetails(deliveryInstructionInputEdited);
                                customerModel.save();

                                new CustomerBridge();

                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryDetails(customerModel.getURN(), deliveryInstructionInputEdited, 1);
                                customerModel.insertCustomerTransaction(14,
                                        urn25, null, null, urn25, "customer", "delivery_details", null, deliveryInstructionInputEdited, null);

                            } catch (Exception e) {

                            }

                            // The row is redrawn only if its text was actually replaced in the
                            // adapter.
                            boolean made25 = setCustomerObjectTextInAdapter(urn25, 14, deliveryInstructionInputEdited);
                            if (made25) {
                                boolean made = notifyAdapterItemChangedInTheView(positionOfTheObject);
                                if (made) {
                                    toastBlue("Value changed");
                                    Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject + "\nobject is in Adapter, record edited" + "\nnotify Adapter of change of the view ");


                                }

                            }
                        }
                        break;

                    case "showDriverMessagesDialogFragment":
                        Timber.d( "sendInput-> getting information from alert dialog button Confirm showDriverMessagesDialogFragment");
                        if (screenArray != null) {
                            try {
                                if (!screenArray.isEmpty() && screenArray.size() > 0) {


                                    for (ScreenLine item : screenArray) {

                                      long lngDriverMessageRecordId = item.getLng_recordId();
                                      // A record id of -1 marks a line that has no driver message
                                      // behind it. Only lines with an id are approved and
                                      // acknowledged.
                                      if (lngDriverMessageRecordId > -1) {
                                          setDriverMessageIsApproved(lngDriverMessageRecordId);

                                        try {
                                            DriverMessage driverMessage = DriverMessage.findById(DriverMessage.class, lngDriverMessageRecordId);

                                            if (driverMessage != null) {
                                                int messageId = driverMessage.getRecordId();
                                                String urn = driverMessage.getURN();

                                                Timber.d(" sendInput - getting information from alert dialog button Confirm showDriverMessagesDialogFragment, record id");

                                                // The location is requested before the transaction
                                                // is built, so the latitude and longitude fields can
                                                // be filled for it.
                                                requestLocationUpdates();
                                                getLatestPositionByOneTimeObserver();


                                                long reference = messageId;

                                                // The current maximum id is passed to the
                                                // transaction and then stored plus one, so each
                                                // approved message gets its own id. For example, a
                                                // max of 120 is used for this message and 121 is
                                                // stored.
                                                Integer mnTranID = HHTransaction.getMaxTranId();

                                                viewModel.manageInsertNewApprovedDriverMessageAcknowledgementTransactionVD(mnTranID,
                                                        String.valueOf(reference), urn, latitude, longitude);

                                                // The coordinates are cleared after each
                                                // transaction, so a later message in the same loop
                                                // never reuses this position.
                                                latitude=null;
                                                longitude=null;

                                                int newMnTranId = mnTranID + 1;
                                                HHTransaction.setMaxTranId(newMnTranId);
                                            }

                                        } catch (Exception e) {
                                            Timber.e(" sendInput - getting information from alert dialog button Confirm showDriverMessagesDialogFragment, record id Exception:/n %s", e.getLocalizedMessage());
                                        }
                                      }
                                    }


                                }
                            } catch (Exception e) {
                                Timber.e(" sendInput - getting information from alert dialog button Confirm showDriverMessagesDialogFragment, Exception: " + "\n" + e.getLocalizedMessage());
                            }
                        }
                        break;
                }
                break;
            case "Cancel":
                Timber.d(" sendInput - getting information from alert dialog button Cancel");
                switch (method) {
                    case "manipulateWithDeliveryInstructionDialog":

                        Timber.d("sendInput-> getting information from alert dialog button Cancel method manipulateWithDeliveryInstructionDialog");
                        break;
                    case "showDriverMessagesDialogFragment":
                        try {
                                if (screenArray != null && !screenArray.isEmpty() && screenArray.size() > 0) {

                                    for (ScreenLine screenLine : screenArray) {

                                        String urn = screenLine.getUrn();
                                        long lngDriverMessageRecordId = screenLine.getLng_recordId();
                                        boolean needsAcknowledgement=screenLine.isBoolean1();
                                        boolean wasApproved=screenLine.isBoolean2();

                                        // A LOG36 entry is written only for messages that need
                                        // acknowledgement, were not approved, and have both a
                                        // record id and a URN.
                                        if(needsAcknowledgement && !wasApproved && lngDriverMessageRecordId > -1 && urn!=null && !urn.isEmpty()){
                                            Timber.d("\nsendInput\ngetting information from alert dialog\ncreate LOG36 for it\n" +
                                                    "button Cancel for showDriverMessagesDialogFragment\n" +
                                                    "needsAcknowledgement: "+needsAcknowledgement+"\n" +
                                                    "wasApproved: "+wasApproved+"\n" +
                                                    "lngDriverMessageRecordId: "+lngDriverMessageRecordId);
                                            viewModel.addLog36ForDriverMessageApprovedCancelledVD(urn,
                                                    lngDriverMessageRecordId,
                                                   needsAcknowledgement,
                                                    wasApproved);
                                        }




                                    }
                                }
                        } catch (Exception e) {
                            Timber.e("\nsendInput\ngetting information from alert dialog\nbutton Cancel for showDriverMessagesDialogFragment\nException: " + "\n" + e.getLocalizedMessage());
                        }
                        break;
                }

                // This toast is shown for every Cancel, whatever the dialog method.
                toastYellow(getString(R.string.message_transaction_canceled));
                break;
        }
    }

    /**
     * Opens the delivery note for the customer. A null or empty URN does nothing.
     */
    private void viewDeliveryNote(String customerUrn, int customerLineSelected) {
        Timber.d(" viewDeliveryNote ");
        if (customerUrn == null || customerUrn.isEmpty()) return;
        openDeliveryNoteScreenByIntent(customerUrn, customerLineSelected, "ViewDeliveries", clickedViewPosition);
    }

    /**
     * Opens the holiday or notification screen for this week. It is refused for online customers
     * and pay-as-you-go customers, and needs both the current delivery date and the week ending
     * date.
     */
    private void openHolidayNTFNScreen(boolean isMon, String customerUrn, int customerLineSelected) {
        Timber.d("openHolidayNTFNScreen");
        if (customerUrn == null || customerUrn.isEmpty()) return;

        if (Customer.isMortonsOnline(customerUrn)) {
            toastYellow(getString(R.string.not_available_for_online_customers));
            Timber.e("openHolidayNTFNScreen-> is Mortons with customer >=400,000<500,000 ");
        } else {
            if (Customer.isCreamlineCustomerOnline(customerUrn)) {
                toastYellow(getString(R.string.not_available_for_online_customers));
                Timber.e("openHolidayNTFNScreen-> is Creamline with customer >=400,000<500,000 ");
            } else {
                if (Customer.isCustomerPayAsYouGo(customerUrn,getString( R.string.pay_as_you_go_number_true))) {
                    toastYellow(getString(R.string.pay_as_you_go)+" "+getString(R.string.payment)+" "+getString(R.string.customer)+" \n");
                    Timber.e("openHolidayNTFNScreen-> is pay as you go customer ");
                } else {

                    String deliveryDate = null;
                    Date carriedDate = null;
                    Date weekEndDate = null;
                    try {
                        // Both dates are parsed as dd_MM_yyyy. A missing or unparsable value
                        // leaves the date null.
                        deliveryDate = SystemParameterHelper.getSystemParameterCurrentDeliveryDate();
                        if (deliveryDate != null && !deliveryDate.isEmpty()) {
                            carriedDate = DateHelper.strToDate(deliveryDate, DateHelper.sdf__dd_MM_yyyy);
                        }
                    } catch (Exception e) {
                        Timber.e("openHolidayNTFNScreen-> get current delivery date, Exception:" + "\n" + " %s", e.getLocalizedMessage());
                        carriedDate = null;
                    }

                    try {
                        String weekEndingDate = SystemParameterHelper.getSystemParameterWeekEndingDate();
                        if (weekEndingDate != null && !weekEndingDate.isEmpty()) {
                            weekEndDate = DateHelper.strToDate(weekEndingDate, DateHelper.sdf__dd_MM_yyyy);
                        }
                    } catch (Exception e) {
                        Timber.e("openHolidayNTFNScreen-> get week end date, Exception:" + "\n" + " %s", e.getLocalizedMessage());
                    }

                    // If either date is missing, nothing opens and no message is shown.
                    if (!(weekEndDate == null || carriedDate == null)) {
                        openHolidayOrNtfnScreenByIntentForResult(customerUrn, isMon, weekEndDate, carriedDate,
                                R.string.this_week, "ViewDeliveries", customerLineSelected);
                    }
                }
            }
        }
    }


    /**
     * The geo-location screen needs a Google account and a Geocoder. Otherwise account selection
     * is started with this action's own code.
     */
    private void openDeliveryGeoLocationIntent(String urn) {
        Timber.d("-> urn: %s", urn);
        if (!checkGoogleAccount() || !Geocoder.isPresent()) {
            Timber.d("-> Google account and Geocoder is not present ");
            toastYellow("No Google Account selected for GEO Location");
            pickGoogleAccount(6);
        } else {
            Timber.d("-> Google account and Geocoder is present ");
            openDeliveryGeoLocationScreenByIntent(urn, "ViewDeliveries", clickedViewPosition);
        }
    }

    /**
     * Opens the geo-location screen with the URN, source screen and selected line as extras, so it
     * can return to the same line.
     */
    private void openDeliveryGeoLocationScreenByIntent(String customerUrn, String fromScreen, int line_selected) {
        Timber.d("->");
        if (customerUrn == null || customerUrn.isEmpty() || fromScreen == null || fromScreen == null) return;

        Intent intent = new Intent(this, DeliveryGeoLocation.class);
        intent.putExtra("URN", customerUrn);
        intent.putExtra("FROM_SCREEN_1", fromScreen);
        intent.putExtra("SELECTED_LINE_POSITION_1", line_selected);
        startActivity(intent);

    }

    /**
     * Opens the customer's location in Google Maps, or starts account selection when no account or
     * Geocoder is present.
     */
    private void openGoogleMapIntent(String urn) {
        Timber.d("-> urn: %s", urn);
        if (urn == null) return;
        Intent intent;
        boolean resolveActivity = true;

        if (!checkGoogleAccount() || !Geocoder.isPresent()) {
            resolveActivity = false;
        }

        Uri mMapUri;
        if (resolveActivity) {
            // Mode 1 with false asks for a plain map URL, not directions.
            String urlGoogleMap = viewModel.getMapUrlFormattedVD(urn, 1, false);

            if (urlGoogleMap == null || urlGoogleMap.isEmpty()) {
                // This fallback query is used when no URL could be built for the customer.
                urlGoogleMap = "geo:0,0?q=glasgow-scotland-gb";
            } else Timber.d("-> Partial Url:%s",urlGoogleMap);

            mMapUri = Uri.parse(urlGoogleMap);
            intent = new Intent(Intent.ACTION_VIEW, mMapUri);
            // Limiting the intent to the Google Maps package means resolveActivity below reports
            // whether that app is installed, which avoids an ActivityNotFoundException on start.
            intent.setPackage("com.google.android.apps.maps");

            if (intent.resolveActivity(getPackageManager()) != null) {
                Timber.d(" openMapIntent - resolve activity before start intent: ");
                startActivity(intent);
            } else {
                Timber.d(" openMapIntent - resolve activity at the end intent: ");
                toastYellow("No Google Account selected for Map");
                pickGoogleAccount(4);
            }
        } else {
            Timber.d(" openMapIntent -> google account do not exist or the Geocoder is not present ");
            toastYellow("No Google Account selected for Map");
            pickGoogleAccount(4);
        }
    }

    /**
     * Opens the customer's location in Waze. If no app handles the link, the store page for Waze
     * is opened instead.
     */
    private void openWazeMapIntent(String urn) {
        Timber.d("-> urn: %s", urn);
        if (urn == null || urn.isEmpty()) return;
        try {
            String urlWazeMap = viewModel.getMapUrlFormattedVD(urn, 2, false);

            String wazeMapUrl;

            if (urlWazeMap == null || urlWazeMap.isEmpty()) {
                wazeMapUrl = "https://waze.com/ul?q=glasgow-scotland-gb&z=8";
            } else {
                // The partial URL from the view model is appended after the host and a zoom of 7
                // is added. The fallback uses z=8.
                wazeMapUrl = "https://waze.com/" + urlWazeMap + "&zoom=7";
                Timber.d("-> " + "\nPartial Url:" + urlWazeMap + "\nFull Url: " + wazeMapUrl);
            }

            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(wazeMapUrl)));

        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze")));

        } catch (Exception e) {
            Timber.e("-> Exception:%s\n", e.getLocalizedMessage());
        }
    }

    /**
     * Starts Google Maps navigation to the customer. This follows the same account, Geocoder and
     * package checks as the map view, but uses its own account selection code.
     */
    private void openGoogleDirectionsIntent(String urn) {
        Timber.d("-> urn: %s", urn);
        if (urn == null || urn.isEmpty()) return;

        Intent intent;
        boolean resolveActivity = true;
        if (!checkGoogleAccount() || !Geocoder.isPresent()) {
            resolveActivity = false;
        }
        Uri mapUri;

        if (resolveActivity) {
            // Passing true requests a directions URL rather than a map URL.
            String urlGoogleMap = viewModel.getMapUrlFormattedVD(urn, 1, true);

            if (urlGoogleMap == null || urlGoogleMap.isEmpty()) {
                urlGoogleMap = "google.navigation:q=0,0?q=glasgow-scotland-gb";
            } else Timber.d("-> Partial Url:%s",urlGoogleMap);

            mapUri = Uri.parse(urlGoogleMap);
            intent = new Intent(Intent.ACTION_VIEW, mapUri);
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(getPackageManager()) != null) {
                Timber.d(" openDirectionsIntent -> resolve activity before start intent: ");
                startActivity(intent);
            } else {
                Timber.d(" openMapIntent - resolve activity at the end intent: ");
                toastYellow("No Google Account selected for Directions");
                pickGoogleAccount(5);
            }
        } else {
            Timber.d(" openDirectionsIntent -> google account do not exist or the Geocoder is not present ");
            toastYellow("No Google Account selected for Directions");
            pickGoogleAccount(5);
        }
    }


}
