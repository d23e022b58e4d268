/*
 * Wraps one inflated returns row whose root is a LinearLayout and holds direct references to its
 * edit field, its text-input wrapper and seven text views, so callers skip repeated lookups. Both
 * inflate overloads end in bind. bind resolves every required child by id in a fixed order and
 * calls the private constructor only after all of them are found, so every instance has all fields
 * set. A missing child stops bind with a NullPointerException that names that id. A root that is
 * not a LinearLayout fails the cast instead.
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

public final class FragmentStockControlReturnsRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind also stores this same object in llRowsReturns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRowAdditionalIssuedReturns;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llRowsReturns;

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
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentStockControlReturnsRowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRowAdditionalIssuedReturns, @NonNull LinearLayout llRowsReturns,
      @NonNull TextInputLayout tilAdditionalIssuedReturns,
      @NonNull TextView tvRowAmountBookedReturns, @NonNull TextView tvRowAmountDeliveredReturns,
      @NonNull TextView tvRowCodeReturns, @NonNull TextView tvRowDepoIssuedReturns,
      @NonNull TextView tvRowDifferenceReturns, @NonNull TextView tvRowProductReturns,
      @NonNull TextView tvRowTotalIssuedReturns) {
    this.rootView = rootView;
    this.etRowAdditionalIssuedReturns = etRowAdditionalIssuedReturns;
    this.llRowsReturns = llRowsReturns;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentStockControlReturnsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockControlReturnsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, while false makes inflate return the row
    // itself and leaves attaching to the addView below. With attachToParent true the parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_stock_control_returns_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in declaration order. A failed lookup breaks out of the labelled block
   * while id still holds the id that failed, so the error names the first missing view. Example:
   * if the edit field, wrapper and both amount views are found but tv_row_code_returns is not, id
   * holds R.id.tv_row_code_returns and the message ends with ":id/tv_row_code_returns".
   */
  @NonNull
  public static FragmentStockControlReturnsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_row_additional_issued_returns;
      EditText etRowAdditionalIssuedReturns = ViewBindings.findChildViewById(rootView, id);
      if (etRowAdditionalIssuedReturns == null) {
        break missingId;
      }

      // The root doubles as this field. The cast throws ClassCastException if the root is not a
      // LinearLayout, and it runs only after the edit field has been found.
      LinearLayout llRowsReturns = (LinearLayout) rootView;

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

      // Reached only when every lookup returned a view; the root is cast again for the rootView
      // field.
      return new FragmentStockControlReturnsRowBinding((LinearLayout) rootView,
          etRowAdditionalIssuedReturns, llRowsReturns, tilAdditionalIssuedReturns,
          tvRowAmountBookedReturns, tvRowAmountDeliveredReturns, tvRowCodeReturns,
          tvRowDepoIssuedReturns, tvRowDifferenceReturns, tvRowProductReturns,
          tvRowTotalIssuedReturns);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
