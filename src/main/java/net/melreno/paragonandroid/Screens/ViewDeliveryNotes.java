/*
 * Lists the delivery sessions for one customer URN and date, building on the ViewItems base
 * screen. onCreate keeps the screen on, sets the title and takes the URN from saved state or the
 * launching intent. findItems queries DeliverySession rows matching the URN and CURDATE intent
 * extras and appends one ScreenLine per session to the inherited screenArray. lineClick ignores
 * rapid repeat taps and opens ViewDeliveryNote for the tapped line, passing the URN, a type and
 * the line's identifier.
 */
package net.melreno.paragonandroid.Screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class ViewDeliveryNotes extends ViewItems {
    private static final String VIEWDELIVERYNOTES = "ViewDeliveryNotes";
    private static final String TAG = VIEWDELIVERYNOTES;

    private String urn;
    private long mLastClickTime = 0;
    private FirebaseAnalytics mFirebaseAnalytics;
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");

        //---latency
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TextView title = (TextView) this.findViewById(R.id.title);
        title.setText(R.string.list_deliveries);

        // A URN saved by a recreated activity takes precedence over the intent extra.
        if (savedInstanceState != null)
            urn = savedInstanceState.getString("URN");
        else
            urn = getIntent().getStringExtra("URN");

        //latency
        String graphLoadingTimeStr = "";
        long executionTimeMillis = System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis;
        double executionTimeSeconds = executionTimeMillis * 0.001;
        graphLoadingTimeStr = graphLoadingTimeStr + executionTimeSeconds;
        Timber.d("onCreate-> takes: "+graphLoadingTimeStr+" seconds");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume ");
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Delivery Notes");
        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    protected void findItems()
    {
        Intent parentIntent = getIntent();
        // Matches on the URN and CURDATE intent extras rather than the urn field; CURDATE is
        // formatted by DateHelper's formatter before being compared with Delivery_Date.
        Iterator<DeliverySession> ses =
                DeliverySession.findAsIterator(DeliverySession.class,
                        "Urn = ? AND Delivery_Date=?",
                parentIntent.getStringExtra("URN")
              , DateHelper.sdf__yyyy_MM_dd.format(parentIntent.getSerializableExtra("CURDATE")));
        while (ses.hasNext()) {
            DeliverySession s = ses.next();
            ScreenLine sl = new ScreenLine();
            sl.add(s);
            screenArray.add(sl);
        }
        originalActivityNameInViewItems = VIEWDELIVERYNOTES;

        Timber.d(" findItems ");
    }

    @Override
    public void lineClick(View v, ScreenLine sl) {
        // Ignores a tap within 1000 ms of the last accepted one: after a tap at 5000 ms, a tap at
        // 5600 is dropped and one at 6100 opens the note, because mLastClickTime moves only on
        // accepted taps.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        String logString = "lineClick (" + sl.getText();
        Timber.d(logString);

        Intent intent = new Intent(this, ViewDeliveryNote.class);
        intent.putExtra("URN", urn);
        // TYPE carries the integer resource id of the order string, not its text.
        intent.putExtra("TYPE", R.string.esop_order);
        intent.putExtra("DLVRY", sl.getIdent());
        startActivity(intent);
    }
}
