/*
 * Reads the transfer protocol prefix, host and port from VALUES_TABLE through Sugar ORM raw
 * queries. Each getter runs its own SELECT for the first row whose wanted column is not null. The
 * three values can therefore come from different rows, and each getter returns null when no row
 * has its column set.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.Models.ValuesTable

class MainSettingsActivityDaoImpl (
    private val defaultDispatcher : CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher : CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher : CoroutineDispatcher = Dispatchers.Main
) : MainSettingsActivityDao {

    /**
     * LIMIT 1 without ORDER BY leaves it to SQLite which matching row comes back when several rows
     * have a prefix.
     */
    override suspend fun getValuesTableTransferProtocolPrefix(): String? {

        val transferProtocolPrefixString = String.format(
            " SELECT * " +
                    " FROM VALUES_TABLE AS vt " +
                    " WHERE vt.TRANSFER_PROTOCOL_PREFIX IS NOT NULL " +
                    " LIMIT 1 "
        )

        val valuesTableList = SugarRecord.findWithQuery(
            ValuesTable::class.java, transferProtocolPrefixString
        )

        // A null or empty result list falls to the else branch and yields null.
        if (!valuesTableList.isNullOrEmpty() && valuesTableList.size > 0)
            return valuesTableList[0].transferProtocolPrefix
        else return null

    }

    /**
     * Same pattern as the prefix getter, keyed on the HOST column.
     */
    override suspend fun getValuesTableHost(): String? {

        val hostString = String.format(
            " SELECT * " +
                    " FROM VALUES_TABLE AS vt " +
                    " WHERE vt.HOST IS NOT NULL " +
                    " LIMIT 1 "
        )

        val valuesTableList = SugarRecord.findWithQuery(
            ValuesTable::class.java, hostString
        )

        if (!valuesTableList.isNullOrEmpty() && valuesTableList.size > 0)
            return valuesTableList[0].host
        else return null

    }

    /**
     * The port is returned as the String held on ValuesTable and is not parsed to a number here.
     */
    override suspend fun getValuesTablePort(): String? {

        val portString = String.format(
            " SELECT * " +
                    " FROM VALUES_TABLE AS vt " +
                    " WHERE vt.PORT IS NOT NULL " +
                    " LIMIT 1 "
        )

        val valuesTableList = SugarRecord.findWithQuery(
            ValuesTable::class.java, portString
        )

        if (!valuesTableList.isNullOrEmpty() && valuesTableList.size > 0)
            return valuesTableList[0].port
        else return null

    }

}
