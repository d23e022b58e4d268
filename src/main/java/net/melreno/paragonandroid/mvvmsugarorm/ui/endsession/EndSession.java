/*
 * Runs the end-of-session upload screen. On a fresh start it resets the order and delivery session
 * identifiers, asks EndSessionViewModel to start the upload, and draws a panel of progress bars
 * above a scrolling list of status lines. Every later step comes back as an EndSessionStatus on
 * one LiveData, and manageEndSessionStateByObserver advances the matching bar, appends a line and
 * starts the next view-model call. In that way the upload, the optional upload check, the
 * table-by-table deletion chain and the final values-table update run as a relay through that one
 * observer. Success or failure ends in an alert dialog whose OK button reaches sendInput, which
 * hands control back to the view model; a self-removing observer then opens Maintenance or
 * finishes the activity. The finished flag, the list lines and the visible bar texts go into the
 * saved-state bundle, so a recreated screen shows them and does not restart a finished upload.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Adapters.RecyclerViewAdapterOneTextViewString;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.databinding.ActivityEndSessionBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.endsession.EndSessionObserverApiData;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession.EndSessionApiMainResponseDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.settingsmaintenance.Maintenance;

import timber.log.Timber;

/**
 * Activity that receives list-row clicks through OnRecyclerViewListener and dialog button results
 * through OnAlertDialogFragmentListener.sendInput. It holds no upload logic of its own: every
 * network or database step is started through viewModel, and its outcome returns as an
 * EndSessionStatus. The fields below hold per-screen state: the list lines, one counter per
 * progress bar, the finished flag and the debounce timestamp. Only the list lines, the finished
 * flag and the visible bar texts are written to the saved-state bundle; the counters are not, so
 * after a recreation they start again from zero.
 */
public class EndSession extends AppCompatActivity implements
        OnRecyclerViewListener, // interface
        OnAlertDialogFragmentListener { // interface

    // xml view
    ActivityEndSessionBinding binding;

    // firebase
    private FirebaseAnalytics firebaseAnalyticsInstance;

    // viewModel
    private EndSessionViewModel viewModel; // Live Data and logic processing for the screen UI

    // recycle view
    private RecyclerViewAdapterOneTextViewString recyclerViewAdapterOneTextViewString;

    /**
     * Text lines shown in rvEndSession, one per status step. The observers and the upload success
     * and fail helpers append to it. initRecyclerView is always handed this same instance, so the
     * field and the adapter must stay paired: whenever the field is reassigned, as
     * restoreInstanceStateForScreenArrayString does, the adapter is rebuilt from the new list
     * before more lines are added and notifyItemInserted is called. It is saved under the key
     * "screenArrayString".
     */
    private ArrayList<String> screenArrayString;

    // progress bar
    private int firstProgressBarProgress = 0;
    /**
     * Each bar has a step counter and a fixed maximum, and the setProgressFor... helpers turn them
     * into a percentage. With a maximum of 2, the loading state gives 1 of 2 = 50% and the
     * matching success state gives 2 of 2 = 100%. Bars one, two, three and five are advanced in
     * exactly that loading-then-success pair in manageEndSessionStateByObserver. The maxima must
     * stay non-zero: the float division would not throw on zero, but the percentage would come out
     * as 0 or Integer.MAX_VALUE.
     */
    private static final Integer FIRST_PROGRESS_BAR_MAX = 2;
    private int secondProgressBarProgress = 0;
    private static final Integer SECOND_PROGRESS_BAR_MAX = 2;
    private int thirdProgressBarProgress = 0;
    private static final Integer THIRD_PROGRESS_BAR_MAX = 2;
    private int fourthProgressBarProgress = 0;
    /**
     * Maximum of the deletion bar. This bar gains one step from each loading state and one from
     * each success state that names a table of the deletion chain handled in
     * manageEndSessionStateByObserver. Percentages are truncated by the int cast, so 1 of 52 shows
     * 1% (100 / 52 × 1 ≈ 1.92) and 51 of 52 shows 98% (≈ 98.08). The bar, the percentage text and
     * the "x of 52" text are always updated together.
     */
    private static final Integer FOURTH_PROGRESS_BAR_MAX = 52;
    private int fifthProgressBarProgress = 0;
    private static final Integer FIFTH_PROGRESS_BAR_MAX = 2;

    // flag to know the state of upload process
    private boolean uploadSessionFinished = false;

    // prevent clicking messing
    private long mLastClickTime = 0L;

    /**
     * Order matters in this method. The binding must exist before initRecyclerView and
     * initScreenTitle touch its views, and viewModel must exist before any observer is registered.
     * The saved bundle is read before the upload decision because
     * restoreInstanceStateForUploadSessionFinished sets the flag that makes that decision. A fresh
     * start, or a recreation whose saved flag is false, resets the session identifiers, starts the
     * upload and redraws the bar panel. A recreation after the flag became true only restores the
     * list and the bar texts. The two timestamps only feed a debug log of how long the method
     * took.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long executionStartTime = 0;

        try {
            executionStartTime = System.currentTimeMillis();
            Timber.d("\nonCreate\nstart time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("\nonCreate\nstart time to execute the method\nException:\n %s", e.getLocalizedMessage());
        }

        // super.onCreate has to run before setContentView, the back dispatcher and the
        // ViewModelProvider are used, because the activity is not set up until it has run.
        super.onCreate(savedInstanceState);

        // to use view binding
        binding = ActivityEndSessionBinding.inflate(getLayoutInflater()); setContentView(binding.getRoot());

        Timber.d("\nonCreate");

        // firebase
        try {
            // A failure here is only logged. The field then stays null and is still passed to the
            // view model's logging calls from the back, home, success and fail paths.
            firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            Timber.e("\nonCreate\nFirebaseAnalytics.getInstance(this)\nException:\n%s", e.getLocalizedMessage());
        }

        // ************************************************************************
        // initialize view components
        // ************************************************************************
        // recycle view
        screenArrayString = new ArrayList<>();
        // The list starts empty and the adapter is bound to it now. If the bundle holds a saved
        // list, restoreInstanceStateForScreenArrayString later replaces both the field and the
        // adapter.
        initRecyclerView(screenArrayString);
        // titles
        initScreenTitle();

        // ************************************************************************
        // initialize viewModel
        // ************************************************************************
        initViewModel();

        // ************************************************************************
        // observers
        // ************************************************************************
        // End Session section Observers
        manageEndSessionStateByObserver();
        // Registered before the upload starts. This observer handles the outcome of a dialog's OK
        // button and removes itself after its first value, whatever that value is.
        manageEndSessionUploadOKButtonStateByOneTimeObserver();
        // Copies the view model's finished flag into uploadSessionFinished, so onSaveInstanceState
        // writes the latest value.
        uploadSessionFinishedStateByOneTimeObserver();
        // back and home button section Observers (these are set to every screen under the viewModel section
        // these are kept here, to be let the app listen to given series of events)
        backButtonPressedStateByObserver();
        // The home and power observers only log. The back observer finishes the activity, so
        // backButtonPressedStateByObserver must stay registered for the back callback below to
        // close the screen.
        homeButtonPressedStateByObserver();
        powerButtonPressedStateByObserver();

        // ************************************************************************
        // recover data
        // ************************************************************************
        if (savedInstanceState != null) {
            // check the last upload session state
            restoreInstanceStateForUploadSessionFinished(savedInstanceState);

            // recycle view
            restoreInstanceStateForScreenArrayString(savedInstanceState);

            // progress bar stuff
            restoreInstanceStateForProgressBar(savedInstanceState);
        }

        // ************************************************************************
        // trigger action based on the saved data
        // ************************************************************************
        if (uploadSessionFinished) {
            // A restored true flag means the upload had already reached its final dialog before
            // the recreation. Nothing is restarted, and the restored list and bar texts are all
            // the user sees.
            Timber.d("\nonCreate\nuploadSessionFinished value: " + uploadSessionFinished);
        } else {
            Timber.d("\nonCreate\nuploadSessionFinished value: " + uploadSessionFinished);

            // Reset the ORDER_SESSION MaxIntent to -1
            try {
                // Both resets are attempted one after the other, each in its own try block. A
                // failure in one is logged and stops neither the other reset nor the upload start
                // below.
                OrderSession.setMaxIdent(-1);
                Timber.d("\nonCreate\nReset the ORDER_SESSION MaxIntent to -1");
            } catch (Exception e) {
                Timber.e("\nonCreate\nReset the ORDER_SESSION MaxIntent to -1\nException:\n%s", e.getLocalizedMessage());
            }

            // Reset the DELIVERY_SESSION MaxIntent to -1
            try {
                DeliverySession.setMaxIdent(-1);
                Timber.d("\nonCreate\nReset the DELIVERY_SESSION MaxIntent to -1");
            } catch (Exception e) {
                Timber.e("\nonCreate\nReset the DELIVERY_SESSION MaxIntent to -1\nException:\n%s", e.getLocalizedMessage());
            }

            // upload start - start uploading session
            viewModel.manageEndSessionUploadStartES();

            // progress bar - start uploading
            initProgressBarForEndSession(
                    getResources().getString(R.string.in_progress),
                    getResources().getString(R.string.processing) + " " + getResources().getString(R.string.uploadData) + "...",
                    true,
                    FIRST_PROGRESS_BAR_MAX,
                    firstProgressBarProgress,
                    "Start uploading session",
                    "Uploading session",
                    "Removing data",
                    FOURTH_PROGRESS_BAR_MAX,
                    fourthProgressBarProgress,
                    "Updating data",
                    FIFTH_PROGRESS_BAR_MAX,
                    fifthProgressBarProgress);
        }

        // override the back button pressed
        // handle the press back button event
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // The callback is created enabled, so it replaces the default back behaviour while this
        // activity is started. It never calls finish itself: it only reports the press, with the
        // current finished flag in the label, to the view model. The activity closes only when
        // backButtonPressedStateByObserver then receives a value.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Timber.d("\nhandleOnBackPressed");

                // Debounce: a press within 1000 ms of the last accepted back or home press is
                // ignored. Example: if a press is accepted at elapsedRealtime 50000, a press at
                // 50600 gives 600 < 1000 and returns, while one at 51200 passes and moves the
                // mark. The initial 0 lets the first press through, since elapsedRealtime counts
                // from device boot.
                if(SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                try {
                    String additionalInformationString = "\nUpload session finished: " + uploadSessionFinished;
                    String labelFirebaseString = "LOG, End Session Upload" + "\n" + "Back button pressed" + additionalInformationString;
                    String eventNameFirebaseString = "end_session_back_button_pressed";
                    viewModel.manageBackButtonPressedES(eventNameFirebaseString, firebaseAnalyticsInstance, labelFirebaseString);
                } catch (Exception e) {
                    Timber.e("\nonUserLeaveHint, Home button pressed\nException: \n" + e.getLocalizedMessage());
                }
            }
        };
        // Registering with this activity as owner ties the callback to its lifecycle. It is active
        // only while the activity is started and is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);

        // ************************************************************************
        // final message
        // ************************************************************************
        // end time measurement
        try {
            // Duration in milliseconds, turned into seconds by multiplying by 0.001; 250 ms
            // becomes about 0.25. The value is only logged.
            long previousInMilli = (System.currentTimeMillis() - executionStartTime);
            double previousInSec = previousInMilli * 0.001;
            String previousInSecString = previousInSec + "";
            Timber.d("\nonCreate\nend time to execute the method takes:" + previousInSecString + " seconds");
        } catch (Exception e) {
            Timber.e("\nonCreate\nend time to execute the method\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * These lifecycle overrides only log. All state saving happens in onSaveInstanceState, and all
     * restoring happens in onCreate.
     */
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

    /**
     * The framework calls this when the user sends the activity to the background, for example
     * with the Home button. It shares mLastClickTime with the back callback, so a home press
     * within 1000 ms of an accepted back press is not reported. That early return also skips the
     * super call at the end. Otherwise the press is reported to the view model with the finished
     * flag in the label.
     */
    @SuppressLint("LongLogTag")
    @Override
    protected void onUserLeaveHint() {
        Timber.d("\nonUserLeaveHint, Home button pressed");

        if(SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        try {
            String additionalInformationString = "\nUpload session finished: " + uploadSessionFinished;
            String labelFirebaseString = "LOG, End Session Upload" + "\n" + "Home button pressed" + additionalInformationString;
            String eventNameFirebaseString = "end_session_home_button_pressed";
            viewModel.manageHomeButtonPressedES(eventNameFirebaseString, firebaseAnalyticsInstance, labelFirebaseString);
        } catch (Exception e) {
            Timber.e("\nonUserLeaveHint, Home button pressed\nException: \n" + e.getLocalizedMessage());
        }

        // set this
        super.onUserLeaveHint();
    }

    /**
     * Called before the activity may be destroyed. It writes the finished flag, the list lines and
     * a snapshot of every tagged progress bar into outState, and onCreate reads them back on
     * recreation. The step counters are not saved, so after a recreation they restart from zero.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        Timber.d("\nonSaveInstanceState");

        // save the values to the bundle
        saveInstanceStateForUploadSessionFinished(outState);

        // save the screenArrayString values to the bundle
        saveInstanceStateForScreenArrayString(outState);

        // save the progress bar stuff
        saveInstanceStateForProgressBar(outState);
    }

    private void saveInstanceStateForUploadSessionFinished(@NonNull Bundle outState) {
        Timber.d("\nsaveInstanceStateForUploadSessionFinished");

        try {
            // Written under "uploadSessionFinished". restoreInstanceStateForUploadSessionFinished
            // reads the same key, and a missing key reads back as false.
            outState.putBoolean("uploadSessionFinished", uploadSessionFinished);
            Timber.d("\nsaveInstanceStateForUploadSessionFinished\nuploadSessionFinished value: " + uploadSessionFinished);
        } catch (Exception e) {
            Timber.e("\nsaveInstanceStateForUploadSessionFinished\nException: \n" + e.getLocalizedMessage());
        }
    }

    @SuppressLint("LongLogTag")
    private void saveInstanceStateForScreenArrayString(@NonNull Bundle outState) {
        Timber.d("\nsaveInstanceStateForScreenArrayString");

        try {
            // A null list writes no key. restoreInstanceStateForScreenArrayString then finds no
            // entry and keeps the empty list built in onCreate.
            if (screenArrayString != null) {
                outState.putStringArrayList("screenArrayString", screenArrayString);
                Timber.d("\nsaveInstanceStateForScreenArrayString\nthe screenArrayString values was saved");
            }
        } catch (Exception e) {
            Timber.e("\nsaveInstanceStateForScreenArrayString\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Snapshots the bar panel by walking the view tree rather than the binding. Children 0 and 1
     * of the include root are read as title and message. Each direct ConstraintLayout child of
     * clRootPb that has a tag is read as a bar, with title, ProgressBar, percentage text and done
     * text at children 0 to 3. Values are keyed by that tag, which only the initProgressBar...
     * methods set, so a bar never initialised, such as bar three before an upload check, is not
     * saved. Any exception, including a failed cast on a found view, skips the rest of the save
     * and is only logged.
     */
    @SuppressLint("LongLogTag")
    private void saveInstanceStateForProgressBar(@NonNull Bundle outState) {
        Timber.d("\nsaveInstanceStateForProgressBar");

        try {
            // title and message
            ConstraintLayout buttonsLayoutRoot = findViewById(R.id.includeProgressBarEndSession);
            // These stay empty when the include root or its first two children are not TextViews,
            // and the empty strings are what gets saved.
            String rootTitle = "";
            String rootMessage = "";
            if (buttonsLayoutRoot != null) {
                int numViews = buttonsLayoutRoot.getChildCount();

                //Iterate through views
                if (buttonsLayoutRoot.getChildAt(0) instanceof TextView) {
                    TextView rootTitleTextView = ((TextView) buttonsLayoutRoot.getChildAt(0));
                    rootTitle = rootTitleTextView.getText().toString();
                }
                if (buttonsLayoutRoot.getChildAt(1) instanceof TextView) {
                    TextView rootMessageTextView = ((TextView) buttonsLayoutRoot.getChildAt(1));
                    rootMessage = rootMessageTextView.getText().toString();
                }
            }

            // clRootPb
            ConstraintLayout clRootPb = findViewById(R.id.clRootPb);
            if (clRootPb != null) {
                int numViews = clRootPb.getChildCount();

                HashMap<String, String> hmPbTitleText = new HashMap<String, String>();
                HashMap<String, Integer> hmProgressInt = new HashMap<String, Integer>();
                HashMap<String, String> hmPbPercentageText = new HashMap<String, String>();
                HashMap<String, String> hmPbDoneText = new HashMap<String, String>();
                // hmPbTag maps a child index inside clRootPb to its tag, while the other four maps
                // are keyed by tag. Restore uses the index map to put the tags back on the new
                // views before it looks up their texts. The tags are set in code by
                // initProgressBar..., and on recreation restore runs before that method.
                HashMap<Integer, String> hmPbTag = new HashMap<Integer, String>();

                //Iterate through views
                for (int i = 0; i < numViews; i++) {
                    if (clRootPb.getChildAt(i) instanceof ConstraintLayout) {
                        ConstraintLayout clTemp = ((ConstraintLayout) clRootPb.getChildAt(i));

                        int clTempId = clTemp.getId();
                        // Untagged children are skipped completely, so nothing of theirs is saved.
                        if (clTemp.getTag() != null) {
                            //Save the tag
                            String incProgressBarTag = clTemp.getTag().toString();
                            hmPbTag.put(i, incProgressBarTag);

                            //Save the title text
                            if (clTemp.getChildAt(0) instanceof TextView) {
                                // The four children are read by position and type check. A child
                                // whose type does not match its position is simply left out of the
                                // matching map.
                                TextView textView = ((TextView) clTemp.getChildAt(0));
                                String titleText = textView.getText().toString();
                                hmPbTitleText.put(incProgressBarTag, titleText);
                            }

                            //Save the progress bar value
                            if (clTemp.getChildAt(1) instanceof ProgressBar) {
                                // getProgress returns the percentage that the setProgressFor...
                                // helpers wrote, not the step counter, so a bar at 1 of 2 is saved
                                // as 50.
                                ProgressBar progressBar = ((ProgressBar) clTemp.getChildAt(1));
                                int progressInt = progressBar.getProgress();
                                hmProgressInt.put(incProgressBarTag, progressInt);
                            }

                            //Save the percentage text
                            if (clTemp.getChildAt(2) instanceof TextView) {
                                TextView textView = ((TextView) clTemp.getChildAt(2));
                                String pbPercentageText = textView.getText().toString();
                                hmPbPercentageText.put(incProgressBarTag, pbPercentageText);
                            }

                            //Save the done text
                            if (clTemp.getChildAt(3) instanceof TextView) {
                                TextView textView = ((TextView) clTemp.getChildAt(3));
                                String pbDoneText = textView.getText().toString();
                                hmPbDoneText.put(incProgressBarTag, pbDoneText);
                            }
                        }
                    }
                }

                // Outputs
                Timber.d("\nonSaveInstanceState" + "\nrootTitle: " + rootTitle +
                        "\nrootMessage: " + rootMessage +
                        "\nhmPbTitleText: " + "\n" + hmPbTitleText +
                        "\nhmProgressInt: " + "\n" + hmProgressInt +
                        "\nhmPbPercentageText: " + "\n" + hmPbPercentageText +
                        "\nhmPbDoneText: " + "\n" + hmPbDoneText +
                        "\nhmPbTag: " + "\n" + hmPbTag);

                // Save the values
                outState.putSerializable("hmPbTitleText", hmPbTitleText);
                // HashMap is Serializable, so each map is stored whole. These five keys and the
                // two string keys must match the names restoreInstanceStateForProgressBar looks
                // up.
                outState.putSerializable("hmProgressInt", hmProgressInt);
                outState.putSerializable("hmPbPercentageText", hmPbPercentageText);
                outState.putSerializable("hmPbDoneText", hmPbDoneText);
                outState.putSerializable("hmPbTag", hmPbTag);

                // Title and message are only written when clRootPb was found. Otherwise restore
                // reads null for both, and setText(null) leaves the two TextViews empty.
                outState.putString("rootTitle", rootTitle);
                outState.putString("rootMessage", rootMessage);
            }
        } catch (Exception e) {
            Timber.e("\nsaveInstanceStateForProgressBar\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * The framework calls this after onStart with the same bundle. Restoring is already done in
     * onCreate, so this override only logs.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        Timber.d("\nonRestoreInstanceState");
    }

    private void restoreInstanceStateForUploadSessionFinished(Bundle savedInstanceState) {
        Timber.d("\nrestoreInstanceStateForUploadSessionFinished");

        try {
            // Bundle.getBoolean returns false when the key is absent, so a bundle without it leads
            // onCreate to start a new upload.
            uploadSessionFinished = savedInstanceState.getBoolean("uploadSessionFinished");
            Timber.d("\nmanageRecoverDataFromSavedInstanceStateInOnCreate\nset value from saved instance state to uploadSessionFinished\nuploadSessionFinished value: " + uploadSessionFinished);
        } catch (Exception e) {
            Timber.e("\nrestoreInstanceStateForUploadSessionFinished\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Puts the saved list lines back on screen after a recreation.
     */
    @SuppressLint("LongLogTag")
    private void restoreInstanceStateForScreenArrayString(Bundle savedInstanceState) {
        Timber.d("\nrestoreInstanceStateForScreenArrayString");

        try {
            if (savedInstanceState.getStringArrayList("screenArrayString") != null) {
                // The saved list is copied into a new ArrayList and the adapter is rebuilt from
                // it. The adapter made earlier in onCreate was bound to the empty list that this
                // assignment replaces.
                screenArrayString = new ArrayList<String>(Objects.requireNonNull(savedInstanceState.getStringArrayList("screenArrayString")));
                initRecyclerView(screenArrayString);
                Timber.d("\nmanageRecoverDataFromSavedInstanceStateInOnCreate\nset value from saved instance state to screenArrayString\nscreenArrayString value: \n" + Arrays.toString(new ArrayList[]{screenArrayString}));
            }
        } catch (Exception e) {
            Timber.e("\nrestoreInstanceStateForScreenArrayString\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Reverses saveInstanceStateForProgressBar. It makes the panel visible, writes back the title
     * and message, re-applies each saved tag by child index, and then restores title, percentage
     * and done texts for every tagged child by tag. Each inner ProgressBar gets its saved value
     * and is then hidden, so after recreation the texts show the last state but the bars are GONE.
     * When onCreate goes on to start a new upload, initProgressBarForEndSession runs afterwards
     * and overwrites these texts with fresh zero values.
     */
    @SuppressLint("LongLogTag")
    private void restoreInstanceStateForProgressBar(Bundle savedInstanceState) {
        Timber.d("\nrestoreInstanceStateForProgressBar");

        try {
            // Made visible first, so the restored texts are on screen even when no new upload
            // starts.
            binding.includeProgressBarEndSession.clRoot.setVisibility(View.VISIBLE);

            // restore title and message of progress bar
            ConstraintLayout buttonsLayoutRoot = findViewById(R.id.includeProgressBarEndSession);
            if (buttonsLayoutRoot != null) {
                int numViews = buttonsLayoutRoot.getChildCount();

                //Iterate through views
                if (buttonsLayoutRoot.getChildAt(0) instanceof TextView) {
                    TextView rootTitleTextView = ((TextView) buttonsLayoutRoot.getChildAt(0));
                    // getString returns null for a missing key, and setText(null) shows an empty
                    // view.
                    rootTitleTextView.setText(savedInstanceState.getString("rootTitle"));
                }
                if (buttonsLayoutRoot.getChildAt(1) instanceof TextView) {
                    TextView rootMessageTextView = ((TextView) buttonsLayoutRoot.getChildAt(1));
                    rootMessageTextView.setText(savedInstanceState.getString("rootMessage"));
                }
            }

            // restore the inner progress bars
            ConstraintLayout clRootPb = findViewById(R.id.clRootPb);
            if (clRootPb != null) {
                int numViews = clRootPb.getChildCount();

                HashMap<String, String> hmPbTitleText = new HashMap<String, String>();
                HashMap<String, Integer> hmProgressInt = new HashMap<String, Integer>();
                HashMap<String, String> hmPbPercentageText = new HashMap<String, String>();
                HashMap<String, String> hmPbDoneText = new HashMap<String, String>();
                HashMap<Integer, String> hmPbTag = new HashMap<Integer, String>();

                // Each map is copied only when its key is present and its value non-null. A bundle
                // whose save skipped the panel leaves all five maps empty; the loop below then
                // finds no saved tags and leaves the bars untouched.
                if (savedInstanceState.keySet().contains("hmPbTag")) {
                    if ((HashMap<Integer, String>) savedInstanceState.getSerializable("hmPbTag") != null) {
                        hmPbTag.putAll((HashMap<Integer, String>) savedInstanceState.getSerializable("hmPbTag"));
                    }
                }
                if (savedInstanceState.keySet().contains("hmPbTitleText")) {
                    if ((HashMap<String, String>) savedInstanceState.getSerializable("hmPbTitleText") != null) {
                        hmPbTitleText.putAll((HashMap<String, String>) savedInstanceState.getSerializable("hmPbTitleText"));
                    }
                }
                if (savedInstanceState.keySet().contains("hmProgressInt")) {
                    if ((HashMap<String, Integer>) savedInstanceState.getSerializable("hmProgressInt") != null) {
                        hmProgressInt.putAll(Objects.requireNonNull((HashMap<String, Integer>) savedInstanceState.getSerializable("hmProgressInt")));
                    }
                }
                if (savedInstanceState.keySet().contains("hmPbPercentageText")) {
                    if ((HashMap<String, String>) savedInstanceState.getSerializable("hmPbPercentageText") != null) {
                        hmPbPercentageText.putAll(Objects.requireNonNull((HashMap<String, String>) savedInstanceState.getSerializable("hmPbPercentageText")));
                    }
                }
                if (savedInstanceState.keySet().contains("hmPbDoneText")) {
                    if ((HashMap<String, String>) savedInstanceState.getSerializable("hmPbDoneText") != null) {
                        hmPbDoneText.putAll(Objects.requireNonNull((HashMap<String, String>) savedInstanceState.getSerializable("hmPbDoneText")));
                    }
                }

                // Output
                if (!hmPbTag.isEmpty()) {
                    Timber.d("\nrestoreInstanceStateForProgressBar\nhmPbTag is not empty\n" + hmPbTag);
                } else {
                    Timber.d("\nrestoreInstanceStateForProgressBar\nhmPbTag is empty");
                }
                if (!hmPbTitleText.isEmpty()) {
                    Timber.d("\nrestoreInstanceStateForProgressBar\nhmPbTitleText is not empty\n" + hmPbTitleText);
                } else {
                    Timber.d("\nrestoreInstanceStateForProgressBar\nhmPbTitleText is empty");
                }
                if (!hmProgressInt.isEmpty()) {
                    Timber.d("\nrestoreInstanceStateForProgressBar\nhmProgressInt is not empty\n" + hmProgressInt);
                } else {
                    Timber.d("\nrestoreInstanceStateForProgressBar\nhmProgressInt is empty");
                }
                if (!hmPbPercentageText.isEmpty()) {
                    Timber.d("\nrestoreInstanceStateForProgressBar\nhmPbPercentageText is not empty\n" + hmPbPercentageText);
                } else {
                    Timber.d("\nrestoreInstanceStateForProgressBar\nhmPbPercentageText is empty");
                }
                if (!hmPbDoneText.isEmpty()) {
                    Timber.d("\nrestoreInstanceStateForProgressBar\nhmPbDoneText is not empty\n" + hmPbDoneText);
                } else {
                    Timber.d("\nrestoreInstanceStateForProgressBar\nhmPbDoneText is empty");
                }

                //Iterate through views
                for (int i = 0; i < numViews; i++) {
                    if (clRootPb.getChildAt(i) instanceof ConstraintLayout) {

                        ConstraintLayout clTemp = ((ConstraintLayout) clRootPb.getChildAt(i));

                        //Restore the tag
                        if (hmPbTag.containsKey(i)) {
                            // Tags are re-applied by position. This assumes clRootPb has its
                            // children in the same order as when the state was saved; a layout
                            // that reorders them would pair the texts with the wrong bars.
                            clTemp.setTag(hmPbTag.get(i));
                        }

                        // A child that got no tag here and had none before is left exactly as it
                        // was.
                        if (clTemp.getTag() != null) {
                            String incProgressBarTag = clTemp.getTag().toString();

                            // set visible every single sub view
                            clTemp.setVisibility(View.VISIBLE);

                            //Restore the title text
                            if (clTemp.getChildAt(0) instanceof TextView) {
                                TextView textView = ((TextView) clTemp.getChildAt(0));
                                if (!hmPbTitleText.isEmpty() && hmPbTitleText.get(incProgressBarTag) != null) {
                                    textView.setText(hmPbTitleText.get(incProgressBarTag));
                                    Timber.d("\nmanageRecoverDataFromSavedInstanceStateInOnCreate\nset value from saved instance state to incProgressBarTag: " + incProgressBarTag + "\n" + "tvPbTitle: " + textView.getText().toString());
                                }
                            }

                            //Restore the progress bar value
                            if (clTemp.getChildAt(1) instanceof ProgressBar) {
                                ProgressBar progressBar = ((ProgressBar) clTemp.getChildAt(1));
                                if (!hmProgressInt.isEmpty() && hmProgressInt.get(incProgressBarTag) != null) {
                                    // The saved value is a percentage and is written back as it
                                    // is. The bar is hidden afterwards whether or not a value was
                                    // found.
                                    progressBar.setProgress(hmProgressInt.get(incProgressBarTag));
                                    Timber.d("\nmanageRecoverDataFromSavedInstanceStateInOnCreate\nset value from saved instance state to incProgressBarTag: " + incProgressBarTag + "\n" + "max: " + progressBar.getMax() + "\n" + "get current progress: " + progressBar.getProgress() + "\n" + "is indeterminate: " + progressBar.isIndeterminate() + "\n" + "is visible: " + progressBar.getVisibility());
                                }
                                // hide progress bar
                                progressBar.setVisibility(View.GONE);
                            }

                            //Restore the percentage text
                            if (clTemp.getChildAt(2) instanceof TextView) {
                                TextView textView = ((TextView) clTemp.getChildAt(2));
                                if (!hmPbPercentageText.isEmpty() && hmPbPercentageText.get(incProgressBarTag) != null) {
                                    textView.setText(hmPbPercentageText.get(incProgressBarTag));
                                    Timber.d("\nmanageRecoverDataFromSavedInstanceStateInOnCreate\nset value from saved instance state to incProgressBarTag: " + incProgressBarTag + "\n" + "tvPbPercentage: " + textView.getText().toString());
                                }
                            }

                            //Restore the done text
                            if (clTemp.getChildAt(3) instanceof TextView) {
                                TextView textView = ((TextView) clTemp.getChildAt(3));
                                if (!hmPbDoneText.isEmpty() && hmPbDoneText.get(incProgressBarTag) != null) {
                                    textView.setText(hmPbDoneText.get(incProgressBarTag));
                                    Timber.d("\nmanageRecoverDataFromSavedInstanceStateInOnCreate\nset value from saved instance state to incProgressBarTag: " + incProgressBarTag + "\n" + "tvPbDone: " + textView.getText().toString());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nrestoreInstanceStateForProgressBar\nException: \n" + e.getLocalizedMessage());
        }
    }

    // ******************************************************************************
    // basic methods for view UI and relevant data processed by a viewModel
    // ******************************************************************************

    private void initViewModel() {
        Timber.d("\ninitViewModel");

        // initialize the viewModel
        Context context = getApplicationContext();
        EndSessionViewModelFactory factory = new EndSessionViewModelFactory(context);
        // The provider scopes the view model to this activity, so after a configuration change it
        // returns the same instance with its LiveData values. The factory gets the application
        // context, which outlives the activity.
        viewModel = new ViewModelProvider(this, factory).get(EndSessionViewModel.class);
    }


    private void initScreenTitle() {
        Timber.d("\ninitScreenTitle");

        //the title of the screen
        binding.incTitleEndSession.tvTitle.setText(getResources().getString(R.string.uploadData));
    }

    // initialize the recycler view
    private void initRecyclerView(ArrayList<String> screenArrayString) {
        // Builds a new adapter over the given list on each call and sets a fresh layout manager.
        // The item animator is removed so each appended line appears without an insert animation.
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size.
        Timber.d("\ninitRecyclerView");

        // populate list of TextView with the parsed Strings
        recyclerViewAdapterOneTextViewString = new RecyclerViewAdapterOneTextViewString(screenArrayString, this, "EndSession", this);

        // set up the adapter to the RV
        binding.rvEndSession.setAdapter(recyclerViewAdapterOneTextViewString);

        // this can be provided as an input parameters -> "this" or "view.getContext()"
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvEndSession.setLayoutManager(linearLayoutManager);

        // fixed size performance improvement
        binding.rvEndSession.setHasFixedSize(true);

        // blocking the processing stuff when it is loopback re-populating at the recycle view
        binding.rvEndSession.setItemAnimator(null);
    }

    /**
     * Draws the bar panel for a new upload. It shows the root title and message, then makes bars
     * one, two, four and five visible with their titles, drawables, percentage texts and "x of
     * max" texts. Bar three stays hidden; only initProgressBarForEndSessionThreeUploadCheck shows
     * it, when an upload times out and a check runs. Every container, title, bar and text gets a
     * fixed tag. The save and restore code keys its maps by the container tags, so those strings
     * must stay unique and stable.
     */
    @SuppressLint("LongLogTag")
    private void initProgressBarForEndSession(String rootTitle,
                                              String rootMessage,
                                              boolean addProgressBar1,
                                              int progressBar1Max,
                                              int progressBar1Progress,
                                              String tvProgressBar1Text,
                                              String tvProgressBar2Text,
                                              String tvProgressBar4Text,
                                              int progressBar4Max,
                                              int progressBar4Progress,
                                              String tvProgressBar5Text,
                                              int progressBar5Max,
                                              int progressBar5Progress) {
        Timber.d("\ninitProgressBarForEndSession");

        // local to current method usage
        Integer percentageInt1 = (int) ((100.0f / progressBar1Max) * progressBar1Progress);
        // Percentages come from float division and are then truncated. With progress 0, as on
        // every call from onCreate, all three are 0%; with progress 1 of max 2 the value would be
        // 50.
        Integer percentageInt4 = (int) ((100.0f / progressBar4Max) * progressBar4Progress);
        Integer percentageInt5 = (int) ((100.0f / progressBar5Max) * progressBar5Progress);

        try {
            String percentageText1 = percentageInt1 + "%";
            String percentageText4 = percentageInt4 + "%";
            String percentageText5 = percentageInt5 + "%";

            // The done text is the raw counter against the maximum, for example "0 of 52" for bar
            // four at the start.
            String doneText1 = progressBar1Progress + " " + "of" + " " + progressBar1Max;
            String doneText4 = progressBar4Progress + " " + "of" + " " + progressBar4Max;
            String doneText5 = progressBar5Progress + " " + "of" + " " + progressBar5Max;

            // set visibility
            binding.includeProgressBarEndSession.clRoot.setVisibility(View.VISIBLE);

            // Title text
            binding.includeProgressBarEndSession.tvRootTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.tvRootMessage.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.tvRootTitle.setText(rootTitle);
            // These two tags are set, but the save and restore code finds the title and message by
            // child positions 0 and 1 of the include root, not by these tags.
            binding.includeProgressBarEndSession.tvRootTitle.setTag("tvRootTitleTag");

            // Message text
            binding.includeProgressBarEndSession.tvRootMessage.setText(rootMessage);
            binding.includeProgressBarEndSession.tvRootMessage.setTag("tvRootMessageTag");

            // clRootPb - root
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);

            // 1st Progress Bar
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            // The container tag is the key of the save and restore maps. The child tags set below
            // are not read by them.
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setTag("incProgressBar1Tag");
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(tvProgressBar1Text);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setTag("incProgressBar1TitleTag");
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);

            // progress drawable (loaded, not applied)
            Drawable draw1 = ResourcesCompat.getDrawable(
                    getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(percentageInt1);

            // tag
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.pb.setTag("incProgressBar1pbTag");
            // percentage text
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(percentageText1);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setTag("incProgressBar1PercentageTag");
            // done text
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(doneText1);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setTag("incProgressBar1DoneTag");

            // 2nd Progress Bar
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.clRootProgressBar.setTag("incProgressBar2Tag");
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(tvProgressBar2Text);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setTag("incProgressBar2TitleTag");
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.pb.setVisibility(View.VISIBLE);

            // progress drawable
            Drawable draw2 = ResourcesCompat.getDrawable(
                    getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.pb.setProgressDrawable(draw2);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(percentageInt1);

            // tag
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.pb.setTag("incProgressBar2pbTag");
            // percentage text
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(percentageText1);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setTag("incProgressBar2PercentageTag");
            // done text
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(doneText1);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setTag("incProgressBar2DoneTag");

            // 3rd progress Bar - outside method - once reached the correct place

            // 4th Progress Bar
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.clRootProgressBar.setVisibility(View.VISIBLE);
            // Bar four, the deletion bar, gets its own drawable and starts at 0 of
            // FOURTH_PROGRESS_BAR_MAX.
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.clRootProgressBar.setTag("incProgressBar4Tag");
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setText(tvProgressBar4Text);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setTag("incProgressBar4TitleTag");
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.pb.setVisibility(View.VISIBLE);

            // progress drawable
            Drawable draw4 = ResourcesCompat.getDrawable(
                    getResources(), R.drawable.progress_dialog_progress_red_orange_border, null);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.pb.setProgressDrawable(draw4);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.pb.setProgress(percentageInt4);

            // tag
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.pb.setTag("incProgressBar4pbTag");
            // percentage text
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setText(percentageText4);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setTag("incProgressBar4PercentageTag");
            // done text
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbDone.setText(doneText4);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbDone.setTag("incProgressBar4DoneTag");

            // 5th Progress Bar
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.clRootProgressBar.setTag("incProgressBar5Tag");
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setText(tvProgressBar5Text);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setTag("incProgressBar5TitleTag");
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.pb.setVisibility(View.VISIBLE);

            // progress drawable
            Drawable draw5 = ResourcesCompat.getDrawable(
                    getResources(), R.drawable.progress_dialog_progress_green_orange_border, null);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.pb.setProgressDrawable(draw5);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.pb.setProgress(percentageInt5);

            // tag
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.pb.setTag("incProgressBar5pbTag");
            // percentage text
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setText(percentageText5);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setTag("incProgressBar5PercentageTag");
            // done text
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbDone.setText(doneText5);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbDone.setTag("incProgressBar5DoneTag");

        } catch (Exception e) {
            Timber.e("\ninitProgressBarForEndSession\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Shows and tags bar three. It runs only on the upload-check path, taken after an upload
     * timeout or connection failure. It uses the current counter, so a bar first shown at counter
     * 0 reads 0% and "0 of 2". Until this method runs, bar three has no tag and is left out of the
     * saved state.
     */
    @SuppressLint("LongLogTag")
    private void initProgressBarForEndSessionThreeUploadCheck(String tvProgressBar3Text, // one
                                                              int progressBar3Max, // two
                                                              int progressBar3Progress) { // three
        Timber.d("\ninitProgressBarForEndSessionThreeUploadCheck");

        // local to current method usage
        Integer percentageInt3 = (int) ((100.0f / progressBar3Max) * progressBar3Progress);

        try {
            String percentageText3 = percentageInt3 + "%";
            String doneText3 = progressBar3Progress + " " + "of" + " " + progressBar3Max;

            // 3rd Progress Bar
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.clRootProgressBar.setTag("incProgressBar3Tag");
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setText(tvProgressBar3Text);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setTag("incProgressBar3TitleTag");
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.pb.setVisibility(View.VISIBLE);

            // progress drawable (loaded, not applied)
            Drawable draw3 = ResourcesCompat.getDrawable(
                    getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.pb.setProgress(percentageInt3);

            // tag
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.pb.setTag("incProgressBar3pbTag");
            // percentage text
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(percentageText3);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setTag("incProgressBar3PercentageTag");
            // done text
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(doneText3);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setTag("incProgressBar3DoneTag");
        } catch (Exception e) {
            Timber.e("\ninitProgressBarForEndSessionThreeUploadCheck\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    // set progress Bar One
    @SuppressLint("LongLogTag")
    private void setProgressForProgressBarOne(int progress, int max) {
        Timber.d("\nsetProgressForProgressBarOne");

        // Formula shared by the five setProgressFor... helpers: the bar gets (int)((100 / max) ×
        // progress), and the texts show that percentage and "progress of max". Example: progress 1
        // with max 2 gives 50.0, stored as 50, with texts "50%" and "1 of 2". A progress above max
        // gives more than 100; 3 of 2 gives 150.
        Integer percentageInt = (int) ((100.0f / max) * progress);

        try {
            String percentageText = percentageInt + "%";
            String doneText = progress + " " + "of" + " " + max;

            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(percentageInt);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(percentageText);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(doneText);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    // set title Bar One
    @SuppressLint("LongLogTag")
    private void setProgressBarTitleOne(String progressBarTitle) {
        Timber.d("\nsetProgressBarTitleOne");

        // A null title is ignored and the current title kept. Every setProgressBarTitle... helper
        // has the same guard.
        if (progressBarTitle != null) {
            try {
                binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(progressBarTitle);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleOne\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }

    // set progress Bar Two
    @SuppressLint("LongLogTag")
    private void setProgressForProgressBarTwo(int progress, int max) {
        Timber.d("\nsetProgressForProgressBarTwo");

        Integer percentageInt = (int) ((100.0f / max) * progress);

        try {
            String percentageText = percentageInt + "%";
            String doneText = progress + " " + "of" + " " + max;

            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(percentageInt);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(percentageText);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(doneText);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarTwo\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    // set title Bar Two
    @SuppressLint("LongLogTag")
    private void setProgressBarTitleTwo(String progressBarTitle) {
        Timber.d("\nsetProgressBarTitleTwo");

        if (progressBarTitle != null) {
            try {
                binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(progressBarTitle);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleTwo\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }

    // set progress Bar Three
    @SuppressLint("LongLogTag")
    private void setProgressForProgressBarThree(int progress, int max) {
        Timber.d("\nsetProgressForProgressBarThree");

        Integer percentageInt = (int) ((100.0f / max) * progress);

        try {
            String percentageText = percentageInt + "%";
            String doneText = progress + " " + "of" + " " + max;

            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.pb.setProgress(percentageInt);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(percentageText);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(doneText);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarThree\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    // set title Bar Three
    @SuppressLint("LongLogTag")
    private void setProgressBarTitleThree(String progressBarTitle) {
        Timber.d("\nsetProgressBarTitleThree");

        if (progressBarTitle != null) {
            try {
                binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setText(progressBarTitle);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleThree\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }

    // set progress Bar Four
    @SuppressLint("LongLogTag")
    private void setProgressForProgressBarFour(int progress, int max) {
        Timber.d("\nsetProgressForProgressBarFour");

        // With the deletion bar's larger maximum the steps are small and truncated: 1 of 52 gives
        // 1%, and 51 of 52 gives 98%.
        Integer percentageInt = (int) ((100.0f / max) * progress);

        try {
            String percentageText = percentageInt + "%";
            String doneText = progress + " " + "of" + " " + max;

            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.pb.setProgress(percentageInt);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setText(percentageText);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbDone.setText(doneText);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarFour\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    // set title Bar Four
    @SuppressLint("LongLogTag")
    private void setProgressBarTitleFour(String progressBarTitle) {
        Timber.d("\nsetProgressBarTitleThree");

        if (progressBarTitle != null) {
            try {
                binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setText(progressBarTitle);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleFour\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }

    // set progress Bar Five
    @SuppressLint("LongLogTag")
    private void setProgressForProgressBarFive(int progress, int max) {
        Timber.d("\nsetProgressForProgressBarFive");

        Integer percentageInt = (int) ((100.0f / max) * progress);

        try {
            String percentageText = percentageInt + "%";
            String doneText = progress + " " + "of" + " " + max;

            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.pb.setProgress(percentageInt);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setText(percentageText);
            binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbDone.setText(doneText);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarFive\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    // set title Bar Five
    @SuppressLint("LongLogTag")
    private void setProgressBarTitleFive(String progressBarTitle) {
        Timber.d("\nsetProgressBarTitleFive");

        if (progressBarTitle != null) {
            try {
                binding.includeProgressBarEndSession.incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setText(progressBarTitle);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleFive\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * method - set the message of progress bar
     * input:
     * 1. String message
     */
    @SuppressLint("LongLogTag")
    private void setProgressBarMessage(String message) {
        // Replaces the message under the panel title. It is used for the byte-count line during
        // the upload, the processing line at the first deletion and the final "session ended"
        // text.
        Timber.d("\nsetProgressBarMessage");

        try {
            binding.includeProgressBarEndSession.tvRootMessage.setText(message);
        } catch (Exception e) {
            Timber.e("\nsetProgressBarMessage\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * method - hide the progress bar
     * input:
     * 1. none
     */
    @SuppressLint("LongLogTag")
    private void hideProgressBar() {
        Timber.d("\nhideProgressBar");

        try {
            // GONE removes the whole panel from the layout, so its space is freed for the list.
            binding.includeProgressBarEndSession.clRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    // **********************************************************************************************
    // implemented interfaces
    // **********************************************************************************************
    //Recycler onRecyclerClick implementation
    @Override
    public void onRecyclerClick(int position) {
        // List rows only hold status text; a click is logged and nothing else happens.
        Timber.d("\nonRecyclerClick");
    }

    /**
     * Builds an AlertDialogFragment from a numbered action type and shows it under the given tag.
     * The type selects the buttons, the icon kind and the input mode. This class only uses type 9
     * (OK, info) for the successful end and type 10 (OK, warning) for failures. The tags passed
     * here are the same strings that sendInput matches as its action, so a new dialog needs a
     * matching case there.
     */
    @SuppressLint("LongLogTag") // custom debug log
    private void multipurposeDialogFragment(String alertDialogTitleText,
                                            String alertDialogMessageText,
                                            String alertDialogFragmentTag,
                                            String editTextHintText,
                                            ArrayList<String> extraList,
                                            int actionType,
                                            ArrayList<ScreenLine> screenLineArrayList,
                                            int extraMessageType) {
        Timber.d("\nmultipurposeDialogFragment");

        // Nothing is shown if title, message or tag is null. The success dialog's message comes
        // from shared preferences, so when that lookup yields null, no dialog appears and
        // sendInput is never reached for it.
        if (alertDialogTitleText == null || alertDialogMessageText == null || alertDialogFragmentTag == null) {
            // Nothing to do here
        } else {
            // Create an instance of the dialog fragment and show it
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            DialogFragment dialogFragment = null;

            // Types 3 and 4 need extraList for their single-choice items and show nothing without
            // it. Any number outside 1 to 11 leaves dialogFragment null, so nothing is shown.
            switch (actionType) {
                case 1:
                // OK cancel
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 1\n buttons: OK, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance
                            (null,
                                    alertDialogTitleText,
                                    alertDialogMessageText,
                                    editTextHintText,
                                    "OK",
                                    null,
                                    "Cancel",
                                    "warning",
                                    alertDialogFragmentTag,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    extraMessageType,
                                    screenLineArrayList);
                }
                break;
                case 2:
                // OK, Show Customers, Cancel
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 2\n buttons: OK, Show Customers, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance
                            (null,
                                    alertDialogTitleText,
                                    alertDialogMessageText,
                                    editTextHintText,
                                    "OK",
                                    "Show Customers",
                                    "Cancel",
                                    "warning",
                                    alertDialogFragmentTag,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    extraMessageType,
                                    screenLineArrayList);
                }
                break;
                case 3:
                // OK cancel single items
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 3\n buttons: OK, Cancel\nwarning\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings");
                    // Without extraList the single-choice dialog is not built, and only the
                    // removal of an earlier dialog under this tag is queued.
                    if (extraList != null) {
                        dialogFragment = AlertDialogFragment.newInstance
                                ("singleChoiceItems",
                                        alertDialogTitleText,
                                        alertDialogMessageText,
                                        editTextHintText,
                                        "OK",
                                        null,
                                        "Cancel",
                                        "warning",
                                        alertDialogFragmentTag,
                                        extraList,
                                        null,
                                        null,
                                        null,
                                        null,
                                        extraMessageType,
                                        screenLineArrayList);
                    }
                }
                break;
                case 4:
                // OK single items
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 4\n buttons: OK\ninfo\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings");
                    if (extraList != null) {
                        dialogFragment = AlertDialogFragment.newInstance
                                ("singleChoiceItems",
                                        alertDialogTitleText,
                                        alertDialogMessageText,
                                        editTextHintText,
                                        "OK",
                                        null,
                                        null,
                                        "info",
                                        alertDialogFragmentTag,
                                        extraList,
                                        null,
                                        null,
                                        null,
                                        null,
                                        extraMessageType,
                                        screenLineArrayList);
                    }
                }
                break;
                case 5:
                // Confirm and Cancel
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 5\n buttons: Confirm and Cancel\ninfo\ndouble\nhidden values in array list screen line\nextra array list with strings");

                    // Type 5 passes "double" as the first argument, type 7 passes "text", and
                    // types 3 and 4 pass "singleChoiceItems"; every other type passes null.
                    dialogFragment = AlertDialogFragment.newInstance
                            ("double",
                                    alertDialogTitleText,
                                    alertDialogMessageText,
                                    editTextHintText,
                                    "Confirm",
                                    null,
                                    "Cancel",
                                    "warning",
                                    alertDialogFragmentTag,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    extraMessageType,
                                    screenLineArrayList);
                }
                break;
                case 6:
                // Confirm Cancel
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 6\n buttons: Confirm, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance
                            (null,
                                    alertDialogTitleText,
                                    alertDialogMessageText,
                                    editTextHintText,
                                    "Confirm",
                                    null,
                                    "Cancel",
                                    "warning",
                                    alertDialogFragmentTag,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    extraMessageType,
                                    screenLineArrayList);
                }
                break;
                case 7:
                // Confirm and Cancel
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 7\n buttons: Confirm and Cancel\nwarning\ntext\nhidden values in array list screen line");

                    dialogFragment = AlertDialogFragment.newInstance
                            ("text",
                                    alertDialogTitleText,
                                    alertDialogMessageText,
                                    editTextHintText,
                                    "Confirm",
                                    null,
                                    "Cancel",
                                    "warning",
                                    alertDialogFragmentTag,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    extraMessageType,
                                    screenLineArrayList);
                }
                break;
                case 8:
                // Continue, Show Customers, Cancel
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 8\n buttons: Continue, Show Customers, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance
                            (null,
                                    alertDialogTitleText,
                                    alertDialogMessageText,
                                    editTextHintText,
                                    "Continue",
                                    "Show Customers",
                                    "Cancel",
                                    "warning",
                                    alertDialogFragmentTag,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    extraMessageType,
                                    screenLineArrayList);
                }
                break;
                case 9:
                // OK button
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 9\n button: OK\ninfo\nhidden values in array list screen line");
                    // Type 9: one OK button with the info kind. The successful VALUES_TABLE update
                    // uses it.
                    dialogFragment = AlertDialogFragment.newInstance
                            (null,
                                    alertDialogTitleText,
                                    alertDialogMessageText,
                                    editTextHintText,
                                    "OK",
                                    null,
                                    null,
                                    "info",
                                    alertDialogFragmentTag,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    extraMessageType,
                                    screenLineArrayList);
                }
                break;
                case 10:
                // OK button
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 10\n button: OK\nwarning\nhidden values in array list screen line");
                    // Type 10: one OK button with the warning kind.
                    // manageEndSessionUploadFailOpenAlertDialog uses it for every failure.
                    dialogFragment = AlertDialogFragment.newInstance
                            (null,
                                    alertDialogTitleText,
                                    alertDialogMessageText,
                                    editTextHintText,
                                    "OK",
                                    null,
                                    null,
                                    "warning",
                                    alertDialogFragmentTag,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    extraMessageType,
                                    screenLineArrayList);
                }
                break;
                case 11:
                // OK button
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type 11\n button: OK\nwarning\nhidden values in array list screen line");
                    // Type 11 is the same single OK button with the "dangerous" kind.
                    dialogFragment = AlertDialogFragment.newInstance
                            (null,
                                    alertDialogTitleText,
                                    alertDialogMessageText,
                                    editTextHintText,
                                    "OK",
                                    null,
                                    null,
                                    "dangerous",
                                    alertDialogFragmentTag,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    extraMessageType,
                                    screenLineArrayList);
                }
                break;
                default: // nothing
                {
                    Timber.d("\nmultipurposeDialogFragment\nAction type default");
                }
                break;
            }

            // add fragment to the stack
            Fragment alertDialogFragment = getSupportFragmentManager().findFragmentByTag(alertDialogFragmentTag);
            // An earlier fragment under the same tag is removed in the same transaction, so
            // showing a dialog twice with one tag leaves one instance on screen.
            if (alertDialogFragment != null) {
                fragmentTransaction.remove(alertDialogFragment);
            }


            // show fragment
            if (dialogFragment != null) {
                // show adds the fragment to this transaction and commits it, together with any
                // removal queued above.
                dialogFragment.show(fragmentTransaction, alertDialogFragmentTag);
            }
        }
    }

    // Remove all Dialog fragments from stack
    @SuppressLint("LongLogTag")
    private void removeAllDialogFragments() {
        // Walks the fragment manager's current fragments and removes every DialogFragment among
        // them.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        //Remove all Dialog Fragments
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof DialogFragment) {
                    DialogFragment dialogFragment = (DialogFragment) fragment;
                    Timber.d("\ngetAllDialogFragments");

                    // Remove the fragment
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }
            }
        } else {
            Timber.d("\ngetAllDialogFragments");
        }
    }

    // ******************************************************************************
    // Live Data observers
    // ******************************************************************************
    @SuppressLint("LongLogTag")
    private void manageEndSessionStateByObserver() {
        // Central relay of the screen, handling each EndSessionStatus by its class.
        // SUCCESSOBSERVERAPIDATA advances a bar, appends a line and starts the next step.
        // LOADINGWITHMESSAGE advances a bar and appends an in-progress line. FAIL, ERROR and most
        // EXCEPTION cases hand over to the internet check. SUCCESSSTRING and FAILSTRING typed
        // INTERNET_CHECK end in the fail dialog. Being lifecycle-bound, it only receives values
        // while the activity is started. A new registration after recreation receives the latest
        // stored value again and runs its branch once more.
        viewModel.getManageEndSessionState().observe(this, new Observer<EndSessionStatus>() {
            @Override
            public void onChanged(EndSessionStatus endSessionStatus) {
                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\ndata");

                // commandType selects the phase: 0 after the upload start, 1 after the upload, 2
                // after the upload check. Any other value is routed by commandTypeString to the
                // deletion chain or to the values-table update.
                if (endSessionStatus instanceof EndSessionStatus.SUCCESSOBSERVERAPIDATA) {
                    EndSessionObserverApiData successEndSessionObserverApiData = ((EndSessionStatus.SUCCESSOBSERVERAPIDATA) endSessionStatus).getSuccessEndSessionObserverApiData();

                    // Only commandType, commandTypeString, payloadStatus,
                    // payloadTransactionsStatus and payloadWantVersion drive the logic below. Each
                    // of them is null-checked before it is used.
                    Integer commandType = successEndSessionObserverApiData.getCommandType();
                    String commandTypeString = successEndSessionObserverApiData.getCommandTypeString();
                    String virtueVersion = successEndSessionObserverApiData.getVirtueVersion();

                    String payloadStatus = successEndSessionObserverApiData.getPayloadStatus();
                    String payloadTransactionsStatus = successEndSessionObserverApiData.getPayloadTransactionsStatus();
                    String payloadWantVersion = successEndSessionObserverApiData.getPayloadWantVersion();

                    String alertDialogMessageText = "";

                    String screenLine = "";

                    String alertDialogFragmentTag = null;

                    // A null commandType skips every branch, but screenLine, still empty, is
                    // appended below all the same.
                    if (commandType == null) {
                        // Nothing to do here
                    } else {
                        switch (commandType) {
                            // UPLOADSTART
                            case 0: {
                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, UPLOADSTART");

                                // Second step of bar one, after the loading state's first step: 2
                                // of 2, 100%.
                                firstProgressBarProgress += 1;
                                setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                // screen line text
                                screenLine = getResources().getString(R.string.starting_upload) + getResources().getString(R.string.colon) + " " + getResources().getString(R.string.finished);

                                // Starts the upload with the data returned by the start call. Its
                                // outcome is handled below under commandType 1 ("UPLOAD") or by
                                // the EXCEPTION case "UPLOAD".
                                viewModel.manageEndSessionUploadES(successEndSessionObserverApiData);
                            }
                            break;
                            // UPLOAD
                            case 1: {
                                if (payloadTransactionsStatus == null) {
                                    // Nothing to do here
                                } else {
                                    switch (payloadTransactionsStatus) {
                                        // Only "received" moves on. It stores the flag for the
                                        // upload dialog message, then
                                        // manageEndSessionUploadSuccessful appends the label,
                                        // stores any version the server asks for and starts the
                                        // deletion chain at CUSTOMER. Any other value, or null,
                                        // only logs, and no further step starts.
                                        case "received": {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, UPLOAD" + "\npayloadTransactionsStatus: " + payloadTransactionsStatus + "\nreceived" + "\nwant version: " + payloadWantVersion);

                                            secondProgressBarProgress += 1;
                                            setProgressForProgressBarTwo(secondProgressBarProgress, SECOND_PROGRESS_BAR_MAX);

                                            // add to shared preferences a unique data
                                            viewModel.addOrEditSharedPreferencesUploadAlertDialogMessageES("Received", true);

                                            //Upload successful
                                            manageEndSessionUploadSuccessful(payloadWantVersion, getResources().getString(R.string.uploaded) + " - " + "received", successEndSessionObserverApiData);
                                        }
                                        break;
                                        default: {
                                            // Nothing to do here
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, UPLOAD" + "\npayloadTransactionsStatus: " + payloadTransactionsStatus + "\ndefault");
                                        }
                                        break;
                                    }
                                }
                            }
                            break;
                            // UPLOADCHECK
                            case 2: {
                                if (payloadStatus == null) {
                                    // Nothing to do here
                                } else {
                                    switch (payloadStatus) {
                                        // An upload check that still reports "Started" ends the
                                        // session as failed. The failure is logged through the
                                        // view model with the stored version, the finished flag is
                                        // set, and the fail dialog opens under
                                        // "EndSessionUploadStartedFailDialogFragment"; its OK
                                        // button leads to manageOkButtonEndSessionUploadFailES in
                                        // sendInput.
                                        case "Started": {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, UPLOADCHECK" + "\npayloadStatus: " + payloadStatus + "\nStarted");

                                            thirdProgressBarProgress += 1;
                                            setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                                            // The version shown in alert texts comes from stored
                                            // system parameters. A null or empty value is replaced
                                            // by "N/A", so the formatted message always has a
                                            // value there.
                                            String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", EndSession.this.getApplicationContext());
                                            if (virtueVersionString == null || virtueVersionString.isEmpty()) {
                                                virtueVersionString = "N/A";
                                            }

                                            // The session-ends string takes three arguments: the
                                            // outcome text, the version, and a detail, here the
                                            // literal status "Upload Started".
                                            String alertMessageText = getResources().getString(R.string.alert_dialog_message_session_ends, getResources().getString(R.string.upload_failed), virtueVersionString, "Upload Started");

                                            String labelFirebaseString = "LOG, End Session Upload Fail" + "\n" + alertMessageText;
                                            String eventNameFirebaseString = "session_uploaded_not_successfully";

                                            viewModel.manageEndSessionUploadFailLogES(eventNameFirebaseString, firebaseAnalyticsInstance, labelFirebaseString);
                                            // Once this flag reaches
                                            // uploadSessionFinishedStateByOneTimeObserver and is
                                            // saved with the bundle, a recreation restores the
                                            // screen instead of starting a new upload.
                                            viewModel.setUploadSessionFinishedES(true);
                                            manageEndSessionUploadFailOpenAlertDialog(getResources().getString(R.string.alert_dialog_title_session_ends), alertMessageText, "EndSessionUploadStartedFailDialogFragment", getResources().getString(R.string.upload_failed));
                                        }
                                        break;
                                        // The statuses "Uploading", "Completed" and "Uploaded" all
                                        // count as a successful upload. Each stores its own status
                                        // word for the upload dialog message and then continues
                                        // exactly like the "received" case, starting the deletion
                                        // chain.
                                        case "Uploading": {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, UPLOADCHECK" + "\npayloadStatus: " + payloadStatus + "\nUploading");

                                            thirdProgressBarProgress += 1;
                                            setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                                            // add to shared preferences a unique data
                                            viewModel.addOrEditSharedPreferencesUploadAlertDialogMessageES("Uploading", true);

                                            //Upload successful
                                            manageEndSessionUploadSuccessful(payloadWantVersion, getResources().getString(R.string.uploaded) + " - " + "Uploading", successEndSessionObserverApiData);
                                        }
                                        break;
                                        case "Completed": {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, UPLOADCHECK" + "\npayloadStatus: " + payloadStatus + "\nCompleted");

                                            thirdProgressBarProgress += 1;
                                            setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                                            // add to shared preferences a unique data
                                            viewModel.addOrEditSharedPreferencesUploadAlertDialogMessageES("Completed", true);

                                            //Upload successful
                                            manageEndSessionUploadSuccessful(payloadWantVersion, getResources().getString(R.string.uploaded) + " - " + "Completed", successEndSessionObserverApiData);
                                        }
                                        break;
                                        case "Uploaded": {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, UPLOADCHECK" + "\npayloadStatus: " + payloadStatus + "\nUploaded");

                                            thirdProgressBarProgress += 1;
                                            setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                                            viewModel.addOrEditSharedPreferencesUploadAlertDialogMessageES("Uploaded", true);

                                            //Upload successful
                                            manageEndSessionUploadSuccessful(payloadWantVersion, getResources().getString(R.string.uploaded) + " - " + "Uploaded", successEndSessionObserverApiData);
                                        }
                                        break;
                                        // Any other check status, including an unknown one, only
                                        // logs. Bar three stays at its loading step and no
                                        // deletion starts.
                                        default: {
                                            // Nothing to do here
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, UPLOADCHECK" + "\npayloadStatus: " + payloadStatus + "\ndefault");
                                        }
                                        break;
                                    }
                                }
                            }
                            break;
                            // Default
                            default: {
                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, default");

                                if (commandTypeString == null) {
                                    // Nothing to do here
                                } else {
                                    // Deletion and update steps are told apart by the prefix of
                                    // commandTypeString. The cases below then match the whole
                                    // string.
                                    if (commandTypeString.startsWith("DeleteAllTableRecords")) {

                                        String tmpTableName = commandTypeString.replace("DeleteAllTableRecords", "");

                                        // each finished removal triggers the removal of the next table
                                        switch (commandTypeString) {
                                            // Deletion chain: each case advances bar four, sets
                                            // the "removed" line and asks the view model to delete
                                            // the next table. The order is fixed by each case's
                                            // argument, not by the order of the cases. From
                                            // CUSTOMER it runs VISUAL_DELIVERY_INDICATOR,
                                            // WEEKLY_ORDER, PRODUCT, PRODUCT_GROUP,
                                            // SYSTEM_PARAMETER, STANDING_ORDER, ORDER_SESSION,
                                            // ORDER_SESSION_LINE, HH_TRANSACTION, STOP_RESTART,
                                            // LOOKUP, DRIVER_MESSAGE, PRICE, PAYMENT,
                                            // DELIVERY_SESSION, DELIVERY_NOTE_NUMBER,
                                            // STOCK_MOVEMENT_SESSION, STOCK_MOVEMENT,
                                            // STOCK_CONTROL_MODEL, FUTURE_WEEKLY_ORDER,
                                            // TRANSACTION_TRANSFER, TRANSACTION_TYPE_FOR_TRANSFER,
                                            // USER_CLICK_INFO, PRODUCT_SUBSET_MEMBER and
                                            // PROOF_OF_DELIVERY_CAPTURE, which hands over to the
                                            // VALUES_TABLE update.
                                            case "DeleteAllTableRecordsCUSTOMER": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsCUSTOMER");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                // To add a table, point the previous table's case at
                                                // it and add a case for it that names the following
                                                // table. A table with no case here falls to the
                                                // default branch, which starts nothing, so the chain
                                                // stops there.
                                                viewModel.manageDeleteAllTableRecordsES("VISUAL_DELIVERY_INDICATOR", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsSYSTEM_PARAMETER": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSYSTEM_PARAMETER");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("STANDING_ORDER", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("STOCK_MOVEMENT", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsDELIVERY_SESSION": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsDELIVERY_SESSION");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("DELIVERY_NOTE_NUMBER", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsDELIVERY_NOTE_NUMBER": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsDELIVERY_NOTE_NUMBER");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("STOCK_MOVEMENT_SESSION", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsPRICE": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRICE");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("PAYMENT", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsSTOCK_CONTROL_MODEL": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOCK_CONTROL_MODEL");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("FUTURE_WEEKLY_ORDER", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsFUTURE_WEEKLY_ORDER": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsFUTURE_WEEKLY_ORDER");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("TRANSACTION_TRANSFER", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsLOOKUP": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsLOOKUP");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("DRIVER_MESSAGE", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("WEEKLY_ORDER", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsTRANSACTION_TRANSFER": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsTRANSACTION_TRANSFER");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("TRANSACTION_TYPE_FOR_TRANSFER", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsORDER_SESSION": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsORDER_SESSION");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("ORDER_SESSION_LINE", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsORDER_SESSION_LINE": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsORDER_SESSION_LINE");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("HH_TRANSACTION", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsHH_TRANSACTION": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsHH_TRANSACTION");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("STOP_RESTART", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsSTOP_RESTART": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOP_RESTART");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("LOOKUP", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsWEEKLY_ORDER": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsWEEKLY_ORDER");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("PRODUCT", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsUSER_CLICK_INFO": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsUSER_CLICK_INFO");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("PRODUCT_SUBSET_MEMBER", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsPRODUCT": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRODUCT");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("PRODUCT_GROUP", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsPRODUCT_GROUP": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRODUCT_GROUP");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("SYSTEM_PARAMETER", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("PROOF_OF_DELIVERY_CAPTURE", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsSTOCK_MOVEMENT": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTOCK_MOVEMENT");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("STOCK_CONTROL_MODEL", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsPAYMENT": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPAYMENT");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("DELIVERY_SESSION", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                // Last link: instead of another deletion it starts
                                                // the update of VALUES_TABLE, whose result is
                                                // handled under UpdateTableRecordsVALUES_TABLE.
                                                viewModel.manageEndSessionUpdateValuesTableRecordsES("VALUES_TABLE", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsDRIVER_MESSAGE": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsDRIVER_MESSAGE");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("PRICE", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsSTANDING_ORDER": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsSTANDING_ORDER");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("ORDER_SESSION", successEndSessionObserverApiData);
                                            }
                                            break;
                                            case "DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER");

                                                // progress bar
                                                fourthProgressBarProgress += 1;
                                                setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed);

                                                viewModel.manageDeleteAllTableRecordsES("USER_CLICK_INFO", successEndSessionObserverApiData);
                                            }
                                            break;
                                            // An unknown DeleteAllTableRecords name appends a
                                            // "removed DEFAULT" line and starts nothing further,
                                            // so the relay ends at that point.
                                            default: {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, default, default");

                                                // screen line text
                                                screenLine = getResources().getString(R.string.message_removed) + " " + "DEFAULT";
                                            }
                                            break;
                                        }
                                    } else if (commandTypeString.startsWith("UpdateTableRecords")) {
                                        String tmpTableName = commandTypeString.replace("DeleteAllTableRecords", "");

                                        switch (commandTypeString) {
                                            // Final success step. It logs the successful upload,
                                            // sets the finished flag, shows the type-9 dialog
                                            // under "EndSessionUploadReceivedDialogFragment",
                                            // completes bar five and replaces the panel message
                                            // with the session-ended text. The dialog's OK button
                                            // reaches sendInput, which calls
                                            // manageOkButtonEndSessionUploadReceivedES. The
                                            // OK-button observer then decides whether Maintenance
                                            // opens.
                                            case "UpdateTableRecordsVALUES_TABLE": {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, UpdateTableRecordsVALUES_TABLE");

                                                // screen line text
                                                screenLine = getResources().getString(R.string.updated);

                                                // Title
                                                String alertTitleText = getResources().getString(R.string.alert_dialog_title_session_ends);

                                                String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", EndSession.this.getApplicationContext());
                                                if (virtueVersionString == null || virtueVersionString.isEmpty()) {
                                                    virtueVersionString = "N/A";
                                                }
                                                // Message
                                                alertDialogMessageText = getResources().getString(R.string.alert_dialog_message_session_ends, getResources().getString(R.string.successful), virtueVersionString, getResources().getString(R.string.uploading) + " " + getResources().getString(R.string.session) + " " + getResources().getString(R.string.finished));
                                                // get the message (from sp)
                                                alertDialogMessageText = SystemParameterHelper.getStoredReferenceValue("uploadSuccessfulAlertDialogMessage", EndSession.this.getApplicationContext());

                                                //fragment tag
                                                alertDialogFragmentTag = "EndSessionUploadReceivedDialogFragment";

                                                // firebase log
                                                String eventNameFirebaseString = "session_uploaded_successfully";

                                                viewModel.manageDataEndSessionUploadReceivedES(eventNameFirebaseString, firebaseAnalyticsInstance);
                                                //Session Upload finished
                                                viewModel.setUploadSessionFinishedES(true);
                                                multipurposeDialogFragment(alertTitleText, alertDialogMessageText, alertDialogFragmentTag, null, null, 9, null, -1);

                                                // progress bar
                                                fifthProgressBarProgress += 1;
                                                // Second step of bar five, after the loading state
                                                // for the same update: 2 of 2, 100%.
                                                setProgressForProgressBarFive(fifthProgressBarProgress, FIFTH_PROGRESS_BAR_MAX);

                                                // final message at the progress box
                                                String finalMessage = getString(R.string.session) + " " + getString(R.string.ended);
                                                setProgressBarMessage(finalMessage);
                                            }
                                            break;
                                            default: {
                                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSOBSERVERAPIDATA, default, default");

                                                // screen line text
                                                screenLine = getResources().getString(R.string.updated) + " " + "DEFAULT";
                                            }
                                            break;
                                        }

                                    }
                                }
                            }
                            break;
                        }
                    }

                    // add to screen
                    screenArrayString.add(screenLine);

                    // update the screen
                    int screenArrayListLastIndex = getLastArrayListIndex(screenArrayString);
                    // After each status, the new line has been appended; the list now scrolls to
                    // its last index and the adapter is told about one insertion at the end.
                    // Example: with three lines already shown, the new one has index 3, the scroll
                    // targets 3, and notifyItemInserted gets 4 - 1 = 3. An empty screenLine, left
                    // when no case set it, is appended the same way.
                    scrollToPosition(screenArrayListLastIndex);
                    int totalAmountOfItems = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(totalAmountOfItems);
                } else if (endSessionStatus instanceof EndSessionStatus.FAIL) {
                    // FAIL carries the parsed error response. Its error message, or "NA" when the
                    // response has no error object, goes into the label for the internet check.
                    EndSessionStatus.FAIL fail = (EndSessionStatus.FAIL) endSessionStatus;
                    fail.getType().name();
                    EndSessionApiMainResponseDataClass failBody = fail.getFailBodyEndSessionApiMainResponseDataClass();

                    String message;
                    // failBody is used without a null check, so a FAIL status has to carry a body.
                    if (failBody.getResponseError() != null) {
                        message = failBody.getResponseError().getMessage();
                    } else {
                        message = "NA";
                    }

                    // method output
                    Timber.d("\nmanageEndSessionStateByObserver, onChanged, outputs" + "\nFAIL" + "\nbody response status: " + failBody.getResponseStatus() + "\nmessage : " + message);

                    String labelFirebaseString = "\n" + "Status: " + "FAIL" + "\n" + message;
                    // This branch shows nothing itself, and checkInternetConnectionES is called in
                    // this class only from failure branches. The failure is presented when a later
                    // SUCCESSSTRING, FAILSTRING or EXCEPTION status typed INTERNET_CHECK arrives,
                    // and each of those opens the fail dialog.
                    viewModel.checkInternetConnectionES(labelFirebaseString);
                } else if (endSessionStatus instanceof EndSessionStatus.ERROR) {
                    EndSessionStatus.ERROR error = (EndSessionStatus.ERROR) endSessionStatus;
                    error.getType().name();
                    String message = error.getErrorString();

                    // method output
                    Timber.d("\nmanageEndSessionStateByObserver, onChanged, outputs" + "\nERROR" + "\nmessage : " + message);

                    String labelFirebaseString = "\n" + "Status: " + "ERROR" + "\n" + message;
                    viewModel.checkInternetConnectionES(labelFirebaseString);
                } else if (endSessionStatus instanceof EndSessionStatus.EXCEPTION) {
                    // exceptionCommandType names the step that threw and is switched on directly,
                    // so it must not be null. exceptionTypeName is the status type and is only
                    // checked in the default case.
                    EndSessionObserverApiData exceptionEndSessionObserverApiData = ((EndSessionStatus.EXCEPTION) endSessionStatus).getExceptionEndSessionObserverApiData();

                    String exceptionTypeName = ((EndSessionStatus.EXCEPTION) endSessionStatus).getType().name();
                    String message = ((EndSessionStatus.EXCEPTION) endSessionStatus).getExceptionString();
                    String exceptionCommandType = ((EndSessionStatus.EXCEPTION) endSessionStatus).getExceptionType();

                    switch (exceptionCommandType) {
                        case "UPLOADSTART": {
                            // method output
                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nEXCEPTION, UPLOADSTART" + "\nexceptionCommandType: " + exceptionCommandType + "\n" + "message : " + message);

                            String labelFirebaseString = "\n" + "Status: " + "EXCEPTION, UPLOADSTART" + "\n" + message;

                            viewModel.checkInternetConnectionES(labelFirebaseString);
                        }
                        break;
                        // Matching is case-insensitive on the exception text. Example:
                        // "java.net.SocketTimeoutException: timeout" contains "timeout", so bar
                        // three is shown and manageEndSessionUploadCheckES runs, while
                        // "java.net.UnknownHostException" matches none of the three and goes to
                        // the internet check. message must be non-null, since toLowerCase is
                        // called on it.
                        case "UPLOAD": {
                            // a timeout or connection failure may still have delivered the upload, so check it
                            if (message.toLowerCase().contains("ETIMEOUT".toLowerCase())
                                    || message.toLowerCase().contains("Timeout".toLowerCase())
                                    || message.toLowerCase().contains("ConnectException".toLowerCase())) {
                                // method output
                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nEXCEPTION, UPLOAD" + "\nexceptionCommandType: " + exceptionCommandType + "\n" + "message : " + message);

                                // set up a progress bar
                                initProgressBarForEndSessionThreeUploadCheck("Uploading Check", THIRD_PROGRESS_BAR_MAX, thirdProgressBarProgress);

                                // The check reuses the data carried by the exception status. Its
                                // result is judged by payloadStatus under commandType 2 above.
                                viewModel.manageEndSessionUploadCheckES(exceptionEndSessionObserverApiData);
                            } else {
                                // method output
                                Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nEXCEPTION, UPLOAD" + "\nexceptionCommandType: " + exceptionCommandType + "\n" + "message : " + message);

                                String labelFirebaseString = "\n" + "Status: " + "EXCEPTION, UPLOAD" + "\n" + message;
                                viewModel.checkInternetConnectionES(labelFirebaseString);
                            }
                        }
                        break;
                        case "UPLOADCHECK": {
                            // method output
                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nEXCEPTION, UPLOADCHECK" + "\nexceptionCommandType: " + exceptionCommandType + "\n" + "message : " + message);

                            String labelFirebaseString = "\n" + "Status: " + "EXCEPTION, UPLOADCHECK" + "\n" + message;
                            viewModel.checkInternetConnectionES(labelFirebaseString);
                        }
                        break;
                        // default
                        default: {
                            // method output
                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nEXCEPTION, default" + "\nexceptionCommandType: " + exceptionCommandType + "\n" + "message : " + message);

                            // An exception typed INTERNET_CHECK comes from the connectivity check
                            // itself. It ends the session as failed, with the exception text as
                            // the detail. Any other type goes to checkInternetConnectionES like
                            // the other failures.
                            switch (exceptionTypeName) {
                                case "INTERNET_CHECK": {
                                    // method output
                                    Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nEXCEPTION, default" + "\nexceptionTypeName: " + exceptionTypeName + "\n" + "message : " + message);

                                    String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", EndSession.this.getApplicationContext());
                                    if (virtueVersionString == null || virtueVersionString.isEmpty()) {
                                        virtueVersionString = "N/A";
                                    }

                                    String alertMessageText = getResources().getString(R.string.alert_dialog_message_session_ends, getResources().getString(R.string.upload_failed), virtueVersionString, message);

                                    String labelFirebaseString = "LOG, End Session Upload Fail" + "\n" + alertMessageText;
                                    String eventNameFirebaseString = "session_uploaded_not_successfully";

                                    viewModel.manageEndSessionUploadFailLogES(eventNameFirebaseString, firebaseAnalyticsInstance, labelFirebaseString);
                                    viewModel.setUploadSessionFinishedES(true);
                                    manageEndSessionUploadFailOpenAlertDialog(getResources().getString(R.string.alert_dialog_title_session_ends), alertMessageText, "EndSessionUploadInternetCheckExceptionDialogFragment", getResources().getString(R.string.upload_failed));
                                }
                                break;
                                default: {
                                    // method output
                                    Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nEXCEPTION, default" + "\nexceptionTypeName: " + exceptionTypeName + "\n" + "message : " + message);

                                    String labelFirebaseString = "\n" + "Status: " + "EXCEPTION" + "\n" + message;
                                    viewModel.checkInternetConnectionES(labelFirebaseString);
                                }
                                break;
                            }
                        }
                        break;
                    }

                } else if (endSessionStatus instanceof EndSessionStatus.LOADINGWITHMESSAGE) {
                    // isTrue is unboxed, so a null flag would throw. When the flag is false no
                    // case runs and the empty screenLine is still appended. The type string
                    // selects which bar gets its first step.
                    Boolean isTrue = ((EndSessionStatus.LOADINGWITHMESSAGE) endSessionStatus).getLoadingBoolean();
                    String type = ((EndSessionStatus.LOADINGWITHMESSAGE) endSessionStatus).getLoadingType();
                    String message = ((EndSessionStatus.LOADINGWITHMESSAGE) endSessionStatus).getLoadingMessage();

                    // screen line text
                    String screenLine = "";

                    if (isTrue) {
                        switch (type) {
                            case "UPLOADSTART": {
                                Timber.d("manageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, UPLOADSTART");

                                // First step of bar one: 1 of 2, 50%. The success state for the
                                // upload start then takes it to 2 of 2.
                                firstProgressBarProgress += 1;
                                setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);

                                // screen line text
                                screenLine = getResources().getString(R.string.starting_upload) + getResources().getString(R.string.three_dots);
                            }
                            break;
                            case "UPLOAD": {
                                Timber.d("manageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, UPLOAD");

                                secondProgressBarProgress += 1;
                                setProgressForProgressBarTwo(secondProgressBarProgress, SECOND_PROGRESS_BAR_MAX);

                                // screen line text
                                screenLine = getResources().getString(R.string.uploading_file_size) + getResources().getString(R.string.colon) + " " + message + " " + getResources().getString(R.string.bytes);

                                // For UPLOAD the loading message is the byte count as a string.
                                // Example: "2048" passes the numeric test, sets the panel message
                                // to "Uploading 2048 Bytes Session ..." and sets bar two's title
                                // to "Uploading 2048 Bytes Session". A non-numeric or empty
                                // message leaves both unchanged, but the list line still includes
                                // it.
                                if (message != null && !message.isEmpty()) {
                                    try {
                                        if (NumberHelper.isStringNumeric(message)) {
                                            Long bytes = NumberHelper.strToLong(message);

                                            Long kb = bytes / 1024;
                                            Long mb = bytes / 1024 / 1024;

                                            String progressBarMessageItem = "Uploading" + " " + bytes + " Bytes" + " " + "Session" + " ...";
                                            String progressBar2TitleItem = "Uploading" + " " + bytes + " Bytes" + " " + "Session";

                                            setProgressBarMessage(progressBarMessageItem);
                                            setProgressBarTitleTwo(progressBar2TitleItem);
                                        }
                                    } catch (Exception e) {
                                        Timber.e("\nmanageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE" + "\nUPLOAD" + "\nException: " + e.getLocalizedMessage());
                                    }
                                }
                            }
                            break;
                            case "UPLOADCHECK": {
                                Timber.d("manageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, UPLOADCHECK");

                                thirdProgressBarProgress += 1;
                                setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                                // screen line text
                                screenLine = getResources().getString(R.string.starting_upload_check) + getResources().getString(R.string.three_dots);
                            }
                            break;
                            default: {
                                Timber.d("manageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, default");

                                // Removal lines use the table name after the prefix, lower-cased:
                                // "DeleteAllTableRecordsPRICE" yields "price" between the removing
                                // text and the data text. The grouped cases below all do the same
                                // work.
                                if (type.startsWith("DeleteAllTableRecords")) {
                                    String tmpTableName = type.replace("DeleteAllTableRecords", "");

                                    switch (type) {
                                        case "DeleteAllTableRecordsCUSTOMER": {
                                            Timber.d("->" + "\nmanageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, DeleteAllTableRecordsCUSTOMER");

                                            // deleting / remove
                                            String alertDialogDataText = tmpTableName.toLowerCase();
                                            // screen line text
                                            screenLine = getResources().getString(R.string.status_message_removing) + " " + alertDialogDataText + " " + getResources().getString(R.string.small_data);

                                            // CUSTOMER is the first table of the chain, so only
                                            // its loading state also switches the panel message to
                                            // the processing text.
                                            fourthProgressBarProgress += 1;
                                            setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                            // message at the progress box
                                            String finalMessage = getString(R.string.processing) + " " + getString(R.string.session) + "...";
                                            setProgressBarMessage(finalMessage);
                                        }
                                        break;
                                        case "DeleteAllTableRecordsSTANDING_ORDER":
                                        case "DeleteAllTableRecordsHH_TRANSACTION":
                                        case "DeleteAllTableRecordsORDER_SESSION":
                                        case "DeleteAllTableRecordsWEEKLY_ORDER":
                                        case "DeleteAllTableRecordsPRODUCT_GROUP":
                                        case "DeleteAllTableRecordsPRODUCT_SUBSET_MEMBER": {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, " + type);

                                            // deleting / remove
                                            String alertDialogDataText = tmpTableName.toLowerCase();
                                            // screen line text
                                            screenLine = getResources().getString(R.string.status_message_removing) + " " + alertDialogDataText + " " + getResources().getString(R.string.small_data);

                                            fourthProgressBarProgress += 1;
                                            setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                                        }
                                        break;
                                        case "DeleteAllTableRecordsUSER_CLICK_INFO":
                                        case "DeleteAllTableRecordsFUTURE_WEEKLY_ORDER":
                                        case "DeleteAllTableRecordsSYSTEM_PARAMETER":
                                        case "DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER":
                                        case "DeleteAllTableRecordsTRANSACTION_TRANSFER":
                                        case "DeleteAllTableRecordsPRODUCT":
                                        case "DeleteAllTableRecordsPRICE":
                                        case "DeleteAllTableRecordsSTOP_RESTART":
                                        case "DeleteAllTableRecordsDRIVER_MESSAGE":
                                        case "DeleteAllTableRecordsLOOKUP": {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, " + type);

                                            // deleting / remove
                                            String alertDialogDataText = tmpTableName.toLowerCase();
                                            // screen line text
                                            screenLine = getResources().getString(R.string.status_message_removing) + " " + alertDialogDataText + " " + getResources().getString(R.string.small_data);

                                            fourthProgressBarProgress += 1;
                                            setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);
                                        }
                                        break;
                                        case "DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION":
                                        case "DeleteAllTableRecordsSTOCK_MOVEMENT":
                                        case "DeleteAllTableRecordsPAYMENT":
                                        case "DeleteAllTableRecordsDELIVERY_NOTE_NUMBER":
                                        case "DeleteAllTableRecordsDELIVERY_SESSION":
                                        case "DeleteAllTableRecordsSTOCK_CONTROL_MODEL":
                                        case "DeleteAllTableRecordsPROOF_OF_DELIVERY_CAPTURE":
                                        case "DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR":
                                        case "DeleteAllTableRecordsORDER_SESSION_LINE": {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, " + type);

                                            // deleting / remove
                                            String alertDialogDataText = tmpTableName.toLowerCase();
                                            // screen line text
                                            screenLine = getResources().getString(R.string.status_message_removing) + " " + alertDialogDataText + " " + getResources().getString(R.string.small_data);

                                            fourthProgressBarProgress += 1;
                                            setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);
                                        }
                                        break;
                                        default: {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, default, default");

                                            // deleting / remove
                                            String alertDialogDataText = tmpTableName.toLowerCase();
                                            // screen line text
                                            screenLine = getResources().getString(R.string.status_message_removing) + " " + alertDialogDataText + " " + getResources().getString(R.string.small_data) + " " + "DEFAULT";
                                        }
                                        break;
                                    }
                                } else if (type.startsWith("UpdateTableRecords")) {
                                    // For updates the prefix removed is "UpdateTableRecords", so
                                    // "UpdateTableRecordsVALUES_TABLE" puts "values_table" into
                                    // the line.
                                    String tmpTableName = type.replace("UpdateTableRecords", "");

                                    switch (type) {
                                        case "UpdateTableRecordsVALUES_TABLE": {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, UpdateTableRecordsVALUES_TABLE");

                                            // updating
                                            String alertDialogDataText = tmpTableName.toLowerCase();
                                            // screen line text
                                            screenLine = getResources().getString(R.string.updating) + " " + alertDialogDataText + " " + getResources().getString(R.string.small_data);

                                            // progress bar
                                            fifthProgressBarProgress += 1;
                                            // First step of bar five: 1 of 2, 50%.
                                            setProgressForProgressBarFive(fifthProgressBarProgress, FIFTH_PROGRESS_BAR_MAX);
                                        }
                                        break;
                                        default: {
                                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nLOADINGWITHMESSAGE, default, default");

                                            String alertDialogDataText = tmpTableName.toLowerCase();
                                            // screen line text
                                            screenLine = getResources().getString(R.string.status_message_removing) + " " + alertDialogDataText + " " + getResources().getString(R.string.small_data) + " " + "DEFAULT";
                                        }
                                        break;
                                    }
                                }

                            }
                            break;
                        }

                    }

                    // add to screen
                    screenArrayString.add(screenLine);

                    // update the screen
                    int screenArrayListLastIndex = getLastArrayListIndex(screenArrayString);
                    scrollToPosition(screenArrayListLastIndex);
                    int totalAmountOfItems = countTotalNumberOfItemsInAdapter();
                    notifyAdapterItemWasInsertedToTheView(totalAmountOfItems);

                } else if (endSessionStatus instanceof EndSessionStatus.SUCCESSSTRING) {
                    // checkInternetConnectionES is called in this class only after a failed step,
                    // so even a SUCCESSSTRING typed INTERNET_CHECK ends the session as failed. The
                    // returned message becomes the detail, the finished flag is set, and the fail
                    // dialog opens. Any other type only logs.
                    String type = ((EndSessionStatus.SUCCESSSTRING) endSessionStatus).getType().name();
                    String message = ((EndSessionStatus.SUCCESSSTRING) endSessionStatus).getSuccessString();

                    switch (type) {
                        case "INTERNET_CHECK": {
                            // method output
                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSSTRING, " + "INTERNET_CHECK" + "\nmessage : " + message);

                            String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", EndSession.this.getApplicationContext());
                            if (virtueVersionString == null || virtueVersionString.isEmpty()) {
                                virtueVersionString = "N/A";
                            }
                            String alertMessageText = getResources().getString(R.string.alert_dialog_message_session_ends, getResources().getString(R.string.upload_failed), virtueVersionString, message);

                            String labelFirebaseString = "LOG, End Session Upload Fail" + "\n" + alertMessageText;
                            String eventNameFirebaseString = "session_uploaded_not_successfully";

                            viewModel.manageEndSessionUploadFailLogES(eventNameFirebaseString, firebaseAnalyticsInstance, labelFirebaseString);
                            viewModel.setUploadSessionFinishedES(true);
                            manageEndSessionUploadFailOpenAlertDialog(getResources().getString(R.string.alert_dialog_title_session_ends), alertMessageText, "EndSessionUploadInternetCheckSuccessStringDialogFragment", getResources().getString(R.string.upload_failed));
                        }
                        break;
                        default: {
                            // method output
                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSUCCESSSTRING, default" + "\nmessage : " + message);

                        }
                        break;
                    }
                } else if (endSessionStatus instanceof EndSessionStatus.FAILSTRING) {
                    // FAILSTRING typed INTERNET_CHECK is handled like SUCCESSSTRING: failure log,
                    // finished flag and fail dialog, here under
                    // "EndSessionUploadInternetCheckFailStringDialogFragment".
                    String type = ((EndSessionStatus.FAILSTRING) endSessionStatus).getType().name();
                    String message = ((EndSessionStatus.FAILSTRING) endSessionStatus).getFailString();

                    switch (type) {
                        case "INTERNET_CHECK": {
                            // method output
                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nFAILSTRING, " + "INTERNET_CHECK" + "\nmessage : " + message);

                            String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", EndSession.this.getApplicationContext());
                            if (virtueVersionString == null || virtueVersionString.isEmpty()) {
                                virtueVersionString = "N/A";
                            }
                            String alertMessageText = getResources().getString(R.string.alert_dialog_message_session_ends, getResources().getString(R.string.upload_failed), virtueVersionString, message);

                            String labelFirebaseString = "LOG, End Session Upload Fail" + "\n" + alertMessageText;
                            String eventNameFirebaseString = "session_uploaded_not_successfully";

                            viewModel.manageEndSessionUploadFailLogES(eventNameFirebaseString, firebaseAnalyticsInstance, labelFirebaseString);
                            viewModel.setUploadSessionFinishedES(true);
                            manageEndSessionUploadFailOpenAlertDialog(getResources().getString(R.string.alert_dialog_title_session_ends), alertMessageText, "EndSessionUploadInternetCheckFailStringDialogFragment", getResources().getString(R.string.upload_failed));
                        }
                        break;
                        default: {
                            // method output
                            Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nFAILSTRING, default" + "\nmessage : " + message);

                        }
                        break;
                    }
                } else {
                    // method output
                    Timber.d("\nmanageEndSessionStateByObserver, onChanged" + "\nSOMETHING ELSE");
                }
            }
        });
    }

    // back button pressed
    // there are some environments and actions that should be monitor, so in case the screen
    // does not triggered to the function, that observer will hold " if needs " in order to be
    // let the screen get that event once it gets active
    private void backButtonPressedStateByObserver() {
        // Finishes the activity on any value; the Boolean itself is not checked. Because LiveData
        // hands its latest value to a new observer, a value the view model still holds also
        // reaches a recreated activity once it starts.
        viewModel.getBackButtonPressed().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean backButtonPressed) {
                Timber.d("\nbackButtonPressedStateByObserver" + "\nfinish activity");

                EndSession.this.finish();
            }
        });
    }

    private void homeButtonPressedStateByObserver() {
        // Only logs each home-press value.
        viewModel.getHomeButtonPressed().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean homeButtonPressed) {
                Timber.d("\nhomeButtonPressedStateByObserver");
            }
        });
    }

    private void powerButtonPressedStateByObserver() {
        // Only logs each power-press value.
        viewModel.getPowerButtonPressed().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean powerButtonPressed) {
                Timber.d("\npowerButtonPressedStateByObserver");
            }
        });
    }

    /**
     * Waits for the outcome of an alert dialog's OK button. A SUCCESSSCREENLINE of type 1 opens
     * Maintenance with its text as the wanted version; type 2 or any other type finishes the
     * activity. The observer removes itself after its first value, even a value of another status
     * class, so only one outcome is acted on per registration. onCreate registers it again after a
     * recreation.
     */
    @SuppressLint("LongLogTag")
    private void manageEndSessionUploadOKButtonStateByOneTimeObserver() {
        Timber.d("\nmanageEndSessionUploadOKButtonStateByOneTimeObserver");

        final LiveData<EndSessionStatus> liveData = viewModel.getManageEndSessionUploadOKButtonState();
        liveData.observe(this, new Observer<EndSessionStatus>() {
            @Override
            public void onChanged(EndSessionStatus endSessionStatus) {
                if (endSessionStatus instanceof EndSessionStatus.SUCCESSSCREENLINE) {
                    ScreenLine okButtonSuccessScreenLine = ((EndSessionStatus.SUCCESSSCREENLINE) endSessionStatus).getSuccessScreenLine();

                    ArrayList<ScreenLine> screenLineArrayList = new ArrayList<>();
                    screenLineArrayList.add(okButtonSuccessScreenLine);

                    Integer screenLineType = ((EndSessionStatus.SUCCESSSCREENLINE) endSessionStatus).getSuccessScreenLine().getType();
                    String screenLineText = ((EndSessionStatus.SUCCESSSCREENLINE) endSessionStatus).getSuccessScreenLine().getText();

                    // getType is unboxed by this switch, so a null type would throw before any
                    // case runs.
                    switch (screenLineType) {
                        case 1: {
                            Timber.d("manageEndSessionUploadOKButtonStateByOneTimeObserver, onChanged\n1, session_uploaded_successfully");

                            // A null, empty or "N/A" text (the last in any letter case) sends an
                            // empty wanted version, so Maintenance gets "" under WANT_VERSION.
                            if (screenLineText == null || screenLineText.isEmpty() || screenLineText.equalsIgnoreCase("N/A")) {
                                Timber.d("\nmanageEndSessionUploadOKButtonStateByOneTimeObserver, onChanged" + "\n1, session_uploaded_successfully" + "\nwantVersion DO NOT EXIST");

                                openNewMaintenanceByIntent("");
                            } else {
                                Timber.d("\nmanageEndSessionUploadOKButtonStateByOneTimeObserver, onChanged" + "\n1, session_uploaded_successfully" + "\nwantVersion: " + screenLineText);

                                openNewMaintenanceByIntent(screenLineText);
                            }
                        }
                        break;
                        case 2: {
                            Timber.d("manageEndSessionUploadOKButtonStateByOneTimeObserver, onChanged\n2, session_uploaded_not_successfully");
                            finish();
                        }
                        break;
                        default: {
                            Timber.d("manageEndSessionUploadOKButtonStateByOneTimeObserver, onChanged\n..., default");
                            finish();
                        }
                        break;
                    }
                }

                // observe only once
                liveData.removeObserver(this);
            }
        });
    }

    /**
     * This observer is never removed and copies every value into uploadSessionFinished for
     * onSaveInstanceState. The value is unboxed into a boolean, so the view model must not post
     * null here.
     */
    @SuppressLint("LongLogTag")
    private void uploadSessionFinishedStateByOneTimeObserver() {
        Timber.d("\nuploadSessionFinishedStateByOneTimeObserver");

        viewModel.getUploadSessionFinished().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean wasUploadFinished) {
                // keep the upload state for the saved instance state
                EndSession.this.uploadSessionFinished = wasUploadFinished;
            }
        });
    }

    // ******************************************************************************
    // multi purposed inner methods
    // ******************************************************************************
    @SuppressLint("LongLogTag")
    private void manageEndSessionUploadSuccessful(String payloadWantVersion, String label, EndSessionObserverApiData successEndSessionObserverApiData) {
        // Shared continuation for every successful upload outcome ("received", "Uploading",
        // "Completed", "Uploaded"). It appends the label line, records in shared preferences the
        // version the server asks for, and starts the deletion chain at CUSTOMER; the chain then
        // advances through manageEndSessionStateByObserver.
        Timber.d("\nmanageEndSessionUploadSuccessfulOpenAlertDialog");

        // add to screen
        screenArrayString.add(label);
        int screenArrayListLastIndex = getLastArrayListIndex(screenArrayString);
        scrollToPosition(screenArrayListLastIndex);
        int totalAmountOfItems = countTotalNumberOfItemsInAdapter();
        notifyAdapterItemWasInsertedToTheView(totalAmountOfItems);

        Integer sharedPreferencesMode = 2;

        // Without a wanted version, WANT_VERSION is overwritten with an empty string.
        if (payloadWantVersion == null || payloadWantVersion.isEmpty()) {
            viewModel.addOrEditSharedPreferencesES("WANT_VERSION", "", sharedPreferencesMode);
        } else {
            // init update routine
            String tmpWantVersion = payloadWantVersion.replace(".", "");

            String virtueVersionString = "2.80.46.00";
            String tmpCurrentVersion = virtueVersionString.replace(".", "");

            // If NumberHelper does not accept either dot-free string as an integer, nothing is
            // stored and the deletion chain still starts.
            if (NumberHelper.inputStringIsInteger(tmpWantVersion) && NumberHelper.inputStringIsInteger(tmpCurrentVersion)) {
                Integer tmpWantVersionInt = NumberHelper.strToInteger(tmpWantVersion);
                Integer tmpCurrentVersionInt = NumberHelper.strToInteger(tmpCurrentVersion);

                Timber.d("\nmanageEndSessionUploadSuccessfulOpenAlertDialog" + "\n" + "tmpWantVersionInt: " + tmpWantVersionInt + "\n" + "tmpCurrentVersionInt: " + tmpCurrentVersionInt);

                // The two comparisons together store the wanted version whenever it differs from
                // the current one, whether higher or lower.
                if (tmpWantVersionInt > tmpCurrentVersionInt || tmpWantVersionInt < tmpCurrentVersionInt) {
                    viewModel.addOrEditSharedPreferencesES("WANT_VERSION", payloadWantVersion, sharedPreferencesMode);
                    Timber.d("\nmanageEndSessionUploadSuccessfulOpenAlertDialog" + "\n" + "want version was added to shared preferences ");
                } else {
                    // Nothing to do here
                }
            } else {
                // nothing to do here
            }
        }

        // start deleting data
        viewModel.manageDeleteAllTableRecordsES("CUSTOMER", successEndSessionObserverApiData);
    }

    /**
     * Shared ending for every failure. It appends the label line (the upload-failed text in every
     * caller here) and shows a type-10 OK dialog with the warning kind under the caller's tag.
     * sendInput maps each of those tags to manageOkButtonEndSessionUploadFailES.
     */
    @SuppressLint("LongLogTag")
    private void manageEndSessionUploadFailOpenAlertDialog(String alertTitleText,
                                                           String alertDialogMessageText,
                                                           String alertDialogFragmentTag,
                                                           String label) {
        Timber.d("\nmanageEndSessionUploadFailOpenAlertDialog");

        String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", this.getApplicationContext());
        boolean isVirtueVersionExist = virtueVersionString != null && !virtueVersionString.isEmpty();

        // add to screen
        screenArrayString.add(label);
        int screenArrayListLastIndex = getLastArrayListIndex(screenArrayString);
        scrollToPosition(screenArrayListLastIndex);
        int totalAmountOfItems = countTotalNumberOfItemsInAdapter();
        notifyAdapterItemWasInsertedToTheView(totalAmountOfItems);

        // fragment
        multipurposeDialogFragment(alertTitleText, alertDialogMessageText, alertDialogFragmentTag, null, null, 10, null, -1);
    }

    /**
     * Notifies one insertion at the last adapter position and returns whether it did. A count of
     * 0, or the -1 that countTotalNumberOfItemsInAdapter returns without an adapter, notifies
     * nothing and returns false; a count of 5 notifies position 4.
     */
    @SuppressLint("LongLogTag")
    private boolean notifyAdapterItemWasInsertedToTheView(int totalAmountOfItems) {
        Timber.d("\nnotifyAdapterItemWasInsertedToTheView");

        boolean output = false;

        try {
            if (recyclerViewAdapterOneTextViewString != null && totalAmountOfItems > 0) {
                recyclerViewAdapterOneTextViewString.notifyItemInserted(totalAmountOfItems - 1);
                output = true;
            }
        } catch (Exception e) {
            Timber.e("->, Exception:\n %s", e.getLocalizedMessage());
        }
        return output;
    }

    /**
     * Returns the adapter's item count, or -1 when there is no adapter or getItemCount throws.
     */
    @SuppressLint("LongLogTag")
    private int countTotalNumberOfItemsInAdapter() {
        Timber.d("\ncountTotalNumberOfItemsInAdapter");

        // method output
        int output = -1;

        try {
            if (recyclerViewAdapterOneTextViewString != null) {
                output = recyclerViewAdapterOneTextViewString.getItemCount();
            }
        } catch (Exception e) {
            Timber.e("\ncountTotalNumberOfItemsInAdapter\nException:\n %s", e.getLocalizedMessage());
        }

        // method output
        return output;
    }

    /**
     * Scrolls the list to the given position when an adapter with items exists. -1, which
     * getLastArrayListIndex returns for an empty list, is skipped. Example: with 4 items and input
     * 3, 4 >= 2 holds and the list scrolls to 3. Exceptions are logged and swallowed.
     */
    @SuppressLint("LongLogTag")
    private void scrollToPosition(int input) {
        Timber.d("scrollToSomePosition");

        try {
            if (!NumberHelper.isObjectNull(input) && NumberHelper.isInputObjectInstanceOfExpected(input, 2) && input != -1) {
                if (recyclerViewAdapterOneTextViewString != null && binding != null) {
                    int amountOfItems = recyclerViewAdapterOneTextViewString.getItemCount();
                    if (amountOfItems > 0) {
                        if (amountOfItems >= input - 1) {
                            binding.rvEndSession.scrollToPosition(input);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nscrollToSomePosition\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Returns size - 1 by counting up through the list, so 3 lines give 2. A null or empty list
     * gives -1, which scrollToPosition ignores.
     */
    @SuppressLint("LongLogTag")
    private int getLastArrayListIndex(ArrayList<String> input) {
        Timber.d("\ngetLastArrayListIndex");

        // method output
        int output = -1;

        if (input != null && input.isEmpty() == false) {
            try {
                for (int i = 0; i < input.size(); i++) {
                    output = i;
                }
            } catch (Exception e) {
                Timber.e("\ngetLastArrayListIndex\nException:\n %s", e.getLocalizedMessage());
            }
        } else {
            // Nothing to do here
        }
        return output;
    }

    /**
     * Opens Maintenance with the wanted version, which may be an empty string, and with the
     * install-permission flag. It then finishes this activity, so going back from Maintenance does
     * not return here.
     */
    private void openNewMaintenanceByIntent(String wantVersion) {
        Timber.d("openNewMaintenanceByIntent");

        Timber.d("\nopenNewMaintenanceByIntent\nwantVersion exist");
        Intent intent = new Intent(EndSession.this, Maintenance.class);
        intent.putExtra("WANT_VERSION", wantVersion);
        intent.putExtra("AskForPermissionToInstallUnknownApp", true);
        startActivity(intent);

        // finish the current activity
        finish();
    }

    private void openNewMainActivityByIntent() {
        Timber.d("openNewMainActivityByIntent");

        Intent intent = new Intent(EndSession.this, MainActivity.class);
        startActivity(intent);

        // finish the current activity
        finish();
    }

    /**
     * Receives alert dialog results. button is matched against the labels "OK" and "Cancel" passed
     * to AlertDialogFragment.newInstance, and action against the tags given to
     * multipurposeDialogFragment. OK on the success tag calls
     * manageOkButtonEndSessionUploadReceivedES, and OK on any of the four fail tags calls
     * manageOkButtonEndSessionUploadFailES; manageEndSessionUploadOKButtonStateByOneTimeObserver
     * then acts on the result. A null button or action would throw in these switches.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void sendInput(String input, String action, String button, Date dateStart, Date dateStop, ArrayList<ScreenLine> screenLineArrayList) {
        switch (button) {
            case "OK": {
                switch (action) {
                    case "Test": {
                        // Nothing to do here
                        Timber.d("\nsendInput" + "\nalert dialog" + "\nbutton: OK" + "\naction method: " + action + "\n" + "input: " + input);
                    }
                    break;
                    case "EndSessionUploadReceivedDialogFragment": {
                        Timber.d("\nsendInput" + "\nalert dialog" + "\nbutton: OK" + "\naction method: " + action + "\n" + "input: " + input);

                        viewModel.manageOkButtonEndSessionUploadReceivedES();
                    }
                    break;
                    // EndSessionUploadStartedFail
                    case "EndSessionUploadStartedFailDialogFragment": {
                        Timber.d("\nsendInput" + "\nalert dialog" + "\nbutton: OK" + "\naction method: " + action + "\n" + "input: " + input);

                        viewModel.manageOkButtonEndSessionUploadFailES();
                    }
                    break;
                    // InternetCheckException
                    case "EndSessionUploadInternetCheckExceptionDialogFragment": {
                        Timber.d("\nsendInput" + "\nalert dialog" + "\nbutton: OK" + "\naction method: " + action + "\n" + "input: " + input);

                        viewModel.manageOkButtonEndSessionUploadFailES();
                    }
                    break;
                    // InternetCheckSuccessString
                    case "EndSessionUploadInternetCheckSuccessStringDialogFragment": {
                        Timber.d("\nsendInput" + "\nalert dialog" + "\nbutton: OK" + "\naction method: " + action + "\n" + "input: " + input);

                        viewModel.manageOkButtonEndSessionUploadFailES();
                    }
                    break;
                    // InternetCheckFailString
                    case "EndSessionUploadInternetCheckFailStringDialogFragment": {
                        Timber.d("\nsendInput" + "\nalert dialog" + "\nbutton: OK" + "\naction method: " + action + "\n" + "input: " + input);

                        viewModel.manageOkButtonEndSessionUploadFailES();
                    }
                    break;
                    default: {
                        // Nothing to do here
                        Timber.d("\nsendInput" + "\nalert dialog" + "\nbutton: OK" + "\naction method: default" + "\n" + "input: " + input);
                    }
                    break;
                }
            }
            break;
            // The dialogs this class shows, types 9 and 10, have only an OK button. For any
            // action, Cancel ends with the yellow "canceled" toast.
            case "Cancel": {
                switch (action) {
                    case "Test": {
                        // Nothing to do here
                        Timber.d("\nsendInput" + "\nalert dialog" + "\nbutton: Cancel" + "\naction method: " + action + "\n" + "input: " + input);
                    }
                    break;
                    default: {
                        // Nothing to do here
                        Timber.d("\nsendInput" + "\nalert dialog" + "\nbutton: Cancel" + "\naction method: default" + "\n" + "input: " + input);
                    }
                    break;
                }

                // toast
                toastYellow(getString(R.string.message_transaction_canceled));
            }
            break;
            default: {
                // Nothing to do here
            }
            break;
        }
    }

    // Message toasts
    private void toastYellow(String message) {
        // Inflates the shared toast_custom layout, sets the text, and gives it the yellow
        // background and the error icon.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        // set text
        TextView toastText = layout.findViewById(R.id.tv_toast_text);
        toastText.setText(message);

        // set background
        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_yellow);

        // set image
        ImageView toastImage = layout.findViewById(R.id.iv_toast_image);
        toastImage.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        // The toast is built on the base context with the custom view attached through setView and
        // shown for Toast.LENGTH_LONG.
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same custom toast with the blue background and the check icon.
     */
    private void toastBlue(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        // set text
        TextView toastText = layout.findViewById(R.id.tv_toast_text);
        toastText.setText(message);

        // set background
        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_blue);

        // set image
        ImageView toastImage = layout.findViewById(R.id.iv_toast_image);
        toastImage.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same custom toast with the red background and the error icon.
     */
    private void toastRed(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        // set text
        TextView toastText = layout.findViewById(R.id.tv_toast_text);
        toastText.setText(message);

        // set background
        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);

        // set image
        ImageView toastImage = layout.findViewById(R.id.iv_toast_image);
        toastImage.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
