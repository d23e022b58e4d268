/*
 * Seeds and holds the links between Unitech printer fonts and font sizes, each row pairing a font
 * record id with a size record id. initialAllUnitechPrinterData fills three tables in order:
 * fonts, then sizes, then these links, so the ids the links point to exist first. Each step runs
 * only when its table's getLastRecordIdLong returns -1. initialUnitechPrinterFontTypeData writes
 * 25 fixed links in one Sugar transaction and then passes them to the Room bridge.
 * getLastRecordIdLong serves as the empty-table test for both methods.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;

import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.UnitechPrinterFontTypeBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.UnitechPrinterFontTypeBridgeKt;

import timber.log.Timber;

@Table(name = "UNITECH_PRINTER_FONT_TYPE")
public class UnitechPrinterFontType extends SugarRecord {

    /**
     * Local copy of the record id; getId returns this field rather than Sugar's own.
     */
    private Long Id;
    /**
     * Record id of a UnitechPrinterFont row; the seed uses font ids 1 to 7.
     */
    private Long UnitechPrinterFontIdFk;
    /**
     * Record id of a UnitechPrinterFontSize row, not the size value: id 8 refers to size 7.
     */
    private Long UnitechPrinterFontSizeIdFk;

    public UnitechPrinterFontType() {
    }

    public UnitechPrinterFontType(final Long id, final Long unitechPrinterFontIdFk,
                                  final Long unitechPrinterFontSizeIdFk) {
        Id = id;
        UnitechPrinterFontIdFk = unitechPrinterFontIdFk;
        UnitechPrinterFontSizeIdFk = unitechPrinterFontSizeIdFk;
    }

    /* Special functions */
    public static void initialAllUnitechPrinterData() {
        Timber.d("initialAllUnitechPrinterData");
        // One try covers all three steps, so an exception that reaches it skips every step after
        // the one that threw.
        try {
            final Long unitechPrinterFontIdRecordNumber = UnitechPrinterFont.getLastRecordIdLong();
            // -1 is the empty-table value of getLastRecordIdLong, so a font table that already has
            // rows is left as it is.
            if (/*last id in the
            db not exist*/unitechPrinterFontIdRecordNumber == -1) {
                UnitechPrinterFont.initialUnitechPrinterFontData();
                Timber.d("initialAllUnitechPrinterData-> initial unitech printer font data " +
                        "\nsuccessfully added to Sugar ORM DB, " +
                        "\nlast record id: %s", UnitechPrinterFont.getLastRecordIdLong());
            } else {
                Timber.d("initialAllUnitechPrinterData-> not needed add unitech printer " +
                        "font initial data to Sugar ORM DB, " +
                        "\nalready exist. \nrecord id: %s", UnitechPrinterFont.getLastRecordIdLong());
            }

            // Sizes are seeded after fonts and before links, since the link rows carry size ids 1
            // to 8; initialUnitechPrinterFontSizeData repeats this -1 check itself.
            final Long unitechPrinterFontSizeIdRecordNumber = UnitechPrinterFontSize.getLastRecordIdLong();
            if (/*last id in the
            db not exist*/unitechPrinterFontSizeIdRecordNumber == -1) {
                UnitechPrinterFontSize.initialUnitechPrinterFontSizeData();
                Timber.d("initialAllUnitechPrinterData-> initial unitech printer font size data " +
                        "\nsuccessfully added to Sugar ORM DB, " +
                        "\nlast record id: %s", UnitechPrinterFontSize.getLastRecordIdLong());
            } else {
                Timber.d("initialAllUnitechPrinterData-> not needed add unitech printer " +
                        "font size initial data to Sugar ORM DB, " +
                        "\nalready exist. \nrecord id: %s", UnitechPrinterFontSize.getLastRecordIdLong());
            }

            // Links go last; initialUnitechPrinterFontTypeData checks for -1 again, so calling it
            // directly on a filled table also adds nothing.
            final Long unitechPrinterFontTypeIdRecordNumber = getLastRecordIdLong();
            if (/*last id in the
            db not exist*/unitechPrinterFontTypeIdRecordNumber == -1) {
                UnitechPrinterFontType.initialUnitechPrinterFontTypeData();
                Timber.d("initialAllUnitechPrinterData-> initial unitech printer font type data " +
                        "\nsuccessfully added to Sugar ORM DB, " +
                        "\nlast record id: %s", UnitechPrinterFontType.getLastRecordIdLong());
            } else {
                Timber.d("initialAllUnitechPrinterData-> not needed add unitech printer " +
                        "font type initial data to Sugar ORM DB, " +
                        "\nalready exist. \nrecord id: %s",
                        UnitechPrinterFontType.getLastRecordIdLong());
            }
        } catch (Exception ex) {
            Timber.e("initialAllUnitechPrinterData-> Exception:\n %s", ex.getLocalizedMessage());
        }
    }

    /**
     * Checks only its own table, so the caller is expected to have seeded fonts and sizes first,
     * as initialAllUnitechPrinterData does.
     */
    public static void initialUnitechPrinterFontTypeData() {
        Timber.d("initialUnitechPrinterFontTypeData");
        try {
            final Long lastId = getLastRecordIdLong();
            if (/*last id in the
            db not exist*/lastId == -1) {
                final List<UnitechPrinterFontType> unitechPrinterFontTypeList = new ArrayList<>();
                // Rows are grouped by font: font 1 has size ids 1 to 7, font 2 has 1, font 3 has 1
                // and 2, font 4 has 1 to 8, font 5 has 1 to 4, font 6 has 1 and font 7 has 1 and
                // 2, giving 7+1+2+8+4+1+2 = 25 rows.
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(1L, 1L, 1L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(2L, 1L, 2L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(3L, 1L, 3L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(4L, 1L, 4L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(5L, 1L, 5L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(6L, 1L, 6L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(7L, 1L, 7L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(8L, 2L, 1L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(9L, 3L, 1L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(10L, 3L, 2L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(11L, 4L, 1L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(12L, 4L, 2L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(13L, 4L, 3L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(14L, 4L, 4L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(15L, 4L, 5L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(16L, 4L, 6L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(17L, 4L, 7L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(18L, 4L, 8L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(19L, 5L, 1L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(20L, 5L, 2L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(21L, 5L, 3L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(22L, 5L, 4L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(23L, 6L, 1L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(24L, 7L, 1L));
                unitechPrinterFontTypeList.add(new UnitechPrinterFontType(25L, 7L, 2L));
                // All 25 rows are saved in one transaction; if that throws, the catch skips the
                // Room insert and the success log.
                UnitechPrinterFontType.saveInTx(unitechPrinterFontTypeList);

                // Room init. all in one call
                new UnitechPrinterFontTypeBridge();
                // Reached only when the Sugar save returned without throwing.
                UnitechPrinterFontTypeBridgeKt.insertAllUnitechPrinterFontTypeTableData(1);

                Timber.d("initialUnitechPrinterFontTypeData-> initial data " +
                        "successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
            } else {
                Timber.d("initialPrintTitleData-> not needed add initial data " +
                        "to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
            }
        } catch (Exception ex) {
            Timber.e("initialUnitechPrinterFontTypeData-> adding initial data " +
                    "to Sugar ORM DB, " + " Exception:\n " + ex);
        }
    }

    /**
     * Returns the highest id by ordering ID descending with a limit of 1; an empty table or a
     * query exception gives -1, which both seeding methods treat as empty.
     */
    public static Long getLastRecordIdLong() {
        Timber.d("getLastRecordIdLong");
        Long currentLastRecordId = -1L;
        try {
            final List<UnitechPrinterFontType> unitechPrinterFontTypeList = UnitechPrinterFontType
                    .find(UnitechPrinterFontType.class, null,
                            null, null, "ID DESC", "1");
            if (unitechPrinterFontTypeList != null && !unitechPrinterFontTypeList.isEmpty()
                    && unitechPrinterFontTypeList.size() > 0) {
                currentLastRecordId = unitechPrinterFontTypeList.get(0).getId();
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
        // Updates Sugar's id and the local field together, so getId agrees with the id Sugar saves
        // under.
        super.setId(id);
        Id = id;
    }

    public Long getUnitechPrinterFontIdFk() {
        return UnitechPrinterFontIdFk;
    }

    public void setUnitechPrinterFontIdFk(Long unitechPrinterFontIdFk) {
        UnitechPrinterFontIdFk = unitechPrinterFontIdFk;
    }

    public Long getUnitechPrinterFontSizeIdFk() {
        return UnitechPrinterFontSizeIdFk;
    }

    public void setUnitechPrinterFontSizeIdFk(Long unitechPrinterFontSizeIdFk) {
        UnitechPrinterFontSizeIdFk = unitechPrinterFontSizeIdFk;
    }

    @Override
    public String toString() {
        return "UnitechPrinterFontType{" +
                "Id=" + Id +
                ", UnitechPrinterFontIdFk=" + UnitechPrinterFontIdFk +
                ", UnitechPrinterFontSizeIdFk=" + UnitechPrinterFontSizeIdFk +
                '}';
    }
}
