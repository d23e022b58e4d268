/*
 * Abstract data-binding class for the product group screen layout. It holds final references to
 * the root ConstraintLayout, two included sub-layout bindings, a RecyclerView and two
 * delivery-date TextViews, plus a bindable view model slot. Every static inflate or bind factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.product_group_activity_main_layout. The concrete subclass receives the located views
 * through the protected constructor and implements setViewModel, and getViewModel reads back the
 * field that subclass writes.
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
import net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity.ProductGroupActivityViewModel;

public abstract class ProductGroupActivityMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootProductGroupActivity;

  @NonNull
  public final FragmentBlueTitleWithSearchViewBinding incTitleAndViewSearchProductGroupActivity;

  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBarProductGroupActivity;

  @NonNull
  public final RecyclerView rvProductGroupActivity;

  @NonNull
  public final TextView tvCurrentDeliveryDateNameProductGroupActivity;

  @NonNull
  public final TextView tvCurrentDeliveryDateProductGroupActivity;

  /**
   * Written only by the subclass's setViewModel and read by getViewModel; it stays null until a
   * view model is set, so callers of getViewModel must handle null.
   */
  @Bindable
  protected ProductGroupActivityViewModel mViewModel;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then stores
   * views the subclass has already located. The subclass chooses which view goes into which
   * parameter, so the parameter order here must match the subclass's call.
   */
  protected ProductGroupActivityMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRootProductGroupActivity,
      FragmentBlueTitleWithSearchViewBinding incTitleAndViewSearchProductGroupActivity,
      MultipleProgressBarsHorizontalBinding includeProgressBarProductGroupActivity,
      RecyclerView rvProductGroupActivity, TextView tvCurrentDeliveryDateNameProductGroupActivity,
      TextView tvCurrentDeliveryDateProductGroupActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootProductGroupActivity = clRootProductGroupActivity;
    this.incTitleAndViewSearchProductGroupActivity = incTitleAndViewSearchProductGroupActivity;
    this.includeProgressBarProductGroupActivity = includeProgressBarProductGroupActivity;
    this.rvProductGroupActivity = rvProductGroupActivity;
    this.tvCurrentDeliveryDateNameProductGroupActivity = tvCurrentDeliveryDateNameProductGroupActivity;
    this.tvCurrentDeliveryDateProductGroupActivity = tvCurrentDeliveryDateProductGroupActivity;
  }

  /**
   * The shown implementation accepts null, after which getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable ProductGroupActivityViewModel viewModel);

  @Nullable
  public ProductGroupActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProductGroupActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductGroupActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the product group layout into root, attaching it only when
    // attachToRoot is true, and returns the binding for the inflated view.
    return ViewDataBinding.<ProductGroupActivityMainLayoutBinding>inflateInternal(inflater, R.layout.product_group_activity_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProductGroupActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the overload it calls inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductGroupActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductGroupActivityMainLayoutBinding>inflateInternal(inflater, R.layout.product_group_activity_main_layout, null, false, component);
  }

  public static ProductGroupActivityMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductGroupActivityMainLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view by the product group layout id and casts the
    // result to this type.
    return (ProductGroupActivityMainLayoutBinding)bind(component, view, R.layout.product_group_activity_main_layout);
  }
}
