/*
 * Gives typed access to the root and three buttons of the bottom_sheet_make_esop_delivery layout.
 * Both inflate methods end in bind, which casts the root to ConstraintLayout and then resolves
 * insert_product, print and rb_option2 in that order. The first lookup that fails stops the rest,
 * and its id is reported. On success the private constructor stores the references, and getRoot
 * and bottomSheet both return the root.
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

public final class BottomSheetMakeEsopDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final Button insertProduct;

  @NonNull
  public final Button print;

  /**
   * Typed as a plain Button, and bind looks it up as one.
   */
  @NonNull
  public final Button rbOption2;

  private BottomSheetMakeEsopDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull Button insertProduct, @NonNull Button print,
      @NonNull Button rbOption2) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.insertProduct = insertProduct;
    this.print = print;
    this.rbOption2 = rbOption2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMakeEsopDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters; attaching is left to addView, which
   * requires parent whenever attachToParent is true.
   */
  @NonNull
  public static BottomSheetMakeEsopDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_make_esop_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMakeEsopDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.insert_product;
      Button insertProduct = ViewBindings.findChildViewById(rootView, id);
      if (insertProduct == null) {
        break missingId;
      }

      id = R.id.print;
      Button print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      // Last lookup. Reaching it means insert_product and print were both found.
      id = R.id.rb_option2;
      Button rbOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption2 == null) {
        break missingId;
      }

      return new BottomSheetMakeEsopDeliveryBinding((ConstraintLayout) rootView, bottomSheet,
          insertProduct, print, rbOption2);
    }
    // If, say, print is absent, id still equals R.id.print here and rb_option2 was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
