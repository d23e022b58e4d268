/*
 * Binds an activity_view_end_session tree whose root is a LinearLayout, holding its details list,
 * three text views and an included title sub-layout. Either inflate overload inflates the layout
 * without attaching it and then passes the root to bind. bind finds each child by id in turn,
 * wraps the title view in its own binding, and builds the instance only when every lookup
 * succeeds. A missing child ends bind with a NullPointerException that names the missing id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityViewEndSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under its layout id, obtained by a cast in bind, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llvVes;

  @NonNull
  public final ListView lvLsEndSessionDetails;

  @NonNull
  public final TextView messageLogVes;

  @NonNull
  public final TextView tvItemSumAndDesc;

  @NonNull
  public final TextView tvItemsEndFinished;

  /**
   * Binding over the included title view. Any exception thrown by that layout's bind propagates
   * out of this bind unchanged.
   */
  @NonNull
  public final FragmentBlueTitleBinding viewEndSessionTitle;

  private ActivityViewEndSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llvVes, @NonNull ListView lvLsEndSessionDetails,
      @NonNull TextView messageLogVes, @NonNull TextView tvItemSumAndDesc,
      @NonNull TextView tvItemsEndFinished,
      @NonNull FragmentBlueTitleBinding viewEndSessionTitle) {
    this.rootView = rootView;
    this.llvVes = llvVes;
    this.lvLsEndSessionDetails = lvLsEndSessionDetails;
    this.messageLogVes = messageLogVes;
    this.tvItemSumAndDesc = tvItemSumAndDesc;
    this.tvItemsEndFinished = tvItemsEndFinished;
    this.viewEndSessionTitle = viewEndSessionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewEndSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewEndSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; addView below
    // attaches it only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_view_end_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewEndSessionBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong type fails before any child is checked.
    LinearLayout llvVes = (LinearLayout) rootView;

    // The lookups run list, message text, sum text, finished text, then title. The first null
    // breaks out with id still set to that view's id, and later views are not checked.
    int id;
    missingId: {
      id = R.id.lv_lsEndSessionDetails;
      ListView lvLsEndSessionDetails = ViewBindings.findChildViewById(rootView, id);
      if (lvLsEndSessionDetails == null) {
        break missingId;
      }

      id = R.id.message_log_ves;
      TextView messageLogVes = ViewBindings.findChildViewById(rootView, id);
      if (messageLogVes == null) {
        break missingId;
      }

      id = R.id.tv_itemSumAndDesc;
      TextView tvItemSumAndDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSumAndDesc == null) {
        break missingId;
      }

      id = R.id.tv_itemsEndFinished;
      TextView tvItemsEndFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsEndFinished == null) {
        break missingId;
      }

      id = R.id.view_end_session_title;
      View viewEndSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewEndSessionTitle == null) {
        break missingId;
      }
      FragmentBlueTitleBinding binding_viewEndSessionTitle = FragmentBlueTitleBinding.bind(viewEndSessionTitle);

      return new ActivityViewEndSessionBinding((LinearLayout) rootView, llvVes,
          lvLsEndSessionDetails, messageLogVes, tvItemSumAndDesc, tvItemsEndFinished,
          binding_viewEndSessionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that want to handle a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
