/*
 * Inflates or wraps a layout whose ConstraintLayout root holds one required TextView, exposing the
 * root as clGreen and the text view as tvTopic; clGreen and the private rootView are the same
 * object.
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

public final class TextviewGreenBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGreen;

  @NonNull
  public final TextView tvTopic;

  private TextviewGreenBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGreen, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.clGreen = clGreen;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewGreenBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewGreenBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It happens below by hand, and only works with a
    // non-null parent.
    View root = inflater.inflate(R.layout.textview_green_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewGreenBackgroundBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a wrong root type throws a ClassCastException before tv_topic is
    // searched.
    ConstraintLayout clGreen = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      // Without tv_topic the block is left with id still set, and the thrown message names that
      // resource.
      if (tvTopic == null) {
        break missingId;
      }

      return new TextviewGreenBackgroundBinding((ConstraintLayout) rootView, clGreen, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
