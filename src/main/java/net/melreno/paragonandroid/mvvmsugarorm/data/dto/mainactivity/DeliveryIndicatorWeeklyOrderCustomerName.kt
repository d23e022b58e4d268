/*
 * Carries a customer's account name, organisation, urn and check box state, all nullable, and
 * moves them through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order. The nullable Int is stored as a presence flag followed by its value.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.mainactivity

import android.os.Parcel
import android.os.Parcelable

/**
 * parcelable data class
 */

data class DeliveryIndicatorWeeklyOrderCustomerName(var customerAccountName: String?,
                                                    var customerOrganisation: String?,
                                                    var urn:String?,
                                                    var checkBoxState: Int?): Parcelable
{
    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The three strings may be null, and Parcel.writeString accepts null.
        with(dest){
            writeString(customerAccountName)
            writeString(customerOrganisation)
            writeString(urn)
            // a 0/1 flag precedes the nullable check box state
            if (checkBoxState==null) writeInt(0) else{
                writeInt(1)
                writeInt(checkBoxState!!)
            }
        }
    }



    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryIndicatorWeeklyOrderCustomerName> {
            override fun createFromParcel(parcel: Parcel): DeliveryIndicatorWeeklyOrderCustomerName {
                return DeliveryIndicatorWeeklyOrderCustomerName(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
            }
            override fun newArray(size: Int): Array<DeliveryIndicatorWeeklyOrderCustomerName?> {
                return arrayOfNulls(size)
            }
        }
    }
}
