/*
 * Wraps the Material 3 circular progress indicator in a composable with preset defaults, and adds
 * a preview that renders it.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.circularprogressindicator

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import net.melreno.paragonandroid.R

/**
 * The track default goes through colorResource, so it resolves royal_blue during composition; the
 * ARGB round trip keeps the same color.
 */
@Composable
fun MainCircularProgressIndicator(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 8.dp,
    color: Color = Color.Black,
    trackColor: Color = Color(colorResource(id = R.color.royal_blue).toArgb())
)
{
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth,
        trackColor = trackColor
    )
}

@Preview
@Composable
private fun MainCircularProgressIndicatorPreview(
    modifier: Modifier = Modifier
)
{
    // Gives the same colors as the defaults, so the preview shows the default look with an 8 dp
    // stroke.
    MainCircularProgressIndicator(
        color = Color.Black,
        trackColor = Color(colorResource(id = R.color.royal_blue).toArgb()),
    )
}
