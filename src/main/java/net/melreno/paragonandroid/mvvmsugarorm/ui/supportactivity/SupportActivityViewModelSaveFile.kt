/*
 * Writes an OkHttp response body into an app downloads directory as a cold flow of
 * `DownloadFileStatus` values, so nothing happens until it is collected. Collectors see `STARTED`,
 * then `DOWNLOADING` at 0, then a `FILE_SIZE` and a percentage after each buffered chunk, then
 * `FINISHED` and `FINISHEDEXTRA` carrying the file name. Failures while saving become an
 * `EXCEPTION` status. Failures raised by the collector itself, and cancellation, propagate
 * unchanged.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getMainPublicDirectoryDownloadsAppsExternalDirectoryPath
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getMainPublicDirectoryDownloadsAppsInternalDirectoryPath

import okhttp3.ResponseBody

fun ResponseBody.saveFile(
    _destinationType: Int,
    _filePrefix: String?,
    _fileName: String,
    _filePostfix: String
): Flow<DownloadFileStatus> = flow {

    emit(DownloadFileStatus.STARTED(true, DownloadFileStatus.STARTED.Type.API_GET))

    emit(DownloadFileStatus.DOWNLOADING(0, DownloadFileStatus.DOWNLOADING.Type.API_GET))

    // Records whether an exception came from downstream `emit`, so the catch below can rethrow it
    // instead of emitting again into a collector that already failed.
    var collectorFailed = false
    suspend fun emitStatus(status: DownloadFileStatus) {
        try {
            emit(status)
        } catch (ex: Throwable) {
            collectorFailed = true
            throw ex
        }
    }

    try {

        // 0 = internal downloads directory, 1 = external downloads directory
        val savePath = when (_destinationType) {
                0 ->
                    getMainPublicDirectoryDownloadsAppsInternalDirectoryPath()
                1 ->
                    getMainPublicDirectoryDownloadsAppsExternalDirectoryPath()
                else -> ""
            }

        // An unknown destination type or an unavailable directory ends the flow after only the two
        // opening statuses, with no `FINISHED` or `EXCEPTION`.
        if (savePath.isNullOrEmpty()) {
            return@flow
        }

        // A null prefix becomes empty. For example, prefix null, name "report" and postfix ".pdf"
        // give "report.pdf".
        val file = File(savePath, "${_filePrefix ?: ""}$_fileName$_filePostfix")

        byteStream().use { input ->
            val fos = FileOutputStream(file)
            fos.use { output ->
                val src = contentLength()
                val buffer = ByteArray(8192)
                // The next read happens before the statuses are emitted. On the last pass it
                // returns -1, so the last percentage reported reflects all bytes written.
                var read = input.read(buffer)
                var progress = 0L
                while (read >= 0) {
                    output.write(buffer, 0, read)
                    progress += read
                    read = input.read(buffer)
                    emitStatus(DownloadFileStatus.FILE_SIZE(src, DownloadFileStatus.FILE_SIZE.Type.API_GET))
                    if (src > 0) {
                        // Uses integer division. For example, 8192 of 20000 bytes gives 819200 /
                        // 20000 = 40.
                        emitStatus(DownloadFileStatus.DOWNLOADING((100 * progress / src).toInt(), DownloadFileStatus.DOWNLOADING.Type.API_GET))
                    }
                }
            }
        }
        emitStatus(DownloadFileStatus.FINISHED(true, DownloadFileStatus.FINISHED.Type.API_GET))
        emitStatus(DownloadFileStatus.FINISHEDEXTRA(true, "${_filePrefix ?: ""}$_fileName$_filePostfix", DownloadFileStatus.FINISHEDEXTRA.Type.API_GET))

    } catch (ex: Exception) {
        // Rethrows downstream and cancellation errors as they are. Only local I/O or path errors
        // are turned into a status.
        if (collectorFailed || ex is CancellationException) throw ex

        emit(DownloadFileStatus.EXCEPTION(ex.toString(), DownloadFileStatus.EXCEPTION.Type.API_GET))
    }
}
