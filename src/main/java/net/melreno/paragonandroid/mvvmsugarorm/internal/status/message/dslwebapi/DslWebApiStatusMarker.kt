/*
 * An empty singleton object with no state or members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi

object DslWebApiStatusMarker {
}
