/*
 * Gives typed access to the root and one print button of the bottom_sheet_loading_schedule layout.
 * Both inflate paths end in bind, which casts the root, finds the print button by id and builds
 * the instance. The public bottomSheet field and getRoot return the same LinearLayout.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class BottomSheetLoadingScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView, set from the same cast in bind.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button print;

  private BottomSheetLoadingScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button print) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.print = print;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLoadingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view only when asked. That order means
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static BottomSheetLoadingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_loading_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLoadingScheduleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    LinearLayout bottomSheet = (LinearLayout) rootView;

    // Here the root cast sits before the labelled block, so a root that is not a LinearLayout
    // throws ClassCastException before print is looked up. With only one lookup, a failure always
    // reports print.
    int id;
    missingId: {
      id = R.id.print;
      Button print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      return new BottomSheetLoadingScheduleBinding((LinearLayout) rootView, bottomSheet, print);
    }
    // Converts the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
