/*
 * Lays out a screen as a Material3 Scaffold filled by five slot lambdas, each given padding, the
 * shared state and the action callback. The top slot is fixed, while the middle and bottom slots
 * are chosen by the current orientation. The generic S and A let each screen pass its own state
 * and action types through unchanged.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.scaffoldblueprint

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun <S, A> ScaffoldBlueprint(
    mainTop: @Composable (PaddingValues, S, onAction: (A) -> Unit) -> Unit,
    middlePortrait: @Composable (PaddingValues, S, onAction: (A) -> Unit) -> Unit,
    middleLandscape: @Composable (PaddingValues, S, onAction: (A) -> Unit) -> Unit,
    bottomPortrait: @Composable (PaddingValues, S, onAction: (A) -> Unit) -> Unit,
    bottomLandscape: @Composable (PaddingValues, S, onAction: (A) -> Unit) -> Unit,
    state: S,
    onAction: (A) -> Unit
) {
    // The whole Scaffold gets 10dp of outer padding. The top bar gets a 10dp gap below it and the
    // bottom bar a 10dp gap above it.
    Scaffold(
        modifier = Modifier.padding(10.dp),
        topBar = { mainTop(PaddingValues(bottom = 10.dp), state, onAction) },
        bottomBar = {
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
                bottomPortrait(PaddingValues(top = 10.dp), state, onAction)
            } else {
                bottomLandscape(PaddingValues(top = 10.dp), state, onAction)
            }
        },
        content = { paddingValues ->
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
                middlePortrait(paddingValues, state, onAction)
            } else {
                middleLandscape(paddingValues, state, onAction)
            }
        }
    )
}
