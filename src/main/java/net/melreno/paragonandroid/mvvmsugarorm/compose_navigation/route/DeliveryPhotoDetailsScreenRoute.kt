/*
 * Serializable route arguments for the delivery photo details screen, naming one image of a
 * delivery note.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.route

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryPhotoDetailsScreenRoute(val urn: String, val deliveryNoteNumber: String, val imageName: String)
