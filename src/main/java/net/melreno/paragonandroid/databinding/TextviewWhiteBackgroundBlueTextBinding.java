/*
 * Inflates or wraps a layout with a ConstraintLayout root and one required TextView, giving the
 * root as clWhiteBlue and the text as tvTopic. It looks up the same tv_topic id as
 * TextviewGreenBackgroundBinding, but each search covers only the views under the root passed in.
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

public final class TextviewWhiteBackgroundBlueTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWhiteBlue;

  @NonNull
  public final TextView tvTopic;

  private TextviewWhiteBackgroundBlueTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWhiteBlue, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.clWhiteBlue = clWhiteBlue;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewWhiteBackgroundBlueTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewWhiteBackgroundBlueTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.textview_white_background_blue_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewWhiteBackgroundBlueTextBinding bind(@NonNull View rootView) {
    // Cast ahead of the lookup, so a root of another type fails before tv_topic is searched.
    ConstraintLayout clWhiteBlue = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      // A missing tv_topic breaks out with id still set, and the exception message reports it.
      if (tvTopic == null) {
        break missingId;
      }

      return new TextviewWhiteBackgroundBlueTextBinding((ConstraintLayout) rootView, clWhiteBlue,
          tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
