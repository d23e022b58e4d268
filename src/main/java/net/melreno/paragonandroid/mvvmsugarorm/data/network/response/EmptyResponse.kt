/*
 * Declares a singleton object with no members, so it carries no data.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response

object EmptyResponse
