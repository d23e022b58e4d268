/*
 * Declares an empty public singleton object that holds no members or state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request

object NetworkRequestSingleton
