/*
 * Joins an array of flows into one flow of CombinedSnackBarState. Combine emits only after every
 * source has emitted once, then emits a fresh state each time any source emits. Each call to
 * collect starts a separate combine over the same flows.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.snackbar.CombinedSnackBarState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.snackbar.SnackBarState

class SnackBarCombinedFlow(
    private val flowArray:
        Array<Flow<*>>
) : Flow<CombinedSnackBarState> {
    override suspend fun collect(
        collector:
        FlowCollector<CombinedSnackBarState>
    ) {
        combine<Any?, CombinedSnackBarState>(
            *flowArray
        ){
                // Order is positional: slot 0 must carry a SnackBarState and slot 1 a
                // SnackbarHostState, otherwise the cast throws.
                shadows: Array<Any?>
            ->
            CombinedSnackBarState(
                    snackBarState = shadows[0] as
                            SnackBarState,
                    snackBarHostState = shadows[1] as
                            SnackbarHostState
            )
        }.collect(collector)
    }
}
