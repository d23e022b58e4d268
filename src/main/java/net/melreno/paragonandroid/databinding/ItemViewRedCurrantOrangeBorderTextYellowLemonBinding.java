/*
 * Inflates one item layout and exposes its check box, radio button, text view and root constraint
 * layout as final typed fields. Calls flow from either inflate overload into bind, which looks up
 * each required child by id before calling the private constructor. A binding therefore exists
 * only when every view is present; if one is missing, bind throws a NullPointerException with that
 * id's resource name.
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

public final class ItemViewRedCurrantOrangeBorderTextYellowLemonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  /**
   * The root cast in bind rather than found by id, so it is the same instance held in rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RadioButton rb;

  @NonNull
  public final TextView tv;

  private ItemViewRedCurrantOrangeBorderTextYellowLemonBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemViewRedCurrantOrangeBorderTextYellowLemonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRedCurrantOrangeBorderTextYellowLemonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind receives the item root and not the parent. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_view_red_currant_orange_border_text_yellow_lemon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRedCurrantOrangeBorderTextYellowLemonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or a ClassCastException is thrown. A missing
      // cb is detected before this check.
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

      return new ItemViewRedCurrantOrangeBorderTextYellowLemonBinding((ConstraintLayout) rootView, cb,
          clRoot, rb, tv);
    }
    // Reached only after a break, so id holds the failed lookup. For example, finding cb and rb
    // but not tv reports a name ending in id/tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
