/*
 * Holds the views of one category returns row: category code, product, amount delivered, total
 * issued, amount booked and difference TextViews, an additional-issued input, and LinearLayout and
 * ConstraintLayout containers. Every view is found once by its "_returns" id, so the adapter binds
 * through the public final fields.
 */
package net.melreno.paragonandroid.ViewHolders;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;

public class StockControlCategoryReturnsViewHolder extends RecyclerView.ViewHolder  {


    public final TextView totalIssued_returns;
    public final TextInputLayout mTextInputLayoutAdditionalIssued_returns;
    public final EditText mEditTextAdditionalIssued_returns;
    public final LinearLayout mLinearLayout_returns;
    public final ConstraintLayout mConstraintLayout_returns;
    public final TextView amountBooked_returns;
    public final TextView difference_returns;
    public final TextView categoryName_returns;
    public final TextView productName_returns;
    public final TextView amountDelivered_returns;


    public StockControlCategoryReturnsViewHolder(View itemView){
        super(itemView);

        // Ids here are also looked up by StockReconciliationViewHolder.
        categoryName_returns = itemView.findViewById(R.id.tv_row_code_returns);
        productName_returns = itemView.findViewById(R.id.tv_row_product_returns);
        amountDelivered_returns = itemView.findViewById(R.id.tv_row_amount_delivered_returns);
        totalIssued_returns = itemView.findViewById(R.id.tv_row_total_issued_returns);
        // The EditText inside this TextInputLayout is the only editable view in the row.
        mTextInputLayoutAdditionalIssued_returns = itemView.findViewById(R.id.til_additional_issued_returns);
        mEditTextAdditionalIssued_returns = itemView.findViewById(R.id.et_row_additional_issued_returns);
        mLinearLayout_returns = itemView.findViewById(R.id.ll_rows_returns);
        mConstraintLayout_returns = itemView.findViewById(R.id.cl_rows_returns);
        amountBooked_returns = itemView.findViewById(R.id.tv_row_amount_booked_returns);
        difference_returns = itemView.findViewById(R.id.tv_row_difference_returns);
    }
}
