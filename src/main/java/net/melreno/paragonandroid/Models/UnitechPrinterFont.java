/*
 * Keeps a list of printer font names in UNITECH_PRINTER_FONT through Sugar ORM.
 * initialUnitechPrinterFontData seeds seven named rows once, when getLastRecordIdLong reports an
 * empty table, and then calls UnitechPrinterFontBridgeKt. getRecordIdByFontName maps a name back
 * to its id. The class declares its own Id field and overrides getId and setId around it.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.UnitechPrinterFontBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.UnitechPrinterFontBridgeKt;

import timber.log.Timber;

@Table(name = "UNITECH_PRINTER_FONT")
public class UnitechPrinterFont extends SugarRecord {

    /**
     * Sits beside the inherited id: getId returns this field, and setId updates both.
     */
    private Long Id;
    private String Name;

    public UnitechPrinterFont() {
    }

    /**
     * Sets only this class's Id field, not the inherited one that setId also updates.
     */
    public UnitechPrinterFont(Long id, String name) {
        Id = id;
        Name = name;
    }

    /**
     * Seeds only when getLastRecordIdLong returns -1, which also happens if that query throws.
     * Otherwise it just logs the current last id. Ids 1 to 7 are given explicitly in the list.
     */
    public static void initialUnitechPrinterFontData() {
        Timber.d("initialUnitechPrinterFontData");
        try {

            // Do it just for first run
            if (getLastRecordIdLong() == -1L) {
                List<UnitechPrinterFont> unitechPrinterFontList = new ArrayList<>();
                unitechPrinterFontList.add(new UnitechPrinterFont(1L, "Font 0"));
                unitechPrinterFontList.add(new UnitechPrinterFont(2L, "Font 1"));
                unitechPrinterFontList.add(new UnitechPrinterFont(3L, "Font 2"));
                unitechPrinterFontList.add(new UnitechPrinterFont(4L, "Font 4"));
                unitechPrinterFontList.add(new UnitechPrinterFont(5L, "Font 5"));
                unitechPrinterFontList.add(new UnitechPrinterFont(6L, "Font 6"));
                unitechPrinterFontList.add(new UnitechPrinterFont(7L, "Font 7"));

                // Saves all seven rows in one transaction before the bridge call.
                UnitechPrinterFont.saveInTx(unitechPrinterFontList);

                new UnitechPrinterFontBridge();
                UnitechPrinterFontBridgeKt.insertAllUnitechPrinterFontTableData(1);

                Timber.d("initialUnitechPrinterFontData-> initial data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
            } else {
                Timber.d("initialPrintTitleData-> not needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
            }

        } catch (Exception ex) {
            Timber.e("initialUnitechPrinterFontData-> adding initial data to Sugar ORM DB,  Exception:\n " + ex);
        }
    }

    /**
     * Matches NAME exactly through a bound argument with a limit of 1. Returns -1 for a null or
     * empty name, no match, or an exception, so -1 never means a real row.
     */
    public static Long getRecordIdByFontName(String fontName) {

        Timber.d("getRecordIdByFontName");

        Long id = -1L;
        List<UnitechPrinterFont> foundRecords = null;

        if (fontName != null && !fontName.isEmpty()) {
            try {

                String where = "NAME=?";
                String[] whereArg = {fontName};
                String limitAmount = "1";

                Timber.d("getRecordIdByFontName-> get record id by font name, args: %s", Arrays.toString(whereArg));
                foundRecords = UnitechPrinterFont.find(UnitechPrinterFont.class, where, whereArg, null, null, limitAmount);

                if (foundRecords != null && !foundRecords.isEmpty()) {
                    // Keeps the last id seen; with the limit of 1 there is at most one.
                    for (int i = 0; i < foundRecords.size(); i++) {
                        id = foundRecords.get(i).getId();
                    }
                }


            } catch (Exception ex) {
                Timber.e("getRecordIdByFontName-> get record id by font name,  Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        return id;
    }

    /**
     * Finds the highest id by ordering on ID descending with a limit of 1. The -1 result for an
     * empty table is what triggers the seed in initialUnitechPrinterFontData.
     */
    public static Long getLastRecordIdLong() {

        Timber.d("getLastRecordIdLong");

        Long id = -1L;
        List<UnitechPrinterFont> records = null;

        try {
            String orderBysOrderRuleDescId = "ID DESC";
            String limitAmount = "1";
            records = UnitechPrinterFont.find(UnitechPrinterFont.class, null, null, null, orderBysOrderRuleDescId, limitAmount);

            if (records != null && !records.isEmpty() && records.size() > 0) {
                id = records.get(0).getId();
            }

        } catch (Exception ex) {
            Timber.e("getLastRecordIdLong-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return id;
    }

    // Sugar ORM Getters
    @Override
    public Long getId() {
        // Returns this class's own field, not the value held by SugarRecord, so the ids read by
        // the lookups above come from here.
        return Id;
    }

    // Sugar ORM Setters
    @Override
    public void setId(Long id) {
        // Keeps the inherited id and this field equal.
        super.setId(id);
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        // Prints this class's Id field together with the name.
        return "UnitechPrinterFont{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                '}';
    }
}
