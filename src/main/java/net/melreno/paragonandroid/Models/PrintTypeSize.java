package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;
import java.util.List;

import timber.log.Timber;

@Table(name = "PRINT_TYPE_SIZE")
public class PrintTypeSize extends SugarRecord {
    private String Font = "";
    private String FontSize = "";
    private String TextAlign = "";
    private String InputXPosition = "10";
    private String InputYPosition = "10";
    private String FontMagnify = "";
    private String MaxLabelSize = "1";
    private String LabelOffset = "0";
    private String MaxLabelHeight = "";
    private String FontBoldSize = "";
    private Integer SplitAfterCh = 0;
    private Integer FontCharsetSpace = 0;
    private Integer LaneSpace = 0;
    private Integer FontCharset = 3;
    private Integer IsItForCpcl = 1;
    private Integer IsItCustomSetting = 0;
    private Integer ClientLogoNeeded = 0;
    private String ClientLogoSource = "";
    private Integer CustomerLogoNeeded = 0;
    private String CustomerLogoSource = "";
    private Integer PreSet = 0;
    private Long Id;
    private Long PrintTypeIdFk;

    /**
     * Sugar ORM needs a no-argument constructor. This one keeps the field defaults, such as
     * positions "10", label size "1" and offset "0".
     */
    public PrintTypeSize(){}

    public PrintTypeSize(Long id, String font, String fontSize, String textAlign, String inputXPosition,
                         String inputYPosition, String fontMagnify, String maxLabelSize, String labelOffset,
                         String maxLabelHeight, String fontBoldSize, Integer splitAfterCh, Integer fontCharsetSpace,
                         Integer laneSpace, Integer fontCharset, Integer isItForCpcl, Integer isItCustomSetting,
                         Integer clientLogoNeeded, String clientLogoSource, Integer customerLogoNeeded,
                         String customerLogoSource, Long printTypeId, Integer preset) {
        // Every field is overwritten, so any argument passed as null replaces that field's default
        // with null.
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

    public static Long getLastRecordIdLong() {

        Timber.d("getLastRecordIdLong");

        List<PrintTypeSize> s;
        // Stays -1 when the table is empty or the query throws, so callers cannot tell those two
        // cases apart.
        Long retId = -1L;

        try {
            // Sorts by ID descending with a limit of "1", so at most the row with the highest ID
            // comes back.
            s = PrintTypeSize.find(PrintTypeSize.class , null, null, null, "ID DESC", "1");
            if (s != null && !s.isEmpty()) {
                if (s.size() > 0) {
                    retId = s.get(0).getId();
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so this method never throws and returns -1
            // instead.
            Timber.e("getLastRecordIdLong-> Exception:\n %s", e.getLocalizedMessage());
        }
        return  retId;
    }

    /**
     * Calls each seeding step once, in the order written. Nothing here catches exceptions, so one
     * thrown by any step stops all later steps.
     */
    public static void initialAllInOne() {

        Timber.d("initialAllInOne");

        initialAllPrintData();

        initialAllNewPrintDataPartOne(9L, 21L, 23L, 92L);

        UnitechPrinterFontType.initialAllUnitechPrinterData();

        initialAllNewPrintDataPartTwo(30L, 120L);

        initialAllNewPrintDataPartThree(42L, 168L);

        initialAllNewPrintDataPartFour(53L, 212L);

        initialAllNewPrintDataPartFive(61L, 244L);

        initialAllNewPrintDataPartSix(10L, 22L, 75L, 300L);

        initialAllNewPrintDataPartSeven(11L, 89L, 356L);

    }
}
