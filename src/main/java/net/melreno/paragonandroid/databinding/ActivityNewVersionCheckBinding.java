/*
 * Turns the activity_new_version_check layout into an object whose final fields hold its root and
 * two included layouts, a title and a progress-bar block. inflate builds the tree and passes the
 * root to bind. bind casts the root, binds each include through its own bind method, and calls the
 * private constructor only when both are found.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityNewVersionCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FragmentBlueTitleBinding incTitle;

  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBar;

  private ActivityNewVersionCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FragmentBlueTitleBinding incTitle,
      @NonNull MultipleProgressBarsHorizontalBinding includeProgressBar) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.incTitle = incTitle;
    this.includeProgressBar = includeProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVersionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVersionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_version_check, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVersionCheckBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a ConstraintLayout throws ClassCastException
      // ahead of any missing-view check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.incTitle;
      View incTitle = ViewBindings.findChildViewById(rootView, id);
      if (incTitle == null) {
        break missingId;
      }
      // This nested bind runs before includeProgressBar is looked up, so it has already happened
      // even if that lookup fails.
      FragmentBlueTitleBinding binding_incTitle = FragmentBlueTitleBinding.bind(incTitle);

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      MultipleProgressBarsHorizontalBinding binding_includeProgressBar = MultipleProgressBarsHorizontalBinding.bind(includeProgressBar);

      return new ActivityNewVersionCheckBinding((ConstraintLayout) rootView, clRoot,
          binding_incTitle, binding_includeProgressBar);
    }
    // If both includes are missing, id is R.id.incTitle, the first checked, and only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
