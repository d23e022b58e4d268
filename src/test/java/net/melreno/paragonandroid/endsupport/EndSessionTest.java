/*
 * Tests the end-of-session upload from the main menu. answerDialogs polls the menu for its known
 * end-of-session dialog fragments and presses OK on each, typing a short day name where the
 * end-of-day dialog asks for one, until an activity with a component is started. The test then
 * runs EndSession and waits for the upload-received dialog. It compares the uploaded transactions
 * with the local HHTransaction rows, checks that the round's tables are empty and that Maintenance
 * is started, and waits for DOWNLOADEDSESSIONID to become N/A.
 */
package net.melreno.paragonandroid.endsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.mvvmsugarorm.ui.endsession.EndSession;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.settingsmaintenance.Maintenance;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Date;
import java.util.List;

/** Upload data from the main menu, through its dialogs, then EndSession uploads and clears the round. */
@RunWith(RobolectricTestRunner.class)
public class EndSessionTest {

    @After
    public void stop() {
        DownloadedRound.stop();
    }

    /** Answers the main menu's end-of-session dialogs until it starts a screen. */
    private static Intent answerDialogs(FragmentActivity menu) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        // 150 passes with a 100 ms sleep each give about 15 seconds before null is returned.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Started intents without a component are taken off the queue and dropped.
            if (next != null && next.getComponent() != null) return next;
            for (String tag : new String[]{"EndSessionDialogFragmentVM", "IndividualFlagEndSessionDialogFragmentVM",
                    "EsopItemsWasNotConfirmedEndSessionDialogFragmentVM"}) {
                // Every tag is checked on each pass because the dialogs appear one after another.
                if (menu.getSupportFragmentManager().findFragmentByTag(tag) != null) Ui.click(menu, tag, R.id.btn_ok_dialog);
            }
            String endOfDay = "EndTheDayEndSessionDialogFragmentRoundsBookVM";
            DialogFragment dialog = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(endOfDay);
            if (dialog != null) {   // the day is ended by typing the delivery date's short day name
                ((EditText) dialog.getDialog().findViewById(R.id.etd_input_dialog)).setText(DateHelper.sdf__EEE.format(new Date()).toUpperCase());
                Ui.click(menu, endOfDay, R.id.btn_ok_dialog);
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void uploadsSessionTransactionsAndClearsTheRound() throws Exception {
        // Loads a round to end.
        DownloadedRound.download();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(16));   // the button's double-click window
        // The click handler is called directly with the button view.
        menu.uploadDataClick(menu.findViewById(R.id.btn_upload_data));
        Intent endSession = answerDialogs(menu);
        assertNotNull(endSession);
        assertEquals(EndSession.class.getName(), endSession.getComponent().getClassName());
        List<HHTransaction> made = SugarRecord.listAll(HHTransaction.class);
        assertEquals(2, made.size());   // end of day and app version

        EndSession screen = Robolectric.buildActivity(EndSession.class, endSession).setup().get();
        // Waits up to 30 seconds for the upload to be acknowledged.
        assertTrue(DownloadedRound.await(screen, "EndSessionUploadReceivedDialogFragment", 30_000));

        assertEquals(1, BackOfficeServer.uploads().size());
        BackOfficeServer.Upload upload = BackOfficeServer.uploads().get(0);
        // Rows are compared by index, so the upload must keep the local row order.
        assertEquals(made.size(), upload.transactions.size());
        for (int i = 0; i < made.size(); i++) {
            JsonObject row = upload.transactions.get(i).getAsJsonObject();
            assertEquals(made.get(i).getTranId().intValue(), row.get("TranId").getAsInt());
            assertEquals(made.get(i).getTranType().intValue(), row.get("TranType").getAsInt());
            // A missing New key is treated as null.
            assertEquals(made.get(i).getNew(), row.has("New") ? row.get("New").getAsString() : null);
        }
        // After the upload the round's customers and transactions are cleared.
        assertEquals(0, SugarRecord.count(Customer.class));
        assertEquals(0, SugarRecord.count(HHTransaction.class));

        Ui.click(screen, "EndSessionUploadReceivedDialogFragment", R.id.btn_ok_dialog);
        Intent next = Ui.nextStarted();
        assertEquals(Maintenance.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("WANT_VERSION"));   // the stand-in asks for no version
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        // Polls up to 100 times, 100 ms apart, because the session id is reset after Maintenance
        // is started.
        for (int i = 0; i < 100 && !"N/A".equals(prefs.getString("DOWNLOADEDSESSIONID", null)); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        assertEquals("N/A", PreferenceManager.getDefaultSharedPreferences(screen).getString("DOWNLOADEDSESSIONID", null));
    }
}
