/*
 * Shows one customer's account summary, found by URN, and builds that customer's payment history
 * for one week. On first creation the URN, week-end date and the daily-processing and cash-current
 * flags come from the fragment arguments. After recreation, onActivityCreated restores them from
 * the saved state, reloads the Customer and fills the account and URN views.
 * storeCustomerPaymentsPaysDaily turns each day of the week ending weekEndDate into a ScreenLine.
 * Each line holds the value delivered that day (price times quantity over delivered order-session
 * lines), the amount paid, and a running balance that starts from the balance brought forward.
 * insertTransactionLOG writes a log transaction only when the TRANSACTIONLOG preference is YES.
 */
package net.melreno.paragonandroid.Screens;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;

import timber.log.Timber;

public class CustomerDetailFragment extends Fragment {

    private static final String TAG = "CustomerDetailFragment";

    protected Customer customer;

    protected String urn;

    /**
     * These boxed flags default to false and are only filled from the DLY_PRCSSNG and CASH_CRRNT
     * keys (arguments or saved state), then logged.
     */
    protected Boolean dailyProcessing = false;
    protected Boolean cashCurrent = false;

    /**
     * This is the anchor for getDate. Calendar.setTime throws on null, so it must be set before
     * storeCustomerPaymentsPaysDaily runs.
     */
    protected Date weekEndDate;

    /**
     * findCustomer copies this from the customer. storeCustomerPaymentsPaysDaily declares a local
     * of the same name that shadows it.
     */
    protected String deliveryDays;

    // One screen line per day: day, value, paid, balance
    protected ArrayList<ScreenLine> customerPaymentsArrays;

    /**
     * Start time used only to log how long onCreate took.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The fragment instance is kept across activity recreation, so its fields survive a
        // configuration change. The saved-state path in onActivityCreated covers the case where
        // the instance itself is rebuilt.
        setRetainInstance(true);

        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Arguments are read only on a fresh start, so the fragment must be created with an
        // arguments bundle; getArguments() returning null would throw here. A missing key leaves
        // that field at its default.
        if (savedInstanceState == null) {

            // The represented URN is read from the fragment arguments
            final Bundle args = getArguments();
            if (args.containsKey("URN")) {
                urn = getArguments().getString("URN");
            }

            if (args.containsKey("WKEND_DATE")) {
                weekEndDate = (Date) getArguments().getSerializable("WKEND_DATE");
            }

            if (args.containsKey("DLY_PRCSSNG")) {
                dailyProcessing = getArguments().getBoolean("DLY_PRCSSNG");
            }


            if (args.containsKey("CASH_CRRNT")) {
                cashCurrent = getArguments().getBoolean("CASH_CRRNT");
            }

            // If no URN argument was given, urn stays null and findCustomer leaves customer null.
            findCustomer();

        }
        Timber.d("onCreate URN " + urn + " daily processing " + dailyProcessing  + " cash current " + cashCurrent + " week end date " + weekEndDate);

        // The literal string "null" is passed as the PN, and urn is used both as the URN and as
        // the record.
        insertTransactionLOG(urn, "null", urn, "LOG Customer Detail Fragment onCreate");

        final long lngTotalTimeBuildingOnCreate = System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis;
        // Milliseconds times 0.001 gives seconds; for example, 1250 ms is logged as 1.25.
        String strTotalTimeBuildingOnCreateInSecs = "" + lngTotalTimeBuildingOnCreate * 0.001; // Convert time to secs...
        Timber.d("onCreate-> takes: " + strTotalTimeBuildingOnCreateInSecs + " seconds");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Timber.d("onActivityCreated()");
        if (savedInstanceState != null) {

            // These keys match those written in onSaveInstanceState.
            urn =  savedInstanceState.getString("URN");

            weekEndDate = (Date) savedInstanceState.getSerializable("WKEND_DATE");

            dailyProcessing = savedInstanceState.getBoolean("DLY_PRCSSNG", false);

            cashCurrent = savedInstanceState.getBoolean("CASH_CRRNT", false);
        }

        // Runs again so that a urn restored from saved state reloads the customer.
        findCustomer();

        // The title falls back from account name to organisation, then to "N/A" when both are null
        // or empty or no customer was found.
        String accountTitle =  "N/A";
        if(customer != null) {
            if (customer.getAccountName() != null && !customer.getAccountName().isEmpty()) {
                accountTitle = customer.getAccountName();
            } else if (customer.getOrganisation() != null && !customer.getOrganisation().isEmpty()) {
                accountTitle = customer.getOrganisation();
            }
        }
        TextView account = (TextView) getActivity().findViewById(R.id.account);
        account.setText(accountTitle);

        TextView urn_Text = (TextView) getActivity().findViewById(R.id.urn);
        // urn must be non-null here. Values under 10 characters are shown as they are. Longer ones
        // lose their leading zeros, and the lookahead keeps a final digit, so "0000012345" becomes
        // "12345" and "0000000000" becomes "0".
        if(urn.length() < 10){
            urn_Text.setText(getString(R.string.urn, urn));
        }else {
            String strUrnUnpadded = urn.replaceFirst("^0+(?!$)", "");
            urn_Text.setText(getString(R.string.urn, strUrnUnpadded));
        }

    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        Timber.d( " onSaveInstanceState " + " urn " + urn);

        // These keys must match the ones read back in onActivityCreated.
        savedInstanceState.putString("URN", urn);

        savedInstanceState.putSerializable("WKEND_DATE", weekEndDate);

        savedInstanceState.putBoolean("DLY_PRCSSNG", dailyProcessing);

        savedInstanceState.putBoolean("CASH_CRRNT", cashCurrent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Needs an attached activity for the preferences. Nothing is written unless TRANSACTIONLOG
     * equals YES, ignoring case. The same transaction id and PN go to the local save, the bridge
     * insert and triggeredTransactionNow.
     */
    public void insertTransactionLOG(String inURN, String inPN, String inRecord, String inRemarks) {
        Timber.d("insertTransactionLOG");
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (prefs.contains("TRANSACTIONLOG")) {
            final String doLog = prefs.getString("TRANSACTIONLOG", "");
            if (doLog.equalsIgnoreCase("YES")) {
                // The id is read before any insert and bumped only after both inserts, so the
                // local and bridged rows share it.
                Integer myTranId = HHTransaction.getMaxTranId();
                Integer myPN = 36;
                HHTransaction transaction = new HHTransaction(myTranId, myPN, inURN, inPN, inRecord, inRemarks);
                Timber.d(transaction.toString());
                transaction.save();

                new HHTransactionBridge();
                HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(myTranId, myPN, inURN, inPN,
                        null, null,null,
                        inRecord, null, inRemarks, null, 1);

                // Keyed by the locally saved record's id, so it must follow transaction.save().
                HHTransaction.triggeredTransactionNow(myPN, transaction.getId());
                // Max transaction ID to be incremented
                HHTransaction.setMaxTranId(myTranId + 1);
            }
        }
    }

    /**
     * Takes the first Customer whose urn matches. With a null or empty urn, or no match, customer
     * and deliveryDays keep their previous values, which are null at first.
     */
    public void findCustomer() {
        Timber.d("findCustomer ");
        if(urn != null && !urn.isEmpty())  {
            // Find the Customer
            String[] queryBindings = {urn};
            final List<Customer> customerList = Customer.find(Customer.class, "urn=?", queryBindings);
            if (customerList != null && !customerList.isEmpty()) {
                customer = customerList.get(0);

                deliveryDays = customer.getDeliveryDays();
            }
        }
    }

    public Customer getCustomer(){
        return customer;
    }

    /**
     * Returns the date within the seven days ending on weekEndDate whose Calendar day-of-week (1
     * Sunday to 7 Saturday) equals the argument. For example, with a Wednesday (4) week end, day 6
     * moves 6-4-7 = -5 days to the Friday before, and day 2 moves -2 days to Monday.
     */
    protected Date getDate(Integer numberDayOfWeek) {
        final Calendar c = Calendar.getInstance(Locale.UK);
        c.setTime(weekEndDate);
        final int weekDay = c.get(Calendar.DAY_OF_WEEK);
        if (numberDayOfWeek <= weekDay) {
            c.add(Calendar.DAY_OF_WEEK, numberDayOfWeek - weekDay);
        } else {
            c.add(Calendar.DAY_OF_WEEK, numberDayOfWeek - weekDay - 7);
        }
        return c.getTime();
    }

    protected String weekDateName(Date someDate) {
        return DateHelper.sdf__E.format(someDate);

    }

    /**
     * Matches order sessions for this URN whose Date column equals the given text and whose
     * Delivery_Id is set. Callers must pass the date in the same yyyy_MM_dd formatting that
     * storeCustomerPaymentsPaysDaily uses.
     */
    private static List<OrderSession> getOrderSessionDeliveredProduct(String deliveryDateString, String urn) {

        String[] myTotalOrderSessionArgs = {deliveryDateString, urn};


        String totalOrderSessionsQuery = " SELECT Ident, id, Urn, Delivery_Id, Date" +
                " FROM ORDER_SESSION" +
                " WHERE Delivery_Id IS NOT NULL AND Date = ?" +
                " AND Urn = ?  "
                ;
        List<OrderSession> ordersDelivered = OrderSession.findWithQuery(OrderSession.class, totalOrderSessionsQuery, myTotalOrderSessionArgs);
        Timber.d(" getOrderSessionDeliveredProduct - Order Session: " + ordersDelivered);

        return ordersDelivered;
    }

    /**
     * Lines are linked by Order_Id, which callers fill with the session's Ident rather than its
     * id.
     */
    private static List<OrderSessionLine> getOrderSessionLineDeliveredProduct(int order_id) {
        List<OrderSessionLine> myProductsEachDay;

        Timber.d(" getOrderSessionLineDeliveredProduct - Order Id: " + order_id);
        String where = "Order_Id = ?  ";
        String[] selectionArgs = { String.valueOf(order_id) };
        myProductsEachDay = OrderSessionLine.find(OrderSessionLine.class, where, selectionArgs);
        Timber.d(" getOrderSessionLineDeliveredProduct - Order Session Line: " + myProductsEachDay);

        return  myProductsEachDay;
    }

    /**
     * Needs customer and weekEndDate to be set, and getBalanceBF to be non-null, since it is
     * unboxed on the first day. Each call replaces customerPaymentsArrays.
     */
    public void storeCustomerPaymentsPaysDaily(){
        Timber.d (" storeCustomerPaymentsPaysDaily ");
        // Build one screen line per day of the week
        customerPaymentsArrays = new ArrayList<>();
        Timber.d(" createArtificialPayment - new array list ");

        String deliveryDays = customer.getDeliveryDays();
        Double arrears= customer.getBalanceBF();
        Double balance_amount = 0.00;

        // Digits '1' to '7' minus 48 (the code of '0') give Calendar days Sunday to Saturday. The
        // balance therefore accumulates in Sunday-to-Saturday order, which is date order only when
        // weekEndDate is a Saturday.
        for(int i=0; i<7; i++ ){

            final char c = "1234567".charAt(i);
            final int deliveryDayIntValue = c - 48;

            final String deliveryDateString = DateHelper.sdf__yyyy_MM_dd.format(getDate(deliveryDayIntValue));
            final String deliveryDateName = weekDateName(getDate(deliveryDayIntValue));
            final String deliveryDateFormated = DateHelper.sdf__dd_MM.format(getDate(deliveryDayIntValue));
            final String deliveryDay =  deliveryDateName + " " + deliveryDateFormated;

            Timber.d(" storeCustomerPaymentsPaysDaily - "+
                    "\ndelivery date: "+deliveryDateString+
                    " \ndelivery_dateName: "+deliveryDateName+
                    " \ndelivery date formated: "+deliveryDateFormated+
                    " \nday column: "+deliveryDay);

            Payment myPayments = new Payment();
            // Get payment of the day
            final double payment = Payment.getPaymentSumThatDay(urn, deliveryDateString, 0);
            Timber.d(" storeCustomerPaymentsPaysDaily - paid that day: "+payment);
            String formattedString = NumberHelper.formatNumberStringResult(true, 2, Double.toString(payment));
            // Convert the string back to double
            final double paid = Double.parseDouble(formattedString);
            Timber.d(" storeCustomerPaymentsPaysDaily - total paid that day: "+paid);


            // Get the products delivered  that day get the value
            double value=0d;
            // The session query runs once for the emptiness check and again for the loop; the line
            // query below does the same.
            if(!getOrderSessionDeliveredProduct(deliveryDateString, urn).isEmpty()) {
                // If the product delivered list is not empty
                for (ListIterator<OrderSession> it2 = getOrderSessionDeliveredProduct(deliveryDateString, urn).listIterator(); it2.hasNext(); ) {
                    OrderSession orderSessionDelivered = it2.next();
                    int deliveredOrderSessionId = orderSessionDelivered.getIdent();
                    Timber.d(" storeCustomerPaymentsPaysDaily - Order session delivered list" +
                            " \nident Id: "+deliveredOrderSessionId + " \nurn: "+ orderSessionDelivered.getURN() );
                    if (!getOrderSessionLineDeliveredProduct(deliveredOrderSessionId).isEmpty()) {
                        for (ListIterator<OrderSessionLine> it3 = getOrderSessionLineDeliveredProduct(deliveredOrderSessionId).listIterator(); it3.hasNext(); ) {
                            OrderSessionLine deliveredOrderSessionLine = it3.next();
                            int deliveredProductCode = deliveredOrderSessionLine.getProdNo();
                            double deliveredProductQuantity = deliveredOrderSessionLine.getQuantity();


                            Timber.d(" storeCustomerPaymentsPaysDaily - Order session line delivered list" +
                                    " \nprod no: "+deliveredProductCode + " \nproduct qty: "+ deliveredProductQuantity);

                            // The product price
                            double myCustomerProductPrice = Price.getCustomerProductPrice(customer.getURN(), customer.getPriceSchemeId(), deliveredProductCode, deliveryDateString, customer.getCustomerTypeId());

                            Timber.d(" storeCustomerPaymentsPaysDaily-> test" );
                            // Complete the value
                            value += myCustomerProductPrice * deliveredProductQuantity;
                            Timber.d(" storeCustomerPaymentsPaysDaily - Order session line delivered list is not empty for that" +
                                    " \nday: "+deliveryDateString + " \nvalue: "+ value);
                        }

                    }else {
                        // If the product delivered list is empty
                        double value_plus = (0 * 0);
                        value += value_plus;
                        Timber.d(" storeCustomerPaymentsPaysDaily - Order session line delivered list is empty for that" +
                                " \nday: "+deliveryDateString);
                    }
                }

            }else {
                Timber.d(" storeCustomerPaymentsPaysDaily - Order session delivered list is empty for that" +
                        " \nday: "+deliveryDateString);
            }

            // The first day starts from the brought-forward balance. For example, arrears 10,
            // value 5 and paid 8 give 7. A next day with value 3 and paid 0 then gives 10.
            if(i==0){
                // First day: start from the balance brought forward
                balance_amount = arrears+value-paid;
                Timber.d(" createArtificialPayment - balance first time: "+balance_amount );
            }else{
                // Following days: carry on from the previous day's balance
                balance_amount = balance_amount+value-paid;
                Timber.d(" createArtificialPayment - balance not first time: "+balance_amount );
            }


            // Rounded copies are for display only; balance_amount keeps full precision for the
            // following days.
            String formattedBalString = NumberHelper.formatNumberStringResult(true, 2, Double.toString(balance_amount));
            // Convert the string back to double
            double balance_amount_precision = Double.parseDouble(formattedBalString);
            Timber.d(" createArtificialPayment - balance with precision: "+balance_amount_precision );

            // Convert the string back to double
            double value_precision = Double.parseDouble(NumberHelper.formatNumberStringResult(true, 2, Double.toString(value)));

            Timber.d(" createArtificialPayment - value with precision: "+ value_precision);

            Timber.d(" storeCustomerPaymentsPaysDaily - string delivery date: "+deliveryDateString);
            // Both dates are reparsed from yyyy_MM_dd text, so time of day is dropped and a day
            // equal to today counts as not after it.
            Date deliveryDateDelivery = strToDate(deliveryDateString);
            String todayDateString = DateHelper.sdf__yyyy_MM_dd.format(new Date());
            Timber.d(" storeCustomerPaymentsPaysDaily - string today date: "+todayDateString);
            Date todayDateDelivery = strToDate(todayDateString);

            // Days after today still feed the running balance but get no screen line, so the list
            // holds between one and seven lines.
            if(!deliveryDateDelivery.after(todayDateDelivery)) {
                Timber.d(" storeCustomerPaymentsPaysDaily - new Screen Line");
                ScreenLine myScreenLine = new ScreenLine();
                myScreenLine.add(deliveryDay, value_precision, paid, balance_amount_precision);
                Timber.d(" storeCustomerPaymentsPaysDaily - new Screen Line add: " + myScreenLine.toString());

                customerPaymentsArrays.add(myScreenLine);
                Timber.d(" storeCustomerPaymentsPaysDaily - - customerPaymentsScreenLineArrays: "+customerPaymentsArrays );

            }

        }

    }

    /**
     * A parse failure returns the current date and time instead of throwing.
     */
    private Date strToDate(String dateStrings){
        Date date;
        try {
            date = DateHelper.sdf__yyyy_MM_dd.parse(dateStrings);
            Timber.d("The string to Date delivery date: "+ date);
        } catch (final ParseException e) {
            date = new Date();
        }

        return date;
    }

    /**
     * Needs an attached fragment and a found customer. Null name parts are printed as "null" by
     * String.format.
     */
    public void show_details(){

        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.card_customer_details);
        // Set the title
        dialog.setTitle(R.string.esop_customer);
        TextView name = (TextView) dialog.findViewById(R.id.name);
        String inName = String.format("%s %s %s", customer.getContactTitle(), customer.getContactForename(),customer.getContactSurname());
        name.setText(inName);

        TextView phone = (TextView) dialog.findViewById(R.id.phone);
        phone.setText(customer.getTelephone());
        TextView mobile =(TextView) dialog.findViewById(R.id.mobile);
        mobile.setText(customer.getMobile());
        TextView email_address =(TextView) dialog.findViewById(R.id.email_address);
        email_address.setText(customer.getEmailAddress());

        dialog.show();

    }

}
