/*
 * Top-level shape of a start-delivery response: status and error come from
 * DownloadSessionGsonObjects, and payload leads through startdelivery to the session id. The
 * getStatus and getError overrides only call the parent versions and add no behavior.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.start_delivery_gson_objects;

import com.google.gson.annotations.SerializedName;

import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.DownloadSessionGsonObjects;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.GsonObjectError;

public class StartDeliveryGsonObjects extends DownloadSessionGsonObjects {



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

    public GsonObjectPayload getPayload(){
                return payload;
        }

               

}
