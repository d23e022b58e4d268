/*
 * Gives typed access to the views of the fragment_alert_dialog layout: three buttons, a text input
 * inside its TextInputLayout, a spinner, a list, an image, four text views and four constraint
 * barriers. Either inflate overload builds the view tree and hands it to bind. bind looks up every
 * required child by id and throws with the resource name of the first one that is absent. bind can
 * also be called directly on a tree inflated elsewhere, and the object keeps only final references
 * to that one tree.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;

public final class FragmentAlertDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also exposed publicly as
   * clRootFragmentAlertDialog.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barriers are ConstraintLayout helpers, but bind requires them like any other view, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier brrButtonsBottomCancelFragmentAlertDialog;

  @NonNull
  public final Barrier brrButtonsTopCancelFragmentAlertDialog;

  @NonNull
  public final Barrier brrViewsBottomOfSpinnerFragmentAlertDialog;

  @NonNull
  public final Barrier brrViewsFragmentAlertDialog;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnNeutralDialog;

  @NonNull
  public final MaterialButton btnOkDialog;

  /**
   * Same instance as rootView, obtained in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRootFragmentAlertDialog;

  @NonNull
  public final AutoCompleteTextView etdInputDialog;

  @NonNull
  public final ImageView ivDialogImage;

  @NonNull
  public final RecyclerView rvDialog;

  @NonNull
  public final Spinner spinnerInputDialog;

  @NonNull
  public final TextInputLayout tilDialog;

  @NonNull
  public final TextView tvDialogCustomerUrnFragmentAlertDialog;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view argument
   * against null before storing it.
   */
  private FragmentAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brrButtonsBottomCancelFragmentAlertDialog,
      @NonNull Barrier brrButtonsTopCancelFragmentAlertDialog,
      @NonNull Barrier brrViewsBottomOfSpinnerFragmentAlertDialog,
      @NonNull Barrier brrViewsFragmentAlertDialog, @NonNull MaterialButton btnCancelDialog,
      @NonNull MaterialButton btnNeutralDialog, @NonNull MaterialButton btnOkDialog,
      @NonNull ConstraintLayout clRootFragmentAlertDialog,
      @NonNull AutoCompleteTextView etdInputDialog, @NonNull ImageView ivDialogImage,
      @NonNull RecyclerView rvDialog, @NonNull Spinner spinnerInputDialog,
      @NonNull TextInputLayout tilDialog,
      @NonNull TextView tvDialogCustomerUrnFragmentAlertDialog, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.brrButtonsBottomCancelFragmentAlertDialog = brrButtonsBottomCancelFragmentAlertDialog;
    this.brrButtonsTopCancelFragmentAlertDialog = brrButtonsTopCancelFragmentAlertDialog;
    this.brrViewsBottomOfSpinnerFragmentAlertDialog = brrViewsBottomOfSpinnerFragmentAlertDialog;
    this.brrViewsFragmentAlertDialog = brrViewsFragmentAlertDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.btnNeutralDialog = btnNeutralDialog;
    this.btnOkDialog = btnOkDialog;
    this.clRootFragmentAlertDialog = clRootFragmentAlertDialog;
    this.etdInputDialog = etdInputDialog;
    this.ivDialogImage = ivDialogImage;
    this.rvDialog = rvDialog;
    this.spinnerInputDialog = spinnerInputDialog;
    this.tilDialog = tilDialog;
    this.tvDialogCustomerUrnFragmentAlertDialog = tvDialogCustomerUrnFragmentAlertDialog;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root element are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so the inflater can build the root's layout params
    // from it; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_alert_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id whose lookup failed.
    int id;
    // Every failed lookup breaks out to the throw after this block, and only the full success path
    // returns from inside it; since lookups run in this order, the first missing view in the order
    // is the one reported.
    missingId: {
      id = R.id.brrButtonsBottomCancelFragmentAlertDialog;
      // findChildViewById returns null when no view under rootView has the id. The result type is
      // taken from the variable, so a view of another class under this id fails with
      // ClassCastException instead.
      Barrier brrButtonsBottomCancelFragmentAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (brrButtonsBottomCancelFragmentAlertDialog == null) {
        break missingId;
      }

      id = R.id.brrButtonsTopCancelFragmentAlertDialog;
      Barrier brrButtonsTopCancelFragmentAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (brrButtonsTopCancelFragmentAlertDialog == null) {
        break missingId;
      }

      id = R.id.brrViewsBottomOfSpinnerFragmentAlertDialog;
      Barrier brrViewsBottomOfSpinnerFragmentAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (brrViewsBottomOfSpinnerFragmentAlertDialog == null) {
        break missingId;
      }

      id = R.id.brrViewsFragmentAlertDialog;
      Barrier brrViewsFragmentAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (brrViewsFragmentAlertDialog == null) {
        break missingId;
      }

      id = R.id.btn_cancel_dialog;
      MaterialButton btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.btn_neutral_dialog;
      MaterialButton btnNeutralDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutralDialog == null) {
        break missingId;
      }

      id = R.id.btn_ok_dialog;
      MaterialButton btnOkDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDialog == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout clRootFragmentAlertDialog = (ConstraintLayout) rootView;

      id = R.id.etd_input_dialog;
      AutoCompleteTextView etdInputDialog = ViewBindings.findChildViewById(rootView, id);
      if (etdInputDialog == null) {
        break missingId;
      }

      id = R.id.iv_dialog_image;
      ImageView ivDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImage == null) {
        break missingId;
      }

      id = R.id.rv_dialog;
      RecyclerView rvDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvDialog == null) {
        break missingId;
      }

      id = R.id.spinner_input_dialog;
      Spinner spinnerInputDialog = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInputDialog == null) {
        break missingId;
      }

      id = R.id.til_dialog;
      TextInputLayout tilDialog = ViewBindings.findChildViewById(rootView, id);
      if (tilDialog == null) {
        break missingId;
      }

      id = R.id.tvDialogCustomerUrnFragmentAlertDialog;
      TextView tvDialogCustomerUrnFragmentAlertDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCustomerUrnFragmentAlertDialog == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is passed twice, as rootView and
      // as clRootFragmentAlertDialog.
      return new FragmentAlertDialogBinding((ConstraintLayout) rootView,
          brrButtonsBottomCancelFragmentAlertDialog, brrButtonsTopCancelFragmentAlertDialog,
          brrViewsBottomOfSpinnerFragmentAlertDialog, brrViewsFragmentAlertDialog, btnCancelDialog,
          btnNeutralDialog, btnOkDialog, clRootFragmentAlertDialog, etdInputDialog, ivDialogImage,
          rvDialog, spinnerInputDialog, tilDialog, tvDialogCustomerUrnFragmentAlertDialog,
          tvDialogMessage, tvDialogTitle);
    }
    // Converts the numeric id to its resource name, for example
    // net.melreno.paragonandroid:id/btn_ok_dialog, so the error names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any dropped or renamed bound id therefore fails at bind time, not later when the field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
