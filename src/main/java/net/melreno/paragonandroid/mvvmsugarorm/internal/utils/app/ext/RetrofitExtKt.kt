/*
 * Prepares URL strings and a random identifier for network setup. getFormattedBaseUrlForRetrofit
 * turns a URL into a base URL ending in '/'. It calls isItEndPointNameFromUrlExist and
 * getEndPointNameFromUrl to decide whether to cut off the segment after the last '/'. All three
 * URL functions share one guard: non-null, longer than 6 characters, with slashes counted by
 * countSpecificCharacters. They must stay in step, because the formatter assumes an existing
 * endpoint yields a non-empty name. Each URL function logs through Timber and turns any exception
 * into null, an empty string or false instead of throwing.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Produces a random UUID string on the given dispatcher, Dispatchers.Default unless another is
 * passed, and returns null if generation throws anything but cancellation.
 */
suspend fun getRandomUUID(defaultDispatcher: CoroutineDispatcher = Dispatchers.Default): String? {
    return withContext(defaultDispatcher) {
        Timber.d("->")
        try {
            return@withContext UUID.randomUUID().toString()
        } catch (e: CancellationException) {
            Timber.e("${"\ngetRandomUUID\nCancellationException:\n"} ${e.localizedMessage} ")
            // Rethrown so the caller's coroutine still sees cancellation instead of receiving a
            // null result.
            throw e
        } catch (e: Exception) {
            Timber.e("${"\ngetRandomUUID\nException:\n"} ${e.localizedMessage} ")
        }
        // Reached only after a non-cancellation exception, since the success path returns from
        // inside the try.
        return@withContext null
    }
}

/**
 * Returns null for null input, strings of 6 characters or fewer, or when no branch below returns;
 * every non-null result ends in '/'.
 */
fun getFormattedBaseUrlForRetrofit(url: String?) : String? {
    Timber.d("\n")
    try {
        if(url != null) {
            if (url.isNotEmpty()) {
                if (url.isNotEmpty() && url.length > 6) {
                    val quantityOfSlash: Int = countSpecificCharacters(
                        url,
                        '/'
                    )
                    val last_character = (url.last())
                    if (quantityOfSlash <= 2) {
                        if (!last_character!!.toString().equals("/")) {
                            Timber.d(
                                "\ngetFormattedBaseUrlForRetrofit NOT > 2 /" +
                                        "\nlast character is not /" +
                                        "\nurl: " + url +
                                        "\ncount characters /: " + quantityOfSlash + " " +
                                        "\nbaseUrl: " + (url + "/")
                            )
                            return (url + '/')
                        }else{
                            Timber.d(
                                "\ngetFormattedBaseUrlForRetrofit NOT > 2 /" +
                                        "\nlast character is /" +
                                        "\nurl: " + url +
                                        "\ncount characters /: " + quantityOfSlash + " " +
                                        "\nbaseUrl: " + url
                            )
                            return url
                        }
                    }else if(quantityOfSlash > 2){
                        // Three or more slashes: when text follows the last '/', that text is
                        // taken as an endpoint and removed.
                        if (isItEndPointNameFromUrlExist(url)){
                            val endPoint = getEndPointNameFromUrl(url)
                            if (endPoint.isNotEmpty()) {
                                val httpDomainLenghtToCut =
                                    url.length - endPoint.length
                                val baseUrl = url.substring(0, httpDomainLenghtToCut)

                                Timber.d(
                                    "\ngetFormattedBaseUrlForRetrofit > 2 /" +
                                            "\nendpoint exist" +
                                            "\nurl: " + url +
                                            "\ncount characters /: " + quantityOfSlash + " " +
                                            "\nendpoint: " + endPoint + " " +
                                            "\nbaseUrl: " + baseUrl + " "
                                )

                                return baseUrl
                            }
                        }else{
                            if (!last_character!!.toString().equals("/", true)) {
                                Timber.d(
                                    "\ngetFormattedBaseUrlForRetrofit endpoint do not exist" +
                                            "\nlast character is not /" +
                                            "\nurl: " + url +
                                            "\ncount characters /: " + quantityOfSlash + " " +
                                            "\nbaseUrl: " + (url + "/")
                                )
                                return (url + '/')
                            }else{
                                Timber.d(
                                    "\ngetFormattedBaseUrlForRetrofit endpoint do not exist" +
                                            "\nlast character is /" +
                                            "\nurl: " + url +
                                            "\ncount characters /: " + quantityOfSlash + " " +
                                            "\nbaseUrl: " + url
                                )
                                return url
                            }
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        Timber.e("${"\ngetFormattedUrlForRetrofit\nException:\n"} ${e.localizedMessage} ")
    }
    return null
}

/**
 * Returns the text after the last '/' only when the URL passes the same guard as the formatter;
 * otherwise, or on an exception, returns an empty string.
 */
fun getEndPointNameFromUrl(url: String?) : String {
    Timber.d("\n")
    try {
        if (url != null) {
            if (url.isNotEmpty()) {
                if (url.isNotEmpty() && url.length > 6) {
                    val quantityOfSlash: Int = countSpecificCharacters(
                        url,
                        '/'
                    )
                    if (quantityOfSlash > 2) {
                        val lastIndex = url.lastIndexOf("/")
                        val endPointName = url.substring(lastIndex + 1)
                        Timber.d("\ngetFullEndPointNameFromUrl\n" + endPointName)
                        return endPointName
                    }
                }
            }
        }
    } catch (e: Exception) {
        Timber.e("${"\ngetFullEndPointNameFromUrl\nException:\n"} ${e.localizedMessage} ")
    }
    return ""
}

/**
 * Repeats getEndPointNameFromUrl's guard and extraction and is true only for a non-empty last
 * segment; null, short, two-slash or '/'-terminated URLs give false.
 */
fun isItEndPointNameFromUrlExist(url: String?) : Boolean {
    Timber.d("\n")
    try {
        if (url != null) {
            if (url.isNotEmpty()) {
                if (url.isNotEmpty() && url.length > 6) {
                    val quantityOfSlash: Int = countSpecificCharacters(
                        url,
                        '/'
                    )
                    if (quantityOfSlash > 2) {
                        val lastIndex = url.lastIndexOf("/")
                        val endPointName = url.substring(lastIndex + 1)
                        Timber.d("\nisItEndPointNameFromUrlExist\n" + endPointName)
                        if(endPointName.isNotEmpty()) {
                            return true
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        Timber.e("${"\nisItEndPointNameFromUrlExist\nException:\n"} ${e.localizedMessage} ")
    }
    return false
}
