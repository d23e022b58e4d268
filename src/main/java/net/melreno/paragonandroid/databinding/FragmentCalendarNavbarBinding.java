/*
 * Binds the fragment_calendar_navbar layout: a ConstraintLayout root exposed as navbar, a
 * dateInView text view, and previous and next buttons. inflate builds the tree and hands it to
 * bind. bind checks dateInView, next and previous in that order and throws NullPointerException
 * naming the first missing id. The binding only holds references, and nothing here sets listeners
 * or text.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentCalendarNavbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateInView;

  /**
   * Alias of rootView, set in bind by casting the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout navbar;

  @NonNull
  public final Button next;

  @NonNull
  public final Button previous;

  private FragmentCalendarNavbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateInView, @NonNull ConstraintLayout navbar, @NonNull Button next,
      @NonNull Button previous) {
    this.rootView = rootView;
    this.dateInView = dateInView;
    this.navbar = navbar;
    this.next = next;
    this.previous = previous;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarNavbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarNavbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so the inflater derives the root's layout params from
    // it; addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_navbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarNavbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateInView;
      TextView dateInView = ViewBindings.findChildViewById(rootView, id);
      if (dateInView == null) {
        break missingId;
      }

      // Only failed lookups break out, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after dateInView has already been found.
      ConstraintLayout navbar = (ConstraintLayout) rootView;

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      Button previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      return new FragmentCalendarNavbarBinding((ConstraintLayout) rootView, dateInView, navbar,
          next, previous);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
