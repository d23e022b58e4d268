/*
 * Declares suspend operations for a web API layer. One encodes a file as Base64 text. The others
 * read system parameters that control the delivery indicator web API.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.io.File

interface DslWebApiRepository {
    //XXX Other Functions--------------------------------------------------------------------------
    suspend fun encodeFileToBase64(file : File) : String?
    //XXX DELIVERY INDICATOR WEB API---------------------------------------------------------------
    suspend fun isItSystemParameterDeliveryIndicatorWebApiYes(): Boolean
    /**
     * These getters return nullable strings, so callers must handle a missing value before using
     * the key, end point or client id.
     */
    suspend fun getSystemParameterHhWebApiKey(): String?
    suspend fun getSystemParameterHhWebApiEndPoint(): String?
    suspend fun getSystemParameterClientId(): String?

}
