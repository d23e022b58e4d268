/*
 * Gives typed access to the buttons_main_menu layout: eleven Buttons, an inner ConstraintLayout
 * and the ScrollView root. Both inflate methods end in bind, which looks up the eleven buttons and
 * then the inner container in a fixed order. A missing view makes bind throw a
 * NullPointerException naming the first one not found. Once every lookup succeeds, the root is
 * cast to ScrollView and the private constructor stores all thirteen references. getRoot and
 * svMainMenuButtons return the same object, while clMainMenuButtons is a separate child found by
 * id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class ButtonsMainMenuBinding implements ViewBinding {
  /**
   * The ScrollView that getRoot returns. It is the same object as svMainMenuButtons.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDownloadData;

  @NonNull
  public final Button btnMaintenance;

  @NonNull
  public final Button btnStockControl;

  @NonNull
  public final Button btnSupport;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button btnUploadData;

  @NonNull
  public final Button btnViewCollections;

  @NonNull
  public final Button btnViewDeliveries;

  @NonNull
  public final Button btnViewEsopDeliveries;

  @NonNull
  public final Button btnViewReports;

  @NonNull
  public final Button btnViewRoundsBook;

  /**
   * A child container found by id under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clMainMenuButtons;

  /**
   * Alias of rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ScrollView svMainMenuButtons;

  /**
   * Eleven consecutive Button parameters mean a reordering mistake compiles silently. The order
   * here has to match the call in bind argument by argument.
   */
  private ButtonsMainMenuBinding(@NonNull ScrollView rootView, @NonNull Button btnDownloadData,
      @NonNull Button btnMaintenance, @NonNull Button btnStockControl, @NonNull Button btnSupport,
      @NonNull Button btnTest, @NonNull Button btnUploadData, @NonNull Button btnViewCollections,
      @NonNull Button btnViewDeliveries, @NonNull Button btnViewEsopDeliveries,
      @NonNull Button btnViewReports, @NonNull Button btnViewRoundsBook,
      @NonNull ConstraintLayout clMainMenuButtons, @NonNull ScrollView svMainMenuButtons) {
    this.rootView = rootView;
    this.btnDownloadData = btnDownloadData;
    this.btnMaintenance = btnMaintenance;
    this.btnStockControl = btnStockControl;
    this.btnSupport = btnSupport;
    this.btnTest = btnTest;
    this.btnUploadData = btnUploadData;
    this.btnViewCollections = btnViewCollections;
    this.btnViewDeliveries = btnViewDeliveries;
    this.btnViewEsopDeliveries = btnViewEsopDeliveries;
    this.btnViewReports = btnViewReports;
    this.btnViewRoundsBook = btnViewRoundsBook;
    this.clMainMenuButtons = clMainMenuButtons;
    this.svMainMenuButtons = svMainMenuButtons;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and parent only provides layout parameters. The separate
   * addView keeps attaching optional, and attaching needs parent to be non-null.
   */
  @NonNull
  public static ButtonsMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buttons_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsMainMenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. If several views are absent, only
      // the earliest one in this sequence is reported.
      id = R.id.btn_download_data;
      Button btnDownloadData = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadData == null) {
        break missingId;
      }

      id = R.id.btn_maintenance;
      Button btnMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintenance == null) {
        break missingId;
      }

      id = R.id.btn_stock_control;
      Button btnStockControl = ViewBindings.findChildViewById(rootView, id);
      if (btnStockControl == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      Button btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btn_upload_data;
      Button btnUploadData = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadData == null) {
        break missingId;
      }

      id = R.id.btn_view_collections;
      Button btnViewCollections = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCollections == null) {
        break missingId;
      }

      id = R.id.btn_view_deliveries;
      Button btnViewDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDeliveries == null) {
        break missingId;
      }

      id = R.id.btn_view_esop_deliveries;
      Button btnViewEsopDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (btnViewEsopDeliveries == null) {
        break missingId;
      }

      id = R.id.btn_view_reports;
      Button btnViewReports = ViewBindings.findChildViewById(rootView, id);
      if (btnViewReports == null) {
        break missingId;
      }

      id = R.id.btn_view_rounds_book;
      Button btnViewRoundsBook = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRoundsBook == null) {
        break missingId;
      }

      // Last lookup; the container is also searched beneath rootView rather than taken from the
      // root.
      id = R.id.cl_main_menu_buttons;
      ConstraintLayout clMainMenuButtons = ViewBindings.findChildViewById(rootView, id);
      if (clMainMenuButtons == null) {
        break missingId;
      }

      // Cast only after all lookups succeed, so a root that is not a ScrollView throws
      // ClassCastException here, not the missing-view exception.
      ScrollView svMainMenuButtons = (ScrollView) rootView;

      // The root is cast again for the rootView argument, giving the same reference as
      // svMainMenuButtons.
      return new ButtonsMainMenuBinding((ScrollView) rootView, btnDownloadData, btnMaintenance,
          btnStockControl, btnSupport, btnTest, btnUploadData, btnViewCollections,
          btnViewDeliveries, btnViewEsopDeliveries, btnViewReports, btnViewRoundsBook,
          clMainMenuButtons, svMainMenuButtons);
    }
    // For example, if btn_view_reports is missing, btn_view_rounds_book and cl_main_menu_buttons
    // are never searched, and the message names btn_view_reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
