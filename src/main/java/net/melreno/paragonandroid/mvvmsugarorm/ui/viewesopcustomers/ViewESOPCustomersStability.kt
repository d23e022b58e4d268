/*
 * Declares an empty singleton object that has no members or behavior.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomers

object ViewESOPCustomersStability
