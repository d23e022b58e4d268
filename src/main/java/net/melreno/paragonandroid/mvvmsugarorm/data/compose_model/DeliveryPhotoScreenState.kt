/*
 * Immutable Compose screen state for a delivery photo view: loading flag, optional current bitmap,
 * display text and enablement flags for a button and previous/next controls.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_model

import androidx.compose.ui.graphics.ImageBitmap
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliveryphotoscreen.DeliveryPhotoScreenStringResData

data class DeliveryPhotoScreenState(
    val isLoading: Boolean = true,
    val currentBitmap: ImageBitmap? = null,
    val defaultImageBitmap: ImageBitmap,
    val stringResData: DeliveryPhotoScreenStringResData = DeliveryPhotoScreenStringResData(),
    val imageName: String = "",
    val contentDescription: String = "",
    val isButtonEnabled: Boolean = false,
    val isPrevEnabled: Boolean = false,
    val isNextEnabled: Boolean = false
)
