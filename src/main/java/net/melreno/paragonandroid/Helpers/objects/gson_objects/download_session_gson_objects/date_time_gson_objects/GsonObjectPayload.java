/*
 * Gson target for a payload of two strings read from the JSON keys "VirtueVersion" and "datetime";
 * the date-time text is kept as given, not parsed.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.date_time_gson_objects;

import com.google.gson.annotations.SerializedName;

public class GsonObjectPayload {

    @SerializedName("VirtueVersion")
    private String virtueVersion;

    @SerializedName("datetime")
    private String datetime;

    public String getDatetime() {
        return datetime;
    }

    public String getVirtueVersion() {
        return virtueVersion;
    }
}
