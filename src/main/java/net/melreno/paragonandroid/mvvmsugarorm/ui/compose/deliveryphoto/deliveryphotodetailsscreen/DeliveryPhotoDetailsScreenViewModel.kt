/*
 * Loads one proof-of-delivery photo record for a details screen and exposes it as a single
 * StateFlow of screen state, plus a flow of one-off navigation events. The screen calls
 * onUpdateData with a urn, image name and delivery note number. The view model then queries the
 * repository, decodes the Base64 image, computes its size and writes the result into the state in
 * one update. Failed loads only clear the loading flag. Back clicks go through a channel rather
 * than into the state, so each one is consumed once.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotodetailsscreen

import android.app.Application
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.event.NavigationEvent
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.DeliveryPhotoDetailsScreenState
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryPhotoDetailsScreenRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.decodeBase64StringToBitmap
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getBitmapSize
import timber.log.Timber

class DeliveryPhotoDetailsScreenViewModel(
    private val application: Application,
    private val deliveryPhotoDetailsScreenRepository: DeliveryPhotoDetailsScreenRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    /**
     * Rendezvous channel with no buffer: send suspends until the screen's collector takes the
     * event, which is why each send runs inside a launched coroutine.
     */
    private val deliveryPhotoDetailsScreenNavigationChannel = Channel<NavigationEvent>()
    /**
     * receiveAsFlow hands each event to a single collector, and events are not replayed to a
     * collector that subscribes later.
     */
    val deliveryPhotoDetailsScreenNavigationChannelEventFlow =
        deliveryPhotoDetailsScreenNavigationChannel.receiveAsFlow()

    private val context = getApplication<Application>().applicationContext

    /**
     * Decoded once per view model and reused as the placeholder in every state, including the
     * initial one.
     */
    private val defaultImageBitmap: ImageBitmap =
        (BitmapFactory.decodeResource(application.resources, R.drawable.no_image)).asImageBitmap()

    private val _deliveryPhotoDetailsScreenState =
        MutableStateFlow<DeliveryPhotoDetailsScreenState>(
            DeliveryPhotoDetailsScreenState(
                defaultImageBitmap = defaultImageBitmap
            )
        )
    val deliveryPhotoDetailsScreenState = _deliveryPhotoDetailsScreenState.asStateFlow()

    /**
     * Runs asynchronously in viewModelScope, so quick repeated calls can overlap; each launch
     * writes its own result and the last one to finish wins.
     */
    private fun loadAndUpdateDetailsData(
        urn: String,
        imageName: String,
        deliveryNoteNumber: String,
        ioDispatcher: CoroutineDispatcher,
        defaultDispatcher: CoroutineDispatcher
    ) {
        viewModelScope.launch {
            // Turns the loading flag on before the repository call. Every exit path below clears
            // it again, except cancellation.
            if (deliveryPhotoDetailsScreenState.value.isLoading.not()) {
                _deliveryPhotoDetailsScreenState.update {
                    it.copy(
                        isLoading = true
                    )
                }
            }
            try {
                val proofOfDeliveryCapture =
                    deliveryPhotoDetailsScreenRepository.getProofOfDeliveryCaptureByUrnAndImageName(
                        urn = urn, imageName = imageName
                    )
                // first acts as the success flag. When it is false, only eight is read, and only
                // for the log.
                val isPassed = proofOfDeliveryCapture.first
                if (isPassed.not()) {
                    val error = proofOfDeliveryCapture.eight
                    Timber.e(
                        "\n" +
                                "loadAndUpdateDetailsData\n" +
                                "urn: $urn\n" +
                                "image name: $imageName\n" +
                                "isPassed: $isPassed\n" +
                                "error: $error"
                    )
                    _deliveryPhotoDetailsScreenState.update {
                        it.copy(
                            isLoading = false
                        )
                    }
                    // Returns from the coroutine only, so every other state field from an earlier
                    // load stays as it was.
                    return@launch
                }
                // third holds the Base64 image text. A null result means no bitmap could be
                // decoded, and the state then gets no current bitmap.
                val imageBase64StringDecoded =
                    decodeBase64StringToBitmap(
                        stringBase64 = proofOfDeliveryCapture.third,
                        ioDispatcher = ioDispatcher
                    )
                // A missing bitmap and a null size result both fall back to "0.0", so imageSize is
                // never null.
                val imageSize = if (imageBase64StringDecoded == null) {
                    "0.0"
                } else {
                    getBitmapSize(
                        bitmap = imageBase64StringDecoded,
                        decimalPlaces = 2,
                        unit = 3,
                        dispatcher = defaultDispatcher
                    ) ?: "0.0"
                }
                val createdAt = proofOfDeliveryCapture.sixth
                val error = proofOfDeliveryCapture.eight
                // For example, name "a.jpg" and size "1.25" give "Delivery Photo, Name: a.jpg,
                // size: 1.25 MB".
                val imageSizeString = "Delivery Photo, Name: $imageName, size: $imageSize MB"
                val imageBitmapNullable = imageBase64StringDecoded?.asImageBitmap()
                Timber.d(
                    "\n" +
                            "loadAndUpdateDetailsData\n" +
                            "urn: $urn\n" +
                            "image name: $imageName\n" +
                            "isPassed: $isPassed\n" +
                            "image bitmap exist: ${imageBitmapNullable != null}"
                )
                // The local image is reset to the placeholder on every successful load. The back
                // button is enabled only when a server bitmap was decoded.
                _deliveryPhotoDetailsScreenState.update {
                    // eight is passed through as the send status or error message even on success,
                    // so the screen shows whatever text the repository returned.
                    it.copy(
                        isLoading = false,
                        currentBitmap = imageBitmapNullable,
                        defaultImageBitmap = defaultImageBitmap,
                        isButtonEnabled = imageBitmapNullable != null,
                        urn = urn,
                        deliveryNoteNumber = deliveryNoteNumber,
                        imageName = imageName,
                        imageDateTaken = createdAt,
                        imageSize = imageSize,
                        imageContentDescription = imageSizeString,
                        imageSendStatusOrErrorMessage = error
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown after logging so the coroutine is cancelled normally instead of being
                // swallowed by the generic handler below; isLoading is left unchanged.
                Timber.e(
                    "\n" +
                            "loadAndUpdateDetailsData\n" +
                            "CancellationException: ${e.localizedMessage ?: "Unknown error occurred"}"
                )
                throw e
            } catch (e: Exception) {
                Timber.e(
                    "\n" +
                            "loadAndUpdateDetailsData\n" +
                            "Exception: ${e.localizedMessage ?: "Unknown error occurred"}"
                )
                // Any other failure, including one from decoding or size calculation, only stops
                // the spinner, and previously loaded data stays visible.
                _deliveryPhotoDetailsScreenState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * Emits a back event instead of navigating directly, so the collector of the event flow
     * performs the navigation.
     */
    fun onBackClick() {
        Timber.d("\n" + "onBackClick\n" + "isLoading switched to true")
        viewModelScope.launch {
            deliveryPhotoDetailsScreenNavigationChannel.send(
                NavigationEvent.BackPressedInCurrentScreenEvent
            )
        }
    }

    /**
     * Entry point the screen calls to load or reload details; it hands the view model's own
     * dispatchers to the loader.
     */
    fun onUpdateData(
        urn: String,
        imageName: String,
        deliveryNoteNumber: String
    ) {
        Timber.d(
            "\n" + "onUpdateData\n" +
                    "urn: $urn\n" +
                    "image name: $imageName\n" +
                    "deliveryNoteNumber: $deliveryNoteNumber"
        )
        loadAndUpdateDetailsData(
            urn = urn,
            imageName = imageName,
            deliveryNoteNumber = deliveryNoteNumber,
            ioDispatcher = ioDispatcher,
            defaultDispatcher = defaultDispatcher
        )
    }

    /**
     * Lets the screen force the loading flag either way. It is applied in a launched coroutine, so
     * a load running at the same time may overwrite it.
     */
    fun switchLoadingStatus(loadingStatus: Boolean) {
        Timber.d("\n" + "switchLoadingStatus\n" + "isLoading switched to $loadingStatus")
        viewModelScope.launch {
            _deliveryPhotoDetailsScreenState.update {
                it.copy(
                    isLoading = loadingStatus
                )
            }
        }
    }
}
