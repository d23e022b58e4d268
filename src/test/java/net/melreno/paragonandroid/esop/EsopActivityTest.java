package net.melreno.paragonandroid.esop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Models.UserClickInfo;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.EsopActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer.ViewESOPCustomer;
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

import java.util.function.BooleanSupplier;

/** ESOP deliveries from the main menu: the day's list, a first tap records the click, a second opens the customer. */
@RunWith(RobolectricTestRunner.class)
public class EsopActivityTest {

    @Before
    public void setUp() {
        DownloadedRound.download();
    }

    @After
    public void tearDown() {
        DownloadedRound.stop();
    }

    public static void waitFor(BooleanSupplier what) {
        long end = System.currentTimeMillis() + 10_000;
        while (!what.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    @Test
    public void listsTheDayAndOpensACustomerOnTheSecondTap() {
        EsopActivity activity = Robolectric.buildActivity(EsopActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3);
        rv.measure(0, 0); rv.layout(0, 0, 480, 2000);
        TextView text = null; // the customer with a driver message
        for (int i = 0; text == null && i < rv.getChildCount(); i++) text = findText(rv.getChildAt(i), "Okafor");
        assertNotNull(text);

        text.performClick();
        waitFor(() -> SugarRecord.count(UserClickInfo.class) > 0);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0); // its delivery exception
        assertEquals("0000100002", SugarRecord.first(UserClickInfo.class).getUrn());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("drvExceptionMessageToShowDriverMessagesDialog"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the row ignores taps within 500 ms
        text.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewESOPCustomer.class.getName(), next.getComponent().getClassName());
        assertEquals("0000100002", next.getStringExtra("URN"));
    }

    public static TextView findText(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { TextView t = findText(g.getChildAt(i), part); if (t != null) return t; }
        }
        return null;
    }
}
