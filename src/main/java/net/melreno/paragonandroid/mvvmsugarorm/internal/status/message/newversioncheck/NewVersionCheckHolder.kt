/*
 * Declares an empty singleton object that holds no members or state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck

object NewVersionCheckHolder
