/*
 * Carries a cheque payment's amount, cheque number, sort code and account number, plus urn,
 * message and tag strings, and flattens them into an Android Parcel. The cheque number, sort code
 * and account number are each stored as both a Long and a String. The urn, message and tag strings
 * default to empty. createFromParcel must read values back in exactly the writeToParcel order: a
 * double, then three long/string pairs, then four strings.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment

import android.os.Parcel
import android.os.Parcelable

/**
 * parcelized; i.e., parcelable data class
 */

data class ChequeDetailsPayment(val paymentAmount: Double,
                                val chequeNumber: Long, val strChequeNumber: String,
                                val sortCode: Long, val strSortCode: String,
                                val accountNumber: Long, val strAccountNumber: String,
                                var urn: String = "",
                                var errorMessage: String = "",
                                var successMessage: String = "",
                                var fragmentTag: String = ""): Parcelable{
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(paymentAmount)
        dest.writeLong(chequeNumber)
        dest.writeString(strChequeNumber)
        dest.writeLong(sortCode)
        dest.writeString(strSortCode)
        dest.writeLong(accountNumber)
        dest.writeString(strAccountNumber)
        // These four strings follow the three numeric pairs. Adding a field means placing it at
        // the matching position in createFromParcel.
        dest.writeString(urn) ;    dest.writeString(errorMessage)
        dest.writeString(successMessage); dest.writeString(fragmentTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChequeDetailsPayment> = object : Parcelable.Creator<ChequeDetailsPayment> {
            override fun createFromParcel(parcel: Parcel): ChequeDetailsPayment {
                // Each string read is asserted non-null with !!. The String fields are
                // non-nullable, so writeToParcel writes no null into those slots.
                return ChequeDetailsPayment(parcel.readDouble(), parcel.readLong(), parcel.readString()!!,
                                            parcel.readLong(), parcel.readString()!!, parcel.readLong(),
                                            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                                            parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ChequeDetailsPayment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
