/*
 * Declares no operations, so implementations need no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface ViewCustomerOrdersDao
