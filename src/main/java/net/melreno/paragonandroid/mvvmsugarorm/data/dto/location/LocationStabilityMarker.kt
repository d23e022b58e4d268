package net.melreno.paragonandroid.mvvmsugarorm.data.dto.location

/**
 * Declares an empty singleton object with no members or state.
 */
object LocationStabilityMarker
