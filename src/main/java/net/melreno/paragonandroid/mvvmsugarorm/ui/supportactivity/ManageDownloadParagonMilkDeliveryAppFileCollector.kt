/*
 * Receives each DownloadFileStatus emitted while the Paragon milk delivery app file is saved and
 * forwards it unchanged to the view model's _manageDownloadParagonMilkDeliveryAppFileState,
 * logging one field taken from the status. The when only changes what is logged, because every
 * branch, else included, posts the same value, so any status subtype reaches observers. FINISHED
 * has no branch here and is posted through else, and FINISHEDEXTRA is posted as well.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity

import kotlinx.coroutines.flow.FlowCollector

import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus

import timber.log.Timber

/**
 * Holds the view model only to reach its download state, and one instance is created per
 * manageDownloadParagonMilkDeliveryAppFile call.
 */
class ManageDownloadParagonMilkDeliveryAppFileCollector(
    private val viewModel: SupportActivityViewModel
) : FlowCollector<DownloadFileStatus> {

    /**
     * Runs once for each status the flow emits, in emission order, on the collecting coroutine.
     * postValue hands the value to the main thread, so rapid posts such as DOWNLOADING progress
     * may be merged and observers see only the latest one.
     */
    override suspend fun emit(value: DownloadFileStatus) {
        when (value) {
            is DownloadFileStatus.STARTED -> {
                val isDownloadingStarted = (value as DownloadFileStatus.STARTED).isDownloadingStarted
                viewModel._manageDownloadParagonMilkDeliveryAppFileState.postValue(value)
                Timber.d("\n" + "manageDownloadParagonMilkDeliveryAppFile\nisDownloadingStarted: $isDownloadingStarted")
            }
            is DownloadFileStatus.FILE_SIZE -> {
                val fileSize = (value as DownloadFileStatus.FILE_SIZE).fileSize
                viewModel._manageDownloadParagonMilkDeliveryAppFileState.postValue(value)
                Timber.d("\n" + "manageDownloadParagonMilkDeliveryAppFile\nfile size: $fileSize")
            }
            is DownloadFileStatus.DOWNLOADING -> {
                val progress = (value as DownloadFileStatus.DOWNLOADING).getProgress()
                viewModel._manageDownloadParagonMilkDeliveryAppFileState.postValue(value)
                Timber.d("\n" + "manageDownloadParagonMilkDeliveryAppFile\ndownloadingProgress: $progress")
            }
            is DownloadFileStatus.FINISHEDEXTRA -> {
                val isDownloadingFinished = (value as DownloadFileStatus.FINISHEDEXTRA).isDownloadingFinished
                viewModel._manageDownloadParagonMilkDeliveryAppFileState.postValue(value)
                Timber.d("\n" + "manageDownloadParagonMilkDeliveryAppFile\nisDownloadingFinished: $isDownloadingFinished")
            }
            is DownloadFileStatus.FAIL -> {
                val failMessage = (value as DownloadFileStatus.FAIL).fail
                viewModel._manageDownloadParagonMilkDeliveryAppFileState.postValue(value)
                Timber.d("\n" + "manageDownloadParagonMilkDeliveryAppFile\nFAIL\nfailMessage: $failMessage")
            }
            is DownloadFileStatus.ERROR -> {
                val errorMessage = (value as DownloadFileStatus.ERROR).error
                viewModel._manageDownloadParagonMilkDeliveryAppFileState.postValue(value)
                Timber.d("\n" + "manageDownloadParagonMilkDeliveryAppFile\nERROR\nerrorMessage: $errorMessage")
            }
            is DownloadFileStatus.EXCEPTION -> {
                val exceptionMessage = (value as DownloadFileStatus.EXCEPTION).exception
                viewModel._manageDownloadParagonMilkDeliveryAppFileState.postValue(value)
                Timber.d("\n" + "manageDownloadParagonMilkDeliveryAppFile\nEXCEPTION\nexceptionMessage: $exceptionMessage")
            }
            else -> {
                // This branch catches every other subtype, FINISHED among them, and toString is
                // used only for the log.
                val toStringMessage = (value as DownloadFileStatus).toString()
                viewModel._manageDownloadParagonMilkDeliveryAppFileState.postValue(value)
                Timber.d("\n" + "manageDownloadParagonMilkDeliveryAppFile\nELSE\ntoStringMessage: $toStringMessage")
            }
        }
    }
}
