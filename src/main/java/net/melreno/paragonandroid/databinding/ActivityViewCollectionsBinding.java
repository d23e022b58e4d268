/*
 * Wraps the activity_view_collections layout so callers reach its views through typed fields
 * instead of repeated id lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child once, wraps the included
 * title-and-search view in its own binding, and stores the results in final fields. A binding is
 * returned only when all of those views are present; otherwise bind stops at the first absent id
 * and throws.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

/**
 * Field references never change after construction, because every field is final and the private
 * constructor is reached only through bind.
 */
public final class ActivityViewCollectionsBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView accountlist;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRootViewCollections;

  @NonNull
  public final Button collectorMode;

  @NonNull
  public final CircularProgressIndicator cpiViewCollections;

  @NonNull
  public final TextView dateInView;

  /**
   * A nested binding for the included title-and-search layout, not a plain View; its children are
   * reached through that object's own fields.
   */
  @NonNull
  public final FragmentBlueTitleWithSearchViewBinding incTitleAndViewSearch;

  @NonNull
  public final Button rbOption1;

  @NonNull
  public final Button rbOption2;

  @NonNull
  public final TextView tvMenuDeliveryDate;

  private ActivityViewCollectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView accountlist, @NonNull ConstraintLayout clRootViewCollections,
      @NonNull Button collectorMode, @NonNull CircularProgressIndicator cpiViewCollections,
      @NonNull TextView dateInView,
      @NonNull FragmentBlueTitleWithSearchViewBinding incTitleAndViewSearch,
      @NonNull Button rbOption1, @NonNull Button rbOption2, @NonNull TextView tvMenuDeliveryDate) {
    this.rootView = rootView;
    this.accountlist = accountlist;
    this.clRootViewCollections = clRootViewCollections;
    this.collectorMode = collectorMode;
    this.cpiViewCollections = cpiViewCollections;
    this.dateInView = dateInView;
    this.incTitleAndViewSearch = incTitleAndViewSearch;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.tvMenuDeliveryDate = tvMenuDeliveryDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() into a
    // container or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given. The parent only supplies
    // layout parameters, and attaching is done by hand below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_view_collections, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewCollectionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labelled block leaves id
    // naming the view that was absent; the code after the block turns that into the error.
    missingId: {
      id = R.id.accountlist;
      ListView accountlist = ViewBindings.findChildViewById(rootView, id);
      if (accountlist == null) {
        break missingId;
      }

      // The root itself serves as this ConstraintLayout; a root of any other type fails this cast
      // with ClassCastException.
      ConstraintLayout clRootViewCollections = (ConstraintLayout) rootView;

      id = R.id.collector_mode;
      Button collectorMode = ViewBindings.findChildViewById(rootView, id);
      if (collectorMode == null) {
        break missingId;
      }

      id = R.id.cpiViewCollections;
      CircularProgressIndicator cpiViewCollections = ViewBindings.findChildViewById(rootView, id);
      if (cpiViewCollections == null) {
        break missingId;
      }

      id = R.id.dateInView;
      TextView dateInView = ViewBindings.findChildViewById(rootView, id);
      if (dateInView == null) {
        break missingId;
      }

      id = R.id.inc_title_and_view_search;
      View incTitleAndViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (incTitleAndViewSearch == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind, so the included layout's children
      // are resolved now, before the remaining views below are looked up.
      FragmentBlueTitleWithSearchViewBinding binding_incTitleAndViewSearch = FragmentBlueTitleWithSearchViewBinding.bind(incTitleAndViewSearch);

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

      id = R.id.tv_menu_delivery_date;
      TextView tvMenuDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDeliveryDate == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast again for the private
      // rootView field.
      return new ActivityViewCollectionsBinding((ConstraintLayout) rootView, accountlist,
          clRootViewCollections, collectorMode, cpiViewCollections, dateInView,
          binding_incTitleAndViewSearch, rbOption1, rbOption2, tvMenuDeliveryDate);
    }
    // Example: if accountlist and collector_mode are found but cpiViewCollections is not, the
    // break leaves id equal to R.id.cpiViewCollections. The message then carries that resource's
    // full name, and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
