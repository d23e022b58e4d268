/*
 * Holds the views of one issued-stock row: category code, product, depot issued, total issued and
 * amount booked TextViews, an additional-issued input, and both a LinearLayout and a
 * ConstraintLayout for the row. All are looked up once in the constructor for the adapter to bind.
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

public class StockControlCategoryIssuedViewHolder extends RecyclerView.ViewHolder  {


    public final TextView totalIssued_issued;
    public final TextInputLayout mTextInputLayoutAdditionalIssued_issued;
    public final EditText mEditTextAdditionalIssued_issued;
    public final LinearLayout mLinearLayout_issued;
    public final ConstraintLayout mConstraintLayout_issued;
    public final TextView amountBooked_issued;
    public final TextView categoryName_issued;
    public final TextView productName_issued;
    public final TextView depoIssued_issued;


    public StockControlCategoryIssuedViewHolder(View itemView){
        super(itemView);

        categoryName_issued = itemView.findViewById(R.id.tv_row_code_issued);
        productName_issued = itemView.findViewById(R.id.tv_row_product_issued);
        depoIssued_issued = itemView.findViewById(R.id.tv_row_depo_issued_issued);
        totalIssued_issued = itemView.findViewById(R.id.tv_row_total_issued_issued);
        // Input wrapper and its EditText are separate references; the EditText carries the typed
        // value.
        mTextInputLayoutAdditionalIssued_issued = itemView.findViewById(R.id.til_additional_issued_issued);
        mEditTextAdditionalIssued_issued = itemView.findViewById(R.id.et_row_additional_issued_issued);
        mLinearLayout_issued = itemView.findViewById(R.id.ll_rows_issued);

        // Both row containers are kept, so the adapter can style or hide either one.
        mConstraintLayout_issued = itemView.findViewById(R.id.cl_rows_issued);
        amountBooked_issued = itemView.findViewById(R.id.tv_row_amount_booked_issued);
    }
}
