/*
 * Models each outcome an end-session operation can report as one closed set of result classes, so
 * a consumer can branch with an exhaustive `when` over EndSessionStatus and needs no else branch.
 * Each of the twelve subclasses carries one payload (a response body, observer data, a string, a
 * string array, a screen line or a loading flag) plus a nested Type enum naming the step it came
 * from. Every Type enum is nested in its own subclass, so constants with the same name in two
 * subclasses are different types and cannot be compared or passed across. None of the subclasses
 * is a data class, so instances compare by reference and have no generated copy or toString.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi

import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.endsession.EndSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession.EndSessionApiMainResponseDataClass

sealed class EndSessionStatus {
    /**
     * Success that carries the main response body; FAIL carries the same body type, so the body
     * alone cannot tell success from failure and only the subclass does.
     */
    class SUCCESS (
        val successBodyEndSessionApiMainResponseDataClass: EndSessionApiMainResponseDataClass,
        val type: SUCCESS.Type
    ): EndSessionStatus() {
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
     * Success variant whose payload is observer data rather than the raw response body; EXCEPTION
     * can optionally carry the same data type.
     */
    class SUCCESSOBSERVERAPIDATA (
        val successEndSessionObserverApiData: EndSessionObserverApiData,
        val type: SUCCESSOBSERVERAPIDATA.Type
    ): EndSessionStatus() {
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

    class SUCCESSSTRING (
        val successString: String,
        val type: SUCCESSSTRING.Type
    ): EndSessionStatus() {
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
     * The array is stored as passed, with no copy, so later writes to it by the sender show
     * through this status, and two such arrays compare by reference.
     */
    class SUCCESSARRAYSTRING (
        val successArrayString: Array<String>,
        val type: SUCCESSARRAYSTRING.Type
    ): EndSessionStatus() {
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

    class SUCCESSSCREENLINE (
        val successScreenLine: ScreenLine,
        val type: SUCCESSSCREENLINE.Type
    ): EndSessionStatus() {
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
            /**
             * BUTTON exists only in this enum, so a screen-line success is the only variant that
             * can be tagged with it.
             */
            BUTTON
        }
    }

    class FAILSTRING(
        val failString: String,
        val type: FAILSTRING.Type
    ): EndSessionStatus() {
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

    class FAIL (
        val failBodyEndSessionApiMainResponseDataClass: EndSessionApiMainResponseDataClass,
        val type: FAIL.Type
    ): EndSessionStatus() {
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
     * A raw response text with the numeric commandType of the step it answers.
     */
    class PROGRESSSTRING(
        val progressString: String,
        val commandType: Int,
        val type: PROGRESSSTRING.Type
    ): EndSessionStatus() {
        /**
         * This enum has only two constants, so a `when` over PROGRESSSTRING.Type is exhaustive
         * with just the API_GET and API_POST branches.
         */
        enum class Type {
            API_GET,
            API_POST
        }
    }

    /**
     * Carries only text, as FAILSTRING does; the two differ solely by subclass, so a `when` must
     * list both if both are to be handled.
     */
    class ERROR(
        val errorString: String,
        val type: ERROR.Type
    ): EndSessionStatus() {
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

    class EXCEPTION(
        val exceptionString: String,
        val exceptionType: String = "",
        val exceptionEndSessionObserverApiData: EndSessionObserverApiData? = null,
        val type: Type
    ): EndSessionStatus() {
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

    class LOADING (
        val loadingBoolean: Boolean,
        val type: LOADING.Type
    ): EndSessionStatus() {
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

    class LOADINGWITHMESSAGE (
        val loadingBoolean: Boolean,
        val loadingType: String,
        val loadingMessage: String?,
        val type: LOADINGWITHMESSAGE.Type
    ): EndSessionStatus() {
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
