/*
 * Declares one shared object instance that holds no members or state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.makeesopdelivery

object MakeESOPDeliverySingleton
