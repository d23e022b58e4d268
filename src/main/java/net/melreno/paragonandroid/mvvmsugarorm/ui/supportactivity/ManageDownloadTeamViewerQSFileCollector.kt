/*
 * Mirrors the statuses of a TeamViewer QS save onto _manageDownloadTeamViewerQSFileState with one
 * postValue per status, logging one detail of each. postValue keeps only the newest pending value
 * until the main thread runs, so a status posted right after another can hide it from observers.
 * Which statuses are posted therefore decides what the screen can see. The collector keeps no
 * state between calls, and one instance is created per manageDownloadTeamViewerQSFile call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity

import kotlinx.coroutines.flow.FlowCollector

import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus

import timber.log.Timber

/**
 * Forwards each status emitted by saveFile to the TeamViewer QS download state. Every branch but
 * FINISHEDEXTRA posts the value unchanged and differs only in what it logs.
 */
class ManageDownloadTeamViewerQSFileCollector(
    private val viewModel: SupportActivityViewModel
) : FlowCollector<DownloadFileStatus> {

    /**
     * Called by the flow for each status in emission order, on the collecting coroutine, and
     * postValue does not block, so posting never waits on the UI.
     */
    override suspend fun emit(value: DownloadFileStatus) {
        when (value) {
            is DownloadFileStatus.STARTED -> {
                val isDownloadingStarted = (value as DownloadFileStatus.STARTED).isDownloadingStarted
                viewModel._manageDownloadTeamViewerQSFileState.postValue(value)
                Timber.d("\n" + "manageDownloadTeamViewerQSFile\nisDownloadingStarted: $isDownloadingStarted")
            }
            is DownloadFileStatus.FILE_SIZE -> {
                val fileSize = (value as DownloadFileStatus.FILE_SIZE).fileSize
                viewModel._manageDownloadTeamViewerQSFileState.postValue(value)
                Timber.d("\n" + "manageDownloadTeamViewerQSFile\nfile size: $fileSize")
            }
            is DownloadFileStatus.DOWNLOADING -> {
                // Progress is read only for the log, and observers get it from the posted
                // DOWNLOADING object itself.
                val progress = (value as DownloadFileStatus.DOWNLOADING).getProgress()
                viewModel._manageDownloadTeamViewerQSFileState.postValue(value)
                Timber.d("\n" + "manageDownloadTeamViewerQSFile\ndownloadingProgress: $progress")
            }
            is DownloadFileStatus.FINISHED -> {
                // Because FINISHEDEXTRA is skipped below, this FINISHED stays as the state's value
                // when nothing else follows it.
                val isDownloadingFinished = (value as DownloadFileStatus.FINISHED).isDownloadingFinished
                viewModel._manageDownloadTeamViewerQSFileState.postValue(value)
                Timber.d("\n" + "manageDownloadTeamViewerQSFile\nisDownloadingFinished: $isDownloadingFinished")
            }
            // saveFile emits this right after FINISHED; posted, it would replace FINISHED before the screen sees it
            is DownloadFileStatus.FINISHEDEXTRA -> Timber.d("\n" + "manageDownloadTeamViewerQSFile\nFINISHEDEXTRA")
            is DownloadFileStatus.FAIL -> {
                // FAIL, ERROR and EXCEPTION are posted like the rest, so observers tell them apart
                // only by their type.
                val failMessage = (value as DownloadFileStatus.FAIL).fail
                viewModel._manageDownloadTeamViewerQSFileState.postValue(value)
                Timber.d("\n" + "manageDownloadTeamViewerQSFile\nFAIL\nfailMessage: $failMessage")
            }
            is DownloadFileStatus.ERROR -> {
                val errorMessage = (value as DownloadFileStatus.ERROR).error
                viewModel._manageDownloadTeamViewerQSFileState.postValue(value)
                Timber.d("\n" + "manageDownloadTeamViewerQSFile\nERROR\nerrorMessage: $errorMessage")
            }
            is DownloadFileStatus.EXCEPTION -> {
                val exceptionMessage = (value as DownloadFileStatus.EXCEPTION).exception
                viewModel._manageDownloadTeamViewerQSFileState.postValue(value)
                Timber.d("\n" + "manageDownloadTeamViewerQSFile\nEXCEPTION\nexceptionMessage: $exceptionMessage")
            }
            else -> {
                // Any other subtype still reaches the state, and its toString feeds only the log.
                val toStringMessage = (value as DownloadFileStatus).toString()
                viewModel._manageDownloadTeamViewerQSFileState.postValue(value)
                Timber.d("\n" + "manageDownloadTeamViewerQSFile\nELSE\ntoStringMessage: $toStringMessage")
            }
        }
    }
}
