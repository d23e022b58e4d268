package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import android.os.SystemClock
import android.util.SparseBooleanArray
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener

// List adapter for the ESOP activity. Its view holder fills a row's text, radio button and
// check box and wires up their click handling.
class EsopActivityRvListAdapter(
    private val rvOnItemClickListener: RvOnItemClickListener
) : ListAdapter<ScreenLine, EsopActivityRvListAdapter.EsopActivityRvHolder>(ScreenLine.EsopActivityDiffCallBack()) {

    /**
     * Shared by every row, so a tap on any row blocks taps on all rows for the next 500 ms.
     * Starting at 0 lets the first tap through.
     */
    private var mLastClickTime: Long = 0

    /**
     * These three arrays are keyed by bindingAdapterPosition, not by item. After the list changes,
     * an entry may refer to a different ScreenLine at that position.
     */
    private val tvSparseBooleanArraySelectedItems = SparseBooleanArray()
    private val rbSparseBooleanArraySelectedItems = SparseBooleanArray()
    private val cbSparseBooleanArraySelectedItems = SparseBooleanArray()

    //define view holder class
    inner class EsopActivityRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Sets the row text, wires up the text listeners, then sets up the radio button and check
        // box. At most one of rb and cb ends up visible: rb is hidden whenever the check box is in
        // use, and cb is hidden whenever it is not.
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
                    // position is the one captured at bind time. bindingAdapterPosition below is
                    // read when the tap happens, so the two can differ if rows moved since the
                    // bind.
                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                // This also runs for ignored taps, so each tap restarts the 500 ms window. With
                // taps at 0, 400 and 800 ms, only the first gets through: 400 - 0 = 400 and 800 -
                // 400 = 400 are both under 500.
                mLastClickTime = SystemClock.elapsedRealtime();
            }
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true
                // Returning false leaves the long press unconsumed, so the tap listener can also
                // run when the finger lifts. The long press does not update mLastClickTime, so it
                // does not hold that tap back.
                false//handles both short tap and long selection highlights
            }

            //RadioButton
            if (!screenLine.isCheckBoxInUse) {
                // The radio button is shown only for a delivered item. An undelivered item gets no
                // visible control here.
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // If Radio button is selected save its value to sparse boolean array and check radio button

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // Writing false at this position clears a true left by an earlier bind of the
                    // same position.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                // The check box handles this row, so the radio button is hidden and its entry in
                // rbSparseBooleanArraySelectedItems is left as it was.
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }

            //CheckBox
            if (screenLine.isCheckBoxInUse) {

                // The listener is attached before cb.isChecked is set below, so the bind-time
                // assignments pass through it. This new listener replaces the one from the view's
                // previous bind.
                cb.setOnCheckedChangeListener { buttonView, isChecked ->

                    if (isChecked) {
                        // The callback fires only when the new state differs from
                        // isItemIsDeliveredCheckBox. As a result, setting cb.isChecked from the
                        // same flag during bind never calls back, and only a user change does.
                        if (!screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, true)
                        }
                    } else {
                        // This is the mirror of the check above: unticking calls back only for an
                        // item that was delivered.
                        if (screenLine.isItemIsDeliveredCheckBox) {
                            rvOnItemClickListener.rvOnCheckBoxListener(screenLine, position, false)
                        }
                    }
                }

                // The box is checked to match isItemIsDeliveredCheckBox. This happens after the
                // listener is set, and the guards above keep it silent.
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    // Writing false at this position clears a true left by an earlier bind of the
                    // same position.
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    // An undelivered item keeps the box visible and enabled, so the user can tick
                    // it. The tick reaches rvOnCheckBoxListener with true.
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                // The box is hidden and disabled when the check box is not in use.
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }

        }

        // Same steps, in the same order, as bind30: text, text listeners, radio button, then check
        // box with the listener attached before isChecked is set.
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
                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                // This also runs for ignored taps, so taps kept closer than 500 ms apart are
                // dropped after the first.
                mLastClickTime = SystemClock.elapsedRealtime();
            }
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true
                // Returning false leaves the long press unconsumed, so the tap listener can also
                // run when the finger lifts.
                false//handles both short tap and long selection highlights
            }

            //RadioButton
            if (!screenLine.isCheckBoxInUse) {
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // If Radio button is selected save its value to sparse boolean array and check radio button

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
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

                // The listener is attached before cb.isChecked is set below. The guards keep those
                // bind-time assignments from calling rvOnCheckBoxListener.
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

        // Same steps, in the same order, as bind30: text, text listeners, radio button, then check
        // box with the listener attached before isChecked is set.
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
                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                // This also runs for ignored taps, so taps kept closer than 500 ms apart are
                // dropped after the first.
                mLastClickTime = SystemClock.elapsedRealtime();
            }
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true
                // Returning false leaves the long press unconsumed, so the tap listener can also
                // run when the finger lifts.
                false//handles both short tap and long selection highlights
            }

            //RadioButton
            if (!screenLine.isCheckBoxInUse) {
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // If Radio button is selected save its value to sparse boolean array and check radio button

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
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

                // The listener is attached before cb.isChecked is set below. The guards keep those
                // bind-time assignments from calling rvOnCheckBoxListener.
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

        // Same steps, in the same order, as bind30: text, text listeners, radio button, then check
        // box with the listener attached before isChecked is set.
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

                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                // This also runs for ignored taps, so taps kept closer than 500 ms apart are
                // dropped after the first.
                mLastClickTime = SystemClock.elapsedRealtime();
            }
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                // Returning false leaves the long press unconsumed, so the tap listener can also
                // run when the finger lifts.
                false  //handles both short tap and long selection highlights
            }

            //RadioButton
            if (!screenLine.isCheckBoxInUse) {
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // If Radio button is selected save its value to sparse boolean array and check radio button

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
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
                // The listener is attached before cb.isChecked is set below. The guards keep those
                // bind-time assignments from calling rvOnCheckBoxListener.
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

        // Same steps, in the same order, as bind30: text, text listeners, radio button, then check
        // box with the listener attached before isChecked is set.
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

                    rvOnItemClickListener.rvOnTextClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    clRoot.isSelected = true
                }
                // This also runs for ignored taps, so taps kept closer than 500 ms apart are
                // dropped after the first.
                mLastClickTime = SystemClock.elapsedRealtime();
            }
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )
                clRoot.isSelected = true

                // Returning false leaves the long press unconsumed, so the tap listener can also
                // run when the finger lifts.
                false  //handles both short tap and long selection highlights
            }

            //RadioButton
            if (!screenLine.isCheckBoxInUse) {
                if (screenLine.isItemIsDeliveredRadioButton) {
                    // If Radio button is selected save its value to sparse boolean array and check radio button

                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems, bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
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
                // The listener is attached before cb.isChecked is set below. The guards keep those
                // bind-time assignments from calling rvOnCheckBoxListener.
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
    }
}
