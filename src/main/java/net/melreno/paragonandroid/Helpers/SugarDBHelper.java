/*
 * Maintains and inspects the app's SQLite database, reaching it either through the SugarDb
 * instance that Sugar ORM's SugarContext holds, read by reflection, or by opening the database
 * file directly with SQLiteDatabase. Table and column checks and version reads build on these two
 * kinds of connection. updateSugarDB drives the upgrade: it compares the stored user_version with
 * the VERSION manifest meta-data, lists the numbered .sql assets, and passes each number above the
 * stored version to executeSQLScriptToSugarDb. That method prepares tables, skips scripts whose
 * marker column exists, runs the asset statement by statement, raises user_version and checkpoints
 * the WAL. All members are static, and the methods share only the database file and the
 * ResourceHelper Context.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.orm.SugarContext;
import com.orm.SugarDb;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

/**
 * Holds no instance state. Every method works on the one database file that getDatabasePath
 * resolves for the fixed name, either through Sugar's helper or through a connection it opens and
 * closes itself.
 */
public class SugarDBHelper
{
    private static final String TAG = "SugarDBHelper";

    /**
     * Returns the SugarDb object that the current SugarContext keeps in its private sugarDb field,
     * not a new connection, so closing the result acts on that same helper. Returns null when the
     * field is absent or cannot be read, and both cases are logged. Only these two reflection
     * exceptions are caught: a NullPointerException, for example if getSugarContext returned null,
     * goes on to the caller.
     */
    public static SugarDb establishConnectionToSugarDb()
    {
        Timber.d( "establishConnectionToSugarDb" );

        SugarDb results = null;

        try
        {
            // getDeclaredField looks only at the runtime class itself and not at its superclasses,
            // so the field must be declared directly on SugarContext's concrete class for the
            // lookup to succeed.
            Field sugarContextField = SugarContext.getSugarContext().getClass().getDeclaredField( "sugarDb" );
            // Needed because the field is private. Without it the get below would throw
            // IllegalAccessException and the method would return null.
            sugarContextField.setAccessible( true );

            try
            {
                // getSugarContext is called again here rather than reused. The cast assumes the
                // field holds a SugarDb; any other type would throw ClassCastException, which
                // neither catch handles.
                results = (SugarDb) sugarContextField.get( SugarContext.getSugarContext() );
            } catch ( IllegalAccessException ex )
            {
                Timber.e( "establishConnectionToSugarDb - IllegalAccessException: \n" + ex.getLocalizedMessage() );
            }
        } catch ( NoSuchFieldException ex )
        {
            Timber.e( "establishConnectionToSugarDb - NoSuchFieldException: \n" + ex.getLocalizedMessage() );
        }

        return results;
    }

    /**
     * Opens a new read-write connection to the database file, separate from Sugar's helper. The
     * caller owns it and must close it. The method first asks FileHelper whether the file exists
     * and opens only if that check does not say no. Returns null when the check reports a missing
     * file or throws, when ResourceHelper has no Context, or when the open fails, which is logged.
     */
    public static SQLiteDatabase establishConnectionToSQLiteDatabase()
    {
        Timber.d( "establishConnectionToSQLiteDatabase" );

        SQLiteDatabase results = null;
        // Starts true, so a null or empty path skips the existence check and the open is still
        // tried.
        boolean checkFileExist = true;

        try
        {
            // This path comes from FileHelper, while the open below builds its own path from the
            // Context with getDatabasePath. The check and the open are two separate lookups of the
            // file's location.
            String fullDBPathWithFileName = FileHelper.getFullDatabasePathWithName();

            if ( fullDBPathWithFileName != null && !fullDBPathWithFileName.isEmpty() )
            {
                checkFileExist = FileHelper.file_exists( fullDBPathWithFileName );

                Timber.w( "establishConnectionToSQLiteDatabase-> check if file paragonHH.db exist: %s", checkFileExist );
            }
        } catch ( Exception ex )
        {
            // Any failure during the check counts as a missing file, so no open is attempted and
            // null is returned.
            checkFileExist = false;
            Timber.e( "establishConnectionToSQLiteDatabase-> check if file paragonHH.db exist, Exception:\n %s", ex.getLocalizedMessage() );
        }

        if ( checkFileExist )
        {
            try
            {
                Context context = ResourceHelper.getInstance().getContext();

                Timber.d( " establishConnectionToSQLiteDatabase -> get context " );

                if ( context != null )
                {
                    Timber.d( " establishConnectionToSQLiteDatabase -> context is not null " );

                    // OPEN_READWRITE without CREATE_IF_NECESSARY makes the open throw rather than
                    // create an empty database when the file is absent. The catch below turns that
                    // into a null result. The null factory means default cursors.
                    results = SQLiteDatabase.openDatabase( context.getDatabasePath( "paragonHH.db" ).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE );

                    Timber.d( " establishConnectionToSQLiteDatabase -> set SQLite database connection done " );

                    if ( results != null )
                    {
                        Timber.d( " establishConnectionToSQLiteDatabase -> SQLite database is not null " );
                    }
                }
            } catch ( Exception ex )
            {
                Timber.e( "establishConnectionToSQLiteDatabase -> Exception: \n" + ex.getLocalizedMessage() );
            }
        }

        return results;
    }

    /**
     * Check if WAL and if true checkpoint db to write the wal file into the db
     *
     * @param context get context from the activity, etc....
     */
    public static void checkpointIfWALEnabled( Context context )
    {
        // Besides checkpointing, every call that reaches the journal_mode query records the mode
        // in shared preferences, so that value reflects the last such call.
        Timber.d( " checkpointIfWALEnabled " );

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try
        {
            // While this thread holds a transaction of the SugarDb (a payment's steps), it holds
            // the writer lock, so the checkpoint below could only wait for it and then give up.
            // The transaction's writes are checkpointed by the next call after it ends.
            SugarDb sugarDb = establishConnectionToSugarDb();
            if ( sugarDb != null && sugarDb.getDB().inTransaction() )
            {
                // Returning here also skips storing the journal mode. The finally block still
                // runs, with cursor and db both null.
                return;
            }

            db = SQLiteDatabase.openDatabase( context.getDatabasePath( "paragonHH.db" ).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE );

            Timber.d( " checkpointIfWALEnabled -> set db" );

            cursor = db.rawQuery( "PRAGMA journal_mode", null );

            Timber.d( " checkpointIfWALEnabled -> set cursor" );

            if ( cursor.moveToFirst() )
            {
                String journalMode = cursor.getString( 0 );

                Timber.d( " checkpointIfWALEnabled -> the journal_mode is: %s", journalMode );

                // Stored under the key DBJournalMode whatever the mode is, before the decision
                // below on whether to checkpoint.
                SystemParameterHelper.addInformationToSharedPreferences( "DBJournalMode", journalMode, context );

                Timber.d( " checkpointIfWALEnabled -> DBJournalMode, add the journal_mode: " + journalMode + " to shared preference " );

                if ( journalMode.toLowerCase().equals( "wal" ) )
                {
                    // Each cursor is closed before the variable is pointed at the next query, so
                    // earlier result sets do not stay open.
                    cursor.close();
                    cursor = db.rawQuery( "PRAGMA wal_checkpoint", null );

                    // -99 marks a value that was never read, so the log can tell a missing row
                    // apart from real results such as 0 or -1.
                    int preBusy = -99;
                    int preWalLog = -99;
                    int preWcp = -99;

                    if ( cursor.moveToFirst() )
                    {
                        preBusy = cursor.getInt( 0 );
                        preWalLog = cursor.getInt( 1 );
                        preWcp = cursor.getInt( 2 );
                    }

                    Timber.d( " checkpointIfWALEnabled -> pre checkpoint, \nbusy: " + String.valueOf( preBusy ) + " \nwal log: " + String.valueOf( preWalLog ) +
                            " \nwal checkpointed: " + String.valueOf( preWcp ) );

                    cursor.close();
                    // TRUNCATE copies every WAL frame into the database and, if it finishes, cuts
                    // the WAL file to zero bytes. It relies on the busy handler while other
                    // connections hold locks, which is why an open transaction on this thread is
                    // avoided above.
                    cursor = db.rawQuery( "PRAGMA wal_checkpoint(TRUNCATE)", null );

                    // reading the count makes the checkpoint pragma run
                    cursor.getCount();

                    cursor.close();
                    // A second passive checkpoint reports the state after the truncate. For
                    // example, pre values busy 0, wal log 120, checkpointed 120 would normally
                    // become 0, 0, 0 once truncation succeeded.
                    cursor = db.rawQuery( "PRAGMA wal_checkpoint", null );

                    // the pre checkpoint values stay if the query returns no row
                    int postBusy = preBusy;
                    int postWalLog = preWalLog;
                    int postWcp = preWcp;

                    if ( cursor.moveToFirst() )
                    {
                        postBusy = cursor.getInt( 0 );
                        postWalLog = cursor.getInt( 1 );
                        postWcp = cursor.getInt( 2 );
                    }

                    Timber.d( " checkpointIfWALEnabled -> post checkpoint \nbusy: " + String.valueOf( postBusy ) + "  \nwal log: " + String.valueOf(
                            postWalLog ) + " \nwal checkpointed: " + String.valueOf( postWcp ) );
                }
            }

            // Reached both after the wal branch and for any other mode. It is also reached when
            // journal_mode returned no row, in which case this closes the first cursor.
            cursor.close();

            Timber.d( " checkpointIfWALEnabled -> close cursor " );

            db.close();

            Timber.d( " checkpointIfWALEnabled -> close db " );
        } catch ( Exception ex )
        {
            // Every failure here, such as a locked database or a missing file, is only logged.
            // Callers get no return value or exception, so a skipped checkpoint is silent to them.
            Timber.e( " checkpointIfWALEnabled -> Exception: \n" + ex.getLocalizedMessage() );
        } finally
        {
            Timber.d( " checkpointIfWALEnabled -> finally " );

            // These checks cover the paths where an exception left a cursor or connection open,
            // and the early return where both are still null.
            if ( cursor != null )
            {
                cursor.close();

                Timber.d( " checkpointIfWALEnabled -> finally, close cursor " );
            }

            if ( db != null )
            {
                db.close();

                Timber.d( " checkpointIfWALEnabled -> finally, close db " );
            }
        }
    }

    /**
     * Gives the absolute path that getDatabasePath resolves for the database name, or null when
     * ResourceHelper has no Context. It neither checks nor creates the file.
     */
    public static String getFullDatabasePathWithName()
    {
        Timber.d( "getFullDatabasePathWithName " );

        String results = null;

        Context context = ResourceHelper.getInstance().getContext();

        if ( context != null )
        {
            results = context.getDatabasePath( "paragonHH.db" ).getAbsolutePath();
        }

        return results;
    }

    /**
     * Reads SQLite's user_version through Sugar's helper; updateSugarDB and setSugarDbVersion
     * treat this number as the schema version. Returns -1 when no SugarDb is reachable or the read
     * throws. A database that never set user_version reports 0, so a fresh file gives 0, not -1,
     * and an upgrade can still run.
     */
    public static double getDbVersion()
    {
        Timber.d( " getDbVersion " );

        double results = -1;
        SugarDb db = null;

        try
        {
            db = establishConnectionToSugarDb();

            if ( db != null )
            {
                Timber.d( " getDbVersion -> db.getDB is not null " );

                // getVersion returns user_version as an int. Widening it to double lets it be
                // compared with the manifest value in the same type.
                results = (double) db.getDB().getVersion();

                Timber.d( " getDbVersion -> db.getDB is not null, dbVersion: " + results );

                // Closed after the read and set to null so the finally block does not close it
                // again. The finally close is only for a read that threw.
                db.close();

                db = null;
            }
        } catch ( Exception ex )
        {
            Timber.e( " getDbVersion -> Exception: \n" + ex.getLocalizedMessage() );
        } finally
        {
            if ( db != null )
            {
                db.close();
            }
        }

        return results;
    }

    /**
     * Reads the integer meta-data entry VERSION from the manifest's application element as the
     * target schema number. Returns -1 with no Context, no meta-data bundle, or an error such as
     * an unknown package. A bundle without the key, or with a non-integer value, makes getInt
     * return 0. updateSugarDB then never finds the stored version below the target.
     */
    public static double getDBVersionFromManifest()
    {
        Timber.d( " getDBVersionFromManifest " );

        double results = -1;

        try
        {
            Context context = ResourceHelper.getInstance().getContext();

            Timber.d( " getDBVersionFromManifest -> get context " );

            if ( context != null )
            {
                // GET_META_DATA must be passed; without it applicationInfo.metaData comes back
                // null and the method would return -1.
                final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo( context.getPackageName(), PackageManager.GET_META_DATA );

                Timber.d( " getDBVersionFromManifest -> get application info " );

                if ( applicationInfo != null )
                {
                    Bundle metaData = applicationInfo.metaData;

                    Timber.d( " getDBVersionFromManifest -> get application info bundle " );

                    if ( metaData != null )
                    {
                        results = (double) metaData.getInt( "VERSION" );
                    }
                }
            }
        } catch ( Exception ex )
        {
            Timber.e( " getDBVersionFromManifest -> Exception: \n" + ex.getLocalizedMessage() );
        }

        return results;
    }

    /**
     * Asks sqlite_master, through Sugar's helper, whether a table of exactly this name exists. The
     * name is bound as a parameter, so it is compared as a value and not placed into the SQL text.
     * Returns false for a null name, a missing helper or any error, and the helper is closed
     * before returning on each path.
     */
    public static boolean tableExists( String tableName )
    {
        Timber.d( " tableExists " );

        boolean found = false;
        SugarDb db = null;
        Cursor cursor = null;

        try
        {
            db = establishConnectionToSugarDb();

            Timber.d( " tableExists -> establish connection" );

            if ( tableName != null && db != null && db.getDB() != null )
            {
                // COUNT(*) with no GROUP BY always yields exactly one row. type = 'table' leaves
                // out views and indexes of the same name. The name comparison uses binary
                // collation, so "customer" does not match a table created as CUSTOMER.
                cursor = db.getDB().rawQuery( "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName} );

                // Because COUNT(*) always returns a row, found is decided only by whether the
                // count is above zero, here 0 or 1.
                if ( cursor.moveToFirst() )
                {
                    int count = cursor.getInt( 0 );
                    found = count > 0;

                    cursor.close();
                    db.close();
                }
            } else
            {
                Timber.d( " tableExists -> table name or db is null" );

                if ( db != null )
                {
                    db.close();
                }

                found = false;
            }
        } catch ( Exception ex )
        {
            Timber.e( " tableExists -> Exception: \n" + ex.getLocalizedMessage() );

            if ( cursor != null )
            {
                cursor.close();
            }

            if ( db != null )
            {
                db.close();
            }

            found = false;
        } finally
        {
            if ( cursor != null )
            {
                cursor.close();
            }

            if ( db != null )
            {
                db.close();
            }
        }

        return found;
    }

    /**
     * Confirms the table with tableExists first, then selects the named column with LIMIT 1 and
     * asks the cursor for that column's index. A select naming an unknown column fails when it is
     * compiled, which lands in the catch and returns false. Null arguments or a missing table
     * return false without running the select.
     */
    public static boolean columnInTableExists( String tableName,
                                               String colName )
    {
        Timber.d( " columnInTableExists " );

        boolean results = false;
        SugarDb db = null;
        Cursor cursor = null;

        if ( tableName != null && colName != null )
        {
            try
            {
                // tableExists closes the helper before returning, so the SugarDb is fetched again
                // below rather than reused.
                if ( tableExists( tableName ) )
                {
                    int count = -1;

                    Timber.d( " columnInTableExists -> table exists " );

                    db = establishConnectionToSugarDb();

                    Timber.d( " columnInTableExists -> establish connection" );

                    if ( db != null && db.getDB() != null )
                    {
                        // Identifiers cannot be bound as ? parameters, so both names go into the
                        // SQL text exactly as passed, without quoting.
                        String checkForColumn = " SELECT " + colName + " FROM " + tableName + " LIMIT 1 ";

                        Timber.d( " columnInTableExists -> db is not null, query: \n" + checkForColumn );

                        cursor = db.getDB().rawQuery( checkForColumn, null );

                        if ( cursor != null )
                        {
                            // Despite its name, count holds getColumnIndex's zero-based position
                            // in the result, so 0 means found and only -1 means absent. For
                            // example, SELECT PRICE FROM FUTURE_WEEKLY_ORDER LIMIT 1 gives index 0
                            // even when the table has no rows, since the result columns are fixed
                            // once the query compiles.
                            count = cursor.getColumnIndex( colName );

                            Timber.d( " columnInTableExists -> count: " + count );

                            cursor.close();

                            db.close();

                            if ( count == -1 )
                            {
                                Timber.d( " columnInTableExists -> count is -1 " );

                                results = false;
                            } else
                            {
                                Timber.d( " columnInTableExists -> count is not -1 " );

                                results = true;
                            }
                        } else
                        {
                            Timber.d( " columnInTableExists -> cursor is null " );

                            results = false;
                        }
                    } else
                    {
                        Timber.d( " columnInTableExists -> db is null" );

                        results = false;
                    }
                }
            } catch ( Exception ex )
            {
                Timber.e( " columnInTableExists -> Exception: \n" + ex.getLocalizedMessage() );

                if ( cursor != null )
                {
                    cursor.close();
                }

                if ( db != null )
                {
                    db.close();
                }

                results = false;
            } finally
            {
                if ( cursor != null )
                {
                    cursor.close();
                }

                if ( db != null )
                {
                    db.close();
                }
            }
        }

        return results;
    }

    /**
     * Runs the same sqlite_master lookup as tableExists, but over a new connection from
     * establishConnectionToSQLiteDatabase rather than Sugar's helper. That connection is closed on
     * every path. A missing database file returns false.
     */
    public static boolean tableExistsInSQLite( String tableName )
    {
        Timber.d( " tableExistsInSQLite " );

        boolean found = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try
        {
            db = establishConnectionToSQLiteDatabase();

            Timber.d( " tableExistsInSQLite -> establish connection" );

            if ( db != null )
            {
                if ( tableName != null )
                {
                    // Same parameter binding and binary name comparison as in tableExists, so the
                    // lookup is exact and case-sensitive.
                    cursor = db.rawQuery( "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName} );

                    if ( cursor.moveToFirst() )
                    {
                        int count = cursor.getInt( 0 );
                        found = count > 0;

                        cursor.close();
                        db.close();
                    }
                } else
                {
                    // The connection opened above is still closed by the finally block on this
                    // path.
                    Timber.w( " tableExistsInSQLite -> table name is null!!" );

                    found = false;
                }
            } else
            {
                Timber.w( " tableExistsInSQLite -> db is null!!" );

                found = false;
            }
        } catch ( Exception ex )
        {
            Timber.e( " tableExistsInSQLite -> Exception: \n" + ex.getLocalizedMessage() );

            if ( cursor != null )
            {
                cursor.close();
            }

            if ( db != null )
            {
                db.close();
            }

            found = false;
        } finally
        {
            if ( cursor != null )
            {
                cursor.close();
            }

            if ( db != null )
            {
                db.close();
            }
        }

        return found;
    }

    /**
     * Twin of columnInTableExists over direct connections. executeSQLScriptToSugarDb uses it to
     * decide whether a script's marker column is already present. Each call opens two connections
     * in turn, one inside tableExistsInSQLite and one here, and each is closed before its method
     * returns.
     */
    public static boolean columnInTableExistsInSQLite( String tableName,
                                                       String colName )
    {
        Timber.d( " columnInTableExistsInSQLite " );

        boolean results = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        if ( tableName != null && colName != null )
        {
            try
            {
                if ( tableExistsInSQLite( tableName ) )
                {
                    int count = -1;

                    Timber.d( " columnInTableExistsInSQLite -> table exists " );

                    db = establishConnectionToSQLiteDatabase();

                    Timber.d( " columnInTableExistsInSQLite -> establish connection" );

                    if ( db != null )
                    {
                        // For ("CUSTOMER", "PAY_AS_YOU_GO") the text becomes " SELECT
                        // PAY_AS_YOU_GO FROM CUSTOMER LIMIT 1 ". It compiles and reports the
                        // column even when CUSTOMER is empty.
                        String checkForColumn = " SELECT " + colName + " FROM " + tableName + " LIMIT 1 ";

                        Timber.d( " columnInTableExistsInSQLite -> db is not null, query: \n" + checkForColumn );

                        cursor = db.rawQuery( checkForColumn, null );

                        if ( cursor != null )
                        {
                            // A found column gives index 0 here because it is the only selected
                            // column. The -1 branch is kept for a name the cursor does not report.
                            count = cursor.getColumnIndex( colName );

                            Timber.d( " columnInTableExistsInSQLite -> count: " + count );

                            cursor.close();

                            db.close();

                            if ( count == -1 )
                            {
                                Timber.d( " columnInTableExistsInSQLite -> count is -1 " );

                                results = false;
                            } else
                            {
                                Timber.d( " columnInTableExistsInSQLite -> count is not -1 " );

                                results = true;
                            }
                        } else
                        {
                            Timber.d( " columnInTableExistsInSQLite -> cursor is null " );

                            results = false;
                        }
                    } else
                    {
                        Timber.d( " columnInTableExistsInSQLite -> db is null" );

                        results = false;
                    }
                }
            } catch ( Exception ex )
            {
                Timber.e( " columnInTableExistsInSQLite -> Exception: \n" + ex.getLocalizedMessage() );

                if ( cursor != null )
                {
                    cursor.close();
                }

                if ( db != null )
                {
                    db.close();
                }

                results = false;
            } finally
            {
                if ( cursor != null )
                {
                    cursor.close();
                }

                if ( db != null )
                {
                    db.close();
                }
            }
        }

        return results;
    }

    /**
     * Brings the Sugar database up to date by running numbered .sql assets in order. Failures are
     * logged and swallowed, so the app carries on with whatever version was reached. A failing
     * script stops the run and leaves the version below its number, so the next call runs it again.
     */
    public static void updateSugarDB()
    {
        Timber.d( " updateSugarDB " );

        double dbVersion;
        double dbVersionFromAndroidManifest;
        try
        {
            Context context = ResourceHelper.getInstance().getContext();

            Timber.d( " updateSugarDB -> get context " );

            // Both reads return -1 on failure, and the -1 checks below stop the upgrade when
            // either number is unknown. For example, stored 30 with manifest 46 enters the loop.
            // Stored 46 with manifest 46 does nothing. Stored 0 on a fresh file with manifest 46
            // considers every numbered script above 0.
            dbVersion = getDbVersion();
            dbVersionFromAndroidManifest = getDBVersionFromManifest();

            if ( dbVersion < dbVersionFromAndroidManifest && dbVersion != -1 && dbVersionFromAndroidManifest != -1 )
            {
                // A null Context skips the upgrade without any log line. It is checked only after
                // both versions were read.
                if ( context != null )
                {
                    Timber.d( " updateSugarDB -> context is not null, sugarDB version: " + dbVersion + " < get DB version from manifest: " + dbVersionFromAndroidManifest );

                    // The names come back sorted as text, for example "10.sql" before "9.sql". The
                    // order that counts is the numeric one built from them next.
                    ArrayList<String> stringAssertsSqlNameArrayList = getSqlAssetsFileNameArrayList();

                    Timber.d( " updateSugarDB -> get the array list with asserts file names" );

                    if ( stringAssertsSqlNameArrayList != null )
                    {
                        Timber.d( " updateSugarDB -> the array list with assert file names is not null" );

                        // Turns ["1.sql", "10.sql", "9.sql"] into [1, 9, 10] and drops names whose
                        // stem is not a plain integer. A null or empty result means nothing is run
                        // and no checkpoint happens.
                        ArrayList<Integer> integerSqlNameArray = swapStringSqlNameArrayIntoInteger( stringAssertsSqlNameArrayList );

                        if ( integerSqlNameArray != null && !integerSqlNameArray.isEmpty() )
                        {
                            Timber.d( " updateSugarDB -> the array list with assert file names is not null, integer array list is not null" );

                            // Scripts are considered in rising numeric order, each at most once
                            // per call. The manifest number only gates entry: every asset number
                            // above the stored version runs, even one above the manifest value.
                            // With assets 31 and 33 and a stored version of 31, only 33 runs.
                            for ( int x = 0; x < integerSqlNameArray.size(); x++ )
                            {
                                Timber.d( " updateSugarDB -> the array list with assert file names is not null, integer array list is not null, for loop" );

                                // the version is read again because each executed script raises it
                                if ( getDbVersion() < integerSqlNameArray.get( x ) )
                                {
                                    Timber.d( " updateSugarDB -> the array list with assert file names is not null, integer array list is not null, for loop, db version: " + getDbVersion() + " is < than the .sql: " + integerSqlNameArray.get( x ) );

                                    // The file name is rebuilt from the integer instead of taken
                                    // from the asset list. The asset must therefore be named
                                    // exactly as the plain number followed by ".sql", or the open
                                    // inside executeAssetsSql fails.
                                    String sqlIntegerToString = String.valueOf( integerSqlNameArray.get( x ) );

                                    Timber.d( " updateSugarDB -> the array list with assert file names is not null, integer array list is not null, for loop, int into string: " + sqlIntegerToString );

                                    sqlIntegerToString += ".sql";

                                    Timber.d( " updateSugarDB -> the array list with assert file names is not null, integer array list is not null, for loop,  string file name: " + sqlIntegerToString );

                                    Timber.d( " updateSugarDB -> the array list with assert file names is not null, integer array list is not null, for loop,  before execute the sql " );

                                    // Each successful call raises user_version and checkpoints on
                                    // its own. The check at the top of the next pass then sees the
                                    // new number, and the checkpoint after the loop finds less to
                                    // copy.
                                    executeSQLScriptToSugarDb( sqlIntegerToString );

                                    Timber.d( " updateSugarDB -> the array list with assert file names is not null, integer array list is not null, for loop,  after execute the sql " );
                                }
                            }

                            Timber.d( " updateSugarDB -> before checkpointIfWALEnabled" );

                            // Runs once after the loop even when no script ran, for example when
                            // every asset number was already at or below the stored version.
                            checkpointIfWALEnabled( context );

                            Timber.d( " updateSugarDB -> after checkpointIfWALEnabled" );
                        }
                    }
                }
            }
        } catch ( Exception ex )
        {
            Timber.e( " updateSugarDB -> Exception : \n" + ex.getLocalizedMessage() );
        }
    }

    /**
     * Runs one numbered script such as "31.sql" unless its marker column shows it is already
     * applied. Then sets user_version to its number and checkpoints. Does nothing for a null or
     * empty name. A failure is thrown on to updateSugarDB and leaves the version as it was.
     */
    private static void executeSQLScriptToSugarDb( String sqlFileName )
    {
        Timber.d( " executeSQLScriptToSugarDb" );

        if ( sqlFileName != null && !sqlFileName.isEmpty() )
        {
            Timber.d( " executeSQLScriptToSugarDb -> filename is not null: %s", sqlFileName );

            try
            {
                // create the tables first so the script can alter them
                createTablesIfNotExist( sqlFileName );

                Timber.d( " executeSQLScriptToSugarDb -> create tables if not exist " );

                // Fetched after createTablesIfNotExist has already run. A null Context therefore
                // still leaves any tables created above, but skips the marker checks, the script
                // and the version bump.
                Context context = ResourceHelper.getInstance().getContext();

                Timber.d( " executeSQLScriptToSugarDb -> get context " );

                if ( context != null )
                {
                    Timber.d( " executeSQLScriptToSugarDb -> context is not null " );

                    // Each branch pairs one script name with one marker column; when the column is
                    // found, the asset is not run but the version is still raised below. Because
                    // the column check comes first in each condition, every check opens its own
                    // connections and the checks are evaluated in order until one matches. A call
                    // for 46.sql therefore performs all the earlier column lookups first.
                    if ( columnInTableExistsInSQLite( "CUSTOMER", "PAY_AS_YOU_GO" ) && sqlFileName.equalsIgnoreCase( "17.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n17 exist " );
                    } else if ( columnInTableExistsInSQLite( "ORDER_SESSION", "PO_NUMBER" ) && sqlFileName.equalsIgnoreCase( "18.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n18 exist " );
                    } else if ( columnInTableExistsInSQLite( "VALUES_TABLE", "LAST_TRANSACTION_ID" ) && sqlFileName.equalsIgnoreCase( "19.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n19 exist " );
                    } else if ( columnInTableExistsInSQLite( "FUTURE_WEEKLY_ORDER", "PRICE" ) && sqlFileName.equalsIgnoreCase( "20.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n20 exist " );
                    } else if ( columnInTableExistsInSQLite( "CUSTOMER", "LOCATION_ACCURACY_ID" ) && sqlFileName.equalsIgnoreCase( "21.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n21 exist " );
                    } else if ( columnInTableExistsInSQLite( "VALUES_TABLE", "DOWNLOADED_SESSION_ID" ) && sqlFileName.equalsIgnoreCase( "22.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n22 exist " );
                    } else if ( columnInTableExistsInSQLite( "DRIVER_MESSAGE", "ALREADY_APPROVED" ) && sqlFileName.equalsIgnoreCase( "23.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n23 exist " );
                    } else if ( columnInTableExistsInSQLite( "HANDHELD_DELETE_RESTORE_LOG", "OTHER_INFORMATION" ) && sqlFileName.equalsIgnoreCase( "24.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n24 exist " );
                    } else if ( columnInTableExistsInSQLite( "HANDHELD_LOG", "ROUND_NAME" ) && sqlFileName.equalsIgnoreCase( "25.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n25 exist " );
                    } else if ( columnInTableExistsInSQLite( "VALUES_TABLE", "DB_JOURNAL_MODE" ) && sqlFileName.equalsIgnoreCase( "26.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n26 exist " );
                    } else if ( columnInTableExistsInSQLite( "DRIVER_MESSAGE", "NEEDS_ACKNOWLEDGEMENT" ) && sqlFileName.equalsIgnoreCase( "27.sql" ) )
                    {
                        // For 27.sql either marker counts. This branch or the next one skips the
                        // whole script when just one of its two DRIVER_MESSAGE columns is present.
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n27 exist, NEEDS_ACKNOWLEDGEMENT " );
                    } else if ( columnInTableExistsInSQLite( "DRIVER_MESSAGE", "DELIVERY_ORDER_NO" ) && sqlFileName.equalsIgnoreCase( "27.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n27 exist, DELIVERY_ORDER_NO " );
                    } else if ( columnInTableExistsInSQLite( "STOP_RESTART", "ADDED_BY_OFFICE" ) && sqlFileName.equalsIgnoreCase( "28.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n28 exist " );
                    } else if ( columnInTableExistsInSQLite( "DRIVER_MESSAGE", "TYPE_ID" ) && sqlFileName.equalsIgnoreCase( "29.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n29 exist, DRIVER_MESSAGE TYPE_ID " );
                    } else if ( columnInTableExistsInSQLite( "DRIVER_MESSAGE", "RECORD_ID" ) && sqlFileName.equalsIgnoreCase( "29.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n29 exist, DRIVER_MESSAGE RECORD_ID  " );
                    } else if ( columnInTableExistsInSQLite( "PAYMENT", "VIA_ID" ) && sqlFileName.equalsIgnoreCase( "30.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n30 exist, PAYMENT VIA_ID  " );
                    } else if ( columnInTableExistsInSQLite( "STOCK_CONTROL_MODEL", "PRODUCT_GR_SEQUENCE" ) && sqlFileName.equalsIgnoreCase( "31.sql" ) )
                    {
                        // 31.sql and 44.sql also have several markers. Finding any single one
                        // skips the full script, including any other columns it would add.
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n31 exist, STOCK_CONTROL_MODEL PRODUCT_GR_SEQUENCE" );
                    } else if ( columnInTableExistsInSQLite( "STOCK_CONTROL_MODEL", "SEQUENCE" ) && sqlFileName.equalsIgnoreCase( "31.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n31 exist, STOCK_CONTROL_MODEL SEQUENCE" );
                    } else if ( columnInTableExistsInSQLite( "STOCK_CONTROL_MODEL", "DELIVERY_DAY" ) && sqlFileName.equalsIgnoreCase( "31.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n31 exist, STOCK_CONTROL_MODEL DELIVERY_DAY" );
                    } else if ( columnInTableExistsInSQLite( "PRINT_TITLE", "CURRENTLY_CUSTOM_SETTING_IN_USE" ) && sqlFileName.equalsIgnoreCase( "32.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n32 exist, PRINT_TITLE - CURRENTLY_CUSTOM_SETTING_IN_USE" );
                    } else if ( columnInTableExistsInSQLite( "UNITECH_PRINTER_FONT", "NAME" ) && sqlFileName.equalsIgnoreCase( "33.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n33 exist, UNITECH_PRINTER_FONT - NAME" );
                    } else if ( columnInTableExistsInSQLite( "MY_APP", "CURRENT_APP_VERSION" ) && sqlFileName.equalsIgnoreCase( "34.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n34 exist, MY_APP - CURRENT_APP_VERSION" );
                    } else if ( columnInTableExistsInSQLite( "TRANSACTION_TYPE_FOR_TRANSFER", "TRAN_LOCATION_ID" ) && sqlFileName.equalsIgnoreCase( "35.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n35 exist, TRANSACTION_TYPE_FOR_TRANSFER - TRAN_LOCATION_ID" );
                    } else if ( columnInTableExistsInSQLite( "VISUAL_DELIVERY_INDICATOR", "RADIO_BUTTON_STATE" ) && sqlFileName.equalsIgnoreCase( "36.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n36 exist, VISUAL_DELIVERY_INDICATOR - RADIO_BUTTON_STATE" );
                    } else if ( columnInTableExistsInSQLite( "VISUAL_DELIVERY_INDICATOR", "LONGITUDE" ) && sqlFileName.equalsIgnoreCase( "37.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n37 exist, VISUAL_DELIVERY_INDICATOR - LONGITUDE" );
                    } else if ( columnInTableExistsInSQLite( "VISUAL_DELIVERY_INDICATOR", "CHECK_BOX_INSERTED_TIMESTAMP" ) && sqlFileName.equalsIgnoreCase( "38.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n38 exist, VISUAL_DELIVERY_INDICATOR - CHECK_BOX_INSERTED_TIMESTAMP" );
                    } else if ( columnInTableExistsInSQLite( "VISUAL_DELIVERY_INDICATOR", "PICTURE" ) && sqlFileName.equalsIgnoreCase( "39.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n39 exist, VISUAL_DELIVERY_INDICATOR - PICTURE" );
                    } else if ( columnInTableExistsInSQLite( "VALUES_TABLE", "TRANSFER_PROTOCOL_PREFIX" ) && sqlFileName.equalsIgnoreCase( "40.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n40 exist, VALUES_TABLE - TRANSFER_PROTOCOL_PREFIX" );
                    } else if ( columnInTableExistsInSQLite( "CUSTOMER", "DIRECTIONS" ) && sqlFileName.equalsIgnoreCase( "41.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n41 exist, CUSTOMER - DIRECTIONS" );
                    } else if ( columnInTableExistsInSQLite( "USER_LOGIN_INFO", "USERNAME" ) && sqlFileName.equalsIgnoreCase( "42.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n42 exist, USER_LOGIN_INFO - USERNAME" );
                    } else if ( columnInTableExistsInSQLite( "USER_CLICK_INFO", "URN" ) && sqlFileName.equalsIgnoreCase( "43.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n43 exist, USER_CLICK_INFO - URN" );
                    } else if ( columnInTableExistsInSQLite( "CUSTOMER", "PRODUCT_SUBSET_ID" ) && sqlFileName.equalsIgnoreCase( "44.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n44 exist, CUSTOMER - PRODUCT_SUBSET_ID" );
                    } else if ( columnInTableExistsInSQLite( "CUSTOMER", "GROUP_ACCOUNT_PRODUCT_SUBSET_ID" ) && sqlFileName.equalsIgnoreCase( "44.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n44 exist, CUSTOMER - GROUP_ACCOUNT_PRODUCT_SUBSET_ID" );
                    } else if ( columnInTableExistsInSQLite( "CUSTOMER", "SITE_PRODUCT_SUBSET_ID" ) && sqlFileName.equalsIgnoreCase( "44.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n44 exist, CUSTOMER - SITE_PRODUCT_SUBSET_ID" );
                    } else if ( columnInTableExistsInSQLite( "CUSTOMER", "ROUND_PRODUCT_SUBSET_ID" ) && sqlFileName.equalsIgnoreCase( "44.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n44 exist, CUSTOMER - ROUND_PRODUCT_SUBSET_ID" );
                    } else if ( columnInTableExistsInSQLite( "CUSTOMER", "SITE_ID" ) && sqlFileName.equalsIgnoreCase( "44.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n44 exist, CUSTOMER - SITE_ID" );
                    } else if ( columnInTableExistsInSQLite( "CUSTOMER", "ROUND_ID" ) && sqlFileName.equalsIgnoreCase( "44.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n44 exist, CUSTOMER - ROUND_ID" );
                    } else if ( columnInTableExistsInSQLite( "PRODUCT_SUBSET_MEMBER", "IDENT" ) && sqlFileName.equalsIgnoreCase( "45.sql" ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> do not execute the filename from assets, \n45 exist, PRODUCT_SUBSET_MEMBER - IDENT" );
                    } else if ( columnInTableExistsInSQLite( "PROOF_OF_DELIVERY_CAPTURE", "URN" ) && sqlFileName.equalsIgnoreCase( "46.sql" ) )
                    {
                        Timber.d( "\nexecuteSQLScriptToSugarDb\ndo not execute the filename" +
                                "from assets, \n46 exist, PROOF_OF_DELIVERY_CAPTURE - URN" );
                    } else
                    {
                        // Reached only when no marker matched. That includes any name with no
                        // branch above, such as a script numbered below 17, which is always run
                        // when asked for.
                        executeAssetsSql( sqlFileName, context );

                        Timber.d( " executeSQLScriptToSugarDb -> execute the filename from assets: " + sqlFileName );
                    }

                    // The version is taken from the file name, so "31.sql" gives 31. This line is
                    // reached after a skip and after a full run; a run that stopped part way throws
                    // past it. Once raised, that number is not run again, since updateSugarDB only
                    // runs scripts above the stored version.
                    String nameWithOutSQLEnding = sqlFileName.replace( ".sql", "" );

                    Timber.d( " executeSQLScriptToSugarDb -> after while loop, get the string name without .sql: " + nameWithOutSQLEnding );

                    // A stem that is not an integer would run its script but raise no version and
                    // cause no checkpoint. updateSugarDB only passes names built from integers, so
                    // from there this test holds.
                    if ( NumberHelper.inputStringIsInteger( nameWithOutSQLEnding ) )
                    {
                        Timber.d( " executeSQLScriptToSugarDb -> after while loop, get the string name without .sql is number: " + nameWithOutSQLEnding );

                        int updateDbVersion = NumberHelper.strToInteger( nameWithOutSQLEnding );

                        Timber.d( " executeSQLScriptToSugarDb -> after while loop, get integer from string name without .sql : " + updateDbVersion );

                        // The version is written through Sugar's helper, while the script ran over
                        // separate direct connections. Both reach the same database file.
                        setSugarDbVersion( updateDbVersion, context );

                        Timber.d( " executeSQLScriptToSugarDb -> after while loop, set the sugar db version, end " );

                        Timber.d( " executeSQLScriptToSugarDb -> before checkpointIfWALEnabled" );

                        // Checkpointing after every script moves that script's changes from the
                        // WAL into the main file before the next script opens new connections.
                        checkpointIfWALEnabled( context );

                        Timber.d( " executeSQLScriptToSugarDb -> checkpointIfWALEnabled" );
                    }
                }
            } catch ( Exception ex )
            {
                Timber.e( " executeSQLScriptToSugarDb -> Exception: \n" + ex.getLocalizedMessage() );

                // Rethrowing without a throws clause compiles because Java's precise rethrow
                // treats ex as only the unchecked exceptions the try block can throw. Here that
                // includes the RuntimeException from executeAssetsSql.
                throw ex;
            }
        }
    }

    /**
     * Before a script runs, creates the table its asset expects for some script numbers, either as
     * a stub with only an ID column or in its full layout. CREATE TABLE IF NOT EXISTS leaves an
     * existing table as it is, so repeat calls change nothing. It uses its own connection, closed
     * on every path, and logs and swallows its errors, so a failed create still lets the caller
     * run the script.
     */
    private static void createTablesIfNotExist( String sqlFileName )
    {
        Timber.d( " createTablesIfNotExist " );

        if ( sqlFileName != null )
        {
            SQLiteDatabase db = null;

            try
            {
                db = establishConnectionToSQLiteDatabase();

                Timber.d( " createTablesIfNotExist -> create db connection " );

                if ( db != null )
                {
                    Timber.d( " createTablesIfNotExist -> db not null " );

                    // These are separate if blocks, but a file name matches at most one of them,
                    // so at most one group of tables is created per call.
                    if ( sqlFileName.equalsIgnoreCase( "19.sql" ) )
                    {
                        // Only an ID column is created. The marker column checked for 19.sql is
                        // therefore still missing afterward, and the script is not skipped.
                        String createLastTransactionIdTable = "CREATE TABLE IF NOT EXISTS VALUES_TABLE (ID INTEGER PRIMARY KEY AUTOINCREMENT);";

                        db.execSQL( createLastTransactionIdTable );

                        Timber.d( " createTablesIfNotExist -> create table values table if not exist " );
                    }

                    if ( sqlFileName.equalsIgnoreCase( "20.sql" ) )
                    {
                        // Same stub pattern as for 19.sql. PRICE, the 20.sql marker, is not
                        // created here, so the script still runs.
                        String createFutureWeeklyOrderTable = "CREATE TABLE IF NOT EXISTS FUTURE_WEEKLY_ORDER (ID INTEGER PRIMARY KEY AUTOINCREMENT);";

                        db.execSQL( createFutureWeeklyOrderTable );

                        Timber.d( " createTablesIfNotExist -> create table future weekly order if not exist " );
                    }

                    if ( sqlFileName.equalsIgnoreCase( "24.sql" ) )
                    {
                        // A stub table only; OTHER_INFORMATION, the 24.sql marker, is left for the
                        // script to add.
                        String createDriverMessageTable = "CREATE TABLE IF NOT EXISTS HANDHELD_DELETE_RESTORE_LOG (ID INTEGER PRIMARY KEY AUTOINCREMENT);";

                        db.execSQL( createDriverMessageTable );

                        Timber.d( " createTablesIfNotExist -> create table handheld delete restore log if not exist " );
                    }

                    if ( sqlFileName.equalsIgnoreCase( "25.sql" ) )
                    {
                        // A stub table only; ROUND_NAME, the 25.sql marker, is left for the script
                        // to add.
                        String createHandheldLogTable = "CREATE TABLE IF NOT EXISTS HANDHELD_LOG (ID INTEGER PRIMARY KEY AUTOINCREMENT);";

                        db.execSQL( createHandheldLogTable );

                        Timber.d( " createTablesIfNotExist -> create table handheld log if not exist " );
                    }

                    // The full layout below includes CURRENTLY_CUSTOM_SETTING_IN_USE, the 32.sql
                    // marker. Once this succeeds, executeSQLScriptToSugarDb skips the 32.sql asset
                    // and only raises the version.
                    if ( sqlFileName.equalsIgnoreCase( "32.sql" ) )
                    {
                        String createPrinterSettingTables =
                                " PRAGMA foreign_keys = ON; " +
                                        " PRAGMA foreign_keys = ON; " +
                                        // PRINT_TITLE Table
                                        "CREATE TABLE IF NOT EXISTS PRINT_TITLE " +
                                        "( ID INTEGER PRIMARY KEY NOT NULL UNIQUE, " +
                                        "NAME VARCHAR(80) NOT NULL UNIQUE, " +
                                        "CURRENTLY_CUSTOM_SETTING_IN_USE INTEGER NOT NULL DEFAULT 0 , " +
                                        "CURRENTLY_PRE_SET_IN_USE INTEGER NOT NULL DEFAULT 0 " +
                                        ");  " +

                                        // PRINT_SECTION Table
                                        "CREATE TABLE IF NOT EXISTS PRINT_SECTION " +
                                        "( ID INTEGER PRIMARY KEY NOT NULL UNIQUE, " +
                                        "NAME VARCHAR(80) NOT NULL UNIQUE " +
                                        "); " +

                                        // PRINTER Table
                                        "CREATE TABLE IF NOT EXISTS PRINTER" +
                                        " (ID INTEGER PRIMARY KEY DEFAULT 1, " +
                                        "NAME VARCHAR(80) NOT NULL, " +
                                        "MAC VARCHAR(80) NOT NULL UNIQUE, " +
                                        "PRINTER_IS_CPCL INTEGER NOT NULL DEFAULT 1, " +
                                        "DATE_TIME_INSERTED VARCHAR(100) " +
                                        "NOT NULL DEFAULT '' " +
                                        ");  " +

                                        // PRINT_TYPE Table
                                        "CREATE TABLE IF NOT EXISTS PRINT_TYPE " +
                                        "( ID INTEGER PRIMARY KEY NOT NULL UNIQUE, " +
                                        "PRINT_SECTION_ID_FK INTEGER NOT NULL, " +
                                        "PRINT_TITLE_ID_FK INTEGER NOT NULL," +
                                        " FOREIGN KEY (PRINT_SECTION_ID_FK) REFERENCES PRINT_SECTION (ID) ON UPDATE CASCADE ON DELETE CASCADE, " +
                                        "FOREIGN KEY (PRINT_TITLE_ID_FK) REFERENCES PRINT_TITLE (ID) ON UPDATE CASCADE ON DELETE CASCADE " +
                                        ");  " +

                                        // PRINT_TYPE_SIZE Table
                                        "CREATE TABLE IF NOT EXISTS PRINT_TYPE_SIZE" +
                                        " ( ID  INTEGER PRIMARY KEY NOT NULL UNIQUE " +
                                        ", FONT VARCHAR(20) DEFAULT '' " +
                                        ", FONT_SIZE VARCHAR(2) DEFAULT '' " +
                                        ", TEXT_ALIGN VARCHAR(1) DEFAULT '' " +
                                        ",  " +
                                        "INPUT_X_POSITION VARCHAR(3) DEFAULT '10' " +
                                        ", INPUT_Y_POSITION VARCHAR(3) DEFAULT '10' " +
                                        ", FONT_MAGNIFY VARCHAR(2) DEFAULT '' " +
                                        ", MAX_LABEL_SIZE VARCHAR(3) DEFAULT '1' " +
                                        ", LABEL_OFFSET VARCHAR(3) DEFAULT '0' " +
                                        ", MAX_LABEL_HEIGHT VARCHAR(3) DEFAULT '' " +
                                        ", FONT_BOLD_SIZE VARCHAR(2) DEFAULT '' " +
                                        ", SPLIT_AFTER_CH INTEGER DEFAULT 0 " +
                                        ",  " +
                                        "FONT_CHARSET_SPACE INTEGER DEFAULT 0 " +
                                        ", LANE_SPACE INTEGER DEFAULT 0 " +
                                        ", FONT_CHARSET INTEGER DEFAULT 3 " +
                                        ", IS_IT_FOR_CPCL INTEGER NOT NULL DEFAULT 1 " +
                                        ", IS_IT_CUSTOM_SETTING INTEGER NOT NULL DEFAULT 0 " +
                                        ", CLIENT_LOGO_NEEDED INTEGER DEFAULT 0" +
                                        ", CLIENT_LOGO_SOURCE VARCHAR(300) DEFAULT ''" +
                                        ", CUSTOMER_LOGO_NEEDED INTEGER DEFAULT 0" +
                                        ", CUSTOMER_LOGO_SOURCE VARCHAR(300) DEFAULT ''" +
                                        ", PRE_SET INTEGER NOT NULL DEFAULT 0 " +
                                        ", PRINT_TYPE_ID_FK  INTEGER NOT NULL " +
                                        ", FOREIGN KEY (PRINT_TYPE_ID_FK) REFERENCES PRINT_TYPE (ID) " +
                                        " ON UPDATE CASCADE ON DELETE CASCADE ); " +
                                        // PRINT_TYPE_SIZE View
                                        " CREATE VIEW IF NOT EXISTS " +
                                        "v_printTypeSizeAll AS SELECT pt.ID AS PrintTypeId," +
                                        " pti.NAME AS  PrintTitleName " +
                                        ", ps.NAME  AS PrintSelectionName " +
                                        ", pts.PRE_SET AS preSet" +
                                        ", pti.CURRENTLY_PRE_SET_IN_USE AS  CurrentlyPreSetInUse " +
                                        ", pti.CURRENTLY_CUSTOM_SETTING_IN_USE AS  CurrentlyCustomSettingInUse " +
                                        ", pti.ID AS  PrintTitleId " +
                                        ", ps.ID  AS PrintSelectionId " +
                                        " FROM PRINT_TYPE_SIZE pts INNER JOIN PRINT_TYPE pt ON pt.ID = pts.PRINT_TYPE_ID_FK " +
                                        " INNER JOIN PRINT_TITLE pti ON pti.ID = pt.PRINT_TITLE_ID_FK" +
                                        " INNER JOIN PRINT_SECTION ps ON ps.ID = pt.PRINT_SECTION_ID_FK ; " +
                                        " ";

                        // The pieces run one at a time with no transaction. A failure part way
                        // leaves the earlier tables created, and the catch below only logs it.
                        execSqlStatements( db, createPrinterSettingTables );

                        Timber.d( " createTablesIfNotExist -> create table for print setting if not exist " );
                    }

                    // The printer font table created here has NAME, the 33.sql marker, so a
                    // successful create makes the caller skip that asset.
                    if ( sqlFileName.equalsIgnoreCase( "33.sql" ) )
                    {
                        String createUnitechPrinterSettingTables =
                                " PRAGMA foreign_keys = ON; " +
                                        "CREATE TABLE IF NOT EXISTS UNITECH_PRINTER_FONT " +
                                        "( ID INTEGER  NOT NULL PRIMARY KEY,  " +
                                        "NAME VARCHAR(20) NOT NULL UNIQUE " +
                                        "); " +
                                        "CREATE TABLE IF NOT EXISTS UNITECH_PRINTER_FONT_SIZE " +
                                        "( ID INTEGER  NOT NULL PRIMARY KEY, " +
                                        "SIZE VARCHAR(20) NOT NULL UNIQUE " +
                                        "); " +
                                        "CREATE TABLE IF NOT EXISTS UNITECH_PRINTER_FONT_TYPE " +
                                        "( ID INTEGER  NOT NULL PRIMARY KEY, " +
                                        "UNITECH_PRINTER_FONT_ID_FK INTEGER NOT NULL, " +
                                        "UNITECH_PRINTER_FONT_SIZE_ID_FK INTEGER NOT NULL, " +
                                        "FOREIGN KEY (UNITECH_PRINTER_FONT_ID_FK) " +
                                        "REFERENCES UNITECH_PRINTER_FONT (ID) ON UPDATE CASCADE ON DELETE CASCADE, " +
                                        "FOREIGN KEY (UNITECH_PRINTER_FONT_SIZE_ID_FK) " +
                                        "REFERENCES UNITECH_PRINTER_FONT_SIZE (ID)  ON UPDATE CASCADE ON DELETE CASCADE " +
                                        "); ";

                        execSqlStatements( db, createUnitechPrinterSettingTables );

                        Timber.d( " createTablesIfNotExist -> create table for unitech printer settings if not exist " );
                    }

                    // MY_APP carries CURRENT_APP_VERSION, the 34.sql marker. It is a single
                    // statement, so plain execSQL is enough here.
                    if ( sqlFileName.equalsIgnoreCase( "34.sql" ) )
                    {
                        String createMyAppTables =
                                "CREATE TABLE IF NOT EXISTS MY_APP " +
                                        "( ID INTEGER PRIMARY KEY, " +
                                        "PREVIOUS_APP_VERSION INTEGER NOT NULL DEFAULT 0 , " +
                                        "CURRENT_APP_VERSION INTEGER NOT NULL DEFAULT 0 " +
                                        "); ";

                        db.execSQL( createMyAppTables );

                        Timber.d( " createTablesIfNotExist -> create table for MY_APP if not exist " );
                    }

                    // TRANSACTION_TYPE_FOR_TRANSFER carries TRAN_LOCATION_ID, the 35.sql marker.
                    // TRANSACTION_TRANSFER references HH_TRANSACTION, which is not created here.
                    // SQLite accepts a foreign key to a table that does not exist when the
                    // referencing table is created.
                    if ( sqlFileName.equalsIgnoreCase( "35.sql" ) )
                    {
                        String createTransactionTransferTables =
                                " PRAGMA foreign_keys = ON; " +
                                        "CREATE TABLE IF NOT EXISTS TRANSACTION_TYPE_FOR_TRANSFER " +
                                        "( ID INTEGER PRIMARY KEY AUTOINCREMENT,  " +
                                        "TRAN_TYPE INTEGER NOT NULL DEFAULT -1, " +
                                        " TRAN_LOCATION_ID INTEGER NOT NULL DEFAULT -1 " +
                                        "); " +
                                        "CREATE TABLE IF NOT EXISTS TRANSACTION_TRANSFER " +
                                        "( ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                        "TRANSFERRED INTEGER NOT NULL DEFAULT -1, " +
                                        "DATE_TIME_TRANSFERRED VARCHAR(100) NOT NULL DEFAULT '', " +
                                        "TRANSACTION_TYPE_FOR_TRANSFER_ID_FK INTEGER NOT NULL, " +
                                        "HH_TRANSACTION_ID_FK INTEGER NOT NULL, " +
                                        "FOREIGN KEY (TRANSACTION_TYPE_FOR_TRANSFER_ID_FK) " +
                                        "REFERENCES TRANSACTION_TYPE_FOR_TRANSFER (ID) ON UPDATE CASCADE ON DELETE CASCADE, " +
                                        "FOREIGN KEY (HH_TRANSACTION_ID_FK) " +
                                        "REFERENCES HH_TRANSACTION (ID)  ON UPDATE CASCADE ON DELETE CASCADE " +
                                        "); ";

                        execSqlStatements( db, createTransactionTransferTables );

                        Timber.d( " createTablesIfNotExist -> create table for TRANSACTION_TYPE_FOR_TRANSFER and TRANSACTION_TRANSFER if not exist " );
                    }

                    // This layout includes RADIO_BUTTON_STATE, the 36.sql marker, but not
                    // LONGITUDE, CHECK_BOX_INSERTED_TIMESTAMP or PICTURE. The 37, 38 and 39 checks
                    // therefore still find their columns missing.
                    if ( sqlFileName.equalsIgnoreCase( "36.sql" ) )
                    {
                        String creteVisualDeliveryIndicatorTable =
                                "CREATE TABLE IF NOT EXISTS VISUAL_DELIVERY_INDICATOR " +
                                        "( ID INTEGER PRIMARY KEY AUTOINCREMENT " +
                                        ", URN VARCHAR UNIQUE DEFAULT '' " +
                                        ", DELIVERY_ORDER_NO INTEGER NOT NULL DEFAULT -1 " +
                                        ", RADIO_BUTTON_STATE INTEGER(0) NOT NULL DEFAULT 0 " +
                                        ", CHECK_BOX_STATE INTEGER(0) NOT NULL DEFAULT 0 " +
                                        ", TRANSFERRED_STATE INTEGER(0) NOT NULL DEFAULT -1 " +
                                        ", TRANSFERRED_TIMESTAMP VARCHAR(25) NOT NULL DEFAULT '1900-10-10 10:10:10' " +
                                        ", INSERTED_TIMESTAMP VARCHAR(25) NOT NULL DEFAULT '1900-10-10 10:10:10' " +
                                        "); ";

                        db.execSQL( creteVisualDeliveryIndicatorTable );

                        Timber.d( " createTablesIfNotExist -> create table for VISUAL_DELIVERY_INDICATOR if not exist " );
                    }

                    // USER_LOGIN_INFO includes USERNAME, the 42.sql marker, so a successful create
                    // leads to the asset being skipped.
                    if ( sqlFileName.equalsIgnoreCase( "42.sql" ) )
                    {
                        String createUserLoginInfo =
                                "CREATE TABLE IF NOT EXISTS USER_LOGIN_INFO " +
                                        "( ID INTEGER PRIMARY KEY AUTOINCREMENT " +
                                        ", USERNAME VARCHAR DEFAULT '' " +
                                        ", LOGIN_TIME VARCHAR DEFAULT '' " +
                                        ", LOGOUT_TIME VARCHAR DEFAULT '' " +
                                        ", PIN INTEGER DEFAULT -1 " +
                                        ", LATITUDE VARCHAR DEFAULT '' " +
                                        ", LONGITUDE VARCHAR DEFAULT '' " +
                                        "); ";

                        db.execSQL( createUserLoginInfo );

                        Timber.d( " createTablesIfNotExist -> create table for USER_LOGIN_INFO if not exist " );
                    }


                    // USER_CLICK_INFO includes URN, the 43.sql marker, with the same effect on
                    // that asset.
                    if ( sqlFileName.equalsIgnoreCase( "43.sql" ) )
                    {
                        String createUserClickInfo =
                                "CREATE TABLE IF NOT EXISTS USER_CLICK_INFO " +
                                        "( ID INTEGER PRIMARY KEY AUTOINCREMENT " +
                                        ", URN TEXT DEFAULT '' " +
                                        ", CLICK_TIMESTAMP TEXT DEFAULT '' " +
                                        ", CLICK_TYPE INTEGER DEFAULT -1 " +
                                        ", CLICK_SCREEN VARCHAR DEFAULT '' " +
                                        "); ";

                        db.execSQL( createUserClickInfo );

                        Timber.d( " createTablesIfNotExist -> create table for USER_CLICK_INFO if not exist " );
                    }

                    // Columns declared without a type, such as IDENT DEFAULT -1, get no type
                    // affinity in SQLite and store values as given. IDENT is the 45.sql marker.
                    if ( sqlFileName.equalsIgnoreCase( "45.sql" ) )
                    {
                        String createProductSubsetMember =
                                "CREATE TABLE IF NOT EXISTS PRODUCT_SUBSET_MEMBER " +
                                        "( ID INTEGER PRIMARY KEY AUTOINCREMENT " +
                                        ", IDENT DEFAULT -1 " +
                                        ", PRODUCT_SUBSET_ID DEFAULT -1 " +
                                        ", PRODUCT_ID DEFAULT -1 " +
                                        ", ITEM_TYPE_ID DEFAULT -1 " +
                                        ", INCLUDE INTEGER DEFAULT -1 " +
                                        "); ";

                        db.execSQL( createProductSubsetMember );

                        Timber.d( " createTablesIfNotExist -> create table for PRODUCT_SUBSET_MEMBER if not exist " );
                    }

                    // URN here is the 46.sql marker, so whether this create succeeds decides
                    // whether the 46.sql asset runs.
                    if ( sqlFileName.equalsIgnoreCase( "46.sql" ) )
                    {
                        String createProofOfDeliveryCaptureTable =
                                "CREATE TABLE IF NOT EXISTS PROOF_OF_DELIVERY_CAPTURE " +
                                        "( ID INTEGER PRIMARY KEY AUTOINCREMENT " +
                                        ", URN TEXT DEFAULT ''" +
                                        ", LATITUDE VARCHAR(12) DEFAULT ''" +
                                        ", LONGITUDE VARCHAR(12) DEFAULT ''" +
                                        ", SNAPSHOT_DATETIME VARCHAR(25) DEFAULT ''" +
                                        ", DELIVERY_NOTE_NUMBER TEXT DEFAULT ''" +
                                        ", HANDHELD_SESSION_ID INTEGER DEFAULT -1" +
                                        ", UNIQUE_REFERENCE TEXT DEFAULT ''" +
                                        ", APP_VERSION VARCHAR(12) DEFAULT ''" +
                                        ", BASE64_ENCODED_FILE TEXT DEFAULT ''" +
                                        ", FILE_NAME TEXT DEFAULT ''" +
                                        ", WEB_API_METHOD TEXT DEFAULT ''" +
                                        ", IS_SEND INTEGER DEFAULT -1" +
                                        ", REASON_NOT_SEND TEXT DEFAULT '' " +
                                        "); ";

                        db.execSQL( createProofOfDeliveryCaptureTable );

                        Timber.d( "\ncreateTablesIfNotExist\ncreate table for\n" +
                                "PROOF_OF_DELIVERY_CAPTURE \nif not exist " );
                    }
                }

                // Closed and nulled on the normal path so the finally block closes the connection
                // only when an exception skipped this.
                if ( db != null )
                {
                    db.close();

                    Timber.d( " createTablesIfNotExist -> create table, close db" );

                    db = null;
                }
            } catch ( Exception ex )
            {
                // An error stops the remaining creates for this call but is not thrown.
                // executeSQLScriptToSugarDb then goes on to the marker checks and the asset.
                Timber.e( " createTablesIfNotExist -> Exception: \n" + ex.getLocalizedMessage() );
            } finally
            {
                if ( db != null )
                {
                    db.close();
                }
            }
        }
    }

    /**
     * Runs each ";"-separated statement of the text in turn, since execSQL runs only one.
     */
    private static void execSqlStatements( SQLiteDatabase db,
                                           String sql )
    {
        // A split on ";" would break a statement apart if a semicolon appeared inside a quoted
        // literal or a trigger body, so text passed here must contain neither. Pieces holding only
        // whitespace, such as the trailing text after the last ";", are skipped.
        for ( String statement : sql.split( ";" ) )
        {
            if ( !statement.trim().isEmpty() )
            {
                // Any failure throws out of the loop to the caller, leaving the statements before
                // it applied.
                db.execSQL( statement );
            }
        }
    }

    /**
     * reads the sql file from the assets and executes each statement ending with ; and throws when
     * the file is missing or a statement fails
     */
    private static void executeAssetsSql( String sqlFileName,
                                          Context context )
    {
        Timber.d( " executeAssetsSql " );

        // A null or empty name, or a null Context, returns without running anything and without an
        // exception.
        if ( sqlFileName != null && !sqlFileName.isEmpty() )
        {
            if ( context != null )
            {
                Timber.d( " executeAssetsSql -> context and filename is not null: %s", sqlFileName );

                SQLiteDatabase db = null;
                BufferedReader buffreader = null;

                try
                {
                    String sqlSugarQuery = "";
                    Context c = context;

                    Timber.d( " executeAssetsSql -> context is not null " );

                    AssetManager assetManager = c.getAssets();

                    Timber.d( " executeAssetsSql -> set asset manager " );

                    // A null AssetManager also ends the method quietly, with nothing run and
                    // nothing thrown.
                    if ( assetManager != null )
                    {
                        Timber.d( " executeAssetsSql -> asset manager is not null " );

                        // A name not found in assets makes open throw. The catch logs it and
                        // throws it on, so nothing runs and the caller leaves the version.
                        InputStream inputStream = assetManager.open( sqlFileName );

                        Timber.d( " executeAssetsSql -> set InputStream " );

                        // No charset is given, so the reader decodes with the platform default,
                        // which is UTF-8 on Android.
                        InputStreamReader inputreader = new InputStreamReader( inputStream );

                        Timber.d( " executeAssetsSql -> set new InputStreamReader " );

                        buffreader = new BufferedReader( inputreader );

                        Timber.d( " executeAssetsSql-> set new BufferedReader " );

                        // Lines collect here until one ends with ";", so a statement may span
                        // several lines.
                        StringBuilder command = new StringBuilder();

                        Timber.d( " executeAssetsSql -> set new StringBuilder " );

                        while ( (sqlSugarQuery = buffreader.readLine()) != null )
                        {
                            // A connection is opened and closed for every line read, whether or
                            // not that line completes a statement, so no connection stays open
                            // from one line to the next.
                            db = establishConnectionToSQLiteDatabase();

                            Timber.d( " executeAssetsSql -> while loop, establish connection " );

                            if ( db != null )
                            {
                                Timber.d( " executeAssetsSql -> while loop, db is not null " );

                                // Lines are joined with newlines, so a "--" comment line ends at
                                // its own line break and does not absorb the line after it.
                                command.append( sqlSugarQuery ).append( '\n' );

                                Timber.d( " executeAssetsSql -> while loop, String line: %s", sqlSugarQuery );

                                Timber.d( " executeAssetsSql -> while loop, StringBuilder command: " + command );

                                if ( sqlFileName.equalsIgnoreCase( "26.sql" ) )
                                {
                                    Timber.d( " executeAssetsSql -> while loop, StringBuilder my 26 sql file: " );
                                }

                                // The test is on the raw line. Trailing spaces after ";", or a ";"
                                // followed by a comment, keep the statement open until a later
                                // line ends with ";". For example, lines "ALTER TABLE T" and "ADD
                                // COLUMN C INTEGER;" produce one execSQL call with both. Text
                                // after the last such line is never executed.
                                if ( sqlSugarQuery.endsWith( ";" ) )
                                {
                                    Timber.d( " executeAssetsSql -> while loop, ends with ; " );

                                    // Each statement commits on its own, with no surrounding
                                    // transaction. A failing statement throws out of the loop to
                                    // the catch, which throws it on. Statements before it stay
                                    // applied and the rest of the file is not run.
                                    db.execSQL( command.toString() );

                                    Timber.d( " executeAssetsSql -> while loop, execSQL command ends with ; " );

                                    // A fresh builder starts the next statement, so an executed
                                    // statement is never sent again.
                                    command = new StringBuilder();

                                    Timber.d( " executeAssetsSql -> while loop, new StringBuilder command ends with ;" );
                                }
                            }

                            // Closed and nulled on each pass so the finally block closes only a
                            // connection left open by an exception.
                            if ( db != null )
                            {
                                db.close();

                                Timber.d( " executeAssetsSql -> while loop, close db" );

                                db = null;
                            }
                        }
                    }
                } catch ( Exception ex )
                {
                    Timber.e( " executeAssetsSql -> Exception: \n" + ex.getLocalizedMessage() );

                    // Wrapped because the IOException from open or readLine is checked.
                    // executeSQLScriptToSugarDb rethrows the wrapper and updateSugarDB's catch
                    // ends the upgrade.
                    throw new RuntimeException( ex );
                } finally
                {
                    // Closing the reader also closes the asset stream under it. A failure on close
                    // is only logged, so it does not replace an exception already being thrown.
                    if ( buffreader != null )
                    {
                        try
                        {
                            buffreader.close();
                        } catch ( Exception closeEx )
                        {
                            Timber.e( " executeAssetsSql -> close reader, Exception: \n" + closeEx.getLocalizedMessage() );
                        }
                    }

                    if ( db != null )
                    {
                        db.close();
                    }
                }
            }
        }
    }

    /**
     * this will execute a sql script in the sql lite Sugar ORM db
     *
     * @param sqlSugarQuery the sql query / script to execute
     */
    private static void executeSugarDbQuery( String sqlSugarQuery )
    {
        // Passes the whole text to execSQL on Sugar's helper as one statement, then closes that
        // SugarDb. A null or empty query does nothing, and errors are logged and not thrown.
        Timber.d( " executeSugarDbQuery " );

        if ( sqlSugarQuery != null && !sqlSugarQuery.isEmpty() )
        {
            Timber.d( " executeSugarDbQuery -> sqlSugarQuery is not null: " + sqlSugarQuery );

            SugarDb sugarDb = null;

            try
            {
                sugarDb = establishConnectionToSugarDb();

                Timber.d( " executeSugarDbQuery -> establish connection " );

                if ( sugarDb != null && sugarDb.getDB() != null )
                {
                    Timber.d( " executeSugarDbQuery -> db is not null " );

                    sugarDb.getDB().execSQL( sqlSugarQuery );

                    Timber.d( " executeSugarDbQuery -> execSQL query ends with ; " );
                }

                // Closed and nulled on the normal path so the finally block only acts after an
                // exception.
                if ( sugarDb != null )
                {
                    sugarDb.close();

                    Timber.d( " executeSugarDbQuery -> close db" );

                    sugarDb = null;
                }
            } catch ( Exception ex )
            {
                Timber.e( " executeSugarDbQuery -> Exception: \n" + ex.getLocalizedMessage() );
            } finally
            {
                if ( sugarDb != null )
                {
                    sugarDb.close();

                    Timber.d( " executeSugarDbQuery -> finally, close db" );

                    sugarDb = null;
                }
            }
        }
    }

    /**
     * this will execute a sql script in the SQLite db
     *
     * @param sqlQuery the sql query / script to execute
     */
    private static void executeSQLiteQuery( String sqlQuery )
    {
        // Works like executeSugarDbQuery but over a new direct connection, closed afterward. A
        // missing database file makes establishConnectionToSQLiteDatabase return null, and nothing
        // runs.
        Timber.d( " executeSQLiteQuery " );

        if ( sqlQuery != null && !sqlQuery.isEmpty() )
        {
            Timber.d( " executeSQLiteQuery -> sqlQuery is not null: " + sqlQuery );

            SQLiteDatabase db = null;

            try
            {
                db = establishConnectionToSQLiteDatabase();

                Timber.d( " executeSQLiteQuery -> establish connection " );

                if ( db != null )
                {
                    Timber.d( " executeSQLiteQuery -> db is not null " );

                    db.execSQL( sqlQuery );

                    Timber.d( " executeSQLiteQuery -> execSQL query ends with ; " );
                }

                // Same close-and-null pattern, leaving the finally block to close only after an
                // exception.
                if ( db != null )
                {
                    db.close();

                    Timber.d( " executeSQLiteQuery -> close db" );

                    db = null;
                }
            } catch ( Exception ex )
            {
                Timber.e( " executeSQLiteQuery -> Exception: \n" + ex.getLocalizedMessage() );
            } finally
            {
                if ( db != null )
                {
                    db.close();

                    Timber.d( " executeSQLiteQuery -> finally, close db" );

                    db = null;
                }
            }
        }
    }

    /**
     * method to set the version to a new higher version per successful sql script transaction
     *
     * @param version 1., 2., 3., 4....
     */
    private static void setSugarDbVersion( int version,
                                           Context context )
    {
        // Writes user_version, the number getDbVersion reads back, through Sugar's helper. A
        // version of -1 or a null Context does nothing. Errors are only logged, so a failed write
        // keeps the old number. Next time, the script's marker check, where it has one, keeps an
        // applied script from running twice.
        Timber.d( " setSugarDbVersion " );

        if ( version != -1 && context != null )
        {
            SugarDb sugarDb = null;

            try
            {
                sugarDb = establishConnectionToSugarDb();

                if ( sugarDb != null )
                {
                    String sqlSugarQuery = String.valueOf( version );

                    sugarDb.getDB().execSQL( "PRAGMA user_version = " + sqlSugarQuery );

                    Timber.d( " setSugarDbVersion -> set new Sugar DB version " );

                    // Each of these log lines reads the version through getDbVersion, which
                    // fetches the helper and closes it again.
                    Timber.d( " setSugarDbVersion -> new Sugar DB version is: " + getDbVersion() );
                }

                if ( sugarDb != null )
                {
                    sugarDb.close();

                    Timber.d( " setSugarDbVersion -> set new Sugar DB version, close db" );

                    sugarDb = null;
                }

                Timber.d( " setSugarDbVersion -> new Sugar DB version is: " + getDbVersion() );
            } catch ( Exception ex )
            {
                Timber.e( " setSugarDbVersion -> Exception: \n" + ex.getLocalizedMessage() );
            } finally
            {
                if ( sugarDb != null )
                {
                    sugarDb.close();
                }
            }
        }
    }

    /**
     * Returns the names ending in ".sql" at the top level of assets, sorted as text. With no
     * Context the NullPointerException is caught and null is returned. updateSugarDB treats both
     * null and an empty list as nothing to run. endsWith is case-sensitive, so a file named
     * "5.SQL" is not listed.
     */
    private static ArrayList<String> getSqlAssetsFileNameArrayList()
    {
        Timber.d( " getSqlAssetsFileNameArrayList " );

        // collect the .sql files in the root of the assets folder
        ArrayList<String> results = null;

        try
        {
            Context context = ResourceHelper.getInstance().getContext();

            Timber.d( " updateSugarDB -> get context " );

            AssetManager am = context.getAssets();

            Timber.d( " updateSugarDB -> set assets manager " );

            if ( am != null )
            {
                Timber.d( " updateSugarDB -> assets manager is not null" );

                // Assigned before list is called, so an IOException from list returns this empty
                // list rather than null.
                results = new ArrayList<>();

                Timber.d( " updateSugarDB -> assets manager is not null, new array list" );

                String[] assetsSqlFiles = am.list( "" );

                Timber.d( " updateSugarDB -> assets manager is not null, test string [] files" );

                if ( assetsSqlFiles != null )
                {
                    Timber.d( " updateSugarDB -> assets manager files is not null" );

                    for ( int counter = 0; counter < assetsSqlFiles.length; counter++ )
                    {
                        Timber.d( " updateSugarDB -> assets manager files is not null, for loop, any file: \n" + assetsSqlFiles[counter] );

                        if ( assetsSqlFiles[counter].endsWith( ".sql" ) )
                        {
                            Timber.d( " updateSugarDB -> assets manager files is not null, for loop, sql file: \n" + assetsSqlFiles[counter] );

                            results.add( assetsSqlFiles[counter] );

                            Timber.d( " updateSugarDB -> assets manager files is not null, for loop, sql file added to array list: \n" + results );
                        }
                    }

                    if ( !results.isEmpty() )
                    {
                        // Text order puts "10.sql" before "2.sql";
                        // swapStringSqlNameArrayIntoInteger sorts again numerically after
                        // conversion.
                        Collections.sort( results );

                        Timber.d( " updateSugarDB -> assets manager files is not null, sort the array list: \n" + results );
                    }
                }
            }
        } catch ( Exception ex )
        {
            Timber.e( " getSqlAssetsFileNameArrayList -> Exception: \n" + ex.getLocalizedMessage() );
        }

        Timber.d( " updateSugarDB -> returned array list: \n" + results );

        return results;
    }


    /**
     * Converts names such as "31.sql" to 31, keeps only stems that NumberHelper accepts as
     * integers, and sorts the numbers ascending. Returns null for a null or empty input, and an
     * empty list when no name qualifies. An error part way returns whatever was collected so far,
     * possibly unsorted.
     */
    private static ArrayList<Integer> swapStringSqlNameArrayIntoInteger( ArrayList<String> sqlList )
    {
        Timber.d( " swapStringArrayIntoInteger " );

        ArrayList<Integer> results = null;

        try
        {
            // loop through the array list and get only the number part of the .sql name, 1, 13, 5...., skip null values

            if ( sqlList != null && !sqlList.isEmpty() )
            {
                Timber.d( " swapStringArrayIntoInteger -> string sql array list is not empty " );

                results = new ArrayList<>();

                Timber.d( " swapStringArrayIntoInteger -> string sql array list is not empty, new Integer array list" );

                for ( int counter = 0; counter < sqlList.size(); counter++ )
                {
                    Timber.d( " swapStringArrayIntoInteger -> string sql array list is not empty, for loop" );

                    String sqlFileName = sqlList.get( counter );

                    if ( sqlFileName != null && !sqlFileName.isEmpty() )
                    {
                        Timber.d( " swapStringArrayIntoInteger -> string sql array list is not empty, for loop, current value: \n" + sqlFileName );

                        // replace removes ".sql" wherever it occurs in the name. For example,
                        // ["10.sql", "2.sql", "notes.sql"] gives stems "10", "2" and "notes"; the
                        // last is dropped and the result sorts to [2, 10].
                        String sqlFileNameNumber = sqlFileName.replace( ".sql", "" );

                        Timber.d( " swapStringArrayIntoInteger -> string sql array list is not empty, for loop, replace the .sql by nothing, current string: \n" + sqlFileNameNumber );

                        if ( NumberHelper.inputStringIsInteger( sqlFileNameNumber ) )
                        {
                            Timber.d( " swapStringArrayIntoInteger -> string sql array list is not empty, for loop, current string is integer " );

                            int sqlFileNameNumberInteger = NumberHelper.strToInteger( sqlFileNameNumber );

                            results.add( sqlFileNameNumberInteger );

                            Timber.d( " swapStringArrayIntoInteger -> string sql array list is not empty, for loop, current string added to double array list: \n" + results );
                        }
                    }
                }

                if ( !results.isEmpty() )
                {
                    // The numeric sort gives updateSugarDB the order it runs scripts in. Duplicate
                    // numbers would both be kept, and the version check in the loop passes over
                    // the later one once the first has raised the version.
                    Collections.sort( results );

                    Timber.d( " swapStringArrayIntoInteger -> double array list is not null, sort the double array list: \n" + results );
                }
            }
        } catch ( Exception ex )
        {
            Timber.e( " swapStringArrayIntoInteger -> Exception: \n" + ex.getLocalizedMessage() );
        }

        return results;
    }


}
