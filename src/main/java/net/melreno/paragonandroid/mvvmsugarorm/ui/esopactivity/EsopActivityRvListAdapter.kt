package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import android.os.SystemClock
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.melreno.paragonandroid.Helpers.ResourceHelper
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.Helpers.SystemParameterHelper
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener
import timber.log.Timber
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import android.content.Context
import android.widget.CompoundButton

// Clicks on a row's text within this many milliseconds of the previous click are ignored
private const val MIN_CLICK_INTERVAL: Long = 500

/**
 * ListAdapter uses WordsComparator to compare items when a new list is submitted.
 * rvOnItemClickListener receives every text tap, long press and check box change from all rows.
 * Selection state lives here in the adapter rather than in the holders, so it outlives holder
 * recycling, and the inner holder class reads and writes it directly. Only bindDriverMessage,
 * bindDeliveryException, bindDriverMessageAndDeliveryException and bind19 compare against
 * MIN_CLICK_INTERVAL; every other routine uses a literal 500, so a new debounce time has to be
 * written into each of them.
 */
class EsopActivityRvListAdapter(private val rvOnItemClickListener: RvOnItemClickListener) :
    ListAdapter<ScreenLine, EsopActivityRvListAdapter.EsopActivityRvHolder>(WordsComparator()) {
    /**
     * elapsedRealtime of the most recent text tap on any row, whether that tap was accepted or
     * ignored. One value serves the whole list, so the debounce works across rows: a tap on row 2
     * at 1000 ms and then one on row 7 at 1300 ms drops the second and moves the stamp to 1300,
     * and a tap on row 4 at 1800 ms is the next one that gets through. Starting at 0 lets the very
     * first tap through once the device has been up for 500 ms.
     */
    private var mLastClickTime: Long = 0

    /**
     * Adapter positions whose row highlight (the selected state of cl_root) is on. The text tap
     * and long-press handlers write it through manageSparseBooleanArrayDataForTextView,
     * switchSelectionType clears it, and onBindViewHolder reads it to restore the highlight on a
     * recycled row. Keys are positions, not items, so when a newly submitted list reorders lines,
     * a flag stays with its position rather than following its ScreenLine.
     */
    private val tvSparseBooleanArraySelectedItems = SparseBooleanArray()

    /**
     * Adapter positions whose radio button should show as checked. The full bind routines store
     * true here through manageSparseBooleanArrayDataForRadioButton when the line is marked
     * delivered by radio button, and store false otherwise; onBindViewHolder then shows the radio
     * button only where the entry is true and the line is not in check box mode. Missing keys read
     * as false.
     */
    private val rbSparseBooleanArraySelectedItems = SparseBooleanArray()

    /**
     * Check box counterpart of the radio array: the full bind routines store the line's
     * delivered-by-check-box flag here, and onBindViewHolder ticks the box where the entry is
     * true. For a line in check box mode the box stays visible and enabled either way; only its
     * checked state follows this array.
     */
    private val cbSparseBooleanArraySelectedItems = SparseBooleanArray()

    /**
     * Inflates the row layout for a view type. The view type is the ScreenLine type returned by
     * getItemViewType, so every holder made here is only ever bound to lines of that one type.
     * onBindViewHolder and the holder look up cl_root, tv, rb and cb in every row, so any layout
     * used here needs all four ids; without cb the listener reset at the start of onBindViewHolder
     * throws a NullPointerException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EsopActivityRvHolder {
        // Each branch assigns the layout exactly once, which lets layout be a val. Many types
        // share a resource: 25, 26, 29 to 32, 43, 44 and 47 to 50 all use
        // item_view_red_orange_border_text_bold.
        val layout: Int
        when (viewType) {
            // Type 1 rows are bound by bindProduct, which wires text taps and long presses but
            // leaves rb and cb to onBindViewHolder.
            TYPE_ONE -> {
                layout = R.layout.item_view_white_orange_border_text_bold
            }
            // Type 8 shares this layout and bindProduct with type 1, so rows of the two types
            // differ only in their text.
            TYPE_EIGHT -> {
                layout = R.layout.item_view_white_orange_border_text_bold
            }
            // Type 3 rows are bound by bindDeliveryInstruction, which only sets the text.
            TYPE_THREE -> {
                layout = R.layout.item_view_yellow_b_orange_border_text_pink_b_italic
            }
            // Type 14 shares this layout and bindDeliveryInstruction with type 3.
            TYPE_FOURTEEN -> {
                layout = R.layout.item_view_yellow_b_orange_border_text_pink_b_italic
            }
            // Type 5 rows are bound by bindDriverMessage, one of the routines that reads
            // MIN_CLICK_INTERVAL.
            TYPE_FIVE -> {
                layout = R.layout.item_view_purple_orange_border_text_white
            }
            // Type 12 rows are bound by bindCreditLimit, which only sets the text, so these rows
            // have no tap handling of their own.
            TYPE_TWELVE -> {
                layout = R.layout.item_view_red_currant_orange_border_text_yellow_lemon
            }
            // Type 15 rows are bound by bindDeliveryException.
            TYPE_FIFTEEN -> {
                layout = R.layout.item_view_orange_orange_border_text_white
            }
            // Type 16 rows are bound by bindDriverMessageAndDeliveryException.
            TYPE_SIXTEEN -> {
                layout = R.layout.item_view_purple_orange_orange_border_text_white
            }
            // Type 17 rows are inflated whatever the holiday preference says; onBindViewHolder
            // decides later whether they are shown or collapsed.
            TYPE_SEVENTEEN -> {
                layout = R.layout.item_view_currant_orange_border_text_white
            }
            // item_view_light_yellow_orange_border_text_bold covers types 19, 20, 27, 28, 37, 38,
            // 45 and 46, each bound by its own numbered routine with the full text, radio button
            // and check box handling.
            TYPE_NINETEEN -> {
                layout = R.layout.item_view_light_yellow_orange_border_text_bold
            }
            TYPE_TWENTY -> {
                layout = R.layout.item_view_light_yellow_orange_border_text_bold
            }
            TYPE_TWENTY_SEVEN -> {
                layout = R.layout.item_view_light_yellow_orange_border_text_bold
            }
            TYPE_TWENTY_EIGHT -> {
                layout = R.layout.item_view_light_yellow_orange_border_text_bold
            }
            TYPE_THIRTY_SEVEN -> {
                layout = R.layout.item_view_light_yellow_orange_border_text_bold
            }
            TYPE_THIRTY_EIGHT -> {
                layout = R.layout.item_view_light_yellow_orange_border_text_bold
            }
            TYPE_FORTY_FIVE -> {
                layout = R.layout.item_view_light_yellow_orange_border_text_bold
            }
            TYPE_FORTY_SIX -> {
                layout = R.layout.item_view_light_yellow_orange_border_text_bold
            }
            // item_view_darkgreen_orange_border_text_bold covers types 23, 24, 33, 34, 41, 42, 51
            // and 52.
            TYPE_TWENTY_THREE -> {
                layout = R.layout.item_view_darkgreen_orange_border_text_bold
            }
            TYPE_TWENTY_FOUR -> {
                layout = R.layout.item_view_darkgreen_orange_border_text_bold
            }
            TYPE_THIRTY_THREE -> {
                layout = R.layout.item_view_darkgreen_orange_border_text_bold
            }
            TYPE_THIRTY_FOUR -> {
                layout = R.layout.item_view_darkgreen_orange_border_text_bold
            }
            TYPE_FORTY_ONE -> {
                layout = R.layout.item_view_darkgreen_orange_border_text_bold
            }
            TYPE_FORTY_TWO -> {
                layout = R.layout.item_view_darkgreen_orange_border_text_bold
            }
            TYPE_FIFTY_ONE -> {
                layout = R.layout.item_view_darkgreen_orange_border_text_bold
            }
            TYPE_FIFTY_TWO -> {
                layout = R.layout.item_view_darkgreen_orange_border_text_bold
            }
            // item_view_red_orange_border_text_bold covers types 25, 26, 29, 30, 31, 32, 43, 44,
            // 47, 48, 49 and 50. Types 29 and 30 also get their visibility and size forced in
            // onBindViewHolder.
            TYPE_TWENTY_FIVE -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_TWENTY_SIX -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_TWENTY_NINE -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_THIRTY -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_THIRTY_ONE -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_THIRTY_TWO -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_FORTY_THREE -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_FORTY_FOUR -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_FORTY_SEVEN -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_FORTY_EIGHT -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_FORTY_NINE -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            TYPE_FIFTY -> {
                layout = R.layout.item_view_red_orange_border_text_bold
            }
            else -> {
                // Every type without a branch lands here, including 2, 21, 22, 39 and 40, which
                // have full bind routines, and any number with no routine, which bindUnknown
                // handles with text only.
                layout = R.layout.item_view_light_green_orange_border_text_bold
            }
        }

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root's layout attributes be resolved against it.
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        // The row root takes focus both from keys and in touch mode; the tap and long-press
        // listeners are on the inner tv, not on this root.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return EsopActivityRvHolder(view)
    }

    /**
     * Binds in three stages: the holder's type-specific routine, then a visibility pass for types
     * 17, 29 and 30, then a pass that sets highlight, radio button and check box from the
     * adapter's arrays. The last pass runs after bind, so it overrides what bind set on those
     * widgets. For routines that write the arrays it reads back their entry when
     * bindingAdapterPosition equals position; for text-only routines such as bindProduct it is the
     * only place rb and cb get their state.
     */
    override fun onBindViewHolder(holder: EsopActivityRvHolder, position: Int) {
        // getItem reads from the list that ListAdapter has most recently applied.
        val current = getItem(position)
        // The old listener was built for the line this holder showed before, with that line and
        // its position captured. Without removing it, the isChecked writes in bind and below would
        // fire it and report a change for the wrong line. Routines that attach a new listener do
        // so before writing isChecked; for lines not in check box mode the box is left with no
        // listener at all.
        holder.itemView.findViewById<CheckBox>(R.id.cb).setOnCheckedChangeListener(null)
        // Dispatches on screenLine.type to the matching routine; position is passed through and
        // captured by the long-press and check box listeners.
        holder.bind(current, position)

        // Looked up again because the post-bind passes below need them; the bind routines keep
        // only local references.
        val layoutRoot = holder.itemView.findViewById<ConstraintLayout>(R.id.cl_root)
        val textView = holder.itemView.findViewById<TextView>(R.id.tv)
        val radioButton = holder.itemView.findViewById<RadioButton>(R.id.rb)
        val checkBox = holder.itemView.findViewById<CheckBox>(R.id.cb)

        // Read on every bind, so a change to the stored preference shows up as rows are rebound,
        // without a new adapter.
        var showViewCustomerOnHolidayNotification = false

        try {
            // Reads the boolean stored under ShowViewCustomerOnHolidayNtfn through
            // SystemParameterHelper, using the context held by ResourceHelper.
            showViewCustomerOnHolidayNotification =
                SystemParameterHelper.getSharedReferenceValueBoolean(
                    "ShowViewCustomerOnHolidayNtfn",
                    ResourceHelper.getInstance().context
                )
        } catch (e: Exception) {
            // Any exception from the lookup counts as false, which collapses every type 17 row.
            showViewCustomerOnHolidayNotification = false
        }

        // Only type 17 rows are touched here. Holders are pooled per view type, so a type 17
        // holder collapsed here is only ever rebound for another type 17 line, where one of these
        // two branches sets its size again.
        if (showViewCustomerOnHolidayNotification) {
            if (current.type == TYPE_SEVENTEEN) {
                holder.itemView.visibility = View.VISIBLE;
                // The layout params are replaced, not just the visibility, because a holder
                // collapsed on an earlier bind still carries the 0 by 0 params from the else
                // branch.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        } else {
            if (current.type == TYPE_SEVENTEEN) {
                // The holder is kept and rebound as usual; only its visibility and size change, so
                // the line still occupies its adapter position.
                holder.itemView.visibility = View.GONE;
                // RecyclerView layout managers measure and place GONE children like any other, so
                // the 0 by 0 params are what remove the row's space; visibility alone would leave
                // a blank gap.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }

        // Rows of types 29 and 30 are forced visible at full width and content height on every
        // bind, whatever params the holder had before.
        if ((current.type) == TYPE_TWENTY_NINE ||
            (current.type) == TYPE_THIRTY
        ) {
            holder.itemView.visibility = View.VISIBLE;
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Restores the highlight from the array, so a recycled holder shows the selection of the
        // position it now displays; a missing key gives false and clears any highlight left on the
        // view.
        layoutRoot.isSelected = tvSparseBooleanArraySelectedItems[position, false]

        // The radio button appears only for lines outside check box mode and only when checked; it
        // is never shown unchecked.
        if (!current.isCheckBoxInUse) {
            // Example: a line with isCheckBoxInUse false and true stored at its position gets a
            // visible, checked, enabled radio button; the same line with no entry gets it hidden,
            // unchecked and disabled.
            if (rbSparseBooleanArraySelectedItems[position, false]) {
                radioButton.visibility = View.VISIBLE
                radioButton.isChecked = true
                radioButton.isEnabled = true
            } else {
                radioButton.visibility = View.GONE
                radioButton.isChecked = false
                radioButton.isEnabled = false
            }
        } else {
            radioButton.visibility = View.GONE
            radioButton.isChecked = false
            radioButton.isEnabled = false
        }

        // In check box mode the box is always visible and enabled, ticked per the array; outside
        // it the box is hidden and disabled. These isChecked writes go through whatever listener
        // bind just attached, and CompoundButton only fires on an actual change, so writing the
        // value bind already set reports nothing.
        if (current.isCheckBoxInUse) {
            if (cbSparseBooleanArraySelectedItems[position, false]) {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = true
                checkBox.isEnabled = true
            } else {
                // Unticked but visible and enabled, so the user can tick a line that is in check
                // box mode and not yet delivered.
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = false
                checkBox.isEnabled = true
            }
        } else {
            // With no listener attached for lines outside check box mode, these writes report
            // nothing.
            checkBox.visibility = View.GONE
            checkBox.isChecked = false
            checkBox.isEnabled = false
        }
    }

    /**
     * RecyclerView uses this value both to pick the holder pool and as the viewType given to
     * onCreateViewHolder, so a line's type fixes its layout and, through bind, its routine. In the
     * log text the doubled dollar sign prints a literal $ before the value, so type 17 logs as
     * $17.
     */
    public override fun getItemViewType(position: Int): Int {
        val screenLine = getItem(position)
        Timber.d("\ngetItemViewType\nitem type: $${screenLine.type}")
        return screenLine.type
    }

    /**
     * View types matched by onCreateViewHolder. The bind dispatcher uses the same numbers as plain
     * literals, so a new type needs a branch in both places, and a number absent from both still
     * works, with the default layout and bindUnknown.
     */
    companion object {
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2
        private const val TYPE_THREE = 3
        private const val TYPE_FIVE = 5
        private const val TYPE_EIGHT = 8
        private const val TYPE_TWELVE = 12
        private const val TYPE_FOURTEEN = 14
        private const val TYPE_FIFTEEN = 15
        private const val TYPE_SIXTEEN = 16
        private const val TYPE_SEVENTEEN = 17
        private const val TYPE_NINETEEN = 19
        private const val TYPE_TWENTY = 20
        private const val TYPE_TWENTY_ONE = 21
        private const val TYPE_TWENTY_TWO = 22
        private const val TYPE_TWENTY_THREE = 23
        private const val TYPE_TWENTY_FOUR = 24
        private const val TYPE_TWENTY_FIVE = 25
        private const val TYPE_TWENTY_SIX = 26
        private const val TYPE_TWENTY_SEVEN = 27
        private const val TYPE_TWENTY_EIGHT = 28
        private const val TYPE_TWENTY_NINE = 29
        private const val TYPE_THIRTY = 30
        private const val TYPE_THIRTY_ONE = 31
        private const val TYPE_THIRTY_TWO = 32
        private const val TYPE_THIRTY_THREE = 33
        private const val TYPE_THIRTY_FOUR = 34
        private const val TYPE_THIRTY_SEVEN = 37
        private const val TYPE_THIRTY_EIGHT = 38
        private const val TYPE_THIRTY_NINE = 39
        private const val TYPE_FORTY = 40
        private const val TYPE_FORTY_ONE = 41
        private const val TYPE_FORTY_TWO = 42
        private const val TYPE_FORTY_THREE = 43
        private const val TYPE_FORTY_FOUR = 44
        private const val TYPE_FORTY_FIVE = 45
        private const val TYPE_FORTY_SIX = 46
        private const val TYPE_FORTY_SEVEN = 47
        private const val TYPE_FORTY_EIGHT = 48
        private const val TYPE_FORTY_NINE = 49
        private const val TYPE_FIFTY = 50
        private const val TYPE_FIFTY_ONE = 51
        private const val TYPE_FIFTY_TWO = 52
    }

    /**
     * Records a text selection at _position. In SINGLE_SELECTION mode it first removes every true
     * entry from _sparseBooleanArray and calls notifyItemChanged for each, so those rows rebind
     * with the highlight off; then it stores _position as true. In MULTIPLE_SELECTION mode earlier
     * entries stay. Any other mode value records nothing. The put always targets
     * tvSparseBooleanArraySelectedItems whichever array is passed in; every caller passes that
     * same array.
     */
    fun manageSparseBooleanArrayDataForTextView(
        _sparseBooleanArray: SparseBooleanArray,
        _position: Int
    ) {
        // Example in single mode starting from {3: true}: tapping row 5 deletes key 3, notifies
        // row 3 and then stores {5: true}. Tapping row 5 again deletes and notifies 5, then stores
        // it again, so the row rebinds still highlighted.
        if (currentTvSelectionMode == SINGLE_SELECTION) {
            if (_sparseBooleanArray.size() != 0) {
                // Walks from the last index down because SparseBooleanArray.delete shifts the
                // later entries one place left; going backwards keeps the indices not yet visited
                // valid.
                for (i in _sparseBooleanArray.size() - 1 downTo 0) {
                    if (_sparseBooleanArray.valueAt(i)) {
                        val key = _sparseBooleanArray.keyAt(i)
                        _sparseBooleanArray.get(key)
                        _sparseBooleanArray.delete(key)
                        // Only the rows being cleared are notified; the newly selected row gets
                        // its highlight from the tap handler setting cl_root selected directly.
                        notifyItemChanged(key)
                    }
                }
            }
            tvSparseBooleanArraySelectedItems.put(_position, true)
        } else if (currentTvSelectionMode == MULTIPLE_SELECTION) {
            // Multiple mode only adds; text entries are removed only by a single-mode selection or
            // by switchSelectionType.
            tvSparseBooleanArraySelectedItems.put(_position, true)
        }
    }

    /**
     * Same procedure as the text version, applied to the radio array. currentRbSelectionMode
     * starts at 0, the value of MULTIPLE_SELECTION, and no method in this class changes it, so in
     * practice each call just stores true at _position.
     */
    fun manageSparseBooleanArrayDataForRadioButton(
        _sparseBooleanArray: SparseBooleanArray,
        _position: Int
    ) {
        // In single mode every other true entry would be removed first, leaving this position as
        // the only checked radio button.
        if (currentRbSelectionMode == SINGLE_SELECTION) {
            if (_sparseBooleanArray.size() != 0) {
                for (i in _sparseBooleanArray.size() - 1 downTo 0) {
                    if (_sparseBooleanArray.valueAt(i)) {
                        val key = _sparseBooleanArray.keyAt(i)
                        _sparseBooleanArray.get(key)
                        _sparseBooleanArray.delete(key)
                        notifyItemChanged(key)
                    }
                }
            }
            rbSparseBooleanArraySelectedItems.put(_position, true)
        } else if (currentRbSelectionMode == MULTIPLE_SELECTION) {
            rbSparseBooleanArraySelectedItems.put(_position, true)
        }
    }

    /**
     * Check box counterpart. currentCbSelectionMode also starts at MULTIPLE_SELECTION and no
     * method in this class changes it, so each call stores true at _position and leaves the other
     * boxes alone.
     */
    fun manageSparseBooleanArrayDataForCheckBox(_sparseBooleanArray: SparseBooleanArray, _position: Int) {
        if (currentCbSelectionMode == SINGLE_SELECTION) {
            if (_sparseBooleanArray.size() != 0) {
                for (i in _sparseBooleanArray.size() - 1 downTo 0) {
                    if (_sparseBooleanArray.valueAt(i)) {
                        val key = _sparseBooleanArray.keyAt(i)
                        _sparseBooleanArray.get(key)
                        _sparseBooleanArray.delete(key)
                        // Each cleared key is rebound, and onBindViewHolder then unticks that
                        // row's box because its entry is gone.
                        notifyItemChanged(key)
                    }
                }
            }
            cbSparseBooleanArraySelectedItems.put(_position, true)
        } else if (currentCbSelectionMode == MULTIPLE_SELECTION) {
            cbSparseBooleanArraySelectedItems.put(_position, true)
        }
    }

    /**
     * Starts as SINGLE_SELECTION, so by default a text tap clears the highlight on every other
     * row; switchSelectionType changes it.
     */
    private var currentTvSelectionMode = 1

    /**
     * 0 equals MULTIPLE_SELECTION, so radio entries accumulate instead of replacing each other.
     */
    private var currentRbSelectionMode = 0

    /**
     * Also 0, so check box entries accumulate as well.
     */
    private var currentCbSelectionMode = 0

    /**
     * The three mode fields are compared against this and MULTIPLE_SELECTION; a mode value that
     * matches neither makes the manage methods record nothing.
     */
    private val SINGLE_SELECTION = 1

    /**
     * Holds 0, so with SINGLE_SELECTION at 1, passing 1 or 0 to switchSelectionType picks one of
     * the two recognised modes.
     */
    private var MULTIPLE_SELECTION = 0

    /**
     * Sets the text selection mode and clears every current highlight, notifying each cleared row,
     * whichever mode is chosen. Example: with rows 2 and 6 highlighted, switchSelectionType(0)
     * removes both entries, rebinds rows 2 and 6 without highlight, and later taps then add to the
     * set instead of replacing it.
     */
    fun switchSelectionType(_tvSelectionType: Int) {
        currentTvSelectionMode = _tvSelectionType
        if (tvSparseBooleanArraySelectedItems.size() != 0) {
            for (i in tvSparseBooleanArraySelectedItems.size() - 1 downTo 0) {
                if (tvSparseBooleanArraySelectedItems.valueAt(i)) {
                    val key = tvSparseBooleanArraySelectedItems.keyAt(i)
                    tvSparseBooleanArraySelectedItems.get(key)
                    tvSparseBooleanArraySelectedItems.delete(key)
                    // The rebind reads a missing key, so onBindViewHolder turns the row's cl_root
                    // selection off.
                    notifyItemChanged(key)
                }
            }
        }
    }

    /**
     * Holder for one row; it is inner so the bind routines can reach the adapter's listener, click
     * timestamp, selection arrays and manage methods. Each routine looks up cl_root, tv, rb and cb
     * again on every bind instead of caching them in fields.
     */
    inner class EsopActivityRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Type 2 routine; type 2 has no layout branch, so it uses the light green default. It sets
         * the text, wires tap and long press on the text, then sets the radio button from the
         * line's delivered-by-radio flag and the check box from its check box mode and
         * delivered-by-check-box flags, writing both into the adapter arrays. Most numbered
         * routines below repeat this same sequence.
         */
        private fun bindCustomer(screenLine: ScreenLine, position: Int) {
            val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            // The row shows whatever ScreenLine.toString returns; no other field of the line is
            // displayed.
            textView.text = screenLine.toString()

            val _textView = textView
            // The click time is updated even when a click is ignored, so steady fast tapping stays
            // blocked. With taps at 0, 300 and 600 ms, only the first goes through, because 300
            // and 600 are each under 500 ms after the tap before them. The listener and the
            // selection both use bindingAdapterPosition read
            // at click time.
            _textView.setOnClickListener(View.OnClickListener {
                // clicks within 500 ms of the previous click are ignored
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    // The listener is told first and the selection recorded after, so while
                    // rvOnTextClick runs, the previous selection is still stored.
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    // Highlights this row at once; unlike the cleared rows it is not rebound, and
                    // its array entry was just set to true, so a later rebind keeps it
                    // highlighted.
                    layoutRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            })

            // A long press skips the debounce and does not move mLastClickTime. It reports the
            // position captured at bind, while the selection uses bindingAdapterPosition read at
            // the moment of the press; the two differ only if the row has moved since it was
            // bound.
            _textView.setOnLongClickListener(View.OnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems, bindingAdapterPosition
                )
                layoutRoot.isSelected = true

                // Returning false leaves the long press unconsumed, so unless a context menu takes
                // it, the view also performs its click on release: one long press reaches
                // rvOnTextLongClick and then the tap handler, which still applies the 500 ms
                // check.
                false
            })

            // The radio button is used only outside check box mode, so a line never shows both
            // widgets.
            if (!screenLine.isCheckBoxInUse) {
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // Stores true at this position; with the radio mode at MULTIPLE_SELECTION this
                    // is a plain put that leaves other rows' radio buttons as they are.
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    radioButton.visibility = View.VISIBLE
                    radioButton.isChecked = true
                    radioButton.isEnabled = true
                } else {
                    // Stores false explicitly so a true left at this position by a line shown here
                    // earlier is overwritten before onBindViewHolder reads it.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    radioButton.visibility = View.GONE
                    radioButton.isChecked = false
                    radioButton.isEnabled = false
                }
            } else {
                // In check box mode the radio array is not written; onBindViewHolder hides the
                // radio button for this line whatever its entry holds.
                radioButton.visibility = View.GONE
                radioButton.isChecked = false
                radioButton.isEnabled = false
            }

            if (screenLine.isCheckBoxInUse) {
                // Attached before isChecked is written below, so that write goes through this new
                // listener. The guards keep the bind-time write silent: a delivered line is set
                // ticked, which the not-delivered test ignores, and an undelivered line is set
                // unticked, which the delivered test ignores.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Reports true only when the box becomes ticked on a line not marked
                        // delivered, and false only when it becomes unticked on a line marked
                        // delivered; a change that agrees with the flag as read at that moment
                        // goes unreported. The bind-time position is passed, not
                        // bindingAdapterPosition.
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(
                                screenLine,
                                position,
                                true
                            )
                        }
                    } else {
                        // Lets the user untick a delivered line, since the box stays enabled, and
                        // the listener hears false for it.
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position,
                                    false
                                )

                        }
                    }
                }

                // After this step the entry at the stored position mirrors the line's delivered
                // flag, which is what onBindViewHolder uses to tick or untick the box.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = true
                    checkBox.isEnabled = true
                } else {
                    // Overwrites any true left at this position by an earlier line; without it
                    // onBindViewHolder would show this undelivered line ticked.
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = false
                    checkBox.isEnabled = true
                }
            } else {
                // Outside check box mode nothing is stored and no listener is attached; the reset
                // at the start of onBindViewHolder already removed the old one.
                checkBox.visibility = View.GONE
                checkBox.isChecked = false
                checkBox.isEnabled = false
            }
        }

        /**
         * Types 3 and 14 only get their text. No listeners are put on the text, and because
         * holders are pooled per type, this holder never got any from another routine, so these
         * rows ignore taps and long presses. Their radio button and check box are set afterwards
         * by onBindViewHolder from the arrays alone.
         */
        private fun bindDeliveryInstruction(screenLine: ScreenLine, position: Int) {
            val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            // Nothing else is read from the line, so its check box and radio flags have no effect
            // on these rows beyond what onBindViewHolder applies.
            textView.text = screenLine.toString()
        }

        /**
         * Types 1 and 8: text plus tap and long press with the same debounce and selection
         * handling as the full routines, but no radio button or check box logic and no writes to
         * those arrays. onBindViewHolder sets those widgets from whatever the arrays hold at this
         * position, which may come from a line shown at that position before.
         */
        private fun bindProduct(screenLine: ScreenLine, position: Int) {
            val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            // The text comes from toString alone, as in every routine.
            textView.text = screenLine.toString()

            val _textView = textView
            // Same 500 ms debounce written as a literal rather than MIN_CLICK_INTERVAL.
            _textView.setOnClickListener(View.OnClickListener {
                // clicks within 500 ms of the previous click are ignored
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    // rvOnTextClick receives bindingAdapterPosition read at tap time, so it
                    // reflects any move since the row was bound.
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    // Only this row's root is marked; in single mode the rows cleared just before
                    // were notified and rebind unhighlighted.
                    layoutRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            })

            _textView.setOnLongClickListener(View.OnLongClickListener {
                // The captured bind-time position goes to the listener here, unlike the tap path.
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems, bindingAdapterPosition
                )
                layoutRoot.isSelected = true

                // false lets a release after the long press also run the tap handler above.
                false
            })

        }

        /**
         * Type 12: text only, like bindDeliveryInstruction. A tap on these rows records no
         * selection, so their highlight comes only from whatever the text array already holds at
         * their position.
         */
        private fun bindCreditLimit(screenLine: ScreenLine, position: Int) {
            val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            // The line's flags are not read, so in check box mode the box still appears through
            // onBindViewHolder, but without a listener, so ticking it reports nothing.
            textView.text = screenLine.toString()
        }



        /**
         * Type 5 with item_view_purple_orange_border_text_white. Follows the full sequence of
         * bindCustomer, but its tap threshold is MIN_CLICK_INTERVAL, so this routine follows any
         * change to that constant.
         */
        private fun bindDriverMessage(screenLine: ScreenLine, position: Int){

            val view_MainCLRootLayout  = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            // The trailing-lambda form behaves the same as the View.OnClickListener form used
            // elsewhere.
            textView.setOnClickListener {
                // Example: a tap at elapsedRealtime 10400 after one at 9950 gives 450, under 500,
                // so it is dropped and the stamp moves to 10400; a tap at 10900 then gives 500 and
                // gets through.
                if(SystemClock.elapsedRealtime() - mLastClickTime >= MIN_CLICK_INTERVAL){
                    rvOnItemClickListener.rvOnTextClick(screenLine,bindingAdapterPosition)

                    // In single mode this clears every other highlighted row before storing this
                    // one.
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    // Highlight shown immediately on this row.
                    view_MainCLRootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            textView.setOnLongClickListener{

                // The long-press callback receives the position captured in this closure when the
                // row was bound.
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                view_MainCLRootLayout.isSelected = true

                false
            }

            // RadioButton logic
            if (screenLine.isCheckBoxInUse){
                // In check box mode the radio button is hidden and its array entry is left alone.
                radioButton.isVisible = false
                radioButton.isChecked = false
                radioButton.isEnabled = false

            } else {
                // Enter here if screenline is not assigned to be used as a cb

                // Check if this screenline is marked as a delivered radio button
                if (screenLine.isItemIsDeliveredRadioButton){
                    // Here screenline is inuse as a deliveredrb (radiobutton)
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition  )

                    // isVisible from core-ktx maps true to VISIBLE and false to GONE, the same
                    // values the other routines set directly.
                    radioButton.isVisible = true
                    radioButton.isChecked = true
                    radioButton.isEnabled = true

                } else {
                    // Here screenline is not inuse as a deliveredrb (radiobutton)

                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    // Set isVisible = false, as we are not using rb to record items
                    radioButton.isVisible = false
                    // Unchecked and disabled along with being hidden, so onBindViewHolder and this
                    // step agree for an undelivered line.
                    radioButton.isChecked = false
                    radioButton.isEnabled = false

                }
            } // End of else from if (screenLine.isCheckBoxInUse)




            //CheckBox logic
            if (screenLine.isCheckBoxInUse) {
                // Enter here if screenline IS assigned to be used as a cb
                cb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // Example: an undelivered line whose box the user ticks gives a callback
                        // with true; unticking it again reports nothing unless the line's
                        // delivered flag has become true in between.
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        // Only a line already marked delivered reports being unticked.
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            // Here the cb has been unselected by the user
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // Check if this screenline is marked as a delivered check box
                if (screenLine.isItemIsDeliveredCheckBox) {
                    // Stores true at the current position; in MULTIPLE_SELECTION mode no other
                    // check box entry changes.
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    cb.isVisible = true
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {

                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    // Visible and enabled though unticked, so the user can tick it and trigger the
                    // true callback.
                    cb.isVisible = true
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                // Enter here if screenline is not assigned to be use as a cb

                // Hide the cb, as it is not used to record items
                cb.isVisible = false
                cb.isChecked = false
                cb.isEnabled = false
            }
        }


        /**
         * Type 15 with item_view_orange_orange_border_text_white. Same as bindDriverMessage except
         * outside check box mode, where the box is set visible, unticked and enabled instead of
         * hidden.
         */
        private fun bindDeliveryException(screenLine: ScreenLine, position: Int){

            val view_MainCLRootLayout  = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            textView.setOnClickListener {
                // Uses MIN_CLICK_INTERVAL, like bindDriverMessage.
                if(SystemClock.elapsedRealtime() - mLastClickTime >= MIN_CLICK_INTERVAL){
                    rvOnItemClickListener.rvOnTextClick(screenLine,bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    view_MainCLRootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            textView.setOnLongClickListener{

                // No debounce on the long-press path, so two long presses in quick succession both
                // reach rvOnTextLongClick.
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                view_MainCLRootLayout.isSelected = true
                // Unconsumed, so the release can still run the tap handler.
                false
            }

            // RadioButton logic
            if (screenLine.isCheckBoxInUse){
                // Hidden for check box lines, leaving the radio array unchanged.
                radioButton.isVisible = false
                radioButton.isChecked = false
                radioButton.isEnabled = false

            } else {
                // Enter here if screenline is not assigned to be used as a cb

                // Check if this screenline is marked as a delivered radio button
                if (screenLine.isItemIsDeliveredRadioButton){
                    // Here screenline is inuse as a deliveredrb (radiobutton)
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition  )

                    // The entry stored by the call above is what onBindViewHolder reads back to
                    // keep this radio button shown.
                    radioButton.isVisible = true
                    radioButton.isChecked = true
                    radioButton.isEnabled = true

                } else {
                    // Here screenline is not inuse as a deliveredrb (radiobutton)

                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    // Set isVisible = false, as we are not using rb to record items
                    radioButton.isVisible = false
                    radioButton.isChecked = false
                    radioButton.isEnabled = false

                }
            } // End of else from if (screenLine.isCheckBoxInUse)




            //CheckBox logic
            if (screenLine.isCheckBoxInUse) {
                // Enter here if screenline IS assigned to be used as a cb
                cb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // A tick on an undelivered line is the only way to get a true callback.
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            // Here the cb has been unselected by the user
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // Check if this screenline is marked as a delivered check box
                if (screenLine.isItemIsDeliveredCheckBox) {
                    // Ticked and stored; the stored entry keeps it ticked when onBindViewHolder
                    // runs next.
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    cb.isVisible = true
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {

                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    cb.isVisible = true
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                // Enter here if screenline is not assigned to be use as a cb
                cb.isVisible = true
                // This visible state does not last: onBindViewHolder runs right after bind and,
                // since the line is not in check box mode, hides and disables the box. No listener
                // is attached in this branch, so the unticked write reports nothing.
                cb.isChecked = false
                cb.isEnabled = true
            }
        }


        /**
         * Type 16 with item_view_purple_orange_orange_border_text_white. Matches bindDriverMessage
         * except that the hidden box outside check box mode is left enabled; onBindViewHolder then
         * disables it, so the final state is the same.
         */
        private fun bindDriverMessageAndDeliveryException(screenLine: ScreenLine, position: Int){

            val view_MainCLRootLayout  = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            textView.setOnClickListener {
                // Threshold from MIN_CLICK_INTERVAL.
                if(SystemClock.elapsedRealtime() - mLastClickTime >= MIN_CLICK_INTERVAL){
                    rvOnItemClickListener.rvOnTextClick(screenLine,bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    view_MainCLRootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            textView.setOnLongClickListener{

                // Reports the bind-time position captured by this closure.
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                view_MainCLRootLayout.isSelected = true
                false
            }

            // RadioButton logic
            if (screenLine.isCheckBoxInUse){
                // Radio button off for check box lines.
                radioButton.isVisible = false
                radioButton.isChecked = false
                radioButton.isEnabled = false

            } else {
                // Enter here if screenline is not assigned to be used as a cb

                // Check if this screenline is marked as a delivered radio button
                if (screenLine.isItemIsDeliveredRadioButton){
                    // Here screenline is inuse as a deliveredrb (radiobutton)
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition  )

                    // Shown checked and enabled; no listener is attached to the radio button, so
                    // touching it reports nothing.
                    radioButton.isVisible = true
                    radioButton.isChecked = true
                    radioButton.isEnabled = true

                } else {
                    // Here screenline is not inuse as a deliveredrb (radiobutton)

                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    // Set isVisible = false, as we are not using rb to record items
                    radioButton.isVisible = false
                    radioButton.isChecked = false
                    radioButton.isEnabled = false

                }
            } // End of else from if (screenLine.isCheckBoxInUse)




            //CheckBox logic
            if (screenLine.isCheckBoxInUse) {
                // Enter here if screenline IS assigned to be used as a cb
                cb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // Listener logic is the same as in the other routines: only changes
                        // against the delivered flag are reported.
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            // Here the cb has been unselected by the user
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // Check if this screenline is marked as a delivered check box
                if (screenLine.isItemIsDeliveredCheckBox) {
                    // Stores true so onBindViewHolder keeps the box ticked.
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    cb.isVisible = true
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {

                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    cb.isVisible = true
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                // Enter here if screenline is not assigned to be use as a cb

                // Hide the cb, as it is not used to record items
                cb.isVisible = false
                cb.isChecked = false
                // Left enabled here, but onBindViewHolder disables it next because the line is not
                // in check box mode.
                cb.isEnabled = true
            }
        }


        // Only the text is set here. Text listeners, visibility and checked state stay as the
        // holder's previous binding left them.
        private fun bindCustomerOnHolidayOrNTFN(screenLine: ScreenLine, position: Int){

            val view_MainCLRootLayout  = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // Whether this row shows at all is decided afterwards in onBindViewHolder from the
            // ShowViewCustomerOnHolidayNtfn preference.
            textView.text = screenLine.toString()

        }

        /**
         * Type 19 with the light yellow layout. Full sequence as in bindDriverMessage, also using
         * MIN_CLICK_INTERVAL; it is the last routine that does, and every routine after it writes
         * 500 directly.
         */
        private fun bind19(screenLine: ScreenLine, position: Int){

            val view_MainCLRootLayout  = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            textView.setOnClickListener {
                // A tap within MIN_CLICK_INTERVAL of the last tap anywhere in the list is dropped,
                // but still refreshes the stamp.
                if(SystemClock.elapsedRealtime() - mLastClickTime >= MIN_CLICK_INTERVAL){
                    rvOnItemClickListener.rvOnTextClick(screenLine,bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    view_MainCLRootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            textView.setOnLongClickListener{

                // Passes the captured position to the long-press callback.
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                view_MainCLRootLayout.isSelected = true
                false
            }

            // RadioButton logic
            if (screenLine.isCheckBoxInUse){
                radioButton.isVisible = false
                radioButton.isChecked = false
                radioButton.isEnabled = false

            } else {
                // Enter here if screenline is not assigned to be used as a cb

                // Check if this screenline is marked as a delivered radio button
                if (screenLine.isItemIsDeliveredRadioButton){
                    // Here screenline is inuse as a deliveredrb (radiobutton)
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition  )

                    // Delivered-by-radio lines show a checked, enabled radio button.
                    radioButton.isVisible = true
                    radioButton.isChecked = true
                    radioButton.isEnabled = true

                } else {
                    // Here screenline is not inuse as a deliveredrb (radiobutton)

                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    // Set isVisible = false, as we are not using rb to record items
                    radioButton.isVisible = false
                    radioButton.isChecked = false
                    radioButton.isEnabled = false

                }
            } // End of else from if (screenLine.isCheckBoxInUse)




            //CheckBox logic
            if (screenLine.isCheckBoxInUse) {
                // Enter here if screenline IS assigned to be used as a cb
                cb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // No callback when the tick agrees with the line already being delivered.
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            // Here the cb has been unselected by the user
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // Check if this screenline is marked as a delivered check box
                if (screenLine.isItemIsDeliveredCheckBox) {
                    // Stores true for a delivered line before ticking the box.
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    cb.isVisible = true
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {

                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    cb.isVisible = true
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                // Enter here if screenline is not assigned to be use as a cb

                // Hide the cb, as it is not used to record items
                cb.isVisible = false
                // Disabled as well as hidden for lines outside check box mode.
                cb.isChecked = false
                cb.isEnabled = false
            }
        }




    


        /**
         * Type 20 with the light yellow layout; full sequence. The parameter is named ScreenLine
         * like its class, and inside this body that name refers to the parameter, so
         * ScreenLine.isCheckBoxInUse reads the line's own flag. The threshold is written as 500L.
         */
        private fun bind20(ScreenLine:ScreenLine, position:Int) {
            // find views for CL with tv, cb and rb
            val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tvView: TextView = itemView.findViewById(R.id.tv)
            val rbView: RadioButton = itemView.findViewById(R.id.rb)
            val cbView: CheckBox = itemView.findViewById(R.id.cb)
            tvView.text = ScreenLine.toString()

            tvView!!.setOnClickListener(View.OnClickListener {
                // mis-clicking prevention, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500L) {
                    // Reports the line with bindingAdapterPosition read now.
                    rvOnItemClickListener.rvOnTextClick(ScreenLine, bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    // setSelected(true) is the accessor form of isSelected = true used in other
                    // routines; it highlights only this row.
                    clRoot.setSelected(true)
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            })
            tvView!!.setOnLongClickListener {
                // The long-press callback gets the bind-time position.
                rvOnItemClickListener.rvOnTextLongClick(ScreenLine, position)

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                ) // using the selected logic

                clRoot.setSelected(true)
                // false keeps the long press unconsumed, as in every routine.
                false
            }

            if (!ScreenLine.isCheckBoxInUse) {
                // A line delivered by radio button records true and shows its radio button
                // checked.
                if (ScreenLine.isItemIsDeliveredRadioButton) {
                    // store position as "selected" facing rb=true
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    rbView.visibility = View.VISIBLE
                    rbView.isChecked = true
                    rbView.isEnabled = true
                }
                else {
                    // store position as "not selected" facing rb=false
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    // Hidden, unchecked and disabled after false has been stored for this
                    // position.
                    rbView.visibility = View.GONE
                    rbView.isChecked = false
                    rbView.isEnabled = false
                }
            }
            else {
                rbView.visibility = View.GONE
                rbView.isChecked = false
                rbView.isEnabled = false
            }

            if (ScreenLine.isCheckBoxInUse) {
                // Attached before isChecked is written below, so the bind-time write runs through
                // it but is filtered out by the delivered checks.
                cbView.setOnCheckedChangeListener() { _, isChecked ->
                    if (isChecked) {
                        // A tick on an undelivered line reports true.
                        if (!ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, true)
                        }
                    } else {
                        if (ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, false)
                        }
                    }
                }
                if (ScreenLine.isItemIsDeliveredCheckBox) {
                    // Delivered lines store true so onBindViewHolder ticks the box.
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = true
                    cbView.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    // Unticked but enabled, so the user can tick it.
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = false
                    cbView.isEnabled = true
                }
            }
            else {
                // Outside checkbox mode the listener from an earlier bind was already removed in
                // onBindViewHolder before isChecked is set.
                cbView.visibility = View.GONE
                cbView.isChecked = false
                cbView.isEnabled = false
            }

        }

        /**
         * Type 37 with the light yellow layout. Same statements as bind20, with the same
         * ScreenLine-named parameter, so a change in row behaviour has to be made in each copy.
         */
        private fun bind37(ScreenLine:ScreenLine, position:Int) {
            // find views for CL with tv, cb and rb
            val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tvView: TextView = itemView.findViewById(R.id.tv)
            val rbView: RadioButton = itemView.findViewById(R.id.rb)
            val cbView: CheckBox = itemView.findViewById(R.id.cb)
            tvView.text = ScreenLine.toString()

            // Example of the shared stamp: a tap on a type 37 row 300 ms after a tap on any other
            // row is dropped.
            tvView!!.setOnClickListener(View.OnClickListener {
                // mis-clicking prevention, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500L) {
                    // Notifies the listener before the selection is stored.
                    rvOnItemClickListener.rvOnTextClick(ScreenLine, bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    clRoot.setSelected(true)
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            })
            tvView!!.setOnLongClickListener {
                // Not debounced; the captured position is reported.
                rvOnItemClickListener.rvOnTextLongClick(ScreenLine, position)

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                ) // using the selected logic

                clRoot.setSelected(true)
                false
            }

            if (!ScreenLine.isCheckBoxInUse) {
                // Radio only outside check box mode.
                if (ScreenLine.isItemIsDeliveredRadioButton) {
                    // store position as "selected" facing rb=true
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    rbView.visibility = View.VISIBLE
                    rbView.isChecked = true
                    rbView.isEnabled = true
                }
                else {
                    // store position as "not selected" facing rb=false
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    // Cleared after false is stored at this position, so a true left by an earlier
                    // line is gone.
                    rbView.visibility = View.GONE
                    rbView.isChecked = false
                    rbView.isEnabled = false
                }
            }
            else {
                rbView.visibility = View.GONE
                rbView.isChecked = false
                rbView.isEnabled = false
            }

            if (ScreenLine.isCheckBoxInUse) {
                // Set up before isChecked so the fresh listener sees the bind-time write and
                // ignores it.
                cbView.setOnCheckedChangeListener() { _, isChecked ->
                    if (isChecked) {
                        if (!ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, true)
                        }
                    } else {
                        if (ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, false)
                        }
                    }
                }
                // Delivered lines are ticked and recorded.
                if (ScreenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = true
                    cbView.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    // Unticked entries are stored explicitly as false.
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = false
                    cbView.isEnabled = true
                }
            }
            else {
                cbView.visibility = View.GONE
                cbView.isChecked = false
                cbView.isEnabled = false
            }

        }

        /**
         * Type 38 with the light yellow layout; another copy of bind20.
         */
        private fun bind38(ScreenLine:ScreenLine, position:Int) {
            // find views for CL with tv, cb and rb
            val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tvView: TextView = itemView.findViewById(R.id.tv)
            val rbView: RadioButton = itemView.findViewById(R.id.rb)
            val cbView: CheckBox = itemView.findViewById(R.id.cb)
            tvView.text = ScreenLine.toString()

            // A dropped tap still moves mLastClickTime, so repeated fast taps stay blocked.
            tvView!!.setOnClickListener(View.OnClickListener {
                // mis-clicking prevention, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500L) {
                    rvOnItemClickListener.rvOnTextClick(ScreenLine, bindingAdapterPosition)

                    // In single mode this also rebinds every row whose highlight it clears.
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    clRoot.setSelected(true)
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            })
            tvView!!.setOnLongClickListener {
                // Long press: bind-time position to the listener, current position for the
                // selection.
                rvOnItemClickListener.rvOnTextLongClick(ScreenLine, position)

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                ) // using the selected logic

                clRoot.setSelected(true)
                false
            }

            if (!ScreenLine.isCheckBoxInUse) {
                // Radio button checked only for delivered-by-radio lines outside check box mode.
                if (ScreenLine.isItemIsDeliveredRadioButton) {
                    // store position as "selected" facing rb=true
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    rbView.visibility = View.VISIBLE
                    rbView.isChecked = true
                    rbView.isEnabled = true
                }
                else {
                    // store position as "not selected" facing rb=false
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    // Hidden radio for undelivered lines.
                    rbView.visibility = View.GONE
                    rbView.isChecked = false
                    rbView.isEnabled = false
                }
            }
            else {
                rbView.visibility = View.GONE
                rbView.isChecked = false
                rbView.isEnabled = false
            }

            if (ScreenLine.isCheckBoxInUse) {
                // No callback for a change that matches the delivered flag.
                cbView.setOnCheckedChangeListener() { _, isChecked ->
                    if (isChecked) {
                        if (!ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, true)
                        }
                    } else {
                        if (ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, false)
                        }
                    }
                }
                // Recorded as ticked for delivered lines.
                if (ScreenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = true
                    cbView.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    // Stored false for undelivered lines.
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = false
                    cbView.isEnabled = true
                }
            }
            else {
                cbView.visibility = View.GONE
                cbView.isChecked = false
                cbView.isEnabled = false
            }

        }

        /**
         * Type 21. There is no layout branch for 21, so these rows use the light green default
         * layout, yet they get the full bind20 sequence.
         */
        private fun bind21(ScreenLine:ScreenLine, position:Int) {
            // find views for CL with tv, cb and rb
            val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tvView: TextView = itemView.findViewById(R.id.tv)
            val rbView: RadioButton = itemView.findViewById(R.id.rb)
            val cbView: CheckBox = itemView.findViewById(R.id.cb)
            tvView.text = ScreenLine.toString()

            // Dropped when under 500 ms since the previous tap on any row.
            tvView!!.setOnClickListener(View.OnClickListener {
                // mis-clicking prevention, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500L) {
                    rvOnItemClickListener.rvOnTextClick(ScreenLine, bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    clRoot.setSelected(true)
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            })
            tvView!!.setOnLongClickListener {
                // Long press is not debounced.
                rvOnItemClickListener.rvOnTextLongClick(ScreenLine, position)

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                ) // using the selected logic

                clRoot.setSelected(true)
                false
            }

            if (!ScreenLine.isCheckBoxInUse) {
                // Delivered-by-radio lines record true and show the radio button.
                if (ScreenLine.isItemIsDeliveredRadioButton) {
                    // store position as "selected" facing rb=true
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    rbView.visibility = View.VISIBLE
                    rbView.isChecked = true
                    rbView.isEnabled = true
                }
                else {
                    // store position as "not selected" facing rb=false
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    // Undelivered lines store false and hide it.
                    rbView.visibility = View.GONE
                    rbView.isChecked = false
                    rbView.isEnabled = false
                }
            }
            else {
                rbView.visibility = View.GONE
                rbView.isChecked = false
                rbView.isEnabled = false
            }

            if (ScreenLine.isCheckBoxInUse) {
                // Only ticks on undelivered lines and unticks on delivered lines reach the
                // listener.
                cbView.setOnCheckedChangeListener() { _, isChecked ->
                    if (isChecked) {
                        if (!ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, true)
                        }
                    } else {
                        if (ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, false)
                        }
                    }
                }
                // Delivered lines are ticked.
                if (ScreenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = true
                    cbView.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = false
                    cbView.isEnabled = true
                }
            }
            else {
                // Hidden and disabled outside check box mode.
                cbView.visibility = View.GONE
                cbView.isChecked = false
                cbView.isEnabled = false
            }

        }
        
        /**
         * Type 22, also on the light green default layout, with the same sequence as bind21.
         */
        private fun bind22(ScreenLine:ScreenLine, position:Int) {
            // find views for CL with tv, cb and rb
            val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tvView: TextView = itemView.findViewById(R.id.tv)
            val rbView: RadioButton = itemView.findViewById(R.id.rb)
            val cbView: CheckBox = itemView.findViewById(R.id.cb)
            tvView.text = ScreenLine.toString()

            // The tap handler runs only when the gap since the last tap is at least 500 ms.
            tvView!!.setOnClickListener(View.OnClickListener {
                // mis-clicking prevention, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500L) {
                    rvOnItemClickListener.rvOnTextClick(ScreenLine, bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    clRoot.setSelected(true)
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            })
            tvView!!.setOnLongClickListener {
                // Captured position passed to the long-press callback.
                rvOnItemClickListener.rvOnTextLongClick(ScreenLine, position)

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                ) // using the selected logic

                clRoot.setSelected(true)
                false
            }

            if (!ScreenLine.isCheckBoxInUse) {
                // Radio state from the line's delivered-by-radio flag.
                if (ScreenLine.isItemIsDeliveredRadioButton) {
                    // store position as "selected" facing rb=true
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    rbView.visibility = View.VISIBLE
                    rbView.isChecked = true
                    rbView.isEnabled = true
                }
                else {
                    // store position as "not selected" facing rb=false
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    // Radio hidden for undelivered lines.
                    rbView.visibility = View.GONE
                    rbView.isChecked = false
                    rbView.isEnabled = false
                }
            }
            else {
                rbView.visibility = View.GONE
                rbView.isChecked = false
                rbView.isEnabled = false
            }

            if (ScreenLine.isCheckBoxInUse) {
                // Listener attached before the isChecked writes below.
                cbView.setOnCheckedChangeListener() { _, isChecked ->
                    if (isChecked) {
                        if (!ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, true)
                        }
                    } else {
                        if (ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, false)
                        }
                    }
                }
                // Delivered lines stored true and ticked.
                if (ScreenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = true
                    cbView.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = false
                    cbView.isEnabled = true
                }
            }
            else {
                // Box hidden when the line is not in check box mode.
                cbView.visibility = View.GONE
                cbView.isChecked = false
                cbView.isEnabled = false
            }

        }
    


        /**
         * Type 39 on the light green default layout, full sequence. The flags are read with
         * method-call syntax, such as isCheckBoxInUse(), which returns the same values as the
         * property form used elsewhere.
         */
        private fun bind39(ip_entity: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //Text
            tv.text = ip_entity.toString()
            // Example: taps at 2000 and 2600 ms both pass, since 600 is at least 500; a third at
            // 2900 ms is dropped.
            tv.setOnClickListener {
                // 1. check that its more than 500 milisecons from last click
                // 2. calculate current click time
                // 3. set last click time to current click time
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(ip_entity, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener {
                // The long-press callback receives the bind-time position.
                rvOnItemClickListener.rvOnTextLongClick(ip_entity, position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                clRoot.isSelected = true
                false
            }

            //RadioButton
            if (!ip_entity.isCheckBoxInUse()) {//Sprawdzenie czy aktualnie używam CheckBox, bo jeśli tak to ukryję RadioButton
                // Radio button checked only for delivered-by-radio lines.
                if (ip_entity.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }
                else{
                    // False overwrites any stale true at this position.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }


            //CheckBox
            if (ip_entity.isCheckBoxInUse()) {

                //Ustawiam listęnera
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        // A tick on an undelivered line reports true.
                        if(!ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, true)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }else{
                        if(ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, false)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }
                }

                // Delivered lines stored true and ticked.
                if(ip_entity.isItemIsDeliveredCheckBox()){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }
                else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                // Hidden and disabled outside check box mode.
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Type 40 on the light green default layout; same code as bind39.
         */
        private fun bind40(ip_entity: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //Text
            tv.text = ip_entity.toString()
            // The stamp is refreshed on every tap, accepted or not.
            tv.setOnClickListener {
                // 1. check that its more than 500 milisecons from last click
                // 2. calculate current click time
                // 3. set last click time to current click time
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(ip_entity, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener {
                // Not debounced; the selection still uses bindingAdapterPosition.
                rvOnItemClickListener.rvOnTextLongClick(ip_entity, position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                clRoot.isSelected = true
                false
            }

            //RadioButton
            if (!ip_entity.isCheckBoxInUse()) {//Sprawdzenie czy aktualnie używam CheckBox, bo jeśli tak to ukryję RadioButton
                // Radio only for non-check-box lines marked delivered by radio.
                if (ip_entity.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }
                else{
                    // Stored false and hidden for undelivered lines.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }


            //CheckBox
            if (ip_entity.isCheckBoxInUse()) {

                //Ustawiam listęnera
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        // Unreported when the tick matches the delivered flag.
                        if(!ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, true)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }else{
                        if(ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, false)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }
                }

                // Delivered lines ticked and recorded.
                if(ip_entity.isItemIsDeliveredCheckBox()){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }
                else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                // Box off outside check box mode.
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Type 23 with item_view_darkgreen_orange_border_text_bold; full sequence.
         */
        private fun bind23(ip_entity: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //Text
            tv.text = ip_entity.toString()
            // A tap 499 ms after the previous one is dropped; one at 500 ms passes.
            tv.setOnClickListener {
                // 1. check that its more than 500 milisecons from last click
                // 2. calculate current click time
                // 3. set last click time to current click time
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(ip_entity, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener {
                // Long press reports the captured position.
                rvOnItemClickListener.rvOnTextLongClick(ip_entity, position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                clRoot.isSelected = true
                false
            }

            //RadioButton
            if (!ip_entity.isCheckBoxInUse()) {//Sprawdzenie czy aktualnie używam CheckBox, bo jeśli tak to ukryję RadioButton
                // Radio shown checked for delivered-by-radio lines.
                if (ip_entity.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }
                else{
                    // Stale radio state at this position is cleared.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }


            //CheckBox
            if (ip_entity.isCheckBoxInUse()) {

                //Ustawiam listęnera
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        // Tick on an undelivered line reports true.
                        if(!ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, true)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }else{
                        if(ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, false)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }
                }

                // Delivered lines stored true.
                if(ip_entity.isItemIsDeliveredCheckBox()){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }
                else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                // Box hidden outside check box mode.
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Type 24 with the dark green layout; same code as bind23.
         */
        private fun bind24(ip_entity: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //Text
            tv.text = ip_entity.toString()
            // Shares the list-wide stamp, so a tap on another row just before can block this one.
            tv.setOnClickListener {
                // 1. check that its more than 500 milisecons from last click
                // 2. calculate current click time
                // 3. set last click time to current click time
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(ip_entity, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener {
                // Long press updates the text selection without the debounce check.
                rvOnItemClickListener.rvOnTextLongClick(ip_entity, position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                clRoot.isSelected = true
                false
            }

            //RadioButton
            if (!ip_entity.isCheckBoxInUse()) {//Sprawdzenie czy aktualnie używam CheckBox, bo jeśli tak to ukryję RadioButton
                // Radio state from the delivered-by-radio flag.
                if (ip_entity.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }
                else{
                    // Stored false, hidden and disabled for undelivered lines.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }


            //CheckBox
            if (ip_entity.isCheckBoxInUse()) {

                //Ustawiam listęnera
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        // Only changes that disagree with the delivered flag are reported.
                        if(!ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, true)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }else{
                        if(ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, false)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }
                }

                // Delivered lines ticked and recorded.
                if(ip_entity.isItemIsDeliveredCheckBox()){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }
                else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Type 41 with the dark green layout; same code as bind23.
         */
        private fun bind41(ip_entity: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //Text
            tv.text = ip_entity.toString()
            // Drops taps closer than 500 ms to the previous tap.
            tv.setOnClickListener {
                // 1. check that its more than 500 milisecons from last click
                // 2. calculate current click time
                // 3. set last click time to current click time
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(ip_entity, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener {
                // The bind-time position goes to the listener.
                rvOnItemClickListener.rvOnTextLongClick(ip_entity, position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                clRoot.isSelected = true
                false
            }

            //RadioButton
            if (!ip_entity.isCheckBoxInUse()) {//Sprawdzenie czy aktualnie używam CheckBox, bo jeśli tak to ukryję RadioButton
                // Radio checked for delivered-by-radio lines.
                if (ip_entity.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }
                else{
                    // False stored so onBindViewHolder hides the radio button.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }


            //CheckBox
            if (ip_entity.isCheckBoxInUse()) {

                //Ustawiam listęnera
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        // True reported for ticking an undelivered line.
                        if(!ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, true)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }else{
                        if(ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, false)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }
                }

                // Delivered lines recorded as ticked.
                if(ip_entity.isItemIsDeliveredCheckBox()){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }
                else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }
    


        // vh widgets binding process
        private fun bind42(_screenLine: ScreenLine, _position: Int) {
            // binding with the widgets (views)
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            // Type 42 with the dark green layout; full sequence, using the _position parameter for
            // the long-press and check box callbacks.
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // TextView
            tv.text = _screenLine.toString()
            // Same 500 ms debounce on the shared stamp.
            tv.setOnClickListener{ view: View ->
                // to prevent double click event
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(_screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // give feedback
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Long press reports _position and is not debounced.
            tv.setOnLongClickListener { view: View? ->
                rvOnItemClickListener.rvOnTextLongClick(_screenLine, _position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                // give feedback
                clRoot.isSelected = true
                false
            }
            // set the state of the view
            if (!_screenLine.isCheckBoxInUse){
                // Radio Button
                if (_screenLine.isItemIsDeliveredRadioButton){
                    // Radio checked for delivered-by-radio lines outside check box mode.
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }else{
                    // False stored, radio hidden.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            }else{
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            // Check box handling applies only to lines in check box mode.
            if (_screenLine.isCheckBoxInUse){
                // Check Box
                cb.setOnCheckedChangeListener(){_, isChecked ->
                    if(isChecked){
                        // Reports true for a tick on an undelivered line.
                        if(!_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, true)
                        }
                    }else{
                        if(_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, false)
                        }
                    }
                }
                // Delivered lines stored true and ticked.
                if (_screenLine.isItemIsDeliveredCheckBox){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }

            }else{
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        // vh widgets binding process
        private fun bind25(_screenLine: ScreenLine, _position: Int) {
            // binding with the widgets (views)
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            // Type 25 with item_view_red_orange_border_text_bold; same code as bind42.
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // TextView
            tv.text = _screenLine.toString()
            // Taps within 500 ms of the previous tap anywhere are ignored.
            tv.setOnClickListener{ view: View ->
                // to prevent double click event
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(_screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // give feedback
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Long press selects the row and reports the captured _position.
            tv.setOnLongClickListener { view: View? ->
                rvOnItemClickListener.rvOnTextLongClick(_screenLine, _position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                // give feedback
                clRoot.isSelected = true
                false
            }
            // set the state of the view
            if (!_screenLine.isCheckBoxInUse){
                // Radio Button
                if (_screenLine.isItemIsDeliveredRadioButton){
                    // Radio checked and recorded for delivered-by-radio lines.
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }else{
                    // Stale radio entry overwritten with false.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            }else{
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            if (_screenLine.isCheckBoxInUse){
                // Check Box
                cb.setOnCheckedChangeListener(){_, isChecked ->
                    if(isChecked){
                        // Unreported when ticking a line already delivered.
                        if(!_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, true)
                        }
                    }else{
                        if(_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, false)
                        }
                    }
                }
                // Delivered lines ticked.
                if (_screenLine.isItemIsDeliveredCheckBox){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }

            }else{
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        // vh widgets binding process
        private fun bind26(_screenLine: ScreenLine, _position: Int) {
            // binding with the widgets (views)
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            // Type 26 with the red layout; same code as bind42.
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // TextView
            tv.text = _screenLine.toString()
            // Debounced by the list-wide stamp.
            tv.setOnClickListener{ view: View ->
                // to prevent double click event
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(_screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // give feedback
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // The long-press callback receives the bind-time _position.
            tv.setOnLongClickListener { view: View? ->
                rvOnItemClickListener.rvOnTextLongClick(_screenLine, _position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                // give feedback
                clRoot.isSelected = true
                false
            }
            // set the state of the view
            if (!_screenLine.isCheckBoxInUse){
                // Radio Button
                if (_screenLine.isItemIsDeliveredRadioButton){
                    // Radio recorded and shown for delivered-by-radio lines.
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }else{
                    // Radio hidden after false is stored.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            }else{
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            if (_screenLine.isCheckBoxInUse){
                // Check Box
                cb.setOnCheckedChangeListener(){_, isChecked ->
                    if(isChecked){
                        // True reported only for ticking an undelivered line.
                        if(!_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, true)
                        }
                    }else{
                        if(_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, false)
                        }
                    }
                }
                // Delivered lines recorded as ticked.
                if (_screenLine.isItemIsDeliveredCheckBox){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }

            }else{
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        // vh widgets binding process
        private fun bind43(_screenLine: ScreenLine, _position: Int) {
            // binding with the widgets (views)
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            // Type 43 with the red layout; same code as bind42.
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // TextView
            tv.text = _screenLine.toString()
            // 500 ms debounce shared with every other row.
            tv.setOnClickListener{ view: View ->
                // to prevent double click event
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(_screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // give feedback
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Not debounced; reports the captured _position.
            tv.setOnLongClickListener { view: View? ->
                rvOnItemClickListener.rvOnTextLongClick(_screenLine, _position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                // give feedback
                clRoot.isSelected = true
                false
            }
            // set the state of the view
            if (!_screenLine.isCheckBoxInUse){
                // Radio Button
                if (_screenLine.isItemIsDeliveredRadioButton){
                    // Radio shown checked for delivered-by-radio lines.
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }else{
                    // Radio entry reset to false for undelivered lines.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            }else{
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            if (_screenLine.isCheckBoxInUse){
                // Check Box
                cb.setOnCheckedChangeListener(){_, isChecked ->
                    if(isChecked){
                        // Tick on an undelivered line reports true.
                        if(!_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, true)
                        }
                    }else{
                        if(_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, false)
                        }
                    }
                }
                // Delivered lines ticked and recorded.
                if (_screenLine.isItemIsDeliveredCheckBox){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }

            }else{
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        // vh widgets binding process
        private fun bind44(_screenLine: ScreenLine, _position: Int) {
            // binding with the widgets (views)
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            // Type 44 with the red layout; same code as bind42.
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // TextView
            tv.text = _screenLine.toString()
            // Ignored when under 500 ms since the last tap.
            tv.setOnClickListener{ view: View ->
                // to prevent double click event
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(_screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // give feedback
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Long press records the selection and reports _position.
            tv.setOnLongClickListener { view: View? ->
                rvOnItemClickListener.rvOnTextLongClick(_screenLine, _position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                // give feedback
                clRoot.isSelected = true
                false
            }
            // set the state of the view
            if (!_screenLine.isCheckBoxInUse){
                // Radio Button
                if (_screenLine.isItemIsDeliveredRadioButton){
                    // Radio recorded and shown for delivered-by-radio lines.
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }else{
                    // False stored and radio hidden.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            }else{
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            if (_screenLine.isCheckBoxInUse){
                // Check Box
                cb.setOnCheckedChangeListener(){_, isChecked ->
                    if(isChecked){
                        // Ticking a delivered line reports nothing.
                        if(!_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, true)
                        }
                    }else{
                        if(_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, false)
                        }
                    }
                }
                // Delivered lines stored true.
                if (_screenLine.isItemIsDeliveredCheckBox){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }

            }else{
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }
    


        /**
         * Type 27 with the light yellow layout; full sequence.
         */
        private fun bind27(
            screenLine: ScreenLine,
            position: Int
        ) {

            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvLabel = itemView.findViewById<TextView>(R.id.tv)
            val rbRadio = itemView.findViewById<RadioButton>(R.id.rb)
            val cbCheckBox = itemView.findViewById<CheckBox>(R.id.cb)

            tvLabel.text = screenLine.toString()

            // A tap 700 ms after the last one passes; one 200 ms after is dropped and still moves
            // the stamp.
            tvLabel.setOnClickListener {
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Long press uses the bind-time position for the callback.
            tvLabel.setOnLongClickListener{
                rvOnItemClickListener.rvOnTextLongClick(screenLine,position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                false
            }

            // Radio button logic runs only outside check box mode.
            if (!screenLine.isCheckBoxInUse()) { //radio button cannot be used when using check box

                if (screenLine.isItemIsDeliveredRadioButton()) {

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )

                    rbRadio.visibility = View.VISIBLE
                    rbRadio.isChecked = true
                    rbRadio.isEnabled = true
                } else {
                    // False stored so an earlier line's true at this position does not show.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    rbRadio.visibility = View.GONE
                    rbRadio.isChecked = false
                    rbRadio.isEnabled = false
                }

            } else {

                rbRadio.visibility = View.GONE
                rbRadio.isChecked = false
                rbRadio.isEnabled = false
            }

            if (screenLine.isCheckBoxInUse()) {
                // Listener added before the isChecked writes below.
                cbCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox()) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,false)
                        }
                    }
                }

                // Delivered lines ticked and recorded.
                if (screenLine.isItemIsDeliveredCheckBox()) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cbCheckBox.visibility = View.VISIBLE
                    cbCheckBox.isChecked = true
                    cbCheckBox.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    // Visible, unticked and enabled so the user can tick it.
                    cbCheckBox.visibility = View.VISIBLE //only view that is in use
                    cbCheckBox.isChecked = false
                    cbCheckBox.isEnabled = true
                }

            } else {

                cbCheckBox.visibility = View.GONE
                cbCheckBox.isChecked = false
                cbCheckBox.isEnabled = false
            }

        }

        /**
         * Type 28 with the light yellow layout; same code as bind27.
         */
        private fun bind28(
            screenLine: ScreenLine,
            position: Int
        ) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvLabel = itemView.findViewById<TextView>(R.id.tv)
            val rbRadio = itemView.findViewById<RadioButton>(R.id.rb)
            val cbCheckBox = itemView.findViewById<CheckBox>(R.id.cb)

            tvLabel.text = screenLine.toString()

            // Shared 500 ms debounce.
            tvLabel.setOnClickListener {
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Long press is not debounced.
            tvLabel.setOnLongClickListener{
                rvOnItemClickListener.rvOnTextLongClick(screenLine,position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                false
            }

            if (!screenLine.isCheckBoxInUse()) { //radio button cannot be used when using check box

                // Radio checked for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton()) {

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )

                    rbRadio.visibility = View.VISIBLE
                    rbRadio.isChecked = true
                    rbRadio.isEnabled = true
                } else {
                    // False stored, radio hidden.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    rbRadio.visibility = View.GONE
                    rbRadio.isChecked = false
                    rbRadio.isEnabled = false
                }

            } else {

                rbRadio.visibility = View.GONE
                rbRadio.isChecked = false
                rbRadio.isEnabled = false
            }

            if (screenLine.isCheckBoxInUse()) {
                // Reports only changes that disagree with the delivered flag.
                cbCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox()) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,false)
                        }
                    }
                }

                // Delivered lines stored true.
                if (screenLine.isItemIsDeliveredCheckBox()) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cbCheckBox.visibility = View.VISIBLE
                    cbCheckBox.isChecked = true
                    cbCheckBox.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cbCheckBox.visibility = View.VISIBLE //only view that is in use
                    cbCheckBox.isChecked = false
                    cbCheckBox.isEnabled = true
                }

            } else {

                cbCheckBox.visibility = View.GONE
                cbCheckBox.isChecked = false
                cbCheckBox.isEnabled = false
            }
        }

        /**
         * Type 45 with the light yellow layout; same code as bind27.
         */
        private fun bind45(
            screenLine: ScreenLine,
            position: Int
        ) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvLabel = itemView.findViewById<TextView>(R.id.tv)
            val rbRadio = itemView.findViewById<RadioButton>(R.id.rb)
            val cbCheckBox = itemView.findViewById<CheckBox>(R.id.cb)

            tvLabel.text = screenLine.toString()

            // Dropped if within 500 ms of the previous tap on any row.
            tvLabel.setOnClickListener {
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Reports the captured position on long press.
            tvLabel.setOnLongClickListener{
                rvOnItemClickListener.rvOnTextLongClick(screenLine,position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                false
            }

            if (!screenLine.isCheckBoxInUse()) { //radio button cannot be used when using check box

                // Radio state from the delivered-by-radio flag.
                if (screenLine.isItemIsDeliveredRadioButton()) {

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )

                    rbRadio.visibility = View.VISIBLE
                    rbRadio.isChecked = true
                    rbRadio.isEnabled = true
                } else {
                    // Stale true at this position overwritten.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    rbRadio.visibility = View.GONE
                    rbRadio.isChecked = false
                    rbRadio.isEnabled = false
                }

            } else {

                rbRadio.visibility = View.GONE
                rbRadio.isChecked = false
                rbRadio.isEnabled = false
            }

            if (screenLine.isCheckBoxInUse()) {
                // True reported when an undelivered line is ticked.
                cbCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox()) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,false)
                        }
                    }
                }

                // Delivered lines ticked and recorded.
                if (screenLine.isItemIsDeliveredCheckBox()) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cbCheckBox.visibility = View.VISIBLE
                    cbCheckBox.isChecked = true
                    cbCheckBox.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cbCheckBox.visibility = View.VISIBLE //only view that is in use
                    cbCheckBox.isChecked = false
                    cbCheckBox.isEnabled = true
                }

            } else {

                cbCheckBox.visibility = View.GONE
                cbCheckBox.isChecked = false
                cbCheckBox.isEnabled = false
            }

        }

        /**
         * Type 46 with the light yellow layout; same code as bind27.
         */
        private fun bind46(
            screenLine: ScreenLine,
            position: Int
        ) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvLabel = itemView.findViewById<TextView>(R.id.tv)
            val rbRadio = itemView.findViewById<RadioButton>(R.id.rb)
            val cbCheckBox = itemView.findViewById<CheckBox>(R.id.cb)

            tvLabel.text = screenLine.toString()

            // Debounced against the shared stamp.
            tvLabel.setOnClickListener {
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Long press selects the row without the debounce.
            tvLabel.setOnLongClickListener{
                rvOnItemClickListener.rvOnTextLongClick(screenLine,position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                false
            }

            if (!screenLine.isCheckBoxInUse()) { //radio button cannot be used when using check box

                // Radio recorded and shown for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton()) {

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )

                    rbRadio.visibility = View.VISIBLE
                    rbRadio.isChecked = true
                    rbRadio.isEnabled = true
                } else {
                    // Radio entry false, radio hidden.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    rbRadio.visibility = View.GONE
                    rbRadio.isChecked = false
                    rbRadio.isEnabled = false
                }

            } else {

                rbRadio.visibility = View.GONE
                rbRadio.isChecked = false
                rbRadio.isEnabled = false
            }

            if (screenLine.isCheckBoxInUse()) {
                // Unticking a delivered line reports false.
                cbCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox()) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,false)
                        }
                    }
                }

                // Delivered lines stored true.
                if (screenLine.isItemIsDeliveredCheckBox()) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cbCheckBox.visibility = View.VISIBLE
                    cbCheckBox.isChecked = true
                    cbCheckBox.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cbCheckBox.visibility = View.VISIBLE //only view that is in use
                    cbCheckBox.isChecked = false
                    cbCheckBox.isEnabled = true
                }

            } else {

                cbCheckBox.visibility = View.GONE
                cbCheckBox.isChecked = false
                cbCheckBox.isEnabled = false
            }
        }

        /**
         * Type 29 with the red layout; full sequence. onBindViewHolder also forces these rows
         * visible at full width and content height after this runs.
         */
        private fun bind29(
            screenLine: ScreenLine,
            position: Int
        ) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvLabel = itemView.findViewById<TextView>(R.id.tv)
            val rbRadio = itemView.findViewById<RadioButton>(R.id.rb)
            val cbCheckBox = itemView.findViewById<CheckBox>(R.id.cb)

            tvLabel.text = screenLine.toString()

            // Ignored when under 500 ms since the previous tap.
            tvLabel.setOnClickListener {
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Long press reports the bind-time position.
            tvLabel.setOnLongClickListener{
                rvOnItemClickListener.rvOnTextLongClick(screenLine,position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                false
            }

            if (!screenLine.isCheckBoxInUse()) { //radio button cannot be used when using check box

                // Radio checked for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton()) {

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )

                    rbRadio.visibility = View.VISIBLE
                    rbRadio.isChecked = true
                    rbRadio.isEnabled = true
                } else {
                    // False stored and radio hidden.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)

                    rbRadio.visibility = View.GONE
                    rbRadio.isChecked = false
                    rbRadio.isEnabled = false
                }

            } else {

                rbRadio.visibility = View.GONE
                rbRadio.isChecked = false
                rbRadio.isEnabled = false
            }

            if (screenLine.isCheckBoxInUse()) {
                // Only changes against the delivered flag are reported.
                cbCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox()) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,false)
                        }
                    }
                }

                // Delivered lines ticked and recorded.
                if (screenLine.isItemIsDeliveredCheckBox()) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cbCheckBox.visibility = View.VISIBLE
                    cbCheckBox.isChecked = true
                    cbCheckBox.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cbCheckBox.visibility = View.VISIBLE //only view that is in use
                    cbCheckBox.isChecked = false
                    cbCheckBox.isEnabled = true
                }

            } else {

                cbCheckBox.visibility = View.GONE
                cbCheckBox.isChecked = false
                cbCheckBox.isEnabled = false
            }
        }

    


        /**
         * Type 30 with the red layout; same sequence as bind29, and onBindViewHolder likewise
         * forces these rows visible at full size.
         */
        private fun bind30(screenLine: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //assign data to views
            tv.text = screenLine.toString()

            //Set listeners
            //Handle textview clicks
            tv.setOnClickListener {
                // ignore a click that follows the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    // Listener first, then selection storage, then the immediate highlight.
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime();
            }
            // Long press reports the captured position.
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true
                false//handles both short tap and long selection highlights
            }

            //RadioButton
            if (!screenLine.isCheckBoxInUse) {
                // Radio shown checked for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // If Radio button is selected save its value to sparse boolean array and check radio button

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // False stored, radio hidden.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }

            //CheckBox
            if (screenLine.isCheckBoxInUse) {

                // Listener attached before the isChecked writes.
                cb.setOnCheckedChangeListener { buttonView, isChecked ->

                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // Delivered lines stored true.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }

        }

        /**
         * Type 47 with the red layout; same code as bind30.
         */
        private fun bind47(screenLine: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //assign data to views
            tv.text = screenLine.toString()

            //Set listeners
            //Handle textview clicks
            tv.setOnClickListener {
                // ignore a click that follows the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    // Runs only if 500 ms have passed since the last tap on any row.
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime();
            }
            // Long press selects the row and reports the captured position.
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true
                false//handles both short tap and long selection highlights
            }

            //RadioButton
            if (!screenLine.isCheckBoxInUse) {
                // Radio recorded and shown for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // If Radio button is selected save its value to sparse boolean array and check radio button

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // Stale entry overwritten with false.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }

            //CheckBox
            if (screenLine.isCheckBoxInUse) {

                // Reports true for ticking an undelivered line.
                cb.setOnCheckedChangeListener { buttonView, isChecked ->

                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // Delivered lines ticked.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }

        }

        /**
         * Type 48 with the red layout; same code as bind30.
         */
        private fun bind48(screenLine: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //assign data to views
            tv.text = screenLine.toString()

            //Set listeners
            //Handle textview clicks
            tv.setOnClickListener {
                // ignore a click that follows the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    // Shared debounce across all rows.
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime();
            }
            // Not debounced; bind-time position reported.
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true
                false//handles both short tap and long selection highlights
            }

            //RadioButton
            if (!screenLine.isCheckBoxInUse) {
                // Radio checked for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // If Radio button is selected save its value to sparse boolean array and check radio button

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // Radio hidden after false is stored.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }

            //CheckBox
            if (screenLine.isCheckBoxInUse) {

                // Silent during bind because the written value matches the delivered flag.
                cb.setOnCheckedChangeListener { buttonView, isChecked ->

                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // Delivered lines recorded as ticked.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }

        }

        /**
         * Type 31 with the red layout; full sequence.
         */
        private fun bind31(screenLine: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)
            //assign data to views
            tv.text = screenLine.toString()

            //Set listeners
            //Handle textview clicks
            tv.setOnClickListener {
                // ignore a click that follows the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    // Reports bindingAdapterPosition read at tap time.
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime();
            }
            // Long press reports the captured position.
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                false  //handles both short tap and long selection highlights
            }

            //RadioButton
            if (!screenLine.isCheckBoxInUse) {
                // Radio recorded and shown for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // If Radio button is selected save its value to sparse boolean array and check radio button

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // False stored, radio hidden.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }

            //CheckBox
            if (screenLine.isCheckBoxInUse) {
                // Only changes that disagree with the delivered flag are reported.
                cb.setOnCheckedChangeListener { buttonView, isChecked ->

                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // Delivered lines ticked and recorded.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true

                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }

        }

        /**
         * Type 32 with the red layout; same code as bind31.
         */
        private fun bind32(screenLine: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)
            //assign data to views
            tv.text = screenLine.toString()

            //Set listeners
            //Handle textview clicks
            tv.setOnClickListener {
                // ignore a click that follows the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    // Accepted taps notify the listener, then store the selection.
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime();
            }
            // Long press is not debounced.
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                false  //handles both short tap and long selection highlights
            }

            //RadioButton
            if (!screenLine.isCheckBoxInUse) {
                // Radio checked for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // If Radio button is selected save its value to sparse boolean array and check radio button

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // False stored so the radio button stays hidden on rebind.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }

            //CheckBox
            if (screenLine.isCheckBoxInUse) {
                // Listener set before the isChecked writes below.
                cb.setOnCheckedChangeListener { buttonView, isChecked ->

                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // Delivered lines stored true.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true

                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }

        }
    

        /**
         * Type 49 with the red layout; full sequence written with anonymous listener objects,
         * which behave the same as the lambdas elsewhere.
         */
        private fun bind49(screenLine: ScreenLine, position: Int) {
            val screen_line: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val rb: RadioButton = itemView.findViewById(R.id.rb)
            val cb: CheckBox = itemView.findViewById(R.id.cb)
            tv.text = screenLine.toString()
            // Dropped when under 500 ms since the previous tap.
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Avoid rapid double clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                        rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                        manageSparseBooleanArrayDataForTextView(
                            tvSparseBooleanArraySelectedItems,
                            bindingAdapterPosition
                        )
                        screen_line.isSelected = true
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
            // Returns false so the release can still run the tap handler.
            tv.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    screen_line.isSelected = true
                    return false
                }
            })
            if (!screenLine.isCheckBoxInUse) {
                // Radio recorded and shown for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // False stored, radio hidden.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            if (screenLine.isCheckBoxInUse) {
                // Attached before the isChecked writes, which it then ignores.
                cb.setOnCheckedChangeListener(object :
                    CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(
                        buttonView: CompoundButton,
                        isChecked: Boolean
                    ) {
                        if (isChecked) {
                            if (!screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position, true
                                )
                            }
                            // screenLine is selected
                        } else {
                            if (screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position,
                                    false
                                )
                            }
                        }
                    }
                })
                // Delivered lines ticked and recorded.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Type 50 with the red layout; same code as bind49.
         */
        private fun bind50(screenLine: ScreenLine, position: Int) {
            val screen_line: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val rb: RadioButton = itemView.findViewById(R.id.rb)
            val cb: CheckBox = itemView.findViewById(R.id.cb)
            tv.text = screenLine.toString()
            // Shared 500 ms debounce.
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Avoid rapid double clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                        rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                        manageSparseBooleanArrayDataForTextView(
                            tvSparseBooleanArraySelectedItems,
                            bindingAdapterPosition
                        )
                        screen_line.isSelected = true
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
            // Long press reports the captured position.
            tv.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    screen_line.isSelected = true
                    return false
                }
            })
            if (!screenLine.isCheckBoxInUse) {
                // Radio checked for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // Stale true at this position overwritten.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            if (screenLine.isCheckBoxInUse) {
                // Reports true for a tick on an undelivered line, false for an untick on a
                // delivered one.
                cb.setOnCheckedChangeListener(object :
                    CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(
                        buttonView: CompoundButton,
                        isChecked: Boolean
                    ) {
                        if (isChecked) {
                            if (!screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position, true
                                )
                            }
                            // screenLine is selected
                        } else {
                            if (screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position,
                                    false
                                )
                            }
                        }
                    }
                })
                // Delivered lines stored true.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Type 33 with the dark green layout; same code as bind49.
         */
        private fun bind33(screenLine: ScreenLine, position: Int) {
            val screen_line: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val rb: RadioButton = itemView.findViewById(R.id.rb)
            val cb: CheckBox = itemView.findViewById(R.id.cb)
            tv.text = screenLine.toString()
            // Ignored within 500 ms of the previous tap on any row.
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Avoid rapid double clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                        rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                        manageSparseBooleanArrayDataForTextView(
                            tvSparseBooleanArraySelectedItems,
                            bindingAdapterPosition
                        )
                        screen_line.isSelected = true
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
            // Long press is not debounced.
            tv.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    screen_line.isSelected = true
                    return false
                }
            })
            if (!screenLine.isCheckBoxInUse) {
                // Radio recorded and shown for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // False stored, radio hidden.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            if (screenLine.isCheckBoxInUse) {
                // Only changes that disagree with the delivered flag are reported.
                cb.setOnCheckedChangeListener(object :
                    CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(
                        buttonView: CompoundButton,
                        isChecked: Boolean
                    ) {
                        if (isChecked) {
                            if (!screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position, true
                                )
                            }
                            // screenLine is selected
                        } else {
                            if (screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position,
                                    false
                                )
                            }
                        }
                    }
                })
                // Delivered lines ticked.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Type 34 with the dark green layout; same code as bind49.
         */
        private fun bind34(screenLine: ScreenLine, position: Int) {
            val screen_line: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val rb: RadioButton = itemView.findViewById(R.id.rb)
            val cb: CheckBox = itemView.findViewById(R.id.cb)
            tv.text = screenLine.toString()
            // Taps pass only after a 500 ms gap.
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Avoid rapid double clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                        rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                        manageSparseBooleanArrayDataForTextView(
                            tvSparseBooleanArraySelectedItems,
                            bindingAdapterPosition
                        )
                        screen_line.isSelected = true
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
            // Bind-time position reported on long press.
            tv.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    screen_line.isSelected = true
                    return false
                }
            })
            if (!screenLine.isCheckBoxInUse) {
                // Radio checked for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // Radio hidden after false is stored.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            if (screenLine.isCheckBoxInUse) {
                // Listener added before the isChecked writes.
                cb.setOnCheckedChangeListener(object :
                    CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(
                        buttonView: CompoundButton,
                        isChecked: Boolean
                    ) {
                        if (isChecked) {
                            if (!screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position, true
                                )
                            }
                            // screenLine is selected
                        } else {
                            if (screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position,
                                    false
                                )
                            }
                        }
                    }
                })
                // Delivered lines recorded as ticked.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Type 51 with the dark green layout; same code as bind49.
         */
        private fun bind51(screenLine: ScreenLine, position: Int) {
            val screen_line: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val rb: RadioButton = itemView.findViewById(R.id.rb)
            val cb: CheckBox = itemView.findViewById(R.id.cb)
            tv.text = screenLine.toString()
            // Shared debounce across rows.
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Avoid rapid double clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                        rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                        manageSparseBooleanArrayDataForTextView(
                            tvSparseBooleanArraySelectedItems,
                            bindingAdapterPosition
                        )
                        screen_line.isSelected = true
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
            // Long press selects the row and reports the captured position.
            tv.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    screen_line.isSelected = true
                    return false
                }
            })
            if (!screenLine.isCheckBoxInUse) {
                // Radio recorded and shown for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // False stored, radio hidden.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            if (screenLine.isCheckBoxInUse) {
                // Ticking a delivered line reports nothing.
                cb.setOnCheckedChangeListener(object :
                    CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(
                        buttonView: CompoundButton,
                        isChecked: Boolean
                    ) {
                        if (isChecked) {
                            if (!screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position, true
                                )
                            }
                            // screenLine is selected
                        } else {
                            if (screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position,
                                    false
                                )
                            }
                        }
                    }
                })
                // Delivered lines stored true.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }
    

        /**
         * Type 52 with the dark green layout; full sequence.
         */
        private fun bind52(screenLine: ScreenLine, position: Int) {

            val clRoot = itemView.findViewById<ConstraintLayout>(
                R.id.cl_root
            )
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // Text from toString, as in every routine.
            tv.text = screenLine.toString()

            // Clicks closer together than 500 ms are ignored
            tv.setOnClickListener { v: View? ->
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }

            // Long press reports the captured position and is not debounced.
            tv.setOnLongClickListener { v: View? ->
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true
                false
            }

            if (!screenLine.isCheckBoxInUse) {
                // Radio checked for delivered-by-radio lines.
                if (screenLine.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // False stored so a true left by an earlier line does not show.
                    rbSparseBooleanArraySelectedItems.put(
                        bindingAdapterPosition,
                        false
                    )
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }

            if (screenLine.isCheckBoxInUse) {
                // Untick on a delivered line reports false.
                cb.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // Delivered lines ticked and recorded.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Any type with no routine of its own, such as 4 or 6, gets only its text; without
         * listeners these rows ignore taps, and onBindViewHolder sets rb and cb from the arrays.
         */
        private fun bindUnknown(screenLine: ScreenLine, position: Int) {

            val clRoot =
                itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // The default light green layout applies to these rows too, since onCreateViewHolder
            // has no branch for them.
            tv.text = screenLine.toString()
        }

        // Picks the bind routine for the screen line's type
        fun bind(screenLine: ScreenLine, position: Int) {
            // Types 1 and 8 share bindProduct and types 3 and 14 share bindDeliveryInstruction;
            // every other listed type has its own routine, and any unlisted type goes to
            // bindUnknown.
            when (screenLine.type) {
                1 -> bindProduct(screenLine, position)
                2 -> bindCustomer(screenLine, position)
                3 -> bindDeliveryInstruction(screenLine, position)
                5 -> bindDriverMessage(screenLine, position)
                8 -> bindProduct(screenLine, position)
                12 -> bindCreditLimit(screenLine, position)
                14 -> bindDeliveryInstruction(screenLine, position)
                15 -> bindDeliveryException(screenLine, position)
                16 -> bindDriverMessageAndDeliveryException(screenLine, position)
                17 -> bindCustomerOnHolidayOrNTFN(screenLine, position)
                19 -> bind19(screenLine, position)
                20 -> bind20(screenLine, position)
                37 -> bind37(screenLine, position)
                38 -> bind38(screenLine, position)
                21 -> bind21(screenLine, position)
                22 -> bind22(screenLine, position)
                39 -> bind39(screenLine, position)
                40 -> bind40(screenLine, position)
                23 -> bind23(screenLine, position)
                24 -> bind24(screenLine, position)
                41 -> bind41(screenLine, position)
                42 -> bind42(screenLine, position)
                25 -> bind25(screenLine, position)
                26 -> bind26(screenLine, position)
                43 -> bind43(screenLine, position)
                44 -> bind44(screenLine, position)
                27 -> bind27(screenLine, position)
                28 -> bind28(screenLine, position)
                45 -> bind45(screenLine, position)
                46 -> bind46(screenLine, position)
                29 -> bind29(screenLine, position)
                30 -> bind30(screenLine, position)
                47 -> bind47(screenLine, position)
                48 -> bind48(screenLine, position)
                31 -> bind31(screenLine, position)
                32 -> bind32(screenLine, position)
                49 -> bind49(screenLine, position)
                50 -> bind50(screenLine, position)
                33 -> bind33(screenLine, position)
                34 -> bind34(screenLine, position)
                51 -> bind51(screenLine, position)
                52 -> bind52(screenLine, position)
                else -> bindUnknown(screenLine, position)
            }
        }
    
}


}
