/*
 * Binds the fragment_customer_detail layout: a ConstraintLayout root exposed as customer, plus
 * account and urn TextViews. inflate builds the tree and passes it to bind. bind checks account
 * and then urn, and throws NullPointerException naming the first missing id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentCustomerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  /**
   * Alias of rootView, set by a cast in bind rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout customer;

  @NonNull
  public final TextView urn;

  /**
   * account and urn are both TextViews, so their positions here and in bind's call must line up;
   * swapping them would compile and cross the fields.
   */
  private FragmentCustomerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView account, @NonNull ConstraintLayout customer, @NonNull TextView urn) {
    this.rootView = rootView;
    this.account = account;
    this.customer = customer;
    this.urn = urn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      // The cast sits after the account lookup, so a root of the wrong type throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout customer = (ConstraintLayout) rootView;

      id = R.id.urn;
      TextView urn = ViewBindings.findChildViewById(rootView, id);
      if (urn == null) {
        break missingId;
      }

      return new FragmentCustomerDetailBinding((ConstraintLayout) rootView, account, customer, urn);
    }
    // Resolves the id of the failed lookup, account or urn, into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
