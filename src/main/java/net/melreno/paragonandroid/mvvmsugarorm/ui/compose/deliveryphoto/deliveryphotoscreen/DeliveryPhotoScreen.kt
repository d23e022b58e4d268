/*
 * Renders a delivery-photo screen that shows one image at a time with previous/next arrows, plus
 * Cancel and Detail buttons, driven by a StateFlow of DeliveryPhotoScreenState.
 * DeliveryPhotoScreen collects the flow and picks a layout from the current configuration
 * orientation. It hands the same state snapshot and callbacks to either the portrait or the
 * landscape composable, each of which places ImageContent and the two buttons. ImageContent shows
 * a spinner instead of the image while loading, and falls back to the default bitmap when no photo
 * is set. State only flows down; user actions flow back up through the callbacks, and Detail also
 * passes the current image name.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotoscreen

import android.content.res.Configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.button.CustomFilledButton
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.button.CustomOutlinedButton
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.circularprogressindicator.MainCircularProgressIndicator
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.title.Title
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.DeliveryPhotoScreenState

import timber.log.Timber

/**
 * Entry point for the screen: callers supply the state flow and four actions. The Detail action
 * receives the image name, while the layouts below only ever see a no-argument wrapper around it.
 */
@Composable
fun DeliveryPhotoScreen(
    screenState: StateFlow<DeliveryPhotoScreenState>,
    onPrevClick: () -> Unit,
    onNextClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDetailClick: (imageName: String) -> Unit,
) {
    // collectAsState subscribes while this composable is in composition and recomposes on each new
    // emission. Because state.value is read below, every emission rebuilds the title and the
    // chosen layout.
    val state: State<DeliveryPhotoScreenState> = screenState.collectAsState()
    // Logs a snapshot of the state on every recomposition, not only when the flow emits.
    Timber.d("\nDeliveryPhotoScreenComposable\nisLoading: ${state.value.isLoading}\nimage name: ${state.value.imageName}\nisPrevEnabled: ${state.value.isPrevEnabled}\nisNextEnabled: ${state.value.isNextEnabled}")
    // The title is two localized strings joined by one space; for example, resources reading
    // "Delivery" and "Photo" give "Delivery Photo".
    val title = "${stringResource(state.value.stringResData.delivery)} ${stringResource(state.value.stringResData.photo)}"
    // Padding is 10 dp on the sides and bottom and none on top, so the title sits against the top
    // edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Title(text = title)
        Spacer(modifier = Modifier.height(10.dp))
        // Read inside the Column, so a configuration change recomposes and swaps between the two
        // layouts. Each layout keeps its own remembered click flags, so swapping layouts resets
        // them.
        val isLandscape = isLandscape()
        val isDetailBtnShouldBeClickable = remember { mutableStateOf(false) }
        isDetailBtnShouldBeClickable.value = !state.value.isLoading
        // Keyed on the State holder rather than on its value, so the lambda survives emissions and
        // reads state.value only when clicked. It therefore sends the image name that is current
        // at click time. A new onDetailClick from the caller rebuilds the lambda.
        val onDetailClickRemembered: () -> Unit = remember(state, onDetailClick) {
            {
                onDetailClick(state.value.imageName)
                isDetailBtnShouldBeClickable.value = false
            }
        }
        if (isLandscape) {
            DeliveryPhotoScreenLandscape(
                deliveryPhotoScreenState = state.value,
                onPrevClick = onPrevClick,
                onNextClick = onNextClick,
                onCancelClick = onCancelClick,
                onDetailClick = onDetailClickRemembered
            )
        }
        else {
            DeliveryPhotoScreenPortrait(
                deliveryPhotoScreenState = state.value,
                onPrevClick = onPrevClick,
                onNextClick = onNextClick,
                onCancelClick = onCancelClick,
                onDetailClick = onDetailClickRemembered
            )
        }//DeliveryPhotoScreenPortrait
    }
}//DeliveryPhotoScreenComposable


/**
 * Stacks the image area above a row that holds Cancel and Detail, spaced evenly across the full
 * width.
 */
@Composable
fun DeliveryPhotoScreenPortrait(
    deliveryPhotoScreenState: DeliveryPhotoScreenState,
    onPrevClick: () -> Unit,
    onNextClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDetailClick: () -> Unit
) {
    // Each button is disabled after its first click
    val isDetailBtnClicked = remember { mutableStateOf(false) }
    // These use plain remember, not rememberSaveable, and nothing here sets them back to false.
    // Once a button is clicked it stays disabled until this composable leaves the composition, for
    // example when the landscape branch is shown instead.
    val isCancelBtnClicked = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
        .padding(0.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        ImageContent(
            deliveryPhotoScreenState = deliveryPhotoScreenState,
            onPrevClick = onPrevClick,
            onNextClick = onNextClick
        )
        Row(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 5.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            //CancelButton
            val onCancelButtonClickedRemember: () -> Unit = remember(onCancelClick) {
                { onCancelClick(); isCancelBtnClicked.value = true }
            }
            // The wrapper is remembered per onCancelClick, so recompositions reuse one lambda. It
            // runs the caller's action first and then marks the button clicked, which disables it
            // from the next recomposition onward.
            CustomOutlinedButton(
                onClick = onCancelButtonClickedRemember,
                text = stringResource(deliveryPhotoScreenState.stringResData.cancel),
                trailingDrawable = R.drawable.ic_outline_cancel_black_72,
                enabled = deliveryPhotoScreenState.isButtonEnabled && !isCancelBtnClicked.value
            )//CancelButton
            //DetailButton
            val onDetailButtonClickedRemember: () -> Unit = remember(onDetailClick) {
                { onDetailClick(); isDetailBtnClicked.value = true }
            }
            // Detail also needs a real photo. With currentBitmap null the default image is shown,
            // but Detail is disabled. For example, isButtonEnabled true, currentBitmap null and
            // not yet clicked gives true && false && true, so Detail is disabled while Cancel
            // stays enabled.
            CustomFilledButton(
                onClick = onDetailButtonClickedRemember,
                text = stringResource(deliveryPhotoScreenState.stringResData.detail),
                trailingDrawable = R.drawable.ic_outline_info_black_72,
                enabled = deliveryPhotoScreenState.isButtonEnabled && deliveryPhotoScreenState.currentBitmap != null && !isDetailBtnClicked.value
            )//DetailButton
        }//Row ButtonDetail&ButtonCancel
    }//Column
}

/**
 * Places Cancel on the left, the image area in the middle and Detail on the right, all centred
 * vertically.
 */
@Composable
fun DeliveryPhotoScreenLandscape(
    deliveryPhotoScreenState: DeliveryPhotoScreenState,
    onPrevClick: () -> Unit,
    onNextClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDetailClick: () -> Unit
) {
    // Each button is disabled after its first click
    val isDetailBtnClicked = remember { mutableStateOf(false) }
    // Same one-shot flags as the portrait layout, but these are separate instances, so a click
    // made in one layout is not carried into the other.
    val isCancelBtnClicked = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //CancelButton
        val onCancelButtonClickedRemember: () -> Unit = remember(onCancelClick) {
            { onCancelClick(); isCancelBtnClicked.value = true}
        }
        CustomOutlinedButton(
            onClick = onCancelButtonClickedRemember,
            text = stringResource(deliveryPhotoScreenState.stringResData.cancel),
            trailingDrawable = R.drawable.ic_outline_cancel_black_72,
            enabled = deliveryPhotoScreenState.isButtonEnabled && !isCancelBtnClicked.value
        )//CancelButton
        // weight(1f) gives the image area whatever width remains after both buttons are measured.
        // The buttons keep their natural size at the two edges.
        ImageContent(
            deliveryPhotoScreenState = deliveryPhotoScreenState,
            onPrevClick = onPrevClick,
            onNextClick = onNextClick,
            modifier = Modifier.weight(1f)
        )
        //DetailButton
        val onDetailButtonClickedRemember: () -> Unit = remember(onDetailClick) {
            { onDetailClick(); isDetailBtnClicked.value = true}
        }
        // Enabled under the same three conditions as in the portrait layout: buttons allowed,
        // currentBitmap present, and not yet clicked.
        CustomFilledButton(
            onClick = onDetailButtonClickedRemember,
            text = stringResource(deliveryPhotoScreenState.stringResData.detail),
            trailingDrawable = R.drawable.ic_outline_info_black_72,
            enabled = deliveryPhotoScreenState.isButtonEnabled && deliveryPhotoScreenState.currentBitmap != null && !isDetailBtnClicked.value
        )//DetailButton
    }
}

/**
 * Draws either a loading spinner or the current photo with optional arrows overlaid on its left
 * and right edges. The caller's modifier sizes the outer box.
 */
@Composable
fun ImageContent(
    deliveryPhotoScreenState: DeliveryPhotoScreenState,
    onPrevClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Accessibility labels for the arrow icons: the previous or next word plus the image word,
    // joined by a space.
    val buttonPrevTitle = "${stringResource(deliveryPhotoScreenState.stringResData.previous)} ${stringResource(deliveryPhotoScreenState.stringResData.image)}"
    val buttonNextTitle = "${stringResource(deliveryPhotoScreenState.stringResData.next)} ${stringResource(deliveryPhotoScreenState.stringResData.image)}"
    Box(
        modifier = modifier
            .wrapContentSize(),
        contentAlignment = Alignment.Center
    ){
        // Fall back to the default image when no photo is loaded
        var currentBitmap = deliveryPhotoScreenState.currentBitmap
        if (currentBitmap == null) {
            currentBitmap = deliveryPhotoScreenState.defaultImageBitmap
        }
        Timber.d("\nImageContent\nisLoading: ${deliveryPhotoScreenState.isLoading}\nimage name: ${deliveryPhotoScreenState.imageName}\nisPrevEnabled: ${deliveryPhotoScreenState.isPrevEnabled}\nisNextEnabled: ${deliveryPhotoScreenState.isNextEnabled}")
        // While loading, neither the image nor the arrows are drawn, so Prev and Next cannot be
        // clicked until loading ends.
        if(deliveryPhotoScreenState.isLoading) {
            // The spinner box takes 70% of the available width and height, with a 50 dp spinner
            // centred inside it.
            Box(
                modifier = modifier
                    .fillMaxSize(fraction = 0.7f),
                contentAlignment = Alignment.Center
            ){
                MainCircularProgressIndicator(
                    modifier = Modifier
                        .size(50.dp)
                        .align(alignment = Alignment.Center)

                )
            }//MainCircularProgressIndicator
        }//MainCircularProgressIndicator
        else {
            // Sizing depends on orientation. In landscape the image fills the height and 45% of
            // the width. In portrait it fills the full width and 80% of the height and is pinned
            // to the top centre of the box.
            Image(
                bitmap = currentBitmap,
                contentDescription = deliveryPhotoScreenState.contentDescription,
                modifier = if(isLandscape()) Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(fraction = 0.45f)
                else Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(fraction = 0.8f)
                    .align(alignment = Alignment.TopCenter)
            )//Image
            // Arrows are removed rather than disabled, so with isPrevEnabled false there is no
            // left arrow at all. Because they are drawn after the Image, they sit on top of it at
            // the vertical middle of the box.
            if (deliveryPhotoScreenState.isPrevEnabled) {
                IconButton(
                    onClick = onPrevClick,
                    modifier = Modifier.align(alignment = Alignment.CenterStart)
                ) {
                    // The 48 dp icon has the orange colour at alpha 0.5 behind it, so the photo
                    // shows through the backdrop.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_outline_arrow_back_ios_black_72),
                        contentDescription = buttonPrevTitle,
                        modifier = Modifier
                            .size(48.dp)
                            .background(
                                color = Color(colorResource(R.color.orange).toArgb()).copy(
                                    alpha = 0.5f
                                ),
                            )
                    )
                }//IconButton
            }//Prev
            // Mirrors the previous arrow: it is aligned to the right edge and calls onNextClick.
            if (deliveryPhotoScreenState.isNextEnabled) {
                IconButton(
                    onClick = onNextClick,
                    modifier = Modifier.align(alignment = Alignment.CenterEnd)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_outline_arrow_forward_ios_black_72),
                        contentDescription = buttonNextTitle,
                        modifier = Modifier
                            .size(48.dp)
                            .background(
                                color = Color(colorResource(R.color.orange).toArgb()).copy(
                                    alpha = 0.5f
                                ),
                            )
                    )
                }//IconButton
            }//Next
        }
    }//Box SurfaceContent
}//ImageContent

/**
 * This is a composable because it reads a CompositionLocal, so callers recompose when the
 * configuration changes.
 */
@Composable
private fun isLandscape(): Boolean {
    val configuration = LocalConfiguration.current
    // Only ORIENTATION_LANDSCAPE counts; portrait and undefined orientations both return false and
    // fall to the portrait layout.
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}


//Section PREVIEWS-------------------------------------------------------------------------------------------------------------
@Preview(
    name = "DeliveryPhotoScreenPortraitPreview",
    device = "id:pixel_4a",
    showSystemUi = true
)
@Preview(name = "LargePhoneDeliveryPhotoScreenPreview", device = Devices.PIXEL_2_XL, showSystemUi = true)
@Composable
private fun DeliveryPhotoScreenPortraitPreview() {
    // Both bitmaps use the same placeholder drawable, so currentBitmap is not null and the Detail
    // button's bitmap check passes.
    val state = DeliveryPhotoScreenState(
        isLoading = false,
        defaultImageBitmap = ImageBitmap.imageResource(R.drawable.no_image),
        currentBitmap = ImageBitmap.imageResource(R.drawable.no_image),
        isPrevEnabled = true,
        isNextEnabled = true,
    )
    // Remembered so that preview recompositions keep the same flow instead of building a new one
    // each time.
    val screenStateFlowMock = remember { MutableStateFlow(state) }
    val onPrevClick: () -> Unit = remember { {} }
    val onNextClick: () -> Unit = remember {{}}
    val onCancelClick: () -> Unit = {}
    val onDetailClick: (imageName: String) -> Unit = {}
    DeliveryPhotoScreen(
        screenState = screenStateFlowMock,
        onPrevClick = onPrevClick,
        onNextClick = onNextClick,
        onCancelClick = onCancelClick,
        onDetailClick = onDetailClick,
    )
}

@Preview(
    name = "DeliveryPhotoScreenPortraitPreviewIsLoading",
    device = "id:pixel_4a",
    showSystemUi = true
)
@Preview(name = "LargePhoneDeliveryPhotoScreenPreview", device = Devices.PIXEL_2_XL, showSystemUi = true)
@Composable
private fun DeliveryPhotoScreenPortraitPreviewIsLoading() {
    // Same as the portrait preview but with isLoading true, so ImageContent shows the spinner and
    // no image or arrows.
    val state = DeliveryPhotoScreenState(
        isLoading = true,
        defaultImageBitmap = ImageBitmap.imageResource(R.drawable.no_image),
        currentBitmap = ImageBitmap.imageResource(R.drawable.no_image),
        isPrevEnabled = true,
        isNextEnabled = true,
    )
    val screenStateFlowMock = remember { MutableStateFlow(state) }
    val onPrevClick: () -> Unit = remember { {} }
    val onNextClick: () -> Unit = remember {{}}
    val onCancelClick: () -> Unit = {}
    val onDetailClick: (imageName: String) -> Unit = {}
    DeliveryPhotoScreen(
        screenState = screenStateFlowMock,
        onPrevClick = onPrevClick,
        onNextClick = onNextClick,
        onCancelClick = onCancelClick,
        onDetailClick = onDetailClick,
    )
}

/**
 * Uses an automotive 1024p device profile; the layout picked follows the orientation that device
 * reports.
 */
@Preview(
    name = "DeliveryPhotoScreenLandscapePreview",
    device = Devices.AUTOMOTIVE_1024p,
    showSystemUi = true
)
@Composable
private fun DeliveryPhotoScreenLandscapePreview() {
    val state = DeliveryPhotoScreenState(
        isLoading = false,
        defaultImageBitmap = ImageBitmap.imageResource(R.drawable.no_image),
        currentBitmap = ImageBitmap.imageResource(R.drawable.no_image),
        isPrevEnabled = true,
        isNextEnabled = true,
    )
    val screenStateFlowMock = remember { MutableStateFlow(state) }
    val onPrevClick: () -> Unit = remember { {} }
    val onNextClick: () -> Unit = remember {{}}
    val onCancelClick: () -> Unit = {}
    val onDetailClick: (imageName: String) -> Unit = {}
    DeliveryPhotoScreen(
        screenState = screenStateFlowMock,
        onPrevClick = onPrevClick,
        onNextClick = onNextClick,
        onCancelClick = onCancelClick,
        onDetailClick = onDetailClick,
    )
}

@Preview(
    name = "DeliveryPhotoScreenLandscapePreviewIsLoading",
    device = Devices.AUTOMOTIVE_1024p,
    showSystemUi = true
)
@Composable
private fun DeliveryPhotoScreenLandscapePreviewIsLoading() {
    // Loading variant of the landscape preview: the spinner replaces the image between the Cancel
    // and Detail buttons.
    val state = DeliveryPhotoScreenState(
        isLoading = true,
        defaultImageBitmap = ImageBitmap.imageResource(R.drawable.no_image),
        currentBitmap = ImageBitmap.imageResource(R.drawable.no_image),
        isPrevEnabled = true,
        isNextEnabled = true,
    )
    val screenStateFlowMock = remember { MutableStateFlow(state) }
    val onPrevClick: () -> Unit = remember { {} }
    val onNextClick: () -> Unit = remember {{}}
    val onCancelClick: () -> Unit = {}
    val onDetailClick: (imageName: String) -> Unit = {}
    DeliveryPhotoScreen(
        screenState = screenStateFlowMock,
        onPrevClick = onPrevClick,
        onNextClick = onNextClick,
        onCancelClick = onCancelClick,
        onDetailClick = onDetailClick,
    )
}
