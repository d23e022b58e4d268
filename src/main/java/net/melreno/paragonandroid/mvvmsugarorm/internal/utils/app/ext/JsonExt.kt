package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

/**
 * This declares an internal type with no members or behaviour.
 */
internal class JsonExt
