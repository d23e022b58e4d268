/*
 * Wraps the HHLogin object that Gson reads from the login response payload; callers read it
 * through getHHLogin.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects;

import com.google.gson.annotations.SerializedName;

public class GsonObjectPayload {

        @SerializedName("HHLogin")
        private GsonObjectsHHLogin hHLogin;

        public GsonObjectsHHLogin getHHLogin(){
                return hHLogin;
        }

               

}
