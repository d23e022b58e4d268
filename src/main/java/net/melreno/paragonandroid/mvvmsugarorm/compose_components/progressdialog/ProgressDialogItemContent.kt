package net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog.ProgressDialogData

/* Content of one list item: shows the progress dialog only while its progress is visible */
fun progressDialogItemContent(
    items: List<ProgressDialogData>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val progressDialogData = items[index]
    if (progressDialogData.progressVisible) {
        // Reached only while progressVisible is true, so the last argument is always true here;
        // hidden items compose nothing and take no space in the list.
        ProgressDialog(
            progressDialogData.topLeftText,
            progressDialogData.topRightText,
            progressDialogData.bottomLeftText,
            progressDialogData.bottomRightText,
            progressDialogData.progress,
            progressDialogData.argbColor,
            progressDialogData.topLeftTextVisible,
            progressDialogData.topRightTextVisible,
            progressDialogData.bottomLeftTextVisible,
            progressDialogData.bottomRightTextVisible,
            progressDialogData.progressVisible
        )
    }
}
