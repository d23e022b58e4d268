package net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.components.dialog

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.resourcedata.screens.deliverysequence_screen.dialog.DialogResData

// Dialog state
data class DialogState(
    val showDialog: Boolean = false,
    val dialogTitle: String = "",
    val dialogSubTitleText: String = "",
    val dialogInputPlaceholder: String = "",
    val dialogInputText: String = "",
    val dialogInputErrorText: String? = null,
    val dialogInputMinValue: Int = 0,
    val dialogInputMaxValue: Int = 0,
    val selectedCustomerId: Long = 0L,
    val dialogCustomerName: String = "",
    val hintMessage: String? = null,
    val dialogResData: DialogResData = DialogResData(),
    val showDialogInputField: Boolean = false,
    val showCancelButton : Boolean = true,
    val isCancelButtonEnabled : Boolean = true,
    val showConfirmButton: Boolean = false,
    val isConfirmButtonEnabled: Boolean = false,
    val showUntitledButton: Boolean = false,
    val isUntitledButtonEnabled: Boolean = false,
    val showDialogTopIcon: Boolean = false,
    val showDialogTitle: Boolean = true,
    val showDialogSubTitle: Boolean = true,
    val showSupportingTextDetails: Boolean = false,

    val showDialogTopIconLandscape: Boolean = false,
    val showHeadlineLandscape: Boolean = true,
    val showSupportingTextLandscape: Boolean = false,
    val showSupportingTextDetailsLandscape: Boolean = false,
)
