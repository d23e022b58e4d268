/*
 * Abstract data binding class for the activity_capture_image layout. It exposes three buttons, an
 * ImageView, the root ConstraintLayout, and bindings for two included layouts, and holds a
 * bindable CaptureImageViewModel. The concrete subclass fills these fields through the protected
 * constructor and implements setViewModel. The static inflate and bind methods go through
 * ViewDataBinding with a component that defaults to DataBindingUtil's.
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
import net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage.CaptureImageViewModel;

public abstract class ActivityCaptureImageBinding extends ViewDataBinding
{
    @NonNull
    public final Button btnCancelCaptureImage;

    @NonNull
    public final Button btnCapturePhotoCaptureImage;

    @NonNull
    public final Button btnUploadCaptureImage;

    @NonNull
    public final ImageView captureImageView;

    @NonNull
    public final ConstraintLayout clRootCaptureImage;

    /**
     * These two fields are bindings for included layouts, so their inner views are reached through
     * them.
     */
    @NonNull
    public final FragmentBlueTitleBinding incTitleCaptureImage;

    @NonNull
    public final MultipleProgressBarsHorizontalBinding includeProgressBarCaptureImage;

    /**
     * This field is null until the subclass's setViewModel stores a value, and getViewModel
     * returns it as-is.
     */
    @Bindable
    protected CaptureImageViewModel mViewModel;

    /**
     * The fields are assigned in parameter order, so a subclass must pass the views in exactly
     * this order or the fields will hold the wrong views.
     */
    protected ActivityCaptureImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Button btnCancelCaptureImage, Button btnCapturePhotoCaptureImage, Button btnUploadCaptureImage, ImageView captureImageView, ConstraintLayout clRootCaptureImage, FragmentBlueTitleBinding incTitleCaptureImage, MultipleProgressBarsHorizontalBinding includeProgressBarCaptureImage)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelCaptureImage = btnCancelCaptureImage;
        this.btnCapturePhotoCaptureImage = btnCapturePhotoCaptureImage;
        this.btnUploadCaptureImage = btnUploadCaptureImage;
        this.captureImageView = captureImageView;
        this.clRootCaptureImage = clRootCaptureImage;
        this.incTitleCaptureImage = incTitleCaptureImage;
        this.includeProgressBarCaptureImage = includeProgressBarCaptureImage;
    }

    /**
     * The subclass decides whether setting the model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable CaptureImageViewModel viewModel);

    @Nullable
    public CaptureImageViewModel getViewModel() { return mViewModel; }

    @NonNull
    public static ActivityCaptureImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCaptureImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // inflateInternal inflates activity_capture_image under root, optionally attached, and
        // binds the result.
        return ViewDataBinding.<ActivityCaptureImageBinding>inflateInternal(inflater, R.layout.activity_capture_image, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCaptureImageBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCaptureImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return ViewDataBinding.<ActivityCaptureImageBinding>inflateInternal(inflater, R.layout.activity_capture_image, null, false, component);
    }

    public static ActivityCaptureImageBinding bind(@NonNull View view)
    {
        // The view must be the root of activity_capture_image, because the lookup is keyed to that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCaptureImageBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The cast relies on the library returning the binding class registered for this layout.
        return (ActivityCaptureImageBinding) bind(component, view, R.layout.activity_capture_image);
    }
}
