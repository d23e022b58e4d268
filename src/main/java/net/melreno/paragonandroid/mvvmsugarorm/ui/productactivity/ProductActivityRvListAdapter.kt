package net.melreno.paragonandroid.mvvmsugarorm.ui.productactivity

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
 * Selection state lives in three SparseBooleanArrays keyed by adapter position, not by item.
 * Nothing in this class moves those entries when the list changes.
 */
class ProductActivityRvListAdapter(
    private val rvOnItemClickListener : RvOnItemClickListener
    ) : ListAdapter<ScreenLine, ProductActivityRvListAdapter.ProductActivityRvHolder>(WordsComparator()) {

    private val tvSparseBooleanArraySelectedItems = SparseBooleanArray()
    private val rbSparseBooleanArraySelectedItems = SparseBooleanArray()
    private val cbSparseBooleanArraySelectedItems = SparseBooleanArray()

    //TextView selection modes
    private var MULTIPLE_SELECTION = 0

    private val SINGLE_SELECTION = 1
    /**
     * TextView selection starts in single mode, so tapping a row moves the highlight away from the
     * previously tapped row.
     */
    private var currentTvSelectionMode = SINGLE_SELECTION

    //CheckBox selection modes
    private var currentCbSelectionMode = MULTIPLE_SELECTION

    //RadioButton selection modes
    private var currentRbSelectionMode = MULTIPLE_SELECTION

    companion object {
        /**
         * The view type is ScreenLine.type itself, because getItemViewType returns it unchanged.
         */
        private const val TYPE_TWO = 2//Normal text
        private const val TYPE_SEVENTEEN = 17//Customer on holiday or ntfn text
    }

    /**
     * Shared by every holder, so a tap on one row also throttles taps on every other row.
     */
    private var mLastClickTime : Long = 0

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent an item.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductActivityRvHolder {
        // Unknown types fall back to the type-two layout. Every layout used here must contain
        // cl_root, tv, rb and cb, because binding casts each lookup to a non-null view.
        val layout : Int = if(viewType == TYPE_TWO){
           R.layout.item_view_light_green_orange_border_text_bold
       }else if(viewType == TYPE_SEVENTEEN){
           R.layout.item_view_currant_orange_border_text_white
       }
        else{
           R.layout.item_view_light_green_orange_border_text_bold
       }

        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true

        return ProductActivityRvHolder(view)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method again if the
     * position of the item changes in the data set unless the item itself is invalidated or the
     * new position cannot be determined. For this reason, you should only use the <code>position
     * </code> parameter while acquiring the related data item inside this method and should not
     * keep a copy of it. If you need the position of an item later on (e.g. in a click listener),
     * use {@link ViewHolder#getBindingAdapterPosition()} which will have the updated adapter
     * position.
     * <p>
     * Partial bind vs full bind:
     * <p>
     * The payloads parameter is a merge list from {@link #notifyItemChanged(int, Object)} or
     * {@link #notifyItemRangeChanged(int, int, Object)}.  If the payload list is not empty,
     * the ViewHolder is currently bound to old data and Adapter may run an efficient partial
     * update using the payload info.  If the payload is empty,  Adapter must run a full bind.
     * Adapter should not assume that the payload passed in notify methods will be received by
     * onBindViewHolder().  For example when the view is not attached to the screen, the
     * payload in notifyItemChange() will be simply dropped.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ProductActivityRvHolder, position: Int) {
        // holder.bind runs first and, for type-two rows, may write this row's delivered state into
        // the arrays. The code below then redraws the widgets from those arrays.
        val current  = getItem(position)

            holder.bind(current, position)

            val constraintLayout = holder.itemView.findViewById(R.id.cl_root) as ConstraintLayout
            val textView = holder.itemView.findViewById(R.id.tv) as TextView
            val radioButton = holder.itemView.findViewById(R.id.rb) as RadioButton
            val checkBox = holder.itemView.findViewById(R.id.cb) as CheckBox

        // Any exception from reading the preference is swallowed so binding still completes.
        try {
            SystemParameterHelper.getSharedReferenceValueBoolean(
                "ShowViewCustomerOnHolidayNtfn",
                ResourceHelper.getInstance().context
            )
        }catch (e : Exception){
            //Do nothing
        }

        when (current.type) {
                TYPE_TWO -> {
                    //do nothing
                }
                // Type-seventeen rows are forced visible, full width and wrap-content height on
                // every bind, so a recycled holder of this type never keeps other view settings.
                TYPE_SEVENTEEN -> {
                    holder.itemView.visibility = View.VISIBLE
                    val layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    holder.itemView.layoutParams = layoutParams

                }
                else -> {
                    //do nothing
                }
            }

        // Recycled views carry the previous row's highlight, so it is reset from the array on
        // every bind.
        constraintLayout.isSelected = tvSparseBooleanArraySelectedItems.get(position, false)

        // The radio button and the check box never show together: the radio button only appears
        // when the check box is unused and the position is marked.
        if(!current.isCheckBoxInUse){
            if(rbSparseBooleanArraySelectedItems.get(position, false)){
                radioButton.visibility = View.VISIBLE
                radioButton.isChecked = true
                radioButton.isEnabled = true
            }else {
                radioButton.visibility = View.GONE
                radioButton.isChecked = false
                radioButton.isEnabled = false
            }
        }else{
            radioButton.visibility = View.GONE
            radioButton.isChecked = false
            radioButton.isEnabled = false
        }

        // A row that uses the check box always shows it enabled; only its checked state comes from
        // the array.
        if(current.isCheckBoxInUse){
            if(cbSparseBooleanArraySelectedItems.get(position, false)){
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = true
                checkBox.isEnabled = true
            }else{
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = false
                checkBox.isEnabled = true
            }
        }else{
            checkBox.visibility = View.GONE
            checkBox.isChecked = false
            checkBox.isEnabled = false
        }
        }

    /**
     * Gets the item type associated with the specified position.
     *
     * @param position The position of the item in the data set.
     * @return int indicating the type of view for the item at the specified position.
     */
    override fun getItemViewType(position : Int) : Int{

        val current = getItem(position)
        Timber.d("\ngetItemViewType\nitem type: $${current.type}")
        return current.type
    }//end of override fun getItemViewType(position : Int) : Int

    /**
     * ProductActivity TextView ViewHolder class
     */
    inner class ProductActivityRvHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Used for any type other than 2 and 17; only the text is set, with no listeners.
         */
        private fun bindUnknown(_current: ScreenLine, _position: Int) {
            val constraintLayout = itemView.findViewById(R.id.cl_root) as ConstraintLayout
            val textView = itemView.findViewById(R.id.tv) as TextView
            val radioButton = itemView.findViewById(R.id.rb) as RadioButton
            val checkBox = itemView.findViewById(R.id.cb) as CheckBox

            textView.text = _current.toString()
            }

        /**
         * Binds a customer line: its text, click listeners, radio button and check box state
         */
        private fun bindCustomer(_current: ScreenLine, _position : Int) {
            val constraintLayout = itemView.findViewById(R.id.cl_root) as ConstraintLayout
            val textView = itemView.findViewById(R.id.tv) as TextView
            val radioButton = itemView.findViewById(R.id.rb) as RadioButton
            val checkBox = itemView.findViewById(R.id.cb) as CheckBox
            textView.text = _current.toString()

                // The callback gets _current as it was at bind time and the live
                // bindingAdapterPosition, which also keys the selection array.
                textView.setOnClickListener{
                    //Preventing multiple clicks, using threshold of 500 ms
                    if(SystemClock.elapsedRealtime() - mLastClickTime >= 500L){
                        rvOnItemClickListener.rvOnTextClick(_current, bindingAdapterPosition)
                        manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                        // The tapped row is highlighted directly, without waiting for a rebind.
                        constraintLayout.isSelected = true
                    }
                    // The timestamp updates even when a tap is ignored. So taps 300 ms apart keep
                    // being ignored, because each one is within 500 ms of the previous tap.
                    mLastClickTime = SystemClock.elapsedRealtime()
                }

                // Returns true, so the long click is reported as consumed.
                textView.setOnLongClickListener{
                    rvOnItemClickListener.rvOnTextLongClick(_current, bindingAdapterPosition)
                    manageSparseBooleanArrayDataForTextView(tvSparseBooleanArraySelectedItems, bindingAdapterPosition)
                    constraintLayout.isSelected = true
                    //Returns true if long click has been intercepted and processed
                    true
                }

            // Radio state is written to the array here. onBindViewHolder reads it back right after
            // bind returns.
            if(!_current.isCheckBoxInUse) {
                if (_current.isItemIsDeliveredRadioButton) {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    radioButton.visibility = View.VISIBLE
                    radioButton.isChecked = true
                    radioButton.isEnabled = true
                } else {
                    // Stores an explicit false rather than deleting the key, so the position stays
                    // in the array.
                    rbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    radioButton.visibility = View.GONE
                    radioButton.isChecked = false
                    radioButton.isEnabled = false
                }
            }else{
                radioButton.visibility = View.GONE
                radioButton.isChecked = false
                radioButton.isEnabled = false
            }

            if(_current.isCheckBoxInUse) {
                // The listener is attached before isChecked is set below, so those assignments
                // invoke it. A callback only happens when the new state differs from
                // isItemIsDeliveredCheckBox. The assignments here match that flag, so they do not
                // call out.
                checkBox.setOnCheckedChangeListener{ _, isChecked: Boolean ->
                    if (isChecked) {
                        if(!_current.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_current, bindingAdapterPosition, true)
                        }//end of if(!_current.isItemIsDeliveredCheckBox)
                    } else {
                        if(_current.isItemIsDeliveredCheckBox){
                            rvOnItemClickListener.rvOnCheckBoxListener(_current, bindingAdapterPosition, false)
                        }//end of if(_current.isItemIsDeliveredCheckBox)
                    }
                }

                if (_current.isItemIsDeliveredCheckBox) {
                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = true
                    checkBox.isEnabled = true
                } else {
                    // Marks the position false so the array value read in onBindViewHolder leaves
                    // the box unchecked.
                    cbSparseBooleanArraySelectedItems.put(bindingAdapterPosition, false)
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = false
                    checkBox.isEnabled = true
                }
            }else{
                checkBox.setOnCheckedChangeListener(null)
                checkBox.visibility = View.GONE
                checkBox.isChecked = false
                checkBox.isEnabled = false
            }
        }

        /**
         * Binds a customer on holiday or NTFN line; only its text is set
         */
        private fun bindCustomerOnHolidayOrNTFN(_current: ScreenLine, _position : Int) {
            val constraintLayout = itemView.findViewById(R.id.cl_root) as ConstraintLayout
            val textView = itemView.findViewById(R.id.tv) as TextView
            val radioButton = itemView.findViewById(R.id.rb) as RadioButton
            val checkBox = itemView.findViewById(R.id.cb) as CheckBox
            textView.text = _current.toString()
        }

    /**
     * Dispatches on ScreenLine.type, the same value that chose the layout in onCreateViewHolder.
     */
    fun bind(screenLine: ScreenLine, _position : Int) {
            when (screenLine.type) {
                    TYPE_TWO -> {
                        bindCustomer(screenLine, _position)
                    }
                    TYPE_SEVENTEEN -> {
                        bindCustomerOnHolidayOrNTFN(screenLine, _position)
                    }
                    else -> {
                        bindUnknown(screenLine, _position)
                    }
            }
        }//end of fun bind(screenLine : ScreenLine, _position : Int) {
    }//end of class ProductActivityRvHolder : RecyclerView.ViewHolder(itemView)

    /**
     * Switches the TextView selection mode and clears the current TextView selection.
     *
     * *****WARNING*****
     * Every time you call this, the Array would be cleared.
     *
     * Type, 0,1 means multiple or single, respectively
     *
     */
    fun switchSelectionType(_tvSelectionType : Int) {
            // Any value other than 0 or 1 matches neither branch in the manage functions, so later
            // taps would mark nothing.
            currentTvSelectionMode = _tvSelectionType
            if (tvSparseBooleanArraySelectedItems.size() != 0) {
                    val iSize = tvSparseBooleanArraySelectedItems.size()
                    for (i in iSize - 1 downTo 0) {
                            if (tvSparseBooleanArraySelectedItems.valueAt(i)) {
                                    val key = tvSparseBooleanArraySelectedItems.keyAt(i)
                                    val value = tvSparseBooleanArraySelectedItems[key]
                                    tvSparseBooleanArraySelectedItems.delete(key)
                                    //This line calls the relevant View with corresponding position in the View's bindViewHolder
                                    notifyItemChanged(key)
                            }
                    }
            }
        }//end of fun switchSelectionType(_tvSelectionType : Int) {

    /**
     * Single selection or multiple selection is determined by "currentTvSelectionMode"
     */
    fun manageSparseBooleanArrayDataForTextView(_sparseBooleanArray : SparseBooleanArray, _position : Int){
            //Assuming single select mode
            if(currentTvSelectionMode == SINGLE_SELECTION){
                    // Single mode: positions currently marked true are deleted and redrawn before
                    // the new position is marked.
                    if (_sparseBooleanArray.size() != 0) {
                            val iSize = _sparseBooleanArray.size()
                            for (i in iSize - 1 downTo 0) {
                                    if (_sparseBooleanArray.valueAt(i)) {
                                            val key = _sparseBooleanArray.keyAt(i)
                                            val value = _sparseBooleanArray[key]
                                            _sparseBooleanArray.delete(key)
                                            //This line calls the relevant View with corresponding position in the View's bindViewHolder
                                            notifyItemChanged(key)
                                    }
                            }
                    }
                    // The mark always goes into tvSparseBooleanArraySelectedItems, whatever array
                    // was passed in, so callers pass that same array.
                    tvSparseBooleanArraySelectedItems.put(_position, true)
            }
            //If multiple selection mode
            else if(currentTvSelectionMode == MULTIPLE_SELECTION){
                    // Multiple mode only adds; earlier marks stay until switchSelectionType runs.
                    tvSparseBooleanArraySelectedItems.put(_position, true)
            }
        }//end of fun manageSparseBooleanArrayDataForTextView(_sparseBooleanArray : SparseBooleanArray, _position : Int){

    /**
     * Single selection or multiple selection is determined by "currentRbSelectionMode"
     */
    fun manageSparseBooleanArrayDataForRadioButton(_sparseBooleanArray : SparseBooleanArray, _position : Int){
            //Assuming single select mode
            if(currentRbSelectionMode == SINGLE_SELECTION){
                    // Single mode: rows marked true are deleted and redrawn before the new
                    // position is marked.
                    if (_sparseBooleanArray.size() != 0) {
                            val iSize = _sparseBooleanArray.size()
                            for (i in iSize - 1 downTo 0) {
                                    if (_sparseBooleanArray.valueAt(i)) {
                                            val key = _sparseBooleanArray.keyAt(i)
                                            val value = _sparseBooleanArray[key]
                                            _sparseBooleanArray.delete(key)
                                            //This line calls the relevant View with corresponding position in the View's bindViewHolder
                                            notifyItemChanged(key)
                                    }
                            }
                    }
                    // The mark always goes into rbSparseBooleanArraySelectedItems, whatever array
                    // was passed in.
                    rbSparseBooleanArraySelectedItems.put(_position, true)
            }
            //If multiple selection mode
            else if(currentRbSelectionMode == MULTIPLE_SELECTION){
                    // Multiple mode, the starting mode for radio buttons: marks accumulate, one
                    // per delivered row.
                    rbSparseBooleanArraySelectedItems.put(_position, true)
            }
        }//end of fun manageSparseBooleanArrayDataForRadioButton(_sparseBooleanArray : SparseBooleanArray, _position : Int){

    /**
     * Single selection or multiple selection is determined by "currentCbSelectionMode"
     */
    fun manageSparseBooleanArrayDataForCheckBox(_sparseBooleanArray : SparseBooleanArray, _position : Int){
            //Assuming single select mode
            if(currentCbSelectionMode == SINGLE_SELECTION){
                    // Single mode: rows marked true are deleted and redrawn before the new
                    // position is marked.
                    if (_sparseBooleanArray.size() != 0) {
                            val iSize = _sparseBooleanArray.size()
                            for (i in iSize - 1 downTo 0) {
                                    if (_sparseBooleanArray.valueAt(i)) {
                                            val key = _sparseBooleanArray.keyAt(i)
                                            val value = _sparseBooleanArray[key]
                                            _sparseBooleanArray.delete(key)
                                            //This line calls the relevant View with corresponding position in the View's bindViewHolder
                                            notifyItemChanged(key)
                                    }
                            }
                    }
                    // The mark always goes into cbSparseBooleanArraySelectedItems, whatever array
                    // was passed in.
                    cbSparseBooleanArraySelectedItems.put(_position, true)
            }
            //If multiple selection mode
            else if(currentCbSelectionMode == MULTIPLE_SELECTION){
                    // Multiple mode, the starting mode for check boxes: every delivered row keeps
                    // its own mark.
                    cbSparseBooleanArraySelectedItems.put(_position, true)
            }
        }//end of fun manageSparseBooleanArrayDataForCheckBox(_sparseBooleanArray : SparseBooleanArray, _position : Int){

}//end of class ProductActivityRvListAdapter : ListAdapter<ScreenLine, ProductActivityRvListAdapter.ProductActivityRvHolder>(WordsComparator())
