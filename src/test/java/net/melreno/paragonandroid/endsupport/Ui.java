package net.melreno.paragonandroid.endsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.FileDirectoryExtKt;

import java.io.File;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: dialog clicks, and the device's view of a downloaded package. */
final class Ui {
    private Ui() { }

    static void click(FragmentActivity activity, String tag, int buttonId) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger on the middle of {@code view}, which must show with a size inside the dialog's window. */
    static void tap(DialogFragment dialog, View view) {
        View window = dialog.getDialog().getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the app starts, polled while background work runs. */
    static Intent nextStarted() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        Intent next = shadowOf(app).getNextStartedActivity();
        for (int i = 0; next == null && i < 100; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Device setup: the installed app carries a signing certificate, and the package manager reads the
     * APK named {@code apkName} in the app's download folder as this app signed alike (the stand-in's
     * APK is a small zip, not a real signed package). External storage holds the public Download
     * folder, as on a device (Robolectric puts the two apart).
     */
    static void signedAlike(String apkName) {
        Context context = ApplicationProvider.getApplicationContext();
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Signature signature = new Signature("30820122");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[]{signature};
        PackageInfo archive = new PackageInfo();
        archive.packageName = context.getPackageName();
        archive.signatures = new Signature[]{signature};
        shadowOf(context.getPackageManager()).setPackageArchiveInfo(
                new File(FileDirectoryExtKt.getMainPublicDirectoryDownloadsAppsInternalDirectoryPath(), apkName).getAbsolutePath(), archive);
    }
}
