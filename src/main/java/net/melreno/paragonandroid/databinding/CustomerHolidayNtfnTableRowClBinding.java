/*
 * Binds one row of the customer holiday-notification table: a ConstraintLayout with edit and
 * delete buttons and six TextViews named for edit, delete, from, to and the two record values.
 * inflate builds R.layout.customer_holiday_ntfn_table_row_cl and passes it to bind. bind checks
 * eight child ids in turn and constructs the holder only when all are present. clMainHolidayntfn
 * and the private root refer to the same ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class CustomerHolidayNtfnTableRowClBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  /**
   * Not searched by id: bind fills it with the root itself, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout clMainHolidayntfn;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromRecord;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToRecord;

  /**
   * Stores the references as given; only bind calls it, after every lookup has returned non-null.
   */
  private CustomerHolidayNtfnTableRowClBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnEdit,
      @NonNull ConstraintLayout clMainHolidayntfn, @NonNull TextView tvDelete,
      @NonNull TextView tvEdit, @NonNull TextView tvFrom, @NonNull TextView tvFromRecord,
      @NonNull TextView tvTo, @NonNull TextView tvToRecord) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.clMainHolidayntfn = clMainHolidayntfn;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvFrom = tvFrom;
    this.tvFromRecord = tvFromRecord;
    this.tvTo = tvTo;
    this.tvToRecord = tvToRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerHolidayNtfnTableRowClBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerHolidayNtfnTableRowClBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.customer_holiday_ntfn_table_row_cl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerHolidayNtfnTableRowClBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each id is set just before its search, so a break leaves the missing one in id: if
    // btn_delete and btn_edit exist but tv_delete does not, the message names R.id.tv_delete and
    // the five later searches never run.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // Takes the root as the field without a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the two button searches.
      ConstraintLayout clMainHolidayntfn = (ConstraintLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_from_record;
      TextView tvFromRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvFromRecord == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_to_record;
      TextView tvToRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvToRecord == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as clMainHolidayntfn.
      return new CustomerHolidayNtfnTableRowClBinding((ConstraintLayout) rootView, btnDelete,
          btnEdit, clMainHolidayntfn, tvDelete, tvEdit, tvFrom, tvFromRecord, tvTo, tvToRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
