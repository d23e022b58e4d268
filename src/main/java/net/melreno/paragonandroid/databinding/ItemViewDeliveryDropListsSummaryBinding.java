/*
 * Binds a LinearLayout summary item of a delivery drop list that holds two TextViews, one for the
 * formatted product text and one for the summary text. inflate builds the tree and calls bind,
 * which casts the root and resolves both TextViews by id in turn. It throws a NullPointerException
 * naming the first one it cannot find. The root is stored both as rootView and as
 * llRootSummaryDeliveryDropList.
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

public final class ItemViewDeliveryDropListsSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRootSummaryDeliveryDropList;

  @NonNull
  public final TextView tvItemSummaryFormattedProductTextDeliveryDropList;

  @NonNull
  public final TextView tvItemSummaryTextDeliveryDropList;

  private ItemViewDeliveryDropListsSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRootSummaryDeliveryDropList,
      @NonNull TextView tvItemSummaryFormattedProductTextDeliveryDropList,
      @NonNull TextView tvItemSummaryTextDeliveryDropList) {
    this.rootView = rootView;
    this.llRootSummaryDeliveryDropList = llRootSummaryDeliveryDropList;
    this.tvItemSummaryFormattedProductTextDeliveryDropList = tvItemSummaryFormattedProductTextDeliveryDropList;
    this.tvItemSummaryTextDeliveryDropList = tvItemSummaryTextDeliveryDropList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDeliveryDropListsSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, leaving the placement of the view to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDeliveryDropListsSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the summary row and not the parent. The
    // parent only shapes the layout params, and addView attaches the row on request.
    View root = inflater.inflate(R.layout.item_view_delivery_drop_lists_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDeliveryDropListsSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens first, so a root of the wrong type throws ClassCastException before
      // either TextView is checked.
      LinearLayout llRootSummaryDeliveryDropList = (LinearLayout) rootView;

      // id holds the view currently being checked. If the formatted-product view is absent, the
      // message names it and the second lookup is skipped.
      id = R.id.tvItemSummaryFormattedProductTextDeliveryDropList;
      TextView tvItemSummaryFormattedProductTextDeliveryDropList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSummaryFormattedProductTextDeliveryDropList == null) {
        break missingId;
      }

      id = R.id.tvItemSummaryTextDeliveryDropList;
      TextView tvItemSummaryTextDeliveryDropList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSummaryTextDeliveryDropList == null) {
        break missingId;
      }

      // Reached only when both TextViews were found.
      return new ItemViewDeliveryDropListsSummaryBinding((LinearLayout) rootView,
          llRootSummaryDeliveryDropList, tvItemSummaryFormattedProductTextDeliveryDropList,
          tvItemSummaryTextDeliveryDropList);
    }
    // Only a break from the labelled block leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
