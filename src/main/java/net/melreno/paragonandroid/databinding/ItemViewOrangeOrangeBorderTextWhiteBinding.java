/*
 * Inflates one item layout and gives typed access to a check box, a radio button, a text view and
 * the root constraint layout. Both inflate overloads call bind, which looks up the three children
 * by id and constructs the binding only when all of them are present. Otherwise it throws a
 * NullPointerException that names the missing id. The instance keeps nothing besides these final
 * view references.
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

public final class ItemViewOrangeOrangeBorderTextWhiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  /**
   * The root view cast to ConstraintLayout in bind rather than found by id, so it is identical to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RadioButton rb;

  @NonNull
  public final TextView tv;

  private ItemViewOrangeOrangeBorderTextWhiteBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemViewOrangeOrangeBorderTextWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewOrangeOrangeBorderTextWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached, so bind gets the item itself. The parent still
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_orange_orange_border_text_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewOrangeOrangeBorderTextWhiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // A non-ConstraintLayout root fails here with ClassCastException. That happens only after cb
      // has been found.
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

      return new ItemViewOrangeOrangeBorderTextWhiteBinding((ConstraintLayout) rootView, cb, clRoot, rb,
          tv);
    }
    // Only a break reaches this point, and id then holds the lookup that failed. With cb present
    // and rb missing, the message names id/rb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
