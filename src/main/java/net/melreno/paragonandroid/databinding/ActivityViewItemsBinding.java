/*
 * Binds an activity_view_items tree with a LinearLayout root, holding its recycler view, appcompat
 * search view and title. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the three children in order and throws a NullPointerException naming the first missing
 * id. Otherwise it returns an instance whose final fields never change.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityViewItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the appcompat SearchView, so a platform SearchView under the search id would fail the
   * implicit cast in bind.
   */
  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView title;

  private ActivityViewItemsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView search, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.search = search;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_view_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewItemsBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump straight to the shared error path with id
    // still set to the failing view's id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only at construction, so a non-LinearLayout root fails here, after all
      // children were found.
      return new ActivityViewItemsBinding((LinearLayout) rootView, recyclerView, search, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
