/*
 * Holds one customer record from the downloaded round data, filled in by Gson through reflection
 * from a JSON object whose keys match the @SerializedName strings exactly, including case. No code
 * in the class writes a field, so after parsing the values are only read back through the getters.
 * Keys absent from the JSON leave fields at Java defaults (null for strings, 0 for numbers, false
 * for booleans), so a missing value cannot be told apart from a real zero or false.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

/**
 * The suppression covers members that no Java code assigns: the fields are set by Gson through
 * reflection, which static analysis does not see.
 */
@SuppressWarnings("unused")
public class CustomerItem {

    /**
     * Each annotation string is the wire key, so renaming the Java field is harmless, but changing
     * the string quietly stops that value from being filled and leaves its default.
     */
    @SerializedName("AccountName")
    private String accountName;

    /**
     * Dates in this class stay as unparsed strings; any date comparison or arithmetic has to parse
     * them in the caller, in the format the server sends.
     */
    @SerializedName("BFDate")
    private String bFDate;

    /**
     * Money amounts here are doubles, so sums of many values can carry binary rounding error; for
     * example 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("BalanceBF")
    private double balanceBF;

    /**
     * Gson fills int fields only from whole numbers: a value with a fraction, such as 3.5, makes
     * it throw and fail the whole parse rather than truncate, while a quoted whole number such as
     * "3" is accepted.
     */
    @SerializedName("CollectionDay")
    private int collectionDay;

    @SerializedName("CollectionOrderNo")
    private int collectionOrderNo;

    @SerializedName("CollectorId")
    private int collectorId;

    @SerializedName("ContactForename")
    private String contactForename;

    @SerializedName("ContactSurname")
    private String contactSurname;

    @SerializedName("ContactTitle")
    private String contactTitle;

    @SerializedName("County")
    private String county;

    @SerializedName("Custno")
    private int custno;

    @SerializedName("CustomerTypeId")
    private int customerTypeId;

    @SerializedName("DelivererId")
    private int delivererId;

    @SerializedName("DeliveryDays")
    private String deliveryDays;

    @SerializedName("DeliveryDetails")
    private String deliveryDetails;

    @SerializedName("DeliveryOrderNo")
    private int deliveryOrderNo;

    @SerializedName("EmailAddress")
    private String emailAddress;

    @SerializedName("ExpectedPaymentMethod")
    private int expectedPaymentMethod;

    @SerializedName("InvoiceAmount")
    private double invoiceAmount;

    @SerializedName("InvoiceDate")
    private String invoiceDate;

    @SerializedName("InvoiceFrequency")
    private int invoiceFrequency;

    @SerializedName("LastPaymentAmount")
    private double lastPaymentAmount;

    @SerializedName("LastPaymentDate")
    private String lastPaymentDate;

    @SerializedName("Locality")
    private String locality;

    @SerializedName("LocationAccuracyId")
    private int locationAccuracyId;

    @SerializedName("Mobile")
    private String mobile;

    /**
     * Filled from JSON true or false; a missing key reads as false.
     */
    @SerializedName("PaperBill")
    private boolean paperBill;

    @SerializedName("PaymentAmount")
    private int paymentAmount;

    @SerializedName("PaysDaily")
    private boolean paysDaily;

    @SerializedName("Postcode")
    private String postcode;

    @SerializedName("PriceSchemeId")
    private int priceSchemeId;

    @SerializedName("Property")
    private String property;

    @SerializedName("Street")
    private String street;

    @SerializedName("Telephone")
    private String telephone;

    @SerializedName("ThisWeeksBill")
    private double thisWeeksBill;

    @SerializedName("Town")
    private String town;

    @SerializedName("URN")
    private String uRN;

    @SerializedName("ValuedDeliveryNote")
    private boolean valuedDeliveryNote;

    /**
     * Getters return the stored value with no defaulting, so any string getter can return null for
     * a key the server left out.
     */
    public String getDeliveryDays(){
        return deliveryDays;
    }

    public String getContactForename(){
        return contactForename;
    }

    public String getTelephone(){
        return telephone;
    }

    public double getThisWeeksBill(){
        return thisWeeksBill;
    }

    public int getCollectorId(){
        return collectorId;
    }

    public String getLocality(){
        return locality;
    }

    public int getDeliveryOrderNo(){
        return deliveryOrderNo;
    }

    public String getLastPaymentDate(){
        return lastPaymentDate;
    }

    public String getBFDate(){
        return bFDate;
    }

    public double getInvoiceAmount(){
        return invoiceAmount;
    }

    public int getPaymentAmount(){
        return paymentAmount;
    }

    public String getContactTitle(){
        return contactTitle;
    }

    public int getCustno(){
        return custno;
    }

    public String getURN(){
        return uRN;
    }

    public String getContactSurname(){
        return contactSurname;
    }

    public int getInvoiceFrequency(){
        return invoiceFrequency;
    }

    public String getStreet(){
        return street;
    }

    public double getBalanceBF(){
        return balanceBF;
    }

    public String getInvoiceDate(){
        return invoiceDate;
    }

    /**
     * Boolean getters use the is prefix; Gson works on the fields, so these methods play no part
     * in parsing.
     */
    public boolean isPaperBill(){
        return paperBill;
    }

    public double getLastPaymentAmount(){
        return lastPaymentAmount;
    }

    public String getAccountName(){
        return accountName;
    }

    public int getCollectionOrderNo(){
        return collectionOrderNo;
    }

    public int getExpectedPaymentMethod(){
        return expectedPaymentMethod;
    }

    public String getCounty(){
        return county;
    }

    public String getTown(){
        return town;
    }

    public String getPostcode(){
        return postcode;
    }

    public String getEmailAddress(){
        return emailAddress;
    }

    public int getDelivererId(){
        return delivererId;
    }

    public String getDeliveryDetails(){
        return deliveryDetails;
    }

    public int getPriceSchemeId(){
        return priceSchemeId;
    }

    public String getMobile(){
        return mobile;
    }

    public boolean isPaysDaily(){
        return paysDaily;
    }

    public boolean isValuedDeliveryNote(){
        return valuedDeliveryNote;
    }

    public String getProperty(){
        return property;
    }

    public int getCustomerTypeId(){
        return customerTypeId;
    }

    public int getCollectionDay(){
        return collectionDay;
    }

    public int getLocationAccuracyId(){
        return locationAccuracyId;
    }
}
