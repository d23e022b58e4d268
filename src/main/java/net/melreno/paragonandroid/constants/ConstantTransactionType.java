/*
 * Declares numeric transaction type codes as static constants, together with the platform line
 * separator. The only constructor needs an Activity and a Context, which it stores as weak
 * references in static fields, so each construction replaces the references held for all
 * instances.
 */
package net.melreno.paragonandroid.constants;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ConstantTransactionType
{
    /**
     * This is the only constructor, so creating an instance requires both arguments. The constants
     * themselves can be used without any instance.
     */
    public ConstantTransactionType(Activity cb, Context contextValue)
    {
        Timber.d("ConstantTransactionType-> constructor ");

        m_context = new WeakReference<>(contextValue);
        m_activity = new WeakReference<>(cb);
    }

    private static final String TAG = "ConstantTransactionType";

    /**
     * Each constant's value equals the number in its name, so TRANSACTION_TYPE_14 is 14. Numbers
     * in the gaps, such as 3 to 5, have no constant here.
     */
    public static final int TRANSACTION_TYPE_1 = 1;
    public static final int TRANSACTION_TYPE_2 = 2;
    public static final int TRANSACTION_TYPE_6 = 6;
    public static final int TRANSACTION_TYPE_7 = 7;
    public static final int TRANSACTION_TYPE_14 = 14;
    public static final int TRANSACTION_TYPE_17 = 17;
    public static final int TRANSACTION_TYPE_25 = 25;
    public static final int TRANSACTION_TYPE_26 = 26;
    public static final int TRANSACTION_TYPE_27 = 27;
    public static final int TRANSACTION_TYPE_28 = 28;
    public static final int TRANSACTION_TYPE_29 = 29;
    public static final int TRANSACTION_TYPE_30 = 30;
    public static final int TRANSACTION_TYPE_34 = 34;
    public static final int TRANSACTION_TYPE_35 = 35;
    public static final int TRANSACTION_TYPE_36 = 36;
    public static final int TRANSACTION_TYPE_37 = 37;
    public static final int TRANSACTION_TYPE_39 = 39;

    public static final String lineSeparator = System.getProperty("line.separator");

    private static WeakReference<Activity> m_activity;
    private static WeakReference<Context> m_context;
}
