/*
 * Holds the top-level image-upload request body for Gson, with the keys id, jsonrpc, method and
 * params. The params object carries the session, device, location and file fields.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.webapibase64encodedimageupload

import com.google.gson.annotations.SerializedName

data class WebApiRequestBase64EncodedImageUploadMainDataClass(

    @SerializedName("id")
    val id: String?,

    @SerializedName("jsonrpc")
    val jsonrpc: String?,

    @SerializedName("method")
    val method: String?,

    @SerializedName("params")
    val params: WebApiRequestBase64EncodedImageUploadParamsDataClass?

)
