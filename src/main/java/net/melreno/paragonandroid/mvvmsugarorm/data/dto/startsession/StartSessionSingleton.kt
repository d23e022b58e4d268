/*
 * Declares a Kotlin object, a single shared instance with no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession

object StartSessionSingleton
