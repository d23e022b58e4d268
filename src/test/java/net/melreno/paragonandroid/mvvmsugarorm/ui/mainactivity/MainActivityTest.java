/*
 * Drives the main menu activity under Robolectric and checks which screen each button starts in
 * three cases: with no round downloaded, with a round downloaded, and with feature parameters
 * switched on. Each test builds the menu with Robolectric.buildActivity and presses buttons
 * through click. click advances the shadow clock, performs the click, then polls the application's
 * started-activity queue and returns the next intent; the test compares that intent's class name.
 * The device id written in device and the state DownloadedRound creates are shared by every test,
 * and stop runs after each test so nothing carries over into the next.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.ViewReports;
import net.melreno.paragonandroid.SettingsActivity;
import net.melreno.paragonandroid.SplashScreen;
import net.melreno.paragonandroid.mvvmsugarorm.ui.endsession.EndSession;
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.EsopActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.settingsmaintenance.Maintenance;
import net.melreno.paragonandroid.mvvmsugarorm.ui.startsession.StartSession;
import net.melreno.paragonandroid.Screens.StockControl;
import net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity.SupportActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcollections.ViewCollections;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.ViewDeliveries;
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

/** The main menu's buttons, its date check, its download guard and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application whose shadow records the activities the menu starts; click and the Back
     * check read the next started intent from it.
     */
    private Application app;

    @Before
    public void device() {
        app = ApplicationProvider.getApplicationContext();
        // Writes the ANDROID_ID secure setting before any activity is built, so code that reads
        // the device id sees the value DownloadedRound defines.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DownloadedRound.ANDROID_ID);
    }

    @After
    public void stop() {
        // Ends whatever DownloadedRound.connect or download set up, including in tests that call
        // neither, so each test begins without it.
        DownloadedRound.stop();
    }

    /** Clicks past the menu's double-tap guard and returns the screen it starts (on this or a background thread). */
    private Intent click(MainActivity menu, int id) throws InterruptedException {
        // Sixteen seconds on the shadow clock put each press well clear of the previous one, so
        // consecutive click calls in one test are all accepted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
        menu.findViewById(id).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The started screen may come from work posted to the main looper or finished on another
        // thread. The loop therefore polls up to 100 times, 100 ms apart (about 10 s of real
        // time), and idles the main looper on each pass so posted tasks run.
        for (int i = 0; next == null && i < 100; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        // A press that starts nothing within the polling window fails here with a message, not
        // later with a NullPointerException inside screen.
        assertNotNull("nothing started", next);
        return next;
    }

    private static String screen(Intent intent) {
        // Screens are compared by fully qualified class name; the intent must carry an explicit
        // component.
        return intent.getComponent().getClassName();
    }

    @Test
    public void emptyMenuGuardsDownloadAndOpensMaintenanceSupportAndBackToSplash() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no round downloaded, the download button is shown and the deliveries button stays
        // hidden.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_download_data).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_view_deliveries).getVisibility());

        // No connect call has been made in this test, so download opens the settings screen
        // instead of a session.
        Intent settings = click(menu, R.id.btn_download_data);
        assertEquals(SettingsActivity.class.getName(), screen(settings));
        assertEquals("DEFAULT", settings.getStringExtra("DEFAULT_HOST_STATUS")); // the key SettingsActivity reads
        assertEquals(Maintenance.class.getName(), screen(click(menu, R.id.btn_maintenance)));
        assertEquals(SupportActivity.class.getName(), screen(click(menu, R.id.btnSupport)));

        // The clock is moved on before Back, as before each click. Back must then start
        // SplashScreen and finish the menu.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        menu.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(SplashScreen.class.getName(), screen(shadowOf(app).getNextStartedActivity()));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void downloadWithServerSetOpensStartSession() throws Exception {
        // connect runs before the menu is built, so the menu already finds a server set when it
        // starts.
        DownloadedRound.connect();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(StartSession.class.getName(), screen(click(menu, R.id.btn_download_data)));
        // The test requires the download button to stay disabled once StartSession has been
        // started.
        assertFalse(menu.findViewById(R.id.btn_download_data).isEnabled());
    }

    @Test
    public void wrongHandheldDateHidesButtonsAndWarns() {
        // A stored DateTimeCheck far after the device clock is what the menu treats as a wrong
        // handheld date. commit writes synchronously, so the value is in place before the menu is
        // built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DateTimeCheck", "2999-01-01 00:00:00").commit();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted main-looper work so the warning dialog fragment is added before it is looked
        // up by tag.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, menu.findViewById(R.id.btn_maintenance).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_download_data).getVisibility());
        DialogFragment warning = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("WrongHandheldDateDialogFragment");
        assertNotNull(warning);
        // Cancelling the warning must finish the menu rather than leave it open with its buttons
        // hidden.
        warning.getDialog().findViewById(R.id.btn_cancel_dialog).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void roundMenuOpensEachScreen() throws Exception {
        // download fills in the round's data. The stock control feature row is saved as YES before
        // the menu is built, so its button is available.
        DownloadedRound.download();
        new SystemParameter(app.getString(R.string.system_parameter_feature_stock_control), "YES").save();
        // Drops activities started during download so that the first click returns the menu's own
        // next screen and not a leftover intent.
        shadowOf(app).clearNextStartedActivities();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.btn_download_data).getVisibility());

        assertEquals(ViewDeliveries.class.getName(), screen(click(menu, R.id.btn_view_deliveries)));
        assertEquals(ViewReports.class.getName(), screen(click(menu, R.id.btn_view_reports)));
        Intent collections = click(menu, R.id.btn_view_collections);
        assertEquals(ViewCollections.class.getName(), screen(collections));
        // TYPE carries the string resource id R.string.collections; the default of 0 applies only
        // if the extra is missing.
        assertEquals(R.string.collections, collections.getIntExtra("TYPE", 0));
        assertEquals(StockControl.class.getName(), screen(click(menu, R.id.btn_stock_control)));

        // upload: the end-session question, the warning on unconfirmed deliveries, the end-of-day question (NO): EndSession
        ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
        menu.findViewById(R.id.btn_upload_data).performClick();
        Intent next = null;
        for (int i = 0; next == null && i < 100; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            // Each pass answers every showing dialog fragment. The end-of-day question gets the
            // neutral button and every other dialog gets OK. The loop ends once an activity starts
            // or after about 10 s.
            for (androidx.fragment.app.Fragment f : menu.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    boolean endOfDay = "EndTheDayEndSessionDialogFragmentRoundsBookVM".equals(f.getTag());
                    ((DialogFragment) f).getDialog().findViewById(endOfDay ? R.id.btn_neutral_dialog : R.id.btn_ok_dialog).performClick();
                }
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(EndSession.class.getName(), screen(next));

        // with the ESOP feature on, ESOP deliveries replaces deliveries and collections
        for (SystemParameter p : SystemParameter.find(SystemParameter.class, "Name=?", app.getString(R.string.system_parameter_feature_hh_esop))) {
            // Updates each existing feature row found by name to YES. If the round has no such
            // row, the loop changes nothing.
            p.setValue("YES");
            p.save();
        }
        // A new menu is built so that it starts with the changed feature parameter. It must hide
        // deliveries and open EsopActivity from the ESOP deliveries button.
        MainActivity esopMenu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, esopMenu.findViewById(R.id.btn_view_deliveries).getVisibility());
        assertEquals(EsopActivity.class.getName(), screen(click(esopMenu, R.id.btn_view_esop_deliveries)));
    }
}
