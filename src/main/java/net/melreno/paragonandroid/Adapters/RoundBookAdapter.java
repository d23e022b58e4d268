package net.melreno.paragonandroid.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.ViewHolders.RoundBookViewHolder;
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
 * Adapter for the round book list. Each row shows one StockControlModel with its issued,
 * delivered, booked and difference amounts, and the row's edit text opens a dialog that records
 * returns for it. The list passed in is cleared and refilled in place on refresh, so it must be
 * mutable.
 */
public class RoundBookAdapter extends RecyclerView.Adapter<RoundBookViewHolder> implements AsyncTaskReturnInterface {

    // TAG used for debugging
    private static final String TAG = "RoundBookAdapter";

    // receives the results of the async tasks
    private AsyncTaskReturnInterface mAsyncTaskReturnInterface = null;
    // Context passed in from fragment associated with this
    private final Context context;
    private final Activity mActivity;
    private final String deliveryDate;
    private final String deliveryDateNameUpperCase;
    // shared preferences key of the driver id
    private static final String DRIVERIDSP = "driverId";
    // ArrayList of all the items in the database
    private final List<StockControlModel> stockControlModelObject;
    //Max and Min values to open input dialog asking for confirmation of data in edit text
    // these values and input are equal and higher
    private static final long MAXINPUTPOSITIVE = 10L;
    private static final long MAXINPUTNEGATIVE = -10L;
    //names of the tables and field names used in transaction
    private static final String TABLE_NAME = "stock_movement";
    private static final String TABLE_FIELD = "quantity";
    //transaction types in the database
    private static final int TRANSACTION_TYPE_ISSUED = 15;
    private static final int TRANSACTION_TYPE_RETURNS = 16;
    //movement types in th database
    private static final int MOVEMENT_TYPE_ISSUED = 2;
    private static final int MOVEMENT_TYPE_RETURNS = 3;
    //same as per above but in double format
    private static final double MAXINPUTPOSITIVEDBL = 10.0;
    private static final double MAXINPUTNEGATIVEDBL = -10.0;
    /**
     * Static, so all instances share it. Each constructor overwrites it, and background steps read
     * it when they run, not when they were started.
     */
    private static String stockLocationId;

    // Constructor of this class
    public RoundBookAdapter(Context context, List<StockControlModel> stockControlModelObject, String deliveryDateNameUpperCase, Activity activity) {
        super();

        // Getting context and the activity used for the toasts
        this.context = context;
        this.mActivity = activity;
        this.stockControlModelObject = stockControlModelObject;
        this.deliveryDateNameUpperCase = deliveryDateNameUpperCase;

        //create instance of the interface
        mAsyncTaskReturnInterface = this;

        // Taken from the latest saved session, or "" when there is none. It stays fixed for this
        // adapter even after new sessions are saved.
        deliveryDate = getLastDeliveryDateInput();
        Timber.d(" RoundsBookAdapter - the delivery date is: " + deliveryDate);
        Timber.d(" RoundsBookAdapter - the delivery date name - Upper Case and only first three letters is: " + deliveryDateNameUpperCase);

        final String STOCK_LOCATION_ID = "STOCK LOCATION ID";

        // Without a "STOCK LOCATION ID" parameter the id becomes "anonymous". The session step
        // cannot parse that and falls back to 0.
        if (stockLocationExist(STOCK_LOCATION_ID)) {
            stockLocationId = getStockLocationId(STOCK_LOCATION_ID);
            Timber.d("The Stock Control Id is: " + stockLocationId);
        } else {
            stockLocationId = "anonymous";
        }
    }

    /**
     * Function that check if stock parameter exist
     * e.g. Stock location id
     *
     * @param inputString
     * @return
     */
    private static boolean stockLocationExist(String inputString) {
        // Temp string of all the values from database
        final String STOCK_LOCATION_ID = inputString;
        // Making and adding all values from database to ArrayList
        String[] args_1 = {STOCK_LOCATION_ID};
        // True when at least one SystemParameter has exactly this name.
        List<SystemParameter> stockControlModelList = SystemParameter.find(SystemParameter.class, "Name=?", args_1);
        // false if nothing in database
        return stockControlModelList != null && !stockControlModelList.isEmpty();
    }

    /**
     * Function that returns stocklocation Id
     *
     * @param inputString
     * @return
     */
    private static String getStockLocationId(String inputString) {
        // Temp string of all the values from database
        final String STOCK_LOCATION_ID = inputString;
        // Making and adding all values from database to ArrayList
        String[] args_1 = {STOCK_LOCATION_ID};
        List<SystemParameter> stockControlModelList = SystemParameter.find(SystemParameter.class, "Name=?", args_1);
        String tmpSting = "";
        if (stockControlModelList != null && !stockControlModelList.isEmpty()) {
            ListIterator<SystemParameter> iterator = stockControlModelList.listIterator();
            while (iterator.hasNext()) {
                SystemParameter stockLocationId = iterator.next();
                // add to tmp string
                tmpSting = stockLocationId.getValue();
            }
        }
        // With several matches the last one iterated wins; "" when there is none.
        return tmpSting;

    }

    /**
     * Clear the dataset after every update dataset
     *
     * @param stockControlModel
     */
    private void clearDataset(List<StockControlModel> stockControlModel) {

        //clearing datasets
        stockControlModel.clear();
        // Clears the list passed in, which in onTaskCompleted is the adapter's own list.
        notifyDataSetChanged();
    }

    /**
     * Adds the new dataset
     *
     * @param stockControlModel
     */
    private void addDataset(List<StockControlModel> stockControlModel) {

        //adding new datasets
        this.stockControlModelObject.addAll(stockControlModel);
        notifyDataSetChanged();
    }

    /**
     * The three toast helpers differ only in background and icon: yellow and red use the error
     * icon, blue the check icon.
     */
    private void toastYellow(String warning, Context context, Activity activity) {
        // create a toast
        final LayoutInflater inflaterToast = LayoutInflater.from(context);
        // If the activity holds a view with this id, inflate attaches to it and returns that view
        // instead of the layout's root.
        final View viewToast = inflaterToast.inflate(R.layout.toast_custom, activity.findViewById(R.id.llh_toast_custom_root)); // root id, will get other ids with view
        // changing the text
        final TextView tvToastText = viewToast.findViewById(R.id.tv_toast_text); // toast text view
        tvToastText.setText(warning); // setting custom text
        // changing the background and images
        final LinearLayout llRootViewToast = viewToast.findViewById(R.id.llh_toast_custom_root); //get root layout for toast
        llRootViewToast.setBackgroundResource(R.drawable.toast_shape_yellow); // change background according to the condition
        final ImageView ivToastImage = viewToast.findViewById(R.id.iv_toast_image); // toast image id
        ivToastImage.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72); // fill in the correct icon
        // create toast to display
        final Toast toast = new Toast(context);
        toast.setView(viewToast);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void toastBlue(String warning, Context context, Activity activity) {
        // create a toast
        final LayoutInflater inflaterToast = LayoutInflater.from(context);
        final View viewToast = inflaterToast.inflate(R.layout.toast_custom, activity.findViewById(R.id.llh_toast_custom_root)); // root id, will get other ids with view
        // changing the text
        final TextView tvToastText = viewToast.findViewById(R.id.tv_toast_text); // toast text view
        tvToastText.setText(warning); // setting custom text
        // changing the background and images
        final LinearLayout llRootViewToast = viewToast.findViewById(R.id.llh_toast_custom_root); //get root layout for toast
        llRootViewToast.setBackgroundResource(R.drawable.toast_shape_blue); // change background according to the condition
        final ImageView ivToastImage = viewToast.findViewById(R.id.iv_toast_image); // toast image id
        ivToastImage.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72); // fill in the correct icon
        // create toast to display
        final Toast toast = new Toast(context);
        toast.setView(viewToast);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void toastRed(String warning, Context context, Activity activity) {
        // create a toast
        final LayoutInflater inflaterToast = LayoutInflater.from(context);
        final View viewToast = inflaterToast.inflate(R.layout.toast_custom, activity.findViewById(R.id.llh_toast_custom_root)); // root id, will get other ids with view
        // changing the text
        final TextView tvToastText = viewToast.findViewById(R.id.tv_toast_text); // toast text view
        tvToastText.setText(warning); // setting custom text
        // changing the background and images
        final LinearLayout llRootViewToast = viewToast.findViewById(R.id.llh_toast_custom_root); //get root layout for toast
        llRootViewToast.setBackgroundResource(R.drawable.toast_shape_red); // change background according to the condition
        final ImageView ivToastImage = viewToast.findViewById(R.id.iv_toast_image); // toast image id
        ivToastImage.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72); // fill in the correct icon
        // create toast to display
        final Toast toast = new Toast(context);
        toast.setView(viewToast);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    // current date and time formatted for the database
    private static String getTodayDateTimeStringForDb() {
        // A new formatter per call keeps background threads from sharing one SimpleDateFormat,
        // which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date());
    }

    /**
     * Writes the same movement twice: first as a Sugar record, then through the bridge repository.
     * Both calls need the same values or the two stores diverge.
     */
    private static void saveDataToStockMovement(int movementDataInput_int_ident, int movementDataInput_int_sessionId, int transactionDataInput_int_transactionType,
                                                int movementDataInput_int_productNo, double movementDataInput_dbl_quantity) {
        new StockMovement(movementDataInput_int_ident, movementDataInput_int_sessionId, transactionDataInput_int_transactionType,
                movementDataInput_int_productNo,
                movementDataInput_dbl_quantity).save();

        StockMovementBridge stockMovementBridge = new StockMovementBridge();

        // inserting data into the database via the bridge repository
        StockMovementBridgeKt.insertNewStockMovementTableDataFiveInputs(
                movementDataInput_int_ident,
                movementDataInput_int_sessionId,
                transactionDataInput_int_transactionType,
                movementDataInput_int_productNo,
                movementDataInput_dbl_quantity,
                1);
    }

    /**
     * The stock location goes in the second position, the user id is ConstantStockControl.USERID,
     * and the fifth value is null.
     * The timestamp is taken once, so both stores get the same modified time.
     */
    private static void saveDataToStockMovementSession(int movementDataInput_int_ident, int movementDataInput_int_sessionId, String sessionDataInput_str_deliveryDate) {
        String modifiedString = getTodayDateTimeStringForDb();
        new StockMovementSession(movementDataInput_int_ident, movementDataInput_int_sessionId, sessionDataInput_str_deliveryDate,
                modifiedString,
                null, ConstantStockControl.USERID).save();

        StockMovementSessionBridge stockMovementSessionBridge = new StockMovementSessionBridge();

        // inserting data into the database via the bridge repository
        StockMovementSessionBridgeKt.insertNewStockMovementSessionTableDataSixInputs(
                movementDataInput_int_ident,
                movementDataInput_int_sessionId,
                sessionDataInput_str_deliveryDate,
                modifiedString,
                null,
                ConstantStockControl.USERID,
                1);
    }

    /**
     * The date is parsed with DateHelper.sdf__dd_MM_yyyy and written back with sdf__yyyy_MM_dd
     * before insert. Callers pass it in the first form.
     */
    private static void saveDataToTransaction(String transactionInput_str_transactionType,
                                              String transactionInput_str_field,
                                              String transactionInput_str_date,
                                              String transactionInput_str_tableName,
                                              String transactionInput_str_fieldName,
                                              int transactionInput_int_transactionId,
                                              String transactionInput_str_syncStatus,
                                              String transactionInput_str_transactionLoaded,
                                              String transactionInput_str_stockLocationId) {
        // date modify to correct format
        SimpleDateFormat formatter = DateHelper.sdf__dd_MM_yyyy;

        Date date = DateHelper.strToDate(transactionInput_str_date, formatter);
        transactionInput_str_date = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, date);

        Timber.d("saveDataToTransaction-> inputs, formatted string date: %s", transactionInput_str_date);

        // save
        StockControlModel.insertTransaction(
                transactionInput_str_transactionType,
                transactionInput_str_field,
                transactionInput_str_date,
                transactionInput_str_tableName,
                transactionInput_str_fieldName,
                transactionInput_int_transactionId,
                transactionInput_str_syncStatus,
                transactionInput_str_transactionLoaded,
                transactionInput_str_stockLocationId);
    }

    /**
     * Returns the current time instead of null when parsing fails, e.g. for "".
     */
    private static Date strToDate(String dateStringInput) {
        // date modify to correct format
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        Date date = new Date();
        try {
            date = formatter.parse(dateStringInput);
            Timber.d("The string to Date delivery date: " + date);
            return date;
        } catch (ParseException e) {
            return date;
        }
    }

    private static String dateToString(Date dateInput) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        String issuedTransactionDate = formatter.format(dateInput);
        Timber.d("Format the stock control issued transaction to string: " + issuedTransactionDate);
        return issuedTransactionDate;
    }

    // adding the entered returns to the matching stock control record
    private static void editStockControlModel(double stockControlInputs_dbl_driverReturns, // driver input
                                               String stockControlInputs_str_insertedDateTimeFormatted, //formatted date and time when transaction was entered
                                               long stockControlInputs_recordId) {
        // finding the stock control record by its id

        StockControlModel stock = StockControlModel.findById(StockControlModel.class,
                stockControlInputs_recordId);
        // adding the entered returns to the existing returns amount
        double newReturnsAmount = stockControlInputs_dbl_driverReturns;
        // only adding the existing amount when it is set
        if (stock.getReturnsAmount() != null) {
            // A null existing amount counts as 0. With 3 existing and -1 entered, 2 is stored.
            newReturnsAmount = newReturnsAmount + stock.getReturnsAmount(); // just putting current value to modify it
        }
        stock.setReturnsAmount(newReturnsAmount);
        stock.setEnteredDateTime(stockControlInputs_str_insertedDateTimeFormatted);
        stock.save();

        // The bridge row is matched by booked amount, office issued, product, user and delivery
        // day, not by the Sugar id. This method does not change those five values.
        StockControlModelBridge stockControlModelBridge = new StockControlModelBridge();

        // editing data in the database via the bridge repository
        StockControlModelBridgeKt.updateStockControlModelTableDataMatchingAmountBookedInLsOfficeIssuedProductNoUserIdDeliveryDayWidthReturnsAmountInsertedDateTimeFormatted(
                stock.getAmountBookedInLS(),
                stock.getOfficeIssued(),
                stock.getProductNo(),
                stock.getUserId(),
                stock.getDeliveryDay(),
                newReturnsAmount,
                stockControlInputs_str_insertedDateTimeFormatted,
                1);
    }

    // Function to tell the app to start getting
    // view for each item in the ArrayList
    @Override
    public RoundBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Here we use fragment_rounds_book_row template to show the data
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_rounds_book_row, parent, false);
        return new RoundBookViewHolder(v);
    }

    /**
     * Even positions are green and odd ones white. NO_POSITION (-1) gives -1 % 2 == -1, so that
     * row is white.
     */
    private void setBackgroundColorForFields(RoundBookViewHolder holder, double difference) {
        // setting background on every second row to green if true
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.mLinearLayout_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
        } else {
            holder.mLinearLayout_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
        }

        Timber.d("onBindViewHolder - row color set");
        // turning the difference field red if the difference is not zero to indicate problem
        if (difference != 0) {
            // Any non-zero difference, positive or negative, is marked red and bold.
            holder.difference_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.red_background_70_lighter));
            holder.difference_rounds_book.setTypeface(null, Typeface.BOLD);
            Timber.d(" onBindViewHolder - the difference is not zero: " + difference);
        } else {
            // return difference field same colours of background row
            if (holder.getAdapterPosition() % 2 == 0) {
                holder.difference_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
                holder.difference_rounds_book.setTypeface(null, Typeface.NORMAL);
            } else {
                holder.difference_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
                holder.difference_rounds_book.setTypeface(null, Typeface.NORMAL);
            }

        }
    }

    /**
     * The edit text shows the returns amount. DecimalFormat uses the default locale, so the
     * separator may be a comma. With "#.##", 2.456 shows as "2.46" and 2.0 as "2".
     */
    private void setFields(RoundBookViewHolder holder, DecimalFormat decimalFormat, StockControlModel model, double amountDelivered, double totalIssued, double amountBooked, double difference) {
        final double returnsAmount = model.getReturnsAmount() != null ? model.getReturnsAmount() : 0.0;
        // putting data to view
        holder.mEditTextAdditionalIssued_rounds_book.setText(String.valueOf(decimalFormat.format(returnsAmount)));
        Timber.d("onBindViewHolder, setFields - driver issued: " + decimalFormat.format(returnsAmount));
        holder.amountDelivered_rounds_book.setText(String.valueOf(decimalFormat.format(amountDelivered)));
        Timber.d("onBindViewHolder, setFields - amount delivered: " + decimalFormat.format(amountDelivered));
        holder.totalIssued_rounds_book.setText(String.valueOf(decimalFormat.format(totalIssued)));
        Timber.d("onBindViewHolder, setFields - total issued: " + decimalFormat.format(totalIssued));
        holder.amountBooked_rounds_book.setText(String.valueOf(decimalFormat.format(amountBooked)));
        Timber.d("onBindViewHolder, setFields - amount booked in the weekly order: " + decimalFormat.format(amountBooked));
        holder.difference_rounds_book.setText(String.valueOf(decimalFormat.format(difference)));
        Timber.d("onBindViewHolder, setFields - amount booked in the weekly order - amount booked: " + decimalFormat.format(difference));
    }

    // Function to tell the view what to put inside the row
    @Override
    public void onBindViewHolder(final RoundBookViewHolder holder, final int position) {
        // getting current model from array list
        final StockControlModel model = stockControlModelObject.get(holder.getAdapterPosition());
        // Values are read once per bind and captured by the listeners below, so a dialog opened
        // from this row uses the amounts as they were at bind time.
        final long dbRowId = model.getId();
        final int productNo = model.getProductNo();
        final int decimalPlaces = model.getDecimalPlaces();
        final double returns = model.getReturnsAmount() != null ? model.getReturnsAmount() : 0.0;
        final double amountBooked = model.getAmountBookedInLS();
        // the format of the digits after the comma
        final DecimalFormat decimalFormat0 = new DecimalFormat("#");
        final DecimalFormat decimalFormat1 = new DecimalFormat("#.#");
        final DecimalFormat decimalFormat2 = new DecimalFormat("#.##");
        final DecimalFormat decimalFormat3 = new DecimalFormat("#.###");
        final DecimalFormat decimalFormat4 = new DecimalFormat("#.####");
        final DecimalFormat decimalFormat5 = new DecimalFormat("#.#####");

        // Delivered is office issued plus driver issued minus returns, e.g. 20 + 5 - 3 = 22.
        final double amountDelivered = model.getOfficeIssued() + model.getDriverIssued() - returns;
        final double totalIssued;
        if (isDoubleInputNegative(model.getDriverIssued())) {
            totalIssued = model.getOfficeIssued() + model.getDriverIssued();
        } else {
            totalIssued = model.getOfficeIssued() + model.getDriverIssued();
        }
        // Booked is subtracted from delivered, e.g. 22 - 24 = -2, which is shown in red.
        final double difference = amountDelivered - amountBooked;
        // Read from shared preferences on every bind.
        final int userId = getUserId();
        Timber.d("User Id: " + userId);
        // clear focus from linear layout
        holder.mLinearLayout_rounds_book.clearFocus();

        // putting an data
        // categories name, product code:
        holder.categoryName_rounds_book.setText(String.valueOf(model.getProductNo()));
        Timber.d("onBindViewHolder - product code: " + model.getProductNo());
        // product name:
        holder.productName_rounds_book.setText(model.getItemDescription());
        Timber.d("onBindViewHolder - product name: " + model.getItemDescription());
        //hint for editing
        holder.mTextInputLayoutAdditionalIssued_rounds_book.setHint(model.getItemDescription());
        Timber.d("onBindViewHolder - hint: " + model.getItemDescription());
        Timber.d("onBindViewHolder - decimal places to show: " + decimalPlaces);
        setBackgroundColorForFields(holder, difference);
        // changing decimal format depending how many decimal places product can have
        switch (decimalPlaces) {
            // Places 0 to 5 pick a pattern with that many optional fraction digits. Any other
            // value shows whole numbers.
            case 0:
                setFields(holder, decimalFormat0, model, amountDelivered, totalIssued, amountBooked, difference);
                Timber.d("onBindViewHolder - no decimal places");
                break;
            case 1:
                setFields(holder, decimalFormat1, model, amountDelivered, totalIssued, amountBooked, difference);
                Timber.d("onBindViewHolder - one decimal place");
                break;
            case 2:
                setFields(holder, decimalFormat2, model, amountDelivered, totalIssued, amountBooked, difference);
                Timber.d("onBindViewHolder - two decimal places");
                break;
            case 3:
                setFields(holder, decimalFormat3, model, amountDelivered, totalIssued, amountBooked, difference);
                Timber.d("onBindViewHolder - three decimal places");
                break;
            case 4:
                setFields(holder, decimalFormat4, model, amountDelivered, totalIssued, amountBooked, difference);
                Timber.d("onBindViewHolder - four decimal places");
                break;
            case 5:
                setFields(holder, decimalFormat5, model, amountDelivered, totalIssued, amountBooked, difference);
                Timber.d("onBindViewHolder - five decimal places");
                break;
            default:
                setFields(holder, decimalFormat0, model, amountDelivered, totalIssued, amountBooked, difference);
                Timber.d("onBindViewHolder - no decimal places");
                break;
        }
        // The row turns blue while focused and returns to its stripe colour when focus is lost.
        holder.mLinearLayout_rounds_book.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // blue background while the row has focus
                if (hasFocus) {
                    holder.mLinearLayout_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_background));
                    Timber.d("onFocusChange when line have a focus - show blue background");
                } else {
                    // if has no focus return color of green and white
                    if (holder.getAdapterPosition() % 2 == 0) {
                        holder.mLinearLayout_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
                    } else {
                        holder.mLinearLayout_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
                    }
                    Timber.d("onFocusChange when line have no focus - show green or white background");
                }
            }
        });
        // row focused when clicked
        holder.mLinearLayout_rounds_book.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                holder.mLinearLayout_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_background));

            }
        });
        // opening the input dialog when the edit text gets focus

        holder.mEditTextAdditionalIssued_rounds_book.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Timber.d("onFocusChange for the edit text in the main view");
                if (hasFocus) {
                    // The dialog opens only when the field gains focus. Every dialog exit that
                    // clears focus lets the next tap fire this listener again. The row's returns
                    // are passed as the returns argument.
                    holder.mLinearLayout_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
                    // open a input dialog window with number pad
                    openInputDialog(dbRowId, productNo, userId, deliveryDate, returns, decimalPlaces, holder);
                    Timber.d("onFocusChange for the edit text in the main view has focus");

                } else {
                    if (holder.getAdapterPosition() % 2 == 0) {
                        holder.mLinearLayout_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.green_background));
                    } else {
                        holder.mLinearLayout_rounds_book.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text));
                    }
                    Timber.d("onFocusChange for the edit text in the main view has not focus");

                }
            }
        });
    }

    /**
     * Dialog for entering returns on one row. The returns parameter holds the row's returns from
     * onBindViewHolder, and a negative entry is rejected when it would take that amount below
     * zero. Entries of 10 or more, or -10 or less, go through openInputDialogConfirm first.
     * Smaller entries are saved directly.
     */
    private void openInputDialog(final long m_recordId,
                                 final int productNo,
                                 final int userId,
                                 final String m_str_deliveryDate,
                                 final double returns, final int decimalPlaces,
                                 final RoundBookViewHolder holder) {
        final String m_userId = String.valueOf(userId);
        Timber.d("openInputDialog - is used");
        // prompt an alert box to alert the user and get some input
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(R.string.add_returns_amount);
        alert.setMessage(R.string.please_enter_an_amount);

        // Set an EditText view to get user input
        View v = LayoutInflater.from(context).inflate(R.layout.edit_text_dialog_one_double_input, null);
        // Inflated without a parent, so the layout root's own layout params are ignored.
        alert.setView(v);

        final EditText m_editText = v.findViewById(R.id.etd_input);

        // set hint to edit text
        m_editText.setHint(R.string.please_enter_an_amount);
        m_editText.requestFocus();

        m_editText.setPressed(true);
        alert.setPositiveButton(R.string.post_returns, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int whichButton) {
                // Dismissed before validation, so a rejected entry needs another tap on the field
                // to retry.
                dialog.dismiss();
                Timber.d("Alert Dialog builder post issue clicked ");

                // get the entered text in this edit text view input
                final String mStr_returnsAmount = m_editText.getText().toString();

                // NumberUtils.isNumber decides what counts as a number; createDouble then parses
                // the same text.
                if (NumberUtils.isNumber(mStr_returnsAmount)) {
                    Timber.d("Alert Dialog builder post issued: input text is a number: " + mStr_returnsAmount);

                    final double m_dbl_driverIssuedInput = NumberUtils.createDouble(mStr_returnsAmount);

                    // A negative record id saves nothing and shows no message.
                    if (m_recordId >= 0) {
                        Timber.d("Alert Dialog builder post issued dbRowId: " + m_recordId);

                        // finding the amount of digits after the decimal point
                        String str_word = mStr_returnsAmount;
                        int location = str_word.indexOf('.');
                        // For "2.50", '.' is at index 1, so 4 - 1 - 1 = 2 digits; "2" gives 0.
                        int digitsAfterComma = location < 0 ? 0 : str_word.length() - location - 1;

                        // For whole-number products only text that Integer.parseInt accepts
                        // passes, so "2.0" is rejected. The rounding is then exact.
                        long numberRounded = Math.round(m_dbl_driverIssuedInput);
                        // Can not add a fraction of stock
                        if (decimalPlaces == 0) {
                            if (inputStringIsInteger(mStr_returnsAmount)) {
                                if (isDoubleInputNegative(m_dbl_driverIssuedInput)) {
                                    //check if the result is less than zero
                                    final long stockControlDriverResults;

                                    // E.g. returns 3: an entry of -4 gives -1 and is rejected;
                                    // -3 gives 0 and is allowed.
                                    stockControlDriverResults = numberRounded + Math.round(returns);
                                    if (stockControlDriverResults < 0) {

                                        // notify user that the returns would go below zero
                                        toastRed(context.getString(R.string.message_issued_more), context, mActivity);
                                        holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                                    } else // if input value is correct for example is -1
                                        // asking for confirmation when the input reaches the max
                                        if (numberRounded <= MAXINPUTNEGATIVE) {
                                            // open a confirmation dialog window with number pad
                                            openInputDialogConfirm(m_userId, productNo, m_recordId, m_str_deliveryDate, numberRounded, 0.0, true, holder);
                                        } else {
                                            // saving entered data to transaction and stock control
                                            saveDataToNewTablesAndTransaction(m_userId, m_recordId, productNo, m_str_deliveryDate, numberRounded);
                                            holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                                        }

                                    // A positive whole entry of 10 or more needs confirmation; 9
                                    // is saved directly.
                                    Timber.d("Alert Dialog builder post issued: string to long used: " + numberRounded);
                                } else if (numberRounded >= MAXINPUTPOSITIVE) {
                                    // open a confirmation dialog window with number pad
                                    openInputDialogConfirm(m_userId, productNo, m_recordId, m_str_deliveryDate, numberRounded, 0, true, holder);
                                } else {
                                    // saving entered data to transaction and stock control
                                    saveDataToNewTablesAndTransaction(m_userId, m_recordId, productNo, m_str_deliveryDate, numberRounded);
                                    holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                                }
                                // not an decimal product
                            } else {
                                // inform user that input is wrong
                                toastRed(context.getString(R.string.message_not_a_decimal_product), context, mActivity);

                                holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                            }// can add a fraction of stock
                        } else {

                            // Entries with more fraction digits than the product allows are
                            // rejected, e.g. "1.25" when decimalPlaces is 1.
                            if (digitsAfterComma > decimalPlaces) {
                                // inform user that input is wrong
                                toastRed(context.getString(R.string.message_wrong_amount), context, mActivity);
                                holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                            } else {
                                if (isDoubleInputNegative(m_dbl_driverIssuedInput)) {
                                    Timber.d("Alert Dialog builder post issued: string to double used: " + m_dbl_driverIssuedInput);
                                    //check if the result is less than zero
                                    final double stockControlDriverResults;

                                    // E.g. returns 1.5 with an entry of -2.0 gives -0.5, which
                                    // is rejected.
                                    stockControlDriverResults = returns + m_dbl_driverIssuedInput;
                                    if (isDoubleInputNegative(stockControlDriverResults)) {
                                        Timber.d("The input is greater (less) than the total items available: " + returns + m_dbl_driverIssuedInput);
                                        // notify user that the returns would go below zero

                                        toastRed(context.getString(R.string.message_issued_more), context, mActivity);
                                        holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                                    } else if (Double.compare(m_dbl_driverIssuedInput, MAXINPUTNEGATIVEDBL) <= 0) {
                                        // Reached for -10.0 itself as well, because compare <= 0
                                        // includes equality.
                                        openInputDialogConfirm(m_userId, productNo, m_recordId, m_str_deliveryDate, 0, m_dbl_driverIssuedInput, false, holder);

                                    } else {
                                        // saving entered data to transaction and stock control
                                        saveDataToNewTablesAndTransaction(m_userId, m_recordId, productNo, m_str_deliveryDate, m_dbl_driverIssuedInput);
                                        holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                                    }
                                } else
                                    if (Double.compare(m_dbl_driverIssuedInput, MAXINPUTPOSITIVEDBL) >= 0) {
                                        // Reached for 10.0 itself as well.
                                        openInputDialogConfirm(m_userId, productNo, m_recordId, m_str_deliveryDate, 0, m_dbl_driverIssuedInput, false, holder);

                                    } else {
                                        // saving entered data to transaction and stock control
                                        saveDataToNewTablesAndTransaction(m_userId, m_recordId, productNo, m_str_deliveryDate, m_dbl_driverIssuedInput);
                                        holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                                    }
                            }
                        }
                    }

                } else {
                    // if input text is not a number
                    Timber.d("Builder post issued: Not a number inserted!");

                    // inform user that input is wrong
                    toastRed(context.getString(R.string.message_not_a_number), context, mActivity);

                    holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                }
            }
        });

        alert.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Canceled.
                        dialog.cancel();
                        holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                        Timber.d("Alert Dialog builder: canceled");
                        // notify user that edit is canceled
                        toastYellow(context.getString(R.string.message_transaction_canceled), context, mActivity);

                    }
                });

        alert.show();

    }

    /**
     * Confirmation before saving a large entry. moreThanNegative10 true uses returnsWhole, false
     * uses returnsDecimal; the other value is ignored. It is not cancelable, so only its buttons
     * close it.
     */
    private void openInputDialogConfirm(final String m_userId,
                                        final int productNo,
                                        final long m_recordId,
                                        final String deliveryDate,
                                        final long returnsWhole,
                                        final double returnsDecimal,
                                        final boolean moreThanNegative10,
                                        final RoundBookViewHolder holder) {
        final double driverIssuedFromLongToDouble;

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set title
        if (moreThanNegative10) {
            // A whole amount shows without a fraction, e.g. 12; a decimal amount shows as a
            // double, e.g. 12.5.
            alertDialogBuilder.setTitle("Confirm an amount: " + returnsWhole);
            driverIssuedFromLongToDouble = returnsWhole;
        } else {
            alertDialogBuilder.setTitle("Confirm an amount: " + returnsDecimal);
            driverIssuedFromLongToDouble = returnsDecimal;
        }

        // set dialog message
        alertDialogBuilder
                .setMessage(R.string.is_this_correct)
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // saving entered data to transaction and stock control
                        saveDataToNewTablesAndTransaction(m_userId, m_recordId, productNo, deliveryDate, driverIssuedFromLongToDouble);
                        holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        holder.mEditTextAdditionalIssued_rounds_book.clearFocus();
                        // notify user that edit is canceled
                        toastYellow(context.getString(R.string.message_transaction_canceled), context, mActivity);
                    }
                }).show();

    }

    // returns true if number negative from input and false if positive
    private boolean isDoubleInputNegative(final double m_dbl_driverIssuedInput) {
        // Double.compare treats -0.0 as less than 0.0, so a "-0" entry counts as negative. NaN
        // compares greater than 0, so it counts as not negative.
        Timber.d(m_dbl_driverIssuedInput + " compared with 0.0 is " + Double.compare(m_dbl_driverIssuedInput, 0));
        return Double.compare(m_dbl_driverIssuedInput, 0) == -1;
    }

    // checks if the object is an Integer or a string holding an integer
    private static boolean inputStringIsInteger(Object object) {
        // its number , check if its int
        if (object instanceof Integer) {
            // An Integer passes directly. Anything else is parsed from toString() by
            // Integer.parseInt, which accepts "+5" and "-5" but rejects "5.0", blanks and values
            // beyond int range such as "3000000000".
            return true;
        } else {
            // number is not integer or is a string
            String message = object.toString();
            try {
                @SuppressWarnings("UnusedAssignment") int id = Integer.parseInt(message);
                return true;
            } catch (final Exception e) {
                return false;
            }
        }
    }

    /**
     * Five steps are started in this order with the same inputs; only the task name differs. They
     * are started here, not awaited.
     */
    private void saveDataToNewTablesAndTransaction(String transactionUserID,
                                                   long transactionRecordId,
                                                   int transactionNumber,
                                                   String transactionDeliveryDate,
                                                   double transactionReturnsAmount) {
        runStockControlReturnsAdapterAsyncTask("saveDataInStockMovement", transactionNumber, transactionReturnsAmount,
                transactionDeliveryDate, transactionUserID, transactionRecordId);
        runStockControlReturnsAdapterAsyncTask("saveDataInStockMovementSession", transactionNumber, transactionReturnsAmount,
                transactionDeliveryDate, transactionUserID, transactionRecordId);
        runStockControlReturnsAdapterAsyncTask("saveDataToTransaction", transactionNumber, transactionReturnsAmount,
                transactionDeliveryDate, transactionUserID, transactionRecordId);
        runStockControlReturnsAdapterAsyncTask("editDataInStockControlModel", transactionNumber, transactionReturnsAmount,
                transactionDeliveryDate, transactionUserID, transactionRecordId);
        runStockControlReturnsAdapterAsyncTask("refreshRoundBookView", transactionNumber, transactionReturnsAmount,
                transactionDeliveryDate, transactionUserID, transactionRecordId);
    }




/**
 * Latest session by "id desc" with limit "1"; "" when none exists.
 */
private String getLastDeliveryDateInput (){

    // only the last stock movement session
    List<StockMovementSession> listWithOnlyLastIdentNumber = StockMovementSession.find(StockMovementSession.class, null, null, "id", "id desc", "1");

    int sizeIfEmpty = listWithOnlyLastIdentNumber.size();

    String tmpSting = "";
    if (sizeIfEmpty > 0) {

        ListIterator<StockMovementSession> iterator = listWithOnlyLastIdentNumber.listIterator();
        while (iterator.hasNext()) {
            StockMovementSession identNumber = iterator.next();
            // add to tmp string
            tmpSting = identNumber.getDeliveryDate();
        }
    }
    Timber.d("getLastIdentInputNumber:" + tmpSting);
    return tmpSting;

}

    /**
     * -1 when there is no movement, so the first new ident is 0.
     */
    private static int getLastIdentInput (){

        // only the last stock movement
        List<StockMovement> listWithOnlyLastIdentNumber = StockMovement.find(StockMovement.class, null, null, "id", "id desc", "1");

        int sizeIfEmpty = listWithOnlyLastIdentNumber.size();

        // -1 when there is no stock movement yet
        int tmpSting = -1;
        if (sizeIfEmpty > 0) {

            ListIterator<StockMovement> iterator = listWithOnlyLastIdentNumber.listIterator();
            while (iterator.hasNext()) {
                StockMovement identNumber = iterator.next();
                tmpSting = identNumber.getIdent();
            }
        }
        Timber.d("getLastIdentInputNumber:" + tmpSting);
        return tmpSting;

    }

    /**
     * Session id of the latest movement, or -1 when there is none.
     */
    private static int getLastSessionIdInput (){

        // only the last stock movement
        List<StockMovement> listWithOnlyLastIdentNumber = StockMovement.find(StockMovement.class, null, null, "id", "id desc", "1");

        int sizeIfEmpty = listWithOnlyLastIdentNumber.size();

        // -1 when there is no stock movement yet
        int tmpSting = -1;
        if (sizeIfEmpty > 0) {

            ListIterator<StockMovement> iterator = listWithOnlyLastIdentNumber.listIterator();
            while (iterator.hasNext()) {
                StockMovement identNumber = iterator.next();
                tmpSting = identNumber.getSessionId();
            }
        }
        Timber.d("getLastSessionInputNumber:" + tmpSting);
        return tmpSting;

    }

    /**
     * 0 when the key is missing or its value is not numeric.
     */
    private int getUserId() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        int userId = 0;
        // driver number , to show up when app is run at least once
        if (preferences.contains(DRIVERIDSP)) {
            String result = preferences.getString(DRIVERIDSP, "");
            // check if the useId return a number or not
            if (NumberUtils.isNumber(result)) {
                userId = NumberUtils.createInteger(result);
            }
            Timber.d("Driver Id stored in shared preferences: " + result);
        }

        return userId;
    }

    /**
     * A new task object is needed per call, since an AsyncTask can be executed only once.
     */
    private void runStockControlReturnsAdapterAsyncTask(String inputString,
                                                        int m_int_productNo,
                                                        double m_dbl_driverReturns,
                                                        String m_str_deliveryDate,
                                                        String m_str_urn,
                                                        long m_recordId) {
        String task = inputString;

        // Declare Async Task
        StockControlReturnsAdapterAsyncTask loginAsyncTask = new StockControlReturnsAdapterAsyncTask(context, m_int_productNo,
                m_dbl_driverReturns, m_str_deliveryDate, m_str_urn, m_recordId);
        loginAsyncTask.mReturnInterface = new WeakReference<>(mAsyncTaskReturnInterface);
        // Execute Async Task
        loginAsyncTask.execute(task);

    }

    /*
    Implement the AsyncTaskReturnInterface
     */
    @Override
    public void onTaskCompleted(String taskName) {
        // Only "refreshRoundBookViewDone" reloads the list; any other name is only logged. The
        // reload takes every StockControlModel row with no filter.
        Timber.d("Task Complete Interface %s", taskName);
        switch (taskName) {
            case "refreshRoundBookViewDone":
                Timber.d("The refreshing View from Returns Adapter is done ");
                // Clearing first keeps addDataset from duplicating rows; each call notifies
                // separately.
                clearDataset(stockControlModelObject);
                addDataset(StockControlModel.listAll(StockControlModel.class));
                break;
        }

    }

    // Function to get total number of items in array list
    @Override
    public int getItemCount() {
        return stockControlModelObject.size();
    }

    /**
     * AsyncTask Class
     * Inputs:
     * <String> -> the name of the task to run in doInBackground
     */

    static class StockControlReturnsAdapterAsyncTask extends AsyncTask<String, Integer, String> {

        /**
         * Runs one named step per execution. A known step returns its name plus "Done". Unknown
         * names return "".
         */
        private static final String TAG = "Async Task StockControlAdapter";
        // Need a WeakReference to the context in case we reset activity
        private final WeakReference<Context> m_context;
        // adapter that started this task, receives its result
        private WeakReference<AsyncTaskReturnInterface> mReturnInterface = new WeakReference<>(null);

        private final int m_int_productNo;

        private final double m_dbl_driverReturns;
        private final String m_str_deliveryDate;
        private final String m_str_urn;
        private final long m_recordId;
        private final ProgressDialog mProgressDialog;


        // Pass in context from the adapter
        StockControlReturnsAdapterAsyncTask(final Context context,
                                              final int m_int_productNo,
                                              final double m_dbl_driverReturns,
                                              final String m_str_deliveryDate,
                                              final String m_str_urn,
                                              final long m_recordId) {
            // Held weakly, but onPreExecute calls get() without a check, so the context must still
            // be reachable when the task starts.
            m_context = new WeakReference<>(context);
            // Passed variables into fields
            this.m_int_productNo = m_int_productNo;
            this.m_dbl_driverReturns = m_dbl_driverReturns;
            this.m_str_deliveryDate = m_str_deliveryDate;
            this.m_str_urn = m_str_urn;
            this.m_recordId = m_recordId;
            // Progress Dialog
            mProgressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_DARK);

        }

        // Before starting background thread
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setTitle(m_context.get().getString(R.string.in_progress));
            mProgressDialog.setMessage(m_context.get().getString(R.string.getting_data));
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            // Not cancelable, so only onPostExecute closes it.
            mProgressDialog.show();

        }

        // Runs the requested database task
        @Override
        protected String doInBackground(final String... params) {
            String taskResult = "";
            String taskName = params[0];
            int intSessionId = 0;
            switch (taskName) {
                // ident and session id continue from the last saved stock movement
                case "saveDataInStockMovement":
                    // Ident and session id are each one past the latest movement's values, so the
                    // first movement ever gets 0 and 0. MOVEMENT_TYPE_RETURNS goes into the
                    // transaction type argument.
                    saveDataToStockMovement(getLastIdentInput() + 1, getLastSessionIdInput()+1 , MOVEMENT_TYPE_RETURNS, m_int_productNo, m_dbl_driverReturns);
                    taskResult = "saveDataInStockMovementDone";
                    break;
                case "saveDataInStockMovementSession":
                    // Stays 0 when stockLocationId is not an integer, e.g. "anonymous".
                    try {
                        intSessionId = Integer.parseInt(stockLocationId);
                    } catch (NumberFormatException nfe) {
                        // do nothing if the value is not a number
                    }
                    // This step must run after saveDataInStockMovement. getLastSessionIdInput then
                    // returns the session id just written, so the session's ident matches the new
                    // movement.
                    saveDataToStockMovementSession(getLastSessionIdInput(), intSessionId, m_str_deliveryDate);
                    taskResult = "saveDataInStockMovementSessionDone";
                    break;
                case "saveDataToTransaction":
                    // The quantity is passed as the first string and the product number as the
                    // second. TRANSACTION_TYPE_RETURNS goes in as the id argument, and sync status
                    // and loaded are the literal text "null".
                    saveDataToTransaction(String.valueOf(m_dbl_driverReturns),
                            String.valueOf(m_int_productNo),
                            String.valueOf(m_str_deliveryDate),
                            TABLE_NAME,
                            TABLE_FIELD,
                            TRANSACTION_TYPE_RETURNS,
                            "null",
                            "null",
                            stockLocationId
                    );
                    taskResult = "saveDataToTransactionDone";
                    break;
                case "editDataInStockControlModel":
                    // The timestamp is taken when the step runs, not when the amount was entered.
                    editStockControlModel(m_dbl_driverReturns, getTodayDateTimeStringForDb() , m_recordId);
                    taskResult = "editDataInStockControlModelDone";
                    break;
                case "refreshRoundBookView":
                    taskResult = "refreshRoundBookViewDone";
                    break;
            }

            return taskResult;
        }
        /*
            Passes the result of the task to the interface
         */

        @Override
        protected void onPostExecute(String result) {
            // Results go to the adapter that started this task, while it is still reachable.
            super.onPostExecute(result);
            // Call Controller
            AsyncTaskReturnInterface returnInterface = mReturnInterface.get();
            if (returnInterface != null) {
                returnInterface.onTaskCompleted(result);
            }
            // Release the ProgressDialog
            if (mProgressDialog.isShowing()) {
                // Dismissed after the callback has run.
                mProgressDialog.dismiss();
            }

        }
    }
}
