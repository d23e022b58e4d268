/*
 * Defines the closed set of navigation requests: data classes carry the arguments a target screen
 * needs, objects stand for argument-free actions, and a when over the type can be exhaustive.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.event

import net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog.ProgressDialogViewModel

/**
 * Навигационное событие
 */
sealed interface NavigationEvent {

    data class DeliveryPhotoDetailsScreenEvent(
        val urn: String,
        val deliveryNoteNumber: String,
        val imageName: String
    ): NavigationEvent

    data class DeliveryPhotoScreenEvent(
        val url: String,
        val deliveryNoteNumber: String) : NavigationEvent

    object MenuScreenEvent : NavigationEvent

    object RuntimeMenuScreenEvent : NavigationEvent

    /**
     * Passes the dialog's view model instance itself instead of plain values.
     */
    data class ProgressDialogScreenEvent(val progressDialogViewModel:ProgressDialogViewModel) : NavigationEvent

    object BackPressedInCurrentScreenEvent: NavigationEvent

    object EndCurrentActivityEvent: NavigationEvent
}
