/*
 * Inflates or wraps a layout whose ConstraintLayout root holds one required TextView, exposing the
 * root as clBlueTitle and the text view as tvTitle; the field and the private rootView refer to
 * the same object.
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

public final class TitleBlueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBlueTitle;

  @NonNull
  public final TextView tvTitle;

  private TitleBlueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBlueTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBlueTitle = clBlueTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBlueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves layout params to whatever adds
    // the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added below only when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.title_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBlueBinding bind(@NonNull View rootView) {
    // A root of another type fails here with a ClassCastException before tv_title is searched.
    ConstraintLayout clBlueTitle = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      // A missing tv_title breaks out of the block, and the thrown message carries that id's
      // resource name.
      if (tvTitle == null) {
        break missingId;
      }

      return new TitleBlueBinding((ConstraintLayout) rootView, clBlueTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
