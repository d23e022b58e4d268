/*
 * Declares suspend lookups of web API settings and the client number, a yes/no check for the
 * delivery indicator web API, and a file-to-Base64 encoder. All of these must be called from a
 * coroutine.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import java.io.File

interface DslWebApiDao {


    /****************************************************************************************************************************************
     * Public functions (in order of use)
     ***************************************************************************************************************************************/
    suspend fun getSystemParameterHhWebApiEndPoint(): String?

    suspend fun getSystemParameterHhWebApiKey(): String?

    suspend fun getSystemParameterClientId(): String?

    suspend fun isItSystemParameterDeliveryIndicatorWebApiYes(): Boolean

    /**
     * The implementation reads the whole file and returns Android Base64 text.
     */
    suspend fun encodeFileToBase64(file: File): String


}
