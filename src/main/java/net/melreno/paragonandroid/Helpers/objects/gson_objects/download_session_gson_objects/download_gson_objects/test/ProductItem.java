/*
 * Holds one product definition from the download: a group id, code, description, display and
 * savings flags, VAT band, decimal places, two ordering values and a cost price. Gson fills each
 * field through reflection, and the class only reads them back.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ProductItem {

    @SerializedName("ProductGroupId")
    private int productGroupId;

    @SerializedName("Ident")
    private int ident;

    @SerializedName("ProdCode")
    private String prodCode;

    @SerializedName("Description")
    private String description;

    /**
     * Display and Savings both read as false when their keys are missing from the JSON.
     */
    @SerializedName("Display")
    private boolean display;

    /**
     * Stored as given; no rounding or formatting in this class uses it.
     */
    @SerializedName("DecimalPlaces")
    private int decimalPlaces;

    @SerializedName("ProductGroupSequence")
    private int productGroupSequence;

    @SerializedName("Savings")
    private boolean savings;

    @SerializedName("VatBand")
    private int vatBand;

    @SerializedName("Sequence")
    private int sequence;

    @SerializedName("CostPrice")
    private double costPrice;

    public int getDecimalPlaces(){
        return decimalPlaces;
    }

    public int getProductGroupId(){
        return productGroupId;
    }

    public int getIdent(){
        return ident;
    }

    public String getDescription(){
        return description;
    }

    public int getProductGroupSequence(){
        return productGroupSequence;
    }

    public int getSequence(){
        return sequence;
    }

    public double getCostPrice(){
        return costPrice;
    }

    public boolean isDisplay(){
        return display;
    }

    public boolean isSavings(){
        return savings;
    }

    public String getProdCode(){
        return prodCode;
    }

    public int getVatBand(){
        return vatBand;
    }
}
