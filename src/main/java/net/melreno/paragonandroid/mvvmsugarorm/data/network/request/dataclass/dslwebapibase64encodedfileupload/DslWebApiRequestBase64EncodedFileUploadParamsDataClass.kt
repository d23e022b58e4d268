/*
 * Gson-mapped parameter block for a base64 file upload request; each property is nullable and
 * serialized under the snake_case key in its annotation, with handheldId sent as unique_reference.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapibase64encodedfileupload

import com.google.gson.annotations.SerializedName

data class DslWebApiRequestBase64EncodedFileUploadParamsDataClass (
    @SerializedName("handheld_session_id")
    val handheldSessionId: Int?,
    @SerializedName("base64_encoded_file")
    val base64EncodedFile: String?,
    @SerializedName("unique_reference")
    val handheldId: String?,
    @SerializedName("app_version")
    val currentAppVersionName: String?,
    @SerializedName("file_name")
    val fileName: String?,
)
