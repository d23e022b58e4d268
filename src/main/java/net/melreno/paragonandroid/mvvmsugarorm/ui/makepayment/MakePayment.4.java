package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.PrintTitle;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;

import timber.log.Timber;

/**
 * Screen that prints a customer's payment receipt through a BluetoothPrintFragment. The printer's
 * text commands go to either the CPCL path or the plain-text path, chosen by the
 * BluetoothPrintActivity flag.
 */
public class MakePayment extends BluetoothPrintActivity implements BluetoothPrintFragment.OnFragmentInteractionListener, AsyncTaskReturnInterface, OnAlertDialogFragmentListener{
    /**
     * Passed as the last argument to Customer.customerAmount when the balance carried forward is
     * worked out, so it changes the amount printed. It starts false.
     */
    protected Boolean cashCurrent = false;

    /**
     * Prints one payment receipt in a fixed order: title, print date, round name, customer
     * details, one line per payment, balance carried forward, and thank-you. Each section has its
     * own try, so a failure is logged and the later sections still print. With a null fragment or
     * customer nothing is printed, but the CPCL flag is still reset at the end.
     */
    private void printPayment(BluetoothPrintFragment fragment, Customer customerPrintOn){
        Timber.d("printPayment");

        // Every print call below goes through this fragment, so a null fragment skips the whole
        // receipt.
        if (fragment!=null) {
            if (customerPrintOn != null) {

                // get customer details ...

                String strOrganisationName = customerPrintOn .getOrganisation();
                String strProperty = customerPrintOn .getProperty();
                String strStreet = customerPrintOn .getStreet();
                String strLocality = customerPrintOn .getLocality();
                String strTown = customerPrintOn .getTown();
                String strPostcode = customerPrintOn .getPostcode();

                // get customer URN, without front zeros; a missing or non-numeric URN prints as N/A

                String strURN = customerPrintOn .getURN();

                try {

                    // The result is only used for the printed "URN:" line. Every branch leaves a
                    // non-empty value, so that line always prints, as either the formatted number
                    // or "N/A".
                    if (strURN != null && !strURN.isEmpty()) {
                        Timber.d("printPayment-> urn is not null ");
                        if (NumberHelper.isStringNumeric(strURN)){

                            String strFormattedUrn = NumberHelper.formatNumberStringResult(true, 0, strURN);

                            strURN = strFormattedUrn;
                            Timber.d(" printPayment-> formatted urn: %s", strURN);
                        } else {
                            strURN = "N/A";
                        }
                    } else {
                        strURN = "N/A";
                    }


                }catch (Exception ex1){
                    strURN = "N/A";
                    Timber.e(" printRequestForPayment-> get urn without front zeros, Exception: \n"+ex1.getLocalizedMessage());
                }


                // prepare screen line array ...

                ArrayList<ScreenLine> lineArrayList = new ArrayList<>();

                try {

                    // The lookup uses the stored URN from the customer, not the reformatted strURN
                    // above. If it throws, the list stays empty and no payment lines print. If it
                    // returns null, the isEmpty call in the payment section throws and that
                    // section is skipped and logged.
                    lineArrayList = Payment.getCustomerPaymentsPaysDaily(customerPrintOn, customerPrintOn.getURN(), DateHelper.sdf__EEE_dd_MM_yyyy, "ASC", 1, 0);

                }catch (Exception x){
                    Timber.e("printPayment-> get payment screen line array list, Exception: \n"+x.getLocalizedMessage());
                }

                Timber.d("printPayment-> customer screen line payments array list ");

                // get balance amount ...

                int roundNumber = 2;
                // This is the fallback shown when the balance string is empty. roundNumber is the
                // number of decimal places passed to the formatter for the balance.
                String strAmount = "0.00";

                String strBalance = String.valueOf(Customer.customerAmount(customerPrintOn, 6,cashCurrent));
                if (strBalance != null && !strBalance.isEmpty()){
                    strAmount = NumberHelper.formatNumberStringResult(false, roundNumber,Double.toString(Customer.customerAmount(customerPrintOn, 6, cashCurrent)));
                }


                // If the lookup throws, "N/A" remains and prints as "Round Name: N/A". If the
                // lookup returns null or empty, no round name line is printed at all.
                String str_rn = "N/A";

                // get round name ...

                try {

                    str_rn = SystemParameterHelper.getSystemParameterRoundName();

                }catch (Exception x_rn){
                    Timber.e("onFragmentInteraction-> get round name, Exception:\n %s", x_rn.getLocalizedMessage());
                }

                // The prefix is added only to a non-empty name, so an empty name stays empty and
                // is skipped when printing.
                if (str_rn != null && !str_rn.isEmpty()){
                    str_rn = "Round Name: "+str_rn;
                }

                // prepare date , get current date and time, date, time

                String str_currentDate = getString(R.string.receipt)+" "+getString(R.string.printed)+" "+getString(R.string.on)+" ";

                // The label comes from string resources and is joined with spaces. The current
                // time is then added in the day, date and time pattern from DateHelper.
                str_currentDate = str_currentDate + DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss.format(new Date());

                // prepare list type print type size..

                Integer int_fontType = 0;
                Integer int_fontSize = 50;
                Integer int_textAlign = 3;
                Integer int_inputXPosition = 0;
                Integer int_inputYPosition = 0;

                // Each list stays null if its lookup fails. A null or empty list means that
                // section prints with whatever layout values are already held, as described below.
                List<PrintTypeSize> printTypeSizesTitleList = null;
                List<PrintTypeSize> printTypeSizesDateList = null;
                List<PrintTypeSize> printTypeSizesRoundNameList = null;
                List<PrintTypeSize> printTypeSizesCustomerDetailsList = null;
                List<PrintTypeSize> printTypeSizesProductLoopList = null;
                List<PrintTypeSize> printTypeSizesBalanceCarriedForwardList = null;
                List<PrintTypeSize> printTypeSizesThankYouList = null;
                PrintTitle currentPrintTitleInUse = null;

                // fill in the Title list with Print Type Size Data

                try {

                    // Copying into a new ArrayList throws a NullPointerException if the lookup
                    // returns null. That exception is caught here and the list stays null.
                    printTypeSizesTitleList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Title"));
                    Timber.d("printPayment-> get Print Type Size Record - Title, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Title list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Date list with Print Type Size Data

                try {

                    printTypeSizesDateList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Date"));
                    Timber.d("printPayment-> get Print Type Size Record - Date, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Date list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Round Name list with Print Type Size Data

                try {

                    printTypeSizesRoundNameList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Round Name"));
                    Timber.d("printPayment-> get Print Type Size Record - Round Name, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Round Name list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Customer Details list with Print Type Size Data

                try {

                    printTypeSizesCustomerDetailsList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Customer Details"));
                    Timber.d("printPayment-> get Print Type Size Record - Customer Details, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Customer Details list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Product Loop list with Print Type Size Data

                try {

                    printTypeSizesProductLoopList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Product Loop"));
                    Timber.d("printPayment-> get Print Type Size Record - Product Loop, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Product Loop list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Balance Carried Forward list with Print Type Size Data

                try {

                    printTypeSizesBalanceCarriedForwardList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Balance Carried Forward"));
                    Timber.d("printPayment-> get Print Type Size Record - Balance Carried Forward, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Balance Carried Forward list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Thank You list with Print Type Size Data

                try {

                    printTypeSizesThankYouList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Thank You"));
                    Timber.d("printPayment-> get Print Type Size Record - Thank You, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Thank You list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the current pre-set in use ..

                try {

                    currentPrintTitleInUse = PrintTitle.getCurrentlyPreSetInUseByTitle("Payment");

                }catch (Exception ex){
                    Timber.e("printPayment-> get currently pre-set in use Payment \nException:  %s",ex.getLocalizedMessage());
                }



                // prepare values from print type size ...

                String str_fontType = "0";
                // These are the defaults used only if no section list has rows. Each section
                // overwrites them only when its own list has rows, so a section without rows
                // inherits the previous section's values. Reordering sections changes the layout
                // of those that have no rows.
                String str_fontSize = "2";
                String str_textAlign = "1";
                String str_inputXPosition = "10";
                String str_inputYPosition = "10";
                String str_fontMagnify = "2";
                String str_maxLabelSize = "1";
                String str_labelOffset = "0";
                String str_maxLabelHeight = "45";
                String str_fontBoldSize = "3";
                String str_splitAfterCh = "0";
                String str_fontCharset = "0";
                String str_fontCharsetSpace = "0";
                String str_laneSpace = "0";


                // print the Title..

                try {

                    // Several of the values read here (split, charset, charset space, lane space)
                    // are never passed on to the printer calls below.
                    if (printTypeSizesTitleList != null && !printTypeSizesTitleList.isEmpty()) {

                        // Each row overwrites all the values, so with several rows only the last
                        // one takes effect.
                        for (int i = 0; i < printTypeSizesTitleList.size(); i ++){
                            str_fontType = printTypeSizesTitleList.get(i).getFont();
                            str_fontSize = printTypeSizesTitleList.get(i).getFontSize();
                            str_textAlign = printTypeSizesTitleList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesTitleList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesTitleList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesTitleList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesTitleList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesTitleList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesTitleList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesTitleList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesTitleList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesTitleList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesTitleList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesTitleList.get(i).getLaneSpace();
                        }

                    }


                    Timber.d("printPayment-> get Print Type Size Record - Title, values are set, record");

                    // Only the CPCL path uses the print type size values. The plain-text path
                    // always applies the same fixed settings through setPrinterTextSettings.
                    if (isIsPrinterUsingCPCL()) {

                        fragment.printTextUsingCPCL("Payment",str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                    } else {

                        setPrinterTextSettings(fragment, 1, 2, 0, 0, false, 0, 0);
                        Timber.d("printPayment-> Set text value for title and date, NOT CPCL");
                        fragment.printText("Payment");

                    }

                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Title, Exception: \n"+x.getLocalizedMessage());

                }

                // print the Date ..

                try {

                    if (printTypeSizesDateList != null && !printTypeSizesDateList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesDateList.size(); i ++){
                            str_fontType = printTypeSizesDateList.get(i).getFont();
                            str_fontSize = printTypeSizesDateList.get(i).getFontSize();
                            str_textAlign = printTypeSizesDateList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesDateList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesDateList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesDateList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesDateList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesDateList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesDateList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesDateList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesDateList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesDateList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesDateList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesDateList.get(i).getLaneSpace();
                        }

                    }


                    Timber.d("printPayment-> get Print Type Size Record - Date, values are set, record");

                    if (isIsPrinterUsingCPCL()) {

                        fragment.printTextUsingCPCL(str_currentDate,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                    } else {

                        setPrinterTextSettings(fragment, 1, 2, 0, 0, false, 0, 0);
                        Timber.d("printPayment-> Set text value for date, NOT CPCL");
                        fragment.printText(str_currentDate);

                    }

                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Date, Exception: \n"+x.getLocalizedMessage());

                }


                // print the Round Name..

                try {

                    if (printTypeSizesRoundNameList != null && !printTypeSizesRoundNameList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesRoundNameList.size(); i ++){
                            str_fontType = printTypeSizesRoundNameList.get(i).getFont();
                            str_fontSize = printTypeSizesRoundNameList.get(i).getFontSize();
                            str_textAlign = printTypeSizesRoundNameList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesRoundNameList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesRoundNameList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesRoundNameList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesRoundNameList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesRoundNameList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesRoundNameList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesRoundNameList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesRoundNameList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesRoundNameList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesRoundNameList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesRoundNameList.get(i).getLaneSpace();
                        }

                    }


                    Timber.d("printPayment-> get Print Type Size Record - Round Name, values are set, record");

                    if (isIsPrinterUsingCPCL()) {

                        // With an empty round name, nothing is printed in this section on either
                        // path.
                        if (str_rn!=null && !str_rn.isEmpty()) {

                            fragment.printTextUsingCPCL(str_rn, str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify, str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                    } else {

                        setPrinterTextSettings(fragment, 1, 2, 0, 0, false, 0, 0);
                        Timber.d("printPayment-> Set text value for round name, NOT CPCL");

                        if (str_rn != null && !str_rn.isEmpty()) {
                            fragment.printText(str_rn);
                        }

                    }

                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Round Name, Exception: \n"+x.getLocalizedMessage());

                }


                // This is the gap between sections: a CPCL move of "30", or one blank line in
                // plain text. The same gap follows the customer details, payments and balance
                // sections.
                if (isIsPrinterUsingCPCL()) {

                    fragment.moveToNewLineUsingCPCL("30");

                } else {

                    fragment.printText("\n");

                }

                // print the Customer Details ..

                try {

                    if (printTypeSizesCustomerDetailsList != null && !printTypeSizesCustomerDetailsList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesCustomerDetailsList.size(); i ++){
                            str_fontType = printTypeSizesCustomerDetailsList.get(i).getFont();
                            str_fontSize = printTypeSizesCustomerDetailsList.get(i).getFontSize();
                            str_textAlign = printTypeSizesCustomerDetailsList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesCustomerDetailsList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesCustomerDetailsList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesCustomerDetailsList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesCustomerDetailsList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesCustomerDetailsList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesCustomerDetailsList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesCustomerDetailsList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesCustomerDetailsList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesCustomerDetailsList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesCustomerDetailsList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesCustomerDetailsList.get(i).getLaneSpace();
                        }

                    }


                    Timber.d("printPayment-> get Print Type Size Record - Customer Details, values are set, record");

                    if (isIsPrinterUsingCPCL()) {

                        // Only non-empty address fields print. In CPCL, every field after the
                        // organisation gets a "10" move before it even when the organisation was
                        // skipped, so a missing organisation does not close up that gap.
                        if (strOrganisationName != null && !strOrganisationName.isEmpty()) {

                            fragment.printTextUsingCPCL(strOrganisationName,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        if (strProperty != null && !strProperty.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL(strProperty,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        if (strStreet != null && !strStreet.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL(strStreet,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        if (strLocality != null && !strLocality.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL(strLocality,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        if (strTown != null && !strTown.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL(strTown,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        if (strPostcode != null && !strPostcode.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL(strPostcode,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        // This check always passes, because strURN was set to a formatted value or
                        // "N/A" above.
                        if (strURN != null && !strURN.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL("URN:"+strURN,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");
                        }

                    } else {

                        // Plain-text customer details use settings that differ from the title,
                        // date and balance lines in their first value only.
                        setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 0);
                        Timber.d("printPayment-> Set text value for Customer Details, NOT CPCL");

                        if (strOrganisationName != null && !strOrganisationName.isEmpty()) {

                            fragment.printText(strOrganisationName);
                        }

                        if (strProperty != null && !strProperty.isEmpty()) {

                            fragment.printText(strProperty);
                        }

                        if (strStreet != null && !strStreet.isEmpty()) {
                            fragment.printText(strStreet);
                        }

                        if (strLocality != null && !strLocality.isEmpty()) {
                            fragment.printText(strLocality);
                        }

                        if (strTown != null && !strTown.isEmpty()) {
                            fragment.printText(strTown);
                        }

                        if (strPostcode != null && !strPostcode.isEmpty()) {

                            fragment.printText(strPostcode);
                        }

                        if (strURN != null && !strURN.isEmpty()) {
                            fragment.printText("URN:"+strURN);
                        }
                    }

                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Customer Details, Exception: \n"+x.getLocalizedMessage());

                }

                if (isIsPrinterUsingCPCL()) {

                    fragment.moveToNewLineUsingCPCL("30");

                } else {

                    fragment.printText("\n");

                }

                // print the Product Loop .. any failure stops the remaining lines

                try {

                    if (printTypeSizesProductLoopList != null && !printTypeSizesProductLoopList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesProductLoopList.size(); i ++){
                            str_fontType = printTypeSizesProductLoopList.get(i).getFont();
                            str_fontSize = printTypeSizesProductLoopList.get(i).getFontSize();
                            str_textAlign = printTypeSizesProductLoopList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesProductLoopList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesProductLoopList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesProductLoopList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesProductLoopList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesProductLoopList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesProductLoopList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesProductLoopList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesProductLoopList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesProductLoopList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesProductLoopList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesProductLoopList.get(i).getLaneSpace();
                        }

                    }



                    Timber.d("printPayment-> get Print Type Size Record - Product Loop, values are set, record");


                    // The ListIterator walks the rows in the order the query returned them, which
                    // is the order they print.
                    if (!lineArrayList.isEmpty()) {

                        ListIterator<ScreenLine> screenLineListIterator = lineArrayList.listIterator();

                        while (screenLineListIterator.hasNext()){

                            ScreenLine line = screenLineListIterator.next();

                            String str_DayAndDate = line.getStr_dayNameAndDay();
                            String str_paymentMethodCode = line.getText();
                            String str_paymentMethodAmount = line.getText_2();

                            // A missing day and date prints as "N/A" instead of being skipped, so
                            // every payment row still produces a line.
                            if (str_DayAndDate != null && !str_DayAndDate.isEmpty()){

                            }else{
                                str_DayAndDate = "N/A";
                            }

                            String str_paymentMethodName = "N/A";

                            // The stored code is turned into a display name for the label. A
                            // missing code prints as "N/A".
                            if (str_paymentMethodCode != null && !str_paymentMethodCode.isEmpty()){

                                str_paymentMethodName = Payment.getPaymentMethodName(str_paymentMethodCode);

                            }else{
                                str_paymentMethodName = "N/A";
                            }

                            // A missing amount prints as "N/A". Present amounts print exactly as
                            // stored in the screen line, with no reformatting.
                            if (str_paymentMethodAmount != null && !str_paymentMethodAmount.isEmpty()){

                            }else{
                                str_paymentMethodAmount = "N/A";
                            }

                            // spaces filling ...

                            String str_line = getString(R.string.amount)+" "+getString(R.string.paid)+" "+getString(R.string.small_by)+" "+str_paymentMethodName+getString(R.string.colon);

                            // Pads the label with spaces to at least 27 characters so the amounts
                            // line up on the plain-text line. For example, a 20-character label
                            // gets 7 spaces. A label longer than 27 characters is left as it is,
                            // with no trimming.
                            while (str_line.length() < 27){
                                str_line = str_line + " ";
                            }


                            Timber.d("printPayment-> prepared lines ");

                            // Each payment row is sent to the printer on its own, so an exception
                            // on one row ends the loop and the rows after it are not printed.
                            if (isIsPrinterUsingCPCL()) {

                                // The date, label and amount are sent as separate strings. Fixed
                                // "270" and "680" are passed here in place of table values, unlike
                                // every other section.
                                fragment.printTextMultipleInputStringsUsingCPCL(str_DayAndDate, str_line, str_paymentMethodAmount, null, null, null, null, str_fontType, str_fontSize, str_textAlign, str_inputXPosition, "270", "680", "0", "0", "0", "0", str_inputYPosition, str_fontMagnify, str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                            } else {

                                // Plain text joins date, label and amount with single spaces into
                                // one line, using settings used only by this section.
                                setPrinterTextSettings(fragment, 0, 1, 5, 0, true, 0, 0);

                                Timber.d("printPayment-> print the Payment Product Loop, NOT CPCL printer");
                                fragment.printText(str_DayAndDate + " " + str_line + " " + str_paymentMethodAmount);

                            }

                        }


                    }



                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Product Loop, Exception: \n"+x.getLocalizedMessage());

                }

                if (isIsPrinterUsingCPCL()) {

                    fragment.moveToNewLineUsingCPCL("30");

                } else {

                    fragment.printText("\n");

                }

                // print the Balance carried forward ..

                try {

                    if (printTypeSizesBalanceCarriedForwardList != null && !printTypeSizesBalanceCarriedForwardList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesBalanceCarriedForwardList.size(); i ++){
                            str_fontType = printTypeSizesBalanceCarriedForwardList.get(i).getFont();
                            str_fontSize = printTypeSizesBalanceCarriedForwardList.get(i).getFontSize();
                            str_textAlign = printTypeSizesBalanceCarriedForwardList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesBalanceCarriedForwardList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesBalanceCarriedForwardList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesBalanceCarriedForwardList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesBalanceCarriedForwardList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesBalanceCarriedForwardList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesBalanceCarriedForwardList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesBalanceCarriedForwardList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesBalanceCarriedForwardList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesBalanceCarriedForwardList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesBalanceCarriedForwardList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesBalanceCarriedForwardList.get(i).getLaneSpace();
                        }

                    }

                    Timber.d("printPayment-> get Print Type Size Record - Balance Carried Forward, values are set, record");

                    if (isIsPrinterUsingCPCL()) {

                                    // strAmount is already formatted to roundNumber decimal
                                    // places, or is still "0.00" if the balance string was empty.
                                    fragment.printTextUsingCPCL(getString(R.string.balance_carried_fwd) + " " + strAmount, str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify, str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                    } else {

                        setPrinterTextSettings(fragment,  1, 2, 0, 0, false, 0, 0);

                        Timber.d("printRequestForPayment -> Set text value for Balance Carried Forward , NOT CPCL");
                        fragment.printText(getString(R.string.balance_carried_fwd) + " " + strAmount);

                    }

                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Balance Carried Forward, Exception: \n"+x.getLocalizedMessage());

                }

                if (isIsPrinterUsingCPCL()) {

                    fragment.moveToNewLineUsingCPCL("30");

                } else {

                    fragment.printText("\n");

                }


                // print the Thank You..

                try {
                    if (printTypeSizesThankYouList != null && !printTypeSizesThankYouList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesThankYouList.size(); i ++){
                            str_fontType = printTypeSizesThankYouList.get(i).getFont();
                            str_fontSize = printTypeSizesThankYouList.get(i).getFontSize();
                            str_textAlign = printTypeSizesThankYouList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesThankYouList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesThankYouList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesThankYouList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesThankYouList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesThankYouList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesThankYouList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesThankYouList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesThankYouList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesThankYouList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesThankYouList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesThankYouList.get(i).getLaneSpace();
                        }

                    }

                    Timber.d("printPayment-> get Print Type Size Record - Thank you, values are set, record");

                    if (isIsPrinterUsingCPCL()) {

                        // The thank-you text comes from string resources, so changing it changes
                        // only this line of the receipt.
                        fragment.printTextUsingCPCL(getString(R.string.payment_thanks), str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify, str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");


                    } else {

                        setPrinterTextSettings(fragment,  1, 2, 0, 0, false, 0, 0);

                        fragment.printText(getString(R.string.payment_thanks));

                    }

                }catch (Exception x_c){

                    Timber.e("printPayment-> print text Thank you.., Exception:\n %s", x_c.getLocalizedMessage());

                }

                if (isIsPrinterUsingCPCL()) {

                    // This final feed ("100" in CPCL, or two blank lines in plain text) is larger
                    // than the gaps between sections. It is printed after the thank-you line.
                    fragment.moveToNewLineUsingCPCL("100");

                } else {

                    fragment.printText("\n\n");

                }

            }

        }

        // The CPCL flag is read before every section above. It is reset only after all output is
        // sent, so the whole receipt uses one path, and it is reset even when nothing printed. The
        // next print job must set it again to use CPCL.
        try {

            // This is a static setter on BluetoothPrintActivity, so the reset applies to every
            // reader of the flag, not just this screen.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printPayment-> set default value after print payment , isPrinterUsingCPCL:\n %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());

        }catch (Exception x_pp){
            Timber.e("printPayment-> set default value after print payment , isPrinterUsingCPCL, Exception:\n %s",x_pp.getLocalizedMessage());
        }


        try {

            Timber.d(" onFragmentInteraction -> get log, after print, payment, \nisPrinterUsingCPCL: "+BluetoothPrintActivity.isIsPrinterUsingCPCL());

        }catch (Exception x){

            Timber.e(" onFragmentInteraction -> get log, after print, payment, isPrinterUsingCPCL, Exception:\n %s",x.getLocalizedMessage());

        }

    }
}
