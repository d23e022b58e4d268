/*
 * Runs the screen where a driver confirms a delivery, or saves take orders, for one customer URN
 * and date. The order lines are shown and edited by a MakeESOPDeliveryFragment that gets this
 * activity's intent extras. A confirm takes the first reserved delivery note number, allocates it
 * to the URN and creates a DeliverySession. It then asks for the vehicle temperature in a dialog
 * and for a signature through the Signature activity, as system parameters require, and passes
 * each answer on through onActivityResult. At the end the session is marked finished, a
 * transaction is stored with optional location JSON, the max ident is advanced, a backup runs and
 * the delivery note opens. Each local save is also written through a bridge function, and the
 * class also prints the screen to a Bluetooth printer and adds products.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.makeesopdelivery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.ExclusionStrategy;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.CallToBackup;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.FlattenedOrder;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.DeliveryNoteNumber;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.HandheldDeleteRestoreLog;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;
import net.melreno.paragonandroid.Screens.MakeESOPDeliveryFragment;
import net.melreno.paragonandroid.Screens.Signature;
import net.melreno.paragonandroid.Screens.ViewDeliveryNote;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliveryNoteNumberBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliveryNoteNumberBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliverySessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliverySessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HandheldDeleteRestoreLogBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HandheldDeleteRestoreLogBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.DriverMessageAcknowledgementAdditional;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.location.LocationDetails;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.JsonExt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.JsonExtKt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.JsonGsonExclusionStrategy;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.JsonGsonExclusionStrategyKt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModelFactory;
import net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity.ProductGroupActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomers.ViewESOPCustomers;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

/**
 * Implements the print fragment's listener, so a BluetoothPrintFragment calls
 * onFragmentInteraction here to print the title, account and delivery list.
 */
public class MakeESOPDelivery extends FragmentActivity implements BluetoothPrintFragment.OnFragmentInteractionListener {

    /**
     * urn, type, curDate and buttonNameToBeUsed come from the intent extras "URN", "TYPE",
     * "CURDATE" and "BUTTON_NAME" in onCreate. They are passed on to the signature screen, the
     * product group screen and the temperature dialog.
     */
    private String urn;
    private int type;
    private Date curDate;
    private String buttonNameToBeUsed;
    /**
     * ADD_PRODUCT and GET_SIGNATURE are request codes that onActivityResult matches. The
     * temperature is read in a dialog inside this activity, not through an activity result.
     */
    private static final int ADD_PRODUCT = 1;
    private static final int GET_SIGNATURE = 2;
    private static final int GET_TEMPERATURE = 3;
    private MakeESOPDeliveryFragment dataFragment;
    private static final String TAG = "MakeESOPDelivery";
    private static final String PRINT_TAG = "BluetoothPrintFragment";
    private static final int REQUEST_ENABLE_BT = 3;
    private static final String ID_KEY = "ID";
    /**
     * Status value used to look up free DeliveryNoteNumber rows; on confirm the first row with
     * this status is allocated to the URN.
     */
    private static final String reserved = "reserved";
    /**
     * Status id written to a DeliverySession, locally and through the bridge, once temperature and
     * signature are done or not required.
     */
    private static final int STATUS_ID_FINISHED = 5;
    /**
     * Holds the add-item button disabled by rb_add_item; onResume enables it again when the user
     * comes back from the product group screen.
     */
    private View mClickView;
    private String mSignature = "Signature test";
    private String mSignedBy = "Signed by test";
    /**
     * Static, so the printer name chosen in the print fragment outlives this instance; each print
     * callback overwrites it.
     */
    protected static String print_device_name_bluetooth_activity = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    private final CustomToast customToast = new CustomToast();
    /**
     * Shared by rb_option2 and rb_add_item, so a click on either is ignored if it comes less than
     * 1000 ms after the last accepted click on either.
     */
    private long mLastClickTime = 0;
    /**
     * Start time of onCreate in wall-clock milliseconds, used only to log how long onCreate took.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    //for view model
    private MakeESOPDeliveryViewModel viewModel;
    /**
     * Supplies location updates; the one-time observer copies the latest position into latitude
     * and longitude.
     */
    private LocationViewModel locationViewModel;
    /**
     * Both stay null until a location observer stores a position. getLocationString sets them back
     * to null after a successful read, so one position is not attached to a second transaction.
     */
    private String latitude = null;
    private String longitude = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_delivery);
        Timber.d("onCreate ");

        // Taken before the view models are built, so the logged time covers view model set-up,
        // location start and the fragment transaction.
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        //view model
        initViewModel();
        initLocationViewModel();

        // A failure to start location tracking is only logged. The screen still opens, and later
        // transactions are then stored without location JSON.
        try {
            requestLocationUpdates();
            getLatestPositionByOneTimeObserver();
            Timber.d("\nonCreate\n" + "set latest location");
        } catch (Exception e) {
            Timber.e("\nonCreate\n" + "set latest location \n" + "Exception:\n %s", e.getLocalizedMessage());
        }

        // keep the screen on while this screen is shown
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The fragment is added only on first creation. On recreation the existing fragment is
        // looked up by TAG instead of being rebuilt, and the fields are read again from the intent.
        if (savedInstanceState == null) {

            // On first creation the fragment is added only when the intent has extras. Without
            // extras no fragment is added and dataFragment stays null.
            try {

                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    if (extras.containsKey("URN")) {
                        urn = extras.getString("URN");
                    }
                    if (extras.containsKey("TYPE")) {
                        type = extras.getInt("TYPE");
                    }
                    if (extras.containsKey("CURDATE")) {
                        curDate = (Date) extras.getSerializable("CURDATE");
                    }
                    if (extras.containsKey("BUTTON_NAME")) {
                        buttonNameToBeUsed = extras.getString("BUTTON_NAME");
                    }
                    // The fragment gets the whole extras bundle, so it sees the same URN, type,
                    // date and button name as this activity.
                    dataFragment = new MakeESOPDeliveryFragment();
                    dataFragment.setArguments(extras);
                    getSupportFragmentManager().beginTransaction().replace(R.id.delivery_container, dataFragment, TAG).commit();
                }

            } catch (Exception e) {

                Timber.e("onCreate-> savedInstanceState is null, Exception: \n" + e.getLocalizedMessage());

            }

            //called when the screen orientation changes
        } else {
            // After a configuration change the fragment manager has already restored the fragment.
            // It is found again by TAG, and the plain fields, which are not saved in the bundle,
            // are read again from the intent.
            dataFragment = (MakeESOPDeliveryFragment) getSupportFragmentManager().findFragmentByTag(TAG);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                urn = extras.getString("URN");
                type = extras.getInt("TYPE");
                curDate = (Date) extras.getSerializable("CURDATE");
                buttonNameToBeUsed = extras.getString("BUTTON_NAME");
            }
        }

        long lngFinishTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        long lngDifferenceOnCreateInMillis = lngFinishTimeBuildingOnCreateInMillis - lngStartTimeBuildingOnCreateInMillis;
        // Converts milliseconds to seconds for the log; for example, a difference of 250 ms is
        // logged as 0.25 seconds.
        double lngDifferenceOnCreateInSeconds = lngDifferenceOnCreateInMillis * 0.001;

        Timber.d("onCreate-> takes: " + lngDifferenceOnCreateInSeconds + " seconds");

    }

    public void onResume() {
        super.onResume();
        Timber.d("onResume");

        /*set view to available to allow user to take another orders*/
        if (mClickView != null) {
            // Undoes the disable done in rb_add_item, so after the product group screen returns
            // the add button can be pressed again.
            mClickView.setEnabled(true);
        }

        // Log the screen view to Firebase Analytics
        try {

            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // mFirebaseAnalytics is first assigned here, and firebaseLog later passes it to
            // FirebaseHelper, so onResume must run before a delivery note log is written.
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "ESOP Delivery...");

        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fragment is removed only when the activity is really finishing, not on a rotation
        // pause. This keeps it available to the findFragmentByTag lookup in onCreate.
        if (isFinishing()) {
            // Clean up the fragment
            getSupportFragmentManager().beginTransaction().remove(dataFragment).commit();
        }
    }

/*    save take orders*/

    public void rb_option2(View view) {

        // Handles the save or confirm button. The button's text picks take-order saving or
        // delivery confirmation, and a confirm starts the temperature, signature and finish chain.
        Timber.d("rb_option2");

        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // The click time is stored only after the guard passes, so a burst of taps within one
        // second counts from the first accepted tap.
        mLastClickTime = SystemClock.elapsedRealtime();

        // Stops only when the fragment has nothing to deliver and no order session for this URN
        // and date lacks a delivery id. For example, an empty delivery list with one pending order
        // session still goes on.
        if (!dataFragment.checkDelivery() && !hasOrderSessionWithoutDeliveryId(urn, curDate)) {
            String status = "Nothing to deliver. Please check your order";
            customToast.toastYellow(status, this, this);
            Timber.d("rb_option2 -> Confirm/Save,  nothing to deliver, return ");
            return;
        }

        // Compares the button text with the localized save and confirm strings; text matching
        // neither does nothing beyond the checks above.
        if (getString(R.string.save).equals(((Button) view).getText().toString())) {

            Timber.d("rb_option2-> take orders");
            // The save path writes take orders through the fragment, disables the button against a
            // second press and closes the screen.
            dataFragment.saveTakeOrders();
            view.setEnabled(false);
            finish(); // exit the activity
        } else if (getResources()
                .getString(R.string.confirm)
                .equals(((Button) view).getText().toString())) {

            Timber.d("rb_option2-> make delivery, confirm");
            String[] args = {reserved};
            // Sugar query for every delivery note number whose Status column equals "reserved"; an
            // empty result leads to the "no delivery note number" branch.
            List<DeliveryNoteNumber> deliveryNoteNumbers = DeliveryNoteNumber.find(DeliveryNoteNumber.class, "Status=?", args);

            if (deliveryNoteNumbers != null && !deliveryNoteNumbers.isEmpty()) {

                // The static DELIVERYCONFIRM flag on ViewESOPCustomers and the button disable are
                // set only when the fragment reports items to deliver. A confirm reached through
                // pending order sessions alone leaves both untouched.
                if (dataFragment.checkDelivery()) {
                    ViewESOPCustomers.DELIVERYCONFIRM = true;
                    Timber.d("rb_option2 -> Confirm,  view.setEnabled false");
                    view.setEnabled(false);
                }
                // Takes the first reserved number, allocates it to this URN and saves it locally
                // before the bridge copy is updated with status "allocated".
                DeliveryNoteNumber dlry = deliveryNoteNumbers.get(0);
                dlry.allocate(urn);
                dlry.save();
                Timber.d("rb_option2-> Confirm,  allocate urn, save delivery note number: " + dlry);

                //start update dln table by bridge
                DeliveryNoteNumberBridge deliveryNoteNumberBridgeObj = new DeliveryNoteNumberBridge();
                // Mirrors the allocation into the bridge table. The row is matched by ident and
                // value, and the URN and status "allocated" are written.
                DeliveryNoteNumberBridgeKt.updateDeliveryNoteNumberTableDataMatchingIdentValueWidthUrnStatus(
                        dlry.getIdent(),
                        dlry.getValue(),
                        urn,
                        "allocated",
                        1
                );
                //end update dln table by bridge

                Integer dlvrySessId = DeliverySession.getMaxIdent();
                // Two formats are used: the session's delivery date is the screen date as
                // yyyy-MM-dd, and the delivered time is the current moment as yyyy-MM-dd HH:mm.
                String currentDateTime = DateHelper.sdf__yyyy_MM_dd_HH_mm.format(new Date());
                String formattedInputsDate = DateHelper.sdf__yyyy_MM_dd.format(curDate);
                // The session ident is the current max ident as read, not yet incremented. Each
                // finishing path later advances the stored max ident so the next session gets a
                // new value.
                DeliverySession deliverySession = new DeliverySession(dlvrySessId, urn,
                        formattedInputsDate,
                        dlry.getValue(), currentDateTime);
                // Saved before the duplicate check so the new row takes part in the GROUP BY query
                // below.
                deliverySession.save();

                try {
                    // The duplicate query runs a second time to build the message text. Any
                    // exception in either run is only logged and does not stop the confirm.
                    if (findFirstDuplicateIdentInDeliverySession() != null) {
                        String msg = "Warning: Duplicated number discovered in DELIVERY_SESSION INTENT record!" +
                                "\nThe first duplicated number is: " +
                                findFirstDuplicateIdentInDeliverySession().intValue();
                        View view_sn = findViewById(android.R.id.content);
                        // A red snackbar with white text shown for 10000 ms on the root content
                        // view, naming the first repeated ident.
                        SnackBarUtils.INSTANCE.showSnackBar(
                                view_sn,
                                msg,
                                10000,
                                "red",
                                "white",
                                "medium",
                                this
                        );
                        Timber.d("\nrb_option2\n" + "Duplicated number discovered in DELIVERY_SESSION INTENT record");
                    } else {
                        Timber.d("\nrb_option2\n" + "Duplicated number NOT discovered in DELIVERY_SESSION INTENT record");
                    }

                } catch (Exception e) {
                    Timber.e("\nrb_option2\n" + "Duplicated number discovered in DELIVERY_SESSION INTENT record\n" +
                            "Exception:" + e.getLocalizedMessage());
                }
                //start insert into delivery session table by bridge
                DeliverySessionBridge deliverySessionBridgeObj = new DeliverySessionBridge();

                // Inserts the same five values into the bridge delivery session table as were
                // given to the local DeliverySession.
                DeliverySessionBridgeKt.insertNewDeliverySessionTableDataFiveInputs(
                        dlvrySessId,
                        urn,
                        formattedInputsDate,
                        dlry.getValue(),
                        currentDateTime,
                        1
                );
                //end insert into delivery session table by bridge
                Timber.d("rb_option2 -> Confirm,  getMaxIdent for delivery session, create a new delivery session and save: " + deliverySession);

                // The fragment gets the new session ident so it can tie the delivered lines to
                // this session before any temperature or signature step.
                dataFragment.confirmDelivery(dlvrySessId);

                /*ask for the vehicle temperature when the system parameter is set*/
                if (systemParameterExist(getResources().getString(R.string.system_parameter_capital_hh_ask_for_temp), "yes", "no")) {

                    Timber.d("rb_option2-> Confirm,  system parameter, get temperature - yes ");
                    // Temperature comes first when its parameter is "yes". The dialog then goes on
                    // to the signature or to finishing, so the signature branch below runs here
                    // only when no temperature is asked for.
                    getVehicleTemperature(deliverySession.getId(), view);

                } else if (systemParameterExist(getResources().getString(R.string.system_parameter_capital_hh_ask_for_signature), "yes", "no")) {

                    Timber.d("rb_option2-> Confirm,  system parameter, get signature - yes ");
                    // Starts the Signature activity; finishing resumes in onActivityResult under
                    // GET_SIGNATURE.
                    getSignature(deliverySession.getId());

                } else {

                    Timber.d("rb_option2 -> Confirm,  system parameter,  get temperature and signature - no ");
                    // Neither temperature nor signature is required, so the session is marked
                    // finished at once, locally and through the bridge.
                    deliverySession.setStatusId(STATUS_ID_FINISHED);
                    deliverySession.save();
                    Timber.d("rb_option2 -> Confirm,  system parameter,  get temperature and signature - no, save delivery session status: " + deliverySession);

                    //start update delivery session table by bridge

                    DeliverySessionBridge deliverySessionBridgeObjToUpdate = new DeliverySessionBridge();

                    DeliverySessionBridgeKt.updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthStatusId(
                            deliverySession.getURN(),
                            deliverySession.getIdent(),
                            deliverySession.getDeliveryDate(),
                            deliverySession.getDeliveredDateTime(),
                            STATUS_ID_FINISHED,
                            1
                    );
                    //end update delivery session table by bridge

                    //set latest location
                    try {
                        // Starts updates and asks once more for the latest position before the
                        // transaction is written. The JSON below uses whatever latitude and
                        // longitude the observer has stored at that moment.
                        requestLocationUpdates();
                        getLatestPositionByOneTimeObserver();
                        Timber.d("\nrb_option2\n" + "set latest location");
                    } catch (Exception e) {
                        Timber.e("\nrb_option2\n" + "set latest location \n" + "Exception:\n %s", e.getLocalizedMessage());
                    }
                    // The JSON is built first, and only then does getLocationString clear the
                    // fields; its returned string is not used. A null JSON, when no usable
                    // position is stored, is passed to insertTransactionTwo as is.
                    String jsonStringAdditional = getJsonStringAdditional();
                    getLocationString();//reset lat and long
                    deliverySession.insertTransactionTwo(jsonStringAdditional);
                    // Advances the stored max ident past the ident just used; for example, session
                    // 41 sets the max to 42.
                    DeliverySession.setMaxIdent(dlvrySessId + 1);
                    Timber.d("rb_option2 -> Confirm,  system parameter,  get temperature and signature - no, save delivery session transaction, set max ident");

                    //open delivery note intent
                    Timber.d("rb_option2 -> Confirm,  system parameter,  get temperature and signature - no, open delivery note intent and call backup");
                    // The delivery note opens before this activity finishes, and the
                    // end-of-session backup is started in between.
                    openDeliveryNoteIntentAfterSign(deliverySession.getIdent());
                    callBackup();
                    finish(); // exit the activity
                }

                // Runs on all three branches, because the temperature dialog and the signature
                // activity do not block and finish() does not end this method.
                dlry.insertTransacation();
                Timber.d("rb_option2 -> Confirm,  delivery note number - insert transaction: " + dlry);

            } else {
                // With no reserved numbers left nothing is saved and the screen closes after a
                // yellow toast.
                String status = "Sorry no delivery note number available";
                customToast.toastYellow(status, this, this);
                Timber.d("rb_option2 -> Confirm,  no delivery note number available, finish and return");
                finish(); // exit the activity
            }
        }

    }

    /**
     * Returns the ident of the first group that the GROUP BY IDENT HAVING COUNT > 1 query yields,
     * or null when no ident repeats or the query throws.
     */
    private Integer findFirstDuplicateIdentInDeliverySession() {
        Integer duplicateIdent = null;
        try {

            List<DeliverySession> listOfDuplicateItems = DeliverySession.findWithQuery(
                    DeliverySession.class,
                    "SELECT * FROM DELIVERY_SESSION GROUP BY IDENT HAVING COUNT(IDENT) > 1");
            if (!listOfDuplicateItems.isEmpty()) {

                Timber.d("\nfindFirstDuplicateIdent\n" + "duplicate exist");

                // Only the first duplicate row is needed, so the loop breaks after one item.
                for (DeliverySession item : listOfDuplicateItems) {
                    duplicateIdent = item.getIdent();
                    break;
                }
            } else {
                Timber.d("\nfindFirstDuplicateIdent\n" + "duplicate DO NOT exist");
            }
        } catch (Exception e) {
            Timber.e("\nfindFirstDuplicateIdent\n" + "Exception:\n" + e.getLocalizedMessage());
        }

        return duplicateIdent;
    }


    /**
     * Opens the product group screen to add a product, only when a button name was passed to this screen.
     */
    public void rb_add_item(View v) {
        Timber.d("rb_add_item");

        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Does nothing when no button name was passed to this screen, so add-item is open only to
        // callers that supply "BUTTON_NAME".
        if (buttonNameToBeUsed != null && !buttonNameToBeUsed.isEmpty()) {

            try {
                // The button is stored and disabled before the product group screen opens, and
                // onResume enables it again when the user returns.
                mClickView = v;
                v.setEnabled(false);
                openProductGroupScreenByIntentForResult(urn, type, curDate, ADD_PRODUCT);

            } catch (Exception e) {

                Timber.e("rb_add_item-> open new product group intent, Exception: \n" + e.getLocalizedMessage());

            }

        }

    }

    private void callBackup() {

        // The activity is passed twice, as context and as activity, with the flag 1, to start the
        // end-of-session backup.
        CallToBackup callToBackup = new CallToBackup(this, this, 1);
        callToBackup.callEndSessionBackup();

    }


    /*     open delivery note for esop after signing or before*/
    private void openDeliveryNoteIntentAfterSign(int lastDeliverySessionIdent) {

        // Writes a Firebase event and a delete/restore log entry before the note opens. A failure
        // in either is only logged, so the note still opens.
        Timber.d(" openDeliveryNoteIntent ");

        try {

            firebaseLog("delivery_note_after_sign_esop", urn, String.valueOf(lastDeliverySessionIdent));
            Timber.d(" openDeliveryNoteIntent -> firebase log ");

        } catch (Exception e) {

            Timber.e(" openDeliveryNoteIntent -> firebase log Exception:\n %s", e.getLocalizedMessage());

        }

        try {

            // The log entry has the table name "N/A" and info such as "URN: <urn> Delivery Note
            // Id: <ident>".
            addInfoToDeleteRestoreLog("delivery_note_after_sign_esop", "N/A",
                    "URN" +
                            ": " +
                            urn +
                            " " +
                            "Delivery Note Id" +
                            ": " +
                            String.valueOf(lastDeliverySessionIdent)
            );
            Timber.d(" restoreDataFromDb -> addInfoToDeleteRestoreLog ");

        } catch (Exception e) {

            Timber.e(" restoreDataFromDb -> addInfoToDeleteRestoreLog Exception:\n %s", e.getLocalizedMessage());

        }

        // Without a URN no note is opened, although both log calls above have already run.
        if (urn != null && !urn.isEmpty()) {

            Intent intent = new Intent(this, ViewDeliveryNote.class);
            intent.putExtra("URN", urn);
            // TYPE carries the resource id of the ESOP order string as an int, not the text
            // itself.
            intent.putExtra("TYPE", R.string.esop_order);
            intent.putExtra("DLVRY", lastDeliverySessionIdent);
            startActivity(intent);

        }

    }

/*    end open delivery note for esop after signing or before*/

    /* fragment handling*/

    public void print_fragment(View v) {

        // Bound to a view click and only logs; printing itself happens when the print fragment
        // calls onFragmentInteraction.
        Timber.d(" print_fragment ");

    }

    @Override
    public void onFragmentInteraction(BluetoothPrintFragment mBPF, String data) {
        // Prints the screen's title, account and every delivery list row to the selected Bluetooth
        // printer. It uses CPCL commands for Unitech or Honeywell names and plain text for other
        // printers.
        Timber.d("onFragmentInteraction-> esop " + mBPF.toString());
        //set printer name
        print_device_name_bluetooth_activity = mBPF.printer_device_name_from_fragment;
        Timber.d("onFragmentInteraction -> printer name: " + print_device_name_bluetooth_activity);

        //set true value using Unitech or Honeywell
        try {

            // The CPCL flag is static and shared with BluetoothPrintActivity. It is cleared first
            // so a previous printer's setting does not carry over, then set only for Unitech or
            // Honeywell names.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);//reset value

            if (BluetoothPrinterHelper.isUnitech(print_device_name_bluetooth_activity) || BluetoothPrinterHelper.isHoneywell(print_device_name_bluetooth_activity)) {
                BluetoothPrintActivity.setIsPrinterUsingCPCL(true);
            }

            Timber.d(" onFragmentInteraction -> set value using , \n" +
                    "isPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());

        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> set true value using Unitech , isPrinterUsingCPCL \n" +
                    "Exception: \n" + e.getLocalizedMessage());
        }

        // Without a print service, or a service not yet connected, nothing is printed. These early
        // returns skip the flag reset at the end, so the flag keeps the value set above until the
        // next callback.
        if (mBPF.mPrintService == null) {

            Timber.d("onFragmentInteraction -> mPrintService is null ");

            return;
        }

        // Printing goes ahead only in BluetoothPrintService.STATE_CONNECTED; the log text names
        // that state as 3.
        if (mBPF.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) {

            Timber.d("onFragmentInteraction -> mPrintService state is not 3 connected ");
            Timber.d("onFragmentInteraction -> print state is: " + mBPF.mPrintService.getState());
            Timber.d("onFragmentInteraction -> should be:3");

            return;

        }

        try {
            String title, account;

            // For the title, Woosim and any other non-Unitech printer, Honeywell included, get
            // justification 1 and character size 2. Unitech printers get no settings call here.
            if (BluetoothPrinterHelper.isWoosim(print_device_name_bluetooth_activity)) {

                setPrinterTextSettings(mBPF, 1, 2, 0, 0, false, 0);
                Timber.d(" onFragmentInteraction -> Set text value for Woosim title");

            } else if (!BluetoothPrinterHelper.isUnitech(print_device_name_bluetooth_activity)) {

                setPrinterTextSettings(mBPF, 1, 2, 0, 0, false, 0);
                Timber.d(" onFragmentInteraction -> Set text value for Noname title");
            }

            // Title and account are read from the activity's own layout views. The cast to String
            // needs those TextViews to hold plain String text.
            TextView tv = findViewById(R.id.title);
            title = (String) tv.getText();
            tv = findViewById(R.id.account);
            account = (String) tv.getText();

            // Plain-text printers get two blank lines and then the title and account. CPCL
            // printers get a 30 move, the title, a 10 move and the account, each with the same
            // fixed string arguments.
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                mBPF.printText("\n" + " " + "\n" + " ");
                mBPF.printText(title);
                mBPF.printText(account);

            } else {
                mBPF.moveToNewLineUsingCPCL("30");

                mBPF.printTextUsingCPCL(title, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", "0");
                mBPF.moveToNewLineUsingCPCL("10");
                mBPF.printTextUsingCPCL(account, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", "0");
            }

            // Print the merged contents with char formatting

            if (BluetoothPrinterHelper.isWoosim(print_device_name_bluetooth_activity)) {

                // For the body lines Woosim keeps character size 2 with justification 0, and other
                // non-Unitech printers drop to size 0.
                setPrinterTextSettings(mBPF, 0, 2, 0, 0, false, 0);
                Timber.d(" onFragmentInteraction -> Set text value for Woosim text 1");

            } else if (!BluetoothPrinterHelper.isUnitech(print_device_name_bluetooth_activity)) {

                setPrinterTextSettings(mBPF, 0, 0, 0, 0, false, 0);
                Timber.d(" onFragmentInteraction -> Set text value for Noname text 1");
            }

            // Each row view is built anew by the adapter with a null convertView, so every item is
            // printed, including rows scrolled off the screen. The cast needs the adapter to
            // return a TextView.
            final ListView lv = findViewById(R.id.deliverylist);
            int count = lv.getCount();
            for (int i = 0; i < count; i++) {

                tv = (TextView) lv.getAdapter().getView(i, null, lv);
                /*replace zero-width spaces with the substitute character, in item names*/
                String textBeforePrint = tv.getText().toString();

                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    mBPF.printTextUsingCPCL(textBeforePrint, "0", "2", "0", "0", "0", "2", "1", "0", "45", "0", "0");
                } else {
                    // Zero-width spaces are replaced by U+001A only on plain-text printers; CPCL
                    // printers get the row text unchanged.
                    String textAfterPrint = textBeforePrint.replace('\u200B', '\u001A');
                    mBPF.printText(textAfterPrint);

                }

            }

            // Trailing feed so the last line clears the printer: a 100 move for CPCL, two blank
            // lines otherwise.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                mBPF.moveToNewLineUsingCPCL("100");
            } else {
                mBPF.printText("\n" + " " + "\n" + " ");
            }

        } catch (Exception e) {

            Timber.e("onFragmentInteraction -> Exception: \n" + e.getLocalizedMessage());
        }

        //set default variables value
        try {

            // Sets the shared CPCL flag back to false after a print that got past the connection
            // checks.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d(" onFragmentInteraction -> set default value after print esop, \n" +
                    "isPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {

            Timber.d(" onFragmentInteraction -> set default value after print esop, isPrinterUsingCPCL \n" +
                    "Exception: \n" + e.getLocalizedMessage());
        }

        //get variables value
        try {

            Timber.d(" onFragmentInteraction -> get log, after print, esop, \n" +
                    "isPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {

            Timber.d(" onFragmentInteraction -> get log, after print, esop, isPrinterUsingCPCL \n" +
                    "Exception: \n" + e.getLocalizedMessage());
        }

    }

    public void setPrinterTextSettings (BluetoothPrintFragment mBPF, int setJustification,
                                        int setCharSize, int setCharSpace, int setMagnification,
                                        boolean setUnitechBold, int setLineSpace) {

        // Applies justification, character size, character space, line space, magnification and
        // Unitech bold to the fragment, in that order.
        Timber.d(" setPrinterTextSettings ");

        mBPF.setJustification(setJustification);
        Timber.d(" setPrinterTextSettings -> Set justification");
        mBPF.setCharSize(setCharSize);
        Timber.d(" setPrinterTextSettings -> Set character size");
        mBPF.setCharSpace(setCharSpace);
        Timber.d(" setPrinterTextSettings -> Set character space ");
        mBPF.setLineSpace(setLineSpace);
        Timber.d(" setPrinterTextSettings -> Set line space");
        mBPF.setMagnification(setMagnification);
        Timber.d(" setPrinterTextSettings -> Set magnification ");
        mBPF.setUnitechBold(setUnitechBold);
        Timber.d(" setPrinterTextSettings -> Set text to bold ");

    }

    /* called from fragment when an activity result comes back to the fragment*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receives the signature and product group results; any result other than RESULT_OK
        // returns at once without finishing the screen.
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("request " + requestCode + " result " + resultCode);

        if (resultCode != RESULT_OK) {
            return;
        }

        // A RESULT_OK result must carry an Intent, since getExtras is called on it directly.
        Bundle extras = data.getExtras();

        switch (requestCode) {

            case GET_SIGNATURE:

                if (extras != null) {

                    String signature = extras.getString("SIGN");
                    String signedBy = extras.getString("SIGNBY");

                    // Loads the session by the ID extra that getSignature put in the signature
                    // intent.
                    DeliverySession deliverySession = DeliverySession.findById(DeliverySession.class, extras.getLong(ID_KEY));

                    // When the temperature parameter is not defined at all, the temperature is set
                    // to 0.0. The bridge then gets one combined update with temperature, finished
                    // status and signature, and the status and signature update below also runs.
                    if (!systemParameterNameExist(getResources().getString(R.string.system_parameter_capital_hh_ask_for_temp))) {

                        deliverySession.setVehicleTemperature(0.0);

                        //start update delivery session table by bridge
                        DeliverySessionBridge deliverySessionBridgeObjToUpdate = new DeliverySessionBridge();

                        DeliverySessionBridgeKt.updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthVehicleTemperatureStatusIdSignatureSignedBy(
                                deliverySession.getURN(),
                                deliverySession.getIdent(),
                                deliverySession.getDeliveryDate(),
                                deliverySession.getDeliveredDateTime(),
                                0.0,
                                STATUS_ID_FINISHED,
                                signature,
                                signedBy,
                                1
                        );
                    }

                    // Finished status, signature and signer are set on the local session and saved
                    // together.
                    deliverySession.setStatusId(STATUS_ID_FINISHED);
                    deliverySession.setSignature(signature);
                    deliverySession.setSignedBy(signedBy);
                    deliverySession.save();

                    //start update delivery session table by bridge
                    DeliverySessionBridge deliverySessionBridgeObjToUpdate = new DeliverySessionBridge();

                    // Mirrors status, signature and signer to the bridge table, matched by URN,
                    // ident, delivery date and delivered time.
                    DeliverySessionBridgeKt.updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthStatusIdSignatureSignedBy(
                            deliverySession.getURN(),
                            deliverySession.getIdent(),
                            deliverySession.getDeliveryDate(),
                            deliverySession.getDeliveredDateTime(),
                            STATUS_ID_FINISHED,
                            signature,
                            signedBy,
                            1
                    );
                    Timber.d("GET_SIGNATURE - Save delivery session %s", (deliverySession));

                    // These setters repeat values already saved, so the object passed to
                    // insertTransactionTwo holds the same signature as the stored row.
                    deliverySession.setSignature(signature);
                    deliverySession.setSignedBy(signedBy);

                    //set latest location
                    try {
                        requestLocationUpdates();
                        getLatestPositionByOneTimeObserver();
                        Timber.d("\nrb_option2\n" + "set latest location");
                    } catch (Exception e) {
                        Timber.e("\nrb_option2\n" + "set latest location \n" + "Exception:\n %s", e.getLocalizedMessage());
                    }

                    // Same order as the other finishing paths: build the location JSON, clear the
                    // coordinates, then write the transaction.
                    String jsonStringAdditional = getJsonStringAdditional();
                    getLocationString();//reset lat and long
                    deliverySession.insertTransactionTwo(jsonStringAdditional);

                    Timber.d("GET_SIGNATURE - Save delivery session signature and transaction " + deliverySession);

                    //update unique identifiers for delivery session
                    Integer dlvrySessId = DeliverySession.getMaxIdent() + 1;
                    // Advances the max ident by one from its current value rather than from this
                    // session's ident, so it counts on no other session having moved it in
                    // between.
                    DeliverySession.setMaxIdent(dlvrySessId);

                    callBackup();

                    //open delivery note intent
                    openDeliveryNoteIntentAfterSign(deliverySession.getIdent());

                }

                // The screen closes on any OK signature result, even when the extras were null and
                // nothing was saved.
                finish();
                break;

            case ADD_PRODUCT:
                if (extras != null) {

                    // The product id, URN and date are taken from the returned extras; the local
                    // urn and curDate hide the fields of the same names.
                    int prdId = extras.getInt("PRDID");
                    /*added unique product id (PRD_ID) */
                    Integer prodId = prdId;
                    String urn = extras.getString("URN");
                    Date curDate = (Date) extras.getSerializable("CURDATE");
                    // Builds a new order line with the given URN, the date as yyyy-MM-dd, -1, the
                    // product id and 0.0, with previous quantity 0.0, and hands it to the fragment
                    // to append.
                    FlattenedOrder fo = new FlattenedOrder(urn, DateHelper.sdf__yyyy_MM_dd.format(curDate), -1, prodId, 0.0);
                    fo.setPrevQty(0.0);
                    Timber.d("appendCustomerOrder %s", fo.toString());
                    dataFragment.appendCustomerOrder(fo);

                    // Passes resultCode, RESULT_OK, to finishActivity as if it were a request
                    // code.
                    finishActivity(resultCode);

                }
                break;
        }

    }


    //region initViewModel

    /**
     * method to init view model
     */
    private void initViewModel() {

        Timber.d("->");
        Context applicationContext = getApplicationContext();
        // Builds the view model through its factory with the application context.
        // ViewModelProvider scopes it to this activity, so a rotation reuses the same instance.
        MakeESOPDeliveryViewModelFactory factory = new MakeESOPDeliveryViewModelFactory(applicationContext);
        //1 - Initialize the view model
        viewModel = new ViewModelProvider(this, factory).get(MakeESOPDeliveryViewModel.class);

    }
    //end region

    //region initLocationViewModel

    /**
     * method to initLocationViewModel
     */
    private void initLocationViewModel() {

        Timber.d("->");

        // Same pattern for the location view model, which keeps its state across rotation because
        // it is scoped to the activity.
        LocationViewModelFactory factory = new LocationViewModelFactory(getApplicationContext());
        //1 - Initialize the view model
        locationViewModel = new ViewModelProvider(this, factory).get(LocationViewModel.class);

    }
    //end region

    //region requestLocationUpdates

    /**
     * method to start location updates
     */
    private void requestLocationUpdates() {

        // Asks the location view model to start updates. Every finishing path calls this again,
        // together with the one-time observer, just before writing a transaction.
        Timber.d("requestLocationUpdates");

        //start location updates
        locationViewModel.startLocationUpdates();

    }
    //end region

    /*next methods handheld services*/

    private void openInputDialog(final Long session_id, final String cust_urn,
                                 final Date curDate, final View clickedView) {

        // Shows a non-cancelable dialog for the vehicle temperature of one session; Save and
        // Cancel both go on to the signature or finish the delivery. The customer code is the last
        // four characters of the URN, so a URN shorter than four characters makes substring throw.
        String shortCode = cust_urn.substring(cust_urn.length() - 4);
        final DecimalFormat dfone = new DecimalFormat("#.#");
        // The title shows the screen date as dd/MM/yyyy with UK locale rules, while stored dates
        // use the DateHelper formats.
        SimpleDateFormat sdf__dd_mm_yyyy = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        String strDateFormatted__dd_mm_yyyy = sdf__dd_mm_yyyy.format(curDate);

        /*dialog for the vehicle temperature*/
        Timber.d("openInputDialog - is used");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MakeESOPDelivery.this);
        TextView title = new TextView(this);
        title.setTextSize(16);
        title.setTypeface(null, Typeface.ITALIC);
        // The title has three lines: vehicle temperature, the short customer URN code and the
        // current date, each built from localized strings.
        title.setText(
                getResources().getString(R.string.vehicle) +
                        " " +
                        getResources().getString(R.string.temperature) +
                        " " +
                        "\n" +
                        getResources().getString(R.string.customer) +
                        " " +
                        getResources().getString(R.string.small_urn) +
                        getResources().getString(R.string.colon) +
                        " " +
                        shortCode +
                        " \n" +
                        getResources().getString(R.string.current) +
                        " " +
                        getResources().getString(R.string.small_date) +
                        getResources().getString(R.string.colon) +
                        " " +
                        strDateFormatted__dd_mm_yyyy +
                        " \n \n");
        alertDialogBuilder.setCustomTitle(title);

        LayoutInflater inflater = LayoutInflater.from(this);
        final View textEntryView = inflater.inflate(R.layout.edit_text_dialog_one_double_input, null);

        alertDialogBuilder.setView(textEntryView);
        // Back and outside taps do not close the dialog, so only Save or Cancel can end it.
        alertDialogBuilder.setCancelable(false);
        final EditText m_editText = (EditText) textEntryView.findViewById(R.id.etd_input);
        m_editText.setHint(R.string.please_enter_temperature);
        InputFilter[] filterArray = new InputFilter[1];
        // Entry is limited to two characters, so values such as "-9", "5" or "99" fit, while "-10"
        // or "1.5" cannot be typed.
        filterArray[0] = new InputFilter.LengthFilter(2);
        m_editText.setFilters(filterArray);
        m_editText.requestFocus();
        m_editText.setPressed(true);

        //save Button
        alertDialogBuilder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                // The dialog closes first, and an invalid entry opens a fresh copy of it.
                dialog.cancel();
                String input = m_editText.getText().toString();
                Timber.d("Alert Dialog builder post issue clicked with inserted: " + input);

                // Invalid text such as "" or "a" gets a red toast and a new dialog with the same
                // arguments; this repeats until a number is saved or Cancel is pressed.
                if (!NumberUtils.isNumber(input)) {

                    dialog.dismiss();
                    Timber.d("Builder post issued: Not a number inserted!");
                    toastR(getString(R.string.message_not_a_number));
                    openInputDialog(session_id, cust_urn, curDate, clickedView);

                }
                if (NumberUtils.isNumber(input)) {

                    Timber.d("Alert Dialog builder post issued: input text is a number: " + input);

                    // Of the values computed here only parseNewDouble is stored; the parsed string
                    // is used exactly as typed.
                    Double doubleInputs = NumberUtils.createDouble(input);
                    double newDouble = doubleInputs;

                    int index = input.indexOf('.');

                    //if index==-1, then no dot
                    if (index == -1) index = input.length();

                    //round the inserted number
                    double inputVolumeDouble = Math.round(newDouble);

                    Double parseNewDouble = Double.parseDouble(input);
                    String newDoubleString = dfone.format(parseNewDouble);

                    Timber.d("Alert Dialog builder Product decimal numbers is correct with the user input, and it is negative %s", doubleInputs);

                    // The session is read again by its id, so the temperature is set on the stored
                    // row.
                    DeliverySession deliverySession = DeliverySession.findById(DeliverySession.class, session_id);
                    deliverySession.setVehicleTemperature(parseNewDouble);
                    deliverySession.save();
                    Timber.d("openInputDialog temperature save - set temperature  " + deliverySession + " " + parseNewDouble);

                    //start update delivery session table by bridge

                    DeliverySessionBridge deliverySessionBridgeObjToUpdate = new DeliverySessionBridge();

                    // Mirrors only the temperature into the bridge table; the status is written
                    // later by whichever step finishes the session.
                    DeliverySessionBridgeKt.updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthVehicleTemperature(
                            deliverySession.getURN(),
                            deliverySession.getIdent(),
                            deliverySession.getDeliveryDate(),
                            deliverySession.getDeliveredDateTime(),
                            parseNewDouble,
                            1
                    );

                    //end update delivery session table by bridge

                    toastB(getResources().getString(R.string.temperature) + " " +
                            getResources().getString(R.string.small_saved));

                    // If a signature is required it comes next, and the session is finished in
                    // onActivityResult instead of here.
                    if (systemParameterExist(getResources().getString(R.string.system_parameter_capital_hh_ask_for_signature), "yes", "no")) {

                        getSignature(deliverySession.getId());

                    } else {

                        // No signature required: this branch finishes the session as in the
                        // confirm path, then sets finished status, writes the transaction,
                        // advances the max ident, backs up, opens the note and closes.
                        deliverySession.setStatusId(STATUS_ID_FINISHED);
                        deliverySession.save();
                        Timber.d("openInputDialog temperature save - set status to finished %s", (deliverySession));

                        //start update delivery session table by bridge
                        DeliverySessionBridge deliverySessionBridgeObjToUpdateStatus = new DeliverySessionBridge();

                        DeliverySessionBridgeKt.updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthStatusId(
                                deliverySession.getURN(),
                                deliverySession.getIdent(),
                                deliverySession.getDeliveryDate(),
                                deliverySession.getDeliveredDateTime(),
                                STATUS_ID_FINISHED,
                                1
                        );
                        //end update delivery session table by bridge

                        //set latest location
                        try {
                            requestLocationUpdates();
                            getLatestPositionByOneTimeObserver();
                            Timber.d("\nrb_option2\n" + "set latest location");
                        } catch (Exception e) {
                            Timber.e("\nrb_option2\n" + "set latest location \n" + "Exception:\n %s", e.getLocalizedMessage());
                        }

                        String jsonStringAdditional = getJsonStringAdditional();
                        getLocationString();//reset lat and long
                        deliverySession.insertTransactionTwo(jsonStringAdditional);

                        Timber.d("openInputDialog temperature save -  Save delivery  transaction " + deliverySession);

                        //update unique identifiers for delivery session
                        Integer dlvrySessId = DeliverySession.getMaxIdent() + 1;
                        // Advances the max ident by one from its current stored value.
                        DeliverySession.setMaxIdent(dlvrySessId);

                        callBackup();

                        //open delivery note intent
                        openDeliveryNoteIntentAfterSign(deliverySession.getIdent());

                        finish();

                    }
                }
            }
        });

        //cancel btn
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            // Cancel still finishes the delivery, with temperature 0.0 in place of an entered
            // value.
            public void onClick(final DialogInterface dialog, int id) {
                dialog.cancel();
                Timber.d("Alert Dialog builder temperature: canceled");
                // Enables the confirm button again, since that button was the one disabled before
                // the dialog opened.
                clickedView.setEnabled(true);

                DeliverySession deliverySession = DeliverySession.findById(DeliverySession.class, session_id);
                // Boxed 0.0 stored locally and in the bridge table as the cancelled temperature.
                Double temp = 0.0;
                deliverySession.setVehicleTemperature(temp);
                deliverySession.save();
                Timber.d("openInputDialog temperature canceled - set temperature to 0.0 %s", (deliverySession));

                //start update delivery session table by bridge

                DeliverySessionBridge deliverySessionBridgeObjToUpdate = new DeliverySessionBridge();

                DeliverySessionBridgeKt.updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthVehicleTemperature(
                        deliverySession.getURN(),
                        deliverySession.getIdent(),
                        deliverySession.getDeliveryDate(),
                        deliverySession.getDeliveredDateTime(),
                        temp,
                        1
                );

                //end update delivery session table by bridge

                if (systemParameterExist(getResources().getString(R.string.system_parameter_capital_hh_ask_for_signature), "yes", "no")) {

                    // As with Save, a required signature comes next and takes over finishing
                    // through onActivityResult.
                    getSignature(deliverySession.getId());

                } else {

                    // Finishes the same way as a saved temperature, then shows a yellow toast that
                    // the input was cancelled before the screen closes.
                    deliverySession.setStatusId(STATUS_ID_FINISHED);
                    deliverySession.save();
                    Timber.d("openInputDialog temperature canceled - set status to finished %s", (deliverySession));

                    //start update delivery session table by bridge
                    DeliverySessionBridge deliverySessionBridgeObjToUpdateStatus = new DeliverySessionBridge();

                    DeliverySessionBridgeKt.updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthStatusId(
                            deliverySession.getURN(),
                            deliverySession.getIdent(),
                            deliverySession.getDeliveryDate(),
                            deliverySession.getDeliveredDateTime(),
                            STATUS_ID_FINISHED,
                            1
                    );
                    //end update delivery session table by bridge

                    //set latest location
                    try {
                        requestLocationUpdates();
                        getLatestPositionByOneTimeObserver();
                        Timber.d("\nrb_option2\n" + "set latest location");
                    } catch (Exception e) {
                        Timber.e("\nrb_option2\n" + "set latest location \n" + "Exception:\n %s", e.getLocalizedMessage());
                    }

                    String jsonStringAdditional = getJsonStringAdditional();
                    getLocationString();//reset lat and long
                    deliverySession.insertTransactionTwo(jsonStringAdditional);
                    Timber.d("openInputDialog temperature save -  Save delivery  transaction %s", deliverySession);

                    //update unique identifiers for delivery session
                    Integer dlvrySessId = DeliverySession.getMaxIdent() + 1;
                    DeliverySession.setMaxIdent(dlvrySessId);

                    callBackup();

                    //open delivery note intent
                    openDeliveryNoteIntentAfterSign(deliverySession.getIdent());

                    toastY(getString(R.string.message_temperature_input_canceled));

                    finish();

                }

            }
        });

        // show() returns at once, so the caller's code, including the note number transaction in
        // rb_option2, runs while the dialog is open.
        alertDialogBuilder.show();

    }

    //end open input dialog


    private static boolean hasOrderSessionWithoutDeliveryId(String urn, Date d) {
        // True when any order session matches this URN and this date as yyyy-MM-dd with no
        // Delivery_Id. For example, two sessions for the URN on that date, one with a delivery id,
        // still give true.
        String sd = DateHelper.sdf__yyyy_MM_dd.format(d);
        String[] args = {urn, sd};
        List<OrderSession> orderSession = OrderSession.find(OrderSession.class, "Urn=? AND  Date=? AND Delivery_Id IS NULL ", args);
        return !orderSession.isEmpty();
    }

    private boolean isDoubleInputNegative(double number) {
        Timber.d(number + " compared with 0.0 is " + Double.compare(number, 0.0));
        // Counts as negative only when Double.compare returns exactly -1. Under Double.compare,
        // -0.0 is below 0.0 and NaN is above every value, so -0.0 counts as negative and NaN does
        // not.
        return Double.compare(number, 0.0) == -1;
    }


    /*    check if a system parameter exist and its value is yes*/
    private boolean isSystemParameterAndYESValueExist(String sp, String spValue) {
        // True when a parameter named sp exists and the value read for the name spValue equals the
        // localized "yes", ignoring case.
        return (systemParameterNameExist(sp)) && (getSystemParameterValue(spValue).equalsIgnoreCase(getResources().getString(R.string.yes)));
    }


    private static boolean systemParameterNameExist(String sp) {

        String[] args = {sp};
        // Sugar query by the Name column; one or more rows with that name means it exists.
        List<SystemParameter> system_parameter = SystemParameter.find(SystemParameter.class, "Name=?", args);

        return !(system_parameter == null || system_parameter.isEmpty());

    }


    private boolean systemParameterExist(String sp, String spValue1, String spValue2) {
        // Reduces to: the parameter exists, its value is not spValue2 and it equals spValue1, all
        // ignoring case. With "yes" and "no", a value "YES" gives true, while "no", "" or a
        // missing parameter give false.
        return systemParameterNameExist(sp) && (!systemParameterNameExist(sp) || !getSystemParameterValue(sp).equalsIgnoreCase(spValue2)) && systemParameterNameExist(sp) && getSystemParameterValue(sp).equalsIgnoreCase(spValue1);
    }

    /*    read system parameter value*/
    private static String getSystemParameterValue(String sp) {

        // Returns the value of the last row with this name, or an empty string when none matches.
        String valueString = "";
        String[] args = {sp};
        List<SystemParameter> systemParameter = SystemParameter.find(SystemParameter.class, "Name=?", args);

        //get the system parameter value
        for (SystemParameter systemParameterObject : systemParameter) {
            valueString = systemParameterObject.getValue();
        }

        return valueString;

    }

    /*    end check system parameter & value*/


    /****start getSignature*/
    public void getSignature(Long id) {

        // The result comes back under GET_SIGNATURE with "SIGN" and "SIGNBY"; the ID extra lets
        // onActivityResult load the same session again.
        Intent signatureIntent = new Intent(this, Signature.class);
        signatureIntent.putExtra("URN", urn);
        signatureIntent.putExtra("TYPE", type);
        signatureIntent.putExtra("CURDATE", curDate);
        signatureIntent.putExtra(ID_KEY, id);
        startActivityForResult(signatureIntent, GET_SIGNATURE);
    }

    /****end getSignature*/

    /****start getVehicleTemperature*/

    public void getVehicleTemperature(Long sessionId, View view) {
        // Uses this screen's URN and date for the dialog title and passes the confirm button on so
        // Cancel can enable it again.
        openInputDialog(sessionId, urn, curDate, view);

    }

    /****end getVehicleTemperature*/


    //region locations

/*    get the latest location once*/
private void getLatestPositionByOneTimeObserver() {

    // Registers an observer that copies the first location it receives into latitude and
    // longitude, then removes itself. Each call adds a new one-shot observer, which receives at
    // most one value.
    Timber.d("getLatestPositionByOneTimeObserver");

    //1 - Request the latest position for one time change
    final LiveData<LocationDetails> mLocationDetailsObservable = locationViewModel.getLocationLiveData();

    //2 - setup the observer that will process the returned result
    mLocationDetailsObservable.observe(this, new Observer<LocationDetails>() {
        @Override
        public void onChanged(LocationDetails locationDetails) {
            // A null location leaves the stored coordinates unchanged, but the observer is still
            // removed.
            if (locationDetails != null) {
                latitude = locationDetails.getLatitude();
                longitude = locationDetails.getLongitude();
            }

            /*important note: remove the observe only once,..i.e., one-time observer*/
            mLocationDetailsObservable.removeObserver(this);
        }
    });

}

    private String getJsonStringAdditional() {

        // Returns JSON holding the stored latitude and longitude, or null when either is missing,
        // non-numeric or fails to parse, or when an exception is thrown.
        Timber.d("\ngetJsonStringAdditional");

        try {

            if (
                    (latitude != null && !latitude.isEmpty()) &&
                            (longitude != null && !longitude.isEmpty())
            ) {

                if (
                        NumberHelper.isStringNumeric(latitude) &&
                                NumberHelper.isStringNumeric(longitude)
                ) {

                    // Both coordinates are formatted with six decimal places by NumberHelper and
                    // parsed back to doubles for the payload.
                    String latitudeString = NumberHelper.formatNumberStringResult(false, 6, latitude);
                    String longitudeString = NumberHelper.formatNumberStringResult(false, 6, longitude);

                    Double latitudeDouble = null;
                    Double longitudeDouble = null;

                    if (
                            (latitudeString != null && !latitudeString.isEmpty()) &&
                                    (longitudeString != null && !longitudeString.isEmpty())
                    ) {
                        latitudeDouble = Double.parseDouble(latitudeString);
                        longitudeDouble = Double.parseDouble(longitudeString);
                    }

                    if (
                            (latitudeDouble != null) &&
                                    (longitudeDouble != null)
                    ) {

                        // The payload object holds the two coordinates and the constant 1.
                        DriverMessageAcknowledgementAdditional orderAdditionalDetails = new DriverMessageAcknowledgementAdditional(
                                latitudeDouble,
                                longitudeDouble,
                                1
                        );

                        // An empty list is given to the exclusion strategy builder, so no field
                        // name is listed for exclusion.
                        final ArrayList<String> excludeValuesList = new ArrayList<>();

                        //call exclusion strategy by field name list from JsonGsonExclusionStrategy kt file
                        JsonGsonExclusionStrategy jsonGsonExclusionStrategyObj = new JsonGsonExclusionStrategy();

                        ExclusionStrategy exStrat = JsonGsonExclusionStrategyKt.exclusionStrategyByFieldNameList(
                                excludeValuesList
                        );
                        //end call exclusion strategy


                        //call toJson from JsonExt kt file
                        JsonExt jsonExtObj = new JsonExt();

                        return /*data class to json and adding exclusion strategy */
                                JsonExtKt.getJsonStringFromDataClassObjectWithoutDispatcher(
                                        orderAdditionalDetails,
                                        exStrat
                                );

                    }

                }

            }

            // Reached when any check above fails, so callers store a transaction with null
            // additional JSON.
            return null;
        } catch (Exception e) {
            Timber.e("\ngetJsonStringAdditional\n" + "Exception\n" + e.getLocalizedMessage());
            return null;
        }

    }

    private String getLocationString() {

        // Builds a readable location string and clears the stored coordinates on success; when a
        // check fails the coordinates are kept and null is returned.
        Timber.d("\ngetLocationString");

        String locationString = null;

        try {
            if (
                    (latitude != null && !latitude.isEmpty()) &&
                            (longitude != null && !longitude.isEmpty())
            ) {

                if (
                        NumberHelper.isStringNumeric(latitude) &&
                                NumberHelper.isStringNumeric(longitude)
                ) {

                    String latitudeString = NumberHelper.formatNumberStringResult(false, 6, latitude);
                    String longitudeString = NumberHelper.formatNumberStringResult(false, 6, longitude);

                    Double latitudeDouble = null;
                    Double longitudeDouble = null;

                    if (
                            (latitudeString != null && !latitudeString.isEmpty()) &&
                                    (longitudeString != null && !longitudeString.isEmpty())
                    ) {
                        latitudeDouble = Double.parseDouble(latitudeString);
                        longitudeDouble = Double.parseDouble(longitudeString);
                    }

                    if (
                            (latitudeDouble != null) &&
                                    (longitudeDouble != null)
                    ) {

                        // For example, a latitude formatted as "51.500000" and a longitude as
                        // "-0.120000" give "latitude:51.500000/longitude:-0.120000", and both
                        // fields are then cleared.
                        locationString = "latitude:" + latitudeString + "/" + "longitude:" + longitudeString;
                        //reset lat and long
                        latitude = null;
                        longitude = null;

                    }

                }

            }

            return locationString;

        } catch (Exception e) {
            Timber.e("\ngetLocationString\n" + "Exception\n" + e.getLocalizedMessage());
            return locationString;
        }

    }
    //end region


    /*this method opens the product group screen using intent, to add a product from there*/
    private void openProductGroupScreenByIntentForResult(String fmUrn, int fmType, Date choosenDate, int intent) {

        Timber.d("openProductGroupScreenByIntentForResult");

        // Opens the product group screen only with a non-empty URN and a date. Otherwise nothing
        // starts, and the add button disabled by rb_add_item stays disabled until onResume.
        if (fmUrn != null && !fmUrn.isEmpty() && choosenDate != null) {

            Intent intent_p_g_a = new Intent(this, ProductGroupActivity.class);
            intent_p_g_a.putExtra("URN", fmUrn);
            intent_p_g_a.putExtra("TYPE", fmType);
            intent_p_g_a.putExtra("CURDATE", choosenDate);
            startActivityForResult(intent_p_g_a, intent);


        }

    }

    //start region for toasts
    private void toastY(@NonNull String title) {
        // Yellow, blue and red toasts all go through the shared CustomToast with this activity.
        customToast.toastYellow(title, this, this);
    }

    private void toastB(@NonNull String title) {
        customToast.toastBlue(title, this, this);
    }

    private void toastR(@NonNull String title) {
        customToast.toastRed(title, this, this);
    }

    //end region for toasts

    //-----------------------------------------------
// start firebase logs

    /**
     * this method logs the new events
     *
     * @param event1 this is the passed event
     * @param str1   this is the first passed string
     * @param str2   this is the second passed string
     */
    private void firebaseLog(String event1, String str1, String str2) {

        Timber.d(" firebaseLog ");

        // The event is skipped when any of the three strings is null; the URN is passed as str1
        // and the session ident as str2.
        if (event1 != null && str1 != null && str2 != null) {

            try {
                // The device's ANDROID_ID goes into the event together with "N/A" and the constant
                // 2.
                String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                FirebaseHelper.firebaseLog(
                        event1,
                        mFirebaseAnalytics,
                        this,
                        android_id,
                        "N/A",
                        2,
                        str1,
                        str2
                );


            } catch (Exception e) {
                Timber.e(" firebaseLog -> " + "Exception: /n" + e.getLocalizedMessage());
            }

        }

    }

    // end firebase logs
    //-----------------------------------------------

    /*start delete restore log create and save table*/
    private void addInfoToDeleteRestoreLog(
            String actionName,
            String tableName,
            String info
    ) {

        Timber.d(" addInfoToDeleteRestoreLog ");

        // Without an action name nothing is logged; the table name and info may be null.
        if (actionName == null) {
            return;
        }

        // Every field starts as "N/A". If reading one throws, fields read before it keep their
        // values and the rest stay "N/A".
        String currentDate = "N/A",
                phoneId = "N/A",
                deliveryDate = "N/A",
                handheldVersion = "N/A",
                tsmVersion = "N/A";

        try {
            phoneId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy_HH:mm:ss", Locale.UK);
            currentDate = sdf.format(new Date());
            // The versions come from a stored reference value "virtueVersion" and from this app's
            // package info.
            tsmVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion", this);
            String deliveryDateValue = SystemParameterHelper.getSystemParameterValue("CURRENT DELIVERY DATE");
            // A missing delivery date, or one shorter than five characters, is stored as "N/A".
            deliveryDate = (deliveryDateValue == null || deliveryDateValue.length() < 5) ? "N/A" : deliveryDateValue;
            handheldVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Timber.d(" addInfoToDeleteRestoreLog -> getting info ");
        } catch (Exception e) {
            Timber.e(" addInfoToDeleteRestoreLog -> " + "Exception getting info: /n" + e.getLocalizedMessage());
        }

        try {

            HandheldDeleteRestoreLog handheldDeleteRestoreLog = new HandheldDeleteRestoreLog(
                    actionName,
                    currentDate,
                    tableName,
                    deliveryDate,
                    phoneId,
                    handheldVersion,
                    tsmVersion,
                    info
            );

            // Saved locally first and then inserted through the bridge with the same eight values;
            // a failure in either is only logged.
            handheldDeleteRestoreLog.save();

            //start insert into delete restore log table by bridge
            HandheldDeleteRestoreLogBridge handheldDeleteRestoreLogBridgeObj = new HandheldDeleteRestoreLogBridge();

            HandheldDeleteRestoreLogBridgeKt.insertNewHandheldDeleteRestoreLogTableDataEightInputs(
                    actionName,
                    currentDate,
                    tableName,
                    deliveryDate,
                    phoneId,
                    handheldVersion,
                    tsmVersion,
                    info,
                    1
            );
            //end insert into delete restore log table by bridge

            Timber.d(" addInfoToDeleteRestoreLog -> saved to the delete restore log table ");

        } catch (Exception e) {
            Timber.e(" addInfoToDeleteRestoreLog -> " + "Exception saving data to delete/restore log table: /n" + e.getLocalizedMessage());
        }

    }

    /*end delete restore log create and save table*/

}
