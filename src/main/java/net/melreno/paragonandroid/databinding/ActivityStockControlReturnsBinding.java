/*
 * Holds typed references to the views of the activity_stock_control_returns layout, so callers
 * reach them without their own id lookups. Callers either use one of the inflate overloads or pass
 * an already inflated view straight to bind. Both routes end in bind, which finds each required
 * view under the root, wraps the two included layouts in their own binding objects and passes
 * everything to the private constructor. A missing view stops the lookups and becomes a
 * NullPointerException that names it, so a returned binding has every field set. The root view is
 * also stored as rlRootReturns and is what getRoot returns.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to one
 * inflated view tree. Inflating the layout again needs a new binding.
 */
public final class ActivityStockControlReturnsBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to RelativeLayout, so a root of another type fails
   * with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMainReturns;

  @NonNull
  public final Button btnOptionsScr;

  @NonNull
  public final Button btnPrintScr;

  @NonNull
  public final RecyclerView categoryMenuReturns;

  @NonNull
  public final LinearLayout llHeaderReturns;

  @NonNull
  public final LinearLayout llhBottomReturns;

  @NonNull
  public final LinearLayout llhTopReturns;

  @NonNull
  public final LinearLayout llvMiddleReturns;

  /**
   * This is not a View but the binding of the included print_fragment layout, made by passing the
   * found view to BottomSheetLoadingScheduleBinding.bind. Reach the views inside the include
   * through this object.
   */
  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  /**
   * Same object as rootView. bind takes it by casting the root rather than by an id lookup, so no
   * null check guards it.
   */
  @NonNull
  public final RelativeLayout rlRootReturns;

  /**
   * Binding of the included title layout, built the same way as printFragment from the view found
   * under its id.
   */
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
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private ActivityStockControlReturnsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainReturns, @NonNull Button btnOptionsScr,
      @NonNull Button btnPrintScr, @NonNull RecyclerView categoryMenuReturns,
      @NonNull LinearLayout llHeaderReturns, @NonNull LinearLayout llhBottomReturns,
      @NonNull LinearLayout llhTopReturns, @NonNull LinearLayout llvMiddleReturns,
      @NonNull BottomSheetLoadingScheduleBinding printFragment,
      @NonNull RelativeLayout rlRootReturns,
      @NonNull FragmentBlueTitleBinding stockControlReturnsTitle,
      @NonNull TextView tvHeaderAdditionalIssuedReturns,
      @NonNull TextView tvHeaderAmountBookedReturns,
      @NonNull TextView tvHeaderAmountDeliveredReturns, @NonNull TextView tvHeaderCodeReturns,
      @NonNull TextView tvHeaderDepoIssuedReturns, @NonNull TextView tvHeaderDifferenceReturns,
      @NonNull TextView tvHeaderProductReturns, @NonNull TextView tvHeaderTotalIssuedReturns,
      @NonNull TextView tvMenuDeliveryDate, @NonNull TextView tvTodayDayNameReturns,
      @NonNull TextView tvTodayDayReturns) {
    this.rootView = rootView;
    this.activityMainReturns = activityMainReturns;
    this.btnOptionsScr = btnOptionsScr;
    this.btnPrintScr = btnPrintScr;
    this.categoryMenuReturns = categoryMenuReturns;
    this.llHeaderReturns = llHeaderReturns;
    this.llhBottomReturns = llhBottomReturns;
    this.llhTopReturns = llhTopReturns;
    this.llvMiddleReturns = llvMiddleReturns;
    this.printFragment = printFragment;
    this.rlRootReturns = rlRootReturns;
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
   * Returns the same RelativeLayout held in rlRootReturns. This is the view to show or attach, for
   * example through setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout_ attributes then have no
   * parent to build layout params from, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityStockControlReturnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockControlReturnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false so that the result is the layout's own root; with true,
    // LayoutInflater returns the parent instead. parent still lets the inflater build layout
    // params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_stock_control_returns, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the view has been added, so if a required view is missing, the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  /**
   * Entry point for a view inflated from this layout by any means; both inflate overloads also end
   * here. Views are checked in field order, and the first absent one is the one reported.
   */
  @NonNull
  public static ActivityStockControlReturnsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.activity_main_returns;
      // findChildViewById searches the views below rootView, so a match can sit at any depth of
      // the subtree. A null result leaves id holding this view's id for the error message.
      RelativeLayout activityMainReturns = ViewBindings.findChildViewById(rootView, id);
      if (activityMainReturns == null) {
        break missingId;
      }

      id = R.id.btn_options_scr;
      Button btnOptionsScr = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsScr == null) {
        break missingId;
      }

      id = R.id.btn_print_scr;
      Button btnPrintScr = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintScr == null) {
        break missingId;
      }

      id = R.id.category_menu_returns;
      RecyclerView categoryMenuReturns = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuReturns == null) {
        break missingId;
      }

      id = R.id.ll_header_returns;
      LinearLayout llHeaderReturns = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderReturns == null) {
        break missingId;
      }

      id = R.id.llh_bottom_returns;
      LinearLayout llhBottomReturns = ViewBindings.findChildViewById(rootView, id);
      if (llhBottomReturns == null) {
        break missingId;
      }

      id = R.id.llh_top_returns;
      LinearLayout llhTopReturns = ViewBindings.findChildViewById(rootView, id);
      if (llhTopReturns == null) {
        break missingId;
      }

      id = R.id.llv_middle_returns;
      LinearLayout llvMiddleReturns = ViewBindings.findChildViewById(rootView, id);
      if (llvMiddleReturns == null) {
        break missingId;
      }

      id = R.id.print_fragment;
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      // Only the include's root view is checked here. Lookups of the views inside the include are
      // left to BottomSheetLoadingScheduleBinding.bind.
      BottomSheetLoadingScheduleBinding binding_printFragment = BottomSheetLoadingScheduleBinding.bind(printFragment);

      // The root needs no lookup because it is the view passed in, so id is not changed here. A
      // root that is not a RelativeLayout throws ClassCastException at this cast, before the
      // remaining lookups run.
      RelativeLayout rlRootReturns = (RelativeLayout) rootView;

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

      // Reached only when every lookup has succeeded, so no argument is null. The root is cast
      // again as the first argument, which gives rootView and rlRootReturns the same object.
      return new ActivityStockControlReturnsBinding((RelativeLayout) rootView, activityMainReturns,
          btnOptionsScr, btnPrintScr, categoryMenuReturns, llHeaderReturns, llhBottomReturns,
          llhTopReturns, llvMiddleReturns, binding_printFragment, rlRootReturns,
          binding_stockControlReturnsTitle, tvHeaderAdditionalIssuedReturns,
          tvHeaderAmountBookedReturns, tvHeaderAmountDeliveredReturns, tvHeaderCodeReturns,
          tvHeaderDepoIssuedReturns, tvHeaderDifferenceReturns, tvHeaderProductReturns,
          tvHeaderTotalIssuedReturns, tvMenuDeliveryDate, tvTodayDayNameReturns, tvTodayDayReturns);
    }
    // getResourceName gives "package:type/entry", e.g.
    // "net.melreno.paragonandroid:id/tv_today_day_returns", so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the id of the view that was missing and not a
    // stale earlier one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
