/*
 * Maps the PRINT_TYPE table through Sugar ORM, where each row pairs a print section id with a
 * print title id, and seeds that table with fixed rows. initialPrintTypeData inserts rows 1–19
 * only when the table is empty. Parts one to seven each append a fixed batch only while the
 * highest stored id is below the id the caller expects. Every seeding method is gated by
 * getLastRecordIdLong and, after saving, calls PrintTypeBridgeKt.insertAllPrintTypeTableData to
 * copy the table into Room. The base seed has to run before any part, because once a part has
 * written rows the table is no longer empty and rows 1–19 would never be added.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTypeBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTypeBridgeKt;

import timber.log.Timber;

/**
 * Model for print type
 */
@Table(name = "PRINT_TYPE")
public class PrintType extends SugarRecord {

    /* Variables */

    private Long Id;
    /**
     * Foreign key to a print section. In queries it is referred to as the column
     * PRINT_SECTION_ID_FK, following Sugar's camel-case to upper-snake naming.
     */
    private Long PrintSectionIdFk;
    /**
     * Foreign key to a print title, queried as PRINT_TITLE_ID_FK. Together with the section key it
     * forms the pair that getRecordIdByFk searches on.
     */
    private Long PrintTitleIdFk;

    /* Constructor */

    public PrintType() {}

    /**
     * Takes an explicit id so each seed row keeps a fixed id. The seeding gates compare the
     * table's highest id against those fixed numbers.
     */
    public PrintType(Long Id, Long PrintSectionIdFk, Long PrintTitleIdFk) {
        // Assigns the subclass field directly rather than going through setId, so SugarRecord's
        // own id is not touched here.
        this.Id = Id;
        this.PrintSectionIdFk = PrintSectionIdFk;
        this.PrintTitleIdFk = PrintTitleIdFk;
    }


    /* Methods */

    /**
     * get record id by FK (section, title) from the PrintType table
     * @param sectionIdFk the PrintSectionIdFk FK of the record in the PrintType table
     * @param titleIdFk the PrintTitleIdFk FK of the record in the PrintType table
     * @return Long record Id from PrintType table otherwise -1
     */
    public static Long getRecordIdByFk(String sectionIdFk, String titleIdFk) {
        // Returns the id of the row matching both keys, or -1 when either argument is null or
        // empty, when no row matches, or when the query throws. For example, section "3" with
        // title "1" matches seed row (2, 3, 1) and returns 2.
        Timber.d("getRecordIdByFk");

        // Starts at -1 so every path that does not find a row, including the catch block, returns
        // the not-found marker.
        Long recordId = -1L;
        try {
            // Both keys must be non-blank before any query runs. Otherwise the method falls
            // straight through to return -1.
            if (sectionIdFk != null && !sectionIdFk.isEmpty() && titleIdFk != null && !titleIdFk.isEmpty()) {
                // The keys are passed as strings and bound to the two "?" placeholders in the
                // order section, then title.
                String[] whereArgs = new String[]{sectionIdFk, titleIdFk};
                // Uses Sugar's find with a limit of "1", so the result holds at most one row even
                // if the same pair was stored more than once.
                List<PrintType> printTypes = PrintType.find
                        (PrintType.class,
                                "PRINT_SECTION_ID_FK=? AND " +
                                        " PRINT_TITLE_ID_FK=? ",
                                whereArgs,
                                null,
                                null,
                                "1");
                // The size check keeps an empty or null result at -1 instead of failing on get(i).
                if (printTypes != null && !printTypes.isEmpty()) {
                    for (int i = 0; i < printTypes.size(); i++) {
                        // With the limit of one the loop runs at most once. If it ever ran more
                        // than once, the last row read would be the one returned.
                        recordId  = printTypes.get(i).getId();
                        Timber.d("getRecordIdByFk-> get record id from Print Type by FK," +
                                " Id: %s", recordId);
                    }
                }
            }
        } catch (Exception e) {
            // Any query failure is only logged, and the caller receives -1 with no way to tell an
            // error from a missing row.
            Timber.e("getRecordIdByFk-> get record id from Print Type by FK," +
                    "  Exception:\n %s", e.getLocalizedMessage());
        }

        return recordId;
    }


    /**
     * Get last record id from PrintType table
     * @return Long last record id otherwise -1
     */
    public static Long getLastRecordIdLong () {
        Timber.d("getLastRecordIdLong");

        // -1 means the table is empty or the query failed. initialPrintTypeData treats either case
        // as an empty table.
        Long recordId = -1L;
        try {
            // Orders by ID descending with a limit of one, so the single row returned holds the
            // highest id. After the base seed this is 19, and after part seven it is 89.
            List<PrintType> printTypes = PrintType.find
                    (PrintType.class, null, null, null, "ID DESC", "1");
            if (printTypes != null && !printTypes.isEmpty() && printTypes.size() > 0) {
                // Reads the id through the overridden getId, which returns this class's own Id
                // field.
                recordId = printTypes.get(0).getId();
            }
        } catch (Exception e) {
            Timber.e("getLastRecordIdLong-> Exception:\n %s", e.getLocalizedMessage());
        }
        return recordId;
    }



    /**
     * initial print type data part one-> records 20 - 23
     * @param expectedTableRecordId expected last record id of the table
     */
    public static void initialPrintTypeDataPartOne (Long expectedTableRecordId) {
        Timber.d("initialPrintTypeDataPartOne");

        // A null expected id makes the method do nothing, with no insert and no log beyond the
        // entry message.
        if(!NumberHelper.isObjectNull(expectedTableRecordId)) {
            try {
                // Compares the current highest id with the caller's target. With a highest id of
                // 19 and a target of 23, 19 < 23, so rows 20–23 are added. If the highest id is
                // already 23 or more, the batch is skipped. Because only the highest id is
                // checked, a table whose highest id is 40 skips this batch even if rows 20–23 are
                // absent.
                if (getLastRecordIdLong() < expectedTableRecordId) {
                    List<PrintType> printTypeList = new ArrayList<>();
                    // Rows 20–23 link sections 17 to 20 to title 1.
                    printTypeList.add(new PrintType(20L, 17L, 1L));
                    printTypeList.add(new PrintType(21L, 18L, 1L));
                    printTypeList.add(new PrintType(22L, 19L, 1L));
                    printTypeList.add(new PrintType(23L, 20L, 1L));
                    // saveInTx writes the whole batch in one transaction, so a failure partway
                    // should not leave a partial batch in the Sugar table.
                    PrintType.saveInTx(printTypeList);

                    //save table data to Room DB
                    new PrintTypeBridge();//initialize
                    // The Room copy runs after the Sugar save so it sees the rows just written.
                    // Every seeding method passes the same argument, 1.
                    PrintTypeBridgeKt.insertAllPrintTypeTableData(1);

                    // The logged id is read again after saving and should equal the batch's last
                    // id, here 23.
                    Timber.d("initialPrintTypeDataPartOne-> part one data successfully added" +
                            " to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                // Errors from the save or from the Room copy are only logged. The method returns
                // normally, so callers cannot detect a failed seed.
                Timber.e("initialPrintTypeDataPartOne-> adding part one data to" +
                        " Sugar ORM DB,  Exception:\n " + e);
            }
        }


    }


    /**
     * initial print type data part two-> records 24 - 30
     * @param expectedTableRecordId expected last record id of the table
     */
    public static void initialPrintTypeDataPartTwo (Long expectedTableRecordId) {
        Timber.d("initialPrintTypeDataPartTwo");

        if(!NumberHelper.isObjectNull(expectedTableRecordId)) {
            try {
                // Same gate as part one. For example, with a highest id of 23 and a target of 30,
                // rows 24–30 are added.
                if (getLastRecordIdLong() < expectedTableRecordId) {
                    List<PrintType> printTypeList = new ArrayList<>();
                    // Rows 24–30 link sections 1, 3, 4, 5, 8, 9 and 10 to title 7.
                    printTypeList.add(new PrintType(24L, 1L, 7L));
                    printTypeList.add(new PrintType(25L, 3L, 7L));
                    printTypeList.add(new PrintType(26L, 4L, 7L));
                    printTypeList.add(new PrintType(27L, 5L, 7L));
                    printTypeList.add(new PrintType(28L, 8L, 7L));
                    printTypeList.add(new PrintType(29L, 9L, 7L));
                    printTypeList.add(new PrintType(30L, 10L, 7L));
                    PrintType.saveInTx(printTypeList);

                    //save table data to Room DB
                    new PrintTypeBridge();//initialize
                    // Copies the table into Room only when this batch was actually saved. A
                    // skipped batch triggers no copy.
                    PrintTypeBridgeKt.insertAllPrintTypeTableData(1);

                    Timber.d("initialPrintTypeDataPartTwo-> part two data successfully added" +
                            " to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTypeDataPartTwo-> adding part two data to" +
                        " Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }

    /**
     * initial print type data part three-> records 31 - 42
     * @param expectedTableRecordId expected last record id of the table
     */
    public static void initialPrintTypeDataPartThree (Long expectedTableRecordId) {
        Timber.d("initialPrintTypeDataPartThree");

        if(!NumberHelper.isObjectNull(expectedTableRecordId)) {
            try {
                // With a highest id of 30 and a target of 42, 30 < 42, so all twelve rows 31–42
                // are inserted together.
                if (getLastRecordIdLong() < expectedTableRecordId) {
                    List<PrintType> printTypeList = new ArrayList<>();
                    // Rows 31–36 pair sections 1, 3, 4, 5, 10 and 16 with title 4. Rows 37–42
                    // repeat the same six sections with title 5.
                    printTypeList.add(new PrintType(31L, 1L, 4L));
                    printTypeList.add(new PrintType(32L, 3L, 4L));
                    printTypeList.add(new PrintType(33L, 4L, 4L));
                    printTypeList.add(new PrintType(34L, 5L, 4L));
                    printTypeList.add(new PrintType(35L, 10L, 4L));
                    printTypeList.add(new PrintType(36L, 16L, 4L));
                    printTypeList.add(new PrintType(37L, 1L, 5L));
                    printTypeList.add(new PrintType(38L, 3L, 5L));
                    printTypeList.add(new PrintType(39L, 4L, 5L));
                    printTypeList.add(new PrintType(40L, 5L, 5L));
                    printTypeList.add(new PrintType(41L, 10L, 5L));
                    printTypeList.add(new PrintType(42L, 16L, 5L));
                    PrintType.saveInTx(printTypeList);

                    //save table data to Room DB
                    new PrintTypeBridge();//initialize
                    // Runs only after saveInTx succeeds. An exception from the save jumps to the
                    // catch block before the Room copy.
                    PrintTypeBridgeKt.insertAllPrintTypeTableData(1);

                    Timber.d("initialPrintTypeDataPartThree-> part three data successfully added" +
                            " to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTypeDataPartThree-> adding part three data to" +
                        " Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }

    /**
     * initial print type data part four-> records 43 - 53
     * @param expectedTableRecordId expected last record id of the table
     */
    public static void initialPrintTypeDataPartFour (Long expectedTableRecordId) {
        Timber.d("initialPrintTypeDataPartFour");

        if(!NumberHelper.isObjectNull(expectedTableRecordId)) {
            try {
                // Adds rows 43–53 when the highest id is below the target, for example a highest
                // id of 42 against a target of 53.
                if (getLastRecordIdLong() < expectedTableRecordId) {
                    List<PrintType> printTypeList = new ArrayList<>();
                    // Rows 43–49 link sections 1, 3, 4, 5, 8, 9 and 10 to title 6.
                    printTypeList.add(new PrintType(43L, 1L, 6L));
                    printTypeList.add(new PrintType(44L, 3L, 6L));
                    printTypeList.add(new PrintType(45L, 4L, 6L));
                    printTypeList.add(new PrintType(46L, 5L, 6L));
                    printTypeList.add(new PrintType(47L, 8L, 6L));
                    printTypeList.add(new PrintType(48L, 9L, 6L));
                    printTypeList.add(new PrintType(49L, 10L, 6L));
                    // Rows 50–53 add sections 8 and 9 to titles 1 and 3, which the base seed left
                    // without those two sections.
                    printTypeList.add(new PrintType(50L, 8L, 1L));
                    printTypeList.add(new PrintType(51L, 9L, 1L));
                    printTypeList.add(new PrintType(52L, 8L, 3L));
                    printTypeList.add(new PrintType(53L, 9L, 3L));
                    PrintType.saveInTx(printTypeList);

                    //save table data to Room DB
                    new PrintTypeBridge();//initialize
                    // As in the earlier parts, the Room copy is reached only if the Sugar
                    // transaction did not throw.
                    PrintTypeBridgeKt.insertAllPrintTypeTableData(1);

                    Timber.d("initialPrintTypeDataPartFour-> data successfully added" +
                            " to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTypeDataPartFour-> adding data to" +
                        " Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }


    /**
     * initial print type data part five-> records 54 - 61
     * @param expectedTableRecordId expected last record id of the table
     */
    public static void initialPrintTypeDataPartFive (Long expectedTableRecordId) {
        Timber.d("initialPrintTypeDataPartFive");

        if(!NumberHelper.isObjectNull(expectedTableRecordId)) {
            try {
                // Adds rows 54–61 when the highest id is below the target, for example 53 against
                // 61.
                if (getLastRecordIdLong() < expectedTableRecordId) {
                    List<PrintType> printTypeList = new ArrayList<>();
                    // Rows 54–61 link sections 1, 3, 4, 5, 6, 10, 21 and 16 to title 2, in that
                    // order.
                    printTypeList.add(new PrintType(54L, 1L, 2L));
                    printTypeList.add(new PrintType(55L, 3L, 2L));
                    printTypeList.add(new PrintType(56L, 4L, 2L));
                    printTypeList.add(new PrintType(57L, 5L, 2L));
                    printTypeList.add(new PrintType(58L, 6L, 2L));
                    printTypeList.add(new PrintType(59L, 10L, 2L));
                    printTypeList.add(new PrintType(60L, 21L, 2L));
                    printTypeList.add(new PrintType(61L, 16L, 2L));
                    PrintType.saveInTx(printTypeList);

                    //save table data to Room DB
                    new PrintTypeBridge();//initialize
                    // Same Room copy step as the other batches, run after this batch's save.
                    PrintTypeBridgeKt.insertAllPrintTypeTableData(1);

                    Timber.d("initialPrintTypeDataPartFive-> data successfully added" +
                            " to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTypeDataPartFive-> adding data to" +
                        " Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }


    /**
     * initial print type data part six-> records 62 - 75
     * @param expectedTableRecordId expected last record id of the table
     */
    public static void initialPrintTypeDataPartSix (Long expectedTableRecordId) {
        Timber.d("initialPrintTypeDataPartFive");

        if(!NumberHelper.isObjectNull(expectedTableRecordId)) {
            try {
                // Adds rows 62–75 when the highest id is below the target, for example 61 against
                // 75.
                if (getLastRecordIdLong() < expectedTableRecordId) {
                    List<PrintType> printTypeList = new ArrayList<>();
                    // Rows 62–75 link fourteen sections to title 10, among them section 22, which
                    // no earlier batch uses.
                    printTypeList.add(new PrintType(62L, 1L, 10L));
                    printTypeList.add(new PrintType(63L, 3L, 10L));
                    printTypeList.add(new PrintType(64L, 4L, 10L));
                    printTypeList.add(new PrintType(65L, 5L, 10L));
                    printTypeList.add(new PrintType(66L, 8L, 10L));
                    printTypeList.add(new PrintType(67L, 9L, 10L));
                    printTypeList.add(new PrintType(68L, 6L, 10L));
                    printTypeList.add(new PrintType(69L, 22L, 10L));
                    printTypeList.add(new PrintType(70L, 10L, 10L));
                    printTypeList.add(new PrintType(71L, 12L, 10L));
                    printTypeList.add(new PrintType(72L, 13L, 10L));
                    printTypeList.add(new PrintType(73L, 14L, 10L));
                    printTypeList.add(new PrintType(74L, 15L, 10L));
                    printTypeList.add(new PrintType(75L, 16L, 10L));
                    PrintType.saveInTx(printTypeList);

                    //save table data to Room DB
                    new PrintTypeBridge();//initialize
                    // Copies the table into Room after the fourteen-row batch is saved.
                    PrintTypeBridgeKt.insertAllPrintTypeTableData(1);

                    Timber.d("initialPrintTypeDataPartSix-> data successfully added" +
                            " to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                } else {
                    Timber.d("initialPrintTypeDataPartSix-> not needed add initial data to" +
                            " Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTypeDataPartSix-> adding data to" +
                        " Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }


    /**
     * initial print type data part seven-> records 76 - 89
     * @param expectedTableRecordId expected last record id of the table
     */
    public static void initialPrintTypeDataPartSeven (Long expectedTableRecordId) {
        Timber.d("\ninitialPrintTypeDataPartSeven");

        if(!NumberHelper.isObjectNull(expectedTableRecordId)) {
            try {
                // Adds rows 76–89 when the highest id is below the target, for example 75 against
                // 89.
                if (getLastRecordIdLong() < expectedTableRecordId) {
                    List<PrintType> printTypeList = new ArrayList<>();
                    // Rows 76–89 repeat part six's fourteen sections, in the same order, for title
                    // 11.
                    printTypeList.add(new PrintType(76L, 1L, 11L));
                    printTypeList.add(new PrintType(77L, 3L, 11L));
                    printTypeList.add(new PrintType(78L, 4L, 11L));
                    printTypeList.add(new PrintType(79L, 5L, 11L));
                    printTypeList.add(new PrintType(80L, 8L, 11L));
                    printTypeList.add(new PrintType(81L, 9L, 11L));
                    printTypeList.add(new PrintType(82L, 6L, 11L));
                    printTypeList.add(new PrintType(83L, 22L, 11L));
                    printTypeList.add(new PrintType(84L, 10L, 11L));
                    printTypeList.add(new PrintType(85L, 12L, 11L));
                    printTypeList.add(new PrintType(86L, 13L, 11L));
                    printTypeList.add(new PrintType(87L, 14L, 11L));
                    printTypeList.add(new PrintType(88L, 15L, 11L));
                    printTypeList.add(new PrintType(89L, 16L, 11L));
                    PrintType.saveInTx(printTypeList);

                    //save table data to Room DB
                    new PrintTypeBridge();//initialize
                    // Room copy for the final batch, which is reached only when the Sugar save
                    // succeeded.
                    PrintTypeBridgeKt.insertAllPrintTypeTableData(1);

                    Timber.d("\ninitialPrintTypeDataPartSeven" +
                            "\ndata successfully added to Sugar ORM DB, last record id: %s",
                            getLastRecordIdLong());
                } else {
                    Timber.d("\ninitialPrintTypeDataPartSeven" +
                            "\nnot needed add initial data to" +
                            " Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("\ninitialPrintTypeDataPartSeven" +
                        "\nadding data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }



    /**
     * add initial data (records 1 - 19) to the ORM DB and Room DB when the table is empty
     */
    public static void initialPrintTypeData () {
        Timber.d("initialPrintTypeData");

        try {
            // Seeds only when getLastRecordIdLong returns -1. That happens on an empty table and
            // also when the lookup query throws. Any existing row, even one from a later part,
            // skips the base seed.
            if (getLastRecordIdLong() == -1) {
                List<PrintType> printTypeList = new ArrayList<>();
                // Rows 1–8 link sections 1, 3, 4, 5, 6, 10, 11 and 16 to title 1.
                printTypeList.add(new PrintType(1L, 1L, 1L));
                printTypeList.add(new PrintType(2L, 3L, 1L));
                printTypeList.add(new PrintType(3L, 4L, 1L));
                printTypeList.add(new PrintType(4L, 5L, 1L));
                printTypeList.add(new PrintType(5L, 6L, 1L));
                printTypeList.add(new PrintType(6L, 10L, 1L));
                printTypeList.add(new PrintType(7L, 11L, 1L));
                printTypeList.add(new PrintType(8L, 16L, 1L));

                // Rows 9–19 link eleven sections to title 3, including sections 12–15, which title
                // 1 does not use.
                printTypeList.add(new PrintType(9L, 1L, 3L));
                printTypeList.add(new PrintType(10L, 3L, 3L));
                printTypeList.add(new PrintType(11L, 4L, 3L));
                printTypeList.add(new PrintType(12L, 5L, 3L));
                printTypeList.add(new PrintType(13L, 6L, 3L));
                printTypeList.add(new PrintType(14L, 10L, 3L));
                printTypeList.add(new PrintType(15L, 12L, 3L));
                printTypeList.add(new PrintType(16L, 13L, 3L));
                printTypeList.add(new PrintType(17L, 14L, 3L));
                printTypeList.add(new PrintType(18L, 15L, 3L));
                printTypeList.add(new PrintType(19L, 16L, 3L));

                // All nineteen base rows are written in one transaction, after which the highest
                // id becomes 19.
                PrintType.saveInTx(printTypeList);

                //save table data to Room DB
                new PrintTypeBridge();//initialize
                // Copies the seeded table into Room with the same argument used by the batch
                // parts.
                PrintTypeBridgeKt.insertAllPrintTypeTableData(1);

                Timber.d("initialPrintTypeData-> initial data successfully added" +
                        " to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
            } else {
                Timber.d("initialPrintTypeData-> not needed add initial data to" +
                        " Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so the app continues with whatever the table held
            // before.
            Timber.e("initialPrintTypeData-> adding initial data to" +
                    " Sugar ORM DB,  Exception:\n " + e);
        }
    }


    @Override
    public Long getId() {
        // Returns this class's own Id field, which shadows SugarRecord's id. A value set only in
        // the superclass is not seen here.
        return Id;
    }

    @Override
    public void setId(Long id) {
        // Updates both the superclass id and the local field so the two stay equal. The
        // constructor assigns only the local field.
        super.setId(id);
        Id = id;
    }

    public Long getPrintSectionIdFk() {
        return PrintSectionIdFk;
    }

    public void setPrintSectionIdFk(Long printSectionIdFk) {
        PrintSectionIdFk = printSectionIdFk;
    }

    public Long getPrintTitleIdFk() {
        return PrintTitleIdFk;
    }

    public void setPrintTitleIdFk(Long printTitleIdFk) {
        PrintTitleIdFk = printTitleIdFk;
    }

    @Override
    public String toString() {
        // Prints all three fields, with null values shown as "null" by string concatenation.
        return "PrintType{" +
                "Id=" + Id +
                ", PrintSectionIdFk=" + PrintSectionIdFk +
                ", PrintTitleIdFk=" + PrintTitleIdFk +
                '}';
    }
}
