/*
 * View binding for the recycler_view_item_one_text_view layout: a RelativeLayout root with one
 * TextView, text1. bind casts the root first, then looks up text1 below it and throws a
 * NullPointerException naming the id if it is absent. Both inflate overloads end in the same bind.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class RecyclerViewItemOneTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView text1;

  private RecyclerViewItemOneTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView text1) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemOneTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemOneTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, because attachToRoot is false. Attaching
    // happens below, and only if requested.
    View root = inflater.inflate(R.layout.recycler_view_item_one_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemOneTextViewBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a RelativeLayout throws
    // ClassCastException instead of the missing-id exception.
    RelativeLayout relativeLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      // R here is this app's resource class, so the id looked up is the app's text1, not
      // android.R.id.text1.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new RecyclerViewItemOneTextViewBinding((RelativeLayout) rootView, relativeLayout, text1
         );
    }
    // Reached only through break missingId, when id is R.id.text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
