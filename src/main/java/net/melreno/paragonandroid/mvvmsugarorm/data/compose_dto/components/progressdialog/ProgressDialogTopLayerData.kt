/*
 * Serializable state for a progress dialog's top layer, holding visibility flags and title and
 * description text, where the defaults give a fully hidden dialog with empty text.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.components.progressdialog

import kotlinx.serialization.Serializable

@Serializable
data class ProgressDialogTopLayerData(
    val wholeProgressDialogVisible:Boolean = false,
    val progressDialogTopLayerVisible:Boolean = false,
    val titleText:String = "",
    val descText:String = "",
    val titleTextVisible:Boolean = false,
    val descTextVisible:Boolean = false
)
