/*
 * Renders a configurable modal dialog from a hoisted CombinedDialogState and reports each user
 * interaction through a single onAction callback as a DialogAction. The composable keeps no state
 * of its own. What is shown, the input text, error and hint, button labels and enabled flags all
 * come from DialogState, and the scroll position comes from the ScrollState carried with it. For
 * the top icon and the three text lines, the current orientation chooses between a portrait flag
 * and a landscape flag, so the caller can trim content on short screens. Two previews build sample
 * states, one on the default device and one on a small landscape screen.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.dialog

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.button.CustomFilledButton
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.button.CustomOutlinedButton
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.outlinedtextfield.CustomOutlinedTextField
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.dialog.DialogAction
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog.CombinedDialogState
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog.DialogState

/**
 * The dialog stays on screen as long as the caller keeps this in composition, and nothing here
 * closes it, so hiding it is up to whoever handles the DialogAction callbacks.
 */
@Composable
fun MultipurposeDialog(
    modifier: Modifier= Modifier,
    combinedDialogState: CombinedDialogState,
    onAction: (DialogAction) -> Unit,
)
{
    // The empty onDismissRequest and dismissOnClickOutside = false mean neither a back press nor a
    // tap outside emits anything, so only the buttons and the input field reach the caller.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(dismissOnClickOutside = false)
    )
    {
        Surface(
            shape = MaterialTheme.shapes.large,
            color = Color.White,
            tonalElevation = 4.dp
        )
        {
            // The scroll state comes from the combined state and is not remembered here, so the
            // caller owns the scroll offset. On short screens the whole content scrolls as one,
            // buttons included.
            Column(modifier = modifier
                .padding(10.dp)
                .verticalScroll(combinedDialogState.scrollState)
            )
            {
                //0) Top Hero Image

                val showTopIcon = if(isLandscape()) combinedDialogState.dialogState.showDialogTopIconLandscape else combinedDialogState.dialogState.showDialogTopIcon
                // Each of the four visibility flags reads the landscape variant when isLandscape()
                // is true and the portrait variant otherwise. For example, the first preview sets
                // showSupportingTextLandscape to false, so in landscape the subtitle is hidden,
                // while portrait reads showDialogSubTitle instead.
                val showHeadline = if(isLandscape()) combinedDialogState.dialogState.showHeadlineLandscape else combinedDialogState.dialogState.showDialogTitle
                val showSupportingText = if(isLandscape()) combinedDialogState.dialogState.showSupportingTextLandscape else combinedDialogState.dialogState.showDialogSubTitle
                val showSupportingTextDetails = if(isLandscape()) combinedDialogState.dialogState.showSupportingTextDetailsLandscape else combinedDialogState.dialogState.showSupportingTextDetails

                // Each optional block adds its own trailing spacer, so a hidden block leaves no
                // gap behind.
                if (showTopIcon)
                {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center)
                    {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp)
                        )
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                }

                if (showHeadline)
                {
                    // fillMaxWidth followed by wrapContentWidth centres the title across the
                    // dialog, while the other text lines keep start alignment.
                    Text(combinedDialogState.dialogState.dialogTitle, modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally), style = MaterialTheme.typography.headlineMedium)
                    Spacer(modifier = Modifier.height(5.dp))
                }

                if (showSupportingText)
                {
                    Text(combinedDialogState.dialogState.dialogSubTitleText, style = MaterialTheme.typography.bodyMedium)
                    Spacer(modifier = Modifier.height(5.dp))
                }

                if (showSupportingTextDetails)
                {
                    // The details line shows dialogCustomerName, such as the preview value "3 -
                    // Customer 1", gated by the orientation-specific details flag.
                    Text(combinedDialogState.dialogState.dialogCustomerName, style = MaterialTheme.typography.bodyMedium)
                    Spacer(modifier = Modifier.height(5.dp))
                }

                //1) Custom Text Field

                if (combinedDialogState.dialogState.showDialogInputField)
                {
                    // The field only shows dialogState.dialogInputText. Each keystroke is sent as
                    // InputChanged, so the text changes only once the caller writes the new value
                    // back into the state.
                    CustomOutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        onInputChange = { input -> onAction(DialogAction.InputChanged(input)) },
                        onClearInput = {onAction(DialogAction.ClearButtonClick())},
                        value = combinedDialogState.dialogState.dialogInputText,
                        label = combinedDialogState.dialogState.dialogInputPlaceholder,
                        errorMessage = combinedDialogState.dialogState.dialogInputErrorText,
                        supportingText = combinedDialogState.dialogState.hintMessage,
                        leadingIcon = Icons.Default.Edit,
                        trailingIcon = Icons.Default.Close,
                    )
                    // This spacer is 10 dp, twice the spacing used after the text lines, and it
                    // separates the input from the button row.
                    Spacer(modifier = Modifier.height(10.dp))
                }

                //2) Dialog Options Horizontal Row

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                )
                {
                    //Negative Action
                    if (combinedDialogState.dialogState.showCancelButton)
                    {
                        // Button labels are string resource ids from dialogResData, resolved
                        // during composition, so an id that does not exist fails while the dialog
                        // is composed. Each click builds a new action instance and hands it to
                        // onAction. The enabled flag only greys the button out and blocks its
                        // clicks, and the caller decides what the click does.
                        CustomOutlinedButton(
                            onClick = {onAction(DialogAction.CancelButtonClicked())},
                            text = stringResource(combinedDialogState.dialogState.dialogResData.cancelButtonText),
                            trailingIcon = null,
                            leadingIcon = Icons.Filled.Close,
                            enabled = combinedDialogState.dialogState.isCancelButtonEnabled,
                        )
                    }

                    //Neutral Action
                    if (combinedDialogState.dialogState.showUntitledButton)
                    {
                        // The neutral button sits between cancel and confirm. SpaceEvenly spreads
                        // whichever of the three buttons are composed, so one, two or three
                        // buttons share the row width evenly.
                        CustomOutlinedButton(
                            onClick = {onAction(DialogAction.UntitledButtonClick())},
                            text = stringResource(combinedDialogState.dialogState.dialogResData.untitledButtonText),
                            trailingIcon = null,
                            leadingIcon = Icons.Filled.Close,
                            enabled = combinedDialogState.dialogState.isUntitledButtonEnabled,
                        )
                    }

                    //Positive Action
                    if (combinedDialogState.dialogState.showConfirmButton)
                    {
                        // Only the confirm action uses the filled button style; the other two are
                        // outlined.
                        CustomFilledButton(
                            onClick = {onAction(DialogAction.ConfirmButtonClicked())},
                            text = stringResource(combinedDialogState.dialogState.dialogResData.okButtonText),
                            trailingIcon = null,
                            leadingIcon = Icons.Filled.Done,
                            enabled = combinedDialogState.dialogState.isConfirmButtonEnabled,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun isLandscape(): Boolean
{
    // Reading LocalConfiguration subscribes the calling composable to configuration changes, so
    // rotating the device recomposes the dialog and switches flag sets. Square or undefined
    // orientations count as not landscape and get the portrait flags.
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}

@Preview(showBackground = true)
@Composable
private fun MultipurposeDialogPreview()
{
    // Unless the preview device is landscape, the portrait flags apply. Flags not passed here keep
    // their DialogState defaults.
    val dialogState = DialogState(
        showDialog = true,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 10",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 10,
        dialogCustomerName = "3 - Customer 1",
        showDialogTopIcon = true,
        showDialogTopIconLandscape = true,
        showHeadlineLandscape = true,
        showSupportingTextLandscape = false,
        showSupportingTextDetailsLandscape = true,
        showDialogInputField = true,
        showCancelButton = true,
        showUntitledButton = true,
    )

    // A remembered ScrollState is paired with the sample state, the same way a real caller must
    // supply one, because MultipurposeDialog never creates its own.
    val scrollState = rememberScrollState()
    val combinedDialogState = CombinedDialogState(dialogState, scrollState)

    // onAction ignores every event, so typing or tapping in the interactive preview changes
    // nothing, since the field text only updates through the state.
    MultipurposeDialog(modifier = Modifier, combinedDialogState = combinedDialogState, onAction = {})
}

/**
 * The 411x241 dp landscape spec makes isLandscape() true, and its small height pushes content past
 * the viewport, which exercises the vertical scroll.
 */
@Preview(
    showBackground = true,
    device = "spec:width=411dp,height=241dp,orientation=landscape",
)
@Composable
private fun PreviewLandscapeSmallHHMultipurposeDialog()
{
    // Compared with the first preview, showSupportingTextDetailsLandscape and showCancelButton are
    // false here. The customer line and the cancel button are therefore left out, leaving the
    // untitled button and whatever confirm setting DialogState has by default.
    val dialogState = DialogState(
        showDialog = true,
        dialogTitle = "New Position",
        dialogSubTitleText = "The range of position available is between 1 to 10",
        dialogInputPlaceholder = "Enter new position",
        dialogInputText = "",
        dialogInputErrorText = null,
        dialogInputMinValue = 1,
        dialogInputMaxValue = 10,
        dialogCustomerName = "3 - Customer 1",
        showDialogTopIcon = true,
        showDialogTopIconLandscape = true,
        showHeadlineLandscape = true,
        showSupportingTextLandscape = false,
        showSupportingTextDetailsLandscape = false,
        showDialogInputField = true,
        showCancelButton = false,
        showUntitledButton = true,
    )
    val scrollState = rememberScrollState()
    val combinedDialogState = CombinedDialogState(dialogState, scrollState)
    MultipurposeDialog(modifier = Modifier, combinedDialogState = combinedDialogState, onAction = {})
}
