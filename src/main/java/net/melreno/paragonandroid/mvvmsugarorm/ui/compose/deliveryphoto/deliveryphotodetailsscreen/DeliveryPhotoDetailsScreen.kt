/*
 * Renders a details screen for one delivery photo from a StateFlow of
 * DeliveryPhotoDetailsScreenState. The entry composable collects the flow and compares the state's
 * image name with the requested one. If they differ, it asks the caller to load data through
 * onUpdateData; if they match, it reports loading done through switchLoadingStatus. It then picks
 * a portrait or landscape body from the current configuration. Both bodies read the same state.
 * They show a spinner while loading or after the return button is tapped; otherwise they show the
 * photo and labelled fields built from the string resource ids in state.stringResData. A return
 * button is always pinned to the bottom. Four previews drive the entry composable with fixed
 * states and no-op callbacks.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotodetailsscreen

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.button.CustomFilledButton
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.circularprogressindicator.MainCircularProgressIndicator
import net.melreno.paragonandroid.mvvmsugarorm.compose_components.title.Title
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.DeliveryPhotoDetailsScreenState
import timber.log.Timber

/**
 * Shows the details of a delivery photo, using the portrait or landscape layout
 * depending on the current screen orientation.
 *
 * @param urn customer urn
 * @param imageName name of the image to show
 */
@Composable
fun DeliveryPhotoDetailsScreen(
    urn: String,
    imageName: String,
    deliveryNoteNumber: String,
    screenState: StateFlow<DeliveryPhotoDetailsScreenState>,
    onBackClick: () -> Unit,
    onUpdateData: (String, String, String) -> Unit,
    switchLoadingStatus: (Boolean) -> Unit
) {
    // collectAsState turns the StateFlow into Compose state, so every new value emitted upstream
    // recomposes this function and whichever layout body it calls below.
    val state by screenState.collectAsState()

    // The state's imageName marks which photo the state currently describes. When it differs from
    // the requested imageName, the caller is asked to load data for urn, imageName and
    // deliveryNoteNumber. This check runs in the composition body, so it is evaluated again on
    // each recomposition. Once the names match, a state still flagged as loading is switched off
    // through switchLoadingStatus(false), and that is how the spinner ends after the data arrives.
    if(state.imageName != imageName) {
        onUpdateData(urn, imageName, deliveryNoteNumber)
    } else if(state.isLoading) {
        switchLoadingStatus(false)
    }

    // handle back button
    BackHandler (enabled = false) {
        onBackClick()
    }

    // Logged on every recomposition with the loading flag, both image names, the size and the
    // content description, so the name comparison above can be followed in logcat.
    Timber.d(
        "\nDeliveryPhotoDetailsScreenComposable" +
                "\nisLoading: ${state.isLoading}" +
                "\nimage name from view model: ${state.imageName}" +
                "\nimage name inserted: ${imageName}" +
                "\nimage size: ${state.imageSize}" +
                "\nimageContentDescription: ${state.imageContentDescription}"
    )

    val isContentShown = remember {
        mutableStateOf(false)
    }
    isContentShown.value = !state.isLoading

    // Read from LocalConfiguration during composition, so a change of orientation in the
    // configuration re-selects the branch below.
    val landscape = isLandscape()

    // title text
    val title =
        stringResource(id = state.stringResData.delivery) +
                " " +
                stringResource(id = state.stringResData.photo) +
                " " +
                stringResource(id = state.stringResData.details)

    // The title passed to Title is three resources (delivery, photo, details) joined with single
    // spaces. The outer column pads 10dp at the start, end and bottom, with none at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // delivery photo details title
        Title(text = title)

        Spacer(modifier = Modifier.height(10.dp))

        // Switching branch removes the other body from the composition, along with its remembered
        // back-pressed flag, so the newly shown layout starts with that flag false.
        if(landscape) {
            DeliveryPhotoDetailsScreenLandscape(
                state,
                onBackClick
            )
        } else {
            DeliveryPhotoDetailsScreenPortrait(
                state = state,
                onBackClick = onBackClick
            )
        }
    }
}

/**
 * Portrait body: the photo sits above a vertically scrolling list of fields, with a return button
 * at the bottom. It receives only the state and onBackClick, so it never triggers loading or the
 * loading switch itself.
 */
@Composable
fun DeliveryPhotoDetailsScreenPortrait(
    state: DeliveryPhotoDetailsScreenState,
    onBackClick: () -> Unit
) {

    // handle back button
    val isBackButtonPressed = remember {
        // Local flag set by the return button. Once true, it keeps the spinner visible and the
        // button disabled for as long as this composable stays in the composition, whatever
        // state.isLoading says.
        mutableStateOf(false)
    }
    Timber.d("\nDeliveryPhotoDetailsScreenPortrait" +
            "\nisBackButtonPressed ${isBackButtonPressed.value}")

    // photo
    val imageBitmap = state.currentBitmap
    // currentBitmap is nullable. When it is null, the state's defaultImageBitmap is drawn instead,
    // so Image always receives a bitmap.
    val image = imageBitmap ?: state.defaultImageBitmap

    // The Box stacks the spinner or the details over the full area, and the return button column
    // is aligned to its bottom centre, so the button is laid out in every case.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp)
    ) {
        // progress indicator
        if (state.isLoading || isBackButtonPressed.value) {
            // The spinner shows while the state is loading or after the return button was tapped.
            // The 50dp indicator is centred in a full-size box.
            Box(modifier = Modifier
                .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                MainCircularProgressIndicator(
                    modifier = Modifier
                        .size(50.dp)
                )
            }
        }

        // This condition is the exact negation of the spinner condition, so exactly one of spinner
        // or details is shown. The 50dp bottom padding keeps the scrolling fields out of the strip
        // where the return button is drawn.
        if(!state.isLoading && !isBackButtonPressed.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 50.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The photo below takes half of the available width and height through
                // fillMaxSize(0.5f) and is centred horizontally. Its content description comes
                // straight from the state.
                Spacer(modifier = Modifier.height(5.dp))

                // photo
                Image(
                    bitmap = image,
                    contentDescription = state.imageContentDescription,
                    modifier = Modifier
                        .fillMaxSize(0.5f)
                        .align(Alignment.CenterHorizontally)
                )

                Spacer(modifier = Modifier.height(10.dp))

                // header text
                val customerURN = "${stringResource(id = state.stringResData.customer)} ${stringResource(id = state.stringResData.urn)}"
                // Each label is built from separate word resources joined with spaces. The colon
                // and the megabyte unit are resources too, so only resource files change per
                // language.
                val deliveryNoteNumberTitle =
                    "${stringResource(id = state.stringResData.delivery)} ${stringResource(id = state.stringResData.note)} ${stringResource(id = state.stringResData.number)}"
                val imageName = "${stringResource(id = state.stringResData.image)} ${stringResource(id = state.stringResData.name)}"
                val date = "${stringResource(id = state.stringResData.date)} "
                val sendStatus = "${stringResource(id = state.stringResData.send)} ${stringResource(id = state.stringResData.status)} "
                val size = "${stringResource(id = state.stringResData.image)} ${stringResource(id = state.stringResData.size)} "
                val colon = stringResource(id = state.stringResData.colon)
                val cappitalMB = stringResource(id = state.stringResData.cappitalmb)
                var deliveryNoteNumber: String = ""
                // An empty deliveryNoteNumber is shown as "N/A". For example, "" displays N/A and
                // "9876" displays 9876.
                deliveryNoteNumber = if(state.deliveryNoteNumber.isNotEmpty()) {
                    state.deliveryNoteNumber
                } else {
                    "N/A"
                }

                // Each row is the label, the colon and a space in normal weight, then the value in
                // bold through a SpanStyle. Every row is black at 20sp with 10dp bottom padding;
                // this first row also has 10dp on top.
                Text(
                    text = buildAnnotatedString {
                        // cust urn
                        append("$customerURN$colon ")
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(state.urn)
                        }
                    },
                    modifier = Modifier
                        .padding(
                            top = 10.dp,
                            bottom = 10.dp
                        ),
                    color = Color.Black,
                    fontSize = 20.sp
                )
                Text(
                    text = buildAnnotatedString {
                        // delivery note number
                        append("$deliveryNoteNumberTitle$colon ")
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(deliveryNoteNumber)
                        }
                    },
                    modifier = Modifier
                        .padding(bottom = 10.dp),
                    color = Color.Black,
                    fontSize = 20.sp
                )
                // image name title
                Text(
                    text = "$imageName$colon ",
                    color = Color.Black,
                    fontSize = 20.sp
                )
                // In portrait, the image name takes two Texts: the label line above, then the bold
                // value on its own line. Landscape puts both on one line.
                Text(
                    text = state.imageName,
                    modifier = Modifier
                        .padding(bottom = 10.dp),
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = buildAnnotatedString {
                        // date
                        append("$date$colon ")
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(state.imageDateTaken)
                        }
                    },
                    modifier = Modifier
                        .padding(bottom = 10.dp),
                    color = Color.Black,
                    fontSize = 20.sp
                )
                Text(
                    text = buildAnnotatedString {
                        // send status
                        append("$sendStatus$colon ")
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            // The value is whatever string the state holds, either a send status
                            // or an error message, shown unchanged.
                            append(state.imageSendStatusOrErrorMessage)
                        }
                    },
                    modifier = Modifier
                        .padding(bottom = 10.dp),
                    color = Color.Black,
                    fontSize = 20.sp
                )
                Text(
                    text = buildAnnotatedString {
                        // size
                        append("$size$colon ")
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            // Size value: the imageSize string, a space, then the unit resource.
                            // For example, imageSize "2.5" shows 2.5 followed by the cappitalmb
                            // text.
                            append("${state.imageSize} $cappitalMB")
                        }
                    },
                    modifier = Modifier
                        .padding(bottom = 10.dp),
                    color = Color.Black,
                    fontSize = 20.sp
                )

                Spacer(modifier = Modifier.weight(1f))
            }
        }

        // return button
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The click handler below calls onBackClick first and then sets the local flag. The
            // flag change recomposes this body, which swaps the details for the spinner and
            // disables the button, so a second tap cannot fire onBackClick again while this body
            // remains composed.
            val returnButtonText = stringResource(id = state.stringResData.back)

            // enabled only if button enabled flag is true and the back button is not yet pressed
            val isButtonEnabled = state.isButtonEnabled && !isBackButtonPressed.value

            // return (back) button
            CustomFilledButton(
                onClick = {
                    onBackClick()
                    isBackButtonPressed.value = true
                },
                text = returnButtonText,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                leadingDrawable = R.drawable.ic_outline_arrow_back_ios_black_72,
                enabled = isButtonEnabled
            )
        }
    }
}

/**
 * Landscape body: it uses the same state, spinner rule and return button as the portrait body, but
 * places the photo and the fields side by side in a horizontally scrolling row instead of stacking
 * them vertically.
 */
@Composable
fun DeliveryPhotoDetailsScreenLandscape(
    state: DeliveryPhotoDetailsScreenState,
    onBackClick: () -> Unit
) {
    val imageBitmap = state.currentBitmap
    // The same fallback as in portrait: a null currentBitmap draws the default bitmap.
    val image = imageBitmap ?: state.defaultImageBitmap

    // handle back button
    val isBackButtonPressed = remember {
        mutableStateOf(false)
    }
    // This body keeps its own back-pressed flag, separate from the portrait one, and logs it on
    // every recomposition.
    Timber.d("\nDeliveryPhotoDetailsScreenLandscape" +
            "\nisBackButtonPressed ${isBackButtonPressed.value}")

    Box(modifier = Modifier
        .fillMaxSize()
        .padding(0.dp)
    )
    {
        // The row holds either the spinner or the photo plus the field column. SpaceAround spreads
        // them across the width, horizontalScroll lets wide content move sideways, and the 50dp
        // bottom padding leaves room for the button drawn over the bottom.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(bottom = 50.dp)
                .fillMaxSize()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // The spinner shows while loading or after the return button was tapped, centred
            // inside a full-size box.
            if (state.isLoading || isBackButtonPressed.value) {
                Box(modifier = Modifier
                    .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    MainCircularProgressIndicator(
                        modifier = Modifier
                            .size(50.dp)
                            .align(Alignment.Center)
                    )
                }
            }

            // This is the complement of the spinner condition, so the photo and the fields appear
            // only when neither flag holds.
            if (!state.isLoading && !isBackButtonPressed.value) {
                // photo
                Image(
                    bitmap = image,
                    contentDescription = state.imageContentDescription,
                    modifier = Modifier
                        .fillMaxSize(0.5f)
                        .align(Alignment.Top)
                        .padding(end = 10.dp)
                )
                // The field column is top-aligned beside the image. Unlike portrait, it has no
                // vertical scroll of its own, only the row's horizontal scroll.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .align(Alignment.Top),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(5.dp))

                    // header text
                    val customerURN = "${stringResource(id = state.stringResData.customer)} ${stringResource(id = state.stringResData.urn)}"
                    val deliveryNoteNumberTitle =
                        "${stringResource(id = state.stringResData.delivery)} ${stringResource(id = state.stringResData.note)} ${stringResource(id = state.stringResData.number)}"
                    val imageName = "${stringResource(id = state.stringResData.image)} ${stringResource(id = state.stringResData.name)}"
                    val date = "${stringResource(id = state.stringResData.date)} "
                    val sendStatus = "${stringResource(id = state.stringResData.send)} ${stringResource(id = state.stringResData.status)} "
                    val size = "${stringResource(id = state.stringResData.image)} ${stringResource(id = state.stringResData.size)} "
                    val colon = stringResource(id = state.stringResData.colon)
                    val cappitalMB = stringResource(id = state.stringResData.cappitalmb)

                    var deliveryNoteNumber: String = ""
                    // An empty delivery note number is shown as "N/A", the same rule as in
                    // portrait.
                    deliveryNoteNumber = if(state.deliveryNoteNumber.isNotEmpty()) {
                        state.deliveryNoteNumber
                    } else {
                        "N/A"
                    }

                    Text(
                        text = buildAnnotatedString {
                            // cust urn
                            append("$customerURN$colon ")
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(state.urn)
                            }
                        },
                        modifier = Modifier
                            .padding(
                                top = 10.dp,
                                bottom = 10.dp
                            ),
                        color = Color.Black,
                        fontSize = 20.sp
                    )
                    Text(
                        text = buildAnnotatedString {
                            // delivery note number
                            append("$deliveryNoteNumberTitle$colon ")
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(deliveryNoteNumber)
                            }
                        },
                        modifier = Modifier
                            .padding(bottom = 10.dp),
                        color = Color.Black,
                        fontSize = 20.sp
                    )
                    // Here the image name is a single line: plain label, colon and space, then the
                    // bold value from state.imageName.
                    Text(
                        text = buildAnnotatedString {
                            // image name title
                            append("$imageName$colon ")
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(state.imageName)
                            }
                        },
                        modifier = Modifier
                            .padding(bottom = 10.dp),
                        color = Color.Black,
                        fontSize = 20.sp
                    )
                    Text(
                        text = buildAnnotatedString {
                            // date
                            append("$date$colon ")
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(state.imageDateTaken)
                            }
                        },
                        modifier = Modifier
                            .padding(bottom = 10.dp),
                        color = Color.Black,
                        fontSize = 20.sp
                    )
                    Text(
                        text = buildAnnotatedString {
                            // send status
                            append("$sendStatus$colon ")
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(state.imageSendStatusOrErrorMessage)
                            }
                        },
                        modifier = Modifier
                            .padding(bottom = 10.dp),
                        color = Color.Black,
                        fontSize = 20.sp
                    )
                    Text(
                        text = buildAnnotatedString {
                            // size
                            append("$size$colon ")
                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                // The size is formatted as in portrait: the imageSize string, a
                                // space, then the unit resource text.
                                append("${state.imageSize} $cappitalMB")
                            }
                        },
                        modifier = Modifier
                            .padding(bottom = 10.dp),
                        color = Color.Black,
                        fontSize = 20.sp
                    )
                }
            }
        }

        // return button
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The button behaves exactly as in portrait: it is enabled only when
            // state.isButtonEnabled is true and the local flag is false, and the click calls
            // onBackClick and then sets the flag.
            val returnButtonText = stringResource(id = state.stringResData.back)

            // enabled only if button enabled flag is true and the back button is not yet pressed
            val isButtonEnabled = state.isButtonEnabled && !isBackButtonPressed.value

            // return (back) button
            CustomFilledButton(
                onClick = {
                    onBackClick()
                    isBackButtonPressed.value = true
                },
                text = returnButtonText,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                leadingDrawable = R.drawable.ic_outline_arrow_back_ios_black_72,
                enabled = isButtonEnabled
            )
        }
    }
}

/**
 * Only Configuration.ORIENTATION_LANDSCAPE selects the landscape body. Any other orientation
 * value, including undefined, falls through to the portrait body.
 */
@Composable
private fun isLandscape(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Preview of the loaded state. The requested imageName equals the state's imageName and isLoading
 * is false, so the entry composable calls neither callback and shows the details directly.
 */
@Preview(showBackground = true)
@Composable
private fun DeliveryPhotoDetailsScreenPortraitPreview() {
    val defaultImageBitmap: ImageBitmap =
        ImageBitmap.imageResource(id = R.drawable.no_image)
    // remember keeps one MutableStateFlow across preview recompositions, so the state is not
    // rebuilt each time.
    val state = remember {
        MutableStateFlow(
            DeliveryPhotoDetailsScreenState(
                isLoading = false,
                defaultImageBitmap = defaultImageBitmap,
                urn= "0123456789",
                deliveryNoteNumber = "9876",
                imageName = "Preview image name",
                imageDateTaken = "31/12/2024 12:54:36",
                imageSize = "2.5",
                imageContentDescription = "Delivery Photo, Name: Preview image name, size: 2.5 MB",
                imageSendStatusOrErrorMessage = "fail"
            )
        )
    }

    DeliveryPhotoDetailsScreen(
        urn= "0123456789",
        imageName = "Preview image name",
        deliveryNoteNumber = "9876",
        screenState = state,
        onBackClick = { },
        onUpdateData = { _, _, _ -> },
        switchLoadingStatus = { _ -> }
    )
}

/**
 * Preview of the loading state. The names match and isLoading is true, so the entry composable
 * calls switchLoadingStatus(false). Here that callback is a no-op, so the state stays loading and
 * the spinner remains on screen.
 */
@Preview(showBackground = true)
@Composable
private fun DeliveryPhotoDetailsScreenPortraitPreviewIsLoading() {
    val defaultImageBitmap: ImageBitmap =
        ImageBitmap.imageResource(id = R.drawable.no_image)
    // The state matches the loaded preview except that isLoading is true.
    val state = remember {
        MutableStateFlow(
            DeliveryPhotoDetailsScreenState(
                isLoading = true,
                defaultImageBitmap = defaultImageBitmap,
                urn= "0123456789",
                deliveryNoteNumber = "9876",
                imageName = "Preview image name",
                imageDateTaken = "31/12/2024 12:54:36",
                imageSize = "2.5",
                imageContentDescription = "Delivery Photo, Name: Preview image name, size: 2.5 MB",
                imageSendStatusOrErrorMessage = "fail"
            )
        )
    }

    DeliveryPhotoDetailsScreen(
        urn= "0123456789",
        imageName = "Preview image name",
        deliveryNoteNumber = "9876",
        screenState = state,
        onBackClick = { },
        onUpdateData = { _, _, _ -> },
        switchLoadingStatus = { _ -> }
    )
}

/**
 * The loaded state is drawn on a 640dp-wide canvas. The body shown still depends on the
 * orientation reported by LocalConfiguration.
 */
@Preview(showBackground = true, widthDp = 640)
@Composable
private fun DeliveryPhotoDetailsScreenLandscapePreview() {
    val defaultImageBitmap: ImageBitmap =
        ImageBitmap.imageResource(id = R.drawable.no_image)
    val state = remember {
        MutableStateFlow(
            DeliveryPhotoDetailsScreenState(
                isLoading = false,
                defaultImageBitmap = defaultImageBitmap,
                urn= "0123456789",
                deliveryNoteNumber = "9876",
                imageName = "Preview image name",
                imageDateTaken = "31/12/2024 12:54:36",
                imageSize = "2.5",
                imageContentDescription = "Delivery Photo, Name: Preview image name, size: 2.5 MB",
                imageSendStatusOrErrorMessage = "fail"
            )
        )
    }

    DeliveryPhotoDetailsScreen(
        urn= "0123456789",
        imageName = "Preview image name",
        deliveryNoteNumber = "9876",
        screenState = state,
        onBackClick = { },
        onUpdateData = { _, _, _ -> },
        switchLoadingStatus = { _ -> }
    )
}

/**
 * The loading state is drawn on a 640dp-wide canvas. As in the portrait loading preview, the no-op
 * switchLoadingStatus leaves the spinner visible.
 */
@Preview(showBackground = true, widthDp = 640)
@Composable
private fun DeliveryPhotoDetailsScreenLandscapePreviewIsLoading() {
    val defaultImageBitmap: ImageBitmap =
        ImageBitmap.imageResource(id = R.drawable.no_image)
    val state = remember {
        MutableStateFlow(
            DeliveryPhotoDetailsScreenState(
                isLoading = true,
                defaultImageBitmap = defaultImageBitmap,
                urn= "0123456789",
                deliveryNoteNumber = "9876",
                imageName = "Preview image name",
                imageDateTaken = "31/12/2024 12:54:36",
                imageSize = "2.5",
                imageContentDescription = "Delivery Photo, Name: Preview image name, size: 2.5 MB",
                imageSendStatusOrErrorMessage = "fail"
            )
        )
    }

    DeliveryPhotoDetailsScreen(
        urn= "0123456789",
        imageName = "Preview image name",
        deliveryNoteNumber = "9876",
        screenState = state,
        onBackClick = { },
        onUpdateData = { _, _, _ -> },
        switchLoadingStatus = { _ -> }
    )
}
