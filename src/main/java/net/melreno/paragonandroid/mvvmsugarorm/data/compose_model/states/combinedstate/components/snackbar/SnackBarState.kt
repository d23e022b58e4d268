/*
 * Holds immutable settings for a snackbar: show flags for the text and its first, second and
 * cancel buttons, their labels, colour resource ids, text duration and font size.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.snackbar

import net.melreno.paragonandroid.R

/**
 * The defaults describe a hidden snackbar: customerId -1, every flag false, empty texts,
 * transparent colours, a 2000 ms duration and 16f text.
 */
data class SnackBarState(
    val customerId: Long = -1L,
    val showSnackBar: Boolean = false,
    val showFirstButton: Boolean = false,
    val showSecondButton: Boolean = false,
    val showCancelButton: Boolean = false,
    val snackBarTextDurationInMilliseconds: Long = 2000L,
    val snackBarText: String = "",
    val firstButtonText: String = "",
    val secondButtonText: String = "",
    val cancelButtonText: String = "",
    val snackBarButtonsAndTextColour: Int = R.color.transparent,
    val snackBarTextColour: Int = R.color.transparent,
    val firstButtonTextColor: Int = R.color.transparent,
    val secondButtonTextColor: Int = R.color.transparent,
    val cancelButtonTextColor: Int = R.color.transparent,
    val snackBarTextFontSize: Float = 16f,
)
