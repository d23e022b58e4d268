/*
 * Models the outcomes a start-session flow can report as a closed set of status classes. Each
 * status carries its own payload plus a Type tag naming the kind of step it came from. Because the
 * base is sealed, a when over StartSessionStatus can cover every subclass without an else branch.
 * No state is shared: each status only holds the values passed to its constructor, all as
 * read-only properties.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi

import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiMainResponseDataClass

/**
 * The subclasses are plain classes, not data classes, so equality and hashing go by reference. Two
 * statuses built from the same values are therefore not equal.
 */
sealed class StartSessionStatus {

    /**
     * Carries the text of a caught exception. commandStringName falls back to an empty string when
     * the caller names no command.
     */
    class EXCEPTION(
        val exceptionString: String,
        val commandStringName: String = "",
        val type: Type
    ) : StartSessionStatus() {
        /**
         * Each subclass declares its own nested Type enum. So EXCEPTION.Type.API_GET and
         * FAIL.Type.API_GET are distinct types, and one cannot be passed where the other is
         * expected.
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }

    /**
     * Carries a failure as a response body object; the failure that carries only text is
     * FAILSTRING.
     */
    class FAIL(
        val failBodyStartSessionApiMainResponseDataClass: StartSessionApiMainResponseDataClass,
        val commandStringName: String = "",
        val type: Type
    ) : StartSessionStatus() {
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }

    class FAILSTRING(val failString: String, val type: Type) : StartSessionStatus() {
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }

    /**
     * Carries a success as a response body object; the text, screen line, observer data and string
     * array payloads each have their own subclass below.
     */
    class SUCCESS(
        val successBodyStartSessionApiMainResponseDataClass: StartSessionApiMainResponseDataClass,
        val type: Type
    ) : StartSessionStatus() {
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }

    class SUCCESSSTRING(val successString: String, val type: Type) : StartSessionStatus() {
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }

    class SUCCESSSCREENLINE(val successScreenLine: ScreenLine, val type: Type) :
        StartSessionStatus() {
        /**
         * This is the only Type enum with BUTTON, placed before CLICK. CLICK therefore has ordinal
         * 12 here but 11 in every other Type enum in this class, so anything stored or compared by
         * ordinal must allow for the shift.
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
            TABLE_RECORD_UPDATE,
            BUTTON,
            CLICK
        }
    }

    class SUCCESSOBSERVERAPIDATA(
        val successStartSessionObserverApiData: StartSessionObserverApiData,
        val type: Type
    ) : StartSessionStatus() {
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }

    /**
     * The payload is an Array, which has no structural equality, so comparing two payloads needs
     * contentEquals rather than ==.
     */
    class SUCCESSARRAYSTRING(val successArrayString: Array<String>, val type: Type) :
        StartSessionStatus() {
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }

    /**
     * booleanType and booleanMessage are nullable, so readers must handle a flag that arrives
     * without a category or without text.
     */
    class BOOLEANWITHMESSAGE(
        val booleanValue: Boolean,
        val booleanType: String?,
        val booleanMessage: String?, val type: Type
    ) : StartSessionStatus() {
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }

    /**
     * Reports only a loading flag; LOADINGWITHMESSAGE adds a type string and an optional message.
     */
    class LOADING(
        val loadingBoolean: Boolean,
        val type: Type
    ) : StartSessionStatus() {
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }

    /**
     * Unlike booleanType in BOOLEANWITHMESSAGE, loadingType here is non-null, while loadingMessage
     * may still be null.
     */
    class LOADINGWITHMESSAGE(
        val loadingBoolean: Boolean,
        val loadingType: String,
        val loadingMessage: String?,
        val type: Type
    ) : StartSessionStatus() {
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }

    /**
     * Has the same fields and empty default commandStringName as EXCEPTION. Because it is a
     * separate subclass, a when over StartSessionStatus needs its own branch for it.
     */
    class ERROR(
        val errorString: String,
        val commandStringName: String = "",
        val type: Type
    ) : StartSessionStatus() {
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
            TABLE_RECORD_UPDATE,
            CLICK
        }
    }
}
