/*
 * Carries one customer-and-product row of a delivery drop list, holding quantities both as doubles
 * and as preformatted strings. It implements Parcelable by hand so it can be passed between
 * Android components. writeToParcel writes all fifteen fields in declaration order, and the nested
 * Creator reads them back positionally into the constructor, so the two sequences must stay in
 * step.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists

import android.os.Parcel
import android.os.Parcelable

/**
 * With the defaults an empty row has productId -1, zero quantities and "0.00" in amountDue and
 * both quantity strings.
 */
data class DeliveryDropListsMainQuery (

    var customerName: String? = "",
    var customerUrn : String = "",
    var customerDeliveryDetails : String = "",
    var customerFullAddress : String? = "",
    var amountDue : String = "0.00",

    var productId : Int = -1,
    var productDescription : String = "",
    var productCode : String? = "",

    var productQuantity: Double = 0.00,
    var strProductQuantity : String = "0.00",
    var productDecimalPlaces : Int = 0,

    var formattedProductAndQuantityTextForView : String = "",
    var formattedProductAndQuantityTextForViewSummary : String = "",

    var productQuantitySummary: Double = 0.00,
    var strProductQuantitySummary : String = "0.00",


) : Parcelable {
    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Each write must match the type and position of its read in createFromParcel, so a new field
     * has to go into both at the same place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(customerName)
        dest.writeString(customerUrn)
        dest.writeString(customerDeliveryDetails)
        dest.writeString(customerFullAddress)
        dest.writeString(amountDue)


        dest.writeInt(productId)
        dest.writeString(productDescription)
        dest.writeString(productCode)


        dest.writeDouble(productQuantity)
        dest.writeString(strProductQuantity)
        dest.writeInt(productDecimalPlaces)


        dest.writeString(formattedProductAndQuantityTextForView)
        dest.writeString(formattedProductAndQuantityTextForViewSummary)

        dest.writeDouble(productQuantitySummary)
        dest.writeString(strProductQuantitySummary)



    }

    class Creator : Parcelable.Creator<DeliveryDropListsMainQuery> {
        override fun createFromParcel(parcel: Parcel): DeliveryDropListsMainQuery {
            // Only customerName, customerFullAddress and productCode are nullable; the other
            // strings are non-null fields, so the !! reads expect values that writeToParcel always
            // stored.
            return DeliveryDropListsMainQuery(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,

                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),

                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),

                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!

            )
        }

        override fun newArray(size: Int): Array<DeliveryDropListsMainQuery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<DeliveryDropListsMainQuery> = Creator()
    }


}
