/*
 * Wraps the views of the exposed_dropdown_and_input_layout resource in one object, so callers
 * reach two dropdown text fields, their TextInputLayout wrappers, a text input, a label and two
 * buttons through typed final fields instead of repeated lookups. Both inflate overloads lead to
 * bind. bind looks up every required child by id, stops at the first one that is absent, and only
 * then builds the instance through the private constructor. Fields are set once there and never
 * change, so a binding stays tied to the view tree it was built from.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;

public final class ExposedDropdownAndInputLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as clRootSelectRoundAndDriver,
   * because bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvDriverSelectRoundAndDriver;

  @NonNull
  public final AutoCompleteTextView actvRoundSelectRoundAndDriver;

  @NonNull
  public final Button btnCancelSelectRoundAndDriver;

  @NonNull
  public final Button btnConfirmSelectRoundAndDriver;

  @NonNull
  public final ConstraintLayout clRootSelectRoundAndDriver;

  @NonNull
  public final TextInputEditText tietInputSelectRoundAndDriver;

  @NonNull
  public final TextInputLayout tilDriverSelectRoundAndDriver;

  @NonNull
  public final TextInputLayout tilInputSelectRoundAndDriver;

  @NonNull
  public final TextInputLayout tilRoundSelectRoundAndDriver;

  @NonNull
  public final TextView tvSelectRoundAndDriver;

  private ExposedDropdownAndInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView actvDriverSelectRoundAndDriver,
      @NonNull AutoCompleteTextView actvRoundSelectRoundAndDriver,
      @NonNull Button btnCancelSelectRoundAndDriver,
      @NonNull Button btnConfirmSelectRoundAndDriver,
      @NonNull ConstraintLayout clRootSelectRoundAndDriver,
      @NonNull TextInputEditText tietInputSelectRoundAndDriver,
      @NonNull TextInputLayout tilDriverSelectRoundAndDriver,
      @NonNull TextInputLayout tilInputSelectRoundAndDriver,
      @NonNull TextInputLayout tilRoundSelectRoundAndDriver,
      @NonNull TextView tvSelectRoundAndDriver) {
    this.rootView = rootView;
    this.actvDriverSelectRoundAndDriver = actvDriverSelectRoundAndDriver;
    this.actvRoundSelectRoundAndDriver = actvRoundSelectRoundAndDriver;
    this.btnCancelSelectRoundAndDriver = btnCancelSelectRoundAndDriver;
    this.btnConfirmSelectRoundAndDriver = btnConfirmSelectRoundAndDriver;
    this.clRootSelectRoundAndDriver = clRootSelectRoundAndDriver;
    this.tietInputSelectRoundAndDriver = tietInputSelectRoundAndDriver;
    this.tilDriverSelectRoundAndDriver = tilDriverSelectRoundAndDriver;
    this.tilInputSelectRoundAndDriver = tilInputSelectRoundAndDriver;
    this.tilRoundSelectRoundAndDriver = tilRoundSelectRoundAndDriver;
    this.tvSelectRoundAndDriver = tvSelectRoundAndDriver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExposedDropdownAndInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * root by hand when attachToParent is true. That path calls parent.addView, so a true flag needs
   * a non-null parent. The one-argument overload passes null and false, which gives a detached
   * tree.
   */
  @NonNull
  public static ExposedDropdownAndInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exposed_dropdown_and_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the resource id in id before its lookup, so when a lookup returns null, the
   * break out of the labeled block leaves id naming exactly that view. Lookups run in field order,
   * so if several views are absent, only the first is reported; for example, a layout lacking both
   * dropdowns reports actvDriverSelectRoundAndDriver.
   */
  @NonNull
  public static ExposedDropdownAndInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actvDriverSelectRoundAndDriver;
      AutoCompleteTextView actvDriverSelectRoundAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (actvDriverSelectRoundAndDriver == null) {
        break missingId;
      }

      id = R.id.actvRoundSelectRoundAndDriver;
      AutoCompleteTextView actvRoundSelectRoundAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (actvRoundSelectRoundAndDriver == null) {
        break missingId;
      }

      id = R.id.btnCancelSelectRoundAndDriver;
      Button btnCancelSelectRoundAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelectRoundAndDriver == null) {
        break missingId;
      }

      id = R.id.btnConfirmSelectRoundAndDriver;
      Button btnConfirmSelectRoundAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSelectRoundAndDriver == null) {
        break missingId;
      }

      // The root itself fills this field through a cast rather than a lookup. If the root is not a
      // ConstraintLayout, this throws ClassCastException here, before the remaining ids are
      // checked.
      ConstraintLayout clRootSelectRoundAndDriver = (ConstraintLayout) rootView;

      id = R.id.tietInputSelectRoundAndDriver;
      TextInputEditText tietInputSelectRoundAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (tietInputSelectRoundAndDriver == null) {
        break missingId;
      }

      id = R.id.tilDriverSelectRoundAndDriver;
      TextInputLayout tilDriverSelectRoundAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (tilDriverSelectRoundAndDriver == null) {
        break missingId;
      }

      id = R.id.tilInputSelectRoundAndDriver;
      TextInputLayout tilInputSelectRoundAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (tilInputSelectRoundAndDriver == null) {
        break missingId;
      }

      id = R.id.tilRoundSelectRoundAndDriver;
      TextInputLayout tilRoundSelectRoundAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (tilRoundSelectRoundAndDriver == null) {
        break missingId;
      }

      id = R.id.tvSelectRoundAndDriver;
      TextView tvSelectRoundAndDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRoundAndDriver == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded. The root is cast again for the private
      // rootView field.
      return new ExposedDropdownAndInputLayoutBinding((ConstraintLayout) rootView,
          actvDriverSelectRoundAndDriver, actvRoundSelectRoundAndDriver,
          btnCancelSelectRoundAndDriver, btnConfirmSelectRoundAndDriver,
          clRootSelectRoundAndDriver, tietInputSelectRoundAndDriver, tilDriverSelectRoundAndDriver,
          tilInputSelectRoundAndDriver, tilRoundSelectRoundAndDriver, tvSelectRoundAndDriver);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, and throws
    // NullPointerException carrying it. A layout missing a view therefore fails at bind time
    // rather than at first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
