/*
 * Shows every customer as a list line in delivery order and lets the user select one, by tapping
 * it or through a search result, then move it up, down or to a typed position. Each move goes
 * through Account.insertTransaction, which first records an HHTransaction in SugarORM and through
 * the Room bridge. It then walks the moved customer past each neighbour, swapping delivery order
 * numbers, saving both customers in both stores and swapping the list lines. The selected line is
 * kept in lastLine with state 1, and moveTo stores the start index in moveToIndex for sendInput to
 * read when the dialog returns. View model jobs start in onCreate and are cancelled in onPause.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.managedeliverysequence;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.ScreenLineAdapter;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.Screens.FindCustomer;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcollections.ViewCollections;

import timber.log.Timber;

/**
 *  Screen for changing the delivery sequence of the customers.
 *  Every move of a customer is recorded as an HHTransaction and the delivery order numbers
 *  of the affected customers are swapped step by step.
 */
public class ManageDeliverySequence extends ViewCollections implements OnAlertDialogFragmentListener {
    private static final String TAG = "ManageDeliverySequence";

    int           clickedViewPosition = -1;
    ScreenLine    clickedViewObject   = null;
    /**
     * The currently selected line; state 1 marks it as selected, and the move methods act only
     * when it is non-null with state 1.
     */
    private       Account lastLine;

    private       FirebaseAnalytics mFirebaseAnalytics;
    private       ManageDeliverySequenceViewModel viewModel;
    /**
     * List index of the selected line when moveTo opened the dialog; sendInput reads it back as
     * the position to move from.
     */
    private       int    moveToIndex           = 0;
    private       CustomToast customToast      = new CustomToast();
    /**
     * Shared by moveUp, moveDown and moveTo, so any two of these clicks within one second of each
     * other count as one.
     */
    private       long   mLastClickTime        = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("->");
        long buildStart = System.currentTimeMillis();
        // The layout is set before super.onCreate, so its views exist while the superclass sets
        // up.
        setContentView(R.layout.activity_manage_delivery_sequence);
        super.onCreate(savedInstanceState);
        // The view model must exist before its jobs start and before the observers below subscribe
        // to it.
        initViewModel();
        viewModel.startAllViewModelJobsMDS();

        customerDeliveryOrderNumberChangedObserver();
        allCustomersMainSafeTestObserver();

        ConstraintLayout constraintLayout = findViewById(R.id.cl_root_manage_delivery_sequence);
        TextView textView = constraintLayout.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.delivery_sequence));
        // set up the search view
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = constraintLayout.findViewById(R.id.searchView);
        // Search submissions go to FindCustomer; the startActivity override tags them so the
        // result can come back here through onNewIntent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, FindCustomer.class)));
        searchView.setImeOptions(3);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            public boolean onClose() {
                // Returning false keeps the default close behaviour of the search view.
                Timber.d("onClose allAccounts size %s", allAccounts.size());
                return false;  // true will stop the default action
            }
        });

        // Milliseconds times 0.001 gives seconds, e.g. 250 ms becomes "0.25".
        String buildtime = "" + (System.currentTimeMillis() - buildStart) * 0.001;
        Timber.d("onCreate-> build onCreate takes: " + buildtime + " seconds");
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");
        // A failure to get or use analytics is only logged, so the screen still resumes.
        try {
            // [START Firebase track screen]
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Delivery Sequence");
            // [END Firebase track screen]
        } catch (Exception exception) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", exception.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the jobs started in onCreate while the activity is paused.
        viewModel.cancelAllViewModelJobsMDS();
    }

    /**
     * Passes the name of this activity to the search activity, so it knows from where was searched.
     */
    @Override
    public void startActivity(Intent intent) {
        Timber.d("startActivity " + intent.getAction());
        // Only search intents carry the REFERRER extra naming this class, so the search activity
        // knows which screen to return its result to.
        if(Intent.ACTION_SEARCH.equals(intent.getAction())) {
            intent.putExtra("REFERRER", this.getClass().getName());
        }
        super.startActivity(intent);
    }

    /**
     * React on new intent broadcasted if activity is already running
     *
     * This method is assumed to react to items selected from the search.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Timber.d("onNewIntent ");
        if (intent!=null) {
            String urn = intent.getStringExtra("URN");
            if(urn!=null) {
                // Find the position in the listview of this URN
                int count = slAdapter.getCount();
                // The loop does not stop at the first match; if two lines share a URN, the later
                // one ends up checked and selected.
                for(int i = 0; i < count; i++) {
                    ScreenLine line = (ScreenLine) slAdapter.getItem(i);
                    Customer cust = line.cust;
                    if(cust.getURN().equals(urn)) { // set the list position to be the found one
                        listview.setItemChecked(i, true);
                        listview.smoothScrollToPosition(i);
                        // Only one line may have state 1, so the previous selection is cleared
                        // before the new one is set.
                        if( lastLine!=null) lastLine.setState(0); // reset prior selection
                        lastLine = (Account) line;
                        lastLine.setState(1);
                    }
                }
            } else {
                // Clear all selections
                listview.clearChoices();
                // lastLine keeps its reference but drops to state 0, so the move buttons ask for a
                // new selection.
                if( lastLine!=null) lastLine.setState(0); // reset prior selection
            }
        }
    }

    private void initViewModel() {
        Timber.d("->");
        Context context = getApplicationContext();
        ManageDeliverySequenceViewModelFactory viewModelFactory = new ManageDeliverySequenceViewModelFactory(context);
        // The provider is scoped to this activity, so the same view model instance is returned for
        // it across configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ManageDeliverySequenceViewModel.class);
    }

    // in this screen the SugarORM is used only to obtain the customers in the order from db
    @Override
    protected void findAllAccounts() {
        Timber.d(" findAllAccounts ");
        // Select all customers ordered by the Delivery_Order_No ascending order.
        Iterator<Customer> iterator = Customer.<Customer>findAsIterator(Customer.class, null, (String[]) null, null,"Delivery_Order_No", null);

        // Cleared first so a repeated call does not duplicate lines; afterwards list index i holds
        // the customer with the i-th lowest delivery order number, which insertTransaction relies
        // on.
        allAccounts.clear();
        while (iterator.hasNext()) {
            Customer customer = iterator.next();
            Account account = new Account();
            account.setBackgroundColorType("whitebold");
            account.add(customer);
            allAccounts.add(account);
        }

        listview = findViewById(R.id.accountlist);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                Account account = (Account) a.getItemAtPosition(i);
                lineClick(v, account);
            }
        });

        // The adapter is built over allAccounts itself, so in-place swaps show after
        // notifyDataSetChanged without rebuilding the adapter.
        slAdapter = new ScreenLineAdapter(this, R.layout.screenline2, allAccounts);
        listview.setAdapter(slAdapter);
    }

    /**
     * Click handler for normal (non-search) window
     */
    public void lineClick(View v, Account account) {
        Timber.d(" lineClick ");
        // Assumes the clicked row view is a TextView; any other view type would fail the cast.
        Timber.d("lineClick (" + ((TextView) v).getText() + ")");
        if( lastLine!=null) lastLine.setState(0); // reset prior selection
        lastLine = account;
        lastLine.setState(1);
    }

    private void hideButtonsUpDownTo() {
        Timber.d("hideButtonsUpDownTo");
        Button move_up = null;
        Button move_down = null;
        Button move_to = null;
        try {
            move_up = findViewById(R.id.move_up);
            move_down = findViewById(R.id.move_down);
            move_to = findViewById(R.id.move_to);
        } catch (Exception exception) {
            Timber.e("hideButtonsUpDownTo-> associate buttons with the view, Exception:\n %s", exception.getLocalizedMessage());
        }

        // The buttons are hidden only when all three are found; otherwise none is changed.
        if (null != move_up && null != move_down && null != move_to) {
            try {
                move_up.setVisibility(View.GONE);
                move_down.setVisibility(View.GONE);
                move_to.setVisibility(View.GONE);
            } catch (Exception exception) {
                Timber.e("hideButtonsUpDownTo-> disable buttons up, down and to, Exception:\n %s", exception.getLocalizedMessage());
            }
        }
    }

    public void moveUp(View v) {
        Timber.d(" moveUp ");
        // Ignores a click that comes less than 1000 ms after the last accepted move click; e.g.
        // clicks at 5000 and 5600 ms run only the first.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        int pos = listview.getCheckedItemPosition();
        // pos from the list is only logged; the move uses the index of lastLine in allAccounts.
        if(lastLine!=null && lastLine.getState()==1) {
            int index = allAccounts.indexOf(lastLine);
            Timber.d("moveUp (" + ((TextView) v).getText() + ") pos " + pos + " index " + index);
            // The first line cannot move up; e.g. index 3 moves to index 2 and the checked row
            // follows it.
            if(index>0) {  // Up, so reduce the index before update
                lastLine.insertTransaction (index, index-1);
                slAdapter.notifyDataSetChanged();
                listview.setItemChecked(index-1, true); // set new selected for moveUp
            }
        } else {
            toastY("Select customer first, please.");
        }
    }

    public void moveDown(View v) {
        Timber.d(" moveDown ");
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        int pos = listview.getCheckedItemPosition();
        if(lastLine!=null && lastLine.getState()==1) {
            int index = allAccounts.indexOf(lastLine);
            Timber.d("moveDown (" + ((TextView) v).getText() + ") pos " + pos + " index " + index);
            // The last line cannot move down; e.g. with 10 lines, index 9 is ignored.
            if(index<allAccounts.size()-1) {  // Down, so increase the index before update
                lastLine.insertTransaction (index, index+1);
                slAdapter.notifyDataSetChanged();
                listview.setItemChecked(index+1, true); // set new selected for moveDown
            }
        } else {
            toastY("Select customer first, please.");
        }
    }

    public void moveTo(View v) {
        Timber.d(" moveTo ");
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        int pos = listview.getCheckedItemPosition();
        if(lastLine!=null && lastLine.getState()==1) {
            int index = allAccounts.indexOf(lastLine);
            Timber.d(lastLine.toString() + " moveTo (" + ((TextView) v).getText() + ") pos " + pos + " index " + index);
            // The move itself happens later in sendInput, after the user enters a position.
            moveToIndex = index; // save the old index

            // With 120 lines the dialog limits input to the digit count of 120 and offers
            // positions 0 to 119, while toString numbers lines from 1, so entering 0 targets the
            // line shown as "1)".
            int localOrdinalPosition = listview.getCount();
            int digits = NumberHelper.getNumberOfDigitsFromInteger(localOrdinalPosition);
            moveToDialog (lastLine.toString(), digits, localOrdinalPosition -1);

        } else {
            toastY("Select customer first, please.");
        }
    }

    /**
     * Shows the AlertDialogFragment asking for the new position
     */
    private void moveToDialog (String account, int digits, int localOrdinalPosition) {
        Timber.d(" moveToDialog ");
        // Create the fragment
        String message = "The range of positions available is \n"
                + "between 0 to " + String.valueOf(localOrdinalPosition) + " .\n"
                + getString(R.string.enter_the_new_position_of)
                + "\n" + account;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The string "moveToDialog" is the fragment tag and is also the filter value that
        // sendInput acts on.
        DialogFragment alertDialogFragment = AlertDialogFragment.newInstance(
                "integerpositive",
                getString(R.string.new_position),
                message,
                null,
                "Ok",
                null, "Cancel",
                "warning",
                "moveToDialog",
                null, null, null, null, null,
                digits, null
        );
        // Removes any dialog still showing under the same tag, so only one position dialog is open
        // at a time.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("moveToDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        alertDialogFragment.show(ft, "moveToDialog");
    }

    private void toastY(String message) {
        customToast.toastYellow(message,this, this);
    }

    private void toastB(String message) {
        customToast.toastBlue(message,this, this);
    }

    private void toastR(String message) {
        customToast.toastRed(message,this, this);
    }

    /**
     * Callback implementation of sendInput() of the AlertDialogFragment
     * @param input - {String} - the text entered in the dialog.
     * @param filter - {String} - the name of the dialog method.
     * @param choice - {String} - the choice of the user, according to which button has been clicked.
     * @param startDateJavaUtilDate - {Date} - the starting date
     * @param endDateJavaUtilDate - {Date} - the ending date
     * @param screenLines - {ArrayList<ScreenLine>} - the lines shown in the dialog fragment
     */
    @Override
    public void sendInput(String input, String filter, String choice, Date startDateJavaUtilDate, Date endDateJavaUtilDate, ArrayList<ScreenLine> screenLines) {
        // The superclass handler runs first, then this screen handles its own dialog.
        super.sendInput( input,  filter,  choice, startDateJavaUtilDate, endDateJavaUtilDate,  screenLines);
        Timber.d(" sendInput - getting information from alert dialog  button: " + choice);
        Timber.d(" sendInput - getting information from alert dialog method: " + filter);
        Timber.d(" sendInput - getting information from alert dialog input: " + input);
        CustomToast customToast = new CustomToast();
        // Only the choices "Ok" and "Cancel" are handled; any other choice does nothing here.
        switch (choice) {
            case "Ok":
                Timber.d(" sendInput - getting information from alert dialog button Ok");
                switch (filter) {

                    case "moveToDialog":
                        Timber.d(" sendInput -> getting information from alert dialog button Ok method moveToDialog");
                        // there is more than one digit, but the first one is zero.
                        // parse the number and cut the leading zero
                        if (input.length() > 1 &&  NumberHelper.isStringStartWithZero(input, "0")) {
                            // E.g. "007" parses to 7 and becomes "7"; a single "0" is kept as it
                            // is.
                            int theCountingNumber = NumberHelper.strToInteger(input);
                            input = String.valueOf(theCountingNumber);
                            Timber.d(" sendInput -> formatted input: " + input + "button Ok method moveToDialog");
                        }
                        int pos = NumberHelper.strToInteger(input);
                        Timber.d(" sendInput -> toPosition: " + pos + "button Ok method moveToDialog");

                        // The saved index goes through a string and back, giving the same number.
                        int from = NumberHelper.strToInteger(String.valueOf(moveToIndex));
                        Timber.d(" sendInput -> fromPosition: " + from + "button Ok method moveToDialog");

                        // A target equal to the start or outside 0..size-1 returns here, so no
                        // success toast is shown.
                        if (pos == from || pos < 0 || pos > allAccounts.size() - 1) { return; }
                        // The move is applied to whichever line is selected now, starting from the
                        // index saved by moveTo.
                        lastLine.insertTransaction (from, pos);
                        Timber.d(" sendInput -> insertTransaction (swap) button Ok method moveToDialog");

                        slAdapter.notifyDataSetChanged();
                        Timber.d(" sendInput -> notifyDataSetChanged button Ok method moveToDialog");

                        listview.setItemChecked(pos, true); // set new selected
                        Timber.d(" sendInput -> setItemChecked button Ok method moveToDialog");
                        break;
                }
                // Shown for any "Ok" that reaches here, including filters other than moveToDialog.
                toastB(getString(R.string.message_change_successful));
                break;
            case "Cancel":
                Timber.d(" sendInput - getting information from alert dialog button Cancel");
                switch (filter) {
                    case "moveToDialog":
                        Timber.d(" sendInput -> getting information from alert dialog button Cancel method moveToDialog");
                        break;
                }
                // Cancelling only shows a notice; no position changes.
                toastY(getString(R.string.message_transaction_canceled));
                break;
        }
    }

    /**
     * Inner class so each line can reach allAccounts, viewModel, roundCode and subsetId of the
     * activity.
     */
    private class Account extends ScreenLine {
        private final static String col_format = "%d) %-27s";

        @Override
        public void add(Customer customer) {
            cust = customer;
            text = cust.getAccountName();
            type = 1;
        }

        @Override
        public String toString() {
            // Shows the 1-based list position; e.g. a line at index 4 named "Corner Shop" becomes
            // "5) Corner Shop" padded to 27 characters.
            int index = allAccounts.indexOf(this)+1;
            // Names of 27 or more characters are cut to their first 26.
            String name = text.length() < 27 ? text : text.substring(0, 26);
            return String.format(Locale.UK, col_format, index, name);
        }

        /**
         *
         * @param from - {int} - the index the account is moved from
         * @param to   - {int} - the index the account is moved to
         *
         * Records the move as a transaction, then walks from the old to the new position,
         * swapping the delivery order numbers of each neighbouring pair of customers.
         */
        public void insertTransaction (int from, int to) {

            Timber.d("insertTransaction-> old position " + from + " new position " + to);
            // The same range check as sendInput, so direct calls from moveUp and moveDown are also
            // bounded.
            if (to == from || to < 0 || to > allAccounts.size() - 1) { return; }

            // The transaction id comes from the stored maximum and is raised by one only after the
            // transaction is saved.
            Integer nextItemId = HHTransaction.getMaxTranId();
            HHTransaction hhTransaction;
            // position of the account before the moved one, negative if the moved one is the first
            int beforePosition = from - 1;
            // Both neighbour URNs are read before any swap, while the list is still in its old
            // order. The last one names the customer that will sit directly before the moved one
            // afterwards: from 5 to 2 it is index 1; from 2 to 5 it is index 5, which shifts to
            // index 4. It is null when moving to the front.
            hhTransaction = new HHTransaction(
                nextItemId,
                    (null != roundCode ? 29 : 30),
                cust.getURN(),
                null,
                roundCode,
                cust.getURN(),
                (beforePosition < 0 ? null : allAccounts.get(beforePosition).cust.getURN()),
                (to==0 ? null : to < from ? allAccounts.get(to - 1).cust.getURN() : allAccounts.get(to).cust.getURN()),
                subsetId
            );
            // Saving gives the transaction its id, which triggeredTransactionNow uses below.
            hhTransaction.save();
            Timber.d(hhTransaction.toString());
            HHTransactionBridge hhTransactionBridge = new HHTransactionBridge();
            // The same values are written through the Room bridge, with the fourth to sixth inputs
            // set to null.
            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
 /* 1 */    nextItemId,
 /* 2 */    (null != roundCode ? 29 : 30),
 /* 3 */    cust.getURN(),
 /* 4 */    null,
 /* 5 */    null,
 /* 6 */    null,
 /* 7 */    roundCode,
 /* 8 */    cust.getURN(),
 /* 9 */    (beforePosition < 0 ? null : allAccounts.get(beforePosition).cust.getURN()),
 /* 10 */   (to==0 ? null : to < from ? allAccounts.get(to - 1).cust.getURN() : allAccounts.get(to).cust.getURN()),
 /* 11 */   subsetId,
                    1
            );

            HHTransaction.triggeredTransactionNow(29, hhTransaction.getId());
            // Increment the next id index after adding the transaction
            HHTransaction.setMaxTranId(nextItemId + 1);

            // Customers whose delivery order numbers lie between the two positions
            String[] dsRange = {
                String.valueOf(allAccounts.get((from < to ? from : to)).cust.getDeliveryOrderNo()),
                String.valueOf(allAccounts.get((from > to ? from : to)).cust.getDeliveryOrderNo())
            };
            // Moving down sorts ascending and moving up sorts descending, so the first result is
            // the moved customer and each next one is the neighbour it passes.
            String desc = (from > to ? "DESC" : "ASC");
            Iterator<Customer> iterator = Customer.<Customer>findAsIterator(
                Customer.class,
                " Delivery_Order_No >= ? AND Delivery_Order_No <= ? ",
                dsRange,
                null,
                " Delivery_Order_No " + desc,
                null
            );
            // ix tracks the moved line's current list index as it walks towards to.
            int ix = from;
            // The moved customer is swapped with each following customer in turn.
            Customer firstCustomer = iterator.next();
            // firstCustomer is never reassigned, so the moved customer bubbles along. For numbers
            // 10,20,30,40 and a move from 1 to 3, the query returns 20,30,40. The first pass gives
            // A 30 and B 20; the second gives A 40 and C 30, leaving B, C, A at indices 1 to 3.
            while (iterator.hasNext()) {

                Customer secondCustomer = iterator.next();
                Timber.d("pos " + ix
                        + " from " + firstCustomer.getURN() + " seq " + firstCustomer.getDeliveryOrderNo()
                        + " to " + secondCustomer.getURN() + " seq " + secondCustomer.getDeliveryOrderNo() );

                int firstSequenceNumber = firstCustomer.getDeliveryOrderNo();
                int secondSequenceNumber = secondCustomer.getDeliveryOrderNo();

                // These are the list's own Customer objects, separate from the query results, so
                // they are updated too.
                Account first  = (Account) allAccounts.get(ix);

                Account second = (Account) allAccounts.get(from > to ? (ix - 1) : (ix + 1));

                Timber.d("insertTransaction-> Test 1, customer 1: %s", firstCustomer.getURN());
                // The moved customer takes the neighbour's number in memory, in SugarORM, in the
                // view model and in the Room table.
                first.cust.setDeliveryOrderNo(secondSequenceNumber);
                firstCustomer.setDeliveryOrderNo(secondSequenceNumber);
                firstCustomer.save();
                viewModel.customerDeliveryOrderNumberChanged(firstCustomer); // to set the visual delivery indicator
                Timber.d("insertTransaction-> Test 2, customer 1: %s", firstCustomer.getURN());
                CustomerBridge customerBridge = new CustomerBridge();
                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryOrderNumber(
                        firstCustomer.getURN(),
                        secondSequenceNumber,
                        1
                );

                Timber.d("insertTransaction-> Test 3, customer 2: %s", secondCustomer.getURN());
                // The passed neighbour takes the moved customer's previous number, so the two
                // numbers are exchanged and none is lost.
                second.cust.setDeliveryOrderNo(firstSequenceNumber);
                secondCustomer.setDeliveryOrderNo(firstSequenceNumber);
                secondCustomer.save();
                viewModel.customerDeliveryOrderNumberChanged(secondCustomer); // to set the visual delivery indicator
                Timber.d("insertTransaction-> Test 4, customer 2: %s", secondCustomer.getURN());
                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryOrderNumber(
                        secondCustomer.getURN(),
                        firstSequenceNumber,
                        1
                );

                // Swapping the list lines keeps list order matching delivery order numbers after
                // each step.
                Collections.swap(allAccounts, ix, (from > to ? ix - 1 : ix + 1));
                ix = (from > to ? ix - 1 : ix + 1);
            }
        }
    }

    private void customerDeliveryOrderNumberChangedObserver() {
        Timber.d("customerDeliveryOrderNumberChangedObserver");
        // Tied to this activity's lifecycle, so updates arrive only while it is active.
        viewModel.getCustomerDeliveryOrderNumberChanged().observe(this, new Observer<Customer>() {
            @Override
            public void onChanged(Customer customer) {
                try {
                    String urn = customer.getURN();
                    Integer deliveryOrderNumber = customer.getDeliveryOrderNo();
                    // A missing or empty URN or a null number skips the update; any exception,
                    // such as a null customer, is logged.
                    if (null != urn && !urn.isEmpty() && deliveryOrderNumber != null) {
                        viewModel.updateVisualDeliveryIndicatorDeliveryOrderNumberMDS(urn, deliveryOrderNumber);
                    }
                } catch (Exception exception) {
                    Timber.e("customerDeliveryOrderNumberChangedObserver-> Exception:\n %s", exception.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Called from onCreate; it only logs.
     */
    private void allCustomersMainSafeTestObserver() {
        Timber.d("->");
    }
}
