/*
 * Declares a singleton object with no members; every reference resolves to the same single
 * instance.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository

object EmptyRepository {
}
