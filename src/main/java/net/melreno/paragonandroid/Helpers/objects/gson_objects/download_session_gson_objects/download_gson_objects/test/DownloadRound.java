/*
 * Groups each table of a downloaded round as a list, one per top-level JSON key, filled by Gson
 * through reflection. It is reached from Response through GsonObjectPayload.getDownloadRound, and
 * the item classes beside it give the element shape of each typed list. A key missing from the
 * JSON leaves its list null rather than empty, so callers have to null-check before iterating.
 */
package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.test;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class DownloadRound {

    @SerializedName("OrderSession")
    private List<OrderSessionItem> orderSession;

    @SerializedName("ProductGroup")
    private List<ProductGroupItem> productGroup;

    /**
     * Lists typed as Object take whatever Gson's default object handling builds: JSON objects
     * become maps, arrays become lists and numbers become Double, so an element value of 5 reads
     * back as 5.0.
     */
    @SerializedName("DeliverySession")
    private List<Object> deliverySession;

    @SerializedName("StandingOrder")
    private List<StandingOrderItem> standingOrder;

    @SerializedName("Customer")
    private List<CustomerItem> customer;

    @SerializedName("FutureWeeklyOrder")
    private List<FutureWeeklyOrderItem> futureWeeklyOrder;

    @SerializedName("DriverMessage")
    private List<DriverMessageItem> driverMessage;

    @SerializedName("Product")
    private List<ProductItem> product;

    @SerializedName("OrderSessionLine")
    private List<OrderSessionLineItem> orderSessionLine;

    @SerializedName("StopRestart")
    private List<StopRestartItem> stopRestart;

    @SerializedName("Payment")
    private List<PaymentItem> payment;

    @SerializedName("WeeklyOrder")
    private List<WeeklyOrderItem> weeklyOrder;

    /**
     * Also untyped; giving it a concrete element class would change how every element is parsed.
     */
    @SerializedName("StockMovement")
    private List<Object> stockMovement;

    @SerializedName("Price")
    private List<PriceItem> price;

    @SerializedName("SystemParameter")
    private List<SystemParameterItem> systemParameter;

    @SerializedName("Lookup")
    private List<Object> lookup;

    @SerializedName("DeliveryNoteNumber")
    private List<DeliveryNoteNumberItem> deliveryNoteNumber;

    @SerializedName("StockMovementSession")
    private List<Object> stockMovementSession;

    /**
     * Getters hand out the list Gson created, not a copy, so a caller that adds or removes
     * elements changes what every later caller sees.
     */
    public List<OrderSessionItem> getOrderSession(){
        return orderSession;
    }

    public List<ProductGroupItem> getProductGroup(){
        return productGroup;
    }

    public List<Object> getDeliverySession(){
        return deliverySession;
    }

    public List<StandingOrderItem> getStandingOrder(){
        return standingOrder;
    }

    public List<CustomerItem> getCustomer(){
        return customer;
    }

    public List<FutureWeeklyOrderItem> getFutureWeeklyOrder(){
        return futureWeeklyOrder;
    }

    public List<DriverMessageItem> getDriverMessage(){
        return driverMessage;
    }

    public List<ProductItem> getProduct(){
        return product;
    }

    public List<OrderSessionLineItem> getOrderSessionLine(){
        return orderSessionLine;
    }

    public List<StopRestartItem> getStopRestart(){
        return stopRestart;
    }

    public List<PaymentItem> getPayment(){
        return payment;
    }

    public List<WeeklyOrderItem> getWeeklyOrder(){
        return weeklyOrder;
    }

    public List<Object> getStockMovement(){
        return stockMovement;
    }

    public List<PriceItem> getPrice(){
        return price;
    }

    public List<SystemParameterItem> getSystemParameter(){
        return systemParameter;
    }

    public List<Object> getLookup(){
        return lookup;
    }

    public List<DeliveryNoteNumberItem> getDeliveryNoteNumber(){
        return deliveryNoteNumber;
    }

    public List<Object> getStockMovementSession(){
        return stockMovementSession;
    }
}
