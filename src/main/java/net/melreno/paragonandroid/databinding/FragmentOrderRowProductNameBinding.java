/*
 * Binds the fragment_order_row_product_name layout, a TableRow containing one TextView, and fails
 * fast with a NullPointerException naming tv_product_name_forpn when that view is absent.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melreno.paragonandroid.R;

public final class FragmentOrderRowProductNameBinding implements ViewBinding {
  /**
   * rootView and trRootForpn hold the same TableRow; getRoot returns this private reference.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TableRow trRootForpn;

  @NonNull
  public final TextView tvProductNameForpn;

  private FragmentOrderRowProductNameBinding(@NonNull TableRow rootView,
      @NonNull TableRow trRootForpn, @NonNull TextView tvProductNameForpn) {
    this.rootView = rootView;
    this.trRootForpn = trRootForpn;
    this.tvProductNameForpn = tvProductNameForpn;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRowProductNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRowProductNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching, addView does the attaching, and
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_row_product_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRowProductNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-ID error.
      TableRow trRootForpn = (TableRow) rootView;

      id = R.id.tv_product_name_forpn;
      TextView tvProductNameForpn = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNameForpn == null) {
        break missingId;
      }

      return new FragmentOrderRowProductNameBinding((TableRow) rootView, trRootForpn,
          tvProductNameForpn);
    }
    // Reached only when the TextView lookup fails, so id always holds tv_product_name_forpn here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
