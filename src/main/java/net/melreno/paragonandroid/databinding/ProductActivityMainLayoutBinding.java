/*
 * Declares the data-binding class for product_activity_main_layout: public fields for the root
 * ConstraintLayout, two included layouts held as their own binding types, a RecyclerView and two
 * delivery-date text views, plus a bindable ProductActivityViewModel. The constructor only stores
 * what a subclass passes in; setViewModel is left abstract for that subclass. The static inflate
 * and bind overloads without a component delegate to the ones with a component, using
 * DataBindingUtil's default component. Those in turn call ViewDataBinding's inflateInternal or
 * bind with the layout id and cast the result to this type.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.productactivity.ProductActivityViewModel;

public abstract class ProductActivityMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootProductActivity;

  /**
   * Binding of an included layout; through its fields callers reach the title and search views
   * inside the include.
   */
  @NonNull
  public final FragmentBlueTitleWithSearchViewBinding incTitleAndViewSearchProductActivity;

  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBarProductActivity;

  @NonNull
  public final RecyclerView rvProductActivity;

  @NonNull
  public final TextView tvCurrentDeliveryDateNameProductActivity;

  @NonNull
  public final TextView tvCurrentDeliveryDateProductActivity;

  /**
   * Holds the view model for the layout; protected so the subclass that implements setViewModel
   * can write it, and read back by getViewModel.
   */
  @Bindable
  protected ProductActivityViewModel mViewModel;

  protected ProductActivityMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRootProductActivity,
      FragmentBlueTitleWithSearchViewBinding incTitleAndViewSearchProductActivity,
      MultipleProgressBarsHorizontalBinding includeProgressBarProductActivity,
      RecyclerView rvProductActivity, TextView tvCurrentDeliveryDateNameProductActivity,
      TextView tvCurrentDeliveryDateProductActivity) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its observed-field tracking
    // for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootProductActivity = clRootProductActivity;
    this.incTitleAndViewSearchProductActivity = incTitleAndViewSearchProductActivity;
    this.includeProgressBarProductActivity = includeProgressBarProductActivity;
    this.rvProductActivity = rvProductActivity;
    this.tvCurrentDeliveryDateNameProductActivity = tvCurrentDeliveryDateNameProductActivity;
    this.tvCurrentDeliveryDateProductActivity = tvCurrentDeliveryDateProductActivity;
  }

  /**
   * Declared abstract so the subclass decides how a new view model is stored and whether it
   * triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ProductActivityViewModel viewModel);

  @Nullable
  public ProductActivityViewModel getViewModel() {
    // Returns whatever was last stored, or null before any view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ProductActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the component overload with DataBindingUtil's default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding; the cast holds because this
    // layout id is the one requested.
    return (ProductActivityMainLayoutBinding)inflateInternal(inflater, R.layout.product_activity_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProductActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the overload above but with no parent and no attach, for a view that the caller
    // will place itself.
    return (ProductActivityMainLayoutBinding)inflateInternal(inflater, R.layout.product_activity_main_layout, null, false, component);
  }

  @NonNull
  public static ProductActivityMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductActivityMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's bind with this layout id on an already inflated view, then casts to
    // this type.
    return (ProductActivityMainLayoutBinding)bind(component, view, R.layout.product_activity_main_layout);
  }
}
