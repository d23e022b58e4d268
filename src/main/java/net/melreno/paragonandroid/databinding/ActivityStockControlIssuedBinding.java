/*
 * Binds the issued stock-control layout: a RelativeLayout root with three buttons, a RecyclerView,
 * four LinearLayout sections, nine TextViews and two included layouts wrapped in their own binding
 * classes. inflate builds the tree from R.layout.activity_stock_control_issued and passes the root
 * to bind. bind finds twenty required descendants in a fixed order and builds the nested bindings
 * from the included views. It then either returns a binding holding all of them or throws
 * NullPointerException naming the first id it could not find. The root object serves both as
 * getRoot's value and as the rlRootIssued field.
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

public final class ActivityStockControlIssuedBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It is the same object stored in rlRootIssued.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout found among the root's descendants by id. It is not the root, which
   * rlRootIssued holds.
   */
  @NonNull
  public final RelativeLayout activityMainIssued;

  @NonNull
  public final Button addItemIssued;

  @NonNull
  public final Button btnOptionsVls;

  @NonNull
  public final Button btnPrintVls;

  /**
   * The list view as found in the layout. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView categoryMenuIssued;

  @NonNull
  public final LinearLayout llHeaderIssued;

  @NonNull
  public final LinearLayout llhBottomIssued;

  @NonNull
  public final LinearLayout llhTopIssued;

  @NonNull
  public final LinearLayout llvMiddleIssued;

  /**
   * A view binding, not a Fragment, built over the included view with id print_fragment. Its own
   * children are reached through it.
   */
  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  /**
   * Same object as rootView: bind assigns the root here instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout rlRootIssued;

  /**
   * Nested binding over the included view with id stock_control_issued_title.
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
   * Private, so instances come only from bind, after all twenty lookups and both nested binds have
   * succeeded.
   */
  private ActivityStockControlIssuedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainIssued, @NonNull Button addItemIssued,
      @NonNull Button btnOptionsVls, @NonNull Button btnPrintVls,
      @NonNull RecyclerView categoryMenuIssued, @NonNull LinearLayout llHeaderIssued,
      @NonNull LinearLayout llhBottomIssued, @NonNull LinearLayout llhTopIssued,
      @NonNull LinearLayout llvMiddleIssued, @NonNull BottomSheetLoadingScheduleBinding printFragment,
      @NonNull RelativeLayout rlRootIssued, @NonNull FragmentBlueTitleBinding stockControlIssuedTitle,
      @NonNull TextView tvHeaderAdditionalIssuedIssued, @NonNull TextView tvHeaderAmountBookedIssued,
      @NonNull TextView tvHeaderCodeIssued, @NonNull TextView tvHeaderDepoIssuedIssued,
      @NonNull TextView tvHeaderProductIssued, @NonNull TextView tvHeaderTotalIssuedIssued,
      @NonNull TextView tvMenuDeliveryDate, @NonNull TextView tvTodayDayIssued,
      @NonNull TextView tvTodayDayNameIssued) {
    this.rootView = rootView;
    this.activityMainIssued = activityMainIssued;
    this.addItemIssued = addItemIssued;
    this.btnOptionsVls = btnOptionsVls;
    this.btnPrintVls = btnPrintVls;
    this.categoryMenuIssued = categoryMenuIssued;
    this.llHeaderIssued = llHeaderIssued;
    this.llhBottomIssued = llhBottomIssued;
    this.llhTopIssued = llhTopIssued;
    this.llvMiddleIssued = llvMiddleIssued;
    this.printFragment = printFragment;
    this.rlRootIssued = rlRootIssued;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockControlIssuedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockControlIssuedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching whatever attachToParent says, so the returned view is the layout
    // root. The parent only supplies layout params; addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_stock_control_issued, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockControlIssuedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id holding the missing view. For example, if
    // the first nine views are found but print_fragment is not, id equals R.id.print_fragment and
    // that name is reported. Later views are never searched.
    missingId: {
      id = R.id.activity_main_issued;
      RelativeLayout activityMainIssued = ViewBindings.findChildViewById(rootView, id);
      if (activityMainIssued == null) {
        break missingId;
      }

      id = R.id.addItem_issued;
      Button addItemIssued = ViewBindings.findChildViewById(rootView, id);
      if (addItemIssued == null) {
        break missingId;
      }

      id = R.id.btn_options_vls;
      Button btnOptionsVls = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsVls == null) {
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

      id = R.id.ll_header_issued;
      LinearLayout llHeaderIssued = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderIssued == null) {
        break missingId;
      }

      id = R.id.llh_bottom_issued;
      LinearLayout llhBottomIssued = ViewBindings.findChildViewById(rootView, id);
      if (llhBottomIssued == null) {
        break missingId;
      }

      id = R.id.llh_top_issued;
      LinearLayout llhTopIssued = ViewBindings.findChildViewById(rootView, id);
      if (llhTopIssued == null) {
        break missingId;
      }

      id = R.id.llv_middle_issued;
      LinearLayout llvMiddleIssued = ViewBindings.findChildViewById(rootView, id);
      if (llvMiddleIssued == null) {
        break missingId;
      }

      id = R.id.print_fragment;
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      // The included view becomes the root of its own binding, which then searches only inside it.
      BottomSheetLoadingScheduleBinding binding_printFragment = BottomSheetLoadingScheduleBinding.bind(printFragment);

      // The root is taken directly rather than searched for, since findChildViewById looks only
      // below the root and could not return the root itself. This cast needs a RelativeLayout root
      // and throws ClassCastException otherwise.
      RelativeLayout rlRootIssued = (RelativeLayout) rootView;

      id = R.id.stock_control_issued_title;
      View stockControlIssuedTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockControlIssuedTitle == null) {
        break missingId;
      }
      // Same pattern as printFragment: the found include is handed to its binding's bind as that
      // binding's root.
      FragmentBlueTitleBinding binding_stockControlIssuedTitle = FragmentBlueTitleBinding.bind(stockControlIssuedTitle);

      // The nine TextView lookups follow in a fixed order. The first one missing decides which id
      // the exception names.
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

      // Reached only if every lookup succeeded. rootView is passed twice, once cast as the private
      // root and once already cast as rlRootIssued.
      return new ActivityStockControlIssuedBinding((RelativeLayout) rootView, activityMainIssued,
          addItemIssued, btnOptionsVls, btnPrintVls, categoryMenuIssued, llHeaderIssued,
          llhBottomIssued, llhTopIssued, llvMiddleIssued, binding_printFragment, rlRootIssued,
          binding_stockControlIssuedTitle, tvHeaderAdditionalIssuedIssued,
          tvHeaderAmountBookedIssued, tvHeaderCodeIssued, tvHeaderDepoIssuedIssued,
          tvHeaderProductIssued, tvHeaderTotalIssuedIssued, tvMenuDeliveryDate, tvTodayDayIssued,
          tvTodayDayNameIssued);
    }
    // getResourceName converts the failing id into its resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
