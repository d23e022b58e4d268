/*
 * Empty repository contract that declares no operations for implementations.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface ManageDownloadParagonMilkDeliveryAppRepository {
}
