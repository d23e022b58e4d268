package net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog.ProgressDialogTopLayerData

/* Content of the list's top item: the title and description block of the progress dialog */
internal fun progressDialogTopItem(
    progressDialogTopLayerData: ProgressDialogTopLayerData
): @Composable LazyItemScope.() -> Unit = {
    ProgressDialogTop(
        progressDialogTopLayerData.title,
        progressDialogTopLayerData.description,
        progressDialogTopLayerData.titleVisible,
        progressDialogTopLayerData.descriptionVisible
    )
}
