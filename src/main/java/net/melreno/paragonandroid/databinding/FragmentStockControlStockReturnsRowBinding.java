/*
 * Binds one stock-returns row whose root is a LinearLayout, exposing its edit field, its
 * text-input wrapper and seven text views as final fields. The two inflate overloads inflate the
 * row layout and pass the result to bind. bind finds each required child by id in declaration
 * order, and the private constructor runs only when every lookup has succeeded. The root is held
 * both in the private rootView returned by getRoot and in the public llRowsStockReturns. A missing
 * child makes bind throw a NullPointerException with the missing id's name.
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

public final class FragmentStockControlStockReturnsRowBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind puts this same object in llRowsStockReturns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRowAdditionalIssuedStockReturns;

  /**
   * Assigned the root view itself rather than a child found by id.
   */
  @NonNull
  public final LinearLayout llRowsStockReturns;

  @NonNull
  public final TextInputLayout tilAdditionalIssuedStockReturns;

  @NonNull
  public final TextView tvRowAmountBookedStockReturns;

  @NonNull
  public final TextView tvRowAmountDeliveredStockReturns;

  @NonNull
  public final TextView tvRowCodeStockReturns;

  @NonNull
  public final TextView tvRowDepoIssuedStockReturns;

  @NonNull
  public final TextView tvRowDifferenceStockReturns;

  @NonNull
  public final TextView tvRowProductStockReturns;

  @NonNull
  public final TextView tvRowTotalIssuedStockReturns;

  /**
   * Private, so only bind creates instances, after every required child has been found.
   */
  private FragmentStockControlStockReturnsRowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRowAdditionalIssuedStockReturns, @NonNull LinearLayout llRowsStockReturns,
      @NonNull TextInputLayout tilAdditionalIssuedStockReturns,
      @NonNull TextView tvRowAmountBookedStockReturns,
      @NonNull TextView tvRowAmountDeliveredStockReturns, @NonNull TextView tvRowCodeStockReturns,
      @NonNull TextView tvRowDepoIssuedStockReturns, @NonNull TextView tvRowDifferenceStockReturns,
      @NonNull TextView tvRowProductStockReturns, @NonNull TextView tvRowTotalIssuedStockReturns) {
    this.rootView = rootView;
    this.etRowAdditionalIssuedStockReturns = etRowAdditionalIssuedStockReturns;
    this.llRowsStockReturns = llRowsStockReturns;
    this.tilAdditionalIssuedStockReturns = tilAdditionalIssuedStockReturns;
    this.tvRowAmountBookedStockReturns = tvRowAmountBookedStockReturns;
    this.tvRowAmountDeliveredStockReturns = tvRowAmountDeliveredStockReturns;
    this.tvRowCodeStockReturns = tvRowCodeStockReturns;
    this.tvRowDepoIssuedStockReturns = tvRowDepoIssuedStockReturns;
    this.tvRowDifferenceStockReturns = tvRowDifferenceStockReturns;
    this.tvRowProductStockReturns = tvRowProductStockReturns;
    this.tvRowTotalIssuedStockReturns = tvRowTotalIssuedStockReturns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the row comes back detached and without container
   * layout params.
   */
  @NonNull
  public static FragmentStockControlStockReturnsRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockControlStockReturnsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply, and false keeps the returned view as the
    // row itself. Attaching is the job of the addView below, which needs a non-null parent when
    // attachToParent is true or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_stock_control_stock_returns_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup that returns null breaks out of the labelled block with id still set to that
   * lookup's id. The thrown message therefore names the first missing view, and later ones are
   * never checked. Example: if the edit field, the wrapper, the two amount views and the code view
   * are found but tv_row_depo_issued_stock_returns is not, the message ends with
   * ":id/tv_row_depo_issued_stock_returns".
   */
  @NonNull
  public static FragmentStockControlStockReturnsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_row_additional_issued_stock_returns;
      EditText etRowAdditionalIssuedStockReturns = ViewBindings.findChildViewById(rootView, id);
      if (etRowAdditionalIssuedStockReturns == null) {
        break missingId;
      }

      // The cast runs after the edit-field lookup. A missing edit field is therefore reported as a
      // NullPointerException even when the root is also the wrong type. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llRowsStockReturns = (LinearLayout) rootView;

      id = R.id.til_additional_issued_stock_returns;
      TextInputLayout tilAdditionalIssuedStockReturns = ViewBindings.findChildViewById(rootView, id);
      if (tilAdditionalIssuedStockReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_amount_booked_stock_returns;
      TextView tvRowAmountBookedStockReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowAmountBookedStockReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_amount_delivered_stock_returns;
      TextView tvRowAmountDeliveredStockReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowAmountDeliveredStockReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_code_stock_returns;
      TextView tvRowCodeStockReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCodeStockReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_depo_issued_stock_returns;
      TextView tvRowDepoIssuedStockReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDepoIssuedStockReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_difference_stock_returns;
      TextView tvRowDifferenceStockReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDifferenceStockReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_product_stock_returns;
      TextView tvRowProductStockReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowProductStockReturns == null) {
        break missingId;
      }

      id = R.id.tv_row_total_issued_stock_returns;
      TextView tvRowTotalIssuedStockReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTotalIssuedStockReturns == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; the root is cast again for the rootView
      // field.
      return new FragmentStockControlStockReturnsRowBinding((LinearLayout) rootView,
          etRowAdditionalIssuedStockReturns, llRowsStockReturns, tilAdditionalIssuedStockReturns,
          tvRowAmountBookedStockReturns, tvRowAmountDeliveredStockReturns, tvRowCodeStockReturns,
          tvRowDepoIssuedStockReturns, tvRowDifferenceStockReturns, tvRowProductStockReturns,
          tvRowTotalIssuedStockReturns);
    }
    // Reached only by a break; getResourceName renders the failing id as package:type/name text
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
