/*
 * One test follows a screenshot from MediaStore to the web API. A content provider registered
 * under the media authority answers every query with one image row, and the content resolver
 * shadow returns a freshly made PNG for that row's URI. The watcher service intent recorded by the
 * test application is created, a change notice on the external images URI makes it start
 * ScreenshotActivity, and that screen's upload button sends a smaller copy of the image to
 * BackOfficeServer, which records the RPC call.
 */
package net.melreno.paragonandroid.endsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.TestParagonAndroidApplication;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity.GlobalScreenshotDetectionService;
import net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity.ScreenshotActivity;
import net.melreno.paragonandroid.testing.DownloadedRound;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The application starts the screenshot watcher; a new screenshot in MediaStore starts ScreenshotActivity, which uploads it shrunk to the web API. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {

    /** The device's MediaStore holding one screenshot (host setup: Robolectric has no media provider). */
    public static class Media extends ContentProvider {
        /**
         * Returning true marks the provider as ready to serve queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same answer, whatever its projection, selection or sort, with
            // only the id and DATE_ADDED columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED});
            // Id 7 must match the id appended to the images URI when the test registers the image
            // stream.
            cursor.addRow(new Object[]{7L, 1765900000L});
            return cursor;
        }
        /**
         * Every URI reports a PNG type.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not supported: insert gives null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void stop() {
        DownloadedRound.stop();
    }

    @Test
    public void newScreenshotIsUploadedToTheWebApi() throws Exception {
        // download() loads a full round, unlike connect().
        DownloadedRound.download();   // the round's system parameters name the web API
        Application app = ApplicationProvider.getApplicationContext();
        // An external dir plus all-files access lets the watcher and screen reach external
        // storage.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400 by 800 PNG; its byte size is the bound the uploaded copy must stay under.
        Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registers the provider under the authority that MediaStore image URIs use, so queries on
        // them reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        // The supplier builds a new stream on each open, so the image can be read more than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), () -> new ByteArrayInputStream(png.toByteArray()));

        Intent watcher = TestParagonAndroidApplication.watcherStarted;   // started by the application
        // The application itself started the watcher while starting up; the test application kept
        // that intent.
        assertEquals(GlobalScreenshotDetectionService.class.getName(), watcher.getComponent().getClassName());
        // Robolectric does not run started services, so the service is created directly from that
        // intent.
        Robolectric.buildService(GlobalScreenshotDetectionService.class, watcher).create();
        // The change notice reaches the watcher's content observer on the main looper, which the
        // next idle runs.
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ScreenshotActivity.class.getName(), started.getComponent().getClassName());

        // Built from the intent the watcher started, so it gets that intent's extras.
        ScreenshotActivity screen = Robolectric.buildActivity(ScreenshotActivity.class, started).setup().get();
        View upload = screen.findViewById(R.id.btnUpload);
        // Polls up to 100 times at 100 ms, about 10 seconds, until the upload button shows, idling
        // so background results are delivered.
        for (int i = 0; i < 100 && upload.getVisibility() != View.VISIBLE; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        upload.performClick();
        // Same bounded poll, this time until the server has recorded an RPC call.
        for (int i = 0; i < 100 && BackOfficeServer.rpcCalls().isEmpty(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        BackOfficeServer.RpcCall call = BackOfficeServer.rpcCalls().get(0);
        assertEquals("handheld@screenshot", call.method);
        // A non-empty file smaller than the source PNG shows the image was shrunk before upload.
        assertTrue(call.file.length > 0 && call.file.length < png.size());
    }
}
