/*
 * Keeps one LocationLiveData on the Application context for the ViewModel's lifetime and forwards
 * manual update requests to it.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class LocationViewModel(application: Application) : AndroidViewModel(application) {
    // Expose LocationLiveData to the UI
    val locationLiveData = LocationLiveData(application)

    fun startLocationUpdates() {
        locationLiveData.startLocationUpdates()
    }
}
