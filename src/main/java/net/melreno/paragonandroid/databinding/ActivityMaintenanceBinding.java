/*
 * Gives typed access to the views of the activity_maintenance layout. inflate builds that layout
 * and passes its root to bind, which checks each required id in a fixed order before calling the
 * private constructor. Two fields, includeProgressBar and maintenanceTitle, hold bindings of
 * included layouts rather than views, and clMaintenance is the root itself. If any required view
 * is absent, bind stops at the first one and throws a NullPointerException carrying its resource
 * name.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backupData;

  /**
   * This is the same object as rootView: bind casts the root and stores it under both names.
   */
  @NonNull
  public final ConstraintLayout clMaintenance;

  @NonNull
  public final Button clearData;

  @NonNull
  public final CircularProgressIndicator cpiMaintenance;

  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBar;

  /**
   * This is the binding for the included title layout, and its inner views are reached through
   * this object. FragmentBlueTitleBinding.bind may throw for its own missing views while this
   * binding is built.
   */
  @NonNull
  public final FragmentBlueTitleBinding maintenanceTitle;

  @NonNull
  public final Button manageDeliverySequence;

  @NonNull
  public final TextView messageLog;

  @NonNull
  public final Button newVersionCheck;

  @NonNull
  public final Button restoreData;

  private ActivityMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backupData, @NonNull ConstraintLayout clMaintenance,
      @NonNull Button clearData, @NonNull CircularProgressIndicator cpiMaintenance,
      @NonNull MultipleProgressBarsHorizontalBinding includeProgressBar,
      @NonNull FragmentBlueTitleBinding maintenanceTitle,
      @NonNull Button manageDeliverySequence, @NonNull TextView messageLog,
      @NonNull Button newVersionCheck, @NonNull Button restoreData) {
    this.rootView = rootView;
    this.backupData = backupData;
    this.clMaintenance = clMaintenance;
    this.clearData = clearData;
    this.cpiMaintenance = cpiMaintenance;
    this.includeProgressBar = includeProgressBar;
    this.maintenanceTitle = maintenanceTitle;
    this.manageDeliverySequence = manageDeliverySequence;
    this.messageLog = messageLog;
    this.newVersionCheck = newVersionCheck;
    this.restoreData = restoreData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach getRoot() to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the result the layout's root rather than parent; it is
    // added to parent only if asked, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if restore_data is the only view absent, every earlier step passes. id holds
    // R.id.restore_data at the break, and the message below names restore_data.
    missingId: {
      id = R.id.backup_data;
      Button backupData = ViewBindings.findChildViewById(rootView, id);
      if (backupData == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it cannot break the block. It fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clMaintenance = (ConstraintLayout) rootView;

      id = R.id.clear_data;
      Button clearData = ViewBindings.findChildViewById(rootView, id);
      if (clearData == null) {
        break missingId;
      }

      id = R.id.cpiMaintenance;
      CircularProgressIndicator cpiMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (cpiMaintenance == null) {
        break missingId;
      }

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      MultipleProgressBarsHorizontalBinding binding_includeProgressBar = MultipleProgressBarsHorizontalBinding.bind(includeProgressBar);

      id = R.id.maintenance_title;
      View maintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceTitle == null) {
        break missingId;
      }
      FragmentBlueTitleBinding binding_maintenanceTitle = FragmentBlueTitleBinding.bind(maintenanceTitle);

      id = R.id.manage_delivery_sequence;
      Button manageDeliverySequence = ViewBindings.findChildViewById(rootView, id);
      if (manageDeliverySequence == null) {
        break missingId;
      }

      id = R.id.message_log;
      TextView messageLog = ViewBindings.findChildViewById(rootView, id);
      if (messageLog == null) {
        break missingId;
      }

      id = R.id.new_version_check;
      Button newVersionCheck = ViewBindings.findChildViewById(rootView, id);
      if (newVersionCheck == null) {
        break missingId;
      }

      id = R.id.restore_data;
      Button restoreData = ViewBindings.findChildViewById(rootView, id);
      if (restoreData == null) {
        break missingId;
      }

      return new ActivityMaintenanceBinding((ConstraintLayout) rootView, backupData, clMaintenance,
          clearData, cpiMaintenance, binding_includeProgressBar, binding_maintenanceTitle,
          manageDeliverySequence, messageLog, newVersionCheck, restoreData);
    }
    // Only a break reaches this line, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
