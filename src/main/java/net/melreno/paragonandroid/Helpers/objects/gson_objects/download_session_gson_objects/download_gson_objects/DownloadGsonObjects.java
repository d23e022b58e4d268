/*
 * Gson target for a download response: the inherited status and error, a "TokenId" string, and a
 * "payload" that holds the download round.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects;

import com.google.gson.annotations.SerializedName;

import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.DownloadSessionGsonObjects;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.GsonObjectError;

public class DownloadGsonObjects extends DownloadSessionGsonObjects {

    @SerializedName("TokenId")
    private String tokenId;

    /**
     * With no import, this resolves to the GsonObjectPayload in this package, not the date-time
     * one of the same name.
     */
    @SerializedName("payload")
    private GsonObjectPayload payload;

    @Override
    public String getStatus() {
        return super.getStatus();
    }

    @Override
    public GsonObjectError getError() {
        return super.getError();
    }

    public GsonObjectPayload getPayload() {
        return payload;
    }

    public String getTokenId() {
        return tokenId;
    }
}
