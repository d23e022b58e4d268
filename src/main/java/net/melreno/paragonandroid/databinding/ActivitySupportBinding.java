/*
 * Gives typed access to the views of the activity_support layout: six buttons, an included
 * progress-bar layout and an included title layout, all under a ConstraintLayout root. inflate
 * builds the tree and passes it to bind, which finds each view under the root, wraps the two
 * includes in their own bindings and creates the object through the private constructor. If any
 * required view is absent, bind throws a NullPointerException naming the first one, so every field
 * of a returned binding is set.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ActivitySupportBinding implements ViewBinding {
  /**
   * Root of the layout. clActivitySupportButtons is this same object, not a separate child
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownloadParagonMilkDeliveryApp;

  @NonNull
  public final Button btnDownloadTeamViewerQuickSupport;

  @NonNull
  public final Button btnHandheldBackupUploadViaWebApi;

  @NonNull
  public final Button btnOverrideSessionId;

  @NonNull
  public final Button btnTeamViewerQuickSupport;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final ConstraintLayout clActivitySupportButtons;

  /**
   * Binding of the included progress-bar layout. The views inside the include are reached through
   * it.
   */
  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBar;

  @NonNull
  public final FragmentBlueTitleBinding supportActivityTitle;

  /**
   * Private, so only bind creates instances, and only after all lookups have returned non-null.
   */
  private ActivitySupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownloadParagonMilkDeliveryApp,
      @NonNull Button btnDownloadTeamViewerQuickSupport,
      @NonNull Button btnHandheldBackupUploadViaWebApi, @NonNull Button btnOverrideSessionId,
      @NonNull Button btnTeamViewerQuickSupport, @NonNull Button btnTest,
      @NonNull ConstraintLayout clActivitySupportButtons,
      @NonNull MultipleProgressBarsHorizontalBinding includeProgressBar,
      @NonNull FragmentBlueTitleBinding supportActivityTitle) {
    this.rootView = rootView;
    this.btnDownloadParagonMilkDeliveryApp = btnDownloadParagonMilkDeliveryApp;
    this.btnDownloadTeamViewerQuickSupport = btnDownloadTeamViewerQuickSupport;
    this.btnHandheldBackupUploadViaWebApi = btnHandheldBackupUploadViaWebApi;
    this.btnOverrideSessionId = btnOverrideSessionId;
    this.btnTeamViewerQuickSupport = btnTeamViewerQuickSupport;
    this.btnTest = btnTest;
    this.clActivitySupportButtons = clActivitySupportButtons;
    this.includeProgressBar = includeProgressBar;
    this.supportActivityTitle = supportActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root. Attaching, when asked for,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated from activity_support by other means. Checks run in field order
   * and stop at the first absent view.
   */
  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btnDownloadParagonMilkDeliveryApp;
      Button btnDownloadParagonMilkDeliveryApp = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadParagonMilkDeliveryApp == null) {
        break missingId;
      }

      id = R.id.btnDownloadTeamViewerQuickSupport;
      Button btnDownloadTeamViewerQuickSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadTeamViewerQuickSupport == null) {
        break missingId;
      }

      id = R.id.btnHandheldBackupUploadViaWebApi;
      Button btnHandheldBackupUploadViaWebApi = ViewBindings.findChildViewById(rootView, id);
      if (btnHandheldBackupUploadViaWebApi == null) {
        break missingId;
      }

      id = R.id.btnOverrideSessionId;
      Button btnOverrideSessionId = ViewBindings.findChildViewById(rootView, id);
      if (btnOverrideSessionId == null) {
        break missingId;
      }

      id = R.id.btnTeamViewerQuickSupport;
      Button btnTeamViewerQuickSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamViewerQuickSupport == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      // A cast of the root itself, with no lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout clActivitySupportButtons = (ConstraintLayout) rootView;

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      // Only the include's root view is verified here; its inner views are bound by
      // MultipleProgressBarsHorizontalBinding.bind.
      MultipleProgressBarsHorizontalBinding binding_includeProgressBar = MultipleProgressBarsHorizontalBinding.bind(includeProgressBar);

      id = R.id.supportActivityTitle;
      View supportActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportActivityTitle == null) {
        break missingId;
      }
      FragmentBlueTitleBinding binding_supportActivityTitle = FragmentBlueTitleBinding.bind(supportActivityTitle);

      return new ActivitySupportBinding((ConstraintLayout) rootView,
          btnDownloadParagonMilkDeliveryApp, btnDownloadTeamViewerQuickSupport,
          btnHandheldBackupUploadViaWebApi, btnOverrideSessionId, btnTeamViewerQuickSupport,
          btnTest, clActivitySupportButtons, binding_includeProgressBar,
          binding_supportActivityTitle);
    }
    // Gives "package:type/entry", e.g. "net.melreno.paragonandroid:id/btnTest", naming the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the id of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
