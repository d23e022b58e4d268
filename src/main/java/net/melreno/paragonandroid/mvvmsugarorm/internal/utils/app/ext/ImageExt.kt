/*
 * Shrinks, optionally desaturates and re-encodes Android bitmaps, and reports how much memory a
 * bitmap takes as text. The two converters follow the same path: scale by a percentage, draw
 * through a zero-saturation color matrix when monochrome is requested, compress into memory as PNG
 * (monochrome) or JPEG (otherwise), then return either a Bitmap decoded from those bytes or a temp
 * file holding them. The suspend variant returns its result on the given dispatcher. The Activity
 * variant starts its own IO coroutine and hands the result to a callback on the main dispatcher.
 * The size helper reads the bitmap's allocation byte count and formats it in a chosen unit.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

//=========================================================================================================== FUNCTIONS
suspend fun changeBitmapQualityAndSize(
    bitmap: Bitmap,
    quality: Int,
    resizePercentage: Int?,
    isMonochrome: Boolean,
    outputType: Int,// 1: Bitmap, 2: File
    ioDispatcher: CoroutineDispatcher
): Any? = withContext(ioDispatcher) {
    // Every step runs inside this try, so any exception is logged and the function yields null
    // instead of throwing to the caller.
    try {
        // Resize the bitmap
        val resizedBitmap: Bitmap = if (resizePercentage != null) {
            // Integer arithmetic truncates, so a 1000×750 bitmap at 33% becomes 330×247. A
            // percentage that truncates a side to 0 makes bitmap creation throw, and the catch
            // turns that into null.
            Bitmap.createScaledBitmap(
                bitmap,
                bitmap.width * resizePercentage / 100,
                bitmap.height * resizePercentage / 100,
                true
            )
        } else {
            // With no percentage the caller's bitmap is passed on unchanged and not copied.
            bitmap
        }

        // Change to monochrome if requested
        val finalBitmap = if (isMonochrome) {
            // Drawing goes to a new ARGB_8888 bitmap of the same size, so the source bitmap is
            // never modified.
            val monochromeBitmap = Bitmap.createBitmap(
                resizedBitmap.width,
                resizedBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(monochromeBitmap)
            val paint = Paint().apply {
                val matrix = ColorMatrix().apply {
                    // Saturation 0 maps each pixel to a weighted gray of its RGB values and leaves
                    // alpha as it is.
                    setSaturation(0f)
                }
                colorFilter = ColorMatrixColorFilter(matrix)
            }
            canvas.drawBitmap(resizedBitmap, 0f, 0f, paint)
            monochromeBitmap
        } else {
            resizedBitmap
        }

        // Compress the bitmap
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless and ignores the quality argument, so quality only affects the JPEG path.
        if(isMonochrome){
            finalBitmap.compress(Bitmap.CompressFormat.PNG,100,outputStream)
        } else {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }
        // This byte count is the encoded size, not the in-memory pixel size that getBitmapSize
        // reports.
        val byteArray = outputStream.toByteArray()

        // Print the size of the final bitmap
        Timber.d("\nchangeBitmapQualityAndSize\nBitmap size (quality: $quality, resize: $resizePercentage, monochrome: $isMonochrome): ${byteArray.size} bytes")

        when (outputType) {
            1 -> { // Bitmap
                // Decoding the compressed bytes gives a bitmap that includes any JPEG artifacts;
                // the result is null if decoding fails.
                return@withContext BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            }

            2 -> { // File
                // The extension matches the encoding chosen above. The file goes to the system
                // temp directory and is not deleted here, so the caller must remove it.
                val tempFile = File.createTempFile("temp_image", if(isMonochrome){".png"}else{".jpg"})
                tempFile.writeBytes(byteArray)
                return@withContext tempFile
            }

            else -> {
                // Yields Unit as the result for an unknown output type
                Timber.e("\nchangeBitmapQualityAndSize\nIllegalArgumentException:\n \"Invalid inputType: $outputType\"")
            }
        }
    } catch (e: Exception) {
        // Covers scaling, drawing, compression, decoding and file I/O failures alike.
        Timber.e("\nchangeBitmapQualityAndSize\nException:\n ${e.localizedMessage} ")
        return@withContext null
    }
}
/**
 * Runs the same resize, monochrome and compress steps as changeBitmapQualityAndSize without
 * suspending. It launches the work on Dispatchers.IO in a new scope and returns at once; the
 * result arrives later through onComplete.
 */
fun changeBitmapQualityAndSizeInActivity(
    bitmap: Bitmap,
    quality: Int,
    resizePercentage: Int?,
    isMonochrome: Boolean,
    outputType: Int, // 1: Bitmap, 2: File
    onComplete: (Any?) -> Unit // Callback to handle the result
) {
    // Launch a coroutine on the IO thread for processing
    CoroutineScope(Dispatchers.IO).launch {
        // The value of this try expression is the result. Here an unknown output type and an
        // exception both give null, unlike the suspend variant, which yields Unit for an unknown
        // type.
        val result = try {
            // Resize the bitmap
            val resizedBitmap =
                if (resizePercentage != null) {
                    Bitmap.createScaledBitmap(
                        bitmap,
                        bitmap.width * resizePercentage / 100,
                        bitmap.height * resizePercentage / 100,
                        true
                    ) ?: bitmap // Ensure non-null value
                } else {
                    bitmap
                }

            // Change to monochrome if requested
            val finalBitmap = if (isMonochrome) {
                val monochromeBitmap = Bitmap.createBitmap(
                    resizedBitmap.width,
                    resizedBitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(monochromeBitmap)
                val paint = Paint().apply {
                    val matrix = ColorMatrix().apply {
                        setSaturation(0f)
                    }
                    colorFilter = ColorMatrixColorFilter(matrix)
                }
                canvas.drawBitmap(resizedBitmap, 0f, 0f, paint)
                monochromeBitmap
            } else {
                resizedBitmap
            }

            // Compress the bitmap
            val outputStream = ByteArrayOutputStream()
            if (isMonochrome) {
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            } else {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            }
            val byteArray = outputStream.toByteArray()

            // Log the size of the final bitmap
            Timber.d("Bitmap size (quality: $quality, resize: $resizePercentage, monochrome: $isMonochrome): ${byteArray.size} bytes")

            // Process the result based on outputType
            when (outputType) {
                1 -> BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                // Same temp-file rule as above: the bytes are written before the file is passed
                // on, and the caller owns the file.
                2 -> File.createTempFile(
                    "temp_image",
                    if (isMonochrome) ".png" else ".jpg"
                ).apply {
                    writeBytes(byteArray)
                }
                else -> {
                    Timber.e("Invalid outputType: $outputType")
                    null
                }
            }
        } catch (e: Exception) {
            Timber.e("Exception: ${e.localizedMessage}")
            null
        }

        // Return the result on the UI thread via callback
        withContext(Dispatchers.Main) {
            // onComplete runs on the main thread, so it may touch views; it receives a Bitmap, a
            // File or null.
            onComplete(result)
        }
    }
}
/**
 * Measures bytes allocated for the pixels in memory, not compressed size, and returns them as a
 * formatted string.
 */
suspend fun getBitmapSize(
    bitmap: Bitmap,
    decimalPlaces: Int = 2, // Default to 2 decimal places
    unit: Int = 3, // Default to MB
    dispatcher: CoroutineDispatcher = Dispatchers.Default // Default to background thread
): String {
    return withContext(dispatcher) {
        try {
            // Get the size of the bitmap in bytes
            val bitmapSizeInBytes = bitmap.allocationByteCount.toFloat()

            // Convert the size to the desired unit
            val sizeInSelectedUnit = when (unit) {
                // Worked example: 4,000,000 bytes with unit 3 and 2 decimal places gives 4,000,000
                // / 1,048,576 ≈ 3.8147, formatted as "3.81".
                1 -> bitmapSizeInBytes // Bytes
                2 -> bitmapSizeInBytes / 1024 // KB
                3 -> bitmapSizeInBytes / (1024 * 1024) // MB
                // 1024 * 1024 * 1024 = 1,073,741,824 still fits in an Int, so the divisor does not
                // overflow.
                4 -> bitmapSizeInBytes / (1024 * 1024 * 1024) // GB
                else -> throw IllegalArgumentException("Invalid unit. Use 1 for Bytes, 2 for KB, 3 for MB, or 4 for GB.")
            }

            // Format the result with the specified number of decimal places
            val format = "%." + decimalPlaces + "f"
            // String.format uses the default locale, so the decimal separator can be a comma on
            // some devices.
            val formattedSize = String.format(format, sizeInSelectedUnit)

            return@withContext formattedSize // Return the formatted string
        } catch (e: Exception) {
            println("Error calculating bitmap size: ${e.message}")
            // An invalid unit or a negative decimalPlaces ends up here, and the fallback is "0.0"
            // whatever precision was requested.
            return@withContext "0.0" // Return default value in case of error
        }
    }
}
