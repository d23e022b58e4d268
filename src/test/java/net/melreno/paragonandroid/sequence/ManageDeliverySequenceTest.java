/*
 * Moves one customer down and back up on the delivery-sequence screen, over a round that the
 * shared fixture downloads before each test and whose server it stops after. The test opens the
 * screen with a TYPE extra and selects the first list row. After each move it checks that the
 * first two customers have swapped delivery order numbers. It also checks that each move stores
 * one HHTransaction.
 */
package net.melreno.paragonandroid.sequence;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.managedeliverysequence.ManageDeliverySequence;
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
import java.util.List;

/** The older sequence screen: nothing starts it, but it is declared and its moves work. */
@RunWith(RobolectricTestRunner.class)
public class ManageDeliverySequenceTest {

    @Before
    public void setUp() {
        // Runs the app's own StartSession download against the local server, so each test starts
        // from the same three-customer round.
        DownloadedRound.download();
    }

    @After
    public void tearDown() {
        DownloadedRound.stop();
    }

    private static int orderOf(String urn) {
        // Reads the first Customer row with that URN, so the URN must exist in the downloaded
        // round or get(0) throws.
        return Customer.find(Customer.class, "URN = ?", urn).get(0).getDeliveryOrderNo();
    }

    @Test
    public void movesTheSelectedCustomerDownAndUp() {
        // nothing starts it: a TYPE other than collections keeps its own layout (ViewCollections sets none then)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ManageDeliverySequence.class)
                .putExtra("TYPE", R.string.delivery_sequence);
        ManageDeliverySequence activity = Robolectric.buildActivity(ManageDeliverySequence.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.accountlist);
        assertEquals(3, list.getCount());
        // The two starting order numbers are kept, so the swaps can be checked against them
        // whatever values the round assigns.
        int first = orderOf("0000100001"), second = orderOf("0000100002");
        // Passes the first row's view, position 0 and id 0, as a tap on the list would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Moves the shadow clock on 2 s, so the move is not taken as part of the same tap burst as
        // the selection.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.move_down).performClick();
        // Runs anything the move posted to the main looper before the database is read.
        ShadowLooper.idleMainLooper();
        assertEquals(second, orderOf("0000100001"));
        assertEquals(first, orderOf("0000100002"));
        // The newest HHTransaction row must be the customer that was moved, not its neighbour.
        List<HHTransaction> moves = SugarRecord.listAll(HHTransaction.class);
        assertEquals("0000100001", moves.get(moves.size() - 1).getURN());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.move_up).performClick();
        assertEquals(first, orderOf("0000100001"));
        assertEquals(second, orderOf("0000100002"));
        // The size taken after the first move plus one shows that moving back up stored exactly
        // one more transaction.
        assertEquals(moves.size() + 1, SugarRecord.count(HHTransaction.class));
    }
}
