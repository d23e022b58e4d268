/*
 * Binds the activity_view_round_book layout to one final field per required view, mostly header
 * TextViews, layout rows and a RecyclerView. inflate creates the tree, and bind checks each child
 * id in a fixed order. bind also treats the root RelativeLayout as rlRootRoundsBook and wraps the
 * included title view in its own binding before calling the private constructor. Any absent id
 * stops binding with an exception that names it, so a binding is only built when every view is
 * present.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityViewRoundBookBinding implements ViewBinding {
  /**
   * Set by bind to the same RelativeLayout as rlRootRoundsBook.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id under the root, unlike rlRootRoundsBook, which is the root itself; both are
   * RelativeLayouts, so only the names tell them apart.
   */
  @NonNull
  public final RelativeLayout activityMainRoundsBook;

  /**
   * Only the reference is held; this class sets no adapter or layout manager, so the caller must
   * supply them before it shows items.
   */
  @NonNull
  public final RecyclerView categoryMenuRoundsBook;

  @NonNull
  public final LinearLayout llHeaderRoundsBook;

  @NonNull
  public final LinearLayout llhBottomRoundsBook;

  @NonNull
  public final LinearLayout llhTopRoundsBook;

  @NonNull
  public final LinearLayout llvMiddleRoundsBook;

  @NonNull
  public final RelativeLayout rlRootRoundsBook;

  /**
   * Binding object for the included title layout; its views are reached through that binding's own
   * fields.
   */
  @NonNull
  public final FragmentBlueTitleBinding roundsBookTitle;

  /**
   * The header TextViews from here on are bound for callers to fill or style; this class sets no
   * text on any of them.
   */
  @NonNull
  public final TextView tvHeaderAdditionalIssuedRoundsBook;

  @NonNull
  public final TextView tvHeaderAmountBookedRoundsBook;

  @NonNull
  public final TextView tvHeaderAmountDeliveredRoundsBook;

  @NonNull
  public final TextView tvHeaderCodeRoundsBook;

  @NonNull
  public final TextView tvHeaderDepoIssuedRoundsBook;

  @NonNull
  public final TextView tvHeaderDifferenceRoundsBook;

  @NonNull
  public final TextView tvHeaderProductRoundsBook;

  @NonNull
  public final TextView tvHeaderTotalIssuedRoundsBook;

  @NonNull
  public final TextView tvMenuDeliveryDate;

  @NonNull
  public final TextView tvTodayDayNameRoundsBook;

  @NonNull
  public final TextView tvTodayDayRoundsBook;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores references without checks,
   * so each final field is non-null for the binding's life.
   */
  private ActivityViewRoundBookBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainRoundsBook,
      @NonNull RecyclerView categoryMenuRoundsBook, @NonNull LinearLayout llHeaderRoundsBook,
      @NonNull LinearLayout llhBottomRoundsBook, @NonNull LinearLayout llhTopRoundsBook,
      @NonNull LinearLayout llvMiddleRoundsBook, @NonNull RelativeLayout rlRootRoundsBook,
      @NonNull FragmentBlueTitleBinding roundsBookTitle,
      @NonNull TextView tvHeaderAdditionalIssuedRoundsBook,
      @NonNull TextView tvHeaderAmountBookedRoundsBook,
      @NonNull TextView tvHeaderAmountDeliveredRoundsBook,
      @NonNull TextView tvHeaderCodeRoundsBook, @NonNull TextView tvHeaderDepoIssuedRoundsBook,
      @NonNull TextView tvHeaderDifferenceRoundsBook, @NonNull TextView tvHeaderProductRoundsBook,
      @NonNull TextView tvHeaderTotalIssuedRoundsBook, @NonNull TextView tvMenuDeliveryDate,
      @NonNull TextView tvTodayDayNameRoundsBook, @NonNull TextView tvTodayDayRoundsBook) {
    this.rootView = rootView;
    this.activityMainRoundsBook = activityMainRoundsBook;
    this.categoryMenuRoundsBook = categoryMenuRoundsBook;
    this.llHeaderRoundsBook = llHeaderRoundsBook;
    this.llhBottomRoundsBook = llhBottomRoundsBook;
    this.llhTopRoundsBook = llhTopRoundsBook;
    this.llvMiddleRoundsBook = llvMiddleRoundsBook;
    this.rlRootRoundsBook = rlRootRoundsBook;
    this.roundsBookTitle = roundsBookTitle;
    this.tvHeaderAdditionalIssuedRoundsBook = tvHeaderAdditionalIssuedRoundsBook;
    this.tvHeaderAmountBookedRoundsBook = tvHeaderAmountBookedRoundsBook;
    this.tvHeaderAmountDeliveredRoundsBook = tvHeaderAmountDeliveredRoundsBook;
    this.tvHeaderCodeRoundsBook = tvHeaderCodeRoundsBook;
    this.tvHeaderDepoIssuedRoundsBook = tvHeaderDepoIssuedRoundsBook;
    this.tvHeaderDifferenceRoundsBook = tvHeaderDifferenceRoundsBook;
    this.tvHeaderProductRoundsBook = tvHeaderProductRoundsBook;
    this.tvHeaderTotalIssuedRoundsBook = tvHeaderTotalIssuedRoundsBook;
    this.tvMenuDeliveryDate = tvMenuDeliveryDate;
    this.tvTodayDayNameRoundsBook = tvTodayDayNameRoundsBook;
    this.tvTodayDayRoundsBook = tvTodayDayRoundsBook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewRoundBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; callers add getRoot() to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewRoundBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs; with true, inflate would return the parent instead, and the RelativeLayout cast in
    // bind could fail.
    View root = inflater.inflate(R.layout.activity_view_round_book, parent, false);
    // Attachment happens by hand after inflation; a null parent with attachToParent true reaches
    // addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewRoundBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in a fixed order and each one sets id first, so whichever lookup fails decides
    // the reported id.
    missingId: {
      id = R.id.activity_main_rounds_book;
      RelativeLayout activityMainRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (activityMainRoundsBook == null) {
        break missingId;
      }

      id = R.id.category_menu_rounds_book;
      RecyclerView categoryMenuRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuRoundsBook == null) {
        break missingId;
      }

      id = R.id.ll_header_rounds_book;
      LinearLayout llHeaderRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderRoundsBook == null) {
        break missingId;
      }

      id = R.id.llh_bottom_rounds_book;
      LinearLayout llhBottomRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (llhBottomRoundsBook == null) {
        break missingId;
      }

      id = R.id.llh_top_rounds_book;
      LinearLayout llhTopRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (llhTopRoundsBook == null) {
        break missingId;
      }

      id = R.id.llv_middle_rounds_book;
      LinearLayout llvMiddleRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (llvMiddleRoundsBook == null) {
        break missingId;
      }

      // The root gets no id lookup and is cast directly; a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view exception below.
      RelativeLayout rlRootRoundsBook = (RelativeLayout) rootView;

      id = R.id.rounds_book_title;
      View roundsBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (roundsBookTitle == null) {
        break missingId;
      }
      // Binds the found title view as the root of the included layout, so that layout's ids are
      // looked up under it.
      FragmentBlueTitleBinding bindingRoundsBookTitle = FragmentBlueTitleBinding.bind(roundsBookTitle);

      id = R.id.tv_header_additional_issued_rounds_book;
      TextView tvHeaderAdditionalIssuedRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAdditionalIssuedRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_header_amount_booked_rounds_book;
      TextView tvHeaderAmountBookedRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountBookedRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_header_amount_delivered_rounds_book;
      TextView tvHeaderAmountDeliveredRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAmountDeliveredRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_header_code_rounds_book;
      TextView tvHeaderCodeRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCodeRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_header_depo_issued_rounds_book;
      TextView tvHeaderDepoIssuedRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDepoIssuedRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_header_difference_rounds_book;
      TextView tvHeaderDifferenceRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDifferenceRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_header_product_rounds_book;
      TextView tvHeaderProductRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderProductRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_header_total_issued_rounds_book;
      TextView tvHeaderTotalIssuedRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTotalIssuedRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_menu_delivery_date;
      TextView tvMenuDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_today_day_name_rounds_book;
      TextView tvTodayDayNameRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayNameRoundsBook == null) {
        break missingId;
      }

      id = R.id.tv_today_day_rounds_book;
      TextView tvTodayDayRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayRoundsBook == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and again as rlRootRoundsBook, so
      // getRoot() and rlRootRoundsBook return the same view.
      return new ActivityViewRoundBookBinding((RelativeLayout) rootView, activityMainRoundsBook,
          categoryMenuRoundsBook, llHeaderRoundsBook, llhBottomRoundsBook, llhTopRoundsBook,
          llvMiddleRoundsBook, rlRootRoundsBook, bindingRoundsBookTitle,
          tvHeaderAdditionalIssuedRoundsBook, tvHeaderAmountBookedRoundsBook,
          tvHeaderAmountDeliveredRoundsBook, tvHeaderCodeRoundsBook,
          tvHeaderDepoIssuedRoundsBook, tvHeaderDifferenceRoundsBook,
          tvHeaderProductRoundsBook, tvHeaderTotalIssuedRoundsBook, tvMenuDeliveryDate,
          tvTodayDayNameRoundsBook, tvTodayDayRoundsBook);
    }
    // Reached only via break, with id naming the first lookup that returned null; for example, if
    // only tv_today_day_rounds_book is absent, every earlier lookup passes and the message ends
    // with that name. getResourceName throws its own exception if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
