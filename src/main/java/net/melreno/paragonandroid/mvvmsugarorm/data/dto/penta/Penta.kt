/*
 * Groups five values of independent types into one immutable object that can be destructured.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.penta

data class Penta<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
