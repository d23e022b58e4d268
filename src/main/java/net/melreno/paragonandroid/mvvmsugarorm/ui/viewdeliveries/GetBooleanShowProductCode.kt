/*
 * Decides whether product codes are shown by asking SystemParameterHelper.systemParameterExist
 * about the HH SHOW PRODCODE parameter, passing Yes and No as arguments.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.Date
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.SystemParameterHelper

import timber.log.Timber

suspend fun getBooleanShowProductCode(
    currentDeliveryDate: Date?
): Boolean {
    Timber.d("->")
    var rsBoolValue = false
    // The date only gates the lookup: a null date returns false, and otherwise its value is never
    // read.
    if (currentDeliveryDate == null) {
        return rsBoolValue
    }
    try {
        rsBoolValue = SystemParameterHelper.systemParameterExist("HH SHOW PRODCODE", "Yes", "No")
    } catch (ce: CancellationException) {
        Timber.e("-> \nCancellationException:\n ${ce.localizedMessage} ")
        throw ce
    } catch (e: Exception) {
        Timber.e("-> Exception:\n ${e.localizedMessage} ")
    }
    return rsBoolValue
}
