/*
 * Provides two connectivity probes that run on an IO dispatcher and return true only on positive
 * evidence. One opens a plain TCP socket to port 80 of a host within 5 seconds. The other sends an
 * HTTP GET through a Firebase Performance–instrumented connection and reads lines until more than
 * 50 KB have built up. Both return false for a null or empty argument, a caught exception or too
 * little data, and both rethrow cancellation. Each closes its socket or stream in a finally block.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Has no members; the probes are top-level functions.
 */
class InternetExt

/**
 * Checks connectivity by opening a TCP connection to port 80 of the given host.
 */
internal suspend fun isItInternetAvailableByPing(url: String?, ioDispatcher: CoroutineDispatcher = Dispatchers.IO): Boolean {
            return withContext(ioDispatcher){

            Timber.d("->")

            var socket:Socket? = null
            // A null or empty argument skips the attempt and goes straight to the FAIL log and
            // false.
            if(!url.isNullOrEmpty()){
                        try {
                                    // The argument must be a host name or IP literal, not a URL
                                    // with a scheme. A string such as a full URL cannot be
                                    // resolved, so connect throws and the result is false.
                                    val socketAddress =  InetSocketAddress(url, 80)
                                    socket = Socket()
                                    // Success only needs the TCP connection to be accepted within
                                    // 5000 ms; no data is sent or read.
                                    socket.connect(socketAddress, 5000)
                                    Timber.d("-> " +
                                            "\nisItInternetAvailableByPing, " +
                                            "\nPASS " +
                                            "\nurl: $url " +
                                            "")


                                    // Returning from inside try still runs finally, which closes
                                    // the socket.
                                    return@withContext true
                        }
                        catch(ce: java.util.concurrent.CancellationException){
                                    // The socket is closed before rethrowing. The isClosed check
                                    // lets the finally block run afterwards without closing it
                                    // twice.
                                    if(socket != null){
                                                if (!socket.isClosed) socket.close()
                                    }
                                    Timber.e("-> " +
                                            "\nisItInternetAvailableByPing, " +
                                            "\nurl $url " +
                                            "\nCancellationException:" +
                                            "\n${ce.localizedMessage} " +
                                            "")
                                    // Rethrown so the calling coroutine sees the cancellation
                                    // rather than a false result.
                                    throw ce
                        }
                        catch(e: Exception){
                                    // DNS failures, refused connections and timeouts are logged
                                    // here and fall through to false after finally runs.
                                    Timber.e("-> " +
                                            "\nisItInternetAvailableByPing, " +
                                            "\nurl $url " +
                                            "\nException:" +
                                            "\n${e.localizedMessage} " +
                                            "")


                        }  finally{
                                    if(socket != null){
                                                if (!socket.isClosed) socket.close()
                                    }
                                    Timber.d("-> " +
                                            "\nisItInternetAvailableByPing, " +
                                            "\nFinally " +
                                            "\nsocket is closed" +
                                            "\nurl: $url " +
                                            "")
                        }
            }
            // Reached for an empty argument or after any caught exception.
            Timber.e("-> " +
                    "\nisItInternetAvailableByPing, " +
                    "\nFAIL " +
                    "\nurl: $url " +
                    "")
            return@withContext false
}
}

/**
 * Checks connectivity by downloading content from the given url until more than 50 KB have been read.
 */
internal suspend fun isItInternetAvailableByDownloadContent(url: String?, ioDispatcher: CoroutineDispatcher = Dispatchers.IO): Boolean {
            return withContext(ioDispatcher){
            // Collects every line read so far; its UTF-8 size decides success.
            var data:String =  ""
            Timber.d("->")
            if(!url.isNullOrEmpty()){
                        var input:InputStream? = null
                        var urlConnection: HttpURLConnection? = null

                        try {
                                    val url1 =  URL(url)
                                    // The cast only works for an HTTP or HTTPS connection. Any
                                    // exception here, including a malformed URL, is caught below
                                    // and gives false.
                                    urlConnection = FirebasePerfUrlConnection.instrument(url1.openConnection()) as HttpURLConnection
                                    urlConnection.connectTimeout = 5000 //5 секунд // set the timeout time, in milliseconds
                                    urlConnection.readTimeout = 5000 //5 секунд // set the read timeout, in milliseconds

                                    // Reading responseCode sends the request and waits for the
                                    // reply, within the 5-second connect and read timeouts.
                                    val responseCode = urlConnection.responseCode

                                    // Only status 200 counts; any other code is logged and the
                                    // function returns false.
                                    if (responseCode == HttpURLConnection.HTTP_OK) {
                                                input = BufferedInputStream(urlConnection.inputStream)
                                                val reader = BufferedReader(InputStreamReader(input))

                                                var line: String?
                                                while (reader.readLine().also { line = it } != null) {
                                                            // readLine strips line terminators, so newlines are
                                                            // not counted toward the size.
                                                            data = data.plus(line)

                                                            val downloadContentSizeInBytes: Double = data.toByteArray(Charset.forName("UTF-8")).size.toDouble()
                                                            // Integer division happens before conversion. For
                                                            // example, 52,000 bytes gives 50, which does not
                                                            // pass, so success needs at least 51 × 1024 = 52,224
                                                            // bytes.
                                                            val downloadContentSizeInKilobytes: Double = (data.toByteArray(Charset.forName("UTF-8")).size / 1024).toDouble()
                                                            // Also floored, so this logs 0.0 for anything below
                                                            // 1,048,576 bytes.
                                                            val downloadContentSizeInMegabytes: Double= (data.toByteArray(Charset.forName("UTF-8")).size / (1024*1024)).toDouble()

                                                            // If the stream ends before the threshold, the loop
                                                            // exits and the function returns false.
                                                            if(downloadContentSizeInKilobytes > 50){
                                                                        Timber.d("\nisItInternetAvailableByDownloadContent, \nurl ${url1} \ndownload content size in bytes: ${downloadContentSizeInBytes}")
                                                                        Timber.d("\nisItInternetAvailableByDownloadContent, \nurl ${url1} \ndownload content size in kb: ${downloadContentSizeInKilobytes}")
                                                                        Timber.d("\nisItInternetAvailableByDownloadContent, \nurl ${url1} \ndownload content size in mb: ${downloadContentSizeInMegabytes}")
                                                                        Timber.d("-> \nisItInternetAvailableByDownloadContent, \nPASS \nurl: ${url1} ")
                                                                        // finally still runs after this return, closing the
                                                                        // stream and disconnecting.
                                                                        return@withContext true
                                                            }
                                                }
                                    }
                                    else{
                                                Timber.e("\nisItInternetAvailableByDownloadContent, " +
                                                        "\nurl ${url1}" +
                                                        "\nerror response code: ${responseCode} " +
                                                        "\nurl: ${url1}")
                                    }


                        }
                        catch(ce: java.util.concurrent.CancellationException){
                                    // Resources are released before rethrowing; finally repeats
                                    // the close and disconnect.
                                    if(input != null) input.close()
                                    if(urlConnection != null) urlConnection.disconnect()

                                    Timber.e("-> " +
                                            "\nisItInternetAvailableByDownloadContent, " +
                                            "\nurl ${url}" +
                                            "\nCancellationException:" +
                                            "\n${ce.localizedMessage} " +
                                            "")

                                    throw ce
                        }
                        catch(e: Exception){
                                    // Timeouts, I/O errors and a failed cast are logged here and
                                    // lead to false.
                                    Timber.e("-> " +
                                            "\nisItInternetAvailableByDownloadContent, " +
                                            "\nurl ${url}" +
                                            "\nException:" +
                                            "\n${e.localizedMessage} " +
                                            "")

                        }
                        finally{
                                    if(input != null) input.close()
                                    if(urlConnection != null) urlConnection.disconnect()
                                    Timber.d("-> \nisItInternetAvailableByDownloadContent, \nFinally \ninput stream and url connection is closed\nurl: ${url} ")

                        }

            }

            // Reached for an empty argument, a non-200 status, content of 50 KB or less, or a
            // caught exception.
            return@withContext false
}
}
