package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTypeSizeBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTypeSizeBridgeKt;

import timber.log.Timber;

/**
 * Sugar ORM maps this class to the PRINT_TYPE_SIZE table by this fixed name, so renaming the class
 * does not change which table is read and written.
 */
@Table(name = "PRINT_TYPE_SIZE")
public class PrintTypeSize extends SugarRecord {

    /**
     * Seeds the table with 76 default rows, four for each of the 19 setup sections, and then
     * copies them to the Room database. A repeat call only logs once the check below finds
     * existing data. This method never throws, because every exception is caught and logged at the
     * end.
     */
    public static void initialPrintTypeSizeData() {
        Timber.d("initialPrintSectionData");

        try {
            // Seeding runs only when getLastRecordIdLong returns exactly -1. Any other value skips
            // the whole block, so a table that already holds rows is never topped up or corrected
            // here. Changed defaults reach only databases that start empty.
            if (getLastRecordIdLong() == -1) {
                // Rows follow a fixed layout. Ids run from 1 to 76 with no gaps. The
                // second-to-last argument is the section number from the comment above each group.
                // A row's id is (section - 1) * 4 + its position in the group, so section 5 holds
                // ids 17 to 20. A new section needs four more rows, with ids continuing from 77.
                List<PrintTypeSize> initialPrintTypeSizeDataList = new ArrayList<>();

                // setup id section  = "1"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(1L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "3",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 1L, 0));

                // Within every group, the second row differs from the first in the seventeenth
                // argument, which is 1 here and 0 in the first row. Both rows keep 0 as the last
                // argument.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(2L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "3",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 1L, 0));

                // The third and fourth rows of each group carry 1 and 2 as the last argument, with
                // 0 in the seventeenth. The four rows of a section therefore never share the same
                // pair of these two values. In sections 1 to 4, 8 to 12 and 19, these rows
                // otherwise match the group's first row.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(3L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "3",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 1L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(4L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "3",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 1L, 2));

                // setup id section  = "2"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(5L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 2L, 0));

                // Sections 2 to 4, 8, 10 to 12 and 19 match section 1 except for the eleventh
                // argument, which is "0" instead of "3". Only sections 1 and 9 carry "3" there.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(6L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 2L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(7L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 2L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(8L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 2L, 2));

                // setup id section  = "3"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(9L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 3L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(10L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 3L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(11L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 3L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(12L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 3L, 2));

                // setup id section  = "4"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(13L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 4L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(14L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 4L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(15L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 4L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(16L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 4L, 2));

                // setup id section  = "5"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(17L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 5L, 0));

                // Sections 5, 6, 7 and 13 to 18 use a different layout. Their first two rows have
                // "3", "0", "28" and "5" as the third, seventh, tenth and eleventh arguments,
                // where the uniform sections have "2", "2", "45" and "0" or "3".
                initialPrintTypeSizeDataList.add(new PrintTypeSize(18L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 5L, 0));

                // In these sections the third row goes back to the "2" and "45" values of the
                // uniform sections. It keeps the same fourth argument as the other rows of its
                // section.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(19L, "0",
                        "2", "0", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 5L, 1));

                // Only the fourth row has "5" as the second argument, "0" as the third and "35" as
                // the tenth. Its twelfth argument is 50 in section 5 but 80 in sections 6, 7 and
                // 13 to 18, so a row copied from section 5 does not reproduce the others.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(20L, "5",
                        "0", "0", "10", "10",
                        "0", "1", "0",
                        "35", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 5L, 2));

                // setup id section  = "6"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(21L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 6L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(22L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 6L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(23L, "0",
                        "2", "0", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 6L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(24L, "5",
                        "0", "0", "10", "10",
                        "0", "1", "0",
                        "35", "0",
                        80, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 6L, 2));

                // setup id section  = "7"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(25L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 7L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(26L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 7L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(27L, "0",
                        "2", "0", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 7L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(28L, "5",
                        "0", "0", "10", "10",
                        "0", "1", "0",
                        "35", "0",
                        80, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 7L, 2));

                // setup id section  = "8"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(29L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 8L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(30L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 8L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(31L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 8L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(32L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 8L, 2));

                // setup id section  = "9"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(33L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "3",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 9L, 0));

                // Section 9 repeats section 1 apart from the ids and the section number, including
                // "3" in the eleventh argument.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(34L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "3",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 9L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(35L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "3",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 9L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(36L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "3",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 9L, 2));

                // setup id section  = "10"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(37L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 10L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(38L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 10L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(39L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 10L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(40L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 10L, 2));

                // setup id section  = "11"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(41L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 11L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(42L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 11L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(43L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 11L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(44L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 11L, 2));

                // setup id section  = "12"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(45L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 12L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(46L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 12L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(47L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 12L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(48L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 12L, 2));

                // setup id section  = "13"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(49L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 13L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(50L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 13L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(51L, "0",
                        "2", "0", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 13L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(52L, "5",
                        "0", "0", "10", "10",
                        "0", "1", "0",
                        "35", "0",
                        80, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 13L, 2));

                // setup id section  = "14"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(53L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 14L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(54L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 14L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(55L, "0",
                        "2", "0", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 14L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(56L, "5",
                        "0", "0", "10", "10",
                        "0", "1", "0",
                        "35", "0",
                        80, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 14L, 2));

                // setup id section  = "15"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(57L, "0",
                        "3", "1", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 15L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(58L, "0",
                        "3", "1", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 15L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(59L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 15L, 1));

                // Sections 15, 17 and 18 set the fourth argument to "1" on all four rows. Sections
                // 5 to 7, 13, 14 and 16 use "0" there.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(60L, "5",
                        "0", "1", "10", "10",
                        "0", "1", "0",
                        "35", "0",
                        80, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 15L, 2));

                // setup id section  = "16"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(61L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 16L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(62L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 16L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(63L, "0",
                        "2", "0", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 16L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(64L, "5",
                        "0", "0", "10", "10",
                        "0", "1", "0",
                        "35", "0",
                        80, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 16L, 2));

                // setup id section  = "17"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(65L, "0",
                        "3", "1", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 17L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(66L, "0",
                        "3", "1", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 17L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(67L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 17L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(68L, "5",
                        "0", "1", "10", "10",
                        "0", "1", "0",
                        "35", "0",
                        80, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 17L, 2));

                // setup id section  = "18"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(69L, "0",
                        "3", "1", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 18L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(70L, "0",
                        "3", "1", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 18L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(71L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 18L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(72L, "5",
                        "0", "1", "10", "10",
                        "0", "1", "0",
                        "35", "0",
                        80, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 18L, 2));

                // setup id section  = "19"
                initialPrintTypeSizeDataList.add(new PrintTypeSize(73L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 19L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(74L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 19L, 0));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(75L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 19L, 1));

                initialPrintTypeSizeDataList.add(new PrintTypeSize(76L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 19L, 2));

                // Sugar ORM saves the whole list in one transaction, so the 76 rows are committed
                // together rather than one insert at a time.
                saveInTx(initialPrintTypeSizeDataList);

                // copy the Print Type Size data to the Room DB
                new PrintTypeSizeBridge();
                // The Room copy runs only on this seeding path and only after the Sugar save. If
                // it throws, the Sugar rows stay committed and the catch below only logs. Later
                // calls reach this copy again only if getLastRecordIdLong returns -1.
                PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);

                // The last record id is read again after the save, so the log shows what the table
                // holds after seeding.
                Timber.d("initialPrintTypeSizeData-> initial data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
            } else {
                Timber.d("initialPrintTypeSizeData-> not needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
            }
        } catch (Exception e) {
            // Catching Exception keeps any seeding failure from reaching the caller. This log line
            // is the only trace, so a caller cannot tell whether the defaults or the Room copy
            // were written.
            Timber.e("initialPrintTypeSizeData-> adding initial data to Sugar ORM DB,  Exception:\n " + e);
        }
    }

}
