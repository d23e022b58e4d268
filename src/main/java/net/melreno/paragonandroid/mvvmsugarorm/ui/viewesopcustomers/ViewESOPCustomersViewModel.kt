/*
 * Records a driver message acknowledgement as a transaction, then marks that transaction as
 * triggered. The public entry method checks its identifiers and hands off to a private method,
 * which launches a coroutine in viewModelScope. That coroutine formats the coordinates to six
 * decimal places and serializes them to JSON. It then passes the JSON to the repository insert,
 * reads the last transaction row id and triggers transaction type 17 for it. Every failure is only
 * logged through Timber, and cancellation is always rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomers

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.ExclusionStrategy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.DriverMessageAcknowledgementAdditional
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewESOPCustomersRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewESOPCustomersRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.exclusionStrategyByFieldNameList
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonStringFromDataClassObject
import timber.log.Timber

/**
 * The repository and dispatchers have defaults, so only applicationContext must be supplied.
 * defaultDispatcher is the dispatcher the shown code uses for number formatting, JSON
 * serialization and triggering.
 */
class ViewESOPCustomersViewModel
    (
        private val viewESOPCustomersRepository: ViewESOPCustomersRepository = ViewESOPCustomersRepositoryImpl(),
        private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        private val applicationContext: Context
    ) : ViewModel() {

    // Returns as soon as the coroutine is launched, so callers cannot tell whether the insert
    // succeeded. Work that fails inside the coroutine is caught there, not by this try block.
    fun manageInsertNewApprovedDriverMessageAcknowledgementTransactionVECs
                (
        tranId: Int?,
        key1: String?,
        urn: String?,
        latitude: String?,
        longitude: String?,
                ){
        try {
            // tranId, key1 and urn must all be present, and key1 and urn must be non-empty;
            // otherwise nothing happens. For example, key1 = "" skips the insert silently.
            // Latitude and longitude may be null and do not block the insert.
            if(tranId != null
                && key1 != null && key1.isNotEmpty()
                && urn != null && urn.isNotEmpty()){
                manageInsertNewApprovedDriverMessageAcknowledgementTransaction(
                    tranId,
                    key1,
                    urn,
                    latitude,
                    longitude
                )
            }
        }catch (cE: kotlinx.coroutines.CancellationException) {
            Timber.e(
                "->\n" +
                        "manageInsertNewApprovedDriverMessageAcknowledgementTransactionVECs\n" +
                        "CancellationException:\n " +
                        "${cE.localizedMessage} "
            )
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // swallowed by the generic catch below.
            throw cE
        }catch(e: Exception){
            Timber.e(
                "->\n" +
                        "manageInsertNewApprovedDriverMessageAcknowledgementTransactionVECs\n" +
                        "Exception:\n " +
                        "${e.localizedMessage} "
            )
        }
    }

    private fun manageInsertNewApprovedDriverMessageAcknowledgementTransaction
                            (
                        tranId: Int?,
                        key1: String?,
                        urn: String?,
                        latitude: String?,
                        longitude: String?,
        ){

        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                Timber.d(
                    "->\n" +
                            "manageInsertNewApprovedDriverMessageAcknowledgementTransaction\n" +
                            "inputs \n" +
                            "urn: $urn \n" +
                            "latitude: $latitude \n" +
                            "longitude: $longitude "
                )

                // Stays null when the coordinates are missing, non-numeric or fail to format. The
                // transaction is then still inserted, just without this extra data.
                var additional: String? = null

                var latitudeResult: Double? = null
                var longitudeResult: Double? = null

                // Both coordinates must pass the check; if either one fails, neither is recorded.
                if (
                    latitude != null
                    && latitude.isNotEmpty()
                    && longitude != null
                    && longitude.isNotEmpty()
                    && NumberHelper.isStringNumeric(latitude)
                    && NumberHelper.isStringNumeric(longitude)
                    ) {
                    //let's truncate them and make sure they are only 6 spots...
                    latitudeResult = getFormattedNumberString(
                        input = latitude,
                        scale = 6,
                        stripTrailingZeros = false
                    )

                    // The longitude is formatted the same way as the latitude, with the same scale
                    // and settings.
                    longitudeResult = getFormattedNumberString(
                        input = longitude,
                        scale = 6,
                        stripTrailingZeros = false
                    )

                    // getFormattedNumberString returns null if formatting throws, so one bad value
                    // drops both coordinates.
                    if(latitudeResult != null && longitudeResult != null){
                        // The reliability value is always fixed at 1 for acknowledgements built
                        // here.
                        val additionalObject =
                        DriverMessageAcknowledgementAdditional(
                            latitude = latitudeResult as Double,
                            longitude = longitudeResult as Double,
                            reliability = 1
                        )

                        // The list is empty, so no field name is given to the exclusion strategy.
                        val excludeHHTransactionFieldsAsOfNow = arrayListOf<String>()

                        val driverMessageAcknowledgementAdditionalExclusionstrategy: ExclusionStrategy =
                            exclusionStrategyByFieldNameList(
                                fieldNameList = excludeHHTransactionFieldsAsOfNow
                            )

                        // Serialization runs on defaultDispatcher, and its result becomes the
                        // additional field of the transaction.
                        additional = getJsonStringFromDataClassObject(
                            defaultDispatcher = defaultDispatcher,
                            dataClassObject = additionalObject!!,
                            exclusionStrategy =
                                driverMessageAcknowledgementAdditionalExclusionstrategy
                        )
                    }
                }

                // The repository result decides whether triggering is attempted at all.
                val insertNewApprovedDriverMessageAcknowledgementTransactionResult: Boolean =
                    viewESOPCustomersRepository
                        .insertNewApprovedDriverMessageAcknowledgementTransaction(
                            tranId,
                            key1,
                            urn,
                            additional
                        )


                // When the insert result is false, the code only logs; nothing is retried or
                // reported back.
                if (insertNewApprovedDriverMessageAcknowledgementTransactionResult) {
                    Timber.d(
                        "->\n" +
                                "manageInsertNewApprovedDriverMessageAcknowledgementTransaction\n" +
                                "transaction was inserted successfully "
                    )

                    // The last row id is read only after a successful insert. If it comes back
                    // null, the !! below throws, the generic catch logs the error, and triggering
                    // is skipped.
                    val getLastHHTransactionROWIDResult =
                        viewESOPCustomersRepository
                            .getLastHHTransactionROWIDMainSafe()

                    // transaction type of the driver message acknowledgement
                    val triggeredTransactionNowOfTypeAcceptedESOPResult =
                        triggeredTransactionNow(
                            tranType = 17,
                            lastHHTransactionROWID =
                            getLastHHTransactionROWIDResult!!.toLong()
                        )


                    // A false result here means the row id was -1 or an argument was null, so no
                    // trigger call was made.
                    if (triggeredTransactionNowOfTypeAcceptedESOPResult) {
                        Timber.d(
                            "->\n" +
                                    "manageInsertNewApprovedDriverMessageAcknowledgementTransaction\n" +
                                    "transaction was triggered successfully "
                        )
                    }
                    else{
                        Timber.d(
                            "->\n" +
                                    "manageInsertNewApprovedDriverMessageAcknowledgementTransaction\n" +
                                    "transaction was triggered NOT successfully "
                        )
                    }
                } else {
                    Timber.d(
                        "->\n" +
                                "manageInsertNewApprovedDriverMessageAcknowledgementTransaction\n" +
                                "transaction was NOT inserted successfully "
                    )
                }
            }catch (cE: kotlinx.coroutines.CancellationException) {
                Timber.e(
                    "->\n" +
                            "manageInsertNewApprovedDriverMessageAcknowledgementTransaction\n" +
                            "CancellationException:\n " +
                            "${cE.localizedMessage} "
                )
                // Cancellation must be rethrown so the launched coroutine completes as cancelled.
                throw cE
            }catch(e: Exception){
                // Any other failure, including one from the repository or the trigger call, ends
                // the coroutine after logging and leaves no state behind.
                Timber.e(
                    "->\n" +
                            "manageInsertNewApprovedDriverMessageAcknowledgementTransaction\n" +
                            "Exception:\n " +
                            "${e.localizedMessage} "
                )
            }
        }
    }

    internal suspend fun getFormattedNumberString
                (
        input: String?,
        scale: Int?,
        stripTrailingZeros: Boolean,
                    ): Double? = withContext(defaultDispatcher){
        Timber.d("->")

        // Stays null when the input is null, empty or non-numeric, when scale is null, or when
        // formatting fails.
        var formattedNumber: Double? = null

        if(input != null
            && input.isNotEmpty()
            && scale != null
            && NumberHelper.isStringNumeric(input)){

            try {
                // If formatNumberStringResult returns null, the !! throws. The generic catch below
                // then logs the error and the method returns null.
                formattedNumber = NumberHelper
                    .formatNumberStringResult(
                        stripTrailingZeros,
                        scale,
                        input
                    )!!.toDouble()
            }catch (cE: kotlinx.coroutines.CancellationException) {
                Timber.e("-> \ngetFormattedNumberString\nCancellationException:\n ${cE.localizedMessage} ")
                throw cE
            } catch (e: Exception) {
                Timber.e("-> \ngetFormattedNumberString\nException:\n ${e.localizedMessage} ")
            }
        }

        formattedNumber
    }

    // Returns true whenever the arguments are valid and the trigger call returns without throwing;
    // no result from that call is inspected. For example, tranType 17 with row id -1 returns false
    // and makes no call.
    internal suspend fun triggeredTransactionNow
                (
        tranType: Int?,
        lastHHTransactionROWID: Long?
                    ): Boolean = withContext(defaultDispatcher){

        var success: Boolean = false

        Timber.d("->")

        // A row id of -1 is treated as no row at all.
        if(tranType != null
            && lastHHTransactionROWID != null
            && lastHHTransactionROWID != -1L){

            // Exceptions thrown here are not caught in this method; they propagate to the calling
            // coroutine's catch blocks.
            HHTransaction.triggeredTransactionNow(
                tranType,
                lastHHTransactionROWID
            )

            success = true
        }

        success

    }
}
