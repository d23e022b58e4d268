package net.melreno.paragonandroid.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Turns images into ESC/POS print data. */
public class DefaultPrinterUtils {

    /**
     * Encodes the bitmap as one ESC/POS raster image (GS v 0): each row is packed 8 pixels to a
     * byte, most significant bit first, a bit set for a dark pixel (luminance below 128 and not
     * transparent).
     */
    public static byte[] decodeBitmap(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1d; data[1] = 0x76; data[2] = 0x30; data[3] = 0x00;
        data[4] = (byte) (bytesPerRow & 0xff); data[5] = (byte) ((bytesPerRow >> 8) & 0xff);
        data[6] = (byte) (height & 0xff); data[7] = (byte) ((height >> 8) & 0xff);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bmp.getPixel(x, y);
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && luminance < 128) {
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
