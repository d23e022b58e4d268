/*
 * Binds the multiple_progress_bars_horizontal layout: a ConstraintLayout root (also exposed as
 * clRoot), a title and a message text view, and an included view wrapped in its own
 * ProgressBarsWithScrollviewHorizontalBinding. Both inflate overloads end in bind. bind resolves
 * the children in a fixed order and builds the nested binding before it checks the two text views.
 * A missing id anywhere stops the whole bind with an exception, so callers never see a partly
 * filled object.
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

public final class MultipleProgressBarsHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A nested binding rather than a view: its own fields give access to the children of the
   * included layout.
   */
  @NonNull
  public final ProgressBarsWithScrollviewHorizontalBinding incProgressBarsWithScroll;

  @NonNull
  public final TextView tvRootMessage;

  @NonNull
  public final TextView tvRootTitle;

  private MultipleProgressBarsHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot,
      @NonNull ProgressBarsWithScrollviewHorizontalBinding incProgressBarsWithScroll,
      @NonNull TextView tvRootMessage, @NonNull TextView tvRootTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.incProgressBarsWithScroll = incProgressBarsWithScroll;
    this.tvRootMessage = tvRootMessage;
    this.tvRootTitle = tvRootTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleProgressBarsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleProgressBarsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens in the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.multiple_progress_bars_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleProgressBarsHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws a
      // ClassCastException ahead of any missing-id error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.incProgressBarsWithScroll;
      // Fetched as a plain View because it is the root of the included layout; its type is checked
      // only by the nested bind below.
      View incProgressBarsWithScroll = ViewBindings.findChildViewById(rootView, id);
      if (incProgressBarsWithScroll == null) {
        break missingId;
      }
      // The nested bind does its own id checks and can throw for a view missing inside the
      // included layout, which happens before tvRootMessage and tvRootTitle are checked.
      ProgressBarsWithScrollviewHorizontalBinding binding_incProgressBarsWithScroll = ProgressBarsWithScrollviewHorizontalBinding.bind(incProgressBarsWithScroll);

      id = R.id.tvRootMessage;
      TextView tvRootMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRootMessage == null) {
        break missingId;
      }

      id = R.id.tvRootTitle;
      TextView tvRootTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRootTitle == null) {
        break missingId;
      }

      return new MultipleProgressBarsHorizontalBinding((ConstraintLayout) rootView, clRoot,
          binding_incProgressBarsWithScroll, tvRootMessage, tvRootTitle);
    }
    // Reached only by a break, with id holding the last id looked up, for example tvRootTitle when
    // both earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
