package net.melreno.paragonandroid.mvvmsugarorm.data.dto.octa

/**
 * Eight-value counterpart of Triple; destructures via component1 through component8.
 */
data class Octa<out A, out B, out C, out D, out E, out F, out G, out H>(
    val first: A, val second: B, val third: C, val fourth: D,
    val fifth: E, val sixth: F, val seventh: G, val eight: H
)
