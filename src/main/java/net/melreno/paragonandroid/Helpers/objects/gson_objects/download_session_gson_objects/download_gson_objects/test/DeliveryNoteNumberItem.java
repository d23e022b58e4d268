/*
 * Holds one delivery-note number entry from the download: a status string, an integer identifier
 * and an integer value, all filled by Gson from matching JSON keys.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DeliveryNoteNumberItem {

    @SerializedName("Status")
    private String status;

    @SerializedName("Ident")
    private int ident;

    @SerializedName("Value")
    private int value;

    public String getStatus(){
        return status;
    }

    public int getIdent(){
        return ident;
    }

    public int getValue(){
        return value;
    }
}
