/*
 * Binds a dialog layout to MultipurposeDialogFragmentViewModel. Thirty-five LiveData values from
 * the view model drive the texts, hints, visibilities, input types and counter limits of the
 * title, message, timestamp, four text inputs, three buttons, an icon and a list. Each observed
 * LiveData owns one bit of the shared mDirtyFlags word. Change handlers set bits under a lock, and
 * executeBindings snapshots and clears the word, then re-reads and writes only the flagged values.
 * Typed text flows back through inverse listeners, and clicks and focus changes reach the view
 * model through numbered callback objects.
 */
package net.melreno.paragonandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.melreno.paragonandroid.BR;
import net.melreno.paragonandroid.R;

/**
 * Implements both callback listener interfaces so that the callback objects built in the
 * constructor can call back into this instance with an integer source id. _internalCallbackOnClick
 * and _internalCallbackOnFocusChange then turn that id into a view model call. The ids given to
 * the callback constructors and the case labels in those two switches must stay in step, or a
 * click or focus event reaches the wrong handler or none at all.
 */
public class FragmentMultipurposeDialogBindingImpl extends FragmentMultipurposeDialogBinding implements net.melreno.paragonandroid.generated.callback.OnClickListener.Listener, net.melreno.paragonandroid.generated.callback.OnFocusChangeListener.Listener {

    /**
     * Stays null, so mapBindings receives no included-layout description and every view reference
     * comes from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 17 through 28 of the bindings array that mapBindings
        // fills. The constructor passes these twelve views to the base class, but none of them
        // receives a bound value, listener or tag reset here. Slots 0 through 16 hold the views
        // that do get bound values. A new entry needs a slot below the 29 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDialogCustomerUrnMultipurposeDialogFragment, 17);
        sViewsWithIds.put(R.id.brrViewsBottomCancelMultipurposeDialogFragment, 18);
        sViewsWithIds.put(R.id.flMessage, 19);
        sViewsWithIds.put(R.id.svMessage, 20);
        sViewsWithIds.put(R.id.flTimestamp, 21);
        sViewsWithIds.put(R.id.svTimestamp, 22);
        sViewsWithIds.put(R.id.flTextInputLayouts, 23);
        sViewsWithIds.put(R.id.svTextInputLayouts, 24);
        sViewsWithIds.put(R.id.clTextInputLayouts, 25);
        sViewsWithIds.put(R.id.spinnerDialogMultipurposeDialogFragment, 26);
        sViewsWithIds.put(R.id.brrButtonsTopCancelMultipurposeDialogFragment, 27);
        // Slot 28 is the highest index in use. That is why the public constructor asks mapBindings
        // for 29 slots, covering indexes 0 through 28.
        sViewsWithIds.put(R.id.brrButtonsBottomCancelMultipurposeDialogFragment, 28);
    }
    /**
     * Click callback with source id 7. _internalCallbackOnClick routes id 7 to onOKButtonClicked.
     * executeBindings attaches this callback to btnOkMultipurposeDialogFragment. The field is
     * assigned once in the constructor and never reassigned.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Focus callback with source id 3. executeBindings attaches it to the third input box,
     * actv3InputDialogMultipurposeDialogFragment. Case 3 of _internalCallbackOnFocusChange
     * forwards the focus flag to the view model.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback19;
    /**
     * Focus callback with source id 1, attached to the first input box,
     * actv1InputDialogMultipurposeDialogFragment. The field names and the source ids do not follow
     * the same order, so match them by the constructor calls.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback17;
    /**
     * Click callback with source id 5, attached to btnCancelMultipurposeDialogFragment. Case 5
     * calls onCancelButtonClicked(true).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Focus callback with source id 4, attached to the fourth input box,
     * actv4InputDialogMultipurposeDialogFragment.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback20;
    /**
     * Click callback with source id 6, attached to btnNeutralMultipurposeDialogFragment. Case 6
     * calls onNoButtonClicked, so the neutral button acts as the "no" button. Its text and
     * visibility also come from buttonNoText and isButtonNoVisible.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Focus callback with source id 2, attached to the second input box,
     * actv2InputDialogMultipurposeDialogFragment.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback18;
    // listeners
    private androidx.databinding.InverseBindingListener actv1InputDialogMultipurposeDialogFragmenttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of the first input box changes, through the TextWatcher that
        // executeBindings installs with setTextWatcher. It reads the current text and writes it
        // into the view model's get_expectedInput1Input LiveData. mViewModel is read at call time,
        // so a view model swapped in through setViewModel takes effect without re-attaching the
        // watcher.
        @Override
        public void onChange() {
            // Inverse of viewModel.get_expectedInput1Input().getValue()
            //         is viewModel.get_expectedInput1Input().setValue((java.lang.String) value)
            java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv1InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            // viewModel.get_expectedInput1Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> expectedInput1InputViewModelGet = null;
            // viewModel
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel.get_expectedInput1Input() != null
            boolean viewModelGetExpectedInput1InputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // A null view model makes the typed text go nowhere instead of throwing. This happens
            // when the watcher fires before setViewModel has been called, or after a null view
            // model was set.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                expectedInput1InputViewModelGet = viewModel.get_expectedInput1Input();

                viewModelGetExpectedInput1InputJavaLangObjectNull = (expectedInput1InputViewModelGet) != (null);
                // A view model whose input LiveData is null is skipped the same way, so the text
                // is dropped without an exception.
                if (viewModelGetExpectedInput1InputJavaLangObjectNull) {




                    // MutableLiveData.setValue must be called on the main thread; this call runs
                    // there because the TextWatcher fires on it. The new value notifies the
                    // observer registered in slot 33, which sets flag 0x200000000L. The next
                    // executeBindings then calls setText on this same box with the value just
                    // stored, which completes the two-way loop.
                    expectedInput1InputViewModelGet.setValue(((java.lang.String) (value)));
                }
            }
        }
    };
    /**
     * Does for the second input box what the first listener does for the first. It copies
     * actv2InputDialogMultipurposeDialogFragment's text into get_expectedInput2Input. That
     * LiveData is observed in slot 24, so a write here comes back as flag 0x1000000L and re-sets
     * the box's text in the next binding pass.
     */
    private androidx.databinding.InverseBindingListener actv2InputDialogMultipurposeDialogFragmenttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.get_expectedInput2Input().getValue()
            //         is viewModel.get_expectedInput2Input().setValue((java.lang.String) value)
            java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv2InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            // viewModel.get_expectedInput2Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> expectedInput2InputViewModelGet = null;
            // viewModel
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel.get_expectedInput2Input() != null
            boolean viewModelGetExpectedInput2InputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Skips the write when no view model is bound yet, so early text changes on the second
            // box are lost rather than stored.
            if (viewModelJavaLangObjectNull) {


                expectedInput2InputViewModelGet = viewModel.get_expectedInput2Input();

                viewModelGetExpectedInput2InputJavaLangObjectNull = (expectedInput2InputViewModelGet) != (null);
                if (viewModelGetExpectedInput2InputJavaLangObjectNull) {




                    // Stores the typed text. It is read back through
                    // get_expectedInput2Input().getValue() in executeBindings when flag 24 is set.
                    expectedInput2InputViewModelGet.setValue(((java.lang.String) (value)));
                }
            }
        }
    };
    /**
     * Inverse listener for the third input box. Its text goes into get_expectedInput3Input. That
     * LiveData sits in slot 10 with bit 0x400L, so the slot order does not follow the input
     * number.
     */
    private androidx.databinding.InverseBindingListener actv3InputDialogMultipurposeDialogFragmenttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.get_expectedInput3Input().getValue()
            //         is viewModel.get_expectedInput3Input().setValue((java.lang.String) value)
            java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv3InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            // viewModel.get_expectedInput3Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> expectedInput3InputViewModelGet = null;
            // viewModel
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel.get_expectedInput3Input() != null
            boolean viewModelGetExpectedInput3InputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                expectedInput3InputViewModelGet = viewModel.get_expectedInput3Input();

                viewModelGetExpectedInput3InputJavaLangObjectNull = (expectedInput3InputViewModelGet) != (null);
                if (viewModelGetExpectedInput3InputJavaLangObjectNull) {




                    // Writes the third box's text. The observer in slot 10 then sets 0x400L, and
                    // the block guarded by 0x1800000400L calls setText on the third box.
                    expectedInput3InputViewModelGet.setValue(((java.lang.String) (value)));
                }
            }
        }
    };
    /**
     * Inverse listener for the fourth input box. Its text goes into get_expectedInput4Input, which
     * is observed in slot 22 with bit 0x400000L.
     */
    private androidx.databinding.InverseBindingListener actv4InputDialogMultipurposeDialogFragmenttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.get_expectedInput4Input().getValue()
            //         is viewModel.get_expectedInput4Input().setValue((java.lang.String) value)
            java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(actv4InputDialogMultipurposeDialogFragment);
            // localize variables for thread safety
            // viewModel.get_expectedInput4Input()
            androidx.lifecycle.MutableLiveData<java.lang.String> expectedInput4InputViewModelGet = null;
            // viewModel
            net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
            // viewModel.get_expectedInput4Input() != null
            boolean viewModelGetExpectedInput4InputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                expectedInput4InputViewModelGet = viewModel.get_expectedInput4Input();

                viewModelGetExpectedInput4InputJavaLangObjectNull = (expectedInput4InputViewModelGet) != (null);
                if (viewModelGetExpectedInput4InputJavaLangObjectNull) {




                    // Writes the fourth box's text. A null view model or null LiveData drops it
                    // silently, as in the other three listeners.
                    expectedInput4InputViewModelGet.setValue(((java.lang.String) (value)));
                }
            }
        }
    };

    /**
     * Public entry point for inflation code. mapBindings walks the root view and fills a
     * 29-element array. Tagged bound views land at indexes 0 through 16, and the views listed in
     * sViewsWithIds land at 17 through 28. The array is then handed to the private constructor.
     */
    public FragmentMultipurposeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If the layout gains a view id entry with a slot of 29 or more, this size must grow with
        // it. Otherwise the array is too short for that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array built by mapBindings. It casts each slot to its view type and passes it
     * positionally to the base class constructor. The argument order must match that constructor's
     * parameters, and each cast must match the real view at that index, or construction fails with
     * a ClassCastException.
     */
    private FragmentMultipurposeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 35 matches the number of LiveData slots used by updateLiveDataRegistration and handled
        // in onFieldChange, which is 0 through 34. Adding an observed value means raising this
        // count, adding a case there, and choosing a new dirty bit.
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
        // Resets the tag of each of the seventeen bound views, from slots 0 through 16, after
        // mapBindings has located them. The id-only views from slots 17 through 28 keep their
        // tags. The root layout's tag is set again later from the view model's rootTag value in
        // executeBindings.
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
        // Hands the root view to the base class through setRootTag. This links the root with this
        // binding before any bindings run.
        setRootTag(root);
        // listeners
        mCallback23 = new net.melreno.paragonandroid.generated.callback.OnClickListener(this, 7);
        // Each callback stores this instance and its source id, and passes events back to the
        // _internalCallback methods. They are created after the super call because the fields are
        // final and refer to this. They are attached to views only in the listener block of
        // executeBindings, which runs when flag 36 is set.
        mCallback19 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 3);
        mCallback17 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 1);
        mCallback21 = new net.melreno.paragonandroid.generated.callback.OnClickListener(this, 5);
        mCallback20 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 4);
        mCallback22 = new net.melreno.paragonandroid.generated.callback.OnClickListener(this, 6);
        mCallback18 = new net.melreno.paragonandroid.generated.callback.OnFocusChangeListener(this, 2);
        // Marks every binding as stale and requests the first rebind. Without this call the views
        // would show only their layout defaults until some LiveData changed.
        invalidateAll();
    }

    /**
     * Forces a full rebind. It sets bit 36, which every guarded block in executeBindings tests,
     * and then asks the base class to schedule a binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already pending are replaced by bit 36
                // alone. Nothing is lost because every mask in executeBindings includes
                // 0x1000000000L. For example, if 0x8L was pending, the word becomes 0x1000000000L,
                // and the title block still runs because 0x1800000008L overlaps that bit.
                mDirtyFlags = 0x1000000000L;
        }
        // Called outside the synchronized block, so the base class's scheduling does not run while
        // this object's lock is held.
        requestRebind();
    }

    /**
     * Reports pending work when any dirty bit is set. Once executeBindings has swapped the word to
     * 0 under the same lock, this returns false until a change handler, setViewModel or
     * invalidateAll sets a bit again.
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

    /**
     * Lets callers set the view model through the generic variable id instead of setViewModel. An
     * object of the wrong type for id 2 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the viewModel variable id
        if (2 == variableId) {
            setViewModel((net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false, so callers can tell
            // that the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model and schedules a rebind. The field is written before the dirty bit is
     * set, so the next executeBindings reads the new instance. A null view model is accepted:
     * every LiveData read then yields null or 0, and the callbacks and inverse listeners do
     * nothing.
     */
    @Override
    public void setViewModel(@Nullable net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 35 (0x800000000L) is part of every per-value mask in executeBindings. So a new
            // view model makes all thirty-five LiveData values be fetched again and re-registered
            // in their slots. Bit 36 stays clear, so the listener block is skipped. The listeners
            // don't need re-attaching because they read mViewModel each time they fire.
            mDirtyFlags |= 0x800000000L;
        }
        // Reports the change under property id 2, the same id setVariable accepts, to anything
        // observing this binding's properties.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot number given to
     * updateLiveDataRegistration, so slot N here must name the same LiveData as slot N in
     * executeBindings. For example, slot 3 is registered with viewModel.getTitle(), dispatches to
     * onChangeViewModelTitle, and sets bit 0x8L.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts are unchecked generic casts: a LiveData of any element type passes
                // here. A wrong element type would only show up later, when the value is read in
                // executeBindings.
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
        // Slots outside 0 to 34 are ignored and report no change.
        return false;
    }
    /**
     * Every change handler below follows one pattern. It marks its bit only when fieldId equals
     * BR._all, and returns true once marked. Any other fieldId returns false and leaves
     * mDirtyFlags untouched.
     */
    private boolean onChangeViewModelRootTag(androidx.lifecycle.LiveData<java.lang.String> ViewModelRootTag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The bit for slot N is 1L shifted left by N. Slot 0 (rootTag) gives 0x1L, and
                    // this bit guards the rootTag read and the setTag call on the root layout.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimestamp(androidx.lifecycle.LiveData<java.lang.String> ViewModelTimestamp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 1, the timestamp text, gives 0x2L. It re-runs the timestamp read and
                    // the setText on the timestamp view, nothing else.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpectedInput3TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput3TypeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonCancelText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonCancelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTimestampVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsTimestampVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput1TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput1TypeForLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 6, the first input's type, gives 0x40L. It re-applies setInputType on
                    // the first input box, but only when getBuildSdkInt() returns at least 3.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonCancelVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsButtonCancelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpectedInput1TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput1TypeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput4TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput4TypeForLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput3Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput3Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 10 belongs to the third input's MutableLiveData, which the third box's
                    // inverse listener also writes. So typing in that box sets this bit and leads
                    // to a setText on the same box.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput1Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput1Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonNoVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsButtonNoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonNoText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonNoText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonOKVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsButtonOKVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTitleVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput2TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput2TypeForLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMessageVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsMessageVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput4MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput4MaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRecyclerViewVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsRecyclerViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonOKText(androidx.lifecycle.LiveData<java.lang.String> ViewModelButtonOKText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput4Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput4Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput2Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput2Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput2Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput2Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 24 belongs to the second input's MutableLiveData, so edits from the
                    // second box's inverse listener come back through this bit.
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput4Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput4Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpectedInput2TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput2TypeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput3MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput3MaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput3TypeForLayout(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput3TypeForLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsIconVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput1MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput1MaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpectedInput4TypeVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsExpectedInput4TypeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The L suffix on 0x80000000L matters. Without it the literal would be a
                    // negative int, and widening it for the OR would set bits 31 through 63
                    // instead of bit 31 alone. That would make every block in executeBindings run.
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput3Title(androidx.lifecycle.LiveData<java.lang.String> ViewModelExpectedInput3Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 32 needs a long bit, 0x100000000L, which lies beyond the range of an
                    // int. This is why mDirtyFlags is a long.
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput1Input(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpectedInput1Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 33, the first input's MutableLiveData, gives 0x200000000L. The first
                    // box's inverse listener writes to it, so this bit ends the loop from typing
                    // back to setText.
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpectedInput2MaxLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpectedInput2MaxLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 34 is the highest slot and gives 0x400000000L. It sits just below bit
                    // 35 (the view model) and bit 36 (full rebind).
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. It snapshots and clears the dirty word, fetches and
     * re-observes each flagged LiveData, and then pushes the values into views in a second phase.
     * Every write is guarded by the same mask as its read, so the local defaults of null and 0
     * reach a view only when that value was actually read. Example: with dirtyFlags 0x8000L, only
     * the message read runs, and only the setText on the message view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock is atomic with respect to the change
        // handlers. A handler that fires during this pass sets a fresh bit, which a later pass
        // picks up instead of it being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same view model even if
        // setViewModel runs on another thread meanwhile.
        net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
        // field name value
        java.lang.String viewModelRootTagValue = null;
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
        // Integer values default to 0 and strings to null. These defaults matter only for blocks
        // whose read ran with a null view model or null LiveData.
        int viewModelExpectedInput2MaxLengthValue = 0;

        // 0x1fffffffffL covers bits 0 through 36, every bit in use. If none is set, no value is
        // fetched. Bits above 36 are never set by this class once invalidateAll has replaced the
        // initial -1L.
        if ((dirtyFlags & 0x1fffffffffL) != 0) {
            // Each inner mask combines bit 36 (full rebind), bit 35 (view model replaced) and the
            // value's own slot bit. Here 0x1800000001L is 0x1000000000L plus 0x800000000L plus
            // 0x1L for rootTag.
            if ((dirtyFlags & 0x1800000001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelRootTag = null;
                if (viewModel != null) {
                    // read viewModel.getRootTag()
                    viewModelRootTag = viewModel.getRootTag();
                }
                // Registers slot 0 with the current LiveData, replacing any earlier registration
                // in that slot. A null view model passes null and leaves the slot without a
                // source. This must happen on every read so that a new view model's LiveData are
                // observed instead of the old ones.
                updateLiveDataRegistration(0, viewModelRootTag);
                // A null LiveData leaves the value null. In that case setTag on the root layout
                // receives null.
                if (viewModelRootTag != null) {
                    // read viewModel.getRootTag().getValue()
                    viewModelRootTagValue = viewModelRootTag.getValue();
                }
            }
            if ((dirtyFlags & 0x1800000002L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTimestamp = null;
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
            if ((dirtyFlags & 0x1800000004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput3TypeVisible = null;
                if (viewModel != null) {
                    // read viewModel.isExpectedInput3TypeVisible()
                    viewModelIsExpectedInput3TypeVisible = viewModel.isExpectedInput3TypeVisible();
                }
                // Integer values are read through safeUnbox, which turns a null LiveData or a null
                // value into 0. Since View.VISIBLE is 0, a missing visibility value shows the
                // third input layout rather than hiding it.
                updateLiveDataRegistration(2, viewModelIsExpectedInput3TypeVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isExpectedInput3TypeVisible().getValue())
                viewModelIsExpectedInput3TypeVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput3TypeVisible != null ? viewModelIsExpectedInput3TypeVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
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
            if ((dirtyFlags & 0x1800000010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelButtonCancelText = null;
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
            if ((dirtyFlags & 0x1800000020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsTimestampVisible = null;
                if (viewModel != null) {
                    // read viewModel.isTimestampVisible()
                    viewModelIsTimestampVisible = viewModel.isTimestampVisible();
                }
                updateLiveDataRegistration(5, viewModelIsTimestampVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTimestampVisible().getValue())
                viewModelIsTimestampVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTimestampVisible != null ? viewModelIsTimestampVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput1TypeForLayout = null;
                if (viewModel != null) {
                    // read viewModel.getExpectedInput1TypeForLayout()
                    viewModelExpectedInput1TypeForLayout = viewModel.getExpectedInput1TypeForLayout();
                }
                updateLiveDataRegistration(6, viewModelExpectedInput1TypeForLayout);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getExpectedInput1TypeForLayout().getValue())
                viewModelExpectedInput1TypeForLayoutValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput1TypeForLayout != null ? viewModelExpectedInput1TypeForLayout.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsButtonCancelVisible = null;
                if (viewModel != null) {
                    // read viewModel.isButtonCancelVisible()
                    viewModelIsButtonCancelVisible = viewModel.isButtonCancelVisible();
                }
                updateLiveDataRegistration(7, viewModelIsButtonCancelVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isButtonCancelVisible().getValue())
                viewModelIsButtonCancelVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonCancelVisible != null ? viewModelIsButtonCancelVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput1TypeVisible = null;
                if (viewModel != null) {
                    // read viewModel.isExpectedInput1TypeVisible()
                    viewModelIsExpectedInput1TypeVisible = viewModel.isExpectedInput1TypeVisible();
                }
                updateLiveDataRegistration(8, viewModelIsExpectedInput1TypeVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isExpectedInput1TypeVisible().getValue())
                viewModelIsExpectedInput1TypeVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput1TypeVisible != null ? viewModelIsExpectedInput1TypeVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput4TypeForLayout = null;
                if (viewModel != null) {
                    // read viewModel.getExpectedInput4TypeForLayout()
                    viewModelExpectedInput4TypeForLayout = viewModel.getExpectedInput4TypeForLayout();
                }
                updateLiveDataRegistration(9, viewModelExpectedInput4TypeForLayout);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getExpectedInput4TypeForLayout().getValue())
                viewModelExpectedInput4TypeForLayoutValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput4TypeForLayout != null ? viewModelExpectedInput4TypeForLayout.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000400L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput3Input = null;
                if (viewModel != null) {
                    // read viewModel.get_expectedInput3Input()
                    viewModelExpectedInput3Input = viewModel.get_expectedInput3Input();
                }
                // Slot 10 is the third input's MutableLiveData, which is both observed here and
                // written by the third inverse listener. The same object serves both directions.
                updateLiveDataRegistration(10, viewModelExpectedInput3Input);
                if (viewModelExpectedInput3Input != null) {
                    // read viewModel.get_expectedInput3Input().getValue()
                    viewModelExpectedInput3InputValue = viewModelExpectedInput3Input.getValue();
                }
            }
            if ((dirtyFlags & 0x1800000800L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput1Title = null;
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
            if ((dirtyFlags & 0x1800001000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsButtonNoVisible = null;
                if (viewModel != null) {
                    // read viewModel.isButtonNoVisible()
                    viewModelIsButtonNoVisible = viewModel.isButtonNoVisible();
                }
                updateLiveDataRegistration(12, viewModelIsButtonNoVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isButtonNoVisible().getValue())
                viewModelIsButtonNoVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonNoVisible != null ? viewModelIsButtonNoVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800002000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelButtonNoText = null;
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
            if ((dirtyFlags & 0x1800004000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsButtonOKVisible = null;
                if (viewModel != null) {
                    // read viewModel.isButtonOKVisible()
                    viewModelIsButtonOKVisible = viewModel.isButtonOKVisible();
                }
                updateLiveDataRegistration(14, viewModelIsButtonOKVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isButtonOKVisible().getValue())
                viewModelIsButtonOKVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonOKVisible != null ? viewModelIsButtonOKVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800008000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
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
            if ((dirtyFlags & 0x1800010000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsTitleVisible = null;
                if (viewModel != null) {
                    // read viewModel.isTitleVisible()
                    viewModelIsTitleVisible = viewModel.isTitleVisible();
                }
                updateLiveDataRegistration(16, viewModelIsTitleVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTitleVisible().getValue())
                viewModelIsTitleVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTitleVisible != null ? viewModelIsTitleVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800020000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput2TypeForLayout = null;
                if (viewModel != null) {
                    // read viewModel.getExpectedInput2TypeForLayout()
                    viewModelExpectedInput2TypeForLayout = viewModel.getExpectedInput2TypeForLayout();
                }
                updateLiveDataRegistration(17, viewModelExpectedInput2TypeForLayout);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getExpectedInput2TypeForLayout().getValue())
                viewModelExpectedInput2TypeForLayoutValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput2TypeForLayout != null ? viewModelExpectedInput2TypeForLayout.getValue() : null);
            }
            if ((dirtyFlags & 0x1800040000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsMessageVisible = null;
                if (viewModel != null) {
                    // read viewModel.isMessageVisible()
                    viewModelIsMessageVisible = viewModel.isMessageVisible();
                }
                updateLiveDataRegistration(18, viewModelIsMessageVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMessageVisible().getValue())
                viewModelIsMessageVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMessageVisible != null ? viewModelIsMessageVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800080000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput4MaxLength = null;
                if (viewModel != null) {
                    // read viewModel.getExpectedInput4MaxLength()
                    viewModelExpectedInput4MaxLength = viewModel.getExpectedInput4MaxLength();
                }
                updateLiveDataRegistration(19, viewModelExpectedInput4MaxLength);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getExpectedInput4MaxLength().getValue())
                viewModelExpectedInput4MaxLengthValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput4MaxLength != null ? viewModelExpectedInput4MaxLength.getValue() : null);
            }
            if ((dirtyFlags & 0x1800100000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsRecyclerViewVisible = null;
                if (viewModel != null) {
                    // read viewModel.isRecyclerViewVisible()
                    viewModelIsRecyclerViewVisible = viewModel.isRecyclerViewVisible();
                }
                updateLiveDataRegistration(20, viewModelIsRecyclerViewVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRecyclerViewVisible().getValue())
                viewModelIsRecyclerViewVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRecyclerViewVisible != null ? viewModelIsRecyclerViewVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1800200000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelButtonOKText = null;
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
            if ((dirtyFlags & 0x1800400000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput4Input = null;
                if (viewModel != null) {
                    // read viewModel.get_expectedInput4Input()
                    viewModelExpectedInput4Input = viewModel.get_expectedInput4Input();
                }
                updateLiveDataRegistration(22, viewModelExpectedInput4Input);
                if (viewModelExpectedInput4Input != null) {
                    // read viewModel.get_expectedInput4Input().getValue()
                    viewModelExpectedInput4InputValue = viewModelExpectedInput4Input.getValue();
                }
            }
            if ((dirtyFlags & 0x1800800000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput2Title = null;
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
            if ((dirtyFlags & 0x1801000000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput2Input = null;
                if (viewModel != null) {
                    // read viewModel.get_expectedInput2Input()
                    viewModelExpectedInput2Input = viewModel.get_expectedInput2Input();
                }
                updateLiveDataRegistration(24, viewModelExpectedInput2Input);
                if (viewModelExpectedInput2Input != null) {
                    // read viewModel.get_expectedInput2Input().getValue()
                    viewModelExpectedInput2InputValue = viewModelExpectedInput2Input.getValue();
                }
            }
            if ((dirtyFlags & 0x1802000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput4Title = null;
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
            if ((dirtyFlags & 0x1804000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput2TypeVisible = null;
                if (viewModel != null) {
                    // read viewModel.isExpectedInput2TypeVisible()
                    viewModelIsExpectedInput2TypeVisible = viewModel.isExpectedInput2TypeVisible();
                }
                updateLiveDataRegistration(26, viewModelIsExpectedInput2TypeVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isExpectedInput2TypeVisible().getValue())
                viewModelIsExpectedInput2TypeVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput2TypeVisible != null ? viewModelIsExpectedInput2TypeVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1808000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput3MaxLength = null;
                if (viewModel != null) {
                    // read viewModel.getExpectedInput3MaxLength()
                    viewModelExpectedInput3MaxLength = viewModel.getExpectedInput3MaxLength();
                }
                updateLiveDataRegistration(27, viewModelExpectedInput3MaxLength);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getExpectedInput3MaxLength().getValue())
                viewModelExpectedInput3MaxLengthValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput3MaxLength != null ? viewModelExpectedInput3MaxLength.getValue() : null);
            }
            if ((dirtyFlags & 0x1810000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput3TypeForLayout = null;
                if (viewModel != null) {
                    // read viewModel.getExpectedInput3TypeForLayout()
                    viewModelExpectedInput3TypeForLayout = viewModel.getExpectedInput3TypeForLayout();
                }
                updateLiveDataRegistration(28, viewModelExpectedInput3TypeForLayout);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getExpectedInput3TypeForLayout().getValue())
                viewModelExpectedInput3TypeForLayoutValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput3TypeForLayout != null ? viewModelExpectedInput3TypeForLayout.getValue() : null);
            }
            if ((dirtyFlags & 0x1820000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsIconVisible = null;
                if (viewModel != null) {
                    // read viewModel.isIconVisible()
                    viewModelIsIconVisible = viewModel.isIconVisible();
                }
                updateLiveDataRegistration(29, viewModelIsIconVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isIconVisible().getValue())
                viewModelIsIconVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsIconVisible != null ? viewModelIsIconVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1840000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput1MaxLength = null;
                if (viewModel != null) {
                    // read viewModel.getExpectedInput1MaxLength()
                    viewModelExpectedInput1MaxLength = viewModel.getExpectedInput1MaxLength();
                }
                updateLiveDataRegistration(30, viewModelExpectedInput1MaxLength);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getExpectedInput1MaxLength().getValue())
                viewModelExpectedInput1MaxLengthValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput1MaxLength != null ? viewModelExpectedInput1MaxLength.getValue() : null);
            }
            if ((dirtyFlags & 0x1880000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsExpectedInput4TypeVisible = null;
                if (viewModel != null) {
                    // read viewModel.isExpectedInput4TypeVisible()
                    viewModelIsExpectedInput4TypeVisible = viewModel.isExpectedInput4TypeVisible();
                }
                updateLiveDataRegistration(31, viewModelIsExpectedInput4TypeVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isExpectedInput4TypeVisible().getValue())
                viewModelIsExpectedInput4TypeVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpectedInput4TypeVisible != null ? viewModelIsExpectedInput4TypeVisible.getValue() : null);
            }
            // 0x1900000000L is bits 36 and 35 plus 0x100000000L for slot 32, the third input's
            // title. Only the third input layout's hint depends on it.
            if ((dirtyFlags & 0x1900000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelExpectedInput3Title = null;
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
            // 0x1a00000000L is bits 36 and 35 plus 0x200000000L for slot 33. Both the read and the
            // setText on the first box use this mask, so a typed value is written back only when
            // slot 33 or a full or view model rebind is flagged.
            if ((dirtyFlags & 0x1a00000000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpectedInput1Input = null;
                if (viewModel != null) {
                    // read viewModel.get_expectedInput1Input()
                    viewModelExpectedInput1Input = viewModel.get_expectedInput1Input();
                }
                updateLiveDataRegistration(33, viewModelExpectedInput1Input);
                if (viewModelExpectedInput1Input != null) {
                    // read viewModel.get_expectedInput1Input().getValue()
                    viewModelExpectedInput1InputValue = viewModelExpectedInput1Input.getValue();
                }
            }
            // 0x1c00000000L adds slot 34's bit 0x400000000L to bits 35 and 36. It governs the
            // second input layout's counter maximum.
            if ((dirtyFlags & 0x1c00000000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelExpectedInput2MaxLength = null;
                if (viewModel != null) {
                    // read viewModel.getExpectedInput2MaxLength()
                    viewModelExpectedInput2MaxLength = viewModel.getExpectedInput2MaxLength();
                }
                updateLiveDataRegistration(34, viewModelExpectedInput2MaxLength);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getExpectedInput2MaxLength().getValue())
                viewModelExpectedInput2MaxLengthValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpectedInput2MaxLength != null ? viewModelExpectedInput2MaxLength.getValue() : null);
            }
        }
        // The first input's type is applied only when getBuildSdkInt() returns at least 3. Below
        // that the box keeps its layout input type. The same guard wraps the other three
        // setInputType calls.
        if ((dirtyFlags & 0x1800000040L) != 0) {
            // api target 3
            if (getBuildSdkInt() >= 3) {
                this.actv1InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput1TypeForLayoutValue);
            }
        }
        // Tests bit 36 alone, so listeners are attached only on a full rebind, which invalidateAll
        // sets. The bits set by setViewModel or by a LiveData change never re-run this block, and
        // setTextWatcher is not repeated on ordinary updates.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            this.actv1InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback17);
            // Only the inverse listener is supplied; the three null callbacks leave the before-,
            // on- and after-change hooks empty. The watcher is installed before the first setText
            // below, so a text change that setText makes also reaches the inverse listener and is
            // written back to the LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv1InputDialogMultipurposeDialogFragment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actv1InputDialogMultipurposeDialogFragmenttextAttrChanged);
            this.actv2InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback18);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv2InputDialogMultipurposeDialogFragment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actv2InputDialogMultipurposeDialogFragmenttextAttrChanged);
            this.actv3InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback19);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv3InputDialogMultipurposeDialogFragment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actv3InputDialogMultipurposeDialogFragmenttextAttrChanged);
            this.actv4InputDialogMultipurposeDialogFragment.setOnFocusChangeListener(mCallback20);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actv4InputDialogMultipurposeDialogFragment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, actv4InputDialogMultipurposeDialogFragmenttextAttrChanged);
            // The three buttons share the callback dispatch. Cancel uses source id 5, neutral 6
            // and OK 7, which are decoded in _internalCallbackOnClick.
            this.btnCancelMultipurposeDialogFragment.setOnClickListener(mCallback21);
            this.btnNeutralMultipurposeDialogFragment.setOnClickListener(mCallback22);
            this.btnOkMultipurposeDialogFragment.setOnClickListener(mCallback23);
        }
        // Runs on flag 33, 35 or 36. A null value from a missing view model or LiveData is passed
        // straight to setText.
        if ((dirtyFlags & 0x1a00000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv1InputDialogMultipurposeDialogFragment, viewModelExpectedInput1InputValue);
        }
        if ((dirtyFlags & 0x1800020000L) != 0) {
            // api target 3
            if (getBuildSdkInt() >= 3) {
                this.actv2InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput2TypeForLayoutValue);
            }
        }
        if ((dirtyFlags & 0x1801000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv2InputDialogMultipurposeDialogFragment, viewModelExpectedInput2InputValue);
        }
        if ((dirtyFlags & 0x1810000000L) != 0) {
            // api target 3
            if (getBuildSdkInt() >= 3) {
                this.actv3InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput3TypeForLayoutValue);
            }
        }
        if ((dirtyFlags & 0x1800000400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv3InputDialogMultipurposeDialogFragment, viewModelExpectedInput3InputValue);
        }
        if ((dirtyFlags & 0x1800000200L) != 0) {
            // api target 3
            if (getBuildSdkInt() >= 3) {
                this.actv4InputDialogMultipurposeDialogFragment.setInputType(viewModelExpectedInput4TypeForLayoutValue);
            }
        }
        if ((dirtyFlags & 0x1800400000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actv4InputDialogMultipurposeDialogFragment, viewModelExpectedInput4InputValue);
        }
        // The cancel button's label follows buttonCancelText. A null LiveData leaves the value
        // null, which is passed to setText.
        if ((dirtyFlags & 0x1800000010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCancelMultipurposeDialogFragment, viewModelButtonCancelTextValue);
        }
        if ((dirtyFlags & 0x1800000080L) != 0) {
            // Visibility arrives already unboxed, so an unset isButtonCancelVisible gives 0 and
            // the cancel button is shown.
            this.btnCancelMultipurposeDialogFragment.setVisibility(viewModelIsButtonCancelVisibleValue);
        }
        if ((dirtyFlags & 0x1800002000L) != 0) {
            // The neutral button's label comes from buttonNoText and its visibility from
            // isButtonNoVisible. This pairs with its click calling onNoButtonClicked.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNeutralMultipurposeDialogFragment, viewModelButtonNoTextValue);
        }
        if ((dirtyFlags & 0x1800001000L) != 0) {
            this.btnNeutralMultipurposeDialogFragment.setVisibility(viewModelIsButtonNoVisibleValue);
        }
        if ((dirtyFlags & 0x1800200000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOkMultipurposeDialogFragment, viewModelButtonOKTextValue);
        }
        if ((dirtyFlags & 0x1800004000L) != 0) {
            this.btnOkMultipurposeDialogFragment.setVisibility(viewModelIsButtonOKVisibleValue);
        }
        // Overwrites the root layout's tag with the view model's rootTag string. This happens
        // after the constructor has cleared it with setTag(null).
        if ((dirtyFlags & 0x1800000001L) != 0) {
            this.clRootMultipurposeDialogFragment.setTag(viewModelRootTagValue);
        }
        // The icon's visibility follows isIconVisible and defaults to 0, visible, when unset. No
        // image content is bound here.
        if ((dirtyFlags & 0x1820000000L) != 0) {
            this.imageViewMultipurposeDialogFragment.setVisibility(viewModelIsIconVisibleValue);
        }
        if ((dirtyFlags & 0x1800100000L) != 0) {
            // Only the list's visibility is bound. Its contents are not set in this class.
            this.recyclerViewDialogMultipurposeDialogFragment.setVisibility(viewModelIsRecyclerViewVisibleValue);
        }
        if ((dirtyFlags & 0x1800000800L) != 0) {
            // The first input layout's hint comes from expectedInput1Title. A null title is passed
            // through as the hint.
            this.til1DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput1TitleValue);
        }
        if ((dirtyFlags & 0x1800000100L) != 0) {
            this.til1DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput1TypeVisibleValue);
        }
        if ((dirtyFlags & 0x1840000000L) != 0) {
            // The counter maximum for the first input layout comes from expectedInput1MaxLength.
            // An unset value unboxes to 0 before setCounterMaxLength receives it.
            this.til1DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput1MaxLengthValue);
        }
        if ((dirtyFlags & 0x1800800000L) != 0) {
            this.til2DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput2TitleValue);
        }
        if ((dirtyFlags & 0x1804000000L) != 0) {
            this.til2DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput2TypeVisibleValue);
        }
        if ((dirtyFlags & 0x1c00000000L) != 0) {
            // The second input layout's counter is guarded by slot 34's mask, 0x1c00000000L. Its
            // type and text use slots 17 and 24.
            this.til2DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput2MaxLengthValue);
        }
        if ((dirtyFlags & 0x1900000000L) != 0) {
            this.til3DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput3TitleValue);
        }
        if ((dirtyFlags & 0x1800000004L) != 0) {
            this.til3DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput3TypeVisibleValue);
        }
        if ((dirtyFlags & 0x1808000000L) != 0) {
            // Third input layout counter, from slot 27 with bit 0x8000000L. Its hint uses slot 32
            // and its visibility slot 2.
            this.til3DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput3MaxLengthValue);
        }
        if ((dirtyFlags & 0x1802000000L) != 0) {
            this.til4DialogMultipurposeDialogFragment.setHint(viewModelExpectedInput4TitleValue);
        }
        if ((dirtyFlags & 0x1880000000L) != 0) {
            this.til4DialogMultipurposeDialogFragment.setVisibility(viewModelIsExpectedInput4TypeVisibleValue);
        }
        if ((dirtyFlags & 0x1800080000L) != 0) {
            // Fourth input layout counter, from slot 19 with bit 0x80000L. Its hint, visibility,
            // type and text use slots 25, 31, 9 and 22.
            this.til4DialogMultipurposeDialogFragment.setCounterMaxLength(viewModelExpectedInput4MaxLengthValue);
        }
        if ((dirtyFlags & 0x1800008000L) != 0) {
            // The message text comes from slot 15. Its visibility is bound separately from slot
            // 18, so the two update independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogMessageMultipurposeDialogFragment, viewModelMessageValue);
        }
        if ((dirtyFlags & 0x1800040000L) != 0) {
            this.tvDialogMessageMultipurposeDialogFragment.setVisibility(viewModelIsMessageVisibleValue);
        }
        if ((dirtyFlags & 0x1800000002L) != 0) {
            // The timestamp text comes from slot 1 and its visibility from slot 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTimestampMultipurposeDialogFragment, viewModelTimestampValue);
        }
        if ((dirtyFlags & 0x1800000020L) != 0) {
            this.tvDialogTimestampMultipurposeDialogFragment.setVisibility(viewModelIsTimestampVisibleValue);
        }
        if ((dirtyFlags & 0x1800000008L) != 0) {
            // The title text comes from slot 3 and its visibility from slot 16.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTitleMultipurposeDialogFragment, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x1800010000L) != 0) {
            // Last write of the pass. View writes follow the order of these blocks rather than the
            // order of the LiveData slots.
            this.tvDialogTitleMultipurposeDialogFragment.setVisibility(viewModelIsTitleVisibleValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null (for onOKButtonClicked)
        boolean viewModelOnOKButtonClickedJavaLangObjectNull = false;
        // viewModel
        net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;
        // viewModel != null (for onNoButtonClicked)
        boolean viewModelOnNoButtonClickedJavaLangObjectNull = false;
        // viewModel != null (for onCancelButtonClicked)
        boolean viewModelOnCancelButtonClickedJavaLangObjectNull = false;




        // Turns the callback's source id into a view model call. mViewModel is read when the click
        // happens, and a null view model makes the click do nothing. Ids other than 5, 6 and 7
        // fall through with no effect.
        switch(sourceId) {
            case 7: {

                viewModelOnOKButtonClickedJavaLangObjectNull = (viewModel) != (null);
                if (viewModelOnOKButtonClickedJavaLangObjectNull) {
                    // Id 7 belongs to mCallback23, which is on btnOkMultipurposeDialogFragment.
                    viewModel.onOKButtonClicked();
                }
                break;
            }
            case 5: {

                viewModelOnCancelButtonClickedJavaLangObjectNull = (viewModel) != (null);
                if (viewModelOnCancelButtonClickedJavaLangObjectNull) {
                    // Id 5 belongs to mCallback21 on the cancel button, which always passes true
                    // to onCancelButtonClicked.
                    viewModel.onCancelButtonClicked(true);
                }
                break;
            }
            case 6: {

                viewModelOnNoButtonClickedJavaLangObjectNull = (viewModel) != (null);
                if (viewModelOnNoButtonClickedJavaLangObjectNull) {
                    // Id 6 belongs to mCallback22 on the neutral button. That button's click
                    // handler is onNoButtonClicked.
                    viewModel.onNoButtonClicked();
                }
                break;
            }
        }
    }
    /**
     * Receives focus changes from the four input boxes through callbacks with ids 1 to 4.
     * callbackArg_1 is the focus flag from the view's focus listener. Each case forwards only that
     * flag, so the view model learns whether focus was gained or lost, but not which input box it
     * concerns.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null (for updateAutoCompleteTextViewFocus(hasFocus))
        boolean viewModelUpdateAutoCompleteTextViewFocusJavaLangObjectNull = false;
        // viewModel
        net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel viewModel = mViewModel;



        // Cases 1 to 4 match the first to fourth input boxes through mCallback17, mCallback18,
        // mCallback19 and mCallback20. All four run identical code, and an unknown id does
        // nothing.
        switch(sourceId) {
            case 3: {

                viewModelUpdateAutoCompleteTextViewFocusJavaLangObjectNull = (viewModel) != (null);
                if (viewModelUpdateAutoCompleteTextViewFocusJavaLangObjectNull) {




                    // A null view model makes the focus change do nothing. The flag is forwarded
                    // unchanged, true on gaining focus and false on losing it.
                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
            case 1: {

                viewModelUpdateAutoCompleteTextViewFocusJavaLangObjectNull = (viewModel) != (null);
                if (viewModelUpdateAutoCompleteTextViewFocusJavaLangObjectNull) {




                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
            case 4: {

                viewModelUpdateAutoCompleteTextViewFocusJavaLangObjectNull = (viewModel) != (null);
                if (viewModelUpdateAutoCompleteTextViewFocusJavaLangObjectNull) {




                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
            case 2: {

                viewModelUpdateAutoCompleteTextViewFocusJavaLangObjectNull = (viewModel) != (null);
                if (viewModelUpdateAutoCompleteTextViewFocusJavaLangObjectNull) {




                    // Id 2, the second input box, ends the switch. Its call is identical to the
                    // other three cases.
                    viewModel.updateAutoCompleteTextViewFocus(callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.rootTag
        flag 1 (0x2L): viewModel.timestamp
        flag 2 (0x4L): viewModel.isExpectedInput3TypeVisible
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.buttonCancelText
        flag 5 (0x20L): viewModel.isTimestampVisible
        flag 6 (0x40L): viewModel.expectedInput1TypeForLayout
        flag 7 (0x80L): viewModel.isButtonCancelVisible
        flag 8 (0x100L): viewModel.isExpectedInput1TypeVisible
        flag 9 (0x200L): viewModel.expectedInput4TypeForLayout
        flag 10 (0x400L): viewModel.expectedInput3Input
        flag 11 (0x800L): viewModel.expectedInput1Title
        flag 12 (0x1000L): viewModel.isButtonNoVisible
        flag 13 (0x2000L): viewModel.buttonNoText
        flag 14 (0x4000L): viewModel.isButtonOKVisible
        flag 15 (0x8000L): viewModel.message
        flag 16 (0x10000L): viewModel.isTitleVisible
        flag 17 (0x20000L): viewModel.expectedInput2TypeForLayout
        flag 18 (0x40000L): viewModel.isMessageVisible
        flag 19 (0x80000L): viewModel.expectedInput4MaxLength
        flag 20 (0x100000L): viewModel.isRecyclerViewVisible
        flag 21 (0x200000L): viewModel.buttonOKText
        flag 22 (0x400000L): viewModel.expectedInput4Input
        flag 23 (0x800000L): viewModel.expectedInput2Title
        flag 24 (0x1000000L): viewModel.expectedInput2Input
        flag 25 (0x2000000L): viewModel.expectedInput4Title
        flag 26 (0x4000000L): viewModel.isExpectedInput2TypeVisible
        flag 27 (0x8000000L): viewModel.expectedInput3MaxLength
        flag 28 (0x10000000L): viewModel.expectedInput3TypeForLayout
        flag 29 (0x20000000L): viewModel.isIconVisible
        flag 30 (0x40000000L): viewModel.expectedInput1MaxLength
        flag 31 (0x80000000L): viewModel.isExpectedInput4TypeVisible
        flag 32 (0x100000000L): viewModel.expectedInput3Title
        flag 33 (0x200000000L): viewModel.expectedInput1Input
        flag 34 (0x400000000L): viewModel.expectedInput2MaxLength
        flag 35 (0x800000000L): viewModel
        flag 36 (0x1000000000L): null
    flag mapping end*/
}
