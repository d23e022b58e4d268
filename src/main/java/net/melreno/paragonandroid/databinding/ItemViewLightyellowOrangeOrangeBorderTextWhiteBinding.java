/*
 * Inflates one item layout and wraps its check box, radio button, text view and root constraint
 * layout in typed fields. The flow is inflate, then bind, then the private constructor. Bind
 * checks the required children in the order cb, rb, tv and throws on the first one it cannot find,
 * so no instance is ever built with a null view. Nothing else is stored, and every field is final.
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

public final class ItemViewLightyellowOrangeOrangeBorderTextWhiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  /**
   * The root layout itself, taken by casting rootView in bind, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RadioButton rb;

  @NonNull
  public final TextView tv;

  private ItemViewLightyellowOrangeOrangeBorderTextWhiteBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemViewLightyellowOrangeOrangeBorderTextWhiteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLightyellowOrangeOrangeBorderTextWhiteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind work on the item root. If attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_view_lightyellow_orange_orange_border_text_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLightyellowOrangeOrangeBorderTextWhiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or a ClassCastException is thrown before rb and tv
      // are checked.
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

      return new ItemViewLightyellowOrangeOrangeBorderTextWhiteBinding((ConstraintLayout) rootView, cb,
          clRoot, rb, tv);
    }
    // Because id is reassigned before each lookup, this resolves the resource name of the lookup
    // that failed. A missing rb gives a message ending in id/rb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
