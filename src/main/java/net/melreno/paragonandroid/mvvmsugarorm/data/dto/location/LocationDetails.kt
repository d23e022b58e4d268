/*
 * Holds a longitude and latitude pair, both kept as strings.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.location

data class LocationDetails(
    val longitude: String,
    val latitude: String
)
