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
 * Sugar ORM reads and writes this class through the table named here, so renaming it points every
 * query at a different table.
 */
@Table(name = "PRINT_TYPE_SIZE")
/**
 *  Type size of print table of Sugar ORM DB
*/

public class PrintTypeSize  extends SugarRecord {

    /**
     * Adds the initial records 301 to 356 when the last stored record id is below the given id.
     */
    private static void initialPrintTypeSizeDataPartSeven(Long numberOfRecords) {
        Timber.d("\ninitialPrintTypeSizeDataPartSeven");
        if (!NumberHelper.isObjectNull(numberOfRecords)) {
            try {
                // The whole block of 56 rows is added whenever the last stored id is below
                // numberOfRecords. For example, a last id of 300 with an argument of 356 adds all
                // of them, while a last id of 356 or more skips the block and only logs.
                if (numberOfRecords > getLastRecordIdLong()) {
                    List<PrintTypeSize> printTypeSizes=new ArrayList<>();

                    // Ids are given explicitly and run from 301 to 356 without gaps, so the last
                    // id after the save can be checked against the guard above. Rows come in 14
                    // groups of four sharing the second-to-last argument, from 76L to 89L. Within
                    // a group the last argument runs 0, 0, 1, 2, and the two rows with 0 differ
                    // only in the seventeenth argument, 0 then 1.
                    printTypeSizes.add(new PrintTypeSize(301L,"0","2","1","10","10","2","1","0","45","3", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 76L,0));
                    printTypeSizes.add(new PrintTypeSize(302L,"0","2","1","10","10","2","1","0","45","3", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 76L,0));
                    printTypeSizes.add(new PrintTypeSize(303L,"0","2","1","10","10","2","1","0","45","3", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 76L,1));
                    printTypeSizes.add(new PrintTypeSize(304L,"0","2","1","10","10","2","1","0","45","3", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 76L,2));
                    printTypeSizes.add(new PrintTypeSize(305L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 77L,0));
                    printTypeSizes.add(new PrintTypeSize(306L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 77L,0));
                    printTypeSizes.add(new PrintTypeSize(307L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 77L,1));
                    printTypeSizes.add(new PrintTypeSize(308L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 77L,2));

                    printTypeSizes.add(new PrintTypeSize(309L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 78L,0));
                    printTypeSizes.add(new PrintTypeSize(310L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 78L,0));
                    printTypeSizes.add(new PrintTypeSize(311L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 78L,1));
                    printTypeSizes.add(new PrintTypeSize(312L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 78L,2));

                    printTypeSizes.add(new PrintTypeSize(313L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 79L,0));
                    printTypeSizes.add(new PrintTypeSize(314L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 79L,0));
                    printTypeSizes.add(new PrintTypeSize(315L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 79L,1));
                    printTypeSizes.add(new PrintTypeSize(316L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 79L,2));


                    // From here on, some rows in a group are built from different arguments than
                    // the other rows in the same group, so copy a row only within the same
                    // pattern.
                    printTypeSizes.add(new PrintTypeSize(317L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 80L,0));
                    printTypeSizes.add(new PrintTypeSize(318L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 1,0, "", 0, "", 80L,0));
                    printTypeSizes.add(new PrintTypeSize(319L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 80L,1));

                    printTypeSizes.add(new PrintTypeSize(320L,"5","0","0","10","10","0","1","0","35","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 80L,2));

                    printTypeSizes.add(new PrintTypeSize(321L,"0","3","0","10","10","0","1","0","28","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 81L,0));
                    printTypeSizes.add(new PrintTypeSize(322L,"0","3","0","10","10","0","1","0","28","0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 81L,0));
                    printTypeSizes.add(new PrintTypeSize(323L,"0","3","0","10","10","0","1","0","28","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 81L,1));

                    printTypeSizes.add(new PrintTypeSize(324L,"0","3","0","10","10","0","1","0","28","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 81L,2));

                    printTypeSizes.add(new PrintTypeSize(325L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 82L,0));
                    printTypeSizes.add(new PrintTypeSize(326L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 82L,0));

                    printTypeSizes.add(new PrintTypeSize(327L,"0","2","0","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 82L,1));

                    printTypeSizes.add(new PrintTypeSize(328L,"5","0","0","10","10","0","1","0","35","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 82L,2));

                    printTypeSizes.add(new PrintTypeSize(329L,"0","3","1","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 83L,0));
                    printTypeSizes.add(new PrintTypeSize(330L,"0","3","1","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 83L,0));

                    printTypeSizes.add(new PrintTypeSize(331L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 83L,1));

                    printTypeSizes.add(new PrintTypeSize(332L,"5","0","1","10","10","0","1","0","35","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 83L,2));

                    printTypeSizes.add(new PrintTypeSize(333L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 84L,0));
                    printTypeSizes.add(new PrintTypeSize(334L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 84L,0));

                    printTypeSizes.add(new PrintTypeSize(335L,"0","2","0","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 84L,1));

                    printTypeSizes.add(new PrintTypeSize(336L,"5","0","0","10","10","0","1","0","35","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 84L,2));

                    printTypeSizes.add(new PrintTypeSize(337L,"0","3","1","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 85L,0));
                    printTypeSizes.add(new PrintTypeSize(338L,"0","3","1","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 85L,0));

                    printTypeSizes.add(new PrintTypeSize(339L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 85L,1));

                    printTypeSizes.add(new PrintTypeSize(340L,"5","0","1","10","10","0","1","0","35","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 85L,2));

                    printTypeSizes.add(new PrintTypeSize(341L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 86L,0));
                    printTypeSizes.add(new PrintTypeSize(342L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 86L,0));

                    printTypeSizes.add(new PrintTypeSize(343L,"0","2","0","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 86L,1));

                    printTypeSizes.add(new PrintTypeSize(344L,"5","0","0","10","10","0","1","0","35","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 86L,2));

                    printTypeSizes.add(new PrintTypeSize(345L,"0","3","1","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 87L,0));
                    printTypeSizes.add(new PrintTypeSize(346L,"0","3","1","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 87L,0));

                    printTypeSizes.add(new PrintTypeSize(347L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 87L,1));

                    printTypeSizes.add(new PrintTypeSize(348L,"5","0","1","10","10","0","1","0","35","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 87L,2));

                    printTypeSizes.add(new PrintTypeSize(349L,"0","3","1","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 88L,0));
                    printTypeSizes.add(new PrintTypeSize(350L,"0","3","1","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 88L,0));

                    printTypeSizes.add(new PrintTypeSize(351L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 88L,1));

                    printTypeSizes.add(new PrintTypeSize(352L,"5","0","1","10","10","0","1","0","35","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 88L,2));

                    printTypeSizes.add(new PrintTypeSize(353L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 89L,0));
                    printTypeSizes.add(new PrintTypeSize(354L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 89L,0));
                    printTypeSizes.add(new PrintTypeSize(355L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 89L,1));
                    printTypeSizes.add(new PrintTypeSize(356L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 89L,2));

                    // All 56 rows are handed to Sugar in one saveInTx call.
                    PrintTypeSize.saveInTx(printTypeSizes);

                    new  PrintTypeSizeBridge();
                    // This is reached only after saveInTx returns without throwing. A throw from
                    // the save skips this call, and a throw from this call is caught below after
                    // the Sugar rows are already written.
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);

                    Timber.d("\ninitialPrintTypeSizeDataPartSeven\ndata successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());

                } else {
                    Timber.d("\ninitialPrintTypeSizeDataPartSeven\nnot needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
                }
            } catch (Exception exception) {
                // Any exception from the id lookup, the save or the bridge call ends here. It is
                // only logged and never rethrown, so the caller gets no signal that seeding
                // failed.
                Timber.e("\ninitialPrintTypeSizeDataPartSeven\nadding data to Sugar ORM DB\nException:\n " + exception);
            }
        }
    }
}
