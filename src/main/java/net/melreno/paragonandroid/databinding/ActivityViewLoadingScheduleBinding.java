/*
 * Binds an activity_view_loading_schedule tree with a LinearLayout root, holding two buttons, the
 * delivery list, a bottom row, a title and an included bottom-sheet sub-layout. The inflate
 * overloads inflate the layout without attaching it and delegate to bind. bind resolves the
 * children by id in a fixed order, wrapping the included view in its own binding. It throws at the
 * first child that is missing.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityViewLoadingScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOptionsVls;

  @NonNull
  public final Button btnPrintVls;

  @NonNull
  public final ListView deliverylist;

  @NonNull
  public final LinearLayout llhBottomVls;

  /**
   * Despite the field name, this holds a binding over the included view with id print_fragment,
   * not a fragment object. Its children are reached through this binding.
   */
  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  @NonNull
  public final TextView title;

  private ActivityViewLoadingScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOptionsVls, @NonNull Button btnPrintVls, @NonNull ListView deliverylist,
      @NonNull LinearLayout llhBottomVls,
      @NonNull BottomSheetLoadingScheduleBinding printFragment, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOptionsVls = btnOptionsVls;
    this.btnPrintVls = btnPrintVls;
    this.deliverylist = deliverylist;
    this.llhBottomVls = llhBottomVls;
    this.printFragment = printFragment;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewLoadingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewLoadingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_view_loading_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewLoadingScheduleBinding bind(@NonNull View rootView) {
    // The order is options button, print button, list, bottom row, print sheet, then title. id
    // keeps the value of the last attempted lookup, so the error names the first missing view.
    int id;
    missingId: {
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

      id = R.id.deliverylist;
      ListView deliverylist = ViewBindings.findChildViewById(rootView, id);
      if (deliverylist == null) {
        break missingId;
      }

      id = R.id.llh_bottom_vls;
      LinearLayout llhBottomVls = ViewBindings.findChildViewById(rootView, id);
      if (llhBottomVls == null) {
        break missingId;
      }

      id = R.id.print_fragment;
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      // The nested bind runs before the title lookup, so an exception it throws preempts a
      // missing-title error.
      BottomSheetLoadingScheduleBinding binding_printFragment = BottomSheetLoadingScheduleBinding.bind(printFragment);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all six children have been resolved.
      return new ActivityViewLoadingScheduleBinding((LinearLayout) rootView, btnOptionsVls,
          btnPrintVls, deliverylist, llhBottomVls, binding_printFragment, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
