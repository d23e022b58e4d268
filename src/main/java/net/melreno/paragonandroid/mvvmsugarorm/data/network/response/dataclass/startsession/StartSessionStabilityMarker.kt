/*
 * Declares a memberless singleton object in the start-session package.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession

object StartSessionStabilityMarker
