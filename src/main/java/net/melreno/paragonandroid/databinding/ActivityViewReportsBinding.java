/*
 * Binds the activity_view_reports layout: inflate builds the view tree and bind resolves each
 * required child by id, wrapping the included title layout in its own binding. The
 * ConstraintLayout root doubles as clReports, and a failed lookup ends binding with an exception
 * naming the missing id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

public final class ActivityViewReportsBinding implements ViewBinding {
  /**
   * Same object as clReports once bind has run; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeliveryExceptionReport;

  @NonNull
  public final ConstraintLayout clReports;

  @NonNull
  public final CircularProgressIndicator cpiViewReports;

  /**
   * Binding for the included title layout, not a plain view.
   */
  @NonNull
  public final FragmentBlueTitleBinding reportsTitle;

  @NonNull
  public final Button viewLoadingSchedule;

  @NonNull
  public final Button viewMoneyCollected;

  private ActivityViewReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeliveryExceptionReport, @NonNull ConstraintLayout clReports,
      @NonNull CircularProgressIndicator cpiViewReports,
      @NonNull FragmentBlueTitleBinding reportsTitle, @NonNull Button viewLoadingSchedule,
      @NonNull Button viewMoneyCollected) {
    this.rootView = rootView;
    this.btnDeliveryExceptionReport = btnDeliveryExceptionReport;
    this.clReports = clReports;
    this.cpiViewReports = cpiViewReports;
    this.reportsTitle = reportsTitle;
    this.viewLoadingSchedule = viewLoadingSchedule;
    this.viewMoneyCollected = viewMoneyCollected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching is done below, so the returned view
    // is the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.activity_view_reports, parent, false);
    // Passing true with a null parent reaches addView on null, so callers that want attachment
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewReportsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btnDeliveryExceptionReport;
      Button btnDeliveryExceptionReport = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryExceptionReport == null) {
        break missingId;
      }

      // The root needs no lookup because it is the ConstraintLayout itself; the cast fails with
      // ClassCastException if the layout root changes type.
      ConstraintLayout clReports = (ConstraintLayout) rootView;

      id = R.id.cpiViewReports;
      CircularProgressIndicator cpiViewReports = ViewBindings.findChildViewById(rootView, id);
      if (cpiViewReports == null) {
        break missingId;
      }

      id = R.id.reports_title;
      View reportsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportsTitle == null) {
        break missingId;
      }
      // Reached only after the included view was found, so the nested bind gets a non-null view.
      FragmentBlueTitleBinding bindingReportsTitle = FragmentBlueTitleBinding.bind(reportsTitle);

      id = R.id.view_loading_schedule;
      Button viewLoadingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingSchedule == null) {
        break missingId;
      }

      id = R.id.view_money_collected;
      Button viewMoneyCollected = ViewBindings.findChildViewById(rootView, id);
      if (viewMoneyCollected == null) {
        break missingId;
      }

      return new ActivityViewReportsBinding((ConstraintLayout) rootView,
          btnDeliveryExceptionReport, clReports, cpiViewReports, bindingReportsTitle,
          viewLoadingSchedule, viewMoneyCollected);
    }
    // id keeps the value set before the failing lookup; if view_money_collected is absent, every
    // earlier step passed and the message names view_money_collected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
