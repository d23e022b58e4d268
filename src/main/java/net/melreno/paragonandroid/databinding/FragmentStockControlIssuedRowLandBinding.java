/*
 * Binds the fragment_stock_control_issued_row_land layout to typed fields. It uses the same child
 * ids as FragmentStockControlIssuedRowBinding, but its root is a ConstraintLayout exposed as
 * clRowsIssued. The inflate methods inflate the layout and delegate to bind. bind casts the root,
 * checks the child ids in order and builds the binding only when all are found; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;

public final class FragmentStockControlIssuedRowLandBinding implements ViewBinding {
  /**
   * This is the root given to bind; clRowsIssued holds the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRowsIssued;

  @NonNull
  public final EditText etRowAdditionalIssuedIssued;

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
   * Only bind calls this, after all seven lookups succeed, so each field is non-null.
   */
  private FragmentStockControlIssuedRowLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRowsIssued, @NonNull EditText etRowAdditionalIssuedIssued,
      @NonNull TextInputLayout tilAdditionalIssuedIssued,
      @NonNull TextView tvRowAmountBookedIssued, @NonNull TextView tvRowCodeIssued,
      @NonNull TextView tvRowDepoIssuedIssued, @NonNull TextView tvRowProductIssued,
      @NonNull TextView tvRowTotalIssuedIssued) {
    this.rootView = rootView;
    this.clRowsIssued = clRowsIssued;
    this.etRowAdditionalIssuedIssued = etRowAdditionalIssuedIssued;
    this.tilAdditionalIssuedIssued = tilAdditionalIssuedIssued;
    this.tvRowAmountBookedIssued = tvRowAmountBookedIssued;
    this.tvRowCodeIssued = tvRowCodeIssued;
    this.tvRowDepoIssuedIssued = tvRowDepoIssuedIssued;
    this.tvRowProductIssued = tvRowProductIssued;
    this.tvRowTotalIssuedIssued = tvRowTotalIssuedIssued;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockControlIssuedRowLandBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockControlIssuedRowLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the inflated root; a given parent only supplies
    // layout params before the explicit add below.
    View root = inflater.inflate(R.layout.fragment_stock_control_issued_row_land, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every required id below.
   */
  @NonNull
  public static FragmentStockControlIssuedRowLandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each break leaves this block with id holding the failed id; success returns from inside.
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child id is checked.
      ConstraintLayout clRowsIssued = (ConstraintLayout) rootView;

      id = R.id.et_row_additional_issued_issued;
      // This returns null when no child of rootView has the id; a view of another class fails the
      // implicit cast.
      EditText etRowAdditionalIssuedIssued = ViewBindings.findChildViewById(rootView, id);
      if (etRowAdditionalIssuedIssued == null) {
        break missingId;
      }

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

      // All lookups succeeded; the root is cast again, and it is the same object as clRowsIssued.
      return new FragmentStockControlIssuedRowLandBinding((ConstraintLayout) rootView,
          clRowsIssued, etRowAdditionalIssuedIssued, tilAdditionalIssuedIssued,
          tvRowAmountBookedIssued, tvRowCodeIssued, tvRowDepoIssuedIssued, tvRowProductIssued,
          tvRowTotalIssuedIssued);
    }
    // id is assigned before every break, so it names the failed child; for example, a missing
    // til_additional_issued_issued leaves id equal to R.id.til_additional_issued_issued.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported here by its full resource name, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
