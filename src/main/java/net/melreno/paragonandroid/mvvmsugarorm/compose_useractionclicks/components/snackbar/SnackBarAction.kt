/*
 * Snackbar events, each storing the customerID it is built with; subclasses add no fields, so the
 * event kind is known only by type.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.snackbar

sealed class SnackBarAction(val customerID:Long) {

    class FirstButtonClicked(customerID:Long) : SnackBarAction(customerID)
    class ResetClicked(customerID:Long) : SnackBarAction(customerID)
    class SecondButtonClicked(customerID:Long) : SnackBarAction(customerID)
    class CancelButtonClicked(customerID:Long) : SnackBarAction(customerID)

}
