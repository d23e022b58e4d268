/*
 * Holds the nested params object, which Gson serializes under the key unique_reference.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.testdslwebapi

import com.google.gson.annotations.SerializedName

data class TestDslWebApiRequestParamsDataClass(
    @SerializedName("unique_reference")
    val uniqueReference: String?
)
