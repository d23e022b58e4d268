/*
 * Binds the activity_signature layout: a ConstraintLayout root with three Buttons, a
 * CircularProgressIndicator, an EditText, two Guidelines, two TextViews, a custom ViewSignature
 * view, and an included title layout wrapped in its own FragmentBlueTitleBinding. inflate always
 * ends in bind, which can also be called on an already inflated view. bind checks each required
 * child in field order, stops at the first absent id and throws NullPointerException with that
 * id's resource name, so any returned instance has every field filled.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.ViewSignature;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelSignature;

  @NonNull
  public final Button btnClearSignature;

  @NonNull
  public final Button btnSaveSignature;

  /**
   * Same view as getRoot; bind takes it from the root cast instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout clRootSignature;

  @NonNull
  public final CircularProgressIndicator cpiSignature;

  @NonNull
  public final EditText etSignedBy;

  /**
   * Guidelines are views in ConstraintLayout, so they are found by id like any widget, and a
   * missing one fails binding too.
   */
  @NonNull
  public final Guideline glHorizontal50PercentBottom;

  @NonNull
  public final Guideline glHorizontal50PercentTop;

  @NonNull
  public final FragmentBlueTitleBinding incTitleSignature;

  /**
   * Held as the concrete ViewSignature type, so the lookup cast requires the view with this id to
   * be that class or a subclass.
   */
  @NonNull
  public final ViewSignature signatureCanvas;

  @NonNull
  public final TextView tvMenuDeliveryDate;

  @NonNull
  public final TextView tvSignHereText;

  private ActivitySignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelSignature, @NonNull Button btnClearSignature,
      @NonNull Button btnSaveSignature, @NonNull ConstraintLayout clRootSignature,
      @NonNull CircularProgressIndicator cpiSignature, @NonNull EditText etSignedBy,
      @NonNull Guideline glHorizontal50PercentBottom, @NonNull Guideline glHorizontal50PercentTop,
      @NonNull FragmentBlueTitleBinding incTitleSignature, @NonNull ViewSignature signatureCanvas,
      @NonNull TextView tvMenuDeliveryDate, @NonNull TextView tvSignHereText) {
    this.rootView = rootView;
    this.btnCancelSignature = btnCancelSignature;
    this.btnClearSignature = btnClearSignature;
    this.btnSaveSignature = btnSaveSignature;
    this.clRootSignature = clRootSignature;
    this.cpiSignature = cpiSignature;
    this.etSignedBy = etSignedBy;
    this.glHorizontal50PercentBottom = glHorizontal50PercentBottom;
    this.glHorizontal50PercentTop = glHorizontal50PercentTop;
    this.incTitleSignature = incTitleSignature;
    this.signatureCanvas = signatureCanvas;
    this.tvMenuDeliveryDate = tvMenuDeliveryDate;
    this.tvSignHereText = tvSignHereText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; the root is added below so it is attached once,
    // and parent only supplies layout params. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancelSignature;
      Button btnCancelSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSignature == null) {
        break missingId;
      }

      id = R.id.btnClearSignature;
      Button btnClearSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSignature == null) {
        break missingId;
      }

      id = R.id.btnSaveSignature;
      Button btnSaveSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSignature == null) {
        break missingId;
      }

      // Assigned without a lookup; the cast throws ClassCastException if bind receives a root that
      // is not a ConstraintLayout.
      ConstraintLayout clRootSignature = (ConstraintLayout) rootView;

      id = R.id.cpiSignature;
      // The Material indicator is looked up like the platform widgets; a view of another class
      // under this id causes ClassCastException, not the missing-view error.
      CircularProgressIndicator cpiSignature = ViewBindings.findChildViewById(rootView, id);
      if (cpiSignature == null) {
        break missingId;
      }

      id = R.id.etSignedBy;
      EditText etSignedBy = ViewBindings.findChildViewById(rootView, id);
      if (etSignedBy == null) {
        break missingId;
      }

      id = R.id.glHorizontal50PercentBottom;
      Guideline glHorizontal50PercentBottom = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontal50PercentBottom == null) {
        break missingId;
      }

      id = R.id.glHorizontal50PercentTop;
      Guideline glHorizontal50PercentTop = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontal50PercentTop == null) {
        break missingId;
      }

      id = R.id.incTitleSignature;
      View incTitleSignature = ViewBindings.findChildViewById(rootView, id);
      if (incTitleSignature == null) {
        break missingId;
      }
      // Wraps the included title root in its nested binding before the remaining lookups continue.
      FragmentBlueTitleBinding binding_incTitleSignature = FragmentBlueTitleBinding.bind(incTitleSignature);

      id = R.id.signature_canvas;
      // If both this view and a later one are missing, only signature_canvas is named, because the
      // first failure ends the lookups.
      ViewSignature signatureCanvas = ViewBindings.findChildViewById(rootView, id);
      if (signatureCanvas == null) {
        break missingId;
      }

      id = R.id.tv_menu_delivery_date;
      TextView tvMenuDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvSignHereText;
      TextView tvSignHereText = ViewBindings.findChildViewById(rootView, id);
      if (tvSignHereText == null) {
        break missingId;
      }

      return new ActivitySignatureBinding((ConstraintLayout) rootView, btnCancelSignature,
          btnClearSignature, btnSaveSignature, clRootSignature, cpiSignature, etSignedBy,
          glHorizontal50PercentBottom, glHorizontal50PercentTop, binding_incTitleSignature,
          signatureCanvas, tvMenuDeliveryDate, tvSignHereText);
    }
    // id names the last lookup attempted, which is the one that failed; e.g. a layout without the
    // last TextView reports the tvSignHereText entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
