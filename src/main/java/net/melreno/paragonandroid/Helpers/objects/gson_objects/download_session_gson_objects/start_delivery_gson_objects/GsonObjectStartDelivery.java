/*
 * Holds the session_id number that Gson reads from a start-delivery response; if the key is
 * missing the field stays 0.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.start_delivery_gson_objects;

import com.google.gson.annotations.SerializedName;

public class GsonObjectStartDelivery {

        @SerializedName("session_id")
        private int sessionId;

        public int getSessionId(){
                return sessionId;
        }

               

}
