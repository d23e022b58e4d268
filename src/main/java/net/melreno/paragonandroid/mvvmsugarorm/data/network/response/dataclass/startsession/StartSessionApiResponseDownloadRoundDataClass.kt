/*
 * Gives Gson a target shape for one JSON object made of named sections, each holding an array of
 * records of one model type, such as orders, customers, products, prices, payments and stock
 * movements. Gson fills the object from the response body, and other code reads each list and
 * handles it by type, so this class holds data and has no behaviour of its own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession

import com.google.gson.annotations.SerializedName

import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.DeliveryNoteNumber
import net.melreno.paragonandroid.Models.DeliverySession
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.Models.FutureWeeklyOrder
import net.melreno.paragonandroid.Models.Lookup
import net.melreno.paragonandroid.Models.OrderSession
import net.melreno.paragonandroid.Models.OrderSessionLine
import net.melreno.paragonandroid.Models.Payment
import net.melreno.paragonandroid.Models.Price
import net.melreno.paragonandroid.Models.Product
import net.melreno.paragonandroid.Models.ProductGroup
import net.melreno.paragonandroid.Models.ProductSubsetMember
import net.melreno.paragonandroid.Models.StandingOrder
import net.melreno.paragonandroid.Models.StockControlModel
import net.melreno.paragonandroid.Models.StockMovement
import net.melreno.paragonandroid.Models.StockMovementSession
import net.melreno.paragonandroid.Models.StopRestart
import net.melreno.paragonandroid.Models.SystemParameter
import net.melreno.paragonandroid.Models.TransactionTypeForTransfer
import net.melreno.paragonandroid.Models.WeeklyOrder

data class StartSessionApiResponseDownloadRoundDataClass (

    @SerializedName("OrderSession")
    val orderSessionList  : List<OrderSession>?,

    @SerializedName("OrderSessionLine")
    val orderSessionLineList  : List<OrderSessionLine>?,

    @SerializedName("Customer")
    val customerList  : List<Customer>?,

    @SerializedName("ProductGroup")
    val productGroupList  : List<ProductGroup>?,

    @SerializedName("Product")
    val productList  : List<Product>?,

    @SerializedName("SystemParameter")
    val systemParameterList  : List<SystemParameter>?,

    @SerializedName("WeeklyOrder")
    val weeklyOrderList  : List<WeeklyOrder>?,

    @SerializedName("FutureWeeklyOrder")
    val futureWeeklyOrderList  : List<FutureWeeklyOrder>?,

    @SerializedName("StandingOrder")
    val standingOrderList  : List<StandingOrder>?,

    @SerializedName("StopRestart")
    val stopRestartList  : List<StopRestart>?,

    @SerializedName("Lookup")
    val lookupList  : List<Lookup>?,

    @SerializedName("DriverMessage")
    val driverMessageList  : List<DriverMessage>?,

    @SerializedName("Price")
    val priceList  : List<Price>?,

    @SerializedName("Payment")
    val paymentList  : List<Payment>?,

    @SerializedName("DeliveryNoteNumber")
    val deliveryNoteNumberList  : List<DeliveryNoteNumber>?,

    @SerializedName("DeliverySession")
    val deliverySessionList  : List<DeliverySession>?,

    @SerializedName("StockMovementSession")
    val stockMovementSessionList  : List<StockMovementSession>?,

    @SerializedName("StockMovement")
    val stockMovementList  : List<StockMovement>?,

    @SerializedName("StockControlModel")
    val stockControlModelList  : List<StockControlModel>?,

    @SerializedName("TransactionTypeForTransfer")
    val transactionTypeForTransferList  : List<TransactionTypeForTransfer>?,

    @SerializedName("ProductSubsetMember")
    val productSubsetMemberList  : List<ProductSubsetMember>?

)
