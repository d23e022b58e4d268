/*
 * Binds the order-detail screen, whose ConstraintLayout root holds an included bottom-sheet
 * layout, a ScrollView and a TableLayout. bind finds the include by id and passes it to
 * BottomSheetCustomerOrdersBinding.bind, so the included views come through that nested binding.
 * It then finds the scroll and table views, and the instance is built only when all three lookups
 * succeed. A missing id ends bind with a NullPointerException naming it.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentViewOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included layout, not a plain view; its own fields give the views
   * inside the include.
   */
  @NonNull
  public final BottomSheetCustomerOrdersBinding includeAddItemToggleButtonOptionsOrderDetail;

  @NonNull
  public final ScrollView svMiddleHeaderOrderDetail;

  @NonNull
  public final TableLayout tlMiddleHeaderOrderDetail;

  private FragmentViewOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetCustomerOrdersBinding includeAddItemToggleButtonOptionsOrderDetail,
      @NonNull ScrollView svMiddleHeaderOrderDetail,
      @NonNull TableLayout tlMiddleHeaderOrderDetail) {
    this.rootView = rootView;
    this.includeAddItemToggleButtonOptionsOrderDetail = includeAddItemToggleButtonOptionsOrderDetail;
    this.svMiddleHeaderOrderDetail = svMiddleHeaderOrderDetail;
    this.tlMiddleHeaderOrderDetail = tlMiddleHeaderOrderDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this screen's root. attachToParent true requires a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_view_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_add_item_toggle_button_options_order_detail;
      // Found as a plain View because its concrete type is left to the nested binding's bind.
      View includeAddItemToggleButtonOptionsOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeAddItemToggleButtonOptionsOrderDetail == null) {
        break missingId;
      }
      // The nested bind runs at once, before the scroll and table views are looked up.
      BottomSheetCustomerOrdersBinding binding_includeAddItemToggleButtonOptionsOrderDetail = BottomSheetCustomerOrdersBinding.bind(includeAddItemToggleButtonOptionsOrderDetail);

      id = R.id.sv_middle_header_order_detail;
      ScrollView svMiddleHeaderOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (svMiddleHeaderOrderDetail == null) {
        break missingId;
      }

      id = R.id.tl_middle_header_order_detail;
      TableLayout tlMiddleHeaderOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlMiddleHeaderOrderDetail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded, so a
      // wrong root type shows up as ClassCastException only then.
      return new FragmentViewOrderDetailBinding((ConstraintLayout) rootView,
          binding_includeAddItemToggleButtonOptionsOrderDetail, svMiddleHeaderOrderDetail,
          tlMiddleHeaderOrderDetail);
    }
    // Only a break reaches here; id still holds the lookup that failed, turned into
    // package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
