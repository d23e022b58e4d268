package net.melreno.paragonandroid.mvvmsugarorm.data.dto.mainactivity

/**
 * Declares an empty singleton object with no members or state.
 */
object MainActivityStabilityMarker
