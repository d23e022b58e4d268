/*
 * Inflates or wraps a LinearLayout-rooted layout holding a required ImageView and TextView, and
 * exposes both plus the root as llhToastCustomRoot. bind finds the image, casts the root, then
 * finds the text. It throws a NullPointerException naming the first missing id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ToastCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToastImage;

  @NonNull
  public final LinearLayout llhToastCustomRoot;

  @NonNull
  public final TextView tvToastText;

  private ToastCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivToastImage,
      @NonNull LinearLayout llhToastCustomRoot, @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.ivToastImage = ivToastImage;
    this.llhToastCustomRoot = llhToastCustomRoot;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A given parent only informs layout params, and addView below runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_toast_image;
      ImageView ivToastImage = ViewBindings.findChildViewById(rootView, id);
      if (ivToastImage == null) {
        // If the image is missing, the method stops here before the root cast, so in that case a
        // wrong root type goes unreported.
        break missingId;
      }

      // Placed after the image lookup, so a non-LinearLayout root that has the image fails here
      // with a ClassCastException.
      LinearLayout llhToastCustomRoot = (LinearLayout) rootView;

      id = R.id.tv_toast_text;
      TextView tvToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvToastText == null) {
        break missingId;
      }

      return new ToastCustomBinding((LinearLayout) rootView, ivToastImage, llhToastCustomRoot,
          tvToastText);
    }
    // id holds the last lookup attempted: R.id.iv_toast_image if the image is absent, otherwise
    // R.id.tv_toast_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
