/*
 * Holds a stop or restart entry with integer Type, Ident and NTFNType values, the Stop value kept
 * as text and a URN, all filled by Gson from the matching keys.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class StopRestartItem {

    @SerializedName("Type")
    private int type;

    @SerializedName("Ident")
    private int ident;

    @SerializedName("NTFNType")
    private int nTFNType;

    @SerializedName("Stop")
    private String stop;

    @SerializedName("URN")
    private String uRN;

    public String getURN(){
        return uRN;
    }

    public int getType(){
        return type;
    }

    public int getIdent(){
        return ident;
    }

    public int getNTFNType(){
        return nTFNType;
    }

    public String getStop(){
        return stop;
    }
}
