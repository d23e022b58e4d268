/*
 * Converts a file to Base64 text, and Base64 text to a Bitmap, running the work on the dispatcher
 * the caller passes in and logging each step through Timber. Both functions catch any Exception
 * and return null instead of throwing, so callers must treat null as failure.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

// Function to encode a file to a Base64 string
suspend fun encodeFileToBase64String(file: File, ioDispatcher: CoroutineDispatcher): String? {
    return try {
        withContext(ioDispatcher) {
            Timber.d("\nencodeFileToBase64String")
            // Reads the whole file into memory at once, so memory use grows with the file's size.
            val bytes = file.readBytes()
            // The DEFAULT flag gives padded output wrapped with line breaks, and the decoder below
            // uses the same flag.
            Base64.encodeToString(bytes, Base64.DEFAULT)
        }
    } catch (e: Exception) {
        Timber.e("\nencodeFileToBase64String\nException: ${e.localizedMessage ?: "Unknown error occurred"}")
        null
    }
}

// Function to decode a Base64 string to a Bitmap
suspend fun decodeBase64StringToBitmap(stringBase64: String, ioDispatcher: CoroutineDispatcher): Bitmap? {
    return try {
        // Checked before switching dispatcher, so an input such as "   " returns null without any
        // decoding.
        if (stringBase64.isBlank()) {
            Timber.e("\ndecodeBase64StringToBitmap\nBase64 string is empty or null.")
            return null
        }

        withContext(ioDispatcher) {
            Timber.d("\ndecodeBase64StringToBitmap")
            // Malformed Base64 throws IllegalArgumentException here, which the outer catch turns
            // into null.
            val decodedBytes = Base64.decode(stringBase64, Base64.DEFAULT)

            if (decodedBytes.isEmpty()) {
                Timber.e("\ndecodeBase64StringToBitmap\nDecoded bytes are empty.")
                // This leaves only the lambda, so withContext yields null to the caller.
                return@withContext null
            }

            // Bytes that are not a recognised image format give null here rather than an
            // exception.
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            if (bitmap == null) {
                Timber.e("\ndecodeBase64StringToBitmap\nBitmap decoding failed.")
            } else {
                Timber.d("\ndecodeBase64StringToBitmap\nBitmap decoding pass.")
            }
            bitmap
        }
    } catch (e: Exception) {
        Timber.e("\ndecodeBase64StringToBitmap\nException: ${e.localizedMessage ?: "Unknown error occurred"}")
        null
    }
}
