/*
 * Holds a weekly order row for one product and week, with one text field per day from Mon to Sat
 * plus price, product id, week ending and URN, all filled by Gson. Each value is a string, so
 * numeric JSON values arrive as their text and callers parse them.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class WeeklyOrderItem {

    /**
     * Field order does not matter to Gson, which matches by key; a JSON key with no field here is
     * skipped.
     */
    @SerializedName("Thu")
    private String thu;

    @SerializedName("Price")
    private String price;

    @SerializedName("WeekEnding")
    private String weekEnding;

    @SerializedName("ProductId")
    private String productId;

    @SerializedName("Mon")
    private String mon;

    @SerializedName("Wed")
    private String wed;

    @SerializedName("URN")
    private String uRN;

    @SerializedName("Fri")
    private String fri;

    @SerializedName("Tue")
    private String tue;

    @SerializedName("Sat")
    private String sat;

    public String getURN(){
        return uRN;
    }

    public String getThu(){
        return thu;
    }

    public String getPrice(){
        return price;
    }

    public String getWeekEnding(){
        return weekEnding;
    }

    public String getProductId(){
        return productId;
    }

    public String getMon(){
        return mon;
    }

    public String getWed(){
        return wed;
    }

    public String getFri(){
        return fri;
    }

    public String getTue(){
        return tue;
    }

    public String getSat(){
        return sat;
    }
}
