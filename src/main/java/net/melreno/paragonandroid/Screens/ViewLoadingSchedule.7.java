package net.melreno.paragonandroid.Screens;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import com.orm.SugarDb;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

/**
 * The screen lists products with quantities to load. The list comes either from weekly order
 * totals for a delivery date or from the stock control table.
 */
@SuppressWarnings("nls")
public class ViewLoadingSchedule extends CalendarActivity implements AsyncTaskReturnInterface, BluetoothPrintFragment.OnFragmentInteractionListener {

    protected ArrayList<ScreenLine> screenArray;
    /**
     * Shared by every instance of this screen. It has no decimal places and rounds half-even, so
     * 2.5 shows as "2" and 3.5 as "4". DecimalFormat is not thread-safe, so format only from one
     * thread at a time.
     */
    protected static final DecimalFormat df = new DecimalFormat("####");
    private MenuItem itemCaptureDeliveryPhoto;
    private MenuItem itemDeliveryPhoto;
    private MenuItem itemViewDeliveryPhoto;
    private ArrayAdapter slAdapter;

    private final  Context m_context = this;
    /**
     * The receiver for every ViewLoadingScheduleAsyncTask result. Being static, it is shared by
     * all instances of this screen.
     */
    private static  AsyncTaskReturnInterface mAsyncTaskReturnInterface;

    /**
     * Gets the weekly order product totals for the given delivery date and
     * populates the array list with the data in order to display in the listview.
     * @param styleSystemParameter the sort criteria passed to the weekly order query
     * @param delDateTime the delivery date time
     *
     */
    private void addWeeklyOrderToScreenArray(String styleSystemParameter, Date delDateTime) {

        Timber.d("addWeeklyOrderToScreenArray");

        /**1) check if there is data in the array and array adapter
         * if yes then clear the array and the array adapter**/
        try{
            // Both the backing list and the adapter are emptied first, so reloading never appends
            // to the previous lines.
            if(screenArray != null && (!screenArray.isEmpty())){
                screenArray.clear();
                Timber.d( "addWeeklyOrderToScreenArray-> clear and null the screen array");
            }

            if (slAdapter != null && (!slAdapter.isEmpty())){
                slAdapter.clear();
                Timber.d("addWeeklyOrderToScreenArray-> clear the array adapter");
            }
        }catch (Exception e){
            Timber.e("addWeeklyOrderToScreenArray-> clear and null the screen, Exception:\n %s", e.getLocalizedMessage());
        }

        /**2) check input parameters if there is data inside
         * if yes then establish connection to the SugarDb**/
        if (styleSystemParameter != null && !styleSystemParameter.isEmpty() && delDateTime != null && screenArray!= null) {

            SugarDb orderDb = null;
            String orderQuery = null;
            Cursor orderCursor = null;

            //establish connection to the SugarDb
            try{
                orderDb = SugarDBHelper.establishConnectionToSugarDb();
                Timber.d("addWeeklyOrderToScreenArray-> make connection to SugarDb");
            }catch (Exception e){
                Timber.e(" addWeeklyOrderToScreenArray-> establish connection to orderDb, Exception:\n %s", e.getLocalizedMessage());
                if(orderDb != null){
                    orderDb.close();
                    orderDb = null;
                    Timber.d("addWeeklyOrderToScreenArray-> finally, close orderDb ");
                }
            }

            //3) get the query
            try{
                orderQuery = WeeklyOrder.getWeeklyOrderDeliveriesSortedNoUrnQuery(styleSystemParameter, 0, delDateTime);
            }catch (Exception e){
                Timber.e("addWeeklyOrderToScreenArray-> get the query, Exception:\n %s", e.getLocalizedMessage());
            }

            //4 loop thru all the Weekly Order model data inside the sugar db
            if (orderDb != null && orderDb.getDB() != null && (orderQuery != null && !orderQuery.isEmpty())) {

                Timber.d("addWeeklyOrderToScreenArray-> get the order query:\n %s", orderQuery);
                try {
                    orderCursor = orderDb.getDB().rawQuery(orderQuery, null);
                    Timber.d( "addWeeklyOrderToScreenArray-> set the orderCursor with query");

                    // An empty result adds no lines; the finally block still closes the cursor and
                    // the database.
                    if (orderCursor.moveToFirst()) {
                        do {
                            // The query must return the product ident in column 0 and the summed
                            // quantity in column 1, in that order.
                            int productIdent = orderCursor.getInt(0);
                            double productQty = orderCursor.getDouble(1);

                            Timber.d( " addWeeklyOrderToScreenArray -> cursor: \n" +
                                    "product id: " + productIdent + " \n" +
                                    "product sum quantity: " + productQty);

                            boolean isProductIdentNull = NumberHelper.isObjectNull(productIdent);
                            boolean isProductQtyNull = NumberHelper.isObjectNull(productQty);

                            if (isProductIdentNull || isProductQtyNull) {
                                Timber.e( " addWeeklyOrderToScreenArray -> the products quantity or product id is null!  ");
                                // Lines added before this row stay in screenArray; the screen
                                // shows a partial list.
                                return; //stop reading; the finally block closes the cursor and the db
                            }

                            String productQuery = Product.getProductByIdentQuery(String.valueOf(productIdent));

                            if (productQuery != null && !productQuery.isEmpty()) {
                                Timber.d("addWeeklyOrderToScreenArray-> get the product by ident query:\n %s", productQuery);
                                // Only the first matching product is used. An ident with no
                                // product row adds no line and is skipped silently.
                                List returnList = Product.findWithQuery(Product.class, productQuery);
                                if (returnList != null && !returnList.isEmpty()) {
                                    ScreenLine line = new ScreenLine();
                                    Product product = (Product) returnList.get(0);
                                    line.add(product, df.format(productQty), productIdent, SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_show_prodcode), "Yes", "No"), SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_product_codes_only_on_delivery_screen), "Yes", "No"));
                                    line.setBackgroundColorType("whitebold");
                                    screenArray.add(line);
                                    Timber.d("addWeeklyOrderToScreenArray-> screen line added");
                                }
                            }

                        } while (orderCursor.moveToNext());
                        //close the cursor
                        if (orderCursor != null) {
                            // Each reference is set to null after closing, so the finally block
                            // below does not close the same cursor or database a second time.
                            orderCursor.close();
                            orderCursor = null;
                            Timber.d( "addWeeklyOrderToScreenArray-> close orderCursor " );
                        }
                        //close orderDb
                        if (orderDb != null) {
                            orderDb.close();
                            orderDb = null;
                            Timber.d( "addWeeklyOrderToScreenArray-> close orderDb " );
                        }
                    }
                }catch (Exception e){
                    Timber.e( "addWeeklyOrderToScreenArray-> set the orderCursor with query, Exception:\n %s",  e.getLocalizedMessage() );
                }finally {
                    // This also runs on the early return and after any exception, so the cursor
                    // and the connection are released on every path out of the loop.
                    if (orderCursor != null) {
                        orderCursor.close();
                        orderCursor = null;
                        Timber.d( "addWeeklyOrderToScreenArray-> finally, close orderCursor " );
                    }
                    if (orderDb != null) {
                        orderDb.close();
                        orderDb = null;
                        Timber.d( "addWeeklyOrderToScreenArray-> finally, close orderDb " );
                    }
                }
            }
        }
        Timber.d("addWeeklyOrderToScreenArray-> end");
    }

    /**
     * The method gets all the products inside the stock control table
     * and adds it to the array list with products
     * which will be displayed to the user in the product list view
     *
     */
    private void addStockControlModelDataToScreenArray(){

        Timber.d("addStockControlModelDataToScreenArray");
        /**1 check if there is data in the array and array adapter
         * if yes then clear the array and the array adapter**/
        try{
            if(screenArray != null && (!screenArray.isEmpty())){
                screenArray.clear();
                Timber.d( "addStockControlModelDataToScreenArray-> clear and null the screen array");
            }

            if (slAdapter != null && (!slAdapter.isEmpty())){
                slAdapter.clear();
                Timber.d("addStockControlModelDataToScreenArray-> clear the array adapter");
            }
        }catch (Exception e){
            Timber.e("addStockControlModelDataToScreenArray-> clear and null the screen, Exception:\n %s", e.getLocalizedMessage());
        }

        //2 check if the stock control table has data
        if(!StockControlModel.isStockControlModelEmpty() && screenArray != null && StockControlModel.getSortedStockControlModelByProductOrderBy() != null) {
            // Iterates over a copy, so the sorted list returned by the model is never changed
            // here.
            List<StockControlModel> returnList = new ArrayList<>(StockControlModel.getSortedStockControlModelByProductOrderBy());

            if(!returnList.isEmpty()){
                for (int i =0 ; i < returnList.size(); i++ ){
                    try{
                        // A null product number throws when unboxed on the next line. The per-row
                        // catch then skips only that row, and the loop goes on with the rest.
                        Integer productNo = returnList.get(i).getProductNo();
                        int productNoValue = productNo;
                        // The shown total is office issued plus driver issued. For example, 3.0 +
                        // 2.0 = 5.0, which is displayed as "5".
                        double totalQty = returnList.get(i).getOfficeIssued() + returnList.get(i).getDriverIssued();

                        //3 check if there is such a product in the product table
                        Object returnObject = Product.getProductInformation(productNo, 1);
                        Product product = null;

                        if(returnObject != null && (returnObject instanceof Product)){
                            product = (Product) returnObject;
                        }

                        //4 add the product to the array list
                        if(product != null && totalQty > 0){
                            ScreenLine line = new ScreenLine();
                            line.add(product, df.format(totalQty), productNoValue, SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_show_prodcode), "Yes", "No"),SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_product_codes_only_on_delivery_screen), "Yes", "No"));
                            line.setBackgroundColorType("whitebold");
                            screenArray.add(line);
                            Timber.d("addStockControlModelDataToScreenArray-> product added to array list");
                        }
                    }catch (Exception e){
                        Timber.e("addStockControlModelDataToScreenArray-> add product to array list, Exception:\n %s",  e.getLocalizedMessage());
                    }
                }
            }
        }
        Timber.d("addStockControlModelDataToScreenArray-> end");
    }//end of method

    /**
     * Starts the loading schedule customers screen with the given extras.
     *
     * @param context the context used to start the activity
     * @param itemId the item id
     * @param deliveryDateName the delivery date name
     * @param deliveryDate the delivery date
     * @param roundName the round name
     * @param sumAndItemDescription the sum and item description
     * @param weekEndDate the end date of the delivery week
     *
     */
    private static void startViewLoadingScheduleCustomersIntent(Context context, int itemId, String deliveryDateName, long deliveryDate,String roundName,
                                                                String sumAndItemDescription, long weekEndDate){

        // The extra keys, spelling included, must match the ones ViewLoadingScheduleCustomers
        // reads. Starting from a context that is not an Activity also needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, ViewLoadingScheduleCustomers.class);
        //intent stores
        intent.putExtra("ITEMID", itemId);
        intent.putExtra("DELIVERYDATENAME", deliveryDateName);
        intent.putExtra("DELIVERYDATE", deliveryDate);//get date
        intent.putExtra("ROUNDNAME", roundName);
        intent.putExtra("SUMANDITEMDDESCRIPTION", sumAndItemDescription);
        intent.putExtra("WEEKENDDATE", weekEndDate);//get  date

        //INTENT START
        context.startActivity(intent);
    }



    /**
     * Run the background task according to task name
     *
     * @param taskName the name of the task
     */
    private void runViewLoadingScheduleAsyncTask(String taskName){
        // Each call creates a new task, because an AsyncTask instance can be executed only once.
        new ViewLoadingScheduleAsyncTask(this).execute(taskName);//start the async task
    }

    /**
     *
     * @param date date to add to
     * @param countDays count of days
     * @return the date+days
     */
    private Date getSpecificDate(Date date, int countDays){
        // The date must not be null. Adding to DAY_OF_WEEK moves by whole days and rolls over
        // month and year ends. A negative count moves back, so a Friday plus 2 gives the Sunday.
        Calendar calendar = Calendar.getInstance();
        // Setting the date to the given date
        calendar.setTime(date);
        Timber.d( "The week end date: "+calendar.getTime());
        // Number of Days to add
        calendar.add(Calendar.DAY_OF_WEEK, countDays);
        // Date after adding the days to the given date
        return calendar.getTime();
    }


    /**
     *  US-ASCII: This charset (also known as ISO646-US or the Basic Latin block of the Unicode character set)
     *  is intended for protocols that use 7-bit ASCII characters, such as most Internet protocols.
     *
     * @param sComma the string to convert
     * @return byte array with the US-ASCII codes of the string, empty if the string is null
     */
    private static byte[] getAsciiCodeFromString(String sComma){

        Timber.d("getAsciiCodeFromString -> string: "+sComma);
        // A null string returns this empty array. Characters outside US-ASCII are encoded as '?'
        // (63), so "£1" gives [63, 49].
        byte[] asciiValueBytes = new byte[0];
        if(sComma != null){
            try {
                String actualASCIIString=sComma;
                // converting into US-ASCII
                asciiValueBytes = actualASCIIString.getBytes("US-ASCII");
            } catch ( UnsupportedEncodingException e) {
                Timber.d("getAsciiCodeFromString -> GsonObjectError: \n"+e);
            }
            Timber.d("getAsciiCodeFromString -> ASCII value of last character:  "+sComma+" is following: ");
            Timber.d("getAsciiCodeFromString -> ASCII value: "+ Arrays.toString(asciiValueBytes));
        }

        return asciiValueBytes;
    }




    static class ViewLoadingScheduleAsyncTask extends AsyncTask<String, Integer, String> {

        /**
         * A weak reference, so a pending task does not keep the activity alive after it is closed.
         */
        private final WeakReference<Context> m_context;

        ViewLoadingScheduleAsyncTask(Context context) {
            super();
            m_context = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // At least one non-null task name must be passed. A missing name throws
            // ArrayIndexOutOfBounds, and a null one throws from the switch.
            String taskName = strings[0];
            String taskDoneName = "";

            // Each known task name maps to the same name with "Done" appended. An unknown name
            // returns an empty string.
            switch (taskName){
                case "caseTest1":
                    taskDoneName = "caseTest1Done";
                    break;

                case "addWeeklyOrderToScreenArray":
                    taskDoneName = "addWeeklyOrderToScreenArrayDone";
                    break;

                case "addStockControlModelDataToScreenArray":
                    taskDoneName = "addStockControlModelDataToScreenArrayDone";
                    break;

                default:
                    break;
            }

            return taskDoneName;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread once the background work ends. The static receiver must be
            // set by then.
            mAsyncTaskReturnInterface.onTaskCompleted(result);//this is the receiver
        }
    }


    @Override
    public void onTaskCompleted(String result) {
        Timber.d("Task Complete Interface "+ result);
        // "addStockControlModelDataToScreenArrayDone" and the empty string have no case here; they
        // are only logged.
        switch (result){

            case "caseTest1Done":
                Timber.d("caseTest1Done");
                break;

            case "addWeeklyOrderToScreenArrayDone":
                Timber.d(" addWeeklyOrderToScreenArrayDone: ");
                break;

        }
    }

    /**
     * Gets the current activity name
     *
     * @return the name of the class
     */
    private String getCurrentActivityClassName(){

        Timber.d("getClassName");
        String activityClassName = null;

        try{
            // Gives the runtime class, so a subclass reports its own simple name.
            activityClassName = this.getClass().getSimpleName();
            Timber.d("getClassName-> the current activity name is: "+activityClassName);
        }catch (Exception e){
            Timber.e("getClassName-> get the current activity name is, Exception:\n %s", e.getLocalizedMessage());
        }
        return activityClassName;
    }



    /**
     * Handles the 'Options' menu item; does nothing here.
     */
    protected void onOptionsButtonClick(){

    }

    /**
     * Handles the 'CaptureDeliveryPhoto' menu item; does nothing here.
     */
    protected  void onCaptureDeliveryPhotoClick(){

    }


    public void showItemCaptureDeliveryPhoto() {
        try{
            // Until the menu item has been set, this only logs and changes nothing. The same holds
            // for the other show and hide methods below.
            if(itemCaptureDeliveryPhoto != null){
                itemCaptureDeliveryPhoto.setVisible(true);
                Timber.d("\nshowItemCaptureDeliveryPhoto\nmenu item exist\nset visible");
            }else{
                Timber.d("\nshowItemCaptureDeliveryPhoto\nmenu item NOT exist\nset visible");
            }
        }catch(Exception e){
            Timber.e("\nshowItemCaptureDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }

    public void hideItemCaptureDeliveryPhoto() {
        try {
            if (itemCaptureDeliveryPhoto != null) {
                itemCaptureDeliveryPhoto.setVisible(false);
                Timber.d("\nhideItemCaptureDeliveryPhoto\nmenu item exist\nset gone");
            } else {
                Timber.d("\nhideItemCaptureDeliveryPhoto\nmenu item NOT exist\nset gone");
            }
        } catch (Exception e) {
            Timber.e("\nhideItemCaptureDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Handles the 'ViewDeliveryPhoto' menu item; does nothing here.
     */
    protected  void onViewDeliveryPhotoClick(){

    }

    protected void showItemDeliveryPhoto() {
        try {
            if (itemDeliveryPhoto != null) {
                itemDeliveryPhoto.setVisible(true);
                Timber.d("\nshowItemDeliveryPhoto\nmenu item exist\nset visible");
            } else {
                Timber.d("\nshowItemDeliveryPhoto\nmenu item NOT exist\nset visible");
            }
        } catch (Exception e) {
            Timber.e("\nshowItemDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }


    protected void hideItemDeliveryPhoto(){
        try{
            if(itemDeliveryPhoto != null){
                itemDeliveryPhoto.setVisible(false);
                Timber.d("\nhideItemDeliveryPhoto\nmenu item exist\nset gone");
            }else{
                Timber.d("\nhideItemDeliveryPhoto\nmenu item NOT exist\nset gone");
            }
        }catch(Exception e){
            Timber.e("\nhideItemDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }


    protected void showItemViewDeliveryPhoto() {
        try {
            if (itemViewDeliveryPhoto != null) {
                itemViewDeliveryPhoto.setVisible(true);
                Timber.d("\nshowItemViewDeliveryPhoto\nmenu item exist\nset visible");
            } else {
                Timber.d("\nshowItemViewDeliveryPhoto\nmenu item NOT exist\nset visible");
            }
        } catch (Exception e) {
            Timber.e("\nshowItemViewDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }


    protected void hideItemViewDeliveryPhoto(){
        try{
            if(itemViewDeliveryPhoto != null){
                itemViewDeliveryPhoto.setVisible(false);
                Timber.d("\nhideItemViewDeliveryPhoto\nmenu item exist\nset gone");
            }else{
                Timber.d("\nhideItemViewDeliveryPhoto\nmenu item NOT exist\nset gone");
            }
        }catch(Exception e){
            Timber.e("\nhideItemViewDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }


}//end of the class
