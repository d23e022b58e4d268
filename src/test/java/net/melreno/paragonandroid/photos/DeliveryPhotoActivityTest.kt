/*
 * Checks the Compose delivery photo viewer against two capture rows saved for one URN and delivery
 * note. setUp stores photo1.png and photo2.png, each a small PNG in Base64, and the activity is
 * then launched with matching URN and DELIVERY_NOTE_NUMBER extras. The Compose clock is advanced
 * by hand, so settle steps the looper and frames between actions while the test walks next and
 * previous through the photos and then opens the details route.
 */
package net.melreno.paragonandroid.photos

import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.proofofdeliverycapture.ProofOfDeliveryCapture
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.DeliveryPhotoActivity
import net.melreno.paragonandroid.testing.DownloadedRound
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream

/** The delivery photos of a customer and note (ViewDeliveryNote's button): previous/next and the details route. */
@RunWith(RobolectricTestRunner::class)
class DeliveryPhotoActivityTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Before fun setUp() {
        DownloadedRound.download()
        for (name in listOf("photo1.png", "photo2.png")) { // as CaptureImage stores them
            // A 4 by 4 bitmap compressed to PNG at quality 100 gives real image bytes to decode.
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            ProofOfDeliveryCapture().apply {
                // Both rows share URN 0000100001 and note 70001, the values the launch intent asks
                // for, and are marked sent.
                urn = "0000100001"; deliveryNoteNumber = "70001"; fileName = name; isSend = 1
                // NO_WRAP keeps the Base64 text on one line, with no line breaks inside it.
                base64EncodedFile = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
            }.save()
        }
    }

    @After fun tearDown() { DownloadedRound.stop() }

    /**
     * Twenty rounds of looper idle, one frame and 50 ms sleep give background loading about a
     * second of real time to show.
     */
    private fun settle() { repeat(20) { ShadowLooper.idleMainLooper(); compose.mainClock.advanceTimeByFrame(); Thread.sleep(50) } }

    @Test fun showsThePhotosOneByOneAndTheirDetails() {
        // With auto-advance off, frames move only when settle asks for them.
        compose.mainClock.autoAdvance = false
        // The empty compose rule launches nothing itself, so ActivityScenario starts the activity
        // with the two extras.
        ActivityScenario.launch<DeliveryPhotoActivity>(Intent(ApplicationProvider.getApplicationContext(), DeliveryPhotoActivity::class.java)
            .putExtra("URN", "0000100001").putExtra("DELIVERY_NOTE_NUMBER", "70001"))
        settle()
        // photo1.png is expected first, in the order the rows were saved.
        compose.onNodeWithContentDescription("photo1.png", substring = true).assertExists()
        compose.onNodeWithContentDescription("Next Image").performClick(); settle()
        compose.onNodeWithContentDescription("photo2.png", substring = true).assertExists()
        compose.onNodeWithContentDescription("Previous Image").performClick(); settle()
        compose.onNodeWithContentDescription("photo1.png", substring = true).assertExists()

        // The details route shows the current photo's file name and its note number.
        compose.onNodeWithText("Detail").performClick(); settle() // the details route
        compose.onNodeWithText("photo1.png").assertExists()
        compose.onNodeWithText("70001", substring = true).assertExists()
    }
}
