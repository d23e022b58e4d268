package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus;

import timber.log.Timber;

/**
 * Screen that shows the start-session work as a scrolling list of status lines plus progress bar
 * #1, driven by StartSessionStatus values from its view model.
 */
public class StartSession extends AppCompatActivity implements OnRecyclerViewListener, OnAlertDialogFragmentListener {

    /**
     * Maximum value of the first progress bar
     */
    private static final Integer FIRST_PROGRESS_BAR_MAX = 52;
    /**
     * Counts steps toward FIRST_PROGRESS_BAR_MAX (52). The chain clears 26 tables, and each table
     * counts once on its loading status and once on its success status: 26 x 2 = 52. Adding or
     * removing a table means changing 52 too, or the end-of-chain check never fires.
     */
    private int firstProgressBarProgress = 0;

    /**
     * Must be set before manageDeleteAllTableRecordsStateByObserver runs. It supplies the observed
     * state and also takes the request for the next table.
     */
    private StartSessionViewModel viewModel;

    //status lines shown in the screen list
    private ArrayList<String> screenArrayString;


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


}
