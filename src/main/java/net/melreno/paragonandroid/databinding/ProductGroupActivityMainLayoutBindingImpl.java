/*
 * Concrete binding for the product group layout: it locates the layout's views, hands them to the
 * abstract parent's constructor and tracks pending work in a dirty-flag word. The constructor
 * calls mapBindings over 6 slots, with slot 0 as the root and slots 1 to 5 taken from the id table
 * filled in the static block; the included layouts in slots 1 and 2 are wrapped in their own
 * bindings. invalidateAll marks the binding dirty and requests a rebind, executeBindings only
 * clears the flags, and setViewModel only stores the reference.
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
import net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity.ProductGroupActivityViewModel;

public class ProductGroupActivityMainLayoutBindingImpl extends ProductGroupActivityMainLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings, and these slots feed
        // the constructor's casts. For example, the RecyclerView id maps to 5 and is read back as
        // bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.incTitleAndViewSearchProductGroupActivity, 1);
        sViewsWithIds.put(R.id.includeProgressBarProductGroupActivity, 2);
        sViewsWithIds.put(R.id.tvCurrentDeliveryDateProductGroupActivity, 3);
        sViewsWithIds.put(R.id.tvCurrentDeliveryDateNameProductGroupActivity, 4);
        sViewsWithIds.put(R.id.rvProductGroupActivity, 5);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll in the
     * constructor sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProductGroupActivityMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: slot 0 for the root plus the five ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductGroupActivityMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are tracked. The two included views
        // become bindings only when found; otherwise null is passed.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (bindings[1] != null) ? FragmentBlueTitleWithSearchViewBinding.bind((View) bindings[1]) : null
            , (bindings[2] != null) ? MultipleProgressBarsHorizontalBinding.bind((View) bindings[2]) : null
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the root's tag, and setRootTag then tags the root with this binding.
        this.clRootProductGroupActivity.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock, here and in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // 0x2 is the only bit this binding sets. Any nonzero value makes
                // hasPendingBindings report true.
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
        // Returns false for any id other than 2, telling the caller that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            // The cast throws ClassCastException if another type is passed for id 2; null is
            // accepted.
            setViewModel((ProductGroupActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductGroupActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing bindings only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, matching the local field count of 0 passed to the parent.
        return false;
    }
}
