/*
 * Binds the edit_text_dialog_one_integer_input layout: inflate builds the view tree and hands its
 * root to bind, which finds the EditText with ID etd_input and stores it with the root FrameLayout
 * that getRoot returns.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class EditTextDialogOneIntegerInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etdInput;

  private EditTextDialogOneIntegerInputBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etdInput) {
    this.rootView = rootView;
    this.etdInput = etdInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextDialogOneIntegerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextDialogOneIntegerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text_dialog_one_integer_input, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextDialogOneIntegerInputBinding bind(@NonNull View rootView) {
    EditText etdInput = ViewBindings.findChildViewById(rootView, R.id.etd_input);
    if (etdInput == null) {
      String missingId = rootView.getResources().getResourceName(R.id.etd_input);
      // Fails fast with the full resource name in package:type/name form, for example
      // net.melreno.paragonandroid:id/etd_input, so a layout without the input is caught at bind
      // time.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new EditTextDialogOneIntegerInputBinding((FrameLayout) rootView, etdInput);
  }
}
