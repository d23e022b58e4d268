/*
 * Holds one driver entry from the login download, filled by Gson from the JSON keys Pin, Id, Name
 * and IsPinRequire, and carried between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same four fields in the same order: pin, id, name, then the
 * pin-required flag. The pin-required flag is kept as a String, not a boolean, so callers work
 * with its text.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GsonObjectDriversItem implements Parcelable{

        public GsonObjectDriversItem(String pin, int id, String name, String isPinRequired) {
                this.pin = pin;
                this.id = id;
                this.name = name;
                this.isPinRequire = isPinRequired;
        }

        @SerializedName("Pin")
        private String pin;

        @SerializedName("Id")
        private int id;

        @SerializedName("Name")
        private String name;

        @SerializedName("IsPinRequire")
        private String isPinRequire;

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side without
         * the other would put values into the wrong fields.
         */
        protected GsonObjectDriversItem(Parcel in) {
                        pin = in.readString();
                        id = in.readInt();
                        name = in.readString();
                        isPinRequire = in.readString();

        }

        public static final Creator<GsonObjectDriversItem> CREATOR = new Creator<GsonObjectDriversItem>() {
            @Override
            public GsonObjectDriversItem createFromParcel(Parcel in) {
                    return new GsonObjectDriversItem(in);
            }

            @Override
            public GsonObjectDriversItem[] newArray(int size) {
                    return new GsonObjectDriversItem[size];
            }
        };

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(pin);
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(isPinRequire);

        }


        public String getPin(){
                return pin;
        }

        public int getId(){
                return id;
        }

        public String getName(){
                return name;
        }

        public void setPin(String pin){
                this.pin = pin;
        }

        /**
         * Returns the raw IsPinRequire string as Gson or the Parcel delivered it; no conversion to
         * a boolean is made here.
         */
        public String isPinRequire(){
                return isPinRequire;
        }

        public void setIsPinRequire(String isPinRequire){
                this.isPinRequire = isPinRequire;
        }


}
