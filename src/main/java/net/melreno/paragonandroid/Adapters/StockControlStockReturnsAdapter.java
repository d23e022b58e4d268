/*
 * Binds a list of stock control models to the rows of the stock returns screen. For each product
 * it computes a difference from the delivered quantity, the returns and the total issued by driver
 * and office, and highlights the difference when it is not zero. The delivered and booked
 * quantities come from order session lines and handheld transactions in an ESOP session, or from
 * the weekly order otherwise, chosen on each bind from system parameters. A refresh runs through a
 * nested AsyncTask that shows a spinner dialog and then calls back into the adapter through a
 * static weak reference. The adapter then refills its list with the sorted model list and notifies
 * the RecyclerView. The static reference points to whichever adapter was constructed last.
 */
package net.melreno.paragonandroid.Adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.ViewHolders.StockControlStockReturnsViewHolder;
import net.melreno.paragonandroid.constants.ConstantStockControl;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

/**
 * Implements AsyncTaskReturnInterface so the nested task can hand its result string back to
 * onTaskCompleted.
 */
public class StockControlStockReturnsAdapter extends RecyclerView.Adapter<StockControlStockReturnsViewHolder>
        implements AsyncTaskReturnInterface {

    private static final String TAG = "StockControlStockReturnsAdapter";

    private final Context context;
    /**
     * Shared preferences key holding the driver id as a string, read by getUserId.
     */
    private static final String DRIVERIDSP = "driverId";

    private final Activity mActivity;

    /**
     * Backing list for the rows; it is the caller's list held by reference, and the refresh path
     * clears and refills it in place, so the caller sees the same changes.
     */
    private final List<StockControlModel> stockControlModelObject;
    /**
     * Delivery date read from system parameters when the adapter is built, not supplied by the
     * caller.
     */
    private final String deliveryDate;
    private final String deliveryDateNameUpperCase;

    // instance of the interface used to report the async task results
    private static WeakReference<AsyncTaskReturnInterface> mAsyncTaskReturnInterfaceRef;

    // run the async task that refreshes the returns view
    private void runStockControlStockReturnsAdapterAsyncTask(String method, int productNo, double amount, String deliveryDate, String productType, long recordId) {
        // A fresh task is built for every call because an AsyncTask instance can run only once;
        // the method string becomes param[0] in doInBackground.
        StockControlStockReturnsAdapterAsyncTask stockControlAdapterAsyncTask;
        stockControlAdapterAsyncTask = new StockControlStockReturnsAdapterAsyncTask(context, productNo, amount, deliveryDate, productType, recordId);
        stockControlAdapterAsyncTask.execute(method);
    }

    @Override
    public void onTaskCompleted(String myResult) {

        Timber.d( "Task Complete Interface %s", myResult);
        // Only "refreshReturnsViewDone" is acted on; an empty or unknown result string matches no
        // case and leaves the rows unchanged.
        switch (myResult) {

            // triggered when the async task is completed to refresh the view and the data set
            case "refreshReturnsViewDone":

                Timber.d("The refreshing View from Returns Adapter is done ");
                // The sorted list is fetched twice, once for the null check and once to add; when
                // it is null the current rows are kept as they are.
                if (StockControlModel.getSortedStockControlModelByProductOrderBy() != null) {
                    clearDataset(stockControlModelObject); // clear all the current data set
                    addDataset(StockControlModel.getSortedStockControlModelByProductOrderBy()); // add a new query to the current data set in order to refresh view with the new data set
                    break;
                }

        }
    }

    public StockControlStockReturnsAdapter(@NonNull Context context, List<StockControlModel> stockControlModelObject, String deliveryDateNameUpperCase, Activity activity) {

        this.context = context;
        this.mActivity = activity;
        this.stockControlModelObject = stockControlModelObject;
        this.deliveryDateNameUpperCase=deliveryDateNameUpperCase;
        // register the view
        mAsyncTaskReturnInterfaceRef = new WeakReference<>(this);

        this.deliveryDate = SystemParameterHelper.getSystemParameterCurrentDeliveryDate();
        Timber.d("StockControlStockReturnsAdapter-> the delivery date is: %s", deliveryDate);
        Timber.d("StockControlStockReturnsAdapter-> the delivery date name - Upper Case and only first three letters is: %s", deliveryDateNameUpperCase);

    }

    @NonNull
    @Override
    public StockControlStockReturnsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates one returns row per holder; attachToRoot is false because the RecyclerView
        // attaches the view itself.
        return new StockControlStockReturnsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_stock_control_stock_returns_row, parent, false));

    }

    /**
     * Applies zebra striping by adapter position, with even rows green and odd rows white, and
     * then styles the difference cell.
     */
    private void setBackgroundColorForFields(StockControlStockReturnsViewHolder holder, double difference) {

        if (holder.getAdapterPosition() % 2 == 0) {
            holder.mLinearLayout_stock_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
        } else {
            holder.mLinearLayout_stock_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
        }
        Timber.d("setBackgroundColorForFields-> row color set");

        // Every branch sets both colour and typeface because holders are recycled: without the
        // reset, a row that once showed a non-zero difference in bold red would keep that look
        // after being rebound to a zero row. For example, a difference of 0.0 at position 3 gives
        // a white cell in normal type.
        if (difference != 0) {
            holder.difference_stock_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.red_background_70_lighter));
            holder.difference_stock_returns.setTypeface(null, Typeface.BOLD);
            Timber.d("setBackgroundColorForFields-> the difference is not zero: %s", difference);
        } else if (holder.getAdapterPosition() % 2 == 0) {
            // difference is equal to zero - set the background to default
            holder.difference_stock_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
            holder.difference_stock_returns.setTypeface(null, Typeface.NORMAL);
        } else {
            holder.difference_stock_returns.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
            holder.difference_stock_returns.setTypeface(null, Typeface.NORMAL);
        }

    }

    /**
     * Writes only the difference text into the holder; the returns, delivered, issued and booked
     * figures are passed in for logging only, and the chosen DecimalFormat sets the shown
     * precision.
     */
    private void setFields(StockControlStockReturnsViewHolder holder,
                           DecimalFormat df,
                           StockControlModel stockControlModelObjectRow,
                           double amountDelivered,
                           double totalIssuedByDriverAndOffice2,
                           double totalAmountOrdered,
                           double difference) {

        Timber.d("onBindViewHolder, setFields - driver issued: %s", df.format(stockControlModelObjectRow.getReturnsAmount() != null ? stockControlModelObjectRow.getReturnsAmount() : 0.0));
        Timber.d("onBindViewHolder, setFields - amount delivered: %s", df.format(amountDelivered));
        Timber.d("onBindViewHolder, setFields - total issued: %s", df.format(totalIssuedByDriverAndOffice2));
        Timber.d("onBindViewHolder, setFields - amount booked in the weekly order: %s", df.format(totalAmountOrdered));
        String val_difference = df.format(difference);
        holder.difference_stock_returns.setText(String.valueOf(val_difference));
        Timber.d("onBindViewHolder, setFields - amount booked in the weekly order - amount booked: %s", val_difference);
    }

    @Override
    public void onBindViewHolder(StockControlStockReturnsViewHolder holder, int position) {
        Timber.d("onBindViewHolder");

        // Patterns made of # digits drop trailing zeros and round half-even: for 2.456, df2 gives
        // "2.46", df1 gives "2.5" and df0 gives "2", while 2.0 shows as "2" in every one.
        DecimalFormat df0 = new DecimalFormat("#");
        DecimalFormat df1 = new DecimalFormat("#.#");
        DecimalFormat df2 = new DecimalFormat("#.##");
        DecimalFormat df3 = new DecimalFormat("#.###");
        DecimalFormat df4 = new DecimalFormat("#.####");
        DecimalFormat df5 = new DecimalFormat("#.#####");


        // Sentinel kept when the difference calculation throws: it is non-zero, so such a row is
        // highlighted and shows "-500".
        double difference = -500;
        // The row is looked up by the holder's current adapter position rather than by the
        // position argument.
        StockControlModel stockControlModelObjectRow = stockControlModelObject.get(holder.getAdapterPosition());
        final long id = stockControlModelObjectRow.getId();
        final int productCode = stockControlModelObjectRow.getProductNo();

        // A null returns or driver-issued amount counts as zero so the arithmetic below can
        // proceed.
        final double returnsAmount = stockControlModelObjectRow.getReturnsAmount() != null ? stockControlModelObjectRow.getReturnsAmount() : 0.0;
        final double driverIssued = stockControlModelObjectRow.getDriverIssued() != null ? stockControlModelObjectRow.getDriverIssued() : 0.0;
        final double onOfficeIssued = stockControlModelObjectRow.getOfficeIssued();

        final double alreadyBookedAmount = stockControlModelObjectRow.getAmountBookedInLS();
        double amountDelivered=0; // <- total delivered

        // Each system parameter lookup is wrapped on its own, so a failure only logs and leaves
        // that value at its default (false or null), which in turn drives the dependent quantities
        // below to zero.
        boolean isSessionEsop = false;
        try{
            isSessionEsop = SystemParameterHelper.isItSessionEsop();
        }catch (Exception e){
            Timber.e( "onBindViewHolder-> get is it for esop, Exception:\n %s", e.getLocalizedMessage());
        }

        String current_delivery_date=null;
        try{
            current_delivery_date = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
        }catch (Exception e){
            Timber.e( "onBindViewHolder-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
        }
        String weekEndingDate=null;
        String currentDeliveryDay=null;
        try{
            currentDeliveryDay = SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase();
        }catch (Exception e){
            Timber.e( "onBindViewHolder-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
        }

        try {
            weekEndingDate = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted();
        }catch (Exception e){
            Timber.e( "onBindViewHolder-> get formatted week ending date, Exception:\n %s", e.getLocalizedMessage());
        }
        // Booked quantity: in an ESOP session it is the sum of order session line quantities for
        // this product on the current delivery date; otherwise it is the weekly order sum for the
        // current delivery day name and week ending date. A missing or empty key, or an exception,
        // leaves it at 0.0.
        double booked = 0.0;
        try {
            booked = isSessionEsop ?
                    (current_delivery_date != null && !current_delivery_date.isEmpty()?
                            OrderSessionLine.getOrderSessionLineSumQty(productCode, current_delivery_date):0.0)
                    :
                    (currentDeliveryDay != null && !currentDeliveryDay.isEmpty() && weekEndingDate!=null && !weekEndingDate.isEmpty()?
                            WeeklyOrder.getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty(currentDeliveryDay, productCode, weekEndingDate):0.0);
        }catch (Exception e){
            Timber.e("onBindViewHolder-> get/set current qty ordered in LS, Exception:\n %s",e.getLocalizedMessage());
        }

        double totalIssuedByDriverAndOffice =0.0;
        try{
            totalIssuedByDriverAndOffice = ConstantStockControl.getStockControlTotalLoad(
                    onOfficeIssued,
                    driverIssued
            );
        }catch (Exception e){
            Timber.e( "onBindViewHolder-> get/set total load for esop/rounds book, Exception:\n %s", e.getLocalizedMessage());

        }
        // Outside ESOP the delivered amount is taken to equal the booked amount; in ESOP it comes
        // from confirmed handheld deliveries and stays 0 when the date is missing or the lookup
        // throws.
        if (isSessionEsop) {
            try {
                if (current_delivery_date != null && !current_delivery_date.isEmpty()) {
                    amountDelivered = HHTransaction.getConfirmDeliveredQuantityESOP(productCode, current_delivery_date);
                }
            } catch (Exception e) {
                Timber.e("onBindViewHolder-> get amount delivered calculation, Exception:\n %s", e.getLocalizedMessage());
            }
        } else {
            amountDelivered = booked;
        }

        OrderSessionLine.getOrderSessionLinePrevSessionConfirmQtyQuerySumQty(
                productCode, current_delivery_date);

        // ConstantStockControl combines the delivered amount, the returns and the total load into
        // the figure that is shown and highlighted.
        try{
            difference = ConstantStockControl.getStockControlDifference(
                    amountDelivered,
                    returnsAmount,
                    totalIssuedByDriverAndOffice
            );
        }catch (Exception e){
            Timber.e( "onBindViewHolder-> get the difference, Exception:\n %s", e.getLocalizedMessage());
        }
        Timber.d("onBindViewHolder-> Driver Id: %s", getUserId());
        // Clears any focus left in a recycled row before the new values are written.
        holder.mLinearLayout_stock_returns.clearFocus();

        // Product Code
        holder.categoryName_stock_returns.setText(String.valueOf(stockControlModelObjectRow.getProductNo()));
        Timber.d("onBindViewHolder-> product code: %s", stockControlModelObjectRow.getProductNo());

        // Product Name
        holder.productName_stock_returns.setText(stockControlModelObjectRow.getItemDescription());
        Timber.d("onBindViewHolder-> product name: %s", stockControlModelObjectRow.getItemDescription());
        Timber.d("onBindViewHolder-> hint: %s", stockControlModelObjectRow.getItemDescription());

        //Returns
        Integer decimalPlacesToDisplay = stockControlModelObjectRow.getDecimalPlaces();
        Timber.d("onBindViewHolder-> decimal places to show: %s", decimalPlacesToDisplay);

        // highlight the difference when it is not zero
        setBackgroundColorForFields(holder, difference);

        // getDecimalPlaces must be non-null here because the Integer is unboxed for the switch.
        // Values 1 to 5 choose df1 to df5, and 0, negative values or anything above 5 fall to the
        // whole-number format.
        switch (decimalPlacesToDisplay) {
            case 1:
                setFields(holder, df1, stockControlModelObjectRow, amountDelivered, totalIssuedByDriverAndOffice, booked, difference);
                Timber.d("onBindViewHolder-> one decimal place");
                break;
            case 2:
                setFields(holder, df2, stockControlModelObjectRow, amountDelivered, totalIssuedByDriverAndOffice, booked, difference);
                Timber.d("onBindViewHolder-> two decimal places");
                break;
            case 3:
                setFields(holder, df3, stockControlModelObjectRow, amountDelivered, totalIssuedByDriverAndOffice, booked, difference);
                Timber.d("onBindViewHolder-> three decimal places");
                break;
            case 4:
                setFields(holder, df4, stockControlModelObjectRow, amountDelivered, totalIssuedByDriverAndOffice, booked, difference);
                Timber.d("onBindViewHolder-> four decimal places");
                break;
            case 5:
                setFields(holder, df5, stockControlModelObjectRow, amountDelivered, totalIssuedByDriverAndOffice, booked, difference);
                Timber.d("onBindViewHolder-> five decimal places");
                break;

            default:
                setFields(holder, df0, stockControlModelObjectRow, amountDelivered, totalIssuedByDriverAndOffice, booked, difference);
                Timber.d("onBindViewHolder-> no decimal places");
                break;

        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the backing list, which the refresh refills in place.
        return stockControlModelObject.size();
    }

    /**
     * Returns the driver id from the default shared preferences, or 0 when the key is absent or
     * its value is not numeric; for example "42" gives 42.
     */
    private int getUserId() {

        int user_id = 0;

        // get the user id
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (mSharedPreferences.contains(DRIVERIDSP)) {

            String driverIdSP = mSharedPreferences.getString(DRIVERIDSP, "");

            if (NumberUtils.isNumber(driverIdSP)) {
                user_id = NumberUtils.createInteger(driverIdSP);
            }

            Timber.d("Driver Id stored in shared preferences: %s", driverIdSP);

        }

        return user_id;
    }

    /**
     * Empties the given list and tells the RecyclerView to redraw every row, with no per-item
     * animation.
     */
    private void clearDataset(List<StockControlModel> stockControlModelList) {
        stockControlModelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's own backing list, so after clearDataset the rows become exactly the
     * new list's entries, in its order.
     */
    private void addDataset(List<StockControlModel> stockControlModelList){
        stockControlModelObject.addAll(stockControlModelList);
        notifyDataSetChanged();
    }

    // ################# [ Async Tasks ] ########################
    static class StockControlStockReturnsAdapterAsyncTask extends AsyncTask<String, Integer, String> {

        /**
         * The context is held weakly so a queued task does not keep an Activity alive.
         */
        private final WeakReference<Context> m_context;
        /**
         * The dialog is built in the constructor from the passed Context, shown in onPreExecute
         * and dismissed in onPostExecute.
         */
        private final ProgressDialog mProgressDialog;
        private static final String TAG = "Async Task StockControlAdapter";

        private final int m_int_productNo;
        private final double m_dbl_driverReturns;
        private final String m_str_deliveryDate;
        private final String m_str_urn;
        private final long m_recordId;

        /**
         * Stores the product number, amount, date, product type and record id passed by the
         * adapter; p_str_urn receives the product type argument.
         */
        StockControlStockReturnsAdapterAsyncTask(Context _Context,
                           int p_whId,
                           double p_double_driverReturns,
                           String p_str_deliveryDate,
                           String p_str_urn, long recordId) {

            m_context = new WeakReference<>(_Context);
            m_int_productNo = p_whId;
            m_dbl_driverReturns = p_double_driverReturns;
            m_str_deliveryDate = p_str_deliveryDate;
            m_str_urn = p_str_urn;
            m_recordId = recordId;
            mProgressDialog = new ProgressDialog(_Context, ProgressDialog.THEME_HOLO_DARK);

        }

        /**
         * Runs on the main thread before doInBackground and shows a non-cancelable spinner, so the
         * user cannot act on the rows while the refresh is pending.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setTitle(m_context.get().getString(R.string.in_progress));
            mProgressDialog.setMessage(m_context.get().getString(R.string.getting_data));
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... param) {

            // Only the first argument is read; "refreshReturnsView" yields the completion token,
            // and any other value yields an empty string.
            String selection = param[0];
            String task_respond = "";

            switch (selection) {

                case "refreshReturnsView":

                    //refresh the view
                    task_respond = "refreshReturnsViewDone";

                    break;

            }

            return task_respond;
        }

        /**
         * Runs on the main thread after doInBackground. It reports to the adapter held in the
         * static reference if that adapter is still reachable, then dismisses the spinner only if
         * it is still showing.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            AsyncTaskReturnInterface returnInterface = mAsyncTaskReturnInterfaceRef != null ? mAsyncTaskReturnInterfaceRef.get() : null;
            if (returnInterface != null) {
                returnInterface.onTaskCompleted(result);
            }

            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

        }
    }

}
