/*
 * Abstract data binding class for the activity_backup_upload_main_layout layout. It exposes the
 * root ConstraintLayout, bindings for two included layouts, a RecyclerView and two TextViews, and
 * holds a bindable BackupUploadActivityViewModel. The static inflate and bind methods go through
 * ViewDataBinding, which creates the concrete subclass (ActivityBackupUploadMainLayoutBindingImpl)
 * and returns it as this type. The overloads without a component use the default from
 * DataBindingUtil.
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
import net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity.BackupUploadActivityViewModel;

public abstract class ActivityBackupUploadMainLayoutBinding extends ViewDataBinding
{
    @NonNull
    public final ConstraintLayout clRootBackupUploadActivity;

    /**
     * These two fields are bindings for included layouts, so their inner views are reached through
     * them rather than directly.
     */
    @NonNull
    public final FragmentBlueTitleBinding incTitleBackupUploadActivity;

    @NonNull
    public final MultipleProgressBarsHorizontalBinding includeProgressBarBackupUploadActivity;

    @NonNull
    public final RecyclerView rvBackupUploadActivity;

    @NonNull
    public final TextView tvCurrentDeliveryDateBackupUploadActivity;

    @NonNull
    public final TextView tvCurrentDeliveryDateNameBackupUploadActivity;

    /**
     * This field is null until a subclass's setViewModel stores a value. getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected BackupUploadActivityViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The Impl subclass
     * passes 0.
     */
    protected ActivityBackupUploadMainLayoutBinding(Object _bindingComponent, View _root,
                                                    int _localFieldCount,ConstraintLayout clRootBackupUploadActivity,
                                                    FragmentBlueTitleBinding incTitleBackupUploadActivity,
                                                    MultipleProgressBarsHorizontalBinding includeProgressBarBackupUploadActivity,
                                                    RecyclerView rvBackupUploadActivity, TextView tvCurrentDeliveryDateBackupUploadActivity,
                                                    TextView tvCurrentDeliveryDateNameBackupUploadActivity)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRootBackupUploadActivity = clRootBackupUploadActivity;
        this.incTitleBackupUploadActivity = incTitleBackupUploadActivity;
        this.includeProgressBarBackupUploadActivity = includeProgressBarBackupUploadActivity;
        this.rvBackupUploadActivity = rvBackupUploadActivity;
        this.tvCurrentDeliveryDateBackupUploadActivity = tvCurrentDeliveryDateBackupUploadActivity;
        this.tvCurrentDeliveryDateNameBackupUploadActivity = tvCurrentDeliveryDateNameBackupUploadActivity;
    }

    /**
     * Implemented by the concrete subclass, which decides whether setting the model triggers a
     * rebind.
     */
    public abstract void setViewModel(@Nullable BackupUploadActivityViewModel viewModel);

    @Nullable
    public BackupUploadActivityViewModel getViewModel() { return mViewModel; }

    @NonNull
    public static ActivityBackupUploadMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // The component is whatever DataBindingUtil holds as its default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBackupUploadMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // inflateInternal inflates this layout's resource id under root, optionally attached, and
        // binds the result with the given component.
        return ViewDataBinding.<ActivityBackupUploadMainLayoutBinding>inflateInternal(inflater, R.layout.activity_backup_upload_main_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBackupUploadMainLayoutBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBackupUploadMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        return ViewDataBinding.<ActivityBackupUploadMainLayoutBinding>inflateInternal(inflater, R.layout.activity_backup_upload_main_layout, null, false, component);
    }

    /**
     * The view passed in must be the root of this layout, because the lookup is keyed to
     * activity_backup_upload_main_layout.
     */
    public static ActivityBackupUploadMainLayoutBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBackupUploadMainLayoutBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The cast relies on the library returning the binding class registered for this layout
        // id.
        return (ActivityBackupUploadMainLayoutBinding) bind(component, view, R.layout.activity_backup_upload_main_layout);
    }
}
