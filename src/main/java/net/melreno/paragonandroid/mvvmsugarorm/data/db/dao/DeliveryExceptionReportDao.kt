/*
 * Declares the delivery exception report lookups: the current delivery date parameter and a
 * customer by row id.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import net.melreno.paragonandroid.Models.Customer

interface DeliveryExceptionReportDao
{

    suspend fun getSystemParameterCurrentDeliveryDate(): String?
    suspend fun getCustomerObjectByRowId(recordRowId: Long): Customer?
}
