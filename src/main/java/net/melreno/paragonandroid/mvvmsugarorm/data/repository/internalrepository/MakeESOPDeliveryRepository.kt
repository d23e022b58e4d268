/*
 * Declares an interface with no members, so an implementing class needs no methods.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface MakeESOPDeliveryRepository {



}
