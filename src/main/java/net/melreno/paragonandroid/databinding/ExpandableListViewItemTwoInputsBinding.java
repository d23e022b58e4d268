/*
 * Binds expandable_list_view_item_two_inputs: a ConstraintLayout root and its TextViews
 * tv_item_2_elv_two_inputs and tv_item_elv_two_inputs. inflate builds the tree from the layout and
 * hands the root to bind. bind checks for both text views in that order and throws a
 * NullPointerException naming the first missing one; otherwise it returns a holder of final
 * fields.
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

public final class ExpandableListViewItemTwoInputsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind casts the root to ConstraintLayout, so this field holds the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout clItemElvTwoInputs;

  @NonNull
  public final TextView tvItem2ElvTwoInputs;

  @NonNull
  public final TextView tvItemElvTwoInputs;

  private ExpandableListViewItemTwoInputsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemElvTwoInputs, @NonNull TextView tvItem2ElvTwoInputs,
      @NonNull TextView tvItemElvTwoInputs) {
    this.rootView = rootView;
    this.clItemElvTwoInputs = clItemElvTwoInputs;
    this.tvItem2ElvTwoInputs = tvItem2ElvTwoInputs;
    this.tvItemElvTwoInputs = tvItemElvTwoInputs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListViewItemTwoInputsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListViewItemTwoInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks for, so the returned view is the layout
    // root that bind expects; attaching to parent happens on the next lines.
    View root = inflater.inflate(R.layout.expandable_list_view_item_two_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListViewItemTwoInputsBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a ConstraintLayout; any other root type throws
    // ClassCastException before any child lookup.
    ConstraintLayout clItemElvTwoInputs = (ConstraintLayout) rootView;

    int id = R.id.tv_item_2_elv_two_inputs;
    TextView tvItem2ElvTwoInputs = ViewBindings.findChildViewById(rootView, id);
    if (tvItem2ElvTwoInputs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // id is overwritten for the second lookup, so an error message always names the ID of the
    // lookup that just failed.
    id = R.id.tv_item_elv_two_inputs;
    TextView tvItemElvTwoInputs = ViewBindings.findChildViewById(rootView, id);
    if (tvItemElvTwoInputs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    return new ExpandableListViewItemTwoInputsBinding((ConstraintLayout) rootView,
        clItemElvTwoInputs, tvItem2ElvTwoInputs, tvItemElvTwoInputs);
  }
}
