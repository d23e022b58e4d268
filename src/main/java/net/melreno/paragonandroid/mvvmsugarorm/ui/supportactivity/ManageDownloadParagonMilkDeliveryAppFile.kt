/*
 * Downloads one file through a Retrofit download API built for the given base URL and saves it
 * with the view model's saveFile flow. ManageDownloadParagonMilkDeliveryAppFileCollector posts
 * that flow's statuses to _manageDownloadParagonMilkDeliveryAppFileState. Missing inputs end the
 * call silently, and other failures become an EXCEPTION status of type API_GET on that state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDownloadFileApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus

import timber.log.Timber

suspend fun manageDownloadParagonMilkDeliveryAppFile(
    baseUrlForApi: String?,
    fileName: String?,
    filePostfix: String?,
    viewModel: SupportActivityViewModel,
    filePrefix: String?,
    destinationType: Int
) {
    try {
        // A blank URL, name or postfix returns with no state posted, while filePrefix is not
        // checked and passes through as given.
        if ((baseUrlForApi == null) || (baseUrlForApi.isEmpty())) return
        if ((fileName == null) || (fileName.isEmpty())) return
        if ((filePostfix == null) || (filePostfix.isEmpty())) return

        val retrofitDownloadFileApi = RetrofitDownloadFileApiDependencyUtils.provideRetrofitDownloadFileApiInstance(baseUrlForApi)

        val timeStart = System.currentTimeMillis()
        val responseBody = retrofitDownloadFileApi.getDownloadFileApi("", fileName, filePostfix)
        // A null body makes !! throw, which the Exception branch below reports as API_GET.
        with(viewModel) { responseBody!!.saveFile(filePrefix, fileName, filePostfix, "", destinationType) }.collect(ManageDownloadParagonMilkDeliveryAppFileCollector(viewModel))
    } catch (c: CancellationException){
        // Caught before Exception, which it extends, so cancellation is rethrown instead of being
        // posted as a failure.
        Timber.e("\n" + "manageDownloadFirstInstallApkFile\nCancellationException:\n ${c.localizedMessage} ")
        throw c
    } catch (e: Exception){
        viewModel._manageDownloadParagonMilkDeliveryAppFileState.postValue(
            DownloadFileStatus.EXCEPTION(
                e.localizedMessage.toString(),
                DownloadFileStatus.EXCEPTION.Type.API_GET))
        Timber.e("\n" + "manageDownloadFirstInstallApkFile\nException:\n ${e.localizedMessage} ")
    }
}
