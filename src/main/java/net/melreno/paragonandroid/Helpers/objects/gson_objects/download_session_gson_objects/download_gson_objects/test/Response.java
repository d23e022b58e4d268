/*
 * Top level of the download response, holding a status string and the payload; its keys are lower
 * case, and Gson matches them case-sensitively.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Response {

    @SerializedName("payload")
    private GsonObjectPayload payload;

    @SerializedName("status")
    private String status;

    public GsonObjectPayload getPayload(){
        return payload;
    }

    public String getStatus(){
        return status;
    }
}
