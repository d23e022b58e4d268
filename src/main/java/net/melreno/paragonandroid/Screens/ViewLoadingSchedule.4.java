package net.melreno.paragonandroid.Screens;

import java.util.ArrayList;
import java.util.Objects;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

/**
 * Screen whose screenArray lines are printed as a delivery note through a BluetoothPrintFragment.
 * It receives async task results and fragment callbacks through the two interfaces it implements.
 */
public class ViewLoadingSchedule extends CalendarActivity implements AsyncTaskReturnInterface, BluetoothPrintFragment.OnFragmentInteractionListener {

    /**
     * Lines of the note in display order. printDeliverNote walks this list once, from first to
     * last. If it is null, the loop throws and the note body is skipped. Only the closing spacing
     * and the thank-you text are then printed.
     */
    protected ArrayList<ScreenLine> screenArray;

    /**
     * Sends each section of the delivery note to the Bluetooth printer, either as CPCL commands
     * or as plain text, and resets the CPCL flag afterwards.
     */
    private void printDeliverNote(BluetoothPrintFragment fragment) {
        Timber.d("printDeliverNote");
        // With a null fragment nothing is printed. Only the CPCL flag reset at the end of the
        // method runs.
        if (fragment != null) {
            // Fallback print settings, used until a PrintTypeSize record overrides them. Every
            // section shares them. Once a section sets them, they stay in force for any later
            // section whose list is null or empty, and for the next lines of screenArray.
            String sFont = "0", sFontSize = "2", sTextAlign = "1",
                    sInputXPosition = "10", sInputYPosition = "10", sFontMagnify = "2",
                    sMaxLabelSize = "1", sLabelOffset = "0",
                    sMaxLabelHeight = "45", sFontBoldSize = "3";
            // Maximum characters per printed piece. Longer customer-detail or product text is
            // split, and each piece is sent as its own print call. For example, 120 characters at
            // 50 give pieces of 50, 50 and 20.
            Integer iSplitAfterCh = 50;
            Integer iFontCharset = 3, iLaneSpace = 0, iFontCharsetSpace = 0;
            int i;
            ArrayList<PrintTypeSize> ptsCustomerDetails = null;
            // Each section's settings load in their own try. A failing query only leaves that list
            // null, and the note still prints with whatever settings are current. Wrapping the
            // result in new ArrayList also throws if the query returns null, with the same
            // outcome.
            try {
                ptsCustomerDetails = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Customer Details"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Customer Details, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Customer Details list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try {
                ArrayList<PrintTypeSize> ptsHeaderTopics = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Header Topics"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Header Topics, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Header Topics list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try {
                ArrayList<PrintTypeSize> ptsHeaderTopicsUnderscore = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Header Topics Underscore"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Header Topics Underscore, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Header Topics Underscore list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsProductLoop = null;
            try {
                ptsProductLoop = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Product Loop"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Product Loop, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the product loop list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsTotalItems = null;
            try {
                ptsTotalItems = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Total"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Total, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the total list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsThankYou = null;
            try {
                ptsThankYou = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Thank You"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Thank You, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Thank You list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsVehicleTemperature = null;
            try {
                ptsVehicleTemperature = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Vehicle Temperature"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Vehicle Temperature, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Vehicle Temperature list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsSignedFor = null;
            try {
                ptsSignedFor = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Signed For"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Signed For, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Signed For list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsSignedBy = null;
            try {
                ptsSignedBy = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Signed By"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Signed By, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Signed By list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsDriverName = null;
            try {
                ptsDriverName = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Driver Name"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Driver Name, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Driver Name list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            // An exception not caught by an inner try ends the walk over screenArray at that line.
            // The remaining lines are not printed, but the spacing and thank-you text after this
            // block still are.
            try {
                String sline;
                // Each counter starts at 1 and is incremented after its section is handled. So the
                // blank line before a section appears only before its first occurrence in the
                // whole note, not before every line of that section.
                int intBeforeProducts = 1, intBeforeTotal = 1, intBeforeVehicleTemperature = 1, intBeforeSignFor = 1, intBeforeSignBy = 1, intBeforeDriverName = 1;
                //all products using loop
                for (ScreenLine sLine : screenArray) {
                    // A line is only considered when its toString text is non-blank after
                    // trimming. If it is blank, none of its individual fields below are printed,
                    // even if they hold text.
                    sline = sLine.toString();
                    if (sline != null && !sline.isEmpty()) {
                        Timber.d("printDeliverNote -> all products using loop, sline is not empty: %s", sline);
                        Timber.d("printDeliverNote -> Last character length: %s", StringHelper.getLastCharacter(sline).length());
                        //delete all first empty spaces
                        while (sline != null) {
                            // Strips leading spaces one character per pass. Only the plain space
                            // counts; tabs and other whitespace stay. If a helper throws, the loop
                            // stops and the text is used as it stands.
                            try {
                                if (sline.length() > 0 && Objects.requireNonNull(StringHelper.getFirstCharacter(sline)).equalsIgnoreCase(" ")) {
                                    sline = StringHelper.removeFirstCharacter(sline);
                                    Timber.d("printDeliverNote -> records, remove first empty characters, sline: %s", sline);
                                    continue;
                                }
                            } catch (Exception e) {
                                Timber.e("printDeliverNote -> all products using loop, remove first empty characters, Exception:\n %s", e.getLocalizedMessage());
                            }
                            break;
                        }
                        //delete all last empty spaces
                        while (sline != null) {
                            // Same as above for trailing spaces. An all-space line ends up empty
                            // and is skipped by the check that follows.
                            try {
                                if (sline.length() > 0 && Objects.requireNonNull(StringHelper.getLastCharacter(sline)).equalsIgnoreCase(" ")) {
                                    sline = StringHelper.removeLastCharacter(sline);
                                    Timber.d("printDeliverNote -> records, remove last empty characters, sline: %s", sline);
                                    continue;
                                }
                            } catch (Exception e) {
                                Timber.e("printDeliverNote -> records, remove last empty characters, Exception:\n %s", e.getLocalizedMessage());
                            }
                            break;
                        }
                        if (sline != null && !sline.isEmpty()) {
                            //records by type
                            String sText = sline.replace("£", " ");
                            // One ScreenLine can carry several fields. Each is checked on its own
                            // and printed in this fixed order: customer details, product, total,
                            // vehicle temperature, signed for, signed by, driver name. A getter
                            // returning null makes toString throw, which ends the whole loop.
                            if (sLine.getStrCustomerDetails().toString() != null && !sLine.getStrCustomerDetails().toString().isEmpty()) {
                                if (ptsCustomerDetails != null && !ptsCustomerDetails.isEmpty()) {
                                    // Every record in the list is applied in turn, so only the
                                    // last record's values take effect. The same holds for every
                                    // section list below.
                                    for (int iCX = 0; iCX < ptsCustomerDetails.size(); iCX++) {
                                        sFont = ptsCustomerDetails.get(iCX).getFont();
                                        sFontSize = ptsCustomerDetails.get(iCX).getFontSize();
                                        sTextAlign = ptsCustomerDetails.get(iCX).getTextAlign();
                                        sInputXPosition = ptsCustomerDetails.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsCustomerDetails.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsCustomerDetails.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsCustomerDetails.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsCustomerDetails.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsCustomerDetails.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsCustomerDetails.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsCustomerDetails.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsCustomerDetails.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsCustomerDetails.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsCustomerDetails.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Customer Details, values are set, record");
                                ArrayList<String> sArrayString = new ArrayList<>();
                                //Split String to array by N character
                                sArrayString = StringHelper.splitStringToArrayByNChar(sLine.getStrCustomerDetails().toString(), iSplitAfterCh);
                                for (i = 0; i < sArrayString.size(); i++) {
                                    // Customer details, product records and the thank-you line
                                    // choose the mode from
                                    // BluetoothPrintActivity.isIsPrinterUsingCPCL(). The spacing,
                                    // total and later sections read isPrinterUsingCPCL. Both must
                                    // agree for the whole note to come out in one mode.
                                    if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                                        fragment.printTextUsingCPCL(sArrayString.get(i).toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                        Timber.d("printDeliverNote -> print Customer Details, CPCL, Unitech ");
                                    } else {
                                        // In plain-text mode the settings are sent again before
                                        // every piece, so each piece prints with these fixed
                                        // values. The PrintTypeSize values only feed the CPCL
                                        // call.
                                        setPrinterTextSettings(fragment, 0, 1, 5, 0, true, 0, 3);
                                        fragment.printText(sArrayString.get(i).toString());
                                        Timber.d("printDeliverNote -> print Customer Details, NOT CPCL, Woosim ");
                                    }
                                }
                            }
                            // Type 6 marks a product record. Only these lines go through the
                            // separator handling below.
                            if (sLine.getType() == 6) {
                                //print empty line before products
                                if (intBeforeProducts == 1) {
                                    // Blank line before the first product only. A failure here is
                                    // logged, and the product still prints.
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space before products.., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space before products.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space after Customer Details, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }

                                //a product record containing " \n" or "ZWSP" is split into two parts, which are printed on one line
                                String splitPart1 = null, splitPart2 = null;
                                String[] splitParts = null;
                                // With no separator, the last character of the record is dropped
                                // before printing.
                                if (!sText.contains(" \n") && !sText.contains("ZWSP")) {
                                    sText = StringHelper.removeLastCharacter(sText);
                                    Timber.d("printDeliverNote -> product record without \n or ZWSP ");
                                    splitPart1 = sText;
                                } else {
                                    // When both separators are present, the space-newline one is
                                    // used and any ZWSP stays in the text.
                                    if (sText.contains(" \n")) {
                                        splitParts = sText.split(" \n");
                                        Timber.d("printDeliverNote -> first split product record, s1 ");
                                    } else if (sText.contains("ZWSP")) {
                                        splitParts = sText.split("ZWSP");
                                        Timber.d("printDeliverNote -> second split product record, s2 ");
                                    }
                                    // Only the first two parts are kept. Anything after a second
                                    // separator is dropped.
                                    if (splitParts != null && splitParts.length > 0) {
                                        splitPart1 = splitParts[0];
                                        splitPart2 = splitParts.length > 1 ? splitParts[1] : null;
                                        Timber.d("printDeliverNote -> add split records to splitPart1 and  splitPart2  ");
                                        if (splitPart1 != null && !splitPart1.isEmpty()) {
                                            //delete last character
                                            splitPart1 = StringHelper.removeLastCharacters(splitPart1, 1);
                                        }
                                    }
                                    // The two parts are joined on one line with a single space.
                                    // For example, "AB1 \n5" splits into "AB1" and "5"; dropping
                                    // the last character gives "AB", and the printed text is "AB
                                    // 5". If the second part is missing or empty, the shortened
                                    // first part prints alone.
                                    if (splitPart1 != null && !splitPart1.isEmpty() && splitPart2 != null && !splitPart2.isEmpty()) {
                                        splitPart1 = splitPart1 + " " + splitPart2;
                                    }
                                }
                                // An empty result prints nothing, but the line still counts as the
                                // first product for the blank-line counter.
                                if (splitPart1 != null && !splitPart1.isEmpty()) {
                                    // set text properties
                                    if (ptsProductLoop != null && !ptsProductLoop.isEmpty()) {
                                        for (int iCX = 0; iCX < ptsProductLoop.size(); iCX++) {
                                            sFont = ptsProductLoop.get(iCX).getFont();
                                            sFontSize = ptsProductLoop.get(iCX).getFontSize();
                                            sTextAlign = ptsProductLoop.get(iCX).getTextAlign();
                                            sInputXPosition = ptsProductLoop.get(iCX).getInputXPosition();
                                            sInputYPosition = ptsProductLoop.get(iCX).getInputYPosition();
                                            sFontMagnify = ptsProductLoop.get(iCX).getFontMagnify();
                                            sMaxLabelSize = ptsProductLoop.get(iCX).getMaxLabelSize();
                                            sLabelOffset = ptsProductLoop.get(iCX).getLabelOffset();
                                            sMaxLabelHeight = ptsProductLoop.get(iCX).getMaxLabelHeight();
                                            sFontBoldSize = ptsProductLoop.get(iCX).getFontBoldSize();
                                            iSplitAfterCh = ptsProductLoop.get(iCX).getSplitAfterCh();
                                            iFontCharset = ptsProductLoop.get(iCX).getFontCharset();
                                            iFontCharsetSpace = ptsProductLoop.get(iCX).getFontCharsetSpace();
                                            iLaneSpace = ptsProductLoop.get(iCX).getLaneSpace();
                                        }
                                    }
                                    Timber.d("printDeliverNote-> get Print Type Size Record - Product Loop, values are set, record");
                                    ArrayList<String> sArrayStringLoop = new ArrayList<>();
                                    //Split String to array by N character
                                    sArrayStringLoop = StringHelper.splitStringToArrayByNChar(splitPart1, iSplitAfterCh);
                                    for (i = 0; i < sArrayStringLoop.size(); i++) {
                                        //print product records
                                        if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                                            fragment.printTextUsingCPCL(sArrayStringLoop.get(i).toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                            Timber.d("printDeliverNote -> print x Product Records, CPCL, Unitech ");
                                        } else {
                                            setPrinterTextSettings(fragment, 0, 1, 5, 0, true, 0, 3);
                                            fragment.printText(sArrayStringLoop.get(i).toString());
                                            Timber.d("printDeliverNote -> print x Product Records, NOT CPCL, Woosim ");
                                        }
                                    }
                                }
                                // Counted for every type-6 line, whether or not anything was
                                // printed.
                                intBeforeProducts++;
                            }
                            // The total prints sText as a single piece, without splitting at
                            // iSplitAfterCh.
                            if (sLine.getStrTotal().toString() != null && !sLine.getStrTotal().toString().isEmpty()) {
                                //print total items
                                //print empty line before Total Items
                                if (intBeforeTotal == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space before Total Items.., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space before Total Items.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space after Customer Details, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }
                                if (ptsTotalItems != null && !ptsTotalItems.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsTotalItems.size(); iCX++) {
                                        sFont = ptsTotalItems.get(iCX).getFont();
                                        sFontSize = ptsTotalItems.get(iCX).getFontSize();
                                        sTextAlign = ptsTotalItems.get(iCX).getTextAlign();
                                        sInputXPosition = ptsTotalItems.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsTotalItems.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsTotalItems.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsTotalItems.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsTotalItems.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsTotalItems.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsTotalItems.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsTotalItems.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsTotalItems.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsTotalItems.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsTotalItems.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Total Items, values are set, record");
                                if (isPrinterUsingCPCL) {
                                    fragment.printTextUsingCPCL(sText, sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                    Timber.d("printDeliverNote -> print Total Items, CPCL, Unitech ");
                                } else {
                                    // Plain-text settings here differ from the product settings.
                                    // They are the same ones used for vehicle temperature, signed
                                    // for, signed by and driver name.
                                    setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 3);
                                    fragment.printText(sText);
                                    Timber.d("printDeliverNote -> print total items, NOT CPCL, Woosim ");
                                }
                                intBeforeTotal++;
                            }
                            // This and the following sections print the field's own text as one
                            // piece. They use neither the trimmed line nor the split.
                            if (sLine.getStrVehicleTemperature().toString() != null && !sLine.getStrVehicleTemperature().toString().isEmpty()) {
                                //print vehicle temperature
                                //print empty line before vehicle temperature
                                if (intBeforeVehicleTemperature == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space before Vehicle Temperature.., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space before Vehicle Temperature.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space before Vehicle Temperature, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }
                                if (ptsVehicleTemperature != null && !ptsVehicleTemperature.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsVehicleTemperature.size(); iCX++) {
                                        sFont = ptsVehicleTemperature.get(iCX).getFont();
                                        sFontSize = ptsVehicleTemperature.get(iCX).getFontSize();
                                        sTextAlign = ptsVehicleTemperature.get(iCX).getTextAlign();
                                        sInputXPosition = ptsVehicleTemperature.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsVehicleTemperature.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsVehicleTemperature.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsVehicleTemperature.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsVehicleTemperature.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsVehicleTemperature.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsVehicleTemperature.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsVehicleTemperature.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsVehicleTemperature.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsVehicleTemperature.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsVehicleTemperature.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Vehicle Temperature, values are set, record");
                                if (isPrinterUsingCPCL) {
                                    fragment.printTextUsingCPCL(sLine.getStrVehicleTemperature().toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                    Timber.d("printDeliverNote -> print Vehicle Temperature, CPCL, Unitech ");
                                } else {
                                    setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 3);
                                    fragment.printText(sLine.getStrVehicleTemperature().toString());
                                    Timber.d("printDeliverNote -> print Vehicle Temperature, NOT CPCL, Woosim ");
                                }
                                intBeforeVehicleTemperature++;
                            }
                            if (sLine.getStrSignedFor().toString() != null && !sLine.getStrSignedFor().toString().isEmpty()) {
                                //print signed for
                                //print empty line
                                if (intBeforeSignFor == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space intBeforeSignFor., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space intBeforeSignFor.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space before intBeforeSignFor, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }
                                if (ptsSignedFor != null && !ptsSignedFor.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsSignedFor.size(); iCX++) {
                                        sFont = ptsSignedFor.get(iCX).getFont();
                                        sFontSize = ptsSignedFor.get(iCX).getFontSize();
                                        sTextAlign = ptsSignedFor.get(iCX).getTextAlign();
                                        sInputXPosition = ptsSignedFor.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsSignedFor.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsSignedFor.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsSignedFor.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsSignedFor.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsSignedFor.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsSignedFor.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsSignedFor.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsSignedFor.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsSignedFor.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsSignedFor.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Signed For, values are set, record");
                                if (isPrinterUsingCPCL) {
                                    fragment.printTextUsingCPCL(sLine.getStrSignedFor().toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                    Timber.d("printDeliverNote -> print Signed For, CPCL, Unitech ");
                                } else {
                                    setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 3);
                                    fragment.printText(sLine.getStrSignedFor().toString());
                                    Timber.d("printDeliverNote -> print Signed For, NOT CPCL, Woosim ");
                                }
                                intBeforeSignFor++;
                            }
                            if (sLine.getStrSignedBy().toString() != null && !sLine.getStrSignedBy().toString().isEmpty()) {
                                //print signed by
                                //print empty line
                                if (intBeforeSignBy == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space intBeforeSignBy., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space intBeforeSignBy.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space before intBeforeSignFor, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }

                                if (ptsSignedBy != null && !ptsSignedBy.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsSignedBy.size(); iCX++) {
                                        sFont = ptsSignedBy.get(iCX).getFont();
                                        sFontSize = ptsSignedBy.get(iCX).getFontSize();
                                        sTextAlign = ptsSignedBy.get(iCX).getTextAlign();
                                        sInputXPosition = ptsSignedBy.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsSignedBy.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsSignedBy.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsSignedBy.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsSignedBy.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsSignedBy.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsSignedBy.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsSignedBy.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsSignedBy.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsSignedBy.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsSignedBy.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Signed By, values are set, record");
                                if (isPrinterUsingCPCL) {
                                    fragment.printTextUsingCPCL(sLine.getStrSignedBy().toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                    Timber.d("printDeliverNote -> print Signed By, CPCL, Unitech ");
                                } else {
                                    setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 3);
                                    fragment.printText(sLine.getStrSignedBy().toString());
                                    Timber.d("printDeliverNote -> print Signed By, NOT CPCL, Woosim ");
                                }
                                intBeforeSignBy++;
                            }
                            if (sLine.getStrDriverName().toString() != null && !sLine.getStrDriverName().toString().isEmpty()) {
                                //print driver name
                                //print empty line
                                if (intBeforeDriverName == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space intBeforeDriverName., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space intBeforeDriverName.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space before intBeforeDriverName, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }
                                if (ptsDriverName != null && !ptsDriverName.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsDriverName.size(); iCX++) {
                                        sFont = ptsDriverName.get(iCX).getFont();
                                        sFontSize = ptsDriverName.get(iCX).getFontSize();
                                        sTextAlign = ptsDriverName.get(iCX).getTextAlign();
                                        sInputXPosition = ptsDriverName.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsDriverName.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsDriverName.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsDriverName.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsDriverName.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsDriverName.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsDriverName.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsDriverName.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsDriverName.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsDriverName.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsDriverName.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Driver Name, values are set, record");
                                if (isPrinterUsingCPCL) {
                                    fragment.printTextUsingCPCL(sLine.getStrDriverName().toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                    Timber.d("printDeliverNote -> print Driver Name, CPCL, Unitech ");
                                } else {
                                    setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 3);
                                    fragment.printText(sLine.getStrDriverName().toString());
                                    Timber.d("printDeliverNote -> print Driver Name, NOT CPCL, Woosim ");
                                }
                                intBeforeDriverName++;
                            }
                        }
                    }
                }

                Timber.d("printDeliverNote -> Delivery Note print Product Loop, Customer Details and Total - finished");
            } catch (Exception e) {
                Timber.e("onFragmentInteraction -> Delivery Note, print all products available for Delivery Note,  Exception:\n %s", e.getLocalizedMessage());
            }
            // Runs even when the walk above failed, so this spacing always follows whatever body
            // text was printed.
            try {
                //adding new line after all products
                if (isPrinterUsingCPCL) {
                    fragment.moveToNewLineUsingCPCL("10");
                    Timber.d("printDeliverNote -> print empty space after after all products.., CPCL ");
                } else {
                    fragment.printText("\n ");
                    Timber.d("printDeliverNote -> print empty space after after all products.., NOT CPCL ");
                }
            } catch (Exception e) {
                Timber.e("printDeliverNote-> print line space after after all products, Exception:\n %s", e.getLocalizedMessage());
            }
            try {
                // The thank-you settings come from its own list when present. Otherwise the last
                // section printed leaves its settings in force.
                if (ptsThankYou != null && !ptsThankYou.isEmpty()) {
                    for (int iCX = 0; iCX < ptsThankYou.size(); iCX++) {
                        sFont = ptsThankYou.get(iCX).getFont();
                        sFontSize = ptsThankYou.get(iCX).getFontSize();
                        sTextAlign = ptsThankYou.get(iCX).getTextAlign();
                        sInputXPosition = ptsThankYou.get(iCX).getInputXPosition();
                        sInputYPosition = ptsThankYou.get(iCX).getInputYPosition();
                        sFontMagnify = ptsThankYou.get(iCX).getFontMagnify();
                        sMaxLabelSize = ptsThankYou.get(iCX).getMaxLabelSize();
                        sLabelOffset = ptsThankYou.get(iCX).getLabelOffset();
                        sMaxLabelHeight = ptsThankYou.get(iCX).getMaxLabelHeight();
                        sFontBoldSize = ptsThankYou.get(iCX).getFontBoldSize();
                        iSplitAfterCh = ptsThankYou.get(iCX).getSplitAfterCh();
                        iFontCharset = ptsThankYou.get(iCX).getFontCharset();
                        iFontCharsetSpace = ptsThankYou.get(iCX).getFontCharsetSpace();
                        iLaneSpace = ptsThankYou.get(iCX).getLaneSpace();
                    }
                }
                Timber.d("printDeliverNote-> get Print Type Size Record - Thank you, values are set, record");
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    fragment.printTextUsingCPCL(getString(R.string.thank_you_for_your_custom), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                } else {
                    // Plain-text mode uses its own fixed settings for this line, different from
                    // every section above.
                    setPrinterTextSettings(fragment, 1, 2, 0, 0, false, 0, 0);
                    fragment.printText(getString(R.string.thank_you_for_your_custom));
                }
            } catch (Exception e) {
                Timber.e("printDeliverNote -> print text Thank you.., Exception: \n" + e.getLocalizedMessage());
            }
            try {
                //adding new line after Thank you
                if (isPrinterUsingCPCL) {
                    // The largest advance in the note, applied once after the final text.
                    fragment.moveToNewLineUsingCPCL("100");
                    Timber.d("printDeliverNote -> print empty space after Thank you.., CPCL ");
                } else {
                    fragment.printText("\n \n ");
                    Timber.d("printDeliverNote -> print empty space after Thank you.., NOT CPCL ");
                }
            } catch (Exception e) {
                Timber.e("printDeliverNote-> print line space after Thank You, Exception:\n %s", e.getLocalizedMessage());
            }
        }
        // Runs whether or not fragment was null, so every call sets the CPCL flag back to false. A
        // later print that needs CPCL has to set it again first.
        try {
            //set default value
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d ("printDeliverNote -> set default value after print delivery note , \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d ("printDeliverNote -> set default value after print delivery note , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        try {
            Timber.d ("printDeliverNote -> get log, after print, delivery note, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d ("printDeliverNote -> get log, after print, delivery note, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }
}
