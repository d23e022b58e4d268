package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.databinding.ActivityStartSessionBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseLoginDriverDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseLoginRoundDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;

import timber.log.Timber;

/**
 * Screen that drives the start-session download. It receives alert-dialog button results through
 * sendInput, and the round and driver picks through the select-round-and-driver panel's confirm
 * and cancel buttons.
 */
public class StartSession extends AppCompatActivity
        implements OnRecyclerViewListener,
        OnAlertDialogFragmentListener
{

    ActivityStartSessionBinding binding;

    private StartSessionViewModel viewModel;
    private boolean downloadSessionFinished = false;
    private FirebaseAnalytics firebaseAnalyticsInstance;

    /**
     * The eighth progress bar uses the same maximum as the sixth. sendInput uses it when it resets
     * bar eight to zero after the back button is confirmed.
     */
    private final static Integer EIGHTH_PROGRESS_BAR_MAX = StartSession.SIXTH_PROGRESS_BAR_MAX;

    /**
     * Becomes true only when the user presses Confirm on the back-button dialog. It is never reset
     * in this class.
     */
    private boolean backButtonWasConfirmed = false;
    /**
     * These lists map the names typed in the round and driver dropdowns back to their codes and
     * ids. While they are null or empty, the confirm click keeps its default values.
     */
    List<StartSessionApiResponseLoginRoundDataClass> responseLoginRoundsList = null;
    List<StartSessionApiResponseLoginDriverDataClass> responseLoginDriversList = null;
    StartSessionObserverApiData startSessionObserverApiDataLogin = null;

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
