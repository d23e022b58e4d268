/*
 * Wraps the Material 3 OutlinedTextField in a stateless composable: the caller owns the text
 * through value and onInputChange, and decides what clearing means through onClearInput. Leading
 * and trailing icons appear only when their show flags are true, and a vector icon is preferred
 * over a drawable resource id. The supporting slot shows the error message ahead of the helper
 * text, and the error state follows solely from errorMessage being non-null. The two previews
 * render it once with an error and once disabled with the supporting text hidden.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.outlinedtextfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CustomOutlinedTextField(
    modifier: Modifier = Modifier,
    onInputChange: (String) -> Unit,
    onClearInput: () -> Unit,
    value: String = "",
    label: String = "",
    errorMessage: String? = null,
    supportingText: String? = null,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    showLeadingIcon: Boolean = false,
    showTrailingIcon: Boolean = false,
    showSupportingText: Boolean = true,
    leadingIcon: ImageVector? = null,
    leadingDrawable: Int? = null,
    trailingIcon: ImageVector? = null,
    trailingDrawable: Int? = null
) {
    // The caller's modifier comes first and the fixed modifiers are appended after it, so the
    // field always fills the width and is at least 48 dp tall whatever the caller passes.
    OutlinedTextField(
        value = value,
        onValueChange = onInputChange,
        modifier = modifier.then(
            Modifier
                .background(Color.Transparent)
                .defaultMinSize(minHeight = 48.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ),
        enabled = enabled,
        readOnly = false,
        textStyle = TextStyle(fontSize = 20.sp, color = Color.Black),
        label = { Text(label) },
        leadingIcon = {
            if (showLeadingIcon) {
                // When both leadingIcon and leadingDrawable are given, only the vector is drawn.
                // When both are null, nothing is drawn even though showLeadingIcon is true.
                if (leadingIcon != null) {
                    Icon(imageVector = leadingIcon, contentDescription = null)
                } else if (leadingDrawable != null) {
                    Icon(painter = painterResource(id = leadingDrawable), contentDescription = null)
                }
            }
        },
        trailingIcon = {
            if (showTrailingIcon) {
                // The button only invokes onClearInput and does not empty the field itself. The
                // text changes only if the caller updates value in response.
                IconButton(
                    onClick = onClearInput,
                    content = {
                        // Falls Vector Bild nicht vorhanden ist, wird das Drawable genutzt.
                        when {
                            trailingIcon != null -> Icon(imageVector = trailingIcon, contentDescription = null)
                            trailingDrawable != null -> Icon(painter = painterResource(id = trailingDrawable), contentDescription = null)
                        }
                    }
                )
            }
        },
        supportingText = { // Falls showSupportingText false ist, wird ErrorMessage nicht angezeigt
            if (showSupportingText) {
                // The error message wins over the helper text. For example, with both set, only
                // the error is shown. isError depends on errorMessage alone, so the error styling
                // stays even when showSupportingText is false.
                when {
                    errorMessage != null -> Text(errorMessage)
                    supportingText != null -> Text(supportingText)
                }
            }
        },
        isError = errorMessage != null,
        singleLine = singleLine,
        shape = MaterialTheme.shapes.large
    )
}


/**
 * Both errorMessage and supportingText are set here, so this preview shows the error text and the
 * error styling, with the Edit and Close icons.
 */
@Preview(showBackground = true, widthDp = 412, heightDp = 600, name = "CustomOutlinedTextField Preview")
@Composable
private fun CustomOutlinedTextFieldPreview() {
    val modifier = Modifier.fillMaxWidth()
    CustomOutlinedTextField(
        modifier = modifier,
        onInputChange = {},
        onClearInput = {},
        value = "Sample Input",
        label = "Enter Text",
        errorMessage = "This is an error message",
        supportingText = "Type something...",
        singleLine = true,
        enabled = true,
        showLeadingIcon = true,
        showTrailingIcon = true,
        leadingIcon = Icons.Default.Edit,
        trailingIcon = Icons.Default.Close
    )
}

/**
 * The field here is disabled, has no error, and has showSupportingText set to false, so the helper
 * text is not displayed despite being supplied.
 */
@Preview(showBackground = true, widthDp = 300, heightDp = 600, name = "CustomOutlinedTextField Small Horizontal, High Vertical")
@Composable
private fun CustomOutlinedTextFieldSmallHHPreview() {
    val modifier = Modifier.fillMaxWidth()
    CustomOutlinedTextField(
        modifier = modifier,
        onInputChange = {},
        onClearInput = {},
        value = "Sample Input",
        label = "Enter Text",
        errorMessage = null,
        supportingText = "Type something...",
        singleLine = true,
        enabled = false,
        showLeadingIcon = true,
        showTrailingIcon = true,
        showSupportingText = false,
        leadingIcon = Icons.Default.Edit,
        trailingIcon = Icons.Default.Close
    )
}
