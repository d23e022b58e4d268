package net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog

import kotlinx.serialization.Serializable

/**
 * argbColor has no default and must be passed; all visibility flags default false, so nothing
 * shows unless enabled.
 */
@Serializable
data class ProgressDialogData (

    val topLeftText : String = "",
    val topRightText : String = "",
    val bottomLeftText : String = "",
    val bottomRightText : String = "",
    val progress : Float = 0f,
    val argbColor: Int,

    val topLeftTextVisible : Boolean = false,
    val topRightTextVisible : Boolean = false,
    val bottomLeftTextVisible : Boolean = false,
    val bottomRightTextVisible : Boolean = false,
    val progressVisible : Boolean = false

)
