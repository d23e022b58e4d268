package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.Date;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.constants.ConstantStockControl;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridgeKt;

import timber.log.Timber;

/**
 * Em um model, cada campo é um coluna.
 * Model StockMovementSession
 */
@Table(name = "STOCK_MOVEMENT_SESSION")
public class StockMovementSession extends SugarRecord {

    /**
     * Classe referente as tabelas Stock.
     */

    private final static String TAG = "STOCK_MOVEMENT_SESSION";

    /**
     * Atributos referente aos campos do banco.
     */
    private Integer Ident;
    /**
     * The queries in StockMovement join STOCK_MOVEMENT.SESSION_ID to IDENT here and read
     * DELIVERY_DATE, ENTERED_DATE_TIME and USER_ID, so these field names are tied to that SQL.
     */
    private Integer StockLocationId;
    private Integer DisplaySessionId;
    private Integer UserId;
    private String DeliveryDate;
    private String EnteredDateTime;

    /**
     * Construtor.
     */
    public StockMovementSession() {
    }

    /**
     * Construtor - Inicializa todos atributos da classe.
     * @param ident Ident;
     * @param stockLocationId StockLocationId;
     * @param deliveryDate DeliveryDate;
     * @param enteredDateTime EnteredDateTime;
     * @param displaySessionId DisplaySessionId
     * @param userId UserId.
     */
    public StockMovementSession(Integer ident, Integer stockLocationId, String deliveryDate, String enteredDateTime, Integer displaySessionId, Integer userId) {
        // Parameters arrive as ident, stockLocationId, deliveryDate, enteredDateTime,
        // displaySessionId, userId, which differs from field order; the two String arguments and
        // the two trailing Integer arguments can be swapped without a compile error.
        this.Ident = ident;
        this.StockLocationId = stockLocationId;
        this.DisplaySessionId = displaySessionId;
        this.UserId = userId;
        this.DeliveryDate = deliveryDate;
        this.EnteredDateTime = enteredDateTime;
    }

    /**GETS AND SETS**/

    public Integer getIdent() {
        return Ident;
    }

    public void setIdent(Integer ident) {
        Ident = ident;
    }

    public Integer getStockLocationId() {
        return StockLocationId;
    }

    public void setStockLocationId(Integer stockLocationId) {
        StockLocationId = stockLocationId;
    }

    public Integer getDisplaySessionId() {
        return DisplaySessionId;
    }

    public void setDisplaySessionId(Integer displaySessionId) {
        DisplaySessionId = displaySessionId;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public String getEnteredDateTime() {
        return EnteredDateTime;
    }

    public void setEnteredDateTime(String enteredDateTime) {
        EnteredDateTime = enteredDateTime;
    }

    /**
     * DAO.
     */

    /**
     * Salva dados referente ao movimento de estoque.
     * @param ident id no banco
     * @param stockLocationId id do posicionamento no estoque
     * @param deliveryDate data da entrega
     */
    public static void saveDataToStockMovementSession(int ident, int stockLocationId, String deliveryDate){

        Timber.d("saveDataToStockMovementSession");

        // EnteredDateTime is stamped with the current device time, formatted by
        // DateHelper.sdf__yyyy_MM_dd_HH_mm_ss, and the same string goes to both stores so their
        // rows carry an equal timestamp.
        String databaseFormattedDateInputValue = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());

        Timber.d(" saveDataToStockMovementSession -> inputs, " +
                "\nident: " + ident +
                "\nstock location: " + stockLocationId +
                "\ndelivery date: " + deliveryDate +
                "\ndb delivery date: " + databaseFormattedDateInputValue +
                "\ndisplay session id: null ");

        //Create new StockMovementSession data to save
        StockMovementSession mStockMovementSession = new StockMovementSession(ident, stockLocationId,
                deliveryDate, databaseFormattedDateInputValue, null, ConstantStockControl.USERID);
        //Save created StockMovementSession data to stock_movement_session table via Sugar ORM
        mStockMovementSession.save();

        //Save created StockMovementSession data to Room Database Stock_Movement_Session table
        new StockMovementSessionBridge();
        // The Sugar save runs first; if it throws, this Room insert is skipped. DisplaySessionId
        // is null in both stores, and the user id is ConstantStockControl.USERID, as on the stock
        // control rows the handheld adds.
        StockMovementSessionBridgeKt.insertNewStockMovementSessionTableDataSixInputs(ident, stockLocationId, deliveryDate,
                databaseFormattedDateInputValue, null, ConstantStockControl.USERID, 1);
        try {
            Timber.d("saveDataToStockMovementSession-> save StockMovementSession:\n %s", mStockMovementSession.toString());
        }catch (Exception e){
            Timber.e("saveDataToStockMovementSession-> save StockMovementSession,  Exception:/n %s", e.getLocalizedMessage());
        }
    }

    /**
     * TO STRING.
     */
    @Override
    public String toString() {
        return "StockMovementSession{" +
                "Ident=" + Ident +
                ", StockLocationId=" + StockLocationId +
                ", DisplaySessionId=" + DisplaySessionId +
                ", UserId=" + UserId +
                ", DeliveryDate='" + DeliveryDate + '\'' +
                ", EnteredDateTime='" + EnteredDateTime + '\'' +
                '}';
    }
}
