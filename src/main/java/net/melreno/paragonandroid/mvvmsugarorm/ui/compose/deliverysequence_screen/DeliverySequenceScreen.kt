/*
 * Renders a delivery-sequence screen from one DeliverySequenceScreenCombinedState. It shows a
 * title-with-search bar on top, a scrolling list of customer rows, and Up, Down and To buttons
 * that sit below the list in the portrait bottom slot or beside it in the landscape middle slot.
 * DeliverySequenceScreen collects the StateFlow and hands the current value plus five slot lambdas
 * to ScaffoldBlueprint; each lambda forwards padding, state and callback to one private composable
 * here. None of these composables changes the combined state. Every search, row tap, button,
 * snackbar or dialog action is wrapped in a UserActionClick subtype and passed up through one
 * callback, so the screen only changes when a new state is emitted. The preview functions build
 * sample combined states by hand and render single slots or the whole screen.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.button.CustomFilledButton
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.button.CustomOutlinedButton
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.circularprogressindicator.MainCircularProgressIndicator
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.dialog.MultipurposeDialog
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.scaffoldblueprint.ScaffoldBlueprint
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.snackbar.CustomSnackBar
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.titlewithsearch.TitleWithSearch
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

import timber.log.Timber

/**
 * Top slot. It centres the search title inside the scaffold padding and wraps each action that
 * TitleWithSearch reports in UserActionClick.SearchActionClick. That puts search events in the
 * same callback stream as row taps, button clicks, snackbar actions and dialog actions.
 */
@Composable
private fun MainTop(
    paddingValues: PaddingValues,
    combinedScreenState: DeliverySequenceScreenCombinedState,
    onUserActionClicked: (UserActionClick) -> Unit
) {
    // fillMaxWidth comes before padding, so the Box takes the full width and the padding is
    // applied inside it. The padding is whatever the scaffold slot passes in; MainTopPreview, for
    // example, passes PaddingValues(bottom = 10.dp).
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(paddingValues), contentAlignment = Alignment.Center) {
        // Title text, search text, placeholder and icons all come from
        // combinedScreenState.titleWithSearchState. Nothing in this function edits that state; it
        // only reads it and forwards actions.
        TitleWithSearch(
            titleWithSearchState = combinedScreenState.titleWithSearchState,
            onAction = {
                onUserActionClicked(UserActionClick.SearchActionClick(it))
            })
    }
}

/**
 * Middle slot for portrait. It draws the customer list and, over it in the same Box, at most one
 * of a loading spinner, a snackbar or a dialog. The scroll position and the selected customer both
 * come from the combined state, and row taps leave through CustomerLazyColumnItem.
 */
@Composable
private fun MiddlePortrait(
    paddingValues: PaddingValues,
    combinedScreenState: DeliverySequenceScreenCombinedState,
    onUserActionClicked: (UserActionClick) -> Unit
) {
    // A Box is used rather than a Column so that the children of the when-block below are laid
    // over the list instead of after it. Later children in a Box draw on top of earlier ones.
    Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.Center) {
        // The LazyListState is held in the combined state, not remembered here, so the scroll
        // position follows that object. Keeping the same instance across emissions keeps the
        // position. Putting a new LazyListState() in the state starts the list at its first item
        // again.
        val lcs: LazyListState = combinedScreenState.lazyColumnScrollState

        // The list shows customerDTOList in the order given. Nothing here sorts or filters it, so
        // any ordering by delivery sequence must already be in the list.
        LazyColumn(state = lcs) {
            // items gets no key, so the remembered slots of each row are tied to its list
            // position, not to the customer id. After a reorder, a position's remembered entries
            // are reused for whichever customer now sits at that index.
            items(combinedScreenState.customerDTOList) { deliverySequenceScreenDTO ->
                var isSelected: Boolean by remember { mutableStateOf(true) }
                // Both remembered values are reassigned on every composition of the row before
                // they are read. The initial true and Transparent are therefore never what gets
                // drawn.
                var backgroundColor: Color by remember { mutableStateOf(Color.Transparent) }

                // isSelected is true for every row whose id differs from selectedCustomerId.
                // Example: with selectedCustomerId = 2 and rows of id 1, 2 and 3, the values are
                // true, false and true. Rows 1 and 3 then get their own colours and row 2 is drawn
                // transparent.
                isSelected = (
                        //if the selectedCustomerId is not equal to deliverySequenceScreenDTO.id
                        combinedScreenState.screenState.selectedCustomerId != deliverySequenceScreenDTO.id
                        )

                // The branch picks the row background from isSelected alone, so exactly the row
                // whose id equals selectedCustomerId takes the else branch. If no row has that id,
                // every row is coloured.
                if (isSelected) {
                    // deliverySequenceScreenDTO.backgroundColor holds a colour resource id such as
                    // R.color.green_background. ContextCompat.getColor resolves it against the
                    // current context to an ARGB Int, and Color(Int) wraps that for Compose. An id
                    // that is not a colour resource makes getColor throw.
                    backgroundColor = Color(ContextCompat.getColor(
                        LocalContext.current,
                        deliverySequenceScreenDTO.backgroundColor))

                } else {
                    // The row whose id equals selectedCustomerId gets no fill of its own, so
                    // whatever is behind the list shows through.
                    backgroundColor = Color.Transparent
                }

                // The row receives the colour worked out above and the whole combined state. It
                // reads isLoading from that state to decide whether it takes taps.
                CustomerLazyColumnItem(
                    dsDTO = deliverySequenceScreenDTO,
                    isSelected = isSelected,
                    backgroundColor = backgroundColor,
                    combinedScreenState = combinedScreenState,
                    onUserActionClicked = onUserActionClicked
                )
            }
        }

        when {
            // Only the first true branch runs, so the order sets priority. Loading hides any
            // snackbar or dialog even when their flags are set, and a snackbar hides the dialog.
            // Example: isLoading = false, showSnackBar = true and showDialog = true shows only the
            // snackbar.
            combinedScreenState.screenState.isLoading -> {
                // fillMaxSize with centre alignment places the spinner in the middle of the Box,
                // over the list. Row taps are switched off separately, in CustomerLazyColumnItem,
                // while isLoading is true.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A fixed 50 dp spinner; only a size modifier is passed, everything else is
                    // left to MainCircularProgressIndicator.
                    MainCircularProgressIndicator(
                        modifier = Modifier.size(50.dp)
                    )
                }
            }

            // Reached only when isLoading is false and showSnackBar is true.
            combinedScreenState.combinedSnackBarState.snackBarState.showSnackBar -> {
                // The Column is full width and aligned to BottomCenter, so the snackbar sits along
                // the bottom edge of the list area instead of filling it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (!combinedScreenState.combinedSnackBarState.snackBarState.showSnackBar) {
                        combinedScreenState.combinedSnackBarState.snackBarHostState.currentSnackbarData
                            ?.dismiss()
                    }
                    // Text and timing for the snackbar travel in combinedSnackBarState, the
                    // SnackBarState paired with its SnackbarHostState. Each action CustomSnackBar
                    // reports is wrapped in SnackBarActionClick.
                    CustomSnackBar(
                        combinedSnackBarState = combinedScreenState.combinedSnackBarState,
                        onAction = {
                            onUserActionClicked(UserActionClick.SnackBarActionClick(it))
                        })
                }
            }

            // Reached only when isLoading is false and no snackbar is shown. The dialog stays
            // composed for as long as emitted states keep showDialog true, so it closes only when
            // the handler of DialogActionClick emits a state with showDialog = false.
            combinedScreenState.combinedDialogState.dialogState.showDialog -> {
                // The dialog gets the whole CombinedDialogState, including title, input text,
                // input limits and the scroll state built with rememberScrollState. Its actions
                // come back wrapped in DialogActionClick.
                MultipurposeDialog(
                    modifier = Modifier,
                    combinedDialogState = combinedScreenState.combinedDialogState,
                    onAction = {
                        onUserActionClicked(UserActionClick.DialogActionClick(it))
                    }
                )
            }

        }

    }
}

/**
 * Public entry point. It turns the combined StateFlow into Compose state and fills the five
 * ScaffoldBlueprint slots. Each slot lambda forwards whatever padding, state and callback
 * ScaffoldBlueprint gives it to the matching private composable. The state handed to
 * ScaffoldBlueprint is the current value of the flow, and onAction is handed on unchanged.
 */
@Composable
fun DeliverySequenceScreen(
    combinedStateFlow: StateFlow<DeliverySequenceScreenCombinedState>,
    onAction: (UserActionClick) -> Unit
) {

    // collectAsState starts from the current value of the flow and triggers recomposition on each
    // new emission. value is read below, so every emission rebuilds the scaffold with the new
    // state.
    val combinedScreenState = combinedStateFlow.collectAsState()
    // Logs isLoading on each composition of this function, so a burst of emissions shows up as a
    // burst of log lines. The string template is built before Timber is called, whether or not any
    // tree is planted.
    Timber.d("\nDeliverySequenceScreen\nisLoading: \n${combinedScreenState.value.screenState.isLoading}")

    // Every slot lambda takes (paddingValues, state, onUserActionClick) in that order. Which slots
    // are drawn, and when, is decided inside ScaffoldBlueprint, not here.
    ScaffoldBlueprint(
        mainTop = { paddingValues, state, onUserActionClick ->
            MainTop(paddingValues, state, onUserActionClick)
        },
        middlePortrait = { paddingValues, state, onUserActionClick ->
            MiddlePortrait(paddingValues, state, onUserActionClick)
        },
        middleLandscape = { paddingValues, state, onUserActionClick ->
            MiddleLandscape(paddingValues, state, onUserActionClick)
        },
        bottomPortrait = { paddingValues, state, onUserActionClick ->
            BottomPortrait(
                paddingValues,
                state,
                onUserActionClick
            )
        },
        bottomLandscape = { paddingValues, state, onUserActionClick ->
            BottomLandscape(
                paddingValues,
                state,
                onUserActionClick
            )
        },
        state = combinedScreenState.value,
        onAction = onAction
    )

}

/**
 * Preview of the top slot alone. A full combined state is built even though MainTop reads only
 * titleWithSearchState from it.
 */
@Preview("DeliverySequenceScreenTop")
@Composable
private fun MainTopPreview() {

    // Only isLoading is set; selectedCustomerId and stringResData keep the defaults of
    // DeliverySequenceScreenState.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // Positional arguments follow the named order used in PortraitPreview: id, accountName, urn,
    // deliveryOrderNo, backgroundColor. This row has id 1 and order number 3, so a list would show
    // it as "3) Alice ".
    val deliverySequenceScreenDTO1 = DeliverySequenceScreenDTO(
        1, "Alice", "URN001",
        3,
        R.color.red_background_70_lighter
    )
    // id 2 with order number 5 and the green_background resource, so its row text is "5) Bob ".
    val deliverySequenceScreenDTO2 = DeliverySequenceScreenDTO(
        2, "Bob", "URN002",
        5,
        R.color.green_background
    )
    // id 3 with order number 8 and the dark_brown resource; order numbers need not equal ids.
    val deliverySequenceScreenDTO3 = DeliverySequenceScreenDTO(
        3, "Charlie", "URN003",
        8,
        R.color.dark_brown
    )
    // A read-only list is enough for customerDTOList; PortraitPreview passes a MutableList to the
    // same parameter.
    val dSCScreenCustomerList = listOf(
        deliverySequenceScreenDTO1,
        deliverySequenceScreenDTO2,
        deliverySequenceScreenDTO3
    )

    // Built directly rather than through a remember call, so each recomposition of this preview
    // gets a new list state positioned at the first item.
    val lazyColState: LazyListState = LazyListState()
    // rememberScrollState is itself composable, which is why this state has to be assembled inside
    // a @Composable function. It becomes the scroll state of the dialog.
    val scrollState = rememberScrollState()
    // A "New Position" dialog with input limits 1 to 3 and an empty input. showDialog = false
    // keeps the dialog branch of the middle slot from running.
    val dSCDialogState = DialogState(
        showDialog = false,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true
    )
    // Pairs the dialog content with its scroll state; MultipurposeDialog receives both together.
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    // Search starts inactive with empty text, the title shown and the search icon visible.
    // Icons.Default.Search and Icons.Default.Close are the two icons handed to TitleWithSearch.
    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Default SnackBarState, so whether a snackbar shows depends on its default showSnackBar;
    // PortraitWithSnackBarPreview sets it to true explicitly.
    val snackBarState = SnackBarState()
    // A new SnackbarHostState with no snackbar queued, so its currentSnackbarData starts null.
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Gathers all six parts: screen state, dialog, list scroll state, title, snackbar and customer
    // list. Each preview below builds the same shape and varies only the list, the dialog flag or
    // the snackbar.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // A no-op callback, so actions in this preview go nowhere. The 10 dp bottom padding is applied
    // inside the full-width Box of MainTop.
    MainTop(
        paddingValues = PaddingValues(bottom = 10.dp),
        combinedScreenState = defaultScreenState,
        onUserActionClicked = {}
    )

}

/**
 * Preview of the portrait list slot with three rows. isLoading and showDialog are false, so the
 * when-block draws at most the snackbar, and only if the default SnackBarState asks for one.
 */
@Preview("DeliverySequenceScreenMidPort")
@Composable
private fun MiddlePortraitPreview() {

    // Not loading, so every row is tappable and no spinner covers the list.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // Same three customers as MainTopPreview. The rows display their order numbers 3, 5 and 8, not
    // their ids.
    val deliverySequenceScreenDTO1 = DeliverySequenceScreenDTO(
        1, "Alice", "URN001",
        3,
        R.color.red_background_70_lighter
    )
    val deliverySequenceScreenDTO2 = DeliverySequenceScreenDTO(
        2, "Bob", "URN002",
        5,
        R.color.green_background
    )
    val deliverySequenceScreenDTO3 = DeliverySequenceScreenDTO(
        3, "Charlie", "URN003",
        8,
        R.color.dark_brown
    )
    // Three rows fit on screen, so this preview shows colours and text rather than scrolling.
    val dSCScreenCustomerList = listOf(
        deliverySequenceScreenDTO1,
        deliverySequenceScreenDTO2,
        deliverySequenceScreenDTO3
    )

    // The list scroll state is created without remember, so this preview always opens at the first
    // row.
    val lazyColState: LazyListState = LazyListState()
    // Only MultipurposeDialog uses this scroll state, and the dialog is closed here.
    val scrollState = rememberScrollState()
    // Dialog flags are set but showDialog is false, so none of these texts appear in this preview.
    val dSCDialogState = DialogState(
        showDialog = false,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    // Same title state as the other previews; MiddlePortrait never reads it, since the title
    // belongs to the top slot.
    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Whether this preview shows a snackbar rests entirely on the defaults of SnackBarState.
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // selectedCustomerId is left at its default, so the transparent row, if any, is whichever row
    // has that id.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // Zero padding lets the list fill the preview frame.
    MiddlePortrait(
        paddingValues = PaddingValues(0.dp),
        combinedScreenState = defaultScreenState,
        onUserActionClicked = {}
    )

}

/**
 * One customer row: a full-width Box at least 50 dp tall filled with backgroundColor, with the
 * order number and account name in bold 20 sp and a 2 dp orange divider along its bottom edge.
 * While the screen is loading the row has no click handler; otherwise a tap sends LazyColumnClick
 * carrying this row's DTO. It is internal rather than private, so other files in the module can
 * call it.
 */
@Composable
internal fun CustomerLazyColumnItem(
    dsDTO: DeliverySequenceScreenDTO,
    isSelected: Boolean,
    backgroundColor: Color,
    combinedScreenState: DeliverySequenceScreenCombinedState,
    onUserActionClicked: (UserActionClick) -> Unit
) {
    // heightIn(min = 50.dp) keeps short rows at 50 dp and lets a name that wraps onto more lines
    // make the row taller. The background modifier comes before then(), so the fill covers the
    // whole row.
    Box(modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 50.dp)
        .background(color = backgroundColor)
        .then(
            if (!combinedScreenState.screenState.isLoading) {
                // clickable is added only when isLoading is false, through then(). During loading
                // the row takes no taps and shows no ripple. The else branch adds the empty
                // Modifier, which changes nothing.
                Modifier.clickable {
                    // The whole DTO goes out with the click, so the handler has id, name and order
                    // number without a lookup.
                    onUserActionClicked(UserActionClick.ScreenActionClick(ScreenAction.LazyColumnClick(
                        customer = dsDTO
                    )))
                }
            } else {
                Modifier
            }
        ),
        contentAlignment = Alignment.Center
    ) {
        // The text is "<deliveryOrderNo>) <accountName> " with a trailing space; order 3 and Alice
        // give "3) Alice ". padding(0.dp) adds no space. The Box centres the Text vertically in
        // the row.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            text = "${dsDTO.deliveryOrderNo}) ${dsDTO.accountName} ",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )

        // Aligned to the bottom centre of the Box, the divider overlaps the bottom 2 dp of the row
        // rather than adding height below it. Each row draws its own divider, so the last row also
        // ends with one.
        HorizontalDivider(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 0.dp, end = 0.dp),
            thickness = 2.dp, //height of the divider
            color = Color(colorResource(R.color.orange).toArgb())
        )

    }

}

/**
 * Landscape middle slot. It puts the same list and overlay logic as MiddlePortrait in the left
 * part of a Row and stacks the Up, Down and To buttons in a column on the right. The buttons send
 * the same ScreenActionClick events as BottomPortrait.
 */
@Composable
private fun MiddleLandscape(
    paddingValues: PaddingValues,
    combinedScreenState: DeliverySequenceScreenCombinedState,
    onUserActionClicked: (UserActionClick) -> Unit
) {
    // Read once per composition and captured by the three button lambdas. A newly emitted state
    // recomposes this function, so a click sends the id from the state last drawn.
    val selectedCustomerId: Long = combinedScreenState.screenState.selectedCustomerId

    // The two children weigh 0.7 and 0.3, so they split the width left after padding 70 to 30; on
    // a 1000 dp row that is 700 dp of list and 300 dp of buttons. The weights take the whole
    // width, so SpaceBetween has no leftover gap to spread.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        //LazyColumn
        Box(
            modifier = Modifier.weight(weight = 0.7f),
            contentAlignment = Alignment.Center
        ) {

            // Same shared LazyListState as MiddlePortrait. Because it lives in the combined state,
            // the scroll position carries over between the portrait and landscape slots for as
            // long as the same state object is used.
            val lcs: LazyListState = combinedScreenState.lazyColumnScrollState

            LazyColumn(state = lcs) {
                // One CustomerLazyColumnItem per DTO, again with no key, so the remembered row
                // slots follow list position.
                items(combinedScreenState.customerDTOList) { deliverySequenceScreenDTO ->
                    var isSelected: Boolean by remember { mutableStateOf(true) }
                    var backgroundColor: Color by remember { mutableStateOf(Color.Transparent) }

                    // Same test as in MiddlePortrait: true for every row except the one whose id
                    // equals selectedCustomerId.
                    isSelected = (
                            //if the selectedCustomerId is not equal to deliverySequenceScreenDTO.id
                            combinedScreenState.screenState.selectedCustomerId != deliverySequenceScreenDTO.id
                            )

                    if (isSelected) {
                        // Resolves the row's colour resource id to an ARGB colour through the
                        // current context, exactly as in the portrait slot.
                        backgroundColor = Color(ContextCompat.getColor(
                            LocalContext.current,
                            deliverySequenceScreenDTO.backgroundColor))

                    } else {
                        // The row matching selectedCustomerId is drawn without a fill.
                        backgroundColor = Color.Transparent
                    }

                    // Row taps are wired the same way as in portrait, so selection works
                    // identically in both slots.
                    CustomerLazyColumnItem(
                        dsDTO = deliverySequenceScreenDTO,
                        isSelected = isSelected,
                        backgroundColor = backgroundColor,
                        combinedScreenState = combinedScreenState,
                        onUserActionClicked = onUserActionClicked
                    )
                }
            }

            when {
                // Same priority as in MiddlePortrait: loading first, then snackbar, then dialog.
                // This Box covers only the weighted list area, so the spinner and the snackbar sit
                // over the list and leave the button column uncovered.
                combinedScreenState.screenState.isLoading -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The button column stays visible beside the spinner, but each button
                        // reads isLoading and is disabled until it turns false.
                        MainCircularProgressIndicator(
                            modifier = Modifier.size(50.dp)
                        )
                    }
                }

                // Reached only when isLoading is false and showSnackBar is true; the snackbar is
                // bottom-aligned inside the 70 percent list area.
                combinedScreenState.combinedSnackBarState.snackBarState.showSnackBar -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(alignment = Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        if (!combinedScreenState.combinedSnackBarState.snackBarState.showSnackBar) {
                            combinedScreenState.combinedSnackBarState.snackBarHostState.currentSnackbarData
                                ?.dismiss()
                        }
                        // Snackbar actions are wrapped in SnackBarActionClick, as in the portrait
                        // slot.
                        CustomSnackBar(
                            combinedSnackBarState = combinedScreenState.combinedSnackBarState,
                            onAction = {
                                onUserActionClicked(UserActionClick.SnackBarActionClick(it))
                            })
                    }
                }

                // Reached only when isLoading is false and no snackbar is shown.
                combinedScreenState.combinedDialogState.dialogState.showDialog -> {
                    // Dialog actions leave as DialogActionClick, the same event the portrait slot
                    // sends.
                    MultipurposeDialog(
                        modifier = Modifier,
                        combinedDialogState = combinedScreenState.combinedDialogState,
                        onAction = {
                            onUserActionClicked(UserActionClick.DialogActionClick(it))
                        }
                    )
                }

            }

        }

        //Buttons
        Column(
            modifier = Modifier
                .weight(weight = 0.3f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            //UpButton
            CustomFilledButton(
                onClick = {
                    onUserActionClicked(UserActionClick.ScreenActionClick(ScreenAction.UpButtonClick(
                        customerID = selectedCustomerId
                    )))
                },
                text = stringResource(combinedScreenState.screenState.stringResData.up),
                leadingIcon = Icons.Default.KeyboardArrowUp,
                enabled = !combinedScreenState.screenState.isLoading
            )

            //DownButton
            CustomFilledButton(
                onClick = {
                    onUserActionClicked(UserActionClick.ScreenActionClick(ScreenAction.DownButtonClick(
                        customerID = selectedCustomerId
                    )))

                },
                text = stringResource(combinedScreenState.screenState.stringResData.down),
                leadingIcon = Icons.Default.KeyboardArrowDown,
                enabled = !combinedScreenState.screenState.isLoading
            )

            //ToButton
            CustomOutlinedButton(
                onClick = {
                    onUserActionClicked(UserActionClick.ScreenActionClick(ScreenAction.ToButtonClick(
                        customerID = selectedCustomerId
                    )))
                },
                text = stringResource(combinedScreenState.screenState.stringResData.to),
                leadingIcon = Icons.Default.MoreVert,
                enabled = !combinedScreenState.screenState.isLoading
            )

        }

    }

}

/**
 * Builds the same three-row state as MiddlePortraitPreview and renders only the landscape middle
 * slot with zero padding, so the list, the 70/30 split and the button column can be checked
 * together.
 */
@Composable
private fun MiddleLandscapePreview() {

    // isLoading is false, so the three buttons are enabled and the rows take taps.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // id 1 with order number 3; the list shows "3) Alice ".
    val deliverySequenceScreenDTO1 = DeliverySequenceScreenDTO(
        1, "Alice", "URN001",
        3,
        R.color.red_background_70_lighter
    )
    val deliverySequenceScreenDTO2 = DeliverySequenceScreenDTO(
        2, "Bob", "URN002",
        5,
        R.color.green_background
    )
    val deliverySequenceScreenDTO3 = DeliverySequenceScreenDTO(
        3, "Charlie", "URN003",
        8,
        R.color.dark_brown
    )
    // Three rows, fewer than the button column is tall on most frames, so the list does not scroll
    // here.
    val dSCScreenCustomerList = listOf(
        deliverySequenceScreenDTO1,
        deliverySequenceScreenDTO2,
        deliverySequenceScreenDTO3
    )

    // A new list state starting at the first row.
    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // The dialog is closed, so the landscape list area shows no dialog overlay.
    val dSCDialogState = DialogState(
        showDialog = false,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    // Built although MiddleLandscape never reads the title state; the constructor call is the same
    // as in the other previews.
    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Default snackbar state; any snackbar would appear at the bottom of the 70 percent list area.
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // The combined state that MiddleLandscape reads for the list, selection, overlays, button
    // labels and loading flag.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // The buttons are enabled because isLoading is false; with the no-op callback their clicks
    // have no effect.
    MiddleLandscape(
        paddingValues = PaddingValues(0.dp),
        combinedScreenState = defaultScreenState,
        onUserActionClicked = {}
    )

}


/**
 * Portrait bottom slot: one row of three buttons spread evenly across the width. Each button is
 * disabled while isLoading is true and otherwise sends a ScreenActionClick carrying the selected
 * customer id as UpButtonClick, DownButtonClick or ToButtonClick. Labels are looked up from the
 * string resource ids in screenState.stringResData.
 */
@Composable
private fun BottomPortrait(
    paddingValues: PaddingValues,
    combinedScreenState: DeliverySequenceScreenCombinedState,
    onUserActionClicked: (UserActionClick) -> Unit
) {
    // Captured by the three onClick lambdas. The buttons do not check the id; they forward
    // whatever the state holds, even when no row in the list has that id.
    val selectedCustomerId: Long = combinedScreenState.screenState.selectedCustomerId

    // Arrangement.Bottom only matters when the slot gives this Column more height than the button
    // row needs; it then pushes the row to the lower edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {

        // SpaceEvenly leaves equal gaps before, between and after the three buttons;
        // CenterVertically lines them up when their heights differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            //UpButton
            CustomFilledButton(
                onClick = {
                    onUserActionClicked(UserActionClick.ScreenActionClick(ScreenAction.UpButtonClick(
                        customerID = selectedCustomerId
                    )))
                },
                text = stringResource(combinedScreenState.screenState.stringResData.up),
                leadingIcon = Icons.Default.KeyboardArrowUp,
                enabled = !combinedScreenState.screenState.isLoading
            )

            //DownButton
            CustomFilledButton(
                onClick = {
                    onUserActionClicked(UserActionClick.ScreenActionClick(ScreenAction.DownButtonClick(
                        customerID = selectedCustomerId
                    )))

                },
                text = stringResource(combinedScreenState.screenState.stringResData.down),
                leadingIcon = Icons.Default.KeyboardArrowDown,
                enabled = !combinedScreenState.screenState.isLoading
            )

            //ToButton
            CustomOutlinedButton(
                onClick = {
                    onUserActionClicked(UserActionClick.ScreenActionClick(ScreenAction.ToButtonClick(
                        customerID = selectedCustomerId
                    )))
                },
                text = stringResource(combinedScreenState.screenState.stringResData.to),
                leadingIcon = Icons.Default.MoreVert,
                enabled = !combinedScreenState.screenState.isLoading
            )

        }

    }

}

@Composable
private fun BottomLandscape(
    paddingValues: PaddingValues,
    combinedScreenState: DeliverySequenceScreenCombinedState,
    onUserActionClicked: (UserActionClick) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
    }
}

/**
 * Renders only the bottom button row on an automotive device frame 720 dp wide, with 10 dp of top
 * padding. The list in this state is built, but BottomPortrait reads only screenState from it.
 */
@Preview("DeliverySequenceScreenLandScape", device = Devices.AUTOMOTIVE_1024p, widthDp = 720)
@Composable
private fun BottomPortraitPreview() {

    // Not loading, so all three buttons render enabled.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // Same three customers as the other small previews; they do not appear in this slot.
    val deliverySequenceScreenDTO1 = DeliverySequenceScreenDTO(
        1, "Alice", "URN001",
        3,
        R.color.red_background_70_lighter
    )
    val deliverySequenceScreenDTO2 = DeliverySequenceScreenDTO(
        2, "Bob", "URN002",
        5,
        R.color.green_background
    )
    val deliverySequenceScreenDTO3 = DeliverySequenceScreenDTO(
        3, "Charlie", "URN003",
        8,
        R.color.dark_brown
    )
    val dSCScreenCustomerList = listOf(
        deliverySequenceScreenDTO1,
        deliverySequenceScreenDTO2,
        deliverySequenceScreenDTO3
    )

    // Created for the combined state; BottomPortrait never scrolls anything.
    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // Closed dialog, carried only so the combined state is complete.
    val dSCDialogState = DialogState(
        showDialog = false,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    // Title state is built the same way as in the other previews even though only the buttons
    // render here.
    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // The button labels come from the default stringResData inside dSCScreenState.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // The 10 dp top padding separates the button row from the top edge of the preview frame.
    BottomPortrait(
        paddingValues = PaddingValues(top = 10.dp),
        combinedScreenState = defaultScreenState,
        onUserActionClicked = {}
    )

}

/**
 * Renders the landscape bottom slot with the same sample state. BottomLandscape draws only an
 * empty full-width Box, so the frame shows no content from this slot.
 */
@Preview("DeliverySequenceScreenLandScape", device = Devices.AUTOMOTIVE_1024p, widthDp = 720)
@Composable
private fun BottomLandscapePreview() {

    // Same screen state as the other single-slot previews; BottomLandscape reads none of it.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    val deliverySequenceScreenDTO1 = DeliverySequenceScreenDTO(
        1, "Alice", "URN001",
        3,
        R.color.red_background_70_lighter
    )
    val deliverySequenceScreenDTO2 = DeliverySequenceScreenDTO(
        2, "Bob", "URN002",
        5,
        R.color.green_background
    )
    val deliverySequenceScreenDTO3 = DeliverySequenceScreenDTO(
        3, "Charlie", "URN003",
        8,
        R.color.dark_brown
    )
    val dSCScreenCustomerList = listOf(
        deliverySequenceScreenDTO1,
        deliverySequenceScreenDTO2,
        deliverySequenceScreenDTO3
    )

    // A list state that no composable in this preview scrolls.
    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    val dSCDialogState = DialogState(
        showDialog = false,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Same combined state shape as every other preview.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // Padding and callback are passed through as in the other slot previews.
    BottomLandscape(
        paddingValues = PaddingValues(top = 10.dp),
        combinedScreenState = defaultScreenState,
        onUserActionClicked = {}
    )

}

@Preview(name = "DeliverySequenceScreenPortrait", showBackground = true)
@Preview(name = "DeliverySequenceScreenLandScape", device = Devices.AUTOMOTIVE_1024p, widthDp = 720)
@Composable
private fun PortraitPreview() {

    // Not loading, so the whole screen is interactive in the preview.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // Mutable list that the loop below fills with 150 rows, long enough for the list to scroll.
    val dSCScreenCustomerList: MutableList<DeliverySequenceScreenDTO> = mutableListOf()
    // count runs 0 to 149, so ids and order numbers run 1 to 150 and names run "Alice 1" to "Alice
    // 150". The urn template only appends the number, so count 9 gives "URN0010" and count 149
    // gives "URN00150". Every row shares one colour resource.
    repeat(150) { count ->
        dSCScreenCustomerList.add(
            DeliverySequenceScreenDTO(
                id = count + 1L,
                accountName = "Alice ${count + 1}",
                urn = "URN00${count + 1}",
                deliveryOrderNo = count + 1,
                backgroundColor = R.color.red_background_70_lighter
            )
        )
    }

    // Fresh list state at the first row; the same instance feeds both the portrait and the
    // landscape list of this state.
    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // Dialog closed; its limits 1 to 3 do not match the 150 rows, but nothing here reads them
    // while it is closed.
    val dSCDialogState = DialogState(
        showDialog = false,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    // Title shown with search inactive, so the top slot shows the title and the search icon.
    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Default snackbar state, so the list area may stay free of a snackbar overlay depending on
    // its defaults.
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Full combined state for the whole screen: the list of 150, a closed dialog and the default
    // selection.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // MutableStateFlow wraps the fixed state so DeliverySequenceScreen has a flow to collect.
    // Nothing emits again, so the preview shows this one state. Actions are printed to standard
    // output.
    DeliverySequenceScreen(
        combinedStateFlow = MutableStateFlow(
            value = defaultScreenState
        ),
        onAction = {
            println("Action received: $it")
        }
    )

}

/**
 * Full screen with nine hand-made rows whose order numbers are 3, 5, 8, 10, 11, 16, 24, 28 and 30,
 * while their ids run 1 to 9. The rows display the order numbers, so the numbers on screen need
 * not be consecutive.
 */
@Preview(name = "DeliverySequenceScreenPortrait7Item", showBackground = true)
@Preview(name = "DeliverySequenceScreenLandScape7Item", device = Devices.AUTOMOTIVE_1024p, widthDp = 720)
@Composable
private fun LandscapePreview() {

    // Not loading, so buttons and rows respond.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // id 1, order number 3, red_background_70_lighter: shown as "3) Alice ".
    val deliverySequenceScreenDTO1 = DeliverySequenceScreenDTO(
        1, "Alice", "URN001",
        3,
        R.color.red_background_70_lighter
    )
    val deliverySequenceScreenDTO2 = DeliverySequenceScreenDTO(
        2, "Bob", "URN002",
        5,
        R.color.green_background
    )
    val deliverySequenceScreenDTO3 = DeliverySequenceScreenDTO(
        3, "Charlie", "URN003",
        8,
        R.color.dark_brown
    )
    // Order numbers keep rising but with gaps: row 4 carries 10 and row 5 carries 11.
    val deliverySequenceScreenDTO4 = DeliverySequenceScreenDTO(
        4, "Charlie 4", "URN004",
        10,
        R.color.green_background
    )
    val deliverySequenceScreenDTO5 = DeliverySequenceScreenDTO(
        5, "Charlie 5", "URN005",
        11,
        R.color.red_background_70_lighter
    )
    // Rows 6 to 9 use the dark green, pink and yellow resources, so the nine rows cover six
    // different colour resources.
    val deliverySequenceScreenDTO6 = DeliverySequenceScreenDTO(
        6, "Charlie 6", "URN006",
        16,
        R.color.dark_green_background
    )
    val deliverySequenceScreenDTO7 = DeliverySequenceScreenDTO(
        7, "Charlie 7", "URN007",
        24,
        R.color.pink_background
    )
    val deliverySequenceScreenDTO8 = DeliverySequenceScreenDTO(
        8, "Charlie 8", "URN008",
        28,
        R.color.yellow_background
    )
    val deliverySequenceScreenDTO9 = DeliverySequenceScreenDTO(
        9, "Charlie 9", "URN009",
        30,
        R.color.pink_background
    )
    // Nine rows in ascending order number; the list keeps this order because nothing sorts it.
    val dSCScreenCustomerList = listOf(
        deliverySequenceScreenDTO1,
        deliverySequenceScreenDTO2,
        deliverySequenceScreenDTO3,
        deliverySequenceScreenDTO4,
        deliverySequenceScreenDTO5,
        deliverySequenceScreenDTO6,
        deliverySequenceScreenDTO7,
        deliverySequenceScreenDTO8,
        deliverySequenceScreenDTO9
    )

    // The same list state is shared by the portrait and landscape rendering of this one state.
    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // Dialog closed, so only the list, the title and the buttons appear.
    val dSCDialogState = DialogState(
        showDialog = false,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    // Same title state as the other previews.
    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Default snackbar state; no snackbar fields are set for this preview.
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Combined state for the nine-row screen.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // Rendered with a flow that never emits again, so selection and scroll do not change in the
    // preview.
    DeliverySequenceScreen(
        combinedStateFlow = MutableStateFlow(
            value = defaultScreenState
        ),
        onAction = {
            println("Action received: $it")
        }
    )

}


/**
 * Full screen with 150 rows and a snackbar. isLoading is false, so the when-block reaches the
 * snackbar branch and draws the snackbar at the bottom of the list area. showDialog is false here
 * as well.
 */
@Preview(name = "DeliverySequenceScreenPortrait", showBackground = true)
@Preview(name = "DeliverySequenceScreenLandScape", device = Devices.AUTOMOTIVE_1024p, widthDp = 720)
@Composable
private fun PortraitWithSnackBarPreview() {

    // Loading must be false for the snackbar to show, since the spinner branch is tested first.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // The same generated list of 150 rows as PortraitPreview.
    val dSCScreenCustomerList: MutableList<DeliverySequenceScreenDTO> = mutableListOf()
    // Produces ids 1 to 150 with matching order numbers.
    repeat(150) { count ->
        dSCScreenCustomerList.add(
            DeliverySequenceScreenDTO(
                id = count + 1L,
                accountName = "Alice ${count + 1}",
                urn = "URN00${count + 1}",
                deliveryOrderNo = count + 1,
                backgroundColor = R.color.red_background_70_lighter
            )
        )
    }

    // Fresh list state at the first row.
    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // Closed dialog; even if it were open, the snackbar branch would run first and hide it.
    val dSCDialogState = DialogState(
        showDialog = false,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    // Title state unchanged from the other previews.
    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // showSnackBar = true selects the snackbar branch. customerId 1 matches the first generated
    // row. The message text and the 6000 ms duration, six seconds, are carried in this state and
    // reach CustomSnackBar through CombinedSnackBarState.
    val snackBarState = SnackBarState(
        customerId = 1L,
        showSnackBar = true,
        snackBarTextDurationInMilliseconds = 6000L,
        snackBarText = "Snack bar message"
    )
    // A new host state whose currentSnackbarData starts null.
    val snackbarHostState = SnackbarHostState()
    // Pairs the snackbar content with its host; CustomSnackBar receives both together.
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Combined state with the snackbar turned on and everything else matching PortraitPreview.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // One fixed emission, so the snackbar stays in the state for the whole preview.
    DeliverySequenceScreen(
        combinedStateFlow = MutableStateFlow(
            value = defaultScreenState
        ),
        onAction = {
            println("Action received: $it")
        }
    )

}


/**
 * Full screen with showDialog = true and 150 rows. Because the snackbar branch is tested first,
 * the dialog appears only if the default SnackBarState leaves showSnackBar false.
 */
@Preview(name = "DeliverySequenceScreenPortrait", showBackground = true)
@Preview(name = "DeliverySequenceScreenLandScape", device = Devices.AUTOMOTIVE_1024p, widthDp = 720)
@Composable
private fun PortraitDialogShowPreview() {

    // isLoading false; a true value here would hide the dialog behind the spinner branch.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // Generated list of 150 rows, as in PortraitPreview.
    val dSCScreenCustomerList: MutableList<DeliverySequenceScreenDTO> = mutableListOf()
    // Produces ids and order numbers 1 to 150 under a shared colour.
    repeat(150) { count ->
        dSCScreenCustomerList.add(
            DeliverySequenceScreenDTO(
                id = count + 1L,
                accountName = "Alice ${count + 1}",
                urn = "URN00${count + 1}",
                deliveryOrderNo = count + 1,
                backgroundColor = R.color.red_background_70_lighter
            )
        )
    }

    // Fresh list state; the dialog covers the list regardless of its position.
    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // Opens the dialog. dialogInputMinValue 1 and dialogInputMaxValue 3 are the limits the dialog
    // receives, matching its subtitle text. dialogInputText starts empty and dialogInputErrorText
    // is null.
    val dSCDialogState = DialogState(
        showDialog = true,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true,
    )
    // The scroll state built with rememberScrollState travels with the dialog content.
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    // Title state unchanged.
    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Default snackbar state, which decides whether the dialog branch is reached.
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Combined state with the dialog open.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // The dialog shows in both preview configurations from this one state.
    DeliverySequenceScreen(
        combinedStateFlow = MutableStateFlow(
            value = defaultScreenState
        ),
        onAction = {
            println("Action received: $it")
        }
    )

}

/**
 * Same state as PortraitDialogShowPreview, 150 rows and an open dialog, rendered in both preview
 * configurations. In the landscape middle slot the dialog is composed inside the weighted list Box
 * of MiddleLandscape.
 */
@Preview(name = "DeliverySequenceScreenPortrait", showBackground = true)
@Preview(name = "DeliverySequenceScreenLandScape", device = Devices.AUTOMOTIVE_1024p, widthDp = 720)
@Composable
private fun LandscapeDialogShowPreview() {

    // Not loading, so the spinner branch does not hide the dialog.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // Generated list of 150 rows with ids and order numbers 1 to 150.
    val dSCScreenCustomerList: MutableList<DeliverySequenceScreenDTO> = mutableListOf()
    repeat(150) { count ->
        dSCScreenCustomerList.add(
            DeliverySequenceScreenDTO(
                id = count + 1L,
                accountName = "Alice ${count + 1}",
                urn = "URN00${count + 1}",
                deliveryOrderNo = count + 1,
                backgroundColor = R.color.red_background_70_lighter
            )
        )
    }

    // Fresh list state at the first row.
    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // Dialog open with input limits 1 to 3 and an empty input.
    val dSCDialogState = DialogState(
        showDialog = true,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true,
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    // Title state unchanged.
    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Default snackbar state, tested before the dialog flag.
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Combined state with the dialog open.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // Prints each action the preview would send.
    DeliverySequenceScreen(
        combinedStateFlow = MutableStateFlow(
            value = defaultScreenState
        ),
        onAction = {
            println("Action received: $it")
        }
    )

}


/**
 * Single default-size preview of the full screen with 150 rows, not loading and with no dialog
 * open.
 */
@Preview(name = "DeliverySequenceScreenPortraitSmallDevice", showBackground = true)
@Composable
private fun PortraitSmallDevicePreview() {

    // Not loading; rows and buttons respond.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // Generated list of 150 rows.
    val dSCScreenCustomerList: MutableList<DeliverySequenceScreenDTO> = mutableListOf()
    repeat(150) { count ->
        dSCScreenCustomerList.add(
            DeliverySequenceScreenDTO(
                id = count + 1L,
                accountName = "Alice ${count + 1}",
                urn = "URN00${count + 1}",
                deliveryOrderNo = count + 1,
                backgroundColor = R.color.red_background_70_lighter
            )
        )
    }

    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // Dialog closed.
    val dSCDialogState = DialogState(
        showDialog = false,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Default snackbar state.
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Combined state for the 150-row screen without overlays.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // The full screen, rendered once because only one @Preview annotation is present.
    DeliverySequenceScreen(
        combinedStateFlow = MutableStateFlow(
            value = defaultScreenState
        ),
        onAction = {
            println("Action received: $it")
        }
    )

}

/**
 * Full screen with nine rows on a Pixel 4a device frame; apart from the frame, the state matches
 * LandscapePreview.
 */
@Preview(name = "DeliverySequenceScreenLandScape7ItemSmallDevice", device = Devices.PIXEL_4A)
@Composable
private fun LandscapeSmallDevicePreview() {

    // Not loading.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // id 1, order number 3, shown as "3) Alice ".
    val deliverySequenceScreenDTO1 = DeliverySequenceScreenDTO(
        1, "Alice", "URN001",
        3,
        R.color.red_background_70_lighter
    )
    val deliverySequenceScreenDTO2 = DeliverySequenceScreenDTO(
        2, "Bob", "URN002",
        5,
        R.color.green_background
    )
    val deliverySequenceScreenDTO3 = DeliverySequenceScreenDTO(
        3, "Charlie", "URN003",
        8,
        R.color.dark_brown
    )
    val deliverySequenceScreenDTO4 = DeliverySequenceScreenDTO(
        4, "Charlie 4", "URN004",
        10,
        R.color.green_background
    )
    val deliverySequenceScreenDTO5 = DeliverySequenceScreenDTO(
        5, "Charlie 5", "URN005",
        11,
        R.color.red_background_70_lighter
    )
    val deliverySequenceScreenDTO6 = DeliverySequenceScreenDTO(
        6, "Charlie 6", "URN006",
        16,
        R.color.dark_green_background
    )
    val deliverySequenceScreenDTO7 = DeliverySequenceScreenDTO(
        7, "Charlie 7", "URN007",
        24,
        R.color.pink_background
    )
    val deliverySequenceScreenDTO8 = DeliverySequenceScreenDTO(
        8, "Charlie 8", "URN008",
        28,
        R.color.yellow_background
    )
    val deliverySequenceScreenDTO9 = DeliverySequenceScreenDTO(
        9, "Charlie 9", "URN009",
        30,
        R.color.pink_background
    )
    // Nine rows with gapped order numbers 3 to 30.
    val dSCScreenCustomerList = listOf(
        deliverySequenceScreenDTO1,
        deliverySequenceScreenDTO2,
        deliverySequenceScreenDTO3,
        deliverySequenceScreenDTO4,
        deliverySequenceScreenDTO5,
        deliverySequenceScreenDTO6,
        deliverySequenceScreenDTO7,
        deliverySequenceScreenDTO8,
        deliverySequenceScreenDTO9
    )

    // Fresh list state at the first row.
    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // Dialog closed.
    val dSCDialogState = DialogState(
        showDialog = false,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Default snackbar state.
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Combined state matching LandscapePreview.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // One fixed emission.
    DeliverySequenceScreen(
        combinedStateFlow = MutableStateFlow(
            value = defaultScreenState
        ),
        onAction = {
            println("Action received: $it")
        }
    )

}


/**
 * 150 rows with the dialog open on a Pixel 4a frame; input limits 1 to 3 as elsewhere.
 */
@Preview(name = "DeliverySequenceScreenPortraitSmallDeviceWithDialogShow", device = Devices.PIXEL_4A)
@Composable
private fun PortraitSmallDeviceWithDialogPreview() {

    // Not loading, so the dialog branch can be reached.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // Generated list of 150 rows.
    val dSCScreenCustomerList: MutableList<DeliverySequenceScreenDTO> = mutableListOf()
    repeat(150) { count ->
        dSCScreenCustomerList.add(
            DeliverySequenceScreenDTO(
                id = count + 1L,
                accountName = "Alice ${count + 1}",
                urn = "URN00${count + 1}",
                deliveryOrderNo = count + 1,
                backgroundColor = R.color.red_background_70_lighter
            )
        )
    }

    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // Opens the dialog with an empty input and no error text.
    val dSCDialogState = DialogState(
        showDialog = true,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true,
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Default snackbar state, which must leave showSnackBar false for the dialog to appear.
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Combined state with the dialog open on the small frame.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // One fixed emission.
    DeliverySequenceScreen(
        combinedStateFlow = MutableStateFlow(
            value = defaultScreenState
        ),
        onAction = {
            println("Action received: $it")
        }
    )

}


/**
 * Nine rows with showDialog = true on a Pixel 4a frame. The dialog branch runs only when isLoading
 * is false and no snackbar is shown; isLoading is false here, and the snackbar depends on the
 * default SnackBarState.
 */
@Preview(name = "DeliverySequenceScreenLandScape7ItemSmallDeviceWithDialogShow", device = Devices.PIXEL_4A)
@Composable
private fun LandscapeSmallDeviceWithDialogPreview() {

    // Not loading.
    val dSCScreenState = DeliverySequenceScreenState(
        isLoading = false
    )

    // Same nine hand-made customers as LandscapePreview.
    val deliverySequenceScreenDTO1 = DeliverySequenceScreenDTO(
        1, "Alice", "URN001",
        3,
        R.color.red_background_70_lighter
    )
    val deliverySequenceScreenDTO2 = DeliverySequenceScreenDTO(
        2, "Bob", "URN002",
        5,
        R.color.green_background
    )
    val deliverySequenceScreenDTO3 = DeliverySequenceScreenDTO(
        3, "Charlie", "URN003",
        8,
        R.color.dark_brown
    )
    val deliverySequenceScreenDTO4 = DeliverySequenceScreenDTO(
        4, "Charlie 4", "URN004",
        10,
        R.color.green_background
    )
    val deliverySequenceScreenDTO5 = DeliverySequenceScreenDTO(
        5, "Charlie 5", "URN005",
        11,
        R.color.red_background_70_lighter
    )
    val deliverySequenceScreenDTO6 = DeliverySequenceScreenDTO(
        6, "Charlie 6", "URN006",
        16,
        R.color.dark_green_background
    )
    val deliverySequenceScreenDTO7 = DeliverySequenceScreenDTO(
        7, "Charlie 7", "URN007",
        24,
        R.color.pink_background
    )
    val deliverySequenceScreenDTO8 = DeliverySequenceScreenDTO(
        8, "Charlie 8", "URN008",
        28,
        R.color.yellow_background
    )
    val deliverySequenceScreenDTO9 = DeliverySequenceScreenDTO(
        9, "Charlie 9", "URN009",
        30,
        R.color.pink_background
    )
    // Nine rows with gapped order numbers.
    val dSCScreenCustomerList = listOf(
        deliverySequenceScreenDTO1,
        deliverySequenceScreenDTO2,
        deliverySequenceScreenDTO3,
        deliverySequenceScreenDTO4,
        deliverySequenceScreenDTO5,
        deliverySequenceScreenDTO6,
        deliverySequenceScreenDTO7,
        deliverySequenceScreenDTO8,
        deliverySequenceScreenDTO9
    )

    // Fresh list state at the first row.
    val lazyColState: LazyListState = LazyListState()
    val scrollState = rememberScrollState()
    // Dialog open with limits 1 to 3.
    val dSCDialogState = DialogState(
        showDialog = true,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 3",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 3,
        dialogCustomerName = "3 - Customer 1",
        showDialogTitle = true,
        showDialogSubTitle = true,
        showDialogInputField = true,
    )
    val dSCCombinedDialogState = CombinedDialogState(
        dialogState = dSCDialogState,
        scrollState = scrollState
    )

    val titleWithSearchState = TitleWithSearchState(
        titleText = "Search Screen",
        showTitle = true,
        titleWidthFraction = 0.93f,
        isSearchActive = false,
        searchText = "",
        searchPlaceholderText = "",
        searchLabelText = null,
        searchSupportingText = null,
        showSearchIcon = true,
        searchIcon = Icons.Default.Search,
        closeIcon = Icons.Default.Close
    )
    // Default snackbar state, tested before the dialog flag.
    val snackBarState = SnackBarState()
    val snackbarHostState = SnackbarHostState()
    val combinedSnackbarState = CombinedSnackBarState(
        snackBarState = snackBarState,
        snackBarHostState = snackbarHostState
    )
    // Combined state with the dialog open over the nine rows.
    val defaultScreenState = DeliverySequenceScreenCombinedState(
        screenState = dSCScreenState,
        combinedDialogState = dSCCombinedDialogState,
        lazyColumnScrollState = lazyColState,
        titleWithSearchState = titleWithSearchState,
        combinedSnackBarState = combinedSnackbarState,
        customerDTOList = dSCScreenCustomerList
    )

    // Prints each action instead of handling it.
    DeliverySequenceScreen(
        combinedStateFlow = MutableStateFlow(
            value = defaultScreenState
        ),
        onAction = {
            println("Action received: $it")
        }
    )

}
