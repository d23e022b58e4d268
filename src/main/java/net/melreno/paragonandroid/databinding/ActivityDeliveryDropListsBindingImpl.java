/*
 * Binds the drop-lists layout and sends clicks on the options button to the view model. The
 * constructor maps the view tree into nine slots, passes the views and bound included layouts to
 * the superclass, and creates one click callback. setViewModel raises flag 0x1 and requests a
 * rebind. executeBindings attaches the click listener only when flag 0x2, set by invalidateAll, is
 * present. Each click returns through _internalCallbackOnClick, which calls onOptionsButtonClicked
 * on the view model held at the moment of the click.
 */
package net.melreno.paragonandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.generated.callback.OnClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.DeliveryDropListsViewModel;

public class ActivityDeliveryDropListsBindingImpl extends ActivityDeliveryDropListsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes here start at 2 because slot 0 is the root and slot 1 is the options button,
        // which this table does not list.
        sViewsWithIds.put(R.id.incTitleDeliveryDropLists, 2);
        sViewsWithIds.put(R.id.includeProgressBarDeliveryDropLists, 3);
        sViewsWithIds.put(R.id.print_fragment, 4);
        sViewsWithIds.put(R.id.tvDeliveryDateTextDeliveryDropLists, 5);
        sViewsWithIds.put(R.id.tvDeliveryDateDeliveryDropLists, 6);
        sViewsWithIds.put(R.id.rvDeliveryDropLists, 7);
        sViewsWithIds.put(R.id.btnPrintDeliveryDropLists, 8);
    }
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full rebind. Starting at -1 keeps every
     * bit set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ActivityDeliveryDropListsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus indexes 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryDropListsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (bindings[2] != null) ? FragmentBlueTitleBinding.bind((View) bindings[2]) : null
            , (bindings[3] != null) ? MultipleProgressBarsHorizontalBinding.bind((View) bindings[3]) : null
            , (bindings[4] != null) ? BottomSheetLoadingScheduleBinding.bind((View) bindings[4]) : null
            , (RecyclerView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the tags on the options button and the root before setRootTag stores this binding
        // on the root.
        this.btnOptionsDeliveryDropLists.setTag(null);
        this.clRootDeliveryDropLists.setTag(null);
        setRootTag(root);
        // The 1 comes back as sourceId on each click from this listener.
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 is assigned, so the rebind it schedules has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is the view model variable. The same id is used by notifyPropertyChanged in
        // setViewModel.
        if (2 == variableId) {
            setViewModel((DeliveryDropListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeliveryDropListsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any listeners on this binding that property 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during the bind raises
        // fresh flags rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. After setViewModel alone the flags are
        // 0x1, and 0x1 & 0x2 is 0, so the listener is left alone; it reads mViewModel when a click
        // happens anyway.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnOptionsDeliveryDropLists.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read once into a local, so the null check and the call both act on the same reference.
        DeliveryDropListsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that comes before any view model is set does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.onOptionsButtonClicked();
        }
    }
    // dirty count: 2
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
