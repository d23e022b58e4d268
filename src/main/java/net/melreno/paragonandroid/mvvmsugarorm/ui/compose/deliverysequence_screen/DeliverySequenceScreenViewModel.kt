/*
 * Backs a Compose screen that lists customers in delivery order and lets the user move one up,
 * down or to a typed position. Private MutableStateFlows hold screen, dialog, scroll, title/search
 * and snackbar state, and combine merges them into searchScreenCombinedStateFlow, the single state
 * the UI collects; on the way, the customer DTO list is filtered by the search text. Every click
 * enters through onUserAction and is routed to a handler; most handlers launch a coroutine in
 * viewModelScope, set isLoading around their work and report the outcome through the snackbar
 * state. Database reads and writes run on ioDispatcher through the repository and loader helpers.
 * A successful order update re-sorts the DTO list, so the combined state emits again. Confirming
 * the To dialog reads selectedCustomerId from screen state, which only a row click sets, so a row
 * must be tapped before a position is confirmed.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pd.thirtysixth_typesafenavigation_pl.sqlite.DatabaseHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.event.NavigationEvent
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.dialog.DialogAction
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.snackbar.SnackBarAction
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.titlewithsearch.SearchAction
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.screens.deliverysequence_screen.ScreenAction
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.screens.deliverysequence_screen.UserActionClick
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen.DeliverySequenceScreenDTO
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog.CombinedDialogState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog.DialogState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.snackbar.CombinedSnackBarState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.snackbar.SnackBarState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.screens.deliverysequence_screen.DeliverySequenceScreenCombinedState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.state.components.titlewithsearch.TitleWithSearchState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.state.screens.deliverysequence_screen.DeliverySequenceScreenState
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliverySequenceScreenRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.compose.ClickStateManager
import timber.log.Timber

/**
 * Takes the Application (for AndroidViewModel and string lookups), two repositories and coroutine
 * dispatchers. Blocking database and resource work is wrapped in withContext(ioDispatcher). State
 * updates run in viewModelScope, which uses the main dispatcher.
 */
class DeliverySequenceScreenViewModel(
    private val application: Application,
    val deliverySequenceScreenRepository: DeliverySequenceScreenRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher) : AndroidViewModel(application)
{
    /**
     * Channel() with no capacity is a rendezvous channel, so a send suspends until the UI's
     * collector takes the event. receiveAsFlow gives each event to exactly one collector, so a
     * navigation event is consumed once and is not replayed after recomposition.
     */
    private val navigationChannel = Channel<NavigationEvent>() //Data
    val navigationChannelEventFlow = navigationChannel.receiveAsFlow() //State

    /**
     * Used only by init to read the title strings.
     */
    private val context = application.applicationContext

    // State Screen
    private val _screenStateFlow = MutableStateFlow(DeliverySequenceScreenState())
    /**
     * Read-only views like this one feed the combine calls below. Handlers write to, and read
     * current values from, the underscored mutable flows.
     */
    private val screenStateFlow = _screenStateFlow.asStateFlow()

    // State MainDialog
    private val _dialogStateFlow = MutableStateFlow(DialogState())
    private val dialogStateFlow = _dialogStateFlow.asStateFlow()

    // State MainDialog VerticalScroll
    private val _dialogColumnScrollStateFlow = MutableStateFlow(ScrollState(0)) // innitial state
    private val dialogColumnScrollStateFlow = _dialogColumnScrollStateFlow.asStateFlow() // Exposed StateFlow

    // State LazyColumnScroll
    private val _screenLazyColumnScrollStateFlow = MutableStateFlow(LazyListState()) // innitial state
    private val screenLazyColumnScrollStateFlow = _screenLazyColumnScrollStateFlow.asStateFlow() // Exposed StateFlow

    // State Screen TitleWithSearch
    private val _titleWithSearchStateFlow = MutableStateFlow(TitleWithSearchState())
    private val titleWithSearchStateFlow = _titleWithSearchStateFlow.asStateFlow()


    // State ScreenSnackBar
    private val _snackBarStateFlow = MutableStateFlow(SnackBarState())
    private val snackBarStateFlow = _snackBarStateFlow.asStateFlow()

    /**
     * Holds one SnackbarHostState for the lifetime of the view model. It is paired with
     * SnackBarState in combinedSnackBarStateFlow.
     */
    private val _snackBarHostStateFlow = MutableStateFlow(SnackbarHostState())
    private val snackBarHostStateFlow = _snackBarHostStateFlow.asStateFlow()

    /**
     * Raw search text. handleSearchInputChange and handleSearchClearButtonClick write it, and the
     * filter flow below reads it.
     */
    private val _searchTextStateFlow = MutableStateFlow("")
    private val searchTextStateFlow = _searchTextStateFlow.asStateFlow()

    private val _selectedCustomerIdInScreenLazyColumnStateFlow = MutableStateFlow(-1L)
    private val selectedCustomerIdInScreenLazyColumnStateFlow = _selectedCustomerIdInScreenLazyColumnStateFlow.asStateFlow()


    // Base flow to get all DTOs
    private val _searchScreenCustomerDTOListStateFlow = MutableStateFlow<List<DeliverySequenceScreenDTO>>(emptyList())

    // Derived flow for filtered DTOs
    private val combinedSearchScreenCustomerDTOListStateFlow = combine(
        searchTextStateFlow,
        _searchScreenCustomerDTOListStateFlow)
    { searchText, customerDTOList ->
        if (searchText.isBlank()) customerDTOList
        else customerDTOList.filter { it.accountName.contains(searchText, ignoreCase = true) }
    }.stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(1000), // Time for when no collectors are present
        initialValue = _searchScreenCustomerDTOListStateFlow.value
    )


    // combined data classes
    private val combinedSnackBarStateFlow: StateFlow<CombinedSnackBarState> =
        combine(listOf(snackBarStateFlow, snackBarHostStateFlow)) { values ->
            CombinedSnackBarState(values[0] as SnackBarState, values[1] as SnackbarHostState)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(1),
            initialValue = CombinedSnackBarState(snackBarStateFlow.value, snackBarHostStateFlow.value))

    /**
     * Pairs the dialog content with its scroll state, in the same list-order pattern as the
     * snackbar flow. Index 0 is DialogState and index 1 is ScrollState.
     */
    private val combinedDialogStateFlow: StateFlow<CombinedDialogState> =
        combine(listOf(dialogStateFlow,dialogColumnScrollStateFlow)) { values ->
            CombinedDialogState(dialogState = values[0] as DialogState,
                scrollState = values[1] as ScrollState)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(1),
            initialValue = CombinedDialogState(dialogState = _dialogStateFlow.value,
                scrollState = _dialogColumnScrollStateFlow.value))

    /**
     * The six flows map to values[0..5] in list order, so adding or moving a flow means changing
     * the list and the index casts together, or a ClassCastException follows at runtime. Kotlin
     * initialises properties top to bottom, and this initialValue reads
     * combinedDialogStateFlow.value and combinedSnackBarStateFlow.value. Those properties must
     * therefore stay declared above this one, or they are still null when it is built.
     */
    @Suppress("UNCHECKED_CAST")
    val searchScreenCombinedStateFlow =
        combine(listOf(screenStateFlow,
            combinedDialogStateFlow,
            screenLazyColumnScrollStateFlow,
            titleWithSearchStateFlow,
            combinedSnackBarStateFlow,
            combinedSearchScreenCustomerDTOListStateFlow)) { values ->
            DeliverySequenceScreenCombinedState(
                screenState = values[0] as DeliverySequenceScreenState,
                combinedDialogState = values[1] as CombinedDialogState,
                lazyColumnScrollState = values[2] as LazyListState,
                titleWithSearchState = values[3] as TitleWithSearchState,
                combinedSnackBarState = values[4] as CombinedSnackBarState,
                customerDTOList = values[5] as List<DeliverySequenceScreenDTO>)
        }
        .stateIn(
            scope = viewModelScope, // Scope in which the StateFlow will be collected
            started = SharingStarted.WhileSubscribed(1000), // Time for when no collectors are present
            initialValue = DeliverySequenceScreenCombinedState(
                screenState = _screenStateFlow.value,
                combinedDialogState = combinedDialogStateFlow.value,
                lazyColumnScrollState = _screenLazyColumnScrollStateFlow.value,
                titleWithSearchState = _titleWithSearchStateFlow.value,
                combinedSnackBarState = combinedSnackBarStateFlow.value,
                customerDTOList = _searchScreenCustomerDTOListStateFlow.value))



    // Copy function returns a new instance with the updated field
    init {
        // The coroutine below sets isLoading, builds the title, loads the customer list and then
        // clears isLoading, in that order.
        val startTime = System.currentTimeMillis()
        viewModelScope.launch()
        {
            // The check skips a redundant update when isLoading is already true.
            if (!_screenStateFlow.value.isLoading) {
                _screenStateFlow.update { it.copy(isLoading = true) }
            }


            // The title is the two resource strings joined by one space, each read on ioDispatcher
            // through getStringFromResource.
            val titleFromResource = getStringFromResource(context, R.string.delivery) +
                    " " +
                    getStringFromResource(context, R.string.sequence)

            // Starts in title mode with the search field hidden. The search clear handler is what
            // sets textFieldShouldClearFocus to true.
            _titleWithSearchStateFlow.update {
                // The titleWidthFraction of 0.93 matches what handleSearchClearButtonClick sets in
                // title mode. handleSearchInputChange and handleSearchLeadingIconClick set 0.99
                // for search mode.
                it.copy(titleText = titleFromResource,
                    showTitle = true,
                    titleWidthFraction = 0.93f,
                    textFieldShouldClearFocus = false,
                    searchText = "",
                    textFieldShowTrailingIcon = false,
                    isSearchActive = true,
                    searchIcon = Icons.Default.Search,
                    closeIcon = Icons.Default.Close)
            }

            // Suspends until the DTO list is published, so isLoading stays true while it loads.
            // Nothing here catches a failure from the load, so an exception ends this coroutine
            // before isLoading is reset.
            getCustomersForScreen(application)

            if (_screenStateFlow.value.isLoading) {
                _screenStateFlow.update { it.copy(isLoading = false) }
            }

        }
        // Runs right after launch returns, so the logged time covers starting the coroutine, not
        // the loading inside it.
        Timber.d("\ninit\ntakes: ${calculateElapsedTime(startTime)}")
    }

    /**
     * Single entry point from the UI. Each wrapper is unpacked and its nested action is passed to
     * the handler for that area, so a new action type needs a branch here and in the matching
     * handler.
     */
    fun onUserAction(action: UserActionClick) {
        when (action)
        {
            is UserActionClick.ScreenActionClick -> handleScreenAction(action = action.action)
            is UserActionClick.SearchActionClick -> handleSearchAction(action = action.action)
            is UserActionClick.DialogActionClick -> handleDialogAction(action = action.action)
            is UserActionClick.SnackBarActionClick -> handleSnackBarAction(action = action.action)
        }
    }

    /**
     * Up, Down and To carry the customerID chosen by the UI, where -1L means no customer is
     * selected. LazyColumnClick carries the whole DTO of the tapped row.
     */
    private fun handleScreenAction(action: ScreenAction) {
        when (action) {
            is ScreenAction.UpButtonClick ->
            {
                Timber.d("\nhandleScreenAction\nUpButtonClick for customerID: ${action.customerID}")
                handleUpButtonClick(customerID = action.customerID)
            }

            is ScreenAction.DownButtonClick ->
            {
                Timber.d("\nhandleScreenAction\nDownButtonClick for customerID: ${action.customerID}")
                handleDownButtonClick(customerID = action.customerID)
            }
            is ScreenAction.ToButtonClick ->
            {
                Timber.d("\nhandleScreenAction\nToButtonClick for customerID: ${action.customerID}")
                handleToButtonClick(customerID = action.customerID)
            }
            is ScreenAction.LazyColumnClick ->
            {
                Timber.d("\nhandleScreenAction\nLazyColumnClick for customerID: ${action.customer.id}")
                handleScreenLazyColumnClick(customer = action.customer)
            }
        }
    }

    /**
     * Routes search-field events. The customerID carried by these actions appears in the log
     * lines.
     */
    private fun handleSearchAction(action: SearchAction)
    {
        when (action)
        {
            is SearchAction.ClearButtonClicked ->
            {
                Timber.d("\nhandleSearchAction\nClearButtonClicked for customerID: ${action.customerID}")
                handleSearchClearButtonClick(action.customerID)
            }

            is SearchAction.LeadingIconClicked ->
            {
                Timber.d("\nhandleSearchAction\nLeadingIconClicked for customerID: ${action.customerID}")
                handleSearchLeadingIconClick(action.customerID)
            }
            is SearchAction.InputChanged ->
            {
                Timber.d("\nhandleSearchAction\nInputChanged for customerID: ${action.customerID}, " +
                        "input: ${action.input}")
                handleSearchInputChange(action.customerID,action.input)
            }
        }
    }

    /**
     * Cancel from the dialog shows a "Transaction cancelled" snackbar. The confirm paths close the
     * dialog through the same handler with the snackbar turned off.
     */
    private fun handleDialogAction(action: DialogAction) {
        when (action) {

            is DialogAction.ClearButtonClick ->
            {
                Timber.d("\nhandleDialogAction\nClearButtonClick")
                handleClearDialogInputClick()
            }

            is DialogAction.CancelButtonClicked ->
            {
                Timber.d("\nhandleDialogAction\nCancelButtonClicked")
                handleCancelDialogClick(showSnackBarMessage = true)
            }

            is DialogAction.ConfirmButtonClicked ->
            {
                Timber.d("\nhandleDialogAction\nConfirmButtonClicked")
                handleConfirmDialogClick()
            }

            is DialogAction.UntitledButtonClick ->
            {
                Timber.d("\nhandleDialogAction\nUntitledButtonClick")
                handleUntitledDialogClick()
            }

            is DialogAction.InputChanged ->
            {
                Timber.d("\nhandleDialogAction\nInputChanged, input: ${action.input}")
                handleDialogInputChange(action.input)
            }
        }
    }

    private fun handleSnackBarAction(action: SnackBarAction)
    {
        when (action)
        {
            is SnackBarAction.FirstButtonClicked -> {
                Timber.d("\nhandleSnackBarAction\nFirstButtonClicked for customerID: ${action.customerID}")

            }

            is SnackBarAction.SecondButtonClicked -> {
                Timber.d("\nhandleSnackBarAction\nSecondButtonClicked for customerID: ${action.customerID}")

            }

            is SnackBarAction.CancelButtonClicked -> {
                Timber.d("\nhandleSnackBarAction\nCancelButtonClicked for customerID: ${action.customerID}")
            }

            is SnackBarAction.ResetClicked -> {
                Timber.d("\nhandleSnackBarAction\nResetClicked clicked for customerID: ${action.customerID}")
                // Reset hides the snackbar only if it still belongs to the same customer; see
                // handleSnackBarResetClick.
                handleSnackBarResetClick(action.customerID)
            }
        }
    }

    /**
     * Records the tapped customer as selectedCustomerId in screen state. handleConfirmDialogClick
     * and handleCancelDialogClick later read it from there.
     */
    private fun handleScreenLazyColumnClick(customer: DeliverySequenceScreenDTO) {

            viewModelScope.launch()
            {
                val start = System.currentTimeMillis()

                    _screenStateFlow.update { it.copy(isLoading = true, selectedCustomerId = customer.id) }

                    // The Int returned by ClickStateManager.trackClickState for this row's id
                    // chooses the branch below.
                    val clickTimeCount = isClickedFirstTime(customer.id.toString())

                    when (clickTimeCount)
                    {
                        0 -> {
                            Timber.d("\nhandleLazyColumnClick\nClick Zero time: $customer selected")
                            // Reads showTitle before handleSearchClearButtonClick sets it to true.
                            // When it was false, the search field was active; clearing it restores
                            // the full list, and scrollToCustomer then scrolls to the customer's
                            // index in the sorted customer list.
                            val isHidden = _titleWithSearchStateFlow.value.showTitle

                            handleSearchClearButtonClick()

                            if (!isHidden) {
                                scrollToCustomer(
                                    customerId = customer.id,
                                    customerList = getSortedCustomerList()
                                )
                            }
                        }

                        // Same steps as the 0 branch.
                        1 -> {
                            Timber.d("\nhandleLazyColumnClick\nClick First time: $customer selected")
                            val isHidden = _titleWithSearchStateFlow.value.showTitle

                            handleSearchClearButtonClick()


                            if (!isHidden) {
                                scrollToCustomer(
                                    customerId = customer.id,
                                    customerList = getSortedCustomerList()
                                )
                            }
                        }

                        // For 2 and higher nothing is cleared or scrolled, but the selection above
                        // and the snackbar below still apply.
                        2 -> {
                            Timber.d("\nhandleLazyColumnClick\nClick Second time: $customer selected")
                        }

                        else -> {
                            Timber.d("\nhandleLazyColumnClick\nClick Else time: $customer selected")
                        }

                    }

                    // Shown on every branch. customerId tags the message so that a reset for a
                    // different customer leaves it alone.
                    _snackBarStateFlow.update {
                        it.copy(
                            customerId = customer.id,
                            showSnackBar = true,
                            snackBarTextDurationInMilliseconds = 2000L,
                            snackBarText = "${customer.accountName} selected",
                            snackBarButtonsAndTextColour = R.color.orient_blue,
                            snackBarTextColour = R.color.black_text,
                            snackBarTextFontSize = 16f
                        )
                    }
                    _screenStateFlow.update { it.copy(isLoading = false) }

                val elapsedTime = calculateElapsedTime(start)
                Timber.d("\nhandleLazyColumnClick\nfunction takes: $elapsedTime")
            }


    }

    /**
     * Passes the row id as a string and returns ClickStateManager's Int unchanged.
     */
    private fun isClickedFirstTime(rowId: String): Int
    {
        Timber.d("\nisClickedFirstTime")

        return ClickStateManager.trackClickState(rowId)
    }

    /**
     * Moves the selected customer one place earlier by swapping its deliveryOrderNo with its upper
     * neighbour and then recording a transaction. Example with ids [10, 11, 12, 13]: moving 12
     * (index 2) swaps it with 11 (index 1), goToUrn is 10's URN and isCustomerGoToFirstPosition is
     * false. Moving 11 (index 1) swaps it with 10, goToUrn is null because getOrNull(-1) finds
     * nothing, and both index-0 flags are true.
     */
    private fun handleUpButtonClick(customerID: Long) {
        viewModelScope.launch()
        {
            if (!_screenStateFlow.value.isLoading)
            {
                _screenStateFlow.update { it.copy(isLoading = true) }
            }
            val start = System.currentTimeMillis()

            try {

                // -1L is the "nothing selected" value, as for the other two move buttons.
                if (customerID == -1L)
                {
                    Timber.e("\nhandleUpButtonClick\nCustomer is not selected")

                    _snackBarStateFlow.update {
                        it.copy(
                            customerId = customerID,
                            showSnackBar = true,
                            snackBarTextDurationInMilliseconds = 4000L,
                            snackBarText = "Select customer first.",
                            snackBarButtonsAndTextColour = R.color.orange,
                            snackBarTextColour = R.color.black_text,
                            snackBarTextFontSize = 16f
                        )
                    }
                    _screenStateFlow.update { it.copy(isLoading = false) }

                    return@launch
                }

                // Get the current customer list
                val currentCustomerList = getSortedCustomerList()

                // Find the index of the customer to move
                val currentCustomerListIndex = currentCustomerList.indexOfFirst { it.id == customerID }
                // Already at the first position or not found
                if (currentCustomerListIndex <= 0)
                {
                    Timber.e("\nhandleUpButtonClick\nCurrent customer list index is: $currentCustomerListIndex already the highest")

                    _snackBarStateFlow.update {
                        it.copy(
                            customerId = customerID,
                            showSnackBar = true,
                            snackBarTextDurationInMilliseconds = 5000L,
                            snackBarText = "You can't move this customer higher; they are already at the first position.",
                            snackBarButtonsAndTextColour = R.color.signal_red,
                            snackBarTextColour = R.color.white_text,
                            snackBarTextFontSize = 16f
                        )
                    }
                    _screenStateFlow.update { it.copy(isLoading = false) }

                    return@launch
                }

                // Calculate new index
                val listIndexToGoTo = currentCustomerListIndex - 1

                val currentCustomer = currentCustomerList.getOrNull(currentCustomerListIndex)
                if (currentCustomer == null)
                {
                    Timber.e("\nhandleUpButtonClick\nCurrent customer not found.")
                    _screenStateFlow.update { it.copy(isLoading = false) }

                    return@launch
                }

                // Every !! below throws NullPointerException if that customer's id, urn or
                // deliveryOrderNo is null. The catch then clears isLoading and the "Updated"
                // snackbar is skipped.
                val customerToGoTo = currentCustomerList.getOrNull(listIndexToGoTo)
                if (customerToGoTo == null)
                {
                    Timber.e("\nhandleUpButtonClick\nCustomer to go not found.")
                    _screenStateFlow.update { it.copy(isLoading = false) }

                    return@launch
                }

                // Log for debugging
                Timber.d("\nhandleUpButtonClick" +
                        "\nCurrent customer list index is: ${currentCustomerListIndex}" +
                        "\nCurrent customer object:" +
                        "\n$currentCustomer" +
                        "\nlistIndexToGoTo: $listIndexToGoTo" +
                        "\ncustomer to go to object:" +
                        "\n$customerToGoTo")

                // Update database with new delivery order numbers
                swapDeliveryOrders(
                    currentCustomer.id!!, // customerId1
                    currentCustomer.urn!!, // customer1Urn
                    currentCustomer.deliveryOrderNo!!, // deliveryOrderNo1
                    customerToGoTo.id!!, // customerId2
                    customerToGoTo.urn!!, // customer2Urn
                    customerToGoTo.deliveryOrderNo!! // deliveryOrderNo2
                )

                // When moving up, the customer before the selected one is the one it swaps with
                // (urnBeforeSelectedUrn) and the customer before that is the new one (goToUrn).
                // isCustomerAtFirstPosition is always false here because index 0 returned earlier.
                insertUpdatedCustomerDeliveryOrderTransaction(
                    currentCustomer.urn!!, // selectedUrn
                    currentCustomerList.getOrNull(listIndexToGoTo - 1)?.urn, // goToUrn
                    customerToGoTo.urn!!, // urnBeforeSelectedUrn
                    listIndexToGoTo == 0, // isCustomerBeforeSelectedUrnAtFirstPosition
                    currentCustomerListIndex == 0, // isCustomerAtFirstPosition
                    listIndexToGoTo == 0 // isCustomerGoToFirstPosition
                )

                // Reached only after both the swap and the transaction insert have returned
                // without throwing.
                if (_screenStateFlow.value.isLoading)
                {
                    _screenStateFlow.update { it.copy(isLoading = false) }
                }
            } catch (e: Exception) {
                // Any exception from the list load, the swap or the insert lands here. Loading is
                // cleared and return@launch skips the success snackbar below.
                Timber.e("\nhandleUpButtonClick\nException moving customer up: \n${e.message}")
                _screenStateFlow.update { it.copy(isLoading = false) }
                return@launch
            }
            val elapsedTime = calculateElapsedTime(start)
            Timber.d("\nhandleUpButtonClick\ntakes: $elapsedTime")

            // Success message, tagged with the customer id so that the reset action can dismiss
            // it.
            _snackBarStateFlow.update {
                it.copy(
                    customerId = customerID,
                    showSnackBar = true,
                    snackBarTextDurationInMilliseconds = 2000L,
                    snackBarText = "Updated",
                    snackBarButtonsAndTextColour = R.color.orient_blue,
                    snackBarTextColour = R.color.black_text,
                    snackBarTextFontSize = 16f
                )
            }

            if (_screenStateFlow.value.isLoading)
            {
                _screenStateFlow.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Mirror of handleUpButtonClick: it swaps the selected customer with its lower neighbour. It
     * also passes the URN of the customer above the selection into the transaction insert.
     */
    private fun handleDownButtonClick(customerID: Long) {
        viewModelScope.launch()
        {

            if (!_screenStateFlow.value.isLoading)
            {
                _screenStateFlow.update { it.copy(isLoading = true) }
            }
            val start = System.currentTimeMillis()

            try {

                if (customerID == -1L)
                {
                    Timber.e("\nhandleDownButtonClick\nCustomer is not selected")

                    _snackBarStateFlow.update {
                        it.copy(
                            customerId = customerID,
                            showSnackBar = true,
                            snackBarTextDurationInMilliseconds = 4000L,
                            snackBarText = "Select customer first.",
                            snackBarButtonsAndTextColour = R.color.orange,
                            snackBarTextColour = R.color.black_text,
                            snackBarTextFontSize = 16f
                        )
                    }
                    _screenStateFlow.update { it.copy(isLoading = false) }

                    return@launch
                }

                // Get the current customer list
                val currentCustomerList = getSortedCustomerList()

                // URN of the customer just above the selection. It is null when the selection is
                // at index 0 (getOrNull(-1)) or not in the list (getOrNull(-2)).
                val defaultCustomerURN: String? = currentCustomerList
                    .getOrNull(currentCustomerList.indexOfFirst { it.id == customerID } - 1)
                    ?.urn

                // Checked below: with 5 customers, lastIndex is 4, so index 4 (already last) and
                // -1 (not found) are rejected while index 3 may move to 4. An empty list has
                // lastIndex -1, so every index is rejected.
                val currentCustomerListIndex = currentCustomerList
                    .indexOfFirst { it.id == customerID }

                // True only when the selection is at index 1. For example, index 1 gives 1-1 == 0.
                val isCustomerBeforeSelectedUrnAtFirstPosition = currentCustomerListIndex-1 == 0

                // Already at the last position or not found
                if (currentCustomerListIndex < 0 || currentCustomerListIndex >= currentCustomerList.lastIndex)
                {
                    Timber.e("\nhandleDownButtonClick\nCurrent customer list index is: $currentCustomerListIndex already the lowest")

                    _snackBarStateFlow.update {
                        it.copy(
                            customerId = customerID,
                            showSnackBar = true,
                            snackBarTextDurationInMilliseconds = 5000L,
                            snackBarText = "You can't move this customer lower; they are already at the last position.",
                            snackBarButtonsAndTextColour = R.color.signal_red,
                            snackBarTextColour = R.color.white_text,
                            snackBarTextFontSize = 16f
                        )
                    }
                    _screenStateFlow.update { it.copy(isLoading = false) }

                    return@launch
                }

                // Calculate new index
                val listIndexToGoTo = currentCustomerListIndex +1

                // After the boundary check, the index lies in 0 until lastIndex, so both plain []
                // reads are within bounds.
                val currentCustomer = currentCustomerList[currentCustomerListIndex]

                val customerToGoTo = currentCustomerList[listIndexToGoTo]

                // Update database with new delivery order numbers
                swapDeliveryOrders(
                    currentCustomer.id!!, // customerId1
                    currentCustomer.urn!!, // customer1Urn
                    currentCustomer.deliveryOrderNo!!, // deliveryOrderNo1
                    customerToGoTo.id!!, // customerId2
                    customerToGoTo.urn!!, // customer2Urn
                    customerToGoTo.deliveryOrderNo!! // deliveryOrderNo2
                )

                // For a move down, goToUrn is the neighbour below and urnBeforeSelectedUrn the one
                // above. isCustomerGoToFirstPosition is always false, because listIndexToGoTo is
                // at least 1.
                insertUpdatedCustomerDeliveryOrderTransaction(
                    currentCustomer.urn!!, // selectedUrn
                    customerToGoTo.urn!!, // goToUrn
                    defaultCustomerURN, // urnBeforeSelectedUrn
                    isCustomerBeforeSelectedUrnAtFirstPosition, // isCustomerBeforeSelectedUrnAtFirstPosition
                    currentCustomerListIndex == 0, // isCustomerAtFirstPosition
                    listIndexToGoTo == 0 // isCustomerGoToFirstPosition
                )

                if (_screenStateFlow.value.isLoading)
                {
                    _screenStateFlow.update { it.copy(isLoading = false) }
                }
            } catch (e: Exception) {
                // Same recovery as the up move: loading is cleared and the success snackbar is
                // skipped.
                Timber.e("\nhandleDownButtonClick\nException moving customer down: \n${e.message}")
                _screenStateFlow.update { it.copy(isLoading = false) }
                return@launch
            }
            val elapsedTime = calculateElapsedTime(start)
            Timber.d("\nhandleDownButtonClick\ntakes: $elapsedTime")
            _snackBarStateFlow.update {
                it.copy(
                    customerId = customerID,
                    showSnackBar = true,
                    snackBarTextDurationInMilliseconds = 2000L,
                    snackBarText = "Updated",
                    snackBarButtonsAndTextColour = R.color.orient_blue,
                    snackBarTextColour = R.color.black_text,
                    snackBarTextFontSize = 16f
                )
            }

            if (_screenStateFlow.value.isLoading)
            {
                _screenStateFlow.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Opens the position dialog for the chosen customer and changes no data. The move happens only
     * in handleConfirmDialogClick.
     */
    private fun handleToButtonClick(customerID: Long) {
        viewModelScope.launch()
        {
            // Set unconditionally and cleared at the end of the coroutine, whichever path returns
            // or throws.
            _screenStateFlow.update { it.copy(isLoading = true) }

            try {

                if (customerID == -1L)
                {
                    Timber.e("\nhandleToButtonClick\nCustomer is not selected")

                    _snackBarStateFlow.update {
                        it.copy(
                            customerId = customerID,
                            showSnackBar = true,
                            snackBarTextDurationInMilliseconds = 4000L,
                            snackBarText = "Select customer first.",
                            snackBarButtonsAndTextColour = R.color.orange,
                            snackBarTextColour = R.color.black_text,
                            snackBarTextFontSize = 16f
                        )
                    }

                    _screenStateFlow.update { it.copy(isLoading = false) }
                    return@launch
                }

                val currentCustomerList = getSortedCustomerList()

                val customerToUpdate = currentCustomerList.find { it.id == customerID }

                if (customerToUpdate == null)
                {
                    Timber.e("\nhandleToButtonClick\nCustomer with ID $customerID not found.")
                    _screenStateFlow.update { it.copy(isLoading = false) }
                    return@launch
                }
                // Highest valid index. With 5 customers, maxRange is 4, so the dialog accepts 0 to
                // 4. The empty-list branch gives 0.
                val maxRange: Int = if(currentCustomerList.isNotEmpty())
                    currentCustomerList.size -1
                else
                    0

                // dialogInputMinValue and dialogInputMaxValue are the bounds that
                // handleDialogInputChange later passes to validateDialogInput. Example:
                // deliveryOrderNo 7 and account name "Bay Stores" produce "Enter the new position
                // of 7), Bay Stores".
                _dialogStateFlow.update {
                    it.copy(
                        showDialog = true,
                        dialogTitle = "New Position",
                        dialogSubTitleText = "The range of position available is between ${"0"} to $maxRange",
                        dialogInputPlaceholder = "Enter new position",
                        dialogInputText = "",
                        dialogInputMinValue = 0,
                        dialogInputMaxValue = maxRange,
                        selectedCustomerId = customerID,
                        dialogCustomerName = "Enter the new position of ${"${customerToUpdate.deliveryOrderNo}), ${customerToUpdate.accountName}"}",
                        dialogInputErrorText = "Insert number between 0 to $maxRange",
                        showCancelButton = true,
                        showConfirmButton = true,
                        showDialogSubTitle = false,
                        showDialogInputField = true,
                        showSupportingTextDetails = true
                    )
                }

            } catch (e: Exception) {
                // On an exception the dialog state is left unchanged, and loading is still cleared
                // on the next line.
                Timber.e("\nhandleToButtonClick\nException: ${e.message}")
            }
            _screenStateFlow.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Replaces the whole dialog state with a default DialogState(), which closes the dialog and
     * drops its input and bounds. The snackbar is tagged with the screen's selectedCustomerId.
     */
    private fun handleCancelDialogClick(showSnackBarMessage: Boolean) {
            viewModelScope.launch()
            {
                _screenStateFlow.update { it.copy(isLoading = true) }
                try {
                    val customerId = _screenStateFlow.value.selectedCustomerId

                    Timber.d("\nhandleCancelDialogClick")

                    _dialogStateFlow.update { DialogState() }

                    if (showSnackBarMessage) _snackBarStateFlow.update {
                        it.copy(
                            customerId = customerId,
                            showSnackBar = true,
                            snackBarTextDurationInMilliseconds = 2000L,
                            snackBarText = "Transaction cancelled",
                            snackBarButtonsAndTextColour = R.color.orange,
                            snackBarTextColour = R.color.black_text,
                            snackBarTextFontSize = 16f
                        )
                    }

                } catch (e: Exception) {
                    Timber.e("\nhandleCancelDialogClick\nException: ${e.message}")
                }
            _screenStateFlow.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Applies the position typed in the dialog. It parses the input, finds the selected customer
     * and the customer at the typed index, reorders the delivery numbers, records a transaction,
     * shows "Updated" and closes the dialog. Example with 6 customers, the selection at index 4
     * and input "1": it reorders from 4 to 1, goToUrn is the URN at index 1, urnBeforeSelectedUrn
     * is the URN at index 3, and all three position flags are false.
     */
    private fun handleConfirmDialogClick() {

        viewModelScope.launch()
        {
            if (!_screenStateFlow.value.isLoading)
            {
                _screenStateFlow.update { it.copy(isLoading = true) }
            }
            val start = System.currentTimeMillis()

            try {
                // Taken from screen state, which handleScreenLazyColumnClick sets, not from the
                // dialog's own selectedCustomerId.
                val customerIdFromScreen: Long = _screenStateFlow.value.selectedCustomerId

                // The field holds digits only after validateDialogInput, so null here means the
                // field is empty.
                val customerListIndexFromDialog: Int? = _dialogStateFlow.value.dialogInputText.toIntOrNull()

                if (customerListIndexFromDialog == null)
                {
                    Timber.e("\nhandleConfirmDialogClick\nPosition list index input is invalid.")
                    _screenStateFlow.update { it.copy(isLoading = false) }
                    // Launches a separate coroutine that closes the dialog without a snackbar and
                    // sets and clears isLoading on its own.
                    handleCancelDialogClick(false)
                    return@launch
                }

                val currentCustomerList = getSortedCustomerList()

                val customerToUpdate = currentCustomerList.find { it.id == customerIdFromScreen }

                if (customerToUpdate == null)
                {
                    Timber.e("\nhandleConfirmDialogClick\nCustomer with ID $customerIdFromScreen not found.")
                    _screenStateFlow.update { it.copy(isLoading = false) }
                    handleCancelDialogClick(false)
                    return@launch
                }

                // An out-of-range input yields null. For example, 9 with 6 customers (indices 0 to
                // 5) closes the dialog without changes.
                val customerFromDialog = if (currentCustomerList.indices.contains(customerListIndexFromDialog)) {
                    currentCustomerList[customerListIndexFromDialog]
                } else {
                    null
                }

                if (customerFromDialog == null)
                {
                    Timber.e("\nhandleConfirmDialogClick\nCustomer from input is null.")
                    _screenStateFlow.update { it.copy(isLoading = false) }
                    handleCancelDialogClick(false)
                    return@launch
                }

                val currentCustomerListIndex = currentCustomerList
                    .indexOfFirst { it.id == customerIdFromScreen }

                val customerBeforeSelectedUrn: String? = currentCustomerList
                    .getOrNull(currentCustomerList.indexOfFirst { it.id == customerIdFromScreen } - 1)
                    ?.urn

                val isCustomerBeforeSelectedUrnAtFirstPosition = currentCustomerListIndex-1 ==0

                // Typing the current index changes nothing. The user gets an orange notice and the
                // dialog closes.
                val validatedDialogInput = customerListIndexFromDialog.takeIf {  it != currentCustomerListIndex }
                if (validatedDialogInput == null) {
                    Timber.e("\nhandleConfirmDialogClick" +
                            "\nCurrent position matches the input position" +
                            "\nNo action required.")
                    _snackBarStateFlow.update {
                        it.copy(
                            customerId = customerIdFromScreen,
                            showSnackBar = true,
                            snackBarTextDurationInMilliseconds = 4000L,
                            snackBarText = "Current position matches the input position",
                            snackBarButtonsAndTextColour = R.color.orange,
                            snackBarTextColour = R.color.black_text,
                            snackBarTextFontSize = 16f
                        )
                    }
                    _screenStateFlow.update { it.copy(isLoading = false) }
                    handleCancelDialogClick(false)
                    return@launch
                }

                // The reorder runs before the transaction insert, and both use the list read at
                // the start of this coroutine.
                reorderDeliveryOrders(
                    currentCustomerIndex = currentCustomerListIndex,
                    inputCustomerIndex = customerListIndexFromDialog,
                    sortedCustomers = currentCustomerList
                )

                insertUpdatedCustomerDeliveryOrderTransaction(
                    customerToUpdate.urn!!,
                    customerFromDialog.urn!!,
                    customerBeforeSelectedUrn,
                    isCustomerBeforeSelectedUrnAtFirstPosition,
                    currentCustomerListIndex == 0,
                    customerListIndexFromDialog == 0
                )

                Timber.d("\nhandleConfirmDialogClick" +
                        "\nCurrent customer index: ${currentCustomerListIndex}" +
                        "\nCurrent customer object:" +
                        "\n$customerToUpdate" +
                        "\nInput customer index: ${customerListIndexFromDialog}" +
                        "\nInput customer object:" +
                        "\n${"$customerFromDialog"}")

                // The !! throws if the customer has a null id, which sends control to the catch
                // below.
                _snackBarStateFlow.update {
                    it.copy(
                        customerId = customerToUpdate.id!!,
                        showSnackBar = true,
                        snackBarTextDurationInMilliseconds = 2000L,
                        snackBarText = "Updated",
                        snackBarButtonsAndTextColour = R.color.orient_blue,
                        snackBarTextColour = R.color.black_text,
                        snackBarTextFontSize = 16f
                    )
                }

                if (_screenStateFlow.value.isLoading)
                {
                    _screenStateFlow.update { it.copy(isLoading = false) }
                }
                // Closes the dialog quietly after a successful update.
                handleCancelDialogClick(false)

            } catch (e: Exception) {
                // On an exception, handleCancelDialogClick is not called from this path, so the
                // dialog stays as it is; loading is still cleared below.
                Timber.e("\nonConfirmDialog\nException: ${e.message}")
            }
            val elapsedTime = calculateElapsedTime(start)
            Timber.d("\nhandleConfirmDialogClick\ntakes: $elapsedTime")
            if (_screenStateFlow.value.isLoading)
            {
                _screenStateFlow.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Only sets and clears isLoading.
     */
    private fun handleUntitledDialogClick() {
        viewModelScope.launch()
        {
            _screenStateFlow.update { it.copy(isLoading = true) }

            _screenStateFlow.update { it.copy(isLoading = false) }

        }
    }

    /**
     * Runs synchronously on the calling thread. The corrected text, not the raw text, is written
     * back, so the field shows digits within range only. Example with range 0..5: typing "7" is
     * corrected to "" with both messages set, so confirm stays disabled.
     */
    private fun handleDialogInputChange(newInput: String)
    {
        try {
            Timber.d("\nhandleDialogInputChange")

            val (currentInput, currentErrorMessage, nextStepButtonErrorMessage) = validateDialogInput(
                input = newInput,
                fromListIndex = _dialogStateFlow.value.dialogInputMinValue,
                toListIndex = _dialogStateFlow.value.dialogInputMaxValue
            )

            // Tests the raw newInput, so a non-empty entry enables confirm only when
            // validateDialogInput returned no hint message.
            val showNextStepButton = newInput.isNotEmpty() &&
                    nextStepButtonErrorMessage.isNullOrEmpty()

            _dialogStateFlow.update {
                it.copy(
                    dialogInputText = currentInput,
                    dialogInputErrorText = currentErrorMessage,
                    isConfirmButtonEnabled = showNextStepButton,
                    hintMessage = nextStepButtonErrorMessage)
            }

        } catch (e: Exception) {
            Timber.e("\nhandleDialogInputChange\nException: ${e.message}")
        }
    }

    /**
     * Empties the field and both messages and disables confirm. The dialog stays open with its
     * bounds unchanged.
     */
    private fun handleClearDialogInputClick()
    {
        try {
            Timber.d("\nhandleClearDialogInputClick")

            _dialogStateFlow.update {
                it.copy(
                    dialogInputText = "",
                    hintMessage = null,
                    dialogInputErrorText = null,
                    isConfirmButtonEnabled = false
                )
            }
        } catch (e: Exception) {
            Timber.e("\nhandleClearDialogInputClick\nException: ${e.message}")
        }
    }

    /**
     * The text goes straight into _searchTextStateFlow, so the filtered list follows each
     * keystroke. The title is hidden and the field widened to 0.99 with a trailing clear icon.
     */
    private fun handleSearchInputChange(customerID: Long = -1L, newInput: String) {
        try {
            Timber.d("\nhandleSearchInputChange")

            _searchTextStateFlow.value = newInput

            _titleWithSearchStateFlow.update {
                it.copy(
                    showTitle = false,
                    titleWidthFraction = 0.99f,
                    textFieldShouldClearFocus = false,
                    searchText = newInput,
                    textFieldShowTrailingIcon = true
                )
            }

        } catch (e: Exception) {
            Timber.e("\nhandleSearchInputChange\nException: ${e.message}")
        }
    }

    /**
     * Empties the search text, so the filter returns the full list, and restores title mode.
     * textFieldShouldClearFocus true tells the UI to drop field focus. handleScreenLazyColumnClick
     * also calls this.
     */
    private fun handleSearchClearButtonClick(customerID: Long = -1L) {
        try {
            Timber.d("\nhandleSearchClearButtonClick")

            _searchTextStateFlow.value = ""

            _titleWithSearchStateFlow.update {
                it.copy(
                    showTitle = true,
                    titleWidthFraction = 0.93f,
                    textFieldShouldClearFocus = true,
                    searchText = "",
                    textFieldShowTrailingIcon = false
                )
            }

        } catch (e: Exception) {
            Timber.e("\nhandleSearchClearButtonClick\nException: ${e.message}")
        }
    }

    /**
     * Switches to search mode with an empty field. While isLoading is true the click is ignored.
     */
    private fun handleSearchLeadingIconClick(customerID: Long = -1L) {
        try {
            Timber.d("\nhandleSearchLeadingIconClick")

            if (!_screenStateFlow.value.isLoading) {

                _titleWithSearchStateFlow.update {
                    it.copy(
                        showTitle = false,
                        titleWidthFraction = 0.99f,
                        textFieldShouldClearFocus = false,
                        searchText = "",
                        textFieldShowTrailingIcon = true
                    )
                }
            }

        } catch (e: Exception) {
            Timber.e("\nhandleSearchLeadingIconClick\nException: ${e.message}")
        }
    }

    /**
     * Example: a snackbar tagged with customer 7 and a reset for 9 leaves the state unchanged. A
     * reset for 7 hides it and tags it -1L. The "Select customer first." message is tagged -1L, so
     * the default argument matches it.
     */
    private fun handleSnackBarResetClick(customerID: Long = -1L) {

        try
        {
            Timber.d("\nhandleSnackBarResetClick")

            _snackBarStateFlow.update { currentState ->
                if (currentState.customerId == customerID)
                {
                    currentState.copy(
                        customerId = -1L,
                        showSnackBar = false,
                        snackBarTextDurationInMilliseconds = 10L,
                        snackBarText = "",
                        snackBarButtonsAndTextColour = R.color.transparent,
                        snackBarTextColour = R.color.transparent
                    )
                }
                else
                {
                    currentState // Return the current state unchanged if customerId doesn't match
                }
            }
        }
        catch (e: Exception) {
            Timber.e("\nhandleSnackBarResetClick\nException: ${e.message}")
        }
    }

    /**
     * Finds the customer's position in the given list and scrolls the shared LazyListState there.
     * scrollToItem is a suspend call, so it is launched in viewModelScope. A missing id, which
     * gives index -1, does nothing.
     */
    private fun scrollToCustomer(customerId: Long, customerList:List<Customer>) {
        val index = customerList.indexOfFirst { it.id == customerId }
        Timber.d("\nscrollToCustomer")

        if (index != -1) {
            viewModelScope.launch {
                screenLazyColumnScrollStateFlow.value.scrollToItem(index)
            }
        }
    }

    /**
     * Returns the corrected text, the field's error text and the hint message that blocks confirm,
     * where null means confirm may be enabled.
     */
    private fun validateDialogInput(input: String, fromListIndex: Int, toListIndex: Int): Triple<String, String, String?>
    {
        Timber.d("\nvalidateDialogInput")
        // Non-digit characters are dropped, so "1a2" becomes "12".
        val filtered = input.filter { it.isDigit() }
        // An in-range value is kept. Otherwise only the last digit is dropped. With range 0..10:
        // "12" becomes "1", which is valid. "555" becomes "55", which is still out of range. A
        // value too large for Int, or empty text, gives "".
        val correctedInput = filtered.toIntOrNull()?.let { value ->
            if (value in fromListIndex..toListIndex) value.toString()
            else filtered.dropLast(1)
        } ?: ""

        val correctedValue: Int? = correctedInput.toIntOrNull()

        // The field shows "Correct" for a valid value, otherwise the range prompt.
        val currentErrorMessage = when {
            correctedInput.isEmpty() -> "Insert number between $fromListIndex to $toListIndex"
            correctedValue in fromListIndex..toListIndex -> "Correct"
            else -> "Insert number between $fromListIndex to $toListIndex"
        }

        // When every digit was removed, for example "7" with range 0..5, the prompt is returned. A
        // valid value gives null. Anything else, including an empty field, gives the prompt.
        val nextStepButtonErrorMessage = when {
            (correctedInput.isEmpty() && filtered.length > 0) ->
                "Insert number between $fromListIndex to $toListIndex"

            correctedValue in fromListIndex..toListIndex -> null
            else -> "Insert number between $fromListIndex to $toListIndex"
        }

        return Triple(correctedInput, currentErrorMessage, nextStepButtonErrorMessage)
    }

    /**
     * Runs reorderDeliveryOrdersLoop on ioDispatcher with the moving customer's current index, the
     * target index and the sorted list read by the caller.
     */
    private suspend fun reorderDeliveryOrders(
        currentCustomerIndex: Int,
        inputCustomerIndex: Int,
        sortedCustomers: List<Customer>
    )
    {
        withContext(ioDispatcher)
        {
            reorderDeliveryOrdersLoop(
                sortedCustomers = sortedCustomers,
                currentCustomerIndex = currentCustomerIndex,
                inputCustomerIndex = inputCustomerIndex
            )
        }
    }

    /**
     * Builds a DeliverySequenceScreenViewModelSwapDeliveryOrders with both customers' ids, URNs
     * and order numbers plus this view model, and runs it through its invoke operator on
     * ioDispatcher.
     */
    private suspend fun swapDeliveryOrders(
        customerId1: Long,
        customer1Urn: String,
        deliveryOrderNo1: Int,
        customerId2: Long,
        customer2Urn: String,
        deliveryOrderNo2: Int
    )
    {
        withContext(ioDispatcher)
        {
            DeliverySequenceScreenViewModelSwapDeliveryOrders(
                customerId1 = customerId1,
                deliveryOrderNo1 = deliveryOrderNo1,
                customerId2 = customerId2,
                deliveryOrderNo2 = deliveryOrderNo2,
                customer1Urn = customer1Urn,
                customer2Urn = customer2Urn,
                model = this@DeliverySequenceScreenViewModel
            )()
        }
    }

    /**
     * The repository returns a triple whose first and third parts are the success flag and the
     * error text. On success, only the DTO with the matching id gets the new number and the list
     * is re-sorted. Example: ids 5, 6 and 7 with orders 1, 2 and 3, where 7 is set to 0, give the
     * order 7, 5, 6. On failure or exception, the list is left unchanged. The method is public,
     * and the swap and SQLite-update helpers receive this view model as model.
     */
    suspend fun updateCustomerDeliveryOrder(customerId: Long, customerDeliveryOrderNo: Int)
    {
        // Run on a background thread
        withContext(ioDispatcher)
        {
            val startTime = System.currentTimeMillis() // Start timing
            try {
                val (isSuccessful, query, errorMessage) = deliverySequenceScreenRepository
                    .updateCustomerDeliveryOrderNumberByRowId(customerId, customerDeliveryOrderNo)
                if (isSuccessful) {
                    Timber.d("\nupdateCustomerDeliveryOrder SUCCESS\nUpdated customer with ID $customerId" +
                            "\nto deliveryOrderNo $customerDeliveryOrderNo." +
                            "\ntakes: ${calculateElapsedTime(startTime)}")
                    // Use _searchScreenCustomerDTOListStateFlow to emit the updated list
                    _searchScreenCustomerDTOListStateFlow.update { currentList ->
                        currentList.map { dto ->
                            if (dto.id == customerId)
                                Timber.d("\nupdateCustomerDeliveryOrder DTO\nCustomer DTO found $customerId" +
                                        "\nnew deliveryOrderNo $customerDeliveryOrderNo.")

                            if (dto.id == customerId) dto.copy(deliveryOrderNo = customerDeliveryOrderNo) else dto
                        }.sortedBy { it.deliveryOrderNo }
                    }
                } else
                {
                    Timber.e("\nupdateCustomerDeliveryOrder FAIL\nUpdated customer with ID $customerId" +
                            "\nto deliveryOrderNo $customerDeliveryOrderNo." +
                            "\nQuery or Error message is: \n$errorMessage" +
                            "\ntakes: ${calculateElapsedTime(startTime)}")
                }
            } catch (e: Exception) {
                Timber.e("\nupdateCustomerDeliveryOrder\nException while updating delivery order.\n${e.message}")
            }
            Timber.d("\nupdateCustomerDeliveryOrder\nfunction takes: ${calculateElapsedTime(startTime)}")
        }
    }

    /**
     * Updates by URN through the repository and only logs the outcome. The DTO list shown on
     * screen is not touched.
     */
    suspend fun updateVisualDeliveryIndicatorDeliveryOrderNumber(customerUrn: String, customerDeliveryOrderNo: Int)
    {
        // Run on a background thread
        withContext(ioDispatcher)
        {
            val startTime = System.currentTimeMillis() // Start timing

            try {
                val (isSuccessful, query, errorMessage) = deliverySequenceScreenRepository
                    .updateVisualDeliveryIndicatorDeliveryOrderNumberByUrn(customerUrn, customerDeliveryOrderNo)

                if (isSuccessful)
                {
                    val elapsedTime = calculateElapsedTime(startTime)
                    Timber.d("\nupdateVisualDeliveryIndicatorDeliveryOrderNumber SUCCESS\nUpdated customer with Urn $customerUrn" +
                            "\nto deliveryOrderNo $customerDeliveryOrderNo." +
                            "\ntakes: $elapsedTime")
                }
                else
                {
                    val elapsedTime = calculateElapsedTime(startTime)
                    Timber.e("\nupdateVisualDeliveryIndicatorDeliveryOrderNumber FAIL\nUpdated customer with Urn $customerUrn" +
                            "\nQuery or Error message is: \n$errorMessage" +
                            "\ntakes: $elapsedTime")
                }
            } catch (e: Exception) {
                Timber.e("\nupdateVisualDeliveryIndicatorDeliveryOrderNumber\nException while updating delivery order.\n${e.message}")
            }
            val elapsedTime = calculateElapsedTime(startTime)
            Timber.d("\nupdateVisualDeliveryIndicatorDeliveryOrderNumber\nfunction takes: $elapsedTime")
        }
    }

    /**
     * Runs on ioDispatcher and passes selectedUrn, goToUrn, urnBeforeSelectedUrn,
     * isCustomerAtFirstPosition and isCustomerGoToFirstPosition by name to
     * insertUpdatedTransactionLoader.
     */
    private suspend fun insertUpdatedCustomerDeliveryOrderTransaction(
        selectedUrn: String,
        goToUrn: String?,
        urnBeforeSelectedUrn: String?,
        isCustomerBeforeSelectedUrnAtFirstPosition:Boolean,
        isCustomerAtFirstPosition: Boolean,
        isCustomerGoToFirstPosition: Boolean)
    {
        withContext(ioDispatcher)
        {
            insertUpdatedTransactionLoader(
                urnBeforeSelectedUrn = urnBeforeSelectedUrn,
                isCustomerAtFirstPosition = isCustomerAtFirstPosition,
                isCustomerGoToFirstPosition = isCustomerGoToFirstPosition,
                goToUrn = goToUrn,
                selectedUrn = selectedUrn)
        }
    }

    /**
     *
     * Fetches a list of customer records from the data source and transforms them
     * into [DeliverySequenceScreenDTO] objects. Each customer object is mapped to include:
     * - `id`: Customer's unique identifier.
     * - `accountName`: Customer's account name, else the organisation, else "N/A".
     * - `urn`: Customer's URN.
     * - `deliveryOrderNo`: Delivery sequence number for the customer.
     * - `color`: A predefined color resource for display purposes.
     * - `indicatorState`: A fixed integer flag.
     * - `rings`: A predefined list of integers for ring indices.
     *
     * The function updates the internal state flow `_searchScreenCustomerDTOListStateFlow` with the transformed list.
     * It logs the total time taken for the operation in seconds.
     *
     * **Usage:**
     * - Call this function when you need to refresh the list of customer data shown on the screen.
     *
     * **Note:** The list is processed on the IO dispatcher.
     */
    private suspend fun getCustomersForScreen(application: Application)
    {
        // Run on a background thread
        withContext(ioDispatcher)
        {
            // Each !! below throws NullPointerException on a null value. organisation is only read
            // when accountName is empty. Example: accountName "" with organisation "North Depot"
            // shows "North Depot", and both empty shows "N/A".
            val start = System.currentTimeMillis() // Start timing

            val customerList = getSortedCustomerList()

            val customerDTOList = customerList.map { customer ->
                DeliverySequenceScreenDTO(
                    id = customer.id!!,
                    accountName = customer.accountName!!.takeIf { it.isNotEmpty() }
                        ?: customer.organisation!!.takeIf { it.isNotEmpty() }
                        ?: "N/A",
                    urn = customer.urn!!,
                    deliveryOrderNo = customer.deliveryOrderNo!!,
                    backgroundColor = R.color.white_text,
                    type = 2,
                    intList = listOf(3,5,8)
                )
            }.sortedBy { it.deliveryOrderNo  }
            // Replacing the whole list makes the filter flow, and through it the combined screen
            // state, emit again.
            _searchScreenCustomerDTOListStateFlow.value = customerDTOList

            val elapsedTime = calculateElapsedTime(start)
            Timber.d("\ngetCustomersForScreen\nfunction takes: $elapsedTime")
        }
    }

    /**
     * Each move handler calls this when it starts, so indexes come from the list the loader
     * returns at that moment, not from the DTO list the UI shows.
     */
    private suspend fun getSortedCustomerList(): List<Customer>
    {
        return withContext(ioDispatcher)
        {
            loadSortedCustomerList()}
    }

    /**
     * Runs loadStringFromResource on ioDispatcher.
     */
    private suspend fun getStringFromResource( applicationContext: Context, resId: Int): String {
        return withContext(ioDispatcher) {
            loadStringFromResource( applicationContext, resId)
        }
    }

    /**
     * Runs loadMaxTranId on ioDispatcher.
     */
    suspend fun getMaxTranId(): Int
    {
        return withContext(ioDispatcher) {
            loadMaxTranId()
        }
    }

    /**
     * Sets HHTransaction's next id to one past the loaded maximum; a loaded 41 sets 42.
     * CancellationException is rethrown so that cancellation still propagates. Any other exception
     * returns false.
     */
    suspend fun setMaxTranId(): Boolean {
        return withContext(ioDispatcher) {
            try {
                Timber.d("\nsetMaxTranId")
                val maxTranIdFromGMF = getMaxTranId()
                HHTransaction.setMaxTranId(maxTranIdFromGMF + 1)
                true // Operation succeeded
            } catch (e: CancellationException) {
                Timber.e("\nsetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")
                throw e // Re-throw to ensure coroutine cancels properly
            } catch (e: java.lang.Exception) {
                Timber.e("\nsetMaxTranId\nException:\n ${e.localizedMessage} ")
                Timber.d("\nsetMaxTranId\nException")
                false // Operation failed
            }
        }
    }

    /**
     * Example: a start of 1000 ms and an end of 3500 ms give 2.5 seconds, formatted to three
     * decimals as "2.500" in the default locale.
     */
    fun calculateElapsedTime(startTime: Long): String {
        Timber.d("\ncalculateElapsedTime")
        val endTime = System.currentTimeMillis()
        val elapsedTimeSeconds = (endTime - startTime) / 1000.0 // Elapsed time in seconds
        return String.format("%.3f", elapsedTimeSeconds)}

    /**
     * Inserts one CUSTOMER row with the three given columns and returns the new row id. isIns
     * starts at -1L, so a failed insert or an exception returns -1L. The database obtained from
     * DatabaseHelper is closed in finally on every path.
     */
    private suspend fun insertCustomerBySQLite(accountName: String, urn: String, deliveryOrderNo: Int): Long
    {
        return withContext(ioDispatcher) {
        val startTime = System.currentTimeMillis() // Start timing
            var isIns = -1L
            var db: SQLiteDatabase? = null
            try {
                db = DatabaseHelper.getInstance().writableDatabase

                val values = ContentValues().apply {
                    put("ACCOUNT_NAME", accountName)
                    put("URN", urn)
                    put("DELIVERY_ORDER_NUMBER", deliveryOrderNo)
                }

                isIns = db.insert("CUSTOMER", null, values)
                if (isIns == -1L) {
                    Timber.e("\ninsertCustomerSQLite\nFailed to insert new customer.")
                } else {
                    val elapsedTime = calculateElapsedTime(startTime)
                    Timber.d("\ninsertCustomerSQLite\nInserted new customer with ID $isIns." +
                            "\ntakes: $elapsedTime")
                }
            } catch (e: Exception) {
                Timber.e("\ninsertCustomerSQLite\nException: ${e.message}")
            } finally {
                db?.close()
            }

            return@withContext isIns
        }
    }

    /**
     * Builds a DeliverySequenceScreenViewModelUpdateCustomerDeliveryOrderBySQLite with the id, the
     * new order number and this view model, and runs it through its invoke operator on
     * ioDispatcher.
     */
    private suspend fun updateCustomerDeliveryOrderBySQLite(customerId: Long, customerDeliveryOrderNo: Int)
    {
        withContext(ioDispatcher)
        {
            DeliverySequenceScreenViewModelUpdateCustomerDeliveryOrderBySQLite(
                customerId = customerId,
                model = this@DeliverySequenceScreenViewModel,
                customerDeliveryOrderNo = customerDeliveryOrderNo
            )()
        }
    }
}
