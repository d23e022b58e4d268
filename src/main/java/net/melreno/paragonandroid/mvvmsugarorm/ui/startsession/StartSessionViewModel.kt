/*
 * Runs the start-session flow for one screen. Each public method ending in SS launches a coroutine
 * and returns at once, and results reach the UI only through LiveData pairs whose mutable halves
 * receive loading, success, boolean or exception statuses. The date-time check, login, round
 * download and start delivery commands are enqueued as Retrofit calls, and their outcome goes to a
 * callback that holds this view model. A downloaded round is written to the tables one list at a
 * time on the IO dispatcher, with a status for each table. Coroutines launched under
 * cancelableViewModelJob can be stopped and restarted as a group; the others run until the view
 * model is cleared.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import kotlinx.coroutines.coroutineScope

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseDownloadRoundDataClass
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus

import timber.log.Timber
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepositoryImpl
import kotlinx.coroutines.CompletableJob
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.ProductSubsetMember
import net.melreno.paragonandroid.Models.StockControlModel
import net.melreno.paragonandroid.Models.TransactionTypeForTransfer
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getRandomUUID
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitStartSessionApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitStartSessionDownloadRoundApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.startsession.StartSessionApi
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiMainResponseDataClass
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus
import retrofit2.Call
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.isActive
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing
import kotlin.jvm.internal.Ref
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing

/**
 * Start-session view model. The round-download insert step below reports its progress and errors
 * through _manageInsertAllTableRecordsState.
 *
 * Every dependency except applicationContext has a default, so tests can pass their own
 * dispatchers and repositories. Because applicationContext comes last without a default, a caller
 * that skips the defaults must pass it by name.
 */
class StartSessionViewModel(
    internal val startSessionRepository: StartSessionRepository = StartSessionRepositoryImpl(),
    internal val sharedPreferencesRepository: SharedPreferencesRepository = SharedPreferencesRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    internal val applicationContext: Context
): ViewModel() {

    /**
     * Writes every list of a downloaded round in a fixed order of 22 steps. For each step, a
     * loading status is set when the list has rows, the matching insert runs on the IO dispatcher,
     * and a success status is set when that insert returns true. An exception from any step skips
     * all remaining steps and lands in the catch at the end. Rows written by earlier steps stay in
     * place, because nothing in this method removes them.
     */
    private suspend fun manageInsertAllTableRecordsFromObjectArray(totalNumberOfArrayObjects : Int, tmpStartSessionObserverApiData : StartSessionObserverApiData, downloadRoundObject : StartSessionApiResponseDownloadRoundDataClass) = coroutineScope {
        try {

            // A new observer object is built instead of changing tmpStartSessionObserverApiData,
            // so the caller's object is never modified here. Only the fields copied below come
            // from it; every other field keeps whatever StartSessionObserverApiData() sets.
            val startSessionObserverApiData = StartSessionObserverApiData()
            // -1 is the commandType this class gives to table-operation results, as the
            // download-fail reset also does. API command results are told apart by the numbers 0
            // to 3 in setGetStartSessionApiResponse.
            startSessionObserverApiData.commandType = -1
            // Passed through unchanged for observers. This method never compares it with the sizes
            // of the lists it writes.
            startSessionObserverApiData.totalNumberOfArrayObjects = totalNumberOfArrayObjects
            startSessionObserverApiData.hhId = tmpStartSessionObserverApiData.hhId
            startSessionObserverApiData.baseUrlForApi = tmpStartSessionObserverApiData.baseUrlForApi
            startSessionObserverApiData.additional = tmpStartSessionObserverApiData.additional
            startSessionObserverApiData.selectedDriverId = tmpStartSessionObserverApiData.selectedDriverId
            startSessionObserverApiData.selectedDriverName = tmpStartSessionObserverApiData.selectedDriverName
            startSessionObserverApiData.isRoundCodeExist = tmpStartSessionObserverApiData.isRoundCodeExist
            startSessionObserverApiData.uuid = tmpStartSessionObserverApiData.uuid

            // The loading status depends on the list having rows, but the insert below is called
            // in every case. Example: with an empty orderSessionList no loading status appears,
            // yet if the insert returns true, the success status for
            // InsertAllTableRecordsOrderSession is still set.
            if(!downloadRoundObject.orderSessionList.isNullOrEmpty()) {

                // The message text here is the same string that the success status below puts into
                // commandTypeString. An observer can therefore pair a step's loading and success
                // statuses by that text. The same holds for every step in this method.
                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsOrderSession",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                // .value is assigned directly, and LiveData allows that only on the main thread.
                // This works because the sequence is launched from viewModelScope, whose
                // dispatcher is the main one, and each withContext(ioDispatcher) insert returns to
                // that dispatcher before the next line runs.
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            // The list is passed on even when it is null or empty. Each insert wrapper hands it to
            // its block unchanged, so any handling of null or empty lists happens in that block.
            val orderSessionInserted = insertOrderSessionTableRecordsFromObjectArray(downloadRoundObject.orderSessionList)
            // A false result sets nothing and does not stop the sequence. The next table is still
            // tried, and the loading status set above stays the latest value until a later step
            // replaces it.
            if(orderSessionInserted){
                // Every success status in this method wraps this one startSessionObserverApiData
                // object. Only commandTypeString is overwritten before each status is set, and
                // observers read it when LiveData notifies them.
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsOrderSession"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            // Order session lines start only after the order session step has finished, whatever
            // its result, because each insert is awaited before the next step begins.
            if(!downloadRoundObject.orderSessionLineList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsOrderSessionLine",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            val orderSessionLineInserted = insertOrderSessionLineTableRecordsFromObjectArray(downloadRoundObject.orderSessionLineList)
            if(orderSessionLineInserted){
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsOrderSessionLine"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }

            // The customer list is used twice. It is written here as customers, and near the end
            // the same list feeds the visual delivery indicator step.
            if(!downloadRoundObject.customerList.isNullOrEmpty()) {

                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsCustomer",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            // If this insert throws, none of the later steps run, including the visual delivery
            // indicator step that depends on the same customer list.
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

            // The last four steps call wrappers that first build a suspend block and then run it
            // on the IO dispatcher. Their results are reported in the same way as in the earlier
            // steps.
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

                // Starts the 21st step when customers were downloaded. Unlike the other steps, its
                // loading and success texts name VisualDeliveryIndicator, while its data is the
                // customer list.
                val loadingWithMessageStatus = StartSessionStatus.LOADINGWITHMESSAGE(
                    true,
                    "InsertAllTableRecordsVisualDeliveryIndicator",
                    "",
                    StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = loadingWithMessageStatus
            }

            // Receives customerList, the same list as the customer step. The wrapper also hands
            // this view model to its block.
            val visualDeliveryIndicatorInserted = insertVisualDeliveryIndicatorTableRecordsFromObjectArray(downloadRoundObject.customerList)
            if(visualDeliveryIndicatorInserted) {
                startSessionObserverApiData.commandTypeString = "InsertAllTableRecordsVisualDeliveryIndicator"
                val successStatus = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                    startSessionObserverApiData,
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_INSERT
                )
                _manageInsertAllTableRecordsState.value = successStatus
            }


            // Product subset members are the final step. When this insert returns true and nothing
            // has thrown, its success status is the last value this method sets.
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
            // Cancellation is logged and rethrown so the coroutine ends as cancelled.
            // CancellationException is an Exception, so without this earlier clause the catch
            // below would turn it into an error status.
            Timber.e("\nmanageInsertAllTableRecordsFromObjectArray\nCancellationException:\n ${cancellationException.localizedMessage} ")
            throw cancellationException
        }catch(exception : Exception){
            // Any other failure becomes a single EXCEPTION status of type TABLE_RECORD_INSERT. Its
            // text comes only from the exception message, and "Insert record" is used for every
            // table. A null localizedMessage becomes the text "null" through toString().
            val exceptionStatus = StartSessionStatus.EXCEPTION(
                exception.localizedMessage.toString(),
                "Insert record",
                StartSessionStatus.EXCEPTION.Type.TABLE_RECORD_INSERT)

            // postValue is used here, unlike the .value writes above. It queues the change for the
            // main thread, so it arrives after the loading and success values already set.
            _manageInsertAllTableRecordsState.postValue(exceptionStatus)

            Timber.e("\nmanageInsertAllTableRecordsFromObjectArray\nException:\n ${exception.localizedMessage} ")
        }
    }

    /**
     * Acts as the parent of the coroutines that must be stoppable as a group. Passing it to launch
     * makes it their parent instead of viewModelScope's own job, so cancelling viewModelScope
     * alone does not reach them. It is a var because startSomeActiveViewModelJobsSS replaces it
     * once it has been cancelled.
     */
    private var cancelableViewModelJob = Job()

    override fun onCleared() {
        // Needed because clearing the view model cancels viewModelScope's job but not this
        // separate parent. Without this call, coroutines launched under it could keep running
        // after the screen is gone.
        cancelableViewModelJob.cancel()
        super.onCleared()
    }

    internal val errorSessionIdNull = "Error: SESSION_ID is NULL."

    internal val errorSessionIdZero = "Error: SESSION_ID is 0."


    /**
     * Internal rather than private, so that module code given this view model can post the delete
     * result here. deleteAllTableRecordsBlock receives the view model for that purpose.
     */
    internal val _manageDeleteAllTableRecordsState = MutableLiveData<StartSessionStatus>()

    val manageDeleteAllTableRecordsState: LiveData<StartSessionStatus>
        get() = _manageDeleteAllTableRecordsState


    /**
     * Internal for the same reason. deleteAllTableRecordsWhenDownloadFailsBlock receives this view
     * model along with the message texts it may need to report.
     */
    internal val _manageDeleteAllTableRecordsWhenDownloadFailsState = MutableLiveData<StartSessionStatus>()

    val manageDeleteAllTableRecordsWhenDownloadFailsState: LiveData<StartSessionStatus>
        get() = _manageDeleteAllTableRecordsWhenDownloadFailsState


    /**
     * Private, and written only by the table insert sequence: .value for loading and success
     * statuses, postValue for the exception status.
     */
    private val _manageInsertAllTableRecordsState = MutableLiveData<StartSessionStatus>()

    val manageInsertAllTableRecordsState: LiveData<StartSessionStatus>
        get() = _manageInsertAllTableRecordsState


    /**
     * Several producers share this state. The date-time command, setGetStartSessionApiResponse and
     * the internet check all post to it, so an observer must tell results apart by the status
     * subtype and its Type.
     */
    internal val _manageStartSessionState = MutableLiveData<StartSessionStatus>()

    val manageStartSessionState: LiveData<StartSessionStatus>
        get() = _manageStartSessionState


    /**
     * Receives a value only from manageSetMaxTranIdAfterCommandStartDelivery, and only on success.
     */
    private val _isMaxTranIdSet = MutableLiveData<StartSessionStatus>()

    val isMaxTranIdSet: LiveData<StartSessionStatus>
        get() = _isMaxTranIdSet


    /**
     * Set only when the values-table update after start delivery returns true. No failure status
     * is ever posted here, so observers see either success or no change.
     */
    private val _isValuesTableRecordsAfterCommandStartDeliveryUpdated = MutableLiveData<StartSessionStatus>()

    val isValuesTableRecordsAfterCommandStartDeliveryUpdated: LiveData<StartSessionStatus>
        get() = _isValuesTableRecordsAfterCommandStartDeliveryUpdated



    /**
     * Receives a loading status first, then a success status only when the values-table reset
     * returns true. A false reset or an exception leaves loading as the last value.
     */
    private val _isValuesTableRecordsAndSharedPreferencesAfterResetUpdated = MutableLiveData<StartSessionStatus>()

    val isValuesTableRecordsAndSharedPreferencesAfterResetUpdated: LiveData<StartSessionStatus>
        get() = _isValuesTableRecordsAndSharedPreferencesAfterResetUpdated


    /**
     * Receives loading, then either an EXCEPTION with the missing-parameter text or a success. An
     * exception also ends in EXCEPTION, so every run that is not cancelled finishes with a
     * non-loading value.
     */
    private val _checkMainSystemParameterMissingState = MutableLiveData<StartSessionStatus>()

    val checkMainSystemParameterMissingState: LiveData<StartSessionStatus>
        get() = _checkMainSystemParameterMissingState



    /**
     * Receives loading, then a success status when the caller reports the download session as
     * finished, otherwise an EXCEPTION of type CLICK.
     */
    private val _backButtonConfirmButtonClickState =
        MutableLiveData<StartSessionStatus>()

    val backButtonConfirmButtonClickState: LiveData<StartSessionStatus>
        get() = _backButtonConfirmButtonClickState


    /**
     * Plain Boolean state written on the main thread through setDownloadSessionFinishedSS.
     * manageBackButtonConfirmButtonClickSS does not read it; that method uses the flag its caller
     * passes in.
     */
    private val _downloadSessionFinished = MutableLiveData<Boolean>()

    val downloadSessionFinished: LiveData<Boolean>
        get() = _downloadSessionFinished


    /**
     * All SS methods follow this pattern. The private method only launches a coroutine and
     * returns, so this try/catch sees only errors from starting it. Failures inside the launched
     * coroutine are handled within that coroutine, not here.
     */
    fun manageDeleteAllTableRecordsSS(tableName: String) = try {
        manageDeleteAllTableRecords(tableName)
    } catch (e: CancellationException) {
        Timber.e("\nmanageDeleteAllTableRecordsES\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        Timber.e("\nmanageDeleteAllTableRecordsES\nException:\n ${e.localizedMessage} ")
    }

    private fun manageDeleteAllTableRecords(tableName: String) {
        // Launched under cancelableViewModelJob, so cancelSomeActiveViewModelJobsSS can stop the
        // delete. The work and its status posting happen in deleteAllTableRecordsBlock, which
        // receives this view model.
        viewModelScope.launch(cancelableViewModelJob) {
            deleteAllTableRecordsBlock(
                tableName,
                this@StartSessionViewModel
            )
        }
    }


    fun manageDeleteAllTableRecordsWhenDownloadFailsSS(tableName: String, alertDialogActionMethodName: String = "", errorMessage: String = "", screenMessage: String = "") = try {
        manageDeleteAllTableRecordsWhenDownloadFails(tableName, alertDialogActionMethodName, errorMessage, screenMessage)
    } catch (e: CancellationException) {
        Timber.e("\nmanageDeleteAllTableRecordsWhenDownloadFailsSS\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        Timber.e("\nmanageDeleteAllTableRecordsWhenDownloadFailsSS\nException:\n ${e.localizedMessage} ")
    }

    private fun manageDeleteAllTableRecordsWhenDownloadFails(tableName: String, alertDialogActionMethodName: String = "", errorMessage: String = "", screenMessage: String = "") {
        // Launched without the extra job, unlike the plain delete above, so
        // cancelSomeActiveViewModelJobsSS does not stop this cleanup; only clearing the view model
        // cancels it. The three message texts go to the block unchanged and default to empty.
        viewModelScope.launch() {
            deleteAllTableRecordsWhenDownloadFailsBlock(
                tableName,
                this@StartSessionViewModel,
                alertDialogActionMethodName, errorMessage, screenMessage
            )
        }
    }


    /**
     * totalNumberOfArrayObjects and the observer data go to
     * the suspending manageInsertAllTableRecordsFromObjectArray as given, and nothing here checks them.
     */
    fun manageInsertAllTableRecordsFromObjectArraySS(
        downloadRoundObject: StartSessionApiResponseDownloadRoundDataClass,
        totalNumberOfArrayObjects: Int,
        tmpStartSessionObserverApiData: StartSessionObserverApiData
    ) = try {
        // Resolves to the private non-suspend overload below, which takes the round data first.
        // The suspend overload of the same name takes the count first.
        manageInsertAllTableRecordsFromObjectArray(downloadRoundObject, totalNumberOfArrayObjects, tmpStartSessionObserverApiData)
    }  catch (e: CancellationException) {
        Timber.e("\nmanageInsertAllTableRecordsFromObjectArraySS\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        Timber.e("\nmanageInsertAllTableRecordsFromObjectArraySS\nException:\n ${e.localizedMessage} ")
    }

    /**
     * Launching overload of the table insert sequence. The two methods share a name and are told
     * apart by parameter order and types.
     */
    private fun manageInsertAllTableRecordsFromObjectArray(
        downloadRoundObject: StartSessionApiResponseDownloadRoundDataClass,
        totalNumberOfArrayObjects: Int,
        tmpStartSessionObserverApiData: StartSessionObserverApiData
    ) {
        // Runs under cancelableViewModelJob, so cancelling that job stops the sequence at its next
        // suspension point, such as the switch into or out of an insert. Rows inserted up to then
        // stay.
        viewModelScope.launch(cancelableViewModelJob) {
            // The arguments are reordered here to match the suspend overload's parameter list.
            manageInsertAllTableRecordsFromObjectArray(
                totalNumberOfArrayObjects,
                tmpStartSessionObserverApiData,
                downloadRoundObject
            )
        }
    }


    /**
     * All insert wrappers share this shape. The list, which may be null, goes unchanged to its
     * block on the IO dispatcher, and the block's Boolean becomes the step result that the insert
     * sequence checks.
     */
    private suspend fun insertOrderSessionTableRecordsFromObjectArray(objectArrayOrderSessionList: List<net.melreno.paragonandroid.Models.OrderSession>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertOrderSessionTableRecordsBlock(objectArrayOrderSessionList)
    }


    private suspend fun insertOrderSessionLineTableRecordsFromObjectArray(objectArrayOrderSessionLineList: List<net.melreno.paragonandroid.Models.OrderSessionLine>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertOrderSessionLineTableRecordsBlock(objectArrayOrderSessionLineList)
    }


    private suspend fun insertCustomerTableRecordsFromObjectArray(objectArrayCustomerList: List<net.melreno.paragonandroid.Models.Customer>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertCustomerTableRecordsBlock(objectArrayCustomerList)
    }


    private suspend fun insertProductGroupTableRecordsFromObjectArray(objectArrayProductGroupList: List<net.melreno.paragonandroid.Models.ProductGroup>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertProductGroupTableRecordsBlock(objectArrayProductGroupList)
    }


    private suspend fun insertProductTableRecordsFromObjectArray(objectArrayProductList: List<net.melreno.paragonandroid.Models.Product>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertProductTableRecordsBlock(objectArrayProductList)
    }


    private suspend fun insertSystemParameterTableRecordsFromObjectArray(objectArraySystemParameterList: List<net.melreno.paragonandroid.Models.SystemParameter>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertSystemParameterTableRecordsBlock(objectArraySystemParameterList)
    }


    private suspend fun insertWeeklyOrderTableRecordsFromObjectArray(objectArrayWeeklyOrderList: List<net.melreno.paragonandroid.Models.WeeklyOrder>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertWeeklyOrderTableRecordsBlock(objectArrayWeeklyOrderList)
    }


    private suspend fun insertFutureWeeklyOrderTableRecordsFromObjectArray(objectArrayFutureWeeklyOrderList: List<net.melreno.paragonandroid.Models.FutureWeeklyOrder>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertFutureWeeklyOrderTableRecordsBlock(objectArrayFutureWeeklyOrderList)
    }


    private suspend fun insertStandingOrderTableRecordsFromObjectArray(objectArrayStandingOrderList: List<net.melreno.paragonandroid.Models.StandingOrder>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertStandingOrderTableRecordsBlock(objectArrayStandingOrderList)
    }


    private suspend fun insertStopRestartTableRecordsFromObjectArray(objectArrayStopRestartList: List<net.melreno.paragonandroid.Models.StopRestart>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertStopRestartTableRecordsBlock(objectArrayStopRestartList)
    }


    private suspend fun insertLookupTableRecordsFromObjectArray(objectArrayLookupList: List<net.melreno.paragonandroid.Models.Lookup>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertLookupTableRecordsBlock(objectArrayLookupList)
    }


    private suspend fun insertDriverMessageTableRecordsFromObjectArray(objectArrayDriverMessageList: List<net.melreno.paragonandroid.Models.DriverMessage>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertDriverMessageTableRecordsBlock(objectArrayDriverMessageList)
    }


    private suspend fun insertPriceTableRecordsFromObjectArray(objectArrayPriceList: List<net.melreno.paragonandroid.Models.Price>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertPriceTableRecordsBlock(objectArrayPriceList)
    }


    private suspend fun insertPaymentTableRecordsFromObjectArray(objectArrayPaymentList: List<net.melreno.paragonandroid.Models.Payment>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertPaymentTableRecordsBlock(objectArrayPaymentList)
    }


    private suspend fun insertDeliveryNoteNumberTableRecordsFromObjectArray(objectArrayDeliveryNoteNumberList: List<net.melreno.paragonandroid.Models.DeliveryNoteNumber>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertDeliveryNoteNumberTableRecordsBlock(objectArrayDeliveryNoteNumberList)
    }


    private suspend fun insertDeliverySessionTableRecordsFromObjectArray(objectArrayDeliverySessionList: List<net.melreno.paragonandroid.Models.DeliverySession>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertDeliverySessionTableRecordsBlock(objectArrayDeliverySessionList)
    }


    private suspend fun insertStockMovementSessionTableRecordsFromObjectArray(objectArrayStockMovementSessionList: List<net.melreno.paragonandroid.Models.StockMovementSession>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertStockMovementSessionTableRecordsBlock(objectArrayStockMovementSessionList)
    }


    private suspend fun insertStockMovementTableRecordsFromObjectArray(objectArrayStockMovementList: List<net.melreno.paragonandroid.Models.StockMovement>?): Boolean = withContext(ioDispatcher) {
        return@withContext insertStockMovementTableRecordsBlock(objectArrayStockMovementList)
    }


    private suspend fun insertStockControlModelTableRecordsFromObjectArray(
        objectArrayStockControlModelList: List<StockControlModel>?): Boolean
    {
        // Unlike the wrappers above, this one calls
        // insertStockControlModelTableRecordsFromObjectArrayBlock on the caller's thread only to
        // build a suspend block. withContext then runs that block on the IO dispatcher and returns
        // its Boolean.
        return withContext(this.ioDispatcher, insertStockControlModelTableRecordsFromObjectArrayBlock(objectArrayStockControlModelList))
    }


    private suspend fun insertTransactionTypeForTransferTableRecordsFromObjectArray(
        objectArrayTransactionTypeForTransferList: List<TransactionTypeForTransfer>?): Boolean
    {
        // Uses the same two-stage form as the stock control wrapper: the block is built first,
        // then run on ioDispatcher.
        return withContext(this.ioDispatcher, insertTransactionTypeForTransferTableRecordsFromObjectArrayBlock(objectArrayTransactionTypeForTransferList))
    }


    private suspend fun insertVisualDeliveryIndicatorTableRecordsFromObjectArray(
        objectArrayCustomerList: List<Customer>?): Boolean
    {
        // Here this is the view model itself, because the call sits outside any lambda. The block
        // therefore receives both the customer list and the view model.
        return withContext(this.ioDispatcher, insertVisualDeliveryIndicatorTableRecordsFromObjectArrayBlock(objectArrayCustomerList, this))
    }


    private suspend fun insertProductSubsetMemberTableRecordsFromObjectArray(
        objectArrayProductSubsetMemberList: List<ProductSubsetMember>?): Boolean
    {
        return withContext(this.ioDispatcher, insertProductSubsetMemberTableRecordsFromObjectArrayBlock(objectArrayProductSubsetMemberList))
    }


    fun manageStartSessionCommandDateTimeSS()
    {
        try
        {
            manageStartSessionCommandDateTime()
        }
        catch (_CancellationException: CancellationException)
        {
            Timber.e("\nmanageStartSessionCommandDateTimeSS\nCancellationException:\n "+_CancellationException.localizedMessage+" ")
            throw  _CancellationException
        }
        catch (_Exception: Exception)
        {
            Timber.e("\nmanageStartSessionCommandDateTimeSS\nException:\n "+_Exception.localizedMessage+" ")
        }
    }


    // Builds the API base URL from the stored connection values (placeholders when missing)
    // and requests the date-time check once the handheld id and a request id are available.
    private fun manageStartSessionCommandDateTime()
    {
        // Runs under cancelableViewModelJob. After cancelSomeActiveViewModelJobsSS it does nothing
        // until startSomeActiveViewModelJobsSS replaces the job, because a coroutine launched with
        // a cancelled parent is cancelled before its body starts.
        viewModelScope.launch(cancelableViewModelJob)
        {
            try
            {
                // 0 selects the date-time check in setGetStartSessionApiResponse, both for the
                // endpoint name and for the API method called.
                val commandType = 0

                var protocol = startSessionRepository.getValuesTableTransferProtocolPrefix()

                if (protocol.isNullOrEmpty())
                {
                    protocol = "http"
                }

                var host = startSessionRepository.getValuesTableHost()

                if (host.isNullOrEmpty())
                {
                    // With no stored host, the fixed default string is used. The request is then
                    // sent to that default whenever hhId and uuid are present.
                    host = "000.000.0.0"
                }

                var port = startSessionRepository.getValuesTablePort()

                if (port.isNullOrEmpty())
                {
                    // Port follows the same rule as host: null or empty is replaced by a fixed
                    // default, so port is never empty after this line.
                    port = "00000"
                }

                // The handheld id is read through getHHId, with the IO dispatcher passed in. A
                // null or empty result stops the command below without posting any status.
                val hhId = getHHId(applicationContext, ioDispatcher)

                val baseUrl = protocol+"://"+host+":"+port

                // A new random id for each command. setGetStartSessionApiResponse sends it as both
                // userId and uuid.
                val uuid = getRandomUUID()

                if (baseUrl.isNotEmpty() && !hhId.isNullOrEmpty() && host.isNotEmpty() && port.isNotEmpty())
                {
                    // If uuid is null or empty, nothing is posted either, so the screen keeps
                    // whatever status it had before.
                    if (!uuid.isNullOrEmpty())
                    {
                        // The positional empty strings fill additional and driverId, which the
                        // date-time branch of the request never sends.
                        setGetStartSessionApiResponse(commandType, baseUrl, hhId, "", "", uuid = uuid)
                    }
                }
            }
            catch (_CancellationException: CancellationException)
            {
                Timber.e("\nmanageStartSessionCommandDateTime, CancellationException:\n "+_CancellationException.localizedMessage+" ")
                throw _CancellationException
            }
            catch (_Exception: Exception)
            {
                // Catches exceptions from reading the values table, from getHHId, from building
                // the URL, or from the Retrofit providers. The providers in
                // setGetStartSessionApiResponse sit outside that method's own try.
                var exceptionStatus = StartSessionStatus.EXCEPTION(_Exception.localizedMessage.toString(), "datetimecheck",  StartSessionStatus.EXCEPTION.Type.API_GET)

                _manageStartSessionState.postValue(exceptionStatus)

                Timber.e("\nmanageStartSessionCommandDateTime, Exception:\n "+_Exception.localizedMessage+" ")
            }
        }
    }


    fun manageStartSessionCommandLoginSS(startSessionObserverApiData: StartSessionObserverApiData)
    {
        try
        {
            manageStartSessionCommandLogin(startSessionObserverApiData)
        }
        catch (_CancellationException: CancellationException)
        {
            Timber.e("\nmanageStartSessionCommandLoginSS\nCancellationException:\n "+_CancellationException.localizedMessage+" ")
            throw  _CancellationException
        }
        catch (_Exception: Exception)
        {
            Timber.e("\nmanageStartSessionCommandLoginSS\nException:\n "+_Exception.localizedMessage+" ")
        }
    }


    private fun manageStartSessionCommandLogin(startSessionObserverApiData: StartSessionObserverApiData)
    {
        // The lambda returned by manageStartSessionCommandLoginBlock is passed as the block, so it
        // runs under cancelableViewModelJob. The factory itself runs now, on the calling thread,
        // before the coroutine starts.
        viewModelScope.launch(context = cancelableViewModelJob, block = manageStartSessionCommandLoginBlock(startSessionObserverApiData, this))
    }


    fun manageStartSessionCommandDownloadRoundSS(startSessionObserverApiData: StartSessionObserverApiData, additional: String, driverId: String, isRoundCodeExist: Boolean = true, selectedDriverName: String = "", selectedRoundId: String = "-1")
    {
        try
        {
            manageStartSessionCommandDownloadRound(startSessionObserverApiData, additional, driverId, isRoundCodeExist, selectedDriverName, selectedRoundId)
        }
        catch (_CancellationException: CancellationException)
        {
            Timber.e("\nmanageStartSessionCommandDownloadRoundSS\nCancellationException:\n "+_CancellationException.localizedMessage+" ")
            throw  _CancellationException
        }
        catch (_Exception: Exception)
        {
            Timber.e("\nmanageStartSessionCommandDownloadRoundSS\nException:\n "+_Exception.localizedMessage+" ")
        }
    }


    private fun manageStartSessionCommandDownloadRound(startSessionObserverApiData: StartSessionObserverApiData, additional: String, driverId: String, isRoundCodeExist: Boolean = true, selectedDriverName: String = "", selectedRoundId: String = "-1")
    {
        // Same launch form as login. When the SS caller omits them, isRoundCodeExist,
        // selectedDriverName and selectedRoundId carry their defaults of true, empty and "-1" into
        // the block.
        viewModelScope.launch(context = cancelableViewModelJob, block = manageStartSessionCommandDownloadRoundBlock(startSessionObserverApiData, this, additional, driverId, isRoundCodeExist, selectedDriverName, selectedRoundId))
    }


    fun manageStartSessionCommandStartDeliveryRoundSS(startSessionObserverApiData: StartSessionObserverApiData)
    {
        try
        {
            manageStartSessionCommandStartDeliveryRound(startSessionObserverApiData)
        }
        catch (_CancellationException: CancellationException)
        {
            Timber.e("\nmanageStartSessionCommandStartDeliveryRoundSS\nCancellationException:\n "+_CancellationException.localizedMessage+" ")
            throw  _CancellationException
        }
        catch (_Exception: Exception)
        {
            Timber.e("\nmanageStartSessionCommandStartDeliveryRoundSS\nException:\n "+_Exception.localizedMessage+" ")
        }
    }


    private fun manageStartSessionCommandStartDeliveryRound(startSessionObserverApiData: StartSessionObserverApiData)
    {
        // Start-delivery block, launched the same way and therefore stoppable together with the
        // other command coroutines.
        viewModelScope.launch(context = cancelableViewModelJob, block = manageStartSessionCommandStartDeliveryRoundBlock(startSessionObserverApiData, this))
    }


    /**
     * Not a suspend function. It posts a loading status, builds the Retrofit call for the command,
     * enqueues it, and returns before any response arrives. The outcome reaches
     * StartSessionApiCallback, which receives this view model and the command's parameters.
     */
    internal fun setGetStartSessionApiResponse(
        commandType: Int,
        baseUrlForApi: String,
        hhIdString: String,
        additional: String?,
        driverId: String?,
        isRoundCodeExist: Boolean = true,
        selectedDriverName: String = "",
        selectedRoundId: String = "-1",
        uuid: String
    ) {

        // Example: commandType 2 gives "DOWNLOADROUND" as the loading text even when
        // isRoundCodeExist is false and the request action becomes DOWNLOADSUBSET. Any number
        // outside 0 to 3 gives "XX", which is then sent with the login call.
        val endPoint = when (commandType) {
            0 -> "datetimecheck"
            1 -> "login"
            2 -> "DOWNLOADROUND"
            3 -> "STARTDELIVERYROUND"
            else -> "XX"
        }

        // Built outside the try below, so a failure in either provider propagates to the caller
        // instead of being posted as a status here.
        val apiRetrofit: StartSessionApi = RetrofitStartSessionApiDependencyUtils.provideRetrofitStartSessionApiInstance(null)

        // Only command 2 gets the separate download-round instance. Every other command reuses
        // apiRetrofit under this name.
        val apiRetrofitDownloadRound =
            if (commandType == 2) RetrofitStartSessionDownloadRoundApiDependencyUtils.provideRetrofitStartSessionDownloadRoundApiInstance(
                null
            )
            else apiRetrofit


        val outputLoading =
            StartSessionStatus.LOADINGWITHMESSAGE(
                true,
                endPoint,
                "",
                StartSessionStatus.LOADINGWITHMESSAGE.Type.API_GET
            )

        // postValue lets this run from any thread. The loading status is posted before the call
        // exists, so an EXCEPTION from the try below replaces it.
        _manageStartSessionState.postValue(outputLoading)

        Timber.d(
            "\nsetGetStartSessionApiResponse\n" +
                    "LOADINGWITHMESSAGE\n" +
                    "outputLoading: $outputLoading "
        )

        // Covers building the call and enqueueing it. enqueue returns at once and hands the
        // response or the network failure to the callback, so those never reach the catches here.
        try {

            // Each branch fills only the query values its command needs. The same uuid always goes
            // into both userId and uuid.
            val call: Call<StartSessionApiMainResponseDataClass> = when (commandType) {

                0 -> apiRetrofitDownloadRound.getStartSessionDateTimeApi(
                    startSessionBaseUrl = baseUrlForApi,
                    action = endPoint,
                    deviceId = hhIdString,
                    userId = uuid,
                    uuid = uuid //DATETIMECHECK
                )

                1 -> apiRetrofitDownloadRound.getStartSessionLoginApi(
                    startSessionBaseUrl = baseUrlForApi,
                    action = endPoint,
                    deviceId = hhIdString,
                    userId = uuid,
                    uuid = uuid //LOGIN
                )

                // isRoundCodeExist picks the action: true sends DOWNLOADROUND, false sends
                // DOWNLOADSUBSET. additional is sent as appName.
                2 -> apiRetrofitDownloadRound.getStartSessionDownloadRoundApi(
                    startSessionBaseUrl = baseUrlForApi,
                    action = if (isRoundCodeExist) "DOWNLOADROUND" else "DOWNLOADSUBSET",
                    deviceId = hhIdString,
                    appName = additional,
                    userId = uuid,
                    uuid = uuid //DOWNLOADROUND or DOWNLOADSUBSET
                )

                // Start delivery also sends driverId. As with the download, isRoundCodeExist
                // chooses between the round action and the subset action.
                3 -> apiRetrofitDownloadRound.getStartSessionStartDeliveryRoundApi(
                    startSessionBaseUrl = baseUrlForApi,
                    action = if (isRoundCodeExist) "STARTDELIVERYROUND" else "STARTDELIVERYSUBSET",
                    deviceId = hhIdString,
                    appName = additional,
                    driverId = driverId,
                    userId = uuid,
                    uuid = uuid //STARTDELIVERYROUND or STARTDELIVERYSUBSET
                )

                else -> apiRetrofitDownloadRound.getStartSessionLoginApi(
                    startSessionBaseUrl = baseUrlForApi,
                    action = endPoint,
                    deviceId = hhIdString,
                    userId = uuid,
                    uuid = uuid //LOGIN
                )

            }

            //try api connection
            call.enqueue(StartSessionApiCallback(
                commandType, baseUrlForApi, hhIdString, uuid,
                this@StartSessionViewModel, Ref.ObjectRef<String>().apply { element = endPoint }, isRoundCodeExist, additional,
                driverId, selectedDriverName, selectedRoundId
            )
            )


        } catch (e: CancellationException) {
            // Unlike the other methods, cancellation here is also posted to observers as an
            // EXCEPTION before being rethrown. The text is e.toString() rather than the localized
            // message.
            val outputCatchCE = StartSessionStatus.EXCEPTION(
                e.toString(), endPoint, StartSessionStatus.EXCEPTION.Type.API_GET
            )
            this@StartSessionViewModel._manageStartSessionState.postValue(
                outputCatchCE
            )
            Timber.d(
                "\nsetGetStartSessionApiResponse\n" +
                        "catch CancellationException EXCEPTION \n" +
                        "outputCatchCancellationException: $outputCatchCE "
            )
            throw e
        } catch (e: Exception) {
            // A null localizedMessage is replaced with a fixed text, so observers always receive
            // some message for this endpoint.
            val outputCatch = StartSessionStatus.EXCEPTION(
                e.localizedMessage ?: "Unknown error occurred", endPoint,
                StartSessionStatus.EXCEPTION.Type.API_GET
            )
            this@StartSessionViewModel._manageStartSessionState.postValue(
                outputCatch
            )
            Timber.d(
                "\nsetGetStartSessionApiResponse\n" +
                        "catch EXCEPTION \n" +
                        "outputCatchException: $outputCatch "
            )
        }

    }


    /**
     * Returns as soon as the reset coroutine is launched; the preference writes it starts finish
     * later.
     */
    fun manageResetInsertedStartSessionSharedPreferencesValuesSS() {
        try {
            manageResetInsertedStartSessionSharedPreferencesValues()
        } catch (e: CancellationException) {
            Timber.e(
                "\nmanageResetInsertedStartSessionSharedPreferencesValuesSS\n" +
                        "CancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e(
                "\nmanageResetInsertedStartSessionSharedPreferencesValuesSS\n" +
                        "Exception:\n ${e.localizedMessage} "
            )
        }
    }


    private fun manageResetInsertedStartSessionSharedPreferencesValues() {

        // Plain viewModelScope launch, so this reset is not stopped by
        // cancelSomeActiveViewModelJobsSS.
        viewModelScope.launch {
            try {

                // Each call launches its own coroutine and is not awaited, so this try only sees
                // errors from starting them, and the result of each write is never checked. The
                // value type 2 is passed unchanged to the write helper. When
                // manageUpdateValuesTableRecordsAfterCommandStartDelivery later reads these keys,
                // it turns empty values into N/A.
                addOrEditSharedPreferences(applicationContext, "virtueVersion", "", 2)
                addOrEditSharedPreferences(applicationContext, "additionalFromResponse", "", 2)
                addOrEditSharedPreferences(applicationContext, "driverId", "", 2)
                addOrEditSharedPreferences(applicationContext, "driverName", "", 2)

            } catch (e: CancellationException) {
                Timber.e(
                    "\nmanageResetInsertedStartSessionSharedPreferencesValues\n" +
                            "CancellationException:\n${e.localizedMessage} "
                )
                throw e

            } catch (e: Exception) {
                val outputEx = EndSessionStatus.EXCEPTION(
                    e.localizedMessage.toString(),
                    "",
                    null,
                    EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )

                Timber.e(
                    "\nmanageResetInsertedStartSessionSharedPreferencesValues\n" +
                            "Exception:\n${e.localizedMessage} "
                )
            }
        }
    }


    /**
     * The Firebase instance comes from the caller; this class does not keep one.
     */
    fun manageStartSessionDownloadFailLogES(
        eventName: String,
        firebaseAnalyticsInstance: FirebaseAnalytics,
        transaction36Message: String
    ) {
        try {
            manageStartSessionDownloadFailLog(
                eventName, firebaseAnalyticsInstance,
                transaction36Message
            )
        } catch (e: CancellationException) {
            Timber.e(
                "\nmanageStartSessionDownloadFailLogES\n" +
                        "CancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e(
                "\nmanageStartSessionDownloadFailLogES\n" +
                        "Exception:\n ${e.localizedMessage} "
            )
        }
    }

    /**
     * Serialises the fail-log coroutines, so two of them cannot both read the same max transaction
     * id, insert with it, and then advance it.
     */
    private val log36Mutex = Mutex()

    private fun manageStartSessionDownloadFailLog(
        eventName: String,
        firebaseAnalyticsInstance: FirebaseAnalytics,
        transaction36Message: String
    ) {
        viewModelScope.launch {
            // lock() is called before try so that, if waiting for the lock is cancelled, the
            // finally block does not unlock a mutex this coroutine never held.
            log36Mutex.lock()
            try {

                // Firebase logging runs first, on the IO dispatcher. Its Boolean is ignored, so
                // the database log is written whether or not it succeeded.
                insertToFirebaseLog(eventName, firebaseAnalyticsInstance)

                // The timestamp text is formatted with DateHelper's shared format at the moment
                // this log is written.
                val tranDateTimeString = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())

                //insert
                val isLOGMessageTransactionInserted =
                    startSessionRepository.insertLOGMessageTransaction(
                        tranId = getMaxTranId(),
                        tranType = 36,
                        tranDatetime = tranDateTimeString,
                        tranMessage = transaction36Message
                    )

                // The in-memory max id advances only after a successful insert. setMaxTranId reads
                // the max again and stores it plus one, so a failed insert leaves the stored id
                // unchanged.
                if (isLOGMessageTransactionInserted) {
                    setMaxTranId()
                }

            } catch (e: CancellationException) {
                Timber.e(
                    "\nmanageStartSessionDownloadFailLog\n" +
                            "CancellationException:\n${e.localizedMessage} "
                )
                throw e

            } catch (e: Exception) {

                Timber.e("\nmanageStartSessionDownloadFailLog\nException:\n${e.localizedMessage} ")
            } finally {
                log36Mutex.unlock()
            }
        }
    }


    fun manageSetMaxTranIdAfterCommandStartDeliverySS() {
        try {
            manageSetMaxTranIdAfterCommandStartDelivery()
        } catch (e: CancellationException) {
            Timber.e(
                "\nmanageSetMaxTranIdAfterCommandStartDeliverySS\n" +
                        "CancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e(
                "\nmanageSetMaxTranIdAfterCommandStartDeliverySS\n" +
                        "Exception:\n ${e.localizedMessage} "
            )
        }
    }


    private fun manageSetMaxTranIdAfterCommandStartDelivery() {
        // Launched under cancelableViewModelJob, so it is skipped entirely while that job is
        // cancelled.
        viewModelScope.launch(cancelableViewModelJob) {

            try {

                if (setMaxTranId()) {

                val output = StartSessionStatus.BOOLEANWITHMESSAGE(
                    booleanValue = true, booleanType = "manageSetMaxTranIdAfterCommandStartDelivery",
                    booleanMessage = "",
                    StartSessionStatus.BOOLEANWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                // Success is posted only when setMaxTranId() returns true. Otherwise nothing is
                // posted, so observers get no failure value.
                _isMaxTranIdSet.postValue(output)
                }

            } catch (e: CancellationException) {
                Timber.e(
                    "\nmanageSetMaxTranIdAfterCommandStartDelivery\n" +
                            "CancellationException:\n${e.localizedMessage} "
                )
                throw e

            } catch (e: Exception) {
                Timber.e(
                    "\nmanageSetMaxTranIdAfterCommandStartDelivery\n" +
                            "Exception:\n${e.localizedMessage} "
                )
            }
        }
    }


    fun manageUpdateValuesTableRecordsAfterCommandStartDeliverySS() {
        try {
            manageUpdateValuesTableRecordsAfterCommandStartDelivery()
        } catch (e: CancellationException) {
            Timber.e(
                "\nmanageUpdateValuesTableRecordsAfterCommandStartDeliverySS\n" +
                        "CancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e(
                "\nmanageUpdateValuesTableRecordsAfterCommandStartDeliverySS\n" +
                        "Exception:\n ${e.localizedMessage} "
            )
        }
    }


    /**
     * Reads six shared-preference values, turning null or empty into N/A, may switch one system
     * parameter to NO, then writes the values to the values table. The system parameter change is
     * kept even if that write returns false, and only a true result posts a status.
     */
    private fun manageUpdateValuesTableRecordsAfterCommandStartDelivery() {
        // Calling coroutine from view model scope so if user navigate away if inside try block this
        // coroutine and all scope inside it automatically cancelled and finished
        viewModelScope.launch(cancelableViewModelJob) {
            // In try catch block to catch exceptions and avoid the app to crashing
            try {
                // Initialise the values for insert record
                // Get date time check from shared preference
                var dateTimeCheckValue =
                    sharedPreferencesRepository.getStringValueFromSharedPreferences(applicationContext,
                        "DateTimeCheck")
                // If key not found then the value will be null so replace it with N/A
                if (dateTimeCheckValue.isNullOrEmpty()) {
                    dateTimeCheckValue = "N/A"
                }
                // Database journal mode same
                var dbJournalModeValue = sharedPreferencesRepository
                    .getStringValueFromSharedPreferences(applicationContext,
                        "DBJournalMode")
                if (dbJournalModeValue.isNullOrEmpty()) {
                    dbJournalModeValue = "N/A"
                }
                // Get downloaded session id from shared preference
                var downloadedValue = sharedPreferencesRepository.getStringValueFromSharedPreferences(
                    applicationContext,
                    "DOWNLOADEDSESSIONID")
                if (downloadedValue.isNullOrEmpty()) {
                    downloadedValue = "N/A"
                }
                // Get driver id from shared preference
                var driverIdValue = sharedPreferencesRepository.getStringValueFromSharedPreferences(
                    applicationContext, "driverId")
                // If key not found then the value will be null so replace it with N/A
                if (driverIdValue.isNullOrEmpty()) {
                    driverIdValue = "N/A"
                }
                // Get driver name from shared preference
                var driverNameValue = sharedPreferencesRepository.getStringValueFromSharedPreferences(
                    applicationContext, "driverName")
                // If key not found then the value will be null so replace it with N/A
                if (driverNameValue.isNullOrEmpty()) {
                    driverNameValue= "N/A"
                }
                // Get virtue version from shared
                var virtueVersionValue = "N/A"
                // virtueVersion starts from N/A instead of being reassigned afterwards, but the
                // rule is the same as for the other keys: a null or empty stored value ends up as
                // N/A.
                val sharedVirtueVersion = sharedPreferencesRepository.getStringValueFromSharedPreferences(
                    applicationContext, "virtueVersion")
                // Keys found in preferences
                if (!sharedVirtueVersion.isNullOrEmpty()) {
                    virtueVersionValue = sharedVirtueVersion
                }

                // Check system parameter
                val systemParameterValue = startSessionRepository.isItSystemParameterFeatureHhESOPYes()
                // Check system parameter
                val individualFlagValue = startSessionRepository.isItSystemParameterHHDeliveryIndicatorIndividualFlagYes()
                // If both yes then update it to No
                if (systemParameterValue && individualFlagValue) {
                    ////// FEATURE HH ESOP YES
                    startSessionRepository.updateSystemParameterValue(
                        "HH DELIVERY INDICATOR INDIVIDUAL FLAG",
                        "NO")
                }

                // Update values table records for start session
                val updateRecordAfterSession = startSessionRepository
                            .updateValuesTableRecordsWhenStartSession(
                                dateTimeCheckValue,
                                dbJournalModeValue,
                                downloadedValue, // Downloaded session id
                                driverIdValue,
                                driverNameValue,
                                virtueVersionValue)
                // Check can update record
                if (updateRecordAfterSession) {
                    // Initialise start session status object for update after session
                    val startSessionStatus = StartSessionStatus.BOOLEANWITHMESSAGE(
                        true, "manageUpdateValuesTableRecordsAfterCommandStartDelivery", "",
                        StartSessionStatus.BOOLEANWITHMESSAGE.Type.TABLE_RECORD_INSERT)
                    // Set value
                    _isValuesTableRecordsAfterCommandStartDeliveryUpdated.postValue(startSessionStatus)
                }
                // Cancellation exception if any for subscribing job
            } catch (cancellationException: CancellationException) {
                Timber.e("\n" +
                        "manageUpdateValuesTableRecordsAfterCommandStartDelivery\n" +
                        "CancellationException:\n" +
                        "${cancellationException.localizedMessage} ")
                // Rethrow because it should never be caught in library or Android code and it will
                // be caught and ignored by the coroutines framework behind the scenes
                throw cancellationException
            } catch (exception: Exception) {
                Timber.e("\n" +
                        "manageUpdateValuesTableRecordsAfterCommandStartDelivery\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} ")
            }
        }
    }



    fun manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsSS(
        alertDialogActionMethodName : String = "",
        errorMessage : String = "",
        screenMessage : String = "") {
        try {
            // Call the function
            manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails(
                alertDialogActionMethodName, errorMessage, screenMessage)
            // Cancellation exception if any for subscribing job
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                    "manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsSS\n" +
                    "CancellationException:\n " +
                    "${cancellationException.localizedMessage} ")
            // Rethrow because it should never be caught in library or Android code and it will
            // be caught and ignored by the coroutines framework behind the scenes
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                    "manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsSS\n" +
                    "Exception:\n " +
                    "${exception.localizedMessage} ")
        }
    }

    private fun manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails(
        alertDialogActionMethodName : String = "",
        errorMessage : String = "",
        screenMessage : String = ""){
        // Plain viewModelScope launch, so cancelSomeActiveViewModelJobsSS does not interrupt this
        // reset once it has started.
        viewModelScope.launch {
            try{
                // Coroutine that will be canceled when the ViewModel is cleared.
                val loadingWithMessage : StartSessionStatus =
                    StartSessionStatus.LOADINGWITHMESSAGE(true,
                        "manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails",
                        "",
                        StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_UPDATE)
                // .value makes the loading status visible at once on the main thread, before any
                // IO work starts.
                _isValuesTableRecordsAndSharedPreferencesAfterResetUpdated.value = loadingWithMessage
                // Reset the shared preferences, then the values table records
                resetSharedPreferencesValues()
                // The Boolean results of the preference reset and of the key removal are not
                // checked. Both are awaited on the IO dispatcher, and only resetValuesTableRecords
                // decides whether success is posted.
                deleteSharedPreferencesKeys()
                val ret = resetValuesTableRecords()
                // A false reset posts nothing, so loading stays the last value. The reset helpers
                // turn their own exceptions into false instead of throwing.
                if (ret) {
                    val startSessionSuccess = StartSessionObserverApiData()
                    // -1 marks a table-operation result, as in the insert sequence.
                    startSessionSuccess.commandType = -1
                    // Each message is copied only when non-empty, so an empty argument leaves the
                    // object's own default in place.
                    if (!alertDialogActionMethodName.isNullOrEmpty())
                        startSessionSuccess.alertDialogActionMethodName = alertDialogActionMethodName
                    if (!errorMessage.isNullOrEmpty())
                        startSessionSuccess.errorMessage = errorMessage
                    if (!screenMessage.isNullOrEmpty())
                        startSessionSuccess.screenMessage = screenMessage
                    startSessionSuccess.commandTypeString = "manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails"
                    val success = StartSessionStatus.SUCCESSOBSERVERAPIDATA(startSessionSuccess,
                        StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_UPDATE)
                    _isValuesTableRecordsAndSharedPreferencesAfterResetUpdated.postValue(success)
                }
            }catch (e: CancellationException) { // CancellationException is not an error
                Timber.e("""
                    
                    manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails
                    CancellationException:
                    ${e.localizedMessage} 
                    """.trimIndent())
                throw e
            }catch(e: Exception){
                Timber.e("""
                    
                    manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails
                    Exception:
                    ${e.localizedMessage} 
                    """.trimIndent())
            }
        }
    }



    fun manageCheckMainSystemParameterMissingSS(){
        try{
            manageCheckMainSystemParameterMissing()
        }catch (e: CancellationException) { // CancellationException is not an error
            Timber.e("""
                
                manageCheckMainSystemParameterMissingSS
                CancellationException:
                 ${e.localizedMessage} 
                """.trimIndent())
            throw e
        }catch(e: Exception){
            Timber.e("""
                
                manageCheckMainSystemParameterMissingSS
                Exception:
                 ${e.localizedMessage} 
                """.trimIndent())
        }
    }


    private fun manageCheckMainSystemParameterMissing(){
        // A non-empty message from the check means some main system parameter is missing
        viewModelScope.launch {
            try{
                // Coroutine that will be canceled when the ViewModel is cleared.
                val loadingWithMessage : StartSessionStatus =
                    StartSessionStatus.LOADINGWITHMESSAGE(true,
                        "manageCheckMainSystemParameterMissing",
                        "",
                        StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_UPDATE)
                // The loading status is set at once with .value, and the result is queued after it
                // with postValue, so observers see loading first.
                _checkMainSystemParameterMissingState.value = loadingWithMessage
                // Runs on the IO dispatcher. Any non-empty text is treated as the
                // missing-parameter error and becomes the EXCEPTION message.
                val errorMessage = getSomeMainSystemParameterMissing()
                if(!errorMessage.isNullOrEmpty()) {
                    _checkMainSystemParameterMissingState.postValue(
                        StartSessionStatus.EXCEPTION(errorMessage,
                            "manageCheckMainSystemParameterMissing",
                            StartSessionStatus.EXCEPTION.Type.TABLE_RECORD_UPDATE))
                    // Leaves the launch block so the success status below is not posted after the
                    // error.
                    return@launch
                }
                val startSessionSuccess = StartSessionObserverApiData()
                startSessionSuccess.commandTypeString = "manageCheckMainSystemParameterMissing"
                _checkMainSystemParameterMissingState.postValue(StartSessionStatus.SUCCESSOBSERVERAPIDATA(startSessionSuccess, StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_UPDATE))
            }catch (e: CancellationException) { // CancellationException is not an error
                Timber.e("""
                
                manageCheckMainSystemParameterMissing, CancellationException:
                 ${e.localizedMessage} 
                """.trimIndent())
                throw e
            }catch(e: Exception){
                _checkMainSystemParameterMissingState.postValue(
                    StartSessionStatus.EXCEPTION("${e.localizedMessage}",
                        "manageCheckMainSystemParameterMissing",
                        StartSessionStatus.EXCEPTION.Type.TABLE_RECORD_UPDATE))
                Timber.e("""
                
                manageCheckMainSystemParameterMissing, Exception:
                 ${e.localizedMessage} 
                """.trimIndent())
            }
        }
    }


    fun manageBackButtonConfirmButtonClickSS(downloadSessionFinished : Boolean){
        try{
            manageBackButtonConfirmButtonClick(downloadSessionFinished)
        }catch (e: CancellationException) { // CancellationException is not an error
            Timber.e("""
                
                manageBackButtonConfirmButtonClickSS
                CancellationException:
                 ${e.localizedMessage} 
                """.trimIndent())
            throw e
        }catch(e: Exception){
            Timber.e("""
                
                manageBackButtonConfirmButtonClickSS
                Exception:
                 ${e.localizedMessage} 
                """.trimIndent())
        }
    }


    private fun manageBackButtonConfirmButtonClick(downloadSessionFinished : Boolean) {
        // Plain launch, outside the cancellable group.
        viewModelScope.launch {
            try{
                // Coroutine that will be canceled when the ViewModel is cleared.
                val loadingWithMessage : StartSessionStatus =
                    StartSessionStatus.LOADINGWITHMESSAGE(true,
                        "manageBackButtonConfirmButtonClick",
                        "",
                        StartSessionStatus.LOADINGWITHMESSAGE.Type.CLICK)
                _backButtonConfirmButtonClickState.value = loadingWithMessage
                // The flag comes from the caller; _downloadSessionFinished is not read here.
                if (downloadSessionFinished) {
                    val startSessionSuccess = StartSessionObserverApiData()
                    startSessionSuccess.commandTypeString = "manageBackButtonConfirmButtonClick"
                    _backButtonConfirmButtonClickState.postValue(StartSessionStatus.SUCCESSOBSERVERAPIDATA(startSessionSuccess, StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.CLICK))
                }else{
                    // An unfinished download is reported as an EXCEPTION of type CLICK with empty
                    // text. That is the same subtype the catch below uses, with the exception
                    // message, for a real failure.
                    _backButtonConfirmButtonClickState.postValue(
                        StartSessionStatus.EXCEPTION("",
                            "manageBackButtonConfirmButtonClick",
                            StartSessionStatus.EXCEPTION.Type.CLICK))
                }
            }catch (e: CancellationException) { // CancellationException is not an error
                Timber.e("""
                
                manageBackButtonConfirmButtonClick, CancellationException:
                 ${e.localizedMessage} 
                """.trimIndent())
                throw e
            }catch(e: Exception){
                _backButtonConfirmButtonClickState.postValue(
                    StartSessionStatus.EXCEPTION("${e.localizedMessage}",
                        "manageBackButtonConfirmButtonClick",
                        StartSessionStatus.EXCEPTION.Type.CLICK))
                Timber.e("""
                
                manageBackButtonConfirmButtonClick, Exception:
                 ${e.localizedMessage} 
                """.trimIndent())
            }
        }
    }


    // downloadSessionFinished
    fun setDownloadSessionFinishedSS(isFinished : Boolean){
        try {
            setDownloadSessionFinished(isFinished)
        }catch (e: CancellationException) { // CancellationException is not an error
            Timber.e("""
                
                setDownloadSessionFinishedSS
                CancellationException:
                 ${e.localizedMessage} 
                """.trimIndent())
            throw e
        }catch(e: Exception){
            Timber.e("""
                
                setDownloadSessionFinishedSS
                Exception:
                 ${e.localizedMessage} 
                """.trimIndent())
        }
    }


    // downloadSessionFinishedState
    private fun setDownloadSessionFinished(isFinished : Boolean) {
        // The assignment runs inside viewModelScope, whose dispatcher is the main thread that
        // .value requires. Calling the SS method from a background thread is therefore still
        // allowed.
        viewModelScope.launch {
            try {
                _downloadSessionFinished.value = isFinished
            } catch (e: CancellationException) { // CancellationException is not an error
                Timber.e("""
                
                setDownloadSessionFinished
                CancellationException:
                ${e.localizedMessage} 
                """.trimIndent())
                throw e
            } catch (e: Exception) {
                Timber.e("""
                
                setDownloadSessionFinished
                Exception:
                ${e.localizedMessage} 
                """.trimIndent())
            }
        }
    }


    /**
     * Public suspend helper. It runs the repository reset on the IO dispatcher and returns the
     * repository's result; an exception is logged and becomes false, while cancellation is
     * rethrown.
     */
    suspend fun resetValuesTableRecords(): Boolean = withContext(ioDispatcher) {
        try {
            Timber.d("\nresetValuesTableRecords")
            val wasReset: Boolean = startSessionRepository.updateValuesTableRecordsResetWhenStartSession()
            // Both branches return wasReset; the split only changes the log line.
            if (wasReset) {
                Timber.d("\nresetValuesTableRecords\nwas reset\n${wasReset}")
                wasReset
            } else {
                Timber.d("\nresetValuesTableRecords\nwas NOT reset\n${wasReset}")
                wasReset
            }//end if/else
        } catch (e: CancellationException) {
            Timber.e("\nresetValuesTableRecords\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\nresetValuesTableRecords\nException:\n ${e.localizedMessage} ")
            false
        }//end try/catch
    }//end suspend fun resetValuesTableRecords(): Boolean



    // Every key is written back to its default value; all writes must succeed for true.
    suspend fun resetSharedPreferencesValues(): Boolean = withContext(ioDispatcher) {
        try {
            Timber.d("\nresetSharedPreferencesValues")
            // All ten writes go through the repository, and each result is stored before the
            // check. Every key is therefore attempted even when an earlier write returns false.
            val dateTimeCheckReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "DateTimeCheck", "N/A", 2
            )
            val dbJournalModeReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "DBJournalMode", "N/A", 2
            )
            val downloadedSessionIdReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "DOWNLOADEDSESSIONID", "N/A", 2
            )
            val driverIdReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "driverId", "N/A", 2
            )
            val driverNameReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "driverName", "N/A", 2
            )
            val virtueVersionReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "virtueVersion", "N/A", 2
            )
            val additionalFromResponseReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "additionalFromResponse", "N/A", 2
            )
            val wantVersionReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "WANT_VERSION", "N/A", 2
            )
            // ROUNDID is the only key reset to "-1" instead of N/A.
            val roundIdReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "ROUNDID", "-1", 2
            )
            val roundCodeReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "ROUNDCODE", "N/A", 2
            )
            // Example: if only the ROUNDCODE write returns false, the other nine keys are still
            // reset and the method returns false.
            if (dateTimeCheckReset && dbJournalModeReset && downloadedSessionIdReset && driverIdReset &&
                driverNameReset && virtueVersionReset && additionalFromResponseReset && wantVersionReset &&
                roundIdReset && roundCodeReset
            ) {
                Timber.d("\nresetSharedPreferencesValues\nwas reset\ntrue")
                true
            } else {
                Timber.d("\nresetSharedPreferencesValues\nwas NOT reset\nfalse")
                false
            }
        } catch (e: CancellationException) {
            Timber.e("\nresetSharedPreferencesValues\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            // An exception partway through keeps the writes already made and returns false.
            Timber.e("\nresetSharedPreferencesValues\nException:\n ${e.localizedMessage} ")
            false
        }//end try/catch
    }//end suspend fun resetSharedPreferencesValues(): Boolean



    /**
     * Removes six flag keys on the IO dispatcher. Each removal is attempted regardless of the
     * others, and the result is true only when all six report true.
     */
    suspend fun deleteSharedPreferencesKeys(): Boolean {

        return withContext(ioDispatcher) {

            Timber.d("\ndeleteSharedPreferencesKeys")

            try {

                val resultOne = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "HANDLEDELIVERY")

                val resultTwo = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "HANDLELOGIN")

                val resultThree = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "HANDLEDOWNLOAD")

                val resultFour = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "DOWNLOADBUTTONPRESSED")

                val resultFive = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "SELECTROUNDCANCELED")

                val resultSix = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "HANDLEDATETIMECHECK")

                // Example: if only SELECTROUNDCANCELED fails to be removed, the other five are
                // gone and false is returned.
                if (resultOne && resultTwo && resultThree && resultFour && resultFive && resultSix) {

                    Timber.d("\ndeleteSharedPreferencesKeys\nwas deleted\ntrue")

                    true

                }
                else {

                    Timber.d("\ndeleteSharedPreferencesKeys\nwas NOT deleted\nfalse")

                    false

                }

            }
            catch (e: CancellationException) {

                Timber.e("\ndeleteSharedPreferencesKeys\nCancellationException:\n ${e.localizedMessage} ")

                throw e

            }
            catch (e: Exception) {

                Timber.e("\ndeleteSharedPreferencesKeys\nException:\n ${e.localizedMessage} ")

                false

            }

        }

    }



    /**
     * Runs the Firebase work on the IO dispatcher with this view model passed in. Its one caller,
     * manageStartSessionDownloadFailLog, ignores the result.
     */
    private suspend fun insertToFirebaseLog(eventName: String, firebaseAnalyticsInstance: FirebaseAnalytics): Boolean {

        return withContext(ioDispatcher) {

            insertToFirebaseLogWork(eventName, firebaseAnalyticsInstance, this@StartSessionViewModel)

        }

    }



    /**
     * The context comes from the field, and the method returns before the write finishes.
     * valueType may be null and is passed on unchanged.
     */
    fun addOrEditSharedPreferencesSS(key: String, value: String, valueType: Int?) {

        try {

            addOrEditSharedPreferences(applicationContext, key, value, valueType)

        }
        catch (e: CancellationException) {

            Timber.e("\naddOrEditSharedPreferencesSS\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        }
        catch (e: Exception) {

            Timber.e("\naddOrEditSharedPreferencesSS\nException:\n ${e.localizedMessage} ")

        }

    }



    private fun addOrEditSharedPreferences(applicationContext: Context, key: String, value: String, valueType: Int?){

        // Plain viewModelScope launch with no job, so a write outlives
        // cancelSomeActiveViewModelJobsSS. No caller in this class waits for it.
        viewModelScope.launch {

            addOrEditSharedPreferencesWork(applicationContext, key, value, valueType, this@StartSessionViewModel)

        }

    }



    /**
     * Reads the current max on the IO dispatcher. When called from inside setMaxTranId, the nested
     * withContext with the same dispatcher does not switch threads again.
     */
    private suspend fun getMaxTranId(): Int {

        return withContext(ioDispatcher) {

            getMaxTranIdWork()

        }

    }



    /**
     * Stores the next id through HHTransaction.setMaxTranId, which is state outside this view
     * model. Returns true once the id is stored and false on any other exception; cancellation is
     * rethrown.
     */
    private suspend fun setMaxTranId(): Boolean {

        return withContext(ioDispatcher) {

            Timber.d("\nsetMaxTranId")

            try {

                // Example: if getMaxTranIdWork returns 41, HHTransaction is given 42.
                val maxTranId = getMaxTranId()

                // the next transaction id follows the highest one found
                HHTransaction.setMaxTranId(maxTranId + 1)

                return@withContext true

            }
            catch (e: CancellationException) {

                Timber.e("\nsetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")

                throw e

            }
            catch (e: Exception) {

                Timber.e("\nsetMaxTranId\nException:\n ${e.localizedMessage} ")
                Timber.d("\nsetMaxTranId\nException")

                return@withContext false

            }

        }

    }



    /**
     * Returns null or text from someMainSystemParameterMissingWork. The caller treats null and
     * empty the same way, as nothing missing.
     */
    private suspend fun getSomeMainSystemParameterMissing(): String? {

        return withContext(ioDispatcher) {

            someMainSystemParameterMissingWork()

        }

    }



    fun startSomeActiveViewModelJobsSS() {

        try {

            // A cancelled job cannot be restarted, so it is replaced with a new one. start() only
            // has an effect on a job that has not started yet.
            if (cancelableViewModelJob.isCancelled) {
                cancelableViewModelJob = Job()
            }
            // Job() is already active when created, so start() returns false and changes nothing.
            // Coroutines launched before the swap stay attached to the old, cancelled job.
            cancelableViewModelJob.start()

            Timber.d("\nstartSomeActiveViewModelJobsSS\nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}" +
                    "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}")

        }
        catch (e: CancellationException) {

            Timber.e("\nstartSomeActiveViewModelJobsSS\nviewModelScope is active: ${viewModelScope.isActive} \n" +
                    "job is active: ${cancelableViewModelJob.isActive}\n" +
                    "job is canceled: ${cancelableViewModelJob.isCancelled}\n" +
                    "job is completed: ${cancelableViewModelJob.isCompleted}\n" +
                    "CancellationException: \n${e.localizedMessage}")

            throw e

        }
        catch (e: Exception) {

            Timber.e("\nstartSomeActiveViewModelJobsSS, \n" +
                    "viewModelScope is active: ${viewModelScope.isActive} \n" +
                    "job is active: ${cancelableViewModelJob.isActive}\n" +
                    "job is canceled: ${cancelableViewModelJob.isCancelled}\n" +
                    "job is completed: ${cancelableViewModelJob.isCompleted}\n" +
                    "Exception: \n${e.localizedMessage}")

        }

    }



    /**
     * Only coroutines launched with cancelableViewModelJob stop. Those started on plain
     * viewModelScope, such as the download-fail reset and the internet check, keep running, and
     * Retrofit calls already enqueued still reach their callback.
     */
    fun cancelSomeActiveViewModelJobsSS() {

        try {

            // Cancelling here leaves viewModelScope active. Coroutines running under this job stop
            // at their next suspension point, and startSomeActiveViewModelJobsSS replaces it later.
            cancelableViewModelJob.cancel()

            Timber.d("\ncancelSomeActiveViewModelJobsSS\nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}" +
                    "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}")

        }
        catch (e: CancellationException) {

            Timber.e("\ncancelSomeActiveViewModelJobsSS\nviewModelScope is active: ${viewModelScope.isActive} \n" +
                    "job is active: ${cancelableViewModelJob.isActive}\n" +
                    "job is canceled: ${cancelableViewModelJob.isCancelled}\n" +
                    "job is completed: ${cancelableViewModelJob.isCompleted}\n" +
                    "CancellationException: \n${e.localizedMessage}")

            throw e

        }
        catch (e: Exception) {

            Timber.e("\ncancelSomeActiveViewModelJobsSS\n" +
                    "viewModelScope is active: ${viewModelScope.isActive} \n" +
                    "job is active: ${cancelableViewModelJob.isActive}\n" +
                    "job is canceled: ${cancelableViewModelJob.isCancelled}\n" +
                    "job is completed: ${cancelableViewModelJob.isCompleted}\n" +
                    "Exception: \n${e.localizedMessage}")

        }

    }



    fun checkInternetConnectionSS(prevMessage: String) {

        try {

            checkInternetConnection(prevMessage)

        }
        catch (e: CancellationException) {

            Timber.e("\ncheckInternetConnectionSS\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        }
        catch (e: Exception) {

            Timber.e("\ncheckInternetConnectionSS\nException:\n ${e.localizedMessage} ")

        }

    }


    // The internet counts as online when any of the four check endpoints responds.
    private fun checkInternetConnection(prevMessage: String?){
        // Plain launch, so the check is not part of the cancellable group.
        viewModelScope.launch {
            try {
                // The four checks run one after another, and all four finish before the result is
                // decided, because each is stored in a val before the combined test. The URLs come
                // from string resources.
                val checkInternetOutputPing_1: Boolean = isItInternetAvailableByPing(applicationContext.getString(R.string.url_1_check_internet))
                val checkInternetOutputPing_2: Boolean = isItInternetAvailableByPing(applicationContext.getString(R.string.url_2_check_internet))
                val checkInternetOutputDownloadContent_3: Boolean = isItInternetAvailableByDownloadContent(applicationContext.getString(R.string.url_3_check_internet))
                val checkInternetOutputDownloadContent_4: Boolean = isItInternetAvailableByDownloadContent(applicationContext.getString(R.string.url_4_check_internet))

                if(checkInternetOutputPing_1 || checkInternetOutputPing_2 || checkInternetOutputDownloadContent_3 || checkInternetOutputDownloadContent_4){
                    // Example: prevMessage "Download failed" gives "Download failed", a blank
                    // line, then "Internet is Online". A null or empty prevMessage gives the
                    // status text alone.
                    if(!prevMessage.isNullOrEmpty()){
                        _manageStartSessionState.postValue(
                            StartSessionStatus.SUCCESSSTRING(
                                prevMessage + "\n\n" + "Internet is Online",
                                StartSessionStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }else{
                        _manageStartSessionState.postValue(
                            StartSessionStatus.SUCCESSSTRING(
                                "Internet is Online",
                                StartSessionStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }

                }else{
                    if(!prevMessage.isNullOrEmpty()){

                        // The failure text comes from a localized string resource, while the
                        // success text is fixed in code.
                        _manageStartSessionState.postValue(
                            StartSessionStatus.FAILSTRING(
                                prevMessage + "\n\n" + applicationContext.resources.getString(R.string.unable_to_connect_to_the_Internet),
                                StartSessionStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }else{
                        _manageStartSessionState.postValue(
                            StartSessionStatus.FAILSTRING(
                                applicationContext.resources.getString(R.string.unable_to_connect_to_the_Internet),
                                StartSessionStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }

                }


            }catch (e: CancellationException){
                Timber.e("\ncheckInternetConnection\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {

                // A check that throws is still reported as a result, with prevMessage placed in
                // front of the error text in the same way.
                if (!prevMessage.isNullOrEmpty()) {

                    _manageStartSessionState.postValue(
                        StartSessionStatus.EXCEPTION(
                            prevMessage + "\n\n" + e.localizedMessage,
                            "INTERNET_CHECK",
                            StartSessionStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    )
                } else {
                    _manageStartSessionState.postValue(
                        StartSessionStatus.EXCEPTION(
                            e.localizedMessage.toString(),
                            "INTERNET_CHECK",
                            StartSessionStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    )
                }

                Timber.e("\ncheckInternetConnection\nException:\n ${e.localizedMessage} ")
            }
        }
    }


    fun testUpdateSystemParameterRecordCurrentDeliveryDateToNullSS(){
        try {

            testUpdateSystemParameterRecordCurrentDeliveryDateToNull()

        }catch (e: CancellationException) {
            Timber.e("\ntestUpdateSystemParameterRecordCurrentDeliveryDateToNullSS\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {

           Timber.e("\ntestUpdateSystemParameterRecordCurrentDeliveryDateToNullSS\nException:\n ${e.localizedMessage} ")
        }

    }


    private fun testUpdateSystemParameterRecordCurrentDeliveryDateToNull(){
        // No withContext is used here, so any thread switch is left to the repository. Failures
        // are only logged and nothing is posted.
        viewModelScope.launch {
            try{
                startSessionRepository.testUpdateSystemParameterRecordCurrentDeliveryDateToNull()
            }catch (e: CancellationException) {

                Timber.e("\ntestUpdateSystemParameterRecordCurrentDeliveryDateToNull\nCancellationException:\n${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\ntestUpdateSystemParameterRecordCurrentDeliveryDateToNull\nException:\n${e.localizedMessage} ")
            }
        }

    }
}

/**
 * A closed set of three singleton cases, so a when over it can be exhaustive without an else
 * branch. Its case names match those of CurrentDownloadThreadInfoEvent, but the types are
 * distinct.
 */
sealed class SharedPreferencesEvent {


    object UpdateMiscParameters: SharedPreferencesEvent()
    object UpdateMainSystemParameters: SharedPreferencesEvent()
    object UpdateMenu: SharedPreferencesEvent()

}

/**
 * A separate sealed type with the same three object names. A value of one type never matches a
 * case of the other.
 */
sealed class CurrentDownloadThreadInfoEvent {


    object UpdateMiscParameters: CurrentDownloadThreadInfoEvent()
    object UpdateMainSystemParameters: CurrentDownloadThreadInfoEvent()
    object UpdateMenu: CurrentDownloadThreadInfoEvent()


}

/**
 * Five singleton cases. Being objects, each carries no data and is compared by identity.
 */
sealed class RoomUpdateEvent {


    object NetworkLookupDevice: RoomUpdateEvent()
    object NetworkLookupNetwork: RoomUpdateEvent()
    object SelectRound: RoomUpdateEvent()
    object DownloadThreads: RoomUpdateEvent()
    object DownloadedMenu: RoomUpdateEvent()


}

/**
 * Two singleton cases, Show and Hide, also without payload, so a when over them needs no else
 * branch.
 */
sealed class ProgressBarEvent {


    object Show: ProgressBarEvent()
    object Hide: ProgressBarEvent()


}
