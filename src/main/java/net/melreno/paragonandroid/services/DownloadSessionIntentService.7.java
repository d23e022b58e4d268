package net.melreno.paragonandroid.services;

import android.app.IntentService;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;
import java.util.Date;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DeliveryNoteNumber;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.Lookup;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.ProductGroup;
import net.melreno.paragonandroid.Models.StandingOrder;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.TransactionTransfer;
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
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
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
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StopRestartBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StopRestartBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.SystemParameterBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.SystemParameterBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTransferBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTransferBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTypeForTransferBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTypeForTransferBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.VisualDeliveryIndicatorBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.VisualDeliveryIndicatorBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.VisualDeliveryIndicator;
import net.melreno.paragonandroid.receivers.DownloadSessionWakefulReceiver;

import timber.log.Timber;

/**
 * IntentService that keeps its download state in public static volatile fields, so other
 * components can read or set it without holding a reference to the service instance.
 */
public class DownloadSessionIntentService extends IntentService {
    /**
     * Set to request a stop. handleStopIntentService() acts on it and clears it back to false once
     * the stop path has run.
     */
    public static volatile boolean shouldStop;
    public static volatile ArrayList<String> arrayListStatusMessage;
    /**
     * Put back to 1 whenever the stop path completes.
     */
    public static volatile int batch_no;
    /**
     * Any non-null value, even an empty string, makes handleStopIntentService() take the stop
     * path. Only a non-empty value is copied into the message.
     */
    public static volatile String strException;
    /**
     * Holds the last full stop message, the same text that is broadcast under STATUS and
     * EXCEPTION_MESSAGE.
     */
    public static volatile String strFullExceptionForActivity;

    /**
     * Clears each table from both stores: the model class's deleteAll and then the matching Room
     * bridge. Every table has its own try/catch, so one failure is logged and the remaining tables
     * are still cleared. A failure after the first call leaves that table cleared in only one
     * store. Nothing is thrown to the caller.
     */
    private void removeExistingTableRecordsNoIntent(){
        Timber.d("removeExistingTableRecordsNoIntent");
        // customer
        try{
            // This is the pattern for every block below: the model delete runs first, and the
            // bridge delete only runs if it did not throw.
            Customer.deleteAll(Customer.class);


            new CustomerBridge();
            CustomerBridgeKt.deleteAllCustomerTableData(1);

        } catch(Exception exCustomer){
            Timber.e(" removeExistingTableRecordsNoIntent-> Customer, delete all, Exception: \n" + exCustomer.getLocalizedMessage() );
        }

        // visual delivery indicator
        try{
            VisualDeliveryIndicator.deleteAllRecords();

            new VisualDeliveryIndicatorBridge();
            VisualDeliveryIndicatorBridgeKt.deleteAllVisualDeliveryIndicatorTableData(1);

        } catch(Exception exVisualDelivery){
            Timber.e("removeExistingTableRecordsNoIntent-> Visual Delivery Indicator, delete all, Exception: \n" + exVisualDelivery.getLocalizedMessage() );
        }

        // product
        try{
            Product.deleteAll(Product.class);

            new ProductBridge();
            ProductBridgeKt.deleteAllProductTableData(1);

        }  catch(Exception exProduct){
            Timber.e("removeExistingTableRecordsNoIntent-> Product, delete all, Exception: \n" + exProduct.getLocalizedMessage() );
        }

        // product group
        try{
            ProductGroup.deleteAll(ProductGroup.class);

            new ProductGroupBridge();
            ProductGroupBridgeKt.deleteAllProductGroupTableData(1);

        }  catch(Exception exProductGroup){
            Timber.e("removeExistingTableRecordsNoIntent-> ProductGroup, delete all, Exception: \n" + exProductGroup.getLocalizedMessage() );
        }

        // system parameter
        try{
            SystemParameter.deleteAll(SystemParameter.class);

            new SystemParameterBridge();
            SystemParameterBridgeKt.deleteAllSystemParameterTableData(1);

        }  catch(Exception exSystemParameter){
            Timber.e("removeExistingTableRecordsNoIntent-> SystemParameter, delete all, Exception: \n" + exSystemParameter.getLocalizedMessage() );
        }

        // standing order
        try {
            StandingOrder.deleteAll(StandingOrder.class);

            new StandingOrderBridge();
            StandingOrderBridgeKt.deleteAllStandingOrderTableData(1);

        }  catch(Exception exStandingOrder){
            Timber.e("removeExistingTableRecordsNoIntent-> StandingOrder, delete all, Exception: \n" + exStandingOrder.getLocalizedMessage() );
        }

        // order session
        try {
            OrderSession.deleteAll(OrderSession.class);

            new OrderSessionBridge();
            OrderSessionBridgeKt.deleteAllOrderSessionTableData(1);

        }  catch(Exception exOrderSession){
            Timber.e("removeExistingTableRecordsNoIntent-> OrderSession, delete all, Exception: \n" + exOrderSession.getLocalizedMessage() );
        }

        // order session line
        try {
            OrderSessionLine.deleteAll(OrderSessionLine.class);
            new OrderSessionLineBridge();
            OrderSessionLineBridgeKt.deleteAllOrderSessionLineTableData(1);

        }  catch(Exception exOrderSessionLine){
            Timber.e("removeExistingTableRecordsNoIntent-> OrderSessionLine, delete all, Exception: \n" + exOrderSessionLine.getLocalizedMessage() );
        }

        // weekly order
        try {
            WeeklyOrder.deleteAll(WeeklyOrder.class);

            new WeeklyOrderBridge();
            WeeklyOrderBridgeKt.deleteAllWeeklyOrderTableData(1);

        }  catch(Exception exWeeklyOrder){
            Timber.e("removeExistingTableRecordsNoIntent-> WeeklyOrder, delete all, Exception: \n" + exWeeklyOrder.getLocalizedMessage() );
        }

        // hhtransaction
        try {
            HHTransaction.deleteAll(HHTransaction.class);

            new HHTransactionBridge();
            HHTransactionBridgeKt.deleteAllHHTransactionTableData(1);

        }  catch(Exception exHHTransaction){
            Timber.e("removeExistingTableRecordsNoIntent-> HHTransaction, delete all, Exception: \n" + exHHTransaction.getLocalizedMessage() );
        }

        // stop restart
        try {
            StopRestart.deleteAll(StopRestart.class);

            new StopRestartBridge();
            StopRestartBridgeKt.deleteAllStopRestartTableData(1);

        } catch(Exception exStopRestart){
            Timber.e("removeExistingTableRecordsNoIntent-> StopRestart, delete all, Exception: \n" + exStopRestart.getLocalizedMessage() );
        }

        // lookup
        try {

            Lookup.deleteAll(Lookup.class);

            new LookupBridge();
            LookupBridgeKt.deleteAllLookupTableData(1);
        } catch(Exception exLookup){
            Timber.e("removeExistingTableRecordsNoIntent-> Lookup, delete all, Exception: \n" + exLookup.getLocalizedMessage() );
        }

        // driver message
        try {

            DriverMessage.deleteAll(DriverMessage.class);

            new DriverMessageBridge();
            DriverMessageBridgeKt.deleteAllDriverMessageTableData(1);

        }  catch(Exception exDriverMessage){
            Timber.e("removeExistingTableRecordsNoIntent-> DriverMessage, delete all, Exception: \n" + exDriverMessage.getLocalizedMessage() );
        }

        // price
        try {
            Price.deleteAll(Price.class);

            new PriceBridge();
            PriceBridgeKt.deleteAllPriceTableData(1);

        } catch(Exception exPrice){
            Timber.e("removeExistingTableRecordsNoIntent-> Price, delete all, Exception: \n" + exPrice.getLocalizedMessage() );
        }

        // payment
        try {
            Payment.deleteAll(Payment.class);

            new PaymentBridge();
            PaymentBridgeKt.deleteAllPaymentTableData(1);
        }  catch(Exception exPayment){
            Timber.e("removeExistingTableRecordsNoIntent-> Payment, delete all, Exception: \n" + exPayment.getLocalizedMessage() );
        }

        // delivery session
        try {
            DeliverySession.deleteAll(DeliverySession.class);

            new DeliverySessionBridge();
            DeliverySessionBridgeKt.deleteAllDeliverySessionTableData(1);
        }  catch(Exception exDeliverySession){
            Timber.e(" removeExistingTableRecordsNoIntent-> DeliverySession, delete all, Exception: \n" + exDeliverySession.getLocalizedMessage() );
        }

        // delivery note number
        try {
            DeliveryNoteNumber.deleteAll(DeliveryNoteNumber.class);

            new DeliveryNoteNumberBridge();
            DeliveryNoteNumberBridgeKt.deleteAllDeliveryNoteNumberTableData(1);
        }  catch(Exception exDeliveryNoteNumber){
            Timber.e("removeExistingTableRecordsNoIntent-> DeliveryNoteNumber, delete all, Exception: \n" + exDeliveryNoteNumber.getLocalizedMessage() );
        }

        // stock movement session
        try {
            StockMovementSession.deleteAll(StockMovementSession.class);

            new StockMovementSessionBridge();
            StockMovementSessionBridgeKt.deleteAllStockMovementSessionTableData(1);
        }  catch(Exception exStockMovementSession){
            Timber.e("removeExistingTableRecordsNoIntent-> StockMovementSession, delete all, Exception: \n" + exStockMovementSession.getLocalizedMessage() );
        }

        // stock movement
        try {
            StockMovement.deleteAll(StockMovement.class);

            new StockMovementBridge();
            StockMovementBridgeKt.deleteAllStockMovementTableData(1);
        }  catch(Exception exStockMovement){
            Timber.e("removeExistingTableRecordsNoIntent-> StockMovement, delete all, Exception: \n" + exStockMovement.getLocalizedMessage() );
        }

        // stock control model
        try {
            StockControlModel.deleteAll(StockControlModel.class);

            new StockControlModelBridge();
            StockControlModelBridgeKt.deleteAllStockControlModelTableData(1);
        }  catch(Exception exStockControlModel){
            Timber.e("removeExistingTableRecordsNoIntent-> StockControlModel, delete all, Exception: \n" + exStockControlModel.getLocalizedMessage() );
        }

        // future weekly order
        try {
            FutureWeeklyOrder.deleteAll(FutureWeeklyOrder.class);

            new FutureWeeklyOrderBridge();
            FutureWeeklyOrderBridgeKt.deleteAllFutureWeeklyOrderTableData(1);
        }  catch(Exception exFutureWeeklyOrder){
            Timber.e("removeExistingTableRecordsNoIntent-> FutureWeeklyOrder, delete all, Exception: \n" + exFutureWeeklyOrder.getLocalizedMessage() );
        }

        // values table
        try{
            // Writes "N/A" with -1 to these keys instead of deleting the rows. All six share one
            // try, so the first failure skips the keys after it.
            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "dateTimeCheck", -1);
            Timber.d( " partiallyDeleteValuesTable -> dateTimeCheck was set to N/A " );

            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "dbJournalMode", -1);
            Timber.d( " partiallyDeleteValuesTable -> dbJournalMode was set to N/A  " );

            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "downloadedSessionId", -1);
            Timber.d( " partiallyDeleteValuesTable -> downloadedSessionId was set to N/A  " );

            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "driverId", -1);
            Timber.d( " partiallyDeleteValuesTable -> driverId was set to N/A  " );

            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "driverName", -1);
            Timber.d( " partiallyDeleteValuesTable -> driverName was set to N/A  " );

            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "lastTransactionId", -1);
            Timber.d( " partiallyDeleteValuesTable -> lastTransactionId was set to -1  " );

        }
        catch( Exception e ){
            Timber.e("removeExistingTableRecordsNoIntent-> ValuesTable, partially delete , Exception: \n"
                    + e.getLocalizedMessage() );
        }


        // transaction transfer
        try {
            // Cleared after the values table. Its own try means a values-table failure does not
            // stop it.
            TransactionTransfer.deleteAll(TransactionTransfer.class);

            new TransactionTransferBridge();
            TransactionTransferBridgeKt.deleteAllTransactionTransferTableData(1);

            Timber.d("removeExistingTableRecordsNoIntent-> TransactionTransfer, delete all" );
        }  catch(Exception exTransactionTransfer){
            Timber.e("removeExistingTableRecordsNoIntent-> TransactionTransfer, delete all, Exception: \n"
                    + exTransactionTransfer.getLocalizedMessage() );
        }

        // transaction type for transfer
        try {
            TransactionTypeForTransfer.deleteAll(TransactionTypeForTransfer.class);

            new TransactionTypeForTransferBridge();
            TransactionTypeForTransferBridgeKt.deleteAllTransactionTypeForTransferTableData(1);

            Timber.d("removeExistingTableRecordsNoIntent-> TransactionTypeForTransfer, delete all" );
        }  catch(Exception exTransactionTypeForTransfer){
            Timber.e("removeExistingTableRecordsNoIntent-> TransactionTypeForTransfer, delete all, Exception: \n"
                    + exTransactionTypeForTransfer.getLocalizedMessage() );
        }

    }
    /**
     * Runs only while a stop has been requested (shouldStop) or an exception has been recorded
     * (strException non-null). It then broadcasts a status message, runs
     * removeExistingTableRecords(intent), resets the flags, stops the service and completes the
     * wakeful intent. Otherwise it does nothing.
     */
    private void handleStopIntentService( Intent intent, String strActualTime, String strPageTitle ) {

        Timber.d( "stopIntentService");

        // A null intent, no extras, empty extras or an empty time or title returns silently. The
        // stop state then stays pending for a later call.
        if( intent == null || intent.getExtras() == null ||
                intent.getExtras().isEmpty() ||
                strActualTime == null || strActualTime.isEmpty() ||
                strPageTitle == null || strPageTitle.isEmpty() ){

            return;
        }


        try {


            Timber.d("stopIntentService-> should stop 1: " + DownloadSessionIntentService.shouldStop +
                    " batch no: " + DownloadSessionIntentService.batch_no +
                    " exception: " + DownloadSessionIntentService.strException );


            // strException is not cleared on this path, so a later call with a non-null value
            // takes the stop path again.
            if (DownloadSessionIntentService.shouldStop || DownloadSessionIntentService.strException != null) {

                // The current time is added under the caller-supplied time, so the message shows
                // both.
                String timeStamp = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

                // timestamp
                strActualTime = "\n" + this.getString( R.string.small_at ) + " " + strActualTime + "\n" + timeStamp;
                // exception
                if (DownloadSessionIntentService.strException != null &&
                        !DownloadSessionIntentService.strException.isEmpty()) {
                    // Example: time "10:15", title "Customers", exception "Timeout" gives
                    // "Exception \nCustomers\nTimeout\n" + small_at + " 10:15\n" + the current
                    // timestamp.
                    strActualTime = "Exception \n" + strPageTitle + "\n" + DownloadSessionIntentService.strException +
                            strActualTime;
                    // STATUS and EXCEPTION_MESSAGE always carry the same text. Receivers may read
                    // either one.
                    intent.putExtra("STATUS", strActualTime);
                    intent.putExtra("EXCEPTION_MESSAGE", strActualTime);

                    DownloadSessionIntentService.arrayListStatusMessage.add(strActualTime);
                    DownloadSessionIntentService.strFullExceptionForActivity = strActualTime;
                }
                else {
                    // Same layout without the exception line. This also covers a strException that
                    // is non-null but empty.
                    strActualTime = "Exception \n" + strPageTitle + "\n" + strActualTime;
                    intent.putExtra("STATUS", strActualTime);
                    intent.putExtra("EXCEPTION_MESSAGE", strActualTime);

                    DownloadSessionIntentService.arrayListStatusMessage.add(strActualTime);
                    DownloadSessionIntentService.strFullExceptionForActivity = strActualTime;
                }

                // The broadcast goes out before the tables are cleared, so listeners get the
                // message even if clearing fails.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                // Clearing happens before the flags are reset. An exception here skips the reset,
                // and the catch block below forces the stop state again.
                removeExistingTableRecords(intent);
                // Reset only after the broadcast and cleanup succeed, so the next run starts from
                // batch 1 with no pending stop.
                DownloadSessionIntentService.shouldStop = false;
                DownloadSessionIntentService.batch_no = 1;
                // stopSelf() does not end this call. The line after it still runs.
                stopSelf();

                // Completed last, after the broadcast, cleanup and flag reset have run.
                DownloadSessionWakefulReceiver.completeWakefulIntent(intent);

            }
        }
        catch( Exception e ){

            Timber.e("stopIntentService-> stop intent 1 , Exception: \n"
                    + e.getLocalizedMessage() );

            // Any failure on the stop path leaves shouldStop true and strException set. The next
            // call with valid arguments therefore tries the whole stop path again.
            DownloadSessionIntentService.shouldStop = true;
            DownloadSessionIntentService.strException = "Exception \n" + e.getLocalizedMessage();
        }

    }
}
