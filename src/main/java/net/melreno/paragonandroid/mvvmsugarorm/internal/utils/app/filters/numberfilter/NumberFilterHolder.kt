/*
 * Declares an empty singleton object with no members or state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.filters.numberfilter

object NumberFilterHolder {
}
