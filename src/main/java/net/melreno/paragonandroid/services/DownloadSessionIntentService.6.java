package net.melreno.paragonandroid.services;

import android.app.IntentService;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;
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

/***************************************
 * This class helps to download the session in background process
 ***************************************/

public class DownloadSessionIntentService extends IntentService {

    /**
     * Public and static so it can be checked without a reference to the service. The volatile
     * write from the worker thread is visible to other threads without locking. Only
     * removeExistingTableRecords sets it, and only to true.
     */
    public static volatile boolean isRemoveExistingTableRecordsSuccessfullyFinished;

    /**
     * The volatile applies only to the list reference. The adds made by removeExistingTableRecords
     * go into a plain ArrayList. This field must be assigned before removeExistingTableRecords
     * runs.
     */
    public static volatile ArrayList<String> arrayListStatusMessage;

    /**
     * Clears every session table in a fixed order and reports progress after each step with a
     * local broadcast and a line in arrayListStatusMessage. At the end it sets the finished flag,
     * cancels the notification and stops the service. It runs on the calling thread and blocks it
     * for every pause and delete.
     */
    private void removeExistingTableRecords (final Intent intent) {
        Timber.d("removeExistingTableRecords");
        // Only an intent with at least one extra is handled. For a null intent, or one whose
        // extras are missing or empty, nothing runs at all: no notification, no broadcast, no
        // status line, the finished flag keeps its old value, and neither stopSelf nor
        // completeWakefulIntent is called.
        if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            try {
                // Notification 1 is removed before notification 2 is posted for this phase. A
                // failure here is only logged and the clearing goes on.
                cancelNotification(1);
            } catch (Exception e) {
                Timber.e("removeExistingTableRecords-> cancel notification 1");
            }
            try {
                // The texts come from string resources, so the notification and every status
                // follow the device locale.
                String title = getString(R.string.status_message_removing_existing_data);
                String tickerText = getString(R.string.status_message_removing_existing_data) + "...";
                String bodyText = getString(R.string.status_message_removing_existing_data);
                // Notification 2 stays up for the whole clearing and is cancelled at the end. If
                // posting it throws, the deletes still run, and a failure of the later cancel is
                // also only logged.
                createNotification(title, tickerText, R.drawable.ic_outline_info_black_72, 2,
                        "Paragon_Milk_Delivery",
                        getString(R.string.status_message_removing_existing_data),
                        getString(R.string.status_message_removing_existing_data),
                        bodyText);
            } catch (Exception e) {
                Timber.e("removeExistingTableRecords-> create notification, Exception: " + e.getLocalizedMessage());

            }
            try {
                // Each pause is 100 ms. With 26 pauses in the method, a full run waits at least
                // 2.6 s on top of the time the deletes take.
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException1) {
                // When sleep throws InterruptedException, the thread's interrupt status is cleared
                // and is not set again here. The remaining pauses and deletes therefore run as
                // normal.
                Timber.e(" removeExistingTableRecords -> Thread sleep 1, Exception: \n%s", interruptedException1.getLocalizedMessage());
            }
            // This first status names the whole removal phase. It is sent before any table is
            // touched, so receivers get a message even if the first delete takes long or fails.
            String message = getString(R.string.status_message_removing_existing_data);
            // The incoming intent itself is broadcast. Local receivers match it by the action it
            // arrived with, and every broadcast in this method carries all of its original extras.
            // Each putExtra of STATUS replaces the previous value, so a broadcast holds only the
            // latest status text.
            intent.putExtra("STATUS", message);
            // This add is outside any try, so arrayListStatusMessage must be non-null before this
            // method runs. A null list here throws out of the method before any table is touched.
            // The list is only appended to and is never cleared here. A full run adds up to 26
            // entries: this one, one per table (21), the values table, the two transfer tables and
            // the final message.
            arrayListStatusMessage.add(message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException2) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 2, Exception: \n%s", interruptedException2.getLocalizedMessage());
            }
            try {
                // Each table is cleared in two stores: first the model's own table, then the Room
                // table through its bridge. If the first delete throws, the Room delete and this
                // table's status message are both skipped. The catch lets the next table go ahead,
                // so one failing table never stops the rest.
                Customer.deleteAll(Customer.class);
                new CustomerBridge();
                CustomerBridgeKt.deleteAllCustomerTableData(1);
                // A status is sent only after both stores for the table were cleared without a
                // throw. Its text is the delete word, the separator, the table's name words and
                // the small_data word.
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.customer) + " " +  getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> Customer, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException3) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 3, Exception: \n%s", interruptedException3.getLocalizedMessage());
            }
            try {
                // Unlike the other steps, this status goes out only when deleteAllRecords returns
                // true, and it is sent before the Room delete. A false result still clears the
                // Room table but adds no status message.
                if (VisualDeliveryIndicator.deleteAllRecords()) {
                    message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.visual_delivery_indicator) + " " + getString(R.string.small_data);
                    intent.putExtra("STATUS", message);
                    arrayListStatusMessage.add(message);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                new VisualDeliveryIndicatorBridge();
                // This runs even when deleteAllRecords returned false. It is skipped only if that
                // call threw.
                VisualDeliveryIndicatorBridgeKt.deleteAllVisualDeliveryIndicatorTableData(1);
            }
            catch (Exception exception) {
                Timber.e("removeExistingTableRecords-> Visual Delivery Indicator, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException3) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 3A, Exception: \n%s", interruptedException3.getLocalizedMessage());
            }
            try {
                Product.deleteAll(Product.class);
                new ProductBridge();
                ProductBridgeKt.deleteAllProductTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.product) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> Product, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException4) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 4, Exception: \n%s", interruptedException4.getLocalizedMessage());
            }
            try {
                ProductGroup.deleteAll(ProductGroup.class);
                new ProductGroupBridge();
                ProductGroupBridgeKt.deleteAllProductGroupTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.product) + " " +  getString(R.string.group) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> ProductGroup, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException5) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 5, Exception: \n%s", interruptedException5.getLocalizedMessage());
            }
            try {
                SystemParameter.deleteAll(SystemParameter.class);
                new SystemParameterBridge();
                SystemParameterBridgeKt.deleteAllSystemParameterTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.system)  + " " + getString(R.string.parameter) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> SystemParameter, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException6) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 6, Exception: \n%s", interruptedException6.getLocalizedMessage());
            }
            try {
                StandingOrder.deleteAll(StandingOrder.class);
                new StandingOrderBridge();
                StandingOrderBridgeKt.deleteAllStandingOrderTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.standing_order) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> StandingOrder, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException7) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 7, Exception: \n%s", interruptedException7.getLocalizedMessage());
            }
            try {
                OrderSession.deleteAll(OrderSession.class);
                new OrderSessionBridge();
                OrderSessionBridgeKt.deleteAllOrderSessionTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.order) + " " + getString(R.string.session) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> OrderSession, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException8) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 8, Exception: \n%s", interruptedException8.getLocalizedMessage());
            }
            try {
                OrderSessionLine.deleteAll(OrderSessionLine.class);
                new OrderSessionLineBridge();
                OrderSessionLineBridgeKt.deleteAllOrderSessionLineTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) +  getString(R.string.order) + " " + getString(R.string.session) + " " + getString(R.string.line) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> OrderSessionLine, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException9) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 9, Exception: \n%s", interruptedException9.getLocalizedMessage());
            }
            try {
                WeeklyOrder.deleteAll(WeeklyOrder.class);
                new WeeklyOrderBridge();
                WeeklyOrderBridgeKt.deleteAllWeeklyOrderTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.weekly) + " " + getString(R.string.order)  + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> WeeklyOrder, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException10) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 10, Exception: \n%s", interruptedException10.getLocalizedMessage());
            }
            try {
                HHTransaction.deleteAll(HHTransaction.class);
                new HHTransactionBridge();
                HHTransactionBridgeKt.deleteAllHHTransactionTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.capital_hh) + " " + getString(R.string.transaction) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> HHTransaction, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException11) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 11, Exception: \n%s", interruptedException11.getLocalizedMessage());
            }
            try {
                StopRestart.deleteAll(StopRestart.class);
                new StopRestartBridge();
                StopRestartBridgeKt.deleteAllStopRestartTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.stop) + " " + getString(R.string.restart) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> StopRestart, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException12) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 12, Exception: \n%s", interruptedException12.getLocalizedMessage());
            }
            try {
                Lookup.deleteAll(Lookup.class);
                new LookupBridge();
                LookupBridgeKt.deleteAllLookupTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.lookup) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> Lookup, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException13) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 13, Exception: \n%s", interruptedException13.getLocalizedMessage());
            }
            try {
                DriverMessage.deleteAll(DriverMessage.class);
                new DriverMessageBridge();
                DriverMessageBridgeKt.deleteAllDriverMessageTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.driver) + " " + getString(R.string.message) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> DriverMessage, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException14) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 14, Exception: \n%s", interruptedException14.getLocalizedMessage());
            }
            try {
                Price.deleteAll(Price.class);
                new PriceBridge();
                PriceBridgeKt.deleteAllPriceTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.price) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> Price, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException15) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 15, Exception: \n%s", interruptedException15.getLocalizedMessage());
            }
            try {
                Payment.deleteAll(Payment.class);
                new PaymentBridge();
                PaymentBridgeKt.deleteAllPaymentTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.payment) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> Payment, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException16) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 16, Exception: \n%s", interruptedException16.getLocalizedMessage());
            }
            try {
                DeliverySession.deleteAll(DeliverySession.class);
                new DeliverySessionBridge();
                DeliverySessionBridgeKt.deleteAllDeliverySessionTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.delivery) + " " + getString(R.string.session) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> DeliverySession, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException17) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 17, Exception: \n%s", interruptedException17.getLocalizedMessage());
            }
            try {
                DeliveryNoteNumber.deleteAll(DeliveryNoteNumber.class);
                new DeliveryNoteNumberBridge();
                DeliveryNoteNumberBridgeKt.deleteAllDeliveryNoteNumberTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.delivery) + " " + getString(R.string.note) + " " + getString(R.string.number) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> DeliveryNoteNumber, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException18) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 18, Exception: \n%s", interruptedException18.getLocalizedMessage());
            }
            try {
                StockMovementSession.deleteAll(StockMovementSession.class);
                new StockMovementSessionBridge();
                StockMovementSessionBridgeKt.deleteAllStockMovementSessionTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.stock) + " " + getString(R.string.movement)  + " " + getString(R.string.session) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> StockMovementSession, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException19) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 19, Exception: \n%s", interruptedException19.getLocalizedMessage());
            }
            try {
                StockMovement.deleteAll(StockMovement.class);
                new StockMovementBridge();
                StockMovementBridgeKt.deleteAllStockMovementTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.stock) + " " + getString(R.string.movement)  + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> StockMovement, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException20) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 20, Exception: \n%s", interruptedException20.getLocalizedMessage());
            }
            try {
                StockControlModel.deleteAll(StockControlModel.class);
                new StockControlModelBridge();
                StockControlModelBridgeKt.deleteAllStockControlModelTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.stock) + " " + getString(R.string.control)  + " " + getString(R.string.model) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> StockControlModel, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException21) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 21, Exception: \n%s", interruptedException21.getLocalizedMessage());
            }
            try {
                FutureWeeklyOrder.deleteAll(FutureWeeklyOrder.class);
                new FutureWeeklyOrderBridge();
                FutureWeeklyOrderBridgeKt.deleteAllFutureWeeklyOrderTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.future) + " " + getString(R.string.weekly)  + " " + getString(R.string.order) + " " + getString(R.string.table) + " " + getString(R.string.model) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> FutureWeeklyOrder, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException22) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 22, Exception: \n%s", interruptedException22.getLocalizedMessage());
            }
            // reset the session-specific entries of the values table
            try {
                // Only these six keys of the values table are touched; its other entries are left
                // as they are. The calls share one try, so if one throws, the keys after it keep
                // their old values and the values-table status is not sent.
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "dateTimeCheck", -1);
                Timber.d(" partiallyDeleteValuesTable -> dateTimeCheck was set to N/A ");
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "dbJournalMode", -1);
                Timber.d(" partiallyDeleteValuesTable -> dbJournalMode was set to N/A  ");
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "downloadedSessionId", -1);
                Timber.d(" partiallyDeleteValuesTable -> downloadedSessionId was set to N/A  ");
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "driverId", -1);
                Timber.d(" partiallyDeleteValuesTable -> driverId was set to N/A  ");
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "driverName", -1);
                Timber.d(" partiallyDeleteValuesTable -> driverName was set to N/A  ");
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "lastTransactionId", -1);
                Timber.d(" partiallyDeleteValuesTable -> lastTransactionId was set to -1  ");
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.values) + " " + getString(R.string.table) + " " + getString(R.string.model) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> ValuesTable, partially delete , Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException23) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 23, Exception:\n %s", interruptedException23.getLocalizedMessage());
            }
            try {
                TransactionTransfer.deleteAll(TransactionTransfer.class);
                new TransactionTransferBridge();
                TransactionTransferBridgeKt.deleteAllTransactionTransferTableData(1);
                // This status holds no table name. It reads the same as the one for
                // TransactionTypeForTransfer below, and only the debug log tells the two apart.
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                Timber.d("removeExistingTableRecords-> TransactionTransfer, delete all");
            }
            catch (Exception exception) {
                Timber.e("removeExistingTableRecords-> TransactionTransfer, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException23) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 24, Exception:\n %s", interruptedException23.getLocalizedMessage());
            }
            try {
                TransactionTypeForTransfer.deleteAll(TransactionTypeForTransfer.class);
                new TransactionTypeForTransferBridge();
                TransactionTypeForTransferBridgeKt.deleteAllTransactionTypeForTransferTableData(1);
                // Same text as the TransactionTransfer status above.
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                Timber.d("removeExistingTableRecords-> TransactionTypeForTransfer, delete all");
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords-> TransactionTypeForTransfer, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException23) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 25, Exception:\n %s", interruptedException23.getLocalizedMessage());
            }
            // This is set after every step whether or not that step's delete threw, because each
            // failure is caught and only logged. True means the sequence reached its end, not that
            // every table is empty. It is written before the broadcast below, so a receiver that
            // reads the static field when that broadcast arrives already sees true.
            isRemoveExistingTableRecordsSuccessfullyFinished = true;
            // This message is sent even when some tables failed to clear. Those failures show only
            // in the error log.
            message = getString(R.string.message_removed_existing_data);
            intent.putExtra("STATUS", message);
            // This extra is added only here, so only the last broadcast carries it. Earlier
            // broadcasts from the same intent do not have this key at all.
            intent.putExtra("IS_REMOVE_EXISTING_TABLE_RECORDS_SUCCESSFULLY_FINISHED", true);
            arrayListStatusMessage.add(message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            try {
                // Removes notification 2 posted at the start. A failure is only logged, and
                // stopSelf still runs.
                cancelNotification(2);
            } catch (Exception e) {
                Timber.e("removeExistingTableRecords-> cancel notification 2");
            }
            // This is reached only on the extras path checked at the top. completeWakefulIntent
            // then gets the same intent object that was passed in. Keys other than STATUS and the
            // finished flag are as they arrived, because putExtra only adds or replaces keys.
            stopSelf();
            DownloadSessionWakefulReceiver.completeWakefulIntent(intent);
        }
    }

}
