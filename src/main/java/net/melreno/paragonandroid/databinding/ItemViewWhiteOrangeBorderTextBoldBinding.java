/*
 * Binds the item_view_white_orange_border_text_bold layout to typed fields: a check box, a radio
 * button and a text view, plus the ConstraintLayout root, which is exposed both through getRoot()
 * and as clRoot. Both inflate overloads end in bind, and bind can also take a view that is already
 * inflated. bind looks up each child by id and throws with the name of the first id it cannot
 * find, so a binding object exists only when all three children are present.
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

public final class ItemViewWhiteOrangeBorderTextBoldBinding implements ViewBinding {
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

  private ItemViewWhiteOrangeBorderTextBoldBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemViewWhiteOrangeBorderTextBoldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewWhiteOrangeBorderTextBoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is done
    // by the addView below instead, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_white_orange_border_text_bold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewWhiteOrangeBorderTextBoldBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block lets the code after it
    // report the view that was actually missing; if cb is absent, the search stops at the first
    // check and names cb.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // clRoot is the root view itself rather than a child, so rootView must be a ConstraintLayout
      // or this cast throws.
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

      return new ItemViewWhiteOrangeBorderTextBoldBinding((ConstraintLayout) rootView, cb, clRoot,
          rb, tv);
    }
    // getResourceName turns the numeric id into its resource name, so the message can say which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
