/*
 * Robolectric tests drive the Maintenance activity over a round that DownloadedRound loads before
 * each test and stops after it. Setup grants the storage permissions, builds and resumes the
 * screen, and empties the start queue, so each later check sees only what the test itself started.
 * The helpers give all-files access, run the clear-data service at once on the test thread, and
 * pick a row in the latest alert dialog before pressing its positive button. Where a passcode or
 * confirm dialog stands in the way, a test calls what the accepted dialog would call, then checks
 * the outcome in the database, in fragment tags or in started intents.
 */
package net.melreno.paragonandroid.endsupport;

import static net.melreno.paragonandroid.esop.EsopActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.DownloadService;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.constants.ConstantFileDirectories;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.passcode.Passcode;
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen.DeliverySequenceScreenActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.newversioncheck.NewVersionCheck;
import net.melreno.paragonandroid.mvvmsugarorm.ui.settingsmaintenance.Maintenance;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

import net.lingala.zip4j.ZipFile;


/** The maintenance screen from the main menu: clear data (behind "DELETE"), backup, restore, new version, delivery sequence. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    /**
     * The application context, shared by setup and the helpers for permission grants and for
     * reading started services and activities.
     */
    private Application app;
    /**
     * Built in setup; the empty-round test replaces it with a screen built after the data is
     * cleared.
     */
    private Maintenance screen;

    @Before
    public void round() {
        // Loads the round before the activity is built, so the screen starts with data; on an
        // empty round the backup button is hidden, as the version-check test shows.
        DownloadedRound.download();
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the activity through create, start and resume, so its views and dialogs
        // can be used at once.
        screen = Robolectric.buildActivity(Maintenance.class, new Intent(app, Maintenance.class)).setup().get();
        // Drops anything the screen started while starting up, so later getNextStartedActivity
        // checks only see starts the test caused.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void stop() {
        // Runs after every test, even a failed one, so the next test starts from a fresh round.
        DownloadedRound.stop();
    }

    /** All-files access, as the device settings screen grants it, on emulated external storage as on a device. */
    private void allFilesAccess() {
        // The external dir gives Environment an external storage volume; without it the all-files
        // grant below has no volume to apply to.
        ShadowEnvironment.addExternalDir("emulated");
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private void clearData() {
        // startClearData only queues a service intent; Robolectric does not run started services
        // on its own.
        DownloadService.startClearData(screen);
        // Takes that queued intent and handles it synchronously, so the data is already gone when
        // this helper returns.
        Robolectric.buildIntentService(DownloadService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
    }

    /**
     * Row 0 of these lists is a header, so the tests pass 1 to pick the first real entry.
     */
    private static void choose(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click handlers and the work they post before the test
        // looks for the next dialog.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backupIsZippedAndRestoredBehindThePasscode() throws Exception {
        allFilesAccess();
        // The customer count before the backup, which the restore must bring back exactly.
        long customers = SugarRecord.count(Customer.class);
        // The backup has written its files by the time performClick returns, as the assertions
        // right after it rely on.
        screen.findViewById(R.id.backup_data).performClick();
        // Only files ending in .mac count, so other files in the folder do not change the expected
        // total of one.
        File[] backups = ConstantFileDirectories.getInternalMemoryFilePathEndSessionBackup(app).listFiles((d, n) -> n.endsWith(".mac"));
        assertEquals(1, backups.length);
        // A second copy lands in the public backup directory, also exactly one file.
        assertEquals(1, ConstantFileDirectories.getPublicDirectoryFilePathEndSessionBackup().list().length);
        // Opened with the password from the string resource; zip4j reads the header, and
        // isEncrypted confirms the archive is protected.
        ZipFile zip = new ZipFile(backups[0], app.getString(R.string.zip_file_password).toCharArray());
        assertTrue(zip.isEncrypted());
        // The first entry must be the database file itself.
        assertEquals("paragonHH.db", zip.getFileHeaders().get(0).getFileName());

        // Empties the round, so the restored count can only come from the backup.
        clearData();
        assertEquals(0, SugarRecord.count(Customer.class));
        // Called directly with null rather than through a view click; it shows the passcode dialog
        // rather than restoring.
        screen.restoreData(null);
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("multipurposeDialogFragmentInstanceForRestoreSession"));   // the passcode gate
        screen.restoreDataDialog();   // behind the gate: what the right passcode opens
        choose(1);                    // End Session Backup
        choose(1);                    // the backup, under the header row
        // A restart dialog follows a successful restore.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("alertDialogRestartAppDialog"));
        assertEquals(customers, SugarRecord.count(Customer.class));
    }

    @Test
    public void reopenedBackupListRestoresNothingUntilARowIsTapped() throws Exception {
        // Same backup and clear as above; what differs is that the list is reopened.
        allFilesAccess();
        screen.findViewById(R.id.backup_data).performClick();
        clearData();
        screen.restoreDataDialog();
        choose(1);                    // End Session Backup
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The first real row is checked and then Cancel is pressed, so nothing should be restored.
        shadowOf(list).clickOnItem(1);   // the backup tapped, then Cancel
        list.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The list is reopened; a stale choice from the cancelled list must not carry over.
        screen.restoreDataDialog();
        choose(1);
        // No row is clicked this time, so the header row is still the checked one when Select is
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // Select, the header row checked
        ShadowLooper.idleMainLooper();
        // No restart dialog and still zero customers prove the header row restores nothing.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("alertDialogRestartAppDialog"));
        assertEquals(0, SugarRecord.count(Customer.class));
    }

    @Test
    public void acceptedRestorePasscodeIsNotActedOnAgainAfterRotation() {
        allFilesAccess();
        // Its own controller, so the activity can be recreated; the screen from setup plays no
        // part here.
        ActivityController<Maintenance> controller = Robolectric.buildActivity(Maintenance.class, new Intent(app, Maintenance.class)).setup();
        controller.get().restoreData(null);
        ShadowLooper.idleMainLooper();
        // behind the gate: the dialog's verdict on the right passcode, which opens the restore list
        new ViewModelProvider(controller.get()).get(MultipurposeDialogFragmentViewModel.class)
                .setPasscode(new Passcode("", "", "", "multipurposeDialogFragmentInstanceForRestoreSession"));
        // The passcode verdict opened the restore list once.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Resets the shadow's record, so only a dialog shown after recreation would be found.
        ShadowAlertDialog.reset();
        // recreate() destroys the activity and builds a new one; the ViewModel from
        // ViewModelProvider survives, still holding the accepted passcode.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // The new activity must not react to the kept passcode a second time.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newVersionButtonOpensTheVersionCheck() throws Exception {
        allFilesAccess();
        clearData();   // the button shows with an empty round
        // Rebuilt after clearing so the screen reads the empty round when it starts.
        screen = Robolectric.buildActivity(Maintenance.class, new Intent(app, Maintenance.class)).setup().get();
        // An effectively final copy, because the lambda cannot capture the field directly.
        Maintenance shown = screen;
        // waitFor polls until the backup button is hidden, which shows the screen has applied its
        // empty-round layout.
        waitFor(() -> shown.findViewById(R.id.backup_data).getVisibility() == View.GONE);   // the empty-round buttons
        assertEquals(View.VISIBLE, screen.findViewById(R.id.new_version_check).getVisibility());
        screen.findViewById(R.id.new_version_check).performClick();
        // The version check is the next activity started, and the maintenance screen finishes
        // itself.
        assertEquals(NewVersionCheck.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clearDataRefusesAWrongWordAndClearsBehindTheGate() {
        // The tag of the dialog that asks for the delete word.
        String tag = "multipurposeDialogFragmentInstanceForDeleteSession";
        screen.clearData(null);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        ((TextView) dialog.getDialog().findViewById(R.id.actv1InputDialogMultipurposeDialogFragment)).setText("REMOVE");
        dialog.getDialog().findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is still attached under its tag, and customers remain.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(tag));   // still asking
        assertTrue(SugarRecord.count(Customer.class) > 0);

        // behind the gate: the call the confirmed dialog makes
        DownloadService.startClearData(screen);
        Intent service = shadowOf(app).getNextStartedService();
        // The queued intent carries the clear-data action, which is then handled synchronously as
        // in the helper.
        assertEquals(DownloadService.CLEARDATA, service.getAction());
        Robolectric.buildIntentService(DownloadService.class, service).create().handleIntent();
        assertEquals(0, SugarRecord.count(Customer.class));
    }

    @Test
    public void deliverySequenceButtonOpensTheSequenceScreen() throws Exception {
        // Moves the clock past the guard's window, so the direct call is not dropped as a second
        // tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));   // past the double-tap guard
        screen.manageDeliverySequence(null);
        // Ui.nextStarted polls the application's start queue, because the sequence screen can be
        // started after background work.
        assertEquals(DeliverySequenceScreenActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }
}
