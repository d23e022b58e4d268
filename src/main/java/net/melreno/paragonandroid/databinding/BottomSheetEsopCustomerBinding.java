/*
 * Gives typed access to the root and two buttons of the bottom_sheet_esop_customer layout.
 * Inflating leads into bind, which casts the root, looks up contact and then options, and builds
 * the instance through the private constructor. The root is kept both as rootView for getRoot and
 * as the public bottomSheet field.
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

import net.melreno.paragonandroid.R;

public final class BottomSheetEsopCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final Button contact;

  @NonNull
  public final Button options;

  private BottomSheetEsopCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull Button contact, @NonNull Button options) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.contact = contact;
    this.options = options;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEsopCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEsopCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only sizes the new view from parent's layout parameters;
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_esop_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEsopCustomerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root must be a ConstraintLayout, or this cast throws before either lookup runs.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.contact;
      Button contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.options;
      Button options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      return new BottomSheetEsopCustomerBinding((ConstraintLayout) rootView, bottomSheet, contact,
          options);
    }
    // id names the first lookup that came back null. If contact is missing, options is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
