package net.melreno.paragonandroid.mvvmroom.internal.utils.gson

/**
 * Exclude this field from serialization.
 * */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
