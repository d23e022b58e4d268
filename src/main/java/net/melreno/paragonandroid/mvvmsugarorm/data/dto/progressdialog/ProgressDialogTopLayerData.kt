/*
 * Carries the visibility flags and texts for a progress dialog's top layer as one serializable
 * value.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog

import kotlinx.serialization.Serializable

/**
 * Defaults give a fully hidden dialog with blank texts when built empty or decoded from missing
 * fields.
 */
@Serializable
data class ProgressDialogTopLayerData(
    val wholeProgressDialogVisible: Boolean = false,
    val progressDialogTopLayerVisible: Boolean = false,
    val title: String = "",
    val description: String = "",
    val titleVisible: Boolean = false,
    val descriptionVisible: Boolean = false,
)
