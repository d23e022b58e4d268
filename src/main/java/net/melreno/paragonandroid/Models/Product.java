/*
 * Sugar ORM record for the PRODUCT table, plus static helpers that either return SQL text or query
 * the table directly. getProductByIdentQuery and getFindItemsQuery only build SELECT strings for a
 * caller to run and return null when their input is rejected. getProductByOrderSequence accepts
 * column names only if they match one of three string resources, then runs a grouped and ordered
 * Sugar select. getProductInformation finds one product by its ident and returns either the whole
 * record or a single field chosen by a numeric code.
 */
package net.melreno.paragonandroid.Models;

import android.content.Context;

import com.orm.SugarRecord;
import com.orm.dsl.Table;
import com.orm.query.Select;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

/**
 * Sugar maps this class to the PRODUCT table; field names become its columns.
 */
@Table(name = "PRODUCT")
public class Product extends SugarRecord {
//================================================================================================
// public variables
//================================================================================================
    private Integer Ident;
    /**
     * ProdCode starts as an empty string while Description starts as null, so callers may see
     * either kind of missing text.
     */
    private String ProdCode = "";
    private String Description;
    private Integer ProductGroupId;
    private Integer ProductGroupSequence;
    private Integer Sequence;
    /**
     * A new product defaults to zero cost, hidden, VAT band 1, no savings and zero decimal places
     * unless the full constructor overrides them.
     */
    private Double CostPrice = 0.00;
    private boolean Display = false;
    private Integer VatBand = 1;
    private boolean Savings = false;
    private Integer DecimalPlaces = 0;
    private static final String TAG = "PRODUCT";

//================================================================================================
// class constructor
//================================================================================================

    public Product(Integer ident,
                   String prodCode,
                   String description,
                   Integer productGroupId,
                   Integer productGroupSequence,
                   Integer sequence,
                   Double costPrice,
                   boolean display,
                   Integer vatBand,
                   boolean savings,
                   Integer decimalPlaces)
    {
        super();
        this.Ident = ident;
        this.ProdCode = prodCode;
        this.Description = description;
        this.ProductGroupId = productGroupId;
        this.ProductGroupSequence = productGroupSequence;
        this.Sequence = sequence;
        this.CostPrice = costPrice;
        this.Display = display;
        this.VatBand = vatBand;
        this.Savings = savings;
        this.DecimalPlaces = decimalPlaces;
    }
    /**
     * Sugar needs a no-argument constructor to build records it reads from the table.
     */
    public Product(){
        this.DecimalPlaces = 0;
        this.Savings = false;
    }

    //===================================================================
    // getters and setters for each of the database fields
    //===================================================================
    public Integer getIdent() {
        return Ident;
    }
    public void setIdent(Integer ident) {
        this.Ident = ident;
    }

    public String getProdCode() {
        return this.ProdCode;
    }
    public void setProdCode(String prodCode) {
        this.ProdCode = prodCode;
    }
    public String getDescription() {
        return this.Description;
    }
    public void setDescription(String description) {
        this.Description = description;
    }

    public Integer getProductGroupId() {
        return ProductGroupId;
    }
    public void setProductGroupId(Integer productGroupId) {
        this.ProductGroupId = productGroupId;
    }

    public Integer getProductGroupSequence() {
        return ProductGroupSequence;
    }
    public void setProductGroupSequence(Integer productGroupSequence) {
        this.ProductGroupSequence = productGroupSequence;
    }
    public Integer getSequence() {
        return Sequence;
    }
    public void setSequence(Integer sequence) {
        this.Sequence = sequence;
    }
    public Double getCostPrice() {
        return CostPrice;
    }
    public void setCostPrice(Double costPrice) {
        this.CostPrice = costPrice;
    }
    public boolean isDisplay() {
        return Display;
    }
    public void setDisplay(boolean display) {
        this.Display = display;
    }

    public Integer getVatBand() {
        return VatBand;
    }
    public void setVatBand(Integer vatBand) {
        this.VatBand = vatBand;
    }

    public boolean isSavings() {
        return Savings;
    }
    public void setSavings(boolean savings) {
        this.Savings = savings;
    }

    public Integer getDecimalPlaces() {
        return DecimalPlaces;
    }
    public void setDecimalPlaces(Integer decimalPlaces) {
        this.DecimalPlaces = decimalPlaces;
    }

    public Product selectProductsBySequence(Integer productGroupID, String productGroupSequence, String productSequence) {
        return new Product();
    }

    /**
     * All three names must be among the allowed column names read from resources, which is why a
     * Context is needed. groupBy becomes the GROUP BY column, and orderBy1 and orderBy2 are joined
     * with a comma for ORDER BY. Any rejected name makes the method return null instead of a list.
     */
    public static List<Product> getProductByOrderSequence(String groupBy, String orderBy1, String orderBy2, Context context) {
        String[] orderBy = new String[4];
        orderBy[0] = groupBy;
        orderBy[1] = orderBy1;
        orderBy[2] = ",";
        orderBy[3] = orderBy2;

        // The whitelist holds the resource values for the ident, product group sequence and
        // sequence columns; only these may reach the query text.
        String[] allowed = {
                context.getString(R.string.db_Ident),
                context.getString(R.string.db_product_group_sequence_small),
                context.getString(R.string.db_sequence_small)};

        // A null name fails contains, and the && stops there, so length() is never called on null.
        if ((Arrays.asList(allowed).contains(groupBy)) && (groupBy.length() != 0)) {
            if ((Arrays.asList(allowed).contains(orderBy1)) && (orderBy1.length() != 0)) {
                if ((Arrays.asList(allowed).contains(orderBy2)) && (orderBy2.length() != 0)) {

                    Select<Product> productSelect = new Select<>(Product.class);
                    // For example, with groupBy set to the ident column, orderBy1 to the group
                    // sequence column and orderBy2 to the sequence column, the rows are grouped by
                    // ident and ordered by group sequence, then sequence.
                    return Select.from(Product.class).groupBy(groupBy).orderBy(orderBy1 + "," + orderBy2).list();
                } else {
                    Timber.d("empty order by or wrong argument: " + orderBy2);
                    return null;
                }
            } else {
                Timber.d("empty order by or wrong argument: " + orderBy1);
                return null;
            }
        } else {
            Timber.d("empty group by or wrong argument: " + groupBy);
            return null;
        }
    }

    /**
     * Returns SQL text selecting at most one product by IDENT, or null when the input is null,
     * empty or not an integer. The ident is put into the query unquoted, so "42" gives a WHERE
     * p.IDENT = 42 LIMIT 1 query.
     */
    public static String getProductByIdentQuery(String ident){
        Timber.d("getProductByIdentQuery");

        String productByIdentQuery = null;
        if((ident != null) && (!ident.isEmpty())){
            boolean inputIsInteger = false;

            try{
                // If the check itself throws, inputIsInteger stays false and the method returns
                // null.
                inputIsInteger = NumberHelper.inputStringIsInteger(ident);
            }catch (Exception e){
                Timber.e("getProductByIdentQuery-> check ident is integer, Exception:\n %s", e.getLocalizedMessage());
            }

            if(inputIsInteger){
                try{
                    productByIdentQuery = String.format("SELECT * " +
                                                        " FROM PRODUCT AS p " +
                                                        " WHERE p.IDENT = %s " +
                                                        " LIMIT 1 ",
                                                         ident);

                }catch (Exception e1){
                    Timber.e("getProductByIdentQuery-> get query, Exception:\n %s", e1.getLocalizedMessage());
                }
            }
        }
        return productByIdentQuery;
    }

    /**
     * Returns SQL text for the products of one group whose DISPLAY is at least columnToUse, or
     * null if either argument is null. For example, ("3", "1") gives PRODUCT_GROUP_ID = '3' AND
     * DISPLAY >= '1'. Both values are quoted, and empty strings are accepted. Rows come back
     * ordered by product group sequence, then sequence.
     */
    public static String getFindItemsQuery(String productGroupId,String columnToUse){
        Timber.d(" getFindItemsQuery ");

        String query = null;
        if((productGroupId != null) && (columnToUse != null)){
            try {
                query = String.format("SELECT * FROM PRODUCT " +
                                " WHERE PRODUCT_GROUP_ID = '%s' " +
                                " AND DISPLAY >= '%s'" +
                                " ORDER BY PRODUCT_GROUP_SEQUENCE, SEQUENCE  ",
                        productGroupId,columnToUse);
                Timber.d("getFindItemsQuery -> query:\n" + query);
            }catch(Exception e){
                Timber.e("getFindItemsQuery -> Exception:\n" + e.getLocalizedMessage());
            }
        }
        return query;
    }

    /**
     * Returns Object, so the caller must cast to the type of the chosen field. The result is null
     * when either argument is null, no product matches, the code is outside 1..8, or the lookup
     * throws.
     */
    public static Object getProductInformation(Integer identToFind, Integer columnToGet){

        Timber.d("productData");

        Object result = null;

        if( (!NumberHelper.isObjectNull(identToFind)) && (!NumberHelper.isObjectNull(columnToGet)) ) {
            try{
                String[] whereArgs = new String[1];
                whereArgs[0] = String.valueOf(identToFind);

                // The limit of "1" means the loop below runs at most once, so the result comes
                // from the first matching row.
                List<Product> products = find(Product.class, "ident=?" , whereArgs, null, null,"1");
                if(products != null){
                    ListIterator<Product> listProducts = products.listIterator();

                    while (listProducts.hasNext()) {
                        Product prdct = listProducts.next();
                        // Codes: 1 the whole Product, 2 decimal places, 3 display, 4 product code,
                        // 5 description, 6 VAT band, 7 group sequence, 8 sequence. For example,
                        // (12, 4) returns the ProdCode of the product whose ident is 12.
                        switch (columnToGet){
                            //get table information
                            case 1: result = prdct; break;
                            //fill specific fields
                            case 2: result = prdct.getDecimalPlaces(); break;
                            case 3: result = prdct.isDisplay(); break;
                            case 4: result = prdct.getProdCode(); break;
                            case 5: result = prdct.getDescription(); break;
                            case 6: result = prdct.getVatBand(); break;
                            case 7: result = prdct.getProductGroupSequence(); break;
                            case 8: result = prdct.getSequence(); break;
                        }
                    }
                }
            }catch(Exception e){
                // The exception is logged and the method falls through to return whatever result
                // holds, normally null.
                Timber.e("productData-> Exception:\n " + e.getLocalizedMessage());
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "Product{" +
                "Ident=" + Ident +
                ", ProdCode='" + ProdCode + '\'' +
                ", Description='" + Description + '\'' +
                ", ProductGroupId=" + ProductGroupId +
                ", ProductGroupSequence=" + ProductGroupSequence +
                ", Sequence=" + Sequence +
                ", CostPrice=" + CostPrice +
                ", Display=" + Display +
                ", VatBand=" + VatBand +
                ", DecimalPlaces=" + DecimalPlaces +
                ", Savings=" + Savings +
                '}';
    }
}
