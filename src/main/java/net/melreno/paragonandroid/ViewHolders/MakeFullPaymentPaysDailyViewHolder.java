/*
 * A RecyclerView row holder that looks up the day, value, paid and balance TextViews and the row
 * LinearLayout once, when it is built. The adapter can then bind data through the public final
 * fields without repeated view lookups.
 */
package net.melreno.paragonandroid.ViewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.melreno.paragonandroid.R;

public class MakeFullPaymentPaysDailyViewHolder extends RecyclerView.ViewHolder  {

    public final TextView day_makeFullPaymentPaysDaily;
    public final TextView value_makeFullPaymentPaysDaily;
    public final TextView paid_makeFullPaymentPaysDaily;
    public final TextView balance_makeFullPaymentPaysDaily;
    public final LinearLayout mLinearLayout_makeFullPaymentPaysDaily;


    public MakeFullPaymentPaysDailyViewHolder(View itemView){
        super(itemView);
        // Each field is set once here; if the inflated row lacks one of these ids, that field is
        // null.
        day_makeFullPaymentPaysDaily = itemView.findViewById(R.id.tv_row_pays_daily_day);
        value_makeFullPaymentPaysDaily = itemView.findViewById(R.id.tv_row_pays_daily_value);
        paid_makeFullPaymentPaysDaily = itemView.findViewById(R.id.tv_row_pays_daily_paid);
        balance_makeFullPaymentPaysDaily = itemView.findViewById(R.id.tv_row_pays_daily_balance);
        mLinearLayout_makeFullPaymentPaysDaily = itemView.findViewById(R.id.llh_row_pays_daily);


    }


}
