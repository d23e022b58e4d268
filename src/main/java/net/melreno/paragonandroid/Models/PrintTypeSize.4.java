package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTypeSizeBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTypeSizeBridgeKt;

import timber.log.Timber;

@Table(name = "PRINT_TYPE_SIZE")
public class PrintTypeSize extends SugarRecord
{

    /**
     * Seeds the first block of rows, explicit ids 77 to 92. Nothing is added when the id is null
     * or the guard below fails, and any exception is logged, not thrown, so the caller cannot tell
     * whether rows were written.
     */
    private static void initialPrintTypeSizeDataPartOne(Long last_record_id)
    {
        Timber.d("initialPrintTypeSizeDataPartOne");
        // A null id skips the whole method with no log beyond the entry line. The guard below
        // unboxes this value, so it must be checked first.
        if(!NumberHelper.isObjectNull(last_record_id))
        {
            try
            {
                // seed rows only while the table has not yet reached the given record id
                if (PrintTypeSize.getLastRecordIdLong() < last_record_id)
                {
                    List<PrintTypeSize> itemList = new ArrayList<>();

                    // Sixteen rows in four groups of four that share the second-to-last argument,
                    // 20 to 23. Within each group the last argument runs 0, 0, 1, 2. Adding a row
                    // here means keeping its id unique across both parts.
                    itemList.add(new PrintTypeSize(Long.valueOf(77), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(20), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(78), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(20), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(79), "0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(20), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(80), "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(20), 2));
                    itemList.add(new PrintTypeSize(Long.valueOf(81), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(21), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(82), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(21), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(83), "0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(21), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(84), "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(21), 2));
                    itemList.add(new PrintTypeSize(Long.valueOf(85), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(22), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(86), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(22), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(87), "0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(22), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(88), "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(22), 2));
                    itemList.add(new PrintTypeSize(Long.valueOf(89), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(23), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(90), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(23), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(91), "0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(23), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(92), "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(23), 2));

                    // Sugar ORM saves the whole list in one transaction, so a failure leaves none
                    // of these sixteen rows saved rather than some of them.
                    PrintTypeSize.saveInTx(itemList);
                    new PrintTypeSizeBridge();
                    // Runs only after saveInTx returns. If the save throws, this step is skipped
                    // and the catch logs the exception. If this call throws instead, the Sugar
                    // rows stay committed, and whether a later call repeats this step depends only
                    // on the guard above.
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);
                    Timber.d("initialPrintTypeSizeDataPartOne-> part one data successfully added to Sugar ORM DB, last record id: %s", PrintTypeSize.getLastRecordIdLong());

                }
            }
            catch (Exception e)
            {
                // Swallowed on purpose: seeding failures must not propagate to the caller, so this
                // log line is the only trace.
                Timber.e("initialPrintTypeSizeDataPartOne-> adding part one data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }

    /**
     * Seeds the second block, explicit ids 93 to 120. These continue straight on from the 77 to 92
     * range of part one, so both methods share one id sequence. Null, guard and exception handling
     * match part one.
     */
    private static void initialPrintTypeSizeDataPartTwo(Long last_record_id)
    {
        Timber.d("initialPrintTypeSizeDataPartTwo");
        if(!NumberHelper.isObjectNull(last_record_id))
        {
            try
            {
                // seed rows only while the table has not yet reached the given record id
                if (PrintTypeSize.getLastRecordIdLong() < last_record_id)
                {
                    List<PrintTypeSize> itemList = new ArrayList<>();

                    // Twenty-eight rows in seven groups of four, second-to-last argument 24 to 30.
                    // The last argument repeats 0, 0, 1, 2 within each group, the same layout as
                    // part one.
                    itemList.add(new PrintTypeSize(Long.valueOf(93), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(24), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(94), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(24), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(95), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(24), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(96), "0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(24), 2));
                    itemList.add(new PrintTypeSize(Long.valueOf(97), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(25), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(98), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(25), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(99), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(25), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(100), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(25), 2));
                    itemList.add(new PrintTypeSize(Long.valueOf(101), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(26), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(102), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(26), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(103), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(26), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(104), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(26), 2));
                    itemList.add(new PrintTypeSize(Long.valueOf(105), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(27), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(106), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(27), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(107), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(27), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(108), "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(27), 2));
                    itemList.add(new PrintTypeSize(Long.valueOf(109), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(28), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(110), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(28), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(111), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(28), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(112), "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(28), 2));
                    itemList.add(new PrintTypeSize(Long.valueOf(113), "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(29), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(114), "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(29), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(115), "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(29), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(116), "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(29), 2));
                    itemList.add(new PrintTypeSize(Long.valueOf(117), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(30), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(118), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(30), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(119), "0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(30), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(120), "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 37, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(30), 2));


                    // One transaction for all twenty-eight rows, so a failed save leaves none of
                    // this block behind.
                    PrintTypeSize.saveInTx(itemList);
                    new PrintTypeSizeBridge();
                    // Same follow-up call and argument as part one. It runs only when the save
                    // above did not throw.
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);
                    Timber.d("initialPrintTypeSizeDataPartTwo-> part two data successfully added to Sugar ORM DB, last record id: %s", PrintTypeSize.getLastRecordIdLong());
                }
            }
            catch (Exception e)
            {
                Timber.e("initialPrintTypeSizeDataPartTwo-> adding part two data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }
}
