/*
 * Holds the top-level request body for Gson, with the keys id, jsonrpc, method and params. The
 * params key holds a nested object with the request's own fields.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.testdslwebapi

import com.google.gson.annotations.SerializedName

data class TestDslWebApiRequestMainDataClass(
    @SerializedName("id")
    val id: String?,

    @SerializedName("jsonrpc")
    val jsonrpc: String?,

    @SerializedName("method")
    val method: String?,

    @SerializedName("params")
    val params: TestDslWebApiRequestParamsDataClass?
)
