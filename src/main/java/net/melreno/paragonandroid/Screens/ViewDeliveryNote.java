/*
 * Builds and shows a customer's delivery note as ScreenLine rows, in one of two modes chosen by
 * the TYPE extra: the summed quantities of one delivery session (ESOP), or the week's orders for
 * the shown day. viewReport fills screenArray with customer details, product lines and an optional
 * totals line, then calls refresh. In ESOP mode it also adds purchase order, temperature,
 * signature and driver lines, gated by system parameters. displayProduct keeps running totals in
 * fields that its closing call prints and resets. onCreate records URN, delivery note number and
 * shown day, which the options menu uses to show the photo items and open those screens.
 */
package net.melreno.paragonandroid.Screens;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarDb;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.constants.ConstantAppPermissions;
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.proofofdeliverycapture.ProofOfDeliveryCapture;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage.CaptureImage;
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.DeliveryPhotoActivity;

import timber.log.Timber;

/**
 * Extends ViewLoadingSchedule and overrides viewReport and the photo menu callbacks; curDate,
 * weekEndDate, dname, screenArray and refresh are not declared here and come from the parent
 * class.
 */
public class ViewDeliveryNote extends ViewLoadingSchedule {

    // CONSTANTS
    private static final String TAG = "ViewDeliveryNote";

    // INSTANCE VARIABLES
    private String urn;
    /**
     * Mode flag holding a string resource id. R.string.esop_order selects the single delivery
     * session path; any other value, including the default R.string.this_week, selects the weekly
     * orders path.
     */
    private int type;
    /**
     * Ident of the DeliverySession row shown in ESOP mode, 0 when the DLVRY extra is absent;
     * displayESOPOrders also passes it to displayExtraInfo as that method's deliveryNoteNumber
     * argument.
     */
    private int deliveryId;

    // FIREBASE
    private FirebaseAnalytics mFirebaseAnalytics;

    // Totals
    public double prepixTotal = 0;
    /**
     * Running totals across displayProduct calls: each product row adds its quantity and line
     * value, and only the closing call with typeId 0 prints and resets them. They are summed as
     * BigDecimal through NumberHelper with 5 decimal places.
     */
    private BigDecimal bdTotalItemsInDisplayProduct = new BigDecimal("0.0");
    private BigDecimal bdTotalPriceInDisplayProduct = new BigDecimal("0.0");

    // Timing
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    // object Customer
    private Customer customer;

    // CaptureImage
    private boolean isItESOP = false;
    /**
     * Set once, by setFieldsForCaptureImage from onCreate, and read by the photo menu handlers. It
     * stays empty in weekly mode, or when no delivery session row matches deliveryId.
     */
    private String deliveryNoteNumber = "";
    /**
     * Shown day in the DateHelper.sdf__yyyy_MM_dd form. It is empty if the date view was absent or
     * its text failed to parse, and an empty value hides every photo menu item.
     */
    private String deliveryDay = "";

    /**
     * Reads URN, TYPE and DLVRY from the intent, loads the customer, then runs the parent setup.
     * After that it sets the title and the photo fields for the chosen mode and logs the elapsed
     * time. The intent values and customer are fetched before super.onCreate; the title and date
     * views are looked up after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Keeps the display awake while the note is open, until the window flag is cleared or the
        // activity ends.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Timber.d("onCreate");
        // Start of the timing that is logged at the end of onCreate.
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // GET intent
        this.urn = getIntent().getStringExtra("URN");
        // A missing TYPE gives R.string.this_week, which is not R.string.esop_order, so the screen
        // falls back to the weekly orders mode.
        this.type = getIntent().getIntExtra("TYPE", R.string.this_week);
        this.deliveryId = getIntent().getIntExtra("DLVRY", 0);

        // Get customer object to get name and address for a header
        if (urn != null && !urn.isEmpty()) {
            // Skipped for a null or empty URN, which leaves customer null.
            this.customer = Customer.getCustomerFromUrn(this.urn);
        }

        // GET super
        super.onCreate(savedInstanceState);

        // get a reference to a view to manage text
        TextView textView = findViewById(R.id.title);

        // ESOP mode is chosen by comparing the resource id itself, so the same id must be passed
        // as TYPE by the caller.
        if (type == R.string.esop_order) {

            // ESOP mode removes the previous and next controls with GONE, which also frees their
            // layout space.
            findViewById(R.id.previous).setVisibility(View.GONE);
            findViewById(R.id.next).setVisibility(View.GONE);

            // get delivery session data to get delivery note number
            String[] params = {String.valueOf(deliveryId)};
            // Ident is bound as a query parameter, and only the first matching row is used below.
            Iterator<DeliverySession> iteratorDeliverySessionData = DeliverySession.findAsIterator(
                    DeliverySession.class,
                    "Ident=?",
                    params);

            // With a matching session, the title shows its delivery note number and that number
            // feeds the photo fields. Without one, the plain title is shown and the number stays
            // empty.
            if (iteratorDeliverySessionData.hasNext()) {

                // get delivery session object
                DeliverySession deliverySession = iteratorDeliverySessionData.next();

                // get delivery note number
                int deliveryNoteNumber = deliverySession.getDeliveryNoteNumber();

                //ESOP report (with delivery note)
                textView.setText(getString(R.string.delivery_note_number, deliveryNoteNumber));

                Timber.d("onCreate\nis ESOP: true\nDNN: " + String.valueOf(deliveryNoteNumber));

                // setFieldsForCaptureImage
                setFieldsForCaptureImage(urn, String.valueOf(deliveryNoteNumber), true);
            } else {

                Timber.d("onCreate\nis ESOP: true\nDNN: empty");

                // setFieldsForCaptureImage
                setFieldsForCaptureImage(urn, "", true);

                textView.setText(R.string.delivery_note);
            }

        } else {

            // Weekly mode never has a delivery note number, so the photo fields get an empty one.
            Timber.d("onCreate\nis ESOP: false\nDNN: empty");

            // setFieldsForCaptureImage
            setFieldsForCaptureImage(urn, "", false);

            //orders report
            textView.setText(R.string.delivery_note);
        }

        // Log onCreate execution time
        long timeTakenInMillis = (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis);
        // Elapsed milliseconds times 0.001 gives seconds; for example, 1234 ms is logged as 1.234.
        String onCreateExecutionTimeMessage =  timeTakenInMillis * 0.001 + "";
        Timber.d("onCreate-> takes: " + onCreateExecutionTimeMessage + " seconds");
    }

    /**
     * Reports the screen name to Firebase Analytics on every resume. Any exception there is only
     * logged, so the screen still shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");

        try {
            this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(this.mFirebaseAnalytics, "Delivery Note");
        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Puts URN and TYPE into the state bundle; deliveryId is not stored, and onCreate takes its
     * values from the intent.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("URN", urn);
        savedInstanceState.putInt("TYPE", type);
    }

    /**
     * Rebuilds screenArray from scratch on each call. The order is customer header, one blank
     * line, the product lines and totals for the current mode, then refresh to draw the result.
     */
    @Override
    protected void viewReport() {

        Timber.d("viewReport-> delivery note, urn=" + urn + " curDate= " + DateHelper.sdf__yyyy_MM_dd.format(curDate));

        // build screenArray. contains ScreenLines (what is a line to print)
        screenArray = new ArrayList<ScreenLine>();

        // Now add in address details and customer code to screenArray
        screenArray = Customer.addAndGetCustomerDetailsToScreenLineArrayList(screenArray, customer, 3);

        // Add blank line after the customer details
        ScreenLine  screenLineTemp = new ScreenLine();
        // Blank row that separates the customer header from the product lines.
        screenLineTemp.add("");
        screenArray.add(screenLineTemp);

        // Get data
        if (type == R.string.esop_order) {

            // Data as the last delivery session/day
            displayESOPOrders();
        } else {

            // Data as for the week
            displayWeeklyOrders();
        }

        // update Views
        refresh();
    }

    /**
     * Lists the quantities of one delivery session for this customer, summing each product's
     * lines, then adds the totals line and extra delivery details. deliveredOrderValue adds price
     * times quantity per product row, so 5 units at 0.80 add 4.0. It is handed to displayExtraInfo
     * even if the query threw part way through.
     */
    private void displayESOPOrders() {

        Timber.d("displayESOPOrders %s", deliveryId);

        // total to get an order value
        double deliveredOrderValue = 0;

        // Errors in the duplicate check are only logged, so they never stop the note from being
        // built.
        try{

            // Any DELIVERY_SESSION ident that appears more than once shows a red snack bar for 10
            // seconds naming the first such ident; the listing carries on regardless.
            if (findFirstDuplicateIdentInDeliverySession() != null){

                // get suspect value
                int suspectValue = findFirstDuplicateIdentInDeliverySession();

                // create message
                String message = "Warning: Duplicated number discovered in DELIVERY_SESSION INTENT record!" +
                "\nThe first duplicated number is: " + suspectValue;

                // DEBUG SNACK BAR
                SnackBarUtils.INSTANCE.showSnackBar(
                    findViewById(android.R.id.content),
                    message,
                    10000,
                    "red",
                    "white",
                    "medium",
                        this
                );

                Timber.d("\ndisplayESOPOrders\nDuplicated number discovered in DELIVERY_SESSION INTENT record");
            }else{

                Timber.d("\ndisplayESOPOrders\nDuplicated number NOT discovered in DELIVERY_SESSION INTENT record");
            }
        }catch (Exception e){
            Timber.e("\ndisplayESOPOrders\nDuplicated number discovered in DELIVERY_SESSION INTENT record" +
                "\nException:" + e.getLocalizedMessage());
        }

        try {

            // Get query to get all orders for the customer and delivery session
            String query;

            // Opens the SugarDb connection that the raw query below runs on; it is closed after
            // the cursor.
            SugarDb sugarDb = SugarDBHelper.establishConnectionToSugarDb();

            // deliveryId goes into the SQL text through %d under Locale.UK, while URN is bound
            // through the ? placeholder. The inner query sums each product's order lines for this
            // customer and session, with IFNULL counting a null quantity as 0; lines of 2 and 3
            // for one product give one row of 5. The join with Product then orders rows by product
            // group sequence, then product sequence.
            query = String.format(Locale.UK,
                " SELECT Prod_No AS Prod_No, Delivery_Date AS Delivery_Date, Quantity AS Quantity " +
                " FROM " +
                " ( " +
                " SELECT l.Prod_No AS Prod_No, d.Delivery_Date AS Delivery_Date, SUM(IFNULL(l.Quantity,0)) AS Quantity " +
                " FROM Order_Session_Line l, Order_Session o, Delivery_Session d " +
                " WHERE o.Urn=? AND d.Ident = %d AND o.Delivery_Id=d.Ident AND l.Order_Id=o.Ident " +
                " GROUP BY l.Prod_No " +
                " ) " +
                " JOIN Product pr " +
                " ON Prod_No = pr.Ident " +
                " ORDER BY " +
                " pr.Product_Group_Sequence, pr.Sequence ",
            deliveryId);

                // Only the logged copy is split onto new lines at SQL keywords; the query that
                // runs is unchanged.
                Timber.d("displayESOPOrders query %s", query
                    .replace("SELECT", "\nSELECT")
                    .replace("FROM", "\nFROM")
                    .replace("WHERE", "\nWHERE")
                    .replace("GROUP BY", "\nGROUP BY")
                    .replace("JOIN", "\nJOIN")
                    .replace("ON", "\nON")
                    .replace("AND", "\nAND")
                    .replace("ORDER BY", "\nORDER BY")
                    .replace("    ", " ")
                );

            // Get a cursor
            Cursor cursor = sugarDb.getDB().rawQuery(query, new String[]{String.valueOf(urn)});

            // Find column index values
            cursor.moveToFirst();
            // Column indexes are looked up once by alias and reused for every row.
            int colProdNo = cursor.getColumnIndex("Prod_No");
            int colQuantity = cursor.getColumnIndex("Quantity");
            int colDeliveryDate = cursor.getColumnIndex("Delivery_Date");

            // Start to loop though the cursor
            cursor.moveToFirst();
            // An empty result leaves the cursor past the last row at once, so no product lines are
            // added, but the closing totals call still runs.
            while (!cursor.isAfterLast()) {

                Timber.d("orderCursor.getDouble(totalCol) %s", cursor.getDouble(colQuantity));
                // call displayProduct in a loop at the first parameter
                displayProduct(
                        cursor.getInt(colProdNo),
                        cursor.getDouble(colQuantity),
                        cursor.getString(colDeliveryDate),
                        1);

                // accumulate the total order value
                deliveredOrderValue += getValueOfItemForThatDay(
                        cursor.getInt(colProdNo),
                        cursor.getDouble(colQuantity),
                        cursor.getString(colDeliveryDate)
                );
                // Advancing at the end of the loop body means each row is read exactly once.
                cursor.moveToNext();
            }

            // call displayProduct that shows total lines and clears totals
            displayProduct(0, 0.0, null, 0);

            // Close cursor and db
            cursor.close();
            Timber.d("displayESOPOrders -> Cursor closed");
            // The cursor is closed first, then the SugarDb connection it was read from.
            sugarDb.close();
            Timber.d("displayESOPOrders -> SugarDb closed");
        } catch (Exception e) {

            // A failure in the query or loop is logged, and whatever value was summed so far is
            // kept.
            Timber.e("displayESOPOrders-> Exception:\n" + e);
        }

        // Runs after the try block, so the extra delivery lines are added whether or not the
        // product query succeeded.
        displayExtraInfo (deliveryId, deliveredOrderValue);
    }

    /**
     * Returns the ident of the first DELIVERY_SESSION group with more than one row. It returns
     * null when every ident is unique or when the query throws.
     */
    private Integer findFirstDuplicateIdentInDeliverySession(){

        Integer duplicatedIdent = null;

        try{

            // create the query
            String deliverySessionGroupByIdentHavingCountDuplicated = "" +
                    "SELECT *" +
                    " FROM DELIVERY_SESSION" +
                    " GROUP BY IDENT" +
                    " HAVING COUNT(IDENT) > 1";

            // GROUP BY with HAVING COUNT(IDENT) > 1 yields one row per duplicated ident.
            List<DeliverySession>  deliverySessionList = DeliverySession.findWithQuery(DeliverySession.class,
                    deliverySessionGroupByIdentHavingCountDuplicated);

            // An empty list means no ident repeats, so the null result is kept.
            if (!deliverySessionList.isEmpty()) {

                Timber.d("\nfindFirstDuplicateIdent\nduplicate exist");

                // get the ident of the first duplicated record
                duplicatedIdent = deliverySessionList.get(0).getIdent();
            } else {

                Timber.d("\nfindFirstDuplicateIdent\nduplicate DO NOT exist");
            }

        }catch (Exception e){

            Timber.e("\nfindFirstDuplicateIdent\nException:\n" + e.getLocalizedMessage());
        }

        // Callers compare the result against null to tell whether any duplicate exists.
        return duplicatedIdent;
    }

    /**
     * Lists this week's ordered quantities for the customer on the day named by dname, priced at
     * curDate, then adds the totals line. prepixTotal is reset here and raised by displayProduct
     * for each shown line. If it is still 0 afterwards, a red "No products found" toast appears.
     */
    private void displayWeeklyOrders() {

        Timber.d("displayWeeklyOrders");

        // curDate in yyyy_MM_dd form; it is passed to displayProduct as the date used for each
        // row's price lookup.
        String currentDateInUserFormat = DateHelper.sdf__yyyy_MM_dd.format(curDate);
        Double wpqty;
        // Must be reset before the loop, because the toast check at the end reads the value built
        // up by this listing alone.
        prepixTotal = 0;

        // Get query to get all orders for the customer and current week
        String sql = WeeklyOrder.getCustomerWeeklyOrdersQuery(urn, DateHelper.sdf__yyyy_MM_dd.format(weekEndDate));

        // This will contain the weekly orders for the customer
        List<WeeklyOrder> weeklyOrders = null;

        // Get weekly list if query not empty
        if (sql != null && !sql.isEmpty()) {
            // Get list
            weeklyOrders = WeeklyOrder.findWithQuery(WeeklyOrder.class, sql);
        }

        // Validate if has data.
        if (weeklyOrders != null && !weeklyOrders.isEmpty()) {

            // Each order row makes one displayProduct call with its quantity for dname. A null
            // quantity is passed as 0, and displayProduct then leaves such rows out in weekly
            // mode.
            Timber.d("displayWeeklyOrders-> weekly order list");

            // Loop through weekly orders and display each product
            for ( int i = 0 ; i < weeklyOrders.size(); i++ ) {

                // get an element in a loop
                WeeklyOrder weeklyOrder = weeklyOrders.get(i);

                // get a quantity
                wpqty = weeklyOrder.getQuantity(dname);

                // call displayProduct in a loop at the first parameter
                displayProduct(
                        weeklyOrder.getProductId(),
                        wpqty != null ? wpqty : 0,
                        currentDateInUserFormat,
                        1);
            }
        }

        // call displayProduct for the last totals
        displayProduct(0,0D,null,0);

        // Toast message
        if (prepixTotal == 0) {
            // Shown when no line added to prepixTotal: either there were no orders, or every shown
            // line was unpriced with a displayed quantity of 0.
            toastRed("No products found");
        }
    }

    /**
     * Handles one product row when typeId is 1 and the closing totals when typeId is 0; any other
     * value does nothing. For a row it formats the quantity, prices it if the customer pays daily
     * or has a valued delivery note, adds to the running totals and appends a ScreenLine. ESOP
     * mode shows every row; weekly mode skips rows with quantity 0.
     */
    private void displayProduct(Integer productId, Double qty, String adate, int typeId) {
        Timber.d("displayProduct");

        // Stays empty for customers who neither pay daily nor have a valued delivery note, so
        // their lines carry no price text.
        String prefixPaysDaily = "";

        if (typeId == 1) {
            Timber.d("displayProduct -> _typeId 1 in loop");

            Timber.d("displayProduct -> pid " + productId + " \nqty " + qty + " \nadate " + adate);

            // Unpriced rows keep these zeros, so they add 0 to the value total.
            double pValue = 0;
            BigDecimal bdPValue = new BigDecimal("0.0");

            // getProductInformation returns an Object; anything other than a Product leaves
            // product null. The quantity is then shown as a whole number and a null product goes
            // to the ScreenLine.
            Object productInformation = Product.getProductInformation(productId, 1);
            Product product = productInformation instanceof Product ? (Product) productInformation : null;

            String qtyValue;
            // With 0 decimal places the quantity is truncated by intValue, so 3.0 shows as 3 and
            // 2.7 as 2. A positive count formats it to that many places through NumberHelper.
            int decimals = 0;

            // An exception while reading decimal places leaves decimals at 0.
            try {
                if (product != null) {
                    decimals = product.getDecimalPlaces();
                }
            } catch (Exception e) {
                Timber.e("displayProduct-> product decimal places, Exception:\n %s", e.getLocalizedMessage());
            }

            // Use formatNumberStringResult to return a specified number of decimal place (helper method)
            if (decimals > 0) {

                // Get qty with the product's decimal places
                qtyValue = NumberHelper.formatNumberStringResult(false, decimals, Double.toString(qty));
            } else {

                // get Qty as integer
                qtyValue = String.valueOf(qty.intValue());
            }

            // The price lookup takes the row's date together with the customer's URN, price scheme
            // and customer type. The price text added to the line is a newline, "@", the unit
            // price, "=", and the line value to 2 places.
            if (customer.getPaysDaily() || customer.getValuedDeliveryNote()) {

                // Get the customer price of the product
                pValue = Price.getCustomerProductPrice(customer.getURN(),
                        customer.getPriceSchemeId(),
                        productId,
                        adate,
                        customer.getCustomerTypeId());

                // Line value with 5 DP (helper method)
                bdPValue = NumberHelper.manageTwoBigDecimalNumbers(
                        1,
                        5,
                        Double.toString(qty),
                        Double.toString(pValue)
                );

                // Show the unit price with at least 2 decimal places
                double val = NumberHelper.getNumberOfDecimalPlacesFromDouble(pValue);
                // A price of 1.5 has one decimal place, so it is formatted to 2 places; 1.125 has
                // three, so String.valueOf shows it unchanged.
                String strOrderLinePrice =
                        val < 2 ?
                                NumberHelper.formatNumberStringResult(false, 2, Double.toString(pValue)) :
                                String.valueOf(pValue);

                // Line value formatted to 2 decimal places
                prefixPaysDaily = "\n@" +
                            strOrderLinePrice + "=" +
                            NumberHelper.manageStringTwoBigDecimalNumbers(
                                1,
                                false,
                                2,
                                Double.toString(pValue),
                                Double.toString(qty)
                            )
                ;
            }

            //  Check if ESOP
            if (type == R.string.esop_order) {
                // ESOP rows are all shown, including any with quantity 0.
                Timber.d("displayProduct -> type, ESOP ");

                ScreenLine lineTemp = new ScreenLine();

                Timber.d(" \ndisplay product id: " + productId + " \nqty: " + qty + " \nprice: " + pValue + " \nprefix: " + qtyValue + " \nprefix pays daily " + prefixPaysDaily);

                // Keep running totals of price and items
                bdTotalPriceInDisplayProduct = NumberHelper.manageTwoBigDecimalNumbers(
                    2,
                    5,
                    bdTotalPriceInDisplayProduct.toPlainString(),
                    bdPValue.toPlainString()
                );

                // In ESOP mode both totals are updated before the line is added, so a
                // zero-quantity row still adds its zero value.
                bdTotalItemsInDisplayProduct = NumberHelper.manageTwoBigDecimalNumbers(
                        2,
                        5,
                        bdTotalItemsInDisplayProduct.toPlainString(),
                        Double.toString(qty)
                );

                // add the product line with its quantity
                lineTemp.add(
                        product,
                        qtyValue,
                        prefixPaysDaily
                );

                // Rows are appended in cursor order, which the query sorted by product group and
                // product sequence.
                screenArray.add(lineTemp);

                // A valued delivery note sets prepixTotal to 1.1 outright. Otherwise only unpriced
                // lines add their displayed quantity, so "3" adds 3. prepixTotal is only read in
                // weekly mode.
                if (customer.getValuedDeliveryNote()) {
                    prepixTotal = 1.1;
                }
                // unpriced items are counted in the quantity total
                else if (pValue == 0) {
                    // Parses the displayed string, so the rounded or truncated quantity is added
                    // rather than qty itself.
                    prepixTotal += Double.parseDouble(qtyValue);
                }
            } else {
                // else Weekly orders
                Timber.d("displayProduct -> type, not ESOP ");
                // Only add order line to screenArray if qty != 0
                // (Otherwise want to miss out non-ordered products)
                if (qty != 0) {

                    // Reached only for non-zero quantities, so weekly products that were not
                    // ordered produce no line.
                    ScreenLine lineTemp = new ScreenLine();

                    Timber.d(" \ndisplay product id: " + productId + " \nqty: " + qty + " \nprice: " + pValue + " \nprefix: " + qtyValue + " \nprefix pays daily " + prefixPaysDaily);

                    // Keep running totals of items and price
                    bdTotalItemsInDisplayProduct = NumberHelper.manageTwoBigDecimalNumbers(
                            2,
                            5,
                            bdTotalItemsInDisplayProduct.toPlainString(),
                            Double.toString(qty)
                            );

                    // Value total grows by the line value, which stays 0 for customers whose lines
                    // are not priced.
                    bdTotalPriceInDisplayProduct = NumberHelper.manageTwoBigDecimalNumbers(
                            2,
                            5,
                            bdTotalPriceInDisplayProduct.toPlainString(),
                            bdPValue.toPlainString()
                    );

                    // add the product line with its quantity
                    lineTemp.add(
                            product,
                            qtyValue,
                            prefixPaysDaily
                    );

                    // Appended in the order of the weekly orders list.
                    screenArray.add(lineTemp);

                    // Weekly mode also sets 1.1 for any priced line. An unpriced line for a plain
                    // customer adds its displayed quantity, so after a priced line sets 1.1, a
                    // later unpriced line of 2 makes 3.1. A quantity of 0.4 on a product with 0
                    // decimal places shows as 0 and adds nothing.
                    if (customer.getValuedDeliveryNote() || pValue != 0) {
                        prepixTotal = 1.1;
                    }
                    // unpriced items are counted in the quantity total
                    else if (pValue == 0) {
                        prepixTotal += Double.parseDouble(qtyValue);
                    }
                }
            }
        }
        else if (typeId == 0) {
            // Closing call made once after all product rows of either mode.
            Timber.d("displayProduct -> _typeId 0 after loop ended");

            // Only print the total line to screenArray if customer pays daily or valued delivery note
            if (customer.getPaysDaily() || customer.getValuedDeliveryNote()) {

                // Printed only for customers who pay daily or have a valued delivery note. The
                // item count is formatted to 5 places and the value to 2, and a trailing ".0" on
                // the count is removed, so "12.0" becomes "12".
                String sQty = NumberHelper.formatNumberStringResult(true,5,bdTotalItemsInDisplayProduct.toPlainString());
                String valPrice = NumberHelper.formatNumberStringResult(false,2,bdTotalPriceInDisplayProduct.toPlainString());

                sQty = sQty.endsWith(".0") ? sQty.replace(".0","") : sQty;
                String totalLine = "Total Items:" + sQty + " .Total value of goods:\u00a3" + valPrice;

                ScreenLine lineTemp = new ScreenLine();
                // Blank row between the product lines and the totals row.
                lineTemp.add("");
                screenArray.add(lineTemp);

                ScreenLine lineTotal = new ScreenLine();
                lineTotal.addTotalStr(totalLine, 3);
                screenArray.add(lineTotal);

                // The totals are reset only here, after printing; for other customers nothing is
                // printed and the fields keep their values.
                bdTotalItemsInDisplayProduct = new BigDecimal("0.0");
                bdTotalPriceInDisplayProduct = new BigDecimal("0.0");
            }
        }
    }

    /**
     * Price of one product for this customer at the given date, times quantity; 5 units at 0.80
     * give 4.0. Used only to build deliveredOrderValue in ESOP mode.
     */
    private double getValueOfItemForThatDay(int pid, double qty, String adate) {
        Timber.d("getValueOfGoodsForThatDay - displayProduct \npid " + pid + " \nqty " + qty + " \nadate " + adate);

        // Overwritten at once by the price lookup, whose result is multiplied by qty.
        Double price = 0D;

        price = Price.getCustomerProductPrice(customer.getURN(),
                customer.getPriceSchemeId(),
                pid,
                adate,
                customer.getCustomerTypeId());

        return price * qty;
    }

    /**
     * Appends ESOP footer lines after the totals: purchase order number, vehicle temperature,
     * signing time and signer, and driver name. Each appears only when its data or system
     * parameter allows it. Session details come from DeliverySession rows whose Ident matches the
     * argument, and the PO number from OrderSession rows whose Delivery_Id matches it. With
     * several matches, the last row read wins.
     */
    private void displayExtraInfo(Integer deliveryNoteNumber, double deliveredOrderValue) {
        Timber.d("DisplayExtraInfo deliveryNoteNumber " + deliveryNoteNumber);

        // Calculate values with standard rounding
        Timber.d(
            "DisplayExtraInfo - value with precision: %s", NumberHelper.formatNumberStringResult(
                false,
                2,
                Double.toString(deliveredOrderValue))
        );

        // Defaults kept when no session row matches: empty temperature and time, signer N/A.
        String temperature = "";
        String deliveredOn = "";
        // "N/A" shows only when no session row matches; a matching row replaces it with whatever
        // getSignedBy returns.
        String signedBy = "N/A";
        // Stays null when no order session matches, which suppresses the purchase order line.
        String purchaseOrder = null;
        String driverDefault = "N/A";

        // get delivery session data
        String[] params = {String.valueOf(deliveryNoteNumber)};
        List<DeliverySession> deliverySession = DeliverySession.find(
                DeliverySession.class,
                "Ident=?",
                params
        );

        // loop through delivery session data to get temperature and signature details
        Iterator<DeliverySession> iteratorDeliverySessionData = deliverySession.listIterator();
        // Each matching row overwrites the three values, so the last row read supplies them.
        while (iteratorDeliverySessionData.hasNext()) {

            DeliverySession deliverySessionNext = iteratorDeliverySessionData.next();

            // With no matching session this stays empty, and the temperature line reads "Vehicle
            // Temperature:  degree C".
            temperature = String.valueOf(deliverySessionNext.getVehicleTemperature());
            signedBy = deliverySessionNext.getSignedBy();
            deliveredOn = deliverySessionNext.getDeliveredDateTime();
        }


        // get order session data
        String[] params1 = {String.valueOf(deliveryNoteNumber)};
        // The argument is bound against Delivery_Id, so every order session of this delivery is
        // read.
        List<OrderSession> orderSession = OrderSession.find(
            OrderSession.class,
            "Delivery_Id=?",
            params1
        );

        Timber.d("DisplayExtraInfo - order session: %s", orderSession);

        // loop through order session data to get purchase order number
        Iterator<OrderSession> iteratorOrderSessionData = orderSession.listIterator();
        // The PO number of the last order session read is the one shown.
        while (iteratorOrderSessionData.hasNext()) {

            OrderSession orderSessionNext = iteratorOrderSessionData.next();
            purchaseOrder = orderSessionNext.getPONumber();

        }

        Timber.d("DisplayExtraInfo - purchase order number: %s", purchaseOrder);

        // The purchase order line, preceded by a blank row, appears only for a non-empty number.
        if (purchaseOrder != null && purchaseOrder.length() > 0) {

            Timber.d("DisplayExtraInfo - purchase order number in not null or empty: %s", purchaseOrder);

            String strPurchaseOrderNumber = " Purchase Order Number: " + purchaseOrder;

            ScreenLine lineTemp = new ScreenLine();
            lineTemp.add("");
            screenArray.add(lineTemp);

            ScreenLine lineTemp2 = new ScreenLine();
            lineTemp2.add(strPurchaseOrderNumber);
            screenArray.add(lineTemp2);
        }


        // The parameter must exist and its value must equal YES ignoring case, so a stored "yes"
        // also shows the temperature line.
        if (systemParameterNameExist("HH ASK FOR TEMP")) {

            // Get system parameters value
            String strSysParHHAskForTemp = getSystemParameterValue("HH ASK FOR TEMP");

            if (strSysParHHAskForTemp.equalsIgnoreCase("YES")) {


                String temperatureDegree = temperature + " degree C";

                String strVTemp = "Vehicle Temperature: " + temperatureDegree;

                ScreenLine lineTemp = new ScreenLine();
                lineTemp.add("");
                screenArray.add(lineTemp);

                ScreenLine lineTemp2 = new ScreenLine();
                lineTemp2.addVehicleTemperatureStr(strVTemp, 3);
                screenArray.add(lineTemp2);
            }
        }

        // The signature lines need the same YES value, checked after ruling out an empty value.
        if (systemParameterNameExist("HH ASK FOR SIGNATURE")) {


            String strSByResponse = getSystemParameterValue("HH ASK FOR SIGNATURE");

            Timber.d("DisplayExtraInfo -> HH ASK FOR SIGNATURE: %s", strSByResponse);

            // getSystemParameterValue never returns null, so here only the empty case is excluded.
            if(!(strSByResponse == null || strSByResponse.isEmpty() )){

                if (strSByResponse.equalsIgnoreCase("YES")) {

                    // Time of the day in 24 hour format
                    Date currentDate = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK);
                    String currentTimeOfDay = sdf.format(currentDate);

                    // The signing time shown is the session's delivered date and time as stored.
                    String strSignedForAt = "Signed For AT: " + deliveredOn;

                    ScreenLine lineTemp = new ScreenLine();
                    lineTemp.add("");
                    screenArray.add(lineTemp);

                    ScreenLine lineTemp2 = new ScreenLine();
                    lineTemp2.addSignedForStr(strSignedForAt, 3);
                    screenArray.add(lineTemp2);

                    String strSignedBy = "Signed By: " + signedBy;

                    ScreenLine lineTemp3 = new ScreenLine();
                    lineTemp3.addSignedByStr(strSignedBy, 3);
                    screenArray.add(lineTemp3);

                }
            }
        }

        // && stops before the value lookup when the parameter is missing. Unlike the other footer
        // lines, the driver line has no blank row before it.
        if (    systemParameterNameExist("HH DELIVERYNOTE SHOW DRIVER") &&
            getSystemParameterValue("HH DELIVERYNOTE SHOW DRIVER").equalsIgnoreCase("YES")) {

            // Get driver name stored in the shared preferences
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            String driverName;
            // DRIVERNAME is shown as stored, even when empty; only a missing key gives N/A.
            if (pref.contains("DRIVERNAME")) {
                driverName = pref.getString("DRIVERNAME", "");
            } else {
                driverName = driverDefault;
            }

            String strDriverName = "Driver Name: " + driverName;

            ScreenLine lineTemp2 = new ScreenLine();
            lineTemp2.addDriverNameStr(strDriverName, 3);
            screenArray.add(lineTemp2);
        }
    }



    /**
     * Method to check existence of system parameter
     */

    private static boolean systemParameterNameExist (String sysParameterName){

        // True when at least one SystemParameter row has exactly this name.
        String[] params = {sysParameterName};

        List<SystemParameter> sysPar = SystemParameter.find(
                SystemParameter.class,
                "Name=?",
                params);

        // Check if the system parameter exists
        return sysPar != null && !sysPar.isEmpty();
    }

    /** Method to get text value of a specified system parameter */
    private static String getSystemParameterValue (String specifiedSysParameterName) {

        // Never returns null. It is empty when no row matches or the stored value is null, and
        // with duplicate names the last row read wins.
        String strSysParValue = "";

        String[] params = {specifiedSysParameterName};
        Iterator<SystemParameter> iteratorSysPar = SystemParameter.find(
                SystemParameter.class,
                "Name=?",
                params)
                .listIterator();

        // Take the value of the last matching parameter
        while (iteratorSysPar.hasNext()) {

            SystemParameter sysParNext = iteratorSysPar.next();

            strSysParValue = sysParNext.getValue() != null ? sysParNext.getValue() : "";
        }

        return strSysParValue;
    }

    /**
     * Stores URN, ESOP flag, delivery note number and the shown day in yyyy_MM_dd form. It is
     * called only from onCreate, so the day is read once from R.id.dateInView at that time. An
     * exception before the assignments leaves all four fields as they were.
     */
    private void setFieldsForCaptureImage (
            String pUrn,
            String pDeliveryNoteNumber,
            boolean pIsItESOP
    ){

        try{

            // get deliveryDay from screen
            String viewDeliveryDay = getDeliveryDayFromView();

            // get formatted delivery day from screen
            String formattedDeliveryDay = getFormattedDeliveryDayFromView(viewDeliveryDay);

            Timber.d(
                    "\nsetFieldsForCaptureImage" +
                            "\nurn: "+pUrn +
                            "\nis ESOP: "+pIsItESOP +
                            "\ndelivery note number: "+pDeliveryNoteNumber +
                            "\ndelivery day from View: "+viewDeliveryDay +
                            "\ndelivery day from View formatted: "+formattedDeliveryDay
            );

            // assign values of the fields
            this.urn =  pUrn;
            this.isItESOP = pIsItESOP;
            this.deliveryNoteNumber = pDeliveryNoteNumber;
            this.deliveryDay = formattedDeliveryDay;

        }catch (Exception e){
            Timber.e( "\nsetFieldsForCaptureImage" +
                    "\nException:\n"+ e.getLocalizedMessage());
        }
    }

    /**
     * Returns the text of R.id.dateInView, or an empty string when the view is absent or reading
     * it throws.
     */
    private String getDeliveryDayFromView (){

        try{

            Timber.d("\ngetDeliveryDayFromView");

            // get a reference to a view to manage text
            TextView deliveryDayView = findViewById(R.id.dateInView);

            // check if view exist
            if (deliveryDayView != null){
                Timber.d("\ngetDeliveryDayFromView\nview is NOT null");

               return deliveryDayView.getText().toString();
            }else{

                Timber.d("\ngetDeliveryDayFromView\nview is null");
            }

         }catch (Exception e){

            Timber.e( "\ngetDeliveryDayFromView" +
                    "\nException:\n"+ e.getLocalizedMessage());
        }

        return "";
    }

    /**
     * Parses the text with DateHelper.sdf__EEE_dd_MM_yyyy and writes it with sdf__yyyy_MM_dd.
     * Empty input or a parse failure gives an empty string. The local curDate hides the field of
     * that name only inside this method.
     */
    private String getFormattedDeliveryDayFromView (String unformattedDeliveryDayFromView){

        try{

            Timber.d("\ngetFormattedDeliveryDayFromView");

            if (unformattedDeliveryDayFromView != null
            && !unformattedDeliveryDayFromView.isEmpty()) {

                Date curDate = DateHelper.sdf__EEE_dd_MM_yyyy.parse(unformattedDeliveryDayFromView);

                return DateHelper.sdf__yyyy_MM_dd.format(curDate);
            }

        }catch (Exception e){

            Timber.e( "\ngetFormattedDeliveryDayFromView" +
                    "\nException:\n"+ e.getLocalizedMessage());
        }

        return "";
    }

    /**
     * Starts CaptureImage with URN, delivery note number, and the day as CURDATE; a missing URN or
     * day shows an orange snack bar instead. An empty delivery note number is still passed, as
     * happens in weekly mode.
     */
    private void openCaptureImageActivityByIntent(
            String pUrn,
            String pDeliveryNoteNumber,
            String pDeliveryDay){

        if ((pUrn == null || pUrn.isEmpty())
        || (pDeliveryDay == null || pDeliveryDay.isEmpty())){

            SnackBarUtils.INSTANCE.showSnackBar(
                findViewById(android.R.id.content),
                "Urn or Delivery Day missing",
                5000,
                "orange",
                "black",
                "medium",
                    this
            );
        }else{

            try{

                Timber.d("openCaptureImageActivityByIntent");

                // navigate to CaptureImage activity
                Intent intent = new Intent(
                        ViewDeliveryNote.this,
                        CaptureImage.class);

                // pass required data to the next activity
                intent.putExtra("URN", pUrn);
                intent.putExtra("DELIVERY_NOTE_NUMBER", pDeliveryNoteNumber);
                intent.putExtra("CURDATE", pDeliveryDay);

                // Start the activity
                startActivity(intent);

            }catch (Exception e){
                Timber.e(
                        "\nopenCaptureImageActivityByIntent" +
                                "\nException: \n" +
                                e.getLocalizedMessage()
                );
            }
        }
    }

    /**
     * Works like the capture path but opens DeliveryPhotoActivity, and also refuses a null
     * delivery note number; an empty one is still accepted.
     */
    private void openViewDeliveryPhotoActivityByIntent(
            String pUrn,
            String pDeliveryNoteNumber,
            String pDeliveryDay){

        if ((pUrn == null || pUrn.isEmpty())
                || (pDeliveryDay == null || pDeliveryDay.isEmpty())
                        || pDeliveryNoteNumber == null){

            SnackBarUtils.INSTANCE.showSnackBar(
                    findViewById(android.R.id.content),
                    "Urn, Delivery Day or Delivery Note Number missing",
                    5000,
                    "orange",
                    "black",
                    "medium",
                    this
            );
        }else{

            try{

                Timber.d("openCaptureImageActivityByIntent");

                // navigate to DeliveryPhotoActivity
                Intent intent = new Intent(
                        ViewDeliveryNote.this,
                        DeliveryPhotoActivity.class);

                // pass required data to the next activity
                intent.putExtra("URN", pUrn);
                intent.putExtra("DELIVERY_NOTE_NUMBER", pDeliveryNoteNumber);
                intent.putExtra("CURDATE", pDeliveryDay);

                // Start the activity
                startActivity(intent);

            }catch (Exception e){
                Timber.e(
                        "\nopenViewDeliveryPhotoActivityByIntent" +
                                "\nException: \n" +
                                e.getLocalizedMessage()
                );
            }
        }
    }

    /**
     * Maps true or false to the parent's show or hide call for the capture item; exceptions are
     * only logged.
     */
    private void setCaptureImageButtonVisibility (Boolean pIsVisible){

        try{

            Timber.d("\nsetCaptureImageButtonVisibility");

            if (pIsVisible){

                showItemCaptureDeliveryPhoto();
            }else {

                hideItemCaptureDeliveryPhoto();
            }
        }catch (Exception e){
            Timber.e("\nsetCaptureImageButtonVisibility" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Shows the capture item only when URN and day are set, the web API endpoint and key are
     * configured, and the device has a camera; the delivery note number is not checked. Any
     * exception hides it.
     */
    private void manageCaptureImageButtonVisibility (
            String pUrn,
            String pDeliveryDay,
            String pdeliveryNoteNumber){

        try{

            // || stops at the first failing condition, so the system parameter and camera checks
            // run only when URN and day are present.
            if ( (pUrn == null || pUrn.isEmpty())
            || (pDeliveryDay == null || pDeliveryDay.isEmpty())
            || !isWebApiDetailsExist () || !isHandheldHasCamera()){

                // Make the button invisible
                setCaptureImageButtonVisibility(false);

            }else{

                Timber.d("\nmanageCaptureButtonVisibility\ninputs exist" +
                        "\nurn: "+pUrn +
                        "\ndelivery day: "+pDeliveryDay);

                // if currentDay is !null and pUrn is !null then make the button visible
                setCaptureImageButtonVisibility(true);
            }
        }catch (Exception e){

            // Make the button invisible
            setCaptureImageButtonVisibility(false);

            Timber.e("\nmanageCaptureButtonVisibility" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Maps true or false to the parent's show or hide call for the delivery photo item.
     */
    private void setItemDeliveryPhotoVisibility (Boolean pIsVisible){

        try{

            Timber.d("\nsetItemDeliveryPhotoVisibility");

            if (pIsVisible){

                showItemDeliveryPhoto();
            }else {

                hideItemDeliveryPhoto();
            }
        }catch (Exception e){
            Timber.e("\nsetItemDeliveryPhotoVisibility" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same rules as the capture item: URN, day, web API details and a camera must all be
     * present; any exception hides the item.
     */
    private void manageItemDeliveryPhotoVisibility (
            String pUrn,
            String pDeliveryDay,
            String pdeliveryNoteNumber){

        try{

            if ( (pUrn == null || pUrn.isEmpty())
            || (pDeliveryDay == null || pDeliveryDay.isEmpty())
            || !isWebApiDetailsExist () || !isHandheldHasCamera() ){

                // Make the button invisible
                setItemDeliveryPhotoVisibility(false);

            }else{

                Timber.d("\nmanageItemDeliveryPhotoVisibility\ninputs exist" +
                        "\nurn: "+pUrn +
                        "\ndelivery day: "+pDeliveryDay);

                // if currentDay is !null and pUrn is !null then make the button visible
                setItemDeliveryPhotoVisibility(true);
            }
        }catch (Exception e){

            // Make the button invisible
            setItemDeliveryPhotoVisibility(false);

            Timber.e("\nmanageItemDeliveryPhotoVisibility" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Maps true or false to the parent's show or hide call for the view photo item.
     */
    private void setItemViewDeliveryPhotoVisibility (Boolean pIsVisible){

        try{

            Timber.d("\nsetItemViewDeliveryPhotoVisibility");

            if (pIsVisible){

                showItemViewDeliveryPhoto();
            }else {

                hideItemViewDeliveryPhoto();
            }
        }catch (Exception e){
            Timber.e("\nsetItemViewDeliveryPhotoVisibility" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Adds one more condition to the capture rules: a proof of delivery capture row must exist for
     * this URN and delivery note number. Any exception hides the item.
     */
    private void manageItemViewDeliveryPhotoVisibility (
            String pUrn,
            String pDeliveryDay,
            String pdeliveryNoteNumber){

        try{

            // visible only if a delivery photo exists for this customer and delivery note
            if ( (pUrn == null || pUrn.isEmpty())
            || (pDeliveryDay == null || pDeliveryDay.isEmpty())
            || !isWebApiDetailsExist ()
            || !isHandheldHasCamera()
            || !isDeliveryPhotoExistForCustomerAndDeliveryNoteNumber(pUrn, pdeliveryNoteNumber) ){

                // Make the button invisible
                setItemViewDeliveryPhotoVisibility(false);

            }else{

                Timber.d("\nmanageItemViewDeliveryPhotoVisibility\ninputs exist" +
                        "\nurn: "+pUrn +
                        "\ndelivery day: "+pDeliveryDay);

                // if currentDay is !null and pUrn is !null then make the button visible
                setItemViewDeliveryPhotoVisibility(true);
            }
        }catch (Exception e){

            // Make the button invisible
            setItemViewDeliveryPhotoVisibility(false);

            Timber.e("\nmanageItemViewDeliveryPhotoVisibility" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * True only when both the web API endpoint and key system parameters are non-null and
     * non-empty. The log records whether the key is set, not its value.
     */
    private boolean isWebApiDetailsExist (){

        try {

            String webAPIEndpoint = SystemParameterHelper.getSystemParameterHhWebApiEndPoint();

            String webAPIKey = SystemParameterHelper.getSystemParameterHhWebApiKey();

            boolean isWebAPIKeySet = webAPIKey != null && !webAPIKey.isEmpty();

            if (
            (webAPIEndpoint != null && !webAPIEndpoint.isEmpty())
            && isWebAPIKeySet ){

                Timber.d("\nisWebApiDetailsExist" +
                        "\ninputs exist" +
                        "\nwebAPIEndpoint: "+webAPIEndpoint +
                        "\nwebAPIKey set: "+isWebAPIKeySet
                );

                return true;
            }else{

                Timber.d("\nisWebApiDetailsExist" +
                        "\ninputs NOT exist" +
                        "\nwebAPIEndpoint: "+webAPIEndpoint +
                        "\nwebAPIKey set: "+isWebAPIKeySet
                );

                return false;
            }
        }catch (Exception e){
            Timber.e("\nisWebApiDetailsExist" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }

        return false;
    }


    /**
     * FEATURE_CAMERA_ANY reports any camera the device declares, front, back or external; an
     * exception counts as no camera.
     */
    private boolean isHandheldHasCamera (){

        try {

            Timber.d("\nisHandheldHasCamera");

            // Check if device has camera or not
            PackageManager packageManager = this.getPackageManager();

            return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        }catch (Exception e){

            Timber.d("\nisHandheldHasCamera\nException: "+ e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * Looks for a PROOF_OF_DELIVERY_CAPTURE row with this URN and delivery note number, both bound
     * as parameters. String.valueOf turns a null argument into the text "null"; any exception
     * gives false.
     */
    private boolean isDeliveryPhotoExistForCustomerAndDeliveryNoteNumber (
            String paramUrn,
            String paramDeliveryNoteNumber){

        try{

            String query =
                    " SELECT * " +
                            " FROM  " +
                            " PROOF_OF_DELIVERY_CAPTURE AS podc " +
                            " WHERE " +
                            " podc.URN = ? " +
                            " AND  podc.DELIVERY_NOTE_NUMBER = ? ";

            List<ProofOfDeliveryCapture> fromDbPodcList = ProofOfDeliveryCapture.findWithQuery(
                    ProofOfDeliveryCapture.class,
                    query,
                    String.valueOf(paramUrn),
                    String.valueOf(paramDeliveryNoteNumber));

            // Only the logged copy of the query is reformatted; the query that ran is unchanged.
            Timber.d(
                    "\nisDeliveryPhotoExistForCustomerAndDeliveryNoteNumber" +
                            "\nurn: "+paramUrn +
                            "\ndelivery note number: "+paramDeliveryNoteNumber +
                            "\nformattedQuery: " +
                            "\n" + query
                            .replace("SELECT", "\nSELECT")
                            .replace("FROM", "\nFROM")
                            .replace("WHERE", "\nWHERE")
                            .replace("GROUP BY", "\nGROUP BY")
                            .replace("JOIN", "\nJOIN")
                            .replace("ON", "\nON")
                            .replace("ORDER BY", "\nORDER BY")
                            .replace("INSERT INTO", "\nINSERT INTO")
                            .replace("VALUES", "\nVALUES")
                            .replace("LIMIT", "\nLIMIT")
                            .replace("    ", "")
            );

            // check if fromDbPodcList list has any data
            return fromDbPodcList != null && !fromDbPodcList.isEmpty();
        } catch (Exception e) {

            Timber.e("\nisDeliveryPhotoExistForCustomerAndDeliveryNoteNumber" +
                "\nException:\n %s", e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * Acts only on the camera request code with at least one result, and reads only the first. The
     * stored flag becomes true after a refusal and false after a grant. Granting does not open the
     * capture screen, so the user taps the item again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Timber.d("\nonRequestPermissionsResult");

        // camera permission request code
        if (requestCode == ConstantAppPermissions.ACCESS_CAMERA_PERMISSION_CODE && grantResults.length > 0) {

            Timber.d("\nonRequestPermissionsResult\nACCESS_CAMERA_PERMISSION_CODE\nresult > 0");

            // get the 1st element
            int result = grantResults[0];

            if (result == PackageManager.PERMISSION_GRANTED) {

                // permission granted, no need to remember the refusal
                SystemParameterHelper.addInformationToSharedPreferencesBoolean(
                    "UserAskedAccessCameraPermissionBefore",
                    false,
                    getApplicationContext()
                );

                Timber.d("\nonRequestPermissionsResult\nACCESS_CAMERA_PERMISSION_CODE\nresult > 0\ngranted");

            } else if (result == PackageManager.PERMISSION_DENIED) {

                // remember that the user refused the permission
                SystemParameterHelper.addInformationToSharedPreferencesBoolean(
                    "UserAskedAccessCameraPermissionBefore",
                    true,
                    getApplicationContext()
                );

                Timber.d("\nonRequestPermissionsResult\nACCESS_CAMERA_PERMISSION_CODE\nresult > 0\ndenied");

                // show the snack bar
                SnackBarUtils.INSTANCE.showSnackBar(
                    findViewById(android.R.id.content),
                        "Camera Access Required: Please grant permission to access the camera to proceed.",
                    7000,
                    "red",
                    "white",
                    "medium",
                        this
                );
            }
        }
    }

    /**
     * Opens the capture screen when camera permission is already held. Otherwise it shows an
     * orange snack bar and asks for permission, and the answer arrives in
     * onRequestPermissionsResult.
     */
    @Override
    protected void onCaptureDeliveryPhotoClick (){

        try{
            Timber.d("onCaptureDeliveryPhotoClick");

            // Check whether camera permission is given to the app or not
            if(ConstantAppPermissions.isCameraPermissionVerified(this)){

                openCaptureImageActivityByIntent(
                        urn,
                        deliveryNoteNumber,
                        deliveryDay
                );
            }else{

                // show the snack bar
                SnackBarUtils.INSTANCE.showSnackBar(
                    findViewById(android.R.id.content),
                        "Camera Access Required: Please grant permission to access the camera to proceed.",
                    5000,
                    "orange",
                    "black",
                    "medium",
                        this
                );

                // Request camera permission
                ConstantAppPermissions.verifyCameraPermissions(this);
            }

        }catch (Exception e){
            Timber.e( "\nonCaptureDeliveryPhotoClick" +
                    "\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Opens the photo view with the fields stored in onCreate; no permission check is made on this
     * path.
     */
    @Override
    protected void onViewDeliveryPhotoClick (){

        try{
            Timber.d("onViewDeliveryPhotoClick");

            openViewDeliveryPhotoActivityByIntent(
                    urn,
                    deliveryNoteNumber,
                    deliveryDay
            );

        }catch (Exception e){
            Timber.e( "\nonViewDeliveryPhotoClick" +
                    "\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Each use of the options control rechecks all three photo items against the stored fields,
     * the system parameters, the camera and the proof of delivery capture table.
     */
    @Override
    protected void onOptionsButtonClick (){

        try{

            Timber.d("onOptionsButtonClick");

            manageCaptureImageButtonVisibility(
                    urn,
                    deliveryDay,
                    deliveryNoteNumber
            );

            manageItemDeliveryPhotoVisibility(
                    urn,
                    deliveryDay,
                    deliveryNoteNumber
            );

            manageItemViewDeliveryPhotoVisibility(
                    urn,
                    deliveryDay,
                    deliveryNoteNumber
            );

        }catch (Exception e){
            Timber.e( "\nonOptionsButtonClick" +
                    "\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Shows a short custom toast built from the toast_custom layout, with a red background and an
     * error icon; here it is used only when the weekly list is empty.
     */
    private void toastRed(String message) {

        View toastLayout = getLayoutInflater().inflate(
                R.layout.toast_custom, // set the custom Layout as the toast view
                (ViewGroup) findViewById(R.id.llh_toast_custom_root)
        );

        // set the TextView text
        TextView toastTextView = (TextView) toastLayout.findViewById(R.id.tv_toast_text);
        toastTextView.setText(message);

        //set the background
        toastLayout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);
        toastLayout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        // Create the toast object
        Toast customToast = new Toast(getBaseContext());

        // set the custom View(i.e. toastLayout) of the toast object
        customToast.setView(toastLayout);

        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.show();
    }

}
