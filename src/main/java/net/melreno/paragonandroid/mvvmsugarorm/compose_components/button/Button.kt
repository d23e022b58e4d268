/*
 * Two composable buttons, one outlined and one filled, share the same layout. Each draws an
 * optional leading icon, then 18sp text, then an optional trailing icon. Each also narrows its
 * horizontal padding on small screens and keeps a 48dp minimum size. The outlined one uses the
 * white_text resource as its fill with a 1dp blue_background border, while the filled one uses
 * blue_background as its fill with no border. The private previews show each variant with no
 * icons, with a leading icon, with both icons, and disabled.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.melreno.paragonandroid.R

/**
 * Outlined variant. For each side, a vector icon wins over a drawable id if both are given, and
 * only one icon is drawn per side.
 */
@Composable
fun CustomOutlinedButton(
    onClick: () -> Unit,
    text: String,
    textModifier: Modifier = Modifier,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    @DrawableRes leadingDrawable: Int? = null,
    @DrawableRes trailingDrawable: Int? = null,
    enabled: Boolean = true
) {
    // Reading LocalConfiguration here makes the button recompose when the screen configuration
    // changes, so the padding choice below follows rotation or resizing.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // defaultMinSize is applied after the caller's modifier, so a button with short text still
    // measures at least 48dp by 48dp unless the caller's constraints already fix its size.
    OutlinedButton(
        onClick = onClick,
        contentPadding = if (screenWidth <= 360) {
            // At 360dp or narrower, this keeps only 10dp start and end padding, and top and bottom
            // fall back to 0. For example, 360 takes this branch and 361 uses
            // ButtonDefaults.ContentPadding.
            PaddingValues(
                start = 10.dp,
                end = 10.dp
            )
        } else ButtonDefaults.ContentPadding,
        enabled = enabled,
        modifier = modifier.defaultMinSize(minWidth = 48.dp, minHeight = 48.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(colorResource(R.color.white_text).toArgb()),
            contentColor = Color.Black
        ), border = BorderStroke(
            width = 1.dp,
            color = Color(colorResource(R.color.blue_background).toArgb())
        )
    ) {
        // First Icon
        leadingIcon?.let {
            // Icon returns Unit, which is non-null, so the elvis branch below runs only when
            // leadingIcon is null.
            Icon(imageVector = it, contentDescription = null)
        } ?: leadingDrawable?.let {
            Icon(painter = painterResource(id = it), contentDescription = null)
        }

        // The 5dp gap is added only on a side that has an icon. For example, with a leading icon
        // only, start is 5dp and end is 0dp. Because the check looks at both parameters, passing
        // both a vector and a drawable still gives 5dp, even though only the vector is drawn.
        Text(
            text = text, modifier = textModifier.padding(
                start = if (leadingIcon != null
                    || leadingDrawable != null
                ) 5.dp else 0.dp, end = if (
                    trailingIcon != null
                    || trailingDrawable != null
                ) 5.dp else 0.dp
            ), style = TextStyle(fontSize = 18.sp)
        )

        // Second Icon
        trailingIcon?.let {
            // The same precedence holds as on the leading side: trailingDrawable is painted only
            // when trailingIcon is null.
            Icon(imageVector = it, contentDescription = null)
        } ?: trailingDrawable?.let {
            Icon(painter = painterResource(id = it), contentDescription = null)
        }
    }
}

/**
 * Filled counterpart with the same icon, padding and size rules. textModifier comes after the
 * drawable ids here but before modifier in the outlined variant, so calls that pass it by position
 * do not carry over between the two.
 */
@Composable
fun CustomFilledButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    @DrawableRes leadingDrawable: Int? = null,
    @DrawableRes trailingDrawable: Int? = null,
    textModifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // Unlike the outlined variant, no border is passed, so Button's own default border applies.
    Button(
        onClick = onClick,
        contentPadding = if (screenWidth <= 360) {
            PaddingValues(
                start = 10.dp,
                end = 10.dp
            )
        } else ButtonDefaults.ContentPadding,
        enabled = enabled,
        modifier = modifier.defaultMinSize(minWidth = 48.dp, minHeight = 48.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(colorResource(R.color.blue_background).toArgb()),
            contentColor = Color.Black
        )
    ) {
        // First Icon
        leadingIcon?.let {
            Icon(imageVector = it, contentDescription = null)
        } ?: leadingDrawable?.let {
            Icon(painter = painterResource(id = it), contentDescription = null)
        }

        // The spacing rule matches the outlined variant: 5dp only beside a present icon.
        Text(
            text = text, modifier = textModifier.padding(
                start = if (leadingIcon != null
                    || leadingDrawable != null
                ) 5.dp else 0.dp, end = if (
                    trailingIcon != null
                    || trailingDrawable != null
                ) 5.dp else 0.dp
            ), style = TextStyle(fontSize = 18.sp)
        )

        // Second Icon
        trailingIcon?.let {
            Icon(imageVector = it, contentDescription = null)
        } ?: trailingDrawable?.let {
            Icon(painter = painterResource(id = it), contentDescription = null)
        }
    }
}

/**
 * The previews pass only vector icons, so the drawable paths and the narrow-screen padding appear
 * only when the preview device is 360dp wide or narrower.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewCustomOutlinedButtonNoIcons() {
    CustomOutlinedButton(
        onClick = { },
        text = "Outlined Button",
        leadingIcon = null,
        trailingIcon = null
    )
}
@Preview(showBackground = true)
@Composable
private fun PreviewCustomOutlinedButtonLeadingIcon() {
    CustomOutlinedButton(
        onClick = { },
        text = "Outlined Button",
        leadingIcon = Icons.Default.Info,
        trailingIcon = null
    )
}
@Preview(showBackground = true)
@Composable
private fun PreviewCustomOutlinedButtonLeadingTrailingIcon() {
    CustomOutlinedButton(
        onClick = { },
        text = "Outlined Button",
        leadingIcon = Icons.Default.Info,
        trailingIcon = Icons.Default.Done
    )
}
/**
 * With enabled set to false, the button is drawn in ButtonDefaults' disabled colors instead of the
 * custom container color, and clicks are ignored.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewCustomOutlinedButtonLeadingTrailingIconDisable() {
    CustomOutlinedButton(
        onClick = { },
        text = "Outlined Button",
        leadingIcon = Icons.Default.Info,
        trailingIcon = Icons.Default.Done,
        enabled = false
    )
}



@Preview(showBackground = true)
@Composable
private fun PreviewCustomFilledButtonNoIcons() {
    CustomFilledButton(
        onClick = { },
        text = "Filled Button",
        leadingIcon = null,
        trailingIcon = null,
        enabled = true
    )
}
@Preview(showBackground = true)
@Composable
private fun PreviewCustomFilledButtonLeadingIcon() {
    CustomFilledButton(
        onClick = { },
        text = "Filled Button",
        leadingIcon = Icons.Default.Info,
        trailingIcon = null,
        enabled = true
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewCustomFilledButtonLeadingTrailingIcon() {
    CustomFilledButton(
        onClick = { },
        text = "Filled Button",
        leadingIcon = Icons.Default.Info,
        trailingIcon = Icons.Default.Done,
        enabled = true
    )
}

/**
 * Disabled filled preview, the counterpart of the outlined one above.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewCustomFilledButtonLeadingTrailingIconDisabled() {
    CustomFilledButton(
        onClick = { },
        text = "Filled Button",
        leadingIcon = Icons.Default.Info,
        trailingIcon = Icons.Default.Done,
        enabled = false
    )
}
