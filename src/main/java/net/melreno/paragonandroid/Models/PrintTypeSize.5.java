package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTypeSizeBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTypeSizeBridgeKt;

import timber.log.Timber;

/**
 * Sugar ORM entity stored in the PRINT_TYPE_SIZE table. The rows seeded here use fixed ids, so the
 * id is part of each default row's identity and not left for the database to assign.
 */
@Table(name = "PRINT_TYPE_SIZE")
public class PrintTypeSize extends SugarRecord {

    //adds the default records 121-168 when the table does not reach the requested last record id yet
    private static void initialPrintTypeSizeDataPartThree(Long lastRecordIdToFill) {
        // One boxed zero is shared by every zero-valued Integer argument below, which keeps the
        // long constructor calls shorter. Values from -128 to 127 are boxed to cached instances
        // anyway, so sharing one gives the same objects.
        Integer zero = 0;
        Timber.d("initialPrintTypeSizeDataPartThree");
        // A null request does nothing: no rows are built, saved or copied, and no error is logged.
        if (!NumberHelper.isObjectNull(lastRecordIdToFill)) {
            try {
                // The only check is against the caller's requested id, not against 168. Whenever
                // the current last id is lower than the request, the whole block 121-168 is built
                // and saved, even if some of those ids already exist. If the table already reaches
                // the requested id, nothing changes.
                if (getLastRecordIdLong() < lastRecordIdToFill) {
                    List<PrintTypeSize> printTypeSizes = new ArrayList<>();
                    // Rows come in groups of four that share the Long argument (121-124 use 31,
                    // 125-128 use 37, and so on). Within a group, the first row has zero in the
                    // last two Integer slots that vary. The second sets the earlier of those to 1.
                    // The third and fourth set the final argument to 1 and 2.
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(121), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(31), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(122), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(31), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(123), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(31), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(124), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(31), Integer.valueOf(2)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(125), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(37), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(126), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(37), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(127), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(37), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(128), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(37), Integer.valueOf(2)));
                    // From row 129 on, the eleventh argument is "0" instead of the "3" used by
                    // rows 121-128. The other leading String values stay the same.
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(129), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(32), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(130), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(32), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(131), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(32), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(132), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(32), Integer.valueOf(2)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(133), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(38), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(134), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(38), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(135), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(38), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(136), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(38), Integer.valueOf(2)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(137), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(33), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(138), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(33), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(139), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(33), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(140), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(33), Integer.valueOf(2)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(141), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(39), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(142), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(39), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(143), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(39), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(144), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(39), Integer.valueOf(2)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(145), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(34), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(146), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(34), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(147), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(34), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(148), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(34), Integer.valueOf(2)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(149), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(40), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(150), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(40), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(151), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(40), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(152), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(40), Integer.valueOf(2)));
                    // Rows 153-160 do not share one layout. The first two rows of each group use
                    // "3", "0", "0", "28", "5" where the others use "2", "1", "2", "45". The third
                    // row keeps "2" but with "0" in the third slot, and the fourth uses a separate
                    // set with Integer 80.
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(153), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(35), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(154), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(35), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(155), "0", "2", "0", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(35), Integer.valueOf(1)));
                    // Rows 156 and 160 are the only ones here that start with "5" and use 80
                    // instead of 50 for the first Integer argument. Their leading String values
                    // differ from every other row in the block.
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(156), "5", "0", "0", "10", "10", "0", "1", "0", "35", "0",
                            Integer.valueOf(80), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(35), Integer.valueOf(2)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(157), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(41), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(158), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(41), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(159), "0", "2", "0", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(41), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(160), "5", "0", "0", "10", "10", "0", "1", "0", "35", "0",
                            Integer.valueOf(80), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(41), Integer.valueOf(2)));
                    // Rows 161-168 go back to the same String values as rows 129-152. They differ
                    // from each other only by the Long group value (36, then 42) and the per-row
                    // pattern in the last slots.
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(161), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(36), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(162), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(36), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(163), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(36), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(164), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(36), Integer.valueOf(2)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(165), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(42), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(166), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(42), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(167), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(42), Integer.valueOf(1)));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(168), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(42), Integer.valueOf(2)));
                    // Every row is handed over in one call, so the whole block is written as a
                    // single batch. This happens before the Room copy below, which works from what
                    // the Sugar ORM table holds.
                    saveInTx(printTypeSizes);
                    //copy the Sugar ORM table data to the Room table as well
                    new PrintTypeSizeBridge();
                    // This has to run after saveInTx. If it ran earlier, the Room table would not
                    // receive rows 121-168.
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);
                    // The last id is read again after the save, so the log shows what the table
                    // actually reached, not the requested id.
                    Timber.d("initialPrintTypeSizeDataPartThree-> part three data successfully added to Sugar ORM DB, last record id: %s",
                            getLastRecordIdLong());
                }
            } catch (Exception e) {
                // Any exception from building, saving or copying ends here and is only logged. The
                // caller gets no signal. If the copy step fails after saveInTx, the Sugar ORM rows
                // stay saved while the Room table may lack them.
                Timber.e("initialPrintTypeSizeDataPartThree-> adding part three data to Sugar ORM DB,  Exception:\n "
                        + e);
            }
        }
    }
}
