/*
 * Carries one row of a delivery exception report (customer, stop/restart and driver message
 * fields) between Android components as a Parcelable. writeToParcel flattens the twelve fields in
 * declaration order. The secondary constructor, reached through CREATOR.createFromParcel, reads
 * them back in that same order. Strings are written directly, while each nullable number is
 * written as a presence flag followed by its value.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliveryexceptionreport

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is mutable and nullable, so any column may be left null. As a data class,
 * equality and copy cover all twelve properties.
 */
data class DeliveryExceptionReportMainQuery(var customerAccountName : String?,
var customerOrganisationName : String?,
var customerUrn : String?,
var customerROWID : Long?,
var customerDeliveryOrderNo : Int?,
var formattedMessage : String?,
var stopRestartSTOPDate : String?,
var stopRestartRESTARTDate : String?,
var stopRestartROWID : Long?,
var stopRestartType : Int?,
var messageROWID : Long?,
var driverMessageMESSAGE : String?) : Parcelable {

    // Nullable numbers are preceded by a flag: 0 means null, 1 means a value follows
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    ) {
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly, or every later
     * read shifts. For example, a null customerROWID writes only the int 0, so the next read is
     * customerDeliveryOrderNo's flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerAccountName)
        parcel.writeString(customerOrganisationName)
        parcel.writeString(customerUrn)
        // Copying into a local lets Kotlin smart-cast the mutable property to a non-null Long
        // after the null check.
        val customerROWID = this.customerROWID
        if (customerROWID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(customerROWID)
        }
        val customerDeliveryOrderNo = this.customerDeliveryOrderNo
        if (customerDeliveryOrderNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customerDeliveryOrderNo)
        }
        parcel.writeString(formattedMessage)
        parcel.writeString(stopRestartSTOPDate)
        parcel.writeString(stopRestartRESTARTDate)
        val stopRestartROWID = this.stopRestartROWID
        if (stopRestartROWID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(stopRestartROWID)
        }
        val stopRestartType = this.stopRestartType
        if (stopRestartType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stopRestartType)
        }
        val messageROWID = this.messageROWID
        if (messageROWID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(messageROWID)
        }
        parcel.writeString(driverMessageMESSAGE)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up this static field to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryExceptionReportMainQuery> {
        override fun createFromParcel(parcel: Parcel): DeliveryExceptionReportMainQuery {
            return DeliveryExceptionReportMainQuery(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryExceptionReportMainQuery?> {
            return arrayOfNulls(size)
        }
    }


}
