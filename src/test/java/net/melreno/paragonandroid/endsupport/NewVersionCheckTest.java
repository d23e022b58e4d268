/*
 * A single Robolectric test of the NewVersionCheck activity against BackOfficeServer, connected
 * and routed before the test and stopped after it. The screen asks the version endpoint with its
 * own version, shows a new-version dialog, downloads the package once OK is pressed, and shows a
 * downloaded dialog whose OK starts the installer.
 */
package net.melreno.paragonandroid.endsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.mvvmsugarorm.ui.newversioncheck.NewVersionCheck;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new version check asks the stand-in, downloads FirstInstall.apk and starts the installer. */
@RunWith(RobolectricTestRunner.class)
public class NewVersionCheckTest {

    @Before
    public void server() throws Exception {
        // connect() brings up the server without loading a round.
        DownloadedRound.connect();
        // Routes the app's fixed host names to BackOfficeServer, so both the version query and the
        // download reach it.
        BackOfficeServer.routeFixedHosts();
    }

    @After
    public void stop() {
        DownloadedRound.stop();
    }

    @Test
    public void newerVersionIsDownloadedAndInstallStarted() {
        // Makes the package manager read the downloaded FirstInstall.apk as this app, signed
        // alike.
        Ui.signedAlike("FirstInstall.apk");
        NewVersionCheck screen = Robolectric.buildActivity(NewVersionCheck.class).setup().get();

        // await waits up to 20 seconds for a fragment with this tag to appear.
        assertTrue(DownloadedRound.await(screen, "NewVersionCheckNewVersionExistDialogFragment", 20_000));
        // The server's request log must hold the version query carrying the running app's version.
        assertTrue(BackOfficeServer.requests().contains("GET //updates.example/install/app/newversioncheck.php?v=2.80.46.00"));
        Ui.click(screen, "NewVersionCheckNewVersionExistDialogFragment", R.id.btn_ok_dialog);
        assertTrue(DownloadedRound.await(screen, "DownloadedParagonMilkDeliveryAppDialogFragment", 20_000));
        Ui.click(screen, "DownloadedParagonMilkDeliveryAppDialogFragment", R.id.btn_ok_dialog);

        // The installer start is the activity intent that the downloaded dialog's OK button fires.
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // ACTION_VIEW together with the APK MIME type is how the package installer is asked to
        // open the file.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
