package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import java.util.ArrayList;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;

import timber.log.Timber;

/**
 * Delivery list screen built on CalendarActivity. A row click records the row's position and
 * ScreenLine, and the menu actions then act on that row's URN. Menu toggles are kept as
 * shared-preference flags and take effect when the adapter is refreshed.
 */
public class ViewDeliveries extends CalendarActivity
        implements ComponentCallbacks2, OnAlertDialogFragmentListener, RvOnItemClickListener {
    private ViewDeliveriesViewModel viewModel;
    /**
     * -1 until a row is clicked. It is handed on unchanged to the product group screen, so that
     * screen can receive -1.
     */
    int clickedViewPosition = -1;

    /**
     * Null means no row has been chosen yet. rb_add_item refuses to go on while it is null.
     */
    ScreenLine clickedViewObject = null;
    private ViewDeliveriesRvListAdapter viewDeliveriesRvListAdapter;






    /**
     * Hides menu entries switched off by system parameters. findItem returns null when the menu
     * lacks an entry, so each item is null-checked. Any failure is logged and the menu is left as
     * it is.
     */
    private void hideMenuItem(Menu menu) {
        Timber.d(" hideMenuItem ");
        if (menu != null) {
            try{
                MenuItem menuItem = menu.findItem(R.id.contact_details);
                MenuItem menuItemDeliveryGeoLocation = menu.findItem(R.id.delivery_geo_location);

                // The geolocation entry stays visible only when this check is true and is hidden
                // otherwise.
                if (SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_feature_geolocation),"Yes","No")) {
                    Timber.d(" hideMenuItem -> geo location popup menu item -> visible true");
                } else {
                    if (menuItemDeliveryGeoLocation!=null) {
                        Timber.d(" hideMenuItem -> geo location popup menu item -> visible false");
                        menuItemDeliveryGeoLocation.setEnabled(false);
                        menuItemDeliveryGeoLocation.setVisible(false);
                    }
                }


                // The test is the reverse of the one above: a true result here hides the contact
                // details entry.
                if (SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_show_contact_details),"No","Yes")) {
                    if (menuItem!=null) {
                        Timber.d(" hideMenuItem -> contact details popup menu item -> visible false");
                        menuItem.setEnabled(false);
                        menuItem.setVisible(false);
                    }
                } else {
                    Timber.d(" hideMenuItem -> contact details popup menu item -> visible true");
                }
            } catch (Exception e) {
                Timber.e(" hideMenuItem -> Exception: \n"+ e.getLocalizedMessage());
            }


        }
        Timber.d(" hideMenuItem -> end");
    }



    //region block of methods

    public void rb_add_item (View view) {
        Timber.d("rb_add_item ");

        // Null and row types 3, 14 and 12 all count as "nothing usable selected". Any other type
        // goes on to the customer checks below.
        if (clickedViewObject ==null || clickedViewObject.getType() == 3
                || clickedViewObject.getType() == 14
                || clickedViewObject.getType() == 12)
        {
            toastYellow("Select customer or item first, please");
            Timber.d(" rb_add_item - end execution - select customer ");
        } else {

            String _clickedViewObjectUrn = clickedViewObject.getURN();
            // Today's date as text. Below it is parsed back into a Date for the holiday check.
            String strNow = DateHelper.sdf__yyyy_MM_dd.format(curDate);

            // The checks run in a fixed order: pay-as-you-go, then online customer, then delivery
            // day, then holiday. Only a customer passing all four reaches the product group
            // screen.
            if (isPayAsYouGo(_clickedViewObjectUrn, getResources().getString(R.string.pay_as_you_go_number_true))) {
                String strMessage = getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) +" \n";
                toastYellow(strMessage);
                Timber.d(" rb_add_item - end execution - is pay as you go customer ");
            } else {
                Timber.d(" rb_add_item -  is not pay as you go customer - pass ");

                if (Customer.isMortonsOnline(clickedViewObject.getURN())) {
                    toastYellow(getString(R.string.not_available_for_online_customers));
                    Timber.d(" rb_add_item - end execution - is Mortons online customer >400,000<500,000 ");
                } else {

                    String _customerDeliveryDays = getCustomerDeliveryDays(_clickedViewObjectUrn);
                    String _deliveryDaysInStrNumber = getDeliveryDaysInStrNumber(dname);
                    Timber.d(" today day in number " + _deliveryDaysInStrNumber + " customer delivery days in number " + _customerDeliveryDays);
                    // This is a case-insensitive substring test of today's day number within the
                    // customer's delivery-days string.
                    boolean _isTodayInCustomerDeliveryDays = containsIgnoreCase(_customerDeliveryDays, _deliveryDaysInStrNumber);

                    if (_isTodayInCustomerDeliveryDays) {
                        Timber.d(" today day in number is in " + _deliveryDaysInStrNumber + " customer delivery days in number " + _customerDeliveryDays);

                        String[] parameters1_2 = new String[]{_clickedViewObjectUrn,strNow ,strNow};

                        // Start and end are both today, so only a suspension covering today blocks
                        // the add.
                        if (!StopRestart.isItOnNTFNHoliday(_clickedViewObjectUrn,DateHelper.strToDate(strNow,DateHelper.sdf__yyyy_MM_dd),DateHelper.strToDate(strNow,DateHelper.sdf__yyyy_MM_dd))) {


                            openProductGroupScreenByIntentForResult(_clickedViewObjectUrn,  dname,"ViewDeliveries",clickedViewPosition);
                        } else {
                            toastYellow("On Holiday");
                        }

                    } else {
                        Timber.d(" today day in number  is not in " + _deliveryDaysInStrNumber + " customer delivery days in number " + _customerDeliveryDays);
                        toastRed("Can't add item.\nThis is not customer delivery day");
                    }

                }
            }

        }
    }

    //endregion

    public void showGoogleMap (String _clickedViewObjectUrn) {
        Timber.d("-> urn %s", _clickedViewObjectUrn);

        if (_clickedViewObjectUrn != null && !_clickedViewObjectUrn.isEmpty()) {
            // Runtime permissions begin at Android M (API 23). Below that they are granted at
            // install time, so the intent opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android M Or Over
                Timber.d("-> request for permission: ");

                // Each action passes its own number with the URN: 4 for map, 5 for directions, 6
                // for delivery geolocation.
                getAccountPermission(4, _clickedViewObjectUrn);
            } else {
                // Android Under M
                Timber.d("->  have permission, urn: %s", _clickedViewObjectUrn);

                openGoogleMapIntent(_clickedViewObjectUrn);
            }
        }
    }

    public void showWazeMap (String _clickedViewObjectUrn){
        Timber.d("-> urn %s", _clickedViewObjectUrn);

        if (_clickedViewObjectUrn != null && !_clickedViewObjectUrn.isEmpty()) {
            Timber.d("-> open waze map Intent: %s", _clickedViewObjectUrn);

            openWazeMapIntent(_clickedViewObjectUrn);
        }
    }

    public void showGoogleDirections(String _clickedViewObjectUrn){
        Timber.d("-> urn %s", _clickedViewObjectUrn);

        // Only null is filtered here, so an empty URN still reaches the permission request or the
        // intent.
        if (_clickedViewObjectUrn != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android M Or Over
                Timber.d("-> request for permission: ");

                {
                    getAccountPermission(5, _clickedViewObjectUrn);
                }
            } else {
                // Android Under M
                Timber.d("->  have permission, urn: %s", _clickedViewObjectUrn);

                openGoogleDirectionsIntent(_clickedViewObjectUrn);
            }
        }
    }

    public void showWazeDirections (String _clickedViewObjectUrn){
        Timber.d("-> urn %s", _clickedViewObjectUrn);

        if (_clickedViewObjectUrn != null && !_clickedViewObjectUrn.isEmpty()) {
            Timber.d("->  open waze Directions Intent: %s", _clickedViewObjectUrn);

            openWazeDirectionsIntent(_clickedViewObjectUrn);
        }
    }

    private void showDirectionsText(String _clickedViewObjectUrn) {
        Timber.d("\nshowDirectionsText");

        if (_clickedViewObjectUrn != null && !_clickedViewObjectUrn.isEmpty()) {
            viewModel.manageShowDirectionsTextVD(_clickedViewObjectUrn);
        }
    }

    public void showDeliveryGeoLocation(String _clickedViewObjectUrn){
        Timber.d("-> urn: %s", _clickedViewObjectUrn);

        // No URN check is made here; the value is passed on as given, null included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android M Or Over
            Timber.d("-> request for permission");

            {
                getAccountPermission(6, _clickedViewObjectUrn);
            }
        } else {
            // Android Under M
            Timber.d("-> have permission, urn: %s", _clickedViewObjectUrn);
            openDeliveryGeoLocationIntent(_clickedViewObjectUrn);
        }
    }

    public void get_deliveryNote(String _clickedViewObjectUrn, int position) {
        Timber.d(" get_deliveryNote -> _clickedViewObjectUrn: %s", _clickedViewObjectUrn );
        if (_clickedViewObjectUrn != null && !_clickedViewObjectUrn.isEmpty()) {
            Timber.d(" get_deliveryNote -> _clickedViewObjectUrn is not null: %s", _clickedViewObjectUrn );

            Timber.d(" get_deliveryNote -> _clickedViewObjectUrn is not null, open the delivery note intent " );
            viewDeliveryNote(_clickedViewObjectUrn, position);
        }
    }

    /**
     * The jump helpers share one pattern. -1 from the finder shows a "not available" toast instead
     * of scrolling, and a null or empty list does nothing.
     */
    private void jumpToFirstCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("jumpToFirstCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                int index = getFirstCustomerIndex(arrayList);
                if (index != -1) {
                    scrollToPosition(index);
                } else {
                    toastYellow(getString(R.string.pref_header_na));
                }

            } catch (Exception e) {
                Timber.e("jumpToFirstCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void jumpToLastCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("jumpToFirstCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                int index = getLastCustomerIndex(arrayList);
                if (index != -1) {
                    scrollToPosition(index);
                } else {
                    toastYellow(getString(R.string.pref_header_na));
                }

            } catch (Exception e) {
                Timber.e("jumpToLastCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void jumpToLastCustomerFlaggedIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("jumpToLastCustomerFlaggedIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                int index = getLastCustomerFlaggedIndex(arrayList);
                if (index != -1) {
                    scrollToPosition(index);
                } else {
                    toastYellow(getString(R.string.pref_header_na));
                }

            } catch (Exception e) {
                Timber.e("jumpToLastCustomerFlaggedIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void jumpToLastPaidCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("jumpToLastPaidCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                int index = getLastPaidCustomerIndex(arrayList);
                if (index != -1) {
                    scrollToPosition(index);
                } else {
                    toastYellow(getString(R.string.pref_header_na));
                }
            } catch (Exception e) {
                Timber.e("jumpToLastPaidCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void jumpToLastOrderChangedCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("jumpToLastOrderChangedCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                int index = getLastOrderChangedCustomerIndex(arrayList);
                if (index != -1) {
                    scrollToPosition(index);
                } else {
                    toastYellow(getString(R.string.pref_header_na));
                }
            } catch (Exception e) {
                Timber.e("jumpToLastOrderChangedCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Flips the "ShowViewCustomerOnHolidayNtfn" flag. Here the adapter is refreshed before the
     * flag is written.
     */
    private void showOrHideDeliverySuspensions(ArrayList<ScreenLine> arrayList) {
        Timber.d("->");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {

                boolean _showDeliverySuspensions = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomerOnHolidayNtfn",getApplicationContext());

                if (viewDeliveriesRvListAdapter != null) {
                    viewDeliveriesRvListAdapter.notifyDataSetChanged();
                }
                if (_showDeliverySuspensions) {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomerOnHolidayNtfn", false, getApplicationContext());
                } else {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomerOnHolidayNtfn", true, getApplicationContext());
                }
            } catch (Exception e) {
                Timber.e("-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void showOrHideCustomersWithOrders(ArrayList<ScreenLine> arrayList) {
        Timber.d("\nshowOrHideCustomersWithOrders");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {

                boolean _showCustomersWithOrders = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithOrders",getApplicationContext());

                // Turning this filter off leaves the other flag alone. Turning it on also clears
                // the current-delivery-day flag, so the two filters are never on together from
                // these toggles.
                if (_showCustomersWithOrders) {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithOrders", false, getApplicationContext());

                } else {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithOrders", true, getApplicationContext());
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithCurrentDeliveryDay", false, getApplicationContext());
                }
                if (viewDeliveriesRvListAdapter != null) {
                    viewDeliveriesRvListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Timber.e("\nshowOrHideCustomersWithOrders\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void showSnackBarCustomersWithOrdersCount() {
        try {

            boolean _showCustomersWithOrders = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithOrders",getApplicationContext());
            // The label is built before the flag is read. A null count therefore throws and is
            // only logged, even when the snackbar would not have been shown.
            String _customerWithOrdersLabel="Customers with orders: " + viewModel.getCountCustomersWithOrders().getValue().toString();

            if (_showCustomersWithOrders) {
                SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), _customerWithOrdersLabel, 5000, "blue", "black", "medium",this);

            }
        } catch (Exception e) {
            Timber.e("\nshowSnackBarCustomersWithOrdersCount\nException:\n %s", e.getLocalizedMessage());
        }
    }

    private void showOrHideCustomersWithCurrentDeliveryDay(ArrayList<ScreenLine> arrayList) {
        Timber.d("\nshowOrHideCustomersWithCurrentDeliveryDay");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {

                boolean _showCustomersWithCurrentDeliveryDay = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithCurrentDeliveryDay",getApplicationContext());

                // This mirrors the orders toggle: switching on also clears
                // "ShowViewCustomersWithOrders".
                if (_showCustomersWithCurrentDeliveryDay) {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithCurrentDeliveryDay", false, getApplicationContext());

                } else {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithCurrentDeliveryDay", true, getApplicationContext());
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithOrders", false, getApplicationContext());

                }
                if (viewDeliveriesRvListAdapter != null) {
                    viewDeliveriesRvListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Timber.e("\nshowOrHideCustomersWithCurrentDeliveryDay\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void showSnackBarCustomersWithCurrentDeliveryDay() {
        try {

            boolean _showCustomersWithCurrentDeliveryDay = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithCurrentDeliveryDay",getApplicationContext());
            // Same ordering as the orders snackbar: a null count aborts before the flag is
            // checked.
            String _customersWithCurrentDeliveryDayLabel="Customers with current delivery day: " + viewModel.getCountCustomersWithCurrentDeliveryDate().getValue().toString();

            if (_showCustomersWithCurrentDeliveryDay) {

                SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), _customersWithCurrentDeliveryDayLabel, 5000, "blue", "black", "medium",this);
            }
        } catch (Exception e) {
            Timber.e("\nshowSnackBarCustomersWithOrdersCount\nException:\n %s", e.getLocalizedMessage());
        }
    }


    private void showSnackBarCustomersWithDeliverySuspensions() {
        try {

            boolean _showCustomersWithDeliverySuspensions = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomerOnHolidayNtfn",getApplicationContext());
            // Same ordering again: a null count aborts before the flag is checked.
            String _customersWithDeliverySuspensionsLabel="Customers with Delivery Suspensions: " + viewModel.getCountCustomersWithDeliverySuspensions().getValue().toString();

            if (_showCustomersWithDeliverySuspensions) {

                SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), _customersWithDeliverySuspensionsLabel, 5000, "blue", "black", "medium",this);
            }
        } catch (Exception e) {
            Timber.e("\nshowSnackBarCustomersWithOrdersCount\nException:\n %s", e.getLocalizedMessage());
        }
    }

    private void dropListMenuItemClicked(String _urn) {
        Timber.d("\ndropListMenuItemClicked");

        // A null LiveData value is treated as not selected.
        Boolean _isSelected = viewModel.isDropListButtonSelected().getValue();

        // A drop list already in progress is reset first, clearing both slots 1 and 2. The new URN
        // therefore always starts in slot 1 with slot 2 empty.
        if (_isSelected != null && _isSelected) {
            viewModel.setDropListButtonSelectedStateVD(false);
            viewModel.setDropListUrnAndCustomerNameVD("",1);
            viewModel.setDropListUrnAndCustomerNameVD("",2);
        }

        viewModel.setDropListButtonSelectedStateVD(true);
        viewModel.setDropListUrnAndCustomerNameVD(_urn,1);
    }


    /**
     * Finds the row of the customer from the last type-27 transaction. Returns -1 when there is
     * none, the URN is null or empty, no customer row matches, or anything throws.
     */
    private int getLastPaidCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("getLastPaidCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                // 27: payment transaction type
                HHTransaction _hhTransaction = viewModel.getLastHHTransactionByTranTypeVD(27);
                // A null transaction, a null URN and an empty URN all collapse to null.
                String _transactionUrn = _hhTransaction != null
                        ? _hhTransaction.getURN() != null && !_hhTransaction.getURN().isEmpty()
                        ? _hhTransaction.getURN()
                        : null
                        : null;

                if (_transactionUrn != null && !_transactionUrn.isEmpty()) {
                    // Scans from the top and returns the first customer row whose URN matches,
                    // ignoring case. Rows of other types are never compared.
                    for (int i = 0; i < arrayList.size(); i++) {

                        if (isItScreenArrayTypeOfAnyCustomer(i,arrayList)) {
                            if (arrayList.get(i).getURN().equalsIgnoreCase(_transactionUrn)) {
                                return i;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("getLastPaidCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return -1;
    }

    /**
     * Same search as getLastPaidCustomerIndex, but keyed on the last type-25 transaction.
     */
    private int getLastOrderChangedCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("getLastOrderChangedCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                // 25: order change transaction type
                HHTransaction hhTransaction = viewModel.getLastHHTransactionByTranTypeVD(25);
                String _transactionUrn = hhTransaction != null
                        ? hhTransaction.getURN() != null && !hhTransaction.getURN().isEmpty()
                        ? hhTransaction.getURN()
                        : null
                        : null;

                if (_transactionUrn != null && !_transactionUrn.isEmpty()) {
                    for (int i = 0; i < arrayList.size(); i++) {

                        if (isItScreenArrayTypeOfAnyCustomer(i,arrayList)) {
                            if (arrayList.get(i).getURN().equalsIgnoreCase(_transactionUrn)) {
                                return i;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("getLastOrderChangedCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return -1;
    }

    /**
     * Any non-empty list gives 0, whatever type the first row is.
     */
    private int getFirstCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("getFirstCustomerIndex");

        if (arrayList == null || arrayList.isEmpty()) {
            return -1;
        } else {
            return 0;
        }

    }

    /**
     * Returns the last customer row in the list, or -1 if there is none. If a row throws mid-scan,
     * the last index found before it is returned.
     */
    private int getLastCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("getLastCustomerIndex");
        int index = -1;

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                // The loop never stops early, so the final match wins. For example, customer rows
                // at 2, 5 and 9 give 9.
                for (int i = 0; i < arrayList.size(); i++) {

                        if (isItScreenArrayTypeOfAnyCustomer(i,arrayList)) {
                            index = i;
                    }
                }

            } catch (Exception e) {
                Timber.e("getLastCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return index;
    }

    /**
     * Returns the last customer row marked as delivered, or -1 if none is marked.
     */
    private int getLastCustomerFlaggedIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("getLastCustomerFlaggedIndex");
        int index = -1;

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                // The system parameter chooses which marker counts: the checkbox when this is
                // true, the radio button otherwise. It is read once before the scan.
                boolean _hhDeliveryIndicatorIndividual = SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_hh_delivery_indicator_individual_flag), "Yes", "No");

                for (int i = 0; i < arrayList.size(); i++) {

                    if (isItScreenArrayTypeOfAnyCustomer(i,arrayList)) {
                        if (_hhDeliveryIndicatorIndividual) {
                            if (arrayList.get(i).isItemIsDeliveredCheckBox()) {
                                index = i;
                            }

                        } else {
                            if (arrayList.get(i).isItemIsDeliveredRadioButton()) {
                                index = i;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Timber.e("getLastCustomerFlaggedIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return index;
    }




}
