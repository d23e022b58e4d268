/*
 * Declares customer lookups by urn: directions as a suspend call, the Customer object
 * synchronously.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import net.melreno.paragonandroid.Models.Customer

interface ViewEsopCustomerRepository {
    suspend fun getCustomerDirectionsByUrn(urn: String): String?
    fun getCustomerObjectByUrn(urn: String): Customer?
}
