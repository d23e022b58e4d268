/*
 * View binding for the progress_bar layout, whose LinearLayout root holds two ProgressBars and a
 * TextView. inflate inflates without attaching, adds the root to the parent only if asked, then
 * calls bind. bind looks up each required child by id in a fixed order and builds the binding. The
 * first id not found is turned into its resource name and thrown as a NullPointerException.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final ProgressBar pbCyclic;

  @NonNull
  public final TextView tvProgress;

  private ProgressBarBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbBar,
      @NonNull ProgressBar pbCyclic, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.pbBar = pbBar;
    this.pbCyclic = pbCyclic;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind receives the right view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labelled block while id still holds the id that failed, so
    // the code after the block can report exactly which view was absent.
    missingId: {
      id = R.id.pb_bar;
      ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.pb_cyclic;
      ProgressBar pbCyclic = ViewBindings.findChildViewById(rootView, id);
      if (pbCyclic == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ProgressBarBinding((LinearLayout) rootView, pbBar, pbCyclic, tvProgress);
    }
    // getResourceName gives the full package:type/entry name for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
