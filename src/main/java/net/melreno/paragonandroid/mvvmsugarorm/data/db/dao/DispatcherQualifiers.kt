package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

/**
 * Mark which dispatcher a DAO constructor parameter takes.
 */
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher

@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
