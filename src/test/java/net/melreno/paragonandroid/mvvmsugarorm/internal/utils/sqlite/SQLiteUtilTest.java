/*
 * Checks SQLiteUtil's update-by-column against a real database file. The test creates a CUSTOMER
 * table with three rows, two of them on round Monday, and closes it. SQLiteUtil then renames the
 * Monday rows, and a read-only connection checks that only rows 1 and 3 changed.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SQLiteUtilTest {

    /** Updating by column name changes the rows whose column holds the given value, and only those. */
    @Test
    public void updateByColumnNameChangesTheRowsHoldingTheValue() {
        Context context = ApplicationProvider.getApplicationContext();
        File file = context.getDatabasePath("sqliteutil-test.db");
        // The databases directory may not exist yet in a fresh test, and the database cannot be
        // opened without it.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE CUSTOMER (ID INTEGER PRIMARY KEY, ROUND_NAME TEXT, NAME TEXT)");
        // Rows 1 and 3 hold Monday, and row 2 holds Tuesday, to check that it is left untouched.
        db.execSQL("INSERT INTO CUSTOMER VALUES (1, 'Monday', 'Ann'), (2, 'Tuesday', 'Bob'), (3, 'Monday', 'Cal')");
        // Closing here means SQLiteUtil opens its own connection, with no write from this handle
        // still pending.
        db.close();

        ContentValues values = new ContentValues();
        values.put("NAME", "Moved");
        SQLiteUtil.Quad<String, String, Boolean, String> result = new SQLiteUtil(context, file.getPath())
                .updateTableRecordByColumnName("CUSTOMER", "ROUND_NAME", "Monday", values);
        // The third element of the returned Quad must be true after the update.
        assertTrue(result.getThird());

        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder names = new StringBuilder();
        try (Cursor cursor = db.rawQuery("SELECT NAME FROM CUSTOMER ORDER BY ID", null)) {
            while (cursor.moveToNext()) names.append(cursor.getString(0)).append(',');
        }
        db.close();
        // Names are read in id order, so the expected string shows rows 1 and 3 renamed and row 2
        // still Bob.
        assertEquals("Moved,Bob,Moved,", names.toString());
    }
}
