/*
 * Holds typed references to the delivery exception report layout: its root, two buttons, an
 * included title with a search view, a bottom sheet, a RecyclerView and two date labels. Inflate
 * builds the view tree and bind looks up each child by id in a fixed order, wrapping included
 * layouts in their own bindings. The first id not found leaves the labelled block and raises a
 * NullPointerException naming that id, so a layout missing any of these views fails at bind time.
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

public final class ActivityDeliveryExceptionReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOptions;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final ConstraintLayout clRootDeliveryExceptionReport;

  @NonNull
  public final FragmentBlueTitleWithSearchViewBinding incTitle;

  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDeliveryDateDate;

  @NonNull
  public final TextView tvDeliveryDateName;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityDeliveryExceptionReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOptions, @NonNull Button btnPrint,
      @NonNull ConstraintLayout clRootDeliveryExceptionReport,
      @NonNull FragmentBlueTitleWithSearchViewBinding incTitle,
      @NonNull BottomSheetLoadingScheduleBinding printFragment, @NonNull RecyclerView rv,
      @NonNull TextView tvDeliveryDateDate, @NonNull TextView tvDeliveryDateName) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.btnPrint = btnPrint;
    this.clRootDeliveryExceptionReport = clRootDeliveryExceptionReport;
    this.incTitle = incTitle;
    this.printFragment = printFragment;
    this.rv = rv;
    this.tvDeliveryDateDate = tvDeliveryDateDate;
    this.tvDeliveryDateName = tvDeliveryDateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryExceptionReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached anywhere and the caller must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryExceptionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout parameters.
    // Attaching is left to addView below, which throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.activity_delivery_exception_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryExceptionReportBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the message can name the view that was
    // missing.
    int id;
    // Any break jumps past the return to the throw below.
    missingId: {
      id = R.id.btnOptions;
      Button btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      // No lookup is needed: the root view itself is this layout, and the cast fails if it is not
      // a ConstraintLayout.
      ConstraintLayout clRootDeliveryExceptionReport = (ConstraintLayout) rootView;

      id = R.id.incTitle;
      View incTitle = ViewBindings.findChildViewById(rootView, id);
      if (incTitle == null) {
        break missingId;
      }
      // Wraps the included view in its own binding, which checks that layout's own children in
      // turn.
      FragmentBlueTitleWithSearchViewBinding binding_incTitle = FragmentBlueTitleWithSearchViewBinding.bind(incTitle);

      id = R.id.print_fragment;
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      // The bottom sheet is bound the same way as the title, as an included layout.
      BottomSheetLoadingScheduleBinding binding_printFragment = BottomSheetLoadingScheduleBinding.bind(printFragment);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDateDate;
      TextView tvDeliveryDateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDateDate == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDateName;
      TextView tvDeliveryDateName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDateName == null) {
        break missingId;
      }

      return new ActivityDeliveryExceptionReportBinding((ConstraintLayout) rootView, btnOptions,
          btnPrint, clRootDeliveryExceptionReport, binding_incTitle, binding_printFragment, rv,
          tvDeliveryDateDate, tvDeliveryDateName);
    }
    // getResourceName gives the package:type/name form, for example
    // net.melreno.paragonandroid:id/rv, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id still set to the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
