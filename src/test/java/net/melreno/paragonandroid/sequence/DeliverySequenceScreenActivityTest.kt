/*
 * Checks the Compose delivery sequence screen against the downloaded round's customers, reading
 * their DeliveryOrderNo values back after each move. The first test selects a customer and moves
 * it down, filters by search, and refuses an out-of-range position before accepting one. It then
 * moves a customer up and checks the HH_TRANSACTION row that logs its previous and new neighbours.
 * The second test checks that moving the first customer stores SQL NULL for PREVIOUS and KEY2.
 * Because the Compose clock is stepped by hand, every check goes through waitFor or waitEnabled,
 * which idle the looper and advance frames until a condition holds.
 */
package net.melreno.paragonandroid.sequence

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToLog
import androidx.test.core.app.ActivityScenario
import com.orm.SugarRecord
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen.DeliverySequenceScreenActivity
import net.melreno.paragonandroid.testing.DownloadedRound
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The Compose delivery sequence (Maintenance's button): moves change DeliveryOrderNo and log HH_TRANSACTION rows. */
@RunWith(RobolectricTestRunner::class)
class DeliverySequenceScreenActivityTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Before fun setUp() { DownloadedRound.download() }

    @After fun tearDown() { DownloadedRound.stop() }

    /**
     * Takes the first customer with that URN; an unknown URN makes the index throw.
     */
    private fun orderOf(urn: String) = Customer.find(Customer::class.java, "URN = ?", urn)[0].deliveryOrderNo

    /** The screen shows an endless progress indicator while it works: the clock is stepped by hand. */
    private fun waitFor(what: () -> Boolean) {
        // Ten seconds from the first call; past that, check throws an IllegalStateException saying
        // "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(); compose.mainClock.advanceTimeByFrame(); Thread.sleep(50)
        }
    }

    /** Lets the last tap's work show, then waits for the button (off while the screen loads). */
    private fun waitEnabled(text: String) {
        // Ten idle-and-frame steps come before the button check, so a button still enabled from
        // before the tap is not taken as ready.
        repeat(10) { ShadowLooper.idleMainLooper(); compose.mainClock.advanceTimeByFrame() }
        waitFor { compose.onAllNodes(hasText(text) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun movesASelectedCustomerDownSearchesAndRefusesAPositionOutsideTheList() {
        // With auto-advance off, the clock moves only when waitFor and waitEnabled step it.
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(DeliverySequenceScreenActivity::class.java)
        waitFor { compose.onAllNodesWithText("Ashworth", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The two starting positions are read once the list shows, so the swap after Down can be
        // checked against them.
        val first = orderOf("0000100001"); val second = orderOf("0000100002")
        // The total transaction count before the move lets the log row be detected as a rise.
        val before = SugarRecord.count<HHTransaction>(HHTransaction::class.java)

        // Rows take clicks only once loading ends, so the click waits for a clickable Ashworth
        // row.
        waitFor { compose.onAllNodes(hasText("Ashworth", substring = true) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ashworth", substring = true).performClick()
        waitEnabled("Down")
        compose.onNodeWithText("Down").performClick()
        waitFor { orderOf("0000100001") == second && orderOf("0000100002") == first } // the two rows are saved one after the other
        waitFor { SugarRecord.count<HHTransaction>(HHTransaction::class.java) > before }

        // onNode needs exactly one match, so this expects the search field to be the only text
        // input at this point.
        compose.onNode(hasSetTextAction()).performTextInput("Okafor")
        // The search is applied once Ashworth no longer shows.
        waitFor { compose.onAllNodesWithText("Ashworth", substring = true).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("1) Mr P Okafor", substring = true).assertExists()

        val okafor = hasText("1) Mr P Okafor", substring = true) and hasClickAction() // rows take clicks once loading ends
        waitFor { compose.onAllNodes(okafor).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(okafor).performClick()
        // Ten idle-and-frame steps let the selection's work reach the screen before the rows are
        // searched again.
        repeat(10) { waitFor { true }; ShadowLooper.idleMainLooper(); compose.mainClock.advanceTimeByFrame() }
        waitFor { compose.onAllNodes(okafor).fetchSemanticsNodes().isNotEmpty() } // the selection is done
        waitEnabled("To")
        compose.onNodeWithText("To").performClick()
        waitFor { compose.onAllNodesWithText("Enter new position", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Matching the prompt text as well as the text action tells the position box apart from
        // the search field.
        val input = compose.onNode(hasSetTextAction() and hasText("Enter new position", substring = true))
        input.performTextInput("9") // outside 0..2: refused, the confirm button stays disabled
        waitFor { true }
        compose.onNodeWithText("Insert number between 0 to 2", substring = true).assertExists()
        compose.onNodeWithText("Ok").assertIsNotEnabled()
        input.performTextReplacement("2")
        waitFor { true }
        compose.onNodeWithText("Ok").performClick()
        // After Ok with 2, Okafor (0000100002) holds order 3 and 0000100003 holds order 2.
        waitFor { orderOf("0000100002") == 3 && orderOf("0000100003") == 2 }

        waitEnabled("Up")
        compose.onNodeWithText("Up").performClick() // Okafor, still selected, goes up past the school
        waitFor { orderOf("0000100002") == 2 }
        val up = { HHTransaction.find(HHTransaction::class.java, "URN = ? AND PREVIOUS = ?", "0000100002", "0000100003") } // it followed the school
        waitFor { up().isNotEmpty() }
        // NEW holds the URN the moved customer now follows.
        assertEquals("0000100001", up()[0].new) // and follows Ashworth now
    }

    @Test fun movingTheFirstCustomerLogsNoPreviousCustomerAsNull() {
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(DeliverySequenceScreenActivity::class.java)
        // This test waits only for a clickable Ashworth row, without reading orders first.
        waitFor { compose.onAllNodes(hasText("Ashworth", substring = true) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ashworth", substring = true).performClick()
        waitEnabled("Down")
        // Ashworth, listed first, moves down one place.
        compose.onNodeWithText("Down").performClick()
        // it follows Okafor now; nobody came before it and the move has no KEY2: SQL NULL, not the text "null"
        waitFor { HHTransaction.find(HHTransaction::class.java, "URN = ? AND NEW = ? AND PREVIOUS IS NULL AND KEY2 IS NULL", "0000100001", "0000100002").isNotEmpty() }
    }
}
