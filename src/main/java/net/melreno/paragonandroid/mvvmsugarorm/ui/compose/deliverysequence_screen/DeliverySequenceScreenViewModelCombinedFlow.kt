/*
 * Merges six screen state flows into one flow of DeliverySequenceScreenCombinedState for the
 * delivery sequence screen. Collecting it runs combineTransform over the vararg flows. Nothing is
 * emitted until every flow has emitted at least once. After that, each new value from any flow
 * rebuilds and emits a whole combined state from the latest value of every flow. The flows are
 * read by position, so the caller must pass them in the order the casts below expect.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen.DeliverySequenceScreenDTO
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog.CombinedDialogState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.snackbar.CombinedSnackBarState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.screens.deliverysequence_screen.DeliverySequenceScreenCombinedState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.state.components.titlewithsearch.TitleWithSearchState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.state.screens.deliverysequence_screen.DeliverySequenceScreenState

/**
 * The array must hold at least six flows, in this order: screen state, dialog state,
 * LazyListState, title-with-search state, snackbar state and DTO list; any further flows are
 * combined but ignored.
 */
class DeliverySequenceScreenViewModelCombinedFlow(private vararg val flowArray: Flow<Any>)
    : Flow<DeliverySequenceScreenCombinedState>
{
    override suspend fun collect(
        collector: FlowCollector<DeliverySequenceScreenCombinedState>,
    )
    {
        // The values array has one slot per flow, in the same order as flowArray.
        combineTransform<Any, DeliverySequenceScreenCombinedState>(
            *flowArray
        )
        { values ->
            val state = values[0] as DeliverySequenceScreenState
            // A flow passed in the wrong position fails here with a ClassCastException during
            // collection.
            val dialogState = values[1] as CombinedDialogState
            val lazyListState = values[2] as LazyListState
            val titleWithSearchState = values[3] as TitleWithSearchState
            val snackBarState = values[4] as CombinedSnackBarState
            // At runtime the cast checks only that the value is a List, so a list of another
            // element type fails later, when an element is read.
            @Suppress("UNCHECKED_CAST")
            val localDataList = values[5] as List<DeliverySequenceScreenDTO>

            val combinedState = DeliverySequenceScreenCombinedState(
                screenState = state,
                combinedDialogState = dialogState,
                lazyColumnScrollState = lazyListState,
                titleWithSearchState = titleWithSearchState,
                combinedSnackBarState = snackBarState,
                customerDTOList = localDataList
            )

            // Each combined state is emitted before the next change is processed.
            emit(value = combinedState)
        }.collect(collector)
    }
}
