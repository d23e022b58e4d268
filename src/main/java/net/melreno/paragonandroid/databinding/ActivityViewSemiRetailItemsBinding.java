/*
 * Wraps the semi-retail items layout in typed fields so an activity can reach its views without
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called directly on a
 * root that is already inflated. bind looks up each required child by id in a fixed order and
 * wraps the three included sub-layouts in their own binding objects. It then either returns an
 * instance with every field set or throws, naming the first id it could not find. An instance
 * holds only final references and shares no state with other instances.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

/**
 * Holds twelve public view or nested-binding fields plus the private root, and can only be built
 * through bind because the constructor is private.
 */
public final class ActivityViewSemiRetailItemsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator cpiViewSemiRetailItems;

  /**
   * This is a nested binding for an included layout, not a View; its own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final BottomSheetAddSaveCancelButtonsBinding includeAddItemCancelSaveBottomSri;

  /**
   * Also a nested binding; its views belong to the included customer-detail layout.
   */
  @NonNull
  public final FragmentCustomerDetailBinding includeCustomerDetails;

  @NonNull
  public final ScrollView svMiddleHeaderSri;

  /**
   * A third nested binding, built from the included title layout.
   */
  @NonNull
  public final FragmentBlueTitleBinding titleChntfn;

  @NonNull
  public final TableLayout tlMiddleHeaderSri;

  @NonNull
  public final TextView tvMenuDeliveryDateSri;

  @NonNull
  public final TextView tvMiddleHeaderImageSri;

  @NonNull
  public final TextView tvMiddleHeaderProductSri;

  @NonNull
  public final TextView tvMiddleHeaderValueSri;

  @NonNull
  public final TextView tvTodayDateNameSri;

  @NonNull
  public final TextView tvTodayDateSri;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when it
   * is stored.
   */
  private ActivityViewSemiRetailItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator cpiViewSemiRetailItems,
      @NonNull BottomSheetAddSaveCancelButtonsBinding includeAddItemCancelSaveBottomSri,
      @NonNull FragmentCustomerDetailBinding includeCustomerDetails,
      @NonNull ScrollView svMiddleHeaderSri, @NonNull FragmentBlueTitleBinding titleChntfn,
      @NonNull TableLayout tlMiddleHeaderSri, @NonNull TextView tvMenuDeliveryDateSri,
      @NonNull TextView tvMiddleHeaderImageSri, @NonNull TextView tvMiddleHeaderProductSri,
      @NonNull TextView tvMiddleHeaderValueSri, @NonNull TextView tvTodayDateNameSri,
      @NonNull TextView tvTodayDateSri) {
    this.rootView = rootView;
    this.cpiViewSemiRetailItems = cpiViewSemiRetailItems;
    this.includeAddItemCancelSaveBottomSri = includeAddItemCancelSaveBottomSri;
    this.includeCustomerDetails = includeCustomerDetails;
    this.svMiddleHeaderSri = svMiddleHeaderSri;
    this.titleChntfn = titleChntfn;
    this.tlMiddleHeaderSri = tlMiddleHeaderSri;
    this.tvMenuDeliveryDateSri = tvMenuDeliveryDateSri;
    this.tvMiddleHeaderImageSri = tvMiddleHeaderImageSri;
    this.tvMiddleHeaderProductSri = tvMiddleHeaderProductSri;
    this.tvMiddleHeaderValueSri = tvMiddleHeaderValueSri;
    this.tvTodayDateNameSri = tvTodayDateNameSri;
    this.tvTodayDateSri = tvTodayDateSri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityViewSemiRetailItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is never attached and layout params are not
    // generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSemiRetailItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root and
    // not the parent. Passing parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_view_semi_retail_items, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the inflated layout, which is the
      // view bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSemiRetailItemsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup below overwrites id before it is tried, so when a break happens, id holds the id
    // of the view that was absent.
    missingId: {
      id = R.id.cpiViewSemiRetailItems;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null triggers the break.
      CircularProgressIndicator cpiViewSemiRetailItems = ViewBindings.findChildViewById(rootView, id);
      if (cpiViewSemiRetailItems == null) {
        break missingId;
      }

      id = R.id.include_add_item_cancel_save_bottom_sri;
      View includeAddItemCancelSaveBottomSri = ViewBindings.findChildViewById(rootView, id);
      if (includeAddItemCancelSaveBottomSri == null) {
        break missingId;
      }
      // Binding the included layout right after its null check means a view missing inside it
      // makes the nested bind throw its own error, before any later id here is checked.
      BottomSheetAddSaveCancelButtonsBinding binding_includeAddItemCancelSaveBottomSri = BottomSheetAddSaveCancelButtonsBinding.bind(includeAddItemCancelSaveBottomSri);

      id = R.id.include_customer_details;
      View includeCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (includeCustomerDetails == null) {
        break missingId;
      }
      FragmentCustomerDetailBinding binding_includeCustomerDetails = FragmentCustomerDetailBinding.bind(includeCustomerDetails);

      id = R.id.sv_middle_header_sri;
      ScrollView svMiddleHeaderSri = ViewBindings.findChildViewById(rootView, id);
      if (svMiddleHeaderSri == null) {
        break missingId;
      }

      id = R.id.title_chntfn;
      View titleChntfn = ViewBindings.findChildViewById(rootView, id);
      if (titleChntfn == null) {
        break missingId;
      }
      FragmentBlueTitleBinding binding_titleChntfn = FragmentBlueTitleBinding.bind(titleChntfn);

      id = R.id.tl_middle_header_sri;
      TableLayout tlMiddleHeaderSri = ViewBindings.findChildViewById(rootView, id);
      if (tlMiddleHeaderSri == null) {
        break missingId;
      }

      id = R.id.tv_menu_delivery_date_sri;
      TextView tvMenuDeliveryDateSri = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDeliveryDateSri == null) {
        break missingId;
      }

      id = R.id.tv_middle_header_image_sri;
      TextView tvMiddleHeaderImageSri = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleHeaderImageSri == null) {
        break missingId;
      }

      id = R.id.tv_middle_header_product_sri;
      TextView tvMiddleHeaderProductSri = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleHeaderProductSri == null) {
        break missingId;
      }

      id = R.id.tv_middle_header_value_sri;
      TextView tvMiddleHeaderValueSri = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleHeaderValueSri == null) {
        break missingId;
      }

      id = R.id.tv_today_date_name_sri;
      TextView tvTodayDateNameSri = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDateNameSri == null) {
        break missingId;
      }

      id = R.id.tv_today_date_sri;
      TextView tvTodayDateSri = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDateSri == null) {
        break missingId;
      }

      // The cast requires the caller's root to be a ConstraintLayout; any other type throws
      // ClassCastException even though every child was found.
      return new ActivityViewSemiRetailItemsBinding((ConstraintLayout) rootView,
          cpiViewSemiRetailItems, binding_includeAddItemCancelSaveBottomSri,
          binding_includeCustomerDetails, svMiddleHeaderSri, binding_titleChntfn,
          tlMiddleHeaderSri, tvMenuDeliveryDateSri, tvMiddleHeaderImageSri,
          tvMiddleHeaderProductSri, tvMiddleHeaderValueSri, tvTodayDateNameSri, tvTodayDateSri);
    }
    // getResourceName turns the failing id into its full resource name. For example, a missing
    // tv_today_date_sri produces a message ending in that name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
