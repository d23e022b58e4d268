/*
 * Drives a two-stage screen that first gathers information about stored handheld backups and then
 * uploads the one the user picks, reacting to LiveData exposed by two view models scoped to this
 * activity. onCreate builds the layout, registers every observer and only then asks
 * BackupUploadActivityViewModel to collect the backups, while a single progress bar counts toward
 * 10 during that stage. A non-empty result opens a MultipurposeDialogFragment in single-choice
 * mode, and its view model reports Cancel, a shown flag or a confirmed choice back here. A
 * confirmed choice resets the bar to a maximum of 24 and starts the upload, whose DslWebApiStatus
 * results may trigger a connection check, a log entry and a status dialog. Cancel in either dialog
 * and the back button all lead to SupportActivity and finish this activity.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Objects;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.databinding.ActivityBackupUploadBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity.SupportActivity;

import timber.log.Timber;

/**
 * Observers registered in onCreate share the fields below: both progress observers and the confirm
 * handler read and write the progress pair, and only the back-press callback reads and writes
 * lastClickTime.
 */
public class BackupUploadActivity extends AppCompatActivity
{
    private static final String TAG = "BackupUploadActivity";


    // ViewModel
    private BackupUploadActivityViewModel viewModel;
    /**
     * Comes from the same activity-scoped provider as viewModel and is passed into every dialog
     * instance, so the dialog's Cancel flag, root tag, shown flag and confirmed choice reach this
     * activity through its LiveData.
     */
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    // Variable to track the activity state
    private long lastClickTime = 0;
    // ViewBinding
    ActivityBackupUploadBinding binding;

    // Progress bar
    private int firstProgressBarMax = 0;
    /**
     * Holds the count currently drawn on the bar; firstProgressBarMax above starts at 0 and is set
     * to 10 in onCreate before any division uses it, then to 24 when the upload stage begins, at
     * which point this count is reset to 0.
     */
    private int firstProgressBarProgress = 0;


    /**
     * The order of steps matters: the binding must be inflated and set as content before any
     * method touches its views, the view models must exist before data binding and the observers,
     * and the observers and the 0 of 10 bar are in place before the retrieval call, so the bar
     * already exists when its first increment arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long start_time = 0;
        try {
            start_time = System.currentTimeMillis();// Timing the methods for log
            Timber.d("\n" +
                    "onCreate" + "\n" +
                    "start time to execute the method for Activity");
        } catch (Exception onCreateException) {
            Timber.e("\nonCreate\nstart time to execute the method" + "\nException:\n %s", onCreateException.getLocalizedMessage());
        }
        // super.onCreate runs first so the activity is initialised, and any dialog fragment saved
        // before a recreation is restored by the fragment manager here, before this method shows
        // new dialogs under the same tags.
        super.onCreate(savedInstanceState);
        // All later view access goes through this generated binding, which gives typed fields for
        // the views with ids in the layout and its includes.
        binding = ActivityBackupUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Timber.d("onCreate");

        // initViewModel has to precede initDataBinding, which silently skips binding while
        // viewModel is still null.
        initViewModel();
        initDataBinding();

        // Main screen title
        initMainScreenTitle(getString(R.string.handheld_backup_upload_via_web_api));
        // ViewFlipper animation
        setViewFlipperAnimation();
        // ViewFlipper index Display set by default
        setViewFlipperDisplay(0);
        // First part Progress bar
        // Init progress bar for load data
        firstProgressBarMax = 10;
        // Opens the first stage with firstProgressBarMax set to 10 and the count still 0, so the
        // bar reads 0% and 0 of 10 until the first positive increment arrives.
        initProgressBarForLoadingData(getString(R.string.in_progress), getString(R.string.getting_data) + "...", true, firstProgressBarMax, firstProgressBarProgress, getString(R.string.getting_data));
        // Observe for viewModel.getManageRetrievingSessionBackupInformationState()
        manageRetrievingSessionBackupInformationByObserver();
        // Observe for viewModel.getProgressIncrementOfRetrievingSessionBackupInformation()
        progressIncrementOfRetrievingSessionBackupInformationByObserver();
        // Observe for viewModel.getProgressIncrementOfDslWebApiBase64EncodedFileUploadStatus()
        progressIncrementOfDslWebApiBase64EncodedFileUploadStatusByObserver();


        // Observe MultipurposeDialogFragment
        // On Cancel button clicked
        onCancelButtonClickedMultipurposeDialogFragmentObserver();
        // Observe for viewModel.getManageDslWebApiBase64EncodedFileUploadState()
        manageDslWebApiBase64EncodedFileUploadStateByObserver();
        // Select a backup to send to support
        handleConfirmButtonFragmentTagShowBackupsToSelect();

        // Retrieve session backup information
        viewModel.manageRetrievingSessionBackupInformationBUA();

        // Handle the back button press
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
        {
            // Registered with this activity as lifecycle owner and enabled from the start, so it
            // replaces the default back behaviour while the activity is at least started and is
            // removed automatically when the activity is destroyed.
            @Override
            public void handleOnBackPressed()
            {
                Timber.d("\nhandleOnBackPressed");

                // Prevent rapid clicks by checking the last click time
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000)
                {
                    // Presses within 3000 ms of the last accepted one are dropped. lastClickTime
                    // starts at 0 and elapsedRealtime counts from boot, so the first press goes
                    // through unless the device booted less than three seconds earlier. Example: a
                    // press accepted at 10000 ms makes one at 12500 ms ignored, while one at 13000
                    // ms is accepted.
                    return;  // Ignore the click if it's too soon after the last click
                }

                // Only accepted presses move the window, so a burst of rapid presses does not keep
                // extending it.
                lastClickTime = SystemClock.elapsedRealtime();  // Update the last click time
                // Go back to the SupportActivity
                onBackPressedMethod();
            }

        });


        try {
            long end_time = System.currentTimeMillis();// Timing the methods for log
            // Multiplying the millisecond difference by 0.001 gives seconds, e.g. 1250 ms becomes
            // roughly 1.25; the double is concatenated as is, so it may carry extra floating-point
            // digits in the log.
            String timeString = "" + (end_time - start_time) * 0.001;
            Timber.d("\n" +
                    "onCreate" + "\n" +
                    "end time to execute the method takes: " + timeString + " seconds");
        } catch (Exception onCreate_timeMeasurementException) {
            Timber.e("\nonCreate\nend time to execute the method" + "\nException:\n %s", onCreate_timeMeasurementException.getLocalizedMessage());
        }
    }

    // Step 2. init MVVM viewModel
    private void initViewModel()
    {
        Timber.d("\ninitViewModel");

        // ViewModelFactory
        BackupUploadActivityViewModelFactory backupUploadActivityViewModelFactory = new BackupUploadActivityViewModelFactory(getApplicationContext());
        // Create ViewModel instances
        viewModel = new ViewModelProvider(this, backupUploadActivityViewModelFactory).get(BackupUploadActivityViewModel.class);
        // Both view models come from one provider bound to this activity with one factory, so each
        // survives configuration changes and stays the same instance for the activity's lifetime;
        // the factory has to be able to build MultipurposeDialogFragmentViewModel as well as the
        // screen's own view model.
        multipurposeDialogFragmentViewModel = new ViewModelProvider(this, backupUploadActivityViewModelFactory).get(MultipurposeDialogFragmentViewModel.class);
    }

    // Step 3. init Data binding
    private void initDataBinding()
    {
        Timber.d("\ninitDataBinding");
        if (viewModel != null)
        {
            // Hands the view model to the included layout's binding so its data-binding
            // expressions can read it.
            binding.clRootBackupUploadActivityMainLayout.setViewModel(viewModel);
        }
    }

    // Step 4. init Main Screen Title
    private void initMainScreenTitle(String title)
    {
        // A null or empty title leaves whatever text the title view already shows.
        if (title != null && !title.isEmpty())
        {
            Timber.d("\ninitMainScreenTitle");
            binding.clRootBackupUploadActivityMainLayout.incTitleBackupUploadActivity.tvTitle.setText(title);
        }
    }

    // Step 5. init ProgressBar
    private void initProgressBarForLoadingData(String title, String message, boolean indeterminate, int progressBarMax, int progressBarProgress, String tvPbTitle)
    {
        // Makes the whole progress panel visible, fills its title, message and bar label, draws
        // the given progress, and gives each view a fixed string tag. Nothing here hides the
        // panel, so it stays on screen until hideProgressBar sets it to GONE.
        Timber.d("\ninitProgressBarForLoadingData");
        final float pb_MaxProgressBarValue = 100f;
        int pb_MaxRealValue = progressBarMax;
        int pb_ProgressRealValue = progressBarProgress;
        // Caculate progress value
        float pb_Percents = pb_MaxProgressBarValue / pb_MaxRealValue * pb_ProgressRealValue;
        // The percentage is 100 divided by the max, times the count, then truncated by the int
        // cast: max 10 and count 3 give 10.0 * 3 = 30.0, shown as 30%. Because the division is in
        // float, a max of 0 produces Infinity or NaN instead of an ArithmeticException, and the
        // cast turns NaN into 0.
        int pb_ProgressValue = (int) pb_Percents;
        String pb_ProgressPercentage = pb_ProgressValue + "%";
        // The raw count text, e.g. 3 of 10, is built independently of the truncated percentage, so
        // both can be shown side by side.
        String pb_ProgressDone = pb_ProgressRealValue + " " + "of" + " " + pb_MaxRealValue;

        try
        {
            // Show progress bars root item in tree structure
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.clRoot.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootTitle.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootMessage.setVisibility(View.VISIBLE);
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootTitle.setText(title);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootTitle.setTag("tvRootTitleTag");
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootMessage.setText(message);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootMessage.setTag("tvRootMessageTag");


            // Show progress bar in tree structure
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setTag("incProgressBar1Tag");
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(tvPbTitle);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setTag("incProgressBar1TitleTag");
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            // init progress bar drawable
            Drawable drawableUploadDataProgressBarOrange = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            // The bar receives the 0 to 100 percentage rather than the raw count, which matches
            // ProgressBar's default maximum of 100 unless the layout sets another.
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(pb_ProgressValue);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.pb.setTag("incProgressBar1pbTag");
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(pb_ProgressPercentage);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setTag("incProgressBar1PercentageTag");
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(pb_ProgressDone);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setTag("incProgressBar1DoneTag");
        }
        catch (Exception exception)
        {
            // An exception from any view access above is logged and swallowed, which can leave the
            // panel only partly set up but lets onCreate continue.
            Timber.e("\ninitProgressBarForEndSession" + "\nException:\n \n%s", exception.getLocalizedMessage());
        }
    }

    // Step 5. init ProgressBar
    private void initProgressBarForDslWebApiBase64EncodedFileUploadingData(String title, String message, boolean indeterminate, int progressBarMax, int progressBarProgress, String tvPbTitle)
    {
        // Repeats the loading-stage setup for the upload stage with the upload title and label; it
        // sets the panel back to VISIBLE, which matters because the panel may have been set to
        // GONE when the selection dialog was reported as shown.
        Timber.d("\ninitProgressBarForDslWebApiBase64EncodedFileUploadingData");
        final float pb_MaxProgressBarValue = 100f;
        int pb_MaxRealValue = progressBarMax;
        int pb_ProgressRealValue = progressBarProgress;
        // Caculate progress value
        float pb_Percents = pb_MaxProgressBarValue / pb_MaxRealValue * pb_ProgressRealValue;
        // With the upload stage's max of 24 and a count of 0 this yields 0% and 0 of 24; a count
        // of 12 would give 50.0, shown as 50%.
        int pb_ProgressValue = (int) pb_Percents;
        String pb_ProgressPercentage = pb_ProgressValue + "%";
        String pb_ProgressDone = pb_ProgressRealValue + " " + "of" + " " + pb_MaxRealValue;

        try
        {
            // Show progress bars root item in tree structure
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.clRoot.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootTitle.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootMessage.setVisibility(View.VISIBLE);
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootTitle.setText(title);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootTitle.setTag("tvRootTitleTag");
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootMessage.setText(message);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootMessage.setTag("tvRootMessageTag");


            // Show progress bar in tree structure
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setTag("incProgressBar1Tag");
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(tvPbTitle);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setTag("incProgressBar1TitleTag");
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            // init progress bar drawable
            Drawable drawableUploadDataProgressBarOrange = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(pb_ProgressValue);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.pb.setTag("incProgressBar1pbTag");
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(pb_ProgressPercentage);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setTag("incProgressBar1PercentageTag");
            //
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(pb_ProgressDone);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setTag("incProgressBar1DoneTag");
        }
        catch (Exception exception)
        {
            // Failures are logged and swallowed here, so the upload call that follows in the
            // confirm observer still runs.
            Timber.e("\ninitProgressBarForDslWebApiBase64EncodedFileUploadingData" + "\nException:\n \n%s", exception.getLocalizedMessage());
        }
    }

    // Set progress for progress bar
    private void setProgressForProgressBarOne(int progressValueRealNumber, int maxValueRealNumber)
    {
        // Updates only the bar value and its two text views and leaves visibility alone, so its
        // effect is visible only after one of the init methods has shown the panel. Both progress
        // observers call it with the shared count and max.
        Timber.d("\nsetProgressForProgressBarOne");
        final float pb_MaxProgressBarValue = 100f;
        int pb_MaxRealValue = maxValueRealNumber;
        int pb_ProgressRealValue = progressValueRealNumber;
        // Caculate progress value
        float pb_Percents = pb_MaxProgressBarValue / pb_MaxRealValue * pb_ProgressRealValue;
        // Same truncating formula as the init methods; nothing clamps the count to the max here,
        // so a count of 12 against a max of 10 would produce 120% and 12 of 10 in the texts.
        int pb_ProgressValue = (int) pb_Percents;
        String pb_ProgressPercentage = pb_ProgressValue + "%";
        String pb_ProgressDone = pb_ProgressRealValue + " " + "of" + " " + pb_MaxRealValue;

        try
        {
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(pb_ProgressValue);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(pb_ProgressPercentage);
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(pb_ProgressDone);
        }
        catch (Exception exception)
        {
            Timber.e("\nsetProgressForProgressBarOne" + "\nException:\n \n%s", exception.getLocalizedMessage());
        }
    }

    // Set progress bar title
    private void setProgressBarTitleOne(String title)
    {
        // A null title is ignored and the current label is kept.
        Timber.d("\nsetProgressBarTitleOne");
        try
        {
            if (title != null)
            {
                binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(title);
            }
        }
        catch (Exception exception)
        {
            Timber.e("\nsetProgressBarTitleOne" + "\nException:\n \n%s", exception.getLocalizedMessage());
        }
    }

    // Set progress bar message
    private void setProgressBarMessage(String message)
    {
        // Unlike the title setter, this passes a null message straight to setText, which TextView
        // displays as empty text.
        Timber.d("\nsetProgressBarMessage");
        try
        {
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.tvRootMessage.setText(message);
        }
        catch (Exception exception)
        {
            Timber.e("\nsetProgressBarMessage" + "\nException:\n \n%s", exception.getLocalizedMessage());
        }
    }

    // Hide progress bars
    private void hideProgressBar()
    {
        Timber.d("\nhideProgressBar");
        try
        {
            // GONE removes the panel, bar and texts together from the layout; only the two init
            // methods make it visible again.
            binding.clRootBackupUploadActivityMainLayout.includeProgressBarBackupUploadActivity.clRoot.setVisibility(View.GONE);
        }
        catch (Exception exception)
        {
            Timber.e("\nhideProgressBar" + "\nException:\n \n%s", exception.getLocalizedMessage());
        }
    }

    // Step 6. ViewFlipper animation set
    private void setViewFlipperAnimation()
    {
        Timber.d("\nsetViewFlipperAnimation");
        try
        {
            // The displayed child slides in from the right while the previous one slides out to
            // the left; the animations apply to later setDisplayedChild calls.
            binding.viewFlipper.setInAnimation(this, R.anim.slide_in_right);
            binding.viewFlipper.setOutAnimation(this, R.anim.slide_out_left);
        }
        catch (Exception exception)
        {
            Timber.e("\nonCreate" + "\nsetViewFlipperAnimation" + "\nException: \n" + exception.getLocalizedMessage());
        }
    }

    // Step 7. ViewFlipper Display set by default
    private void setViewFlipperDisplay(int displayIndex)
    {
        Timber.d("\nsetViewFlipperDisplay");
        try
        {
            // getChildAt returns null for an index outside the flipper's children, so an invalid
            // index leaves the current child displayed instead of being passed to
            // setDisplayedChild.
            if (binding.viewFlipper.getChildAt(displayIndex) != null)
            {
                binding.viewFlipper.setDisplayedChild(displayIndex);////////////////////////////// Go to displayIndex
            }
        }
        catch (Exception exception)
        {
            Timber.e("\nonCreate" + "\nsetViewFlipperDisplay" + "\nException: \n" + exception.getLocalizedMessage());
        }
    }

    // Handle back press by returning to SupportActivity
    private void onBackPressedMethod()
    {
        // Back navigation does not simply pop this activity; it explicitly opens SupportActivity
        // and finishes this one.
        Timber.d("\nonBackPressedMethod" + "\n" + "Back button pressed");
        try
        {
            openNewSupportActivityByIntent();
        }
        catch (Exception exception)
        {
            Timber.e("\nonBackPressedMethod" + "\n" + "Back button pressed" + "\nException:\n %s", exception.getLocalizedMessage());
        }
    }

    // ON_BACK_PRESSED
    // Open SupportActivity
    private void openNewSupportActivityByIntent()
    {
        try
        {
            Timber.d("openNewSupportActivityByIntent");
            // startActivity followed by finish launches SupportActivity and removes this activity
            // from the back stack, so pressing back there does not return here. Called from the
            // back callback and from both Cancel handlers.
            Intent intent = new Intent(BackupUploadActivity.this, SupportActivity.class);
            startActivity(intent);
            finish();
        }
        catch (Exception openNewSupportActivityByIntentException)
        {
            Timber.e("\nopenNewSupportActivityByIntent" + "\nException: \n" + openNewSupportActivityByIntentException.getLocalizedMessage());
        }
    }

    // Upload items to the server
    // DslWebApiBase64EncodedFileUploadStatusByObserver
    private void manageDslWebApiBase64EncodedFileUploadStateByObserver()
    {
        // Observed with this activity as owner, so callbacks arrive on the main thread only while
        // it is at least started, and after a recreation the view model's latest status is
        // delivered again to the new observer.
        viewModel.getManageDslWebApiBase64EncodedFileUploadState().observe(this, new Observer<DslWebApiStatus>()
        {
            @Override
            public void onChanged(DslWebApiStatus dslWebApiStatus)
            {
                // statusType is the first gate for the status dialog: branches that leave it null
                // never show one.
                String statusType = null;
                String message;
                // Collects the text that becomes the dialog message. Only the LOADING, SUCCESS,
                // SUCCESSSTRING, FAILSTRING and fallback branches add to it, so FAIL, ERROR and
                // EXCEPTION end with an empty message and no dialog even when they set statusType.
                ArrayList<String> successStringList = new ArrayList<>();


                if (dslWebApiStatus instanceof DslWebApiStatus.LOADING)
                {
                    DslWebApiStatus.LOADING loading = (DslWebApiStatus.LOADING) dslWebApiStatus;
                    boolean loadingState = loading.getLoadingBoolean();

                    String type = loading.getType().name();

                    // LOADING records text such as Status: true but leaves statusType null, so no
                    // dialog is shown for it.
                    String successString = "Status: " + loadingState;
                    successStringList.add(successString);
                }
                else if (dslWebApiStatus instanceof DslWebApiStatus.SUCCESS)
                {
                    DslWebApiStatus.SUCCESS success = (DslWebApiStatus.SUCCESS) dslWebApiStatus;

                    String type = success.getType().name();

                    DslWebApiMainResponseDataClass dslWebApiMainResponseDataClass = success.getSuccessBodyDslWebApiMainDataClass();
                    // Builds two lines from the response body, e.g. Response Code: 200 followed by
                    // Response Message: and the server's response text; the body and its result
                    // object must be non-null at this point.
                    String successString = "Response Code: " + dslWebApiMainResponseDataClass.getResponseCode() + "\n" + "Response Message: " + dslWebApiMainResponseDataClass.getResponseResult().getResponse();
                    successStringList.add(successString);
                    statusType = "Status: SUCCESS";
                }
                else if (dslWebApiStatus instanceof DslWebApiStatus.FAIL)
                {
                    DslWebApiStatus.FAIL fail = (DslWebApiStatus.FAIL) dslWebApiStatus;

                    String type = fail.getType().name();

                    DslWebApiMainResponseDataClass dslWebApiMainResponseDataClass = fail.getFailBodyDslWebApiMainDataClass();
                    String failString = "Response Code: " + dslWebApiMainResponseDataClass.getResponseCode() + "\n" + "Message: " + "\n" + dslWebApiMainResponseDataClass.getResponseError().getMessage();
                    // The failure text is only handed to the connection check in the view model;
                    // successStringList stays empty, so the gate below shows no dialog for this
                    // branch.
                    message = "\nStatus: FAIL" + "\n" + failString;
                    // Check internet connection
                    viewModel.checkInternetConnectionTestBase64EncodedFileUploadBUA(message);
                    statusType = "Status: FAIL";
                }
                else if (dslWebApiStatus instanceof DslWebApiStatus.ERROR)
                {
                    DslWebApiStatus.ERROR error = (DslWebApiStatus.ERROR) dslWebApiStatus;

                    String type = error.getType().name();

                    String failString = error.getErrorString();
                    // As with FAIL, the error string goes only to the connection check and the
                    // later gate finds an empty message.
                    message = "\nStatus: ERROR" + "\n" + failString;
                    // Check internet connection
                    viewModel.checkInternetConnectionTestBase64EncodedFileUploadBUA(message);
                    statusType = "Status: ERROR";
                }
                else if (dslWebApiStatus instanceof DslWebApiStatus.EXCEPTION)
                {
                    DslWebApiStatus.EXCEPTION exception = (DslWebApiStatus.EXCEPTION) dslWebApiStatus;
                    String type = exception.getType().name();
                    String failString = exception.getExceptionString();
                    // A host-resolution failure leaves statusType null, while any other exception
                    // sets it; both branches pass the same kind of text to the connection check
                    // and neither adds to successStringList, so neither shows a dialog.
                    if (failString.contains("Unable to resolve host"))
                    {
                        message = "\nStatus: EXCEPTION" + "\n" + failString;
                        // Check internet connection
                        viewModel.checkInternetConnectionTestBase64EncodedFileUploadBUA(message);
                    }
                    else
                    {
                        statusType = "Status: EXCEPTION";
                        message = "\nStatus: EXCEPTION" + "\n" + failString;
                        // Check internet connection
                        viewModel.checkInternetConnectionTestBase64EncodedFileUploadBUA(message);
                    }
                }
                else if (dslWebApiStatus instanceof DslWebApiStatus.SUCCESSSTRING)
                {
                    DslWebApiStatus.SUCCESSSTRING successstring = (DslWebApiStatus.SUCCESSSTRING) dslWebApiStatus;
                    String type = successstring.getType().name();
                    String successString = successstring.getSuccessString();
                    // Both arms of this switch log and store the same text; only the debug log
                    // line tells INTERNET_CHECK apart from any other type name.
                    switch (type)
                    {
                        case "INTERNET_CHECK":
                            Timber.d("\n" +
                                    "manageDslWebApiBase64EncodedFileUploadStateByObserver, onChanged," + "\n" +
                                    "SUCCESS_STRING, INTERNET_CHECK");
                            // Prefixes the received string with a LOG label and a fixed sentence
                            // and hands the whole text to manageAddLog36BUA for storage.
                            String message1 = "LOG" + ", " + "Handheld Backup send directly to ExampleCo Support Fail" + "\n" + successString;
                            // Add log
                            viewModel.manageAddLog36BUA(message1);
                            break;

                        default:
                            Timber.d("\n" +
                                    "manageDslWebApiBase64EncodedFileUploadStateByObserver, onChanged," + "\n" +
                                    "SUCCESS_STRING, default ");
                            String message2 = "LOG" + ", " + "Handheld Backup send directly to ExampleCo Support Fail" + "\n" + successString;
                            // Add log
                            viewModel.manageAddLog36BUA(message2);
                            break;
                    }
                    // After logging, the same string becomes the dialog message under Status:
                    // SUCCESS.
                    successStringList.add(successString);
                    statusType = "Status: SUCCESS";
                }
                else if (dslWebApiStatus instanceof DslWebApiStatus.FAILSTRING)
                {
                    DslWebApiStatus.FAILSTRING failstring = (DslWebApiStatus.FAILSTRING) dslWebApiStatus;
                    String type = failstring.getType().name();
                    String failString = failstring.getFailString();
                    // Mirrors the SUCCESSSTRING branch: both arms build the same prefixed text
                    // from the fail string and pass it to manageAddLog36BUA.
                    switch (type)
                    {
                        case "INTERNET_CHECK":
                            Timber.d("\n" +
                                    "manageDslWebApiBase64EncodedFileUploadStateByObserver, onChanged," + "\n" +
                                    "FAIL_STRING, INTERNET_CHECK");
                            String message1 = "LOG" + ", " + "Handheld Backup send directly to ExampleCo Support Fail" + "\n" + failString;
                            // Add log
                            viewModel.manageAddLog36BUA(message1);
                            break;

                        default:
                            Timber.d("\n" +
                                    "manageDslWebApiBase64EncodedFileUploadStateByObserver, onChanged," + "\n" +
                                    "FAIL_STRING, default ");
                            String message2 = "LOG" + ", " + "Handheld Backup send directly to ExampleCo Support Fail" + "\n" + failString;
                            // Add log
                            viewModel.manageAddLog36BUA(message2);
                            break;
                    }
                    // The fail string goes into the same list as success text, so it is shown in
                    // the dialog with statusType Status: FAIL.
                    successStringList.add(failString);
                    statusType = "Status: FAIL";
                }
                else
                {
                    // Any other status lands here, including a null value, since instanceof is
                    // false for null; it produces a dialog reading SOMETHING ELSE.
                    message = "SOMETHING ELSE";
                    successStringList.add(message);
                    statusType = "Status: SOMETHING ELSE";
                }


                if (statusType != null)
                {
                    // Message for the progress bar
                    String progressBarMessage = "";
                    if (!successStringList.isEmpty())
                    {
                        // Joins the collected strings with single spaces and trims the trailing
                        // one; with a single entry the message is that entry unchanged.
                        StringBuilder sb = new StringBuilder();
                        for (String success : successStringList)
                        {
                            sb.append(success);
                            sb.append(" ");
                        }
                        progressBarMessage = sb.toString().trim();

                    }
                    // The same tag string is used for the arguments, the dialog's fragment tag and
                    // its rootTag entry, which is what the Cancel observer later switches on.
                    if (progressBarMessage != null && !progressBarMessage.isEmpty())
                    {
                        // Send Multipurpose Dialog Fragment to the screen
                        // Multipurpose Dialog Fragment instance
                        multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadStatus(multipurposeDialogFragmentViewModel, "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadStatus", provideMultipurposeDialogFragmentArrayListArgumentsForDslWebApiBase64EncodedFileUploadStatus("multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadStatus", progressBarMessage));
                    }
                }
            }
        });
    }

    // Step 1. Get working Handheld Backup Files list
    // Observe retrieving session backup information
    private void manageRetrievingSessionBackupInformationByObserver()
    {
        // Success with a non-empty list shows a Ready snackbar, logs every entry and opens the
        // selection dialog; a null or empty list, or an Error, hides the progress panel and shows
        // a red snackbar instead. A null status does nothing, leaving the panel as it is.
        viewModel.getManageRetrievingSessionBackupInformationState().observe(this, new Observer<AnyStatus<ArrayList<AnyTenFields>, String>>()
        {
            @Override
            public void onChanged(AnyStatus<ArrayList<AnyTenFields>, String> anyStatus)
            {
                if (anyStatus != null)
                {
                    if (anyStatus instanceof AnyStatus.Success)
                    {
                        // These casts are unchecked because of type erasure, so a list holding
                        // other element types would fail only where its entries are read below.
                        AnyStatus.Success<ArrayList<AnyTenFields>> anyStatusSuccess = (AnyStatus.Success<ArrayList<AnyTenFields>>) anyStatus;
                        ArrayList<AnyTenFields> anyTenFieldsArrayList = anyStatusSuccess.getData();
                        if (anyTenFieldsArrayList != null && !anyTenFieldsArrayList.isEmpty())
                        {
                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), "Ready", 5000, "blue", "black", "medium", BackupUploadActivity.this);
                            // The loop only logs each entry. field1 and field6 are cast to String,
                            // so a non-String value throws ClassCastException, and field2 must be
                            // non-null because toString is called on it.
                            for (int i = 0; i < anyTenFieldsArrayList.size(); i++)
                            {
                                String itemDateAndTime = (String) anyTenFieldsArrayList.get(i).getField1();// Date and Time
                                String itemEntryType = (String) anyTenFieldsArrayList.get(i).getField6();// Storage type
                                String itemPathDirectory = Objects.requireNonNull(anyTenFieldsArrayList.get(i).getField2().toString());// Path directory
                                Timber.d("\n" +
                                        "manageRetrievingSessionBackupInformationByObserver" + "\n" +
                                        "success" + "\n" +
                                        "item storage type: " + itemEntryType + "\n" +
                                        "item path directory: " + itemPathDirectory + "\n" +
                                        "itemDateAndTime date and time formatted: " + itemDateAndTime);
                            }
                            // Hide progress bars if dialog shown
                            multipurposeDialogFragmentViewModel.getIsDialogShown().observe(BackupUploadActivity.this, isDialogShown ->
                            {
                                // Hides the progress panel once the dialog view model reports the
                                // dialog as shown, so the panel and the selection dialog are not
                                // on screen together.
                                if (isDialogShown == true)
                                {
                                    // Hide progress bars
                                    hideProgressBar();
                                }
                            });
                            // Multipurpose Dialog Fragment instance
                            multipurposeDialogFragmentInstanceForShowBackupsToSelect(multipurposeDialogFragmentViewModel, "multipurposeDialogFragmentInstanceForShowBackupsToSelect", provideMultipurposeDialogFragmentArrayListArgumentsForShowBackupsToSelect("multipurposeDialogFragmentInstanceForShowBackupsToSelect"), anyTenFieldsArrayList);
                        }
                        else
                        {
                            // Hide progress bars
                            hideProgressBar();
                            // An empty list ends the flow on this screen: no dialog opens and the
                            // user leaves only through the back button.
                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), "Empty List", 5000, "red", "white", "medium", BackupUploadActivity.this);
                        }
                    }
                    else if (anyStatus instanceof AnyStatus.Error)
                    {
                        AnyStatus.Error<String> anyStatusError = (AnyStatus.Error<String>) anyStatus;
                        String anyStatusErrorErrorMessage = anyStatusError.getErrorData();
                        // An error with null or empty text still hides the panel and shows the
                        // fixed text Empty error message instead.
                        if (anyStatusErrorErrorMessage != null && !anyStatusErrorErrorMessage.isEmpty())
                        {
                            // Hide progress bars
                            hideProgressBar();
                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), anyStatusErrorErrorMessage, 5000, "red", "white", "medium", BackupUploadActivity.this);
                        }
                        else
                        {
                            // Hide progress bars
                            hideProgressBar();
                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), "Empty error message", 5000, "red", "white", "medium", BackupUploadActivity.this);
                        }
                    }
                }
            }
        });
    }

    // Step 2. Observe for progress bar increment of retrieving session backup information
    private void progressIncrementOfRetrievingSessionBackupInformationByObserver()
    {
        // Both progress observers write the same firstProgressBarProgress and draw against the
        // current firstProgressBarMax, so an increment that arrives after the upload stage has
        // started is drawn against 24, not 10.
        Timber.d("->");
        viewModel.getProgressIncrementOfRetrievingSessionBackupInformation().observe(this, new Observer<Integer>()
        {
            @Override
            public void onChanged(Integer integer)
            {
                // Zero and negative values leave the bar unchanged; each positive value replaces
                // the count rather than adding to it, e.g. 4 against a max of 10 shows 40% and 4
                // of 10.
                if (integer > 0)
                {
                    firstProgressBarProgress = integer;
                    setProgressForProgressBarOne(firstProgressBarProgress, firstProgressBarMax);
                }
            }
        });
    }

    // Step 2. Observe for progress bar increment of the file upload status
    private void progressIncrementOfDslWebApiBase64EncodedFileUploadStatusByObserver()
    {
        Timber.d("\n");
        viewModel.getProgressIncrementOfDslWebApiBase64EncodedFileUploadStatus().observe(this, new Observer<Integer>()
        {
            @Override
            public void onChanged(Integer integer)
            {
                // Same rule for upload increments: against a max of 24, a value of 6 shows 25% and
                // 6 of 24.
                if (integer > 0)
                {
                    firstProgressBarProgress = integer;
                    setProgressForProgressBarOne(firstProgressBarProgress, firstProgressBarMax);
                }
            }
        });
    }

    // On Cancel button clicked
    private void onCancelButtonClickedMultipurposeDialogFragmentObserver()
    {
        // The dialog view model carries both the click flag and the tag of the dialog that raised
        // it, so this one observer serves both dialogs; a tag that matches neither case is
        // ignored.
        multipurposeDialogFragmentViewModel.isCancelButtonClicked().observe(this, isCancelButtonClicked ->
        {
            if (isCancelButtonClicked == true)
            {
                Timber.d("\n" +
                        "onCancelButtonClickedMultipurposeDialogFragmentObserver" + "\n" +
                        "clicked");
                // The tag is read when the click flag changes, so this relies on the root tag
                // already holding the clicked dialog's tag at that moment.
                String rootTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();
                if (rootTag != null && !rootTag.isEmpty())
                {
                    switch (rootTag)
                    {
                        case "multipurposeDialogFragmentInstanceForShowBackupsToSelect":
                            handleCancelButtonFragmentTagShowBackupsToSelect(rootTag);
                            break;

                        case "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadStatus":
                            handleCancelButtonFragmentTagDslWebApiBase64EncodedFileUploadStatus(rootTag);
                            break;
                    }
                }
            }
        });
    }

    // Call for handleCancelButtonFragmentTag
    private void handleCancelButtonFragmentTagShowBackupsToSelect(String rootTag)
    {
        Timber.d("handleCancelButtonFragmentTagOverrideSessionIDRule");
        if (rootTag != null && !rootTag.isEmpty())
        {
            // Removes the selection dialog, confirms the cancel with a snackbar on the content
            // view, then leaves for SupportActivity and finishes this activity.
            removeFragmentByTag(rootTag);
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), "Transaction cancelled", 5000, "orange", "black", "medium", BackupUploadActivity.this);
            openNewSupportActivityByIntent();////////////////////////////// GO TO ... ACTIVITY
        }
    }

    // Call for handleCancelButtonFragmentTag
    private void handleCancelButtonFragmentTagDslWebApiBase64EncodedFileUploadStatus(String rootTag)
    {
        Timber.d("handleCancelButtonFragmentTagDslWebApiBase64EncodedFileUploadStatus");
        if (rootTag != null && !rootTag.isEmpty())
        {
            // Cancel on the upload status dialog follows the same steps: remove the dialog, show
            // the snackbar, then return to SupportActivity.
            removeFragmentByTag(rootTag);
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), "Transaction cancelled", 5000, "orange", "black", "medium", BackupUploadActivity.this);
            openNewSupportActivityByIntent();////////////////////////////// GO TO ... ACTIVITY
        }
    }

    // Confirm button clicked
    // Fragment with the tag "multipurposeDialogFragmentInstanceForShowBackupsToSelect"
    private void handleConfirmButtonFragmentTagShowBackupsToSelect()
    {
        // Starts the upload when the selection dialog confirms a choice; the anonymous observer
        // keeps its own marker field so that it can tell a fresh confirmation from a stale one.
        multipurposeDialogFragmentViewModel.getSelectedChoiceConfirmed().observe(this, new Observer<AnyTenFields>()
        {
            // handed over again after the activity is recreated; already handled
            private AnyTenFields alreadyHandledChoice = multipurposeDialogFragmentViewModel.getSelectedChoiceConfirmed().getValue();

            @Override
            public void onChanged(AnyTenFields anyTenFields)
            {
                // LiveData hands a newly registered observer its latest value, and after
                // recreation that is the choice confirmed before, still held by the view model.
                // Capturing that value at registration and skipping a first delivery of the same
                // object, compared by identity, keeps the upload from starting twice. The marker
                // is cleared after the first callback either way, so later confirmations are
                // handled normally.
                if (anyTenFields == alreadyHandledChoice)
                {
                    alreadyHandledChoice = null;
                    return;
                }
                alreadyHandledChoice = null;
                if (anyTenFields != null)
                {
                    Object tag = anyTenFields.getField7();
                    // field7 carries the tag of the dialog that confirmed the choice; it must be
                    // non-null because toString is called on it.
                    String fragmentTag = tag.toString();
                    if (fragmentTag != null && !fragmentTag.isEmpty())
                    {
                        // The comparison ignores case; only the selection dialog's tag starts the
                        // upload, and any other tag is just logged below.
                        if (fragmentTag.equalsIgnoreCase("multipurposeDialogFragmentInstanceForShowBackupsToSelect"))
                        {
                            // Remove current fragment
                            removeFragmentByTag(fragmentTag);
                            Timber.d("\n" +
                                    "handleConfirmButtonFragmentTagShowBackupsToSelect" + "\n" +
                                    "onChange" + "\n" +
                                    "fragment tag: multipurposeDialogFragmentInstanceForShowBackupsToSelect");
                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), "Backup selected successfully", 5000, "blue", "black", "medium", BackupUploadActivity.this);
                            // Second part Progress bar
                            // Init progress bar for send data to server
                            firstProgressBarMax = 24;
                            // Second stage: the shared max becomes 24 and the count returns to 0
                            // before the panel is rebuilt, so the next upload increment is drawn
                            // against 24, e.g. 12 shows 50%.
                            firstProgressBarProgress = 0;
                            initProgressBarForDslWebApiBase64EncodedFileUploadingData(getString(R.string.in_progress), getString(R.string.uploading_data) + "...", true, firstProgressBarMax, firstProgressBarProgress, getString(R.string.uploading_data));
                            // Upload data
                            viewModel.manageDslWebApiBase64EncodedFileUploadBUA(anyTenFields);
                        }
                        Timber.d("\n" +
                                "handleConfirmButtonFragmentTagShowBackupsToSelect" + "\n" +
                                "onChange" + "\n" +
                                "fragment tag: " + fragmentTag);
                    }
                }
            }
        });
    }

    // Multipurpose Dialog Fragment instance for "multipurposeDialogFragmentInstanceForShowBackupsToSelect"
    // Provide ArrayList<String> arguments
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForShowBackupsToSelect(String fragmentTag)
    {
        // Builds key:value strings for the selection dialog, e.g. rootTag: followed by the tag;
        // the rootTag entry is left out for a null or empty tag, while the other six entries are
        // always added, so the list is never empty.
        ArrayList<String> arguments = new ArrayList<>();
        if (fragmentTag != null && !fragmentTag.isEmpty())
        {
            arguments.add("rootTag:" + fragmentTag);
        }
        arguments.add("icon:" + "info");
        arguments.add("buttonCancel:" + "Cancel");
        arguments.add("buttonOK:" + "Upload");
        arguments.add("title:" + "Select a Backup File to Upload");
        arguments.add("message:" + "Please select a backup file to upload. Once you have chosen the file, click 'Upload' to proceed.");
        // Concatenating the boolean gives the text true, so the entry reads singleChoice:true.
        arguments.add("singleChoice:" + true);
        Timber.d("\n" +
                "provideMultipurposeDialogFragmentArrayListArgumentsForShowBackupsToSelect" + "\n" +
                "provided");
        return arguments;
    }

    // Multipurpose Dialog Fragment instance for "multipurposeDialogFragmentInstanceForShowBackupsToSelect"
    // Provide multipurposeDialogFragment object
    private void multipurposeDialogFragmentInstanceForShowBackupsToSelect(MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel, String rootTag, ArrayList<String> multipurposeDialogFragmentArrayListArguments, ArrayList<AnyTenFields> anyTenFieldsArrayList)
    {
        // All four inputs must be present, with a non-empty tag and argument list, or nothing is
        // shown; an empty backup list would still pass this check.
        if (multipurposeDialogFragmentViewModel != null &&
                rootTag != null && !rootTag.isEmpty() &&
                multipurposeDialogFragmentArrayListArguments != null && !multipurposeDialogFragmentArrayListArguments.isEmpty() &&
                anyTenFieldsArrayList != null)
        {
            Timber.d("\n" +
                    "multipurposeDialogFragmentInstanceForShowBackupsToSelect" + "\n" +
                    "provided");
            // Remove the previous fragment
            removeFragmentByTag(rootTag);
            // Create a new and only instance of the dialog
            DialogFragment multipurposeDialogFragment = MultipurposeDialogFragment.newInstance(multipurposeDialogFragmentViewModel, multipurposeDialogFragmentArrayListArguments, null, anyTenFieldsArrayList, null, "");
            // Removing any existing fragment under this tag first keeps a single selection dialog,
            // including one restored after recreation. The new dialog receives the shared view
            // model, the arguments and the backup list, and is shown under rootTag, the tag both
            // the Cancel and confirm paths look for.
            multipurposeDialogFragment.show(getSupportFragmentManager(), rootTag);
        }
    }

    // Multipurpose Dialog Fragment instance for "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadStatus"
    // Provide ArrayList<String> arguments
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForDslWebApiBase64EncodedFileUploadStatus(String rootTag, String message)
    {
        ArrayList<String> arguments = new ArrayList<>();
        // The rootTag entry needs both a non-empty tag and a non-empty message, while the message
        // entry is added regardless, so an empty message gives message: with nothing after it and
        // no rootTag entry.
        if (rootTag != null && !rootTag.isEmpty() && message != null && !message.isEmpty())
        {
            arguments.add("rootTag:" + rootTag);
        }
        arguments.add("icon:" + "info");
        arguments.add("buttonCancel:" + "Cancel");
        arguments.add("title:" + "Handheld Backup Upload via Web API status");
        arguments.add("message:" + message);
        Timber.d("\n" +
                "provideMultipurposeDialogFragmentArrayListArgumentsForDslWebApiBase64EncodedFileUploadStatus" + "\n" +
                "provided");
        return arguments;
    }

    // Multipurpose Dialog Fragment instance for "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadStatus"
    // Provide multipurposeDialogFragment object
    private void multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadStatus(MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel, String rootTag, ArrayList<String> multipurposeDialogFragmentArrayListArguments)
    {
        // This dialog receives no item list and only a Cancel button label, so the only response
        // it can report is Cancel, which the Cancel observer routes by this tag.
        if (multipurposeDialogFragmentViewModel != null && rootTag != null && !rootTag.isEmpty() && multipurposeDialogFragmentArrayListArguments != null && !multipurposeDialogFragmentArrayListArguments.isEmpty())
        {
            Timber.d("\n" +
                    "multipurposeDialogFragmentInstanceForDslWebApiBase64EncodedFileUploadStatus" + "\n" +
                    "provided");
            // Remove the previous fragment
            removeFragmentByTag(rootTag);
            // Create a new and only instance of the dialog
            DialogFragment multipurposeDialogFragment = MultipurposeDialogFragment.newInstance(multipurposeDialogFragmentViewModel, multipurposeDialogFragmentArrayListArguments, null, null, null, "");
            // Shown under the same tag that was just removed, so a second status result replaces
            // the earlier dialog instead of stacking a new one on top of it.
            multipurposeDialogFragment.show(getSupportFragmentManager(), rootTag);
        }
    }

    /**
     * Looks up a fragment by tag in the support fragment manager and removes it in a new
     * transaction; a null, empty or unknown tag does nothing. commit is asynchronous, so the
     * fragment disappears when the transaction executes, and calling commit after the activity
     * state has been saved throws IllegalStateException.
     */
    private void removeFragmentByTag(String rootTag)
    {
        if (rootTag != null && !rootTag.isEmpty())
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(rootTag);
            if (fragmentByTag != null)
            {
                fragmentManager.beginTransaction()
                        .remove(fragmentByTag)  // Remove the fragment by tag
                        .commit();

                Timber.d("\n" +
                        "removeFragment" + "\n" +
                        "fragment " + rootTag + " removed");
            }
        }
    }
}
