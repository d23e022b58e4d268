package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiMainResponseDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseLoginDriverDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseLoginRoundDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus;

import timber.log.Timber;

/**
 * Activity for the start-session screen. It observes one state stream from StartSessionViewModel,
 * appends a status line per step to screenArrayString, advances a bar per stage and, on each
 * success, starts the next command.
 */
public class StartSession extends AppCompatActivity implements OnRecyclerViewListener, OnAlertDialogFragmentListener  {
    /**
     * Each stage bar counts two steps, one when its LOADINGWITHMESSAGE arrives and one when its
     * SUCCESSOBSERVERAPIDATA arrives. A maximum of 2 therefore marks a stage as full once both
     * steps have been seen.
     */
    private static final Integer SECOND_PROGRESS_BAR_MAX = 2;
    /**
     * The other maxima are chained to SECOND_PROGRESS_BAR_MAX, so changing that one value changes
     * the maximum of all four bars together.
     */
    private static final Integer THIRD_PROGRESS_BAR_MAX = StartSession.SECOND_PROGRESS_BAR_MAX;
    private static final Integer FOURTH_PROGRESS_BAR_MAX = StartSession.THIRD_PROGRESS_BAR_MAX;
    private static final Integer SIXTH_PROGRESS_BAR_MAX = StartSession.FOURTH_PROGRESS_BAR_MAX;

    private StartSessionViewModel viewModel;
    /**
     * This method only increments these counters, and every update passes the counter together
     * with its matching maximum. The third bar also gets one extra step per recognised table
     * deletion, and the fourth bar gets one for the VALUES_TABLE update.
     */
    private int secondProgressBarProgress = 0, thirdProgressBarProgress = 0, fourthProgressBarProgress = 0, sixthProgressBarProgress = 0;
    private ArrayList<String> screenArrayString;
    private FirebaseAnalytics firebaseAnalyticsInstance;
    /**
     * The login lists are kept on the activity after the dropdowns are filled, so they remain
     * available once the user makes a choice.
     */
    List<StartSessionApiResponseLoginRoundDataClass> responseLoginRoundsList = null;
    List<StartSessionApiResponseLoginDriverDataClass> responseLoginDriversList = null;
    StartSessionObserverApiData startSessionObserverApiDataLogin = null;
    /**
     * When true, a login result with several drivers or rounds does not flip the view.
     */
    private boolean backButtonWasConfirmed = false;

/**
 * Drives the flow from the view model's states. Successful command types run in order: 0 is the
 * date-time check, 1 is login, 2 is the round download and 3 is start delivery, after which the
 * main system parameter check is started. FAIL, ERROR and EXCEPTION all go to the internet
 * connection check. The INTERNET_CHECK string states report the download as failed.
 */
private void manageStartSessionStateByObserver() {
    //observing the main viewModel that controls and manage the download data module and analyze form child ViewModel
    viewModel.getManageStartSessionState().observe(this, new Observer<StartSessionStatus>() {
        @Override
        public void onChanged(StartSessionStatus state) {
            Timber.d( "manageStartSessionStateByObserver, onChanged\ndata");

            if (state instanceof StartSessionStatus.LOADINGWITHMESSAGE) {

                StartSessionStatus.LOADINGWITHMESSAGE LOADINGWITHMESSAGE = ((StartSessionStatus.LOADINGWITHMESSAGE) state);
                Boolean isLoading = LOADINGWITHMESSAGE.getLoadingBoolean();
                String loadingType = LOADINGWITHMESSAGE.getLoadingType();
                String loadingMessage = LOADINGWITHMESSAGE.getLoadingMessage();

                // The Boolean is unboxed here, so getLoadingBoolean() must not return null. When
                // it is false no line is added, but the adapter is still notified below.
                if (isLoading) {

                    // A String switch throws NullPointerException on null, so loadingType must be
                    // set whenever isLoading is true. Matching is exact and case-sensitive, so
                    // each case must use the same spelling the view model posts.
                    switch (loadingType) {
                        case "datetimecheck":
                            Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, datetimecheck");
                            // This is the first of the two date-time steps. The second comes with
                            // command type 0 under SUCCESSOBSERVERAPIDATA.
                            secondProgressBarProgress += 1;

                            setProgressForProgressBarTwo(secondProgressBarProgress, SECOND_PROGRESS_BAR_MAX);

                            String gettingDateTimeInfoMessage = "Getting the date and time info";

                            gettingDateTimeInfoMessage = gettingDateTimeInfoMessage + getResources().getString(R.string.three_dots);
                            screenArrayString.add(gettingDateTimeInfoMessage);
                            // The line just added is the last element of the list, so scrolling to
                            // it keeps the newest status in view.
                            int startStartSessionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(startStartSessionScreenArrayStringListItemIndex);
                            break;
                        case "login":
                            Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, login");
                            // This is the first of the two login steps. The second comes with
                            // command type 1 when both login lists are non-empty.
                            thirdProgressBarProgress += 1;

                            setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                            String gettingLoginInfoMessage = "Getting the login info";

                            gettingLoginInfoMessage = gettingLoginInfoMessage + getResources().getString(R.string.three_dots);
                            screenArrayString.add(gettingLoginInfoMessage);
                            int startScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(startScreenArrayStringListItemIndex);
                            break;
                        case "DOWNLOADROUND":
                            Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DOWNLOADROUND");
                            // This is the first of the two round-download steps. The second comes
                            // with command type 2 when a round object is present.
                            fourthProgressBarProgress += 1;
                            setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                            String downloadingRoundMessage = "Start downloading the selected round";

                            downloadingRoundMessage = downloadingRoundMessage + getResources().getString(R.string.three_dots);
                            screenArrayString.add(downloadingRoundMessage);
                            int downloadRoundScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(downloadRoundScreenArrayStringListItemIndex);
                            break;
                        case "STARTDELIVERYROUND":
                            Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, STARTDELIVERYROUND");
                            // This is the first of the two start-delivery steps. The second comes
                            // with command type 3 when a version is present.
                            sixthProgressBarProgress += 1;
                            setProgressForProgressBarSix(sixthProgressBarProgress, SIXTH_PROGRESS_BAR_MAX);

                            String startingDeliveryRoundMessage = "Start delivery round";

                            startingDeliveryRoundMessage = startingDeliveryRoundMessage + getResources().getString(R.string.three_dots);
                            screenArrayString.add(startingDeliveryRoundMessage);
                            int startDeliveryRoundScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(startDeliveryRoundScreenArrayStringListItemIndex);

                            break;
                        default:
                            Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, default");

                            // Table-level steps arrive as a prefix followed by the table constant,
                            // for example "DeleteAllTableRecordsPAYMENT".
                            if (loadingType.startsWith("DeleteAllTableRecords")) {
                                // replace removes every occurrence of the prefix, not only the
                                // leading one. For "DeleteAllTableRecordsORDER_SESSION_LINE" the
                                // remainder is "ORDER_SESSION_LINE", which is shown lower-cased as
                                // "order_session_line".
                                String conditionStringTableName = loadingType.replace("DeleteAllTableRecords", "");
                                String tableName;

                                // Every recognised table adds the same kind of line: the removing
                                // text, the lower-cased table name and the small_data text. Each
                                // also advances the third bar by one.
                                switch (loadingType) {
                                    case "DeleteAllTableRecordsDELIVERY_NOTE_NUMBER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsDELIVERY_NOTE_NUMBER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingDeliveryNoteNumberMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingDeliveryNoteNumberMessage);
                                        int startDeliveryNoteNumberScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startDeliveryNoteNumberScreenArrayStringListItemIndex);

                                        // Each recognised deletion adds one more step to the third
                                        // bar, on top of its two login steps.
                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsDELIVERY_SESSION":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsDELIVERY_SESSION");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingDeliverySessionMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingDeliverySessionMessage);
                                        int startDeliverySessionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startDeliverySessionScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsORDER_SESSION":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsORDER_SESSION");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingOrderSessionMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingOrderSessionMessage);
                                        int startOrderSessionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startOrderSessionScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsLOOKUP":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsLOOKUP");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingLookupMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingLookupMessage);
                                        int startLookupScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startLookupScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsWEEKLY_ORDER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsWEEKLY_ORDER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingWeeklyOrderMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingWeeklyOrderMessage);
                                        int startWeeklyOrderScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startWeeklyOrderScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsHH_TRANSACTION":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsHH_TRANSACTION");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingHhTransactionMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingHhTransactionMessage);
                                        int startHhTransactionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startHhTransactionScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsPRODUCT_GROUP":
                                        Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsPRODUCT_GROUP");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingProductGroupMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingProductGroupMessage);
                                        int startProductGroupScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startProductGroupScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsFUTURE_WEEKLY_ORDER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsFUTURE_WEEKLY_ORDER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingFutureWeeklyOrderMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingFutureWeeklyOrderMessage);
                                        int startFutureWeeklyOrderScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startFutureWeeklyOrderScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsVISUAL_DELIVERY_INDICATOR");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingVisualDeliveryIndicatorMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingVisualDeliveryIndicatorMessage);
                                        int startVisualDeliveryIndicatorScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startVisualDeliveryIndicatorScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSTOP_RESTART":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSTOP_RESTART");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingStopRestartMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingStopRestartMessage);
                                        int startStopRestartScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startStopRestartScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsPAYMENT":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsPAYMENT");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingPaymentMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingPaymentMessage);
                                        int startPaymentScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startPaymentScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSTOCK_MOVEMENT":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_MOVEMENT");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingStockMovementMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingStockMovementMessage);
                                        int startStockMovementScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startStockMovementScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsORDER_SESSION_LINE":
                                        Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsORDER_SESSION_LINE");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingOrderSessionLineMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingOrderSessionLineMessage);
                                        int startOrderSessionLineScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startOrderSessionLineScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsPRICE":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsPRICE");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingPriceMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingPriceMessage);
                                        int startPriceScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startPriceScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsPRODUCT":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsPRODUCT");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingProductMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingProductMessage);
                                        int startProductScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startProductScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsTRANSACTION_TYPE_FOR_TRANSFER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingTransactionTypeForTransferMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingTransactionTypeForTransferMessage);
                                        int startTransactionTypeForTransferScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startTransactionTypeForTransferScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSYSTEM_PARAMETER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSYSTEM_PARAMETER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingSystemParameterMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingSystemParameterMessage);
                                        int startSystemParameterScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startSystemParameterScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_MOVEMENT_SESSION");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingStockMovementSessionMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingStockMovementSessionMessage);
                                        int startStockMovementSessionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startStockMovementSessionScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsDRIVER_MESSAGE":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsDRIVER_MESSAGE");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingDriverMessageMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingDriverMessageMessage);
                                        int startDriverMessageScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startDriverMessageScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSTANDING_ORDER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSTANDING_ORDER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingStandingOrderMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingStandingOrderMessage);
                                        int startStandingOrderScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startStandingOrderScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsSTOCK_CONTROL_MODEL":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsSTOCK_CONTROL_MODEL");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingStockControlModelMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingStockControlModelMessage);
                                        int startStockControlModelScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startStockControlModelScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    case "DeleteAllTableRecordsCUSTOMER":
                                        Timber.d("manageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsCUSTOMER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingCustomerMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingCustomerMessage);
                                        int startCustomerScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startCustomerScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                                        // Only this deletion step also replaces the progress bar
                                        // caption, using the processing and session strings
                                        // followed by "...".
                                        String processingSessionMessage = getString(R.string.processing) + " " + getString(R.string.session) + "...";

                                        setProgressBarMessage(processingSessionMessage);
                                        break;
                                    case "DeleteAllTableRecordsTRANSACTION_TRANSFER":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, DeleteAllTableRecordsTRANSACTION_TRANSFER");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingTransactionTransferMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingTransactionTransferMessage);
                                        int startTransactionTransferScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startTransactionTransferScreenArrayStringListItemIndex);

                                        thirdProgressBarProgress += 1;
                                        setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);
                                        break;
                                    // An unrecognised table still gets a line, ending in "
                                    // DEFAULT", but no bar moves.
                                    default:
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, default, default");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data) + " DEFAULT";
                                        screenArrayString.add(updatingMessage);
                                        int startDefaultScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startDefaultScreenArrayStringListItemIndex);
                                        break;
                                }
                            } else if (loadingType.startsWith("UpdateTableRecords")) {
                                String conditionStringTableName = loadingType.replace("UpdateTableRecords", "");
                                String tableName;

                                switch (loadingType) {
                                    case "UpdateTableRecordsVALUES_TABLE":
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, UpdateTableRecordsVALUES_TABLE");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingMessage = getResources().getString(R.string.updating) + " " + tableName + " " + getResources().getString(R.string.small_data);
                                        screenArrayString.add(updatingMessage);
                                        int updateValuesTableScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(updateValuesTableScreenArrayStringListItemIndex);

                                        // This update adds one more step to the fourth bar, on top
                                        // of its two round-download steps.
                                        fourthProgressBarProgress += 1;
                                        setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);
                                        break;
                                    // An unrecognised update adds a line ending in " DEFAULT" and
                                    // moves no bar.
                                    default:
                                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nLOADINGWITHMESSAGE, default, default");

                                        tableName = conditionStringTableName.toLowerCase();

                                        String updatingRecordMessage = getResources().getString(R.string.status_message_removing) + " " + tableName + " " + getResources().getString(R.string.small_data) + " DEFAULT";
                                        screenArrayString.add(updatingRecordMessage);
                                        int startUpdateDefaultScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                                        scrollToPosition(startUpdateDefaultScreenArrayStringListItemIndex);
                                        break;
                                }
                            }
                            // A loadingType that matches neither prefix adds no line, but the
                            // adapter is still notified below.
                            break;
                    }
                }

                // Runs for every LOADINGWITHMESSAGE, whether or not a line was added. The adapter
                // is told the current total item count.
                int listAdapterSize = countTotalNumberOfItemsInAdapter();
                boolean itemInserted = notifyAdapterItemWasInsertedToTheView(listAdapterSize);
            } else if (state instanceof StartSessionStatus.SUCCESSOBSERVERAPIDATA) {
                StartSessionObserverApiData startSessionObserverApiData =  ((StartSessionStatus.SUCCESSOBSERVERAPIDATA) state).getSuccessStartSessionObserverApiData();
                Integer commandType = startSessionObserverApiData.getCommandType();

                // commandType is an Integer, and this null check keeps the switch from unboxing
                // null. A null type skips all command handling, but the adapter is still notified
                // below.
                if (commandType != null) {
                switch (commandType) {
                    case 0:
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, datetimecheck");

                        // This is the second date-time step. It fills the bar when the matching
                        // loading state came first.
                        secondProgressBarProgress += 1;

                        setProgressForProgressBarTwo(secondProgressBarProgress, SECOND_PROGRESS_BAR_MAX);

                        String gettingDateTimeInfoMessage = "Getting the date and time info";

                        gettingDateTimeInfoMessage = gettingDateTimeInfoMessage + getResources().getString(R.string.colon) + " " + getResources().getString(R.string.finished);
                        screenArrayString.add(gettingDateTimeInfoMessage);
                        int startStartSessionScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                        scrollToPosition(startStartSessionScreenArrayStringListItemIndex);

                        String virtueVersion;

                        // A null or empty version falls back to the fixed value set below.
                        String virtueVersionReceivedWithNoDecimals = startSessionObserverApiData.getVirtueVersion();

                        if (virtueVersionReceivedWithNoDecimals != null && !virtueVersionReceivedWithNoDecimals.isEmpty()) {
                            // "[.]" matches a literal dot, so every dot is removed. For example,
                            // "1.2.3" becomes "123".
                            var regEx =  "([.])";
                            virtueVersion = virtueVersionReceivedWithNoDecimals.replaceAll(regEx, "");
                        } else {
                            virtueVersion = "2804200";
                        }

                        // The payload date-time is stored exactly as received, under the key
                        // DateTimeCheck.
                        var dateTimeCheck = startSessionObserverApiData.getPayloadDateTime();

                        // Both values are stored before the login command is started.
                        viewModel.addOrEditSharedPreferencesSS("virtueVersion", virtueVersion, 2);
                        viewModel.addOrEditSharedPreferencesSS("DateTimeCheck", dateTimeCheck, 2);

                        // Starts the login step, whose result is handled below as command type 1.
                        viewModel.manageStartSessionCommandLoginSS(startSessionObserverApiData);
                        break;
                    case 1:
                        // Login counts only when both the driver list and the round list are
                        // non-null and non-empty. Otherwise this case does nothing: no line is
                        // added, no bar moves and no dropdown is filled.
                        if (startSessionObserverApiData.getResponseLoginDriversList() != null && !startSessionObserverApiData.getResponseLoginDriversList().isEmpty() && startSessionObserverApiData.getResponseLoginRoundsList() != null && !startSessionObserverApiData.getResponseLoginRoundsList().isEmpty()) {
                            // This is the second login step for the third bar.
                            thirdProgressBarProgress += 1;

                            setProgressForProgressBarThree(thirdProgressBarProgress, THIRD_PROGRESS_BAR_MAX);

                            String gettingLoginInfoMessage = "Getting the login info";

                            gettingLoginInfoMessage = gettingLoginInfoMessage + getResources().getString(R.string.colon) + " " + getResources().getString(R.string.finished);
                            screenArrayString.add(gettingLoginInfoMessage);
                            int startScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(startScreenArrayStringListItemIndex);

                            Integer DRIVER_DROPDOWN_INNER_TEXT_ID_DEFAULT_VALUE = -1;
                            Integer ROUND_DROPDOWN_INNER_TEXT_ID_DEFAULT_VALUE = -1;
                            Boolean ENABLE_DROPDOWN_MENU = true;

                            // Both dropdowns are filled, and the lists are also kept on the
                            // activity for use after a selection is made.
                            initRoundExposedDropdown(startSessionObserverApiData.getResponseLoginRoundsList());
                            StartSession.this.responseLoginRoundsList = startSessionObserverApiData.getResponseLoginRoundsList();
                            initDriverExposedDropdown(startSessionObserverApiData.getResponseLoginDriversList());
                            StartSession.this.responseLoginDriversList = startSessionObserverApiData.getResponseLoginDriversList();

                            // The lists are known to be non-empty here, so size < 2 means exactly
                            // one driver and exactly one round. Only then is the round downloaded
                            // without asking. If either list has two or more entries, the choice
                            // is left to the dropdowns.
                            if (startSessionObserverApiData.getResponseLoginDriversList().size() < 2 && startSessionObserverApiData.getResponseLoginRoundsList().size() < 2) {
                                String roundCode;
                                Integer subsetId;
                                Boolean isRoundCodeExist;

                                // get(0) cannot fail here, because both lists were checked to be
                                // non-empty above.
                                roundCode = startSessionObserverApiData.getResponseLoginRoundsList().get(0).getRoundCode();
                                subsetId = startSessionObserverApiData.getResponseLoginRoundsList().get(0).getSubsetId();
                                // getDriverId() must not be null, because toString() is called on
                                // it directly.
                                var driverId = startSessionObserverApiData.getResponseLoginDriversList().get(0).getDriverId().toString();
                                var driverName = startSessionObserverApiData.getResponseLoginDriversList().get(0).getDriverName();
                                var roundId = startSessionObserverApiData.getResponseLoginRoundsList().get(0).getRoundId();

                                if (roundCode != null && !roundCode.isEmpty()) {
                                    isRoundCodeExist = true;
                                } else {
                                    // without a round code the subset id is used in its place
                                    var checkOne = NumberHelper.isObjectNull(subsetId);
                                    var checkTwo = !checkOne && NumberHelper.isInputObjectInstanceOfExpected(subsetId, 2);

                                    // checkOne is tested first, so subsetId is only unboxed for
                                    // the -1 comparison when it is non-null. A value of -1 counts
                                    // as no subset. For example, subsetId 15 gives roundCode "15",
                                    // while null or -1 gives "".
                                    if (checkOne || !checkTwo || subsetId == -1) {
                                        roundCode = "";
                                    } else {
                                        roundCode = String.valueOf(subsetId);
                                    }

                                    // isRoundCodeExist is false whenever the response had no round
                                    // code, even when the subset id filled its place.
                                    isRoundCodeExist = false;

                                    if (roundCode == null || roundCode.isEmpty()) {
                                        roundCode = "";
                                    }
                                }


                                // Starts the round download immediately with the single driver and
                                // round. Its result is handled as command type 2.
                                viewModel.manageStartSessionCommandDownloadRoundSS(startSessionObserverApiData, roundCode, driverId, isRoundCodeExist, driverName, String.valueOf(roundId));
                            } else {
                                // Stored here when more than one driver or round came back, so the
                                // selection path can use it.
                                StartSession.this.startSessionObserverApiDataLogin = startSessionObserverApiData;
                                // If leaving with the back button was already confirmed, the view
                                // flipper is left where it is.
                                if (!StartSession.this.backButtonWasConfirmed) {
                                    setViewFlipperAnimation();
                                    setViewFlipperDisplay(1);
                                }
                            }
                        }
                        break;
                    case 2:
                        // The download step counts only when a round object came back. Otherwise
                        // nothing is shown or stored.
                        if (startSessionObserverApiData.getDownloadRoundObject() != null) {
                            // This is the second round-download step for the fourth bar.
                            fourthProgressBarProgress += 1;
                            setProgressForProgressBarFour(fourthProgressBarProgress, FOURTH_PROGRESS_BAR_MAX);

                            String downloadingRoundMessage = "Downloading the selected round and driver";

                            downloadingRoundMessage = downloadingRoundMessage + getResources().getString(R.string.colon) + " " + getResources().getString(R.string.finished);
                            screenArrayString.add(downloadingRoundMessage);
                            int downloadRoundScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(downloadRoundScreenArrayStringListItemIndex);

                            // The total number of array objects in the downloaded round is passed
                            // along as the count of items to insert.
                            int totalOfItemsToInsertIntoTheDb = countTotalNumberOfArrayObjects(startSessionObserverApiData.getDownloadRoundObject());

                            Boolean isRoundCodeExist = startSessionObserverApiData.isRoundCodeExist();

                            Timber.d("\nmanageStartSessionStateByObserver, onChanged\nDownloading the selected round Finished\nisRoundCodeExist: " + isRoundCodeExist);

                            // The additional data, driver id, driver name and round id are all
                            // stored before the insert starts.
                            StartSession.this.viewModel.addOrEditSharedPreferencesSS("additionalFromResponse", startSessionObserverApiData.getAdditional(), 2);

                            String driverId = startSessionObserverApiData.getSelectedDriverId();
                            String driverName = startSessionObserverApiData.getSelectedDriverName();

                            StartSession.this.viewModel.addOrEditSharedPreferencesSS("driverId", driverId, 2);
                            StartSession.this.viewModel.addOrEditSharedPreferencesSS("driverName", driverName, 2);

                            String roundId = startSessionObserverApiData.getSelectedRoundId();

                            StartSession.this.viewModel.addOrEditSharedPreferencesSS("ROUNDID", roundId, 2);

                            // Starts inserting all table records from the downloaded object,
                            // passing the response data along with it.
                            viewModel.manageInsertAllTableRecordsFromObjectArraySS(startSessionObserverApiData.getDownloadRoundObject(), totalOfItemsToInsertIntoTheDb, startSessionObserverApiData);
                        }
                        break;
                    case 3:
                        String gettingStartDeliveryRoundInfoMessage;

                        Timber.d("manageStartSessionStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, STARTDELIVERY...");

                        String VirtueVersionResponse = startSessionObserverApiData.getVirtueVersion();

                        // Start delivery counts only when the response carries a version.
                        // Otherwise no line is added, no bar moves and no parameter check runs.
                        if (VirtueVersionResponse != null) {
                            // This is the second start-delivery step for the sixth bar.
                            sixthProgressBarProgress += 1;

                            setProgressForProgressBarSix(sixthProgressBarProgress, SIXTH_PROGRESS_BAR_MAX);

                            gettingStartDeliveryRoundInfoMessage = "Start delivery round";

                            gettingStartDeliveryRoundInfoMessage = gettingStartDeliveryRoundInfoMessage + getResources().getString(R.string.colon) + " " + getResources().getString(R.string.finished);
                            screenArrayString.add(gettingStartDeliveryRoundInfoMessage);
                            int startDeliveryRoundScreenArrayStringListItemIndex = getLastArrayListIndex(screenArrayString);

                            scrollToPosition(startDeliveryRoundScreenArrayStringListItemIndex);

                            String sessionId = String.valueOf(startSessionObserverApiData.getPayloadSessionId());
                            // The session id is stored before the main system parameter check is
                            // started.
                            StartSession.this.viewModel.addOrEditSharedPreferencesSS("DOWNLOADEDSESSIONID", sessionId, 2);

                            // This check is the last call the success chain makes in this method.
                            StartSession.this.viewModel.manageCheckMainSystemParameterMissingSS();
                        }
                        break;
                    default:
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, default");
                        break;
                }
                }

                // Runs after every SUCCESSOBSERVERAPIDATA, including cases that added no line.
                int listAdapterSize = countTotalNumberOfItemsInAdapter();
                boolean itemInserted = StartSession.this.notifyAdapterItemWasInsertedToTheView(listAdapterSize);
            } else if (state instanceof StartSessionStatus.FAIL) {
                // failBody is dereferenced without a check, so a FAIL state must always carry a
                // response body. A missing error part is shown as "NA".
                StartSessionStatus.FAIL FAIL = ((StartSessionStatus.FAIL) state);

                // The enum constant's name is used only in the log below.
                String failBodyTypeName = FAIL.getType().name();
                StartSessionApiMainResponseDataClass failBody = FAIL.getFailBodyStartSessionApiMainResponseDataClass();
                String commandStringName = FAIL.getCommandStringName();
                String message = failBody.getResponseError() != null ? failBody.getResponseError().getMessage() : "NA";

                Timber.d("\nmanageStartSessionStateByObserver, onChanged, outputs\n" +
                        "FAIL\n" +
                        "commandStringName : " + commandStringName + "\n" +
                        "failBodyTypeName : " + failBodyTypeName +
                        "\n" +
                        "body response status: " + failBody.getResponseStatus() +
                        "\n" +
                        "message : " + message);

                // FAIL, ERROR and EXCEPTION all end the same way. A text naming the status, the
                // command and the message is handed to the internet connection check rather than
                // shown directly.
                String msg = "\nStatus: FAIL\n" +
                        "at " + commandStringName + "\n" +
                        message;

                // The text passed to the check starts with a newline, as do the ERROR and
                // EXCEPTION texts.
                viewModel.checkInternetConnectionSS(msg);
            } else if (state instanceof StartSessionStatus.ERROR) {
                StartSessionStatus.ERROR ERROR = (StartSessionStatus.ERROR) state;

                String errorTypeName = ERROR.getType().name();
                String errorString = ERROR.getErrorString();
                String commandStringName = ERROR.getCommandStringName();

                Timber.d("\nmanageStartSessionStateByObserver, onChanged, outputs\n" +
                        "ERROR\n" +
                        "commandStringName : " + commandStringName + "\n" +
                        "errorTypeName : " + errorTypeName + "\n" +
                        "message : " + errorString
                );

                String msg = "\nStatus: ERROR\n" +
                        "at " + commandStringName + "\n" +
                        errorString;

                viewModel.checkInternetConnectionSS(msg);
            } else if (state instanceof StartSessionStatus.EXCEPTION) {
                StartSessionStatus.EXCEPTION EXCEPTION = (StartSessionStatus.EXCEPTION) state;

                String exceptionTypeName = EXCEPTION.getType().name();
                String exceptionString = EXCEPTION.getExceptionString();
                String commandStringName = EXCEPTION.getCommandStringName();

                Timber.d("\nmanageStartSessionStateByObserver, onChanged\n" +
                        "EXCEPTION, default\n" +
                        "commandStringName : " + commandStringName + "\n" +
                        "exceptionTypeName : " + exceptionTypeName + "\n" +
                        "message : " + exceptionString
                );

                // Unlike FAIL and ERROR, this path lower-cases the command name, so
                // commandStringName must not be null here.
                String msg = "\nStatus: EXCEPTION\n" +
                        "at " + commandStringName.toLowerCase() + "\n" +
                        exceptionString;

                viewModel.checkInternetConnectionSS(msg);
            } else if (state instanceof StartSessionStatus.SUCCESSSTRING) {
                StartSessionStatus.SUCCESSSTRING SUCCESSSTRING = (StartSessionStatus.SUCCESSSTRING) state;

                String successTypeName = SUCCESSSTRING.getType().name();
                String successString = SUCCESSSTRING.getSuccessString();

                // Switches on the enum constant's name. Only INTERNET_CHECK is handled; any other
                // type is only logged.
                switch (successTypeName) {
                    // Even this success state reports the download as not successful. It logs the
                    // session_downloaded_not_successfully event and opens the failure dialog with
                    // the received string.
                    case "INTERNET_CHECK":
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nSUCCESSSTRING, INTERNET_CHECK\nmessage : " + successString);

                        // The stored version is shown as "N/A" when it is missing or empty.
                        String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", StartSession.this.getApplicationContext());

                        String actualVirtueVersionString = (virtueVersionString == null || virtueVersionString.isEmpty()) ? "N/A" : virtueVersionString;

                        // The format arguments are, in order, the status text, the stored version
                        // and the received string. This full text goes only into the analytics
                        // log; the dialog call below gets just the title and the raw string.
                        String dialogMessage = getResources().getString(R.string.alert_dialog_message_session_ends, getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.finished) + " \n" + getString(R.string.capital_not) + " " + getString(R.string.successfully), actualVirtueVersionString, successString);
                        String title = getString(R.string.downloadData) + " " + getString(R.string.failed);
                        String log = "LOG, Start Session Download Fail\n" + dialogMessage;

                        viewModel.manageStartSessionDownloadFailLogES("session_downloaded_not_successfully", StartSession.this.firebaseAnalyticsInstance, log);

                        // The SUCCESSSTRING and FAILSTRING INTERNET_CHECK paths pass different
                        // dialog tags.
                        String startSessionDownloadInternetCheckDialogFragmentTag = "StartSessionDownloadInternetCheckSuccessStringDialogFragment";

                        manageStartSessionDownloadFails(startSessionDownloadInternetCheckDialogFragmentTag, title, successString);
                        break;
                    default:
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nSUCCESSSTRING, default\nmessage : " + successString);
                        break;
                }
            } else if (state instanceof StartSessionStatus.FAILSTRING) {
                StartSessionStatus.FAILSTRING FAILSTRING = (StartSessionStatus.FAILSTRING) state;

                String failTypeName = FAILSTRING.getType().name();
                String failString = FAILSTRING.getFailString();

                switch (failTypeName) {
                    // Handled the same way as the SUCCESSSTRING INTERNET_CHECK case, using the
                    // fail string and its own dialog tag.
                    case "INTERNET_CHECK":
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nFAILSTRING, INTERNET_CHECK\nmessage : " + failString);

                        String title = getString(R.string.downloadData) + " " + getString(R.string.failed);
                        // The stored version is shown as "N/A" when it is missing or empty.
                        String virtueVersionString = SystemParameterHelper.getStoredReferenceValue("virtueVersion", StartSession.this.getApplicationContext());

                        String actualVirtueVersionString = (virtueVersionString == null || virtueVersionString.isEmpty()) ? "N/A" : virtueVersionString;

                        // Same format arguments as the SUCCESSSTRING case, with the fail string
                        // last. Again this full text is used only in the log.
                        String dialogMessage = getResources().getString(R.string.alert_dialog_message_session_ends, getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.finished) + " \n" + getString(R.string.capital_not) + " " + getString(R.string.successfully), actualVirtueVersionString, failString);

                        String log = "LOG, Start Session Download Fail\n" + dialogMessage;
                        viewModel.manageStartSessionDownloadFailLogES("session_downloaded_not_successfully", StartSession.this.firebaseAnalyticsInstance, log);

                        String startSessionSuccessInternetCheckDialogFragmentTag = "StartSessionDownloadInternetCheckFailStringDialogFragment";

                        manageStartSessionDownloadFails(startSessionSuccessInternetCheckDialogFragmentTag, title, failString);
                        break;
                    default:
                        Timber.d("\nmanageStartSessionStateByObserver, onChanged\nFAILSTRING, default\nmessage : " + failString);
                        break;
                }

            } else {
                // Any other state is only logged.
                Timber.d("\nmanageStartSessionStateByObserver, onChanged\nSOMETHING ELSE");
            }
        }
    });
}
}
