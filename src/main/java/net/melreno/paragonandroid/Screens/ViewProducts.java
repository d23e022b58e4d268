package net.melreno.paragonandroid.Screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

/**
 * Lists the products of one product group, read from the "PRDGRPID" extra, and returns the chosen
 * product's id as the "PRDID" result extra. A line has to be tapped twice to be chosen.
 */
public class ViewProducts extends ViewItems {
    private static final String TAG = "ViewProducts";

    private static final String VIEWPRODUCT = "ViewProducts";

    /**
     * define store activity on create start time
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    // lastLine item
    private ScreenLine lastLine;

    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d(" onCreate ");

        //  set the start time to create this activity, in millisec
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // set the activity is always on, so stay awake
        //to keep the app always viewable and active
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // text view, set the view title
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(R.string.products);

        //onCreateBuilding time took:
        long lngEndTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        long lngTimeBuildingOnCreateInMillis = lngEndTimeBuildingOnCreateInMillis - lngStartTimeBuildingOnCreateInMillis;
        // Milliseconds to seconds for the log only, e.g. 250 ms gives "0.25".
        String bc = lngTimeBuildingOnCreateInMillis * 0.001 + "";
        Timber.d("onCreate-> takes: " + bc + " seconds");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume ");
        //set FirebaseAnalytics
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            //setScreenName
            String screenName = "Products";
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, screenName);
        } catch (Exception ex) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", ex.getLocalizedMessage());
        }
    }

    @Override
    protected void findItems() {
        Timber.d("findItems ");

        //1. get the productGroupId from the previous screen
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        Integer productGroupId = null;
        List<Product> products = null;

        if (bundle == null) {
            //in case the productGroupId was not sent from the previous screen:
            Timber.e("findItems -> Bundle is null, productGroupId is null");
        } else {
            //in case the productGroupId was sent from the previous screen:
            productGroupId = bundle.getInt("PRDGRPID");
            Timber.d("findItems -> Bundle is not null, productGroupId is: " + productGroupId);
        }
        //2. get the products from data base for this product group:
        try {
            // With no extras the id stays null and String.valueOf passes the text "null" to the
            // query builder.
            String query = Product.getFindItemsQuery(String.valueOf(productGroupId), "1");
            Timber.d(" findItems -> query: \n" + query);
            if (query != null) {
                products = Product.findWithQuery(Product.class, query);
            }
            // A null query or an empty result shows the red toast and leaves screenArray as it
            // was.
            if ((products == null) || (products.isEmpty())) {
                toastRed("Item not found", getApplicationContext(), this);

            } else {
                Timber.d(" findItems -> products list: \n" + products);
                // Cleared before refilling so a repeated findItems does not append duplicate
                // lines.
                if ((screenArray != null)){
                    if (screenArray.size() > 0){
                        screenArray.clear();
                    }
                }
                // One ScreenLine per product, in the order the query returned them.
                for (int i = 0; i < products.size(); i++) {
                    Product product = products.get(i);
                    Timber.d("findItems -> for loop, product: " + product);
                    ScreenLine screenLine = new ScreenLine();
                    screenLine.add(product);
                    screenArray.add(screenLine);
                }
            }
            // Set whether or not any product was found.
            originalActivityNameInViewItems = VIEWPRODUCT;
            Timber.d(" findItems ");
        } catch (Exception e) {
            // Log exception
            Timber.e(" findItems -> Exception: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * The first tap on a line marks it (state 1), and a tap on another line unmarks the previous
     * one (state 0). A second tap on the marked line confirms, returns RESULT_OK and closes the
     * screen. Lines are matched with equals.
     */
    @Override
    public void lineClick(View view, ScreenLine cmp) {
        Timber.d("lineClick - screen line: " + cmp);
        //get the product id
        //return to previous activity with the product id
        if (lastLine != null) {
            if (lastLine.equals(cmp)) { // second time
                // disable the RecyclerView
                recyclerView.setEnabled(false);
                //return the productId to the calling screen
                Integer productId = (Integer) cmp.getIdent();
                // The launching intent is reused, so the result also carries its original extras
                // such as "PRDGRPID".
                Intent resultIntent = getIntent();
                setResult(RESULT_OK, resultIntent.putExtra("PRDID", productId));
                toastBlue("You selected " + cmp.getText(), getApplicationContext(), this);
                finish();
            } else { // first time
                lastLine.setState(0);
                recyclerView.setEnabled(true);
            }
        }
        // Runs on every tap, including the confirming one after finish.
        lastLine = cmp;
        lastLine.setState(1);
        Timber.d(" lineClick ");
    }

    @SuppressLint("InflateParams")
    private void toastRed(String message, Context context, Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // When the activity has no view with this id the parent is null and the inflated layout
        // itself is returned.
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root));

        //and we set some properties: text, style (shape), image
        TextView text = layout.findViewById(R.id.tv_toast_text);
        text.setText(message);
        //set background shape in the toast root:
        View toastRoot = layout.findViewById(R.id.llh_toast_custom_root);
        toastRoot.setBackgroundResource(R.drawable.toast_shape_red);
        //set the image on toast
        ImageView iv_toast_image = layout.findViewById(R.id.iv_toast_image);
        iv_toast_image.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    @SuppressLint("InflateParams")
    private void toastBlue(String message, Context context, Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) activity.findViewById(R.id.llh_toast_custom_root));

        //and we set some properties: text, style (shape), image
        TextView text = layout.findViewById(R.id.tv_toast_text);
        text.setText(message);
        //set background shape in the toast root:
        View toastRoot = layout.findViewById(R.id.llh_toast_custom_root);
        toastRoot.setBackgroundResource(R.drawable.toast_shape_blue);
        //set the image on toast
        ImageView iv_toast_image = layout.findViewById(R.id.iv_toast_image);
        iv_toast_image.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}
