/*
 * Binds a LinearLayout item for one customer in a delivery drop list, holding five TextViews:
 * address, amount due, customer instructions, formatted product text and name. inflate creates the
 * tree and calls bind, which casts the root and then looks up each TextView by id. The first
 * missing view stops the lookup and causes a NullPointerException that carries its resource name.
 * The root is kept both as rootView and as llRootCustomerDeliveryDropList.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ItemViewDeliveryDropListsCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRootCustomerDeliveryDropList;

  @NonNull
  public final TextView tvItemAddressDeliveryDropList;

  @NonNull
  public final TextView tvItemAmountDueDeliveryDropList;

  @NonNull
  public final TextView tvItemCustomerInstructionsDeliveryDropList;

  @NonNull
  public final TextView tvItemFormattedProductTextDeliveryDropList;

  @NonNull
  public final TextView tvItemNameDeliveryDropList;

  private ItemViewDeliveryDropListsCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRootCustomerDeliveryDropList,
      @NonNull TextView tvItemAddressDeliveryDropList,
      @NonNull TextView tvItemAmountDueDeliveryDropList,
      @NonNull TextView tvItemCustomerInstructionsDeliveryDropList,
      @NonNull TextView tvItemFormattedProductTextDeliveryDropList,
      @NonNull TextView tvItemNameDeliveryDropList) {
    this.rootView = rootView;
    this.llRootCustomerDeliveryDropList = llRootCustomerDeliveryDropList;
    this.tvItemAddressDeliveryDropList = tvItemAddressDeliveryDropList;
    this.tvItemAmountDueDeliveryDropList = tvItemAmountDueDeliveryDropList;
    this.tvItemCustomerInstructionsDeliveryDropList = tvItemCustomerInstructionsDeliveryDropList;
    this.tvItemFormattedProductTextDeliveryDropList = tvItemFormattedProductTextDeliveryDropList;
    this.tvItemNameDeliveryDropList = tvItemNameDeliveryDropList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as llRootCustomerDeliveryDropList.
    return rootView;
  }

  @NonNull
  public static ItemViewDeliveryDropListsCustomerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDeliveryDropListsCustomerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below and not by the inflater, so the returned value is
    // always the row itself and never the parent. The parent is still passed so that layout params
    // match it.
    View root = inflater.inflate(R.layout.item_view_delivery_drop_lists_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDeliveryDropListsCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException before any missing TextView is reported.
      LinearLayout llRootCustomerDeliveryDropList = (LinearLayout) rootView;

      // The five lookups run in a fixed order, and id is updated before each one so the exception
      // names the first absent view. Example: if address and amount due exist but instructions is
      // missing, the message names R.id.tvItemCustomerInstructionsDeliveryDropList and the last
      // two lookups never run.
      id = R.id.tvItemAddressDeliveryDropList;
      TextView tvItemAddressDeliveryDropList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddressDeliveryDropList == null) {
        break missingId;
      }

      id = R.id.tvItemAmountDueDeliveryDropList;
      TextView tvItemAmountDueDeliveryDropList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAmountDueDeliveryDropList == null) {
        break missingId;
      }

      id = R.id.tvItemCustomerInstructionsDeliveryDropList;
      TextView tvItemCustomerInstructionsDeliveryDropList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCustomerInstructionsDeliveryDropList == null) {
        break missingId;
      }

      id = R.id.tvItemFormattedProductTextDeliveryDropList;
      TextView tvItemFormattedProductTextDeliveryDropList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFormattedProductTextDeliveryDropList == null) {
        break missingId;
      }

      id = R.id.tvItemNameDeliveryDropList;
      TextView tvItemNameDeliveryDropList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNameDeliveryDropList == null) {
        break missingId;
      }

      // Reached only when all five TextViews were found, which is why the fields can be marked
      // NonNull.
      return new ItemViewDeliveryDropListsCustomerBinding((LinearLayout) rootView,
          llRootCustomerDeliveryDropList, tvItemAddressDeliveryDropList,
          tvItemAmountDueDeliveryDropList, tvItemCustomerInstructionsDeliveryDropList,
          tvItemFormattedProductTextDeliveryDropList, tvItemNameDeliveryDropList);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
