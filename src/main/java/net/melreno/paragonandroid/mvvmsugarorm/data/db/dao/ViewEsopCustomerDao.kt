/*
 * Declares customer lookups by urn: a suspend read of the directions text and a plain read of the
 * full Customer object.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import net.melreno.paragonandroid.Models.Customer

// ViewEsopCustomerDao
interface ViewEsopCustomerDao {

    suspend fun getCustomerDirectionsByUrn (urn: String?) : String?

    fun getCustomerObjectByUrn (urn: String) : Customer?

}
