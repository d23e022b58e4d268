/*
 * Exercises the download path from MainActivity's download button into StartSession. It runs
 * against a local server whose office data lists a made-up driver first and the real one second,
 * so the choice made in the driver dropdown decides which driver the session gets. Setup waits
 * until the flipper shows the round and driver step. One test confirms driver 21 and checks the
 * requests, stored tables, preferences and VALUES_TABLE. It then checks the move back to
 * MainActivity. The other clears the round and checks that nothing is kept.
 */
package net.melreno.paragonandroid.startsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orm.SugarRecord;

import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.backoffice.BackOfficeServer;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.startsession.StartSession;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Flow 1: MainActivity's download button -> StartSession (DATETIME, LOGIN, DOWNLOADROUND, STARTDELIVERY). */
@RunWith(RobolectricTestRunner.class)
public class StartSessionDownloadTest {
    /**
     * The StartSession built in setup and showing the dropdown step; each test drives it from
     * there.
     */
    private StartSession screen;

    /** The stand-in's data with a second driver listed first, so the round and driver are chosen in the dropdowns. */
    @Before public void startWithTwoDrivers() throws Exception {
        // A new temp directory per test, so the edited office.json never changes the shared stub
        // data.
        Path data = Files.createTempDirectory("backoffice");
        Path from = Paths.get("stubs/server/data");
        Files.copy(from.resolve("round.json"), data.resolve("round.json"));
        JsonObject office = JsonParser.parseString(Files.readString(from.resolve("office.json"))).getAsJsonObject();
        // Takes a deep copy of the first driver so that editing its Id and Name leaves the
        // original element untouched.
        JsonObject other = office.getAsJsonArray("Drivers").get(0).deepCopy().getAsJsonObject();
        other.addProperty("Id", 22);
        other.addProperty("Name", "Alex Moss");
        // The drivers become [22 Alex Moss, the original driver], so the original now sits at
        // index 1.
        office.getAsJsonArray("Drivers").set(0, other);
        // Parses office.json again to append an unedited copy of the original first driver.
        office.getAsJsonArray("Drivers").add(JsonParser.parseString(Files.readString(from.resolve("office.json")))
                .getAsJsonObject().getAsJsonArray("Drivers").get(0));
        Files.writeString(data.resolve("office.json"), office.toString());
        // Starts the server on these files and points the app's settings at it.
        DownloadedRound.connect(data);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // past the 1 s double-click gate
        main.findViewById(R.id.btn_download_data).performClick();
        // The button starts StartSession through an intent, which is then used to build the screen
        // itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StartSession.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(StartSession.class, next).setup().get();
        ViewFlipper flipper = screen.findViewById(R.id.view_flipper);
        // Idles and sleeps up to 100 × 100 ms until the flipper shows child 1, the dropdown step.
        for (int i = 0; i < 100 && flipper.getDisplayedChild() != 1; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
        assertEquals("the round and driver dropdowns are shown", 1, flipper.getDisplayedChild());
    }

    @After public void stop() { DownloadedRound.stop(); }

    @Test public void downloadsTheChosenRoundAndDriverThenOpensMainActivity() throws Exception {
        AutoCompleteTextView drivers = screen.findViewById(R.id.actvDriverSelectRoundAndDriver);
        // Item 1 is the original driver, id 21; false keeps the dropdown from filtering on the new
        // text.
        drivers.setText(drivers.getAdapter().getItem(1).toString(), false);
        screen.findViewById(R.id.btnConfirmSelectRoundAndDriver).performClick();
        // Waits up to 30 s for the dialog StartSession shows on success.
        assertTrue(DownloadedRound.await(screen, DownloadedRound.FINISHED_TAG, 30_000));

        // The third request the server saw downloads round 12.
        assertTrue(BackOfficeServer.requests().get(2).contains("command=DOWNLOADROUND") && BackOfficeServer.requests().get(2).contains("additional=12"));
        // The server's single session belongs to driver 21, the driver picked at index 1, not the
        // made-up driver listed first.
        assertEquals(21, BackOfficeServer.sessions().values().iterator().next().driverId);
        // Each table the server serves for round 12 has as many rows as were served.
        DownloadedRound.assertTablesHoldServedRound();
        Customer first = SugarRecord.find(Customer.class, "URN = ?", "0000100001").get(0);
        assertEquals("Mrs J Ashworth", first.getAccountName());
        String sessionId = String.valueOf(BackOfficeServer.sessions().keySet().iterator().next());
        // The stored DOWNLOADEDSESSIONID matches the id of the server's only session.
        assertEquals(sessionId, PreferenceManager.getDefaultSharedPreferences(screen).getString("DOWNLOADEDSESSIONID", null));
        assertEquals("21", ValuesTableHelper.getRecordFromValuesTable("driverId"));
        // no HH_TRANSACTION yet: getMaxTranId gives the round's LAST TRANSACTION ID ("0") + 1, the view model stores that + 1
        assertEquals("2", ValuesTableHelper.getRecordFromValuesTable("lastTransactionId"));
        // The screen's list has been filled with more than five lines once the download finishes.
        assertTrue(screen.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv).getAdapter().getItemCount() > 5);

        Fragment ready = screen.getSupportFragmentManager().findFragmentByTag(DownloadedRound.FINISHED_TAG);
        // OK on the finished dialog leads to MainActivity.
        ready.requireView().findViewById(R.id.btn_ok_dialog).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void noRoundChosenIsRefusedAndLeavesNoRound() {
        AutoCompleteTextView rounds = screen.findViewById(R.id.actvRoundSelectRoundAndDriver);
        // False keeps the empty text from opening the dropdown filter.
        rounds.setText("", false);
        screen.findViewById(R.id.btnConfirmSelectRoundAndDriver).performClick();
        // the stand-in answers "No round": the download ends as failed and nothing is kept
        assertTrue(DownloadedRound.await(screen, "StartSessionDownloadInternetCheckFailStringDialogFragment", 30_000));
        // With no round, the third request is DOWNLOADSUBSET with an empty additional value.
        assertTrue(BackOfficeServer.requests().get(2).contains("command=DOWNLOADSUBSET&UID=" + DownloadedRound.ANDROID_ID + "&additional=&"));
        assertEquals(0, SugarRecord.count(Customer.class));
        // No session was opened on the server.
        assertTrue(BackOfficeServer.sessions().isEmpty());
    }
}
