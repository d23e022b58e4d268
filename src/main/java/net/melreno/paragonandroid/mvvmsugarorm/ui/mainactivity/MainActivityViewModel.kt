/*
 * Drives the end-of-session dialogs on the main screen. Each public ...MA method launches a
 * coroutine in viewModelScope that reads system parameters and the current delivery date from the
 * repository and builds a ScreenLine. It then posts the result to one of several LiveData streams
 * for the UI to observe. The flow starts with the end-session dialog. The OK handler then posts
 * either an unconfirmed-deliveries warning (individual-flag or ESOP path), the end-of-day
 * question, or a LOADING trigger. The two Continue handlers either move on to the question or
 * loading step, or post the list of customer names. Nothing is cached between calls: every handler
 * re-reads its parameters, so the order of UI clicks alone decides which stream fires.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.mainactivity.DeliveryIndicatorWeeklyOrderCustomerName
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MainActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MainActivityRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

import timber.log.Timber

/**
 * The repository and dispatchers have defaults, but applicationContext does not, and it is the
 * last parameter. A caller that relies on the defaults must therefore pass it as a named argument.
 * The context is used only to read string resources for dialog text. ioDispatcher is the
 * dispatcher the two list-fetching helpers switch to.
 */
class MainActivityViewModel(
    private val mainActivityRepository: MainActivityRepository =
        MainActivityRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context

) : ViewModel() {

    ////////////////////////////////////// LiveData
    private val _triggerEndSessionState = MutableLiveData<EndSessionStatus>()
    /**
     * Each stream uses a private MutableLiveData written only inside this class and a public
     * read-only LiveData view for observers. This stream receives LOADING when the OK or Continue
     * flow goes straight to ending the session without asking the end-of-day question. The OK
     * handler also posts an EXCEPTION here when it fails.
     */
    val triggerEndSessionState: LiveData<EndSessionStatus> get() = _triggerEndSessionState

    /**
     * Written only by openAlertDialogEndSession, with the first confirmation dialog of the flow.
     */
    private val _endSessionAlertDialogState = MutableLiveData<EndSessionStatus>()
    /**
     * Observers get a SUCCESSSCREENLINE whose ScreenLine carries the title, message, uppercase
     * short day name and type.
     */
    val endSessionAlertDialogState: LiveData<EndSessionStatus> get() = _endSessionAlertDialogState

    /**
     * Written from every branch that asks the end-of-day question: the OK handler (three places)
     * and both Continue handlers when showCustomers is false and the ask-end-of-day parameter is
     * on.
     */
    private val _endSessionEndDayRoundsBookAlertDialogState = MutableLiveData<EndSessionStatus>()
    /**
     * The ScreenLine posted here also carries a hint text for an input box.
     */
    val endSessionEndDayRoundsBookAlertDialogState:
            LiveData<EndSessionStatus> get() = _endSessionEndDayRoundsBookAlertDialogState

    /**
     * Receives the "deliveries have not been Confirmed" count warning from the OK handler's
     * individual-flag branch, and from setIndividualFlagAlertDialogState.
     */
    private val _individualFlagForAlertDialogState = MutableLiveData<EndSessionStatus>()
    /**
     * The message text of the posted ScreenLine embeds the size of the not-confirmed list.
     */
    val individualFlagForAlertDialogState:
            LiveData<EndSessionStatus> get() = _individualFlagForAlertDialogState

    /**
     * Receives the count warning from the OK handler's ESOP branch when the ESOP not-delivered
     * list is non-empty.
     */
    private val _esopItemsWasNotConfirmedForAlertDialogState = MutableLiveData<EndSessionStatus>()
    /**
     * Same ScreenLine shape as the individual-flag warning; only the stream differs, so the UI can
     * tell the two Continue paths apart.
     */
    val esopItemsWasNotConfirmedForAlertDialogState:
            LiveData<EndSessionStatus> get() = _esopItemsWasNotConfirmedForAlertDialogState

    /**
     * Written only by the ESOP Continue handler when showCustomers is true, with a ScreenLine
     * holding the customer names.
     */
    private val _esopCustomerListForAlertDialogState = MutableLiveData<EndSessionStatus>()
    /**
     * The names list is never empty when posted: an empty query result becomes a single "N/A"
     * entry.
     */
    val esopCustomerListForAlertDialogState:
            LiveData<EndSessionStatus> get() = _esopCustomerListForAlertDialogState

    /**
     * Two different EndSessionStatus subtypes can arrive on this stream.
     * setFlagCustomerListForAlertDialogState posts SUCCESSARRAYSTRING, and the individual-flag
     * Continue handler posts SUCCESSSCREENLINE. Observers must handle both.
     */
    private val _individualFlagCustomerListForAlertDialogState = MutableLiveData<EndSessionStatus>()
    /**
     * Read-only view of the individual-flag customer list stream.
     */
    val individualFlagCustomerListForAlertDialogState:
            LiveData<EndSessionStatus> get() = _individualFlagCustomerListForAlertDialogState

    /**
     * The value comes straight from the repository as a Boolean?, so observers may receive null as
     * well as true or false.
     */
    private val _isSessionActiveState = MutableLiveData<Boolean>()
    /**
     * Updated only by manageIsSessionActive.
     */
    val isSessionActiveState: LiveData<Boolean> get() = _isSessionActiveState

    /**
     * This function set state of LiveData<EndSessionStatus> _individualFlagForAlertDialogState
     * to SUCCESSSCREENLINE
     */
    private fun setIndividualFlagAlertDialogState(screenLine: ScreenLine){
        // postValue hands the value to the main thread, so this can be called from any thread. If
        // several values are posted before the main thread runs, observers see only the last one.
        _individualFlagForAlertDialogState.postValue(
            EndSessionStatus.SUCCESSSCREENLINE(
                successScreenLine = screenLine,
                type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
    }

    /**
     * This function set state of LiveData<EndSessionStatus> _individualFlagCustomerListForAlertDialogState
     * to SUCCESSARRAYSTRING
     */
    private fun setFlagCustomerListForAlertDialogState(arrayString: Array<String>){
        // Wraps the raw string array rather than a ScreenLine, unlike the other writer of this
        // stream.
        _individualFlagCustomerListForAlertDialogState.postValue(
            EndSessionStatus.SUCCESSARRAYSTRING(
                successArrayString = arrayString,
                type = EndSessionStatus.SUCCESSARRAYSTRING.Type.ALERT_DIALOG))
    }

    /////////////////////////////////////////////////////////////// openAlertDialogEndSession
    /**
     * This function prepares the end session alert dialog and posts it
     * to _endSessionAlertDialogState
     */
    fun openAlertDialogEndSessionMA(){
        // openAlertDialogEndSession only launches a coroutine and returns at once. This try
        // therefore covers the launch call itself; failures inside the coroutine are handled by
        // the coroutine's own catch blocks.
        try {
            openAlertDialogEndSession()
        } catch (e: CancellationException){
            // CancellationException is caught before the generic Exception because it is a
            // subclass of it. Rethrowing lets cancellation propagate instead of being swallowed.
            Timber.e("\nopenAlertDialogEndSessionMA\nCancellationException:\n " + e.localizedMessage + " ")
            // Rethrown after logging so that cancellation is not turned into a normal return.
            throw e
        } catch (e: Exception){
            // Any other exception from the launch call is logged and not rethrown, so the UI
            // caller never sees it.
            Timber.e("->\nopenAlertDialogEndSessionMA\nException:\n " + e.localizedMessage + " ")
        }
    }

    /**
     * Reads the ESOP feature flag and the current delivery date, derives the uppercase short day
     * name, and posts the end-session confirmation ScreenLine to endSessionAlertDialogState.
     */
    private fun openAlertDialogEndSession(){
        // viewModelScope is cancelled when the ViewModel is cleared, which stops any pending work
        // here. Its default dispatcher is the main thread, so the repository calls run there
        // unless they switch context themselves.
        viewModelScope.launch {
            // The two catch blocks below cover both the repository reads and the date parsing.
            try {
                // region Database Operations
                // region getIsFeatureHhESOPYes
                val isFeatureHhESOPYes = mainActivityRepository.isItSystemParameterFeatureHhESOPYes() == true
                // endregion getIsFeatureHhESOPYes
                // region getCurrentDeliveryDateValueFromDatabase
                val currentDeliveryDate = mainActivityRepository.getSystemParameterCurrentDeliveryDate() ?: "31/12/9999"
                // endregion getCurrentDeliveryDateValueFromDatabase
                // endregion Database Operations
                // region Operations
                // region conversion
                var deliveryDate: Date = DateHelper.sdf__dd_MM_yyyy.parse(currentDeliveryDate)
                    ?: DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")
                // The stored date string, or the fallback string when it is null, is parsed with
                // the dd_MM_yyyy formatter and reduced to its short day name. For example, a
                // formatter output of "Tue" becomes "TUE"; Kotlin's uppercase() is
                // locale-independent.
                var shortDateNameInCapital =
                    DateHelper.sdf__EEE.format(deliveryDate).uppercase()
                //endregion conversion
                // region generateScreenLine
                val screenLine: ScreenLine = ScreenLine()
                // The title is two resource strings joined by a single space: the "end" string, a
                // space, then the "session" string.
                screenLine.setAlertDialogTitle(applicationContext.resources.getString(R.string.end)+
                        " "+applicationContext.resources.getString(R.string.session))
                // The message text comes entirely from one resource string, with no date inserted.
                screenLine.setAlertDialogMessage(applicationContext.resources.getString(R.string.end_session_message))
                // The uppercase short day name is kept on the ScreenLine for the UI to use
                // alongside the dialog.
                screenLine.setStr_dayNameAndDay(shortDateNameInCapital)
                // The ScreenLine type is 0 when the ESOP feature parameter is on and 1 otherwise.
                // A null parameter counts as off because of the == true comparison above.
                if (isFeatureHhESOPYes) {
                    screenLine.setType(0)
                } else {
                    screenLine.setType(1)
                }
                // endregion generateScreenLine
                // region post
                _endSessionAlertDialogState.postValue(
                    EndSessionStatus.SUCCESSSCREENLINE(
                        successScreenLine = screenLine,
                        type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
                //endregion post
                // endregion Operations
            } catch (e: CancellationException){
                // Logged and rethrown so that cancellation of viewModelScope still ends the
                // coroutine.
                Timber.e("\nopenAlertDialogEndSession\nCancellationException:\n " + e.localizedMessage + " ")
                // Rethrowing is required; swallowing it here would let a cancelled coroutine
                // complete as if it had succeeded.
                throw e
            } catch (e: Exception){
                EndSessionStatus.EXCEPTION(e.localizedMessage.toString(),
                    "", null,
                    EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG)
                // The localized message may be null, in which case string concatenation writes
                // "null" into the log.
                Timber.e("\nopenAlertDialogEndSession\nException:\n " + e.localizedMessage + " ")
            }
        }
    }

    /**
     * Same wrapper pattern as openAlertDialogEndSessionMA: it only catches exceptions thrown while
     * launching, not those inside the launched coroutine.
     */
    fun manageAlertDialogEndSessionOKButtonMA(){
        try {
            // Called when the user presses OK on the end-session dialog.
            manageAlertDialogEndSessionOKButton()
        } catch (e: CancellationException){
            // Logged before rethrowing so the cancellation still propagates to the caller.
            Timber.e("\nmanageAlertDialogEndSessionOKButtonMA\nCancellationException:\n " +
                    e.localizedMessage + " ")
            // Rethrow keeps structured cancellation intact.
            throw e
        } catch (e: Exception){
            // Other failures are logged and dropped.
            Timber.e("\nmanageAlertDialogEndSessionOKButtonMA\nException:\n " + e.localizedMessage +
                    " ")
        }
    }

    /**
     * Reads three yes/no parameters plus the delivery and week-ending dates, then picks one of
     * three outcomes and posts it. If deliveries are still unconfirmed, it posts a count warning.
     * If not, it posts the end-of-day question when the ask-end-of-day parameter is on, or a
     * LOADING trigger to end the session otherwise. The individual-flag parameter is checked
     * first; its branch acts only when ESOP is off. Otherwise the ESOP parameter decides which
     * list is checked, or whether any list is checked.
     */
    private fun manageAlertDialogEndSessionOKButton(){
        // Each OK press launches a fresh coroutine. Two fast presses can run two coroutines, and
        // both may post.
        viewModelScope.launch {
            // Any non-cancellation failure, including a date that cannot be parsed, ends in the
            // catch that posts EXCEPTION to triggerEndSessionState.
            try {
                // region Database Operations
                // region getIsFeatureHhESOPYes
                val isFeatureHhESOPYes = mainActivityRepository.isItSystemParameterFeatureHhESOPYes() == true
                // endregion getIsFeatureHhESOPYes
                // region getHHAskEndOfDayYes
                val hhAskEndOfDay = mainActivityRepository.isItSystemParameterHhAskEndOfDayYes() == true
                // endregion getHHAskEndOfDayYes
                // region getHHDeliveryIndicatorIndividualFlagYes
                val hhDeliveryIndicatorIndividualFlag =
                    mainActivityRepository.isItSystemParameterHHDeliveryIndicatorIndividualFlagYes() == true
                // endregion getHHDeliveryIndicatorIndividualFlagYes
                // region getCurrentDeliveryDateValueFromDatabase
                val currentDeliveryDate = mainActivityRepository.getSystemParameterCurrentDeliveryDate() ?: "31/12/9999"
                // endregion getCurrentDeliveryDateValueFromDatabase
                // endregion Database Operations
                // region Operations
                // region conversion
                var deliveryDate: Date = DateHelper.sdf__dd_MM_yyyy.parse(currentDeliveryDate)
                    ?: DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")
                // The full day name is placed in the end-of-day question text, ahead of the raw
                // stored date string.
                var day_name = DateHelper.sdf__EEEE.format(deliveryDate)
                // The yyyy_MM_dd form of the delivery date is what both list queries receive.
                var deliveryDate_yyyy_MM_dd: String = DateHelper.sdf__yyyy_MM_dd.format(deliveryDate)
                // The same uppercase short day name is written into the question text and stored
                // on the ScreenLine.
                var shortDateNameInCapital = DateHelper.sdf__EEE.format(deliveryDate).uppercase()
                // region weekEndingDateConversion
                // region getWeekEndingDate
                val weekEndingDate = mainActivityRepository.getSystemParameterWeekEndingDate()
                        ?: "31/12/9999"
                // endregion getWeekEndingDate
                // region conversion
                var weekEndingDateParsed =
                    DateHelper.sdf__dd_MM_yyyy.parse(weekEndingDate)
                        ?: DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")
                // The week-ending date goes through the same fallback and reformatting as the
                // delivery date. It is passed only to the individual-flag query.
                var weekEndingDateFormatted =
                    DateHelper.sdf__yyyy_MM_dd.format(weekEndingDateParsed)
                //endregion conversion
                // endregion weekEndingDateConversion
                //endregion conversion
                // region hhDeliveryIndicatorIndividualFlagYes
                if (hhDeliveryIndicatorIndividualFlag) {
                    // region deliveryIndicatorIndividualFlagEndSessionCheckForDeliveryIndicatorDeliveryNotConfirmedList
                    if (!isFeatureHhESOPYes) {
                        // region hhDeliveryIndicatorIndividualFlagEndSessionCheckForDeliveryIndicatorDeliveryNotConfirmedList
                        val deliveryNotConfirmedList = ArrayList(
                                getDeliveryIndicatorWeeklyOrderCustomerNameArrayList(currentDeliveryDateFormatted = deliveryDate_yyyy_MM_dd,
                                        weekEndDateFormatted = weekEndingDateFormatted,
                                        shortDateNameInCapital = shortDateNameInCapital, checkBoxState = 0)
                        )
                        // An empty not-confirmed list means every delivery was confirmed, so the
                        // flow moves on to the question or to loading. A non-empty list produces
                        // the count warning instead.
                        if (deliveryNotConfirmedList.isNullOrEmpty()) {
                            // region showEndOfDayRoundsBookQuestionDialog
                            if (hhAskEndOfDay) {
                                // region generateScreenLine
                                val screenLine = ScreenLine()
                                // The question dialog title comes from a single resource string.
                                screenLine.setAlertDialogTitle(applicationContext.resources.getString(R.string.end_of_day_question_message))
                                // The message is resource strings joined with spaces: the confirm
                                // text, "for", the full day name, the stored date string exactly
                                // as read, a newline, "by", "entering", the uppercase short day
                                // name, "in the box below", then a colon and two newlines. When
                                // the stored date was null, the fallback string is shown here.
                                screenLine.setAlertDialogMessage(
                                    applicationContext.resources.getString(R.string.input_message_confirm_that_you_have_completed_deliveries) +
                                            " " + applicationContext.resources.getString(R.string.small_for) +
                                            " " + day_name + " " + currentDeliveryDate + " \n" +
                                            applicationContext.resources.getString(R.string.small_by) + " " +
                                            applicationContext.resources.getString(R.string.small_entering) + " " +
                                            shortDateNameInCapital + " " + applicationContext.resources.getString(
                                        R.string.small_in_the_box_below
                                    ) +
                                            applicationContext.resources.getString(R.string.colon) + " \n \n"
                                )
                                // The hint is the "input" and "area" resource strings joined by
                                // one space.
                                screenLine.setAlertDialogHint(applicationContext.resources.getString(R.string.input) + " " +
                                        applicationContext.resources.getString(R.string.area))
                                // This question dialog always uses type 1, whatever the ESOP
                                // parameter says.
                                screenLine.setType(1)
                                // Stored so the UI has the exact uppercase short day name that the
                                // message asks the user to enter.
                                screenLine.setStr_dayNameAndDay(shortDateNameInCapital)
                                // endregion generateScreenLine
                                // region post
                                _endSessionEndDayRoundsBookAlertDialogState.postValue(
                                    EndSessionStatus.SUCCESSSCREENLINE(
                                        successScreenLine = screenLine,
                                        type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
                                // endregion post
                            } else {
                                // region startLoadingDataDialog
                                // region post
                                _triggerEndSessionState.postValue(
                                    EndSessionStatus.LOADING(
                                        loadingBoolean = true,
                                        type = EndSessionStatus.LOADING.Type.ALERT_DIALOG))
                                // endregion post
                                // endregion startLoadingDataDialog
                            }
                            // endregion showEndOfDayRoundsBookQuestionDialog
                        } else {
                            // region createAlertDialogForDeliveryNotConfirmedList
                            val numberOfDelivery = deliveryNotConfirmedList.size
                            // region generateScreenLine
                            val screenLine = ScreenLine()
                            // The title is a literal, not a string resource, so it is not
                            // localized.
                            screenLine.setAlertDialogTitle(
                                "Deliveries have not been Confirmed"
                            )
                            // The count is the list size. For example, 3 unconfirmed items give "3
                            // deliveries have not been Confirmed." followed by a blank line and
                            // the continue-button text from resources.
                            screenLine.setAlertDialogMessage(numberOfDelivery.toString() + " deliveries have not been Confirmed.\n\n" +
                                    applicationContext.resources.getString(R.string.to_proceed_continue_button))
                            if (isFeatureHhESOPYes) {
                                screenLine.setType(0)
                            } else {
                                screenLine.setType(1)
                            }
                            // endregion generateScreenLine
                            // region post
                            _individualFlagForAlertDialogState.postValue(
                                EndSessionStatus.SUCCESSSCREENLINE(
                                    successScreenLine = screenLine,
                                    type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
                            // endregion post
                            // endregion createAlertDialogForDeliveryNotConfirmedList
                        }
                        // endregion hhDeliveryIndicatorIndividualFlagEndSessionCheckForDeliveryIndicatorDeliveryNotConfirmedList
                    }
                    // endregion deliveryIndicatorIndividualFlagEndSessionCheckForDeliveryIndicatorDeliveryNotConfirmedList
                } else {
                    // region hhDeliveryIndicatorIndividualFlagNoOrSystemFeatureHhDeliveryIndicatorNo
                    // region checkingEndOfTheSessionProcessForESOP
                    if (isFeatureHhESOPYes) {
                        // region checkingNotConfirmedDeliveriesForESOP
                        // region eStopNotDeliveredCustomerNamesCheckingForEndOfSession
                        val esopNotDeliveredList = ArrayList(
                                getEsopNotDeliveredCustomerNameArrayList(currentDeliveryDateFormatted = deliveryDate_yyyy_MM_dd)
                        )
                        // The ESOP check queries only by the yyyy_MM_dd delivery date; the
                        // week-ending date and short day name are not used. An empty list moves on
                        // to the question or to loading.
                        if (esopNotDeliveredList.isNullOrEmpty()) {
                            // region showEndOfDayRoundsBookQuestionDialog
                            if (hhAskEndOfDay) {
                                // region generateScreenLine
                                val screenLine = ScreenLine()
                                // Same question dialog as in the individual-flag branch, posted to
                                // the same end-of-day stream.
                                screenLine.setAlertDialogTitle(applicationContext.resources.getString(R.string.end_of_day_question_message))
                                // Message assembled exactly as in the individual-flag branch,
                                // including the raw stored date string.
                                screenLine.setAlertDialogMessage(
                                    applicationContext.resources.getString(R.string.input_message_confirm_that_you_have_completed_deliveries) +
                                            " " + applicationContext.resources.getString(R.string.small_for) +
                                            " " + day_name + " " + currentDeliveryDate + " \n" +
                                            applicationContext.resources.getString(R.string.small_by) + " " +
                                            applicationContext.resources.getString(R.string.small_entering) + " " +
                                            shortDateNameInCapital + " " + applicationContext.resources.getString(
                                        R.string.small_in_the_box_below
                                    ) +
                                            applicationContext.resources.getString(R.string.colon) + " \n \n"
                                )
                                // Same hint text as the other question dialogs.
                                screenLine.setAlertDialogHint(applicationContext.resources.getString(R.string.input) + " " +
                                        applicationContext.resources.getString(R.string.area))
                                // Fixed type 1 for the question dialog.
                                screenLine.setType(1)
                                // Same uppercase short day name as embedded in the message.
                                screenLine.setStr_dayNameAndDay(shortDateNameInCapital)
                                // endregion generateScreenLine
                                // region post
                                _endSessionEndDayRoundsBookAlertDialogState.postValue(
                                    EndSessionStatus.SUCCESSSCREENLINE(
                                        successScreenLine = screenLine,
                                        type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
                                // endregion post
                            } else {
                                // region startLoadingDataDialog
                                // region post
                                _triggerEndSessionState.postValue(
                                    EndSessionStatus.LOADING(
                                        loadingBoolean = true,
                                        type = EndSessionStatus.LOADING.Type.ALERT_DIALOG))
                                // endregion post
                                // endregion startLoadingDataDialog
                            }
                            // endregion showEndOfDayRoundsBookQuestionDialog
                        } else {
                            // region createAlertDialogForNotConfirmedESOPDeliveries
                            val numberOfDelivery = esopNotDeliveredList.size
                            // region generateScreenLine
                            val screenLine = ScreenLine()
                            // Same literal title as the individual-flag warning. The UI tells them
                            // apart only by the stream they arrive on.
                            screenLine.setAlertDialogTitle(
                                    "Deliveries have not been Confirmed"
                            )
                            // Worked example: 2 not-delivered ESOP items give "2 deliveries have
                            // not been Confirmed." followed by a blank line and the
                            // continue-button text.
                            screenLine.setAlertDialogMessage(numberOfDelivery.toString() + " deliveries have not been Confirmed.\n\n" +
                                    applicationContext.resources.getString(R.string.to_proceed_continue_button))
                            if (isFeatureHhESOPYes) {
                                screenLine.setType(0)
                            } else {
                                screenLine.setType(1)
                            }
                            // endregion generateScreenLine
                            // region post
                            _esopItemsWasNotConfirmedForAlertDialogState.postValue(
                                EndSessionStatus.SUCCESSSCREENLINE(
                                    successScreenLine = screenLine,
                                    type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
                            // endregion post
                            // endregion createAlertDialogForNotConfirmedESOPDeliveries
                        }
                        // endregion eStopNotDeliveredCustomerNamesCheckingForEndOfSession
                        // endregion checkingNotConfirmedDeliveriesForESOP
                    } else {
                        // region noESOP
                        if (hhAskEndOfDay) {
                            // region generateScreenLine
                            val screenLine = ScreenLine()
                            // Reached when neither the individual flag nor ESOP is on, so no
                            // delivery list is checked before asking the question.
                            screenLine.setAlertDialogTitle(applicationContext.resources.getString(R.string.end_of_day_question_message))
                            // Message built the same way as the other question dialogs.
                            screenLine.setAlertDialogMessage(
                                applicationContext.resources.getString(R.string.input_message_confirm_that_you_have_completed_deliveries) +
                                        " " + applicationContext.resources.getString(R.string.small_for) +
                                        " " + day_name + " " + currentDeliveryDate + " \n" +
                                        applicationContext.resources.getString(R.string.small_by) + " " +
                                        applicationContext.resources.getString(R.string.small_entering) + " " +
                                        shortDateNameInCapital + " " + applicationContext.resources.getString(
                                    R.string.small_in_the_box_below
                                ) +
                                        applicationContext.resources.getString(R.string.colon) + " \n \n"
                            )
                            // Hint text matches the other question dialogs.
                            screenLine.setAlertDialogHint(applicationContext.resources.getString(R.string.input) + " " +
                                    applicationContext.resources.getString(R.string.area))
                            if (isFeatureHhESOPYes) {
                                screenLine.setType(0)
                            } else {
                                screenLine.setType(1)
                            }
                            // Stored after the type is chosen, as in the other question dialogs.
                            screenLine.setStr_dayNameAndDay(shortDateNameInCapital)
                            // endregion generateScreenLine
                            // region post
                            _endSessionEndDayRoundsBookAlertDialogState.postValue(
                                EndSessionStatus.SUCCESSSCREENLINE(
                                    successScreenLine = screenLine,
                                    type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
                            // endregion post
                        } else {
                            // region startLoadingDataDialog
                            // region post
                            _triggerEndSessionState.postValue(
                                EndSessionStatus.LOADING(
                                    loadingBoolean = true,
                                    type = EndSessionStatus.LOADING.Type.ALERT_DIALOG))
                            // endregion post
                            // endregion startLoadingDataDialog
                        }
                        // endregion noESOP
                    }
                    // endregion checkingEndOfTheSessionProcessForESOP
                    // endregion hhDeliveryIndicatorIndividualFlagNoOrSystemFeatureHhDeliveryIndicatorNo
                }
                // endregion hhDeliveryIndicatorIndividualFlagYes
                // endregion Operations
            } catch (e: CancellationException){
                // Logged and then rethrown so that ViewModel clearing still cancels this work.
                Timber.e("\nmanageAlertDialogEndSessionOKButton\nCancellationException:\n " +
                        e.localizedMessage + " ")
                // Rethrow is needed; otherwise the generic catch below would treat cancellation as
                // an error.
                throw e
            } catch (e: Exception){
                // Any failure is reported to triggerEndSessionState as an EXCEPTION of the
                // alert-dialog type. If the exception has no message, toString() turns the null
                // into the text "null".
                _triggerEndSessionState.postValue(EndSessionStatus.EXCEPTION(e.localizedMessage.toString(),
                    "", null,
                    EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG))
                // The log line is written in addition to the posted EXCEPTION.
                Timber.e("\nmanageAlertDialogEndSessionOKButton\nException:\n " + e.localizedMessage +
                        " ")
            }
        }
    }

    /**
     * This function handles 'checking the high delivery indicator customer names
     * if exists' process and it notifies UI with given ScreeLine or EndSessionStatus
     */
    fun manageAlertDialogIndividualFlagEndSessionContinueButtonMA(showCustomers: Boolean){
        // Called from the Continue button of the individual-flag warning. showCustomers decides
        // whether to list the customers or move on.
        try {
            manageAlertDialogIndividualFlagEndSessionContinueButton(showCustomers)
        } catch (e: CancellationException){
            // Cancellation is logged, then rethrown.
            Timber.e("->\nmanageAlertDialogIndividualFlagEndSessionContinueButtonMA\nCancellationException:\n " +
                    e.localizedMessage + " ")
            // Rethrow preserves cancellation.
            throw e
        } catch (e: Exception){
            // Logged and swallowed; only launch-time failures reach here.
            Timber.e("->\nmanageAlertDialogIndividualFlagEndSessionContinueButtonMA\nException:\n " +
                    e.localizedMessage + " ")
        }
    }

    /**
     * With showCustomers false, it repeats the OK handler's final step: post the end-of-day
     * question or LOADING, depending on the ask-end-of-day parameter. With showCustomers true, it
     * fetches the not-confirmed list when the individual flag is on and maps each entry to a
     * display name. It then posts those names in a ScreenLine to the individual-flag customer list
     * stream.
     */
    private fun manageAlertDialogIndividualFlagEndSessionContinueButton(showCustomers: Boolean){
        // Launched in viewModelScope, so it is cancelled along with the ViewModel.
        viewModelScope.launch {
            // Reads every parameter again instead of reusing the OK handler's values, so a change
            // to a parameter between clicks affects the result.
            try {
                // region Database Operations
                // region getIsFeatureHhESOPYes
                val isFeatureHhESOPYes = mainActivityRepository.isItSystemParameterFeatureHhESOPYes() == true
                // endregion getIsFeatureHhESOPYes
                // region getHHAskEndOfDayYes
                val hhAskEndOfDay = mainActivityRepository.isItSystemParameterHhAskEndOfDayYes() == true
                // endregion getHHAskEndOfDayYes
                // region getHHDeliveryIndicatorIndividualFlagYes
                val hhDeliveryIndicatorIndividualFlag =
                        mainActivityRepository.isItSystemParameterHHDeliveryIndicatorIndividualFlagYes() == true
                // endregion getHHDeliveryIndicatorIndividualFlagYes
                // region getCurrentDeliveryDateValueFromDatabase
                val currentDeliveryDate = mainActivityRepository.getSystemParameterCurrentDeliveryDate() ?: "31/12/9999"
                // endregion getCurrentDeliveryDateValueFromDatabase
                // endregion Database Operations
                // region Operations
                // region conversion
                var deliveryDate: Date = DateHelper.sdf__dd_MM_yyyy.parse(currentDeliveryDate)
                    ?: DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")
                // The full day name feeds only the question text.
                var day_name = DateHelper.sdf__EEEE.format(deliveryDate)
                // The yyyy_MM_dd delivery date is used as the list query argument.
                var deliveryDate_yyyy_MM_dd: String = DateHelper.sdf__yyyy_MM_dd.format(deliveryDate)
                // The uppercase short day name is used both in the question and stored on the
                // ScreenLine.
                var shortDateNameInCapital = DateHelper.sdf__EEE.format(deliveryDate).uppercase()
                // region weekEndingDateConversion
                // region getWeekEndingDate
                val weekEndingDate = mainActivityRepository.getSystemParameterWeekEndingDate()
                    ?: "31/12/9999"
                // endregion getWeekEndingDate
                // region conversion
                var weekEndingDateParsed =
                    DateHelper.sdf__dd_MM_yyyy.parse(weekEndingDate)
                        ?: DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")
                // The yyyy_MM_dd week-ending date is passed to the individual-flag list query.
                var weekEndingDateFormatted =
                    DateHelper.sdf__yyyy_MM_dd.format(weekEndingDateParsed)
                //endregion conversion
                // endregion weekEndingDateConversion
                //endregion conversion
                // region checkShowCustomersVariable
                if(!showCustomers){
                    // region checkAskEndOfDay
                    if (hhAskEndOfDay){
                        // region generateScreenLine
                        val screenLine = ScreenLine()
                        // showCustomers false with the ask-end-of-day parameter on posts the same
                        // question dialog as the OK handler does.
                        screenLine.setAlertDialogTitle(applicationContext.resources.getString(R.string.end_of_day_question_message))
                        // Same message layout: the confirm text, the full day name, the raw stored
                        // date, and the instruction to enter the uppercase short day name.
                        screenLine.setAlertDialogMessage(
                            applicationContext.resources.getString(R.string.input_message_confirm_that_you_have_completed_deliveries) +
                                    " " + applicationContext.resources.getString(R.string.small_for) +
                                    " " + day_name + " " + currentDeliveryDate + " \n" +
                                    applicationContext.resources.getString(R.string.small_by) + " " +
                                    applicationContext.resources.getString(R.string.small_entering) + " " +
                                    shortDateNameInCapital + " " + applicationContext.resources.getString(
                                R.string.small_in_the_box_below
                            ) +
                                    applicationContext.resources.getString(R.string.colon) + " \n \n"
                        )
                        // Same hint text as the OK handler's question dialog.
                        screenLine.setAlertDialogHint(applicationContext.resources.getString(R.string.input) + " " +
                                applicationContext.resources.getString(R.string.area))
                        // Fixed type 1 for the question.
                        screenLine.setType(1)
                        // Stored short day name for the UI.
                        screenLine.setStr_dayNameAndDay(shortDateNameInCapital)
                        // endregion generateScreenLine
                        // region post
                        _endSessionEndDayRoundsBookAlertDialogState.postValue(
                            EndSessionStatus.SUCCESSSCREENLINE(
                                successScreenLine = screenLine,
                                type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
                        // endregion post
                    } else {
                        // region startLoadingData
                        // region post
                        _triggerEndSessionState.postValue(
                            EndSessionStatus.LOADING(
                                loadingBoolean = true,
                                type = EndSessionStatus.LOADING.Type.ALERT_DIALOG))
                        // endregion post
                        // endregion startLoadingData
                    }
                    // endregion checkAskEndOfDay
                } else {
                    // region DeliveryIndicatorCustomerList
                    // region hhDeliveryIndicatorIndividualFlagYes
                    val deliveryNotConfirmedList: ArrayList<DeliveryIndicatorWeeklyOrderCustomerName> = if (hhDeliveryIndicatorIndividualFlag) {
                        // The list is fetched only when the individual-flag parameter is on, with
                        // checkBoxState 0 as in the OK handler. The result is copied into a new
                        // ArrayList.
                        ArrayList(
                                getDeliveryIndicatorWeeklyOrderCustomerNameArrayList(
                                        currentDeliveryDateFormatted = deliveryDate_yyyy_MM_dd,
                                        weekEndDateFormatted = weekEndingDateFormatted,
                                        shortDateNameInCapital = shortDateNameInCapital,
                                        checkBoxState = 0)
                        )
                    } else {
                        // With the flag off, the list is empty, so the loop below is skipped and
                        // the posted list becomes the single entry "N/A".
                        ArrayList<DeliveryIndicatorWeeklyOrderCustomerName>()
                    }
                    // endregion hhDeliveryIndicatorIndividualFlagYes
                    // region prepare and call customerName setter function
                    // region generateScreenLine
                    val screenLine = ScreenLine()
                    // The title and message below are literals, not string resources.
                    screenLine.setAlertDialogTitle("Attention! Please Confirm all Deliveries")
                    screenLine.setAlertDialogMessage("Deliveries have not been Confirmed for Customers listed below. \n \n")
                    // Always type 1 on this path.
                    screenLine.setType(1)
                    screenLine.setStr_dayNameAndDay(shortDateNameInCapital)
                    // endregion generateScreenLine
                    val customersNotConfirmedArrayListStringName: ArrayList<String> = ArrayList<String>()
                    // Each entry contributes exactly one name, so the posted list has the same
                    // length as the query result, or one entry when the result is empty.
                    if (deliveryNotConfirmedList.isNotEmpty()) {
                        // Entries are processed in the order the query returned them.
                        for (customerNotConfirmedIndividualFlag in deliveryNotConfirmedList) {
                            // The account name is used only when the organisation is null or
                            // empty.
                            val customerNameFromCurrentItem = customerNotConfirmedIndividualFlag.customerAccountName
                            // The organisation is checked first, so it takes priority.
                            val customerOrganisationNameFromCurrentItem = customerNotConfirmedIndividualFlag.customerOrganisation
                            // Worked example: entries (org "A", name "B"), (org empty, name "C")
                            // and (org null, name null) produce ["A", "C", "N/A"].
                            if (!customerOrganisationNameFromCurrentItem.isNullOrEmpty()) {
                                // Organisation name chosen.
                                customersNotConfirmedArrayListStringName.add(customerOrganisationNameFromCurrentItem)
                            } else if (!customerNameFromCurrentItem.isNullOrEmpty()) {
                                // Account name is the fallback.
                                customersNotConfirmedArrayListStringName.add(customerNameFromCurrentItem)
                            } else {
                                // "N/A" keeps a slot for an entry that has neither name.
                                customersNotConfirmedArrayListStringName.add("N/A")
                            }
                        }
                    } else {
                        // An empty result still yields one row, so the dialog is never posted with
                        // an empty list.
                        customersNotConfirmedArrayListStringName.add("N/A")
                    }
                    // region post
                    screenLine.setStringArrayList(customersNotConfirmedArrayListStringName)
                    // Posted as SUCCESSSCREENLINE with the names attached through
                    // setStringArrayList, not as SUCCESSARRAYSTRING.
                    _individualFlagCustomerListForAlertDialogState.postValue(
                        EndSessionStatus.SUCCESSSCREENLINE(
                            successScreenLine = screenLine,
                            type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
                    // endregion post
                    // endregion prepare and call customerName setter function
                    // endregion DeliveryIndicatorCustomerList
                }
                // endregion checkShowCustomersVariable
                // endregion Operations
            } catch (e: CancellationException){
                // Log, then rethrow below.
                Timber.e("-> \nmanageAlertDialogIndividualFlagEndSessionContinueButton, " +
                        "CancellationException:\n " + e.localizedMessage + " ")
                // Rethrow keeps cancellation working.
                throw e
            } catch (e: Exception){
                EndSessionStatus.EXCEPTION(e.localizedMessage.toString(),
                    "", null,
                    EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG)
                // Failures are logged with the exception's localized message.
                Timber.e("\nmanageAlertDialogIndividualFlagEndSessionContinueButton, " +
                        "Exception:\n " + e.localizedMessage + " ")
            }
        }
    }

    /**
     * Called from the Continue button of the ESOP warning. showCustomers decides between listing
     * customers and moving on.
     */
    fun manageAlertDialogEsopEndSessionContinueButtonMA(showCustomers: Boolean){
        try {
            // Only launch-time exceptions can reach the catch blocks of this wrapper.
            manageAlertDialogEsopEndSessionContinueButton(showCustomers)
        } catch (e: CancellationException){
            // Cancellation is logged before being rethrown.
            Timber.e("\nmanageAlertDialogEsopEndSessionContinueButtonMA\nCancellationException:\n " +
                    e.localizedMessage + " ")
            // Rethrown so cancellation is not lost.
            throw e
        } catch (e: Exception){
            // Other failures are logged and not propagated.
            Timber.e("\nmanageAlertDialogEsopEndSessionContinueButtonMA\nException:\n " +
                    e.localizedMessage + " ")
        }
    }

    /**
     * Mirrors the individual-flag Continue handler. The differences are that the list always comes
     * from the ESOP not-delivered query, the type follows the ESOP parameter, and the names go to
     * the ESOP customer list stream.
     */
    private fun manageAlertDialogEsopEndSessionContinueButton(showCustomers: Boolean){
        // A fresh coroutine per click, scoped to the ViewModel.
        viewModelScope.launch {
            // All repository reads and date conversions below are covered by the catch blocks at
            // the end.
            try {
                // region Database Operations
                // region getIsFeatureHhESOPYes
                val isFeatureHhESOPYes = mainActivityRepository.isItSystemParameterFeatureHhESOPYes() == true
                // endregion getIsFeatureHhESOPYes
                // region getHHAskEndOfDayYes
                val hhAskEndOfDay = mainActivityRepository.isItSystemParameterHhAskEndOfDayYes() == true
                // endregion getHHAskEndOfDayYes
                // region getHHDeliveryIndicatorIndividualFlagYes
                val hhDeliveryIndicatorIndividualFlag =
                        mainActivityRepository.isItSystemParameterHHDeliveryIndicatorIndividualFlagYes() == true
                // endregion getHHDeliveryIndicatorIndividualFlagYes
                // region getCurrentDeliveryDateValueFromDatabase
                val currentDeliveryDate = mainActivityRepository.getSystemParameterCurrentDeliveryDate() ?: "31/12/9999"
                // endregion getCurrentDeliveryDateValueFromDatabase
                // endregion Database Operations
                // region Operations
                // region conversion
                var deliveryDate: Date = DateHelper.sdf__dd_MM_yyyy.parse(currentDeliveryDate)
                    ?: DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")
                // The full day name is used in the question text.
                var day_name = DateHelper.sdf__EEEE.format(deliveryDate)
                // The yyyy_MM_dd date is the only argument of the ESOP query.
                var deliveryDate_yyyy_MM_dd: String = DateHelper.sdf__yyyy_MM_dd.format(deliveryDate)
                // The uppercase short day name is used in the text and stored on the ScreenLine.
                var shortDateNameInCapital = DateHelper.sdf__EEE.format(deliveryDate).uppercase()
                // region weekEndingDateConversion
                // region getWeekEndingDate
                val weekEndingDate = mainActivityRepository.getSystemParameterWeekEndingDate()
                    ?: "31/12/9999"
                // endregion getWeekEndingDate
                // region conversion
                var weekEndingDateParsed =
                    DateHelper.sdf__dd_MM_yyyy.parse(weekEndingDate)
                        ?: DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")
                // Computed the same way as in the other handlers.
                var weekEndingDateFormatted =
                    DateHelper.sdf__yyyy_MM_dd.format(weekEndingDateParsed)
                //endregion conversion
                // endregion weekEndingDateConversion
                //endregion conversion
                // region checkShowCustomersVariable
                if(!showCustomers){
                    // region checkAskEndOfDay
                    if (hhAskEndOfDay){
                        // region generateScreenLine
                        val screenLine = ScreenLine()
                        // Same question dialog and stream as the other handlers.
                        screenLine.setAlertDialogTitle(applicationContext.resources.getString(R.string.end_of_day_question_message))
                        // Same message layout, embedding the full day name, the raw stored date
                        // and the uppercase short day name.
                        screenLine.setAlertDialogMessage(
                            applicationContext.resources.getString(R.string.input_message_confirm_that_you_have_completed_deliveries) +
                                    " " + applicationContext.resources.getString(R.string.small_for) +
                                    " " + day_name + " " + currentDeliveryDate + " \n" +
                                    applicationContext.resources.getString(R.string.small_by) + " " +
                                    applicationContext.resources.getString(R.string.small_entering) + " " +
                                    shortDateNameInCapital + " " + applicationContext.resources.getString(
                                R.string.small_in_the_box_below
                            ) +
                                    applicationContext.resources.getString(R.string.colon) + " \n \n"
                        )
                        // Same hint as every other question dialog.
                        screenLine.setAlertDialogHint(applicationContext.resources.getString(R.string.input) + " " +
                                applicationContext.resources.getString(R.string.area))
                        // Fixed type 1 for the question.
                        screenLine.setType(1)
                        // Stored short day name.
                        screenLine.setStr_dayNameAndDay(shortDateNameInCapital)
                        // endregion generateScreenLine
                        // region post
                        _endSessionEndDayRoundsBookAlertDialogState.postValue(
                            EndSessionStatus.SUCCESSSCREENLINE(
                                successScreenLine = screenLine,
                                type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
                        // endregion post
                    } else {
                        // region startLoadingDataDialog
                        // region post
                        _triggerEndSessionState.postValue(
                            EndSessionStatus.LOADING(
                                loadingBoolean = true,
                                type = EndSessionStatus.LOADING.Type.ALERT_DIALOG))
                        // endregion post
                        // endregion startLoadingDataDialog
                    }
                    // endregion checkAskEndOfDay
                } else {
                    // region DeliveryIndicatorCustomerList
                    // region esopEndOfSessionCheckForCustomerList
                    val esopNotDeliveredCustomerNameArrayList = ArrayList(getEsopNotDeliveredCustomerNameArrayList(currentDeliveryDateFormatted = deliveryDate_yyyy_MM_dd))
                    // endregion esopEndOfSessionCheckForCustomerList
                    // region prepare and call customerName setter function
                    // region generateScreenLine
                    val screenLine = ScreenLine()
                    // Same literal title as the individual-flag list dialog.
                    screenLine.setAlertDialogTitle("Attention! Please Confirm all Deliveries")
                    // Literal message, not localized.
                    screenLine.setAlertDialogMessage("Deliveries have not been Confirmed for Customers listed below. \n \n")
                    // Unlike the individual-flag list, the type here is 0 when the ESOP parameter
                    // is on and 1 otherwise.
                    if (isFeatureHhESOPYes) {
                        screenLine.setType(0)
                    } else {
                        screenLine.setType(1)
                    }
                    // The uppercase short day name is stored here too.
                    screenLine.setStr_dayNameAndDay(shortDateNameInCapital)
                    // endregion generateScreenLine
                    val customersNotConfirmedArrayListStringName: ArrayList<String> = ArrayList<String>()
                    // Same name-selection rules as the individual-flag list: organisation first,
                    // then account name, then "N/A".
                    if (esopNotDeliveredCustomerNameArrayList.isNotEmpty()) {
                        // One output name per query entry, in query order.
                        for (customerNotConfirmedIndividualFlag in esopNotDeliveredCustomerNameArrayList) {
                            // The account name is the second choice.
                            val customerNameFromCurrentItem = customerNotConfirmedIndividualFlag.customerAccountName
                            // The organisation name is preferred when it is not null or empty.
                            val customerOrganisationNameFromCurrentItem = customerNotConfirmedIndividualFlag.customerOrganisation
                            // For example, org "" with name "D" yields "D".
                            if (!customerOrganisationNameFromCurrentItem.isNullOrEmpty()) {
                                // Organisation used.
                                customersNotConfirmedArrayListStringName.add(customerOrganisationNameFromCurrentItem)
                            } else if (!customerNameFromCurrentItem.isNullOrEmpty()) {
                                // Account name used.
                                customersNotConfirmedArrayListStringName.add(customerNameFromCurrentItem)
                            } else {
                                // Neither name is available.
                                customersNotConfirmedArrayListStringName.add("N/A")
                            }
                        }
                    } else {
                        // An empty ESOP result still produces a single "N/A" row.
                        customersNotConfirmedArrayListStringName.add("N/A")
                    }
                    // region post
                    screenLine.setStringArrayList(customersNotConfirmedArrayListStringName)
                    // Posted to the ESOP list stream; the individual-flag list uses its own
                    // stream.
                    _esopCustomerListForAlertDialogState.postValue(
                        EndSessionStatus.SUCCESSSCREENLINE(
                            successScreenLine = screenLine,
                            type = EndSessionStatus.SUCCESSSCREENLINE.Type.ALERT_DIALOG))
                    // endregion post
                    // endregion prepare and call customerName setter function
                    // endregion DeliveryIndicatorCustomerList
                }
                // endregion checkShowCustomersVariable
                // endregion Operations
            } catch (e: CancellationException){
                // Log, then rethrow.
                Timber.e("\nmanageAlertDialogEsopEndSessionContinueButton\nCancellationException:\n " +
                        e.localizedMessage + " ")
                // Rethrow so viewModelScope cancellation completes.
                throw e
            } catch (e: Exception){
                EndSessionStatus.EXCEPTION(e.localizedMessage.toString(),
                    "", null,
                    EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG)
                // Failures are logged.
                Timber.e("\nmanageAlertDialogEsopEndSessionContinueButton\nException:\n " +
                        e.localizedMessage + " ")
            }
        }
    }

    /**
     * This function returns DeliveryIndicatorWeeklyOrderCustomerName
     * objects selected by the incoming checkBoxState
     * (0 is used for not confirmed objects)
     *
     * @return -> ArrayList<DeliveryIndicatorWeeklyOrderCustomerName>
     */
    private suspend fun getDeliveryIndicatorWeeklyOrderCustomerNameArrayList(
            currentDeliveryDateFormatted: String,
            weekEndDateFormatted: String,
            shortDateNameInCapital: String,
            checkBoxState: Int?
    ): ArrayList<DeliveryIndicatorWeeklyOrderCustomerName> {
        // lateinit is safe to read at the return because withContext does not return until its
        // block has finished. If the query throws, the exception propagates before output is read.
        lateinit var output: ArrayList<DeliveryIndicatorWeeklyOrderCustomerName>
        // Switches to ioDispatcher for the query and suspends the caller until it completes, then
        // resumes on the caller's dispatcher.
        withContext(ioDispatcher) {
            // All four arguments are passed through unchanged. The OK and Continue handlers always
            // pass checkBoxState 0.
            output =
                queryDeliveryIndicatorWeeklyOrderCustomerNameArrayList(
                    checkBoxState = checkBoxState,
                    currentDeliveryDateFormatted = currentDeliveryDateFormatted,
                    weekEndDateFormatted = weekEndDateFormatted,
                    shortDateNameInCapital = shortDateNameInCapital
                )
        }
        // Returns the list produced on the IO dispatcher; callers copy it into a new ArrayList.
        return output
    }

    /**
     * This function returns all DeliveryIndicatorWeeklyOrderCustomerName
     * objects.(NOT CONFIRMED DELIVERIES)
     *
     * @return -> ArrayList<DeliveryIndicatorWeeklyOrderCustomerName>
     */
    private suspend fun getEsopNotDeliveredCustomerNameArrayList(
            currentDeliveryDateFormatted: String
    ): ArrayList<DeliveryIndicatorWeeklyOrderCustomerName> {
        // Same lateinit-plus-withContext pattern as the individual-flag fetch.
        lateinit var output: ArrayList<DeliveryIndicatorWeeklyOrderCustomerName>
        // The ESOP query also runs on ioDispatcher.
        withContext(ioDispatcher) {
            // Only the yyyy_MM_dd delivery date is forwarded.
            output =
                queryEsopNotDeliveredCustomerNameArrayList(
                    currentDeliveryDateFormatted = currentDeliveryDateFormatted
                )
        }
        // Read after withContext has returned, so output is assigned by this point.
        return output
    }

    /**
     * Same wrapper pattern; the result arrives later through isSessionActiveState.
     */
    fun manageIsSessionActiveMA(){
        try {
            // Returns immediately after launching.
            manageIsSessionActive()
        } catch (e: CancellationException){
            // Logged and rethrown.
            Timber.e("\nmanageIsSessionActiveMA\nCancellationException:\n " + e.localizedMessage +
                    " ")
            // Rethrow preserves cancellation.
            throw e
        } catch (e: Exception){
            // Other launch-time failures are logged only.
            Timber.e("\nmanageIsSessionActiveMA\nException:\n " + e.localizedMessage + " ")
        }
    }

    /**
     * Launches a coroutine that asks the repository whether a session is active and posts the
     * answer unchanged.
     */
    private fun manageIsSessionActive(){
        // Cancelled with the ViewModel, so no value is posted after it is cleared.
        viewModelScope.launch {
            try {
                // Kept as Boolean?, so a null from the repository is posted as null rather than
                // turned into false.
                val isActive: Boolean? = mainActivityRepository.isSessionActive()
                // postValue delivers on the main thread; if several calls post quickly, observers
                // may see only the last value.
                _isSessionActiveState.postValue(isActive)
            } catch (e: CancellationException){
                Timber.e("\nmanageIsSessionActive\nCancellationException:\n " + e.localizedMessage +
                        " ")
                // Rethrown so cancellation is not treated as a failure.
                throw e
            } catch (e: Exception){
                EndSessionStatus.EXCEPTION(e.localizedMessage.toString(),
                    "", null,
                    EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG)
                // Failure is logged with the exception's localized message.
                Timber.e("\nmanageIsSessionActive\nException:\n " + e.localizedMessage + " ")
            }
        }
    }
}
