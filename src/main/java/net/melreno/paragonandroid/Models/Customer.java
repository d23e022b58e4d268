/*
 * Customer is a persisted row of the CUSTOMER table that also carries the static helpers the app
 * uses to query, display, serialise and bill customers. Static methods build raw SQL strings,
 * which sibling methods pass to the ORM's findWithQuery or which callers run elsewhere, and turn
 * the rows into JSON, ScreenLine rows for lists, or URN-keyed maps used as filters. Money helpers
 * combine BalanceBF, InvoiceAmount, PaymentAmount, ThisWeeksBill and CreditLimit, and
 * getPaymentDueDate adds one invoice period to InvoiceDate. The insert methods write one record
 * through HHTransaction and a matching one through the bridge under the same id read from
 * HHTransaction, then advance that id. Most helpers catch their own exceptions, log them with
 * Timber and return null, false, an empty collection or zero instead of throwing.
 */
package net.melreno.paragonandroid.Models;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.constants.ConstantCustomer;
import net.melreno.paragonandroid.constants.ConstantTransactionType;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;

import timber.log.Timber;

/**
 * An Object of this class represents a customer.
 * "URN" is a unique number represents the Customer
 * URN: Unique Reference Number
 */
@Table(name = "CUSTOMER")
public class Customer extends SugarRecord {

    @Ignore
    public static final String monthly = "M";
    @Ignore
    public static final String weekly = "W";
    @Ignore
    public static final String fortnightly = "F";
    @Ignore
    public static final String yourmoo = "YM";
    @Ignore
    public static final String direct_debit = "DD";
    @Ignore
    private static final String TAG = "CUSTOMER";
    @Ignore
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
    /**
     * This is used for both writing and reading JSON, so a field named ID in any letter case is
     * neither written nor read. A field matches when it is declared on Customer or a class it extends.
     */
    private static final ExclusionStrategy exclusionGsonStrategy =
            new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return (f.getDeclaringClass().isAssignableFrom(Customer.class) && f.getName().equalsIgnoreCase("ID"));
                }

                // No whole class is excluded, so only the field rule above decides what Gson
                // leaves out.
                @Override
                public boolean shouldSkipClass(Class<?> arg0) {
                    return false;
                }
            };


    /**
     * The raw queries in this class refer to these fields through underscore column names such as
     * DELIVERY_ORDER_NO, ACCOUNT_NAME, EXPECTED_PAYMENT_METHOD and PAY_AS_YOU_GO, so renaming a
     * field here also changes what those query strings must say.
     */
    private Integer DelivererId;
    private Integer CollectionOrderNo;

    /**
     * URN is the value every lookup in this class matches on and the key of every map built below;
     * it defaults to the empty string, which getCustomerFromUrn also uses to signal that no row
     * matched.
     */
    private String URN;
    private String Custno;
    private Integer PriceSchemeId;
    private Integer OrderingMethod;

    private Boolean PaysDaily;
    /**
     * Bound as text in isCustomerPaymentMethodMatch; getPaymentCode gives 6 and 7 their own codes
     * and otherwise falls back to the invoice frequency code.
     */
    private Integer ExpectedPaymentMethod;

    private Boolean Savings;
    private double SavingsContributionDue;
    private double SavingsWeeklyAmount;
    private double SavingsTarget;

    private String AccountName;
    private String ContactTitle;
    private String ContactForename;
    private String ContactSurname;
    private String ContactPosition;
    private String Organisation;
    private String Property;
    private String Street;
    private String Locality;
    private String Town;
    private String County;
    private String Postcode;
    private String Telephone;
    private String Mobile;
    private String EmailAddress;
    /**
     * A value of exactly 0 switches the credit check off: isCustomerReachedCreditLimit returns
     * false for such a customer whatever the balance.
     */
    private double CreditLimit;
    /**
     * Added to the amount owed only when customerAmount is called with cashCurrent set;
     * getAmountDue never includes it.
     */
    private double ThisWeeksBill;
    private Boolean ValuedDeliveryNote;
    private Integer DeliveryOrderNo;
    private Boolean RemoveAtEndWeek;
    private Boolean BottleForBottle;
    /**
     * Only customers with non-empty text here are loaded by the delivery-details query, and this
     * text becomes the value in the URN map built from them.
     */
    private String DeliveryDetails;
    private Integer CustomerTypeId;
    private Integer CollectionDay;
    private Integer CollectorId;
    private String LastPaymentDate;
    private Boolean NoInvoiceOnHandheld;
    /**
     * getCustomerDeliveryDays returns this text only when it is non-null and non-empty; otherwise
     * it returns null.
     */
    private String DeliveryDays;
    /**
     * Numeric period code: 1, 2, 4, 5, 6 and 7 have codes and due-date offsets below, and any
     * other value gives an empty code and a due date equal to the invoice date. It must not be
     * null when getInvoiceFrequencyCode, getPaymentCode or getPaymentDueDate run, because their
     * switch unboxes it.
     */
    private Integer InvoiceFrequency;
    /**
     * Compared by isCustomerPayAsYouGo against a code the caller supplies as text.
     */
    private Integer PayAsYouGo;
    /**
     * Balance brought forward; it is the starting term of amount owed, amount due and the
     * credit-limit test.
     */
    private double BalanceBF;
    private Boolean PaperBill;
    private String BFDate;
    private double InvoiceAmount;
    /**
     * Parsed as yyyy-MM-dd by getPaymentDueDate; the default empty string fails that parse, so
     * such a customer gets the current moment as its due date.
     */
    private String InvoiceDate;
    /**
     * Subtracted from the amount owed to give amount due, and added to the credit limit before the
     * balance is compared with it.
     */
    private double PaymentAmount;
    private double LastPaymentAmount;
    /**
     * Longitude and Latitude are held as text and, unlike the other strings, default to null, so
     * code reading them must handle null.
     */
    private String Longitude;
    private String Latitude;
    private Integer LocationAccuracyId;
    private String Directions;
    @Column(name = "PRODUCT_SUBSET_ID")
    private Integer ProductSubsetId;
    @Column(name = "GROUP_ACCOUNT_PRODUCT_SUBSET_ID")
    private Integer GroupAccountProductSubsetId;
    @Column(name = "SITE_PRODUCT_SUBSET_ID")
    private Integer SiteProductSubsetId;
    @Column(name = "ROUND_PRODUCT_SUBSET_ID")
    private Integer RoundProductSubsetId;
    @Column(name = "SITE_ID")
    private Integer SiteId;
    @Column(name = "ROUND_ID")
    private Integer RoundId;

    /**
     * Gives every field a non-null default except Longitude and Latitude, so code reading a fresh
     * or partly filled Customer does not meet null text or null boxed numbers. readCustomer starts
     * from these defaults, and Gson, which uses a no-argument constructor when one exists, keeps
     * them for fields missing from the JSON.
     */
    public Customer() {
        // DelivererId, PriceSchemeId, CustomerTypeId and CollectorId start at 1, order numbers,
        // flags and amounts at 0, false or 0.0, and text at the empty string.
        this.DelivererId = 1;
        this.CollectionOrderNo = 0;
        this.URN = "";
        this.Custno = "";
        this.PriceSchemeId = 1;
        this.OrderingMethod = 0;
        this.PaysDaily = false;
        this.ExpectedPaymentMethod = 0;
        this.Savings = false;
        this.SavingsContributionDue = 0.0;
        this.SavingsWeeklyAmount = 0.0;
        this.SavingsTarget = 0.0;
        this.AccountName = "";
        this.ContactTitle = "";
        this.ContactForename = "";
        this.ContactSurname = "";
        this.ContactPosition = "";
        this.Organisation = "";
        this.Property = "";
        this.Street = "";
        this.Locality = "";
        this.Town = "";
        this.County = "";
        this.Postcode = "";
        this.Telephone = "";
        this.Mobile = "";
        this.EmailAddress = "";
        this.CreditLimit = 0.0;
        this.ThisWeeksBill = 0.0;
        this.ValuedDeliveryNote = false;
        this.DeliveryOrderNo = 0;
        this.RemoveAtEndWeek = false;
        this.BottleForBottle = false;
        this.DeliveryDetails = "";
        this.CustomerTypeId = 1;
        this.CollectionDay = 0;
        this.CollectorId = 1;
        this.LastPaymentDate = "";
        this.NoInvoiceOnHandheld = false;
        this.DeliveryDays = "";
        // With frequency 1 a new customer reports the code W and a due date seven days after its
        // invoice date.
        this.InvoiceFrequency = 1;
        this.PayAsYouGo = 0;
        this.BalanceBF = 0.0;
        this.PaperBill = false;
        this.BFDate = "";
        this.InvoiceAmount = 0.0;
        this.InvoiceDate = "";
        this.PaymentAmount = 0.0;
        this.LastPaymentAmount = 0.0;
        this.Longitude = null;
        this.Latitude = null;
        // LocationAccuracyId, SiteId and RoundId use -1 as their unset value, while the product
        // subset ids use 0.
        this.LocationAccuracyId = -1;
        this.Directions = "";
        this.ProductSubsetId = 0;
        this.GroupAccountProductSubsetId = 0;
        this.SiteProductSubsetId = 0;
        this.RoundProductSubsetId = 0;
        this.SiteId = -1;
        this.RoundId = -1;

    }

    /**
     * Takes every mapped field except the location, product subset, site and round fields, which
     * keep the defaults assigned first. Parameter order does not follow field order: DelivererId
     * comes after ThisWeeksBill, amountPaid fills PaymentAmount, and Telephone, Mobile and
     * dblLastPayment, which fills LastPaymentAmount, sit near the end, so callers must match
     * positions with care. Boxed and String arguments are stored as given.
     */
    public Customer(
            String URN, String Custno, Integer PriceSchemeId, Integer OrderingMethod,
            Boolean PaysDaily, Integer ExpectedPaymentMethod, Boolean Savings,
            double SavingsContributionDue, double SavingsWeeklyAmount,
            double SavingsTarget, String AccountName, String ContactTitle,
            String ContactForename, String ContactSurname, String ContactPosition,
            String Organisation, String Property, String Street, String Locality,
            String Town, String County, String Postcode, String EmailAddress,
            double CreditLimit, double ThisWeeksBill,
            Integer DelivererId, Integer DeliveryOrderNo, Boolean RemoveAtEndWeek,
            Boolean BottleForBottle, String DeliveryDetails, Integer CustomerTypeId,
            Integer CollectionDay, Integer CollectorId,
            Integer CollectionOrderNo, Boolean NoInvoiceOnHandheld, Boolean ValuedDeliveryNote,
            Integer InvoiceFrequency, Integer PayAsYouGo, Boolean PaperBill,
            String DeliveryDays, double BalanceBF, String BFDate, double InvoiceAmount,
            String InvoiceDate, double amountPaid, String LastPaymentDate, String Telephone, String Mobile,
            double dblLastPayment, String Directions
    ) {
        // Defaults first, the same as the no-argument constructor, so the fields that have no
        // parameter end in the same state as in a fresh Customer.
        this.DelivererId = 1;
        this.CollectionOrderNo = 0;
        this.URN = "";
        this.Custno = "";
        this.PriceSchemeId = 1;
        this.OrderingMethod = 0;
        this.PaysDaily = false;
        this.ExpectedPaymentMethod = 0;
        this.Savings = false;
        this.SavingsContributionDue = 0.0;
        this.SavingsWeeklyAmount = 0.0;
        this.SavingsTarget = 0.0;
        this.AccountName = "";
        this.ContactTitle = "";
        this.ContactForename = "";
        this.ContactSurname = "";
        this.ContactPosition = "";
        this.Organisation = "";
        this.Property = "";
        this.Street = "";
        this.Locality = "";
        this.Town = "";
        this.County = "";
        this.Postcode = "";
        this.Telephone = "";
        this.Mobile = "";
        this.EmailAddress = "";
        this.CreditLimit = 0.0;
        this.ThisWeeksBill = 0.0;
        this.ValuedDeliveryNote = false;
        this.DeliveryOrderNo = 0;
        this.RemoveAtEndWeek = false;
        this.BottleForBottle = false;
        this.DeliveryDetails = "";
        this.CustomerTypeId = 1;
        this.CollectionDay = 0;
        this.CollectorId = 1;
        this.LastPaymentDate = "";
        this.NoInvoiceOnHandheld = false;
        this.DeliveryDays = "";
        this.InvoiceFrequency = 1;
        this.PayAsYouGo = 0;
        this.BalanceBF = 0.0;
        this.PaperBill = false;
        this.BFDate = "";
        this.InvoiceAmount = 0.0;
        this.InvoiceDate = "";
        this.PaymentAmount = 0.0;
        this.LastPaymentAmount = 0.0;
        this.Longitude = null;
        this.Latitude = null;
        this.LocationAccuracyId = -1;
        this.Directions = "";
        this.ProductSubsetId = 0;
        this.GroupAccountProductSubsetId = 0;
        this.SiteProductSubsetId = 0;
        this.RoundProductSubsetId = 0;
        this.SiteId = -1;
        this.RoundId = -1;

        // Arguments then overwrite the defaults, so a null String or boxed argument replaces its
        // non-null default with null.
        this.URN = URN;
        this.Custno = Custno;
        this.PriceSchemeId = PriceSchemeId;
        this.OrderingMethod = OrderingMethod;
        this.PaysDaily = PaysDaily;
        this.ExpectedPaymentMethod = ExpectedPaymentMethod;
        this.Savings = Savings;
        this.SavingsContributionDue = SavingsContributionDue;
        this.SavingsWeeklyAmount = SavingsWeeklyAmount;
        this.SavingsTarget = SavingsTarget;
        this.AccountName = AccountName;
        this.ContactTitle = ContactTitle;
        this.ContactForename = ContactForename;
        this.ContactSurname = ContactSurname;
        this.ContactPosition = ContactPosition;
        this.Organisation = Organisation;
        this.Property = Property;
        this.Street = Street;
        this.Locality = Locality;
        this.Town = Town;
        this.County = County;
        this.Postcode = Postcode;
        this.EmailAddress = EmailAddress;
        this.CreditLimit = CreditLimit;
        this.ThisWeeksBill = ThisWeeksBill;
        this.DelivererId = DelivererId;
        this.DeliveryOrderNo = DeliveryOrderNo;
        this.RemoveAtEndWeek = RemoveAtEndWeek;
        this.BottleForBottle = BottleForBottle;
        this.DeliveryDetails = DeliveryDetails;
        this.CustomerTypeId = CustomerTypeId;
        this.CollectionDay = CollectionDay;
        this.CollectorId = CollectorId;
        this.CollectionOrderNo = CollectionOrderNo;
        this.NoInvoiceOnHandheld = NoInvoiceOnHandheld;
        this.ValuedDeliveryNote = ValuedDeliveryNote;
        this.InvoiceFrequency = InvoiceFrequency;
        this.PayAsYouGo = PayAsYouGo;
        this.LastPaymentDate = LastPaymentDate;
        this.PaperBill = PaperBill;
        this.DeliveryDays = DeliveryDays;
        this.BalanceBF = BalanceBF;
        this.BFDate = BFDate;
        this.InvoiceAmount = InvoiceAmount;
        this.InvoiceDate = InvoiceDate;
        this.PaymentAmount = amountPaid;
        this.Telephone = Telephone;
        this.Mobile = Mobile;
        this.LastPaymentAmount = dblLastPayment;
        this.Directions = Directions;
    }

    /**
     * serializes all the HH customers, ordered by delivery order, to Json
     *
     * @return the Json String of the Gson, which represents the ArrayList
     * of Customer object
     */
    public static String getJsonStringFromList() {
        String json = null;
        List<Customer> cusList = null;

        // Each stage runs only if the one before it produced a usable value, and each stage logs
        // and swallows its own exception, so a failure at any point shows up only as a null
        // result.
        String s = null;
        try {
            // get the query
            s = getCustomersOrderByDeliveryOrderQuery();
            Timber.d("getJsonStringFromList-> get the query");
        } catch (Exception e) {
            Timber.e("getJsonStringFromList-> get the query, Exception: \n" +
                    e.getLocalizedMessage());
        }
        if (s != null && !s.isEmpty()) {
            try {
                // The rows are copied into a new ArrayList before being handed to Gson; a failure
                // here leaves cusList null and the method returns null.
                cusList = findWithQuery(Customer.class, s);
                cusList = new ArrayList<>(cusList);
                Timber.d("getJsonStringFromList-> get the customer list");
            } catch (Exception e) {
                Timber.e("getJsonStringFromList-> get the customer list, Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
        // An empty table gives null rather than the JSON text of an empty array, so callers must
        // read null as "no customers" as well as "failed".
        if (cusList != null && !cusList.isEmpty()) {
            try {
                // The serialisation exclusion strategy drops the ID field, so the JSON carries the
                // customer data without the local row key; pretty printing adds line breaks and
                // indentation to the output.
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .addSerializationExclusionStrategy(exclusionGsonStrategy)
                        .create();
                json = gson.toJson(cusList);
                Timber.d("getJsonStringFromList-> get the customer json");
            } catch (Exception e) {
                Timber.e("getJsonStringFromList-> get the customer json, Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
        return json;
    }

    /**
     * bring the array list of Customer object from the Gson String format
     *
     * @param json the String json which contains the array list of customers
     * @return the array list of Customer objects
     */
    public static List<Customer> getObjectListFromJson(String json) {
        ArrayList<Customer> cusList = null;
        Gson gson = null;
        // Null or empty input gives null without building Gson; JSON that parses to null also ends
        // as null, because copying a null list throws inside the try below and is only logged.
        if (json != null && !json.isEmpty()) {

            try {
                // Only the deserialisation side uses the exclusion strategy here, so an ID present
                // in the JSON is not read into the objects; pretty printing has no effect when
                // reading.
                gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .addDeserializationExclusionStrategy(exclusionGsonStrategy)
                        .create();
            } catch (Exception e) {
                Timber.e("getObjectListFromJson-> setting gson with exclusion strategy," +
                        " Exception:\n %s", e.getLocalizedMessage());
            }
            if (gson != null) {
                try {
                    // The TypeToken carries the generic List<Customer> type, which a plain class
                    // literal cannot express, so Gson builds Customer objects instead of generic
                    // maps.
                    Type listType = new TypeToken<List<Customer>>() {
                    }.getType();
                    List<Customer> parsed = gson.fromJson(json, listType);
                    cusList = new ArrayList<>(parsed);
                } catch (Exception e) {
                    Timber.e("getObjectListFromJson-> get the customer object list from json," +
                            " Exception:\n %s", e.getLocalizedMessage());
                }
            }

        }
        return cusList;
    }

    public static String getCustomersOrderByDeliveryOrderQuery() {
        Timber.d(" getCustomersOrderByDeliveryOrderQuery ");
        String s = null;
        try {
            // The text has no format specifiers, so String.format returns it as written; null is
            // returned only if that call throws.
            s = String.format("SELECT * " +
                    "FROM CUSTOMER AS c  " +
                    "ORDER BY c.DELIVERY_ORDER_NO ");
            Timber.d("getCustomersOrderByDeliveryOrderQuery -> query:\n %s", s);
        } catch (Exception e) {
            Timber.e(" getCustomersOrderByDeliveryOrderQuery -> Exception\n %s", e.getLocalizedMessage());
        }
        return s;
    }

    public static String getDeliveryIndicatorWeeklyOrderCustomerNameQuery
            (String big, String weekEnding, String capsDate, Integer checkBoxState) {
        // Builds a query for name, organisation, URN and check-box state of customers whose visual
        // delivery indicator has the given state, who have a positive quantity in the capsDate
        // column of their weekly order for the given week ending, and who are not inside a stop
        // period covering big. Null or -1 checkBoxState, any null or empty string, or a capsDate
        // outside the day list all give null. Example: state 1 with TUE yields CHECK_BOX_STATE = 1
        // AND wo.TUE IS NOT NULL AND wo.TUE > 0.
        Timber.d("\ngetDeliveryIndicatorWeeklyOrderCustomerNameQuery");
        String s = null;
        if (checkBoxState != null && checkBoxState != -1) {
            try {
                List<String> list =
                        Arrays.asList("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN");
                if (big != null && !big.isEmpty()
                        && weekEnding != null && !weekEnding.isEmpty()
                        && capsDate != null && !capsDate.isEmpty()
                ) {
                    // capsDate is written into the SQL as a WEEKLY_ORDER column name, so it is
                    // accepted only when it equals one of these seven upper-case codes exactly; a
                    // lower-case value such as tue is rejected and only logged.
                    if (list.contains(capsDate)) {
                        // DISTINCT collapses duplicates from the two joins. The subquery leaves
                        // out any customer having a STOP_RESTART row with STOP on or before big
                        // and RESTART on or after it; these are comparisons of the text spliced
                        // in, so big has to be written in the same form as the stored values.
                        s = String.format("SELECT DISTINCT  c.ACCOUNT_NAME, c.ORGANISATION, c.URN, vdi.CHECK_BOX_STATE  " +
                                        "FROM CUSTOMER AS c  " +
                                        "INNER JOIN VISUAL_DELIVERY_INDICATOR AS vdi " +
                                        "ON c.URN = vdi.URN  " +
                                        "INNER JOIN WEEKLY_ORDER AS wo " +
                                        "ON vdi.URN = wo.URN  " +
                                        "WHERE vdi.CHECK_BOX_STATE = %s  " +
                                        "AND wo.%s IS NOT NULL  " +
                                        "AND wo.%s > 0  " +
                                        "AND wo.WEEK_ENDING = '%s'  " +
                                        "AND c.URN NOT IN  (  " +
                                        "SELECT DISTINCT sr.URN  " +
                                        "FROM STOP_RESTART AS sr  " +
                                        "WHERE sr.STOP <= '%s'  " +
                                        "AND sr.RESTART >= '%s'" +
                                        "  ) " +
                                        " ORDER BY c.DELIVERY_ORDER_NO ",
                                checkBoxState, capsDate, capsDate, weekEnding, big, big
                        );

                    } else {
                        Timber.e("\ngetDeliveryIndicatorWeeklyOrderCustomerNameQuery\nwrong input in capital date");
                    }
                }
            } catch (Exception e) {
                Timber.e("\ngetDeliveryIndicatorWeeklyOrderCustomerNameQuery\nException\n%s",
                        e.getLocalizedMessage());
            }
        }
        return s;
    }

    public static String getEsopNotDeliveredCustomerNameQuery
            (String big) {
        // Builds a query for name, organisation and URN of customers that have an ORDER_SESSION
        // row dated big with no DELIVERY_ID, in delivery order; null or empty big gives null.
        Timber.d("\ngetEsopNotDeliveredCustomerNameQuery");
        String s = null;
        if (big != null) {
            try {
                if (!big.isEmpty()) {

                    s = String.format("SELECT DISTINCT  c.ACCOUNT_NAME, c.ORGANISATION, c.URN  " +
                                    "FROM CUSTOMER AS c  " +
                                    "INNER JOIN ORDER_SESSION AS os " +
                                    "ON c.URN = os.URN  " +
                                    "WHERE os.DELIVERY_ID IS NULL  " +
                                    "AND os.DATE = '%s'  " +
                                    "ORDER BY c.DELIVERY_ORDER_NO ",
                            big
                    );
                }
            } catch (Exception e) {
                Timber.e("\ngetEsopNotDeliveredCustomerNameQuery\nException\n%s",
                        e.getLocalizedMessage());
            }
        }
        return s;
    }

    public static Customer getCustomerFromUrn(String s) {
        // A null or empty URN, or a failing query, returns null, but a URN with no match returns
        // the blank Customer created below, whose URN is the empty string; callers can test
        // getURN().isEmpty() to tell "not found" apart from a real row.
        Timber.d(" getCustomerFromUrn");
        Customer customer = null;
        if (s != null && !s.isEmpty()) {
            try {
                // stays empty when no customer has this urn
                Customer selected = new Customer();
                Timber.d("getCustomerFromUrn-> urn:%s", s);
                Timber.d("getCustomerFromUrn-> has urn:%s", s);
                // The arguments after the where clause and its values are group-by, order-by and
                // limit; the limit "1" caps the result at one row.
                List<Customer> customerList = Customer.find(Customer.class,
                        "Urn=?",
                        new String[]{s}, null, null,
                        "1");
                ListIterator iter = customerList.listIterator();
                // Each pass overwrites selected, so with several rows the last would be kept; the
                // limit above leaves at most one.
                while (iter.hasNext()) {
                    selected = (Customer) iter.next();
                    Timber.d(" getCustomerFromUrn -> selected customer:\n %s", selected.toString());
                }
                // customer becomes non-null here even when nothing matched, because selected
                // started as a blank Customer.
                customer = selected;
            } catch (Exception e) {
                Timber.e(" getCustomerFromUrn -> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return customer;
    }

    public static String getCustomerDeliveryDays(String urn) {
        // Returns the DeliveryDays text for the URN, or null when the URN is null or empty, the
        // lookup fails, or the stored text is null or empty. A URN with no match also ends as
        // null, because the blank Customer it gets back has empty DeliveryDays.
        Timber.d("getCustomerDeliveryDays");
        String delDays = null;
        if (urn != null && !urn.isEmpty()) {
            Customer cus = null;
            try {
                cus = Customer.getCustomerFromUrn(urn);
                Timber.d("getCustomerDeliveryDays-> get customer from urn");
            } catch (Exception e) {
                Timber.e("getCustomerDeliveryDays-> get customer from urn, Exception:\n %s",
                        e.getLocalizedMessage());
            }
            try {
                if (cus != null && cus.getDeliveryDays() != null
                        && !cus.getDeliveryDays().isEmpty()) {
                    delDays = cus.getDeliveryDays();
                    Timber.d("getCustomerDeliveryDays-> get customer delivery days");
                }
            } catch (Exception e) {
                Timber.e("getCustomerDeliveryDays-> get customer delivery days, Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
        return delDays;
    }

    /**
     * search through the HH Customer database, and look for account name, or URN,
     * which match with the searched text, like %text%
     *
     * @param s the string text input from the user
     * @return the string query which will be used to search for all the
     * matched customers
     */
    public static String searchForAllCustomersQuery(String s) {
        Timber.d(" searchForAllCustomersQuery ");
        String phrase = null;
        // Null or empty text gives null.
        if (s != null) {
            try {
                if (!s.isEmpty()) {
                    // quotes are doubled so the text stays inside the SQL literal
                    s = "%" + s.replace("'", "''") + "%";
                    // The wrapped text goes in as a format argument, so its % wildcards are
                    // inserted literally instead of being read as format specifiers. Example: the
                    // input it's becomes %it''s% and matches any account name or URN containing
                    // it's.
                    phrase = String.format("SELECT * " +
                            " FROM CUSTOMER AS c " +
                            " WHERE c.ACCOUNT_NAME LIKE '%s' " +
                            " OR c.URN LIKE '%s' " +
                            " ORDER BY c.DELIVERY_ORDER_NO "
                            ,
                            s, s);
                    Timber.d("searchForAllCustomersQuery -> query:\n" + phrase);
                }
            } catch (Exception e) {
                Timber.e(" searchForAllCustomersQuery -> Exception \n" + e.getLocalizedMessage());
            }
        }
        return phrase;
    }

    public static ArrayList<ScreenLine> getAllSearchedCustomers(String s) {
        // Runs the search query and wraps each matching customer in its own ScreenLine, in
        // delivery order. The result is never null: null or empty text, no matches or any failure
        // give an empty list, and a failure part way through keeps the lines already added.
        Timber.d(" getAllSearchedCustomers ");
        // ArrayList to be returned
        ArrayList<ScreenLine> linesList = new ArrayList<>();
        // first check searched string
        if (s != null && !s.isEmpty()) {
            try {
                // get the query
                String phrase = searchForAllCustomersQuery(s);
                Timber.d("getAllSearchedCustomers -> query:\n" + phrase);
                // The query builder returns null for text it rejects, so no database call is made
                // in that case.
                if (phrase != null && !phrase.isEmpty()) {
                    List<Customer> cusList = findWithQuery(Customer.class, phrase);
                    if (cusList != null && !cusList.isEmpty()) {
                        // Raw iterator, so each element is cast back to Customer.
                        ListIterator iter = cusList.listIterator();
                        while (iter.hasNext()) {
                            // start a new line object
                            ScreenLine line = new ScreenLine();
                            Customer cus = (Customer) iter.next();
                            // add customer to the screen line and then to the array
                            line.add(cus);
                            linesList.add(line);
                            Timber.d(" getAllSearchedCustomers -> Customer:\n" + cus);
                        }
                    }
                }

            } catch (Exception e) {
                Timber.e(" getAllSearchedCustomers -> Exception:\n" + e.getLocalizedMessage());
            }
        }
        return linesList;
    }

    /**
     * add and get customer details to ScreenLine ArrayList object
     *
     * @param linesList  the ScreenLine ArrayList to be used for the Recycler View object
     * @param cus        the customer whose details will be added to the arraylist
     * @param columnsNum the number of the columns
     * @return the ScreenLine ArrayList to be used in the Recycler View object
     */
    public static ArrayList<ScreenLine> addAndGetCustomerDetailsToScreenLineArrayList
    (ArrayList<ScreenLine> linesList, Customer cus, int columnsNum) {
        Timber.d("\naddAndGetCustomerDetailsToScreenLineArrayList");
        // Returns null when either input is null; otherwise a new list starting with the same
        // ScreenLine objects as linesList, so the caller's list itself is not changed but shared
        // lines are.
        ArrayList<ScreenLine> result = null;
        if (linesList != null && cus != null) {
            result = new ArrayList<>(linesList);
            // Each detail is added in its own try block, so an exception on one field is logged
            // and the later lines are still appended. Lines come out in this order: URN,
            // organisation or account name, property, street, locality, town, county, postcode,
            // each skipped when null or empty.
            try {
                // add the URN as a new ScreenLine object
                if (cus.getURN() != null && !cus.getURN().isEmpty()) {
                    // Only the URN gets a label, e.g. a URN of 1234 becomes the line "URN: 1234";
                    // columnsNum is passed to ScreenLine unchanged for every line.
                    String urn = "URN: " + cus.getURN();
                    ScreenLine l;
                    l = new ScreenLine();
                    l.addCustomerDetailsStr(urn, columnsNum);
                    result.add(l);
                    Timber.d("\naddAndGetCustomerDetailsToScreenLineArrayList" +
                            "\nadd cus urn to screen line");
                }
            } catch (Exception e) {
                Timber.e("\naddAndGetCustomerDetailsToScreenLineArrayList" +
                        "\nadd cus urn to screen line\nException:\n %s", e.getLocalizedMessage());
            }
            try {
                // add the organisation as a new ScreenLine object
                if (cus.getOrganisation() != null && !cus.getOrganisation().isEmpty()) {
                    ScreenLine l = new ScreenLine();
                    l.addCustomerDetailsStr(cus.getOrganisation(), columnsNum);
                    result.add(l);
                    Timber.d("\naddAndGetCustomerDetailsToScreenLineArrayList" +
                            "\nadd cus organisation name to screen line");
                }
            } catch (Exception e) {
                Timber.e("\naddAndGetCustomerDetailsToScreenLineArrayList" +
                        "\nadd cus organisation name to screen line\nException:\n %s",
                        e.getLocalizedMessage());
            }
            try {
                // add the account name, if the organization is invalid as a new ScreenLine object
                if ((cus.getOrganisation() == null || cus.getOrganisation().isEmpty()) &&
                        cus.getAccountName() != null && !cus.getAccountName().isEmpty()) {
                    ScreenLine l = new ScreenLine();
                    l.addCustomerDetailsStr(cus.getAccountName(), columnsNum);
                    result.add(l);
                    Timber.d("\naddAndGetCustomerDetailsToScreenLineArrayList" +
                            "\nadd cus account name to screen line");
                }
            } catch (Exception e) {
                Timber.e("\naddAndGetCustomerDetailsToScreenLineArrayList" +
                        "\nadd cus account name to screen line\nException:\n %s",
                        e.getLocalizedMessage());
            }
            try {
                // add the property, if it is valid
                if (cus.getProperty() != null && !cus.getProperty().isEmpty()) {
                    ScreenLine l = new ScreenLine();
                    l.addCustomerDetailsStr(cus.getProperty(), columnsNum);
                    result.add(l);
                    Timber.d("-> add, cus property to screen line");
                }
            } catch (Exception e) {
                Timber.e("-> add, cus property to screen line, Exception:\n %s",
                        e.getLocalizedMessage());
            }
            try {
                if (cus.getStreet() != null && !cus.getStreet().isEmpty()) {
                    ScreenLine l = new ScreenLine();
                    l.addCustomerDetailsStr(cus.getStreet(), columnsNum);
                    result.add(l);
                    Timber.d("addAndGetCustomerDetailsToScreenLineArrayList" +
                            "-> add, cus street name to screen line");
                }
            } catch (Exception e) {
                Timber.e("addAndGetCustomerDetailsToScreenLineArrayList" +
                                "-> add, cus street name to screen line, Exception:\n %s",
                        e.getLocalizedMessage());
            }
            try {
                if (cus.getLocality() != null && !cus.getLocality().isEmpty()) {
                    ScreenLine l = new ScreenLine();
                    l.addCustomerDetailsStr(cus.getLocality(), columnsNum);
                    result.add(l);
                    Timber.d("addAndGetCustomerDetailsToScreenLineArrayList" +
                            "-> add, cus locality to screen line");
                }
            } catch (Exception e) {
                Timber.e("addAndGetCustomerDetailsToScreenLineArrayList" +
                                "-> add, cus locality to screen line, Exception:\n %s",
                        e.getLocalizedMessage());
            }
            try {
                if (cus.getTown() != null && !cus.getTown().isEmpty()) {
                    ScreenLine l = new ScreenLine();
                    l.addCustomerDetailsStr(cus.getTown(), columnsNum);
                    result.add(l);
                    Timber.d("addAndGetCustomerDetailsToScreenLineArrayList" +
                            "-> add, cus town to screen line");
                }
            } catch (Exception e) {
                Timber.e("addAndGetCustomerDetailsToScreenLineArrayList" +
                                "-> add, cus town to screen line, Exception:\n %s",
                        e.getLocalizedMessage());
            }
            try {
                if (cus.getCounty() != null && !cus.getCounty().isEmpty()) {
                    ScreenLine l = new ScreenLine();
                    l.addCustomerDetailsStr(cus.getCounty(), columnsNum);
                    result.add(l);
                    Timber.d("addAndGetCustomerDetailsToScreenLineArrayList" +
                            "-> add, cus county to screen line");
                }
            } catch (Exception e) {
                Timber.e("addAndGetCustomerDetailsToScreenLineArrayList" +
                                "-> add, cus county to screen line, Exception:\n %s",
                        e.getLocalizedMessage());
            }
            try {

                if (cus.getPostcode() != null && !cus.getPostcode().isEmpty()) {
                    ScreenLine l = new ScreenLine();
                    l.addCustomerDetailsStr(cus.getPostcode(), columnsNum);
                    result.add(l);
                    Timber.d("addAndGetCustomerDetailsToScreenLineArrayList" +
                            "-> add, cus postcode to screen line");
                }
            } catch (Exception e) {
                Timber.e("addAndGetCustomerDetailsToScreenLineArrayList" +
                                "-> add, cus postcode to screen line, Exception:\n %s",
                        e.getLocalizedMessage());
            }
        } else {
            Timber.e("addAndGetCustomerDetailsToScreenLineArrayList-> some input is NULL ");
        }
        return result;
    }

    public static boolean isCustomerPaymentMethodMatch(String urn, int payMethod) {
        // True when a CUSTOMER row has this URN and the given expected payment method; a null or
        // empty URN or any query failure gives false. The ORDER BY and LIMIT are written into the
        // where text and travel with it into the SQL, and payMethod is bound as its decimal text,
        // e.g. 6 as "6".
        Timber.d(" isCustomerPaymentMethod ");
        boolean yes = false;
        if (urn != null && !urn.isEmpty()) {
            try {
                List<Customer> customerList = find(Customer.class,
                        "urn=? " +
                                " AND Expected_Payment_Method =? " +
                                "ORDER BY Delivery_Order_No " +
                                "LIMIT 1",
                        new String[]{urn, String.valueOf(payMethod)});
                if (customerList != null && !customerList.isEmpty()) {
                    yes = true;
                }
            } catch (Exception e) {
                Timber.e(" isCustomerPaymentMethod -> Exception: \n" + e.getLocalizedMessage());
            }
        }
        return yes;
    }

    /**
     * Checks if the customer is set as Pay As You Go.
     *
     * @param urn          the Customer urn
     * @param payAsYouCode the pay as you go code
     * @return TRUE if matches, FALSE otherwise
     */
    public static boolean isCustomerPayAsYouGo(String urn, String payAsYouCode) {
        Timber.d("isCustomerPayAsYouGo");
        boolean yes = false;
        // Unlike the other URN helpers, an empty URN is not rejected here; it is looked up like
        // any other value.
        if (urn != null && payAsYouCode != null) {
            List<Customer> customerList;
            try {
                // LIMIT 1 rides in the where text, so at most one row is fetched, and any row at
                // all makes the result true; the code is bound as text against the numeric column.
                customerList = find(Customer.class,
                        "Urn=? AND Pay_As_You_Go=? LIMIT 1",
                        new String[]{urn, payAsYouCode});
                if (customerList != null && !customerList.isEmpty()) {
                    yes = true;
                    Timber.d(" isCustomerPayAsYouGo -> is: %s", yes);
                }
            } catch (Exception e) {
                Timber.e("isCustomerPayAsYouGo -> Exception: \n" + e.getLocalizedMessage());
            }
        }
        return yes;
    }

    /**
     * True only when SystemParameterHelper.isClientExist reports this method's client constant
     * under the "CLIENT NUMBER" parameter and the given text parses as an integer from the lower
     * online URN constant up to, but not including, the upper one. Null, empty or non-integer
     * text, and any exception, give false. The && chain stops at the first failing test, so
     * strToInteger runs only after inputStringIsInteger has passed.
     */
    public static boolean isMortonsOnline(String CustomerClientNumber) {
        Timber.d("isMortonsOnline");
        boolean yes = false;
        if (CustomerClientNumber != null && !CustomerClientNumber.isEmpty()) {

            try {
                if (
                        SystemParameterHelper.isClientExist(
                                ConstantCustomer.MORTON_CLIENT_NUMBER, "CLIENT NUMBER")
                                && NumberHelper.inputStringIsInteger(CustomerClientNumber)
                                && NumberHelper.strToInteger(CustomerClientNumber) >= ConstantCustomer.MORTON_CUSTOMER_ONLINE_URN_NUMBER
                                && (NumberHelper.strToInteger(CustomerClientNumber) < ConstantCustomer.MORTON_CUSTOMER_ONLINE_URN_MAX_NUMBER)
                ) {
                    yes = true;
                }
            } catch (Exception e) {
                Timber.e("isMortonsOnline-> Exception: \n %s",
                        e.getLocalizedMessage());
            }
        }
        return yes;
    }

    /**
     * Same test as the method above with its own client constant and URN range: a number equal to
     * the lower constant passes, and one equal to the upper constant fails.
     */
    public static boolean isCreamlineCustomerOnline(String CustomerClientNumber) {
        Timber.d("isCreamlineCustomerOnline");
        boolean yes = false;
        if (CustomerClientNumber != null && !CustomerClientNumber.isEmpty()) {

            try {
                if (
                        SystemParameterHelper.isClientExist(
                                ConstantCustomer.CREAMLINE_CLIENT_NUMBER, "CLIENT NUMBER")
                                && NumberHelper.inputStringIsInteger(CustomerClientNumber)
                                && NumberHelper.strToInteger(CustomerClientNumber) >= ConstantCustomer.CREAMLINE_CUSTOMER_ONLINE_URN_NUMBER
                                && (NumberHelper.strToInteger(CustomerClientNumber) < ConstantCustomer.CREAMLINE_CUSTOMER_ONLINE_URN_MAX_NUMBER)
                ) {
                    yes = true;
                }
            } catch (Exception e) {
                Timber.e("isCreamlineCustomerOnline-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
        return yes;
    }

    public static boolean isCustomerReachedCreditLimit(Customer cus) {
        // Checks whether the balance brought forward is above the credit limit plus payments
        // already taken. The primitive amounts are boxed for the null checks, so in practice the
        // customer and its URN decide whether the test runs; otherwise the result is false.
        Timber.d("isCustomerReachedCreditLimit");
        boolean check = false;

        if (!NumberHelper.isObjectNull(cus) &&
                !NumberHelper.isObjectNull(cus.getBalanceBF()) &&
                !NumberHelper.isObjectNull(cus.getCreditLimit()) &&
                !NumberHelper.isObjectNull(cus.getPaymentAmount()) &&
                !NumberHelper.isObjectNull(cus.getURN())
        ) {
            try {

                // get the BalanceBF
                double balBF = cus.getBalanceBF();
                // get the credit limit
                double dblCreditLimit = cus.getCreditLimit();
                // get the payments
                double payments = cus.getPaymentAmount();
                String urn = cus.getURN();
                //check if dblCreditLimit is valid number
                if (dblCreditLimit != 0) {
                    double dblCreditLimitTot = dblCreditLimit + payments;
                    //Customer Has Reached/Exceeded CreditLimit
                    if (balBF > dblCreditLimitTot) {
                        check = true;
                        Timber.d("isCustomerReachedCreditLimit-> true, " +
                                "\nurn: " + urn +
                                "\nbalanceBF: " + balBF + " > " +
                                dblCreditLimitTot + " credit limit with payments" +
                                "\ndblCreditLimit: " + dblCreditLimit +
                                "\npayments: " + payments
                        );
                    }
                }
            } catch (Exception e) {
                Timber.e("isCustomerReachedCreditLimit-> set the values and logic, Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }

        return check;
    }

    /// ********* the next methods for the Hash Map filter ********** ///

    public static String getAllCustomersWithDeliveryDetailsQuery() {
        Timber.d("getAllCustomersWithDeliveryDetailsQuery");
        String query = null;
        try {
            // Selects customers whose DELIVERY_DETAILS is neither null nor empty, in delivery
            // order; IS NOT '' and the LENGTH test both exclude the empty string. The text has no
            // format arguments, so String.format returns it as written.
            query = String.format("SELECT * " +
                    "FROM CUSTOMER AS c " +
                    " " +
                    "WHERE c.DELIVERY_DETAILS IS NOT NULL " +
                    "AND c.DELIVERY_DETAILS IS NOT '' " +
                    "AND LENGTH(c.DELIVERY_DETAILS ) > 0 " +
                    "ORDER BY c.DELIVERY_ORDER_NO ");
            Timber.d("getAllCustomersWithDeliveryDetailsQuery-> query:\n %s", query);
        } catch (Exception e) {
            Timber.e("getAllCustomersWithDeliveryDetailsQuery-> Exception\n %s", e.getLocalizedMessage());
        }
        return query;
    }

    public static List<Customer> getCustomersList(String query) {
        // Runs any raw query through the CUSTOMER mapping and copies the rows into an ArrayList; a
        // null or empty query, or a failing one, returns null rather than an empty list.
        Timber.d("getCustomersList");
        List<Customer> list = null;
        if (query != null && !query.isEmpty()) {
            try {
                list = findWithQuery(Customer.class, query);
                list = new ArrayList<>(list);
            } catch (Exception e) {
                Timber.e("getCustomersList-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return list;
    }

    public static HashMap<String, String> getCustomersWithValidDeliveryDetailsHashMap(List<Customer> cusList) {
        // Maps each URN to its DeliveryDetails. When a URN occurs more than once the first row
        // wins, so for a list in delivery order the row with the lowest delivery order keeps its
        // details. A null or empty list gives an empty map, and an exception part way keeps the
        // entries already added.
        Timber.d("getCustomersWithValidDeliveryDetailsHashMap");
        // Hash Map which be returned
        HashMap<String, String> map = new HashMap<>();
        if (cusList != null) {
            try {
                if (!cusList.isEmpty()) {
                    ListIterator icus = cusList.listIterator();
                    //loop through the customer list to add the URNs, so later on can be compared
                    while (icus.hasNext()) {
                        Customer cus = (Customer) icus.next();
                        Timber.d("getCustomersWithValidDeliveryDetailsHashMap-> delivery details:\n %s",
                                cus);
                        if (!map.containsKey(cus.getURN())) {
                            map.put(cus.getURN(), cus.getDeliveryDetails());
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("getCustomersWithValidDeliveryDetailsHashMap-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }

        return map;
    }

    public static HashMap<String, String> getCustomersWithValidDeliveryDetailsHashMapAllInOne() {
        // Chains the delivery-details query, getCustomersList and the map builder, and always
        // returns a map. If getCustomersList returns null, copying it throws inside the try,
        // cusList stays null and the result is an empty map.
        Timber.d("getCustomersWithValidDeliveryDetailsHashMapAllInOne");
        // Hash Map which be returned
        HashMap<String, String> map = new HashMap<>();
        // the Customers array list object
        List<Customer> cusList = null;
        // the string query to get the Customers
        String query = null;
        try {
            query = getAllCustomersWithDeliveryDetailsQuery();
            Timber.d("getCustomersWithValidDeliveryDetailsHashMapAllInOne-> " +
                    "get the query");
        } catch (Exception e) {
            Timber.e("getCustomersWithValidDeliveryDetailsHashMapAllInOne-> " +
                    "get the query" +
                    ", Exception: \n" + e.getLocalizedMessage());
        }
        if (query != null && !query.isEmpty()) {
            try {
                cusList = new ArrayList<>(getCustomersList(query));
                Timber.d("getCustomersWithValidDeliveryDetailsHashMapAllInOne-> " +
                        "get the Customer list");
            } catch (Exception e) {
                Timber.e("getCustomersWithValidDeliveryDetailsHashMapAllInOne-> " +
                        "get the Driver Message list" +
                        ", Exception: \n" + e.getLocalizedMessage());
            }
        }
        try {
            if (cusList != null && !cusList.isEmpty()) {
                // The builder's map is copied, so the returned instance is not the one the builder
                // created.
                map = new HashMap<>(getCustomersWithValidDeliveryDetailsHashMap(cusList));
                Timber.d("getCustomersWithValidDeliveryDetailsHashMapAllInOne-> " +
                        "get the Customer hash map");
            }
        } catch (Exception e) {
            Timber.e("getCustomersWithValidDeliveryDetailsHashMapAllInOne-> " +
                    "Exception:\n %s", e.getLocalizedMessage());
        }
        return map;
    }
    /// ********* the next methods for the Hash Map filter 'Reached Credit limit' ********** ///

    public static HashMap<String, Boolean> getCustomersReachedCreditLimitHashMapAllInOne() {
        // Loads every customer in delivery order and stores true under the URN of each one over
        // its credit limit. Customers not over the limit get no entry, so callers test containsKey
        // or get null rather than false. A failure at any step leaves the map empty or partly
        // filled, never null.
        Timber.d("getCustomersReachedCreditLimitHashMapAllInOne");
        // Hash Map which be returned
        HashMap<String, Boolean> map = new HashMap<>();
        // the Customers array list object
        List<Customer> cusList = null;
        String query = null;
        try {
            query = getCustomersOrderByDeliveryOrderQuery();
            Timber.d("getCustomersReachedCreditLimitHashMapAllInOne-> " +
                    "get the query");
        } catch (Exception e) {
            Timber.e("getCustomersReachedCreditLimitHashMapAllInOne-> " +
                    "get the query" +
                    ", Exception: \n" + e.getLocalizedMessage());
        }
        if (query != null && !query.isEmpty()) {
            try {
                // A null list from getCustomersList makes this copy throw; the exception is logged
                // and cusList stays null, so the loop is skipped.
                cusList = new ArrayList<>(getCustomersList(query));
                Timber.d("getCustomersReachedCreditLimitHashMapAllInOne-> " +
                        "get the Customer list");
            } catch (Exception e) {
                Timber.e("getCustomersReachedCreditLimitHashMapAllInOne-> " +
                        "get the Customer list" +
                        ", Exception: \n" + e.getLocalizedMessage());
            }
        }
        if (cusList != null && !cusList.isEmpty()) {
            try {
                ListIterator icus = cusList.listIterator();
                while (icus.hasNext()) {
                    Customer cus = (Customer) icus.next();
                    Timber.d("getCustomersReachedCreditLimitHashMapAllInOne-> " +
                            "customer:\n %s", cus);
                    if (isCustomerReachedCreditLimit(cus)) {
                        // Only the first row for a URN is stored; later rows with the same URN
                        // would store the same value anyway.
                        if (!map.containsKey(cus.getURN())) {
                            map.put(cus.getURN(), true);
                            Timber.d("getCustomersReachedCreditLimitHashMapAllInOne-> hash map:\n %s", map);
                        }
                    }
                }
                Timber.d("getCustomersReachedCreditLimitHashMapAllInOne-> " +
                        "get the Customer hash map");
            } catch (Exception e) {
                Timber.e("getCustomersReachedCreditLimitHashMapAllInOne-> " +
                        "get the Customer hash map" +
                        ", Exception: \n" + e.getLocalizedMessage());
            }
        }

        return map;
    }
    /// **************** customer amount ****************** ///


    // calculates the amount selected by type for the customer:
    // 1 balance, 2 payment, 3 invoice, 4 this week's bill, 5 amount owed, 6 amount due
    public static double customerAmount(Customer cus, int type, boolean cashCurrent) {
        Timber.d("customerAmount");
        double theAmount;
        // A null customer skips every calculation and returns 0.00 for any type.
        if (cus != null) {
            double balance = cus.getBalanceBF();
            double payment = cus.getPaymentAmount();
            double invoice = cus.getInvoiceAmount();
            double thisWeeksBill = cus.getThisWeeksBill();
            String urn = cus.getURN();
            // Amount owed is balance plus invoice, plus this week's bill only when cashCurrent is
            // set; amount due subtracts payments from that. Example: balance 50, invoice 30, bill
            // 10, payment 25: cashCurrent true gives owed 90 and due 65, false gives owed 80 and
            // due 55.
            double amtOwed = balance + invoice;
            double amtDue = 0;
            Timber.d("customerAmount-> before calculation");
            if (cashCurrent) {
                amtOwed += thisWeeksBill;
                Timber.d("customerAmount-> amount owned has cash current ");
            }
            amtDue = amtOwed - payment;
            Timber.d("customerAmount-> inputs: " +
                    "\nurn: " + urn +
                    "\nbalance: " + balance +
                    "\npayment: " + payment +
                    "\ninvoice: " + invoice +
                    "\nthisWeeksBill: " + thisWeeksBill +
                    "\namtOwed: " + amtOwed +
                    "\ncashCurrent: " + cashCurrent +
                    "\namtDue: " + amtDue);
            Timber.d("customerAmount-> after calculation");
            // Every amount is computed before the switch, so the type only picks which value is
            // returned.
            switch (type) {
                case 1:
                    Timber.d("customerAmount-> balance:  %s", balance);
                    theAmount = balance;
                    break;
                case 2:
                    Timber.d("customerAmount-> amount:  %s", payment);
                    theAmount = payment;
                    break;
                case 3:
                    Timber.d("customerAmount-> invoice:  %s", invoice);
                    theAmount = invoice;
                    break;
                case 4:
                    Timber.d("customerAmount-> this week bill:  %s", thisWeeksBill);
                    theAmount = thisWeeksBill;
                    break;
                case 5:
                    Timber.d("customerAmount-> amount owned:  %s", amtOwed);
                    theAmount = amtOwed;
                    break;
                case 6:
                    Timber.d("customerAmount-> amount due:  %s", amtDue);
                    theAmount = amtDue;
                    break;
                // Any type outside one to six returns 0.00, which callers cannot tell apart from a
                // real zero amount.
                default:
                    theAmount = 0.00;
                    Timber.d("customerAmount-> default:  %s", theAmount);
                    break;
            }
        } else theAmount = 0.00;
        return theAmount;
    }



    ///// ** following methods are for the Customer Object Attributes ** /////

    public String getURN() {
        return URN;
    }

    public void setURN(String URN) {
        this.URN = URN;
    }


    public String getCustno() {
        return Custno;
    }

    public void setCustno(String Custno) {
        this.Custno = Custno;
    }


    public Integer getPriceSchemeId() {
        return PriceSchemeId;
    }

    public void setPriceSchemeId(Integer PriceSchemeId) {
        this.PriceSchemeId = PriceSchemeId;
    }


    public Integer getOrderingMethod() {
        return OrderingMethod;
    }

    public void setOrderingMethod(Integer OrderingMethod) {
        this.OrderingMethod = OrderingMethod;
    }


    public Boolean getPaysDaily() {
        return PaysDaily;
    }

    public void setPaysDaily(Boolean PaysDaily) {
        this.PaysDaily = PaysDaily;
    }


    public Integer getExpectedPaymentMethod() {
        return ExpectedPaymentMethod;
    }

    public void setExpectedPaymentMethod(Integer ExpectedPaymentMethod) {
        this.ExpectedPaymentMethod = ExpectedPaymentMethod;
    }


    public Boolean getSavings() {
        return Savings;
    }

    public void setSavings(Boolean Savings) {
        this.Savings = Savings;
    }


    public double getSavingsContributionDue() {
        return SavingsContributionDue;
    }

    public void setSavingsContributionDue(double savingsContributionDue) {
        this.SavingsContributionDue = savingsContributionDue;
    }


    public double getSavingsWeeklyAmount() {
        return SavingsWeeklyAmount;
    }

    public void setSavingsWeeklyAmount(double SavingsWeeklyAmount) {
        this.SavingsWeeklyAmount = SavingsWeeklyAmount;
    }


    public double getSavingsTarget() {
        return SavingsTarget;
    }

    public void setSavingsTarget(double SavingsTarget) {
        this.SavingsTarget = SavingsTarget;
    }


    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }


    public String getContactTitle() {
        return ContactTitle;
    }

    public void setContactTitle(String ContactTitle) {
        this.ContactTitle = ContactTitle;
    }


    public String getContactForename() {
        return ContactForename;
    }

    public void setContactForename(String ContactForename) {
        this.ContactForename = ContactForename;
    }


    public String getContactSurname() {
        return ContactSurname;
    }

    public void setContactSurname(String ContactSurname) {
        this.ContactSurname = ContactSurname;
    }


    public String getContactPosition() {
        return ContactPosition;
    }

    public void setContactPosition(String ContactPosition) {
        this.ContactPosition = ContactPosition;
    }


    public String getOrganisation() {
        return Organisation;
    }

    public void setOrganisation(String Organisation) {
        this.Organisation = Organisation;
    }


    public String getProperty() {
        return Property;
    }

    public void setProperty(String Property) {
        this.Property = Property;
    }


    public String getStreet() {
        return Street;
    }

    public void setStreet(String Street) {
        this.Street = Street;
    }


    public String getLocality() {
        return Locality;
    }

    public void setLocality(String Locality) {
        this.Locality = Locality;
    }


    public String getTown() {
        return Town;
    }

    public void setTown(String Town) {
        this.Town = Town;
    }


    public String getCounty() {
        return County;
    }

    public void setCounty(String County) {
        this.County = County;
    }


    public String getPostcode() {
        return Postcode;
    }

    public void setPostcode(String Postcode) {
        this.Postcode = Postcode;
    }


    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }


    public double getCreditLimit() {
        return CreditLimit;
    }

    public void setCreditLimit(double CreditLimit) {
        this.CreditLimit = CreditLimit;
    }


    public double getThisWeeksBill() {
        return ThisWeeksBill;
    }

    public void setThisWeeksBill(double ThisWeeksBill) {
        this.ThisWeeksBill = ThisWeeksBill;
    }


    public double getLastPaymentAmount() {
        return LastPaymentAmount;
    }

    public void setLastPaymentAmount(double LastPayment) {
        this.LastPaymentAmount = LastPayment;
    }


    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }


    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }


    public Integer getLocationAccuracyId() {
        return LocationAccuracyId;
    }

    public void setLocationAccuracyId(Integer LocationAccuracyId) {
        this.LocationAccuracyId = LocationAccuracyId;
    }


    /**
     * Reads one JSON object from a reader positioned at its opening brace and returns a Customer
     * built from the no-argument defaults plus the listed fields. Names match case-sensitively,
     * and each listed field must hold a value its typed call accepts: a JSON null or a wrong type
     * makes JsonReader throw, and that or an IOException leaves the reader part way through the
     * object. On a normal return the reader sits just after the closing brace, ready for the next
     * array element.
     */
    public static Customer readCustomer(JsonReader reader) throws java.io.IOException {
        Customer cusObj = new Customer();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "PaysDaily":
                    cusObj.setPaysDaily(reader.nextBoolean());
                    // continue starts the next pass of the while loop, so inside this switch it
                    // acts as break would.
                    continue;
                case "ExpectedPaymentMethod":
                    cusObj.setExpectedPaymentMethod(reader.nextInt());
                    continue;
                case "AccountName":
                    // nextString also accepts a JSON number and returns its text, so a numeric
                    // value in a text field is stored as that text.
                    cusObj.setAccountName(reader.nextString());
                    continue;
                case "ContactTitle":
                    cusObj.setContactTitle(reader.nextString());
                    continue;
                case "ContactForename":
                    cusObj.setContactForename(reader.nextString());
                    continue;
                case "ContactSurname":
                    cusObj.setContactSurname(reader.nextString());
                    continue;
                case "ContactPosition":
                    cusObj.setContactPosition(reader.nextString());
                    continue;
                case "Organisation":
                    cusObj.setOrganisation(reader.nextString());
                    continue;
                case "Property":
                    cusObj.setProperty(reader.nextString());
                    continue;
                case "Street":
                    cusObj.setStreet(reader.nextString());
                    continue;
                case "Locality":
                    cusObj.setLocality(reader.nextString());
                    continue;
                case "Town":
                    cusObj.setTown(reader.nextString());
                    continue;
                case "County":
                    cusObj.setCounty(reader.nextString());
                    continue;
                case "Postcode":
                    cusObj.setPostcode(reader.nextString());
                    continue;
                case "ThisWeeksBill":
                    cusObj.setThisWeeksBill(reader.nextDouble());
                    continue;
                case "InvoiceFrequency":
                    cusObj.setInvoiceFrequency(reader.nextInt());
                    continue;
                case "PayAsYouGo":
                    cusObj.setPayAsYouGo(reader.nextInt());
                    continue;
                case "BalanceBF":
                    cusObj.setBalanceBF(reader.nextDouble());
                    continue;
                case "BFDate":
                    cusObj.setBFDate(reader.nextString());
                    continue;
                case "InvoiceAmount":
                    cusObj.setInvoiceAmount(reader.nextDouble());
                    continue;
                case "InvoiceDate":
                    cusObj.setInvoiceDate(reader.nextString());
                    continue;
                case "PaymentAmount":
                    cusObj.setPaymentAmount(reader.nextDouble());
                    continue;
                case "LastPaymentAmount":
                    cusObj.setLastPaymentAmount(reader.nextDouble());
                    continue;
                default:
                    // Any field name not listed here is skipped, whatever its value. Fields that
                    // are never listed, URN and Custno among them, keep the no-argument
                    // constructor defaults.
                    reader.skipValue();
                    continue;
            }
        }

        // Consumes the closing brace, so the caller can move on to the next element or close the
        // array.
        reader.endObject();
        return cusObj;
    }

    public Integer getDelivererId() {
        return DelivererId;
    }

    public Integer getDeliveryOrderNo() {
        return DeliveryOrderNo;
    }

    public void setDeliveryOrderNo(Integer deliveryOrderNo) {
        DeliveryOrderNo = deliveryOrderNo;
    }

    public Boolean getRemoveAtEndWeek() {
        return RemoveAtEndWeek;
    }

    public void setRemoveAtEndWeek(Boolean removeAtEndWeek) {
        RemoveAtEndWeek = removeAtEndWeek;
    }

    public Boolean getBottleForBottle() {
        return BottleForBottle;
    }

    public void setBottleForBottle(Boolean bottleForBottle) {
        BottleForBottle = bottleForBottle;
    }


    public String getDeliveryDetails() {
        return DeliveryDetails;
    }

    public void setDeliveryDetails(String deliveryDetails) {
        DeliveryDetails = deliveryDetails;
    }

    public Integer getCustomerTypeId() {
        return CustomerTypeId;
    }

    public void setCustomerTypeId(Integer customerTypeId) {
        CustomerTypeId = customerTypeId;
    }

    public Integer getCollectionDay() {
        return CollectionDay;
    }

    public void setCollectionDay(Integer collectionDay) {
        CollectionDay = collectionDay;
    }

    public Integer getCollectorId() {
        return CollectorId;
    }

    public void setCollectorId(Integer collectorId) {
        CollectorId = collectorId;
    }

    public void setDelivererId(Integer delivererId) {
        DelivererId = delivererId;
    }

    public Integer getCollectionOrderNo() {
        return CollectionOrderNo;
    }

    public Boolean getNoInvoiceOnHandheld() {
        return NoInvoiceOnHandheld;
    }

    public void setNoInvoiceOnHandheld(Boolean noInvoiceOnHandheld) {
        NoInvoiceOnHandheld = noInvoiceOnHandheld;
    }

    public void setCollectionOrderNo(Integer collectionOrderNo) {
        CollectionOrderNo = collectionOrderNo;
    }


    public Boolean getValuedDeliveryNote() {
        return ValuedDeliveryNote;
    }

    public Integer getInvoiceFrequency() {
        return InvoiceFrequency;
    }

    public void setInvoiceFrequency(Integer invoiceFrequency) {
        InvoiceFrequency = invoiceFrequency;
    }

    public Integer getPayAsYouGo() {
        return PayAsYouGo;
    }

    public void setPayAsYouGo(Integer payAsYouGo) {
        PayAsYouGo = payAsYouGo;
    }

    public void setValuedDeliveryNote(Boolean valuedDeliveryNote) {
        ValuedDeliveryNote = valuedDeliveryNote;
    }

    /**
     * Maps InvoiceFrequency to a short code: 1 W, 2 F, 4 4W, 5 M, 6 CM, 7 D; 3 and any other value
     * give the empty string. The switch unboxes the field, so a null InvoiceFrequency throws
     * NullPointerException.
     */
    public String getInvoiceFrequencyCode() {
        String code = "";

        switch (this.InvoiceFrequency) {
            case 1:
                code = "W";
                break;
            case 2:
                code = "F";
                break;
            case 4:
                code = "4W";
                break;
            case 5:
                code = "M";
                break;
            case 6:
                code = "CM";
                break;
            case 7:
                code = "D";
                break;
        }

        return code;
    }

    /**
     * Payment methods 6 and 7 override the frequency code with DD and YM, the same text as the
     * direct_debit and yourmoo constants; any other method returns the invoice frequency code.
     * Example: method 0 with frequency 2 gives F. A null ExpectedPaymentMethod throws when the
     * switch unboxes it.
     */
    public String getPaymentCode() {
        String code = "";

        switch (this.ExpectedPaymentMethod) {
            case 6:
                code = "DD";
                break;
            case 7:
                code = "YM";
                break;
            default:
                code = this.getInvoiceFrequencyCode();
                break;
        }

        return code;
    }

    public String getLastPaymentDate() {
        return LastPaymentDate;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        LastPaymentDate = lastPaymentDate;
    }

    public Boolean getPaperBill() {
        return PaperBill;
    }

    public void setPaperBill(Boolean paperBill) {
        PaperBill = paperBill;
    }

    /**
     * Adds one invoice period to InvoiceDate: 7, 14 or 28 days for frequencies 1, 2 and 4, one
     * calendar month for 5, one day for 7, and nothing for 6 or any unknown value. A null
     * InvoiceDate, or one that fails to parse such as the default empty string, returns the
     * current moment including its time of day; otherwise the result is a date at local midnight.
     */
    public Date getPaymentDueDate() {
        Calendar calendar = Calendar.getInstance();
        Date returnDate = new Date();

        if (this.InvoiceDate != null) {
            try {

                // A parse failure jumps to the catch before the calendar is used, so returnDate
                // keeps its initial current time.
                calendar.setTime(dateFormat.parse(this.InvoiceDate));

                // A null InvoiceFrequency throws NullPointerException here, which the
                // ParseException catch does not handle, so it reaches the caller.
                switch (this.InvoiceFrequency) {
                    case 1:
                        //converts the date to the date in the next week
                        calendar.add(Calendar.DAY_OF_MONTH, 7);
                        break;

                    case 2:
                        //converts the date to the date 2 weeks later
                        calendar.add(Calendar.DAY_OF_MONTH, 14);
                        break;

                    case 4:
                        //converts date to 28 days later
                        calendar.add(Calendar.DAY_OF_MONTH, 28);
                        break;

                    // Calendar keeps the day within the target month, so an invoice dated the 31st
                    // moves to the last day of a shorter following month.
                    case 5:
                        //converts date to month later
                        calendar.add(Calendar.MONTH, 1);
                        break;

                    case 6:
                        break;

                    case 7:
                        // daily
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        break;
                }
                // Formatting and then parsing again keeps only year, month and day, so the
                // returned Date is always at local midnight whatever time the calendar held.
                returnDate = dateFormat.parse(dateFormat.format(calendar.getTime()));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return returnDate;
    }

    public String getDeliveryDays() {
        return DeliveryDays;
    }

    public void setDeliveryDays(String deliveryDays) {
        DeliveryDays = deliveryDays;
    }

    public double getBalanceBF() {
        return BalanceBF;
    }

    public void setBalanceBF(double balanceBF) {
        BalanceBF = balanceBF;
    }

    public String getBFDate() {
        return BFDate;
    }

    public void setBFDate(String BDate) {
        BFDate = BDate;
    }

    public double getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }

    public double getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    //////////// ** ADDITIONAL ** ////////////
    public double getAmountDue() {
        // Equals customerAmount type 6 with cashCurrent false, because this week's bill is not
        // included; e.g. balance 50, invoice 30 and payment 25 give 55.
        return this.BalanceBF + this.InvoiceAmount - this.PaymentAmount;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getDirections() {
        return Directions;
    }

    public void setDirections(String directions) {
        Directions = directions;
    }

    public Integer getProductSubsetId() {
        return ProductSubsetId;
    }

    public void setProductSubsetId(Integer productSubsetId) {
        ProductSubsetId = productSubsetId;
    }

    public Integer getGroupAccountProductSubsetId() {
        return GroupAccountProductSubsetId;
    }

    public void setGroupAccountProductSubsetId(Integer groupAccountProductSubsetId) {
        GroupAccountProductSubsetId = groupAccountProductSubsetId;
    }

    public Integer getSiteProductSubsetId() {
        return SiteProductSubsetId;
    }

    public void setSiteProductSubsetId(Integer siteProductSubsetId) {
        SiteProductSubsetId = siteProductSubsetId;
    }

    public Integer getRoundProductSubsetId() {
        return RoundProductSubsetId;
    }

    public void setRoundProductSubsetId(Integer roundProductSubsetId) {
        RoundProductSubsetId = roundProductSubsetId;
    }

    public Integer getSiteId() {
        return SiteId;
    }

    public void setSiteId(Integer siteId) {
        SiteId = siteId;
    }

    public Integer getRoundId() {
        return RoundId;
    }

    public void setRoundId(Integer roundId) {
        RoundId = roundId;
    }

    /**
     * @param trantype TEXT, @param nett TEXT, @param code  TEXT
     */
    public void insertTransaction(String trantype, String nett, String code) {

        // The id read here is used for both the HHTransaction row and the bridge row and is
        // advanced only after both writes and the trigger, so both records share one id; moving
        // setMaxTranId earlier would give them different ids.
        Integer tranId = HHTransaction.getMaxTranId();
        // The customer URN fills two argument positions in both records, followed by trantype,
        // nett and code; the bridge call takes more positions and fills the extra ones with null
        // where the HHTransaction call uses one empty string.
        HHTransaction transaction1 =
                new HHTransaction(tranId, ConstantTransactionType.TRANSACTION_TYPE_27, this.URN, "",
                        this.URN, trantype, nett, code);
        Timber.d(transaction1.toString());
        transaction1.save();
        //create a new transaction on new TRAN_TABLE
        new HHTransactionBridge();
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranId, ConstantTransactionType.TRANSACTION_TYPE_27, this.URN,
                null, null, null,
                null, this.URN, trantype, nett,
                code, 1);
        //Update on short transaction list
        HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_27, transaction1.getId());
        // Storing tranId + 1 makes the next insert start from a fresh id; e.g. after id 41 is
        // written, 42 is stored.
        HHTransaction.setMaxTranId(tranId + 1);
    }

    public void insertCustomerTransaction(int TransactionType,
                                          String NumberOfLabels,
                                          String textLine1,
                                          String textLine2,
                                          String textLine3,
                                          String textLine4,
                                          String textLine5,
                                          String textLine6,
                                          String amound,
                                          String PaymentReference) {
        // save the transaction record in HH transaction table
        Integer tranId = HHTransaction.getMaxTranId();
        // The text lines reach both the HHTransaction constructor and the bridge in the order 1,
        // 4, 5, 2, 3, 6, so each store holds the same value in the same position; changing the
        // order in one call and not the other would make the two records disagree.
        HHTransaction transaction1 =
                new HHTransaction(tranId, TransactionType, NumberOfLabels, textLine1,
                        textLine4, textLine5, textLine2, textLine3, textLine6, amound,
                        PaymentReference);
        Timber.d(transaction1.toString());
        transaction1.save();
        //create a new transaction on new TRAN_TABLE
        new HHTransactionBridge();
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranId, TransactionType,
                NumberOfLabels, textLine1,
                textLine4, textLine5, textLine2, textLine3, textLine6,
                amound, PaymentReference, 1);
        //Update on short transaction list
        HHTransaction.triggeredTransactionNow(TransactionType, transaction1.getId());
        // Same id handling as insertTransaction: one id for both writes, advanced only at the end.
        HHTransaction.setMaxTranId(tranId + 1);
    }

    public void insertTransactionSavings(String TriggerTransactionType) {
        // save the transaction record in HH transaction table
        Integer tranId = HHTransaction.getMaxTranId();
        // Records a type-27 transaction for this customer carrying TriggerTransactionType and the
        // fixed text "0,,1" in both stores; the HHTransaction call passes empty strings in the
        // positions where the bridge call passes null, and unlike the other insert methods this
        // one writes no debug log of the record.
        HHTransaction transaction1 =
                new HHTransaction(tranId, ConstantTransactionType.TRANSACTION_TYPE_27, this.URN,
                        "", "", "",
                        this.URN, "", TriggerTransactionType, "0,,1");
        transaction1.save();
        //create a new transaction on new TRAN_TABLE
        new HHTransactionBridge();
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranId, ConstantTransactionType.TRANSACTION_TYPE_27, this.URN,
                null, null, null,
                null, this.URN, null, TriggerTransactionType,
                "0,,1", 1);
        //Update on short transaction list
        HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_27, transaction1.getId());
        // As in the other insert methods, the shared id is advanced only after both records and
        // the trigger have been written.
        HHTransaction.setMaxTranId(tranId + 1);
    }

    @Override
    public String toString() {
        // Used by the debug logs in this class; it lists the fields up to LocationAccuracyId but
        // leaves out Directions, the product subset, site and round ids, and the record id
        // inherited from SugarRecord.
        return "Customer{" +
                "DelivererId=" + DelivererId +
                ", CollectionOrderNo=" + CollectionOrderNo +
                ", URN='" + URN + '\'' +
                ", Custno='" + Custno + '\'' +
                ", PriceSchemeId=" + PriceSchemeId +
                ", OrderingMethod=" + OrderingMethod +
                ", PaysDaily=" + PaysDaily +
                ", ExpectedPaymentMethod=" + ExpectedPaymentMethod +
                ", Savings=" + Savings +
                ", SavingsContributionDue=" + SavingsContributionDue +
                ", SavingsWeeklyAmount=" + SavingsWeeklyAmount +
                ", SavingsTarget=" + SavingsTarget +
                ", AccountName='" + AccountName + '\'' +
                ", ContactTitle='" + ContactTitle + '\'' +
                ", ContactForename='" + ContactForename + '\'' +
                ", ContactSurname='" + ContactSurname + '\'' +
                ", ContactPosition='" + ContactPosition + '\'' +
                ", Organisation='" + Organisation + '\'' +
                ", Property='" + Property + '\'' +
                ", Street='" + Street + '\'' +
                ", Locality='" + Locality + '\'' +
                ", Town='" + Town + '\'' +
                ", County='" + County + '\'' +
                ", Postcode='" + Postcode + '\'' +
                ", Telephone='" + Telephone + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", EmailAddress='" + EmailAddress + '\'' +
                ", CreditLimit=" + CreditLimit +
                ", ThisWeeksBill=" + ThisWeeksBill +
                ", ValuedDeliveryNote=" + ValuedDeliveryNote +
                ", DeliveryOrderNo=" + DeliveryOrderNo +
                ", RemoveAtEndWeek=" + RemoveAtEndWeek +
                ", BottleForBottle=" + BottleForBottle +
                ", DeliveryDetails='" + DeliveryDetails + '\'' +
                ", CustomerTypeId=" + CustomerTypeId +
                ", CollectionDay=" + CollectionDay +
                ", CollectorId=" + CollectorId +
                ", LastPaymentDate='" + LastPaymentDate + '\'' +
                ", NoInvoiceOnHandheld=" + NoInvoiceOnHandheld +
                ", DeliveryDays='" + DeliveryDays + '\'' +
                ", InvoiceFrequency=" + InvoiceFrequency +
                ", PayAsYouGo=" + PayAsYouGo +
                ", BalanceBF=" + BalanceBF +
                ", PaperBill=" + PaperBill +
                ", BFDate='" + BFDate + '\'' +
                ", InvoiceAmount=" + InvoiceAmount +
                ", InvoiceDate='" + InvoiceDate + '\'' +
                ", PaymentAmount=" + PaymentAmount +
                ", LastPaymentAmount=" + LastPaymentAmount +
                ", Longitude='" + Longitude + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", LocationAccuracyId=" + LocationAccuracyId +
                '}';
    }
}
