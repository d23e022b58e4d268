/*
 * Binds the views of the view_deliveries_main_layout resource to typed final fields, so callers
 * reach them without their own lookups. Both inflate overloads end in bind. bind looks up every
 * required child by id in a fixed order and builds the object only if all of them are found;
 * otherwise it throws a NullPointerException naming the first absent id. The included
 * title-and-search layout is wrapped in its own binding and reached through incTitleAndViewSearch.
 * Every field is final and points into the same view tree that getRoot returns.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

public final class ViewDeliveriesMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills this field by casting the root itself rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clRootDeliveries;

  @NonNull
  public final CircularProgressIndicator cpiViewDeliveries;

  @NonNull
  public final TextView dateInView;

  /**
   * Binding for the included layout, built by passing that include's root view to its own bind, so
   * the views inside it are reached through this field.
   */
  @NonNull
  public final FragmentBlueTitleWithSearchViewBinding incTitleAndViewSearch;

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
  public final TextView tvMenuDeliveryDate;

  private ViewDeliveriesMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootDeliveries,
      @NonNull CircularProgressIndicator cpiViewDeliveries, @NonNull TextView dateInView,
      @NonNull FragmentBlueTitleWithSearchViewBinding incTitleAndViewSearch,
      @NonNull Button insertProduct, @NonNull ProgressBar progressBarCircular,
      @NonNull Button rbOption1, @NonNull Button rbOption2, @NonNull RecyclerView rv,
      @NonNull TextView tvMenuDeliveryDate) {
    this.rootView = rootView;
    this.clRootDeliveries = clRootDeliveries;
    this.cpiViewDeliveries = cpiViewDeliveries;
    this.dateInView = dateInView;
    this.incTitleAndViewSearch = incTitleAndViewSearch;
    this.insertProduct = insertProduct;
    this.progressBarCircular = progressBarCircular;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rv = rv;
    this.tvMenuDeliveryDate = tvMenuDeliveryDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveriesMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root stays detached and gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveriesMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, while a non-null
    // parent still supplies layout params; the root is then added by hand only when asked, so bind
    // always receives the layout's own root. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_deliveries_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveriesMainLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView, so the root's own id is
      // covered by this cast; a root that is not a ConstraintLayout throws ClassCastException
      // before any lookup runs.
      ConstraintLayout clRootDeliveries = (ConstraintLayout) rootView;

      id = R.id.cpiViewDeliveries;
      CircularProgressIndicator cpiViewDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (cpiViewDeliveries == null) {
        break missingId;
      }

      id = R.id.dateInView;
      TextView dateInView = ViewBindings.findChildViewById(rootView, id);
      if (dateInView == null) {
        break missingId;
      }

      id = R.id.inc_title_and_view_search;
      // Kept as a plain View because it is handed to the included layout's own bind, which can
      // itself throw for a view missing inside the include, before insert_product is checked.
      View incTitleAndViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (incTitleAndViewSearch == null) {
        break missingId;
      }
      FragmentBlueTitleWithSearchViewBinding binding_incTitleAndViewSearch = FragmentBlueTitleWithSearchViewBinding.bind(incTitleAndViewSearch);

      id = R.id.insert_product;
      Button insertProduct = ViewBindings.findChildViewById(rootView, id);
      if (insertProduct == null) {
        break missingId;
      }

      id = R.id.progressBarCircular;
      ProgressBar progressBarCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCircular == null) {
        break missingId;
      }

      id = R.id.rb_option1;
      Button rbOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption1 == null) {
        break missingId;
      }

      id = R.id.rb_option2;
      Button rbOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption2 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_menu_delivery_date;
      TextView tvMenuDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDeliveryDate == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView is passed twice, once as the private
      // root and once as clRootDeliveries.
      return new ViewDeliveriesMainLayoutBinding((ConstraintLayout) rootView, clRootDeliveries,
          cpiViewDeliveries, dateInView, binding_incTitleAndViewSearch, insertProduct,
          progressBarCircular, rbOption1, rbOption2, rv, tvMenuDeliveryDate);
    }
    // Turns the id into a readable resource name, e.g. "net.melreno.paragonandroid:id/rv", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if rb_option1 is found but rb_option2 is not, id still holds R.id.rb_option2 at
    // the break, rv and tv_menu_delivery_date are never looked up, and the message names
    // rb_option2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
