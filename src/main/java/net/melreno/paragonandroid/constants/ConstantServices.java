/*
 * Holds the string keys, command words and fixed values that the app's services, intents and
 * screens share, as public static constants read through the class name. The constructor logs,
 * then stores the given activity and context in class-wide weak references, so each new instance
 * replaces the references seen by every other, and those references do not keep the activity or
 * context alive. Most values repeat their constant names exactly; the ones that don't, such as the
 * lowercase device keys and the shorter command words, are the ones to check when matching a
 * sender with a reader.
 */
package net.melreno.paragonandroid.constants;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ConstantServices
{
    private static final String TAG = "ConstantServices";
    /**
     * Static, so every instance shares it; once nothing else holds the context, it can be
     * collected and get() then returns null.
     */
    private static WeakReference<Context> m_context;
    private static WeakReference<Activity> m_activity;

    /**
     * Overwrites both shared references rather than adding to them, so after a second construction
     * the earlier activity is no longer reachable through this class.
     */
    public ConstantServices(Activity activity, Context context)
    {
        Timber.d( " ConstantServices -> constructor ");
        m_context = new WeakReference<Context>(context);
        m_activity = new WeakReference<Activity>(activity);
    }
// intent service
    public final static String CANCEL_DOWNLOAD_QUIETLY = "CANCEL_DOWNLOAD_QUIETLY";
    /**
     * A different string from the quiet variant above it, so a receiver that matches one value
     * does not react to the other.
     */
    public final static String CANCEL_DOWNLOAD = "CANCEL_DOWNLOAD";
    /**
     * The three toast keys differ only in their color word, so blue, red and yellow messages are
     * told apart by exact string match.
     */
    public final static String BLUE_TOAST_MESSAGE = "BLUE_TOAST_MESSAGE";
    public final static String RED_TOAST_MESSAGE = "RED_TOAST_MESSAGE";
    public final static String YELLOW_TOAST_MESSAGE = "YELLOW_TOAST_MESSAGE";
    /**
     * A separate key from SELECTING_ROUND_AND_DRIVER further down; the two values differ only by
     * the trailing word.
     */
    public final static String SELECTING_ROUND_AND_DRIVER_RESPONDS = "SELECTING_ROUND_AND_DRIVER_RESPONDS";
    public static final String STATUS = "STATUS";
    /**
     * These screen keys, like the selected-line keys below, end in a digit from 1 to 3, and each
     * digit makes a distinct key.
     */
    public static final String FROM_SCREEN_1 = "FROM_SCREEN_1";
    public static final String FROM_SCREEN_2 = "FROM_SCREEN_2";
    public static final String FROM_SCREEN_3 = "FROM_SCREEN_3";
    public static final String SELECTING_ROUND_AND_DRIVER = "SELECTING_ROUND_AND_DRIVER";
    public static final String GETTING_JSON_LOGIN = "GETTING_JSON_LOGIN";
    public static final String START_UPLOAD = "START_UPLOAD";
    public static final String START_DELIVERY = "START_DELIVERY";
    public static final String NEW_VERSION_CHECK = "NEW_VERSION_CHECK";
    public static final String DATE_TIME_CHECK = "DATE_TIME_CHECK";
    public static final String SELECTED_LINE_POSITION_1 = "SELECTED_LINE_POSITION_1";
    public static final String SELECTED_LINE_POSITION_2 = "SELECTED_LINE_POSITION_2";
    public static final String SELECTED_LINE_POSITION_3 = "SELECTED_LINE_POSITION_3";
    /**
     * Lowercase, unlike its constant name, so it must be matched exactly as written.
     */
    public static final String HANDLER_MESSAGE_TOAST = "toast";
    public static final String STOP_SERVICE = "STOP_SERVICE";
    public static final String TRANSACTION_TYPE = "TRANSACTION_TYPE";
    public static final String CHECK_UPLOAD = "CHECK_UPLOAD";
    public static final String CHECK_IF_MAIN_SYSTEM_PARAMETERS_MISSING = "CHECK_IF_MAIN_SYSTEM_PARAMETERS_MISSING";
    public static final String DOWNLOAD_SESSION = "DOWNLOAD_SESSION";
    public static final String CHECK_CAMERA_PERMISSION = "CHECK_CAMERA_PERMISSION";
    public static final String CHECK_STORAGE_PERMISSION = "CHECK_STORAGE_PERMISSION";
    public static final String CHECK_PRECISE_LOCATION_PERMISSION = "CHECK_PRECISE_LOCATION_PERMISSION";
    public static final String CHECK_PERMISSIONS = "CHECK_PERMISSIONS";
    public static final String CLEAR_DATA = "CLEAR_DATA";
    /**
     * The command words drop the underscores their names have, so the start-delivery command value
     * does not equal START_DELIVERY's value.
     */
    public static final String COMMAND_DOWNLOAD = "DOWNLOAD";
    public static final String COMMAND_START_DELIVERY = "STARTDELIVERY";
    public static final String ROUNDS = "ROUNDS";
    public static final String DRIVERS_LIST = "DRIVERS_LIST";
    /**
     * Declared long, so an int compared with it is widened to long first.
     */
    public static final long MINIMUM_VIRTUE_VERSION_FOR_NEW_URN = 9999999;
    public static final String BATCH_NO = "BATCH_NO";
    public static final String UPLOAD = "UPLOAD";
    public static final String TOKEN_ID = "TOKEN_ID";
    public static final String LOGIN = "LOGIN";
    public static final String SELECTED_ROUND_LIST = "SELECTED_ROUND_LIST";
    public static final String SELECTED_DRIVER_LIST = "SELECTED_DRIVER_LIST";
    public static final String DRIVERID = "DRIVERID";
    public static final String SELECTED_COLLECTOR_ID = "SELECTED_COLLECTOR_ID";
    public static final String ROUNDS_LIST = "ROUNDS_LIST";
    public static final String PORT = "PORT";
    public static final String HOST = "HOST";
    public static final String EXCEPTION_MESSAGE = "EXCEPTION_MESSAGE";
    public static final String REQUEST_CODE = "REQUEST_CODE";
    public static final String RESULT_CODE = "RESULT_CODE";
    public static final String URL = "URL";
    public final static String REMOVE_EXISTING_TABLE_RECORDS = "REMOVE_EXISTING_TABLE_RECORDS";
    public final static String DRIVER_ID = "DRIVER_ID";
    public final static String HH_ID = "HH_ID";
    public final static String HH_ID_DECRYPTED = "HH_ID_DECRYPTED";

    /**
     * The package name of the Google Play Store app, a fixed platform identifier rather than a key
     * of this app.
     */
    public static final String GOOGLE_PLAY_VENDING = "com.android.vending";
    public static final String CONNECTION_TOKEN = "CONNECTION_TOKEN";
    public final static String FROM_INTENT_SERVICE = "FROM_INTENT_SERVICE";
    /**
     * ConstantSharedPreference has a constant with the same name whose value is spelled in camel
     * case, so the two are not interchangeable as keys.
     */
    public static final String TRANSFER_PROTOCOL_PREFIX = "TRANSFER_PROTOCOL_PREFIX";
    public static final String SESSION_COMMAND_VALUE_PREFIX = "SESSION_COMMAND_VALUE_PREFIX";
    public static final String SESSION_COMMAND_ADDITIONAL_PREFIX = "SESSION_COMMAND_ADDITIONAL_PREFIX";
    public static final String SESSION_COMMAND_DOWNLOAD = "SESSION_COMMAND_DOWNLOAD";
    public static final String SESSION_COMMAND_START_DELIVERY = "SESSION_COMMAND_START_DELIVERY";
    public final static String IS_REMOVE_EXISTING_TABLE_RECORDS_SUCCESSFULLY_FINISHED = "IS_REMOVE_EXISTING_TABLE_RECORDS_SUCCESSFULLY_FINISHED";
    /**
     * Unlike SESSION_COMMAND_DOWNLOAD above, these hold short command words rather than copies of
     * their own names.
     */
    public static final String SESSION_COMMAND_DOWNLOAD_ROUND = "DOWNLOADROUND";
    public static final String SESSION_COMMAND_DOWNLOAD_SUBSET = "DOWNLOADSUBSET";
    /**
     * Single-letter values, the only one-character constants in this class.
     */
    public static final String SESSION_ROUND_PREFIX = "R";
    public static final String SESSION_SUBSET_PREFIX = "S";

    public final static String IS_SUCCESSFULLY_FINISHED = "IS_SUCCESSFULLY_FINISHED";

    /**
     * Lowercase with underscores, the same style as the toast key and unlike the upper-case keys
     * around them.
     */
    public static final String INTENT_SERVICE_DEVICE_ADDRESS = "device_address";
    public static final String INTENT_SERVICE_DEVICE_NAME = "device_name";
    /**
     * A literal address, not assembled from the HOST and PORT keys declared nearby.
     */
    public static final String NEW_APP_VERSION_URI = "http://updates.example/install/MilkApp/";
    public static final String BASE_URL = "BASE_URL";
    public static final String ADDRESS = "ADDRESS";

    /**
     * Its value is mixed case and does not repeat the constant name, unlike most keys above.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "Paragon_Milk_Delivery";
    /**
     * Read from the system property once, when the class is first initialised; the other constant
     * classes compute the same field the same way.
     */
    public static final String lineSeparator = System.getProperty("line.separator");
}
