/*
 * Stores one price row per product, price scheme and start date, and resolves the price a customer
 * pays. getCustomerProductPrice tries a chain of schemes, calling findPriceFromScheme for each
 * one. findPriceFromScheme builds raw SQL with findPriceFromSchemeQuery and runs it through Sugar
 * ORM's findWithQuery. Every step logs and swallows its exceptions, so a failed lookup looks the
 * same as a missing price and the chain simply moves on to the next scheme.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Helpers.SystemParameterHelper;

import timber.log.Timber;

/**
 * Sugar ORM maps this class to the PRICE table and its fields to upper snake case columns such as
 * PRICE_SCHEME_ID and START_DATE, which the raw query below names directly.
 */
@Table(name = "PRICE")
public class Price extends SugarRecord {
    /**
     * The annotation marks the tag as not being a table column.
     */
    @Ignore
    private static final String TAG = "Price";

    private Integer PriceSchemeId;

    private Integer ProdNo;

    private String StartDate;

    /**
     * Null is possible on stored rows, and findPriceFromScheme treats a null value as no price for
     * that scheme.
     */
    private Double Price;

    /**
     * Sugar ORM builds rows read from queries through this no-argument constructor, so rows start
     * with a price of 0.00 until the column values are set.
     */
    public Price() {
        this.Price = 0.00;
    }

    public Price(Integer priceSchemeId, Integer prodNo, String startDate, Double price) {
        this.PriceSchemeId = priceSchemeId;
        this.ProdNo = prodNo;
        this.StartDate = startDate;
        this.Price = price;
    }

    // Latest price of the product in the scheme that starts on or before the given date
    private static String findPriceFromSchemeQuery(int priceSchemeidConst, int productidentConst, String startDateconst) {
        Timber.d(" findPriceFromSchemeQuery ");
        // A null or empty date yields null instead of a query, and the caller checks for that
        // before running anything.
        if (startDateconst != null && !startDateconst.isEmpty()) {
            try {
                // The const CTE binds the scheme, product and date once; rows for that scheme and
                // product with START_DATE on or before the date are sorted newest first, and only
                // one is kept. START_DATE is compared with the passed string in SQL, so the date
                // must use the same layout as the stored values. Single quotes in the date are
                // doubled so that the value stays inside its SQL string literal.
                return String.format(
                        "WITH const AS ( SELECT %s AS  priceschemeidconst, %s AS productidentconst,  '%s'  AS startdateconst  ) SELECT * FROM PRICE AS p, const WHERE p.PRICE_SCHEME_ID = const.priceschemeidconst AND p.PROD_NO = const.productidentconst AND p.START_DATE <=   startdateconst ORDER BY p.START_DATE DESC LIMIT 1 "
                        , String.valueOf(priceSchemeidConst), String.valueOf(productidentConst), startDateconst.replace("'", "''"));
            } catch (Exception e) {
                Timber.e(" findPriceFromSchemeQuery -> Exception: \n" + e.getLocalizedMessage());
            }
        }
        return null;
    }

    /**
     * Returns the price of the newest row effective on the given date, or null when the date is
     * empty, no row matches, the row's price is null or the query throws.
     */
    public static Double findPriceFromScheme(int priceschemeidconst, int productidentconst, String datecheckconst) {
        Timber.d(" findPriceFromScheme ");
        Double result = null;
        if (datecheckconst != null && !datecheckconst.isEmpty()) {
            try {
                String sqlqueryresult = findPriceFromSchemeQuery(priceschemeidconst, productidentconst, datecheckconst);
                if (sqlqueryresult != null && !sqlqueryresult.isEmpty()) {
                    // findWithQuery maps the selected columns, including the extra const columns,
                    // onto Price objects.
                    List<Price> productpriceresult = findWithQuery(Price.class, sqlqueryresult);
                    Timber.d(" findPriceFromScheme -> product price list: " + productpriceresult.toString());
                    if (productpriceresult != null && !productpriceresult.isEmpty()) {
                        Timber.d(" findPriceFromScheme -> product price list: " + productpriceresult.toString());
                        // The query has LIMIT 1 and the loop returns on its first pass, so only a
                        // single row is ever read.
                        for (ListIterator<Price> iter = productpriceresult.listIterator(); iter.hasNext(); ) {
                            Price price = iter.next();
                            Timber.d(" findPriceFromScheme -> price record :\n " + price.toString());
                            // A row with a null price leaves the result null, which makes
                            // getCustomerProductPrice fall through to its next scheme.
                            if (price.getPrice() != null) {
                                result = price.getPrice();
                            }
                            Timber.d(" findPriceFromScheme -> weekly order item price:" + result);
                            return result;
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e(" findPriceFromScheme -> Exception: \n" + e.getLocalizedMessage());
            }
        }
        return result;
    }

    /*
     Price lookup order: customer product scheme, then customer type scheme,
     then the scheme of the current session type (1 rounds book, 2 esop), finally 10.0.
     */
    public static Double getCustomerProductPrice(String customerUrn, Integer customerProductSchemeId, int productIdent,
                                                 String productPriceStartDateFormatted, Integer customerTypeId) {
        Timber.d("getCustomerProductPrice");

        // Stays null only when the date is null or empty, because every other path ends at the
        // 10.0 default.
        Double productPrice = null; // it can be null
        // Session type 1 is the default; it is also the value logged when the date is empty and no
        // lookup runs.
        int sessionStartDateFormatted = 1;

        // A null or empty date skips every lookup, so the method returns null rather than 10.0.
        if (productPriceStartDateFormatted != null && !productPriceStartDateFormatted.isEmpty()) {
            try {
                // If the session check throws, the type stays at 1 and the rounds book scheme is
                // used.
                if (SystemParameterHelper.isItSessionEsop()) {
                    sessionStartDateFormatted = 2;
                } else {
                    sessionStartDateFormatted = 1;
                }
            } catch (Exception e) {
                Timber.e("getCustomerProductPrice-> Exception:\n %s", e.getLocalizedMessage());
            }
            Timber.d("getCustomerProductPrice-> session type 1 rounds book, 2 esop, type:%s", sessionStartDateFormatted);
            try {
                // The customer's own scheme is tried only when an id is given; otherwise
                // productPrice stays null and the next step runs.
                if (customerProductSchemeId != null) {
                    productPrice = findPriceFromScheme(customerProductSchemeId, productIdent, productPriceStartDateFormatted);
                }
                Timber.d("getCustomerProductPrice-> specific customer product scheme price: %s",String.valueOf(productPrice));
            } catch (Exception e) {
                Timber.e("getCustomerProductPrice -> customer scheme, Exception:\n %s", e.getLocalizedMessage());
            }
            Timber.d("getCustomerProductPrice-> get customer scheme id");
            // Example: if scheme 7 has no row on or before the date, the price stays null and
            // customerTypeId 3 is tried; if that is null too and the session is esop, scheme 2 is
            // queried; and only if all of them are null does 10.0 apply.
            if (productPrice == null) {
                if (customerTypeId != null) {
                    try {
                        // The customer type id is passed directly as a price scheme id.
                        productPrice = findPriceFromScheme(customerTypeId, productIdent, productPriceStartDateFormatted);
                    } catch (Exception e) {
                        Timber.e("getCustomerProductPrice -> customer type, Exception: \n %s", e.getLocalizedMessage());
                    }
                }
            }
            Timber.d("getCustomerProductPrice-> get customer type id");
            if (productPrice == null) {
                // The session type number is used directly as the scheme id, 1 or 2.
                if (sessionStartDateFormatted == 1) {
                    try {
                        productPrice = findPriceFromScheme(1, productIdent, productPriceStartDateFormatted); // for the ROUND book
                        Timber.d("getCustomerProductPrice-> product scheme 1 price: %s",String.valueOf(productPrice));
                    } catch (Exception e) {
                        Timber.e("getCustomerProductPrice -> session type, Exception: \n %s", e.getLocalizedMessage());
                    }
                } else if (sessionStartDateFormatted == 2) {
                    try {
                        productPrice = findPriceFromScheme(2, productIdent, productPriceStartDateFormatted); // for the ESOP
                        Timber.d("getCustomerProductPrice-> product scheme 2 price: %s",String.valueOf(productPrice));
                    } catch (Exception e) {
                        Timber.e("getCustomerProductPrice -> session type, Exception: \n %s", e.getLocalizedMessage());
                    }
                }
            }
            Timber.d("getCustomerProductPrice-> use session type");
            if (productPrice == null) {
                try {
                    productPrice = 10.00; // for the rest
                    Timber.d("getCustomerProductPrice-> product price is still null, set 10.0: %s",String.valueOf(productPrice));
                } catch (Exception e) {
                    Timber.e("getCustomerProductPrice -> still null product price, Exception:\n %s", e.getLocalizedMessage());
                }
            }
            Timber.d("getCustomerProductPrice-> use default value");
        }
        // When the URN matches this fixed value, ignoring case, the same details are also logged
        // at warning level; the returned price is not affected.
        if (customerUrn != null && !customerUrn.isEmpty() && customerUrn.equalsIgnoreCase("0000001673")) {
            Timber.w("getCustomerProductPrice-> result w:\nCustomer Urn: " + customerUrn
                    + "\nCustomer Type: " + customerTypeId + "\nCustomer Product Scheme: " + customerProductSchemeId
                    + "\nDate Formatted: " + productPriceStartDateFormatted + "\nSession Type: " + sessionStartDateFormatted + "\nProduct Ident: " + productIdent +
                    "\nProduct Price: " + productPrice);
        }
        Timber.d("getCustomerProductPrice-> result:\nCustomer Urn: " + customerUrn
                + "\nCustomer Type: " + customerTypeId + "\nCustomer Product Scheme: " + customerProductSchemeId
                + "\nDate Formatted: " + productPriceStartDateFormatted + "\nSession Type: " + sessionStartDateFormatted + "\nProduct Ident: " + productIdent +
                "\nProduct Price: " + productPrice);

        return (productPrice);

    }

    public Double getPrice() {
        return Price;
    }



    @Override
    public String toString() {
        return "Price{" +
                "PriceSchemeId=" + PriceSchemeId +
                ", ProdNo=" + ProdNo +
                ", StartDate='" + StartDate + '\'' +
                ", Price=" + Price +
                '}';
    }

}
