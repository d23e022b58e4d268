/*
 * Binds the popup_quantity layout: a LinearLayout root, also exposed as popupQuantity, that holds
 * a title text view, an EditText for the quantity, and the two buttons close and escape. Both
 * inflate overloads end in bind. bind checks close and escape, takes the root as popupQuantity,
 * and then checks textQuantity and textTitle; the object is created only when all four lookups
 * succeed.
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

public final class PopupQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final Button escape;

  /**
   * Points to the same view as rootView; it is public so callers can reach the container by name.
   */
  @NonNull
  public final LinearLayout popupQuantity;

  @NonNull
  public final EditText textQuantity;

  @NonNull
  public final TextView textTitle;

  private PopupQuantityBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull Button escape, @NonNull LinearLayout popupQuantity, @NonNull EditText textQuantity,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.close = close;
    this.escape = escape;
    this.popupQuantity = popupQuantity;
    this.textQuantity = textQuantity;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; the actual attach is the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQuantityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id at the view that failed, so the resource name in the
    // exception matches the missing child.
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

      // The root becomes popupQuantity between the button and text lookups, so a root that is not
      // a LinearLayout fails only after both buttons are found.
      LinearLayout popupQuantity = (LinearLayout) rootView;

      id = R.id.textQuantity;
      EditText textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new PopupQuantityBinding((LinearLayout) rootView, close, escape, popupQuantity,
          textQuantity, textTitle);
    }
    // If textQuantity is the first missing child, id is still R.id.textQuantity here, and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
