/*
 * Describes the states of a download or other operation as a sealed hierarchy, so a `when` over a
 * DownloadFileStatus can be exhaustive. Idle is the only state with no payload. Every other state
 * pairs one value (a flag, a progress number, a message, a file name or a file size) with a
 * constant from its own nested Type enum. Those enums share constant names but are separate types,
 * so a constant from one enum cannot be used where another is expected. Converting between them
 * needs something like `valueOf(x.name)`.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile

import androidx.compose.runtime.Stable

/**
 * States reported while a file is downloaded; each state carries the kind of operation it belongs to.
 */
@Stable
sealed class DownloadFileStatus {

    /**
     * This is a plain class, not a data class, so equality is identity: two separate
     * `FINISHED(true, Type.API_GET)` instances are not equal.
     */
    class FINISHED(val isDownloadingFinished: Boolean, val type: Type) : DownloadFileStatus() {

        /**
         * The constants match every other nested Type in name and order, so `API_GET` has ordinal
         * 3 in each. Adding or reordering a constant here without doing the same in the other
         * enums breaks any name-based conversion.
         */
        enum class Type {
             API_REQUEST,
             API_RESPONSE,
             API_POST,
             API_GET,
             API_PATCH,
             API_DELETE,
             INTERNET_CHECK,
             ALERT_DIALOG,
             TABLE_RECORD_INSERT,
             TABLE_RECORD_DELETE,
             TABLE_RECORD_UPDATE
        }

    }

    /**
     * Identical to FINISHED apart from the added fullFileName.
     */
    class FINISHEDEXTRA(val isDownloadingFinished: Boolean, val fullFileName: String, val type: Type) : DownloadFileStatus() {

        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
            ALERT_DIALOG,
            TABLE_RECORD_INSERT,
            TABLE_RECORD_DELETE,
            TABLE_RECORD_UPDATE
        }

    }

    /**
     * This is a singleton, so it can be matched with `is Idle` or `==`, and it is the only state
     * that carries no Type.
     */
    object Idle: DownloadFileStatus()

    class STARTED(val isDownloadingStarted: Boolean, val type: Type) : DownloadFileStatus() {

        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
            ALERT_DIALOG,
            TABLE_RECORD_INSERT,
            TABLE_RECORD_DELETE,
            TABLE_RECORD_UPDATE
        }

    }

    /**
     * Progress is private and readable only through `getProgress()`. The constructor does no range
     * check, so any Int, including negative values, is stored as given.
     */
    class DOWNLOADING(private val progress: Int, val type: Type): DownloadFileStatus() {


        fun getProgress(): Int {
            return progress
        }

        enum class Type {
             API_REQUEST,
             API_RESPONSE,
             API_POST,
             API_GET,
             API_PATCH,
             API_DELETE,
             INTERNET_CHECK,
             ALERT_DIALOG,
             TABLE_RECORD_INSERT,
             TABLE_RECORD_DELETE,
             TABLE_RECORD_UPDATE
        }
    }

    /**
     * ERROR, EXCEPTION, FAIL and FAILSTRING all carry a single String and differ only in their
     * field name, so a `when` must list each of them separately.
     */
    class ERROR(val error: String, val type: Type) : DownloadFileStatus() {

        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
            ALERT_DIALOG,
            TABLE_RECORD_INSERT,
            TABLE_RECORD_DELETE,
            TABLE_RECORD_UPDATE
        }

    }

    class EXCEPTION(val exception: String, val type: Type): DownloadFileStatus() {

        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
            ALERT_DIALOG,
            TABLE_RECORD_INSERT,
            TABLE_RECORD_DELETE,
            TABLE_RECORD_UPDATE
        }

    }

    class FAIL(val fail: String, val type: Type): DownloadFileStatus() {

        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
            ALERT_DIALOG,
            TABLE_RECORD_INSERT,
            TABLE_RECORD_DELETE,
            TABLE_RECORD_UPDATE
        }

    }

    class FAILSTRING(val failString: String, val type: Type): DownloadFileStatus() {

        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
            ALERT_DIALOG,
            TABLE_RECORD_INSERT,
            TABLE_RECORD_DELETE,
            TABLE_RECORD_UPDATE
        }

    }

    class SUCCESSSTRING(val successString: String, val type: Type): DownloadFileStatus() {

        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
            ALERT_DIALOG,
            TABLE_RECORD_INSERT,
            TABLE_RECORD_DELETE,
            TABLE_RECORD_UPDATE
        }

    }

    /**
     * The size is a Long, so values above `Int.MAX_VALUE` (2147483647) fit without overflow.
     */
    class FILE_SIZE(val fileSize: Long, val type: Type): DownloadFileStatus() {

        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
            ALERT_DIALOG,
            TABLE_RECORD_INSERT,
            TABLE_RECORD_DELETE,
            TABLE_RECORD_UPDATE
        }

    }



}
