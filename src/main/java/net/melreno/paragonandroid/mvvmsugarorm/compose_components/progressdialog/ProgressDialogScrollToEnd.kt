package net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog

import androidx.compose.foundation.lazy.LazyListState

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.progressdialog.ProgressDialogData

/* Scrolls to the last item; index 0 is the top item, so the last progress dialog sits at the list's size */
internal suspend fun scrollToEnd(
    listState: LazyListState,
    progressDialogsList: List<ProgressDialogData>
)
{
    // With an empty list this scrolls to index 0, the top item itself.
    listState.animateScrollToItem(progressDialogsList.size)
}
