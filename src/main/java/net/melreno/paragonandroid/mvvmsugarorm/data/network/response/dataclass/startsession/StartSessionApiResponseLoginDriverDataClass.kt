/*
 * Maps one entry of the Drivers JSON array to a driver's numeric Id, Name and Pin, matched by key.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession

import com.google.gson.annotations.SerializedName

data class StartSessionApiResponseLoginDriverDataClass(
    @SerializedName("Id")
    val driverId: Int?,

    @SerializedName("Name")
    val driverName: String? = "",

    @SerializedName("Pin")
    val driverPin: String? = ""
)
