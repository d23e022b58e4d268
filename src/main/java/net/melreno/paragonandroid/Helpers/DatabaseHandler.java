/*
 * Opens the app's SQLite database named paragon at schema version 1 and turns write-ahead logging
 * off whenever it is opened or upgraded. The creation step only logs, so no tables are made here.
 * A private helper can run a statement script from the app's assets against a given database.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DatabaseHandler extends SQLiteOpenHelper {

    //Database Version
    private static final int DATABASE_VERSION = 1;
    //Database Name
    private static final String DATABASE_NAME = "paragon";

    /**
     * Kept so the script runner can reach the asset manager.
     */
    private Context context;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("MED", "Creating New Database");

        Log.d("MED", "Database Created");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade reruns the creation step, which only logs, so existing tables are left
        // untouched.
        onCreate(db);

        db.disableWriteAheadLogging();

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Done after the base open so WAL is off on each opened database.
        db.disableWriteAheadLogging();

    }
    
    // Runs an SQL script from the assets, executing each statement once a ';' is read
    private void executeSQLScript(SQLiteDatabase db, String fileName) {
        AssetManager am = context.getAssets();
        try (InputStream inputStream = am.open(fileName);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader br = new BufferedReader(inputStreamReader)) {

            StringBuilder sb = new StringBuilder();

            String line = br.readLine();
            do {
                sb.append(line);
                // Lines are joined as read, with no line break between them, and the buffer runs
                // once a line holds a semicolon; any text after it on that line goes into the same
                // call.
                if (line.indexOf(';') != -1) {
                    db.execSQL(sb.toString());

                    sb.setLength(0);
                }
                line = br.readLine();
            } while (line != null);

        } catch (IOException e) {
            // Read failures are only logged, but SQL failures are logged and rethrown.
            Log.d("MED", "executeSQLScript Load:" + e.toString());
        } catch (SQLException e) {
            Log.d("MED", "executeSQLScript Exec:" + e.toString());
            throw e;
        }
    }

}
