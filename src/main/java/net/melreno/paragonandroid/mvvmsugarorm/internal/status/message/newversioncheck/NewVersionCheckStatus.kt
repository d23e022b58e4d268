/*
 * Models the outcomes a new-version check can report as a closed set of subclasses, each carrying
 * one payload plus a category tag. Because the base is sealed, a when over a NewVersionCheckStatus
 * value can cover every subclass without an else branch. Every subclass nests its own Type enum
 * with the same eleven constants, so the tags are distinct types per subclass and one subclass's
 * tag cannot be passed to another.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck

import net.melreno.paragonandroid.Helpers.ScreenLine

sealed class NewVersionCheckStatus {
    /**
     * Subclasses are plain classes, not data classes, so two instances with equal fields are still
     * unequal under == and print without their fields.
     */
    class FAILSTRING(val failString: String, val type: Type) : NewVersionCheckStatus() {
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK, ALERT_DIALOG, TABLE_RECORD_INSERT, TABLE_RECORD_DELETE, TABLE_RECORD_UPDATE
        }
    }
    class ERROR(val errorString: String, val type: Type) : NewVersionCheckStatus() {
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK, ALERT_DIALOG, TABLE_RECORD_INSERT, TABLE_RECORD_DELETE, TABLE_RECORD_UPDATE
        }
    }
    class EXCEPTION(val exceptionString: String, val type: Type) : NewVersionCheckStatus() {
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK, ALERT_DIALOG, TABLE_RECORD_INSERT, TABLE_RECORD_DELETE, TABLE_RECORD_UPDATE
        }
    }
    class LOADING(val loadingBoolean: Boolean, val type: Type) : NewVersionCheckStatus() {
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK, ALERT_DIALOG, TABLE_RECORD_INSERT, TABLE_RECORD_DELETE, TABLE_RECORD_UPDATE
        }
    }
    /**
     * loadingMessage is the only nullable payload here, so a consumer must handle null, while
     * loadingBoolean and loadingType are always set.
     */
    class LOADINGWITHMESSAGE(val loadingBoolean: Boolean, val loadingType: String, val loadingMessage: String?, val type: Type) : NewVersionCheckStatus() {
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK, ALERT_DIALOG, TABLE_RECORD_INSERT, TABLE_RECORD_DELETE, TABLE_RECORD_UPDATE
        }
    }
    class SUCCESSSCREENLINE(val successScreenLine: ScreenLine, val type: Type) : NewVersionCheckStatus() {
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK, ALERT_DIALOG, TABLE_RECORD_INSERT, TABLE_RECORD_DELETE, TABLE_RECORD_UPDATE
        }
    }
    class SUCCESSSTRING(val successString: String, val type: Type) : NewVersionCheckStatus() {
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK, ALERT_DIALOG, TABLE_RECORD_INSERT, TABLE_RECORD_DELETE, TABLE_RECORD_UPDATE
        }
    }
    /**
     * Holds the array by reference, so later writes to that array by the sender show through this
     * status.
     */
    class SUCCESSARRAYSTRING(val successArrayString: Array<String>, val type: Type) : NewVersionCheckStatus() {
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK, ALERT_DIALOG, TABLE_RECORD_INSERT, TABLE_RECORD_DELETE, TABLE_RECORD_UPDATE
        }
    }
    class SUCCESSOBSERVERAPIDATA(val successNewVersionCheckObserverApiData: String, val type: Type) : NewVersionCheckStatus() {
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK, ALERT_DIALOG, TABLE_RECORD_INSERT, TABLE_RECORD_DELETE, TABLE_RECORD_UPDATE
        }
    }
}
