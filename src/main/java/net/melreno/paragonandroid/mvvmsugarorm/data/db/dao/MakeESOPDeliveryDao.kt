/*
 * Declares the data access contract for ESOP delivery, which has no methods.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface MakeESOPDeliveryDao {



}
