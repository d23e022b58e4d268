/*
 * Maintains a HANDHELD_LOG table in the Sugar SQLite database and mirrors its inserts and deletes
 * into Room through the HandheldLogBridge functions. createHandheldLogTable must run before
 * logging or pruning has any effect, because both check tableExists and otherwise skip silently.
 * Each method opens its own connection through SugarDBHelper and closes it before returning.
 * Entries are stamped with the current round code, id and name read from system parameters.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.database.Cursor;

import com.orm.SugarDb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.melreno.paragonandroid.Models.HandheldLog;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HandheldLogBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HandheldLogBridgeKt;

import timber.log.Timber;

public class HandheldLogHelper
{
    private static final String TAG = "HandheldLogHelper";

    /**
     * Repeated calls are harmless thanks to IF NOT EXISTS; returns false only when opening the
     * connection throws.
     */
    public static boolean createHandheldLogTable(Context context)
    {
        SugarDb sugarDb;
        try
        {
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();
        }
        catch (Exception exception)
        {
            Timber.e("createHandheldLogTable -> Exception: \n" + exception.getLocalizedMessage());
            return false;
        }

        // Create the table if not exist
        sugarDb.getDB().execSQL( "CREATE TABLE IF NOT EXISTS HANDHELD_LOG ( ID " +
                "INTEGER PRIMARY KEY AUTOINCREMENT," +
                "CLASS_METHOD_NAME VARCHAR, CLASS_NAME VARCHAR, " +
                "DESCRIPTION TEXT, INPUT_DATE_TIME VARCHAR, " +
                "ROUND_CODE VARCHAR, ROUND_ID VARCHAR," +
                "ROUND_NAME VARCHAR);  ");

        Timber.d("createHandheldLogTable -> Create the table if not exist: HANDHELD_LOG");

        sugarDb.close();

        return true;
    }

    /**
     * The caller supplies the timestamp string, and deleteHandheldLogEntryFromSpecificDay compares
     * it as text, so it has to follow the yyyy-MM-dd HH:mm:ss.SSS layout used there for pruning to
     * work.
     */
    public static void addToHandheldLog(String className, String description,
                                        String iputDateTime, String classMethodName)
    {
        String roundCode, roundId, roundName;

        // Round fields default to empty strings when a system parameter is absent, so the entry is
        // still written.
        roundCode = "";
        roundId = "";
        roundName = "";
        SugarDb sugarDb = SugarDBHelper.establishConnectionToSugarDb();

        Timber.d(" addToHandheldLog - made the connection to the SugarDb ");

        if(sugarDb != null) {
            Timber.d(" addToHandheldLog - made the connection to the SugarDb - done ");

            boolean handheldLogTableExist = tableExists(sugarDb, "HANDHELD_LOG");

            if (handheldLogTableExist) {

                boolean paramExist = SystemParameterHelper.systemParameterNameExist("ROUNDCODE");

                if (paramExist) {
                    roundCode = SystemParameterHelper.getSystemParameterValue("ROUNDCODE");
                }

                paramExist = SystemParameterHelper.systemParameterNameExist("ROUNDID");

                if (paramExist) {
                    roundId = SystemParameterHelper.getSystemParameterValue("ROUNDID");
                }

                // This parameter name contains a space, unlike ROUNDCODE and ROUNDID.
                paramExist = SystemParameterHelper.systemParameterNameExist("ROUND NAME");

                if (paramExist) {
                    roundName = SystemParameterHelper.getSystemParameterValue("ROUND NAME");
                }
                Timber.d(" addToHandheldLog - made the connection to the SugarDb - done, handheld db exist ");

                HandheldLog handheldLog = new HandheldLog(classMethodName, className, description,
                        iputDateTime, roundCode, roundId, roundName);

                // The Sugar save comes first; the Room copy receives the same seven values.
                handheldLog.save();

                Timber.d("addToHandheldLog - Handheld log was saved %s", handheldLog);

                // Mirror data to Room DB
                new HandheldLogBridge();  // Prep for insert
                HandheldLogBridgeKt.insertNewHandheldLogTableData(
                        classMethodName,
                        className,
                        description,
                        iputDateTime,
                        roundCode,
                        roundId,
                        roundName,
                        1);
            }

            sugarDb.close();
        }
    }

    /**
     * Deletes every log row stamped at or before the cutoff that DateHelper.getSpecificDate
     * derives from date and daysInPastToKeep, in both Sugar and Room.
     */
    public static void deleteHandheldLogEntryFromSpecificDay(Date date, int daysInPastToKeep)
    {
        SugarDb sugarDb = SugarDBHelper.establishConnectionToSugarDb();

        Timber.d(" deleteHandheldLogEntryFromSpecificDay - made the connection to the SugarDb ");

        if(sugarDb != null) {
            Timber.d(" deleteHandheldLogEntryFromSpecificDay - made the connection to the SugarDb - done ");

            boolean handheldLogTableExist = tableExists(sugarDb, "HANDHELD_LOG");

            if (handheldLogTableExist) {
                Timber.d(" deleteHandheldLogEntryFromSpecificDay - made the connection to the SugarDb - done, handheld db exist ");

                Date TimNow = DateHelper.getSpecificDate(date, daysInPastToKeep);
                Timber.d("Specific date: " +TimNow);

                // The cutoff is compared to Input_Date_Time as text, which follows time order only
                // because the zero-padded fields run from year down to milliseconds, so stored
                // values must share this exact layout. A row whose time equals the cutoff is
                // deleted too, since the test is <=.
                String sdf = "yyyy-MM-dd HH:mm:ss.SSS";
                SimpleDateFormat sdf2 = new SimpleDateFormat(sdf, Locale.UK);

                String sDate = StringHelper.formatDateToString(sdf2, TimNow);
                Timber.d("Specific date as string: " + sDate);

                // The count is only logged and costs an extra query before the delete.
                Timber.d( " deleteHandheldLogEntryFromSpecificDay - count items to be deleted: " +
                        HandheldLog.count(HandheldLog.class, "Input_Date_Time <= ?", new String[] { sDate }));

                // Delete records from Sugar DB
                HandheldLog.deleteAll( HandheldLog.class,
                        "Input_Date_Time <= ?", new String[] { sDate } );

                Timber.d( "Handheld log entry from specific day was deleted");

                //Mirror to Room DB
                new HandheldLogBridge(); //stage DB operation
                // Room receives the same cutoff string, so both stores apply the same <= test.
                HandheldLogBridgeKt.deleteHandheldLogTableRecordMatchingDateTimeFormatted (
                        sDate,
                1);
            }

            sugarDb.close();
        }
    }

    /**
     * Counts sqlite_master rows of type table with exactly this name; returns false for a null
     * name, a null database handle or no result row, and the cursor is closed on every path.
     */
    public static boolean tableExists(SugarDb sugarDb, String table)
    {
        if (table == null || sugarDb.getDB() == null) {
            return false;
        }
        Cursor cursor = sugarDb.getDB().rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", table});
        if (!cursor.moveToFirst()){ // return false if the query returned no row
            cursor.close();
            return false;
        }
        int i = cursor.getInt(0);
        cursor.close();
        if (i > 0) {
            return true;
        }
        return false;
    }

}
