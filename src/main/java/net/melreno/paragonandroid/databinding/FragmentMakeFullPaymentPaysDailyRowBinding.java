/*
 * Wraps one row of the pays-daily list: a LinearLayout holding four TextViews for day, value, paid
 * and balance, which are then filled through fields. Both inflate overloads end in bind over
 * R.layout.fragment_make_full_payment_pays_daily_row. bind casts the root to LinearLayout for
 * llhRowPaysDaily and then requires each TextView in turn, throwing a NullPointerException with
 * the name of the first missing id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentMakeFullPaymentPaysDailyRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView, since bind sets both from the one cast root.
   */
  @NonNull
  public final LinearLayout llhRowPaysDaily;

  @NonNull
  public final TextView tvRowPaysDailyBalance;

  @NonNull
  public final TextView tvRowPaysDailyDay;

  @NonNull
  public final TextView tvRowPaysDailyPaid;

  @NonNull
  public final TextView tvRowPaysDailyValue;

  /**
   * Private, so rows are only built through bind once all four TextViews have been found.
   */
  private FragmentMakeFullPaymentPaysDailyRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llhRowPaysDaily, @NonNull TextView tvRowPaysDailyBalance,
      @NonNull TextView tvRowPaysDailyDay, @NonNull TextView tvRowPaysDailyPaid,
      @NonNull TextView tvRowPaysDailyValue) {
    this.rootView = rootView;
    this.llhRowPaysDaily = llhRowPaysDaily;
    this.tvRowPaysDailyBalance = tvRowPaysDailyBalance;
    this.tvRowPaysDailyDay = tvRowPaysDailyDay;
    this.tvRowPaysDailyPaid = tvRowPaysDailyPaid;
    this.tvRowPaysDailyValue = tvRowPaysDailyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeFullPaymentPaysDailyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeFullPaymentPaysDailyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent without attaching, which gives it parent layout
    // parameters. It is added only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_make_full_payment_pays_daily_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeFullPaymentPaysDailyRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root of the wrong type fails with
      // ClassCastException before any child is checked. No break can happen before the first id is
      // stored.
      LinearLayout llhRowPaysDaily = (LinearLayout) rootView;

      // Balance is checked first, then day, paid and value. That order decides which id is
      // reported when more than one is absent.
      id = R.id.tv_row_pays_daily_balance;
      TextView tvRowPaysDailyBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPaysDailyBalance == null) {
        break missingId;
      }

      id = R.id.tv_row_pays_daily_day;
      TextView tvRowPaysDailyDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPaysDailyDay == null) {
        break missingId;
      }

      id = R.id.tv_row_pays_daily_paid;
      TextView tvRowPaysDailyPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPaysDailyPaid == null) {
        break missingId;
      }

      id = R.id.tv_row_pays_daily_value;
      TextView tvRowPaysDailyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPaysDailyValue == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null, so every field of the new row is set.
      return new FragmentMakeFullPaymentPaysDailyRowBinding((LinearLayout) rootView,
          llhRowPaysDaily, tvRowPaysDailyBalance, tvRowPaysDailyDay, tvRowPaysDailyPaid,
          tvRowPaysDailyValue);
    }
    // Example: if balance is found but day is not, id holds R.id.tv_row_pays_daily_day and the
    // message ends in a name of the form package:id/tv_row_pays_daily_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
