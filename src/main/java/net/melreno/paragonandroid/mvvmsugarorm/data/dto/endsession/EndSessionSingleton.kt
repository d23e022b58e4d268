/*
 * Declares an empty singleton object with no state or members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.endsession

object EndSessionSingleton
