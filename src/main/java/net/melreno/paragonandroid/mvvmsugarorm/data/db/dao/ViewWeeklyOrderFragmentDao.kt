/*
 * Declares a DAO contract with no members, so implementations have nothing to provide.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface ViewWeeklyOrderFragmentDao {

}
