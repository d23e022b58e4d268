/*
 * Shows a list of ScreenLine rows in a RecyclerView. Each row's layout and bind routine are chosen
 * from the line's type code. Per-position selection and delivery state is kept in three
 * SparseBooleanArrays. On each bind, the holder's type-specific routine runs first: it wires
 * click, long-click and checkbox listeners and records radio-button and checkbox state.
 * onBindViewHolder then reads those arrays back to set the widgets and the row's selected look.
 * Text taps go to the supplied listener, then mark the row selected through single- or
 * multiple-selection logic. Rows of types 17 and 18 are shown or collapsed on every bind from two
 * boolean preferences.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliveryexceptionreport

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
 * ListAdapter holds the current list and diffs it through WordsComparator, and getItem(position)
 * returns the ScreenLine being bound. All click and checkbox events leave through
 * rvOnItemClickListener with the line and the holder's bindingAdapterPosition read at event time.
 */
class DeliveryExceptionReportRvListAdapter(private val rvOnItemClickListener: RvOnItemClickListener) :
    ListAdapter<ScreenLine, DeliveryExceptionReportRvListAdapter.DeliveryExceptionReportRvHolder>(WordsComparator()) {

    /**
     * Time of the last text tap, accepted or ignored, shared by every row, so the 500 ms debounce
     * applies across the whole list rather than per row. It starts at 0, so the first tap passes
     * once elapsedRealtime is at least 500.
     */
    private var mLastClickTime: Long = 0

    /**
     * Keys are adapter positions; true marks a row whose text was tapped or long-pressed.
     * onBindViewHolder reads it to restore the row's selected look after the holder is recycled.
     */
    private val tvSparseBooleanArraySelectedItems = SparseBooleanArray()
    /**
     * Positions whose radio button is shown and checked. The type-specific binds write it, and
     * onBindViewHolder reads it during the same bind.
     */
    private val rbSparseBooleanArraySelectedItems = SparseBooleanArray()
    /**
     * Positions whose checkbox is checked. The binds for types 2, 5, 15 and 16 write it from
     * isItemIsDeliveredCheckBox, and onBindViewHolder reads it back.
     */
    private val cbSparseBooleanArraySelectedItems = SparseBooleanArray()

    // Initial tvSelection mode
    private var currentTvSelectionMode = 1

    // TvSelection mode
    private val SINGLE_SELECTION = 1
    /**
     * Modes are compared by value: 1 means single and 0 means multiple, and any other mode value
     * makes the manage functions store nothing. Text selection starts in single mode, while the
     * radio-button and checkbox modes start in multiple mode.
     */
    private var MULTIPLE_SELECTION = 0

    // RbSelection mode
    private var currentRbSelectionMode = MULTIPLE_SELECTION

    // Initial cbSelection mode
    private var currentCbSelectionMode = MULTIPLE_SELECTION

    /**
     * View-type codes, returned by getItemViewType straight from ScreenLine.type. Each code picks
     * a layout in onCreateViewHolder and a routine in bind. Types 1 and 8 share a routine, as do 3
     * and 14; any other value falls back to the default layout and bindUnknown.
     */
    companion object {
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2
        private const val TYPE_THREE = 3
        private const val TYPE_FIVE = 5
        private const val TYPE_EIGHT = 8
        private const val TYPE_TWELVE = 12
        private const val TYPE_FOURTEEN = 14       // DELIVERY_INSTRUCTION_MESSAGES
        private const val TYPE_FIFTEEN = 15        // DELIVERY_EXCEPTIONS
        private const val TYPE_SIXTEEN = 16        // DRIVER_MESSAGE_DELIVERY_EXCEPTION
        private const val TYPE_SEVENTEEN = 17      // CUSTOMER_ON_HOLIDAY_OR_NTFN
        private const val TYPE_EIGHTEEN = 18       // DRIVER_DELIVERY_EXCEPTION_STAND_ALONE
    }

    /**
     * Inflates the layout without attaching it, since RecyclerView attaches the view itself.
     * Several types share a layout, yet each type keeps its own holder pool, because RecyclerView
     * pools holders by viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryExceptionReportRvHolder {

        // Unknown types get the same layout as type 2. Every layout must contain the ids cl_root,
        // tv, rb and cb, because the binds use the looked-up views without null checks.
        val layout: Int = when (viewType) {
            TYPE_ONE -> R.layout.item_view_white_orange_border_text_bold
            TYPE_TWO -> R.layout.item_view_light_green_orange_border_text_bold
            TYPE_THREE -> R.layout.item_view_yellow_b_orange_border_text_pink_b_italic
            TYPE_FIVE -> R.layout.item_view_purple_orange_border_text_white
            TYPE_EIGHT -> R.layout.item_view_white_orange_border_text_bold
            TYPE_TWELVE -> R.layout.item_view_red_currant_orange_border_text_yellow_lemon
            TYPE_FOURTEEN -> R.layout.item_view_yellow_b_orange_border_text_pink_b_italic   // DELIVERY_INSTRUCTION_MESSAGES
            TYPE_FIFTEEN -> R.layout.item_view_orange_orange_border_text_white           // DELIVERY_EXCEPTIONS
            TYPE_SIXTEEN -> R.layout.item_view_purple_orange_orange_border_text_white    // DRIVER_MESSAGE_DELIVERY_EXCEPTION
            TYPE_SEVENTEEN -> R.layout.item_view_currant_orange_border_text_white      // CUSTOMER_ON_HOLIDAY_OR_NTFN
            TYPE_EIGHTEEN -> R.layout.item_view_white_orange_border_text_bold          // DRIVER_DELIVERY_EXCEPTION_STAND_ALONE
            else -> R.layout.item_view_light_green_orange_border_text_bold
        }

        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // Lets the whole row take focus even in touch mode.
        view.isFocusable = true
        view.isFocusableInTouchMode = true

        return DeliveryExceptionReportRvHolder(view)
    }

    /**
     * Order matters here. holder.bind runs first and may write the radio-button and checkbox
     * arrays for this row. The code below then reads those arrays to set the widgets, so the final
     * widget state comes from the arrays rather than from the widget writes inside bind.
     */
    override fun onBindViewHolder(holder: DeliveryExceptionReportRvHolder, position: Int) {

        val current = getItem(position)
        holder.bind(current, position)
        val rootLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.cl_root)
        val tvWidget = holder.itemView.findViewById<TextView>(R.id.tv)
        val rbWidget = holder.itemView.findViewById<RadioButton>(R.id.rb)
        val cbWidget = holder.itemView.findViewById<CheckBox>(R.id.cb)

        // Preference settings
        val prefShowViewCustomerOnHolidayNtfnDeliveryExceptionReport = try {
            // Read on every bind. Any exception while reading counts as false, which collapses
            // type-17 rows.
            SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomerOnHolidayNtfnDeliveryExceptionReport", ResourceHelper.getInstance().context)
        } catch (e: Exception) {
            false
        }
        // Preference settings
        val prefShowViewDeliveryExceptionStandAloneDeliveryExceptionReport = try {
            // Same pattern for type-18 rows: a failed read collapses them.
            SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewDeliveryExceptionStandAloneDeliveryExceptionReport", ResourceHelper.getInstance().context)
        } catch (e: Exception) {
            false
        }

        // Both branches set layout params because holders are recycled within their type. A
        // type-17 holder collapsed to 0 x 0 earlier would stay collapsed unless MATCH_PARENT /
        // WRAP_CONTENT is restored when the preference is on. Rows of other types are not touched
        // here.
        if (prefShowViewCustomerOnHolidayNtfnDeliveryExceptionReport) {
            if (current.type == TYPE_SEVENTEEN) { // CUSTOMER_ON_HOLIDAY_OR_NTFN
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else {
            // GONE together with 0 x 0 layout params makes the row take no space. The line is
            // still bound and still counted in the adapter.
            if (current.type == TYPE_SEVENTEEN) { // CUSTOMER_ON_HOLIDAY_OR_NTFN
                holder.itemView.visibility = View.GONE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }

        // Same show-or-collapse handling for type-18 rows, driven by the second preference.
        if (prefShowViewDeliveryExceptionStandAloneDeliveryExceptionReport) {
            if (current.type == TYPE_EIGHTEEN) { // DRIVER_DELIVERY_EXCEPTION_STAND_ALONE
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else {
            if (current.type == TYPE_EIGHTEEN) { // DRIVER_DELIVERY_EXCEPTION_STAND_ALONE
                holder.itemView.visibility = View.GONE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }

        // Setup selection status
        rootLayout.isSelected = tvSparseBooleanArraySelectedItems.get(position, false)

        // The radio button shows only when checkboxes are not in use, this position is stored
        // as true and the row itself is marked delivered.
        if (!current.isCheckBoxInUse) {
            // RadioButton
            if (rbSparseBooleanArraySelectedItems.get(position, false) && current.isItemIsDeliveredRadioButton){
                rbWidget.visibility = View.VISIBLE
                rbWidget.isChecked = true
                rbWidget.isEnabled = true
            }else {
                rbWidget.visibility = View.GONE
                rbWidget.isChecked = false
                rbWidget.isEnabled = false
            }
        } else {
            rbWidget.visibility = View.GONE
            rbWidget.isChecked = false
            rbWidget.isEnabled = false
        }
        if (current.isCheckBoxInUse) {
            // For checkbox lines the checkbox is always visible and enabled; only its checked
            // state comes from the array. For example, an entry 4 -> true shows checked, and a
            // position with no entry shows unchecked. When the stored value matches what bind
            // already set, CompoundButton reports no change, so the listener bind attached is not
            // called again.
            if (cbSparseBooleanArraySelectedItems.get(position, false)){
                cbWidget.visibility = View.VISIBLE
                cbWidget.isChecked = true
                cbWidget.isEnabled = true
            }else {
                cbWidget.visibility = View.VISIBLE
                cbWidget.isChecked = false
                cbWidget.isEnabled = true
            }
        } else {
            cbWidget.visibility = View.GONE
            cbWidget.isChecked = false
            cbWidget.isEnabled = false
        }
    }

    /**
     * Returns ScreenLine.type unchanged, so the set of view types is exactly the set of type codes
     * present in the list.
     */
    override fun getItemViewType(position: Int): Int {
        // Grab the item and its type
        val item: ScreenLine = getItem(position)

        // Logs at debug level on every lookup, and RecyclerView looks types up during layout as
        // well as creation.
        Timber.d("item type: $${item.type}")

        return item.type
    }

    // Manage Sparse boolean array for text view
    fun manageSparseBooleanArrayDataForTextView(_sparseBooleanArray: SparseBooleanArray, _position: Int) {
        if (currentTvSelectionMode == SINGLE_SELECTION) {
            // get array and clear it
            if (_sparseBooleanArray.size() != 0) {
                val bulkMax = _sparseBooleanArray.size()
                // Walks indices from the end because delete removes an entry and shifts the later
                // ones down. Going downward keeps every index still to be visited valid. Entries
                // stored as false are kept.
                for (i in bulkMax - 1 downTo 0) {
                    val arrayItem = _sparseBooleanArray.valueAt(i)
                    if (arrayItem) {
                        // Gets the key from its index and use it to clear it
                        val _index = _sparseBooleanArray.keyAt(i)
                        _sparseBooleanArray[_index]
                        _sparseBooleanArray.delete(_index)

                        // Notify for rebind of each cleared item
                        notifyItemChanged(_index)
                    }
                }
            }
            tvSparseBooleanArraySelectedItems.put(_position,true)
        } else if (currentTvSelectionMode == MULTIPLE_SELECTION) {
            tvSparseBooleanArraySelectedItems.put(_position,true)
        }
    }

    // Manage Sparse boolean array for radio button
    fun manageSparseBooleanArrayDataForRadioButton(_sparseBooleanArray: SparseBooleanArray, _position: Int) {
        if (currentRbSelectionMode == SINGLE_SELECTION) {
            // get array and clear it
            if (_sparseBooleanArray.size() != 0) {
                val bulkMax = _sparseBooleanArray.size()
                // In single mode this clears every other stored radio entry, leaving at most one
                // true key, and rebinds each cleared row.
                for (i in bulkMax - 1 downTo 0) {
                    val arrayItem = _sparseBooleanArray.valueAt(i)
                    if (arrayItem) {
                        // Gets the key from its index and use it to clear it
                        val _index = _sparseBooleanArray.keyAt(i)
                        _sparseBooleanArray[_index]
                        _sparseBooleanArray.delete(_index)

                        // Notify for rebind of each cleared item
                        notifyItemChanged(_index)
                    }
                }
            }
            rbSparseBooleanArraySelectedItems.put(_position,true)
        } else if (currentRbSelectionMode == MULTIPLE_SELECTION) {
            rbSparseBooleanArraySelectedItems.put(_position,true)
        }
    }

    // Manage Sparse boolean array for check boxes
    fun manageSparseBooleanArrayDataForCheckBox(_sparseBooleanArray: SparseBooleanArray, _position: Int) {
        if (currentCbSelectionMode == SINGLE_SELECTION) {
            // get array and clear it
            if (_sparseBooleanArray.size() != 0) {
                val bulkMax = _sparseBooleanArray.size()
                for (i in bulkMax - 1 downTo 0) {
                    val arrayItem = _sparseBooleanArray.valueAt(i)
                    if (arrayItem) {
                        // Gets the key from its index and use it to clear it
                        val _index = _sparseBooleanArray.keyAt(i)
                        _sparseBooleanArray[_index]
                        _sparseBooleanArray.delete(_index)

                        // Notify for rebind of each cleared item
                        notifyItemChanged(_index)
                    }
                }
            }
            cbSparseBooleanArraySelectedItems.put(_position,true)
        } else if (currentCbSelectionMode == MULTIPLE_SELECTION) {
            cbSparseBooleanArraySelectedItems.put(_position,true)
        }
    }

    /**
     * Sets the text selection mode and drops every text selection, rebinding each cleared row so
     * its selected look goes away. Radio-button and checkbox state is kept. Passing 1 gives single
     * mode and 0 multiple mode; any other value makes later taps store no selection.
     */
    fun switchSelectionType(_tvSelectionType: Int) {
        currentTvSelectionMode = _tvSelectionType
        // Clear arrays when switching selection mode
        // get array and clear it
        if (tvSparseBooleanArraySelectedItems.size() != 0) {
            val bulkMax = tvSparseBooleanArraySelectedItems.size()
            // Walks downward for the same reason as the manage functions: each delete shifts the
            // later indices.
            for (i in bulkMax - 1 downTo 0) {
                val arrayItem = tvSparseBooleanArraySelectedItems.valueAt(i)
                if (arrayItem) {
                    // Gets the key from its index and use it to clear it
                    val _index = tvSparseBooleanArraySelectedItems.keyAt(i)
                    tvSparseBooleanArraySelectedItems[_index]
                    tvSparseBooleanArraySelectedItems.delete(_index)

                    // Notify for rebind of each cleared item
                    notifyItemChanged(_index)
                }
            }
        }
    }

    /**
     * Inner class, so its listeners can reach the adapter's arrays, debounce time, outside
     * listener and manage functions. Each routine looks up the same four widgets by id, though the
     * text-only routines use just the text view.
     */
    inner class DeliveryExceptionReportRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Binds product lines (types 1 and 8)
        private fun bindProduct(screenLine: ScreenLine, position: Int) {
            // Product lines get text and click handling only. They never write the radio-button or
            // checkbox arrays, so onBindViewHolder sets those widgets from whatever is already
            // stored for the position.
            val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvWidget = itemView.findViewById<TextView>(R.id.tv)
            val rbWidget = itemView.findViewById<RadioButton>(R.id.rb)
            val cbWidget = itemView.findViewById<CheckBox>(R.id.cb)

            tvWidget.text = screenLine.toString()
            tvWidget.setOnClickListener {
                // Ignore clicks within 500 ms of the previous one
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    // The outside listener is told first, then the row is recorded as selected and
                    // highlighted at once without waiting for a rebind.
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)

                    // The listener and the selection both use bindingAdapterPosition read at click
                    // time. bindingAdapterPosition is RecyclerView.NO_POSITION (-1)
                    // while the holder is being removed, and that key is stored as it is.
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rootLayout.isSelected = true
                }
                // Updated on every tap, including ignored ones, so steady tapping keeps being
                // ignored. Example: taps at 10000, 10300 and 10700 ms. The first passes; the
                // second comes 300 ms later, is ignored, and moves the mark to 10300; the third
                // comes 400 ms after that and is ignored too.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Long presses skip the debounce and leave mLastClickTime unchanged.
            tvWidget.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, bindingAdapterPosition)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                rootLayout.isSelected = true

                // Returning true consumes the long press, so Android does not also deliver a
                // normal click when the finger lifts.
                true
            }
        }

        private fun bindCustomer(screenLine: ScreenLine, position: Int) {
            // Used for type 2. Besides text clicks, it records delivery state for onBindViewHolder
            // to read back. A delivered radio-button line is stored as true through the radio
            // manage function, and an undelivered one as false. A checkbox line is stored
            // according to isItemIsDeliveredCheckBox.
            val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvWidget = itemView.findViewById<TextView>(R.id.tv)
            val rbWidget = itemView.findViewById<RadioButton>(R.id.rb)
            val cbWidget = itemView.findViewById<CheckBox>(R.id.cb)

            tvWidget.text = screenLine.toString()
            tvWidget.setOnClickListener {
                // Ignore clicks within 500 ms of the previous one
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tvWidget.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, bindingAdapterPosition)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                rootLayout.isSelected = true

                true
            }
            if (!screenLine.isCheckBoxInUse) {
                // RadioButton
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    rbWidget.visibility = View.VISIBLE
                    rbWidget.isChecked = true
                    rbWidget.isEnabled = true
                } else {
                    // Writes an explicit false, which overwrites any true left at this position by
                    // an earlier bind, so the row reads unchecked in onBindViewHolder.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition,false)

                    rbWidget.visibility = View.GONE
                    rbWidget.isChecked = false
                    rbWidget.isEnabled = false
                }
            } else {
                rbWidget.visibility = View.GONE
                rbWidget.isChecked = false
                rbWidget.isEnabled = false
            }
            if (screenLine.isCheckBoxInUse) {
                // CheckBox
                cbWidget.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // The listener reports only states that differ from the line's flag.
                        // Setting isChecked from the flag below fires it with a matching value,
                        // which is ignored: for a delivered line, true arrives with the flag true
                        // and no callback runs. A user tap that unchecks that line arrives as
                        // false with the flag still true, and calls rvOnCheckBoxListener(...,
                        // false).
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, false)
                        }
                    }
                }
                // The new listener is attached before isChecked is set. That way the assignment
                // below cannot reach a listener left on this recycled holder that still holds the
                // line it showed before.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    cbWidget.visibility = View.VISIBLE
                    cbWidget.isChecked = true
                    cbWidget.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition,false)

                    cbWidget.visibility = View.VISIBLE
                    cbWidget.isChecked = false
                    cbWidget.isEnabled = true
                }
            } else {
                // Clearing the listener before unchecking stops a listener from an earlier
                // checkbox line on this recycled holder from reporting the change.
                cbWidget.setOnCheckedChangeListener(null)
                cbWidget.visibility = View.GONE
                cbWidget.isChecked = false
                cbWidget.isEnabled = false
            }

        }

        private fun bindDeliveryInstruction(screenLine: ScreenLine, position: Int) {
            // Used for types 3 and 14: sets the text only, with no click handling and no array
            // writes.
            val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvWidget = itemView.findViewById<TextView>(R.id.tv)
            val rbWidget = itemView.findViewById<RadioButton>(R.id.rb)
            val cbWidget = itemView.findViewById<CheckBox>(R.id.cb)

            tvWidget.text = screenLine.toString()
        }

        private fun bindDeliveryException(screenLine: ScreenLine, position: Int) {
            // Used for type 15. Follows the same flow as the customer routine: text clicks first,
            // then radio-button or checkbox state recorded for onBindViewHolder to read back.
            val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvWidget = itemView.findViewById<TextView>(R.id.tv)
            val rbWidget = itemView.findViewById<RadioButton>(R.id.rb)
            val cbWidget = itemView.findViewById<CheckBox>(R.id.cb)

            tvWidget.text = screenLine.toString()
            tvWidget.setOnClickListener {
                // Ignore clicks within 500 ms of the previous one
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tvWidget.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, bindingAdapterPosition)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                rootLayout.isSelected = true

                true
            }
            if (!screenLine.isCheckBoxInUse) {
                // RadioButton
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    rbWidget.visibility = View.VISIBLE
                    rbWidget.isChecked = true
                    rbWidget.isEnabled = true
                } else {
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition,false)

                    rbWidget.visibility = View.GONE
                    rbWidget.isChecked = false
                    rbWidget.isEnabled = false
                }
            } else {
                rbWidget.visibility = View.GONE
                rbWidget.isChecked = false
                rbWidget.isEnabled = false
            }
            if (screenLine.isCheckBoxInUse) {
                // CheckBox
                cbWidget.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, false)
                        }
                    }
                }
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    cbWidget.visibility = View.VISIBLE
                    cbWidget.isChecked = true
                    cbWidget.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition,false)

                    cbWidget.visibility = View.VISIBLE
                    cbWidget.isChecked = false
                    cbWidget.isEnabled = true
                }
            } else {
                cbWidget.setOnCheckedChangeListener(null)
                cbWidget.visibility = View.VISIBLE
                cbWidget.isChecked = false
                cbWidget.isEnabled = true
            }
        }

        private fun bindCreditLimit(screenLine: ScreenLine, position: Int) {
            // Used for type 12: sets the text only.
            val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvWidget = itemView.findViewById<TextView>(R.id.tv)
            val rbWidget = itemView.findViewById<RadioButton>(R.id.rb)
            val cbWidget = itemView.findViewById<CheckBox>(R.id.cb)

            tvWidget.text = screenLine.toString()
        }

        private fun bindDriverMessage(screenLine: ScreenLine, position: Int) {
            // Used for type 5. Has the same text-click and delivery-state handling as the customer
            // routine, including the explicit false entries for undelivered lines.
            val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvWidget = itemView.findViewById<TextView>(R.id.tv)
            val rbWidget = itemView.findViewById<RadioButton>(R.id.rb)
            val cbWidget = itemView.findViewById<CheckBox>(R.id.cb)

            tvWidget.text = screenLine.toString()
            tvWidget.setOnClickListener {
                // Ignore clicks within 500 ms of the previous one
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tvWidget.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, bindingAdapterPosition)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                rootLayout.isSelected = true

                true
            }

            if (!screenLine.isCheckBoxInUse) {
                // RadioButton
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    rbWidget.visibility = View.VISIBLE
                    rbWidget.isChecked = true
                    rbWidget.isEnabled = true
                } else {
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition,false)

                    rbWidget.visibility = View.GONE
                    rbWidget.isChecked = false
                    rbWidget.isEnabled = false
                }
            } else {
                rbWidget.visibility = View.GONE
                rbWidget.isChecked = false
                rbWidget.isEnabled = false
            }
            if (screenLine.isCheckBoxInUse) {
                // CheckBox
                cbWidget.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, false)
                        }
                    }
                }
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    cbWidget.visibility = View.VISIBLE
                    cbWidget.isChecked = true
                    cbWidget.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition,false)

                    cbWidget.visibility = View.VISIBLE
                    cbWidget.isChecked = false
                    cbWidget.isEnabled = true
                }
            } else {
                cbWidget.setOnCheckedChangeListener(null)
                cbWidget.visibility = View.GONE
                cbWidget.isChecked = false
                cbWidget.isEnabled = false
            }
        }

        private fun bindDeliveryExceptionStandAlone(screenLine: ScreenLine, position: Int) {
            // Used for type 18: sets the text only. Whether the row is shown at all is decided in
            // onBindViewHolder from its preference.
            val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvWidget = itemView.findViewById<TextView>(R.id.tv)
            val rbWidget = itemView.findViewById<RadioButton>(R.id.rb)
            val cbWidget = itemView.findViewById<CheckBox>(R.id.cb)

            tvWidget.text = screenLine.toString()
        }

        private fun bindDriverMessageAndDeliveryException(screenLine: ScreenLine, position: Int) {
            // Used for type 16. Has the same text-click, radio-button and checkbox handling as the
            // customer and driver-message routines.
            val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvWidget = itemView.findViewById<TextView>(R.id.tv)
            val rbWidget = itemView.findViewById<RadioButton>(R.id.rb)
            val cbWidget = itemView.findViewById<CheckBox>(R.id.cb)

            tvWidget.text = screenLine.toString()
            tvWidget.setOnClickListener {
                // Ignore clicks within 500 ms of the previous one
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, bindingAdapterPosition)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tvWidget.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, bindingAdapterPosition)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                rootLayout.isSelected = true

                true
            }

            if (!screenLine.isCheckBoxInUse) {
                // RadioButton
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rbWidget.visibility = View.VISIBLE
                    rbWidget.isChecked = true
                    rbWidget.isEnabled = true
                } else {
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition,false)

                    rbWidget.visibility = View.GONE
                    rbWidget.isChecked = false
                    rbWidget.isEnabled = false
                }
            } else {
                rbWidget.visibility = View.GONE
                rbWidget.isChecked = false
                rbWidget.isEnabled = false
            }
            if (screenLine.isCheckBoxInUse) {
                // CheckBox
                cbWidget.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, bindingAdapterPosition, false)
                        }
                    }
                }
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cbWidget.visibility = View.VISIBLE
                    cbWidget.isChecked = true
                    cbWidget.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition,false)

                    cbWidget.visibility = View.VISIBLE
                    cbWidget.isChecked = false
                    cbWidget.isEnabled = true
                }
            } else {
                cbWidget.setOnCheckedChangeListener(null)
                cbWidget.visibility = View.GONE
                cbWidget.isChecked = false
                cbWidget.isEnabled = true
            }
        }

        private fun bindCustomerOnHolidayOrNTFN(screenLine: ScreenLine, position: Int) {
            // Used for type 17: sets the text only. onBindViewHolder shows or collapses the row
            // from its preference.
            val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvWidget = itemView.findViewById<TextView>(R.id.tv)
            val rbWidget = itemView.findViewById<RadioButton>(R.id.rb)
            val cbWidget = itemView.findViewById<CheckBox>(R.id.cb)

            tvWidget.text = screenLine.toString()
        }

        private fun bindUnknown(screenLine: ScreenLine, position: Int) {
            // Fallback for any type not listed in bind, matching the fallback layout chosen in
            // onCreateViewHolder.
            val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvWidget = itemView.findViewById<TextView>(R.id.tv)
            val rbWidget = itemView.findViewById<RadioButton>(R.id.rb)
            val cbWidget = itemView.findViewById<CheckBox>(R.id.cb)

            tvWidget.text = screenLine.toString()
        }

        /**
         * Dispatches on the same type code that getItemViewType returned, so each routine runs
         * against the layout inflated for that type. The position argument is passed along, but
         * the routines key the arrays and callbacks by bindingAdapterPosition instead.
         */
        fun bind(screenLine: ScreenLine, position: Int) {
            when (screenLine.type) {
                TYPE_ONE -> bindProduct(screenLine, position)
                TYPE_TWO -> bindCustomer(screenLine, position)
                TYPE_THREE -> bindDeliveryInstruction(screenLine, position)
                TYPE_FIVE -> bindDriverMessage(screenLine, position)
                TYPE_EIGHT -> bindProduct(screenLine, position)
                TYPE_TWELVE -> bindCreditLimit(screenLine, position)
                TYPE_FOURTEEN -> bindDeliveryInstruction(screenLine, position)                 // DELIVERY_INSTRUCTION_MESSAGES
                TYPE_FIFTEEN -> bindDeliveryException(screenLine, position)                    // DELIVERY_EXCEPTIONS
                TYPE_SIXTEEN -> bindDriverMessageAndDeliveryException(screenLine, position)    // DRIVER_MESSAGE_DELIVERY_EXCEPTION
                TYPE_SEVENTEEN -> bindCustomerOnHolidayOrNTFN(screenLine, position)            // CUSTOMER_ON_HOLIDAY_OR_NTFN
                TYPE_EIGHTEEN -> bindDeliveryExceptionStandAlone(screenLine, position)        // DRIVER_DELIVERY_EXCEPTION_STAND_ALONE
                else -> bindUnknown(screenLine, position)
            }
        }
    }
}
