/*
 * Binds a multipurpose dialog layout to a MultipurposeDialogFragmentViewModel. Thirty-five
 * LiveData values from the view model drive the texts, hints, visibilities, input types and
 * counter limits of a title, message, timestamp, icon, list, four text input fields and three
 * buttons. Each LiveData owns one bit in a long of dirty flags: onFieldChange sets that bit, and
 * executeBindings takes and clears all bits under the lock, re-reads only the LiveData whose bit
 * (or the new-view-model or full-refresh bit) is set, re-registers their observers and pushes the
 * values into the views. Text typed into the four auto-complete fields flows back into the view
 * model's MutableLiveData through inverse listeners, and focus and click events reach view-model
 * calls through two methods that switch on a numeric source id. Until a view model is set through
 * setViewModel or setVariable, every bound text is null and every bound integer is 0.
 */
package net.melreno.paragonandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.melreno.paragonandroid.BR;
import net.melreno.paragonandroid.R;

/**
 * Implements both callback listener interfaces so that this one instance receives every focus and
 * click event of the layout. The source ids given to the listener objects in the constructor are
 * the ids that _internalCallbackOnFocusChange and _internalCallbackOnClick switch on.
 */
public class FragmentMultipurposeDialogBindingSw361dpImpl extends FragmentMultipurposeDialogBinding implements net.melreno.paragonandroid.generated.callback.OnFocusChangeListener.Listener, net.melreno.paragonandroid.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that carry an id but no bound expression to slots 17 to 28 of
     * the bindings array. Slots 0 to 16 are located through the binding tags that the constructor
     * later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and shared by every instance through mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot index here must agree with the cast at that index in the private constructor's
        // super call. For example, slot 17 is cast to TextView and slot 26 to Spinner, so swapping
        // two entries would throw ClassCastException or hand the wrong view to the superclass.
        sViewsWithIds.put(R.id.tvDialogCustomerUrnMultipurposeDialogFragment, 17);
        sViewsWithIds.put(R.id.brrViewsBottomCancelMultipurposeDialogFragment, 18);
        // The frame, scroll and constraint containers in slots 19 to 25 are passed to the
        // superclass only; executeBindings writes no value to them.
        sViewsWithIds.put(R.id.flMessage, 19);
        sViewsWithIds.put(R.id.svMessage, 20);
        sViewsWithIds.put(R.id.flTimestamp, 21);
        sViewsWithIds.put(R.id.svTimestamp, 22);
        sViewsWithIds.put(R.id.flTextInputLayouts, 23);
        sViewsWithIds.put(R.id.svTextInputLayouts, 24);
        sViewsWithIds.put(R.id.clTextInputLayouts, 25);
        // The spinner in slot 26 and the barriers in slots 18, 27 and 28 get no bound property
        // anywhere in executeBindings.
        sViewsWithIds.put(R.id.spinnerDialogMultipurposeDialogFragment, 26);
        sViewsWithIds.put(R.id.brrButtonsTopCancelMultipurposeDialogFragment, 27);
        sViewsWithIds.put(R.id.brrButtonsBottomCancelMultipurposeDialogFragment, 28);
    }
    // variables
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback2;
    /**
     * These are the click listeners for the OK button (source id 7), the neutral button (6) and
     * the cancel button (5). They are final and created once in the constructor, so a rebind
     * reuses them instead of replacing them.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * These focus listeners serve the fourth (id 4), third (id 3) and second (id 2) input fields;
     * mCallback2 with id 1 serves the first field.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback5;
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback4;
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback3;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffl;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener actv1InputDialogMultipurposeDialogFragmentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the first input field's text changes and copies the current text into the
        // view model's first input LiveData. If the binding observes that LiveData, the write
        // comes back as a change of field 33 (bit 0x200000000). The next pass then calls setText
        // with the same string, and the adapter skips it because the text is unchanged, so the
        // echo stops after one round.
        @Override
        public void onChange() {
            // Inverse of viewModel.getExpectedInput1Input()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv1InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            // viewModel
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getExpectedInput1Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput1Input = null;



            // With no view model, the typed text is dropped. Nothing keeps it for a view model set
            // later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Uses get_expectedInput1Input, the same getter executeBindings reads for field
                // 33, so both directions of the two-way binding share one MutableLiveData.
                viewModelExpectedInput1Input = viewModel.get_expectedInput1Input();
                // A null LiveData from the view model also drops the text silently. setValue is
                // used rather than postValue, and text watchers fire on the UI thread, which
                // setValue requires.
                if (viewModelExpectedInput1Input != null) {
                    // read viewModel.getExpectedInput1Input()
                    viewModelExpectedInput1Input.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Follows the same inverse path for the second input field. It writes to
     * get_expectedInput2Input, which executeBindings observes as field 24 (bit 0x1000000).
     */
    private androidx.databinding.InverseBindingListener actv2InputDialogMultipurposeDialogFragmentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getExpectedInput2Input()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv2InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            // viewModel
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getExpectedInput2Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput2Input = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Text typed into the second field is lost when the view model returns null here,
                // exactly as for the first field.
                viewModelExpectedInput2Input = viewModel.get_expectedInput2Input();
                if (viewModelExpectedInput2Input != null) {
                    // read viewModel.getExpectedInput2Input()
                    viewModelExpectedInput2Input.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Follows the same inverse path for the third input field. It writes to
     * get_expectedInput3Input, which executeBindings observes as field 10 (bit 0x400).
     */
    private androidx.databinding.InverseBindingListener actv3InputDialogMultipurposeDialogFragmentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getExpectedInput3Input()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv3InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            // viewModel
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getExpectedInput3Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput3Input = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelExpectedInput3Input = viewModel.get_expectedInput3Input();
                if (viewModelExpectedInput3Input != null) {
                    // read viewModel.getExpectedInput3Input()
                    viewModelExpectedInput3Input.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Follows the same inverse path for the fourth input field. It writes to
     * get_expectedInput4Input, which executeBindings observes as field 22 (bit 0x400000). The
     * locals are declared in a different order here, but the steps are the same.
     */
    private androidx.databinding.InverseBindingListener actv4InputDialogMultipurposeDialogFragmentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getExpectedInput4Input()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv4InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            // viewModel.getExpectedInput4Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput4Input = null;
            // viewModel
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelExpectedInput4Input = viewModel.get_expectedInput4Input();
                if (viewModelExpectedInput4Input != null) {
                    // read viewModel.getExpectedInput4Input()
                    viewModelExpectedInput4Input.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    // region constructors
    public FragmentMultipurposeDialogBindingSw361dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 29 slots, 0 to 28, from the binding tags in
        // the layout and from sViewsWithIds. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the bindings array into the superclass's view fields, clears the lookup tags,
     * creates the seven event listeners and schedules the first full binding pass.
     */
    private FragmentMultipurposeDialogBindingSw361dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 35 as the count of observable local fields, one for each LiveData id from 0 to 34
        // used by onFieldChange and updateLiveDataRegistration. Raising the number of bound
        // LiveData means changing this count as well as the dirty-bit masks.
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
        // Clears the binding tags that mapBindings used to find these 17 views (slots 0 to 16), so
        // the views' plain tags start empty.
        this.actv1InputDialogMultipurposeDialogFragment.setTag(null);
        this.actv2InputDialogMultipurposeDialogFragment.setTag(null);
        this.actv3InputDialogMultipurposeDialogFragment.setTag(null);
        this.actv4InputDialogMultipurposeDialogFragment.setTag(null);
        this.btnCancelMultipurposeDialogFragment.setTag(null);
        this.btnNeutralMultipurposeDialogFragment.setTag(null);
        this.btnOkMultipurposeDialogFragment.setTag(null);
        // This root layout's plain tag is cleared here and is later written from the view model's
        // root tag in executeBindings.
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
        // setRootTag links root back to this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 1);
        // Source ids 7, 6 and 5 go to the OK, neutral and cancel buttons in executeBindings, and
        // they must match the cases in _internalCallbackOnClick.
        mCallback8 = new net.melreno.paragonandroid.generated.callback.OnClickListener(this, 7);
        mCallback7 = new net.melreno.paragonandroid.generated.callback.OnClickListener(this, 6);
        mCallback6 = new net.melreno.paragonandroid.generated.callback.OnClickListener(this, 5);
        // Focus ids 4, 3 and 2, together with id 1 just above, belong to the fourth, third, second
        // and first input fields. They must match the cases in _internalCallbackOnFocusChange.
        mCallback5 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 4);
        mCallback4 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 3);
        mCallback3 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with the full-refresh bit and
        // schedules the first pass. That pass attaches the listeners and text watchers and reads
        // every LiveData.
        invalidateAll();
    }

    // endregion constructors

    // region DataBinding
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only inside synchronized(this) blocks, because
        // onFieldChange, setViewModel and executeBindings can touch it at different times.
        synchronized(this) {
                // Sets only bit 36 (0x1000000000), but every per-field mask in executeBindings
                // includes it, so all 35 LiveData are re-read. It is also the only bit that
                // re-attaches listeners and text watchers.
                mDirtyFlags = 0x1000000000l;
        }
        // Schedules a binding pass instead of running executeBindings immediately, so several
        // invalidations before the pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 35 (new view model) and bit 36 (full
            // refresh). executeBindings clears all of them at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and its value is cast to the view model type, so a value
        // of another type throws ClassCastException. Any other id returns false, telling the
        // caller that this layout has no such variable.
        if (2 == variableId) {
            setViewModel((net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel ViewModel) {
        // The field is written before the bit is set. A pass that snapshots the flags in between
        // still reads the new model, and the bit set afterwards causes one more pass, so the new
        // model is never missed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 35 (0x800000000) is in every per-field mask, so a new view model makes
            // executeBindings re-read all 35 LiveData from it and move each observer registration
            // to the new objects. Listeners are not re-attached, because they read mViewModel when
            // they fire.
            mDirtyFlags |= 0x800000000l;
        }
        // Notifies observers of this binding for property id 2, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id under which executeBindings registered the LiveData through
        // updateLiveDataRegistration. Each case casts the object back to that LiveData type and
        // sets the dirty bit equal to 1 shifted left by the id; for example, id 15 (the message)
        // sets 0x8000.
        switch (localFieldId) {
            case 0 :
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
        // Ids outside 0 to 34 are never registered by this binding and report no change.
        return false;
    }
    /**
     * Field 0 sets bit 0x1. Like every handler below, it sets its bit only when fieldId equals
     * BR._all and then returns true, so the base class schedules a rebind; any other fieldId
     * leaves the flags alone and returns false. The bit makes executeBindings re-read the root tag
     * string and write it as the root layout's tag.
     */
    private boolean onChangeViewModelRootTag(androidx.lifecycle.LiveData<java.lang.String> ViewModelRootTag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1, bit 0x2: leads to a new text in the timestamp text view.
     */
    private boolean onChangeViewModelTimestamp(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimestamp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2, bit 0x4: leads to a new visibility for the third text input layout.
     */
    private boolean onChangeViewModelIsExpectedInput3TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput3TypeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3, bit 0x8: leads to a new text in the title text view.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 4, bit 0x10: leads to a new label on the cancel button.
     */
    private boolean onChangeViewModelButtonCancelText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonCancelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 5, bit 0x20: leads to a new visibility for the timestamp text view.
     */
    private boolean onChangeViewModelIsTimestampVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsTimestampVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 6, bit 0x40: leads to a new input type on the first auto-complete field, applied only
     * when the SDK check in executeBindings passes.
     */
    private boolean onChangeViewModelExpectedInput1TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput1TypeForLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 7, bit 0x80: leads to a new visibility for the cancel button.
     */
    private boolean onChangeViewModelIsButtonCancelVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsButtonCancelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 8, bit 0x100: leads to a new visibility for the first text input layout.
     */
    private boolean onChangeViewModelIsExpectedInput1TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput1TypeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 9, bit 0x200: leads to a new input type on the fourth auto-complete field.
     */
    private boolean onChangeViewModelExpectedInput4TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput4TypeForLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 10, bit 0x400: the third field's text LiveData, which is also written by the third
     * field's inverse listener, so typing there lands here too.
     */
    private boolean onChangeViewModelExpectedInput3Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput3Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 11, bit 0x800: leads to a new hint on the first text input layout.
     */
    private boolean onChangeViewModelExpectedInput1Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput1Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 12, bit 0x1000: leads to a new visibility for the neutral button.
     */
    private boolean onChangeViewModelIsButtonNoVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsButtonNoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 13, bit 0x2000: leads to a new label on the neutral button.
     */
    private boolean onChangeViewModelButtonNoText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonNoText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 14, bit 0x4000: leads to a new visibility for the OK button.
     */
    private boolean onChangeViewModelIsButtonOKVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsButtonOKVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 15, bit 0x8000: leads to a new text in the message text view.
     */
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 16, bit 0x10000: leads to a new visibility for the title text view.
     */
    private boolean onChangeViewModelIsTitleVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 17, bit 0x20000: leads to a new input type on the second auto-complete field.
     */
    private boolean onChangeViewModelExpectedInput2TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput2TypeForLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 18, bit 0x40000: leads to a new visibility for the message text view.
     */
    private boolean onChangeViewModelIsMessageVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsMessageVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 19, bit 0x80000: leads to a new counter limit on the fourth text input layout.
     */
    private boolean onChangeViewModelExpectedInput4MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput4MaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 20, bit 0x100000: leads to a new visibility for the recycler view.
     */
    private boolean onChangeViewModelIsRecyclerViewVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsRecyclerViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 21, bit 0x200000: leads to a new label on the OK button.
     */
    private boolean onChangeViewModelButtonOKText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonOKText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 22, bit 0x400000: the fourth field's text LiveData, which is shared with the fourth
     * field's inverse listener.
     */
    private boolean onChangeViewModelExpectedInput4Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput4Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 23, bit 0x800000: leads to a new hint on the second text input layout.
     */
    private boolean onChangeViewModelExpectedInput2Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput2Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 24, bit 0x1000000: the second field's text LiveData, which is shared with the second
     * field's inverse listener.
     */
    private boolean onChangeViewModelExpectedInput2Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput2Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 25, bit 0x2000000: leads to a new hint on the fourth text input layout.
     */
    private boolean onChangeViewModelExpectedInput4Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput4Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 26, bit 0x4000000: leads to a new visibility for the second text input layout.
     */
    private boolean onChangeViewModelIsExpectedInput2TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput2TypeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 27, bit 0x8000000: leads to a new counter limit on the third text input layout.
     */
    private boolean onChangeViewModelExpectedInput3MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput3MaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 28, bit 0x10000000: leads to a new input type on the third auto-complete field.
     */
    private boolean onChangeViewModelExpectedInput3TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput3TypeForLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 29, bit 0x20000000: leads to a new visibility for the icon image view.
     */
    private boolean onChangeViewModelIsIconVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 30, bit 0x40000000: leads to a new counter limit on the first text input layout.
     */
    private boolean onChangeViewModelExpectedInput1MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput1MaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 31, bit 0x80000000: leads to a new visibility for the fourth text input layout. From
     * here on the bits exceed the int range, which is why every constant carries the long suffix.
     */
    private boolean onChangeViewModelIsExpectedInput4TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput4TypeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 32, bit 0x100000000: leads to a new hint on the third text input layout.
     */
    private boolean onChangeViewModelExpectedInput3Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput3Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 33, bit 0x200000000: the first field's text LiveData, which is shared with the first
     * field's inverse listener.
     */
    private boolean onChangeViewModelExpectedInput1Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput1Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 34, bit 0x400000000, the highest field bit: leads to a new counter limit on the second
     * text input layout.
     */
    private boolean onChangeViewModelExpectedInput2MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput2MaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000l;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads every LiveData whose mask matches, then it writes to the
     * views, with each write gated by the same mask as its read. Because it touches views, it has
     * to run on the UI thread, which is where the base class schedules it.
     */
    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock. A change that arrives while views are
        // being updated then sets a fresh bit and schedules another pass, instead of being wiped
        // when this pass ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass. If it is null, every LiveData local stays null, so each
        // updateLiveDataRegistration below drops the earlier registration for its id, and each
        // value falls back to null or 0.
        net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
        // live data
        androidx.lifecycle.LiveData<java.lang.String> viewModelRootTag = null;
        // These locals stay null whenever their block is skipped or the view model is null. In a
        // skipped block the matching value is not used either, because the view write uses the
        // same mask.
        androidx.lifecycle.LiveData<java.lang.String> viewModelTimestamp = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput3TypeVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonCancelText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsTimestampVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput1TypeForLayout = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsButtonCancelVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput1TypeVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput4TypeForLayout = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput3Input = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput1Title = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsButtonNoVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonNoText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsButtonOKVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsTitleVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput2TypeForLayout = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsMessageVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput4MaxLength = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsRecyclerViewVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonOKText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput4Input = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput2Title = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput2Input = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput4Title = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput2TypeVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput3MaxLength = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput3TypeForLayout = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsIconVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput1MaxLength = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput4TypeVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput3Title = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput1Input = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput2MaxLength = null;
        // field name value
        java.lang.String viewModelRootTagValue = null;
        // Values unwrapped from the LiveData. Integer values pass through safeUnbox, which yields
        // 0 for a null LiveData or a null value, so a missing visibility becomes 0, which is
        // View.VISIBLE.
        java.lang.String viewModelTimestampValue = null;
        int viewModelIsExpectedInput3TypeVisibleValue = 0;
        java.lang.String viewModelTitleValue = null;
        java.lang.String viewModelButtonCancelTextValue = null;
        int viewModelIsTimestampVisibleValue = 0;
        int viewModelExpectedInput1TypeForLayoutValue = 0;
        int viewModelIsButtonCancelVisibleValue = 0;
        int viewModelIsExpectedInput1TypeVisibleValue = 0;
        int viewModelExpectedInput4TypeForLayoutValue = 0;
        java.lang.String viewModelExpectedInput3InputValue = null;
        java.lang.String viewModelExpectedInput1TitleValue = null;
        int viewModelIsButtonNoVisibleValue = 0;
        java.lang.String viewModelButtonNoTextValue = null;
        int viewModelIsButtonOKVisibleValue = 0;
        java.lang.String viewModelMessageValue = null;
        int viewModelIsTitleVisibleValue = 0;
        int viewModelExpectedInput2TypeForLayoutValue = 0;
        int viewModelIsMessageVisibleValue = 0;
        int viewModelExpectedInput4MaxLengthValue = 0;
        int viewModelIsRecyclerViewVisibleValue = 0;
        java.lang.String viewModelButtonOKTextValue = null;
        java.lang.String viewModelExpectedInput4InputValue = null;
        java.lang.String viewModelExpectedInput2TitleValue = null;
        java.lang.String viewModelExpectedInput2InputValue = null;
        java.lang.String viewModelExpectedInput4TitleValue = null;
        int viewModelIsExpectedInput2TypeVisibleValue = 0;
        int viewModelExpectedInput3MaxLengthValue = 0;
        int viewModelExpectedInput3TypeForLayoutValue = 0;
        int viewModelIsIconVisibleValue = 0;
        int viewModelExpectedInput1MaxLengthValue = 0;
        int viewModelIsExpectedInput4TypeVisibleValue = 0;
        java.lang.String viewModelExpectedInput3TitleValue = null;
        java.lang.String viewModelExpectedInput1InputValue = null;
        int viewModelExpectedInput2MaxLengthValue = 0;
        // 0x1fffffffff covers bits 0 to 36: the 35 field bits, bit 35 for a new view model and bit
        // 36 for a full refresh. This guard is false only when nothing is dirty.
        if ((dirtyFlags & 0x1fffffffffl) != 0) {



                // Each mask is the field's own bit ORed with 0x1800000000 (bits 35 and 36). For
                // example, 0x1800000001 matches after a change to field 0, after setViewModel or
                // after invalidateAll, but not after a title change, which sets only 0x8.
                if ((dirtyFlags & 0x1800000001l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getRootTag()
                            viewModelRootTag = viewModel.getRootTag();
                        }
                        // Registers an observer on this LiveData under local id 0, replacing
                        // whatever was registered under that id before; its changes later arrive
                        // as onFieldChange(0, ...). The call runs even when the LiveData is null,
                        // which removes a stale registration.
                        updateLiveDataRegistration(0, viewModelRootTag);


                        // String values stay null when the LiveData is null.
                        // TextViewBindingAdapter.setText and setTag then receive null.
                        if (viewModelRootTag != null) {
                            // read viewModel.getRootTag().getValue()
                            viewModelRootTagValue = viewModelRootTag.getValue();
                        }
                }
                // Reads the timestamp under local id 1. The same masks appear again in the
                // view-write phase, so whatever is fetched here is always applied there in the
                // same pass.
                if ((dirtyFlags & 0x1800000002l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getTimestamp()
                            viewModelTimestamp = viewModel.getTimestamp();
                        }
                        updateLiveDataRegistration(1, viewModelTimestamp);


                        if (viewModelTimestamp != null) {
                            // read viewModel.getTimestamp().getValue()
                            viewModelTimestampValue = viewModelTimestamp.getValue();
                        }
                }
                // Integer-valued fields skip the null check used for strings and rely on
                // safeUnbox. For example, a null third-field visibility becomes 0, leaving that
                // layout visible.
                if ((dirtyFlags & 0x1800000004l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isExpectedInput3TypeVisible()
                            viewModelIsExpectedInput3TypeVisible = viewModel.isExpectedInput3TypeVisible();
                        }
                        updateLiveDataRegistration(2, viewModelIsExpectedInput3TypeVisible);


                        // read viewModel.isExpectedInput3TypeVisible().getValue()
                        viewModelIsExpectedInput3TypeVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput3TypeVisible != null ? viewModelIsExpectedInput3TypeVisible.getValue() : null);
                }
                // Reads the title under local id 3. Its text and the title's visibility (field 16)
                // are separate LiveData, so either can change without the other being re-read.
                if ((dirtyFlags & 0x1800000008l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getTitle()
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateLiveDataRegistration(3, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.getTitle().getValue()
                            viewModelTitleValue = viewModelTitle.getValue();
                        }
                }
                // Reads the cancel button label under local id 4.
                if ((dirtyFlags & 0x1800000010l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getButtonCancelText()
                            viewModelButtonCancelText = viewModel.getButtonCancelText();
                        }
                        updateLiveDataRegistration(4, viewModelButtonCancelText);


                        if (viewModelButtonCancelText != null) {
                            // read viewModel.getButtonCancelText().getValue()
                            viewModelButtonCancelTextValue = viewModelButtonCancelText.getValue();
                        }
                }
                // Reads the timestamp visibility under local id 5.
                if ((dirtyFlags & 0x1800000020l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isTimestampVisible()
                            viewModelIsTimestampVisible = viewModel.isTimestampVisible();
                        }
                        updateLiveDataRegistration(5, viewModelIsTimestampVisible);


                        // read viewModel.isTimestampVisible().getValue()
                        viewModelIsTimestampVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTimestampVisible != null ? viewModelIsTimestampVisible.getValue() : null);
                }
                // The input type read here is applied to the first auto-complete field only when
                // getBuildSdkInt() is at least 3. A null value yields type 0.
                if ((dirtyFlags & 0x1800000040l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput1TypeForLayout()
                            viewModelExpectedInput1TypeForLayout = viewModel.getExpectedInput1TypeForLayout();
                        }
                        updateLiveDataRegistration(6, viewModelExpectedInput1TypeForLayout);


                        // read viewModel.getExpectedInput1TypeForLayout().getValue()
                        viewModelExpectedInput1TypeForLayoutValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput1TypeForLayout != null ? viewModelExpectedInput1TypeForLayout.getValue() : null);
                }
                // Reads the cancel button visibility under local id 7.
                if ((dirtyFlags & 0x1800000080l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isButtonCancelVisible()
                            viewModelIsButtonCancelVisible = viewModel.isButtonCancelVisible();
                        }
                        updateLiveDataRegistration(7, viewModelIsButtonCancelVisible);


                        // read viewModel.isButtonCancelVisible().getValue()
                        viewModelIsButtonCancelVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonCancelVisible != null ? viewModelIsButtonCancelVisible.getValue() : null);
                }
                // Reads the first input layout's visibility under local id 8.
                if ((dirtyFlags & 0x1800000100l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isExpectedInput1TypeVisible()
                            viewModelIsExpectedInput1TypeVisible = viewModel.isExpectedInput1TypeVisible();
                        }
                        updateLiveDataRegistration(8, viewModelIsExpectedInput1TypeVisible);


                        // read viewModel.isExpectedInput1TypeVisible().getValue()
                        viewModelIsExpectedInput1TypeVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput1TypeVisible != null ? viewModelIsExpectedInput1TypeVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x1800000200l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput4TypeForLayout()
                            viewModelExpectedInput4TypeForLayout = viewModel.getExpectedInput4TypeForLayout();
                        }
                        updateLiveDataRegistration(9, viewModelExpectedInput4TypeForLayout);


                        // read viewModel.getExpectedInput4TypeForLayout().getValue()
                        viewModelExpectedInput4TypeForLayoutValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput4TypeForLayout != null ? viewModelExpectedInput4TypeForLayout.getValue() : null);
                }
                // Reads the same MutableLiveData that the third field's inverse listener writes.
                // When the user's own write comes back, this block re-reads it, and setText later
                // sees the text the user just typed.
                if ((dirtyFlags & 0x1800000400l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput3Input()
                            viewModelExpectedInput3Input = viewModel.get_expectedInput3Input();
                        }
                        updateLiveDataRegistration(10, viewModelExpectedInput3Input);


                        if (viewModelExpectedInput3Input != null) {
                            // read viewModel.getExpectedInput3Input().getValue()
                            viewModelExpectedInput3InputValue = viewModelExpectedInput3Input.getValue();
                        }
                }
                // Reads the first input layout's hint under local id 11.
                if ((dirtyFlags & 0x1800000800l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput1Title()
                            viewModelExpectedInput1Title = viewModel.getExpectedInput1Title();
                        }
                        updateLiveDataRegistration(11, viewModelExpectedInput1Title);


                        if (viewModelExpectedInput1Title != null) {
                            // read viewModel.getExpectedInput1Title().getValue()
                            viewModelExpectedInput1TitleValue = viewModelExpectedInput1Title.getValue();
                        }
                }
                // Reads the neutral button visibility from isButtonNoVisible under local id 12.
                if ((dirtyFlags & 0x1800001000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isButtonNoVisible()
                            viewModelIsButtonNoVisible = viewModel.isButtonNoVisible();
                        }
                        updateLiveDataRegistration(12, viewModelIsButtonNoVisible);


                        // read viewModel.isButtonNoVisible().getValue()
                        viewModelIsButtonNoVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonNoVisible != null ? viewModelIsButtonNoVisible.getValue() : null);
                }
                // Reads the neutral button label from getButtonNoText under local id 13.
                if ((dirtyFlags & 0x1800002000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getButtonNoText()
                            viewModelButtonNoText = viewModel.getButtonNoText();
                        }
                        updateLiveDataRegistration(13, viewModelButtonNoText);


                        if (viewModelButtonNoText != null) {
                            // read viewModel.getButtonNoText().getValue()
                            viewModelButtonNoTextValue = viewModelButtonNoText.getValue();
                        }
                }
                // Reads the OK button visibility under local id 14.
                if ((dirtyFlags & 0x1800004000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isButtonOKVisible()
                            viewModelIsButtonOKVisible = viewModel.isButtonOKVisible();
                        }
                        updateLiveDataRegistration(14, viewModelIsButtonOKVisible);


                        // read viewModel.isButtonOKVisible().getValue()
                        viewModelIsButtonOKVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonOKVisible != null ? viewModelIsButtonOKVisible.getValue() : null);
                }
                // Reads the message text under local id 15.
                if ((dirtyFlags & 0x1800008000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getMessage()
                            viewModelMessage = viewModel.getMessage();
                        }
                        updateLiveDataRegistration(15, viewModelMessage);


                        if (viewModelMessage != null) {
                            // read viewModel.getMessage().getValue()
                            viewModelMessageValue = viewModelMessage.getValue();
                        }
                }
                // Reads the title visibility under local id 16.
                if ((dirtyFlags & 0x1800010000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isTitleVisible()
                            viewModelIsTitleVisible = viewModel.isTitleVisible();
                        }
                        updateLiveDataRegistration(16, viewModelIsTitleVisible);


                        // read viewModel.isTitleVisible().getValue()
                        viewModelIsTitleVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTitleVisible != null ? viewModelIsTitleVisible.getValue() : null);
                }
                // Reads the second field's input type under local id 17.
                if ((dirtyFlags & 0x1800020000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput2TypeForLayout()
                            viewModelExpectedInput2TypeForLayout = viewModel.getExpectedInput2TypeForLayout();
                        }
                        updateLiveDataRegistration(17, viewModelExpectedInput2TypeForLayout);


                        // read viewModel.getExpectedInput2TypeForLayout().getValue()
                        viewModelExpectedInput2TypeForLayoutValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput2TypeForLayout != null ? viewModelExpectedInput2TypeForLayout.getValue() : null);
                }
                // Reads the message visibility under local id 18.
                if ((dirtyFlags & 0x1800040000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isMessageVisible()
                            viewModelIsMessageVisible = viewModel.isMessageVisible();
                        }
                        updateLiveDataRegistration(18, viewModelIsMessageVisible);


                        // read viewModel.isMessageVisible().getValue()
                        viewModelIsMessageVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMessageVisible != null ? viewModelIsMessageVisible.getValue() : null);
                }
                // Reads the fourth input layout's counter limit under local id 19. A null value
                // gives 0.
                if ((dirtyFlags & 0x1800080000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput4MaxLength()
                            viewModelExpectedInput4MaxLength = viewModel.getExpectedInput4MaxLength();
                        }
                        updateLiveDataRegistration(19, viewModelExpectedInput4MaxLength);


                        // read viewModel.getExpectedInput4MaxLength().getValue()
                        viewModelExpectedInput4MaxLengthValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput4MaxLength != null ? viewModelExpectedInput4MaxLength.getValue() : null);
                }
                // Reads the recycler view visibility under local id 20.
                if ((dirtyFlags & 0x1800100000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isRecyclerViewVisible()
                            viewModelIsRecyclerViewVisible = viewModel.isRecyclerViewVisible();
                        }
                        updateLiveDataRegistration(20, viewModelIsRecyclerViewVisible);


                        // read viewModel.isRecyclerViewVisible().getValue()
                        viewModelIsRecyclerViewVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRecyclerViewVisible != null ? viewModelIsRecyclerViewVisible.getValue() : null);
                }
                // Reads the OK button label under local id 21.
                if ((dirtyFlags & 0x1800200000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getButtonOKText()
                            viewModelButtonOKText = viewModel.getButtonOKText();
                        }
                        updateLiveDataRegistration(21, viewModelButtonOKText);


                        if (viewModelButtonOKText != null) {
                            // read viewModel.getButtonOKText().getValue()
                            viewModelButtonOKTextValue = viewModelButtonOKText.getValue();
                        }
                }
                // Reads the fourth field's text, shared with its inverse listener, under local id
                // 22.
                if ((dirtyFlags & 0x1800400000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput4Input()
                            viewModelExpectedInput4Input = viewModel.get_expectedInput4Input();
                        }
                        updateLiveDataRegistration(22, viewModelExpectedInput4Input);


                        if (viewModelExpectedInput4Input != null) {
                            // read viewModel.getExpectedInput4Input().getValue()
                            viewModelExpectedInput4InputValue = viewModelExpectedInput4Input.getValue();
                        }
                }
                // Reads the second input layout's hint under local id 23.
                if ((dirtyFlags & 0x1800800000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput2Title()
                            viewModelExpectedInput2Title = viewModel.getExpectedInput2Title();
                        }
                        updateLiveDataRegistration(23, viewModelExpectedInput2Title);


                        if (viewModelExpectedInput2Title != null) {
                            // read viewModel.getExpectedInput2Title().getValue()
                            viewModelExpectedInput2TitleValue = viewModelExpectedInput2Title.getValue();
                        }
                }
                // Reads the second field's text, shared with its inverse listener, under local id
                // 24.
                if ((dirtyFlags & 0x1801000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput2Input()
                            viewModelExpectedInput2Input = viewModel.get_expectedInput2Input();
                        }
                        updateLiveDataRegistration(24, viewModelExpectedInput2Input);


                        if (viewModelExpectedInput2Input != null) {
                            // read viewModel.getExpectedInput2Input().getValue()
                            viewModelExpectedInput2InputValue = viewModelExpectedInput2Input.getValue();
                        }
                }
                // Reads the fourth input layout's hint under local id 25.
                if ((dirtyFlags & 0x1802000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput4Title()
                            viewModelExpectedInput4Title = viewModel.getExpectedInput4Title();
                        }
                        updateLiveDataRegistration(25, viewModelExpectedInput4Title);


                        if (viewModelExpectedInput4Title != null) {
                            // read viewModel.getExpectedInput4Title().getValue()
                            viewModelExpectedInput4TitleValue = viewModelExpectedInput4Title.getValue();
                        }
                }
                // Reads the second input layout's visibility under local id 26.
                if ((dirtyFlags & 0x1804000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isExpectedInput2TypeVisible()
                            viewModelIsExpectedInput2TypeVisible = viewModel.isExpectedInput2TypeVisible();
                        }
                        updateLiveDataRegistration(26, viewModelIsExpectedInput2TypeVisible);


                        // read viewModel.isExpectedInput2TypeVisible().getValue()
                        viewModelIsExpectedInput2TypeVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput2TypeVisible != null ? viewModelIsExpectedInput2TypeVisible.getValue() : null);
                }
                // Reads the third input layout's counter limit under local id 27.
                if ((dirtyFlags & 0x1808000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput3MaxLength()
                            viewModelExpectedInput3MaxLength = viewModel.getExpectedInput3MaxLength();
                        }
                        updateLiveDataRegistration(27, viewModelExpectedInput3MaxLength);


                        // read viewModel.getExpectedInput3MaxLength().getValue()
                        viewModelExpectedInput3MaxLengthValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput3MaxLength != null ? viewModelExpectedInput3MaxLength.getValue() : null);
                }
                // Reads the third field's input type under local id 28.
                if ((dirtyFlags & 0x1810000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput3TypeForLayout()
                            viewModelExpectedInput3TypeForLayout = viewModel.getExpectedInput3TypeForLayout();
                        }
                        updateLiveDataRegistration(28, viewModelExpectedInput3TypeForLayout);


                        // read viewModel.getExpectedInput3TypeForLayout().getValue()
                        viewModelExpectedInput3TypeForLayoutValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput3TypeForLayout != null ? viewModelExpectedInput3TypeForLayout.getValue() : null);
                }
                // Reads the icon visibility under local id 29.
                if ((dirtyFlags & 0x1820000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isIconVisible()
                            viewModelIsIconVisible = viewModel.isIconVisible();
                        }
                        updateLiveDataRegistration(29, viewModelIsIconVisible);


                        // read viewModel.isIconVisible().getValue()
                        viewModelIsIconVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsIconVisible != null ? viewModelIsIconVisible.getValue() : null);
                }
                // Reads the first input layout's counter limit under local id 30.
                if ((dirtyFlags & 0x1840000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput1MaxLength()
                            viewModelExpectedInput1MaxLength = viewModel.getExpectedInput1MaxLength();
                        }
                        updateLiveDataRegistration(30, viewModelExpectedInput1MaxLength);


                        // read viewModel.getExpectedInput1MaxLength().getValue()
                        viewModelExpectedInput1MaxLengthValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput1MaxLength != null ? viewModelExpectedInput1MaxLength.getValue() : null);
                }
                // Reads the fourth input layout's visibility under local id 31.
                if ((dirtyFlags & 0x1880000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isExpectedInput4TypeVisible()
                            viewModelIsExpectedInput4TypeVisible = viewModel.isExpectedInput4TypeVisible();
                        }
                        updateLiveDataRegistration(31, viewModelIsExpectedInput4TypeVisible);


                        // read viewModel.isExpectedInput4TypeVisible().getValue()
                        viewModelIsExpectedInput4TypeVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput4TypeVisible != null ? viewModelIsExpectedInput4TypeVisible.getValue() : null);
                }
                // Mask 0x1900000000 is bit 32 plus bits 35 and 36; it reads the third input
                // layout's hint.
                if ((dirtyFlags & 0x1900000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput3Title()
                            viewModelExpectedInput3Title = viewModel.getExpectedInput3Title();
                        }
                        updateLiveDataRegistration(32, viewModelExpectedInput3Title);


                        if (viewModelExpectedInput3Title != null) {
                            // read viewModel.getExpectedInput3Title().getValue()
                            viewModelExpectedInput3TitleValue = viewModelExpectedInput3Title.getValue();
                        }
                }
                // Mask 0x1a00000000 is bit 33 plus bits 35 and 36; it reads the first field's
                // text, shared with its inverse listener.
                if ((dirtyFlags & 0x1a00000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput1Input()
                            viewModelExpectedInput1Input = viewModel.get_expectedInput1Input();
                        }
                        updateLiveDataRegistration(33, viewModelExpectedInput1Input);


                        if (viewModelExpectedInput1Input != null) {
                            // read viewModel.getExpectedInput1Input().getValue()
                            viewModelExpectedInput1InputValue = viewModelExpectedInput1Input.getValue();
                        }
                }
                // Mask 0x1c00000000 is bit 34 plus bits 35 and 36; it reads the second input
                // layout's counter limit.
                if ((dirtyFlags & 0x1c00000000l) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getExpectedInput2MaxLength()
                            viewModelExpectedInput2MaxLength = viewModel.getExpectedInput2MaxLength();
                        }
                        updateLiveDataRegistration(34, viewModelExpectedInput2MaxLength);


                        // read viewModel.getExpectedInput2MaxLength().getValue()
                        viewModelExpectedInput2MaxLengthValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput2MaxLength != null ? viewModelExpectedInput2MaxLength.getValue() : null);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1800000040l) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 3) {
                // The SDK guard means the input type is applied only on builds reporting at least
                // 3. Otherwise the field keeps the type it was inflated with.
                this.actv1InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput1TypeForLayoutValue);
            }
        }
        // Bit 36 alone gates this block, so listeners and text watchers are attached only after
        // invalidateAll, not after setViewModel or a LiveData change. They read mViewModel when
        // they fire, so a later view model needs no rewiring.
        if ((dirtyFlags & 0x1000000000l) != 0) {
            // api target 1

            this.actv1InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback2);
            // Installs only the after-change inverse listener; the three nulls leave no before, on
            // or after callbacks of the layout's own. setTextWatcher replaces the watcher it set
            // on an earlier pass, so repeated full refreshes do not stack watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv1InputDialogMultipurposeDialogFragment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actv1InputDialogMultipurposeDialogFragmentandroidTextAttrChanged);
            // Every input field gets the same focus handling; only the source id in its listener
            // differs.
            this.actv2InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv2InputDialogMultipurposeDialogFragment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actv2InputDialogMultipurposeDialogFragmentandroidTextAttrChanged);
            this.actv3InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv3InputDialogMultipurposeDialogFragment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actv3InputDialogMultipurposeDialogFragmentandroidTextAttrChanged);
            this.actv4InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv4InputDialogMultipurposeDialogFragment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actv4InputDialogMultipurposeDialogFragmentandroidTextAttrChanged);
            // Cancel uses id 5, neutral id 6 and OK id 7, all dispatched in
            // _internalCallbackOnClick.
            this.btnCancelMultipurposeDialogFragment.setOnClickListener(mCallback6);
            this.btnNeutralMultipurposeDialogFragment.setOnClickListener(mCallback7);
            this.btnOkMultipurposeDialogFragment.setOnClickListener(mCallback8);
        }
        // Writes the first field's text from the view model. The adapter leaves the field alone
        // when the text is unchanged, which stops the echo of its own inverse listener and avoids
        // resetting the cursor.
        if ((dirtyFlags & 0x1a00000000l) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv1InputDialogMultipurposeDialogFragment, viewModelExpectedInput1InputValue);
        }
        // Same SDK-guarded input type step for the second field, driven by field 17.
        if ((dirtyFlags & 0x1800020000l) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 3) {
                this.actv2InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput2TypeForLayoutValue);
            }
        }
        // Writes the second field's text, driven by field 24.
        if ((dirtyFlags & 0x1801000000l) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv2InputDialogMultipurposeDialogFragment, viewModelExpectedInput2InputValue);
        }
        // Same SDK-guarded input type step for the third field, driven by field 28.
        if ((dirtyFlags & 0x1810000000l) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 3) {
                this.actv3InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput3TypeForLayoutValue);
            }
        }
        // Writes the third field's text, driven by field 10.
        if ((dirtyFlags & 0x1800000400l) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv3InputDialogMultipurposeDialogFragment, viewModelExpectedInput3InputValue);
        }
        // Same SDK-guarded input type step for the fourth field, driven by field 9.
        if ((dirtyFlags & 0x1800000200l) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 3) {
                this.actv4InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput4TypeForLayoutValue);
            }
        }
        // Writes the fourth field's text, driven by field 22.
        if ((dirtyFlags & 0x1800400000l) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv4InputDialogMultipurposeDialogFragment, viewModelExpectedInput4InputValue);
        }
        // Sets the cancel button label. A null view model or value gives it null text.
        if ((dirtyFlags & 0x1800000010l) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCancelMultipurposeDialogFragment, viewModelButtonCancelTextValue);
        }
        // The view model's Integer goes to setVisibility as it is, so it is expected to hold
        // View.VISIBLE, INVISIBLE or GONE. With no value the button shows, because 0 is VISIBLE.
        if ((dirtyFlags & 0x1800000080l) != 0) {
            // api target 1

            this.btnCancelMultipurposeDialogFragment.setVisibility(viewModelIsButtonCancelVisibleValue);
        }
        // The neutral button takes its label from getButtonNoText and, in the next block, its
        // visibility from isButtonNoVisible. Clicks on it call onNoButtonClicked.
        if ((dirtyFlags & 0x1800002000l) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNeutralMultipurposeDialogFragment, viewModelButtonNoTextValue);
        }
        if ((dirtyFlags & 0x1800001000l) != 0) {
            // api target 1

            this.btnNeutralMultipurposeDialogFragment.setVisibility(viewModelIsButtonNoVisibleValue);
        }
        // Sets the OK button label from field 21.
        if ((dirtyFlags & 0x1800200000l) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOkMultipurposeDialogFragment, viewModelButtonOKTextValue);
        }
        if ((dirtyFlags & 0x1800004000l) != 0) {
            // api target 1

            this.btnOkMultipurposeDialogFragment.setVisibility(viewModelIsButtonOKVisibleValue);
        }
        // Writes the view model's root-tag string as the plain tag of the root constraint layout;
        // null clears it.
        if ((dirtyFlags & 0x1800000001l) != 0) {
            // api target 1

            this.clRootMultipurposeDialogFragment.setTag(viewModelRootTagValue);
        }
        // Only the icon's visibility is bound here; no image is set on it.
        if ((dirtyFlags & 0x1820000000l) != 0) {
            // api target 1

            this.imageViewMultipurposeDialogFragment.setVisibility(viewModelIsIconVisibleValue);
        }
        // Only the list's visibility is bound; no adapter or items are set here.
        if ((dirtyFlags & 0x1800100000l) != 0) {
            // api target 1

            this.recyclerViewDialogMultipurposeDialogFragment.setVisibility(viewModelIsRecyclerViewVisibleValue);
        }
        // Each of the four text input layouts gets its hint, visibility and counter limit from
        // three separate LiveData, which update independently of one another.
        if ((dirtyFlags & 0x1800000800l) != 0) {
            // api target 1

            this.til1DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput1TitleValue);
        }
        if ((dirtyFlags & 0x1800000100l) != 0) {
            // api target 1

            this.til1DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput1TypeVisibleValue);
        }
        // setCounterMaxLength receives 0 when the LiveData or its value is null.
        if ((dirtyFlags & 0x1840000000l) != 0) {
            // api target 1

            this.til1DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput1MaxLengthValue);
        }
        // The second input layout's hint comes from field 23.
        if ((dirtyFlags & 0x1800800000l) != 0) {
            // api target 1

            this.til2DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput2TitleValue);
        }
        if ((dirtyFlags & 0x1804000000l) != 0) {
            // api target 1

            this.til2DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput2TypeVisibleValue);
        }
        // The second input layout's counter limit is driven by field 34, the highest field bit.
        if ((dirtyFlags & 0x1c00000000l) != 0) {
            // api target 1

            this.til2DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput2MaxLengthValue);
        }
        // The third input layout's hint comes from field 32.
        if ((dirtyFlags & 0x1900000000l) != 0) {
            // api target 1

            this.til3DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput3TitleValue);
        }
        if ((dirtyFlags & 0x1800000004l) != 0) {
            // api target 1

            this.til3DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput3TypeVisibleValue);
        }
        if ((dirtyFlags & 0x1808000000l) != 0) {
            // api target 1

            this.til3DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput3MaxLengthValue);
        }
        // The fourth input layout's hint comes from field 25.
        if ((dirtyFlags & 0x1802000000l) != 0) {
            // api target 1

            this.til4DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput4TitleValue);
        }
        if ((dirtyFlags & 0x1880000000l) != 0) {
            // api target 1

            this.til4DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput4TypeVisibleValue);
        }
        if ((dirtyFlags & 0x1800080000l) != 0) {
            // api target 1

            this.til4DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput4MaxLengthValue);
        }
        // Writes the message text from field 15. Its visibility is set in the next block from
        // field 18.
        if ((dirtyFlags & 0x1800008000l) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogMessageMultipurposeDialogFragment, viewModelMessageValue);
        }
        if ((dirtyFlags & 0x1800040000l) != 0) {
            // api target 1

            this.tvDialogMessageMultipurposeDialogFragment.setVisibility(viewModelIsMessageVisibleValue);
        }
        // Writes the timestamp text from field 1. Its visibility comes from field 5.
        if ((dirtyFlags & 0x1800000002l) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTimestampMultipurposeDialogFragment, viewModelTimestampValue);
        }
        if ((dirtyFlags & 0x1800000020l) != 0) {
            // api target 1

            this.tvDialogTimestampMultipurposeDialogFragment.setVisibility(viewModelIsTimestampVisibleValue);
        }
        // Writes the title text from field 3. Its visibility, in the last block, comes from field
        // 16.
        if ((dirtyFlags & 0x1800000008l) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTitleMultipurposeDialogFragment, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x1800010000l) != 0) {
            // api target 1

            this.tvDialogTitleMultipurposeDialogFragment.setVisibility(viewModelIsTitleVisibleValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;



        // Ids 1 to 4 are the four input fields. Every case makes the same call with only the new
        // focus state, so the call carries no field index, and the view argument is unused.
        switch(sourceId) {
            case 1: {
                // The view model is checked when the event fires, so a focus change while no view
                // model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // callbackArg_1 is true when the field gained focus and false when it lost it.
                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Dispatches button clicks by the source ids from the constructor: 5 for cancel, 6 for
     * neutral, 7 for OK. A click while no view model is set does nothing, and ids outside 5 to 7
     * match no case.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The cancel button always passes true to onCancelButtonClicked.
                    viewModel.onCancelButtonClicked(true);
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The neutral button routes to onNoButtonClicked, matching its label and
                    // visibility LiveData.
                    viewModel.onNoButtonClicked();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The OK button routes to onOKButtonClicked. Nothing here reads the input
                    // fields, so any input the view model needs must already be in its LiveData
                    // through the inverse listeners.
                    viewModel.onOKButtonClicked();
                }
                break;
            }
        }
    }
}
