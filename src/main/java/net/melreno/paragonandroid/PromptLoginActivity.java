package net.melreno.paragonandroid;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import net.melreno.paragonandroid.Adapters.ExpandableListViewAdapter_1;
import net.melreno.paragonandroid.Helpers.CryptographyHelper;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.GsonObjectDriversItem;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.GsonObjectRoundsItem;
import net.melreno.paragonandroid.services.DownloadSessionIntentService;

import timber.log.Timber;

/******************************************************************************************************************************
 * activity_prompt_login.xml is a:
 * 1. Complicated UI with ExpandableListView and EditText for password
 *
 * It lets the user select a Round & Driver from the lists, checks the driver pin when it is required,
 * and sends the selection back to DownloadSessionIntentService.
 *
 * Back, Home and Cancel send a failure message back to DownloadSessionIntentService and close the activity.
 ******************************************************************************************************************************/
public class PromptLoginActivity extends AppCompatActivity {
    private static final String TAG = "PromptLoginActivity";

    /**
     * Firebase variables
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    //
    ArrayList<ScreenLine> arrLExpandableListViewItemRounds = new ArrayList<>();
    /**
     * Each ScreenLine here carries a display name and its position in the source list.
     */
    ArrayList<ScreenLine> arrLExpandableListViewItemDrivers = new ArrayList<>();

    ArrayList<String> arrLExpandableListViewGroupRounds = new ArrayList<>();
    ArrayList<String> arrLExpandableListViewGroupDrivers = new ArrayList<>();

    //
    private HashMap<String, ArrayList<ScreenLine>> hmItemsGroupRounds = null;
    /**
     * Each map has one entry, keyed by the single header string of its list.
     */
    private HashMap<String, ArrayList<ScreenLine>> hmItemsGroupDrivers = null;

    //
    private static ArrayList<GsonObjectRoundsItem> roundsList;
    /**
     * Every round and driver received from the launching intent. These fields are static, so they
     * belong to the class rather than one activity instance. They keep their last values until the
     * next intent read replaces them.
     */
    private static ArrayList<GsonObjectDriversItem> driversList;

    // transaction type
    private static int transactionType = -1;

    //
    private int intPreSelectedRound = -1;
    /**
     * -1 means nothing picked yet; otherwise the value is a position in roundsList or driversList.
     */
    private int intPreSelectedDriver = -1;

    // pin required
    boolean isSelectedDriverPinRequire = false;

    // last click time, used to ignore repeated clicks
    private long mLastClickTime = 0;

    // checkbox to show/hide password and image
    ImageView imageView = null;
    CheckBox checkBoxShowPassword = null;

    // start time of onCreate
    private long lngStartTimeBuildingOnCreateInMillis = 0L;

    //
    private static ArrayList<GsonObjectRoundsItem> roundList;
    /**
     * The picked round and driver, each list holding at most one item. Confirm checks these, not
     * roundsList and driversList, and these are what go to the service. They are static like the
     * full lists.
     */
    private static ArrayList<GsonObjectDriversItem> driverList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prompt_login);

        // The intent is read before any list step because each step depends on roundsList and
        // driversList. If that read fails, finish() is called, but the rest of onCreate still
        // runs, and every step tolerates null or empty lists. The pin views start disabled until a
        // driver that needs a pin is picked. The logged duration converts milliseconds to seconds,
        // for example 1250 ms gives "1.25".
        Timber.d("onCreate");

        // Start time for activity
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // keep screen on
        try {
            // Turn screen on and keep it on during round and driver selection activity
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            // Keeping the screen on is not required for the selection; a failure here is only
            // logged.
            Timber.d("onCreate -> keep screen on, Exception: " + e.getLocalizedMessage());
        }

        // picks from an earlier launch or an earlier instance do not carry over
        roundList = null;
        driverList = null;

        // get intent and bundle form it
        getIntentBundle(getIntent());

        // title
        setTitle();

        /** EXPANDABLE LIST VIEW*/
        // 1. populate the ScreenLine object of Name and Index for each rounds
        populateExpandableListViewItemForRounds();

        // 2. populate String instance for each Round Groups parent
        populateExpandableListViewGroupForRounds();

        // 3. populate the relationship between Group & Item, Key = Group, Value = Item
        populateExpandableListViewRelationshipRounds();

        // 4. instantiate the expandable Round List View
        instantiateExpandableListViewRounds();

        /** EXPANDABLE LIST VIEW*/
        // 1. populate the drivers name
        populateExpandableListViewItemForDrivers();

        // 2. populate instance for the drivers group header
        populateExpandableListViewGroupForDrivers();

        // 3. populate the relationship between group & items
        populateExpandableListViewRelationshipDrivers();

        // 4. instantiate the expandable list view
        instantiateExpandableListViewDrivers();

        /** Button */
        // instantiate buttons and makes it clickable
        instantiateContinueCancelButton();

        /** disable the Password views*/
        enableOrDisablePasswordViews(2);

        /** Check Box */
        // check box lock
        instantiateCheckBox();

        /** Image*/
        instantiateImagePasswordEye();

        // Finish time for activity
        long lngFinishTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Deduct the Finish time by Time to get the time duration
        long timeOfExistenceOfActivityOnCreateInMillis = (lngFinishTimeBuildingOnCreateInMillis - lngStartTimeBuildingOnCreateInMillis);

        // Convert to String seconds
        final String prettyTimeDurationString = timeOfExistenceOfActivityOnCreateInMillis * 0.001 + ""; // "" is a formatter to string

        // Log time
        Timber.d("onCreate-> takes: " + prettyTimeDurationString + " seconds");
    } // end of onCreate

    /******************************************************************************************************************************
     * Get and read the intent bundle
     ******************************************************************************************************************************/
    private void getIntentBundle(Intent intent) {
        // Reads the rounds, drivers and transaction type from the launching intent. Missing or
        // empty extras, or an exception, send a failure message to the service, which also
        // finishes the activity.
        Timber.d("getIntentBundle");

        // Check fort intent and Bundle
        if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            try {
                // Get bundle from intent
                final Bundle bundle = intent.getExtras();

                /** Read the incoming bundle */
                if (bundle != null && !bundle.isEmpty()) {
                    // rounds json
                    try {
                        // The keys "ROUNDS_LIST" and "DRIVERS_LIST" must match the ones the sender
                        // uses. A missing key gives null, and the lists built from it stay empty.
                        roundsList = getIntent().getParcelableArrayListExtra("ROUNDS_LIST");
                    } catch (Exception e) {
                        Timber.e("getIntentBundle-> get rounds list, Exception: \n" + e.getLocalizedMessage());
                    }

                    // drivers json
                    try {
                        driversList = getIntent().getParcelableArrayListExtra("DRIVERS_LIST");
                    } catch (Exception e) {
                        Timber.e("getIntentBundle-> get drivers list, Exception: \n" + e.getLocalizedMessage());
                    }

                    // transaction type
                    try {
                        // 1 is download and 2 is upload. A missing key gives -1, which matches no
                        // case in Cancel, Confirm, Back or Home, so those do nothing. The field is
                        // static, so if this read throws, a value from an earlier launch remains.
                        transactionType = bundle.getInt("TRANSACTION_TYPE", -1);
                    } catch (Exception e) {
                        Timber.e("getIntentBundle-> get transaction type, Exception: \n" + e.getLocalizedMessage());
                    }

                    // test
                    Timber.d("readIntentBundle-> test");
                } else {
                    // Get the current date time as static String
                    final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

                    // Send back to the download service
                    sendIntentBackForIntentServiceDownloadWhenSomethingFail(getString(R.string.missing) + " " + getString(R.string.small_input) + " "
                            + getString(R.string.small_information) + " " + getString(R.string.small_at) + "\n"
                            + getString(R.string.select) + " " + getString(R.string.round) + " " + getString(R.string.small_and) + " " + getString(R.string.driver) + "\n"
                            + strCurrentDateDateFormat);
                }
            } catch (Exception e) {
                Timber.e("readIntentBundle-> get data from intent, Exception: \n" + e.getLocalizedMessage());

                final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

                // Send back to the download service
                sendIntentBackForIntentServiceDownloadWhenSomethingFail(getString(R.string.exception) + "\n" + e.getLocalizedMessage() + "\n"
                        + getString(R.string.small_at) + "\n"
                        + getString(R.string.select) + " " + getString(R.string.round) + " " + getString(R.string.small_and) + " " + getString(R.string.driver) + "\n"
                        + strCurrentDateDateFormat);
            }
        } else {
            final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

            // Send back to the download service
            sendIntentBackForIntentServiceDownloadWhenSomethingFail(getString(R.string.missing) + " " + getString(R.string.small_input) + " "
                    + getString(R.string.small_information) + " " + getString(R.string.small_at) + "\n"
                    + getString(R.string.select) + " " + getString(R.string.round) + " " + getString(R.string.small_and) + " " + getString(R.string.driver) + "\n"
                    + strCurrentDateDateFormat);
        }
    }

    /******************************************************************************************************************************
     * Set title to the view
     ******************************************************************************************************************************/
    private void setTitle() {
        // The title TextView lives inside an included view, so it is looked up through
        // view_prompt_login_title.
        Timber.d("setTitle");

        // get and set the view title and hint
        View viewTitle = findViewById(R.id.view_prompt_login_title);
        TextView tvPromptLoginTitle = viewTitle.findViewById(R.id.tv_title);
        // Set the text to XML
        tvPromptLoginTitle.setText(getString(R.string.select) + " " + getString(R.string.round) + " "
                + getString(R.string.small_and) + " " + getString(R.string.driver));
    }

    /******************************************************************************************************************************
     * Text View hint
     ******************************************************************************************************************************/
    private void setTextViewHint(boolean isRequire) {
        // Called after each driver pick with the flag checkDriverNeedsPassword has just set. A
        // missing view leaves the hint text as it was.
        Timber.d("setTextViewHint");

        // get and set the view title and hint
        TextView tvPromptLoginETHint = null;
        try {
            tvPromptLoginETHint = findViewById(R.id.tv_prompt_login_et_hint);
        } catch (Exception e) {
            Timber.e("setTextViewHint-> get text view, Exception:\n" + e.getLocalizedMessage());
        }

        // is it is required or not
        if (tvPromptLoginETHint != null)
            tvPromptLoginETHint.setText(isRequire ?
                    getString(R.string.driver) + " " + getString(R.string.small_pin) + " " + getString(R.string.small_required) :
                    getString(R.string.driver) + " " + getString(R.string.small_pin) + " " + getString(R.string.small_not) + " " + getString(R.string.small_required)
            );
    }

    /******************************************************************************************************************************
     * Populate the list with the data for item
     *
     * for Round -> which is Name + Index
     ******************************************************************************************************************************/
    private void populateExpandableListViewItemForRounds() {
        // Builds one line per round holding its name and its position. A null or empty roundsList
        // leaves the item list as it was, which is empty on the first build.
        Timber.d("populateExpandableListViewItemForRounds");

        // check for empty or null
        if (roundsList != null && !roundsList.isEmpty()) {

            // collection size if bigger than zero
            if (arrLExpandableListViewItemRounds != null) {
                arrLExpandableListViewItemRounds.clear();
                arrLExpandableListViewItemRounds = null;
            }

            // re populate
            arrLExpandableListViewItemRounds = new ArrayList<>();

            // round name and index, add to the arrLExpandableListViewItemRounds
            for (int i = 0; i < roundsList.size(); i++) {
                // declare new ScreenLine object
                ScreenLine screenLine = new ScreenLine();

                // get name and index from rounds json object
                String strRound = roundsList.get(i).getName();
                // The position in roundsList travels with the name and is read back in the click
                // handler as the index into roundsList.
                int intIndex = i;

                // add name and index to screen line and add it to arraylist
                screenLine.add(strRound, intIndex);

                // add to list
                arrLExpandableListViewItemRounds.add(screenLine);
            }
        }
    }

    /******************************************************************************************************************************
     * Populate the list with the data for item
     *
     * for Drivers -> which is Name + Index
     ******************************************************************************************************************************/
    private void populateExpandableListViewItemForDrivers() {
        Timber.d("populateExpandableListViewItemForDrivers");

        // check for empty or null
        if (driversList != null && !driversList.isEmpty()) {

            // collection size if bigger than zero
            if (arrLExpandableListViewItemDrivers != null) {
                arrLExpandableListViewItemDrivers.clear();
                arrLExpandableListViewItemDrivers = null;
            }

            // re populate
            arrLExpandableListViewItemDrivers = new ArrayList<>();

            // driver name and index, add to the arrLExpandableListViewItemDrivers
            for (int i = 0; i < driversList.size(); i++) {
                // declare new ScreenLine object
                ScreenLine screenLine = new ScreenLine();

                // get name and index from drivers json object
                String strDriver = driversList.get(i).getName();
                // The position in driversList travels with the name and is read back in the click
                // handler as the index into driversList.
                int intIndex = i;

                // add name and index to screen line and add it to arraylist
                screenLine.add(strDriver, intIndex);

                // add to list
                arrLExpandableListViewItemDrivers.add(screenLine);
            }
        }
    }

    /******************************************************************************************************************************
     * Populate the group with the string name for Rounds
     ******************************************************************************************************************************/
    private void populateExpandableListViewGroupForRounds() {
        Timber.d("populateExpandableListViewGroupForRounds");

        // collection size if bigger than zero
        if (arrLExpandableListViewGroupRounds != null) {
            // The header list is rebuilt with exactly one entry. The leading and trailing newlines
            // are part of the string that serves as the map key.
            arrLExpandableListViewGroupRounds.clear();
            arrLExpandableListViewGroupRounds = null;
        }

        // re populate
        arrLExpandableListViewGroupRounds = new ArrayList<>();

        // add to group list
        String strGroup = "\n" + getString(R.string.select) + " "
                + getString(R.string.round) + "\n";

        // add to List
        arrLExpandableListViewGroupRounds.add(strGroup);
    }

    /******************************************************************************************************************************
     * Populate the group with the string name for Drivers
     ******************************************************************************************************************************/
    private void populateExpandableListViewGroupForDrivers() {
        Timber.d("populateExpandableListViewGroupForRounds");

        // collection size if bigger than zero
        if (arrLExpandableListViewGroupDrivers != null) {
            // Exactly one driver header entry; its text, newlines included, is the map key used on
            // click.
            arrLExpandableListViewGroupDrivers.clear();
            arrLExpandableListViewGroupDrivers = null;
        }

        // re populate
        arrLExpandableListViewGroupDrivers = new ArrayList<>();

        // add to group list
        String strGroup = "\n" + getString(R.string.select) + " "
                + getString(R.string.driver) + "\n";

        // add to List
        arrLExpandableListViewGroupDrivers.add(strGroup);
    }

    /******************************************************************************************************************************
     * Populate the list for item based on the group based on the index
     * Associate Group with Items ( which are many )
     ******************************************************************************************************************************/
    private void populateExpandableListViewRelationshipRounds() {
        Timber.d("populateExpandableListViewRelationshipRounds");

        // validate
        // clear if it already exists
        if (hmItemsGroupRounds != null) {
            hmItemsGroupRounds.clear();
            hmItemsGroupRounds = null;
        }

        // validate
        if (arrLExpandableListViewGroupRounds != null && !arrLExpandableListViewGroupRounds.isEmpty()) {
            // The map has a single entry keyed by the header string itself. The click handler
            // looks items up with arrLExpandableListViewGroupRounds.get(group), so that string
            // must stay identical. With no items the map stays null and the list is not shown.
            if (arrLExpandableListViewItemRounds != null && !arrLExpandableListViewItemRounds.isEmpty()) {
                // the collection does not exist then create new
                hmItemsGroupRounds = new HashMap<>();

                // attach item to group
                hmItemsGroupRounds.put(arrLExpandableListViewGroupRounds.get(0), arrLExpandableListViewItemRounds);
            }
        }
    }

    /******************************************************************************************************************************
     * Populate the list for item based on the group based on the index
     * Associate Group with Items ( which are many )
     ******************************************************************************************************************************/
    private void populateExpandableListViewRelationshipDrivers() {
        Timber.d("populateExpandableListViewRelationshipDrivers");

        // validate
        // clear if it already exists
        if (hmItemsGroupDrivers != null) {
            hmItemsGroupDrivers.clear();
            hmItemsGroupDrivers = null;
        }

        // validate
        if (arrLExpandableListViewGroupDrivers != null && !arrLExpandableListViewGroupDrivers.isEmpty()) {
            // Same single-entry map for drivers, keyed by the driver header string. It stays null
            // when there are no drivers.
            if (arrLExpandableListViewItemDrivers != null && !arrLExpandableListViewItemDrivers.isEmpty()) {
                // the collection does not exist then create new
                hmItemsGroupDrivers = new HashMap<>();

                // attach item to group
                hmItemsGroupDrivers.put(arrLExpandableListViewGroupDrivers.get(0), arrLExpandableListViewItemDrivers);
            }
        }
    }

    /******************************************************************************************************************************
     * Instantiate the Rounds ExpandableBset List View and set the adapter
     *
     * click event listener
     ******************************************************************************************************************************/
    private void instantiateExpandableListViewRounds() {
        Timber.d("instantiateExpandableListViewRounds");

        // get the list view
        ExpandableListView expLVRounds = findViewById(R.id.elv_prompt_login_rounds);

        // check if view us null or not
        if (expLVRounds != null
                && arrLExpandableListViewGroupRounds != null && !arrLExpandableListViewGroupRounds.isEmpty()
                && arrLExpandableListViewItemRounds != null && !arrLExpandableListViewItemRounds.isEmpty()
                && hmItemsGroupRounds != null && !hmItemsGroupRounds.isEmpty()
        ) {
            // The adapter is attached only when the header, the items and the map all exist. With
            // no rounds, nothing can be picked, and Confirm then asks for a round to be selected.
            expLVRounds.setAdapter(
                    new ExpandableListViewAdapter_1(
                            this,
                            arrLExpandableListViewGroupRounds,
                            hmItemsGroupRounds)
            );

            // click event listener on item
            int intGroup = 0;
            // Same header update as for drivers. Child 0 is the single group row, taken as a
            // ConstraintLayout whose child 1 must be a TextView, or the cast throws.
            int intItem = 1;
            expLVRounds.setOnChildClickListener((parentView, currentView, intClickGroup, intClickIndex, id) -> {
                // validate
                String strShowHide = "\nSelected: " + Objects.requireNonNull(hmItemsGroupRounds.get(arrLExpandableListViewGroupRounds.get(intClickGroup))).get(intClickIndex).getText() + "\n";
                // The stored integer is the round's position in roundsList, so
                // setRoundArrayListOutput can use it as an index.
                int intIndex = Objects.requireNonNull(hmItemsGroupRounds.get(arrLExpandableListViewGroupRounds.get(intClickGroup))).get(intClickIndex).getIntegerInput();

                // log
                (new CustomToast()).toastBlue(strShowHide, this, this);

                // change the UI to inform visually the user the selection
                ((TextView) ((ConstraintLayout) parentView.getChildAt(intGroup)).getChildAt(intItem)).setText(strShowHide);

                // store pre selected round
                intPreSelectedRound = intIndex;

                // set output
                setRoundArrayListOutput(intIndex);

                // collapse desire group
                parentView.collapseGroup(intClickGroup);

                // Return
                return false;
            });
        }
    }

    /******************************************************************************************************************************
     * Instantiate the Drivers ExpandableBset List View and set the adapter
     *
     * click event listener
     ******************************************************************************************************************************/
    private void instantiateExpandableListViewDrivers() {
        Timber.d("instantiateExpandableListViewDrivers");

        // get the list view
        ExpandableListView expLVDrivers = findViewById(R.id.elv_prompt_login_drivers);

        // check if view us null or not
        if (expLVDrivers != null
                && arrLExpandableListViewGroupDrivers != null && !arrLExpandableListViewGroupDrivers.isEmpty()
                && arrLExpandableListViewItemDrivers != null && !arrLExpandableListViewItemDrivers.isEmpty()
                && hmItemsGroupDrivers != null && !hmItemsGroupDrivers.isEmpty()
        ) {
            // As for rounds, no adapter is set when there are no drivers, so Confirm stops at the
            // driver check.
            expLVDrivers.setAdapter(
                    new ExpandableListViewAdapter_1(
                            this,
                            arrLExpandableListViewGroupDrivers,
                            hmItemsGroupDrivers)
            );

            // click event listener on item
            int intGroup = 0;
            // The selection text is written into the header row. Child 0 of the list view is cast
            // to a ConstraintLayout, and its child 1 to a TextView. With a single group the header
            // is the first visible row. A group row from the adapter with a different structure
            // would throw ClassCastException here.
            int intItem = 1;
            // Order matters in this handler. checkDriverNeedsPassword sets
            // isSelectedDriverPinRequire, and setTextViewHint reads it next; calling the hint
            // first would show the previous driver's state. setDriverArrayListOutput then replaces
            // the picked driver that Confirm checks.
            expLVDrivers.setOnChildClickListener((parentView, currentView, intClickGroup, intClickIndex, id) -> {
                // validate
                String strShowHide = "\nSelected: " + Objects.requireNonNull(hmItemsGroupDrivers.get(arrLExpandableListViewGroupDrivers.get(intClickGroup))).get(intClickIndex).getText() + "\n";
                // The integer stored with each line is the driver's position in driversList, set
                // when the items were built. It is therefore used directly as an index into
                // driversList.
                int intIndex = Objects.requireNonNull(hmItemsGroupDrivers.get(arrLExpandableListViewGroupDrivers.get(intClickGroup))).get(intClickIndex).getIntegerInput();

                // log
                (new CustomToast()).toastBlue(strShowHide, this, this);

                // change the UI to inform visually the user the selection
                ((TextView) ((ConstraintLayout) parentView.getChildAt(intGroup)).getChildAt(intItem)).setText(strShowHide);

                // store pre selected driver
                intPreSelectedDriver = intIndex;

                // enable or disable password
                checkDriverNeedsPassword(intIndex);

                // text view hint
                setTextViewHint(isSelectedDriverPinRequire);

                // set output
                setDriverArrayListOutput(intPreSelectedDriver);

                // collapse desire group
                parentView.collapseGroup(intClickGroup);

                // Return
                return false;
            });
        }
    }

    /******************************************************************************************************************************
     * Instantiate instantiateCancelSaveButton
     *
     * and
     * makes it clickable
     ******************************************************************************************************************************/
    private void instantiateContinueCancelButton() {
        Timber.d("instantiateContinueCancelButton");

        // Button View
        View viewStartNewReport = findViewById(R.id.btn_prompt_login_cancel_save_btn);
        // Both buttons come from an included layout found through
        // btn_prompt_login_cancel_save_btn. b_save is relabelled as Confirm.
        Button buttonCancel = viewStartNewReport.findViewById(R.id.b_cancel);
        Button buttonContinue = viewStartNewReport.findViewById(R.id.b_save);

        // replace the text
        buttonContinue.setText(getString(R.string.confirm));

        Timber.d("instantiateContinueCancelButton-> instantiate cancel and continue buttons ");

        // makes texts and buttons clickable
        // Cancel button
        buttonCancel.setOnClickListener(v -> {
            // Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            // mLastClickTime is shared with the other button, Back, Home and
            // enableOrDisablePasswordViews. A tap within 1000 ms of any of those is ignored, not
            // only a second tap on the same button.
            mLastClickTime = SystemClock.elapsedRealtime();

            cancelButtonClick();
        });

        // continue button
        buttonContinue.setOnClickListener(v -> {
            // Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            confirmButtonClick();
        });
    }

    /******************************************************************************************************************************
     * Instantiate Check Box
     ******************************************************************************************************************************/
    private void instantiateCheckBox() {
        // The tag on imageView holds a ScreenLine whose state is 1 for shown and 2 for hidden.
        // Both this checkbox and the image click handler write it, so the next image tap continues
        // from whichever of them set it last. The checkbox listener is attached only when both
        // views exist.
        Timber.d("instantiateCheckBox");

        // find view id
        try {
            checkBoxShowPassword = findViewById(R.id.chb_prompt_login_show_password);
        } catch (Exception e) {
            Timber.e("instantiateCheckBox-> Exception: \n" + e.getLocalizedMessage());
        }
        try {
            imageView = findViewById(R.id.iv_prompt_login_show_password);
        } catch (Exception e) {
            Timber.e("instantiateCheckBox-> image view Exception: \n" + e.getLocalizedMessage());
        }
        // Null check
        if (checkBoxShowPassword != null && imageView != null) {
            // click event lister
            checkBoxShowPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // check for state
                if (isChecked)
                {
                    // Create object
                    ScreenLine screenLineState = new ScreenLine();

                    // Store the state
                    screenLineState.setState(1);

                    // Add object to image view
                    imageView.setTag(screenLineState);

                    // Change the image
                    imageView.setBackgroundResource(R.drawable.ic_baseline_lock_open_24); // show, press again sets lock background

                    // show password
                    showOrHidePassword(1); // show
                } else {
                    // Create object
                    ScreenLine screenLineState = new ScreenLine();

                    // Store the state
                    screenLineState.setState(2);

                    // Add object to image view
                    imageView.setTag(screenLineState);

                    // Change the image
                    imageView.setBackgroundResource(R.drawable.ic_baseline_lock_24);

                    // hide password
                    showOrHidePassword(2); // hide
                }
            });
        }
    }

    /******************************************************************************************************************************
     * Instantiate Image View Eye
     ******************************************************************************************************************************/
    private void instantiateImagePasswordEye() {
        // A null tag means neither the image nor the checkbox has been used yet, and the first tap
        // shows the pin. After that, each tap flips between state 1 (shown) and state 2 (hidden).
        Timber.d("instantiateImagePasswordEye");

        // find view id
        try {
            imageView = findViewById(R.id.iv_prompt_login_show_password);
        } catch (Exception e) {
            Timber.e("instantiateImagePasswordEye-> Exception: \n" + e.getLocalizedMessage());
        }
        // Null check
        if (imageView != null) {
            // click event lister
            imageView.setOnClickListener(v -> {
                // no state stored yet
                if (imageView.getTag() == null) {
                    // Create object
                    ScreenLine screenLineState = new ScreenLine();
                    // Store the state
                    screenLineState.setState(1);
                    // Add object to image view
                    imageView.setTag(screenLineState);
                    // Change the image
                    imageView.setBackgroundResource(R.drawable.ic_baseline_lock_open_24); // show, press again sets lock background
                    // Show password
                    showOrHidePassword(1); // show
                } else {
                    ScreenLine screenLineState;
                    // The cast relies on only ScreenLine objects being stored as this tag. Any
                    // state other than 1 is treated as hidden, so the tap shows the pin.
                    if (((ScreenLine) imageView.getTag()).getState() == 1) {
                        // Create object
                        screenLineState = new ScreenLine();
                        // Store the state
                        screenLineState.setState(2);
                        // Add object to image view
                        imageView.setTag(screenLineState);
                        // Change the image
                        imageView.setBackgroundResource(R.drawable.ic_baseline_lock_24);
                        // Hide password
                        showOrHidePassword(2); // hide
                    } else {
                        // Create object
                        screenLineState = new ScreenLine();
                        // Store the state
                        screenLineState.setState(1);
                        // Add object to image view
                        imageView.setTag(screenLineState);
                        // Change the image
                        imageView.setBackgroundResource(R.drawable.ic_baseline_lock_open_24);
                        // Show password
                        showOrHidePassword(1); // show
                    }
                }
            });
        }
    }

    /******************************************************************************************************************************
     * Cancel button tap
     ******************************************************************************************************************************/
    private void cancelButtonClick() {
        // Cancel sends the same failure message for download (1) and upload (2). That message also
        // finishes the activity. Any other type does nothing, and the activity stays open.
        Timber.d("cancelButtonClick");

        switch (transactionType) {
            case 1: { // download
                // Get the current date time as static String
                final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

                // Send back to the download service
                sendIntentBackForIntentServiceDownloadWhenSomethingFail(getString(R.string.cancel) + " " + getString(R.string.button) + " " + getString(R.string.small_pressed) + " " + getString(R.string.small_at) + "\n"
                        + getString(R.string.select) + " " + getString(R.string.round) + " " + getString(R.string.small_and) + " " + getString(R.string.driver) + "\n"
                        + strCurrentDateDateFormat);

                Timber.d("cancelButtonClick-> type download, send intent ");
                break;
            }
            case 2: { // upload
                // Get the current date time as static String
                final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

                // Send back to the download service
                sendIntentBackForIntentServiceDownloadWhenSomethingFail(getString(R.string.cancel) + " " + getString(R.string.button) + " " + getString(R.string.small_pressed) + " " + getString(R.string.small_at) + "\n"
                        + getString(R.string.select) + " " + getString(R.string.round) + " " + getString(R.string.small_and) + " " + getString(R.string.driver) + "\n"
                        + strCurrentDateDateFormat);

                Timber.d("cancelButtonClick-> type upload, send intent ");
                break;
            }
        }
    }

    /******************************************************************************************************************************
     * Confirm button tap
     ******************************************************************************************************************************/
    private void confirmButtonClick() {
        // Checks run in order: a round picked, a driver picked, then the pin if one is required.
        // Each failed check shows a red toast and returns, leaving the activity open for another
        // try. A download (1) that passes all checks sends the picks to the service.
        Timber.d("confirmButtonClick");

        // custom toast
        final CustomToast customToast = new CustomToast();

        // round and driver selected check
        if (roundList == null || roundList.isEmpty()) {
            Timber.d("confirmButtonClick-> round list is empty");

            // could not save
            final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

            customToast.toastRed(getString(R.string.select) + " " + getString(R.string.round) + getString(R.string.three_dots) + "\n"
                    + strCurrentDateDateFormat, this, this);

            // return
            return;
        }
        // The driver is checked only once a round is present, so with neither picked only the
        // round message is shown.
        if (driverList == null || driverList.isEmpty()) {
            Timber.d("confirmButtonClick-> driver list is empty");

            // could not save
            final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

            customToast.toastRed(getString(R.string.select) + " " + getString(R.string.driver) + getString(R.string.three_dots) + "\n"
                    + strCurrentDateDateFormat, this, this);

            // return
            return;
        }

        // Get a reference to EditText ( which has the input password )
        EditText editTextPin = null;
        try {
            editTextPin = findViewById(R.id.et_prompt_login_pin);
        } catch (Exception e) {
            Timber.e("confirmButtonClick-> associate edit text, Exception: \n" + e.getLocalizedMessage());
        }

        // Is password require or not
        if (isSelectedDriverPinRequire) {
            Timber.d("confirmButtonClick-> require pin");

            // compare edit text, to driver pin reference from json
            try {
                // check for is a view and its text are not null
                if (editTextPin != null && editTextPin.getText() != null) {
                    // Get input string
                    String strEditTextPin = editTextPin.getText().toString();

                    // encode
                    try {
                        // The typed pin is hashed with SHA-256 so it can be compared with the
                        // stored digest. If hashing throws, the plain typed text is kept and
                        // compared instead.
                        strEditTextPin = CryptographyHelper.getMessageDigest(strEditTextPin, "SHA-256");
                    } catch (Exception e) {
                        Timber.e("confirmButtonClick-> get encoded input password, Exception: " + e.getLocalizedMessage());
                    }

                    // Compare to actual
                    Timber.d("confirmButtonClick-> getting the driver pin to compare");
                    // driverList holds only the driver picked in the list, so index 0 is always
                    // the selected driver, and the empty check above guarantees it exists. The
                    // comparison below uses equalsIgnoreCase, so upper and lower case forms of the
                    // same digest text match.
                    String strActualPasswordHashSHA256 = driverList.get(0).getPin();

                    // if there are
                    if (strActualPasswordHashSHA256 != null && !strActualPasswordHashSHA256.isEmpty()) {
                        // check if length is less than 50
                        if (strActualPasswordHashSHA256.length() < 50) {
                            // Stored pins shorter than 50 characters are taken as plain text and
                            // go through the same SHA-256 step as the typed pin. Values of 50
                            // characters or more are taken as already digested and compared as
                            // they are. For example, a stored "1234" is hashed before the
                            // comparison, but a 64-character stored digest is not. If hashing
                            // throws, the plain stored value is compared.
                            try {
                                strActualPasswordHashSHA256 = CryptographyHelper.getMessageDigest(strActualPasswordHashSHA256, "SHA-256");
                            } catch (Exception e) {
                                Timber.e("confirmButtonClick-> get encoded driver password, Exception: " + e.getLocalizedMessage());
                            }
                        }
                    }

                    // Compare entered to actual
                    if (strEditTextPin.equalsIgnoreCase(strActualPasswordHashSHA256)) {
                        Timber.d("confirmButtonClick-> input and driver pin is the same");
                        // match so do go to the parent activity
                        switch (transactionType) {
                            case 1: { // download
                                // send intent
                                sendIntentBackForIntentServiceDownload();

                                Timber.d("confirmButtonClick-> type download, send intent ");
                                break;
                            }
                            case 2: { // upload
                                Timber.d("confirmButtonClick-> type upload, send intent ");
                                break;
                            }
                        }
                    } else {
                        Timber.d("confirmButtonClick-> input and driver pin is not the same");

                        // not save
                        final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
                        customToast.toastRed(getString(R.string.wrong) + " " + getString(R.string.password) + getString(R.string.three_dots) + "\n"
                                + strCurrentDateDateFormat, this, this);

                        // return
                        return;
                    }
                } else { // null check for edit text
                    Timber.d("confirmButtonClick-> edit text is null");

                    // could not save
                    // Get the current date time as static String
                    final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

                    customToast.toastRed(getString(R.string.something) + " " + getString(R.string.small_went) + getString(R.string.small_wrong) + getString(R.string.three_dots) + "\n"
                            + strCurrentDateDateFormat, this, this);

                    // return
                    return;
                }
            } catch (Exception e) {
                // An exception while reading or comparing the pin is only logged. No toast is
                // shown, nothing is sent to the service, and the activity stays open.
                Timber.e("confirmButtonClick-> getting edit text input, Exception: \n" + e.getLocalizedMessage());
            }
        } else { // check specifically in case it is not required
            Timber.d("confirmButtonClick-> do not require pin");
            switch (transactionType) {
                case 1: { // download
                    // send intent
                    sendIntentBackForIntentServiceDownload();
                    Timber.d("confirmButtonClick-> type download, send intent ");
                    break;
                }
                case 2: { // upload
                    Timber.d("confirmButtonClick-> type upload, send intent ");
                    break;
                }
            }
        }
    }

    /******************************************************************************************************************************
     * android back, hardware key press event
     ******************************************************************************************************************************/
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so Back never closes the activity by itself. Only
        // the download case closes it, through the failure send.
        Timber.d("onBackPressed-> Back button pressed");

        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Check for the type of transaction
        switch (transactionType) {
            case 1: { // download
                // Get the current date time as static String
                final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

                // Send back to the download service
                sendIntentBackForIntentServiceDownloadWhenSomethingFail(getString(R.string.back) + " " + getString(R.string.button) + " " + getString(R.string.small_pressed) + " " + getString(R.string.small_at) + "\n"
                        + getString(R.string.select) + " " + getString(R.string.round) + " " + getString(R.string.small_and) + " " + getString(R.string.driver) + "\n"
                        + strCurrentDateDateFormat);

                Timber.d("onBackPressed-> type download, send intent ");
                break;
            }
            case 2: { // upload
                Timber.d("onBackPressed-> type upload, send intent ");
                break;
            }
        }
    }

    /******************************************************************************************************************************
     * Home button press event
     ******************************************************************************************************************************/
    @Override
    protected void onUserLeaveHint() {
        // Android calls this when the user sends the activity to the background by choice, such as
        // with Home. For download it is handled like Cancel, and the failure message ends the
        // selection.
        Timber.d("onUserLeaveHint-> Home button pressed");

        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (transactionType) {
            case 1: { // download
                // Get the current date time as static String
                final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

                // Send back to the download service
                sendIntentBackForIntentServiceDownloadWhenSomethingFail(getString(R.string.home) + " " + getString(R.string.button) + " " + getString(R.string.small_pressed) + " " + getString(R.string.small_at) + "\n"
                        + getString(R.string.select) + " " + getString(R.string.round) + " " + getString(R.string.small_and) + " " + getString(R.string.driver) + "\n"
                        + strCurrentDateDateFormat);

                Timber.d("onUserLeaveHint-> type download, send intent ");
                break;
            }
            case 2: { // upload
                Timber.d("onUserLeaveHint-> type upload, send intent ");
                break;
            }
        }
    }

    /*****************************************************************************************************************
     * Enable (1) or disable (2) the password views:
     * hint text, pin edit text, image and check box
     *****************************************************************************************************************/
    private void enableOrDisablePasswordViews(int intCase) {
        // intCase 1 enables the hint, pin field, image and checkbox, and 2 disables them. Any
        // other value, or any of the four views missing, leaves all of them as they are. The
        // imageView and checkBoxShowPassword fields are reassigned here to the same ids.
        Timber.d("enableOrDisablePasswordViews");

        // Preventing multiple clicks, using threshold of 1 second
        if (intCase != 1 && SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // This shares mLastClickTime with the buttons, Back and Home. A disable call within 1000 ms
        // of any of them returns without changing the views, while an enable call always goes
        // through. Each call that gets through starts a new 1000 ms window for them too.
        mLastClickTime = SystemClock.elapsedRealtime();

        // if view are null then find it
        TextView tvPromptLoginETHint = null;
        EditText editTextPromptLoginPin = null;

        // associate each views
        try {
            tvPromptLoginETHint = findViewById(R.id.tv_prompt_login_et_hint);
            editTextPromptLoginPin = findViewById(R.id.et_prompt_login_pin);
            imageView = findViewById(R.id.iv_prompt_login_show_password);
            checkBoxShowPassword = findViewById(R.id.chb_prompt_login_show_password);
        } catch (Exception e) {
            Timber.e("showOrHidePassword-> associate view, Exception: \n" + e.getLocalizedMessage());
        }

        // not null
        if (tvPromptLoginETHint != null && editTextPromptLoginPin != null && imageView != null && checkBoxShowPassword != null) {
            switch (intCase) {
                case 2: { // disable
                    tvPromptLoginETHint.setEnabled(false);
                    editTextPromptLoginPin.setEnabled(false);
                    imageView.setEnabled(false);
                    checkBoxShowPassword.setEnabled(false);
                    Timber.d("showOrHidePassword-> disable password views ");
                    break;
                }
                case 1: { // enable
                    tvPromptLoginETHint.setEnabled(true);
                    editTextPromptLoginPin.setEnabled(true);
                    imageView.setEnabled(true);
                    checkBoxShowPassword.setEnabled(true);
                    Timber.d("showOrHidePassword-> enable password views");
                    break;
                }
            }
        }
    }

    /*****************************************************************************************************************
     * Show or to hide password
     *****************************************************************************************************************/
    private void showOrHidePassword(int intCase) {
        // 1 shows the pin as plain text and 2 masks it. Other values, or a missing field, leave
        // the display unchanged. Only the display changes; the entered text stays the same.
        Timber.d("showOrHidePassword");

        // if EditText view is null then find it
        EditText editTextPromptLoginPin = null;
        try {
            editTextPromptLoginPin = findViewById(R.id.et_prompt_login_pin);
        } catch (Exception e) {
            Timber.e("showOrHidePassword-> associate view, Exception: \n" + e.getLocalizedMessage());
        }

        // not null ?
        if (editTextPromptLoginPin != null) {

            // Show or hide
            switch (intCase) {
                case 2: { // Hide password
                    editTextPromptLoginPin.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Timber.d("showOrHidePassword-> hide password  ");
                    break;
                }
                case 1: { // Show password
                    // HideReturnsTransformationMethod shows the typed characters as they are,
                    // undoing the masking.
                    editTextPromptLoginPin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Timber.d("showOrHidePassword-> show password ");
                    break;
                }
            }
        }
    }

    /*****************************************************************************************************************
     * Based on the users tap of driver to look at the in the driver json, that user detector is match the json
     * and then looks for pin_required value
     *****************************************************************************************************************/
    private void checkDriverNeedsPassword(int intSelectedDriver) {
        // Sets isSelectedDriverPinRequire from the picked driver, then enables the pin views if a
        // pin is required and disables them otherwise. The hint and the Confirm check both read
        // that flag, so this must run first after each pick.
        Timber.d("checkDriverNeedsPassword");

        // -1 means no driver has been picked. A null or empty driversList skips the check as well,
        // and the flag keeps its previous value.
        if (intSelectedDriver != -1 && driversList != null && !driversList.isEmpty()) {
            // Only the entry whose position equals the picked index is read. An index outside the
            // list leaves the flag and the pin views unchanged.
            for (int i = 0; i < driversList.size(); i++) {
                // only the selected driver decides whether a pin is required
                if (i != intSelectedDriver) {
                    continue;
                }

                // pin requires ?
                try {
                    // Only "Yes", in any letter case, makes the pin required. Null, any other
                    // text, or an exception while reading counts as not required.
                    if (driversList.get(i).isPinRequire() == null) { // Handle null value
                        isSelectedDriverPinRequire = false;
                    } else {
                        if (driversList.get(i).isPinRequire().equalsIgnoreCase("Yes")) {
                            isSelectedDriverPinRequire = true;
                        } else {
                            isSelectedDriverPinRequire = false;
                        }
                    }
                } catch (Exception e) {
                    Timber.e("checkDriverNeedsPassword-> get boolean is password required, Exception: \n" + e.getLocalizedMessage());
                    isSelectedDriverPinRequire = false; // set to default
                }

                // If the index matches, then show the password views
                if (i == intSelectedDriver) {
                    // showOrHideViews(boolean) view and edit text
                    if (isSelectedDriverPinRequire) {
                        Timber.d("checkDriverNeedsPassword-> show views for password");
                        enableOrDisablePasswordViews(1);
                    } else {
                        Timber.d("checkDriverNeedsPassword-> hide views for password");
                        enableOrDisablePasswordViews(2);
                    }
                }
            }

        } // 0 or -1
    }

    /******************************************************************************************************************************
     * Store the selected driver object to the output driver list
     ******************************************************************************************************************************/
    private void setDriverArrayListOutput(int intPreSelectedDriver) {
        Timber.d("setDriverArrayListOutput");

        // The list is rebuilt on every pick, so driverList holds at most the one picked driver. -1
        // or an empty driversList leaves the previous selection as it is.
        if (intPreSelectedDriver != -1 && driversList != null && !driversList.isEmpty()) {
            // collection size if bigger than zero or not intended
            if (driverList != null) {
                driverList.clear();
                driverList = null;
            }
            driverList = new ArrayList<>();

            // get driver object from driver list that has all driver
            for (int i = 0; i < driversList.size(); i++) {
                // A new item is built in constructor order (pin, id, name, pin required). The pin
                // is passed on exactly as read from driversList.
                if (intPreSelectedDriver == i) {
                    // get input password
                    String strDriverPin = driversList.get(i).getPin();

                    // Driver Pin, the digest is computed but the stored pin stays as it is
                    if (strDriverPin != null) {
                        if (!strDriverPin.isEmpty()) {
                            if (strDriverPin.length() < 50) {
                                try {
                                    CryptographyHelper.getMessageDigest(strDriverPin, "SHA-256");
                                } catch (Exception e) {
                                    Timber.e("confirmButtonClick-> get encoded driver pin, Exception: " + e.getLocalizedMessage());
                                }
                            }
                        }
                    }

                    // Driver Id
                    int intDriverId = driversList.get(i).getId();

                    // Driver Name
                    String strDriverName = driversList.get(i).getName();

                    // Driver Is Pin Required
                    String strDriverIsPinRequired = driversList.get(i).isPinRequire();

                    // Create new driver object
                    GsonObjectDriversItem gsonObjectDriversItem = new GsonObjectDriversItem(strDriverPin, intDriverId, strDriverName, strDriverIsPinRequired);

                    // Add to driver list
                    driverList.add(gsonObjectDriversItem);

                    Timber.d("setDriverArrayListOutput-> added to the output driver array list");
                }
            }

            Timber.d("setDriverArrayListOutput-> end");
        }
    }

    /******************************************************************************************************************************
     * Store the selected round object to the output round list
     ******************************************************************************************************************************/
    private void setRoundArrayListOutput(int intPreSelectedRound) {
        Timber.d("setRoundArrayListOutput");

        // Same rule for rounds: at most one item, replaced on each pick. -1 or an empty roundsList
        // keeps the previous selection.
        if (intPreSelectedRound != -1 && roundsList != null && !roundsList.isEmpty()) {
            // collection size if bigger than zero or not intended
            if (roundList != null) {
                roundList.clear();
                roundList = null;
            }
            roundList = new ArrayList<>();

            // get round object from round list that has all round
            for (int i = 0; i < roundsList.size(); i++) {
                if (intPreSelectedRound == i) {
                    // Round Code
                    String strRoundCode = null;
                    // A round code or subset id whose getter throws becomes null. The new item is
                    // built in constructor order (round id, round code, subset id, name).
                    try {
                        strRoundCode = roundsList.get(i).getRoundCode();
                    } catch (Exception e) {
                        Timber.e("setRoundArrayListOutput-> round code do not exist in json, Exception: \n" + e.getLocalizedMessage());
                    }

                    // Subset Id
                    String strSubsetId = null;
                    try {
                        strSubsetId = roundsList.get(i).getSubsetId();
                    } catch (Exception e) {
                        Timber.e("setRoundArrayListOutput-> subset id do not exist in json, Exception: \n" + e.getLocalizedMessage());
                    }

                    // Round Id
                    int intRoundId = roundsList.get(i).getRoundId();

                    // Name
                    String strName = roundsList.get(i).getName();

                    // Create new round object
                    GsonObjectRoundsItem gsonObjectRoundsItem = new GsonObjectRoundsItem(intRoundId, strRoundCode, strSubsetId, strName);

                    // Add to round list
                    roundList.add(gsonObjectRoundsItem);
                    Timber.d("setRoundArrayListOutput-> added to the output round array list");
                }
            }

            Timber.d("setRoundArrayListOutput-> end");
        }
    }

    /*****************************************************************************************************************
     * Send intent to DownloadSessionIntentService
     *****************************************************************************************************************/
    private void sendIntentBackForIntentServiceDownload() {
        // The incoming extras and both picked lists must all be present. Otherwise the failure
        // path runs instead, which also finishes the activity.
        Timber.d("sendIntentBackForDownload");

        // get the incoming bundle back
        Bundle bundle = getIntent().getExtras();

        // Not null or empty
        if (bundle != null && !bundle.isEmpty()) {
            // rounds and drivers list
            if (roundList != null && !roundList.isEmpty() && driverList != null && !driverList.isEmpty()) {
                // Put data
                // start intent service and put data in it
                Intent intentSendIntentBackForIntentServiceDownloadToCancel = new Intent(this, DownloadSessionIntentService.class);
                // The same action string is also written into the service's static field below, so
                // both carry the same value.
                intentSendIntentBackForIntentServiceDownloadToCancel.setAction("SELECTING_ROUND_AND_DRIVER_RESPONDS");

                // set action to SessionIntentService
                DownloadSessionIntentService.strIntentServiceActionNameForActivity = "SELECTING_ROUND_AND_DRIVER_RESPONDS";

                // put round and driver list to intent
                intentSendIntentBackForIntentServiceDownloadToCancel.putParcelableArrayListExtra("SELECTED_ROUND_LIST", roundList);
                // putExtras then adds every incoming extra, including ROUNDS_LIST, DRIVERS_LIST
                // and TRANSACTION_TYPE. Their keys differ from SELECTED_ROUND_LIST and
                // SELECTED_DRIVER_LIST, so the picks are kept.
                intentSendIntentBackForIntentServiceDownloadToCancel.putParcelableArrayListExtra("SELECTED_DRIVER_LIST", driverList);

                // put the incoming bundle back
                intentSendIntentBackForIntentServiceDownloadToCancel.putExtras(bundle);

                // start intent
                startService(intentSendIntentBackForIntentServiceDownloadToCancel);

                // close
                this.finish();
            } else {
                // error
                Timber.d("sendIntentBackForIntentServiceDownload-> empty Bundle or List");

                // Get the current date time as static String
                final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

                // Send back to the download service
                sendIntentBackForIntentServiceDownloadWhenSomethingFail(getString(R.string.missing) + " " + getString(R.string.small_output) + " " + getString(R.string.small_information) + " " + getString(R.string.small_at) + "\n"
                        + getString(R.string.select) + " " + getString(R.string.round) + " " + getString(R.string.small_and) + " " + getString(R.string.driver) + "\n"
                        + strCurrentDateDateFormat);
            }
        } else {
            // error
            Timber.d("sendIntentBackForIntentServiceDownload-> empty Bundle or List");

            // Get the current date time as static String
            final String strCurrentDateDateFormat = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

            // Send back to the download service
            sendIntentBackForIntentServiceDownloadWhenSomethingFail(getString(R.string.missing) + " " + getString(R.string.small_output) + " " + getString(R.string.small_information) + " " + getString(R.string.small_at) + "\n"
                    + getString(R.string.select) + " " + getString(R.string.round) + " " + getString(R.string.small_and) + " " + getString(R.string.driver) + "\n"
                    + strCurrentDateDateFormat);
        }
    }

    /*****************************************************************************************************************
     * Send failure intent to DownloadSessionIntentService
     *****************************************************************************************************************/
    private void sendIntentBackForIntentServiceDownloadWhenSomethingFail(final String strExceptionMessage) {
        // The service's static strException and shouldStop are set before startService, so they
        // are in place when the service handles this intent. This always finishes the activity,
        // even when called from getIntentBundle during onCreate.
        Timber.d("sendIntentBackForIntentServiceDownloadWhenSomethingFail");

        // exception
        DownloadSessionIntentService.strException = strExceptionMessage;
        DownloadSessionIntentService.shouldStop = true;

        // start intent service and put data in it
        Intent intentSendIntentBackForIntentServiceDownloadToCancel = new Intent(this, DownloadSessionIntentService.class);
        // Uses the same action as the success path. This intent carries no selected lists, and the
        // failure is marked through the static fields set above.
        intentSendIntentBackForIntentServiceDownloadToCancel.setAction("SELECTING_ROUND_AND_DRIVER_RESPONDS");

        // set action to SessionIntentService
        DownloadSessionIntentService.strIntentServiceActionNameForActivity = "SELECTING_ROUND_AND_DRIVER_RESPONDS";

        // start intent
        startService(intentSendIntentBackForIntentServiceDownloadToCancel);

        // End current activity
        this.finish();
    }

}
