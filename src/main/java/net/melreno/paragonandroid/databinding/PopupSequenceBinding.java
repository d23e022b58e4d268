/*
 * Binds the popup_sequence layout: a LinearLayout root holding two buttons, close and escape, a
 * TextView textAccount and an EditText textPosition. Both inflate overloads end in bind, which
 * looks up the four children in that order. It returns a binding only when all of them are found
 * and otherwise throws naming the first missing id, so every public field is set on any object it
 * returns.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class PopupSequenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final Button escape;

  @NonNull
  public final TextView textAccount;

  /**
   * An EditText, so unlike textAccount it accepts input; its content is read by the code that uses
   * this binding.
   */
  @NonNull
  public final EditText textPosition;

  private PopupSequenceBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull Button escape, @NonNull TextView textAccount, @NonNull EditText textPosition) {
    this.rootView = rootView;
    this.close = close;
    this.escape = escape;
    this.textAccount = textAccount;
    this.textPosition = textPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSequenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is left to the addView below, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.popup_sequence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSequenceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so leaving this labelled block early carries the
    // failing id to the error code below.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.escape;
      Button escape = ViewBindings.findChildViewById(rootView, id);
      if (escape == null) {
        break missingId;
      }

      id = R.id.textAccount;
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.textPosition;
      EditText textPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPosition == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; it is not kept in a separate
      // public field.
      return new PopupSequenceBinding((LinearLayout) rootView, close, escape, textAccount,
          textPosition);
    }
    // getResourceName gives the readable name of id for the message, for example the textPosition
    // id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
