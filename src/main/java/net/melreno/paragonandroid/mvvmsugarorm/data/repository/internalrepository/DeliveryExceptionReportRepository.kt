/*
 * Declares the suspend reads an exception report needs: the current delivery date and one customer
 * by row id.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import net.melreno.paragonandroid.Models.Customer

interface DeliveryExceptionReportRepository {
    suspend fun getSystemParameterCurrentDeliveryDate(): String?
    suspend fun getCustomerObjectByRowId(recordRowId: Long): Customer?
}
