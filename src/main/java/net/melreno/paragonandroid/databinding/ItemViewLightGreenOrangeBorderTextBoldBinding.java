/*
 * Gives typed access to an item layout whose ConstraintLayout root contains a CheckBox, a
 * RadioButton and a TextView. inflate creates the views and then calls bind. bind looks up the
 * children by id and throws on the first absent one. The root is exposed both through getRoot and
 * as clRoot.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ItemViewLightGreenOrangeBorderTextBoldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RadioButton rb;

  @NonNull
  public final TextView tv;

  private ItemViewLightGreenOrangeBorderTextBoldBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cb, @NonNull ConstraintLayout clRoot, @NonNull RadioButton rb,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.cb = cb;
    this.clRoot = clRoot;
    this.rb = rb;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLightGreenOrangeBorderTextBoldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLightGreenOrangeBorderTextBoldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the method always binds the item view itself. Passing
    // true to the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_view_light_green_orange_border_text_bold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLightGreenOrangeBorderTextBoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check order is cb, rb, tv. Because id is set before each lookup, a missing view leaves
      // its id behind for the message. Example: rb absent gives a message naming R.id.rb, and tv
      // is never looked up.
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // Coming after the cb check, this cast lets a missing cb be reported before a wrong root
      // type throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.rb;
      RadioButton rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemViewLightGreenOrangeBorderTextBoldBinding((ConstraintLayout) rootView, cb,
          clRoot, rb, tv);
    }
    // Reached only by breaking out of the block after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
