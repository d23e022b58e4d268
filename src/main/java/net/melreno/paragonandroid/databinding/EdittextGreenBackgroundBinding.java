/*
 * Binds the edittext_green_background layout, whose root ConstraintLayout is exposed twice: as the
 * private rootView behind getRoot and as the public clGreen field. bind finds the EditText with ID
 * tv_topic inside that root and throws a NullPointerException if it is absent.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class EdittextGreenBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind casts the root view itself rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout clGreen;

  @NonNull
  public final EditText tvTopic;

  private EdittextGreenBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGreen, @NonNull EditText tvTopic) {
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
  public static EdittextGreenBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextGreenBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edittext_green_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextGreenBackgroundBinding bind(@NonNull View rootView) {
    ConstraintLayout clGreen = (ConstraintLayout) rootView;

    // Kept in a variable so the error message below names exactly the ID that was searched for.
    int id = R.id.tv_topic;
    EditText tvTopic = ViewBindings.findChildViewById(rootView, id);
    if (tvTopic == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and clGreen are passed as one instance, so changes made through either reference
    // affect the same view.
    return new EdittextGreenBackgroundBinding((ConstraintLayout) rootView, clGreen, tvTopic);
  }
}
