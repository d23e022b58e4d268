package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import android.os.SystemClock
import android.util.SparseBooleanArray
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener

class EsopActivityRvListAdapter(
    private val rvOnItemClickListener: RvOnItemClickListener,
    diffCallback: DiffUtil.ItemCallback<ScreenLine>
) : ListAdapter<ScreenLine, EsopActivityRvListAdapter.EsopActivityRvHolder>(diffCallback) {

    /**
     * Shared by every row, so a tap on one row also blocks taps on all other rows for 500 ms.
     * Starting at zero lets the first tap through.
     */
    private var mLastClickTime: Long = 0
    /**
     * Keyed by adapter position, with one map for each control kind.
     */
    private val tvSparseBooleanArraySelectedItems = SparseBooleanArray()
    private val rbSparseBooleanArraySelectedItems = SparseBooleanArray()
    private val cbSparseBooleanArraySelectedItems = SparseBooleanArray()

    inner class EsopActivityRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private fun bind52(screenLine: ScreenLine, position: Int) {

            val clRoot = itemView.findViewById<ConstraintLayout>(
                R.id.cl_root
            )
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            tv.text = screenLine.toString()

            // Clicks closer together than 500 ms are ignored
            tv.setOnClickListener { v: View? ->
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    // The callback gets the position captured at bind time. The selection map uses
                    // bindingAdapterPosition, which is read at click time.
                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                // The time is stored even when a tap is ignored, so taps kept under 500 ms apart
                // stay ignored because each one restarts the window.
                mLastClickTime = SystemClock.elapsedRealtime()
            }

            tv.setOnLongClickListener { v: View? ->
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true
                // Returning false leaves the long press unconsumed, so lifting the finger also
                // runs the tap listener above.
                false
            }

            // Rows are recycled, so every branch sets visibility, checked and enabled explicitly.
            // Otherwise a view would keep the previous row's state. The radio button is shown only
            // when the check box is not in use.
            if (!screenLine.isCheckBoxInUse) {
                if (screenLine.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // An explicit false replaces any entry left at this position by an earlier
                    // row.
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
                // The listener is set before isChecked is assigned below, so it also fires for
                // that assignment. The checks against isItemIsDeliveredCheckBox stop the callback
                // when the new state already matches the stored one, so only real changes are
                // reported.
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

                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    // As with the radio button, false overwrites an earlier row's entry at this
                    // position.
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

        // Only sets the text. The controls are looked up but left as they are.
        private fun bindUnknown(screenLine: ScreenLine, position: Int) {

            val clRoot =
                itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            tv.text = screenLine.toString()
        }

        // Picks the bind routine for the screen line's type
        fun bind(screenLine: ScreenLine, position: Int) {
            // Types 1 and 8 share the product binding, and 3 and 14 share the delivery instruction
            // binding. Any type not listed goes to bindUnknown.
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
