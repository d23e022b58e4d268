package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;

import android.accounts.AccountManager;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.databinding.ActivityViewDeliveriesBinding;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;

import timber.log.Timber;

/**
 * Rounds book screen for one day, driven by curDate and weekEndDate from CalendarActivity. Child
 * screens return here through onActivityResult with request codes 1, 2, 4, 5, 6 and 7, and most
 * successful results end by reopening this screen at a line position.
 */
public class ViewDeliveries extends CalendarActivity
        implements ComponentCallbacks2,
        OnAlertDialogFragmentListener,
        RvOnItemClickListener {

    ActivityViewDeliveriesBinding binding;

    /**
     * Position of the last clicked line, -1 until a line is clicked. After a product is added, the
     * screen is reopened at this position.
     */
    int clickedViewPosition = -1;
    /**
     * Must be set before requests 4, 5 and 6 are started, because their results read its URN.
     */
    ScreenLine clickedViewObject = null;

    @Override
    public void previous(View view) {
        Timber.d(" previous ");
        // The parent moves curDate, so the label and buttons are refreshed only after this call.
        // Doing it first would show the old day.
        super.previous(view);
        binding.clRootViewDeliveriesMainLayout.dateInView.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));

        //Options to chose
        displayButtons();

        //Log transaction
        insertTransactionLOG("null", "null", "null", "LOG View Deliveries Rounds Book previous. User click on Prev Button");
    }

    @Override
    public void next(View view) {
        Timber.d(" next ");
        // Same order as previous: the parent moves curDate first, then the label and buttons are
        // redrawn from it.
        super.next(view);
        binding.clRootViewDeliveriesMainLayout.dateInView.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));

        //Options to chose
        displayButtons();

        //Log transaction
        insertTransactionLOG("null", "null", "null", "LOG View Deliveries Rounds Book previous. User click on Next Button");
    }

    /**
     * Returns the delivery details of the customer with this URN. The query is limited to one row,
     * so the loop sees at most one customer. Returns null when no customer matches.
     */
    private String getCustomerDeliveryDetails(String urn) {

        List<Customer> list;
        String[] selectionArgs = {urn};
        String which = "urn=?";

        list = Customer.find(Customer.class, which, selectionArgs, null,
                null, "1");

        String deliveryDetails = null;
        ListIterator<Customer> listiterator = list.listIterator();

        Customer tmpBill;

        while(listiterator.hasNext())
        {
            tmpBill = listiterator.next();
            deliveryDetails = tmpBill.getDeliveryDetails();
        }

        return deliveryDetails;
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        Timber.d("onActivityResult ");
        super.onActivityResult(request, result, data);

        Timber.d(" onActivityResult-> request: "+request
                +" result: "+result);

        // Request codes with no case here are handled only by super.onActivityResult above.
        switch (request) {
            case 1: // add product
                Timber.d(" onActivityResult -> add product ");

                if (result == RESULT_OK) {

                    Timber.d("onActivityResult-> add product, result is ok: %s", result);

                    //Data
                    //[Extras:
                    // PRDID - (Product id)
                    // URN - (customer urn)
                    // DNAME - (product name)]

                    Bundle bundle = null;

                    //Load data
                    bundle = data.getExtras();

                    // Nothing is written unless the result carries extras and a day is in view.
                    if (bundle != null && curDate != null) {

                        Timber.d(" onActivityResult -> request code (add product), result code (ok), bundle is not null ");

                        Customer thisCustomer;

                        Integer bundleProductId;
                        String bundleUrn;
                        String bundleProductName;
                        String weekEndDateFormatted = null;

                        Double thisWeeksBill;

                        //Read bundle data and format the week end date
                        bundleProductId = bundle.getInt("PRDID");
                        // PRDID was read with getInt, which gives 0 when the key is absent, so the
                        // > 0 check below also rejects a missing product id.
                        bundleUrn = bundle.getString("URN");
                        bundleProductName = bundle.getString("DNAME");

                        // Weekly orders are keyed by the week end date as yyyy-MM-dd, not by
                        // curDate. Any day viewed in the same week therefore finds the same order
                        // rows.
                        weekEndDateFormatted = DateHelper.sdf__yyyy_MM_dd.format(weekEndDate);

                        //Validate inputs
                        if (bundleProductId > 0
                                && bundleUrn != null
                                && bundleProductName != null
                                && weekEndDateFormatted != null
                        ) {

                            Timber.d(" onActivityResult -> request code (add product), result code (ok), bundle is not null, " +
                                    "\nbundle product id: " + bundleProductId +
                                    " \nbundle urn: " + bundleUrn +
                                    " \nbundle date name: " + bundleProductName +
                                    " \nweek end date formatted: " + weekEndDateFormatted);


                            // A product already on this customer's order for the week is not added
                            // twice. Its existing line is incremented and no new row is created.
                            if (WeeklyOrder.isWeeklyOrderProductExistForCustomer(bundleUrn,
                                    weekEndDateFormatted, bundleProductId)) {

                                Timber.d(" onActivityResult -> request code (add product), result code (ok), product already exist ");

                                toastYellow("The Product already exist");

                                //If product already exist in weekly order
                                //increment the existing order

                                ScreenLine.incrementExistingWOWithCustomerBill(bundleProductId,
                                        bundleProductName,
                                        weekEndDateFormatted,
                                        bundleUrn);

                                //reload screen
                                openNewRoundsBookScreenAgainByIntent(clickedViewPosition);

                            } else {
                                Timber.d(" onActivityResult -> request code (add product), result code (ok), product is not in weekly order yet ");

                                // A new line's price comes from the customer's price scheme and
                                // customer type as of the week end date, so the customer record
                                // must exist and carry a URN.
                                thisCustomer = Customer.getCustomerFromUrn(bundleUrn);

                                if (thisCustomer != null
                                        && thisCustomer.getURN() != null) {

                                    String curDateFormatted = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, weekEndDate);

                                    String customerUrn = thisCustomer.getURN();
                                    Integer customerPriceSchemeId = thisCustomer.getPriceSchemeId();
                                    Integer customerType = thisCustomer.getCustomerTypeId();

                                    Double priceFromDB;
                                    priceFromDB = Price.getCustomerProductPrice(customerUrn,
                                            customerPriceSchemeId,
                                            bundleProductId,
                                            curDateFormatted,
                                            customerType);

                                    //Check if price is null - if yes set it 0.
                                    if (NumberHelper.isObjectNull(priceFromDB)) {
                                        Timber.d(" onActivityResult -> request code (add product), result code (ok), product price is null - set to 0.0, ");
                                        priceFromDB = 0.0;
                                    }

                                    Timber.d(" onActivityResult -> request code (add product), result code (ok), product is not in weekly order yet, " +
                                            "\ncustomer: " + thisCustomer +
                                            " \nproduct price: " + priceFromDB);

                                    //Create new - save, add data to, save
                                    WeeklyOrder newWeeklyOrder = new WeeklyOrder(
                                            thisCustomer.getURN(), weekEndDateFormatted, bundleProductId);
                                    newWeeklyOrder.setPrice(priceFromDB);

                                    // A new line always starts at quantity 1.0. The value returned
                                    // here is logged below as the new value of the transaction,
                                    // with 0.0 as the old value. The transaction is dated curDate,
                                    // while the order row is keyed by week end date.
                                    Double exchangeValue = newWeeklyOrder.setQuantity(bundleProductName, 1.0);

                                    //Save new order
                                    newWeeklyOrder.save();

                                    //Add to second db
                                    new WeeklyOrderBridge();

                                    // The same line is mirrored into the second database with the
                                    // same URN, week end, product, price, name and quantity 1.0.
                                    // Both stores must receive identical values or they drift
                                    // apart.
                                    WeeklyOrderBridgeKt.insertNewWeeklyOrderTableDataWidthUrnWeekEndingProductIdPriceShortDateNameQuantity(
                                            thisCustomer.getURN(),
                                            weekEndDateFormatted,
                                            bundleProductId,
                                            priceFromDB,
                                            bundleProductName,
                                            1.0,
                                            1
                                    );

                                    //save transaction
                                    newWeeklyOrder.insertTransaction(String.valueOf(0.0),
                                            String.valueOf(exchangeValue),
                                            DateHelper.sdf__yyyy_MM_dd.format(curDate));


                                    Timber.d(" onActivityResult -> request code (add product), result code (ok), " +
                                            "\nproduct is in new weekly Order: " + newWeeklyOrder +
                                            " \nwith inserted transaction ");

                                    //Update customer this weeks bill

                                    //Check is set... Log if it is null
                                    thisWeeksBill = thisCustomer.getThisWeeksBill();

                                    //Check if bill is null - if yes set it 0.
                                    if (NumberHelper.isObjectNull(thisWeeksBill)) {

                                        Timber.d(" onActivityResult -> request code (add product), result code (ok), "
                                                + "thisCustomer.getThisWeeksBill() is null - set to 0.0, ");

                                        thisWeeksBill = 0.0;
                                    }

                                    // A null bill was taken as 0.0 above, so a customer with no
                                    // bill yet starts from zero. The bill and the line price go to
                                    // the BigDecimal helper as strings instead of being added as
                                    // doubles.
                                    String strThisWeeksBill = Double.toString(thisWeeksBill);
                                    String strPriceToAdd = Double.toString(newWeeklyOrder.getPrice());

                                    BigDecimal priceToAdd =  NumberHelper.manageTwoBigDecimalNumbers(3, 5, "1.0", "0.0");
                                    priceToAdd = NumberHelper.manageTwoBigDecimalNumbers(1, 5, priceToAdd.toPlainString(),strPriceToAdd);
                                    // This one result is written both to the customer record and
                                    // to the second database, so the two stores hold the same
                                    // bill.
                                    BigDecimal newThisWeeksBill = NumberHelper.manageTwoBigDecimalNumbers(2, 5, strThisWeeksBill, priceToAdd.toPlainString());

                                    Timber.d("onActivityResult-> test, setThisWeeksBill ");

                                    Timber.d(" onActivityResult -> request code (add product), result code (ok),  " +
                                            "\ncustomer setThisWeeksBill, Test ");

                                    // The customer is saved here before the second database is
                                    // updated and before the screen is reopened.
                                    thisCustomer.setThisWeeksBill(newThisWeeksBill.doubleValue());

                                    //Save data
                                    thisCustomer.save();

                                    Timber.d(" onActivityResult -> request code (add product), result code (ok),  " +
                                            "\ncustomer setThisWeeksBill: " + thisCustomer);

                                    //Save to second data base
                                    new CustomerBridge();

                                    CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(
                                            thisCustomer.getURN(),
                                            newThisWeeksBill.doubleValue(),
                                            1
                                    );

                                    Timber.d(" onActivityResult -> request code (add product), result code (ok),  " +
                                            "\nafter save data the intent start");

                                    //reload screen
                                    openNewRoundsBookScreenAgainByIntent(clickedViewPosition);

                                }
                            }
                        }


                    } else {
                        //bundle is null
                        Timber.e(" onActivityResult -> request code (add product), result code (ok), bundle is null ");
                    }

                } else {

                    Timber.e(" onActivityResult -> add product, result is not ok: %s", result);
                }

                break;

            case 2: // notification or holiday
                Timber.d("onActivityResult-> add ntfn or holiday");

                if (result == RESULT_OK) {

                    Timber.d("onActivityResult-> add ntfn or holiday, result is ok: %s", result);

                    //From intent
                    String stopDate = null;
                    String restartDate = null;
                    boolean deleteHoliday = false;
                    boolean isItInEditMode = false;

                    String urnFromIntent = null;
                    int typeFromIntent = -1;

                    // Defaults to 0, so the screen is reopened at the first line when the result
                    // carries no position.
                    int selectedLinePositionFromBundle = 0;

                    Bundle bundle1 = data.getExtras();

                    // An empty extras bundle is treated the same as a missing one.
                    if (bundle1 != null && !bundle1.isEmpty()) {
                        Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), bundle is not null ");

                        if (curDate != null
                                && weekEndDate != null
                        ) {

                            // A failure while reading the extras is only logged. Processing
                            // continues with whatever was read, and the URN check below decides
                            // whether any order is changed.
                            try {

                                selectedLinePositionFromBundle = bundle1.getInt("SELECTED_LINE_POSITION_1", 0);

                                stopDate = data.getStringExtra("STOP");
                                restartDate = data.getStringExtra("STRT");

                                deleteHoliday = data.getBooleanExtra("DEL", false);

                                boolean editMode = data.getBooleanExtra("EDIT", false);

                                //Check bundle
                                urnFromIntent = bundle1.getString("URN");
                                typeFromIntent = bundle1.getInt("TYPE");

                                //Edit mode is off when the holiday is selected for delete
                                isItInEditMode = editMode;
                                // Deleting a holiday always turns edit mode off, even when EDIT
                                // was sent.
                                if (isItInEditMode && deleteHoliday) {
                                    isItInEditMode = false;
                                }

                                String typeAsString = "N/A";

                                // TYPE carries a string resource id and is matched against
                                // R.string values. Any other id leaves "N/A". The text is used
                                // only for logging.
                                switch (typeFromIntent) {
                                    case R.string.this_week:
                                        typeAsString = "This Week";
                                        break;

                                    case R.string.standing_order:
                                        typeAsString = "Standing Order";
                                        break;

                                    case R.string.esop_order:
                                        typeAsString = "ESOP Order";
                                        break;

                                    case R.string.forward_order:
                                        typeAsString = "Forward Order";
                                        break;
                                }

                                Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), getting Intent/Bundle data, " +
                                        "\nselectedLinePositionFromBundle: " + selectedLinePositionFromBundle +
                                        "\nstop: " + stopDate +
                                        "\nrestart: " + restartDate +
                                        "\ndelete: " + deleteHoliday +
                                        "\neditMode: " + editMode +
                                        "\nisItInEditMode: " + isItInEditMode +
                                        "\nurn from intent: " + urnFromIntent +
                                        "\ntype from intent: " + typeFromIntent +
                                        "\ntype as string: " + typeAsString);

                            } catch (Exception e) {

                                Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), getting Intent/Bundle data, Exception\n: " + e.getLocalizedMessage());

                            }


                            if (urnFromIntent != null
                                    && !urnFromIntent.isEmpty()) {

                                Date dateStopDate = null;
                                Date dateRestartDate = null;


                                try {

                                    // The dates are parsed only when both strings are present. A
                                    // parse failure is only logged and leaves both dates null.
                                    if (restartDate != null && !restartDate.isEmpty()
                                            && stopDate != null && !stopDate.isEmpty()) {

                                        if(stopDate != null)
                                            dateStopDate = DateHelper.sdf__yyyy_MM_dd.parse(stopDate);

                                        if(restartDate != null)
                                            dateRestartDate = DateHelper.sdf__yyyy_MM_dd.parse(restartDate);

                                        Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), assign the data to Date, "
                                                + "\ndateStopDate: " + dateStopDate
                                                + " \ndateRestartDate: " + dateRestartDate);

                                    }

                                } catch (Exception e) {

                                    Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), assign the data to Date, Exception\n: " + e.getLocalizedMessage());

                                }


                                //Get customer orders
                                String query = null;

                                List<WeeklyOrder> weeklyOrdersList = null;

                                try {

                                    // Orders are looked up only when there is a URN and a stop
                                    // date. Otherwise query stays null and no order is touched.
                                    if (urnFromIntent != null && !urnFromIntent.isEmpty()
                                            && stopDate != null && !stopDate.isEmpty()
                                    ) {
                                        query = WeeklyOrder.getCustomerWeeklyOrdersQueryWithLimit(urnFromIntent, stopDate, null);

                                        Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), get query, "
                                                + "\nurn from intent: " + urnFromIntent
                                                + "\nquery:\n " + query);

                                    }

                                } catch (Exception e) {

                                    Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), get query, Exception\n: " + e.getLocalizedMessage());

                                }

                                try {

                                    // A failed lookup leaves weeklyOrdersList null, and an empty
                                    // result leaves it empty. Either way the day walk is skipped.
                                    if (query != null && !query.isEmpty()) {

                                        //get the customer Orders
                                        weeklyOrdersList = new ArrayList<>(WeeklyOrder.getWeeklyOrderRecordsListByQuery(query));

                                        Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), get the Weekly Order Records List, "
                                                + "\nList:\n " + weeklyOrdersList.toString());

                                    }
                                } catch (Exception e) {

                                    Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), get the Weekly Order Records List, Exception\n: " + e.getLocalizedMessage());

                                }

                                if (weeklyOrdersList != null && !weeklyOrdersList.isEmpty()) {

                                    ListIterator<WeeklyOrder> listIterator = weeklyOrdersList.listIterator();

                                    //Prep local values
                                    WeeklyOrder order;

                                    Calendar calendar;

                                    while (listIterator.hasNext()) {
                                        order = listIterator.next();

                                        Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), iterate thought the Weekly Order Records List, "
                                                + "\nList: " + order.toString()
                                        );

                                        //Walk the days from the current date, skipping those before the stop date
                                        calendar = Calendar.getInstance(Locale.UK);
                                        // The values passed to addStopRestart are the Calendar
                                        // DAY_OF_WEEK constants, SUNDAY 1 to SATURDAY 7, whatever
                                        // the locale.
                                        calendar.setTime(curDate);

                                        if (calendar.getTime().after(weekEndDate)) {

                                            while (!calendar.getTime().after(weekEndDate)
                                                    && !calendar.getTime().after(dateRestartDate)) {

                                                Timber.d("onActivityResult-> calendar %s", calendar.getTime());

                                                if (calendar.getTime().before(dateStopDate)) {
                                                    calendar.add(Calendar.DAY_OF_WEEK, 1);
                                                    continue;
                                                }

                                                order.addStopRestart(calendar.get(Calendar.DAY_OF_WEEK), deleteHoliday);

                                                calendar.add(Calendar.DAY_OF_WEEK, 1);
                                            }

                                        } else {

                                            // The walk runs from curDate through weekEndDate
                                            // inclusive, one day at a time. Days before the stop
                                            // date are skipped.
                                            while (!calendar.getTime().after(weekEndDate)
                                                    ) {
                                                Timber.d("onActivityResult-> calendar %s", calendar.getTime());

                                                if (calendar.getTime().before(dateStopDate)) {
                                                    calendar.add(Calendar.DAY_OF_WEEK, 1);
                                                    continue;
                                                }

                                                // Example: with curDate on a Wednesday, the stop
                                                // date on the Thursday and weekEndDate on the
                                                // Saturday, this is called with 5, 6 and 7 for each
                                                // order.
                                                order.addStopRestart(calendar.get(Calendar.DAY_OF_WEEK), deleteHoliday);


                                                calendar.add(Calendar.DAY_OF_WEEK, 1);
                                            }

                                        }
                                    }

                                }

                                //reload screen
                                try {

                                    Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), start Activity, "
                                            +"\nintSelectedLinePositionFromBundle: " + selectedLinePositionFromBundle);

                                    // The holiday result reopens the screen at the line position
                                    // sent back by the child screen, not at clickedViewPosition.
                                    openNewRoundsBookScreenAgainByIntent(selectedLinePositionFromBundle);

                                } catch (Exception e) {

                                    Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), start Activity, Exception\n: " + e.getLocalizedMessage());

                                }
                            } else {
                                Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (ok), bundle is not null, " +
                                        "some inputs missing such as urn from intent  ");
                            }
                        } else {
                            Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), "
                                    + "result code (ok), bundle is not null, "
                                    + "some inputs missing such as curDate or weekEndDate  ");
                        }

                    } else {
                        Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (ok), bundle is null ");
                    }

                } else {

                    Timber.e("onActivityResult-> add ntfn or holiday, result is not ok: %s", result);
                }

                break;

            case 4: // map
                Timber.d(" onActivityResult -> map: ");

                if (result == RESULT_OK) {

                    AccountManager mAccountManager;

                    //Account manager of the device
                    mAccountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);

                    Timber.d(" onActivityResult -> Account manager map: %s", mAccountManager);

                    Timber.d(" onActivityResult -> selected account name: %s",mAccountManager.getAccounts().toString());

                    if (clickedViewObject.getURN() != null) {

                        Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account exist open geo location");

                        openGoogleMapIntent(clickedViewObject.getURN());
                    }

                } else {

                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account do not exist -> pick one");

                }

                break;

            case 5: // navigation
                Timber.d(" onActivityResult -> navigation: ");

                if (result == RESULT_OK) {

                    AccountManager mAccountManager;

                    //Account manager of the device
                    mAccountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);

                    Timber.d(" onActivityResult -> Account manager navigation: %s", mAccountManager);

                    Timber.d(" onActivityResult -> selected account name: %s",mAccountManager.getAccounts().toString());

                    if (clickedViewObject.getURN() != null
                            && !clickedViewObject.getURN().isEmpty()) {

                        Timber.d(" onRequestPermissionsResult -> request permission for geo location (2) accounts granted -> google account exist open geo location");

                        openGoogleDirectionsIntent(clickedViewObject.getURN());
                    }

                } else {

                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account do not exist -> pick one");

                }

                break;

            case 6: // geo location
                Timber.d(" onActivityResult -> geo location: ");

                if (result == RESULT_OK) {

                    AccountManager mAccountManager;

                    //Account manager of the device
                    mAccountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);

                    Timber.d(" onActivityResult -> Account manager geo location: %s", mAccountManager);

                    Timber.d(" onActivityResult -> selected account name: %s",mAccountManager.getAccounts().toString());

                    if (clickedViewObject.getURN() != null
                            && !clickedViewObject.getURN().isEmpty()) {

                        Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> google account exist open geo location");

                        openDeliveryGeoLocationIntent(clickedViewObject.getURN());
                    }

                } else {

                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account do not exist -> pick one");

                }

                break;

            case 7: // semi retail items
                Timber.d("onActivityResult-> semi retails items ");

                if (result == RESULT_OK) {

                    Timber.d(" onActivityResult -> semi retails items - result is Ok");

                    if (data != null) {

                        Timber.d(" onActivityResult -> semi retails items -> data %s",data.toString());

                        int intSelectedLinePositionFromBundle = -1;

                        // The position defaults to -1 here, unlike the holiday result. A result
                        // without SELECTED_LINE_POSITION_1 therefore leaves the screen as it is.
                        // FROM_SCREEN_1 and URN are only logged.
                        intSelectedLinePositionFromBundle = data.getIntExtra("SELECTED_LINE_POSITION_1", -1);

                        Timber.d(" onActivityResult -> semi retails items, selected line no: %s",intSelectedLinePositionFromBundle);

                        String fromScreen = data.getStringExtra("FROM_SCREEN_1");

                        Timber.d(" onActivityResult -> semi retails items, from screen: %s",fromScreen);
                        Timber.d(" onActivityResult -> semi retails items, urn semi: %s",data.getStringExtra("URN"));

                        // Reload only for a valid line position
                        if (intSelectedLinePositionFromBundle > -1) {

                            //Reload-> call again the screen
                            openNewRoundsBookScreenAgainByIntent(intSelectedLinePositionFromBundle);
                        }
                    }

                } else {

                    Timber.d(" onActivityResult -> semi retails items, result is not ok");
                }

                break;

        }
    }
}
