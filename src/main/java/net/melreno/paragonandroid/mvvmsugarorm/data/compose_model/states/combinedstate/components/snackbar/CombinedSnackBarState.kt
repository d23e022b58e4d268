/*
 * Bundles a SnackBarState with a Material3 SnackbarHostState so both pass together as one value.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.snackbar

import androidx.compose.material3.SnackbarHostState

data class CombinedSnackBarState(
    val snackBarState: SnackBarState,
    val snackBarHostState: SnackbarHostState
)
