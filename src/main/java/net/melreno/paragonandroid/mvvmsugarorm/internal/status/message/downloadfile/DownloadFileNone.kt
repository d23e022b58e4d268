package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile

import androidx.compose.runtime.Stable

// Empty placeholder object.
@Stable
object DownloadFileNone
