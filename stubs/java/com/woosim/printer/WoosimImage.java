// Stand-in for com.woosim.printer.WoosimImage (Woosim printer SDK, not served here): only the member the
// app calls. Turns a bitmap into a page-mode positioned ESC/POS raster image (GS v 0).
package com.woosim.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public final class WoosimImage {
    private WoosimImage() {
    }

    /**
     * @param x, y              position on the page (ESC $ and GS $, dots)
     * @param densityFactor     raster mode m of GS v 0 (0 normal, 1 double width, 2 double height, 3 both)
     * @param ignoreWhitePixels when not 0, white rows under the image are not sent
     */
    public static byte[] printBitmap(int x, int y, int densityFactor, int ignoreWhitePixels, Bitmap bmp) {
        int width = bmp.getWidth(), height = bmp.getHeight(), rowBytes = (width + 7) / 8;
        byte[] raster = new byte[rowBytes * height];
        int lastInkRow = -1;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int p = bmp.getPixel(col, row);
                int lum = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                if (Color.alpha(p) > 127 && lum < 128) {
                    raster[row * rowBytes + col / 8] |= (byte) (0x80 >> (col % 8));
                    lastInkRow = row;
                }
            }
        }
        int rows = ignoreWhitePixels != 0 ? lastInkRow + 1 : height;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1B); out.write('$'); out.write(x & 0xFF); out.write((x >> 8) & 0xFF);
        out.write(0x1D); out.write('$'); out.write(y & 0xFF); out.write((y >> 8) & 0xFF);
        out.write(0x1D); out.write('v'); out.write('0'); out.write(densityFactor & 0x03);
        out.write(rowBytes & 0xFF); out.write((rowBytes >> 8) & 0xFF);
        out.write(rows & 0xFF); out.write((rows >> 8) & 0xFF);
        out.write(raster, 0, rowBytes * rows);
        return out.toByteArray();
    }
}
