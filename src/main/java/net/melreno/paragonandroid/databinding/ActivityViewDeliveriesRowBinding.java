/*
 * Binds the activity_view_deliveries_row layout: a ConstraintLayout root with two TextViews.
 * inflate builds the tree and calls bind, which exposes the root as a field and looks up both text
 * views. The first one that is absent ends the lookup with a NullPointerException naming its id.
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

public final class ActivityViewDeliveriesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by casting the root instead of by id lookup.
   */
  @NonNull
  public final ConstraintLayout clActivityViewDeliveriesRowRoot;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  private ActivityViewDeliveriesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActivityViewDeliveriesRowRoot, @NonNull TextView tvText1,
      @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.clActivityViewDeliveriesRowRoot = clActivityViewDeliveriesRowRoot;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDeliveriesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDeliveriesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the row's own root; a given parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_view_deliveries_row, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDeliveriesRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before either
      // text view is searched.
      ConstraintLayout clActivityViewDeliveriesRowRoot = (ConstraintLayout) rootView;

      // id is set before each lookup, so after a break it names the missing view.
      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // Reached only when both text views were found.
      return new ActivityViewDeliveriesRowBinding((ConstraintLayout) rootView,
          clActivityViewDeliveriesRowRoot, tvText1, tvText2);
    }
    // Example: if tv_text1 is found but tv_text2 is not, id equals R.id.tv_text2 and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
