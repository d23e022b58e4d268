package net.melreno.paragonandroid.mvvmsugarorm.data.dto.quad

/**
 * Four-value counterpart of Triple; destructures via component1 through component4.
 */
data class Quad<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
