/*
 * Binds a dialog layout holding one AutoCompleteTextView inside a FrameLayout root. inflate builds
 * R.layout.edit_text_dialog_one_double_input and passes it to bind, which looks up etd_input and
 * constructs the holder only if it is found. Nothing here parses or limits the input; etdInput is
 * an ordinary text view.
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

public final class EditTextDialogOneDoubleInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view; bind refuses to build the holder without it.
   */
  @NonNull
  public final AutoCompleteTextView etdInput;

  private EditTextDialogOneDoubleInputBinding(@NonNull FrameLayout rootView,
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
  public static EditTextDialogOneDoubleInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextDialogOneDoubleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflating, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.edit_text_dialog_one_double_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextDialogOneDoubleInputBinding bind(@NonNull View rootView) {
    // id holds the required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.etd_input;
      AutoCompleteTextView etdInput = ViewBindings.findChildViewById(rootView, id);
      if (etdInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new EditTextDialogOneDoubleInputBinding((FrameLayout) rootView, etdInput);
    }
    // Only one lookup exists, so id always holds R.id.etd_input when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
