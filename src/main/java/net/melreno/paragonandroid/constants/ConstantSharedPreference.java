/*
 * Holds the key strings for the app's settings, printer layout choices and session flags, as
 * public static constants read through the class name. The constructor, like those of the other
 * constant classes, logs and replaces two class-wide weak references to an activity and a context;
 * no constant depends on it having run. Only the string values take part in a lookup. Two
 * constants spelled differently, such as the capitalised and camel-case driver-name keys,
 * therefore name two separate entries. Changing a value puts anything stored under the old
 * spelling out of reach of the new one.
 */
package net.melreno.paragonandroid.constants;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ConstantSharedPreference
{
    private static final String TAG = "ConstantSharedPreference";
    /**
     * Static and shared by every instance; a weak reference does not stop the context from being
     * collected.
     */
    private static WeakReference<Context> m_context;
    private static WeakReference<Activity> m_activity;

    /**
     * Each call replaces both shared references, so only the most recent activity and context are
     * held.
     */
    public ConstantSharedPreference(Activity activity, Context context)
    {
        Timber.d( " ConstantSharedPreference -> constructor ");
        m_context = new WeakReference<Context>(context);
        m_activity = new WeakReference<Activity>(activity);
    }
    /**
     * These host and port values are lowercase, while ConstantServices.HOST and PORT hold
     * upper-case words, so the pairs are different keys.
     */
    public final static String SHARED_PREFERENCE_HOST = "host";
    public final static String SHARED_PREFERENCE_PORT = "port";
    /**
     * All caps with no separator, matching neither its constant name nor the camel-case style of
     * the keys next to it.
     */
    public final static String SHARED_PREFERENCE_TRANSACTION_LOG = "TRANSACTIONLOG";
    public final static String SHARED_PREFERENCE_UNIT_NAME = "UnitName";
    /**
     * The started and finished flags have values that differ in their last word, so each is read
     * and written on its own.
     */
    public final static String SHARED_PREFERENCE_DOWNLOAD_SESSION_STARTED = "downloadSessionStared";
    public final static String SHARED_PREFERENCE_DOWNLOAD_SESSION_FINISHED = "downloadSessionFinished";
    public final static String SHARED_PREFERENCE_DB_JOURNAL_MODE = "DBJournalMode";
    /**
     * This value, ConstantServices.DRIVERID and ConstantServices.DRIVER_ID are three distinct
     * strings.
     */
    public final static String SHARED_PREFERENCE_DRIVER_ID = "driverId";
    public final static String SHARED_PREFERENCE_DRIVER_NAME = "driverName";
    /**
     * Differs from the driver-name key above only in case and underscore; string keys compare
     * case-sensitively, so these are two entries.
     */
    public final static String SHARED_PREFERENCE_DRIVER_NAME_CAPITAL = "DRIVERNAME";
    /**
     * ROUNDID and ROUNDCODE are separate keys, so an id and a code for the same round are kept
     * apart.
     */
    public final static String SHARED_PREFERENCE_ROUND_ID = "ROUNDID";
    public final static String SHARED_PREFERENCE_ROUND_CODE = "ROUNDCODE";
    public final static String SHARED_PREFERENCE_MONEY_COLLECTED_PRINT_TYPE = "moneyCollectedPrintType";
    public final static String SHARED_PREFERENCE_LOADING_SCHEDULE_PRINT_TYPE = "loadingSchedulePrintType";
    public final static String SHARED_PREFERENCE_RESPONSE_ADDITIONAL = "additionalFromResponse";
    public final static String SHARED_PREFERENCE_SD_CARD = "sdcard";
    public final static String SHARED_PREFERENCE_PRINTER_NAME = "PrinterName";
    public final static String SHARED_PREFERENCE_PRINTER_MAC_ADDRESS = "PrinterMacAddress";
    /**
     * The upper-case keys from here to HANDLEDATETIMECHECK drop the underscores that their
     * constant names contain.
     */
    public final static String SHARED_PREFERENCE_DOWNLOADEDSESSIONID = "DOWNLOADEDSESSIONID";
    public final static String SHARED_PREFERENCE_SELECT_ROUND_CANCELED = "SELECTROUNDCANCELED";
    public final static String SHARED_PREFERENCE_HANDLE_LOGIN = "HANDLELOGIN";
    public final static String SHARED_PREFERENCE_HANDLE_DOWNLOAD = "HANDLEDOWNLOAD";
    public final static String SHARED_PREFERENCE_HANDLE_DELIVERY = "HANDLEDELIVERY";
    public final static String SHARED_PREFERENCE_HANDLE_DATE_TIME_CHECK = "HANDLEDATETIMECHECK";
    /**
     * Lacks the HANDLE prefix of the key above, and ConstantServices.DATE_TIME_CHECK is spelled
     * differently again, so all three are distinct keys.
     */
    public final static String SHARED_PREFERENCE_DATE_TIME_CHECK = "DateTimeCheck";
    /**
     * Evaluated once when the class initialises, the same as the field in the other constant
     * classes.
     */
    public static final String lineSeparator = System.getProperty("line.separator");
    public final static String SHARED_PREFERENCE_DOWNLOAD_BUTTON_PRESSED = "DOWNLOADBUTTONPRESSED";
    public final static String SHARED_PREFERENCE_IS_IT_PRINTER_USING_CPCL = "isItPrinterUsingCPCL";
    /**
     * The value ends in OutputType while the constant name ends in SPOT, so search for the value
     * as well as the name when tracing its use.
     */
    public final static String SHARED_PREFERENCE_RFP_OPTIONS_SPOT = "RFPOptionsOutputType";
    /**
     * It has no SHARED_PREFERENCE_ prefix, and its camel-case value differs from
     * ConstantServices.TRANSFER_PROTOCOL_PREFIX, so the two don't match.
     */
    public static final String TRANSFER_PROTOCOL_PREFIX = "TransferProtocolPrefix";
    /**
     * Each view toggle has its own key; the holiday-notification and stand-alone
     * delivery-exception toggles also have suffixed variants, and each variant is a separate key.
     */
    public final static String SHARED_PREFERENCE_SHOW_VIEW_CUSTOMERS_WITH_ORDERS = "ShowViewCustomersWithOrders";
    public final static String SHARED_PREFERENCE_SHOW_VIEW_CUSTOMERS_WITH_CURRENT_DELIVERY_DAY = "ShowViewCustomersWithCurrentDeliveryDay";
    public final static String SHARED_PREFERENCE_SHOW_VIEW_CUSTOMER_ON_HOLIDAY_NTFN_ESOP = "ShowViewCustomerOnHolidayNtfnESOP";
    /**
     * The value spells out the report name in full, so the DER abbreviation in the constant name
     * does not appear in the key itself.
     */
    public final static String SHARED_PREFERENCE_SHOW_VIEW_CUSTOMER_ON_HOLIDAY_NTFN_DER = "ShowViewCustomerOnHolidayNtfnDeliveryExceptionReport";
    public final static String SHARED_PREFERENCE_SHOW_VIEW_CUSTOMER_ON_HOLIDAY_NTFN = "ShowViewCustomerOnHolidayNtfn";
    public final static String SHARED_PREFERENCE_SHOW_VIEW_DELIVERY_EXCEPTION_STAND_ALONE_DER = "ShowViewDeliveryExceptionStandAloneDeliveryExceptionReport";
    public final static String SHARED_PREFERENCE_SHOW_VIEW_DELIVERY_EXCEPTION_STAND_ALONE = "ShowViewDeliveryExceptionStandAlone";
    /**
     * The success and failure dialog messages have separate keys, so setting one leaves the other
     * unchanged.
     */
    public final static String SHARED_PREFERENCE_UPLOAD_SUCCESSFUL_ALERT_DIALOG_MESSAGE = "uploadSuccessfulAlertDialogMessage";
    public final static String SHARED_PREFERENCE_UPLOAD_FAIL_ALERT_DIALOG_MESSAGE = "uploadFailAlertDialogMessage";
    /**
     * Camel case, unlike WANT_VERSION below, whose value repeats its own name and which lacks the
     * SHARED_PREFERENCE_ prefix.
     */
    public static final String SHARED_PREFERENCE_VIRTUE_VERSION = "virtueVersion";
    public static final String WANT_VERSION = "WANT_VERSION";

    /**
     * Printer layout keys come in eight groups of six: title, round name, date, client details,
     * customer details, printed records, total and thank you. Each group covers space before,
     * space after, font size, bold, line space and alignment, and each value is printerText
     * followed by the attribute and then the section in camel case.
     */
    public static final String PRINTER_TEXT_SPACE_BEFORE_TITLE = "printerTextSpaceBeforeTitle";
    public static final String PRINTER_TEXT_SPACE_AFTER_TITLE = "printerTextSpaceAfterTitle";
    public static final String PRINTER_TEXT_FONT_SIZE_TITLE = "printerTextFontSizeTitle";
    public static final String PRINTER_TEXT_BOLD_TITLE = "printerTextBoldTitle";
    public static final String PRINTER_TEXT_LINE_SPACE_TITLE = "printerTextLineSpaceTitle";
    public static final String PRINTER_TEXT_ALIGN_TITLE = "printerTextAlignTitle";

    /**
     * Round-name group; its values end in RoundName and are separate from the ROUNDID and
     * ROUNDCODE keys above.
     */
    public static final String PRINTER_TEXT_SPACE_BEFORE_ROUND_NAME = "printerTextSpaceBeforeRoundName";
    public static final String PRINTER_TEXT_SPACE_AFTER_ROUND_NAME = "printerTextSpaceAfterRoundName";
    public static final String PRINTER_TEXT_FONT_SIZE_ROUND_NAME = "printerTextFontSizeRoundName";
    public static final String PRINTER_TEXT_BOLD_ROUND_NAME = "printerTextBoldRoundName";
    public static final String PRINTER_TEXT_LINE_SPACE_ROUND_NAME = "printerTextLineSpaceRoundName";
    public static final String PRINTER_TEXT_ALIGN_ROUND_NAME = "printerTextAlignRoundName";

    public static final String PRINTER_TEXT_SPACE_BEFORE_DATE = "printerTextSpaceBeforeDate";
    public static final String PRINTER_TEXT_SPACE_AFTER_DATE = "printerTextSpaceAfterDate";
    public static final String PRINTER_TEXT_FONT_SIZE_DATE = "printerTextFontSizeDate";
    public static final String PRINTER_TEXT_BOLD_DATE = "printerTextBoldDate";
    public static final String PRINTER_TEXT_LINE_SPACE_DATE = "printerTextLineSpaceDate";
    public static final String PRINTER_TEXT_ALIGN_DATE = "printerTextAlignDate";

    /**
     * Client details and customer details are separate groups with separate values, so changing a
     * setting in one leaves the other as it was.
     */
    public static final String PRINTER_TEXT_SPACE_BEFORE_CLIENT_DETAILS = "printerTextSpaceBeforeClientDetails";
    public static final String PRINTER_TEXT_SPACE_AFTER_CLIENT_DETAILS = "printerTextSpaceAfterClientDetails";
    public static final String PRINTER_TEXT_FONT_SIZE_CLIENT_DETAILS = "printerTextFontSizeClientDetails";
    public static final String PRINTER_TEXT_BOLD_CLIENT_DETAILS = "printerTextBoldClientDetails";
    public static final String PRINTER_TEXT_LINE_SPACE_CLIENT_DETAILS = "printerTextLineSpaceClientDetails";
    public static final String PRINTER_TEXT_ALIGN_CLIENT_DETAILS = "printerTextAlignClientDetails";

    public static final String PRINTER_TEXT_SPACE_BEFORE_CUSTOMER_DETAILS = "printerTextSpaceBeforeCustomerDetails";
    public static final String PRINTER_TEXT_SPACE_AFTER_CUSTOMER_DETAILS = "printerTextSpaceAfterCustomerDetails";
    public static final String PRINTER_TEXT_FONT_SIZE_CUSTOMER_DETAILS = "printerTextFontSizeCustomerDetails";
    public static final String PRINTER_TEXT_BOLD_CUSTOMER_DETAILS = "printerTextBoldCustomerDetails";
    public static final String PRINTER_TEXT_LINE_SPACE_CUSTOMER_DETAILS = "printerTextLineSpaceCustomerDetails";
    public static final String PRINTER_TEXT_ALIGN_CUSTOMER_DETAILS = "printerTextAlignCustomerDetails";

    /**
     * Printed-records group; like every group, it needs all six keys for that section to be
     * configured in the same way as the others.
     */
    public static final String PRINTER_TEXT_SPACE_BEFORE_PRINTED_RECORDS = "printerTextSpaceBeforePrintedRecords";
    public static final String PRINTER_TEXT_SPACE_AFTER_PRINTED_RECORDS = "printerTextSpaceAfterPrintedRecords";
    public static final String PRINTER_TEXT_FONT_SIZE_PRINTED_RECORDS = "printerTextFontSizePrintedRecords";
    public static final String PRINTER_TEXT_BOLD_PRINTED_RECORDS = "printerTextBoldPrintedRecords";
    public static final String PRINTER_TEXT_LINE_SPACE_PRINTED_RECORDS = "printerTextLineSpacePrintedRecords";
    public static final String PRINTER_TEXT_ALIGN_PRINTED_RECORDS  = "printerTextAlignPrintedRecords";

    /**
     * Total group, following the same six-key pattern as the groups above.
     */
    public static final String PRINTER_TEXT_SPACE_BEFORE_TOTAL = "printerTextSpaceBeforeTotal";
    public static final String PRINTER_TEXT_SPACE_AFTER_TOTAL = "printerTextSpaceAfterTotal";
    public static final String PRINTER_TEXT_FONT_SIZE_TOTAL = "printerTextFontSizeTotal";
    public static final String PRINTER_TEXT_BOLD_TOTAL = "printerTextBoldTotal";
    public static final String PRINTER_TEXT_LINE_SPACE_TOTAL = "printerTextLineSpaceTotal";
    public static final String PRINTER_TEXT_ALIGN_TOTAL = "printerTextAlignTotal";

    /**
     * Thank-you group, the last of the eight printer layout sections.
     */
    public static final String PRINTER_TEXT_SPACE_BEFORE_THANK_YOU = "printerTextSpaceBeforeThankYou";
    public static final String PRINTER_TEXT_SPACE_AFTER_THANK_YOU = "printerTextSpaceAfterThankYou";
    public static final String PRINTER_TEXT_FONT_SIZE_THANK_YOU = "printerTextFontSizeThankYou";
    public static final String PRINTER_TEXT_BOLD_THANK_YOU = "printerTextBoldThankYou";
    public static final String PRINTER_TEXT_LINE_SPACE_THANK_YOU = "printerTextLineSpaceThankYou";
    public static final String PRINTER_TEXT_ALIGN_THANK_YOU = "printerTextAlignThankYou";

}
