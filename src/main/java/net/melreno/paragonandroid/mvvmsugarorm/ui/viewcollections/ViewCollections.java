/*
 * Lists every customer account from the Sugar ORM Customer table so a collector can pick one to
 * take a payment. Each customer is wrapped in an inner Account line that carries the amount due
 * and a colour type. allAccounts holds the full list built once in onCreate, slAdapter shows the
 * current subset, and collectorId holds the active collector filter, with 0 meaning unfiltered.
 * Collector choice, name search and resets all reach the list by relaunching this activity's own
 * intent, which onNewIntent turns into a filtered adapter. Clicking a line either opens
 * MakePayment, carrying the collector and position so a later instance can restore them, or
 * explains why the customer is not normally collected.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewcollections;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.ScreenLineAdapter;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment;

import timber.log.Timber;

public class ViewCollections extends CalendarActivity{
    private static final String TAG = "ViewCollections";

    /**
     * One static toast helper shared by all instances; the toast methods at the end pass this
     * activity as the context.
     */
    private static final CustomToast customToast = new CustomToast();
    protected static int intDeliveriesSelectedPosition = 0;
    /**
     * Index into allAccounts, not into the possibly filtered adapter, of the last clicked line. It
     * is static, so it keeps its value in the process after this instance finishes and is sent on
     * to MakePayment.
     */
    private static int intClickedPosition = 0;
    /**
     * Holds a string resource id used as a mode flag, R.string.collections or
     * R.string.esop_deliveries, and never as text.
     */
    private int type;
    /**
     * Collector filter sent in COLLECTOR_ID; 0 means all accounts are shown.
     */
    private int collectorId;
    /**
     * subsetId and roundCode are filled by fetchParameters on a fresh start and by the saved state
     * after recreation.
     */
    protected String subsetId;
    protected String roundCode;
    protected ListView listview;
    protected ArrayAdapter slAdapter;
    /**
     * Full unfiltered list, built once in findAllAccounts; every filter and reset copies from it.
     */
    protected ArrayList<ScreenLine> allAccounts = new ArrayList<>();
    /**
     * Distinct collector ids in the order they are first met while reading customers.
     */
    private ArrayList<Integer> allCollectors = new ArrayList<Integer>();
    private FirebaseAnalytics mFirebaseAnalytics;
    private ViewCollectionsViewModel viewModel;


    /**
     * Restores the mode from saved state or the intent, builds the collections layout and search
     * view, then loads all accounts. After that it reapplies the collector filter and highlight
     * that lineClick sent to MakePayment as extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        long startTime = System.currentTimeMillis();
        initViewModel();

        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("TYPE");
            roundCode = savedInstanceState.getString("ROUNDCODE");
            subsetId = savedInstanceState.getString("SUBSET ID");
        } else {
            // With no TYPE extra the screen runs in collections mode.
            type = getIntent().getIntExtra("TYPE", R.string.collections);

            // Only on a fresh start; after recreation both parameters come from the saved bundle
            // instead.
            fetchParameters();
        }
        // cashCurrent, dailyProcessing and weekEndDate are not declared here, so they come from
        // the CalendarActivity superclass.
        Timber.d("cash current " + cashCurrent + " daily processing " + dailyProcessing + " component name " + getComponentName());
        Timber.d("type Collections " + (type == R.string.collections) + " ESOP Deliveries " + (type == R.string.esop_deliveries));

        if (type == R.string.collections) {
            setContentView(R.layout.activity_view_collections);

            ConstraintLayout clRootViewCollections = findViewById(R.id.cl_root_view_collections);
            TextView tvViewCollectionsTitle = (TextView) clRootViewCollections.findViewById(R.id.tv_title);
            tvViewCollectionsTitle.setText(getString(R.string.collections));
            final TextView text = (TextView) findViewById(R.id.dateInView);
            // The date line is only set when the week end date is known.
            if (weekEndDate != null) {
                text.setText(getString(R.string.this_week_date, getString(R.string.delivery_sequence), DateHelper.sdf__dd_MM_yyyy.format(weekEndDate)));
            }
            // Get the SearchView and set the searchable configuration
            SearchManager searchManager =
                    (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // Giving the SearchView this activity's searchable info makes a submitted query come
            // back as an ACTION_SEARCH intent with SearchManager.QUERY, which onNewIntent filters
            // on.
            SearchView searchView = (SearchView) clRootViewCollections.findViewById(R.id.searchView);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

            // Closing the search undoes a name search: the full list returns when no collector is
            // chosen, otherwise the collector's subset is rebuilt from allAccounts.
            searchView.setOnCloseListener(
                    new SearchView.OnCloseListener() {
                        @Override
                        public boolean onClose() {

                            Timber.d("onClose collectorId " + collectorId + " allAccounts size " + allAccounts.size());
                            if (collectorId == 0) {
                                // The copy is taken before clear() so the lines survive even if
                                // the adapter holds allAccounts itself as its backing list.
                                ArrayList<ScreenLine> accounts = new ArrayList<>(allAccounts);
                                slAdapter.clear();
                                slAdapter.addAll(accounts);
                            } else {
                                ArrayList<ScreenLine> filteredAccounts = filterAccounts();
                                slAdapter.clear();
                                slAdapter.addAll(filteredAccounts);
                            }
                            slAdapter.notifyDataSetChanged();
                            // Returning false keeps the SearchView's default close behaviour of
                            // clearing the text and collapsing.
                            return false;
                        }
                    });

        }

        // Runs in every mode and sets listview and slAdapter, which the restore steps below and
        // every later handler rely on.
        findAllAccounts();

        if (type == R.string.collections) {
            try {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    //Restore the selected collector
                    if (extras.containsKey("SELECTED_COLLECTOR_ID")) {
                        // The collector saved by lineClick when this screen was left for a
                        // payment.
                        int value = extras.getInt("SELECTED_COLLECTOR_ID", 0);

                        // Null when the saved collector id is not among the collectors found, and
                        // then no filter is applied. Id 0 is what the unfiltered list sends back.
                        MenuItem item = getMenuItemByCollectorId(this, findViewById(android.R.id.content), value);
                        if (item != null && value != 0) {
                            displayCollector(item);
                        }
                        Timber.d("\nonCreate\nselected collector from bundle: %s", value);
                    }

                    // Present when the screen is reopened after a payment, since lineClick always
                    // sends it.
                    if (extras.containsKey("SELECTED_LINE_POSITION_1")) {
                        int selectedPosition = extras.getInt("SELECTED_LINE_POSITION_1");
                        Timber.d("onCreate -> selected position from bundle: %s", selectedPosition);

                        // Highlights the line at the static intClickedPosition, which still holds
                        // the index from the last click in this process.
                        ScreenLine selectedScreenLineObj = (ScreenLine) slAdapter.getItem(intClickedPosition);
                        //textview with blackish blue background
                        highlightLine(selectedScreenLineObj, listview, slAdapter, intClickedPosition);
                    }
                }
            } catch (Exception e) {
                // Any failure while restoring is only logged, and the screen stays on whatever
                // list it already shows.
                Timber.e("onCreate -> jump to position, Exception:\n %s", e.getLocalizedMessage());
            }
        }

        //Measure how long onCreate took
        long endTime = System.currentTimeMillis();
        // Milliseconds to seconds, e.g. 1500 ms gives 1.5.
        double diff = (endTime - startTime) * 0.001;
        String timeInSeconds = diff + "";

        Timber.d("onCreate-> build onCreate takes: " + timeInSeconds + " seconds");
    }

    /**
     * Saves only the mode and the two parameters; the keys must match those read in onCreate,
     * including "SUBSET ID" with its space. The list and collector filter are rebuilt rather than
     * saved.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Timber.d("onSaveInstanceState");
        savedInstanceState.putInt("TYPE",type);
        savedInstanceState.putString("ROUNDCODE", roundCode);
        savedInstanceState.putString("SUBSET ID", subsetId);
    }

    /**
     * Runs when the user comes back to this instance, e.g. after the dialog's OK opened
     * MakePayment without finishing this screen. In collections mode the checked line's customer
     * is re-read so a payment just made shows in its amount and colour.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Timber.d("onRestart allAccounts %s", allAccounts.size());
        if (type == R.string.collections) {
            //re-query the checked account line and update its amount due and line type if needed
            Class<Customer> clazz;
            // Returns -1 when no line is checked, and then nothing is refreshed.
            int listviewPosition = listview.getCheckedItemPosition();
            Timber.d("onRestart-> checked item position %s", listviewPosition);
            if (listviewPosition > -1) {
                ScreenLine accountLine = (ScreenLine) listview.getItemAtPosition(listviewPosition);
                clazz = Customer.class;
                Customer cust = Customer.findById(clazz, ((Account) accountLine).cust.getId());
                // Same rule as Account.add: amount due 12.50 with this week's bill 4.00 gives
                // 16.50 when cashCurrent is true and 12.50 when it is false.
                double amtDue = cust.getAmountDue() + ((cashCurrent) ? cust.getThisWeeksBill() : 0.0);
                // Only a changed amount triggers setLineType again and a redraw of the list.
                if (((Account) accountLine).getAmtDue() != amtDue) {
                    ((Account) accountLine).setAmtDue(amtDue);
                    ((Account) accountLine).setLineType();
                    slAdapter.notifyDataSetChanged();
                }
            }
        }
        // In ESOP deliveries mode, coming back to this screen just logs the extras' keys and
        // closes it.
        if (type == R.string.esop_deliveries) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Timber.d("onCreate -> bundle key:\n %s", extras.keySet());
            }
            finish();
        }
    }


    /**
     * Sets the Firebase screen name on each resume; any analytics failure is caught and logged so
     * the screen carries on.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Timber.d(" onResume-> extras from intent are not null ");
        }
        try {
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            //add log event to Firebase:
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Collections");
        } catch (Exception  e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");
    }

    @Override
    protected void onStop() {
        // Hides the progress indicator shown by onBackPressed, so it is not left showing.
        super.onStop();
        Timber.d("\nonStop ");
        hideMaterialComponentCircularProgressIndicator();
    }

    /**
     * Shows progress, writes a log entry and finishes; super is not called, so finish() alone
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        Timber.d("\nonBackPressed");
        showMaterialComponentCircularProgressIndicator();
        //Transaction logging
        String argEmail = "null";
        String argTranType = "null";
        String argPrinterAddr = "null";
        //Any relevant information
        String argTranInfo = "LOG View Collections onBackPressed. Back to the previous screen Main Menu";
        insertTransactionLOG(argEmail, argTranType, argPrinterAddr, argTranInfo);

        finish();
    }

    /**
     * Handles the intents this activity sends to itself and those from the SearchView. setIntent
     * makes getIntent return the newest intent, which onResume, displayOptions and
     * displayCollector reuse.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent");
        setIntent(intent);
        String action;
        // An intent without an action or without extras changes nothing and is only logged.
        if (intent != null && intent.getAction() != null &&
                intent.getExtras() != null) {
            Timber.d("onNewIntent -> collectorKey: " + intent.getIntExtra("COLLECTOR_ID", 0) +
                    " intent " + intent.getAction());
            action = intent.getAction();
            switch (action) {
                case Intent.ACTION_SEARCH:
                    ArrayList<ScreenLine> results = new ArrayList<>();
                    if (intent.hasExtra("COLLECTOR_ID")) {
                        // Collector branch, reached from displayCollector; collectorId stays set
                        // for onClose and later lineClick calls.
                        collectorId = intent.getIntExtra("COLLECTOR_ID", 0);
                        results = filterAccounts();
                    } else {
                        // Name search over the adapter's current lines rather than allAccounts, so
                        // a search within a collector's subset stays inside it. Both sides are
                        // lowercased, so "smi" matches "J Smith".
                        String query = intent.getStringExtra(SearchManager.QUERY).toLowerCase();

                        for (int i = 0; i < slAdapter.getCount(); i++) {
                            ScreenLine accountLine = (ScreenLine) slAdapter.getItem(i);
                            String accountName;
                            if (accountLine != null && accountLine.getText() != null) {
                                accountName = accountLine.getText().toLowerCase();
                                if (accountName.contains(query)) {
                                    results.add(accountLine);
                                }
                            }
                        }
                    }
                    // A new adapter replaces the old one, so slAdapter now holds only the results,
                    // and onClose and later searches act on it.
                    slAdapter = new ScreenLineAdapter(this, R.layout.screenline2, results);
                    listview.setAdapter(slAdapter);
                    break;
                // Any other action, such as ACTION_VIEW from displayOptions, drops the collector
                // filter and shows all accounts.
                default:
                    collectorId = 0;
                    slAdapter.clear();
                    slAdapter.addAll(allAccounts);
                    slAdapter.notifyDataSetChanged();

                    break;
            }
        } else {
            Timber.e("onNewIntent-> something went wrong");
        }
    }

    /**
     * The factory is given the application context; ViewModelProvider scoped to this activity
     * returns the same view model across configuration changes.
     */
    private void initViewModel() {
        Timber.d("\ninitViewModel");
        Context applicationContext = getApplicationContext();
        ViewCollectionsViewModelFactory factory = new ViewCollectionsViewModelFactory(applicationContext);
        viewModel = new ViewModelProvider(this, factory).get(ViewCollectionsViewModel.class);
    }

    /**
     * Takes the first SystemParameter row named SUBSET ID; only when there is none does it look up
     * ROUNDCODE, so a fresh lookup sets at most one of the two.
     */
    protected void fetchParameters() {
        Timber.d("fetch parameters");
        List<SystemParameter> param;
        String paramNames[] = {"SUBSET ID"};
        param = SugarRecord.find(SystemParameter.class, "Name=?", paramNames);
        if (param != null && !param.isEmpty()) {
            subsetId = param.get(0).getValue();
        } else {
            String paramNames2[] = {"ROUNDCODE"};
            param = SugarRecord.find(SystemParameter.class, "Name=?", paramNames2);
            if (param != null && !param.isEmpty()) {
                roundCode = param.get(0).getValue();
            }
        }
    }

    /**
     * Opens the payment screen for the clicked account, or tells the user why it is not normally collected
     */
    protected void lineClick(View view, ViewCollections.Account accl) {
        Timber.d("lineClick (" + ((TextView) view).getText() + ")");
        if (!isCustomerPaymentMethod(6, accl.cust.getURN()) && !isCustomerPaymentMethod(7, accl.cust.getURN()) && !isCustomerPaymentMethod(8, accl.cust.getURN()) && !Customer.isMortonsOnline(accl.cust.getURN()) && !Customer.isCreamlineCustomerOnline(accl.cust.getURN()) && !isPayAsYouGo(accl.cust.getURN(), this.getResources().getString(R.string.pay_as_you_go_number_true))) {
            Intent intent;
            intent = new Intent(this, MakePayment.class);
            intent.putExtra("URN", accl.cust.getURN());
            intent.putExtra("WKEND_DATE", weekEndDate);
            intent.putExtra("CURDATE", curDate);
            intent.putExtra("CASH_CRRNT", cashCurrent);
            intent.putExtra("DLY_PRCSSNG", dailyProcessing);
            intent.putExtra("SELECTED_LINE_POSITION_1", intClickedPosition);
            intent.putExtra("FROM_SCREEN_1", TAG);
            intent.putExtra("SELECTED_COLLECTOR_ID", collectorId);
            finish();
            startActivity(intent);
        } else if (isPayAsYouGo(accl.cust.getURN(), this.getResources().getString(R.string.pay_as_you_go_number_true))) {
            toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
        } else {
            customerPayByDdOrOnlineAlertDialog(this, accl);
        }
    }

    /**
     * Verify if the account code number is a pay as you go account
     */
    private boolean isPayAsYouGo(String zurn, String payAsYouGoNumer) {
        Timber.d(" isPayAsYouGo ");
        boolean is = false;
        String paramNames[] = {zurn, payAsYouGoNumer};
        try {
            List<Customer> list = Customer.find(Customer.class, "Urn=? AND Pay_As_You_Go=? LIMIT 1", paramNames);
            if (list.size() > 0) {
                // The assignment inside the log call is what sets the result to true.
                Timber.d(" isPayAsYouGo - is: %s", is = true);
                return is;
            }
        } catch (Exception e) {
            Timber.d(" isPayAsYouGo - is: " + is + "\nGsonObjectError: " + "\n" + e.getLocalizedMessage());
        }

        return is;
    }


    /**
     * Shows an alert for a customer who would not normally be collected; OK opens the payment screen anyway.
     *
     * @param context the context
     */
    private void customerPayByDdOrOnlineAlertDialog(final Context context, final ViewCollections.Account accl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (isCustomerPaymentMethod(6, accl.cust.getURN())) {
            builder.setTitle(context.getString(R.string.direct) + " " + context.getString(R.string.debit) + " " + context.getString(R.string.customer) + " \n");
        } else if (isCustomerPaymentMethod(7, accl.cust.getURN())) {
            builder.setTitle(context.getString(R.string.your) + " " + context.getString(R.string.capital_moo) + " " + context.getString(R.string.customer) + " \n");
        } else if (isCustomerPaymentMethod(8, accl.cust.getURN())) {
            builder.setTitle(context.getString(R.string.small_epm) + " " + context.getString(R.string.capital_bacs) + " " + context.getString(R.string.customer) + " \n");
        } else if (Customer.isMortonsOnline(accl.cust.getURN())) {
            builder.setTitle(context.getString(R.string.online) + " " + context.getString(R.string.payment) + " " + context.getString(R.string.customer) + " \n");
        } else if (Customer.isCreamlineCustomerOnline(accl.cust.getURN())) {
            builder.setTitle(context.getString(R.string.online) + " " + context.getString(R.string.payment) + " " + context.getString(R.string.customer) + " \n");
        }

        // Add the buttons
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(context.getString(R.string.alert_dialog_message_you_would_not_normally_collect_this_customer) + " \n");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                Intent intent;
                intent = new Intent(context, MakePayment.class);
                intent.putExtra("URN", accl.cust.getURN());
                intent.putExtra("WKEND_DATE", weekEndDate);
                intent.putExtra("CURDATE", curDate);
                intent.putExtra("CASH_CRRNT", cashCurrent);
                intent.putExtra("DLY_PRCSSNG", dailyProcessing);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancel closes the dialog and only shows a toast.
                dialog.cancel();
                toastYellow(getBaseContext().getString(R.string.message_transaction_canceled));
            }
        });
        builder.show();
    }


    /**
     * Customers come ordered by Delivery_Order_No, then Collection_Order_No, so allAccounts is in
     * delivery order and allCollectors in the order each collector first appears. Each Account
     * works out its amount and colour as it is added, which runs several queries per customer. The
     * adapter and click listener are bound last.
     */
    protected void findAllAccounts() {
        Timber.d(" findAllAccounts ");
        Iterator<Customer> customers = Customer.findAsIterator(Customer.class, null, null, null, "Delivery_Order_No, Collection_Order_No", null);
        Timber.d("findAllAccounts -> customer list ordered by collection order no: %s", customers.toString());
        while (customers.hasNext()) {
            Customer customer = customers.next();
            String line = customer.getURN();
            ViewCollections.Account account = new ViewCollections.Account();
            account.add(customer);
            Timber.d("findAllAccounts -> customer add to line:%s", account.toString());
            allAccounts.add(account);
            if (!allCollectors.contains(customer.getCollectorId())) {
                Timber.d("findAllAccounts -> customer add collector id to allColletors array: %s", customer);
                allCollectors.add(customer.getCollectorId());
            }
        }
        listview = (ListView) findViewById(R.id.accountlist);
        slAdapter = new ScreenLineAdapter(this, R.layout.screenline2, allAccounts);
        listview.setAdapter(slAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View textview, int position, long id) {
                try {
                    ScreenLine slItemAtPositionC = (ScreenLine) parent.getItemAtPosition(position);
                    // Position within allAccounts, not the visible row: clicking row 0 of a
                    // collector subset whose line is the 12th account stores 11. indexOf gives -1
                    // when the line is not in the list.
                    intClickedPosition = allAccounts.indexOf(slItemAtPositionC);
                    Timber.d("findAllAccounts-> click position: %s", intClickedPosition);
                } catch (Exception e) {
                    Timber.e("findAllAccounts-> get click position, Exception:\n %s", e.getLocalizedMessage());
                }
                // Every line in the adapters is an Account, since all lines come from allAccounts.
                ViewCollections.Account accl = (ViewCollections.Account) parent.getItemAtPosition(position);
                lineClick(textview, accl);
            }
        });
    }

    /**
     * Verify if the customer with the given urn has the given expected payment method
     */
    private boolean isCustomerPaymentMethod(int paymentMethod, String zUrn) {
        String paramNames[] = {zUrn, String.valueOf(paymentMethod)};
        List<Customer> list = Customer.find(Customer.class, "urn=?  AND Expected_Payment_Method =? ORDER BY Delivery_Order_No", paramNames);
        if (!list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the accounts in allAccounts whose collector equals collectorId, then sorts them by
     * collection order ascending: orders 3, 1, 2 become 1, 2, 3. Collections.sort is stable, so
     * equal collection numbers keep their delivery order.
     */
    protected ArrayList<ScreenLine> filterAccounts() {
        Timber.d(" filterAccounts ");
        ArrayList<ScreenLine> filteredAccounts = new ArrayList<>();
        Timber.d("filterAccounts -> collector id: " + collectorId + " all accounts size: " + allAccounts.size());
        Iterator<ScreenLine> iterator = allAccounts.iterator();
        while (iterator.hasNext()) {
            ScreenLine account = iterator.next();
            Timber.d(" filterAccounts -> for loop screen line: %s", account.toString());
            if (account.cust.getCollectorId() == collectorId) {
                Timber.d(" filterAccounts -> for loop screen line -> collector id match:");
                filteredAccounts.add(account);
                Timber.d(" filterAccounts -> for loop screen line -> collector id match add this to the filter:");
            }
        }
        Timber.d("collector id " + collectorId + " filter accounts " + filteredAccounts.size());

        Collections.sort(filteredAccounts, new Comparator<ScreenLine>() {
            public int compare(ScreenLine obj1, ScreenLine obj2) {
                // ## Ascending order
                if (obj1.cust.getCollectionOrderNo() > obj2.cust.getCollectionOrderNo()) {
                    return 1;
                } else if (obj1.cust.getCollectionOrderNo() < obj2.cust.getCollectionOrderNo()) {
                    return -1;
                }
                return 0;
            }
        });
        return filteredAccounts;
    }

    /**
     * The button toggles. While it reads "collector" it pops a menu with one item per collector.
     * The menu order argument is the collector id, so items show in ascending id order. Otherwise
     * it restores the default label and title and relaunches without COLLECTOR_ID, which
     * onNewIntent's default branch turns back into the full list.
     */
    public void displayOptions(View v) {
        Timber.d(" displayOptions ");
        Button view = (Button) v;
        if (view.getText().equals(getResources().getText(R.string.collector))) {
            ContextThemeWrapper contextWrapper = new ContextThemeWrapper(this, R.style.PopupMenu);
            PopupMenu popup = new PopupMenu(contextWrapper, v);

            for (final Integer collector : allCollectors) {
                MenuItem mItem = popup.getMenu().add(0, collector, collector, getResources().getText(R.string.collector) + " " + collector);
                // The condensed title holds the bare id that displayCollector parses back to an
                // int.
                mItem.setTitleCondensed("" + collector);
                Timber.d("displayOptions-> dynamically add item to the popup menu including condensed ");
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    Timber.d(" displayOptions -> Menu item click listener ");
                    toastBlue(item.getTitle() + " was selected");
                    // Returning false lets the menu run its own handling too.
                    displayCollector(item);
                    return false;
                }
            });

            popup.show();
        } else {
            view.setText(R.string.collector);
            ((TextView) findViewById(R.id.dateInView)).setText(getString(R.string.this_week_date, getString(R.string.delivery_sequence), DateHelper.sdf__dd_MM_yyyy.format(weekEndDate)));
            Timber.d("toggle allAccounts " + allAccounts.size() + " slAdapter count " + slAdapter.getCount());
            //removeExtra
            Intent intent = getIntent();
            intent.removeExtra("COLLECTOR_ID");
            intent.setAction (Intent.ACTION_VIEW);
            startActivity(intent);
        }
    }

    /**
     * Relabels the button so the next press of displayOptions takes its reset branch, shows the
     * collector in the date line, then relaunches this activity. Integer.valueOf turns a condensed
     * title of "4" into 4; the menu items built here always hold digits.
     */
    public void displayCollector(MenuItem item) {
        Timber.d(" displayCollector ");
        if (type == R.string.collections) {
            ((Button) findViewById(R.id.collector_mode)).setText(R.string.collections);
            ((TextView) findViewById(R.id.dateInView)).setText(getString(R.string.this_week_date, item.getTitle(), DateHelper.sdf__dd_MM_yyyy.format(weekEndDate)));
        } else {
            ((Button) findViewById(R.id.collector_mode)).setText(R.string.delivery_sequence);
            ((TextView) findViewById(R.id.dateInView)).setText(getString(R.string.this_week_date, item.getTitle(), DateHelper.sdf__dd_MM_yyyy.format(weekEndDate)));
        }
        Intent intent = getIntent();
        // With ACTION_SEARCH and a COLLECTOR_ID, onNewIntent takes the collector filter
        // branch instead of the text query branch.
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra("COLLECTOR_ID", Integer.valueOf((String) item.getTitleCondensed()));
        startActivity(intent);
    }

    /**
     * try to jump to a clicked line and mark it with a blue-black background
     *
     * @param slNewObj the line to highlight
     */
    private void highlightLine(ScreenLine slNewObj, ListView lvDummySameIdAsReceipt, ArrayAdapter aaDeliveryLines, int position) {
        Timber.d(" highlightLine ");
        if (slNewObj != null && lvDummySameIdAsReceipt != null && aaDeliveryLines != null) {
            try {
                int maxIndex = slAdapter.getCount();
                Timber.d("onCreate -> max position array adapter items count: " + maxIndex + " clicked position: " + position);
                if (maxIndex > position) {
                    lvDummySameIdAsReceipt.setSelection(position);
                    slNewObj.setBackgroundColorType("blueblack");
                }
            } catch (Exception e) {
                Timber.e("highlightLine-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Insert transaction log.
     *
     * @param sEmail       the s email
     * @param iTransaction the i transaction
     * @param sPrinter     the s printer
     * @param sInformation the s information
     */
    public void insertTransactionLOG(final String sEmail, final String iTransaction, final String sPrinter, final String sInformation) {
        Timber.d("insertTransactionLOG");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPreferences.contains("TRANSACTIONLOG")) {
            String sTransactionLog = sharedPreferences.getString("TRANSACTIONLOG", "");
            if (sTransactionLog.equalsIgnoreCase("YES")) {
                Integer getTranID = HHTransaction.getMaxTranId();

                HHTransaction objHHTransaction = new HHTransaction(getTranID, 36, sEmail, iTransaction, sPrinter, sInformation);
                Timber.d(objHHTransaction.toString());
                objHHTransaction.save();
                HHTransactionBridge hhTransactionBridge = new HHTransactionBridge();
                HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(getTranID, 36, sEmail, iTransaction, null, null, null, sPrinter, null, sInformation, null, 1);
                HHTransaction.triggeredTransactionNow(36, objHHTransaction.getId());
                HHTransaction.setMaxTranId(getTranID + 1);
            }
        }
    }

    /**
     * The indicator is looked up each time and skipped when the current layout has none; any error
     * is only logged.
     */
    private void showMaterialComponentCircularProgressIndicator() {
        try {
            CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) findViewById(R.id.cpiViewCollections);
            if (circularProgressIndicator != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");
                circularProgressIndicator.show();
            }
        } catch (Exception ex) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator\nException:\n" + ex.getLocalizedMessage());
        }
    }

    private void hideMaterialComponentCircularProgressIndicator() {
        try {
            CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) findViewById(R.id.cpiViewCollections);
            if (circularProgressIndicator != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                circularProgressIndicator.hide();
            }
        } catch (Exception ex) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator\nException:\n" + ex.getLocalizedMessage());
        }
    }

    /**
     * The three toast helpers differ only in colour.
     */
    private void toastBlue(String message) {
        customToast.toastBlue(message, this, ViewCollections.this);
    }

    private void toastYellow(String message) {
        customToast.toastYellow(message, this, ViewCollections.this);
    }

    private void toastRed(String message) {
        customToast.toastRed(message, this, ViewCollections.this);
    }

    /**
     * Builds an unshown popup menu and returns an item shaped like those in displayOptions, so
     * displayCollector can be reused when onCreate restores a collector. Returns null when the id
     * is not among the collectors found.
     */
    private MenuItem getMenuItemByCollectorId(Context context, View v, int collectorId) {
        Timber.d("getMenuItemByCollectorId");
        PopupMenu popup = new PopupMenu(context, v);
        for (final Integer collector : allCollectors) {
            if (collectorId ==  collector) {
                MenuItem mItem = popup.getMenu().add(0, collector, collector, getResources().getText(R.string.collector) + " " + collector);
                mItem.setTitleCondensed("" + collector);
                return mItem;
            }
        }
        return null;
    }

    /**
     * Setup for the listview based class of an account when operating in
     * collections mode
     */
    protected class Account extends ScreenLine implements Comparable<ScreenLine> {
        /**
         * Name left-aligned in 19 columns, then the amount, then the invoice frequency code padded
         * to 2.
         */
        private static final String col_format = "%-19s %s %-2s";
        private double amtDue;

        Account() {
        }

        double getAmtDue() {
            return amtDue;
        }

        void setAmtDue(double value) {
            this.amtDue = value;
        }


        /**
         * Special payment methods, online customers and pay as you go become type 3, yellow.
         * Otherwise the amount is rounded to pence: 12.345 becomes 1235 pence, then 12.35. A
         * positive rounded amount with a payment due date on or before the week end date becomes
         * type 5, pink, and anything else type 7, white. An amount of 0.004 rounds to 0.00 and
         * stays white.
         */
        private void setLineType() {
            Timber.d("setLineType");
            /*
             * Includes types for specific customers with specific payments methods
             */
            if (isCustomerPaymentMethod(6, cust.getURN()) || isCustomerPaymentMethod(7, cust.getURN()) || isCustomerPaymentMethod(8, cust.getURN()) || Customer.isMortonsOnline(cust.getURN()) || Customer.isCreamlineCustomerOnline(cust.getURN()) || isPayAsYouGo(cust.getURN(), getResources().getString(R.string.pay_as_you_go_number_true))) {
                        //Special payment methods, online or pay as you go: yellow
                        this.type = 3;
                        this.backgroundColorType = "lightyellow";
                    } else {
                        //Due and owing: pink
                        long rawAmtDue = Math.round(amtDue * 100.0);
                        double roundedAmtDue = (double) rawAmtDue / 100.0;
                        if ((roundedAmtDue) > 0.0 && cust.getPaymentDueDate().compareTo(weekEndDate) <= 0) {
                            this.type = 5;
                            this.backgroundColorType = "lightpink";

                        } else {
                            //Nothing due: white
                            this.type = 7;
                            this.backgroundColorType = "white";
                        }
                    }
        }


        /**
         * Copies the customer's URN and name into the line. The amount is the customer's amount
         * due, plus this week's bill when cashCurrent is true, and then the colour type is set
         * from it.
         */
        @Override
        public void add(Customer cust) {
            Timber.d("Account add Customer");
            this.cust = cust;
            this.urn = cust.getURN();
            this.text = cust.getAccountName();
            amtDue = this.cust.getAmountDue();
            if (cashCurrent) {
                amtDue += this.cust.getThisWeeksBill();
            }
            setLineType();

        }

        @Override
        public String toString() {
            // Names longer than 19 characters are cut to 19, and an amount of 16.5 prints as "
            // 16.50" in 7 columns, both in UK locale.
            return String.format(Locale.UK, col_format,
                    text.substring(0, Math.min(text.length(), 19)),
                    String.format(Locale.UK, "%7.2f", amtDue),
                    cust.getInvoiceFrequencyCode() );
        }

        /**
         * Orders lines by delivery order number ascending, the same key findAllAccounts sorts by
         * first; equal numbers compare as 0.
         */
        @Override
        public int compareTo(ScreenLine comp) {
            // ## Ascending order
            if (cust.getDeliveryOrderNo() > comp.cust.getDeliveryOrderNo()) {
                return 1;
            } else if (cust.getDeliveryOrderNo() < comp.cust.getDeliveryOrderNo()) {
                return -1;
            }
            return 0;
        }
    }


}
