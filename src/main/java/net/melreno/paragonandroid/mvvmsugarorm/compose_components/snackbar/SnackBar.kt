/*
 * Shows a custom-styled snackbar whose content, colours and buttons come from a combined state,
 * and reports user actions through a callback. A keyed effect dismisses any snackbar already
 * showing, shows the message with no time limit in a child coroutine, and waits for it only up to
 * a configured duration. If that time runs out first, the effect dismisses the snackbar and
 * reports a reset action. Composition draws the host with a message and up to three optional
 * buttons, and each button sends an action carrying the state's customerId.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.snackbar.SnackBarAction
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.snackbar.CombinedSnackBarState

@Composable
fun CustomSnackBar(
    combinedSnackBarState: CombinedSnackBarState,
    onAction: (SnackBarAction) -> Unit
) {
    // The colours in the state are resource ids, so this context resolves them to real colours
    // through ContextCompat.
    val context = LocalContext.current

    // The effect restarts whenever the state object changes by equality, which cancels the
    // previous run and its child job.
    LaunchedEffect(combinedSnackBarState) {
        // When the flag is false the effect does nothing, and the host below is not composed
        // either.
        if (combinedSnackBarState.snackBarState.showSnackBar) {
            // Dismiss any current snackbar
            combinedSnackBarState.snackBarHostState.currentSnackbarData?.dismiss()

            // Create cancelable coroutine for snackbar display
            val snackbarJob = launch {
                // This call suspends until the snackbar is dismissed because the duration is
                // Indefinite, so the child job stays active for as long as the snackbar is shown.
                combinedSnackBarState.snackBarHostState.showSnackbar(
                    message = combinedSnackBarState.snackBarState.snackBarText,
                    actionLabel = null,
                    withDismissAction = false,
                    duration = SnackbarDuration.Indefinite
                )
            }

            // Wait for the snackbar to finish, at most for the configured duration
            try {
                // For example, with 3000 ms the wait ends after three seconds unless the snackbar
                // was dismissed first. A value of zero or less times out at once.
                withTimeout(combinedSnackBarState.snackBarState.snackBarTextDurationInMilliseconds) {
                    // The timeout cancels only this wait and not the child job, so the job is
                    // still suspended in showSnackbar when the timeout fires.
                    snackbarJob.join()
                }
            } catch (e: TimeoutCancellationException) {
                // Timeout reached - dismiss the snackbar and report the reset
                combinedSnackBarState.snackBarHostState.currentSnackbarData?.dismiss()
                // The catch block first dismisses the current snackbar, which lets the
                // still-running showSnackbar return. Only then is the reset reported.
                onAction(SnackBarAction.ResetClicked(combinedSnackBarState.snackBarState.customerId))
            }
        }
    }

    // Showing the host depends on the same flag as the effect, so hiding the flag removes the UI
    // even while a snackbar is still queued.
    if (combinedSnackBarState.snackBarState.showSnackBar) {
        // Display the SnackbarHost
        SnackbarHost(hostState = combinedSnackBarState.snackBarHostState) { data ->

            // Snackbar UI Layout
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))  // Apply rounded corners
                    .background(Color(ContextCompat.getColor(context, combinedSnackBarState.snackBarState.snackBarButtonsAndTextColour)))  // Use the custom background color
                    .padding(8.dp),  // Padding inside the snackbar
                contentAlignment = Alignment.Center
            ) {

                // The message has weight 1f, so it takes whatever width the visible buttons leave.
                // Its explicit fontSize matches the size set in its style.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Message text
                    Text(
                        text = data.visuals.message,
                        modifier = Modifier.weight(1f),
                        fontSize = combinedSnackBarState.snackBarState.snackBarTextFontSize.sp,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            color = Color(ContextCompat.getColor(context, combinedSnackBarState.snackBarState.snackBarTextColour)),
                            fontSize = combinedSnackBarState.snackBarState.snackBarTextFontSize.sp,
                            textAlign = TextAlign.Center
                        )
                    )

                    // Optional: First Button
                    if (combinedSnackBarState.snackBarState.showFirstButton) {
                        // This button does not dismiss the snackbar. After its action is reported,
                        // the snackbar stays until the timeout or a change of state.
                        TextButton(onClick = {
                            onAction(SnackBarAction.FirstButtonClicked(combinedSnackBarState.snackBarState.customerId))
                        }) {
                            // Button labels use a fixed 16 sp, unlike the message, whose size
                            // comes from the state.
                            Text(
                                text = combinedSnackBarState.snackBarState.firstButtonText,
                                color = Color(ContextCompat.getColor(context, combinedSnackBarState.snackBarState.firstButtonTextColor)),
                                fontSize = 16.sp
                            )
                        }
                    }

                    // Optional: Second Button
                    if (combinedSnackBarState.snackBarState.showSecondButton) {
                        // Like the first button, this one leaves the snackbar showing, so a reset
                        // can still follow when the timeout expires.
                        TextButton(onClick = {
                            onAction(SnackBarAction.SecondButtonClicked(combinedSnackBarState.snackBarState.customerId))
                        }) {
                            Text(
                                text = combinedSnackBarState.snackBarState.secondButtonText,
                                color = Color(ContextCompat.getColor(context, combinedSnackBarState.snackBarState.secondButtonTextColor)),
                                fontSize = 16.sp
                            )
                        }
                    }

                    // Optional: Cancel Button
                    if (combinedSnackBarState.snackBarState.showCancelButton) {
                        // Dismissing first makes the job's join return before the timeout, so
                        // cancelling never also produces a reset action.
                        TextButton(onClick = {
                            combinedSnackBarState.snackBarHostState.currentSnackbarData?.dismiss()
                            onAction(SnackBarAction.CancelButtonClicked(combinedSnackBarState.snackBarState.customerId))
                        }) {
                            // The label colour is a resource id resolved through the same context
                            // as the other colours.
                            Text(
                                text = combinedSnackBarState.snackBarState.cancelButtonText,
                                color = Color(ContextCompat.getColor(context, combinedSnackBarState.snackBarState.cancelButtonTextColor)),
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
