/*
 * Reads named settings from the SystemParameter table through Sugar ORM and exposes them as
 * strings, dates, integers or flags, and also writes and reads small values in the app's default
 * SharedPreferences. Every parameter getter funnels into getSystemParameterValue, which fetches at
 * most one row by name; the wrappers around it catch any exception, log it and return null (or -1
 * for the integer week type). The date getters parse the stored text through DateHelper before
 * reformatting it. isSomeMainSystemParameterMissing combines several getters into a single
 * readiness check, and restartApp relaunches the process through an alarm. The class holds no
 * state besides its log tag, so each call queries the database or preferences afresh.
 */
package net.melreno.paragonandroid.Helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.WeeklyOrder;

import timber.log.Timber;

/**
 * All members are static, so the class is used without creating an instance.
 */
@SuppressWarnings("unused")
public class SystemParameterHelper {

    /** Debugging */
    private static final String TAG = "SystemParameterHelper";

    /**
     * Returns true only when the named row exists and its value equals trueSystemParameterValue,
     * ignoring case; every other outcome, including null arguments, a missing row or a null stored
     * value, returns false. For example, with a stored value of "yes", the call ("FEATURE HH
     * ESOP", "Yes", "No") returns true, while a stored value of "maybe" falls through to false.
     */
    public static boolean systemParameterExist(String systemParameterName, String trueSystemParameterValue, String falseSystemParameterValue) {
        Timber.d(" systemParameterExist ");

        // Null arguments are rejected before any database access, so callers need no null checks
        // of their own.
        if(systemParameterName == null || trueSystemParameterValue == null || falseSystemParameterValue == null) {
            return false;
        } else if(!systemParameterNameExist(systemParameterName)) {
            return false;
        } else if(systemParameterNameExist(systemParameterName)) {
            // The false value is compared first, so if the true and false strings are equal
            // ignoring case, the method returns false. Each comparison runs its own lookup, so the
            // row is read from the database twice.
            if(falseSystemParameterValue.equalsIgnoreCase(getSystemParameterValue(systemParameterName))) {
                return false;
            } else if(trueSystemParameterValue.equalsIgnoreCase(getSystemParameterValue(systemParameterName))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Wraps the "FEATURE HH ESOP" flag so that a database exception is logged and treated as false
     * instead of propagating to the caller.
     */
    public static boolean isItSessionEsop() {
        Timber.d("isItSessionEsop");

        boolean is_esop = false;

        try {
            // A value of "Yes" in any letter case turns the feature on; "No", an empty value or
            // any other text leaves it off.
            is_esop = systemParameterExist("FEATURE HH ESOP", "Yes", "No");
        } catch (Exception e) {
            Timber.e( "isItSessionEsop"
                            + "-> Exception: \n"
                            + e.getLocalizedMessage()
            );
        }

        return is_esop;
    }

    /**
     * Reports whether at least one row with this exact Name exists; the row's value is not read,
     * so a row holding null or empty text still counts as existing.
     */
    public static boolean systemParameterNameExist(String systemParameterName) {
        boolean system_parameter_exist = false;

        Timber.d(" systemParameterNameExist ");

        if(systemParameterName != null) {
            String[] args = { systemParameterName };
            // The name is passed as a bound argument rather than concatenated into the where
            // clause, so quotes in a parameter name cannot break the query.
            List<SystemParameter> list = SystemParameter.find(SystemParameter.class, "Name=?", args);
            if(list != null && !list.isEmpty()) { system_parameter_exist = true; }
        }

        return system_parameter_exist;
    }

    /**
     * Returns true for a null name, a missing row, a null value or an empty value, and false only
     * when the stored value has at least one character. Each branch repeats the existence check
     * and the value lookup, so a single call can issue several queries.
     */
    public static boolean isSystemParameterValueEmpty(String systemParameterName) {

        Timber.d(" isSystemParameterValueEmpty ");

        // The null-name guard must come first because the later checks pass the name straight into
        // the database query.
        if(systemParameterName == null) { return true; }

        else if(!systemParameterNameExist(systemParameterName)) { return true;  }

        else if(systemParameterNameExist(systemParameterName) && getSystemParameterValue(systemParameterName) == null) { return true;  }

        else if(systemParameterNameExist(systemParameterName) && getSystemParameterValue(systemParameterName).isEmpty()) { return true;  }

        else if(systemParameterNameExist(systemParameterName) && getSystemParameterValue(systemParameterName).length() < 1) { return true;  }

        else if(systemParameterNameExist(systemParameterName) && getSystemParameterValue(systemParameterName).length() > 0) { return false;  }

        return true;
    }

    /**
     * Returns the Value of the row whose Name matches, or null when the name is null, no row
     * matches, or the stored value itself is null. The caller therefore cannot tell a missing row
     * from a null value; systemParameterNameExist separates the two cases.
     */
    public static String getSystemParameterValue(String systemParameterName) {
        Timber.d(" getSystemParameterValue ");

        String system_parameter_value = null;

        // With this early return, the null check in the following block can only ever be true.
        if (systemParameterName == null) { return null; }

        if (systemParameterName != null) {
            Timber.d(" getSystemParameterValue -> name: %s", systemParameterName);
            String[] args = { systemParameterName };
            // The "LIMIT 1" is appended to the where clause, so SQLite returns at most one row
            // even when several rows share the same name; which duplicate wins depends on the
            // database's row order.
            List<SystemParameter> list = SystemParameter.find(SystemParameter.class, "Name=? LIMIT 1", args);
            if (list != null && !list.isEmpty()) {
                // The loop runs at most once because of the limit, so the value kept is the single
                // returned row's value.
                ListIterator<SystemParameter> i = list.listIterator();
                while (i.hasNext()) {
                    SystemParameter system_parameter = i.next();
                    system_parameter_value = system_parameter.getValue();
                    Timber.d(" getSystemParameterValue -> name: " + systemParameterName + " value: " + system_parameter_value );
                }
            }
        }
        return system_parameter_value;
    }

    /**
     * Checks whether the given parameter holds exactly this client number, ignoring case. An empty
     * stored value is passed as the "false" string, so it always yields false; and because the
     * false value is compared first, an empty clientNumber never matches anything.
     */
    public static boolean isClientExist(String _clientNumber, String _systemParameterName) {
        Timber.d(" isClientExist ");

        boolean is_client_exist = false;

        if(_systemParameterName != null && _clientNumber != null) {
            // Delegates to systemParameterExist, so a missing row or a null stored value also
            // gives false.
            if (systemParameterExist(_systemParameterName, _clientNumber, "")) {
                Timber.d(" isClientExist - true ");
                is_client_exist = true; // client exist!
            }
        }
        return is_client_exist;
    }

    /**
     * Stores a string under _key in the default SharedPreferences and skips the write, with only a
     * warning, if any argument is null. Both branches end with the same string write, so the
     * stored result is _value whether or not the key existed before.
     */
    public static void addInformationToSharedPreferences(String _key, String _value, Context _context) {
        Timber.d(" addInformationToSharedPreferences ");

        if(_key != null && _value != null && _context != null) {

            // Each call fetches the default preferences for the given context, so any Context from
            // the same app reaches the same file.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);

            SharedPreferences.Editor editor = prefs.edit();

            // key not stored yet
            if (prefs.contains(_key) == false) {
                editor.putBoolean(_key, true);
                editor.putString(_key, String.valueOf(_value));
                // commit() writes to disk synchronously on the calling thread and returns whether
                // it succeeded; that result is ignored here.
                editor.commit();
            // key already stored
            } else {
                editor.putString(_key, String.valueOf(_value));
                editor.commit();
            }

            String sharedReference = PreferenceManager.getDefaultSharedPreferences(_context).getString(_key, "");

            Timber.d("addInformationToSharedPreferences -> The value of " + _key + " is: " + _value);

        } else {
            Log.w(TAG, "addInformationToSharedPreferences -> Some input missing ! ");
        }
    }

    /**
     * Boolean counterpart of addInformationToSharedPreferences: a null key or context skips the
     * write, and the stored result is _booleanValue in both branches.
     */
    public static void addInformationToSharedPreferencesBoolean(String _key, boolean _booleanValue, Context _context) {
        Timber.d(" addInformationToSharedPreferencesBoolean ");

        if(_key != null && _context != null) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);

            SharedPreferences.Editor editor = prefs.edit();

            // key not stored yet
            if (prefs.contains(_key) == false) {
                editor.putBoolean(_key, true);
                editor.putBoolean(_key, _booleanValue);
                editor.commit();
            // key already stored
            } else {
                editor.putBoolean(_key, _booleanValue);
                editor.commit();
            }

            boolean sharedReference = PreferenceManager.getDefaultSharedPreferences(_context).getBoolean(_key, false);

            Timber.d("addInformationToSharedPreferencesBoolean -> The value of " + _key + " is: " + _booleanValue);

        } else {
            Log.w(TAG, "addInformationToSharedPreferencesBoolean -> Some input missing ! ");
        }
    }

    /**
     * Integer counterpart of the string setter: a null key or context skips the write, and the
     * final stored value is _intValue whether or not the key existed.
     */
    public static void addInformationToSharedPreferencesInt(String _key, int _intValue, Context _context) {
        Timber.d("->");

        if(_key != null && _context != null) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);

            SharedPreferences.Editor editor = prefs.edit();

            // key not stored yet
            if (prefs.contains(_key) == false) {
                editor.putInt(_key, 0); // not stored yet?
                editor.putInt(_key, _intValue);
                editor.commit();
            // key already stored
            } else {
                editor.putInt(_key, _intValue);
                editor.commit();
            }

            int sharedReference = PreferenceManager.getDefaultSharedPreferences(_context).getInt(_key, 0);

            Timber.d("-> The _intValue of " + _key + " is: " + _intValue);

        } else {
            Log.w(TAG, "-> Some input missing ! ");
        }
    }

    /**
     * Returns the stored string for _key, or "" when the key is absent or an argument is null. A
     * caller therefore cannot tell an unset key from a stored empty string.
     */
    public static String getStoredReferenceValue(String _key, Context _context) {
        Timber.d(" getStoredReferenceValue ");

        // key parameter value
        String value = "";

        if(_key != null && _context != null) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(_context);

            // The contains check leaves the "" default in place for unset keys.
            if (sharedPreferences.contains(_key)) {
                // Android's SharedPreferences throws ClassCastException when the key holds a
                // non-string value, for example one written by the boolean or int setters, and
                // that exception is not caught here.
                value = sharedPreferences.getString(_key, "");
                Timber.d( "Value for " + _key + " stored in shared preferences is: " + value );
            }
        } else {
            Log.w(TAG, " getStoredReferenceValue -> Some input missing ! ");
        }
        return value;
    }

    /**
     * Returns the stored boolean for _key, or false when the key is absent or an argument is null.
     * The key must have been written as a boolean, or Android throws ClassCastException.
     */
    public static boolean getSharedReferenceValueBoolean(String _key, Context _context) {
        Timber.d(" getStoredReferenceValueBoolean ");

        // parameter boolean value
        boolean _boolean_value = false;

        if(_key != null && _context != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(_context);

            if (sharedPreferences.contains(_key)) {
                _boolean_value = sharedPreferences.getBoolean(_key, false);
                Timber.d( "getStoredReferenceValueBoolean"
                                + " -> Value for " + _key + " stored in shared preferences is: " + _boolean_value
                );
            }

        } else {
            Log.w(TAG, " getStoredReferenceValueBoolean -> Some input missing ! ");
        }

        return _boolean_value;
    }

    /**
     * Returns the stored int for _key, or 0 when the key is absent or an argument is null, so a
     * stored 0 and a missing key look the same. The key must have been written as an int.
     */
    public static int getSharedReferenceValueInt(String _key, Context _context) {
        Timber.d("->");

        // parameter int value
        int _int_value = 0;

        if(_key != null && _context != null) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(_context);

            if (sharedPreferences.contains(_key)) {
                _int_value = sharedPreferences.getInt(_key, 0);
                Timber.d( "-> value for " + _key + " stored in shared preferences is: " + _int_value );
            }

        } else {
            Log.w(TAG, " getStoredReferenceValueBoolean -> Some input missing ! ");
        }

        return _int_value;
    }

    /**
     * Returns the raw "STOCK LOCATION ID" text, or null when it is missing or the lookup throws.
     */
    public static String getSystemParameterStockLocationId() {
        Timber.d("getSystemParameterStockLocationId");

        String lcValue = null;
        try {
            lcValue = SystemParameterHelper.getSystemParameterValue("STOCK LOCATION ID");
        } catch (Exception e) {
            Timber.e("getSystemParameterStockLocationId-> get stock location id, Exception:\n %s", e.getLocalizedMessage());
        }

        return lcValue;
    }

    /**
     * Turns the "CURRENT DELIVERY DATE" parameter into the text produced by DateHelper.sdf__E,
     * upper-cased under the UK locale. It returns null when the value is missing, empty or
     * unparseable, or when any step throws.
     */
    public static String getSystemParameterCurrentDeliveryShortDateName() {
        Timber.d( "\ngetSystemParameterCurrentDeliveryShortDateName" );

        String deliveryDateStr = null;
        Date deliveryDate = null;
        String deliveryShortDate = null;
        try {
            deliveryDateStr = getSystemParameterValue("CURRENT DELIVERY DATE");
            if(deliveryDateStr != null && !deliveryDateStr.isEmpty()) {
                // The stored text must match DateHelper.sdf__dd_MM_yyyy; if strToDate returns
                // null, the formatting step below is skipped.
                deliveryDate = DateHelper.strToDate(deliveryDateStr, DateHelper.sdf__dd_MM_yyyy);
                // Upper-casing with a fixed Locale.UK keeps the result independent of the device's
                // language settings.
                if(deliveryDate != null){ deliveryShortDate = DateHelper.sdf__E.format(deliveryDate).toUpperCase(Locale.UK); }
            }
        } catch (Exception e) {
            Timber.e("initialiseStockControlModel-> get current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
        }

        return deliveryShortDate;
    }

    /**
     * Same flow as the short-name getter, but formats the parsed date with DateHelper.sdf__EEEE
     * and leaves the letter case unchanged.
     */
    public static String getSystemParameterCurrentDeliveryDateName() {
        Timber.d("getSystemParameterCurrentDeliveryDateName");

        String deliveryDateStr = null;
        Date deliveryDate = null;
        String deliveryDateName = null;
        try {
            deliveryDateStr = getSystemParameterValue("CURRENT DELIVERY DATE");
            if(deliveryDateStr != null && !deliveryDateStr.isEmpty()) {
                deliveryDate = DateHelper.strToDate(deliveryDateStr, DateHelper.sdf__dd_MM_yyyy);
                // Formatting runs only on a successfully parsed date; otherwise the method keeps
                // null.
                if(deliveryDate != null){ deliveryDateName = DateHelper.sdf__EEEE.format(deliveryDate); }
            }
        } catch (Exception e) {
            Timber.e("getSystemParameterCurrentDeliveryDateName-> get current delivery date name, Exception:\n %s", e.getLocalizedMessage());
        }

        return deliveryDateName;
    }

    /**
     * Returns the unparsed "CURRENT DELIVERY DATE" text exactly as stored, or null on a missing
     * row or an exception.
     */
    public static String getSystemParameterCurrentDeliveryDate() {
        Timber.d("getSystemParameterCurrentDeliveryDate");

        String lcValue = null;
        try {
            lcValue = SystemParameterHelper.getSystemParameterValue("CURRENT DELIVERY DATE");
        } catch (Exception e) {
            Timber.e("getSystemParameterCurrentDeliveryDate-> get current delivery date, Exception:\n %s", e.getLocalizedMessage());
        }
        return lcValue;
    }

    /**
     * Returns the "ROUND NAME" text, or null when it is missing or the lookup throws.
     */
    public static String getSystemParameterRoundName() {
        Timber.d("getSystemParameterRoundName");

        String lcValue = null;
        try {
            lcValue = SystemParameterHelper.getSystemParameterValue("ROUND NAME");
        } catch (Exception e) {
            Timber.e("getSystemParameterRoundName-> get round name, Exception:\n %s", e.getLocalizedMessage());
        }
        return lcValue;
    }

    /**
     * Reads the parameter named "ROUNDID" (no space), returning null when it is missing or the
     * lookup throws.
     */
    public static String getSystemParameterRoundId() {
        Timber.d("getSystemParameterRoundId");

        String lcValue = null;
        try {
            lcValue = SystemParameterHelper.getSystemParameterValue("ROUNDID");
        } catch (Exception e) {
            Timber.e("getSystemParameterRoundId-> get round id, Exception:\n %s", e.getLocalizedMessage());
        }
        return lcValue;
    }

    /**
     * Returns the "WEEK TYPE" value as stored text; getIntSystemParameterWeekType builds on this
     * method.
     */
    public static String getSystemParameterWeekType() {
        Timber.d("getSystemParameterWeekType");

        String weekType = null;
        try {
            weekType = getSystemParameterValue("WEEK TYPE");
        } catch (Exception e) {
            Timber.e("getSystemParameterWeekType-> get system parameter WEEK TYPE as String, Exception:\n %s", e.getLocalizedMessage());
        }
        return weekType;
    }

    /**
     * Converts the "WEEK TYPE" text to a number, using -1 as the result for "unavailable". The
     * return value is boxed from an int, so it is never null.
     */
    public static Integer getIntSystemParameterWeekType() {
        Timber.d("getIntSystemParameterWeekType");

        String weekType = null;
        try {
            weekType = getSystemParameterWeekType();
        } catch (Exception e) {
            Timber.e("getIntSystemParameterWeekType-> get system parameter WEEK TYPE as String, Exception:\n %s", e.getLocalizedMessage());
        }

        // -1 remains the result for a missing or empty value, text that NumberHelper does not
        // accept as an integer, or a conversion exception.
        int _intWeekType = -1;
        if(weekType != null && !weekType.isEmpty()) {
            try {
                // The value is converted only after NumberHelper.inputStringIsInteger accepts it,
                // so non-numeric text keeps the -1 result instead of reaching strToInteger.
                if(NumberHelper.inputStringIsInteger(weekType)) {
                    _intWeekType = NumberHelper.strToInteger(weekType);
                }
            } catch (Exception e) {
                Timber.e("getSystemParameterWeekType-> Get system parameter WEEK TYPE as Integer, Exception:\n %s", e.getLocalizedMessage());
            }
        }

        return _intWeekType;
    }

    /**
     * Returns the "CLIENT NUMBER" text, or null when it is missing or the lookup throws.
     */
    public static String getSystemParameterClientNumber() {
        Timber.d("getSystemParameterClientNumber");

        String lcValue = null;
        try {
            lcValue = SystemParameterHelper.getSystemParameterValue("CLIENT NUMBER");
        } catch (Exception e) {
            Timber.e("getSystemParameterClientNumber-> get round id, Exception:\n %s", e.getLocalizedMessage());
        }
        return lcValue;
    }

    /**
     * Returns the "DELIVERY DAYS" text unparsed, or null when it is missing or the lookup throws.
     */
    public static String getSystemParameterDeliveryDays() {
        Timber.d("getSystemParameterDeliveryDays");

        String lcValue = null;
        try {
            lcValue = SystemParameterHelper.getSystemParameterValue("DELIVERY DAYS");
        } catch (Exception e) {
            Timber.e("getSystemParameterDeliveryDays-> get round id, Exception:\n %s", e.getLocalizedMessage());
        }
        return lcValue;
    }

    /**
     * Re-renders "CURRENT DELIVERY DATE" from the sdf__dd_MM_yyyy form into the sdf__yyyy_MM_dd
     * form. It returns null when the value is absent, cannot be parsed, or any step throws.
     */
    public static String getSystemParameterCurrentDeliveryDateFormatted() {
        Timber.d( "getSystemParameterCurrentDeliveryDateFormatted" );

        String deliveryDateStr = null;
        Date nextDate = null;
        String deliveryDateFormatted = null;
        try {
            deliveryDateStr = getSystemParameterValue("CURRENT DELIVERY DATE");
            if(deliveryDateStr != null && !deliveryDateStr.isEmpty()) {
                nextDate = DateHelper.strToDate(deliveryDateStr, DateHelper.sdf__dd_MM_yyyy);
                // The reformatted text is produced only when parsing gave a Date.
                if(nextDate != null){ deliveryDateFormatted = DateHelper.sdf__yyyy_MM_dd.format(nextDate); }
            }
        } catch (Exception e) {
            Timber.e("getSystemParameterCurrentDeliveryDate-> get current delivery date formatted, Exception:\n %s", e.getLocalizedMessage());
        }
        return deliveryDateFormatted;
    }

    /**
     * Returns the parsed "CURRENT DELIVERY DATE" as a Date, or null when the value is empty,
     * unparseable, or an exception is caught.
     */
    public static Date getDateSystemParameterCurrentDeliveryDate() {
        Timber.d("getDateSystemParameterCurrentDeliveryDate");

        String deliveryDateStr = null;
        Date nextDate = null;
        try {
            deliveryDateStr = getSystemParameterValue("CURRENT DELIVERY DATE");
            if(deliveryDateStr != null && !deliveryDateStr.isEmpty()) {
                nextDate = DateHelper.strToDate(deliveryDateStr, DateHelper.sdf__dd_MM_yyyy);
            }
        } catch (Exception e) {
            Timber.e("getDateSystemParameterCurrentDeliveryDate"
                            + "-> get current delivery Date, Exception:\n %s"
                    , e.getLocalizedMessage());
        }
        return nextDate;
    }

    /**
     * Returns the raw "WEEK ENDING" text, or null when it is missing or the lookup throws.
     */
    public static String getSystemParameterWeekEndingDate() {
        Timber.d("getSystemParameterWeekEndingDate");

        String lcValue = null;
        try {
            lcValue = SystemParameterHelper.getSystemParameterValue("WEEK ENDING");
        } catch (Exception e) {
            Timber.e("getSystemParameterWeekEndingDate-> get end week date, Exception:\n %s", e.getLocalizedMessage());
        }
        return lcValue;
    }

    /**
     * Applies the same parse-and-reformat steps as the current delivery date getter, but to "WEEK
     * ENDING".
     */
    public static String getSystemParameterWeekEndingDateFormatted() {
        Timber.d("getSystemParameterWeekEndingDateFormatted");

        String deliveryDateStr = null;
        Date nextDate = null;
        String deliveryDateFormatted = null;
        try {
            deliveryDateStr = getSystemParameterValue("WEEK ENDING");
            if(deliveryDateStr != null && !deliveryDateStr.isEmpty()) {
                nextDate = DateHelper.strToDate(deliveryDateStr, DateHelper.sdf__dd_MM_yyyy);
                if(nextDate != null){ deliveryDateFormatted = DateHelper.sdf__yyyy_MM_dd.format(nextDate); }
            }
        } catch (Exception e) {
            Timber.e("getSystemParameterWeekEndingDateFormatted-> get end week date formatted, Exception:\n %s", e.getLocalizedMessage());
        }
        return deliveryDateFormatted;
    }

    /**
     * Returns "WEEK ENDING" parsed with sdf__dd_MM_yyyy as a Date, or null when it is missing,
     * unparseable, or the lookup throws.
     */
    public static Date getDateSystemParameterWeekEndingDate() {
        Timber.d("getDateSystemParameterWeekEndingDate");

        String deliveryDateStr = null;
        Date nextDate = null;
        try {
            deliveryDateStr = getSystemParameterValue("WEEK ENDING");
            if(deliveryDateStr != null && !deliveryDateStr.isEmpty()) {
                nextDate = DateHelper.strToDate(deliveryDateStr, DateHelper.sdf__dd_MM_yyyy);
            }
        } catch (Exception e) {
            Timber.e("getDateSystemParameterWeekEndingDate-> get end week Date, Exception:\n %s", e.getLocalizedMessage());
        }

        return nextDate;
    }

    /**
     * Builds the header lines for a printout from nine parameters in a fixed order, skipping any
     * that are null or empty. For example, if only "HANDHELD DAIRY NAME 1" holds "A" and the VAT
     * parameter holds "B", the result is ["A", "VAT No.: B"]. If none are set, the result is an
     * empty list; an exception midway returns the lines gathered up to that point.
     */
    public static ArrayList<String> getClientInfoPrintArrayList() {
        Timber.d("getClientInfoPrintArrayList");

        String lcValue;

        ArrayList<String> systemParametersNameList;
        ArrayList<String> clientInfoArrayList = null;

        // The array order is the order of the output lines, so reordering these names changes the
        // printed layout.
        String[] systemParametersNameArray = {   "HANDHELD DAIRY NAME 1",
                "HANDHELD DAIRY NAME 2",
                "INVOICE DAIRY ADDRESS 1",
                "INVOICE DAIRY ADDRESS 2",
                "INVOICE DAIRY ADDRESS 3",
                "INVOICE DAIRY ADDRESS 4",
                "INVOICE DAIRY ADDRESS 5",
                "INVOICE DAIRY TELEPHONE",
                "INVOICE DAIRY VAT NUMBER"
        };

        try {
            systemParametersNameList = new ArrayList<>();
            for( int i = 0; i < systemParametersNameArray.length; i++){ systemParametersNameList.add(systemParametersNameArray[i]); }

            if(!systemParametersNameList.isEmpty()) {
                clientInfoArrayList = new ArrayList<>();
                for(int i = 0; i < systemParametersNameList.size(); i++) {
                    lcValue = getSystemParameterValue(systemParametersNameList.get(i));
                    if(lcValue != null && !lcValue.isEmpty()) {
                        // Only the VAT value gets a label; all other values are added exactly as
                        // stored.
                        if(systemParametersNameList.get(i).equalsIgnoreCase("INVOICE DAIRY VAT NUMBER")) {
                            clientInfoArrayList.add("VAT No.: " + lcValue);
                        } else {
                            clientInfoArrayList.add(lcValue);
                        }
                        Timber.d("getClientInfoPrintArrayList-> client info added to array list: %s", lcValue);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("getClientInfoPrintArrayList-> Exception:\n %s", e.getLocalizedMessage());
        }

        if(clientInfoArrayList != null && !clientInfoArrayList.isEmpty()) {
            Timber.d("getClientInfoPrintArrayList-> client info array list: %s", clientInfoArrayList);
        }

        // The result is null only if an exception is thrown before the output list is created;
        // callers should still check for null.
        return clientInfoArrayList;
    }

    /**
     * Returns the "HH WEBAPI ENDPOINT" text, or null when it is missing or the lookup throws.
     */
    public static String getSystemParameterHhWebApiEndPoint() {
        Timber.d("->");

        String lcValue = null;
        try {
            lcValue = SystemParameterHelper.getSystemParameterValue("HH WEBAPI ENDPOINT");
        } catch (Exception e) {
            Timber.e("-> get HH WEBAPI ENDPOINT, Exception:\n %s", e.getLocalizedMessage());
        }
        return lcValue;
    }

    /**
     * Returns the "HH WEBAPI KEY" text, or null when it is missing or the lookup throws.
     */
    public static String getSystemParameterHhWebApiKey() {
        Timber.d("->");

        String lcValue = null;
        try {
            lcValue = SystemParameterHelper.getSystemParameterValue("HH WEBAPI KEY");
        } catch (Exception e) {
            Timber.e("-> get HH WEBAPI KEY, Exception:\n %s", e.getLocalizedMessage());
        }
        return lcValue;
    }

    /**
     * Returns a description of the first problem found, or null when none is found. The checks run
     * in a fixed order: six required parameters, then weekly orders that point at missing
     * products. An exception is logged and also yields null, so a failed check looks the same as a
     * passing one.
     */
    public static String isSomeMainSystemParameterMissing() {
        Timber.d("isMainSystemParameterMissing");

        try {
            String currentDeliveryDate = getSystemParameterCurrentDeliveryDate();
            if (currentDeliveryDate == null || currentDeliveryDate.isEmpty()) {
                return "CURRENT DELIVERY DATE";
            }

            String weekEndingDate = getSystemParameterWeekEndingDate();
            if (weekEndingDate == null || weekEndingDate.isEmpty()) {
                return "WEEK ENDING";
            }

            String weekType = getSystemParameterWeekType();
            if (weekType == null || weekType.isEmpty()) {
                return "WEEK TYPE";
            }

            String clientNumber = getSystemParameterClientNumber();
            if (clientNumber == null || clientNumber.isEmpty()) {
                return "CLIENT NUMBER";
            }

            String roundName = getSystemParameterRoundName();
            if (roundName == null || roundName.isEmpty()) {
                return "ROUND NAME";
            }

            String deliveryDays = getSystemParameterDeliveryDays();
            if (deliveryDays == null || deliveryDays.isEmpty()) {
                return "DELIVERY DAYS";
            }

            // Selects weekly orders whose PRODUCT_ID matches no IDENT in PRODUCT, meaning orders
            // that refer to products which do not exist.
            String sql = " SELECT *  FROM WEEKLY_ORDER AS wo " + " WHERE  wo.PRODUCT_ID NOT IN" + " (  SELECT p.IDENT  FROM PRODUCT AS p ) ";

            sql = String.format(sql);

            List<WeeklyOrder> weeklyOrders = WeeklyOrder.findWithQuery(WeeklyOrder.class, sql);

            // Any matching row stops the check and returns this message instead of a parameter
            // name.
            if (weeklyOrders != null && !weeklyOrders.isEmpty()) {
                return "WEEKLY_ORDER refers to a non-existent product (Product ID: 0) in the PRODUCT Table";
            }

        } catch (Exception e) {
            Timber.e("isMainSystemParameterMissing-> Exception:\n %s", e.getLocalizedMessage());
        }

        // Reached only after every check passes or an exception is caught.
        return null;
    }

    /**
     * Schedules the app's own launch activity to start shortly after this call, then ends the
     * process. A null context, package manager or launch intent is logged and the method returns
     * without restarting.
     */
    public static void restartApp(Context context) {
        Timber.d(" restartApp ");

        try {

            if(context == null) {
                Timber.e("restartApp -> Was not able to restart application, Context null");
                return;
            }

            PackageManager pm = context.getPackageManager();

            if(pm == null ) {
                Timber.e("restartApp -> Was not able to restart application, PM null");
                return;
            }

            Intent mStartActivity = pm.getLaunchIntentForPackage(context.getPackageName());

            if(mStartActivity == null ) {
                Timber.e(" restartApp -> Was not able to restart application, mStartActivity null");
                return;
            }

            // Request code for the PendingIntent; reusing the same code with FLAG_CANCEL_CURRENT
            // replaces any restart intent left from an earlier call.
            int mPendingIntentId = 223344;

            // FLAG_ACTIVITY_CLEAR_TOP makes the relaunch start from the launch activity, closing
            // any activities above it if it is already in the task.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_IMMUTABLE is needed because Android 12 and later reject a PendingIntent that
            // declares no mutability flag.
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The alarm is scheduled through the system AlarmManager, so it survives the process
            // exit that follows.
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // relaunch shortly after the process is killed
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);

            // The process must exit only after the alarm is set; otherwise nothing remains to
            // relaunch the app. Code after this call never runs on success.
            System.exit(0);

        } catch (Exception e) {
            Timber.e( "restartApp"
                            + " -> Was not able to restart application, "
                            + "Exception: \n"
                            + e.getLocalizedMessage()
            );
        }

    }
}
