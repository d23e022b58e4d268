package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import net.melreno.paragonandroid.Helpers.DairyWeek;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;

import timber.log.Timber;

/**
 * Activity that prints payment requests over Bluetooth. It is the fragment listener, the
 * async-task return target and the alert-dialog listener for its screens.
 */
public class MakePayment extends BluetoothPrintActivity
        implements BluetoothPrintFragment.OnFragmentInteractionListener, AsyncTaskReturnInterface,
        OnAlertDialogFragmentListener
{

    /**
     * Running total of the line prices printed by the daily breakdown. It is static, so it is
     * shared by every instance and survives between calls. The method below only ever adds to it
     * and never resets it.
     */
    private static double sDblSumPriceForAllItemsAllDays = 0;


    /**
     * Prints one dated block per delivery day for the week ending _weekEndDate, with one line per
     * weekly-order product, and adds every printed line price to sDblSumPriceForAllItemsAllDays.
     * It moves _ddWeek's current-day cursor, so the caller's DairyWeek is left seven steps past
     * its first day.
     */
    public static void printRequestForPaymentDailyBreakdownProductLoop(BluetoothPrintFragment _thisPrintFragment, Date _curDate, DairyWeek _ddWeek, String _deliveryDays, Date _weekEndDate, String _urn)
    {
        Timber.d("printRequestForPaymentDailyBreakdownProductLoop");
        // Every input must be non-null and both strings non-empty, or nothing is printed and the
        // total is unchanged. _curDate is only written to the log.
        if (_curDate != null && (_ddWeek != null && (_deliveryDays != null && (!_deliveryDays.isEmpty() && (_weekEndDate != null && (_urn != null && (!_urn.isEmpty() && _thisPrintFragment != null)))))))
        {
            Customer customer = Customer.getCustomerFromUrn(_urn);
            // The yyyy-MM-dd week-ending string keys both the weekly-order query and the price
            // lookup.
            String strWeekEndingFormatted = DateHelper.sdf__yyyy_MM_dd.format(_weekEndDate);
            String fontText;
            String fontSize;
            String textAlign;
            String inputXPosition;
            String inputYPosition;
            String fontMagnify;
            String maxLabelSize;
            String labelOffset;
            String maxLabelHeight;
            String fontBoldSize;
            Integer splitAfterCh = 50;
            Integer laneSpace;
            Integer fontCharset;
            Integer fontCharsetSpace;
            // Fallback print settings. They stay in force only until a PrintTypeSize record
            // overwrites them. After that, whatever values were set last carry over to later lines
            // and days.
            fontText = "0";
            fontSize = "2";
            textAlign = "1";
            inputXPosition = "10";
            inputYPosition = "10";
            fontMagnify = "2";
            maxLabelSize = "1";
            labelOffset = "0";
            maxLabelHeight = "45";
            fontBoldSize = "3";
            laneSpace = 3;
            fontCharset = 0;
            fontCharsetSpace = 0;

            List<PrintTypeSize> printTypeSizeHeaderList = null;
            List<PrintTypeSize> printTypeSizeHeaderUscoreList = null;
            List<PrintTypeSize> printTypeSizeProductDateLoopList = null;
            List<PrintTypeSize> printTypeSizeProductLoopList = null;
            try
            {
                // Each list loads in its own try block. A failed lookup leaves only that list
                // null, and the defaults are used in its place.
                printTypeSizeHeaderList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown", "Header Topics"));
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Header Topics, record");
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Header Topics list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try
            {
                printTypeSizeHeaderUscoreList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown", "Header Topics Underscore"));
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Header Topics Underscore, record");
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Header Topics Underscore list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try
            {
                printTypeSizeProductDateLoopList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown", "Product Date Loop"));
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Date Loop, record");
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Product Date Loop list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try
            {
                printTypeSizeProductLoopList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown", "Product Loop"));
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Loop, record");
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Product Loop list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            Calendar c1 = null;
            try
            {
                c1 = Calendar.getInstance(Locale.UK);
                c1.setFirstDayOfWeek(_ddWeek.getFirstDayOfWeek());
                Timber.d("initialiseProductRow-> set setFirstDayOfWeek using _ddWeek.getFirstDayOfWeek() and NEW Calendar: %s", c1.toString());
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> set setFirstDayOfWeek using _ddWeek.getFirstDayOfWeek() and NEW Calendar, Exception:\n %s", e.getLocalizedMessage());
            }
            int dow = -1;
            try
            {
                // The walk starts at the week's first day. -1 remains only if that lookup throws.
                dow = _ddWeek.getFirstDayOfWeek();
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> set dow: %s", dow);
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> set dow, Exception\n: %s", e.getLocalizedMessage());
            }
            try
            {
                // Lines up _ddWeek's cursor with dow, so each incrementDayOfWeek() call below
                // returns the day after the one just handled.
                _ddWeek.setCurrentDayOfWeek(dow);
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> set ddWeek.setCurrentDayOfWeek(dow): %s", _ddWeek.toString());
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> set ddWeek.setCurrentDayOfWeek(dow), Exception\n: %s", e.getLocalizedMessage());
            }

            // The loop runs seven times, once per day of the week. i is only a counter; the day
            // comes from dow. Every branch below advances dow exactly once. A branch that skipped
            // the increment would repeat the same day and drop the last one.
            for (int i = 2; i <= 8; i++)
            {
                // All three strings are built from the date that dow falls on in the week ending
                // _weekEndDate.
                String dowDate = DateHelper.sdf__EEE_dd_MM_yyyy.format(DateHelper.getDateFromDow(Integer.valueOf(dow), _weekEndDate));
                String dowDateShort = DateHelper.sdf__EEE.format(DateHelper.getDateFromDow(Integer.valueOf(dow), _weekEndDate));
                String dowDateFormatted = DateHelper.sdf__EEE_dd_MM_yyyy.format(DateHelper.getDateFromDow(Integer.valueOf(dow), _weekEndDate));

                // A day is printed only if the DairyWeek marks it as a delivery day and the dow
                // number appears in _deliveryDays. The second test is a substring match on
                // String.valueOf(dow).
                if (_ddWeek.isDeliveryDay[dow] && _deliveryDays.contains(String.valueOf(dow)))
                {
                    // If the StopRestart check throws, this stays false and the day is printed as
                    // a normal delivery.
                    boolean onHoliday = false;
                    // check if the customer is on NTFN/Holiday at the time of their delivery date
                    try
                    {
                        // StopRestart could affect if delivery is to be made
                        onHoliday = StopRestart.isItOnNTFNHoliday(_urn, DateHelper.getDateFromDow(dow, _weekEndDate), DateHelper.getDateFromDow(dow, _weekEndDate));
                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> check if the customer is on ntfn or holiday at the time of their delivery date");
                    }
                    catch (Exception e)
                    {
                        Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> check if the customer is on ntfn or holiday at the time of their delivery date, Exception\n: %s", e.getLocalizedMessage());
                    }

                    // A day on stop or holiday prints nothing and adds nothing to the total, but
                    // it still advances dow.
                    if (onHoliday)
                    {
                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> for loop, customer is not available ");
                        dow = _ddWeek.incrementDayOfWeek();
                    }
                    else
                    {
                        String query = null;
                        try
                        {
                            // The query uses the upper-cased short day name, while getQuantity
                            // below receives the name as formatted.
                            query = WeeklyOrder.getCustomerWeeklyOrdersDayQuery(_urn, strWeekEndingFormatted, dowDateShort.toUpperCase(Locale.UK));
                            Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get the query with customer weekly orders");
                        }
                        catch (Exception e)
                        {
                            Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> get the query with customer weekly orders, Exception\n: %s", e.getLocalizedMessage());
                        }
                        // With no query, the day prints nothing, and dow still advances at the end
                        // of this branch.
                        if (query != null && !query.isEmpty())
                        {
                            List<WeeklyOrder> weeklyOrderListTmp = null;
                            try
                            {
                                weeklyOrderListTmp = new ArrayList<>(WeeklyOrder.getWeeklyOrderRecordsListByQuery(query));
                                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get the weekly order list by query");
                            }
                            catch (Exception e)
                            {
                                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> get the weekly order list by query, Exception\n: %s", e.getLocalizedMessage());
                            }
                            if (weeklyOrderListTmp != null && !weeklyOrderListTmp.isEmpty())
                            {
                                ListIterator<WeeklyOrder> it = weeklyOrderListTmp.listIterator();
                                // Restarts at 1 for each day, so the date header prints once,
                                // before the day's first product. A day with no orders gets no
                                // header.
                                int counter = 1;
                                while (it.hasNext())
                                {
                                    WeeklyOrder tmpWeeklyOrder = it.next();
                                    int dbProdId = tmpWeeklyOrder.getProductId();
                                    // quantity for day e.g. MON quantity
                                    double dblQty = tmpWeeklyOrder.getQuantity(dowDateShort);
                                    String tmpWeeklyOrderURN = tmpWeeklyOrder.getURN();

                                    // Product details are used only when the result really is a
                                    // Product. Otherwise the line is built with a null product and
                                    // zero quantity decimals.
                                    Object tmpProd = Product.getProductInformation(dbProdId, 1);
                                    Product tmpProduct = null;
                                    int tmpDecPlaces = 0;
                                    try
                                    {
                                        if (tmpProd != null)
                                        {
                                            if (tmpProd instanceof Product)
                                            {
                                                tmpProduct = (Product) tmpProd;
                                            }
                                        }
                                        if (tmpProduct != null)
                                        {
                                            tmpDecPlaces = tmpProduct.getDecimalPlaces();
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> get product information, Exception:\n %s", e.getLocalizedMessage());
                                    }

                                    // The price is looked up for the week-ending date with the
                                    // customer's price scheme and type. Every day of the week
                                    // therefore uses the same unit price for a product.
                                    Double dbCustomerProdPrice = Price.getCustomerProductPrice(customer.getURN(),
                                            customer.getPriceSchemeId(), dbProdId, strWeekEndingFormatted, customer.getCustomerTypeId());

                                    ArrayList<ScreenLine> screenArray = new ArrayList<>();
                                    try
                                    {
                                        String strBigPriceProd = String.valueOf(dbCustomerProdPrice);
                                        // The line price goes through the BigDecimal helper before
                                        // becoming a double, so quantity and unit price are
                                        // combined at decimal precision.
                                        double dbLinePrice = NumberHelper.manageTwoBigDecimalNumbers(1, 2, String.valueOf(dblQty), strBigPriceProd).doubleValue();
                                        ScreenLine recall = new ScreenLine();

                                        String strPrice = NumberHelper.formatNumberStringResult(false, 2, Double.toString(dbCustomerProdPrice));
                                        String strLinePrice = NumberHelper.formatNumberStringResult(false, 2, Double.toString(dbLinePrice));
                                        // The quantity uses the product's own decimal places. The
                                        // unit price and line price are always shown to 2 places.
                                        String strQty = NumberHelper.formatNumberStringResult(false, tmpDecPlaces, Double.toString(dblQty));
                                        recall.add(tmpProduct, strQty, "@" + strPrice,
                                                SystemParameterHelper.systemParameterExist("HH SHOW PRODCODE", "Yes", "No"),
                                                SystemParameterHelper.systemParameterExist("HH PRODUCT CODES ONLY ON DELIVERY SCREEN", "Yes", "No"));
                                        // The line is queued before the price is added to the
                                        // total. If formatting throws above, the product is
                                        // neither printed nor totalled, so the total matches the
                                        // printed lines. For example, lines of 1.20 and 0.90 on
                                        // one day add 2.10.
                                        screenArray.add(recall);

                                        // add the line price to the running total for all items on all days
                                        sDblSumPriceForAllItemsAllDays += dbLinePrice;
                                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Screen Line Array List with Weekly Orders");
                                    }
                                    catch (Exception e)
                                    {
                                        Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Screen Line Array List with Weekly Orders, Exception:\n %s", e.getLocalizedMessage());
                                    }




                                    // ---- Print Day of Week Date ----
                                    if (counter == 1)
                                    {
                                        // receipt  e.g Sun, 08/11/2020
                                        // do once, otherwise print date for every product

                                        try
                                        {
                                            // Every record in the list is applied in turn, so only
                                            // the last record's values stay in effect. A null or
                                            // empty list leaves the values from the previous
                                            // product line in place.
                                            if (printTypeSizeProductDateLoopList != null)
                                            {
                                                if (!printTypeSizeProductDateLoopList.isEmpty())
                                                {
                                                    for (int count = 0; count < printTypeSizeProductDateLoopList.size(); count++)
                                                    {
                                                        fontText = printTypeSizeProductDateLoopList.get(count).getFont();
                                                        fontSize = printTypeSizeProductDateLoopList.get(count).getFontSize();
                                                        textAlign = printTypeSizeProductDateLoopList.get(count).getTextAlign();
                                                        inputXPosition = printTypeSizeProductDateLoopList.get(count).getInputXPosition();
                                                        inputYPosition = printTypeSizeProductDateLoopList.get(count).getInputYPosition();
                                                        fontMagnify = printTypeSizeProductDateLoopList.get(count).getFontMagnify();
                                                        maxLabelSize = printTypeSizeProductDateLoopList.get(count).getMaxLabelSize();
                                                        labelOffset = printTypeSizeProductDateLoopList.get(count).getLabelOffset();
                                                        maxLabelHeight = printTypeSizeProductDateLoopList.get(count).getMaxLabelHeight();
                                                        fontBoldSize = printTypeSizeProductDateLoopList.get(count).getFontBoldSize();

                                                        splitAfterCh = printTypeSizeProductDateLoopList.get(count).getSplitAfterCh();
                                                        fontCharset = printTypeSizeProductDateLoopList.get(count).getFontCharset();
                                                        fontCharsetSpace = printTypeSizeProductDateLoopList.get(count).getFontCharsetSpace();
                                                        laneSpace = printTypeSizeProductDateLoopList.get(count).getLaneSpace();
                                                    }
                                                }
                                            }
                                            Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Date Loop, values are set, record");
                                        }
                                        catch (Exception e)
                                        {
                                            Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Date Loop, Exception: %s", e.getLocalizedMessage());
                                        }

                                        try
                                        {
                                            // The CPCL path uses the PrintTypeSize values. The
                                            // other path uses fixed text settings and ignores
                                            // them.
                                            if (BluetoothPrintActivity.isIsPrinterUsingCPCL())
                                            {
                                                // Print Product Date with date format as per the above
                                                _thisPrintFragment.printTextUsingCPCL(dowDateFormatted, fontText, fontSize,
                                                        textAlign, inputXPosition, inputYPosition, fontMagnify, maxLabelSize, labelOffset,
                                                        maxLabelHeight, fontBoldSize, "0");
                                            }
                                            else
                                            {
                                                // Print Text Settings
                                                setPrinterTextSettings(_thisPrintFragment, 0,2, 0,0, false, 0,0);
                                                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> Set text value for Customer Delivery Date, NOT CPCL");
                                                _thisPrintFragment.printText(dowDateFormatted);
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            // A failed date print is only logged. The product
                                            // lines below still print.
                                            Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> print Customer Delivery Date, Exception:\n %s", e.getLocalizedMessage());
                                        }

                                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> for loop list iterator, first loop" +
                                                "\ndow date formatted for print: " + dowDateFormatted);
                                    }
                                    // ---- End of Print Day of Week Date ----



                                    // ---- Print the Product Line Details ----

                                    try
                                    {
                                        // Set the text size values from the Product Loop print type sizes
                                        if (printTypeSizeProductLoopList != null)
                                        {
                                            // These values overwrite the date-loop settings just
                                            // applied. If this list is null or empty, product
                                            // lines print with the date-loop (or earlier) settings
                                            // instead.
                                            if (!printTypeSizeProductLoopList.isEmpty())
                                            {
                                                for (int count = 0; count < printTypeSizeProductLoopList.size(); count++)
                                                {
                                                    fontText = printTypeSizeProductLoopList.get(count).getFont();
                                                    fontSize = printTypeSizeProductLoopList.get(count).getFontSize();
                                                    textAlign = printTypeSizeProductLoopList.get(count).getTextAlign();
                                                    inputXPosition = printTypeSizeProductLoopList.get(count).getInputXPosition();
                                                    inputYPosition = printTypeSizeProductLoopList.get(count).getInputYPosition();
                                                    fontMagnify = printTypeSizeProductLoopList.get(count).getFontMagnify();
                                                    maxLabelSize = printTypeSizeProductLoopList.get(count).getMaxLabelSize();
                                                    labelOffset = printTypeSizeProductLoopList.get(count).getLabelOffset();
                                                    maxLabelHeight = printTypeSizeProductLoopList.get(count).getMaxLabelHeight();
                                                    fontBoldSize = printTypeSizeProductLoopList.get(count).getFontBoldSize();

                                                    splitAfterCh = printTypeSizeProductLoopList.get(count).getSplitAfterCh();
                                                    fontCharset = printTypeSizeProductLoopList.get(count).getFontCharset();
                                                    fontCharsetSpace = printTypeSizeProductLoopList.get(count).getFontCharsetSpace();
                                                    laneSpace = printTypeSizeProductLoopList.get(count).getLaneSpace();
                                                }
                                            }
                                        }
                                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Loop, values are set, record");
                                    }
                                    catch (Exception e)
                                    {
                                        Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Loop, Exception: %s", e.getLocalizedMessage());
                                    }

                                    try
                                    {
                                        // Holds at most the one line built for this product. It is
                                        // empty if building that line threw.
                                        if (!screenArray.isEmpty())
                                        {
                                            for (ScreenLine aScreenArray : screenArray)
                                            {
                                                // Print Product Details with date format as per the above
                                                String strScreenArray = aScreenArray.toString();
                                                // The pound sign becomes a space of the same width.
                                                // The "@" gains a leading space, which makes the
                                                // text one character longer.
                                                strScreenArray = strScreenArray.replace("£", " ");
                                                strScreenArray = strScreenArray.replace("@", " @");

                                                ArrayList<String> strScreenArrayArray = new ArrayList<>();
                                                // The text is split after the replacements, so the
                                                // added space counts toward the splitAfterCh width.
                                                // The width comes from the last Product Loop record,
                                                // or 50 if none has been applied.
                                                strScreenArrayArray = StringHelper.splitStringToArrayByNChar(strScreenArray, splitAfterCh);

                                                for (int arrayCounter = 0; arrayCounter < strScreenArrayArray.size(); arrayCounter++)
                                                {
                                                    // The printer type is checked for each chunk, so
                                                    // every chunk of one line follows the same path
                                                    // unless the flag changes mid-print.
                                                    if (BluetoothPrintActivity.isIsPrinterUsingCPCL())
                                                    {
                                                        _thisPrintFragment.printTextUsingCPCL(strScreenArrayArray.get(arrayCounter).toString(),
                                                                fontText, fontSize, textAlign, inputXPosition, inputYPosition, fontMagnify,
                                                                maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize, "0");
                                                    }
                                                    else
                                                    {
                                                        setPrinterTextSettings(_thisPrintFragment, 0,1, 5,0, true, 0,0);
                                                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> Set text value for screenArray - Product Loop that includes product qty, product name and cost per product, NOT CPCL");
                                                        _thisPrintFragment.printText(strScreenArrayArray.get(arrayCounter).toString());
                                                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> Print the text for Any other printers");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        // One failed print is only logged. The next product and
                                        // the next day are still processed.
                                        Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> Print, print Product Loop, Exception: \n" + e.getLocalizedMessage());
                                    }
                                    // ---- End of Print the Product Line Details ----

                                    // -------- end of Print ----------

                                    Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> for loop list iterator" +
                                            "\n_urn: " + _urn + "\n_curDate: " + _curDate + "\n_weekEndDate: " + _weekEndDate + "\n_weekEndDate: " + _weekEndDate +
                                            "\nstrWeekEndingFormatted: " + strWeekEndingFormatted + "\nddWeek: " + _ddWeek.toString() +
                                            "\n_deliveryDays: " + _deliveryDays + "\ndow: " + dow + "\ndow date: " + dowDate +
                                            "\ndow short date name: " + dowDateShort + "\nweekly order product id: " + dbProdId + "\nweekly order product quantity: " + dblQty +
                                            "\nweekly order urn: " + tmpWeeklyOrderURN + "\nweekly order: \n" + tmpWeeklyOrder.toString());
                                    // Counts products within the current day only. Once it passes
                                    // 1, the date header block is skipped.
                                    counter++;
                                }
                            }
                            else
                            {
                                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> for loop list iterator is empty");
                            }
                        }
                        // Increase the day of the week, next day
                        dow = _ddWeek.incrementDayOfWeek();
                    }
                }
                else
                {
                    Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> for loop, non-delivery day dow ");
                    dow = _ddWeek.incrementDayOfWeek();
                }
            }
        }
    }

}
