/*
 * Static helpers that render text into bitmaps, scale, join and threshold bitmaps, dump pixel
 * colours to the log or as packed RGB bytes, and save a bitmap as a JPEG in public storage. The
 * methods share no state, but they can be chained: render two strings with stringToBitmap, join
 * them with mergeTwoTextBitmaps, then reduce the result to black and white with
 * convertBitmapToMonochrome. Several of them catch exceptions, log them through Timber and return
 * null or the input bitmap instead of throwing.
 */
package net.melreno.paragonandroid.Helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class ImageHelper {
    private static final String TAG = "ImageHelper";

    /**
     * Returns null for a null string. Otherwise the bitmap is exactly as wide as the measured
     * text, and its height is the ascent plus descent, rounded, minus 5 pixels. An empty string
     * measures 0 wide, and Bitmap.createBitmap rejects that with an exception that is not caught
     * here.
     */
    public static Bitmap stringToBitmap(String strMax, int textSize, int color, int bckgColor) {
        Timber.d(" stringToBitmap ");
        Bitmap bitmap = null;
        if (strMax != null) {
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setTextSize(textSize);
            Timber.d(" stringToBitmap -> set text size ");
            text.setColor(color);
            Timber.d(" stringToBitmap -> set text colour ");
            text.setTextAlign(Paint.Align.LEFT);
            Timber.d(" stringToBitmap -> set text align ");
            // ascent() is negative because it lies above the baseline, so negating it gives the
            // distance from the top edge to the baseline; drawing at that y puts the tallest
            // glyphs flush with the top.
            float baseline = -text.ascent();
            int width = (int) (text.measureText(strMax));
            // Adding 0.5 before the int cast rounds to nearest, and 5 pixels are then taken off
            // the bottom, so part of the descent area falls outside the bitmap. Example: ascent
            // -28 and descent 7 give 28 + 7 + 0.5 - 5 = 30.5, which is cast to 30.
            int height = (int) (baseline + text.descent() + 0.5f - 5);
            Timber.d(" stringToBitmap -> set border distance from the text ");
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Timber.d(" stringToBitmap -> set Bitmap width, height ... ");
            Canvas canvas = new Canvas(bitmap);
            Timber.d(" stringToBitmap -> create a new canvas ");
            canvas.drawColor(bckgColor);
            Timber.d(" stringToBitmap -> set canvas background color ");
            canvas.drawText(strMax, 0, baseline, text);
            Timber.d(" stringToBitmap -> draw the text to canvas ");
        }
        return bitmap;
    }

    /**
     * Scales so that the longer side equals heightBitmap, keeping the aspect ratio; for landscape
     * images the limit applies to the width. An image whose longer side is already at most
     * heightBitmap comes back unchanged. Any exception, including one from a null bitmap, returns
     * the argument as given.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int heightBitmap) {
        Timber.d(" resizeBitmap ");
        try {
            // Square images take this branch, so their height is the side set to heightBitmap.
            if (bitmap.getHeight() >= bitmap.getWidth()) {
                if (bitmap.getHeight() <= heightBitmap) {
                    Timber.d(" resizeBitmap -> The image height is already smaller than the required height ");
                    return bitmap;
                }
                //When height is bigger
                double aspectRatio = (double) bitmap.getWidth() /
                        (double) bitmap.getHeight();
                Timber.d(" resizeBitmap -> Set aspect ratio for height is bigger ");
                // Example: 400x1000 with heightBitmap 500 gives ratio 0.4 and a 200x500 result.
                // The cast truncates, and a target of 0 makes createScaledBitmap throw, which
                // lands in the catch.
                int targetWidth = (int) (heightBitmap * aspectRatio);
                Timber.d(" resizeBitmap -> Target width ");
                // filter false selects nearest-neighbour sampling rather than bilinear smoothing.
                Bitmap result = Bitmap.createScaledBitmap(bitmap, targetWidth, heightBitmap, false);
                Timber.d(" resizeBitmap -> Create bitmap and return, 1");
                return result;
            } else {
                if (bitmap.getWidth() <= heightBitmap) {
                    Timber.d(" resizeBitmap -> The image width is already smaller than the required height ");
                    return bitmap;
                }
                //When width is bigger
                double aspectRatio = (double) bitmap.getHeight() /
                        (double) bitmap.getWidth();
                Timber.d(" resizeBitmap -> Set aspect ratio for width is bigger ");
                // Example: 1000x400 with heightBitmap 500 gives ratio 0.4 and a 500x200 result.
                int targetHeight = (int) (heightBitmap * aspectRatio);
                Timber.d(" resizeBitmap -> Set target height ");
                Bitmap result = Bitmap.createScaledBitmap(bitmap, heightBitmap, targetHeight, false);
                Timber.d(" resizeBitmap -> Create bitmap and return, 2");
                return result;
            }
        } catch (Exception ex) {
            Timber.e(" resizeBitmap -> Exception: " + "\n" + ex.getLocalizedMessage());
            return bitmap;
        }
    }

    /**
     * Always scales to exactly maxWidth wide, capped at 800, so small images are enlarged as well
     * as large ones shrunk; the height follows the aspect ratio. Returns null if scaling throws,
     * for example for a null bitmap.
     */
    public static Bitmap resizeBitmapSetMaxWidth(Bitmap bitmap, int maxWidth) {
        Timber.d("resizeBitmapSetMaxWidth");
        //limit width
        if (maxWidth > 800) maxWidth = 800;
        Bitmap result = null;
        try {
            //When width is bigger
            double aspectRatio = (double) bitmap.getHeight() /
                    (double) bitmap.getWidth();
            Timber.d("resizeBitmapSetMaxWidth-> Set aspect ratio for width is bigger ");
            // Example: 1200x900 with maxWidth 1000 is capped to 800 with ratio 0.75, giving
            // 800x600.
            int targetHeight = (int) (maxWidth * aspectRatio);
            Timber.d("resizeBitmapSetMaxWidth-> Set target height ");
            result = Bitmap.createScaledBitmap(bitmap, maxWidth, targetHeight, false);
            Timber.d("resizeBitmapSetMaxWidth-> Create bitmap and return, 2");
        } catch (Exception ex) {
            Timber.e("resizeBitmapSetMaxWidth-> Exception: " + "\n" + ex.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Joins two bitmaps side by side, top-aligned, on a canvas filled with monochromeColor, with
     * bitmapB starting where bitmapA ends. The width is totalWidth when it is at least 1 and
     * otherwise the two widths summed; the height is the taller of the two; the config comes from
     * bitmapA. Returns null if anything throws.
     */
    public static Bitmap mergeTwoTextBitmaps(Bitmap bitmapA, Bitmap bitmapB, int totalWidth, int monochromeColor) {
        Timber.d("mergeTwoTextBitmaps");
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(totalWidth >= 1 ? totalWidth : bitmapA.getWidth() + bitmapB.getWidth(),
                    bitmapA.getHeight() >= bitmapB.getHeight() ? bitmapA.getHeight() : bitmapB.getHeight(),
                    bitmapA.getConfig());

            Canvas canvas = new Canvas(result);
            canvas.drawColor(monochromeColor);
            Timber.d(" stringToBitmap -> set canvas background color ");
            canvas.drawBitmap(bitmapA, 0, 0, null);
            // If totalWidth is less than the summed widths, the right part of bitmapB is cut off;
            // if it is larger, the extra space keeps the fill colour, as does the space under the
            // shorter bitmap.
            canvas.drawBitmap(bitmapB, bitmapA.getWidth(), 0, null);
        } catch (Exception ex) {
            Timber.e("mergeTwoTextBitmaps-> Exception: " + "\n" + ex.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Thresholds each pixel on its HSV value, which is its brightest RGB channel divided by 255:
     * above 0.5 becomes white, and 0.5 or below becomes black. Alpha is ignored, and the RGB_565
     * output has no alpha channel. If an exception occurs mid-loop, the partly written bitmap is
     * still returned.
     */
    public static Bitmap convertBitmapToMonochrome(Bitmap bitmapIn) {
        Timber.d("convertBitmapToMonochrome");
        Bitmap bitmapOut = null;
        if (bitmapIn == null) {
            return null;
        }
        try {
            bitmapOut = Bitmap.createBitmap(bitmapIn.getWidth(), bitmapIn.getHeight(), Bitmap.Config.RGB_565);

            float[] hsv = new float[3];
            for (int col = 0; col < bitmapIn.getWidth(); col++) {
                for (int row = 0; row < bitmapIn.getHeight(); row++) {
                    Color.colorToHSV(bitmapIn.getPixel(col, row), hsv);
                    // Example: (200, 30, 30) has value 200/255 ≈ 0.78 and turns white, while (100,
                    // 100, 100) has about 0.39 and turns black.
                    if (hsv[2] > 0.5f) {
                        bitmapOut.setPixel(col, row, 0xffffffff);
                    } else {
                        bitmapOut.setPixel(col, row, 0xff000000);
                    }
                }
            }
        } catch (Exception ex) {
            Timber.e("convertBitmapToMonochrome-> Exception: " + "\n" + ex.getLocalizedMessage());
        }

        return bitmapOut;
    }

    /**
     * Logs the ARGB channels of the bottom-right pixel only, and does nothing for a null bitmap.
     */
    public static void colorValues(Bitmap bmp) {
        Timber.d("colorValues");
        if (bmp != null) {
            try {
                int pixel = bmp.getPixel(bmp.getWidth() - 1, bmp.getHeight() - 1);

                //get RGB values

                int redValue = Color.red(pixel);
                int blueValue = Color.blue(pixel);
                int greenValue = Color.green(pixel);
                int alpha = Color.alpha(pixel);

                String message = "colorValues-> " + "\nred: " + String.valueOf(redValue) +
                        "\nblue: " + String.valueOf(blueValue) + "\ngreen: " + String.valueOf(greenValue) +
                        "\nalpha: " + String.valueOf(alpha) + "\nEND";

                Timber.d(message);
            } catch (Exception ex) {
                Timber.e("colorValues-> Exception: " + "\n" + ex.getLocalizedMessage());
            }
        }

    }

    /**
     * Returns packed RGB with three bytes per pixel, in row-major order and with alpha dropped, so
     * a 2x2 bitmap gives 12 bytes. Java bytes are signed, so channels above 127 read back negative
     * unless masked with 0xFF. imageName appears only in the log, and one debug line is logged per
     * pixel.
     */
    public static byte[] rgbValuesFromBitmap(Bitmap bmp, String imageName) {
        // A new ColorMatrix is the identity, so this filter leaves colours unchanged; the draw
        // copies bmp into an ARGB_8888 bitmap whatever its own config.
        ColorMatrix colorMatrix = new ColorMatrix();
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

        Bitmap mutableBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);

        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(bmp, 0, 0, paint);

        final int width = bmp.getWidth();
        final int height = bmp.getHeight();
        final int size = width * height;
        byte[] pixels = new byte[size * 3];
        int[] intPixels = new int[size];
        mutableBitmap.getPixels(intPixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < intPixels.length; i++) {
            int pix = intPixels[i];
            int r = Color.red(pix);
            int g = Color.green(pix);
            int b = Color.blue(pix);

            String message = "rgbValuesFromBitmap-> " + "image name: " + imageName + " "
                    + "\nred: " + String.valueOf(r) + "\nblue: " + String.valueOf(b) +
                    "\ngreen: " + String.valueOf(g) + "\nEND";

            Timber.d(message);

            pixels[i * 3] = (byte) r;
            pixels[i * 3 + 1] = (byte) g;
            pixels[i * 3 + 2] = (byte) b;
        }

        return pixels;
    }

    //Storing Image
    public static void storeImage(Bitmap image) {
        // Compresses to JPEG at quality 100 in memory, then writes the file only when external
        // storage is mounted; otherwise nothing is saved and nothing is reported. A null image
        // leaves the buffer empty, so a zero-length file is still written.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (image != null) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // The target folder is TestImages under the public Downloads directory. mkdirs is
            // tried only when the folder is missing, and its result is not checked.
            File path = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "/TestImages");
            if (!path.exists())
                path.mkdirs();
            try {
                // createTempFile inserts generated characters between the prefix and suffix, so
                // each call makes a new file, and nothing here deletes these files.
                File imageFile = File.createTempFile("TestImageName", ".jpeg", path);
                try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                    fileOutputStream.write(outputStream.toByteArray());
                    fileOutputStream.flush();
                }
            } catch (IOException e) {
                // Write failures are printed rather than rethrown, so callers cannot tell whether
                // the file was saved.
                e.printStackTrace();
            }
        }
    }
}
