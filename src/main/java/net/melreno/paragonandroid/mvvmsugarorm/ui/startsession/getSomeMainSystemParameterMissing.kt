/*
 * Asks SystemParameterHelper which main system parameter is missing and normalises the answer, so
 * a null or empty result becomes null. Null therefore means that nothing was reported.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException
import net.melreno.paragonandroid.Helpers.SystemParameterHelper
import timber.log.Timber

suspend inline fun someMainSystemParameterMissingWork(): String? {

    Timber.d("\ngetSomeMainSystemParameterMissing")

    return try {
        val sMissing = SystemParameterHelper.isSomeMainSystemParameterMissing()
        // This inner return leaves the function directly: "" gives null, and "X" gives "X".
        return if (sMissing.isNullOrEmpty()) null else sMissing
    } catch (e: CancellationException) {
        timber.log.Timber.e("\ngetSomeMainSystemParameterMissing\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        // A failure also gives null, the same result as nothing missing.
        timber.log.Timber.e("\ngetSomeMainSystemParameterMissing\nException:\n ${e.localizedMessage} ")
        timber.log.Timber.d("\ngetSomeMainSystemParameterMissing\nException")
        null
    }
}
