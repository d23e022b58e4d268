package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects;

import com.google.gson.annotations.SerializedName;

/**
 * The "error" object of a download session reply; the service shows its message.
 */
public class GsonObjectError {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
