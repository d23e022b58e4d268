package net.melreno.paragonandroid.services;

import android.app.IntentService;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.GsonObjectDownloadRound;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DeliveryNoteNumber;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.Lookup;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.ProductGroup;
import net.melreno.paragonandroid.Models.StandingOrder;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.TransactionTypeForTransfer;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliveryNoteNumberBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliveryNoteNumberBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliverySessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliverySessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DriverMessageBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DriverMessageBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.FutureWeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.FutureWeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.LookupBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.LookupBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionLineBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionLineBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PaymentBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PaymentBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PriceBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PriceBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.ProductBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.ProductBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.ProductGroupBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.ProductGroupBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StandingOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StandingOrderBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StopRestartBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StopRestartBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.SystemParameterBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.SystemParameterBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTypeForTransferBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTypeForTransferBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.VisualDeliveryIndicatorBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.VisualDeliveryIndicatorBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.VisualDeliveryIndicator;

import timber.log.Timber;

/**
 * As an IntentService it handles queued intents one at a time on a single worker thread. The
 * static fields below outlive any one instance and are shared with other code in the process.
 */
public class DownloadSessionIntentService extends IntentService {

    /// properties  -------------------------------------------------------------------------------
    public static volatile boolean shouldStop;
    /**
     * Status texts in the order they were broadcast. volatile covers only the reference to the
     * list; the adds to the list are not made visible across threads by it.
     */
    public static volatile ArrayList<String> arrayListStatusMessage;
    /**
     * Raised through addOneToBatchNo once per table and sent out as the BATCH_NO extra after each
     * table.
     */
    public static volatile int batch_no;
    /**
     * Any non-null value here stops the run right after the next table that has records. It
     * therefore has to be null before buildTableRecords starts. The field is static, so a value
     * left by an earlier run stays set and ends the first table that has records.
     */
    public static volatile String strException;


    /*
     * Saves each downloaded data set into its tables, reporting progress through broadcasts and
     * notifications, and stops early when a save fails or a stop has been requested.
     */
    public void buildTableRecords(GsonObjectDownloadRound round, Intent intent) {
        // The method blocks its thread. Every Thread.sleep below lasts at least 100 ms. With all
        // nineteen tables present there are 1 + 19 × 2 = 39 sleeps, about 3.9 s of sleeping alone.
        // A skipped table costs one sleep.
        Timber.d("buildTableRecords");
        long startTime, endTime;
        String batchStartMsg = "",
                batchPassMsg = "",
                batchFailedMsg = "",
                cancelledTitle = getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.cancelled),
                statusMessage = "",
                batchMessage = "",
                size = "0.0",
                time = "0.0",
                tableName;
        boolean shouldClose = false;

        LocalBroadcastManager localBroadcastManager = null;
        try {
            // If getInstance throws, the manager stays null and the guard below skips the whole
            // method.
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        } catch (Exception e) {
            Timber.e("buildTableRecords-> get local broadcast manager, " + "Exception: \n" +  e.getLocalizedMessage());
        }

        // Without a non-empty extras bundle or a broadcast manager, the method does nothing at
        // all: no notifications, no status messages, and no batch_no increments. The same intent
        // object carries every broadcast below. Only STATUS and BATCH_NO are overwritten, and all
        // other extras go out unchanged each time.
        if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty() && localBroadcastManager != null) {

            try {
                // A failure to cancel notification 1 is only logged, and the build goes on.
                cancelNotification(1);
            } catch (Exception e) {
                Timber.e("buildTableRecords-> cancel notification 1");
            }

            try {
                String title = getString(R.string.building) + " " + getString(R.string.table) + " " + getString(R.string.records);
                // Notification 3 stays up while tables are built. It is only cancelled after the
                // last table, so any early return leaves it showing as far as this method is
                // concerned.
                createNotification(title, title + getString(R.string.three_dots), R.drawable.ic_outline_info_black_72, 3, "Paragon_Milk_Delivery", title, title, title);
            } catch (Exception e) {
                Timber.e("buildTableRecords-> create notification, Exception: " + e.getLocalizedMessage());
            }

            try {
                // An interrupt only shortens this pause and is logged. Throwing
                // InterruptedException clears the interrupt flag, so later sleeps run their full
                // 100 ms and the build carries on.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" + e.getLocalizedMessage());
            }
            System.currentTimeMillis();

            batchMessage = getString(R.string.building) + " " + getString(R.string.table) + " " + getString(R.string.records) + getString(R.string.three_dots);
            intent.putExtra("STATUS", batchMessage);
            // arrayListStatusMessage must be non-null before this call. A run where every table
            // has records adds 1 + 19 × 2 = 39 entries. A skipped table adds one entry instead of
            // two.
            arrayListStatusMessage.add(batchMessage);
            localBroadcastManager.sendBroadcast(intent);

            ///customer  ******************************************************************************
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            tableName = getString(R.string.customer);
            // The three texts are rebuilt for every table from the current tableName. batchPassMsg
            // ends with the size label and colon, so the size is appended straight after it.
            // batchFailedMsg is also the text used when there is nothing to save.
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // an empty array prints as "[]", so only longer texts hold records
            if (round.getCustomer() != null && !Arrays.toString(round.getCustomer()).isEmpty() && Arrays.toString(round.getCustomer()).length() > 2) {
                ///update status   ********************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" + e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Customers");
                    // Customers are saved first. If this save or the bridge insert throws,
                    // shouldStop and strException are set. The run still goes through the visual
                    // delivery indicator step before stopping.
                    Customer.saveInTx(round.getCustomer());
                    new CustomerBridge();
                    // The bridge insert shares the try with the save. It is skipped when the save
                    // throws, and its own failure marks the run as failed even though the save
                    // already ran.
                    CustomerBridgeKt.insertAllCustomerTableData(1);
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  Customer, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                ///customers order  ***********************************************************************
                try {
                    String sqlQuery = Customer.getCustomersOrderByDeliveryOrderQuery();
                    List<Customer> customers = null;
                    Timber.d("buildTableRecords-> Processing Visual Delivery Indicator, get the Query");
                    if (sqlQuery != null && !sqlQuery.isEmpty()) {
                        // The result is copied into a new ArrayList. An empty or null query leaves
                        // customers null, and the insert above is skipped.
                        customers = new ArrayList<>(Customer.getCustomersList(sqlQuery));
                        Timber.d("buildTableRecords-> Processing Visual Delivery Indicator, get the List");
                    }

                    // The visual delivery indicator step has its own try block. It runs even when
                    // the customer save above threw. Its own failures are only logged and never
                    // set shouldStop or strException. The boolean from
                    // insertAllRecordsFromCustomerTable only decides whether the log line is
                    // written.
                    if (customers != null && !customers.isEmpty() && VisualDeliveryIndicator.insertAllRecordsFromCustomerTable(customers)) {
                        Timber.d("buildTableRecords-> Processing Visual Delivery Indicator, insert records");
                    }
                    new VisualDeliveryIndicatorBridge();
                    // The bridge insert for visual delivery indicators runs even when the query
                    // was empty or no customers came back.
                    VisualDeliveryIndicatorBridgeKt.insertAllVisualDeliveryIndicatorTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  Visual Delivery Indicator, Exception:\n %s", e.getLocalizedMessage());
                }

                // shouldClose is fixed here, before handleStopIntentService runs. A stop raised
                // during that call is acted on only after the next table that has records. Tables
                // with nothing to save never look at shouldStop, so if every later array is empty
                // the method runs to its end despite a stop request.
                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    *********************************************************************
                handleStopIntentService(intent, statusMessage + ", 24", cancelledTitle);
                if (shouldClose) {
                    // An early return skips addOneToBatchNo for this table, its pass broadcast,
                    // every later table, and the cancelNotification(3) at the end.
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    // Elapsed milliseconds times 0.001 gives seconds. The long times double yields
                    // a double, which the cast boxes. Example: 1234 ms gives 1.234, shown as 1.23
                    // at two places. The span covers the save, the bridge insert, the visual
                    // delivery indicator step for customers, and the handleStopIntentService call.
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build customer table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }

                try {
                    String s = Arrays.toString(round.getCustomer());
                    byte[] b = s.getBytes("UTF-8");
                    // The size is the UTF-8 byte length of the Arrays.toString text divided by
                    // 1024 twice. Example: 524,288 bytes gives 0.5, and 1,000,000 bytes gives
                    // about 0.954 at three places. It depends on each element's toString, not on
                    // the bytes that were downloaded. getBytes("UTF-8") declares a checked
                    // exception, so it sits in a try that falls back to "0.0".
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json customer , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                // batch_no goes up by one per table, whether the table was saved or skipped. A
                // full run over the nineteen tables adds 19. After an early return it has been
                // raised only for the tables finished before the failure.
                addOneToBatchNo();
                // The pass text is batchPassMsg + size + MB label + ", " + time label + ": " +
                // time + " " + seconds label. For example, size "0.5" and time "1.23" end the
                // message with 0.5 MB and 1.23 seconds, with the labels taken from string
                // resources.
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 3, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                // BATCH_NO is only written once a table is finished. Every start broadcast
                // therefore carries the previous table's number. Before the customer step it
                // carries whatever the incoming intent already held.
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 3, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                // A null or empty customer array is reported with the failed text and still counts
                // as a batch. This path never checks shouldStop, so it never ends the run.
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///products  ******************************************************************************
            tableName = getString(R.string.product);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

            // Products come second. The step runs whether customers were saved or skipped, and is
            // never reached after a customer failure. With batch_no at b on entry, it holds b + 2
            // after this table.
            if (round.getProduct() != null && !Arrays.toString(round.getProduct()).isEmpty() && Arrays.toString(round.getProduct()).length() > 2) {

                ///update status   ********************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);

                ///product  *******************************************************************************
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Products");
                    // If this throws, the product bridge insert is skipped, and the run stops
                    // after the handleStopIntentService call below.
                    Product.saveInTx(round.getProduct());

                    new ProductBridge();
                    ProductBridgeKt.insertAllProductTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  Products, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    *********************************************************************
                handleStopIntentService(intent, statusMessage + ", 25", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();

                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build products table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getProduct());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json customer , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                // No products to save: batch_no still rises, the failed text is sent, and the run
                // goes on to product groups.
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///products groups  ***********************************************************************
            tableName = getString(R.string.product) + " " + getString(R.string.group);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Product groups come third. batch_no reaches b + 3 after this table, whichever branch
            // runs.
            if (round.getProductGroup() != null && !Arrays.toString(round.getProductGroup()).isEmpty() && Arrays.toString(round.getProductGroup()).length() > 2) {

                ///update status   ********************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 5, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);

                ///product group  **************************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  ProductGroup");
                    // A throw here skips the product group bridge insert and ends the run after
                    // the stop handling below.
                    ProductGroup.saveInTx(round.getProductGroup());

                    new ProductGroupBridge();
                    ProductGroupBridgeKt.insertAllProductGroupTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  ProductGroup, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ********************************************************************
                handleStopIntentService(intent, statusMessage + ", 26", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build product group table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getProductGroup());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json product group , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 6, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///system parameter  ***********************************************************************
            tableName = getString(R.string.system) + " " + getString(R.string.parameter);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // System parameters come fourth, reaching b + 4.
            if (round.getSystemParameter() != null && !Arrays.toString(round.getSystemParameter()).isEmpty() && Arrays.toString(round.getSystemParameter()).length() > 2) {

                ///update status   ********************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 6, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///system parameter  *************************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  System Parameter");
                    // A failure in the save or the bridge insert sets both stop fields, so the
                    // return below is taken.
                    SystemParameter.saveInTx(round.getSystemParameter());

                    new SystemParameterBridge();
                    SystemParameterBridgeKt.insertAllSystemParameterTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  System Parameters, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ******************************************************************
                handleStopIntentService(intent, statusMessage + ", 27", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build product group table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getSystemParameter());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json system parameter , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 7, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 5, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///standing order *************************************************************************
            tableName = getString(R.string.standing) + " " + getString(R.string.order);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Standing orders come fifth, reaching b + 5.
            if (round.getStandingOrder() != null && !Arrays.toString(round.getStandingOrder()).isEmpty() && Arrays.toString(round.getStandingOrder()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 7, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///standing order  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Standing Orders");
                    // A throw skips the standing order bridge insert and ends the run after
                    // handleStopIntentService.
                    StandingOrder.saveInTx(round.getStandingOrder());
                    new StandingOrderBridge();
                    StandingOrderBridgeKt.insertAllStandingOrderTableData(1);
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  Standing Orders, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 28", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build standing order table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getStandingOrder());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json standing order , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 8, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 6, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///order session  **************************************************************************
            tableName = getString(R.string.order) + " " + getString(R.string.session);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

            // Order sessions come sixth, reaching b + 6. Order session lines are handled after
            // this, even when no order sessions were present.
            if (round.getOrderSession() != null && !Arrays.toString(round.getOrderSession()).isEmpty() && Arrays.toString(round.getOrderSession()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }

                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);

                //order session
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Order Sessions");
                    // If the save or bridge insert throws, setMaxIdent below is not called and the
                    // run ends after the stop handling.
                    OrderSession.saveInTx(round.getOrderSession());
                    new OrderSessionBridge();
                    OrderSessionBridgeKt.insertAllOrderSessionTableData(1);
                    // setMaxIdent(-1) comes after both the save and the bridge insert. It is
                    // skipped if either of them throws.
                    OrderSession.setMaxIdent(-1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  Order Sessions, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ******************************************************************
                handleStopIntentService(intent, statusMessage + ", 29", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();

                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build order session table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getOrderSession());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json order session , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///order session line  **********************************************************************
            tableName = getString(R.string.order) + " " + getString(R.string.session) + " " + getString(R.string.line);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

            // Order session lines come seventh, reaching b + 7.
            if (round.getOrderSessionLine() != null && !Arrays.toString(round.getOrderSessionLine()).isEmpty() && Arrays.toString(round.getOrderSessionLine()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }

                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);

                //order session line
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Order Session Line");
                    // A throw skips the order session line bridge insert and ends the run.
                    OrderSessionLine.saveInTx(round.getOrderSessionLine());
                    new OrderSessionLineBridge();
                    OrderSessionLineBridgeKt.insertAllOrderSessionLineTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Order Session Line, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ******************************************************************
                handleStopIntentService(intent, statusMessage + ", 30", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build order session line table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getOrderSessionLine());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json order session line , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///weekly order *************************************************************************
            tableName = getString(R.string.weekly) + " " + getString(R.string.order);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Weekly orders come eighth, reaching b + 8.
            if (round.getWeeklyOrder() != null && !Arrays.toString(round.getWeeklyOrder()).isEmpty() && Arrays.toString(round.getWeeklyOrder()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///weekly order  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Weekly Order");
                    // A throw skips the weekly order bridge insert and ends the run after
                    // handleStopIntentService.
                    WeeklyOrder.saveInTx(round.getWeeklyOrder());

                    new WeeklyOrderBridge();
                    WeeklyOrderBridgeKt.insertAllWeeklyOrderTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Weekly Order, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 31", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build weekly order table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getWeeklyOrder());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json weekly order , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///stop restart  ***************************************************************************
            tableName = getString(R.string.stop) + " " + getString(R.string.restart);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Stop restart records come ninth, reaching b + 9.
            if (round.getStopRestart() != null && !Arrays.toString(round.getStopRestart()).isEmpty() && Arrays.toString(round.getStopRestart()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///stop restart  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Stop Restart");
                    // A throw skips the stop restart bridge insert and ends the run.
                    StopRestart.saveInTx(round.getStopRestart());

                    new StopRestartBridge();
                    StopRestartBridgeKt.insertAllStopRestartTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Stop Restart, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 32", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build stop restart table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getStopRestart());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json stop restart , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///lookup  *******************************************************************************
            tableName = getString(R.string.lookup);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Lookups come tenth, reaching b + 10.
            if (round.getLookup() != null && !Arrays.toString(round.getLookup()).isEmpty() && Arrays.toString(round.getLookup()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///lookup  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Lookup");
                    // A throw skips the lookup bridge insert and ends the run after the call
                    // below.
                    Lookup.saveInTx(round.getLookup());

                    new LookupBridge();
                    LookupBridgeKt.insertAllLookupTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Lookup, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }

                // Lookups pass suffix 33.
                handleStopIntentService(intent, statusMessage + ", 33", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build lookup table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getLookup());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json lookup , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///driver message  ************************************************************************
            tableName = getString(R.string.driver) + " " + getString(R.string.message);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Driver messages come eleventh, reaching b + 11.
            if (round.getDriverMessage() != null && !Arrays.toString(round.getDriverMessage()).isEmpty() && Arrays.toString(round.getDriverMessage()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///driver message  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Driver Message");
                    // A throw skips the driver message bridge insert and ends the run.
                    DriverMessage.saveInTx(round.getDriverMessage());

                    new DriverMessageBridge();
                    DriverMessageBridgeKt.insertAllDriverMessageTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Driver Message, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 34", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build driver message table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getDriverMessage());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json driver message , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///price  *********************************************************************************
            tableName = getString(R.string.price);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Prices come twelfth, reaching b + 12.
            if (round.getPrice() != null && !Arrays.toString(round.getPrice()).isEmpty() && Arrays.toString(round.getPrice()).length() > 2) {

                ///update status   ********************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///price *********************************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Price");
                    // A throw skips the price bridge insert and ends the run after
                    // handleStopIntentService.
                    Price.saveInTx(round.getPrice());

                    new PriceBridge();
                    PriceBridgeKt.insertAllPriceTableData(1);
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Price, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ******************************************************************
                handleStopIntentService(intent, statusMessage + ", 35", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build price table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getPrice());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json price , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///payment  ********************************************************************************
            tableName = getString(R.string.payment);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Payments come thirteenth, reaching b + 13.
            if (round.getPayment() != null && !Arrays.toString(round.getPayment()).isEmpty() && Arrays.toString(round.getPayment()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///payment  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Payment");
                    // A throw skips the payment bridge insert and ends the run.
                    Payment.saveInTx(round.getPayment());

                    new PaymentBridge();
                    PaymentBridgeKt.insertAllPaymentTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Payment, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 36", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build payment table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getPayment());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json payment , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///delivery session  ***********************************************************************
            tableName = getString(R.string.delivery) + " " + getString(R.string.session);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Delivery sessions come fourteenth, reaching b + 14.
            if (round.getDeliverySession() != null && !Arrays.toString(round.getDeliverySession()).isEmpty() && Arrays.toString(round.getDeliverySession()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///delivery session  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Delivery Session");
                    // If this save throws, neither setMaxIdent nor the bridge insert runs, and the
                    // run ends after the stop handling.
                    DeliverySession.saveInTx(round.getDeliverySession());
                    // Here setMaxIdent(-1) sits between the save and the bridge insert. A failed
                    // save skips it. A failed bridge insert leaves it already applied.
                    DeliverySession.setMaxIdent(-1);

                    new DeliverySessionBridge();
                    DeliverySessionBridgeKt.insertAllDeliverySessionTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Delivery Session, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 37", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build delivery session table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getDeliverySession());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json delivery session , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///delivery note number  **************************************************************
            tableName = getString(R.string.delivery) + " " + getString(R.string.note) + " " + getString(R.string.number);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Delivery note numbers come fifteenth, reaching b + 15.
            if (round.getDeliveryNoteNumber() != null && !Arrays.toString(round.getDeliveryNoteNumber()).isEmpty() && Arrays.toString(round.getDeliveryNoteNumber()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///delivery note number  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime =System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Delivery Note Number");
                    // A throw skips the delivery note number bridge insert and ends the run.
                    DeliveryNoteNumber.saveInTx(round.getDeliveryNoteNumber());

                    new DeliveryNoteNumberBridge();
                    DeliveryNoteNumberBridgeKt.insertAllDeliveryNoteNumberTableData(1);
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Delivery Note Number, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 38", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build delivery note number table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getDeliveryNoteNumber());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json delivery note number , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);


            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///future weekly order  ********************************************************************
            tableName = getString(R.string.future) + " " + getString(R.string.weekly) + " " + getString(R.string.order);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Future weekly orders come sixteenth, reaching b + 16.
            if (round.getFutureWeeklyOrder() != null && !Arrays.toString(round.getFutureWeeklyOrder()).isEmpty() && Arrays.toString(round.getFutureWeeklyOrder()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///future weekly order  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime =System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Future Weekly Order");
                    // A throw skips the future weekly order bridge insert and ends the run.
                    FutureWeeklyOrder.saveInTx(round.getFutureWeeklyOrder());

                    new FutureWeeklyOrderBridge();
                    FutureWeeklyOrderBridgeKt.insertAllFutureWeeklyOrderTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Future Weekly Order, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 39", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build future weekly order table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getFutureWeeklyOrder());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json future weekly order , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///stock movement  *************************************************************************
            tableName = getString(R.string.stock) + " " + getString(R.string.movement);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Stock movements come seventeenth, reaching b + 17.
            if (round.getStockMovement() != null && !Arrays.toString(round.getStockMovement()).isEmpty() && Arrays.toString(round.getStockMovement()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///stock movement  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime =System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Stock Movement");
                    // A throw skips the stock movement bridge insert and ends the run after
                    // handleStopIntentService.
                    StockMovement.saveInTx(round.getStockMovement());

                    new StockMovementBridge();
                    StockMovementBridgeKt.insertAllStockMovementTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Stock Movement, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ***********************************************************************
                handleStopIntentService(intent, statusMessage + ", 40", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build stock movement table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getStockMovement());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json stock movement , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///stock movement session  ************************************************************
            tableName = getString(R.string.stock) + " " + getString(R.string.movement) + " " + getString(R.string.session);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Stock movement sessions come eighteenth, reaching b + 18.
            if (round.getStockMovementSession() != null && !Arrays.toString(round.getStockMovementSession()).isEmpty() && Arrays.toString(round.getStockMovementSession()).length() > 2) {

                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception:\n %s", e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///stock movement session  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime =System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Stock Movement Session");
                    // A throw skips the stock movement session bridge insert and ends the run.
                    StockMovementSession.saveInTx(round.getStockMovementSession());

                    new StockMovementSessionBridge();
                    StockMovementSessionBridgeKt.insertAllStockMovementSessionTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Stock Movement Session, Exception: \n %s", e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ***********************************************************************
                handleStopIntentService(intent, statusMessage + ", 41", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build stock movement session table records , Exception:\n %s", e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getStockMovementSession());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json stock movement session , Exception:\n %s", e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " +
                        getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, Exception:\n %s", e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, Exception:\n %s", e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }


            ///transaction type for transfer  *************************************************************************
            tableName = getString(R.string.three_dots);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // This is the nineteenth and last table, leaving batch_no at b + 19. Getting through
            // it without an early return is the only path to cancelNotification(3).
            if (round.getTransactionTypeForTransfer() != null && !Arrays.toString(round.getTransactionTypeForTransfer()).isEmpty() && Arrays.toString(round.getTransactionTypeForTransfer()).length() > 2) {

                ///update status   *************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 8, Exception:\n %s", e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///transaction type for transfer  ********************************************************************
                localBroadcastManager.sendBroadcast(intent);

                startTime =System.currentTimeMillis();
                try {
                    if (round.getTransactionTypeForTransfer() != null) {
                        Timber.d("buildTableRecords-> Processing  TransactionTypeForTransfer");
                        // A throw here sets both stop fields, so the return below is taken even
                        // though no tables follow.
                        TransactionTypeForTransfer.saveInTx(round.getTransactionTypeForTransfer());

                        new TransactionTypeForTransferBridge();
                        TransactionTypeForTransferBridgeKt.insertAllTransactionTypeForTransferTableData(1);
                    }
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  TransactionTypeForTransfer, Exception:\n %s", e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 42", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build TransactionTypeForTransfer table records , Exception:\n %s", e.getLocalizedMessage());
                    time = "0.0";
                }

                try {
                    String s = Arrays.toString(round.getTransactionTypeForTransfer());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double) b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json TransactionTypeForTransfer , Exception:\n %s", e.getLocalizedMessage());
                    size = "0.0";
                }


                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, Exception:\n %s", e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                // Even with nothing to save here, batch_no reaches b + 19 and the build
                // notification is then cancelled.
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, Exception:\n %s", e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            try {
                // Reached only when no table ended the run early. A failure to cancel notification
                // 3 is only logged.
                cancelNotification(3);
            } catch (Exception e) {
                Timber.e("buildTableRecords-> cancel notification 2");
            }

        }

    }
}
