/*
 * Loads the proof-of-delivery photos stored for one urn and delivery note number and lets a screen
 * page through them one at a time. Construction starts loadAndUpdateData. On the IO dispatcher it
 * reads captures from the repository, decodes each kept capture's Base64 image into a bitmap and
 * builds the DeliveryPhotoScreen list. updateCurrentData then publishes the entry at currentIndex
 * into the screen state. nextBitmap and prevBitmap move currentIndex within the list bounds and
 * publish again. Cancel and detail actions send navigation events through a channel that the UI
 * collects as a flow.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotoscreen

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.event.NavigationEvent
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliveryphoto_screen.DeliveryPhotoScreen
import net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.DeliveryPhotoScreenState
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliveryphotoscreen.DeliveryPhotoScreenStringResData
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryPhotoScreenRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.decodeBase64StringToBitmap
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getBitmapSize
import timber.log.Timber

class DeliveryPhotoScreenViewModel(
    application: Application,
    private val deliveryPhotoScreenRepository: DeliveryPhotoScreenRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val urn: String,
    private val deliveryNoteNumber: String
) : AndroidViewModel(application) {

    private val application: Application
    /**
     * Position of the shown entry in dataList. It starts at 0 and is changed only by nextBitmap
     * and prevBitmap, which keep it between 0 and size - 1.
     */
    private var currentIndex = 0

    /**
     * Created with the default capacity, so it is a rendezvous channel: send suspends until the UI
     * collector takes the event.
     */
    private val deliveryPhotoScreenNavigationChannel: Channel<NavigationEvent> =
        Channel<NavigationEvent>()
    val deliveryPhotoScreenNavigationChannelEventFlow: Flow<NavigationEvent> =
        deliveryPhotoScreenNavigationChannel.receiveAsFlow()

    private val context: Context
    /**
     * Property initializers and init blocks run in declaration order, so this must stay above
     * init, which passes it into the first state. It uses getApplication because the application
     * field is only assigned inside init.
     */
    private val defaultImageBitmap: ImageBitmap =
        BitmapFactory.decodeResource(getApplication<Application>().resources, R.drawable.no_image)
            .asImageBitmap()

    private val _deliveryPhotoScreenState: MutableStateFlow<DeliveryPhotoScreenState>
    val deliveryPhotoScreenState: StateFlow<DeliveryPhotoScreenState>

    private val _dataList: MutableStateFlow<List<DeliveryPhotoScreen>>
    private val dataList: StateFlow<List<DeliveryPhotoScreen>>

    /**
     * These hold the fields of the entry last published by updateCurrentData. onDetailClick reads
     * currentImageName from here.
     */
    private var currentContentDescription: String = ""
    private var currentImageName: String = ""
    private var currentTakenDateTime: String = ""
    private var currentSendStatusOrErrorMessage: String = ""
    private var currentImageBitmapSize: String = ""

    init {
        this.context = application.applicationContext
        this.application = application

        _deliveryPhotoScreenState = MutableStateFlow(
            DeliveryPhotoScreenState(
                defaultImageBitmap = defaultImageBitmap,
            )
        )
        deliveryPhotoScreenState = _deliveryPhotoScreenState.asStateFlow()

        _dataList = MutableStateFlow(listOf())
        dataList = _dataList.asStateFlow()

        loadAndUpdateData(
            urn,
            deliveryNoteNumber,
            ioDispatcher,
            defaultDispatcher
        )
    }

    /**
     * Runs once from init. The load fills _dataList, and the state is then published for index 0.
     */
    private fun loadAndUpdateData(
        urn: String,
        deliveryNoteNumber: String,
        ioDispatcher: CoroutineDispatcher,
        defaultDispatcher: CoroutineDispatcher
    ) {
        viewModelScope.launch {
            // isLoading stays true until updateCurrentData copies isLoading = false into the
            // state.
            _deliveryPhotoScreenState.update { it.copy(isLoading = true) }
            try {
                // loadDataList catches its own non-cancellation errors, so updateCurrentData still
                // runs after a failed or empty load and publishes blank fields for the empty list.
                loadDataList(
                    urn,
                    deliveryNoteNumber,
                    ioDispatcher,
                    defaultDispatcher
                )
                Timber.d("\nloadAndUpdateData\nloadDataList - Loaded")
                updateCurrentData(defaultDispatcher)
                Timber.d("\nloadAndUpdateData\nupdateCurrentData - Updated")
            } catch (e: CancellationException) {
                Timber.e("\nloadAndUpdateData\nCancellationException: ${e.localizedMessage ?: "Unknown error occurred"}")
                // Cancellation is rethrown so the viewModelScope job ends as cancelled instead of
                // being swallowed by the general catch below.
                throw e
            } catch (e: Exception) {
                Timber.e("\nloadAndUpdateData\nException: ${e.localizedMessage ?: "Unknown error occurred"}")
            }
        }
    }

    private suspend fun loadDataList(
        urn: String,
        deliveryNoteNumber: String,
        ioDispatcher: CoroutineDispatcher,
        defaultDispatcher: CoroutineDispatcher
    ) {
        withContext(ioDispatcher) {
            val startTime = System.currentTimeMillis()
            try {
                val imageList =
                    deliveryPhotoScreenRepository
                        .getListProofOfDeliveryCaptureByUrnAndDeliveryNoteNumber(urn, deliveryNoteNumber)

                // An empty result leaves _dataList as the empty list set in init.
                if (imageList.isEmpty()) return@withContext

                // Only captures whose first is true are kept, so indices here do not match
                // positions in the repository result.
                val dataList: List<DeliveryPhotoScreen> =
                    imageList.filter { it.first }.map { savedCapture ->
                        val imageBitmap: Bitmap? = decodeBase64StringToBitmap(
                            stringBase64 = savedCapture.third, ioDispatcher = ioDispatcher,
                        )
                        // A capture whose third fails to decode is still kept, with a null bitmap
                        // and size "0.0", so paging still reaches it and the UI can fall back to
                        // defaultImageBitmap.
                        val isBitmapExist: Boolean = imageBitmap != null
                        val bitmapSizeString = imageBitmap?.let { getBitmapSize(
                            decimalPlaces = 2,
                            unit = 3,
                            dispatcher = defaultDispatcher, bitmap = it
                        ) }?: "0.0"
                        // For example, seventh "a.jpg" with size "1.25" gives "Delivery Photo,
                        // Name: a.jpg, size: 1.25".
                        val imageContentDescription = "Delivery Photo, Name: ${savedCapture.seventh}, size: ${bitmapSizeString}"
                        val temp = DeliveryPhotoScreen(
                            imageName = savedCapture.seventh,
                            sendStatusOrErrorMessage = savedCapture.eight,
                            takenDateTime = savedCapture.sixth,
                            imageContentDescription = imageContentDescription,
                            imageSize = bitmapSizeString,
                            imageBitmap = imageBitmap?.asImageBitmap(),
                        )
                        Timber.d(
                            "\nloadDataList" +
                                    "\nImage name: ${savedCapture.seventh}" +
                                    "\nImage size: ${bitmapSizeString}" +
                                    "\nimage bitmap exist: $isBitmapExist"
                        )
                        temp
                    }
                // The list is assigned once, after every capture is decoded, so readers never see
                // a partly built list.
                _dataList.value = dataList
                val timeTaken = System.currentTimeMillis() - startTime
                Timber.d(
                    "\nloadDataList" +
                            "\ndata list size: ${_dataList.value.size}" +
                            "\nData list loaded in $timeTaken ms"
                )
            } catch (e: CancellationException) {
                Timber.e("\nloadDataList\nCancellationException: ${e.localizedMessage ?: "Unknown error occurred"}")
                // Rethrown so that cancelling the load also cancels loadAndUpdateData instead of
                // being logged and ignored.
                throw e
            } catch (e: Exception) {
                Timber.e("\nloadDataList\nException: ${e.localizedMessage ?: "Unknown error occurred"}")
            }
        }
    }

    /**
     * Copies the entry at currentIndex into the cached fields and the screen state, and clears
     * isLoading.
     */
    private suspend fun updateCurrentData(defaultDispatcher: CoroutineDispatcher) {
        // The entry and both button flags are read before the dispatcher switch, from the index
        // and list as they are when this call starts.
        val current: DeliveryPhotoScreen? = dataList.value.getOrNull(currentIndex)
        val prevEnabled: Boolean = isPrevEnabled()
        val nextEnabled: Boolean = isNextEnabled()
        withContext(defaultDispatcher) {
            val startTime = System.currentTimeMillis()
            try {
                // getOrNull keeps an empty list or an out-of-range index from throwing. Every
                // current field then falls back to "" and currentBitmap to null.
                val currentBitmap: ImageBitmap? = current?.imageBitmap
                val isCurrentBitmapExist: Boolean = currentBitmap != null
                currentContentDescription =
                    current?.imageContentDescription ?: ""
                currentImageName = current?.imageName ?: ""
                currentTakenDateTime = current?.takenDateTime ?: ""
                currentSendStatusOrErrorMessage = current?.sendStatusOrErrorMessage ?: ""
                currentImageBitmapSize = current?.imageSize ?: ""
                // currentBitmap carries the current photo and defaultImageBitmap stays the
                // placeholder.
                _deliveryPhotoScreenState.update {
                    // A fresh DeliveryPhotoScreenStringResData is set on each update, and the
                    // prev/next flags come from the values read before the switch.
                    it.copy(
                        isLoading = false,
                        currentBitmap = currentBitmap,
                        defaultImageBitmap = defaultImageBitmap,
                        stringResData = DeliveryPhotoScreenStringResData(),
                        imageName = currentImageName,
                        contentDescription = currentContentDescription,
                        isButtonEnabled = true,
                        isPrevEnabled = prevEnabled,
                        isNextEnabled = nextEnabled
                    )
                }

                val timeTaken = System.currentTimeMillis() - startTime
                // The prev/next values in this log are computed again here, not taken from
                // prevEnabled and nextEnabled.
                Timber.d(
                    "\nupdateCurrentData" +
                            "\ndata list size: ${dataList.value.size}" +
                            "\nisCurrentBitmapExist: $isCurrentBitmapExist" +
                            "\ncurrentContentDescription: $currentContentDescription" +
                            "\ncurrentImageName: $currentImageName" +
                            "\ncurrentTakenDateTime: $currentTakenDateTime" +
                            "\ncurrentSendStatusOrErrorMessage: $currentSendStatusOrErrorMessage" +
                            "\ncurrentImageBitmapSize: $currentImageBitmapSize" +
                            "\nisPrevEnabled: ${isPrevEnabled()}" +
                            "\nisNextEnabled: ${isNextEnabled()}" +
                            "\nisButtonEnabled: $isCurrentBitmapExist" +
                            "\ndeliveryPhotoScreenState: ${deliveryPhotoScreenState.value}" +
                            "\nupdateCurrentData takes: $timeTaken ms"
                )
            } catch (e: CancellationException) {
                Timber.e("\nupdateCurrentData\nCancellationException: ${e.localizedMessage ?: "Unknown error occurred"}")
                throw e
            } catch (e: Exception) {
                Timber.e("\nupdateCurrentData\nException: ${e.localizedMessage ?: "Unknown error occurred"}")
            }
        }
    }

    /**
     * Moves forward one entry. With 3 entries and currentIndex 2, the check 2 < 2 fails, so the
     * index stays and no state is published.
     */
    fun nextBitmap() {
        viewModelScope.launch {
            _deliveryPhotoScreenState.update { it.copy(isLoading = true) }
            if (_dataList.value.isNotEmpty() && currentIndex < (_dataList.value.size - 1)) {
                currentIndex += 1
                updateCurrentData(defaultDispatcher)
            }
        }
    }

    /**
     * Moves back one entry. At currentIndex 0 nothing changes and updateCurrentData is not called.
     */
    fun prevBitmap() {
        viewModelScope.launch {
            _deliveryPhotoScreenState.update { it.copy(isLoading = true) }
            if (currentIndex > 0) {
                currentIndex -= 1
                updateCurrentData(defaultDispatcher)
            }
        }
    }

    /**
     * Returns true only when an entry exists after currentIndex. With 3 entries it is true at
     * index 0 or 1 and false at 2. An empty list gives false.
     */
    private fun isNextEnabled(): Boolean {
        return if (_dataList.value.isNotEmpty()) {
            (currentIndex < (_dataList.value.size - 1))
        } else {
            false
        }
    }

    /**
     * Checks only the lower bound. With an empty list the index stays at 0, so this returns false.
     */
    private fun isPrevEnabled(): Boolean {
        return (currentIndex > 0)
    }

    /**
     * Because the channel is rendezvous, isLoading goes back to false only after the UI has
     * received the end-activity event.
     */
    fun onCancelClick() {
        viewModelScope.launch {
            _deliveryPhotoScreenState.update { it.copy(isLoading = true) }
            deliveryPhotoScreenNavigationChannel.send(NavigationEvent.EndCurrentActivityEvent)
            _deliveryPhotoScreenState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * The event carries the urn, the delivery note number and currentImageName, the name of the
     * entry last published by updateCurrentData.
     */
    fun onDetailClick(imageName: String) {
        viewModelScope.launch {
            _deliveryPhotoScreenState.update { it.copy(isLoading = true) }
            deliveryPhotoScreenNavigationChannel.send(
                NavigationEvent.DeliveryPhotoDetailsScreenEvent(
                    urn = urn,
                    deliveryNoteNumber = deliveryNoteNumber,
                    imageName = currentImageName
                )
            )
            // Runs only after the detail event has been received by the collector, because send
            // suspends until then.
            _deliveryPhotoScreenState.update { it.copy(isLoading = false) }
        }
    }
}
