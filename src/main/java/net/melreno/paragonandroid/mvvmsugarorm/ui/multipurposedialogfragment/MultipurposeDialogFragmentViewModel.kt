/*
 * Holds every piece of state for a reusable dialog as LiveData pairs: each private MutableLiveData
 * is written only through its setter, and a read-only LiveData view is exposed for observers.
 * Visibility is stored as View.VISIBLE or View.GONE integers rather than booleans. There are up to
 * four input fields, each with a title, length limits, error and message texts, and a type string
 * that is translated into InputType flags. Also kept here are the button texts and click flags, a
 * toggleable single selection, coloured snackbar messages, and a timestamp refreshed once a second
 * by a coroutine. The init block seeds the length limits and then calls
 * initAllViewWidgetsToDefault. Most setters assign .value, so they must run on the main thread.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequeDetailsPayment
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.passcode.Passcode
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.supportactivity.OverrideSessionID

import timber.log.Timber

//#######################################################################################################
//## MultipurposeDialogFragmentViewModel
//#######################################################################################################
@OptIn(ExperimentalStdlibApi::class)
class MultipurposeDialogFragmentViewModel(private val defaultDispatcher: CoroutineDispatcher,
                                          private val ioDispatcher: CoroutineDispatcher,
                                          private val mainDispatcher: CoroutineDispatcher,
                                          private val applicationContext: Context) : ViewModel() {

    
    /**
     * Like the other plain setters in this class, setLog36LiveDataMessage uses .value, which
     * LiveData only accepts on the main thread; it also notifies observers even when the new
     * string equals the old one.
     */
    private val _log36LiveDataMessage = MutableLiveData<String>()
    val log36LiveDataMessage: LiveData<String> = _log36LiveDataMessage
    fun setLog36LiveDataMessage(message:String){
        _log36LiveDataMessage.value = message
    }

    /**
     * Not touched by initAllViewWidgetsToDefault, so a session ID set for one dialog use stays
     * until it is replaced.
     */
    private val _overrideSessionID = MutableLiveData<OverrideSessionID>()
    val overrideSessionID: LiveData<OverrideSessionID> = _overrideSessionID
    fun setOverrideSessionID(tmpOverrideSessionID:OverrideSessionID){
        _overrideSessionID.value = tmpOverrideSessionID
    }

    private val _passcode = MutableLiveData<Passcode>()
    val passcode: LiveData<Passcode> = _passcode
    fun setPasscode(tmpPasscode:Passcode){
        _passcode.value = tmpPasscode
    }

    /**
     * Kept apart from chequeDetailsPaymentConfirm, so setting one never notifies observers of the
     * other; neither is cleared by initAllViewWidgetsToDefault.
     */
    private val _chequeDetailsPayment = MutableLiveData<ChequeDetailsPayment>()
    val chequeDetailsPayment: LiveData<ChequeDetailsPayment> = _chequeDetailsPayment
    fun setChequeDetailsPayment(chequeDetailsPayment: ChequeDetailsPayment){
        _chequeDetailsPayment.value = chequeDetailsPayment
    }

    private val _chequeDetailsPaymentConfirm = MutableLiveData<ChequeDetailsPayment>()
    val chequeDetailsPaymentConfirm: LiveData<ChequeDetailsPayment> = _chequeDetailsPaymentConfirm
    fun setChequeDetailsPaymentConfirm(chequeDetailsPayment:ChequeDetailsPayment){
        _chequeDetailsPaymentConfirm.value = chequeDetailsPayment
    }

    private val _isFragmentKeyboardVisible = MutableLiveData<Boolean>()
    val isFragmentKeyboardVisible: LiveData<Boolean> = _isFragmentKeyboardVisible
    fun setIsFragmentKeyboardVisible(isFragmentKeyboardVisible: Boolean){
        _isFragmentKeyboardVisible.value = isFragmentKeyboardVisible
    }

    private val _rootTag = MutableLiveData<String>()
    val rootTag: LiveData<String> = _rootTag
    fun setRootTag(rootTag: String) {
        _rootTag.value = rootTag
    }

    /**
     * Stores a View visibility constant derived from a boolean, so an observer can pass the value
     * straight to setVisibility without mapping it.
     */
    private val _isIconVisible = MutableLiveData<Int>()
    val isIconVisible: LiveData<Int> = _isIconVisible
    fun setIconVisibility(isVisible: Boolean) {
        _isIconVisible.value = if (isVisible) View.VISIBLE else View.GONE
    }

    private val _isTitleVisible = MutableLiveData<Int>()
    val isTitleVisible: LiveData<Int> = _isTitleVisible
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    /**
     * A hidden title keeps its text; setTitleVisibility and setTitle are independent, and only
     * initAllViewWidgetsToDefault clears both.
     */
    fun setTitleVisibility(isVisible: Boolean) {
        _isTitleVisible.value = if (isVisible) View.VISIBLE else View.GONE
    }
    fun setTitle(title: String) {
        _title.value = title
    }

    private val _isMessageVisible = MutableLiveData<Int>()
    val isMessageVisible: LiveData<Int> = _isMessageVisible
    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message
    fun setMessageVisibility(isVisible: Boolean) {
        _isMessageVisible.value = if (isVisible) View.VISIBLE else View.GONE
    }
    fun setMessage(message: String) {
        _message.value = message
    }

//  Timestamp
    private val _isTimestampVisible = MutableLiveData<Int>()
    val isTimestampVisible: LiveData<Int> = _isTimestampVisible
    /**
     * Uses postValue instead of .value, so it can be called from any thread; several posts made
     * before the main thread runs collapse into the last one.
     */
    private fun setTimestamp(timestamp: String){
        _timestamp.postValue(timestamp)
    }
    private val _timestamp = MutableLiveData<String>()
    val timestamp: LiveData<String> = _timestamp
    fun setTimestampVisibility(isVisible: Boolean) {
        _isTimestampVisible.value = if (isVisible) View.VISIBLE else View.GONE
    }
    /**
     * Waits one second, then posts a new timestamp every second until viewModelScope is cancelled
     * when the ViewModel is cleared. Each call launches a separate loop, so calling it twice makes
     * two loops post in turn.
     */
    fun startUpdatingTimestamp(){
        viewModelScope.launch{
            try {
                delay(1000)
                while (true) {


                    // Built fresh on each pass and kept local, so no SimpleDateFormat instance is
                    // shared between loops. Locale.UK fixes the digits and separators, and HH
                    // gives a 24-hour clock.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.UK)
                    // The result is the literal prefix "Now: " followed by year-month-day and
                    // hours:minutes:seconds.
                    val timestamp =  "Now: ${dateFormat.format(Date())}"

                    setTimestamp(timestamp)
                    delay(1000)
                }
            }

            catch (e: CancellationException) {

                // delay throws this exception when the scope is cancelled; rethrowing it lets the
                // coroutine finish as cancelled instead of being treated as an ordinary error.
                Timber.e("\nstartUpdatingTimestamp\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            }

            catch (e: Exception) {

                // Any other exception is only logged, and the loop has already been left, so the
                // timestamp stops changing until startUpdatingTimestamp is called again.
                Timber.e("\nstartUpdatingTimestamp\nException:\n ${e.localizedMessage} ")

            }
        }

    }

    /**
     * Unlike most backing fields, this one is public and mutable, so outside code can write the
     * entered text directly as well as through setExpectedInput1Input.
     */
    val _expectedInput1Input = MutableLiveData<String>()
    val expectedInput1Input: LiveData<String> = _expectedInput1Input
    fun setExpectedInput1Input(newInput:String){
        _expectedInput1Input.value = newInput
    }
    
    private val _isExpectedInput1TypeVisible = MutableLiveData<Int>()
    val isExpectedInput1TypeVisible: LiveData<Int> = _isExpectedInput1TypeVisible
    fun setExpectedInput1TypeVisibility(isVisible: Boolean) {
        _isExpectedInput1TypeVisible.value = if (isVisible) View.VISIBLE else View.GONE
    }

    private val _expectedInput1Title = MutableLiveData<String>()
    val expectedInput1Title: LiveData<String> = _expectedInput1Title
    fun setExpectedInput1Title(title: String) {
        _expectedInput1Title.value = title
    }

    private val _expectedInput1MinLength = MutableLiveData<Int>()
    val expectedInput1MinLength: LiveData<Int> = _expectedInput1MinLength
    /**
     * Only stored here; no code shown compares the entered text against this minimum.
     */
    fun setExpectedInput1MinLength(minLength: Int) {
        _expectedInput1MinLength.value = minLength
    }

    private val _expectedInput1MaxLength = MutableLiveData<Int>()
    val expectedInput1MaxLength: LiveData<Int> = _expectedInput1MaxLength
    fun setExpectedInput1MaxLength(maxLength: Int) {
        _expectedInput1MaxLength.value = maxLength
    }

    private val _expectedInput1TypeAsString = MutableLiveData<String>()
    val expectedInput1TypeAsString: LiveData<String> = _expectedInput1TypeAsString
    fun setExpectedInput1TypeAsString(type: String) {
        // Keeps the raw string as given, while setExpectedInputTypeForLayout derives the InputType
        // flags from it. For example, "decimalpositive" yields a number class with the decimal
        // flag and no sign flag.
        _expectedInput1TypeAsString.value = type
        setExpectedInputTypeForLayout(type, 1)
    }

    /**
     * Has no setter of its own; it changes only through setExpectedInput1TypeAsString or the
     * reset, which forces plain text.
     */
    val _expectedInput1TypeForLayout = MutableLiveData<Int>()
    val expectedInput1TypeForLayout: LiveData<Int> = _expectedInput1TypeForLayout

    private val _expectedInput1ErrorText = MutableLiveData<String>()
    val expectedInput1ErrorText: LiveData<String> = _expectedInput1ErrorText
    fun setExpectedInput1ErrorText(errorText: String) {
        _expectedInput1ErrorText.value = errorText
    }

    private val _expectedInput1MessageText = MutableLiveData<String>()
    val expectedInput1MessageText: LiveData<String> = _expectedInput1MessageText
    fun setExpectedInput1MessageText(messageText: String) {
        _expectedInput1MessageText.value = messageText
    }

    val _expectedInput2Input = MutableLiveData<String>()
    val expectedInput2Input: LiveData<String> = _expectedInput2Input
    fun setExpectedInput2Input(newInput:String){
        _expectedInput2Input.value = newInput
    }

    private val _isExpectedInput2TypeVisible = MutableLiveData<Int>()
    val isExpectedInput2TypeVisible: LiveData<Int> = _isExpectedInput2TypeVisible
    fun setExpectedInput2TypeVisibility(isVisible: Boolean) {
        // Produces the same VISIBLE/GONE result as the single-expression setters used for inputs 1
        // and 3.
        if(isVisible)
            _isExpectedInput2TypeVisible.value = View.VISIBLE
        else
            _isExpectedInput2TypeVisible.value = View.GONE
    }

    private val _expectedInput2Title = MutableLiveData<String>()
    val expectedInput2Title: LiveData<String> = _expectedInput2Title
    fun setExpectedInput2Title(title: String) {
        _expectedInput2Title.value = title
    }

    private val _expectedInput2MinLength = MutableLiveData<Int>()
    val expectedInput2MinLength: LiveData<Int> = _expectedInput2MinLength
    fun setExpectedInput2MinLength(minLength: Int) {
        _expectedInput2MinLength.value = minLength
    }

    private val _expectedInput2MaxLength = MutableLiveData<Int>()
    val expectedInput2MaxLength: LiveData<Int> = _expectedInput2MaxLength

    fun setExpectedInput2MaxLength(maxLength: Int) {
        _expectedInput2MaxLength.value = maxLength
    }

    /**
     * The LengthFilter copies the maximum at call time, so a later setExpectedInput2MaxLength does
     * not affect a filter already applied to a view; call this again after changing the limit.
     * After init the default maximum is 180.
     */
    fun getExpectedInput2Filter():InputFilter?{
        return _expectedInput2MaxLength.value?.let { InputFilter.LengthFilter(it) }
    }

    private val _expectedInput2TypeAsString = MutableLiveData<String>()
    val expectedInput2TypeAsString: LiveData<String> = _expectedInput2TypeAsString
    fun setExpectedInput2TypeAsString(type: String) {
        _expectedInput2TypeAsString.value = type
        setExpectedInputTypeForLayout(type, 2)
    }

    private val _expectedInput2TypeForLayout = MutableLiveData<Int>()
    val expectedInput2TypeForLayout: LiveData<Int> = _expectedInput2TypeForLayout

    private val _expectedInput2ErrorText = MutableLiveData<String>()
    val expectedInput2ErrorText: LiveData<String> = _expectedInput2ErrorText
    fun setExpectedInput2ErrorText(errorText: String) {
        _expectedInput2ErrorText.value = errorText
    }

    private val _expectedInput2MessageText = MutableLiveData<String>()
    val expectedInput2MessageText: LiveData<String> = _expectedInput2MessageText
    fun setExpectedInput2MessageText(messageText: String) {
        _expectedInput2MessageText.value = messageText
    }

    val _expectedInput3Input = MutableLiveData<String>()
    val expectedInput3Input: LiveData<String> = _expectedInput3Input
    fun setExpectedInput3Input(newInput:String){
        _expectedInput3Input.value = newInput
    }

    private val _isExpectedInput3TypeVisible = MutableLiveData<Int>()
    val isExpectedInput3TypeVisible: LiveData<Int> = _isExpectedInput3TypeVisible
    fun setExpectedInput3TypeVisibility(isVisible: Boolean) {
        _isExpectedInput3TypeVisible.value = if (isVisible) View.VISIBLE else View.GONE
    }

    private val _expectedInput3Title = MutableLiveData<String>()
    val expectedInput3Title: LiveData<String> = _expectedInput3Title
    fun setExpectedInput3Title(title: String) {
        _expectedInput3Title.value = title
    }

    private val _expectedInput3MinLength = MutableLiveData<Int>()
    val expectedInput3MinLength: LiveData<Int> = _expectedInput3MinLength
    fun setExpectedInput3MinLength(minLength: Int) {
        _expectedInput3MinLength.value = minLength
    }

    private val _expectedInput3MaxLength = MutableLiveData<Int>()
    val expectedInput3MaxLength: LiveData<Int> = _expectedInput3MaxLength
    fun setExpectedInput3MaxLength(maxLength: Int) {
        _expectedInput3MaxLength.value = maxLength
    }

    /**
     * Same as getExpectedInput2Filter but reads input 3's maximum; for example, a maximum of 12
     * gives a filter that rejects the 13th character.
     */
    fun getExpectedInput3Filter():InputFilter?{
        return _expectedInput3MaxLength.value?.let { InputFilter.LengthFilter(it) }
    }

    private val _expectedInput3TypeAsString = MutableLiveData<String>()
    val expectedInput3TypeAsString: LiveData<String> = _expectedInput3TypeAsString
    fun setExpectedInput3TypeAsString(type: String) {
        _expectedInput3TypeAsString.value = type
        setExpectedInputTypeForLayout(type, 3)
    }

    private val _expectedInput3TypeForLayout = MutableLiveData<Int>()
    val expectedInput3TypeForLayout: LiveData<Int> = _expectedInput3TypeForLayout

    private val _expectedInput3ErrorText = MutableLiveData<String>()
    val expectedInput3ErrorText: LiveData<String> = _expectedInput3ErrorText
    fun setExpectedInput3ErrorText(errorText: String) {
        _expectedInput3ErrorText.value = errorText
    }

    private val _expectedInput3MessageText = MutableLiveData<String>()
    val expectedInput3MessageText: LiveData<String> = _expectedInput3MessageText
    fun setExpectedInput3MessageText(messageText: String) {
        _expectedInput3MessageText.value = messageText
    }

    val _expectedInput4Input = MutableLiveData<String>()
    val expectedInput4Input: LiveData<String> = _expectedInput4Input
    fun setExpectedInput4Input(newInput:String){
        _expectedInput4Input.value = newInput
    }

    private val _isExpectedInput4TypeVisible = MutableLiveData<Int>()
    val isExpectedInput4TypeVisible: LiveData<Int> = _isExpectedInput4TypeVisible
    fun setExpectedInput4TypeVisibility(isVisible: Boolean) {
        if(isVisible)
            _isExpectedInput4TypeVisible.value = View.VISIBLE
        else
            _isExpectedInput4TypeVisible.value = View.GONE
    }

    private val _expectedInput4Title = MutableLiveData<String>()
    val expectedInput4Title: LiveData<String> = _expectedInput4Title
    fun setExpectedInput4Title(title: String) {
        _expectedInput4Title.value = title
    }

    private val _expectedInput4MinLength = MutableLiveData<Int>()
    val expectedInput4MinLength: LiveData<Int> = _expectedInput4MinLength
    fun setExpectedInput4MinLength(minLength: Int) {
        _expectedInput4MinLength.value = minLength
    }

    private val _expectedInput4MaxLength = MutableLiveData<Int>()
    val expectedInput4MaxLength: LiveData<Int> = _expectedInput4MaxLength
    fun setExpectedInput4MaxLength(maxLength: Int) {
        _expectedInput4MaxLength.value = maxLength
    }

    /**
     * Same as getExpectedInput2Filter but reads input 4's maximum.
     */
    fun getExpectedInput4Filter():InputFilter?{
        return _expectedInput4MaxLength.value?.let { InputFilter.LengthFilter(it) }
    }

    private val _expectedInput4TypeAsString = MutableLiveData<String>()
    val expectedInput4TypeAsString: LiveData<String> = _expectedInput4TypeAsString
    fun setExpectedInput4TypeAsString(type: String) {
        _expectedInput4TypeAsString.value = type
        setExpectedInputTypeForLayout(type, 4)
    }

    private val _expectedInput4TypeForLayout = MutableLiveData<Int>()
    val expectedInput4TypeForLayout: LiveData<Int> = _expectedInput4TypeForLayout

    private val _expectedInput4ErrorText = MutableLiveData<String>()
    val expectedInput4ErrorText: LiveData<String> = _expectedInput4ErrorText
    fun setExpectedInput4ErrorText(errorText: String) {
        _expectedInput4ErrorText.value = errorText
    }

    private val _expectedInput4MessageText = MutableLiveData<String>()
    val expectedInput4MessageText: LiveData<String> = _expectedInput4MessageText
    fun setExpectedInput4MessageText(messageText: String) {
        _expectedInput4MessageText.value = messageText
    }

//###################################################################################################
    private fun setExpectedInputTypeForLayout(type:String, input:Int){

        // Matching is exact and case-sensitive, so "Integer" or any unknown string falls to plain
        // text. The flags are separate bits, so adding them combines them like a bitwise or;
        // "decimal" yields number class plus the signed and decimal flags.
        val inputTypeForLayout = when (type) {

            "integerpositive" -> InputType.TYPE_CLASS_NUMBER

            "decimalpositive" -> InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

            "decimal" -> InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_SIGNED + InputType.TYPE_NUMBER_FLAG_DECIMAL

            "integer" -> InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_SIGNED

            "text" -> InputType.TYPE_CLASS_TEXT

            else -> InputType.TYPE_CLASS_TEXT
        }

        // The number picks which field receives the flags. A value outside 1 to 4 changes nothing,
        // and only the log line below records the call.
        when (input) {
            1 -> {
                _expectedInput1TypeForLayout.value = inputTypeForLayout
            }
            2 -> {
                _expectedInput2TypeForLayout.value = inputTypeForLayout
            }
            3 -> {
                _expectedInput3TypeForLayout.value = inputTypeForLayout
            }
            4 -> {
                _expectedInput4TypeForLayout.value = inputTypeForLayout
            }
        }

        Timber.d("\nsetExpectedInputTypeForLayout\n$type\n$input")

    }
//###################################################################################################


    val _isAutoCompleteTextViewFocused = MutableLiveData<Boolean>()
    /**
     * Holds whatever focus state updateAutoCompleteTextViewFocus last reported; the reset sets it
     * to false.
     */
    val isAutoCompleteTextViewFocused: LiveData<Boolean> = _isAutoCompleteTextViewFocused
    fun updateAutoCompleteTextViewFocus(hasFocus: Boolean) {
        _isAutoCompleteTextViewFocused.value = hasFocus
    }

    private val _isButtonCancelVisible = MutableLiveData<Int>()
    val isButtonCancelVisible: LiveData<Int> = _isButtonCancelVisible
    private val _buttonCancelText = MutableLiveData<String>()
    val buttonCancelText: LiveData<String> = _buttonCancelText
    /**
     * Each click stores true, and every store notifies observers, so repeated clicks fire
     * repeatedly. An observer attached later still receives the stored true until
     * initAllViewWidgetsToDefault writes false.
     */
    private val _isCancelButtonClicked = MutableLiveData<Boolean>()
    val isCancelButtonClicked: LiveData<Boolean> = _isCancelButtonClicked
    fun setButtonCancelVisibility(isVisible: Boolean) {
        _isButtonCancelVisible.value = if (isVisible) View.VISIBLE else View.GONE
    }
    fun setButtonCancelText(message: String) {
        _buttonCancelText.value = message
    }
    fun onCancelButtonClicked(unused: Boolean) {
        _isCancelButtonClicked.value = true
    }

    private val _isButtonNoVisible = MutableLiveData<Int>()
    val isButtonNoVisible: LiveData<Int> = _isButtonNoVisible
    private val _buttonNoText = MutableLiveData<String>()
    val buttonNoText: LiveData<String> = _buttonNoText
    /**
     * Behaves like the cancel click flag: true after any click, and false only after a reset.
     */
    private val _isNoButtonClicked = MutableLiveData<Boolean>()
    val isNoButtonClicked: LiveData<Boolean> = _isNoButtonClicked
    fun setButtonNoVisibility(isVisible: Boolean) {
        _isButtonNoVisible.value = if (isVisible) View.VISIBLE else View.GONE
    }
    fun setButtonNoText(message: String) {
        _buttonNoText.value = message
    }
    fun onNoButtonClicked() {
        _isNoButtonClicked.value = true
    }

    private val _isButtonOKVisible = MutableLiveData<Int>()
    val isButtonOKVisible: LiveData<Int> = _isButtonOKVisible
    fun setButtonOKVisibility(isVisible: Boolean) {
        if(isVisible)
            _isButtonOKVisible.value = View.VISIBLE
        else
            _isButtonOKVisible.value = View.GONE
    }
    private val _buttonOKText = MutableLiveData<String>()
    val buttonOKText: LiveData<String> = _buttonOKText
    fun setButtonOKText(message: String) {
        _buttonOKText.value = message
    }
    /**
     * Same rule as the other click flags: set to true here and cleared only by
     * initAllViewWidgetsToDefault.
     */
    private val _isOKButtonClicked = MutableLiveData<Boolean>()
    val isOKButtonClicked: LiveData<Boolean> = _isOKButtonClicked
    fun onOKButtonClicked() {
        _isOKButtonClicked.value = true
    }

    private val _isRecyclerViewVisible = MutableLiveData<Int>()
    val isRecyclerViewVisible: LiveData<Int> = _isRecyclerViewVisible
    fun setRecyclerViewVisibility(isVisible: Boolean) {
        if(isVisible)
            _isRecyclerViewVisible.value = View.VISIBLE
        else
            _isRecyclerViewVisible.value = View.GONE
    }
    /**
     * Nullable, because toggleSelection clears it when the current item is chosen again; the reset
     * does not touch it.
     */
    private val _selectedChoice = MutableLiveData<AnyTenFields?>()
    val selectedChoice: LiveData<AnyTenFields?> = _selectedChoice
    fun setSelectedChoice(choice: AnyTenFields) {
        _selectedChoice.value = choice
    }
    fun toggleSelection(item: AnyTenFields) {
        // Compares with equals, not identity. If A is selected, toggleSelection(A) gives null and
        // toggleSelection(B) gives B, so at most one item is selected at a time.
        _selectedChoice.value = if (_selectedChoice.value == item) null else item
    }
    fun isSelected(item: AnyTenFields): Boolean {
        // With nothing selected, the stored null makes this return false for every item.
        return _selectedChoice.value == item
    }

    /**
     * A separate holder, so changes to the working selection through toggleSelection never reach
     * observers of the confirmed choice until setSelectedChoiceConfirmed is called.
     */
    private val _selectedChoiceConfirmed = MutableLiveData<AnyTenFields?>()
    val selectedChoiceConfirmed: LiveData<AnyTenFields?> = _selectedChoiceConfirmed
    fun setSelectedChoiceConfirmed(choice: AnyTenFields) {
        _selectedChoiceConfirmed.value = choice
    }

    /**
     * Starts as false through the constructor argument, and initAllViewWidgetsToDefault does not
     * reset it, so it keeps its value across dialog resets.
     */
    private val isDialogShown = MutableLiveData(false)
    fun getIsDialogShown(): LiveData<Boolean> = isDialogShown

    fun setDialogShown(shown: Boolean) {
        isDialogShown.value = shown
    }


//  Snack Bars
    private val _snackBarRed = MutableLiveData<String>()
    /**
     * initAllViewWidgetsToDefault stores an empty string here, and observers receive it like any
     * other message.
     */
    val snackBarRed: LiveData<String> = _snackBarRed
    fun setSnackBarRed(message: String) {
        _snackBarRed.value = message
    }

    private val _snackBarYellow = MutableLiveData<String>()
    val snackBarYellow: LiveData<String> = _snackBarYellow
    fun setSnackBarYellow(message: String) {
        _snackBarYellow.value = message
    }

    private val _snackBarBlue = MutableLiveData<String>()
    val snackBarBlue: LiveData<String> = _snackBarBlue
    fun setSnackBarBlue(message: String) {
        _snackBarBlue.value = message
    }

//  Init

    init {
        // The property initializers above run before this block because it comes last in the
        // class, so every MutableLiveData it writes already exists.
        _isFragmentKeyboardVisible.value = false
//      Check expectedInput1MinLength etc. are updated before anything else
        _expectedInput1MinLength.value = 0
        // The 150 maximums are overwritten with 180 by initAllViewWidgetsToDefault a few lines
        // later, before construction ends, so any observer sees 180.
        _expectedInput1MaxLength.value = 150
        _expectedInput2MinLength.value = 0
        _expectedInput2MaxLength.value = 150
        _expectedInput3MinLength.value = 0
        _expectedInput3MaxLength.value = 150
        // The minimum lengths are set only here, not in initAllViewWidgetsToDefault, so a later
        // reset keeps whatever minimums a caller has set.
        _expectedInput4MinLength.value = 0
        _expectedInput4MaxLength.value = 150
        // Written here and again at the end of initAllViewWidgetsToDefault, so the confirmed
        // choice is null at the end of construction.
        _selectedChoiceConfirmed.value = null
//      Init widgets...
        initAllViewWidgetsToDefault()
    }


    /**
     * Resets visibility, the main texts, the inputs and the click flags to a hidden, empty state.
     * Input titles, error and message texts, button texts, the working selection and the cheque,
     * passcode and session holders are left as they were. It uses .value, so call it on the main
     * thread.
     */
    fun initAllViewWidgetsToDefault(){

        _snackBarRed.value = ""
        _snackBarYellow.value = ""
        _snackBarBlue.value = ""
        _isFragmentKeyboardVisible.value = false
        _isAutoCompleteTextViewFocused.value = false

        _isTitleVisible.value = View.GONE
        _title.value = ""
        _isMessageVisible.value = View.GONE
        _message.value = ""
        _isTimestampVisible.value = View.GONE
//      Timestamp
        _timestamp.value = ""

        _isIconVisible.value = View.GONE

        _isExpectedInput1TypeVisible.value = View.GONE
        // Sets a maximum of 180, differing from the 150 in init; a filter obtained earlier keeps
        // its old limit.
        _expectedInput1MaxLength.value = 180
        // Resets the layout type but not expectedInput1TypeAsString, so the two can disagree until
        // setExpectedInput1TypeAsString is called again.
        _expectedInput1TypeForLayout.value = InputType.TYPE_CLASS_TEXT
        _expectedInput1Input.value = ""

        _isExpectedInput2TypeVisible.value = View.GONE
        _expectedInput2MaxLength.value = 180
        _expectedInput2TypeForLayout.value = InputType.TYPE_CLASS_TEXT
        _expectedInput2Input.value = ""

        _isExpectedInput3TypeVisible.value = View.GONE
        _expectedInput3MaxLength.value = 180
        _expectedInput3TypeForLayout.value = InputType.TYPE_CLASS_TEXT
        _expectedInput3Input.value = ""

        _isExpectedInput4TypeVisible.value = View.GONE
        _expectedInput4MaxLength.value = 180
        _expectedInput4TypeForLayout.value = InputType.TYPE_CLASS_TEXT
        // Clears the entered text of all four inputs, but the hidden inputs keep their min
        // lengths, titles and texts for the next use.
        _expectedInput4Input.value = ""


        _isButtonCancelVisible.value = View.GONE
        // Writing false here lets observers tell a fresh dialog apart from the stored click of an
        // earlier one.
        _isCancelButtonClicked.value = false

        _isButtonNoVisible.value = View.GONE
        _isNoButtonClicked.value = false

        _isButtonOKVisible.value = View.GONE
        _isOKButtonClicked.value = false

        _isRecyclerViewVisible.value = View.GONE

        // Clears the confirmed choice, but the working selection in _selectedChoice is left
        // unchanged.
        _selectedChoiceConfirmed.value = null
    }


}
