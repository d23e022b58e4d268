/*
 * Robolectric tests of SupportActivity and the screens it opens, on a fixed 360 by 640 dp xhdpi
 * configuration so dialog views have real sizes inside their windows for Ui.tap. Setup clears
 * FileProvider's static root cache by reflection and grants all-files access; each test then
 * connects or downloads a round, BackOfficeServer answers the network, and everything stops after
 * each test. Background work is awaited either by sleeping and idling the main looper in bounded
 * loops or by DownloadedRound.await on a dialog tag. Passcode gates are only checked for refusal,
 * and the screen behind a gate is built directly.
 */
package net.melreno.paragonandroid.endsupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.constants.ConstantFileDirectories;
import net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity.BackupUploadActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.managedownloadparagonmilkdeliveryapp.ManageDownloadParagonMilkDeliveryApp;
import net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity.SupportActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity.SupportActivityViewModel;
import net.melreno.paragonandroid.testing.DownloadedRound;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The support screen's TeamViewer download, passcode gates and backup upload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupportActivityTest {

    @Before
    public void device() throws Exception {
        // FileProvider keeps its roots in a static cache; each Robolectric test has its own file dirs
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it must be made accessible and read with a null
        // instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ShadowEnvironment.addExternalDir("emulated");   // Environment.isExternalStorageManager reads the first external dir
        // All-files access for the downloads and backups the tests write.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        DownloadedRound.stop();
    }

    @Test
    public void teamViewerNotInstalledIsDownloadedAndInstallStarted() throws Exception {
        // Connects without loading a round; the quick-support package comes through the fixed
        // hosts.
        DownloadedRound.connect();
        BackOfficeServer.routeFixedHosts();
        // The downloaded quick-support package is read as signed alike.
        Ui.signedAlike("TeamViewerQS.apk");
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // The click starts the download.
        screen.findViewById(R.id.btnTeamViewerQuickSupport).performClick();
        View panel = screen.findViewById(R.id.includeProgressBar);
        assertEquals(View.VISIBLE, panel.getVisibility());              // the progress panel while it downloads
        Intent install = null;
        // Polls up to 200 times at 100 ms, about 20 seconds, for the installer start.
        for (int i = 0; install == null && i < 200; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            install = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI from the app's FileProvider authority, not as a
        // file path.
        assertTrue(install.getData().toString().startsWith("content://net.melreno.paragonandroid.provider/"));
        // The progress panel is hidden again once the installer is started.
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Support at rest shows no Test button, as the main menu's starts gone. */
    @Test
    public void testButtonStartsGone() {
        DownloadedRound.connect();
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.btnTest).getVisibility());
    }

    /** The app-version download and the session id override refuse a wrong passcode. */
    @Test
    public void passcodeGatesRefuseAWrongPasscode() {
        DownloadedRound.connect();
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // Each gate pairs its dialog tag with its button id; the id is stored as text and parsed
        // back when clicked.
        String[][] gates = {{"multipurposeDialogFragmentInstanceForDownloadParagonMilkDelivery", "" + R.id.btnDownloadParagonMilkDeliveryApp},
                {"multipurposeDialogFragmentInstanceForOverrideSessionID", "" + R.id.btnOverrideSessionId}};
        for (String[] gate : gates) {
            screen.findViewById(Integer.parseInt(gate[1])).performClick();
            ShadowLooper.idleMainLooper();
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(gate[0]);
            ((TextView) dialog.getDialog().findViewById(R.id.actv1InputDialogMultipurposeDialogFragment)).setText("000000");
            ((TextView) dialog.getDialog().findViewById(R.id.actv2InputDialogMultipurposeDialogFragment)).setText("77");
            dialog.getDialog().findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
            ShadowLooper.idleMainLooper();
            // The dialog stays attached and nothing is started.
            assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(gate[0]));   // still asking
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // The session id preference must not have taken the typed value.
        assertNotEquals("77", PreferenceManager.getDefaultSharedPreferences(screen).getString("DOWNLOADEDSESSIONID", ""));
    }

    /** Two log lines written one right after the other get a transaction id each. */
    @Test
    public void twoLogsInARowGetTwoTransactionIds() throws Exception {
        DownloadedRound.connect();
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class).setup().get();
        SupportActivityViewModel model = new ViewModelProvider(screen).get(SupportActivityViewModel.class);
        // Two log calls back to back; the rows are written in the background, so the test polls
        // below.
        model.manageAddLog36SA("LOG, first", 2);
        model.manageAddLog36SA("LOG, second", 2);
        // Log rows are the transactions of type 36.
        List<HHTransaction> logs = HHTransaction.find(HHTransaction.class, "TRAN_TYPE = 36");
        // Polls up to about 10 seconds until both rows exist.
        for (int i = 0; i < 100 && logs.size() < 2; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            logs = HHTransaction.find(HHTransaction.class, "TRAN_TYPE = 36");
        }
        assertEquals(2, logs.size());
        // Both rows exist and their ids differ.
        assertNotEquals(logs.get(0).getTranId(), logs.get(1).getTranId());
    }

    /** Handheld backup upload: the support button opens BackupUploadActivity, which uploads the chosen backup base64. */
    @Test
    public void backupFileIsUploadedToTheWebApi() throws Exception {
        DownloadedRound.download();   // the round's system parameters name the web API
        // The backup is put in the daily backup folder, created if missing, with known bytes so
        // the upload can be compared byte for byte.
        File dir = ConstantFileDirectories.getInternalMemoryFilePathDailyBackup(ApplicationProvider.getApplicationContext());
        dir.mkdirs();
        byte[] backup = "zipped session".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(dir, "paragonHH_20261217.mac").toPath(), backup);

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.btnHandheldBackupUploadViaWebApi).performClick();
        // The support button starts BackupUploadActivity, which is then built from that intent.
        Intent open = shadowOf(support).getNextStartedActivity();
        assertEquals(BackupUploadActivity.class.getName(), open.getComponent().getClassName());

        BackupUploadActivity screen = Robolectric.buildActivity(BackupUploadActivity.class, open).setup().get();
        String tag = "multipurposeDialogFragmentInstanceForShowBackupsToSelect";
        // Waits up to 10 seconds for the backup picker dialog.
        assertTrue(DownloadedRound.await(screen, tag, 10_000));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerViewDialogMultipurposeDialogFragment);
        // Ui.tap sends real touch events to the dialog window, so the first row's radio button
        // must be laid out inside it, which the fixed screen size allows.
        Ui.tap(dialog, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioButton));
        Ui.tap(dialog, dialog.getDialog().findViewById(R.id.btnOkMultipurposeDialogFragment));
        // Polls until the upload call reaches the server.
        for (int i = 0; i < 100 && BackOfficeServer.rpcCalls().isEmpty(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        BackOfficeServer.RpcCall call = BackOfficeServer.rpcCalls().get(0);
        assertEquals("handheld@backup_file", call.method);
        // The recorded call holds bytes equal to the file written, under the backup-file method.
        assertArrayEquals(backup, call.file);
    }

    /** Behind the app-version gate (the screen the confirmed passcode opens): a version from the index page is downloaded and installed. */
    @Test
    public void appVersionIsChosenDownloadedAndInstallStarted() throws Exception {
        DownloadedRound.connect();
        BackOfficeServer.routeFixedHosts();
        // The version file to be downloaded is read as signed alike.
        Ui.signedAlike("ParagonMilkDelivery.2.80.47.00.apk");
        // Built directly, as if the correct passcode had already been given.
        ManageDownloadParagonMilkDeliveryApp screen = Robolectric.buildActivity(ManageDownloadParagonMilkDeliveryApp.class).setup().get();
        assertTrue(DownloadedRound.await(screen, "ShowProductionAppVersionsDialogFragment", 20_000));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ShowProductionAppVersionsDialogFragment");
        RecyclerView versions = dialog.getDialog().findViewById(R.id.rv_dialog);   // newest first
        // The index page lists three versions.
        assertEquals(3, versions.getAdapter().getItemCount());
        // Taps the first row, the newest version, and then OK.
        Ui.tap(dialog, versions.findViewHolderForAdapterPosition(0).itemView);
        Ui.tap(dialog, dialog.getDialog().findViewById(R.id.btn_ok_dialog));
        // Waits up to 20 seconds for the download to finish and its dialog to appear.
        assertTrue(DownloadedRound.await(screen, "DownloadedParagonMilkDeliveryAppIsNewestDialogFragment", 20_000));
        Ui.click(screen, "DownloadedParagonMilkDeliveryAppIsNewestDialogFragment", R.id.btn_ok_dialog);   // "Yes"
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertNotNull(install);
        // Confirming starts the installer with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
