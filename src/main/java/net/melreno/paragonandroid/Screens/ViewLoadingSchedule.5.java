package net.melreno.paragonandroid.Screens;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.PrintTypeSize;

import timber.log.Timber;

/**
 * Prints the loading schedule held in screenArray to a Bluetooth printer. When the printer uses
 * CPCL, quantity and name go out as separate fields. Otherwise each line is plain text padded to
 * fixed widths.
 */
public class ViewLoadingSchedule extends CalendarActivity implements AsyncTaskReturnInterface, BluetoothPrintFragment.OnFragmentInteractionListener {

    /**
     * Each entry's toString() is read as "quantity x name". It must be non-null when printing; a
     * null list throws inside the product section, and only the product lines are lost.
     */
    protected ArrayList<ScreenLine> screenArray;

		//region Print method to print loading schedule with CPCL or Text


    /**
     * printLoadingSchedule
     * @param printFragment the fragment that sends the text to the printer
     */
    private void printLoadingSchedule(BluetoothPrintFragment printFragment) {
        Timber.d("printLoadingSchedule");

        if (printFragment != null){
            //inits parameters for the CPCL
            Integer font =  50;
            Integer fontMagnify = 3;
            Integer textAlign = 0;
            Integer charSize = 0;
            List<PrintTypeSize> headerTopics = null;
            List<PrintTypeSize> headerTopicsUnderscore = null;
            List<PrintTypeSize> productLoop = null;

            //region header topics
                try{
                    // A failed lookup is only logged and leaves the list null. The null check
                    // before the copy loop then falls back to the current values.
                    headerTopics =  new ArrayList<>(
                            PrintTypeSize.getPrintTypeSizeListByStringInputs(
                                    "Loading Schedule", "Header Topics"));
                    Timber.d("printLoadingSchedule-> get Print Type Size Record - Header Topics, record");

                }catch (Exception ex){
                    Timber.e("printLoadingSchedule-> fill in the Header Topics list with Print Type Size Data ," +
                            "  Exception:\n %s", ex.getLocalizedMessage());
                }

            //endregion header topics

            //region header topics Underscore
                try{
                    headerTopicsUnderscore =  new ArrayList<>(
                            PrintTypeSize.getPrintTypeSizeListByStringInputs(
                                    "Loading Schedule", "Header Topics Underscore"));
                    Timber.d("printLoadingSchedule-> get Print Type Size Record - Header Topics Underscore, record");

                }catch (Exception ex){
                    Timber.e("printLoadingSchedule-> fill in the Header Topics Underscore list with Print Type Size Data ," +
                            "  Exception:\n %s", ex.getLocalizedMessage());
                }

            //endregion header topics Underscore

            //region product Loop
            try{
                productLoop =  new ArrayList<>(
                        PrintTypeSize.getPrintTypeSizeListByStringInputs(
                                "Loading Schedule", "Product Loop"));
                Timber.d("printLoadingSchedule-> get Print Type Size Record - Product Loop, record");

            }catch (Exception ex){
                Timber.e("printLoadingSchedule-> fill in the Product Loop list with Print Type Size Data ," +
                        "  Exception:\n %s", ex.getLocalizedMessage());
            }
            //endregion product Loop
            String Font = "0";
            String Font_Size = "2";
            String Text_Align = "1";
            String inputXPosition = "10";
            String inputYPosition = "10";
            String fonMagnify = "2";
            String maxLabelSize = "1";
            String labelOffset = "0";
            String maxLabelHeight = "45";
            String fontBold = "3";
            String splitAfterCh = "0";
            String fontCharset = "0";
            String fontCharset_X = "0";
            String laneSpace = "0";

            //region print Header Topics
            try {
                if (headerTopics != null && !headerTopics.isEmpty()) {
                    for (int index = 0; index < headerTopics.size(); index++) {
                        // Every pass overwrites the same variables, so only the last record in the
                        // list takes effect. A null or empty list leaves the defaults set above.
                        Font = headerTopics.get(index).getFont();
                        Font_Size = headerTopics.get(index).getFontSize();
                        Text_Align = headerTopics.get(index).getTextAlign();
                        inputXPosition = headerTopics.get(index).getInputXPosition();
                        inputYPosition = headerTopics.get(index).getInputYPosition();
                        fonMagnify = headerTopics.get(index).getFontMagnify();
                        maxLabelSize = headerTopics.get(index).getMaxLabelSize();
                        labelOffset = headerTopics.get(index).getLabelOffset();
                        maxLabelHeight = headerTopics.get(index).getMaxLabelHeight();
                        fontBold = headerTopics.get(index).getFontBoldSize();
                        splitAfterCh = headerTopics.get(index).getSplitAfterCh();
                        fontCharset = headerTopics.get(index).getFontCharset();
                        fontCharset_X = headerTopics.get(index).getFontCharsetSpace();
                        laneSpace = headerTopics.get(index).getLaneSpace();
                    }
                }
                Timber.d("printLoadingSchedule-> get Print Type Size Record - Header Topics, " +
                        "values are set, record");

                String qty_a = "QTY";

                if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    // In text mode the columns line up only because of fixed widths: quantity is
                    // padded to 6 characters and name to 35. For example, "QTY" becomes "QTY" plus
                    // three spaces. In CPCL the fields are placed by position, so no padding is
                    // added.
                    while ((qty_a != null) && (qty_a.length() < 6)) {
                        qty_a += " ";
                    }
                }

                String sName = "NAME";

                if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {

                    // The header uses the same 35-character name width as the product lines, so
                    // the columns stay aligned.
                    while (sName.length() < 35) {
                        sName = sName + " ";
                    }
                }

                {
                    // save the microdata as a string
                    String sLine = qty_a + sName;
                    if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                        //Set the printer setting:
                        int fontValue = 0; // 0 - 7 , 4,5 : Small Letter, 1: Medium Letter, 2 - 3: Big Letters
                        int alignValue = 1;// 0: Left, 1: Middle, 2: Right
                        int lineSpaceValue = 5; // 3 - 9 for 9 - 70 Dots spaces
                        int charSpaceValue = 0; // 0 - 18 for 0 - 42 Dots spaces
                        boolean isBold = true;
                        int nLines = 0; //0 is the minimum value
                        int nLanes = 3; //0 is the minimum value

                        // The text printer settings are sent before the line is printed. Each
                        // section sends its own settings so earlier ones do not carry over.
                        setPrinterTextSettings(printFragment, fontValue, alignValue, lineSpaceValue,
                                charSpaceValue, isBold, nLines, nLanes);
                        Timber.d("printRequestForPayment -> Set text value for Header Topics, NOT CPCL");
                        //Print the header line
                        printFragment.printText(sLine);
                    } else {

                        //Begin of the label.
                        printFragment.printTextMultipleInputStringsUsingCPCL(qty_a, sName, null,
                                null, null, null, null,
                                Font, Font_Size,
                                Text_Align, inputXPosition,
                                "100",  "0", "0",
                                "0", "0", "0", inputYPosition,
                                fonMagnify, maxLabelSize, labelOffset,
                                maxLabelHeight, fontBold, "0");
                    }
                }
            } catch (Exception e) {
                // A failure here is only logged. The underscore and product sections still print.
                Timber.e("printLoadingSchedule-> Print, print Header Topics, Exception: \n" + e.getLocalizedMessage());
            }
            // endregion print Header Topics

            //region print Header Topics Underscore
            try {
                if (headerTopicsUnderscore != null && !headerTopicsUnderscore.isEmpty()){
                    for (int index = 0; index < headerTopicsUnderscore.size(); index++){
                        // These variables are shared with the header section. If this list is null
                        // or empty, the underscore line reuses the header's layout values rather
                        // than the defaults.
                        Font = headerTopicsUnderscore.get(index).getFont();
                        Font_Size = headerTopicsUnderscore.get(index).getFontSize();
                        Text_Align = headerTopicsUnderscore.get(index).getTextAlign();
                        inputXPosition = headerTopicsUnderscore.get(index).getInputXPosition();
                        inputYPosition = headerTopicsUnderscore.get(index).getInputYPosition();
                        fonMagnify = headerTopicsUnderscore.get(index).getFontMagnify();
                        maxLabelSize = headerTopicsUnderscore.get(index).getMaxLabelSize();
                        labelOffset = headerTopicsUnderscore.get(index).getLabelOffset();
                        maxLabelHeight = headerTopicsUnderscore.get(index).getMaxLabelHeight();
                        fontBold = headerTopicsUnderscore.get(index).getFontBoldSize();
                        splitAfterCh = headerTopicsUnderscore.get(index).getSplitAfterCh();
                        fontCharset = headerTopicsUnderscore.get(index).getFontCharset();
                        fontCharset_X = headerTopicsUnderscore.get(index).getFontCharsetSpace();
                        laneSpace = headerTopicsUnderscore.get(index).getLaneSpace();
                    }
                }

                Timber.d("printLoadingSchedule-> get Print Type Size Record - Header Topics Underscore, " +
                        "values are set, record");
                //Print only the saved micro data to the printer
                if(BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                    //Begin of the label.

                    printFragment.printTextUsingCPCL("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _",
                            Font, Font_Size, Text_Align, inputXPosition, inputYPosition,
                            fonMagnify, maxLabelSize, labelOffset, maxLabelHeight, fontBold,
                            "0" );


                }
                else{
                    //Set the printer setting:
                    int fontValue = 1; // 0 - 7 , 4,5 : Small Letter, 1: Medium Letter, 2 - 3: Big Letters
                    int alignValue = 2;// 0: Left, 1: Middle, 2: Right
                    int lineSpaceValue = 0; // 3 - 9 for 9 - 70 Dots spaces
                    int charSpaceValue = 0; // 0 - 18 for 0 - 42 Dots spaces
                    boolean isBold = false;
                    int nLines = 0; //0 is the minimum value
                    int nLanes = 0; //0 is the minimum value

                    setPrinterTextSettings(printFragment, fontValue, alignValue, lineSpaceValue,
                            charSpaceValue, isBold, nLines, nLanes);
                    Timber.d("printRequestForPayment -> Set text value for Header Topics Underscore, NOT CPCL");
                    //Print the underscore line
                    printFragment.printText("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");
                }

            } catch (Exception e) {
                Timber.e("printLoadingSchedule-> Print, print Header Topics Underscore, Exception: \n" + e.getLocalizedMessage());
            }
            //endregion print Header Topics Underscore

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                // This adds a gap between the underscore line and the first product: a 30 move in
                // CPCL, or one newline in text mode.
                printFragment.moveToNewLineUsingCPCL("30");
            } else
                printFragment.printText("\n");

            //region print Product Loop
            try {
                if (productLoop != null && !productLoop.isEmpty()) {
                    for (int index = 0; index < productLoop.size(); index++) {
                        // As above, only the last record counts. An empty list means the product
                        // lines reuse whatever the underscore section left behind.
                        Font = productLoop.get(index).getFont();
                        Font_Size = productLoop.get(index).getFontSize();
                        Text_Align = productLoop.get(index).getTextAlign();
                        inputXPosition = productLoop.get(index).getInputXPosition();
                        inputYPosition = productLoop.get(index).getInputYPosition();
                        fonMagnify = productLoop.get(index).getFontMagnify();
                        maxLabelSize = productLoop.get(index).getMaxLabelSize();
                        labelOffset = productLoop.get(index).getLabelOffset();
                        maxLabelHeight = productLoop.get(index).getMaxLabelHeight();
                        fontBold = productLoop.get(index).getFontBoldSize();
                        splitAfterCh = productLoop.get(index).getSplitAfterCh();
                        fontCharset = productLoop.get(index).getFontCharset();
                        fontCharset_X = productLoop.get(index).getFontCharsetSpace();
                        laneSpace = productLoop.get(index).getLaneSpace();
                    }
                }

                Timber.d("printLoadingSchedule-> get Print Type Size Record - Product Loop, " +
                        "values are set, record");


                //Print only the saved micro data to the printer
                for (ScreenLine s : screenArray) {
                    String sLine = s.toString();
                    String sCell = "";
                    Timber.d("printLoadingSchedule-> records, sline: %s", sLine);
                    if (sLine != null && !sLine.isEmpty()) {

                        Timber.d("printLoadingSchedule -> records, sline is not empty: %s", sLine);
                        String lastChar = StringHelper.getLastCharacter(sLine);
                        //=====>  remove first empty character
                        try {
                            // Only leading space characters are stripped, not other whitespace. If
                            // a helper returns null, requireNonNull throws, the error is logged,
                            // and the line goes on partly trimmed.
                            while ((sLine != null) && (sLine.length() > 0)) {
                                String firstChar = StringHelper.getFirstCharacter(sLine);
                                if (!Objects.requireNonNull(firstChar).equalsIgnoreCase(" ")) {
                                    break;
                                }

                                sLine = StringHelper.removeFirstCharacter(sLine);
                                Timber.d("printLoadingSchedule -> records, remove first empty characters, sline: %s", sLine);
                            }
                        }catch (Exception ex){
                            Timber.e("printLoadingSchedule -> records, remove first empty characters, Exception:\n %s",
                                    ex.getLocalizedMessage());
                        }

                        //=====>  remove last empty characters
                        try {
                            // Trailing spaces are stripped here so the name width can be padded
                            // afterwards from a known length.
                            while ((sLine != null) && (sLine.length() > 0) &&
                                    Objects.requireNonNull(StringHelper.getLastCharacter(sLine)).equalsIgnoreCase(" ")) {
                                sLine = StringHelper.removeLastCharacter(sLine);
                                Timber.d("printLoadingSchedule -> records, remove last empty characters, sline: %s", sLine);
                            }
                        }catch (Exception ex){
                            Timber.e("printLoadingSchedule -> records, remove last empty characters, Exception:\n %s",
                                    ex.getLocalizedMessage());
                        }

                        if (sLine != null && !sLine.isEmpty()) {
                            // Pound signs become spaces after trimming, so a line ending in "£"
                            // ends in a space at this point.
                            sLine = sLine.replace("£"," "); //Replace any pound symbol to a space

                            // The limit of 2 splits only on the first " x ", so a name that itself
                            // contains " x " stays whole. For example, "2 x Milk" gives "2" and
                            // "Milk".
                            String[] arrayLine = sLine.toString().split(" x ", 2);
                            String sqty = "";
                            try {
                                // With no " x " in the line, index 1 throws. sqty then keeps the
                                // whole line and sCell stays empty, so the line prints as a
                                // quantity only.
                                sqty = arrayLine[0];
                                sCell = arrayLine[1];
                            }catch (Exception ex){
                                Timber.e("printLoadingSchedule -> records, split text into two parts, Exception:\n %s",
                                        ex.getLocalizedMessage());
                            }
                            //=======>Replace x by nothing
                            try {
                                sqty = sqty.replace(" x ", " ");
                            }catch (Exception ex){
                                Timber.e("printLoadingSchedule -> records, replace x by nothing, Exception:\n %s",
                                        ex.getLocalizedMessage());
                            }
                            //=======>Remove the last character
                            sCell = StringHelper.removeLastCharacters(sCell, 1);
                            //=======>Fill the qty parameter with empty space
                            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                                // This pads the quantity to 6 characters. For example, "12"
                                // becomes "12" plus four spaces.
                                while ((sqty != null) && (sqty.length() < 6)) {
                                    sqty += " ";
                                }
                            }
                            //=======>Fill the Name parameter with empty space
                            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                                // This pads the name to 35 characters, making a 41-character line
                                // with the quantity. Longer names are not cut, so they push past
                                // the column width.
                                while (sCell.length() < 35) {
                                    sCell += " ";
                                }
                            }
                            //=======>concatenate the two parameters
                            sLine = sqty + sCell;


                            // In CPCL the unpadded quantity and name go as separate fields. Their
                            // placement comes from the Product Loop layout values.
                            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {

                                //Begin of the label.
                                printFragment.printTextMultipleInputStringsUsingCPCL(sqty, sCell,
                                        null, null, null, null, null,
                                        Font, Font_Size,
                                        Text_Align, inputXPosition,
                                        "100", "0", "0",
                                        "0", "0", "0",
                                        inputYPosition, fonMagnify, maxLabelSize,
                                        labelOffset, maxLabelHeight, fontBold,
                                        "0");

                            } else {

                                //Set the printer setting:
                                int fontValue = 0; // 0 - 7 , 4,5 : Small Letter, 1: Medium Letter, 2 - 3: Big Letters
                                // The settings are resent before every product line, so each line
                                // prints with the same settings.
                                int alignValue = 2;// 0: Left, 1: Middle, 2: Right
                                int lineSpaceValue = 0; // 3 - 9 for 9 - 70 Dots spaces
                                int charSpaceValue = 0; // 0 - 18 for 0 - 42 Dots spaces
                                boolean isBold = false;
                                int nLines = 0; //0 is the minimum value
                                int nLanes = 3; //0 is the minimum value

                                setPrinterTextSettings(printFragment, fontValue, alignValue, lineSpaceValue,
                                        charSpaceValue, isBold, nLines, nLanes);
                                //  Print the product line
                                printFragment.printText(sLine);
                                Timber.d("printLoadingSchedule -> print product records, NOT CPCL");
                            }
                        }
                    }

                }
            } catch (Exception e) {
                Timber.e("printLoadingSchedule-> Print, print Product Loop, Exception: \n" + e.getLocalizedMessage());
            }
            // endregion print Product Loop

            //print an additional line

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                // This feeds extra paper after the last product: a 100 move in CPCL, or two
                // newlines in text mode.
                printFragment.moveToNewLineUsingCPCL("100");
            } else
                printFragment.printText("\n\n");
        }
        try {
            // This runs on every call, even when printFragment is null, so the CPCL flag always
            // returns to false afterwards. Any later print has to set it again if it needs CPCL.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printPayment-> set default value after print loading schedule , " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());

        } catch (Exception ex) {
            Timber.d("printPayment-> set default value after print loading schedule , " +
                    "isPrinterUsingCPCL \nException: \n" + ex.getLocalizedMessage());
        }
        try {
            Timber.d(" onFragmentInteraction -> get log, after print, loading schedule, " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception ex) {
            Timber.d(" onFragmentInteraction -> get log, " +
                    "after print, loading schedule, isPrinterUsingCPCL \nException: \n" +
                    ex.getLocalizedMessage());
        }
    }

    //endregion Print method to print loading schedule with CPCL or Text

}
