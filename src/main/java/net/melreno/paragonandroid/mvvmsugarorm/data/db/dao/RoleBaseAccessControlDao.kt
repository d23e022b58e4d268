/*
 * Declares one suspend call that returns the client number, or null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface RoleBaseAccessControlDao {

    suspend fun getSystemParameterClientNumber(): String?

}
