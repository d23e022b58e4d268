/*
 * Carries a customer urn, an amount due and a cheque input type, which default to empty, 0.0 and
 * -1. writeToParcel writes them as a string, a double and an int, and createFromParcel reads them
 * back in that order.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment

import android.os.Parcel
import android.os.Parcelable

/**
 * parcelized; i.e., parcelable data class
 */

data class ChequePaymentAmountDue(val customerUrn: String="", val amountDue: Double=0.0,
                                   val chequeInputType: Int=-1): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerUrn)
        dest.writeDouble(amountDue)
        dest.writeInt(chequeInputType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChequePaymentAmountDue> = object : Parcelable.Creator<ChequePaymentAmountDue> {
            override fun createFromParcel(parcel: Parcel): ChequePaymentAmountDue {
                // The urn read is asserted non-null. customerUrn is non-nullable, so writeToParcel
                // stores no null there.
                return ChequePaymentAmountDue(parcel.readString()!!, parcel.readDouble(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<ChequePaymentAmountDue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
