package net.melreno.paragonandroid.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.StockControl;
import net.melreno.paragonandroid.Screens.StockControlIssued;
import net.melreno.paragonandroid.ViewHolders.StockControlCategoryIssuedViewHolder;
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
 * This is the adapter "Stock Control Issued" RecyclerView.
 */

public class StockControlIssuedAdapter extends RecyclerView.Adapter<StockControlCategoryIssuedViewHolder> implements AsyncTaskReturnInterface {

    private static final String TAG = "StockControlIssuedAdapter";
    private static final String DRIVERIDSP = "driverId";
    /**
     * This field is static, so each new adapter replaces it. Background task results go to the
     * most recently constructed adapter, which need not be the one that started the task.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    /**
     * Shared by all instances and overwritten by every constructor call. It falls back to
     * "anonymous" when the system parameter is null or empty, and the session task then stores
     * location 0 because that text is not numeric.
     */
    private static String stockLocationId;
    private final List<StockControlModel> stockControlModelObject;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final Activity mActivity;
    /**
     * Held statically so the dismiss methods can reach the dialogs last shown by any instance;
     * each new dialog replaces the previous reference.
     */
    private static volatile AlertDialog mAdapterOpenInputDialog;
    private static volatile AlertDialog mAdapterOpenInputDialogConfirm;

    public StockControlIssuedAdapter(Context context, List<StockControlModel> productList,
                                     Activity activity) {
        this.context = context;
        mActivity = activity;
        // The caller's list is kept by reference, not copied. The refresh path clears and refills
        // this same list, so the caller sees those changes too.
        stockControlModelObject = productList;
        mAsyncTaskReturnInterface = this;
        String m_str_stockLocationId = SystemParameterHelper.getSystemParameterStockLocationId();
        if (m_str_stockLocationId != null && !m_str_stockLocationId.isEmpty()) {
            stockLocationId = m_str_stockLocationId;
            Timber.d("The Stock Location Id is: %s", m_str_stockLocationId);
        } else {
            stockLocationId = "anonymous";
        }
    }

    /**
     * Clears the dataset.
     */
    private void clearDataset(List<StockControlModel> stockControlModelList) {
        // Clears whatever list is passed. With stockControlModelObject this empties both the
        // adapter's backing list and the caller's list.
        stockControlModelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds a new dataset list to the current list.
     */
    private void addDataset(List<StockControlModel> stockControlModelList) {
        // Appends rather than replaces, so call clearDataset first to swap the contents.
        stockControlModelObject.addAll(stockControlModelList);
        notifyDataSetChanged();
    }

    /**
     * Shows a custom yellow toast message.
     *
     * @param message String on the toast
     * @param context for the toast
     * @param activity for the toast
     */
    private void toastYellow(String message, Context context, Activity activity) {
        // Yellow toast with an error icon, used here when a transaction is cancelled. The three
        // toast methods differ only in background shape and icon.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View layout = layoutInflater.inflate(R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root));

        TextView toastMsg = layout.findViewById(R.id.tv_toast_text);
        toastMsg.setText(message);

        View layoutRoot = layout.findViewById(R.id.llh_toast_custom_root);
        layoutRoot.setBackgroundResource(R.drawable.toast_shape_yellow);

        View toastImage = layout.findViewById(R.id.iv_toast_image);
        toastImage.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Shows a custom blue toast message.
     *
     * @param message String on the toast
     * @param context for the toast
     * @param activity for the toast
     */
    private void toastBlue(String message, Context context, Activity activity) {
        // Blue toast with a check icon, shown after a change is posted.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View layout = layoutInflater.inflate(R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root));

        TextView toastMsg = layout.findViewById(R.id.tv_toast_text);
        toastMsg.setText(message);

        View layoutRoot = layout.findViewById(R.id.llh_toast_custom_root);
        layoutRoot.setBackgroundResource(R.drawable.toast_shape_blue);

        View toastImage = layout.findViewById(R.id.iv_toast_image);
        toastImage.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Calls the toast messages to show a custom toast message.
     *
     * @param message String on the toast
     * @param context for the toast
     * @param activity for the toast
     */
    private void toastRed(String message, Context context, Activity activity) {
        // Red toast with an error icon, shown when the input is rejected.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View layout = layoutInflater.inflate(R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root));

        TextView toastMsg = layout.findViewById(R.id.tv_toast_text);
        toastMsg.setText(message);

        View layoutRoot = layout.findViewById(R.id.llh_toast_custom_root);
        layoutRoot.setBackgroundResource(R.drawable.toast_shape_red);

        View toastImage = layout.findViewById(R.id.iv_toast_image);
        toastImage.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Creates a today date and time in yyyy-MM-dd HH:mm:ss format
     *
     * @return todayDateTime in yyyy-MM-dd HH:mm:ss format
     */
    private static String getTodayDateTimeStringForDb() {
        // Locale.UK keeps the digits and separators fixed whatever the device locale is. The time
        // is the device's local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        Date todayDate = new Date();
        return sdf.format(todayDate);
    }

    /**
     * Restart Stock Control Issued activity (refresh data).
     */
    private static void startStockControlIssuedIntent(Context context) {
        // Starts a new StockControlIssued screen so the data is read again from the database.
        Intent intent = new Intent(context, StockControlIssued.class);
        context.startActivity(intent);
    }

    /**
     * Restart Main Stock Control activity (refresh data).
     */
    private static void startStockControlIntent(Context context) {
        Intent intent = new Intent(context, StockControl.class);
        context.startActivity(intent);
    }

    /**
     * Creates a new row in Stock Movement database table.
     */
    private static void saveDataToStockMovement(int ident, int sessionId, int reason, int product_no,
                                                double reportValue) {
        // Each movement is written both to the older model and through the bridge. Keep the two
        // calls together so both stores hold the same rows.
        StockMovement newStockMovement = new StockMovement(ident, sessionId, reason, product_no, reportValue);
        newStockMovement.save();
        // Save the data in the new tables as well
        new StockMovementBridge();
        StockMovementBridgeKt.insertNewStockMovementTableDataFiveInputs(ident, sessionId, reason, product_no, reportValue, 1);
    }

    /**
     * Creates a new row in the Stock Movement Session database table.
     */
    private static void saveDataToStockMovementSession(int sessionIdentifier, int drivers_office_id,
                                                       String deliveryDate) {
        // The entered timestamp is the time of saving, not the delivery date.
        String todayDateTime = getTodayDateTimeStringForDb();
        StockMovementSession stockMovementSession = new StockMovementSession(sessionIdentifier, drivers_office_id,
                deliveryDate, todayDateTime,
                null, ConstantStockControl.USERID);

        stockMovementSession.save();
        // Save the data in the new tables as well
        new StockMovementSessionBridge();
        StockMovementSessionBridgeKt.insertNewStockMovementSessionTableDataSixInputs(
                sessionIdentifier, drivers_office_id, deliveryDate, todayDateTime, null,
                ConstantStockControl.USERID, 1);
    }

    /**
     * Creates a new transaction in the database when the driver changes an account field.
     */
    private static void saveDataToTransaction(String productNo, String reportValue, String mDeliveryDate,
                                              String mTable, String mField,
                                              int mVersion, String mPrevField,
                                              String mNewField, String stockLocationId) {

        // The delivery date is parsed with the sdf__dd_MM_yyyy pattern and written back with
        // sdf__yyyy_MM_dd before the transaction is stored.
        Date mDeliveryDateFormatted = DateHelper.strToDate(mDeliveryDate, DateHelper.sdf__dd_MM_yyyy);

        String newDate = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, mDeliveryDateFormatted);
        Timber.d("saveDataToTransaction-> inputs, formatted string date: %s", newDate);

        StockControlModel.insertTransaction(productNo, reportValue, newDate, mTable, mField,
                mVersion, mPrevField, mNewField, stockLocationId);
    }

    /**
     * Updates data in the table Stock Control Model. Driver Issued value and entered date time needs
     * to be updated to save the changes in the transiting table.
     *
     * @param driverIssuedFromLongToDouble New value from the input dialog
     * @param entered_date_time New date and time when driver changes it
     * @param dbRowId Database row id
     */
    private static void editStockControlModel(double driverIssuedFromLongToDouble,
                                              String entered_date_time, long dbRowId) {
        // The input is added to the stored value rather than written over it. A stored 3 plus an
        // input of 2 gives 5, and an input of -2 gives 1. A null stored value counts as 0.
        StockControlModel stockControlModel = StockControlModel.findById(StockControlModel.class, dbRowId);
        double additional_issued;
        if (stockControlModel.getDriverIssued() != null) {
            additional_issued = driverIssuedFromLongToDouble + stockControlModel.getDriverIssued();
        } else {
            additional_issued = driverIssuedFromLongToDouble;
        }
        stockControlModel.setDriverIssued(additional_issued);
        stockControlModel.setEnteredDateTime(entered_date_time);
        stockControlModel.save();
        // Save the data in the new tables as well
        new StockControlModelBridge();
        // The bridge row is matched on the model's booked amount, office issued, product number,
        // user id and delivery day, and gets the new running total and timestamp.
        StockControlModelBridgeKt.updateStockControlModelTableDataMatchingAmountBookedInLsOfficeIssuedProductNoUserIdDeliveryDayWidthDriverIssuedDateTimeFormatted(
                stockControlModel.getAmountBookedInLS(),
                stockControlModel.getOfficeIssued(),
                stockControlModel.getProductNo(), stockControlModel.getUserId(),
                stockControlModel.getDeliveryDay(), additional_issued, entered_date_time,
                1);
    }

    /**
     * Sets alternating row background colours depending on device type and orientation.
     *
     * @param holder MyViewHolder
     */
    private void setBackgroundColorForFields(StockControlCategoryIssuedViewHolder holder) {
        // Even adapter positions are green and odd ones white, starting with green at position 0.
        // A failing tablet check is treated as a phone.
        boolean tablet = false;
        try {
            tablet = ConstantAppPowerMode.isDeviceTablet(context.getResources());
            Timber.d("setBackgroundColorForFields-> is device tablet: %s", tablet);
        } catch (Exception e) {
            Timber.e("setBackgroundColorForFields-> check if device is tablet, Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            // A holder with no position returns -1, and -1 % 2 is -1 in Java, so such a row is
            // painted white.
            final int orientation = context.getResources().getConfiguration().orientation;
            // Tablets are checked before orientation, as in onCreateViewHolder. The linear layout
            // field is used only for phone portrait, matching the row layout chosen there. Any
            // other orientation leaves the colour unchanged.
            if (tablet) {
                // Let's get the tablet mode for any orientation
                if (holder.getAdapterPosition() % 2 == 0) {
                    holder.mConstraintLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                            R.color.green_background));
                } else {
                    holder.mConstraintLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                            R.color.white_text));
                }
            } else {
                // The device is a phone. Let's check the orientation to process
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (holder.getAdapterPosition() % 2 == 0) {
                        holder.mLinearLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                R.color.green_background));
                    } else {
                        holder.mLinearLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                R.color.white_text));
                    }
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (holder.getAdapterPosition() % 2 == 0) {
                        holder.mConstraintLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                R.color.green_background));
                    } else {
                        holder.mConstraintLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                R.color.white_text));
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("setBackgroundColorForFields-> set background depends on orientation, Exception:\n %s", e.getLocalizedMessage());
        }
        Timber.d("onBindViewHolder, setBackgroundColorForFields - row color set");
    }

    /**
     * Sets fields depending on decimal place number. Text will be provided by DecimalFormat parameter.
     *
     * @param holder MyViewHolder
     * @param decimalFormat DecimalFormat instance
     * @param stockControlModel StockControlModel instance
     * @param total_items total_items to be displayed
     * @param ordered_by_driver ordered_by_driver to be displayed
     */
    private void setFields(StockControlCategoryIssuedViewHolder holder,
                           DecimalFormat decimalFormat,
                           StockControlModel stockControlModel,
                           double total_items, double ordered_by_driver) {
        double driverIssued = stockControlModel.getDriverIssued() != null ? stockControlModel.getDriverIssued() : 0.0;
        holder.mEditTextAdditionalIssued_issued.setText(String.valueOf(decimalFormat.format(driverIssued)));
        Timber.d("onBindViewHolder, setFields - driver issued: %s", decimalFormat.format(driverIssued));
        holder.depoIssued_issued.setText(String.valueOf(decimalFormat.format(stockControlModel.getOfficeIssued())));
        Timber.d("onBindViewHolder, setFields - office issued: %s", decimalFormat.format(stockControlModel.getOfficeIssued()));
        holder.amountBooked_issued.setText(String.valueOf(decimalFormat.format(ordered_by_driver)));
        Timber.d("onBindViewHolder, setFields - amount booked in the weekly order: %s", decimalFormat.format(ordered_by_driver));
        holder.totalIssued_issued.setText(String.valueOf(decimalFormat.format(total_items)));
        Timber.d("onBindViewHolder, setFields - total issued: %s", decimalFormat.format(total_items));
        Timber.d("onBindViewHolder, setFields ");
    }

    /**
     * Creates a new ViewHolder object and inflates current views; check the
     * orientation and device model. Depending on these values a proper layout will
     * be inflated.
     *
     * @param parent the ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder.
     */
    @Override
    public StockControlCategoryIssuedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Timber.d("onCreateViewHolder");
        // This portrait row is the fallback when the tablet check or the orientation lookup
        // throws, or when the orientation is neither portrait nor landscape.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment__stock_control_issued_row, parent, false);

        boolean tablet = false;
        try {
            tablet = ConstantAppPowerMode.isDeviceTablet(context.getResources());
            Timber.d("onCreateViewHolder-> is device tablet: %s", tablet);
        } catch (Exception e) {
            Timber.e("onCreateViewHolder-> check if device is tablet, Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            final int orientation = parent.getContext().getResources().getConfiguration().orientation;
            // Tablets always get the landscape row, whatever the orientation.
            if (tablet) {
                // Let's get the tablet mode for any orientation
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_stock_control_issued_row_land, parent, false);
            } else {
                // The device is a phone. Let's check the orientation to process
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.fragment__stock_control_issued_row, parent, false);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.fragment_stock_control_issued_row_land, parent, false);
                }
            }
        } catch (Exception e) {
            Timber.e("onCreateViewHolder-> set view depends on orientation, Exception:\n %s", e.getLocalizedMessage());
        }
        return new StockControlCategoryIssuedViewHolder(view);
    }

    /**
     * Binds each object from the list to the current view holder; when the edit text gets focus
     * it opens a dialog box to input data.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(StockControlCategoryIssuedViewHolder holder, int position) {
        Timber.d("onBindViewHolder");
        // DecimalFormat drops trailing zeros and rounds half-even. With "#.##", 2.50 shows as
        // "2.5" and 3.0 as "3"; with "#", 2.5 shows as "2".
        DecimalFormat decimalFormatZero = new DecimalFormat("#");
        DecimalFormat decimalFormatOneAfter = new DecimalFormat("#.#");
        DecimalFormat decimalFormatTwoAfter = new DecimalFormat("#.##");
        DecimalFormat decimalFormatThreeAfter = new DecimalFormat("#.###");
        DecimalFormat decimalFormatFourAfter = new DecimalFormat("#.####");
        DecimalFormat decimalFormatFiveAfter = new DecimalFormat("#.#####");

        // The item is taken from the holder's current adapter position, not from the position
        // argument.
        StockControlModel obj = stockControlModelObject.get(holder.getAdapterPosition());
        long dbRowId = obj.getId();
        int product_no = obj.getProductNo();
        int decimal_places = obj.getDecimalPlaces();
        double driverIssuedFromLongToDouble = obj.getDriverIssued() != null ? obj.getDriverIssued() : 0.0; // driver additional issued
        double officeIssuedFromLongToDouble = obj.getOfficeIssued(); // office issued
        double bookedAmountFromLongToDouble; // driver ordered
        double AmountBookedInLS = obj.getAmountBookedInLS(); // booked amount
        double total_load;

        // Kept in the system parameter's own format and handed on unchanged to the dialogs and
        // background tasks as the delivery date.
        String deliveryDateFormatted = SystemParameterHelper.getSystemParameterCurrentDeliveryDate();

        // A failed ESOP lookup treats the session as round book.
        boolean itSessionEsop;
        try {
            itSessionEsop = SystemParameterHelper.isItSessionEsop();
        } catch (Exception e) {
            itSessionEsop = false;
            Timber.e("onBindViewHolder-> get is it session esop, Exception:\n %s", e.getLocalizedMessage());
        }
        String mSystemParameterWeekEndingDate = null;
        String currentDeliveryDate = null;
        try {
            currentDeliveryDate = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
        } catch (Exception e) {
            Timber.e("onBindViewHolder-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
        }
        String deliveryDayShortName = null;
        try {
            deliveryDayShortName = SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase();
        } catch (Exception e) {
            Timber.e("onBindViewHolder-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            mSystemParameterWeekEndingDate = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted();
        } catch (Exception e) {
            Timber.e("onBindViewHolder-> get formatted week ending date, Exception:\n %s", e.getLocalizedMessage());
        }

        // ESOP sessions sum the order session lines for the product on the current delivery date.
        // Other sessions sum the weekly orders for the upper-case day short name and the week
        // ending date. A missing key or any exception shows 0.
        try {
            if (itSessionEsop) {
                if (currentDeliveryDate != null
                        && !currentDeliveryDate.isEmpty()) {
                    // For ESOP let's get the quantity from "order session line" table
                    bookedAmountFromLongToDouble = OrderSessionLine.getOrderSessionLineSumQty(product_no, currentDeliveryDate);
                } else {
                    bookedAmountFromLongToDouble = 0.0;
                }
            } else {
                if (deliveryDayShortName != null && !deliveryDayShortName.isEmpty()
                        && mSystemParameterWeekEndingDate != null
                        && !mSystemParameterWeekEndingDate.isEmpty()) {
                    // For round book let's get the quantity from "weekly order" table
                    bookedAmountFromLongToDouble = WeeklyOrder.
                            getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty(
                                    deliveryDayShortName, product_no, mSystemParameterWeekEndingDate);
                } else {
                    bookedAmountFromLongToDouble = 0.0;
                }
            }
        } catch (Exception e) {
            bookedAmountFromLongToDouble = 0.0;
            Timber.e("onBindViewHolder-> get/set current qty ordered in LS, Exception:\n %s", e.getLocalizedMessage());
        }

        // The total load is what the office issued plus what the driver has added. It is captured
        // for the focus listener and bounds negative inputs. It falls back to 0 if the calculation
        // throws.
        try {
            // Add driver issued to the office issued
            total_load = ConstantStockControl.getStockControlTotalLoad(officeIssuedFromLongToDouble,
                    driverIssuedFromLongToDouble);
        } catch (Exception e) {
            total_load = 0.0;
            Timber.e("onBindViewHolder-> get/set total load for esop/rounds book, Exception:\n %s", e.getLocalizedMessage());
        }

        // Get the user id from shared preferences
        int driverId = getUserId();
        // driverId is 0 when shared preferences hold no numeric id.
        Timber.d("onBindViewHolder-> Driver Id: %s", driverId);
        boolean tablet = false;
        try {
            tablet = ConstantAppPowerMode.isDeviceTablet(context.getResources());
            Timber.d("onBindViewHolder-> is device tablet: %s", tablet);
        } catch (Exception e) {
            Timber.e("onBindViewHolder-> check if device is tablet, Exception:\n %s", e.getLocalizedMessage());
        }
        // Focus is cleared on the row container that matches the inflated layout, so a recycled
        // row starts unfocused.
        try {
            final int orientation = context.getResources().getConfiguration().orientation;
            if (tablet) {
                // Let's get the tablet mode for any orientation
                holder.mConstraintLayout_issued.clearFocus();
            } else {
                // The device is a phone. Let's check the orientation to process
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    holder.mLinearLayout_issued.clearFocus();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    holder.mConstraintLayout_issued.clearFocus();
                }
            }
        } catch (Exception e) {
            Timber.e("onBindViewHolder-> clear focus depends on orientation, Exception:\n %s", e.getLocalizedMessage());
        }

        // Let's set colors for the fields
        setBackgroundColorForFields(holder);

        // Set product code, name and hint
        holder.categoryName_issued.setText(String.valueOf(obj.getProductNo()));
        Timber.d("onBindViewHolder-> product code: %s", obj.getProductNo());
        holder.productName_issued.setText(obj.getItemDescription());
        Timber.d("onBindViewHolder-> product name: %s", obj.getItemDescription());
        holder.mTextInputLayoutAdditionalIssued_issued.setHint(obj.getItemDescription());
        Timber.d("onBindViewHolder-> hint: %s", obj.getItemDescription());

        Timber.d("onBindViewHolder-> decimal places to show: %s", decimal_places);
        // Values 0 to 5 pick the matching pattern; any other decimal_places value shows whole
        // numbers.
        switch (decimal_places) {
            case 0:
                setFields(holder, decimalFormatZero, obj, total_load, bookedAmountFromLongToDouble);
                break;
            case 1:
                setFields(holder, decimalFormatOneAfter, obj, total_load, bookedAmountFromLongToDouble);
                Timber.d("onBindViewHolder-> one decimal place");
                break;
            case 2:
                setFields(holder, decimalFormatTwoAfter, obj, total_load, bookedAmountFromLongToDouble);
                Timber.d("onBindViewHolder-> two decimal places");
                break;
            case 3:
                setFields(holder, decimalFormatThreeAfter, obj, total_load, bookedAmountFromLongToDouble);
                Timber.d("onBindViewHolder-> three decimal places");
                break;
            case 4:
                setFields(holder, decimalFormatFourAfter, obj, total_load, bookedAmountFromLongToDouble);
                Timber.d("onBindViewHolder-> four decimal places");
                break;
            case 5:
                setFields(holder, decimalFormatFiveAfter, obj, total_load, bookedAmountFromLongToDouble);
                Timber.d("onBindViewHolder-> five decimal places");
                break;
            default:
                setFields(holder, decimalFormatZero, obj, total_load, bookedAmountFromLongToDouble);
                Timber.d("onBindViewHolder-> no decimal places");
                break;
        }

        // Provide EditText with a listener to open the dialog box on focus.
        final double total_t_load = total_load;
        // Gaining focus highlights the row and opens the input dialog; losing focus restores the
        // alternating colour. The dialog outcomes clear focus, which calls this listener again
        // with b false. The listener is replaced on every bind, so it always acts on the item last
        // bound to this holder.
        holder.mEditTextAdditionalIssued_issued.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Timber.d("onFocusChange for the edit text in the main view");
                boolean tablet = false;
                try {
                    tablet = ConstantAppPowerMode.isDeviceTablet(context.getResources());
                    Timber.d("onFocusChange-> is device tablet: %s", tablet);
                } catch (Exception e) {
                    Timber.e("onFocusChange-> check if device is tablet, Exception:\n %s", e.getLocalizedMessage());
                }
                if (b) {
                    try {
                        final int orientation = context.getResources().getConfiguration().orientation;
                        if (tablet) {
                            // Let's get the tablet mode for any orientation
                            holder.mConstraintLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                    R.color.toolbar));
                        } else {
                            // The device is a phone. Let's check the orientation to process
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                holder.mLinearLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                        R.color.toolbar));
                            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                holder.mConstraintLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                        R.color.toolbar));
                            }
                        }
                    } catch (Exception e) {
                        Timber.e("onFocusChange-> has focus, set background color depends on orientation, Exception:\n %s", e.getLocalizedMessage());
                    }
                    // These values were captured at bind time. A change to the row shows in the
                    // total load only after the list is reloaded.
                    openInputDialog(dbRowId, product_no, driverId, deliveryDateFormatted,
                            total_t_load, decimal_places, holder);
                    Timber.d("onFocusChange for the edit text in the main view has focus");
                } else {
                    try {
                        final int orientation = context.getResources().getConfiguration().orientation;
                        // The unfocused colours mirror setBackgroundColorForFields.
                        if (tablet) {
                            // Let's get the tablet mode for any orientation
                            if (holder.getAdapterPosition() % 2 == 0) {
                                holder.mConstraintLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                        R.color.green_background));
                            } else {
                                holder.mConstraintLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                        R.color.white_text));
                            }
                        } else {
                            // The device is a phone. Let's check the orientation to process
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                if (holder.getAdapterPosition() % 2 == 0) {
                                    holder.mLinearLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                            R.color.green_background));
                                } else {
                                    holder.mLinearLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                            R.color.white_text));
                                }
                            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                if (holder.getAdapterPosition() % 2 == 0) {
                                    holder.mConstraintLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                            R.color.green_background));
                                } else {
                                    holder.mConstraintLayout_issued.setBackgroundColor(ContextCompat.getColor(context,
                                            R.color.white_text));
                                }
                            }
                        }
                    } catch (Exception e) {
                        Timber.e("onFocusChange-> set background color depends on orientation, Exception:\n %s", e.getLocalizedMessage());
                    }
                    Timber.d("onFocusChange for the edit text in the main view has not focus");
                }
            }
        });

    }

    /**
     * Opens an dialog to input a value, allows to confirm or cancel an input.
     *
     * @param dbRowId Database row id of the object
     * @param product_no Product's number
     * @param m_userId Driver's id
     * @param drivers_office_id Delivery date
     * @param total_load Total load offered for an input check if the input is less or grater the
     * total load
     * @param decimal_places Decimal places for the number to validate transaction
     * @param holder MyViewHolder
     */
    private void openInputDialog(final long dbRowId, final int product_no, final int m_userId,
                                 final String drivers_office_id, final double total_load,
                                 final int decimal_places, StockControlCategoryIssuedViewHolder holder) {

        // The input rules are as follows. Non-numeric text is rejected. For a product with 0
        // decimal places the text must be an integer. Otherwise it may have at most decimal_places
        // digits after the point. A negative input is rejected if it would take the total load
        // below zero. Values of 10 or more, or -10 or less, go through a confirmation dialog;
        // anything else is saved at once.
        String m_userId_str = String.valueOf(m_userId);
        Timber.d("openInputDialog - is used");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(context));
        alertDialogBuilder.setTitle(R.string.add_additional_issue);
        alertDialogBuilder.setMessage(R.string.please_enter_an_amount);
        @SuppressLint("InflateParams") View customLayout = LayoutInflater.from(context).inflate(R.layout.edit_text_dialog_one_double_input, null);
        //Add with the layout
        alertDialogBuilder.setView(customLayout);
        // Save an edittext in the input dialog into m_editText var
        final EditText m_editText = customLayout.findViewById(R.id.etd_input);

        m_editText.setHint(R.string.please_enter_an_amount);
        m_editText.requestFocus();
        m_editText.setPressed(true);
        // Set up "post issue" button
        alertDialogBuilder.setPositiveButton(R.string.post_issue, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before validation, so every outcome, including a
                // rejection, closes it. A rejected value needs the dialog to be opened again.
                dialog.dismiss();
                Timber.d("Alert Dialog builder post issue clicked ");
                String m_input = m_editText.getText().toString();
                if (NumberUtils.isNumber(m_input)) {
                    // Is Number
                    Timber.d("Alert Dialog builder post issued: input text is a number: %s", m_input);
                    Double driverIssuedFromLongToDouble = NumberUtils.createDouble(m_input);
                    // Rows with a negative id are skipped with no toast.
                    if (dbRowId >= 0) {
                        // Digits after the point are counted from the text itself: "2.345" has
                        // length 5 and the point at index 1, so 5 - 2 = 3.
                        Timber.d("Alert Dialog builder post issued dbRowId: %s", dbRowId);
                        // Count the digits after the decimal point; if the input contains more
                        // than decimal places, the edit text will not be processed
                        int decimalsAmount = m_input.indexOf('.') < 0 ? 0
                                : m_input.length() - (m_input.indexOf('.') + 1);

                        // The rounded value is only used on the whole-number branch, where the
                        // input is already an integer, so rounding does not change it there.
                        long driverIssuedFromStringToLong = Math.round(driverIssuedFromLongToDouble);

                        // Check if the product has no decimal places
                        if (decimal_places == 0) {

                            // Check if the input is an integer
                            // If the input contains a "." this method will return false
                            if (NumberHelper.inputStringIsInteger(m_input)) {

                                // Check if the input is negative
                                if (NumberHelper.isDoubleInputNegative(driverIssuedFromLongToDouble)) {
                                    // Check that the total items available is more than the input or not
                                    if (Math.round(total_load) + driverIssuedFromStringToLong < 0) {
                                        // The input is greater (less) than the total items available
                                        toastRed(context.getString(R.string.message_issued_more),
                                                context, mActivity);
                                        holder.mEditTextAdditionalIssued_issued.clearFocus();
                                    } else if (driverIssuedFromStringToLong <= -10) {
                                        // Ask to confirm the amount if it is -10 or less
                                        openInputDialogConfirm(m_userId_str, product_no, dbRowId,
                                                drivers_office_id, driverIssuedFromStringToLong,
                                                0, true, holder);
                                    } else {
                                        // Apply the changes in the database
                                        saveDataToNewTablesAndTransaction(m_userId_str, dbRowId,
                                                product_no, drivers_office_id,
                                                driverIssuedFromStringToLong);
                                        holder.mEditTextAdditionalIssued_issued.clearFocus();
                                        toastBlue(context.getString(R.string.message_change_successful), context, mActivity);
                                        Timber.d("The change is successful ");
                                    }
                                    Timber.d("Alert Dialog builder post issued: string to long used: %s", driverIssuedFromStringToLong);
                                } else {
                                    // Ask to confirm the amount if it is equal or greater than 10
                                    if (driverIssuedFromStringToLong >= 10) {
                                        // Whole-number inputs pass the long value with the flag
                                        // true; the double argument is 0 and is not used.
                                        openInputDialogConfirm(m_userId_str, product_no, dbRowId,
                                                drivers_office_id, driverIssuedFromStringToLong,
                                                0, true, holder);
                                    } else {
                                        saveDataToNewTablesAndTransaction(m_userId_str, dbRowId,
                                                product_no, drivers_office_id,
                                                driverIssuedFromStringToLong);
                                        holder.mEditTextAdditionalIssued_issued.clearFocus();
                                        toastBlue(context.getString(R.string.message_change_successful), context, mActivity);
                                        Timber.d("The change is successful ");
                                    }
                                }
                            } else {
                                // The input is not an integer number
                                toastRed(context.getString(R.string.message_not_a_decimal_product),
                                        context, mActivity);
                                holder.mEditTextAdditionalIssued_issued.clearFocus();
                            }
                        } else if (decimalsAmount > decimal_places) {
                            // Too many decimals is rejected, for example "1.25" for a one-decimal
                            // product.
                            toastRed(context.getString(R.string.message_wrong_amount), context,
                                    mActivity);
                            holder.mEditTextAdditionalIssued_issued.clearFocus();
                        } else {
                            // Check if the input is negative
                            if (NumberHelper.isDoubleInputNegative(driverIssuedFromLongToDouble)) {
                                // With a total load of 5, an input of -6 gives -1 and is rejected,
                                // while -5 gives 0 and is accepted.
                                Timber.d("Alert Dialog builder post issued: string to double used: %s", driverIssuedFromLongToDouble);
                                // Check that the total items available is more than the input or not
                                if (NumberHelper.isDoubleInputNegative(total_load + driverIssuedFromLongToDouble)) {
                                    Timber.d("The input is greater (less) than the total items available: " + total_load + driverIssuedFromLongToDouble);
                                    toastRed(context.getString(R.string.message_issued_more),
                                            context, mActivity);
                                    holder.mEditTextAdditionalIssued_issued.clearFocus();
                                } else {
                                    // The input is less than the total items available
                                    // Ask to confirm the amount if it is -10 or less
                                    if (Double.compare(driverIssuedFromLongToDouble, -10.0) <= 0) {
                                        // Decimal inputs pass 0 for the whole-number argument and
                                        // the flag false. Exactly -10.0 also needs confirmation,
                                        // because compare returns 0 for it.
                                        openInputDialogConfirm(m_userId_str, product_no, dbRowId,
                                                drivers_office_id, 0, driverIssuedFromLongToDouble,
                                                false, holder);
                                    } else {
                                        // Apply the changes in the database
                                        saveDataToNewTablesAndTransaction(m_userId_str, dbRowId,
                                                product_no, drivers_office_id,
                                                driverIssuedFromLongToDouble);
                                        holder.mEditTextAdditionalIssued_issued.clearFocus();
                                        toastBlue(context.getString(R.string.message_change_successful), context, mActivity);
                                        Timber.d("The change is successful ");
                                    }
                                }
                            } else {
                                // Ask to confirm the amount if it is equal or greater than 10
                                if (Double.compare(driverIssuedFromLongToDouble, 10.0) >= 0) {
                                    // An input of exactly 10.0 also needs confirmation.
                                    openInputDialogConfirm(m_userId_str, product_no, dbRowId,
                                            drivers_office_id, 0, driverIssuedFromLongToDouble,
                                            false, holder);
                                } else {
                                    saveDataToNewTablesAndTransaction(m_userId_str, dbRowId,
                                            product_no, drivers_office_id,
                                            driverIssuedFromLongToDouble);
                                    holder.mEditTextAdditionalIssued_issued.clearFocus();
                                    toastBlue(context.getString(R.string.message_change_successful), context, mActivity);
                                    Timber.d("The change is successful ");
                                }
                            }
                        }
                    }
                } else {
                    Timber.d("Builder post issued: Not a number inserted!");
                    toastRed(context.getString(R.string.message_not_a_number),
                            context, mActivity);
                    holder.mEditTextAdditionalIssued_issued.clearFocus();
                }
            }
        });
        // Set up "cancel" button
        alertDialogBuilder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel clears the row focus so the highlight is removed.
                        clearFocusFromAdapterTextInputLayout(holder.mTextInputLayoutAdditionalIssued_issued);
                        dismissAdapterOpenInputDialog();
                        Timber.d("Alert Dialog builder: canceled");
                        toastYellow(context.getString(R.string.message_transaction_canceled),
                                context, mActivity);
                    }
                });
        // Stored in the static field so dismissAdapterOpenInputDialog can close it from outside.
        mAdapterOpenInputDialog = alertDialogBuilder.create();
        mAdapterOpenInputDialog.show();
    }

    /**
     * Opens a confirm dialog box and only then applies the changes.
     *
     * @param m_userId_str Driver's id
     * @param product_no Product's id
     * @param dbRowId Database row id of the object
     * @param drivers_office_id Delivery date
     * @param driverIssuedFromLongToDouble000 Driver' issued data to process as a whole number
     * @param driverIssuedFromLongToDouble Driver' issued data to process as a decimal number
     * @param driverIssuedFromDoubleToDouble True to use the whole number, false to use the decimal one
     * @param holder MyViewHolder
     */
    private void openInputDialogConfirm(final String m_userId_str, final int product_no,
                                        final long dbRowId, final String drivers_office_id,
                                        final long driverIssuedFromLongToDouble000,
                                        final double driverIssuedFromLongToDouble,
                                        boolean driverIssuedFromDoubleToDouble,
                                        StockControlCategoryIssuedViewHolder holder) {
        // The title shows the chosen value: a long prints as "12", a double as "12.5" or "10.0".
        AlertDialog.Builder alertDialogBuilderConfirm = new AlertDialog.Builder(Objects.requireNonNull(context));
        double driverIssuedFromLongToDoubleFinal;
        if (driverIssuedFromDoubleToDouble) {
            alertDialogBuilderConfirm.setTitle("Confirm an amount: " + driverIssuedFromLongToDouble000);
            driverIssuedFromLongToDoubleFinal = driverIssuedFromLongToDouble000;
        } else {
            alertDialogBuilderConfirm.setTitle("Confirm an amount: " + driverIssuedFromLongToDouble);
            driverIssuedFromLongToDoubleFinal = driverIssuedFromLongToDouble;
        }
        // Not cancelable, so back or an outside tap cannot close it; the driver must pick confirm
        // or cancel.
        alertDialogBuilderConfirm.setMessage(R.string.is_this_correct)
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The entered value has been confirmed; apply the changes
                                // in the database
                                saveDataToNewTablesAndTransaction(m_userId_str, dbRowId,
                                        product_no, drivers_office_id,
                                        driverIssuedFromLongToDoubleFinal);
                                holder.mEditTextAdditionalIssued_issued.clearFocus();
                                toastBlue(context.getString(R.string.message_change_successful), context, mActivity);
                                Timber.d("The change is successful ");
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                clearFocusFromAdapterTextInputLayout(holder.mTextInputLayoutAdditionalIssued_issued);
                                // Also dismisses the first dialog if it is still showing. That
                                // dialog was already dismissed on "post issue", so here this does
                                // nothing.
                                dismissAdapterOpenInputDialog();
                                Timber.d("Alert Dialog builder: canceled");
                                toastYellow(context.getString(R.string.message_transaction_canceled),
                                        context, mActivity);
                            }
                        });
        mAdapterOpenInputDialogConfirm = alertDialogBuilderConfirm.create();
        mAdapterOpenInputDialogConfirm.show();
    }

    /**
     * Dismiss mAdapterOpenInputDialog.
     */
    public void dismissAdapterOpenInputDialog() {
        // Does nothing when no dialog has been shown or it is already closed; any exception is
        // logged and swallowed.
        Timber.d("dismissAdapterOpenInputDialog");
        try {
            if (mAdapterOpenInputDialog != null
                    && mAdapterOpenInputDialog.isShowing()) {
                mAdapterOpenInputDialog.dismiss();
                Timber.d("dismissAdapterOpenInputDialog-> mAdapterOpenInputDialog.dismiss()");
            }
        } catch (Exception e) {
            Timber.e("dismissAdapterOpenInputDialog-> dismiss adapter open input dialog, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Dismiss mAdapterOpenInputDialogConfirm.
     */
    public void dismissAdapterOpenInputDialogConfirm() {
        Timber.d("dismissAdapterOpenInputDialogConfirm");
        try {
            if (mAdapterOpenInputDialogConfirm != null
                    && mAdapterOpenInputDialogConfirm.isShowing()) {
                mAdapterOpenInputDialogConfirm.dismiss();
                Timber.d("dismissAdapterOpenInputDialogConfirm-> mAdapterOpenInputDialogConfirm.dismiss()");
            }
        } catch (Exception e) {
            Timber.e("dismissAdapterOpenInputDialogConfirm-> dismiss adapter open input dialog confirm, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Clear focus from edit text in view holder.
     *
     * @param mTextInputLayoutAdapter TextInputLayout
     */
    private void clearFocusFromAdapterTextInputLayout(TextInputLayout mTextInputLayoutAdapter) {
        // Acts only on a non-null layout that is on screen; a hidden row is left alone.
        Timber.d("clearFocusFromAdapterTextInputLayout");
        if (mTextInputLayoutAdapter != null) {
            try {
                if (mTextInputLayoutAdapter.isShown()) {
                    mTextInputLayoutAdapter.clearFocus();
                    mTextInputLayoutAdapter.setPressed(false);
                    Timber.d("clearFocusFromAdapterTextInputLayout->  mAdapterTextInputLayout.clearFocus()");
                }
            } catch (Exception e) {
                Timber.e("clearFocusFromAdapterTextInputLayout->  mAdapterTextInputLayout.clearFocus(), Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Run asyncTask class to save, edit and refresh data.
     *
     * @param m_userId_str Driver's id
     * @param dbRowId Database row id of the object
     * @param product_no Product's id
     * @param drivers_office_id Delivery date
     * @param driverIssuedFromLongToDouble Driver' issued data to process
     */
    private void saveDataToNewTablesAndTransaction(String m_userId_str, long dbRowId,
                                                   int product_no, String drivers_office_id,
                                                   double driverIssuedFromLongToDouble) {

        // Five tasks are queued in this order. AsyncTask.execute runs them one at a time on a
        // shared serial background thread, in the order they are submitted, and that order
        // matters. The session task reads the last session id that the movement task has just
        // written. The refresh must follow the edit so the reloaded list shows the new value. Each
        // task also shows its own progress dialog while it runs.
        String taskTypeStockMovement = "saveDataInStockMovement";
        runStockControlIssuedAdapterAsyncTask(taskTypeStockMovement, product_no,
                driverIssuedFromLongToDouble, drivers_office_id, m_userId_str, dbRowId);

        String taskTypeStockMovementSession = "saveDataInStockMovementSession";
        runStockControlIssuedAdapterAsyncTask(taskTypeStockMovementSession,
                product_no, driverIssuedFromLongToDouble, drivers_office_id, m_userId_str, dbRowId);

        String taskTypeSaveDataToTransaction = "saveDataToTransaction";
        runStockControlIssuedAdapterAsyncTask(taskTypeSaveDataToTransaction,
                product_no, driverIssuedFromLongToDouble, drivers_office_id, m_userId_str, dbRowId);

        String taskTypeEditStockControlModel = "editDataInStockControlModel";
        runStockControlIssuedAdapterAsyncTask(taskTypeEditStockControlModel,
                product_no, driverIssuedFromLongToDouble, drivers_office_id, m_userId_str, dbRowId);

        String taskTypeRefreshView = "refreshView";
        runStockControlIssuedAdapterAsyncTask(taskTypeRefreshView,
                product_no, driverIssuedFromLongToDouble, drivers_office_id, m_userId_str, dbRowId);
    }

    /**
     * This inner Async Task class handles saving, editing and refreshing data in the background.
     * It runs multiple static methods to save data in different tables.
     */
    static class StockControlIssuedAdapterAsyncTask extends AsyncTask<String, Integer, String> {

        /* Strings for task names */
        private static final String TAG_SAVE_DATA_IN_STOCK_MOVEMENT = "saveDataInStockMovement";
        /**
         * Each task name must match a string sent by saveDataToNewTablesAndTransaction. An unknown
         * name matches no case, so the task returns "", which onTaskCompleted ignores.
         */
        private static final String TAG_SAVE_DATA_IN_STOCK_MOVEMENT_SESSION = "saveDataInStockMovementSession";
        private static final String TAG_SAVE_DATA_TO_TRANSACTION = "saveDataToTransaction";
        private static final String TAG_EDIT_DATA_IN_STOCK_CONTROL_MODEL = "editDataInStockControlModel";
        private static final String TAG_REFRESH_VIEW = "refreshView";
        private static final String TAG_SAVE_DATA_IN_STOCK_MOVEMENT_DONE = "saveDataInStockMovementDone";
        private static final String TAG_SAVE_DATA_IN_STOCK_MOVEMENT_SESSION_DONE = "saveDataInStockMovementSessionDone";
        private static final String TAG_SAVE_DATA_TO_TRANSACTION_DONE = "saveDataToTransactionDone";
        private static final String TAG_EDIT_DATA_IN_STOCK_CONTROL_MODEL_DONE = "editDataInStockControlModelDone";
        private static final String TAG_REFRESH_VIEW_DONE = "refreshViewDone";
        /* Constant for logging */
        private static final String TAG = "Async Task StockControlAdapter";
        /**
         * The context is held weakly. The progress dialog is built in the constructor, so the task
         * is created on the main thread with a live context.
         */
        private final WeakReference<Context> m_context;
        private final ProgressDialog mProgressDialog;
        private final int m_int_productNo;
        private final double m_dbl_driverIssued;
        private final String m_str_deliveryDate;
        private final String m_str_urn;
        /**
         * Row id in the StockControlModel table; only the edit task reads it.
         */
        private final long m_recordId;

        StockControlIssuedAdapterAsyncTask(Context context, int productNo, double driverIssued,
                                           String deliveryDate, String urn, long recordId) {
            this.m_context = new WeakReference<>(context);
            this.m_int_productNo = productNo;
            this.m_dbl_driverIssued = driverIssued;
            this.m_str_deliveryDate = deliveryDate;
            this.m_str_urn = urn;
            this.m_recordId = recordId;
            mProgressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_DARK);
        }

        // Before the background thread starts, Show Progress Bar Dialog
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground. Each task shows its own
            // non-cancelable spinner until onPostExecute closes it.
            mProgressDialog.setTitle(m_context.get().getString(R.string.in_progress));
            mProgressDialog.setMessage(m_context.get().getString(R.string.getting_data));
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * This method checks the input name and conducts proper methods to save, edit or refresh data.
         *
         * @param taskNames Name of task to be run
         * @return String with the name of the done task
         */
        @Override
        protected String doInBackground(String... taskNames) {
            String responseTaskName = "";
            switch (taskNames[0]) {
                case TAG_SAVE_DATA_IN_STOCK_MOVEMENT: {
                    // On an empty movement table both lookups return -1, so the first row gets
                    // ident 0 and session id 0. After that, every posted issue gets a session id
                    // one above the newest row's.
                    int newIdent = getLastIdentInput() + 1;
                    int newSessionId = getLastSessionIdInput() + 1;
                    // Every movement written here is stored with reason 2.
                    saveDataToStockMovement(newIdent, newSessionId, ConstantStockControl.MOVEMENT_TYPE_ISSUED, m_int_productNo, m_dbl_driverIssued);
                    responseTaskName = StockControlIssuedAdapterAsyncTask.TAG_SAVE_DATA_IN_STOCK_MOVEMENT_DONE;
                    break;
                }
                case TAG_SAVE_DATA_IN_STOCK_MOVEMENT_SESSION: {
                    // A stockLocationId that is not a number, such as the "anonymous" fallback,
                    // leaves the location at 0.
                    int sessionLocationId = 0;
                    try {
                        sessionLocationId = Integer.parseInt(stockLocationId);
                    } catch (NumberFormatException ignored) {
                    }
                    // No +1 here. This task runs after the movement task has saved its row, so the
                    // last session id is the one just created, which ties this session to that
                    // movement.
                    saveDataToStockMovementSession(getLastSessionIdInput(),
                            sessionLocationId, m_str_deliveryDate);
                    responseTaskName = StockControlIssuedAdapterAsyncTask.TAG_SAVE_DATA_IN_STOCK_MOVEMENT_SESSION_DONE;
                    break;
                }
                case TAG_SAVE_DATA_TO_TRANSACTION: {
                    saveDataToTransaction(String.valueOf(m_dbl_driverIssued),
                            String.valueOf(m_int_productNo),
                            String.valueOf(m_str_deliveryDate), "stock_movement", "quantity", ConstantStockControl.TRANSACTION_TYPE_ISSUED, "null", "null", stockLocationId);
                    responseTaskName = StockControlIssuedAdapterAsyncTask.TAG_SAVE_DATA_TO_TRANSACTION_DONE;
                    break;
                }
                case TAG_EDIT_DATA_IN_STOCK_CONTROL_MODEL: {
                    // The timestamp is taken when the task runs, not when the driver confirmed.
                    String entered_date_time = getTodayDateTimeStringForDb();
                    editStockControlModel(m_dbl_driverIssued, entered_date_time, m_recordId);
                    responseTaskName = StockControlIssuedAdapterAsyncTask.TAG_EDIT_DATA_IN_STOCK_CONTROL_MODEL_DONE;
                    break;
                }
                case TAG_REFRESH_VIEW: {
                    // Called from the background thread with the task's context. It starts a fresh
                    // screen that reads the saved data.
                    startStockControlIssuedIntent(m_context.get());
                    responseTaskName = StockControlIssuedAdapterAsyncTask.TAG_REFRESH_VIEW_DONE;
                    break;
                }
            }
            return responseTaskName;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread. The result goes to the static interface, which is the most
            // recently created adapter.
            mAsyncTaskReturnInterface.onTaskCompleted(s);
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Get from db and return the ident of the latest row in the StockMovement table.
     *
     * @return Ident of the latest row, or -1 if the table is empty
     */
    private static int getLastIdentInput() {
        int ident = -1;
        List<StockMovement> getIdent;
        // The query sorts by id descending with a limit of 1, so the loop runs at most once and
        // reads the newest row by id.
        getIdent = StockMovement.find(StockMovement.class, null,
                null, "id", "id desc", "1");
        int numbOfScoreEntries = getIdent.size();
        if (numbOfScoreEntries > 0) {
            for (ListIterator it = getIdent.listIterator(); it.hasNext(); ) {
                StockMovement stockMovement = (StockMovement) it.next();
                ident = stockMovement.getIdent();
            }
        }
        Timber.d("getLastIdentInputNumber:%s", ident);
        return ident;
    }

    /**
     * Get from db and return the session id of the latest row in the StockMovement table.
     *
     * @return Session id of the latest row, or -1 if the table is empty
     */
    private static int getLastSessionIdInput() {
        // Same newest-row query as getLastIdentInput, but it returns the session id; -1 on an
        // empty table.
        int ident = -1;
        List<StockMovement> getIdent;
        getIdent = StockMovement.find(StockMovement.class, null,
                null, "id", "id desc", "1");
        int numbOfScoreEntries = getIdent.size();
        if (numbOfScoreEntries > 0) {
            for (ListIterator it = getIdent.listIterator(); it.hasNext(); ) {
                StockMovement stockMovement = (StockMovement) it.next();
                ident = stockMovement.getSessionId();
            }
        }
        Timber.d("getLastSessionInputNumber:%s", ident);
        return ident;
    }

    /**
     * Gets the user id from the SharedPreferences.
     *
     * @return driverId as an integer number
     */
    private int getUserId() {
        Timber.d("getUserId");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when the key is missing or its value is not numeric.
        int driverId = 0;
        if (sharedPreferences.contains(DRIVERIDSP)) {
            String driverIdStr = sharedPreferences.getString(DRIVERIDSP, "");
            if (NumberUtils.isNumber(driverIdStr)) {
                driverId = NumberUtils.createInteger(driverIdStr);
            }
            Timber.d("getUserId-> Driver Id stored in shared preferences: %s", driverIdStr);
        }
        return driverId;
    }

    /**
     * This method is called when a task from the inner Async Task class is done.
     * Only the refresh view result reloads the data.
     *
     * @param completedTag Name of the done task
     */
    @Override
    public void onTaskCompleted(String completedTag) {
        Timber.d("Task Complete Interface %s", completedTag);
        switch (completedTag) {
            case StockControlIssuedAdapterAsyncTask.TAG_SAVE_DATA_IN_STOCK_MOVEMENT_DONE:
                break;
            case StockControlIssuedAdapterAsyncTask.TAG_SAVE_DATA_IN_STOCK_MOVEMENT_SESSION_DONE:
                break;
            case StockControlIssuedAdapterAsyncTask.TAG_SAVE_DATA_TO_TRANSACTION_DONE:
                break;
            case StockControlIssuedAdapterAsyncTask.TAG_EDIT_DATA_IN_STOCK_CONTROL_MODEL_DONE:
                break;
            case StockControlIssuedAdapterAsyncTask.TAG_REFRESH_VIEW_DONE: {
                Timber.d("The refreshing View from Issued Adapter is done ");
                // Only the refresh result reloads from the database; if the query returns null,
                // the current rows stay. The other completion tags need no action.
                if (StockControlModel.getSortedStockControlModelByProductOrderBy() != null) {
                    clearDataset(stockControlModelObject);
                    addDataset(StockControlModel.getSortedStockControlModelByProductOrderBy());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns the item list as a size of integer.
     *
     * @return Item list as a number
     */
    @Override
    public int getItemCount() {
        return stockControlModelObject.size();
    }

    /**
     * This method calls StockControlIssuedAdapterAsyncTask inner class to handle work in background.
     *
     * @param taskType Name of the task to run
     * @param productNo Product's id
     * @param driverIssued Driver's issued data from the input dialog
     * @param drivers_office_id Delivery date
     * @param m_userId Driver's id
     * @param DbRowId Database row id of the object
     */
    private void runStockControlIssuedAdapterAsyncTask(String taskType, int productNo,
                                                       double driverIssued,
                                                       String drivers_office_id, String m_userId, long DbRowId) {
        // Each call builds a new task, since an AsyncTask instance can be executed only once.
        new StockControlIssuedAdapterAsyncTask(context, productNo, driverIssued,
                drivers_office_id, m_userId, DbRowId)
                .execute(taskType);
    }

}
