package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.melreno.paragonandroid.Adapters.RecyclerViewAdapterOneTextViewString;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.databinding.ActivityStartSessionBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseLoginDriverDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseLoginRoundDataClass;

import timber.log.Timber;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.widget.ArrayAdapter;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseDownloadRoundDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiMainResponseDataClass;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;
import androidx.annotation.Nullable;
import java.util.Date;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;

public class StartSession extends AppCompatActivity implements OnRecyclerViewListener,
        OnAlertDialogFragmentListener {

    private StartSessionViewModel viewModel;
    ActivityStartSessionBinding binding;
    private FirebaseAnalytics firebaseAnalyticsInstance;
    private RecyclerViewAdapterOneTextViewString recyclerViewAdapterOneTextViewString;
    private ArrayList<String> screenArrayString;
    /**
     * THIRD, FOURTH, SIXTH and EIGHTH all resolve to SECOND_PROGRESS_BAR_MAX, which is 2. Changing
     * SECOND changes all of them. SEVENTH follows FIRST, which is 52.
     */
    private static final Integer FIRST_PROGRESS_BAR_MAX = 52;
    private static final Integer SECOND_PROGRESS_BAR_MAX = 2;
    private static final Integer THIRD_PROGRESS_BAR_MAX = SECOND_PROGRESS_BAR_MAX;
    private static final Integer FOURTH_PROGRESS_BAR_MAX = THIRD_PROGRESS_BAR_MAX;
    private static final Integer SIXTH_PROGRESS_BAR_MAX = FOURTH_PROGRESS_BAR_MAX;
    private static final Integer SEVENTH_PROGRESS_BAR_MAX = FIRST_PROGRESS_BAR_MAX;
    private static final Integer EIGHTH_PROGRESS_BAR_MAX = SIXTH_PROGRESS_BAR_MAX;
    private int firstProgressBarProgress = 0;
    private int secondProgressBarProgress = 0;
    private int thirdProgressBarProgress = 0;
    private int fourthProgressBarProgress = 0;
    /**
     * Unlike the other maxima, this one is a mutable field rather than a constant. It starts at
     * 42.
     */
    private int fifthProgressBarMax = 42;
    private int fifthProgressBarProgress = 0;
    private int sixthProgressBarProgress = 0;
    private int seventhProgressBarProgress = 0;
    private int eighthProgressBarProgress = 0;
    List<StartSessionApiResponseLoginRoundDataClass> responseLoginRoundsList = null;
    List<StartSessionApiResponseLoginDriverDataClass> responseLoginDriversList = null;
    StartSessionObserverApiData startSessionObserverApiDataLogin = null;
    private boolean downloadSessionFinished = false;
    /**
     * This single timestamp is shared by the Back handler and onUserLeaveHint. A Home press
     * therefore also blocks Back for the next 6000 ms, and a Back press blocks a repeated Home
     * stamp the same way.
     */
    private long lastClickTime = 0;
    private boolean backButtonWasConfirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        long startTime = 0;
        try {
            startTime = System.currentTimeMillis();
            Timber.d("\nonCreate" +
                    "\nstart time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("\nonCreate" +
                    "\nstart time to execute the method" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
        super.onCreate(savedInstanceState);
        binding = ActivityStartSessionBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        Timber.d("\nonCreate");

        setViewFlipperAnimation();
        setViewFlipperDisplay(0);

        try {
            firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            Timber.e("\nonCreate" +
                    "\nFirebaseAnalytics.getInstance(this)" +
                    "\nException:\n%s", e.getLocalizedMessage());
        }

        /*Create RecyclerView*/
        this.screenArrayString = new ArrayList<>();
        initRecyclerView(screenArrayString);
        initScreenTitle();

        // The view model is created before any observer is registered and before any of its
        // methods are called later in onCreate.
        initViewModel();

        // All observers are registered before the first view model call further down. This way the
        // first state change they report is not missed.
        manageDeleteAllTableRecordsStateByObserver();
        manageDeleteAllTableRecordsWhenDownloadFailsStateByObserver();
        manageStartSessionStateByObserver();
        manageInsertAllTableRecordsStateByObserver();
        downloadSessionFinishedStateByObserver();
        manageSetMaxTranIdStateByObserver();
        manageUpdateValuesTableRecordsAfterCommandStartDeliveryStateByObserver();
        manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsStateByObserver();
        manageCheckMainSystemParameterMissingStateByObserver();
        manageBackButtonConfirmButtonClickStateByObserver();
        manageExposedDropdownConfirmClick();
        manageExposedDropdownCancelClick();

        // Restoration must run before the downloadSessionFinished check below. The restored flag
        // decides whether the download is started again after a configuration change.
        if (savedInstanceState != null) {

            // Restore the data from Instance State
            restoreInstanceStateForScreenArrayString(savedInstanceState);
            restoreInstanceStateForProgressBar(savedInstanceState);
            restoreInstanceStateForDownloadSessionFinished(savedInstanceState);
            restoreInstanceStateForBackButtonWasConfirmed(savedInstanceState);
        }

        // When the restored flag is true, no progress bars are rebuilt and no download step is
        // started. The saved screen list is the only state this method restores visibly.
        if (downloadSessionFinished) {

            Timber.d("\nonCreate" +
                    "\nuploadSessionFinished value: " + downloadSessionFinished);
        } else {

            Timber.d("\nonCreate" +
                    "\ndownloadSessionFinished value: " + downloadSessionFinished);
            // The current progress counters are passed in, so any values restoration left in those
            // fields carry over into the bars.
            initProgressBarForEndSession(
                    getString(R.string.in_progress),
                    getString(R.string.processing) + " " + getString(R.string.downloadData) + "...",
                    true,
                    FIRST_PROGRESS_BAR_MAX,
                    firstProgressBarProgress,
                    "Removing records from DB",
                    "Getting the date and time info",
                    SECOND_PROGRESS_BAR_MAX,
                    secondProgressBarProgress,
                    "Getting the login info",
                    THIRD_PROGRESS_BAR_MAX,
                    thirdProgressBarProgress,
                    "Downloading the selected round",
                    FOURTH_PROGRESS_BAR_MAX,
                    fourthProgressBarProgress,
                    "Inserting records to DB",
                    fifthProgressBarMax,
                    fifthProgressBarProgress,
                    "Start delivery round",
                    SIXTH_PROGRESS_BAR_MAX,
                    sixthProgressBarProgress);

            initProgressBarEight(
                    "Updating values table",
                    EIGHTH_PROGRESS_BAR_MAX,
                    eighthProgressBarProgress);

            // These preference keys, including "downloadSessionStared" as spelled, must match
            // wherever they are read. They are written on every non-finished create, including the
            // interrupted path.
            viewModel.addOrEditSharedPreferencesSS(
                    "downloadSessionFinished",
                    "1",
                    1);

            viewModel.addOrEditSharedPreferencesSS(
                    "downloadSessionStared",
                    "0",
                    1);

            // There are two exclusive paths. When readBundle returns true, the session is treated
            // as interrupted by Home or Power: jobs are cancelled, the failure is logged, and the
            // failure dialog is shown. Otherwise a fresh download starts.
            if (readBundle()) {
                viewModel.cancelSomeActiveViewModelJobsSS();

                // A null or empty stored version is shown as "N/A" in the dialog text.
                String virtueVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion", getApplicationContext());
                if (virtueVersion == null || virtueVersion.isEmpty()) {
                    virtueVersion = "N/A";
                }
                String dialogMessage = getResources().getString(R.string.alert_dialog_message_session_ends,
                        getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.finished) + " \n" +
                                getString(R.string.capital_not) + " " + getString(R.string.successfully),
                        virtueVersion,
                        "The Home or Power button was used by the User..");
                getString(R.string.downloadData);
                getString(R.string.failed);
                String logMessage = "LOG, Start Session Download Fail" + "\n" + dialogMessage;
                viewModel.manageStartSessionDownloadFailLogES("session_downloaded_not_successfully", firebaseAnalyticsInstance, logMessage);
                manageStartSessionDownloadFails("StartSessionDownloadPowerOrHomeButtonClickSplashScreenDialogFragment", dialogMessage, "The Home or Power button was used by the User..");
            } else {
                try {
                    // Each reset has its own try, so a failure here does not stop the
                    // DELIVERY_SESSION reset below.
                    OrderSession.setMaxIdent(-1);
                    Timber.d("\nonCreate" +
                            "\nReset the ORDER_SESSION MaxIntent to -1");
                } catch (Exception e) {
                    Timber.e("\nonCreate" +
                            "\nReset the ORDER_SESSION MaxIntent to -1" +
                            "\nException:\n%s", e.getLocalizedMessage());
                }
                try {

                    DeliverySession.setMaxIdent(-1);
                    Timber.d("\nonCreate" +
                            "\nReset the DELIVERY_SESSION MaxIntent to -1");
                } catch (Exception e) {
                    Timber.e("\nonCreate" +
                            "\nReset the DELIVERY_SESSION MaxIntent to -1" +
                            "\nException:\n%s", e.getLocalizedMessage());
                }

                // The download begins by clearing the CUSTOMER table. This only runs after both
                // max idents are set to -1.
                viewModel.manageDeleteAllTableRecordsSS("CUSTOMER");
            }
        }

        /*
         * Handles the 'Back' button: while the download is still running,
         * the user is asked to confirm before leaving the activity.
         */
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Timber.d("\nhandleOnBackPressed");

                // Preventing from clicking the back button multiple times.
                if (SystemClock.elapsedRealtime() - lastClickTime < 6000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();

                onBackPressedMethod();
            }
        });

        try {
            // Converts milliseconds to seconds. For example, 1250 ms gives "1.25".
            String totalTime = (System.currentTimeMillis() - startTime) * 0.001 + "";
            Timber.d("\nonCreate" +
                    "\nend time to execute the method takes:" + totalTime + " seconds");
        } catch (Exception e) {
            Timber.e("\nonCreate" +
                    "\nend time to execute the method" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("\nonResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("\nonPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("\nonDestroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("\nonStop");
    }

    @Override
    protected void onUserLeaveHint() {

        Timber.d("\nonUserLeaveHint" +
                "\nHome button pressed");

        // Preventing from clicking the home button multiple times.
        if (SystemClock.elapsedRealtime() - lastClickTime < 6000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

    }

    private void onBackPressedMethod() {

        Timber.d("\nonBackPressedMethod" +
                "\nBack button pressed");

        if (!this.downloadSessionFinished) {

            // The dialog is shown only while the download is still running. The tag string
            // identifies this dialog among the others shown by the activity.
            multipurposeDialogFragment(
                    getString(R.string.downloadData),
                    "Are you sure you want to use a Back button?",
                    "StartSessionBackButtonClickDialogFragment",
                    null,
                    null,
                    6,
                    null,
                    -1);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("\nonSaveInstanceState");

        // Each save method writes under the same string key that its restore counterpart reads,
        // for example "screenArrayString". Renaming one side breaks restoration silently.
        saveInstanceStateForScreenArrayString(outState);
        saveInstanceStateForProgressBar(outState);
        saveInstanceStateForDownloadSessionFinished(outState);
        saveInstanceStateForBackButtonWasConfirmed(outState);
    }

    private void saveInstanceStateForScreenArrayString(Bundle outState) {
        Timber.d("\nsaveInstanceStateForScreenArrayString");
        try {

            /*
            Put the value of screenArrayString value to the outState bundle.
            */
            if (screenArrayString != null) {

                outState.putStringArrayList(
                        "screenArrayString",
                        screenArrayString);
                Timber.d("\nsaveInstanceStateForScreenArrayString" +
                        "\nthe screenArrayString values was saved");
            }
        } catch (Exception e) {
            Timber.e("\nsaveInstanceStateForScreenArrayString" +
                    "\nException: " + "\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The function collects the texts and the values of the children Views of the
     * includeProgressBarEndSession and clRootPb ConstraintLayouts
     * and saves them on a bundle.
     */
    private void saveInstanceStateForProgressBar(Bundle outState) {
        Timber.d("\nsaveInstanceStateForProgressBar");

        try {

            // The title and message are read by position: child 0 and child 1. The instanceof
            // checks mean a reordered layout yields empty strings instead of a ClassCastException.
            ConstraintLayout clEndSessionPb = findViewById(R.id.includeProgressBarEndSession);

            String rootTitle = "";
            String rootMessage = "";

            if (clEndSessionPb != null) {
                int requiredViewNumberForIf = clEndSessionPb.getChildCount();

                if (clEndSessionPb.getChildAt(0) instanceof TextView) {
                    rootTitle = ((TextView) clEndSessionPb.getChildAt(0)).getText().toString();
                }

                if (clEndSessionPb.getChildAt(1) instanceof TextView) {
                    rootMessage = ((TextView) clEndSessionPb.getChildAt(1)).getText().toString();
                }

            }

            /*Create a hash map with a String as a Key and a String as a Value*/
            HashMap<String, String> hmPbTitleText = new HashMap<>();
            /*Create a hash map with a String as a Key and a int as a Value*/
            HashMap<String, Integer> hmProgressInt = new HashMap<>();
            /*Create a hash map with a String as a Key and a String as a Value*/
            HashMap<String, String> hmPbPercentageText = new HashMap<>();
            /*Create a hash map with a String as a Key and a String as a Value*/
            HashMap<String, String> hmPbDoneText = new HashMap<>();
            /*Create a hash map with a Integer as a Key and a String as a Value*/
            HashMap<Integer, String> hmPbTag = new HashMap<>();

            ConstraintLayout clRootPb = findViewById(R.id.clRootPb);

            if (clRootPb != null) {
                int requiredViewNumberForIf = clRootPb.getChildCount();

                /*This for loop checks the children of the ConstraintLayout clRootPb.*/
                /*It will populate the hash map hmPbTag with the Tag of the clRootPb children,
                 * the only downside is that is dependent on the childs order and can be improved*/
                for (int i = 0; i < requiredViewNumberForIf; i++) {

                    // Only ConstraintLayout children with a tag are collected. Untagged children
                    // are skipped.
                    if (clRootPb.getChildAt(i) instanceof ConstraintLayout) {

                        ConstraintLayout cl = (ConstraintLayout) clRootPb.getChildAt(i);
                        int id = cl.getId();
                        if (cl.getTag() != null) {

                            String tagText = cl.getTag().toString();

                            // hmPbTag is keyed by child index, while the other maps are keyed by
                            // tag text. If two children share a tag, the later one overwrites the
                            // earlier entry in the text and progress maps.
                            hmPbTag.put(
                                    i,
                                    tagText);
                            /*
                            Check the values and the class of each child view and set the text
                            and the values of the hash maps.
                            */
                            if (cl.getChildAt(0) instanceof TextView) {

                                hmPbTitleText.put(
                                        tagText,
                                        ((TextView) cl.getChildAt(0)).getText().toString()
                                );
                            }
                            if (cl.getChildAt(1) instanceof ProgressBar) {

                                hmProgressInt.put(
                                        tagText,
                                        ((ProgressBar) cl.getChildAt(1)).getProgress()
                                );
                            }
                            if (cl.getChildAt(2) instanceof TextView) {

                                hmPbPercentageText.put(
                                        tagText,
                                        ((TextView) cl.getChildAt(2)).getText().toString()
                                );
                            }
                            if (cl.getChildAt(3) instanceof TextView) {

                                hmPbDoneText.put(
                                        tagText,
                                        ((TextView) cl.getChildAt(3)).getText().toString()
                                );
                            }
                        }
                    }
                }

                Timber.d("\nonSaveInstanceState" +
                        "\nrootTitle: " + rootTitle +
                        "\nrootMessage: " + rootMessage +
                        "\nhmPbTitleText: \n" + hmPbTitleText +
                        "\nhmProgressInt: \n" + hmProgressInt +
                        "\nhmPbPercentageText: \n" + hmPbPercentageText +
                        "\nhmPbDoneText: \n" + hmPbDoneText +
                        "\nhmPbTag: \n" + hmPbTag);

                /*Put the selected choices from hash maps to a Serializable.*/
                outState.putSerializable("hmPbTitleText", hmPbTitleText);
                outState.putSerializable("hmProgressInt", hmProgressInt);
                outState.putSerializable("hmPbPercentageText", hmPbPercentageText);
                outState.putSerializable("hmPbDoneText", hmPbDoneText);
                outState.putSerializable("hmPbTag", hmPbTag);

                /*Put the String of the rootTitle in the outState Bundle.*/
                outState.putString("rootTitle", rootTitle);
                /*Put the String of the rootMessage in the outState Bundle.*/
                outState.putString("rootMessage", rootMessage);

            }

        } catch (Exception e) {
            Timber.e("\nsaveInstanceStateForProgressBar" +
                    "\nException: " + "\n" + e.getLocalizedMessage());
        }
    }

    private void saveInstanceStateForDownloadSessionFinished(Bundle outState) {
        Timber.d("\nsaveInstanceStateForDownloadSessionFinished");

        try {
            /*Put the value of downloadSessionFinished to the Bundle.*/
            outState.putBoolean("downloadSessionFinished", this.downloadSessionFinished);
            Timber.d("\nsaveInstanceStateForDownloadSessionFinished" +
                    "\ndownloadSessionFinished value: " + this.downloadSessionFinished);
        } catch (Exception e) {
            Timber.e("\nsaveInstanceStateForDownloadSessionFinished" +
                    "\nException: " + "\n" + e.getLocalizedMessage());
        }
    }

    private void saveInstanceStateForBackButtonWasConfirmed(Bundle outState) {
        Timber.d("\nsaveInstanceStateForBackButtonWasConfirmed");

        try {
            /*Put the value of backButtonWasConfirmed to the Bundle.*/
            outState.putBoolean("backButtonWasConfirmed", this.backButtonWasConfirmed);
            Timber.d("\nsaveInstanceStateForBackButtonWasConfirmed" +
                    "\nbackButtonWasConfirmed value: " + this.backButtonWasConfirmed);
        } catch (Exception e) {
            Timber.e("\nsaveInstanceStateForBackButtonWasConfirmed" +
                    "\nException: " + "\n" + e.getLocalizedMessage());
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Timber.d("\nonRestoreInstanceState");
    }

    private void restoreInstanceStateForScreenArrayString(Bundle savedInstanceState) {
        Timber.d("\nrestoreInstanceStateForScreenArrayString");

        try {

            // A missing key leaves the list created in onCreate in place.
            if (savedInstanceState.getStringArrayList("screenArrayString") != null) {
                /*
                 * Set the value from the Bundle "screenArrayString" to the screenArrayString value
                 */
                initRecyclerView(screenArrayString = new ArrayList<>(Objects.requireNonNull(savedInstanceState.getStringArrayList("screenArrayString"))));

                Timber.d("\nrestoreInstanceStateForScreenArrayString" +
                        "\nset value from saved instance state to screenArrayString" +
                        "\nscreenArrayString value: \n" + Arrays.toString(new ArrayList[]{screenArrayString}));
            }

        } catch (Exception e) {
            Timber.e("\nrestoreInstanceStateForScreenArrayString" +
                    "\nException: " + "\n" + e.getLocalizedMessage());
        }
    }


    private void restoreInstanceStateForProgressBar(@NonNull Bundle savedInstanceState) {
        Timber.d("\nrestoreInstanceStateForProgressBar");
        /*
         * restore information to progress bar that was saved before rotation
         * */
        try {
            /*
             * First set visibility on root of progress to visible
             * */
            binding.clRootStartSessionMainLayout.includeProgressBar.clRoot.setVisibility(View.VISIBLE);

            /*
             * Restore Root views tvRootTitle and tvRootMessage
             * */
            final ConstraintLayout clRoot = findViewById(
                    R.id.includeProgressBar);
            if (clRoot != null) {
                final int rootViewCount = clRoot.getChildCount();
                if (clRoot.getChildAt(0) instanceof TextView) {
                    TextView tvRootTitle = (TextView) clRoot.getChildAt(0);
                    String rootTitle = savedInstanceState.getString("rootTitle");
                    tvRootTitle.setText(rootTitle);
                }
                if (clRoot.getChildAt(1) instanceof TextView) {
                    TextView tvRootMessage = (TextView) clRoot.getChildAt(1);
                    String rootMessage = savedInstanceState.getString("rootMessage");
                    tvRootMessage.setText(rootMessage);
                }
            }

            /*
             * restore information to ProgressBar
             * */
            final ConstraintLayout clRootPb = findViewById(
                    R.id.clRootPb);
            if (clRootPb != null) {
                try {
                    final int pbIncludeCount = clRootPb.getChildCount();
                    //Bundle data variables
                    final HashMap<Integer, String> hmPbTag = new HashMap<>();
                    final HashMap<Integer, String> hmPbTitleText = new HashMap<>();
                    final HashMap<String, Integer> hmProgressInt = new HashMap<>();
                    final HashMap<String, String> hmPbPercentageText = new HashMap<>();
                    final HashMap<String, String> hmPbDoneText = new HashMap<>();

                    //get data from savedInstanceState
                    if (savedInstanceState.keySet().contains("hmPbTag")) {
                        if((HashMap<Integer, String>)
                                savedInstanceState.getSerializable("hmPbTag") !=null) {
                            hmPbTag.putAll(
                                    (HashMap<Integer, String>)
                                            savedInstanceState.getSerializable("hmPbTag"));
                        }
                    }
                    if (savedInstanceState.keySet().contains("hmPbTitleText")) {
                        if((HashMap<Integer, String>)
                                savedInstanceState.getSerializable("hmPbTitleText") !=null) {
                            hmPbTitleText.putAll(
                                    (HashMap<Integer, String>)
                                            savedInstanceState.getSerializable("hmPbTitleText"));
                        }
                    }
                    if (savedInstanceState.keySet().contains("hmProgressInt")) {
                        if ((HashMap<String, Integer>)
                                savedInstanceState.getSerializable("hmProgressInt") != null) {
                            hmProgressInt.putAll(
                                    Objects.requireNonNull(
                                            (HashMap<String, Integer>)
                                                    savedInstanceState.getSerializable("hmProgressInt")));
                        }
                    }
                    if (savedInstanceState.keySet().contains("hmPbPercentageText")) {
                        if((HashMap<Integer, String>)
                                savedInstanceState.getSerializable("hmPbPercentageText") !=null) {
                            hmPbPercentageText.putAll(
                                    Objects.requireNonNull(
                                            (HashMap<String, String>)
                                                    savedInstanceState.getSerializable("hmPbPercentageText")));
                        }
                    }
                    if (savedInstanceState.keySet().contains("hmPbDoneText")) {
                        if((HashMap<Integer, String>)
                                savedInstanceState.getSerializable("hmPbDoneText") !=null) {
                            hmPbDoneText.putAll(
                                    Objects.requireNonNull(
                                            (HashMap<String, String>)
                                                    savedInstanceState.getSerializable("hmPbDoneText")));
                        }
                    }

                    if (!hmPbTag.isEmpty()) {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbTag is not empty" + "\n"
                                + hmPbTag);
                    } else {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbTag is empty");
                    }
                    if (!hmPbTitleText.isEmpty()) {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbTitleText is not empty" + "\n"
                                + hmPbTitleText);
                    } else {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbTitleText is empty");
                    }
                    if (!hmProgressInt.isEmpty()) {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmProgressInt is not empty" + "\n"
                                + hmProgressInt);
                    } else {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmProgressInt is empty");
                    }
                    if (!hmPbPercentageText.isEmpty()) {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbPercentageText is not empty" + "\n"
                                + hmPbPercentageText);
                    } else {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbPercentageText is empty");
                    }
                    if (!hmPbDoneText.isEmpty()) {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbDoneText is not empty" + "\n"
                                + hmPbDoneText);
                    } else {
                        Timber.d("\nrestoreInstanceStateForProgressBar"
                                + "\nhmPbDoneText is empty");
                    }

                    // loop through all the include layouts in the ProgressBar
                    for (int i = 0; i < pbIncludeCount; i++) {
                        /*
                         * get values and set them into ProgressBar
                         * */
                        String incProgressBarTag = "";
                        String progressBarKey;

                        if (clRootPb.getChildAt(i) instanceof ConstraintLayout) {
                            final ConstraintLayout incProgressBarView
                                    = (ConstraintLayout) clRootPb.getChildAt(i);
                            //tag
                            if (hmPbTag.containsKey(i)) {
                                incProgressBarView.setTag(hmPbTag.get(i));
                            }
                            if (incProgressBarView.getTag() != null) {
                                incProgressBarTag = incProgressBarView.getTag().toString();
                                incProgressBarView.setVisibility(View.VISIBLE);

                                if (incProgressBarView.getChildAt(0) instanceof TextView) {
                                    // tvPbTitle
                                    final TextView tvPbTitle = (TextView) incProgressBarView.getChildAt(0);
                                    if(!hmPbTitleText.isEmpty()){
                                        if(hmPbTitleText.get(incProgressBarTag) !=null){
                                            progressBarKey = hmPbTitleText.get(incProgressBarTag);
                                            tvPbTitle.setText(progressBarKey);
                                            Timber.d(
                                                    "\nmanageRecoverDataFromSavedInstanceStateInOnCreate"
                                                            + "\nset value from saved instance state to incProgressBarTag: "
                                                            + incProgressBarTag
                                                            + "\ntvPbTitle: " + tvPbTitle.getText().toString());
                                        }
                                    }
                                }

                                if (incProgressBarView.getChildAt(1) instanceof ProgressBar) {
                                    // pb
                                    final ProgressBar pb = (ProgressBar) incProgressBarView.getChildAt(1);
                                    if(!hmProgressInt.isEmpty()){
                                        if(hmProgressInt.get(incProgressBarTag) !=null) {
                                            int progress = 0;
                                            progressBarKey = incProgressBarTag;
                                            progress = hmProgressInt.get(progressBarKey);
                                            pb.setProgress(progress);
                                            Timber.d(
                                                    "\nmanageRecoverDataFromSavedInstanceStateInOnCreate"
                                                            + "\nset value from saved instance state to incProgressBarTag: "
                                                            + incProgressBarTag
                                                            + "\nmax: " + pb.getMax()
                                                            + "\nget current progress: " + pb.getProgress()
                                                            + "\nis indeterminate: " + pb.isIndeterminate()
                                                            + "\nis visible: " + pb.getVisibility());
                                        }
                                    }
                                    pb.setVisibility(View.GONE);
                                }

                                if (incProgressBarView.getChildAt(2) instanceof TextView) {
                                    // tvPbPercentage
                                    final TextView tvPbPercentage = (TextView) incProgressBarView.getChildAt(2);
                                    if(!hmPbPercentageText.isEmpty()){
                                        if(hmPbPercentageText.get(incProgressBarTag) !=null) {
                                            progressBarKey =  incProgressBarTag;
                                            tvPbPercentage.setText(hmPbPercentageText.get(progressBarKey));
                                            Timber.d(
                                                    "\nmanageRecoverDataFromSavedInstanceStateInOnCreate"
                                                            + "\nset value from saved instance state to incProgressBarTag: "
                                                            + incProgressBarTag
                                                            + "\ntvPbPercentage: "
                                                            + tvPbPercentage.getText().toString());
                                        }
                                    }
                                }

                                if (incProgressBarView.getChildAt(3) instanceof TextView) {
                                    //tvPbDone
                                    final TextView tvPbDone = (TextView) incProgressBarView.getChildAt(3);
                                    if(!hmPbDoneText.isEmpty()) {
                                        if (hmPbDoneText.get(incProgressBarTag) != null) {
                                            progressBarKey = incProgressBarTag;
                                            tvPbDone.setText(hmPbDoneText.get(progressBarKey));
                                            Timber.d(
                                                    "\nmanageRecoverDataFromSavedInstanceStateInOnCreate"
                                                            + "\nset value from saved instance state to incProgressBarTag: "
                                                            + incProgressBarTag
                                                            + "\ntvPbDone: "
                                                            + tvPbDone.getText().toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    Timber.e("\nrestoreInstanceStateForProgressBar"
                            + "\nException: \n" + exception.getLocalizedMessage());
                }
            }
        } catch (Exception exception) {
            Timber.e("\nrestoreInstanceStateForProgressBar"
                    + "\nException: \n" + exception.getLocalizedMessage());
        }
    }

    private void restoreInstanceStateForDownloadSessionFinished(@NonNull Bundle savedInstanceState){
        Timber.d("\nrestoreInstanceStateForDownloadSessionFinished");
        try {
            // restore downloadSessionFinished where the value was persisted
            downloadSessionFinished =
                    savedInstanceState.getBoolean("downloadSessionFinished");
            Timber.d(
                    "\nrestoreInstanceStateForDownloadSessionFinished"
                            + "\nset value from saved instance state"
                            + " to downloadSessionFinished"
                            + "\ndownloadSessionFinished value: "
                            + downloadSessionFinished);
        } catch (Exception exception) {
            Timber.e("\nrestoreInstanceStateForDownloadSessionFinished"
                    + "\nException: \n" + exception.getLocalizedMessage());
        }
    }

    private void restoreInstanceStateForBackButtonWasConfirmed(@NonNull Bundle savedInstanceState){
        Timber.d("\nrestoreInstanceStateForBackButtonWasConfirmed");
        try {
            // restore backButtonWasConfirmed where the value was persisted
            backButtonWasConfirmed =
                    savedInstanceState.getBoolean("backButtonWasConfirmed");
            Timber.d(
                    "\nrestoreInstanceStateForBackButtonWasConfirmed"
                            + "\nset value from saved instance state"
                            + " to backButtonWasConfirmed"
                            + "\nbackButtonWasConfirmed value: "
                            + backButtonWasConfirmed);
        } catch (Exception exception) {
            Timber.e("\nrestoreInstanceStateForBackButtonWasConfirmed"
                    + "\nException: \n" + exception.getLocalizedMessage());
        }
    }

    /*
     * ViewModel methods
     * */

    //create viewmodel
    private void initViewModel() {

        Timber.d("\ninitViewModel");

        Context mContext = this.getApplicationContext();

        //declare and instantiate variables for ViewModelFactory
        StartSessionViewModelFactory startSessionViewModelFactory
                = new StartSessionViewModelFactory(mContext);

        // This is where the viewmodel is made.
        viewModel = new ViewModelProvider(
                this, startSessionViewModelFactory)
                .get(StartSessionViewModel.class);

    }

    /**
     * initScreenTitle - initialize toolbar title
     */
    private void initScreenTitle() {
        Timber.d("\ninitScreenTitle");
        binding.clRootStartSessionMainLayout.incTitle
                .tvTitle.setText(getResources()
                        .getString(R.string.downloadData));
    }

    /**
     * initRecyclerView - attach Adapter to RecyclerView
     * @param listTitle - list of titles to display in recyclerview
     */
    private void initRecyclerView(ArrayList<String> listTitle) {
        Timber.d("\ninitRecyclerView");
        recyclerViewAdapterOneTextViewString
                = new RecyclerViewAdapterOneTextViewString(
                listTitle, this, "StartSession", this);
        binding.clRootStartSessionMainLayout.rv
                .setAdapter(recyclerViewAdapterOneTextViewString);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        binding.clRootStartSessionMainLayout.rv
                .setLayoutManager(layoutManager);
        binding.clRootStartSessionMainLayout.rv
                .setHasFixedSize(true);
        binding.clRootStartSessionMainLayout.rv.setItemAnimator(null);

    }

    /**
     * initProgressBarForEndSession - initialize progress bars
     * for EndSession
     * @param rootTitle - Title of progress bars
     * @param rootMessage - progress bar message
     * @param isDone - is download done
     * @param objXValuesOfTimeConfirmationsDownloadedTotal
     * @param objXValuesOfTimeConfirmationsDownloadedInt
     * @param objXProgressBarTitle
     * @param objYProgressBarTitle
     * @param objYValuesOfTimeConfirmationsDownloadedTotal
     * @param objYValuesOfTimeConfirmationsDownloadedInt
     * @param mCurrentDailyDatumDetailsDownloadedTitleText
     * @param mCurrentDailyDatumDetailsDownloadedTotal
     * @param mCurrentDailyDatumDetailsDownloadedInt
     * @param mCurrentRemindersSolutionsDownloadedTitleText
     * @param mCurrentRemindersSolutionsDownloadedTotal
     * @param mCurrentRemindersSolutionsDownloadedInt
     * @param allOtherDataDownloadedTitleText
     * @param allOtherDataDownloadedTotal
     * @param allOtherDataDownloadedInt
     * @param timeConfirmationsDownloadedTitleText
     * @param timeConfirmationsDownloadedTotal
     * @param timeConfirmationsDownloadedInt
     */
    private void initProgressBarForEndSession(
            final String rootTitle,
            final String rootMessage,
            final boolean isDone,
            final int objXValuesOfTimeConfirmationsDownloadedTotal,
            int objXValuesOfTimeConfirmationsDownloadedInt,
            final String objXProgressBarTitle,
            final String objYProgressBarTitle,
            final int objYValuesOfTimeConfirmationsDownloadedTotal,
            int objYValuesOfTimeConfirmationsDownloadedInt,
            final String mCurrentDailyDatumDetailsDownloadedTitleText,
            final int mCurrentDailyDatumDetailsDownloadedTotal,
            int mCurrentDailyDatumDetailsDownloadedInt,
            final String mCurrentRemindersSolutionsDownloadedTitleText,
            final int mCurrentRemindersSolutionsDownloadedTotal,
            int mCurrentRemindersSolutionsDownloadedInt,
            final String allOtherDataDownloadedTitleText,
            final int allOtherDataDownloadedTotal,
            int allOtherDataDownloadedInt,
            final String timeConfirmationsDownloadedTitleText,
            final int timeConfirmationsDownloadedTotal,
            int timeConfirmationsDownloadedInt)
    {
        Timber.d("\ninitProgressBarForEndSession");
        // progress bar local variables
        //percentage
        int percent1 = (int)
                (((float)100 / objXValuesOfTimeConfirmationsDownloadedTotal)
                        * objXValuesOfTimeConfirmationsDownloadedInt);
        try {
            String progressPercentage1 = percent1 + "%";
            //done
            String progressDone1 =
                    objXValuesOfTimeConfirmationsDownloadedInt
                            + " of " + objXValuesOfTimeConfirmationsDownloadedTotal;
            //percentage
            int percent2 = (int)
                    (((float)100 / objYValuesOfTimeConfirmationsDownloadedTotal)
                            * objYValuesOfTimeConfirmationsDownloadedInt);

            String progressPercentage2 = percent2 + "%";
            //done
            String progressDone2 =
                    objYValuesOfTimeConfirmationsDownloadedInt + " of " + objYValuesOfTimeConfirmationsDownloadedTotal;

            //percentage
            int percent3 = (int)
                    (((float)100 / mCurrentDailyDatumDetailsDownloadedTotal)
                            * mCurrentDailyDatumDetailsDownloadedInt);

            String progressPercentage3 = percent3 + "%";
            //done
            String progressDone3 =
                    mCurrentDailyDatumDetailsDownloadedInt + " of " + mCurrentDailyDatumDetailsDownloadedTotal;
            //percentage
            int percent4 = (int)
                    (((float)100 / mCurrentRemindersSolutionsDownloadedTotal)
                            * mCurrentRemindersSolutionsDownloadedInt);

            String progressPercentage4 = percent4 + "%";
            //done
            String progressDone4 =
                    mCurrentRemindersSolutionsDownloadedInt + " of " + mCurrentRemindersSolutionsDownloadedTotal;
            //percentage
            int percent5 = (int)
                    (((float)100 / allOtherDataDownloadedTotal)
                            * allOtherDataDownloadedInt);

            String progressPercentage5 = percent5 + "%";
            //done
            String progressDone5 =
                    allOtherDataDownloadedInt + " of " + allOtherDataDownloadedTotal;
            //percentage
            int percent6 = (int)
                    (((float)100 / timeConfirmationsDownloadedTotal)
                            * timeConfirmationsDownloadedInt);

            String progressPercentage6 = percent6 + "%";
            //done
            String progressDone6 =
                    timeConfirmationsDownloadedInt + " of " + timeConfirmationsDownloadedTotal;


            /*
             * initialize progress bars
             * */
            //root
            binding.clRootStartSessionMainLayout.includeProgressBar.clRoot.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.tvRootTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.tvRootMessage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.tvRootTitle.setText(rootTitle);
            binding.clRootStartSessionMainLayout.includeProgressBar.tvRootMessage.setText(rootMessage);

            //scrollview
            binding.
                    clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);

            //root layout of progress bars
            binding.
                    clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);

            //progress bar 1
            binding.
                    clRootStartSessionMainLayout.
                                     includeProgressBar.
                    incProgressBarsWithScroll.
                            incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(objXProgressBarTitle);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            // load progress bar drawable (not applied to this bar)
           Drawable objXDrawableGreen = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_orange_orange_border, null);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.pb.setProgress(percent1);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(progressPercentage1);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(progressDone1);


            //progress bar 2
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(objYProgressBarTitle);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.pb.setVisibility(View.VISIBLE);
            // change progress bar drawable to orange/orange border
            Drawable objYDrawableGreen = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.pb.setProgressDrawable(objYDrawableGreen);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.pb.setProgress(percent2);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(progressPercentage2);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(progressDone2);



            //progress bar 3
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setText(mCurrentDailyDatumDetailsDownloadedTitleText);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.pb.setVisibility(View.VISIBLE);

            // change progress bar drawable to red/orange border
            Drawable drawableRedOrange = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_red_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.pb.setProgressDrawable(drawableRedOrange);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.pb.setProgress(percent3);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(progressPercentage3);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(progressDone3);


            //progress bar 4
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setText(mCurrentRemindersSolutionsDownloadedTitleText);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.pb.setVisibility(View.VISIBLE);
            // change progress bar drawable to green/orange border
            Drawable drawableGreenOrange = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_green_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.pb.setProgressDrawable(drawableGreenOrange);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.pb.setProgress(percent4);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setText(progressPercentage4);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar4.tvPbDone.setText(progressDone4);



            //progress bar 5
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setText(allOtherDataDownloadedTitleText);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.pb.setVisibility(View.VISIBLE);
            // change progress bar drawable to yellow/orange border
            Drawable drawableYellowOrange = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_yellow_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.pb.setProgressDrawable(drawableYellowOrange);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.pb.setProgress(percent5);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setText(progressPercentage5);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar5.tvPbDone.setText(progressDone5);


            //progress bar 6
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbTitle.setText(timeConfirmationsDownloadedTitleText);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.pb.setVisibility(View.VISIBLE);
            // change progress bar drawable to light red/orange border
            Drawable drawableLightRedOrange = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_lightred_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.pb.setProgressDrawable(drawableLightRedOrange);
            //set progress value
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.pb.setProgress(percent6);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbPercentage.setText(progressPercentage6);

            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.
                    incProgressBarsWithScroll.incProgressBar6.tvPbDone.setText(progressDone6);
        }catch (Exception exception) {
            Timber.e(
                    "\ninitProgressBarForEndSession\n" +
                            "Exception:\n \n%s",
                    exception.getLocalizedMessage());
        }
    }
    // OnRecyclerViewListener
    @Override
    public void onRecyclerClick(int position) {
        // Only logs; the clicked position is not used.
        Timber.d("\nonRecyclerClick");
    }




    /**
     * Unlike setProgressForProgressBarSeven, this also makes bar 7 and its texts visible, sets the
     * title and drawable, and tags each view. It must run before the progress-only setter can show
     * anything. Any exception is logged and swallowed, so a failure partway leaves the earlier
     * changes applied.
     */
    private void initProgressBarSeven(String string, int i_total, int i_done){
        Timber.d("\ninitProgressBarSeven");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        // Float division, so the step is a float: with i_total 8 and i_done 3, 100F / 8 = 12.5 and
        // 12.5 * 3 = 37.5, which the cast truncates to 37. An i_total of 0 throws nothing. It
        // gives infinity, which casts to Integer.MAX_VALUE for a positive i_done, or NaN for an
        // i_done of 0, which casts to 0.
        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try{
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            // Shows the raw counts, so with i_done 3 and i_total 8 this reads "3 of 8". Counts are
            // never clamped, even when the bar is.
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.clRootProgressBar.setVisibility(View.VISIBLE);
            // Each view gets a fixed tag string, and the same strings are set again on every call.
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.clRootProgressBar.setTag("incProgressBar7Tag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbTitle.setText(string);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbTitle.setTag("incProgressBar7TitleTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setVisibility(View.VISIBLE);
            // A fresh drawable is loaded on every call. With a null theme, theme attributes in the
            // drawable are not resolved.
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_blue_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setProgressDrawable(d);
            // ProgressBar clamps the value to its range. When i_done exceeds i_total, the bar
            // stops at its maximum, but the percentage text still shows the unclamped number.
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setTag("incProgressBar7pbTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbPercentage.setTag("incProgressBar7PercentageTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbDone.setText(s_progressCount);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbDone.setTag("incProgressBar7DoneTag");
        }
        catch (Exception e){
            Timber.e("\ninitProgressBarSeven\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Same as initProgressBarSeven but for bar 8 with the green drawable. It must run before
     * setProgressForProgressBarEight for the bar to be visible.
     */
    private void initProgressBarEight(String string, int i_total, int i_done){
        Timber.d("\ninitProgressBarEight");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        // Same percentage formula as initProgressBarSeven, with the same results for an i_total of
        // 0.
        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try{
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.clRootProgressBar.setTag("incProgressBar8Tag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbTitle.setText(string);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbTitle.setTag("incProgressBar8TitleTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setVisibility(View.VISIBLE);
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_green_orange_border, null);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setProgressDrawable(d);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setTag("incProgressBar8pbTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbPercentage.setTag("incProgressBar8PercentageTag");
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbDone.setText(s_progressCount);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbDone.setTag("incProgressBar8DoneTag");
        }
        catch (Exception e){
            Timber.e("\ninitProgressBarEight\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void initRoundExposedDropdown(List<StartSessionApiResponseLoginRoundDataClass> roundDcArrList){
        Timber.d("\ninitRoundExposedDropdown");
        List<String> roundNamesList = new ArrayList<>();
        for (int index = 0; index < roundDcArrList.size(); index++){
            // Names are added in list order, so an adapter position is also the index of the
            // matching entry in roundDcArrList.
            roundNamesList.add(roundDcArrList.get(index).getRoundName());
        }
        ArrayAdapter<String> roundNamesAdapter = new ArrayAdapter<>(this, R.layout.exposed_dropdown_item, roundNamesList);
        binding.clRootSelectRoundAndDriver.actvRoundSelectRoundAndDriver.setAdapter(roundNamesAdapter);
        // The list must have at least one entry. getItem(0) on an empty adapter throws, and a null
        // first name makes toString throw, and nothing here catches either. Passing false to
        // setText fills the field without filtering or opening the dropdown.
        binding.clRootSelectRoundAndDriver.actvRoundSelectRoundAndDriver.setText(roundNamesAdapter.getItem(0).toString(), false);
    }

    private void initDriverExposedDropdown(List<StartSessionApiResponseLoginDriverDataClass> driverDcArrList){
        Timber.d("\ninitDriverExposedDropdown");
        List<String> driverNamesList = new ArrayList<>();
        for (int index = 0; index < driverDcArrList.size(); index++){
            // Names are added in list order, so an adapter position is also the index of the
            // matching entry in driverDcArrList.
            driverNamesList.add(driverDcArrList.get(index).getDriverName());
        }
        ArrayAdapter<String> driverNamesAdapter = new ArrayAdapter<>(this, R.layout.exposed_dropdown_item, driverNamesList);
        binding.clRootSelectRoundAndDriver.actvDriverSelectRoundAndDriver.setAdapter(driverNamesAdapter);
        // Same rule as the round dropdown: an empty list or a null first name throws here. The
        // false flag keeps the dropdown from filtering or popping up.
        binding.clRootSelectRoundAndDriver.actvDriverSelectRoundAndDriver.setText(driverNamesAdapter.getItem(0).toString(), false);
    }

    // Processes a bundle
// If appropriate, then logs the bundle data
// Returns with true or false
    private boolean readBundle() {
        Timber.d("\nreadBundle");
        String fromScreen;

        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // This repeats the check above on a second getExtras call. Either null check failing
            // returns false.
            if (extras != null) {
                if (extras.containsKey("FROM_SCREEN_1")) {
                    fromScreen = extras.getString("FROM_SCREEN_1");
                    Timber.d("\nreadBundle\nfrom screen: %s", fromScreen);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 1 methods

    private void setProgressForProgressBarOne(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarOne");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try{
            s_progressWithPercentage = ""
                                        + i_progressInt
                                        + "%"
            ;
            s_progressCount = ""
                                + i_done
                                + " of "
                                + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleOne(String string){
        Timber.d("\nsetProgressBarTitleOne");
        // A null title is ignored and the previous text stays. A non-null empty string clears it.
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleOne\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 2 methods

    private void setProgressForProgressBarTwo(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarTwo");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                                        + i_progressInt
                                        + "%"
            ;
            s_progressCount = ""
                                + i_done
                                + " of "
                                + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarTwo\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleTwo(String string){
        Timber.d("\nsetProgressBarTitleTwo");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleTwo\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 3 methods

    private void setProgressForProgressBarThree(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarThree");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarThree\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleThree(String string){
        Timber.d("\nsetProgressBarTitleThree");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleThree\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 4 methods

    private void setProgressForProgressBarFour(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarFour");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarFour\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleFour(String string){
        Timber.d("\nsetProgressBarTitleFour");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleFour\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 5 methods

    private void setProgressForProgressBarFive(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarFive");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarFive\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleFive(String string){
        Timber.d("\nsetProgressBarTitleFive");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleFive\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 6 methods

    private void setProgressForProgressBarSix(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarSix");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarSix\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleSix(String string){
        Timber.d("\nsetProgressBarTitleSix");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleSix\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 7 methods

    private void setProgressForProgressBarSeven(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarSeven");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarSeven\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleSeven(String string){
        Timber.d("\nsetProgressBarTitleSeven");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleSeven\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar 8 methods

    private void setProgressForProgressBarEight(int i_done, int i_total){
        Timber.d("\nsetProgressForProgressBarEight");
        float d_progressFloat;
        int i_progressInt;
        String s_progressWithPercentage;
        String s_progressCount;

        d_progressFloat = (100F / i_total) * i_done;
        i_progressInt = (int) d_progressFloat;
        try {
            s_progressWithPercentage = ""
                    + i_progressInt
                    + "%"
            ;
            s_progressCount = ""
                    + i_done
                    + " of "
                    + i_total
            ;
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setProgress(i_progressInt);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbPercentage.setText(s_progressWithPercentage);
            binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbDone.setText(s_progressCount);
        }
        catch (Exception e){
            Timber.e("\nsetProgressForProgressBarEight\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleEight(String string){
        Timber.d("\nsetProgressBarTitleEight");
        if (string != null) {
            try {
                binding.clRootStartSessionMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbTitle.setText(string);
            }
            catch (Exception e){
                Timber.e("\nsetProgressBarTitleEight\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    // MARK: - Progress bar general methods

    private void setProgressBarMessage(String string){
        Timber.d("\nsetProgressBarMessage");
        try {
            // Unlike the per-bar title setters, this passes null through. TextView shows null as
            // empty text.
            binding.clRootStartSessionMainLayout.includeProgressBar.tvRootMessage.setText(string);
        }
        catch (Exception e){
            Timber.e("\nsetProgressBarMessage\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setViewFlipperDisplay(int viewFlipperDisplayedChild){
        Timber.d("\nsetViewFlipperDisplay");
        try {
            // ViewGroup.getChildAt returns null for an index outside the children. Without this
            // check, ViewAnimator.setDisplayedChild would wrap an out-of-range index to the first
            // or last child. With it, a bad index leaves the current child showing.
            if (binding.viewFlipper.getChildAt(viewFlipperDisplayedChild) != null){
                binding.viewFlipper.setDisplayedChild(viewFlipperDisplayedChild);
            }
        }
        catch (Exception e){
            Timber.e("\nsetViewFlipperDisplay\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setViewFlipperAnimation(){
        Timber.d("\nsetViewFlipperAnimation");
        try{
            // These animations apply only to later child changes. Call this before
            // setViewFlipperDisplay, or the switch happens without a transition.
            binding.viewFlipper.setInAnimation(this, R.anim.slide_in_right);
            binding.viewFlipper.setOutAnimation(this, R.anim.slide_out_left);
        }
        catch (Exception e){
            Timber.e("\nsetViewFlipperAnimation\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void hideProgressBar(){
        Timber.d("\nhideProgressBar");
        try {
            // GONE hides the whole progress area and frees its layout space. The visibility of
            // each inner bar is not changed, so showing clRoot again brings the bars back as they
            // were left.
            binding.clRootStartSessionMainLayout.includeProgressBar.clRoot.setVisibility(View.GONE);
        }
        catch (Exception e){
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }



    // region == ALERT DIALOG ==
    private void multipurposeDialogFragment(String titleAlertDialog, String messageString,
                                            String alertDialogCaseTypeOfEvent, String messagePositiveButtonText, ArrayList<String> singleChoiceItemsString,
                                            int actionType, ArrayList<ScreenLine> arrayListScreenLine, int hiddenValues) {
        // Builds one AlertDialogFragment chosen by actionType and shows it tagged with
        // alertDialogCaseTypeOfEvent. Nothing is shown when the title, message or event type is
        // null, or when actionType is outside 1 to 11.
        Timber.d("\nmultipurposeDialogFragment");

        if (titleAlertDialog != null && messageString != null && alertDialogCaseTypeOfEvent != null) {
            FragmentManager fmCustomDialogAddProduct = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            String messageNeutralText = null;
            String singleChoiceItems = null;
            DialogFragment fragment = null;

            switch (actionType) {
                case 1:
                    // buttons: OK, Cancel
                    Timber.d("\nmultipurposeDialogFragment\nAction type 1\n buttons: OK, Cancel\nwarning\nhidden values in array list screen line");
                    fragment = AlertDialogFragment.newInstance(null
                            , titleAlertDialog, messageString, messagePositiveButtonText
                            , "OK", null, "Cancel", "warning"
                            , alertDialogCaseTypeOfEvent, null
                            , null, null, null, null, hiddenValues, arrayListScreenLine);
                    break;

                case 2:
                    // 3 buttons: OK, Show Customers, Cancel
                    Timber.d("\nmultipurposeDialogFragment\nAction type 2\n buttons: OK, Show Customers, Cancel\nwarning\nhidden values in array list screen line");
                    fragment = AlertDialogFragment.newInstance(null
                            , titleAlertDialog, messageString, messagePositiveButtonText
                            , "OK", "Show Customers", "Cancel", "warning"
                            , alertDialogCaseTypeOfEvent, null
                            , null, null, null, null, hiddenValues, arrayListScreenLine);
                    break;

                case 3:
                    // single choice items
                    Timber.d("\nmultipurposeDialogFragment\nAction type 3\n buttons: OK, Cancel\nwarning\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings");
                    singleChoiceItems = "singleChoiceItems";
                    // Without a list of choices this type shows no dialog at all; case 4 behaves
                    // the same.
                    if (singleChoiceItemsString != null) {
                        fragment = AlertDialogFragment.newInstance(singleChoiceItems, titleAlertDialog
                                , messageString, messagePositiveButtonText
                                , "OK", null, "Cancel", "warning"
                                , alertDialogCaseTypeOfEvent, singleChoiceItemsString
                                , null, null, null, null, hiddenValues, arrayListScreenLine);
                    }
                    break;

                case 4:
                    // ok button, info, single choice items
                    Timber.d("\nmultipurposeDialogFragment\nAction type 4\n buttons: OK\ninfo\nsingleChoiceItems\nhidden values in array " +
                            "list screen line\nextra array list with strings");
                    singleChoiceItems = "singleChoiceItems";
                    if (singleChoiceItemsString != null) {
                        fragment = AlertDialogFragment.newInstance(singleChoiceItems, titleAlertDialog, messageString,
                                messagePositiveButtonText, "OK", null, null, "info",
                                alertDialogCaseTypeOfEvent, singleChoiceItemsString,
                                null, null, null, null, hiddenValues, arrayListScreenLine);
                    }

                    break;

                case 5:
                    // confirm button, cancel button, warning, double
                    Timber.d("\nmultipurposeDialogFragment\nAction type 5\n buttons: Confirm and Cancel\ninfo\ndouble\nhidden values in array " +
                            "list screen line\nextra array list with strings");
                    // Case 5 is the only one passing "double" as the first argument, and case 7
                    // the only one passing "text".
                    messageNeutralText = "double";
                    fragment = AlertDialogFragment.newInstance(messageNeutralText, titleAlertDialog, messageString,
                            messagePositiveButtonText, "Confirm", null, "Cancel",
                            "warning", alertDialogCaseTypeOfEvent, null,
                            null, null, null, null, hiddenValues, arrayListScreenLine);
                    break;

                case 6:
                    // confirm button, cancel button, warning
                    Timber.d("\nmultipurposeDialogFragment\nAction type 6\n buttons: Confirm, Cancel\nwarning" +
                            "\nhidden values in array list screen line");
                    fragment = AlertDialogFragment.newInstance(null, titleAlertDialog, messageString,
                            messagePositiveButtonText, "Confirm", null, "Cancel",
                            "warning", alertDialogCaseTypeOfEvent, null,
                    null, null, null, null, hiddenValues, arrayListScreenLine);
                    break;

                case 7:
                    // confirm button, cancel button, warning, text
                    Timber.d("\nmultipurposeDialogFragment\nAction type 7\n buttons: Confirm and Cancel\nwarning\ntext" +
                            "\nhidden values in array list screen line");
                    fragment = AlertDialogFragment.newInstance("text", titleAlertDialog, messageString,
                            messagePositiveButtonText, "Confirm", null, "Cancel",
                            "warning", alertDialogCaseTypeOfEvent, null, null, null, null, null,
                            hiddenValues, arrayListScreenLine);
                    break;

                case 8:
                    // 3 buttons: Continue, Show Customers, Cancel
                    Timber.d("\nmultipurposeDialogFragment\nAction type 8\n buttons: Continue, Show Customers, Cancel" +
                            "\nwarning" +
                            "\nhidden values in array list screen line");
                    fragment = AlertDialogFragment.newInstance(null
                            , titleAlertDialog, messageString, messagePositiveButtonText
                            , "Continue", "Show Customers", "Cancel", "warning"
                            , alertDialogCaseTypeOfEvent, null
                            , null, null, null, null, hiddenValues, arrayListScreenLine);
                    break;

                case 9:
                    // ok button, info
                    Timber.d("\nmultipurposeDialogFragment\nAction type 9\n button: OK\ninfo" +
                            "\nhidden values in array list screen line");
                    fragment = AlertDialogFragment.newInstance(null
                            , titleAlertDialog, messageString, messagePositiveButtonText
                            , "OK", null, null, "info"
                            , alertDialogCaseTypeOfEvent, null
                            , null, null, null, null, hiddenValues, arrayListScreenLine);
                    break;

                case 10:
                    // ok button, warning
                    Timber.d("\nmultipurposeDialogFragment\nAction type 10\n button: OK\nwarning" +
                            "\nhidden values in array list screen line");
                    fragment = AlertDialogFragment.newInstance(null
                            , titleAlertDialog, messageString, messagePositiveButtonText
                            , "OK", null, null, "warning"
                            , alertDialogCaseTypeOfEvent, null
                            , null, null, null, null, hiddenValues, arrayListScreenLine);
                    break;

                case 11:
                    // ok button, dangerous
                    Timber.d("\nmultipurposeDialogFragment\nAction type 11\n button: OK\nwarning" +
                            "\nhidden values in array list screen line");
                    // This type passes "dangerous" where type 10 passes "warning"; otherwise the
                    // two build the same dialog.
                    fragment = AlertDialogFragment.newInstance(null
                            , titleAlertDialog, messageString, messagePositiveButtonText
                            , "OK", null, null, "dangerous"
                            , alertDialogCaseTypeOfEvent, null
                            , null, null, null, null, hiddenValues, arrayListScreenLine);
                    break;

                default:
                    Timber.d("\nmultipurposeDialogFragment\nAction type default");
                    break;
            }
            Fragment prev = getSupportFragmentManager().findFragmentByTag(alertDialogCaseTypeOfEvent);
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }

            if (fragment != null) {
                // The event type is also the fragment tag, so it is what findFragmentByTag above
                // matches against.
                fragment.show(fragmentTransaction, alertDialogCaseTypeOfEvent);
            }
        }
    }


    private boolean notifyAdapterItemWasInsertedToTheView(int position) {
        Timber.d("\nnotifyAdapterItemWasInsertedToTheView");
        boolean result = false;
        try {
            // A -1 from countTotalNumberOfItemsInAdapter is rejected here. A missing adapter
            // therefore makes the notification a no-op that returns false.
            if (recyclerViewAdapterOneTextViewString != null && position > 0) {
                recyclerViewAdapterOneTextViewString.notifyItemInserted(position - 1);
                result = true;
            }
        } catch (Exception e) {
            Timber.e("->, Exception:\n %s", e.getLocalizedMessage());
        }
        return result;
    }


    private int countTotalNumberOfItemsInAdapter() {
        Timber.d("\ncountTotalNumberOfItemsInAdapter");
        // -1 marks a missing adapter. It is passed on to notifyAdapterItemWasInsertedToTheView,
        // which ignores negative positions.
        int result = -1;
        try {
            if (recyclerViewAdapterOneTextViewString != null)
                result = recyclerViewAdapterOneTextViewString.getItemCount();
        } catch (Exception e) {
            Timber.e("\ncountTotalNumberOfItemsInAdapter\nException:\n %s", e.getLocalizedMessage());
        }
        return result;
    }


    private void scrollToPosition(int position) {
        Timber.d("scrollToSomePosition");
        try {
            if (!NumberHelper.isObjectNull(position) && NumberHelper.isInputObjectInstanceOfExpected(position, 2)){
                // -1 is what getLastArrayListIndex returns for a null or empty list, so no scroll
                // happens then.
                if (position != -1){
                    if (recyclerViewAdapterOneTextViewString != null && binding != null){
                        int countedScreenLineObjects = recyclerViewAdapterOneTextViewString.getItemCount();
                        // Nothing scrolls while the adapter has no items. Any exception in this
                        // method is logged and swallowed.
                        if (countedScreenLineObjects > 0){
                            if (countedScreenLineObjects >= position - 1){
                                binding.clRootStartSessionMainLayout.rv.scrollToPosition(position);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            Timber.e("\nscrollToSomePosition\nException:\n %s", e.getLocalizedMessage());
        }
    }


    private int getLastArrayListIndex(ArrayList<String> arrayList) {
        Timber.d("\ngetLastArrayListIndex");
        // Returns size - 1, e.g. 2 for three lines, or -1 for a null or empty list.
        int lastIndexInScreenArray = -1;
        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                for (int i = 0; i < arrayList.size(); i++) {
                    lastIndexInScreenArray = i;
                }
            } catch (Exception e) {
                Timber.e("\ngetLastArrayListIndex\nException:\n %s", e.getLocalizedMessage());
            }
        }
        return lastIndexInScreenArray;
    }

    // endregion


    // region == download of objects after StartSession command ==
    private int countTotalNumberOfArrayObjects(StartSessionApiResponseDownloadRoundDataClass startSessionApiResponseDownloadRoundDataClass) {
        // Counts how many of the 21 lists hold at least one element, not how many elements they
        // hold, so the result is 0 to 21. A null argument throws inside the try and yields 0. Any
        // exception also discards a partial count and returns 0.
        Timber.d("\ncountTotalNumberOfArrayObjects");
        int result = 0;
        try {
            if (startSessionApiResponseDownloadRoundDataClass.getOrderSessionList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getOrderSessionList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getOrderSessionLineList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getOrderSessionLineList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getCustomerList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getCustomerList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getProductGroupList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getProductGroupList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getProductList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getProductList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getSystemParameterList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getSystemParameterList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getWeeklyOrderList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getWeeklyOrderList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getFutureWeeklyOrderList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getFutureWeeklyOrderList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getStandingOrderList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getStandingOrderList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getStopRestartList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getStopRestartList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getLookupList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getLookupList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getDriverMessageList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getDriverMessageList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getPriceList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getPriceList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getPaymentList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getPaymentList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getDeliveryNoteNumberList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getDeliveryNoteNumberList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getDeliverySessionList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getDeliverySessionList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getStockMovementSessionList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getStockMovementSessionList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getStockMovementList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getStockMovementList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getStockControlModelList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getStockControlModelList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getTransactionTypeForTransferList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getTransactionTypeForTransferList().isEmpty()) {
                result += 1;
            }
            if (startSessionApiResponseDownloadRoundDataClass.getProductSubsetMemberList() != null &&
                    !startSessionApiResponseDownloadRoundDataClass.getProductSubsetMemberList().isEmpty()) {
                result += 1;
            }
        } catch (Exception e) {
            Timber.e("\ncountTotalNumberOfArrayObjects\nException:\n %s", e.getLocalizedMessage());
            result = 0;
        }
        return result;
    }
    // endregion

    // region == Manage VM StartSession Download Successful or Fails ==
    private void manageStartSessionDownloadSuccessful(String hhIdString, String tableName) {
        Timber.d("\nmanageStartSessionDownloadSuccessful");
        String titleAlertDialog = getString(R.string.downloadData);
        String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", getApplicationContext());
        // A missing or empty stored version is shown as "N/A" in the message rather than left
        // blank.
        if (virtueVersionString == null || virtueVersionString.isEmpty()){
            virtueVersionString = "N/A";
        }
        String messageString = getResources().getString(R.string.alert_dialog_message_session_ends,
                getString(R.string.download) + " " + getString(R.string.session) + " " +
                        getString(R.string.finished) + " \n" + getString(R.string.successfully),
                virtueVersionString, "");

        // cache screen line and notify adapter that an item is inserted
        screenArrayString.add(tableName);
        Integer lastArrayListIndex = getLastArrayListIndex(screenArrayString);
        scrollToPosition(lastArrayListIndex);
        Integer countTotalNumberOfItemsInAdapter;
        countTotalNumberOfItemsInAdapter = countTotalNumberOfItemsInAdapter();
        notifyAdapterItemWasInsertedToTheView(countTotalNumberOfItemsInAdapter);

        // set download as successful,create AlertDialog and show it
        viewModel.setDownloadSessionFinishedSS(true);
        // hhIdString doubles as the dialog's event type and tag, so a null hhIdString shows no
        // dialog. Action 9 is a single OK button in the info style with hidden value -1.
        multipurposeDialogFragment(titleAlertDialog, messageString, hhIdString, null, null,
                9, null, -1);
    }


    // removes the table records after a failed download
    private void manageStartSessionDownloadFails(String hhIdString, String typeSL, String message) {
        Timber.d("\nmanageStartSessionDownloadFails");
        // The seventh bar restarts from whatever progress it already holds, against the shared max
        // of 52.
        initProgressBarSeven("Removing records from DB", SEVENTH_PROGRESS_BAR_MAX, seventhProgressBarProgress);
        // The table name passed is always "CUSTOMER", whichever table failed; hhIdString, message
        // and typeSL are passed through unchanged.
        viewModel.manageDeleteAllTableRecordsWhenDownloadFailsSS("CUSTOMER", hhIdString, message, typeSL);
    }
    // endregion


    // region == V M observer getManageInsertAllTableRecordsState ==
    private void manageInsertAllTableRecordsStateByObserver() {
        // With this activity as owner, statuses are delivered only while it is at least started,
        // and the observer is dropped when it is destroyed.
        viewModel.getManageInsertAllTableRecordsState().observe(this, new Observer<StartSessionStatus>() {
            @Override
            public void onChanged(StartSessionStatus status) {
                Timber.d("\nmanageInsertAllTableRecordsStateByObserver, onChanged\ndata");

                int countTotalNumberOfItemsInAdapter;
                // Only LOADINGWITHMESSAGE, SUCCESSOBSERVERAPIDATA and EXCEPTION are handled. Any
                // other status does nothing.
                if (status instanceof StartSessionStatus.LOADINGWITHMESSAGE) {
                    StartSessionStatus.LOADINGWITHMESSAGE loadingWithMessageStatus = (StartSessionStatus.LOADINGWITHMESSAGE) status;
                    boolean loading = loadingWithMessageStatus.getLoadingBoolean();
                    String loadingType = loadingWithMessageStatus.getLoadingType();
                    String loadingMessage = loadingWithMessageStatus.getLoadingMessage();
                    if (loading) {
                        // A null loadingType while loading is true makes this String switch throw
                        // a NullPointerException.
                        switch (loadingType) {
                            case "TEST":
                                Timber.d("manageDeleteAllTableRecordsStateByObserver, onChanged\nLOADINGWITHMESSAGE, TEST");
                                // TEST is the only loading type that advances the first progress
                                // bar, measured against its max of 52.
                                firstProgressBarProgress++;
                                setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);
                                // update screen line
                                loadingMessage = getResources().getString(R.string.starting_upload) + getResources().getString(R.string.three_dots);
                                // For TEST the incoming message is discarded and replaced by the
                                // starting-upload text.
                                screenArrayString.add(loadingMessage);
                                // scroll to the last screen line
                                Integer lastArrayListIndex = getLastArrayListIndex(screenArrayString);
                                scrollToPosition(lastArrayListIndex);
                                break;

                            default:
                            Timber.d("manageInsertAllTableRecordsStateByObserver, onChanged\nLOADINGWITHMESSAGE, default");
                            // Loading types without this prefix add no screen line and do not move
                            // the fifth progress bar.
                            if (loadingType.startsWith("InsertAllTableRecords")) {
                                String replaceString = "InsertAllTableRecords";
                                // replace strips every occurrence of the marker, not only the
                                // prefix. For example, "InsertAllTableRecordsCustomer" gives
                                // "Customer".
                                String tableName = loadingType.replace(replaceString, "");
                                loadingMessage = getResources().getString(R.string.status_message_inserting) +
                                        " " + tableName + " " +
                                        getResources().getString(R.string.small_data);
                                // update screen line
                                screenArrayString.add(loadingMessage);
                                // scroll to the last screen line
                                lastArrayListIndex = getLastArrayListIndex(screenArrayString);
                                scrollToPosition(lastArrayListIndex);
                                // progress bar update
                                fifthProgressBarProgress++;
                                setProgressForProgressBarFive(fifthProgressBarProgress, fifthProgressBarMax);
                                Timber.d("\nmanageInsertAllTableRecordsStateByObserver, onChanged\nLOADINGWITHMESSAGE\ndefault\n" + loadingMessage);
                            }
                        }
                    }
                    // Runs for every loading status, including ones where loading is false or no
                    // line was added.
                    countTotalNumberOfItemsInAdapter = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(countTotalNumberOfItemsInAdapter);

                } else if (status instanceof StartSessionStatus.SUCCESSOBSERVERAPIDATA) {
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA successObserverApiData = (StartSessionStatus.SUCCESSOBSERVERAPIDATA) status;
                    Integer commandType = successObserverApiData.getSuccessStartSessionObserverApiData().getCommandType();
                    String commandTypeString = successObserverApiData.getSuccessStartSessionObserverApiData().getCommandTypeString();
                    Integer totalNumberOfArrayObjects = successObserverApiData.getSuccessStartSessionObserverApiData().getTotalNumberOfArrayObjects();
                    // two progress steps per array object: inserting and inserted
                    fifthProgressBarMax = (totalNumberOfArrayObjects + 1) * 2;


                    // The max was just recomputed from this status's total and is recomputed on
                    // every success status, including command 10. For example, a total of 5 gives
                    // (5 + 1) * 2 = 12 steps.
                    if (commandType != null) {
                        switch (commandType) {
                            case 10:
                                // Command 10 only logs. It neither adds a screen line nor advances
                                // the bar, though the max above has already been set from its
                                // total.
                                Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, 10");
                                break;

                            default:
                                if (commandTypeString != null && commandTypeString.startsWith("InsertAllTableRecords")) {
                                    String replaceString = "InsertAllTableRecords";
                                    String tableName = commandTypeString.replace(replaceString, "");
                                    String message = tableName + " " + getResources().getString(R.string.small_data) + " inserted";
                                    // update screen line
                                    screenArrayString.add(message);
                                    // scroll to the last screen line
                                    Integer lastArrayListIndex = getLastArrayListIndex(screenArrayString);
                                    scrollToPosition(lastArrayListIndex);

                                    // progress bar update
                                    fifthProgressBarProgress++;
                                    // The inserting status and this inserted status advance the
                                    // same counter. That is how two steps per list add up to the
                                    // max.
                                    setProgressForProgressBarFive(fifthProgressBarProgress, fifthProgressBarMax);
                                    Timber.d("\nmanageInsertAllTableRecordsStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA\ndefault" +
                                            "\ncommandType: " + successObserverApiData.getSuccessStartSessionObserverApiData().getCommandType() +
                                            "\ntotalNumberOfArrayObjects: " + successObserverApiData.getSuccessStartSessionObserverApiData().getTotalNumberOfArrayObjects() +
                                            "\nhhId: " + successObserverApiData.getSuccessStartSessionObserverApiData().getHhId() +
                                            "\nbaseUrlForApi: " + successObserverApiData.getSuccessStartSessionObserverApiData().getBaseUrlForApi() +
                                            "\nadditional: " + successObserverApiData.getSuccessStartSessionObserverApiData().getAdditional() +
                                            "\nselectedDriverId: " + successObserverApiData.getSuccessStartSessionObserverApiData().getSelectedDriverId() +
                                            "\nisRoundCodeExist: " + successObserverApiData.getSuccessStartSessionObserverApiData().isRoundCodeExist() +
                                            "\nmessage: " + message
                                    );

                                    // Check is all table records downloaded and inserted
                                    // This is last call. Call of manageStartSessionCommandStartDeliveryRoundSS.
                                    if (fifthProgressBarProgress == fifthProgressBarMax) {
                                        Timber.d("\nmanageInsertAllTableRecordsStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA\ndefault" +
                                                "\nhhIdString: " + successObserverApiData.getSuccessStartSessionObserverApiData().getHhId() +
                                                "\nbaseUrlForApi: " + successObserverApiData.getSuccessStartSessionObserverApiData().getBaseUrlForApi() +
                                                "\nadditional: " + successObserverApiData.getSuccessStartSessionObserverApiData().getAdditional() +
                                                "\nisRoundCodeExist: " + successObserverApiData.getSuccessStartSessionObserverApiData().isRoundCodeExist() +
                                                "\ndriverId: " + successObserverApiData.getSuccessStartSessionObserverApiData().getSelectedDriverId()
                                        );
                                        // Runs only on the success status where the counter equals
                                        // the max exactly. No shown code resets the counter, so
                                        // once it passes the max this observer never starts the
                                        // delivery round again.
                                        viewModel.manageStartSessionCommandStartDeliveryRoundSS(successObserverApiData.getSuccessStartSessionObserverApiData());
                                    }
                                }
                        }
                    }
                    countTotalNumberOfItemsInAdapter = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(countTotalNumberOfItemsInAdapter);

                } else if (status instanceof StartSessionStatus.EXCEPTION) {
                    StartSessionStatus.EXCEPTION exceptionStatus = (StartSessionStatus.EXCEPTION) status;
                    String typeOfCommand = exceptionStatus.getType().name();
                    String message = exceptionStatus.getExceptionString();
                    String commandStringName = exceptionStatus.getCommandStringName();
                    Timber.d("\nmanageInsertAllTableRecordsStateByObserver, onChanged\nEXCEPTION, default\n" +
                            "commandStringName : " + commandStringName + "\n" +
                            "exceptionTypeName : " + typeOfCommand + "\n" +
                            "message : " + message
                    );
                    // commandStringName must be non-null here, since toLowerCase on null throws.
                    // The progress counters are left as they are.
                    message = "\nStatus: EXCEPTION\nat " + commandStringName.toLowerCase() + "\n" + message;
                    viewModel.checkInternetConnectionSS(message);
                }
            }
        });
    }


    /**
     * manage local table operation - delete table records
     */
    private void manageDeleteAllTableRecordsStateByObserver() {

        // Observes the delete-all-table-records state and turns it into screen lines and steps on
        // progress bar #1. Each table is cleared in two statuses: LOADINGWITHMESSAGE when its
        // deletion starts and SUCCESSOBSERVERAPIDATA when it ends. Each success asks the view
        // model for the next table, so the tables are cleared one after another, never in
        // parallel. The observer is bound to this activity's lifecycle, so it runs on the main
        // thread and only while the activity is active. An inactive LiveData observer gets only
        // the latest value, so a status replaced before delivery never counts toward the bar.
        viewModel.getManageDeleteAllTableRecordsState().observe(this, new Observer<StartSessionStatus>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable StartSessionStatus startSessionStatus) {

                if (startSessionStatus instanceof StartSessionStatus.LOADINGWITHMESSAGE) {

                    StartSessionStatus.LOADINGWITHMESSAGE loadingMessage =
                            (StartSessionStatus.LOADINGWITHMESSAGE) startSessionStatus;

                    // Unboxed by the if below, so a null loading flag throws a
                    // NullPointerException.
                    Boolean isLoading = loadingMessage.getLoadingBoolean();
                    String commandName = loadingMessage.getLoadingType();

                    if (isLoading) {

                        // Switching on a String throws a NullPointerException when commandName is
                        // null. Only the loading flag is checked first.
                        switch (commandName) {

                            // TEST is not one of the 26 tables, but it adds to the same counter as
                            // the table steps. A TEST status during the chain therefore moves the
                            // point where the counter equals 52.
                            case "TEST":{

                                Timber.d("manageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                        "LOADINGWITHMESSAGE, TEST");

                                //progress bar #1:
                                firstProgressBarProgress++;
                                setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);


                                // Line reads the starting_upload text followed by the three_dots
                                // text, with no space between them.
                                String startingUpload = getResources().getString(R.string.starting_upload) +
                                        getResources().getString(R.string.three_dots);
                                // The line is added before the last index is read, so the scroll
                                // targets the line just added.
                                screenArrayString.add(startingUpload);
                                int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                scrollToPosition(lastItemIndex);

                                break;
                            }

                            default: {

                                Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                        "LOADINGWITHMESSAGE, default");

                                // Commands without this prefix add no line and leave the counter
                                // alone. The adapter is still notified after the switch.
                                String deleteAllTableRecords = "DeleteAllTableRecords";
                                if (commandName.startsWith(deleteAllTableRecords)) {


                                    String removingDataMessage;

                                    String tableNameOnly;
                                    // Strips the prefix to leave the table name. For example,
                                    // "DeleteAllTableRecordsORDER_SESSION_LINE" becomes
                                    // "ORDER_SESSION_LINE", which the message lower-cases to
                                    // "order_session_line".
                                    tableNameOnly = commandName.replace(deleteAllTableRecords, "");

                                    // Every listed case builds the same "removing <table> data"
                                    // line and counts one step. Only the log text differs, plus
                                    // the extra progress message for CUSTOMER. A new table needs a
                                    // case here and in the success switch below, or it lands in
                                    // default and is never counted.
                                    switch (commandName) {

                                        case "DeleteAllTableRecordsSYSTEM_PARAMETER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSYSTEM_PARAMETER");

                                            // Message is status_message_removing, a space, the
                                            // lower-cased table name, a space, then small_data.
                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsPRODUCT_GROUP" : {

                                            Timber.d("manageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPRODUCT_GROUP");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsPRODUCT" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPRODUCT");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsPRICE" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPRICE");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsCUSTOMER" : {

                                            Timber.d("manageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsCUSTOMER");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            // CUSTOMER is the table that no success case requests,
                                            // so it heads the chain. The processing-session text
                                            // is therefore set on the bar when the first table
                                            // starts.
                                            String processingCustomer = getString(R.string.processing) + " " +
                                                    getString(R.string.session) + "...";
                                            // Only the CUSTOMER loading status changes the
                                            // progress bar message. The other tables leave
                                            // whatever text it already shows.
                                            setProgressBarMessage(processingCustomer);
                                            break;
                                        }

                                        case "DeleteAllTableRecordsORDER_SESSION" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsORDER_SESSION");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsORDER_SESSION_LINE" : {

                                            Timber.d("manageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsORDER_SESSION_LINE");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsWEEKLY_ORDER": {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsWEEKLY_ORDER");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsFUTURE_WEEKLY_ORDER": {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsFUTURE_WEEKLY_ORDER");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER": {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsUSER_CLICK_INFO": {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsUSER_CLICK_INFO");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE": {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsHH_TRANSACTION": {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsHH_TRANSACTION");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsLOOKUP" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsLOOKUP");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsDELIVERY_SESSION" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsDELIVERY_SESSION");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsDELIVERY_NOTE_NUMBER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsDELIVERY_NOTE_NUMBER");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsTRANSACTION_TRANSFER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsTRANSACTION_TRANSFER");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsSTANDING_ORDER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSTANDING_ORDER");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsPAYMENT" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPAYMENT");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsDRIVER_MESSAGE" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsDRIVER_MESSAGE");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsSTOP_RESTART": {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSTOP_RESTART");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsSTOCK_CONTROL_MODEL" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_CONTROL_MODEL");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        case "DeleteAllTableRecordsSTOCK_MOVEMENT" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_MOVEMENT");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data);


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            break;
                                        }

                                        // An unknown table still gets a line, tagged " DEFAULT",
                                        // but it does not step the counter. An unknown table in
                                        // the chain therefore keeps the total below 52.
                                        default: {
                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, default, default");

                                            removingDataMessage = getResources().getString(R.string.status_message_removing) +
                                                    " " + tableNameOnly.toLowerCase() +
                                                    " " + getResources().getString(R.string.small_data) +
                                                    " DEFAULT";


                                            screenArrayString.add(removingDataMessage);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);

                                            break;
                                        }
                                    }


                                }

                            }
                        }

                    }

                    // Runs after every LOADINGWITHMESSAGE status, including ones with the loading
                    // flag false and ones that added no line.
                    int totalItemNumber = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(totalItemNumber);

                } else if (startSessionStatus instanceof StartSessionStatus.SUCCESSOBSERVERAPIDATA) {

                    StartSessionStatus.SUCCESSOBSERVERAPIDATA successObserverApiDataMessage =
                            (StartSessionStatus.SUCCESSOBSERVERAPIDATA) startSessionStatus;

                    StartSessionObserverApiData startSessionObserverApiData =
                            successObserverApiDataMessage.getSuccessStartSessionObserverApiData();

                    // Integer, not int. It is null-checked before the switch unboxes it.
                    Integer commandType = startSessionObserverApiData.getCommandType();
                    String commandTypeString = startSessionObserverApiData.getCommandTypeString();


                    if(commandType != null) {


                        switch (commandType) {

                            // Command type 10 only logs. It counts no step, requests no next
                            // table, and skips the 52 check, because that check sits inside the
                            // default branch.
                            case 10: {
                                Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                        "SUCCESSOBSERVERAPIDATA, 10");
                                break;
                            }

                            default: {
                                Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                        "SUCCESSOBSERVERAPIDATA, default");

                                String deleteAllTableRecords = "DeleteAllTableRecords";
                                // Null-checked here because startsWith and the String switch below
                                // would both throw on null.
                                if (commandTypeString != null && commandTypeString.startsWith(deleteAllTableRecords)) {

                                    // Success order of the 26 tables, each case requesting the
                                    // next: CUSTOMER, VISUAL_DELIVERY_INDICATOR, WEEKLY_ORDER,
                                    // PRODUCT, PRODUCT_GROUP, SYSTEM_PARAMETER, STANDING_ORDER,
                                    // ORDER_SESSION, ORDER_SESSION_LINE, HH_TRANSACTION,
                                    // STOP_RESTART, LOOKUP, DRIVER_MESSAGE, PRICE, PAYMENT,
                                    // DELIVERY_SESSION, DELIVERY_NOTE_NUMBER,
                                    // STOCK_MOVEMENT_SESSION, STOCK_MOVEMENT, STOCK_CONTROL_MODEL,
                                    // FUTURE_WEEKLY_ORDER, TRANSACTION_TRANSFER,
                                    // TRANSACTION_TYPE_FOR_TRANSFER, USER_CLICK_INFO,
                                    // PRODUCT_SUBSET_MEMBER, PROOF_OF_DELIVERY_CAPTURE. The case
                                    // blocks are not written in this order, so read the next-table
                                    // call, not the position of the case.
                                    String message;

                                    // each finished table starts the deletion of the next one
                                    switch (commandTypeString) {

                                        // Table 22 of 26. It hands over to
                                        // TRANSACTION_TYPE_FOR_TRANSFER.
                                        case "DeleteAllTableRecordsTRANSACTION_TRANSFER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsTRANSACTION_TRANSFER");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("TRANSACTION_TYPE_FOR_TRANSFER");
                                            break;
                                        }

                                        // Table 24 of 26. It hands over to PRODUCT_SUBSET_MEMBER.
                                        case "DeleteAllTableRecordsUSER_CLICK_INFO" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsUSER_CLICK_INFO");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);

                                            viewModel.manageDeleteAllTableRecordsSS("PRODUCT_SUBSET_MEMBER");
                                            break;
                                        }

                                        // Table 25 of 26. It hands over to
                                        // PROOF_OF_DELIVERY_CAPTURE.
                                        case "DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);

                                            viewModel.manageDeleteAllTableRecordsSS("PROOF_OF_DELIVERY_CAPTURE");
                                            break;
                                        }

                                        // Last table of the chain, so it requests nothing further.
                                        // Its step is the 52nd when all 25 earlier tables counted
                                        // both statuses, which lets the check after the switch
                                        // start the command date time step.
                                        case "DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);

                                            break;
                                        }

                                        // Table 4 of 26. It hands over to PRODUCT_GROUP.
                                        case "DeleteAllTableRecordsPRODUCT" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRODUCT");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("PRODUCT_GROUP");
                                            break;
                                        }

                                        // Table 14 of 26. It hands over to PAYMENT.
                                        case "DeleteAllTableRecordsPRICE" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRICE");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("PAYMENT");
                                            break;
                                        }

                                        // Table 15 of 26. It hands over to DELIVERY_SESSION.
                                        case "DeleteAllTableRecordsPAYMENT" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPAYMENT");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("DELIVERY_SESSION");
                                            break;
                                        }

                                        // Table 16 of 26. It hands over to DELIVERY_NOTE_NUMBER.
                                        case "DeleteAllTableRecordsDELIVERY_SESSION" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsDELIVERY_SESSION");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("DELIVERY_NOTE_NUMBER");
                                            break;
                                        }

                                        // Table 17 of 26. It hands over to STOCK_MOVEMENT_SESSION.
                                        case "DeleteAllTableRecordsDELIVERY_NOTE_NUMBER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsDELIVERY_NOTE_NUMBER");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("STOCK_MOVEMENT_SESSION");
                                            break;
                                        }

                                        // Table 18 of 26. It hands over to STOCK_MOVEMENT.
                                        case "DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("STOCK_MOVEMENT");
                                            break;
                                        }

                                        // Table 19 of 26. It hands over to STOCK_CONTROL_MODEL.
                                        case "DeleteAllTableRecordsSTOCK_MOVEMENT" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOCK_MOVEMENT");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("STOCK_CONTROL_MODEL");
                                            break;
                                        }

                                        // Table 20 of 26. It hands over to FUTURE_WEEKLY_ORDER.
                                        case "DeleteAllTableRecordsSTOCK_CONTROL_MODEL" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOCK_CONTROL_MODEL");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("FUTURE_WEEKLY_ORDER");
                                            break;
                                        }

                                        // Table 7 of 26. It hands over to ORDER_SESSION.
                                        case "DeleteAllTableRecordsSTANDING_ORDER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTANDING_ORDER");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("ORDER_SESSION");
                                            break;
                                        }

                                        // Table 8 of 26. It hands over to ORDER_SESSION_LINE.
                                        case "DeleteAllTableRecordsORDER_SESSION" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsORDER_SESSION");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("ORDER_SESSION_LINE");

                                            break;
                                        }

                                        // Table 9 of 26. It hands over to HH_TRANSACTION.
                                        case "DeleteAllTableRecordsORDER_SESSION_LINE" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsORDER_SESSION_LINE");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("HH_TRANSACTION");
                                            break;
                                        }

                                        // Table 10 of 26. It hands over to STOP_RESTART.
                                        case "DeleteAllTableRecordsHH_TRANSACTION" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsHH_TRANSACTION");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("STOP_RESTART");
                                            break;
                                        }

                                        // Table 11 of 26. It hands over to LOOKUP.
                                        case "DeleteAllTableRecordsSTOP_RESTART" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOP_RESTART");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("LOOKUP");
                                            break;
                                        }

                                        // Table 12 of 26. It hands over to DRIVER_MESSAGE.
                                        case "DeleteAllTableRecordsLOOKUP" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsLOOKUP");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("DRIVER_MESSAGE");
                                            break;
                                        }

                                        // Table 13 of 26. It hands over to PRICE.
                                        case "DeleteAllTableRecordsDRIVER_MESSAGE" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsDRIVER_MESSAGE");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("PRICE");
                                            break;
                                        }

                                        // Table 23 of 26. It hands over to USER_CLICK_INFO.
                                        case "DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("USER_CLICK_INFO");
                                            break;
                                        }

                                        // First table of the chain. It hands over to
                                        // VISUAL_DELIVERY_INDICATOR.
                                        case "DeleteAllTableRecordsCUSTOMER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsCUSTOMER");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("VISUAL_DELIVERY_INDICATOR");
                                            break;
                                        }

                                        // Table 2 of 26. It hands over to WEEKLY_ORDER.
                                        case "DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("WEEKLY_ORDER");
                                            break;
                                        }

                                        // Table 3 of 26. It hands over to PRODUCT.
                                        case "DeleteAllTableRecordsWEEKLY_ORDER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsWEEKLY_ORDER");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("PRODUCT");
                                            break;
                                        }

                                        // Table 5 of 26. It hands over to SYSTEM_PARAMETER.
                                        case "DeleteAllTableRecordsPRODUCT_GROUP" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRODUCT_GROUP");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("SYSTEM_PARAMETER");
                                            break;
                                        }

                                        // Table 6 of 26. It hands over to STANDING_ORDER.
                                        case "DeleteAllTableRecordsSYSTEM_PARAMETER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSYSTEM_PARAMETER");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("STANDING_ORDER");
                                            break;
                                        }

                                        // Table 21 of 26. It hands over to TRANSACTION_TRANSFER.
                                        case "DeleteAllTableRecordsFUTURE_WEEKLY_ORDER" : {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsFUTURE_WEEKLY_ORDER");

                                            //progress bar #1:
                                            firstProgressBarProgress++;
                                            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                            message = getResources().getString(R.string.message_removed);//removed
                                            screenArrayString.add(message);

                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);


                                            viewModel.manageDeleteAllTableRecordsSS("TRANSACTION_TRANSFER");
                                            break;
                                        }

                                        // An unknown table gets a "removed DEFAULT" line but
                                        // counts no step and requests no next table, so the chain
                                        // stops here.
                                        default: {

                                            Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                                                    "SUCCESSOBSERVERAPIDATA, default, default");


                                            // Message is message_removed followed by " DEFAULT".
                                            message = getResources().getString(R.string.message_removed) +
                                                    " DEFAULT";

                                            screenArrayString.add(message);
                                            int lastItemIndex = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(lastItemIndex);

                                            break;
                                        }
                                    }


                                    //all table deletions counted: continue with the start session command date time
                                    if (firstProgressBarProgress == FIRST_PROGRESS_BAR_MAX) {

                                        // Checked after every table success, so each case must
                                        // step the counter before this point. The int counter is
                                        // compared with the Integer constant by value, because the
                                        // constant is unboxed. The test is for equality, so the
                                        // step runs only on the success that lands exactly on 52,
                                        // not on any later one.
                                        viewModel.manageStartSessionCommandDateTimeSS();

                                    }

                                }

                            }

                        }

                    }

                    //update the adapter with the new screen lines
                    int totalItemNumber = countTotalNumberOfItemsInAdapter();
                    // Runs for every success status, including a null command type and type 10,
                    // which add no line.
                    notifyAdapterItemWasInsertedToTheView(totalItemNumber);

                }
                //----------------------------------
                //----------------------------------
                //*Exception handling status area*
                //----------------------------------
                //----------------------------------
                else if (startSessionStatus instanceof StartSessionStatus.EXCEPTION) {

                    // An exception counts no step and requests no next table, so the table chain
                    // stops at the failing command.
                    StartSessionStatus.EXCEPTION apiExceptionMessage =
                            (StartSessionStatus.EXCEPTION) startSessionStatus;

                    String message, exceptionTypeName, exceptionMessage;

                    // getType() must not return null here, or name() throws before anything is
                    // logged.
                    exceptionTypeName = apiExceptionMessage.getType().name();
                    exceptionMessage = apiExceptionMessage.getExceptionString();

                    // Lower-cased below, so a null command name throws a NullPointerException
                    // inside the handler.
                    String commandStringName = apiExceptionMessage.getCommandStringName();

                    Timber.d("\nmanageDeleteAllTableRecordsStateByObserver, onChanged\n" +
                            "EXCEPTION, default\n" +
                            "commandStringName : " + commandStringName +
                            "\nexceptionTypeName : " + exceptionTypeName +
                            "\nmessage : " + exceptionMessage);

                    // For example, a command "PRICE" failing with "timeout" gives "\nStatus:
                    // EXCEPTION\nat price\ntimeout".
                    message = "\nStatus: " + "EXCEPTION" +
                            "\nat " + commandStringName.toLowerCase() +
                            "\n" + exceptionMessage;


                    // The exception text is handed to the view model's connection check. This
                    // branch adds no screen line itself.
                    viewModel.checkInternetConnectionSS(message);

                }


            }
        });
    }

    /**
     * Subscribes to the removal-chain state. A loading state prints a "removing <table> data"
     * line, and a success state prints a removed line and asks the view model to remove the next
     * table. After the last table the values_table and shared preference reset starts. As a
     * LiveData observer tied to this activity, it gets states only while the activity is started
     * and is dropped when the activity is destroyed.
     */
    private void manageDeleteAllTableRecordsWhenDownloadFailsStateByObserver() {
        // Each call adds another observer. With two attached, every state runs this handler twice
        // and each counter steps twice per state, which moves the 52 target out of line with the
        // chain.
        viewModel.getManageDeleteAllTableRecordsWhenDownloadFailsState().observe(StartSession.this, new Observer<StartSessionStatus>() {
            @Override
            public void onChanged(StartSessionStatus deleteAllTableRecordsWhenDownloadFailsState) {

                // Loading states, one per table as its removal begins.
                if (deleteAllTableRecordsWhenDownloadFailsState instanceof StartSessionStatus.LOADINGWITHMESSAGE) {
                    StartSessionStatus.LOADINGWITHMESSAGE loadingWithMessageState = ((StartSessionStatus.LOADINGWITHMESSAGE) deleteAllTableRecordsWhenDownloadFailsState);
                    // This is unboxed by the if below, so a null flag throws NullPointerException.
                    // When the flag is false, no line is added, but the adapter notification after
                    // this block still runs.
                    Boolean loadingWithMessageStateBoolean = loadingWithMessageState.getLoadingBoolean();
                    // A switch on a null String throws NullPointerException, so the type must be
                    // set whenever the flag is true.
                    String loadingWithMessageStateType = loadingWithMessageState.getLoadingType();
                    String loadingWithMessageStateMessage = loadingWithMessageState.getLoadingMessage();
                    if (loadingWithMessageStateBoolean) {
                        switch (loadingWithMessageStateType) {
                            case "TEST":
                                Timber.d("manageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                        "LOADINGWITHMESSAGE, TEST");
                                // Only TEST moves the first bar. Its maximum is 52, the same value
                                // as the seventh bar, but nothing here checks whether it has been
                                // reached.
                                firstProgressBarProgress = firstProgressBarProgress + 1;
                                setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);
                                String testMessage = getResources().getString(R.string.starting_upload)
                                        + getResources().getString(R.string.three_dots);
                                // Append, then scroll to the new last index. Every branch below
                                // uses this order, so the scroll always targets the line just
                                // added.
                                screenArrayString.add(testMessage);
                                int testPosition = getLastArrayListIndex(screenArrayString);
                                scrollToPosition(testPosition);

                                break;

                            // Any type other than TEST. Only types that start with
                            // DeleteAllTableRecords are acted on; UpdateTableRecords and all other
                            // types add nothing.
                            default:
                                Timber.d("manageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                        "LOADINGWITHMESSAGE, default");

                                if (loadingWithMessageStateType.startsWith("DeleteAllTableRecords")) {

                                    // Strips the prefix to leave the table name for the message.
                                    // For example, DeleteAllTableRecordsORDER_SESSION_LINE gives
                                    // ORDER_SESSION_LINE, which is shown lower-cased as
                                    // order_session_line. replace removes every occurrence of the
                                    // text, not only the leading one.
                                    String sSDeleteAllTableRecordsWhenDownloadFailsType = loadingWithMessageStateType.replace("DeleteAllTableRecords", "");
                                    // Cases match the full prefixed string, not the stripped name.
                                    // A new table therefore needs its exact prefixed name here and
                                    // in the success switch below; otherwise it falls to default
                                    // and adds no counter step.
                                    switch (loadingWithMessageStateType) {
                                        // Table 26 of 26, the last link. If every earlier table
                                        // sent one loading and one success state, the seventh
                                        // counter reaches 51 here.
                                        case "DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE");
                                            // The line is built as the removing text, the
                                            // lower-cased table name and the data text, with
                                            // single spaces between them. Every known table below
                                            // builds it the same way.
                                            String messageProofDeliveryCapture = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageProofDeliveryCapture);
                                            int screenPositionProofDeliveryCapture = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionProofDeliveryCapture);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 10 of 26. If all earlier states arrived once each,
                                        // the counter reaches 19 here.
                                        case "DeleteAllTableRecordsHH_TRANSACTION":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsHH_TRANSACTION");
                                            String messageHHTransaction = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageHHTransaction);
                                            int screenPositionHHTransaction = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionHHTransaction);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 16 of 26. The counter reaches 31 here.
                                        case "DeleteAllTableRecordsDELIVERY_SESSION":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsDELIVERY_SESSION");
                                            String messageDeliverySession = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageDeliverySession);
                                            int screenPositionDeliverySession = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionDeliverySession);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 13 of 26. The counter reaches 25 here.
                                        case "DeleteAllTableRecordsDRIVER_MESSAGE":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsDRIVER_MESSAGE");
                                            String messageDriverMessage = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageDriverMessage);
                                            int screenPositionDriverMessage = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionDriverMessage);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 17 of 26. The counter reaches 33 here.
                                        case "DeleteAllTableRecordsDELIVERY_NOTE_NUMBER":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsDELIVERY_NOTE_NUMBER");
                                            String messageDeliveryNoteNumber = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageDeliveryNoteNumber);
                                            int screenPositionDeliveryNoteNumber = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionDeliveryNoteNumber);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 2 of 26. The counter reaches 3 here.
                                        case "DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR");
                                            String messageVisualDeliveryIndicator = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageVisualDeliveryIndicator);
                                            int screenPositionVisualDeliveryIndicator = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionVisualDeliveryIndicator);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 18 of 26. The counter reaches 35 here.
                                        case "DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION");
                                            String messageStockMovementSession = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageStockMovementSession);
                                            int screenPositionStockMovementSession = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionStockMovementSession);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 19 of 26. The counter reaches 37 here.
                                        case "DeleteAllTableRecordsSTOCK_MOVEMENT":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_MOVEMENT");
                                            String messageStockMovement = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageStockMovement);
                                            int screenPositionStockMovement = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionStockMovement);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 7 of 26. The counter reaches 13 here.
                                        case "DeleteAllTableRecordsSTANDING_ORDER":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSTANDING_ORDER");
                                            String messageStandingOrder = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageStandingOrder);
                                            int screenPositionStandingOrder = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionStandingOrder);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 11 of 26. The counter reaches 21 here.
                                        case "DeleteAllTableRecordsSTOP_RESTART":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSTOP_RESTART");
                                            String messageStopRestart = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageStopRestart);
                                            int screenPositionStopRestart = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionStopRestart);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 20 of 26. The counter reaches 39 here.
                                        case "DeleteAllTableRecordsSTOCK_CONTROL_MODEL":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_CONTROL_MODEL");
                                            String messageStockControlModel = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageStockControlModel);
                                            int screenPositionStockControlModel = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionStockControlModel);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 21 of 26. The counter reaches 41 here.
                                        case "DeleteAllTableRecordsFUTURE_WEEKLY_ORDER":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsFUTURE_WEEKLY_ORDER");
                                            String messageFutureWeeklyOrder = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageFutureWeeklyOrder);
                                            int screenPositionFutureWeeklyOrder = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionFutureWeeklyOrder);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 3 of 26. The counter reaches 5 here.
                                        case "DeleteAllTableRecordsWEEKLY_ORDER":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsWEEKLY_ORDER");
                                            String messageWeeklyOrder = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageWeeklyOrder);
                                            int screenPositionWeeklyOrder = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionWeeklyOrder);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 12 of 26. The counter reaches 23 here.
                                        case "DeleteAllTableRecordsLOOKUP":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsLOOKUP");
                                            String messageLookup = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageLookup);
                                            int screenPositionLookup = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionLookup);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 24 of 26. The counter reaches 47 here.
                                        case "DeleteAllTableRecordsUSER_CLICK_INFO":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsUSER_CLICK_INFO");
                                            String messageUserClickInfo = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageUserClickInfo);
                                            int screenPositionUserClickInfo = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionUserClickInfo);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 8 of 26. The counter reaches 15 here.
                                        case "DeleteAllTableRecordsORDER_SESSION":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsORDER_SESSION");
                                            String messageOrderSession = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageOrderSession);
                                            int screenPositionOrderSession = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionOrderSession);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 9 of 26. The counter reaches 17 here.
                                        case "DeleteAllTableRecordsORDER_SESSION_LINE":
                                            Timber.d("manageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsORDER_SESSION_LINE");
                                            String messageOrderSessionLine = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageOrderSessionLine);
                                            int screenPositionOrderSessionLine = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionOrderSessionLine);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 23 of 26. The counter reaches 45 here.
                                        case "DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER");
                                            String messageTransactionTypeForTransfer = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageTransactionTypeForTransfer);
                                            int screenPositionTransactionTypeForTransfer = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionTransactionTypeForTransfer);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 22 of 26. The counter reaches 43 here.
                                        case "DeleteAllTableRecordsTRANSACTION_TRANSFER":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsTRANSACTION_TRANSFER");
                                            String messageTransactionTransfer = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageTransactionTransfer);
                                            int screenPositionTransactionTransfer = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionTransactionTransfer);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 15 of 26. The counter reaches 29 here.
                                        case "DeleteAllTableRecordsPAYMENT":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPAYMENT");
                                            String messagePayment = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messagePayment);
                                            int screenPositionPayment = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionPayment);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 6 of 26. The counter reaches 11 here.
                                        case "DeleteAllTableRecordsSYSTEM_PARAMETER":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsSYSTEM_PARAMETER");
                                            String messageSystemParameter = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageSystemParameter);
                                            int screenPositionSystemParameter = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionSystemParameter);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 4 of 26. The counter reaches 7 here.
                                        case "DeleteAllTableRecordsPRODUCT":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPRODUCT");
                                            String messageProduct = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageProduct);
                                            int screenPositionProduct = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionProduct);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 14 of 26. The counter reaches 27 here.
                                        case "DeleteAllTableRecordsPRICE":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPRICE");
                                            String messagePrice = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messagePrice);
                                            int screenPositionPrice = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionPrice);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Table 1 of 26, the head of the chain, since no success
                                        // case below starts CUSTOMER. The counter goes from 0 to 1
                                        // here.
                                        case "DeleteAllTableRecordsCUSTOMER":
                                            Timber.d("manageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsCUSTOMER");
                                            String messageCustomer = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageCustomer);
                                            int screenPositionCustomer = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionCustomer);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            // Only the first table's loading state sets the
                                            // progress bar message, so it is set once for the
                                            // whole chain and left as it is for the remaining 25
                                            // tables.
                                            String message9 = getString(R.string.processing) + " "
                                                    + getString(R.string.session) + "...";
                                            setProgressBarMessage(message9);
                                            break;
                                        case "DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER":
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER");
                                            String messageProductSubsetMember = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageProductSubsetMember);
                                            int screenPositionProductSubsetMember = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionProductSubsetMember);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        case "DeleteAllTableRecordsPRODUCT_GROUP":
                                            Timber.d("manageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, DeleteAllTableRecordsPRODUCT_GROUP");
                                            String messageProductGroup = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data);
                                            screenArrayString.add(messageProductGroup);
                                            int screenPositionProductGroup = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionProductGroup);
                                            seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                            setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                            break;
                                        // Unknown table. The line is tagged DEFAULT and the
                                        // seventh counter is not moved, so an extra type cannot
                                        // shift the count toward or past 52.
                                        default:
                                            Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                    "LOADINGWITHMESSAGE, default, default");
                                            String messageDefault = getResources().getString(R.string.status_message_removing)
                                                    + " " + sSDeleteAllTableRecordsWhenDownloadFailsType.toLowerCase()
                                                    + " " + getResources().getString(R.string.small_data) + " DEFAULT";
                                            screenArrayString.add(messageDefault);

                                            int screenPositionDefault = getLastArrayListIndex(screenArrayString);
                                            scrollToPosition(screenPositionDefault);
                                            break;
                                    }
                                } else if (loadingWithMessageStateType.startsWith("UpdateTableRecords")) {

                                }
                        }
                    }


                    // Runs for every loading state, whichever branch was taken above. That
                    // includes a false flag or an unmatched type, where no line was appended.
                    Integer itemWasInsertedPosition = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(itemWasInsertedPosition);
                } else if (deleteAllTableRecordsWhenDownloadFailsState instanceof StartSessionStatus.SUCCESSOBSERVERAPIDATA) {
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA downloadOptionsSuccessState =
                            ((StartSessionStatus.SUCCESSOBSERVERAPIDATA) deleteAllTableRecordsWhenDownloadFailsState);

                    // This result is dereferenced straight away, so a success state must always
                    // carry it. A null value throws NullPointerException here.
                    StartSessionObserverApiData downloadOptionsObserverApiData = downloadOptionsSuccessState.getSuccessStartSessionObserverApiData();
                    Integer observerDownloadOptionsApiDataType = downloadOptionsObserverApiData.getCommandType();
                    String observerDownloadOptionsApiDataTypeString = downloadOptionsObserverApiData.getCommandTypeString();
                    String observerDownloadOptionsApiDataAlertDialogActionMethodName = downloadOptionsObserverApiData.getAlertDialogActionMethodName();
                    String observerDownloadOptionsApiDataErrorMessage = downloadOptionsObserverApiData.getErrorMessage();
                    String observerDownloadOptionsApiDataObserverMessage = downloadOptionsObserverApiData.getScreenMessage();

                    // A null command type skips everything below, including the call that starts
                    // the next table, so the chain halts on such a state.
                    if (observerDownloadOptionsApiDataType != null) {
                        switch (observerDownloadOptionsApiDataType) {
                            // Type 10 is only logged. It neither advances the chain nor moves any
                            // bar, and it adds no line.
                            case 10:
                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                        "SUCCESSOBSERVERAPIDATA, 10");
                                break;
                            default:
                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                        "SUCCESSOBSERVERAPIDATA, default");
                                // A null type string also skips the chain step, so removal stops
                                // at the table that produced this state.
                                if (observerDownloadOptionsApiDataTypeString != null) {
                                    // Chain order, as set by the calls below: CUSTOMER,
                                    // VISUAL_DELIVERY_INDICATOR, WEEKLY_ORDER, PRODUCT,
                                    // PRODUCT_GROUP, SYSTEM_PARAMETER, STANDING_ORDER,
                                    // ORDER_SESSION, ORDER_SESSION_LINE, HH_TRANSACTION,
                                    // STOP_RESTART, LOOKUP, DRIVER_MESSAGE, PRICE, PAYMENT,
                                    // DELIVERY_SESSION, DELIVERY_NOTE_NUMBER,
                                    // STOCK_MOVEMENT_SESSION, STOCK_MOVEMENT, STOCK_CONTROL_MODEL,
                                    // FUTURE_WEEKLY_ORDER, TRANSACTION_TRANSFER,
                                    // TRANSACTION_TYPE_FOR_TRANSFER, USER_CLICK_INFO,
                                    // PRODUCT_SUBSET_MEMBER, PROOF_OF_DELIVERY_CAPTURE. That is 26
                                    // tables, which matches the 52-step maximum.
                                    if (observerDownloadOptionsApiDataTypeString.startsWith("DeleteAllTableRecords")) {
                                        String sSDeleteAllTableRecordsWhenDownloadFailsType = observerDownloadOptionsApiDataTypeString.replace("DeleteAllTableRecords", "");
                                        // each removed table starts the removal of the next one in the chain
                                        switch (observerDownloadOptionsApiDataTypeString) {
                                            // Last table, so nothing further is started. If all 26
                                            // tables sent one loading and one success state, the
                                            // counter reaches 52 here and the check after this
                                            // switch starts the values_table step.
                                            case "DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageProofDeliveryCapture = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageProofDeliveryCapture);
                                                int screenPositionProofDeliveryCapture = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionProofDeliveryCapture);

                                                break;
                                            // Table 10 of 26. The counter reaches 20 here.
                                            case "DeleteAllTableRecordsHH_TRANSACTION":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsHH_TRANSACTION");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageHHTransaction = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageHHTransaction);
                                                int screenPositionHHTransaction = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionHHTransaction);
                                                // The three strings from this state are passed on
                                                // unchanged. Every link in the chain and the final
                                                // values_table step therefore see the same dialog
                                                // method name, error message and screen message.
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("STOP_RESTART",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 16 of 26. The counter reaches 32 here.
                                            case "DeleteAllTableRecordsDELIVERY_SESSION":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsDELIVERY_SESSION");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageDeliverySession = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageDeliverySession);
                                                int screenPositionDeliverySession = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionDeliverySession);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("DELIVERY_NOTE_NUMBER",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 13 of 26. The counter reaches 26 here.
                                            case "DeleteAllTableRecordsDRIVER_MESSAGE":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsDRIVER_MESSAGE");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageDriverMessage = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageDriverMessage);
                                                int screenPositionDriverMessage = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionDriverMessage);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("PRICE",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 17 of 26. The counter reaches 34 here.
                                            case "DeleteAllTableRecordsDELIVERY_NOTE_NUMBER":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsDELIVERY_NOTE_NUMBER");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageDeliveryNoteNumber = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageDeliveryNoteNumber);
                                                int screenPositionDeliveryNoteNumber = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionDeliveryNoteNumber);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("STOCK_MOVEMENT_SESSION",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 2 of 26. The counter reaches 4 here.
                                            case "DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageVisualDeliveryIndicator = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageVisualDeliveryIndicator);
                                                int screenPositionVisualDeliveryIndicator = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionVisualDeliveryIndicator);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("WEEKLY_ORDER",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;

                                            // Table 18 of 26. The counter reaches 36 here.
                                            case "DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageStockMovementSession = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageStockMovementSession);
                                                int screenPositionStockMovementSession = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionStockMovementSession);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("STOCK_MOVEMENT",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 19 of 26. The counter reaches 38 here.
                                            case "DeleteAllTableRecordsSTOCK_MOVEMENT":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOCK_MOVEMENT");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageStockMovement = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageStockMovement);
                                                int screenPositionStockMovement = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionStockMovement);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("STOCK_CONTROL_MODEL",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 7 of 26. The counter reaches 14 here.
                                            case "DeleteAllTableRecordsSTANDING_ORDER":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTANDING_ORDER");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageStandingOrder = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageStandingOrder);
                                                int screenPositionStandingOrder = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionStandingOrder);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("ORDER_SESSION",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 11 of 26. The counter reaches 22 here.
                                            case "DeleteAllTableRecordsSTOP_RESTART":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOP_RESTART");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageStopRestart = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageStopRestart);
                                                int screenPositionStopRestart = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionStopRestart);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("LOOKUP",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 20 of 26. The counter reaches 40 here.
                                            case "DeleteAllTableRecordsSTOCK_CONTROL_MODEL":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOCK_CONTROL_MODEL");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageStockControlModel = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageStockControlModel);
                                                int screenPositionStockControlModel = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionStockControlModel);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("FUTURE_WEEKLY_ORDER",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 21 of 26. The counter reaches 42 here.
                                            case "DeleteAllTableRecordsFUTURE_WEEKLY_ORDER":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsFUTURE_WEEKLY_ORDER");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageFutureWeeklyOrder = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageFutureWeeklyOrder);
                                                int screenPositionFutureWeeklyOrder = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionFutureWeeklyOrder);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("TRANSACTION_TRANSFER",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 3 of 26. The counter reaches 6 here.
                                            case "DeleteAllTableRecordsWEEKLY_ORDER":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsWEEKLY_ORDER");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageWeeklyOrder = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageWeeklyOrder);
                                                int screenPositionWeeklyOrder = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionWeeklyOrder);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("PRODUCT",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 12 of 26. The counter reaches 24 here.
                                            case "DeleteAllTableRecordsLOOKUP":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsLOOKUP");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageLookup = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageLookup);
                                                int screenPositionLookup = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionLookup);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("DRIVER_MESSAGE",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 24 of 26. The counter reaches 48 here.
                                            case "DeleteAllTableRecordsUSER_CLICK_INFO":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsUSER_CLICK_INFO");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageUserClickInfo = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageUserClickInfo);
                                                int screenPositionUserClickInfo = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionUserClickInfo);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("PRODUCT_SUBSET_MEMBER",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 8 of 26. The counter reaches 16 here.
                                            case "DeleteAllTableRecordsORDER_SESSION":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsORDER_SESSION");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageOrderSession = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageOrderSession);
                                                int screenPositionOrderSession = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionOrderSession);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("ORDER_SESSION_LINE",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 9 of 26. The counter reaches 18 here.
                                            case "DeleteAllTableRecordsORDER_SESSION_LINE":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsORDER_SESSION_LINE");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageOrderSessionLine = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageOrderSessionLine);
                                                int screenPositionOrderSessionLine = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionOrderSessionLine);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("HH_TRANSACTION",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 23 of 26. The counter reaches 46 here.
                                            case "DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageTransactionTypeForTransfer = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageTransactionTypeForTransfer);
                                                int screenPositionTransactionTypeForTransfer = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionTransactionTypeForTransfer);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("USER_CLICK_INFO",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 22 of 26. The counter reaches 44 here.
                                            case "DeleteAllTableRecordsTRANSACTION_TRANSFER":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsTRANSACTION_TRANSFER");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageTransactionTransfer = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageTransactionTransfer);
                                                int screenPositionTransactionTransfer = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionTransactionTransfer);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("TRANSACTION_TYPE_FOR_TRANSFER",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 15 of 26. The counter reaches 30 here.
                                            case "DeleteAllTableRecordsPAYMENT":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPAYMENT");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messagePayment = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messagePayment);
                                                int screenPositionPayment = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionPayment);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("DELIVERY_SESSION",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 6 of 26. The counter reaches 12 here.
                                            case "DeleteAllTableRecordsSYSTEM_PARAMETER":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSYSTEM_PARAMETER");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageSystemParameter = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageSystemParameter);
                                                int screenPositionSystemParameter = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionSystemParameter);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("STANDING_ORDER",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 4 of 26. The counter reaches 8 here.
                                            case "DeleteAllTableRecordsPRODUCT":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRODUCT");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageProduct = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageProduct);
                                                int screenPositionProduct = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionProduct);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("PRODUCT_GROUP",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 14 of 26. The counter reaches 28 here.
                                            case "DeleteAllTableRecordsPRICE":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRICE");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messagePrice = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messagePrice);
                                                int screenPositionPrice = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionPrice);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("PAYMENT",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 1 of 26. The counter reaches 2 here, after
                                            // CUSTOMER's loading and success states.
                                            case "DeleteAllTableRecordsCUSTOMER":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsCUSTOMER");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageCustomer = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageCustomer);
                                                int screenPositionCustomer = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionCustomer);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("VISUAL_DELIVERY_INDICATOR",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 25 of 26. The counter reaches 50 here.
                                            case "DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageProductSubsetMember = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageProductSubsetMember);
                                                int screenPositionProductSubsetMember = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionProductSubsetMember);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("PROOF_OF_DELIVERY_CAPTURE",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Table 5 of 26. The counter reaches 10 here.
                                            case "DeleteAllTableRecordsPRODUCT_GROUP":
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRODUCT_GROUP");
                                                seventhProgressBarProgress = seventhProgressBarProgress + 1;
                                                setProgressForProgressBarSeven(seventhProgressBarProgress, SEVENTH_PROGRESS_BAR_MAX);
                                                String messageProductGroup = getResources().getString(R.string.message_removed);
                                                screenArrayString.add(messageProductGroup);
                                                int screenPositionProductGroup = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionProductGroup);
                                                viewModel
                                                        .manageDeleteAllTableRecordsWhenDownloadFailsSS("SYSTEM_PARAMETER",
                                                                observerDownloadOptionsApiDataAlertDialogActionMethodName, observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                                break;
                                            // Unknown table. It adds a line tagged DEFAULT, makes
                                            // no counter step and starts no next table, so the
                                            // chain ends here.
                                            default:
                                                Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                                                        "SUCCESSOBSERVERAPIDATA, default, default");
                                                String messageDefault = getResources().getString(R.string.message_removed) + " DEFAULT";
                                                screenArrayString.add(messageDefault);
                                                int screenPositionDefault = getLastArrayListIndex(screenArrayString);
                                                scrollToPosition(screenPositionDefault);

                                                break;
                                        }

                                        // SEVENTH_PROGRESS_BAR_MAX is an Integer compared with an
                                        // int, so it is unboxed and compared by value. The test is
                                        // equality, so only the success state that brings the
                                        // counter to exactly 52 starts the values_table step.
                                        // Because the check sits inside this success branch, a
                                        // loading state that lands on 52 does not trigger it, and
                                        // the next success state then moves the counter to 53.
                                        if (seventhProgressBarProgress == SEVENTH_PROGRESS_BAR_MAX) {
                                            // The eighth bar's title is built from the updating
                                            // text, a slash, the resetting text, then values_table
                                            // and the data text.
                                            String messageEight = getResources().getString(R.string.updating)
                                                    + getResources().getString(R.string.slash) + getResources().getString(R.string.resetting)
                                                    + " values_table " + getResources().getString(R.string.small_data);
                                            setProgressBarTitleEight(messageEight);
                                            // Receives the same three strings that were carried
                                            // through every link of the removal chain.
                                            viewModel
                                                    .manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsSS(observerDownloadOptionsApiDataAlertDialogActionMethodName,
                                                            observerDownloadOptionsApiDataErrorMessage, observerDownloadOptionsApiDataObserverMessage);
                                        }
                                    } else if (observerDownloadOptionsApiDataTypeString.startsWith("UpdateTableRecords")) {

                                    }

                                }
                        }
                    }

                    // Runs for every success state, including type 10 and states with a null type,
                    // which add no line.
                    Integer itemWasInsertedPosition = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(itemWasInsertedPosition);
                } else if (deleteAllTableRecordsWhenDownloadFailsState instanceof StartSessionStatus.EXCEPTION) {
                    StartSessionStatus.EXCEPTION downloadOptionsSErrorState =
                            ((StartSessionStatus.EXCEPTION) deleteAllTableRecordsWhenDownloadFailsState);
                    // getType() is dereferenced here, so an exception state must always carry a
                    // type. name() gives its constant name for the log.
                    String exceptionType = ((StartSessionStatus.EXCEPTION) deleteAllTableRecordsWhenDownloadFailsState).getType().name();
                    String message = downloadOptionsSErrorState.getExceptionString();
                    String commandStringName = downloadOptionsSErrorState.getCommandStringName();

                    Timber.d("\nmanageDeleteAllTableRecordsWhenDownloadFailsStateByObserver, onChanged\n" +
                            "EXCEPTION, default\n" + "commandStringName : " + commandStringName + "\n"
                            + "exceptionTypeName : " + exceptionType + "\n" + "message : " + message);

                    // commandStringName must be non-null, because toLowerCase on null throws
                    // NullPointerException before the switch is reached.
                    switch (commandStringName.toLowerCase()) {

                    }
                }
            }
        });
    }

/**
 * Drives the flow from the view model's states. Successful command types run in order: 0 is the
 * date-time check, 1 is login, 2 is the round download and 3 is start delivery, after which the
 * main system parameter check is started. FAIL, ERROR and EXCEPTION all go to the internet
 * connection check. The INTERNET_CHECK string states report the download as failed.
 */
private void manageStartSessionStateByObserver() {
    //observing the main viewModel that controls and manage the download data module and analyze form child ViewModel
    viewModel.getManageStartSessionState().observe(this, new Observer<StartSessionStatus>() {
        @Override
        public void onChanged(StartSessionStatus state) {
            Timber.d( "manageStartSessionStateByObserver, onChanged\ndata");

            if (state instanceof StartSessionStatus.LOADINGWITHMESSAGE) {

                StartSessionStatus.LOADINGWITHMESSAGE LOADINGWITHMESSAGE = ((StartSessionStatus.LOADINGWITHMESSAGE) state);
                Boolean isLoading = LOADINGWITHMESSAGE.getLoadingBoolean();
                String loadingType = LOADINGWITHMESSAGE.getLoadingType();
                String loadingMessage = LOADINGWITHMESSAGE.getLoadingMessage();

                // The Boolean is unboxed here, so getLoadingBoolean() must not return null. When
                // it is false no line is added, but the adapter is still notified below.
                if (isLoading) {

                    // A String switch throws NullPointerException on null, so loadingType must be
                    // set whenever isLoading is true. Matching is exact and case-sensitive, so
                    // each case must use the same spelling the view model posts.
                    switch (loadingType) {
                        case "datetimecheck":
                            Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, datetimecheck");
                            // This is the first of the two date-time steps. The second comes with
                            // command type 0 under SUCCESSOBSERVERAPIDATA.
                            secondProgressBarProgress += 1;

                            setProgressForProgressBarTwo(secondProgressBarProgress, SECOND_PROGRESS_BAR_MAX);

                            String gettingDateTimeInfoMessage = "Getting the date and time info";

                            gettingDateTimeInfoMessage = gettingDateTimeInfoMessage + getResources().getString(R.string.three_dots);
                            screenArrayString.add(gettingDateTimeInfoMessage);
                            // The line just added is the last element of the list, so scrolling to
                            // it keeps the newest status in view.
                            int startStartSessionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(startStartSessionScreenArrayStringListItemIndex);
                            break;
                        case "login":
                            Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, login");
                            // This is the first of the two login steps. The second comes with
                            // command type 1 when both login lists are non-empty.
                            thirdProgressBarProgress += 1;

                            setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                            String gettingLoginInfoMessage = "Getting the login info";

                            gettingLoginInfoMessage = gettingLoginInfoMessage + getResources().getString(R.string.three_dots);
                            screenArrayString.add(gettingLoginInfoMessage);
                            int startScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(startScreenArrayStringListItemIndex);
                            break;
                        case "DOWNLOADROUND":
                            Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DOWNLOADROUND");
                            // This is the first of the two round-download steps. The second comes
                            // with command type 2 when a round object is present.
                            fourthProgressBarProgress += 1;
                            setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                            String downloadingRoundMessage = "Start downloading the selected round";

                            downloadingRoundMessage = downloadingRoundMessage + getResources().getString(R.string.three_dots);
                            screenArrayString.add(downloadingRoundMessage);
                            int downloadRoundScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(downloadRoundScreenArrayStringListItemIndex);
                            break;
                        case "STARTDELIVERYROUND":
                            Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, STARTDELIVERYROUND");
                            // This is the first of the two start-delivery steps. The second comes
                            // with command type 3 when a version is present.
                            sixthProgressBarProgress += 1;
                            setProgressForProgressBarSix(sixthProgressBarProgress, SIXTH_PROGRESS_BAR_MAX);

                            String startingDeliveryRoundMessage = "Start delivery round";

                            startingDeliveryRoundMessage = startingDeliveryRoundMessage + getResources().getString(R.string.three_dots);
                            screenArrayString.add(startingDeliveryRoundMessage);
                            int startDeliveryRoundScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(startDeliveryRoundScreenArrayStringListItemIndex);

                            break;
                        default:
                            Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, default");

                            // Table-level steps arrive as a prefix followed by the table constant,
                            // for example "DeleteAllTableRecordsPAYMENT".
                            if (loadingType.startsWith("DeleteAllTableRecords")) {
                                // replace removes every occurrence of the prefix, not only the
                                // leading one. For "DeleteAllTableRecordsORDER_SESSION_LINE" the
                                // remainder is "ORDER_SESSION_LINE", which is shown lower-cased as
                                // "order_session_line".
                                String conditionStringTableName = loadingType.replace("DeleteAllTableRecords", "");
                                String tableName;

                                // Every recognised table adds the same kind of line: the removing
                                // text, the lower-cased table name and the small_data text. Each
                                // also advances the third bar by one.
                                switch (loadingType) {
                                    case "DeleteAllTableRecordsDELIVERY_NOTE_NUMBER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsDELIVERY_NOTE_NUMBER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingDeliveryNoteNumberMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingDeliveryNoteNumberMessage);
                                        int startDeliveryNoteNumberScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startDeliveryNoteNumberScreenArrayStringListItemIndex);

                                        // Each recognised deletion adds one more step to the third
                                        // bar, on top of its two login steps.
                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsDELIVERY_SESSION":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsDELIVERY_SESSION");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingDeliverySessionMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingDeliverySessionMessage);
                                        int startDeliverySessionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startDeliverySessionScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsORDER_SESSION":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsORDER_SESSION");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingOrderSessionMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingOrderSessionMessage);
                                        int startOrderSessionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startOrderSessionScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsLOOKUP":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsLOOKUP");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingLookupMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingLookupMessage);
                                        int startLookupScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startLookupScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsWEEKLY_ORDER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsWEEKLY_ORDER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingWeeklyOrderMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingWeeklyOrderMessage);
                                        int startWeeklyOrderScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startWeeklyOrderScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsHH_TRANSACTION":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsHH_TRANSACTION");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingHhTransactionMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingHhTransactionMessage);
                                        int startHhTransactionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startHhTransactionScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsPRODUCT_GROUP":
                                        Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsPRODUCT_GROUP");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingProductGroupMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingProductGroupMessage);
                                        int startProductGroupScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startProductGroupScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsFUTURE_WEEKLY_ORDER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsFUTURE_WEEKLY_ORDER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingFutureWeeklyOrderMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingFutureWeeklyOrderMessage);
                                        int startFutureWeeklyOrderScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startFutureWeeklyOrderScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingVisualDeliveryIndicatorMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingVisualDeliveryIndicatorMessage);
                                        int startVisualDeliveryIndicatorScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startVisualDeliveryIndicatorScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSTOP_RESTART":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSTOP_RESTART");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingStopRestartMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingStopRestartMessage);
                                        int startStopRestartScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startStopRestartScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsPAYMENT":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsPAYMENT");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingPaymentMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingPaymentMessage);
                                        int startPaymentScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startPaymentScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSTOCK_MOVEMENT":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_MOVEMENT");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingStockMovementMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingStockMovementMessage);
                                        int startStockMovementScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startStockMovementScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsORDER_SESSION_LINE":
                                        Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsORDER_SESSION_LINE");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingOrderSessionLineMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingOrderSessionLineMessage);
                                        int startOrderSessionLineScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startOrderSessionLineScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsPRICE":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsPRICE");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingPriceMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingPriceMessage);
                                        int startPriceScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startPriceScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsPRODUCT":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsPRODUCT");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingProductMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingProductMessage);
                                        int startProductScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startProductScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingTransactionTypeForTransferMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingTransactionTypeForTransferMessage);
                                        int startTransactionTypeForTransferScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startTransactionTypeForTransferScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSYSTEM_PARAMETER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSYSTEM_PARAMETER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingSystemParameterMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingSystemParameterMessage);
                                        int startSystemParameterScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startSystemParameterScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingStockMovementSessionMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingStockMovementSessionMessage);
                                        int startStockMovementSessionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startStockMovementSessionScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsDRIVER_MESSAGE":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsDRIVER_MESSAGE");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingDriverMessageMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingDriverMessageMessage);
                                        int startDriverMessageScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startDriverMessageScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSTANDING_ORDER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSTANDING_ORDER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingStandingOrderMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingStandingOrderMessage);
                                        int startStandingOrderScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startStandingOrderScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSTOCK_CONTROL_MODEL":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_CONTROL_MODEL");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingStockControlModelMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingStockControlModelMessage);
                                        int startStockControlModelScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startStockControlModelScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsCUSTOMER":
                                        Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsCUSTOMER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingCustomerMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingCustomerMessage);
                                        int startCustomerScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startCustomerScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                                        // Only this deletion step also replaces the progress bar
                                        // caption, using the processing and session strings
                                        // followed by "...".
                                        String processingSessionMessage = getString(R.string.processing) + " " + getString(R.string.session) + "...";

                                        setProgressBarMessage(processingSessionMessage);
                                        break;
                                    case "DeleteAllTableRecordsTRANSACTION_TRANSFER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsTRANSACTION_TRANSFER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingTransactionTransferMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingTransactionTransferMessage);
                                        int startTransactionTransferScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startTransactionTransferScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    // An unrecognised table still gets a line, ending in "
                                    // DEFAULT", but no bar moves.
                                    default:
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, default, default");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data) + " DEFAULT";
                                        screenArrayString.add(updatingMessage);
                                        int startDefaultScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startDefaultScreenArrayStringListItemIndex);
                                        break;
                                }
                            } else if (loadingType.startsWith("UpdateTableRecords")) {
                                String conditionStringTableName = loadingType.replace("UpdateTableRecords", "");
                                String tableName;

                                switch (loadingType) {
                                    case "UpdateTableRecordsVALUES_TABLE":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, UpdateTableRecordsVALUES_TABLE");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingMessage = getResources().getString(R.string.updating) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingMessage);
                                        int updateValuesTableScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(updateValuesTableScreenArrayStringListItemIndex);

                                        // This update adds one more step to the fourth bar, on top
                                        // of its two round-download steps.
                                        fourthProgressBarProgress += 1;
                                        setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);
                                        break;
                                    // An unrecognised update adds a line ending in " DEFAULT" and
                                    // moves no bar.
                                    default:
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, default, default");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingRecordMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data) + " DEFAULT";
                                        screenArrayString.add(updatingRecordMessage);
                                        int startUpdateDefaultScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startUpdateDefaultScreenArrayStringListItemIndex);
                                        break;
                                }
                            }
                            // A loadingType that matches neither prefix adds no line, but the
                            // adapter is still notified below.
                            break;
                    }
                }

                // Runs for every LOADINGWITHMESSAGE, whether or not a line was added. The adapter
                // is told the current total item count.
                int listAdapterSize = countTotalNumberOfItemsInAdapter();
                boolean itemInserted = notifyAdapterItemWasInsertedToTheView(listAdapterSize);
            } else if (state instanceof StartSessionStatus.SUCCESSOBSERVERAPIDATA) {
                StartSessionObserverApiData startSessionObserverApiData =  ((StartSessionStatus.SUCCESSOBSERVERAPIDATA) state).getSuccessStartSessionObserverApiData();
                Integer commandType = startSessionObserverApiData.getCommandType();

                // commandType is an Integer, and this null check keeps the switch from unboxing
                // null. A null type skips all command handling, but the adapter is still notified
                // below.
                if (commandType != null) {
                switch (commandType) {
                    case 0:
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, datetimecheck");

                        // This is the second date-time step. It fills the bar when the matching
                        // loading state came first.
                        secondProgressBarProgress += 1;

                        setProgressForProgressBarTwo(secondProgressBarProgress, SECOND_PROGRESS_BAR_MAX);

                        String gettingDateTimeInfoMessage = "Getting the date and time info";

                        gettingDateTimeInfoMessage = gettingDateTimeInfoMessage + getResources().getString(R.string.colon) + " " + getResources().getString(R.string.finished);
                        screenArrayString.add(gettingDateTimeInfoMessage);
                        int startStartSessionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                        scrollToPosition(startStartSessionScreenArrayStringListItemIndex);

                        String virtueVersion;

                        // A null or empty version falls back to the fixed value set below.
                        String virtueVersionReceivedWithNoDecimals = startSessionObserverApiData.getVirtueVersion();

                        if (virtueVersionReceivedWithNoDecimals != null && !virtueVersionReceivedWithNoDecimals.isEmpty()) {
                            // "[.]" matches a literal dot, so every dot is removed. For example,
                            // "1.2.3" becomes "123".
                            var regEx =  "([.])";
                            virtueVersion = virtueVersionReceivedWithNoDecimals.replaceAll(regEx, "");
                        } else {
                            virtueVersion = "2804200";
                        }

                        // The payload date-time is stored exactly as received, under the key
                        // DateTimeCheck.
                        var dateTimeCheck = startSessionObserverApiData.getPayloadDateTime();

                        // Both values are stored before the login command is started.
                        viewModel.addOrEditSharedPreferencesSS("virtueVersion", virtueVersion, 2);
                        viewModel.addOrEditSharedPreferencesSS("DateTimeCheck", dateTimeCheck, 2);

                        // Starts the login step, whose result is handled below as command type 1.
                        viewModel.manageStartSessionCommandLoginSS(startSessionObserverApiData);
                        break;
                    case 1:
                        // Login counts only when both the driver list and the round list are
                        // non-null and non-empty. Otherwise this case does nothing: no line is
                        // added, no bar moves and no dropdown is filled.
                        if (startSessionObserverApiData.getResponseLoginDriversList() != null && !startSessionObserverApiData.getResponseLoginDriversList().isEmpty() && startSessionObserverApiData.getResponseLoginRoundsList() != null && !startSessionObserverApiData.getResponseLoginRoundsList().isEmpty()) {
                            // This is the second login step for the third bar.
                            thirdProgressBarProgress += 1;

                            setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                            String gettingLoginInfoMessage = "Getting the login info";

                            gettingLoginInfoMessage = gettingLoginInfoMessage + getResources().getString(R.string.colon) + " " + getResources().getString(R.string.finished);
                            screenArrayString.add(gettingLoginInfoMessage);
                            int startScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(startScreenArrayStringListItemIndex);

                            Integer DRIVER_DROPDOWN_INNER_TEXT_ID_DEFAULT_VALUE = -1;
                            Integer ROUND_DROPDOWN_INNER_TEXT_ID_DEFAULT_VALUE = -1;
                            Boolean ENABLE_DROPDOWN_MENU = true;

                            // Both dropdowns are filled, and the lists are also kept on the
                            // activity for use after a selection is made.
                            initRoundExposedDropdown(startSessionObserverApiData.getResponseLoginRoundsList());
                            StartSession.this.responseLoginRoundsList = startSessionObserverApiData.getResponseLoginRoundsList();
                            initDriverExposedDropdown(startSessionObserverApiData.getResponseLoginDriversList());
                            StartSession.this.responseLoginDriversList = startSessionObserverApiData.getResponseLoginDriversList();

                            // The lists are known to be non-empty here, so size < 2 means exactly
                            // one driver and exactly one round. Only then is the round downloaded
                            // without asking. If either list has two or more entries, the choice
                            // is left to the dropdowns.
                            if (startSessionObserverApiData.getResponseLoginDriversList().size() < 2 && startSessionObserverApiData.getResponseLoginRoundsList().size() < 2) {
                                String roundCode;
                                Integer subsetId;
                                Boolean isRoundCodeExist;

                                // get(0) cannot fail here, because both lists were checked to be
                                // non-empty above.
                                roundCode = startSessionObserverApiData.getResponseLoginRoundsList().get(0).getRoundCode();
                                subsetId = startSessionObserverApiData.getResponseLoginRoundsList().get(0).getSubsetId();
                                // getDriverId() must not be null, because toString() is called on
                                // it directly.
                                var driverId = startSessionObserverApiData.getResponseLoginDriversList().get(0).getDriverId().toString();
                                var driverName = startSessionObserverApiData.getResponseLoginDriversList().get(0).getDriverName();
                                var roundId = startSessionObserverApiData.getResponseLoginRoundsList().get(0).getRoundId();

                                if (roundCode != null && !roundCode.isEmpty()) {
                                    isRoundCodeExist = true;
                                } else {
                                    // without a round code the subset id is used in its place
                                    var checkOne = NumberHelper.isObjectNull(subsetId);
                                    var checkTwo = !checkOne && NumberHelper.isInputObjectInstanceOfExpected(subsetId, 2);

                                    // checkOne is tested first, so subsetId is only unboxed for
                                    // the -1 comparison when it is non-null. A value of -1 counts
                                    // as no subset. For example, subsetId 15 gives roundCode "15",
                                    // while null or -1 gives "".
                                    if (checkOne || !checkTwo || subsetId == -1) {
                                        roundCode = "";
                                    } else {
                                        roundCode = String.valueOf(subsetId);
                                    }

                                    // isRoundCodeExist is false whenever the response had no round
                                    // code, even when the subset id filled its place.
                                    isRoundCodeExist = false;

                                    if (roundCode == null || roundCode.isEmpty()) {
                                        roundCode = "";
                                    }
                                }


                                // Starts the round download immediately with the single driver and
                                // round. Its result is handled as command type 2.
                                viewModel.manageStartSessionCommandDownloadRoundSS(startSessionObserverApiData, roundCode, driverId, isRoundCodeExist, driverName, String.valueOf(roundId));
                            } else {
                                // Stored here when more than one driver or round came back, so the
                                // selection path can use it.
                                StartSession.this.startSessionObserverApiDataLogin = startSessionObserverApiData;
                                // If leaving with the back button was already confirmed, the view
                                // flipper is left where it is.
                                if (!StartSession.this.backButtonWasConfirmed) {
                                    setViewFlipperAnimation();
                                    setViewFlipperDisplay(1);
                                }
                            }
                        }
                        break;
                    case 2:
                        // The download step counts only when a round object came back. Otherwise
                        // nothing is shown or stored.
                        if (startSessionObserverApiData.getDownloadRoundObject() != null) {
                            // This is the second round-download step for the fourth bar.
                            fourthProgressBarProgress += 1;
                            setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                            String downloadingRoundMessage = "Downloading the selected round and driver";

                            downloadingRoundMessage = downloadingRoundMessage + getResources().getString(R.string.colon) + " " + getResources().getString(R.string.finished);
                            screenArrayString.add(downloadingRoundMessage);
                            int downloadRoundScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(downloadRoundScreenArrayStringListItemIndex);

                            // The total number of array objects in the downloaded round is passed
                            // along as the count of items to insert.
                            int totalOfItemsToInsertIntoTheDb = countTotalNumberOfArrayObjects(startSessionObserverApiData.getDownloadRoundObject());

                            Boolean isRoundCodeExist = startSessionObserverApiData.isRoundCodeExist();

                            Timber.d("\nmanageStartSessionStateByObserver, onChanged\nDownloading the selected round Finished\nisRoundCodeExist: " + isRoundCodeExist);

                            // The additional data, driver id, driver name and round id are all
                            // stored before the insert starts.
                            StartSession.this.viewModel.addOrEditSharedPreferencesSS("additionalFromResponse", startSessionObserverApiData.getAdditional(), 2);

                            String driverId = startSessionObserverApiData.getSelectedDriverId();
                            String driverName = startSessionObserverApiData.getSelectedDriverName();

                            StartSession.this.viewModel.addOrEditSharedPreferencesSS("driverId", driverId, 2);
                            StartSession.this.viewModel.addOrEditSharedPreferencesSS("driverName", driverName, 2);

                            String roundId = startSessionObserverApiData.getSelectedRoundId();

                            StartSession.this.viewModel.addOrEditSharedPreferencesSS("ROUNDID", roundId, 2);

                            // Starts inserting all table records from the downloaded object,
                            // passing the response data along with it.
                            viewModel.manageInsertAllTableRecordsFromObjectArraySS(startSessionObserverApiData.getDownloadRoundObject(), totalOfItemsToInsertIntoTheDb, startSessionObserverApiData);
                        }
                        break;
                    case 3:
                        String gettingStartDeliveryRoundInfoMessage;

                        Timber.d("manageStartSessionStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, STARTDELIVERY...");

                        String VirtueVersionResponse = startSessionObserverApiData.getVirtueVersion();

                        // Start delivery counts only when the response carries a version.
                        // Otherwise no line is added, no bar moves and no parameter check runs.
                        if (VirtueVersionResponse != null) {
                            // This is the second start-delivery step for the sixth bar.
                            sixthProgressBarProgress += 1;

                            setProgressForProgressBarSix(sixthProgressBarProgress, SIXTH_PROGRESS_BAR_MAX);

                            gettingStartDeliveryRoundInfoMessage = "Start delivery round";

                            gettingStartDeliveryRoundInfoMessage = gettingStartDeliveryRoundInfoMessage + getResources().getString(R.string.colon) + " " + getResources().getString(R.string.finished);
                            screenArrayString.add(gettingStartDeliveryRoundInfoMessage);
                            int startDeliveryRoundScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(startDeliveryRoundScreenArrayStringListItemIndex);

                            String sessionId = String.valueOf(startSessionObserverApiData.getPayloadSessionId());
                            // The session id is stored before the main system parameter check is
                            // started.
                            StartSession.this.viewModel.addOrEditSharedPreferencesSS("DOWNLOADEDSESSIONID", sessionId, 2);

                            // This check is the last call the success chain makes in this method.
                            StartSession.this.viewModel.manageCheckMainSystemParameterMissingSS();
                        }
                        break;
                    default:
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, default");
                        break;
                }
                }

                // Runs after every SUCCESSOBSERVERAPIDATA, including cases that added no line.
                int listAdapterSize = countTotalNumberOfItemsInAdapter();
                boolean itemInserted = StartSession.this.notifyAdapterItemWasInsertedToTheView(listAdapterSize);
            } else if (state instanceof StartSessionStatus.FAIL) {
                // failBody is dereferenced without a check, so a FAIL state must always carry a
                // response body. A missing error part is shown as "NA".
                StartSessionStatus.FAIL FAIL = ((StartSessionStatus.FAIL) state);

                // The enum constant's name is used only in the log below.
                String failBodyTypeName = FAIL.getType().name();
                StartSessionApiMainResponseDataClass failBody = FAIL.getFailBodyStartSessionApiMainResponseDataClass();
                String commandStringName = FAIL.getCommandStringName();
                String message = failBody.getResponseError() != null ? failBody.getResponseError().getMessage() : "NA";

                Timber.d("\nmanageStartSessionStateByObserver, onChanged, outputs\n" +
                        "FAIL\n" +
                        "commandStringName : " + commandStringName + "\n" +
                        "failBodyTypeName : " + failBodyTypeName +
                        "\n" +
                        "body response status: " + failBody.getResponseStatus() +
                        "\n" +
                        "message : " + message);

                // FAIL, ERROR and EXCEPTION all end the same way. A text naming the status, the
                // command and the message is handed to the internet connection check rather than
                // shown directly.
                String msg = "\nStatus: FAIL\n" +
                        "at " + commandStringName + "\n" +
                        message;

                // The text passed to the check starts with a newline, as do the ERROR and
                // EXCEPTION texts.
                viewModel.checkInternetConnectionSS(msg);
            } else if (state instanceof StartSessionStatus.ERROR) {
                StartSessionStatus.ERROR ERROR = (StartSessionStatus.ERROR) state;

                String errorTypeName = ERROR.getType().name();
                String errorString = ERROR.getErrorString();
                String commandStringName = ERROR.getCommandStringName();

                Timber.d("\nmanageStartSessionStateByObserver, onChanged, outputs\n" +
                        "ERROR\n" +
                        "commandStringName : " + commandStringName + "\n" +
                        "errorTypeName : " + errorTypeName + "\n" +
                        "message : " + errorString
                );

                String msg = "\nStatus: ERROR\n" +
                        "at " + commandStringName + "\n" +
                        errorString;

                viewModel.checkInternetConnectionSS(msg);
            } else if (state instanceof StartSessionStatus.EXCEPTION) {
                StartSessionStatus.EXCEPTION EXCEPTION = (StartSessionStatus.EXCEPTION) state;

                String exceptionTypeName = EXCEPTION.getType().name();
                String exceptionString = EXCEPTION.getExceptionString();
                String commandStringName = EXCEPTION.getCommandStringName();

                Timber.d("\nmanageStartSessionStateByObserver, onChanged\n" +
                        "EXCEPTION, default\n" +
                        "commandStringName : " + commandStringName + "\n" +
                        "exceptionTypeName : " + exceptionTypeName + "\n" +
                        "message : " + exceptionString
                );

                // Unlike FAIL and ERROR, this path lower-cases the command name, so
                // commandStringName must not be null here.
                String msg = "\nStatus: EXCEPTION\n" +
                        "at " + commandStringName.toLowerCase() + "\n" +
                        exceptionString;

                viewModel.checkInternetConnectionSS(msg);
            } else if (state instanceof StartSessionStatus.SUCCESSSTRING) {
                StartSessionStatus.SUCCESSSTRING SUCCESSSTRING = (StartSessionStatus.SUCCESSSTRING) state;

                String successTypeName = SUCCESSSTRING.getType().name();
                String successString = SUCCESSSTRING.getSuccessString();

                // Switches on the enum constant's name. Only INTERNET_CHECK is handled; any other
                // type is only logged.
                switch (successTypeName) {
                    // Even this success state reports the download as not successful. It logs the
                    // session_downloaded_not_successfully event and opens the failure dialog with
                    // the received string.
                    case "INTERNET_CHECK":
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nSUCCESSSTRING, INTERNET_CHECK\nmessage : " + successString);

                        // The stored version is shown as "N/A" when it is missing or empty.
                        String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", StartSession.this.getApplicationContext());

                        String actualVirtueVersionString = (virtueVersionString == null || virtueVersionString.isEmpty()) ? "N/A" : virtueVersionString;

                        // The format arguments are, in order, the status text, the stored version
                        // and the received string. This full text goes only into the analytics
                        // log; the dialog call below gets just the title and the raw string.
                        String dialogMessage = getResources().getString(R.string.alert_dialog_message_session_ends, getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.finished) + " \n" + getString(R.string.capital_not) + " " + getString(R.string.successfully), actualVirtueVersionString, successString);
                        String title = getString(R.string.downloadData) + " " + getString(R.string.failed);
                        String log = "LOG, Start Session Download Fail\n" + dialogMessage;

                        viewModel.manageStartSessionDownloadFailLogES("session_downloaded_not_successfully", StartSession.this.firebaseAnalyticsInstance, log);

                        // The SUCCESSSTRING and FAILSTRING INTERNET_CHECK paths pass different
                        // dialog tags.
                        String startSessionDownloadInternetCheckDialogFragmentTag = "StartSessionDownloadInternetCheckSuccessStringDialogFragment";

                        manageStartSessionDownloadFails(startSessionDownloadInternetCheckDialogFragmentTag, title, successString);
                        break;
                    default:
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nSUCCESSSTRING, default\nmessage : " + successString);
                        break;
                }
            } else if (state instanceof StartSessionStatus.FAILSTRING) {
                StartSessionStatus.FAILSTRING FAILSTRING = (StartSessionStatus.FAILSTRING) state;

                String failTypeName = FAILSTRING.getType().name();
                String failString = FAILSTRING.getFailString();

                switch (failTypeName) {
                    // Handled the same way as the SUCCESSSTRING INTERNET_CHECK case, using the
                    // fail string and its own dialog tag.
                    case "INTERNET_CHECK":
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nFAILSTRING, INTERNET_CHECK\nmessage : " + failString);

                        String title = getString(R.string.downloadData) + " " + getString(R.string.failed);
                        // The stored version is shown as "N/A" when it is missing or empty.
                        String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", StartSession.this.getApplicationContext());

                        String actualVirtueVersionString = (virtueVersionString == null || virtueVersionString.isEmpty()) ? "N/A" : virtueVersionString;

                        // Same format arguments as the SUCCESSSTRING case, with the fail string
                        // last. Again this full text is used only in the log.
                        String dialogMessage = getResources().getString(R.string.alert_dialog_message_session_ends, getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.finished) + " \n" + getString(R.string.capital_not) + " " + getString(R.string.successfully), actualVirtueVersionString, failString);

                        String log = "LOG, Start Session Download Fail\n" + dialogMessage;
                        viewModel.manageStartSessionDownloadFailLogES("session_downloaded_not_successfully", StartSession.this.firebaseAnalyticsInstance, log);

                        String startSessionSuccessInternetCheckDialogFragmentTag = "StartSessionDownloadInternetCheckFailStringDialogFragment";

                        manageStartSessionDownloadFails(startSessionSuccessInternetCheckDialogFragmentTag, title, failString);
                        break;
                    default:
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nFAILSTRING, default\nmessage : " + failString);
                        break;
                }

            } else {
                // Any other state is only logged.
                Timber.d("\nmanageStartSessionStateByObserver, onChanged\nSOMETHING ELSE");
            }
        }
    });
}


    /**
     * Mirrors the ViewModel's download-finished flag into this activity and records it in shared
     * preferences using type 1. Observing with this activity ties delivery to its lifecycle, so
     * nothing arrives after it is destroyed.
     */
    private void downloadSessionFinishedStateByObserver() {
        Timber.d("\ndownloadSessionFinishedStateByOneTimeObserver");

        viewModel.getDownloadSessionFinished().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean download_session_finished) {
                // The value is unboxed by the if below, so a null posted to this LiveData would
                // throw here.
                downloadSessionFinished = download_session_finished;
                if (download_session_finished) {
                    int shared_preference_type = 1;
                    viewModel.addOrEditSharedPreferencesSS("downloadSessionFinished", "0", shared_preference_type);
                    viewModel.addOrEditSharedPreferencesSS("downloadSessionStared", "1", shared_preference_type);
                } else {
                    viewModel.addOrEditSharedPreferencesSS("downloadSessionFinished", "1", 1);
                }
            }
        });
    }

    /**
     * Reacts to the max tran id step. A true status of the expected type advances the eighth bar,
     * lists an updating line and starts the values_table update.
     */
    private void manageSetMaxTranIdStateByObserver() {
        viewModel.isMaxTranIdSet().observe(this, new Observer<StartSessionStatus>() {
            @Override
            public void onChanged(StartSessionStatus startSessionStatus) {

                // Only BOOLEANWITHMESSAGE is handled. Any other status is ignored, and the adapter
                // is not notified for it.
                if (startSessionStatus instanceof StartSessionStatus.BOOLEANWITHMESSAGE) {
                    boolean is_boolean = ((StartSessionStatus.BOOLEANWITHMESSAGE) startSessionStatus).getBooleanValue();
                    String type = ((StartSessionStatus.BOOLEANWITHMESSAGE) startSessionStatus).getBooleanType();
                    String message = ((StartSessionStatus.BOOLEANWITHMESSAGE) startSessionStatus).getBooleanMessage();

                    if (is_boolean) {
                        // A switch on a String throws on null, so a true status must always carry
                        // a type.
                        switch (type) {

                            case "manageSetMaxTranIdAfterCommandStartDelivery":
                                Timber.d("manageSetMaxTranIdStateByObserver, onChanged\nBOOLEANWITHMESSAGE, manageSetMaxTranIdAfterCommandStartDelivery");
                                // The eighth bar's progress is shared by every observer in this
                                // class, and each handled step adds one. Progress is measured
                                // against EIGHTH_PROGRESS_BAR_MAX, so the total number of handled
                                // steps has to stay within that maximum.
                                eighthProgressBarProgress++;
                                setProgressForProgressBarEight(eighthProgressBarProgress, EIGHTH_PROGRESS_BAR_MAX);
                                @SuppressLint("StringFormatInvalid") String update_values_table_records_after_command_start_delivery_message = getResources().getString(R.string.updating) + " values_table " + getResources().getString(R.string.small_data);
                                screenArrayString.add(update_values_table_records_after_command_start_delivery_message);
                                // The line is added before scrolling so that the last index
                                // already includes it and the new status ends up in view.
                                int last_screen_array_string_position = getLastArrayListIndex(screenArrayString);
                                scrollToPosition(last_screen_array_string_position);
                                // Starts the next step in the chain. Its result comes back through
                                // manageUpdateValuesTableRecordsAfterCommandStartDeliveryStateByObserver,
                                // which ends the run with the Ready dialog.
                                viewModel.manageUpdateValuesTableRecordsAfterCommandStartDeliverySS();
                                break;

                            default:
                                Timber.d("manageSetMaxTranIdStateByObserver, onChanged\nBOOLEANWITHMESSAGE, default");
                                break;
                        }
                        // Runs for every true status, including an unmatched type that added no
                        // screen line.
                        @SuppressLint("StringFormatInvalid") Integer item_count_position = countTotalNumberOfItemsInAdapter();
                        notifyAdapterItemWasInsertedToTheView(item_count_position);
                    }
                }

            }
        });
    }

    /**
     * Final step of the successful download. It advances the bar, lists the updated line and opens
     * the Ready dialog.
     */
    private void manageUpdateValuesTableRecordsAfterCommandStartDeliveryStateByObserver() {
        viewModel.isValuesTableRecordsAfterCommandStartDeliveryUpdated().observe(this, new Observer<StartSessionStatus>() {
            @Override
            public void onChanged(StartSessionStatus startSessionStatus) {
                if (startSessionStatus instanceof StartSessionStatus.BOOLEANWITHMESSAGE) {

                    boolean values_table_records_after_command_start_delivery_updated = ((StartSessionStatus.BOOLEANWITHMESSAGE) startSessionStatus).getBooleanValue();
                    String type = ((StartSessionStatus.BOOLEANWITHMESSAGE) startSessionStatus).getBooleanType();
                    String message = ((StartSessionStatus.BOOLEANWITHMESSAGE) startSessionStatus).getBooleanMessage();

                    if (values_table_records_after_command_start_delivery_updated) {
                        switch (type) {

                            case "manageUpdateValuesTableRecordsAfterCommandStartDelivery":
                                Timber.d("manageUpdateValuesTableRecordsAfterCommandStartDeliveryStateByObserver, onChanged\nBOOLEANWITHMESSAGE, manageUpdateValuesTableRecordsAfterCommandStartDelivery");
                                eighthProgressBarProgress++;
                                setProgressForProgressBarEight(eighthProgressBarProgress, EIGHTH_PROGRESS_BAR_MAX);
                                String update_values_table_records_after_command_start_delivery_message = getResources().getString(R.string.updated);
                                screenArrayString.add(update_values_table_records_after_command_start_delivery_message);
                                int last_screen_array_string_position = getLastArrayListIndex(screenArrayString);
                                scrollToPosition(last_screen_array_string_position);

                                // This name is handed to manageStartSessionDownloadSuccessful to
                                // choose which dialog to show, and "Ready" is the text that dialog
                                // displays.
                                String multipurpose_dialog_fragment_method_name = "StartSessionDownloadFinishedSuccessfullyDialogFragment";
                                String multipurpose_dialog_fragment_screen_message = "Ready";
                                manageStartSessionDownloadSuccessful(multipurpose_dialog_fragment_method_name, multipurpose_dialog_fragment_screen_message);

                                break;

                            default:
                                Timber.d("manageUpdateValuesTableRecordsAfterCommandStartDeliveryStateByObserver, onChanged\nBOOLEANWITHMESSAGE, default");
                                break;
                        }
                        @SuppressLint("StringFormatInvalid") Integer item_count_position = countTotalNumberOfItemsInAdapter();
                        notifyAdapterItemWasInsertedToTheView(item_count_position);
                    }
                }
            }
        });
    }

    /**
     * Handles the reset after a failed download. A loading status lists an updating line, a
     * success ends the session as not successful with a dialog, and an exception is only logged.
     */
    private void manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsStateByObserver() {
        viewModel.isValuesTableRecordsAndSharedPreferencesAfterResetUpdated().observe(this, new Observer<StartSessionStatus>() {
            @Override
            public void onChanged(StartSessionStatus startSessionStatus) {
                if (startSessionStatus instanceof StartSessionStatus.LOADINGWITHMESSAGE) {
                    boolean is_loading = ((StartSessionStatus.LOADINGWITHMESSAGE) startSessionStatus).getLoadingBoolean();
                    String type = ((StartSessionStatus.LOADINGWITHMESSAGE) startSessionStatus).getLoadingType();
                    String message = ((StartSessionStatus.LOADINGWITHMESSAGE) startSessionStatus).getLoadingMessage();

                    if (is_loading) {
                        switch (type) {

                            case "manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails":
                                Timber.d("manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsStateByObserver, onChanged\nLOADINGWITHMESSAGE, manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails");
                                eighthProgressBarProgress++;
                                setProgressForProgressBarEight(eighthProgressBarProgress, EIGHTH_PROGRESS_BAR_MAX);
                                @SuppressLint("StringFormatInvalid") String update_values_table_records_and_shared_preferences_message = getResources().getString(R.string.updating) + " values_table " + getResources().getString(R.string.small_data);
                                screenArrayString.add(update_values_table_records_and_shared_preferences_message);
                                int last_screen_array_string_position = getLastArrayListIndex(screenArrayString);
                                scrollToPosition(last_screen_array_string_position);
                                break;

                            default:
                                Timber.d("manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsStateByObserver, onChanged\nLOADINGWITHMESSAGE, default");
                                break;
                        }
                    }
                    // Unlike the BOOLEANWITHMESSAGE observers, this runs for every
                    // LOADINGWITHMESSAGE status, whether or not it is loading.
                    @SuppressLint("StringFormatInvalid") Integer item_count_position = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(item_count_position);
                } else if (startSessionStatus instanceof StartSessionStatus.SUCCESSOBSERVERAPIDATA) {
                    StartSessionObserverApiData startSessionObserverApiData = ((StartSessionStatus.SUCCESSOBSERVERAPIDATA) startSessionStatus).getSuccessStartSessionObserverApiData();
                    startSessionObserverApiData.getCommandType();
                    String commandString = startSessionObserverApiData.getCommandTypeString();
                    String alert_dialog_action_method_name = startSessionObserverApiData.getAlertDialogActionMethodName();
                    String response_from_server = startSessionObserverApiData.getErrorMessage();
                    startSessionObserverApiData.getScreenMessage();

                    // A null command skips the switch, but the adapter is still notified below.
                    if (commandString != null) {
                        switch (commandString) {

                            case "manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails":
                                Timber.d("manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails");
                                eighthProgressBarProgress++;
                                setProgressForProgressBarEight(eighthProgressBarProgress, EIGHTH_PROGRESS_BAR_MAX);
                                @SuppressLint("StringFormatInvalid") String message_session = getString(R.string.downloadData);

                                String virtue_version = "virtueVersion";
                                // The version fills a placeholder in the session-ends text. "N/A"
                                // stands in when nothing is stored, so the placeholder never gets
                                // null or an empty string.
                                String availableData = SystemParameterHelper.getStoredReferenceValue(virtue_version, getApplicationContext());
                                if (availableData == null || availableData.isEmpty()) {
                                    availableData = "N/A";
                                }

                                // The format takes three values in this order: the "not
                                // successfully" status text, the stored version and the server's
                                // response.
                                String synchronization_ends_message = getResources().getString(R.string.alert_dialog_message_session_ends, getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.finished) + " \n" + getString(R.string.capital_not) + " " + getString(R.string.successfully), availableData, response_from_server);

                                screenArrayString.add(synchronization_ends_message);
                                int last_screen_array_string_position = getLastArrayListIndex(screenArrayString);
                                scrollToPosition(last_screen_array_string_position);
                                // Setting the flag before the dialog shows lets
                                // downloadSessionFinishedStateByObserver record the end of the
                                // session in shared preferences.
                                viewModel.setDownloadSessionFinishedSS(true);
                                multipurposeDialogFragment(message_session, synchronization_ends_message, alert_dialog_action_method_name, null, null, 10, null, -1);
                                break;

                            default:
                                Timber.d("manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, default");
                                break;
                        }
                    }
                    @SuppressLint("StringFormatInvalid") Integer item_count_position = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(item_count_position);
                } else if (startSessionStatus instanceof StartSessionStatus.EXCEPTION) {

                    String type = ((StartSessionStatus.EXCEPTION) startSessionStatus).getType().name();
                    String message = ((StartSessionStatus.EXCEPTION) startSessionStatus).getExceptionString();
                    String commandStringName = ((StartSessionStatus.EXCEPTION) startSessionStatus).getCommandStringName();

                    Timber.d("\nmanageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsStateByObserver, onChanged\nEXCEPTION, default\ncommandStringName : " + commandStringName + "\nexceptionTypeName : " + type + "\nmessage : " + message);
                    switch (commandStringName.toLowerCase()) {
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * First check of the download. A success moves on to the max tran id step. An exception for
     * this command ends the download: it is logged to analytics and a failure dialog asks the user
     * to contact support.
     */
    private void manageCheckMainSystemParameterMissingStateByObserver() {
        viewModel.getCheckMainSystemParameterMissingState().observe(this, new Observer<StartSessionStatus>() {
            @Override
            public void onChanged(StartSessionStatus startSessionStatus) {
                if (startSessionStatus instanceof StartSessionStatus.LOADINGWITHMESSAGE) {
                    boolean is_loading = ((StartSessionStatus.LOADINGWITHMESSAGE) startSessionStatus).getLoadingBoolean();
                    String type = ((StartSessionStatus.LOADINGWITHMESSAGE) startSessionStatus).getLoadingType();
                    String message = ((StartSessionStatus.LOADINGWITHMESSAGE) startSessionStatus).getLoadingMessage();


                    if (is_loading) {
                        switch (type) {

                            case "manageCheckMainSystemParameterMissing":
                                Timber.d("manageCheckMainSystemParameterMissingStateByObserver, onChanged\nLOADINGWITHMESSAGE, manageCheckMainSystemParameterMissing");
                                break;

                            default:
                                Timber.d("manageCheckMainSystemParameterMissingStateByObserver, onChanged\nLOADINGWITHMESSAGE, default");
                                break;
                        }
                    }
                    // Runs for every LOADINGWITHMESSAGE status, including ones that are not
                    // loading, even though no line is added to the screen list for them.
                    @SuppressLint("StringFormatInvalid") Integer item_count_position = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(item_count_position);
                } else if (startSessionStatus instanceof StartSessionStatus.SUCCESSOBSERVERAPIDATA) {
                    StartSessionObserverApiData startSessionObserverApiData = ((StartSessionStatus.SUCCESSOBSERVERAPIDATA) startSessionStatus).getSuccessStartSessionObserverApiData();
                    startSessionObserverApiData.getCommandType();
                    String commandString = startSessionObserverApiData.getCommandTypeString();
                    startSessionObserverApiData.getAlertDialogActionMethodName();
                    startSessionObserverApiData.getErrorMessage();
                    startSessionObserverApiData.getScreenMessage();

                    if (commandString != null) {
                        switch (commandString) {

                            case "manageCheckMainSystemParameterMissing":
                                Timber.d("manageCheckMainSystemParameterMissingStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, manageCheckMainSystemParameterMissing");
                                // Only a success for this command moves the session on to the max
                                // tran id step. Every later step waits for this check to pass.
                                viewModel.manageSetMaxTranIdAfterCommandStartDeliverySS();
                                break;

                            default:
                                Timber.d("manageCheckMainSystemParameterMissingStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, default");
                                break;
                        }
                    }
                    @SuppressLint("StringFormatInvalid") Integer item_count_position = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(item_count_position);
                } else if (startSessionStatus instanceof StartSessionStatus.EXCEPTION) {

                    String type = ((StartSessionStatus.EXCEPTION) startSessionStatus).getType().name();
                    String message = ((StartSessionStatus.EXCEPTION) startSessionStatus).getExceptionString();
                    String commandStringName = ((StartSessionStatus.EXCEPTION) startSessionStatus).getCommandStringName();

                    Timber.d("\nmanageCheckMainSystemParameterMissingStateByObserver, onChanged\nEXCEPTION, default\ncommandStringName : " + commandStringName + "\nexceptionTypeName : " + type + "\nmessage : " + message);
                    // A switch on a String throws on null, so every EXCEPTION status sent here
                    // must carry a command name. Names are matched case-sensitively.
                    switch (commandStringName) {

                        case "manageCheckMainSystemParameterMissing":
                            Timber.d("manageCheckMainSystemParameterMissingStateByObserver, onChanged\nEXCEPTION, manageCheckMainSystemParameterMissing");
                            String message_session = getString(R.string.downloadData);
                            String virtue_version = "virtueVersion";
                            String virtueVersion = SystemParameterHelper.getStoredReferenceValue(virtue_version, getApplicationContext());
                            if (virtueVersion == null || virtueVersion.isEmpty()) {
                                virtueVersion = "N/A";
                            }
                            // The exception text is read as the name of the missing parameter. For
                            // example, "depot" becomes "depot Missing. \nPlease contact your
                            // support team ASAP."
                            String check_main_system_parameter_message = message + " Missing.";
                            String contact_support_team_asap_message = check_main_system_parameter_message + " \nPlease contact your support team ASAP.";
                            String synchronization_ends_message = getResources().getString(R.string.alert_dialog_message_session_ends, getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.finished) + " \n" + getString(R.string.capital_not) + " " + getString(R.string.successfully), virtueVersion, contact_support_team_asap_message);
                            String title_message = getString(R.string.downloadData) + " " + getString(R.string.failed);

                            // The prefix marks where in the session the failure happened when the
                            // entry is read in the analytics log.
                            String message_body_and_server_response = "LOG, Start Session Download, Check Main System Parameter\n" + synchronization_ends_message;
                            // The failure is logged to analytics before the dialog is shown, so it
                            // is recorded even if the user never answers the dialog.
                            viewModel.manageStartSessionDownloadFailLogES("session_downloaded_not_successfully", firebaseAnalyticsInstance, message_body_and_server_response);

                            // This name is handed to manageStartSessionDownloadFails to pick the
                            // dialog for a missing parameter.
                            String alert_dialog_fragment_method_name = "StartSessionCheckMainSystemParameterMissingDialogFragment";
                            manageStartSessionDownloadFails(alert_dialog_fragment_method_name, title_message, contact_support_team_asap_message);

                            break;

                        default:
                            Timber.d("manageCheckMainSystemParameterMissingStateByObserver, onChanged\nEXCEPTION, default");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Handles the statuses that follow a confirmed back button. Each handled branch ends with a
     * return, so one status is handled once. A status of any other type, or a null, matches no
     * branch and leaves the screen unchanged.
     */
    private void manageBackButtonConfirmButtonClickStateByObserver()
    {
        viewModel.getBackButtonConfirmButtonClickState().observe
                (
                        this,
                        new Observer<StartSessionStatus>()
                        {
                            @Override
                            public void onChanged(@Nullable  StartSessionStatus responseClass)
                            {
                                // Check for the various possible statuses of the request and update the UI accordingly
                                if (responseClass instanceof StartSessionStatus.LOADINGWITHMESSAGE)
                                {
                                    StartSessionStatus.LOADINGWITHMESSAGE status =
                                            (StartSessionStatus.LOADINGWITHMESSAGE)responseClass;

                                    // Read the values this status holds
                                    String loadingMessage = status.getLoadingMessage();
                                    Boolean isLoading = status.getLoadingBoolean();
                                    String loadingType = status.getLoadingType();

                                    // isLoading is unboxed here and loadingType is switched on
                                    // below, so this status must carry non-null values for both.
                                    if (isLoading)
                                    {
                                        switch (loadingType)
                                        {
                                            case "manageBackButtonConfirmButtonClick":
                                            {
                                                timber.log.Timber.d("manageBackButtonConfirmButtonClickStateByObserver, onChanged\nLOADINGWITHMESSAGE, manageBackButtonConfirmButtonClick");
                                                break;
                                            }

                                            default:
                                            {
                                                timber.log.Timber.d("manageBackButtonConfirmButtonClickStateByObserver, onChanged\nLOADINGWITHMESSAGE, default");
                                                break;
                                            }
                                        }
                                    }

                                    // The log list is refreshed with the current item count even
                                    // when isLoading is false.
                                    Integer logsCount = countTotalNumberOfItemsInAdapter();
                                    notifyAdapterItemWasInsertedToTheView(logsCount);

                                    return;
                                }

                                if (responseClass instanceof StartSessionStatus.SUCCESSOBSERVERAPIDATA)
                                {
                                    StartSessionStatus.SUCCESSOBSERVERAPIDATA status =
                                            (StartSessionStatus.SUCCESSOBSERVERAPIDATA)responseClass;

                                    // Read the values this status holds
                                    StartSessionObserverApiData startSessionObserverApiData = status.getSuccessStartSessionObserverApiData();
                                    Integer command = startSessionObserverApiData.getCommandType();
                                    String commandType = startSessionObserverApiData.getCommandTypeString();
                                    String method = startSessionObserverApiData.getAlertDialogActionMethodName();
                                    String error = startSessionObserverApiData.getErrorMessage();
                                    String message = startSessionObserverApiData.getScreenMessage();

                                    // A null command type skips the switch, but the log list is
                                    // still refreshed below.
                                    if (commandType != null)
                                    {
                                        switch (commandType)
                                        {
                                            case "manageBackButtonConfirmButtonClick":
                                            {
                                                timber.log.Timber.d("manageBackButtonConfirmButtonClickStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, manageBackButtonConfirmButtonClick");
                                                break;
                                            }

                                            default:
                                            {
                                                timber.log.Timber.d("manageBackButtonConfirmButtonClickStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, default");
                                                break;
                                            }
                                        }
                                    }

                                    Integer logsCount = countTotalNumberOfItemsInAdapter();
                                    notifyAdapterItemWasInsertedToTheView(logsCount);

                                    return;
                                }

                                if (responseClass instanceof StartSessionStatus.EXCEPTION)
                                {
                                    StartSessionStatus.EXCEPTION status =
                                            (StartSessionStatus.EXCEPTION)responseClass;

                                    // Read the values this status holds
                                    String type = status.getType().name();
                                    String exceptionString = status.getExceptionString();
                                    String source = status.getCommandStringName();

                                    // The switch on source needs a non-null command name. Only the
                                    // back-button source shows the failure dialog; any other
                                    // source is logged and ignored.
                                    switch (source)
                                    {
                                        case "manageBackButtonConfirmButtonClick":
                                        {
                                            timber.log.Timber.d("manageBackButtonConfirmButtonClickStateByObserver, onChanged\nEXCEPTION, manageBackButtonConfirmButtonClick");

                                            // The flipper goes back to page 0 and some view-model
                                            // jobs are cancelled before the failure dialog is
                                            // shown.
                                            setViewFlipperAnimation();
                                            setViewFlipperDisplay(0);

                                            viewModel.cancelSomeActiveViewModelJobsSS();

                                            // Default message when no exception text is given
                                            if (exceptionString == null || exceptionString.isEmpty())
                                            {
                                                // Without this default, the dialog would show an
                                                // empty reason for a cancel that the user chose.
                                                exceptionString = "The Back button click is confirmed by the User.";
                                            }

                                            String commandsFileVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion", getApplicationContext());
                                            // Check for nulls and initialize accordingly
                                            if (commandsFileVersion == null || commandsFileVersion.isEmpty())
                                            {
                                                // "N/A" stands in for a missing stored version, so
                                                // the format argument is never null or empty.
                                                commandsFileVersion = "N/A";
                                            }

                                            // The format arguments are the combined "download
                                            // session finished / not successfully" text, the
                                            // stored version, and the reason text.
                                            String message = getResources().getString(
                                                    R.string.alert_dialog_message_session_ends,
                                                    getString(R.string.download) + " " +
                                                            getString(R.string.session) + " " +
                                                            getString(R.string.finished) + " \n" +
                                                            getString(R.string.capital_not) + " " +
                                                            getString(R.string.successfully),
                                                    commandsFileVersion,
                                                    exceptionString);
                                            String messageTitle = getString(R.string.downloadData);
                                            String messageTitleEnd = getString(R.string.failed);

                                            // Log the result in the Firebase console.
                                            String messageForLog = "LOG, Start Session Download Fail\n" + message;
                                            // This records the failure in Firebase Analytics under
                                            // the event name below, with the full formatted
                                            // message attached.
                                            viewModel.manageStartSessionDownloadFailLogES
                                                    (
                                                            "session_downloaded_not_successfully",
                                                            StartSession.this.firebaseAnalyticsInstance,
                                                            messageForLog
                                                    );

                                            // The action name must match a case in sendInput.
                                            // There, pressing OK on this dialog opens
                                            // MainActivity.
                                            manageStartSessionDownloadFails
                                                    (
                                                            "StartSessionDownloadBackButtonClickConfirmedDialogFragment",
                                                            message,
                                                            exceptionString
                                                    );

                                            break;
                                        }

                                        default:
                                        {
                                            timber.log.Timber.d("manageBackButtonConfirmButtonClickStateByObserver, onChanged\nEXCEPTION, default");
                                        }
                                    }

                                    return;
                                }
                            }
                        }
                );
    }

    /**
     * Registers the confirm handler for the round and driver panel. It has an effect only after
     * the lists above are filled. Any exception thrown while registering sends the user back to
     * MainActivity.
     */
    private void manageExposedDropdownConfirmClick()
    {
        timber.log.Timber.d("\nmanageExposedDropdownConfirmClick");

        try
        {
            binding.clRootSelectRoundAndDriver.btnConfirmSelectRoundAndDriver.setOnClickListener
                    (
                            v ->
                            {
                                // Defaults used when nothing matches: an empty code, -1 for the
                                // subset and tenant ids, and an empty driver id.
                                String subsetCode = "";
                                Integer subsetId = -1;
                                Boolean isRoundCodeExist = true;

                                Integer tenantId = -1;
                                String roundName = binding.clRootSelectRoundAndDriver.tilRoundSelectRoundAndDriver.getEditText().getText().toString();
                                String driverName = binding.clRootSelectRoundAndDriver.tilDriverSelectRoundAndDriver.getEditText().getText().toString();

                                if (responseLoginRoundsList != null)
                                {
                                    if (!responseLoginRoundsList.isEmpty())
                                    {
                                        for (int index = 0; index < responseLoginRoundsList.size(); index++)
                                        {
                                            // The match ignores case and the first matching entry
                                            // wins. A round with a null name never matches.
                                            if (roundName.equalsIgnoreCase(responseLoginRoundsList.get(index).getRoundName()))
                                            {
                                                subsetCode = responseLoginRoundsList.get(index).getRoundCode();
                                                subsetId = responseLoginRoundsList.get(index).getSubsetId();
                                                // The tenant id sent to the view model is the
                                                // round's id, not a separate field.
                                                tenantId = responseLoginRoundsList.get(index).getRoundId();
                                                break;
                                            }
                                        }
                                    }
                                }

                                String driverId = "";
                                if (responseLoginDriversList != null)
                                {
                                    if (!responseLoginDriversList.isEmpty())
                                    {
                                        for (int index = 0; index < responseLoginDriversList.size(); index++)
                                        {
                                            if (driverName.equalsIgnoreCase(responseLoginDriversList.get(index).getDriverName()))
                                            {
                                                // The driver id must be non-null for a matched
                                                // driver, because toString is called on it.
                                                driverId = responseLoginDriversList.get(index).getDriverId().toString();
                                                break;
                                            }
                                        }
                                    }
                                }

                                // When the matched round has no code, its subset id is sent
                                // instead and isRoundCodeExist is set to false so the view model
                                // can tell the two apart. For example, a code of "" with subset id
                                // 12 gives "12" and false. If no round matched, subsetId stays -1,
                                // so the code becomes "".
                                if (subsetCode == null || subsetCode.isEmpty())
                                {
                                    isRoundCodeExist = false;

                                    subsetCode =
                                            NumberHelper.isObjectNull(subsetId)
                                                    ||
                                                    !NumberHelper.isInputObjectInstanceOfExpected(subsetId, 2) ||
                                                    (subsetId==-1)
                                                    ? "" : String.valueOf(subsetId);

                                    // This keeps subsetCode a non-null string for the request
                                    // below.
                                    if (subsetCode == null || subsetCode.isEmpty())
                                    {
                                        subsetCode = "";
                                    }
                                }

                                timber.log.Timber.d("\nmanageExposedDropdownConfirmClick" +
                                        "\nisRoundCodeExist: " + isRoundCodeExist +
                                        "\nadditional: " + subsetCode +
                                        "\ndriver id: " + driverId
                                );

                                // Request the round download for the selected round and driver.
                                viewModel.manageStartSessionCommandDownloadRoundSS
                                        (
                                                startSessionObserverApiDataLogin,
                                                subsetCode,
                                                driverId,
                                                isRoundCodeExist,
                                                driverName,
                                                String.valueOf(tenantId)
                                        );

                                // The request is made before the flipper switches back to page 0.
                                setViewFlipperAnimation();

                                setViewFlipperDisplay(0);
                            }
                    );
        }
        catch(Exception exception)
        {
            // Leaving the screen here means the user is not left on a panel with no working
            // confirm button.
            openNewMainActivityByIntent();
            timber.log.Timber.e("\nmanageExposedDropdownConfirmClick" +
                    "\nException:\n %s",
                    exception.getLocalizedMessage()
            );
        }
    }

    /**
     * Registers the cancel handler for the round and driver panel. It logs the same failure as a
     * download failure but uses its own dialog action, and pressing OK on that dialog opens
     * MainActivity.
     */
    private void manageExposedDropdownCancelClick()
    {
        timber.log.Timber.d("\nmanageExposedDropdownCancelClick");

        try
        {
            binding.clRootSelectRoundAndDriver.btnCancelSelectRoundAndDriver.setOnClickListener
                    (
                            new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    setViewFlipperAnimation();

                                    setViewFlipperDisplay(0);

                                    String commandsFileVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion", getApplicationContext());
                                    // Check for nulls and initialize accordingly
                                    if (commandsFileVersion == null || commandsFileVersion.isEmpty())
                                    {
                                        commandsFileVersion = "N/A";
                                    }

                                    // The leading blank lines keep this text apart from the
                                    // version line in the formatted message.
                                    String msgCancellingSelectionWas = "\n\nSelecting round or driver was cancelled by the user.";

                                    String message = getResources().getString(
                                            R.string.alert_dialog_message_session_ends,
                                            getString(R.string.download) + " " +
                                                    getString(R.string.session) + " " +
                                                    getString(R.string.finished) + " \n" +
                                                    getString(R.string.capital_not) + " " +
                                                    getString(R.string.successfully),
                                            commandsFileVersion,
                                            msgCancellingSelectionWas);

                                    // Log the result in the Firebase console.
                                    String messageForLog = "LOG, Start Session Download Fail\n" + message;
                                    viewModel.manageStartSessionDownloadFailLogES
                                            (
                                                    "session_downloaded_not_successfully",
                                                    StartSession.this.firebaseAnalyticsInstance,
                                                    messageForLog
                                            );

                                    // The cancellation text is passed as both the message and the
                                    // reason. The fully formatted message goes only to the
                                    // Firebase log.
                                    manageStartSessionDownloadFails
                                            (
                                                    "StartSessionManageExposedDropdownCancelClickDialogFragment",
                                                    msgCancellingSelectionWas,
                                                    msgCancellingSelectionWas
                                            );
                                }
                            }
                    );
        }
        catch(Exception exception)
        {
            timber.log.Timber.e("\nmanageExposedDropdownCancelClick" +
                            "\nException:\n %s",
                    exception.getLocalizedMessage()
            );
        }
    }

    /**
     * finish() only marks the activity for closing, so startActivity after it still runs with this
     * activity's context. The intent is built before either call.
     */
    private void openNewMainActivityByIntent()
    {
        timber.log.Timber.d("openNewMainActivityByIntent");

        final Intent intent = new Intent(this, MainActivity.class);

        // closes this activity
        finish();

        // start the main screen
        startActivity(intent);
    }

    /**
     * Dialog results are routed first by the button text (OK, Confirm, Cancel) and then by the
     * action name given when the dialog was opened. response and action must be non-null for the
     * switches. Any other button text does nothing, and an unknown action name is only logged.
     */
    @Override
    public void sendInput
            (
                    String input,
                    String action,
                    String response,
                    Date startDate,
                    Date endDate,
                    ArrayList<ScreenLine> screenLines
            )
    {
        String loginCs = response;

        // Action names here must stay identical to the strings passed when the dialogs are shown,
        // or OK falls into the default case and the screen stays open.
        switch (loginCs)
        {
            case "OK":
            {
                switch (action)
                {
                    case "Test":
                    {
                        timber.log.Timber.d("\nsendInput" +
                                        "\nalert dialog" +
                                        "\nbutton: " + response +
                                        "\naction method: " + action +
                                        "\ninput: " + input
                        );
                        break;
                    }

                    case "StartSessionDownloadPowerOrHomeButtonClickSplashScreenDialogFragment":
                    case "StartSessionManageExposedDropdownCancelClickDialogFragment":
                    case "StartSessionDownloadInternetCheckSuccessStringDialogFragment":
                    case "StartSessionCheckMainSystemParameterMissingDialogFragment":
                    {
                        timber.log.Timber.d("\nsendInput" +
                                        "\nalert dialog" +
                                        "\nbutton: " + response +
                                        "\naction method: " + action +
                                        "\ninput: " + input
                        );
                        openNewMainActivityByIntent();
                        break;
                    }

                    case "StartSessionDownloadBackButtonClickConfirmedDialogFragment":
                    case "StartSessionDownloadFinishedSuccessfullyDialogFragment":
                    {
                        timber.log.Timber.d("\nsendInput" +
                                        "\nalert dialog" +
                                        "\nbutton: " + response +
                                        "\naction method: " + action +
                                        "\ninput: " + input
                        );
                        openNewMainActivityByIntent();
                        break;
                    }

                    case "StartSessionDownloadInternetCheckFailStringDialogFragment":
                    {
                        timber.log.Timber.d("\nsendInput" +
                                        "\nalert dialog" +
                                        "\nbutton: " + response +
                                        "\naction method: " + action +
                                        "\ninput: " + input
                        );
                        openNewMainActivityByIntent();
                        break;
                    }

                    default:
                    {
                        timber.log.Timber.d("\nsendInput" +
                                        "\nalert dialog" +
                                        "\nbutton: " + response +
                                        "\naction method: default" +
                                        "\nactual action method: " + action +
                                        "\ninput: " + input
                        );
                        break;
                    }
                }
                break;
            }

            case "Confirm":
            {
                switch (action)
                {
                    case "StartSessionBackButtonClickDialogFragment":
                    {
                        timber.log.Timber.d(
                                "\nsendInput" +
                                        "\nalert dialog" +
                                        "\nbutton: " + response +
                                        "\naction method: " + action +
                                        "\ninput: " + input +
                                        "\ndownloadSessionFinished: " + downloadSessionFinished
                        );

                        // The flag is set before the view model is told, so it is already true
                        // when the view model reports back through the back-button observer.
                        backButtonWasConfirmed = true;

                        // Progress bar eight restarts from zero before the back-button work
                        // begins.
                        setProgressForProgressBarEight(0, EIGHTH_PROGRESS_BAR_MAX);

                        // downloadSessionFinished tells the view model whether the download had
                        // already completed when the back button was confirmed.
                        viewModel.manageBackButtonConfirmButtonClickSS(downloadSessionFinished);
                        break;
                    }

                    default:
                    {
                        timber.log.Timber.d("\nsendInput" +
                                        "\nalert dialog" +
                                        "\nbutton: " + response +
                                        "\naction method: default" +
                                        "\nactual action method: " + action +
                                        "\ninput: " + input
                        );
                        break;
                    }
                }
                break;
            }

            case "Cancel":
            {
                switch (action)
                {
                    case "Test":
                    {
                        timber.log.Timber.d("\nsendInput" +
                                        "\nalert dialog" +
                                        "\nbutton: " + response +
                                        "\naction method: " + action +
                                        "\ninput: " + input
                        );
                        break;
                    }

                    case "StartSessionBackButtonClickDialogFragment":
                    {
                        timber.log.Timber.d("\nsendInput" +
                                        "\nalert dialog" +
                                        "\nbutton: " + response +
                                        "\naction method: " + action +
                                        "\ninput: " + input
                        );
                        break;
                    }

                    default:
                    {
                        timber.log.Timber.d("\nsendInput" +
                                        "\nalert dialog" +
                                        "\nbutton: " + response +
                                        "\naction method: default" +
                                        "\nactual action method: " + action +
                                        "\ninput: " + input
                        );
                        break;
                    }
                }
                
                // Every Cancel press shows the cancelled toast, whatever the action, including
                // actions that only reach the default case.
                toastYellow(getString(R.string.message_transaction_canceled));
                break;
            }
        }
    }

    // To get a toast of yellow color of varied message length.
    private void toastYellow(String msg)
    {
        // Get the custom layout view.
        View toastView = getLayoutInflater().inflate(
                R.layout.toast_custom,
                findViewById(R.id.llh_toast_custom_root));

        // Set the text in the Toast.
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_text);
        // The toast holds an ic_outline_error_outline icon on a yellow background and stays up for
        // the long duration.
        toastTextView.setText(msg);

        // Set the background of the Toast as yellow.
        toastView.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_yellow);

        // Set the icon in the Toast.
        toastView.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        // Create the Toast.
        Toast toast = new Toast(getBaseContext());
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    // To get a toast of blue color of varied message length.
    private void toastBlue(String msg)
    {
        // Get the custom layout view.
        View toastView = getLayoutInflater().inflate(
                R.layout.toast_custom,
                findViewById(R.id.llh_toast_custom_root));

        // Set the text in the Toast.
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_text);
        // The blue toast uses the check-circle icon, unlike the yellow and red ones, which both
        // use the error icon.
        toastTextView.setText(msg);

        // Set the background of the Toast as blue.
        toastView.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_blue);

        // Set the icon in the Toast.
        toastView.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        // Create the Toast.
        Toast toast = new Toast(getBaseContext());
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    // To get a toast of red color of varied message length.
    private void toastRed(String msg)
    {
        // Get the custom layout view.
        View toastView = getLayoutInflater().inflate(
                R.layout.toast_custom,
                findViewById(R.id.llh_toast_custom_root));

        // Set the text in the Toast.
        TextView toastTextView = toastView.findViewById(R.id.tv_toast_text);
        // The red toast differs from the yellow one only in its background shape.
        toastTextView.setText(msg);

        // Set the background of the Toast as red.
        toastView.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);

        // Set the icon in the Toast.
        toastView.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        // Create the Toast.
        Toast toast = new Toast(getBaseContext());
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
