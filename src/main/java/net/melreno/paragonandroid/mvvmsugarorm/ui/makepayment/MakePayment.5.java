package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;

import timber.log.Timber;

/**
 * Activity that builds a request for payment for one customer and sends it line by line to a
 * Bluetooth printer. Every section has a CPCL path and a plain text path.
 */
@SuppressWarnings("unchecked")
public class MakePayment extends BluetoothPrintActivity implements BluetoothPrintFragment.OnFragmentInteractionListener,
        AsyncTaskReturnInterface, OnAlertDialogFragmentListener {

    //region Variables
    //region static
    private static List<WeeklyOrder> listOfWeeklyOrders;
    /**
     * Static state shared by every instance of this activity. It is refilled through the set
     * methods during a print and read right after each call.
     */
    private static List<Product> sortedListOfProducts;
    private static double quantityOfItemPerWeek;
    /**
     * Week ending date passed to the weekly order and price lookups for every product.
     */
    private static String str_weekEndingDateFormatted;
    //endregion static
    //region protected
    /* boolean */
    protected Boolean cashCurrent = false;
    //endregion protected
    //endregion Variables




    //region methods
    //region request for payment print
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * This method is called to print request for payment.<p>
     * Calls methods to get customer detail information and weekly orders array.<p>
     *
     * @param frag BluetoothPrintFragment fragment used to print
     * @param customer Customer customer to print
     */
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void printRequestForPayment(BluetoothPrintFragment frag, Customer customer) {
        Timber.d(" printRequestForPayment ");
        // These defaults apply only until a section's layout list has records. Each section
        // overwrites them only when its list is non-empty, so a section with no layout records
        // inherits the settings of the last section that had some, not these values.
        String fontStr = "0";
        String fontSizeStr = "2";
        String textAlignStr = "1";
        String fontMagnifyStr = "2";
        String maxLabelSizeStr = "1";
        String labelOffsetStr = "0";
        String inputXPositionStr = "10";
        String inputYPositionStr = "10";
        String maxLabelHeightStr = "45";
        String fontBoldSizeStr = "3";
        Integer splitAfterChInt = 50;
        Integer fontCharSetSpaceInt = 0;
        Integer laneSpaceInt = 0;
        Integer fontCharSetInt = 3;

        ArrayList<ScreenLine> screenArrayPayment = new ArrayList<>();
        ArrayList<ScreenLine> screenArrayProduct = new ArrayList<>();
        // str_Urn keeps the raw URN for the order and payment lookups, while formattedURN is only
        // printed. A non-numeric URN is still used for lookups, but "N/A" is printed in its place.
        String formattedURN = "N/A";
        String str_Urn = "N/A";
        try {
            /* get the urn */
            str_Urn =customer.getURN();
            if (str_Urn != null && !str_Urn.isEmpty()) {
                Timber.d(" printRequestForPayment-> urn is not null ");
                if (NumberHelper.isStringNumeric(str_Urn)) {
                    // Reformatted with zero decimal places only when the URN is numeric.
                    formattedURN = NumberHelper.formatNumberStringResult(true, 0, str_Urn);
                    Timber.d(" printRequestForPayment-> formatted urn: %s", str_Urn);
                }
            } else {
                // A missing URN forces "N/A" into both the lookup value and the printed value.
                str_Urn = "N/A";
                formattedURN = "N/A";
            }
        } catch (Exception e) {
            formattedURN = "N/A";
            Timber.e(" printRequestForPayment-> get urn without front zeros, Exception: \n %s", e.getLocalizedMessage());
        }

        // "N/A" is printed when the customer has no brought-forward date or the date cannot be
        // parsed.
        String strBroughtForwardDate = "N/A";
        /* get Balance Brought Forward date*/
        try {
            String strBroughtForwardDateSave = customer.getBFDate();
            if(strBroughtForwardDateSave!= null && !strBroughtForwardDateSave.isEmpty()){
                // The stored date is expected as yyyy-MM-dd and is reprinted with the day name. A
                // parse failure is caught and leaves "N/A".
                Date date_BalBfDate = DateHelper.strToDate(strBroughtForwardDateSave, DateHelper.sdf__yyyy_MM_dd);
                strBroughtForwardDate = DateHelper.sdf__EEE_dd_MM_yyyy.format(date_BalBfDate);
                Timber.d(" printRequestForPayment-> get customer balance BF date: %s", strBroughtForwardDate);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get customer balance BF date, Exception: \n" + e.getLocalizedMessage());
        }
        /* get DateTime.Now */
        Date dateNow = new java.util.Date();
        // Print timestamp, taken once so the date line matches the moment the document was built.
        String strDayDateTime = DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss.format(dateNow);
        /* get Round Name */
        String systemParameterRoundName = "";
        try {
            systemParameterRoundName = SystemParameterHelper.getSystemParameterRoundName();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Round Name, Exception: \n" + e.getLocalizedMessage());
        }
        /* get organisation name */
        String strOrg = "";
        try {
            strOrg = customer.getOrganisation();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get organisation name, Exception: \n" + e.getLocalizedMessage());
        }
        /* get customer Account Name */
        String customerAccountName = "";
        try {
            customerAccountName = customer.getAccountName();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Account name, Exception: \n" + e.getLocalizedMessage());
        }

        /* get Invoice Period Code */
        String invoicePeriodCode = "";
        try {
            invoicePeriodCode = customer.getInvoiceFrequencyCode();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Account name, Exception: \n" + e.getLocalizedMessage());
        }
        // The invoice frequency code is wrapped in spaces and parentheses and appended to the name
        // line. An empty code prints " () ".
        invoicePeriodCode = " (" + invoicePeriodCode + ") ";
        /* get balance full value */
        double balanceFull = 0.0;
        try {
            balanceFull = customer.getBalanceBF();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Balance B/FWD, Exception: \n" + e.getLocalizedMessage());
        }
        /* format the balance for print, set precision to 2 */
        String valueWithPrecision = "0.00";
        try {
            // The balance is converted to text with Double.toString before formatting to two
            // decimal places.
            valueWithPrecision = NumberHelper.formatNumberStringResult(false, 2, Double.toString(balanceFull));
            Timber.d(" printRequestForPayment -> valueWithPrecision: %s", valueWithPrecision);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Formatted Balance Brought Forward, Exception: \n" + e.getLocalizedMessage());
        }
        /* this week bill printed below is the sum of the product totals, the stored amount is not used */
        try {
            /* method parameter 4 gets this weeks bill */
            Customer.customerAmount(customer, 4, cashCurrent);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get This Week Bill, Exception: \n" + e.getLocalizedMessage());
        }
        /* get amount due full value  */
        double amountDueFull = 0.0;
        try {
            // Amount due is clamped at zero, so a customer in credit gets 0.00 printed rather than
            // a negative figure.
            amountDueFull = Customer.customerAmount(customer, 6, cashCurrent);
            /* check if amount due negative or zero as it not shows on screen always correctly */
            if (amountDueFull < 0.0) {
                amountDueFull = 0.0;
                Timber.d(" printRequestForPayment -> Amount due is negative number: %s", amountDueFull);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Amount Due, Exception: \n" + e.getLocalizedMessage());
        }
        /* format the amount due for print, set precision to 2 */
        String amountDueWithPrecision = "0.00";
        try {
            amountDueWithPrecision = NumberHelper.formatNumberStringResult(false, 2, Double.toString(amountDueFull));
            Timber.d(" printRequestForPayment -> Amount due with precision: %s", amountDueWithPrecision);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Formatted Amount Due, Exception: \n" + e.getLocalizedMessage());
        }
        // Each section's layout is fetched by the report name "Request for Payment" plus a section
        // name. A failed fetch leaves the list empty, and that section falls back to earlier
        // settings.
        List<PrintTypeSize> printTypeSizeListTitle = new ArrayList<>();
        try {
            printTypeSizeListTitle.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Title"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Title, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Title list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListDate = new ArrayList<>();
        try {
            printTypeSizeListDate.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Date"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Date, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Date list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListRoundName = new ArrayList<>();
        try {
            printTypeSizeListRoundName.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Round Name"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Round Name, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Round Name list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListCustomerDetails = new ArrayList<>();
        try {
            printTypeSizeListCustomerDetails.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Customer Details"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Customer Details, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Customer Details list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListProductLoop = new ArrayList<>();
        try {
            printTypeSizeListProductLoop.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Product Loop"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Product Loop, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Product Loop list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListBalanceBFwd = new ArrayList<>();
        try {
            printTypeSizeListBalanceBFwd.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Balance B/FWD"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Balance B/FWD, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Balance B/FWD list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListAmountPaidBy = new ArrayList<>();
        try {
            printTypeSizeListAmountPaidBy.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Amount Paid by"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Amount Paid by, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Amount Paid by list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListThisWeek = new ArrayList<>();
        try {
            printTypeSizeListThisWeek.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "This Week"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - This Week, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the This Week list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListAmountDue = new ArrayList<>();
        try {
            printTypeSizeListAmountDue.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Amount Due"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Amount Due, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Amount Due list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListThankYou = new ArrayList<>();
        try {
            printTypeSizeListThankYou.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Thank You"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Thank You, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Thank You list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            // Fills the static sortedListOfProducts. If this throws, the list keeps whatever an
            // earlier call left in it.
            setSortedListOfProducts(this);
            Timber.d(" printRequestForPayment -> Print request for payment - list sorted products: \n" + sortedListOfProducts);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment -> Print request for payment - list sorted products, Exception: " + e.getLocalizedMessage());
        }
        /* this week bill, sum of the product totals */
        double thisWeekBill = 0.0;
        try {
            // If sortedListOfProducts is null or the lookup failed, the exception is caught below.
            // No product lines are printed and this week's bill stays 0.00.
            if (!sortedListOfProducts.isEmpty()) {
                /* loop through all the sorted products */
                Iterator<Product> iterator = sortedListOfProducts.iterator();
                while (iterator.hasNext()) {
                    /* get next product */
                    Product product = iterator.next();
                    int itemIndex = product.getIdent();
                    /* get week order list */
                    setWeeklyOrderList(str_Urn, itemIndex, str_weekEndingDateFormatted);
                    Timber.d(" printRequestForPayment -> Print request for payment - list weekly order list, \nweek ending formatted date: %s \nitem id: %s \nweekly order list: %s", str_weekEndingDateFormatted, itemIndex, listOfWeeklyOrders);
                    if (!listOfWeeklyOrders.isEmpty()) {
                        /* set quantity per item after getting weekly orders list for the item and week */
                        setQuantityOfItemPerWeek(listOfWeeklyOrders);
                        // Products with zero or negative quantity for the week produce no printed
                        // line and add nothing to this week's bill.
                        if (quantityOfItemPerWeek > 0.00) {
                            Timber.d(" printRequestForPayment Print request for payment \n product id: %s item price: %s", itemIndex, getPricePerItem(customer, itemIndex, str_weekEndingDateFormatted));
                            // The total is worked out in BigDecimal from the string forms of
                            // quantity and price, then turned back into a double for summing.
                            // getPricePerItem is called separately for the log, the total and the
                            // printed price, each time with the same arguments.
                            double total = NumberHelper.manageTwoBigDecimalNumbers(1, 2, String.valueOf(quantityOfItemPerWeek), String.valueOf(getPricePerItem(customer, itemIndex, str_weekEndingDateFormatted))).doubleValue();
                            Timber.d(" printRequestForPayment -> Print request for payment \nitem desc: %s\ntotal items: %s\nprice per item: £%s\ntotal price per all same items: £%s", product.getDescription(), quantityOfItemPerWeek, getPricePerItem(customer, itemIndex, str_weekEndingDateFormatted), total);
                            Timber.d(" printRequestForPayment -> Print request for payment \nproduct Id: %s \nproduct desc: %s \nproduct code: %s", product.getIdent(), product.getDescription(), product.getProdCode());
                            /* add product total price to this week bill */
                            thisWeekBill += total;
                            /* create line in the array list for product, include cost, qty, product name */
                            ScreenLine screenLine = new ScreenLine();
                            String pricePerItem = NumberHelper.formatNumberStringResult(false, 2,
                                    Double.toString(getPricePerItem(customer, itemIndex, str_weekEndingDateFormatted)));
                            String totalPricePerItem = NumberHelper.formatNumberStringResult(false, 2, Double.toString(total));
                            // Quantity is printed with the product's own number of decimal places,
                            // while prices always use two.
                            String quantityPerItem = NumberHelper.formatNumberStringResult(false, product.getDecimalPlaces(),
                                    String.valueOf(quantityOfItemPerWeek));
                            // Both product code system parameters are read again for every product
                            // line.
                            screenLine.add(product, quantityPerItem, "@" + pricePerItem, SystemParameterHelper.systemParameterExist("HH SHOW PRODCODE", "Yes", "No"),
                                    SystemParameterHelper.systemParameterExist("HH PRODUCT CODES ONLY ON DELIVERY SCREEN", "Yes", "No"));
                            screenArrayProduct.add(screenLine);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get sorted Product Weekly Orders screen line array list, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            // Payments are returned as screen lines in ascending order, with dates in the same
            // day-name format used elsewhere on the print.
            screenArrayPayment = Payment.getCustomerPaymentsPaysDaily(customer, str_Urn, DateHelper.sdf__EEE_dd_MM_yyyy, "ASC", 1, 2);
            Timber.d("printRequestForPayment-> customer screen line payments array list ");
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get payment screen line array list, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            // Logs which printer path will be taken. Every section below reads the same flag until
            // it is cleared at the end.
            Timber.d(" onFragmentInteraction -> get log, before request for payment print, request for payment, \nisPrinterUsingCPCL: %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, before request for payment print, request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        /* print values */
        /* print title */
        try {
            if (printTypeSizeListTitle != null) {
                if (!printTypeSizeListTitle.isEmpty()) {
                    // Every record in the list is copied over the same variables, so only the last
                    // record's settings reach the printer. The values then stay in force for later
                    // sections whose lists are empty.
                    for (int counter = 0; counter < printTypeSizeListTitle.size(); counter++) {
                        fontStr = printTypeSizeListTitle.get(counter).getFont();
                        fontSizeStr = printTypeSizeListTitle.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListTitle.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListTitle.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListTitle.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListTitle.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListTitle.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListTitle.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListTitle.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListTitle.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListTitle.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListTitle.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListTitle.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListTitle.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Title, values are set, record");
            // On the non-CPCL path the layout values read above are ignored and fixed settings
            // from setPrinterTextSettings are used. Only the CPCL path uses the per-section layout
            // record.
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for title and date, NOT CPCL");
                frag.printText(getString(R.string.request_for_payment));
            }else{
                frag.printTextUsingCPCL(getString(R.string.request_for_payment), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr, fontMagnifyStr, maxLabelSizeStr,
                        labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Title, Exception: \n" + e.getLocalizedMessage());
        }
        /* print date */
        try {
            if (printTypeSizeListDate != null) {
                if (!printTypeSizeListDate.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListDate.size(); counter++) {
                        fontStr = printTypeSizeListDate.get(counter).getFont();
                        fontSizeStr = printTypeSizeListDate.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListDate.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListDate.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListDate.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListDate.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListDate.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListDate.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListDate.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListDate.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListDate.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListDate.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListDate.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListDate.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Date, values are set, record");
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for date, NOT CPCL");
                frag.printText(strDayDateTime);
            }else{
                frag.printTextUsingCPCL(strDayDateTime, fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr, fontMagnifyStr, maxLabelSizeStr,
                        labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
        }
        /* print the Round Name */
        try {
            if (printTypeSizeListRoundName != null) {
                if (!printTypeSizeListRoundName.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListRoundName.size(); counter++) {
                        fontStr = printTypeSizeListRoundName.get(counter).getFont();
                        fontSizeStr = printTypeSizeListRoundName.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListRoundName.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListRoundName.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListRoundName.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListRoundName.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListRoundName.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListRoundName.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListRoundName.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListRoundName.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListRoundName.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListRoundName.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListRoundName.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListRoundName.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Round Name, values are set, record");
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for round name, NOT CPCL");
                // The Round Name line is left out entirely when the name is null or empty.
                if (systemParameterRoundName != null && (!systemParameterRoundName.isEmpty()))
                    frag.printText("Round Name: " + systemParameterRoundName);
            }else{
                if (systemParameterRoundName != null && (!systemParameterRoundName.isEmpty()))
                    frag.printTextUsingCPCL("Round Name: " + systemParameterRoundName, fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                            fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            // Gap between sections: CPCL moves down by "30", other printers get a newline.
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                frag.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print organisation name */
        try {
            if (printTypeSizeListCustomerDetails != null) {
                if (!printTypeSizeListCustomerDetails.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListCustomerDetails.size(); counter++) {
                        fontStr = printTypeSizeListCustomerDetails.get(counter).getFont();
                        fontSizeStr = printTypeSizeListCustomerDetails.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListCustomerDetails.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListCustomerDetails.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListCustomerDetails.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListCustomerDetails.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListCustomerDetails.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListCustomerDetails.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListCustomerDetails.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListCustomerDetails.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListCustomerDetails.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListCustomerDetails.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListCustomerDetails.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListCustomerDetails.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Customer Details - organization, values are set, record");
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                setPrinterTextSettings(frag, 0, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for organization name and urn, NOT CPCL");
                // The organisation name is preferred. The customer account name is used only when
                // the organisation is null or empty.
                if ((strOrg != null) && !strOrg.isEmpty()) {
                    frag.printText((strOrg + invoicePeriodCode));
                } else {
                    frag.printText((customerAccountName + invoicePeriodCode));
                }
            }else{
                if ((strOrg != null) && !strOrg.isEmpty()) {
                    frag.printTextUsingCPCL((strOrg + invoicePeriodCode), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                            fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
                } else {
                    // On the CPCL path an empty account name prints nothing. The non-CPCL path
                    // above still prints the period code on its own.
                    if(customerAccountName!=null && !customerAccountName.isEmpty())
                        frag.printTextUsingCPCL(customerAccountName + invoicePeriodCode, fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                            fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Customer Details - account name, Exception: \n" + e.getLocalizedMessage());
        }
        /* print URN */
        try {
            // The URN uses the same Customer Details layout as the name line, so both take their
            // settings from the last record in that list.
            if (printTypeSizeListCustomerDetails != null) {
                if (!printTypeSizeListCustomerDetails.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListCustomerDetails.size(); counter++) {
                        fontStr = printTypeSizeListCustomerDetails.get(counter).getFont();
                        fontSizeStr = printTypeSizeListCustomerDetails.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListCustomerDetails.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListCustomerDetails.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListCustomerDetails.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListCustomerDetails.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListCustomerDetails.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListCustomerDetails.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListCustomerDetails.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListCustomerDetails.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListCustomerDetails.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListCustomerDetails.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListCustomerDetails.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListCustomerDetails.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Customer Details - urn, values are set, record");
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                setPrinterTextSettings(frag, 0, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for organization name and urn, NOT CPCL");
                // Prints "URN: N/A" whenever the URN was missing, non-numeric or failed to format.
                frag.printText(("URN: " + formattedURN));
            }else{
                frag.printTextUsingCPCL(("URN: " + formattedURN), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                        fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Customer Details - urn, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                frag.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print the week orders list*/
        try {
            if (printTypeSizeListProductLoop != null) {
                if (!printTypeSizeListProductLoop.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListProductLoop.size(); counter++) {
                        fontStr = printTypeSizeListProductLoop.get(counter).getFont();
                        fontSizeStr = printTypeSizeListProductLoop.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListProductLoop.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListProductLoop.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListProductLoop.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListProductLoop.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListProductLoop.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListProductLoop.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListProductLoop.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListProductLoop.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListProductLoop.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListProductLoop.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListProductLoop.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListProductLoop.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Product Loop, values are set, record");
            // No product lines are printed when no product had a positive quantity for the week.
            if (!screenArrayProduct.isEmpty()) {
                for (ScreenLine screenLine : screenArrayProduct) {
                    String strScreenLine = screenLine.toString();
                    // Each product line is reshaped for the printer before splitting. The pound
                    // sign becomes a space and "@" gets a leading space, so the price stays
                    // separate from the quantity text.
                    strScreenLine = strScreenLine.replace("£", " ");
                    strScreenLine = strScreenLine.replace("@", " @");
                    ArrayList<String> arrStr = new ArrayList<>();
                    // splitAfterChInt comes from the last Product Loop layout record, or from an
                    // earlier section or the default 50 when that list is empty. Each resulting
                    // piece is printed as its own line.
                    arrStr = StringHelper.splitStringToArrayByNChar(strScreenLine, splitAfterChInt);
                    for (int counter = 0; counter < arrStr.size(); counter++) {
                        if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                            frag.printTextUsingCPCL(arrStr.get(counter).toString(), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                                    fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
                        }else{
                            // Non-CPCL text settings are applied again before every printed piece
                            // of a product line.
                            setPrinterTextSettings(frag, 0, 1, 5, 0, true, 0, 0);
                            Timber.d("printRequestForPayment -> Set text value for screenArray - Product Loop that includes product qty, product name and cost per product, NOT CPCL");
                            frag.printText(arrStr.get(counter).toString());
                            Timber.d(" printRequestForPayment -> Print the text for Any other printers");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Product Loop, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                frag.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print the Balance B/Fwd */
        try {
            if (printTypeSizeListBalanceBFwd != null) {
                if (!printTypeSizeListBalanceBFwd.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListBalanceBFwd.size(); counter++) {
                        fontStr = printTypeSizeListBalanceBFwd.get(counter).getFont();
                        fontSizeStr = printTypeSizeListBalanceBFwd.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListBalanceBFwd.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListBalanceBFwd.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListBalanceBFwd.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListBalanceBFwd.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListBalanceBFwd.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListBalanceBFwd.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListBalanceBFwd.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListBalanceBFwd.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListBalanceBFwd.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListBalanceBFwd.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListBalanceBFwd.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListBalanceBFwd.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Balance B/Fwd 233.09 , values are set, record");
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                // The balance line combines the label, the two-decimal balance and the
                // brought-forward date, for example "... 233.09 on ..." with the formatted date.
                frag.printTextUsingCPCL((getString(R.string.balance_bfwd) + " " + valueWithPrecision + " on " + strBroughtForwardDate), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                        fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }else{
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for Balance B/Fwd , NOT CPCL");
                frag.printText((getString(R.string.balance_bfwd) + " " + valueWithPrecision + " on " + strBroughtForwardDate));
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Balance B/Fwd, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                frag.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print the amount paid by method */
        try {
            if (printTypeSizeListAmountPaidBy != null) {
                if (!printTypeSizeListAmountPaidBy.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListAmountPaidBy.size(); counter++) {
                        fontStr = printTypeSizeListAmountPaidBy.get(counter).getFont();
                        fontSizeStr = printTypeSizeListAmountPaidBy.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListAmountPaidBy.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListAmountPaidBy.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListAmountPaidBy.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListAmountPaidBy.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListAmountPaidBy.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListAmountPaidBy.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListAmountPaidBy.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListAmountPaidBy.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListAmountPaidBy.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListAmountPaidBy.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListAmountPaidBy.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListAmountPaidBy.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Amount Paid by, values are set, record");
            // One printed line per payment screen line. Nothing is printed here when the customer
            // has no payments.
            if (!screenArrayPayment.isEmpty()) {
                String strDayName = "";
                String strMethod = "";
                String strAmount = "";
                String strAmountPaidBy = "";
                for (ListIterator<ScreenLine> iterator = screenArrayPayment.listIterator(); iterator.hasNext(); ) {
                    ScreenLine item = iterator.next();
                    strDayName = item.getStr_dayNameAndDay();
                    strMethod = item.getText();
                    strAmount = item.getText_2();
                    // Missing day name, method or amount are each printed as "N/A" so the columns
                    // keep their shape.
                    if (strDayName == null || strDayName.isEmpty()) strDayName = "N/A";
                    if (strMethod != null && (!strMethod.isEmpty())) {
                        // The stored method value is turned into its display name before it goes
                        // into the label.
                        strMethod = Payment.getPaymentMethodName(strMethod);
                    } else {
                        strMethod = "N/A";
                    }
                    if (strAmount == null || strAmount.isEmpty()) strAmount = "N/A";
                    strAmountPaidBy = getString(R.string.amount) + " " + getString(R.string.paid) + " " + getString(R.string.small_by) + " " + strMethod + getString(R.string.colon);
                    // The label is padded with trailing spaces to at least 27 characters so the
                    // amounts line up in one column on non-CPCL printers. A 20-character label
                    // gets 7 spaces; a label of 27 or more characters is left unchanged.
                    while (strAmountPaidBy.length() < 27) {
                        strAmountPaidBy = strAmountPaidBy + " ";
                    }
                    Timber.d("printRequestForPayment-> prepared lines ");
                    String strPaymentLine = strDayName + " " + strAmountPaidBy + " " + strAmount;
                    if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                        // The three columns are passed separately. inputXPositionStr, "270" and
                        // "680" fill the position slots that follow the text settings. The four
                        // unused text slots are null and their positions are "0".
                        frag.printTextMultipleInputStringsUsingCPCL(strDayName, strAmountPaidBy, strAmount, null, null, null, null, fontStr, fontSizeStr, textAlignStr, inputXPositionStr, "270", "680",
                                "0", "0", "0", "0", inputYPositionStr, fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
                    }else{
                        setPrinterTextSettings(frag, 0, 1, 5, 0, true, 0, 0);
                        Timber.d("printRequestForPayment -> Set text value for Amount Paid by, NOT CPCL");
                        frag.printText(strPaymentLine);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Amount Paid by, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                frag.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print this week bill */
        try {
            if (printTypeSizeListThisWeek != null) {
                if (!printTypeSizeListThisWeek.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListThisWeek.size(); counter++) {
                        fontStr = printTypeSizeListThisWeek.get(counter).getFont();
                        fontSizeStr = printTypeSizeListThisWeek.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListThisWeek.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListThisWeek.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListThisWeek.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListThisWeek.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListThisWeek.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListThisWeek.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListThisWeek.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListThisWeek.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListThisWeek.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListThisWeek.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListThisWeek.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListThisWeek.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - This Week, values are set, record");
            /* format this week bill for print, set precision to 2 */
            String thisWeekWithPrecision = NumberHelper.formatNumberStringResult(false, 2, Double.toString(thisWeekBill));
            Timber.d(" printRequestForPayment -> this week bill: %s", thisWeekWithPrecision);
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                frag.printTextUsingCPCL((getString(R.string.this_week) + " " + thisWeekWithPrecision), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                        fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }else{
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for This Week, NOT CPCL");
                frag.printText((getString(R.string.this_week) + " " + thisWeekWithPrecision));
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print This Week, Exception: \n" + e.getLocalizedMessage());
        }
        /* print amount due */
        try {
            if (printTypeSizeListAmountDue != null) {
                if (!printTypeSizeListAmountDue.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListAmountDue.size(); counter++) {
                        fontStr = printTypeSizeListAmountDue.get(counter).getFont();
                        fontSizeStr = printTypeSizeListAmountDue.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListAmountDue.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListAmountDue.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListAmountDue.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListAmountDue.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListAmountDue.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListAmountDue.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListAmountDue.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListAmountDue.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListAmountDue.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListAmountDue.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListAmountDue.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListAmountDue.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Amount Due, values are set, record");
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                // Prints the clamped amount due, so it never shows below 0.00.
                frag.printTextUsingCPCL((getString(R.string.amount_due) + " " + amountDueWithPrecision), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                        fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }else{
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for Amount Due, NOT CPCL");
                frag.printText((getString(R.string.amount_due) + " " + amountDueWithPrecision));
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Amount Due, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                // The non-CPCL gap here is a newline followed by a space, not a bare newline.
                frag.printText("\n ");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print thank you */
        try {
            if (printTypeSizeListThankYou != null) {
                if (!printTypeSizeListThankYou.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListThankYou.size(); counter++) {
                        fontStr = printTypeSizeListThankYou.get(counter).getFont();
                        fontSizeStr = printTypeSizeListThankYou.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListThankYou.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListThankYou.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListThankYou.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListThankYou.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListThankYou.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListThankYou.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListThankYou.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListThankYou.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListThankYou.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListThankYou.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListThankYou.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListThankYou.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Thank You for, values are set, record");
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                frag.printTextUsingCPCL((getString(R.string.thank_you_for_your_custom)), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                        fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }else{
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for Amount Due, NOT CPCL");
                frag.printText((getString(R.string.thank_you_for_your_custom)));
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Thank You for, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                // Larger final gap after the last line: "100" for CPCL, two newlines otherwise.
                frag.moveToNewLineUsingCPCL("100");
            } else {
                frag.printText("\n \n ");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            // The CPCL flag is cleared after every request for payment. The next print starts on
            // the non-CPCL path unless the flag is set again before it runs.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printRequestForPayment-> set default value after print request for payment, \nisPrinterUsingCPCL: %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d("printRequestForPayment-> set default value after print request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        try {
            Timber.d(" onFragmentInteraction -> get log, after print, request for payment, \nisPrinterUsingCPCL: %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, after print, request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }
    //endregion request for payment print

    //endregion methods
}
