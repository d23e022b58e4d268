package net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects;

import java.util.Arrays;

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
import net.melreno.paragonandroid.Models.StandingOrder;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.TransactionTypeForTransfer;
import net.melreno.paragonandroid.Models.WeeklyOrder;

public class GsonObjectDownloadRound {

    /**
     * Each field shares its name with its type. In type positions the name means the model class,
     * but in expressions inside this class it means the field, so static members of a model class
     * need its qualified name here.
     */
    private OrderSession[] OrderSession;

    /**
     * Every array below stays null when its key is missing from the JSON, and is empty, not null,
     * when the key holds an empty list.
     */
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

    /**
     * Returns the stored array itself, not a copy, and may return null.
     */
    public OrderSession[] getOrderSession() {
        return OrderSession;
    }

    /**
     * Gson fills the fields directly and does not call these setters; a setter keeps the caller's
     * array, so later changes to it show here.
     */
    public void setOrderSession(OrderSession[] OrderSession) {
        this.OrderSession = OrderSession;
    }

    public Customer[] getCustomer() {
        return Customer;
    }

    public void setCustomer(Customer[] Customer) {
        this.Customer = Customer;
    }

    public ProductGroup[] getProductGroup() {
        return ProductGroup;
    }

    public void setProductGroup(ProductGroup[] ProductGroup) {
        this.ProductGroup = ProductGroup;
    }

    public StandingOrder[] getStandingOrder() {
        return StandingOrder;
    }

    public void setStandingOrder(StandingOrder[] StandingOrder) {
        this.StandingOrder = StandingOrder;
    }

    public Product[] getProduct() {
        return Product;
    }

    public void setProduct(Product[] Product) {
        this.Product = Product;
    }

    public SystemParameter[] getSystemParameter() {
        return SystemParameter;
    }

    public void setSystemParameter(SystemParameter[] SystemParameter) {
        this.SystemParameter = SystemParameter;
    }

    public OrderSessionLine[] getOrderSessionLine() {
        return OrderSessionLine;
    }

    public void setOrderSessionLine(OrderSessionLine[] OrderSessionLine) {
        this.OrderSessionLine = OrderSessionLine;
    }

    public WeeklyOrder[] getWeeklyOrder() {
        return WeeklyOrder;
    }

    public void setWeeklyOrder(WeeklyOrder[] WeeklyOrder) {
        this.WeeklyOrder = WeeklyOrder;
    }

    public StopRestart[] getStopRestart() {
        return StopRestart;
    }

    public void setStopRestart(StopRestart[] StopRestart) {
        this.StopRestart = StopRestart;
    }

    public Lookup[] getLookup() {
        return Lookup;
    }

    public void setLookup(Lookup[] Lookup) {
        this.Lookup = Lookup;
    }

    public DriverMessage[] getDriverMessage() {
        return DriverMessage;
    }

    public void setDriverMessage(DriverMessage[] DriverMessage) {
        this.DriverMessage = DriverMessage;
    }

    public Price[] getPrice() {
        return Price;
    }

    public void setPrice(Price[] Price) {
        this.Price = Price;
    }

    public Payment[] getPayment() {
        return Payment;
    }

    public void setPayment(Payment[] Payment) {
        this.Payment = Payment;
    }

    public DeliverySession[] getDeliverySession() {
        return DeliverySession;
    }

    public void setDeliverySession(DeliverySession[] DeliverySession) {
        this.DeliverySession = DeliverySession;
    }

    public DeliveryNoteNumber[] getDeliveryNoteNumber() {
        return DeliveryNoteNumber;
    }

    public void setDeliveryNoteNumber(DeliveryNoteNumber[] DeliveryNoteNumber) {
        this.DeliveryNoteNumber = DeliveryNoteNumber;
    }

    public StockMovementSession[] getStockMovementSession() {
        return StockMovementSession;
    }

    public void setStockMovementSession(StockMovementSession[] StockMovementSession) {
        this.StockMovementSession = StockMovementSession;
    }

    public StockMovement[] getStockMovement() {
        return StockMovement;
    }

    public void setStockMovement(StockMovement[] StockMovement) {
        this.StockMovement = StockMovement;
    }

    public StockControlModel[] getStockControlModel() {
        return StockControlModel;
    }

    public void setStockControlModel(StockControlModel[] StockControlModel) {
        this.StockControlModel = StockControlModel;
    }

    public FutureWeeklyOrder[] getFutureWeeklyOrder() {
        return FutureWeeklyOrder;
    }

    public void setFutureWeeklyOrder(FutureWeeklyOrder[] FutureWeeklyOrder) {
        this.FutureWeeklyOrder = FutureWeeklyOrder;
    }

    public TransactionTypeForTransfer[] getTransactionTypeForTransfer() {
        return TransactionTypeForTransfer;
    }

    public void setTransactionTypeForTransfer(TransactionTypeForTransfer[] TransactionTypeForTransfer) {
        this.TransactionTypeForTransfer = TransactionTypeForTransfer;
    }

    /**
     * Arrays.toString prints "null" for a missing array and uses each model object's own toString,
     * so a large round gives a very long string.
     */
    @Override
    public String toString() {
        return "GsonObjectDownloadRound{" +
                "OrderSession=" + Arrays.toString(OrderSession) +
                ", Customer=" + Arrays.toString(Customer) +
                ", ProductGroup=" + Arrays.toString(ProductGroup) +
                ", StandingOrder=" + Arrays.toString(StandingOrder) +
                ", Product=" + Arrays.toString(Product) +
                ", SystemParameter=" + Arrays.toString(SystemParameter) +
                ", OrderSessionLine=" + Arrays.toString(OrderSessionLine) +
                ", WeeklyOrder=" + Arrays.toString(WeeklyOrder) +
                ", StopRestart=" + Arrays.toString(StopRestart) +
                ", Lookup=" + Arrays.toString(Lookup) +
                ", DriverMessage=" + Arrays.toString(DriverMessage) +
                ", Price=" + Arrays.toString(Price) +
                ", Payment=" + Arrays.toString(Payment) +
                ", DeliverySession=" + Arrays.toString(DeliverySession) +
                ", DeliveryNoteNumber=" + Arrays.toString(DeliveryNoteNumber) +
                ", StockMovementSession=" + Arrays.toString(StockMovementSession) +
                ", StockMovement=" + Arrays.toString(StockMovement) +
                ", StockControlModel=" + Arrays.toString(StockControlModel) +
                ", FutureWeeklyOrder=" + Arrays.toString(FutureWeeklyOrder) +
                ", TransactionTypeForTransfer=" + Arrays.toString(TransactionTypeForTransfer) +
                '}';
    }
}
