/*
 * Downloads the TeamViewer QS file from the given base URL and saves it through the view model's
 * saveFile flow. ManageDownloadTeamViewerQSFileCollector forwards the save's statuses to
 * _manageDownloadTeamViewerQSFileState. Failures other than cancellation end as an EXCEPTION
 * status of type API_GET on that state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDownloadFileApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus

import timber.log.Timber

suspend fun manageDownloadTeamViewerQSFile(
    baseUrlForApi: String?,
    fileName: String?,
    filePostfix: String?,
    viewModel: SupportActivityViewModel,
    filePrefix: String?,
    destinationType: Int
) {
    try {
        // fileName and filePostfix do not go into the request below, only into saveFile, yet a
        // blank one still ends the call with no state posted.
        if ((baseUrlForApi == null) || (baseUrlForApi.isEmpty())) return
        if ((fileName == null) || (fileName.isEmpty())) return
        if ((filePostfix == null) || (filePostfix.isEmpty())) return

        val retrofitDownloadFileApi = RetrofitDownloadFileApiDependencyUtils.provideRetrofitDownloadFileApiInstance(baseUrlForApi)

        val timeStart = System.currentTimeMillis()
        val responseBody = retrofitDownloadFileApi.getDownloadTeamViewerQSFileApi("")
        // A null body makes !! throw, and the Exception branch below reports it as API_GET.
        with(viewModel) { responseBody!!.saveFile(filePrefix, fileName, filePostfix, "", destinationType) }.collect(ManageDownloadTeamViewerQSFileCollector(viewModel))
    } catch (c: CancellationException){
        // Rethrown before the generic Exception branch can catch it, so cancellation keeps
        // propagating to the caller's coroutine.
        Timber.e("-> " + "\n" + "manageDownloadTeamViewerQSFile\nCancellationException:\n ${c.localizedMessage} ")
        throw c
    } catch (e: Exception){
        viewModel._manageDownloadTeamViewerQSFileState.postValue(
            DownloadFileStatus.EXCEPTION(
                e.localizedMessage.toString(),
                DownloadFileStatus.EXCEPTION.Type.API_GET))
        Timber.e("-> " + "\n" + "manageDownloadTeamViewerQSFile\nException:\n ${e.localizedMessage} ")
    }
}
