/*
 * Turns the activity_manage_delivery_sequence layout into an object whose final fields point at
 * its views: a ListView, a date TextView, three Buttons, a menu-date TextView and an included
 * title-with-search layout. inflate builds the tree and hands the root to bind. bind checks each
 * id in a fixed order, casts the root once for a field and again for the constructor, and throws
 * on the first missing id. An instance therefore has every field non-null.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityManageDeliverySequenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView accountlist;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout clRootManageDeliverySequence;

  @NonNull
  public final TextView dateInView;

  /**
   * Binding made by FragmentBlueTitleWithSearchViewBinding.bind from the view found under
   * R.id.inc_title_and_view_search.
   */
  @NonNull
  public final FragmentBlueTitleWithSearchViewBinding incTitleAndViewSearch;

  @NonNull
  public final Button moveDown;

  @NonNull
  public final Button moveTo;

  @NonNull
  public final Button moveUp;

  @NonNull
  public final TextView tvMenuDeliveryDate;

  private ActivityManageDeliverySequenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView accountlist,
      @NonNull ConstraintLayout clRootManageDeliverySequence, @NonNull TextView dateInView,
      @NonNull FragmentBlueTitleWithSearchViewBinding incTitleAndViewSearch,
      @NonNull Button moveDown, @NonNull Button moveTo, @NonNull Button moveUp,
      @NonNull TextView tvMenuDeliveryDate) {
    this.rootView = rootView;
    this.accountlist = accountlist;
    this.clRootManageDeliverySequence = clRootManageDeliverySequence;
    this.dateInView = dateInView;
    this.incTitleAndViewSearch = incTitleAndViewSearch;
    this.moveDown = moveDown;
    this.moveTo = moveTo;
    this.moveUp = moveUp;
    this.tvMenuDeliveryDate = tvMenuDeliveryDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageDeliverySequenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageDeliverySequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params, because attachToRoot is false; joining
    // the parent is left to the addView below.
    View root = inflater.inflate(R.layout.activity_manage_delivery_sequence, parent, false);
    if (attachToParent) {
      // This needs parent to be non-null whenever attachToParent is true, or it throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageDeliverySequenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Reaching the code after this block means a break fired; the return at its end is the only
    // exit when every view is found.
    missingId: {
      id = R.id.accountlist;
      ListView accountlist = ViewBindings.findChildViewById(rootView, id);
      if (accountlist == null) {
        break missingId;
      }

      // The cast runs after the accountlist lookup. A root that is not a ConstraintLayout throws
      // ClassCastException only when accountlist exists; if accountlist is missing, the
      // missing-view exception wins.
      ConstraintLayout clRootManageDeliverySequence = (ConstraintLayout) rootView;

      id = R.id.dateInView;
      TextView dateInView = ViewBindings.findChildViewById(rootView, id);
      if (dateInView == null) {
        break missingId;
      }

      id = R.id.inc_title_and_view_search;
      View incTitleAndViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (incTitleAndViewSearch == null) {
        break missingId;
      }
      // The include is bound before the three buttons are checked, so a missing button still
      // aborts after this nested bind has run.
      FragmentBlueTitleWithSearchViewBinding binding_incTitleAndViewSearch = FragmentBlueTitleWithSearchViewBinding.bind(incTitleAndViewSearch);

      id = R.id.move_down;
      Button moveDown = ViewBindings.findChildViewById(rootView, id);
      if (moveDown == null) {
        break missingId;
      }

      id = R.id.move_to;
      Button moveTo = ViewBindings.findChildViewById(rootView, id);
      if (moveTo == null) {
        break missingId;
      }

      id = R.id.move_up;
      Button moveUp = ViewBindings.findChildViewById(rootView, id);
      if (moveUp == null) {
        break missingId;
      }

      id = R.id.tv_menu_delivery_date;
      TextView tvMenuDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDeliveryDate == null) {
        break missingId;
      }

      // The two ConstraintLayout arguments are the same view, once as rootView and once as
      // clRootManageDeliverySequence.
      return new ActivityManageDeliverySequenceBinding((ConstraintLayout) rootView, accountlist,
          clRootManageDeliverySequence, dateInView, binding_incTitleAndViewSearch, moveDown, moveTo,
          moveUp, tvMenuDeliveryDate);
    }
    // With move_up and tv_menu_delivery_date both absent, id stops at R.id.move_up, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
