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
 * Activity that reports the start-session work as lines appended to screenArrayString and as steps
 * on progress bars, driven by states that StartSessionViewModel publishes.
 */
public class StartSession extends AppCompatActivity
        implements OnRecyclerViewListener,
        OnAlertDialogFragmentListener {
    /**
     * Source of the observed state and the target of every "remove next table" call, so the
     * removal chain moves forward only when this activity handles a success state.
     */
    private StartSessionViewModel viewModel;
    /**
     * Backing list of the on-screen lines. Every handled state appends to it and then scrolls to
     * its last index, so the screen order is the order in which states arrived.
     */
    private ArrayList<String> screenArrayString;
    /**
     * Step count for the first bar. Only the TEST loading state moves it, by one step per state.
     */
    private static final Integer FIRST_PROGRESS_BAR_MAX = 52;
    /**
     * The removal chain has 26 tables, and each table adds two steps: one for its loading state
     * and one for its success state, 26 × 2 = 52. The values_table reset starts only when the
     * counter equals this value, so adding or removing a table without changing this number means
     * that reset is never started.
     */
    private static final Integer SEVENTH_PROGRESS_BAR_MAX = FIRST_PROGRESS_BAR_MAX;
    /**
     * Starts at 0 and rises by one for each TEST state.
     */
    private int firstProgressBarProgress = 0;
    /**
     * Starts at 0 and rises by one for each known table's loading state and by one for its success
     * state. Unknown table types in the default branches leave it unchanged.
     */
    private int seventhProgressBarProgress = 0;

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

}
