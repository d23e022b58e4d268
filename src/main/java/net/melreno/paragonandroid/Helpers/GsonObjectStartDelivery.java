/*
 * Holds the integer Gson maps from the "session_id" JSON key, exposed read-only through
 * getSessionId.
 */
package net.melreno.paragonandroid.Helpers;

import com.google.gson.annotations.SerializedName;

public class GsonObjectStartDelivery
{
    @SerializedName("session_id")
    private int sessionId;

    public int getSessionId() {
        return this.sessionId;
    }
}
