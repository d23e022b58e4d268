/*
 * Gathers the system parameters needed to open a customer view and posts them, together with the
 * caller's arguments, as an OpenViewEsopCustomerIntent. Nothing is read or posted unless both
 * dates are present. Coroutine cancellation is logged and rethrown; any other exception is logged
 * and stops here.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity.OpenViewEsopCustomerIntent
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

import timber.log.Timber

suspend fun EsopActivityViewModel.manageOpenViewEsopCustomerIntent(customerUrn: String, selectedScreenPosition: Int, fromScreen: String) {

    // An empty customer URN or source screen means nothing is read and nothing is posted.
    if (customerUrn.isNotEmpty() && fromScreen.isNotEmpty()) {
        try {
            val currentDeliveryDateString = esopActivityRepository.getSystemParameterCurrentDeliveryDate()
            val currentDeliveryDate = esopActivityRepository.getSystemParameterCurrentDeliveryDateDate()
            val weekEndingDate = esopActivityRepository.getSystemParameterWeekEndingDateDate()
            val cashCurrent = esopActivityRepository.getSystemParameterCashCurrent()
            val dailyProcessing = esopActivityRepository.getSystemParameterDailyProcessing()
            // If either date is null, no intent is posted, so observers receive nothing for this
            // call.
            if (currentDeliveryDate != null && weekEndingDate != null) {
                this._manageOpenViewEsopCustomerIntent.postValue(OpenViewEsopCustomerIntent(customerUrn, selectedScreenPosition, fromScreen, currentDeliveryDate, weekEndingDate, cashCurrent, dailyProcessing))
            }
        } catch (ce : CancellationException) {
            Timber.e("\nmanageOpenViewEsopCustomerIntent\nCancellationException:\n"+ce.localizedMessage+" ")
            throw ce
        } catch (e : Exception) {
            val exceptionStatus: EndSessionStatus = EndSessionStatus.EXCEPTION(
                "${ e.localizedMessage }",
                "",
                null,
                EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
            )
            // Other errors end here after logging, so the calling coroutine carries on normally.
            Timber.e("\nmanageOpenViewEsopCustomerIntent\nException:\n" + e.localizedMessage + " ")
        }
    }
}
