/*
 * Renders the row at a given index of a customer list. It takes the DTO at that index and picks a
 * background by checking whether the DTO's id equals the screen state's selectedCustomerId. It
 * then passes the DTO, the selection flag, the color and the combined state to
 * CustomerLazyColumnItem. Its invoke takes a LazyItemScope and an Int, which is the shape of
 * per-index item content, and it reads the items list by index in the same way as the key and
 * content-type helpers beside it.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.screens.deliverysequence_screen.ScreenAction
import net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.screens.deliverysequence_screen.UserActionClick
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen.DeliverySequenceScreenDTO
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.combinedstate.screens.deliverysequence_screen.DeliverySequenceScreenCombinedState
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.compose.safeColorResource

private class LandscapeItemContent(
    private val items: List<DeliverySequenceScreenDTO>,
    private val combinedState: DeliverySequenceScreenCombinedState,
    private val onAction: (UserActionClick) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        // Indexes outside 0 until items.size throw; with four items, only 0 to 3 are valid.
        val item = items[index]

        val selectedItem = remember { mutableStateOf(false) }

        val backgroundRowColor = remember { mutableStateOf(Color.Transparent) }
        // Matching ids, say selectedCustomerId 7 and item.id 7, give the blue_background resource
        // color; any other row uses its own backgroundColor through safeColorResource.
        if (combinedState.screenState.selectedCustomerId == item.id) {
            backgroundRowColor.value =
                Color(
                    colorResource(
                        R.color.blue_background
                    ).toArgb()
                )

            selectedItem.value = true
        } else {
            backgroundRowColor.value = safeColorResource(item.backgroundColor)
            selectedItem.value = false
        }

        // isSelected repeats the same id comparison, so it agrees with the chosen color, and any
        // click the row reports reaches onAction as a LazyColumnClick carrying this item.
        CustomerLazyColumnItem(
            dsDTO = item,
            isSelected = combinedState.screenState.selectedCustomerId == item.id,
            backgroundColor = backgroundRowColor.value,
            combinedScreenState = combinedState,
            onUserActionClicked = { action ->
                onAction(
                    UserActionClick.ScreenActionClick(
                        ScreenAction.LazyColumnClick(item)
                    )
                )
            }
        )

    }
}
