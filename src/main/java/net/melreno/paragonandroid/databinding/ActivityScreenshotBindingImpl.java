/*
 * Implements the screenshot binding: the constructor maps the layout's views into an array by id,
 * casts them into the parent's fields and schedules a first binding pass. mDirtyFlags, guarded by
 * synchronized(this), tracks pending work: invalidateAll sets it and calls requestRebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. The view model
 * can be set through setViewModel or setVariable, but executeBindings writes nothing to the views.
 */
package net.melreno.paragonandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.melreno.paragonandroid.R;

public class ActivityScreenshotBindingImpl extends ActivityScreenshotBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // which is why six slots are requested for five ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.incTitleScreenshotActivity, 1);
        sViewsWithIds.put(R.id.includeProgressBarScreenshotActivity, 2);
        sViewsWithIds.put(R.id.screenshotView, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
        sViewsWithIds.put(R.id.btnUpload, 5);
    }

    public ActivityScreenshotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityScreenshotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Included layouts are wrapped in their own bindings only when their slot was filled;
        // otherwise the field receives null.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[1]!=null) ? net.melreno.paragonandroid.databinding.FragmentBlueTitleBinding.bind((android.view.View) bindings[1]) : null
            , (bindings[2]!=null) ? net.melreno.paragonandroid.databinding.MultipleProgressBarsHorizontalBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[3]
            );
        // Slot 0 is the root, so this clears the root's plain tag before setRootTag stores this
        // binding on the root view.
        this.clRootScreenshot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets, so after invalidateAll hasPendingBindings
                // stays true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of viewModel
        if (2 == variableId) {
            setViewModel((net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity.ScreenshotActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity.ScreenshotActivityViewModel ViewModel) {
        // Only stores the model; no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
