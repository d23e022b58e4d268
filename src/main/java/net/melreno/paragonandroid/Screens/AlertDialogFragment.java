/*
 * Builds and runs a configurable modal dialog whose result goes back to the hosting activity
 * through OnAlertDialogFragmentListener.sendInput. newInstance packs every setting into the
 * arguments bundle, and onViewCreated reads them back under the same keys. onViewCreated shows or
 * hides the title, message, input field, spinner, list, buttons and icon, depending on which
 * values are null and on expectedInputType. It then wires the buttons. Spinner selection and list
 * clicks store the chosen text in fields that the OK handler reads later, so the user must select
 * before pressing OK. The listener is set in onAttach and cleared in onDetach, and every button
 * handler calls it.
 */
package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.melreno.paragonandroid.Adapters.AlertDialogSpinnerAdapter;
import net.melreno.paragonandroid.Adapters.RecyclerViewAdapterOneTextView;
import net.melreno.paragonandroid.Helpers.NumberFilterIntegerNoMinus;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.RecyclerViewColorAndPosition;
import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

/**
 * Shows an alert dialog to the user and lets the user interact with it.
 * Title, message, hint, buttons and icon are only shown when their values are not null.
 * Depending on the expected input type the dialog shows an input field, a spinner or a
 * single choice list. The result is sent back to the attached activity through
 * {@link OnAlertDialogFragmentListener}.
 * All values are passed through newInstance inside the arguments bundle.
 */

public class AlertDialogFragment extends DialogFragment implements OnRecyclerViewListener {

    // ******** Object helper ******
    private static final String TAG = AlertDialogFragment.class.getSimpleName();
    /**
     * Used only by the OK handler to check double and integer input before it is sent back.
     */
    private NumberHelper numberHelper = new NumberHelper ();

    // ******* Interface variable *****
    private OnAlertDialogFragmentListener onAlertDialogFragmentListener;

    // ******** Output variables ******
    private int int_positionOfRecyclerViewElement = -1;
    /**
     * Set by onRecyclerClick and read by the OK handler in singleChoiceItems mode; it stays null
     * until the user taps a list row, so OK then sends null.
     */
    private String str_outputTextFromRecyclerView = null;
    private String str_outputTextFromSpinner = null;
    /**
     * Holds the index of the current spinner selection, or -1 when nothing is selected; the
     * drop-down rows compare against it to pick their highlight color.
     */
    private int int_positionOfSpinnerElement = -1;


    // **** RecyclerView management ******
    private ArrayList<ScreenLine> screenLineArray = null;


    // ****** Input variables ****

    // ***** Recycler view ********
    private ArrayList<String> singleChoiceItems = null;

    // ***** Spinner *********
    private ArrayList<String> spinnerArrayList = null;

    // passed back unchanged to the listener
    private ArrayList<ScreenLine> hiddenValuesArrayListScreenLine = null;

    /**
     * These three are created by setUpRecyclerView and used later by onRecyclerClick to check
     * visibility, scroll and highlight rows, so that method relies on the list having been set up
     * first.
     */
    private RecyclerView alertDialogRecyclerView = null;
    private RecyclerView.LayoutManager layoutManager = null;
    private RecyclerViewAdapterOneTextView recyclerViewAdapterOneTextView = null;

    private Spinner alertDialogSpinner = null;
    private int selectedSpinnerItem = -1;

    /**
     * Creates the dialog with all its values stored in the arguments bundle.
     * <p>
     * expectedInputType may be:
     * null                - no input, dialog only informs the user
     * double              - input of a double value
     * integerpositive     - input of a positive integer value
     * integernegative     - input of an integer value, possibly negative
     * text                - input of a text value
     * spinner             - the user selects one element of spinnerArrayList
     * singleChoiceItems   - the user selects one element of singleChoiceItems
     * <p>
     * If maximumCharactersInput is greater than 0, the text or integerpositive input is cut to this length.
     */

    public static AlertDialogFragment newInstance(String expectedInputType, String title, String message, String hint,
                                                  String buttonOkText, String buttonNoText, String buttonCancelText, String icon, String originalActionMethod,
                                                  ArrayList<String> singleChoiceItems, ArrayList<String> spinnerArrayList,
                                                  String originalEditTextInput, String fromDate, String toDate, int maximumCharactersInput,
                                                  ArrayList<ScreenLine> hiddenValuesArrayListScreenLine) {
        // Each value is stored under a key equal to its parameter name, and onViewCreated reads
        // back with the same literal keys, so renaming a key in one place requires the same change
        // in the other.
        AlertDialogFragment frag = new AlertDialogFragment();
        Bundle args = new Bundle();

        args.putString("expectedInputType", expectedInputType);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("hint", hint);
        args.putString("buttonOkText", buttonOkText);
        args.putString("buttonNoText", buttonNoText);
        args.putString("buttonCancelText", buttonCancelText);
        args.putString("icon", icon);
        args.putString("originalActionMethod", originalActionMethod);
        // Lists may be null; the Bundle keeps null, and onViewCreated then gets null back, which
        // is why the later setup code null-checks both lists.
        args.putStringArrayList("singleChoiceItems", singleChoiceItems);
        args.putStringArrayList("spinnerArrayList", spinnerArrayList);
        args.putString("originalEditTextInput", originalEditTextInput);
        args.putString("fromDate", fromDate);
        args.putString("toDate", toDate);
        // Stored as a primitive, so callers wanting no limit pass 0 or a negative value; only
        // values greater than 0 enable truncation for "text" and "integerpositive".
        args.putInt("maximumCharactersInput", maximumCharactersInput);
        args.putParcelableArrayList("hiddenValuesArrayListScreenLine", hiddenValuesArrayListScreenLine);

        frag.setArguments(args);

        return frag;
    }


    /**
     * Inflates the dialog layout and makes the dialog non-cancelable, so only the three buttons
     * can close it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_alert_dialog, container);
        // The dialog's own title bar is removed because the layout has its own title TextView;
        // requestWindowFeature has to happen before the window content is shown, which is why it
        // sits here and not in onViewCreated.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and touches outside are ignored, so every close goes through a button handler
        // and the listener always gets a sendInput call when the dialog is closed by a button.
        this.setCancelable(false);
        return v;
    }

    /**
     * Reads the arguments, configures visibility and input behavior for each view, and attaches
     * the button listeners that validate input and report back.
     */
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // init ArrayList
        singleChoiceItems = new ArrayList<> ();
        // These empty lists are only defaults when there are no arguments; if arguments exist, the
        // getStringArrayList and getParcelableArrayList calls below replace them, possibly with
        // null.
        spinnerArrayList = new ArrayList<> ();
        hiddenValuesArrayListScreenLine = new ArrayList<>();

        String originalActionMethod = null;

        // ************* Objects used in this screen ****************
        String expectedInputType = null;
        String hint = null;
        String icon       = null;
        String message    = null;
        String title      = null;

        String buttonOkText = null;
        String buttonNoText = null;
        String buttonCancelText = null;

        // used for date input
        String originalEditTextInput = null;
        String fromDate = null;
        String toDate   = null;
        int maximumCharactersInput = -1;

        // Without arguments every setting stays null or -1, which gives a dialog with no title,
        // message, buttons or icon and no way to close it.
        if (getArguments () != null) {
            title = getArguments().getString("title", null);
            expectedInputType    = getArguments().getString("expectedInputType", null);
            message       = getArguments().getString("message", null);
            hint          = getArguments().getString("hint", null);
            buttonOkText  = getArguments().getString("buttonOkText", null);
            buttonNoText  = getArguments().getString("buttonNoText", null);
            buttonCancelText  = getArguments().getString("buttonCancelText", null);
            icon          = getArguments().getString("icon", null);
            originalActionMethod = getArguments().getString("originalActionMethod", null);

            singleChoiceItems = getArguments().getStringArrayList("singleChoiceItems");
            spinnerArrayList  = getArguments().getStringArrayList("spinnerArrayList");
            hiddenValuesArrayListScreenLine = getArguments().getParcelableArrayList("hiddenValuesArrayListScreenLine");

            // used for date input
            originalEditTextInput  = getArguments().getString("originalEditTextInput", null);
            fromDate = getArguments().getString("fromDate", null);
            toDate   = getArguments().getString("toDate", null);

            // The -1 default only applies when the key is missing; newInstance always stores the
            // key, so the value is whatever the caller passed.
            maximumCharactersInput = getArguments().getInt("maximumCharactersInput", -1);

        }

        // ******** All views and layouts and so one *********
        final EditText alertDialogInput = (EditText) v.findViewById(R.id.etd_input_dialog);
        final TextInputLayout inputLayout = v.findViewById (R.id.til_dialog);
        final TextView alertDialogTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
        final TextView alertDialogMessage = (TextView) v.findViewById(R.id.tv_dialog_message);
        final Button alertDialogButtonOk = (Button) v.findViewById(R.id.btn_ok_dialog);
        final Button alertDialogButtonNo = (Button) v.findViewById(R.id.btn_neutral_dialog);
        final Button alertDialogButtonCancel = (Button) v.findViewById(R.id.btn_cancel_dialog);
        final ImageView alertDialogImage = (ImageView) v.findViewById(R.id.iv_dialog_image);
        // Kept in fields rather than locals because setUpSpinnerView and setUpRecyclerView, called
        // later in this method, configure them.
        alertDialogSpinner = (Spinner) v.findViewById(R.id.spinner_input_dialog);
        alertDialogRecyclerView = (RecyclerView) v.findViewById(R.id.rv_dialog);

        // **********txt title section ******
        // If title is null don't show the title
        if (title == null) {
            alertDialogTitle.setVisibility(View.GONE);
        } else {
            alertDialogTitle.setVisibility(View.VISIBLE);
            alertDialogTitle.setText(title);
            // Scrolling movement lets a long title scroll inside its TextView instead of growing
            // the dialog.
            alertDialogTitle.setMovementMethod(new ScrollingMovementMethod());
        }

        // ********** message section ******
        // If message is null don't show the message
        if (message == null) {
            alertDialogMessage.setVisibility(View.GONE);
        } else {
            alertDialogMessage.setVisibility(View.VISIBLE);
            alertDialogMessage.setText(message);

            if (expectedInputType == null) {
                try {
                    DisplayMetrics metrics = new DisplayMetrics();
                    Activity activity = getActivity();
                    if (activity != null &&!(activity.isDestroyed() || activity.isFinishing())) {
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int height = metrics.heightPixels;
                        int width = metrics.widthPixels;
                    }
                } catch (Exception e) {
                }
            }

            alertDialogMessage.setMovementMethod(new ScrollingMovementMethod());
        }

        // ********* inputViews **********
        // ************* editText dialog input field ****
        // hidden when there is no input type or the input is done by spinner or list
        if (expectedInputType == null
                || expectedInputType.equalsIgnoreCase("singleChoiceItems")
        ||  expectedInputType.equalsIgnoreCase("spinner")) {
            // In these three modes typed text is never read by the OK handler, so both the field
            // and its wrapping layout are hidden.
            inputLayout.setVisibility (View.GONE);
            alertDialogInput.setVisibility (View.GONE);
        } else {
            // Only the EditText is made visible here; the TextInputLayout keeps the visibility
            // given by the layout file. The hint is set even when it is null.
            alertDialogInput.setVisibility(View.VISIBLE);
            alertDialogInput.setHint(hint);

            if (originalEditTextInput != null) {
                alertDialogInput.setText (originalEditTextInput);
                // Puts the cursor after the prefilled text, e.g. prefill "12" gives selection
                // index 2, so typing appends.
                alertDialogInput.setSelection (originalEditTextInput.length ());
            }
        }

        boolean mustUseSpinner;

        if ((fromDate != null && toDate != null)
                && (fromDate.equalsIgnoreCase("fromDate") && toDate.equalsIgnoreCase("toDate"))) {

        } else {
            if (fromDate != null) {
                mustUseSpinner = fromDate.equalsIgnoreCase("fromDate");
            }
        }

        // The mode string is compared case-insensitively here and in the OK handler, while the
        // input-type switch below matches the exact spelling.
        if (expectedInputType != null
                && expectedInputType.equalsIgnoreCase("spinner")) {

            alertDialogSpinner.setVisibility (View.VISIBLE);

        } else {
            alertDialogSpinner.setVisibility (View.GONE);

        }

        // ******** recycler view dialog input ****
        if (expectedInputType != null
                && expectedInputType.equalsIgnoreCase("singleChoiceItems")) {
            // The list is shown even if singleChoiceItems is empty or null; in that case
            // setUpRecyclerView is skipped and it stays without an adapter.
            alertDialogRecyclerView.setVisibility (View.VISIBLE);

            if (message != null) {
                alertDialogMessage.setMovementMethod(new ScrollingMovementMethod());
            }

            try {
                alertDialogSpinner.setVisibility (View.GONE);
            } catch (Exception e) {
            }

        } else {
            alertDialogRecyclerView.setVisibility (View.GONE);

        }

        // ************** buttons  *****
        // a button is only shown when its text is not null
        if (buttonOkText == null ){
            // Each button appears only when it has a label; the No and Cancel handlers pass that
            // label back, so the listener can tell which button was pressed.
            alertDialogButtonOk.setVisibility (View.GONE);
        } else {
            alertDialogButtonOk.setVisibility (View.VISIBLE);
            alertDialogButtonOk.setText(buttonOkText);
        }

        if (buttonNoText == null ){
            alertDialogButtonNo.setVisibility (View.GONE);
        } else {
            alertDialogButtonNo.setVisibility (View.VISIBLE);
            alertDialogButtonNo.setText(buttonNoText);
        }

        if (buttonCancelText == null ){
            alertDialogButtonCancel.setVisibility (View.GONE);
        } else {
            alertDialogButtonCancel.setVisibility (View.VISIBLE);
            alertDialogButtonCancel.setText(buttonCancelText);
        }

        // ************** icon *****
        if (icon == null) {
            // The icon view is shown for any non-null value; the icon switch below picks the
            // drawable, and unknown names get the default drawable.
            alertDialogImage.setVisibility(View.GONE);
        } else {
            alertDialogImage.setVisibility(View.VISIBLE);
        }

        // **************************************
        // init input type for different inputFields
        // **************************************
        if (expectedInputType != null) {
            // A Java string switch is case-sensitive, so e.g. "Double" is not matched here and
            // falls to default, which sets plain text input.
            switch (expectedInputType) {
                case "double":
                    Timber.d(" onCreateView - onClick - ok, expected input is double: " + expectedInputType);
                    alertDialogInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    break;

                case "integernegative":
                    Timber.d(" onCreateView - onClick - ok, expected input is integer possibly negative: " + expectedInputType);
                    alertDialogInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

                    break;

                case "integerpositive":
                    Timber.d("\nonCreateView\nonClick\nButton OK\nExpected input is integerpositive");
                    // The signed flag allows a minus key on the keyboard, but the filter set next
                    // handles what is accepted as input.
                    alertDialogInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    // allow to enter only positive integer numbers
                    final InputFilter [] intNoNemFilters = new InputFilter [1];
                    // setFilters replaces the whole filter array, so this one filter is the only
                    // one on the field.
                    intNoNemFilters[0] = new NumberFilterIntegerNoMinus ();
                    alertDialogInput.setFilters(intNoNemFilters);

                    // Only "integerpositive" and "text" apply the length limit; for "double" and
                    // "integernegative" maximumCharactersInput is ignored.
                    if (maximumCharactersInput > 0) {
                        final int finalMaximumCharactersInput1 = maximumCharactersInput;

                        // Sets the limit used by the TextInputLayout counter; the actual cut is
                        // done by the TextWatcher below.
                        inputLayout.setCounterMaxLength (finalMaximumCharactersInput1);
                        alertDialogInput.addTextChangedListener (new TextWatcher () {
                            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged (CharSequence s, int start, int before, int count) {
                                // cut the input to the maximum length
                                if (alertDialogInput.getText().length() > finalMaximumCharactersInput1) {
                                    // Keeps the first max characters and moves the cursor to the
                                    // end, e.g. max 4 and pasted "123456" gives "1234" with the
                                    // cursor at 4. setText triggers onTextChanged again, but the
                                    // length is then within the limit, so there is no further cut.
                                    String str = alertDialogInput.getText ().toString ().substring (0, finalMaximumCharactersInput1);
                                    alertDialogInput.setText (str);
                                    alertDialogInput.setSelection (str.length ());
                                }
                            }

                            @Override
                            public void afterTextChanged (Editable editable) {

                            }
                        });
                    }

                    break;

                case "text":
                    Timber.d(" onCreateView - onClick - ok, expected input is text: " + expectedInputType);
                    // Same length handling as the "integerpositive" case above, but with no input
                    // filter.
                    alertDialogInput.setInputType(InputType.TYPE_CLASS_TEXT);


                    Timber.d(" onCreateView - onClick - ok, expected input is text: ");

                    if (maximumCharactersInput > 0) {
                        final int finalMaximumCharactersInput = maximumCharactersInput;

                        Timber.d(" onCreateView - onClick - ok, expected input is text, " +
                                "and user try to set maximum characters input to: " + finalMaximumCharactersInput);

                        inputLayout.setCounterMaxLength (finalMaximumCharactersInput);
                        alertDialogInput.addTextChangedListener (new TextWatcher () {
                            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged (CharSequence s, int start, int before, int count) {
                                // cut the input to the maximum length
                                if (alertDialogInput.getText().length() > finalMaximumCharactersInput) {
                                    // Truncates pasted or typed overflow, e.g. max 3 and "hello"
                                    // becomes "hel"; the nested onTextChanged call that setText
                                    // causes finds the length within the limit and does nothing.
                                    String str = alertDialogInput.getText ().toString ().substring (0, finalMaximumCharactersInput);
                                    alertDialogInput.setText (str);
                                    alertDialogInput.setSelection (str.length ());
                                }
                            }

                            @Override
                            public void afterTextChanged (Editable editable) {

                            }
                        });
                    }

                    break;

                // List and spinner modes need no keyboard configuration because their data views
                // are set up after this switch.
                case "singleChoiceItems":
                    Timber.d(" onCreateView - onClick - ok, expected input is singleChoiceItems: " + expectedInputType);


                    break;

                case "spinner":
                    Timber.d(" onCreateView - onClick - ok, expected input is spinner: " + expectedInputType);

                    break;

                // Any other string, including differently cased mode names, gets plain text input.
                default:
                    Timber.d(" onCreateView - onClick - ok, expected input default is text: " + expectedInputType);
                    alertDialogInput.setInputType(InputType.TYPE_CLASS_TEXT);

                    Timber.d(" onCreateView - onClick - ok, expected input: " + expectedInputType);
                    break;
            }
        }

        // ***** Information(icon) *****
        if (icon != null) {
            // Each known icon name sets both the drawable and a matching background color
            // resource.
            switch (icon) {
                case "info":
                    Timber.d(" onCreateView - onClick - ok, expected icon is info ");
                    alertDialogImage.setImageResource(R.drawable.ic_outline_info_black_72);
                    alertDialogImage.setBackgroundResource(R.color.blue_background);

                    break;

                case "warning":
                    Timber.d(" onCreateView - onClick - ok, expected icon is warning ");
                    alertDialogImage.setImageResource(R.drawable.ic_outline_warning_black_72);
                    alertDialogImage.setBackgroundResource(R.color.yellow_background);

                    break;

                case "dangerous":
                    Timber.d(" onCreateView - onClick - ok, expected icon is dangerous ");
                    alertDialogImage.setImageResource(R.drawable.ic_outline_error_outline_black_72);
                    alertDialogImage.setBackgroundResource(R.color.red_background_70_lighter);

                    break;

                // Unknown icon names still show an image, using this default drawable and
                // background.
                default:
                    Timber.d(" onCreateView - onClick - ok, expected icon is info ");
                    alertDialogImage.setImageResource(R.drawable.ic_van_black_72);
                    alertDialogImage.setBackgroundResource(R.color.white_text);

                    Timber.d(" onCreateView - onClick - ok, expected icon is: " + icon);
                    break;
            }
        }

        // if some singleChoiceItems are passed => setUpRecyclerView
        if (singleChoiceItems != null && expectedInputType != null && expectedInputType.equalsIgnoreCase("singleChoiceItems")) {
            // An empty list skips setup, so the list stays without an adapter and OK can only send
            // null.
            if (!singleChoiceItems.isEmpty()) {
                // Converts each string into a one-text ScreenLine because
                // RecyclerViewAdapterOneTextView and RecyclerViewColorAndPosition work on
                // ScreenLine lists.
                screenLineArray = fillScreenArray(singleChoiceItems);

                setUpRecyclerView();
            }
        }

        // if some spinner arrayList are passed => setUpSpinnerView
        if (spinnerArrayList != null && expectedInputType != null && expectedInputType.equalsIgnoreCase("spinner")) {
            // With an empty or null list the spinner is shown but has no adapter, so
            // str_outputTextFromSpinner stays null and OK sends null.
            if (!spinnerArrayList.isEmpty()) {
                setUpSpinnerView();
            }
        }


        // action for no button, cancel button and ok button
        // no and cancel return null as input
        final String finalOriginalActionMethod = originalActionMethod;
        alertDialogButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d(" onCreateView - onClick - no ");
                // The input is null and the button's label is sent so the listener can tell No
                // apart from OK and Cancel. originalActionMethod lets the activity route the
                // result to the action that opened the dialog.
                onAlertDialogFragmentListener.sendInput(null, finalOriginalActionMethod, alertDialogButtonNo.getText().toString(),
                        null,null, hiddenValuesArrayListScreenLine);
                Objects.requireNonNull(getDialog()).dismiss();
            }
        });

        // Same contract as No, but with the Cancel label; both always dismiss after reporting.
        alertDialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d(" onCreateView - onClick - cancel ");
                onAlertDialogFragmentListener.sendInput(null, finalOriginalActionMethod, alertDialogButtonCancel.getText().toString(),
                        null,null, hiddenValuesArrayListScreenLine);
                Objects.requireNonNull(getDialog()).dismiss();
            }
        });

        final String expectedInputTypeFinal = expectedInputType;
        // The OK handler resolves the result in this order: spinner mode, then list mode, then the
        // EditText path. On invalid input it calls sendInput with null and leaves the dialog open
        // so the user can correct it.
        alertDialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d(" onCreateView - onClick - Ok or Confirm ");

                // In spinner mode the last selected text is sent as is, or null if nothing was
                // selected, and the dialog always closes.
                if (expectedInputTypeFinal != null
                        && expectedInputTypeFinal.equalsIgnoreCase("spinner")) {
                    onAlertDialogFragmentListener.sendInput(str_outputTextFromSpinner, finalOriginalActionMethod, alertDialogButtonOk.getText().toString(),
                            null,null, hiddenValuesArrayListScreenLine);
                    Objects.requireNonNull(getDialog()).dismiss();
                } else if (expectedInputTypeFinal != null
                        && expectedInputTypeFinal.equalsIgnoreCase("singleChoiceItems")) {

                    // In list mode the text of the last tapped row is sent, or null if no row was
                    // tapped, and the dialog always closes.
                    onAlertDialogFragmentListener.sendInput(str_outputTextFromRecyclerView,
                            finalOriginalActionMethod,
                            alertDialogButtonOk.getText().toString(),null,
                            null,
                            hiddenValuesArrayListScreenLine);
                    Objects.requireNonNull(getDialog()).dismiss();
                } else {

                    // Reached for typed-input modes and also when expectedInputType is null; in
                    // the null case the text is ignored below.
                    String strInputText = alertDialogInput.getText().toString();

                    // With no input type the empty check is skipped, so an informational dialog
                    // goes to the else branch, which sends null and dismisses.
                    if (strInputText.isEmpty() && expectedInputTypeFinal != null) {
                        Timber.d(" onCreateView - onClick - Ok or Confirm - expect input:  " + expectedInputTypeFinal +
                                " input is empty ");

                        // empty input is sent back, the dialog stays open
                        onAlertDialogFragmentListener.sendInput(strInputText, finalOriginalActionMethod, alertDialogButtonOk.getText().toString(),
                                null, null, hiddenValuesArrayListScreenLine);

                    }else{

                        // The switch uses the exact spelling, as in the input-type switch, so a
                        // differently cased mode name ends in default and sends the raw text.
                        if (expectedInputTypeFinal != null) {
                            switch (expectedInputTypeFinal) {
                                case "double":
                                    Timber.d(" onCreateView - onClick - ok, expected input is double: " + expectedInputTypeFinal);

                                    // Two checks run in order: if isDoubleFromStringNull reports
                                    // true, null is sent and the dialog stays open. Otherwise
                                    // stringIsNumber decides between sending the text and closing
                                    // the dialog, or sending null and keeping it open.
                                    if (numberHelper.isDoubleFromStringNull(strInputText)) {
                                        // text is no valid double
                                        onAlertDialogFragmentListener.sendInput(null, finalOriginalActionMethod, alertDialogButtonOk.getText().toString(),
                                                null,null, hiddenValuesArrayListScreenLine);
                                        break;
                                    } else {

                                        if (numberHelper.stringIsNumber(strInputText)) {

                                            onAlertDialogFragmentListener.sendInput(strInputText, finalOriginalActionMethod, alertDialogButtonOk.getText().toString(),
                                                    null,null, hiddenValuesArrayListScreenLine);
                                            Objects.requireNonNull(getDialog()).dismiss();
                                            break;
                                        } else {
                                            onAlertDialogFragmentListener.sendInput(null, finalOriginalActionMethod, alertDialogButtonOk.getText().toString(),
                                                    null,null, hiddenValuesArrayListScreenLine);
                                            break;
                                        }
                                    }

                                case "integer":
                                    Timber.d(" onCreateView - onClick - ok, expected input is integer: " + expectedInputTypeFinal);
                                    // "integer" is not set up by the input-type switch above, so
                                    // the keyboard for it comes from the default branch there.
                                    // Here inputStringIsInteger decides between sending the text
                                    // and closing, or sending null and staying open.
                                    if (numberHelper.inputStringIsInteger(strInputText)) {
                                        // remove the leading zero
                                        if (numberHelper.isStringStartWithZero(strInputText, "0")) {
                                            strInputText = numberHelper.replaceFirstNumber(strInputText, "");
                                        }

                                        // The text sent here may already have its first character
                                        // removed by the leading-zero step.
                                        onAlertDialogFragmentListener.sendInput(strInputText, finalOriginalActionMethod,
                                                alertDialogButtonOk.getText().toString(),
                                                null,null, hiddenValuesArrayListScreenLine);
                                        Objects.requireNonNull(getDialog()).dismiss();
                                    } else {

                                        onAlertDialogFragmentListener.sendInput(null, finalOriginalActionMethod,
                                                alertDialogButtonOk.getText().toString(),
                                                null,null, hiddenValuesArrayListScreenLine);
                                    }
                                    break;

                                case "integerpositive":
                                    Timber.d("\n" +
                                            "onCreateView\n" +
                                            "onClick\n" +
                                            " Button ok\n" +
                                            "expected input is integer: " + expectedInputTypeFinal);

                                    // Unlike "integer", no leading-zero removal is done here; the
                                    // text is sent unchanged once inputStringIsInteger accepts it.
                                    if (numberHelper.inputStringIsInteger (strInputText)) {

                                        onAlertDialogFragmentListener.sendInput (strInputText, finalOriginalActionMethod,
                                                alertDialogButtonOk.getText ().toString (),
                                                null,null, hiddenValuesArrayListScreenLine);
                                        Objects.requireNonNull (getDialog ()).dismiss ();
                                    } else {

                                        onAlertDialogFragmentListener.sendInput (null, finalOriginalActionMethod,
                                                alertDialogButtonOk.getText ().toString (),
                                                null,null, hiddenValuesArrayListScreenLine);
                                    }
                                    break;

                                case "text":
                                    Timber.d(" onCreateView - onClick - ok, expected input is text: " + expectedInputTypeFinal);
                                    // Text is accepted without validation; any length limit was
                                    // already applied while typing.
                                    onAlertDialogFragmentListener.sendInput(strInputText, finalOriginalActionMethod, alertDialogButtonOk.getText().toString(),
                                            null,null, hiddenValuesArrayListScreenLine);
                                    Objects.requireNonNull(getDialog()).dismiss();

                                    break;

                                default:
                                    Timber.d(" onCreateView - onClick - ok, expected input default is text: " + expectedInputTypeFinal);
                                    onAlertDialogFragmentListener.sendInput(strInputText, finalOriginalActionMethod, alertDialogButtonOk.getText().toString(),
                                            null,null, hiddenValuesArrayListScreenLine);
                                    Objects.requireNonNull(getDialog()).dismiss();

                                    Timber.d(" onCreateView - onClick - ok, expected input: " + expectedInputTypeFinal);
                                    break;
                            }
                        }else{

                            // no expected input type
                            onAlertDialogFragmentListener.sendInput(null, finalOriginalActionMethod, alertDialogButtonOk.getText().toString(),
                                    null,null, hiddenValuesArrayListScreenLine);
                            Objects.requireNonNull(getDialog()).dismiss();

                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the screen line array from the passed strings, one screen line per string.
     *
     * @return an ArrayList of ScreenLines, or null if the passed list is empty
     *
     * @param simpleChoiceArray ArrayList of Strings to show
     */
    private ArrayList<ScreenLine> fillScreenArray(ArrayList<String> simpleChoiceArray) {
        // Rebuilds screenLineArray on each call; the caller also assigns the return value to the
        // same field.
        Timber.d(" insert array list to screen array ");
        screenLineArray = new ArrayList<>();

        // Returns null for an empty list, but the only caller already skips empty lists, so that
        // branch is not reached from onViewCreated.
        if (simpleChoiceArray.isEmpty()) {
            screenLineArray = null;
        } else {
            for (int i = 0; i < simpleChoiceArray.size(); i++) {
                Timber.d(" build Screen Line array list - Next element: " + simpleChoiceArray.get(i));
                ScreenLine oneLine = new ScreenLine();
                // Each ScreenLine holds exactly one text; onRecyclerClick reads it back through
                // getText. For example, ["A", "B"] gives two lines whose texts are "A" and "B".
                oneLine.add(simpleChoiceArray.get(i));
                screenLineArray.add(oneLine);
            }
        }

        return screenLineArray;
    }

    /**
     * Sets up the RecyclerView showing the single choice items.
     */
    private void setUpRecyclerView() {
        Timber.d(" setUpRecyclerView ");
        // The context comes from the ResourceHelper singleton, not from the fragment, so building
        // the list does not depend on getContext.
        final Context context = ResourceHelper.getInstance().getContext();

        // The adapter list is fixed once built, so the RecyclerView size does not depend on
        // adapter changes.
        alertDialogRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        // Passing this as the listener sends row taps to onRecyclerClick, and TAG identifies the
        // caller to the adapter.
        recyclerViewAdapterOneTextView = new RecyclerViewAdapterOneTextView(screenLineArray, context, TAG, this);

        alertDialogRecyclerView.setLayoutManager(layoutManager);
        alertDialogRecyclerView.setAdapter(recyclerViewAdapterOneTextView);
    }


    /**
     * Sets up the Spinner showing the spinnerArrayList elements.
     * The drop down elements get alternating background colors and the selected
     * element gets its own color.
     */
    private void setUpSpinnerView() {
        Timber.d(" setUpSpinnerView ");

        // The listener is attached before the adapter, so the selection made when the adapter is
        // set is already handled by it.
        final Context context = ResourceHelper.getInstance().getContext();
        alertDialogSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // An item was selected. You can retrieve the selected item using
                // parent.getItemAtPosition(pos)
                String passReceivedString = spinnerArrayList.get(pos);
                // The text is taken from spinnerArrayList by position, so the adapter must show
                // the list in the same order.
                str_outputTextFromSpinner = passReceivedString;
                int_positionOfSpinnerElement = pos;

                // Since the saved position was just set to pos, the selected view always gets the
                // highlight color here.
                setBackgroundForSpinner(view, null, pos, int_positionOfSpinnerElement);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing both values makes OK send null and removes the drop-down highlight.
                str_outputTextFromSpinner = null;
                int_positionOfSpinnerElement = -1;
            }
        });

        // getDropDownView is overridden so each drop-down row is recolored every time it is shown,
        // using the latest saved selection.
        AlertDialogSpinnerAdapter alertDialogSpinnerAdapter = new AlertDialogSpinnerAdapter(context, spinnerArrayList) {
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // The cast requires the adapter's drop-down row root to be a LinearLayout; any
                // other root type throws ClassCastException here.
                LinearLayout convertViewLayout = (LinearLayout) view;

                // The current selection index is passed, so the row matching the spinner's
                // selection is highlighted while the others alternate.
                setBackgroundForSpinner(null, convertViewLayout, position, int_positionOfSpinnerElement);

                return view;
            }
        };

        alertDialogSpinner.setAdapter(alertDialogSpinnerAdapter);
    }

    /**
     * For setting up background color for spinner I can use View and LinearLayout
     * if use View send LinearLayout into the method as null (setting null), if using only LinearLayout
     * send View as null.
     *
     * @param view - selected spinner view
     * @param linearLayoutView - get from getDropDownView
     * @param countPosition - position of the element
     * @param int_positionOfClickedSpinnerElement - saved position of clicked spinnerElement
     */
    private void setBackgroundForSpinner(View view, LinearLayout linearLayoutView, int countPosition,
                                             int int_positionOfClickedSpinnerElement) {
        // Exactly one of view and linearLayoutView must be non-null; if both are null or both are
        // set, nothing is colored.
        if (view != null && linearLayoutView == null) {
            // Even and odd positions get different base colors, and the selected position then
            // overrides its base color. For example, with rows 0 to 3 and row 2 selected, rows 0
            // and 1 keep their alternating colors, row 2 gets the highlight and row 3 gets the odd
            // color.
            if (countPosition % 2 == 0) {
                view.setBackgroundColor(Color.parseColor("#b2ff59"));
            } else {
                view.setBackgroundColor(Color.parseColor("#ffffffff"));
            }

            if (countPosition == int_positionOfClickedSpinnerElement) {
                view.setBackgroundColor(Color.parseColor("#40c4ff"));
            }

        }

        // Same coloring rules as the branch above, applied to a drop-down row layout.
        if (linearLayoutView != null && view == null) {
            if (countPosition % 2 == 0) {
                linearLayoutView.setBackgroundColor(Color.parseColor("#b2ff59"));
            } else {
                linearLayoutView.setBackgroundColor(Color.parseColor("#ffffffff"));
            }

            if (countPosition == int_positionOfClickedSpinnerElement) {
                linearLayoutView.setBackgroundColor(Color.parseColor("#40c4ff"));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Called before onViewCreated, so the listener is normally available by the time any
        // button can be pressed.
        super.onAttach(context);
        // the container activity should implement the callback interface
        try {
            // Uses the activity, not the passed context, as the callback target. If the cast
            // fails, the exception is only logged and the listener stays null.
            onAlertDialogFragmentListener = (OnAlertDialogFragmentListener) getActivity();
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface
            Timber.d(" onAttach - ClassCastException: " + e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment keeps no reference to the activity after detaching.
        onAlertDialogFragmentListener = null;
    }

    @Override
    public void onRecyclerClick(int position) {
        // highlight the clicked position and save the clicked element for returning
        ScreenLine screenLine = screenLineArray.get(position);
        // Highlights the tapped row and stores its text for the OK handler; the tapped position
        // must be a valid index of screenLineArray, which setUpRecyclerView needs to have set up.
        final RecyclerViewColorAndPosition recyclerViewColorAndPosition = new RecyclerViewColorAndPosition ();

        // if the position is not on the screen, jump to it first and highlight it afterwards
        if(recyclerViewColorAndPosition.isRecyclerViewPositionSeenOnTheScreen (position, screenLineArray, layoutManager)){
            // When the row is visible, the highlight is applied at once through the layout
            // manager.
            recyclerViewColorAndPosition.setBackgroundColorWhenClick (position, screenLineArray, layoutManager);
            Timber.d(" the clicked item was highlighted: ");

        }else {
            Timber.d(" jump to the position first and then highlight the clicked item: ");
            // When the row is off screen, the list first jumps to it through the adapter and
            // RecyclerView.
            recyclerViewColorAndPosition.jumpToRecyclerViewPosition (position, screenLineArray,
                    recyclerViewAdapterOneTextView,
                    alertDialogRecyclerView);

            // The highlight is posted 100 ms later on the RecyclerView's queue instead of being
            // applied right away, so it runs after the jump has been handled.
            alertDialogRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerViewColorAndPosition.setBackgroundColorWhenClick (position, screenLineArray, layoutManager);
                }
            }, 100);
        }

        // The stored text is what OK sends in list mode; a later tap replaces it, so only the last
        // tap counts.
        str_outputTextFromRecyclerView = screenLine.getText();
        int_positionOfRecyclerViewElement = position;
    }
}
