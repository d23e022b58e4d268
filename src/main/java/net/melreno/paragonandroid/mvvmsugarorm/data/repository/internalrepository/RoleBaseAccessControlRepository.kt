/*
 * Declares one suspending read of the client number parameter, possibly null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface RoleBaseAccessControlRepository {
    suspend fun getSystemParameterClientNumber(): String?
}
