package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource

@Composable
fun safeColorResource(colorId: Int?): Color {
    // Check if colorId is null or invalid (-1)
    return if (colorId == null || colorId == -1) {
        // Null and -1 both mean no color; any other id goes to colorResource unchecked.
        Color.Transparent
    } else {
        Color(colorResource(id = colorId).toArgb()) // Return the resolved color
    }
}
