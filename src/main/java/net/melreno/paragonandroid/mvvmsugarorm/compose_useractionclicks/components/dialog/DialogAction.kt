/*
 * Sealed set of dialog events; only InputChanged passes text up, the other events keep the default
 * input.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.dialog

sealed class DialogAction(val input:String="") {

    class CancelButtonClicked() : DialogAction()
    class ClearButtonClick() : DialogAction()
    class InputChanged(input:String) : DialogAction(input)
    class UntitledButtonClick() : DialogAction()
    class ConfirmButtonClicked() : DialogAction()

}
