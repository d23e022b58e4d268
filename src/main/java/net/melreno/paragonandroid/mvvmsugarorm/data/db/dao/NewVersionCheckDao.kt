/*
 * Declares a suspending lookup of the current delivery date as nullable text.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface NewVersionCheckDao {

    suspend fun getSystemParameterCurrentDeliveryDate(): String?

}
