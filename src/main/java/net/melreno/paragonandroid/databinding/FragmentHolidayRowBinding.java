/*
 * Binds the views of one holiday table row, so code that inflates a row can use them as fields: a
 * TableRow root holding a delete ImageButton and from and to TextViews. inflate builds
 * R.layout.fragment_holiday_row and passes its root to bind. bind throws a NullPointerException
 * naming the first of button_delete, from or to that cannot be found.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentHolidayRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final TextView from;

  /**
   * Same object as rootView, because bind casts the root for this field instead of looking it up.
   */
  @NonNull
  public final TableRow holidayRow;

  @NonNull
  public final TextView to;

  private FragmentHolidayRowBinding(@NonNull TableRow rootView,
      @NonNull ImageButton buttonDelete, @NonNull TextView from, @NonNull TableRow holidayRow,
      @NonNull TextView to) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.from = from;
    this.holidayRow = holidayRow;
    this.to = to;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidayRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false first lets the row take layout parameters from parent. If
    // attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_holiday_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidayRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_delete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      // A root that is not a TableRow fails here with ClassCastException, after button_delete and
      // from have been checked.
      TableRow holidayRow = (TableRow) rootView;

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      return new FragmentHolidayRowBinding((TableRow) rootView, buttonDelete, from, holidayRow, to);
    }
    // id still holds whichever of the three ids failed, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
