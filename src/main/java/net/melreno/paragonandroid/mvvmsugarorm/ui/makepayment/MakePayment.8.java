package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;
import android.content.Context;
import android.content.Intent;
import com.orm.SugarRecord;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.DairyWeek;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;

import timber.log.Timber;

public class MakePayment extends BluetoothPrintActivity implements BluetoothPrintFragment.OnFragmentInteractionListener, AsyncTaskReturnInterface, OnAlertDialogFragmentListener {

    /**
     * These statics are shared by all instances and are filled by the static setters, some through
     * the async task, so a new screen can see the values left by an earlier one.
     */
    private static String str_weekEndingDateFormatted;
    private static List<Product> sortedListOfProducts;
    private static List<WeeklyOrder> listOfWeeklyOrders;
    private static double quantityOfItemPerWeek;

    /**
     * The id names the static setter to run. onTaskCompleted receives it back with "Done"
     * appended.
     */
    private void runAsyncTaskSetWeekEndingFormatted() {
        String _methodID = "setWeekEndingFormatted";
        runMakePaymentAsyncTask(_methodID);
    }

    private void runAsyncTaskSetSortedListOfProducts() {
        String _methodID = "setSortedListOfProducts";
        runMakePaymentAsyncTask(_methodID);
    }

    private void runMakePaymentAsyncTask(String _methodId) {
        new MakePaymentAsyncTask(MakePayment.this).execute(_methodId);
    }

    /**
     * This reads the "WEEK ENDING" parameter as dd/MM/yyyy and stores it again as yyyy-MM-dd. A
     * value that cannot be parsed becomes today. If the parameter is missing, the field keeps
     * whatever it held before, which may be null.
     */
    private static void setWeekEndingFormatted() {
        Timber.d(" setWeekEndingFormatted ");

        if (SystemParameterHelper.systemParameterNameExist("WEEK ENDING")) {
            Date date = strToDate(SystemParameterHelper.getSystemParameterValue("WEEK ENDING"));
            // convert to string
            SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            str_weekEndingDateFormatted = newDateFormat.format(date);
            Timber.d(" setWeekEndingFormatted: " + str_weekEndingDateFormatted);
        }
    }

    private static void setWeeklyOrderList(String _urn, int _itemId, String _date) {
        Timber.d(" setWeeklyOrderList");

        // Week_Ending is compared as text, so _date must be written exactly as the stored value
        // is.
        String whereClause = "Urn=? AND Product_Id=? AND Week_Ending=?";
        String[] whereArgs = {
                _urn,
                String.valueOf(_itemId),
                _date
        };

        // Each call replaces the shared list instead of adding to it.
        listOfWeeklyOrders = WeeklyOrder.find(WeeklyOrder.class, whereClause, whereArgs);

    }

    private static void setSortedListOfProducts(Context context) {
        Timber.d(" setSortedListOfProducts ");

        List<Product> list =  Product.getProductByOrderSequence(
                context.getResources().getString(R.string.db_Ident),
                context.getResources().getString(R.string.db_product_group_sequence_small),
                context.getResources().getString(R.string.db_sequence_small),
                context);

        Timber.d(" setSortedListOfProduct print request for payment - list sorted products: \n" + list);

        sortedListOfProducts = list;
    }

    /**
     * Days whose getter gives null, or the text "null", count as 0. Each order overwrites
     * quantityOfItemPerWeek instead of adding to it, so with several orders it ends as the last
     * order's total, and with an empty list it keeps its previous value. Example: Mon 2, Wed 1,
     * other days null gives 3.
     */
    private static void setQuantityOfItemPerWeek(List<WeeklyOrder> w) {
        Timber.d(" setQuantityOfItemPerWeek ");

        if (!w.isEmpty()) {



            for (WeeklyOrder wo : w) {

                boolean isNullMon;
                String strMon = String.valueOf(wo.getMon());
                isNullMon = strMon.equalsIgnoreCase("null");

                boolean isNullTue;
                String strTue = String.valueOf(wo.getTue());
                isNullTue = strTue.equalsIgnoreCase("null");

                boolean isNullWed;
                String strWed = String.valueOf(wo.getWed());
                isNullWed = strWed.equalsIgnoreCase("null");

                boolean isNullThu;
                String strThu = String.valueOf(wo.getThu());
                isNullThu = strThu.equalsIgnoreCase("null");

                boolean isNullFri;
                String strFri = String.valueOf(wo.getFri());
                isNullFri = strFri.equalsIgnoreCase("null");

                boolean isNullSat;
                String strSat = String.valueOf(wo.getSat());
                isNullSat = strSat.equalsIgnoreCase("null");

                boolean isNullSun;
                String strSun = String.valueOf(wo.getSun());
                isNullSun = strSun.equalsIgnoreCase("null");

                double wo_qty_mon = 0;
                if (!isNullMon) {
                    wo_qty_mon = wo.getQuantity("Mon");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "mon : " + wo_qty_mon);
                }

                double wo_qty_tue = 0;
                if (!isNullTue) {
                    wo_qty_tue = wo.getQuantity("Tue");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "tue : " + wo_qty_tue);
                }

                double wo_qty_wed = 0;
                if (!isNullWed) {
                    wo_qty_wed = wo.getQuantity("Wed");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "wed : " + wo_qty_wed);
                }

                double wo_qty_thu = 0;
                if (!isNullThu) {
                    wo_qty_thu = wo.getQuantity("Thu");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "thu : " + wo_qty_thu);
                }

                double wo_qty_fri = 0;
                if (!isNullFri) {
                    wo_qty_fri = wo.getQuantity("Fri");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "fri : " + wo_qty_fri);
                }

                double wo_qty_sat = 0;
                if (!isNullSat) {
                    wo_qty_sat = wo.getQuantity("Sat");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "sat : " + wo_qty_sat);
                }

                double wo_qty_sun = 0;
                if (!isNullSun) {
                    wo_qty_sun = wo.getQuantity("Sun");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "sun : " + wo_qty_sun);
                }

                double _sum = 0.00;

                _sum = _sum + wo_qty_mon + wo_qty_tue + wo_qty_wed + wo_qty_thu + wo_qty_fri + wo_qty_sat + wo_qty_sun;

                // assign to our global variable
                quantityOfItemPerWeek = _sum;

                Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                        "\n" +
                        "sum quantity per item per week: " + quantityOfItemPerWeek);

            }
        }
    }

    /**
     * Only row 0, which holds the urn and payment type, and row 1, which holds the amount, are
     * read. Any further rows are ignored. An exception stops the scan and leaves the defaults for
     * whatever was not read yet, which then fails the check below.
     */
    private void manageInsertedPayment(ArrayList<ScreenLine> screenLineArrayList) {
        Timber.d("\nmanageInsertedPayment");

        // A null or empty list does nothing, with no toast and no reopen.
        if (screenLineArrayList != null && !screenLineArrayList.isEmpty()) {

            String str_urn = null;
            Integer int_type = -1;
            Double dbl_userInput = -0.0;


            for (int i = 0; i < screenLineArrayList.size(); i++) {

                try {

                    if (i == 0) {
                        // get input from array list
                        str_urn = screenLineArrayList.get(i).getUrn();
                        int_type = screenLineArrayList.get(i).getType();
                    } else if (i == 1) {
                        // get input from array list
                        dbl_userInput = screenLineArrayList.get(i).getA_dbl_value();
                    }

                } catch (Exception e) {
                    Timber.e("\nmanageInsertedPayment\nException\n" + e.getLocalizedMessage());
                    break;
                }


            }

            // if all good so far proceed
            if (str_urn != null && !str_urn.isEmpty() && int_type != -1 && dbl_userInput != -0.0) {
                Timber.d("\nmanageInsertedPayment" +
                        "\ninputs:" +
                        "\nurn: " + str_urn +
                        "\ntype of payment: "+ int_type +
                        "\nformatted user input: "+ dbl_userInput
                );

                // The type only picks a log message here. Types other than 0 and 1 still carry on
                // to the saves.
                switch (int_type) {
                    case 0:
                        Timber.d("\nmanageInsertedPayment" +
                                "\nPayment type 0" +
                                "\nCash"

                        );
                        break;

                    case 1:
                        Timber.d("\nmanageInsertedPayment" +
                                "\nPayment type 1" +
                                "\nCheque" +
                                "\nurn: " + str_urn +
                                "\ntype of payment: "+ int_type +
                                "\nformatted user input: "+ dbl_userInput
                        );
                        break;

                    default:
                        Timber.d("\nmanageInsertedPayment" +
                                "\nPayment type unknown" +
                                "\ndefault"

                        );
                        break;

                }

                /*

                1 update payment amount and last payment for Customer
                2 insert new row in Payment table
                3 insert new row in Transaction table
                4 reset screen and show success toast

                 */

                // get todays date
                Date _curDate = new Date();
                // One date string is shared by the customer update and the new payment row, so
                // both record the same day.
                String _curDateFormatted = DateHelper.sdf__yyyy_MM_dd.format(_curDate);

                // The three steps run in this order and stop at the first false through
                // short-circuit &&. Each one saves on its own, so a later false leaves the earlier
                // saves in place and skips the toast and the reopen.
                if (
                        updatePaymentToCustomerTable(int_type, str_urn, dbl_userInput, _curDateFormatted)
                                && insertNewPaymentToPaymentTable(int_type, str_urn, dbl_userInput, _curDateFormatted)
                                && insertNewTransactionForPayment(int_type, str_urn, dbl_userInput)
                ) {
                    // display toast for success
                    toastBlue(getString(R.string.message_change_successful));

                    reopenMakePaymentScreenByCurrentIntent(true, "Change successful", 3);
                }


            }

        }
    }

    private boolean insertNewPaymentToPaymentTable(Integer int_type, String str_urn, Double dbl_userInput, String _curDateFormatted) {
        Timber.d("\ninsertNewPaymentToPaymentTable");

        if (int_type != -1 && str_urn != null && !str_urn.isEmpty() && dbl_userInput != -0.0 && _curDateFormatted != null && !_curDateFormatted.isEmpty()) {

            // Only the first character of the type is stored, so a type of 12 is saved as 1.
            Payment newPaymentRecord = new Payment(
                    _curDateFormatted,
                    str_urn,
                    0,
                    dbl_userInput,
                    Integer.valueOf(String.valueOf(int_type).substring(0, 1)));
            newPaymentRecord.save();
            Timber.d("\ninsertNewPaymentToPaymentTable\ninserted\n" + newPaymentRecord.toString());

            return true;
        }


        return false;
    }

    /**
     * A lookup exception is logged and the method gives false, so the payment chain stops.
     */
    private boolean insertNewTransactionForPayment(Integer int_type, String str_urn, Double dbl_userInput) {
        Timber.d("\ninsertNewTransactionForPayment");

        // use customer insert method already present
        if (int_type != -1 && str_urn != null && !str_urn.isEmpty() && dbl_userInput != -0.0) {

            Customer _customer = null;

            try {
                _customer = Customer.getCustomerFromUrn(str_urn);
            } catch (Exception e) {
                Timber.e("\ninsertNewTransactionForPayment\nException\n" + e.getLocalizedMessage());
            }


            if (_customer != null) {
                // The first argument is passed as the fixed text "0", and the amount and type are
                // passed as their string forms.
                _customer.insertTransaction("0", String.valueOf(dbl_userInput), String.valueOf(int_type));
                return true;
            }
        }


        return false;
    }

    private boolean updatePaymentToCustomerTable(Integer int_type, String str_urn, Double dbl_userInput, String _curDateFormatted) {
        Timber.d("\nupdatePaymentToCustomerTable");

        if (int_type != -1 && str_urn != null && !str_urn.isEmpty() && dbl_userInput != -0.0 && _curDateFormatted != null && !_curDateFormatted.isEmpty()) {

            Customer _customer = null;

            try {
                _customer = Customer.getCustomerFromUrn(str_urn);

                // With no matching customer nothing is saved, and the later steps are skipped
                // through the caller's &&.
                if (_customer == null) {
                    return false;
                }

            } catch (Exception e) {
                Timber.e("\ninsertNewTransactionForPayment\nException\n" + e.getLocalizedMessage());
                return false;
            }

            // The amount is added to the running payment total. Last payment date and amount are
            // replaced, not added: an existing total of 10.50 plus 5.00 gives 15.50, with a last
            // amount of 5.00.
            _customer.setPaymentAmount(_customer.getPaymentAmount() + dbl_userInput);
            _customer.setLastPaymentDate(_curDateFormatted);
            _customer.setLastPaymentAmount(dbl_userInput);
            _customer.save();
            Timber.d("\nupdatePaymentToCustomerTable\nupdated\n" + _customer.toString());
            return true;
        }


        return false;
    }

    private void reopenMakePaymentScreenByCurrentIntent(boolean isToast, String toastMessage, Integer toastType) {
        Timber.d("\nreopenMakePaymentScreenByCurrentIntent");

        Intent intent = getIntent();

        // Colour codes are 1 red, 2 yellow and 3 blue. Any other code adds no extra. The extra
        // goes onto the intent that started this activity, so an extra of another colour already
        // on it stays.
        if (isToast && toastMessage != null && !toastMessage.isEmpty() && toastType != -1) {
            if (toastType == 1) {
                intent.putExtra("RED_TOAST_MESSAGE", toastMessage);
            } else if (toastType == 2) {
                intent.putExtra("YELLOW_TOAST_MESSAGE", toastMessage);
            } else if (toastType == 3) {
                intent.putExtra("BLUE_TOAST_MESSAGE", toastMessage);
            }
        }


        // The activity finishes first and then restarts with the same intent, so the screen is
        // rebuilt from scratch with the toast extra.
        finish();
        startActivity(intent);
    }

    /**
     * The product id is passed as the product group id for the price lookup.
     */
    private static double getPricePerItem(Customer customer, int itemId, String d) {
        double pricePerItem = 0.00;


        String _urn = customer.getURN();
        int _priceSchemeId = customer.getPriceSchemeId();
        int _productGroupId = itemId;
        String _price_date = d;
        int _customerTypeId = customer.getCustomerTypeId();

        pricePerItem =
                Price.getCustomerProductPrice(_urn,
                        _priceSchemeId,
                        _productGroupId,
                        _price_date,
                        _customerTypeId);


        return pricePerItem;
    }

    private boolean isCustomerPaymentMethod(int _pName, String _urn) {

        Timber.d(" isCustomerPaymentMethod ");

        boolean hasPaymentMethod = false;

        // The ORDER BY and LIMIT are part of the where text, so at most one row comes back. Only
        // whether it is empty matters.
        String WHERE_CLAUSE = "urn=?  AND Expected_Payment_Method =? ORDER BY Delivery_Order_No ASC LIMIT 1";
        String[] WHERE_ARG = {_urn, String.valueOf(_pName)};
        List<Customer> myListCustomer;

        myListCustomer = SugarRecord.find(Customer.class, WHERE_CLAUSE, WHERE_ARG);
        Timber.d(" isCustomerPaymentMethod customer query list  %s", myListCustomer);

        if (!myListCustomer.isEmpty()) {
            Timber.d(" isCustomerPaymentMethod customer query list is not empty");
            hasPaymentMethod = true;
        }

        Timber.d(" isCustomerPaymentMethod customer query list boolean:   %s", hasPaymentMethod);

        return hasPaymentMethod;
    }

    /**
     * parse a dd/MM/yyyy date string, falling back to the current date when it cannot be parsed
     */
    private static Date strToDate(String str_date) {
        Date _date;

        SimpleDateFormat newDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field rolls over, for
            // example a day of 32 moves into the next month. A null string throws
            // NullPointerException, which the ParseException catch does not handle.
            _date = newDateFormat.parse(str_date);

            Timber.d("The string to Date delivery date:  %s", _date);
        } catch (ParseException e) {

            _date = new Date();
        }

        return _date;
    }

    /**
     * Both known completions are accepted but need no further step, and unknown results are
     * ignored.
     */
    @Override
    public void onTaskCompleted(String postExecute) {

        Timber.d("Task Complete Interface %s", postExecute);

        switch (postExecute) {
            case "setWeekEndingFormattedDone":

                break;

            case "setSortedListOfProductsDone":
                break;

            default:
                break;
        }
    }

    /**
     * For each delivery day of the week that the customer is not stopped on, this walks that day's
     * weekly orders and only logs them. Nothing is saved.
     */
    public static void productLoopByCustomerDaysExample(Date _curDate, String _deliveryDays, Date _weekEndDate, String _urn) {

        Timber.d("productLoopByCustomerDaysExample");
        // LOOP OVER DAYS

        DairyWeek _ddWeek = null;
        Integer _weekType = -1;
        try {
            // If the week type or the DairyWeek cannot be built, _ddWeek stays null and the guard
            // below skips all the work.
            _weekType = SystemParameterHelper.getIntSystemParameterWeekType();
            _ddWeek = new DairyWeek(_weekType);
            Timber.d("productLoopByCustomerDaysExample-> get new Dairy Week");

        } catch (Exception e) {
            Timber.e("productLoopByCustomerDaysExample-> get new Dairy Week, Exception:\n %s", e.getLocalizedMessage());
        }

        if (_curDate != null && _ddWeek != null && _deliveryDays != null && !_deliveryDays.isEmpty() && _weekEndDate != null && _urn != null && !_urn.isEmpty()) {

            int dow = -1;
            // get the first calendar_format day of the week
            try {
                Calendar calendar = Calendar.getInstance(Locale.UK);
                calendar.setFirstDayOfWeek(_ddWeek.getFirstDayOfWeek()); // 1 for Sunday, 2 for Monday, 3 for Tuesday
                Timber.d("productLoopByCustomerDaysExample-> set setFirstDayOfWeek using _ddWeek.getFirstDayOfWeek() and NEW Calendar: %s", calendar.toString());
            } catch (Exception e) {
                Timber.e("productLoopByCustomerDaysExample-> set setFirstDayOfWeek using _ddWeek.getFirstDayOfWeek() and NEW Calendar, Exception:\n %s", e.getLocalizedMessage());
            }


            try {
                // If this throws, dow stays at -1.
                dow = _ddWeek.getFirstDayOfWeek();
                Timber.d("productLoopByCustomerDaysExample-> set dow: %s", dow);
            } catch (Exception e) {
                Timber.e("productLoopByCustomerDaysExample-> set dow, Exception\n: %s", e.getLocalizedMessage());
            }


            // set current day of the week
            try {
                _ddWeek.setCurrentDayOfWeek(dow);
                Timber.d("productLoopByCustomerDaysExample-> set ddWeek.setCurrentDayOfWeek(dow): %s", _ddWeek.toString());
            } catch (Exception e) {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> set ddWeek.setCurrentDayOfWeek(dow), Exception\n: %s", e.getLocalizedMessage());
            }


            // The week ending is formatted once, outside the loop, because it is the same for all
            // seven days.
            String str_a_weekEndingDateFormatted = DateHelper.sdf__yyyy_MM_dd.format(_weekEndDate);

           /*
            loop over the 7 days of the week, starting from the first day of the week
            and moving on to the next day on every pass
             */

            for (int i = 2; i <= 8; i++) {

                String str_dow_Date = DateHelper.sdf__EEE_dd_MM_yyyy.format(DateHelper.getDateFromDow(dow, _weekEndDate));
                String str_a_dowShortDateName = DateHelper.sdf__EEE.format(DateHelper.getDateFromDow(dow, _weekEndDate));
                String str_dowDateMasked = DateHelper.sdf__EEE_dd_MM_yyyy.format(DateHelper.getDateFromDow(dow, _weekEndDate));


                // The day has to be a delivery day for this week type, and its number has to
                // appear as a digit in the customer's delivery-days string. For example, "246"
                // allows dow 2, 4 and 6.
                if (_ddWeek.isDeliveryDay[dow] && _deliveryDays.contains(String.valueOf(dow))) {

                    // check if customer is on ntfn or holiday for this day
                    boolean isOnHolidayNtfnDate = false;
                    try {
                        // The same date is passed as both start and end, so only this single day
                        // is checked. An exception leaves the day treated as not on holiday.
                        isOnHolidayNtfnDate = StopRestart.isItOnNTFNHoliday(_urn, DateHelper.getDateFromDow(dow, _weekEndDate), DateHelper.getDateFromDow(dow, _weekEndDate));
                        Timber.d("productLoopByCustomerDaysExample-> check if the customer is on ntfn or holiday at the time of their delivery date");
                    } catch (Exception e) {
                        Timber.e("productLoopByCustomerDaysExample-> check if the customer is on ntfn or holiday at the time of their delivery date, Exception\n: %s", e.getLocalizedMessage());
                    }


                    if (isOnHolidayNtfnDate) {
                        // skip the rest of this day
                        Timber.d("productLoopByCustomerDaysExample-> for loop, customer is not available ");
                        // This advance is needed because continue skips the increment at the end
                        // of the delivery-day branch.
                        dow = _ddWeek.incrementDayOfWeek(); // make sure to increment before leaving
                        continue;
                    }

                    // For Customer Part
                    // if any customer has a delivery to make on this day (programmes)

                    String _query = null;

                    try {
                        // The day name is upper-cased for the query, while getQuantity below gets
                        // it as formatted.
                        _query = WeeklyOrder.getCustomerWeeklyOrdersDayQuery(_urn, str_a_weekEndingDateFormatted, str_a_dowShortDateName.toUpperCase(Locale.UK));
                        Timber.d("productLoopByCustomerDaysExample-> get the query with customer weekly orders");
                    } catch (Exception e) {
                        Timber.e("productLoopByCustomerDaysExample-> get the query with customer weekly orders, Exception\n: %s", e.getLocalizedMessage());
                    }

                    if (_query != null && !_query.isEmpty()) {

                        List<WeeklyOrder> myList = null;

                        try {
                            // The result is copied into a new ArrayList, so iterating does not
                            // depend on the list the query returned.
                            myList = new ArrayList<>(WeeklyOrder.getWeeklyOrderRecordsListByQuery(_query)); // by urn, week ending, days quantity so on
                            Timber.d("productLoopByCustomerDaysExample-> get the weekly order list by query");
                        } catch (Exception e) {
                            Timber.e("productLoopByCustomerDaysExample-> get the weekly order list by query, Exception\n: %s", e.getLocalizedMessage());
                        }

                        if (myList != null && !myList.isEmpty()) {

                            ListIterator it = myList.listIterator(); // returns a listiterator in list
                            int tmpCount = 1; // keep track of the position.. help with ..how do they say.. debugging

                            while (it.hasNext()) {
                                WeeklyOrder _wo = (WeeklyOrder) it.next();


                                int wo_product_id = _wo.getProductId();
                                double wo_product_qty = _wo.getQuantity(str_a_dowShortDateName);
                                String wo_product_urn = _wo.getURN();


                                // The dated header is logged only for the first order of the day.
                                if (tmpCount == 1) {
                                    Timber.d("productLoopByCustomerDaysExample-> for loop list iterator, first loop" +
                                            "\n" +
                                            "dow date formatted for print: " + str_dowDateMasked);

                                }


                                Timber.d("productLoopByCustomerDaysExample-> for loop list iterator" +
                                        "\n" + "_urn: " + _urn +
                                        "\n" + "_curDate: " + _curDate +
                                        "\n" + "_weekEndDate: " + _weekEndDate +
                                        "\n" + "_weekEndDate: " + _weekEndDate +
                                        "\n" + "strWeekEndingFormatted: " + str_a_weekEndingDateFormatted +
                                        "\n" + "ddWeek: " + _ddWeek.toString() +
                                        "\n" + "_deliveryDays: " + _deliveryDays +
                                        "\n" + "dow: " + dow +
                                        "\n" + "dow date: " + str_dow_Date +
                                        "\n" + "dow short date name: " + str_a_dowShortDateName +
                                        "\n" + "weekly order product id: " + wo_product_id +
                                        "\n" + "weekly order product quantity: " + wo_product_qty +
                                        "\n" + "weekly order urn: " + wo_product_urn +
                                        "\n" + "weekly order: \n" +
                                        _wo.toString()

                                );

                                tmpCount = tmpCount + 1;

                            }
                        } else {
                            Timber.d("productLoopByCustomerDaysExample-> for loop list iterator is empty");
                        }

                    }

                    dow = _ddWeek.incrementDayOfWeek();

                } else {

                    Timber.d("productLoopByCustomerDaysExample-> for loop, non-delivery day dow ");
                    dow = _ddWeek.incrementDayOfWeek();

                }

            }



        }

    }

}
