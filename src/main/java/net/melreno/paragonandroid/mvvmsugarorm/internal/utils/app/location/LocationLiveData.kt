/*
 * Publishes the device's latest location to observers as longitude and latitude strings, using the
 * fused location provider. When the first observer becomes active, onActive checks for fine or
 * coarse location permission. It then emits the cached last location if one exists and registers
 * the shared callback for high-accuracy updates about once a minute. Each batch of results passes
 * through setLocationData in order, so observers end up with the newest fix. Updates stop when no
 * observer is active any more.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.location.LocationDetails

class LocationLiveData(var context: Context) : LiveData<LocationDetails>() {

    companion object {
        val ONE_MINUTE: Long = 1000 * 60
        /**
         * Shared by every instance: a 60 000 ms interval, updates allowed as often as every 15 000
         * ms, and batched delivery delayed by at most 60 000 ms.
         */
        val locationRequest = LocationRequest.Builder(
            LocationRequest.PRIORITY_HIGH_ACCURACY, ONE_MINUTE
        )
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(ONE_MINUTE / 4)
            .setMaxUpdateDelayMillis(ONE_MINUTE)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .build()
    }

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // One result can hold several locations; each one is set in turn, so the last one
            // stays as the value.
            for (location in locationResult.locations) {
                setLocationData(location)
            }
        }
    }


    override fun onActive() {
        super.onActive()

        // Without either permission it returns silently, so nothing is emitted until a later
        // onActive or startLocationUpdates call runs with permission granted.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationClient.lastLocation.addOnSuccessListener {
            // lastLocation can succeed with null when no fix is cached, so only a non-null
            // location is set.
            it?.also { location ->
                setLocationData(location)
            }
        }

        startLocationUpdates()
    }

    /**
     * Repeats the permission check because it can also be called directly, as LocationViewModel
     * does.
     */
    internal fun startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // No location permission granted, nothing to request
            return
        }
        // Callbacks run on the main looper, which keeps the value assignment on the main thread
        // that LiveData requires.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    private fun setLocationData(location: Location?) {
        location?.let {
            // Coordinates are stored as their Double.toString text, longitude first.
            value = LocationDetails(location.longitude.toString(), location.latitude.toString())
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Removal uses the same callback object that startLocationUpdates registered.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
