/*
 * Checks under Robolectric that ValuesTableHelper fills VALUES_TABLE from the default shared
 * preferences and then answers lookups from the table. The test writes preferences, makes Sugar
 * ORM create its tables with a query, seeds the table and reads the last row back. It then changes
 * a preference and seeds again, to show that the stored value is kept.
 */
package net.melreno.paragonandroid.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.orm.SugarRecord;

import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.ValuesTable;
import net.melreno.paragonandroid.mvvmsugarorm.internal.application.paragonandroidapplication.ParagonAndroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The application class from the manifest opens Sugar ORM; the start's VALUES_TABLE seeding runs on it. */
@RunWith(RobolectricTestRunner.class)
public class ValuesTableHelperTest {

    @Test
    public void seedsValuesTableFromStoredPreferencesAndKeepsSetValues() {
        // The instanceof assertion confirms that Robolectric built the manifest's application
        // class, which the class comment relies on to open Sugar ORM.
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(context instanceof ParagonAndroidApplication);
        // commit writes synchronously, unlike apply, so the values are stored before the seeding
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("host", "127.0.0.1").putString("port", "8080")
                .putString("TransferProtocolPrefix", "http").putString("UnitName", "Van 7")
                .putString("PrinterMacAddress", "00:11:22:33:44:55").putString("PrinterName", "Printer").commit();

        // as SplashScreen does: a first query makes Sugar build its tables, then VALUES_TABLE is seeded
        Customer.find(Customer.class, null, null, "id", "id desc", "1");
        ValuesTableHelper.setBasicRecordsToValuesTable();

        List<ValuesTable> rows = SugarRecord.listAll(ValuesTable.class);
        // Only the last row listed is checked, so rows left by any earlier seeding do not affect
        // the result.
        ValuesTable current = rows.get(rows.size() - 1);
        assertEquals("127.0.0.1", current.getHost());
        assertEquals("8080", current.getPort());
        assertEquals("Van 7", current.getUnitName());
        assertEquals("00:11:22:33:44:55", current.getBluetoothPrinterMac());
        // The key lookup must agree with the row's getter: "host" gives back the same 127.0.0.1.
        assertEquals("127.0.0.1", ValuesTableHelper.getRecordFromValuesTable("host"));

        // a value already in the table is never overwritten from the preferences
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("host", "10.0.2.2").commit();
        ValuesTableHelper.setBasicRecordsToValuesTable();
        assertEquals("127.0.0.1", ValuesTableHelper.getRecordFromValuesTable("host"));
    }
}
