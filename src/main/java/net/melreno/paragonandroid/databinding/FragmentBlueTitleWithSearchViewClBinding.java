/*
 * Binds the fragment_blue_title_with_search_view_cl layout: a ConstraintLayout root holding an
 * appcompat SearchView and a title TextView. inflate builds the tree and hands it to bind. bind
 * checks searchView and then tv_title, and throws NullPointerException naming the first id that is
 * missing.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentBlueTitleWithSearchViewClBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind obtains it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * The androidx.appcompat SearchView, unlike the framework one in the LinearLayout variant; a
   * view of the other SearchView class under this id fails with ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvTitle;

  private FragmentBlueTitleWithSearchViewClBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull SearchView searchView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.searchView = searchView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlueTitleWithSearchViewClBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlueTitleWithSearchViewClBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blue_title_with_search_view_cl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlueTitleWithSearchViewClBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first and cannot break out, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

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

      // rootView is passed twice, once as the private root and once as the public clRoot.
      return new FragmentBlueTitleWithSearchViewClBinding((ConstraintLayout) rootView, clRoot,
          searchView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
