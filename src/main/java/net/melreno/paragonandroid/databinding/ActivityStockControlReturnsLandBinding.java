/*
 * Gives typed access to the views of the activity_stock_control_returns_land layout. That layout
 * has a ConstraintLayout root and the same header, list, print and title views as the portrait
 * returns binding, without its options button or LinearLayout rows. inflate builds the view tree
 * and hands it to bind, which looks up each required view under the root, wraps the included print
 * and title layouts in their own bindings and passes everything to the private constructor. The
 * first absent view ends the lookups with a NullPointerException naming it, so a returned binding
 * has no null fields.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

/**
 * Fields are final and set once, so the binding is tied to one inflated tree; inflating again
 * yields a new object.
 */
public final class ActivityStockControlReturnsLandBinding implements ViewBinding {
  /**
   * Root of the layout, which bind requires to be a ConstraintLayout. clRootReturns refers to the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrintScr;

  @NonNull
  public final RecyclerView categoryMenuReturns;

  @NonNull
  public final ConstraintLayout clRootReturns;

  /**
   * Binding of the included print_fragment layout rather than its root View. Inner views of the
   * include are reached through it.
   */
  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  @NonNull
  public final FragmentBlueTitleBinding stockControlReturnsTitle;

  @NonNull
  public final TextView tvHeaderAdditionalIssuedReturns;

  @NonNull
  public final TextView tvHeaderAmountBookedReturns;

  @NonNull
  public final TextView tvHeaderAmountDeliveredReturns;

  @NonNull
  public final TextView tvHeaderCodeReturns;

  @NonNull
  public final TextView tvHeaderDepoIssuedReturns;

  @NonNull
  public final TextView tvHeaderDifferenceReturns;

  @NonNull
  public final TextView tvHeaderProductReturns;

  @NonNull
  public final TextView tvHeaderTotalIssuedReturns;

  @NonNull
  public final TextView tvMenuDeliveryDate;

  @NonNull
  public final TextView tvTodayDayNameReturns;

  @NonNull
  public final TextView tvTodayDayReturns;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private ActivityStockControlReturnsLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrintScr, @NonNull RecyclerView categoryMenuReturns,
      @NonNull ConstraintLayout clRootReturns,
      @NonNull BottomSheetLoadingScheduleBinding printFragment,
      @NonNull FragmentBlueTitleBinding stockControlReturnsTitle,
      @NonNull TextView tvHeaderAdditionalIssuedReturns,
      @NonNull TextView tvHeaderAmountBookedReturns,
      @NonNull TextView tvHeaderAmountDeliveredReturns, @NonNull TextView tvHeaderCodeReturns,
      @NonNull TextView tvHeaderDepoIssuedReturns, @NonNull TextView tvHeaderDifferenceReturns,
      @NonNull TextView tvHeaderProductReturns, @NonNull TextView tvHeaderTotalIssuedReturns,
      @NonNull TextView tvMenuDeliveryDate, @NonNull TextView tvTodayDayNameReturns,
      @NonNull TextView tvTodayDayReturns) {
    this.rootView = rootView;
    this.btnPrintScr = btnPrintScr;
    this.categoryMenuReturns = categoryMenuReturns;
    this.clRootReturns = clRootReturns;
    this.printFragment = printFragment;
    this.stockControlReturnsTitle = stockControlReturnsTitle;
    this.tvHeaderAdditionalIssuedReturns = tvHeaderAdditionalIssuedReturns;
    this.tvHeaderAmountBookedReturns = tvHeaderAmountBookedReturns;
    this.tvHeaderAmountDeliveredReturns = tvHeaderAmountDeliveredReturns;
    this.tvHeaderCodeReturns = tvHeaderCodeReturns;
    this.tvHeaderDepoIssuedReturns = tvHeaderDepoIssuedReturns;
    this.tvHeaderDifferenceReturns = tvHeaderDifferenceReturns;
    this.tvHeaderProductReturns = tvHeaderProductReturns;
    this.tvHeaderTotalIssuedReturns = tvHeaderTotalIssuedReturns;
    this.tvMenuDeliveryDate = tvMenuDeliveryDate;
    this.tvTodayDayNameReturns = tvTodayDayNameReturns;
    this.tvTodayDayReturns = tvTodayDayReturns;
  }

  /**
   * The ConstraintLayout to display or attach; it is the same object as clRootReturns.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to build layout params
   * from, and the caller attaches the root itself.
   */
  @NonNull
  public static ActivityStockControlReturnsLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockControlReturnsLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not parent. parent only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_stock_control_returns_land, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. It throws on the first required view found
   * missing, checking them in field order.
   */
  @NonNull
  public static ActivityStockControlReturnsLandBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_print_scr;
      // The search covers the descendants of rootView. If this first check fails, id is
      // R.id.btn_print_scr, and the message below names that view.
      Button btnPrintScr = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintScr == null) {
        break missingId;
      }

      id = R.id.category_menu_returns;
      RecyclerView categoryMenuReturns = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuReturns == null) {
        break missingId;
      }

      // Taken from the argument rather than looked up, so no id check applies. A root of another
      // type throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout clRootReturns = (ConstraintLayout) rootView;

      id = R.id.print_fragment;
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      // Only the include's root view is verified here; the lookups inside it are done by
      // BottomSheetLoadingScheduleBinding.bind.
      BottomSheetLoadingScheduleBinding binding_printFragment = BottomSheetLoadingScheduleBinding.bind(printFragment);

      id = R.id.stock_control_returns_title;
      View stockControlReturnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockControlReturnsTitle == null) {
        break missingId;
      }
      FragmentBlueTitleBinding binding_stockControlReturnsTitle = FragmentBlueTitleBinding.bind(stockControlReturnsTitle);

      id = R.id.tv_header_additional_issued_returns;
      TextView tvHeaderAdditionalIssuedReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAdditionalIssuedReturns == null) {
        break missingId;
      }

      id = R.id.tv_header_amount_booked_returns;
      TextView tvHeaderAmountBookedReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountBookedReturns == null) {
        break missingId;
      }

      id = R.id.tv_header_amount_delivered_returns;
      TextView tvHeaderAmountDeliveredReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountDeliveredReturns == null) {
        break missingId;
      }

      id = R.id.tv_header_code_returns;
      TextView tvHeaderCodeReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCodeReturns == null) {
        break missingId;
      }

      id = R.id.tv_header_depo_issued_returns;
      TextView tvHeaderDepoIssuedReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDepoIssuedReturns == null) {
        break missingId;
      }

      id = R.id.tv_header_difference_returns;
      TextView tvHeaderDifferenceReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDifferenceReturns == null) {
        break missingId;
      }

      id = R.id.tv_header_product_returns;
      TextView tvHeaderProductReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderProductReturns == null) {
        break missingId;
      }

      id = R.id.tv_header_total_issued_returns;
      TextView tvHeaderTotalIssuedReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTotalIssuedReturns == null) {
        break missingId;
      }

      id = R.id.tv_menu_delivery_date;
      TextView tvMenuDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_today_day_name_returns;
      TextView tvTodayDayNameReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayNameReturns == null) {
        break missingId;
      }

      id = R.id.tv_today_day_returns;
      TextView tvTodayDayReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayReturns == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. rootView is cast once more, so the private
      // rootView and clRootReturns hold one object.
      return new ActivityStockControlReturnsLandBinding((ConstraintLayout) rootView, btnPrintScr,
          categoryMenuReturns, clRootReturns, binding_printFragment, binding_stockControlReturnsTitle,
          tvHeaderAdditionalIssuedReturns, tvHeaderAmountBookedReturns,
          tvHeaderAmountDeliveredReturns, tvHeaderCodeReturns, tvHeaderDepoIssuedReturns,
          tvHeaderDifferenceReturns, tvHeaderProductReturns, tvHeaderTotalIssuedReturns,
          tvMenuDeliveryDate, tvTodayDayNameReturns, tvTodayDayReturns);
    }
    // Gives "package:type/entry", e.g. "net.melreno.paragonandroid:id/btn_print_scr", naming the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so id holds the missing view's id and not an earlier one that
    // was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
