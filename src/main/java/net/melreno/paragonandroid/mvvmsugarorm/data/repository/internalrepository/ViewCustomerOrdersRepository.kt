/*
 * Marker contract for the view-customer-orders repository; it declares no operations.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface ViewCustomerOrdersRepository {
}
