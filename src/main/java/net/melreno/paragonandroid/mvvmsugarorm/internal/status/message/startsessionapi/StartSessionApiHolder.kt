/*
 * Declares an empty singleton object that has no members and holds no state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi

object StartSessionApiHolder
