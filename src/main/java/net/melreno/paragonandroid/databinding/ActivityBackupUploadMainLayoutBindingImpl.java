/*
 * Concrete binding for activity_backup_upload_main_layout. mapBindings collects the id-tagged
 * views into an array, and the constructor casts each entry or wraps it in a nested binding. It
 * then tags the root and schedules a first binding pass. A long dirty-flag field, guarded by
 * synchronized(this), records pending work. executeBindings only clears those flags, so a stored
 * view model is not pushed into any view here.
 */
package net.melreno.paragonandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity.BackupUploadActivityViewModel;

public class ActivityBackupUploadMainLayoutBindingImpl extends ActivityBackupUploadMainLayoutBinding
{

    /**
     * Null means no include metadata is supplied. The included layouts are picked up by id through
     * sViewsWithIds instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Each id is mapped to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root, and slots 1 to 5 hold these five views.
     */
    static
    {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.incTitleBackupUploadActivity, 1);

        sViewsWithIds.put(R.id.includeProgressBarBackupUploadActivity, 2);

        sViewsWithIds.put(R.id.tvCurrentDeliveryDateBackupUploadActivity, 3);

        sViewsWithIds.put(R.id.tvCurrentDeliveryDateNameBackupUploadActivity, 4);

        sViewsWithIds.put(R.id.rvBackupUploadActivity, 5);
    }

    /**
     * Starts with every bit set, then invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityBackupUploadMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 6 is the array size: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityBackupUploadMainLayoutBindingImpl(DataBindingComponent bindingComponent,
                                                      View root,
                                                      Object[] bindings)
    {
        // When an included view is absent, null is passed for its binding instead of calling bind
        // on it.
        super(bindingComponent, root, 0,
              (ConstraintLayout) bindings[0],
              bindings[1] != null ? FragmentBlueTitleBinding.bind((View) bindings[1]) : null,
              bindings[2] != null ? MultipleProgressBarsHorizontalBinding.bind((View) bindings[2]) : null,
              (RecyclerView) bindings[5],
              (TextView) bindings[3],
              (TextView) bindings[4]);

        // Clears the root view's tag, then setRootTag links this binding to the root view so it
        // can be retrieved from it.
        this.clRootBackupUploadActivity.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Setting bit 0x2 makes hasPendingBindings return true until executeBindings resets
            // the flags to zero.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // 2 is the generated id of the viewModel variable
        if (2 == variableId)
        {
            // Any other id returns false, which tells the caller the variable does not belong to
            // this layout.
            setViewModel((BackupUploadActivityViewModel) variable);
        }
        else
        {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BackupUploadActivityViewModel ViewModel)
    {
        // Only stores the model. It sets no dirty bit and requests no rebind, so no binding pass
        // follows from this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId)
    {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        // Resets the pending flags without writing to any view.
        synchronized (this)
        {
            mDirtyFlags = 0;
        }
    }
}
