/*
 * Maps the PRINT_TYPE_SIZE table through Sugar ORM and seeds it with fixed label layout rows, each
 * tied to a print type by PrintTypeIdFk. initialAllInOne drives seeding. It writes the base rows
 * 1-76 only when the table is empty, then runs seven batches, each written only while the highest
 * stored id is below that batch's last id (92, 120, 168, 212, 244, 300, 356). getLastRecordIdLong
 * is the shared gate and yields -1 for an empty table or a failed read. Every batch save is
 * followed by PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData. At print time,
 * getPrintTypeSizeListByStringInputs resolves a title and a section to a print type, and
 * getPrintTypeSizeList picks that type's row.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;
import java.util.List;

import timber.log.Timber;
import java.util.ArrayList;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTypeSizeBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTypeSizeBridgeKt;
import net.melreno.paragonandroid.Helpers.NumberHelper;

/**
 * Sugar ORM turns the camel-case field names into upper-case underscore columns, which is why the
 * queries below filter on ID, PRINT_TYPE_ID_FK, IS_IT_CUSTOM_SETTING and PRE_SET. Each row is one
 * complete layout. Text-like settings are stored as strings, flags and counts as Integers, and the
 * owning print type as a Long foreign key. Every seeded print type owns exactly four rows, and the
 * lookups choose one of those four by custom flag and pre-set.
 */
@Table(name = "PRINT_TYPE_SIZE")
public class PrintTypeSize extends SugarRecord {
    /**
     * String layout values default to empty. Across the seed rows Font is only ever "0" or "5" and
     * FontSize is "0", "2" or "3", always passed as text rather than numbers, so any code reading
     * them must parse the strings itself.
     */
    private String Font = "";
    private String FontSize = "";
    private String TextAlign = "";
    /**
     * InputXPosition and InputYPosition default to "10", MaxLabelSize to "1" and LabelOffset to
     * "0". These defaults survive only on objects built with the no-argument constructor. The full
     * constructor assigns every field, so a null argument replaces a default with null. All seed
     * rows pass the same "10", "10", "1" and "0" anyway.
     */
    private String InputXPosition = "10";
    private String InputYPosition = "10";
    private String FontMagnify = "";
    private String MaxLabelSize = "1";
    private String LabelOffset = "0";
    private String MaxLabelHeight = "";
    private String FontBoldSize = "";
    /**
     * SplitAfterCh defaults to 0, but seed rows pass 50 on most rows. Several pre-set 2 rows pass
     * 80 instead (for example ids 24, 28 and 188), and id 120 passes 37.
     */
    private Integer SplitAfterCh = 0;
    /**
     * FontCharsetSpace and LaneSpace default to 0, and every seed row passes 0 for both.
     */
    private Integer FontCharsetSpace = 0;
    private Integer LaneSpace = 0;
    /**
     * FontCharset defaults to 3 and IsItForCpcl to 1. These are the same values every seed row
     * passes, so records made either way agree on these two fields unless they are edited later.
     */
    private Integer FontCharset = 3;
    private Integer IsItForCpcl = 1;
    /**
     * IsItCustomSetting and PreSet together select one row inside a print type. Each seeded type
     * gets, in id order, custom 0/pre-set 0, then custom 1/pre-set 0, then custom 0/pre-set 1,
     * then custom 0/pre-set 2. getPrintTypeSizeList relies on this: custom 1 finds the second row,
     * and otherwise the pre-set value picks the first, third or fourth.
     */
    private Integer IsItCustomSetting = 0;
    /**
     * Logo flags default to 0 and logo sources to empty text. Every seed row passes 0 and "" for
     * both the client and the customer pair.
     */
    private Integer ClientLogoNeeded = 0;
    private String ClientLogoSource = "";
    private Integer CustomerLogoNeeded = 0;
    private String CustomerLogoSource = "";
    private Integer PreSet = 0;
    /**
     * Id is kept alongside SugarRecord's own identifier. The overridden getId reads this field,
     * setId writes both, and the full constructor assigns only this one.
     */
    private Long Id;
    /**
     * Id of the print type that owns this row. getPrintTypeSizeList matches it as a string against
     * the PRINT_TYPE_ID_FK column.
     */
    private Long PrintTypeIdFk;

    /**
     * Leaves every field at its declared default. Sugar ORM needs a no-argument constructor to
     * build instances when it reads rows back.
     */
    public PrintTypeSize(){}

    /**
     * Assigns all 23 values by position. Note that labelOffset comes before maxLabelHeight. Worked
     * example: (1L,"0","2","1","10","10","2","1","0","45","3",50,0,0,3,1,0,0,"",0,"",1L,0) gives
     * Font 0, FontSize 2, TextAlign 1, X/Y 10, FontMagnify 2, MaxLabelSize 1, LabelOffset 0,
     * MaxLabelHeight 45 and FontBoldSize 3. It also gives SplitAfterCh 50, FontCharset 3,
     * IsItForCpcl 1, custom 0, PrintTypeIdFk 1 and PreSet 0.
     */
    public PrintTypeSize(Long id, String font, String fontSize, String textAlign, String inputXPosition,
                         String inputYPosition, String fontMagnify, String maxLabelSize, String labelOffset,
                         String maxLabelHeight, String fontBoldSize, Integer splitAfterCh, Integer fontCharsetSpace,
                         Integer laneSpace, Integer fontCharset, Integer isItForCpcl, Integer isItCustomSetting,
                         Integer clientLogoNeeded, String clientLogoSource, Integer customerLogoNeeded,
                         String customerLogoSource, Long printTypeId, Integer preset) {
        // Only the local Id is written here, not the base class id, so getId returns exactly the
        // id given to the constructor. The seed lists use this to fix row ids 1 to 356.
        Id = id;
        Font = font;
        FontSize = fontSize;
        TextAlign = textAlign;
        InputXPosition = inputXPosition;
        InputYPosition = inputYPosition;
        FontMagnify = fontMagnify;
        MaxLabelSize = maxLabelSize;
        MaxLabelHeight = maxLabelHeight;
        LabelOffset = labelOffset;
        FontBoldSize = fontBoldSize;
        SplitAfterCh = splitAfterCh;
        FontCharsetSpace = fontCharsetSpace;
        LaneSpace = laneSpace;
        FontCharset = fontCharset;
        IsItForCpcl = isItForCpcl;
        IsItCustomSetting = isItCustomSetting;
        ClientLogoNeeded = clientLogoNeeded;
        ClientLogoSource = clientLogoSource;
        CustomerLogoNeeded = customerLogoNeeded;
        CustomerLogoSource = customerLogoSource;
        PrintTypeIdFk = printTypeId;
        PreSet = preset;

    }

    /**
     * Returns the largest stored ID, or -1 when no row comes back or the read throws. Every
     * seeding step compares against this value. -1 means "seed the base rows", and any other value
     * is compared with a batch's last id.
     */
    public static Long getLastRecordIdLong() {

        Timber.d("getLastRecordIdLong");

        List<PrintTypeSize> s;
        Long retId = -1L;

        try {
            // The arguments are class, where clause, where args, group by, order by and limit.
            // With no filter, order "ID DESC" and limit "1", the single returned row holds the
            // largest ID. For example, it is row 76 after the base seed and row 356 after all
            // parts.
            s = PrintTypeSize.find(PrintTypeSize.class , null, null, null, "ID DESC", "1");
            if (s != null && !s.isEmpty()) {
                if (s.size() > 0) {
                    // The value comes through the overridden getId, so it is this class's own Id
                    // field as loaded for that row.
                    retId = s.get(0).getId();
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, leaving retId at -1. Callers therefore treat
            // a failed read exactly like an empty table.
            Timber.e("getLastRecordIdLong-> Exception:\n %s", e.getLocalizedMessage());
        }
        return  retId;
    }

    /**
     * Runs all seeding steps in a fixed order. Each Long argument is the last id a step writes for
     * titles, sections, types or type sizes. Each step writes only when its table's highest id is
     * below that value, so a second call on a fully seeded database only logs. Every step catches
     * its own exceptions, so a failure in one does not stop the later steps.
     */
    public static void initialAllInOne() {

        Timber.d("initialAllInOne");

        // Base seed first. It writes type-size ids 1-76 only for an empty table, which gives the
        // following batches a highest id of 76 to compare their last ids against.
        initialAllPrintData();

        // Part one covers titles up to 9, sections up to 21, types up to 23 and type sizes 77-92.
        // Trace: with 76 stored, 76 < 92, so the batch is written. On the next run 92 < 92 is
        // false and it is skipped.
        initialAllNewPrintDataPartOne(9L, 21L, 23L, 92L);

        // Unitech printer font data is seeded between part one and part two. Nothing in this class
        // reads that data back.
        UnitechPrinterFontType.initialAllUnitechPrinterData();

        // Parts two to five extend only print types and type sizes. Each adds four size rows per
        // new type, for example 120 - 92 = 28 rows for types 24-30.
        initialAllNewPrintDataPartTwo(30L, 120L);

        // Part three covers print types up to 42 and size rows 121-168, which is 48 rows for 12
        // types.
        initialAllNewPrintDataPartThree(42L, 168L);

        // Part four covers print types up to 53 and size rows 169-212, which is 44 rows for 11
        // types.
        initialAllNewPrintDataPartFour(53L, 212L);

        // Part five covers print types up to 61 and size rows 213-244, which is 32 rows for 8
        // types.
        initialAllNewPrintDataPartFive(61L, 244L);

        // Part six again touches titles (up to 10) and sections (up to 22), as well as types up to
        // 75 and size rows 245-300.
        initialAllNewPrintDataPartSix(10L, 22L, 75L, 300L);

        // Part seven takes no section index. It covers titles up to 11, types up to 89 and size
        // rows 301-356, which is 56 rows for types 76-89.
        initialAllNewPrintDataPartSeven(11L, 89L, 356L);

    }


    /**
     * Writes the 76 base rows, four for each print type 1-19, in one call when getLastRecordIdLong
     * reports -1, then calls the bridge. Exceptions from building, saving or bridging are only
     * logged, so the method always returns normally to initialAllPrintData.
     */
    public static void initialPrintTypeSizeData() {
        Timber.d("initialPrintSectionData");

        try {
            // -1 covers both an empty table and a failed read, and both lead to the full insert. A
            // table holding any row, even fewer than 76, skips this branch entirely.
            if (getLastRecordIdLong() == -1) {
                // Rows are added in id order with explicit ids, so the later batches can rely on
                // fixed numbers. For example, part one starts at 77 and compares against 92.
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

                // The second row of each print type is its custom-setting row. Its layout matches
                // the first row, but IsItCustomSetting is 1 while PreSet stays 0. This is the row
                // getPrintTypeSizeList returns when a title's custom setting is 1.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(2L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "3",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 1L, 0));

                // Pre-set 1 row of print type 1. The last argument is PreSet and the one before it
                // is PrintTypeIdFk.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(3L, "0",
                        "2", "1", "10", "10",
                        "2", "1", "0",
                        "45", "3",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 1L, 1));

                // Pre-set 2 row. For print type 1 all four rows share the same layout values, with
                // FontBoldSize 3, and differ only in the two selection flags.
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

                // Print types 2 to 4 repeat type 1's pattern with one difference: FontBoldSize is
                // "0" instead of "3".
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

                // Last row for print type 2. Its pre-set is 2, and every layout value still
                // matches the pre-set 0 row.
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

                // Custom-setting row of print type 5. Like row 17, it uses FontSize 3, TextAlign
                // 0, FontMagnify 0, MaxLabelHeight 28 and FontBoldSize 5, unlike the type 1-4
                // layout.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(18L, "0",
                        "3", "0", "10", "10",
                        "0", "1", "0",
                        "28", "5",
                        50, 0, 0,
                        3,
                        1,
                        1, 0, "", 0,
                        "", 5L, 0));

                // Pre-set 1 of print type 5 goes back to FontSize 2, FontMagnify 2 and
                // MaxLabelHeight 45 with FontBoldSize 0, while keeping TextAlign 0.
                initialPrintTypeSizeDataList.add(new PrintTypeSize(19L, "0",
                        "2", "0", "10", "10",
                        "2", "1", "0",
                        "45", "0",
                        50, 0, 0,
                        3,
                        1,
                        0, 0, "", 0,
                        "", 5L, 1));

                // Pre-set 2 of print type 5 changes Font to "5", with FontSize 0, FontMagnify 0,
                // MaxLabelHeight 35 and FontBoldSize 0. SplitAfterCh is 50 here, while the
                // matching rows of types 6 and 7 pass 80.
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

                // Same values as row 20 except SplitAfterCh 80. Types 7 and 13-18 repeat this 80
                // on their pre-set 2 row.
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

                // Print type 8 is back to the uniform layout of types 2-4: FontSize 2,
                // MaxLabelHeight 45 and FontBoldSize 0 on all four rows.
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

                // Print type 9 uses FontBoldSize 3 on all four rows, the same values as print type
                // 1.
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

                // Pre-set 2 row of print type 13, using Font 5, MaxLabelHeight 35 and SplitAfterCh
                // 80.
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

                // Print type 15 uses the mixed layout seen for type 5, but with TextAlign "1" on
                // all four rows. Types 17 and 18 repeat that choice.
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

                // Pre-set 2 of print type 15 combines Font 5, FontSize 0 and MaxLabelHeight 35
                // with TextAlign 1 and SplitAfterCh 80.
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

                // Print type 19 closes the base set with the uniform FontBoldSize 0 layout. Its
                // four rows are ids 73-76, so 76 becomes the highest id the later parts compare
                // against.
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

                // Saves the whole list through Sugar ORM's transaction-wrapped bulk save, in list
                // order.
                saveInTx(initialPrintTypeSizeDataList);

                // copy the Print Type Size data to the Room DB
                new PrintTypeSizeBridge();
                // Reached only after saveInTx returns without throwing. If saving throws, the
                // catch below skips both the bridge call and the success log.
                PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);

                // Reads the table again for the log. After a complete base insert the highest id
                // read back is 76.
                Timber.d("initialPrintTypeSizeData-> initial data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
            } else {
                Timber.d("initialPrintTypeSizeData-> not needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
            }
        } catch (Exception e) {
            // The exception is only logged, so initialAllPrintData and then initialAllInOne carry
            // on with their next steps.
            Timber.e("initialPrintTypeSizeData-> adding initial data to Sugar ORM DB,  Exception:\n " + e);
        }
    }


	/**
	 *  adds the initial print title, section, type and type size data to Sugar ORM DB, each only when its table is still empty.
	 *
	 */
	public static void initialAllPrintData() {
		Timber.d("initialAllPrintData");

		// The four tables are checked and seeded independently, in the order title, section, type,
		// type size. This keeps the print types ahead of the size rows that refer to them through
		// PrintTypeIdFk.
		try {
			// adding print title initial data to Sugar ORM DB.
			if (PrintTitle.getLastRecordIdLong() == -1) {
				PrintTitle.initialPrintTitleData();
				Timber.d("initialAllPrintData-> initial print title data successfully added to Sugar ORM DB, last record id: %s", PrintTitle.getLastRecordIdLong());
			}
			else {
				Timber.d("initialAllPrintData-> not needed add print title initial data to Sugar ORM DB, already exist. record id: %s", PrintTitle.getLastRecordIdLong());
			}
			// adding print section initial data to Sugar ORM DB.
			if (PrintSection.getLastRecordIdLong() == -1) {
				PrintSection.initialPrintSectionData();
				Timber.d("initialAllPrintData-> initial print section data successfully added to Sugar ORM DB, last record id: %s", PrintSection.getLastRecordIdLong());
			}
			else {
				Timber.d("initialAllPrintData-> not needed add print section initial data to Sugar ORM DB, already exist. record id: %s", PrintSection.getLastRecordIdLong());
			}
			// adding print type initial data to Sugar ORM DB.
			if (PrintType.getLastRecordIdLong() == -1) {
				PrintType.initialPrintTypeData();
				Timber.d("initialAllPrintData-> initial print type data successfully added to Sugar ORM DB, last record id: %s", PrintType.getLastRecordIdLong());
			}
			else {
				Timber.d("initialAllPrintData-> not needed add print type initial data to Sugar ORM DB, already exist. record id: %s", PrintType.getLastRecordIdLong());
			}
			// adding print type size initial data to Sugar ORM DB.
			if (getLastRecordIdLong() == -1) {
				// initialPrintTypeSizeData repeats the -1 check itself, so this outer check mostly
				// decides which log message is written.
				initialPrintTypeSizeData();
				Timber.d("initialAllPrintData-> initial print type size data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
			}
			else {
				Timber.d("initialAllPrintData-> not needed add print type size initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
			}
		}
		catch (Exception ex) {
			// One catch covers all four steps. An exception in an earlier table skips the
			// remaining tables for this call, but initialAllInOne still goes on to part one.
			Timber.e("initialAllPrintData-> adding all initial data to Sugar ORM DB,  Exception:\n " + ex);
		}

	}

	/**
	 * Brings titles, sections, types and type sizes up to the given last ids. Each index is
	 * compared with a strict < against the matching table's highest id, so a table that already
	 * reaches the index is left alone. initialAllInOne passes 9, 21, 23 and 92.
	 */
	public static void initialAllNewPrintDataPartOne (Long titleRecordIndex, Long sectionRecordIndex, Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartOne");
		// All four indexes are passed through NumberHelper.isObjectNull. If any is reported null,
		// nothing is seeded and only the entry log is written.
		if (!NumberHelper.isObjectNull(titleRecordIndex) && !NumberHelper.isObjectNull(sectionRecordIndex) && !NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				// The same index used in the comparison is handed to
				// PrintTitle.initialPrintTitleDataPartOne, for example 9 from initialAllInOne.
				if (PrintTitle.getLastRecordIdLong() < titleRecordIndex) {
					PrintTitle.initialPrintTitleDataPartOne(titleRecordIndex);
					Timber.d("initialAllNewPrintDataPartOne-> added print title data part one successfully to Sugar ORM DB, \nlast record id: %s", PrintTitle.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartOne-> not needed add print title part one data to Sugar ORM DB, \nrecord id: %s", PrintTitle.getLastRecordIdLong());
				}
				if (PrintSection.getLastRecordIdLong() < sectionRecordIndex) {
					PrintSection.initialPrintSectionDataPartOne(sectionRecordIndex);
					Timber.d("initialAllNewPrintDataPartOne-> added print section data part one successfully to Sugar ORM DB, \nlast record id: %s", PrintSection.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartOne-> not needed add print section part one data to Sugar ORM DB, \nrecord id: %s", PrintSection.getLastRecordIdLong());
				}
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartOne(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartOne-> added print type data part one successfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartOne-> not needed add print type part one data to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				// initialPrintTypeSizeDataPartOne reads getLastRecordIdLong again and repeats this
				// comparison. With 76 stored, both checks pass for 92.
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartOne(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartOne-> added print type size data part one successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartOne-> not needed add print type size  part one data to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				// A failure in one table skips the later tables of this part only. The other parts
				// called by initialAllInOne still run.
				Timber.e("initialAllNewPrintDataPartOne-> initial New Print Data Part One to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Extends only print types and type sizes. With 30 and 120 from initialAllInOne, print types
	 * 24-30 are handled before their size rows 93-120.
	 */
	public static void initialAllNewPrintDataPartTwo (Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartTwo");
		// Both indexes must pass NumberHelper.isObjectNull, otherwise the method only writes its
		// entry log.
		if (!NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartTwo(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartTwo-> added print type data part two successfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartTwo-> not needed add print type part two data to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				// The size batch is gated by the size table's own highest id, not by whether the
				// type step above wrote anything.
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartTwo(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartTwo-> added print type size data part two successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartTwo-> not needed add print type size  part two data to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("initialAllNewPrintDataPartTwo-> initial New Print Data Part Two to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Same two-table gate as part two. 42 and 168 from initialAllInOne cover print types 31-42 and
	 * size rows 121-168.
	 */
	public static void initialAllNewPrintDataPartThree (Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartThree");
		if (!NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartThree(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartThree-> added print type data part three successfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartThree-> not needed add print type part three data to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				// With 120 stored, 120 < 168, so the batch is written. Once 168 is stored, the
				// else branch only logs.
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartThree(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartThree-> added print type size data part three successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartThree-> not needed add print type size  part three data to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("initialAllNewPrintDataPartThree-> initial New Print Data Part Three to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Same gate for part four. 53 and 212 from initialAllInOne cover print types 43-53 and size
	 * rows 169-212.
	 */
	public static void initialAllNewPrintDataPartFour (Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartFour");
		if (!NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartFour(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartFour-> added print type datasuccessfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartFour-> not needed add print type data to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartFour(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartFour-> added print type size data successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartFour-> not needed add print type size  data to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("initialAllNewPrintDataPartFour-> initial New Print Data to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Same gate for part five. 61 and 244 from initialAllInOne cover print types 54-61 and size
	 * rows 213-244.
	 */
	public static void initialAllNewPrintDataPartFive (Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartFive");
		if (!NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartFive(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartFive-> added print type datasuccessfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartFive-> not needed add print type data to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartFive(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartFive-> added print type size data successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartFive-> not needed add print type size  data to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("initialAllNewPrintDataPartFive-> initial New Print Data to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Part six touches all four tables. It passes 10, 22, 75 and 300 from initialAllInOne to the
	 * title and section part-two methods and to the type and size part-six methods.
	 */
	public static void initialAllNewPrintDataPartSix (Long titleRecordIndex, Long sectionRecordIndex, Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartSix");
		if (!NumberHelper.isObjectNull(titleRecordIndex) && !NumberHelper.isObjectNull(sectionRecordIndex) && !NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				// Titles are compared against 10, one more than part one's 9, so at most the step
				// beyond part one's titles is written here.
				if (PrintTitle.getLastRecordIdLong() < titleRecordIndex) {
					PrintTitle.initialPrintTitleDataPartTwo(titleRecordIndex);
					Timber.d("initialAllNewPrintDataPartSix-> added print title data part two successfully to Sugar ORM DB, \nlast record id: %s", PrintTitle.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartSix-> not needed add print title part two data to Sugar ORM DB, \nrecord id: %s", PrintTitle.getLastRecordIdLong());
				}
				if (PrintSection.getLastRecordIdLong() < sectionRecordIndex) {
					PrintSection.initialPrintSectionDataPartTwo(sectionRecordIndex);
					Timber.d("initialAllNewPrintDataPartSix-> added print section data part two successfully to Sugar ORM DB, \nlast record id: %s", PrintSection.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartSix-> not needed add print section part two data to Sugar ORM DB, \nrecord id: %s", PrintSection.getLastRecordIdLong());
				}
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartSix(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartSix-> added print type data part six successfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartSix-> not needed add print type data part six to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				// With 244 stored, 244 < 300, so size rows 245-300 are written.
				// initialPrintTypeSizeDataPartSix logs even when it skips.
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartSix(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartSix-> added print type size data part six successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartSix-> not needed add print type size  data part six to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("initialAllNewPrintDataPartSix-> initial New Print Data to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Part seven skips sections. It compares titles with 11, types with 89 and sizes with 356 as
	 * passed by initialAllInOne.
	 */
	public static void initialAllNewPrintDataPartSeven (Long titleRecordIndex, Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("\ninitialAllNewPrintDataPartSeven");
		if (!NumberHelper.isObjectNull(titleRecordIndex) && !NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				if (PrintTitle.getLastRecordIdLong() < titleRecordIndex) {
					PrintTitle.initialPrintTitleDataPartSeven(titleRecordIndex);
					Timber.d("\ninitialAllNewPrintDataPartSeven\nadded print title data part two successfully to Sugar ORM DB, \nlast record id: %s", PrintTitle.getLastRecordIdLong());
				}
				else {
					Timber.d("\ninitialAllNewPrintDataPartSeven\nnot needed add print title part two data to Sugar ORM DB, \nrecord id: %s", PrintTitle.getLastRecordIdLong());
				}
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartSeven(typeRecordIndex);
					Timber.d("\ninitialAllNewPrintDataPartSeven\nadded print type data part six successfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("\ninitialAllNewPrintDataPartSeven\nnot needed add print type data part six to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				// The strict < here matches the > in initialPrintTypeSizeDataPartSeven, so both
				// gates agree: 300 stored against 356 passes.
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartSeven(typeSizeRecordIndex);
					Timber.d("\ninitialAllNewPrintDataPartSeven\nadded print type size data part six successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("\ninitialAllNewPrintDataPartSeven\nnot needed add print type size  data part six to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("\ninitialAllNewPrintDataPartSeven\ninitial New Print Data to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}


    /**
     * Adds size rows 77-92, four per print type 20-23, as one batch. initialAllNewPrintDataPartOne
     * passes 92. Every exception is logged, and nothing is written when the argument is reported
     * null.
     */
    private static void initialPrintTypeSizeDataPartOne(Long last_record_id)
    {
        Timber.d("initialPrintTypeSizeDataPartOne");
        if(!NumberHelper.isObjectNull(last_record_id))
        {
            try
            {
                // seed rows only while the table has not yet reached the given record id
                if (PrintTypeSize.getLastRecordIdLong() < last_record_id)
                {
                    List<PrintTypeSize> itemList = new ArrayList<>();

                    // Print types 20-23 share one mixed layout. Their pre-set 0 rows use FontSize
                    // 3, MaxLabelHeight 28 and FontBoldSize 5. Pre-set 1 uses FontSize 2,
                    // FontMagnify 2 and height 45. Pre-set 2 uses Font 5, height 35 and
                    // SplitAfterCh 80.
                    itemList.add(new PrintTypeSize(Long.valueOf(77), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(20), 0));
                    // Long.valueOf boxes the id and the foreign key into the Long parameters. Row
                    // 78 is the custom-setting row of print type 20.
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

                    // Saving these 16 rows raises the highest id from 76 to 92, so the next run's
                    // comparison 92 < 92 fails and the batch is not written twice.
                    PrintTypeSize.saveInTx(itemList);
                    new PrintTypeSizeBridge();
                    // Called only after the save returned without throwing, and with the same
                    // argument every batch in this class uses.
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);
                    Timber.d("initialPrintTypeSizeDataPartOne-> part one data successfully added to Sugar ORM DB, last record id: %s", PrintTypeSize.getLastRecordIdLong());

                }
            }
            catch (Exception e)
            {
                Timber.e("initialPrintTypeSizeDataPartOne-> adding part one data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }

    /**
     * Adds 28 rows, ids 93-120, four for each print type 24-30, as one batch.
     * initialAllNewPrintDataPartTwo passes 120.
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

                    // Print type 24 uses FontBoldSize 3 on all four rows, like types 1 and 9.
                    // Types 25-27 then use the uniform FontBoldSize 0 layout with height 45.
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
                    // Print type 28 keeps FontSize 3, MaxLabelHeight 28 and FontBoldSize 5 on its
                    // pre-set 1 row as well. Only pre-set 2 changes to Font 5 with SplitAfterCh
                    // 80.
                    itemList.add(new PrintTypeSize(Long.valueOf(109), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(28), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(110), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(28), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(111), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(28), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(112), "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(28), 2));
                    // Print type 29 uses FontSize 3 and MaxLabelHeight 28 with FontBoldSize 0 on
                    // all four rows, and keeps SplitAfterCh 50 even on pre-set 2.
                    itemList.add(new PrintTypeSize(Long.valueOf(113), "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(29), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(114), "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(29), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(115), "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(29), 1));
                    itemList.add(new PrintTypeSize(Long.valueOf(116), "0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(29), 2));
                    itemList.add(new PrintTypeSize(Long.valueOf(117), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(30), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(118), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", Long.valueOf(30), 0));
                    itemList.add(new PrintTypeSize(Long.valueOf(119), "0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(30), 1));
                    // Row 120 is the pre-set 2 row of print type 30. It has the Font 5 layout with
                    // SplitAfterCh 37.
                    itemList.add(new PrintTypeSize(Long.valueOf(120), "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 37, 0, 0, 3, 1, 0, 0, "", 0, "", Long.valueOf(30), 2));


                    // Stores all 28 rows, after which the highest id is 120, the value part three
                    // compares its 168 against.
                    PrintTypeSize.saveInTx(itemList);
                    new PrintTypeSizeBridge();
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


    //adds the default records 121-168 when the table does not reach the requested last record id yet
    private static void initialPrintTypeSizeDataPartThree(Long lastRecordIdToFill) {
        // One boxed zero is shared by every zero-valued Integer argument below. Integer.valueOf
        // supplies the other Integer arguments already boxed.
        Integer zero = 0;
        Timber.d("initialPrintTypeSizeDataPartThree");
        if (!NumberHelper.isObjectNull(lastRecordIdToFill)) {
            try {
                // Trace with the value from initialAllNewPrintDataPartThree: 120 stored < 168, so
                // rows 121-168 are built. With 168 stored, the method does nothing and logs
                // nothing.
                if (getLastRecordIdLong() < lastRecordIdToFill) {
                    List<PrintTypeSize> printTypeSizes = new ArrayList<>();
                    // Rows are grouped by print type in the order 31, 37, 32, 38, 33, 39, 34, 40,
                    // 35, 41, 36, 42. The ids run consecutively while the foreign keys alternate
                    // between the two runs of six types.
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
                    // Print type 37 uses the same FontBoldSize 3 layout as print type 31, four
                    // rows with the same flag pattern.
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
                    // Types 32, 38, 33, 39, 34 and 40 all use the uniform FontBoldSize 0 layout
                    // with height 45.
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
                    // Print types 35 and 41 use the mixed layout. Pre-set 0 rows have height 28
                    // and bold 5, pre-set 1 has height 45, and pre-set 2 has Font 5 with
                    // SplitAfterCh 80.
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(153), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(35), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(154), "0", "3", "0", "10", "10", "0", "1", "0", "28", "5",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(1),
                            zero, "", zero, "", Long.valueOf(35), zero));
                    printTypeSizes.add(new PrintTypeSize(Long.valueOf(155), "0", "2", "0", "10", "10", "2", "1", "0", "45", "0",
                            Integer.valueOf(50), zero, zero, Integer.valueOf(3), Integer.valueOf(1), zero,
                            zero, "", zero, "", Long.valueOf(35), Integer.valueOf(1)));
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
                    // Print types 36 and 42 close the batch with the uniform height-45,
                    // FontBoldSize 0 layout.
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
                    // Saves the 48 rows, after which the highest id is 168.
                    saveInTx(printTypeSizes);
                    //copy the Sugar ORM table data to the Room table as well
                    new PrintTypeSizeBridge();
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);
                    Timber.d("initialPrintTypeSizeDataPartThree-> part three data successfully added to Sugar ORM DB, last record id: %s",
                            getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTypeSizeDataPartThree-> adding part three data to Sugar ORM DB,  Exception:\n "
                        + e);
            }
        }
    }


    /**
     * Seeds the fourth batch of print type size rows into the database when the
     * stored last record id is below the given id.
     */
    private static void initialPrintTypeSizeDataPartFour(Long recordId) {
        Timber.d ("initialPrintTypeSizeDataPartFour");
        if (!NumberHelper.isObjectNull(recordId)) {
            try {
                // Trace with 212 from initialAllNewPrintDataPartFour: 168 stored < 212, so rows
                // 169-212 are written.
                if (PrintTypeSize.getLastRecordIdLong() < recordId) {
                    PrintTypeSize dataObject0;
                    // The eleven constants hold print type ids 43 to 53, one per group of four
                    // rows. Each is written as (long) because an int argument cannot be autoboxed
                    // into the Long parameter, while a widened long can.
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
                    // The assignment inside add also keeps row 169 in dataObject0, and the list
                    // holds that same object.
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
                    // Print type 47 keeps the height-28, bold-5 layout on pre-set 1 and switches
                    // to Font 5 with SplitAfterCh 80 only on pre-set 2. Types 50 and 52 repeat
                    // this.
                    printTypeSizeList.add(new PrintTypeSize((long)185 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn4PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)186 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn4PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)187 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn4PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)188 ,"5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn4PrintTypeId, 2));
                    // Print type 48 uses FontSize 3 and height 28 with bold 0 on all four rows.
                    // Its pre-set 2 row differs only by SplitAfterCh 80. Types 51 and 53 repeat
                    // this.
                    printTypeSizeList.add(new PrintTypeSize((long)189 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn5PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)190 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 1, 0, "", 0,"", (long)bn5PrintTypeId, 0));
                    printTypeSizeList.add(new PrintTypeSize((long)191 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 50,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn5PrintTypeId, 1));
                    printTypeSizeList.add(new PrintTypeSize((long)192 ,"0", "3", "0", "10", "10", "0", "1", "0", "28", "0", 80,0, 0, 3, 1, 0, 0, "", 0,"", (long)bn5PrintTypeId, 2));
                    // Print type 49 uses the mixed layout where pre-set 1 drops to FontSize 2 and
                    // height 45.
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
                    // Saves the 44 rows, after which the highest id is 212.
                    PrintTypeSize.saveInTx(printTypeSizeList);
                    // adds to Room (SQLite) DB
                    PrintTypeSizeBridge pt_bridge = new PrintTypeSizeBridge();
                    // Bridge call made after the save, with the same argument as every other
                    // batch.
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData( 1);
                    Timber.d ("initialPrintTypeSizeDataPartFour-> data successfully added to Sugar ORM DB, last record id: %s", PrintTypeSize.getLastRecordIdLong());
                }
            } catch (Exception ex) {
                Timber.e ("initialPrintTypeSizeDataPartFour-> adding data to Sugar ORM DB,  Exception:\n " +  ex );
            }
        }
    }


    /**
     * Adds ids 213-244, four rows for each print type 54-61, as one batch.
     * initialAllNewPrintDataPartFive passes 244, and the null check and strict < gate follow the
     * other parts.
     */
    private static void initialPrintTypeSizeDataPartFive(Long  id) {
        Timber.d("initialPrintTypeSizeDataPartFive");
        if(!NumberHelper.isObjectNull(id)){
            try {
                // With 212 stored, 212 < 244, so the batch is built. Once 244 is stored, the
                // method returns without logging.
                if (PrintTypeSize.getLastRecordIdLong() < id) {
                    List<PrintTypeSize> printTypeSizeList = new ArrayList<>();
                    // Print type 54 uses FontBoldSize 3 on all four rows. Types 55-57 follow with
                    // the uniform bold-0, height-45 layout.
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
                    // Print types 58 and 59 use the mixed layout: height 28 with bold 5 at pre-set
                    // 0, height 45 at pre-set 1, and Font 5 with SplitAfterCh 80 at pre-set 2.
                    printTypeSizeList.add(new PrintTypeSize( 229L, "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 58L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 230L, "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 58L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 231L, "0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 58L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 232L, "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 58L, 2));
                    printTypeSizeList.add(new PrintTypeSize( 233L, "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 59L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 234L, "0", "3", "0", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 59L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 235L, "0", "2", "0", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 59L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 236L, "5", "0", "0", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 59L, 2));
                    // Print type 60 uses the same mixed layout with TextAlign "1" on all four
                    // rows.
                    printTypeSizeList.add(new PrintTypeSize( 237L, "0", "3", "1", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 60L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 238L, "0", "3", "1", "10", "10", "0", "1", "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 60L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 239L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 60L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 240L, "5", "0", "1", "10", "10", "0", "1", "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 60L, 2));
                    printTypeSizeList.add(new PrintTypeSize( 241L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 61L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 242L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 61L, 0));
                    printTypeSizeList.add(new PrintTypeSize( 243L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 61L, 1));
                    printTypeSizeList.add(new PrintTypeSize( 244L, "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 61L, 2));

                    // Saves the 32 rows, after which the highest id is 244.
                    PrintTypeSize.saveInTx(printTypeSizeList);
                    // call bridge insert to add the same data in the bridge table
                    new PrintTypeSizeBridge();
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);
                    Timber.d("initialPrintTypeSizeDataPartFive-> data successfully added to Sugar ORM DB, last record id: %s",
                            PrintTypeSize.getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTypeSizeDataPartFive-> adding data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }



    /**
     * Inserts the sixth batch of default print type size rows when the last stored
     * record id is below maxId, then copies the table data over through the bridge.
     */
    private static void initialPrintTypeSizeDataPartSix(Long maxId) {
        Timber.d("initialPrintTypeSizeDataPartSix");
        if (!NumberHelper.isObjectNull(maxId)) {
            try {
                // Trace with 300 from initialAllNewPrintDataPartSix: 244 stored < 300, so rows
                // 245-300 are written.
                if (getLastRecordIdLong() < maxId) {
                    List<PrintTypeSize> printTypeSizeList = new ArrayList<>();

                    // Print type 62 uses FontBoldSize 3, and types 63-65 follow with FontBoldSize
                    // 0 at height 45.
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

                    // Print type 66 keeps the height-28, bold-5 layout through pre-set 1, like
                    // types 28 and 47.
                    printTypeSizeList.add(new PrintTypeSize(261L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 66L, 0));
                    printTypeSizeList.add(new PrintTypeSize(262L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 1, 0, "", 0,"", 66L, 0));
                    printTypeSizeList.add(new PrintTypeSize(263L, "0", "3", "0", "10", "10", "0", "1",
                            "0", "28", "5", 50, 0, 0, 3, 1, 0, 0, "", 0,"", 66L, 1));
                    printTypeSizeList.add(new PrintTypeSize(264L, "5", "0", "0", "10", "10", "0", "1",
                            "0", "35", "0", 80, 0, 0, 3, 1, 0, 0, "", 0,"", 66L, 2));

                    // Print type 67 uses height 28 with bold 0 on every row, and its pre-set 2 row
                    // passes SplitAfterCh 80.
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

                    // Print types 69, 71, 73 and 74 use the mixed layout with TextAlign "1". Types
                    // 68, 70 and 72 use TextAlign "0".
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

                    // Stores the 56 rows, after which the highest id is 300.
                    saveInTx(printTypeSizeList);
                    new PrintTypeSizeBridge();
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);
                    Timber.d("initialPrintTypeSizeDataPartSix-> data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                } else {
                    // This method also logs when the gate fails, which parts one to five do not.
                    Timber.d("initialPrintTypeSizeDataPartSix-> not needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
                }
            } catch (Exception e) {
                Timber.e("initialPrintTypeSizeDataPartSix-> adding data to Sugar ORM DB,  Exception:\n " + e);
            }
        }
    }


    /**
     * Adds the initial records 301 to 356 when the last stored record id is below the given id.
     */
    private static void initialPrintTypeSizeDataPartSeven(Long numberOfRecords) {
        Timber.d("\ninitialPrintTypeSizeDataPartSeven");
        if (!NumberHelper.isObjectNull(numberOfRecords)) {
            try {
                // The comparison is written as numberOfRecords > highest stored id, the same test
                // as the other parts. With 356 from the caller and 300 stored, rows 301-356 are
                // written.
                if (numberOfRecords > getLastRecordIdLong()) {
                    List<PrintTypeSize> printTypeSizes=new ArrayList<>();

                    // Print type 76 uses FontBoldSize 3. Types 77-79 follow with the uniform
                    // FontBoldSize 0 layout.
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


                    // Print type 80 keeps the height-28, bold-5 layout through pre-set 1 and
                    // switches to Font 5 only at pre-set 2.
                    printTypeSizes.add(new PrintTypeSize(317L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 80L,0));
                    printTypeSizes.add(new PrintTypeSize(318L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 1,0, "", 0, "", 80L,0));
                    printTypeSizes.add(new PrintTypeSize(319L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 80L,1));

                    printTypeSizes.add(new PrintTypeSize(320L,"5","0","0","10","10","0","1","0","35","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 80L,2));

                    // Print type 81 uses height 28 with bold 0 on all rows, and its pre-set 2 row
                    // passes SplitAfterCh 80.
                    printTypeSizes.add(new PrintTypeSize(321L,"0","3","0","10","10","0","1","0","28","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 81L,0));
                    printTypeSizes.add(new PrintTypeSize(322L,"0","3","0","10","10","0","1","0","28","0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 81L,0));
                    printTypeSizes.add(new PrintTypeSize(323L,"0","3","0","10","10","0","1","0","28","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 81L,1));

                    printTypeSizes.add(new PrintTypeSize(324L,"0","3","0","10","10","0","1","0","28","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 81L,2));

                    printTypeSizes.add(new PrintTypeSize(325L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 82L,0));
                    printTypeSizes.add(new PrintTypeSize(326L,"0","3","0","10","10","0","1","0","28","5", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 82L,0));

                    printTypeSizes.add(new PrintTypeSize(327L,"0","2","0","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 82L,1));

                    printTypeSizes.add(new PrintTypeSize(328L,"5","0","0","10","10","0","1","0","35","0", 80, 0, 0, 3, 1, 0, 0, "", 0, "", 82L,2));

                    // Print types 83, 85, 87 and 88 use the mixed layout with TextAlign "1". Types
                    // 82, 84 and 86 use TextAlign "0".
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

                    // Print type 89 ends the last batch at id 356, the value initialAllInOne
                    // passes for part seven.
                    printTypeSizes.add(new PrintTypeSize(353L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 89L,0));
                    printTypeSizes.add(new PrintTypeSize(354L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 1, 0, "", 0, "", 89L,0));
                    printTypeSizes.add(new PrintTypeSize(355L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 89L,1));
                    printTypeSizes.add(new PrintTypeSize(356L,"0","2","1","10","10","2","1","0","45","0", 50, 0, 0, 3, 1, 0, 0, "", 0, "", 89L,2));

                    // Saves the 56 rows, after which the highest id is 356, so every later run of
                    // part seven takes the else branch.
                    PrintTypeSize.saveInTx(printTypeSizes);

                    new  PrintTypeSizeBridge();
                    PrintTypeSizeBridgeKt.insertAllPrintTypeSizeTableData(1);

                    Timber.d("\ninitialPrintTypeSizeDataPartSeven\ndata successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());

                } else {
                    Timber.d("\ninitialPrintTypeSizeDataPartSeven\nnot needed add initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
                }
            } catch (Exception exception) {
                Timber.e("\ninitialPrintTypeSizeDataPartSeven\nadding data to Sugar ORM DB\nException:\n " + exception);
            }
        }
    }


    /**
     * Returns at most one row for a print type. The parameters share names with fields but are
     * plain inputs. The result is null when PrintTypeIdFk is null or empty, when the custom flag
     * is not 1 and PreSet is null or empty, or when anything throws. It is an empty list when no
     * row matches.
     */
    public static List<PrintTypeSize> getPrintTypeSizeList(Integer IsItCustomSetting, String PrintTypeIdFk, String PreSet){
        Timber.d("getPrintTypeSizeArrayList");
        List<PrintTypeSize> list = null;
       try {

           // Comparing IsItCustomSetting with == 1 below unboxes it, so a null value throws
           // NullPointerException. The catch logs it and null is returned.
           if (PrintTypeIdFk != null && !PrintTypeIdFk.isEmpty()) {

               // a custom setting in use ignores the pre-set
               if (IsItCustomSetting == 1){
                   // The limit "1" returns at most one row with no ordering. The seed data holds
                   // exactly one custom row per type. Example: PrintTypeIdFk "1" returns row 2,
                   // and "5" returns row 18.
                   list = new ArrayList<>(PrintTypeSize.find(PrintTypeSize.class, "PRINT_TYPE_ID_FK=? AND IS_IT_CUSTOM_SETTING=? ",
                           new String[]{PrintTypeIdFk, "1"}, null, null, "1"));
               }else{
                   // The non-custom path needs a pre-set. Without one the list stays null, not
                   // empty.
                   if (PreSet!= null  && !PreSet.isEmpty()) {

                       // The custom flag is fixed to "0", so pre-set 0 never matches the custom
                       // row. Example: PrintTypeIdFk "5" with PreSet "2" returns row 20, and with
                       // "1" it returns row 19.
                       list = new ArrayList<>(PrintTypeSize.find(PrintTypeSize.class, "PRINT_TYPE_ID_FK=? AND IS_IT_CUSTOM_SETTING=? AND PRE_SET=? ",
                               new String[]{PrintTypeIdFk, "0", PreSet}, null, null, "1"));
                   }
               }


           }
       }catch (Exception e){

           // Any exception leaves list as it was before the failing statement, which is null here
           // because the assignment never completed.
           Timber.e(  "getPrintTypeSizeArrayList-> get list of Print Type Size values,  Exception:\n %s", e.getLocalizedMessage());
       }
       return list;
    }

    /**
     * Turns a title name and a section name into a size row list. The title supplies the title id,
     * custom flag and pre-set, the section supplies the section id, and both together select the
     * print type. Returns null immediately when either name is null or empty.
     */
    public static List<PrintTypeSize> getPrintTypeSizeListByStringInputs(String Title, String Section) {

        Timber.d("getPrintTypeSizeListByStringInputs" );
        List<PrintTypeSize> list = null;

        if (Title !=null && !Title.isEmpty() && Section != null && !Section.isEmpty()) {
            Timber.d("getPrintTypeSizeListByStringInputs-> inputs, \nPrint Title Name: " +  Title + " \nPrint Section Name: " +  Section);

            // Ids start at 1 and the flags at 0. If a lookup below throws, the later steps run
            // with these values or with whatever was already read before the failure.
            Long printTitleId = new Long(1);
            Long printSectionId = new Long(1);
            Long printTypeId = new Long(1);

            Integer printTitleIsItCustomSettingValue = 0;
            Integer printTitlePreSetValue = 0;

            try {
                //get print title

                Timber.d("getPrintTypeSizeListByStringInputs-> get info from Print Title, input is null, args: %s",
                        Title);
                // PrintTitle is queried three times by the same title text. The id feeds the print
                // type lookup, and the two flags become the custom flag and PRE_SET filter of the
                // final query.
                printTitleId = PrintTitle.getRecordIdByTitle(Title);
                Timber.d("printDeliverNote-> get Print Title, record id: %s",printTitleId);

                printTitleIsItCustomSettingValue = PrintTitle.getCurrentCustomSettingInUseByTitle(Title);
                Timber.d("getPrintTypeSizeListByStringInputs-> get Print Title current custom setting in use, id: %s",printTitleIsItCustomSettingValue);

                printTitlePreSetValue = PrintTitle.getCurrentlyPreSetInUseByTitle(Title);
                Timber.d("getPrintTypeSizeListByStringInputs-> get Print Title currently pre-set in use, id: %s",printTitlePreSetValue);

            }catch (Exception e){
                Timber.e(  "getPrintTypeSizeListByStringInputs-> get info from Print Title,  Exception:\n %s", e.getLocalizedMessage());
            }

            try {
                // The second try block is separate, so a failed title lookup still lets the
                // section, type and size lookups run with the fallback values.
                printSectionId = PrintSection.getRecordIdBySectionName(Section);
                Timber.d("printDeliverNote-> get Print Section , record id: %s",printSectionId);

                //get print type
                printTypeId = PrintType.getRecordIdByFk(String.valueOf(printSectionId),String.valueOf(printTitleId));
                // The next statement copies the result into a new ArrayList. If
                // getPrintTypeSizeList returned null, the copy throws NullPointerException, the
                // catch logs it, and null is returned. String.valueOf turns the pre-set Integer
                // into text, so pre-set 0 queries PRE_SET "0".
                Timber.d("printDeliverNote-> get Print Type , record id: %s",printTypeId);
                //get print type size record

                list = new ArrayList<>( getPrintTypeSizeList(printTitleIsItCustomSettingValue, String.valueOf(printTypeId), String.valueOf(printTitlePreSetValue)));
                Timber.d("printDeliverNote-> get Print Type Size Record , record");

            }catch (Exception e){
                Timber.e(  "getPrintTypeSizeListByStringInputs-> fill in the list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());

            }


        }

        // Null when the names were empty or any step above failed. Otherwise the list holds zero
        // or one row.
        return list;
    }

    /**
     * Returns this class's own Id, the value the full constructor sets and getLastRecordIdLong
     * reads for the top row.
     */
    @Override
    public Long getId() {
        return Id;
    }

    /**
     * Writes the id to SugarRecord and to the local field, so getId and the base class agree after
     * this call.
     */
    @Override
    public void setId(Long id) {
        super.setId(id);
        this.Id = id;
    }

    public String getFont() {
        return Font;
    }
    public void setFont(String value) {
        this.Font = value;
    }

    public String getFontSize() {
        return FontSize;
    }
    public void setFontSize(String value) {
        this.FontSize = value;
    }

    public String getTextAlign() {
        return TextAlign;
    }
    public void setTextAlign(String value) {
        this.TextAlign = value;
    }

    public String getInputXPosition() {
        return InputXPosition;
    }
    public void setInputXPosition(String value) {
        this.InputXPosition = value;
    }

    public String getInputYPosition() {
        return InputYPosition;
    }
    public void setInputYPosition(String value) {
        this.InputYPosition = value;
    }

    public String getFontMagnify() {
        return FontMagnify;
    }
    public void setFontMagnify(String value) {
        this.FontMagnify = value;
    }

    public String getMaxLabelSize() {
        return MaxLabelSize;
    }
    public void setMaxLabelSize(String value) {
        this.MaxLabelSize = value;
    }

    public String getLabelOffset() {
        return LabelOffset;
    }
    public void setLabelOffset(String value) {
        this.LabelOffset = value;
    }

    public String getMaxLabelHeight() {
        return MaxLabelHeight;
    }
    public void setMaxLabelHeight(String value) {
        this.MaxLabelHeight = value;
    }

    public String getFontBoldSize() {
        return FontBoldSize;
    }
    public void setFontBoldSize(String value) {
        this.FontBoldSize = value;
    }

    public Integer getSplitAfterCh() {
        return SplitAfterCh;
    }
    public void setSplitAfterCh(Integer value) {
        this.SplitAfterCh = value;
    }

    public Integer getFontCharsetSpace() {
        return FontCharsetSpace;
    }
    public void setFontCharsetSpace(Integer value) {
        this.FontCharsetSpace = value;
    }

    public Integer getLaneSpace() {
        return LaneSpace;
    }
    public void setLaneSpace(Integer value) {
        this.LaneSpace = value;
    }

    public Integer getFontCharset() {
        return FontCharset;
    }
    public void setFontCharset(Integer value) {
        this.FontCharset = value;
    }

    /**
     * Seeded rows always hold 1 here, matching the field default.
     */
    public Integer getIsItForCpcl() {
        return IsItForCpcl;
    }

    public void setIsItForCpcl(Integer value) {
        this.IsItForCpcl = value;
    }

    /**
     * The flag getPrintTypeSizeList filters on. Seeded rows hold 1 only on the second row of each
     * print type.
     */
    public Integer getIsItCustomSetting() {
        return IsItCustomSetting;
    }

    public void setIsItCustomSetting(Integer value) {
        this.IsItCustomSetting = value;
    }

    public Integer getClientLogoNeeded() {
        return ClientLogoNeeded;
    }
    public void setClientLogoNeeded(Integer value) {
        this.ClientLogoNeeded = value;
    }

    public String getClientLogoSource() {
        return ClientLogoSource;
    }
    public void setClientLogoSource(String value) {
        this.ClientLogoSource = value;
    }

    public Integer getCustomerLogoNeeded() {
        return CustomerLogoNeeded;
    }
    public void setCustomerLogoNeeded(Integer value) {
        this.CustomerLogoNeeded = value;
    }

    public String getCustomerLogoSource() {
        return CustomerLogoSource;
    }
    public void setCustomerLogoSource(String value) {
        this.CustomerLogoSource = value;
    }

    /**
     * Owning print type id, passed to getPrintTypeSizeList as a string when searching.
     */
    public Long getPrintTypeIdFk() {
        return PrintTypeIdFk;
    }
    public void setPrintTypeIdFk(Long value) {
        this.PrintTypeIdFk = value;
    }

    /**
     * Seeded rows hold 0, 1 or 2. Custom-setting rows always carry 0, so they are found by the
     * custom flag, not by pre-set.
     */
    public Integer getPreSet() {
        return PreSet;
    }

    public void setPreSet(Integer PreSet) {
        this.PreSet = PreSet;
    }
    /**
     * Builds a one-line dump of every field for log output. Text fields are wrapped in single
     * quotes and numeric fields are not.
     */
    @Override
    public String toString() {
        return "PrintTypeSize{" +
                "Id=" + Id +
                ", Font='" + Font + '\'' +
                ", FontSize='" + FontSize + '\'' +
                ", TextAligh='" + TextAlign + '\'' +
                ", InputXPosition='" + InputXPosition + '\'' +
                ", InputYPosition='" + InputYPosition + '\'' +
                ", FontMagnify='" + FontMagnify + '\'' +
                ", MaxLabelSize='" + MaxLabelSize + '\'' +
                ", LabelOffset='" + LabelOffset + '\'' +
                ", MaxLabelHeight='" + MaxLabelHeight + '\'' +
                ", FontBoldSize='" + FontBoldSize + '\'' +
                ", SplitAfterCh=" + SplitAfterCh +
                ", FontCharsetSpace=" + FontCharsetSpace +
                ", LaneSpace=" + LaneSpace +
                ", FontCharset=" + FontCharset +
                ", IsItForCpcl=" + IsItForCpcl +
                ", IsItCustomSetting=" + IsItCustomSetting +
                ", ClientLogoNeeded=" + ClientLogoNeeded +
                ", ClientLogoSource='" + ClientLogoSource + '\'' +
                ", CustomerLogoNeeded=" + CustomerLogoNeeded +
                ", CustomerLogoSource='" + CustomerLogoSource + '\'' +
                ", PreSet=" + PreSet +
                ", PrintTypeIdFk=" + PrintTypeIdFk +
                '}';
    }
}
