/*
 * Declares suspend reads of the stored host, port and protocol prefix, each of which may return
 * null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface MainSettingsActivityRepository {

    suspend fun getValuesTableHost() : String?

    suspend fun getValuesTablePort() : String?

    suspend fun getValuesTableTransferProtocolPrefix() : String?
}
