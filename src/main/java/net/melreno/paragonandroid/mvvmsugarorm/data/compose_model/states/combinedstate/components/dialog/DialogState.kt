package net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.resourcedata.screens.deliverysequence_screen.dialog.DialogResData

// Dialog state
data class DialogState(
    val showDialog: Boolean = false,
    val dialogHeadline: String = "",
    val supportingText: String = "",
    val dialogLabel: String = "",
    val input: String = "",
    val errorMessage: String? = null,
    val fromListIndex: Int = 0,
    val toListIndex: Int = 0,
    val selectedCustomerId: Long = 0L,
    val supportingTextDetails: String = "",
    val hintMessage: String? = null,
    val dialogResData: DialogResData = DialogResData(),
    val showTextField: Boolean = false,
    val showCancelButton : Boolean = true,
    val isCancelButtonEnabled : Boolean = true,
    val showConfirmButton: Boolean = false,
    val isConfirmButtonEnabled: Boolean = false,
    val showUntitledButton: Boolean = false,
    val isUntitledButtonEnabled: Boolean = false,
    val showDialogTopIcon: Boolean = false,
    val showHeadline: Boolean = true,
    val showSupportingText: Boolean = true,
    val showSupportingTextDetails: Boolean = false,

    val showDialogTopIconLandscape: Boolean = false,
    val showHeadlineLandscape: Boolean = true,
    val showSupportingTextLandscape: Boolean = false,
    val showSupportingTextDetailsLandscape: Boolean = false,
)
