/*
 * Lets ViewModelProvider build ProgressDialogViewModel with the Application it was given. A
 * request for any class that ProgressDialogViewModel cannot be assigned to throws
 * IllegalArgumentException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProgressDialogViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProgressDialogViewModel::class.java))
            @Suppress("UNCHECKED_CAST")
            return ProgressDialogViewModel(
                application
            ) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
