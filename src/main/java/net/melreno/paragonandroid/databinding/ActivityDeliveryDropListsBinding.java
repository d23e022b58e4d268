/*
 * Declares the abstract binding for the delivery drop-lists layout. It holds final references to
 * the screen's buttons, root layout, two included layouts, bottom sheet, list and date labels,
 * plus a bindable view model whose setter a subclass must supply. Every static inflate or bind
 * method ends in ViewDataBinding's inflateInternal or bind for activity_delivery_drop_lists, using
 * the default DataBindingComponent unless a component is passed. A concrete subclass finds the
 * views and hands them to the protected constructor.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.DeliveryDropListsViewModel;

public abstract class ActivityDeliveryDropListsBinding extends ViewDataBinding {

  @NonNull
  public final Button btnOptionsDeliveryDropLists;

  @NonNull
  public final Button btnPrintDeliveryDropLists;

  @NonNull
  public final ConstraintLayout clRootDeliveryDropLists;

  /**
   * Included layouts are exposed as their own binding objects, so their inner views are reached
   * through these fields.
   */
  @NonNull
  public final FragmentBlueTitleBinding incTitleDeliveryDropLists;

  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBarDeliveryDropLists;

  /**
   * The bottom sheet is also an included layout, wrapped in its own binding.
   */
  @NonNull
  public final BottomSheetLoadingScheduleBinding printFragment;

  @NonNull
  public final RecyclerView rvDeliveryDropLists;

  @NonNull
  public final TextView tvDeliveryDateDeliveryDropLists;

  @NonNull
  public final TextView tvDeliveryDateTextDeliveryDropLists;

  @Bindable
  protected DeliveryDropListsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it must watch.
   */
  protected ActivityDeliveryDropListsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOptionsDeliveryDropLists, Button btnPrintDeliveryDropLists,
      ConstraintLayout clRootDeliveryDropLists,
      FragmentBlueTitleBinding incTitleDeliveryDropLists,
      MultipleProgressBarsHorizontalBinding includeProgressBarDeliveryDropLists,
      BottomSheetLoadingScheduleBinding printFragment, RecyclerView rvDeliveryDropLists,
      TextView tvDeliveryDateDeliveryDropLists, TextView tvDeliveryDateTextDeliveryDropLists) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOptionsDeliveryDropLists = btnOptionsDeliveryDropLists;
    this.btnPrintDeliveryDropLists = btnPrintDeliveryDropLists;
    this.clRootDeliveryDropLists = clRootDeliveryDropLists;
    this.incTitleDeliveryDropLists = incTitleDeliveryDropLists;
    this.includeProgressBarDeliveryDropLists = includeProgressBarDeliveryDropLists;
    this.printFragment = printFragment;
    this.rvDeliveryDropLists = rvDeliveryDropLists;
    this.tvDeliveryDateDeliveryDropLists = tvDeliveryDateDeliveryDropLists;
    this.tvDeliveryDateTextDeliveryDropLists = tvDeliveryDateTextDeliveryDropLists;
  }

  /**
   * Each subclass decides whether setting the view model also marks bindings dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable DeliveryDropListsViewModel viewModel);

  @Nullable
  public DeliveryDropListsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. If attachToRoot is true, the inflated view is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityDeliveryDropListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryDropListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding object created for that
    // view tree.
    return ViewDataBinding.<ActivityDeliveryDropListsBinding>inflateInternal(inflater, R.layout.activity_delivery_drop_lists, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeliveryDropListsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is left unattached, so the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryDropListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the single-argument inflate above.
    return ViewDataBinding.<ActivityDeliveryDropListsBinding>inflateInternal(inflater, R.layout.activity_delivery_drop_lists, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from this layout, using the default component.
   */
  public static ActivityDeliveryDropListsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliveryDropListsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from activity_delivery_drop_lists, because bind picks
    // the binding class by that layout id.
    return (ActivityDeliveryDropListsBinding)bind(component, view, R.layout.activity_delivery_drop_lists);
  }
}
