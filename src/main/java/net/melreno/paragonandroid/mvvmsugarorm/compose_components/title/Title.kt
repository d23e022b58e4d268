/*
 * Renders a title bar of fixed height across the full width, with the text centered on a colored
 * background, plus a preview for the design tool.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.title

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.melreno.paragonandroid.R

@Composable
fun Title(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so its settings wrap the bar; wrapContentHeight
    // after the fixed 48dp height lets the text keep its own height and sit vertically centered
    // inside the strip.
    Text(
        modifier = modifier.then(
            Modifier
                .background(color =
                Color(colorResource(id = R.color.blue_background).toArgb()))
                .height(48.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ),
        text = text,
        fontSize = 22.sp,
        color = Color.Black,
        textAlign = TextAlign.Center
    )
}

@Composable
@Preview
private fun TitlePreview() {
    Title("Some title")
}
