/*
 * Holds typed references to the views of the activity_main_settings layout, so callers reach each
 * view through a field instead of looking it up by id. Callers get an instance in one of two ways:
 * inflate builds R.layout.activity_main_settings and hands the result to bind, or a caller passes
 * an already inflated tree to bind directly. bind looks up each required id in a fixed order and
 * wraps each included layout in its own binding type. It builds the object only after every lookup
 * succeeds, so a partial binding is never returned. The first id that is not found ends the
 * lookup, and bind throws a NullPointerException that names that id.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;

/**
 * Every field is final and is set once by the private constructor, so a binding stays tied to the
 * one view tree it was built from; inflating again needs a new binding.
 */
public final class ActivityMainSettingsBinding implements ViewBinding {
  /**
   * The root of the bound tree, cast to ConstraintLayout in bind; it is private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTestParagonVirtue;

  @NonNull
  public final Button btnTestParagonWeb;

  /**
   * The field names are camelCase, but the id behind this one is btn_test_print; search the layout
   * by the id used in bind, not by the field name.
   */
  @NonNull
  public final Button btnTestPrint;

  @NonNull
  public final ConstraintLayout clActivityMainSettingsItems;

  /**
   * This is the same object as rootView, not a separate child: bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout clActivityMainSettingsRoot;

  @NonNull
  public final CircularProgressIndicator cpiMainSettingsActivity;

  /**
   * This holds the binding of an included layout rather than a view; its inner views are reached
   * through this object's own fields and its top view through its getRoot.
   */
  @NonNull
  public final SwitchMaterialGreenBackgroundBinding enableDeviceSwitchGreen;

  @NonNull
  public final SwitchMaterialGreenBackgroundBinding enableLogSwitchGreen;

  @NonNull
  public final EdittextGreenBackgroundBinding etBluetoothPrinterMacClickable;

  @NonNull
  public final EdittextGreenBackgroundBinding etBluetoothPrinterNameClickable;

  @NonNull
  public final EdittextGreenBackgroundBinding etHostClickable;

  @NonNull
  public final EdittextGreenBackgroundBinding etPortClickable;

  @NonNull
  public final EdittextGreenBackgroundBinding etTransferProtocolClickable;

  @NonNull
  public final EdittextGreenBackgroundBinding etUnitNameClickable;

  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBar;

  @NonNull
  public final TitleBlueBinding menuTitle;

  /**
   * This is found under id print_fragment and wrapped as BottomSheetLoadingScheduleBinding, so
   * that view must be the root of the layout that binding type reads.
   */
  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  @NonNull
  public final ScrollView svMainSettingsActivity;

  @NonNull
  public final TextviewGreenBackgroundBinding tvBluetoothPrinterMacTopic;

  @NonNull
  public final TextviewGreenBackgroundBinding tvBluetoothPrinterNameTopic;

  @NonNull
  public final TextviewGreenBackgroundBinding tvEnableDeviceTopic;

  @NonNull
  public final TextviewGreenBackgroundBinding tvEnableLogTopic;

  @NonNull
  public final TextviewGreenBackgroundBinding tvHostTopic;

  @NonNull
  public final TextviewGreenBackgroundBinding tvPortTopic;

  /**
   * Section headings use TextviewWhiteBackgroundBlueTextBinding, while the per-setting labels use
   * TextviewGreenBackgroundBinding.
   */
  @NonNull
  public final TextviewWhiteBackgroundBlueTextBinding tvPrinterParametersMainTopic;

  @NonNull
  public final TextviewWhiteBackgroundBlueTextBinding tvTransferParametersMainTopic;

  @NonNull
  public final TextviewGreenBackgroundBinding tvTransferProtocolTopic;

  @NonNull
  public final TextviewWhiteBackgroundBlueTextBinding tvUnitMainTopic;

  @NonNull
  public final TextviewGreenBackgroundBinding tvUnitNameTopic;

  /**
   * The constructor is private, so the only way to get an instance is bind, called directly or
   * through inflate; it stores each argument as given and checks nothing itself, leaving the null
   * checks to bind.
   */
  private ActivityMainSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTestParagonVirtue, @NonNull Button btnTestParagonWeb,
      @NonNull Button btnTestPrint, @NonNull ConstraintLayout clActivityMainSettingsItems,
      @NonNull ConstraintLayout clActivityMainSettingsRoot,
      @NonNull CircularProgressIndicator cpiMainSettingsActivity,
      @NonNull SwitchMaterialGreenBackgroundBinding enableDeviceSwitchGreen,
      @NonNull SwitchMaterialGreenBackgroundBinding enableLogSwitchGreen,
      @NonNull EdittextGreenBackgroundBinding etBluetoothPrinterMacClickable,
      @NonNull EdittextGreenBackgroundBinding etBluetoothPrinterNameClickable,
      @NonNull EdittextGreenBackgroundBinding etHostClickable,
      @NonNull EdittextGreenBackgroundBinding etPortClickable,
      @NonNull EdittextGreenBackgroundBinding etTransferProtocolClickable,
      @NonNull EdittextGreenBackgroundBinding etUnitNameClickable,
      @NonNull MultipleProgressBarsHorizontalBinding includeProgressBar,
      @NonNull TitleBlueBinding menuTitle,
      @NonNull BottomSheetLoadingScheduleBinding printFragment,
      @NonNull ScrollView svMainSettingsActivity,
      @NonNull TextviewGreenBackgroundBinding tvBluetoothPrinterMacTopic,
      @NonNull TextviewGreenBackgroundBinding tvBluetoothPrinterNameTopic,
      @NonNull TextviewGreenBackgroundBinding tvEnableDeviceTopic,
      @NonNull TextviewGreenBackgroundBinding tvEnableLogTopic,
      @NonNull TextviewGreenBackgroundBinding tvHostTopic,
      @NonNull TextviewGreenBackgroundBinding tvPortTopic,
      @NonNull TextviewWhiteBackgroundBlueTextBinding tvPrinterParametersMainTopic,
      @NonNull TextviewWhiteBackgroundBlueTextBinding tvTransferParametersMainTopic,
      @NonNull TextviewGreenBackgroundBinding tvTransferProtocolTopic,
      @NonNull TextviewWhiteBackgroundBlueTextBinding tvUnitMainTopic,
      @NonNull TextviewGreenBackgroundBinding tvUnitNameTopic) {
    this.rootView = rootView;
    this.btnTestParagonVirtue = btnTestParagonVirtue;
    this.btnTestParagonWeb = btnTestParagonWeb;
    this.btnTestPrint = btnTestPrint;
    this.clActivityMainSettingsItems = clActivityMainSettingsItems;
    this.clActivityMainSettingsRoot = clActivityMainSettingsRoot;
    this.cpiMainSettingsActivity = cpiMainSettingsActivity;
    this.enableDeviceSwitchGreen = enableDeviceSwitchGreen;
    this.enableLogSwitchGreen = enableLogSwitchGreen;
    this.etBluetoothPrinterMacClickable = etBluetoothPrinterMacClickable;
    this.etBluetoothPrinterNameClickable = etBluetoothPrinterNameClickable;
    this.etHostClickable = etHostClickable;
    this.etPortClickable = etPortClickable;
    this.etTransferProtocolClickable = etTransferProtocolClickable;
    this.etUnitNameClickable = etUnitNameClickable;
    this.includeProgressBar = includeProgressBar;
    this.menuTitle = menuTitle;
    this.printFragment = printFragment;
    this.svMainSettingsActivity = svMainSettingsActivity;
    this.tvBluetoothPrinterMacTopic = tvBluetoothPrinterMacTopic;
    this.tvBluetoothPrinterNameTopic = tvBluetoothPrinterNameTopic;
    this.tvEnableDeviceTopic = tvEnableDeviceTopic;
    this.tvEnableLogTopic = tvEnableLogTopic;
    this.tvHostTopic = tvHostTopic;
    this.tvPortTopic = tvPortTopic;
    this.tvPrinterParametersMainTopic = tvPrinterParametersMainTopic;
    this.tvTransferParametersMainTopic = tvTransferParametersMainTopic;
    this.tvTransferProtocolTopic = tvTransferProtocolTopic;
    this.tvUnitMainTopic = tvUnitMainTopic;
    this.tvUnitNameTopic = tvUnitNameTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the top of the tree a caller
    // places on screen.
    return rootView;
  }

  @NonNull
  public static ActivityMainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to resolve against,
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it, and false keeps
    // the inflater from attaching. With true, inflate would return parent instead of the inflated
    // root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_main_settings, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the exception comes after the root
    // is already in parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. ViewBindings.findChildViewById searches
   * below rootView, not rootView itself, and the cast partway through throws ClassCastException if
   * the root is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityMainSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that failed. When
    // several views are absent, the order of these steps decides which missing id is reported.
    missingId: {
      id = R.id.btnTestParagonVirtue;
      Button btnTestParagonVirtue = ViewBindings.findChildViewById(rootView, id);
      if (btnTestParagonVirtue == null) {
        break missingId;
      }

      id = R.id.btnTestParagonWeb;
      Button btnTestParagonWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnTestParagonWeb == null) {
        break missingId;
      }

      // Example: if btn_test_print is absent, id holds R.id.btn_test_print at the break. The code
      // after the block turns it into a name of the form package:id/btn_test_print, and the
      // exception message ends with that name.
      id = R.id.btn_test_print;
      Button btnTestPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnTestPrint == null) {
        break missingId;
      }

      id = R.id.cl_activity_main_settings_items;
      ConstraintLayout clActivityMainSettingsItems = ViewBindings.findChildViewById(rootView, id);
      if (clActivityMainSettingsItems == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is this view, so this step cannot break the
      // block, but the cast requires the layout's root to be a ConstraintLayout.
      ConstraintLayout clActivityMainSettingsRoot = (ConstraintLayout) rootView;

      id = R.id.cpiMainSettingsActivity;
      CircularProgressIndicator cpiMainSettingsActivity = ViewBindings.findChildViewById(rootView, id);
      if (cpiMainSettingsActivity == null) {
        break missingId;
      }

      id = R.id.enable_device_switch_green;
      View enableDeviceSwitchGreen = ViewBindings.findChildViewById(rootView, id);
      if (enableDeviceSwitchGreen == null) {
        break missingId;
      }
      // An included layout is found as a plain View and then handed to the child binding's bind.
      // That call runs its own required-view checks and may throw for ids inside the include
      // before this method finishes.
      SwitchMaterialGreenBackgroundBinding binding_enableDeviceSwitchGreen = SwitchMaterialGreenBackgroundBinding.bind(enableDeviceSwitchGreen);

      id = R.id.enable_log_switch_green;
      View enableLogSwitchGreen = ViewBindings.findChildViewById(rootView, id);
      if (enableLogSwitchGreen == null) {
        break missingId;
      }
      SwitchMaterialGreenBackgroundBinding binding_enableLogSwitchGreen = SwitchMaterialGreenBackgroundBinding.bind(enableLogSwitchGreen);

      id = R.id.et_bluetooth_printer_mac_clickable;
      View etBluetoothPrinterMacClickable = ViewBindings.findChildViewById(rootView, id);
      if (etBluetoothPrinterMacClickable == null) {
        break missingId;
      }
      EdittextGreenBackgroundBinding binding_etBluetoothPrinterMacClickable = EdittextGreenBackgroundBinding.bind(etBluetoothPrinterMacClickable);

      id = R.id.et_bluetooth_printer_name_clickable;
      View etBluetoothPrinterNameClickable = ViewBindings.findChildViewById(rootView, id);
      if (etBluetoothPrinterNameClickable == null) {
        break missingId;
      }
      EdittextGreenBackgroundBinding binding_etBluetoothPrinterNameClickable = EdittextGreenBackgroundBinding.bind(etBluetoothPrinterNameClickable);

      id = R.id.et_host_clickable;
      View etHostClickable = ViewBindings.findChildViewById(rootView, id);
      if (etHostClickable == null) {
        break missingId;
      }
      EdittextGreenBackgroundBinding binding_etHostClickable = EdittextGreenBackgroundBinding.bind(etHostClickable);

      id = R.id.et_port_clickable;
      View etPortClickable = ViewBindings.findChildViewById(rootView, id);
      if (etPortClickable == null) {
        break missingId;
      }
      EdittextGreenBackgroundBinding binding_etPortClickable = EdittextGreenBackgroundBinding.bind(etPortClickable);

      id = R.id.et_transfer_protocol_clickable;
      View etTransferProtocolClickable = ViewBindings.findChildViewById(rootView, id);
      if (etTransferProtocolClickable == null) {
        break missingId;
      }
      EdittextGreenBackgroundBinding binding_etTransferProtocolClickable = EdittextGreenBackgroundBinding.bind(etTransferProtocolClickable);

      id = R.id.et_unit_name_clickable;
      View etUnitNameClickable = ViewBindings.findChildViewById(rootView, id);
      if (etUnitNameClickable == null) {
        break missingId;
      }
      EdittextGreenBackgroundBinding binding_etUnitNameClickable = EdittextGreenBackgroundBinding.bind(etUnitNameClickable);

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      MultipleProgressBarsHorizontalBinding binding_includeProgressBar = MultipleProgressBarsHorizontalBinding.bind(includeProgressBar);

      id = R.id.menu_title;
      View menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }
      TitleBlueBinding binding_menuTitle = TitleBlueBinding.bind(menuTitle);

      id = R.id.print_fragment;
      View printFragment = ViewBindings.findChildViewById(rootView, id);
      if (printFragment == null) {
        break missingId;
      }
      // The view under print_fragment is treated as the root of the bottom sheet layout; the child
      // bind decides whether its inner views are present.
      BottomSheetLoadingScheduleBinding binding_printFragment = BottomSheetLoadingScheduleBinding.bind(printFragment);

      id = R.id.sv_main_settings_activity;
      ScrollView svMainSettingsActivity = ViewBindings.findChildViewById(rootView, id);
      if (svMainSettingsActivity == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_printer_mac_topic;
      View tvBluetoothPrinterMacTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothPrinterMacTopic == null) {
        break missingId;
      }
      TextviewGreenBackgroundBinding binding_tvBluetoothPrinterMacTopic = TextviewGreenBackgroundBinding.bind(tvBluetoothPrinterMacTopic);

      id = R.id.tv_bluetooth_printer_name_topic;
      View tvBluetoothPrinterNameTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothPrinterNameTopic == null) {
        break missingId;
      }
      TextviewGreenBackgroundBinding binding_tvBluetoothPrinterNameTopic = TextviewGreenBackgroundBinding.bind(tvBluetoothPrinterNameTopic);

      id = R.id.tv_enable_device_topic;
      View tvEnableDeviceTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableDeviceTopic == null) {
        break missingId;
      }
      TextviewGreenBackgroundBinding binding_tvEnableDeviceTopic = TextviewGreenBackgroundBinding.bind(tvEnableDeviceTopic);

      id = R.id.tv_enable_log_topic;
      View tvEnableLogTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableLogTopic == null) {
        break missingId;
      }
      TextviewGreenBackgroundBinding binding_tvEnableLogTopic = TextviewGreenBackgroundBinding.bind(tvEnableLogTopic);

      id = R.id.tv_host_topic;
      View tvHostTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTopic == null) {
        break missingId;
      }
      TextviewGreenBackgroundBinding binding_tvHostTopic = TextviewGreenBackgroundBinding.bind(tvHostTopic);

      id = R.id.tv_port_topic;
      View tvPortTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvPortTopic == null) {
        break missingId;
      }
      TextviewGreenBackgroundBinding binding_tvPortTopic = TextviewGreenBackgroundBinding.bind(tvPortTopic);

      id = R.id.tv_printer_parameters_main_topic;
      View tvPrinterParametersMainTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterParametersMainTopic == null) {
        break missingId;
      }
      TextviewWhiteBackgroundBlueTextBinding binding_tvPrinterParametersMainTopic = TextviewWhiteBackgroundBlueTextBinding.bind(tvPrinterParametersMainTopic);

      id = R.id.tv_transfer_parameters_main_topic;
      View tvTransferParametersMainTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferParametersMainTopic == null) {
        break missingId;
      }
      TextviewWhiteBackgroundBlueTextBinding binding_tvTransferParametersMainTopic = TextviewWhiteBackgroundBlueTextBinding.bind(tvTransferParametersMainTopic);

      id = R.id.tv_transfer_protocol_topic;
      View tvTransferProtocolTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferProtocolTopic == null) {
        break missingId;
      }
      TextviewGreenBackgroundBinding binding_tvTransferProtocolTopic = TextviewGreenBackgroundBinding.bind(tvTransferProtocolTopic);

      id = R.id.tv_unit_main_topic;
      View tvUnitMainTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitMainTopic == null) {
        break missingId;
      }
      TextviewWhiteBackgroundBlueTextBinding binding_tvUnitMainTopic = TextviewWhiteBackgroundBlueTextBinding.bind(tvUnitMainTopic);

      id = R.id.tv_unit_name_topic;
      View tvUnitNameTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitNameTopic == null) {
        break missingId;
      }
      // This is the last of the 28 lookups; reaching the return below means every required view
      // was found.
      TextviewGreenBackgroundBinding binding_tvUnitNameTopic = TextviewGreenBackgroundBinding.bind(tvUnitNameTopic);

      // rootView is cast again here and passed as the private root; the sixth argument,
      // clActivityMainSettingsRoot, is that same object.
      return new ActivityMainSettingsBinding((ConstraintLayout) rootView, btnTestParagonVirtue,
          btnTestParagonWeb, btnTestPrint, clActivityMainSettingsItems, clActivityMainSettingsRoot,
          cpiMainSettingsActivity, binding_enableDeviceSwitchGreen, binding_enableLogSwitchGreen,
          binding_etBluetoothPrinterMacClickable, binding_etBluetoothPrinterNameClickable,
          binding_etHostClickable, binding_etPortClickable, binding_etTransferProtocolClickable,
          binding_etUnitNameClickable, binding_includeProgressBar, binding_menuTitle,
          binding_printFragment, svMainSettingsActivity, binding_tvBluetoothPrinterMacTopic,
          binding_tvBluetoothPrinterNameTopic, binding_tvEnableDeviceTopic, binding_tvEnableLogTopic,
          binding_tvHostTopic, binding_tvPortTopic, binding_tvPrinterParametersMainTopic,
          binding_tvTransferParametersMainTopic, binding_tvTransferProtocolTopic,
          binding_tvUnitMainTopic, binding_tvUnitNameTopic);
    }
    // Only a break reaches this line, so id is set; getResourceName turns the int into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, rather than later when a field would be read as
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
