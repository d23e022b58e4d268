/*
 * Binds the fragment__stock_control_issued_row layout, a LinearLayout row with an EditText, a
 * TextInputLayout and five text views, to typed fields. Both inflate methods inflate that layout
 * without attaching it during inflation and then hand it to bind. bind checks each required child
 * id in order and builds the binding only when all of them are found; the first absent id is
 * reported in a NullPointerException. llRowsIssued is the root itself, not a looked-up child.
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

public final class FragmentStockControlIssuedRowBinding implements ViewBinding {
  /**
   * This is the root passed to bind, and it is the same object as llRowsIssued.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRowAdditionalIssuedIssued;

  @NonNull
  public final LinearLayout llRowsIssued;

  @NonNull
  public final TextInputLayout tilAdditionalIssuedIssued;

  @NonNull
  public final TextView tvRowAmountBookedIssued;

  @NonNull
  public final TextView tvRowCodeIssued;

  @NonNull
  public final TextView tvRowDepoIssuedIssued;

  @NonNull
  public final TextView tvRowProductIssued;

  @NonNull
  public final TextView tvRowTotalIssuedIssued;

  /**
   * The only caller is bind, after every lookup succeeds, so no field is null.
   */
  private FragmentStockControlIssuedRowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRowAdditionalIssuedIssued, @NonNull LinearLayout llRowsIssued,
      @NonNull TextInputLayout tilAdditionalIssuedIssued,
      @NonNull TextView tvRowAmountBookedIssued, @NonNull TextView tvRowCodeIssued,
      @NonNull TextView tvRowDepoIssuedIssued, @NonNull TextView tvRowProductIssued,
      @NonNull TextView tvRowTotalIssuedIssued) {
    this.rootView = rootView;
    this.etRowAdditionalIssuedIssued = etRowAdditionalIssuedIssued;
    this.llRowsIssued = llRowsIssued;
    this.tilAdditionalIssuedIssued = tilAdditionalIssuedIssued;
    this.tvRowAmountBookedIssued = tvRowAmountBookedIssued;
    this.tvRowCodeIssued = tvRowCodeIssued;
    this.tvRowDepoIssuedIssued = tvRowDepoIssuedIssued;
    this.tvRowProductIssued = tvRowProductIssued;
    this.tvRowTotalIssuedIssued = tvRowTotalIssuedIssued;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockControlIssuedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no attachment and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockControlIssuedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name has two underscores and must match the layout file exactly; attach stays
    // false so the row itself is returned.
    View root = inflater.inflate(R.layout.fragment__stock_control_issued_row, parent, false);
    // When attaching, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing every required id below.
   */
  @NonNull
  public static FragmentStockControlIssuedRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Success returns inside this block, so leaving it means a break with id set to the failed
    // lookup.
    missingId: {
      id = R.id.et_row_additional_issued_issued;
      EditText etRowAdditionalIssuedIssued = ViewBindings.findChildViewById(rootView, id);
      if (etRowAdditionalIssuedIssued == null) {
        break missingId;
      }

      // There is no lookup for the root; this cast runs after the EditText check, so a missing
      // EditText is reported first.
      LinearLayout llRowsIssued = (LinearLayout) rootView;

      id = R.id.til_additional_issued_issued;
      TextInputLayout tilAdditionalIssuedIssued = ViewBindings.findChildViewById(rootView, id);
      if (tilAdditionalIssuedIssued == null) {
        break missingId;
      }

      id = R.id.tv_row_amount_booked_issued;
      TextView tvRowAmountBookedIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvRowAmountBookedIssued == null) {
        break missingId;
      }

      id = R.id.tv_row_code_issued;
      TextView tvRowCodeIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCodeIssued == null) {
        break missingId;
      }

      id = R.id.tv_row_depo_issued_issued;
      TextView tvRowDepoIssuedIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDepoIssuedIssued == null) {
        break missingId;
      }

      id = R.id.tv_row_product_issued;
      TextView tvRowProductIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvRowProductIssued == null) {
        break missingId;
      }

      id = R.id.tv_row_total_issued_issued;
      TextView tvRowTotalIssuedIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTotalIssuedIssued == null) {
        break missingId;
      }

      // All lookups passed; rootView is cast again for the root field, the same view as
      // llRowsIssued.
      return new FragmentStockControlIssuedRowBinding((LinearLayout) rootView,
          etRowAdditionalIssuedIssued, llRowsIssued, tilAdditionalIssuedIssued,
          tvRowAmountBookedIssued, tvRowCodeIssued, tvRowDepoIssuedIssued, tvRowProductIssued,
          tvRowTotalIssuedIssued);
    }
    // For example, if tv_row_product_issued is absent, id equals R.id.tv_row_product_issued,
    // because each earlier assignment was followed by a successful lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without the view fails here, at bind time, with the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
