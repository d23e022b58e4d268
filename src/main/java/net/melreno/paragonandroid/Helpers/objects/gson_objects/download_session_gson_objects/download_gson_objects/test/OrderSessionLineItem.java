/*
 * Holds one order session line with an order id, a product number and an integer quantity, parsed
 * by Gson; a missing key yields 0 in that field.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OrderSessionLineItem {

    @SerializedName("OrderId")
    private int orderId;

    @SerializedName("Quantity")
    private int quantity;

    @SerializedName("ProdNo")
    private int prodNo;

    public int getProdNo(){
        return prodNo;
    }

    public int getQuantity(){
        return quantity;
    }

    public int getOrderId(){
        return orderId;
    }
}
