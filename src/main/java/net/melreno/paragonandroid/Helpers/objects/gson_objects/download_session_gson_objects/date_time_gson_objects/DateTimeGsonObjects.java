/*
 * Gson target for a response with the inherited status and error plus a "payload" object of the
 * date-time package's GsonObjectPayload.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.date_time_gson_objects;

import com.google.gson.annotations.SerializedName;

import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.DownloadSessionGsonObjects;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.GsonObjectError;

public class DateTimeGsonObjects extends DownloadSessionGsonObjects {

    @SerializedName("payload")
    private GsonObjectPayload payload;

    public GsonObjectPayload getPayload() {
        return payload;
    }

    /**
     * These overrides only call the parent, whose private fields Gson still fills when it
     * deserializes this subclass.
     */
    @Override
    public String getStatus() {
        return super.getStatus();
    }

    @Override
    public GsonObjectError getError() {
        return super.getError();
    }
}
