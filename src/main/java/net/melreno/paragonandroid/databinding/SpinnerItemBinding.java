/*
 * Inflates or wraps a layout whose LinearLayout root contains one required TextView and exposes
 * both as fields; llHorizontal and the private root refer to the same view object.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHorizontal;

  @NonNull
  public final TextView tvSpinner;

  private SpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHorizontal,
      @NonNull TextView tvSpinner) {
    this.rootView = rootView;
    this.llHorizontal = llHorizontal;
    this.tvSpinner = tvSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. With attachToParent true, the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with a ClassCastException before
    // tv_spinner is searched.
    LinearLayout llHorizontal = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_spinner;
      TextView tvSpinner = ViewBindings.findChildViewById(rootView, id);
      // A missing tv_spinner breaks out of the block and leaves id set, so the thrown message
      // names it.
      if (tvSpinner == null) {
        break missingId;
      }

      return new SpinnerItemBinding((LinearLayout) rootView, llHorizontal, tvSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
