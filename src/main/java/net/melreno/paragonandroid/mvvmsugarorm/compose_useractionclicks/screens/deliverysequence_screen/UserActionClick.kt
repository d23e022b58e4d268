/*
 * Wraps each component's action in one sealed type, so a single handler can branch on it with an
 * exhaustive when.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.screens.deliverysequence_screen

import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.dialog.DialogAction
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.snackbar.SnackBarAction
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.titlewithsearch.SearchAction

sealed class UserActionClick(){

    /**
     * Equality of these data classes rests on the wrapped action, and the action classes are plain
     * classes, so two wrappers are equal only when they hold the same action instance.
     */
    data class ScreenActionClick(val action: ScreenAction):UserActionClick()

    data class SearchActionClick(val action: SearchAction):UserActionClick()

    data class DialogActionClick(val action: DialogAction):UserActionClick()

    data class SnackBarActionClick(val action: SnackBarAction):UserActionClick()

}
