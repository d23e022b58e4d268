/*
 * Bundles the delivery sequence screen's pieces into one immutable value: the screen state, dialog
 * and snackbar state, the title-with-search bar state, the lazy column's scroll state and the
 * customer DTO list.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.screens.deliverysequence_screen

import androidx.compose.foundation.lazy.LazyListState

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen.DeliverySequenceScreenDTO
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog.CombinedDialogState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.snackbar.CombinedSnackBarState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.state.components.titlewithsearch.TitleWithSearchState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.state.screens.deliverysequence_screen.DeliverySequenceScreenState

/**
 * As a data class, it is updated through copy(), which is shallow, so the same LazyListState
 * object passes to each copy and the list keeps its scroll position.
 */
data class DeliverySequenceScreenCombinedState(
    val screenState: DeliverySequenceScreenState,
    val combinedDialogState: CombinedDialogState,
    val lazyColumnScrollState: LazyListState,
    val titleWithSearchState: TitleWithSearchState,
    val combinedSnackBarState: CombinedSnackBarState,
    val customerDTOList: List<DeliverySequenceScreenDTO>
)
