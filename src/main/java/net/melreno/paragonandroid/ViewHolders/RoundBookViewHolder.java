/*
 * Holds the views of one rounds-book row: category code, product, amount delivered, total issued,
 * amount booked and difference TextViews, an editable additional-issued field and the row
 * LinearLayout. All are looked up once in the constructor and exposed as public final fields for
 * the adapter to bind.
 */
package net.melreno.paragonandroid.ViewHolders;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;

public class RoundBookViewHolder extends RecyclerView.ViewHolder  {


    public final TextView totalIssued_rounds_book;
    public final TextInputLayout mTextInputLayoutAdditionalIssued_rounds_book;
    public final EditText mEditTextAdditionalIssued_rounds_book;
    public final LinearLayout mLinearLayout_rounds_book;
    public final TextView amountBooked_rounds_book;
    public final TextView difference_rounds_book;
    public final TextView categoryName_rounds_book;
    public final TextView productName_rounds_book;
    public final TextView amountDelivered_rounds_book;


    public RoundBookViewHolder(View itemView){
        super(itemView);

        // The field named for the category is bound to the view whose id is
        // tv_row_code_rounds_book.
        categoryName_rounds_book = itemView.findViewById(R.id.tv_row_code_rounds_book);

        productName_rounds_book = itemView.findViewById(R.id.tv_row_product_rounds_book);
        amountDelivered_rounds_book = itemView.findViewById(R.id.tv_row_amount_delivered_rounds_book);
        totalIssued_rounds_book = itemView.findViewById(R.id.tv_row_total_issued_rounds_book);
        // The TextInputLayout and its EditText are kept separately: the layout for hints or
        // errors, the EditText for reading and writing the entered amount.
        mTextInputLayoutAdditionalIssued_rounds_book = itemView.findViewById(R.id.til_additional_issued_rounds_book);
        mEditTextAdditionalIssued_rounds_book = itemView.findViewById(R.id.et_row_additional_issued_rounds_book);
        mLinearLayout_rounds_book = itemView.findViewById(R.id.ll_rows_rounds_book);
        amountBooked_rounds_book = itemView.findViewById(R.id.tv_row_amount_booked_rounds_book);
        difference_rounds_book = itemView.findViewById(R.id.tv_row_difference_rounds_book);
    }
}
