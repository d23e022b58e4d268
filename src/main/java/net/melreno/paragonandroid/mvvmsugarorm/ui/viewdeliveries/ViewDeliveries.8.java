package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.util.ArrayList;
import java.util.Date;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;

import timber.log.Timber;

public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2, OnAlertDialogFragmentListener,
        RvOnItemClickListener {


    private ViewDeliveriesViewModel viewModel;

    /**
     * Starts at -1; passed unchanged to the payment screen when the direct-debit/online dialog is
     * confirmed.
     */
    int clickedViewPosition = -1;


    // Asks the user to confirm the new, already formatted product quantity before storing it
    private void changeProductQuantityConfirmDialog( final ScreenLine _selectedObject, final String _dName,
                                             final Date _currentDate, double dblFormatedInput, int formatOption, final int _selectedObjectPositionInAdapter){

        Timber.d(" openInputDialogConfirm , the input was previously checked and formatted in the openInputDialog");
        // The value was already checked and formatted before this call; it is only turned back
        // into display text here for the title.
        final String sFormattedInput = NumberHelper.formatNumberStringResult(false, formatOption, String.valueOf(dblFormatedInput));

        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setTitle("Confirm an amount: " + sFormattedInput );
        // Not cancelable, so the user must press Confirm or Cancel; Back or an outside tap cannot
        // dismiss it unanswered.
        builder.setMessage( R.string.is_this_correct )
                .setCancelable( false )
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Timber.d(" openInputDialogConfirm - Confirm");

                        //this indicates that we are in the process of updating product quantities in this class
                        viewModel.setUpdatingProductQtyStateVD(false);


                        try{
                            // The date is stored as text built with DateHelper.sdf__yyyy_MM_dd,
                            // not as a Date.
                            _selectedObject.setQuantity(dblFormatedInput, _dName,
                                    DateHelper.sdf__yyyy_MM_dd.format(_currentDate));
                            toastBlue("Value changed");
                            Timber.d("-> onClick, set quantity to new value is successful");
                            // Runs only after setQuantity returned, so the refreshed row shows the
                            // stored value rather than the old one.
                            notifyAdapterItemChangedInTheView(_selectedObjectPositionInAdapter);
                        }catch (Exception e){
                            Timber.e("-> onClick, set quantity to new value is not successful, \nException: \n%s",
                                    dblFormatedInput);
                        }

                        //updating of product quantities in this class has finished
                        viewModel.setUpdatingProductQtyStateVD(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() { //Cancel
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Timber.d("openInputDialogConfirm - Cancel");
                        // Cancelling leaves the quantity unchanged and does not touch the
                        // updating-state flag.
                        toastYellow( getString( R.string.message_transaction_canceled ) );
                    }
                } ).show();

    }


    /**
     * Shows an AlertDialogFragment whose buttons and list depend on the selected code.
     */
    private void multipurposeDialogFragment(final String title, final String message, final String fragmentName,
                                            final ArrayList<String> sCustomerDetailsList, int selectedDialogTextColor,
                                            ArrayList<ScreenLine> selectedObjectList){
        Timber.d("multipurposeDialogFragment");

        // Title, message and fragment name are required; the name is also the fragment tag.
        if(title == null || message == null || fragmentName == null ){
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragmentManager fm = getSupportFragmentManager();

        DialogFragment alertDialogFragment = null;
        // The code picks the button layout: 1 gives OK/Cancel, 2 adds a "Show Customers" button, 3
        // shows a single-choice list with OK/Cancel, and 4 shows a single-choice info list with
        // only OK.
        switch(selectedDialogTextColor){
            case 1:

                alertDialogFragment = AlertDialogFragment.newInstance(null, title, message,
                        null, "OK", null ,
                        "Cancel", "warning",fragmentName, null, null, null, null, null, -1, selectedObjectList);
                break;
            case 2:
                alertDialogFragment = AlertDialogFragment.newInstance(null, title, message,
                        null, "OK", "Show Customers" ,
                        "Cancel", "warning",fragmentName, null, null, null, null, null, -1, selectedObjectList);
                break;

            case 3:
                // Without a list there is nothing to choose from, so the fragment stays null and
                // nothing is shown, the same as for an unknown code.
                if(sCustomerDetailsList != null){
                    alertDialogFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message,
                            null, "OK", null ,
                            "Cancel", "warning",fragmentName, sCustomerDetailsList, null, null, null, null, -1, selectedObjectList);
                }

                break;


            case 4:
                if(sCustomerDetailsList != null) {
                    alertDialogFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message,
                            null, "OK", null,
                            null, "info", fragmentName, sCustomerDetailsList, null, null, null, null, -1, selectedObjectList);
                }

                break;


            default:
                break;


        }


        // Remove any existing fragments for the next screen
        Fragment prevPaymentScreenFragmentInstance  = getSupportFragmentManager().findFragmentByTag( fragmentName );
        if( null != prevPaymentScreenFragmentInstance) {
            ft.remove( prevPaymentScreenFragmentInstance );
        }

        ft.addToBackStack(null);

        // Create and show the dialog menu
        if(alertDialogFragment != null){
            alertDialogFragment.show( fm, fragmentName );
        }



    }


    /**
     * Shows a customer's driver message, asking for confirmation when an acknowledgement is still
     * required.
     */
    private void showDriverMessagesDialogFragment(final String title, final String message, final boolean doFlagNeedsAcknowledgement,
                                 final boolean wasFlagNeedsAcknowledgementApproved, final int dialogTextColor, final ArrayList<ScreenLine> selectedObjectList){
        Timber.d("showDriverMessagesDialogFragment");
        // Nothing is shown unless title, message and the selected lines are all non-empty.
        if(title == null || title.isEmpty() || message == null || message.isEmpty() || selectedObjectList == null || selectedObjectList.isEmpty()){
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragmentManager fm = getSupportFragmentManager();

        // A fixed tag, so at most one earlier driver-message dialog is looked up for removal.
        String fragmentName = "showDriverMessagesDialogFragment";

        DialogFragment alertDialogFragment ;


        // Driver Messages ALert Dialog
        if(doFlagNeedsAcknowledgement && !wasFlagNeedsAcknowledgementApproved){

            Timber.d("showDriverMessagesDialogFragment-> needs acknowledgement and was not approved");
            alertDialogFragment = AlertDialogFragment.newInstance(null, title, message,
                    null, "Confirm", null ,
                    "Cancel", "info",fragmentName, null, null, null, null, null, -1, selectedObjectList);
        }else{
            Timber.d("showDriverMessagesDialogFragment-> needs acknowledgement and was not approved - ELSE");

            alertDialogFragment = AlertDialogFragment.newInstance(null, "Message", message,
                    null, null,null ,
                    "OK", "info",fragmentName, null, null, null, null, null, -1, selectedObjectList);
        }


        // Remove any existing fragments for the next screen
        Fragment dialogFragment  = getSupportFragmentManager().findFragmentByTag( fragmentName );
        if( null != dialogFragment) {
            ft.remove( dialogFragment );
        }

        ft.addToBackStack(null);

        // Create and show the dialog menu
        alertDialogFragment.show( fm, fragmentName );


    }


    /**
     * Warns that this customer pays by direct debit, online or pay-as-you-go before opening the
     * payment screen anyway.
     */
    public void customerPayByDdOrOnlineAlertDialog(final Context context, final ScreenLine _screenLine) {

        // A null line shows no dialog at all.
        if(_screenLine != null){

            AlertDialog.Builder builder = new AlertDialog.Builder( this );

            // The first matching check sets the title. If none match, the dialog still shows
            // without a title.
            if(isCustomerPaymentMethod(6, _screenLine.getURN())){
                builder.setTitle(context.getString(R.string.direct) + " " + context.getString(R.string.debit)
                        + " " +context.getString(R.string.customer)+" \n");
            }else if(isCustomerPaymentMethod(7, _screenLine.getURN())){

                builder.setTitle(context.getString(R.string.your) + " "
                        + context.getString(R.string.capital_moo) +" " +context.getString(R.string.customer)+" \n");
            }else if(isCustomerPaymentMethod(8, _screenLine.getURN())){
                builder.setTitle(context.getString(R.string.small_epm) + " "
                        + context.getString(R.string.capital_bacs)+" " +context.getString(R.string.customer)+" \n");
            }else if(Customer.isMortonsOnline(_screenLine.getURN())){
                builder.setTitle(context.getString(R.string.online) + " "
                        + context.getString(R.string.payment)+" " +context.getString(R.string.customer)+" \n");
            }else if(Customer.isCreamlineCustomerOnline(_screenLine.getURN())){
                builder.setTitle(context.getString(R.string.online) + " "
                        + context.getString(R.string.payment)+" " +context.getString(R.string.customer)+" \n");
            }else if(isPayAsYouGo(_screenLine.getURN(), getResources().getString(R.string.pay_as_you_go_number_true))){
                builder.setTitle(context.getString(R.string.pay_as_you_go) + " "
                        + context.getString(R.string.payment)+" " +context.getString(R.string.customer)+" \n");
            }


            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setMessage(context.getString(R.string.alert_dialog_message_you_would_not_normally_collect_this_customer) + " \n");


            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();


                            // The payment screen opens even though this customer normally isn't
                            // collected from; clickedViewPosition and the "ViewDeliveries" caller
                            // name go with it.
                            openNewPaymentScreenByIntent(_screenLine.getURN(), weekEndDate, ddWeek.getToday(),
                                    dailyProcessing, cashCurrent, "ViewDeliveries", clickedViewPosition);

                        }
                    });
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            toastYellow(getBaseContext().getString(R.string.message_transaction_canceled));
                        }
                    });

            builder.show();

        }

    }



    /**
     * Opens an editor for the customer's delivery instructions, pre-filled with any existing
     * driver message.
     */
    private void manipulateWithDeliveryInstructionDialog(ScreenLine line, Date cDate){
        Timber.d("manipulateWithDeliveryInstructionDialog");
        if(line == null){

            toastYellow("Select customer first, please.");

            return;
        }

        String customersURN = line.getURN();

        // An empty URN returns silently, without the toast given for a null line.
        if(customersURN == null || customersURN.isEmpty()){
            return;
        }


        Customer customerHelper = Customer.getCustomerFromUrn(customersURN);

        // A URN with no matching customer is treated the same as no selection.
        if(customerHelper == null){
            toastYellow("Select customer first, please.");
            return;
        }

        // Name shown in the prompt: account name, else organisation, else "N/A".
        String cName = customerHelper.getAccountName() != null && !customerHelper.getAccountName().isEmpty() ?
                customerHelper.getAccountName() : customerHelper.getOrganisation() != null && !customerHelper.getOrganisation().isEmpty() ?
                customerHelper.getOrganisation() : "N/A";

        Timber.d(" manipulateWithDeliveryInstructionDialog - getting driver message if exist ");
        // Empty string when the customer has no delivery details, so the input field starts blank
        // instead of showing null.
        String driverMess = getCustomerDeliveryDetails(customersURN) != null && !getCustomerDeliveryDetails(customersURN).isEmpty() &&
                getCustomerDeliveryDetails(customersURN).length() > 0 ?  getCustomerDeliveryDetails(customersURN) : "";


        ArrayList<ScreenLine> selectedObjectList = new ArrayList<>();
        selectedObjectList.add(line);

        Timber.d(" manipulateWithDeliveryInstructionDialog ");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();


        // Create and show the dialog
        DialogFragment alertDialogFragment =
                AlertDialogFragment.newInstance("text", getString(R.string.delivery_instructions),
                        "The maximum length of the message" + " is 50 characters." +"\n"+"Add or edit delivery instructions" +" " + "\n" +
                                "Customer: " +
                                cName + "", null,
                        getString(R.string.confirm),
                        getString(R.string.delete_word),
                        getString(R.string.cancel),
                        "info",
                        "manipulateWithDeliveryInstructionDialog", null, null, driverMess, null, null,
                        50,  selectedObjectList );

        // Remove any existing fragments for the next screen
        Fragment driverMessageText  = getSupportFragmentManager().findFragmentByTag( "manipulateWithDeliveryInstructionDialog" );
        if( null != driverMessageText) {
            ft.remove( driverMessageText );
        }

        ft.addToBackStack(null);
        alertDialogFragment.show(fm, "manipulateWithDeliveryInstructionDialog");
    }



    /**
     * Builds a text summary of the customer's organisation, address and contact data and shows it
     * in an info dialog; an empty or null URN only shows a toast.
     */
    private void contactDetailsDialog(String URN){

        String contactDetails;
        Timber.d( " contactDetailsDialog " );
        if(URN == null){

            toastYellow("Select customer first, please.");

            return;
        }

        if(URN.isEmpty()){

            toastYellow("Select customer first, please.");

            return;
        }

        try {
            String[] args = {URN};
            Customer customerHelper;
            //getting properties for the customer
            customerHelper = (Customer) Customer.find(Customer.class, "urn=?", args, null, null, "1")
                    .get(0);

            String title = "";
            String firstName = "";
            String lastName = "";
            String organisation = "";
            String accountName = "";
            String property = "";
            String street = "";
            String poTown = "";
            String locality = "";
            String postcode = "";
            String county = "";
            String telephone = "";
            String mobile = "";
            String email = "";

            if(customerHelper != null){
                title = customerHelper.getContactTitle() != null ? customerHelper.getContactTitle() : "";
                firstName = customerHelper.getContactForename() != null ? customerHelper.getContactForename() : "";
                lastName = customerHelper.getContactSurname() != null ? customerHelper.getContactSurname() : "";
                telephone = customerHelper.getTelephone() != null ? customerHelper.getTelephone() : "";
                mobile = customerHelper.getMobile() != null ? customerHelper.getMobile() : "";
                email = customerHelper.getEmailAddress() != null ? customerHelper.getEmailAddress() : "";
                organisation = customerHelper.getOrganisation() != null && !customerHelper.getOrganisation().isEmpty() ?
                        customerHelper.getOrganisation() : "";
                accountName = customerHelper.getAccountName() != null && !customerHelper.getAccountName().isEmpty() ?
                        customerHelper.getAccountName() : "";
                street = customerHelper.getStreet() != null ? customerHelper.getStreet() : "";
                poTown = customerHelper.getTown() != null ? customerHelper.getTown() : "";
                locality = customerHelper.getLocality() != null ? customerHelper.getLocality() : "";
                postcode = customerHelper.getPostcode() != null ? customerHelper.getPostcode() : "";
                property = customerHelper.getProperty() != null && !customerHelper.getProperty().isEmpty() ? customerHelper.getProperty() : "";
                county = customerHelper.getCounty() != null && !customerHelper.getCounty().isEmpty() ? customerHelper.getCounty() : "";

            }

            contactDetails = organisation != null && !organisation.isEmpty() ? "\n Organisation name: " + organisation + "\n"
                    : "\n Organisation name: N/A \n";


            // Account name is added only when there is no organisation. Organisation "Acme" gives
            // just the organisation line; organisation empty and account "J Smith" gives
            // "Organisation name: N/A" followed by "Account name: J Smith".
            contactDetails = organisation == null || organisation.isEmpty() ?
                    accountName != null && !accountName.isEmpty() ? contactDetails + "\n Account name: " + accountName + "\n"
                            : contactDetails + "\n Account name: N/A \n"
                    : contactDetails;





            String address = "";
            address = property != null && !property.isEmpty() ? address + property : address;

            address= street != null && !street.isEmpty() ? address + street : address;

            // Town and locality combine as "Town (Locality)". A leading ", " appears only when a
            // street came before, and a trailing ", " only when a postcode follows. Street "High
            // St", town "Leeds", locality "Headingley", postcode "LS6" ends as "High St, Leeds
            // (Headingley), LS6".
            address= poTown != null && !poTown.isEmpty() && locality != null && !locality.isEmpty() ?
                    street != null && !street.isEmpty() ?
                            postcode != null && !postcode.isEmpty() ? address + ", " + poTown + " (" + locality + "), " : address + ", " + poTown + " (" + locality + ") "
                            : postcode != null && !postcode.isEmpty() ? address + poTown + " (" + locality + "), " : address + poTown + " (" + locality + ") "
                    : poTown != null && !poTown.isEmpty() ?
                    street != null && !street.isEmpty() ?
                            postcode != null && !postcode.isEmpty() ? address + ", " + poTown + ", " : address + ", " + poTown
                            : postcode != null && !postcode.isEmpty() ?  address + poTown + ", " : address + poTown
                    : address;

            // locality on its own, when it was not already added together with the town
            address= locality != null && !locality.isEmpty() && (poTown == null || poTown.isEmpty()) ?
                    street != null && !street.isEmpty() ?
                            postcode != null && !postcode.isEmpty() ? address + ", (" + locality + "), " : address + ", (" + locality + ") "
                            : postcode != null && !postcode.isEmpty() ? address + " (" + locality + "), " : address + " (" + locality + ") "
                    : address;

            address = county != null && !county.isEmpty() ? address +  county : address;
            address = postcode != null && !postcode.isEmpty() ? address +  postcode : address;


            // Every section is always written, with "N/A" for missing data, so the dialog layout
            // is the same for every customer.
            contactDetails = address != null && !address.isEmpty() ? contactDetails + "\n Address: " + address + "\n"
                    : contactDetails + "\n Address: N/A \n";


            // Falls back from "forename surname" to whichever one is present, then to "N/A".
            contactDetails = firstName != null && !firstName.isEmpty() && lastName != null && !lastName.isEmpty() ?
                    contactDetails + "\n Contact Name: " + firstName + " " + lastName + "\n"
                    : firstName != null && !firstName.isEmpty() ? contactDetails + "\n Contact Name: " + firstName + "\n"
                    : lastName != null && !lastName.isEmpty() ? contactDetails + "\n Contact Name: " + lastName + "\n"
                    : contactDetails + "\n Contact Name: N/A \n";

            contactDetails = telephone == null || telephone.isEmpty() ? contactDetails + "\n Phone: N/A \n" :
                    contactDetails + "\n Phone: " + telephone + "\n";
            contactDetails = mobile != null && !mobile.isEmpty() ? contactDetails + "\n Mobile: " + mobile + "\n" :
                    contactDetails + "\n Mobile: N/A \n";
            contactDetails = email == null || email.isEmpty() ? contactDetails + "\n Email: N/A \n" :
                    contactDetails + "\n Email: " + email + "\n";




            Timber.d(" contactDetailsDialog ");
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // Create and show the dialog
            DialogFragment alertDialogFragment =
                    AlertDialogFragment.newInstance(null,  "Contact Details",
                            contactDetails + "", null,
                            "OK",
                            null,
                            "Cancel",
                            "info",
                            "contactDetailsDialog", null, null, null, null, null, -1, null);

            // Remove any existing fragments for the next screen
            Fragment driverMessageText  = getSupportFragmentManager().findFragmentByTag( "contactDetailsDialog" );
            if( null != driverMessageText) {
                ft.remove( driverMessageText );
            }

            ft.addToBackStack(null);
            alertDialogFragment.show(fm, "contactDetailsDialog");



        }catch (Exception x){
            Timber.e( "contactDetailsDialog-> Exception:\n %s", x.getLocalizedMessage() );
        }



    }
}
