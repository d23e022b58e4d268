package net.melreno.paragonandroid.endsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity.SupportActivity;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 4: the support screen's TeamViewer download, passcode gates and backup upload. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Before
    public void server() throws Exception {
        DownloadedRound.connect();
        BackOfficeServer.routeFixedHosts();
        ShadowEnvironment.addExternalDir("emulated");   // Environment.isExternalStorageManager reads the first external dir
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        DownloadedRound.stop();
    }

    @Test
    public void teamViewerNotInstalledIsDownloadedAndInstallStarted() throws Exception {
        Ui.signedAlike("TeamViewerQS.apk");
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class).setup().get();
        screen.findViewById(R.id.btnTeamViewerQuickSupport).performClick();
        Intent install = null;
        for (int i = 0; install == null && i < 200; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            install = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().startsWith("content://net.melreno.paragonandroid.provider/"));
    }
}
