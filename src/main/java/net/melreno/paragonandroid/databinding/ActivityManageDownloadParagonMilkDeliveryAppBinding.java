/*
 * Turns the activity_manage_download_paragon_milk_delivery_app layout into an object with fields
 * for its root and two included layouts, a title and a progress-bar block. inflate builds the tree
 * and passes the root to bind. bind casts the root, then binds each include through its own bind
 * method, and throws on the first missing id.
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

public final class ActivityManageDownloadParagonMilkDeliveryAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FragmentBlueTitleBinding incTitle;

  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBar;

  private ActivityManageDownloadParagonMilkDeliveryAppBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityManageDownloadParagonMilkDeliveryAppBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageDownloadParagonMilkDeliveryAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manage_download_paragon_milk_delivery_app, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageDownloadParagonMilkDeliveryAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when a child is also missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.incTitle;
      View incTitle = ViewBindings.findChildViewById(rootView, id);
      if (incTitle == null) {
        break missingId;
      }
      // Bound before includeProgressBar is checked, so this nested bind runs even if the
      // progress-bar view turns out to be missing.
      FragmentBlueTitleBinding binding_incTitle = FragmentBlueTitleBinding.bind(incTitle);

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      MultipleProgressBarsHorizontalBinding binding_includeProgressBar = MultipleProgressBarsHorizontalBinding.bind(includeProgressBar);

      return new ActivityManageDownloadParagonMilkDeliveryAppBinding((ConstraintLayout) rootView,
          clRoot, binding_incTitle, binding_includeProgressBar);
    }
    // Only two ids can land here. If both are missing, id is R.id.incTitle, since that is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
