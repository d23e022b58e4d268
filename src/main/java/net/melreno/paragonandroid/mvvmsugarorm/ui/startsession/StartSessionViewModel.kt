package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import kotlinx.coroutines.coroutineScope

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseDownloadRoundDataClass
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus

import timber.log.Timber

/**
 * Start-session view model. The round-download insert step below reports its progress and errors
 * through _manageInsertAllTableRecordsState.
 */
class StartSessionViewModel{

    /**
     * Writes each list of downloadRoundObject into its table, one after another in the fixed order
     * below. A loading status goes out before a non-empty list, and a success status after an
     * insert that returns true. Failures other than cancellation are caught inside the
     * coroutineScope, so the call returns normally and the caller learns of them only from the
     * exception status.
     */
    private suspend fun manageInsertAllTableRecordsFromObjectArray(totalNumberOfArrayObjects : Int, tmpStartSessionObserverApiData : StartSessionObserverApiData, downloadRoundObject : StartSessionApiResponseDownloadRoundDataClass) = coroutineScope {
        try {

            // A fresh object is built instead of reusing tmpStartSessionObserverApiData, so the
            // commandTypeString writes below never touch the caller's instance. Only the fields
            // copied here are carried over; any other field keeps its default.
            val startSessionObserverApiData = StartSessionObserverApiData()
            // commandType is the same -1 for every status sent from here. Observers tell the steps
            // apart by commandTypeString, which matches the loading message text for the same
            // table.
            startSessionObserverApiData.commandType = -1
            // Passed through unchanged, so every success status carries the same total whichever
            // table it reports.
            startSessionObserverApiData.totalNumberOfArrayObjects = totalNumberOfArrayObjects
            startSessionObserverApiData.hhId = tmpStartSessionObserverApiData.hhId
            startSessionObserverApiData.baseUrlForApi = tmpStartSessionObserverApiData.baseUrlForApi
            startSessionObserverApiData.additional = tmpStartSessionObserverApiData.additional
            startSessionObserverApiData.selectedDriverId = tmpStartSessionObserverApiData.selectedDriverId
            startSessionObserverApiData.selectedDriverName = tmpStartSessionObserverApiData.selectedDriverName
            startSessionObserverApiData.isRoundCodeExist = tmpStartSessionObserverApiData.isRoundCodeExist
            startSessionObserverApiData.uuid = tmpStartSessionObserverApiData.uuid

            // The loading message is only sent for a non-empty list. For an empty or null list, a
            // success status can therefore arrive with no loading status before it, depending on
            // what the insert returns.
            if(!downloadRoundObject.orderSessionList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsOrderSession",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            // The insert runs even when the list is null or empty. A false result does not stop
            // the sequence; that table simply gets no success status. Only an exception skips the
            // remaining tables.
            val orderSessionInserted = insertOrderSessionTableRecordsFromObjectArray(downloadRoundObject.orderSessionList)
            if(orderSessionInserted){
                // Every success status shares this one startSessionObserverApiData, and each later
                // step overwrites commandTypeString. An observer that keeps a status and reads it
                // afterwards sees the newest table name, not the one it was sent for, so it must
                // read the string when the status arrives.
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsOrderSession"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            // Each table below repeats the same loading, insert and success pattern, using its own
            // list and its own command string.
            if(!downloadRoundObject.orderSessionLineList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsOrderSessionLine",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            // For example, if orderSessionList has 3 rows and orderSessionLineList is empty, the
            // observer sees loading "InsertAllTableRecordsOrderSession", then success
            // "InsertAllTableRecordsOrderSession". It may then see a success
            // "InsertAllTableRecordsOrderSessionLine" with no loading status before it.
            val orderSessionLineInserted = insertOrderSessionLineTableRecordsFromObjectArray(downloadRoundObject.orderSessionLineList)
            if(orderSessionLineInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsOrderSessionLine"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.customerList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsCustomer",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val customerInserted = insertCustomerTableRecordsFromObjectArray(downloadRoundObject.customerList)
            if(customerInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsCustomer"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.productGroupList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsProductGroup",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val productGroupInserted = insertProductGroupTableRecordsFromObjectArray(downloadRoundObject.productGroupList)
            if(productGroupInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsProductGroup"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.productList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsProduct",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val productInserted = insertProductTableRecordsFromObjectArray(downloadRoundObject.productList)
            if(productInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsProduct"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.systemParameterList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsSystemParameter",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val systemParameterInserted = insertSystemParameterTableRecordsFromObjectArray(downloadRoundObject.systemParameterList)
            if(systemParameterInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsSystemParameter"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.weeklyOrderList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsWeeklyOrder",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val weeklyOrderInserted = insertWeeklyOrderTableRecordsFromObjectArray(downloadRoundObject.weeklyOrderList)
            if(weeklyOrderInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsWeeklyOrder"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.futureWeeklyOrderList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsFutureWeeklyOrder",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val futureWeeklyOrderInserted = insertFutureWeeklyOrderTableRecordsFromObjectArray(downloadRoundObject.futureWeeklyOrderList)
            if(futureWeeklyOrderInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsFutureWeeklyOrder"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.standingOrderList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsStandingOrder",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val standingOrderInserted = insertStandingOrderTableRecordsFromObjectArray(downloadRoundObject.standingOrderList)
            if(standingOrderInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsStandingOrder"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.stopRestartList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsStopRestart",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val stopRestartInserted = insertStopRestartTableRecordsFromObjectArray(downloadRoundObject.stopRestartList)
            if(stopRestartInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsStopRestart"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.lookupList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsLookup",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val lookupInserted = insertLookupTableRecordsFromObjectArray(downloadRoundObject.lookupList)
            if(lookupInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsLookup"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.driverMessageList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsDriverMessage",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val driverMessageInserted = insertDriverMessageTableRecordsFromObjectArray(downloadRoundObject.driverMessageList)
            if(driverMessageInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsDriverMessage"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.priceList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsPrice",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val priceInserted = insertPriceTableRecordsFromObjectArray(downloadRoundObject.priceList)
            if(priceInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsPrice"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.paymentList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsPayment",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val paymentInserted = insertPaymentTableRecordsFromObjectArray(downloadRoundObject.paymentList)
            if(paymentInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsPayment"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.deliveryNoteNumberList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsDeliveryNoteNumber",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val deliveryNoteNumberInserted = insertDeliveryNoteNumberTableRecordsFromObjectArray(downloadRoundObject.deliveryNoteNumberList)
            if(deliveryNoteNumberInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsDeliveryNoteNumber"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.deliverySessionList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsDeliverySession",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val deliverySessionInserted = insertDeliverySessionTableRecordsFromObjectArray(downloadRoundObject.deliverySessionList)
            if(deliverySessionInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsDeliverySession"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.stockMovementSessionList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsStockMovementSession",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val stockMovementSessionInserted = insertStockMovementSessionTableRecordsFromObjectArray(downloadRoundObject.stockMovementSessionList)
            if(stockMovementSessionInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsStockMovementSession"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.stockMovementList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsStockMovement",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val stockMovementInserted = insertStockMovementTableRecordsFromObjectArray(downloadRoundObject.stockMovementList)
            if(stockMovementInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsStockMovement"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.stockControlModelList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsStockControlModel",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val stockControlModelInserted = insertStockControlModelTableRecordsFromObjectArray(downloadRoundObject.stockControlModelList)
            if(stockControlModelInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsStockControlModel"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            if(!downloadRoundObject.transactionTypeForTransferList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsTransactionTypeForTransfer",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val transactionTypeForTransferInserted = insertTransactionTypeForTransferTableRecordsFromObjectArray(downloadRoundObject.transactionTypeForTransferList)
            if(transactionTypeForTransferInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsTransactionTypeForTransfer"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            // visual delivery indicators are built from the customer list
            if(!downloadRoundObject.customerList.isNullOrEmpty()) {

                // The guard tests customerList because that is the list handed to the visual
                // delivery indicator insert.
                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsVisualDeliveryIndicator",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            // Runs after every other table except product subset members and is fed customerList a
            // second time. It does not check customerInserted, so it runs even when the customer
            // insert returned false.
            val visualDeliveryIndicatorInserted = insertVisualDeliveryIndicatorTableRecordsFromObjectArray(downloadRoundObject.customerList)
            if(visualDeliveryIndicatorInserted) {
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsVisualDeliveryIndicator"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }


            if(!downloadRoundObject.productSubsetMemberList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsProductSubsetMember",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val productSubsetMemberInserted = insertProductSubsetMemberTableRecordsFromObjectArray(downloadRoundObject.productSubsetMemberList)
            if(productSubsetMemberInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsProductSubsetMember"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }


        }catch(cancellationException : CancellationException){
            // Cancellation is caught ahead of the generic handler and rethrown, so the coroutine
            // still cancels. On the JVM, coroutine cancellation throws this java.util.concurrent
            // type. Without this branch, the Exception handler below would swallow it and report a
            // cancelled run as an insert failure.
            Timber.e("\nmanageInsertAllTableRecordsFromObjectArray\nCancellationException:\n ${cancellationException.localizedMessage} ")
            throw cancellationException
        }catch(exception : Exception){
            // localizedMessage can be null. toString() then yields the text "null" instead of
            // failing, so the status always carries a message string.
            val exceptionStatus = StartSessionStatus.EXCEPTION(
                exception.localizedMessage.toString(),
                "Insert record",
                StartSessionStatus.EXCEPTION.Type.TABLE_RECORD_DELETE)

            // Unlike the progress statuses above, which are assigned through value, the exception
            // status goes through postValue.
            _manageInsertAllTableRecordsState.postValue(exceptionStatus)

            // Logged after the status is handed over, so the log line does not delay the status.
            Timber.e("\nmanageInsertAllTableRecordsFromObjectArray\nException:\n ${exception.localizedMessage} ")
        }
    }

}
