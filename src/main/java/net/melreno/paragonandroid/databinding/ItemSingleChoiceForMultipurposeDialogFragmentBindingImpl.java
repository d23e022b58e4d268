/*
 * Connects one row of a single-choice list to an AnyTenFields item and a
 * MultipurposeDialogFragmentViewModel. Each setter stores its variable, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the object lock
 * and writes the item's field1 text into both the radio button and the text view. The click
 * listener goes onto the radio button only on a pass after invalidateAll. A click hands the
 * current item to the view model's toggleSelection.
 */
package net.melreno.paragonandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSingleChoiceForMultipurposeDialogFragmentBindingImpl extends ItemSingleChoiceForMultipurposeDialogFragmentBinding implements net.melreno.paragonandroid.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views bound by plain id, mapBindings locates all three
        // views through the binding data of the layout itself.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemSingleChoiceForMultipurposeDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array that the private constructor unpacks: slot 0 is the
        // root LinearLayout, slot 1 the TextView and slot 2 the RadioButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSingleChoiceForMultipurposeDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.melreno.paragonandroid.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 so that the first executeBindings both writes the text and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it replaces the all-ones starting
                // value and leaves only the bit that covers a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. That includes the viewModel bit 0x2 on its own, even
            // though that bit changes nothing on screen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the same numbers that setItem and setViewModel pass to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable is
        // not part of this layout. An object of the wrong type under id 1 or 2 throws
        // ClassCastException.
        if (1 == variableId) {
            setItem((net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields) variable);
        }
        else if (2 == variableId) {
            setViewModel((net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings recompute the row text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch in executeBindings tests bit 0x2. The click handler reads mViewModel when
            // the click happens, so a new view model takes effect without a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setter that runs during binding
            // therefore sets a fresh bit for the next pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields item = mItem;
        net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
        java.lang.String stringValueOfItemField1 = null;
        java.lang.Object itemField1 = null;

        // The mask 0x5 covers the item bit and the full-rebind bit. Example: after only setItem
        // the flags are 0x1, and 0x1 & 0x5 = 1, so the text is rewritten. After only setViewModel,
        // 0x2 & 0x5 = 0, and nothing here runs.
        if ((dirtyFlags & 0x5L) != 0) {



                    if (item != null) {
                        // read item.field1
                        itemField1 = item.getField1();
                    }


                    // A null item or a null field1 leaves the string null, and both views then
                    // receive null text.
                    if (itemField1 != null) {
                        // read ((item != null ? item.getField1() : null)).toString()
                        stringValueOfItemField1 = itemField1.toString();
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, stringValueOfItemField1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, stringValueOfItemField1);
        }
        // Only invalidateAll sets bit 0x4, so the one listener object is reattached on a full
        // invalidation and not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.radioButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields item = mItem;
        // viewModel
        net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, because this layout creates only callback id 1. Both variables
        // are read into locals at click time.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // With a null view model the click does nothing. The item is passed as it is, even
            // when it is null.
            viewModel.toggleSelection(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
