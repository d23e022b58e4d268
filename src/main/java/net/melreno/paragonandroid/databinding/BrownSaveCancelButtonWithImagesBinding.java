/*
 * Gives typed access to the cancel and save buttons of the brown_save_cancel_button_with_images
 * layout. Both inflate methods end in bind, which finds b_cancel and then b_save and builds the
 * instance. Unlike the other bindings here, it exposes the root only through getRoot.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class BrownSaveCancelButtonWithImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bSave;

  /**
   * bCancel and bSave share a type, so swapping them in a call would compile yet swap the buttons.
   */
  private BrownSaveCancelButtonWithImagesBinding(@NonNull LinearLayout rootView,
      @NonNull Button bCancel, @NonNull Button bSave) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bSave = bSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrownSaveCancelButtonWithImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrownSaveCancelButtonWithImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false during inflation; parent only supplies layout parameters, and addView
    // attaches afterwards when requested.
    View root = inflater.inflate(R.layout.brown_save_cancel_button_with_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrownSaveCancelButtonWithImagesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.b_cancel;
      Button bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.b_save;
      Button bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups succeed. A missing button
      // is therefore reported before a wrong root type.
      return new BrownSaveCancelButtonWithImagesBinding((LinearLayout) rootView, bCancel, bSave);
    }
    // If b_cancel is missing, the search stops there and b_save is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
