package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.DairyWeek;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;

import timber.log.Timber;

/**
 * Activity that prints customer payment documents through the Bluetooth print base class. The
 * method here builds the Request for Payment Daily Breakdown receipt section by section.
 */
public class MakePayment extends BluetoothPrintActivity implements BluetoothPrintFragment.OnFragmentInteractionListener, AsyncTaskReturnInterface, OnAlertDialogFragmentListener {
    /**
     * Passed unchanged to every Customer.customerAmount call in this class, so it affects both the
     * This Week and the Amount Due figures.
     */
    protected Boolean cashCurrent = false;
    /**
     * Running total shared by all instances. The receipt method prints it as the This Week figure
     * and then resets it to zero.
     */
    private static double sDblSumPriceForAllItemsAllDays = 0D;

    /**
     * Prints, in order: the title, date, round name, customer name and URN, daily product
     * breakdown, balance brought forward, This Week, Amount Due and thank-you lines. Each data
     * read and each section has its own try, so a null customer or a failing getter only puts
     * defaults ("N/A", "0.00", empty) into the affected lines, and a failing section is skipped
     * while the rest still prints. The method ends by resetting the static CPCL flag to false.
     */
    private void printRequestForPaymentDailyBreakdown(BluetoothPrintFragment fragment, Customer customer){
        Timber.d("printRequestForPaymentDailyBreakdown");
        Integer printTypeId = 50;
        Integer defaultFont = 3;
        Integer defaultTextAlign = 0;
        Integer defaultInputXPosition = 0;
        List<ScreenLine> listSLs; //list of lines ready to be written
        listSLs = new ArrayList<>();
        String urn = "N/A";
        String urnFormatted = "N/A";
        // Each customer field is read in its own try so that one failing getter does not leave the
        // other fields unread.
        try{
            urn = customer.getURN();

            // Only a numeric URN is formatted for printing. A non-numeric one prints as "URN:
            // N/A", while urn keeps its raw value for the delivery-day lookup.
            if (urn != null && !urn.isEmpty()){
                Timber.d(" printRequestForPayment-> urn is not null ");
                if (NumberHelper.isStringNumeric(urn)){
                    urnFormatted = NumberHelper.formatNumberStringResult(true, 0, urn);
                    Timber.d(" printRequestForPayment-> formatted urn: %s", urn);
                }
                else{
                    urnFormatted = "N/A";
                }
            }
            else{
                urn = "N/A";
                urnFormatted = "N/A";
            }
        } catch (Exception e) {
            // A failure here leaves urn and urnFormatted at "N/A", which also turns off the daily
            // breakdown further down.
            Timber.e(" printRequestForPayment-> get urn without front zeros, \nException:  %s", e.getLocalizedMessage());
        }

        String customerBalanceBFDate = "N/A";
        try{
            String customerBalanceBroughtForwardDate = customer.getBFDate();

            // The stored date is parsed with the sdf__yyyy_MM_dd pattern and reprinted with
            // sdf__EEE_dd_MM_yyyy. A null, empty or unparsable value leaves the balance line
            // ending in "on N/A".
            if (customerBalanceBroughtForwardDate != null && !customerBalanceBroughtForwardDate.isEmpty()){
                Date date = DateHelper.strToDate(customerBalanceBroughtForwardDate, DateHelper.sdf__yyyy_MM_dd);
                customerBalanceBFDate = DateHelper.sdf__EEE_dd_MM_yyyy.format(date);
                Timber.d(" printRequestForPayment-> get customer balance BF date: %s", customerBalanceBFDate);
            }
            else{
                customerBalanceBFDate = "N/A";
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get customer balance BF date, Exception: \n" + e.getLocalizedMessage());
        }


        String nowDateTimeOnThisDevice;
        // The stamp comes from the device clock at print time, not from the current delivery date
        // held in the system parameters.
        nowDateTimeOnThisDevice = DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss.format(new Date());

        //prepare all needed values
        String strRoundName = "";
        String strOrganisation = "";
        String strAccountName = "";
        String strInvoiceFreqCode = "";
        String invoiceFrequencyText = "";
        String strBalanceBroughtForward = "0.00";
        String sThisWeekBill;
        String amountDueFormatted;

        try{
            strRoundName = SystemParameterHelper.getSystemParameterRoundName();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Round Name, Exception: \n" + e.getLocalizedMessage());
        }
        // With a null customer, each of these getters fails on its own and leaves its field empty.
        // The customer line then falls back to the account name, or in CPCL mode is left out.
        try{
            strOrganisation = customer.getOrganisation();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get organisation name, Exception: \n" + e.getLocalizedMessage());
        }
        try{
            strAccountName = customer.getAccountName();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Account name, Exception: \n" + e.getLocalizedMessage());
        }
        //Invoice Frequency
        try {
            strInvoiceFreqCode = customer.getInvoiceFrequencyCode();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Account name, Exception: \n" + e.getLocalizedMessage());
        }
        // A code of "W" gives " (W) ", which is appended after the organisation or account name on
        // the customer line.
        invoiceFrequencyText = " " + "(" + strInvoiceFreqCode + ")" + " ";

        double dBalanceBroughtForward = 0D;
        try {
            dBalanceBroughtForward = customer.getBalanceBF();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Balance B/FWD, Exception: \n" + e.getLocalizedMessage());
        }
        try{
            // The double is turned into text before formatting. Double.toString switches to
            // exponent form from 10^7 upwards (10000000.0 becomes "1.0E7"), and that is the string
            // the formatter receives. If formatting throws, the balance prints as "0.00".
            strBalanceBroughtForward = NumberHelper.formatNumberStringResult(false,2,Double.toString(dBalanceBroughtForward));
            Timber.d(" printRequestForPayment -> valueWithPrecision: %s", strBalanceBroughtForward);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Formatted Balance Brought Forward, Exception: \n" + e.getLocalizedMessage());
        }
        try{
            Customer.customerAmount(customer, 4, cashCurrent);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get This Week Bill, Exception: \n" + e.getLocalizedMessage());
        }
        // If customerAmount throws, the amount due stays at zero and prints as such.
        double amountDue = 0;
        try{
            amountDue = Customer.customerAmount(customer, 6, cashCurrent);
            // A credit (negative) amount due prints as zero instead of a minus figure. The
            // brought-forward balance is not clamped, so it can still print below zero.
            if (amountDue<0){
                amountDue = 0;
                Timber.d(" printRequestForPayment -> Amount due is negative number: %s", amountDue);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Amount Due, Exception: \n" + e.getLocalizedMessage());
        }
        amountDueFormatted = "0.00";
        try{
            // Same conversion as for the balance: the clamped double goes through Double.toString
            // first. If formatting throws, "0.00" is printed.
            amountDueFormatted = NumberHelper.formatNumberStringResult(false,2,Double.toString(amountDue));
            Timber.d(" printRequestForPayment -> Amount due with precision: %s", amountDueFormatted);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Formatted Amount Due, Exception: \n" + e.getLocalizedMessage());
        }

        String customerDeliveryDays = null;
        Date currentD = null;
        Date weekEndingDate = null;
        // -1 means the week type was not loaded, and the product-loop guard tests for it; a real
        // week type must never be -1.
        Integer weekTypeInt = -1;
        DairyWeek dairyWeek = null;
        // "N/A" is the marker set when the customer has no URN, and this guard keeps the
        // delivery-day and week lookups from running for such customers. The raw urn is used here,
        // not urnFormatted, so a non-numeric URN still gets its breakdown even though its printed
        // URN reads N/A.
        if (urn!=null && !urn.isEmpty() && !urn.equalsIgnoreCase("N/A")){

            // These lookups share one try. If one throws, those after it keep their initial null
            // or -1, and the guard before the product loop then skips the breakdown.
            try {
                currentD = SystemParameterHelper.getDateSystemParameterCurrentDeliveryDate();
                weekEndingDate = SystemParameterHelper.getDateSystemParameterWeekEndingDate();
            //getting customer delivery days
                customerDeliveryDays = Customer.getCustomerDeliveryDays(urn);
                weekTypeInt = SystemParameterHelper.getIntSystemParameterWeekType();
                dairyWeek = new DairyWeek(weekTypeInt);
                Timber.d("printRequestForPaymentDailyBreakdown-> get all crucial data for the product loop new method");
            } catch (Exception e) {
                Timber.e("printRequestForPaymentDailyBreakdown-> get all crucial data for the product loop new method, Exception:\n %s", e.getLocalizedMessage());
            }
        }


        //getting all values from printsize table.
        ArrayList<PrintTypeSize> alpts_Title = null;
        try{
            // Sections are matched by report name and section name strings, which must equal the
            // PrintTypeSize rows exactly. If the lookup throws or returns null, the ArrayList copy
            // fails as well (a null source throws NullPointerException), the list stays null and
            // the section prints with earlier settings.
            alpts_Title = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Title"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Title, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Title list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_Date = null;
        try{
            alpts_Date = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Date"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Date, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Date list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_RoundName = null;
        try{
            alpts_RoundName = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Round Name"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Round Name, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Round Name list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_CustomerDetails = null;
        try{
            alpts_CustomerDetails = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Customer Details"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Customer Details, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Customer Details list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_BalanceBforward = null;
        try{
            alpts_BalanceBforward = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Balance B/FWD"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Balance B/FWD, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Balance B/FWD list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_AmountPaidby = null;
        try{
            alpts_AmountPaidby = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Amount Paid by"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Amount Paid by, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Amount Paid by list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_ThisWeek = null;
        try{
            alpts_ThisWeek = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","This Week"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - This Week, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the This Week list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_AmountDue = null;
        try{
            alpts_AmountDue = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Amount Due"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Amount Due, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Amount Due list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_ThankYou = null;
        try{
            alpts_ThankYou = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Thank You"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Thank You, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Thank You list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }

        //!!Start Printing!
        //print interim measures
        try{
            // Only logs the flag. Each section reads it again, so a change while this method runs
            // would switch the remaining sections to the other mode.
            Timber.d(" onFragmentInteraction -> get log, before request for payment print, request for payment, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        }catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, before request for payment print, request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }

        //print settings are shared by all blocks below, a block without its own list keeps the previous settings
        String font = "0";
        String fontSize = "2";
        String fontMagnify = "2";//!!vertical_mult	2	printout height multiplier
        String textAlign = "1";//!!0-left, 1-centre, 2-right
        String inputXPosition = "10";//!!horizontal start position for text field.
        String inputYPosition = "10";//!!vertical start position for text field.
        String maxLabelSize = "1";//!!The number of chars in the longest label ({label_size})passed to the command
        String labelOffset = "0";//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
        String maxLabelHeight = "45";//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
        String fontBoldSize = "3";//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
        String legacySplitAfterCh = "0";//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
        String fontCharset = "0";//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
        String fontCharsetSpace = "0";//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
        String laneSpace = "0";//read from the printsize table, a fixed "0" is passed to the printer

         // !!Receipt Title!! ALL THE CALCULATIONS BEFORE THIS CODE BLOCK
        try{
            //set parameters from list alpts_Title (if list is present)
            if (alpts_Title != null && !alpts_Title.isEmpty()){
                // Each pass overwrites every setting, so with several matching records only the
                // last one takes effect. An empty or null list leaves the settings from the
                // previous section in place.
                for (int i = 0; i < alpts_Title.size(); i++){
                    font = alpts_Title.get(i).getFont();
                    fontSize = alpts_Title.get(i).getFontSize();
                    textAlign = alpts_Title.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_Title.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_Title.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_Title.get(i).getFontMagnify();
                    maxLabelSize = alpts_Title.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_Title.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_Title.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_Title.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_Title.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_Title.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_Title.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_Title.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Title, values are set, record");

            // In legacy mode the table settings are ignored and fixed ones are sent instead: align
            // 1 (centre), size 2, no lane spaces, no underline, not bold, default speed and
            // temperature.
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for title and date, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(getString(R.string.request_for_payment_daily_breakdown));
            } else{
                //print using CPCL
                fragment.printTextUsingCPCL( getString(R.string.request_for_payment_daily_breakdown),font, fontSize, textAlign,
                        inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                        maxLabelHeight, fontBoldSize, "0");
            }

        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Title, Exception: \n" + e.getLocalizedMessage());
        }

        //Current Date
        try{
            //set parameters from list alpts_Date (if list is present)
            if (alpts_Date != null && !alpts_Date.isEmpty()){
                // Same rule as the title: the last Date record wins, and with no record the
                // title's settings carry over.
                for (int i = 0; i < alpts_Date.size(); i++){
                    font = alpts_Date.get(i).getFont();
                    fontSize = alpts_Date.get(i).getFontSize();
                    textAlign = alpts_Date.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_Date.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_Date.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_Date.get(i).getFontMagnify();
                    maxLabelSize = alpts_Date.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_Date.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_Date.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_Date.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_Date.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_Date.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_Date.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_Date.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Date, values are set, record");

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using CPCL
                fragment.printTextUsingCPCL( nowDateTimeOnThisDevice,font, fontSize, textAlign,
                        inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                        maxLabelHeight, fontBoldSize, "0");
            } else {
                //print with legacy
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for date, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(nowDateTimeOnThisDevice);
            }



        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
        }

        //Round Name
        try{
            //set parameters from list alpts_RoundName (if list is present)
            if (alpts_RoundName != null && !alpts_RoundName.isEmpty()){
                // Last Round Name record wins; with none, the date's settings are reused.
                for (int i = 0; i < alpts_RoundName.size(); i++){
                    font = alpts_RoundName.get(i).getFont();
                    fontSize = alpts_RoundName.get(i).getFontSize();
                    textAlign = alpts_RoundName.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_RoundName.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_RoundName.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_RoundName.get(i).getFontMagnify();
                    maxLabelSize = alpts_RoundName.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_RoundName.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_RoundName.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_RoundName.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_RoundName.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_RoundName.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_RoundName.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_RoundName.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Round Name, values are set, record");

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                // The round name line is dropped entirely when the parameter is null or empty, in
                // both print modes. The legacy settings are still sent first.
                if (strRoundName!=null && !strRoundName.isEmpty()){
                    //use cpcl
                    fragment.printTextUsingCPCL( "Round Name: " + strRoundName,font, fontSize, textAlign,
                            inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                            maxLabelHeight, fontBoldSize, "0");
                }
            } else {
                //!!print using old method
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for round name, NOT CPCL");
                if (strRoundName!=null && !strRoundName.isEmpty()){
                    fragment.printText("Round Name: " + strRoundName);
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            // Spacer between sections: CPCL moves down by "30", legacy sends a newline. The same
            // pattern separates every later section, and a failure here only loses the gap.
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }

        //Organisation or Name of the customer
        try{
            //set parameters from list alpts_CustomerDetails (if list is present)
            if (alpts_CustomerDetails != null && !alpts_CustomerDetails.isEmpty()){
                // Last Customer Details record wins; with none, the round name's settings are
                // reused.
                for (int i = 0; i < alpts_CustomerDetails.size(); i++){
                    font = alpts_CustomerDetails.get(i).getFont();
                    fontSize = alpts_CustomerDetails.get(i).getFontSize();
                    textAlign = alpts_CustomerDetails.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_CustomerDetails.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_CustomerDetails.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_CustomerDetails.get(i).getFontMagnify();
                    maxLabelSize = alpts_CustomerDetails.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_CustomerDetails.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_CustomerDetails.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_CustomerDetails.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_CustomerDetails.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_CustomerDetails.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_CustomerDetails.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_CustomerDetails.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Customer Details - organization, values are set, record");

            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 0, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for organization name and urn, NOT CPCL");
                // The organisation takes precedence and the account name is the fallback. In CPCL
                // mode the line is left out when both are empty.
                if (strOrganisation!=null && !strOrganisation.isEmpty()){
                    fragment.printText(strOrganisation + invoiceFrequencyText);
                } else {
                    //substitute organisation with account name
                    fragment.printText(strAccountName + invoiceFrequencyText);
                }
            } else {
                //!!print using cpcl
                if (strOrganisation!=null && !strOrganisation.isEmpty()){
                    //use organisation
                    fragment.printTextUsingCPCL( strOrganisation + invoiceFrequencyText, font, fontSize, textAlign,
                            inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                            maxLabelHeight, fontBoldSize, "0");
                } else if (strAccountName!=null && !strAccountName.isEmpty()){
                    //substitute organisation with account name
                    fragment.printTextUsingCPCL( strAccountName + invoiceFrequencyText, font, fontSize, textAlign,
                            inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                            maxLabelHeight, fontBoldSize, "0");
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Customer Details - account name, Exception: \n" + e.getLocalizedMessage());
        }

        //URN
        try{
            //set parameters from list alpts_CustomerDetails (if list is present)
            if (alpts_CustomerDetails != null && !alpts_CustomerDetails.isEmpty()){
                // The Customer Details records are read again here, so the URN line always gets
                // the same settings as the organisation line.
                for (int i = 0; i < alpts_CustomerDetails.size(); i++){
                    font = alpts_CustomerDetails.get(i).getFont();
                    fontSize = alpts_CustomerDetails.get(i).getFontSize();
                    textAlign = alpts_CustomerDetails.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_CustomerDetails.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_CustomerDetails.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_CustomerDetails.get(i).getFontMagnify();
                    maxLabelSize = alpts_CustomerDetails.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_CustomerDetails.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_CustomerDetails.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_CustomerDetails.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_CustomerDetails.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_CustomerDetails.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_CustomerDetails.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_CustomerDetails.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Customer Details - urn, values are set, record");

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using cpcl
                fragment.printTextUsingCPCL( "URN: " + urnFormatted, font, fontSize, textAlign,
                        inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                        maxLabelHeight, fontBoldSize, "0");
            } else {
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 0, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for organization name and urn, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText("URN: " + urnFormatted);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Customer Details - urn, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }

        //call product loops method
        if (currentD!=null && weekEndingDate!=null &&
                (customerDeliveryDays!=null && !customerDeliveryDays.isEmpty()) &&
                weekTypeInt!=-1 && dairyWeek!=null){
            printRequestForPaymentDailyBreakdownProductLoop(fragment, currentD, dairyWeek, customerDeliveryDays, weekEndingDate, urn);
        }


        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }


        //Balance B/Fwd
        try{
            //set parameters from list alpts_BalanceBforward (if list is present)
            if (alpts_BalanceBforward != null && !alpts_BalanceBforward.isEmpty()){
                // Last Balance B/FWD record wins; with none, the customer details' settings are
                // reused.
                for (int i = 0; i < alpts_BalanceBforward.size(); i++){
                    font = alpts_BalanceBforward.get(i).getFont();
                    fontSize = alpts_BalanceBforward.get(i).getFontSize();
                    textAlign = alpts_BalanceBforward.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_BalanceBforward.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_BalanceBforward.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_BalanceBforward.get(i).getFontMagnify();
                    maxLabelSize = alpts_BalanceBforward.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_BalanceBforward.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_BalanceBforward.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_BalanceBforward.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_BalanceBforward.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_BalanceBforward.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_BalanceBforward.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_BalanceBforward.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Balance B/Fwd 233.09 , values are set, record");

            // The balance line joins the label, the two-decimal amount and the date. The amount
            // and the date fall back on failure independently of each other, to "0.00" and "N/A".
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using cpcl
                fragment.printTextUsingCPCL( getString(R.string.balance_bfwd) + " " +  strBalanceBroughtForward + " on " + customerBalanceBFDate, font, fontSize, textAlign,
                        inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                        maxLabelHeight, fontBoldSize, "0");
            } else {
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for Balance B/Fwd , NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(getString(R.string.balance_bfwd) + " " +  strBalanceBroughtForward + " on " + customerBalanceBFDate);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Balance B/Fwd, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }

        //Amount Paid by
        try{
            //set parameters from list alpts_AmountPaidby (if list is present)
            if (alpts_AmountPaidby != null && !alpts_AmountPaidby.isEmpty()){
                for (int i = 0; i < alpts_AmountPaidby.size(); i++){
                    font = alpts_AmountPaidby.get(i).getFont();
                    fontSize = alpts_AmountPaidby.get(i).getFontSize();
                    textAlign = alpts_AmountPaidby.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_AmountPaidby.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_AmountPaidby.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_AmountPaidby.get(i).getFontMagnify();
                    maxLabelSize = alpts_AmountPaidby.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_AmountPaidby.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_AmountPaidby.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_AmountPaidby.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_AmountPaidby.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_AmountPaidby.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_AmountPaidby.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_AmountPaidby.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Amount Paid by, values are set, record");

            if (!listSLs.isEmpty()){
                //listSLs is the list with all lines to print
                ListIterator<ScreenLine> listIt = listSLs.listIterator();
                //iterate through all values and sort out into printable lines
                while(listIt.hasNext()){
                    ScreenLine slItem = listIt.next();
                    String strDate = slItem.getStr_dayNameAndDay();

                    if (strDate == null || strDate.isEmpty()){
                        strDate = "N/A";
                    }

                    String strPaymentMethodFormatted = "";
                    String strPaidAmount = "";
                    String strPaymentMethod = slItem.getText();
                    if (strPaymentMethod != null && !strPaymentMethod.isEmpty()){
                        strPaymentMethodFormatted = Payment.getPaymentMethodName(strPaymentMethod);
                    } else {
                        strPaymentMethodFormatted = "N/A";
                    }
                    strPaidAmount = slItem.getText_2();
                    if (strPaidAmount == null || strPaidAmount.isEmpty()){
                        strPaidAmount = "N/A";
                    }

                    String strPaymentResponse = getString(R.string.amount) + " " + getString(R.string.paid) + " " + getString(R.string.small_by) + " " + strPaymentMethodFormatted + getString(R.string.colon);

                    while (strPaymentResponse.length() < 27){
                        strPaymentResponse = strPaymentResponse + " ";
                    }

                    Timber.d("printRequestForPayment-> prepared lines ");

                    //print date, payment method and paid amount in one line
                    String strPrinterLine = strDate
                            + " "
                            + strPaymentResponse
                            + " "
                            + strPaidAmount;
                    if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                        //print using CPCL
                        //method signature for CPCL:  public void printTextMultipleInputStringsUsingCPCL(String inOne, String inTwo, String inThree, String inFour, String inFive, String inSix, String inSeven, String font, String fontSize, String textAlign, String inputXPosition, String unitWidthC, String unitWidth1, String unitWidth2, String unitWidth3, String unitWidth4, String unitWidth5, String inputYPosition, String fontMagnify, String maxLabelSize, String labelOffset, String maxLabelHeight, String fontBoldSize, String laneSpace)
                        fragment.printTextMultipleInputStringsUsingCPCL(strDate, strPaymentResponse, strPaidAmount, null, null, null, null, font, fontSize, textAlign,
                                inputXPosition, "270", "680", "0", "0", "0", "0", inputYPosition, fontMagnify, maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize, "0");
                    } else {
                        //printing with legacy method
                        //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                        setPrinterTextSettings(fragment, 0, 1, 5,0,true, 0, 0 );
                        Timber.d("printRequestForPayment -> Set text value for Amount Paid by, NOT CPCL");
                        //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                        fragment.printText(strPrinterLine);
                    }
                }
            }

        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Amount Paid by, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }


        //This Week
        try{
            //set parameters from list alpts_ThisWeek (if list is present)
            if (alpts_ThisWeek != null && !alpts_ThisWeek.isEmpty()){
                // Last This Week record wins; with none, the balance line's settings are reused.
                for (int i = 0; i < alpts_ThisWeek.size(); i++){
                    font = alpts_ThisWeek.get(i).getFont();
                    fontSize = alpts_ThisWeek.get(i).getFontSize();
                    textAlign = alpts_ThisWeek.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_ThisWeek.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_ThisWeek.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_ThisWeek.get(i).getFontMagnify();
                    maxLabelSize = alpts_ThisWeek.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_ThisWeek.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_ThisWeek.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_ThisWeek.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_ThisWeek.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_ThisWeek.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_ThisWeek.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_ThisWeek.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - This Week, values are set, record");

            // The weekly total is read from the static sDblSumPriceForAllItemsAllDays, not from
            // the customer record. Anything that adds to it must run earlier in this method. If
            // nothing added to it since the last reset, the This Week line shows the formatted
            // zero.
            sThisWeekBill = NumberHelper.formatNumberStringResult(false,2,Double.toString(sDblSumPriceForAllItemsAllDays));
            Timber.d(" printRequestForPayment -> this week bill: %s", sThisWeekBill);

            // The static sum is cleared right after it is read so the next receipt does not start
            // with this customer's total. Because the field is static, one running total is shared
            // by every MakePayment instance in the process.
            sDblSumPriceForAllItemsAllDays = 0D;//reset the weekly sum

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using CPCL
                fragment.printTextUsingCPCL( getString(R.string.this_week) + " " + sThisWeekBill , font, fontSize, textAlign, inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset, maxLabelHeight, fontBoldSize, "0");
            } else {
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for This Week, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(getString(R.string.this_week) + " " + sThisWeekBill);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print This Week, Exception: \n" + e.getLocalizedMessage());
        }

        //Amount Due
        try{
            //set parameters from list alpts_AmountDue (if list is present)
            if (alpts_AmountDue != null && !alpts_AmountDue.isEmpty()){
                // Last Amount Due record wins; with none, the This Week settings are reused.
                for (int i = 0; i < alpts_AmountDue.size(); i++){
                    font = alpts_AmountDue.get(i).getFont();
                    fontSize = alpts_AmountDue.get(i).getFontSize();
                    textAlign = alpts_AmountDue.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_AmountDue.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_AmountDue.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_AmountDue.get(i).getFontMagnify();
                    maxLabelSize = alpts_AmountDue.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_AmountDue.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_AmountDue.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_AmountDue.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_AmountDue.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_AmountDue.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_AmountDue.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_AmountDue.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Amount Due, values are set, record");

            // This uses the clamped amount, so the printed amount due is never below zero.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using CPCL
                fragment.printTextUsingCPCL( getString(R.string.amount_due) + " " + amountDueFormatted , font, fontSize, textAlign, inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset, maxLabelHeight, fontBoldSize, "0");
            } else {
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for Amount Due, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(getString(R.string.amount_due) + " " + amountDueFormatted);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Amount Due, Exception: \n" + e.getLocalizedMessage());
        }


        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                // The legacy gap before the thank-you line sends a newline followed by a space,
                // not a bare newline.
                fragment.printText("\n ");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }


        //Thank you for
        try{
            //set parameters from list alpts_ThankYou (if list is present)
            if (alpts_ThankYou != null && !alpts_ThankYou.isEmpty()){
                // Last Thank You record wins; with none, the amount-due settings are reused.
                for (int i = 0; i < alpts_ThankYou.size(); i++){
                    font = alpts_ThankYou.get(i).getFont();
                    fontSize = alpts_ThankYou.get(i).getFontSize();
                    textAlign = alpts_ThankYou.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_ThankYou.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_ThankYou.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_ThankYou.get(i).getFontMagnify();
                    maxLabelSize = alpts_ThankYou.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_ThankYou.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_ThankYou.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_ThankYou.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_ThankYou.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_ThankYou.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_ThankYou.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_ThankYou.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Thank You for, values are set, record");

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using CPCL
                fragment.printTextUsingCPCL( getString(R.string.thank_you_for_your_custom) , font, fontSize, textAlign, inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset, maxLabelHeight, fontBoldSize, "0");
            } else {
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for Amount Due, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(getString(R.string.thank_you_for_your_custom));
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Thank You for, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("100");
            } else {
                fragment.printText("\n \n ");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }

        try {
            // The CPCL flag is static on BluetoothPrintActivity, and every section above reads it
            // anew. Setting it back to false sends the next print down the legacy path until
            // something sets it again, so this must stay after the last print call of the receipt.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printRequestForPayment-> set default value after print request for payment, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e){
            Timber.d("printRequestForPayment-> set default value after print request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        //print interim measures
        try{
            Timber.d(" onFragmentInteraction -> get log, after print, request for payment, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        }catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, after print, request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }

}
