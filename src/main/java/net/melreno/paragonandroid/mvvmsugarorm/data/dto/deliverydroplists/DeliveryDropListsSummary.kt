/*
 * Holds one product's quantity figures, display strings and sequence numbers, and is Parcelable so
 * an instance can travel through an Android Intent or Bundle. writeToParcel and createFromParcel
 * must keep the same field order.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists

import android.os.Parcel
import android.os.Parcelable

data class DeliveryDropListsSummary (
    var productId : Int = -1,
    var productDescription : String = "",
    var productCode : String? = "",
    var productQuantity : Double = 0.0,
    var strProductQuantity : String = "0.00",
    var productDecimalPlaces: Int = 0,
    var formattedProductAndQuantityTextForViewSummary : String = "",
    var productQuantitySummary : Double = 0.00,
    var strProductQuantitySummary : String = "0.00",
    var productGroupSequence: Int = -1,
    var productSequence: Int = -1
        )
       : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeliveryDropListsSummary> {

        override fun createFromParcel(parcel: Parcel): DeliveryDropListsSummary {
            // Reads values in exactly the order writeToParcel wrote them. The !! calls fit the
            // non-null String properties, and only productCode is allowed to come back null.
            return DeliveryDropListsSummary(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }


        override fun newArray(size: Int): Array<DeliveryDropListsSummary?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new field needs its write here and its read at the same position in createFromParcel, or
     * every later value is read into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(productId)
        dest.writeString(productDescription)
        dest.writeString(productCode)
        dest.writeDouble(productQuantity)
        dest.writeString(strProductQuantity)
        dest.writeInt(productDecimalPlaces)
        dest.writeString(formattedProductAndQuantityTextForViewSummary)
        dest.writeDouble(productQuantitySummary)
        dest.writeString(strProductQuantitySummary)
        dest.writeInt(productGroupSequence)
        dest.writeInt(productSequence)
    }


}
