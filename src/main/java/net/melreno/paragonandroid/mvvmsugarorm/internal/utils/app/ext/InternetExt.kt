package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

/**
 * An empty class: it has no body, members or constructor parameters.
 */
class InternetExt
