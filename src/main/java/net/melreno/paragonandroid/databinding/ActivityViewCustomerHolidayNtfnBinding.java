/*
 * Gives typed access to the views of the activity_view_customer_holiday_ntfn layout, which holds a
 * status line, two date pickers with labels, an expandable list, scroll and table containers, and
 * three included sub-layouts. inflate builds the tree from the layout resource and passes its root
 * to bind. bind resolves fifteen children by id in a fixed order, wraps each included sub-layout
 * in its own binding class, and stores everything in final fields. The first id that cannot be
 * found ends the lookups and raises a NullPointerException naming that resource, so a returned
 * binding always has every field filled.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

/**
 * Only bind creates instances, and each of the sixteen public fields is final, so the references
 * stay fixed for the binding's lifetime.
 */
public final class ActivityViewCustomerHolidayNtfnBinding implements ViewBinding {
  /**
   * Private root of the inflated tree; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomChntfn;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root rather than by
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout clMainChntfn;

  @NonNull
  public final ConstraintLayout clMiddleHeaderChntfn;

  @NonNull
  public final CircularProgressIndicator cpiViewCustomerHolidayNtfn;

  /**
   * The two date pickers are separate views with separate ids, so each is checked independently in
   * bind and either one being absent fails the whole bind.
   */
  @NonNull
  public final DatePicker dpBottomReStartChntfn;

  @NonNull
  public final DatePicker dpBottomStopFromChntfn;

  @NonNull
  public final ExpandableListView elv1;

  /**
   * Nested binding for the included customer-detail layout; its inner views are reached through
   * this object, not through fields here.
   */
  @NonNull
  public final FragmentCustomerDetailBinding includeCustomerDetails;

  /**
   * Nested binding for the included save/cancel button layout.
   */
  @NonNull
  public final BrownSaveCancelButtonWithImagesBinding includeHolidayNtfnCancelSaveButton;

  @NonNull
  public final ScrollView svBottomChntfn;

  @NonNull
  public final ScrollView svMiddleHeaderChntfn;

  /**
   * Nested binding for the included title layout, despite holding no View type of its own in this
   * class.
   */
  @NonNull
  public final FragmentBlueTitleBinding titleChntfn;

  @NonNull
  public final TableLayout tlMiddleHeaderChntfn;

  @NonNull
  public final TextView tvBottomReStartChntfn;

  @NonNull
  public final TextView tvBottomStopFromChntfn;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private so the only way to get an instance is through bind, which guarantees no argument is
   * null.
   */
  private ActivityViewCustomerHolidayNtfnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomChntfn, @NonNull ConstraintLayout clMainChntfn,
      @NonNull ConstraintLayout clMiddleHeaderChntfn,
      @NonNull CircularProgressIndicator cpiViewCustomerHolidayNtfn,
      @NonNull DatePicker dpBottomReStartChntfn, @NonNull DatePicker dpBottomStopFromChntfn,
      @NonNull ExpandableListView elv1,
      @NonNull FragmentCustomerDetailBinding includeCustomerDetails,
      @NonNull BrownSaveCancelButtonWithImagesBinding includeHolidayNtfnCancelSaveButton,
      @NonNull ScrollView svBottomChntfn, @NonNull ScrollView svMiddleHeaderChntfn,
      @NonNull FragmentBlueTitleBinding titleChntfn, @NonNull TableLayout tlMiddleHeaderChntfn,
      @NonNull TextView tvBottomReStartChntfn, @NonNull TextView tvBottomStopFromChntfn,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clBottomChntfn = clBottomChntfn;
    this.clMainChntfn = clMainChntfn;
    this.clMiddleHeaderChntfn = clMiddleHeaderChntfn;
    this.cpiViewCustomerHolidayNtfn = cpiViewCustomerHolidayNtfn;
    this.dpBottomReStartChntfn = dpBottomReStartChntfn;
    this.dpBottomStopFromChntfn = dpBottomStopFromChntfn;
    this.elv1 = elv1;
    this.includeCustomerDetails = includeCustomerDetails;
    this.includeHolidayNtfnCancelSaveButton = includeHolidayNtfnCancelSaveButton;
    this.svBottomChntfn = svBottomChntfn;
    this.svMiddleHeaderChntfn = svMiddleHeaderChntfn;
    this.titleChntfn = titleChntfn;
    this.tlMiddleHeaderChntfn = tlMiddleHeaderChntfn;
    this.tvBottomReStartChntfn = tvBottomReStartChntfn;
    this.tvBottomStopFromChntfn = tvBottomStopFromChntfn;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewCustomerHolidayNtfnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add getRoot() to the
    // screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewCustomerHolidayNtfnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root; the parent, when
    // given, only supplies layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_view_customer_holiday_ntfn, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewCustomerHolidayNtfnBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so breaking out of this labelled block leaves it
    // holding the id that failed; the code after the block reports that id.
    missingId: {
      // Lookups run in the order written, and the first missing view wins: later views are never
      // searched once one is absent.
      id = R.id.cl_bottom_chntfn;
      ConstraintLayout clBottomChntfn = ViewBindings.findChildViewById(rootView, id);
      if (clBottomChntfn == null) {
        break missingId;
      }

      // The root itself is this layout; if the inflated root is not a ConstraintLayout the cast
      // throws ClassCastException before any later lookup.
      ConstraintLayout clMainChntfn = (ConstraintLayout) rootView;

      id = R.id.cl_middle_header_chntfn;
      ConstraintLayout clMiddleHeaderChntfn = ViewBindings.findChildViewById(rootView, id);
      if (clMiddleHeaderChntfn == null) {
        break missingId;
      }

      id = R.id.cpiViewCustomerHolidayNtfn;
      CircularProgressIndicator cpiViewCustomerHolidayNtfn = ViewBindings.findChildViewById(rootView, id);
      if (cpiViewCustomerHolidayNtfn == null) {
        break missingId;
      }

      id = R.id.dp_bottom_re_start_chntfn;
      DatePicker dpBottomReStartChntfn = ViewBindings.findChildViewById(rootView, id);
      if (dpBottomReStartChntfn == null) {
        break missingId;
      }

      id = R.id.dp_bottom_stop_from_chntfn;
      DatePicker dpBottomStopFromChntfn = ViewBindings.findChildViewById(rootView, id);
      if (dpBottomStopFromChntfn == null) {
        break missingId;
      }

      id = R.id.elv_1;
      ExpandableListView elv1 = ViewBindings.findChildViewById(rootView, id);
      if (elv1 == null) {
        break missingId;
      }

      id = R.id.include_customer_details;
      // Included layouts are found as plain Views, because only their binding classes know the
      // concrete type and children.
      View includeCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (includeCustomerDetails == null) {
        break missingId;
      }
      // Binding the included view here resolves its children immediately, before the remaining
      // lookups in this block continue.
      FragmentCustomerDetailBinding binding_includeCustomerDetails = FragmentCustomerDetailBinding.bind(includeCustomerDetails);

      id = R.id.include_holiday_ntfn_cancel_save_button;
      View includeHolidayNtfnCancelSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (includeHolidayNtfnCancelSaveButton == null) {
        break missingId;
      }
      // Same pattern for the button sub-layout: locate it as a View, then hand it to its own
      // binding's bind.
      BrownSaveCancelButtonWithImagesBinding binding_includeHolidayNtfnCancelSaveButton = BrownSaveCancelButtonWithImagesBinding.bind(includeHolidayNtfnCancelSaveButton);

      id = R.id.sv_bottom_chntfn;
      ScrollView svBottomChntfn = ViewBindings.findChildViewById(rootView, id);
      if (svBottomChntfn == null) {
        break missingId;
      }

      id = R.id.sv_middle_header_chntfn;
      ScrollView svMiddleHeaderChntfn = ViewBindings.findChildViewById(rootView, id);
      if (svMiddleHeaderChntfn == null) {
        break missingId;
      }

      id = R.id.title_chntfn;
      View titleChntfn = ViewBindings.findChildViewById(rootView, id);
      if (titleChntfn == null) {
        break missingId;
      }
      // The title sub-layout is wrapped last of the three included layouts, after both scroll
      // views have been found.
      FragmentBlueTitleBinding binding_titleChntfn = FragmentBlueTitleBinding.bind(titleChntfn);

      id = R.id.tl_middle_header_chntfn;
      TableLayout tlMiddleHeaderChntfn = ViewBindings.findChildViewById(rootView, id);
      if (tlMiddleHeaderChntfn == null) {
        break missingId;
      }

      id = R.id.tv_bottom_re_start_chntfn;
      TextView tvBottomReStartChntfn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomReStartChntfn == null) {
        break missingId;
      }

      id = R.id.tv_bottom_stop_from_chntfn;
      TextView tvBottomStopFromChntfn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomStopFromChntfn == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so every constructor argument is non-null;
      // the root is cast once more for the private rootView field.
      return new ActivityViewCustomerHolidayNtfnBinding((ConstraintLayout) rootView,
          clBottomChntfn, clMainChntfn, clMiddleHeaderChntfn, cpiViewCustomerHolidayNtfn,
          dpBottomReStartChntfn, dpBottomStopFromChntfn, elv1, binding_includeCustomerDetails,
          binding_includeHolidayNtfnCancelSaveButton, svBottomChntfn, svMiddleHeaderChntfn,
          binding_titleChntfn, tlMiddleHeaderChntfn, tvBottomReStartChntfn, tvBottomStopFromChntfn,
          tvStatus);
    }
    // Example: if cl_bottom_chntfn through elv_1 are found but include_customer_details is absent,
    // id still equals R.id.include_customer_details at the break, so the thrown message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
