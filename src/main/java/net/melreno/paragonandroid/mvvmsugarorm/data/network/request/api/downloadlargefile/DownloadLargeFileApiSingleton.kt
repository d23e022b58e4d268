package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.downloadlargefile

/**
 * Declares no members; Kotlin creates its single instance on first access.
 */
internal object DownloadLargeFileApiSingleton
