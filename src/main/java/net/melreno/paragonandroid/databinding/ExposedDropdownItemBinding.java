/*
 * Binds the exposed_dropdown_item layout, whose root is a single TextView, so getRoot and
 * tvDropDownItem both return that same view. The inflate overloads hand the inflated root to bind,
 * which only checks it for null and casts it.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.melreno.paragonandroid.R;

public final class ExposedDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDropDownItem;

  private ExposedDropdownItemBinding(@NonNull TextView rootView, @NonNull TextView tvDropDownItem) {
    this.rootView = rootView;
    this.tvDropDownItem = tvDropDownItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExposedDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExposedDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exposed_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExposedDropdownItemBinding bind(@NonNull View rootView) {
    // Throws NullPointerException naming rootView for a null argument. A non-null root that is not
    // a TextView fails at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvDropDownItem = (TextView) rootView;

    return new ExposedDropdownItemBinding((TextView) rootView, tvDropDownItem);
  }
}
