/*
 * Implements ProductActivityMainLayoutBinding: it maps the layout's views into a six-slot array
 * and passes them to the base constructor. It also tracks whether a rebind is pending with a set
 * of dirty flags. setViewModel and setVariable store the view model, invalidateAll marks the
 * binding dirty and asks for a rebind, and executeBindings only clears the flags. So no view
 * values are written from the model here.
 */
package net.melreno.paragonandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.melreno.paragonandroid.R;

public class ProductActivityMainLayoutBindingImpl extends ProductActivityMainLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are handled through the include table; the two includes are instead
        // found by id below and wrapped by hand in the constructor.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is
        // left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.incTitleAndViewSearchProductActivity, 1);
        sViewsWithIds.put(R.id.includeProgressBarProductActivity, 2);
        sViewsWithIds.put(R.id.tvCurrentDeliveryDateProductActivity, 3);
        sViewsWithIds.put(R.id.tvCurrentDeliveryDateNameProductActivity, 4);
        sViewsWithIds.put(R.id.rvProductActivity, 5);
    }

    public ProductActivityMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 6 slots, index 0 plus the five mapped
        // ids, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductActivityMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are unpacked by index, not in id-map order: slot 5 is the RecyclerView, slot 4 the
        // date-name text view and slot 3 the date text view, to match the base constructor's
        // parameter order. An empty include slot leaves that binding field null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[1] != null) ? net.melreno.paragonandroid.databinding.FragmentBlueTitleWithSearchViewBinding.bind((android.view.View) bindings[1]) : null
            , (bindings[2] != null) ? net.melreno.paragonandroid.databinding.MultipleProgressBarsHorizontalBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on the root view once it has been mapped into slot 0.
        this.clRootProductActivity.setTag(null);
        // setRootTag records this binding on the root, so later bind calls on the same view can
        // find it.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and leaves only the
        // 0x2 flag set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag set by invalidateAll; executeBindings clears it back to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, which also covers the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted and routed to setViewModel; any other id leaves the state
        // unchanged and returns false.
        if (2 == variableId) {
            setViewModel((net.melreno.paragonandroid.mvvmsugarorm.ui.productactivity.ProductActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.melreno.paragonandroid.mvvmsugarorm.ui.productactivity.ProductActivityViewModel ViewModel) {
        // Stores the reference only; no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, matching the local field count of 0 passed to the base
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so a binding counts as dirty from the moment its fields are
     * initialised.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
