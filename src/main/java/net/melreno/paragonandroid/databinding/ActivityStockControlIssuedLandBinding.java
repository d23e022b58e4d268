/*
 * Binds R.layout.activity_stock_control_issued_land, a ConstraintLayout-rooted layout. It shares
 * the buttons, list, header TextViews and included layouts of ActivityStockControlIssuedBinding,
 * but has no options button, LinearLayout sections or inner RelativeLayout. inflate builds the
 * tree and hands the root to bind. bind looks up fourteen required descendants in a fixed order
 * and returns the binding, or throws NullPointerException naming the first id not found. The root
 * is stored both as the private rootView and as clRootIssued.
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

public final class ActivityStockControlIssuedLandBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It is the same object held by clRootIssued.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addItemIssued;

  @NonNull
  public final Button btnPrintVls;

  @NonNull
  public final RecyclerView categoryMenuIssued;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clRootIssued;

  /**
   * A view binding over the included view with id print_fragment, through which that include's
   * children are reached.
   */
  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  /**
   * Nested binding over the included title view. Its children are reached through this object.
   */
  @NonNull
  public final FragmentBlueTitleBinding stockControlIssuedTitle;

  @NonNull
  public final TextView tvHeaderAdditionalIssuedIssued;

  @NonNull
  public final TextView tvHeaderAmountBookedIssued;

  @NonNull
  public final TextView tvHeaderCodeIssued;

  @NonNull
  public final TextView tvHeaderDepoIssuedIssued;

  @NonNull
  public final TextView tvHeaderProductIssued;

  @NonNull
  public final TextView tvHeaderTotalIssuedIssued;

  @NonNull
  public final TextView tvMenuDeliveryDate;

  @NonNull
  public final TextView tvTodayDayIssued;

  @NonNull
  public final TextView tvTodayDayNameIssued;

  /**
   * Private, so bind is the only source of instances, and it calls this only after every lookup
   * has succeeded.
   */
  private ActivityStockControlIssuedLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addItemIssued, @NonNull Button btnPrintVls,
      @NonNull RecyclerView categoryMenuIssued, @NonNull ConstraintLayout clRootIssued,
      @NonNull BottomSheetLoadingScheduleBinding printFragment,
      @NonNull FragmentBlueTitleBinding stockControlIssuedTitle,
      @NonNull TextView tvHeaderAdditionalIssuedIssued,
      @NonNull TextView tvHeaderAmountBookedIssued, @NonNull TextView tvHeaderCodeIssued,
      @NonNull TextView tvHeaderDepoIssuedIssued, @NonNull TextView tvHeaderProductIssued,
      @NonNull TextView tvHeaderTotalIssuedIssued, @NonNull TextView tvMenuDeliveryDate,
      @NonNull TextView tvTodayDayIssued, @NonNull TextView tvTodayDayNameIssued) {
    this.rootView = rootView;
    this.addItemIssued = addItemIssued;
    this.btnPrintVls = btnPrintVls;
    this.categoryMenuIssued = categoryMenuIssued;
    this.clRootIssued = clRootIssued;
    this.printFragment = printFragment;
    this.stockControlIssuedTitle = stockControlIssuedTitle;
    this.tvHeaderAdditionalIssuedIssued = tvHeaderAdditionalIssuedIssued;
    this.tvHeaderAmountBookedIssued = tvHeaderAmountBookedIssued;
    this.tvHeaderCodeIssued = tvHeaderCodeIssued;
    this.tvHeaderDepoIssuedIssued = tvHeaderDepoIssuedIssued;
    this.tvHeaderProductIssued = tvHeaderProductIssued;
    this.tvHeaderTotalIssuedIssued = tvHeaderTotalIssuedIssued;
    this.tvMenuDeliveryDate = tvMenuDeliveryDate;
    this.tvTodayDayIssued = tvTodayDayIssued;
    this.tvTodayDayNameIssued = tvTodayDayNameIssued;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockControlIssuedLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockControlIssuedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root. When attachToParent is
    // true, addView below adds it to the parent instead.
    View root = inflater.inflate(R.layout.activity_stock_control_issued_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockControlIssuedLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this block with id holding the missing view. For example, if
    // addItem_issued and btn_print_vls are found but category_menu_issued is not, that id is
    // reported and later views are not searched.
    missingId: {
      id = R.id.addItem_issued;
      Button addItemIssued = ViewBindings.findChildViewById(rootView, id);
      if (addItemIssued == null) {
        break missingId;
      }

      id = R.id.btn_print_vls;
      Button btnPrintVls = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintVls == null) {
        break missingId;
      }

      id = R.id.category_menu_issued;
      RecyclerView categoryMenuIssued = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuIssued == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since the child search covers only the root's
      // descendants. The cast requires a ConstraintLayout root and throws ClassCastException
      // otherwise.
      ConstraintLayout clRootIssued = (ConstraintLayout) rootView;

      id = R.id.print_fragment;
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      // The include found above becomes the root of its own binding.
      BottomSheetLoadingScheduleBinding binding_printFragment = BottomSheetLoadingScheduleBinding.bind(printFragment);

      id = R.id.stock_control_issued_title;
      View stockControlIssuedTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockControlIssuedTitle == null) {
        break missingId;
      }
      FragmentBlueTitleBinding binding_stockControlIssuedTitle = FragmentBlueTitleBinding.bind(stockControlIssuedTitle);

      // The nine TextView lookups run in a fixed order; the first one missing is the one named in
      // the exception.
      id = R.id.tv_header_additional_issued_issued;
      TextView tvHeaderAdditionalIssuedIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAdditionalIssuedIssued == null) {
        break missingId;
      }

      id = R.id.tv_header_amount_booked_issued;
      TextView tvHeaderAmountBookedIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountBookedIssued == null) {
        break missingId;
      }

      id = R.id.tv_header_code_issued;
      TextView tvHeaderCodeIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCodeIssued == null) {
        break missingId;
      }

      id = R.id.tv_header_depo_issued_issued;
      TextView tvHeaderDepoIssuedIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDepoIssuedIssued == null) {
        break missingId;
      }

      id = R.id.tv_header_product_issued;
      TextView tvHeaderProductIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderProductIssued == null) {
        break missingId;
      }

      id = R.id.tv_header_total_issued_issued;
      TextView tvHeaderTotalIssuedIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTotalIssuedIssued == null) {
        break missingId;
      }

      id = R.id.tv_menu_delivery_date;
      TextView tvMenuDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_today_day_issued;
      TextView tvTodayDayIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayIssued == null) {
        break missingId;
      }

      id = R.id.tv_today_day_name_issued;
      TextView tvTodayDayNameIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayNameIssued == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast again here and also
      // passed as clRootIssued.
      return new ActivityStockControlIssuedLandBinding((ConstraintLayout) rootView, addItemIssued,
          btnPrintVls, categoryMenuIssued, clRootIssued, binding_printFragment,
          binding_stockControlIssuedTitle, tvHeaderAdditionalIssuedIssued,
          tvHeaderAmountBookedIssued, tvHeaderCodeIssued, tvHeaderDepoIssuedIssued,
          tvHeaderProductIssued, tvHeaderTotalIssuedIssued, tvMenuDeliveryDate, tvTodayDayIssued,
          tvTodayDayNameIssued);
    }
    // Converts the failing id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
