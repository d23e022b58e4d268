/*
 * Binds the stock-control layout, which holds four buttons, a progress indicator and an included
 * title inside a ConstraintLayout root. That root is also exposed as clStockControl. The inflate
 * overloads inflate the layout without attaching it first, optionally add it to the parent, and
 * then call bind. bind finds each child by id in field order and either returns the full instance
 * or throws with the missing view's resource name.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

/**
 * Has no setters or mutable state; every field is final and set once by the private constructor.
 */
public final class ActivityViewStockControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStockControlIssued;

  @NonNull
  public final Button btnStockControlReconciliation;

  @NonNull
  public final Button btnStockControlReturns;

  @NonNull
  public final Button btnStockControlStockReturns;

  /**
   * The same object as the root, obtained by a cast rather than by looking up an id.
   */
  @NonNull
  public final ConstraintLayout clStockControl;

  @NonNull
  public final CircularProgressIndicator cpiViewStockControl;

  @NonNull
  public final FragmentBlueTitleBinding stockControlTitle;

  /**
   * Reached only from bind, once every child lookup has returned a non-null view.
   */
  private ActivityViewStockControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStockControlIssued, @NonNull Button btnStockControlReconciliation,
      @NonNull Button btnStockControlReturns, @NonNull Button btnStockControlStockReturns,
      @NonNull ConstraintLayout clStockControl,
      @NonNull CircularProgressIndicator cpiViewStockControl,
      @NonNull FragmentBlueTitleBinding stockControlTitle) {
    this.rootView = rootView;
    this.btnStockControlIssued = btnStockControlIssued;
    this.btnStockControlReconciliation = btnStockControlReconciliation;
    this.btnStockControlReturns = btnStockControlReturns;
    this.btnStockControlStockReturns = btnStockControlStockReturns;
    this.clStockControl = clStockControl;
    this.cpiViewStockControl = cpiViewStockControl;
    this.stockControlTitle = stockControlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewStockControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewStockControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the result is the layout's root, which bind
    // expects; a true attachToParent is applied on the next line instead.
    View root = inflater.inflate(R.layout.activity_view_stock_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewStockControlBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_stock_control_issued;
      Button btnStockControlIssued = ViewBindings.findChildViewById(rootView, id);
      if (btnStockControlIssued == null) {
        break missingId;
      }

      id = R.id.btn_stock_control_reconciliation;
      Button btnStockControlReconciliation = ViewBindings.findChildViewById(rootView, id);
      if (btnStockControlReconciliation == null) {
        break missingId;
      }

      id = R.id.btn_stock_control_returns;
      Button btnStockControlReturns = ViewBindings.findChildViewById(rootView, id);
      if (btnStockControlReturns == null) {
        break missingId;
      }

      id = R.id.btn_stock_control_stock_returns;
      Button btnStockControlStockReturns = ViewBindings.findChildViewById(rootView, id);
      if (btnStockControlStockReturns == null) {
        break missingId;
      }

      // This cast sits between lookups but assigns no id, so it has no break path; a root of the
      // wrong type throws ClassCastException here instead.
      ConstraintLayout clStockControl = (ConstraintLayout) rootView;

      id = R.id.cpiViewStockControl;
      CircularProgressIndicator cpiViewStockControl = ViewBindings.findChildViewById(rootView, id);
      if (cpiViewStockControl == null) {
        break missingId;
      }

      id = R.id.stock_control_title;
      View stockControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockControlTitle == null) {
        break missingId;
      }
      // The included title gets its own binding, and views missing inside it make that nested bind
      // throw.
      FragmentBlueTitleBinding binding_stockControlTitle = FragmentBlueTitleBinding.bind(stockControlTitle);

      // rootView is cast a second time here for the root field, so root and clStockControl end up
      // as the same reference.
      return new ActivityViewStockControlBinding((ConstraintLayout) rootView, btnStockControlIssued,
          btnStockControlReconciliation, btnStockControlReturns, btnStockControlStockReturns,
          clStockControl, cpiViewStockControl, binding_stockControlTitle);
    }
    // Reached only through a break, when id is the id of the absent view; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
