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

/**
 * Each row's view type is its ScreenLine.type, so a holder is only recycled for rows of the same
 * type. Per-row selection state lives in the three position-keyed arrays below, not in the
 * ScreenLine.
 */
class EsopActivityRvListAdapter(private val rvOnItemClickListener: RvOnItemClickListener) :
    ListAdapter<ScreenLine, EsopActivityRvListAdapter.EsopActivityRvHolder>(WordsComparator()) {
    /**
     * This is shared by every row, so the 500 ms click guard applies across the whole list, not
     * per row.
     */
    private var mLastClickTime: Long = 0

    /**
     * Keys are adapter positions, not item identities, so inserting or removing rows leaves these
     * flags on whatever row now holds that position.
     */
    private val tvSparseBooleanArraySelectedItems = SparseBooleanArray()

    private val rbSparseBooleanArraySelectedItems = SparseBooleanArray()

    private val cbSparseBooleanArraySelectedItems = SparseBooleanArray()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EsopActivityRvHolder {
        // Types with no branch, such as TYPE_TWO, 21, 22, 39 and 40, fall through to the light
        // green layout.
        val layout: Int
        when (viewType) {
            TYPE_ONE -> {
                layout = R.layout.item_view_white_orange_border_text_bold
            }
            TYPE_EIGHT -> {
                layout = R.layout.item_view_white_orange_border_text_bold
            }
            TYPE_THREE -> {
                layout = R.layout.item_view_yellow_b_orange_border_text_pink_b_italic
            }
            TYPE_FOURTEEN -> {
                layout = R.layout.item_view_yellow_b_orange_border_text_pink_b_italic
            }
            TYPE_FIVE -> {
                layout = R.layout.item_view_purple_orange_border_text_white
            }
            TYPE_TWELVE -> {
                layout = R.layout.item_view_red_currant_orange_border_text_yellow_lemon
            }
            TYPE_FIFTEEN -> {
                layout = R.layout.item_view_orange_orange_border_text_white
            }
            TYPE_SIXTEEN -> {
                layout = R.layout.item_view_purple_orange_orange_border_text_white
            }
            TYPE_SEVENTEEN -> {
                layout = R.layout.item_view_currant_orange_border_text_white
            }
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
                layout = R.layout.item_view_light_green_orange_border_text_bold
            }
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return EsopActivityRvHolder(view)
    }

    /**
     * The adapter's selection arrays are applied after bind(), so for the radio button and
     * checkbox they decide the final state shown.
     */
    override fun onBindViewHolder(holder: EsopActivityRvHolder, position: Int) {
        val current = getItem(position)
        holder.bind(current, position)

        val layoutRoot = holder.itemView.findViewById<ConstraintLayout>(R.id.cl_root)
        val textView = holder.itemView.findViewById<TextView>(R.id.tv)
        val radioButton = holder.itemView.findViewById<RadioButton>(R.id.rb)
        val checkBox = holder.itemView.findViewById<CheckBox>(R.id.cb)

        var showViewCustomerOnHolidayNotification = false

        // The preference is read on every bind. Any exception while reading it counts as false,
        // which hides type 17 rows.
        try {
            showViewCustomerOnHolidayNotification =
                SystemParameterHelper.getSharedReferenceValueBoolean(
                    "ShowViewCustomerOnHolidayNtfn",
                    ResourceHelper.getInstance().context
                )
        } catch (e: Exception) {
            showViewCustomerOnHolidayNotification = false
        }

        if (showViewCustomerOnHolidayNotification) {
            // The visible size is restored here because a type 17 holder may have been shrunk to
            // 0x0 on an earlier bind while the flag was off.
            if (current.type == TYPE_SEVENTEEN) {
                holder.itemView.visibility = View.VISIBLE;
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        } else {
            if (current.type == TYPE_SEVENTEEN) {
                // GONE alone can leave the row's space in the list, so the layout params are also
                // set to 0x0 to collapse it.
                holder.itemView.visibility = View.GONE;
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }

        // Types 29 and 30 are forced visible at full width on every bind, whatever state the
        // recycled holder carried.
        if ((current.type) == TYPE_TWENTY_NINE ||
            (current.type) == TYPE_THIRTY
        ) {
            holder.itemView.visibility = View.VISIBLE;
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        layoutRoot.isSelected = tvSparseBooleanArraySelectedItems[position, false]

        // A radio button appears only when its position is flagged selected. A checkbox row always
        // shows its checkbox and only varies the checked state.
        if (!current.isCheckBoxInUse) {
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

        if (current.isCheckBoxInUse) {
            if (cbSparseBooleanArraySelectedItems[position, false]) {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = true
                checkBox.isEnabled = true
            } else {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = false
                checkBox.isEnabled = true
            }
        } else {
            checkBox.visibility = View.GONE
            checkBox.isChecked = false
            checkBox.isEnabled = false
        }
    }

    public override fun getItemViewType(position: Int): Int {
        val screenLine = getItem(position)
        Timber.d("\ngetItemViewType\nitem type: $${screenLine.type}")
        return screenLine.type
    }

    /**
     * These values must match the ScreenLine.type codes, because getItemViewType returns that
     * field unchanged.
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
     * In single mode, every true entry in the passed array is dropped and its row rebound to clear
     * the highlight. Then this position is marked. The mark always goes into
     * tvSparseBooleanArraySelectedItems, and the shown callers pass that same array. In multiple
     * mode, earlier marks stay. Any other mode value records nothing.
     */
    fun manageSparseBooleanArrayDataForTextView(
        _sparseBooleanArray: SparseBooleanArray,
        _position: Int
    ) {
        if (currentTvSelectionMode == SINGLE_SELECTION) {
            if (_sparseBooleanArray.size() != 0) {
                for (i in 0 until _sparseBooleanArray.size()) {
                    if (_sparseBooleanArray.valueAt(i)) {
                        val key = _sparseBooleanArray.keyAt(i)
                        _sparseBooleanArray.get(key)
                        _sparseBooleanArray.delete(key)
                        notifyItemChanged(key)
                    }
                }
            }
            tvSparseBooleanArraySelectedItems.put(_position, true)
        } else if (currentTvSelectionMode == MULTIPLE_SELECTION) {
            tvSparseBooleanArraySelectedItems.put(_position, true)
        }
    }

    fun manageSparseBooleanArrayDataForRadioButton(
        _sparseBooleanArray: SparseBooleanArray,
        _position: Int
    ) {
        if (currentRbSelectionMode == SINGLE_SELECTION) {
            if (_sparseBooleanArray.size() != 0) {
                for (i in 0 until _sparseBooleanArray.size()) {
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

    fun manageSparseBooleanArrayDataForCheckBox(_sparseBooleanArray: SparseBooleanArray, _position: Int) {
        if (currentCbSelectionMode == SINGLE_SELECTION) {
            if (_sparseBooleanArray.size() != 0) {
                for (i in 0 until _sparseBooleanArray.size()) {
                    if (_sparseBooleanArray.valueAt(i)) {
                        val key = _sparseBooleanArray.keyAt(i)
                        _sparseBooleanArray.get(key)
                        _sparseBooleanArray.delete(key)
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
     * The text defaults to single selection (1). The radio button and checkbox default to 0, which
     * equals MULTIPLE_SELECTION, so their marks accumulate unless the mode changes.
     */
    private var currentTvSelectionMode = 1

    private var currentRbSelectionMode = 0

    private var currentCbSelectionMode = 0

    private val SINGLE_SELECTION = 1

    private var MULTIPLE_SELECTION = 0

    /**
     * Changing the mode also clears every current text selection and rebinds those rows, so no
     * highlight carries over between modes.
     */
    fun switchSelectionType(_tvSelectionType: Int) {
        currentTvSelectionMode = _tvSelectionType
        if (tvSparseBooleanArraySelectedItems.size() != 0) {
            for (i in 0 until tvSparseBooleanArraySelectedItems.size()) {
                if (tvSparseBooleanArraySelectedItems.valueAt(i)) {
                    val key = tvSparseBooleanArraySelectedItems.keyAt(i)
                    tvSparseBooleanArraySelectedItems.get(key)
                    tvSparseBooleanArraySelectedItems.delete(key)
                    notifyItemChanged(key)
                }
            }
        }
    }

    /**
     * The class is inner so the listeners can reach the adapter's selection arrays, mode fields
     * and shared click time.
     */
    inner class EsopActivityRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun bindCustomer(screenLine: ScreenLine, position: Int) {
            val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            val _textView = textView
            // The click time is updated even when a click is ignored, so steady fast tapping stays
            // blocked. With taps at 0, 300 and 600 ms, only the first goes through, because 300
            // and 600 are each under 500 ms after the tap before them. The listener gets the
            // position captured at bind time, while the selection uses bindingAdapterPosition read
            // at click time.
            _textView.setOnClickListener(View.OnClickListener {
                // clicks within 500 ms of the previous click are ignored
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    layoutRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            })

            // Returning false leaves the long press unconsumed, so the normal click can still fire
            // on release, subject to the 500 ms guard.
            _textView.setOnLongClickListener(View.OnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems, bindingAdapterPosition
                )
                layoutRoot.isSelected = true

                false
            })

            // The row's delivered flag is copied into the radio array here, so onBindViewHolder's
            // later read of that array agrees with the ScreenLine.
            if (!screenLine.isCheckBoxInUse) {
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    radioButton.visibility = View.VISIBLE
                    radioButton.isChecked = true
                    radioButton.isEnabled = true
                } else {
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    radioButton.visibility = View.GONE
                    radioButton.isChecked = false
                    radioButton.isEnabled = false
                }
            } else {
                radioButton.visibility = View.GONE
                radioButton.isChecked = false
                radioButton.isEnabled = false
            }

            if (screenLine.isCheckBoxInUse) {
                // The listener is attached before isChecked is set below, so that programmatic
                // change triggers it. The guards make it report only when the new state differs
                // from isItemIsDeliveredCheckBox. The value set below matches that flag, so it
                // makes no call.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(
                                screenLine,
                                position,
                                true
                            )
                        }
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

                // Recording the delivered state keeps the checkbox array in step with the
                // ScreenLine for onBindViewHolder's pass.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = true
                    checkBox.isEnabled = true
                } else {
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = false
                    checkBox.isEnabled = true
                }
            } else {
                checkBox.visibility = View.GONE
                checkBox.isChecked = false
                checkBox.isEnabled = false
            }
        }

        /**
         * This only sets the text. No click, selection or widget state is attached.
         */
        private fun bindDeliveryInstruction(screenLine: ScreenLine, position: Int) {
            val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()
        }

        /**
         * This has the same click, long-click and 500 ms guard handling as bindCustomer, but
         * leaves the radio button and checkbox untouched.
         */
        private fun bindProduct(screenLine: ScreenLine, position: Int) {
            val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            val _textView = textView
            _textView.setOnClickListener(View.OnClickListener {
                // clicks within 500 ms of the previous click are ignored
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    layoutRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            })

            _textView.setOnLongClickListener(View.OnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems, bindingAdapterPosition
                )
                layoutRoot.isSelected = true

                false
            })

        }

        /**
         * This only sets the text, like bindDeliveryInstruction.
         */
        private fun bindCreditLimit(screenLine: ScreenLine, position: Int) {
            val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val checkBox = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()
        }
    }

}
