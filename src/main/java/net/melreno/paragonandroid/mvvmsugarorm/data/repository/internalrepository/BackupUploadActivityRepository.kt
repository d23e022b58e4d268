/*
 * Declares suspend calls that read the stored session id and write a log message transaction.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface BackupUploadActivityRepository {
    suspend fun getValuesTableSessionId(): String?
    suspend fun insertLOGMessageTransaction(tranId: Int?, tranType:Int?,tranDatetime:String?, message: String?): Triple<String, Boolean, String>
}
