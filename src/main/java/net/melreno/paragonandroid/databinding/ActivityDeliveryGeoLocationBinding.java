/*
 * Holds typed references to the delivery geo-location layout: its root, a layers spinner, two
 * buttons and a text label. Inflate builds the view tree and bind looks up each child by id. A
 * missing id breaks out of the labelled block, and the NullPointerException then names the
 * resource that was not found. A binding is created only when all four children exist.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivityDeliveryGeoLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootDeliveryGeoLocation;

  @NonNull
  public final Spinner layersSpinner;

  @NonNull
  public final Button navigateToTheDeliveryLocation;

  @NonNull
  public final Button setTheDeliveryLocation;

  @NonNull
  public final TextView tvDeliveryGeoLocation;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded.
   */
  private ActivityDeliveryGeoLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootDeliveryGeoLocation, @NonNull Spinner layersSpinner,
      @NonNull Button navigateToTheDeliveryLocation, @NonNull Button setTheDeliveryLocation,
      @NonNull TextView tvDeliveryGeoLocation) {
    this.rootView = rootView;
    this.clRootDeliveryGeoLocation = clRootDeliveryGeoLocation;
    this.layersSpinner = layersSpinner;
    this.navigateToTheDeliveryLocation = navigateToTheDeliveryLocation;
    this.setTheDeliveryLocation = setTheDeliveryLocation;
    this.tvDeliveryGeoLocation = tvDeliveryGeoLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryGeoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryGeoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view; addView below does that when asked. A
    // true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_delivery_geo_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryGeoLocationBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup for the error message below.
    int id;
    missingId: {
      // The root is cast first, with no lookup, because the layout's root is this
      // ConstraintLayout.
      ConstraintLayout clRootDeliveryGeoLocation = (ConstraintLayout) rootView;

      // The lookups run in this order, so the first absent view is the one reported.
      id = R.id.layers_spinner;
      Spinner layersSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layersSpinner == null) {
        break missingId;
      }

      id = R.id.navigate_to_the_delivery_location;
      Button navigateToTheDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (navigateToTheDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.set_the_delivery_location;
      Button setTheDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (setTheDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.tv_delivery_geo_location;
      TextView tvDeliveryGeoLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryGeoLocation == null) {
        break missingId;
      }

      return new ActivityDeliveryGeoLocationBinding((ConstraintLayout) rootView,
          clRootDeliveryGeoLocation, layersSpinner, navigateToTheDeliveryLocation,
          setTheDeliveryLocation, tvDeliveryGeoLocation);
    }
    // Turns the numeric id into its resource name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
