/*
 * Carries a session id together with error text, success text and a fragment tag between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must agree on field
 * order: one int, then three strings. By default sessionId is -1 and all three strings are empty.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.supportactivity

import android.os.Parcel
import android.os.Parcelable

data class OverrideSessionID(var sessionId: Int = -1,
                             var errorMessage: String = "",
                             var successMessage: String = "",
                             var fragmentTag: String = ""): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sessionId)
        dest.writeString(errorMessage)
        dest.writeString(successMessage)
        dest.writeString(fragmentTag)
    }

    class Creator : Parcelable.Creator<OverrideSessionID> {

        override fun createFromParcel(parcel: Parcel): OverrideSessionID {
            // Reads the fields back in the order writeToParcel wrote them. The non-null assertions
            // hold because the three string fields are non-nullable, so writeToParcel always
            // writes non-null strings.
            return OverrideSessionID(parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OverrideSessionID?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OverrideSessionID> = Creator()
    }

}
