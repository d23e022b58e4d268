/*
 * Stores the fixed set of Unitech printer font size values as Sugar ORM rows, seeds that set once
 * and looks rows up by size. initialUnitechPrinterFontSizeData uses getLastRecordIdLong as its
 * empty-table test. The -1 that method returns for an empty table or a failed query triggers the
 * seed, which is written to Sugar in one transaction and then handed to the Room bridge.
 * getRecordIdByFontSize maps a size value back to its record id, the kind of id
 * UnitechPrinterFontType stores as its size foreign key.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.UnitechPrinterFontSizeBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.UnitechPrinterFontSizeBridgeKt;

import timber.log.Timber;

@Table(name = "UNITECH_PRINTER_FONT_SIZE")
public class UnitechPrinterFontSize extends SugarRecord {

    /**
     * Own copy of the record id; getId reads only this field, so it must be kept in step with
     * Sugar's id through setId.
     */
    private Long Id;
    private Integer Size;

    public UnitechPrinterFontSize() {
    }

    public UnitechPrinterFontSize(final Long id, final Integer size) {
        Id = id;
        Size = size;
    }

    /* Special functions */
    public static void initialUnitechPrinterFontSizeData() {
        Timber.d("initialUnitechPrinterFontSizeData");
        try {
            // -1 means no row was found, so a table holding any row is not reseeded and repeated
            // calls add nothing.
            final Long lastId = getLastRecordIdLong();
            if (/*last id in the
            db not exist*/lastId == -1) {
                final List<UnitechPrinterFontSize> unitechPrinterFontSizeList = new ArrayList<>();
                // Each seed id is its size plus one, e.g. id 4 holds size 3; the font type seed
                // and getRecordIdByFontSize rely on these fixed ids.
                unitechPrinterFontSizeList.add(new UnitechPrinterFontSize(1L, 0));
                unitechPrinterFontSizeList.add(new UnitechPrinterFontSize(2L, 1));
                unitechPrinterFontSizeList.add(new UnitechPrinterFontSize(3L, 2));
                unitechPrinterFontSizeList.add(new UnitechPrinterFontSize(4L, 3));
                unitechPrinterFontSizeList.add(new UnitechPrinterFontSize(5L, 4));
                unitechPrinterFontSizeList.add(new UnitechPrinterFontSize(6L, 5));
                unitechPrinterFontSizeList.add(new UnitechPrinterFontSize(7L, 6));
                unitechPrinterFontSizeList.add(new UnitechPrinterFontSize(8L, 7));
                // saveInTx writes all eight rows in one transaction; if it throws, the catch below
                // skips the Room insert, so Room is reached only after the Sugar save returns.
                UnitechPrinterFontSize.saveInTx(unitechPrinterFontSizeList);

                // Room init. all in one call
                new UnitechPrinterFontSizeBridge();
                UnitechPrinterFontSizeBridgeKt.insertAllUnitechPrinterFontSizeTableData(1);

                Timber.d("initialUnitechPrinterFontSizeData-> initial data " +
                        "successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
            } else {
                Timber.d("initialPrintTitleData-> not needed add initial data " +
                        "to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
            }
        } catch (Exception ex) {
            Timber.e("initialUnitechPrinterFontSizeData-> adding initial data " +
                    "to Sugar ORM DB, " + " Exception:\n " + ex);
        }
    }

    public static Long getRecordIdByFontSize(final Integer fontSize) {
        Timber.d("getRecordIdByFontSize");
        Long recordId = -1L;
        // A null size returns -1 without querying, the same value as a size that has no row.
        if (NumberHelper.isObjectNull(fontSize)) {
            return recordId;
        }

        try {
            final String[] getRecordArgs = new String[]{String.valueOf(fontSize)};
            Timber.d("getRecordIdByFontSize-> get record id by font size, args: %s",
                    Arrays.toString(getRecordArgs));

            // Arguments are where clause, where args, group by, order by and limit; the limit of 1
            // means the loop below sees at most one row, so a duplicated size yields the id of
            // whichever matching row the database returns.
            final List<UnitechPrinterFontSize> unitechPrinterFontSizeList = UnitechPrinterFontSize.
                    find(UnitechPrinterFontSize.class, "SIZE=?", getRecordArgs,
                            null, null, "1");
            if (unitechPrinterFontSizeList != null && !unitechPrinterFontSizeList.isEmpty()) {
                for (int i = 0; i < unitechPrinterFontSizeList.size(); i++) {
                    recordId = unitechPrinterFontSizeList.get(i).getId();
                }
            }
        } catch (Exception ex) {
            Timber.e("getRecordIdByFontSize-> get record id by font size, "
                    + " Exception:\n %s", ex.getLocalizedMessage());
        }
        // Example: on the seeded table a size of 3 returns 4, while a missing size or a query
        // error returns -1.
        return recordId;
    }

    public static Long getLastRecordIdLong() {
        Timber.d("getLastRecordIdLong");
        Long currentLastRecordId = -1L;
        try {
            // Ordering by ID descending with a limit of 1 reads only the highest id; an empty
            // table or an exception leaves -1.
            final List<UnitechPrinterFontSize> unitechPrinterFontSizeList = UnitechPrinterFontSize
                    .find(UnitechPrinterFontSize.class, null,
                            null, null, "ID DESC", "1");
            if (unitechPrinterFontSizeList != null && !unitechPrinterFontSizeList.isEmpty()
                    && unitechPrinterFontSizeList.size() > 0) {
                currentLastRecordId = unitechPrinterFontSizeList.get(0).getId();
            }
        } catch (Exception ex) {
            Timber.e("getLastRecordIdLong-> Exception:\n %s", ex.getLocalizedMessage());
        }
        return currentLastRecordId;
    }

    @Override
    public Long getId() {
        return Id;
    }

    @Override
    public void setId(Long id) {
        // Sets both Sugar's id and the local field, so a later getId returns the same id Sugar
        // saves under.
        super.setId(id);
        Id = id;
    }

    public Integer getSize() {
        return Size;
    }

    public void setSize(Integer size) {
        Size = size;
    }

    @Override
    public String toString() {
        return "UnitechPrinterFontSize{" +
                "Id=" + Id +
                ", Size=" + Size +
                '}';
    }
}
