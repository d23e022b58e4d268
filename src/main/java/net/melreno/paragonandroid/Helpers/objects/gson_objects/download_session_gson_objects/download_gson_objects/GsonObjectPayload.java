/*
 * Gson target whose only field is read from the "DownloadRound" key.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects;

import com.google.gson.annotations.SerializedName;

public class GsonObjectPayload {

    @SerializedName("DownloadRound")
    private GsonObjectDownloadRound DownloadRound;

    public GsonObjectDownloadRound getDownloadRound() {
        return DownloadRound;
    }
}
