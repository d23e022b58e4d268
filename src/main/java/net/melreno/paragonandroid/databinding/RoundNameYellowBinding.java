/*
 * View binding for the round_name_yellow layout: a ConstraintLayout root, also exposed as
 * clRoundNameYellow, with one TextView, tvRoundNameYellow. bind casts the root, finds the TextView
 * below it, and throws a NullPointerException carrying the resource name if it is absent. Both
 * inflate overloads end in bind.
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

public final class RoundNameYellowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoundNameYellow;

  @NonNull
  public final TextView tvRoundNameYellow;

  private RoundNameYellowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoundNameYellow, @NonNull TextView tvRoundNameYellow) {
    this.rootView = rootView;
    this.clRoundNameYellow = clRoundNameYellow;
    this.tvRoundNameYellow = tvRoundNameYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundNameYellowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundNameYellowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.round_name_yellow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundNameYellowBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of the wrong type throws ClassCastException
    // rather than the missing-id exception.
    ConstraintLayout clRoundNameYellow = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The lookup excludes the root itself, so the TextView must be a descendant of the
      // ConstraintLayout.
      id = R.id.tv_round_name_yellow;
      TextView tvRoundNameYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundNameYellow == null) {
        break missingId;
      }

      return new RoundNameYellowBinding((ConstraintLayout) rootView, clRoundNameYellow,
          tvRoundNameYellow);
    }
    // Reached only through break missingId, with id set to R.id.tv_round_name_yellow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
