/*
 * Declares an empty class with no members, state or behavior of its own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

class JsonGsonExclusionStrategy
