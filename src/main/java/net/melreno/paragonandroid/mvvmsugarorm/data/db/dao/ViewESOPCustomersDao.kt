/*
 * Declares two suspend operations: inserting a driver message acknowledgement transaction and
 * reading the last transaction row id.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

// ViewESOPCustomersDao
interface ViewESOPCustomersDao {
    suspend fun insertNewApprovedDriverMessageAcknowledgementTransaction (tranId: Int?, key1: String?, urn: String?, additional: String?) : Boolean

    suspend fun getLastHHTransactionROWIDMainSafe(): Long

}
