/*
 * Binds the fragment_order_detail layout, whose root is a RelativeLayout, to typed view
 * references, including two nested bindings for included layouts. Both inflate overloads inflate
 * the layout, optionally attach it to a parent, and then pass it to bind. bind looks up each
 * required ID in a fixed order and either builds the immutable binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Same object as fragmentOrderDetail; kept private and exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the view with ID bottom_sheet in its own binding, so its child views are reached through
   * this field rather than directly.
   */
  @NonNull
  public final BottomSheetCustomerOrdersBinding bottomSheet;

  @NonNull
  public final RelativeLayout fragmentOrderDetail;

  @NonNull
  public final TableRow header;

  @NonNull
  public final TextView headerDelete;

  @NonNull
  public final Screenline3Binding holidayStatus;

  @NonNull
  public final HorizontalScrollView hscrollView;

  @NonNull
  public final TableLayout orderTable;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomSheetCustomerOrdersBinding bottomSheet,
      @NonNull RelativeLayout fragmentOrderDetail, @NonNull TableRow header,
      @NonNull TextView headerDelete, @NonNull Screenline3Binding holidayStatus,
      @NonNull HorizontalScrollView hscrollView, @NonNull TableLayout orderTable,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.fragmentOrderDetail = fragmentOrderDetail;
    this.header = header;
    this.headerDelete = headerDelete;
    this.holidayStatus = holidayStatus;
    this.hscrollView = hscrollView;
    this.orderTable = orderTable;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams for that parent,
    // but attachment is left false and done by addView below; when attachToParent is true, parent
    // must therefore be non-null.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump past the return to the single error path,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      BottomSheetCustomerOrdersBinding bottomSheetBinding = BottomSheetCustomerOrdersBinding.bind(bottomSheet);

      // The root view itself is the fragment_order_detail view; the cast throws ClassCastException
      // if bind is given a view that is not a RelativeLayout.
      RelativeLayout fragmentOrderDetail = (RelativeLayout) rootView;

      id = R.id.header;
      TableRow header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_delete;
      TextView headerDelete = ViewBindings.findChildViewById(rootView, id);
      if (headerDelete == null) {
        break missingId;
      }

      id = R.id.holiday_status;
      View holidayStatus = ViewBindings.findChildViewById(rootView, id);
      if (holidayStatus == null) {
        break missingId;
      }
      Screenline3Binding holidayStatusBinding = Screenline3Binding.bind(holidayStatus);

      id = R.id.hscroll_view;
      HorizontalScrollView hscrollView = ViewBindings.findChildViewById(rootView, id);
      if (hscrollView == null) {
        break missingId;
      }

      id = R.id.order_table;
      TableLayout orderTable = ViewBindings.findChildViewById(rootView, id);
      if (orderTable == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentOrderDetailBinding((RelativeLayout) rootView, bottomSheetBinding,
          fragmentOrderDetail, header, headerDelete, holidayStatusBinding, hscrollView, orderTable,
          scrollView);
    }
    // getResourceName returns "package:type/entry". A missing header row, for example, gives
    // "net.melreno.paragonandroid:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
