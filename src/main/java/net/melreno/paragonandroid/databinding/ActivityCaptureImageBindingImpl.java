/*
 * Binds the capture-image layout's views to a CaptureImageViewModel. The constructor maps the view
 * tree into an array, passes six of those views to the superclass, and schedules a first rebind.
 * The view model can be set through setVariable or setViewModel, but no view reads from it, so
 * executeBindings only clears the dirty flags. The only state is one dirty-flag word, and every
 * access to it synchronizes on the instance.
 */
package net.melreno.paragonandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage.CaptureImageViewModel;

public class ActivityCaptureImageBindingImpl extends ActivityCaptureImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so
        // these run from 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.incTitleCaptureImage, 1);
        sViewsWithIds.put(R.id.includeProgressBarCaptureImage, 2);
        sViewsWithIds.put(R.id.captureImageView, 3);
        sViewsWithIds.put(R.id.btnCancelCaptureImage, 4);
        sViewsWithIds.put(R.id.btnCapturePhotoCaptureImage, 5);
        sViewsWithIds.put(R.id.btnUploadCaptureImage, 6);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until invalidateAll narrows
     * it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityCaptureImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: the root in slot 0 plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCaptureImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields to track. Each included layout is bound
        // only if its view was found; otherwise null is passed.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (bindings[1] != null) ? FragmentBlueTitleBinding.bind((View) bindings[1]) : null
            , (bindings[2] != null) ? MultipleProgressBarsHorizontalBinding.bind((View) bindings[2]) : null
            );
        // Clears the root layout's tag before setRootTag records this binding on the root view.
        this.clRootCaptureImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a full rebind; requestRebind then schedules executeBindings to run.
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
        // Id 2 is the view model variable. Any other id returns false, which tells the caller that
        // this binding did not take the value.
        if (2 == variableId) {
            setViewModel((CaptureImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CaptureImageViewModel ViewModel) {
        // Neither raises a dirty flag nor requests a rebind, because executeBindings reads nothing
        // from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to push into views, running the bindings just resets the flags, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
