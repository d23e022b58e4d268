/*
 * Wraps one inflated activity_view_download_session tree and keeps direct references to its list,
 * two text views and two included sub-layouts. Callers get an instance from either inflate
 * overload, which inflates the layout and passes the new root to bind. They can also call bind on
 * a root they already hold. bind resolves each child by id in a fixed order and stops at the first
 * one that is absent. All fields are final and set once in the private constructor, so an instance
 * stays valid for as long as its view tree does.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityViewDownloadSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns, exposed under the layout's own id. bind gets it
   * by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout clViewDownloadSession;

  @NonNull
  public final ListView lvViewDownloadSession;

  @NonNull
  public final TextView tvViewDownloadSessionStepsFinished;

  @NonNull
  public final TextView tvViewDownloadSessionTimeCountDown;

  /**
   * Binding over an included sub-layout, built by handing the found child view to that layout's
   * own bind, so its children are resolved before this constructor runs.
   */
  @NonNull
  public final LogTextViewBinding viewDownloadSessionLog;

  @NonNull
  public final TitleBlueBinding viewDownloadSessionTitle;

  private ActivityViewDownloadSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clViewDownloadSession, @NonNull ListView lvViewDownloadSession,
      @NonNull TextView tvViewDownloadSessionStepsFinished,
      @NonNull TextView tvViewDownloadSessionTimeCountDown,
      @NonNull LogTextViewBinding viewDownloadSessionLog,
      @NonNull TitleBlueBinding viewDownloadSessionTitle) {
    this.rootView = rootView;
    this.clViewDownloadSession = clViewDownloadSession;
    this.lvViewDownloadSession = lvViewDownloadSession;
    this.tvViewDownloadSessionStepsFinished = tvViewDownloadSessionStepsFinished;
    this.tvViewDownloadSessionTimeCountDown = tvViewDownloadSessionTimeCountDown;
    this.viewDownloadSessionLog = viewDownloadSessionLog;
    this.viewDownloadSessionTitle = viewDownloadSessionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until the caller
   * adds it to one.
   */
  @NonNull
  public static ActivityViewDownloadSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDownloadSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent. The parent only supplies layout params, and attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.activity_view_download_session, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDownloadSessionBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException instead of the missing-view message.
    ConstraintLayout clViewDownloadSession = (ConstraintLayout) rootView;

    // Holds the id currently being looked up, so breaking out of the labeled block leaves it at
    // the id that was not found. For example, if the list and both text views exist but the log
    // view does not, id ends as view_download_session_log.
    int id;
    missingId: {
      id = R.id.lv_view_download_session;
      ListView lvViewDownloadSession = ViewBindings.findChildViewById(rootView, id);
      if (lvViewDownloadSession == null) {
        break missingId;
      }

      id = R.id.tv_view_download_session_steps_finished;
      TextView tvViewDownloadSessionStepsFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDownloadSessionStepsFinished == null) {
        break missingId;
      }

      id = R.id.tv_view_download_session_time_count_down;
      TextView tvViewDownloadSessionTimeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDownloadSessionTimeCountDown == null) {
        break missingId;
      }

      id = R.id.view_download_session_log;
      View viewDownloadSessionLog = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadSessionLog == null) {
        break missingId;
      }
      LogTextViewBinding binding_viewDownloadSessionLog =
          LogTextViewBinding.bind(viewDownloadSessionLog);

      id = R.id.view_download_session_title;
      View viewDownloadSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadSessionTitle == null) {
        break missingId;
      }
      TitleBlueBinding binding_viewDownloadSessionTitle = TitleBlueBinding.bind(viewDownloadSessionTitle);

      return new ActivityViewDownloadSessionBinding((ConstraintLayout) rootView,
          clViewDownloadSession, lvViewDownloadSession, tvViewDownloadSessionStepsFinished,
          tvViewDownloadSessionTimeCountDown, binding_viewDownloadSessionLog,
          binding_viewDownloadSessionTitle);
    }
    // Gives the entry name, e.g. "net.melreno.paragonandroid:id/view_download_session_log",
    // instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
