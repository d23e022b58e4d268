/*
 * Holds one round entry from the login download, filled by Gson from RoundId, RoundCode, SubsetId
 * and Name, and carried between Android components as a Parcelable. The Parcel order is roundId,
 * roundCode, name, subsetId, which differs from the field and constructor order, so writeToParcel
 * and the Parcel constructor must be changed together.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GsonObjectRoundsItem implements Parcelable{

    public GsonObjectRoundsItem(int roundId, String roundCode, String subsetId, String name) {
        this.roundId = roundId;
        this.roundCode = roundCode;
        this.subsetId = subsetId;
        this.name = name;
    }

    @SerializedName("RoundId")
    private int roundId;

    @SerializedName("RoundCode")
    private String roundCode;

    @SerializedName("SubsetId")
    private String subsetId;

    @SerializedName("Name")
    private String name;

    /**
     * Reads name before subsetId to mirror writeToParcel; swapping the order on only one side
     * would put each string into the other field.
     */
    protected GsonObjectRoundsItem(Parcel in) {

        roundId = in.readInt();
        roundCode = in.readString();
        name = in.readString();
        subsetId = in.readString();

    }

    public static final Creator<GsonObjectRoundsItem> CREATOR = new Creator<GsonObjectRoundsItem>() {
        @Override
        public GsonObjectRoundsItem createFromParcel(Parcel in) {
            return new GsonObjectRoundsItem(in);
        }

        @Override
        public GsonObjectRoundsItem[] newArray(int size) {
            return new GsonObjectRoundsItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roundId);
        dest.writeString(roundCode);
        dest.writeString(name);
        dest.writeString(subsetId);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRoundId(){
    return roundId;
    }

    public String getRoundCode(){
    return roundCode;
    }

    public String getName(){
    return name;
    }


    public String getSubsetId() {
        return subsetId;
    }

}
