/*
 * Gson maps the JSON keys latitude, longitude and reliability onto nullable properties, so a
 * missing key leaves its property null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto

import com.google.gson.annotations.SerializedName

data class DriverMessageAcknowledgementAdditional(
        @SerializedName("latitude")
        val latitude: Double?,

        @SerializedName("longitude")
        val longitude: Double?,

        @SerializedName("reliability")
        val reliability: Int?
)
