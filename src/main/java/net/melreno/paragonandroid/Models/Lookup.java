/*
 * Maps the LOOKUP table of integer codes and descriptions through Sugar ORM and turns its rows
 * into ScreenLine items. getAllLookupData reads every row ordered by CODE ascending and wraps each
 * row's description and code in its own ScreenLine. When the table yields nothing, it substitutes
 * one UNKNOWN/10000 entry, the same pair the no-argument constructor uses.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Helpers.ScreenLine;

import timber.log.Timber;

@Table(name = "LOOKUP")
public class Lookup extends SugarRecord {

    // region Constructors
    public Lookup() {
        super();
        // 10000 with UNKNOWN is the placeholder pair that getAllLookupData also returns for an
        // empty table.
        Code = 10000;
        Description = "UNKNOWN";
    }

    public Lookup(Integer code, String description)
    {
        super();
        this.Code = code;
        this.Description = description;
    }
    // endregion

    // region Getters
    public Integer getCode() {
        return this.Code;
    }

    public String getDescription() {
        return this.Description;
    }
    // endregion

    // region Setters
    public void setCode(Integer value) {
        this.Code = value;
    }

    public void setDescription(String value) {
        this.Description = value;
    }
    // endregion

    // region Class Methods
    public static ArrayList<ScreenLine> getAllLookupData() {
        Timber.d("getAllLookupData");

        ArrayList<ScreenLine> lookup = new ArrayList<>();
        try {
            // The null arguments mean no WHERE clause, grouping or limit, so every row comes back,
            // sorted by CODE ascending.
            List<Lookup> lookupList = Lookup.find(Lookup.class, null, null, null, "CODE ASC", null);

            if (lookupList != null && !lookupList.isEmpty()) {
                ListIterator LI = lookupList.listIterator();

                while (LI.hasNext()) {
                    Lookup rec = (Lookup) LI.next();
                    ScreenLine sl = new ScreenLine();
                    sl.add(rec.getDescription(), rec.getCode());
                    lookup.add(sl);
                    Timber.d("getAllLookupData-> Lookup:\n %s", rec);
                }
            } else {
                // Add default record
                ScreenLine sl = new ScreenLine();
                // Callers receive at least one line whenever the query succeeds, even when the
                // table is empty.
                sl.add("UNKNOWN", 10000);
                lookup.add(sl);
                Timber.d("getAllLookupData-> Lookup default:\n %s", "UNKNOWN");
            }
        } catch (Exception exc) {
            // On an exception the lines built so far are returned, which may be an empty list
            // rather than the default entry.
            Timber.e("getAllLookupData-> Exception:\n %s", exc.getLocalizedMessage() );
        }

        return lookup;
    }
    // endregion

    // region Properties
    private Integer Code;
    private String Description;
    // endregion

    @Override
    public String toString() {
        return "Lookup{" +
                "Code=" + Code +
                ", Description='" + Description + '\'' +
                '}';
    }
}
