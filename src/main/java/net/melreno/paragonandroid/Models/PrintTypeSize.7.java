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
public class PrintTypeSize extends SugarRecord {

    /**
     * Seeds rows 213 to 244 into PRINT_TYPE_SIZE and then copies the table into the bridge store.
     * A null id does nothing, and any exception is logged rather than passed to the caller.
     */
    private static void initialPrintTypeSizeDataPartFive(Long  id) {
        Timber.d("initialPrintTypeSizeDataPartFive");
        if(!NumberHelper.isObjectNull(id)){
            try {
                // The insert runs only while the table's last id is below the given id, so a
                // repeat call does not add the rows twice. For example, with a last id of 212 and
                // an id of 244, all 32 rows are added; with a last id of 244, nothing is added.
                if (PrintTypeSize.getLastRecordIdLong() < id) {
                    List<PrintTypeSize> printTypeSizeList = new ArrayList<>();
                    // The rows come in groups of four that share the second-to-last value (54 to
                    // 61). Within each group the last value runs 0, 0, 1, 2, and only the second
                    // row has 1 in its sixteenth value. Keep that pattern when adding a group.
                    printTypeSizeList.add(new PrintTypeSize( 213L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 54L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 214L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 54L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 215L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 54L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 216L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 54L, 2));
                    printTypeSizeList.add(new PrintTypeSize( 217L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 55L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 218L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 55L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 219L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 55L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 220L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 55L, 2));
                    printTypeSizeList.add(new PrintTypeSize( 221L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 56L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 222L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 56L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 223L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 56L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 224L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 56L, 2));
                    printTypeSizeList.add(new PrintTypeSize( 225L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 57L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 226L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 57L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 227L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 57L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 228L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 57L, 2));
                    printTypeSizeList.add(new PrintTypeSize( 229L, "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 58L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 230L, "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 58L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 231L, "0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 58L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 232L, "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 58L, 2));
                    printTypeSizeList.add(new PrintTypeSize( 233L, "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 59L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 234L, "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 59L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 235L, "0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 59L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 236L, "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 59L, 2));
                    printTypeSizeList.add(new PrintTypeSize( 237L, "0", "3", "1", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 60L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 238L, "0", "3", "1", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 60L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 239L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 60L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 240L, "5", "0", "1", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 60L, 2));
                    printTypeSizeList.add(new PrintTypeSize( 241L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 61L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 242L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 61L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 243L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 61L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 244L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 61L, 2));

                    // All rows are saved in one transaction, so they are either all stored or, on
                    // failure, none are.
                    PrintTypeSize.saveInTx(printTypeSizeList);
                    // call bridge insert to add the same data in the bridge table
                    new PrintTypeSizeBridge();
                    // This runs only after the Sugar save succeeds, so the bridge copy includes
                    // the new rows. If this call throws, the Sugar rows stay saved.
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);
                    Timber.d("initialPrintTypeSizeDataPartFive-> data successfully added to Sugar ORM DB, last record id: %s",
                            PrintTypeSize.getLastRecordIdLong());
                }
            } catch (Exception e) {
                // Exceptions stop here, so the caller keeps going even when seeding has failed.
                Timber.e("initialPrintTypeSizeDataPartFive-> adding data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }

}
