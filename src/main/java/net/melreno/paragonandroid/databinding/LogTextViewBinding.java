/*
 * Binds the log_text_view layout: a ConstraintLayout root, exposed both as getRoot() and as
 * clLogTextView, that holds one text view, tvLogTextView. Both inflate overloads end in bind, and
 * bind requires that text view and throws naming its id if it is absent.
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

public final class LogTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLogTextView;

  @NonNull
  public final TextView tvLogTextView;

  private LogTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLogTextView, @NonNull TextView tvLogTextView) {
    this.rootView = rootView;
    this.clLogTextView = clLogTextView;
    this.tvLogTextView = tvLogTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens in the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.log_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogTextViewBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a ConstraintLayout fails here, before the text
    // view is looked up.
    ConstraintLayout clLogTextView = (ConstraintLayout) rootView;

    int id = R.id.tv_log_text_view;
    TextView tvLogTextView = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, a plain if is enough and no labelled block is needed to carry
    // the id to a shared error path.
    if (tvLogTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LogTextViewBinding((ConstraintLayout) rootView, clLogTextView, tvLogTextView);
  }
}
