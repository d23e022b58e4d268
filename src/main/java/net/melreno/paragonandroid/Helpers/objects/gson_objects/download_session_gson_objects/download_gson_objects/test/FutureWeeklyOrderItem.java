/*
 * Holds a future weekly order line in which every value, quantity and price included, is kept as
 * text filled in by Gson.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FutureWeeklyOrderItem {

    @SerializedName("Date")
    private String date;

    @SerializedName("ProductId")
    private String productId;

    /**
     * Gson's string handling accepts a JSON number here and keeps its text, so 2.5 arrives as
     * "2.5"; callers must parse it before doing arithmetic.
     */
    @SerializedName("Quantity")
    private String quantity;

    @SerializedName("WeekEnding")
    private String weekEnding;

    @SerializedName("Price")
    private String price;

    @SerializedName("URN")
    private String uRN;

    public String getURN(){
        return uRN;
    }

    public String getPrice(){
        return price;
    }

    public String getWeekEnding(){
        return weekEnding;
    }

    public String getQuantity(){
        return quantity;
    }

    public String getProductId(){
        return productId;
    }

    public String getDate(){
        return date;
    }
}
