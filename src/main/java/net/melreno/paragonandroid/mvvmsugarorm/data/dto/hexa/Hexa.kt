package net.melreno.paragonandroid.mvvmsugarorm.data.dto.hexa

/**
 * Six-value counterpart of Triple; destructures via component1 through component6.
 */
data class Hexa<out A, out B, out C, out D, out E, out F>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F)
