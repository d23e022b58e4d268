/*
 * Binds an activity_view_loading_schedule_customers tree with a LinearLayout root, holding its
 * customer details list, two text views and an included title sub-layout. The inflate overloads
 * inflate the layout and hand the root to bind. bind casts the root first, then looks up the
 * title, list and text views in that order, and builds the instance only if all are found. The
 * first missing view ends bind with a NullPointerException naming its id.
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

public final class ActivityViewLoadingScheduleCustomersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under its layout id, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llvLscd;

  /**
   * Binding over the included title view, created in bind by passing that child to the title
   * layout's own bind.
   */
  @NonNull
  public final FragmentBlueTitleBinding loadingScheduleCustomersDetailsTitle;

  @NonNull
  public final ListView lvLsCustDetails;

  @NonNull
  public final TextView tvItemSumAndDesc;

  @NonNull
  public final TextView tvRoundName;

  private ActivityViewLoadingScheduleCustomersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llvLscd,
      @NonNull FragmentBlueTitleBinding loadingScheduleCustomersDetailsTitle,
      @NonNull ListView lvLsCustDetails, @NonNull TextView tvItemSumAndDesc,
      @NonNull TextView tvRoundName) {
    this.rootView = rootView;
    this.llvLscd = llvLscd;
    this.loadingScheduleCustomersDetailsTitle = loadingScheduleCustomersDetailsTitle;
    this.lvLsCustDetails = lvLsCustDetails;
    this.tvItemSumAndDesc = tvItemSumAndDesc;
    this.tvRoundName = tvRoundName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewLoadingScheduleCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewLoadingScheduleCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, and attachToParent true requires it to
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_view_loading_schedule_customers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewLoadingScheduleCustomersBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a root of the wrong type fails with ClassCastException
    // before any child is checked.
    LinearLayout llvLscd = (LinearLayout) rootView;

    int id;
    missingId: {
      // The title is checked first, so if both the title and the list are absent, the error names
      // the title's id.
      id = R.id.loading_schedule_customers_details_title;
      View loadingScheduleCustomersDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingScheduleCustomersDetailsTitle == null) {
        break missingId;
      }
      FragmentBlueTitleBinding binding_loadingScheduleCustomersDetailsTitle = FragmentBlueTitleBinding.bind(loadingScheduleCustomersDetailsTitle);

      id = R.id.lv_lsCustDetails;
      ListView lvLsCustDetails = ViewBindings.findChildViewById(rootView, id);
      if (lvLsCustDetails == null) {
        break missingId;
      }

      id = R.id.tv_itemSumAndDesc;
      TextView tvItemSumAndDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSumAndDesc == null) {
        break missingId;
      }

      id = R.id.tv_roundName;
      TextView tvRoundName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundName == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail, because the cast at the top of bind already
      // succeeded.
      return new ActivityViewLoadingScheduleCustomersBinding((LinearLayout) rootView, llvLscd,
          binding_loadingScheduleCustomersDetailsTitle, lvLsCustDetails, tvItemSumAndDesc,
          tvRoundName);
    }
    // Uses the resource name, e.g. "net.melreno.paragonandroid:id/tv_roundName", instead of the
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
