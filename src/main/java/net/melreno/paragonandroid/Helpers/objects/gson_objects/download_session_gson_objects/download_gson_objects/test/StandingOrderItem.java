/*
 * Holds a standing order line: integer day of week, product id and quantity plus a URN string, all
 * set by Gson, with 0 for any missing integer key.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class StandingOrderItem {

    @SerializedName("DayOfWeek")
    private int dayOfWeek;

    @SerializedName("ProductId")
    private int productId;

    @SerializedName("Quantity")
    private int quantity;

    @SerializedName("URN")
    private String uRN;

    public String getURN(){
        return uRN;
    }

    public int getDayOfWeek(){
        return dayOfWeek;
    }

    public int getQuantity(){
        return quantity;
    }

    public int getProductId(){
        return productId;
    }
}
