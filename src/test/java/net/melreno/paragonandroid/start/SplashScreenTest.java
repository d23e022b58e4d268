/*
 * Starts the launcher screen with values already in the default shared preferences. It checks the
 * device facts the screen shows and the host value it copies into VALUES_TABLE. It also checks the
 * Printer row it stores with id 1. Its start and maintenance buttons are pressed on two separate
 * instances, because the start button finishes the first one. A second test shows that a download
 * marked started but not finished sends the screen straight to StartSession.
 */
package net.melreno.paragonandroid.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Models.Printer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.SplashScreen;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainsettingsactivity.MainSettingsActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.startsession.StartSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The launcher screen, its setup of the tables and its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Set before each test, because Robolectric gives every test a new application.
     */
    private Application app;

    @Before
    public void device() {
        app = ApplicationProvider.getApplicationContext();
        // A fixed ANDROID_ID, so the installation id shown is known; the screen shows it in upper
        // case.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    /** Polls for the screen a background task starts (AsyncTask runs on a real thread). */
    static Intent nextStarted(Application app) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 s, and returns null if no screen was started
        // by then.
        Intent next = shadowOf(app).getNextStartedActivity();
        for (int i = 0; next == null && i < 100; i++) {
            Thread.sleep(100);
            // The background task posts its result to the main looper, so idling is what lets that
            // start happen.
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private static String text(SplashScreen s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDeviceSeedsTablesAndButtonsOpenMenuAndSettings() throws Exception {
        // commit() rather than apply(), so the values are on disk before the screen reads them in
        // onCreate.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("host", "127.0.0.1").putString("UnitName", "Van 7")
                .putString("PrinterMacAddress", "00:11:22:33:44:55").putString("PrinterName", "Printer 1").commit();

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        // The lower-case id set in device() comes back upper-cased.
        assertEquals("9774D56D682E549C", text(splash, R.id.installationId));
        assertTrue(text(splash, R.id.manufacturerId).contains("robolectric"));
        assertEquals("Version: 2.80.46.00", text(splash, R.id.version));
        assertEquals("Van 7", text(splash, R.id.unitName));
        // The host preference has been copied into VALUES_TABLE while the screen was created.
        assertEquals("127.0.0.1", ValuesTableHelper.getRecordFromValuesTable("host"));
        // The printer preferences are stored as the Printer row with id 1.
        Printer printer = SugarRecord.findById(Printer.class, 1L);
        assertEquals("Printer 1", printer.getName());
        assertEquals("00:11:22:33:44:55", printer.getMac());

        splash.findViewById(R.id.start).performClick();
        // MainActivity is started from a background task, so the test polls rather than reading
        // the next started activity once.
        Intent next = nextStarted(app);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A fresh instance is needed, because the first one is already finishing.
        SplashScreen again = Robolectric.buildActivity(SplashScreen.class).setup().get();
        again.findViewById(R.id.maintenance).performClick();
        // The maintenance button's target is also read through polling.
        assertEquals(MainSettingsActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void unfinishedDownloadOpensStartSession() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("downloadSessionStared", true).putBoolean("downloadSessionFinished", false).commit();

        // With the download started and not finished, StartSession is started during setup, so no
        // polling is needed.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartSession.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("downloadSessionStared", false));
        // The intent names this screen in FROM_SCREEN_1 and carries the started flag.
        assertEquals("SplashScreen", next.getStringExtra("FROM_SCREEN_1"));
        assertTrue(splash.isFinishing());
    }
}
