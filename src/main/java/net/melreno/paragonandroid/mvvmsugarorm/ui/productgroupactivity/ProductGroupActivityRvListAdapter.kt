package net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity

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
 * The ListAdapter manages changes to list data on a background thread, and deliver updates to the RecyclerView
 */
class ProductGroupActivityRvListAdapter( private val rvOnItemClickListener: RvOnItemClickListener ) :
    ListAdapter< ScreenLine, ProductGroupActivityRvListAdapter.ProductGroupActivityRvHolder >( WordsComparator()) {
    /**
     * Time of the last text tap from SystemClock.elapsedRealtime, in milliseconds. It is shared by
     * all rows, so a tap on one row also blocks a quick tap on another.
     */
    private var mLastClickTime: Long = 0

    /**
     * In SINGLE_SELECTION a sparse array keeps at most one true key; in MULTIPLE_SELECTION keys
     * are only added. Text rows start in single mode, radio buttons and check boxes in multiple.
     */
    private val SINGLE_SELECTION = 1
    private var MULTIPLE_SELECTION = 0
    private var currentTvSelectionMode = SINGLE_SELECTION
    /**
     * Keys are adapter positions, not item identities, so a marked entry stays with its position
     * if items move.
     */
    private val tvSparseBooleanArraySelectedItems = SparseBooleanArray()
    private var currentRbSelectionMode = MULTIPLE_SELECTION
    private val rbSparseBooleanArraySelectedItems = SparseBooleanArray()
    private var currentCbSelectionMode = MULTIPLE_SELECTION
    private val cbSparseBooleanArraySelectedItems = SparseBooleanArray()

    /**
     * The view type is the line's own type code, so onCreateViewHolder and bind switch on the same
     * values.
     */
    override fun getItemViewType( position: Int ): Int {
        val screenLine = getItem( position )
        Timber.d( "\ngetItemViewType\nitem type: \$" + screenLine.getType() )
        return screenLine.getType()
    }

    /**
     * Every layout used here must contain cl_root, tv, rb and cb, because the binders cast each
     * lookup to a non-null type.
     */
    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int ): ProductGroupActivityRvHolder {
        var layout : Int

        when ( viewType )
        {
            //customer view holder
            CUSTOMER_TYPE -> layout = R.layout.item_view_light_green_orange_border_text_bold

            CUSTOMER_ON_HOLIDAY_TYPE_NTFN_TYPE -> layout =
                R.layout.item_view_currant_orange_border_text_white

            else -> layout = R.layout.item_view_light_green_orange_border_text_bold
        }

        val view : View = LayoutInflater.from( parent.context ).inflate(
            layout, parent, false
        )

        view.isFocusable = true
        view.isFocusableInTouchMode = true

        return ProductGroupActivityRvHolder(view)
    }

    override fun onBindViewHolder( holder: ProductGroupActivityRvHolder, position: Int ) {
        val screenLine: ScreenLine = getItem(position)
        // bind runs first and may write to the radio and check box arrays; the code below then
        // sets the views again from those arrays, so the arrays decide the final state.
        holder.bind(screenLine, position)

        //in the bind function if these variables are used they should be initialized with the holder.itemView
        var clRoot =
            holder.itemView.findViewById<View>( R.id.cl_root ) as ConstraintLayout
        var tv =
            holder.itemView.findViewById<View>( R.id.tv ) as TextView
        var rb =
            holder.itemView.findViewById<View>( R.id.rb ) as RadioButton
        var cb =
            holder.itemView.findViewById<View>( R.id.cb ) as CheckBox

        try
        {
            SystemParameterHelper.getSharedReferenceValueBoolean(
                "ShowViewCustomerOnHolidayNtfn",
                ResourceHelper.getInstance().context )
        }
        catch ( e : Exception )
        {
        }

        when ( screenLine.getType() )
        {
            // Holiday/NTFN rows get new layout params on every bind: full width, height wrapped to
            // content.
            CUSTOMER_ON_HOLIDAY_TYPE_NTFN_TYPE ->
            {
                //show the holiday / NTFN line at full width
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams =
                    RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
            }

            else ->
            {
            }
        }

        // Positions never stored read as false, so rows start unhighlighted.
        clRoot.isSelected = tvSparseBooleanArraySelectedItems.get(
            position,
            false
        )

        // The radio button shows only on rows without a check box, and only when its position is
        // marked. Otherwise it is hidden, unchecked and disabled, so a recycled view does not keep
        // an earlier row's state.
        if ( !screenLine.isCheckBoxInUse )
        {
            if ( rbSparseBooleanArraySelectedItems.get( position, false) )
            {
                rb.visibility = View.VISIBLE
                rb.setChecked(true)
                rb.setEnabled(true)
            }
            else
            {
                rb.visibility = View.GONE
                rb.setChecked(false)
                rb.setEnabled(false)
            }
        }
        else
        {
            rb.visibility = View.GONE
            rb.setChecked(false)
            rb.setEnabled(false)
        }

        // On check-box rows the box is always visible and enabled; only its checked state follows
        // the array.
        if ( screenLine.isCheckBoxInUse)
        {
            if ( cbSparseBooleanArraySelectedItems.get( position, false) )
            {
                cb.visibility = View.VISIBLE
                cb.setChecked(true)
                cb.setEnabled(true)
            }
            else
            {
                cb.visibility = View.VISIBLE
                cb.setChecked(false)
                cb.setEnabled(true)
            }
        }
        else
        {
            cb.visibility = View.GONE
            cb.setChecked(false)
            cb.setEnabled(false)
        }
    }

    companion object
    {
        // Compared against ScreenLine.getType(); any other code uses the customer layout and
        // bindUnknown.
        private const val CUSTOMER_TYPE = 2
        private const val CUSTOMER_ON_HOLIDAY_TYPE_NTFN_TYPE = 17
    }

    /**
     * Inner, so holders can reach the adapter's selection arrays, click time and listener.
     */
    inner class ProductGroupActivityRvHolder ( itemView: View ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Bindings the data from the Screen Line Object into the View prepared for the customer
         */
        private fun bindCustomer( screenLine: ScreenLine, position: Int ) {
            //initialise with itemView
            var clRoot =
                itemView.findViewById<View>( R.id.cl_root ) as ConstraintLayout
            var tv =
                itemView.findViewById<View>( R.id.tv ) as TextView
            var rb =
                itemView.findViewById<View>( R.id.rb ) as RadioButton
            var cb =
                itemView.findViewById<View>( R.id.cb ) as CheckBox

            tv.text = screenLine.toString()

            tv.setOnClickListener {
                // Taps less than 500 ms after the previous one are dropped. The time is updated on
                // every tap, dropped or not, so a run of rapid taps keeps being ignored.
                if ( SystemClock.elapsedRealtime() - mLastClickTime < 500 ) {
                }
                else {
                    // the callback and the arrays use bindingAdapterPosition, which is read when
                    // the tap happens.
                    rvOnItemClickListener.rvOnTextClick(
                        screenLine,
                        bindingAdapterPosition
                    )

                    manageSparseBooleanArrayDataForTextView(
                        tvSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )

                    clRoot.isSelected = true
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }

            tv.setOnLongClickListener {
                rvOnItemClickListener.rvOnTextLongClick(
                    screenLine,
                    bindingAdapterPosition
                )

                manageSparseBooleanArrayDataForTextView(
                    tvSparseBooleanArraySelectedItems,
                    bindingAdapterPosition
                )

                clRoot.isSelected = true

                // Returning true consumes the long press, so the click listener does not also run
                // when the finger lifts.
                true
            }

            //RadioButton
            if ( !screenLine.isCheckBoxInUse )
            {
                // Delivered lines register their position through the radio manager. Other lines
                // store false for their position instead of deleting it.
                if (screenLine.isItemIsDeliveredRadioButton)
                {
                    manageSparseBooleanArrayDataForRadioButton(
                        rbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )

                    rb.visibility = View.VISIBLE
                    rb.setChecked(true)
                    rb.setEnabled(true)
                }
                else
                {
                    rbSparseBooleanArraySelectedItems.put( bindingAdapterPosition, false )

                    rb.visibility = View.GONE
                    rb.setChecked(false)
                    rb.setEnabled(false)
                }
            }
            else
            {
                rb.visibility = View.GONE
                rb.setChecked(false)
                rb.setEnabled(false)
            }

            //CheckBox
            if ( screenLine.isCheckBoxInUse )
            {
                // Set before setChecked below, so binding calls reach this listener. They never
                // report: a delivered line is set checked and an undelivered one unchecked, and
                // both cases land in empty branches. Only a user ticking an undelivered line or
                // unticking a delivered one calls back.
                cb.setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (isChecked)
                    {
                        if (screenLine.isItemIsDeliveredCheckBox)
                        {

                        }
                        else
                        {
                            rvOnItemClickListener.rvOnCheckBoxListener(
                                screenLine,
                                bindingAdapterPosition,
                                true
                            )
                        }
                    }
                    else
                    {
                        //TODO this needs to be optimized
                        if (screenLine.isItemIsDeliveredCheckBox)
                        {
                            rvOnItemClickListener.rvOnCheckBoxListener(
                                screenLine,
                                bindingAdapterPosition,
                                false
                            )
                        }
                        else
                        {
                        }
                    }
                }

                if ( screenLine.isItemIsDeliveredCheckBox )
                {

                    manageSparseBooleanArrayDataForCheckBox(
                        cbSparseBooleanArraySelectedItems,
                        bindingAdapterPosition
                    )

                    cb.visibility = View.VISIBLE
                    cb.setChecked(true)
                    cb.setEnabled(true)
                }
                else
                {
                    cbSparseBooleanArraySelectedItems.put( bindingAdapterPosition, false )

                    cb.visibility = View.VISIBLE
                    cb.setChecked(false)
                    cb.setEnabled(true)
                }
            }
            else
            {
                cb.setOnCheckedChangeListener(null)
                cb.visibility = View.GONE
                cb.setChecked(false)
                cb.setEnabled(false)
            }
        }

        /**
         * Bindings the data from the Screen Line Object into the View prepared for the customer on holiday
         */
        private fun bindCustomerOnHolidayOrNTFN(screenLine: ScreenLine, position: Int ) {
            //initialise with itemView
            var clRoot =
                itemView.findViewById<View>( R.id.cl_root ) as ConstraintLayout
            var tv =
                itemView.findViewById<View>( R.id.tv ) as TextView
            var rb =
                itemView.findViewById<View>( R.id.rb ) as RadioButton
            var cb =
                itemView.findViewById<View>( R.id.cb ) as CheckBox

            // Only the text is set here; the radio button and check box state comes from
            // onBindViewHolder.
            tv.text = screenLine.toString()
        }

        /**
         * Bindings the data from the Screen Line Object into the View prepared for an unknown line type
         */
        private fun bindUnknown( screenLine: ScreenLine, position: Int ) {
            //initialise with itemView
            var clRoot =
                itemView.findViewById<View>( R.id.cl_root ) as ConstraintLayout
            var tv =
                itemView.findViewById<View>( R.id.tv ) as TextView
            var rb =
                itemView.findViewById<View>( R.id.rb ) as RadioButton
            var cb =
                itemView.findViewById<View>( R.id.cb ) as CheckBox

            tv.text = screenLine.toString()
        }

        /**
         * Binds the screen line with the binder matching its type
         */
        fun bind(
            screenLine: ScreenLine,
            position: Int
        ) {
            when ( screenLine.getType() ) {
                CUSTOMER_TYPE -> bindCustomer(
                    screenLine,
                    position
                )

                CUSTOMER_ON_HOLIDAY_TYPE_NTFN_TYPE -> bindCustomerOnHolidayOrNTFN(
                    screenLine,
                    position
                )

                else -> bindUnknown(
                    screenLine,
                    position
                )
            }


        }
    }

    /**
     * In single mode every true entry is deleted and its row refreshed before the new position is
     * stored. For example, {3:true} plus a tap on 7 refreshes row 3 and leaves {7:true}. In
     * multiple mode entries are only added.
     */
    fun manageSparseBooleanArrayDataForTextView(
        _sparseBooleanArray: SparseBooleanArray,
        _position: Int
    ) {
        when(currentTvSelectionMode)
        {
            SINGLE_SELECTION ->
            {
                //
                // First look for sparse boolean array to check if something is there in there
                //
                if (_sparseBooleanArray.size() != 0)
                {
                    var getItemSelectedKey: Int
                    var getItemSelectedValue: Boolean
                    // walk backwards so deleting an entry does not shift the ones still to be visited
                    for (i in _sparseBooleanArray.size() - 1 downTo 0)
                    {
                        if (_sparseBooleanArray.valueAt(i))
                        {
                            getItemSelectedKey = _sparseBooleanArray.keyAt(i)

                            /**
                             * there should always be only one item selected,
                             * the value is read but not used
                             */
                            getItemSelectedValue = _sparseBooleanArray[getItemSelectedKey]
                            //remove the item
                            _sparseBooleanArray.delete( getItemSelectedKey )
                            // Rebinds the cleared row so its highlight or box matches the removal.
                            // Tapping the already selected position deletes it, refreshes it and
                            // then stores it again.
                            notifyItemChanged( getItemSelectedKey )//an immediate call
                        }
                    }
                }

                /**
                 * Now add the new key
                 */
                tvSparseBooleanArraySelectedItems.put( _position, true )

            }

            MULTIPLE_SELECTION ->
            {
                tvSparseBooleanArraySelectedItems.put( _position, true )
            }
        }
    }

    fun manageSparseBooleanArrayDataForRadioButton(
        _sparseBooleanArray: SparseBooleanArray,
        _position: Int
    ) {
        when(currentRbSelectionMode)
        {
            SINGLE_SELECTION ->
            {
                //
                // First look for sparse boolean array to check if something is there in there
                //
                if (_sparseBooleanArray.size() != 0)
                {
                    var getItemSelectedKey: Int
                    var getItemSelectedValue: Boolean
                    // walk backwards so deleting an entry does not shift the ones still to be visited
                    for (i in _sparseBooleanArray.size() - 1 downTo 0)
                    {
                        if (_sparseBooleanArray.valueAt(i))
                        {
                            getItemSelectedKey = _sparseBooleanArray.keyAt(i)

                            /**
                             * there should always be only one item selected,
                             * the value is read but not used
                             */
                            getItemSelectedValue = _sparseBooleanArray[getItemSelectedKey]
                            //remove the item
                            _sparseBooleanArray.delete( getItemSelectedKey )
                            notifyItemChanged( getItemSelectedKey )//an immediate call
                        }
                    }
                }

                /**
                 * Now add the new key
                 */
                rbSparseBooleanArraySelectedItems.put( _position, true )

            }

            MULTIPLE_SELECTION ->
            {
                rbSparseBooleanArraySelectedItems.put( _position, true )
            }
        }
    }

    fun manageSparseBooleanArrayDataForCheckBox(
        _sparseBooleanArray: SparseBooleanArray,
        _position: Int
    ) {
        when(currentCbSelectionMode)
        {
            SINGLE_SELECTION ->
            {
                //
                // First look for sparse boolean array to check if something is there in there
                //
                if (_sparseBooleanArray.size() != 0)
                {
                    var getItemSelectedKey: Int
                    var getItemSelectedValue: Boolean
                    // walk backwards so deleting an entry does not shift the ones still to be visited
                    for (i in _sparseBooleanArray.size() - 1 downTo 0)
                    {
                        if (_sparseBooleanArray.valueAt(i))
                        {
                            getItemSelectedKey = _sparseBooleanArray.keyAt(i)

                            /**
                             * there should always be only one item selected,
                             * the value is read but not used
                             */
                            getItemSelectedValue = _sparseBooleanArray[getItemSelectedKey]
                            //remove the item
                            _sparseBooleanArray.delete( getItemSelectedKey )
                            notifyItemChanged( getItemSelectedKey )//an immediate call
                        }
                    }
                }

                /**
                 * Now add the new key
                 */
                cbSparseBooleanArraySelectedItems.put( _position, true )

            }

            MULTIPLE_SELECTION ->
            {
                cbSparseBooleanArraySelectedItems.put( _position, true )
            }
        }
    }

    /**
     * Pass SINGLE_SELECTION (1) or MULTIPLE_SELECTION (0); any other value matches neither branch
     * in manageSparseBooleanArrayDataForTextView, so later text taps record nothing. Only text
     * selections are cleared; the radio and check box arrays are left as they are.
     */
    fun switchSelectionType( _tvSelectionType : Int ) {
        currentTvSelectionMode = _tvSelectionType

        /**
         * Now clear the selected text view items
         */
        if (tvSparseBooleanArraySelectedItems.size() != 0)
        {
            var getItemSelectedKey: Int
            var getItemSelectedValue: Boolean
            // walk backwards so deleting an entry does not shift the ones still to be visited
            for (i in tvSparseBooleanArraySelectedItems.size() - 1 downTo 0)
            {
                if (tvSparseBooleanArraySelectedItems.valueAt(i))
                {
                    getItemSelectedKey = tvSparseBooleanArraySelectedItems.keyAt(i)

                    /**
                     * the value is read but not used
                     */
                    getItemSelectedValue =
                        tvSparseBooleanArraySelectedItems.get(getItemSelectedKey)
                    //remove the item
                    tvSparseBooleanArraySelectedItems.delete(getItemSelectedKey)
                    notifyItemChanged( getItemSelectedKey )//an immediate call
                }
            }
        }
    }
}
