/*
 * Declares the two suspending operations the ESOP customers view needs, each with the same
 * signature as in ViewDeliveriesRepository.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface ViewESOPCustomersRepository {

    suspend fun getLastHHTransactionROWIDMainSafe() : Long?

    suspend fun insertNewApprovedDriverMessageAcknowledgementTransaction(
        tranId: Int?,
        key1: String?,
        urn: String?,
        additional: String?
    ) : Boolean
}
