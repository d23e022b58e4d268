/*
 * Bundles a DialogState with a Compose ScrollState into one immutable value.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog

import androidx.compose.foundation.ScrollState

data class CombinedDialogState(
    val dialogState: DialogState,
    val scrollState: ScrollState
) {
}
