/*
 * Declares an empty singleton object with no properties, functions or state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession

object EndSessionStabilityMarker
