/*
 * Bundles the values the delivery photo details screen shows into one immutable state object,
 * which starts out loading, with no current bitmap and the button disabled.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_model

import androidx.compose.ui.graphics.ImageBitmap
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliveryphotodetailsscreen.DeliveryPhotoDetailsScreenStringResData

/**
 * defaultImageBitmap has no default value, so every caller must pass an image; all text fields
 * start empty, and the string resource holder is built with its own defaults.
 */
data class DeliveryPhotoDetailsScreenState(
    val isLoading: Boolean = true,
    val currentBitmap: ImageBitmap? = null,
    val defaultImageBitmap: ImageBitmap,
    val isButtonEnabled: Boolean = false,
    val urn: String = "",
    val deliveryNoteNumber: String = "",
    val imageName: String = "",
    val imageDateTaken: String = "",
    val imageSize: String = "",
    val imageContentDescription: String = "",
    val imageSendStatusOrErrorMessage: String = "",
    val stringResData: DeliveryPhotoDetailsScreenStringResData = DeliveryPhotoDetailsScreenStringResData()
)
