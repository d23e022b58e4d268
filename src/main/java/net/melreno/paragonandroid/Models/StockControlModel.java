/*
 * Keeps a per-product stock control table, STOCK_CONTROL_MODEL and persisted with Sugar ORM, in
 * step with stock movements, weekly orders or order session lines, and the handheld transaction
 * log. Initialisation reads the delivery date, week ending and stock location from system
 * parameters. Only while the table is empty, it copies each stock movement row in, together with a
 * booked quantity summed from weekly orders or, for ESOP sessions, from order session lines.
 * Adding a product writes a StockMovement, then a StockMovementSession keyed by the last movement
 * session id, then the stock control row, and the issue and activity paths also record an
 * HHTransaction. Each stock control row or transaction created or edited here is also sent to the
 * matching Kotlin bridge repository. Feature checks read SystemParameter rows to decide which
 * stock control buttons are active.
 */
package net.melreno.paragonandroid.Models;

import android.database.Cursor;

import com.orm.SugarDb;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.constants.ConstantStockControl;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridgeKt;

import timber.log.Timber;

@Table(name = "STOCK_CONTROL_MODEL")
public class StockControlModel extends SugarRecord {

    @Ignore
    private static final String TAG = "STOCK_CONTROL_MODEL";

    /**
     * Lookups by PRODUCT_NO either stop at one row with LIMIT 1 or keep the last match. The issue
     * path also skips products that already have a row, so callers treat the table as holding one
     * row per product.
     */
    private Integer ProductNo; //PK
    /**
     * Initialisation copies this from the movement query. The add paths take
     * StockMovement.getLastStockMovementSessionId() right after writing a new movement, so the row
     * points at the session created for it.
     */
    private Integer SessionId; // Stock Movement_session ident

    /**
     * Initialisation copies this from the movement query, and later rows get
     * ConstantStockControl.USERID or the caller's user id. The bridge updates in
     * editStockControlModel use it as one of their match keys.
     */
    private Integer UserId;
    /**
     * Copied from the movement query or from product information. Nothing in this class rounds
     * quantities with it; it is stored and passed on unchanged.
     */
    private Integer DecimalPlaces;

    /**
     * On initialisation this holds the amount read from column 1 of the movement query.
     * editStockControlModel compares the change in booked quantity against it to decide whether
     * DriverIssued grows instead of the booked value.
     */
    private Double OfficeIssued;
    /**
     * Starts at 0.0 on initialisation. editStockControlModel raises it by the part of a change
     * that exceeds OfficeIssued, and the activity add path stores the newly added quantity here.
     */
    private Double DriverIssued;
    /**
     * Rows created here store whatever the caller passes. That is 0.0 on initialisation, on the
     * weekly order and order session paths, and on the activity path.
     */
    private Double ReturnsAmount;
    private String ItemDescription;

     /**
      * Rows created or edited by this class get the current time formatted by
      * DateHelper.sdf__yyyy_MM_dd_HH_mm_ss. Initialisation instead copies the text from column 2
      * of the movement query unchanged.
      */
     private String EnteredDateTime;
    /**
     * On initialisation this is the weekly order total for the delivery weekday and week ending,
     * or for ESOP the order session line total for the delivery date. editStockControlModel shifts
     * it by the difference between the new and previous quantities when that difference does not
     * exceed OfficeIssued.
     */
    private Double AmountBookedInLS;
    /**
     * Ascending sort keys: getSortedStockControlModelByProductOrderBy orders rows by
     * PRODUCT_GR_SEQUENCE first, then by SEQUENCE within each group.
     */
    private Integer ProductGrSequence; // for sorting
    private Integer Sequence; // for sorting
    /**
     * getStockControlModelProductRecordByProductId and the bridge updates match this as exact
     * text. It must keep the form it had when the row was written, and each creating path stores
     * the CURRENT DELIVERY DATE parameter text here.
     */
    private String DeliveryDay; // delivery date as dd/MM/yyyy

    /**
     * Sugar ORM needs a no-argument constructor to build instances when it loads rows. The values
     * set here are the same defaults every other constructor starts from before applying its
     * arguments.
     */
    public StockControlModel() {
        this.ProductNo = -1;
        this.SessionId = -1;
        this.UserId = -1;
        this.DecimalPlaces = 0;
        this.OfficeIssued = Double.valueOf(0);
        this.DriverIssued = Double.valueOf(0);
        this.ReturnsAmount = Double.valueOf(0);
        this.ItemDescription = "";
        this.EnteredDateTime = "";
        this.AmountBookedInLS = Double.valueOf(0);
        this.ProductGrSequence =  0;
        this.Sequence =  0;
        this.DeliveryDay = "31/12/9999";
    }

    /**
     * Sets the defaults first, then overwrites them with the arguments. Because all fields are
     * boxed, a null argument is stored as null rather than keeping the default. This form leaves
     * ProductGrSequence and Sequence at 0 and DeliveryDay at its default, so such rows sort ahead
     * of rows with positive sequences. They also match a delivery day lookup only for that default
     * text.
     */
    public StockControlModel(Integer productNo, Integer sessionId, Integer userId,
                             Double officeIssued, Double driverIssued,  String itemDescription, String enteredDateTime, Integer decimalPlaces,
                             Double returnsAmount, Double amountBookedInLS) {
        this.ProductNo = -1;
        this.SessionId = -1;
        this.UserId = -1;
        this.DecimalPlaces = 0;
        this.OfficeIssued = Double.valueOf("0");
        this.DriverIssued = Double.valueOf("0");
        this.ReturnsAmount = Double.valueOf("0");
        this.ItemDescription = "";
        this.EnteredDateTime = "";
        this.AmountBookedInLS = Double.valueOf("0");
        this.ProductGrSequence =  0;
        this.Sequence =  0;
        this.DeliveryDay = "31/12/9999";

        this.ProductNo = productNo;
        this.SessionId = sessionId;
        this.UserId = userId;
        this.OfficeIssued = officeIssued;
        this.DriverIssued = driverIssued;
        this.ItemDescription = itemDescription;
        this.EnteredDateTime = enteredDateTime;
        this.DecimalPlaces = decimalPlaces;
        this.ReturnsAmount = returnsAmount;
        this.AmountBookedInLS = amountBookedInLS;
        this.ProductGrSequence =  0;
        this.Sequence =  0;
        this.DeliveryDay = "31/12/9999";
    }

    /**
     * Every insert in this class uses this full constructor. Each argument replaces its default
     * one for one, including nulls. The argument order is product, session, user, office issued,
     * driver issued, description, entered time, decimal places, returns, booked, group sequence,
     * sequence and delivery day.
     */
    public StockControlModel(Integer productNo, Integer sessionId, Integer userId,
                             Double officeIssued, Double driverIssued,  String itemDescription, String enteredDateTime, Integer decimalPlaces,
                             Double returnsAmount, Double amountBookedInLS, Integer productGrSequence, Integer sequence, String deliveryDay) {
        this.ProductNo = -1;
        this.SessionId = -1;
        this.UserId = -1;
        this.DecimalPlaces = 0;
        this.OfficeIssued = Double.valueOf("0");
        this.DriverIssued = Double.valueOf("0");
        this.ReturnsAmount = Double.valueOf("0");
        this.ItemDescription = "";
        this.EnteredDateTime = "";
        this.AmountBookedInLS = Double.valueOf("0");
        this.ProductGrSequence =  0;
        this.Sequence =  0;
        this.DeliveryDay = "31/12/9999";

        this.ProductNo = productNo;
        this.SessionId = sessionId;
        this.UserId = userId;
        this.OfficeIssued = officeIssued;
        this.DriverIssued = driverIssued;
        this.ItemDescription = itemDescription;
        this.EnteredDateTime = enteredDateTime;
        this.DecimalPlaces = decimalPlaces;
        this.ReturnsAmount = returnsAmount;
        this.AmountBookedInLS = amountBookedInLS;
        this.ProductGrSequence =  productGrSequence;
        this.Sequence =  sequence;
        this.DeliveryDay = deliveryDay;
    }

    public Integer getProductNo() {
        return ProductNo;
    }

    public void setProductNo(Integer productNo) {
        ProductNo = productNo;
    }

    public Integer getSessionId() {
        return SessionId;
    }

    public void setSessionId(Integer sessionId) {
        SessionId = sessionId;
    }

    public Double getOfficeIssued() {
        return OfficeIssued;
    }

    public void setOfficeIssued(Double officeIssued) {
        OfficeIssued = officeIssued;
    }

    public Double getDriverIssued() {
        return DriverIssued;
    }

    public void setDriverIssued(Double driverIssued) {
        DriverIssued = driverIssued;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    public String getEnteredDateTime() {
        return EnteredDateTime;
    }

    public void setEnteredDateTime(String enteredDateTime) {
        EnteredDateTime = enteredDateTime;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public Integer getDecimalPlaces() {
        return DecimalPlaces;
    }

    public Double getReturnsAmount() {
        return ReturnsAmount;
    }

    public void setReturnsAmount(Double returnsAmount) {
        ReturnsAmount = returnsAmount;
    }

    public void setDecimalPlaces(Integer decimalPlaces) {
        DecimalPlaces = decimalPlaces;
    }

    public Double getAmountBookedInLS() {
        return AmountBookedInLS;
    }

    public void setAmountBookedInLS(Double amountBookedInLS) {
        AmountBookedInLS = amountBookedInLS;
    }

    public Integer getProductGrSequence() {
        return ProductGrSequence;
    }

    public void setProductGrSequence(Integer productGrSequence) {
        this.ProductGrSequence = productGrSequence;
    }

    public Integer getSequence() {
        return Sequence;
    }

    public void setSequence(Integer sequence) {
        this.Sequence = sequence;
    }

    public String getDeliveryDay() {
        return DeliveryDay;
    }

    public void setDeliveryDay(String deliveryDay) {
        this.DeliveryDay = deliveryDay;
    }

    /**
     * Used in the Timber debug logs after saves and in the dump of the sorted list.
     */
    @Override
    public String toString() {
        return "StockControlModel{" + "ProductNo=" + ProductNo +
                ", SessionId=" + SessionId +
                ", UserId=" + UserId +
                ", DecimalPlaces=" + DecimalPlaces +
                ", OfficeIssued=" + OfficeIssued +
                ", DriverIssued=" + DriverIssued +
                ", ReturnsAmount=" + ReturnsAmount +
                ", ItemDescription='" + ItemDescription + '\'' +
                ", EnteredDateTime='" + EnteredDateTime + '\'' +
                ", AmountBookedInLS=" + AmountBookedInLS +
                ", ProductGrSequence=" + ProductGrSequence +
                ", Sequence=" + Sequence +
                ", DeliveryDay='" + DeliveryDay + '\'' +
                '}';
    }

    /**
     * if Stock control model is empty return true else return false
     */
    public static boolean isStockControlModelEmpty(){
        // Asks Sugar for at most one row, with limit "1" and no where clause, instead of counting
        // the whole table. A null or empty result returns true at once, and a found row leaves
        // isEmpty false. Any exception is also reported as empty, which lets
        // initialiseStockControlModel go ahead with its insert attempt.
        Timber.d("isStockControlModelEmpty");
        boolean isEmpty = false;

        try {

            List<StockControlModel> stockControlModelList = StockControlModel.find(StockControlModel.class,
                    null, null, null, null, "1");
            if  (stockControlModelList == null || stockControlModelList.isEmpty() ) {
                return true;
            }
        } catch (Exception e) {
            isEmpty = true;
            Timber.d("isStockControlModelEmpty-> Exception: \n" + e.getLocalizedMessage());
        }

        return isEmpty;
    }

    /**
     * based on PRODUCT_NO identity if record for the Product exist in STOCK_CONTROL_MODEL
     */
    public static boolean isItemExistInStockControlModel(String strItemNumber) {
        Timber.d("isItemExistInStockControlMModel");
        boolean isItemExist = false;
        try {
            // A null or empty item number skips the query and leaves the result false. That is the
            // same answer as for a product that has no row.
            if (strItemNumber != null && !strItemNumber.isEmpty() ) {
                //get information should limit number of rows affected return only one row;
                String whereClause = "PRODUCT_NO=? LIMIT 1";
                //use exact value of parameter to limit scope return only one row
                String paramData[] = {strItemNumber};

                // The LIMIT text sits inside the where clause, so it ends the SQL that Sugar
                // builds and caps the result at one row. Only the presence of a row matters here,
                // not which row comes back; an exception is logged and gives false.
                List<StockControlModel> stockControlModelList = StockControlModel.find(StockControlModel.class,
                        whereClause, paramData);
                if  (stockControlModelList != null && !stockControlModelList.isEmpty() ) {
                    isItemExist = true;
                }
            }
        } catch (Exception e) {
            Timber.e("isItemExistInStockControlMModel-> Exception:\n %s", e.getLocalizedMessage());
        }
        Timber.d("isItemExistInStockControlMModel-> is Item exist: %s", isItemExist);
        return isItemExist;
    }

    /**
     * is one of Stock control feature activated, if SystemParameter record exist and it is value is "Yes"
     */
    public static boolean isStockControlButtonActivated(){
        Timber.d("isStockControlButtonActivated");
        boolean isButtonActive = false;

        try {
            String paramData1[] = {"FEATURE STOCK CONTROL", "YES"};
            String paramData2[] = {"FEATURE STOCK CONTROL", "NO"};
            String paramData3[] = {"EXCLUDE FROM STOCK", "YES"};

            // The three lookups compare name and value against the literal strings in the
            // paramData arrays, so only rows holding exactly those texts count.
            List<SystemParameter> systemSystemParameterListForCheckingExcludeFromStock =
                    SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", paramData3);
            List<SystemParameter> systemSystemParameterListForCheckingFeatureStockControl=
                    SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", paramData1);
            List<SystemParameter> systemSystemParameterListForCheckingFeatureStockControl2 =
                    SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", paramData2);

            // The button is active only when a FEATURE STOCK CONTROL row with YES exists, no
            // FEATURE STOCK CONTROL row with NO exists, and no EXCLUDE FROM STOCK row with YES
            // exists. Example: if YES and NO rows both exist for the feature, the result is false.
            // Any exception leaves the result false.
            if (systemSystemParameterListForCheckingFeatureStockControl != null &&
                    !systemSystemParameterListForCheckingFeatureStockControl.isEmpty() &&
                    systemSystemParameterListForCheckingFeatureStockControl2.isEmpty() &&
                    systemSystemParameterListForCheckingExcludeFromStock.isEmpty()
            ) {
                isButtonActive = true;
            }
        } catch (Exception e) {
            Timber.e("isStockControlButtonActivated-> Exception:\n %s", e.getLocalizedMessage());
        }
        return isButtonActive;
    }

    /**
     * is Stock control issued feature activated, if SystemParameter record exist
     */
    public static boolean isStockControlIssuedButtonActivated(){
        Timber.d("isStockControlIssuedButtonActivated");
        boolean isButtonActive = false;

        try {
            String paramData[] = {"HH ISSUE STOCK", "YES"};

            List<SystemParameter> systemSystemParameterListForCheckingIssuedFeature =
                    SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", paramData);

            // One matching row for HH ISSUE STOCK with value YES is enough. No row, or an
            // exception from the lookup, leaves the result false. Unlike the stock control button
            // check, no NO row or exclude row is consulted here.
            if (systemSystemParameterListForCheckingIssuedFeature != null &&
                    !systemSystemParameterListForCheckingIssuedFeature.isEmpty()
            ) {
                isButtonActive = true;
            }
        } catch (Exception e) {
            Timber.e("isStockControlIssuedButtonActivated-> Exception:\n %s", e.getLocalizedMessage());
        }
        return isButtonActive;
    }


    /**
     * is Stock control returns feature activated, if SystemParameter record exist and its value is 'Yes'
     */
    public static boolean isStockControlReturnButtonActivated(){
        Timber.d("isStockControlReturnButtonActivated");
        boolean isButtonActive = false;

        try {
            String paramData[] = {"HH RETURN STOCK", "YES"};

            List<SystemParameter> systemSystemParameterListForCheckingReturnsFeature =
                    SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", paramData);

            // The same rule as the issue check, keyed on HH RETURN STOCK. One matching YES row
            // makes the result true, and no other parameter is read.
            if (systemSystemParameterListForCheckingReturnsFeature != null &&
                    !systemSystemParameterListForCheckingReturnsFeature.isEmpty()
            ) {
                isButtonActive = true;
            }
        } catch (Exception e) {
            Timber.e("isStockControlReturnButtonActivated-> Exception:\n %s", e.getLocalizedMessage());
        }
        return isButtonActive;
    }

    /**
     * get StockControlModel record based on the Product_No, return its identity to update its data:
     *  StockControlModel stockControlModel = StockControlModel.findById(StockControlModel.class, recordSCMId);
     */
    public static long getStockControlModelRecordIdFromProductId(String strItemNumber){
        Timber.d("getStockControlModelRecordIdFromProductId");
        // -1 is the not-found value. changeQtyForExistingProductInStockControlFromActivity tests
        // for it before it calls editStockControlModel.
        long recordSCMId = -1;
        try {

            if (strItemNumber != null && !strItemNumber.isEmpty() ) {

                String strProductNoParam[] = {String.valueOf(strItemNumber)};
                List<StockControlModel> stockControlModelList = StockControlModel.find(StockControlModel.class, "Product_No=? ", strProductNoParam);

                if (stockControlModelList != null && !stockControlModelList.isEmpty()) {
                    ListIterator<StockControlModel> stockControlModelListIterator = stockControlModelList.listIterator();
                    // The loop keeps overwriting the id, so when several rows share the product
                    // number, the id of the last row the query returns is kept. A null or empty
                    // number, no match, or an exception all leave -1.
                    while (stockControlModelListIterator.hasNext()) {
                        recordSCMId = stockControlModelListIterator.next().getId();
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("getStockControlModelRecordIdFromProductId-> Exception:\n %s", e.getLocalizedMessage());
        }
        Timber.d("getStockControlModelRecordIdFromProductId-> number: %s", recordSCMId);
        return recordSCMId;
    }

    /**
     * initialise stock control model table from stock movement data, used in Java/Bridge code
     */
    public static void initialiseStockControlModel(int stockMovementBookType) {
        Timber.d("initialiseStockControlModel");

        //step 0: get all inputs:
        //0.1: holder for inputs
        String strDeliveryDateName = null;
        String strWeekEndingDateFormatted = null;
        String strStockLocationId = null;
        String strCurrentDeliveryDate = null;
        // This flag chooses where each row's AmountBookedInLS comes from: order session lines when
        // true, weekly orders when false. It stays false if the parameter lookup throws.
        boolean isItForEsop = false;

        if (stockMovementBookType == -1) {
            stockMovementBookType = -1;
        }

        //0.2: get current delivery date name

        try {
            final String strCurrentDeliveryDateKey = "CURRENT DELIVERY DATE";
            // CURRENT DELIVERY DATE is read as dd/MM/yyyy. It is parsed here for the weekday name
            // and again in step 1.1 for the yyyy-MM-dd form, and its raw text becomes each
            // inserted row's DeliveryDay.
            strCurrentDeliveryDate = SystemParameterHelper.getSystemParameterValue(strCurrentDeliveryDateKey);

            if (strCurrentDeliveryDate != null && !strCurrentDeliveryDate.isEmpty()) {
                Date currentDeliveryDate = DateHelper.strToDate(
                        strCurrentDeliveryDate, DateHelper.sdf__dd_MM_yyyy);

                if (currentDeliveryDate != null) {
                    // The weekday text comes from DateHelper.sdf__E and is upper-cased with the UK
                    // locale. An English short name such as Mon becomes MON, the form checked in
                    // step 1.0. Any other output fails that check and stops the inserts.
                    strDeliveryDateName = DateHelper.sdf__E.format(currentDeliveryDate).toUpperCase(Locale.UK);
                }
            }

        } catch (Exception e) {
            Timber.e("initialiseStockControlModel-> get current delivery data, Exception:\n %s", e.getLocalizedMessage());
        }

        //0.3: get formatted week ending date
        try {
            final String strWeekEndingDateKey = "WEEK ENDING";
            String strWeekEndingDate = SystemParameterHelper.getSystemParameterValue(strWeekEndingDateKey);

            if (strWeekEndingDate != null && !strWeekEndingDate.isEmpty()) {

                Date weekEndingDate = DateHelper.strToDate(strWeekEndingDate, DateHelper.sdf__dd_MM_yyyy);

                if (weekEndingDate != null) {
                    // WEEK ENDING is read as dd/MM/yyyy and reformatted to yyyy-MM-dd before it is
                    // passed to the weekly order sum. A missing or unparsable value leaves it
                    // null, and step 1 then skips everything.
                    strWeekEndingDateFormatted = DateHelper.sdf__yyyy_MM_dd.format(weekEndingDate);
                }
            }

        } catch (Exception e) {
            Timber.e("initialiseStockControlModel-> get formatted week ending date, Exception:\n %s", e.getLocalizedMessage());
        }

        //0.4: get ESOP status ORDER SESSION
        try {
            isItForEsop = SystemParameterHelper.isItSessionEsop();
        } catch (Exception e) {
            Timber.e("initialiseStockControlModel-> get is it for esop, Exception:\n %s", e.getLocalizedMessage());
        }

        //0.5: get stock location id
        try {
            final String strStockLocationIdKey = "STOCK LOCATION ID";
            // Step 1 only requires the stock location id to be present. It is logged but is not
            // passed to the movement query or to the rows built below.
            strStockLocationId = SystemParameterHelper.getSystemParameterValue(strStockLocationIdKey);
        } catch (Exception e) {
            Timber.e("initialiseStockControlModel-> get stock location id, Exception:\n %s", e.getLocalizedMessage());
        }

        //step 1: if all of our inputs exist no null no empty object
        if (strDeliveryDateName != null && !strDeliveryDateName.isEmpty() &&
                strWeekEndingDateFormatted != null && !strWeekEndingDateFormatted.isEmpty() &&
                strStockLocationId != null && !strStockLocationId.isEmpty() &&
                strCurrentDeliveryDate != null && !strCurrentDeliveryDate.isEmpty()
        ) {
            //step 1.0: check the delivery date name is a valid short day name

            String[] arrShortDayNames = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
            // Reaching this point means all four inputs were present. If any parameter is missing
            // or unparsable, the method ends without touching either table, and only the catch
            // logs above show why.
            boolean isShortDayNameCorrect;
            try {
                // An exception from this membership check counts as a pass. Only a clean false
                // blocks the inserts at step 2.1.
                isShortDayNameCorrect = Arrays.asList(arrShortDayNames).contains(strDeliveryDateName);
            } catch (Exception e) {
                isShortDayNameCorrect = true;
                Timber.e("initialiseStockControlModel-> check if the short date name is in correct shape, Exception:\n %s", e.getLocalizedMessage());
            }

            //step 1.1: convert date formatted dd/MM/yyyy to yyyy-MM-dd:
            String strCurrentDeliveryDateFormatted1 = null;
            try {
                // The stored date is parsed again to get the yyyy-MM-dd form that the movement
                // query and the order session sum use. If parsing fails, the value stays null and
                // step 2.1 returns before any insert.
                Date formattedCurrentDeliveryDate =
                        DateHelper.strToDate(strCurrentDeliveryDate, DateHelper.sdf__dd_MM_yyyy);

                strCurrentDeliveryDateFormatted1 = null;
                if (formattedCurrentDeliveryDate != null) {
                    strCurrentDeliveryDateFormatted1 = DateHelper.sdf__yyyy_MM_dd.format(formattedCurrentDeliveryDate);
                }

            } catch (Exception e) {
                Timber.e("initialiseStockControlModel-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
            }

            Timber.d("initialiseStockControlModel-> inputs, " +
                    "\ndelivery date name: " + strDeliveryDateName +
                    "\nweek ending date: " + strWeekEndingDateFormatted +
                    "\nstock control location id: " + strStockLocationId +
                    "\nmovement type: " + stockMovementBookType +
                    "\ndelivery date: " + strCurrentDeliveryDate +
                    "\nformatted delivery date: " + strCurrentDeliveryDateFormatted1 +
                    "\nis it for ESOP: " + isItForEsop);

            //step 2: insert stock movement data to stock control model, only when stock control model is empty
            //step 2.0: stock movement must not be empty
            if (isStockControlModelEmpty()) {
                // Rows are only ever inserted into an empty table, so calling this again after a
                // successful run does nothing; to rebuild, the table must be emptied first. Stock
                // movements must also exist, otherwise only the guidance message in the else
                // branch is logged.
                if (!StockMovement.isStockMovementEmpty()) {
                    //step 2.1: validate inputs

                    if (!isShortDayNameCorrect || strCurrentDeliveryDateFormatted1 == null || strCurrentDeliveryDateFormatted1.isEmpty()) {
                        // Validation comes after the emptiness checks. An invalid weekday or a
                        // missing formatted date ends the method here, and the inputs log above is
                        // the only trace left.
                        return;
                    }


                    String strSqlQuery = null;

                    //step 2.2: Get sql query string
                    try {

                        // The book type and the yyyy-MM-dd delivery date choose which movement
                        // rows come back. The query's columns must stay in the order step 2.4
                        // reads them: product, amount, entered time, session, user, description,
                        // decimal places, group sequence and sequence.
                        strSqlQuery =
                                StockMovement.getDataForStockControlModelQuery(
                                        stockMovementBookType, strCurrentDeliveryDateFormatted1);

                    } catch (Exception e) {
                        Timber.e("initialiseStockControlModel-> get query for stock movement/stock movement session, Exception:\n %s", e.getLocalizedMessage());
                    }

                    //step 2.3: Create connection
                    SugarDb sugarDb = null;
                    try {

                        // If no connection is obtained, sugarDb stays null and the cursor step
                        // below is skipped. Nothing is inserted, and only this error is logged.
                        sugarDb = SugarDBHelper.establishConnectionToSugarDb();

                    } catch (Exception e) {
                        Timber.e("initialiseStockControlModel-> get SugarDB connection movement session, Exception:\n %s", e.getLocalizedMessage());
                    }

                    Cursor stockMovementCursor = null;

                    // step 2.4: Create cursor
                    try {
                        if (sugarDb != null && strSqlQuery != null && !strSqlQuery.isEmpty()) {
                            Timber.d("initialiseStockControlModel-> query:\n %s", strSqlQuery);

                            if (sugarDb.getDB() != null) {
                                // The raw query passes no bind arguments, because every value is
                                // already embedded in strSqlQuery. A null underlying database
                                // leaves the cursor null and skips the loop.
                                stockMovementCursor = sugarDb.getDB().rawQuery(strSqlQuery, null);
                            }
                            if (stockMovementCursor != null) {

                                // moveToFirst returning false means the query matched no
                                // movements. The loop never runs and the table stays empty, so a
                                // later call will try again.
                                if (stockMovementCursor.moveToFirst()) {

                                    do {

                                        // Columns are read by position. Adding or reordering
                                        // columns in the movement query shifts every value below
                                        // without any error.
                                        int id_PRODUCT_NO = stockMovementCursor.getInt(0);
                                        double _amountBookedLS = stockMovementCursor.getDouble(1);
                                        String strEnteredDateTime = stockMovementCursor.getString(2);
                                        int id_SessionId = stockMovementCursor.getInt(3);
                                        int id_USER_ID = stockMovementCursor.getInt(4);
                                        String _itemDescFromStockMovement = stockMovementCursor.getString(5);
                                        int _decimalPlacesFromStockMovement = stockMovementCursor.getInt(6);
                                        int _intProductGrSequence = stockMovementCursor.getInt(7);
                                        int _intProductSequence = stockMovementCursor.getInt(8);

                                        DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());

                                        double _amountBookedInLS = 0;

                                        // The booked quantity is looked up per product inside the
                                        // loop, one extra query for each row. For ESOP it is the
                                        // order session line total for the yyyy-MM-dd delivery
                                        // date; otherwise it is the weekly order total for the
                                        // weekday name and formatted week ending.
                                        if (isItForEsop) {
                                            _amountBookedInLS = OrderSessionLine.getOrderSessionLineSumQty(
                                                    id_PRODUCT_NO, strCurrentDeliveryDateFormatted1);

                                        } else {
                                            //get WeeklyOrder sum
                                            _amountBookedInLS =
                                                    WeeklyOrder.getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty(
                                                            strDeliveryDateName, id_PRODUCT_NO, strWeekEndingDateFormatted);
                                        }

                                        // The movement amount goes into OfficeIssued and the
                                        // looked-up total into AmountBookedInLS. DriverIssued and
                                        // ReturnsAmount start at 0.0. Example: a movement amount
                                        // of 6 and a weekly order total of 8 give OfficeIssued 6.0
                                        // and AmountBookedInLS 8.0.
                                        StockControlModel stockControlModel = new StockControlModel(
                                                id_PRODUCT_NO, id_SessionId, id_USER_ID,
                                                _amountBookedLS, 0.0, _itemDescFromStockMovement,
                                                strEnteredDateTime, _decimalPlacesFromStockMovement, 0.0,
                                                _amountBookedInLS, _intProductGrSequence, _intProductSequence,
                                                strCurrentDeliveryDate);

                                        // The Sugar save and the bridge insert are separate writes
                                        // with no shared transaction. If a later row throws, the
                                        // catch ends the loop, but the rows already saved stay.
                                        // The table is then no longer empty, so a later call will
                                        // not retry.
                                        stockControlModel.save();
                                        Timber.d("initialiseStockControlModel-> save to Stock Control Model, " +
                                                " \nStock Control Model: \n" + stockControlModel.toString());

                                        new StockControlModelBridge();
                                        // The bridge receives the same thirteen values, in the
                                        // same order as the constructor, followed by a trailing 1.
                                        StockControlModelBridgeKt.insertNewStockControlModelTableDataWidthThirteenInputs(id_PRODUCT_NO,
                                                id_SessionId,
                                                id_USER_ID,
                                                _amountBookedLS,
                                                0.0, _itemDescFromStockMovement, strEnteredDateTime,
                                                _decimalPlacesFromStockMovement,
                                                0.0,
                                                _amountBookedInLS,
                                                _intProductGrSequence, _intProductSequence, strCurrentDeliveryDate, 1);

                                    } while (stockMovementCursor.moveToNext());
                                }
                                stockMovementCursor.close();
                            }
                        }

                    } catch (Exception e) {
                        Timber.e("initialiseStockControlModel-> get stockMovementCursor connection movement session, Exception:\n %s", e.getLocalizedMessage());

                        // On an exception, the cursor and database are closed here and their
                        // references set to null, so the finally block skips them.
                        if (stockMovementCursor != null) {
                            stockMovementCursor.close();
                            stockMovementCursor = null;
                            Timber.d("initialiseStockControlModel-> get stockMovementCursor connection exception, close stockMovementCursor ");
                        }

                        if (sugarDb != null) {
                            sugarDb.close();
                            sugarDb = null;
                            Timber.d("initialiseStockControlModel-> get stockMovementCursor connection exception, close db ");
                        }
                    } finally {
                        // The finally block runs once the cursor step has started, so the
                        // connection from step 2.3 is released whether the loop ends normally or
                        // by exception.
                        if (stockMovementCursor != null) {
                            stockMovementCursor.close();
                            Timber.d("initialiseStockControlModel-> finally, get stockMovementCursor connection exception, close stockMovementCursor ");
                        }

                        if (sugarDb != null) {
                            sugarDb.close();
                            Timber.d("initialiseStockControlModel-> finally, get stockMovementCursor connection exception, close db ");
                        }
                    }
                } else {
                    Timber.e("initialiseStockControlModel-> Stock Movement is empty!, " +
                            "\nOpen PDMS->Select Round->Round...Stock Control->Issues & Returns..., then click on Issue Suggested Figure ");
                }
            }
        }
    }

    /**
     * sorted stock control model table by ProductGrSequence & Sequence, get record after sort
     */
    public static List<StockControlModel> getSortedStockControlModelByProductOrderBy() {
        // Returns a new ArrayList of all rows, sorted ascending by PRODUCT_GR_SEQUENCE with ties
        // broken by SEQUENCE. It returns null when the table is empty, including when the
        // emptiness check hit an exception. Callers must handle null rather than expect an empty
        // list.
        Timber.d("sortStockControlModelByProductOrderBy");

        //step 1: sort table order by PRODUCT_GR_SEQUENCE and SEQUENCE
        if (!isStockControlModelEmpty()) {
            String sortOrder = "PRODUCT_GR_SEQUENCE, SEQUENCE";


            // A find call with only an order-by argument fetches every row. Rows with equal
            // sequence pairs come back in whatever order SQLite picks.
            List<StockControlModel> stockControlModelList = StockControlModel.find(StockControlModel.class,
                    null, null, null, sortOrder, null);

            if (stockControlModelList != null && !stockControlModelList.isEmpty()) {
                ArrayList<StockControlModel> newStockControlModelList = new ArrayList<StockControlModel>(stockControlModelList);

                Timber.d("sortStockControlModelByProductOrderBy-> new sorted stock control list:\n %s",
                        newStockControlModelList.toString());

                return newStockControlModelList;
            }
        }
        return null;
    }

    /**
     * rounds book: add weekly order products that are not yet in the stock control model
     */
    private static void initialiseStockControlModelPart2RB(String strDeliveryDateName, String strWeekEndingDateFormatted, String strStockLocationId, String strCurrentDeliveryDate, String strCurrentDeliveryDateFormatted, boolean isItForEsop) {
        Timber.d("initialiseStockControlModelPart2RB");

        // Each Part2 method acts only for its own value of isItForEsop, so for a given flag at
        // most one of them writes anything. This one covers the weekly order case.
        if (!isItForEsop) {

            //step 0: validate inputs
            if (strDeliveryDateName != null && !strDeliveryDateName.isEmpty() &&
                    strWeekEndingDateFormatted != null && !strWeekEndingDateFormatted.isEmpty() &&
                    strStockLocationId != null && !strStockLocationId.isEmpty()
                    && strCurrentDeliveryDate != null && !strCurrentDeliveryDate.isEmpty() &&
                    strCurrentDeliveryDateFormatted != null && !strCurrentDeliveryDateFormatted.isEmpty()
            ) {

                // All five strings must be non-empty, and the weekday name must be one of the
                // seven short names. Otherwise nothing is read or written and no connection is
                // opened.
                String[] arrShortDayNames = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
                boolean isShortDayNameCorrect;
                try {
                    isShortDayNameCorrect = Arrays.asList(arrShortDayNames).contains(strDeliveryDateName);
                } catch (Exception e) {
                    isShortDayNameCorrect = true;
                    Timber.e("initialiseStockControlModelPart2RB-> check if the short date name is in correct shape, Exception:\n %s",
                            e.getLocalizedMessage());
                }

                if (isShortDayNameCorrect) {


                    Cursor weeklyOrderNotInStockControlModelCursor = null;

                    //step 1: start to insert weekly order data to stock control model
                    SugarDb sugarDb = null;

                    try {

                        sugarDb = SugarDBHelper.establishConnectionToSugarDb();

                    } catch (Exception e) {
                        Timber.e("initialiseStockControlModelPart2RB-> get SugarDB connection step 2, Exception:\n %s", e.getLocalizedMessage());
                    }


                    // Both the helper connection and its underlying database must be available
                    // before the query is built.
                    if (sugarDb != null && sugarDb.getDB() != null) {

                        String strSqlQuery = null;
                        try {

                            // The weekly order query is built from the weekday name, the
                            // yyyy-MM-dd week ending and the dd/MM/yyyy delivery date. Its six
                            // columns are read by position below.
                            strSqlQuery =
                                    WeeklyOrder.getWeeklyOrderSumAndIdNotInStockControlModelQuery(
                                            strDeliveryDateName, strWeekEndingDateFormatted, strCurrentDeliveryDate);

                        } catch (Exception e) {
                            Timber.e("initialiseStockControlModelPart2RB-> get query for weekly order , Exception:\n %s", e.getLocalizedMessage());
                        }

                        try {
                            if (strSqlQuery != null && !strSqlQuery.isEmpty()) {
                                Timber.d("initialiseStockControlModelPart2RB-> rounds book, query:\n %s", strSqlQuery);

                                weeklyOrderNotInStockControlModelCursor = sugarDb.getDB().rawQuery(strSqlQuery, null);

                                if (weeklyOrderNotInStockControlModelCursor != null) {
                                    if (weeklyOrderNotInStockControlModelCursor.moveToFirst()) {

                                        do {

                                            int id_PRODUCT_NO = weeklyOrderNotInStockControlModelCursor.getInt(0);
                                            double _amountBookedLS = weeklyOrderNotInStockControlModelCursor.getDouble(1);
                                            String _itemDescFromWO = weeklyOrderNotInStockControlModelCursor.getString(2);
                                            int _decimalPlacesFromWO = weeklyOrderNotInStockControlModelCursor.getInt(3);
                                            int _intProductGrSequence = weeklyOrderNotInStockControlModelCursor.getInt(4);
                                            int _intProductSequence = weeklyOrderNotInStockControlModelCursor.getInt(5);

                                            DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());

                                            // Rows added from weekly orders get the fixed
                                            // ConstantStockControl.USERID, with driver issued and
                                            // returns both passed as 0.0.
                                            int _userId = ConstantStockControl.USERID;


                                            // The weekday name goes into the strTodayDateTime
                                            // slot, where the callee only checks that it is
                                            // non-empty and logs it. The stored timestamp is the
                                            // callee's own current time.
                                            initialiseSaveWeeklyOrderOrOrderSessionToStockControl(id_PRODUCT_NO, _amountBookedLS, _itemDescFromWO,
                                                    strDeliveryDateName, _decimalPlacesFromWO,
                                                    _userId, 0.0, 0.0, strStockLocationId, strCurrentDeliveryDate,
                                                    strCurrentDeliveryDateFormatted,
                                                    _intProductGrSequence, _intProductSequence
                                            );


                                        } while (weeklyOrderNotInStockControlModelCursor.moveToNext());
                                    }

                                    // Closing and nulling the cursor here leaves only the database
                                    // for the finally block to close on the normal path.
                                    weeklyOrderNotInStockControlModelCursor.close();
                                    Timber.d("initialiseStockControlModelPart2RB-> get weeklyOrderNotInStockControlModelCursor weekly order, close weeklyOrderNotInStockControlModelCursor ");
                                    weeklyOrderNotInStockControlModelCursor = null;
                                }
                            }
                        } catch (Exception e) {
                            Timber.e("initialiseStockControlModelPart2RB-> get weeklyOrderNotInStockControlModelCursor connection weekly order, Exception:\n %s", e.getLocalizedMessage());

                            if (weeklyOrderNotInStockControlModelCursor != null) {
                                weeklyOrderNotInStockControlModelCursor.close();
                                weeklyOrderNotInStockControlModelCursor = null;
                                Timber.d("initialiseStockControlModelPart2RB-> get weeklyOrderNotInStockControlModelCursor connection exception, close weeklyOrderNotInStockControlModelCursor ");
                            }

                            // On failure both resources are closed and nulled here, so the finally
                            // block does not close them again.
                            if (sugarDb != null) {
                                sugarDb.close();
                                sugarDb = null;
                                Timber.d("initialiseStockControlModelPart2RB-> get weeklyOrderNotInStockControlModelCursor connection exception, close db ");
                            }
                        } finally {
                            if (weeklyOrderNotInStockControlModelCursor != null) {
                                weeklyOrderNotInStockControlModelCursor.close();
                                Timber.d("initialiseStockControlModelPart2RB-> finally, get weeklyOrderNotInStockControlModelCursor" +
                                        " connection finally, close weeklyOrderNotInStockControlModelCursor ");
                            }

                            if (sugarDb != null) {
                                sugarDb.close();
                                Timber.d("initialiseStockControlModelPart2RB-> finally, get weeklyOrderNotInStockControlModelCursor" +
                                        " connection finally, close db ");
                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * ESOP: add order session line products that are not yet in the stock control model
     */
    private static void initialiseStockControlModelPart2ESOP(String strDeliveryDateNameUC, String strWeekEndingDateFormatted, String strStockLocationId, String strCurrentDeliveryDate, String strCurrentDeliveryDateFormatted, boolean isItForEsop) {
        Timber.d("initialiseStockControlModelPart2ESOP");

        // This is the same flow as the rounds book method, but it acts only when isItForEsop is
        // true. It reads order session line totals keyed by the delivery date in both its
        // dd/MM/yyyy and yyyy-MM-dd forms. The formatted week ending must still be present for
        // validation, although the query does not use it.
        if (isItForEsop) {       //step 0: validate inputs

            if (strDeliveryDateNameUC != null && !strDeliveryDateNameUC.isEmpty() &&
                    strWeekEndingDateFormatted != null && !strWeekEndingDateFormatted.isEmpty() &&
                    strStockLocationId != null && !strStockLocationId.isEmpty()
                    && strCurrentDeliveryDate != null && !strCurrentDeliveryDate.isEmpty() &&
                    strCurrentDeliveryDateFormatted != null && !strCurrentDeliveryDateFormatted.isEmpty()
            ) {

                String[] arrShortDayNames = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
                boolean isShortDayNameCorrect;
                try {
                    isShortDayNameCorrect = Arrays.asList(arrShortDayNames).contains(strDeliveryDateNameUC);
                } catch (Exception e) {
                    isShortDayNameCorrect = true;
                    Timber.e("initialiseStockControlModelPart2ESOP-> check if the short date name is in correct shape, Exception:\n %s",
                            e.getLocalizedMessage());
                }

                if (isShortDayNameCorrect) {

                    Cursor orderSessionNotInStockControlModelCursor = null;

                    //step 1: start to insert ORDER_SESSION data to stock control model
                    SugarDb sugarDb = null;

                    try {

                        sugarDb = SugarDBHelper.establishConnectionToSugarDb();

                    } catch (Exception e) {
                        Timber.e("initialiseStockControlModelPart2ESOP-> get SugarDB connection Exception:\n %s", e.getLocalizedMessage());
                    }


                    if (sugarDb != null) {
                        if (sugarDb.getDB() != null) {

                            String strSqlQuery1 = null;
                            try {

                                // Only the two delivery date forms select the order session lines.
                                // The weekday name and stock location are passed on to each insert
                                // instead.
                                strSqlQuery1 =
                                        OrderSessionLine.getOrderSessionLineSumAndIdNotInStockControlModelQuery(
                                                strCurrentDeliveryDate, strCurrentDeliveryDateFormatted);
                            } catch (Exception e) {
                                Timber.e("initialiseStockControlModelPart2ESOP-> get query for weekly order Exception:\n %s", e.getLocalizedMessage());
                            }


                            try {
                                if (strSqlQuery1 != null && !strSqlQuery1.isEmpty()) {
                                    Timber.d("initialiseStockControlModelPart2ESOP-> order session/order session line, query:\n %s", strSqlQuery1);

                                    // The handle is checked again just before the query. If it is
                                    // null, the cursor stays null and nothing is inserted.
                                    if (sugarDb.getDB() != null)
                                        orderSessionNotInStockControlModelCursor = sugarDb.getDB().rawQuery(strSqlQuery1, null);

                                    if (orderSessionNotInStockControlModelCursor != null) {
                                        if (orderSessionNotInStockControlModelCursor.moveToFirst()) {

                                            do {

                                                int id_PRODUCT_NO = orderSessionNotInStockControlModelCursor.getInt(0);
                                                double _amountBookedLS = orderSessionNotInStockControlModelCursor.getDouble(1);
                                                String _itemDescFromWO = orderSessionNotInStockControlModelCursor.getString(2);
                                                int _decimalPlacesFromWO = orderSessionNotInStockControlModelCursor.getInt(3);
                                                int _intProductGrSequence = orderSessionNotInStockControlModelCursor.getInt(4);
                                                int _intProductSequence = orderSessionNotInStockControlModelCursor.getInt(5);

                                                DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());

                                                int _userId = ConstantStockControl.USERID;

                                                // Each row becomes a movement, a movement session
                                                // and a stock control row through the shared save
                                                // helper. The fixed user id and zero driver issued
                                                // and returns are used, as on the weekly order path.
                                                initialiseSaveWeeklyOrderOrOrderSessionToStockControl(id_PRODUCT_NO, _amountBookedLS, _itemDescFromWO,
                                                        strDeliveryDateNameUC, _decimalPlacesFromWO,
                                                        _userId, 0.0, 0.0, strStockLocationId, strCurrentDeliveryDate, strCurrentDeliveryDateFormatted,
                                                        _intProductGrSequence, _intProductSequence
                                                );

                                            } while (orderSessionNotInStockControlModelCursor.moveToNext());
                                        }

                                        orderSessionNotInStockControlModelCursor.close();
                                        Timber.d("initialiseStockControlModelPart2ESOP-> get orderSessionNotInStockControlModelCursor order session/order session line, close orderSessionNotInStockControlModelCursor ");
                                        orderSessionNotInStockControlModelCursor = null;
                                    }
                                }

                            } catch (Exception e) {
                                Timber.e("initialiseStockControlModelPart2ESOP-> get orderSessionNotInStockControlModelCursor connection order session/order session line, Exception:\n %s", e.getLocalizedMessage());

                                // On failure the cursor and connection are closed and nulled, so
                                // the finally block below has nothing left to close twice.
                                if (orderSessionNotInStockControlModelCursor != null) {
                                    orderSessionNotInStockControlModelCursor.close();
                                    orderSessionNotInStockControlModelCursor = null;
                                    Timber.d("initialiseStockControlModelPart2ESOP-> get orderSessionNotInStockControlModelCursor connection exception, close orderSessionNotInStockControlModelCursor ");
                                }

                                if (sugarDb != null) {
                                    sugarDb.close();
                                    sugarDb = null;
                                    Timber.d("initialiseStockControlModelPart2ESOP-> get orderSessionNotInStockControlModelCursor connection exception, close db ");
                                }
                            } finally {
                                if (orderSessionNotInStockControlModelCursor != null) {
                                    orderSessionNotInStockControlModelCursor.close();
                                    Timber.d("initialiseStockControlModelPart2ESOP-> finally, get orderSessionNotInStockControlModelCursor" +
                                            " connection finally, close orderSessionNotInStockControlModelCursor ");
                                }

                                if (sugarDb != null) {
                                    sugarDb.close();
                                    Timber.d("initialiseStockControlModelPart2ESOP-> finally, get orderSessionNotInStockControlModelCursor" +
                                            " connection finally, close db ");
                                }

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * save to stock control based on weekly order, movement is registered in stock control model without transaction
     */
    private static void initialiseSaveWeeklyOrderOrOrderSessionToStockControl(int itemIdWO, double _amountBookedLS, String itemDescFromWO,
                                                                              String strTodayDateTime, int decimalPlacesFromWO,
                                                                              int userId, double driverIssued, double driverReturns, String stockLocationId,
                                                                              String strDeliveryDate, String strDeliveryDateFormatted,
                                                                              int _intProductGrSequence, int _intProductSequence
    ) {

        // Writes one product in a fixed order: a StockMovement with the next ident and session id,
        // then a StockMovementSession, then the stock control row. The last two read the last
        // movement session id back, so the movement must be saved first for them to refer to it.
        Timber.d("initialiseSaveWeeklyOrderOrOrderSessionToStockControl");

        // strTodayDateTime is only validated and logged. The timestamp written to the new row is
        // created inside saveDataToStockControlModel.
        String strTodayDateTimeFormatted = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());
        int _stockLocationId = 0;

        try {
            // A stock location that does not parse as an integer falls back to 0 for the session
            // row. Null or empty location text still blocks the whole save in the check below.
            _stockLocationId = Integer.parseInt(stockLocationId);
        } catch (Exception e) {
            // keep the default stock location id
        }

        //check validity of the objects:
        if (itemDescFromWO != null && !itemDescFromWO.isEmpty() && strTodayDateTime != null && !strTodayDateTime.isEmpty()
                && stockLocationId != null && !stockLocationId.isEmpty() && strDeliveryDate != null && !strDeliveryDate.isEmpty() &&
                strDeliveryDateFormatted != null && !strDeliveryDateFormatted.isEmpty() && strTodayDateTimeFormatted != null &&
                !strTodayDateTimeFormatted.isEmpty()

        ) {

            Timber.d("initialiseSaveWeeklyOrderOrOrderSessionToStockControl-> inputs, \n" +
                    "itemIdWO: " + itemIdWO + "\n_amountBookedLS: " + _amountBookedLS +
                    "\nitemDescFromWO: " + itemDescFromWO + "\nstrTodayDateTime: " + strTodayDateTime +
                    "\ndecimalPlacesFromWO: " + decimalPlacesFromWO + "\nuserId: " + userId +
                    "\ndriverIssued: " + driverIssued + "\ndriverReturns: " + driverReturns +
                    "\nstockLocationId: " + stockLocationId +
                    "\nstrDeliveryDate: " + strDeliveryDate + "\nstrDeliveryDateFormatted: " + strDeliveryDateFormatted +
                    "\nstrTodayDateTimeFormatted: " + strTodayDateTimeFormatted + "\n_intProductGrSequence: " + _intProductGrSequence +
                    "\n_intProductSequence: " + _intProductSequence
            );


            //step 1.1: get session ident
            int SessionIdentWOIssue = StockMovement.getLastStockMovementIdent() + 1;
            // The next ids are the last values plus one. Example: a last ident of 41 and a last
            // session of 7 give a movement with ident 42 in session 8.
            int SessionId = StockMovement.getLastStockMovementSessionId() + 1;

            //step 1.2: save data to StockMovement from weekly order:
            int _departmentId = ConstantStockControl.MOVEMENT_TYPE_ISSUED;

            // The movement quantity passed is driverReturns, which both Part2 callers set to 0.0.
            StockMovement.saveDataToStockMovement(SessionIdentWOIssue, SessionId, _departmentId, itemIdWO, driverReturns);

            // After the session row, saveDataToStockControlModel receives _amountBookedLS twice,
            // as office issued and as AmountBookedInLS, so these rows start with both values
            // equal.
            StockMovementSession.saveDataToStockMovementSession(StockMovement.getLastStockMovementSessionId(), _stockLocationId, strDeliveryDateFormatted);

            //step 2: save data to stock control model

            saveDataToStockControlModel(itemIdWO, _amountBookedLS, itemDescFromWO, decimalPlacesFromWO,
                    userId, driverIssued, driverReturns, _amountBookedLS,
                    _intProductGrSequence, _intProductSequence, strDeliveryDate
            );
        }

    }

    /**
     * save a new record to the stock control model and to the bridge table, using the last stock movement session id
     */
    private static void saveDataToStockControlModel(int itemIdWO, double _amountBookedLS, String itemDescFromWO,
                                                    int decimalPlacesFromWO, int userId, double driverIssued, double driverReturns, double AmountBookedInLS,
                                                    int _intProductGrSequence, int _intProductSequence, String strDeliveryDate
    ) {

        // Uses StockMovement.getLastStockMovementSessionId() as the row's session, so it must run
        // after the caller has saved its movement. The current time becomes EnteredDateTime, and
        // the same values go to the Sugar table and then to the bridge insert.
        Timber.d("saveDataToStockControlModel");

        //step 1: save data to stock control model

        String strTodayDateTimeFormatted = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());

        Timber.d(" saveDataToStockControlModel -> inputs, \n" +
                "product no: " + itemIdWO + "\nlast session input id..., \nuser id: " + userId +
                "\noffice issued: " + _amountBookedLS + "\ndriver issued: " + driverIssued +
                "\nitem description: " + itemDescFromWO + "\ntoday date time: " + strTodayDateTimeFormatted +
                "\nitem decimal places: " + decimalPlacesFromWO + "\ndriver returns: " + driverReturns +
                "\namount booked in LS: " + AmountBookedInLS
        );


        //step 2: initial real model properties
        int intSessionId = StockMovement.getLastStockMovementSessionId();

        // The argument order differs from this method's parameter order. _amountBookedLS fills
        // OfficeIssued, AmountBookedInLS fills the booked column, and driverReturns fills
        // ReturnsAmount.
        StockControlModel stockControlModelSave = new StockControlModel(
                itemIdWO, intSessionId, userId, _amountBookedLS,
                driverIssued, itemDescFromWO, strTodayDateTimeFormatted, decimalPlacesFromWO,
                driverReturns, AmountBookedInLS, _intProductGrSequence, _intProductSequence, strDeliveryDate);

        //step 3: save StockControlModel to database
        stockControlModelSave.save();

        new StockControlModelBridge();
        StockControlModelBridgeKt.insertNewStockControlModelTableDataWidthThirteenInputs(itemIdWO, intSessionId,
                userId,
                _amountBookedLS,
                driverIssued, itemDescFromWO, strTodayDateTimeFormatted, decimalPlacesFromWO,
                driverReturns, AmountBookedInLS, _intProductGrSequence, _intProductSequence, strDeliveryDate, 1);

        try {
            Timber.d(" saveDataToStockControlModel-> save StockControlModel:\n %s", stockControlModelSave.toString());
        }catch (Exception e) {
            Timber.e(" saveDataToStockControlModel-> save StockControlModel,  Exception:/n %s",e.getLocalizedMessage());
        }

    }

    /**
     * Adds a product that has no stock control row yet. It writes a movement for
     * stockMovementQuantity, its movement session, the stock control row in both stores, and an
     * issued HHTransaction that carries driverIssued. An item number of -1, a missing delivery
     * date in either form, or an existing row make it do nothing.
     */
    public static void addNewProductToStockControlFromStockControlIssued(int itemNumber, double stockMovementQuantity, double officeIssued, double driverIssued,
                                                                         double returnsAmount, double AmountBookedInLS,
                                                                         String reason, String transferRef
    ){

        Timber.d("addNewProductToStockControlFromStockControlIssued");

        //step 0: create stock control model table record:

        //get strTodayDateTimeFormatted
        String strTodayDateTimeFormatted = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());

        //get stockLocationId
        int stockLocationId = -1;
        // The stock location defaults to -1 when the parameter is absent or not numeric. Unlike
        // the delivery dates it does not block the insert, so the session row and transaction can
        // carry -1.
        try {
            String stockLocationIdStr = SystemParameterHelper.getSystemParameterStockLocationId();
            if (stockLocationIdStr != null && !stockLocationIdStr.isEmpty()) {
                stockLocationId = Integer.parseInt(stockLocationIdStr);
            }
        } catch (Exception e) {
            Timber.e("addNewProductToStockControlFromStockControlIssued-> get stock location id, Exception:\n %s", e.getLocalizedMessage());
        }

        //get strCurrentDeliveryDateFormatted and strCurrentDeliveryDate
        String strCurrentDeliveryDateFormatted = null;
        try {
            // The formatted delivery date feeds the movement session and the transaction date. The
            // unformatted one becomes the row's DeliveryDay, and both must be non-empty for
            // anything to be written.
            strCurrentDeliveryDateFormatted = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
        } catch (Exception e) {
            Timber.e("addNewProductToStockControlFromStockControlIssued-> get current delivery date formatted, Exception:\n %s",
                    e.getLocalizedMessage());

        }

        String strCurrentDeliveryDate = null;

        try {
            strCurrentDeliveryDate = SystemParameterHelper.getSystemParameterCurrentDeliveryDate();
        }   catch (Exception e) {
            Timber.e("addNewProductToStockControlFromStockControlIssued-> get current delivery date, Exception:\n %s",
                    e.getLocalizedMessage());
        }

        //get product information
        String itemDesc = "";
        Integer decimalPlaces = 0;
        Integer productGrSequence = 0;
        Integer sequence = 0;
        Product product = null;
        // This product lookup sits outside the try, so an exception from it reaches the caller. A
        // result that is not a Product leaves the description empty and the decimals and sequences
        // at 0.
        Object productObject = Product.getProductInformation(itemNumber, 1);
        try {
            if (productObject != null && productObject instanceof Product) {
                product = (Product) productObject;
            }
            if (product != null) {

                itemDesc = product.getDescription();
                decimalPlaces = product.getDecimalPlaces();
                productGrSequence= product.getProductGroupSequence();
                sequence= product.getSequence();

            }
        } catch (Exception e) {
            Timber.e("addNewProductToStockControlFromStockControlIssued-> get product information, Exception:\n %s", e.getLocalizedMessage());
        }

        //validate inputs
        if (itemNumber != -1 &&
                strCurrentDeliveryDateFormatted != null && !strCurrentDeliveryDateFormatted.isEmpty()
                && strCurrentDeliveryDate != null && !strCurrentDeliveryDate.isEmpty()
                ) {

            try {
                // The item number must pass NumberHelper's check and have no existing row. The
                // existence test is what stops a second call for the same product from adding a
                // duplicate.
                boolean isItemNumberInteger = NumberHelper.isInputObjectInstanceOfExpected(itemNumber, 2);

                if (isItemNumberInteger && !isItemExistInStockControlModel(String.valueOf(itemNumber))
                ) {
                    Timber.d("addNewProductToStockControlFromStockControlIssued-> add product, product do not exist yet in SCM");

                    // The ident and session id are both the last value plus one, and the session
                    // row and stock control row read the session id back afterwards. These three
                    // calls must stay in this order.
                    StockMovement.saveDataToStockMovement(StockMovement.getLastStockMovementIdent() + 1,
                            StockMovement.getLastStockMovementSessionId() + 1,
                            ConstantStockControl.MOVEMENT_TYPE_ISSUED, itemNumber, stockMovementQuantity);

                    StockMovementSession.saveDataToStockMovementSession(
                            StockMovement.getLastStockMovementSessionId(), stockLocationId,
                            strCurrentDeliveryDateFormatted);

                    int intSessionId = StockMovement.getLastStockMovementSessionId();

                    // Unlike initialisation, office issued, driver issued, returns and booked all
                    // come from the caller, while the user id is always
                    // ConstantStockControl.USERID.
                    StockControlModel stockControlModel = new StockControlModel(itemNumber, intSessionId,
                            ConstantStockControl.USERID, officeIssued,
                            driverIssued, itemDesc, strTodayDateTimeFormatted, decimalPlaces,
                            returnsAmount, AmountBookedInLS, productGrSequence, sequence,
                            strCurrentDeliveryDate);
                    stockControlModel.save();

                    new StockControlModelBridge();
                    // The bridge insert mirrors the Sugar row. The transaction that follows
                    // records driverIssued as text with TRANSACTION_TYPE_ISSUED and the formatted
                    // delivery date.
                    StockControlModelBridgeKt.insertNewStockControlModelTableDataWidthThirteenInputs(itemNumber, intSessionId,
                            ConstantStockControl.USERID,
                            officeIssued,
                            driverIssued, itemDesc, strTodayDateTimeFormatted, decimalPlaces,
                            returnsAmount, AmountBookedInLS, productGrSequence, sequence,
                            strCurrentDeliveryDate, 1);

                    // save data to transaction
                    insertTransaction(String.valueOf(driverIssued), String.valueOf(itemNumber),
                            strCurrentDeliveryDateFormatted, "stock_movement",
                            "quantity", ConstantStockControl.TRANSACTION_TYPE_ISSUED,
                            transferRef, reason, String.valueOf(stockLocationId));

                }
            } catch (Exception e) {
                Timber.e("addNewProductToStockControlFromStockControlIssued-> add product, Exception:\n %s", e.getLocalizedMessage());

            }
        }
    }

    /**
     * Writes a movement, its session and a stock control row without checking whether the product
     * already has a row. The activity path calls it only after isItemExistInStockControlModel
     * returned false. Any null or empty string argument makes it write nothing, and no transaction
     * is recorded here.
     */
    public static void addNewProductToStockControlNotFromStockControlIssued(int itemIdWO, double officeIssued, String itemDescFromWO,
                                                                                    String strTodayDateTime, int decimalPlacesFromWO,
                                                                                    int userId, double driverIssued, double driverReturns, String stockLocationId,
                                                                                    String strDeliveryDate, String strCurrentDeliveryDateFormatted,
                                                                                    int _intProductGrSequence, int _intProductSequence, double _amountBookedInLS
    ) {

        int _stockLocationId = 0;

        Timber.d("saveWeeklyOrderToStockControl");

        //check validity of the objects:
        if ( itemDescFromWO != null && !itemDescFromWO.isEmpty() && strTodayDateTime != null && !strTodayDateTime.isEmpty()
                && stockLocationId != null && !stockLocationId.isEmpty() && strDeliveryDate != null && !strDeliveryDate.isEmpty() &&
                strCurrentDeliveryDateFormatted != null && !strCurrentDeliveryDateFormatted.isEmpty()

        ) {

            Timber.d("saveWeeklyOrderToStockControl-> inputs, \n" +
                    "itemIdWO: " + itemIdWO + "\ndblOfficeIssued: " + officeIssued +
                    "\nitemDescFromWO: " + itemDescFromWO + "\nstrTodayDateTime: " + strTodayDateTime +
                    "\ndecimalPlacesFromWO: " + decimalPlacesFromWO + "\nuserId: " + userId +
                    "\ndriverIssued: " + driverIssued + "\ndriverReturns: " + driverReturns +
                    "\nstockLocationId: " + stockLocationId +
                    "\nstrDeliveryDate: " + strDeliveryDate + "\n_currentDeliveryDateFormatted: " + strCurrentDeliveryDateFormatted
            );


            //step 1.1: get session ident
            int SessionIdentWOIssue = StockMovement.getLastStockMovementIdent()+ 1;

            int SessionId = StockMovement.getLastStockMovementSessionId()+ 1;

            //step 1.2: save data to StockMovement from weekly order:
            int _departmentId = ConstantStockControl.MOVEMENT_TYPE_ISSUED;

            // The movement quantity is driverReturns, which the activity caller passes as 0.0.
            StockMovement.saveDataToStockMovement(SessionIdentWOIssue, SessionId,
                    _departmentId, itemIdWO, driverReturns);


            try {
                // The location is parsed after the movement is written. A non-numeric id still
                // lets the movement through and gives the session row location 0.
                _stockLocationId = Integer.parseInt(stockLocationId);

            } catch (Exception e) {
                // keep the default stock location id
            }
            StockMovementSession.saveDataToStockMovementSession(StockMovement.getLastStockMovementSessionId(), _stockLocationId, strCurrentDeliveryDateFormatted);

            //step 2: save data to stock control model

            saveDataToStockControlModel(itemIdWO, officeIssued,
                    itemDescFromWO, decimalPlacesFromWO,
                    userId, driverIssued, driverReturns,
                    _amountBookedInLS, _intProductGrSequence, _intProductSequence,
                    strDeliveryDate);


        }

    }

    /**
     * Entry point from an activity. It reads the delivery date, week ending and stock location
     * from system parameters, then either edits the product's existing row or adds the product,
     * and both paths record an issued transaction. previousStockControlModelAmountBookedInLS is
     * the value the new quantity is measured against in editStockControlModel.
     */
    public static void addNewQtyToStockControlFromActivity(int productId, Double addNewQty, Double previousStockControlModelAmountBookedInLS) {
        Timber.d("addNewQtyToStockControlFromActivity");

        String strDeliveryDate = null;
        String strDeliveryDateName = null;
        String strWeekEndingDateFormatted = null;
        String strStockLocationId = null;
        // One try covers all three lookups. An exception in an early lookup leaves the later
        // values null, which fails the validation below without any further error.
        try {
            final String strCurrentDeliveryDateKey = "CURRENT DELIVERY DATE";
            strDeliveryDate = SystemParameterHelper.getSystemParameterValue(strCurrentDeliveryDateKey);

            if (strDeliveryDate != null && !strDeliveryDate.isEmpty()) {
                Date currentDeliveryDate = DateHelper.strToDate(
                        strDeliveryDate, DateHelper.sdf__dd_MM_yyyy);
                if (currentDeliveryDate != null) {
                    strDeliveryDateName = DateHelper.sdf__E.format(currentDeliveryDate).toUpperCase(Locale.UK);
                    Timber.d("addNewQtyToStockControlFromActivity-> input, delivery date name: %s", strDeliveryDateName);
                }
            }
            final String strWeekEndingDateKey = "WEEK ENDING";
            String strWeekEndingDate = SystemParameterHelper.getSystemParameterValue(strWeekEndingDateKey);
            if (strWeekEndingDate != null && !strWeekEndingDate.isEmpty()) {
                Date weekEndingDate = DateHelper.strToDate(strWeekEndingDate, DateHelper.sdf__dd_MM_yyyy);
                if (weekEndingDate != null) {
                    strWeekEndingDateFormatted = DateHelper.sdf__yyyy_MM_dd.format(weekEndingDate);
                    Timber.d("addNewQtyToStockControlFromActivity-> input, week ending date formatted: %s", strWeekEndingDateFormatted);

                }
            }

            final String strStockLocationIdKey = "STOCK LOCATION ID";
            strStockLocationId = SystemParameterHelper.getSystemParameterValue(strStockLocationIdKey);
            Timber.d("addNewQtyToStockControlFromActivity-> input, stock location id: %s", strStockLocationId);
        } catch (Exception e) {
            Timber.e("addNewQtyToStockControlFromActivity-> stock control model inputs, Exception:\n %s", e.getLocalizedMessage());
        }

        // The flags default to false, so if the null checks throw, the inputs are treated as
        // present.
        boolean isProductNoNull = false;
        boolean isAddNewQtyNull = false;
        boolean isPreviousStockControlModelAmountBookedInLSNull = false;
        try {
            isProductNoNull = NumberHelper.isObjectNull(productId);
            isAddNewQtyNull = NumberHelper.isObjectNull(addNewQty);
            isPreviousStockControlModelAmountBookedInLSNull = NumberHelper.isObjectNull(previousStockControlModelAmountBookedInLS);
        } catch (Exception e) {
            Timber.d("addNewQtyToStockControlFromActivity-> check if inputs are null, Exception:\n %s", e.getLocalizedMessage());
        }
        boolean isItemExistInStockControlModel = false;

        try {
            String strItemNumber = String.valueOf(productId);
            if ( strItemNumber != null && !strItemNumber.isEmpty() ) {
                // Existence decides the branch below: a product with a row has its quantities
                // edited, and one without is added as a new row.
                isItemExistInStockControlModel = isItemExistInStockControlModel(strItemNumber);
            }
        } catch (Exception e) {
            Timber.e("addNewQtyToStockControlFromActivity-> check if item exist, Exception:\n %s", e.getLocalizedMessage());
        }

        //validate inputs
        if (!isProductNoNull && !isAddNewQtyNull && !isPreviousStockControlModelAmountBookedInLSNull && strDeliveryDate != null && !strDeliveryDate.isEmpty() &&
                strDeliveryDateName != null && !strDeliveryDateName.isEmpty() &&
                strWeekEndingDateFormatted != null && !strWeekEndingDateFormatted.isEmpty() &&
                strStockLocationId != null && !strStockLocationId.isEmpty()) {
            Timber.d("addNewQtyToStockControlFromActivity-> all inputs available, " +
                    "\nstrDeliveryDate: " + strDeliveryDate +
                    "\nstrDeliveryDateName: " + strDeliveryDateName +
                    "\nstrWeekEndingDateFormatted: " + strWeekEndingDateFormatted +
                    "\nstrStockLocationId: " + strStockLocationId
            );

            // Example: with a previous booked value of 10 and addNewQty 12, an existing product
            // goes to the change path. editStockControlModel then works from the difference of 2.
            if (isItemExistInStockControlModel) {
                try {
                    changeQtyForExistingProductInStockControlFromActivity(productId, addNewQty, strDeliveryDate,
                            strDeliveryDateName, strStockLocationId, ConstantStockControl.USERID,
                            "stock_movement", "quantity",
                            ConstantStockControl.TRANSACTION_TYPE_ISSUED, previousStockControlModelAmountBookedInLS);
                } catch (Exception e) {
                    Timber.e("addNewQtyToStockControlFromActivity-> change value in stock control, Exception:\n %s", e.getLocalizedMessage());
                }
            } else {
                // add item to stock control model
                try {
                addNewItemToStockControlNotFromStockControlIssuedFromActivity(productId, addNewQty, strDeliveryDate,
                        strDeliveryDateName, strStockLocationId, ConstantStockControl.USERID,
                            "stock_movement", "quantity",
                            ConstantStockControl.TRANSACTION_TYPE_ISSUED);
                } catch (Exception e) {
                    Timber.e("addNewQtyToStockControlFromActivity-> add item and change value in stock control, Exception:\n %s", e.getLocalizedMessage());
                }

            }

        }
    }

    /**
     * add a new quantity to a product already in the stock control model and save the transaction
     *
     * @param productId
     * @param addNewQty
     * @param strDeliveryDate
     * @param strCurrentDeliveryDateName
     */
    private static void changeQtyForExistingProductInStockControlFromActivity(int productId, Double addNewQty, String strDeliveryDate,
                                                                              String strCurrentDeliveryDateName, String strStockLocationId, int userId,
                                                                              String tableName, String columnName, int transactionType, Double previousStockControlModelAmountBookedInLS) {

        // Records the change as a new movement of addNewQty in a new session, then writes an
        // issued transaction, then edits the stock control row. The -1 check guards only the edit,
        // so the movement and transaction are written even when no row id is found.
        Timber.d("changeQtyForExistingProductInStockControlFromActivity");

        try {
            Date currentDeliveryDate = DateHelper.strToDate(
                    strDeliveryDate, DateHelper.sdf__dd_MM_yyyy);
            // The dd/MM/yyyy delivery date becomes yyyy-MM-dd for both the session row and the
            // transaction date.
            String strCurrentDeliveryDateFormatted = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, currentDeliveryDate);

            int SessionIdStockMovement = StockMovement.getLastStockMovementIdent() + 1;
            int SessionId = StockMovement.getLastStockMovementSessionId() + 1;

            StockMovement.saveDataToStockMovement(SessionIdStockMovement, SessionId,
                    ConstantStockControl.MOVEMENT_TYPE_ISSUED, productId, addNewQty);


            // NumberHelper.strToInteger converts the location text for the session row, while the
            // transaction stores the original text.
            int _stockLocationId = NumberHelper.strToInteger(strStockLocationId);
            StockMovementSession.saveDataToStockMovementSession(StockMovement.getLastStockMovementSessionId(), _stockLocationId, strCurrentDeliveryDateFormatted);

            //save transaction:
            String strTransactionDate = strCurrentDeliveryDateFormatted;
            Timber.d("changeQtyForExistingProductInStockControlFromActivity-> inputs for transaction, formatted string date: %s", strTransactionDate);

            String strQuantity = String.valueOf(addNewQty);

            // The seventh and eighth arguments are the text "null", not a Java null, so the stored
            // transaction holds that word. The location id fills the last slot.
            insertTransaction(strQuantity, String.valueOf(productId), strTransactionDate, tableName,
                    columnName, transactionType, "null", "null", strStockLocationId);
            String todayDateTime = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());

            // The edit runs last, with a fresh timestamp for EnteredDateTime, and only when a row
            // id was found.
            long stockControlModelRecordIdFromProductId = StockControlModel.getStockControlModelRecordIdFromProductId(String.valueOf(productId));
            if (stockControlModelRecordIdFromProductId != -1) {

                StockControlModel.editStockControlModel(addNewQty, todayDateTime,
                        stockControlModelRecordIdFromProductId, previousStockControlModelAmountBookedInLS);

            }


        } catch (Exception e) {
            Timber.d("changeQtyForExistingProductInStockControlFromActivity-> add item to stock control, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    private static void addNewItemToStockControlNotFromStockControlIssuedFromActivity(int productId, Double addNewQty, String strDeliveryDate,
                                                                                      String strCurrentDeliveryDateName, String strStockLocationId, int userId,
                                                                                      String tableName, String columnName, int transactionType) {
        Timber.d("addNewItemToStockControlNotFromStockControlIssuedFromActivity");

        //step 1: try get old information about the product
        {

            String itemDescFromProduct = "";
            int decimalPlacesFromProduct = 0;
            int productGrSequence = 0;
            int sequence = 0;
            try {
                // Each product information result is used only when it has the type the code
                // expects, Integer or String. Otherwise the default of empty text or 0 is kept,
                // and an exception keeps whatever was set before it.
                Object productDecimalPlace = Product.getProductInformation(productId, 2);
                if (productDecimalPlace != null && productDecimalPlace instanceof Integer) {
                    decimalPlacesFromProduct = (Integer) productDecimalPlace;
                }

                Object productDesc = Product.getProductInformation(productId, 5);
                if (productDesc != null && productDesc instanceof String) {
                    itemDescFromProduct = (String) productDesc;
                }

                Object productGroupSequence = Product.getProductInformation(productId, 7);
                if (productGroupSequence != null && productGroupSequence instanceof Integer) {
                    productGrSequence = (Integer) productGroupSequence;
                }

                Object productSequence = Product.getProductInformation(productId, 8);
                if (productSequence != null && productSequence instanceof Integer) {
                    sequence = (Integer) productSequence;
                }

            } catch (Exception e) {
                Timber.e("addNewItemToStockControlNotFromStockControlIssuedFromActivity-> get the product description and decimal places, Exception:\n %s", e.getLocalizedMessage());
            }

            Date currentDeliveryDate = DateHelper.strToDate(
                    strDeliveryDate, DateHelper.sdf__dd_MM_yyyy);
            String strCurrentDeliveryDateFormatted = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, currentDeliveryDate);

            try {
                // The new quantity goes into DriverIssued, while office issued, returns and
                // AmountBookedInLS are all 0.0, and the weekday name fills the strTodayDateTime
                // slot. An empty product description makes the callee write nothing.
                addNewProductToStockControlNotFromStockControlIssued(productId, 0.0,
                        itemDescFromProduct, strCurrentDeliveryDateName, decimalPlacesFromProduct,
                        userId, addNewQty, 0.0, strStockLocationId,
                        strDeliveryDate, strCurrentDeliveryDateFormatted, productGrSequence, sequence,
                        0.0);

                //save transaction:
                String strTransactionDate = strCurrentDeliveryDateFormatted;
                Timber.d("addNewItemToStockControlNotFromStockControlIssuedFromActivity-> inputs for transaction, formatted string date: %s", strTransactionDate);

                String strQuantity = String.valueOf(addNewQty);
                // The transaction is written after the add, with the same "null" texts and
                // location layout as the change path.
                insertTransaction(strQuantity, String.valueOf(productId), strTransactionDate, tableName,
                        columnName, transactionType, "null", "null", strStockLocationId);

            } catch (Exception e) {
                Timber.d("addNewItemToStockControlNotFromStockControlIssuedFromActivity-> add item to stock control, Exception:\n %s", e.getLocalizedMessage());
            }

        }

    }

    /**
     * Builds, but does not run, a single-row select for a product. The number is placed unquoted
     * in the SQL text, so it must be plain digits for the statement to parse. Null or empty input
     * returns null.
     */
    public static String selectStockControlModelRecordByProductIdentQuery(String strProductNo){
        Timber.d("sortStockControlModelTableByProductOrderByQuery");

        String query = null;

        if ( strProductNo != null && !strProductNo.isEmpty() ) {
            query = String.format("SELECT * FROM STOCK_CONTROL_MODEL AS scm WHERE scm.PRODUCT_NO = %s LIMIT 1 ", strProductNo);
        }
        //select one record row if not return null
        return query;
    }

    /**
     * query for product no, office issued and driver issued of the stock control model, ordered by product group sequence and product sequence
     */
    public static String sortStockControlModelTableByProductOrderByQuery() {

        Timber.d("sortStockControlModelTableByProductOrderByQuery");

        // Takes the order from the PRODUCT table through the join, not from the sequence copies
        // stored in this table. The inner join leaves out rows whose product number has no PRODUCT
        // entry.
        return String.format("SELECT scm.PRODUCT_NO,  scm.OFFICE_ISSUED, scm.DRIVER_ISSUED FROM STOCK_CONTROL_MODEL AS scm JOIN PRODUCT AS p ON p.IDENT = scm.PRODUCT_NO  ORDER BY p.PRODUCT_GROUP_SEQUENCE, p.SEQUENCE ");
    }

    /**
     * get stock control model where product no exact and delivery day, they must be 'and'
     */
    private static String getStockControlModelProductRecordByProductId(String productId, String deliveryDay) {
        Timber.d("getStockControlModelProductRecordByProductId");
        String query = null;

        // The product number goes in unquoted and the delivery day in single quotes, so the day
        // must match the stored DELIVERY_DAY text character for character. Null or empty inputs
        // give null.
        if (productId != null && !productId.isEmpty() && deliveryDay != null && !deliveryDay.isEmpty()
        ) {
            query = String.format("SELECT * FROM STOCK_CONTROL_MODEL AS scm WHERE scm.PRODUCT_NO = %s " +
                    "AND scm.DELIVERY_DAY = '%s'  LIMIT 1 ", productId, deliveryDay);
        }
        //select one record row if not return null
        return query;
    }

    /**
     * get a quantity of the stock control model record matching product no and delivery day:
     * 1 amount booked in LS, 2 driver issued, 3 office issued, 4 returns; -10000 if not found
     */
    public static double getStockControlModelProductRecordByProductIdProductQty(String strProductNo, String strCurrentDeliveryDate,
                                                                                int getAttribute
    ) {
        Timber.d("getStockControlModelProductRecordByProductIdProductQty");
        // -10000 is returned when either input is null or empty, when no row matches, or when
        // getAttribute is outside 1 to 4. Example: a row with DriverIssued 3.0 and getAttribute 2
        // returns 3.0, while the same row with getAttribute 5 returns -10000.
        double quantity = -10000;

        if (strProductNo != null && !strProductNo.isEmpty() && strCurrentDeliveryDate != null && !strCurrentDeliveryDate.isEmpty()
        ) {
            String stockControlModelQuery = getStockControlModelProductRecordByProductId(strProductNo, strCurrentDeliveryDate);

            if (stockControlModelQuery != null && !stockControlModelQuery.isEmpty()) {
                List<StockControlModel> stockControlModelList = StockControlModel.findWithQuery(StockControlModel.class, stockControlModelQuery);

                if (stockControlModelList != null && !stockControlModelList.isEmpty()) {
                    ListIterator<StockControlModel> stockControlModelItemIterator = stockControlModelList.listIterator();
                    // LIMIT 1 in the query means the loop runs at most once. Unboxing a null
                    // stored quantity into the double throws, and nothing here catches it.
                    while (stockControlModelItemIterator.hasNext()) {

                        StockControlModel tempStockControlModel = stockControlModelItemIterator.next();
                        switch (getAttribute) {
                            case 1:
                                quantity = tempStockControlModel.getAmountBookedInLS();
                                break;
                            case 2:
                                quantity = tempStockControlModel.getDriverIssued();
                                break;
                            case 3:
                                quantity = tempStockControlModel.getOfficeIssued();
                                break;
                            case 4:
                                quantity = tempStockControlModel.getReturnsAmount();
                                break;
                        }

                        Timber.d("getStockControlModelProductRecordByProductIdProductQty-> StockControlModel record:\n %s", tempStockControlModel);
                    }
                }
            }
        }
        return quantity;
    }

    /**
     * Applies a new quantity to the row with Sugar id recordSCMId, using difference =
     * quantityPlace minus the previous value. If the difference exceeds the stored OfficeIssued,
     * only the excess is added to DriverIssued and AmountBookedInLS stays as it was. Otherwise
     * AmountBookedInLS becomes the stored value plus the difference. EnteredDateTime takes
     * dateTime and the matching bridge row is updated in both cases.
     */
    public static void editStockControlModel(double quantityPlace, String dateTime, long recordSCMId,
                                             double previousStockControlModelAmountBookedInLS) {
        Timber.d("editStockControlModel");

        boolean isQuantityNull = false;
        boolean isRecordSCMIdNull = false;
        boolean isPreviousStockControlModelAmountBookedInLSNull = false;
        try {
            isQuantityNull = NumberHelper.isObjectNull(quantityPlace);
            isRecordSCMIdNull = NumberHelper.isObjectNull(recordSCMId);
            isPreviousStockControlModelAmountBookedInLSNull = NumberHelper.isObjectNull(previousStockControlModelAmountBookedInLS);
        } catch (Exception e) {
            Timber.d("addAdditionalIssuedToStockControl-> check if inputs are null, Exception:\n %s", e.getLocalizedMessage());
        }


        // dateTime must be non-empty and the three null checks must report false, otherwise the
        // row is not looked up or changed.
        if (dateTime != null && !dateTime.isEmpty() && !isQuantityNull
                && !isRecordSCMIdNull && !isPreviousStockControlModelAmountBookedInLSNull
        ) {
            try {
                // findById returns null for an unknown id, such as the -1 not-found value, and
                // nothing is changed.
                StockControlModel stockControlModel = StockControlModel.findById(StockControlModel.class, recordSCMId);
                Timber.d( "editStockControlModel-> debug" );
                if (stockControlModel != null) {

                    boolean isDriverIssuedNull = NumberHelper.isObjectNull(stockControlModel.getDriverIssued());
                    Timber.d( "editStockControlModel-> debug" );

                    double difference = 0;
                    double stockControlModelAmountBookedInLS = 0;
                    double stockControlModelDriverIssued = 0;
                    double stockControlModelOfficeIssued = 0;

                    // If the stored DriverIssued is null, all locals stay 0. The difference is
                    // then 0, the else branch runs, and AmountBookedInLS is written as 0.
                    if (!isDriverIssuedNull) {
                        stockControlModelDriverIssued = stockControlModel.getDriverIssued();

                        stockControlModelAmountBookedInLS = stockControlModel.getAmountBookedInLS();
                        stockControlModelOfficeIssued = stockControlModel.getOfficeIssued();

                        // Example: stored booked 10, office 5, previous 10 and new 12 give a
                        // difference of 2, which is not above 5, so booked becomes 12. With new 18
                        // instead, the difference of 8 exceeds 5, so DriverIssued grows by 3 and
                        // booked stays 10. With a non-negative OfficeIssued, a negative difference
                        // always takes the booked branch.
                        difference = quantityPlace - previousStockControlModelAmountBookedInLS;

                        Timber.d( "editStockControlModel-> debug" );

                        stockControlModelAmountBookedInLS = stockControlModelAmountBookedInLS + difference;
                    }

                    //add driver issued if necessary
                    if (difference > stockControlModelOfficeIssued) {

                        stockControlModelDriverIssued =
                                stockControlModelDriverIssued + (difference - stockControlModelOfficeIssued);

                        Timber.d("editStockControlModel-> debug" );

                        stockControlModel.setDriverIssued(stockControlModelDriverIssued);

                        new StockControlModelBridge();
                        // The bridge row is found by the values this branch leaves unchanged:
                        // booked, office issued, product, user and delivery day. Changing any of
                        // them before this call would make the match miss the bridge row.
                        StockControlModelBridgeKt.updateStockControlModelTableDataMatchingAmountBookedInLsOfficeIssuedProductNoUserIdDeliveryDayWidthDriverIssuedDateTimeFormatted(stockControlModel.getAmountBookedInLS(),
                                stockControlModel.getOfficeIssued(), stockControlModel.getProductNo(), stockControlModel.getUserId(),
                                stockControlModel.getDeliveryDay(),
                                stockControlModelDriverIssued, dateTime, 1);

                    } else {
                        Timber.d("editStockControlModel-> debug");
                        //add to amount booked
                        stockControlModel.setAmountBookedInLS(stockControlModelAmountBookedInLS);

                        new StockControlModelBridge();
                        // Here the match uses office and driver issued, which this branch does not
                        // change, and the new booked value is the one written.
                        StockControlModelBridgeKt.updateStockControlModelTableDataMatchingOfficeIssuedDriverIssuedProductNoUserIdDeliveryDayWidthAmountBookedInLSDateTimeFormatted(stockControlModel.getOfficeIssued(),
                                stockControlModel.getDriverIssued(), stockControlModel.getProductNo(), stockControlModel.getUserId(),
                                stockControlModel.getDeliveryDay(),
                                stockControlModelAmountBookedInLS, dateTime, 1);
                    }

                    stockControlModel.setEnteredDateTime(dateTime);

                    // Saving writes the new quantity and timestamp back to the Sugar row found by
                    // id. Nothing undoes the bridge update if this save fails.
                    stockControlModel.save();

                }

            } catch (Exception e) {
                Timber.e("editStockControlModel-> edit stock control model data, Exception:\n %s", e.getLocalizedMessage());
            }

        }

    }

    /**
     * after add product to stock control model and change added value, insert transaction data
     */
    public static void insertTransaction(String strDriverIssued, String strProductNo,
                                         String deliveryDate, String strTableName,
                                         String strColumnName, Integer transactionType, String stockLocationIdInput,
                                         String strOldValue, String strAdditionalInformation
    ) {

        Timber.d("insertTransaction-> save HHTransaction, inputs: \n" +
                "driver issued: %s" + strDriverIssued +
                "\nproduct id: %s" + strProductNo + "\ndelivery day: %s" + deliveryDate +
                "\ntable name: %s" + strTableName + "\nfield name: %s" + strColumnName +
                "\ntransaction type: " + transactionType +
                "\nstock location: %s" + stockLocationIdInput + "\nprevious: %s" + strOldValue +
                "\nadditional: %s" + strAdditionalInformation);

        Timber.d("saveDataToTransaction-> inputs, formatted string date: %s", deliveryDate);


        // Allocates the next transaction id from HHTransaction.getMaxTranId(). It saves to Sugar,
        // mirrors to the bridge, fires triggeredTransactionNow with the new Sugar id, then stores
        // tranID + 1. Example: a stored max of 57 gives this transaction id 57 and leaves 58 for
        // the next call.
        Integer tranID = HHTransaction.getMaxTranId();

        // strDriverIssued is passed after strOldValue. The activity paths supply the added
        // quantity here and the issue path supplies driverIssued, both as text.
        HHTransaction hhTransaction = new HHTransaction(tranID, transactionType, strProductNo,
                deliveryDate, strTableName, strColumnName, stockLocationIdInput, strOldValue,
                strDriverIssued, strAdditionalInformation);
        hhTransaction.save();

        new HHTransactionBridge();
        // The bridge call takes an extra argument, given as null, between the column name and the
        // location, followed by a trailing 1.
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranID, transactionType, strProductNo,
                deliveryDate, strTableName, strColumnName, null, stockLocationIdInput, strOldValue,
                strDriverIssued, strAdditionalInformation, 1);

        // This must follow the save, because Sugar assigns the id that getId returns only when the
        // row is saved.
        HHTransaction.triggeredTransactionNow(transactionType,  hhTransaction.getId());

        // The counter advances only after the save, bridge and trigger calls. If any of them
        // throws, the stored max is not increased and the next call reuses the same id.
        HHTransaction.setMaxTranId(tranID + 1);

        try {
            Timber.d("insertTransaction-> save HHTransaction, saved: \n %s", hhTransaction.toString());
        }catch (Exception e) {
            Timber.e("insertTransaction-> save HHTransaction,  Exception:/n %s",e.getLocalizedMessage());
        }

    }


}
