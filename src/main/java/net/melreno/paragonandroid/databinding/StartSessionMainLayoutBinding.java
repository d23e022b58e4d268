/*
 * Inflates or wraps a ConstraintLayout-rooted screen holding two included sub-layouts, a
 * RecyclerView and a TextView. Each included view is found by id like any other child and then
 * handed to its own binding class, so those bindings sit here as nested fields. bind resolves the
 * four children in a fixed order and throws at the first missing one. clRootFragmentAlertDialog is
 * the root itself, not a child.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class StartSessionMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootFragmentAlertDialog;

  @NonNull
  public final FragmentBlueTitleBinding incTitle;

  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvItemsEndFinished;

  private StartSessionMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootFragmentAlertDialog,
      @NonNull FragmentBlueTitleBinding incTitle,
      @NonNull MultipleProgressBarsHorizontalBinding includeProgressBar,
      @NonNull RecyclerView rv, @NonNull TextView tvItemsEndFinished) {
    this.rootView = rootView;
    this.clRootFragmentAlertDialog = clRootFragmentAlertDialog;
    this.incTitle = incTitle;
    this.includeProgressBar = includeProgressBar;
    this.rv = rv;
    this.tvItemsEndFinished = tvItemsEndFinished;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartSessionMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartSessionMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added to parent afterwards only when asked, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.start_session_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartSessionMainLayoutBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a non-ConstraintLayout root fails first with a
    // ClassCastException.
    ConstraintLayout clRootFragmentAlertDialog = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.incTitle;
      // Looked up as a plain View and then passed to FragmentBlueTitleBinding.bind. Any exception
      // from that call leaves this method unhandled, before rv or tvItemsEndFinished are searched.
      View incTitle = ViewBindings.findChildViewById(rootView, id);
      if (incTitle == null) {
        break missingId;
      }
      FragmentBlueTitleBinding binding_incTitle = FragmentBlueTitleBinding.bind(incTitle);

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      // Order decides the reported id. With both includeProgressBar and rv absent, the break
      // happens here and the message names includeProgressBar, never rv.
      if (includeProgressBar == null) {
        break missingId;
      }
      MultipleProgressBarsHorizontalBinding binding_includeProgressBar = MultipleProgressBarsHorizontalBinding.bind(includeProgressBar);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvItemsEndFinished;
      TextView tvItemsEndFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsEndFinished == null) {
        break missingId;
      }

      return new StartSessionMainLayoutBinding((ConstraintLayout) rootView,
          clRootFragmentAlertDialog, binding_incTitle, binding_includeProgressBar, rv,
          tvItemsEndFinished);
    }
    // Reached only through a break; getResourceName converts the stored numeric id into the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
