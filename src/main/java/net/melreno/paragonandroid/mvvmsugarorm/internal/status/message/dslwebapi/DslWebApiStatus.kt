/*
 * Models the outcome of a web API call as a closed set of fourteen status classes. Error and
 * exception carry a message string, fail and success carry either a parsed response body or a
 * string, and loading carries a boolean. Each of these also has a PENTA form that adds a Penta of
 * five generic values. Every class tags itself with its own nested Type enum naming the kind of
 * call involved. Because the parent is sealed, a when over DslWebApiStatus can cover every case
 * without an else branch, and adding a class makes such whens stop compiling until they handle it.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.penta.Penta
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass

sealed class DslWebApiStatus {
    /**
     * None of these classes is a data class, so equals and hashCode use identity: two ERROR
     * objects with the same errorString and type compare unequal.
     */
    class ERROR(val errorString: String, val type: DslWebApiStatus.ERROR.Type):DslWebApiStatus() {
        /**
         * Each subclass declares its own copy of these seven constants, so ERROR.Type.API_GET and
         * LOADING.Type.API_GET are different types and never equal. A tag can only move between
         * classes by constant name, and a new constant has to be added to all fourteen enums to
         * keep them matching.
         */
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    /**
     * The type arguments A to E are erased at runtime, so a type check against this class can only
     * use star projections, and the values in penta must be cast before they can be used as typed
     * values.
     */
    class ERROR_PENTA<A,B,C,D,E>(val errorString: String, val type: DslWebApiStatus.ERROR_PENTA.Type, val penta: Penta<A, B, C, D, E>):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    class EXCEPTION(val exceptionString: String, val type: DslWebApiStatus.EXCEPTION.Type):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    class EXCEPTION_PENTA<A,B,C,D,E>(val exceptionString: String, val type: DslWebApiStatus.EXCEPTION_PENTA.Type, val penta: Penta<A, B, C, D, E>):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    /**
     * Unlike FAILSTRING, this form keeps the whole parsed response body rather than a text
     * message.
     */
    class FAIL(val failBodyDslWebApiMainDataClass: DslWebApiMainResponseDataClass, val type: DslWebApiStatus.FAIL.Type):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    class FAILSTRING(val failString: String, val type: DslWebApiStatus.FAILSTRING.Type):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    class FAIL_PENTA<A,B,C,D,E>(val failBodyDslWebApiMainDataClass: DslWebApiMainResponseDataClass, val type: DslWebApiStatus.FAIL_PENTA.Type, val penta: Penta<A, B, C, D, E>):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    class FAIL_STRING_PENTA<A,B,C,D,E>(val failString: String, val type: DslWebApiStatus.FAIL_STRING_PENTA.Type, val penta: Penta<A, B, C, D, E>):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    /**
     * Both the true and false states use this one class, and type tells which call they belong to.
     */
    class LOADING(val loadingBoolean: Boolean, val type: DslWebApiStatus.LOADING.Type):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    class LOADING_PENTA<A,B,C,D,E>(val loadingBoolean: Boolean, val type: DslWebApiStatus.LOADING_PENTA.Type, val penta: Penta<A, B, C, D, E>):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    class SUCCESS(val successBodyDslWebApiMainDataClass: DslWebApiMainResponseDataClass, val type: DslWebApiStatus.SUCCESS.Type):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    class SUCCESSSTRING(val successString: String, val type: DslWebApiStatus.SUCCESSSTRING.Type):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    class SUCCESS_PENTA<A,B,C,D,E>(val successBodyDslWebApiMainDataClass: DslWebApiMainResponseDataClass, val type: DslWebApiStatus.SUCCESS_PENTA.Type, val penta: Penta<A, B, C, D, E>):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }

    /**
     * Each PENTA variant mirrors its plain counterpart field for field and adds penta as the last
     * constructor parameter.
     */
    class SUCCESS_STRING_PENTA<A,B,C,D,E>(val successString: String, val type: DslWebApiStatus.SUCCESS_STRING_PENTA.Type, val penta: Penta<A, B, C, D, E>):DslWebApiStatus() {
        enum class Type {
            API_REQUEST,
            API_RESPONSE,
            API_POST,
            API_GET,
            API_PATCH,
            API_DELETE,
            INTERNET_CHECK,
        }
    }
}
