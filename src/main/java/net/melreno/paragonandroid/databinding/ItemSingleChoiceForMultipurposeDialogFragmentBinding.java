/*
 * Abstract data-binding class for a single-choice list item with a radio button, a text view and
 * two bindable variables: an AnyTenFields item and a MultipurposeDialogFragmentViewModel. Both
 * setters are abstract, so a concrete subclass supplies them. The getters only return the
 * protected fields, which stay null until a value is stored. Every inflate and bind overload
 * resolves through ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

public abstract class ItemSingleChoiceForMultipurposeDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textView;

  /**
   * Null until a subclass's setItem stores a value; getItem returns it as held.
   */
  @Bindable
  protected AnyTenFields mItem;

  @Bindable
  protected MultipurposeDialogFragmentViewModel mViewModel;

  /**
   * The component, root and local field count go to ViewDataBinding before the two views are
   * stored.
   */
  protected ItemSingleChoiceForMultipurposeDialogFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RadioButton radioButton, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.textView = textView;
  }

  public abstract void setItem(@Nullable AnyTenFields item);

  @Nullable
  public AnyTenFields getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable MultipurposeDialogFragmentViewModel viewModel);

  @Nullable
  public MultipurposeDialogFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSingleChoiceForMultipurposeDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component and delegates to the deprecated overload that accepts
    // one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleChoiceForMultipurposeDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates the item layout and returns its binding, attaching to the parent
    // only when attachToParent is true.
    return ViewDataBinding.<ItemSingleChoiceForMultipurposeDialogFragmentBinding>inflateInternal(inflater, R.layout.item_single_choice_for_multipurpose_dialog_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSingleChoiceForMultipurposeDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleChoiceForMultipurposeDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSingleChoiceForMultipurposeDialogFragmentBinding>inflateInternal(inflater, R.layout.item_single_choice_for_multipurpose_dialog_fragment, null, false, component);
  }

  public static ItemSingleChoiceForMultipurposeDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleChoiceForMultipurposeDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind from ViewDataBinding returns the base type, so the result is cast to this
    // class.
    return (ItemSingleChoiceForMultipurposeDialogFragmentBinding)bind(component, view, R.layout.item_single_choice_for_multipurpose_dialog_fragment);
  }
}
