/*
 * Holds printout titles in the PRINT_TITLE table, each with two integer flags,
 * CurrentlyCustomSettingInUse and CurrentlyPreSetInUse, that start at 0. The lookups by title
 * match NAME exactly and return -1 when the title is null or empty, no row matches or the query
 * throws, so -1 stays apart from a stored 0. Seeding works in stages: initialPrintTitleData writes
 * ids 1 to 9 when getLastRecordIdLong returns -1; part one writes nothing; part two adds id 10;
 * part seven adds id 11. Each stage that writes runs only while the highest id is below the
 * caller's last value, and it is followed by PrintTitleBridgeKt.insertAllPrintTitleTableData(1).
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridgeKt;

import timber.log.Timber;

@Table(name = "PRINT_TITLE")
public class PrintTitle extends SugarRecord {

    /**
     * getId is overridden to return this field, and setId writes both it and the inherited id.
     */
    private Long Id;
    private String Name;
    /**
     * Defaults to 0, so rows built by the no-argument constructor start with both flags at 0.
     */
    private Integer CurrentlyCustomSettingInUse = 0;
    private Integer CurrentlyPreSetInUse = 0;

    public PrintTitle() {

    }

    public PrintTitle(Long id, String name, Integer currentlyCustomSettingInUse, Integer currentlyPreSetInUse) {
        Id = id;
        Name = name;
        CurrentlyCustomSettingInUse = currentlyCustomSettingInUse;
        CurrentlyPreSetInUse = currentlyPreSetInUse;
    }

    /**
     * Returns the id of a row whose NAME exactly equals the title, or -1 for a null or empty
     * title, no match or a query failure.
     */
    public static Long getRecordIdByTitle(String title){
        Timber.d("getRecordIdByTitle");
        Long result = (long)-1;

        if (title != null && !title.isEmpty()) {

        try {
            String whereClause = "NAME=?";
            String[] whereArgs = { title };
            Timber.d("getRecordIdByTitle-> get record id by title, args: %s", Arrays.toString(whereArgs) );
            String limit = "1";
            Long y = null;
            // With a limit of 1 the loop runs at most once, so the result is the first match.
            List<PrintTitle> printTitles = find(PrintTitle.class, whereClause, whereArgs, null, null, limit);
            if(printTitles != null && !printTitles.isEmpty()) {
                    for (int i = 0; i < printTitles.size(); i++) {
                           y = printTitles.get(i).getId();
                           result = y;
                }
            }
        } catch (Exception e) {
            Timber.e("getRecordIdByTitle-> get record id by title,  Exception:\n %s", e.getLocalizedMessage());
        }
    }
        return result;
    }

    /**
     * Returns the stored custom setting flag for the exact title. It returns -1 when the title is
     * null or empty, no row matches or the query throws; a matching row whose flag is null returns
     * null.
     */
    public static Integer getCurrentCustomSettingInUseByTitle(String title){
        Timber.d("getCurrentCustomSettingInUseByTitle");
        Integer result = -1;
        if (title != null && !title.isEmpty()) {
            try {
                String whereClause = "NAME=?";
                String[] whereArgs = {title};
                Timber.d("getCurrentCustomSettingInUseByTitle-> get the Current Custom Setting In Use, args: %s", Arrays.toString(whereArgs));
                String limit = "1";
                Integer y = -1;
                List<PrintTitle> printTitles = find(PrintTitle.class, whereClause, whereArgs, null, null, limit);
                if (printTitles != null && !printTitles.isEmpty()) {
                    for (int i = 0; i < printTitles.size(); i++) {
                        // The value read here is assigned to result as it is, with no check for
                        // null.
                        y = printTitles.get(i).getCurrentlyCustomSettingInUse();
                        result = y;
                    }
                }

            } catch (Exception e) {
                Timber.e("getCurrentCustomSettingInUseByTitle-> get the Current Custom Setting In Use,  Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return result;
    }

    /**
     * Same lookup as the custom setting flag, reading CurrentlyPreSetInUse instead: -1 for a
     * missing title or an error, and null when the stored flag is null.
     */
    public static Integer getCurrentlyPreSetInUseByTitle(String title){
        Timber.d("getCurrentlyPreSetInUseByTitle");
        Integer result = -1;

        if (title != null && !title.isEmpty()) {
        try {
            String whereClause = "NAME=?";
            String[] whereArgs = { title };
            Timber.d("getCurrentlyPreSetInUseByTitle-> get the Currently Pre Set In Use, args: %s", Arrays.toString(whereArgs) );
            String limit = "1";
            Integer y = -1;
            List<PrintTitle> printTitles = find(PrintTitle.class, whereClause, whereArgs, null, null, limit);
            if(printTitles != null && !printTitles.isEmpty()) {
                    for (int i = 0; i < printTitles.size(); i++) {
                        y = printTitles.get(i).getCurrentlyPreSetInUse();
                        result = y;
                    }
                }

            } catch (Exception e) {
            Timber.e("getCurrentlyPreSetInUseByTitle-> get the Currently Pre Set In Use,  Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return result;
    }

    /**
     * Returns the highest id by sorting on ID descending with a limit of 1; -1 means the table is
     * empty or the query failed, and every seeding stage compares against it.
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
            List<PrintTitle> printTitles = find(PrintTitle.class, whereClause, whereArgs, null, orderBy, limit);
            if(printTitles != null && !printTitles.isEmpty()) {
                if (printTitles.size() > 0) {
                    PrintTitle printTitle =  printTitles.get(0);
                     y = printTitle.getId();
                    return y;
                }
            }

        } catch (Exception e) {
            Timber.e("getLastRecordIdLong-> Exception:\n %s", e.getLocalizedMessage());
        }
        return result;
    }

    public static void initialPrintTitleData(){
        Timber.d("initialPrintTitleData");
        try {
            // Seeds ids 1 to 9 only when the table looks empty; a failed id query also returns -1
            // and leads to a seeding attempt.
            if(getLastRecordIdLong()== (long)-1) {
                List<PrintTitle> printTitleList =  new ArrayList<>();
                // Ids are fixed explicitly and both flags start at 0, so part two and part seven
                // continue the numbering at 10 and 11.
                printTitleList.add(new PrintTitle((long)1,"Delivery Note",0,0));
                printTitleList.add(new PrintTitle((long)2,"Payment",0,0));
                printTitleList.add(new PrintTitle((long)3,"Request for Payment",0,0));
                printTitleList.add(new PrintTitle((long)4,"Money Collected - Default",0,0));
                printTitleList.add(new PrintTitle((long)5,"Money Collected - Detailed",0,0));
                printTitleList.add(new PrintTitle((long)6,"Loading Schedule",0,0));
                printTitleList.add(new PrintTitle((long)7,"Stock Returns",0,0));
                printTitleList.add(new PrintTitle((long)8,"Stock Reconciliation",0,0));
                printTitleList.add(new PrintTitle((long)9,"Delivery Sequence",0,0));
                // saveInTx writes the list in one transaction before the bridge call runs.
                PrintTitle.saveInTx(printTitleList);

                new PrintTitleBridge();
                PrintTitleBridgeKt.insertAllPrintTitleTableData(1);

                Timber.d("initialPrintTitleData-> initial data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
            }else{
                Timber.d("initialPrintTitleData-> not needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
            }
        }catch (Exception e) {
            Timber.e("initialPrintTitleData-> adding initial data to Sugar ORM DB,  Exception:\n "+e);
        }
    }

    /**
     * Even when the highest id is below last, this stage only logs and saves no rows.
     */
    public static void initialPrintTitleDataPartOne(Long last){
        Timber.d("initialPrintTitleDataPartOne");
        if(!NumberHelper.isObjectNull(last)) {
            try {
                if (getLastRecordIdLong() < last) {
                    Timber.d("initialPrintTitleData-> NO part one data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTitleDataPartOne-> adding part one data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }

    /**
     * Example: with last 10 and rows 1 to 9, 9 is below 10, so id 10 is inserted; a repeat call
     * sees 10, which is not below 10, and only logs.
     */
    public static void initialPrintTitleDataPartTwo(Long last){
        Timber.d("initialPrintTitleDataPartTwo");
        if(!NumberHelper.isObjectNull(last)) {
            try {
                if (getLastRecordIdLong() < last) {
                    List<PrintTitle> printTitleList = new ArrayList<>();
                    printTitleList.add(new PrintTitle((long) 10, "Request for Payment Daily Breakdown", 0, 0));
                    PrintTitle.saveInTx(printTitleList);

                    new PrintTitleBridge();
                    PrintTitleBridgeKt.insertAllPrintTitleTableData(1);

                    Timber.d("initialPrintTitleDataPartTwo-> initial data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                } else {
                    Timber.d("initialPrintTitleDataPartTwo-> not needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTitleDataPartOne-> adding part one data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }

    /**
     * Writes id 11 under the same guard, so it runs only when the highest id is below last.
     */
    public static void initialPrintTitleDataPartSeven(Long last){
        Timber.d("initialPrintTitleDataPartSeven");
        if(!NumberHelper.isObjectNull(last)) {
            try {
                // Part two must run first. If it has not, the highest id is 9 and id 11 is
                // inserted; a later part two call with last 10 then sees 11, which is not below
                // 10, and id 10 is never written.
                if (getLastRecordIdLong() < last) {
                    List<PrintTitle> printTitleList = new ArrayList<>();
                    printTitleList.add(new PrintTitle((long)11,"Delivery Drop Lists",0,0));
                    PrintTitle.saveInTx(printTitleList);

                    new PrintTitleBridge();
                    PrintTitleBridgeKt.insertAllPrintTitleTableData(1);

                    Timber.d("\ninitialPrintTitleDataPartSeven\ninitial data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                } else {
                    Timber.d("\ninitialPrintTitleDataPartSeven\nnot needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("\ninitialPrintTitleDataPartSeven\nadding part one data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }

    @Override
    public Long getId() {
        return Id;
    }

    @Override
    public void setId(Long id) {
        // Keeps the inherited id and the shadowing field the same, so getId returns what Sugar ORM
        // set.
        super.setId(id);
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getCurrentlyCustomSettingInUse() {
        return CurrentlyCustomSettingInUse;
    }

    public void setCurrentlyCustomSettingInUse(Integer currentlyCustomSettingInUse) {
        CurrentlyCustomSettingInUse = currentlyCustomSettingInUse;
    }

    public Integer getCurrentlyPreSetInUse() {
        return CurrentlyPreSetInUse;
    }

    public void setCurrentlyPreSetInUse(Integer currentlyPreSetInUse) {
        CurrentlyPreSetInUse = currentlyPreSetInUse;
    }

    @Override
    public String toString() {
        return "PrintTitle{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", CurrentlyCustomSettingInUse=" + CurrentlyCustomSettingInUse +
                ", CurrentlyPreSetInUse=" + CurrentlyPreSetInUse +
                '}';
    }
}
