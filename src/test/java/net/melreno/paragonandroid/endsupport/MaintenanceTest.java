package net.melreno.paragonandroid.endsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.DownloadService;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen.DeliverySequenceScreenActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.settingsmaintenance.Maintenance;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;


/** Job 3: the maintenance screen from the main menu: clear data (behind "DELETE"), delivery sequence. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    private Application app;
    private Maintenance screen;

    @Before
    public void round() {
        DownloadedRound.download();
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = Robolectric.buildActivity(Maintenance.class, new Intent(app, Maintenance.class)).setup().get();
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void stop() {
        DownloadedRound.stop();
    }

    @Test
    public void clearDataRefusesAWrongWordAndClearsBehindTheGate() {
        String tag = "multipurposeDialogFragmentInstanceForDeleteSession";
        screen.clearData(null);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        ((TextView) dialog.getDialog().findViewById(R.id.actv1InputDialogMultipurposeDialogFragment)).setText("REMOVE");
        dialog.getDialog().findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(tag));   // still asking
        assertTrue(SugarRecord.count(Customer.class) > 0);

        // behind the gate: the call the confirmed dialog makes
        DownloadService.startClearData(screen);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.CLEARDATA, service.getAction());
        Robolectric.buildIntentService(DownloadService.class, service).create().handleIntent();
        assertEquals(0, SugarRecord.count(Customer.class));
    }

    @Test
    public void deliverySequenceButtonOpensTheSequenceScreen() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));   // past the double-tap guard
        screen.manageDeliverySequence(null);
        assertEquals(DeliverySequenceScreenActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }
}
