/*
 * Wraps the payload object of a Response; its one member is the DownloadRound read from the key
 * DownloadRound, null if that key is absent.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GsonObjectPayload {

    @SerializedName("DownloadRound")
    private DownloadRound downloadRound;

    public DownloadRound getDownloadRound(){
        return downloadRound;
    }
}
