/*
 * Finds the newest image matching selection in contentUri by sorting on DATE_ADDED in descending
 * order and reading the first row. It then decodes that image and writes it as a PNG into the app
 * cache, returning a file Uri to the copy. All of this work runs on the IO dispatcher. The result
 * is null when the query gives no cursor, when there are no rows, when decoding fails, or when
 * anything else throws.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

private suspend fun ScreenshotActivityViewModel.getLatestScreenshot(
    context: Context,
    contentUri: Uri,
    selection: String
): Uri? = withContext(Dispatchers.IO) {
    try {
        val cursor = context.contentResolver.query(
            contentUri,
            arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_ADDED
            ),
            selection,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        ) ?: return@withContext null

        // use closes the cursor on every exit, including the early return with the cached file
        // Uri.
        return@withContext cursor.use { // use ensures cursor is closed automatically
            if (it.moveToFirst()) {
                val idIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                // The row id is appended to the external images collection, whatever contentUri
                // was queried.
                val screenShotUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    it.getLong(idIndex)
                )
                val latestBitmap: Bitmap? = try {
                    MediaStore.Images.Media.getBitmap(context.contentResolver, screenShotUri)
                }
                catch (e: Exception) {
                    Timber.e("\ngetLatestScreenshot\nException:\n${e.localizedMessage}")
                    null
                }

                // Save to cache as PNG
                if (latestBitmap != null) {
                    // The fixed file name means each call overwrites the copy written by the
                    // previous call.
                    val cacheFile = File(context.cacheDir, "screenshot.png")
                    val out = FileOutputStream(cacheFile)
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    latestBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.close()

                    return@withContext Uri.fromFile(cacheFile)
                }
            }
            null
        }
    } catch (e: Exception) {
        Timber.e("\ngetLatestScreenshot\nException while querying content resolver:\n${e.localizedMessage}")
        return@withContext null
    }
}
