/*
 * Holds the fields of an image upload request, each mapped by Gson's SerializedName to a
 * snake_case JSON key, with the image itself carried as a Base64 string. Only the session id lacks
 * a default; every other field defaults to an empty string, and all of them accept null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.webapibase64encodedimageupload

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its generated toString includes every field, so its output would contain the
 * whole encoded file.
 */
data class WebApiRequestBase64EncodedImageUploadParamsDataClass(
    @SerializedName("handheld_session_id") val handheldSessionId : Int?,
    @SerializedName("unique_reference") val handheldId: String? = "",
    @SerializedName("app_version") val currentAppVersionName: String? = "",
    @SerializedName("file_name") val fileName: String? = "",
    @SerializedName("urn") val urn: String? = "",
    @SerializedName("latitude") val latitude : String? = "",
    @SerializedName("longitude") val longitude : String? = "",
    @SerializedName("snapshot_datetime") val snapshotDateTime: String? = "",
    @SerializedName("delivery_note_number") val deliveryNoteNumber: String? = "",
    @SerializedName("delivery_date") val deliveryDate: String? = "",
    @SerializedName("base64_encoded_file") val base64EncodedFile: String? = ""
)
