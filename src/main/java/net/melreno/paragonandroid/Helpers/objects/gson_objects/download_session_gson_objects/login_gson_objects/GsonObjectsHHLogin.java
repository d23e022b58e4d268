/*
 * Groups the drivers and rounds lists that Gson reads under the HHLogin key so they can travel as
 * one Parcelable. Each list is written with writeTypedList and rebuilt with createTypedArrayList
 * using the item class CREATOR, drivers first and then rounds, so both methods must keep that
 * order. No setters exist; the lists are set only by Gson or by the Parcel constructor.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GsonObjectsHHLogin implements Parcelable{

        @SerializedName("Drivers")
        private List<GsonObjectDriversItem> drivers;

        @SerializedName("Rounds")
        private List<GsonObjectRoundsItem> rounds;

        /**
         * A list that Gson left null is written as null by writeTypedList and comes back as null
         * here, not as an empty list.
         */
        protected GsonObjectsHHLogin(Parcel in) {
            drivers = in.createTypedArrayList(GsonObjectDriversItem.CREATOR);
            rounds = in.createTypedArrayList(GsonObjectRoundsItem.CREATOR);
        }

        public static final Creator<GsonObjectsHHLogin> CREATOR = new Creator<GsonObjectsHHLogin>() {
            @Override
            public GsonObjectsHHLogin createFromParcel(Parcel in) {
                return new GsonObjectsHHLogin(in);
            }

            @Override
            public GsonObjectsHHLogin[] newArray(int size) {
                return new GsonObjectsHHLogin[size];
            }
        };

        public List<GsonObjectDriversItem> getDrivers(){
            return drivers;
        }

        public List<GsonObjectRoundsItem> getRounds(){
            return rounds;
        }

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(drivers);
            dest.writeTypedList(rounds);
        }
}
