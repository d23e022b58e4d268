/*
 * Top-level shape of the login response: status and error come from DownloadSessionGsonObjects,
 * and payload leads to the HHLogin drivers and rounds. The getStatus and getError overrides only
 * call the parent versions.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects;

import com.google.gson.annotations.SerializedName;

import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.DownloadSessionGsonObjects;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.GsonObjectError;

public class LoginGsonObjects extends DownloadSessionGsonObjects {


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
                return payload; }


        }
