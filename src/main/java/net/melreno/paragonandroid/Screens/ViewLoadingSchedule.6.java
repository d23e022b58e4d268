package net.melreno.paragonandroid.Screens;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import com.orm.SugarDb;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.ImageHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class ViewLoadingSchedule extends CalendarActivity implements AsyncTaskReturnInterface, BluetoothPrintFragment.OnFragmentInteractionListener{

     /**
      * The "####" pattern formats quantities as whole numbers with no grouping. DecimalFormat
      * rounds half-even by default, so 12.6 gives "13", 2.5 gives "2" and 3.5 gives "4".
      */
     protected static final DecimalFormat df = new DecimalFormat("####");

    private ArrayAdapter slAdapter;
    protected ArrayList<ScreenLine> screenArray;

    /**
     * Prints each screen line in order to the given fragment, then a thank-you footer. The printer
     * type is chosen from the bluetooth device name. Exceptions are logged and never thrown to the
     * caller.
     */
    private void printMoneyCollected(BluetoothPrintFragment b) {
        Timber.d(" printMoneyCollected ");
        String text = null;
        String money = null;
        CustomToast toast =   new CustomToast();

        try {
            for (ScreenLine s : screenArray) {
                String EmptyLine = "";
                String Sline = s.toString();
                Timber.d(" printMoneyCollected -> Sline " + Sline);
                if (!(Sline == null || Sline.isEmpty() || Sline.length() <= 0 )) {
                    Timber.d(" printMoneyCollected -> Sline is not empty: " + Sline);

                    // The pound sign is stripped here because each printer branch adds its own:
                    // Unitech adds " £" in the bitmap, and Woosim uses printCurrencyWithPound.
                    Sline = Sline.replace("£", "");

                    String LastCharecter = StringHelper.getLastCharacter(Sline);
                    Timber.d(" printDeliverNote -> Last character length: " + LastCharecter.length());

                    // Only one trailing character is checked and removed, and only if it is not a
                    // letter, digit, underscore or colon.
                    if(!StringHelper.isPatternMatch( "[A-Za-z0-9_:]" ,LastCharecter))
                    {
                        Sline = StringHelper.removeLastCharacter(Sline);
                        Timber.d(" printDeliverNote -> Last character is not letter or number ");
                    }



                    // Payment and total lines are split at column 10: the first 10 characters are
                    // the label and the rest is the amount. For example, "CASH      12.50" gives
                    // text "CASH      " and money "12.50".
                    if (Sline.contains("CASH") || Sline.contains("CHEQUE") || Sline.contains("TOKEN") || Sline.contains("CARD") || Sline.contains("CREDIT") || Sline.contains("TOTAL")  ) {
                        if(Sline.length() > 10)
                        {
                            text= Sline.substring(0, 10);
                            Timber.d( " printMoneyCollected -> Take first 10 characters: " + text);
                        }

                        if(text != null)
                        {
                            // This replaces every occurrence of the label in the line, not just
                            // the leading one.
                            money= Sline.replace(text, EmptyLine);
                            Timber.d( " printMoneyCollected -> Replace text catches with nothing " + money);
                        }

                        if(money!= null && money.length() > 0)
                        {
                            money = money.replace(" ", "");
                            Timber.d( " printMoneyCollected -> Remove whitespace from number: " + money);

                        }
                        if(text != null && !text.isEmpty() && text.length() > 0)
                        {
                            text = text.replace(" ", "");
                            // The label has its spaces removed and is then padded to 16 characters
                            // so the amounts line up in one column. For example, "CASH" becomes
                            // "CASH" followed by 12 spaces.
                            while (text.length() < 16) {
                                text = text + " ";
                            }
                            Timber.d( " printMoneyCollected -> add space to text: " + text);
                        }

                    }
                    else
                    {
                        // lines without a payment keyword are printed as they are
                        text = Sline;
                    }


                    if(!(text == null || text.isEmpty() || !(text.length() > 0)))
                    {

                        // Unitech gets each line as a bitmap, drawn at size 30 when an amount is
                        // present and 25 when it is not.
                        if (BluetoothPrinterHelper.isUnitech(print_device_name_bluetooth_activity) ) {

                            Bitmap amountWithWords = null;
                            if(money != null)
                            {
                                amountWithWords = ImageHelper.stringToBitmap(text + " £" + money, 30, Color.BLACK, Color.WHITE);
                            }
                            else
                            {
                                amountWithWords =   ImageHelper.stringToBitmap(text , 25, Color.BLACK, Color.WHITE);
                            }

                            // keep the image within the printer width
                            if (amountWithWords != null && amountWithWords.getWidth() > 800) {
                                amountWithWords = ImageHelper.resizeBitmap(amountWithWords,  800);
                                Timber.d(" printMoneyCollected  -> money collected,  resize the bitmap");
                            }

                            // If no bitmap could be made, the same content is sent as plain text
                            // instead.
                            if (amountWithWords != null) {
                                b.printPhotoBitmap(amountWithWords, 0);
                                Timber.d(" printMoneyCollected ->  Print image includes text,£ and number");
                            } else {
                                b.printText( text + " " + money );
                                Timber.d(" printMoneyCollected -> Print text and number" );
                            }


                        } else if (BluetoothPrinterHelper.isWoosim(print_device_name_bluetooth_activity)) {
                            setPrinterTextSettings(b,0, 2, 0, 0, false, 0, 0);
                            Timber.d(" printMoneyCollected -> Set text Name... for Woosim 2");

                            if(money != null)
                            {
                                b.printCurrencyWithPound(text + " ", String.valueOf(money));
                            }
                            else
                            {
                                b.printText(text);
                            }

                            Timber.d(" printMoneyCollected ->print text for Woosim 2");

                        } else {
                            setPrinterTextSettings(b, 0, 2, 0, 0, false, 0, 0);
                            Timber.d(" printMoneyCollected -> Set text Name... for Noname 2");

                            if(money!= null)
                            {
                                b.printText( text + " " + money );

                            }
                            else
                            {
                                b.printText( text );
                            }

                        }


                    }

                }

            }
                // The footer is printed once, after all lines, and only if the loop finished
                // without an exception.
                b.printText( "\n ");

                setPrinterTextSettings(b, 1, 2, 0, 0, false, 0, 0);
                Timber.d(" printMoneyCollected -> Set text Thank... for ... 2");
                b.printText( this.getString(R.string.thank_you_for_your_custom) );
                b.printText( "\n \n ");


                // The toast has its own try so that a toast failure is not logged as a print
                // failure.
                try{
                    toast.toastBlue( "Done", this,this);
                }
                catch (Exception e)
                {
                    Timber.e(" printMoneyCollected -> Toast Exception: \n" + e.getLocalizedMessage());
                }

            } catch (Exception e) {
            Timber.e(" printMoneyCollected -> Exception: \n" + e.getLocalizedMessage());
        }

        // The CPCL flag is reset to false after every call, whether or not printing succeeded.
        try {
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printPayment-> set default value after print money collected , " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d("printPayment-> set default value after print money collected , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }


        try {
            Timber.d(" onFragmentInteraction -> get log, after print, money collected, " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, after print, money collected, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Rebuilds screenArray, one line per product, from the summed future weekly order query for
     * the given identifier. The list and the adapter are always cleared first. A null or empty
     * identifier, a null screenArray, or a failed connection or query leaves the list empty.
     */
    private void addFutureWeeklyOrderToScreenArray(String Myidentifier)
    {
        try
        {
            Timber.d("addFutureWeeklyOrderToScreenArray");

            try {
                if (screenArray != null && !screenArray.isEmpty()) {
                    screenArray.clear();
                    Timber.d("addFutureWeeklyOrderToScreenArray-> clear and null the screen array");
                }
                if (slAdapter != null && !slAdapter.isEmpty()) {
                    slAdapter.clear();
                    Timber.d("addFutureWeeklyOrderToScreenArray-> clear the array adapter");
                }
            } catch (Exception e) {
                Timber.e("addFutureWeeklyOrderToScreenArray-> clear and null the screen, Exception:\n %s",
                        e.getLocalizedMessage());
            }

            if(Myidentifier != null && !Myidentifier.isEmpty() && screenArray != null)
            {
                Cursor orderCursor = null;
                String lastRawQuery = null;
                SugarDb orderDb = null;
                try {
                    orderDb = SugarDBHelper.establishConnectionToSugarDb();
                    Timber.d("addFutureWeeklyOrderToScreenArray-> make connection to SugarDb");
                } catch (Exception e) {
                    Timber.e("addFutureWeeklyOrderToScreenArray-> establish connection to orderDb, Exception:\n %s",
                            e.getLocalizedMessage());
                    if (orderDb != null) {
                        orderDb.close();
                        Timber.d("addFutureWeeklyOrderToScreenArray-> finally, close orderDb ");
                        orderDb = null;
                    }
                }

                try {
                    lastRawQuery = FutureWeeklyOrder.getFutureWeeklyOrderSortedSumQuery(Myidentifier);
                } catch (Exception e) {
                    Timber.e("addFutureWeeklyOrderToScreenArray-> get the query, Exception:\n %s",
                            e.getLocalizedMessage());
                }
                // The query runs only when both the connection and a non-empty query string were
                // obtained.
                if (orderDb != null && orderDb.getDB() != null && lastRawQuery != null && !lastRawQuery.isEmpty()) {
                    Timber.d("addFutureWeeklyOrderToScreenArray-> get the future weekly order query:\n %s",
                            lastRawQuery);
                    try {
                      orderCursor = orderDb.getDB().rawQuery(lastRawQuery, null);
                        Timber.d("addFutureWeeklyOrderToScreenArray-> set the orderCursor with query");

                        // An empty result adds no lines. Column 0 is the product id and column 1
                        // is the summed quantity.
                        if (orderCursor.moveToFirst()) {
                            int productId=0;
                            double productSumQuantity=0;
                            do {
                                productId = orderCursor.getInt(0);
                                productSumQuantity = orderCursor.getDouble(1);

                                Timber.d("addFutureWeeklyOrderToScreenArray-> cursor: \nproduct id: " +productId
                                        +" \nproduct sum quantity: " +productSumQuantity );

                                boolean isproductIdNull = NumberHelper.isObjectNull(productId);
                                boolean isproductSumQuantityNull= NumberHelper.isObjectNull(productSumQuantity);
                                if(isproductIdNull || isproductSumQuantityNull )
                                {
                                    Timber.e("addFutureWeeklyOrderToScreenArray-> the products quantity or product id is null!  ");
                                    // Returning here keeps the lines already added. The finally
                                    // block still closes the cursor and the database.
                                    return;
                                }
                                String productIdString = String.valueOf(productId);

                                String query = Product.getProductByIdentQuery(productIdString);
                                if (query != null && !query.isEmpty()) {
                                    Timber.d("addFutureWeeklyOrderToScreenArray-> get the product by ident query:\n %s",
                                            query);

                                    // Each row runs its own product lookup. Only the first match
                                    // is used, and a row with no matching product is skipped.
                                    List<Product> prodList = Product.findWithQuery(Product.class, query);

                                    if ((prodList != null) && (!prodList.isEmpty())) {

                                        ScreenLine sl = new ScreenLine();
                                        String ProductQuantityStr = df.format(
                                                productSumQuantity);

                                        // Both system parameters are read again for every row.
                                        sl.add(prodList.get(0), ProductQuantityStr,  productId, SystemParameterHelper.systemParameterExist(
                                                getString(R.string.system_parameter_capital_hh_show_prodcode),
                                                "Yes",
                                                "No"),
                                                SystemParameterHelper.systemParameterExist(
                                                        getString(R.string.system_parameter_capital_hh_product_codes_only_on_delivery_screen),
                                                        "Yes",
                                                        "No"));
                                        // Every line built here gets a white background.
                                        sl.setBackgroundColorType("white");
                                        screenArray.add(sl);
                                        Timber.d("addFutureWeeklyOrderToScreenArray-> screen line added");

                                          }
                                }
                            } while(orderCursor.moveToNext());

                            // These are set to null after closing so the finally block does not
                            // close them a second time.
                            if (orderCursor != null) {
                                orderCursor.close();
                                orderCursor = null;
                                Timber.d("addFutureWeeklyOrderToScreenArray-> close orderCursor ");
                            }
                            if (orderDb != null) {
                                orderDb.close();
                                Timber.d("addFutureWeeklyOrderToScreenArray-> close orderDb ");
                                orderDb = null;
                            }
                        }
                    } catch (Exception e) {
                        Timber.e("addFutureWeeklyOrderToScreenArray-> set the orderCursor with query, Exception:\n %s",
                                e.getLocalizedMessage());
                    } finally {
                        // The finally block covers the empty-cursor, early-return and exception
                        // paths, where the closes above are not reached.
                        if (orderCursor != null) {
                            orderCursor.close();
                            Timber.d("addFutureWeeklyOrderToScreenArray-> finally, close orderCursor ");
                        }
                        if (orderDb != null) {
                            orderDb.close();
                            Timber.d("addFutureWeeklyOrderToScreenArray-> finally, close orderDb ");
                        }
                    }
                }
            }
            Timber.d("addFutureWeeklyOrderToScreenArray-> end");

        }
        catch (Throwable thrown)
        {
            throw rethrow$(thrown);
        }


    }

}
