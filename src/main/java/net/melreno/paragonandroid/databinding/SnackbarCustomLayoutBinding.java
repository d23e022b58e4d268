/*
 * Inflates or wraps a LinearLayout-rooted layout and exposes its three buttons, its nested button
 * container and its text view as final fields. Both inflate overloads lead into bind, the only
 * path that builds an instance, so each field is resolved once and is never null afterwards. bind
 * looks the children up in a fixed order and stops at the first one it cannot find.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class SnackbarCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button snackbarButtonCancel;

  @NonNull
  public final Button snackbarButtonConfirm;

  @NonNull
  public final Button snackbarButtonOk;

  @NonNull
  public final LinearLayout snackbarButtonsContainer;

  @NonNull
  public final TextView snackbarText;

  private SnackbarCustomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button snackbarButtonCancel, @NonNull Button snackbarButtonConfirm,
      @NonNull Button snackbarButtonOk, @NonNull LinearLayout snackbarButtonsContainer,
      @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarButtonCancel = snackbarButtonCancel;
    this.snackbarButtonConfirm = snackbarButtonConfirm;
    this.snackbarButtonOk = snackbarButtonOk;
    this.snackbarButtonsContainer = snackbarButtonsContainer;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done by hand below. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.snackbar_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarCustomLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.snackbar_button_cancel;
      Button snackbarButtonCancel = ViewBindings.findChildViewById(rootView, id);
      // For example, if the confirm button is absent, the break leaves id at
      // R.id.snackbar_button_confirm, drops the cancel button already found and skips the
      // remaining three lookups.
      if (snackbarButtonCancel == null) {
        break missingId;
      }

      id = R.id.snackbar_button_confirm;
      Button snackbarButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (snackbarButtonConfirm == null) {
        break missingId;
      }

      id = R.id.snackbar_button_ok;
      Button snackbarButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (snackbarButtonOk == null) {
        break missingId;
      }

      id = R.id.snackbar_buttons_container;
      LinearLayout snackbarButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarButtonsContainer == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      // The cast assumes the root is itself a LinearLayout; a root of any other type fails here
      // with a ClassCastException.
      return new SnackbarCustomLayoutBinding((LinearLayout) rootView, snackbarButtonCancel,
          snackbarButtonConfirm, snackbarButtonOk, snackbarButtonsContainer, snackbarText);
    }
    // Reached only through a break; the message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
