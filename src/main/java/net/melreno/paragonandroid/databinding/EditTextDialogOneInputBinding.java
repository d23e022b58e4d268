/*
 * Gives typed access to the edit_text_dialog_one_input layout: inflate builds the view tree and
 * passes its root to bind, which finds the AutoCompleteTextView with ID etd_input and keeps it
 * beside the root FrameLayout returned by getRoot.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class EditTextDialogOneInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView etdInput;

  private EditTextDialogOneInputBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView etdInput) {
    this.rootView = rootView;
    this.etdInput = etdInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextDialogOneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextDialogOneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root rather than the
    // parent. The parent only supplies layout parameters, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.edit_text_dialog_one_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextDialogOneInputBinding bind(@NonNull View rootView) {
    AutoCompleteTextView etdInput = ViewBindings.findChildViewById(rootView, R.id.etd_input);
    // A missing etd_input is reported at once, with its resource name in the message, instead of
    // leaving the field null.
    if (etdInput == null) {
      String missingId = rootView.getResources().getResourceName(R.id.etd_input);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new EditTextDialogOneInputBinding((FrameLayout) rootView, etdInput);
  }
}
