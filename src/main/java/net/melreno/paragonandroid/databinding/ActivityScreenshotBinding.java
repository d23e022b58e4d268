/*
 * Declares the data-binding view holder for the activity_screenshot layout: final fields for two
 * Buttons, the ConstraintLayout root, an ImageView and two included layouts' bindings, plus a
 * bindable ScreenshotActivityViewModel slot. Storing the view model is left to a subclass that
 * implements setViewModel. The non-deprecated inflate and bind overloads pass DataBindingUtil's
 * default component to the deprecated ones, which hand the layout id to ViewDataBinding so the
 * library creates the instance for that layout.
 */
package net.melreno.paragonandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity.ScreenshotActivityViewModel;

public abstract class ActivityScreenshotBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final ConstraintLayout clRootScreenshot;

  @NonNull
  public final FragmentBlueTitleBinding incTitleScreenshotActivity;

  @NonNull
  public final MultipleProgressBarsHorizontalBinding includeProgressBarScreenshotActivity;

  @NonNull
  public final ImageView screenshotView;

  /**
   * Written by the subclass's setViewModel and read back unchanged by getViewModel; null until a
   * model is set.
   */
  @Bindable
  protected ScreenshotActivityViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and tells it how many observable fields
   * the subclass tracks.
   */
  protected ActivityScreenshotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnUpload, ConstraintLayout clRootScreenshot,
      FragmentBlueTitleBinding incTitleScreenshotActivity,
      MultipleProgressBarsHorizontalBinding includeProgressBarScreenshotActivity,
      ImageView screenshotView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpload = btnUpload;
    this.clRootScreenshot = clRootScreenshot;
    this.incTitleScreenshotActivity = incTitleScreenshotActivity;
    this.includeProgressBarScreenshotActivity = includeProgressBarScreenshotActivity;
    this.screenshotView = screenshotView;
  }

  public abstract void setViewModel(@Nullable ScreenshotActivityViewModel viewModel);

  @Nullable
  public ScreenshotActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_screenshot and returns the binding the library
    // creates for it; attachToRoot has the usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityScreenshotBinding>inflateInternal(inflater, R.layout.activity_screenshot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root receives no layout params from a container.
    return ViewDataBinding.<ActivityScreenshotBinding>inflateInternal(inflater, R.layout.activity_screenshot, null, false, component);
  }

  @NonNull
  public static ActivityScreenshotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenshotBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding by this layout id and returns the base type, hence the
    // cast.
    return (ActivityScreenshotBinding)bind(component, view, R.layout.activity_screenshot);
  }
}
