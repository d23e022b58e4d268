/*
 * Decodes the image at latestUri into a Bitmap on the IO dispatcher. Any exception thrown while
 * loading or decoding is logged and turned into a null result.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

private suspend fun ScreenshotActivityViewModel.getBitmapFromUri(
    context: Context,
    latestUri: Uri?,
): Bitmap? = withContext(Dispatchers.IO) {
    try {
        MediaStore.Images.Media.getBitmap(context.contentResolver, latestUri)
    } catch (e: Exception) {
        Timber.e("\ngetBitmapFromUri\nException:\n ${e.localizedMessage} ")
        null
    }
}
