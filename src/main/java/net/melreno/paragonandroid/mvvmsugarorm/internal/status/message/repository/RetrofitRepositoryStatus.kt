/*
 * Models the outcome of a network repository call as a sealed hierarchy, so a consumer's when over
 * RetrofitRepositoryStatus can be exhaustive across its nine cases. Each case pairs a payload
 * (text, a Boolean or a DslWebApiMainResponseDataClass) with a Type naming the kind of call or
 * check. Every case declares its own nested Type enum, so constants with equal names from
 * different cases are distinct types and cannot be compared or passed across cases.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.repository

import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass

sealed class RetrofitRepositoryStatus {
    /**
     * These are plain classes, not data classes, so two instances with the same error and type are
     * still unequal under equals.
     */
    class ERROR(val error: String, val type: Type) : RetrofitRepositoryStatus() {

        //===========
        //ENUM CLASS
        //===========
        enum class Type {
            /**
             * The same seven constants repeat in every case, and adding one here does not add it
             * to any other case's Type.
             */
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK
        }
    }

    /**
     * loading is a flag, so this one case can carry both true and false for the same Type.
     */
    class LOADING(val loading: Boolean, val type: Type) : RetrofitRepositoryStatus() {

        //===========
        //ENUM CLASS
        //===========
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK
        }
    }

    class EXCEPTION(val exception: String, val type: Type) : RetrofitRepositoryStatus() {

        //===========
        //ENUM CLASS
        //===========
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK
        }
    }

    /**
     * SUCCESS_BODY and SUCCESS_TDWMDC hold the same payload type and differ only in which subclass
     * a consumer matches.
     */
    class SUCCESS_BODY(
        val successBodyDslWebApiMainDataClass: DslWebApiMainResponseDataClass,
        val type: Type
    ) : RetrofitRepositoryStatus() {

        //===========
        //ENUM CLASS
        //===========
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK
        }
    }

    class SUCCESS_TDWMDC(
        val successTestDslWebApiMainDataClass: DslWebApiMainResponseDataClass,
        val type: Type
    ) : RetrofitRepositoryStatus() {

        //===========
        //ENUM CLASS
        //===========
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK
        }
    }

    class SUCCESS_STRING(val successString: String, val type: Type) : RetrofitRepositoryStatus() {

        //===========
        //ENUM CLASS
        //===========
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK
        }
    }

    /**
     * FAIL_BODY and FAIL_TDWMDC mirror the two success body cases with the same payload type.
     */
    class FAIL_BODY(
        val failBodyDslWebApiMainDataClass: DslWebApiMainResponseDataClass,
        val type: Type
    ) : RetrofitRepositoryStatus() {

        //===========
        //ENUM CLASS
        //===========
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK
        }
    }

    class FAIL_TDWMDC(
        val failTestDslWebApiMainDataClass: DslWebApiMainResponseDataClass,
        val type: Type
    ) : RetrofitRepositoryStatus() {

        //===========
        //ENUM CLASS
        //===========
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK
        }
    }

    class FAIL_STRING(val failString: String, val type: Type) : RetrofitRepositoryStatus() {

        //===========
        //ENUM CLASS
        //===========
        enum class Type {
            API_REQUEST, API_RESPONSE, API_POST, API_GET, API_PATCH, API_DELETE, INTERNET_CHECK
        }
    }
}
