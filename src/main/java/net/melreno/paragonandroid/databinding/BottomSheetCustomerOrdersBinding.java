/*
 * Gives typed access to the root and three child controls of the bottom_sheet_customer_orders
 * layout. Both inflate methods end in bind, and so can a caller holding an existing view tree;
 * bind finds each child by id and passes them to the private constructor. The root is held twice,
 * as the private rootView behind getRoot and as the public bottomSheet field, and both point at
 * one LinearLayout. All references are fixed once bind returns.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class BottomSheetCustomerOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button insertProduct;

  @NonNull
  public final Button options;

  @NonNull
  public final ToggleButton viewCustomerOrder;

  private BottomSheetCustomerOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button insertProduct, @NonNull Button options,
      @NonNull ToggleButton viewCustomerOrder) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.insertProduct = insertProduct;
    this.options = options;
    this.viewCustomerOrder = viewCustomerOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCustomerOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so parent only supplies layout parameters. Attaching
   * happens afterwards through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static BottomSheetCustomerOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_customer_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCustomerOrdersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing view can be reported.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.insert_product;
      Button insertProduct = ViewBindings.findChildViewById(rootView, id);
      if (insertProduct == null) {
        break missingId;
      }

      id = R.id.options;
      Button options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.view_customer_order;
      ToggleButton viewCustomerOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerOrder == null) {
        break missingId;
      }

      return new BottomSheetCustomerOrdersBinding((LinearLayout) rootView, bottomSheet,
          insertProduct, options, viewCustomerOrder);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // a missing view_customer_order puts that id's resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
