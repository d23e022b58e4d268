/*
 * Binds the fragment_add_holiday layout: a ScrollView holding date pickers for a stop and a
 * restart date, a holiday table with a header row, labels, and two included sub-layouts that are
 * bound through their own binding classes. Both inflate overloads end in bind. bind resolves every
 * child by id in a fixed order, binds the included layouts as it finds them, and builds the
 * instance only when nothing is missing. The fields are final and set once, and the nested binding
 * objects give access to the views inside the included layouts.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentAddHolidayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Binding for the included customer layout. Its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final FragmentCustomerDetailBinding customer;

  @NonNull
  public final BrownSaveCancelButtonWithImagesBinding fragmentAddHolidayCancelSaveButton;

  @NonNull
  public final TableRow header;

  @NonNull
  public final TextView headerDelete;

  @NonNull
  public final LinearLayout holidayContainer;

  @NonNull
  public final TableLayout holidayTable;

  @NonNull
  public final LinearLayout restart;

  @NonNull
  public final DatePicker restartDate;

  @NonNull
  public final View spacer;

  @NonNull
  public final LinearLayout stop;

  @NonNull
  public final DatePicker stopDate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvHolidayFrom;

  @NonNull
  public final TextView tvHolidayTo;

  private FragmentAddHolidayBinding(@NonNull ScrollView rootView,
      @NonNull FragmentCustomerDetailBinding customer,
      @NonNull BrownSaveCancelButtonWithImagesBinding fragmentAddHolidayCancelSaveButton,
      @NonNull TableRow header, @NonNull TextView headerDelete,
      @NonNull LinearLayout holidayContainer, @NonNull TableLayout holidayTable,
      @NonNull LinearLayout restart, @NonNull DatePicker restartDate, @NonNull View spacer,
      @NonNull LinearLayout stop, @NonNull DatePicker stopDate, @NonNull TextView title,
      @NonNull TextView tvHolidayFrom, @NonNull TextView tvHolidayTo) {
    this.rootView = rootView;
    this.customer = customer;
    this.fragmentAddHolidayCancelSaveButton = fragmentAddHolidayCancelSaveButton;
    this.header = header;
    this.headerDelete = headerDelete;
    this.holidayContainer = holidayContainer;
    this.holidayTable = holidayTable;
    this.restart = restart;
    this.restartDate = restartDate;
    this.spacer = spacer;
    this.stop = stop;
    this.stopDate = stopDate;
    this.title = title;
    this.tvHolidayFrom = tvHolidayFrom;
    this.tvHolidayTo = tvHolidayTo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, so the parent's layout parameters apply without attaching, then adds the
   * root only when attachToParent is true, which needs a non-null parent. The one-argument
   * overload passes null and false.
   */
  @NonNull
  public static FragmentAddHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddHolidayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first writes its id, so breaking out of the labeled block leaves id set to the
      // view that was not found. If several views are absent, only the first in this order is
      // reported.
      id = R.id.customer;
      View customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }
      // The included view is bound straight away by its own class, so any exception thrown inside
      // FragmentCustomerDetailBinding.bind propagates from here before the later ids are checked.
      FragmentCustomerDetailBinding binding_customer = FragmentCustomerDetailBinding.bind(customer);

      id = R.id.fragment_add_holiday_cancel_save_button;
      View fragmentAddHolidayCancelSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddHolidayCancelSaveButton == null) {
        break missingId;
      }
      // Same pattern for the button bar: the outer lookup only proves the include exists, while
      // its inner views are resolved by BrownSaveCancelButtonWithImagesBinding.bind.
      BrownSaveCancelButtonWithImagesBinding binding_fragmentAddHolidayCancelSaveButton = BrownSaveCancelButtonWithImagesBinding.bind(fragmentAddHolidayCancelSaveButton);

      id = R.id.header;
      TableRow header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_delete;
      TextView headerDelete = ViewBindings.findChildViewById(rootView, id);
      if (headerDelete == null) {
        break missingId;
      }

      id = R.id.holiday_container;
      LinearLayout holidayContainer = ViewBindings.findChildViewById(rootView, id);
      if (holidayContainer == null) {
        break missingId;
      }

      id = R.id.holiday_table;
      TableLayout holidayTable = ViewBindings.findChildViewById(rootView, id);
      if (holidayTable == null) {
        break missingId;
      }

      id = R.id.restart;
      LinearLayout restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.restartDate;
      DatePicker restartDate = ViewBindings.findChildViewById(rootView, id);
      if (restartDate == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.stop;
      LinearLayout stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.stopDate;
      DatePicker stopDate = ViewBindings.findChildViewById(rootView, id);
      if (stopDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_holiday_from;
      TextView tvHolidayFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayFrom == null) {
        break missingId;
      }

      id = R.id.tv_holiday_to;
      TextView tvHolidayTo = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayTo == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all fourteen lookups pass, so a root of another type
      // fails here with ClassCastException even when every child exists.
      return new FragmentAddHolidayBinding((ScrollView) rootView, binding_customer,
          binding_fragmentAddHolidayCancelSaveButton, header, headerDelete, holidayContainer,
          holidayTable, restart, restartDate, spacer, stop, stopDate, title, tvHolidayFrom,
          tvHolidayTo);
    }
    // Resolves the failing id to its resource name and throws NullPointerException carrying it, so
    // a missing view is reported when binding rather than on a later field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
