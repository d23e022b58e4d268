/*
 * Wraps the object that Gson reads from the startdelivery key of a start-delivery response
 * payload; callers reach it through getStartDelivery.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.start_delivery_gson_objects;

import com.google.gson.annotations.SerializedName;

public class GsonObjectPayload {

        @SerializedName("startdelivery")
        private GsonObjectStartDelivery startDelivery;


        public GsonObjectStartDelivery getStartDelivery(){
                return startDelivery;
        }

               

}
