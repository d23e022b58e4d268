/*
 * Runs a support screen whose buttons open or download a remote-support package, open passcode
 * dialogs for overriding the session ID or for fetching the delivery app, and open a backup-upload
 * screen. A click marks one button through its tag, disables the buttons and hands the work to
 * SupportActivityViewModel. Results come back through LiveData observers registered in onCreate,
 * which drive an in-layout progress panel, dialogs, snackbars, installs and screen changes. When
 * the launching intent carries a usable WANT_VERSION extra, the screen instead runs an automatic
 * chain: fetch a version listing, request that version, download it, compare it with the installed
 * version, then install it or finish. MultipurposeDialogFragmentViewModel is shared with the
 * passcode dialogs, so their confirm, cancel and log values reach this activity.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.constants.ConstantAppPermissions;
import net.melreno.paragonandroid.databinding.ActivitySupportBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.passcode.Passcode;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.supportactivity.OverrideSessionID;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.FileDirectoryExt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.FileDirectoryExtKt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity.BackupUploadActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.managedownloadparagonmilkdeliveryapp.ManageDownloadParagonMilkDeliveryApp;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

/**
 * Implements OnAlertDialogFragmentListener, so the dialogs built by multipurposeDialogFragment can
 * report their button presses back through sendInput.
 */
public class SupportActivity extends AppCompatActivity implements OnAlertDialogFragmentListener {

    /**
     * View binding inflated in onCreate. Every view access goes through it, so nothing that
     * touches views may run before onCreate has set it.
     */
    ActivitySupportBinding binding;
    /**
     * Activity-scoped view model that performs downloads, session checks and log writes. Its ...SA
     * calls report back through LiveData that the observer methods below watch.
     */
    private SupportActivityViewModel viewModel;
    /**
     * Passed into each MultipurposeDialogFragment this activity shows. Its passcode, override,
     * cancel, root-tag and log LiveData are observed here, which is how dialog results reach the
     * activity.
     */
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;

    private long mLastClickTime = 0;
    /**
     * Counts presses of the test button for its label. It lives only as long as this activity
     * instance.
     */
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Millisecond stamp taken before any setup, so the log at the end of onCreate can report
        // how long the whole method took.
        long start = 0;
        try {
            start = System.currentTimeMillis();
            Timber.d("\nonCreate\nstart time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("\nonCreate\nstart time to execute the method\nException:\n %s", e.getLocalizedMessage());
        }
        super.onCreate(savedInstanceState);
        // Inflated with the activity's layout inflater and set as the content view before any view
        // is touched.
        binding = ActivitySupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Timber.d("onCreate");

        // The view models must exist before any observer method below, because each one
        // dereferences viewModel or multipurposeDialogFragmentViewModel.
        initViewModel();
        initTitle();
        // Sets every button tag to false. The download observer later casts two of these tags to
        // Boolean and unboxes them, so this must run before any download can finish.
        initOnClickListenerForAllButtons();

        //Observers
        manageDownloadingTeamViewerQSFileStateByObserver();
        // Only a non-empty WANT_VERSION extra other than N/A starts the automatic download chain.
        // Otherwise the screen waits for button presses, and the three observers attached inside
        // manageWantVersion are never registered.
        if (isBundleExistForWantVersion()) {
            manageWantVersion();
        }
        // The dialog result observers are attached on every creation, because the shared dialog
        // view model outlives a configuration change and keeps its last values.
        onCancelButtonClickedMultipurposeDialogFragmentObserver();
        handleConfirmButtonFragmentTagOverrideSessionID();
        updateSessionIdStateObserver();
        log36MessageFromMultipurposeDialogFragmentByObserver();
        // The query is issued before its observer is attached. LiveData hands its latest value to
        // a newly active observer, so the result is not lost either way.
        viewModel.manageIsSessionActiveSA();
        manageIsSessionActiveByObserver();
        // Same request-then-observe order as the session check. The result decides whether the
        // backup-upload button is shown.
        viewModel.manageIsWebApiExistSA();
        manageIsWebApiExistStateByObserver();
        // Passcode-confirm observer for the delivery-app dialog. Like the override observer, it
        // ignores the value already held when it registers.
        handleConfirmButtonFragmentTagDownloadParagonMilkDelivery();

        try {
            // Elapsed milliseconds multiplied by 0.001 give seconds as a double; for example, 1250
            // ms becomes 1.25.
            String timeElapsed = "" + ((System.currentTimeMillis() - start) * 0.001);
            Timber.d("\nonCreate\nend time to execute the method takes: " + timeElapsed + " seconds");
        } catch (Exception e) {
            Timber.e("\nonCreate\nend time to execute the method\nException:\n %s", e.getLocalizedMessage());
        }
    }

    private void initViewModel() {
        Timber.d("\ninitViewModel");
        // The factory receives the application context, which, like the view models it builds,
        // outlives a recreated activity.
        Context context = getApplicationContext();
        SupportActivityViewModelFactory supportActivityViewModelFactory = new SupportActivityViewModelFactory(context);
        // Scoped to this activity, so a configuration change returns the same instance with its
        // LiveData values instead of building a new one.
        viewModel = new ViewModelProvider(SupportActivity.this,
                supportActivityViewModelFactory)
                .get(SupportActivityViewModel.class);
        // Built through the same factory, so that factory must be able to create
        // MultipurposeDialogFragmentViewModel as well as SupportActivityViewModel.
        multipurposeDialogFragmentViewModel = new ViewModelProvider(SupportActivity.this,
                supportActivityViewModelFactory)
                .get(MultipurposeDialogFragmentViewModel.class);

    }

    /**
     * Removes the fragment carrying the given tag, if there is one. A null or empty tag, or a tag
     * with no fragment, does nothing. commit only schedules the removal, so the fragment can still
     * be found until the transaction runs.
     */
    private void removeFragmentByTag(String tagFragment) {
        if (tagFragment != null && !tagFragment.isEmpty()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(tagFragment);
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit();
                Timber.d("\nremoveFragment\nfragment " + tagFragment + " removed");
            }
        }
    }

    private void initTitle() {
        Timber.d("\ninitTitle");
        binding.supportActivityTitle.tvTitle.setText(getString(R.string.support));
    }

    /**
     * Shows the progress panel with only its first bar in use, titled with the downloading string.
     * The percentage label is currentProgress followed by %, and the done label reads current of
     * max, so the click handler's (0, 100) shows 0% and 0 of 100. The percent label matches the
     * bar only when maxProgress is 100. Any exception is logged, and the panel may be left partly
     * set up.
     */
    private void initProgressBarForTeamViewerQS(String title, String text, boolean indeterminate, int maxProgress, int currentProgress) {
        Timber.d("\ninitProgressBarForTeamViewerQS");
        try {
            String pr = currentProgress + "%";
            String pr1 = currentProgress + " of " + maxProgress;
            binding.includeProgressBar.clRoot.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootMessage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootTitle.setText(title);
            binding.includeProgressBar.tvRootMessage.setText(text);
            // Visibility is set level by level (scroll view, container, bar row) because a gone
            // parent hides children that are themselves visible.
            binding.includeProgressBar.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(getResources().getString(R.string.downloading_with_empty_space));
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            Drawable colorful = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(currentProgress);  //for TeamViewerQS
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);  //for TeamViewerQS
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(pr);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);  //for TeamViewerQS
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(pr1);
        } catch (Exception e) {
            Timber.e("\ninitProgressBarForTeamViewerQS\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Prepares the two-bar panel for the WANT_VERSION chain. Bar one follows the version-list
     * fetch and bar two the file download, each titled by the caller. Both start at the same
     * currentProgress and get labels built as in initProgressBarForTeamViewerQS; for example, 0
     * and 100 give 0% and 0 of 100.
     */
    private void initProgressBarForWantVersion(String title, String text, boolean indeterminate, int maxProgress, int currentProgress, String pbTitle1, String pbTitle2) {
        Timber.d("\ninitProgressBarForWantVersion");
        try {
            String pr = currentProgress + "%";
            String pr1 = currentProgress + " of " + maxProgress;
            binding.includeProgressBar.clRoot.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootMessage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootTitle.setText(title);
            binding.includeProgressBar.tvRootMessage.setText(text);

            binding.includeProgressBar.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);

            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(pbTitle1);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            Drawable colorful = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(currentProgress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(pr);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(pr1);

            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(pbTitle2);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setVisibility(View.VISIBLE);
            Drawable colorful2 = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_orange_orange_border, null);
            // Only bar two gets the orange progress drawable here; bar one keeps whatever drawable
            // its layout defines.
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgressDrawable(colorful2);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(currentProgress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(pr);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(pr1);
        } catch (Exception e) {
            Timber.e("\ninitProgressBarForWantVersion\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * All buttons share one listener that switches on view id. Each tag starts as false and stays
     * a Boolean, because setTagForAllButtons only writes true or false and the download-finished
     * handler casts the tags back to Boolean.
     */
    private void initOnClickListenerForAllButtons() {
        Timber.d("\ninitOnClickListenerForAllButtons");
        binding.btnTeamViewerQuickSupport.setOnClickListener(onClickListener);
        binding.btnTeamViewerQuickSupport.setTag(false);

        binding.btnDownloadTeamViewerQuickSupport.setOnClickListener(onClickListener);
        binding.btnDownloadTeamViewerQuickSupport.setTag(false);

        binding.btnTest.setOnClickListener(onClickListener);
        binding.btnTest.setTag(false);

        binding.btnDownloadParagonMilkDeliveryApp.setOnClickListener(onClickListener);
        binding.btnDownloadParagonMilkDeliveryApp.setTag(false);

        binding.btnOverrideSessionId.setOnClickListener(onClickListener);
        binding.btnOverrideSessionId.setTag(false);

        binding.btnHandheldBackupUploadViaWebApi.setOnClickListener(onClickListener);
        binding.btnHandheldBackupUploadViaWebApi.setTag(false);
    }

    /**
     * Obtain the want version of ParagonMilkDeliveryApp from bundle
     */
    private String getWantVersionFromBundle() {
        // Returns the WANT_VERSION extra only when it is present, non-empty and not N/A in any
        // letter case. Every other case, including an exception, gives an empty string, which the
        // versions observer treats as an unknown version.
        try {
            Timber.d("\ngetWantVersionFromBundle");
            Bundle inputData = getIntent().getExtras();
            String wantVersion;
            if (inputData != null && inputData.containsKey("WANT_VERSION")) {
                wantVersion = inputData.getString("WANT_VERSION");
                if (wantVersion != null && !wantVersion.isEmpty() && !wantVersion.equalsIgnoreCase("N/A")) {
                    Timber.d("\ngetWantVersionFromBundle\nwant version: %s", wantVersion);
                    return wantVersion;
                }
            }
            return "";
        } catch (Exception e) {
            Timber.e("\ngetWantVersionFromBundle\nException: \n" + e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * These are separate ifs rather than else-ifs, but the view ids are distinct, so at most one
     * branch runs. The tag is set before the handler so that, when the asynchronous download
     * finishes, the observer can tell which button started it.
     */
    private final View.OnClickListener onClickListener = view -> {
        Timber.d("\nonClickListener");
        if (view.getId() == R.id.btnTeamViewerQuickSupport) {
            setTagForAllButtons(1);
            manageTeamViewerQuickSupportClick();
        }
        if (view.getId() == R.id.btnDownloadTeamViewerQuickSupport) {
            setTagForAllButtons(2);
            manageDownloadTeamViewerQuickSupportClick();
        }
        if (view.getId() == R.id.btnTest) {
            setTagForAllButtons(3);
            manageTestClick();
        }
        if (view.getId() == R.id.btnDownloadParagonMilkDeliveryApp) {
            setTagForAllButtons(4);
            manageDownloadParagonMilkDeliveryClick();
        }
        if (view.getId() == R.id.btnOverrideSessionId) {
            setTagForAllButtons(5);
            manageOverrideSessionIDClick();
        }
        if (view.getId() == R.id.btnHandheldBackupUploadViaWebApi) {
            setTagForAllButtons(6);
            manageOpenNewBackupUploadActivityByIntent();
        }
    };

    /**
     * Clears all six tags, then marks the chosen one; 1 to 6 map to the buttons in the listener's
     * order. Any other value leaves every tag false, so a finished download would neither install
     * the file nor show a dialog.
     */
    private void setTagForAllButtons(int action) {
        Timber.d("\nsetTagForAllButtons");
        binding.btnTeamViewerQuickSupport.setTag(false);
        binding.btnDownloadTeamViewerQuickSupport.setTag(false);
        binding.btnTest.setTag(false);
        binding.btnDownloadParagonMilkDeliveryApp.setTag(false);
        binding.btnOverrideSessionId.setTag(false);
        binding.btnHandheldBackupUploadViaWebApi.setTag(false);

        switch (action) {
            case 1:
                binding.btnTeamViewerQuickSupport.setTag(true);
                break;
            case 2:
                binding.btnDownloadTeamViewerQuickSupport.setTag(true);
                break;
            case 3:
                binding.btnTest.setTag(true);
                break;
            case 4:
                binding.btnDownloadParagonMilkDeliveryApp.setTag(true);
                break;
            case 5:
                binding.btnOverrideSessionId.setTag(true);
                break;
            case 6:
                binding.btnHandheldBackupUploadViaWebApi.setTag(true);
                break;
        }
    }

    /**
     * Opens the installed support package if the package manager has a launch intent for it.
     * Otherwise, or if starting it throws ActivityNotFoundException, it falls back to downloading.
     * The open button's tag stays true during that fallback, so the download-finished handler
     * installs the file instead of showing the success dialog.
     */
    private void manageTeamViewerQuickSupportClick() {
        Timber.d("\nmanageTeamViewerQuickSupportClick");
        // Without storage permission, only the permission request is made.
        // onRequestPermissionsResult just logs, so the user must press the button again once
        // permission is granted.
        if (ConstantAppPermissions.isStoragePermissionVerified(this)) {
            try {
                // The launch intent is looked up by package name. Null means the package is not
                // installed or has no launcher entry.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.teamviewer.quicksupport.market");
                if (intent != null) {
                    Timber.d("\nmanageTeamViewerQuickSupportClick\n app is already installed\nopen the app");
                    // We found the activity now start the activity
                    startActivity(intent);
                } else {
                    Timber.d("\nmanageTeamViewerQuickSupportClick\n app is not currently installed or it is hidden");
                    manageDownloadTeamViewerQuickSupportClick();
                }
            } catch (ActivityNotFoundException e) {
                Timber.e("\nmanageTeamViewerQuickSupportClick\n app is not currently installed or hidden\nActivityNotFoundException:%s\n", e.getLocalizedMessage());
                manageDownloadTeamViewerQuickSupportClick();
            } catch (Exception e) {
                // Any other failure is logged and nothing else happens. The buttons were not
                // disabled on this path, so none need re-enabling.
                Timber.e("\nmanageTeamViewerQuickSupportClick\nException:%s\n", e.getLocalizedMessage());
            }
        } else {
            //ask permission
            ConstantAppPermissions.verifyStoragePermissions(this);
        }
    }

    /**
     * Disables the buttons and shows the single-bar panel at 0 before the view model starts the
     * download, so repeated taps cannot start a second one. The buttons come back only on a
     * FINISHED, FAIL, ERROR or EXCEPTION download state.
     */
    private void manageDownloadTeamViewerQuickSupportClick() {
        Timber.d("\nmanageDownloadTeamViewerQuickSupportClick");
        if (ConstantAppPermissions.isStoragePermissionVerified(this)) {
            try {
                setEnabledForButtons(false);
                // The panel is shown at 0 before the request, so it is visible even before the
                // STARTED status arrives and re-initialises it the same way.
                initProgressBarForTeamViewerQS(getString(R.string.in_progress), "Downloading Team Viewer QS ...", true, 100, 0);
                // Arguments are the base location, an empty second string, the file name, its
                // extension and a trailing 1. The name and extension must keep matching the file
                // name that manageInstallingTeamViewerQSFile looks up, or the install step finds
                // nothing.
                viewModel.manageDownloadTeamViewerQuickSupportClickSA("https://downloads.example/install/Utils/", "", "TeamViewerQS", ".apk", 1);
            } catch (Exception e) {
                Timber.e("\nmanageDownloadTeamViewerQuickSupportClick\nException:%s\n", e.getLocalizedMessage());
            }
        } else {
            //ask permission
            ConstantAppPermissions.verifyStoragePermissions(this);
        }
    }

    /**
     * Counts presses and shows the count on the button (the third press reads click: 3), then
     * fills all eight bars of the panel with demonstration values. btnTest is not in
     * setEnabledForButtons, so it stays usable while downloads run.
     */
    private void manageTestClick() {
        Timber.d("\nmanageTestClick");
        clickCount++;
        String text = "click: " + clickCount;
        try {
            binding.btnTest.setText(text);
            testMultilevelProgressBar();
        } catch (Exception e) {
            Timber.e("\nmanageTestClick\nException:%s\n", e.getLocalizedMessage());
        }
    }

    private void manageDownloadParagonMilkDeliveryClick() {
        Timber.d("\nmanageDownloadParagonMilkDeliveryClick");
        // Shows the passcode dialog only when storage permission is held. The same string is both
        // the fragment tag and the rootTag argument, which is how the cancel observer later routes
        // back to handleCancelButtonFragmentTagDownloadParagonMilkDeliveryRule.
        if (ConstantAppPermissions.isStoragePermissionVerified(this)) {
            //show fragment
            multipurposeDialogFragmentInstanceForDownloadParagonMilkDelivery(multipurposeDialogFragmentViewModel, "multipurposeDialogFragmentInstanceForDownloadParagonMilkDelivery", provideMultipurposeDialogFragmentArrayListArgumentsForDownloadParagonMilkDeliveryDialog("multipurposeDialogFragmentInstanceForDownloadParagonMilkDelivery"));
        } else {
            //ask permission
            ConstantAppPermissions.verifyStoragePermissions(this);
        }
    }

    private void manageOverrideSessionIDClick() {
        Timber.d("\nmanageOverrideSessionIDClick");
        // Shows the override dialog with no permission check. The tag string must match the case
        // in onCancelButtonClickedMultipurposeDialogFragmentObserver for Cancel to remove the
        // dialog.
        multipurposeDialogFragmentInstanceForOverrideSessionID(multipurposeDialogFragmentViewModel, "multipurposeDialogFragmentInstanceForOverrideSessionID", provideMultipurposeDialogFragmentArrayListArgumentsForOverrideSessionIDDialog("multipurposeDialogFragmentInstanceForOverrideSessionID"));
    }

    /**
     * Starts the WANT_VERSION chain: disables the buttons, shows both bars at 0, asks the view
     * model for the version listing, then attaches the listing, download and log observers. Those
     * observers are attached only here, so their states are never handled when the activity opens
     * without the extra.
     */
    private void manageWantVersion() {
        Timber.d("\nmanageWantVersion");
        setEnabledForButtons(false);
        String title = getString(R.string.in_progress);
        String message = getString(R.string.download_paragon_milk_delivery_app) + "...";
        initProgressBarForWantVersion(title, message, true, 100, 0, "Getting the app info", "Download the required app version");
        // The request comes before its observer, but LiveData still delivers the latest value once
        // the observer becomes active.
        viewModel.manageDownloadProductionAppVersionsInfoOfParagonMilkDeliverySA();
        manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver();
        manageDownloadingParagonMilkDeliveryAppFileStateByObserver();
        log36StateByObserver();
    }

    /**
     * Opens the backup-upload screen when storage permission is held; otherwise it only requests
     * permission, so a second press is needed after granting.
     */
    private void manageOpenNewBackupUploadActivityByIntent() {
        try {
            if (ConstantAppPermissions.isStoragePermissionVerified(this)) {
                Timber.d("\nmanageOpenNewBackupUploadActivityByIntent\nhas storage permissions");
                openNewBackupUploadActivityByIntent();
            } else { //we do not have permission yet
                Timber.d("\nmanageOpenNewBackupUploadActivityByIntent\nhas NOT storage permissions");
                ConstantAppPermissions.verifyStoragePermissions(this);
            }
        } catch (Exception e) {
            Timber.e("\nmanageOpenNewBackupUploadActivityByIntent\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Opens the download-management screen and finishes this one, so Back from there does not
     * return here.
     */
    private void openManageDownloadParagonMilkDeliveryAppByIntent() {
        Timber.d("openManageDownloadParagonMilkDeliveryAppByIntent");
        Intent intent = new Intent(SupportActivity.this, ManageDownloadParagonMilkDeliveryApp.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the main screen and finishes this one. If startActivity throws, finish is skipped, and
     * the failure is only logged while this screen stays open.
     */
    private void openNewMainActivityByIntent() {
        try {
            Timber.d("openNewMainActivityByIntent");
            Intent intent = new Intent(SupportActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Timber.e("\nopenNewMainActivityByIntent\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Same sequence as openNewMainActivityByIntent, but for the backup-upload screen: a failure to
     * start is logged and this screen stays open.
     */
    private void openNewBackupUploadActivityByIntent() {
        try {
            Timber.d("openNewBackupUploadActivityByIntent");
            Intent intent = new Intent(SupportActivity.this, BackupUploadActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Timber.e("\nopenNewBackupUploadActivityByIntent\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Fills all eight bars with fixed demonstration values. Bar n gets progress 10 times n while
     * its percentage label reads n%, and every done label reads 1 of 100. Bars two to six get
     * their own coloured drawables; bars one, seven and eight keep the layout's drawable. Nothing
     * here is tied to a download state.
     */
    private void testMultilevelProgressBar() {
        Timber.d("\ntestMultilevelProgressBar");
        binding.includeProgressBar.clRoot.setVisibility(View.VISIBLE);
        binding.includeProgressBar.tvRootTitle.setVisibility(View.VISIBLE);
        binding.includeProgressBar.tvRootMessage.setVisibility(View.VISIBLE);
        binding.includeProgressBar.tvRootTitle.setText("Some Title");
        binding.includeProgressBar.tvRootMessage.setText("Some Message");

        binding.includeProgressBar.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);

        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText("Downloading");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(10);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText("1%");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText("1 of 100");

        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.clRootProgressBar.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText("Downloading");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setVisibility(View.VISIBLE);
        Drawable colorful2 = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgressDrawable(colorful2);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(20);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText("2%");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText("1 of 100");

        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.clRootProgressBar.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setText("Downloading");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setVisibility(View.VISIBLE);
        Drawable colorful3 = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_red_orange_border, null);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgressDrawable(colorful3);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgress(30);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText("3%");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText("1 of 100");

        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.clRootProgressBar.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbTitle.setText("Downloading");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.pb.setVisibility(View.VISIBLE);
        Drawable colorful4 = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_green_orange_border, null);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.pb.setProgressDrawable(colorful4);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.pb.setProgress(40);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbPercentage.setText("4%");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbDone.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar4.tvPbDone.setText("1 of 100");

        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.clRootProgressBar.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbTitle.setText("Downloading");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.pb.setVisibility(View.VISIBLE);
        Drawable colorful5 = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_purple_orange_border, null);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.pb.setProgressDrawable(colorful5);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.pb.setProgress(50);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbPercentage.setText("5%");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbDone.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar5.tvPbDone.setText("1 of 100");

        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.clRootProgressBar.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbTitle.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbTitle.setText("Downloading");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.pb.setVisibility(View.VISIBLE);
        Drawable colorful6 = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_brown_orange_border, null);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.pb.setProgressDrawable(colorful6);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.pb.setProgress(60);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbPercentage.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbPercentage.setText("6%");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbDone.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar6.tvPbDone.setText("1 of 100");

        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.clRootProgressBar.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbTitle.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbTitle.setText("Downloading");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.pb.setProgress(70);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbPercentage.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbPercentage.setText("7%");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbDone.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar7.tvPbDone.setText("1 of 100");

        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.clRootProgressBar.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbTitle.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbTitle.setText("Downloading");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.pb.setProgress(80);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbPercentage.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbPercentage.setText("8%");
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbDone.setVisibility(View.VISIBLE);
        binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar8.tvPbDone.setText("1 of 100");
    }

    /**
     * Hides only the outer panel. Inner bars keep their visibility and values, so the next init
     * call is what resets the text and progress shown.
     */
    private void hideProgressBar() {
        Timber.d("\nhideProgressBar");
        try {
            binding.includeProgressBar.clRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Updates bar one of the single-bar download panel from a DOWNLOADING status, with labels
     * built as in initProgressBarForTeamViewerQS; for example, 37 and 100 give 37% and 37 of 100.
     */
    private void setProgressAtProgressBarForDownloadingTeamViewerQS(int currentProgress, int maxProgress) {
        Timber.d("\nsetProgressAtProgressBarForDownloadingTeamViewerQS");
        try {
            String pr = currentProgress + "%";
            String pr1 = currentProgress + " of " + maxProgress;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(currentProgress);  //for TeamViewerQS
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(pr);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(pr1);
        } catch (Exception e) {
            Timber.e("\nsetProgressAtProgressBarForDownloadingTeamViewerQS\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Moves bar one of the WANT_VERSION panel. The versions observer calls it with fixed steps of
     * 20, 70 and 100 out of 100 rather than measured progress.
     */
    private void setProgressForProgressBarOne(int currentProgress, int maxProgress) {
        Timber.d("\nsetProgressForProgressBarOne");
        try {
            String pr = currentProgress + "%";
            String pr1 = currentProgress + " of " + maxProgress;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(currentProgress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(pr);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(pr1);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Moves bar two, the download bar of the WANT_VERSION panel: first to a fixed 10 on STARTED,
     * then to each DOWNLOADING percentage.
     */
    private void setProgressForProgressBarTwo(int currentProgress, int maxProgress) {
        Timber.d("\nsetProgressForProgressBarTwo");
        try {
            String pr = currentProgress + "%";
            String pr1 = currentProgress + " of " + maxProgress;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(currentProgress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(pr);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(pr1);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarTwo\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Moves bar three, with the same label format as the other progress setters.
     */
    private void setProgressForProgressBarThree(int currentProgress, int maxProgress) {
        Timber.d("\nsetProgressForProgressBarThree");
        try {
            String pr = currentProgress + "%";
            String pr1 = currentProgress + " of " + maxProgress;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgress(currentProgress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(pr);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(pr1);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarThree\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Replaces the panel message; the download observers use it when a FILE_SIZE status reports
     * the size in megabytes.
     */
    private void setProgressBarMessage(String message) {
        Timber.d("\nsetProgressBarMessage");
        try {
            binding.includeProgressBar.tvRootMessage.setText(message);
        } catch (Exception e) {
            Timber.e("\nsetProgressBarMessage\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Enables or disables the five action buttons together and sets their text to black or grey to
     * match. btnTest is left out and always stays enabled.
     */
    private void setEnabledForButtons(boolean isEnabled) {
        Timber.d("\nsetEnabledForButtons");
        binding.btnTeamViewerQuickSupport.setEnabled(isEnabled);
        binding.btnDownloadTeamViewerQuickSupport.setEnabled(isEnabled);
        binding.btnDownloadParagonMilkDeliveryApp.setEnabled(isEnabled);
        binding.btnOverrideSessionId.setEnabled(isEnabled);
        binding.btnHandheldBackupUploadViaWebApi.setEnabled(isEnabled);
        if (isEnabled) {
            binding.btnTeamViewerQuickSupport.setTextColor(Color.BLACK);
            binding.btnDownloadTeamViewerQuickSupport.setTextColor(Color.BLACK);
            binding.btnDownloadParagonMilkDeliveryApp.setTextColor(Color.BLACK);
            binding.btnOverrideSessionId.setTextColor(Color.BLACK);
            binding.btnHandheldBackupUploadViaWebApi.setTextColor(Color.BLACK);
        } else {
            binding.btnTeamViewerQuickSupport.setTextColor(Color.GRAY);
            binding.btnDownloadTeamViewerQuickSupport.setTextColor(Color.GRAY);
            binding.btnDownloadParagonMilkDeliveryApp.setTextColor(Color.GRAY);
            binding.btnOverrideSessionId.setTextColor(Color.GRAY);
            binding.btnHandheldBackupUploadViaWebApi.setTextColor(Color.GRAY);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button frees its space in the layout. Driven by
     * the session-active observer.
     */
    private void setVisibilityForOverrideSessionIdButton(boolean isVisible) {
        Timber.d("\nsetVisibilityForOverrideSessionIdButton");
        if (isVisible) {
            binding.btnOverrideSessionId.setVisibility(View.VISIBLE);
        } else {
            binding.btnOverrideSessionId.setVisibility(View.GONE);
        }
    }

    /**
     * Same GONE-or-VISIBLE switch for the backup-upload button, driven by the web API observer.
     */
    private void setVisibilityForHandheldBackupUploadViaWebAPIButton(boolean isVisible) {
        Timber.d("\nsetVisibilityForHandheldBackupUploadViaWebAPIButton");
        if (isVisible) {
            binding.btnHandheldBackupUploadViaWebApi.setVisibility(View.VISIBLE);
        } else {
            binding.btnHandheldBackupUploadViaWebApi.setVisibility(View.GONE);
        }
    }

    /**
     * This method is used to install TeamViewerQS file
     */
    private void manageInstallingTeamViewerQSFile(Context context) {
        Timber.d("\nmanageInstallingTeamViewerQSFile");
        // A null context does nothing. The file must exist in the external downloads-apps
        // directory resolved by FileDirectoryExtKt. If it is missing or is not a regular file, the
        // method returns silently with no message to the user.
        if (context != null) {
            try {
                FileDirectoryExt fileDirectoryExt = new FileDirectoryExt();
                Boolean isFileExist = FileDirectoryExtKt.isFileExistInMainPublicDirectoryDownloadsAppsExternalDirectoryPath("TeamViewerQS.apk");
                if (isFileExist) {
                    File fileToOpen = FileDirectoryExtKt.getFileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath("TeamViewerQS.apk");
                    if (fileToOpen != null && fileToOpen.isFile()) {
                        // The MIME type is built by joining two string resources, so together they
                        // must spell the Android package-archive type for an installer to accept
                        // the intent.
                        String mime = (getResources().getString(R.string.application_vnd_android) + getResources().getString(R.string.dot_package_archive));
                        // Adds file as argument to Intent
                        Uri apkUri = FileProvider.getUriForFile(context,
                                context.getApplicationContext().getPackageName() + ".provider", fileToOpen);
                        // getUriForFile above needs the authority (package name plus .provider) to
                        // match a declared provider; otherwise it throws, and the catch only logs.
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // From API 24, handing a file URI to another app throws
                        // FileUriExposedException, so the content URI is used with grant flags.
                        // Older versions take a plain file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            install.setDataAndType(apkUri, mime);
                            // Provide read and write access
                            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(
                                    install, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                context.grantUriPermission(context.getApplicationContext().getPackageName() + ".provider",
                                        apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            // setFlags replaces every flag set before, so the read and write grant
                            // flags are repeated here alongside NEW_TASK and CLEAR_TOP.
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            install.setAction(Intent.ACTION_VIEW);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                            install.setDataAndType(Uri.fromFile(fileToOpen), mime);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(install);
                    }
                }
            } catch (Exception e) {
                Timber.e("\nmanageInstallingTeamViewerQSFile\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Applies the same test as getWantVersionFromBundle (present, non-empty and not N/A ignoring
     * case) but returns a boolean. The two must stay in step, or onCreate could start a chain
     * whose observer then finds the version unknown.
     */
    private boolean isBundleExistForWantVersion() {
        Timber.d("\nisBundleExistForWantVersion");
        boolean isExist = false;
        Bundle inputData = getIntent().getExtras();
        String wantVersion;
        if (inputData != null && inputData.containsKey("WANT_VERSION")) {
            wantVersion = inputData.getString("WANT_VERSION");
            if (wantVersion != null && !wantVersion.isEmpty() && !wantVersion.equalsIgnoreCase("N/A")) {
                isExist = true;
            }
        }
        return isExist;
    }

    private boolean isDownloadedParagonMilkDeliveryAppNewerThanCurrent(String fileNameWithExt) {
        Timber.d("\nisDownloadedParagonMilkDeliveryAppNewerThanCurrent");
        try {
            boolean isNewer = false;
            if (fileNameWithExt != null) {
                if (!fileNameWithExt.isEmpty()) {
                    // The dotless string is used only for the digit check; the comparison below
                    // re-splits the dotted version.
                    String downloadedAppVersion = fileNameWithExt.replace("ParagonMilkDelivery.", "").replace(".apk", "").replace(".", "");
                    // current app version name without dots
                    String currentAppVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    String currentAppVersion = currentAppVersionName.replace(".", "");
                    // Both strings must pass the integer check once dots are gone. A name such as
                    // 2.80.46-beta fails it, so such a file is never treated as newer.
                    if (NumberHelper.inputStringIsInteger(downloadedAppVersion) && NumberHelper.inputStringIsInteger(currentAppVersion)) {
                        // compared part by part, so 2.81.0.00 is newer than 2.80.46.00
                        String[] downloadedParts = fileNameWithExt.replace("ParagonMilkDelivery.", "").replace(".apk", "").split("\\.");
                        String[] currentParts = currentAppVersionName.split("\\.");
                        for (int i = 0; i < Math.max(downloadedParts.length, currentParts.length); i++) {
                            // Long.parseLong drops leading zeros, so a part written 00 equals 0.
                            long downloadedPart = i < downloadedParts.length ? Long.parseLong(downloadedParts[i]) : 0;
                            long currentPart = i < currentParts.length ? Long.parseLong(currentParts[i]) : 0;
                            if (downloadedPart != currentPart) {
                                isNewer = downloadedPart > currentPart;
                                break;
                            }
                        }
                    }
                }
            }
            return isNewer;
        } catch (Exception e) {
            Timber.e("\nisDownloadedParagonMilkDeliveryAppNewerThanCurrent\nException: \n" + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Queries for at most one Customer row, ordered by id descending; any row means the installed
     * app has data. An exception returns true, so a failed query sends the download observer down
     * the finish path rather than the install path.
     */
    private boolean isCurrentParagonMilkDeliveryAppHasData() {
        Timber.d("\nisCurrentParagonMilkDeliveryAppHasData");
        boolean hasData = true;
        try {
            List<Customer> customerList = Customer.find(Customer.class, null, null, "id", "id desc", "1");
            hasData = !customerList.isEmpty();
            return hasData;
        } catch (Exception e) {
            Timber.e("\nisCurrentParagonMilkDeliveryAppHasData\nException: \n" + e.getLocalizedMessage());
            return true;
        }
    }

    /**
     * Parses the HTML with Jsoup and keeps the text of each link that starts with the delivery-app
     * prefix, ends with .apk and does not contain bug. The prefix and .apk are stripped, and the
     * rest is kept only if its dotless form passes the integer check, so prefix.2.80.46.00.apk
     * yields 2.80.46.00. Null or empty input, or an exception, returns whatever was collected so
     * far, possibly an empty list.
     */
    private ArrayList<String> getArrayListFromHtml(String html) {
        Timber.d("\ngetArrayListFromHtml");
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            if (html != null && !html.isEmpty()) {
                Document doc = Jsoup.parse(html);
                Elements keyLinks = doc.select("a[href]");
                for (Element link : keyLinks) {
                    // toLowerCase makes the bug filter catch Bug and BUG as well.
                    if (link.text().startsWith("ParagonMilkDelivery") && link.text().endsWith(".apk") && !link.text().toLowerCase().contains("bug")) {
                        String trimmed = link.text().replace("ParagonMilkDelivery.", "").replace(".apk", "");
                        String trimmedForCheck = trimmed.replace(".", "");
                        if (NumberHelper.inputStringIsInteger(trimmedForCheck)) {
                            arrayList.add(trimmed);
                        }
                    }
                }
                //sorting
                Collections.sort(arrayList, Collections.reverseOrder());
                for (String name : arrayList) {
                    Timber.d("\ngetArrayListFromHtml\nsorted array list that was added: " + name.toString());
                }
            }
        } catch (Exception e) {
            Timber.e("\ngetArrayListFromHtml\nException: \n" + e.getLocalizedMessage());
        }
        return arrayList;
    }

    /*

    Multipurpose dialog fragment

     */
    private void multipurposeDialogFragment(String title, String message, String actionMethod, String tagFragment, ArrayList<String> keyValueArrayList, int actionType, ArrayList<ScreenLine> screenLineArrayList, int actionMode) {
        Timber.d("\nmultipurposeDialogFragment");
        // Nothing is shown unless title, message and actionMethod are all non-null. actionType
        // picks the buttons and icon: 1 is OK and Cancel, 2 adds Show Customers, 3 and 4 add a
        // single-choice list and need keyValueArrayList, 5 to 7 use Confirm, 8 uses Continue, and
        // 9 to 11 show a lone OK with an info, warning or dangerous icon. Any other type, or 3 or
        // 4 with a null list, shows nothing.
        if (title != null && message != null && actionMethod != null) {
            DialogFragment dialogFragment = null;
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The transaction is begun before the switch, so removing the stale dialog and showing
            // the new one happen in one commit.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            switch (actionType) {
                case 1:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 1\n buttons: OK, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, message, tagFragment, "OK", null, "Cancel", "warning", actionMethod, null, null, null, null, null, actionMode, screenLineArrayList);
                    break;
                case 2:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 2\n buttons: OK, Show Customers, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, message, tagFragment, "OK", "Show Customers", "Cancel", "warning", actionMethod, null, null, null, null, null, actionMode, screenLineArrayList);
                    break;
                case 3:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 3\n buttons: OK, Cancel\nwarning\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings");
                    if (keyValueArrayList != null) {
                        dialogFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message, tagFragment, "OK", null, "Cancel", "warning", actionMethod, keyValueArrayList, null, null, null, null, actionMode, screenLineArrayList);
                    }
                    break;
                case 4:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 4\n buttons: OK\ninfo\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings");
                    if (keyValueArrayList != null) {
                        dialogFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message, tagFragment, "OK", null, null, "info", actionMethod, keyValueArrayList, null, null, null, null, actionMode, screenLineArrayList);
                    }
                    break;
                case 5:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 5\n buttons: Confirm and Cancel\ninfo\ndouble\nhidden values in array list screen line\nextra array list with strings");
                    dialogFragment = AlertDialogFragment.newInstance("double", title, message, tagFragment, "Confirm", null, "Cancel", "warning", actionMethod, null, null, null, null, null, actionMode, screenLineArrayList);
                    break;
                case 6:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 6\n buttons: Confirm, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, message, tagFragment, "Confirm", null, "Cancel", "warning", actionMethod, null, null, null, null, null, actionMode, screenLineArrayList);
                    break;
                case 7:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 7\n buttons: Confirm and Cancel\nwarning\ntext\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance("text", title, message, tagFragment, "Confirm", null, "Cancel", "warning", actionMethod, null, null, null, null, null, actionMode, screenLineArrayList);
                    break;
                case 8:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 8\n buttons: Continue, Show Customers, Cancel\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, message, tagFragment, "Continue", "Show Customers", "Cancel", "warning", actionMethod, null, null, null, null, null, actionMode, screenLineArrayList);
                    break;
                case 9:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 9\n button: OK\ninfo\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, message, tagFragment, "OK", null, null, "info", actionMethod, null, null, null, null, null, actionMode, screenLineArrayList);
                    break;
                case 10:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 10\n button: OK\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, message, tagFragment, "OK", null, null, "warning", actionMethod, null, null, null, null, null, actionMode, screenLineArrayList);
                    break;
                case 11:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 11\n button: OK\nwarning\nhidden values in array list screen line");
                    dialogFragment = AlertDialogFragment.newInstance(null, title, message, tagFragment, "OK", null, null, "dangerous", actionMethod, null, null, null, null, null, actionMode, screenLineArrayList);
                    break;
                default:
                    Timber.d("\nmultipurposeDialogFragment\nAction type default");
                    break;
            }
            // The previous dialog is looked up by actionMethod, the same tag that show uses below,
            // not by tagFragment. Replacing it in the same transaction leaves one dialog per
            // actionMethod.
            Fragment prev = getSupportFragmentManager().findFragmentByTag(actionMethod);
            if (prev != null) {
                ft.remove(prev);
            }
            if (dialogFragment != null) {
                dialogFragment.show(ft, actionMethod);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Only forwards to the superclass and logs. No flow resumes after a grant, so each
        // permission-gated button must be pressed again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("\nonRequestPermissionsResult");
    }

    /**
     * This method is used to install ParagonMilkDeliveryApp file
     */
    private void manageInstallingParagonMilkDeliveryAppFile(Context context, String fullFileName) {
        Timber.d("\nmanageInstallingParagonMilkDeliveryAppFile");
        // Mirrors manageInstallingTeamViewerQSFile, but looks the file up by the caller's name in
        // the internal downloads-apps directory. A null context or name, an empty name or a
        // missing file ends the method with no message; exceptions are only logged.
        if (context != null && fullFileName != null) {
            try {
                if (!fullFileName.isEmpty()) {
                    FileDirectoryExt fileDirectoryExt = new FileDirectoryExt();
                    Boolean isFileExist = FileDirectoryExtKt.isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath(fullFileName);
                    if (isFileExist) {
                        File fileToOpen = FileDirectoryExtKt.getFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath(fullFileName);
                        if (fileToOpen != null && fileToOpen.isFile()) {
                            String mime = (getResources().getString(R.string.application_vnd_android) + getResources().getString(R.string.dot_package_archive));
                            // Adds file as argument to Intent
                            Uri apkUri = FileProvider.getUriForFile(context,
                                    context.getApplicationContext().getPackageName() + ".provider", fileToOpen);
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            // Same API 24 split as the other installer: a content URI with grant
                            // flags from 24 on, a plain file URI before that.
                            if (Build.VERSION.SDK_INT >= 24) {
                                install.setDataAndType(apkUri, mime);
                                // Provide read and write access
                                List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(
                                        install, PackageManager.MATCH_DEFAULT_ONLY);
                                for (ResolveInfo resolveInfo : resInfoList) {
                                    context.grantUriPermission(context.getApplicationContext().getPackageName() + ".provider",
                                            apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                }
                                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            } else {
                                install.setAction(Intent.ACTION_VIEW);
                                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                                install.setDataAndType(Uri.fromFile(fileToOpen), mime);
                                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            startActivity(install);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("\nmanageInstallingParagonMilkDeliveryAppFile\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /*

    Observers

     */

    private void manageDownloadingTeamViewerQSFileStateByObserver() {
        Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver");
        // Observes the support-package download for the activity's lifetime. STARTED resets the
        // single-bar panel, DOWNLOADING moves it, and FILE_SIZE rewrites the message. The end
        // states hide the panel and, except for the two string states, re-enable the buttons.
        viewModel.getManageDownloadTeamViewerQSFileState().observe(SupportActivity.this,
                new Observer<DownloadFileStatus>() {
                    @Override
                    public void onChanged(DownloadFileStatus downloadFileStatus) {
                        if (downloadFileStatus instanceof DownloadFileStatus.STARTED) {
                            DownloadFileStatus.STARTED started = (DownloadFileStatus.STARTED) downloadFileStatus;
                            String type = started.getType().name();
                            Boolean isDownloadingStarted = started.isDownloadingStarted();
                            initProgressBarForTeamViewerQS(getString(R.string.in_progress), "Downloading Team Viewer QS ...", true, 100, 0);
                            Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nSTARTED\nisDownloadingStarted: " + isDownloadingStarted);
                        } else if (downloadFileStatus instanceof DownloadFileStatus.DOWNLOADING) {
                            DownloadFileStatus.DOWNLOADING downloading = (DownloadFileStatus.DOWNLOADING) downloadFileStatus;
                            String type = downloading.getType().name();
                            Integer downloadingProgress = downloading.getProgress();
                            // Progress is treated as a percentage out of 100.
                            setProgressAtProgressBarForDownloadingTeamViewerQS(downloadingProgress, 100);
                            Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nDOWNLOADING\ndownloadingProgress: " + downloadingProgress);
                        } else if (downloadFileStatus instanceof DownloadFileStatus.FILE_SIZE) {
                            DownloadFileStatus.FILE_SIZE fileSize = (DownloadFileStatus.FILE_SIZE) downloadFileStatus;
                            String type = fileSize.getType().name();
                            Long fSize = fileSize.getFileSize();
                            // Integer division twice turns bytes into whole mebibytes: 5,767,168
                            // bytes gives 5632 KB, then 5 MB. Any file under 1,048,576 bytes reads
                            // as 0 MB.
                            Long result1 = fSize / 1024;
                            Long mb = result1 / 1024;
                            String message = "Downloading " + mb + " MB Team Viewer QS ...";
                            setProgressBarMessage(message);
                            Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nFILE_SIZE\nfileSize: " + fSize);
                        } else if (downloadFileStatus instanceof DownloadFileStatus.FINISHED) {
                            DownloadFileStatus.FINISHED downloadFinished = (DownloadFileStatus.FINISHED) downloadFileStatus;
                            String type = downloadFinished.getType().name();
                            Boolean isDownloadingFinished = downloadFinished.isDownloadingFinished();
                            hideProgressBar();
                            setEnabledForButtons(true);
                            // The tags say which button started the download: the open button
                            // installs the file, and the download button only reports success in a
                            // type 9 dialog. Both tags are read, but setTagForAllButtons leaves at
                            // most one of them true.
                            Boolean isActionToHandle = (Boolean) binding.btnTeamViewerQuickSupport.getTag();
                            if (isActionToHandle) {
                                manageInstallingTeamViewerQSFile(getApplicationContext());
                            }
                            isActionToHandle = (Boolean) binding.btnDownloadTeamViewerQuickSupport.getTag();
                            if (isActionToHandle) {
                                String title = "Download Team Viewer Quick Support";
                                String message = getResources().getString(R.string.status_with_colon) + " " + getResources().getString(R.string.successful);
                                multipurposeDialogFragment(title, message, "DownloadTeamViewerQuickSupportDialogFragment", null, null, 9, null, -1);
                            }
                            Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nFINISHED\nisDownloadingFinished: " + isDownloadingFinished);
                        } else if (downloadFileStatus instanceof DownloadFileStatus.FAIL) {
                            DownloadFileStatus.FAIL fail = (DownloadFileStatus.FAIL) downloadFileStatus;
                            String type = fail.getType().name();
                            String failMessage = fail.getFail();
                            hideProgressBar();
                            setEnabledForButtons(true);
                            // FAIL and ERROR show no dialog themselves. They pass the message to
                            // checkInternetConnectionSA, and statuses typed INTERNET_CHECK are
                            // handled by the branches below.
                            String newMessage = "\nStatus: FAIL\n" + failMessage;
                            viewModel.checkInternetConnectionSA(newMessage);
                            Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nFAIL\nfailMessage: " + failMessage);
                        } else if (downloadFileStatus instanceof DownloadFileStatus.ERROR) {
                            DownloadFileStatus.ERROR error = (DownloadFileStatus.ERROR) downloadFileStatus;
                            String type = error.getType().name();
                            String errorMessage = error.getError();
                            hideProgressBar();
                            setEnabledForButtons(true);
                            String newMessage = "\nStatus: ERROR\n" + errorMessage;
                            viewModel.checkInternetConnectionSA(newMessage);
                            Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nERROR\nerrorMessage: " + errorMessage);
                        } else if (downloadFileStatus instanceof DownloadFileStatus.EXCEPTION) {
                            DownloadFileStatus.EXCEPTION exception = (DownloadFileStatus.EXCEPTION) downloadFileStatus;
                            String typeName = exception.getType().name();
                            String exceptionMessage = exception.getException();
                            hideProgressBar();
                            setEnabledForButtons(true);
                            // Switches on the type's enum name. An INTERNET_CHECK exception shows
                            // a type 10 warning dialog with the failure; any other exception goes
                            // to the internet check, like FAIL and ERROR.
                            switch (typeName) {
                                case "INTERNET_CHECK":
                                    Timber.d("->\nmanageEndSessionStateByObserver, onChanged\nEXCEPTION, INTERNET_CHECK\nmessage : " + exceptionMessage);
                                    String title = "Download Team Viewer Quick Support";
                                    String message = getResources().getString(R.string.status_with_colon) + " " + getResources().getString(R.string.failed) + "\n" + exceptionMessage;
                                    multipurposeDialogFragment(title, message, "DownloadTeamViewerQuickSupportInternetCheckExceptionDialogFragment", null, null, 10, null, -1);
                                    break;
                                default:
                                    Timber.d("->\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nEXCEPTION, default\nmessage : " + exceptionMessage);
                                    String newMessage = "\nStatus: EXCEPTION\n" + exceptionMessage;
                                    viewModel.checkInternetConnectionSA(newMessage);
                                    break;
                            }
                            Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nEXCEPTION\nexceptionMessage: " + exceptionMessage);
                        } else if (downloadFileStatus instanceof DownloadFileStatus.SUCCESSSTRING) {
                            DownloadFileStatus.SUCCESSSTRING successString = (DownloadFileStatus.SUCCESSSTRING) downloadFileStatus;
                            String typeName = successString.getType().name();
                            String message = successString.getSuccessString();
                            hideProgressBar();
                            // Even a success string of type INTERNET_CHECK is shown with the
                            // failed status and the returned message appended, in a type 10
                            // dialog. Other types are only logged.
                            switch (typeName) {
                                case "INTERNET_CHECK":
                                    Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nSUCCESSSTRING, INTERNET_CHECK\nmessage : " + message);
                                    String title = "Download Team Viewer Quick Support";
                                    String message1 = getResources().getString(R.string.status_with_colon) + " " + getResources().getString(R.string.failed) + "\n" + message;
                                    multipurposeDialogFragment(title, message1, "DownloadTeamViewerQuickSupportInternetCheckSuccessStringDialogFragment", null, null, 10, null, -1);
                                    break;
                                default:
                                    Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nSUCCESSSTRING, default\nmessage : " + message);
                                    break;
                            }
                        } else if (downloadFileStatus instanceof DownloadFileStatus.FAILSTRING) {
                            DownloadFileStatus.FAILSTRING failString = (DownloadFileStatus.FAILSTRING) downloadFileStatus;
                            String typeName = failString.getType().name();
                            String message = failString.getFailString();
                            hideProgressBar();
                            // Same handling as the success-string case, but with its own dialog
                            // tag, so each case replaces only its own earlier dialog.
                            switch (typeName) {
                                case "INTERNET_CHECK":
                                    Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nFAILSTRING, INTERNET_CHECK\nmessage : " + message);
                                    String title = "Download Team Viewer Quick Support";
                                    String message1 = getResources().getString(R.string.status_with_colon) + " " + getResources().getString(R.string.failed) + "\n" + message;
                                    multipurposeDialogFragment(title, message1, "DownloadTeamViewerQuickSupportInternetCheckFailStringDialogFragment", null, null, 10, null, -1);
                                    break;
                                default:
                                    Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nFAILSTRING, default\nmessage : " + message);
                                    break;
                            }
                        }
                    }
                });
    }

    private void manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver() {
        // Handles the version-listing state of the WANT_VERSION chain. Loading puts bar one at 20,
        // and data puts it at 70 and decides whether to download. Every other state, known or not,
        // finishes the activity.
        viewModel.getManageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState().observe(SupportActivity.this,
                new Observer<NewVersionCheckStatus>() {
                    @Override
                    public void onChanged(NewVersionCheckStatus newVersionCheckStatus) {
                        if (newVersionCheckStatus instanceof NewVersionCheckStatus.LOADINGWITHMESSAGE) {
                            NewVersionCheckStatus.LOADINGWITHMESSAGE loadingBoolean = (NewVersionCheckStatus.LOADINGWITHMESSAGE) newVersionCheckStatus;
                            Boolean isLoading = loadingBoolean.getLoadingBoolean();
                            String type = loadingBoolean.getLoadingType();
                            String message = loadingBoolean.getLoadingMessage();
                            // The fixed 20 marks that the listing request is under way. The
                            // loading message is read but not shown.
                            setProgressForProgressBarOne(20, 100);  //for online check
                        } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA) {
                            NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA success = (NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA) newVersionCheckStatus;
                            String message = success.getSuccessNewVersionCheckObserverApiData();
                            setProgressForProgressBarOne(70, 100);  //for online check

                            ArrayList<String> onlineVersionsArraylist = new ArrayList<>(getArrayListFromHtml(message));
                            // The extra is read again here rather than relying on onCreate's
                            // check. An empty result takes the unknown-version log branch.
                            String wantVersionValue = getWantVersionFromBundle();
                            if (wantVersionValue != null && !wantVersionValue.isEmpty() && !wantVersionValue.equalsIgnoreCase("N/A")) {
                                if (!onlineVersionsArraylist.isEmpty()) {
                                    boolean isVersionExistInArrayList = false;
                                    for (String arrayListString : onlineVersionsArraylist) {
                                        if (wantVersionValue.equalsIgnoreCase(arrayListString)) {
                                            isVersionExistInArrayList = true;
                                            break;
                                        }
                                    }
                                    if (isVersionExistInArrayList) {
                                        // The requested name is the prefix plus the wanted
                                        // version. The extension is passed separately, so the
                                        // server file is prefix.version.apk.
                                        String fullFileNameFromOwnServer = "ParagonMilkDelivery." + wantVersionValue;

                                        viewModel.manageDownloadSelectedAppVersionSA("https://downloads.example/install/ParagonMilkDelivery/", "", fullFileNameFromOwnServer, ".apk", 0);
                                        // Bar one jumps to 100 right after the request is issued,
                                        // since the listing step is over; bar two then follows the
                                        // download observer.
                                        setProgressForProgressBarOne(100, 100);  //for online check
                                    } else {
                                        //manage Log 36 cant find the want version
                                        String message1 = "LOG, End Session want version Installation Fail\nThe want version number is not in the official website";
                                        // Each failure branch writes a Log 36 message with code 1
                                        // instead of finishing. log36StateByObserver then opens
                                        // the main screen whether or not the write succeeded.
                                        viewModel.manageAddLog36SA(message1, 1);
                                    }
                                } else {
                                    //manage Log 36 array list is empty
                                    String message1 = "LOG, End Session want version Installation Fail\nThe official website version links missing";
                                    viewModel.manageAddLog36SA(message1, 1);
                                }
                            } else {
                                //manage Log 36 want version unknown
                                String message1 = "LOG, End Session want version Installation Fail\nThe want version is empty, not exist or N/A";
                                viewModel.manageAddLog36SA(message1, 1);
                            }
                        } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.ERROR) {
                            NewVersionCheckStatus.ERROR error = (NewVersionCheckStatus.ERROR) newVersionCheckStatus;
                            String type = error.getType().name();
                            String message = error.getErrorString();
                            Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nERROR\nmessage : " + message);
                            // Error, exception, string and unknown states all close this screen
                            // without a message or a log entry.
                            finish();
                        } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.EXCEPTION) {
                            NewVersionCheckStatus.EXCEPTION exception = (NewVersionCheckStatus.EXCEPTION) newVersionCheckStatus;
                            String type = exception.getType().name();
                            String message = exception.getExceptionString();
                            finish();
                        } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.SUCCESSSTRING) {
                            NewVersionCheckStatus.SUCCESSSTRING successString = (NewVersionCheckStatus.SUCCESSSTRING) newVersionCheckStatus;
                            String type = successString.getType().name();
                            String message = successString.getSuccessString();
                            finish();
                        } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.FAILSTRING) {
                            NewVersionCheckStatus.FAILSTRING failString = (NewVersionCheckStatus.FAILSTRING) newVersionCheckStatus;
                            String type = failString.getType().name();
                            String message = failString.getFailString();
                            finish();
                        } else {
                            Timber.d("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryStateByObserver, onChanged\nSOMETHING ELSE");
                            finish();
                        }
                    }
                });
    }

    private void manageDownloadingParagonMilkDeliveryAppFileStateByObserver() {
        Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver");
        // Handles the delivery-app download in the WANT_VERSION chain, moving bar two and reacting
        // to FINISHEDEXTRA, which carries the saved file name. A plain FINISHED status has no
        // branch here and is ignored. Fail, error, exception and both string states finish the
        // activity.
        viewModel.getManageDownloadParagonMilkDeliveryAppFileState().observe(SupportActivity.this,
                new Observer<DownloadFileStatus>() {
                    @Override
                    public void onChanged(DownloadFileStatus downloadFileStatus) {
                        if (downloadFileStatus instanceof DownloadFileStatus.STARTED) {
                            DownloadFileStatus.STARTED started = (DownloadFileStatus.STARTED) downloadFileStatus;
                            String type = started.getType().name();
                            Boolean isDownloadingStarted = started.isDownloadingStarted();
                            // STARTED sets a fixed 10, so the bar moves before the first
                            // DOWNLOADING percentage arrives.
                            setProgressForProgressBarTwo(10, 100);
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nSTARTED\nisDownloadingStarted: " + isDownloadingStarted);
                        } else if (downloadFileStatus instanceof DownloadFileStatus.DOWNLOADING) {
                            DownloadFileStatus.DOWNLOADING downloading = (DownloadFileStatus.DOWNLOADING) downloadFileStatus;
                            String type = downloading.getType().name();
                            Integer downloadingProgress = downloading.getProgress();
                            setProgressForProgressBarTwo(downloadingProgress, 100);
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nDOWNLOADING\ndownloadingProgress: " + downloadingProgress);
                        } else if (downloadFileStatus instanceof DownloadFileStatus.FILE_SIZE) {
                            DownloadFileStatus.FILE_SIZE fileSize = (DownloadFileStatus.FILE_SIZE) downloadFileStatus;
                            String type = fileSize.getType().name();
                            Long fSize = fileSize.getFileSize();
                            Long result1 = fSize / 1024;
                            Long mb = result1 / 1024;
                            String message = "Downloading " + mb + " MB Paragon Milk Delivery App ...";
                            setProgressBarMessage(message);
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFILE_SIZE\nfileSize: " + fSize);
                        } else if (downloadFileStatus instanceof DownloadFileStatus.FINISHEDEXTRA) {
                            DownloadFileStatus.FINISHEDEXTRA finishedExtra = (DownloadFileStatus.FINISHEDEXTRA) downloadFileStatus;
                            String type = finishedExtra.getType().name();
                            Boolean isDownloadingFinished = finishedExtra.isDownloadingFinished();
                            String downloadedFileName = finishedExtra.getFullFileName();
                            //check what version is better
                            boolean isDownloadedVersionLatest = isDownloadedParagonMilkDeliveryAppNewerThanCurrent(downloadedFileName);
                            if (isDownloadedVersionLatest) {
                                boolean hasDataInApp = isCurrentParagonMilkDeliveryAppHasData();
                                if (hasDataInApp) {    //app has data had to end the session
                                    Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFINISHED\nisDownloadingFinished: " + isDownloadingFinished + "\ndownloaded app version is newer\napp has data");
                                    // finish does not return early, so the WANT_VERSION reset
                                    // after this if still runs on every path.
                                    finish();
                                } else {              //app DO NOT have data had to start installation process next
                                    Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFINISHED\nisDownloadingFinished: " + isDownloadingFinished + "\ndownloaded app version is newer\napp DO NOT HAVE data");
                                    manageInstallingParagonMilkDeliveryAppFile(getApplicationContext(), downloadedFileName);
                                }
                            } else {          //downloaded app version is older
                                Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFINISHED\nisDownloadingFinished: " + isDownloadingFinished + "\ndownloaded app version is older\napp DO NOT HAVE data");
                                finish();
                            }
                            // Clears the stored WANT_VERSION in shared preferences on every
                            // FINISHEDEXTRA, whatever was decided above.
                            SystemParameterHelper.addInformationToSharedPreferences("WANT_VERSION", "", getApplicationContext());
                        } else if (downloadFileStatus instanceof DownloadFileStatus.FAIL) {
                            DownloadFileStatus.FAIL fail = (DownloadFileStatus.FAIL) downloadFileStatus;
                            String type = fail.getType().name();
                            String failMessage = fail.getFail();
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFAIL\nfailMessage: " + failMessage);
                            finish();
                        } else if (downloadFileStatus instanceof DownloadFileStatus.ERROR) {
                            DownloadFileStatus.ERROR error = (DownloadFileStatus.ERROR) downloadFileStatus;
                            String type = error.getType().name();
                            String errorMessage = error.getError();
                            Timber.d("\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nERROR\nerrorMessage: " + errorMessage);
                            finish();
                        } else if (downloadFileStatus instanceof DownloadFileStatus.EXCEPTION) {
                            DownloadFileStatus.EXCEPTION exception = (DownloadFileStatus.EXCEPTION) downloadFileStatus;
                            String type = exception.getType().name();
                            String exceptionMessage = exception.getException();
                            Timber.d("\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nEXCEPTION\nexceptionMessage: " + exceptionMessage);
                            finish();
                        } else if (downloadFileStatus instanceof DownloadFileStatus.SUCCESSSTRING) {
                            DownloadFileStatus.SUCCESSSTRING successString = (DownloadFileStatus.SUCCESSSTRING) downloadFileStatus;
                            String type = successString.getType().name();
                            String message = successString.getSuccessString();
                            finish();
                        } else if (downloadFileStatus instanceof DownloadFileStatus.FAILSTRING) {
                            DownloadFileStatus.FAILSTRING failString = (DownloadFileStatus.FAILSTRING) downloadFileStatus;
                            String type = failString.getType().name();
                            String message = failString.getFailString();
                            finish();
                        }
                    }
                });
    }

    private void manageIsSessionActiveByObserver() {
        // Shows the override button only while the view model reports an active session, and
        // removes it from the layout otherwise.
        viewModel.isSessionActiveState().observe
                (SupportActivity.this,
                        new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isSessionActive) {
                                Timber.d("\nmanageIsSessionActiveByObserver\nis session active: " + isSessionActive);
                                setVisibilityForOverrideSessionIdButton(isSessionActive);
                            }
                        });
    }

    private void manageIsWebApiExistStateByObserver() {
        // True from the web API check shows the backup-upload button; false removes it from the
        // layout.
        viewModel.isWebApiExistState().observe
                (SupportActivity.this,
                        new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isSessionActive) {
                                Timber.d("\nmanageIsWebApiExistStateByObserver\nis session active: " + isSessionActive);
                                setVisibilityForHandheldBackupUploadViaWebAPIButton(isSessionActive);
                            }
                        });
    }

    private void log36StateByObserver() {
        Timber.d("\nlog36StateByObserver");
        // Attached only by manageWantVersion. Whether or not the Log 36 entry was saved, the main
        // screen is opened and this one finished, so the outcome affects only the log line.
        viewModel.getLog36LiveData().observe
                (SupportActivity.this,
                        new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isSaved) {
                                if (isSaved) {
                                    Timber.d("\nlog36StateByObserver\nLOG 36 is saved");
                                    openNewMainActivityByIntent();
                                } else {
                                    Timber.d("\nlog36StateByObserver\nLOG 36 is NOT saved");
                                    openNewMainActivityByIntent();
                                }
                            }
                        });
    }

    private void log36MessageFromMultipurposeDialogFragmentByObserver() {
        Timber.d("\nlog36MessageFromMultipurposeDialogFragmentByObserver");
        // Forwards each non-empty message published by the dialog view model to the Log 36 write
        // with code 2. Null or empty messages are only logged.
        multipurposeDialogFragmentViewModel.getLog36LiveDataMessage().observe
                (SupportActivity.this,
                        new Observer<String>() {
                            @Override
                            public void onChanged(String message) {
                                if (message != null && !message.isEmpty()) {
                                    viewModel.manageAddLog36SA(message, 2);
                                    Timber.d("\nlog36MessageFromMultipurposeDialogFragmentByObserver\nLOG 36 is saved");
                                } else {
                                    Timber.d("\nlog36MessageFromMultipurposeDialogFragmentByObserver\nLOG 36 is NOT saved");
                                }
                            }
                        });
    }

    private void updateSessionIdStateObserver() {
        Timber.d("\nupdateSessionIdStateObserver");
        Context context = SupportActivity.this;
        // Result of manageUpdateSessionIdSA: success text in a blue snackbar, error text in a red
        // one with white text, both for 7000 ms. Null or empty text shows nothing.
        viewModel.getUpdateSessionIdState().observe(SupportActivity.this, new Observer<AnyStatus<String, String>>() {
            @Override
            public void onChanged(AnyStatus<String, String> anyStatus) {
                if (anyStatus instanceof AnyStatus.Success) {
                    String successMessage = (String) ((AnyStatus.Success) anyStatus).getData();
                    if (successMessage != null && !successMessage.isEmpty()) {
                        // android.R.id.content is the activity's content root, so the snackbar
                        // attaches to whichever layout is on screen.
                        SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), successMessage, 7000, "blue", "black", "medium", context);
                    }
                } else if (anyStatus instanceof AnyStatus.Error) {
                    String errorMessage = (String) ((AnyStatus.Error) anyStatus).getErrorData();
                    if (errorMessage != null && !errorMessage.isEmpty()) {
                        SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), errorMessage, 7000, "red", "white", "medium", context);
                    }
                }
            }
        });
    }

    private void onCancelButtonClickedMultipurposeDialogFragmentObserver() {
        // Reacts only to true. The dialog view model's root tag decides which cancel rule runs;
        // any other tag, or a null or empty one, is ignored.
        multipurposeDialogFragmentViewModel.isCancelButtonClicked().observe
                (SupportActivity.this,
                        new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isCancelButtonClicked) {
                                if (isCancelButtonClicked) {
                                    Timber.d("\nonCancelButtonClickedMultipurposeDialogFragmentObserver\nclicked");
                                    // getValue reads the current root tag synchronously, so it
                                    // must already be set when the cancel flag turns true.
                                    String fragmentTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();
                                    if (fragmentTag != null && !fragmentTag.isEmpty()) {
                                        switch (fragmentTag) {
                                            case "multipurposeDialogFragmentInstanceForOverrideSessionID":
                                                handleCancelButtonFragmentTagOverrideSessionIDRule(fragmentTag);
                                                break;
                                            case "multipurposeDialogFragmentInstanceForDownloadParagonMilkDelivery":
                                                handleCancelButtonFragmentTagDownloadParagonMilkDeliveryRule(fragmentTag);
                                                break;
                                        }
                                    }
                                }
                            }
                        });
    }

    private void handleCancelButtonFragmentTagOverrideSessionIDRule(String tagFragment) {
        // Removes the override dialog and confirms the cancel in an orange 5000 ms snackbar. The
        // buttons are not touched, since this flow never disables them.
        Timber.d("handleCancelButtonFragmentTagOverrideSessionIDRule");
        if (tagFragment != null && !tagFragment.isEmpty()) {
            removeFragmentByTag(tagFragment);
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), "Transaction cancelled", 5000, "orange", "black", "medium", SupportActivity.this);
        }
    }

    private void handleConfirmButtonFragmentTagOverrideSessionID() {
        Context context = SupportActivity.this;
        // Takes an override result from the shared dialog view model. An empty error message means
        // the input passed: the dialog is removed, any success message is shown, and the session
        // ID is sent as text to manageUpdateSessionIdSA, whose outcome reaches
        // updateSessionIdStateObserver. A non-empty error goes back to the dialog view model as a
        // red snackbar.
        multipurposeDialogFragmentViewModel.getOverrideSessionID().observe
                (SupportActivity.this,
                        new Observer<OverrideSessionID>() {
                            // handed over again after the activity is recreated; already handled
                            private final OverrideSessionID handledOverrideSessionID = multipurposeDialogFragmentViewModel.getOverrideSessionID().getValue();
                            @Override
                            public void onChanged(OverrideSessionID mOverrideSessionID) {
                                // The comparison is by reference, so only the exact object present
                                // at registration is skipped; a new result object is handled even
                                // if its contents are equal.
                                if (mOverrideSessionID == handledOverrideSessionID) return;
                                String errorMessage = mOverrideSessionID.getErrorMessage();
                                String successMessage = mOverrideSessionID.getSuccessMessage();
                                // Both getErrorMessage and getSuccessMessage must be non-null,
                                // because isEmpty is called on them without a check.
                                if (errorMessage.isEmpty()) {
                                    String tagFragment = mOverrideSessionID.getFragmentTag();
                                    removeFragmentByTag(tagFragment);
                                    if (!successMessage.isEmpty()) {
                                        SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), successMessage, 5000, "blue", "black", "medium", context);
                                    }
                                    viewModel.manageUpdateSessionIdSA(String.valueOf(mOverrideSessionID.getSessionId()));
                                } else {
                                    // The dialog is not removed on this path, so the user can
                                    // correct the input and confirm again.
                                    multipurposeDialogFragmentViewModel.setSnackBarRed(errorMessage);
                                }
                            }
                        });
    }

    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForOverrideSessionIDDialog(String tagFragment) {
        // Builds the override dialog's arguments as key:value strings. rootTag is added only for a
        // non-empty tag, and the cancel observer needs it to route back. Input one is a
        // positive-integer passcode of exactly six characters (min and max both 6); input two is a
        // positive-integer session ID of 1 to 15 characters.
        ArrayList<String> arrayList = new ArrayList<>();
        if (tagFragment != null && !tagFragment.isEmpty()) {
            arrayList.add("rootTag:" + tagFragment);
        }
        arrayList.add("icon:info");
        arrayList.add("buttonCancel:Cancel");
        arrayList.add("buttonOK:Confirm");
        arrayList.add("title:Override Session ID");
        arrayList.add("message:Please enter the following details for Override Session ID: Call support team for assistance with this.");
        arrayList.add("timestamp:Now: 9999-12-31 23:59:59");
        arrayList.add("expectedInput1Type:integerpositive");
        arrayList.add("expectedInput1Title:Enter Passcode *");
        arrayList.add("expectedInput1Error:Please enter a valid passcode. It should be a positive whole number with exactly 6 digits.");
        arrayList.add("expectedInput1Message:Enter the positive numeric passcode provided to you, consisting of exactly 6 characters.");
        arrayList.add("expectedInput1MinLength:6");
        arrayList.add("expectedInput1MaxLength:6");
        arrayList.add("expectedInput2Type:integerpositive");
        arrayList.add("expectedInput2Title:Enter Session ID *");
        arrayList.add("expectedInput2Error:Please enter a valid session ID. It should be a positive whole number.");
        arrayList.add("expectedInput2Message:Enter the positive numeric session ID provided to you.");
        arrayList.add("expectedInput2MinLength:1");
        arrayList.add("expectedInput2MaxLength:15");
        Timber.d("\nprovideMultipurposeDialogFragmentArrayListArgumentsForOverrideSessionIDDialog\nprovided");
        return arrayList;
    }

    private void multipurposeDialogFragmentInstanceForOverrideSessionID(MultipurposeDialogFragmentViewModel viewModel, String tagFragment, ArrayList<String> multipurposeDialogFragmentArrayListArguments) {
        // Shows the override dialog under the given tag. A null view model, empty tag or empty
        // argument list shows nothing. The parameter viewModel is the dialog view model and hides
        // the field of the same name inside this method.
        if (viewModel != null && tagFragment != null && !tagFragment.isEmpty() && multipurposeDialogFragmentArrayListArguments != null && !multipurposeDialogFragmentArrayListArguments.isEmpty()) {
            // Removing any earlier dialog with this tag first means a second press while the
            // dialog is present does not stack a copy.
            removeFragmentByTag(tagFragment);
            MultipurposeDialogFragment multipurposeDialogFragment = MultipurposeDialogFragment.newInstance(viewModel, multipurposeDialogFragmentArrayListArguments, null, null, null, "");
            multipurposeDialogFragment.show(getSupportFragmentManager(), tagFragment);
        }
    }

    private void handleConfirmButtonFragmentTagDownloadParagonMilkDelivery() {
        Context context = SupportActivity.this;
        // Handles the passcode result for the delivery-app dialog the same way as the override
        // result. An empty error removes the dialog, shows any success message, disables the
        // buttons and opens the download-management screen, which finishes this one. A non-empty
        // error goes back to the dialog as a red snackbar.
        multipurposeDialogFragmentViewModel.getPasscode().observe
                (SupportActivity.this,
                        new Observer<Passcode>() {
                            // handed over again after the activity is recreated; already handled
                            private final Passcode handledPasscode = multipurposeDialogFragmentViewModel.getPasscode().getValue();
                            @Override
                            public void onChanged(Passcode mPasscode) {
                                // Skips the value already present at registration, again by
                                // reference, as the override observer does.
                                if (mPasscode == handledPasscode) return;
                                String errorMessage = mPasscode.getErrorMessage();
                                String successMessage = mPasscode.getSuccessMessage();
                                if (errorMessage.isEmpty()) {
                                    String tagFragment = mPasscode.getFragmentTag();
                                    removeFragmentByTag(tagFragment);
                                    if (!successMessage.isEmpty()) {
                                        SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), successMessage, 5000, "blue", "black", "medium", context);
                                    }
                                    setEnabledForButtons(false);
                                    openManageDownloadParagonMilkDeliveryAppByIntent();
                                } else {
                                    multipurposeDialogFragmentViewModel.setSnackBarRed(errorMessage);
                                }
                            }
                        });
    }

    private void handleCancelButtonFragmentTagDownloadParagonMilkDeliveryRule(String tagFragment) {
        // Removes the dialog, shows the orange cancel snackbar and re-enables the five action
        // buttons.
        Timber.d("handleCancelButtonFragmentTagDownloadParagonMilkDeliveryRule");
        if (tagFragment != null && !tagFragment.isEmpty()) {
            removeFragmentByTag(tagFragment);
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), "Transaction cancelled", 5000, "orange", "black", "medium", SupportActivity.this);
            setEnabledForButtons(true);
        }
    }

    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForDownloadParagonMilkDeliveryDialog(String tagFragment) {
        // Same key:value format as the override arguments, but with a single six-digit passcode
        // input and the title taken from the string resource.
        ArrayList<String> arrayList = new ArrayList<>();
        if (tagFragment != null && !tagFragment.isEmpty()) {
            arrayList.add("rootTag:" + tagFragment);
        }
        arrayList.add("icon:info");
        arrayList.add("buttonCancel:Cancel");
        arrayList.add("buttonOK:Confirm");
        arrayList.add("title:" + getResources().getString(R.string.download_paragon_milk_delivery_app));
        arrayList.add("message:Please enter the following details for download Paragon Milk Delivery App: Call support team for assistance with this.");
        arrayList.add("timestamp:Now: 9999-12-31 23:59:59");
        arrayList.add("expectedInput1Type:integerpositive");
        arrayList.add("expectedInput1Title:Enter Passcode *");
        arrayList.add("expectedInput1Error:Please enter a valid passcode. It should be a positive whole number with exactly 6 digits.");
        arrayList.add("expectedInput1Message:Enter the positive numeric passcode provided to you, consisting of exactly 6 characters.");
        arrayList.add("expectedInput1MinLength:6");
        arrayList.add("expectedInput1MaxLength:6");
        Timber.d("\nprovideMultipurposeDialogFragmentArrayListArgumentsForOverrideSessionIDDialog\nprovided");
        return arrayList;
    }

    private void multipurposeDialogFragmentInstanceForDownloadParagonMilkDelivery(MultipurposeDialogFragmentViewModel viewModel, String tagFragment, ArrayList<String> multipurposeDialogFragmentArrayListArguments) {
        // Same guard and remove-then-show sequence as
        // multipurposeDialogFragmentInstanceForOverrideSessionID, for the delivery-app passcode
        // dialog.
        if (viewModel != null && tagFragment != null && !tagFragment.isEmpty() && multipurposeDialogFragmentArrayListArguments != null && !multipurposeDialogFragmentArrayListArguments.isEmpty()) {
            removeFragmentByTag(tagFragment);
            MultipurposeDialogFragment multipurposeDialogFragment = MultipurposeDialogFragment.newInstance(viewModel, multipurposeDialogFragmentArrayListArguments, null, null, null, "");
            multipurposeDialogFragment.show(getSupportFragmentManager(), tagFragment);
        }
    }

    // on below line we are creating a method to send input.
    @Override
    public void sendInput(String input, String actionMethod, String button, Date secondBeginDate, Date secondEndDate, ArrayList<ScreenLine> screenLineArrayList) {
        // Routes dialog results by button text, then by actionMethod; button texts other than OK,
        // Confirm and Cancel are ignored. Only the password action does real work: Confirm
        // compares the input, ignoring case, with a string resource and opens the
        // download-management screen on a match. A mismatch or empty input shows a red toast and
        // re-enables the buttons.
        switch (button) {
            case "OK": {
                switch (actionMethod) {
                    case "Test":
                        Timber.d("\nsendInput\nalert dialog\nbutton: OK\naction method: Test\ninput: " + input);
                        break;
                    default:
                        Timber.d("\nsendInput\nalert dialog\nbutton: OK\naction method: default\ninput: " + input);
                        break;
                }
                break;
            }
            case "Confirm": {
                switch (actionMethod) {
                    case "Test":
                        Timber.d("\nsendInput\nalert dialog\nbutton: Confirm\naction method: Test\ninput: " + input);
                        break;
                    case "ParagonMilkDeliveryAppInputPasswordDialogFragment":
                        Timber.d("\nsendInput\nalert dialog\nbutton: Confirm\naction method: ParagonMilkDeliveryAppInputPasswordDialogFragment\ninput: " + input);
                        if (input != null && !input.isEmpty()) {
                            // equalsIgnoreCase means the resource text typed in any letter case is
                            // accepted.
                            if (input.equalsIgnoreCase(getResources().getString(R.string.restore_backup_from_public_directory_password))) {
                                openManageDownloadParagonMilkDeliveryAppByIntent();
                            } else {
                                toastRed("Password do not match.");
                                setEnabledForButtons(true);
                            }
                        } else {
                            toastRed("Password do not match.");
                            setEnabledForButtons(true);
                        }
                        break;
                    default:
                        Timber.d("\nsendInput\nalert dialog\nbutton: Confirm\naction method: default\ninput: " + input);
                        break;
                }
                break;
            }
            case "Cancel": {
                switch (actionMethod) {
                    case "Test":
                        Timber.d("\nsendInput\nalert dialog\nbutton: Cancel\naction method: Test\ninput: " + input);
                        break;
                    case "ParagonMilkDeliveryAppInputPasswordDialogFragment":
                        Timber.d("\nsendInput\nalert dialog\nbutton: Cancel\naction method: ParagonMilkDeliveryAppInputPasswordDialogFragment\ninput: " + input);
                        // Only the password action re-enables the buttons on cancel; other actions
                        // leave them as they were.
                        setEnabledForButtons(true);
                        break;
                    default:
                        Timber.d("\nsendInput\nalert dialog\nbutton: Cancel\naction method: default\ninput: " + input);
                        break;
                }
                // Every Cancel, whatever its actionMethod, ends with the yellow cancelled toast.
                toastYellow(getString(R.string.message_transaction_canceled));
                break;
            }
        }
    }

    // on below line we are creating a method for toast yellow.
    private void toastYellow(String message) {
        // Builds a long toast from the custom toast layout with a yellow background and the
        // error-outline icon. toastBlue and toastRed differ from it only in background and icon.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(message);
        View toast_background = layout.findViewById(R.id.llh_toast_custom_root);
        toast_background.setBackgroundResource(R.drawable.toast_shape_yellow);
        View imageView = layout.findViewById(R.id.iv_toast_image);
        imageView.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    // on below line we are creating a method for toast blue.
    private void toastBlue(String message) {
        // Blue background with the check-circle icon; otherwise built exactly as toastYellow.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(message);
        View toast_background = layout.findViewById(R.id.llh_toast_custom_root);
        toast_background.setBackgroundResource(R.drawable.toast_shape_blue);
        View imageView = layout.findViewById(R.id.iv_toast_image);
        imageView.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    // on below line we are creating a method for toast red.
    private void toastRed(String message) {
        // Red background with the error-outline icon. sendInput uses it when the password does not
        // match or is empty.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(message);
        View toast_background = layout.findViewById(R.id.llh_toast_custom_root);
        toast_background.setBackgroundResource(R.drawable.toast_shape_red);
        View imageView = layout.findViewById(R.id.iv_toast_image);
        imageView.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}
