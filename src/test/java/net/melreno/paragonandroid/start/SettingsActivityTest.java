/*
 * Drives the preferences screen as the main menu opens it with DEFAULT_HOST_STATUS set, and shows
 * a warning toast. Rows are tapped by their flat position in the root adapter. Text rows are
 * filled through their edit dialog. The printer row is answered with a simulated device-picker
 * result. The test then checks the keys each value lands under in the default shared preferences,
 * and that pressing back writes TRANSACTIONLOG and finishes the screen.
 */
package net.melreno.paragonandroid.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.Settings;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.Screens.BluetoothDeviceListActivity;
import net.melreno.paragonandroid.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The preferences screen the menu opens when no server is set. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Taps the row at {@code position} as the list would; returns the screen. */
    private static PreferenceScreen tap(SettingsActivity s, int position) {
        // The settings are a framework PreferenceFragment placed in android.R.id.content, so its
        // PreferenceScreen is reached through the framework fragment manager.
        PreferenceScreen screen = ((PreferenceFragment) s.getFragmentManager().findFragmentById(android.R.id.content)).getPreferenceScreen();
        // Null parent and view, with the position also used as the id; the screen resolves the row
        // from the position alone.
        screen.onItemClick(null, null, position, position);
        // Lets the dialog or activity start that the tap posted take effect before the caller
        // looks for it.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static void type(SettingsActivity s, int position, String text) {
        // The row at this position must be an EditTextPreference, as rows 0, 1 and 4 are here, or
        // the cast fails.
        EditTextPreference pref = (EditTextPreference) tap(s, position).getRootAdapter().getItem(position);
        pref.getEditText().setText(text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's save reach the shared preferences before the next row is
        // tapped.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void storesPreferencesUnderTheKeysReadElsewhereAndLogFlagOnBack() {
        Application app = ApplicationProvider.getApplicationContext();
        // The screen reads the secure ANDROID_ID, so a fixed one is set before it starts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // as the main menu opens it when no server is set
        Intent fromMenu = new Intent(app, SettingsActivity.class).putExtra("DEFAULT_HOST_STATUS", "DEFAULT");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, fromMenu).setup().get();
        // The DEFAULT extra alone makes the screen show this toast on start.
        assertEquals("Enter host and port info using Settings button before continue.", ShadowToast.getTextOfLatestToast());

        type(settings, 0, "127.0.0.1");
        type(settings, 1, "8080");
        type(settings, 4, "Van 3");
        // Row 2 starts the Bluetooth device list for a result instead of opening a dialog.
        tap(settings, 2);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothDeviceListActivity.class.getName(), pick.getComponent().getClassName());
        // The picked device_address and device_name come back stored as PrinterMacAddress and
        // PrinterName.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("device_address", "00:11:22:33:44:55").putExtra("device_name", "Woosim WSP"));
        // Row 5 is the log switch; a tap turns logEnabled on from its unset state.
        tap(settings, 5);

        assertEquals("127.0.0.1", prefs.getString("host", null));
        assertEquals("8080", prefs.getString("port", null));
        assertEquals("Van 3", prefs.getString("UnitName", null));
        assertEquals("00:11:22:33:44:55", prefs.getString("PrinterMacAddress", null));
        assertEquals("Woosim WSP", prefs.getString("PrinterName", null));
        assertTrue(prefs.getBoolean("logEnabled", false));

        settings.onBackPressed();
        // Because logEnabled is true, back stores "YES" under TRANSACTIONLOG before finishing.
        assertEquals("YES", prefs.getString("TRANSACTIONLOG", null));
        assertTrue(settings.isFinishing());
    }
}
