package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import android.content.Context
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

// Adapter for the screen lines: the holder binds each line to its text, radio button
// and check box views and wires up their click and selection handling.
class EsopActivityRvListAdapter(var context: Context, diff_callback: DiffUtil.ItemCallback<ScreenLine?>?) :
    ListAdapter<ScreenLine, EsopActivityRvListAdapter.EsopActivityRvHolder>(diff_callback!!) {

    /**
     * Shared by every row; see the tap handlers for how it gates taps.
     */
    private var mLastClickTime: Long = 0

    private val rvOnItemClickListener: RvOnItemClickListener
    /**
     * Selection state per adapter position, one array per control type. These arrays live in the
     * adapter, so they survive holders being recycled.
     */
    private val tvSparseBooleanArraySelectedItems: SparseBooleanArray
    private val rbSparseBooleanArraySelectedItems: SparseBooleanArray
    private val cbSparseBooleanArraySelectedItems: SparseBooleanArray

    /**
     * Holds one row's views. Selection state and the click timestamp it uses live in the adapter,
     * not in the holder.
     */
    inner class EsopActivityRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds one screen line to its row views and wires the tap, long-press and check-box
         * handlers. The five bindNN methods have identical bodies, so a change to one has to be
         * repeated in the others for rows to behave alike.
         */
        private fun bind49(screenLine: ScreenLine, position: Int) {
            val screen_line: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val rb: RadioButton = itemView.findViewById(R.id.rb)
            val cb: CheckBox = itemView.findViewById(R.id.cb)
            // The row text comes from ScreenLine.toString(), so changing that method changes what
            // the list shows.
            tv.text = screenLine.toString()
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Avoid rapid double clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                        // The listener gets the position captured when the row was bound. The
                        // selection arrays are keyed by bindingAdapterPosition, read at click
                        // time, and the two can differ once items move without a rebind.
                        rvOnItemClickListener.rvOnTextClick(screenLine, position)
                        manageSparseBooleanArrayDataForTextView(
                            tvSparseBooleanArraySelectedItems,
                            bindingAdapterPosition
                        )
                        // The row root is only ever set to selected in this adapter; nothing here
                        // sets it back to false.
                        screen_line.isSelected = true
                    }
                    // The timestamp is refreshed even when a tap is dropped, so a run of taps
                    // spaced less than 500 ms apart keeps extending the window. For example, with
                    // taps at 0, 300 and 600 ms only the first is handled, because 600 - 300 <
                    // 500.
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
            tv.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    // Unlike the tap, the long press calls the activity on every press, with no
                    // debounce.
                    rvOnItemClickListener.rvOnTextLongClick(screenLine, position)
                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    screen_line.isSelected = true
                    // Returning false leaves the long press unconsumed, so the tap listener above
                    // still runs when the finger lifts. The long press itself skips the 500 ms
                    // gate and does not update mLastClickTime.
                    return false
                }
            })
            // Radio button and check box are mutually exclusive. A line with isCheckBoxInUse shows
            // only the check box; any other line shows the radio button, and only when the line is
            // delivered.
            if (!screenLine.isCheckBoxInUse) {
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                } else {
                    // Keys are adapter positions that outlive any one view. Writing false here
                    // overwrites a true left at this position by an earlier bind.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    // Every branch sets visibility, checked and enabled together, because a
                    // recycled view still carries the states of the row it last showed.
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
                // The listener is installed before the checked state is set below, so that set
                // fires it whenever the state actually changes. It reports only a state that
                // differs from the line's delivered flag: true for an undelivered line, false for
                // a delivered one. Restoring the model state on bind therefore never calls back
                // into the activity.
                cb.setOnCheckedChangeListener(object :
                    CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(
                        buttonView: CompoundButton,
                        isChecked: Boolean
                    ) {
                        if (isChecked) {
                            // Ticking notifies the activity only for a line not yet marked
                            // delivered.
                            if (!screenLine.isItemIsDeliveredCheckBox) {
                                rvOnItemClickListener.rvOnCheckBoxListener(
                                    screenLine,
                                    position, true
                                )
                            }
                            // screenLine is selected
                        } else {
                            // Unticking notifies the activity only for a line already marked
                            // delivered.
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
                if (screenLine.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {
                    // As for the radio button, false overwrites any stale true stored at this
                    // position.
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    // An undelivered line still shows an enabled, unchecked box so that it can be
                    // ticked.
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                // A line without a check box hides and disables it, so a recycled view cannot show
                // a box from an earlier row.
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Same body as bind49.
         */
        private fun bind50(screenLine: ScreenLine, position: Int) {
            val screen_line: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val rb: RadioButton = itemView.findViewById(R.id.rb)
            val cb: CheckBox = itemView.findViewById(R.id.cb)
            tv.text = screenLine.toString()
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Avoid rapid double clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                        rvOnItemClickListener.rvOnTextClick(screenLine, position)
                        manageSparseBooleanArrayDataForTextView(
                            tvSparseBooleanArraySelectedItems,
                            bindingAdapterPosition
                        )
                        screen_line.isSelected = true
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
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
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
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
            if (screenLine.isCheckBoxInUse) {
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
         * Same body as bind49.
         */
        private fun bind33(screenLine: ScreenLine, position: Int) {
            val screen_line: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val rb: RadioButton = itemView.findViewById(R.id.rb)
            val cb: CheckBox = itemView.findViewById(R.id.cb)
            tv.text = screenLine.toString()
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Avoid rapid double clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                        rvOnItemClickListener.rvOnTextClick(screenLine, position)
                        manageSparseBooleanArrayDataForTextView(
                            tvSparseBooleanArraySelectedItems,
                            bindingAdapterPosition
                        )
                        screen_line.isSelected = true
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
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
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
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
            if (screenLine.isCheckBoxInUse) {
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
         * Same body as bind49.
         */
        private fun bind34(screenLine: ScreenLine, position: Int) {
            val screen_line: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val rb: RadioButton = itemView.findViewById(R.id.rb)
            val cb: CheckBox = itemView.findViewById(R.id.cb)
            tv.text = screenLine.toString()
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Avoid rapid double clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                        rvOnItemClickListener.rvOnTextClick(screenLine, position)
                        manageSparseBooleanArrayDataForTextView(
                            tvSparseBooleanArraySelectedItems,
                            bindingAdapterPosition
                        )
                        screen_line.isSelected = true
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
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
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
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
            if (screenLine.isCheckBoxInUse) {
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
         * Same body as bind49.
         */
        private fun bind51(screenLine: ScreenLine, position: Int) {
            val screen_line: ConstraintLayout = itemView.findViewById(R.id.cl_root)
            val tv: TextView = itemView.findViewById(R.id.tv)
            val rb: RadioButton = itemView.findViewById(R.id.rb)
            val cb: CheckBox = itemView.findViewById(R.id.cb)
            tv.text = screenLine.toString()
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Avoid rapid double clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                        rvOnItemClickListener.rvOnTextClick(screenLine, position)
                        manageSparseBooleanArrayDataForTextView(
                            tvSparseBooleanArraySelectedItems,
                            bindingAdapterPosition
                        )
                        screen_line.isSelected = true
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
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
                if (screenLine.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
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
            if (screenLine.isCheckBoxInUse) {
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
    }

    init {
        // The context must be the EsopActivity itself, which serves as the RvOnItemClickListener.
        // Any other context, including a wrapper around the activity, throws ClassCastException
        // while the adapter is being constructed.
        rvOnItemClickListener = context as EsopActivity
        tvSparseBooleanArraySelectedItems = SparseBooleanArray()
        rbSparseBooleanArraySelectedItems = SparseBooleanArray()
        cbSparseBooleanArraySelectedItems = SparseBooleanArray()
    }
}
