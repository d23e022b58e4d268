/*
 * Binds expandable_list_view_group_1, a ConstraintLayout holding two TextViews with IDs
 * tv_group_2_elv_1 and tv_group_elv_1. inflate creates the tree and passes its root to bind, which
 * casts that root, finds both text views in turn and returns them in one holder with final fields.
 * A missing text view stops bind with a NullPointerException.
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

public final class ExpandableListViewGroup1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout clGroupElv1;

  @NonNull
  public final TextView tvGroup2Elv1;

  @NonNull
  public final TextView tvGroupElv1;

  private ExpandableListViewGroup1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGroupElv1, @NonNull TextView tvGroup2Elv1,
      @NonNull TextView tvGroupElv1) {
    this.rootView = rootView;
    this.clGroupElv1 = clGroupElv1;
    this.tvGroup2Elv1 = tvGroup2Elv1;
    this.tvGroupElv1 = tvGroupElv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListViewGroup1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListViewGroup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the row take layout parameters from parent,
    // while inflate still returns the row's own root for bind.
    View root = inflater.inflate(R.layout.expandable_list_view_group_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListViewGroup1Binding bind(@NonNull View rootView) {
    ConstraintLayout clGroupElv1 = (ConstraintLayout) rootView;

    int id = R.id.tv_group_2_elv_1;
    TextView tvGroup2Elv1 = ViewBindings.findChildViewById(rootView, id);
    if (tvGroup2Elv1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // Reached only if tv_group_2_elv_1 was found; the lookups run in the order written and stop at
    // the first absent view.
    id = R.id.tv_group_elv_1;
    TextView tvGroupElv1 = ViewBindings.findChildViewById(rootView, id);
    if (tvGroupElv1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    return new ExpandableListViewGroup1Binding((ConstraintLayout) rootView, clGroupElv1,
        tvGroup2Elv1, tvGroupElv1);
  }
}
