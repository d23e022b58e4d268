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
 * Adapter for ScreenLine rows compared by the given DiffUtil callback. The three
 * SparseBooleanArrays come from the caller and are written here, keyed by adapter position, so the
 * caller sees the same text, radio and checkbox state.
 */
class EsopActivityRvListAdapter(
    diffCallback: DiffUtil.ItemCallback<ScreenLine>,
    private val rvOnItemClickListener: RvOnItemClickListener,
    private val tvSparseBooleanArraySelectedItems: SparseBooleanArray,
    private val rbSparseBooleanArraySelectedItems: SparseBooleanArray,
    private val cbSparseBooleanArraySelectedItems: SparseBooleanArray
) :
    ListAdapter<ScreenLine, EsopActivityRvListAdapter.EsopActivityRvHolder>(diffCallback) {

    /**
     * Adapter-wide timestamp shared by every row, so the 500 ms click gap applies across rows. A
     * tap on one row blocks a tap on another within 500 ms.
     */
    private var mLastClickTime: Long = 0

    /** used in ConstraintLayout with TextView etc **/

    inner class EsopActivityRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds one row: text, tap and long-press handlers, then either the radio button or the
         * checkbox, never both. bind37, bind38, bind21 and bind22 repeat these steps unchanged.
         */
        private fun bind20(ScreenLine:ScreenLine, position:Int) {
            // find views for CL with tv, cb and rb
            val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            // The item layout must contain cl_root, tv, rb and cb. Assigning a missing view to
            // these non-null types throws here.
            val tvView: TextView = itemView.findViewById(R.id.tv)
            val rbView: RadioButton = itemView.findViewById(R.id.rb)
            val cbView: CheckBox = itemView.findViewById(R.id.cb)
            tvView.text = ScreenLine.toString()

            tvView!!.setOnClickListener(View.OnClickListener {
                // mis-clicking prevention, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500L) {
                    // The listener gets the position captured at bind time. The sparse array below
                    // reads bindingAdapterPosition at click time, and the two can differ once the
                    // list has changed since binding.
                    rvOnItemClickListener.rvOnTextClick(ScreenLine, position)

                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    clRoot.setSelected(true)
                }
                // Updated on every tap, including rejected ones, so rapid tapping keeps extending
                // the block. For example, taps at 1000, 1300 and 1700 ms: only the first passes,
                // because 1700 - 1300 = 400 < 500.
                mLastClickTime = SystemClock.elapsedRealtime()
            })
            // Long press skips the 500 ms check and does not update mLastClickTime.
            tvView!!.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(ScreenLine, position)

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                ) // using the selected logic

                clRoot.setSelected(true)
                // Returning false leaves the long press unconsumed, so lifting the finger can also
                // fire the tap listener above.
                false
            }

            // The radio button shows only when the checkbox is not in use. In that case it is
            // visible, checked and enabled only for delivered items, and hidden otherwise.
            if (!ScreenLine.isCheckBoxInUse) {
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

                    // false is written explicitly so a recycled position does not keep a true left
                    // by an earlier row.
                    rbView.visibility = View.GONE
                    rbView.isChecked = false
                    rbView.isEnabled = false
                }
            }
            else {
                // Checkbox mode hides the radio button. rbSparseBooleanArraySelectedItems is not
                // written in this branch.
                rbView.visibility = View.GONE
                rbView.isChecked = false
                rbView.isEnabled = false
            }

            if (ScreenLine.isCheckBoxInUse) {
                // The listener is set before isChecked is assigned below, so it replaces any
                // listener left by the row this view showed before. The assignment then runs
                // against this row's ScreenLine.
                cbView.setOnCheckedChangeListener() { _, isChecked ->
                    if (isChecked) {
                        // The callback fires only when the new state differs from the stored
                        // delivered flag. Setting isChecked to match isItemIsDeliveredCheckBox
                        // below therefore stays silent. A user toggle back to the stored state
                        // also stays silent until ScreenLine itself changes.
                        if (!ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, true)
                        }
                    } else {
                        if (ScreenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(ScreenLine, position, false)
                        }
                    }
                }
                // In checkbox mode the checkbox is always visible and enabled. Only its checked
                // state follows the delivered flag.
                if (ScreenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = true
                    cbView.isEnabled = true
                } else {
                    // false is written so a reused position never reports a checkbox as selected
                    // from an earlier row.
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cbView.visibility = View.VISIBLE
                    cbView.isChecked = false
                    cbView.isEnabled = true
                }
            }
            else {
                // Outside checkbox mode the listener from an earlier bind is not removed before
                // isChecked is set.
                cbView.visibility = View.GONE
                cbView.isChecked = false
                cbView.isEnabled = false
            }

        }

        /**
         * Same steps as bind20: rows in checkbox mode use cb, the others use rb, with the same 500
         * ms tap gap.
         */
        private fun bind37(ScreenLine:ScreenLine, position:Int) {
            // find views for CL with tv, cb and rb
            val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tvView: TextView = itemView.findViewById(R.id.tv)
            val rbView: RadioButton = itemView.findViewById(R.id.rb)
            val cbView: CheckBox = itemView.findViewById(R.id.cb)
            tvView.text = ScreenLine.toString()

            tvView!!.setOnClickListener(View.OnClickListener {
                // mis-clicking prevention, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500L) {
                    // This is the bind-time position. The sparse array below uses
                    // bindingAdapterPosition read when the tap happens.
                    rvOnItemClickListener.rvOnTextClick(ScreenLine, position)

                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    clRoot.setSelected(true)
                }
                // Reset even when the tap is rejected, so taps less than 500 ms apart stay
                // blocked.
                mLastClickTime = SystemClock.elapsedRealtime()
            })
            tvView!!.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(ScreenLine, position)

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                ) // using the selected logic

                clRoot.setSelected(true)
                // Not consumed, so a tap may follow the long press.
                false
            }

            if (!ScreenLine.isCheckBoxInUse) {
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
                // Set before isChecked is assigned, so the sync below goes through this row's
                // listener. The delivered-flag guards keep it from calling back.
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
                cbView.visibility = View.GONE
                cbView.isChecked = false
                cbView.isEnabled = false
            }

        }

        /**
         * Same steps as bind20, on the same cl_root, tv, rb and cb ids.
         */
        private fun bind38(ScreenLine:ScreenLine, position:Int) {
            // find views for CL with tv, cb and rb
            val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tvView: TextView = itemView.findViewById(R.id.tv)
            val rbView: RadioButton = itemView.findViewById(R.id.rb)
            val cbView: CheckBox = itemView.findViewById(R.id.cb)
            tvView.text = ScreenLine.toString()

            tvView!!.setOnClickListener(View.OnClickListener {
                // mis-clicking prevention, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500L) {
                    rvOnItemClickListener.rvOnTextClick(ScreenLine, position)

                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    clRoot.setSelected(true)
                }
                // Shared with all rows. Every tap moves the 500 ms window, whether accepted or
                // not.
                mLastClickTime = SystemClock.elapsedRealtime()
            })
            tvView!!.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(ScreenLine, position)

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                ) // using the selected logic

                clRoot.setSelected(true)
                // Unconsumed long press, so releasing can also trigger the tap handler.
                false
            }

            if (!ScreenLine.isCheckBoxInUse) {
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
                // Ordering matters: replace the listener first, then set isChecked. Otherwise a
                // recycled view would report the sync through the old row's listener.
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
                cbView.visibility = View.GONE
                cbView.isChecked = false
                cbView.isEnabled = false
            }

        }

        /**
         * Same steps as bind20. The radio button and checkbox are mutually exclusive, chosen by
         * isCheckBoxInUse.
         */
        private fun bind21(ScreenLine:ScreenLine, position:Int) {
            // find views for CL with tv, cb and rb
            val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tvView: TextView = itemView.findViewById(R.id.tv)
            val rbView: RadioButton = itemView.findViewById(R.id.rb)
            val cbView: CheckBox = itemView.findViewById(R.id.cb)
            tvView.text = ScreenLine.toString()

            tvView!!.setOnClickListener(View.OnClickListener {
                // mis-clicking prevention, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500L) {
                    rvOnItemClickListener.rvOnTextClick(ScreenLine, position)

                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    clRoot.setSelected(true)
                }
                // Rejected taps still refresh the timestamp shared across rows.
                mLastClickTime = SystemClock.elapsedRealtime()
            })
            tvView!!.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(ScreenLine, position)

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                ) // using the selected logic

                clRoot.setSelected(true)
                // Returning false lets the release also count as a tap.
                false
            }

            if (!ScreenLine.isCheckBoxInUse) {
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
                // Installed before isChecked is assigned. Matching isChecked to
                // isItemIsDeliveredCheckBox produces no callback.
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
                cbView.visibility = View.GONE
                cbView.isChecked = false
                cbView.isEnabled = false
            }

        }
        
        /**
         * Same steps as bind20. The sparse arrays are keyed by bindingAdapterPosition, not by the
         * position argument.
         */
        private fun bind22(ScreenLine:ScreenLine, position:Int) {
            // find views for CL with tv, cb and rb
            val clRoot: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tvView: TextView = itemView.findViewById(R.id.tv)
            val rbView: RadioButton = itemView.findViewById(R.id.rb)
            val cbView: CheckBox = itemView.findViewById(R.id.cb)
            tvView.text = ScreenLine.toString()

            tvView!!.setOnClickListener(View.OnClickListener {
                // mis-clicking prevention, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500L) {
                    rvOnItemClickListener.rvOnTextClick(ScreenLine, position)

                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    ) // using the selected logic

                    clRoot.setSelected(true)
                }
                // Shared adapter timestamp, updated on every tap, accepted or not.
                mLastClickTime = SystemClock.elapsedRealtime()
            })
            tvView!!.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(ScreenLine, position)

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                ) // using the selected logic

                clRoot.setSelected(true)
                // Not consumed, so a tap can follow on release.
                false
            }

            if (!ScreenLine.isCheckBoxInUse) {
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
                // Replaces the previous row's listener before the programmatic isChecked change
                // below.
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
                cbView.visibility = View.GONE
                cbView.isChecked = false
                cbView.isEnabled = false
            }

        }
    }
}
