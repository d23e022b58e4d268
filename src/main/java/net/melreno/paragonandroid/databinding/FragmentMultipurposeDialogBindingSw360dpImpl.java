/*
 * Binds a multipurpose dialog layout to a MultipurposeDialogFragmentViewModel. Values from 35
 * LiveData objects flow into the views, and typed text, focus changes and button clicks flow back.
 * Each LiveData owns one bit of mDirtyFlags. Its onChange method sets that bit, and
 * executeBindings then takes and clears the mask, re-reads and re-observes only the flagged
 * LiveData, and updates only the views they feed. Bit 35 marks a new view model and bit 36 a full
 * invalidation, and every per-value mask carries both. Edits return through four inverse
 * listeners, and clicks and focus changes return through two _internalCallback switches keyed by
 * source id.
 */
package net.melreno.paragonandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.melreno.paragonandroid.R;

/**
 * Subclass of FragmentMultipurposeDialogBinding that also implements both callback Listener
 * interfaces, so the listener objects built in the constructor can hand events back to this
 * instance. The view fields and mViewModel that the methods here read and write are inherited from
 * the superclass, because none is declared in this class.
 */
public class FragmentMultipurposeDialogBindingSw360dpImpl extends FragmentMultipurposeDialogBinding implements net.melreno.paragonandroid.generated.callback.OnClickListener.Listener, net.melreno.paragonandroid.generated.callback.OnFocusChangeListener.Listener {

    /**
     * Stays null, so the layout mapping done at construction is given no included-layout table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array for views that only need to be found by id.
     * Slots 17 to 28 are filled from this table. Slots 0 to 16 hold the views whose tags the
     * private constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 17 is passed to the superclass as the first of its four TextView arguments. The
        // view is therefore reachable as a field, but executeBindings never writes to it.
        sViewsWithIds.put(R.id.tvDialogCustomerUrnMultipurposeDialogFragment, 17);
        sViewsWithIds.put(R.id.brrViewsBottomCancelMultipurposeDialogFragment, 18);
        sViewsWithIds.put(R.id.flMessage, 19);
        sViewsWithIds.put(R.id.svMessage, 20);
        sViewsWithIds.put(R.id.flTimestamp, 21);
        sViewsWithIds.put(R.id.svTimestamp, 22);
        sViewsWithIds.put(R.id.flTextInputLayouts, 23);
        sViewsWithIds.put(R.id.svTextInputLayouts, 24);
        sViewsWithIds.put(R.id.clTextInputLayouts, 25);
        // The spinner in slot 26 is handed to the superclass as a field, but executeBindings never
        // touches it.
        sViewsWithIds.put(R.id.spinnerDialogMultipurposeDialogFragment, 26);
        sViewsWithIds.put(R.id.brrButtonsTopCancelMultipurposeDialogFragment, 27);
        // The highest slot is 28, which is why the public constructor asks mapBindings for 29
        // entries. Adding a view with a higher slot would need that count raised as well.
        sViewsWithIds.put(R.id.brrButtonsBottomCancelMultipurposeDialogFragment, 28);
    }
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Click listener for the OK button, built with source id 7. It is final and never replaced, so
     * each time the listener step of executeBindings runs it attaches the same object again.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Focus listener for the fourth input field, source id 4. Like the other three focus
     * callbacks, it ends in the same view-model call.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback13;
    /**
     * Click listener for the cancel button, source id 5. It is the only click path that passes an
     * argument to the view model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Focus listener for the second input field, source id 2.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback11;
    /**
     * Focus listener for the third input field, source id 3.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback12;
    /**
     * Focus listener for the first input field, source id 1. Each mCallbackN carries source id N
     * minus 9: mCallback10 is 1 and mCallback16 is 7.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback10;
    // listeners
    private androidx.databinding.InverseBindingListener actv1InputDialogMultipurposeDialogFragmentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the TextWatcher that executeBindings installs on the first input field. It
        // copies the field's current text into the view model's first-input MutableLiveData, which
        // is the view-to-model half of the two-way binding for that field.
        @Override
        public void onChange() {
            // Inverse of viewModel.expectedInput1Input.getValue()
            //         is viewModel.expectedInput1Input.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv1InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel.get_expectedInput1Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModel_expectedInput1Input = null;
            // With no view model bound, the typed text is dropped. Nothing is kept here to replay
            // once a view model arrives.
            if (viewModel != null) {
                // Fetches the MutableLiveData afresh on every change instead of holding a
                // reference, so after setViewModel the edits go to the new view model's data.
                viewModel_expectedInput1Input = viewModel.get_expectedInput1Input();

                // A null LiveData from the view model also drops the edit without any error.
                if (viewModel_expectedInput1Input != null) {
                    // setValue notifies this binding's own observer on slot 33. That sets the
                    // dirty bit and schedules a rebind, which writes the same text back to the
                    // field. The adapter's setText leaves the field alone when the text already
                    // matches, so the round trip stops there.
                    viewModel_expectedInput1Input.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip as the first listener, but for the second field, whose LiveData is observed
     * on slot 24 with dirty bit 0x1000000.
     */
    private androidx.databinding.InverseBindingListener actv2InputDialogMultipurposeDialogFragmentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.expectedInput2Input.getValue()
            //         is viewModel.expectedInput2Input.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv2InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel.get_expectedInput2Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModel_expectedInput2Input = null;
            if (viewModel != null) {
                viewModel_expectedInput2Input = viewModel.get_expectedInput2Input();

                if (viewModel_expectedInput2Input != null) {
                    viewModel_expectedInput2Input.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Third field. Its LiveData is observed on slot 10, so the rebind that echoes the edit comes
     * through dirty bit 0x400.
     */
    private androidx.databinding.InverseBindingListener actv3InputDialogMultipurposeDialogFragmentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.expectedInput3Input.getValue()
            //         is viewModel.expectedInput3Input.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv3InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel.get_expectedInput3Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModel_expectedInput3Input = null;
            if (viewModel != null) {
                viewModel_expectedInput3Input = viewModel.get_expectedInput3Input();

                if (viewModel_expectedInput3Input != null) {
                    viewModel_expectedInput3Input.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Fourth field. Its LiveData is observed on slot 22, so the echo comes through bit 0x400000.
     */
    private androidx.databinding.InverseBindingListener actv4InputDialogMultipurposeDialogFragmentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.expectedInput4Input.getValue()
            //         is viewModel.expectedInput4Input.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv4InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel.get_expectedInput4Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModel_expectedInput4Input = null;
            if (viewModel != null) {
                viewModel_expectedInput4Input = viewModel.get_expectedInput4Input();

                if (viewModel_expectedInput4Input != null) {
                    viewModel_expectedInput4Input.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Pending-change mask. Bits 0 to 34 are the LiveData slots, bit 35 is a new view model, and
     * bit 36 is a full invalidation. It starts as -1, with every bit set, but the constructor's
     * call to invalidateAll replaces it with bit 36 alone before any pass runs. After
     * construction, every access to it holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * Inflation entry point. The root view is scanned once and the views found are handed over as
     * an array, so the private constructor never searches the view tree itself.
     */
    public FragmentMultipurposeDialogBindingSw360dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count, covering slots 0 to 28. sViewsWithIds supplies slots 17 to 28, and
        // sIncludes is null because there are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and casts each slot to the widget class the superclass expects. A
     * layout whose view in some slot has a different class fails here with a ClassCastException.
     */
    private FragmentMultipurposeDialogBindingSw360dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 35 is the number of LiveData observer slots the superclass reserves. It matches
        // localFieldId 0 to 34 in onFieldChange and the ids passed to updateLiveDataRegistration
        // in executeBindings.
        super(bindingComponent, root, 35
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (android.widget.AutoCompleteTextView) bindings[10]
            , (android.widget.AutoCompleteTextView) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[28]
            , (androidx.constraintlayout.widget.Barrier) bindings[27]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.Spinner) bindings[26]
            , (android.widget.ScrollView) bindings[20]
            , (android.widget.ScrollView) bindings[24]
            , (android.widget.ScrollView) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The 17 views in slots 0 to 16 carried tags that were used only for mapping, and each is
        // cleared to null here. clRootMultipurposeDialogFragment's plain tag is set again from the
        // view model's rootTag during executeBindings.
        this.actv1InputDialogMultipurposeDialogFragment.setTag(null);
        this.actv2InputDialogMultipurposeDialogFragment.setTag(null);
        this.actv3InputDialogMultipurposeDialogFragment.setTag(null);
        this.actv4InputDialogMultipurposeDialogFragment.setTag(null);
        this.btnCancelMultipurposeDialogFragment.setTag(null);
        this.btnNeutralMultipurposeDialogFragment.setTag(null);
        this.btnOkMultipurposeDialogFragment.setTag(null);
        this.clRootMultipurposeDialogFragment.setTag(null);
        this.imageViewMultipurposeDialogFragment.setTag(null);
        this.recyclerViewDialogMultipurposeDialogFragment.setTag(null);
        this.til1DialogMultipurposeDialogFragment.setTag(null);
        this.til2DialogMultipurposeDialogFragment.setTag(null);
        this.til3DialogMultipurposeDialogFragment.setTag(null);
        this.til4DialogMultipurposeDialogFragment.setTag(null);
        this.tvDialogMessageMultipurposeDialogFragment.setTag(null);
        this.tvDialogTimestampMultipurposeDialogFragment.setTag(null);
        this.tvDialogTitleMultipurposeDialogFragment.setTag(null);
        // Links the root view to this binding object so the binding can be looked up from the
        // view. This is done after the mapping tags above have been cleared.
        setRootTag(root);
        // listeners
        mCallback15 = new net.melreno.paragonandroid.generated.callback.OnClickListener(this, 6);
        // Each listener is given this binding and a source id. The id comes back as sourceId in
        // _internalCallbackOnClick or _internalCallbackOnFocusChange, whose switch chooses the
        // view-model call.
        mCallback16 = new net.melreno.paragonandroid.generated.callback.OnClickListener(this, 7);
        mCallback13 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 4);
        mCallback14 = new net.melreno.paragonandroid.generated.callback.OnClickListener(this, 5);
        mCallback11 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 2);
        mCallback12 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 3);
        mCallback10 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 1);
        // Sets bit 36 and requests the first pass. That bit is the only route by which
        // executeBindings attaches the focus, text and click listeners, so no view can report
        // anything until a pass has run after this call.
        invalidateAll();
    }

    /**
     * Overwrites the mask with bit 36 instead of OR-ing it in. No pending change is lost, because
     * every per-value test in executeBindings also accepts bit 36, so all 35 values are re-read
     * and every bound view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000000L;
        }
        // Only schedules the rebind. The views change later, when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports true from the moment any bit is set until executeBindings zeroes the mask at the
     * start of its pass. A change that arrives during a pass sets a new bit and makes this true
     * again.
     */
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
        // Starts as true and is cleared only when the id is not recognised.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // An object of any other class passed with id 2 makes this cast throw
            // ClassCastException. A null passes the cast and unbinds the view model.
            setViewModel((net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel) variable);
        }
        else {
            // Any other id is ignored and reported back as false, leaving the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel ViewModel) {
        // The view model is stored before bit 35 is raised, so the pass that the bit triggers
        // reads the new object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 35 is part of every per-value mask in executeBindings. All 35 LiveData are
            // therefore fetched from the new view model and re-registered, which also moves the
            // observers off the old view model's LiveData.
            mDirtyFlags |= 0x800000000L;
        }
        // 2 is the same variable id tested in setVariable. Property-change listeners on this
        // binding learn that viewModel changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Dispatches a LiveData change by observer slot. The slot numbers match the first argument of
     * updateLiveDataRegistration in executeBindings, and each case sets the dirty bit equal to 1
     * shifted left by the slot; for example, slot 19 sets 0x80000. A slot outside 0 to 34 returns
     * false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast relies on a slot always holding the same kind of LiveData.
                // executeBindings keeps that true by registering each slot from exactly one
                // view-model getter.
                return onChangeViewModelRootTag((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTimestamp((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsExpectedInput3TypeVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelButtonCancelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsTimestampVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelExpectedInput1TypeForLayout((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelIsButtonCancelVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelIsExpectedInput1TypeVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelExpectedInput4TypeForLayout((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                // Slot 10 is a MutableLiveData, one of the four text inputs that the inverse
                // listeners write to as well as read from.
                return onChangeViewModelExpectedInput3Input((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelExpectedInput1Title((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelIsButtonNoVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelButtonNoText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelIsButtonOKVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelIsTitleVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelExpectedInput2TypeForLayout((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelIsMessageVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelExpectedInput4MaxLength((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelIsRecyclerViewVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 21 :
                return onChangeViewModelButtonOKText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelExpectedInput4Input((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeViewModelExpectedInput2Title((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelExpectedInput2Input((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelExpectedInput4Title((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelIsExpectedInput2TypeVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 27 :
                return onChangeViewModelExpectedInput3MaxLength((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 28 :
                return onChangeViewModelExpectedInput3TypeForLayout((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 29 :
                return onChangeViewModelIsIconVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 30 :
                return onChangeViewModelExpectedInput1MaxLength((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 31 :
                return onChangeViewModelIsExpectedInput4TypeVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 32 :
                return onChangeViewModelExpectedInput3Title((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 33 :
                return onChangeViewModelExpectedInput1Input((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 34 :
                return onChangeViewModelExpectedInput2MaxLength((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // Returning false tells the caller that nothing became dirty, so no rebind is requested.
        return false;
    }
    /**
     * Sets bit 0 for rootTag. Only field id 0 counts as a change, because LiveData observers
     * report a whole-value change under that id. Any other id returns false, so no rebind follows.
     */
    private boolean onChangeViewModelRootTag(androidx.lifecycle.LiveData<java.lang.String> ViewModelRootTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // true means the mask changed and a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimestamp(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 uses bit 0x4. The Integer it guards is unboxed in executeBindings and passed to
     * setVisibility on til3.
     */
    private boolean onChangeViewModelIsExpectedInput3TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput3TypeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonCancelText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonCancelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTimestampVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsTimestampVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput1TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput1TypeForLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonCancelVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsButtonCancelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpectedInput1TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput1TypeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput4TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput4TypeForLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, fires both for updates from the view model and for text the user types,
     * which arrives through the third inverse listener.
     */
    private boolean onChangeViewModelExpectedInput3Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput3Input, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput1Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput1Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonNoVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsButtonNoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonNoText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonNoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonOKVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsButtonOKVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTitleVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput2TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput2TypeForLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMessageVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput4MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput4MaxLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRecyclerViewVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsRecyclerViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonOKText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonOKText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput4Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput4Input, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput2Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput2Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput2Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput2Input, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput4Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput4Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpectedInput2TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput2TypeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput3MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput3MaxLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput3TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput3TypeForLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29, bit 0x20000000, drives only the visibility of the image view.
     */
    private boolean onChangeViewModelIsIconVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30, bit 0x40000000, feeds setCounterMaxLength on til1.
     */
    private boolean onChangeViewModelExpectedInput1MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput1MaxLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31, bit 0x80000000. From this constant up, the values exceed the int range. Written
     * without the L suffix, this one would be a negative int, and OR-ing it into a long would set
     * every upper bit as well.
     */
    private boolean onChangeViewModelIsExpectedInput4TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput4TypeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput3Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput3Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 33, bit 0x200000000, is the first input's text, which the first inverse listener also
     * writes back.
     */
    private boolean onChangeViewModelExpectedInput1Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput1Input, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 34 is the last LiveData slot. Its bit 0x400000000 sits just below bit 35, which
     * setViewModel uses.
     */
    private boolean onChangeViewModelExpectedInput2MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput2MaxLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in three steps: snapshot the dirty mask, fetch and observe the flagged
     * LiveData, then write the views. Only values whose bits are set are re-read. A view whose bit
     * is clear keeps what it showed before, so a local variable left at its default is never
     * written out.
     */
    @Override
    protected void executeBindings() {
        // Filled only inside the lock below.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the mask and zeroing it under one lock means that a change arriving mid-pass
            // sets a fresh bit, which survives for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so a setViewModel on another thread during the pass cannot mix
        // values from two view models. The new view model is still picked up, because setViewModel
        // sets bit 35 for the next pass.
        net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
        // Every LiveData local starts as null and every unboxed value starts at 0. These defaults
        // are what reach the views when the view model or one of its LiveData is missing.
        androidx.lifecycle.LiveData<java.lang.String> viewModelRootTag = null;
        java.lang.String viewModelRootTagGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTimestamp = null;
        java.lang.String viewModelTimestampGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput3TypeVisible = null;
        int viewModelIsExpectedInput3TypeVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonCancelText = null;
        java.lang.String viewModelButtonCancelTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsTimestampVisible = null;
        int viewModelIsTimestampVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput1TypeForLayout = null;
        int viewModelExpectedInput1TypeForLayoutGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsButtonCancelVisible = null;
        int viewModelIsButtonCancelVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput1TypeVisible = null;
        int viewModelIsExpectedInput1TypeVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput4TypeForLayout = null;
        int viewModelExpectedInput4TypeForLayoutGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput3Input = null;
        java.lang.String viewModelExpectedInput3InputGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput1Title = null;
        java.lang.String viewModelExpectedInput1TitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsButtonNoVisible = null;
        int viewModelIsButtonNoVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonNoText = null;
        java.lang.String viewModelButtonNoTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsButtonOKVisible = null;
        int viewModelIsButtonOKVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        java.lang.String viewModelMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsTitleVisible = null;
        int viewModelIsTitleVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput2TypeForLayout = null;
        int viewModelExpectedInput2TypeForLayoutGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsMessageVisible = null;
        int viewModelIsMessageVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput4MaxLength = null;
        int viewModelExpectedInput4MaxLengthGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsRecyclerViewVisible = null;
        int viewModelIsRecyclerViewVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonOKText = null;
        java.lang.String viewModelButtonOKTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput4Input = null;
        java.lang.String viewModelExpectedInput4InputGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput2Title = null;
        java.lang.String viewModelExpectedInput2TitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput2Input = null;
        java.lang.String viewModelExpectedInput2InputGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput4Title = null;
        java.lang.String viewModelExpectedInput4TitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput2TypeVisible = null;
        int viewModelIsExpectedInput2TypeVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput3MaxLength = null;
        int viewModelExpectedInput3MaxLengthGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput3TypeForLayout = null;
        int viewModelExpectedInput3TypeForLayoutGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsIconVisible = null;
        int viewModelIsIconVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput1MaxLength = null;
        int viewModelExpectedInput1MaxLengthGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput4TypeVisible = null;
        int viewModelIsExpectedInput4TypeVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput3Title = null;
        java.lang.String viewModelExpectedInput3TitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput1Input = null;
        java.lang.String viewModelExpectedInput1InputGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput2MaxLength = null;
        int viewModelExpectedInput2MaxLengthGetValue = 0;

        // 0x1fffffffff covers bits 0 to 36, so with any bit set the fetch phase runs. A zero mask
        // skips it, and every write test below then fails too.
        if ((dirtyFlags & 0x1fffffffffL) != 0) {


            // Each mask is one slot bit plus bits 35 and 36. For example, 0x1800000001 is 0x1 for
            // rootTag, plus 0x800000000 for a new view model, plus 0x1000000000 for invalidateAll.
            if ((dirtyFlags & 0x1800000001L) != 0) {

                    // With no view model bound, the LiveData local stays null.
                    if (viewModel != null) {
                        // read viewModel.rootTag
                        viewModelRootTag = viewModel.getRootTag();
                    }
                    // Registration runs even with null. It drops the observer on whatever LiveData
                    // slot 0 watched before and, when the argument is non-null, starts observing
                    // the new one, so later rootTag changes reach onChangeViewModelRootTag.
                    updateLiveDataRegistration(0, viewModelRootTag);
                    // getValue can still return null for a LiveData that was never set, and that
                    // null reaches setTag unchanged.
                    if (viewModelRootTag != null) {
                        // read viewModel.rootTag.getValue()
                        viewModelRootTagGetValue = viewModelRootTag.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800000002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timestamp
                        viewModelTimestamp = viewModel.getTimestamp();
                    }
                    updateLiveDataRegistration(1, viewModelTimestamp);
                    if (viewModelTimestamp != null) {
                        // read viewModel.timestamp.getValue()
                        viewModelTimestampGetValue = viewModelTimestamp.getValue();
                    }
            }
            // Integer values go through safeUnbox instead of a null check. A missing LiveData or
            // an unset value becomes 0, and since View.VISIBLE is 0, til3 is then shown.
            if ((dirtyFlags & 0x1800000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExpectedInput3TypeVisible
                        viewModelIsExpectedInput3TypeVisible = viewModel.isExpectedInput3TypeVisible();
                    }
                    updateLiveDataRegistration(2, viewModelIsExpectedInput3TypeVisible);
                    // read viewModel.isExpectedInput3TypeVisible.getValue()
                    viewModelIsExpectedInput3TypeVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput3TypeVisible != null ? viewModelIsExpectedInput3TypeVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);
                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonCancelText
                        viewModelButtonCancelText = viewModel.getButtonCancelText();
                    }
                    updateLiveDataRegistration(4, viewModelButtonCancelText);
                    if (viewModelButtonCancelText != null) {
                        // read viewModel.buttonCancelText.getValue()
                        viewModelButtonCancelTextGetValue = viewModelButtonCancelText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800000020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTimestampVisible
                        viewModelIsTimestampVisible = viewModel.isTimestampVisible();
                    }
                    updateLiveDataRegistration(5, viewModelIsTimestampVisible);
                    // read viewModel.isTimestampVisible.getValue()
                    viewModelIsTimestampVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTimestampVisible != null ? viewModelIsTimestampVisible.getValue() : null);
            }
            // Input type for the first field. A null unboxes to 0, which is InputType.TYPE_NULL,
            // and setInputType receives it as is.
            if ((dirtyFlags & 0x1800000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput1TypeForLayout
                        viewModelExpectedInput1TypeForLayout = viewModel.getExpectedInput1TypeForLayout();
                    }
                    updateLiveDataRegistration(6, viewModelExpectedInput1TypeForLayout);
                    // read viewModel.expectedInput1TypeForLayout.getValue()
                    viewModelExpectedInput1TypeForLayoutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput1TypeForLayout != null ? viewModelExpectedInput1TypeForLayout.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isButtonCancelVisible
                        viewModelIsButtonCancelVisible = viewModel.isButtonCancelVisible();
                    }
                    updateLiveDataRegistration(7, viewModelIsButtonCancelVisible);
                    // read viewModel.isButtonCancelVisible.getValue()
                    viewModelIsButtonCancelVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonCancelVisible != null ? viewModelIsButtonCancelVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExpectedInput1TypeVisible
                        viewModelIsExpectedInput1TypeVisible = viewModel.isExpectedInput1TypeVisible();
                    }
                    updateLiveDataRegistration(8, viewModelIsExpectedInput1TypeVisible);
                    // read viewModel.isExpectedInput1TypeVisible.getValue()
                    viewModelIsExpectedInput1TypeVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput1TypeVisible != null ? viewModelIsExpectedInput1TypeVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput4TypeForLayout
                        viewModelExpectedInput4TypeForLayout = viewModel.getExpectedInput4TypeForLayout();
                    }
                    updateLiveDataRegistration(9, viewModelExpectedInput4TypeForLayout);
                    // read viewModel.expectedInput4TypeForLayout.getValue()
                    viewModelExpectedInput4TypeForLayoutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput4TypeForLayout != null ? viewModelExpectedInput4TypeForLayout.getValue() : null);
            }
            // Reads through get_expectedInput3Input, the same getter the third inverse listener
            // writes through, so typed text and this read meet in one object.
            if ((dirtyFlags & 0x1800000400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel._expectedInput3Input
                        viewModelExpectedInput3Input = viewModel.get_expectedInput3Input();
                    }
                    updateLiveDataRegistration(10, viewModelExpectedInput3Input);
                    if (viewModelExpectedInput3Input != null) {
                        // read viewModel._expectedInput3Input.getValue()
                        viewModelExpectedInput3InputGetValue = viewModelExpectedInput3Input.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput1Title
                        viewModelExpectedInput1Title = viewModel.getExpectedInput1Title();
                    }
                    updateLiveDataRegistration(11, viewModelExpectedInput1Title);
                    if (viewModelExpectedInput1Title != null) {
                        // read viewModel.expectedInput1Title.getValue()
                        viewModelExpectedInput1TitleGetValue = viewModelExpectedInput1Title.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800001000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isButtonNoVisible
                        viewModelIsButtonNoVisible = viewModel.isButtonNoVisible();
                    }
                    updateLiveDataRegistration(12, viewModelIsButtonNoVisible);
                    // read viewModel.isButtonNoVisible.getValue()
                    viewModelIsButtonNoVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonNoVisible != null ? viewModelIsButtonNoVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800002000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonNoText
                        viewModelButtonNoText = viewModel.getButtonNoText();
                    }
                    updateLiveDataRegistration(13, viewModelButtonNoText);
                    if (viewModelButtonNoText != null) {
                        // read viewModel.buttonNoText.getValue()
                        viewModelButtonNoTextGetValue = viewModelButtonNoText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800004000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isButtonOKVisible
                        viewModelIsButtonOKVisible = viewModel.isButtonOKVisible();
                    }
                    updateLiveDataRegistration(14, viewModelIsButtonOKVisible);
                    // read viewModel.isButtonOKVisible.getValue()
                    viewModelIsButtonOKVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonOKVisible != null ? viewModelIsButtonOKVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(15, viewModelMessage);
                    if (viewModelMessage != null) {
                        // read viewModel.message.getValue()
                        viewModelMessageGetValue = viewModelMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800010000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTitleVisible
                        viewModelIsTitleVisible = viewModel.isTitleVisible();
                    }
                    updateLiveDataRegistration(16, viewModelIsTitleVisible);
                    // read viewModel.isTitleVisible.getValue()
                    viewModelIsTitleVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTitleVisible != null ? viewModelIsTitleVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput2TypeForLayout
                        viewModelExpectedInput2TypeForLayout = viewModel.getExpectedInput2TypeForLayout();
                    }
                    updateLiveDataRegistration(17, viewModelExpectedInput2TypeForLayout);
                    // read viewModel.expectedInput2TypeForLayout.getValue()
                    viewModelExpectedInput2TypeForLayoutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput2TypeForLayout != null ? viewModelExpectedInput2TypeForLayout.getValue() : null);
            }
            if ((dirtyFlags & 0x1800040000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMessageVisible
                        viewModelIsMessageVisible = viewModel.isMessageVisible();
                    }
                    updateLiveDataRegistration(18, viewModelIsMessageVisible);
                    // read viewModel.isMessageVisible.getValue()
                    viewModelIsMessageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMessageVisible != null ? viewModelIsMessageVisible.getValue() : null);
            }
            // The max length arrives as an Integer. When nothing is set, the unboxed 0 is passed
            // to setCounterMaxLength.
            if ((dirtyFlags & 0x1800080000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput4MaxLength
                        viewModelExpectedInput4MaxLength = viewModel.getExpectedInput4MaxLength();
                    }
                    updateLiveDataRegistration(19, viewModelExpectedInput4MaxLength);
                    // read viewModel.expectedInput4MaxLength.getValue()
                    viewModelExpectedInput4MaxLengthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput4MaxLength != null ? viewModelExpectedInput4MaxLength.getValue() : null);
            }
            if ((dirtyFlags & 0x1800100000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRecyclerViewVisible
                        viewModelIsRecyclerViewVisible = viewModel.isRecyclerViewVisible();
                    }
                    updateLiveDataRegistration(20, viewModelIsRecyclerViewVisible);
                    // read viewModel.isRecyclerViewVisible.getValue()
                    viewModelIsRecyclerViewVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRecyclerViewVisible != null ? viewModelIsRecyclerViewVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800200000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonOKText
                        viewModelButtonOKText = viewModel.getButtonOKText();
                    }
                    updateLiveDataRegistration(21, viewModelButtonOKText);
                    if (viewModelButtonOKText != null) {
                        // read viewModel.buttonOKText.getValue()
                        viewModelButtonOKTextGetValue = viewModelButtonOKText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800400000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel._expectedInput4Input
                        viewModelExpectedInput4Input = viewModel.get_expectedInput4Input();
                    }
                    updateLiveDataRegistration(22, viewModelExpectedInput4Input);
                    if (viewModelExpectedInput4Input != null) {
                        // read viewModel._expectedInput4Input.getValue()
                        viewModelExpectedInput4InputGetValue = viewModelExpectedInput4Input.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput2Title
                        viewModelExpectedInput2Title = viewModel.getExpectedInput2Title();
                    }
                    updateLiveDataRegistration(23, viewModelExpectedInput2Title);
                    if (viewModelExpectedInput2Title != null) {
                        // read viewModel.expectedInput2Title.getValue()
                        viewModelExpectedInput2TitleGetValue = viewModelExpectedInput2Title.getValue();
                    }
            }
            if ((dirtyFlags & 0x1801000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel._expectedInput2Input
                        viewModelExpectedInput2Input = viewModel.get_expectedInput2Input();
                    }
                    updateLiveDataRegistration(24, viewModelExpectedInput2Input);
                    if (viewModelExpectedInput2Input != null) {
                        // read viewModel._expectedInput2Input.getValue()
                        viewModelExpectedInput2InputGetValue = viewModelExpectedInput2Input.getValue();
                    }
            }
            if ((dirtyFlags & 0x1802000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput4Title
                        viewModelExpectedInput4Title = viewModel.getExpectedInput4Title();
                    }
                    updateLiveDataRegistration(25, viewModelExpectedInput4Title);
                    if (viewModelExpectedInput4Title != null) {
                        // read viewModel.expectedInput4Title.getValue()
                        viewModelExpectedInput4TitleGetValue = viewModelExpectedInput4Title.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExpectedInput2TypeVisible
                        viewModelIsExpectedInput2TypeVisible = viewModel.isExpectedInput2TypeVisible();
                    }
                    updateLiveDataRegistration(26, viewModelIsExpectedInput2TypeVisible);
                    // read viewModel.isExpectedInput2TypeVisible.getValue()
                    viewModelIsExpectedInput2TypeVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput2TypeVisible != null ? viewModelIsExpectedInput2TypeVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1808000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput3MaxLength
                        viewModelExpectedInput3MaxLength = viewModel.getExpectedInput3MaxLength();
                    }
                    updateLiveDataRegistration(27, viewModelExpectedInput3MaxLength);
                    // read viewModel.expectedInput3MaxLength.getValue()
                    viewModelExpectedInput3MaxLengthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput3MaxLength != null ? viewModelExpectedInput3MaxLength.getValue() : null);
            }
            if ((dirtyFlags & 0x1810000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput3TypeForLayout
                        viewModelExpectedInput3TypeForLayout = viewModel.getExpectedInput3TypeForLayout();
                    }
                    updateLiveDataRegistration(28, viewModelExpectedInput3TypeForLayout);
                    // read viewModel.expectedInput3TypeForLayout.getValue()
                    viewModelExpectedInput3TypeForLayoutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput3TypeForLayout != null ? viewModelExpectedInput3TypeForLayout.getValue() : null);
            }
            if ((dirtyFlags & 0x1820000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isIconVisible
                        viewModelIsIconVisible = viewModel.isIconVisible();
                    }
                    updateLiveDataRegistration(29, viewModelIsIconVisible);
                    // read viewModel.isIconVisible.getValue()
                    viewModelIsIconVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsIconVisible != null ? viewModelIsIconVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1840000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput1MaxLength
                        viewModelExpectedInput1MaxLength = viewModel.getExpectedInput1MaxLength();
                    }
                    updateLiveDataRegistration(30, viewModelExpectedInput1MaxLength);
                    // read viewModel.expectedInput1MaxLength.getValue()
                    viewModelExpectedInput1MaxLengthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput1MaxLength != null ? viewModelExpectedInput1MaxLength.getValue() : null);
            }
            if ((dirtyFlags & 0x1880000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExpectedInput4TypeVisible
                        viewModelIsExpectedInput4TypeVisible = viewModel.isExpectedInput4TypeVisible();
                    }
                    updateLiveDataRegistration(31, viewModelIsExpectedInput4TypeVisible);
                    // read viewModel.isExpectedInput4TypeVisible.getValue()
                    viewModelIsExpectedInput4TypeVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput4TypeVisible != null ? viewModelIsExpectedInput4TypeVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1900000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput3Title
                        viewModelExpectedInput3Title = viewModel.getExpectedInput3Title();
                    }
                    updateLiveDataRegistration(32, viewModelExpectedInput3Title);
                    if (viewModelExpectedInput3Title != null) {
                        // read viewModel.expectedInput3Title.getValue()
                        viewModelExpectedInput3TitleGetValue = viewModelExpectedInput3Title.getValue();
                    }
            }
            // Bit 33 is tested with 0x1a00000000, which is 0x200000000 plus the two shared bits
            // 0x800000000 and 0x1000000000.
            if ((dirtyFlags & 0x1a00000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel._expectedInput1Input
                        viewModelExpectedInput1Input = viewModel.get_expectedInput1Input();
                    }
                    updateLiveDataRegistration(33, viewModelExpectedInput1Input);
                    if (viewModelExpectedInput1Input != null) {
                        // read viewModel._expectedInput1Input.getValue()
                        viewModelExpectedInput1InputGetValue = viewModelExpectedInput1Input.getValue();
                    }
            }
            // The last slot's mask, 0x1c00000000, adds bit 34 (0x400000000) to the same two shared
            // bits.
            if ((dirtyFlags & 0x1c00000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expectedInput2MaxLength
                        viewModelExpectedInput2MaxLength = viewModel.getExpectedInput2MaxLength();
                    }
                    updateLiveDataRegistration(34, viewModelExpectedInput2MaxLength);
                    // read viewModel.expectedInput2MaxLength.getValue()
                    viewModelExpectedInput2MaxLengthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput2MaxLength != null ? viewModelExpectedInput2MaxLength.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1800000040L) != 0) {

            // Write phase. Each view update is guarded by the same mask that fetched its value, so
            // a value is written only in a pass that read it. setInputType is additionally gated
            // on the build SDK level being at least 3.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
                this.actv1InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput1TypeForLayoutGetValue);
            }
        }
        // Tests bit 36 alone, so listeners are attached only after invalidateAll, including the
        // constructor's call, and never on a plain value change or setViewModel. The callbacks
        // read mViewModel at the moment they fire, so they need no re-attachment when the view
        // model changes.
        if ((dirtyFlags & 0x1000000000L) != 0) {

            // mCallback10 carries source id 1, which _internalCallbackOnFocusChange routes to
            // updateAutoCompleteTextViewFocus.
            this.actv1InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback10);
            // Only the InverseBindingListener argument is given; the before, on and after hooks
            // are null. Each text change therefore calls the first inverse listener, which copies
            // the text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv1InputDialogMultipurposeDialogFragment, null, null, null, actv1InputDialogMultipurposeDialogFragmentandroidTextAttrChanged);
            this.actv2InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback11);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv2InputDialogMultipurposeDialogFragment, null, null, null, actv2InputDialogMultipurposeDialogFragmentandroidTextAttrChanged);
            this.actv3InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback12);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv3InputDialogMultipurposeDialogFragment, null, null, null, actv3InputDialogMultipurposeDialogFragmentandroidTextAttrChanged);
            this.actv4InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback13);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv4InputDialogMultipurposeDialogFragment, null, null, null, actv4InputDialogMultipurposeDialogFragmentandroidTextAttrChanged);
            // The cancel button gets source id 5, the neutral button 6 and the OK button 7. These
            // ids choose the case in _internalCallbackOnClick.
            this.btnCancelMultipurposeDialogFragment.setOnClickListener(mCallback14);
            this.btnNeutralMultipurposeDialogFragment.setOnClickListener(mCallback15);
            this.btnOkMultipurposeDialogFragment.setOnClickListener(mCallback16);
        }
        // Text is written only when slot 33 or a shared bit is set. Typed text also comes back
        // here through the inverse listener's setValue. The adapter skips the write when the field
        // already shows that text, which ends the loop.
        if ((dirtyFlags & 0x1a00000000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv1InputDialogMultipurposeDialogFragment, viewModelExpectedInput1InputGetValue);
        }
        // Input type for the second field is guarded by slot 17, bit 0x20000.
        if ((dirtyFlags & 0x1800020000L) != 0) {

            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
                this.actv2InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput2TypeForLayoutGetValue);
            }
        }
        // Text for the second field comes from slot 24.
        if ((dirtyFlags & 0x1801000000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv2InputDialogMultipurposeDialogFragment, viewModelExpectedInput2InputGetValue);
        }
        // The third field's input type is guarded by slot 28 and its text by slot 10, so the two
        // can update independently.
        if ((dirtyFlags & 0x1810000000L) != 0) {

            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
                this.actv3InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput3TypeForLayoutGetValue);
            }
        }
        if ((dirtyFlags & 0x1800000400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv3InputDialogMultipurposeDialogFragment, viewModelExpectedInput3InputGetValue);
        }
        // The fourth field uses slot 9 for its input type and slot 22 for its text.
        if ((dirtyFlags & 0x1800000200L) != 0) {

            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
                this.actv4InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput4TypeForLayoutGetValue);
            }
        }
        if ((dirtyFlags & 0x1800400000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv4InputDialogMultipurposeDialogFragment, viewModelExpectedInput4InputGetValue);
        }
        // Button labels and visibility have separate bits, so hiding a button does not rewrite its
        // text, and changing its text does not touch its visibility.
        if ((dirtyFlags & 0x1800000010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCancelMultipurposeDialogFragment, viewModelButtonCancelTextGetValue);
        }
        if ((dirtyFlags & 0x1800000080L) != 0) {

            // The Integer is passed to setVisibility unchecked. A missing value unboxes to 0,
            // which is View.VISIBLE, so the button shows.
            this.btnCancelMultipurposeDialogFragment.setVisibility(viewModelIsButtonCancelVisibleGetValue);
        }
        if ((dirtyFlags & 0x1800002000L) != 0) {

            // The neutral button shows buttonNoText, and its clicks call onNoButtonClicked through
            // source id 6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNeutralMultipurposeDialogFragment, viewModelButtonNoTextGetValue);
        }
        if ((dirtyFlags & 0x1800001000L) != 0) {

            this.btnNeutralMultipurposeDialogFragment.setVisibility(viewModelIsButtonNoVisibleGetValue);
        }
        if ((dirtyFlags & 0x1800200000L) != 0) {

            // The OK button takes its label from slot 21 and its visibility from slot 14.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOkMultipurposeDialogFragment, viewModelButtonOKTextGetValue);
        }
        if ((dirtyFlags & 0x1800004000L) != 0) {

            this.btnOkMultipurposeDialogFragment.setVisibility(viewModelIsButtonOKVisibleGetValue);
        }
        if ((dirtyFlags & 0x1800000001L) != 0) {

            // The root's plain tag mirrors rootTag. A null value clears it, as the constructor
            // did.
            this.clRootMultipurposeDialogFragment.setTag(viewModelRootTagGetValue);
        }
        if ((dirtyFlags & 0x1820000000L) != 0) {

            // Only visibility is bound for the image view; no image is set here.
            this.imageViewMultipurposeDialogFragment.setVisibility(viewModelIsIconVisibleGetValue);
        }
        if ((dirtyFlags & 0x1800100000L) != 0) {

            this.recyclerViewDialogMultipurposeDialogFragment.setVisibility(viewModelIsRecyclerViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x1800000800L) != 0) {

            // Each TextInputLayout takes its hint from the matching title LiveData. A null title
            // passes null to setHint.
            this.til1DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput1TitleGetValue);
        }
        if ((dirtyFlags & 0x1800000100L) != 0) {

            this.til1DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput1TypeVisibleGetValue);
        }
        if ((dirtyFlags & 0x1840000000L) != 0) {

            // A missing max length unboxes to 0 and is passed to setCounterMaxLength unchanged.
            this.til1DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput1MaxLengthGetValue);
        }
        if ((dirtyFlags & 0x1800800000L) != 0) {

            this.til2DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput2TitleGetValue);
        }
        if ((dirtyFlags & 0x1804000000L) != 0) {

            this.til2DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput2TypeVisibleGetValue);
        }
        // til2's counter max length comes from slot 34, tested with 0x1c00000000.
        if ((dirtyFlags & 0x1c00000000L) != 0) {

            this.til2DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput2MaxLengthGetValue);
        }
        // til3's hint comes from slot 32, whose mask 0x1900000000 is 0x100000000 plus the shared
        // bits.
        if ((dirtyFlags & 0x1900000000L) != 0) {

            this.til3DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput3TitleGetValue);
        }
        if ((dirtyFlags & 0x1800000004L) != 0) {

            this.til3DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput3TypeVisibleGetValue);
        }
        if ((dirtyFlags & 0x1808000000L) != 0) {

            this.til3DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput3MaxLengthGetValue);
        }
        if ((dirtyFlags & 0x1802000000L) != 0) {

            this.til4DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput4TitleGetValue);
        }
        if ((dirtyFlags & 0x1880000000L) != 0) {

            // til4's visibility comes from slot 31, whose mask 0x1880000000 uses the bit that
            // needs the L suffix.
            this.til4DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput4TypeVisibleGetValue);
        }
        if ((dirtyFlags & 0x1800080000L) != 0) {

            this.til4DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput4MaxLengthGetValue);
        }
        if ((dirtyFlags & 0x1800008000L) != 0) {

            // Message text comes from slot 15, and its visibility, just below, from slot 18.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogMessageMultipurposeDialogFragment, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x1800040000L) != 0) {

            this.tvDialogMessageMultipurposeDialogFragment.setVisibility(viewModelIsMessageVisibleGetValue);
        }
        if ((dirtyFlags & 0x1800000002L) != 0) {

            // Timestamp text comes from slot 1 and its visibility from slot 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTimestampMultipurposeDialogFragment, viewModelTimestampGetValue);
        }
        if ((dirtyFlags & 0x1800000020L) != 0) {

            this.tvDialogTimestampMultipurposeDialogFragment.setVisibility(viewModelIsTimestampVisibleGetValue);
        }
        if ((dirtyFlags & 0x1800000008L) != 0) {

            // Title text comes from slot 3 and its visibility from slot 16. The writes in this
            // phase follow the order of the views, not the slot numbers.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTitleMultipurposeDialogFragment, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x1800010000L) != 0) {

            this.tvDialogTitleMultipurposeDialogFragment.setVisibility(viewModelIsTitleVisibleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes clicks by the source id fixed in the constructor: 5 is cancel, 6 is neutral and 7
        // is OK. Any other id matches no case and does nothing. The clicked view argument is not
        // used.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
                // A click while no view model is bound is ignored.
                if (viewModel != null) {
                    // The cancel path always passes true. The other two buttons call methods that
                    // take no argument.
                    viewModel.onCancelButtonClicked(true);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Neutral button, source id 6.
                    viewModel.onNoButtonClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // OK button, source id 7.
                    viewModel.onOKButtonClicked();
                }
                break;
            }
        }
    }
    /**
     * Routes focus changes from the four input fields, ids 1 to 4. Every case makes the same call
     * with only the has-focus flag, so the view model learns that some field gained or lost focus
     * but not which one. The view argument is unused.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // callbackArg_1 is true when the field gains focus and false when it loses it.
                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
            // Second input field, id 2, with the same call and the same null guard.
            case 2: {
                // localize variables for thread safety
                net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
            // Third input field, id 3.
            case 3: {
                // localize variables for thread safety
                net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
            // Fourth input field, id 4. Any other sourceId matches no case and is ignored.
            case 4: {
                // localize variables for thread safety
                net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
        }
    }
}
