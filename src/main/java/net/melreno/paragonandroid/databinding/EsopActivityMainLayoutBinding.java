/*
 * Binds esop_activity_main_layout, a ConstraintLayout screen holding a RecyclerView, three
 * buttons, a circular progress bar, two delivery-date text views and two included sub-layouts.
 * bind looks up each child by ID in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. The two included views are passed to the bind methods of
 * their own binding classes, so they are exposed as nested bindings rather than raw views. All
 * fields are final and set once by the private constructor.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class EsopActivityMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself to fill both fields.
   */
  @NonNull
  public final ConstraintLayout clRootEsopActivityMain;

  /**
   * Nested binding for the view included with ID inc_title_and_view_search; that view's children
   * are reached through this object.
   */
  @NonNull
  public final FragmentBlueTitleWithSearchViewClBinding incTitleAndViewSearch;

  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBar;

  @NonNull
  public final Button insertProduct;

  @NonNull
  public final ProgressBar progressBarCircular;

  @NonNull
  public final Button rbOption1;

  @NonNull
  public final Button rbOption2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCurrentDeliveryDate;

  @NonNull
  public final TextView tvCurrentDeliveryDateName;

  private EsopActivityMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootEsopActivityMain,
      @NonNull FragmentBlueTitleWithSearchViewClBinding incTitleAndViewSearch,
      @NonNull MultipleProgressBarsHorizontalBinding includeProgressBar,
      @NonNull Button insertProduct, @NonNull ProgressBar progressBarCircular,
      @NonNull Button rbOption1, @NonNull Button rbOption2, @NonNull RecyclerView rv,
      @NonNull TextView tvCurrentDeliveryDate, @NonNull TextView tvCurrentDeliveryDateName) {
    this.rootView = rootView;
    this.clRootEsopActivityMain = clRootEsopActivityMain;
    this.incTitleAndViewSearch = incTitleAndViewSearch;
    this.includeProgressBar = includeProgressBar;
    this.insertProduct = insertProduct;
    this.progressBarCircular = progressBarCircular;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rv = rv;
    this.tvCurrentDeliveryDate = tvCurrentDeliveryDate;
    this.tvCurrentDeliveryDateName = tvCurrentDeliveryDateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsopActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsopActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.esop_activity_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsopActivityMainLayoutBinding bind(@NonNull View rootView) {
    ConstraintLayout clRootEsopActivityMain = (ConstraintLayout) rootView;

    // id is reused for every lookup, so whichever lookup fails, the message built from id names
    // that view. Lookups run in the order written, and the first absent view throws before later
    // IDs are checked, so one run reports only one missing view.
    int id = R.id.inc_title_and_view_search;
    View incTitleAndViewSearch = ViewBindings.findChildViewById(rootView, id);
    if (incTitleAndViewSearch == null) {
      // getResourceName turns the integer ID into its package:type/name form for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }
    // The included view is first found as a plain View and only then bound, so an absent include
    // is reported here before the nested bind runs.
    FragmentBlueTitleWithSearchViewClBinding binding_incTitleAndViewSearch = FragmentBlueTitleWithSearchViewClBinding.bind(incTitleAndViewSearch);

    id = R.id.includeProgressBar;
    View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (includeProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }
    // Any exception from the nested bind, such as one for a missing child of the included layout,
    // propagates out of this bind because nothing here catches it.
    MultipleProgressBarsHorizontalBinding binding_includeProgressBar = MultipleProgressBarsHorizontalBinding.bind(includeProgressBar);

    id = R.id.insert_product;
    Button insertProduct = ViewBindings.findChildViewById(rootView, id);
    if (insertProduct == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.progress_bar_circular;
    ProgressBar progressBarCircular = ViewBindings.findChildViewById(rootView, id);
    if (progressBarCircular == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.rb_option1;
    Button rbOption1 = ViewBindings.findChildViewById(rootView, id);
    if (rbOption1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.rb_option2;
    Button rbOption2 = ViewBindings.findChildViewById(rootView, id);
    if (rbOption2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.rv;
    // findChildViewById is generic, so assigning its result casts it to RecyclerView; a view with
    // this ID but of another type would throw ClassCastException.
    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_current_delivery_date;
    TextView tvCurrentDeliveryDate = ViewBindings.findChildViewById(rootView, id);
    if (tvCurrentDeliveryDate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_current_delivery_date_name;
    TextView tvCurrentDeliveryDateName = ViewBindings.findChildViewById(rootView, id);
    if (tvCurrentDeliveryDateName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // rootView is passed both as the root and as clRootEsopActivityMain, and the two included
    // sub-layouts go in as their binding objects, not as raw views.
    return new EsopActivityMainLayoutBinding((ConstraintLayout) rootView, clRootEsopActivityMain,
        binding_incTitleAndViewSearch, binding_includeProgressBar, insertProduct,
        progressBarCircular, rbOption1, rbOption2, rv, tvCurrentDeliveryDate,
        tvCurrentDeliveryDateName);
  }
}
