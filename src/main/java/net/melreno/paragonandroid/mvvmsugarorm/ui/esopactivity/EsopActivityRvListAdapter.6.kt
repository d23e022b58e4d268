package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import android.os.SystemClock
import android.util.SparseBooleanArray
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener

/**
 * Rows are ScreenLine items diffed by the supplied callback. All five bind functions share the
 * click debounce and the three selection arrays held here, so that state outlives any single view
 * holder.
 */
class EsopActivityRvListAdapter(
    private val rvOnItemClickListener: RvOnItemClickListener,
    diffCallback: DiffUtil.ItemCallback<ScreenLine>
) : ListAdapter<ScreenLine, EsopActivityRvListAdapter.EsopActivityRvHolder>(diffCallback) {

    /**
     * One timestamp for the whole adapter, so a tap on any row blocks taps on every other row for
     * 500 ms. It starts at 0, so the first tap passes once the device uptime is at least 500 ms.
     */
    private var mLastClickTime: Long = 0
    /**
     * Keyed by adapter position, not by view, so entries survive view recycling. Rows that are
     * never bound have no entry.
     */
    private val tvSparseBooleanArraySelectedItems: SparseBooleanArray = SparseBooleanArray()
    private val rbSparseBooleanArraySelectedItems: SparseBooleanArray = SparseBooleanArray()
    private val cbSparseBooleanArraySelectedItems: SparseBooleanArray = SparseBooleanArray()

    inner class EsopActivityRvHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        // Shows the label, wires the text listeners, then shows either the radio button or the
        // check box from the ScreenLine flags. The radio button is only shown when the check box
        // is not in use.
        private fun bind27(
            screenLine: ScreenLine,
            position: Int
        ) {

            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvLabel = itemView.findViewById<TextView>(R.id.tv)
            val rbRadio = itemView.findViewById<RadioButton>(R.id.rb)
            val cbCheckBox = itemView.findViewById<CheckBox>(R.id.cb)

            tvLabel.text = screenLine.toString()

            // The lambda captures this binding's screenLine and position. A recycled holder gets
            // fresh listeners on the next bind, so it never reports the old row.
            tvLabel.setOnClickListener {
                // A tap is dropped if it comes within 500 ms of the last tap on any row.
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    // The listener gets the position from bind time, but the arrays below use
                    // bindingAdapterPosition read at tap time. The two can differ if the row moved
                    // without being rebound.
                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                // This updates even when the tap is dropped, so a steady stream of fast taps keeps
                // extending the block. For example, taps at 0, 300 and 700 ms: only the first
                // fires, because 700 - 300 is under 500.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Long clicks are not debounced and do not touch mLastClickTime.
            tvLabel.setOnLongClickListener{
                rvOnItemClickListener.rvOnTextLongClick(screenLine,position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                // Returning false leaves the long click unconsumed, so Android also runs the click
                // listener on release. That click then goes through the debounce.
                false
            }

            // Both widgets are set in every branch because the holder may be recycled from a row
            // that showed the other one.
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
                    // Writes an explicit false so a position reused by a different item does not
                    // keep a stale true.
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
                // This listener is attached before isChecked is assigned below, so a recycled
                // check box reports to this row, not the previous one. The assignment below fires
                // the listener, but the guards ignore it because it matches the delivered state.
                cbCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        // A report is only sent when the user's change differs from the stored
                        // delivered flag. Checking an already-delivered row, or unchecking an
                        // undelivered one, sends nothing.
                        if (!screenLine.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,true)
                        }
                    } else {
                        if (screenLine.isItemIsDeliveredCheckBox()) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine,position,false)
                        }
                    }
                }

                if (screenLine.isItemIsDeliveredCheckBox()) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cbCheckBox.visibility = View.VISIBLE
                    cbCheckBox.isChecked = true
                    cbCheckBox.isEnabled = true
                } else {
                    // Explicit false for the same reason as the radio button array, so recycled
                    // positions do not inherit a true.
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    // The check box stays visible and enabled while unchecked so the user can tick
                    // it. That triggers the listener with isChecked true.
                    cbCheckBox.visibility = View.VISIBLE //only view that is in use
                    cbCheckBox.isChecked = false
                    cbCheckBox.isEnabled = true
                }

            } else {

                // Hidden and disabled whenever the row does not use a check box, so it cannot be
                // toggled on a recycled view.
                cbCheckBox.visibility = View.GONE
                cbCheckBox.isChecked = false
                cbCheckBox.isEnabled = false
            }

        }

        // Same binding steps, debounce and check box listener order as bind27.
        private fun bind28(
            screenLine: ScreenLine,
            position: Int
        ) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvLabel = itemView.findViewById<TextView>(R.id.tv)
            val rbRadio = itemView.findViewById<RadioButton>(R.id.rb)
            val cbCheckBox = itemView.findViewById<CheckBox>(R.id.cb)

            tvLabel.text = screenLine.toString()

            tvLabel.setOnClickListener {
                // Shares the adapter-wide 500 ms debounce with every row.
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tvLabel.setOnLongClickListener{
                rvOnItemClickListener.rvOnTextLongClick(screenLine,position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                // Not consumed, so the click listener also runs on release, subject to the
                // debounce.
                false
            }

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
                // Attached before isChecked is set, so the programmatic change is seen by this
                // row's guards and produces no report.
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

        // Same binding steps, debounce and check box listener order as bind27.
        private fun bind45(
            screenLine: ScreenLine,
            position: Int
        ) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvLabel = itemView.findViewById<TextView>(R.id.tv)
            val rbRadio = itemView.findViewById<RadioButton>(R.id.rb)
            val cbCheckBox = itemView.findViewById<CheckBox>(R.id.cb)

            tvLabel.text = screenLine.toString()

            tvLabel.setOnClickListener {
                // Shares the adapter-wide 500 ms debounce with every row.
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tvLabel.setOnLongClickListener{
                rvOnItemClickListener.rvOnTextLongClick(screenLine,position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                // Not consumed, so the click listener also runs on release, subject to the
                // debounce.
                false
            }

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
                // Attached before isChecked is set, so the programmatic change is seen by this
                // row's guards and produces no report.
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

        // Same binding steps, debounce and check box listener order as bind27.
        private fun bind46(
            screenLine: ScreenLine,
            position: Int
        ) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvLabel = itemView.findViewById<TextView>(R.id.tv)
            val rbRadio = itemView.findViewById<RadioButton>(R.id.rb)
            val cbCheckBox = itemView.findViewById<CheckBox>(R.id.cb)

            tvLabel.text = screenLine.toString()

            tvLabel.setOnClickListener {
                // Shares the adapter-wide 500 ms debounce with every row.
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tvLabel.setOnLongClickListener{
                rvOnItemClickListener.rvOnTextLongClick(screenLine,position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                // Not consumed, so the click listener also runs on release, subject to the
                // debounce.
                false
            }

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
                // Attached before isChecked is set, so the programmatic change is seen by this
                // row's guards and produces no report.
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

        // Same binding steps, debounce and check box listener order as bind27.
        private fun bind29(
            screenLine: ScreenLine,
            position: Int
        ) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tvLabel = itemView.findViewById<TextView>(R.id.tv)
            val rbRadio = itemView.findViewById<RadioButton>(R.id.rb)
            val cbCheckBox = itemView.findViewById<CheckBox>(R.id.cb)

            tvLabel.text = screenLine.toString()

            tvLabel.setOnClickListener {
                // Shares the adapter-wide 500 ms debounce with every row.
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {

                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tvLabel.setOnLongClickListener{
                rvOnItemClickListener.rvOnTextLongClick(screenLine,position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                // Not consumed, so the click listener also runs on release, subject to the
                // debounce.
                false
            }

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
                // Attached before isChecked is set, so the programmatic change is seen by this
                // row's guards and produces no report.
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

    }
}
