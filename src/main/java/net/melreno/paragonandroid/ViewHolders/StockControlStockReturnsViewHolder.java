/*
 * Holds the views of one stock-returns row and, while building it, hides the amount delivered,
 * total issued, additional-issued input (layout and EditText) and amount booked views. Only the
 * category code, product and difference stay in their layout's visibility, plus the row
 * LinearLayout.
 */
package net.melreno.paragonandroid.ViewHolders;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;

public class StockControlStockReturnsViewHolder extends RecyclerView.ViewHolder  {


    public final TextView totalIssued_stock_returns;
    public final TextInputLayout mTextInputLayoutAdditionalIssued_stock_returns;
    public final EditText mEditTextAdditionalIssued_stock_returns;
    public final LinearLayout mLinearLayout_stock_returns;
    public final TextView amountBooked_stock_returns;
    public final TextView difference_stock_returns;
    public final TextView categoryName_stock_returns;
    public final TextView productName_stock_returns;
    public final TextView amountDelivered_stock_returns;


    public StockControlStockReturnsViewHolder(View itemView){
        super(itemView);

        categoryName_stock_returns = itemView.findViewById(R.id.tv_row_code_stock_returns);

        productName_stock_returns = itemView.findViewById(R.id.tv_row_product_stock_returns);
        amountDelivered_stock_returns = itemView.findViewById(R.id.tv_row_amount_delivered_stock_returns);
        // Each hide follows its lookup directly, so a missing id in the layout throws a
        // NullPointerException here. The hiding happens once per holder; it persists across
        // rebinds unless the adapter sets the visibility again.
        amountDelivered_stock_returns.setVisibility(View.GONE);
        totalIssued_stock_returns = itemView.findViewById(R.id.tv_row_total_issued_stock_returns);
        totalIssued_stock_returns.setVisibility(View.GONE);
        mTextInputLayoutAdditionalIssued_stock_returns = itemView.findViewById(R.id.til_additional_issued_stock_returns);
        mTextInputLayoutAdditionalIssued_stock_returns.setVisibility(View.GONE);
        mEditTextAdditionalIssued_stock_returns = itemView.findViewById(R.id.et_row_additional_issued_stock_returns);
        mEditTextAdditionalIssued_stock_returns.setVisibility(View.GONE);
        mLinearLayout_stock_returns = itemView.findViewById(R.id.ll_rows_stock_returns);

        amountBooked_stock_returns = itemView.findViewById(R.id.tv_row_amount_booked_stock_returns);
        amountBooked_stock_returns.setVisibility(View.GONE);
        // The difference view is not hidden and is the row's main value.
        difference_stock_returns = itemView.findViewById(R.id.tv_row_difference_stock_returns);
    }
}
