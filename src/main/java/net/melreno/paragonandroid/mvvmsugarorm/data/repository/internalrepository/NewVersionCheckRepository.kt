/*
 * Contract for reading the current delivery date system parameter asynchronously.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface NewVersionCheckRepository {

    suspend fun getSystemParameterCurrentDeliveryDate(): String?
}
