/*
 * Binds the popup_ntfn layout: a LinearLayout root holding a spinner and two buttons, txtCancel
 * and txtOk. Both inflate overloads end in bind, which finds the spinner, then the cancel button,
 * then the OK button, and builds the object only when all three exist. Unlike the ConstraintLayout
 * bindings, the root is not exposed as a public field and is reached only through getRoot().
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class PopupNtfnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner ntfnSpinner;

  @NonNull
  public final Button txtCancel;

  @NonNull
  public final Button txtOk;

  private PopupNtfnBinding(@NonNull LinearLayout rootView, @NonNull Spinner ntfnSpinner,
      @NonNull Button txtCancel, @NonNull Button txtOk) {
    this.rootView = rootView;
    this.ntfnSpinner = ntfnSpinner;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNtfnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNtfnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the addView below does the attach and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_ntfn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNtfnBinding bind(@NonNull View rootView) {
    int id;
    // id always tracks the current lookup, so the error after this block names the spinner or
    // button that was not found.
    missingId: {
      id = R.id.ntfn_spinner;
      Spinner ntfnSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ntfnSpinner == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      Button txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      Button txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root of the wrong type is noticed.
      return new PopupNtfnBinding((LinearLayout) rootView, ntfnSpinner, txtCancel, txtOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers catching by type must use that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
