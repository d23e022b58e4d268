/*
 * Holds a set of model arrays, one field per record type, from customers and products to stock
 * movements and transfer types. Every field starts as null and changes only through a setter. Each
 * getter returns the stored array itself, so changes to its elements are seen by every holder. For
 * setLookup and setPrice, the array's element type picks which overload runs and therefore which
 * field is filled.
 */
package net.melreno.paragonandroid.Helpers;

import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DeliveryNoteNumber;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.Lookup;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.ProductGroup;
import net.melreno.paragonandroid.Models.ProductSubsetMember;
import net.melreno.paragonandroid.Models.StandingOrder;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.TransactionTypeForTransfer;
import net.melreno.paragonandroid.Models.WeeklyOrder;

public class DownloadRound {

    /**
     * Field names match their types, so inside this class a name like Customer refers to the
     * field, not the type.
     */
    private OrderSession[] OrderSession;
    private Customer[] Customer;
    private ProductGroup[] ProductGroup;
    private StandingOrder[] StandingOrder;
    private Product[] Product;
    private SystemParameter[] SystemParameter;
    private OrderSessionLine[] OrderSessionLine;
    private WeeklyOrder[] WeeklyOrder;
    private StopRestart[] StopRestart;
    private Lookup[] Lookup;
    private DriverMessage[] DriverMessage;
    private Price[] Price;
    private Payment[] Payment;
    private DeliverySession[] DeliverySession;
    private DeliveryNoteNumber[] DeliveryNoteNumber;
    private StockMovementSession[] StockMovementSession;
    private StockMovement[] StockMovement;
    private StockControlModel[] StockControlModel;
    private FutureWeeklyOrder[] FutureWeeklyOrder;
    private TransactionTypeForTransfer[] TransactionTypeForTransfer;
    private ProductSubsetMember[] ProductSubsetMember;

    /**
     * An empty constructor; every array stays null until its setter is called.
     */
    public DownloadRound() {
    }

    public OrderSession[] getOrderSession() {
        return OrderSession;
    }

    public void setOrderSession(OrderSession[] orderSession) {
        OrderSession = orderSession;
    }

    public Customer[] getCustomer() {
        return Customer;
    }

    /**
     * The accounts parameter fills the Customer field.
     */
    public void setCustomer(Customer[] accounts) {
        this.Customer = accounts;
    }

    public ProductGroup[] getProductGroup() {
        return ProductGroup;
    }

    public void setProductGroup(ProductGroup[] productGroup) {
        this.ProductGroup = productGroup;
    }

    public StandingOrder[] getStandingOrder() {
        return StandingOrder;
    }

    public void setStandingOrder(StandingOrder[] standingOrder) {
        this.StandingOrder = standingOrder;
    }

    public Product[] getProduct() {
        return Product;
    }

    public void setProduct(Product[] product) {
        this.Product = product;
    }

    public SystemParameter[] getSystemParameter() {
        return SystemParameter;
    }

    public void setSystemParameter(SystemParameter[] systemParameter) {
        this.SystemParameter = systemParameter;
    }

    public OrderSessionLine[] getOrderSessionLine() {
        return OrderSessionLine;
    }

    public void setOrderSessionLine(OrderSessionLine[] orderSessionLine) {
        this.OrderSessionLine = orderSessionLine;
    }

    public WeeklyOrder[] getWeeklyOrder() {
        return WeeklyOrder;
    }

    public void setWeeklyOrder(WeeklyOrder[] weeklyOrder) {
        this.WeeklyOrder = weeklyOrder;
    }

    public StopRestart[] getStopRestart() {
        return StopRestart;
    }

    public void setStopRestart(StopRestart[] stopold) {
        this.StopRestart = stopold;
    }

    public Lookup[] getLookup() {
        return Lookup;
    }

    /**
     * Overloaded with the Lookup[] version below. Passing a DriverMessage[] stores it in
     * DriverMessage, the only field this overload sets.
     */
    public void setLookup(DriverMessage[] driverMessage) {
        this.DriverMessage = driverMessage;
    }

    public void setLookup(Lookup[] lookup) {
        this.Lookup = lookup;
    }

    /**
     * The DriverMessage field has no setter of its own; it is filled only by
     * setLookup(DriverMessage[]).
     */
    public DriverMessage[] getDriverMessage() {
        return DriverMessage;
    }

    public Price[] getPrice() {
        return Price;
    }

    /**
     * There are four setPrice overloads, and each fills a different field by argument type.
     * DeliveryNoteNumber[] goes to DeliveryNoteNumber, Price[] to Price, Payment[] to Payment, and
     * DeliverySession[] to DeliverySession.
     */
    public void setPrice(DeliveryNoteNumber[] deliveryNoteNumber) {
        this.DeliveryNoteNumber = deliveryNoteNumber;
    }

    public void setPrice(Price[] price) {
        this.Price = price;
    }

    public void setPrice(Payment[] payment) {
        this.Payment = payment;
    }

    public void setPrice(DeliverySession[] deliverySession) {
        this.DeliverySession = deliverySession;
    }

    /**
     * Payment, DeliverySession and DeliveryNoteNumber have no setters named after them; they are
     * filled only by the matching setPrice overload.
     */
    public Payment[] getPayment() {
        return Payment;
    }

    public DeliverySession[] getDeliverySession() {
        return DeliverySession;
    }

    public DeliveryNoteNumber[] getDeliveryNoteNumber() {
        return DeliveryNoteNumber;
    }

    public StockMovementSession[] getStockMovementSession() {
        return StockMovementSession;
    }

    public void setStockMovementSession(StockMovementSession[] stockMovementSession) {
        StockMovementSession = stockMovementSession;
    }

    public StockMovement[] getStockMovement() {
        return StockMovement;
    }

    public StockControlModel[] getStockControlModel() {
        return StockControlModel;
    }

    /**
     * StockMovement and StockControlModel each have a plain setter and getter.
     */
    public void setStockMovement(StockMovement[] stockMovement) {
        this.StockMovement = stockMovement;
    }

    public void setStockControlModel(StockControlModel[] stockControlModel) {
        this.StockControlModel = stockControlModel;
    }

    public FutureWeeklyOrder[] getFutureWeeklyOrder() {
        return FutureWeeklyOrder;
    }

    public void setFutureWeeklyOrder(FutureWeeklyOrder[] futureWeeklyOrder) {
        FutureWeeklyOrder = futureWeeklyOrder;
    }

    public TransactionTypeForTransfer[] getTransactionTypeForTransfer() {
        return TransactionTypeForTransfer;
    }

    public void setTransactionTypeForTransfer(TransactionTypeForTransfer[] transactionTypeForTransfer) {
        TransactionTypeForTransfer = transactionTypeForTransfer;
    }

    public ProductSubsetMember[] getProductSubsetMember() {
        return ProductSubsetMember;
    }

    public void setProductSubsetMember(ProductSubsetMember[] productSubsetMember) {
        ProductSubsetMember = productSubsetMember;
    }

    /**
     * Builds one line listing the fields in a fixed order, with each array joined into the text as
     * its default string form.
     */
    @Override
    public String toString() {
        return "DownloadRound [Customer = "+Customer+", " +
                "ProductGroup = "+ ProductGroup +", " +
                "StandingOrder = "+ StandingOrder +", " +
                "Product = "+ Product +", " +
                "SystemParameter = "+ SystemParameter+", " +
                "OrderSession = "+ OrderSession +", " +
                "OrderSessionLine = "+ OrderSessionLine +", " +
                "Lookup = "+ Lookup +", " +
                "DriverMessage = "+ DriverMessage +", " +
                "Price = "+ Price +", " +
                "Payment = "+ Payment +", " +
                "DeliverySession = "+ DeliverySession +", " +
                "DeliveryNoteNumber = "+ DeliveryNoteNumber +", " +
                "StockMovementSession = "+ StockMovementSession +", " +
                "StockMovement = "+ StockMovement +", " +
                "StockControlModel = "+ StockControlModel+ ", " +
                "FutureWeeklyOrder="+ FutureWeeklyOrder + "]";


    }
}
