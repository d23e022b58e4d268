package net.melreno.paragonandroid.Screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.List;

import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Models.ProductGroup;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

/**
 * ViewProductGroups class lists the product groups
 *
 */

public class ViewProductGroups extends ViewItems {
    private static final String TAG = "ViewProductGroups";

    // firebase
    private FirebaseAnalytics mFirebaseAnalytics;
    // firebase end

    // time start building the screen
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    private static final String VIEWPRODUCTGROUPS = TAG; // this screen


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d(" onCreate ");

        // set the time when start to create the activity
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Screen stay on regardless the time.
        // Once you delete this code, the screen will turn off when the user stops
        // interacting with the device for a while (this is the default behavior).
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(R.string.product_groups);

        // end time to execute the method in milliseconds and in seconds.
        final long endTimeInMilliSeconds = System.currentTimeMillis();
        final double differenceInSeconds = (endTimeInMilliSeconds - lngStartTimeBuildingOnCreateInMillis) * 0.001d;
        String strMessage = differenceInSeconds + "";
        Timber.d("onCreate-> takes: " + strMessage + " seconds");


    } // end of onCreate method

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");

        // firebase
        try{
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Product Groups");
        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s"
                    , e.getLocalizedMessage()
            );
        }
    }

    @Override
    protected void findItems() {
        ScreenLine sl;
        // Return all ProductGroups
        final List<ProductGroup> productGroups = ProductGroup.listAll(ProductGroup.class);
        for (int i = 0, n = productGroups.size(); i < n; i++) {
            ProductGroup aProductGroup = productGroups.get(i);
            sl = new ScreenLine();
            sl.add(aProductGroup);
            screenArray.add(sl);
        }
        // Marks this screen as the origin for ViewItems.
        originalActivityNameInViewItems = VIEWPRODUCTGROUPS;

        Timber.d(" findItems() ");

    }

    @Override
    public void lineClick(View v, ScreenLine selectedLine) {
        Timber.d(" lineClick ");

        selectedLine.setState(1);
        // Incoming extras pass through to ViewProducts, with PRDGRPID added for the chosen group.
        Bundle extras = getIntent().getExtras();
        Intent gotoViewProducts = new Intent(this, ViewProducts.class);
        // Bring an existing ViewProducts to the top instead of starting a new one.
        gotoViewProducts.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (extras != null) {
            gotoViewProducts.putExtras(extras);
        }
        // identifies the product group the user chose to know the products for the receiving intent.
        gotoViewProducts.putExtra("PRDGRPID", selectedLine.getIdent());
        // Request code 1 is used here; onActivityResult does not check it.
        startActivityForResult(gotoViewProducts, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("request " + requestCode + " result " + resultCode);

        // A result with extras is passed back unchanged. RESULT_OK without extras sets no result
        // here, and in every case this screen finishes.
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                final Iterator<String> iter = extras.keySet().iterator();
                Timber.d("Dumping Intent start");
                while (iter.hasNext()) {
                    String key = iter.next();
                    Timber.d("[" + key + "=" + extras.get(key) + "]");
                }
                Timber.d("Dumping Intent end");
                setResult(RESULT_OK, data);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
        Timber.d(" onActivityResult ");
    }

}
