/*
 * Binds the stock-returns screen layout, R.layout.activity_view_stock_control_stock_returns, to an
 * object whose public final fields hold its views, so callers reach them without their own
 * lookups. The inflate overloads build the view tree and hand it to bind, or a caller can pass an
 * existing tree straight to bind. bind looks up every required id in a fixed order and calls the
 * private constructor only when all of them are found. The first absent id ends the search and is
 * reported in a NullPointerException. Two entries are nested binding objects rather than plain
 * views, and the root is held twice, as rootView and clVscsr.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

/**
 * Instances come only from bind, so once an object exists every field is non-null and points into
 * one inflated tree.
 */
public final class ActivityViewStockControlStockReturnsBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed ConstraintLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout activityMainVscsr;

  @NonNull
  public final Button btnOptionsVscsr;

  @NonNull
  public final Button btnPrintVscsr;

  /**
   * The same object as rootView, assigned from the cast root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clVscsr;

  @NonNull
  public final LinearLayout llHeaderVscsr;

  @NonNull
  public final LinearLayout llhTopVscsr;

  @NonNull
  public final LinearLayout llvMiddleVscsr;

  /**
   * A binding object, not a View: it wraps the view with id print_fragment, and the views inside
   * it are reached through its own fields.
   */
  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  @NonNull
  public final RecyclerView rvCategoryMenuVscsr;

  /**
   * Also a wrapping binding, built over the view with id scr_title_vscsr.
   */
  @NonNull
  public final FragmentBlueTitleBinding scrTitleVscsr;

  @NonNull
  public final TextView tvHeaderAmountBookedVscsr;

  @NonNull
  public final TextView tvHeaderAmountDeliveredVscsr;

  @NonNull
  public final TextView tvHeaderAmountReturnsVscsr;

  @NonNull
  public final TextView tvHeaderCodeVscsr;

  @NonNull
  public final TextView tvHeaderDepoIssuedVscsr;

  @NonNull
  public final TextView tvHeaderDifferenceVscsr;

  @NonNull
  public final TextView tvHeaderProductVscsr;

  @NonNull
  public final TextView tvHeaderTotalIssuedVscsr;

  @NonNull
  public final TextView tvMenuDeliveryDateVscsr;

  @NonNull
  public final TextView tvTodayDayNameVscsr;

  @NonNull
  public final TextView tvTodayDayVscsr;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; the
   * arguments are stored without further checks.
   */
  private ActivityViewStockControlStockReturnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activityMainVscsr, @NonNull Button btnOptionsVscsr,
      @NonNull Button btnPrintVscsr, @NonNull ConstraintLayout clVscsr,
      @NonNull LinearLayout llHeaderVscsr, @NonNull LinearLayout llhTopVscsr,
      @NonNull LinearLayout llvMiddleVscsr, @NonNull BottomSheetLoadingScheduleBinding printFragment,
      @NonNull RecyclerView rvCategoryMenuVscsr, @NonNull FragmentBlueTitleBinding scrTitleVscsr,
      @NonNull TextView tvHeaderAmountBookedVscsr, @NonNull TextView tvHeaderAmountDeliveredVscsr,
      @NonNull TextView tvHeaderAmountReturnsVscsr, @NonNull TextView tvHeaderCodeVscsr,
      @NonNull TextView tvHeaderDepoIssuedVscsr, @NonNull TextView tvHeaderDifferenceVscsr,
      @NonNull TextView tvHeaderProductVscsr, @NonNull TextView tvHeaderTotalIssuedVscsr,
      @NonNull TextView tvMenuDeliveryDateVscsr, @NonNull TextView tvTodayDayNameVscsr,
      @NonNull TextView tvTodayDayVscsr) {
    this.rootView = rootView;
    this.activityMainVscsr = activityMainVscsr;
    this.btnOptionsVscsr = btnOptionsVscsr;
    this.btnPrintVscsr = btnPrintVscsr;
    this.clVscsr = clVscsr;
    this.llHeaderVscsr = llHeaderVscsr;
    this.llhTopVscsr = llhTopVscsr;
    this.llvMiddleVscsr = llvMiddleVscsr;
    this.printFragment = printFragment;
    this.rvCategoryMenuVscsr = rvCategoryMenuVscsr;
    this.scrTitleVscsr = scrTitleVscsr;
    this.tvHeaderAmountBookedVscsr = tvHeaderAmountBookedVscsr;
    this.tvHeaderAmountDeliveredVscsr = tvHeaderAmountDeliveredVscsr;
    this.tvHeaderAmountReturnsVscsr = tvHeaderAmountReturnsVscsr;
    this.tvHeaderCodeVscsr = tvHeaderCodeVscsr;
    this.tvHeaderDepoIssuedVscsr = tvHeaderDepoIssuedVscsr;
    this.tvHeaderDifferenceVscsr = tvHeaderDifferenceVscsr;
    this.tvHeaderProductVscsr = tvHeaderProductVscsr;
    this.tvHeaderTotalIssuedVscsr = tvHeaderTotalIssuedVscsr;
    this.tvMenuDeliveryDateVscsr = tvMenuDeliveryDateVscsr;
    this.tvTodayDayNameVscsr = tvTodayDayNameVscsr;
    this.tvTodayDayVscsr = tvTodayDayVscsr;
  }

  /**
   * Narrowed to ConstraintLayout, so callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the inflated root gets no LayoutParams from a parent.
   */
  @NonNull
  public static ActivityViewStockControlStockReturnsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewStockControlStockReturnsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflater.inflate returns the layout's own root, not
    // parent; parent, when given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_view_stock_control_stock_returns, parent, false);
    // Attaching is done by hand, so passing true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup throws while the tree is already inside
    // parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView
   * and not rootView itself.
   */
  @NonNull
  public static ActivityViewStockControlStockReturnsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A failed check breaks out of this block with id still set to the failing id; the error lines
    // after the block run only then, because success returns from inside.
    missingId: {
      // Order matters for reporting: if activity_main_vscsr and btn_print_vscsr were both absent,
      // id would hold R.id.activity_main_vscsr at the break, so only that name is reported.
      id = R.id.activity_main_vscsr;
      RelativeLayout activityMainVscsr = ViewBindings.findChildViewById(rootView, id);
      if (activityMainVscsr == null) {
        break missingId;
      }

      id = R.id.btn_options_vscsr;
      Button btnOptionsVscsr = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsVscsr == null) {
        break missingId;
      }

      id = R.id.btn_print_vscsr;
      Button btnPrintVscsr = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintVscsr == null) {
        break missingId;
      }

      // No id is set here, so this step cannot take the missing-view path; a root of another type
      // throws ClassCastException instead.
      ConstraintLayout clVscsr = (ConstraintLayout) rootView;

      id = R.id.ll_header_vscsr;
      LinearLayout llHeaderVscsr = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderVscsr == null) {
        break missingId;
      }

      id = R.id.llh_top_vscsr;
      LinearLayout llhTopVscsr = ViewBindings.findChildViewById(rootView, id);
      if (llhTopVscsr == null) {
        break missingId;
      }

      id = R.id.llv_middle_vscsr;
      LinearLayout llvMiddleVscsr = ViewBindings.findChildViewById(rootView, id);
      if (llvMiddleVscsr == null) {
        break missingId;
      }

      id = R.id.print_fragment;
      // Fetched as a plain View because it only anchors the nested binding built next.
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      // This method checks only that print_fragment exists; the views inside it are resolved by
      // BottomSheetLoadingScheduleBinding.bind.
      BottomSheetLoadingScheduleBinding binding_printFragment = BottomSheetLoadingScheduleBinding.bind(printFragment);

      id = R.id.rv_category_menu_vscsr;
      RecyclerView rvCategoryMenuVscsr = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryMenuVscsr == null) {
        break missingId;
      }

      id = R.id.scr_title_vscsr;
      View scrTitleVscsr = ViewBindings.findChildViewById(rootView, id);
      if (scrTitleVscsr == null) {
        break missingId;
      }
      // Same split as print_fragment: the existence of scr_title_vscsr is checked here, and its
      // contents by FragmentBlueTitleBinding.bind.
      FragmentBlueTitleBinding binding_scrTitleVscsr = FragmentBlueTitleBinding.bind(scrTitleVscsr);

      id = R.id.tv_header_amount_booked_vscsr;
      TextView tvHeaderAmountBookedVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountBookedVscsr == null) {
        break missingId;
      }

      id = R.id.tv_header_amount_delivered_vscsr;
      TextView tvHeaderAmountDeliveredVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountDeliveredVscsr == null) {
        break missingId;
      }

      id = R.id.tv_header_amount_returns_vscsr;
      TextView tvHeaderAmountReturnsVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountReturnsVscsr == null) {
        break missingId;
      }

      id = R.id.tv_header_code_vscsr;
      TextView tvHeaderCodeVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCodeVscsr == null) {
        break missingId;
      }

      id = R.id.tv_header_depo_issued_vscsr;
      TextView tvHeaderDepoIssuedVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDepoIssuedVscsr == null) {
        break missingId;
      }

      id = R.id.tv_header_difference_vscsr;
      TextView tvHeaderDifferenceVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDifferenceVscsr == null) {
        break missingId;
      }

      id = R.id.tv_header_product_vscsr;
      TextView tvHeaderProductVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderProductVscsr == null) {
        break missingId;
      }

      id = R.id.tv_header_total_issued_vscsr;
      TextView tvHeaderTotalIssuedVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTotalIssuedVscsr == null) {
        break missingId;
      }

      id = R.id.tv_menu_delivery_date_vscsr;
      TextView tvMenuDeliveryDateVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDeliveryDateVscsr == null) {
        break missingId;
      }

      id = R.id.tv_today_day_name_vscsr;
      TextView tvTodayDayNameVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayNameVscsr == null) {
        break missingId;
      }

      id = R.id.tv_today_day_vscsr;
      TextView tvTodayDayVscsr = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayVscsr == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and clVscsr refer to the same
      // object.
      return new ActivityViewStockControlStockReturnsBinding((ConstraintLayout) rootView,
          activityMainVscsr, btnOptionsVscsr, btnPrintVscsr, clVscsr, llHeaderVscsr, llhTopVscsr,
          llvMiddleVscsr, binding_printFragment, rvCategoryMenuVscsr, binding_scrTitleVscsr,
          tvHeaderAmountBookedVscsr, tvHeaderAmountDeliveredVscsr, tvHeaderAmountReturnsVscsr,
          tvHeaderCodeVscsr, tvHeaderDepoIssuedVscsr, tvHeaderDifferenceVscsr, tvHeaderProductVscsr,
          tvHeaderTotalIssuedVscsr, tvMenuDeliveryDateVscsr, tvTodayDayNameVscsr, tvTodayDayVscsr);
    }
    // Reached only through a break, so id is the first required id not found; getResourceName
    // turns it into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with tv_today_day_vscsr absent and all earlier views present, every earlier check
    // passes, id ends as R.id.tv_today_day_vscsr, and the message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
