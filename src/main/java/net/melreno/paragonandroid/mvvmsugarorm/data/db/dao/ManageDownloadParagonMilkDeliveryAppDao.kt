/*
 * Declares a DAO contract with no members, so implementations provide nothing.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface ManageDownloadParagonMilkDeliveryAppDao {


}
