/*
 * Binds the fragment_blue_title_with_search_view layout: a LinearLayout root holding a framework
 * SearchView and a title TextView. inflate builds the tree and delegates to bind. bind checks
 * searchView and then tv_title, and throws NullPointerException naming the first one missing.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentBlueTitleWithSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as android.widget.SearchView, so the view under this id in the layout must be the
   * framework class; an appcompat SearchView, as used by the Cl variant, would fail with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvTitle;

  private FragmentBlueTitleWithSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView searchView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlueTitleWithSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlueTitleWithSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blue_title_with_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlueTitleWithSearchViewBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the throw names the lookup that broke out, for example tv_title
    // when searchView was found but the title was not.
    int id;
    missingId: {
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBlueTitleWithSearchViewBinding((LinearLayout) rootView, searchView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
