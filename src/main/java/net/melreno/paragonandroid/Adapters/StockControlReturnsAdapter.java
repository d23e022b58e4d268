/*
 * Backs a RecyclerView list of StockControlModel rows used to record driver returns. Each bound
 * row shows the returns entered so far, the delivered quantity, the total load, the booked
 * quantity and a difference, formatted by the row's decimal places. Focusing a row's edit text
 * opens an input dialog that validates the amount; amounts of magnitude 10 or more go through a
 * second confirmation dialog. An accepted amount queues five AsyncTasks in a fixed order that
 * write a stock movement, a movement session, a transaction and the accumulated returns (SugarORM
 * then Room), plus a last task whose completion reloads the list. The open dialogs, the completion
 * callback and the stock location id live in static fields.
 */
package net.melreno.paragonandroid.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.StockControl;
import net.melreno.paragonandroid.Screens.StockControlReturns;
import net.melreno.paragonandroid.ViewHolders.StockControlCategoryReturnsViewHolder;
import net.melreno.paragonandroid.constants.ConstantAppPowerMode;
import net.melreno.paragonandroid.constants.ConstantStockControl;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridgeKt;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

/**
 * Implements AsyncTaskReturnInterface so the nested task's onPostExecute can hand its result
 * string back to the adapter; of those results, only "refreshReturnsViewDone" changes anything, by
 * reloading the rows.
 */
public class StockControlReturnsAdapter extends RecyclerView.Adapter<StockControlCategoryReturnsViewHolder> implements AsyncTaskReturnInterface {
    private static final String TAG = "StockControlReturnsAdapter"; // setup Tag for the Log
    /**
     * Shared preferences key whose string value getUserId parses into the driver id; a missing key
     * or a value NumberUtils rejects gives 0.
     */
    private static final String DRIVERIDSP = "driverId";

    /**
     * Used to inflate layouts, read resources, colours and shared preferences, and passed as the
     * Context of each AsyncTask and its ProgressDialog.
     */
    private final Context context;
    /**
     * Holds the caller's list itself, as passed to the constructor; onTaskCompleted clears and
     * refills this same object, so the caller's reference sees the reloaded rows too.
     */
    private final List<StockControlModel> stockControlModelObject;
    /**
     * Read once in the constructor from the system parameters and handed unchanged to every input
     * dialog, so it reaches the session and transaction rows; a later change to that parameter is
     * not seen by this adapter instance.
     */
    private final String deliveryDate;
    /**
     * Only stored and logged here; binding reads the short day name again from the system
     * parameters for the weekly order lookup.
     */
    private final String deliveryDateNameUpperCase;
    /**
     * Its view tree supplies the root view group used when inflating the custom toast layout.
     */
    private final Activity mActivity;
    /**
     * Static so dismissAdapterOpenInputDialog can reach the latest input dialog from outside the
     * bind flow; each new input dialog overwrites the reference.
     */
    private static volatile AlertDialog mAdapterOpenInputDialog;  //Use the volatile modifier to guarantee visibility
    /**
     * Latest confirmation dialog, replaced every time openInputDialogConfirm runs and closed by
     * dismissAdapterOpenInputDialogConfirm.
     */
    private static volatile AlertDialog mAdapterOpenInputDialogConfirm;//Use the volatile modifier to guarantee visibility
    /**
     * Static because the nested task class is static and can only reach the adapter through it; it
     * is set in the constructor, so with two adapters alive, every task reports to the one
     * constructed last.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    /**
     * Static so the nested task can read it: the session task parses it as the location number and
     * the transaction task passes it as its last field.
     */
    private static String stockLocationId;

    /**
     * Falls back to the literal "anonymous" when the stock location parameter is null or empty;
     * the session task then fails to parse it and stores location 0, while the transaction
     * receives that text as it is.
     */
    public StockControlReturnsAdapter(Context context, List<StockControlModel> stockControlModel, String deliveryDateNameUpperCase, Activity activity){
        this.context = context;
        this.mActivity = activity;
        stockControlModelObject = stockControlModel;
        this.deliveryDateNameUpperCase = deliveryDateNameUpperCase;
        // Registering here means every later task completion, from whichever adapter queued the
        // task, is routed to this instance.
        mAsyncTaskReturnInterface = this;
        deliveryDate = SystemParameterHelper.getSystemParameterCurrentDeliveryDate();
        Timber.d(" StockControlReturnsAdapter - the delivery date is: %s", deliveryDate);
        Timber.d(" StockControlReturnsAdapter - the delivery date name - Upper Case and only first three letters is: %s", deliveryDateNameUpperCase);
        String stockLocId = SystemParameterHelper.getSystemParameterStockLocationId();
        if (stockLocId != null && !stockLocId.isEmpty()) {
            stockLocationId = stockLocId;
            Timber.d("The Stock Location Id is: %s", stockLocId);
        }else {
            stockLocationId = "anonymous";
        }
    }

    /**
     * Clears whichever list it is given; onTaskCompleted passes the backing list, so the
     * RecyclerView is notified with zero rows before addDataset refills it.
     */
    private void clearDataset(List<StockControlModel> stockControlModelTemp){
        stockControlModelTemp.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the backing list rather than replacing it, so it has to follow clearDataset or
     * the rows would appear twice.
     */
    private void addDataset(List<StockControlModel> stockControlModelTemp){
        stockControlModelObject.addAll(stockControlModelTemp);
        notifyDataSetChanged();
    }

    /**
     * Shows the shared custom toast layout tinted yellow with the outline error icon; the cancel
     * buttons of both dialogs report through it.
     */
    private void toastYellow(String m_String, Context context, Activity activity) {
        View v;
        LayoutInflater li = LayoutInflater.from(context);
        v = li.inflate(R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root));
        TextView tvText = v.findViewById(R.id.tv_toast_text);
        tvText.setText(m_String);
        v.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_yellow);
        v.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast toast = new Toast(context);
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same custom toast layout, tinted blue with the check circle icon.
     */
    private void toastBlue(String m_String, Context context, Activity activity) {
        View v;
        LayoutInflater li = LayoutInflater.from(context);
        v = li.inflate(R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root));
        TextView tvText = v.findViewById(R.id.tv_toast_text);
        tvText.setText(m_String);
        v.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_blue);
        v.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);
        Toast toast = new Toast(context);
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same custom toast layout in red with the error icon; the rejected inputs in openInputDialog
     * are reported through it.
     */
    private void toastRed(String m_String, Context context, Activity activity) {
        View v;
        LayoutInflater li = LayoutInflater.from(context);
        v = li.inflate(R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root));
        TextView tvText = v.findViewById(R.id.tv_toast_text);
        tvText.setText(m_String);
        v.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);
        v.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast toast = new Toast(context);
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Formats the current time as year-month-day with 24-hour time to the second; Locale.UK fixes
     * the digits and separators whatever the device locale is. Used for the session timestamp and
     * the model's entered date time.
     */
    private static String getTodayDateTimeStringForDb() {
        final String dateFormat = "yyyy-MM-dd HH:mm:ss";
        final Date dateObj = new Date();
        return new SimpleDateFormat(dateFormat, Locale.UK).format(dateObj);
    }

    private static void startStockControlReturnsIntent(Context context) {
        Intent startStockControlReturnsIntent = new Intent(context, StockControlReturns.class);
        context.startActivity(startStockControlReturnsIntent);
    }

    private static void startStockControlIntent(Context context) {
        Intent startStockControlIntent = new Intent(context, StockControl.class);
        context.startActivity(startStockControlIntent);
    }

    /**
     * Saves the movement with SugarORM first and then inserts the same five values through the
     * Room bridge; both writes run on the AsyncTask's background thread.
     */
    private static void saveDataToStockMovement(int stockMovementIdent,int stockMovementSessionId, int stockMovementMode, int stockMovementProductNo, double stockMovementQuantity){
        StockMovement stockMovement = new StockMovement(stockMovementIdent, stockMovementSessionId, stockMovementMode, stockMovementProductNo, stockMovementQuantity);
        stockMovement.save();
        //Call Room Bridge method to insert a copy of stockMovement in Room
        StockMovementBridge stockMovementBridge = new StockMovementBridge();
        StockMovementBridgeKt.insertNewStockMovementTableDataFiveInputs(stockMovementIdent,stockMovementSessionId, stockMovementMode, stockMovementProductNo, stockMovementQuantity,1);
    }

    /**
     * The registered user column receives ConstantStockControl.USERID. The row is written to
     * SugarORM and then to Room.
     */
    private static void saveDataToStockMovementSession(int sessionIdent, int sessionLocationId, String sessionDeliveryDate){
        // One timestamp is taken and reused for both stores, so the SugarORM row and its Room copy
        // carry the same value.
        String stockMovementSessionDateTime = getTodayDateTimeStringForDb();
        int sessionUserIdRegistered = ConstantStockControl.USERID;
        StockMovementSession stockMovementSession = new StockMovementSession(sessionIdent,sessionLocationId,sessionDeliveryDate, stockMovementSessionDateTime,null,sessionUserIdRegistered);
        stockMovementSession.save();
        //Call Room bridge to insert copy of stockMovementSession in Room
        StockMovementSessionBridge stockMovementSessionBridge = new StockMovementSessionBridge();
        StockMovementSessionBridgeKt.insertNewStockMovementSessionTableDataSixInputs(sessionIdent,sessionLocationId,sessionDeliveryDate, stockMovementSessionDateTime,null,sessionUserIdRegistered,1);
    }

    private static void saveDataToTransaction(String m_str_driverReturns, String m_str_productNo, String m_str_deliveryDate, String m_str_table, String m_str_col, int m_int_transType, String m_str_default1, String m_str_default2, String m_str_default3) {
        // The delivery date is parsed with DateHelper.sdf__dd_MM_yyyy and re-formatted with
        // DateHelper.sdf__yyyy_MM_dd, so callers must pass it in the first pattern's shape.
        Date formattedDate = DateHelper.strToDate(m_str_deliveryDate, DateHelper.sdf__dd_MM_yyyy);
        String strDeliveryDateTransaction = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, formattedDate);
        Timber.d("saveDataToTransaction-> inputs, formatted string date: %s", strDeliveryDateTransaction);
        // StockControlModel.insertTransaction receives every string as given except the
        // re-formatted delivery date.
        StockControlModel.insertTransaction(m_str_driverReturns, m_str_productNo, strDeliveryDateTransaction, m_str_table, m_str_col, m_int_transType, m_str_default1, m_str_default2, m_str_default3);
    }

    /**
     * Adds the new amount to any stored returns rather than overwriting: a stored 3 plus an input
     * of -1 saves 2, and a null stored amount saves the input alone. The same total and timestamp
     * are then pushed to Room, matching the Room row on amount booked, office issued, product,
     * user and delivery day taken from the SugarORM row.
     */
    private static void editStockControlModel(double m_dbl_driverReturns, String m_str_currentDateTime, long dbRowId) {
        StockControlModel stockControlModel = StockControlModel.findById(StockControlModel.class, dbRowId);
        double currentReturnsAmountTotal;
        if (stockControlModel.getReturnsAmount() != null) {
             currentReturnsAmountTotal = stockControlModel.getReturnsAmount();
             m_dbl_driverReturns = currentReturnsAmountTotal + m_dbl_driverReturns;
        }
        stockControlModel.setReturnsAmount(m_dbl_driverReturns); // set the new returns amount plus the previous if any
        stockControlModel.setEnteredDateTime(m_str_currentDateTime);
        stockControlModel.save();
        //Call Room Bridge method to Update corresponding Room data here
        StockControlModelBridge stockControlModelBridge = new StockControlModelBridge();
        StockControlModelBridgeKt.updateStockControlModelTableDataMatchingAmountBookedInLsOfficeIssuedProductNoUserIdDeliveryDayWidthReturnsAmountInsertedDateTimeFormatted(stockControlModel.getAmountBookedInLS(),stockControlModel.getOfficeIssued(),stockControlModel.getProductNo(),stockControlModel.getUserId(),stockControlModel.getDeliveryDay(), m_dbl_driverReturns,m_str_currentDateTime,1);
    }
    
    /**
     * Every row shares one view type, so the int argument plays no part in the layout choice;
     * tablets get the landscape row in any orientation and phones follow the current orientation.
     * If the tablet check throws, the device is handled as a phone.
     */
    @NonNull
    @Override
    public StockControlCategoryReturnsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        boolean isTablet = false;
        // This first inflation is the result kept when the orientation check throws or the
        // orientation is neither portrait nor landscape.
        View viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_stock_control_returns_row, viewGroup, false);
        try {
            isTablet = ConstantAppPowerMode.isDeviceTablet(viewGroup.getContext().getResources());
            Timber.d(" onCreate-> is device tablet: %s", isTablet);
        }catch (Exception e){
            Timber.e("onCreateViewHolder-> check if device is tablet, Exception:\n %s", e.getLocalizedMessage());
        }
            try {
                int deviceOrientation = viewGroup.getContext().getResources().getConfiguration().orientation;
                if (isTablet){
                    viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_stock_control_returns_row_land, viewGroup, false);
                }else if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT){
                    viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_stock_control_returns_row, viewGroup, false);
                }
                else if (deviceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_stock_control_returns_row_land, viewGroup, false);
                }
            }catch (Exception e){
                Timber.e("onCreateViewHolder-> set view depends on orientation, Exception:\n %s", e.getLocalizedMessage());
            }
        return new StockControlCategoryReturnsViewHolder(viewHolder);
    }

    /**
     * Set the background color of each field in the layout
     * which is dependent from the initial and dependent screen layouts
     * @param holder the StockControlCategoryReturnsViewHolder object instantiated from the entry point onBindViewHolder in this class
     * @param difference double type value, actually the calculated difference for the product
     */
    private void setBackgroundColorForFields(StockControlCategoryReturnsViewHolder holder, double difference ){
        boolean isTablet = false;
        try {
            isTablet = ConstantAppPowerMode.isDeviceTablet(context.getResources());
        }catch (Exception e){
            Timber.e("setBackgroundColorForFields-> check if device is tablet, Exception:\n %s", e.getLocalizedMessage());
        }
            try {
                int deviceOrientation = context.getResources().getConfiguration().orientation;
                // Tablets and landscape phones colour the ConstraintLayout root of the landscape
                // row, portrait phones the LinearLayout root of the portrait row, matching the
                // layout chosen in onCreateViewHolder; even adapter positions get green and odd
                // ones white.
                if (isTablet) {
                    if (holder.getAdapterPosition() % 2 == 0) {
                        holder.mConstraintLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
                    } else {
                        holder.mConstraintLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
                    }
                } else if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (holder.getAdapterPosition() % 2 == 0) {
                        holder.mLinearLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
                    } else {
                        holder.mLinearLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
                    }
                }else if (deviceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (holder.getAdapterPosition() % 2 == 0) {
                        holder.mConstraintLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
                    } else {
                        holder.mConstraintLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
                    }
                }
            }catch (Exception e){
                Timber.e("setBackgroundColorForFields-> set background depends on orientation, Exception:\n %s", e.getLocalizedMessage());
            }
        Timber.d("onBindViewHolder - row color set");
        // Highlight the difference field when the difference is not zero
        final double differenceTest = difference;
        // The test is exact, so any non-zero value, even a tiny floating-point residue, shows red
        // and bold; a zero difference takes the row's stripe colour and normal weight, which also
        // removes a highlight left on a recycled view.
        if (differenceTest != 0) {
            holder.difference_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.red_background_70_lighter));
            holder.difference_returns.setTypeface(null, Typeface.BOLD);
            Timber.d(" onBindViewHolder-> the difference is not zero: %s",differenceTest);
        } else {
            if (holder.getAdapterPosition() % 2 == 0) {
                holder.difference_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
                holder.difference_returns.setTypeface(null, Typeface.NORMAL);
            } else {
                holder.difference_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
                holder.difference_returns.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * Set the view Fields for the row
     * @param holder the StockControlCategoryReturnsViewHolder object instantiated from the entry point onBindViewHolder in this class
     * @param df the DecimalFormat object instantiated from the entry point onBindViewHolder in this class
     * @param stockControlModel the StockControlModel instantiated from the entry point onBindViewHolder in this class
     * @param ordersDelivered the double type value for the delivered orders
     * @param totalIssued the double type value for the total issued for the row
     * @param totalOrdered the double type value for the amount booked for the product in the LS
     * @param difference the double type value for the difference calculated for the object
     */
    private void setFields(StockControlCategoryReturnsViewHolder holder, DecimalFormat df, StockControlModel stockControlModel, double ordersDelivered, double totalIssued, double totalOrdered, double difference){
        // The edit text shows the stored, accumulated returns rather than the last amount entered,
        // and a null amount shows as 0. Patterns built from # drop trailing zeros and round
        // half-even, so with "#" a value of 2.5 shows as 2, and with "#.##" 3.0 shows as 3.
        final double returnsAmount = stockControlModel.getReturnsAmount() != null ? stockControlModel.getReturnsAmount() : 0.0;
        String amountIssuedDriver = String.valueOf(df.format(returnsAmount));
        holder.mEditTextAdditionalIssued_returns.setText(amountIssuedDriver);
        Timber.d("onBindViewHolder, setFields - driver issued: %s", df.format(returnsAmount));
        String amountDelivered = String.valueOf(df.format(ordersDelivered));
        holder.amountDelivered_returns.setText(amountDelivered);
        Timber.d("onBindViewHolder, setFields - amount delivered: %s", df.format(ordersDelivered));
        String amountIssued = String.valueOf(df.format(totalIssued));
        holder.totalIssued_returns.setText(amountIssued);
        Timber.d("onBindViewHolder, setFields - total issued: %s", df.format(totalIssued));
        String amountBooked = String.valueOf(df.format(totalOrdered));
        holder.amountBooked_returns.setText(amountBooked);
        Timber.d("onBindViewHolder, setFields - amount booked in the weekly order: %s", df.format(totalOrdered));
        String finalDifference = String.valueOf(df.format(difference));
        holder.difference_returns.setText(finalDifference); //the difference stored in the variable is actually the desired result
        Timber.d("onBindViewHolder, setFields - amount booked in the weekly order - amount booked: %s", df.format(difference));
    }

    @Override
    public void onBindViewHolder(@NonNull StockControlCategoryReturnsViewHolder holder, final int position) {
        Timber.d("onBindViewHolder");// bind the model
        // A fresh set of formats is built on each bind; the switch below picks one of them by the
        // row's decimal places.
        DecimalFormat decimalFormat0d = new DecimalFormat("#");
        DecimalFormat decimalFormat1d = new DecimalFormat("#.#");
        DecimalFormat decimalFormat2d = new DecimalFormat("#.##");
        DecimalFormat decimalFormat3d = new DecimalFormat("#.###");
        DecimalFormat decimalFormat4d = new DecimalFormat("#.####");
        DecimalFormat decimalFormat5d = new DecimalFormat("#.#####");
        // The row is looked up by the holder's current adapter position, and the values read below
        // are captured once, so the focus listener and the dialogs work from this bind's snapshot.
        StockControlModel stockControlModel = stockControlModelObject.get(holder.getAdapterPosition());
        // Loading some data for AsyncTask once
        final long dbRowId = stockControlModel.getId();
        final int productNo = stockControlModel.getProductNo();
        final Integer decimalPlaces = stockControlModel.getDecimalPlaces();
        // Unboxing requires the row to have non-null decimal places; a null throws before any
        // field is set. A null returns amount or driver issued counts as 0.
        final int decPlaces = decimalPlaces;
        final  double driverReturnsTemp = stockControlModel.getReturnsAmount() != null ? stockControlModel.getReturnsAmount() : 0.0;
        final double officeIssuedForTotalLoad = stockControlModel.getOfficeIssued();
        final double driverIssuedForTotalLoad = stockControlModel.getDriverIssued() != null ? stockControlModel.getDriverIssued() : 0.0;
        final double totalOrderedForDifference = stockControlModel.getAmountBookedInLS();

        //initialize method for Esop
        boolean isSessionForESOP = false;
        // If reading the ESOP flag throws, it stays false and the row uses the weekly order
        // figures.
        try {
            isSessionForESOP = SystemParameterHelper.isItSessionEsop();

        }catch (Exception e){
            Timber.e("onBindViewHolder-> get is it for esop, Exception:\n %s", e.getLocalizedMessage());
        }
        double stockControlTotalLoad;
        double ordersDelivered = 0;
        //variable to hold the difference
        double stockControlDifference = -500;

        //Getting the data from the SugarORM and Room Database here.
        String formattedDeliveryDate = null;
        String weekEndingFormatted= null;
        double totalOrdered = 0;
        String deliveryDateShortNameUpperCase = null;
        // Each system parameter is read in its own try, so one failure leaves only that value
        // null; the lookup that needs it is then skipped and totalOrdered stays 0.
        try{
            formattedDeliveryDate = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
        }catch (Exception e){
            Timber.e("onBindViewHolder-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            deliveryDateShortNameUpperCase = SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase();
        }catch (Exception e){
            Timber.e("onBindViewHolder-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
        }
        try {
        weekEndingFormatted = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted();
        }catch (Exception e){
            Timber.e("onBindViewHolder-> get formatted week ending date, Exception:\n %s", e.getLocalizedMessage());
        }
        //Get the quantity ordered by LS in order to calculate properly the difference
        //For an ESOP session the quantity comes from the order session lines,
        //otherwise from the weekly order (round book)
        try {
            if (isSessionForESOP){
                if (formattedDeliveryDate != null && !formattedDeliveryDate.isEmpty()){
                    // In an ESOP session the booked quantity is the summed order session line
                    // quantity for this product and formatted delivery date.
                    totalOrdered = OrderSessionLine.getOrderSessionLineSumQty(productNo, formattedDeliveryDate);
                }
            }
            else if (deliveryDateShortNameUpperCase != null && !deliveryDateShortNameUpperCase.isEmpty() && weekEndingFormatted != null && !weekEndingFormatted.isEmpty()) {
                // The weekly order sum is keyed by the upper-cased short day name, the product and
                // the formatted week-ending date; all three must be present or totalOrdered stays
                // 0.
                totalOrdered = WeeklyOrder.getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty(deliveryDateShortNameUpperCase,productNo,weekEndingFormatted);
            }
        }catch (Exception e){
            Timber.e("onBindViewHolder-> get/set current qty ordered in LS, Exception:\n %s", e.getLocalizedMessage());
        }

        try {
            // Total load combines office issued and driver issued (0 when null) through
            // ConstantStockControl; if that call throws, the load is 0 so the row still binds.
            stockControlTotalLoad = ConstantStockControl.getStockControlTotalLoad(officeIssuedForTotalLoad, driverIssuedForTotalLoad);
        }catch (Exception e){
            Timber.e("onBindViewHolder-> get/set total load for esop/rounds book, Exception:\n %s", e.getLocalizedMessage());
            stockControlTotalLoad = 0;
        }

        //For ESOP the amount delivered is the confirmed delivered quantity, otherwise it is the total ordered
        if (isSessionForESOP){
            try {
                if (formattedDeliveryDate != null && !formattedDeliveryDate.isEmpty()){
                    // For ESOP the delivered figure is the confirmed delivered quantity from
                    // HHTransaction for the same product and formatted date; a missing date or a
                    // failure leaves it at 0.
                    ordersDelivered = HHTransaction.getConfirmDeliveredQuantityESOP(productNo,formattedDeliveryDate);
                }
            }catch (Exception e){
                Timber.e("onBindViewHolder-> get amount delivered calculation, Exception:\n %s", e.getLocalizedMessage());
            }

        }else {
            // Outside ESOP the delivered column repeats the booked total, so both columns show the
            // same number.
            ordersDelivered = totalOrdered;
        }
        // Copied to a final local because the anonymous focus listener captures it and passes it
        // to openInputDialog, where it bounds negative returns.
        final double finalOrdersDelivered = ordersDelivered;

        // The difference takes delivered, stored returns and total load in that order; it only
        // fills and colours the difference column and is not saved. If the call throws, the
        // starting value stays and, being non-zero, is highlighted red.
        try {
            stockControlDifference = ConstantStockControl.getStockControlDifference(finalOrdersDelivered, driverReturnsTemp, stockControlTotalLoad);
        }catch (Exception e){
            Timber.e("onBindViewHolder-> get the difference, Exception:\n %s", e.getLocalizedMessage());
        }

        // Read from shared preferences on each bind; 0 when the key is absent or its value is not
        // numeric.
        final int driverId = getUserId();
        Timber.d("onBindViewHolder-> Driver Id: %s", driverId);

        boolean isDeviceTablet = false;
        try {
            isDeviceTablet = ConstantAppPowerMode.isDeviceTablet(context.getResources());
        }catch (Exception e){
            Timber.e("onBindViewHolder-> check if device is tablet, Exception:\n %s", e.getLocalizedMessage());
        }
        // A recycled holder can still carry focus or a pressed state from the row it showed
        // before; clearing them first means the focus listener set below starts from an unfocused
        // row.
        try {
            int deviceOrientation = context.getResources().getConfiguration().orientation;
            if (isDeviceTablet){
                holder.mConstraintLayout_returns.clearFocus();
                holder.mConstraintLayout_returns.setPressed(false);
                clearFocusFromAdapterTextInputLayout(holder.mTextInputLayoutAdditionalIssued_returns);
            }else if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT){
                holder.mLinearLayout_returns.clearFocus();
                holder.mLinearLayout_returns.setPressed(false);
                clearFocusFromAdapterTextInputLayout(holder.mTextInputLayoutAdditionalIssued_returns);
            }else if (deviceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                holder.mConstraintLayout_returns.clearFocus();
                holder.mConstraintLayout_returns.setPressed(false);
                clearFocusFromAdapterTextInputLayout(holder.mTextInputLayoutAdditionalIssued_returns);
            }
        }catch (Exception e){
            Timber.e("onBindViewHolder-> clear focus depends on orientation, Exception:\n %s", e.getLocalizedMessage());
        }

        // The product number fills the category column, and the description serves both as the
        // product name and as the text input's hint.
        holder.categoryName_returns.setText(String.valueOf(stockControlModel.getProductNo()));
        Timber.d("onBindViewHolder-> product code: %s", stockControlModel.getProductNo());
        holder.productName_returns.setText(stockControlModel.getItemDescription());
        Timber.d("onBindViewHolder-> product name: %s", stockControlModel.getItemDescription());
        holder.mTextInputLayoutAdditionalIssued_returns.setHint(stockControlModel.getItemDescription());
        Timber.d("onBindViewHolder-> hint: %s", stockControlModel.getItemDescription());
        Timber.d("onBindViewHolder-> decimal places to show: %s", decimalPlaces);
        // Colouring runs before setFields and uses only the adapter position and the computed
        // difference.
        setBackgroundColorForFields(holder, stockControlDifference);

        DecimalFormat df;
        // Only 0 to 5 decimal places have their own pattern; any other value, such as 7 or -1,
        // falls back to "#" for display, while openInputDialog still validates input against the
        // real count.
        switch (decPlaces) {
            case 0:
                df = decimalFormat0d;
                setFields(holder, df, stockControlModel, finalOrdersDelivered,stockControlTotalLoad,totalOrdered, stockControlDifference);
                Timber.d("onBindViewHolder-> no decimal places");
                break;
            case 1:
                df = decimalFormat1d;
                setFields(holder, df, stockControlModel, finalOrdersDelivered,stockControlTotalLoad,totalOrdered, stockControlDifference);
                Timber.d("onBindViewHolder-> one decimal place");
                break;
            case 2:
                df = decimalFormat2d;
                setFields(holder, df, stockControlModel, finalOrdersDelivered,stockControlTotalLoad,totalOrdered, stockControlDifference);
                Timber.d("onBindViewHolder-> two decimal places");
                break;
            case 3:
                df = decimalFormat3d;
                setFields(holder, df, stockControlModel, finalOrdersDelivered,stockControlTotalLoad,totalOrdered, stockControlDifference);
                Timber.d("onBindViewHolder-> three decimal places");
                break;
            case 4:
                df = decimalFormat4d;
                setFields(holder, df, stockControlModel, finalOrdersDelivered,stockControlTotalLoad,totalOrdered, stockControlDifference);
                Timber.d("onBindViewHolder-> four decimal places");
                break;
            case 5:
                df = decimalFormat5d;
                setFields(holder, df, stockControlModel, finalOrdersDelivered,stockControlTotalLoad,totalOrdered, stockControlDifference);
                Timber.d("onBindViewHolder-> five decimal places");
                break;
            default:
                df = decimalFormat0d;
                setFields(holder, df, stockControlModel, finalOrdersDelivered,stockControlTotalLoad,totalOrdered, stockControlDifference);
                Timber.d("onBindViewHolder-> no decimal places");
                break;
        }

        // edit handler: focusing the main edit text opens the input dialog
        final StockControlCategoryReturnsViewHolder finalHolder = holder;
        // setOnFocusChangeListener replaces any listener left by an earlier bind of this holder,
        // so only this row's captured values reach the dialog.
        holder.mEditTextAdditionalIssued_returns.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Timber.d("onFocusChange for the edit text in the main view");
                boolean isTablet = false;
                try {
                    isTablet = ConstantAppPowerMode.isDeviceTablet(context.getResources());
                }catch (Exception e){
                    Timber.e("onFocusChange-> check if device is tablet, Exception:\n %s", e.getLocalizedMessage());
                }
                // Gaining focus tints the row with the toolbar colour and opens the input dialog
                // at once; the dialog paths that clear focus take the else branch, which restores
                // the stripe colour by position.
                if (hasFocus) {
                    try {
                        int deviceOrientation = context.getResources().getConfiguration().orientation;
                        if (isTablet){
                            finalHolder.mConstraintLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
                        }else if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT){
                            finalHolder.mLinearLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
                        }else if (deviceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                            finalHolder.mConstraintLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
                        }

                    }catch (Exception e){
                        Timber.e("onFocusChange-> has focus, set background color depends on orientation, Exception:\n %s", e.getLocalizedMessage());
                    }
                    // deliveryDate here is the field read in the constructor, not the formatted
                    // date used for the lookups above.
                    openInputDialog(dbRowId, productNo, driverId, deliveryDate, finalOrdersDelivered, decPlaces, finalHolder);

                    Timber.d("onFocusChange for the edit text in the main view has focus");
                } else {
                    try {
                        int deviceOrientation = context.getResources().getConfiguration().orientation;
                        if (isTablet){
                            if (finalHolder.getAdapterPosition() % 2 == 0) {
                                finalHolder.mConstraintLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
                            } else {
                                finalHolder.mConstraintLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
                            }
                        }else if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT){
                            if (finalHolder.getAdapterPosition() % 2 == 0) {
                                finalHolder.mLinearLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
                            } else {
                                finalHolder.mLinearLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
                            }
                        }else if (deviceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                            if (finalHolder.getAdapterPosition() % 2 == 0) {
                                finalHolder.mConstraintLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
                            } else {
                                finalHolder.mConstraintLayout_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
                            }
                        }
                    }catch (Exception e){
                        Timber.e("onFocusChange-> has not focus, set background color depends on orientation, Exception:\n %s", e.getLocalizedMessage());
                    }
                    Timber.d("onFocusChange for the edit text in the main view has not focus");
                }
            }
        });
    }
    /**
     * The positive button parses and validates the text, then saves it, asks for confirmation, or
     * rejects it with a red toast. m_ordersDelivered and dbRowId come from the bind, while the
     * stored returns are reread from SugarORM on each click so amounts posted since the bind are
     * counted.
     */
    private void openInputDialog(final long dbRowId, final int m_productNo, final int m_userId, final String m_deliveryDate, double m_ordersDelivered, final int m_decimalPlaces, final StockControlCategoryReturnsViewHolder m_holder) {
        final double ordersDelivered = m_ordersDelivered;
        // The user id travels on as a string and becomes the first argument of
        // saveDataToNewTablesAndTransaction.
        final String mUserId = String.valueOf(m_userId);
        Timber.d("openInputDialog - is used");
        final AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(context));
        builder.setTitle(R.string.add_returns_amount);
        builder.setMessage(R.string.please_enter_an_amount);

        View v = LayoutInflater.from(context).inflate(R.layout.edit_text_dialog_one_double_input,null);
        builder.setView(v);
        final EditText m_editText = v.findViewById(R.id.etd_input);
        m_editText.setHint(R.string.please_enter_an_amount);
        m_editText.requestFocus();
        m_editText.setPressed(true);

        // Building the Alert with the data inside
        builder.setPositiveButton(R.string.post_returns, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before validation runs, so after a rejection the row has to be
                // focused again to retry.
                dialog.dismiss();
                Timber.d("Alert Dialog builder post issue clicked ");
                final String m_Text = m_editText.getText().toString();
                // NumberUtils.isNumber accepts more than plain decimals, for example a scientific
                // form such as 1e2, which createDouble turns into 100.0; the checks below work on
                // that double.
                if (NumberUtils.isNumber(m_Text)) {
                    Timber.d("Alert Dialog-> builder post issued: input text is a number: %s", m_Text);
                    final Double doubleInput = NumberUtils.createDouble(m_Text);
                    long secondInt;
                    final double driverReturnsFromInputStringToDouble = doubleInput;
                    // Decimal places are counted from the text itself: for "2.50" the length is 4
                    // and the point sits at index 1, giving 4 - 1 - 1 = 2; with no point indexOf
                    // returns -1 and the count is 0.
                    final int strFullStringDouble = m_Text.length();
                    //getting the position of the decimal point in the string input
                    final int strIntegerPartLengthDouble = m_Text.indexOf('.');
                    //getting the length of the decimal point part in the string input
                    final int strDecimalPartLengthDouble = strIntegerPartLengthDouble < 0 ? 0 : strFullStringDouble-strIntegerPartLengthDouble-1;
                    // For a negative row id nothing further happens: no save, no toast, and the
                    // row's focus is left as it is.
                    if (dbRowId >= 0){
                        Timber.d("Alert Dialog-> builder post issued dbRowId: %s", dbRowId);
                        final Double storedReturnsAmount = StockControlModel.findById(StockControlModel.class, dbRowId).getReturnsAmount();
                        final double storedReturns = storedReturnsAmount != null ? storedReturnsAmount : 0;
                        // The rounded value is used only in the whole-number branch below, where
                        // the text has already been checked as an integer.
                        secondInt = Math.round(driverReturnsFromInputStringToDouble);
                        //For products without decimal places only whole numbers are accepted
                        if (m_decimalPlaces == 0){
                            // NumberHelper decides what counts as a whole-number text; anything it
                            // rejects gets the not-a-decimal-product toast.
                            if (NumberHelper.inputStringIsInteger(m_Text)){
                                if (NumberHelper.isDoubleInputNegative(driverReturnsFromInputStringToDouble)){
                                    // The bind-time delivered quantity plus the freshly read
                                    // stored returns is rounded before the whole-number input is
                                    // added; with 5 delivered and 3 stored, an input of -8 gives 0
                                    // and is accepted.
                                    final double amountIssuedInTotal = ordersDelivered;
                                    //if double input is negative
                                    final long driverReturnsFromLongToDouble = secondInt;
                                    // A negative return, added to the stored returns, may not take
                                    // the delivered quantity below zero. For example, 5 delivered
                                    // with -7 gives -2 and is rejected, while -5 gives 0 and is accepted.
                                    if (Math.round(amountIssuedInTotal + storedReturns) + driverReturnsFromLongToDouble < 0) {
                                        toastRed(context.getString(R.string.message_issued_more), context, mActivity);
                                        m_holder.mEditTextAdditionalIssued_returns.clearFocus();
                                        clearFocusFromAdapterTextInputLayout(m_holder.mTextInputLayoutAdditionalIssued_returns);
                                    } else {
                                        //the user needs to confirm returns of 10 or more
                                        if (driverReturnsFromLongToDouble <= -10){
                                            // The flag true makes the confirmation dialog show and
                                            // save the long amount, with the double argument
                                            // passed as 0; for example -12 goes to confirmation
                                            // while -9 is saved at once.
                                            openInputDialogConfirm(mUserId, m_productNo, dbRowId, m_deliveryDate, driverReturnsFromLongToDouble, 0, true, m_holder);
                                        }
                                        else {
                                            saveDataToNewTablesAndTransaction(mUserId, dbRowId, m_productNo, m_deliveryDate, driverReturnsFromLongToDouble);
                                            m_holder.mEditTextAdditionalIssued_returns.clearFocus();
                                            clearFocusFromAdapterTextInputLayout(m_holder.mTextInputLayoutAdditionalIssued_returns);
                                        }
                                    }
                                    Timber.d("Alert Dialog-> builder post issued: string to long used: %s", secondInt);
                                }
                                else{
                                    //if double input is positive
                                    final long driverReturnsFromLongToDouble = secondInt;
                                    // Amounts of 10 or more go to confirmation, smaller ones are
                                    // saved straight away with the same focus clearing as the
                                    // negative branch.
                                    if (driverReturnsFromLongToDouble >= 10){
                                        openInputDialogConfirm(mUserId, m_productNo, dbRowId, m_deliveryDate, driverReturnsFromLongToDouble, 0, true, m_holder);
                                    }
                                    else {
                                        saveDataToNewTablesAndTransaction(mUserId, dbRowId, m_productNo, m_deliveryDate, driverReturnsFromLongToDouble);
                                        m_holder.mEditTextAdditionalIssued_returns.clearFocus();
                                        clearFocusFromAdapterTextInputLayout(m_holder.mTextInputLayoutAdditionalIssued_returns);
                                    }
                                }
                            }
                            else{
                                //input String is not integer
                                toastRed(context.getString(R.string.message_not_a_decimal_product), context, mActivity);
                                m_holder.mEditTextAdditionalIssued_returns.clearFocus();
                                clearFocusFromAdapterTextInputLayout(m_holder.mTextInputLayoutAdditionalIssued_returns);
                            }
                        }
                        else{
                            // If the product has decimal places
                            if (strDecimalPartLengthDouble > m_decimalPlaces) {
                                //the input has more decimal places than the product allows
                                toastRed(context.getString(R.string.message_wrong_amount), context, mActivity);

                            } else {
                                //if decimal places are in the allowed range
                                if (NumberHelper.isDoubleInputNegative(driverReturnsFromInputStringToDouble)){
                                    Timber.d("Alert Dialog builder post issued: string to double used: %s", doubleInput);
                                    final double amountIssuedInTotal = ordersDelivered;
                                    // The decimal check uses the exact sum with no rounding: 4.5
                                    // delivered, nothing stored and -4.75 entered gives -0.25 and
                                    // is rejected, while -4.25 gives 0.25 and passes.
                                    final double amountIssuedInTotalAfterAddition = amountIssuedInTotal + storedReturns + driverReturnsFromInputStringToDouble;
                                    if (NumberHelper.isDoubleInputNegative(amountIssuedInTotalAfterAddition)){
                                        Timber.d("The input is greater (less) than the total items available: " + amountIssuedInTotal + driverReturnsFromInputStringToDouble);
                                        toastRed(context.getString(R.string.message_issued_more), context, mActivity);
                                    }
                                    else {
                                        //compare Double numbers have trouble with the equals...
                                        if (Double.compare(driverReturnsFromInputStringToDouble, -10) <= 0) {
                                            // Double.compare with <= 0 includes -10.0 itself, so
                                            // -10 needs confirmation and -9.99 does not; the flag
                                            // false makes the confirmation use the double amount
                                            // and the long argument is passed as 0.
                                            openInputDialogConfirm(mUserId, m_productNo, dbRowId, m_deliveryDate, 0, driverReturnsFromInputStringToDouble, false, m_holder);
                                        }
                                        else{
                                            saveDataToNewTablesAndTransaction(mUserId, dbRowId, m_productNo, m_deliveryDate, driverReturnsFromInputStringToDouble);
                                            m_holder.mEditTextAdditionalIssued_returns.clearFocus();
                                            clearFocusFromAdapterTextInputLayout(m_holder.mTextInputLayoutAdditionalIssued_returns);
                                        }
                                    }
                                }
                                else {
                                    //compare Double numbers have trouble with the equals...
                                    if (Double.compare(driverReturnsFromInputStringToDouble, 10) >= 0){
                                        //if double input is positive
                                    openInputDialogConfirm(mUserId, m_productNo, dbRowId, m_deliveryDate, 0,driverReturnsFromInputStringToDouble, false, m_holder);
                                    }
                                else {
                                    // Decimal amounts below 10 on this branch are saved directly;
                                    // there is no upper limit beyond the confirmation step for 10
                                    // or more.
                                    saveDataToNewTablesAndTransaction(mUserId, dbRowId, m_productNo, m_deliveryDate, driverReturnsFromInputStringToDouble);
                                    m_holder.mEditTextAdditionalIssued_returns.clearFocus();
                                    clearFocusFromAdapterTextInputLayout(m_holder.mTextInputLayoutAdditionalIssued_returns);
                                    }
                                }
                            }
                        }
                    }
                }
                else{
                    Timber.d("Builder post issued: Not a number inserted!");
                    // Text that NumberUtils rejects, such as an empty field, ends here with a red
                    // toast and the row's focus cleared.
                    toastRed(context.getString(R.string.message_not_a_number), context, mActivity);
                    m_holder.mEditTextAdditionalIssued_returns.clearFocus();
                    clearFocusFromAdapterTextInputLayout(m_holder.mTextInputLayoutAdditionalIssued_returns);
                }
            }
        });
        // Building the Alert with the data inside
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            // Cancel clears the row's focus, which restores its stripe colour through the focus
            // listener, closes the dialog and shows a yellow toast; nothing is written.
            public void onClick(DialogInterface dialog, int which) {
                clearFocusFromAdapterTextInputLayout(m_holder.mTextInputLayoutAdditionalIssued_returns);
                dismissAdapterOpenInputDialog();
                Timber.d("Alert Dialog builder: canceled");
                toastYellow(context.getString(R.string.message_transaction_canceled), context, mActivity);
            }
        });
        // Stored in the static field before showing so the public dismiss methods can reach it
        // while it is open.
        mAdapterOpenInputDialog = builder.create();
        // Show the dialog
        mAdapterOpenInputDialog.show();
    }

    /**
     * Receives the amount twice, as a long and as a double, and isDriverReturnsOver picks which
     * one is shown and saved: true for whole-number products, false for decimal ones. Because the
     * title is built by concatenation, -12 shows as -12 on the long path, while the double path
     * shows -12.5 or -10.0.
     */
    private void openInputDialogConfirm(String m_str_userId, int m_productNo, long dbRowId, String m_deliveryDate, final long driverReturnsFromLongToDouble, final double driverReturnsFromStringToDouble, boolean isDriverReturnsOver, final StockControlCategoryReturnsViewHolder m_holder) {
        AlertDialog.Builder builder3 = new AlertDialog.Builder(Objects.requireNonNull(context));
        double driverReturnsFinal;
        if (isDriverReturnsOver){
            builder3.setTitle("Confirm an amount: "+driverReturnsFromLongToDouble);
            driverReturnsFinal = driverReturnsFromLongToDouble;
        }else {
            builder3.setTitle("Confirm an amount: "+driverReturnsFromStringToDouble);
            driverReturnsFinal = driverReturnsFromStringToDouble;
        }
        // setCancelable(false) blocks the back key and outside taps, so only Confirm or Cancel
        // closes it, and only Confirm writes.
        builder3.setMessage(R.string.is_this_correct)
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirm saves through the same path as a direct save and then clears the
                        // row's focus.
                        saveDataToNewTablesAndTransaction(m_str_userId, dbRowId, m_productNo, m_deliveryDate, driverReturnsFinal);
                        m_holder.mEditTextAdditionalIssued_returns.clearFocus();
                        clearFocusFromAdapterTextInputLayout(m_holder.mTextInputLayoutAdditionalIssued_returns);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        clearFocusFromAdapterTextInputLayout(m_holder.mTextInputLayoutAdditionalIssued_returns);
                        // This call targets the input dialog, which its own button already closed
                        // before this dialog opened; the confirmation dialog itself is closed by
                        // the button press.
                        dismissAdapterOpenInputDialog();
                        Timber.d("Alert Dialog builder: canceled");
                        toastYellow(context.getString(R.string.message_transaction_canceled), context, mActivity);
                    }
                });
        mAdapterOpenInputDialogConfirm = builder3.create();
        mAdapterOpenInputDialogConfirm.show();
    }
    /**
     * Public so the owning screen can close an input dialog this adapter left open; the null and
     * isShowing checks make repeated calls do nothing, and any exception is logged.
     */
    public void dismissAdapterOpenInputDialog() {
        Timber.d("dismissAdapterOpenInputDialog");
        try{
            if (mAdapterOpenInputDialog != null && mAdapterOpenInputDialog.isShowing()) {
                mAdapterOpenInputDialog.dismiss();
                Timber.d("dismissAdapterOpenInputDialog-> mAdapterOpenInputDialog.dismiss()");
            }
        }catch (Exception e){
            Timber.e("dismissAdapterOpenInputDialog-> dismiss adapter open input dialog, Exception:\n %s", e.getLocalizedMessage());
        }
    }
    /**
     * Same guarded close for the confirmation dialog, logging any exception instead of throwing.
     */
    public void dismissAdapterOpenInputDialogConfirm() {
        Timber.d("dismissAdapterOpenInputDialogConfirm");
        try {
            if (mAdapterOpenInputDialogConfirm != null && mAdapterOpenInputDialogConfirm.isShowing()) {
                mAdapterOpenInputDialogConfirm.dismiss();
                Timber.d("dismissAdapterOpenInputDialogConfirm-> mAdapterOpenInputDialogConfirm.dismiss()");
            }
        }catch (Exception e){
            Timber.e("dismissAdapterOpenInputDialogConfirm-> dismiss adapter open input dialog confirm, Exception:\n %s", e.getLocalizedMessage());
        }
    }
    /**
     * Clears focus and pressed state only while the layout is on screen; a null layout is ignored
     * and any exception is logged.
     */
    private void clearFocusFromAdapterTextInputLayout(final TextInputLayout m_textInputLayout) {
        Timber.d("clearFocusFromAdapterTextInputLayout");
        if (m_textInputLayout != null) {
            try {
                if (m_textInputLayout.isShown()) {
                    m_textInputLayout.clearFocus();
                    m_textInputLayout.setPressed(false);
                    Timber.d("clearFocusFromAdapterTextInputLayout->  mAdapterTextInputLayout.clearFocus()");
                }
            } catch (Exception e) {
                Timber.e("clearFocusFromAdapterTextInputLayout->  mAdapterTextInputLayout.clearFocus(), Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }
    /**
     * Queues five tasks with the same arguments; AsyncTask.execute runs tasks one after another on
     * its default serial executor, so they finish in this order. The order matters: the session
     * task reads its session id from the movement saved just before, and the refresh task runs
     * last so its completion reloads rows already holding the new returns total. The first
     * argument is the user id string from the dialogs.
     */
    private void saveDataToNewTablesAndTransaction(String m_str_driverReturns, long dbRowId, int m_productNo, String m_deliveryDate, double m_dbl_driverReturns) {
        final String driverReturns = m_str_driverReturns;
        final long recordId = dbRowId;
        final int productNo = m_productNo;
        final String deliveryDate = m_deliveryDate;
        final double dbl_driverReturns = m_dbl_driverReturns;
        runStockControlReturnsAdapterAsyncTask("saveDataInStockMovement", productNo, dbl_driverReturns, deliveryDate, driverReturns, recordId);
        runStockControlReturnsAdapterAsyncTask("saveDataInStockMovementSession", productNo, dbl_driverReturns, deliveryDate, driverReturns, recordId);
        runStockControlReturnsAdapterAsyncTask("saveDataToTransaction", productNo, dbl_driverReturns, deliveryDate, driverReturns, recordId);
        runStockControlReturnsAdapterAsyncTask("editDataInStockControlModel", productNo, dbl_driverReturns, deliveryDate, driverReturns, recordId);
        //Refresh the views
        runStockControlReturnsAdapterAsyncTask("refreshReturnsView", productNo, dbl_driverReturns, deliveryDate, driverReturns, recordId);
    }
    /**
     * Asks SugarORM for the StockMovement rows ordered by id descending, limited to one, and
     * returns that row's ident; with no rows it returns -1, so the first movement gets ident 0.
     * The loop visits at most one element.
     */
    private static int getLastIdentInput() {
        List<StockMovement> stockMovementList;
        stockMovementList = StockMovement.find(StockMovement.class, null, null, "id", "id desc", "1");
        int identReturned = -1;
        if (stockMovementList.size()>0) {
            ListIterator<StockMovement> stockMovementListIterator = stockMovementList.listIterator();
            while (stockMovementListIterator.hasNext()) {
                identReturned = (stockMovementListIterator.next()).getIdent();
            }
        }
        Timber.d("getLastIdentInputNumber:%s", identReturned);
        return identReturned;
    }
    /**
     * Reads the session id from the same newest StockMovement row. Before the movement task it
     * gives the previous session id, which that task raises by one; after it, it gives the new id
     * to the session task. For example a last session id of 7 gives a movement with 8 and then a
     * session row with 8.
     */
    private static int getLastSessionIdInput() {
        List<StockMovement> stockMovementSessionList;
        stockMovementSessionList = StockMovement.find(StockMovement.class, null, null, "id", "id desc", "1");
        int sessionIdReturned = -1;
        if (stockMovementSessionList.size()>0) {
            ListIterator<StockMovement> stockMovementListIterator = stockMovementSessionList.listIterator();
            while (stockMovementListIterator.hasNext()) {
                sessionIdReturned = (stockMovementListIterator.next()).getSessionId();
            }
        }
        Timber.d("getLastSessionInputNumber:%s", sessionIdReturned);
        return sessionIdReturned;
    }
    /**
     * Reads the preference as a string, so a stored "42" returns 42 while "abc" or a missing key
     * returns 0.
     */
    private int getUserId(){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String driverId;
        final int driverIdSP;
        if(pref.contains(DRIVERIDSP)){
            driverId = pref.getString(DRIVERIDSP, "");
            if (NumberUtils.isNumber(driverId)){
                driverIdSP = NumberUtils.createInteger(driverId);
            }else {
                driverIdSP = 0;
            }
            Timber.d("Driver Id stored in shared preferences: %s",driverId);
        }
        else{
            driverIdSP = 0;
        }
        return driverIdSP;
    }
    /**
     * Each call builds a new task with its own ProgressDialog, since an AsyncTask instance can be
     * executed only once.
     */
    private void runStockControlReturnsAdapterAsyncTask(String m_str_task, int m_productNo, double m_dbl_driverReturns, String m_str_deliveryDate, String m_str_urn, long dbRowId) {
        new StockControlReturnsAdapterAsyncTask(context, m_productNo, m_dbl_driverReturns, m_str_deliveryDate, m_str_urn, dbRowId).execute(m_str_task);
    }
    /**
     * Static nested class, so it reaches adapter state only through the static fields: the stock
     * location id and the completion callback. The task name passed to execute picks the work in
     * doInBackground, and a matching name ending in "Done" goes back through onTaskCompleted.
     */
    static class StockControlReturnsAdapterAsyncTask extends AsyncTask<String,Integer,String> {
        private static final String TAG = "Async Task StockControlAdapter";
        private final WeakReference<Context> m_context;
        private final int m_int_productNo;
        private final double m_dbl_driverReturns;
        private final String m_str_deliveryDate;
        private final String m_str_urn;
        private final long m_recordId;
        private final ProgressDialog mProgressDialog;

        StockControlReturnsAdapterAsyncTask(Context context, int m_productNo, double m_dbl_driverReturns,  String m_str_deliveryDate, String m_str_urn, long recordId) {
            m_context = new WeakReference<>(context);
            this.m_int_productNo = m_productNo;
            this.m_dbl_driverReturns = m_dbl_driverReturns;
            this.m_str_deliveryDate = m_str_deliveryDate;
            this.m_str_urn = m_str_urn;
            this.m_recordId = recordId;
            // Initialize the ProgressDialog
            mProgressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_DARK);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground; the dialog cannot be cancelled, so it
            // stays until onPostExecute dismisses it.
            mProgressDialog.setTitle(m_context.get().getString(R.string.in_progress));
            mProgressDialog.setMessage(m_context.get().getString(R.string.getting_data));
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... m_str_task) {
            // Only the first string passed to execute is read; a name matching no case returns an
            // empty action, which onTaskCompleted ignores.
            final String task = m_str_task[0];
            String action = "";
            switch (task) {
                case "saveDataInStockMovement":
                    // Ident and session id are both one above the newest movement's values; the
                    // movement carries the returns movement type and the entered quantity with its
                    // sign.
                    saveDataToStockMovement(getLastIdentInput() + 1, getLastSessionIdInput() + 1, ConstantStockControl.MOVEMENT_TYPE_RETURNS, m_int_productNo,m_dbl_driverReturns);
                    action = "saveDataInStockMovementDone";
                    break;
                case "editDataInStockControlModel":
                    // The timestamp is taken here, when the task actually runs on the background
                    // thread.
                    final String currentDT = getTodayDateTimeStringForDb();
                    final long dbRowId = m_recordId;
                    editStockControlModel(m_dbl_driverReturns,currentDT, dbRowId);
                    action = "editDataInStockControlModelDone";
                    break;
                case "refreshReturnsView":
                    // No background work; this task exists so that its completion, queued after
                    // the three saves and the edit, triggers the reload.
                    action = "refreshReturnsViewDone";
                    break;
                case "saveDataInStockMovementSession":
                    int locationId = 0;
                    try {
                        locationId = Integer.parseInt(StockControlReturnsAdapter.stockLocationId);
                    } catch (NumberFormatException e) {
                        // a non numeric stock location id is saved as 0
                    }
                    // the stock movement saved before already carries the new session id
                    saveDataToStockMovementSession(getLastSessionIdInput(), locationId, m_str_deliveryDate);
                    action = "saveDataInStockMovementSessionDone";
                    break;
                case "saveDataToTransaction":
                    // The amount goes as text through String.valueOf, so -3 is stored as "-3.0";
                    // the table and column names, the returns transaction type, two literal "null"
                    // strings and the stock location id fill the remaining fields.
                    saveDataToTransaction(String.valueOf(m_dbl_driverReturns), String.valueOf(m_int_productNo), String.valueOf(m_str_deliveryDate),"stock_movement","quantity", ConstantStockControl.TRANSACTION_TYPE_RETURNS, "null", "null", StockControlReturnsAdapter.stockLocationId);
                    action = "saveDataToTransactionDone";
                    break;
            }
            return action;
        }
        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread; the result goes to whichever adapter last registered the
            // static callback, and this task's progress dialog is closed afterwards.
            super.onPostExecute(result);
            // Get a reference to our AsyncTaskReturnInterface
            mAsyncTaskReturnInterface.onTaskCompleted(result);
            // Dismiss the dialog if it's shown.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
    /**
     * The sorted list is fetched once for the null check and again for the refill; a null result
     * leaves the current rows in place, otherwise the backing list is cleared and refilled, each
     * step notifying the RecyclerView.
     */
    @Override
    public void onTaskCompleted(String result) {
        Timber.d("Task Complete Interface %s", result);
        switch (result) {
            case "refreshReturnsViewDone":
                Timber.d("The refreshing View from Returns Adapter is done ");
                if (StockControlModel.getSortedStockControlModelByProductOrderBy() != null) {
                    clearDataset(stockControlModelObject);
                    addDataset(StockControlModel.getSortedStockControlModelByProductOrderBy());
                }
                break;
        }
    }

    /**
     * Counts the shared backing list, so a reload in onTaskCompleted changes the number of rows
     * shown.
     */
    @Override
    public int getItemCount() {
        return stockControlModelObject.size();
    }

}
