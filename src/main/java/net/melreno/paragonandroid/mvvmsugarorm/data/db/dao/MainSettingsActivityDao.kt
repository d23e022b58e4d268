/*
 * Declares the three VALUES_TABLE connection lookups the settings screen reads: host, port and
 * transfer protocol prefix.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface MainSettingsActivityDao {
    suspend fun getValuesTableHost(): String?
    suspend fun getValuesTablePort(): String?
    suspend fun getValuesTableTransferProtocolPrefix(): String?
}
