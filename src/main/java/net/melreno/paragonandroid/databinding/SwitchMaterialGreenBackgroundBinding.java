/*
 * Inflates or wraps a layout whose ConstraintLayout root holds one required SwitchMaterial, and
 * exposes the switch and the root as fields. clSwitchGreen and the private rootView point to the
 * same view object, so changes made through either affect one view.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import net.melreno.paragonandroid.R;

public final class SwitchMaterialGreenBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSwitchGreen;

  @NonNull
  public final SwitchMaterial greenSwitch;

  private SwitchMaterialGreenBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSwitchGreen, @NonNull SwitchMaterial greenSwitch) {
    this.rootView = rootView;
    this.clSwitchGreen = clSwitchGreen;
    this.greenSwitch = greenSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchMaterialGreenBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchMaterialGreenBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true the root is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.switch_material_green_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchMaterialGreenBackgroundBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another type throws a ClassCastException without
    // searching for green_switch.
    ConstraintLayout clSwitchGreen = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.green_switch;
      SwitchMaterial greenSwitch = ViewBindings.findChildViewById(rootView, id);
      // A missing switch breaks out with id still equal to R.id.green_switch, and the thrown
      // message then names it.
      if (greenSwitch == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object, stored in two
      // fields.
      return new SwitchMaterialGreenBackgroundBinding((ConstraintLayout) rootView, clSwitchGreen,
          greenSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
