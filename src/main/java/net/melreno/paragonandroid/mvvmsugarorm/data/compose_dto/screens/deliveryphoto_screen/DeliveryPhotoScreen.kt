/*
 * Holds one delivery photo's display state as a serializable value; every field defaults to empty
 * text or a null bitmap.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliveryphoto_screen

import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * A non-null imageBitmap is serialized polymorphically, so its concrete class needs a registered
 * serializer.
 */
@Serializable
data class DeliveryPhotoScreen(
    val takenDateTime: String = "",
    val sendStatusOrErrorMessage: String = "",
    val imageName: String = "",
    val imageContentDescription: String = "",
    val imageSize: String = "",
    @Polymorphic val imageBitmap: ImageBitmap? = null
)
