/*
 * Binds an activity_view_esop_customers tree with a ConstraintLayout root, holding its account
 * list, date and title text views, a title row and a platform search view. The inflate overloads
 * inflate the layout without attaching it and pass the root to bind. bind checks the children in a
 * fixed order and builds the instance once all are present. A missing child ends with a
 * NullPointerException carrying the resource name of its id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityViewEsopCustomersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView accountlist;

  /**
   * The root itself, cast inside bind after the account list lookup. As a result, a missing
   * account list is reported before the root's type is checked.
   */
  @NonNull
  public final ConstraintLayout clRootViewESOPCustomers;

  @NonNull
  public final TextView dateInView;

  @NonNull
  public final LinearLayout llTitleViewESOPCustomers;

  /**
   * This is android.widget.SearchView, unlike the appcompat SearchView held by the items-screen
   * binding, so the layout must declare the platform widget under this id.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView title;

  private ActivityViewEsopCustomersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView accountlist, @NonNull ConstraintLayout clRootViewESOPCustomers,
      @NonNull TextView dateInView, @NonNull LinearLayout llTitleViewESOPCustomers,
      @NonNull SearchView searchView, @NonNull TextView title) {
    this.rootView = rootView;
    this.accountlist = accountlist;
    this.clRootViewESOPCustomers = clRootViewESOPCustomers;
    this.dateInView = dateInView;
    this.llTitleViewESOPCustomers = llTitleViewESOPCustomers;
    this.searchView = searchView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewEsopCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewEsopCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the root is added by addView rather than
    // by inflate.
    View root = inflater.inflate(R.layout.activity_view_esop_customers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewEsopCustomersBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and a break leaves it naming the view that was not found.
    int id;
    missingId: {
      id = R.id.accountlist;
      // The result's type is inferred from the assignment, so a view of another class under this
      // id throws ClassCastException here instead of returning null.
      ListView accountlist = ViewBindings.findChildViewById(rootView, id);
      if (accountlist == null) {
        break missingId;
      }

      ConstraintLayout clRootViewESOPCustomers = (ConstraintLayout) rootView;

      id = R.id.dateInView;
      TextView dateInView = ViewBindings.findChildViewById(rootView, id);
      if (dateInView == null) {
        break missingId;
      }

      id = R.id.llTitleViewESOPCustomers;
      LinearLayout llTitleViewESOPCustomers = ViewBindings.findChildViewById(rootView, id);
      if (llTitleViewESOPCustomers == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityViewEsopCustomersBinding((ConstraintLayout) rootView, accountlist,
          clRootViewESOPCustomers, dateInView, llTitleViewESOPCustomers, searchView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
