/*
 * Binds expandable_list_view_group_two_inputs: a ConstraintLayout root with two TextViews,
 * tv_group_2_elv_two_inputs and tv_group_elv_two_inputs. Both inflate overloads end in bind, which
 * casts the root, looks up each TextView by ID and throws a NullPointerException naming the first
 * one missing. Otherwise it returns a holder whose final fields never change.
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

public final class ExpandableListViewGroupTwoInputsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView: bind stores the root view in both fields.
   */
  @NonNull
  public final ConstraintLayout clGroupElvTwoInputs;

  @NonNull
  public final TextView tvGroup2ElvTwoInputs;

  @NonNull
  public final TextView tvGroupElvTwoInputs;

  private ExpandableListViewGroupTwoInputsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGroupElvTwoInputs, @NonNull TextView tvGroup2ElvTwoInputs,
      @NonNull TextView tvGroupElvTwoInputs) {
    this.rootView = rootView;
    this.clGroupElvTwoInputs = clGroupElvTwoInputs;
    this.tvGroup2ElvTwoInputs = tvGroup2ElvTwoInputs;
    this.tvGroupElvTwoInputs = tvGroupElvTwoInputs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListViewGroupTwoInputsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListViewGroupTwoInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so inflate returns this layout's root even when attachToParent is true;
    // the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.expandable_list_view_group_two_inputs, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListViewGroupTwoInputsBinding bind(@NonNull View rootView) {
    ConstraintLayout clGroupElvTwoInputs = (ConstraintLayout) rootView;

    int id = R.id.tv_group_2_elv_two_inputs;
    // The generic return type makes this assignment a cast to TextView; a view with this ID but of
    // another type would throw ClassCastException here.
    TextView tvGroup2ElvTwoInputs = ViewBindings.findChildViewById(rootView, id);
    if (tvGroup2ElvTwoInputs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_group_elv_two_inputs;
    TextView tvGroupElvTwoInputs = ViewBindings.findChildViewById(rootView, id);
    if (tvGroupElvTwoInputs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    return new ExpandableListViewGroupTwoInputsBinding((ConstraintLayout) rootView,
        clGroupElvTwoInputs, tvGroup2ElvTwoInputs, tvGroupElvTwoInputs);
  }
}
