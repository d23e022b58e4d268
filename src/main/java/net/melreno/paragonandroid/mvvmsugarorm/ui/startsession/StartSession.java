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

}
