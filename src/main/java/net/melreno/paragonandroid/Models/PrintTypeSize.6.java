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
 * Sugar ORM record stored in table PRINT_TYPE_SIZE. Its seed methods also mirror the rows into the
 * Room database through PrintTypeSizeBridgeKt.
 */
@Table(name = "PRINT_TYPE_SIZE")
public class PrintTypeSize extends SugarRecord {

    /**
     * Seeds the fourth batch of print type size rows into the database when the
     * stored last record id is below the given id.
     */
    private static void initialPrintTypeSizeDataPartFour(Long recordId) {
        Timber.d ("initialPrintTypeSizeDataPartFour");
        // A null recordId does nothing at all: no rows are added to either store and nothing is
        // logged past the entry line.
        if (!NumberHelper.isObjectNull(recordId)) {
            try {
                // Insertion runs only while the stored last record id is below recordId, so a
                // repeat call skips once the table has caught up. Rows carry explicit ids 169 to
                // 212, so the check only works if recordId is chosen against that range and
                // earlier parts have already filled the ids below 169.
                if (PrintTypeSize.getLastRecordIdLong() < recordId) {
                    PrintTypeSize dataObject0;
                    // The eleven print type ids run consecutively from 43 to 53. Each one gets
                    // exactly four rows below, for 11 × 4 = 44 rows with ids 169 to 212.
                    final int bn0PrintTypeId = 43;
                    final int bn1PrintTypeId = 44;
                    final int bn2PrintTypeId = 45;
                    final int bn3PrintTypeId = 46;
                    final int bn4PrintTypeId = 47;
                    final int bn5PrintTypeId = 48;
                    final int bn6PrintTypeId = 49;
                    final int bn7PrintTypeId = 50;
                    final int bn8PrintTypeId = 51;
                    final int bn9PrintTypeId = 52;
                    final int bn10PrintTypeId = 53;
                    List<PrintTypeSize> printTypeSizeList = new ArrayList<>();
                    // Within each print type's group of four, the last argument runs 0, 0, 1, 2.
                    // The two 0 rows differ only in the argument just before the empty string,
                    // which is 0 in one and 1 in the other. Keep this pattern when adding or
                    // editing a group.
                    printTypeSizeList.add(dataObject0=new PrintTypeSize((long)169 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn0PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)170 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn0PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)171 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn0PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)172 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "3", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn0PrintTypeId, 2));
                    printTypeSizeList.add(new PrintTypeSize((long)173 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn1PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)174 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn1PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)175 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn1PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)176 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn1PrintTypeId, 2));
                    printTypeSizeList.add(new PrintTypeSize((long)177 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn2PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)178 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn2PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)179 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn2PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)180 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn2PrintTypeId, 2));
                    printTypeSizeList.add(new PrintTypeSize((long)181 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn3PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)182 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn3PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)183 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn3PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)184 ,"0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn3PrintTypeId, 2));
                    printTypeSizeList.add(new PrintTypeSize((long)185 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn4PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)186 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn4PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)187 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn4PrintTypeId, 1));
                    // For some print types the last row of the group (last argument 2) uses a
                    // different set of leading strings and 80 instead of 50. For others only the
                    // 50 changes to 80, so compare rows one by one before copying one.
                    printTypeSizeList.add(new PrintTypeSize((long)188 ,"5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn4PrintTypeId, 2));
                    printTypeSizeList.add(new PrintTypeSize((long)189 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn5PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)190 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn5PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)191 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn5PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)192 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 80,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn5PrintTypeId, 2));
                    printTypeSizeList.add(new PrintTypeSize((long)193 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn6PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)194 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn6PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)195 ,"0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn6PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)196 ,"5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn6PrintTypeId, 2));
                    printTypeSizeList.add(new PrintTypeSize((long)197 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn7PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)198 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn7PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)199 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn7PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)200 ,"5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn7PrintTypeId, 2));
                    printTypeSizeList.add(new PrintTypeSize((long)201 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn8PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)202 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn8PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)203 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn8PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)204 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 80,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn8PrintTypeId, 2));
                    printTypeSizeList.add(new PrintTypeSize((long)205 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn9PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)206 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn9PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)207 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn9PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)208 ,"5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn9PrintTypeId, 2));
                    printTypeSizeList.add(new PrintTypeSize((long)209 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn10PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)210 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn10PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)211 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn10PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)212 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 80,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn10PrintTypeId, 2));
                    // All 44 rows are written in one Sugar ORM transaction, so a failure part-way
                    // leaves none of this batch in the Sugar table. This must run before the Room
                    // copy so that Room is only filled after the Sugar rows exist.
                    PrintTypeSize.saveInTx(printTypeSizeList);
                    // adds to Room (SQLite) DB
                    PrintTypeSizeBridge pt_bridge = new PrintTypeSizeBridge();
                    // This runs only after the Sugar save returned. If it throws, the Sugar rows
                    // stay committed and the exception is only logged. A later call is then
                    // skipped once the stored last id has reached recordId, so the Room copy is
                    // not retried by this method.
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData( 1);
                    Timber.d ("initialPrintTypeSizeDataPartFour-> data successfully added to Sugar ORM DB, last record id: %s", PrintTypeSize.getLastRecordIdLong());
                }
            } catch (Exception ex) {
                // Every exception is swallowed here, so callers cannot tell whether seeding
                // happened. Only the log shows it.
                Timber.e ("initialPrintTypeSizeDataPartFour-> adding data to Sugar ORM DB,  Exception:\n " +  ex );
            }
        }
    }
}
