/*
 * Carries a progress dialog's four corner texts, progress value and ARGB color, with a visibility
 * flag for each text and the progress value, all false by default.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.components.progressdialog

import kotlinx.serialization.Serializable

/**
 * Only argbColor lacks a default, so callers must always pass it, and decoding fails without it.
 */
@Serializable
data class ProgressDialogData(
    val topLeftText: String = "",
    val topRightText: String = "",
    val bottomLeftText: String = "",
    val bottomRightText: String = "",
    val progress: Float = 0f,
    val argbColor: Int,
    val topLeftTextVisible: Boolean = false,
    val topRightTextVisible: Boolean = false,
    val bottomLeftTextVisible: Boolean = false,
    val bottomRightTextVisible: Boolean = false,
    val progressVisible: Boolean = false)
