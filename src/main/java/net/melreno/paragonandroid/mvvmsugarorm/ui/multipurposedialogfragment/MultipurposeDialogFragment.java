/*
 * Shows one configurable modal dialog whose title, message, icon, timestamp, buttons, up to four
 * text inputs and an optional single-choice list are switched on by "key: value" strings passed in
 * the arguments bundle. newInstance packs that configuration; onViewCreated resets the shared
 * MultipurposeDialogFragmentViewModel and feeds each entry to a small setter that writes into it,
 * and data binding draws the layout from that view model. The root tag entry then routes both
 * per-keystroke checks and the OK click to a rule for that tag. Each OK rule validates the inputs
 * and publishes a result object and often a log line back through the view model, and none of the
 * rules here dismisses the dialog.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.databinding.FragmentMultipurposeDialogBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequeDetailsPayment;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.passcode.Passcode;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.supportactivity.OverrideSessionID;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.FilterUtilsExt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.MyFilterType;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.securecryptomanager.TOTPUtilsClass;

import timber.log.Timber;

/**
 * Untitled, non-cancelable DialogFragment. The view model reference is the state it shares with
 * whatever opened it: configuration flows in through it, and validation results, confirmed choices
 * and log messages flow out through it. Because setCancelable(false) is applied, back presses and
 * outside taps leave the dialog open, so closing it depends on code outside this class reacting to
 * those results.
 */
public class MultipurposeDialogFragment extends DialogFragment {
    private ArrayList<String> spinnerArrayListString, argumentsStringArrayList;
    /**
     * Starts as an empty list rather than null, so the "singleChoice" key reaches setSingleChoice
     * with an empty list when no items were passed, and setSingleChoice then skips building the
     * list instead of failing.
     */
    private ArrayList<AnyTenFields> singleChoiceItemsArrayListString = new ArrayList<>();
    /**
     * Cheque data the caller hides in the arguments. It stays null unless the bundle held a
     * non-empty list, and it is read by the cheque-confirm OK rule, which treats null or empty as
     * a failure and publishes an error object. It is package-private, unlike the other fields.
     */
    ArrayList<? extends Parcelable> hiddenParcelableValuesArrayListObject;
    /**
     * Set by newInstance when the caller passes one, otherwise fetched from the ViewModelProvider
     * in onCreateView. Every setter and observer below reads it, so it has to be non-null by the
     * time onViewCreated runs.
     */
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    /**
     * Created in onCreateView. Besides feeding data binding, it is where the OK rules read the
     * typed text of the four input fields and the urn text view.
     */
    private FragmentMultipurposeDialogBinding binding;
    /**
     * Builds the dialog. The view model is handed over by direct assignment rather than through
     * the bundle, so it is lost if the system recreates the fragment, and onCreateView then has to
     * recover it from the provider. The lists and the urn go into the arguments bundle, which does
     * survive recreation. The bundle keys written here must match the keys read in onViewCreated
     * character for character, or the value is silently ignored.
     */
    public static MultipurposeDialogFragment newInstance(
            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel,
            ArrayList<String> argumentsStringArrayList,
            ArrayList<? extends Parcelable> hiddenParcelableValuesArrayList,
            ArrayList<AnyTenFields> singleChoiceItemsArrayList,
            ArrayList<String> spinnerArrayListString,
            String argumentStringUrn
    ) {
        MultipurposeDialogFragment fragment = new MultipurposeDialogFragment();
        fragment.setViewModel(multipurposeDialogFragmentViewModel);

        fragment.setViewModel(multipurposeDialogFragmentViewModel);

        Bundle args = new Bundle();
        // Each entry is a "key: value" string such as "title: Delete session";
        // setViewFromArgumentsStringArray later splits and dispatches them one by one.
        args.putStringArrayList("argumentsStringArrayList", argumentsStringArrayList);
        // putParcelableArrayList accepts the wildcard list; onViewCreated reads it back under the
        // same key with getParcelableArrayList.
        args.putParcelableArrayList("hiddenParcelableValuesArrayListObject", hiddenParcelableValuesArrayList);
        // Stored as a Serializable, and read back with getSerializable plus an unchecked cast to
        // ArrayList<AnyTenFields>. When the bundle has to be saved, Java serialization of the list
        // also serializes every element, so AnyTenFields must be serializable for that to succeed.
        args.putSerializable("singleChoiceItemsArrayListString", singleChoiceItemsArrayList);
        // Read back with an empty default, and an empty urn leaves the urn text view as the layout
        // set it.
        args.putString("argumentStringUrn",argumentStringUrn);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the given view model and ignores null, so a null argument keeps whatever was there
     * before and leaves onCreateView to fetch one from the ViewModelProvider. Any exception is
     * logged and swallowed.
     */
    private void setViewModel(MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        Timber.d("setViewModel");

        try {
            if (multipurposeDialogFragmentViewModel != null) {
                this.multipurposeDialogFragmentViewModel = multipurposeDialogFragmentViewModel;
                Timber.d("\nsetViewModel\nthe view model is set as local");
            }
        } catch (Exception e) {
            Timber.e("\nsetViewModel\nException:\n" + e.getLocalizedMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (multipurposeDialogFragmentViewModel == null) {
            // recreated by the system (e.g. after rotation) without newInstance: take the caller's instance from its owner
            multipurposeDialogFragmentViewModel = new ViewModelProvider(getParentFragment() != null ? requireParentFragment() : requireActivity())
                    .get(MultipurposeDialogFragmentViewModel.class);
        }
        // attachToRoot is false because DialogFragment places the returned view in the dialog
        // itself.
        binding = FragmentMultipurposeDialogBinding.inflate(inflater, container, false);
        // Lets layout binding expressions read visibility, text and button state straight from the
        // view model, which is why most setters below only write to the view model and do not
        // touch the views.
        binding.setViewModel(multipurposeDialogFragmentViewModel);
        // A window feature has to be requested before the dialog receives its content, and
        // DialogFragment sets that content from the view returned here, so this call belongs in
        // onCreateView. requireNonNull turns a missing dialog, as when the fragment is added as a
        // plain fragment instead of shown, into an immediate NullPointerException.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and taps outside the window no longer dismiss the dialog.
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears whatever an earlier dialog left in the view model before this dialog's arguments
        // are applied. The order matters because the view model can be shared through its owner:
        // running the reset after the setters would wipe this dialog's configuration.
        multipurposeDialogFragmentViewModel.initAllViewWidgetsToDefault();

        if (getArguments() != null) {

            // Flags the dialog as shown when its window is actually displayed, which happens after
            // onViewCreated; the listener is only installed when arguments exist.
            Objects.requireNonNull(getDialog()).setOnShowListener(dialog -> multipurposeDialogFragmentViewModel.setDialogShown(true));

            // This has to be read before the string entries: the "singleChoice" key works on the
            // field filled here, so swapping these two blocks would build the list from the empty
            // default and show nothing.
            ArrayList<AnyTenFields> singleChoiceItemsArrayListString = (ArrayList<AnyTenFields>) getArguments().getSerializable("singleChoiceItemsArrayListString");
            if (singleChoiceItemsArrayListString != null && !singleChoiceItemsArrayListString.isEmpty()) {
                setSingleChoiceItemsArrayList(singleChoiceItemsArrayListString, binding);
            }

            ArrayList<String> argumentsStringArrayListString = getArguments().getStringArrayList("argumentsStringArrayList");
            if ((argumentsStringArrayListString != null) && (!argumentsStringArrayListString.isEmpty())) {
                setViewFromArgumentsStringArray(argumentsStringArrayListString, binding);
            }

            // The empty default makes a missing urn behave like an empty one, which
            // setViewFromArgumentStringUrn ignores.
            String argumentStringUrnString = getArguments().getString("argumentStringUrn", "");
            // Only a non-empty list is stored, so an empty one leaves the field null, the case the
            // cheque-confirm rule reports as a failure.
            ArrayList<? extends Parcelable> hiddenParcelableValuesArrayListObject = getArguments().getParcelableArrayList("hiddenParcelableValuesArrayListObject");
            if (hiddenParcelableValuesArrayListObject != null && !hiddenParcelableValuesArrayListObject.isEmpty()) {
                setArgumentsParcelableValuesArrayListObject(hiddenParcelableValuesArrayListObject);
            }
            // Runs after the string entries but does not depend on them; the text it sets is what
            // the cheque-details OK rule later reads back as the customer urn.
            setViewFromArgumentStringUrn(argumentStringUrnString, binding);


        }

        // Uses the view's lifecycle, so this observer goes away with the view; each change hides
        // or shows the icon, title and message together.
        multipurposeDialogFragmentViewModel.get_isAutoCompleteTextViewFocused().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFocused) {
                setVisibilityForImageTitleMessage(isFocused);
            }
        });

        // Registered after the setters above have filled the view model; LiveData hands the
        // current values to new observers once the fragment is started, so preset input text goes
        // through the input rules once without the user typing.
        onOKButtonClickedMultipurposeDialogFragmentObserver();
        observeAllMultipurposeDialogFragmentInputs();

        // One observer per colour channel; each shows a five-second snackbar on this dialog's view
        // whenever that channel's message changes. These and the two observers above use the
        // fragment itself as lifecycle owner, not the view's lifecycle.
        snackBarRedObserver();
        snackBarYellowObserver();
        snackBarBlueObserver();
    }

    /**
     * Hides the icon, title and scrolled message while an input has focus and shows all three
     * again when focus leaves. GONE collapses their space, unlike INVISIBLE, which would keep it.
     */
    private void setVisibilityForImageTitleMessage(boolean isFocused){
        if (isFocused){
            binding.imageViewMultipurposeDialogFragment.setVisibility(View.GONE);
            binding.tvDialogTitleMultipurposeDialogFragment.setVisibility(View.GONE);
            binding.svMessage.setVisibility(View.GONE);
        }else {
            binding.imageViewMultipurposeDialogFragment.setVisibility(View.VISIBLE);
            binding.tvDialogTitleMultipurposeDialogFragment.setVisibility(View.VISIBLE);
            binding.svMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks the "key: value" strings in list order and hands each value to the setter for its key,
     * so a later duplicate key overwrites an earlier one and the order of setter calls follows the
     * caller's list. An entry without a colon is skipped silently, and a key that matches no case
     * is logged and otherwise ignored. Each setter catches its own exceptions, so one bad value,
     * such as a non-numeric length, does not stop the remaining entries.
     */
    private void setViewFromArgumentsStringArray(ArrayList<String> argumentsStringArrayList, FragmentMultipurposeDialogBinding binding) {

        Timber.d("\nsetViewFromArgumentsStringArray");
        try {
            if (argumentsStringArrayList != null && !argumentsStringArrayList.isEmpty()) {

                for (String pair : argumentsStringArrayList) {
                    // The limit of 2 splits at the first colon only, so "message: Step 1: confirm"
                    // gives key "message" and value "Step 1: confirm" once both parts are trimmed.
                    String[] parts = pair.split(":", 2);
                    // Without a colon the split returns a single part and the entry is dropped.
                    if (parts.length == 2) {
                        // Trimming both sides lets callers write "title:X" or "title : X" alike;
                        // spaces inside the value are kept.
                        String key = parts[0].trim();
                        String value = parts[1].trim();
                        Timber.d("\nsetViewFromArgumentsStringArray\nkey: " + key + "\nvalue: " + value);

                        // Keys are matched exactly and case-sensitively, so "Title" or "buttonOk"
                        // fall through the switch.
                        switch (key) {
                            case "rootTag":
                                setRootTag(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "title":
                                setTitle(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "message":
                                setMessage(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "timestamp":
                                setTimestamp(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "icon":
                                setIcon(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "buttonOK":
                                setButtonOK(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "buttonNo":
                                setButtonNo(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "buttonCancel":
                                setButtonCancel(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput1Type":
                                setExpectedInput1Type(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput1Title":
                                setExpectedInput1Title(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput1Message":
                                setExpectedInput1Message(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput1InputData":
                                setExpectedInput1InputData(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput1Error":
                                setExpectedInput1Error(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput1MinLength":
                                setExpectedInput1MinLength(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput1MaxLength":
                                setExpectedInput1MaxLength(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput2Type":
                                setExpectedInput2Type(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput2Title":
                                setExpectedInput2Title(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput2Message":
                                setExpectedInput2Message(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput2InputData":
                                setExpectedInput2InputData(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput2Error":
                                setExpectedInput2Error(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput2MinLength":
                                setExpectedInput2MinLength(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput2MaxLength":
                                setExpectedInput2MaxLength(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput3Type":
                                setExpectedInput3Type(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput3Title":
                                setExpectedInput3Title(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput3Message":
                                setExpectedInput3Message(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput3InputData":
                                setExpectedInput3InputData(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput3Error":
                                setExpectedInput3Error(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput3MinLength":
                                setExpectedInput3MinLength(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput3MaxLength":
                                setExpectedInput3MaxLength(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput4Type":
                                setExpectedInput4Type(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput4Title":
                                setExpectedInput4Title(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput4Message":
                                setExpectedInput4Message(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput4InputData":
                                setExpectedInput4InputData(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput4Error":
                                setExpectedInput4Error(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput4MinLength":
                                setExpectedInput4MinLength(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            case "expectedInput4MaxLength":
                                setExpectedInput4MaxLength(value, binding, multipurposeDialogFragmentViewModel);
                                break;
                            // The text after the colon is not used; the items come from the field
                            // filled in onViewCreated, and an empty field makes the setter do
                            // nothing.
                            case "singleChoice":
                                setSingleChoice(singleChoiceItemsArrayListString, binding, multipurposeDialogFragmentViewModel);

                        }
                    }
                }
                Timber.d("\nsetArgumentsStringArrayList\narguments was set to the view");

            }
        } catch (Exception e) {
            Timber.e("\nsetViewFromArgumentsStringArray\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Writes the urn into its text view when both the urn and the binding are present. The
     * cheque-details OK rule reads that text view back rather than the argument, so the submitted
     * urn is whatever this view shows.
     */
    private void setViewFromArgumentStringUrn(String argumentStringUrn, FragmentMultipurposeDialogBinding binding) {

        try {
            if (argumentStringUrn != null && !argumentStringUrn.isEmpty()) {
                if (!(binding == null)) {
                    binding.tvDialogCustomerUrnMultipurposeDialogFragment.setText(argumentStringUrn);
                    Timber.d("\nsetViewFromArgumentStringUrn\nurn was set to the view");
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetViewFromArgumentStringUrn\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Keeps the hidden list for the cheque-confirm OK rule; an empty list is not stored, leaving
     * the field null.
     */
    private void setArgumentsParcelableValuesArrayListObject(ArrayList<? extends Parcelable> hiddenParcelableValuesArrayListObject) {

        try {
            if (hiddenParcelableValuesArrayListObject != null && !hiddenParcelableValuesArrayListObject.isEmpty()) {
                this.hiddenParcelableValuesArrayListObject = hiddenParcelableValuesArrayListObject;
                Timber.d("\nsetArgumentsParcelableValuesArrayListObject\nurn was set to the view");
            }
        } catch (Exception e) {
            Timber.e("\nsetArgumentsParcelableValuesArrayListObject\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Keeps the choice items for the later "singleChoice" key; an empty list is not stored, so the
     * field keeps its empty default.
     */
    private void setSingleChoiceItemsArrayList(ArrayList<AnyTenFields> singleChoiceItemsArrayListString,
                                               FragmentMultipurposeDialogBinding binding) {
        try {
            if (singleChoiceItemsArrayListString != null && !singleChoiceItemsArrayListString.isEmpty()) {

                this.singleChoiceItemsArrayListString = singleChoiceItemsArrayListString;
                Timber.d("\nsetSingleChoiceItemsArrayList");
            }
        } catch (Exception e) {
            Timber.e("\nsetSingleChoiceItemsArrayList\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The root tag stored here drives both dispatch switches in this class, one for OK clicks and
     * one for keystrokes, and it is also the tag the input observer uses to look up a fragment in
     * the parent fragment manager. Without a root tag entry, OK clicks and typing trigger no rule
     * at all.
     */
    private void setRootTag(String value,
                            FragmentMultipurposeDialogBinding binding,
                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setRootTag(value);
                    Timber.d("\nsetRootTag\nit was set to the view");
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetRootTag\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Any non-empty value makes the icon visible. "dangerous", "warning" and "info" each pick an
     * icon and background colour, matched case-sensitively; anything else, for example "Warning",
     * falls to the default icon on the white_text colour. Unlike most setters this writes the
     * image view directly instead of going through the view model.
     */
    private void setIcon(String value, FragmentMultipurposeDialogBinding binding, MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {

        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    // Visibility is switched on before the switch, so even an unrecognised value
                    // shows an icon rather than leaving the slot empty.
                    multipurposeDialogFragmentViewModel.setIconVisibility(true);

                    switch (value) {
                        case "dangerous":
                            Timber.d("\nsetIcon\ndangerous ");
                            binding.imageViewMultipurposeDialogFragment.setImageResource(R.drawable.ic_outline_error_outline_black_72);
                            binding.imageViewMultipurposeDialogFragment.setBackgroundResource(R.color.red_background_70_lighter);
                            break;

                        case "warning":
                            Timber.d("\nsetIcon\nwarning ");
                            binding.imageViewMultipurposeDialogFragment.setImageResource(R.drawable.ic_outline_warning_black_72);
                            binding.imageViewMultipurposeDialogFragment.setBackgroundResource(R.color.yellow_background);
                            break;

                        case "info":
                            Timber.d("\nsetIcon\ninfo ");
                            binding.imageViewMultipurposeDialogFragment.setImageResource(R.drawable.ic_outline_info_black_72);
                            binding.imageViewMultipurposeDialogFragment.setBackgroundResource(R.color.blue_background);
                            break;

                        default:
                            Timber.d("\nsetIcon\ndefault\ninfo ");
                            binding.imageViewMultipurposeDialogFragment.setImageResource(R.drawable.ic_van_black_72);
                            binding.imageViewMultipurposeDialogFragment.setBackgroundResource(R.color.white_text);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetIcon\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Turns the title on and hands its text to the view model, from which the bound layout draws
     * it.
     */
    private void setTitle(String value,
                          FragmentMultipurposeDialogBinding binding,
                          MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setTitleVisibility(true);
                    multipurposeDialogFragmentViewModel.setTitle(value);
                    Timber.d("\nsetTitle\nit was set to the view");
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetTitle\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Same as the title setter, for the scrolled message body.
     */
    private void setMessage(String value,
                            FragmentMultipurposeDialogBinding binding,
                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setMessageVisibility(true);
                    multipurposeDialogFragmentViewModel.setMessage(value);
                    Timber.d("\nsetMessage\nit was set to the view");
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetMessage\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The value's text is not shown; any non-empty value only switches the timestamp on and starts
     * the view model's updates. The displayed text comes from the timestamp LiveData, observed
     * with the view lifecycle so it stops with the view, and null or empty updates are skipped so
     * the last shown text stays on screen.
     */
    private void setTimestamp(String value,
                              FragmentMultipurposeDialogBinding binding,
                              MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {


        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setTimestampVisibility(true);
                    multipurposeDialogFragmentViewModel.startUpdatingTimestamp();
                    // getViewLifecycleOwner is usable here because this runs from onViewCreated,
                    // after the view exists.
                    multipurposeDialogFragmentViewModel.getTimestamp().observe(getViewLifecycleOwner(), new Observer<String>() {
                        @Override
                        public void onChanged(String timestamp) {
                            if (timestamp != null && !timestamp.isEmpty()) {
                                Timber.d("\nsetTimestamp\nit was set to the view");
                                binding.tvDialogTimestampMultipurposeDialogFragment.setText(timestamp);
                            }
                        }
                    });
                    Timber.d("\nsetTimestamp\nit was set to the view");
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetTimestamp\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Shows the OK button with the given label; a dialog without a "buttonOK" entry leaves the
     * button as initAllViewWidgetsToDefault set it. Clicks reach this class through the view
     * model's OK-click LiveData, which leads to the rule picked by the root tag.
     */
    private void setButtonOK(String value,
                             FragmentMultipurposeDialogBinding binding,
                             MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setButtonOKVisibility(true);
                    multipurposeDialogFragmentViewModel.setButtonOKText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetButtonOK\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Shows the No button with the given label; nothing in this class observes its clicks.
     */
    private void setButtonNo(String value,
                             FragmentMultipurposeDialogBinding binding,
                             MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setButtonNoVisibility(true);
                    multipurposeDialogFragmentViewModel.setButtonNoText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetButtonNo\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Shows the Cancel button with the given label; as with No, nothing in this class observes its
     * clicks.
     */
    private void setButtonCancel(String value,
                                 FragmentMultipurposeDialogBinding binding,
                                 MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setButtonCancelVisibility(true);
                    multipurposeDialogFragmentViewModel.setButtonCancelText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetButtonCancel\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Makes input slot 1 visible and records its type. The type is matched case-insensitively:
     * "integerPositive" gets the no-minus integer filter, "decimal" and "decimalPositive" both get
     * the same decimal-places filter with "2" as its argument, and any other value, for example
     * "text", shows the field with no type filter.
     */
    private void setExpectedInput1Type(String value,
                                       FragmentMultipurposeDialogBinding binding,
                                       MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput1TypeVisibility(true);
                    // The raw type string goes to the view model as given, before any matching, so
                    // an unrecognised type is still recorded there.
                    multipurposeDialogFragmentViewModel.setExpectedInput1TypeAsString(value);
                    //Accepted values are: -
                    //- integerPositive
                    //- decimal
                    //- decimalPositive
                    if (value.equalsIgnoreCase("integerPositive")) {
                        FilterUtilsExt.applyFilter(binding.actv1InputDialogMultipurposeDialogFragment, value, MyFilterType.NUMBER_INTEGER_NO_MINUS_FILTER);
                    } else if (value.equalsIgnoreCase("decimal") || value.equalsIgnoreCase("decimalPositive")) {
                        FilterUtilsExt.applyFilter(binding.actv1InputDialogMultipurposeDialogFragment, "2", MyFilterType.DECIMAL_PLACES_FILTER);
                    }

                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput1Type\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The label for slot 1, held in the view model for the bound layout.
     */
    private void setExpectedInput1Title(String value,
                                        FragmentMultipurposeDialogBinding binding,
                                        MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput1Title(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput1Title\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The message text for slot 1; the input observer reads it on each change, and the rules show
     * it as the field's own error popup while the typed text is shorter than the maximum length.
     */
    private void setExpectedInput1Message(String value,
                                          FragmentMultipurposeDialogBinding binding,
                                          MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput1MessageText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput1Message\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Pre-fills slot 1. The value goes into the input LiveData, which the input observer receives
     * once it starts, so a preset value is checked by the slot's input rule like typed text.
     */
    private void setExpectedInput1InputData(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput1Input(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput1InputData\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The text the rules put on the slot's TextInputLayout once the typed text is longer than the
     * maximum. When it is empty, the rules skip their at-or-over-maximum branch entirely, so
     * reaching the maximum shows neither the success text nor an error.
     */
    private void setExpectedInput1Error(String value,
                                        FragmentMultipurposeDialogBinding binding,
                                        MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput1ErrorText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput1Error\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Parsed with Integer.parseInt, so a value like "six" throws, is logged, and the minimum keeps
     * its previous value. The OK rules treat this number as an exact required length for slot 1:
     * with "expectedInput1MinLength: 6", both "12345" and "1234567" fail with the wrong-length
     * message and only six characters get through.
     */
    private void setExpectedInput1MinLength(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput1MinLength(Integer.parseInt(value));
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput1MinLength\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Stored in the view model and also applied to the slot-1 field through FilterUtilsExt with
     * the raw string as the filter argument. The input rules use it as their dividing line: with
     * "10", nine characters show the message text, ten show the success text, and a length over
     * ten shows the error text. Without a maximum, the observer falls back to 180.
     */
    private void setExpectedInput1MaxLength(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput1MaxLength(Integer.parseInt(value));
                    FilterUtilsExt.applyFilter(binding.actv1InputDialogMultipurposeDialogFragment, value, MyFilterType.INPUT_LENGTH_FILTER);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput1MaxLength\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Same type handling as slot 1, applied to the slot-2 field.
     */
    private void setExpectedInput2Type(String value,
                                       FragmentMultipurposeDialogBinding binding,
                                       MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput2TypeVisibility(true);
                    multipurposeDialogFragmentViewModel.setExpectedInput2TypeAsString(value);
                    //Accepted values are: -
                    //- integerPositive
                    //- decimal
                    //- decimalPositive
                    if (value.equalsIgnoreCase("integerPositive")) {
                        FilterUtilsExt.applyFilter(binding.actv2InputDialogMultipurposeDialogFragment, value, MyFilterType.NUMBER_INTEGER_NO_MINUS_FILTER);
                    } else if (value.equalsIgnoreCase("decimal") || value.equalsIgnoreCase("decimalPositive")) {
                        FilterUtilsExt.applyFilter(binding.actv2InputDialogMultipurposeDialogFragment, "2", MyFilterType.DECIMAL_PLACES_FILTER);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput2Type\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The label for slot 2, held in the view model.
     */
    private void setExpectedInput2Title(String value,
                                        FragmentMultipurposeDialogBinding binding,
                                        MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput2Title(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput2Title\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The below-maximum message for slot 2, read by the input observer on each change.
     */
    private void setExpectedInput2Message(String value,
                                          FragmentMultipurposeDialogBinding binding,
                                          MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput2MessageText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput2Message\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Pre-fills slot 2 through its input LiveData, so the value is checked by the slot's rule once
     * the observer starts.
     */
    private void setExpectedInput2InputData(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput2Input(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput2InputData\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The over-maximum error text for slot 2; empty text disables the at-or-over branch of its
     * rule.
     */
    private void setExpectedInput2Error(String value,
                                        FragmentMultipurposeDialogBinding binding,
                                        MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput2ErrorText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput2Error\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * For slot 2 the override-session OK rule treats this as a true minimum, not an exact length:
     * with "4", session IDs "1234" and "123456" pass the length check and "123" fails.
     */
    private void setExpectedInput2MinLength(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput2MinLength(Integer.parseInt(value));
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput2MinLength\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The slot-2 input rules compare against this maximum, while the cheque-details OK rule
     * ignores it and checks slot 2 against a fixed length of 10.
     */
    private void setExpectedInput2MaxLength(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput2MaxLength(Integer.parseInt(value));
                    FilterUtilsExt.applyFilter(binding.actv2InputDialogMultipurposeDialogFragment, value, MyFilterType.INPUT_LENGTH_FILTER);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput2MaxLength\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Same type handling as slot 1, applied to the slot-3 field.
     */
    private void setExpectedInput3Type(String value,
                                       FragmentMultipurposeDialogBinding binding,
                                       MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput3TypeVisibility(true);
                    multipurposeDialogFragmentViewModel.setExpectedInput3TypeAsString(value);
                    //Accepted values are: -
                    //- integerPositive
                    //- decimal
                    //- decimalPositive
                    if (value.equalsIgnoreCase("integerPositive")) {
                        FilterUtilsExt.applyFilter(binding.actv3InputDialogMultipurposeDialogFragment, value, MyFilterType.NUMBER_INTEGER_NO_MINUS_FILTER);
                    } else if (value.equalsIgnoreCase("decimal") || value.equalsIgnoreCase("decimalPositive")) {
                        FilterUtilsExt.applyFilter(binding.actv3InputDialogMultipurposeDialogFragment, "2", MyFilterType.DECIMAL_PLACES_FILTER);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput3Type\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The label for slot 3, held in the view model.
     */
    private void setExpectedInput3Title(String value,
                                        FragmentMultipurposeDialogBinding binding,
                                        MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput3Title(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput3Title\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The below-maximum message for slot 3.
     */
    private void setExpectedInput3Message(String value,
                                          FragmentMultipurposeDialogBinding binding,
                                          MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput3MessageText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput3Message\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Pre-fills slot 3 through its input LiveData.
     */
    private void setExpectedInput3InputData(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput3Input(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput3InputData\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The over-maximum error text for slot 3.
     */
    private void setExpectedInput3Error(String value,
                                        FragmentMultipurposeDialogBinding binding,
                                        MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput3ErrorText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput3Error\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Stored for slot 3, but no OK rule in this class reads it; the cheque-details rule checks
     * slot 3 against a fixed six characters.
     */
    private void setExpectedInput3MinLength(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput3MinLength(Integer.parseInt(value));
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput3MinLength\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Maximum for slot 3, stored and applied as a length filter; the cheque input rule shows
     * "Correct" when slot 3 reaches it.
     */
    private void setExpectedInput3MaxLength(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput3MaxLength(Integer.parseInt(value));
                    FilterUtilsExt.applyFilter(binding.actv3InputDialogMultipurposeDialogFragment, value, MyFilterType.INPUT_LENGTH_FILTER);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput3MaxLength\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Same type handling as slot 1, applied to the slot-4 field.
     */
    private void setExpectedInput4Type(String value,
                                       FragmentMultipurposeDialogBinding binding,
                                       MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput4TypeVisibility(true);
                    multipurposeDialogFragmentViewModel.setExpectedInput4TypeAsString(value);
                    //Accepted values are: -
                    //- integerPositive
                    //- decimal
                    //- decimalPositive
                    if (value.equalsIgnoreCase("integerPositive")) {
                        FilterUtilsExt.applyFilter(binding.actv4InputDialogMultipurposeDialogFragment, value, MyFilterType.NUMBER_INTEGER_NO_MINUS_FILTER);
                    } else if (value.equalsIgnoreCase("decimal") || value.equalsIgnoreCase("decimalPositive")) {
                        FilterUtilsExt.applyFilter(binding.actv4InputDialogMultipurposeDialogFragment, "2", MyFilterType.DECIMAL_PLACES_FILTER);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput4Type\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The label for slot 4, held in the view model.
     */
    private void setExpectedInput4Title(String value,
                                        FragmentMultipurposeDialogBinding binding,
                                        MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput4Title(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput4Title\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The below-maximum message for slot 4.
     */
    private void setExpectedInput4Message(String value,
                                          FragmentMultipurposeDialogBinding binding,
                                          MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput4MessageText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput4Message\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Pre-fills slot 4 through its input LiveData.
     */
    private void setExpectedInput4InputData(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput4Input(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput4InputData\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The over-maximum error text for slot 4.
     */
    private void setExpectedInput4Error(String value,
                                        FragmentMultipurposeDialogBinding binding,
                                        MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput4ErrorText(value);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput4Error\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Stored for slot 4, but no OK rule in this class reads it; the cheque-details rule checks
     * slot 4 against a fixed ten characters.
     */
    private void setExpectedInput4MinLength(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput4MinLength(Integer.parseInt(value));
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput4MinLength\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Maximum for slot 4; in the cheque input rule, reaching it on this slot also clears focus
     * from the field.
     */
    private void setExpectedInput4MaxLength(String value,
                                            FragmentMultipurposeDialogBinding binding,
                                            MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (value != null && !value.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    multipurposeDialogFragmentViewModel.setExpectedInput4MaxLength(Integer.parseInt(value));
                    FilterUtilsExt.applyFilter(binding.actv4InputDialogMultipurposeDialogFragment, value, MyFilterType.INPUT_LENGTH_FILTER);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetExpectedInput4MaxLength\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Shows the list area and hands the items, the view model and the view lifecycle owner to a
     * SingleChoiceAdapter inside a vertical LinearLayoutManager list. The upload OK rule later
     * reads the picked item from the view model's selected choice, not from this adapter.
     */
    private void setSingleChoice(ArrayList<AnyTenFields> singleChoiceItemsArrayListString,
                                 FragmentMultipurposeDialogBinding binding,
                                 MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel) {
        try {
            if (singleChoiceItemsArrayListString != null && !singleChoiceItemsArrayListString.isEmpty()) {
                if (!(binding == null || multipurposeDialogFragmentViewModel == null)) {
                    // The list area's visibility is a view model flag, so the bound layout reveals
                    // it; the adapter is attached directly to the RecyclerView.
                    multipurposeDialogFragmentViewModel.setRecyclerViewVisibility(true);
                    SingleChoiceAdapter adapter = new SingleChoiceAdapter(singleChoiceItemsArrayListString, multipurposeDialogFragmentViewModel, getViewLifecycleOwner());
                    this.binding.recyclerViewDialogMultipurposeDialogFragment.setLayoutManager(new LinearLayoutManager(getContext()));
                    this.binding.recyclerViewDialogMultipurposeDialogFragment.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            Timber.e("\nsetSingleChoice\nException:\n" + e.getLocalizedMessage());
        }
    }

    private void removeFragmentByTag(String tag) {
//        get fragment manager which started this multipurposeDialogFragment

        if (tag != null && !tag.isEmpty()) {

            FragmentManager fragmentManager = getParentFragmentManager();

//        find the fragment with the given tag
            Fragment multipurposeDialogFragment = fragmentManager.findFragmentByTag(tag);

            Timber.d("\nremoveFragment\nfragment ");

            if (multipurposeDialogFragment != null) {
                fragmentManager.beginTransaction().remove(multipurposeDialogFragment).commit();
                Timber.d("\nremoveFragment\nfragment " + tag + " removed");
            }
        }
    }

    /**
     * Reacts to each true value of the view model's OK-click flag by reading the root tag and
     * running the matching rule; false values and unrecognised tags do nothing. The observer's
     * owner is the fragment, and LiveData calls it on the main thread, so each rule reads the
     * input fields as they stand at that moment.
     */
    private void onOKButtonClickedMultipurposeDialogFragmentObserver() {

        multipurposeDialogFragmentViewModel.isOKButtonClicked().observe(this
                , new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isOKButtonClicked) {
                        if (isOKButtonClicked) {

                            Timber.d("\nonOKButtonClickedMultipurposeDialogFragmentObserver\nclicked");

                            // Read at click time rather than captured when the observer was made,
                            // so it reflects whatever setRootTag last stored.
                            String rootTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();

// Check that rootTag is not null or empty before proceeding
                            if (rootTag != null && !rootTag.isEmpty()) {
                                // Seven tags have OK rules; five of them also have per-keystroke
                                // rules in the input observer, while the backup-selection and
                                // cheque-confirm tags act only on OK.
                                switch (rootTag) {
                                    case "multipurposeDialogFragmentInstanceForDownloadParagonMilkDelivery":
                                        handleConfirmButtonFragmentTagDownloadParagonMilkDeliveryRule(rootTag);
                                        break;

                                    case "multipurposeDialogFragmentInstanceForRestoreSession":
                                        handleConfirmButtonFragmentTagRestoreSessionRule(rootTag);
                                        break;

                                    case "multipurposeDialogFragmentInstanceForDeleteSession":
                                        handleConfirmButtonFragmentTagDeleteSessionRule(rootTag);
                                        break;

                                    case "multipurposeDialogFragmentInstanceForShowBackupsToSelect":
                                        handleUploadButtonFragmentTagShowBackupsToSelectRule(rootTag);
                                        break;

                                    case "multipurposeDialogFragmentChequeInputConfirm":
                                        handleOkButtonFragmentTagChequeDetailsConfirmRule(rootTag);
                                        break;

                                    case "multipurposeDialogFragmentChequeInput":
                                        handleOkButtonFragmentTagChequeDetailsRule(rootTag);
                                        break;

                                    case "multipurposeDialogFragmentInstanceForOverrideSessionID":
                                        handleConfirmButtonFragmentTagOverrideSessionIDRule(rootTag);
                                        break;

                                    default:
                                        // unknown rootTag: nothing to do
                                        break;
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Reads the four inputs as amount, sort code, account number and cheque number, plus the urn
     * from its text view, and publishes one ChequeDetailsPayment through setChequeDetailsPayment
     * unless parsing throws. Failures carry -1 and "-1" in every number slot, the reason as the
     * ninth argument and the root tag last, which is how a failure differs from a real result.
     */
    private void handleOkButtonFragmentTagChequeDetailsRule(String rootTag) {
        try {
            if (rootTag != null && !rootTag.isEmpty()) {

                // Not trimmed, unlike the passcode rules, so spaces count toward the lengths
                // checked below: an account number typed as "123456 " has seven characters and
                // fails.
                String expectedInputAmount = binding.actv1InputDialogMultipurposeDialogFragment.getText().toString();
                String expectedInputSortCode = binding.actv2InputDialogMultipurposeDialogFragment.getText().toString();
                String expectedInputAccountNumber = binding.actv3InputDialogMultipurposeDialogFragment.getText().toString();
                String expectedInputChequeNumber = binding.actv4InputDialogMultipurposeDialogFragment.getText().toString();
                String customerUrnString = binding.tvDialogCustomerUrnMultipurposeDialogFragment.getText().toString();

                // Any blank field, the urn included, lands here; the urn is left empty in this
                // failure object.
                if (expectedInputAmount == null || expectedInputAmount.isEmpty()
                        || expectedInputSortCode == null || expectedInputSortCode.isEmpty()
                        || expectedInputAccountNumber == null || expectedInputAccountNumber.isEmpty()
                        || expectedInputChequeNumber == null || expectedInputChequeNumber.isEmpty()
                        || customerUrnString == null || customerUrnString.isEmpty()) {

//                there are null or empty inputs

                    ChequeDetailsPayment chequeDetailsPayment = new ChequeDetailsPayment(
                            -1,
                            -1,
                            "-1",
                            -1,
                            "-1",
                            -1,
                            "-1",
                            "",
                            "Input is incomplete. Please fill in all required fields.",
                            "",
                            rootTag);

                    // Published to the same channel as a success, so the receiver has to inspect
                    // the fields to tell them apart.
                    multipurposeDialogFragmentViewModel.setChequeDetailsPayment(chequeDetailsPayment);
                    Timber.d("\nhandleOkButtonFragmentTagChequeDetailsRule\nNOT all inputs are available");
                } else {

//                there are NOT null or empty inputs
                    Timber.d("\nhandleOkButtonFragmentTagChequeDetailsRule\nall inputs are available");

                    // Only these three lengths are checked, against fixed numbers rather than the
                    // configured minimum or maximum lengths; the amount and urn only need to be
                    // non-empty here.
                    if (expectedInputSortCode.length() == 10
                            && expectedInputAccountNumber.length() == 6
                            && expectedInputChequeNumber.length() == 10) {

//                    known inputs length are correct
                        Timber.d("\nhandleOkButtonFragmentTagChequeDetailsRule\nall inputs length are correct");

                        // Each identifier is passed twice, as a long and as the raw text, because
                        // parsing drops leading zeros: cheque number "0000012345" becomes 12345 as
                        // a long but keeps its ten characters as text. An amount such as "12,50"
                        // or "." makes Double.parseDouble throw, which the catch only logs, so
                        // nothing is published for that click.
                        ChequeDetailsPayment chequeDetailsPayment = new ChequeDetailsPayment(
                                Double.parseDouble(expectedInputAmount),
                                Long.parseLong(expectedInputSortCode),
                                expectedInputSortCode,
                                Long.parseLong(expectedInputAccountNumber),
                                expectedInputAccountNumber,
                                Long.parseLong(expectedInputChequeNumber),
                                expectedInputChequeNumber,
                                customerUrnString,
                                "",
                                "",
                                rootTag);

                        multipurposeDialogFragmentViewModel.setChequeDetailsPayment(chequeDetailsPayment);
                    } else {

//                    wrong inputs length
                        ChequeDetailsPayment chequeDetailsPayment = new ChequeDetailsPayment(
                                -1,
                                -1,
                                "-1",
                                -1,
                                "-1",
                                -1,
                                "-1",
                                customerUrnString,
                                "Input length is wrong. Please check and try again.",
                                "",
                                rootTag);

                        // Unlike the incomplete case, this failure object keeps the urn, which was
                        // present.
                        multipurposeDialogFragmentViewModel.setChequeDetailsPayment(chequeDetailsPayment);
                        Timber.d("\nhandleOkButtonFragmentTagChequeDetailsRule\nNOT all inputs length are correct");
                    }
                }
            }
            Timber.d("\nhandleOkButtonFragmentTagChequeDetailsRule\nthe view model is set as local");
        } catch (Exception e) {
            Timber.e("\nhandleOkButtonFragmentTagChequeDetailsRule\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Republishes the ChequeDetailsPayment objects the caller hid in the arguments through
     * setChequeDetailsPaymentConfirm, without reading any input field. A missing or empty hidden
     * list publishes a failure object; items of other Parcelable types are skipped, so a non-empty
     * list with no ChequeDetailsPayment publishes nothing. With two matching items both are set in
     * order, the second one last.
     */
    private void handleOkButtonFragmentTagChequeDetailsConfirmRule(String rootTag) {
//        pass the hidden cheque details on for confirmation
        try {
            if (rootTag != null && !rootTag.isEmpty()) {

                if (hiddenParcelableValuesArrayListObject == null || hiddenParcelableValuesArrayListObject.isEmpty()) {
                    ChequeDetailsPayment chequeDetailsPayment = new ChequeDetailsPayment(
                            -1,
                            -1,
                            "-1",
                            -1,
                            "-1",
                            -1,
                            "-1",
                            "",
                            "Something went wrong at Confirm",
                            "",
                            rootTag);

                    Timber.d("\nhandleOkButtonFragmentTagChequeDetailsConfirmRule\nSomething went wrong at Confirm");

                    multipurposeDialogFragmentViewModel.setChequeDetailsPaymentConfirm(chequeDetailsPayment);

                } else {

                    Timber.d("\nhandleOkButtonFragmentTagChequeDetailsConfirmRule\nall data available");

                    // Indexed walk over the wildcard list; each element is read as a Parcelable
                    // and type-checked below.
                    for (int i = 0; i < hiddenParcelableValuesArrayListObject.size(); i++) {

                        Parcelable item = hiddenParcelableValuesArrayListObject.get(i);
                        // instanceof filters out other Parcelable types without throwing, so mixed
                        // lists are tolerated.
                        if (item instanceof ChequeDetailsPayment) {
                            ChequeDetailsPayment chequeDetailsPayment = (ChequeDetailsPayment) item;
                            multipurposeDialogFragmentViewModel.setChequeDetailsPaymentConfirm(chequeDetailsPayment);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nhandleOkButtonFragmentTagChequeDetailsConfirmRule\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Validates a passcode in slot 1 and a new session ID in slot 2, then publishes one
     * OverrideSessionID result and one log line through setLog36LiveDataMessage for each outcome:
     * incomplete, wrong length, wrong passcode or success. OverrideSessionID takes the session ID,
     * failure text, success text and root tag, with -1 as the ID on every failure.
     */
    private void handleConfirmButtonFragmentTagOverrideSessionIDRule(String rootTag) {
        try {
            if (rootTag != null && !rootTag.isEmpty()) {

                // Both minimums are read from the view model at click time, so they reflect the
                // last "expectedInput1MinLength" and "expectedInput2MinLength" entries applied.
                int expectedInput1MinLength = multipurposeDialogFragmentViewModel.getExpectedInput1MinLength().getValue();
                int expectedInput2MinLength = multipurposeDialogFragmentViewModel.getExpectedInput2MinLength().getValue();

                // Trimmed, so surrounding spaces do not count toward the length checks and
                // whitespace-only input counts as empty.
                String expectedInput1Input = binding.actv1InputDialogMultipurposeDialogFragment.getText().toString().trim();
                String expectedInput2Input = binding.actv2InputDialogMultipurposeDialogFragment.getText().toString().trim();

                if (expectedInput1Input == null || expectedInput1Input.isEmpty() || expectedInput2Input == null || expectedInput2Input.isEmpty()) {
                    OverrideSessionID overrideSessionID = new OverrideSessionID(
                            -1,
                            "Input is incomplete. Please fill in all required fields.",
                            "",
                            rootTag);

                    multipurposeDialogFragmentViewModel.setOverrideSessionID(overrideSessionID);

                    // Every outcome also produces a log message whose first line names the action
                    // and whether it passed or failed.
                    String inputIncompleteLog = "LOG, Support - Override Session ID Fail\nInput is incomplete. Please fill in all required fields.";
                    multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                    Timber.d("\nhandleConfirmButtonFragmentTagOverrideSessionIDRule\nNOT all inputs are available");
                } else {

//                there are NOT null or empty inputs
                    Timber.d("\nhandleConfirmButtonFragmentTagOverrideSessionIDRule\nall inputs are available");

//passcode length and session ID min length
                    if (expectedInput1Input.length() == expectedInput1MinLength && expectedInput2Input.length() >= expectedInput2MinLength) {

                        // Reached when slot 1 has exactly its minimum length and slot 2 at least
                        // its minimum: with minimums 6 and 1, "123456" with "42" gets here, while
                        // "12345" with "42" takes the wrong-length branch.
                        Timber.d("\nhandleConfirmButtonFragmentTagOverrideSessionIDRule\nall inputs length are correct");

//                    generate Passcode
                        TOTPUtilsClass totpuc = new TOTPUtilsClass();
                        // A fresh TOTPUtilsClass is made per click, and the passcode is generated
                        // from the date it returns together with a fixed string and 0, then
                        // compared case-insensitively with the typed text.
                        Date currentData = totpuc.generateCurrentDate();
                        totpuc.generateCurrentTime(currentData);
                        String generatedPasscode = totpuc.generateSixDigitPasscode(currentData, "TOTP_SECRET_PLACEHOLDER", 0);
                        Timber.d("\nhandleConfirmButtonFragmentTagOverrideSessionIDRuleINPUT\ninput: " + expectedInput1Input + "\ncurrent data and time: " + currentData);

//                    Passcode compare: Input and Generated
                        if (expectedInput1Input.equalsIgnoreCase(generatedPasscode)) {
                            Timber.d("\nhandleConfirmButtonFragmentTagOverrideSessionIDRule\ncorrect passcode");

                            // Integer.parseInt turns the session ID into an int, so "2147483648"
                            // or any non-digit text throws; the catch logs it, and neither a
                            // result nor a log line is published for that click. A leading-zero ID
                            // such as "042" would parse as 42, though the slot-2 input rule strips
                            // one leading zero while typing.
                            OverrideSessionID overrideSessionID = new OverrideSessionID(
                                    Integer.parseInt(expectedInput2Input),
                                    "",
                                    "Success! All required fields filled. Passcode: " + generatedPasscode,
                                    rootTag);

                            multipurposeDialogFragmentViewModel.setOverrideSessionID(overrideSessionID);

                            // The log text carries the typed passcode and the new session ID, and
                            // goes out on the same log channel as the failures.
                            String log = "Passcode: " + expectedInput1Input.toString() + " New Session ID: " + expectedInput2Input.toString();
                            String correctPasscodeLog = "LOG, Support - Override Session ID Pass\n" + log;
                            multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(correctPasscodeLog);
                        } else {
                            Timber.d("\nhandleConfirmButtonFragmentTagOverrideSessionIDRule\nwrong passcode");

                            // The failure text shown to the user echoes the typed passcode, and
                            // the session ID stays -1.
                            OverrideSessionID overrideSessionID = new OverrideSessionID(
                                    -1,
                                    "Please enter a valid passcode. Passcode: " + expectedInput1Input.toString(),
                                    "",
                                    rootTag);

                            multipurposeDialogFragmentViewModel.setOverrideSessionID(overrideSessionID);

                            String log = "Please enter a valid passcode.\nPasscode: " + expectedInput1Input.toString() + " New Session ID: " + expectedInput2Input.toString();
                            String inputIncompleteLog = "LOG, Support - Override Session ID Fail\n" + log;
                            multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                        }
                    } else {

//                    wrong inputs length
                        Timber.d("\nhandleConfirmButtonFragmentTagOverrideSessionIDRule\nNOT all inputs length are correct");

                        // Length failure: no passcode is generated, so the comparison above only
                        // runs once both lengths fit.
                        OverrideSessionID overrideSessionID = new OverrideSessionID(
                                -1,
                                "Input length is wrong. Please check and try again.",
                                "",
                                rootTag);

                        multipurposeDialogFragmentViewModel.setOverrideSessionID(overrideSessionID);

                        String inputIncompleteLog = "LOG, Support - Override Session ID Fail\nInput length is wrong. Please check and try again.";
                        multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nhandleConfirmButtonFragmentTagOverrideSessionIDRule\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Same flow as the restore rule, publishing a Passcode result and log lines named for the
     * delivery download. Only slot 1 is read; it must be non-empty after trimming, have exactly
     * the configured minimum length, and then match the generated passcode ignoring case.
     */
    private void handleConfirmButtonFragmentTagDownloadParagonMilkDeliveryRule(String rootTag) {
        try {
            if (rootTag != null && !rootTag.isEmpty()) {

                int expectedInput1MinLength = multipurposeDialogFragmentViewModel.getExpectedInput1MinLength().getValue();

                // Trimmed, so surrounding spaces are not counted against the exact-length rule.
                String expectedInput1Input = binding.actv1InputDialogMultipurposeDialogFragment.getText().toString().trim();

                if (expectedInput1Input == null || expectedInput1Input.isEmpty()) {
                    Passcode passcode = new Passcode(
                            "",
                            "Input is incomplete. Please fill in all required fields.",
                            "",
                            rootTag);

                    multipurposeDialogFragmentViewModel.setPasscode(passcode);

                    // Log lines for this rule begin with the same support prefix as the other
                    // rules, followed by the download action and pass or fail.
                    String inputIncompleteLog = "LOG, Support - Download Paragon Milk Delivery Fail\nInput is incomplete. Please fill in all required fields." ;
                    multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                    Timber.d("\nhandleConfirmButtonFragmentTagDownloadParagonMilkDeliveryRule\nNOT all inputs are available");
                } else {

//                there are NOT null or empty inputs
                    Timber.d("\nhandleConfirmButtonFragmentTagDownloadParagonMilkDeliveryRule\nall inputs are available");

//passcode length
                    if (expectedInput1Input.length() == expectedInput1MinLength) {

                        Timber.d("\nhandleConfirmButtonFragmentTagDownloadParagonMilkDeliveryRule\nall inputs length are correct");

//                    generate Passcode
                        TOTPUtilsClass totpuc = new TOTPUtilsClass();
                        Date currentData = totpuc.generateCurrentDate();
                        totpuc.generateCurrentTime(currentData);
                        // The passcode is generated at click time, so it is compared against the
                        // value for the moment OK was pressed, not when the dialog opened.
                        String generatedPasscode = totpuc.generateSixDigitPasscode(currentData, "TOTP_SECRET_PLACEHOLDER", 0);
                        Timber.d("\nhandleConfirmButtonFragmentTagDownloadParagonMilkDeliveryRule\ninput: " + expectedInput1Input + "\ncurrent data and time: " + currentData);

//                    Passcode compare: Input and Generated
                        if (expectedInput1Input.equalsIgnoreCase(generatedPasscode)) {
                            Timber.d("\nhandleConfirmButtonFragmentTagDownloadParagonMilkDeliveryRule\ncorrect passcode");

                            // Passcode takes the typed value, failure text, success text and root
                            // tag; only a match fills the first argument, every failure leaves it
                            // empty.
                            Passcode passcode = new Passcode(
                                    expectedInput1Input,
                                    "",
                                    "Success! All required fields filled. Passcode: " + generatedPasscode,
                                    rootTag);

                            multipurposeDialogFragmentViewModel.setPasscode(passcode);

                            // The pass log repeats the typed passcode after the action name.
                            String correctPasscodeLog = "LOG, Support - Download Paragon Milk Delivery Pass\nPasscode: " + expectedInput1Input + " Download Paragon Milk Delivery ";
                            multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(correctPasscodeLog);
                        } else {
                            Timber.d("\nhandleConfirmButtonFragmentTagDownloadParagonMilkDeliveryRule\nwrong passcode");

                            Passcode passcode = new Passcode(
                                    "",
                                    "Please enter a valid passcode. Passcode: " + expectedInput1Input,
                                    "",
                                    rootTag);

                            multipurposeDialogFragmentViewModel.setPasscode(passcode);

                            String inputIncompleteLog = "LOG, Support - Download Paragon Milk Delivery Fail\nPlease enter a valid passcode.\nPasscode: " + expectedInput1Input + " Download Paragon Milk Delivery ";
                            multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                        }
                    } else {

//                    wrong inputs length
                        Timber.d("\nhandleConfirmButtonFragmentTagDownloadParagonMilkDeliveryRule\nNOT all inputs length are correct");

                        Passcode passcode = new Passcode(
                                "",
                                "Input length is wrong. Please check and try again.",
                                "",
                                rootTag);

                        multipurposeDialogFragmentViewModel.setPasscode(passcode);

                        String inputIncompleteLog = "LOG, Support - Download Paragon Milk Delivery Fail\nInput length is wrong. Please check and try again.";
                        multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nhandleConfirmButtonFragmentTagDownloadParagonMilkDeliveryRule\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Confirms a delete with a fixed word instead of a generated passcode: slot 1 must have
     * exactly the configured minimum length and equal "DELETE" ignoring case, so "delete" passes.
     * Since "DELETE" has six characters, a minimum other than 6 makes every input fail either the
     * length check or the word check. Results and log lines follow the same Passcode pattern as
     * the restore rule.
     */
    private void handleConfirmButtonFragmentTagDeleteSessionRule(String rootTag) {
        try {
            if (rootTag != null && !rootTag.isEmpty()) {

                int expectedInput1MinLength = multipurposeDialogFragmentViewModel.getExpectedInput1MinLength().getValue();

                // Trimmed, so " DELETE " still matches.
                String expectedInput1Input = binding.actv1InputDialogMultipurposeDialogFragment.getText().toString().trim();

                if (expectedInput1Input == null || expectedInput1Input.isEmpty()) {
                    Passcode passcode = new Passcode(
                            "",
                            "Input is incomplete. Please fill in all required fields.",
                            "",
                            rootTag);

                    multipurposeDialogFragmentViewModel.setPasscode(passcode);

                    String inputIncompleteLog = "LOG, Support - Delete Session Fail\nInput is incomplete. Please fill in all required fields." ;
                    multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                    Timber.d("\nhandleConfirmButtonFragmentTagDeleteSessionRule\nNOT all inputs are available");
                } else {

//                there are NOT null or empty inputs
                    Timber.d("\nhandleConfirmButtonFragmentTagDeleteSessionRule\nall inputs are available");

//confirmation word length
                    if (expectedInput1Input.length() == expectedInput1MinLength) {

                        Timber.d("\nhandleConfirmButtonFragmentTagDeleteSessionRule\nall inputs length are correct");

//                    fixed confirmation word
                        String generatedPasscode = "DELETE";
                        // The TOTPUtilsClass call here only supplies the date for this debug log
                        // line; it plays no part in the check.
                        Timber.d("\nhandleConfirmButtonFragmentTagDeleteSessionRule\ninput: " + expectedInput1Input + "\ngenerated: " + generatedPasscode + "\ncurrent data and time: " + new TOTPUtilsClass().generateCurrentDate());

//                    compare: Input and confirmation word
                        if (expectedInput1Input.equalsIgnoreCase(generatedPasscode)) {
                            Timber.d("\nhandleConfirmButtonFragmentTagDeleteSessionRule\ncorrect passcode");

                            // On a match the typed text, in whatever case it was entered, is
                            // carried as the result's value.
                            Passcode passcode = new Passcode(
                                    expectedInput1Input,
                                    "",
                                    "Success! All required fields filled. Input: DELETE",
                                    rootTag);

                            multipurposeDialogFragmentViewModel.setPasscode(passcode);

                            String log = "Input: " + expectedInput1Input + " Delete Session ";
                            String correctPasscodeLog = "LOG, Support - Delete Session Pass\n" +log;
                            multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(correctPasscodeLog);
                        } else {
                            Timber.d("\nhandleConfirmButtonFragmentTagDeleteSessionRule\nwrong passcode");

                            Passcode passcode = new Passcode(
                                    "",
                                    "Please enter a valid input. Input: " + expectedInput1Input,
                                    "",
                                    rootTag);

                            multipurposeDialogFragmentViewModel.setPasscode(passcode);

                            String log = "Please enter a valid input.\nInput: " + expectedInput1Input + " Delete Session ";
                            String inputIncompleteLog = "LOG, Support - Delete Session Fail\n" +log;
                            multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                        }
                    } else {

//                    wrong inputs length
                        Timber.d("\nhandleConfirmButtonFragmentTagDeleteSessionRule\nNOT all inputs length are correct");

                        Passcode passcode = new Passcode(
                                "",
                                "Input length is wrong. Please check and try again.",
                                "",
                                rootTag);

                        multipurposeDialogFragmentViewModel.setPasscode(passcode);

                        String inputIncompleteLog = "LOG, Support - Delete Session Fail\nInput length is wrong. Please check and try again.";
                        multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nhandleConfirmButtonFragmentTagDeleteSessionRule\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Checks a passcode in slot 1 and publishes a Passcode result and a log line for each of four
     * outcomes: empty input, wrong length, mismatch with the generated passcode, or match. On a
     * match the typed text is carried in the result; on any failure the first argument is empty
     * and the second holds the reason.
     */
    private void handleConfirmButtonFragmentTagRestoreSessionRule(String rootTag) {
        try {
            if (rootTag != null && !rootTag.isEmpty()) {

                int expectedInput1MinLength = multipurposeDialogFragmentViewModel.getExpectedInput1MinLength().getValue();

                // Trimmed before both the empty check and the exact-length check.
                String expectedInput1Input = binding.actv1InputDialogMultipurposeDialogFragment.getText().toString().trim();

                if (expectedInput1Input == null || expectedInput1Input.isEmpty()) {
                    Passcode passcode = new Passcode(
                            "",
                            "Input is incomplete. Please fill in all required fields.",
                            "",
                            rootTag);

                    multipurposeDialogFragmentViewModel.setPasscode(passcode);
                    String inputIncompleteLog = "LOG, Support - Restore Session Fail\nInput is incomplete. Please fill in all required fields." ;
                    multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                    Timber.d("\nhandleConfirmButtonFragmentTagRestoreSessionRule\nNOT all inputs are available");
                } else {

//                there are NOT null or empty inputs
                    Timber.d("\nhandleConfirmButtonFragmentTagRestoreSessionRule\nall inputs are available");

//passcode length
                    if (expectedInput1Input.length() == expectedInput1MinLength) {

                        Timber.d("\nhandleConfirmButtonFragmentTagRestoreSessionRule\nall inputs length are correct");

//                    generate Passcode
                        TOTPUtilsClass totpuc = new TOTPUtilsClass();
                        Date currentData = totpuc.generateCurrentDate();
                        totpuc.generateCurrentTime(currentData);
                        // Generated per click from the date TOTPUtilsClass returns, as in the
                        // other passcode rules.
                        String generatedPasscode = totpuc.generateSixDigitPasscode(currentData, "TOTP_SECRET_PLACEHOLDER", 0);
                        Timber.d("\nhandleConfirmButtonFragmentTagRestoreSessionRule\ninput: " + expectedInput1Input + "\ncurrent data and time: " + currentData);

//                    Passcode compare: Input and Generated
                        if (expectedInput1Input.equalsIgnoreCase(generatedPasscode)) {
                            Timber.d("\nhandleConfirmButtonFragmentTagRestoreSessionRule\ncorrect passcode");

                            Passcode passcode = new Passcode(
                                    expectedInput1Input,
                                    "",
                                    "Success! All required fields filled. Passcode: " + generatedPasscode,
                                    rootTag);

                            multipurposeDialogFragmentViewModel.setPasscode(passcode);

                            String log = "Passcode: " + expectedInput1Input + " Restore Session ";
                            String correctPasscodeLog = "LOG, Support - Restore Session Pass\n" +log;
                            multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(correctPasscodeLog);
                        } else {
                            Timber.d("\nhandleConfirmButtonFragmentTagRestoreSessionRule\nwrong passcode");

                            Passcode passcode = new Passcode(
                                    "",
                                    "Please enter a valid passcode. Passcode: " + expectedInput1Input,
                                    "",
                                    rootTag);

                            multipurposeDialogFragmentViewModel.setPasscode(passcode);

                            String log = "Please enter a valid passcode.\nPasscode: " + expectedInput1Input + " Restore Session ";
                            String inputIncompleteLog = "LOG, Support - Restore Session Fail\n" +log;
                            multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                        }
                    } else {

//                    wrong inputs length
                        Timber.d("\nhandleConfirmButtonFragmentTagRestoreSessionRule\nNOT all inputs length are correct");

                        Passcode passcode = new Passcode(
                                "",
                                "Input length is wrong. Please check and try again.",
                                "",
                                rootTag);

                        multipurposeDialogFragmentViewModel.setPasscode(passcode);

                        String inputIncompleteLog = "LOG, Support - Restore Session Fail\nInput length is wrong. Please check and try again.";
                        multipurposeDialogFragmentViewModel.setLog36LiveDataMessage(inputIncompleteLog);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nhandleConfirmButtonFragmentTagRestoreSessionRule\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Confirms the backup selection: takes the current selected choice from the view model, writes
     * the root tag into its field7 and publishes it through setSelectedChoiceConfirmed. The item
     * is changed in place, so any other holder of that same object sees field7 changed too. With
     * nothing selected it shows a five-second orange snackbar asking for a choice and publishes
     * nothing.
     */
    private void handleUploadButtonFragmentTagShowBackupsToSelectRule(String rootTag) {

//        rootTag is stored in field 7
        try {
            if (rootTag != null && !rootTag.isEmpty()) {
                // Read at click time, so the confirmation uses the most recent pick.
                AnyTenFields item = multipurposeDialogFragmentViewModel.getSelectedChoice().getValue();
                if (item != null) {
                    item.setField7(rootTag);
                    multipurposeDialogFragmentViewModel.setSelectedChoiceConfirmed(item);
                    Timber.d("\nhandleUploadButtonFragmentTagShowBackupsToSelectRule\nselected item is not null");

                } else {
                    Timber.d("\nhandleUploadButtonFragmentTagShowBackupsToSelectRule\nselected item is NULL");
                    String message = "Please select a backup file to upload. Once you have chosen the file, click 'Upload' to proceed.";
                    // Same orange-on-black style and duration as the yellow channel's observer.
                    SnackBarUtils.INSTANCE.showSnackBar(getView(), message, 5000, "orange", "black", "medium", getContext());
                }
            }
        } catch (Exception e) {
            Timber.e("\nhandleUploadButtonFragmentTagShowBackupsToSelectRule\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Connects each of the four input slots to the generic observer, passing that slot's LiveData
     * objects and the ids of its TextInputLayout and AutoCompleteTextView; the ids are resolved
     * later against the view of the fragment found by root tag.
     */
    private void observeAllMultipurposeDialogFragmentInputs() {
        multipurposeDialogFragmentObserver(
                multipurposeDialogFragmentViewModel.getExpectedInput1Input(),
                multipurposeDialogFragmentViewModel.getExpectedInput1MinLength(),
                multipurposeDialogFragmentViewModel.getExpectedInput1MaxLength(),
                multipurposeDialogFragmentViewModel.getExpectedInput1ErrorText(),
                multipurposeDialogFragmentViewModel.getExpectedInput1MessageText(),
                R.id.til1DialogMultipurposeDialogFragment,
                R.id.actv1InputDialogMultipurposeDialogFragment
        );

        multipurposeDialogFragmentObserver(
                multipurposeDialogFragmentViewModel.getExpectedInput2Input(),
                multipurposeDialogFragmentViewModel.getExpectedInput2MinLength(),
                multipurposeDialogFragmentViewModel.getExpectedInput2MaxLength(),
                multipurposeDialogFragmentViewModel.getExpectedInput2ErrorText(),
                multipurposeDialogFragmentViewModel.getExpectedInput2MessageText(),
                R.id.til2DialogMultipurposeDialogFragment,
                R.id.actv2InputDialogMultipurposeDialogFragment
        );

        multipurposeDialogFragmentObserver(
                multipurposeDialogFragmentViewModel.getExpectedInput3Input(),
                multipurposeDialogFragmentViewModel.getExpectedInput3MinLength(),
                multipurposeDialogFragmentViewModel.getExpectedInput3MaxLength(),
                multipurposeDialogFragmentViewModel.getExpectedInput3ErrorText(),
                multipurposeDialogFragmentViewModel.getExpectedInput3MessageText(),
                R.id.til3DialogMultipurposeDialogFragment,
                R.id.actv3InputDialogMultipurposeDialogFragment
        );

        multipurposeDialogFragmentObserver(
                multipurposeDialogFragmentViewModel.getExpectedInput4Input(),
                multipurposeDialogFragmentViewModel.getExpectedInput4MinLength(),
                multipurposeDialogFragmentViewModel.getExpectedInput4MaxLength(),
                multipurposeDialogFragmentViewModel.getExpectedInput4ErrorText(),
                multipurposeDialogFragmentViewModel.getExpectedInput4MessageText(),
                R.id.til4DialogMultipurposeDialogFragment,
                R.id.actv4InputDialogMultipurposeDialogFragment
        );
    }

    /**
     * Observes one slot's input text and, when it differs from the last text this observer
     * handled, hands it to the rule for the current root tag together with the slot's maximum
     * length, message text, error text and view ids. The limits and texts are read at each change,
     * not at registration, so values set after registration still take effect.
     */
    private void multipurposeDialogFragmentObserver(
            LiveData<String> multipurposeDialogFragmentLiveData,
            LiveData<Integer> multipurposeDialogFragmentMinLengthLiveData,
            LiveData<Integer> multipurposeDialogFragmentMaxLengthLiveData,
            LiveData<String> multipurposeDialogFragmentErrorTextLiveData,
            LiveData<String> multipurposeDialogFragmentMessageTextLiveData,
            int multipurposeDialogFragmentTextInputLayoutId,
            int multipurposeDialogFragmentAutoCompleteTextViewId) {
        multipurposeDialogFragmentLiveData
                .observe(this, new Observer<String>() {
                    // Per-observer state: each slot's anonymous observer keeps its own last input,
                    // so changes in one slot do not suppress checks in another. Starting at ""
                    // means an empty first delivery is treated as unchanged.
                    String prevInput = "";
                    int rounds = 0;

                    @Override
                    public void onChanged(@Nullable final String input) {

                        // getValue reads whatever the view model holds right now; unset values
                        // come back null and are defaulted below.
                        Integer multipurposeDialogFragmentMinLength = multipurposeDialogFragmentMinLengthLiveData.getValue();
                        Integer multipurposeDialogFragmentMaxLength = multipurposeDialogFragmentMaxLengthLiveData.getValue();
                        String multipurposeDialogFragmentErrorText = multipurposeDialogFragmentErrorTextLiveData.getValue();
                        String multipurposeDialogFragmentMessageText = multipurposeDialogFragmentMessageTextLiveData.getValue();

                        if (multipurposeDialogFragmentMinLength == null) {
                            multipurposeDialogFragmentMinLength = 0;
                        }

                        // 180 is the maximum used when none was configured, so short inputs fall
                        // into the below-maximum band.
                        if (multipurposeDialogFragmentMaxLength == null) {
                            multipurposeDialogFragmentMaxLength = 180;
                        }

                        // Empty texts disable the matching branches of the rules, which check for
                        // emptiness before showing anything.
                        if (multipurposeDialogFragmentErrorText == null) {
                            multipurposeDialogFragmentErrorText = "";
                        }
                        if (multipurposeDialogFragmentMessageText == null) {
                            multipurposeDialogFragmentMessageText = "";
                        }

                        // The rule is picked from the root tag on every change, in step with the
                        // OK dispatch.
                        String rootTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();

                        if (rootTag != null && !rootTag.isEmpty()) {


//        get fragment manager which started this fragment
                            FragmentManager fragmentManager = getParentFragmentManager();

//        find the fragment registered under the root tag
                            Fragment multipurposeDialogFragment = fragmentManager.findFragmentByTag(rootTag);

                            // The rule searches the view of the fragment registered under the root
                            // tag in the parent fragment manager. When nothing is registered under
                            // that tag, the change is not checked and prevInput is not updated, so
                            // the same text is checked on its next delivery.
                            if (multipurposeDialogFragment != null) {

                                View view = multipurposeDialogFragment.getView();

                                if (!input.toString().equals(prevInput)) {
                                    Timber.d("\nmultipurposeDialogFragmentObserver\ninput changed\nprevInput: " + prevInput + "\ncurrent input: " + input);

                                    if (input != null) {
                                        // The backup-selection and cheque-confirm tags reach the
                                        // default case and get no live checks.
                                        switch (rootTag) {
                                            case "multipurposeDialogFragmentInstanceForDownloadParagonMilkDelivery":
                                                handleFragmentTagDownloadParagonMilkDeliveryInputRule(view,input,multipurposeDialogFragmentMaxLength,multipurposeDialogFragmentMessageText,multipurposeDialogFragmentErrorText,multipurposeDialogFragmentTextInputLayoutId,multipurposeDialogFragmentAutoCompleteTextViewId);
                                                break;
                                            case "multipurposeDialogFragmentInstanceForRestoreSession":
                                                handleFragmentTagRestoreSessionInputRule(view,input,multipurposeDialogFragmentMaxLength,multipurposeDialogFragmentMessageText,multipurposeDialogFragmentErrorText,multipurposeDialogFragmentTextInputLayoutId,multipurposeDialogFragmentAutoCompleteTextViewId);
                                                break;
                                            case "multipurposeDialogFragmentInstanceForDeleteSession":
                                                handleFragmentTagDeleteSessionInputRule(view,input,multipurposeDialogFragmentMaxLength,multipurposeDialogFragmentMessageText,multipurposeDialogFragmentErrorText,multipurposeDialogFragmentTextInputLayoutId,multipurposeDialogFragmentAutoCompleteTextViewId);
                                                break;
                                            case "multipurposeDialogFragmentChequeInput":
                                                handleFragmentTagChequeDetailsInputRule(view,input,multipurposeDialogFragmentMaxLength,multipurposeDialogFragmentMessageText,multipurposeDialogFragmentErrorText,multipurposeDialogFragmentTextInputLayoutId,multipurposeDialogFragmentAutoCompleteTextViewId);
                                                break;
                                            case "multipurposeDialogFragmentInstanceForOverrideSessionID":
                                                handleFragmentTagOverrideSessionIDInputRule(view,input,multipurposeDialogFragmentMaxLength,multipurposeDialogFragmentMessageText,multipurposeDialogFragmentErrorText,multipurposeDialogFragmentTextInputLayoutId,multipurposeDialogFragmentAutoCompleteTextViewId);
                                                break;
                                            default:
                                                break;
                                        }
                                    }


                                    // Stored after the rule has run, so a later delivery of the
                                    // same text is skipped by the comparison above.
                                    prevInput = input.toString();
                                } else {
                                    Timber.d("\nmultipurposeDialogFragmentChequeInput\ninput is the same\nprevInput: " + prevInput + "\ncurrent input: " + input);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Gives live feedback for one cheque slot in three bands around the maximum length. With a
     * maximum of 10: at 9 characters the message text appears as the field's own error popup; at
     * 10 the layout error is cleared, the hint removed and "Correct" shown on the field; at 11 the
     * layout shows the error text. The at-or-over branch is skipped entirely when the error text
     * is empty.
     */
    private void handleFragmentTagChequeDetailsInputRule(View view, CharSequence input,
                                                          Integer maxLength, String messageText, String errorText,
                                                          int textInputLayoutId, int autoCompleteTextViewId) {

        // maxLength unboxes here; the observer has already replaced a null maximum with 180.
        if (input.length() < maxLength) {

            Timber.d("\nhandleFragmentTagChequeInputRules\ninput changed\ncurrent input: " + input + "\nexpected input length() < maxLength");

            if (!(messageText == null || messageText.isEmpty())) {

                TextInputLayout textInputLayout = view.findViewById(textInputLayoutId);
                // Both views are looked up by id in the passed view and must exist, otherwise
                // nothing is shown for this band.
                AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

                if (textInputLayout != null && autoCompleteTextView != null) {
                    autoCompleteTextView.setError(messageText);
                }
            }

        } else {

            if (!(errorText == null || errorText.isEmpty())) {

                TextInputLayout textInputLayout = view.findViewById(textInputLayoutId);
                AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

                if (textInputLayout != null && autoCompleteTextView != null) {

                    if (input.length() == maxLength) {

                        Timber.d("\nhandleFragmentTagChequeInputRules\ninput changed\ncurrent input: " + input + "\nexpected input length() == maxLength");

                        // The layout error and the field's own error are separate displays; this
                        // clears the layout one before the success text goes on the field.
                        textInputLayout.setError(""); // Clear previous error
                        autoCompleteTextView.setHint("");
                        // "Correct" is shown through setError, so the success text appears in the
                        // field's error popup.
                        autoCompleteTextView.setError("Correct"); // Show success
                        // drop focus once the last field is complete
                        if (autoCompleteTextViewId == R.id.actv4InputDialogMultipurposeDialogFragment) {
                            autoCompleteTextView.clearFocus();
                        }
                    } else if (input.length() > maxLength) {

                        Timber.d("\nhandleFragmentTagChequeInputRules\ninput changed\ncurrent input: " + input + "\nexpected input length() > maxLength");

                        // Over-length goes to the layout's error line, while the shorter and equal
                        // cases write to the AutoCompleteTextView, so setting one display does not
                        // clear the other.
                        textInputLayout.setError(errorText); // Show error
                    }
                }
            }

        }
    }

    /**
     * Same three bands as the cheque rule but with "Ready" as the success text, preceded by a
     * slot-2 step: a session ID of two or more characters starting with "0" loses that one zero,
     * so "05" becomes "5" and "007" becomes "07", with the cursor put at the end of the shorter
     * text. A lone "0" stays because of the two-character minimum. At the maximum, both slot 1 and
     * slot 2 drop focus.
     */
    private void handleFragmentTagOverrideSessionIDInputRule(
            View view,
            CharSequence input,
            Integer maxLength,
            String messageText,
            String errorText,
            int textInputLayoutId,
            int autoCompleteTextViewId
    ) {

        if (autoCompleteTextViewId == R.id.actv1InputDialogMultipurposeDialogFragment) {
//            passcode: no extra rule

        } else if (autoCompleteTextViewId == R.id.actv2InputDialogMultipurposeDialogFragment) {
//            session ID: strip a leading zero

            TextInputLayout textInputLayout = view.findViewById(R.id.til2DialogMultipurposeDialogFragment);
            // The layout is looked up by the slot-2 id directly rather than by the passed layout
            // id; in this branch the two refer to the same slot.
            AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

            // Read from the layout's EditText rather than from input, so this step sees the
            // field's current content.
            String currentText = textInputLayout.getEditText().getText().toString();

            // Requiring two characters keeps a single "0" from being cleared to an empty field.
            if (currentText.length() >= 2) {
                if (currentText.startsWith("0")) {

                    textInputLayout.getEditText().setText(currentText.substring(1));

                    // currentText.length() - 1 is the length of the shortened text, which places
                    // the cursor after its last character; the old length would be out of range
                    // for the new text.
                    textInputLayout.getEditText().setSelection(currentText.length() - 1);
                    textInputLayout.getEditText().requestFocus();

                }
            }

        }

        // The bands below measure input, the text delivered to the observer, not the field after a
        // zero was stripped.
        if (input.length() < maxLength) {

            Timber.d("\nhandleFragmentTagOverrideSessionIDInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() < maxLength");

            if (!(messageText == null || messageText.isEmpty())) {

                TextInputLayout textInputLayout = view.findViewById(textInputLayoutId);
                AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

                if (textInputLayout != null && autoCompleteTextView != null) {
                    autoCompleteTextView.setError(messageText);
                }
            }

        } else {

            if (!(errorText == null || errorText.isEmpty())) {

                TextInputLayout textInputLayout = view.findViewById(textInputLayoutId);
                AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

                if (textInputLayout != null && autoCompleteTextView != null) {

                    if (input.length() == maxLength) {

                        Timber.d("\nhandleFragmentTagOverrideSessionIDInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() == maxLength");

                        textInputLayout.setError(""); // Clear previous error
                        autoCompleteTextView.setHint("");
                        autoCompleteTextView.setError("Ready"); // Show success
                        // Slot 1 here holds the passcode; dropping focus once it reaches its
                        // maximum also lets the focus observer show the header again.
                        if (autoCompleteTextViewId == R.id.actv1InputDialogMultipurposeDialogFragment) {
                            autoCompleteTextView.clearFocus();
                        }
                        if (autoCompleteTextViewId == R.id.actv2InputDialogMultipurposeDialogFragment) {
                            autoCompleteTextView.clearFocus();
                        }

                    } else if (input.length() > maxLength) {

                        Timber.d("\nhandleFragmentTagOverrideSessionIDInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() > maxLength");

                        textInputLayout.setError(errorText); // Show error
                    }
                }
            }

        }

    }

    /**
     * Delivery-download rule: the three-band check on the passcode field, with "Ready" at the
     * maximum and focus leaving slot 1 when it gets there, for example on the sixth digit with a
     * maximum of 6.
     */
    private void handleFragmentTagDownloadParagonMilkDeliveryInputRule(View view, CharSequence input,
                                            Integer maxLength, String messageText, String errorText,
                                            int textInputLayoutId, int autoCompleteTextViewId) {
        if (input.length() < maxLength) {

            Timber.d("\nhandleFragmentTagDownloadParagonMilkDeliveryInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() < maxLength");

            if (!(messageText == null || messageText.isEmpty())) {

                TextInputLayout textInputLayout = view.findViewById(textInputLayoutId);
                AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

                if (textInputLayout != null && autoCompleteTextView != null) {
                    autoCompleteTextView.setError(messageText);
                }
            }

        } else {

            if (!(errorText == null || errorText.isEmpty())) {

                TextInputLayout textInputLayout = view.findViewById(textInputLayoutId);
                AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

                if (textInputLayout != null && autoCompleteTextView != null) {

                    if (input.length() == maxLength) {

                        Timber.d("\nhandleFragmentTagDownloadParagonMilkDeliveryInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() == maxLength");

                        textInputLayout.setError(""); // Clear previous error
                        autoCompleteTextView.setHint("");
                        autoCompleteTextView.setError("Ready"); // Show success
                        if (autoCompleteTextViewId == R.id.actv1InputDialogMultipurposeDialogFragment) {
                            autoCompleteTextView.clearFocus();
                        }

                    } else if (input.length() > maxLength) {

                        Timber.d("\nhandleFragmentTagDownloadParagonMilkDeliveryInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() > maxLength");

                        textInputLayout.setError(errorText); // Show error
                    }
                }
            }

        }
    }

    /**
     * Delete rule, same bands: with a maximum of 6, "DELET" shows the message text and "DELETE"
     * shows "Ready". Only length is checked here, so "ABCDEF" also shows "Ready"; the word itself
     * is checked on OK.
     */
    private void handleFragmentTagDeleteSessionInputRule(View view, CharSequence input,
                                                 Integer maxLength, String messageText, String errorText,
                                                 int textInputLayoutId, int autoCompleteTextViewId) {
        if (input.length() < maxLength) {

            Timber.d("\nhandleFragmentTagDeleteSessionInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() < maxLength");

            if (!(messageText == null || messageText.isEmpty())) {

                TextInputLayout textInputLayout = view.findViewById(textInputLayoutId);
                AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

                if (textInputLayout != null && autoCompleteTextView != null) {
                    autoCompleteTextView.setError(messageText);
                }
            }

        } else {

            if (!(errorText == null || errorText.isEmpty())) {

                TextInputLayout textInputLayout = view.findViewById(textInputLayoutId);
                AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

                if (textInputLayout != null && autoCompleteTextView != null) {

                    if (input.length() == maxLength) {

                        Timber.d("\nhandleFragmentTagDeleteSessionInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() == maxLength");

                        textInputLayout.setError(""); // Clear previous error
                        autoCompleteTextView.setHint("");
                        autoCompleteTextView.setError("Ready"); // Show success
                        if (autoCompleteTextViewId == R.id.actv1InputDialogMultipurposeDialogFragment) {
                            autoCompleteTextView.clearFocus();
                        }

                    } else if (input.length() > maxLength) {

                        Timber.d("\nhandleFragmentTagDeleteSessionInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() > maxLength");

                        textInputLayout.setError(errorText); // Show error
                    }
                }
            }

        }
    }

    /**
     * Restore rule, same three bands on the passcode field, with slot 1 dropping focus at the
     * maximum.
     */
    private void handleFragmentTagRestoreSessionInputRule(View view, CharSequence input,
                                                  Integer maxLength, String messageText, String errorText,
                                                  int textInputLayoutId, int autoCompleteTextViewId) {
        if (input.length() < maxLength) {

            Timber.d("\nhandleFragmentTagRestoreSessionInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() < maxLength");

            if (!(messageText == null || messageText.isEmpty())) {

                TextInputLayout textInputLayout = view.findViewById(textInputLayoutId);
                AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

                if (textInputLayout != null && autoCompleteTextView != null) {
                    autoCompleteTextView.setError(messageText);
                }
            }

        } else {

            if (!(errorText == null || errorText.isEmpty())) {

                TextInputLayout textInputLayout = view.findViewById(textInputLayoutId);
                AutoCompleteTextView autoCompleteTextView = view.findViewById(autoCompleteTextViewId);

                if (textInputLayout != null && autoCompleteTextView != null) {

                    if (input.length() == maxLength) {

                        Timber.d("\nhandleFragmentTagRestoreSessionInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() == maxLength");

                        textInputLayout.setError(""); // Clear previous error
                        autoCompleteTextView.setHint("");
                        autoCompleteTextView.setError("Ready"); // Show success
                        if (autoCompleteTextViewId == R.id.actv1InputDialogMultipurposeDialogFragment) {
                            autoCompleteTextView.clearFocus();
                        }

                    } else if (input.length() > maxLength) {

                        Timber.d("\nhandleFragmentTagRestoreSessionInputRule\ninput changed\ncurrent input: " + input + "\nexpected input length() > maxLength");

                        textInputLayout.setError(errorText); // Show error
                    }
                }
            }

        }
    }

    /**
     * Red background with white text for five seconds on each new red-channel message. With the
     * fragment as owner, a message posted while the fragment is stopped is delivered when it
     * becomes active again, and only the latest one.
     */
    private void snackBarRedObserver() {
        multipurposeDialogFragmentViewModel.getSnackBarRed().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                SnackBarUtils.INSTANCE.showSnackBar(getView(), message, 5000, "red", "white", "medium", getContext());
            }
        });
    }

    /**
     * Orange background with black text, matching the upload rule's no-selection warning.
     */
    private void snackBarYellowObserver() {
        multipurposeDialogFragmentViewModel.getSnackBarYellow().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                SnackBarUtils.INSTANCE.showSnackBar(getView(), message, 5000, "orange", "black", "medium", getContext());
            }
        });
    }

    /**
     * Blue background with black text, otherwise the same duration and size as the other two
     * channels.
     */
    private void snackBarBlueObserver() {
        multipurposeDialogFragmentViewModel.getSnackBarBlue().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                SnackBarUtils.INSTANCE.showSnackBar(getView(), message, 5000, "blue", "black", "medium", getContext());
            }
        });
    }

}
