/*
 * Holds two nullable File references, a modification time kept as a Long, a Date and a formatted
 * String, plus a storage-type String, and makes them Parcelable by hand. The fields written in
 * writeToParcel must be read back in the same order by createFromParcel.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.backup

import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.util.Date

data class BackupInformationObject(
    var fileWithPathDirectory: File? = null,
    var file: File? = null,
    var lastModified: Long = -1,
    var lastModifiedAsDate: Date? = null,
    var lastModifiedFormattedAsString: String = "",
    var storageType: String = ""
) : Parcelable {
    /**
     * The Files and the Date go through Java serialization, which accepts null, so each nullable
     * reference comes back as null or as a copy.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(fileWithPathDirectory)
        parcel.writeSerializable(file)
        parcel.writeLong(lastModified)
        parcel.writeSerializable(lastModifiedAsDate)
        parcel.writeString(lastModifiedFormattedAsString)
        parcel.writeString(storageType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BackupInformationObject> {
        /**
         * readString()!! throws NullPointerException if a null string was read. writeToParcel
         * always writes the two non-null String properties.
         */
        override fun createFromParcel(parcel: Parcel): BackupInformationObject {
            return BackupInformationObject(
                fileWithPathDirectory = parcel.readSerializable() as File?,
                file = parcel.readSerializable() as File?,
                lastModified = parcel.readLong(),
                lastModifiedAsDate = parcel.readSerializable() as Date?,
                lastModifiedFormattedAsString = parcel.readString()!!,
                storageType = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BackupInformationObject?> {
            return arrayOfNulls(size)
        }
    }


}
