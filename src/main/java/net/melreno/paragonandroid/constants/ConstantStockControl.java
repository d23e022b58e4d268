/*
 * Holds stock-control codes, table and field names and input limits, plus two arithmetic helpers
 * for delivered, returned and loaded quantities. getStockControlTotalLoad adds delivered and
 * returned amounts, and getStockControlDifference subtracts their sum from a total load, so for
 * finite values passing the first result into the second gives exactly zero. Each helper starts
 * from 0.00 and returns it unchanged when the NumberHelper check rejects an argument.
 */
package net.melreno.paragonandroid.constants;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import net.melreno.paragonandroid.Helpers.NumberHelper;

import timber.log.Timber;

public class ConstantStockControl
{
    private static final String TAG = "ConstantStockControl";
    private static WeakReference<Context> m_context;
    private static WeakReference<Activity> m_activity;

    public ConstantStockControl(Activity activity, Context context)
    {
        Timber.d("ConstantStockControl-> constructor ");
        m_context = new WeakReference<Context>(context);
        m_activity = new WeakReference<Activity>(activity);
    }

    /**
     * Issued and returns each have a movement code and a separate transaction code, and the two
     * sets of numbers do not overlap.
     */
    public static final int MOVEMENT_TYPE_ISSUED = 2;
    public static final int MOVEMENT_TYPE_RETURNS = 3;
    public static final int TRANSACTION_TYPE_ISSUED = 15;
    public static final int TRANSACTION_TYPE_RETURNS = 16;
    public static final int USERID = -2;
    public static final String TABLE_NAME = "stock_movement";
    public static final String TABLE_FIELD = "quantity";
    public static final String lineSeparator = System.getProperty("line.separator");
    public static final double MAX_INPUT_POSITIVE_DBL = 10;
    public static final double MAX_INPUT_NEGATIVE_DBL = -10;
    /**
     * The cast truncates toward zero, which is exact here: 10.0 gives 10L and -10.0 gives -10L.
     */
    public static final long MAX_INPUT_POSITIVE = (long) ConstantStockControl.MAX_INPUT_POSITIVE_DBL;
    public static final long MAX_INPUT_NEGATIVE = (long) ConstantStockControl.MAX_INPUT_NEGATIVE_DBL;

    // total load minus what was delivered and returned
    public static double getStockControlDifference(double amountDelivered, double returns, double totalLoad)
    {
        Timber.d("getStockControlDifferenceADAB");
        // Stays 0.00 when the checks fail, so a zero result alone does not show that the load
        // balanced.
        double differenceADAB = 0.00;
        if(!NumberHelper.isObjectNull(amountDelivered) && !NumberHelper.isObjectNull(returns) && !NumberHelper.isObjectNull(totalLoad))
        {
            // Example: load 20, returns 3 and delivered 12 give 20 - 15 = 5; delivering 10 and
            // returning 12 against a load of 20 gives -2, because nothing clamps the result.
            differenceADAB= (totalLoad) - (returns + amountDelivered);
            Timber.d( "getStockControlDifferenceADAB-> result, " + "\n" + "differenceADAB: " + differenceADAB + "\n" + "returns:" + returns + "\n" + "total load: " + totalLoad + "\n" + "amount delivered: " + amountDelivered);
        }
        return differenceADAB;
    }

    public static double getStockControlTotalLoad(double amountDelivered, double returns)
    {
        Timber.d("getStockControlTotalLoad");
        double totalLoad = 0.00;

        if((!NumberHelper.isObjectNull(amountDelivered) && !NumberHelper.isObjectNull(returns)))
        {
            // Example: 12 delivered and 3 returned give 15; with any rejected argument the method
            // returns 0.00.
            totalLoad = amountDelivered + returns;
        }
        return totalLoad;
    }
}
