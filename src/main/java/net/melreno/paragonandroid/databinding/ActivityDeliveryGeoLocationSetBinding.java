/*
 * Holds typed references to the layout for setting a delivery location: its root, back, cancel and
 * save buttons, a layers spinner and a text label. Inflate builds the view tree and bind checks
 * each child by id before building the binding. If any child is absent, control leaves the
 * labelled block and a NullPointerException names that id. No partly filled binding is ever
 * returned.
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

public final class ActivityDeliveryGeoLocationSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backDeliveryLocation;

  @NonNull
  public final Button cancelDeliveryLocation;

  @NonNull
  public final ConstraintLayout clRootDeliveryGeoLocationSet;

  @NonNull
  public final Spinner layersSpinnerSetDeliveryLocation;

  @NonNull
  public final Button saveDeliveryLocation;

  @NonNull
  public final TextView tvSetDeliveryGeoLocation;

  /**
   * Private, so instances are made only by bind, once all five child views have been found.
   */
  private ActivityDeliveryGeoLocationSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backDeliveryLocation, @NonNull Button cancelDeliveryLocation,
      @NonNull ConstraintLayout clRootDeliveryGeoLocationSet,
      @NonNull Spinner layersSpinnerSetDeliveryLocation, @NonNull Button saveDeliveryLocation,
      @NonNull TextView tvSetDeliveryGeoLocation) {
    this.rootView = rootView;
    this.backDeliveryLocation = backDeliveryLocation;
    this.cancelDeliveryLocation = cancelDeliveryLocation;
    this.clRootDeliveryGeoLocationSet = clRootDeliveryGeoLocationSet;
    this.layersSpinnerSetDeliveryLocation = layersSpinnerSetDeliveryLocation;
    this.saveDeliveryLocation = saveDeliveryLocation;
    this.tvSetDeliveryGeoLocation = tvSetDeliveryGeoLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryGeoLocationSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryGeoLocationSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false. The optional addView call is the only step that attaches
    // the view, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_delivery_geo_location_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a missing child throws even after addView
    // has run.
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryGeoLocationSetBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the exception can report which view is absent.
    int id;
    missingId: {
      // Children are checked in this order, so if several are missing, the first one here is the
      // one named.
      id = R.id.back_delivery_location;
      Button backDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (backDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.cancel_delivery_location;
      Button cancelDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeliveryLocation == null) {
        break missingId;
      }

      // The root needs no lookup; the cast fails if the layout's root is not a ConstraintLayout.
      ConstraintLayout clRootDeliveryGeoLocationSet = (ConstraintLayout) rootView;

      id = R.id.layers_spinner_set_delivery_location;
      Spinner layersSpinnerSetDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (layersSpinnerSetDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.save_delivery_location;
      Button saveDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (saveDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.tv_set_delivery_geo_location;
      TextView tvSetDeliveryGeoLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDeliveryGeoLocation == null) {
        break missingId;
      }

      return new ActivityDeliveryGeoLocationSetBinding((ConstraintLayout) rootView,
          backDeliveryLocation, cancelDeliveryLocation, clRootDeliveryGeoLocationSet,
          layersSpinnerSetDeliveryLocation, saveDeliveryLocation, tvSetDeliveryGeoLocation);
    }
    // Reached only after a break, when id names the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
