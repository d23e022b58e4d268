/*
 * Binds the start-session layout, whose root is a LinearLayout that is also exposed as the public
 * field llvVss. The inflate overloads inflate the layout and hand its root to bind. bind checks
 * the list view, three text views and the included title in order, then builds the instance or
 * throws for the first id it could not find.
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

public final class ActivityViewStartSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the private root, not to a separate child.
   */
  @NonNull
  public final LinearLayout llvVss;

  @NonNull
  public final ListView lvLsStartSessionDetails;

  @NonNull
  public final TextView messageLogVss;

  @NonNull
  public final TextView tvItemsCountDown;

  @NonNull
  public final TextView tvItemsFinished;

  @NonNull
  public final FragmentBlueTitleBinding viewStartSessionTitle;

  /**
   * Private, so each instance comes from bind with every reference already checked.
   */
  private ActivityViewStartSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llvVss, @NonNull ListView lvLsStartSessionDetails,
      @NonNull TextView messageLogVss, @NonNull TextView tvItemsCountDown,
      @NonNull TextView tvItemsFinished, @NonNull FragmentBlueTitleBinding viewStartSessionTitle) {
    this.rootView = rootView;
    this.llvVss = llvVss;
    this.lvLsStartSessionDetails = lvLsStartSessionDetails;
    this.messageLogVss = messageLogVss;
    this.tvItemsCountDown = tvItemsCountDown;
    this.tvItemsFinished = tvItemsFinished;
    this.viewStartSessionTitle = viewStartSessionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewStartSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither takes a parent nor attaches the inflated layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewStartSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's root, so bind gets that root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_view_start_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewStartSessionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Taken from rootView by a cast with no id lookup, so a root that is not a LinearLayout
      // fails here with ClassCastException before any id is checked.
      LinearLayout llvVss = (LinearLayout) rootView;

      id = R.id.lv_lsStartSessionDetails;
      ListView lvLsStartSessionDetails = ViewBindings.findChildViewById(rootView, id);
      if (lvLsStartSessionDetails == null) {
        break missingId;
      }

      id = R.id.message_log_vss;
      TextView messageLogVss = ViewBindings.findChildViewById(rootView, id);
      if (messageLogVss == null) {
        break missingId;
      }

      id = R.id.tv_itemsCountDown;
      TextView tvItemsCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsCountDown == null) {
        break missingId;
      }

      id = R.id.tv_itemsFinished;
      TextView tvItemsFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsFinished == null) {
        break missingId;
      }

      id = R.id.view_start_session_title;
      View viewStartSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewStartSessionTitle == null) {
        break missingId;
      }
      // The title's nested bind runs last and can throw for views missing inside the included
      // layout.
      FragmentBlueTitleBinding binding_viewStartSessionTitle = FragmentBlueTitleBinding.bind(viewStartSessionTitle);

      return new ActivityViewStartSessionBinding((LinearLayout) rootView, llvVss,
          lvLsStartSessionDetails, messageLogVss, tvItemsCountDown, tvItemsFinished,
          binding_viewStartSessionTitle);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null, and it is
    // turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
