/*
 * Saves a screenshot of an activity: it runs pending main-looper work, draws the window's decor
 * view into an ARGB_8888 bitmap of the view's size, writes that bitmap as name.png in dir, and
 * prints the path and size.
 */
package net.melreno.paragonandroid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.shadows.ShadowLooper;

/** Draws an activity's decor view into a Bitmap and writes a PNG (needs @GraphicsMode(NATIVE)). */
public final class Shots {
    private Shots() {}

    public static File capture(Activity activity, String dir, String name) {
        ShadowLooper.idleMainLooper();
        View v = activity.getWindow().getDecorView();
        // createBitmap throws when the width or height is 0, so the activity must already be laid
        // out.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File(dir, name + ".png");
        // Creates the folder when it is missing; the result is not checked.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        System.out.println("screenshot: " + f.getAbsolutePath() + " " + b.getWidth() + "x" + b.getHeight());
        return f;
    }
}
