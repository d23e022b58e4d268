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
 * Sugar ORM record mapped to the PRINT_TYPE_SIZE table; the method below seeds one batch of its
 * default rows.
 */
@Table(name = "PRINT_TYPE_SIZE")
public class PrintTypeSize extends SugarRecord {


    /**
     * Inserts the sixth batch of default print type size rows when the last stored
     * record id is below maxId, then copies the table data over through the bridge.
     */
    private static void initialPrintTypeSizeDataPartSix(Long maxId) {
        Timber.d("initialPrintTypeSizeDataPartSix");
        // A null maxId skips everything, including the bridge copy, and leaves only the entry log
        // line.
        if (!NumberHelper.isObjectNull(maxId)) {
            // Any exception from the id lookup, the save or the bridge copy is logged and
            // swallowed here, so the caller gets no signal that seeding failed.
            try {
                // Only the last stored id is compared, not each row, so the batch is all or
                // nothing at this check: with a stored last id of 299 and maxId 300, all 56 rows
                // are still built and saved.
                if (getLastRecordIdLong() < maxId) {
                    List<PrintTypeSize> printTypeSizeList = new ArrayList<>();

                    // Rows run contiguously from id 245 to 300 as fourteen groups of four, one
                    // group per value of the second-to-last argument (62 to 75). Within a group
                    // the last argument runs 0, 0, 1, 2, and the second row differs from the first
                    // only in its seventeenth argument being 1. New rows should keep ids
                    // contiguous and follow this layout.
                    printTypeSizeList.add(new PrintTypeSize(245L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "3", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 62L, 0));
                    printTypeSizeList.add(new PrintTypeSize(246L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "3", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 62L, 0));
                    printTypeSizeList.add(new PrintTypeSize(247L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "3", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 62L, 1));
                    printTypeSizeList.add(new PrintTypeSize(248L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "3", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 62L, 2));

                    printTypeSizeList.add(new PrintTypeSize(249L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 63L, 0));
                    printTypeSizeList.add(new PrintTypeSize(250L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 63L, 0));
                    printTypeSizeList.add(new PrintTypeSize(251L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 63L, 1));
                    printTypeSizeList.add(new PrintTypeSize(252L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 63L, 2));

                    printTypeSizeList.add(new PrintTypeSize(253L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 64L, 0));
                    printTypeSizeList.add(new PrintTypeSize(254L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 64L, 0));
                    printTypeSizeList.add(new PrintTypeSize(255L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 64L, 1));
                    printTypeSizeList.add(new PrintTypeSize(256L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 64L, 2));

                    printTypeSizeList.add(new PrintTypeSize(257L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 65L, 0));
                    printTypeSizeList.add(new PrintTypeSize(258L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 65L, 0));
                    printTypeSizeList.add(new PrintTypeSize(259L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 65L, 1));
                    printTypeSizeList.add(new PrintTypeSize(260L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 65L, 2));

                    printTypeSizeList.add(new PrintTypeSize(261L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 66L, 0));
                    printTypeSizeList.add(new PrintTypeSize(262L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 66L, 0));
                    printTypeSizeList.add(new PrintTypeSize(263L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 66L, 1));
                    // In groups 66 to 74 the row whose last argument is 2 uses 80 in the twelfth
                    // argument instead of 50; most of them also switch to "5", "0" in the second
                    // and third arguments, but row 268 keeps "0", "3".
                    printTypeSizeList.add(new PrintTypeSize(264L, "5", "0", "0", "10", "10", "0", "1",
                            "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0,"", 66L, 2));

                    printTypeSizeList.add(new PrintTypeSize(265L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 67L, 0));
                    printTypeSizeList.add(new PrintTypeSize(266L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "0", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 67L, 0));
                    printTypeSizeList.add(new PrintTypeSize(267L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 67L, 1));
                    printTypeSizeList.add(new PrintTypeSize(268L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "0", 80, 0, 0, 3, 1, 0, 0, "", 0,"", 67L, 2));

                    printTypeSizeList.add(new PrintTypeSize(269L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 68L, 0));
                    printTypeSizeList.add(new PrintTypeSize(270L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 68L, 0));
                    printTypeSizeList.add(new PrintTypeSize(271L, "0", "2", "0", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 68L, 1));
                    printTypeSizeList.add(new PrintTypeSize(272L, "5", "0", "0", "10", "10", "0", "1",
                            "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0,"", 68L, 2));

                    printTypeSizeList.add(new PrintTypeSize(273L, "0", "3", "1", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 69L, 0));
                    printTypeSizeList.add(new PrintTypeSize(274L, "0", "3", "1", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 69L, 0));
                    printTypeSizeList.add(new PrintTypeSize(275L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 69L, 1));
                    printTypeSizeList.add(new PrintTypeSize(276L, "5", "0", "1", "10", "10", "0", "1",
                            "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0,"", 69L, 2));

                    printTypeSizeList.add(new PrintTypeSize(277L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 70L, 0));
                    printTypeSizeList.add(new PrintTypeSize(278L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 70L, 0));
                    printTypeSizeList.add(new PrintTypeSize(279L, "0", "2", "0", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 70L, 1));
                    printTypeSizeList.add(new PrintTypeSize(280L, "5", "0", "0", "10", "10", "0", "1",
                            "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0,"", 70L, 2));

                    printTypeSizeList.add(new PrintTypeSize(281L, "0", "3", "1", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 71L, 0));
                    printTypeSizeList.add(new PrintTypeSize(282L, "0", "3", "1", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 71L, 0));
                    printTypeSizeList.add(new PrintTypeSize(283L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 71L, 1));
                    printTypeSizeList.add(new PrintTypeSize(284L, "5", "0", "1", "10", "10", "0", "1",
                            "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0,"", 71L, 2));

                    printTypeSizeList.add(new PrintTypeSize(285L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 72L, 0));
                    printTypeSizeList.add(new PrintTypeSize(286L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 72L, 0));
                    printTypeSizeList.add(new PrintTypeSize(287L, "0", "2", "0", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 72L, 1));
                    printTypeSizeList.add(new PrintTypeSize(288L, "5", "0", "0", "10", "10", "0", "1",
                            "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0,"", 72L, 2));

                    printTypeSizeList.add(new PrintTypeSize(289L, "0", "3", "1", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 73L, 0));
                    printTypeSizeList.add(new PrintTypeSize(290L, "0", "3", "1", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 73L, 0));
                    printTypeSizeList.add(new PrintTypeSize(291L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 73L, 1));
                    printTypeSizeList.add(new PrintTypeSize(292L, "5", "0", "1", "10", "10", "0", "1",
                            "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0,"", 73L, 2));

                    printTypeSizeList.add(new PrintTypeSize(293L, "0", "3", "1", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 74L, 0));
                    printTypeSizeList.add(new PrintTypeSize(294L, "0", "3", "1", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 74L, 0));
                    printTypeSizeList.add(new PrintTypeSize(295L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 74L, 1));
                    printTypeSizeList.add(new PrintTypeSize(296L, "5", "0", "1", "10", "10", "0", "1",
                            "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0,"", 74L, 2));

                    printTypeSizeList.add(new PrintTypeSize(297L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 75L, 0));
                    printTypeSizeList.add(new PrintTypeSize(298L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 75L, 0));
                    printTypeSizeList.add(new PrintTypeSize(299L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 75L, 1));
                    printTypeSizeList.add(new PrintTypeSize(300L, "0", "2", "1", "10", "10", "2", "1",
                            "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 75L, 2));

                    // saveInTx writes the whole list in a single transaction, so the batch is
                    // stored together rather than row by row.
                    saveInTx(printTypeSizeList);
                    new PrintTypeSizeBridge();
                    // This copy runs only after the save returns, so the rows saved just above are
                    // already in the Sugar table when the bridge reads it; if the save throws, the
                    // copy is skipped.
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);
                    // The last id is read again after the save, so this line logs the post-insert
                    // value rather than the one checked above.
                    Timber.d("initialPrintTypeSizeDataPartSix-> data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                } else {
                    // Reached when the last stored id is already at or above maxId; nothing is
                    // saved and the bridge copy is not run.
                    Timber.d("initialPrintTypeSizeDataPartSix-> not needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTypeSizeDataPartSix-> adding data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }
}
