/*
 * Binds each ScreenLine of a pays daily customer to one row showing a day label and three amounts.
 * Rows are inflated from the pays daily row layout. onBindViewHolder looks up the holder's adapter
 * position in the list passed in, which the adapter keeps by reference. Each amount goes through
 * the shared precision format, so every figure shows two decimals.
 */
package net.melreno.paragonandroid.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.ViewHolders.MakeFullPaymentPaysDailyViewHolder;

import timber.log.Timber;

/**
 * Shows the daily value, paid and balance rows of a pays daily customer.
 */
public class MakeFullPaymentPaysDailyAdapter extends RecyclerView.Adapter<MakeFullPaymentPaysDailyViewHolder> {

    private final Context context;
    private final Activity activity;
    private final ArrayList<ScreenLine> paymentsModelObject;
    /**
     * Pattern 0.00 forces exactly two decimals and at least one integer digit: 12.5 becomes
     * "12.50" and 0.456 becomes "0.46", using DecimalFormat's default half-even rounding.
     */
    private final DecimalFormat precision = new DecimalFormat ( "0.00" );

    private static final String TAG = "MakeFullPaymentPaysDailyAdapter";

    public MakeFullPaymentPaysDailyAdapter(Context context, Activity activity, ArrayList<ScreenLine> paymentsModelObject) {
        this.context = context;
        this.activity = activity;
        this.paymentsModelObject = paymentsModelObject;
    }

    @Override
    public MakeFullPaymentPaysDailyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot false lets the RecyclerView attach the row itself while the parent's layout
        // parameters are still applied to it.
        View view = LayoutInflater.from ( parent.getContext () ).inflate ( R.layout.fragment_make_full_payment_pays_daily_row, parent, false );
        return new MakeFullPaymentPaysDailyViewHolder ( view );
    }

    @Override
    public void onBindViewHolder(MakeFullPaymentPaysDailyViewHolder holder, int position) {

        Timber.d ( " onBindViewHolder " );

        ScreenLine sl = paymentsModelObject.get ( holder.getAdapterPosition () );

        SimpleDateFormat mSdf = new SimpleDateFormat ( "dd/MM", Locale.UK );

        String day = sl.getStr_dayNameAndDay ();
        double value = sl.getaDouble_value_pays_daily ();
        double paid = sl.getaDouble_paid_pays_daily ();
        double balance = sl.getaDouble_balance_pays_daily ();

        // Clears any focus left inside a recycled row before its texts are replaced.
        holder.mLinearLayout_makeFullPaymentPaysDaily.clearFocus ();

        holder.day_makeFullPaymentPaysDaily.setText ( day );
        Timber.d ( "onBindViewHolder - day name and date: " + day );

        // String.valueOf passes the already formatted String through unchanged; a value of -3
        // shows as "-3.00".
        holder.value_makeFullPaymentPaysDaily.setText ( String.valueOf ( precision.format ( value ) ) );
        Timber.d ( "onBindViewHolder - value: " + precision.format ( value ) );

        holder.paid_makeFullPaymentPaysDaily.setText ( String.valueOf ( precision.format ( paid )  ) );
        Timber.d ( "onBindViewHolder - paid: " + precision.format ( paid ) );

        holder.balance_makeFullPaymentPaysDaily.setText ( String.valueOf ( precision.format ( balance )  ) );
        Timber.d ( "onBindViewHolder - balance: " + precision.format ( balance ) );

    }

    @Override
    public int getItemCount() {
        return paymentsModelObject.size ();
    }

}
