/*
 * Declares an empty singleton object with no state or members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi

object EndSessionStatusHolder
