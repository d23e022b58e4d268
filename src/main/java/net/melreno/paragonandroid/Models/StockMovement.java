package net.melreno.paragonandroid.Models;

import android.content.Context;
import android.database.Cursor;

import com.orm.SugarDb;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridgeKt;

import timber.log.Timber;

/**
 * Em um model, cada campo é um coluna.
 * Model StockMovement
 */
@Table(name = "STOCK_MOVEMENT")
public class StockMovement extends SugarRecord {

    /**
     * Classe pra movimentação de estoque.
     */

    private final static String TAG = "STOCK_MOVEMENT";

    /**
     * Atributos referente aos campos do banco.
     */
    private Integer Ident;
    /**
     * The raw SQL in this class reads these fields as the columns SESSION_ID, MOVEMENT_TYPE,
     * PROD_NO and QUANTITY, so renaming a field means updating every query string below.
     */
    private Integer SessionId;
    private Integer MovementType;
    private Integer ProdNo;
    private Double Quantity;

    /**
     * Construtor.
     */
    public StockMovement() {
    }

    /**
     * Construtor - Inicializa todos atributos da classe.
     * @param ident Ident;
     * @param sessionId SessionId;
     * @param movementType MovementType;
     * @param prodNo ProdNo;
     * @param quantity Quantity.
     */
    public StockMovement(Integer ident, Integer sessionId, Integer movementType, Integer prodNo, Double quantity) {
        // Ident is a value of its own, stored beside the row id that SugarRecord manages; the
        // "last" lookups below order by that row id, not by Ident.
        this.Ident = ident;
        this.SessionId = sessionId;
        this.MovementType = movementType;
        this.ProdNo = prodNo;
        this.Quantity = quantity;
    }

    /**GETS AND SETS**/

    public Integer getIdent() {
        return Ident;
    }

    public void setIdent(Integer ident) {
        Ident = ident;
    }

    public Integer getSessionId() {
        return SessionId;
    }

    public void setSessionId(Integer sessionId) {
        SessionId = sessionId;
    }

    public Integer getMovementType() {
        return MovementType;
    }

    public void setMovementType(Integer movementType) {
        MovementType = movementType;
    }

    public Integer getProdNo() {
        return ProdNo;
    }

    public void setProdNo(Integer prodNo) {
        ProdNo = prodNo;
    }

    public Double getQuantity() {
        return Quantity;
    }

    public void setQuantity(Double quantity) {
        Quantity = quantity;
    }

    /**
     *  DAO.
     */

    /**
     * Verifica se existe registros na tabela STOCK_MOVEMENT.
     * Verify if STOCK_MOVEMENT table is empty
     * @return retorna boolean
     */
    public static boolean isStockMovementEmpty() {
        Timber.d("isStockMovementEmpty");

        try {
            // The limit of "1" reads at most one row, which is enough to tell an empty table from
            // a non-empty one.
            List<StockMovement> StockMovement = find(StockMovement.class, null, null, null, null, "1");
            return StockMovement == null || StockMovement.isEmpty();
        } catch (Exception e) {
            Timber.d("isStockMovementEmpty-> Exception: \n" + e.getLocalizedMessage());
            // A failed read is reported as empty, so callers cannot tell an error from an empty
            // table.
            return true;
        }
    }

    /**
     * Busca ultimo ID registrado em STOCK_MOVEMENT.
     * get last STOCK_MOVEMENT id
     * @return retorna o valor inteiro do id
     */
    public static int getLastStockMovementIdent() {
        Timber.d("getLastStockMovementIdent");
        //Get ident of the last row in StockMovement table, -1 when there is none
        int getIdentRet = -1;
        /**
         * Condicional para verificar se existe dados na variavel do tipo lista.
         */
        try {
            // Groups and orders by the Sugar row id, newest first, with a limit of one, so the
            // list holds at most the most recently inserted row; its Ident need not be the largest
            // Ident in the table.
            List<StockMovement> StockMovement = find(StockMovement.class, null, null, "id", "id desc", "1");
            if (StockMovement != null && !StockMovement.isEmpty()) {
                for ( ListIterator<StockMovement> iter = StockMovement.listIterator(); iter.hasNext(); ) {
                    StockMovement SMdata = iter.next();
                    // A null Ident fails on unboxing here; the catch below then leaves the result
                    // at -1, the same value as for an empty table.
                    getIdentRet = SMdata.getIdent();
                }
            }
        } catch (Exception e){
            Timber.e(" getLastStockMovementIdent-> Exception:\n %s" , e.getLocalizedMessage());
        }
        Timber.d("getLastStockMovementIdent-> ident: %s" , getIdentRet);
        return getIdentRet;
    }

    /**
     * Busca o ultimo id registrado na sessão do movimento de estoque.
     * Get last STOCK_MOVEMENT id Session
     * @return retorna o valor interio do Session id.
     */
    public static int getLastStockMovementSessionId() {
        Timber.d("getLastStockMovementSessionId");
        //Get session id of the last row in StockMovement table, -1 when there is none
        int getSessionIdRet = -1;

        try {
            // Same lookup as getLastStockMovementIdent: at most the newest row by Sugar row id.
            List<StockMovement> StockMovement = find(StockMovement.class, null, null, "id", "id desc", "1");
            if (StockMovement != null && !StockMovement.isEmpty()) {
                ListIterator<StockMovement> iter = StockMovement.listIterator();
                while (iter.hasNext()) {
                    StockMovement SMdata = iter.next();
                    // A null SessionId fails on unboxing and ends with -1 through the catch.
                    getSessionIdRet = SMdata.getSessionId();
                }
            }
        } catch (Exception e) {
            Timber.e("getLastStockMovementSessionId-> Exception:\n %s" , e.getLocalizedMessage());
        }

        Timber.d("getLastStockMovementSessionId-> sessionId: %s" , getSessionIdRet);
        return getSessionIdRet;
    }

    /**
     * Salva dados referente ao movimento de estoque no banco de dados.
     * Save data to stock movement
     * @param ident id no banco
     * @param sessionId id do movimento
     * @param movementType tipo de movimento
     * @param prodNo numero do produto
     * @param quantity quantidade do produto
     */
    public static void saveDataToStockMovement(int ident, int sessionId, int movementType, int prodNo, double quantity){

        Timber.d("saveDataToStockMovement");

        Timber.d("saveDataToStockMovement-> inputs, " +
                "\nident: " + ident +
                "\nsession id: " + sessionId +
                "\nmovement: " + movementType +
                "\nproduct no: " + prodNo +
                "\nquantity amount: " + quantity);

        //Create new StockMovement data to save
        StockMovement mStockMovement = new StockMovement(ident, sessionId, movementType, prodNo, quantity);
        //Save created StockMovement data to stock_movement table via Sugar ORM
        mStockMovement.save();

        //Save created StockMovement data to Room Database Stock_Movement table
        new StockMovementBridge();
        // The row is written to the Sugar table first and then through the Room bridge; if the
        // Sugar save throws, the Room insert is never reached, and a failure in the Room insert
        // leaves the Sugar row in place.
        StockMovementBridgeKt.insertNewStockMovementTableDataFiveInputs(ident, sessionId, movementType,
                prodNo, quantity, 1);
        try {
            Timber.d("saveDataToStockMovement-> save StockMovement:\n %s", mStockMovement.toString() );
        }catch (Exception e){
            Timber.e("saveDataToStockMovement-> save StockMovement,  Exception:/n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Monta a query que retorna, por produto, a quantidade total movimentada na data de entrega.
     * @param movementType tipo de movimento
     * @param deliveryDate data da entrega
     * @return a query, ou null se a data de entrega estiver vazia
     */

    public static String getDataForStockControlModelQuery(int movementType, String deliveryDate) {
        Timber.d("getDataForStockControlModelQuery");

        // Stays null when deliveryDate is null or empty, so callers must check for null before
        // running the query.
        String queryToReturn = null;
        if(deliveryDate != null && !deliveryDate.isEmpty()){
            // Only builds the SQL text; running it is up to the caller. Rows are grouped per
            // product and ordered by product group sequence, then sequence. Because movementType
            // is an int, the first %s can only receive digits.
            String query = "SELECT sm.PROD_NO, IFNULL(Sum(sm.QUANTITY), 0.0) TOTAL, sms.ENTERED_DATE_TIME, sms.IDENT, sms.USER_ID, p.DESCRIPTION, p.DECIMAL_PLACES, p.PRODUCT_GROUP_SEQUENCE, p.SEQUENCE FROM STOCK_MOVEMENT AS sm " +
                    "JOIN STOCK_MOVEMENT_SESSION AS sms ON sms.IDENT = sm.SESSION_ID " +
                    "JOIN PRODUCT AS p ON p.IDENT = sm.PROD_NO " +
                    "WHERE sm.MOVEMENT_TYPE = %s AND sms.DELIVERY_DATE = '%s' GROUP BY sm.PROD_NO ORDER BY p.PRODUCT_GROUP_SEQUENCE, p.SEQUENCE ";

            //Escape single quotes so the date stays inside its SQL literal
            queryToReturn = String.format(query, String.valueOf(movementType), deliveryDate.replace("'", "''"));
        }

        return queryToReturn;
    }

    /**
     * Returns null only when the connection cannot be opened; an error from rawQuery itself is not
     * caught and reaches the caller. A returned Cursor belongs to the caller, who must close it.
     */
    public static Cursor getDataForStockControl(int movementType, Context context) {
        Timber.d("getDataForStockControl");

        SugarDb sugarDb;
        try {
            //Get connection to sqlite via Sugar ORM database
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();

        } catch (Exception e) {

            Timber.e("getDataForStockControl -> Exception: \n" + e.getLocalizedMessage());
            return null;
        }
        // Totals quantities per product for one movement type across all sessions, with no date
        // filter, ordered by product group sequence, then sequence.
        String query = "select STOCK_MOVEMENT.PROD_NO, PRODUCT.DESCRIPTION, STOCK_MOVEMENT_SESSION.ENTERED_DATE_TIME, STOCK_MOVEMENT_SESSION.IDENT, STOCK_MOVEMENT_SESSION.USER_ID, PRODUCT.DECIMAL_PLACES, Sum(STOCK_MOVEMENT.QUANTITY) as TOTAL " +
                "from STOCK_MOVEMENT join STOCK_MOVEMENT_SESSION on STOCK_MOVEMENT_SESSION.IDENT = STOCK_MOVEMENT.SESSION_ID " +
                "join PRODUCT on PRODUCT.IDENT = STOCK_MOVEMENT.PROD_NO " +
                "where STOCK_MOVEMENT.MOVEMENT_TYPE = '%s' " +
                "group by STOCK_MOVEMENT.PROD_NO " +
                "order by PRODUCT.PRODUCT_GROUP_SEQUENCE, PRODUCT.SEQUENCE ";
        // The value inside the quotes is the decimal form of an int, for example 3 gives
        // MOVEMENT_TYPE = '3'.
        String queryWithFilledValues = String.format(query, String.valueOf(movementType));
        Timber.d("getDataForStockControl -> query: " + queryWithFilledValues);

        return sugarDb.getDB().rawQuery(queryWithFilledValues, null);
    }

    /**
     * Runs the same query as getDataForStockControl, with the same null return on connection
     * failure and the same Cursor ownership.
     */
    public static Cursor getDataForStockControlIssued(int movementType, Context context) {
        Timber.d("getDataForStockControlIssued ");

        SugarDb sugarDb;
        try {
            //Get connection to sqlite via Sugar ORM database
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();

        } catch (Exception e) {

            Timber.e("getDataForStockControlIssued -> Exception: " + e.getLocalizedMessage());
            return null;
        }

        String query = "select STOCK_MOVEMENT.PROD_NO, PRODUCT.DESCRIPTION, STOCK_MOVEMENT_SESSION.ENTERED_DATE_TIME, STOCK_MOVEMENT_SESSION.IDENT, STOCK_MOVEMENT_SESSION.USER_ID, PRODUCT.DECIMAL_PLACES, Sum(STOCK_MOVEMENT.QUANTITY) as TOTAL " +
                "from STOCK_MOVEMENT join STOCK_MOVEMENT_SESSION on STOCK_MOVEMENT_SESSION.IDENT = STOCK_MOVEMENT.SESSION_ID " +
                "join PRODUCT on PRODUCT.IDENT = STOCK_MOVEMENT.PROD_NO " +
                "where STOCK_MOVEMENT.MOVEMENT_TYPE = '%s' " +
                "group by STOCK_MOVEMENT.PROD_NO " +
                "order by PRODUCT.PRODUCT_GROUP_SEQUENCE, PRODUCT.SEQUENCE";
        String queryWithFilledValues = String.format(query, String.valueOf(movementType));
        Timber.d("getDataForStockControlIssued -> query: " + queryWithFilledValues);
        return sugarDb.getDB().rawQuery(queryWithFilledValues, null);
    }

    /**
     * Same query again as getDataForStockControl; only the log text differs.
     */
    public static Cursor getDataForStockControlReturns(int movementType, Context context) {

        final String[] deliveryDay = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};

        Timber.d("getDataForStockControlReturns");

        SugarDb sugarDb;
        try {
            //Get connection to sqlite via Sugar ORM database
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();

        } catch (Exception e) {

            Timber.e("getDataForStockControlReturns -> Exception: \n" + e.getLocalizedMessage());
            return null;
        }

        String query = "select STOCK_MOVEMENT.PROD_NO, PRODUCT.DESCRIPTION, STOCK_MOVEMENT_SESSION.ENTERED_DATE_TIME, STOCK_MOVEMENT_SESSION.IDENT, STOCK_MOVEMENT_SESSION.USER_ID, PRODUCT.DECIMAL_PLACES, Sum(STOCK_MOVEMENT.QUANTITY) as TOTAL " +
                "from STOCK_MOVEMENT join STOCK_MOVEMENT_SESSION on STOCK_MOVEMENT_SESSION.IDENT = STOCK_MOVEMENT.SESSION_ID " +
                "join PRODUCT on PRODUCT.IDENT = STOCK_MOVEMENT.PROD_NO " +
                "where STOCK_MOVEMENT.MOVEMENT_TYPE =  '%s' " + //movementType
                "group by STOCK_MOVEMENT.PROD_NO " +
                "order by PRODUCT.PRODUCT_GROUP_SEQUENCE, PRODUCT.SEQUENCE";
        String queryWithFilledValues = String.format(query, String.valueOf(movementType));
        Timber.d("getDataForStockControlReturns query:" + queryWithFilledValues);
        return sugarDb.getDB().rawQuery(queryWithFilledValues, null);
    }

    /**
     *  OVERRIDE - toString
     */
    @Override
    public String toString() {
        return "StockMovement{" +
                "Ident=" + Ident +
                ", SessionId=" + SessionId +
                ", MovementType=" + MovementType +
                ", ProdNo=" + ProdNo +
                ", Quantity=" + Quantity +
                '}';
    }
}
