/*
 * Binds delivery screen lines to RecyclerView rows, picking a row layout and a bind routine from
 * each ScreenLine's integer type. A holder's bind routine sets the text, the tap and long-press
 * handlers, and the radio button and check box from the line's flags. onBindViewHolder then sets
 * the radio button, check box and highlight again from three SparseBooleanArrays keyed by adapter
 * position, and shows or hides the row from shared-preference options. Taps report through
 * RvOnItemClickListener and store marks in those arrays. A data observer shifts the marks when
 * rows are inserted or removed, and the selection helpers clear earlier marks and call
 * notifyItemChanged so the cleared rows rebind.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import android.content.Context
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

/**
 * Rows are read from ListAdapter's own list through getItem, with WordsComparator as the item
 * callback that ListAdapter diffs with. Every text tap, long press and check box report goes to
 * rvOnItemClickListener with the ScreenLine and the holder's bindingAdapterPosition. The
 * constructor list is read only when tmpMainArrayListScreenLine is set.
 */
class ViewDeliveriesRvListAdapter(private val rvOnItemClickListener: RvOnItemClickListener, private val mainArrayListScreenLine: ArrayList<ScreenLine>) :
    ListAdapter<ScreenLine, ViewDeliveriesRvListAdapter.ViewDeliveriesRvHolder>(WordsComparator()) {
    /**
     * Line type codes shared by getItemViewType, onCreateViewHolder and bind, so the layout and
     * the bind routine chosen for a row follow the same code. A code with no constant here, such
     * as 4, falls to the else branches: the light green layout and bindUnknown.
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
    }

    /**
     * Holds a new empty ArrayList when the constructor list is empty, and otherwise the very list
     * object the caller passed, so later changes the caller makes to a non-empty list are visible
     * through this field.
     */
    private val tmpMainArrayListScreenLine = if (mainArrayListScreenLine.isEmpty()) ArrayList() else mainArrayListScreenLine

    /**
     * When user clicks holds the left text and is in single selection mode we use this index to
     * check if a rec view item is already highlighted due to a previous left text held, if so we
     * unhighlight it.
     */
    private val tvSparseBooleanArraySelectedItems: SparseBooleanArray = SparseBooleanArray()
    /**
     * Radio marks per adapter position. bind stores true for lines flagged
     * isItemIsDeliveredRadioButton and false for the others, and onBindViewHolder shows the radio
     * button only where the mark is true.
     */
    private val rbSparseBooleanArraySelectedItems: SparseBooleanArray = SparseBooleanArray()
    /**
     * Check box marks per adapter position. bind stores true for lines flagged
     * isItemIsDeliveredCheckBox and false for the others, and onBindViewHolder ticks the box only
     * where the mark is true.
     */
    private val cbSparseBooleanArraySelectedItems: SparseBooleanArray = SparseBooleanArray()

    // Used to ignore repeated text clicks within 500 ms
    private var mLastClickTime: Long = 0
    /**
     * The modes are compared against SINGLE_SELECTION (1) and MULTIPLE_SELECTION (0). The text
     * highlight starts in single mode, so only one row stays highlighted, while radio and check
     * box marks start in multiple mode and accumulate. A value other than 0 or 1 matches neither
     * branch in the manage helpers, so no mark is stored.
     */
    private var currentTvSelectionMode: Int = 1     // = single list selection mode
    private var currentRbSelectionMode: Int = 0     // = multiple list selection mode
    private var currentCbSelectionMode: Int = 0     // = multiple list selection mode
    private val SINGLE_SELECTION = 1
    private var MULTIPLE_SELECTION = 0

    /**
     * Rows inserted or removed (the screen's notifyItemInserted/Removed, or a submitted list) move
     * the marks of the rows below them, so each mark stays on its own row.
     */
    init {
        // The observer is registered on this adapter itself, so it hears both ListAdapter's diff
        // results and explicit notifyItemRangeInserted/Removed calls. onItemRangeMoved and
        // onItemRangeChanged are not overridden, so moves and changes leave the keys of the marks
        // as they are.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = moveSelectedItems(positionStart, itemCount, false)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = moveSelectedItems(positionStart, itemCount, true)
        })
    }

    /**
     * Each array is rebuilt into a fresh SparseBooleanArray, so a shifted key cannot land on a key
     * that has not been read yet. Keys before positionStart stay put. On insert, every later key
     * moves up by itemCount, including positionStart itself. On removal, keys inside the removed
     * range match no branch and are dropped, and keys after it move down. Example: with marks at
     * 2, 5 and 9, inserting 2 rows at 4 gives 2, 7 and 11; removing 3 rows at 4 (rows 4 to 6)
     * gives 2 and 6, and 5 is dropped.
     */
    private fun moveSelectedItems(positionStart: Int, itemCount: Int, removed: Boolean) {
        for (array in arrayOf(tvSparseBooleanArraySelectedItems, rbSparseBooleanArraySelectedItems, cbSparseBooleanArraySelectedItems)) {
            val moved = SparseBooleanArray()
            for (i in 0 until array.size()) {
                val key = array.keyAt(i)
                when {
                    key < positionStart -> moved.put(key, array.valueAt(i))
                    !removed -> moved.put(key + itemCount, array.valueAt(i))
                    key >= positionStart + itemCount -> moved.put(key - itemCount, array.valueAt(i))
                }
            }
            // The result is copied back into the same object rather than assigned, because the
            // fields are vals and the manage helpers and bind routines work on these same
            // instances.
            array.clear()
            for (i in 0 until moved.size()) array.put(moved.keyAt(i), moved.valueAt(i))
        }
    }

    /**
     * One holder class serves every line type. Each bind routine looks up cl_root, tv, rb and cb
     * with findViewById on every bind, so every layout chosen in onCreateViewHolder must provide
     * at least tv, whose text is always set.
     */
    inner class ViewDeliveriesRvHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Customer
         */
        private fun bindCustomer(screenLine: ScreenLine, position: Int) {
            // Binds a line with the full set: text handlers, then the radio button or the check
            // box depending on isCheckBoxInUse. Driver message, delivery exception and combined
            // lines repeat these steps with small differences in the not-in-use branches.
            val layout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            // The row text is whatever ScreenLine.toString returns; no other field is formatted
            // here.
            textView.text = screenLine.toString()

            textView.setOnClickListener {
                // mLastClickTime lives on the adapter, so the 500 ms window is shared by all rows:
                // a tap on one row soon after a tap on another is ignored too. The time is updated
                // even for ignored taps, so steady tapping keeps being ignored. Example: after a
                // tap that runs at 1000 ms, taps at 1300 and 1700 are dropped because each comes
                // under 500 ms after the previous tap, and a tap at 2300 runs.
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    // Callbacks and the selection arrays use bindingAdapterPosition, read at the
                    // moment of the tap.
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // Setting isSelected gives the highlight at once. The mark stored just above
                    // is what restores it when onBindViewHolder rebinds the row.
                    layout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            textView.setOnLongClickListener {
                // Long presses skip the 500 ms check and do not update mLastClickTime, so a tap
                // right after a long press is not held back by it.
                rvOnItemClickListener.rvOnTextLongClick(screenLine, bindingAdapterPosition)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                layout.isSelected = true
                // Returning true consumes the long press, so the click listener above does not
                // also run when the finger lifts.
                true
            }
            // When the check box is not in use, the radio button mirrors
            // isItemIsDeliveredRadioButton and the flag is written into the radio marks at
            // bindingAdapterPosition. In the default multiple mode, the true case simply stores
            // true. onBindViewHolder runs right after bind and sets the radio button again from
            // these marks.
            when (screenLine.isCheckBoxInUse) {
                false -> {
                    when (screenLine.isItemIsDeliveredRadioButton) {
                        true -> {
                            manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                            radioButton.visibility = View.VISIBLE
                            radioButton.isChecked = true
                            radioButton.isEnabled = true
                        }
                        else -> {
                            // A false entry is stored rather than deleted. The single-selection
                            // loops act only on true values, so they pass over it.
                            rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                            radioButton.visibility = View.GONE
                            radioButton.isChecked = false
                            radioButton.isEnabled = false
                        }
                    }
                }
                else -> {
                    radioButton.visibility = View.GONE
                    radioButton.isChecked = false
                    radioButton.isEnabled = false
                }
            }
            when (screenLine.isCheckBoxInUse) {
                true -> {
                    // The listener is installed before isChecked is set below, so that set fires
                    // it. It reports only when the new state differs from
                    // isItemIsDeliveredCheckBox. Setting true on a delivered line, or false on an
                    // undelivered one, goes through the empty branches, so syncing the box never
                    // calls rvOnCheckBoxListener, while a user tap that disagrees with the flag
                    // reports the new state.
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        when (isChecked) {
                            true -> {
                                when (screenLine.isItemIsDeliveredCheckBox) {
                                    false -> {
                                        rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, true)
                                    }
                                    else -> {}
                                }
                            }
                            else -> {
                                when (screenLine.isItemIsDeliveredCheckBox) {
                                    true -> {
                                        rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, false)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    when (screenLine.isItemIsDeliveredCheckBox) {
                        true -> {
                            manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                            checkBox.visibility = View.VISIBLE
                            checkBox.isChecked = true
                            checkBox.isEnabled = true
                        }
                        else -> {
                            cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                            checkBox.visibility = View.VISIBLE
                            checkBox.isChecked = false
                            checkBox.isEnabled = true
                        }
                    }
                }
                else -> {
                    // The listener is removed before isChecked is cleared, so a listener left by a
                    // line that this recycled view showed before does not report that line.
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.visibility = View.GONE
                    checkBox.isChecked = false
                    checkBox.isEnabled = false
                }
            }
        }
        /**
         * Delivery Instruction
         */
        private fun bindDeliveryInstruction(screenLine: ScreenLine, position: Int) {
            // Only the text is bound. No tap handlers are set, and the radio button and check box
            // get their state only from onBindViewHolder.
            val layout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()
        }
        /**
         * Product
         */
        private fun bindProduct(screenLine: ScreenLine, position: Int) {
            // Products get text tap and long-press handling, but the radio button and check box
            // are not touched here. Their state comes only from isCheckBoxInUse and the marks in
            // onBindViewHolder.
            val layout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            textView.setOnClickListener {
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    layout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            textView.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, bindingAdapterPosition)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                layout.isSelected = true
                true
            }
        }
        /**
         * Credit Limit
         */
        private fun bindCreditLimit(screenLine: ScreenLine, position: Int) {
            // Credit limit lines show text only, with no tap handlers.
            val layout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()
        }
        /**
         * Driver Message
         */
        private fun bindDriverMessage(screenLine: ScreenLine, position: Int) {
            // Same steps as the customer routine: text handlers, then the radio button or check
            // box from the line's flags.
            val layout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            textView.setOnClickListener {
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    layout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }

            textView.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, bindingAdapterPosition)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                layout.isSelected = true
                true
            }
            when (screenLine.isCheckBoxInUse) {
                false -> {
                    when (screenLine.isItemIsDeliveredRadioButton) {
                        true -> {
                            manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                            radioButton.visibility = View.VISIBLE
                            radioButton.isChecked = true
                            radioButton.isEnabled = true
                        }
                        else -> {
                            rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                            radioButton.visibility = View.GONE
                            radioButton.isChecked = false
                            radioButton.isEnabled = false
                        }
                    }
                }
                else -> {
                    radioButton.visibility = View.GONE
                    radioButton.isChecked = false
                    radioButton.isEnabled = false
                }
            }
            when (screenLine.isCheckBoxInUse) {
                true -> {
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        when (isChecked) {
                            true -> {
                                when (screenLine.isItemIsDeliveredCheckBox) {
                                    false -> {
                                        rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, true)
                                    }
                                    else -> {}
                                }
                            }
                            else -> {
                                when (screenLine.isItemIsDeliveredCheckBox) {
                                    true -> {
                                        rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, false)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    when (screenLine.isItemIsDeliveredCheckBox) {
                        true -> {
                            manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                            checkBox.visibility = View.VISIBLE
                            checkBox.isChecked = true
                            checkBox.isEnabled = true
                        }
                        else -> {
                            cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                            checkBox.visibility = View.VISIBLE
                            checkBox.isChecked = false
                            checkBox.isEnabled = true
                        }
                    }
                }
                else -> {
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.visibility = View.GONE
                    checkBox.isChecked = false
                    checkBox.isEnabled = false
                }
            }
        }
        /**
         * Delivery Exception
         */
        private fun bindDeliveryException(screenLine: ScreenLine, position: Int) {
            // Differs from the customer routine only when isCheckBoxInUse is false: the check box
            // is left visible and enabled here, but onBindViewHolder then hides and disables it
            // for such lines.
            val layout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            textView.setOnClickListener {
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    layout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }

            textView.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, bindingAdapterPosition)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                layout.isSelected = true
                true
            }
            when (screenLine.isCheckBoxInUse) {
                false -> {
                    when (screenLine.isItemIsDeliveredRadioButton) {
                        true -> {
                            manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                            radioButton.visibility = View.VISIBLE
                            radioButton.isChecked = true
                            radioButton.isEnabled = true
                        }
                        else -> {
                            rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                            radioButton.visibility = View.GONE
                            radioButton.isChecked = false
                            radioButton.isEnabled = false
                        }
                    }
                }
                else -> {
                    radioButton.visibility = View.GONE
                    radioButton.isChecked = false
                    radioButton.isEnabled = false
                }
            }
            when (screenLine.isCheckBoxInUse) {
                true -> {
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        when (isChecked) {
                            true -> {
                                when (screenLine.isItemIsDeliveredCheckBox) {
                                    false -> {
                                        rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, true)
                                    }
                                    else -> {}
                                }
                            }
                            else -> {
                                when (screenLine.isItemIsDeliveredCheckBox) {
                                    true -> {
                                        rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, false)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    when (screenLine.isItemIsDeliveredCheckBox) {
                        true -> {
                            manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                            checkBox.visibility = View.VISIBLE
                            checkBox.isChecked = true
                            checkBox.isEnabled = true
                        }
                        else -> {
                            cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                            checkBox.visibility = View.VISIBLE
                            checkBox.isChecked = false
                            checkBox.isEnabled = true
                        }
                    }
                }
                else -> {
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = false
                    checkBox.isEnabled = true
                }
            }
        }
        /**
         * Driver Message And Exception
         */
        private fun bindDriverMessageAndDeliveryException(screenLine: ScreenLine, position: Int) {
            // Like the customer routine, except that a check box not in use is hidden but left
            // enabled here; onBindViewHolder then disables it.
            val layout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            textView.setOnClickListener {
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    layout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }

            textView.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, bindingAdapterPosition)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                layout.isSelected = true
                true
            }
            when (screenLine.isCheckBoxInUse) {
                false -> {
                    when (screenLine.isItemIsDeliveredRadioButton) {
                        true -> {
                            manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                            radioButton.visibility = View.VISIBLE
                            radioButton.isChecked = true
                            radioButton.isEnabled = true
                        }
                        else -> {
                            rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                            radioButton.visibility = View.GONE
                            radioButton.isChecked = false
                            radioButton.isEnabled = false
                        }
                    }
                }
                else -> {
                    radioButton.visibility = View.GONE
                    radioButton.isChecked = false
                    radioButton.isEnabled = false
                }
            }
            when (screenLine.isCheckBoxInUse) {
                true -> {
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        when (isChecked) {
                            true -> {
                                when (screenLine.isItemIsDeliveredCheckBox) {
                                    false -> {
                                        rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, true)
                                    }
                                    else -> {}
                                }
                            }
                            else -> {
                                when (screenLine.isItemIsDeliveredCheckBox) {
                                    true -> {
                                        rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, false)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    when (screenLine.isItemIsDeliveredCheckBox) {
                        true -> {
                            manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                            checkBox.visibility = View.VISIBLE
                            checkBox.isChecked = true
                            checkBox.isEnabled = true
                        }
                        else -> {
                            cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                            checkBox.visibility = View.VISIBLE
                            checkBox.isChecked = false
                            checkBox.isEnabled = true
                        }
                    }
                }
                else -> {
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.visibility = View.GONE
                    checkBox.isChecked = false
                    checkBox.isEnabled = true
                }
            }
        }
        /**
         * Customer On Holiday With Or Without Notification (CUST_NTFN_HOLIDAY)
         */
        private fun bindCustomerOnHolidayOrNTFN(screenLine: ScreenLine, position: Int) {
            // Text only. Whether this row is visible is decided in onBindViewHolder by the holiday
            // rule, which acts on TYPE_SEVENTEEN lines.
            val layout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()
        }
        /**
         * Unknown Type
         */
        private fun bindUnknown(screenLine: ScreenLine, position: Int) {
            // Used for any type code without its own branch. Such rows use the light green layout
            // that TYPE_TWO also uses.
            val layout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()
        }

        /**
         * This function is a bind function and is called within onBindViewHolder.
         */
        fun bind(screenLine: ScreenLine, position: Int) {
            // Types 1 and 8 share bindProduct, and types 3 and 14 share bindDeliveryInstruction,
            // matching the shared layouts in onCreateViewHolder. Example: a type 8 line is
            // inflated with the white bold layout and bound as a product, and a type 4 line falls
            // to bindUnknown.
            when (screenLine.type) {
                TYPE_ONE -> {
                    bindProduct(screenLine, position)
                }
                TYPE_TWO -> {
                    bindCustomer(screenLine, position)
                }
                TYPE_THREE -> {
                    bindDeliveryInstruction(screenLine, position)
                }
                TYPE_FIVE -> {
                    bindDriverMessage(screenLine, position)
                }
                TYPE_EIGHT -> {
                    bindProduct(screenLine, position)
                }
                TYPE_TWELVE -> {
                    bindCreditLimit(screenLine, position)
                }
                TYPE_FOURTEEN -> {
                    bindDeliveryInstruction(screenLine, position)
                }
                TYPE_FIFTEEN -> {
                    bindDeliveryException(screenLine, position)
                }
                TYPE_SIXTEEN -> {
                    bindDriverMessageAndDeliveryException(screenLine, position)
                }
                TYPE_SEVENTEEN -> {
                    bindCustomerOnHolidayOrNTFN(screenLine, position)
                }
                else -> {
                    bindUnknown(screenLine, position)
                }
            }
        }
    }

    /**
     * This function is called when the RecyclerView needs a new ViewHolder—which it uses to display items in the list.
     *
     * A layoutResource is provided for the differing items, and it used to put together a ViewHolder which is then returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewDeliveriesRvHolder {
        // viewType is the value getItemViewType returned, which is the line's type. The else
        // layout is the same one TYPE_TWO uses.
        val layoutResource: Int = when (viewType) {
            TYPE_ONE -> {
                R.layout.item_view_white_orange_border_text_bold
            }
            TYPE_TWO -> {
                R.layout.item_view_light_green_orange_border_text_bold
            }
            TYPE_THREE -> {
                R.layout.item_view_yellow_b_orange_border_text_pink_b_italic
            }
            TYPE_FIVE -> {
                R.layout.item_view_purple_orange_border_text_white
            }
            TYPE_EIGHT -> {
                R.layout.item_view_white_orange_border_text_bold
            }
            TYPE_TWELVE -> {
                R.layout.item_view_red_currant_orange_border_text_yellow_lemon
            }
            TYPE_FOURTEEN -> {
                R.layout.item_view_yellow_b_orange_border_text_pink_b_italic
            }
            TYPE_FIFTEEN -> {
                R.layout.item_view_orange_orange_border_text_white
            }
            TYPE_SIXTEEN -> {
                R.layout.item_view_purple_orange_orange_border_text_white
            }
            TYPE_SEVENTEEN -> {
                R.layout.item_view_currant_orange_border_text_white
            }
            else -> {
                R.layout.item_view_light_green_orange_border_text_bold
            }
        }
        val inflatedView: View = LayoutInflater.from(parent.context).inflate(layoutResource, parent, false)
        // Lets the row take focus in touch mode as well as through keys.
        inflatedView.isFocusable = true
        inflatedView.isFocusableInTouchMode = true
        return ViewDeliveriesRvHolder(inflatedView)
    }

    /**
     * Here the data is passed to the bindViewHolder and the visibility of the holder is manipulated.
     */
    override fun onBindViewHolder(holder: ViewDeliveriesRvHolder, position: Int) {
        // bind stores radio and check box marks keyed by bindingAdapterPosition, and the code
        // below reads marks keyed by position, overwriting the widget states bind just set.
        val currentScreenLine = getItem(position)
        holder.bind(currentScreenLine, position)
        val layout = holder.itemView.findViewById<ConstraintLayout>(R.id.cl_root)
        val textView = holder.itemView.findViewById<TextView>(R.id.tv)
        val radioButton = holder.itemView.findViewById<RadioButton>(R.id.rb)
        val checkBox = holder.itemView.findViewById<CheckBox>(R.id.cb)

        /**
         * Gets context from ResourceHelper
         */
        val context: Context? = getContext()
        /**
         * Gets shared preferences
         */
        val showHolidayOrNotificationConfigOption: Boolean = getSharedPreferenceBoolValue(context, "ShowViewCustomerOnHolidayNtfn")
        // The three options are read again on every bind. A missing context, an empty name or a
        // failed read each give false, which counts as the option being off.
        val showHasOrdersConfigOption: Boolean = getSharedPreferenceBoolValue(context, "ShowViewCustomersWithOrders")
        val showHasCurrentDeliveryDayConfigOption: Boolean = getSharedPreferenceBoolValue(context, "ShowViewCustomersWithCurrentDeliveryDay")
        /**
         * Figures out which line types are contained in the current screen line's integer list.
         */
        val containsTypeProd: Boolean = currentScreenLine.integerArrayList.contains(TYPE_ONE)
        val containsTypeCustomer: Boolean = currentScreenLine.integerArrayList.contains(TYPE_TWO)
        val containsTypeText: Boolean = currentScreenLine.integerArrayList.contains(TYPE_THREE)
        val containsTypeWklyOrd: Boolean = currentScreenLine.integerArrayList.contains(TYPE_EIGHT)
        val containsTypeCreditLimit: Boolean = currentScreenLine.integerArrayList.contains(TYPE_TWELVE)
        val containsTypeDeliveryDetails: Boolean = currentScreenLine.integerArrayList.contains(TYPE_FOURTEEN)
        val containsTypeDexc: Boolean = currentScreenLine.integerArrayList.contains(TYPE_FIFTEEN)
        val containsTypeDmsgExc: Boolean = currentScreenLine.integerArrayList.contains(TYPE_SIXTEEN)
        val containsTypeCustNtfnHoliday: Boolean = currentScreenLine.integerArrayList.contains(TYPE_SEVENTEEN)
        // These two flags test integerArrayList for 35 and 36, and they are what the two
        // visibility calls below use. They check the line's integer list, not its own type.
        val containsTypeWithOrders: Boolean = currentScreenLine.integerArrayList.contains(35)
        val containsTypeWithCurrentDeliveryDay: Boolean = currentScreenLine.integerArrayList.contains(36)
        /**
         * The functions below are used to both show and hide the different customer layout types.
         */
        showOrHideLayoutForOnBindViewHolder(
            currentHolder = holder,
            containsForFirstValue = containsTypeWithOrders,
            sharedPreferenceFirstValue = showHasOrdersConfigOption,
            sharedPreferenceSecondValue = showHasCurrentDeliveryDayConfigOption,
            currentType = currentScreenLine.type,
            requiredType = TYPE_SEVENTEEN,
            sharedPreferenceShowHolidayLayout = showHolidayOrNotificationConfigOption
        )

        // The two calls swap which option comes first. With both options off, both calls show the
        // row and apply the holiday rule. With only showHasOrdersConfigOption on, the first call
        // shows the row if 35 is listed and hides it otherwise, and the second does nothing. With
        // only showHasCurrentDeliveryDayConfigOption on, the roles swap and 36 decides. With both
        // on, the second call runs last, so 36 alone decides.
        showOrHideLayoutForOnBindViewHolder(
            currentHolder = holder,
            containsForFirstValue = containsTypeWithCurrentDeliveryDay,
            sharedPreferenceFirstValue = showHasCurrentDeliveryDayConfigOption,
            sharedPreferenceSecondValue = showHasOrdersConfigOption,
            currentType = currentScreenLine.type,
            requiredType = TYPE_SEVENTEEN,
            sharedPreferenceShowHolidayLayout = showHolidayOrNotificationConfigOption
        )

        Timber.d("\nonBindViewHolder\n" +
                "containsTypePROD: $containsTypeProd\n" +
                "containsTypeCUST: $containsTypeCustomer\n" +
                "containsTypeTEXT: $containsTypeText\n" +
                "containsTypeWKLYORD: $containsTypeWklyOrd\n" +
                "containsTypeCREDIT_LIMIT: $containsTypeCreditLimit\n" +
                "containsTypeDELIVERY_DETAILS: $containsTypeDeliveryDetails\n" +
                "containsTypeDEXC: $containsTypeDexc\n" +
                "containsTypeDMSGEXC: $containsTypeDmsgExc\n" +
                "containsTypeCUST_NTFN_HOLIDAY: $containsTypeCustNtfnHoliday\n" +
                "containsTypeWITH_ORDERS: $containsTypeWithOrders\n" +
                "containsTypeWITH_CURRENT_DELIVERY_DAY: $containsTypeWithCurrentDeliveryDay\n" +
                "showHasOrdersLayout: $showHasOrdersConfigOption\n" +
                "showHasCurrentDeliveryDayLayout: $showHasCurrentDeliveryDayConfigOption")

        // A missing or false entry reads as false and the row is drawn unhighlighted. This is how
        // a notifyItemChanged after a mark is deleted clears the highlight.
        layout.isSelected = tvSparseBooleanArraySelectedItems.get(position, false)

        // The radio button shows only when its mark is true. A check box in use stays visible and
        // enabled in both branches below, and only its checked state follows the mark.
        when (currentScreenLine.isCheckBoxInUse) {
            false -> {
                when (rbSparseBooleanArraySelectedItems.get(position, false)) {
                    true -> {
                        radioButton.visibility = View.VISIBLE
                        radioButton.isChecked = true
                        radioButton.isEnabled = true
                    }
                    else -> {
                        radioButton.visibility = View.GONE
                        radioButton.isChecked = false
                        radioButton.isEnabled = false
                    }
                }
            }
            else -> {
                radioButton.visibility = View.GONE
                radioButton.isChecked = false
                radioButton.isEnabled = false
            }
        }

        // Where bind installed a check box listener, it is still attached here. Setting isChecked
        // can therefore report through rvOnCheckBoxListener when the mark differs from
        // isItemIsDeliveredCheckBox.
        when (currentScreenLine.isCheckBoxInUse) {
            true -> {
                when (cbSparseBooleanArraySelectedItems.get(position, false)) {
                    true -> {
                        checkBox.visibility = View.VISIBLE
                        checkBox.isChecked = true
                        checkBox.isEnabled = true
                    }
                    else -> {
                        checkBox.visibility = View.VISIBLE
                        checkBox.isChecked = false
                        checkBox.isEnabled = true
                    }
                }
            }
            else -> {
                checkBox.visibility = View.GONE
                checkBox.isChecked = false
                checkBox.isEnabled = false
            }
        }
    }

    /**
     * Used to determine the type of each item in the RecyclerView. Each integer type is set within
     * the ScreenLine object.
     */
    override fun getItemViewType(position: Int): Int {
        // The view type returned is the line's own type code, so RecyclerView keeps holders apart
        // per type and onCreateViewHolder receives that code.
        val item: ScreenLine = getItem(position)
        Timber.d("item type: $${item.getType()}")
        return item.getType()
    }

    /**
     * Callers pass tvSparseBooleanArraySelectedItems, so the array cleared and the field written
     * are one object. In single mode, every true mark is deleted and its row refreshed before the
     * new position is marked, and false entries stay. Example: with marks {2: true, 6: true, 8:
     * false}, a tap on row 4 deletes 6 and then 2, notifies both rows, and leaves {4: true, 8:
     * false}.
     */
    fun manageSparseBooleanArrayDataForTextView(_sparseBooleanArray: SparseBooleanArray, _position: Int) {
        // The clearing loop runs from the last index down because delete shifts the entries after
        // the removed one. Going upward would skip the entry that moves into the deleted index.
        when (currentTvSelectionMode) {
            /**
             * If we are in currentTvSelectionType == single selection type (== SINGLE_SELECTION == 1).
             */
            SINGLE_SELECTION -> {
                /**
                 * If there is any currently selected items.
                 */
                if (_sparseBooleanArray.size() != 0) {
                    /**
                     * Here we manage the user interface highlight effect:
                     *
                     * If a user selects a TextView and then also selects another TextView, the first selected TextView will be deselected.
                     */
                    for (i in _sparseBooleanArray.size() - 1 downTo 0) {
                        /**
                         * If the SparseBooleanArray within tv class array (for holding highlighted items) contains is true, ie item is highlighted we enter this if statement.
                         */
                        if (_sparseBooleanArray.valueAt(i)) {
                            /**
                             * Get the previous last highlighted items key (where the key is the position of the TextView in the RecyclerView as well as in this SparseBooleanArray).
                             */
                            val key: Int = _sparseBooleanArray.keyAt(i)
                            /**
                             * Get the value (true or false) of the key stored in _sparseBooleanArray in the tv class.
                             */
                            val keyValue: Boolean = _sparseBooleanArray.get(key)

                            /**
                             * Clear the last highlighted text by deleting the current key stored in _sparseBooleanArray and
                             * then we call notifyItemChanged so the RecyclerView rebinds this text, which deselects/unhighlights it.
                             */
                            _sparseBooleanArray.delete(key)
                            notifyItemChanged(key)
                        }
                    }
                }
                /**
                 * Put the current position in the parent list
                 */
                tvSparseBooleanArraySelectedItems.put(_position, true)
            }
            /**
             * If we are in currentTvSelectionType == multiple selection type (== MULTIPLE_SELECTION == 0).
             */
            MULTIPLE_SELECTION -> {
                // Multiple mode adds the mark without touching the others. Text marks are removed
                // only by single-mode selection, by switchSelectionType, or by a row removal
                // passed through moveSelectedItems.
                tvSparseBooleanArraySelectedItems.put(_position, true)
            }
        }
    }

    /**
     * Same steps as the text helper, applied to radio marks under currentRbSelectionMode. It is
     * called from the bind routines when a line is flagged delivered, so in single mode binding
     * such a line clears the radio marks of other rows.
     */
    fun manageSparseBooleanArrayDataForRadioButton(_sparseBooleanArray: SparseBooleanArray, _position: Int) {
          when (currentRbSelectionMode) {
              /**
               * If we are in currentRbSelectionType == single selection type (== SINGLE_SELECTION == 1).
               */
            SINGLE_SELECTION -> {
                /**
                 * If there is any currently selected items.
                 */
                if (_sparseBooleanArray.size() != 0) {
                    /**
                     * Here we manage the user interface highlight effect:
                     *
                     * If a user selects a RadioButton and then also selects another RadioButton, the first selected RadioButton will be deselected.
                     */
                    for (i in _sparseBooleanArray.size() - 1 downTo 0) {
                        /**
                         * If the value at this index is true, ie item is highlighted we enter this if statement.
                         */
                        if (_sparseBooleanArray.valueAt(i)) {
                            /**
                             * Get the previous last highlighted items key (where the key is the position of the RadioButton in the RecyclerView as well as in this SparseBooleanArray).
                             */
                            val key: Int = _sparseBooleanArray.keyAt(i)
                            /**
                             * Get the value (true or false) of the key stored in _sparseBooleanArray in the rb class array.
                             */
                            val keyValue: Boolean = _sparseBooleanArray.get(key)

                            /**
                             * Clear the last highlighted item by deleting the current key stored in _sparseBooleanArray and
                             * then we call notifyItemChanged so the RecyclerView rebinds this RadioButton, which deselects/unhighlights it.
                             */
                            _sparseBooleanArray.delete(key)
                            notifyItemChanged(key)
                        }
                    }
                }
                /**
                 * Put the current position in the parent list
                 */
                rbSparseBooleanArraySelectedItems.put(_position, true)
            }
              /**
               * If we are in currentRbSelectionType == multiple selection type (== MULTIPLE_SELECTION == 0).
               */
            MULTIPLE_SELECTION -> {
                rbSparseBooleanArraySelectedItems.put(_position, true)
            }
        }
    }

    /**
     * Same steps again, applied to check box marks under currentCbSelectionMode. It is called from
     * the bind routines for lines flagged isItemIsDeliveredCheckBox.
     */
    fun manageSparseBooleanArrayDataForCheckBox(_sparseBooleanArray: SparseBooleanArray, _position: Int) {
        when (currentCbSelectionMode) {
            /**
             * If we are in currentCbSelectionType == single selection type (== SINGLE_SELECTION == 1).
             */
            SINGLE_SELECTION -> {
                /**
                 * If there is any currently selected items.
                 */
                if (_sparseBooleanArray.size() != 0) {
                    /**
                     * Here we manage the user interface highlight effect:
                     *
                     * If a user selects a CheckBox and then also selects another CheckBox, the first selected CheckBox will be deselected.
                     */
                    for (i in _sparseBooleanArray.size() - 1 downTo 0) {
                        /**
                         * If the value at this index is true, ie item is highlighted we enter this if statement.
                         */
                        if (_sparseBooleanArray.valueAt(i)) {
                            /**
                             * Get the previous last highlighted items key (where the key is the position of the CheckBox in the RecyclerView as well as in this SparseBooleanArray).
                             */
                            val key: Int = _sparseBooleanArray.keyAt(i)
                            /**
                             * Get the value (true or false) of the key stored in _sparseBooleanArray in the cb class array.
                             */
                            val keyValue: Boolean = _sparseBooleanArray.get(key)

                            /**
                             * Clear the last highlighted item by deleting the current key stored in _sparseBooleanArray and
                             * then we call notifyItemChanged so the RecyclerView rebinds this CheckBox, which deselects/unhighlights it.
                             */
                            _sparseBooleanArray.delete(key)
                            notifyItemChanged(key)
                        }
                    }
                }
                /**
                 * Put the current position in the parent list
                 */
                cbSparseBooleanArraySelectedItems.put(_position, true)
            }
            /**
             * If we are in currentCbSelectionType == multiple selection type (== MULTIPLE_SELECTION == 0).
             */
            MULTIPLE_SELECTION -> {
                cbSparseBooleanArraySelectedItems.put(_position, true)
            }
        }
    }

    /**
     * This function is used to switch current selection type variable to either MULTIPLE_SELECTION == 0 or SINGLE_SELECTION == 1. <br><br>
     */
    fun switchSelectionType(_tvSelectionType: Int) {
        // Only the text mode changes; the radio and check box modes keep their values. Every true
        // text mark is deleted and its row refreshed, so switching either way starts with no
        // highlighted rows, and false entries are left. A value other than 0 or 1 makes later text
        // taps store no mark.
        currentTvSelectionMode = _tvSelectionType
        /**
         * If there is any currently selected items.
         */
        if (tvSparseBooleanArraySelectedItems.size() != 0) {
            /**
             * Here we clear the user interface highlight effect of every highlighted TextView.
             */
            for (i in tvSparseBooleanArraySelectedItems.size() - 1 downTo 0) {
                /**
                 * If the value at this index is true, ie item is highlighted we enter this if statement.
                 */
                if (tvSparseBooleanArraySelectedItems.valueAt(i)) {
                    /**
                     * Get the previous last highlighted items key (where the key is the position of the TextView in the RecyclerView as well as in this SparseBooleanArray).
                     */
                    val key: Int = tvSparseBooleanArraySelectedItems.keyAt(i)
                    /**
                     * Get the value (true or false) of the key stored in the tv class array.
                     */
                    val keyValue: Boolean = tvSparseBooleanArraySelectedItems.get(key)

                    /**
                     * Clear the last highlighted text by deleting the current key stored in the tv class array and
                     * then we call notifyItemChanged so the RecyclerView rebinds this TextView, which deselects/unhighlights it.
                     */
                    tvSparseBooleanArraySelectedItems.delete(key)
                    notifyItemChanged(key)
                }
            }
        }
    }

    /**
     * This function is used to get the context from the "ResourceHelper" class.
     */
    private fun getContext(): Context? {
        Timber.d("\ngetContext")
        var context: Context?
        try {
            // Any exception from ResourceHelper is logged and turned into a null context, which
            // the preference reader treats as every option being off.
            context = ResourceHelper.getInstance().context
        } catch (e: Exception) {
            Timber.e("\ngetContext\n" +
                    "Exception\n" +
                    "${e.localizedMessage}")
            context = null
        }
        return context
    }

    /**
     * This function is used to get configuration value from shared preferences.
     */
    private fun getSharedPreferenceBoolValue(context: Context?, sharedReferenceName: String): Boolean {
        Timber.d("\ngetSharedPreferenceBoolValue")
        var value: Boolean
        // A null context, an empty name and an exception from SystemParameterHelper all give
        // false. Callers therefore cannot tell an option set to false from one that could not be
        // read.
        when (context) {
            null -> {
                Timber.d("\ngetSharedPreferenceBoolValue\n" +
                        "Input value missing")
                value = false
            }
            else -> {
                when (sharedReferenceName.isEmpty()) {
                    true -> {
                        Timber.d("\ngetSharedPreferenceBoolValue\n" +
                                "Input value missing")
                        value = false
                    }
                    else -> {
                        try {
                            Timber.d("\ngetSharedPreferenceBoolValue\n" +
                                    "Returning value")
                            value = SystemParameterHelper.getSharedReferenceValueBoolean(sharedReferenceName ,context)
                        } catch (e: Exception) {
                            Timber.e("getSharedPreferenceBoolValue\n" +
                                    "Exception\n" +
                                    "$e")
                            value = false
                        }
                    }
                }
            }
        }
        return value
    }

    /**
     * Shows or hides the holder when its type is the required (holiday/notification) type,
     * depending on the given configuration value.
     */
    private fun showOrHideHolidayLayoutForOnBindViewHolder(currentType: Int, requiredType: Int, currentHolder: ViewDeliveriesRvHolder, sharedPreferenceValue: Boolean) {
        Timber.d("\nshowOrHideHolidayLayoutForOnBindViewHolder")
        // Acts only when currentType equals requiredType; every other type keeps the visibility
        // the caller set. With the option on, the row is shown at full width and wrapped height;
        // with it off, the row is hidden. Example: a type 17 line with
        // showHolidayOrNotificationConfigOption false ends up GONE even after the caller showed
        // it.
        when (sharedPreferenceValue) {
            true -> {
                when (currentType) {
                    requiredType -> {
                        try {
                            // The params are set again when showing because holders are recycled
                            // and may still carry the zero size from a line hidden earlier.
                            val layoutParams = RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT
                            )
                            currentHolder.itemView.visibility = View.VISIBLE
                            currentHolder.itemView.layoutParams = layoutParams
                        } catch (e: Exception) {
                            Timber.e("\nshowOrHideHolidayLayoutForOnBindViewHolder\n" +
                                    "Exception\n" +
                                    "${e.localizedMessage}")
                        }
                    }
                }
            }
            else -> {
                when (currentType) {
                    requiredType -> {
                        try {
                            // Hiding uses both GONE and 0 by 0 layout params, so the row takes no
                            // space in the list.
                            val layoutParams = RecyclerView.LayoutParams(
                                0,
                                0
                            )
                            currentHolder.itemView.visibility = View.GONE
                            currentHolder.itemView.layoutParams = layoutParams
                        } catch (e: Exception) {
                            Timber.e("\nshowOrHideHolidayLayoutForOnBindViewHolder\n" +
                                    "Exception\n" +
                                    "${e.localizedMessage}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the holder depending on whether the first configuration option is on and
     * the line contains the matching type; when neither option is on the holder is shown.
     */
    private fun showOrHideLayoutForOnBindViewHolder(currentHolder: ViewDeliveriesRvHolder, containsForFirstValue: Boolean, sharedPreferenceFirstValue: Boolean,
                                                    sharedPreferenceSecondValue: Boolean, currentType: Int, requiredType: Int, sharedPreferenceShowHolidayLayout: Boolean) {
        Timber.d("\nshowOrHideLayoutForOnBindViewHolder")
        // Any exception while setting visibility or params is logged, and the holder keeps the
        // state it had at that point.
        try {
            // Outcomes: first option on and the value listed, shown and then the holiday rule;
            // first option on and the value absent, hidden; first option off and second on,
            // untouched; both off, shown and then the holiday rule.
            when (sharedPreferenceFirstValue) {
                true -> {
                    when (containsForFirstValue) {
                        true -> {
                            val layoutParams = RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT
                            )
                            currentHolder.itemView.visibility = View.VISIBLE
                            currentHolder.itemView.layoutParams = layoutParams

                            showOrHideHolidayLayoutForOnBindViewHolder(
                                currentType = currentType,
                                requiredType = requiredType,
                                currentHolder = currentHolder,
                                sharedPreferenceValue = sharedPreferenceShowHolidayLayout
                            )
                        }
                        else -> {
                            val layoutParams = RecyclerView.LayoutParams(
                                0,
                                0
                            )
                            currentHolder.itemView.visibility = View.GONE
                            currentHolder.itemView.layoutParams = layoutParams
                        }
                    }
                }
                else -> {
                    when (sharedPreferenceSecondValue) {
                        // Leaving the holder untouched keeps the state set by the other call,
                        // where this option is first, or whatever the recycled view last had.
                        true -> {
                            // Do nothing
                        }
                        else -> {
                            val layoutParams = RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT
                            )
                            currentHolder.itemView.visibility = View.VISIBLE
                            currentHolder.itemView.layoutParams = layoutParams

                            showOrHideHolidayLayoutForOnBindViewHolder(
                                currentType = currentType,
                                requiredType = requiredType,
                                currentHolder = currentHolder,
                                sharedPreferenceValue = sharedPreferenceShowHolidayLayout
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("\nshowOrHideLayoutForOnBindViewHolder\n" +
                    "Exception\n" +
                    "$e")
        }
    }

    /**
     * This function is used to find the customer type within the current input screen array list.
     */
    private fun findAnyCustomerTypeScreenLinePosition(screenArray: ArrayList<ScreenLine>, urn: String): Int {
        // Scans in list order for the first line of type 2, 5, 15 or 16 whose getURN equals urn
        // and returns its index; other types are skipped even when their URN matches. Example: for
        // lines [type 1 urn B, type 2 urn B, type 15 urn B] and urn B, the result is 1. Index 0 is
        // returned for a match at the first line and also for an empty urn, no match or an
        // exception, so 0 alone does not show that a match was found.
        Timber.d("\nfindAnyCustomerTypeScreenLinePosition")
        var screenLinePosition: Int
        when (urn.isEmpty()) {
            false -> {
                try {
                    var temporaryScreenLine = -1
                    for ((position, item) in screenArray.withIndex()) {
                        if (item.type == TYPE_TWO || item.type == TYPE_FIFTEEN || item.type == TYPE_SIXTEEN || item.type == TYPE_FIVE) {
                            if (urn == item.getURN()) {
                                /**
                                 * If the current input line is a customer.
                                 */
                                temporaryScreenLine = position
                                // break keeps the first match, so later lines with the same URN
                                // are not considered.
                                break
                            }
                        }
                    }
                    when (temporaryScreenLine) {
                        -1 -> {
                            // -1 means no line matched, and it is mapped to 0 like the other
                            // failure paths.
                            screenLinePosition = 0
                        }
                        else -> {
                            Timber.d("\nfindAnyCustomerTypeScreenLinePosition\n" +
                                    "Position returned")
                            screenLinePosition = temporaryScreenLine
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("\nfindAnyCustomerTypeScreenLinePosition\n" +
                            "Exception:\n" +
                            "${e.localizedMessage}")
                    screenLinePosition = 0
                }
            }
            else -> {
                Timber.e("\nfindAnyCustomerTypeScreenLinePosition\n" +
                        "URN missing")
                screenLinePosition = 0
            }
        }
        return screenLinePosition
    }
}
