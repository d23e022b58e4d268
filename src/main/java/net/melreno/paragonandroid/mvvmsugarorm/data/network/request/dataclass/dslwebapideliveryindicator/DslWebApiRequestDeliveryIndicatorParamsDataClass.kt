/*
 * Gson-mapped params of a delivery indicator request, filled in by
 * createNewDslWebApiDeliveryIndicatorMainDataClassObject after its checks; actionDateTime is
 * serialized under the key "when", and latitude and longitude are the only fields that factory
 * leaves unchecked.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapideliveryindicator

import com.google.gson.annotations.SerializedName

data class DslWebApiRequestDeliveryIndicatorParamsDataClass (

    @SerializedName("action")
    val action: Int?,
    @SerializedName("delivery_date")
    val deliveryDate: String?,
    @SerializedName("handheld_session_id")
    val handheldSessionId: Int?,
    @SerializedName("latitude")                  // Can be null
    val latitude: String?,
    @SerializedName("longitude")                  // Can be null
    val longitude: String?,
    @SerializedName("urn")
    val urn: String?,
    @SerializedName("when")
    val actionDateTime: String?,

)
