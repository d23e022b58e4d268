/*
 * Serializable route carrying the urn and delivery note number to the delivery photo screen.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.route

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryPhotoScreenRoute(val urn: String, val deliveryNoteNumber: String)
