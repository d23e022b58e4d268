/*
 * Binds the fragment_customer_address layout: a ConstraintLayout root and six TextViews for
 * property, street, locality, town, county and postcode. inflate builds the tree and passes it to
 * bind. bind checks the six ids in alphabetical field order and throws NullPointerException naming
 * the first missing one.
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

public final class FragmentCustomerAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as the private rootView returned by getRoot; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clRootFragmentCustomerAddress;

  @NonNull
  public final TextView county;

  @NonNull
  public final TextView locality;

  @NonNull
  public final TextView postcode;

  @NonNull
  public final TextView property;

  @NonNull
  public final TextView street;

  @NonNull
  public final TextView town;

  /**
   * Arguments arrive already null-checked by bind. All but the first two are TextViews, so a
   * swapped position here or in bind's call would still compile and silently cross the fields.
   */
  private FragmentCustomerAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootFragmentCustomerAddress, @NonNull TextView county,
      @NonNull TextView locality, @NonNull TextView postcode, @NonNull TextView property,
      @NonNull TextView street, @NonNull TextView town) {
    this.rootView = rootView;
    this.clRootFragmentCustomerAddress = clRootFragmentCustomerAddress;
    this.county = county;
    this.locality = locality;
    this.postcode = postcode;
    this.property = property;
    this.street = street;
    this.town = town;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attachment happens below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customer_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before the id checks.
      ConstraintLayout clRootFragmentCustomerAddress = (ConstraintLayout) rootView;

      // Lookups run county, locality, postcode, property, street, town; if both postcode and town
      // are missing, the exception names postcode.
      id = R.id.county;
      TextView county = ViewBindings.findChildViewById(rootView, id);
      if (county == null) {
        break missingId;
      }

      id = R.id.locality;
      TextView locality = ViewBindings.findChildViewById(rootView, id);
      if (locality == null) {
        break missingId;
      }

      id = R.id.postcode;
      TextView postcode = ViewBindings.findChildViewById(rootView, id);
      if (postcode == null) {
        break missingId;
      }

      id = R.id.property;
      TextView property = ViewBindings.findChildViewById(rootView, id);
      if (property == null) {
        break missingId;
      }

      id = R.id.street;
      TextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.town;
      TextView town = ViewBindings.findChildViewById(rootView, id);
      if (town == null) {
        break missingId;
      }

      return new FragmentCustomerAddressBinding((ConstraintLayout) rootView,
          clRootFragmentCustomerAddress, county, locality, postcode, property, street, town);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
