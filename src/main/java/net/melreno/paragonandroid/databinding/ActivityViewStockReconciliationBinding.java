/*
 * Binds the stock reconciliation layout, R.layout.activity_view_stock_reconciliation, to an object
 * that exposes its views as final fields. Inflation goes through the three-argument inflate, which
 * always finishes by calling bind; bind can also be used alone on an existing tree. bind checks
 * each required id in a fixed order and builds an instance only if every one is found. Otherwise
 * it throws a NullPointerException naming the first absent id. The entries for print_fragment and
 * scr_title_vsr are wrapped in their own binding classes, and the ConstraintLayout root appears as
 * both rootView and clVsr.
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
 * Instances come only from bind, so when an object exists all its final fields are non-null and
 * belong to a single view tree.
 */
public final class ActivityViewStockReconciliationBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed ConstraintLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout activityMainVsr;

  @NonNull
  public final Button btnPrintVsr;

  /**
   * Holds the root itself, assigned from the cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clVsr;

  @NonNull
  public final LinearLayout llHeaderVsr;

  @NonNull
  public final LinearLayout llhTopVsr;

  @NonNull
  public final LinearLayout llvMiddleVsr;

  /**
   * A binding object, not a View: it wraps the view with id print_fragment, and the views inside
   * it are reached through its own fields.
   */
  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  @NonNull
  public final RecyclerView rvCategoryMenuVsr;

  /**
   * Also a wrapping binding, built over the view with id scr_title_vsr.
   */
  @NonNull
  public final FragmentBlueTitleBinding scrTitleVsr;

  @NonNull
  public final TextView tvHeaderAmountBookedVsr;

  @NonNull
  public final TextView tvHeaderAmountDeliveredVsr;

  @NonNull
  public final TextView tvHeaderAmountReturnsVsr;

  @NonNull
  public final TextView tvHeaderCodeVsr;

  @NonNull
  public final TextView tvHeaderDepoIssuedVsr;

  @NonNull
  public final TextView tvHeaderDifferenceVsr;

  @NonNull
  public final TextView tvHeaderProductVsr;

  @NonNull
  public final TextView tvHeaderTotalIssuedVsr;

  @NonNull
  public final TextView tvMenuDeliveryDateVsr;

  @NonNull
  public final TextView tvTodayDayNameVsr;

  @NonNull
  public final TextView tvTodayDayVsr;

  /**
   * Only bind calls this, after every lookup has succeeded, so the arguments are stored without
   * checks.
   */
  private ActivityViewStockReconciliationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activityMainVsr, @NonNull Button btnPrintVsr,
      @NonNull ConstraintLayout clVsr, @NonNull LinearLayout llHeaderVsr,
      @NonNull LinearLayout llhTopVsr, @NonNull LinearLayout llvMiddleVsr,
      @NonNull BottomSheetLoadingScheduleBinding printFragment,
      @NonNull RecyclerView rvCategoryMenuVsr, @NonNull FragmentBlueTitleBinding scrTitleVsr,
      @NonNull TextView tvHeaderAmountBookedVsr, @NonNull TextView tvHeaderAmountDeliveredVsr,
      @NonNull TextView tvHeaderAmountReturnsVsr, @NonNull TextView tvHeaderCodeVsr,
      @NonNull TextView tvHeaderDepoIssuedVsr, @NonNull TextView tvHeaderDifferenceVsr,
      @NonNull TextView tvHeaderProductVsr, @NonNull TextView tvHeaderTotalIssuedVsr,
      @NonNull TextView tvMenuDeliveryDateVsr, @NonNull TextView tvTodayDayNameVsr,
      @NonNull TextView tvTodayDayVsr) {
    this.rootView = rootView;
    this.activityMainVsr = activityMainVsr;
    this.btnPrintVsr = btnPrintVsr;
    this.clVsr = clVsr;
    this.llHeaderVsr = llHeaderVsr;
    this.llhTopVsr = llhTopVsr;
    this.llvMiddleVsr = llvMiddleVsr;
    this.printFragment = printFragment;
    this.rvCategoryMenuVsr = rvCategoryMenuVsr;
    this.scrTitleVsr = scrTitleVsr;
    this.tvHeaderAmountBookedVsr = tvHeaderAmountBookedVsr;
    this.tvHeaderAmountDeliveredVsr = tvHeaderAmountDeliveredVsr;
    this.tvHeaderAmountReturnsVsr = tvHeaderAmountReturnsVsr;
    this.tvHeaderCodeVsr = tvHeaderCodeVsr;
    this.tvHeaderDepoIssuedVsr = tvHeaderDepoIssuedVsr;
    this.tvHeaderDifferenceVsr = tvHeaderDifferenceVsr;
    this.tvHeaderProductVsr = tvHeaderProductVsr;
    this.tvHeaderTotalIssuedVsr = tvHeaderTotalIssuedVsr;
    this.tvMenuDeliveryDateVsr = tvMenuDeliveryDateVsr;
    this.tvTodayDayNameVsr = tvTodayDayNameVsr;
    this.tvTodayDayVsr = tvTodayDayVsr;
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
  public static ActivityViewStockReconciliationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewStockReconciliationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's root as the return value of inflater.inflate; parent, when
    // given, still determines the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_view_stock_reconciliation, parent, false);
    // With attachToParent true the caller must supply a parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a failed lookup throws while the tree stays
    // in parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView,
   * so a required id on rootView itself would not be found.
   */
  @NonNull
  public static ActivityViewStockReconciliationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A failed check breaks out of this block with id set to the id that failed; the error lines
    // after the block run only in that case, because success returns from inside.
    missingId: {
      // Example of the order: if llh_top_vsr and tv_today_day_vsr are both absent, the search
      // stops at llh_top_vsr, and that is the only name reported.
      id = R.id.activity_main_vsr;
      RelativeLayout activityMainVsr = ViewBindings.findChildViewById(rootView, id);
      if (activityMainVsr == null) {
        break missingId;
      }

      id = R.id.btn_print_vsr;
      Button btnPrintVsr = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintVsr == null) {
        break missingId;
      }

      // No id is set here, so this step cannot trigger the missing-view path; a root that is not a
      // ConstraintLayout throws ClassCastException instead.
      ConstraintLayout clVsr = (ConstraintLayout) rootView;

      id = R.id.ll_header_vsr;
      LinearLayout llHeaderVsr = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderVsr == null) {
        break missingId;
      }

      id = R.id.llh_top_vsr;
      LinearLayout llhTopVsr = ViewBindings.findChildViewById(rootView, id);
      if (llhTopVsr == null) {
        break missingId;
      }

      id = R.id.llv_middle_vsr;
      LinearLayout llvMiddleVsr = ViewBindings.findChildViewById(rootView, id);
      if (llvMiddleVsr == null) {
        break missingId;
      }

      id = R.id.print_fragment;
      // Kept as a plain View since it only serves as the root for the nested binding below.
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      // This method checks only that print_fragment exists; the views inside it are resolved by
      // BottomSheetLoadingScheduleBinding.bind.
      BottomSheetLoadingScheduleBinding binding_printFragment = BottomSheetLoadingScheduleBinding.bind(printFragment);

      id = R.id.rv_category_menu_vsr;
      RecyclerView rvCategoryMenuVsr = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryMenuVsr == null) {
        break missingId;
      }

      id = R.id.scr_title_vsr;
      View scrTitleVsr = ViewBindings.findChildViewById(rootView, id);
      if (scrTitleVsr == null) {
        break missingId;
      }
      // Same split as print_fragment: the existence of scr_title_vsr is checked here, and its
      // contents by FragmentBlueTitleBinding.bind.
      FragmentBlueTitleBinding binding_scrTitleVsr = FragmentBlueTitleBinding.bind(scrTitleVsr);

      id = R.id.tv_header_amount_booked_vsr;
      TextView tvHeaderAmountBookedVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountBookedVsr == null) {
        break missingId;
      }

      id = R.id.tv_header_amount_delivered_vsr;
      TextView tvHeaderAmountDeliveredVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountDeliveredVsr == null) {
        break missingId;
      }

      id = R.id.tv_header_amount_returns_vsr;
      TextView tvHeaderAmountReturnsVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountReturnsVsr == null) {
        break missingId;
      }

      id = R.id.tv_header_code_vsr;
      TextView tvHeaderCodeVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCodeVsr == null) {
        break missingId;
      }

      id = R.id.tv_header_depo_issued_vsr;
      TextView tvHeaderDepoIssuedVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDepoIssuedVsr == null) {
        break missingId;
      }

      id = R.id.tv_header_difference_vsr;
      TextView tvHeaderDifferenceVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDifferenceVsr == null) {
        break missingId;
      }

      id = R.id.tv_header_product_vsr;
      TextView tvHeaderProductVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderProductVsr == null) {
        break missingId;
      }

      id = R.id.tv_header_total_issued_vsr;
      TextView tvHeaderTotalIssuedVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTotalIssuedVsr == null) {
        break missingId;
      }

      id = R.id.tv_menu_delivery_date_vsr;
      TextView tvMenuDeliveryDateVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDeliveryDateVsr == null) {
        break missingId;
      }

      id = R.id.tv_today_day_name_vsr;
      TextView tvTodayDayNameVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayNameVsr == null) {
        break missingId;
      }

      id = R.id.tv_today_day_vsr;
      TextView tvTodayDayVsr = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayVsr == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so getRoot() and clVsr refer to the same
      // object.
      return new ActivityViewStockReconciliationBinding((ConstraintLayout) rootView,
          activityMainVsr, btnPrintVsr, clVsr, llHeaderVsr, llhTopVsr, llvMiddleVsr,
          binding_printFragment, rvCategoryMenuVsr, binding_scrTitleVsr, tvHeaderAmountBookedVsr,
          tvHeaderAmountDeliveredVsr, tvHeaderAmountReturnsVsr, tvHeaderCodeVsr, tvHeaderDepoIssuedVsr,
          tvHeaderDifferenceVsr, tvHeaderProductVsr, tvHeaderTotalIssuedVsr, tvMenuDeliveryDateVsr,
          tvTodayDayNameVsr, tvTodayDayVsr);
    }
    // id still holds the value assigned just before the failed check, and getResourceName gives
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
