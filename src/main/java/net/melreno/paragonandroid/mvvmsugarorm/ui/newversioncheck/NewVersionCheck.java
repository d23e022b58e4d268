/*
 * Drives an app-update check screen: a view model reports status objects through LiveData, and
 * this activity turns them into progress bars and dialogs. onCreate sets the binding and viewModel
 * fields first, because every observer and helper below uses them. The status observer moves bars
 * one and two and shows a dialog with the result. The dialog's buttons come back through sendInput
 * with the dialog tag as the action. There, Yes starts the download, whose observer fills bar
 * three, and a later Yes on the finished-download dialog runs the signature-checked install.
 * Error, fail and exception statuses hide the bars and hand their text to
 * checkInternetConnectionNVC, and statuses typed INTERNET_CHECK are turned into dialogs.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.newversioncheck;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.databinding.ActivityNewVersionCheckBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.FileDirectoryExt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.FileDirectoryExtKt;

import timber.log.Timber;

/**
 * Implements OnAlertDialogFragmentListener so that the buttons of dialogs built by
 * multipurposeDialogFragment report back through sendInput. sendInput matches its action argument
 * against the same tag strings this class passes when it opens a dialog, so a tag must match in
 * both places or its button press falls to a default branch.
 */
public class NewVersionCheck  extends AppCompatActivity
        implements
            OnAlertDialogFragmentListener
{

    /**
     * View binding for the screen, assigned in onCreate right after inflation. Every progress,
     * title and dialog helper dereferences it, so none of them may run before that assignment.
     */
    ActivityNewVersionCheckBinding binding;
    /**
     * Assigned in initViewModel. The init calls and all three observers in onCreate read it, which
     * is why initViewModel runs before any of them.
     */
    private NewVersionCheckViewModel viewModel;


    //ON CREATE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts at 0 so the end-of-method timing below still has a value if the first try block
        // throws. The timing is only logged.
        long startTime = 0;
        try {
            startTime = System.currentTimeMillis();
            Timber.d("%s", "\nonCreate\nstart time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("%s%s", "\nonCreate\nstart time to execute the method\nException:\n ", e.getLocalizedMessage());
        }
        // super.onCreate must run before the layout is inflated and set, as AppCompatActivity
        // requires.
        super.onCreate(savedInstanceState);
        // Inflating and setting the content view here gives the binding the real views that
        // initScreenTitle and initProgressBar fill in next.
        binding = ActivityNewVersionCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Timber.d("%s", "\nonCreate");

        String activityTitle = getResources().getString(R.string.new_version_check);
        initScreenTitle(activityTitle);
        // Must come before the next line, because every viewModel call and observer registration
        // below dereferences the field set here.
        initViewModel();
        // The trigger is fired before the observer is attached. This works because LiveData hands
        // an observer its latest value once the activity is active. Any earlier values posted in
        // between are not replayed.
        viewModel.initScreenDeliveryDateNVC();
        initScreenDeliveryDateByOneTimeObserver();
        // Starts the version check, and the observer attached on the next line receives whatever
        // status is current once the activity is started. Only the latest value is replayed, so an
        // intermediate LOADINGWITHMESSAGE can be skipped if a result is already posted.
        viewModel.manageNewVersionCheckNVC();
        manageNewVersionCheckStateByObserver();
        String pbTitle1 =  getString(R.string.in_progress);
        String pbMessage1 =  "New Version Check ...";
        String pbFirstBar1Title =  "Getting the newest app info";
        String pbSecondBar1Title =  "Compare the current app version";
        // Shows the whole progress panel with bars one and two at 0 of 100, so the panel displays
        // "0%" and "0 of 100" until the first status arrives.
        initProgressBar(pbTitle1, pbMessage1, true, 100, 0, pbFirstBar1Title, pbSecondBar1Title);
        // Registered now, although the download only starts after the user answers Yes in
        // sendInput. That way bar three and the finished dialog react to every download status
        // while the activity is alive.
        manageDownloadingParagonMilkDeliveryAppFileStateByObserver();

        try {
            long endTime = System.currentTimeMillis();
            // Milliseconds are converted to seconds by multiplying by 0.001. For example, 250 ms
            // of work gives 0.25, which is logged as "0.25 seconds".
            double timeToExecuteMethod = (endTime - startTime) * 0.001;
            String deltaTime = timeToExecuteMethod + "";
            Timber.d("%s%s%s", "\nonCreate\nend time to execute the method takes:", deltaTime, " seconds");
        } catch (Exception e) {
            Timber.e("%s%s", "\nonCreate\nend time to execute the method\nException:\n ", e.getLocalizedMessage());
        }
    }

    //OTHER METHODS.
    private void initScreenTitle(String title) {
        // A null title leaves whatever text the title view already has.
        Timber.d("%s", "\ninitScreenTitle");
        if (!(title == null)) {
            binding.incTitle.tvTitle.setText(title);
        }
    }

    private void initViewModel() {
        Timber.d("%s", "\ninitViewModel");
        // The application context is handed to the factory rather than the activity, so the view
        // model receives a context that outlives this activity.
        Context context = this.getApplicationContext();
        NewVersionCheckViewModelFactory viewModelFactory = new NewVersionCheckViewModelFactory(context);
        // ViewModelProvider scoped to this activity returns the same view model instance after a
        // configuration change, so a check already in progress is not started twice by the
        // provider itself.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(NewVersionCheckViewModel.class);
    }

    /**
     * Subscribes to the delivery-date LiveData but reacts to a single emission only; after the
     * first value later changes do nothing on this screen.
     */
    private void initScreenDeliveryDateByOneTimeObserver() {
        Timber.d("%s", "\ninitScreenDeliveryDateByOneTimeObserver");
        LiveData<String> initScreenDeliveryDateToViewObservable =
                viewModel.getInitScreenDeliveryDateToView();
        // Observes only the first value, then detaches itself
        initScreenDeliveryDateToViewObservable.observe(
                this, new Observer<String>() {
                    @Override
                    public void onChanged(String initScreenDeliveryDateToView) {
                        // Removing the observer from inside onChanged is allowed by LiveData. This
                        // observer therefore runs at most once per activity instance.
                        initScreenDeliveryDateToViewObservable.removeObserver(this);

                    }
                });
    }

    /**
     * Makes the root container, title, message and the first two bars visible and resets both bars
     * to the same starting value. For example, firstBarProgress 0 and maxValueFirstPb 100 give
     * "0%" and "0 of 100" on each bar. The max value is used only in the "done" text.
     */
    private void initProgressBar(String title, String message, boolean fileSize,
                                 int maxValueFirstPb, int firstBarProgress,
                                 String firstBarTitle, String secondBarTitle) {
        Timber.d("%s", "\ninitProgressBar");
        try {
            // The percentage text is the raw progress with "%" appended, not a ratio to the max.
            // It therefore reads correctly only when the max is 100; 30 of 200 would show "30%".
            String firstBarPercentage = firstBarProgress + "%";
            String firstBarDone = firstBarProgress + " of " + maxValueFirstPb;
            // The root container has to be made visible here because hideProgressBar sets it to
            // GONE. Only this method turns it back on, since initProgressBarThree does not touch
            // the root.
            binding.includeProgressBar.clRoot.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootMessage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.tvRootTitle.setText(title);
            binding.includeProgressBar.tvRootMessage.setText(message);

            binding.includeProgressBar.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);

            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(firstBarTitle);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);

            // Both bars get the same orange drawable resource. The third bar later gets a
            // different resource, so the download bar looks different from the check bars.
            Drawable pbDrawableFirst = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgressDrawable(pbDrawableFirst);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(firstBarProgress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(firstBarPercentage);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(firstBarDone);

            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(secondBarTitle);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setVisibility(View.VISIBLE);
            Drawable pbDrawable = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgressDrawable(pbDrawable);
            // The second bar starts from the first bar's value, since this method takes only one
            // progress argument for both.
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(firstBarProgress);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(firstBarPercentage);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(firstBarDone);
        } catch (Exception e) {
            Timber.e("%s%s", "\ninitProgressBar\nException:\n \n", e.getLocalizedMessage());
        }
    }

    /**
     * Reveals the third bar, which the layout keeps separate from the two check bars, just before
     * a download starts from sendInput. Its percentage text follows the same rule as the other
     * bars: raw progress plus "%", correct only with a max of 100.
     */
    private void initProgressBarThree(int maxValueThirdPb, int progressThirdPb,
                                      String thirdBarTitle) {
        Timber.d("%s", "\ninitProgressBarThree");
        try {
            String firstBarPercentage = progressThirdPb + "%";
            String firstBarDone = progressThirdPb + " of " + maxValueThirdPb;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbTitle.setText(thirdBarTitle);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setVisibility(View.VISIBLE);
            // The brown resource gives the download bar its own look, unlike the orange resource
            // used for bars one and two.
            Drawable pbDrawableFirst = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.progress_dialog_progress_brown_orange_border, null);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgressDrawable(pbDrawableFirst);

            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgress(progressThirdPb);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(firstBarPercentage);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(firstBarDone);
        } catch (Exception e) {
            Timber.e("%s%s", "\ninitProgressBarThree\nException:\n \n", e.getLocalizedMessage());
        }
    }

    /**
     * Attaches one observer that dispatches on the concrete NewVersionCheckStatus subclass with an
     * instanceof chain. Each branch updates the bars, hides the panel, shows a dialog or forwards
     * text to the internet check. A null value or an unlisted subclass reaches the final else
     * branch.
     */
    private void manageNewVersionCheckStateByObserver () {

        LiveData<NewVersionCheckStatus> manageNewVersionCheckStateObservable =
                viewModel.getManageNewVersionCheckState();

        manageNewVersionCheckStateObservable.observe(this,
                new Observer<NewVersionCheckStatus>() {
                    @Override
                    public void onChanged(NewVersionCheckStatus newVersionCheckStatus) {
                        // A loading status moves bar one only when its flag is true and its type
                        // is exactly "NewVersionCheck". Any other type is only logged, and a false
                        // flag does nothing.
                        if (newVersionCheckStatus instanceof NewVersionCheckStatus.LOADINGWITHMESSAGE) {
                            NewVersionCheckStatus.LOADINGWITHMESSAGE status =
                                    (NewVersionCheckStatus.LOADINGWITHMESSAGE) newVersionCheckStatus;
                            Boolean manageNewCheckStateLoading = status.getLoadingBoolean();
                            String manageNewCheckStateType = status.getLoadingType();
                            String manageNewCheckStateMessage = status.getLoadingMessage();
                            if (manageNewCheckStateLoading) {
                                switch (manageNewCheckStateType) {
                                    case "NewVersionCheck":
                                        Timber.d("%s", "\nmanageNewVersionCheckStateByObserver, onChanged\nLOADINGWITHMESSAGE, NewVersionCheck");
                                        // Example: 20 and 100 make bar one show "20%" and "20 of
                                        // 100" while the newest app info is being fetched.
                                        int firstPbProgress = 20;
                                        int firstPbMaxValue = 100;
                                        setProgressForProgressBarOne(firstPbProgress, firstPbMaxValue);
                                        break;
                                    default:
                                        Timber.d("%s", "\nmanageNewVersionCheckStateByObserver, onChanged\nLOADINGWITHMESSAGE, default");
                                    }
                                }
                            }
                        else if(newVersionCheckStatus instanceof NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA) {
                            // The payload string decides the outcome. "true", compared ignoring
                            // case, means a newer version exists; any other text, "false"
                            // included, means the installed version is current. Both paths fill
                            // bars one and two to 100 of 100 before the dialog opens.
                            NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA status =
                                    (NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA) newVersionCheckStatus;
                            String successObserverNewVersionCheck = status.getSuccessNewVersionCheckObserverApiData();
                            // equalsIgnoreCase also accepts "TRUE" or "True", so the view model's
                            // casing of this flag does not matter.
                            if (successObserverNewVersionCheck.equalsIgnoreCase("true")){
                                int firstPbProgress = 100;
                                int firstPbMaxValue = 100;
                                setProgressForProgressBarOne(firstPbProgress, firstPbMaxValue);
                                int secondPbProgress = 100;
                                int secondPbMaxValue = 100;
                                setProgressForProgressBarTwo(secondPbProgress, secondPbMaxValue);
                                String messageTitle = getResources().getString(R.string.new_version_check);
                                String messageBody = getResources().getString(R.string.new_version_exist);
                                String messageQuestion = getResources().getString(R.string.download);
                                messageQuestion = messageQuestion + " " + getResources().getString(R.string.app_name);
                                messageQuestion = messageQuestion + " " + getResources().getString(R.string.app) + "?";
                                // Builds the dialog text as the new-version string, ". ", a blank
                                // line, then the download string, app name and app string ending
                                // with "?". For example, it reads "<exists>. \n\n<download> <name>
                                // <app>?".
                                messageBody = messageBody + ". \n\n" + messageQuestion;
                                // Action 12 gives Yes, No and Cancel buttons. This tag is the one
                                // sendInput checks under Yes to start the download, while No and
                                // Cancel both finish the activity.
                                multipurposeDialogFragment(messageTitle, messageBody,"NewVersionCheckNewVersionExistDialogFragment",
                                        null ,null ,
                                        12, null, -1);

                            } else {
                                int firstPbProgress = 100;
                                int firstPbMaxValue = 100;
                                setProgressForProgressBarOne(firstPbProgress, firstPbMaxValue);
                                int secondPbProgress = 100;
                                int secondPbMaxValue = 100;
                                setProgressForProgressBarTwo(secondPbProgress, secondPbMaxValue);
                                String messageTitle = getResources().getString(R.string.new_version_check);
                                String messageBody = getResources().getString(R.string.you_have_the_latest_version);
                                // The body reads as the latest-version string followed by " of the
                                // ", the app name, the app string and a period.
                                String messageQuestion = " of the  " + getResources().getString(R.string.app_name);
                                messageQuestion = messageQuestion + " " + getResources().getString(R.string.app) + ".";
                                messageBody = messageBody + messageQuestion;
                                // Action 10 gives a single OK button, and sendInput finishes the
                                // activity on OK for every tag.
                                multipurposeDialogFragment(messageTitle, messageBody,"NewVersionCheckNewVersionDoNotExistDialogFragment",
                                        null ,null ,
                                        10, null, -1);

                            }

                        }
                        else if(newVersionCheckStatus instanceof NewVersionCheckStatus.ERROR) {
                            // Every error type falls into the default case. It hides the panel
                            // first so the dialog that follows is not covered by the progress
                            // views.
                            NewVersionCheckStatus.ERROR status =
                                    (NewVersionCheckStatus.ERROR) newVersionCheckStatus;
                            String manageNewVersionCheckStateTypeError = status.getType().name();
                            String manageNewVersionCheckStateMessageError = status.getErrorString();
                            switch (manageNewVersionCheckStateTypeError){
                                default:
                                    Timber.d("%s%s","\nmanageNewVersionCheckStateByObserver, onChanged\nERROR\nmessage : ", manageNewVersionCheckStateMessageError);
                                    hideProgressBar();
                                    // Example of the text handed on: an error message "timeout"
                                    // becomes "\nStatus: ERROR\ntimeout".
                                    String statusToInternetCheckErrorCall = "\nStatus: " +
                                            "ERROR\n" +
                                            manageNewVersionCheckStateMessageError;
                                    viewModel.checkInternetConnectionNVC(statusToInternetCheckErrorCall);
                            }


                        } else if (newVersionCheckStatus instanceof NewVersionCheckStatus.EXCEPTION) {
                            // The panel is hidden before the switch, so both the INTERNET_CHECK
                            // dialog and the forwarded check start from a hidden panel.
                            NewVersionCheckStatus.EXCEPTION status =
                                    (NewVersionCheckStatus.EXCEPTION) newVersionCheckStatus;
                            String manageNewVersionCheckStateTypeException = status.getType().name();
                            String manageNewVersionCheckStateMessageException = status.getExceptionString();
                            hideProgressBar();
                            switch (manageNewVersionCheckStateTypeException){
                                // An exception typed INTERNET_CHECK is shown directly in a
                                // single-OK dialog with the failed text and the message, instead
                                // of being sent back into checkInternetConnectionNVC again.
                                case "INTERNET_CHECK":
                                    Timber.d("%s%s","\nmanageNewVersionCheckStateByObserver, onChanged\nEXCEPTION, INTERNET_CHECK\nmessage : ", manageNewVersionCheckStateMessageException);
                                    String messageTitle = getResources().getString(R.string.new_version_check);
                                    String messageBody = getResources().getString(R.string.failed);
                                    String messageQuestion = manageNewVersionCheckStateMessageException;
                                    messageBody = messageBody + "\n" + messageQuestion;
                                    multipurposeDialogFragment(messageTitle, messageBody,"NewVersionCheckInternetCheckExceptionDialogFragment",
                                            null ,null ,
                                            10, null, -1);
                                    break;

                                // Exceptions of any other type are wrapped as "\nStatus:
                                // EXCEPTION\n<message>" and passed to the internet check. Its
                                // result is then shown by one of the INTERNET_CHECK branches.
                                default:
                                    Timber.d("%s%s","\nmanageNewVersionCheckStateByObserver, onChanged\nEXCEPTION, default\nmessage : ", manageNewVersionCheckStateMessageException);
                                    String statusToInternetCheckExceptionCall = "\nStatus: " +
                                            "EXCEPTION\n" +
                                            manageNewVersionCheckStateMessageException;
                                    viewModel.checkInternetConnectionNVC(statusToInternetCheckExceptionCall);
                            }

                        }
                        else if(newVersionCheckStatus instanceof NewVersionCheckStatus.SUCCESSSTRING) {
                            // A SUCCESSSTRING of type INTERNET_CHECK still opens the dialog with
                            // the failed string as its first line, followed by the status text.
                            // Other types are only logged after the panel has been hidden.
                            NewVersionCheckStatus.SUCCESSSTRING status =
                                    (NewVersionCheckStatus.SUCCESSSTRING) newVersionCheckStatus;
                            String manageNewVersionCheckStateTypeSuccessString = status.getType().name();
                            String manageNewVersionCheckStateMessageSuccessString = status.getSuccessString();
                            hideProgressBar();
                            switch (manageNewVersionCheckStateTypeSuccessString){
                                case "INTERNET_CHECK":
                                    Timber.d("%s%s","\nmanageNewVersionCheckStateByObserver, onChanged\nSUCCESSSTRING, INTERNET_CHECK\nmessage : ", manageNewVersionCheckStateMessageSuccessString);
                                    String messageTitle = getResources().getString(R.string.new_version_check);
                                    String messageBody = getResources().getString(R.string.failed);
                                    String messageQuestion = manageNewVersionCheckStateMessageSuccessString;
                                    messageBody = messageBody + "\n" + messageQuestion;
                                    multipurposeDialogFragment(messageTitle, messageBody,"NewVersionCheckInternetCheckSuccessStringDialogFragment",
                                            null ,null ,
                                            10, null, -1);

                                    // Without this break the case would fall through into the
                                    // default case and log a second time.
                                    break;
                                default:
                                    Timber.d("%s%s","\nmanageNewVersionCheckStateByObserver, onChanged\nSUCCESSSTRING, default\nmessage : ", manageNewVersionCheckStateMessageSuccessString);
                            }
                        }
                        else if(newVersionCheckStatus instanceof NewVersionCheckStatus.FAILSTRING) {
                            // A FAILSTRING of type INTERNET_CHECK uses action 11, the only place
                            // in this observer that asks for the "dangerous" dialog type.
                            // Otherwise it is built like the SUCCESSSTRING dialog.
                            NewVersionCheckStatus.FAILSTRING status =
                                    (NewVersionCheckStatus.FAILSTRING) newVersionCheckStatus;
                            String manageNewVersionCheckStateTypeFailString = status.getType().name();
                            String manageNewVersionCheckStateMessageFailString = status.getFailString();
                            hideProgressBar();
                            switch (manageNewVersionCheckStateTypeFailString){
                                case "INTERNET_CHECK":
                                    Timber.d("%s%s","\nmanageNewVersionCheckStateByObserver, onChanged\nFAILSTRING, INTERNET_CHECK\nmessage : ", manageNewVersionCheckStateMessageFailString);
                                    String messageTitle = getResources().getString(R.string.new_version_check);
                                    String messageBody = getResources().getString(R.string.failed);
                                    String messageQuestion = manageNewVersionCheckStateMessageFailString;
                                    messageBody = messageBody + "\n" + messageQuestion;
                                    multipurposeDialogFragment(messageTitle, messageBody,"NewVersionCheckInternetCheckFailStringDialogFragment",
                                            null ,null ,
                                            11, null, -1);
                                    break;
                                default:
                                    Timber.d("%s%s","\nmanageNewVersionCheckStateByObserver, onChanged\nFAILSTRING, default\nmessage : ", manageNewVersionCheckStateMessageFailString);
                                    // The panel was already hidden before the switch, so this
                                    // second call only repeats the GONE state.
                                    hideProgressBar();
                            }

                        }
                        else{
                            // Reached for a null status as well, since instanceof is false for
                            // null. Unknown states hide the panel and show no dialog.
                            Timber.d("%s","\nmanageNewVersionCheckStateByObserver, onChanged\nSOMETHING ELSE");
                            hideProgressBar();
                        }
                    }
                });
    }

    /**
     * Observes the download status LiveData for the whole activity lifetime. Each subclass of
     * DownloadFileStatus either moves bar three, rewrites the panel message, opens a dialog, or
     * hides the panel and forwards its text to the internet check.
     */
    private void manageDownloadingParagonMilkDeliveryAppFileStateByObserver () {

        Timber.d("%s", "\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver");

        LiveData<DownloadFileStatus>
                manageDownloadParagonMilkDeliveryAppFileState = viewModel
                .getManageDownloadParagonMilkDeliveryAppFileState();



        manageDownloadParagonMilkDeliveryAppFileState.observe(this,
                downloadTeamViewerQSFileStatus -> {
                    // Any STARTED status moves bar three to 10 of 100, whatever its flag says. The
                    // flag is only logged.
                    if (downloadTeamViewerQSFileStatus instanceof DownloadFileStatus.STARTED) {
                        DownloadFileStatus.STARTED status =
                                (DownloadFileStatus.STARTED) downloadTeamViewerQSFileStatus;
                        String type = status.getType().name();
                        Boolean isDownloadingStarted = status.isDownloadingStarted();
                        int downloadingProgress = 10;
                        int maxValue = 100;
                        setProgressForProgressBarThree(downloadingProgress, maxValue);
                        Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nSTARTED\nisDownloadingStarted: ", isDownloadingStarted);
                    } else if (downloadTeamViewerQSFileStatus instanceof DownloadFileStatus.DOWNLOADING) {
                        DownloadFileStatus.DOWNLOADING status =
                                (DownloadFileStatus.DOWNLOADING) downloadTeamViewerQSFileStatus;
                        String type = status.getType().name();
                        // The reported progress is treated as a percentage because the max passed
                        // on is fixed at 100; 45 shows "45%" and "45 of 100".
                        Integer downloadingProgress = status.getProgress();
                        int maxValue = 100;
                        setProgressForProgressBarThree(downloadingProgress, maxValue);
                        Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nDOWNLOADING\ndownloadingProgress: ", downloadingProgress);
                    } else if (downloadTeamViewerQSFileStatus instanceof DownloadFileStatus.FILE_SIZE) {
                        // Converts bytes to whole megabytes with two integer divisions by 1024,
                        // truncating each time. For example, 5,767,168 bytes give 5632 KB and then
                        // 5 MB, and 900,000 bytes give 878 KB and then 0 MB.
                        DownloadFileStatus.FILE_SIZE status =
                                (DownloadFileStatus.FILE_SIZE) downloadTeamViewerQSFileStatus;
                        String type = status.getType().name();
                        Long fileSize = status.getFileSize();
                        Long fileSizeKb = fileSize / 1024;
                        Long fileSizeMb = (fileSizeKb) / 1024;
                        String downloadingMessage = "Downloading " + fileSizeMb + " MB Paragon Milk Delivery App ...";
                        // Replaces the panel message set in onCreate, so the panel now names the
                        // download size instead of the version check text.
                        setProgressBarMessage(downloadingMessage);

                        Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFILE_SIZE\nfileSize: ", fileSize);
                    } else if (downloadTeamViewerQSFileStatus instanceof DownloadFileStatus.FINISHED) {
                        // The finished download opens a Yes/No/Cancel dialog (action 12). Its tag
                        // is the one sendInput checks under Yes to run the install. The progress
                        // panel is left visible behind the dialog.
                        DownloadFileStatus.FINISHED status =
                                (DownloadFileStatus.FINISHED) downloadTeamViewerQSFileStatus;
                        String type = status.getType().name();
                        Boolean isDownloadingFinished = status.isDownloadingFinished();
                        String messageTitle = "Download Paragon Milk Delivery App";
                        String messageBody = getResources().getString(R.string.status_with_colon);
                        messageBody = messageBody + " " + getResources().getString(R.string.successful) + ". \n\n";
                        String messageQuestion = getResources().getString(R.string.update);
                        messageQuestion = messageQuestion + " " + getResources().getString(R.string.app_name);
                        messageQuestion = messageQuestion + " " + getResources().getString(R.string.app) + "?";
                        messageBody = messageBody + messageQuestion;
                        multipurposeDialogFragment(messageTitle, messageBody, "DownloadedParagonMilkDeliveryAppDialogFragment",
                                null, null,
                                12, null, -1);
                        Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFINISHED\nisDownloadingFinished: ", isDownloadingFinished);


                    } else if (downloadTeamViewerQSFileStatus instanceof DownloadFileStatus.FAIL) {
                        // FAIL and the ERROR branch below do the same thing apart from the status
                        // word in the forwarded text, for example "\nStatus: FAIL\n<message>".
                        DownloadFileStatus.FAIL status =
                                (DownloadFileStatus.FAIL) downloadTeamViewerQSFileStatus;
                        String type = status.getType().name();
                        String failMessage = status.getFail();
                        hideProgressBar();
                        String statusToInternetCheckErrorCall = "\nStatus: " +
                                "FAIL\n" +
                                failMessage;
                        viewModel.checkInternetConnectionNVC(statusToInternetCheckErrorCall);
                        Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFAIL\nfailMessage: ", failMessage);


                    } else if (downloadTeamViewerQSFileStatus instanceof DownloadFileStatus.ERROR) {
                        DownloadFileStatus.ERROR status =
                                (DownloadFileStatus.ERROR) downloadTeamViewerQSFileStatus;
                        String type = status.getType().name();
                        String errorMessage = status.getError();
                        hideProgressBar();
                        String statusToInternetCheckErrorCall = "\nStatus: " +
                                "ERROR\n" +
                                errorMessage;
                        viewModel.checkInternetConnectionNVC(statusToInternetCheckErrorCall);
                        Timber.d("%s%s","\nmanageDownloadingTeamViewerQSFileStateByObserver\nonChanged\nERROR\nerrorMessage: ", errorMessage);


                    } else if (downloadTeamViewerQSFileStatus instanceof DownloadFileStatus.EXCEPTION) {
                        // The panel is hidden before the switch. An INTERNET_CHECK exception
                        // becomes a single-OK dialog, and any other type is forwarded to the
                        // internet check.
                        DownloadFileStatus.EXCEPTION status =
                                (DownloadFileStatus.EXCEPTION) downloadTeamViewerQSFileStatus;
                        String type = status.getType().name();
                        String exceptionMessage = status.getException();
                        hideProgressBar();
                        switch (type) {
                            case "INTERNET_CHECK":
                                Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver, onChanged\nEXCEPTION, INTERNET_CHECK\nmessage : ", exceptionMessage);
                                String messageTitle = "Download Paragon Milk Delivery App";
                                String messageBody = getResources().getString(R.string.status_with_colon);
                                messageBody = messageBody + " " + getResources().getString(R.string.failed);
                                String messageQuestion = exceptionMessage;
                                messageBody = messageBody + "\n" + messageQuestion;
                                multipurposeDialogFragment(messageTitle, messageBody, "DownloadParagonMilkDeliveryAppInternetCheckExceptionDialogFragment",
                                        null, null,
                                        10, null, -1);
                                break;

                            default:
                                Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nEXCEPTION, default\nmessage : ", exceptionMessage);
                                // A server reply whose message equals "HTTP 404 Not Found",
                                // ignoring case, is replaced with a readable note that the apk
                                // file is missing before it is forwarded. Any other message is
                                // forwarded unchanged.
                                String other = "HTTP 404 Not Found";
                                if (exceptionMessage.equalsIgnoreCase(other)) {
                                    exceptionMessage = "The FirstInstall.apk file is missing.";
                                }
                                String statusToInternetCheckErrorCall = "\nStatus: " +
                                        "EXCEPTION\n\n" +
                                        exceptionMessage ;

                                viewModel.checkInternetConnectionNVC(statusToInternetCheckErrorCall);
                        }

                        // Runs after the switch for both cases, so the default case logs the
                        // possibly rewritten message here.
                        Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nEXCEPTION\nexceptionMessage: ", exceptionMessage);

                    }
                    else if (downloadTeamViewerQSFileStatus instanceof DownloadFileStatus.SUCCESSSTRING) {
                        // Like the status observer's SUCCESSSTRING branch, the dialog starts with
                        // the failed string. Here the body is "<status:> <failed>\n<message>" and
                        // only INTERNET_CHECK opens a dialog.
                        DownloadFileStatus.SUCCESSSTRING status =
                                (DownloadFileStatus.SUCCESSSTRING) downloadTeamViewerQSFileStatus;
                        String type = status.getType().name();
                        String successStringMessage = status.getSuccessString();
                        hideProgressBar();
                        switch (type) {
                            case "INTERNET_CHECK":
                                Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nSUCCESSSTRING, INTERNET_CHECK\nmessage : ", successStringMessage);
                                String messageTitle = "Download Paragon Milk Delivery App";
                                String messageBody = getResources().getString(R.string.status_with_colon);
                                messageBody = messageBody + " " + getResources().getString(R.string.failed);
                                String messageQuestion = successStringMessage;
                                messageBody = messageBody + "\n" + messageQuestion;
                                multipurposeDialogFragment(messageTitle, messageBody, "DownloadParagonMilkDeliveryAppInternetCheckSuccessStringDialogFragment",
                                        null, null,
                                        10, null, -1);
                                break;

                            default:
                                Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nSUCCESSSTRING, default\nmessage : ", successStringMessage);
                        }
                    }
                    else if (downloadTeamViewerQSFileStatus instanceof DownloadFileStatus.FAILSTRING) {
                        // Unlike the version-check FAILSTRING branch, this one uses action 10, the
                        // plain warning type, rather than 11.
                        DownloadFileStatus.FAILSTRING status =
                                (DownloadFileStatus.FAILSTRING) downloadTeamViewerQSFileStatus;
                        String type = status.getType().name();
                        String failStringMessage = status.getFailString();
                        hideProgressBar();
                        switch (type) {
                            case "INTERNET_CHECK":
                                Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFAILSTRING, INTERNET_CHECK\nmessage : ", failStringMessage);
                                String messageTitle = "Download Paragon Milk Delivery App";
                                String messageBody = getResources().getString(R.string.status_with_colon);
                                messageBody = messageBody + " " + getResources().getString(R.string.failed);
                                String messageQuestion = failStringMessage;
                                messageBody = messageBody + "\n" + messageQuestion;
                                multipurposeDialogFragment(messageTitle, messageBody, "DownloadParagonMilkDeliveryAppInternetCheckFailStringDialogFragment",
                                        null, null,
                                        10, null, -1);
                                break;

                            default:
                                Timber.d("%s%s","\nmanageDownloadingParagonMilkDeliveryAppFileStateByObserver\nonChanged\nFAILSTRING, default\nmessage : ", failStringMessage);
                        }
                    }
                });
    }

    /**
     * Runs only for a non-null context. It looks up the downloaded apk in the app's download
     * directory through the FileDirectoryExtKt helpers, and launches the system installer only for
     * a regular file whose package and signatures match the installed app. Any exception,
     * including a NameNotFoundException from the signature check, is logged and the install is
     * dropped.
     */
    private void manageInstallingParagonMilkDeliveryAppFile (Context context) {
        Timber.d("%s", "\nmanageInstallingParagonMilkDeliveryAppFile");
        if (!(context == null)) {
            try {
                FileDirectoryExt fileDirectoryExt = new FileDirectoryExt();
                // Must equal the fileName plus fileExtension that sendInput passes to the
                // download, "FirstInstall" + ".apk", or the lookup below finds nothing.
                String apkName = "FirstInstall.apk";
                Boolean installFileExistInFileDirectory = FileDirectoryExtKt
                        .isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath(
                                apkName);
                if (installFileExistInFileDirectory) {
                    File sourceFile = FileDirectoryExtKt
                            .getFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath(apkName);
                    if(!(sourceFile == null)) {
                        // A regular file that fails the signature check is logged and not
                        // installed. A path that is not a regular file matches neither branch, so
                        // nothing happens.
                        if(sourceFile.isFile()
                                && !isSignedLikeInstalledApp(context, sourceFile)) {
                            Timber.e("%s%s", "\nmanageInstallingParagonMilkDeliveryAppFile\nPackage or signature of the downloaded file does not match the installed app: ", sourceFile.getName());
                        } else if(sourceFile.isFile()) {
                            String extension =
                                    getResources().getString(R.string.application_vnd_android);
                            String dotPackageArchive =
                                    getResources().getString(R.string.dot_package_archive);
                            // The MIME type is joined from two string resources with no separator,
                            // so the separator has to be part of one of them.
                            String mimeType = extension + dotPackageArchive;
                            // The authority is this app's package name plus ".provider". It must
                            // match a FileProvider declared in the manifest with a path covering
                            // the download directory, or getUriForFile throws and the catch below
                            // logs it.
                            Uri fileURI = FileProvider.getUriForFile(context,
                                    context.getApplicationContext().getPackageName() +
                                    ".provider",
                                    sourceFile);

                            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                promptInstall.setDataAndType(fileURI, mimeType);

                                // Finds the activities that can handle the install intent, using
                                // MATCH_DEFAULT_ONLY as startActivity does for implicit intents.
                                List<ResolveInfo> resInfoList = context.
                                        getPackageManager().
                                        queryIntentActivities(promptInstall, PackageManager.MATCH_DEFAULT_ONLY);

                                for (ResolveInfo resolveInfo : resInfoList) {
                                    context.grantUriPermission(context.getApplicationContext().
                                                    getPackageName() + ".provider",
                                            fileURI,
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                }

                                // setFlags replaces any flags set earlier. The read and write
                                // grant flags on the intent give the chosen installer access to
                                // the content URI.
                                promptInstall.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            } else {
                                // Before API 24 the installer can read the file path directly, so
                                // a plain file URI is used. EXTRA_NOT_UNKNOWN_SOURCE is set on the
                                // intent.
                                promptInstall.setAction(Intent.ACTION_VIEW);
                                promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                promptInstall.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                                promptInstall.setDataAndType(Uri.fromFile(sourceFile),
                                        mimeType);
                                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // Launched from this activity rather than the passed context. If no
                            // activity can handle the intent, the ActivityNotFoundException is
                            // caught and logged below.
                            startActivity(promptInstall);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("%s%s", "\nmanageInstallingParagonMilkDeliveryAppFile\nException:\n ", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, declares this
     * app's own package name, and the installed package also has at least one signature. The two
     * signature arrays must also be equal as sets. For example, {A} against {A} is true, while {A,
     * B} against {A} is false.
     */
    private boolean isSignedLikeInstalledApp(Context context, File apkFile)
            throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(
                apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Checks short-circuit left to right, so a null archive info never has its signatures or
        // package name read.
        if (archiveInfo == null || archiveInfo.signatures == null
                || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        // Looks up this app's own package. A NameNotFoundException is not caught here and goes to
        // the caller's catch.
        PackageInfo installedInfo = packageManager.getPackageInfo(
                context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
            return false;
        }
        // Comparing HashSets ignores the order and duplicates in the two arrays, and Signature
        // equality compares the signature bytes.
        return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
    }

    /**
     * Setting the root to GONE hides the title, message and all three bars at once. Only
     * initProgressBar makes it visible again.
     */
    private void hideProgressBar () {
        Timber.d("%s", "\nhideProgressBar");
        try {
            binding.includeProgressBar.clRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e("%s%s", "\nhideProgressBar\nException:\n \n", e.getLocalizedMessage());
        }
    }

    /**
     * Updates only the progress value and the two texts; it changes neither visibility nor
     * drawable, so initProgressBar must already have run. For example, 100 and 100 give "100%" and
     * "100 of 100". The max only feeds the text.
     */
    private void setProgressForProgressBarOne (int progressPbOne, int maxValuePbOne) {
        Timber.d("%s", "\nsetProgressForProgressBarOne");
        try {
            String pbOnePercentageString = progressPbOne + "%";
            String pbOneDoneString = progressPbOne + " of " + maxValuePbOne;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(progressPbOne);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(pbOnePercentageString);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(pbOneDoneString);
        }catch (Exception e) {
            Timber.e("%s%s", "\nsetProgressForProgressBarOne\nException:\n \n", e.getLocalizedMessage());
        }
    }

    /**
     * Same contract as the bar-one setter, applied to the second bar, which is filled when the
     * comparison result arrives.
     */
    private void setProgressForProgressBarTwo (int progressPbTwo, int maxValuePbTwo) {
        Timber.d("%s", "\nsetProgressForProgressBarTwo");
        try {
            String pbTwoPercentageString = progressPbTwo + "%";
            String pbTwoDoneString = progressPbTwo + " of " + maxValuePbTwo;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(progressPbTwo);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(pbTwoPercentageString);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(pbTwoDoneString);
        }catch (Exception e) {
            Timber.e("%s%s", "\nsetProgressForProgressBarTwo\nException:\n \n", e.getLocalizedMessage());
        }
    }

    /**
     * Same contract for the download bar. It has effect on screen only after initProgressBarThree
     * has made that bar visible.
     */
    private void setProgressForProgressBarThree (int progressPbThree, int maxValuePbThree) {
        Timber.d("%s", "\nsetProgressForProgressBarThree");
        try {
            String pbThreePercentageString = progressPbThree + "%";
            String pbThreeDoneString = progressPbThree + " of " + maxValuePbThree;
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.pb.setProgress(progressPbThree);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbPercentage.setText(pbThreePercentageString);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar3.tvPbDone.setText(pbThreeDoneString);
        }catch (Exception e) {
            Timber.e("%s%s", "\nsetProgressForProgressBarThree\nException:\n \n", e.getLocalizedMessage());
        }
    }

    /**
     * Overwrites the panel message line. The download observer uses it to show the file size in
     * megabytes.
     */
    private void setProgressBarMessage (String message) {
        Timber.d("%s", "\nsetProgressBarMessage");
        try {
            binding.includeProgressBar.tvRootMessage.setText(message);
        }catch (Exception e) {
            Timber.e("%s%s", "\nsetProgressBarMessage\nException:\n \n", e.getLocalizedMessage());
        }
    }

    /**
     * Shows an AlertDialogFragment only when title, question and tag are all non-null; otherwise
     * it does nothing. The action number picks the button labels and dialog type. Cases 3 and 4
     * also need arrayStringCI, and an unknown number builds no dialog. This class calls it with
     * actions 10, 11 and 12 only.
     */
    private void multipurposeDialogFragment(String title, String question, String tag, String text, ArrayList<String> arrayStringCI,
                                            int action, ArrayList<ScreenLine> arrayListScreenLine, int extraInt) {

        Timber.d("%s", "\nmultipurposeDialogFragment");
        if (!(title == null) && !(question == null) && !(tag == null)) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            DialogFragment newFragment = null;
            String strAction = "";
            String strYButton = "";
            String strNButton = "";
            String strCButton = "";
            String strType = "";

            // Each case fixes the labels for the yes, no and cancel buttons and the type string. A
            // null label is passed to newInstance for a button the case does not use.
            switch (action) {
                case 1:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 1\n buttons: OK, Cancel\nwarning\nhidden values in array list screen line");
                    strAction = null;
                    strYButton = "OK";
                    strNButton = null;
                    strCButton = "Cancel";
                    strType = "warning";
                    // newInstance takes action, title, question, text, yes label, no label, cancel
                    // label, type, tag, the choice list, four further nulls here, extraInt and the
                    // screen-line list, in that order.
                    newFragment = AlertDialogFragment
                            .newInstance(null, title, question, text,
                                    strYButton, null, strCButton,
                                    strType, tag, null, null, null,
                                    null, null, extraInt, arrayListScreenLine);
                    break;

                case 2:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 2\n buttons: OK, Show Customers, Cancel\nwarning\nhidden values in array list screen line");
                    strAction = null;
                    strYButton = "OK";
                    strNButton = "Show Customers";
                    strCButton = "Cancel";
                    strType = "warning";
                    newFragment = AlertDialogFragment
                            .newInstance(null, title, question, text,
                                    strYButton, strNButton, strCButton,
                                    strType, tag, null, null, null,
                                    null, null, extraInt, arrayListScreenLine);
                    break;

                case 3:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 3\n buttons: OK, Cancel\nwarning\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings");

                    strAction = "singleChoiceItems";
                    strYButton = "OK";
                    strNButton = null;
                    strCButton = "Cancel";
                    strType = "warning";
                    // Without a choice list no fragment is built, so the dialog is silently
                    // skipped.
                    if (!(arrayStringCI == null)) {
                        newFragment = AlertDialogFragment
                                .newInstance(strAction, title, question, text,
                                        strYButton, null, strCButton,
                                        strType, tag, arrayStringCI, null, null,
                                        null, null, extraInt, arrayListScreenLine);
                    }
                    break;

                case 4:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 4\n buttons: OK\ninfo\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings");

                    strAction = "singleChoiceItems";
                    strYButton = "OK";
                    strNButton = null;
                    strCButton = null;
                    strType = "info";
                    // Same rule as case 3: a null list means no dialog.
                    if (!(arrayStringCI == null)) {
                        newFragment = AlertDialogFragment
                                .newInstance(strAction, title, question, text,
                                        strYButton, strNButton, strCButton,
                                        strType, tag, arrayStringCI, null, null,
                                        null, null, extraInt, arrayListScreenLine);
                    }
                    break;

                case 5:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 5\n buttons: Confirm and Cancel\ninfo\ndouble\nhidden values in array list screen line\nextra array list with strings");
                    // "double" is passed as the action, with Confirm and Cancel buttons.
                    strAction = "double";
                    strYButton = "Confirm";
                    strNButton = null;
                    strCButton = "Cancel";
                    strType = "warning";
                    newFragment = AlertDialogFragment
                            .newInstance(strAction, title, question, text,
                                    strYButton, null, strCButton,
                                    strType, tag, null, null, null,
                                    null, null, extraInt, arrayListScreenLine);
                    break;

                case 6:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 6\n buttons: Confirm, Cancel\nwarning\nhidden values in array list screen line");
                    strAction = null;
                    strYButton = "Confirm";
                    strNButton = null;
                    strCButton = "Cancel";
                    strType = "warning";
                    newFragment = AlertDialogFragment
                            .newInstance(null, title, question, text,
                                    strYButton, null, strCButton,
                                    strType, tag, null, null, null,
                                    null, null, extraInt, arrayListScreenLine);
                    break;

                case 7:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 7\n buttons: Confirm and Cancel\nwarning\ntext\nhidden values in array list screen line");
                    // "text" is passed as the action, with Confirm and Cancel buttons.
                    strAction = "text";
                    strYButton = "Confirm";
                    strNButton = null;
                    strCButton = "Cancel";
                    strType = "warning";
                    newFragment = AlertDialogFragment
                            .newInstance(strAction, title, question, text,
                                    strYButton, null, strCButton,
                                    strType, tag, null, null, null,
                                    null, null, extraInt, arrayListScreenLine);
                    break;

                case 8:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 8\n buttons: Continue, Show Customers, Cancel\nwarning\nhidden values in array list screen line");
                    strAction = null;
                    strYButton = "Continue";
                    strNButton = "Show Customers";
                    strCButton = "Cancel";
                    strType = "warning";
                    newFragment = AlertDialogFragment
                            .newInstance(null, title, question, text,
                                    strYButton, strNButton, strCButton,
                                    strType, tag, null, null,
                                    null, null, null,
                                    extraInt, arrayListScreenLine);
                    break;

                case 9:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 9\n button: OK\ninfo\nhidden values in array list screen line");
                    strAction = null;
                    strYButton = "OK";
                    strNButton = null;
                    strCButton = null;
                    strType = "info";
                    newFragment = AlertDialogFragment
                            .newInstance(null, title, question, text,
                                    strYButton, strNButton, strCButton,
                                    strType, tag, null, null,
                                    null, null, null,
                                    extraInt, arrayListScreenLine);
                    break;

                case 10:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 10\n button: OK\nwarning\nhidden values in array list screen line");
                    strAction = null;
                    strYButton = "OK";
                    strNButton = null;
                    strCButton = null;
                    strType = "warning";
                    newFragment = AlertDialogFragment
                            .newInstance(null, title, question, text,
                                    strYButton, strNButton, strCButton,
                                    strType, tag, null, null,
                                    null, null, null,
                                    extraInt, arrayListScreenLine);
                    break;

                case 11:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 11\n button: OK\nwarning\nhidden values in array list screen line");
                    strAction = null;
                    strYButton = "OK";
                    strNButton = null;
                    strCButton = null;
                    // Same single OK button as case 10; only the type string "dangerous" differs.
                    strType = "dangerous";
                    newFragment = AlertDialogFragment
                            .newInstance(null, title, question, text,
                                    strYButton, strNButton, strCButton,
                                    strType, tag, null, null,
                                    null, null, null,
                                    extraInt, arrayListScreenLine);
                    break;

                case 12:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type 12\n buttons: Yes, No and Cancel\nwarning\nhidden values in array list screen line");
                    strAction = null;
                    strYButton = "Yes";
                    strNButton = "No";
                    strCButton = "Cancel";
                    // The only case in this file with all three buttons (Yes, No, Cancel).
                    // sendInput's Yes branch depends on it, because only Yes leads to the download
                    // or install.
                    strType = "info";
                    newFragment = AlertDialogFragment
                            .newInstance(null, title, question, text,
                                    strYButton, strNButton, strCButton,
                                    strType, tag, null, null,
                                    null, null, null,
                                    extraInt, arrayListScreenLine);
                    break;

                // No fragment is built, so the show call below is skipped.
                default:
                    Timber.d("%s", "\nmultipurposeDialogFragment\nAction type default");
            }
//        1  buttons: OK, Cancel, warning, hidden values in array list screen line
//        2  buttons: OK, Show Customers, Cancel, warning, hidden values in array list screen line
//        3  buttons: OK, Cancel, warning, singleChoiceItems, hidden values in array list screen line, extra array list with strings
//        4  buttons: OK, info, singleChoiceItems, hidden values in array list screen line, extra array list with strings
//        5  buttons: Confirm and Cancel, warning, double, hidden values in array list screen line
//        6  buttons: Confirm, Cancel, warning, hidden values in array list screen line
//        7  buttons: Confirm and Cancel, warning, text, hidden values in array list screen line
//        8  buttons: Continue, Show Customers, Cancel, warning, hidden values in array list screen line
//        9  button: OK, info, hidden values in array list screen line
//        10  button: OK, warning, hidden values in array list screen line
//        11  button: OK, dangerous, hidden values in array list screen line
//        12  button: "Yes, No and Cancel", info, hidden values in array list screen line
            Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
            // Removing an existing fragment with the same tag in the same transaction keeps a
            // repeated status from stacking two dialogs under one tag. If no new dialog is built,
            // the transaction is never committed and the old one stays.
            if (prev != null) {
                ft.remove(prev);
            }

            if (newFragment != null) {
                // show adds the fragment under the tag and commits the transaction, which also
                // carries out the removal queued above.
                newFragment.show(ft, tag);
            }
        }
    }

    /**
     * Dispatches first on the button label and then on the dialog tag passed in as action. Yes
     * either starts the download or runs the install. No and OK always finish the activity, since
     * their "Test" cases behave like default. Cancel shows a yellow toast and finishes. A label
     * other than these four does nothing.
     */
    @Override
    public void sendInput(String data, String action, String button, Date dateUntil, Date dateFrom,
                          ArrayList<ScreenLine> arrayListScreenLine) {

        switch (button) {
            case "Yes":
                switch (action) {
                    case "NewVersionCheckNewVersionExistDialogFragment":
                        Timber.d("%s%s", "\nsendInput\nalert dialog\nbutton: Yes\naction method: NewVersionCheckNewVersionExistDialogFragment\ninput: ", data);
                        // Shows the third bar at 0 of 100 before the download begins, so the
                        // STARTED status can then move it to 10.
                        int thirdPbMaxValue = 100;
                        int thirdPbProgress = 0;
                        String thirdPbString = getResources().getString(R.string.download_apk);
                        initProgressBarThree(thirdPbMaxValue, thirdPbProgress, thirdPbString);
                        String fileLocationUrlAddress =
                                "https://updates.example/install/ParagonMilkDelivery/";
                        // The file name and extension passed here must combine to the apkName that
                        // the install method looks for.
                        String fileName = "FirstInstall";
                        String fileExtension = ".apk";
                        int fileServerId = 0;
                        // Passes the base location, an empty second argument, the name, the
                        // extension and server id 0. Progress and completion come back through the
                        // download observer registered in onCreate.
                        viewModel.manageDownloadNewAppVersionNVC(fileLocationUrlAddress, "", fileName,
                        fileExtension, fileServerId);
                        break;

                    case "DownloadedParagonMilkDeliveryAppDialogFragment":
                        Timber.d("%s%s", "\nsendInput\nalert dialog\nbutton: Yes\naction method: DownloadedParagonMilkDeliveryAppDialogFragment\ninput: ", data);
                        // Passes the application context, which is used for the file provider and
                        // the package checks. The installer itself is started from this activity.
                        manageInstallingParagonMilkDeliveryAppFile(this.getApplicationContext());
                        break;

                    default:
                        Timber.d("%s%s", "\nsendInput\nalert dialog\nbutton: Yes\naction method: default\ninput: ", data);
                }
                break;

            case "No":
                switch (action) {
                    case "Test":
                        Timber.d("%s%s", "\nsendInput\nalert dialog\nbutton: No\naction method: Test\ninput: ", data);
                        // Both No branches finish the activity, so declining the new version or
                        // the install closes the screen.
                        finish();
                        break;
                    default:
                        Timber.d("%s%s", "\nsendInput\nalert dialog\nbutton: No\naction method: default\ninput: ", data);
                        finish();
                }
                break;


            case "OK":
                switch (action) {
                    case "Test":
                        Timber.d("%s%s", "\nsendInput\nalert dialog\nbutton: OK\naction method: Test\ninput: ", data);
                        finish();
                        break;
                    default:
                        Timber.d("%s%s", "\nsendInput\nalert dialog\nbutton: OK\naction method: default\ninput: ", data);
                        finish();
                }
                break;

            case "Cancel":
                switch (action) {
                    case "Test":
                        Timber.d("%s%s", "\nsendInput\nalert dialog\nbutton: Cancel\naction method: Test\ninput: ", data);
                        break;

                    default:
                        Timber.d("%s%s", "\nsendInput\nalert dialog\nbutton: Cancel\naction method: default\ninput: ", data);
                }
                // The toast is shown before finish so it still appears while the activity closes.
                toastYellow(getString(R.string.message_transaction_canceled));
                finish();
                break;
        }
    }

    /**
     * Builds a long toast from the toast_custom layout with a yellow background and an error icon.
     * toastBlue and toastRed below differ only in the background and icon resources.
     */
    private void toastYellow(String message) {
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated with the toast root looked up by id as its parent argument. The
        // text, background and image views are then found inside the result.
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        // set a message
        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(message);

        //set a background
        View background = layout.findViewById(R.id.llh_toast_custom_root);
        background.setBackgroundResource(R.drawable.toast_shape_yellow);

        //set a image
        View image = layout.findViewById(R.id.iv_toast_image);
        image.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        // Toast...
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same as toastYellow but with the blue background and a check-circle icon.
     */
    private void toastBlue(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        // set a message
        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(message);

        //set a background
        View background = layout.findViewById(R.id.llh_toast_custom_root);
        background.setBackgroundResource(R.drawable.toast_shape_blue);

        //set a image
        View image = layout.findViewById(R.id.iv_toast_image);
        image.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        // Toast...
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same as toastYellow but with the red background and the same error icon.
     */
    private void toastRed(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        // set a message
        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(message);

        //set a background
        View background = layout.findViewById(R.id.llh_toast_custom_root);
        background.setBackgroundResource(R.drawable.toast_shape_red);

        //set a image
        View image = layout.findViewById(R.id.iv_toast_image);
        image.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        // Toast...
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}
