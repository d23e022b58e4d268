/*
 * Parcels a query record so it can pass between Android components. The record holds a urn string,
 * three nullable row ids and two nullable ints. Creator.createFromParcel mirrors writeToParcel: it
 * reads each 0/1 flag and reads the value only when the flag is nonzero, so nulls survive the
 * round trip.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.viewdeliveries

import android.os.Parcel
import android.os.Parcelable

data class ViewDeliveriesMainQuery (var urn: String?,
                                    var customerRowId: Long?,
                                    var woRowId: Long?,
                                    var productRowId: Long?,
                                    var productIdent: Int?,
                                    var woCountProduct: Int?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is written as a presence flag (0 or 1) followed by the value when present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The urn needs no presence flag, because Parcel strings can carry null directly.
        dest.writeString(urn)
        if (customerRowId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Inside this else branch customerRowId is known to be non-null, so the -1L fallback
            // is never written. The same holds for the other four fields.
            dest.writeLong(customerRowId?: -1L)
        }
        if (woRowId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(woRowId?: -1L)
        }
        if (productRowId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(productRowId?: -1L)
        }
        if (productIdent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productIdent?: -1)
        }
        if (woCountProduct == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(woCountProduct?: -1)
        }
    }

    class Creator : Parcelable.Creator<ViewDeliveriesMainQuery> {

        override fun createFromParcel(parcel: Parcel): ViewDeliveriesMainQuery {
            // Argument order must match write order. For example, customerRowId null and woRowId 7
            // are written as 0, then 1, then 7L, which read back as null and 7L.
            return ViewDeliveriesMainQuery(parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
                )
        }

        override fun newArray(size: Int): Array<ViewDeliveriesMainQuery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ViewDeliveriesMainQuery> = Creator()
    }
}
