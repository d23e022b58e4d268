package net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog

import kotlinx.serialization.Serializable

/**
 * progressColor has no default and must be passed; all visibility flags default false, so nothing
 * shows unless enabled.
 */
@Serializable
data class ProgressDialogData (

    val title : String = "",
    val description : String = "",
    val percentText : String = "",
    val countText : String = "",
    val progress : Float = 0f,
    val progressColor: Int,

    val titleVisible : Boolean = false,
    val descriptionVisible : Boolean = false,
    val percentVisible : Boolean = false,
    val countVisible : Boolean = false,
    val showProgressBar : Boolean = false

)
