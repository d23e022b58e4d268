/*
 * Holds one product price under a price scheme, valid from a start date kept as a string; Gson
 * fills the product number, scheme id and price.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PriceItem {

    @SerializedName("StartDate")
    private String startDate;

    /**
     * Parsed as a double, so JSON 1 and 1.0 both read as 1.0.
     */
    @SerializedName("Price")
    private double price;

    @SerializedName("ProdNo")
    private int prodNo;

    @SerializedName("PriceSchemeId")
    private int priceSchemeId;

    public String getStartDate(){
        return startDate;
    }

    public double getPrice(){
        return price;
    }

    public int getProdNo(){
        return prodNo;
    }

    public int getPriceSchemeId(){
        return priceSchemeId;
    }
}
