/*
 * Holds the named sections of a printout in the PRINT_SECTION table and seeds them in stages.
 * initialPrintSectionData inserts ids 1 to 16 only when getLastRecordIdLong reports an empty table
 * with -1. initialPrintSectionDataPartOne adds ids 17 to 21 and initialPrintSectionDataPartTwo
 * adds id 22, each only while the highest id is below the caller's last value. The base seed must
 * run before the parts: on an empty table -1 is below any last value, so a part would write its
 * rows without ids 1 to 16. After each Sugar save the code calls
 * PrintSectionBridgeKt.insertAllPrintSectionTableData(1).
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintSectionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintSectionBridgeKt;

import timber.log.Timber;

@Table(name = "PRINT_SECTION")
public class PrintSection extends SugarRecord {

    /**
     * getId is overridden to return this field instead of the inherited one, and setId writes both
     * so the two stay the same.
     */
    private Long Id;
    private String Name;

    public PrintSection() {
    }

    public PrintSection(Long id, String name) {
        Id = id;
        Name = name;
    }

    /**
     * Returns the id of a row whose NAME exactly equals the key, or -1 when the key is null or
     * empty, nothing matches or the query throws.
     */
    public static Long getRecordIdBySectionName(String key){
        Timber.d("getRecordIdBySectionName");
        Long result = (long)-1;

        if (key != null && !key.isEmpty()) {

        try {
            String whereClause = "NAME=? ";
            String[] whereArgs = { key };
            String limit = "1";
            Long y = null;
            // The limit of 1 means the loop below runs at most once, so the first match found is
            // the result.
            List<PrintSection> printSections = find(PrintSection.class, whereClause, whereArgs, null, null, limit);
            if(printSections != null && !printSections.isEmpty()) {
                    for (int i = 0; i < printSections.size(); i++) {
                         y = printSections.get(i).getId();
                        Timber.d("getRecordIdBySectionName->get record id by section name from Print Section, record id: "+ y);
                        result = y;
                }
            }
        } catch (Exception e) {
            Timber.e("getRecordIdBySectionName-> get record id by section name from Print Section ,  Exception:\n %s", e.getLocalizedMessage());
        }
    }
        return result;
    }

    /**
     * Returns the highest id by sorting on ID descending with a limit of 1; -1 means the table is
     * empty or the query failed, and the seeding methods rely on that value.
     */
    public static Long getLastRecordIdLong(){
        Timber.d("getLastRecordIdLong");
        Long result = (long)-1;
        try {
            String whereClause = null;
            String[] whereArgs = null;
            String orderBy = "ID DESC";
            String limit = "1";
            Long y = null;
            List<PrintSection> printTitles = find(PrintSection.class, whereClause, whereArgs, null, orderBy, limit);
            if(printTitles != null && !printTitles.isEmpty()) {
                if (printTitles.size() > 0) {
                    PrintSection printSection =  printTitles.get(0);
                    y = printSection.getId();
                    return y;
                }
            }
        } catch (Exception e) {
            Timber.e("getLastRecordIdLong-> Exception:\n %s", e.getLocalizedMessage());
        }
        return result;
    }

    public static void initialPrintSectionData(){
        Timber.d("initialPrintSectionData");
        try {
            // Seeding happens only on -1, so calling this on a table that already holds rows
            // writes nothing; a failed id query also returns -1 and leads to a seeding attempt.
            if(getLastRecordIdLong()== (long)-1) {

                List<PrintSection> printSectionsList =  new ArrayList<>();
                // Ids are set explicitly, so the later parts continue the sequence at 17 and 22.
                printSectionsList.add(new PrintSection((long)1,"Client Details"));
                printSectionsList.add(new PrintSection((long)2,"Client Logo"));
                printSectionsList.add(new PrintSection((long)3,"Title"));
                printSectionsList.add(new PrintSection((long)4,"Date"));
                printSectionsList.add(new PrintSection((long)5,"Round Name"));
                printSectionsList.add(new PrintSection((long)6,"Customer Details"));
                printSectionsList.add(new PrintSection((long)7,"Customer Logo"));
                printSectionsList.add(new PrintSection((long)8,"Header Topics"));
                printSectionsList.add(new PrintSection((long)9,"Header Topics Underscore"));
                printSectionsList.add(new PrintSection((long)10,"Product Loop"));
                printSectionsList.add(new PrintSection((long)11,"Total"));
                printSectionsList.add(new PrintSection((long)12,"Balance B/FWD"));
                printSectionsList.add(new PrintSection((long)13,"Amount Paid by"));
                printSectionsList.add(new PrintSection((long)14,"This Week"));
                printSectionsList.add(new PrintSection((long)15,"Amount Due"));
                printSectionsList.add(new PrintSection((long)16,"Thank You"));
                // saveInTx saves the whole list in a single Sugar ORM transaction.
                PrintSection.saveInTx(printSectionsList);

                new PrintSectionBridge();
                PrintSectionBridgeKt.insertAllPrintSectionTableData(1);

                Timber.d("initialPrintSectionData-> initial data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
            }else{
                Timber.d("initialPrintSectionData-> not needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
            }
        }catch (Exception e) {
            Timber.e("initialPrintSectionData-> adding initial data to Sugar ORM DB,  Exception:\n "+e);
        }
    }

    /**
     * Runs only when last is non-null and the highest id is below it. Example: with last 21 and
     * rows 1 to 16, 16 is below 21, so ids 17 to 21 are inserted; a second call then sees 21,
     * which is not below 21, and writes nothing.
     */
    public static void initialPrintSectionDataPartOne(Long last){
        Timber.d("initialPrintSectionDataPartOne");
        if(!NumberHelper.isObjectNull(last)) {
            try {
                if (getLastRecordIdLong() < last) {
                    List<PrintSection> printSectionsList = new ArrayList<>();
                    printSectionsList.add(new PrintSection((long) 17, "Vehicle Temperature"));
                    printSectionsList.add(new PrintSection((long) 18, "Signed For"));
                    printSectionsList.add(new PrintSection((long) 19, "Signed By"));
                    printSectionsList.add(new PrintSection((long) 20, "Driver Name"));
                    printSectionsList.add(new PrintSection((long) 21, "Balance Carried Forward"));
                    PrintSection.saveInTx(printSectionsList);

                    new PrintSectionBridge();
                    PrintSectionBridgeKt.insertAllPrintSectionTableData(1);

                    Timber.d("initialPrintSectionDataPartOne-> part one data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintSectionDataPartOne-> adding part one data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }

    /**
     * With last 22 and highest id 21, id 22 is inserted; once 22 exists, the else branch only
     * logs.
     */
    public static void initialPrintSectionDataPartTwo(Long last){
        Timber.d("initialPrintSectionDataPartTwo");
        if(!NumberHelper.isObjectNull(last)) {
            try {
                if (getLastRecordIdLong() < last) {
                    List<PrintSection> printSectionsList = new ArrayList<>();
                    printSectionsList.add(new PrintSection((long) 22, "Product Date Loop"));
                    PrintSection.saveInTx(printSectionsList);

                    new PrintSectionBridge();
                    PrintSectionBridgeKt.insertAllPrintSectionTableData(1);

                    Timber.d("initialPrintSectionDataPartTwo-> part one data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                } else {
                    Timber.d("initialPrintSectionDataPartTwo-> not needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintSectionDataPartTwo-> adding part one data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }

    @Override
    public Long getId() {
        return Id;
    }

    @Override
    public void setId(Long id) {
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
        return "PrintSection{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                '}';
    }
}
