/*
 * Binds the landscape returns row, whose root is a ConstraintLayout, to fields for its edit field,
 * its text-input wrapper and seven text views. Callers get an instance only through inflate or
 * bind. Both inflate paths end in bind, which resolves each required child by id and builds the
 * object only when all nine are present. The root itself is published twice, as the private
 * rootView behind getRoot and as the public clRowsReturns. A missing child ends bind with a
 * NullPointerException naming the id.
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

public final class FragmentStockControlReturnsRowLandBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it stores in clRowsReturns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; this is the root view itself, cast in bind.
   */
  @NonNull
  public final ConstraintLayout clRowsReturns;

  @NonNull
  public final EditText etRowAdditionalIssuedReturns;

  @NonNull
  public final TextInputLayout tilAdditionalIssuedReturns;

  @NonNull
  public final TextView tvRowAmountBookedReturns;

  @NonNull
  public final TextView tvRowAmountDeliveredReturns;

  @NonNull
  public final TextView tvRowCodeReturns;

  @NonNull
  public final TextView tvRowDepoIssuedReturns;

  @NonNull
  public final TextView tvRowDifferenceReturns;

  @NonNull
  public final TextView tvRowProductReturns;

  @NonNull
  public final TextView tvRowTotalIssuedReturns;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private FragmentStockControlReturnsRowLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRowsReturns, @NonNull EditText etRowAdditionalIssuedReturns,
      @NonNull TextInputLayout tilAdditionalIssuedReturns,
      @NonNull TextView tvRowAmountBookedReturns, @NonNull TextView tvRowAmountDeliveredReturns,
      @NonNull TextView tvRowCodeReturns, @NonNull TextView tvRowDepoIssuedReturns,
      @NonNull TextView tvRowDifferenceReturns, @NonNull TextView tvRowProductReturns,
      @NonNull TextView tvRowTotalIssuedReturns) {
    this.rootView = rootView;
    this.clRowsReturns = clRowsReturns;
    this.etRowAdditionalIssuedReturns = etRowAdditionalIssuedReturns;
    this.tilAdditionalIssuedReturns = tilAdditionalIssuedReturns;
    this.tvRowAmountBookedReturns = tvRowAmountBookedReturns;
    this.tvRowAmountDeliveredReturns = tvRowAmountDeliveredReturns;
    this.tvRowCodeReturns = tvRowCodeReturns;
    this.tvRowDepoIssuedReturns = tvRowDepoIssuedReturns;
    this.tvRowDifferenceReturns = tvRowDifferenceReturns;
    this.tvRowProductReturns = tvRowProductReturns;
    this.tvRowTotalIssuedReturns = tvRowTotalIssuedReturns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the row's root keeps no container layout
   * params.
   */
  @NonNull
  public static FragmentStockControlReturnsRowLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockControlReturnsRowLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row rather than the parent, and attaching is done by the
    // explicit addView. attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_stock_control_returns_row_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup breaks out of the labelled block, skips the constructor and lands on the
   * throw, with id still set to the lookup that failed. Example: if every view up to
   * tv_row_depo_issued_returns is found but tv_row_difference_returns is not, id holds
   * R.id.tv_row_difference_returns and the message names ":id/tv_row_difference_returns".
   */
  @NonNull
  public static FragmentStockControlReturnsRowLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child id is checked.
      ConstraintLayout clRowsReturns = (ConstraintLayout) rootView;

      id = R.id.et_row_additional_issued_returns;
      EditText etRowAdditionalIssuedReturns = ViewBindings.findChildViewById(rootView, id);
      if (etRowAdditionalIssuedReturns == null) {
        break missingId;
      }

      id = R.id.til_additional_issued_returns;
      TextInputLayout tilAdditionalIssuedReturns = ViewBindings.findChildViewById(rootView, id);
      if (tilAdditionalIssuedReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_amount_booked_returns;
      TextView tvRowAmountBookedReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowAmountBookedReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_amount_delivered_returns;
      TextView tvRowAmountDeliveredReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowAmountDeliveredReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_code_returns;
      TextView tvRowCodeReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCodeReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_depo_issued_returns;
      TextView tvRowDepoIssuedReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDepoIssuedReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_difference_returns;
      TextView tvRowDifferenceReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDifferenceReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_product_returns;
      TextView tvRowProductReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowProductReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_total_issued_returns;
      TextView tvRowTotalIssuedReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTotalIssuedReturns == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root is cast once more for
      // rootView.
      return new FragmentStockControlReturnsRowLandBinding((ConstraintLayout) rootView,
          clRowsReturns, etRowAdditionalIssuedReturns, tilAdditionalIssuedReturns,
          tvRowAmountBookedReturns, tvRowAmountDeliveredReturns, tvRowCodeReturns,
          tvRowDepoIssuedReturns, tvRowDifferenceReturns, tvRowProductReturns,
          tvRowTotalIssuedReturns);
    }
    // Only a break reaches here; getResourceName converts the failing int id into readable
    // package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
