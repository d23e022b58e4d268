/*
 * Merges an array of flows into one flow of CombinedDialogState, rebuilt from each source's latest
 * value whenever any source emits. Nothing starts until collect is called, and each collection
 * runs its own combine over the same flows.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import androidx.compose.foundation.ScrollState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog.CombinedDialogState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog.DialogState

class DialogCombinedFlow(
    private val flowArray: Array<Flow<*>>,
) : Flow<CombinedDialogState> {
    override suspend fun collect(
        collector: FlowCollector<CombinedDialogState>
    ) {
        combine<Any?, CombinedDialogState>(
            *flowArray
        ) {
            // Slot 0 must hold a DialogState and slot 1 a ScrollState, or the cast throws; fewer
            // than two flows throws, and extra ones are ignored.
            shadows: Array<Any?>
            ->
            CombinedDialogState(
                dialogState = shadows[0] as DialogState,
                scrollState = shadows[1] as ScrollState,
            )
        }.collect(collector)
    }
}
