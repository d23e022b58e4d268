/*
 * Defines a JSON-RPC style request envelope that Gson writes under the keys id, jsonrpc, method
 * and params, with params nested as an object. Every field may be null, so the type itself does
 * not enforce a complete request.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapibase64encodedfileupload

import com.google.gson.annotations.SerializedName

data class DslWebApiRequestBase64EncodedFileUploadMainDataClass(
    @SerializedName("id")
    val id: String?,
    @SerializedName("jsonrpc")
    val jsonrpc: String?,
    @SerializedName("method")
    val method: String?,
    @SerializedName("params")
    val params: DslWebApiRequestBase64EncodedFileUploadParamsDataClass?,
)
