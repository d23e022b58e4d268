/*
 * Holds one message for the driver from the round download, filled by Gson; the display bounds and
 * URN stay as raw strings and the delivery order number is an int.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DriverMessageItem {

    @SerializedName("DeliveryOrderNo")
    private int deliveryOrderNo;

    @SerializedName("Message")
    private String message;

    @SerializedName("DisplayTo")
    private String displayTo;

    /**
     * False when the key is absent, so a message sent without this flag reads as needing no
     * acknowledgement.
     */
    @SerializedName("NeedsAcknowledgement")
    private boolean needsAcknowledgement;

    @SerializedName("DisplayFrom")
    private String displayFrom;

    @SerializedName("URN")
    private String uRN;

    public String getURN(){
        return uRN;
    }

    public String getMessage(){
        return message;
    }

    public int getDeliveryOrderNo(){
        return deliveryOrderNo;
    }

    public String getDisplayTo(){
        return displayTo;
    }

    public String getDisplayFrom (){
        return displayFrom;
    }

    public boolean isNeedsAcknowledgement(){
        return needsAcknowledgement;
    }
}
