/*
 * Reads single settings from the SugarORM SYSTEM_PARAMETER table for web API use and
 * Base64-encodes files. Each getter formats a fixed parameter name into a SELECT with LIMIT 1 and
 * returns the first row's value, or null when no row matches. The value itself can also be null.
 * The yes/no check tests only whether a row exists with that name and the exact value YES. The
 * methods share no state and need no call order.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import android.util.Base64
import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.Models.SystemParameter
import java.io.File

class DslWebApiDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : DslWebApiDao {

    /****************************************************************************************************************************************
     * REPOSITORY PUBLIC FUNCTIONS (in order of use)
     ***************************************************************************************************************************************/
    override suspend fun getSystemParameterHhWebApiEndPoint(): String? {

        // Only a constant name is formatted into the SQL, so no caller input reaches the query
        // text.
        val query = String.format(
            " SELECT *  FROM SYSTEM_PARAMETER  WHERE SYSTEM_PARAMETER.NAME = '%s'  LIMIT 1 ",
            "HH WEBAPI ENDPOINT"
        )
        val datasetReturned = SugarRecord.findWithQuery(SystemParameter::class.java, query)
        // A null list, an empty list or a size of zero all yield null. Otherwise the first row's
        // value is returned as stored, which may itself be null.
        return if (
            datasetReturned == null   ||
            datasetReturned.isEmpty() ||
            datasetReturned.size <= 0   ) {
            null
        } else datasetReturned[0].value
    }



    override suspend fun getSystemParameterHhWebApiKey(): String? {

        val query = String.format(
            " SELECT *  FROM SYSTEM_PARAMETER  WHERE SYSTEM_PARAMETER.NAME = '%s'  LIMIT 1 ",
            "HH WEBAPI KEY"
        )

        val datasetReturned = SugarRecord.findWithQuery(SystemParameter::class.java, query)
        return if (
            datasetReturned == null   ||
            datasetReturned.isEmpty() ||
            datasetReturned.size <= 0   ) {
            null
        } else datasetReturned[0].value
    }



    override suspend fun getSystemParameterClientId(): String? {

        val query = String.format(
            " SELECT *  FROM SYSTEM_PARAMETER  WHERE SYSTEM_PARAMETER.NAME = '%s'  LIMIT 1 ",
            "CLIENT NUMBER"
        )

        val datasetReturned = SugarRecord.findWithQuery(SystemParameter::class.java, query)
        return if (
            datasetReturned == null   ||
            datasetReturned.isEmpty() ||
            datasetReturned.size <= 0   ) {
            null
        } else datasetReturned[0].value
    }



    /**
     * Returns true only when a row exists with both this name and the value YES. A missing row or
     * any other value gives false.
     */
    override suspend fun isItSystemParameterDeliveryIndicatorWebApiYes(): Boolean {

        val query = String.format(
            " SELECT *  FROM SYSTEM_PARAMETER  WHERE SYSTEM_PARAMETER.NAME = '%s'  AND SYSTEM_PARAMETER.VALUE = '%s'  LIMIT 1 ",
            "HH DELIVERY INDICATOR WEBAPI",
            "YES"
        )

        // The row's contents are never read; only whether the list has any element decides the
        // answer.
        val datasetReturned = SugarRecord.findWithQuery(SystemParameter::class.java, query)
        return if (
            datasetReturned == null ||
            datasetReturned.isEmpty() ||
            datasetReturned.size <= 0
        ) {
            false
        } else {
            true
        }
    }

    /**
     * Reads the whole file into memory in one step, so a missing or unreadable file throws from
     * readBytes. Base64.DEFAULT inserts line breaks into long output.
     */
    override suspend fun encodeFileToBase64(file: File): String =
        Base64.encodeToString(file.readBytes(), Base64.DEFAULT)


}
