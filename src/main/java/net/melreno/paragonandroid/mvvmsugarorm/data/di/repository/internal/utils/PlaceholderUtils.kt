/*
 * Declares an empty object with no members, so it only holds a place in this package.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

object PlaceholderUtils
