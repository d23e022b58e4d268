/*
 * Gives typed access to the root and one receipt button of the bottom_sheet_receipt layout. The
 * inflate methods end in bind, which casts the root, finds receipt by id and builds the instance
 * through the private constructor. getRoot and bottomSheet both return the same ConstraintLayout.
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

public final class BottomSheetReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final Button receipt;

  private BottomSheetReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull Button receipt) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.receipt = receipt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only shapes layout parameters; addView requires a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static BottomSheetReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReceiptBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      // The cast precedes the lookup, so a root of another type throws ClassCastException before
      // receipt is searched.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.receipt;
      Button receipt = ViewBindings.findChildViewById(rootView, id);
      if (receipt == null) {
        break missingId;
      }

      return new BottomSheetReceiptBinding((ConstraintLayout) rootView, bottomSheet, receipt);
    }
    // With a single lookup, this path always reports receipt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
