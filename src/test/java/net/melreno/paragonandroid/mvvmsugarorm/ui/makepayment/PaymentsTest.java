/*
 * Exercises three screens under Robolectric: the collections list, the payment screen and the
 * money-collected report. Each test runs on a round that DownloadedRound downloads beforehand.
 * Tests open ViewCollections with the same TYPE extra the main menu sends and take the MakePayment
 * intent it starts for its first row. They then press buttons, fill AlertDialogs or dialog
 * fragments and confirm them. Results are read back from the Customer, Payment and HHTransaction
 * tables through SugarRecord queries. deliver routes intents a screen starts for itself by the
 * manifest's launch mode, and polling loops that idle the main looper between sleeps wait for work
 * done on other threads.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Payment;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import android.content.DialogInterface;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcollections.ViewCollections;
import net.melreno.paragonandroid.testing.DownloadedRound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Payments and collections on a round downloaded from the back-office stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    @Before
    public void setUp() {
        // Every test starts from a freshly downloaded round; the chained calls after download run
        // on what it returns, before any test code.
        DownloadedRound.download().pause().stop().destroy();
    }

    @After
    public void tearDown() {
        // Ends what download started, so the next test downloads afresh.
        DownloadedRound.stop();
    }

    @Test
    public void collectionsListSearchAndOpenPayment() {
        // as MainActivity opens it
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ViewCollections.class)
                .putExtra("TYPE", R.string.collections);
        ActivityController<ViewCollections> controller = Robolectric.buildActivity(ViewCollections.class, open).setup();
        ViewCollections screen = controller.get();
        ListView list = screen.findViewById(R.id.accountlist);
        // The unfiltered row count, kept so the search below can be checked to narrow the list.
        int all = list.getAdapter().getCount();
        assertTrue(all > 1);
        String first = ((ScreenLine) list.getAdapter().getItem(0)).getText();
        System.out.println("ACCOUNTS " + all + " first " + first);
        screen.findViewById(R.id.collector_mode).performClick(); // the first press offers the round's collectors
        assertEquals("Collector 21", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString());

        // Delivers a search to the running screen as a new intent. The query is the first row's
        // text cut to at most 12 characters, so a 20-character name is searched by its first 12
        // and a 9-character one whole.
        controller.newIntent(new Intent(open).setAction(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, first.substring(0, Math.min(first.length(), 12))));
        list = screen.findViewById(R.id.accountlist);
        // The first row still matches its own prefix, so at least one row remains; fewer than all
        // means other rows were dropped.
        assertTrue(list.getAdapter().getCount() >= 1 && list.getAdapter().getCount() < all);

        // Clicking row 0 starts MakePayment from the screen itself. FROM_SCREEN_1 records where it
        // came from, and the clear balance test relies on this for Back.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(MakePayment.class.getName(), pay.getComponent().getClassName());
        assertEquals("ViewCollections", pay.getStringExtra("FROM_SCREEN_1"));
        System.out.println("URN " + pay.getStringExtra("URN"));
    }

    /** From the main menu: a collector leaves its customers, toggling back shows all, a search keeps matching rows; one screen, Back closes it. */
    @Test
    public void collectionsCollectorToggleAndSearchFilterOneScreen() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The clock is moved on so the menu accepts the press.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
        menu.findViewById(R.id.btn_view_collections).performClick();
        Intent open = shadowOf(menu.getApplication()).getNextStartedActivity();
        // Polls up to 100 times, 100 ms apart, for the screen the menu started. The sleep sits in
        // the update clause, so the first check happens without waiting.
        for (int i = 0; open == null && i < 100; i++, Thread.sleep(100)) open = shadowOf(menu.getApplication()).getNextStartedActivity();
        ActivityController<ViewCollections> controller = Robolectric.buildActivity(ViewCollections.class, open).setup();
        ViewCollections screen = controller.get();
        ListView list = screen.findViewById(R.id.accountlist);
        screen.findViewById(R.id.collector_mode).performClick();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the item whose id is 22. The choice makes the
        // screen start itself again with the selection.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(22));
        // assertSame proves singleTop: deliver handed the intent to the running screen instead of
        // building a second one, so list is still the live view.
        assertSame(controller, deliver(controller, shadowOf(screen).getNextStartedActivity()));
        assertEquals("[Northfield Primary School]", rows(list));
        screen.findViewById(R.id.collector_mode).performClick(); // back to all collectors
        assertSame(controller, deliver(controller, shadowOf(screen).getNextStartedActivity()));
        assertEquals("[Mrs J Ashworth, Mr P Okafor, Northfield Primary School]", rows(list));
        // The search goes through the intent a searchable screen receives, because Robolectric's
        // SearchManager offers none. The query matches one account.
        assertSame(controller, deliver(controller, searchIntent(screen, "kaf")));
        assertEquals("[Mr P Okafor]", rows(list));
        screen.onBackPressed(); // the one screen closes onto the main menu
        assertTrue(screen.isFinishing());
        // Back only finishes the screen and starts nothing, so the main menu underneath is what
        // shows next.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Opening and closing the search box before any search or collector leaves every account listed. */
    @Test
    public void collectionsSearchClosedBeforeAnySearchKeepsAllAccounts() {
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ViewCollections.class)
                .putExtra("TYPE", R.string.collections);
        ViewCollections screen = Robolectric.buildActivity(ViewCollections.class, open).setup().get();
        android.widget.SearchView search = screen.findViewById(R.id.searchView);
        // Opens the search box first; closing it again with no query must leave the list
        // unfiltered.
        search.setIconified(false);
        search.setIconified(true); // the close button on an empty query
        assertEquals("[Mrs J Ashworth, Mr P Okafor, Northfield Primary School]", rows(screen.findViewById(R.id.accountlist)));
    }

    /** A customer without a collector (id 0): back from a payment on the unfiltered list all accounts show; collector 0 picked shows its own. */
    @Test
    public void collectionsWithCollectorZeroRestoreUnfilteredAndFilter() throws Exception {
        // Moves one customer to collector 0, so the id 0 sent below both marks the intent's
        // selection and names a real group.
        Customer okafor = Customer.find(Customer.class, "URN=?", "0000100002").get(0);
        okafor.setCollectorId(0);
        okafor.save();
        Intent back = new Intent(ApplicationProvider.getApplicationContext(), ViewCollections.class)
                .putExtra("SELECTED_LINE_POSITION_1", 0).putExtra("SELECTED_COLLECTOR_ID", 0); // as MakePayment sends it
        ActivityController<ViewCollections> controller = Robolectric.buildActivity(ViewCollections.class, back).setup();
        ViewCollections screen = controller.get();
        // The screen may start itself once on arrival. If it does, that intent is delivered so the
        // test checks the list it settles on.
        Intent started = shadowOf(screen).getNextStartedActivity();
        if (started != null) deliver(controller, started);
        ListView list = screen.findViewById(R.id.accountlist);
        assertEquals("[Mrs J Ashworth, Mr P Okafor, Northfield Primary School]", rows(list));
        screen.findViewById(R.id.collector_mode).performClick();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Chooses the popup item with id 0 through the listener; delivering the intent this starts
        // applies the filter.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(0));
        deliver(controller, shadowOf(screen).getNextStartedActivity());
        // Only the moved customer remains in collector 0's list.
        assertEquals("[Mr P Okafor]", rows(list));
    }

    /** Hands a screen an intent it started for itself as Android does for the manifest's launch mode: singleTop to that screen, else to a new one. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Activity> ActivityController<T> deliver(ActivityController<T> top, Intent intent) throws Exception {
        T screen = top.get();
        // Only self-started intents are handled; an intent aimed at another screen fails here.
        assertEquals(screen.getComponentName(), intent.getComponent());
        // Reads the launch mode from the merged manifest through the package manager, so a
        // manifest change shows up in these tests.
        if (screen.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
            // singleTop: newIntent hands the intent to the running instance and returns the same
            // controller.
            return top.newIntent(intent);
        }
        // Any other mode gets a new controller. The cast holds because the class is that of the
        // running screen.
        return Robolectric.buildActivity((Class<T>) screen.getClass(), intent).setup();
    }

    /** What a screen's SearchView sends on submit when the manifest makes the screen searchable (Robolectric's SearchManager finds none). */
    public static Intent searchIntent(android.app.Activity screen, String query) {
        // Fails unless the manifest gives this screen, within its own package, an ACTION_SEARCH
        // filter with android.app.searchable meta-data. That makes the intent built below one the
        // screen would really receive.
        assertTrue(screen.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEARCH).setPackage(screen.getPackageName()),
                PackageManager.GET_META_DATA).stream().anyMatch(r -> r.activityInfo.name.equals(screen.getClass().getName())
                && r.activityInfo.metaData.containsKey("android.app.searchable")));
        // The intent names the screen explicitly and carries the text under SearchManager.QUERY.
        return new Intent(Intent.ACTION_SEARCH).setComponent(screen.getComponentName()).putExtra(SearchManager.QUERY, query);
    }

    public static String rows(ListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Each row is a ScreenLine. Its main text, joined by List.toString, gives strings like [A,
        // B], or [] for an empty list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((ScreenLine) list.getAdapter().getItem(i)).getText());
        return out.toString();
    }

    /** The intent ViewCollections starts for its first account. */
    public static Intent paymentIntentFromCollections() {
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ViewCollections.class)
                .putExtra("TYPE", R.string.collections);
        ViewCollections screen = Robolectric.buildActivity(ViewCollections.class, open).setup().get();
        ListView list = screen.findViewById(R.id.accountlist);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Null if the click started nothing. Callers use the intent's URN extra as the customer
        // under test.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void clearBalanceTakesFullCashPayment() {
        Intent intent = paymentIntentFromCollections();
        String urn = intent.getStringExtra("URN");
        Customer before = Customer.find(Customer.class, "URN=?", urn).get(0);
        long payments = Payment.count(Payment.class, null, null);
        // Counts taken before paying, so the test can require exactly one new Payment and at least
        // one new HHTransaction.
        long logged = HHTransaction.count(HHTransaction.class, null, null);
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, intent).setup().get();
        // Two seconds of looper time let the screen finish loading and its button guards lapse
        // before the first press.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The amount due as displayed; the clear balance payment must equal it.
        String due = ((TextView) screen.findViewById(R.id.amtDue)).getText().toString();
        System.out.println("DUE " + due + " bal " + before.getAmountDue());
        screen.findViewById(R.id.clear_balance).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles after the dialog's positive button, so the save it triggers has run before the
        // tables are read.
        ShadowLooper.idleMainLooper();
        assertEquals(payments + 1, Payment.count(Payment.class, null, null));
        Customer after = Customer.find(Customer.class, "URN=?", urn).get(0);
        // Clearing pays everything: nothing is left due, and the last payment equals the displayed
        // due.
        assertEquals(0.0, after.getAmountDue(), 0.001);
        assertEquals(Double.parseDouble(due), after.getLastPaymentAmount(), 0.001);
        assertTrue(HHTransaction.count(HHTransaction.class, null, null) > logged);
        // Three more seconds pass before Back, keeping it clear of the confirm press.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen.onBackPressed(); // back returns to the screen that opened it
        // MakePayment was opened from ViewCollections, so Back starts ViewCollections again.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewCollections.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void otherPaymentByCashRefusesBadAmountAndSavesGoodOne() {
        Intent intent = paymentIntentFromCollections();
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.findViewById(R.id.payment_options_menu).performClick();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Other payment options are opened through the popup listener. The payment count is taken
        // afterwards, so only the amounts below can change it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.other_payment_options));
        ShadowLooper.idleMainLooper();
        long payments = Payment.count(Payment.class, null, null);

        // abc must be refused and 7.50 accepted, so after both passes exactly one payment is
        // added.
        for (String amount : new String[]{"abc", "7.50"}) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            screen.findViewById(R.id.cash_payment).performClick();
            ShadowLooper.idleMainLooper();
            android.app.Dialog input = ShadowDialog.getLatestDialog();
            ((android.widget.EditText) input.findViewById(R.id.etd_input)).setText(amount);
            ((androidx.appcompat.app.AlertDialog) input).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            android.app.Dialog confirm = ShadowDialog.getLatestDialog();
            // A refused amount leaves no new showing dialog, so the confirm press is skipped. An
            // accepted amount shows a confirmation whose positive button saves.
            if (confirm != input && confirm.isShowing())
                ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // abc must not have saved anything.
            if (amount.equals("abc")) assertEquals(payments, Payment.count(Payment.class, null, null));
        }
        assertEquals(payments + 1, Payment.count(Payment.class, null, null));
    }

    /** The cheque button with SYSTEM_PARAMETER "PAYMENTS RECORD CHEQUE DETAILS" = Yes: details dialog, confirm, rows; then Clear balance pays the rest. */
    @Test
    public void chequePaymentWithDetailsDialog() throws Exception {
        new net.melreno.paragonandroid.Models.SystemParameter("PAYMENTS RECORD CHEQUE DETAILS", "Yes").save();
        Intent intent = paymentIntentFromCollections();
        String urn = intent.getStringExtra("URN");
        long payments = Payment.count(Payment.class, null, null);
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView due = screen.findViewById(R.id.amtDue);
        String dueBefore = due.getText().toString();
        screen.findViewById(R.id.btnChequePayment).performClick();
        // waitForDialog polls until the fragment has a view, because the fields are read from that
        // view next.
        androidx.fragment.app.DialogFragment details = waitForDialog(screen, "multipurposeDialogFragmentChequeInput");
        android.view.View v = details.getView();
        ((TextView) v.findViewById(R.id.actv1InputDialogMultipurposeDialogFragment)).setText("5.25");
        ((TextView) v.findViewById(R.id.actv2InputDialogMultipurposeDialogFragment)).setText("1234567890"); // cheque no.
        ((TextView) v.findViewById(R.id.actv3InputDialogMultipurposeDialogFragment)).setText("112233");     // sort code
        ((TextView) v.findViewById(R.id.actv4InputDialogMultipurposeDialogFragment)).setText("0987654321"); // account
        v.findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
        androidx.fragment.app.DialogFragment confirm = waitForDialog(screen, "multipurposeDialogFragmentChequeInputConfirm");
        // Confirming starts the save; its HHTransaction row is awaited below.
        confirm.getView().findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
        String[] logged = {urn, "1,1234567890,112233,0987654321"}; // method, cheque no., sort code, account
        // Polls for up to about 10 s until the transaction row with this URN and the details
        // string exists.
        for (int i = 0; i < 100 && HHTransaction.count(HHTransaction.class, "URN=? AND ADDITIONAL=?", logged) == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, HHTransaction.count(HHTransaction.class, "URN=? AND ADDITIONAL=?", logged));
        assertEquals(payments + 1, Payment.count(Payment.class, null, null));
        // The cheque's 5.25 is recorded as the customer's last payment.
        assertEquals(5.25, Customer.find(Customer.class, "URN=?", urn).get(0).getLastPaymentAmount(), 0.001);
        for (int i = 0; i < 100 && due.getText().toString().equals(dueBefore); i++) { // the screen shows the new amount due
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the buttons' double-tap guard
        // Clear balance then pays what remains: a second payment that leaves nothing due.
        screen.findViewById(R.id.clear_balance).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(payments + 2, Payment.count(Payment.class, null, null));
        assertEquals(0.0, Customer.find(Customer.class, "URN=?", urn).get(0).getAmountDue(), 0.001);
    }

    /** A cheque with details whose transaction row the database refuses: the steps before it are undone, so the customer's totals and the PAYMENT rows stay as they were. */
    @Test
    public void chequeWithDetailsWhoseTransactionRowFailsLeavesTheCustomerUnpaid() throws Exception {
        new net.melreno.paragonandroid.Models.SystemParameter("PAYMENTS RECORD CHEQUE DETAILS", "Yes").save();
        Intent intent = paymentIntentFromCollections();
        String urn = intent.getStringExtra("URN");
        // Values kept to compare against after the refused save.
        Customer before = Customer.find(Customer.class, "URN=?", urn).get(0);
        long payments = Payment.count(Payment.class, null, null);
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.findViewById(R.id.btnChequePayment).performClick();
        android.view.View v = waitForDialog(screen, "multipurposeDialogFragmentChequeInput").getView();
        ((TextView) v.findViewById(R.id.actv1InputDialogMultipurposeDialogFragment)).setText("5.25");
        ((TextView) v.findViewById(R.id.actv2InputDialogMultipurposeDialogFragment)).setText("1234567890");
        ((TextView) v.findViewById(R.id.actv3InputDialogMultipurposeDialogFragment)).setText("112233");
        ((TextView) v.findViewById(R.id.actv4InputDialogMultipurposeDialogFragment)).setText("0987654321");
        v.findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
        // An SQLite trigger aborts every insert into HH_TRANSACTION. It is created after the
        // details OK and before the confirm, so only the save meets it.
        com.orm.SugarRecord.executeQuery("CREATE TRIGGER no_transaction BEFORE INSERT ON HH_TRANSACTION BEGIN SELECT RAISE(ABORT, 'refused'); END");
        waitForDialog(screen, "multipurposeDialogFragmentChequeInputConfirm").getView().findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
        // Waits up to about 3 s while the paid total stays unchanged. A change ends the wait
        // early, and the assertions below then fail.
        for (int i = 0; i < 30 && Customer.find(Customer.class, "URN=?", urn).get(0).getPaymentAmount() == before.getPaymentAmount(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Customer after = Customer.find(Customer.class, "URN=?", urn).get(0);
        assertEquals(before.getPaymentAmount(), after.getPaymentAmount(), 0.001);
        assertEquals(before.getLastPaymentAmount(), after.getLastPaymentAmount(), 0.001);
        // Totals and the PAYMENT count must equal their values from before the confirm.
        assertEquals(payments, Payment.count(Payment.class, null, null));
    }

    /** A confirmed cheque with details, then the screen turned round: the payment is saved once. */
    @Test
    public void chequeConfirmedThenScreenTurnedSavesOnePayment() throws Exception {
        new net.melreno.paragonandroid.Models.SystemParameter("PAYMENTS RECORD CHEQUE DETAILS", "Yes").save();
        Intent intent = paymentIntentFromCollections();
        String urn = intent.getStringExtra("URN");
        double paidBefore = Customer.find(Customer.class, "URN=?", urn).get(0).getPaymentAmount();
        long payments = Payment.count(Payment.class, null, null);
        ActivityController<MakePayment> controller = Robolectric.buildActivity(MakePayment.class, intent).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        controller.get().findViewById(R.id.btnChequePayment).performClick();
        android.view.View v = waitForDialog(controller.get(), "multipurposeDialogFragmentChequeInput").getView();
        ((TextView) v.findViewById(R.id.actv1InputDialogMultipurposeDialogFragment)).setText("5.25");
        ((TextView) v.findViewById(R.id.actv2InputDialogMultipurposeDialogFragment)).setText("1234567890");
        ((TextView) v.findViewById(R.id.actv3InputDialogMultipurposeDialogFragment)).setText("112233");
        ((TextView) v.findViewById(R.id.actv4InputDialogMultipurposeDialogFragment)).setText("0987654321");
        v.findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
        waitForDialog(controller.get(), "multipurposeDialogFragmentChequeInputConfirm").getView().findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
        // Waits for the first save before turning the screen round, so a second save on recreate
        // would show up as a second row.
        for (int i = 0; i < 100 && Payment.count(Payment.class, null, null) == payments; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // recreate destroys and rebuilds the activity, as a configuration change does.
        controller.recreate();
        for (int i = 0; i < 20; i++) { // time for a second save to land
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one payment is saved, and it adds 5.25 to the paid total.
        assertEquals(payments + 1, Payment.count(Payment.class, null, null));
        assertEquals(paidBefore + 5.25, Customer.find(Customer.class, "URN=?", urn).get(0).getPaymentAmount(), 0.001);
    }

    /** The cheque details dialog open when the screen is turned round: it shows again and its OK still reaches the screen. */
    @Test
    public void chequeDetailsDialogOpenWhenScreenTurnedShowsAgainAndTakesTheCheque() throws Exception {
        new net.melreno.paragonandroid.Models.SystemParameter("PAYMENTS RECORD CHEQUE DETAILS", "Yes").save();
        ActivityController<MakePayment> controller = Robolectric.buildActivity(MakePayment.class, paymentIntentFromCollections()).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        controller.get().findViewById(R.id.btnChequePayment).performClick();
        waitForDialog(controller.get(), "multipurposeDialogFragmentChequeInput");
        // Recreated while the details dialog is open; the fragment manager restores the dialog
        // into the new activity.
        controller.recreate();
        // Looked up on the new activity; its view must exist before the fields are filled.
        androidx.fragment.app.DialogFragment details = waitForDialog(controller.get(), "multipurposeDialogFragmentChequeInput");
        assertTrue(details.getDialog().isShowing());
        android.view.View v = details.getView();
        ((TextView) v.findViewById(R.id.actv1InputDialogMultipurposeDialogFragment)).setText("5.25");
        ((TextView) v.findViewById(R.id.actv2InputDialogMultipurposeDialogFragment)).setText("1234567890");
        ((TextView) v.findViewById(R.id.actv3InputDialogMultipurposeDialogFragment)).setText("112233");
        ((TextView) v.findViewById(R.id.actv4InputDialogMultipurposeDialogFragment)).setText("0987654321");
        v.findViewById(R.id.btnOkMultipurposeDialogFragment).performClick();
        // The confirmation appearing shows that the restored dialog's OK reached the new screen.
        assertTrue(waitForDialog(controller.get(), "multipurposeDialogFragmentChequeInputConfirm").getDialog().isShowing());
    }

    /** Token other-payment: a count of tokens times the SYSTEM_PARAMETER token value of the customer's type. */
    @Test
    public void otherPaymentByTokensUsesTokenValue() {
        new net.melreno.paragonandroid.Models.SystemParameter("TOKEN VALUE 1", "1.25").save();
        // Token values for customer types 1 and 2; the expected one is chosen from the customer's
        // type below.
        new net.melreno.paragonandroid.Models.SystemParameter("TOKEN VALUE 2", "1.50").save();
        Intent intent = paymentIntentFromCollections();
        String urn = intent.getStringExtra("URN");
        Customer customer = Customer.find(Customer.class, "URN=?", urn).get(0);
        // Type 1 uses 1.25 and any other type 1.50, so three tokens come to 3.75 or 4.50.
        double tokenValue = Integer.valueOf(1).equals(customer.getCustomerTypeId()) ? 1.25 : 1.50;
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.findViewById(R.id.payment_options_menu).performClick();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.other_payment_options));
        ShadowLooper.idleMainLooper();
        long payments = Payment.count(Payment.class, null, null);

        for (String tokens : new String[]{"05", "3"}) { // a leading zero is refused
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            screen.findViewById(R.id.token_payment).performClick();
            ShadowLooper.idleMainLooper();
            android.app.Dialog input = ShadowDialog.getLatestDialog();
            ((android.widget.EditText) input.findViewById(R.id.etd_input)).setText(tokens);
            ((androidx.appcompat.app.AlertDialog) input).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            android.app.Dialog confirm = ShadowDialog.getLatestDialog();
            if (confirm != input && confirm.isShowing())
                ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            if (tokens.equals("05")) assertEquals(payments, Payment.count(Payment.class, null, null));
        }
        assertEquals(payments + 1, Payment.count(Payment.class, null, null));
        // The last payment is the token count times the value, for example 3 × 1.25 = 3.75 for
        // type 1.
        assertEquals(3 * tokenValue, Customer.find(Customer.class, "URN=?", urn).get(0).getLastPaymentAmount(), 0.001);
    }

    /** The CLIENT NUMBER parameter row exists with no value: the other-payment options still open. */
    @Test
    public void otherPaymentOpensWhenClientNumberHasNoValue() {
        net.melreno.paragonandroid.Models.SystemParameter client = net.melreno.paragonandroid.Models.SystemParameter
                .find(net.melreno.paragonandroid.Models.SystemParameter.class, "Name=?", "CLIENT NUMBER").get(0);
        // Keeps the row but clears its value; the options must still open with the token button
        // present.
        client.setValue(null);
        client.save();
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, paymentIntentFromCollections()).setup().get();
        openOtherPayment(screen);
        assertTrue(screen.findViewById(R.id.token_payment) != null);
    }

    /** A pays-daily customer gets the pays-daily payment screen: a row per day with value, paid and running balance. */
    @Test
    public void paysDailyCustomerShowsDailyPayments() {
        Intent intent = paymentIntentFromCollections().putExtra("URN", "0000100002"); // the round's pays-daily customer
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        androidx.recyclerview.widget.RecyclerView days = screen.findViewById(R.id.fullcash_payment_pays_daily);
        days.measure(0, 0);
        // A RecyclerView binds rows only after it is measured and laid out. A 2400-pixel height
        // leaves room for up to 7 rows, so each one can be fetched with
        // findViewHolderForAdapterPosition.
        days.layout(0, 0, 480, 2400);
        int rows = days.getAdapter().getItemCount(); // the days of the round's week up to today
        assertTrue(rows >= 1 && rows <= 7);
        // The running balance starts from the customer's balance brought forward.
        double balance = Customer.find(Customer.class, "URN=?", "0000100002").get(0).getBalanceBF();
        for (int i = 0; i < rows; i++) { // each day: balance = previous balance + value delivered - paid
            net.melreno.paragonandroid.ViewHolders.MakeFullPaymentPaysDailyViewHolder row =
                    (net.melreno.paragonandroid.ViewHolders.MakeFullPaymentPaysDailyViewHolder) days.findViewHolderForAdapterPosition(i);
            // Worked example: a balance brought forward of 10.00 and a day with value 3.00 and
            // paid 2.00 must show 11.00. The tolerance is half a penny.
            balance += Double.parseDouble(row.value_makeFullPaymentPaysDaily.getText().toString())
                    - Double.parseDouble(row.paid_makeFullPaymentPaysDaily.getText().toString());
            assertEquals(row.day_makeFullPaymentPaysDaily.getText().toString(), balance,
                    Double.parseDouble(row.balance_makeFullPaymentPaysDaily.getText().toString()), 0.005);
        }
    }

    /** Cheque without "PAYMENTS RECORD CHEQUE DETAILS": amount dialog, confirm; the customer's totals are updated, PAYMENT and HH_TRANSACTION rows added, the screen reopened. */
    @Test
    public void chequeAmountDialogUpdatesThePayment() throws Exception {
        Intent intent = paymentIntentFromCollections();
        String urn = intent.getStringExtra("URN");
        double paidBefore = Customer.find(Customer.class, "URN=?", urn).get(0).getPaymentAmount();
        long payments = Payment.count(Payment.class, null, null);
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, intent).setup().get();
        for (String amount : new String[]{"-2", "6.40"}) { // a negative amount is refused
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            screen.findViewById(R.id.btnChequePayment).performClick();
            // The amount dialog is a fragment tagged inputChequePaymentDialog, looked up afresh on
            // each pass.
            android.view.View input = waitForDialog(screen, "inputChequePaymentDialog").getView();
            ((TextView) input.findViewById(R.id.etd_input_dialog)).setText(amount);
            input.findViewById(R.id.btn_ok_dialog).performClick();
            ShadowLooper.idleMainLooper();
            // The refused amount must not lead to a confirmation fragment.
            if (amount.equals("-2")) assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("confirmChequePaymentDialog"));
        }
        // 6.40 reaches the confirmation, and its OK saves.
        waitForDialog(screen, "confirmChequePaymentDialog").getView().findViewById(R.id.btn_ok_dialog).performClick();
        ShadowLooper.idleMainLooper();
        Customer after = Customer.find(Customer.class, "URN=?", urn).get(0);
        assertEquals(paidBefore + 6.40, after.getPaymentAmount(), 0.001);
        assertEquals(6.40, after.getLastPaymentAmount(), 0.001);
        assertEquals(payments + 1, Payment.count(Payment.class, null, null));
        // Method 1 on account 0, with the amount stored as 6.4. The transaction row carries NEW
        // 6.4 and ADDITIONAL 1.
        assertEquals(1, Payment.count(Payment.class, "URN=? AND METHOD=1 AND ACCOUNT=0 AND AMOUNT=6.4", new String[]{urn}));
        assertEquals(1, HHTransaction.count(HHTransaction.class, "URN=? AND NEW=? AND ADDITIONAL=?", new String[]{urn, "6.4", "1"}));
        // After saving, the screen finishes and starts MakePayment again with a success message
        // extra.
        assertTrue(screen.isFinishing());
        Intent reopened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MakePayment.class.getName(), reopened.getComponent().getClassName());
        assertEquals("Change successful", reopened.getStringExtra("BLUE_TOAST_MESSAGE"));
    }

    /** Clear balance is offered for any amount due above 0 in pence (0.65 due is paid in cash), and once cleared the reopened screen offers Receipt,
     *  also where the figures leave a double residue (12.40 + 2.20 - 14.60), so no 0.00 payment; pays daily or not. */
    @Test
    public void clearBalancePaysWhatIsDueInPence() {
        Intent intent = paymentIntentFromCollections();
        // Each pair is the balance brought forward and the invoice amount. Both are applied to one
        // customer who pays daily and one who does not.
        for (double[] figures : new double[][]{{0.65, 0.0}, {12.40, 2.20}}) {
            for (String urn : new String[]{"0000100001", "0000100002"}) { // not pays daily, pays daily
                Customer customer = Customer.find(Customer.class, "URN=?", urn).get(0);
                customer.setBalanceBF(figures[0]);
                customer.setInvoiceAmount(figures[1]);
                // The paid amount is zeroed and earlier payments removed, so the whole sum is due.
                customer.setPaymentAmount(0.0);
                customer.save();
                Payment.deleteAll(Payment.class, "URN=?", urn);
                // putExtra changes intent itself, so the reopen below uses this same URN.
                MakePayment screen = Robolectric.buildActivity(MakePayment.class, intent.putExtra("URN", urn)).setup().get();
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                // Checked means the toggle offers Clear balance, expected whenever something is
                // due.
                assertTrue(urn, ((android.widget.ToggleButton) screen.findViewById(R.id.clear_balance)).isChecked()); // "Clear balance", not "Receipt"
                screen.findViewById(R.id.clear_balance).performClick();
                ShadowLooper.idleMainLooper();
                ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
                // The expected amount rounded to pence. 0.65 + 0.0 gives 0.65, and 12.40 + 2.20
                // rounds to 14.6 whatever residue the double sum carries; Double.toString gives
                // the literal matched in SQL.
                String paid = Double.toString(Math.round((figures[0] + figures[1]) * 100) / 100.0);
                // Exactly one cash (method 0) payment for that amount, so no leftover residue was
                // paid as a second row.
                assertEquals(urn, 1, Payment.count(Payment.class, "URN=? AND METHOD=0 AND AMOUNT=" + paid, new String[]{urn}));
                screen = Robolectric.buildActivity(MakePayment.class, intent).setup().get(); // Back and open again: nothing due
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                // With nothing due, the toggle now reads Receipt.
                assertEquals(urn, "Receipt", ((TextView) screen.findViewById(R.id.clear_balance)).getText().toString());
            }
        }
    }

    /** Stolen, Amend and Dispute share one path: a decimal amount credited (method 4) to the account; empty or over-precise amounts refused. */
    @Test
    public void stolenAmendAndDisputeRecordCredits() {
        Intent intent = paymentIntentFromCollections();
        String urn = intent.getStringExtra("URN");
        double paidBefore = Customer.find(Customer.class, "URN=?", urn).get(0).getPaymentAmount();
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, intent).setup().get();
        openOtherPayment(screen);
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.savings).getVisibility()); // no savings on this account
        long payments = Payment.count(Payment.class, null, null);
        assertFalse(otherPayment(screen, R.id.stolen, ""));
        // Empty and three-decimal amounts are refused, and no payment is saved.
        assertFalse(otherPayment(screen, R.id.stolen, "1.234"));
        assertEquals(payments, Payment.count(Payment.class, null, null));
        // Each of the three buttons credits 2.50 through the same path.
        for (int button : new int[]{R.id.stolen, R.id.amendment, R.id.dispute}) {
            assertTrue(otherPayment(screen, button, "2.50"));
        }
        assertEquals(3, Payment.count(Payment.class, "URN=? AND METHOD=4 AND ACCOUNT=0 AND AMOUNT=2.5", new String[]{urn}));
        assertEquals(3, HHTransaction.count(HHTransaction.class, "URN=? AND NEW=? AND ADDITIONAL=?", new String[]{urn, "2.5", "4"}));
        // The three credits add 7.50 to the paid total.
        assertEquals(paidBefore + 7.50, Customer.find(Customer.class, "URN=?", urn).get(0).getPaymentAmount(), 0.001);
    }

    /** Savings: the amount due is offered, paid into the savings account (1), the savings due lowered, the payment total untouched. */
    @Test
    public void savingsPaymentLowersSavingsDue() {
        Intent intent = paymentIntentFromCollections();
        String urn = intent.getStringExtra("URN");
        Customer saver = Customer.find(Customer.class, "URN=?", urn).get(0);
        saver.setSavings(true);
        saver.setSavingsContributionDue(5.0);
        // Savings are switched on with 5.00 due, so the savings button shows and offers 5.00.
        saver.save();
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, intent).setup().get();
        openOtherPayment(screen);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.savings).getVisibility());
        assertTrue(otherPayment(screen, R.id.savings, null)); // keeps the offered savings due
        Customer after = Customer.find(Customer.class, "URN=?", urn).get(0);
        assertEquals(0.0, after.getSavingsContributionDue(), 0.001);
        // The savings payment leaves the main payment total as it was.
        assertEquals(saver.getPaymentAmount(), after.getPaymentAmount(), 0.001);
        assertEquals(1, Payment.count(Payment.class, "URN=? AND ACCOUNT=1 AND AMOUNT=5.0", new String[]{urn}));
        // Account 1 holds 5.0, and the transaction's ADDITIONAL is 0,,1.
        assertEquals(1, HHTransaction.count(HHTransaction.class, "URN=? AND NEW=? AND ADDITIONAL=?", new String[]{urn, "5.0", "0,,1"}));
    }

    /** Money collected (from the reports): the day's payments on the main account grouped by method with totals; search keeps matching customers. */
    @Test
    public void moneyCollectedGroupsTodaysPaymentsByMethod() {
        String today = net.melreno.paragonandroid.Helpers.DateHelper.sdf__yyyy_MM_dd.format(new java.util.Date());
        // Arguments here are date, URN, account, amount and method. Method 0 is cash, 1 cheque and
        // 2 sundry, as the expected groups below show.
        new Payment(today, "0000100001", 0, 3.0, 0).save();
        new Payment(today, "0000100003", 0, 2.5, 1).save();
        new Payment(today, "0000100003", 1, 9.0, 0).save(); // savings account: not money collected
        new Payment(today, "0000100001", 0, 1.2, 2).save(); // sundry
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        net.melreno.paragonandroid.Screens.ViewReports reports = Robolectric.buildActivity(net.melreno.paragonandroid.Screens.ViewReports.class).setup().get();
        reports.findViewById(R.id.view_money_collected).performClick();
        Intent open = shadowOf(reports).getNextStartedActivity();
        assertEquals(net.melreno.paragonandroid.Screens.ViewMoneyCollected.class.getName(), open.getComponent().getClassName());
        android.app.Activity screen = Robolectric.buildActivity(net.melreno.paragonandroid.Screens.ViewMoneyCollected.class, open).setup().get();
        android.widget.ExpandableListView list = screen.findViewById(R.id.elv_vmc);
        // Only account 0 payments count: 3.00 + 2.50 + 1.20 = 6.70, with the 9.00 savings payment
        // left out. Empty groups still show 0.00.
        String all = "CASH=Total Cash: 3.00 [Mrs J Ashworth Amount Paid: 3.00]; CHEQUE=Total Cheque: 2.50 [Northfield Primary School Amount Paid: 2.50]; "
                + "TOKEN=Total Token: 0.00; CREDIT=Total Credit: 0.00; CARD=Total Card: 0.00; SUNDRY=Total Sundry: 1.20 [Mrs J Ashworth Amount Paid: 1.20]; TOTAL=Total: 6.70; ";
        assertEquals(all, groups(list));
        androidx.appcompat.widget.SearchView search = screen.findViewById(R.id.search_vmc);
        search.setQuery("ashworth", false); // every group with a matching row keeps it, Sundry too
        // Filtering drops groups with no matching row, while TOTAL stays 6.70.
        assertEquals("CASH=Total Cash: 3.00 [Mrs J Ashworth Amount Paid: 3.00]; SUNDRY=Total Sundry: 1.20 [Mrs J Ashworth Amount Paid: 1.20]; TOTAL=Total: 6.70; ", groups(list));
        search.setQuery("", false);
        // Clearing the query restores every group.
        assertEquals(all, groups(list));
        // The money-collected options must keep their print output choice as well.
        assertOptionsKeepEachChoice(screen, R.id.btn_options_vmc, R.id.mgiSetPrintOutput2_vmc, R.id.menuGroupItemSetPrintOutput2_vmc);
    }

    /** Payment options: the request type, the request print and the payment print each keep their stored choice. */
    @Test
    public void paymentOptionsKeepEachGroupsChoice() {
        MakePayment screen = Robolectric.buildActivity(MakePayment.class, paymentIntentFromCollections()).setup().get();
        // Three choices, one from each group, all expected to be checked on reopening.
        assertOptionsKeepEachChoice(screen, R.id.payment_options_menu, R.id.menuGroupItemDailyBreakdown_RFPOptions_spot,
                R.id.menuGroupItemSetPrintOutput2_RFPOptions_spo, R.id.menuGroupItemSetPrintOutput3_mp);
    }

    /** Opens the options menu and chooses each item in turn (one per group); reopened, all show checked. */
    public static void assertOptionsKeepEachChoice(android.app.Activity screen, int button, int... choices) {
        // A popup closes after a choice, so each choice reopens the menu. The listener returning
        // true means it handled the item.
        for (int choice : choices) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the double-tap guards
            screen.findViewById(button).performClick();
            android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(choice)));
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        screen.findViewById(button).performClick();
        android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // Reopened once more, each chosen item must be checked; a failure names the item's title.
        for (int choice : choices) assertTrue(menu.findItem(choice).getTitle().toString(), menu.findItem(choice).isChecked());
    }

    /** Each group of the money-collected list: name, total line, then its customers and amounts. */
    static String groups(android.widget.ExpandableListView list) {
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder out = new StringBuilder();
        // For each group this appends the group object's text, then =, then the total line from
        // the group view, then each child's text and second text in brackets, and finally a
        // semicolon. An example is CASH=Total Cash: 3.00 [name Amount Paid: 3.00];.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            out.append(adapter.getGroup(g)).append('=').append(((TextView) adapter.getGroupView(g, true, null, list)
                    .findViewById(R.id.tv_group_2_elv_two_inputs)).getText());
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                ScreenLine line = (ScreenLine) adapter.getChild(g, c);
                out.append(" [").append(line.getText()).append(' ').append(line.getText_2()).append(']');
            }
            out.append("; ");
        }
        return out.toString();
    }

    static void openOtherPayment(MakePayment screen) {
        // Two seconds of looper time first, so the options button's guard has lapsed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.findViewById(R.id.payment_options_menu).performClick();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Chooses other payment options through the popup listener, then idles so the buttons that
        // follow exist.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.other_payment_options));
        ShadowLooper.idleMainLooper();
    }

    /** Presses an other-payment button, types {@code amount} (null: keeps the offered one); true when a confirmation came and was accepted. */
    static boolean otherPayment(MakePayment screen, int button, String amount) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        // A null amount leaves the dialog's offered amount in place, as the savings test needs.
        if (amount != null) ((android.widget.EditText) input.findViewById(R.id.etd_input)).setText(amount);
        ((androidx.appcompat.app.AlertDialog) input).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // No new dialog, or one that is not showing, means the amount was refused, so the
        // confirmation is not pressed.
        if (confirm == input || !confirm.isShowing()) return false;
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return true;
    }

    static androidx.fragment.app.DialogFragment waitForDialog(MakePayment screen, String tag) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            androidx.fragment.app.Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
            // A fragment that is found but has no view yet keeps the wait going, because callers
            // read fields from its view.
            if (f != null && f.getView() != null) return (androidx.fragment.app.DialogFragment) f;
            Thread.sleep(100);
        }
        // After about 10 s without the dialog, the test fails naming the tag.
        throw new AssertionError("no dialog " + tag);
    }

    /** A customer with Pay_As_You_Go = 1 is recognised in collections: a yellow line, and a toast instead of the payment screen. */
    @Test
    public void payAsYouGoCustomerIsRecognisedInCollections() {
        Customer payg = Customer.find(Customer.class, "URN=?", "0000100003").get(0);
        payg.setPayAsYouGo(1);
        // One customer is flagged pay-as-you-go before the list is built.
        payg.save();
        ViewCollections screen = Robolectric.buildActivity(ViewCollections.class, new Intent(ApplicationProvider.getApplicationContext(),
                ViewCollections.class).putExtra("TYPE", R.string.collections)).setup().get();
        ListView list = screen.findViewById(R.id.accountlist);
        int row = 0;
        while (!((ScreenLine) list.getAdapter().getItem(row)).getText().equals(payg.getAccountName())) row++;
        assertEquals("lightyellow", ((ScreenLine) list.getAdapter().getItem(row)).getBackgroundColorType());
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        // The click starts no payment screen; instead, a custom toast names the customer as
        // pay-as-you-go.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowToast.showedCustomToast("Pay as you go Payment Customer \n", R.id.tv_toast_text));
    }
}
