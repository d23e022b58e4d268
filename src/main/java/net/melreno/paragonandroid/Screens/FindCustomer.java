/*
 * Shows the customers that match a search query and hands the chosen one on to the screen that
 * asked for it. onCreate acts only on an ACTION_SEARCH intent, whose query fills a ListView
 * through Customer.getAllSearchedCustomers. A row tap in lineClick starts the activity whose class
 * name arrived under REFERRER, passing on the original extras plus the chosen URN and display
 * name. The three toast helpers build the same custom layout and differ only in background and
 * icon.
 */
package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class FindCustomer extends Activity {
    private static final String TAG = "FindCustomer";

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The adapter and the list are created only when a search returns rows; until then both stay
     * null.
     */
    ArrayAdapter slAdapter;
    ListView listview;

    /**
     * Holds the fully qualified class name of the screen to open after a pick; lineClick loads it
     * with Class.forName.
     */
    public static final String REFER_KEY = "REFERRER";
    private static final String NAME_KEY = "NAME";

    private long lngStartTimeBuildingOnCreateInMillis = 0;

  @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      Timber.d( "onCreate");

      setContentView(R.layout.activity_find_customer);

      lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

      Intent intent = getIntent();
      // Any other launch action leaves the list without an adapter, so no rows appear.
      if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            findCustomers(query);
      }

      long endCalculatingRunningTime = (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis);
      String endCalculatingRunningTimeMessage = 0.001 * endCalculatingRunningTime + "";

      Timber.d("onCreate-> takes: " + endCalculatingRunningTimeMessage + " seconds");

    }

    private void findCustomers(String query) {

      Timber.d( "findCustomers");

        ArrayList<ScreenLine> screenArray = new ArrayList<>();

        // A null or empty query skips the lookup, and a null or empty result leaves the list
        // without an adapter.
        if (query != null && !query.isEmpty()){

            screenArray = Customer.getAllSearchedCustomers(query);

            if (screenArray != null
                && !screenArray.isEmpty()) {

              Timber.d( "findCustomers -> screenArray is not empty and not null");

              try {
                // An ArrayAdapter given only a layout id needs screenline1 to be a TextView, and
                // it fills each row with that ScreenLine's toString().
                slAdapter = new ArrayAdapter<ScreenLine>(FindCustomer.this,
                        R.layout.screenline1, screenArray);

                listview = (ListView) findViewById(R.id.customer_list);
                listview.setAdapter(slAdapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Timber.d( "findCustomers -> onItemClick");

                    // The item is fetched from the adapter by position, so it is the same
                    // ScreenLine object shown in that row.
                    lineClick(view, (net.melreno.paragonandroid.Helpers.ScreenLine) parent.getItemAtPosition(position));
                  }
                });

              } catch (Exception e) {

                Timber.e( "findCustomers -> Exception: \n" + e.getLocalizedMessage());
              }
            }
        }
    }

    public void lineClick(View view, ScreenLine line) {

      Timber.d( "lineClick");

      line.setState(1);

      // The cast depends on the row view being the TextView from screenline1.
      Timber.d( "lineClick -> (" + ((TextView) view).getText() + ")");

      final Intent intent = getIntent();
      // All incoming extras, REFERRER included, are copied forward, so the target activity
      // receives whatever its caller sent.
      Bundle extras = intent.getExtras();
      try {
            // A missing REFERRER extra or an unknown class name throws here. The catch logs it,
            // and this screen stays open with nothing started.
            Intent i = new Intent(FindCustomer.this, Class.forName(intent.getStringExtra(REFER_KEY)));
            i.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            if (extras!=null) {
                i.putExtras(extras);
            }
            // URN and NAME are written after the copied extras, so they replace any incoming
            // values under the same keys.
            i.putExtra("URN", line.getURN());
            i.putExtra(NAME_KEY, line.toString());

            i.setAction(Intent.ACTION_PICK);
            toastBlue( "You selected "+((TextView) view).getText());
            // This screen finishes as the target starts, so the search results are not left on the
            // back stack.
            finish();
            startActivity(i);

        } catch (Exception e) {

          Timber.e( "lineClick -> Exception:\n" + e.getLocalizedMessage());

        }
    }



    /**
     * Inflates the shared custom toast layout, gives it a red background and the error icon, and
     * shows it for LENGTH_LONG.
     */
    private void toastRed(String textMessage) {

        LayoutInflater toastLayoutInflater = getLayoutInflater();
        View layout = toastLayoutInflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        TextView textView = layout.findViewById(R.id.tv_toast_text);
        textView.setText(textMessage);

        View rootLayout = layout.findViewById(R.id.llh_toast_custom_root);
        rootLayout.setBackgroundResource(R.drawable.toast_shape_red);

        View imageview = layout.findViewById(R.id.iv_toast_image);
        imageview.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    /**
     * Same as toastRed except for the yellow background drawable.
     */
    private void toastYellow(String textMessage) {

        LayoutInflater toastLayoutInflater = getLayoutInflater();
        View layout = toastLayoutInflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        TextView textView = layout.findViewById(R.id.tv_toast_text);
        textView.setText(textMessage);

        View rootLayout = layout.findViewById(R.id.llh_toast_custom_root);
        rootLayout.setBackgroundResource(R.drawable.toast_shape_yellow);

        View imageview = layout.findViewById(R.id.iv_toast_image);
        imageview.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    /**
     * Uses the blue background and the check-circle icon in place of the error icon; lineClick
     * uses it to confirm the selection.
     */
    private void toastBlue(String textMessage) {

        LayoutInflater toastLayoutInflater = getLayoutInflater();
        View layout = toastLayoutInflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        TextView textView = layout.findViewById(R.id.tv_toast_text);
        textView.setText(textMessage);

        View rootLayout = layout.findViewById(R.id.llh_toast_custom_root);
        rootLayout.setBackgroundResource(R.drawable.toast_shape_blue);

        View imageview = layout.findViewById(R.id.iv_toast_image);
        imageview.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

}
