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
 * List adapter for ScreenLine rows. It keeps three SparseBooleanArrays keyed by adapter position,
 * one each for the text, radio button and check box state of every bound row.
 */
class EsopActivityRvListAdapter(
    // reference object
    private val rvOnItemClickListener: RvOnItemClickListener,
    diffCallback: DiffUtil.ItemCallback<ScreenLine>
) :ListAdapter<ScreenLine, EsopActivityRvListAdapter.EsopActivityRvHolder>(diffCallback) {

    // to prevent double click event
    private var mLastClickTime: Long = 0

    // manage the text view items
    private val tvSparseBooleanArraySelectedItems = SparseBooleanArray()
    // manage the radio button items
    private val rbSparseBooleanArraySelectedItems = SparseBooleanArray()
    // manage the check box items
    private val cbSparseBooleanArraySelectedItems = SparseBooleanArray()

    /**
     * This is an inner class, so every holder shares the adapter's mLastClickTime and its three
     * arrays. The double click guard therefore works across the whole list, not per row.
     */
    inner class EsopActivityRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        // vh widgets binding process
        private fun bind42(_screenLine: ScreenLine, _position: Int) {
            // binding with the widgets (views)
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // TextView
            tv.text = _screenLine.toString()
            tv.setOnClickListener{ view: View ->
                // to prevent double click event
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    // _position is the position captured when the row was bound.
                    // bindingAdapterPosition is read at click time. The two can differ if items
                    // moved without a rebind, and bindingAdapterPosition is
                    // RecyclerView.NO_POSITION (-1) once the holder no longer maps to an item.
                    rvOnItemClickListener.rvOnTextClick(_screenLine, _position)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // give feedback
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener { view: View? ->
                rvOnItemClickListener.rvOnTextLongClick(_screenLine, _position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                // give feedback
                clRoot.isSelected = true
                // Returning false leaves the long press unconsumed. Android then still delivers
                // the normal click on release, so the text click listener also runs, subject to
                // the 500 ms guard.
                false
            }
            // set the state of the view
            if (!_screenLine.isCheckBoxInUse){
                // Radio Button
                if (_screenLine.isItemIsDeliveredRadioButton){
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }else{
                    // An explicit false is stored rather than leaving the key out, so a position
                    // that was true for an earlier row is reset when it is bound again.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            }else{
                // Every branch sets visibility, checked and enabled together. A recycled holder
                // must not keep the previous row's control state.
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }
            if (_screenLine.isCheckBoxInUse){
                // Check Box
                cb.setOnCheckedChangeListener(){_, isChecked ->
                    if(isChecked){
                        // This comparison with the model filters out the programmatic isChecked
                        // assignment below. Setting true on a delivered row, or false on an
                        // undelivered one, matches the model and reports nothing. Only a user
                        // toggle that differs from isItemIsDeliveredCheckBox reaches
                        // rvOnCheckBoxListener.
                        if(!_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, true)
                        }
                    }else{
                        // The mirror of the check above: unchecking is reported only when the
                        // model still says delivered.
                        if(_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, false)
                        }
                    }
                }
                if (_screenLine.isItemIsDeliveredCheckBox){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }else{
                    // The check box stays visible and enabled whether or not the item is
                    // delivered, so the user can toggle it in either direction.
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }

            }else{
                // When the check box is not in use it is hidden, unchecked and disabled, so only
                // the radio button can show state for this row.
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        // vh widgets binding process
        private fun bind25(_screenLine: ScreenLine, _position: Int) {
            // binding with the widgets (views)
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            // Same binding steps as bind42. Any change to the double click guard, the control
            // states or the check box listener order must be repeated in each bind function.
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // TextView
            tv.text = _screenLine.toString()
            tv.setOnClickListener{ view: View ->
                // to prevent double click event
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(_screenLine, _position)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // give feedback
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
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
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }else{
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
                        if(!_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, true)
                        }
                    }else{
                        if(_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, false)
                        }
                    }
                }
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
            // Same binding steps as bind42. Keep these functions in step when changing one.
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // TextView
            tv.text = _screenLine.toString()
            tv.setOnClickListener{ view: View ->
                // to prevent double click event
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(_screenLine, _position)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // give feedback
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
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
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }else{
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
                        if(!_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, true)
                        }
                    }else{
                        if(_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, false)
                        }
                    }
                }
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
            // Same binding steps as bind42. Keep these functions in step when changing one.
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // TextView
            tv.text = _screenLine.toString()
            tv.setOnClickListener{ view: View ->
                // to prevent double click event
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(_screenLine, _position)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // give feedback
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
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
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }else{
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
                        if(!_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, true)
                        }
                    }else{
                        if(_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, false)
                        }
                    }
                }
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
            // Same binding steps as bind42. Keep these functions in step when changing one.
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            // TextView
            tv.text = _screenLine.toString()
            tv.setOnClickListener{ view: View ->
                // to prevent double click event
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(_screenLine, _position)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    // give feedback
                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener { view: View? ->
                rvOnItemClickListener.rvOnTextLongClick(_screenLine, _position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                // give feedback
                clRoot.isSelected = true
                // Not consuming the long press lets the normal click follow it, as in bind42.
                false
            }
            // set the state of the view
            if (!_screenLine.isCheckBoxInUse){
                // Radio Button
                if (_screenLine.isItemIsDeliveredRadioButton){
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }else{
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
                        if(!_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, true)
                        }
                    }else{
                        if(_screenLine.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_screenLine, _position, false)
                        }
                    }
                }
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
    }
}
