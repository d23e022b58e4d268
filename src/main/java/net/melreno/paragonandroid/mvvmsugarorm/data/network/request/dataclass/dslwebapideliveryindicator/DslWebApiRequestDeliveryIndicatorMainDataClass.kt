/*
 * Builds a JSON-RPC style delivery indicator request. The main class wraps id, jsonrpc and method
 * around a params object. The suspend factory checks its inputs on a background dispatcher before
 * building both objects. Callers get either a complete nested request ready for Gson serialization
 * or null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapideliveryindicator

import com.google.gson.annotations.SerializedName

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Top-level request body; the delivery details sit nested under the "params" key.
 */
data class DslWebApiRequestDeliveryIndicatorMainDataClass (
    @SerializedName("id")
    val id: String?,
    @SerializedName("jsonrpc")
    val jsonrpc: String?,
    @SerializedName("method")
    val method: String?,
    @SerializedName("params")
    val params: DslWebApiRequestDeliveryIndicatorParamsDataClass?,
)

// Returns null when any required value is missing or empty
suspend fun createNewDslWebApiDeliveryIndicatorMainDataClassObject (
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    id: String?,
    jsonrpc: String?,
    method: String?,
    action: Int?,
    deliveryDate: String?,
    handheldSessionId: Int?,
    latitude: String?,
    longitude: String?,
    urn: String?,
    actionDateTime: String?,
): DslWebApiRequestDeliveryIndicatorMainDataClass? {

    /**
     * Work runs on defaultDispatcher, which is Dispatchers.Default unless the caller passes
     * another; the block's last expression becomes the result.
     */
    return withContext (defaultDispatcher){

        // Stays null unless every check passes, and also when building the objects throws a
        // non-cancellation exception.
        var returnObject: DslWebApiRequestDeliveryIndicatorMainDataClass? = null

        try{

            // Numbers are only null-checked, so an action or handheldSessionId of 0 passes, while
            // an empty deliveryDate "" rejects the request; latitude and longitude are not checked
            // and may go through as null.
            if (

                !(id.isNullOrEmpty())
                        &&
                        !(jsonrpc.isNullOrEmpty())
                        &&
                        !(method.isNullOrEmpty())
                        &&
                        (action != null)
                        &&
                        !(deliveryDate.isNullOrEmpty())
                        &&
                        (handheldSessionId != null)
                        &&
                        !(urn.isNullOrEmpty())
                        &&
                        !(actionDateTime.isNullOrEmpty())

            ) {

                // Arguments are positional, so their order must match the params constructor:
                // action, deliveryDate, handheldSessionId, latitude, longitude, urn,
                // actionDateTime.
                val paramsObject =
                    DslWebApiRequestDeliveryIndicatorParamsDataClass(
                        action,
                        deliveryDate,
                        handheldSessionId,
                        latitude,
                        longitude,
                        urn,
                        actionDateTime
                    )

                returnObject = DslWebApiRequestDeliveryIndicatorMainDataClass(
                    id,
                    jsonrpc,
                    method,
                    paramsObject
                )
            }

        } catch (exception: CancellationException){
            Timber.e("-> \ncreateNewDslWebApiDeliveryIndicatorMainDataClassObject, \nCancellationException:\n ${exception.localizedMessage} ")
            // don't catch as Exception... has to be rethrown
            throw exception
        } catch (exception: Exception){
            // Other failures are logged and swallowed, leaving returnObject null.
            Timber.e("-> \ncreateNewDslWebApiDeliveryIndicatorMainDataClassObject, \nException:\n ${exception.localizedMessage} ")
        }

        returnObject
    }
}
