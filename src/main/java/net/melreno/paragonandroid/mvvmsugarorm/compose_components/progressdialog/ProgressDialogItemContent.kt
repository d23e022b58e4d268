package net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog.ProgressDialogData

/* Content of one list item: shows the progress dialog only while its progress bar is shown */
fun progressDialogItemContent(
    items: List<ProgressDialogData>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val progressDialogData = items[index]
    if (progressDialogData.showProgressBar) {
        // Reached only while showProgressBar is true, so the last argument is always true here;
        // hidden items compose nothing and take no space in the list.
        ProgressDialog(
            progressDialogData.title,
            progressDialogData.description,
            progressDialogData.percentText,
            progressDialogData.countText,
            progressDialogData.progress,
            progressDialogData.progressColor,
            progressDialogData.titleVisible,
            progressDialogData.descriptionVisible,
            progressDialogData.percentVisible,
            progressDialogData.countVisible,
            progressDialogData.showProgressBar
        )
    }
}
