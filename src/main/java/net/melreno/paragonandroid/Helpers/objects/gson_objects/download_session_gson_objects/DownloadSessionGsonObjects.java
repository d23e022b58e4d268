/*
 * Gson target holding the status string and error object common to responses; subclasses add their
 * own payload fields.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects;

import com.google.gson.annotations.SerializedName;

public class DownloadSessionGsonObjects {

    @SerializedName("status")
    private String status;

    @SerializedName("error")
    private GsonObjectError error;

    public String getStatus() {
        return status;
    }

    public GsonObjectError getError() {
        return error;
    }
}
