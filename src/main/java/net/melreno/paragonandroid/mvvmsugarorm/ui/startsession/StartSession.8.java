package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession;
import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus;

import timber.log.Timber;

// Start session activity. Sets up the LiveData observers that react to download and
// parameter-check states, updates the progress bar and the screen list, and shows the outcome.
public class StartSession extends AppCompatActivity implements OnRecyclerViewListener, OnAlertDialogFragmentListener {

    /****************************************
     * Constants:
     ****************************************/

    private static final Integer EIGHTH_PROGRESS_BAR_MAX = SIXTH_PROGRESS_BAR_MAX;

    /****************************************
     * Variables:
     ****************************************/
    private StartSessionViewModel viewModel;
    private FirebaseAnalytics firebaseAnalyticsInstance;

    //Progress bar & screen array related variable declaration
    private ArrayList<String> screenArrayString;
    /**
     * Only ever incremented here, once per handled step, and never reset in this class.
     */
    private int eighthProgressBarProgress = 0;
    /**
     * Holds the latest value delivered by the ViewModel's finished LiveData.
     */
    private boolean downloadSessionFinished = false;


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
}
