/*
 * Declares an empty singleton object that holds no state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer

object ViewEsopCustomerSingleton
