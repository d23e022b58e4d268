/*
 * Holds the views of one reconciliation row, looking up the same "_returns" ids as
 * StockControlCategoryReturnsViewHolder but under other field names. The additional-issued input
 * is exposed as the returns amount.
 */
package net.melreno.paragonandroid.ViewHolders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;

public class StockReconciliationViewHolder extends RecyclerView.ViewHolder  {


    public final TextView categoryName_vsr;
    public final TextView productName_vsr;
    public final TextView amountDelivered_vsr;
    public final TextView totalIssued_vsr;
    public final TextInputLayout mTextInputLayoutAmountReturns_vsr;
    public final EditText mEditTextAmountReturns_vsr;
    public final TextView amountBooked_vsr;
    public final TextView difference_vsr;


    public StockReconciliationViewHolder(View itemView){
        super(itemView);

        categoryName_vsr = itemView.findViewById(R.id.tv_row_code_returns);
        productName_vsr = itemView.findViewById(R.id.tv_row_product_returns);
        amountDelivered_vsr = itemView.findViewById(R.id.tv_row_amount_delivered_returns);
        totalIssued_vsr = itemView.findViewById(R.id.tv_row_total_issued_returns);
        // The ids named additional issued are used here as the returns-amount input and its
        // wrapper.
        mTextInputLayoutAmountReturns_vsr = itemView.findViewById(R.id.til_additional_issued_returns);
        mEditTextAmountReturns_vsr = itemView.findViewById(R.id.et_row_additional_issued_returns);
        amountBooked_vsr = itemView.findViewById(R.id.tv_row_amount_booked_returns);
        difference_vsr = itemView.findViewById(R.id.tv_row_difference_returns);
    }
}
