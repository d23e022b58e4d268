/*
 * Models one row of the app's list screens: an int type code picks which fields matter, and the
 * row carries display text, optional linked records (customer, product, weekly order, flattened
 * order) and assorted ids, flags and strings. The many add overloads and setters fill the fields
 * for each kind of row, and toString renders the text the list shows, mostly through fixed-width
 * format patterns. For weekly order rows, increment, decrement and setQuantity change one day's
 * quantity, recompute the customer's this-week bill from the quantity difference and the
 * customer's price, save both, mirror them through the Room bridge helpers and log a weekly order
 * transaction. Parceling keeps only the type, text and either the URN or ident, plus the flattened
 * order for FLATORD rows.
 */
package net.melreno.paragonandroid.Helpers;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.ProductGroup;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridgeKt;

import timber.log.Timber;

/**
 * One object per list row; a row is built by calling one add overload (or a set...ScreenLine
 * method) after the no-argument constructor, and later calls overwrite fields that earlier calls
 * set.
 */
public class ScreenLine implements Parcelable {

    /**
     * Row type codes stored in type; getURN, toString, writeToParcel and the Parcel constructor
     * switch on them, and any code those switches do not list takes their default branch. The
     * value 13 is not assigned.
     */
    public static final int EMPTY = 0;
    public static final int PROD = 1;
    public static final int CUST = 2;
    public static final int TEXT = 3;
    public static final int PRODGRP = 4;
    public static final int DMSG = 5;
    public static final int ITEM = 6;
    public static final int COLL = 7;
    public static final int WKLYORD = 8;
    public static final int FLATORD = 9;
    public static final int ESOP = 10;
    public static final int DLVRY = 11;
    public static final int CREDIT_LIMIT = 12;
    public static final int DELIVERY_DETAILS = 14;
    public static final int DEXC = 15;
    public static final int DMSGEXC = 16;
    public static final int CUST_NTFN_HOLIDAY = 17;
    public static final int DEXCSA = 18;
    public static final int ESOP_TYPE_1 = 19;
    public static final int ESOP_TYPE_1_DEXC = 20;
    public static final int ESOP_TYPE_2 = 21;
    public static final int ESOP_TYPE_2_DEXC = 22;
    public static final int ESOP_TYPE_3 = 23;
    public static final int ESOP_TYPE_3_DEXC = 24;
    public static final int ESOP_TYPE_4 = 25;
    public static final int ESOP_TYPE_4_DEXC = 26;
    public static final int ESOP_TYPE_5 = 27;
    public static final int ESOP_TYPE_5_DEXC = 28;
    public static final int ESOP_TYPE_6 = 29;
    public static final int ESOP_TYPE_6_DEXC = 30;
    public static final int ESOP_TYPE_7 = 31;
    public static final int ESOP_TYPE_7_DEXC = 32;
    public static final int ESOP_TYPE_8 = 33;
    public static final int ESOP_TYPE_8_DEXC = 34;

    /**
     * These two codes sit between the ESOP groups; no switch in this class names them, so rows
     * carrying them behave like default rows here.
     */
    public static final int WITH_ORDERS = 35;
    public static final int WITH_CURRENT_DELIVERY_DAY = 36;

    /**
     * ESOP delivery-message variants, numbered on from 37; like the other ESOP_TYPE codes they are
     * only passed through setType or the type-taking add methods and fall to default branches in
     * this class.
     */
    public static final int ESOP_TYPE_1_DMSG = 37;
    public static final int ESOP_TYPE_1_DMSG_DEXC = 38;
    public static final int ESOP_TYPE_2_DMSG = 39;
    public static final int ESOP_TYPE_2_DMSG_DEXC = 40;
    public static final int ESOP_TYPE_3_DMSG = 41;
    public static final int ESOP_TYPE_3_DMSG_DEXC = 42;
    public static final int ESOP_TYPE_4_DMSG = 43;
    public static final int ESOP_TYPE_4_DMSG_DEXC = 44;
    public static final int ESOP_TYPE_5_DMSG = 45;
    public static final int ESOP_TYPE_5_DMSG_DEXC = 46;
    public static final int ESOP_TYPE_6_DMSG = 47;
    public static final int ESOP_TYPE_6_DMSG_DEXC = 48;
    public static final int ESOP_TYPE_7_DMSG = 49;
    public static final int ESOP_TYPE_7_DMSG_DEXC = 50;
    public static final int ESOP_TYPE_8_DMSG = 51;
    public static final int ESOP_TYPE_8_DMSG_DEXC = 52;

    private static final String TAG = ScreenLine.class.getSimpleName();
    /**
     * Shared default-locale DecimalFormat used by toString to print quantities, so a quantity of
     * 2.0 prints as 2 and 1.5 as 1.5 rather than as Java's 2.0.
     */
    private static final DecimalFormat df = new DecimalFormat();

    /**
     * Public links to model records; add(Customer...) and weekly order overloads set cust,
     * add(StopRestart) sets stopRestart, and only the payment-notification overload sets product.
     */
    public Customer cust = null;
    public StopRestart stopRestart = null;
    public Product product = null;

    /**
     * Account URN for customer-like rows; getURN returns it only for the listed types, while
     * getUrn returns it whatever the type.
     */
    protected String urn = null;
    /**
     * Main display text; most add overloads overwrite it, and the default branch of toString
     * returns it as is.
     */
    protected String text = "";
    protected String text_2 = "";
    protected String strCustomerDetails = "";
    protected String strProduct = "";
    protected String strVehicleTemperature = "";
    protected String strSignedFor = "";
    protected String strSignedBy = "";
    protected String strTotal = "";
    protected String strDriverName = "";

    /**
     * Compact rendering filled only as a side effect of toString on the dbl_weeklyOrderQty path,
     * so getFormatedText returns an empty string until toString has run for such a row.
     */
    private String formatedText = "";
    // For Day - pays daily - day name with day in statement
    private String str_dayNameAndDay = "";
    protected int integerInput = 0;
    /**
     * Both start at -1 and are only changed through their setters, so -1 means the caller has not
     * set them yet.
     */
    protected int state = -1;
    protected int intClickState = -1;
    /**
     * Starts as EMPTY, so a row whose add call sets no type renders and parcels through the
     * default branches.
     */
    protected int type = EMPTY;
    private int ident;
    protected String backgroundColorType = null;

    /**
     * prod_wo is the weekly order behind a WKLYORD row and prod_wd is the day key passed to its
     * getQuantity and setQuantity calls; toString reads the quantity with prod_wd.
     */
    public WeeklyOrder prod_wo = null;
    public String prod_wd = null;

    /**
     * Order object for FLATORD rows; increment, decrement, setQuantity and getQuantity delegate to
     * it, and it is the only linked object written into the Parcel.
     */
    private FlattenedOrder prod_fo = null;

    /**
     * Chooses column order in toString for WKLYORD rows: 0 puts the quantity first and the text
     * second, any other value puts the text first and the quantity second.
     */
    private int textFormatType = 0;
    /**
     * Fallback quantity for WKLYORD rows without a prod_wo quantity; toString only uses it when it
     * is above zero, so a zero quantity leaves the rendered text null.
     */
    private double dbl_weeklyOrderQty = 0;

    /**
     * indent2 right-aligns its argument in at least three characters and appends a zero-width
     * space; product, group and delivery rows use it.
     */
    private static final String indent1 = "%2s";
    private static final String indent2 = "%3s\u200B";

    /**
     * Used by most item and weekly order rows: first argument right-aligned in six characters,
     * then " x ", then the second argument left-aligned and padded to twenty, then a zero-width
     * space, so quantity "2" and "Milk" give five spaces, "2 x Milk" and sixteen trailing spaces.
     */
    private static final String indent3 = "%1$6s x %2$-20s\u200B";

    /**
     * Narrow variant of indent3 with a one-character minimum first column and no zero-width space;
     * toString writes it into formatedText.
     */
    private static final String indent3a = "%1$1s x %2$-20s";

    private static final String indent3b = "%1$6s x %2$-25s";
    private static final String indent3c = "%1$25s x %2$-6s";

    /**
     * indent5PaysDaily adds a third right-aligned six-character column after the description,
     * which add(Product, String, String) fills with the already formatted price.
     */
    private static final String indent4 = " %1$-20s  %2$6s x\u200B";
    private static final String indent5PaysDaily = "%1$6s x %2$-6s\u200B %3$6s ";
    private static final String indent6PaysDaily = " %1$-20s  %2$14s x\u200B %3$6s ";
    // For Day - pays daily - value
    private double aDouble_value_pays_daily = 0;
    // For Day - pays daily - paid
    private double aDouble_paid_pays_daily = 0;
    // For Day - pays daily - balance
    private double aDouble_balance_pays_daily = 0;
    /**
     * Amount set by the payment-notification and customer overloads and by its setter; the
     * collection overload keeps its own value argument and does not touch this field.
     */
    private double a_dbl_value = 0;

    /**
     * All four ids start at -1 so callers can tell an unset id; addRbDeliveries fills the three
     * row ids together, and add(long) or setLng_recordId fills lng_recordId.
     */
    private long lng_recordId = -1;
    private long lngRowId1 = -1;
    private long lngRowId2 = -1;
    private long lngRowId3 = -1;

    /**
     * Generic int slots that start at -1; addRbDeliveries puts the position in int1 and the
     * note-exists value in int2, and setProductAndProductGroupScreenScreenLine puts the weekly
     * orders total in int1.
     */
    private int int1 = -1;
    private int int2 = -1;
    private int int3 = -1;

    private boolean boolean1 = false;
    private boolean boolean2 = false;

    /**
     * UI state for delivery lists, held only in memory; none of these flags is written to the
     * Parcel.
     */
    private boolean itemIsDeliveredRadioButton = false;
    private boolean itemIsDeliveredCheckBox = false;
    private boolean isCheckBoxInUse = false;

    /**
     * stringArrayList starts null while integerArrayList starts as an empty list, so callers
     * reading the string list must handle null.
     */
    private ArrayList<String> stringArrayList = null;
    private List<Integer> integerArrayList = new ArrayList<>();

    private String alertDialogTitle = null;
    private String alertDialogMessage = null;
    private String alertDialogHint = null;

    /**
     * Leaves every field at its declared default; one of the add methods is expected to follow.
     */
    public ScreenLine() {
    }

    /**
     * Minimal weekly order row: text is the bare description with no code or price, and
     * textFormatType stays at its current value (0 for a new row), so toString puts the quantity
     * first.
     */
    public void add(Product prd, Customer cust, WeeklyOrder prod_wo, String prod_wd) {

        type = WKLYORD;
        ident = prd.getIdent();
        text = prd.getDescription();
        this.cust = cust;
        this.prod_wo = prod_wo;
        this.prod_wd = prod_wd;
    }

    /**
     * Sets only the text slots and the integer; type is left unchanged, so a new row stays EMPTY
     * and toString returns text.
     */
    public void add(String txt, int txt_1, String txt_2) {
        text = txt;
        integerInput = txt_1;
        text_2 = txt_2;
    }

    public void add(String txt, int txt_1) {
        text = txt;
        integerInput = txt_1;

    }

    /**
     * Payment-notification row: reuses WKLYORD and the prod_wo and prod_wd slots for the
     * notification number and date, and keeps the product and value; text is not set here.
     */
    public void add(Product product, double value, String paymentNotificationUrn, WeeklyOrder pPaymentNotificationNumber, String pPaymentNotificationDate) {
        type = WKLYORD;
        this.product = product;
        a_dbl_value = value;
        urn = paymentNotificationUrn;
        prod_wo = pPaymentNotificationNumber;
        prod_wd = pPaymentNotificationDate;

    }

    /**
     * Pays-daily statement row: stores the day label and the three money figures without touching
     * type or text.
     */
    public void add(String dayNameAndDay, double pValue_pays_daily, double pPaid_pays_daily, double pBalance_pays_daily) {

        str_dayNameAndDay = dayNameAndDay;
        aDouble_value_pays_daily = pValue_pays_daily;
        aDouble_paid_pays_daily = pPaid_pays_daily;
        aDouble_balance_pays_daily = pBalance_pays_daily;

    }

    /**
     * Weekly order row whose text ends with the customer's price suffix from
     * getFormattedStringPriceForExampleCreameryEtc; the three flag checks below run in order and
     * later ones overwrite earlier results, giving: false/false description with format 0,
     * true/false code (or description if no code) with format 0, false/true description with
     * format 1, true/true code (or description) with format 1.
     */
    public void add(Product prd, Customer cust, WeeklyOrder prod_wo, String prod_wd, boolean showProdCode, boolean prodCodesOnDeliveryOnly) {
        Timber.d(" add 5 ");
        Timber.d(" add 5 -> " + "\n" + "HH SHOW PRODCODE: " + showProdCode + " " + "\n" + "HH PRODUCT CODES ONLY ON DELIVERY SCREEN: " + prodCodesOnDeliveryOnly);

        if (prd != null) {
            Timber.d(" add 5 -> " + "\n" + "product: " + prd + " " + "\n" + "prd description: " + prd.getDescription() + " prd prod code: " + prd.getProdCode() + " prd ident: " + prd.getIdent());
        }

        // If any of the four inputs is null, nothing is set at all, not even type, so the row
        // keeps its previous state (EMPTY for a new row).
        if (prd != null && cust != null && prod_wo != null && prod_wd != null) {
            if (!showProdCode && !prodCodesOnDeliveryOnly) {

                Timber.d(" add 5 -> 1 " + "false false, " + "\n" + "HH SHOW PRODCODE: " + showProdCode + " " + "\n" + "HH PRODUCT CODES ONLY ON DELIVERY SCREEN: " + prodCodesOnDeliveryOnly);
                textFormatType = 0;

                text = prd.getDescription() + " " + getFormattedStringPriceForExampleCreameryEtc(prd, cust);

                Timber.d(" add 5 -> 1, " + "\n" + "prd.getDescription: " + text);

            } else {
                Timber.d(" add 5 -> 1 " + "else, " + "\n" + "HH SHOW PRODCODE:" + showProdCode + " " + "\n" + "HH PRODUCT CODES ONLY ON DELIVERY SCREEN: " + prodCodesOnDeliveryOnly);
                textFormatType = 1;
                // Both tests reject the same thing, an empty product code; in that case the
                // description is used instead so the row is never blank.
                if (prd.getProdCode().isEmpty() == false && prd.getProdCode().length() != 0) {

                    text = prd.getProdCode() + " " + getFormattedStringPriceForExampleCreameryEtc(prd, cust);

                    Timber.d(" add 5 -> 1 " + "else, format type 1, " + "product code is not empty, " + "\n" + "prd.getProdCode: " + text);

                } else {

                    text = prd.getDescription() + " " + getFormattedStringPriceForExampleCreameryEtc(prd, cust);

                    Timber.d(" add 5 -> 1 " + "else, format type 1, " + "product code is empty, " + "\n" + "prd.getDescription: " + text);

                }
            }

            // Runs after the if/else above has already set text for the true/false case; this
            // block replaces it with the same text but resets the format to quantity-first.
            if (showProdCode && !prodCodesOnDeliveryOnly) {
                Timber.d(" add 5 -> 2 " + "true false, " + "\n" + "HH SHOW PRODCODE: " + showProdCode + " " + "\n" + "HH PRODUCT CODES ONLY ON DELIVERY SCREEN: " + prodCodesOnDeliveryOnly);
                textFormatType = 0;

                if (prd.getProdCode().isEmpty() == false && prd.getProdCode().length() != 0) {

                    text = prd.getProdCode() + " " + getFormattedStringPriceForExampleCreameryEtc(prd, cust);

                    Timber.d(" add 5 -> 2, " + "format type 0, else " + "product code is not empty, " + "\n" + "prd.getProdCode(): " + text);

                } else {
                    text = prd.getDescription() + " " + getFormattedStringPriceForExampleCreameryEtc(prd, cust);

                    Timber.d(" add 5 -> 2, " + "format type 0, " + "product code is empty, " + "\n" + "prd.getDescription: " + text);

                }
            }

            // Overrides the else branch for false/true: the format stays text-first but the
            // description replaces the product code.
            if (!showProdCode && prodCodesOnDeliveryOnly) {
                Timber.d(" add 5 -> 3 " + "false true, " + "\n" + "HH SHOW PRODCODE: " + showProdCode + " " + "\n" + "HH PRODUCT CODES ONLY ON DELIVERY SCREEN: " + prodCodesOnDeliveryOnly);
                textFormatType = 1;
                text = prd.getDescription() + " " + getFormattedStringPriceForExampleCreameryEtc(prd, cust);

                Timber.d(" add 5 -> 3, " + "format type 1, " + "\n" + "prd.getDescription(): " + text);
            }

            // Set only after text has been built, and only inside the null guard.
            type = WKLYORD;
            ident = prd.getIdent();
            this.cust = cust;
            this.prod_wo = prod_wo;
            this.prod_wd = prod_wd;
        }
    }

    /**
     * Same flag table as the priced overload but without a price suffix and without null guards,
     * so prd must be non-null; the quantity is stored in dbl_weeklyOrderQty because no weekly
     * order object is linked.
     */
    public void add(Product prd, Customer cust, double weeklyOrderQty, boolean showProdCode, boolean prodCodesOnDeliveryOnly) {
        if (!showProdCode && !prodCodesOnDeliveryOnly) {
            Timber.d(" add "
                    + " - the \n"
                    + "show product code and \n"
                    + "product codes only on delivery screen in the system parameter are  \n"
                    + showProdCode + " " + prodCodesOnDeliveryOnly
            );
            textFormatType = 0;
            text = prd.getDescription();
        } else {
            Timber.d(" add "
                    + " - the \n"
                    + "show product code and \n"
                    + "product codes only on delivery screen in the system parameter are  \n"
                    + showProdCode + " " + prodCodesOnDeliveryOnly
            );
            textFormatType = 1;
            if (prd.getProdCode().isEmpty() == false && prd.getProdCode().length() != 0) {
                text = prd.getProdCode();
            } else {
                text = prd.getDescription();
            }
        }

        if (showProdCode && !prodCodesOnDeliveryOnly) {
            Timber.d(" add "
                    + " - the \n"
                    + "show product code and \n"
                    + "product codes only on delivery screen in the system parameter are  \n"
                    + showProdCode + " " + prodCodesOnDeliveryOnly
            );
            textFormatType = 0;
            if (prd.getProdCode().isEmpty() == false && prd.getProdCode().length() != 0) {
                text = prd.getProdCode();
            } else {
                text = prd.getDescription();
            }
        }

        if (!showProdCode && prodCodesOnDeliveryOnly) {
            Timber.d(" add "
                    + " - the \n"
                    + "show product code and \n"
                    + "product codes only on delivery screen in the system parameter are  \n"
                    + showProdCode + " " + prodCodesOnDeliveryOnly
            );
            textFormatType = 1;
            text = prd.getDescription();
        }

        // No prod_wo is set here, so toString takes its dbl_weeklyOrderQty branch, for example
        // quantity 2.0 with text "MLK" and format 1 renders as "   MLK x 2" padded to twenty.
        type = WKLYORD;
        ident = prd.getIdent();
        this.cust = cust;
        dbl_weeklyOrderQty = weeklyOrderQty;
        // Clears any compact text left from an earlier render so getFormatedText reflects this row
        // only after the next toString.
        formatedText = "";
    }

    /**
     * Joins quantity and name as "quantity x name"; the one-character widths only set minimums, so
     * "3" and "Milk" give "3 x Milk". Returns an empty string if either part is null.
     */
    private String getFormattedTextWithShowProductAndOnDeliveryScreen(int type, String pPartOne, String pPartTwo) {

        String formattedText = "";

        if (pPartOne != null && pPartTwo != null) {

            switch (type) {

                case 0:
                    formattedText = String.format(Locale.UK, "%1$-1s x %2$1s", pPartOne, pPartTwo);
                    break;
                case 1:
                    formattedText = String.format(Locale.UK, "%1$-1s x %2$1s", pPartOne, pPartTwo); //product codes only on delivery screen
                    break;
                case 2:
                    // Swaps the order and pads: pPartTwo is right-aligned in twenty-five
                    // characters before " x " and pPartOne left-aligned in six after it.
                    formattedText = String.format(Locale.UK, "%1$25s x %2$-6s", pPartTwo, pPartOne);
                    break;
                default:
                    formattedText = String.format(Locale.UK, "%1$-1s x %2$1s", pPartOne, pPartTwo);
                    break;

            }
        }

        return formattedText;
    }

    /**
     * Builds text for an item row with a trailing price string using the same flag table as the
     * other overloads: code-or-description for true/false and true/true, description otherwise.
     * Type is not set here, and textFormatType is only changed when a flag is true.
     */
    public void add(Product prd, String quantity, String priceWithFormat, boolean showProdCode, boolean prodCodesOnDeliveryOnly) {

        if (prd != null && quantity != null) {
            if (!showProdCode && !prodCodesOnDeliveryOnly) {
                // For false/false textFormatType is left as it was (0 on a new row).
                text = getFormattedTextWithShowProductAndOnDeliveryScreen(0, quantity, prd.getDescription()) + priceWithFormat;
            } else {

                textFormatType = 1;

                if (prd.getProdCode().isEmpty() == false && prd.getProdCode().length() != 0) {
                    text = getFormattedTextWithShowProductAndOnDeliveryScreen(1, quantity, prd.getProdCode()) + priceWithFormat;
                } else {
                    text = getFormattedTextWithShowProductAndOnDeliveryScreen(1, quantity, prd.getDescription())  + priceWithFormat;
                }

            }

            if (showProdCode && !prodCodesOnDeliveryOnly) {

                textFormatType = 0;

                if (prd.getProdCode().isEmpty() == false && prd.getProdCode().length() != 0) {
                    text = getFormattedTextWithShowProductAndOnDeliveryScreen(0, quantity, prd.getProdCode()) + priceWithFormat;
                } else {
                    text = getFormattedTextWithShowProductAndOnDeliveryScreen(0, quantity, prd.getDescription())  + priceWithFormat;
                }

            }

            if (!showProdCode && prodCodesOnDeliveryOnly) {
                text = getFormattedTextWithShowProductAndOnDeliveryScreen(1, quantity, prd.getDescription()) + priceWithFormat;
            }
            ident = prd.getIdent();
            // Double.valueOf throws NumberFormatException for a non-numeric quantity such as "",
            // so callers must pass a number string here; the parse happens after text and ident
            // are already set.
            dbl_weeklyOrderQty = Double.valueOf(quantity);
        }
    }

    /**
     * quantity is a double passed to a %s pattern, so it prints through Double.toString, for
     * example 2 renders as "   2.0 x" followed by the description.
     */
    public void add(int ident, String description, Customer cust, double quantity, String wd) {
        type = WKLYORD;
        this.ident = ident;
        text = String.format(Locale.UK, indent3, quantity, description); //Keep the description with the quantity
        this.cust = cust;
        prod_wd = wd;
    }

    /**
     * Customer row for day or statement screens: integerInput is stored in ident, not in the
     * integerInput field, and type is left unchanged.
     */
    public void add(Customer cust, int integerInput, double a_dbl_value, String text, String text_2, String prod_wd, String dayNameAndDay) {

        this.ident = integerInput;
        this.cust = cust;
        this.a_dbl_value = a_dbl_value;
        this.text = text;
        this.text_2 = text_2;
        this.prod_wd = prod_wd;
        str_dayNameAndDay = dayNameAndDay;

    }

    /**
     * FLATORD row: text is the plain description and the quantity is read from prod_fo when
     * rendering.
     */
    public void add(Product prd, String tag, FlattenedOrder prod_fo) {
        type = FLATORD;
        urn = tag;
        text = prd.getDescription();
        this.prod_fo = prod_fo;
    }

    /**
     * Simple ITEM row: the quantity string goes first in indent3, e.g. "1" and "Cream" give "
     * 1 x Cream" padded to twenty.
     */
    public void add(Product prd, String quantity) {
        type = ITEM;
        text = String.format(Locale.UK, indent3, quantity, prd.getDescription());
    }

    /**
     * ITEM row with a third price column from indent5PaysDaily; the description column is only six
     * characters wide as a minimum, so longer descriptions push the price right.
     */
    public void add(Product prd, String quantity, String priceWithFormat) {
        type = ITEM;
        text = String.format(Locale.UK, indent5PaysDaily, quantity, prd.getDescription(), priceWithFormat);
    }

    public void add(Product prd, String quantity, int pPrdIdent) {
        type = ITEM;
        text = String.format(Locale.UK, indent3, quantity, prd.getDescription());
        ident = pPrdIdent;
    }

    /**
     * ITEM row using the shared flag table; for text-first formats the product code or description
     * takes the six-character first column and the quantity the twenty-character second column,
     * e.g. code "MLK" and quantity "2" give "   MLK x 2".
     */
    public void add(Product prd, String quantity, int pPrdIdent, boolean showProdCode, boolean prodCodesOnDeliveryOnly) {
        if (!showProdCode && !prodCodesOnDeliveryOnly) {
            Timber.d(" add "
                    + " - the \n"
                    + "show product code and \n"
                    + "product codes only on delivery screen in the system parameter are  \n"
                    + showProdCode + " " + prodCodesOnDeliveryOnly
            );
            textFormatType = 0;
            text = String.format(Locale.UK, indent3, quantity, prd.getDescription());
        } else {
            Timber.d(" add "
                    + " - the \n"
                    + "show product code and \n"
                    + "product codes only on delivery screen in the system parameter are  \n"
                    + showProdCode + " " + prodCodesOnDeliveryOnly
            );
            textFormatType = 1;
            if (prd.getProdCode().isEmpty() == false && prd.getProdCode().length() != 0) {
                text = String.format(Locale.UK, indent3, prd.getProdCode(), quantity);
            } else {
                text = String.format(Locale.UK, indent3, prd.getDescription(), quantity);
            }
        }

        if (showProdCode && !prodCodesOnDeliveryOnly) {
            Timber.d(" add "
                    + " - the \n"
                    + "show product code and \n"
                    + "product codes only on delivery screen in the system parameter are  \n"
                    + showProdCode + " " + prodCodesOnDeliveryOnly
            );
            textFormatType = 0;
            if (prd.getProdCode().isEmpty() == false && prd.getProdCode().length() != 0) {
                text = String.format(Locale.UK, indent3, quantity, prd.getProdCode());
            } else {
                text = String.format(Locale.UK, indent3, quantity, prd.getDescription());
            }
        }

        if (!showProdCode && prodCodesOnDeliveryOnly) {
            Timber.d(" add "
                    + " - the \n"
                    + "show product code and \n"
                    + "product codes only on delivery screen in the system parameter are  \n"
                    + showProdCode + " " + prodCodesOnDeliveryOnly
            );
            textFormatType = 1;
            text = String.format(Locale.UK, indent3, prd.getDescription(), quantity);
        }
        // Type and ident are set after the text, for every flag combination.
        type = ITEM;
        ident = pPrdIdent;
    }

    /**
     * Text-only quantity line; type is untouched, so it renders through toString's default branch.
     */
    public void add(String quantity, String description) {
        text = String.format(Locale.UK, indent3, quantity, description);
    }

    /**
     * Customer list row: keeps the URN for getURN and parceling and shows the account name.
     */
    public void add(Customer cust) {
        type = CUST;
        urn = cust.getURN();
        text = cust.getAccountName();
    }

    /**
     * ESOP row: the caller supplies the type code, which lets any of the ESOP_TYPE constants be
     * stored; pCountedProductsTotal becomes the display text.
     */
    public void setEsopScreenScreenLine(String pUrn, String pCountedProductsTotal, Integer pType) {
        type = pType;
        urn = pUrn;
        text = pCountedProductsTotal;
    }

    /**
     * Auto-unboxing pWeeklyOrdersTotal into int1 throws NullPointerException if it is null.
     */
    public void setProductAndProductGroupScreenScreenLine(String pUrn, String pCountedProductsTotal, Integer pType, Integer pWeeklyOrdersTotal) {
        type = pType;
        urn = pUrn;
        text = pCountedProductsTotal;
        int1 = pWeeklyOrdersTotal;
    }

    /**
     * Only links the stop/restart record; type and text are left unchanged.
     */
    public void add(StopRestart stopRestart) {
        this.stopRestart = stopRestart;
    }

    /**
     * A true flag turns the customer row into a DMSG row, which getURN and parceling still treat
     * like a customer row; Boolean.TRUE compared with true unboxes, so a null flag throws.
     */
    public void add(Customer cust, Boolean fromDayScreen) {
        add(cust);
        if (fromDayScreen == true) {
            type = DMSG;
        }
    }

    /**
     * Plain text row; TEXT falls to the default branches, so only type and text are kept when
     * parceled.
     */
    public void add(String txt) {
        type = TEXT;
        text = txt;
    }

    /**
     * Stores the delivery ids only when every argument is present and the URN is non-empty;
     * otherwise nothing is changed and the ids stay at -1.
     */
    public void addRbDeliveries(String pUrn, Integer pPosition, Integer pNoteExist, Long pDeliveryTaskId,
                                Long pDeliveryId, Long pSessionId) {
        Timber.d("addRbDeliveries");
        if(pUrn != null && !pUrn.isEmpty() && !NumberHelper.isObjectNull(pPosition) && !NumberHelper.isObjectNull(pNoteExist)
                && !NumberHelper.isObjectNull(pDeliveryTaskId) && !NumberHelper.isObjectNull(pDeliveryId)
                && !NumberHelper.isObjectNull(pSessionId)){
            urn = pUrn;
            int1 = pPosition;
            int2 = pNoteExist;
            lngRowId1 = pDeliveryTaskId;
            lngRowId2 = pDeliveryId;
            lngRowId3 = pSessionId;
        }
    }

    /**
     * This and the following add...Str methods share one pattern: the caller-chosen type, the
     * string as display text, and a second copy in a dedicated field read back by its own getter.
     */
    public void addCustomerDetailsStr(String customerDetails, int otherValue) {

        type = otherValue;
        text = customerDetails;
        strCustomerDetails = customerDetails;
    }

    public void addProductStr(String productDetails, int otherValue) {

        type = otherValue;
        text = productDetails;
        strProduct = productDetails;

    }

    public void addVehicleTemperatureStr(String vehicleTemperatureDetails, int otherValue) {

        type = otherValue;
        text = vehicleTemperatureDetails;
        strVehicleTemperature = vehicleTemperatureDetails;
    }

    public void addSignedForStr(String signedForDetails, int otherValue) {

        type = otherValue;
        text = signedForDetails;
        strSignedFor = signedForDetails;
    }

    public void addSignedByStr(String signedByDetails, int otherValue) {

        type = otherValue;
        text = signedByDetails;
        strSignedBy = signedByDetails;
    }

    public void addTotalStr(String totalDetails, int otherValue) {

        type = otherValue;
        text = totalDetails;
        strTotal = totalDetails;
    }

    public void addDriverNameStr(String driverNameDetails, int otherValue) {

        type = otherValue;
        text = driverNameDetails;
        strDriverName = driverNameDetails;
    }

    public String getStrDriverName() {

        return strDriverName;
    }

    public String getStrCustomerDetails() {

        return strCustomerDetails;

    }

    public String getStrProduct() {

        return strProduct;

    }

    public String getStrVehicleTemperature() {

        return strVehicleTemperature;
    }

    public String getStrSignedFor() {

        return strSignedFor;
    }

    public String getStrSignedBy() {

        return strSignedBy;
    }

    public String getStrTotal() {

        return strTotal;
    }

    /**
     * Stores only the record id, with no type or text change.
     */
    public void add(long id) {
        lng_recordId = id;
    }


    /**
     * Product group row; its ident is written into the Parcel as a string and parsed back on
     * restore.
     */
    public void add(ProductGroup prdGp) {
        type = PRODGRP;
        ident = prdGp.getIdent();
        text = String.format(indent2, prdGp.getDescription());

    }

    public void add(Product prd) {
        type = PROD;
        ident = prd.getIdent();
        text = String.format(indent2, prd.getDescription());

    }

    public void add(DeliverySession deliverySession) {
        type = DLVRY;
        ident = deliverySession.getIdent();
        text = String.format(indent2, deliverySession.getDescription());

    }

    /**
     * Collection totals row: the numeric id picks a label, with ids 2 and any unlisted value
     * falling through to "TOTAL".
     */
    public void add(int can_id, Double a_dbl_value) {
        type = COLL;
        String value = "N/A";
        // Any exception from NumberHelper or from unboxing a null value is swallowed, so the row
        // then shows "N/A" instead of a number.
        try {
            value = NumberHelper
                    .formatNumberStringResult(false, 2, Double.toString(a_dbl_value));
        } catch (Exception ex) {

        }
        String can_description = "TOTAL";
        switch (can_id) {
            case 0:
                can_description = "CASH";
                break;
            case 1:
                can_description = "CHEQUE";
                break;
            case 3:
                can_description = "TOKEN";
                break;
            case 4:
                can_description = "CREDIT";
                break;
            case 5:
                can_description = "CARD";
                break;
        }
        // Label left-aligned in twenty characters, a space, then the value right-aligned in ten,
        // so CASH lines up its amount with the other collection rows.
        text = String.format(Locale.UK, "%1$-20s %2$10s", can_description, value);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIntClickState() {
        return intClickState;
    }

    public void setIntClickState(int intClickState) {
        this.intClickState = intClickState;
    }

    public int getType() {
        return type;
    }

    public String getBackgroundColorType() {
        return backgroundColorType;
    }

    public void setBackgroundColorType(String pBackgroundColorType) {
        this.backgroundColorType = pBackgroundColorType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIntegerInput() {
        return integerInput;
    }

    public void setIntegerInput(int pIntegerInput) {
        this.integerInput = pIntegerInput;
    }

    public String getText_2() {
        return text_2;
    }

    public void setText_2(String pText_2) {
        this.text_2 = pText_2;
    }

    public int getIdent() {
        return ident;
    }

    public String getStr_dayNameAndDay() {
        return str_dayNameAndDay;
    }

    public double getaDouble_value_pays_daily() {
        return aDouble_value_pays_daily;
    }

    public double getaDouble_paid_pays_daily() {
        return aDouble_paid_pays_daily;
    }

    public double getaDouble_balance_pays_daily() {
        return aDouble_balance_pays_daily;
    }

    public double getA_dbl_value() {
        return a_dbl_value;
    }

    public void setA_dbl_value(double pA_dbl_value) {
        this.a_dbl_value = pA_dbl_value;
    }

    /**
     * Filled only by toString; see formatedText.
     */
    public String getFormatedText() {
        return formatedText;
    }

    public long getLngRowId1() {
        return lngRowId1;
    }

    public long getLngRowId2() {
        return lngRowId2;
    }

    public long getLngRowId3() {
        return lngRowId3;
    }

    public int getInt1() {
        return int1;
    }

    public int getInt2() {
        return int2;
    }

    public int getInt3() {
        return int3;
    }

    public void setLngRowId1(long lngRowId1) {
        this.lngRowId1 = lngRowId1;
    }

    public void setLngRowId2(long lngRowId2) {
        this.lngRowId2 = lngRowId2;
    }

    public void setLngRowId3(long lngRowId3) {
        this.lngRowId3 = lngRowId3;
    }

    public boolean isItemIsDeliveredRadioButton() {
        return itemIsDeliveredRadioButton;
    }

    public void setItemIsDeliveredRadioButton(boolean itemIsDeliveredRadioButton) {
        this.itemIsDeliveredRadioButton = itemIsDeliveredRadioButton;
    }

    public boolean isItemIsDeliveredCheckBox() {
        return itemIsDeliveredCheckBox;
    }

    public void setItemIsDeliveredCheckBox(boolean itemIsDeliveredCheckBox) {
        this.itemIsDeliveredCheckBox = itemIsDeliveredCheckBox;
    }

    /**
     * Lowers one day's quantity for the row. WKLYORD: prod_wo.decrementQuantity changes the
     * in-memory order, then the customer bill is recalculated and saved, then the stored weekly
     * order record for the same product, URN, day and week end is found by cursor, updated and
     * mirrored, and a transaction is inserted. FLATORD delegates to prod_fo. Other types do
     * nothing.
     */
    public void decrement(String wd, String tran_desc) {
        Timber.d(" decrement ");

        switch (type) {
            case WKLYORD:
                Timber.d(" decrement -> " + "type: %s", WKLYORD);

                // The quantity is read before decrementQuantity so the bill can be charged on the
                // difference; String.valueOf of a null Double gives the text "null", which the
                // check below replaces with "0.0".
                String prevQtyString = String.valueOf(prod_wo.getQuantity(wd));
                String newQtyString = String.valueOf(prod_wo.decrementQuantity(wd));

                // The customer is reloaded by URN so the bill is updated from the stored record
                // rather than the in-memory cust object.
                Customer cust1 = Customer.getCustomerFromUrn(cust.getURN());
                Double customerCurrentWeekBill = cust1.getThisWeeksBill();
                Integer productId = prod_wo.getProductId();
                String endWeekDateFormatted = null;
                try {
                    endWeekDateFormatted = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted(); // get the formatted end week date
                } catch (Exception e) {
                    Timber.e("setQuantity-> format end week date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
                }
                // Price stays 0.0 if the lookup throws, so the bill then changes by zero.
                Double productPrice = 0.0;
                try {
                    productPrice = Price.getCustomerProductPrice(cust1.getURN(), cust1.getPriceSchemeId(), productId, endWeekDateFormatted, cust1.getCustomerTypeId()); // get the customer product price
                } catch (Exception e) {
                    Timber.e("setQuantity-> get the customer product price Exception:\n %s", e.getLocalizedMessage());
                }

                if (NumberHelper.isObjectNull(prevQtyString) || "null".equals(prevQtyString)) {
                    Timber.d(" decrement -> " + "Weekly Order quantity prev is null - set to 0.0, ");
                    prevQtyString = "0.0";
                }
                if (NumberHelper.isObjectNull(newQtyString)) {
                    Timber.d(" decrement -> " + "Weekly Order quantity new is null - set to 0.0, ");
                    newQtyString = "0.0";
                }
                double zeroBill = 0;
                if (NumberHelper.isObjectNull(customerCurrentWeekBill)) {
                    Timber.d(" decrement -> " + "cust this week bill is null - set to 0.0, ");
                    zeroBill = 0;
                    customerCurrentWeekBill = zeroBill;
                }
                if (NumberHelper.isObjectNull(productPrice)) {
                    Timber.d(" decrement -> " + "cust product price is null - set to 0.0, ");
                    productPrice = 0.0;
                }

                String customerCurrentWeekBillString = Double.toString(customerCurrentWeekBill);
                String productPriceString = Double.toString(productPrice);
                // Bill update in three steps (see steps D and E in
                // incrementExistingWOWithCustomerBill): quantity difference, times price, added to
                // the current bill. Example: previous 3, new 2, price 0.85, bill 10.00 gives -1,
                // -0.85 and a new bill of 9.15.
                BigDecimal _A = NumberHelper.manageTwoBigDecimalNumbers(3, 5, newQtyString, prevQtyString); //qtyDiffBigDec
                BigDecimal _B = NumberHelper.manageTwoBigDecimalNumbers(1, 5, _A.toPlainString(), productPriceString);
                BigDecimal _C = NumberHelper.manageTwoBigDecimalNumbers(2, 5, customerCurrentWeekBillString, _B.toPlainString());
                // The bill is saved here, before the weekly order record is looked up, so the
                // early breaks below leave the bill already changed.
                cust1.setThisWeeksBill(_C.doubleValue());
                cust1.save();
                Timber.d("decrement -> " + "this weeks bill was set: %s", cust1.getThisWeeksBill());
                new CustomerBridge();
                // Mirrors the new bill into the Room table; the trailing 1 is passed through
                // unchanged.
                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(cust1.getURN(), _C.doubleValue(), 1);
                final String shortDeliveryDayNameUpperCasePresent = wd.toUpperCase();
                final Date weekDateSystemParameter = DateHelper.getDateSystemParameterEndWeekDate();

                Cursor cursorRecordId = null;
                if (weekDateSystemParameter != null) {
                    // Product ground 0 and mode 1 are fixed query arguments; without a week end
                    // date the cursor stays null and the break below skips the record update.
                    cursorRecordId = getWeeklyOrderRecordIdForCustomer(shortDeliveryDayNameUpperCasePresent, prod_wo.getProductId(), 0, prod_wo.getURN(), 1, weekDateSystemParameter);//get the weekly order record id from the weekly order table
                }

                if (cursorRecordId == null) {
                    Timber.d("db connection to SQLLite - cursorRecordId decrement is corrupted ");
                    break;
                }
                long weeklyOrderRecordId = 0; //wo recordId from the weekly order table

                // Every row is visited and the last one's id wins; with no rows the id stays 0.
                if (cursorRecordId.moveToFirst()) {
                    do {
                        weeklyOrderRecordId = cursorRecordId.getLong(0);
                    } while (cursorRecordId.moveToNext());
                }
                // Close cursor
                cursorRecordId.close();

                // A non-numeric new quantity is stored as 0.
                double newQty = 0;
                try {
                    newQty = Double.parseDouble(newQtyString);// wo new
                } catch (Exception ex) {
                    Timber.d("decrement-> " + "double a new is set to 0.0 during exception ");
                }

                // The record found by id, not prod_wo, is the one written and mirrored; prod_wo
                // only supplies the transaction below.
                WeeklyOrder weeklyOrder = WeeklyOrder.findById(WeeklyOrder.class, weeklyOrderRecordId);//wo recordId from the weekly order table
                if (weeklyOrder == null) {
                    Timber.d("decrement-> " + "no weekly order record for id: %s", weeklyOrderRecordId);
                    break;
                }
                weeklyOrder.setQuantity(wd, newQty);
                weeklyOrder.save();
                Timber.d("decrement-> " + "Weekly Order quantity is set: %s", weeklyOrder.getQuantity(wd));
                new WeeklyOrderBridge();
                WeeklyOrderBridgeKt.updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedShortDateNameWidthQuantity(weeklyOrder.getURN(), weeklyOrder.getWeekEnding(), wd, newQty, 1);
                prod_wo.insertTransaction(prevQtyString, newQtyString, tran_desc);
                Timber.d("decrement-> " + "Weekly Order transaction is set: %s", weeklyOrder.getQuantity(wd));
                Timber.d("decrement-> " + "result w: " + "\n"
                        + "This Week Bill before change: " + customerCurrentWeekBillString + "\n"
                        + "This Week Bill after change: " + cust1.getThisWeeksBill() + "\n"
                        + "This Week Bill after change should be: " + _C.doubleValue() + "\n"
                        + "Customer Urn: " + cust1.getURN() + "\n"
                        + "Customer: " + "\n" + cust1.toString() + "\n"
                        + "Weekly Order Record Id by Cursor: " + weeklyOrderRecordId + "\n" //wo recordId from the weekly order table
                        + "Weekly Order Old: " + "\n" + prod_wo.toString() + "\n"
                        + "Weekly Order by Record Id: " + "\n" + weeklyOrder.toString() + "\n"
                        + "Product Id: " + productId + "\n"
                        + "Product Price: " + productPriceString + "\n"
                        + "Product Previous Quantity: " + prevQtyString + "\n"
                        + "Product New Quantity: " + newQtyString + "\n"
                        + "Product Difference Quantity: " + _A.toPlainString());

                try {
                    SystemParameterHelper.isItSessionEsop();//get is it for esop
                } catch (Exception e) {
                    Timber.e("decrement-> get is it for esop, Exception:\n %s", e.getLocalizedMessage());
                }

                try {
                    SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();//get the current delivery date
                } catch (Exception e) {
                    Timber.e("decrement-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
                }

                try {
                    SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase();//get the current delivery short date name
                } catch (Exception e) {
                    Timber.e("decrement-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
                }
                break;

            // FLATORD rows touch neither the bill nor the weekly order tables; only prod_fo
            // changes.
            case FLATORD:

                if (prod_fo != null) {
                    Timber.d(prod_fo.toString());
                }
                prod_fo.decrement();
                break;
        }
    }

    /**
     * Raises one day's quantity; same steps as decrement except that the stored weekly order
     * record is found and saved before the bill, so a missing record or cursor stops the method
     * before the bill changes.
     */
    public void increment(String wd, String tran_desc) {
        Timber.d(" increment ");

        switch (type) {
            case WKLYORD:
                Timber.d(" increment -> " + "type: %s", WKLYORD);

                String prevQtyString = String.valueOf(prod_wo.getQuantity(wd));
                String newQtyString = String.valueOf(prod_wo.incrementQuantity(wd));

                Customer cust1 = Customer.getCustomerFromUrn(cust.getURN());
                Double customerCurrentWeekBill = cust1.getThisWeeksBill();
                Integer productId = prod_wo.getProductId();
                String endWeekDateFormatted = null;
                try {
                    endWeekDateFormatted = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted(); // get the formatted end week date
                } catch (Exception e) {
                    Timber.e("setQuantity-> format end week date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
                }
                Double productPrice = 0.0;
                try {
                    productPrice = Price.getCustomerProductPrice(cust1.getURN(), cust1.getPriceSchemeId(), productId, endWeekDateFormatted, cust1.getCustomerTypeId()); // get the customer product price
                } catch (Exception e) {
                    Timber.e("setQuantity-> get the customer product price Exception:\n %s", e.getLocalizedMessage());
                }

                if (NumberHelper.isObjectNull(prevQtyString) || "null".equals(prevQtyString)) {
                    Timber.d(" increment -> " + "Weekly Order quantity prev is null - set to 0.0, ");
                    prevQtyString = "0.0";
                }
                if (NumberHelper.isObjectNull(newQtyString)) {
                    Timber.d(" increment -> " + "Weekly Order quantity new is null - set to 0.0, ");
                    newQtyString = "0.0";
                }
                double zeroBill = 0;
                if (NumberHelper.isObjectNull(customerCurrentWeekBill)) {
                    Timber.d(" increment -> " + "cust this week bill is null - set to 0.0, ");
                    zeroBill = 0;
                    customerCurrentWeekBill = zeroBill;
                }
                if (NumberHelper.isObjectNull(productPrice)) {
                    Timber.d(" increment -> " + "cust product price is null - set to 0.0, ");
                    productPrice = 0.0;
                }
                // The day key is upper-cased for the record query, while the original wd is used
                // for getQuantity and setQuantity on the order objects.
                final String shortDeliveryDayNameUpperCaseFuture = wd.toUpperCase();
                final Date weekDateSystemParameter = DateHelper.getDateSystemParameterEndWeekDate();

                Cursor cursorRecordId = null;

                if (weekDateSystemParameter != null) {
                    cursorRecordId = getWeeklyOrderRecordIdForCustomer(shortDeliveryDayNameUpperCaseFuture, prod_wo.getProductId(), 0, prod_wo.getURN(), 1, weekDateSystemParameter);//get the weekly order record id from the weekly order table
                }

                if (cursorRecordId == null) {
                    Timber.d("db connection to SQLLite - cursorRecordId is corrupted ");
                    break;
                }
                long weeklyOrderRecordId = 0;//wo recordId from the weekly order table

                if (cursorRecordId.moveToFirst()) {
                    do {
                        weeklyOrderRecordId = cursorRecordId.getLong(0);
                    } while (cursorRecordId.moveToNext());
                }
                // Close cursor
                cursorRecordId.close();
                double newQty = 0;

                try {
                    newQty = Double.parseDouble(newQtyString);// wo new
                } catch (Exception ex) {

                }
                Timber.d(" increment -> " + "new double quantity: %s", newQty);

                //////set the Wo Quantity
                WeeklyOrder weeklyOrder = WeeklyOrder.findById(WeeklyOrder.class, weeklyOrderRecordId);
                if (weeklyOrder == null) {
                    Timber.d(" increment -> " + "no weekly order record for id: %s", weeklyOrderRecordId);
                    break;
                }
                weeklyOrder.setQuantity(wd, newQty);
                weeklyOrder.save();
                Timber.d(" increment -> " + "weekly order quantity was saved: %s", weeklyOrder.getQuantity(wd));

                new WeeklyOrderBridge();
                WeeklyOrderBridgeKt.updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedShortDateNameWidthQuantity(weeklyOrder.getURN(), weeklyOrder.getWeekEnding(), wd, newQty, 1);
                String customerCurrentWeekBillString = Double.toString(customerCurrentWeekBill);

                String productPriceString = Double.toString(productPrice);

                // Same three-step bill update as decrement; for example previous 2, new 3, price
                // 0.85 and bill 10.00 give a new bill of 10.85.
                BigDecimal _A = NumberHelper.manageTwoBigDecimalNumbers(3, 5, newQtyString, prevQtyString); //qtyDiffBigDec
                BigDecimal _B = NumberHelper.manageTwoBigDecimalNumbers(1, 5, _A.toPlainString(), productPriceString);
                BigDecimal _C = NumberHelper.manageTwoBigDecimalNumbers(2, 5, customerCurrentWeekBillString, _B.toPlainString());
                //////set the customer bill value
                Timber.d("increment-> " + "test, setThisWeeksBill ");
                cust1.setThisWeeksBill(_C.doubleValue());
                cust1.save();
                Timber.d(" increment -> " + "this week bill was saved: %s", cust1.getThisWeeksBill());
                new CustomerBridge();
                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(cust1.getURN(), _C.doubleValue(), 1);

                //////save into weekly order transaction the choice
                prod_wo.insertTransaction(prevQtyString, newQtyString, tran_desc);
                Timber.d(" increment-> " + "weekly order transaction was saved ");
                Timber.d("increment-> " + "result w: " + "\n"
                        + "This Week Bill before change: " + customerCurrentWeekBillString + "\n"
                        + "This Week Bill after change: " + cust1.getThisWeeksBill() + "\n"
                        + "This Week Bill after change should be: " + _C.doubleValue() + "\n"
                        + "Customer Urn: " + cust1.getURN() + "\n"
                        + "Customer: " + "\n" + cust1.toString() + "\n"
                        + "Weekly Order Record Id by Cursor: " + weeklyOrderRecordId + "\n"//wo recordId from the weekly order table
                        + "Weekly Order Old: " + "\n" + prod_wo.toString() + "\n"
                        + "Weekly Order by Record Id: " + "\n" + weeklyOrder.toString() + "\n"
                        + "Product Id: " + productId + "\n"
                        + "Product Price: " + productPriceString + "\n"
                        + "Product Previous Quantity: " + prevQtyString + "\n"
                        + "Product New Quantity: " + newQtyString + "\n"
                        + "Product Difference Quantity: " + _A.toPlainString());

                try {
                    SystemParameterHelper.isItSessionEsop();//get is it for esop
                } catch (Exception e) {
                    Timber.e("decrement-> get is it for esop, Exception:\n %s", e.getLocalizedMessage());
                }

                try {
                    SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();//get the current delivery date
                } catch (Exception e) {
                    Timber.e("increment-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
                }
                try {
                    SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase();//get the current delivery short date name
                } catch (Exception e) {
                    Timber.e("increment-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
                }
                break;
            // Braces only scope the block; behaviour matches the FLATORD branch of decrement.
            case FLATORD:
            {
                Timber.e("Increment case 2>>>>>>>>> " + type + " >>>>> " + FLATORD);
                if (prod_fo != null) {
                    Timber.d(prod_fo.toString());
                }
                prod_fo.increment();
            }
            break;
        }
    }

    /**
     * Adds one to an existing stored weekly order for a product, day, week end and customer and
     * charges the customer's bill for it, without needing a ScreenLine instance. It does nothing
     * in an ESOP session or when any argument is null or empty, and returns quietly when the
     * record, customer, bill, quantity or price is missing.
     */
    public static void incrementExistingWOWithCustomerBill(Integer pProductIdent, String pShortDayNamePresent, String pWeekEndFormatted, String pCustURN) {

        Timber.d("incrementWOWithCustomerBill");

        // isItSessionEsop is called outside the try block, so an exception from it propagates to
        // the caller.
        if (!SystemParameterHelper.isItSessionEsop()
                && !NumberHelper.isObjectNull(pProductIdent)
                && (pShortDayNamePresent != null && !pShortDayNamePresent.isEmpty())
                && (pWeekEndFormatted != null && !pWeekEndFormatted.isEmpty())
                && (pCustURN != null && !pCustURN.isEmpty())) {

            //A. Get the customer current week bill
            //B. Get the current product deliveries quantity in the order book menu - from WO by W, D, C objects

            //C. Get the new product deliveries quantity in the order book menu -
            // create a new quantity from old quantity by depending on increment or decrement or changing options

            //D. Get product total value = (new product deliveries quantity - previous product deliveries quantity) * price
            //E. Get customer the new current week bill = current week bill + product total value

            final String tag_A = "incrementWOWithCustomerBill-> info, 1 " + "\n" +
                    "customer urn: " + pCustURN + "\n" +
                    "product id: " + pProductIdent + "\n" +
                    "short delivery date name: " + pShortDayNamePresent + "\n" +
                    "short delivery date name upper: " + pShortDayNamePresent.toUpperCase() + "\n" +
                    "week ending formatted: " + pWeekEndFormatted;
            Timber.d(tag_A);
            try {

                WeeklyOrder weeklyOrder = null;
                // The same lookup is run twice with mode 1 and mode 2; the instanceof checks below
                // accept a WeeklyOrder from the first and a Long record id from the second and
                // ignore any other result.
                Object objectWORecord = WeeklyOrder.getWeeklyOrderCustomerRecordInformation(pProductIdent, pShortDayNamePresent.toUpperCase(), pWeekEndFormatted, pCustURN, 1);
                long recordIdFromObject = -1L;
                Object objectWeeklyOrderRecordId = WeeklyOrder.getWeeklyOrderCustomerRecordInformation(pProductIdent, pShortDayNamePresent.toUpperCase(), pWeekEndFormatted, pCustURN, 2);
                if (objectWORecord != null && objectWeeklyOrderRecordId != null) {

                    if (objectWORecord instanceof WeeklyOrder) {
                        weeklyOrder = (WeeklyOrder) objectWORecord;
                    }

                    if (objectWeeklyOrderRecordId instanceof Long) {
                        recordIdFromObject = (Long) objectWeeklyOrderRecordId;
                    }

                }

                Customer customer = Customer.getCustomerFromUrn(pCustURN);
                // recordIdFromObject must have changed from -1 and the customer must already have
                // a bill, so a customer with no bill value is never charged here.
                if (weeklyOrder != null && recordIdFromObject != -1L && customer != null
                        && !NumberHelper.isObjectNull(customer.getThisWeeksBill())) {
                    Double customerCurrentWeekBill = customer.getThisWeeksBill();
                    //a. Get the product deliveries quantity in the order book menu (without new order quantity one)
                    Double qtyOldWo = weeklyOrder.getQuantity(pShortDayNamePresent);
                    // A missing day quantity stops the method before anything is saved.
                    if (NumberHelper.isObjectNull(qtyOldWo)) {
                        return;
                    }

                    //b. Get customer new week order product deliveries quantity (with new order quantity one) -
                    //   for the increment option we add 1 to the current value
                    double qtyNewWo = qtyOldWo + 1.0;

                    //c. Get product price for the product from the price table
                    Double productPrice = Price.getCustomerProductPrice(customer.getURN(),
                            customer.getPriceSchemeId(), pProductIdent,
                            pWeekEndFormatted, customer.getCustomerTypeId());

                    // The price is checked before any write, so a missing price leaves both order
                    // and bill unchanged.
                    if (NumberHelper.isObjectNull(productPrice)) {
                        return;
                    }
                    final String tag_B = "incrementWOWithCustomerBill-> info, 2 " + "\n" +
                            "customer urn: " + pCustURN + "\n" +
                            "product id: " + pProductIdent + "\n" +
                            "short delivery date name: " + pShortDayNamePresent + "\n" +
                            "short delivery date name: " + pShortDayNamePresent.toUpperCase() + "\n" +
                            "week ending formatted: " + pWeekEndFormatted + "\n" +
                            "customer current this week bill: " + customerCurrentWeekBill + "\n" +
                            "weekly order current qty: " + qtyOldWo + "\n" +
                            "weekly order new future qty: " + qtyNewWo + "\n" +
                            "customer product price: " + productPrice + "\n" +
                            "recordIdFromObject: " + recordIdFromObject + "\n" +
                            "record id from the weekly order object: " + weeklyOrder.getId();
                    Timber.d(tag_B);

                    //d. Update current W/O record quantity
                    Timber.d("incrementWOWithCustomerBill-> " + "test 2");

                    // Quantity goes up by exactly one, e.g. from 2.0 to 3.0, and is saved locally
                    // and mirrored before the bill is touched.
                    weeklyOrder.setQuantity(pShortDayNamePresent, qtyNewWo);
                    weeklyOrder.save();
                    final String str = "incrementWOWithCustomerBill-> weekly order quantity was saved: %s";
                    Timber.d(str, weeklyOrder.getQuantity(pShortDayNamePresent));

                    new WeeklyOrderBridge();
                    WeeklyOrderBridgeKt.updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedShortDateNameWidthQuantity(weeklyOrder.getURN(), weeklyOrder.getWeekEnding(), pShortDayNamePresent, qtyNewWo, 1);

                    //e. Calculate the new this week bill for current customer
                    BigDecimal _A = NumberHelper.manageTwoBigDecimalNumbers(3, 5,
                            String.valueOf(qtyNewWo), String.valueOf(qtyOldWo)); //qtyDiffBigDec
                    // With the difference fixed at 1, the bill rises by the price, e.g. 10.00 plus
                    // 0.85 gives 10.85.
                    BigDecimal _B = NumberHelper.manageTwoBigDecimalNumbers(1, 5,
                            _A.toPlainString(), String.valueOf(productPrice));
                    BigDecimal _C = NumberHelper.manageTwoBigDecimalNumbers(2, 5,
                            String.valueOf(customerCurrentWeekBill), _B.toPlainString());
                    //f. Update current customer new week bill
                    customer.setThisWeeksBill(_C.doubleValue());
                    // Saved locally then mirrored with the same computed value.
                    customer.save();
                    Timber.d("incrementWOWithCustomerBill-> " + "customer this week bill was saved: %s", customer.getThisWeeksBill());
                    new CustomerBridge();
                    CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(customer.getURN(), _C.doubleValue(), 1);
                    //////save into weekly order transaction the choice
                    String shortDateCurrentDelivery = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
                    // The transaction description here is the formatted current delivery date,
                    // where the instance methods use the caller's tran_desc.
                    weeklyOrder.insertTransaction(String.valueOf(qtyOldWo), String.valueOf(qtyNewWo), shortDateCurrentDelivery);
                    Timber.d("incrementWOWithCustomerBill-> " + "weekly order transaction was saved ");

                    final String tag_C = "incrementWOWithCustomerBill-> info, 3 " + "\n" +
                            "customer urn: " + pCustURN + "\n" +
                            "product id: " + pProductIdent + "\n" +
                            "short delivery date name: " + pShortDayNamePresent + "\n" +
                            "short delivery date name: " + pShortDayNamePresent.toUpperCase() + "\n" +
                            "week ending formatted: " + pWeekEndFormatted + "\n" +
                            "customer current this week bill: " + customerCurrentWeekBill + "\n" +// before
                            "weekly order current qty: " + qtyOldWo + "\n" + // before
                            "weekly order new future qty: " + qtyNewWo + "\n" +
                            "customer product price: " + productPrice + "\n" +
                            "recordIdFromObject: " + recordIdFromObject + "\n" +
                            "record id from the weekly order object: " + weeklyOrder.getId() + "\n" +
                            "saved weekly order qty: " + weeklyOrder.getQuantity(pShortDayNamePresent) + "\n" +
                            "saved customer this week bill: " + customer.getThisWeeksBill();
                    Timber.d(tag_C);

                    Timber.d("incrementWOWithCustomerBill-> " + "test 3");

                }
            } catch (Exception e) {
                // Any exception, including from the writes above, is only logged, so a failure
                // part-way can leave the order saved without the bill.
                Timber.e("incrementWOWithCustomerBill-> Exception:\n %s", e.getLocalizedMessage());
            }
        }

    }

    /**
     * Sets one day's quantity to an absolute value. WKLYORD charges the bill for new minus
     * previous, writes the new quantity to prod_wo and to the record found by query, mirrors both,
     * and logs a transaction. FLATORD delegates to prod_fo; other types do nothing.
     */
    public void setQuantity(Double qty, String wd, String tran_desc) {
        Timber.d("setQuantity");

        switch (type) {
            case WKLYORD:

                Timber.d("setQuantity-> WKLYORD ");

                // A missing quantity becomes the text "null" and a null qty likewise; neither
                // matches the null checks below, so the parses further down turn them into 0 while
                // the strings themselves still go into insertTransaction.
                String prevQtyString = String.valueOf(prod_wo.getQuantity(wd));
                String newQtyString = String.valueOf(qty);
                Customer cust1 = Customer.getCustomerFromUrn(cust.getURN());
                Double customerCurrentWeekBill = cust1.getThisWeeksBill();
                Integer productId = prod_wo.getProductId();
                String endWeekDateFormatted = null;
                try {
                    endWeekDateFormatted = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted(); // get the formatted end week date
                } catch (Exception e) {
                    Timber.e("setQuantity-> format end week date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
                }
                Double productPrice = 0.0;
                try {
                    productPrice = Price.getCustomerProductPrice(cust1.getURN(), cust1.getPriceSchemeId(), productId, endWeekDateFormatted, cust1.getCustomerTypeId()); // get the customer product price
                } catch (Exception e) {
                    Timber.e("setQuantity-> get the customer product price Exception:\n %s", e.getLocalizedMessage());
                }

                if (NumberHelper.isObjectNull(prevQtyString)) {
                    Timber.d(" setQuantity -> " + "Weekly Order quantity prev is null - set to 0.0, ");
                    prevQtyString = "0.0";
                }
                if (NumberHelper.isObjectNull(newQtyString)) {
                    Timber.d(" setQuantity -> " + "Weekly Order quantity new is null - set to 0.0, ");
                    newQtyString = "0.0";
                }
                double zeroBill = 0;
                if (NumberHelper.isObjectNull(customerCurrentWeekBill)) {
                    Timber.d(" setQuantity -> " + "cust this week bill is null - set to 0.0, ");
                    zeroBill = 0;
                    customerCurrentWeekBill = zeroBill;
                }
                if (NumberHelper.isObjectNull(productPrice)) {
                    Timber.d(" setQuantity -> " + "cust product price is null - set to 0.0, ");
                    productPrice = 0.0;
                }
                // Quantities are parsed and printed back through Double.toString so the bill
                // arithmetic always receives plain numbers, e.g. "null" becomes 0.0.
                double prevQty = 0;
                try {
                    prevQty = Double.parseDouble(prevQtyString); // weekly order old
                } catch (Exception ex) {
                    Timber.e("setQuantity -> " + "double a prev is set to 0.0 during exception ");
                }
                double newQty = 0;
                try {
                    newQty = Double.parseDouble(newQtyString);// weekly order new
                } catch (Exception ex) {
                    Timber.e("setQuantity -> " + "double a new is set to 0.0 during exception ");
                }

                String customerCurrentWeekBillString = Double.toString(customerCurrentWeekBill);
                String productPriceString = Double.toString(productPrice);
                String prevQtyMyString = Double.toString(prevQty);
                String nePrevQtyMyString = Double.toString(newQty);
                // Example: previous 1.0, new 4.0, price 0.5, bill 2.0 gives a difference of 3, a
                // charge of 1.5 and a bill of 3.5.
                BigDecimal _A = NumberHelper.manageTwoBigDecimalNumbers(3, 5, nePrevQtyMyString, prevQtyMyString);
                BigDecimal _B = NumberHelper.manageTwoBigDecimalNumbers(1, 5, _A.toPlainString(), productPriceString);
                BigDecimal _C = NumberHelper.manageTwoBigDecimalNumbers(2, 5, customerCurrentWeekBillString, _B.toPlainString());
                // As in decrement, the bill is saved before the cursor lookup, so a null cursor or
                // missing record still leaves the new bill in place.
                cust1.setThisWeeksBill(_C.doubleValue());
                cust1.save();
                Timber.d("setQuantity -> " + "this weeks bill was save: %s", cust1.getThisWeeksBill());
                new CustomerBridge();
                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(cust1.getURN(), _C.doubleValue(), 1);
                final String shortDeliveryDayNameUpperCaseFuture = wd.toUpperCase();
                final Date weekDateSystemParameter = DateHelper.getDateSystemParameterEndWeekDate();

                Cursor cursorRecordId = null;

                if (weekDateSystemParameter != null) {
                    cursorRecordId = getWeeklyOrderRecordIdForCustomer(shortDeliveryDayNameUpperCaseFuture, prod_wo.getProductId(), 0, prod_wo.getURN(), 1, weekDateSystemParameter);
                }

                if (cursorRecordId == null) {
                    Timber.d("db connection to SQLLite - cursorRecordId setQuantity is corrupted ");
                    break;
                }

                long weeklyOrderRecordId = 0; // wo recordId from the weekly order table

                if (cursorRecordId.moveToFirst()) {
                    do {
                        weeklyOrderRecordId = cursorRecordId.getLong(0);
                    } while (cursorRecordId.moveToNext());
                }
                // Close cursor
                cursorRecordId.close();
                // prod_wo is written and mirrored before the queried record, so the row's own
                // order reflects the new value even when the lookup finds nothing.
                prod_wo.setQuantity(wd, newQty);
                prod_wo.save();
                Timber.d("setQuantity-> " + "Weekly Order (old weekly order) quantity is set: %s", prod_wo.getQuantity(wd));
                new WeeklyOrderBridge();
                WeeklyOrderBridgeKt.updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedShortDateNameWidthQuantity(prod_wo.getURN(), prod_wo.getWeekEnding(), wd, newQty, 1);
                // When the query returns the same record as prod_wo, the same quantity is written
                // and mirrored a second time.
                WeeklyOrder weeklyOrder = WeeklyOrder.findById(WeeklyOrder.class, weeklyOrderRecordId);//wo recordId from the weekly order table
                if (weeklyOrder == null) {
                    Timber.d("setQuantity-> " + "no weekly order record for id: %s", weeklyOrderRecordId);
                    break;
                }
                weeklyOrder.setQuantity(wd, newQty);
                weeklyOrder.save();
                Timber.d("setQuantity-> " + "Weekly Order quantity is set: %s", weeklyOrder.getQuantity(wd));
                new WeeklyOrderBridge();
                WeeklyOrderBridgeKt.updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedShortDateNameWidthQuantity(weeklyOrder.getURN(), weeklyOrder.getWeekEnding(), wd, newQty, 1);
                prod_wo.insertTransaction(prevQtyString, newQtyString, tran_desc);
                Timber.d("setQuantity-> Weekly Order transaction is set: %s", weeklyOrder.getQuantity(wd));
                Timber.d("setQuantity-> result w: " + "\n"
                        + "This Week Bill before change: " + customerCurrentWeekBillString + "\n"
                        + "This Week Bill after change: " + cust1.getThisWeeksBill() + "\n"
                        + "This Week Bill after change should be: " + _C.doubleValue() + "\n"
                        + "Customer Urn: " + cust1.getURN() + "\n"
                        + "Customer: " + "\n" + cust1.toString() + "\n"
                        + "Weekly Order Record Id by Cursor: " + weeklyOrderRecordId + "\n" // wo recordId from the weekly order table
                        + "Weekly Order Old: " + "\n" + prod_wo.toString() + "\n"
                        + "Weekly Order by Record Id: " + "\n" + weeklyOrder.toString() + "\n"
                        + "Product Id: " + productId + "\n"
                        + "Product Price: " + productPriceString + "\n"
                        + "Product Previous Quantity: " + prevQtyMyString + "\n"
                        + "Product New Quantity: " + nePrevQtyMyString + "\n"
                        + "Product Difference Quantity: " + _A.toPlainString());

                try {
                    SystemParameterHelper.isItSessionEsop();//get is it for esop
                } catch (Exception e) {
                    Timber.e("setQuantity-> get is it for esop, Exception:\n %s", e.getLocalizedMessage());
                }

                try {
                    SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();//get the current delivery date
                } catch (Exception e) {
                    Timber.e("setQuantity-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
                }

                try {
                    SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase();//get the current delivery short date name
                } catch (Exception e) {
                    Timber.e("setQuantity-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
                }

                break;
            // FLATORD rows pass the Double straight to prod_fo with no bill change.
            case FLATORD:
                if (prod_fo != null) {
                    Timber.d("setQuantity " + prod_fo.toString() + " to " + qty);
                }
                prod_fo.setQuantity(qty);
                break;
        }
    }

    /**
     * Thin wrapper so the three quantity methods share one query call; the caller must close the
     * returned cursor.
     */
    private Cursor getWeeklyOrderRecordIdForCustomer(String shortDeliveryDayNameUpperCaseFuture, int productId, int productGround, String urn, int WkorId, Date weekDateSystemParameter) {

        return WeeklyOrder.getWeeklyOrderRecordIdForCustomer(shortDeliveryDayNameUpperCaseFuture, productId, productGround, urn, WkorId, weekDateSystemParameter);

    }

    /**
     * Records a weekly order transaction of type 25 under the current maximum transaction id,
     * saves it locally, mirrors it to Room, triggers it, then raises the stored maximum by one.
     */
    public void insertTransactionWO(String wkorId, String tqty, String wkorAutoIn, String wkorRef, String wkorCon) {
        // The id is read before the insert and bumped only after it, so two calls overlapping
        // between these steps would reuse the same id.
        Integer maxHHTranTableId = HHTransaction.getMaxTranId();
        Integer tranType = 25; //Weekly Order Tran
        HHTransaction tran = new HHTransaction(maxHHTranTableId, tranType, wkorAutoIn, wkorId, wkorAutoIn, wkorRef, wkorCon, tqty);
        Timber.d(tran.toString());
        tran.save();

        // The Room insert takes eleven inputs; the three nulls fill slots that the local
        // HHTransaction constructor call does not receive.
        new HHTransactionBridge();
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                maxHHTranTableId, tranType, wkorAutoIn, wkorId, null,
                null, null, wkorAutoIn, wkorRef, wkorCon, tqty, 1);

        // Triggering uses the local record's generated id, which exists only after save above.
        HHTransaction.triggeredTransactionNow(tranType, tran.getId());
        HHTransaction.setMaxTranId(maxHHTranTableId + 1);
    }

    /**
     * Returns null for any type other than WKLYORD and FLATORD, and for those when the linked
     * order has no quantity.
     */
    public Double getQuantity(String wd) {
        Double qty = null;

        switch (type) {
            case WKLYORD:
                qty = prod_wo.getQuantity(wd);
                break;
            case FLATORD:
                qty = prod_fo.getQuantity();
                break;
        }

        return qty;
    }

    /**
     * WKLYORD reads the URN from prod_wo instead of the urn field; types not listed, such as PROD
     * or ITEM, return null.
     */
    public String getURN() {
        String tmp = null;

        switch (type) {
            case WKLYORD:
                tmp = prod_wo.getURN();
                break;
            case FLATORD:
            case ESOP:
            case CUST:
            case DMSG:

            case DELIVERY_DETAILS:
            case DEXC:
            case DMSGEXC:
            case CREDIT_LIMIT:
                tmp = urn;
                break;
        }

        return tmp;
    }

    /**
     * Writes the same urn field as setUrn; getURN may still return something else, depending on
     * the type.
     */
    public void setURN(String pCustUrn) {
        this.urn = pCustUrn;
    }

    public String getUrn() {
        return urn;
    }

    public void setUrn(String pUrn) {
        urn = pUrn;
    }

    public boolean isCheckBoxInUse() {
        return isCheckBoxInUse;
    }

    public void setCheckBoxInUse(boolean pBool) {
        this.isCheckBoxInUse = pBool;
    }

    public String getProd_wd() {
        return prod_wd;
    }

    public Product getProduct() {

        return product;
    }

    public StopRestart getStopRestart() {

        return stopRestart;
    }

    public WeeklyOrder getProd_wo() {
        return prod_wo;
    }

    public void setProd_wd(String pProd_wd) {
        prod_wd = pProd_wd;
    }

    public void setStr_dayNameAndDay(String pStr_dayNameAndDay) {
        str_dayNameAndDay = pStr_dayNameAndDay;
    }

    public void setLng_recordId(long pLng_recordId) {
        lng_recordId = pLng_recordId;
    }

    public long getLng_recordId() {
        return lng_recordId;
    }

    public void setInt1(int pInt1) {
        this.int1 = pInt1;
    }

    public void setInt2(int pInt2) {
        this.int2 = pInt2;
    }

    public void setInt3(int pInt3) {
        this.int3 = pInt3;
    }


    public boolean isBoolean1() {
        return boolean1;
    }

    public void setBoolean1(boolean pBoolean1) {
        this.boolean1 = pBoolean1;
    }

    public boolean isBoolean2() {
        return boolean2;
    }

    public void setBoolean2(boolean pBoolean2) {
        this.boolean2 = pBoolean2;
    }

    public ArrayList<String> getStringArrayList() {
        return stringArrayList;
    }

    public void setStringArrayList(ArrayList<String> pStringArrayList) {
        this.stringArrayList = pStringArrayList;
    }

    public String getAlertDialogTitle() {
        return alertDialogTitle;
    }

    public void setAlertDialogTitle(String pAlertDialogTitle) {
        this.alertDialogTitle = pAlertDialogTitle;
    }

    public String getAlertDialogMessage() {
        return alertDialogMessage;
    }

    public void setAlertDialogMessage(String pAlertDialogMessage) {
        this.alertDialogMessage = pAlertDialogMessage;
    }

    public String getAlertDialogHint() {
        return alertDialogHint;
    }

    public void setAlertDialogHint(String pAlertDialogHint) {
        this.alertDialogHint = pAlertDialogHint;
    }

    /**
     * Returns a price suffix such as "(price)" for the customer and product, or an empty string.
     * Prices are shown when the HH SHOW PRICES parameter check or the client-number check is true,
     * a week end date is available, and the customer has a price scheme and type and the product
     * an ident.
     */
    private String getFormattedStringPriceForExampleCreameryEtc(Product pPrdIdent, Customer pCustidEmail) {

        Timber.d("getFormattedStringPriceForExampleCreameryEtc");
        String weekEndDateFormatted = "";
        try {
            weekEndDateFormatted = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted();//get the formatted end week date
        } catch (Exception e) {
            Timber.e("getFormattedStringPriceForExampleCreameryEtc-> get formatted week end date, Exception:\n %s", e.getLocalizedMessage());
        }

        boolean boolSysParamHHShowPrices = false;
        try {
            // Each parameter lookup is guarded on its own so one failure only turns that flag off
            // instead of stopping the whole method.
            boolSysParamHHShowPrices = SystemParameterHelper.systemParameterExist("HH SHOW PRICES", "Yes", "No"); //get the yes and no of HH SHOW PRICES
        } catch (Exception e) {
            Timber.e("getFormattedStringPriceForExampleCreameryEtc-> get HH SHOW PRICES value if exist, Exception:\n %s", e.getLocalizedMessage());
        }

        boolean boolIsExampleCreameryClient = false;
        try {
            boolIsExampleCreameryClient = SystemParameterHelper.isClientExist("208", "CLIENT NUMBER"); //get true or false if the client exists in the system parameters
        } catch (Exception e) {
            Timber.e("getFormattedStringPriceForExampleCreameryEtc-> get the boolean if the Example Creamery client exist, Exception:\n %s", e.getLocalizedMessage());
        }
        String strFormattedPrice = "";
        boolean boolTestData = false;

        try {
            // Either flag is enough; with both false, or no week end date, the suffix stays empty.
            if ((boolSysParamHHShowPrices == true || boolIsExampleCreameryClient == true) && pPrdIdent != null
                    && pCustidEmail != null && (weekEndDateFormatted != null && !weekEndDateFormatted.isEmpty())) {
                if (pCustidEmail.getPriceSchemeId() != null && pCustidEmail.getCustomerTypeId() != null && pPrdIdent.getIdent() != null) {
                    Double pd = Price.getCustomerProductPrice(pCustidEmail.getURN(),
                            pCustidEmail.getPriceSchemeId(), pPrdIdent.getIdent(),
                            weekEndDateFormatted, pCustidEmail.getCustomerTypeId());
                    // Any exception from the price lookup or formatting is caught below and leaves
                    // the suffix empty, so the row text then ends with a bare space.
                    strFormattedPrice = NumberHelper.formatNumberStringResult(false, 2, Double.toString(pd));
                    strFormattedPrice = "(" + strFormattedPrice + ")";
                    Timber.d("getFormattedStringPriceForExampleCreameryEtc-> data inside, " + "\n" +
                            "weekEndDateFormatted: " + weekEndDateFormatted + "\n" +
                            "boolSysParamHHShowPrices: " + boolSysParamHHShowPrices + "\n" +
                            "boolIsExampleCreameryClient: " + boolIsExampleCreameryClient + "\n" +
                            "boolTestData: " + boolTestData + "\n" +
                            "strFormattedPrice: " + strFormattedPrice);
                }
            }
        } catch (Exception e) {
            Timber.e("getFormattedStringPriceForExampleCreameryEtc-> get formatted price for Example Creamery, Exception:\n %s", e.getLocalizedMessage());
        }

        Timber.d("getFormattedStringPriceForExampleCreameryEtc-> data end, " + "\n" +
                "weekEndDateFormatted: " + weekEndDateFormatted + "\n" +
                "boolSysParamHHShowPrices: " + boolSysParamHHShowPrices + "\n" +
                "boolIsExampleCreameryClient: " + boolIsExampleCreameryClient + "\n" +
                "boolTestData: " + boolTestData + "\n" +
                "strFormattedPrice: " + strFormattedPrice);

        return strFormattedPrice;
    }

    public List<Integer> getIntegerArrayList() {
        return integerArrayList;
    }

    public void setIntegerArrayList(List<Integer> pIntegerArrayList) {
        this.integerArrayList = pIntegerArrayList;
    }

    /**
     * Produces the list text. WKLYORD uses prod_wo's quantity for prod_wd when present, otherwise
     * dbl_weeklyOrderQty when it is above zero, with column order from textFormatType; FLATORD
     * needs a prod_fo quantity; other types return text. A WKLYORD or FLATORD row with no quantity
     * returns null.
     */
    @Override
    public String toString() {

        String result = null;

        switch (type) {
            case WKLYORD:
                if (prod_wo != null && prod_wo.getQuantity(prod_wd) != null) {

                    if (textFormatType == 0) {
                        result = String.format(Locale.UK, indent3, df.format(prod_wo.getQuantity(prod_wd)), text);
                    } else {
                        result = String.format(Locale.UK, indent3, text, df.format(prod_wo.getQuantity(prod_wd)));
                    }

                } else if (dbl_weeklyOrderQty > 0) {

                    // This branch also writes formatedText in the compact indent3a pattern, so
                    // calling toString changes object state.
                    if (textFormatType == 0) {

                        formatedText = String.format(Locale.UK, indent3a, df.format(this.dbl_weeklyOrderQty), text);
                        result = String.format(Locale.UK, indent3, df.format(this.dbl_weeklyOrderQty), text);
                    } else {

                        formatedText = String.format(Locale.UK, indent3a, text, df.format(this.dbl_weeklyOrderQty));
                        result = String.format(Locale.UK, indent3, text, df.format(this.dbl_weeklyOrderQty));
                    }

                }
                break;

            case FLATORD:
                if (prod_fo != null && prod_fo.getQuantity() != null) {
                    result = String.format(Locale.UK, indent3, df.format(prod_fo.getQuantity()), text);
                }
                break;

            // Covers every other type, including the ESOP and details codes, so setting text alone
            // is enough for those rows.
            default:
                result = this.text;
                break;
        }

        return result;
    }

    ///////// PARCELABLE IMPLEMENTATION /////////////
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a string array whose first entry is the type; the Parcel constructor reads the same
     * layout back, so the two switches must list the same types in matching groups or restored
     * fields shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String pieces[] = null;
        switch (type) {
            case FLATORD:
                pieces = new String[]{String.valueOf(type), text, urn};
                dest.writeStringArray(pieces);
                dest.writeParcelable(prod_fo, flags);
                break;
            // Product, group and delivery rows keep ident as a string in the third slot.
            case PRODGRP:
            case PROD:
            case DLVRY:
                pieces = new String[]{String.valueOf(type), text, String.valueOf(ident)};
                dest.writeStringArray(pieces);
                break;
            case CUST:
            case DMSG:
            case ESOP:
            case DEXC:
            case DMSGEXC:

            case DELIVERY_DETAILS:
            case CREDIT_LIMIT:
                pieces = new String[]{String.valueOf(type), text, urn};
                dest.writeStringArray(pieces);
                break;
            // All remaining types, WKLYORD and the ESOP_TYPE codes among them, keep only type and
            // text, so linked customer, weekly order and quantity data are lost across the Parcel.
            default:
                pieces = new String[]{String.valueOf(type), text};
                dest.writeStringArray(pieces);
                break;
        }
    }

    /**
     * Raw Creator used by Android to rebuild rows from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public ScreenLine createFromParcel(Parcel source) {
            return new ScreenLine(source);
        }

        @Override
        public ScreenLine[] newArray(int size) {
            return new ScreenLine[size];
        }
    };

    /**
     * Restores a row from the layout written by writeToParcel; for FLATORD the order object is
     * read after the string array, matching the write order.
     */
    public ScreenLine(Parcel in) {
        // the written array has two or three entries depending on the type
        String[] pieces = in.createStringArray();

        // A type code that is not numeric makes parseInt throw, so the first array entry must
        // always be the type written above.
        type = Integer.parseInt(pieces[0]);
        switch (Integer.parseInt(pieces[0])) {
            case FLATORD:
                text = pieces[1];
                urn = pieces[2];
                prod_fo = in.readParcelable(FlattenedOrder.class.getClassLoader());
                break;

            case CUST:
            case DMSG:
            case ESOP:
            case DEXC:
            case DMSGEXC:
            case CREDIT_LIMIT:

            case DELIVERY_DETAILS:
                text = pieces[1];
                urn = pieces[2];
                break;

            case PRODGRP:
            case PROD:
            case DLVRY:
                text = pieces[1];
                ident = Integer.parseInt(pieces[2]);
                break;

            default:
                text = pieces[1];
                break;
        }
    }
}
