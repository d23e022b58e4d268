package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import android.os.SystemClock
import android.util.SparseBooleanArray
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener

// Clicks on a row's text within this many milliseconds of the previous click are ignored
private const val MIN_CLICK_INTERVAL: Long = 500

// Adapter for the ESOP screen lines. The holder's binding methods fill a row's text, radio button
// and check box and wire their click handlers.
class EsopActivityRvListAdapter(private val rvOnItemClickListener: RvOnItemClickListener) : ListAdapter<ScreenLine, EsopActivityRvListAdapter.EsopActivityRvHolder>(ESOP_ACTIVITY_DIFFUTIL_CALLBACK) {

    /**
     * Shared by every row, so a click on one row's text within 500 ms of a click on any other row
     * is ignored too. It starts at 0, so the first click passes once the device has been up for at
     * least 500 ms.
     */
    private var mLastClickTime: Long = 0
    /**
     * Keyed by bindingAdapterPosition. There is one array for each control type: text, radio
     * button and check box.
     */
    private val tvSparseBooleanArraySelectedItems: SparseBooleanArray = SparseBooleanArray()
    private val rbSparseBooleanArraySelectedItems: SparseBooleanArray = SparseBooleanArray()
    private val cbSparseBooleanArraySelectedItems: SparseBooleanArray = SparseBooleanArray()

    /**
     * Each binder looks up the same four views by id. A recycled holder keeps whatever listeners
     * and control states its last binder set.
     */
    inner class EsopActivityRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        // Sets the visibility, checked and enabled state of both controls in every branch. A
        // recycled row would otherwise keep the state from the line it showed before.
        private fun bindDriverMessage(screenLine: ScreenLine, position: Int){

            val view_MainCLRootLayout  = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            textView.setOnClickListener {
                // elapsedRealtime is monotonic, so changing the wall clock cannot open or close
                // the gap. For example, with the last click at 10 000 ms, a tap at 10 300 ms is
                // ignored and a tap at 10 500 ms passes.
                if(SystemClock.elapsedRealtime() - mLastClickTime >= MIN_CLICK_INTERVAL){
                    // position is the value captured when the row was bound. The sparse-array
                    // update below reads bindingAdapterPosition when the click happens, and the
                    // two can differ if items move without a rebind.
                    rvOnItemClickListener.rvOnTextClick(screenLine,position)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    view_MainCLRootLayout.isSelected = true
                }
                // Updated even when the click is ignored, so rapid taps keep pushing the window
                // forward. Taps at 0, 300 and 600 ms fire only the first.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            // Has no debounce and does not touch mLastClickTime.
            textView.setOnLongClickListener{

                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                view_MainCLRootLayout.isSelected = true

                // Returning false leaves the long press unconsumed, so lifting the finger also
                // runs the click listener above, subject to the 500 ms gap.
                false
            }

            // RadioButton logic
            if (screenLine.isCheckBoxInUse){
                // The radio button and the check box are mutually exclusive. A check-box line
                // never shows the radio button.
                radioButton.isVisible = false
                radioButton.isChecked = false
                radioButton.isEnabled = false

            } else {
                // Enter here if screenline is not assigned to be used as a cb

                // Check if this screenline is marked as a delivered radio button
                if (screenLine.isItemIsDeliveredRadioButton){
                    // Here screenline is inuse as a deliveredrb (radiobutton)
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition  )

                    // A delivered radio line shows the button checked. Other non-check-box lines
                    // hide it.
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
                        // The callback fires only when the new state differs from the line's
                        // delivered flag. The assignments below set the box to match that flag, so
                        // binding reports nothing. Only a user toggle away from the flag reaches
                        // the listener.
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
                    // This listener is attached before isChecked is set below. Setting the state
                    // to match the flag therefore passes through the guards above without a
                    // callback.
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    cb.isVisible = true
                    cb.isChecked = true
                    cb.isEnabled = true
                } else {

                    // Non-delivered check-box lines are still recorded, as false, at this
                    // position.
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
                cb.isEnabled = false
            }
        }


        // Same debounce, long-press and radio-button handling as bindDriverMessage.
        private fun bindDeliveryException(screenLine: ScreenLine, position: Int){

            val view_MainCLRootLayout  = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            textView.setOnClickListener {
                if(SystemClock.elapsedRealtime() - mLastClickTime >= MIN_CLICK_INTERVAL){
                    rvOnItemClickListener.rvOnTextClick(screenLine,position)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    view_MainCLRootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            textView.setOnLongClickListener{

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
                cb.isChecked = false
                cb.isEnabled = true
            }
        }


        // Same as bindDriverMessage except for the final branch, where the box is hidden but left
        // enabled.
        private fun bindDriverMessageAndDeliveryException(screenLine: ScreenLine, position: Int){

            val view_MainCLRootLayout  = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            textView.setOnClickListener {
                if(SystemClock.elapsedRealtime() - mLastClickTime >= MIN_CLICK_INTERVAL){
                    rvOnItemClickListener.rvOnTextClick(screenLine,position)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    view_MainCLRootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            textView.setOnLongClickListener{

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
                // Hidden but enabled, which differs from bindDriverMessage, where it is also
                // disabled.
                cb.isEnabled = true
            }
        }


        // Only the text is set here. Listeners, visibility and checked state stay as the holder's
        // previous binding left them.
        private fun bindCustomerOnHolidayOrNTFN(screenLine: ScreenLine, position: Int){

            val view_MainCLRootLayout  = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

        }

        // Same steps and states as bindDriverMessage, including hiding and disabling the box on
        // lines that are not check-box lines.
        private fun bind19(screenLine: ScreenLine, position: Int){

            val view_MainCLRootLayout  = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val textView = itemView.findViewById<TextView>(R.id.tv)
            val radioButton = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            textView.text = screenLine.toString()

            // Uses the same adapter-wide mLastClickTime as the other binders.
            textView.setOnClickListener {
                if(SystemClock.elapsedRealtime() - mLastClickTime >= MIN_CLICK_INTERVAL){
                    rvOnItemClickListener.rvOnTextClick(screenLine,position)

                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                    view_MainCLRootLayout.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            textView.setOnLongClickListener{

                rvOnItemClickListener.rvOnTextLongClick(screenLine, position)

                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)

                view_MainCLRootLayout.isSelected = true
                // Returns false for the same reason as in bindDriverMessage, so the click listener
                // also runs on release.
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
                cb.isEnabled = false
            }
        }




    }  // End of EsopActivityRvHolder
}
