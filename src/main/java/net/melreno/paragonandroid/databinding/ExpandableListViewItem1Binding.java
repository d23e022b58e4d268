/*
 * Binds expandable_list_view_item_1, a ConstraintLayout with the TextViews tv_item_2_elv_1 and
 * tv_item_elv_1. inflate produces the view tree and passes its root to bind. bind casts that root
 * and looks up both text views, throwing a NullPointerException at the first that is missing;
 * otherwise it wraps all three views in a holder with final fields.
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

public final class ExpandableListViewItem1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, filled by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clItemElv1;

  @NonNull
  public final TextView tvItem2Elv1;

  @NonNull
  public final TextView tvItemElv1;

  private ExpandableListViewItem1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemElv1, @NonNull TextView tvItem2Elv1,
      @NonNull TextView tvItemElv1) {
    this.rootView = rootView;
    this.clItemElv1 = clItemElv1;
    this.tvItem2Elv1 = tvItem2Elv1;
    this.tvItemElv1 = tvItemElv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListViewItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the inflated root takes no layout parameters from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListViewItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expandable_list_view_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListViewItem1Binding bind(@NonNull View rootView) {
    ConstraintLayout clItemElv1 = (ConstraintLayout) rootView;

    int id = R.id.tv_item_2_elv_1;
    TextView tvItem2Elv1 = ViewBindings.findChildViewById(rootView, id);
    if (tvItem2Elv1 == null) {
      // The message includes the full resource name from getResourceName, so the absent view can
      // be located in the layout file.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_item_elv_1;
    TextView tvItemElv1 = ViewBindings.findChildViewById(rootView, id);
    if (tvItemElv1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    return new ExpandableListViewItem1Binding((ConstraintLayout) rootView, clItemElv1,
        tvItem2Elv1, tvItemElv1);
  }
}
