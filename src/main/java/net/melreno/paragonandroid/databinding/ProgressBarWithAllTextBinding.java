/*
 * View binding for the progress_bar_with_all_text layout: a ConstraintLayout root with one
 * ProgressBar and three TextViews for title, percentage and done text. bind casts the root, then
 * finds pb, tvPbDone, tvPbPercentage and tvPbTitle in that order. If one is absent it throws a
 * NullPointerException naming the first absent id. The scroll view binding uses this class for
 * each of its eight included bars.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ProgressBarWithAllTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout clRootProgressBar;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvPbDone;

  @NonNull
  public final TextView tvPbPercentage;

  @NonNull
  public final TextView tvPbTitle;

  private ProgressBarWithAllTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootProgressBar, @NonNull ProgressBar pb,
      @NonNull TextView tvPbDone, @NonNull TextView tvPbPercentage, @NonNull TextView tvPbTitle) {
    this.rootView = rootView;
    this.clRootProgressBar = clRootProgressBar;
    this.pb = pb;
    this.tvPbDone = tvPbDone;
    this.tvPbPercentage = tvPbPercentage;
    this.tvPbTitle = tvPbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarWithAllTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarWithAllTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, because attachToRoot is false. Attaching
    // happens below, and only if requested.
    View root = inflater.inflate(R.layout.progress_bar_with_all_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarWithAllTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-id exception.
      ConstraintLayout clRootProgressBar = (ConstraintLayout) rootView;

      // Lookups run in this order, so if several views are absent only the first in this order is
      // reported.
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvPbDone;
      TextView tvPbDone = ViewBindings.findChildViewById(rootView, id);
      if (tvPbDone == null) {
        break missingId;
      }

      id = R.id.tvPbPercentage;
      TextView tvPbPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPbPercentage == null) {
        break missingId;
      }

      id = R.id.tvPbTitle;
      TextView tvPbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPbTitle == null) {
        break missingId;
      }

      return new ProgressBarWithAllTextBinding((ConstraintLayout) rootView, clRootProgressBar, pb,
          tvPbDone, tvPbPercentage, tvPbTitle);
    }
    // Reached only through break missingId, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
