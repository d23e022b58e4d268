/*
 * Records a driver message acknowledgement as a transaction and then asks the view model to
 * trigger it. Valid coordinates are formatted, wrapped in a DriverMessageAcknowledgementAdditional
 * with reliability 1 and turned into JSON, which becomes the additional field of the repository
 * insert. Only when the insert reports success is the repository's last transaction row id read
 * and passed to the view model's trigger with transaction type 17. Cancellation is rethrown; other
 * failures are logged and swallowed, so the caller gets no result either way.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.DriverMessageAcknowledgementAdditional
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonStringFromDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.exclusionStrategyByFieldNameList

import timber.log.Timber

suspend fun manageInsertNewApprovedDriverMessageAcknowledgementTransaction(
    model: ViewDeliveriesViewModel,
    urn: String?,
    latitude: String?,
    longitude: String?,
    tranId: Int?,
    key1: String?
) {
    try {
        Timber.d("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransaction\ninputs \nurn: $urn \nlatitude: $latitude \nlongitude: $longitude ")
        // Stays null when a coordinate is missing, non-numeric or fails to format, so the
        // transaction is still inserted, just with no additional data.
        var jsonRowDTO: String? = null
        // the coordinates are only attached as additional JSON when both are numeric
        if (latitude != null &&
            latitude.isNotEmpty() &&
            longitude != null &&
            longitude.isNotEmpty() &&
            NumberHelper.isStringNumeric(latitude) &&
            NumberHelper.isStringNumeric(longitude)
        ) {
            // Both values are formatted with precision argument 6 and trailing zeros kept; a null
            // result from either one drops the JSON entirely.
            val formattedLatitude = model.getFormattedNumberString(
                latitude, 6, stripTrailingZeros = false
            )
            val formattedLongitude = model.getFormattedNumberString(
                longitude, 6, stripTrailingZeros = false
            )
            if (formattedLatitude != null && formattedLongitude != null) {
                val driverMessageAcknowledgementAdditional = DriverMessageAcknowledgementAdditional(
                    latitude = formattedLatitude,
                    longitude = formattedLongitude,
                    reliability = 1
                )
                // The exclusion strategy is built from an empty field-name list, and the JSON is
                // produced on the view model's defaultDispatcher.
                val exclusionStrategy = exclusionStrategyByFieldNameList(
                    arrayListOf()
                )
                jsonRowDTO =
                    getJsonStringFromDataClassObject(
                        model.defaultDispatcher,
                        driverMessageAcknowledgementAdditional,
                        exclusionStrategy
                    )
            }
        }
        // tranId, key1 and urn are passed through unchecked, nulls included; the Boolean result
        // decides whether the trigger step runs.
        val transactionInserted =
            model.viewDeliveriesRepository.insertNewApprovedDriverMessageAcknowledgementTransaction(
                tranId = tranId,
                key1 = key1,
                urn = urn,
                additional = jsonRowDTO
            )
        if (transactionInserted) {
            Timber.d("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransaction\ntransaction was inserted successfully ")
            // Read only after a successful insert, so the trigger works from the newest row id the
            // repository reports.
            val lastHHTransactionROWID = model.viewDeliveriesRepository.getLastHHTransactionROWIDMainSafe()
            // The trigger outcome is only logged; a false result leaves the inserted transaction
            // in place and is not reported to the caller.
            if (model.triggeredTransactionNow(
                    tranType = 17,
                    lastHHTransactionROWID = lastHHTransactionROWID
                )
            ) {
                Timber.d("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransaction\ntransaction was triggered successfully ")
            } else {
                Timber.d("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransaction\ntransaction was triggered NOT successfully ")
            }
        } else {
            Timber.d("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransaction\ntransaction was NOT inserted successfully ")
        }
    } catch (e: CancellationException) {
        Timber.e("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransaction\nCancellationException:\n ${e.localizedMessage} ")
        // Rethrown so coroutine cancellation is not swallowed by the generic catch below.
        throw e
    } catch (e: Exception) {
        Timber.e("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransaction\nException:\n ${e.localizedMessage} ")
    }
}
