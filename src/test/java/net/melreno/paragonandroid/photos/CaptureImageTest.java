/*
 * Drives the proof-of-delivery photo flow under Robolectric and checks the log transactions its
 * view model writes. The first test opens a delivery note for a saved session and picks the photo
 * item from its Options popup. It then follows the started intent into CaptureImage, feeds it a
 * location and a camera result, uploads, and checks both the stored ProofOfDeliveryCapture row and
 * the recorded back-office RPC. The second test calls the view model twice and compares the
 * transaction ids of the two newest type-36 rows. Each test runs between DownloadedRound.download
 * and DownloadedRound.stop, and background saves and uploads are awaited through
 * EsopActivityTest.waitFor.
 */
package net.melreno.paragonandroid.photos;

import static net.melreno.paragonandroid.esop.EsopActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.test.core.app.ApplicationProvider;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.proofofdeliverycapture.ProofOfDeliveryCapture;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.ViewDeliveryNote;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.esop.EsopActivityTest;
import net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage.CaptureImage;
import net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage.CaptureImageViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage.CaptureImageViewModelFactory;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A proof-of-delivery photo, started from the delivery note's Options: camera result, location, upload. */
@RunWith(RobolectricTestRunner.class)
public class CaptureImageTest {

    @Before
    public void setUp() {
        DownloadedRound.download();
    }

    @After
    public void tearDown() {
        DownloadedRound.stop();
    }

    @Test
    public void savesAndUploadsTheCameraPhoto() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Location and camera permissions are granted before any activity is built, so the flow
        // runs as for a user who has already allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // A made-up camera app is registered for ACTION_IMAGE_CAPTURE so that intent has an
        // activity to resolve to in the Robolectric package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera"; camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The date is formatted at run time, so the session falls on the day the test runs, and
        // the same day prefixes its 07:10 time.
        String today = DateHelper.sdf__yyyy_MM_dd.format(new Date());
        // The 5 matches the DLVRY extra and 0000100001 the URN extra below, and 70001 comes back
        // later as the row's delivery note number, as the text "70001".
        new DeliverySession(5, "0000100001", today, 70001, today + " 07:10").save();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ViewDeliveryNote note = Robolectric.buildActivity(ViewDeliveryNote.class, new Intent(app, ViewDeliveryNote.class)
                .putExtra("URN", "0000100001").putExtra("TYPE", R.string.esop_order).putExtra("DLVRY", 5)).setup().get();
        note.findViewById(R.id.btn_options_vls).performClick(); // the note's Options: Capture delivery photo
        // The latest popup menu is the one the Options click just showed.
        PopupMenu options = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem capture = options.getMenu().findItem(R.id.itemCaptureDeliveryPhoto);
        assertTrue(capture.isVisible());
        // Pending main-looper work runs for up to a second before the item is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The listener is called directly with the item, as a tap on it would.
        shadowOf(options).getOnMenuItemClickListener().onMenuItemClick(capture);
        Intent intent = shadowOf(note).getNextStartedActivity();
        assertEquals(CaptureImage.class.getName(), intent.getComponent().getClassName());
        // CaptureImage is built from the very intent the note started, so the note's data reaches
        // it through that intent's extras.
        CaptureImage activity = Robolectric.buildActivity(CaptureImage.class, intent).setup().get();
        // This location is what the saved row reports later: the latitude 53.991 is stored as the
        // text "53.991".
        EsopActivityTest.reportLocation(activity, 53.991, -1.541);
        activity.findViewById(R.id.btnUploadCaptureImage).performClick(); // no photo yet: nothing starts
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnUploadCaptureImage).getVisibility());
        activity.findViewById(R.id.btnCapturePhotoCaptureImage).performClick();
        Intent cameraIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraIntent.getAction());
        // An 8 by 8 bitmap under the "data" extra stands in for the camera's result for the
        // capture request.
        shadowOf(activity).receiveResult(cameraIntent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

        activity.findViewById(R.id.btnUploadCaptureImage).performClick();
        // Both the saved row and a recorded RPC are awaited, since either can arrive after the
        // click returns.
        waitFor(() -> SugarRecord.count(ProofOfDeliveryCapture.class) > 0 && !BackOfficeServer.rpcCalls().isEmpty());
        BackOfficeServer.RpcCall upload = BackOfficeServer.rpcCalls().get(0);
        assertTrue(upload.file != null && upload.file.length > 0); // the PNG, sent base64
        ProofOfDeliveryCapture row = SugarRecord.first(ProofOfDeliveryCapture.class);
        assertEquals("0000100001", row.getUrn());
        assertEquals("70001", row.getDeliveryNoteNumber());
        assertEquals("53.991", row.getLatitude());
        // Integer.valueOf(1).equals accepts a null send flag without throwing while the upload is
        // still pending.
        waitFor(() -> Integer.valueOf(1).equals(SugarRecord.first(ProofOfDeliveryCapture.class).getIsSend())); // marked sent
        // The send flag lands on the one saved row; no second row is added.
        assertEquals(1, SugarRecord.count(ProofOfDeliveryCapture.class));
    }

    @Test
    public void twoLogMessagesInARowGetTheirOwnTransactionIds() {
        Application app = ApplicationProvider.getApplicationContext();
        // Counting from the existing number of type-36 rows lets the test work whatever rows are
        // already stored.
        long before = SugarRecord.count(HHTransaction.class, "TRAN_TYPE = 36", null);
        CaptureImageViewModel viewModel = new CaptureImageViewModelFactory(app).create(CaptureImageViewModel.class);
        viewModel.manageAddLog36CI("LOG, first");
        viewModel.manageAddLog36CI("LOG, second");
        // Exactly two new rows are awaited, one per call.
        waitFor(() -> SugarRecord.count(HHTransaction.class, "TRAN_TYPE = 36", null) == before + 2);
        // An empty argument array fits the placeholder-free clause; newest first with a limit of
        // "2" returns the two rows just written.
        List<HHTransaction> logs = SugarRecord.find(HHTransaction.class, "TRAN_TYPE = 36", new String[0], null, "ID DESC", "2");
        // Two calls in a row must not share a transaction id.
        assertNotEquals(logs.get(0).getTranId(), logs.get(1).getTranId());
    }
}
