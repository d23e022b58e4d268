/*
 * Holds one payment record from the download: account and method as integers, amount as a double,
 * and date and URN as text, all set by Gson.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PaymentItem {

    @SerializedName("Account")
    private int account;

    /**
     * Read as a double, so a JSON integer such as 5 becomes 5.0.
     */
    @SerializedName("Amount")
    private double amount;

    @SerializedName("Method")
    private int method;

    @SerializedName("Date")
    private String date;

    @SerializedName("URN")
    private String uRN;

    public String getURN(){
        return uRN;
    }

    public int getAccount(){
        return account;
    }

    public double getAmount(){
        return amount;
    }

    public int getMethod(){
        return method;
    }

    public String getDate(){
        return date;
    }
}
