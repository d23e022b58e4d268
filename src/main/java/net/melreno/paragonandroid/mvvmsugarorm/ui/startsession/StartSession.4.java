package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Adapters.RecyclerViewAdapterOneTextViewString;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.databinding.ActivityStartSessionBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseDownloadRoundDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus;

import timber.log.Timber;

/**
 * Shows the start-session download as a growing list of screen lines, progress bars and alert
 * dialogs, driven by status updates from StartSessionViewModel.
 */
public class StartSession extends AppCompatActivity implements
        OnRecyclerViewListener,
        OnAlertDialogFragmentListener {

    private static final Integer FIRST_PROGRESS_BAR_MAX = 52;
    /**
     * The seventh bar uses the same max, 52, as the first.
     */
    private static final Integer SEVENTH_PROGRESS_BAR_MAX = FIRST_PROGRESS_BAR_MAX;

    ActivityStartSessionBinding binding;
    private StartSessionViewModel viewModel;
    private ArrayList<String> screenArrayString;
    private RecyclerViewAdapterOneTextViewString recyclerViewAdapterOneTextViewString;

    // progress bar
    private int firstProgressBarProgress = 0;
    /**
     * Starting max of 42. It is replaced by (total + 1) * 2 whenever a success status arrives.
     */
    private int fifthProgressBarMax = 42;
    private int fifthProgressBarProgress = 0;
    private int seventhProgressBarProgress = 0;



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
            fragmentTransaction.addToBackStack(null);

            if (fragment != null) {
                // The event type is also the fragment tag, so it is what findFragmentByTag above
                // matches against.
                fragment.show(fmCustomDialogAddProduct, alertDialogCaseTypeOfEvent);
            }
        }
    }


    private boolean notifyAdapterItemWasInsertedToTheView(int position) {
        Timber.d("\nnotifyAdapterItemWasInsertedToTheView");
        boolean result = false;
        try {
            // A -1 from countTotalNumberOfItemsInAdapter is rejected here. A missing adapter
            // therefore makes the notification a no-op that returns false.
            if (recyclerViewAdapterOneTextViewString != null && position > -1) {
                recyclerViewAdapterOneTextViewString.notifyItemInserted(position);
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
    // endregion
}
