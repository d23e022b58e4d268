/*
 * Binds the fragment_add_ntfn layout: a ScrollView with a switch, a spinner and its container, a
 * stop date picker, a table with a header row, labels, and two included sub-layouts. It reuses
 * several id names from the holiday binding, such as holiday_table and
 * fragment_add_holiday_cancel_save_button, but has no restart picker, spacer or tv_holiday_to.
 * inflate hands the root to bind, which checks each required child in a fixed order and builds the
 * instance only if none is missing.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentAddNtfnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for the included customer layout, built by FragmentCustomerDetailBinding.bind
   * during bind.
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
  public final Switch ntfn;

  @NonNull
  public final Spinner ntfnSpinner;

  @NonNull
  public final LinearLayout ntfnWidget;

  @NonNull
  public final LinearLayout stop;

  @NonNull
  public final DatePicker stopDate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvHolidayFrom;

  private FragmentAddNtfnBinding(@NonNull ScrollView rootView,
      @NonNull FragmentCustomerDetailBinding customer,
      @NonNull BrownSaveCancelButtonWithImagesBinding fragmentAddHolidayCancelSaveButton,
      @NonNull TableRow header, @NonNull TextView headerDelete,
      @NonNull LinearLayout holidayContainer, @NonNull TableLayout holidayTable,
      @NonNull Switch ntfn, @NonNull Spinner ntfnSpinner, @NonNull LinearLayout ntfnWidget,
      @NonNull LinearLayout stop, @NonNull DatePicker stopDate, @NonNull TextView title,
      @NonNull TextView tvHolidayFrom) {
    this.rootView = rootView;
    this.customer = customer;
    this.fragmentAddHolidayCancelSaveButton = fragmentAddHolidayCancelSaveButton;
    this.header = header;
    this.headerDelete = headerDelete;
    this.holidayContainer = holidayContainer;
    this.holidayTable = holidayTable;
    this.ntfn = ntfn;
    this.ntfnSpinner = ntfnSpinner;
    this.ntfnWidget = ntfnWidget;
    this.stop = stop;
    this.stopDate = stopDate;
    this.title = title;
    this.tvHolidayFrom = tvHolidayFrom;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNtfnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching, so that parent layout parameters still apply. It is
   * added to the parent only when attachToParent is true, a case where parent must not be null.
   * The single-argument form supplies null and false.
   */
  @NonNull
  public static FragmentAddNtfnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_ntfn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNtfnBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before every lookup, so a break leaves it holding the id that
    // came back null. When more than one view is missing, the earliest in this sequence wins.
    missingId: {
      id = R.id.customer;
      View customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }
      // Binding the include immediately means any exception from
      // FragmentCustomerDetailBinding.bind surfaces here, before the remaining lookups run.
      FragmentCustomerDetailBinding binding_customer = FragmentCustomerDetailBinding.bind(customer);

      id = R.id.fragment_add_holiday_cancel_save_button;
      View fragmentAddHolidayCancelSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddHolidayCancelSaveButton == null) {
        break missingId;
      }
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

      // From here the lookups differ from the holiday binding: ntfn, ntfn_spinner and ntfn_widget
      // are required in place of restart, restartDate and spacer, so a layout lacking any of them
      // fails bind.
      id = R.id.ntfn;
      Switch ntfn = ViewBindings.findChildViewById(rootView, id);
      if (ntfn == null) {
        break missingId;
      }

      id = R.id.ntfn_spinner;
      Spinner ntfnSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ntfnSpinner == null) {
        break missingId;
      }

      id = R.id.ntfn_widget;
      LinearLayout ntfnWidget = ViewBindings.findChildViewById(rootView, id);
      if (ntfnWidget == null) {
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

      // The ScrollView cast happens only once all thirteen lookups have passed, so a root of a
      // different type throws ClassCastException here even if every child was found.
      return new FragmentAddNtfnBinding((ScrollView) rootView, binding_customer,
          binding_fragmentAddHolidayCancelSaveButton, header, headerDelete, holidayContainer,
          holidayTable, ntfn, ntfnSpinner, ntfnWidget, stop, stopDate, title, tvHolidayFrom);
    }
    // The missing id becomes its resource name in the NullPointerException message, so the absent
    // view is named at bind time instead of failing later on a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
