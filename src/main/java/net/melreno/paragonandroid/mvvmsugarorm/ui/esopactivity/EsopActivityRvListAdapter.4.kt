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
 * ListAdapter for ScreenLine rows, diffed with the supplied DiffUtil.ItemCallback. The three
 * SparseBooleanArray objects come from the caller and are written in place, keyed by adapter
 * position. The caller therefore sees every change: tv holds text taps, rb the radio button state
 * and cb the check box state.
 */
class EsopActivityRvListAdapter(
    //Inicjalizacja DiffUtil.ItemCallback do klasy nadrzędnej, w ten sposób przypisuję objekt porównujący do adaptera
    diffUtilItemCallback: DiffUtil.ItemCallback<ScreenLine>,
    private val rvOnItemClickListener: RvOnItemClickListener,
    private val tvSparseBooleanArraySelectedItems: SparseBooleanArray,
    private val rbSparseBooleanArraySelectedItems: SparseBooleanArray,//Lista parująca do listy niezbędna by zrobić tu manipulację RadioButtonem
    private val cbSparseBooleanArraySelectedItems: SparseBooleanArray //Analogicznie jak wyżej, ale dla CheckBoxów
) : ListAdapter<ScreenLine, EsopActivityRvListAdapter.EsopActivityRvHolder>(diffUtilItemCallback) {

    /**
     * Held by the adapter, not the holder, so the 500 ms tap window covers every row. A tap on one
     * row within 500 ms of a tap on any other row is ignored. Starting at 0 lets the first tap
     * pass, since elapsedRealtime counts from boot.
     */
    private var mLastClickTime:Long = 0

    //Układam viewHolder od razu wewnątrz adaptera
    inner class EsopActivityRvHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds one ScreenLine row: the text, text tap and long-press handling, and the radio
         * button or check box that matches the item's mode and delivered state.
         */
        private fun bind39(ip_entity: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //Text
            tv.text = ip_entity.toString()
            tv.setOnClickListener {
                // 1. check that its more than 500 milisecons from last click
                // 2. calculate current click time
                // 3. set last click time to current click time
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    // position is fixed when the row is bound, while bindingAdapterPosition is
                    // read when the tap happens. After an insert or move above this row the two
                    // differ: the listener gets the first and the array entry uses the second.
                    rvOnItemClickListener.rvOnTextClick(ip_entity, position)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    clRoot.isSelected = true
                }
                // Updated even when the tap was ignored. Taps arriving every 400 ms keep pushing
                // the window forward, and none passes until a gap of at least 500 ms.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(ip_entity, position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                clRoot.isSelected = true
                // Returning false leaves the long press unconsumed, so releasing the finger can
                // also run the click listener above, subject to the same 500 ms window.
                false
            }

            //RadioButton
            if (!ip_entity.isCheckBoxInUse()) {//Sprawdzenie czy aktualnie używam CheckBox, bo jeśli tak to ukryję RadioButton
                // The radio button is shown only for delivered items, and never while check box
                // mode is on.
                if (ip_entity.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }
                else{
                    // Written directly as false so that an earlier true entry at this position
                    // does not survive a rebind.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    rb.visibility = View.GONE
                    rb.isChecked = false
                    rb.isEnabled = false
                }
            } else {
                // Every branch sets visibility, checked and enabled because holders are recycled.
                // A skipped branch would keep the previous row's state.
                rb.visibility = View.GONE
                rb.isChecked = false
                rb.isEnabled = false
            }


            //CheckBox
            if (ip_entity.isCheckBoxInUse()) {

                //Ustawiam listęnera
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        // Reports only a change away from the item's delivered state. Binding
                        // below sets isChecked to match that state, so those programmatic changes
                        // fire this listener without reaching rvOnItemClickListener.
                        if(!ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, true)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }else{
                        if(ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, false)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }
                }

                // Runs after the listener is installed, so the isChecked assignments here trigger
                // it. The guards above keep them silent, and the listener from the previous row
                // bound to this holder has already been replaced.
                if(ip_entity.isItemIsDeliveredCheckBox()){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }
                else{
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    // Unlike the radio button, the check box stays visible and enabled when not
                    // delivered, so the user can tick it.
                    cb.visibility = View.VISIBLE
                    cb.isChecked = false
                    cb.isEnabled = true
                }
            } else {
                // Check box mode is off for this item, so the check box is hidden and disabled.
                cb.visibility = View.GONE
                cb.isChecked = false
                cb.isEnabled = false
            }
        }

        /**
         * Same binding as bind39. The click window is shared with all rows, and the check box
         * listener is installed before isChecked is set.
         */
        private fun bind40(ip_entity: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //Text
            tv.text = ip_entity.toString()
            tv.setOnClickListener {
                // 1. check that its more than 500 milisecons from last click
                // 2. calculate current click time
                // 3. set last click time to current click time
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(ip_entity, position)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    clRoot.isSelected = true
                }
                // Moves the shared window forward even for ignored taps, as in bind39.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(ip_entity, position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                clRoot.isSelected = true
                // Unconsumed long press, so a regular click may follow on release.
                false
            }

            //RadioButton
            if (!ip_entity.isCheckBoxInUse()) {//Sprawdzenie czy aktualnie używam CheckBox, bo jeśli tak to ukryję RadioButton
                if (ip_entity.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }
                else{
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
            if (ip_entity.isCheckBoxInUse()) {

                //Ustawiam listęnera
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        if(!ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, true)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }else{
                        if(ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, false)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }
                }

                // The listener above is already installed, and its delivered-state guards turn
                // this assignment into a no-op call.
                if(ip_entity.isItemIsDeliveredCheckBox()){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }
                else{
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
         * Same binding as bind39. Text taps pass only after 500 ms without a tap on any row.
         */
        private fun bind23(ip_entity: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //Text
            tv.text = ip_entity.toString()
            tv.setOnClickListener {
                // 1. check that its more than 500 milisecons from last click
                // 2. calculate current click time
                // 3. set last click time to current click time
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(ip_entity, position)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    clRoot.isSelected = true
                }
                // Moves the shared window forward even for ignored taps, as in bind39.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(ip_entity, position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                clRoot.isSelected = true
                // Unconsumed long press, so a regular click may follow on release.
                false
            }

            //RadioButton
            if (!ip_entity.isCheckBoxInUse()) {//Sprawdzenie czy aktualnie używam CheckBox, bo jeśli tak to ukryję RadioButton
                if (ip_entity.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }
                else{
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
            if (ip_entity.isCheckBoxInUse()) {

                //Ustawiam listęnera
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        if(!ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, true)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }else{
                        if(ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, false)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }
                }

                // The listener above is already installed, and its delivered-state guards turn
                // this assignment into a no-op call.
                if(ip_entity.isItemIsDeliveredCheckBox()){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }
                else{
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
         * Same binding as bind39, with the same shared 500 ms window and the same
         * listener-before-isChecked ordering for the check box.
         */
        private fun bind24(ip_entity: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //Text
            tv.text = ip_entity.toString()
            tv.setOnClickListener {
                // 1. check that its more than 500 milisecons from last click
                // 2. calculate current click time
                // 3. set last click time to current click time
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(ip_entity, position)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    clRoot.isSelected = true
                }
                // Moves the shared window forward even for ignored taps, as in bind39.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(ip_entity, position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                clRoot.isSelected = true
                // Unconsumed long press, so a regular click may follow on release.
                false
            }

            //RadioButton
            if (!ip_entity.isCheckBoxInUse()) {//Sprawdzenie czy aktualnie używam CheckBox, bo jeśli tak to ukryję RadioButton
                if (ip_entity.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }
                else{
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
            if (ip_entity.isCheckBoxInUse()) {

                //Ustawiam listęnera
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        if(!ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, true)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }else{
                        if(ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, false)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }
                }

                // The listener above is already installed, and its delivered-state guards turn
                // this assignment into a no-op call.
                if(ip_entity.isItemIsDeliveredCheckBox()){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }
                else{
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
         * Same binding as bind39. The radio button shows only for delivered items outside check
         * box mode, and the check box shows whenever that mode is on.
         */
        private fun bind41(ip_entity: ScreenLine, position: Int) {
            val clRoot = itemView.findViewById<ConstraintLayout>(R.id.cl_root)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            val rb = itemView.findViewById<RadioButton>(R.id.rb)
            val cb = itemView.findViewById<CheckBox>(R.id.cb)

            //Text
            tv.text = ip_entity.toString()
            tv.setOnClickListener {
                // 1. check that its more than 500 milisecons from last click
                // 2. calculate current click time
                // 3. set last click time to current click time
                if(SystemClock.elapsedRealtime() - mLastClickTime >= 500) {
                    rvOnItemClickListener.rvOnTextClick(ip_entity, position)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    clRoot.isSelected = true
                }
                // Moves the shared window forward even for ignored taps, as in bind39.
                mLastClickTime = SystemClock.elapsedRealtime()
            }
            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(ip_entity, position)
                manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                clRoot.isSelected = true
                // Unconsumed long press, so a regular click may follow on release.
                false
            }

            //RadioButton
            if (!ip_entity.isCheckBoxInUse()) {//Sprawdzenie czy aktualnie używam CheckBox, bo jeśli tak to ukryję RadioButton
                if (ip_entity.isItemIsDeliveredRadioButton()) {
                    manageSparseBooleanArrayDataForRadioButton(rbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    rb.visibility = View.VISIBLE
                    rb.isChecked = true
                    rb.isEnabled = true
                }
                else{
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
            if (ip_entity.isCheckBoxInUse()) {

                //Ustawiam listęnera
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        if(!ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, true)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }else{
                        if(ip_entity.isItemIsDeliveredCheckBox()){
                            rvOnItemClickListener.rvOnCheckBoxListener(ip_entity, position, false)//Informuję listenera o kliknięciu CheckBoxa
                        }
                    }
                }

                // The listener above is already installed, and its delivered-state guards turn
                // this assignment into a no-op call.
                if(ip_entity.isItemIsDeliveredCheckBox()){
                    manageSparseBooleanArrayDataForCheckBox(cbSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    cb.visibility = View.VISIBLE
                    cb.isChecked = true
                    cb.isEnabled = true
                }
                else{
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
