/*
 * Binds the fragment_rounds_book_row layout, a LinearLayout row that holds an EditText, a
 * TextInputLayout and seven text views, to typed fields. The two inflate methods inflate the row
 * and pass it to bind. bind checks each required child by id in declaration order and builds the
 * binding only if all of them are present; otherwise it throws a NullPointerException that names
 * the first missing id. llRowsRoundsBook is not looked up; it is the root view itself.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;

public final class FragmentRoundsBookRowBinding implements ViewBinding {
  /**
   * This is the root given to bind; llRowsRoundsBook holds the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRowAdditionalIssuedRoundsBook;

  @NonNull
  public final LinearLayout llRowsRoundsBook;

  /**
   * This Material TextInputLayout is found by its own id; the EditText field is found separately,
   * not through this layout.
   */
  @NonNull
  public final TextInputLayout tilAdditionalIssuedRoundsBook;

  @NonNull
  public final TextView tvRowAmountBookedRoundsBook;

  @NonNull
  public final TextView tvRowAmountDeliveredRoundsBook;

  @NonNull
  public final TextView tvRowCodeRoundsBook;

  @NonNull
  public final TextView tvRowDepoIssuedRoundsBook;

  @NonNull
  public final TextView tvRowDifferenceRoundsBook;

  @NonNull
  public final TextView tvRowProductRoundsBook;

  @NonNull
  public final TextView tvRowTotalIssuedRoundsBook;

  /**
   * Only bind calls this, after every lookup has returned a view, so each field is non-null.
   */
  private FragmentRoundsBookRowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRowAdditionalIssuedRoundsBook,
      @NonNull LinearLayout llRowsRoundsBook,
      @NonNull TextInputLayout tilAdditionalIssuedRoundsBook,
      @NonNull TextView tvRowAmountBookedRoundsBook,
      @NonNull TextView tvRowAmountDeliveredRoundsBook, @NonNull TextView tvRowCodeRoundsBook,
      @NonNull TextView tvRowDepoIssuedRoundsBook, @NonNull TextView tvRowDifferenceRoundsBook,
      @NonNull TextView tvRowProductRoundsBook, @NonNull TextView tvRowTotalIssuedRoundsBook) {
    this.rootView = rootView;
    this.etRowAdditionalIssuedRoundsBook = etRowAdditionalIssuedRoundsBook;
    this.llRowsRoundsBook = llRowsRoundsBook;
    this.tilAdditionalIssuedRoundsBook = tilAdditionalIssuedRoundsBook;
    this.tvRowAmountBookedRoundsBook = tvRowAmountBookedRoundsBook;
    this.tvRowAmountDeliveredRoundsBook = tvRowAmountDeliveredRoundsBook;
    this.tvRowCodeRoundsBook = tvRowCodeRoundsBook;
    this.tvRowDepoIssuedRoundsBook = tvRowDepoIssuedRoundsBook;
    this.tvRowDifferenceRoundsBook = tvRowDifferenceRoundsBook;
    this.tvRowProductRoundsBook = tvRowProductRoundsBook;
    this.tvRowTotalIssuedRoundsBook = tvRowTotalIssuedRoundsBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoundsBookRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the row is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundsBookRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated row, not the parent, is returned; a parent only shapes
    // layout params until it is added below.
    View root = inflater.inflate(R.layout.fragment_rounds_book_row, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains every required child id.
   */
  @NonNull
  public static FragmentRoundsBookRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this block with id set; success returns from inside it.
    missingId: {
      id = R.id.et_row_additional_issued_rounds_book;
      // This returns null if no child of rootView has the id; a view of the wrong class fails the
      // implicit cast with ClassCastException.
      EditText etRowAdditionalIssuedRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (etRowAdditionalIssuedRoundsBook == null) {
        break missingId;
      }

      // The root is used itself with no lookup; because this cast comes after the first lookup, a
      // missing EditText is reported by id even when the root is not a LinearLayout.
      LinearLayout llRowsRoundsBook = (LinearLayout) rootView;

      id = R.id.til_additional_issued_rounds_book;
      TextInputLayout tilAdditionalIssuedRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tilAdditionalIssuedRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_row_amount_booked_rounds_book;
      TextView tvRowAmountBookedRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRowAmountBookedRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_row_amount_delivered_rounds_book;
      TextView tvRowAmountDeliveredRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRowAmountDeliveredRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_row_code_rounds_book;
      TextView tvRowCodeRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCodeRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_row_depo_issued_rounds_book;
      TextView tvRowDepoIssuedRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDepoIssuedRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_row_difference_rounds_book;
      TextView tvRowDifferenceRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDifferenceRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_row_product_rounds_book;
      TextView tvRowProductRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRowProductRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_row_total_issued_rounds_book;
      TextView tvRowTotalIssuedRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTotalIssuedRoundsBook == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root is cast again for rootView, the same object as
      // llRowsRoundsBook.
      return new FragmentRoundsBookRowBinding((LinearLayout) rootView,
          etRowAdditionalIssuedRoundsBook, llRowsRoundsBook, tilAdditionalIssuedRoundsBook,
          tvRowAmountBookedRoundsBook, tvRowAmountDeliveredRoundsBook, tvRowCodeRoundsBook,
          tvRowDepoIssuedRoundsBook, tvRowDifferenceRoundsBook, tvRowProductRoundsBook,
          tvRowTotalIssuedRoundsBook);
    }
    // id is the last id assigned, which is the failed one: if tv_row_code_rounds_book is missing,
    // the four lookups before it pass and id equals R.id.tv_row_code_rounds_book.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces here as a NullPointerException with the full resource name, not
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
