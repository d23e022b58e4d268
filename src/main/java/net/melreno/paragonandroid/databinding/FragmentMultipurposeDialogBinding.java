/*
 * Holds typed references to every view with an ID in the fragment_multipurpose_dialog layout, plus
 * a bindable MultipurposeDialogFragmentViewModel, for the data binding library. Callers get an
 * instance through the static inflate or bind factories. These end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, with either an explicit component or
 * DataBindingUtil.getDefaultComponent(). The class is abstract: a concrete subclass supplies
 * setViewModel and passes the found views to the protected constructor, which stores each of them
 * once in a final field. The view model is read back through getViewModel and is null until a
 * subclass stores one.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

public abstract class FragmentMultipurposeDialogBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView actv1InputDialogMultipurposeDialogFragment;

  @NonNull
  public final AutoCompleteTextView actv2InputDialogMultipurposeDialogFragment;

  @NonNull
  public final AutoCompleteTextView actv3InputDialogMultipurposeDialogFragment;

  @NonNull
  public final AutoCompleteTextView actv4InputDialogMultipurposeDialogFragment;

  /**
   * The three Barrier fields are ConstraintLayout helpers that draw nothing and take their
   * position from the views they reference, so changing the visibility or size of those views
   * moves anything constrained to a barrier.
   */
  @NonNull
  public final Barrier brrButtonsBottomCancelMultipurposeDialogFragment;

  @NonNull
  public final Barrier brrButtonsTopCancelMultipurposeDialogFragment;

  @NonNull
  public final Barrier brrViewsBottomCancelMultipurposeDialogFragment;

  @NonNull
  public final MaterialButton btnCancelMultipurposeDialogFragment;

  @NonNull
  public final MaterialButton btnNeutralMultipurposeDialogFragment;

  @NonNull
  public final MaterialButton btnOkMultipurposeDialogFragment;

  @NonNull
  public final ConstraintLayout clRootMultipurposeDialogFragment;

  @NonNull
  public final ConstraintLayout clTextInputLayouts;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final FrameLayout flTextInputLayouts;

  @NonNull
  public final FrameLayout flTimestamp;

  @NonNull
  public final ImageView imageViewMultipurposeDialogFragment;

  @NonNull
  public final RecyclerView recyclerViewDialogMultipurposeDialogFragment;

  @NonNull
  public final Spinner spinnerDialogMultipurposeDialogFragment;

  @NonNull
  public final ScrollView svMessage;

  @NonNull
  public final ScrollView svTextInputLayouts;

  @NonNull
  public final ScrollView svTimestamp;

  @NonNull
  public final TextInputLayout til1DialogMultipurposeDialogFragment;

  @NonNull
  public final TextInputLayout til2DialogMultipurposeDialogFragment;

  @NonNull
  public final TextInputLayout til3DialogMultipurposeDialogFragment;

  @NonNull
  public final TextInputLayout til4DialogMultipurposeDialogFragment;

  @NonNull
  public final TextView tvDialogCustomerUrnMultipurposeDialogFragment;

  @NonNull
  public final TextView tvDialogMessageMultipurposeDialogFragment;

  @NonNull
  public final TextView tvDialogTimestampMultipurposeDialogFragment;

  @NonNull
  public final TextView tvDialogTitleMultipurposeDialogFragment;

  @Bindable
  protected MultipurposeDialogFragmentViewModel mViewModel;

  /**
   * Parameters are matched by position, not by name, so a caller that swapped two arguments of the
   * same type, for example two AutoCompleteTextViews, would compile and silently store each view
   * under the other's field.
   */
  protected FragmentMultipurposeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView actv1InputDialogMultipurposeDialogFragment,
      AutoCompleteTextView actv2InputDialogMultipurposeDialogFragment,
      AutoCompleteTextView actv3InputDialogMultipurposeDialogFragment,
      AutoCompleteTextView actv4InputDialogMultipurposeDialogFragment,
      Barrier brrButtonsBottomCancelMultipurposeDialogFragment,
      Barrier brrButtonsTopCancelMultipurposeDialogFragment,
      Barrier brrViewsBottomCancelMultipurposeDialogFragment,
      MaterialButton btnCancelMultipurposeDialogFragment,
      MaterialButton btnNeutralMultipurposeDialogFragment,
      MaterialButton btnOkMultipurposeDialogFragment,
      ConstraintLayout clRootMultipurposeDialogFragment,
      ConstraintLayout clTextInputLayouts, FrameLayout flMessage,
      FrameLayout flTextInputLayouts, FrameLayout flTimestamp,
      ImageView imageViewMultipurposeDialogFragment,
      RecyclerView recyclerViewDialogMultipurposeDialogFragment,
      Spinner spinnerDialogMultipurposeDialogFragment, ScrollView svMessage,
      ScrollView svTextInputLayouts, ScrollView svTimestamp,
      TextInputLayout til1DialogMultipurposeDialogFragment,
      TextInputLayout til2DialogMultipurposeDialogFragment,
      TextInputLayout til3DialogMultipurposeDialogFragment,
      TextInputLayout til4DialogMultipurposeDialogFragment,
      TextView tvDialogCustomerUrnMultipurposeDialogFragment,
      TextView tvDialogMessageMultipurposeDialogFragment,
      TextView tvDialogTimestampMultipurposeDialogFragment,
      TextView tvDialogTitleMultipurposeDialogFragment) {
    // Hands the component, root view and count of observable local fields to ViewDataBinding,
    // which uses that count to track the fields it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.actv1InputDialogMultipurposeDialogFragment = actv1InputDialogMultipurposeDialogFragment;
    this.actv2InputDialogMultipurposeDialogFragment = actv2InputDialogMultipurposeDialogFragment;
    this.actv3InputDialogMultipurposeDialogFragment = actv3InputDialogMultipurposeDialogFragment;
    this.actv4InputDialogMultipurposeDialogFragment = actv4InputDialogMultipurposeDialogFragment;
    this.brrButtonsBottomCancelMultipurposeDialogFragment = brrButtonsBottomCancelMultipurposeDialogFragment;
    this.brrButtonsTopCancelMultipurposeDialogFragment = brrButtonsTopCancelMultipurposeDialogFragment;
    this.brrViewsBottomCancelMultipurposeDialogFragment = brrViewsBottomCancelMultipurposeDialogFragment;
    this.btnCancelMultipurposeDialogFragment = btnCancelMultipurposeDialogFragment;
    this.btnNeutralMultipurposeDialogFragment = btnNeutralMultipurposeDialogFragment;
    this.btnOkMultipurposeDialogFragment = btnOkMultipurposeDialogFragment;
    this.clRootMultipurposeDialogFragment = clRootMultipurposeDialogFragment;
    this.clTextInputLayouts = clTextInputLayouts;
    this.flMessage = flMessage;
    this.flTextInputLayouts = flTextInputLayouts;
    this.flTimestamp = flTimestamp;
    this.imageViewMultipurposeDialogFragment = imageViewMultipurposeDialogFragment;
    this.recyclerViewDialogMultipurposeDialogFragment = recyclerViewDialogMultipurposeDialogFragment;
    this.spinnerDialogMultipurposeDialogFragment = spinnerDialogMultipurposeDialogFragment;
    this.svMessage = svMessage;
    this.svTextInputLayouts = svTextInputLayouts;
    this.svTimestamp = svTimestamp;
    this.til1DialogMultipurposeDialogFragment = til1DialogMultipurposeDialogFragment;
    this.til2DialogMultipurposeDialogFragment = til2DialogMultipurposeDialogFragment;
    this.til3DialogMultipurposeDialogFragment = til3DialogMultipurposeDialogFragment;
    this.til4DialogMultipurposeDialogFragment = til4DialogMultipurposeDialogFragment;
    this.tvDialogCustomerUrnMultipurposeDialogFragment = tvDialogCustomerUrnMultipurposeDialogFragment;
    this.tvDialogMessageMultipurposeDialogFragment = tvDialogMessageMultipurposeDialogFragment;
    this.tvDialogTimestampMultipurposeDialogFragment = tvDialogTimestampMultipurposeDialogFragment;
    this.tvDialogTitleMultipurposeDialogFragment = tvDialogTitleMultipurposeDialogFragment;
  }

  public abstract void setViewModel(@Nullable MultipurposeDialogFragmentViewModel viewModel);

  /**
   * Returns whatever is currently held in mViewModel, or null if no model has been stored.
   */
  @Nullable
  public MultipurposeDialogFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), which is null unless the app registered a default
   * component through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static FragmentMultipurposeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_multipurpose_dialog through ViewDataBinding.inflateInternal; with
   * attachToRoot true the new view is added to root, and with false root only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentMultipurposeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMultipurposeDialogBinding>inflateInternal(inflater, R.layout.fragment_multipurpose_dialog, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the layout root is inflated detached and its
   * layout_ attributes are not turned into LayoutParams until the caller adds it to a parent.
   */
  @NonNull
  public static FragmentMultipurposeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultipurposeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMultipurposeDialogBinding>inflateInternal(inflater, R.layout.fragment_multipurpose_dialog, null, false, component);
  }

  /**
   * Binds to a view hierarchy already inflated from fragment_multipurpose_dialog, using the
   * default component.
   */
  public static FragmentMultipurposeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultipurposeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast; the layout ID tells the
    // data binding mapper which binding class to build for the view.
    return (FragmentMultipurposeDialogBinding)bind(component, view, R.layout.fragment_multipurpose_dialog);
  }
}
