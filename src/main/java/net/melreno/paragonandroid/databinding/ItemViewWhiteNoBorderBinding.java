/*
 * Inflates a layout whose root constraint layout contains one text view with the framework id
 * android.R.id.text1, and exposes both as typed fields. The inflate overloads end in bind, which
 * confirms the text view exists before calling the private constructor.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ItemViewWhiteNoBorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast in bind rather than found by id, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clWhite;

  @NonNull
  public final TextView text1;

  private ItemViewWhiteNoBorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWhite, @NonNull TextView text1) {
    this.rootView = rootView;
    this.clWhite = clWhite;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewWhiteNoBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewWhiteNoBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the item root. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_view_white_no_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewWhiteNoBorderBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than with the missing-view message.
    ConstraintLayout clWhite = (ConstraintLayout) rootView;

    // This is a framework id rather than one from the app's R class, so the layout must declare
    // the view with the android id for the lookup to succeed.
    int id = android.R.id.text1;
    TextView text1 = ViewBindings.findChildViewById(rootView, id);
    if (text1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemViewWhiteNoBorderBinding((ConstraintLayout) rootView, clWhite, text1);
  }
}
