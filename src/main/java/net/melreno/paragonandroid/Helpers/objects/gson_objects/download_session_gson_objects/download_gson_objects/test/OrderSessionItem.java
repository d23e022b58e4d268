/*
 * Holds an order session entry: a date string, an integer identifier and a URN string, all filled
 * by Gson from the matching JSON keys.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OrderSessionItem{

    @SerializedName("Date")
    private String date;

    @SerializedName("Ident")
    private int ident;

    @SerializedName("URN")
    private String uRN;

    public String getURN(){
        return uRN;
    }

    public int getIdent(){
        return ident;
    }

    public String getDate(){
        return date;
    }
}
