/*
 * Shows a delivery drop list in one RecyclerView: one row per customer, followed by rows for the
 * product summaries. setData replaces both lists and refreshes every row. getItemViewType picks
 * the row kind by position, so customer rows always come before summary rows, and onBindViewHolder
 * shifts summary positions back by the customer count. Only the first summary row is filled, with
 * all summaries joined under one heading; later summary rows hide their views.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.databinding.ItemViewDeliveryDropListsCustomerBinding
import net.melreno.paragonandroid.databinding.ItemViewDeliveryDropListsSummaryBinding
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomer
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomerProduct
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomerSummaryWrapper
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsSummary

class DeliveryDropListsRvListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view-type codes are returned by getItemViewType and matched in onCreateViewHolder; any
     * other code makes onCreateViewHolder throw.
     */
    private var VIEW_TYPE_CUSTOMER = 0
    private val VIEW_TYPE_SUMMARY = 1

    private var customers: List<DeliveryDropListsCustomer> = emptyList()

    private var summaries: List<DeliveryDropListsSummary> = emptyList()

    /**
     * Replaces both lists together and redraws every row, because each row's position depends on
     * the customer count.
     */
    fun setData(data: DeliveryDropListsCustomerSummaryWrapper) {
        this.customers = data.customers
        this.summaries = data.summary
        notifyDataSetChanged()
    }

    /**
     * Joins each summary's formatted text with a newline between entries and none after the last.
     * Three summaries give two newlines, and an empty list gives an empty string.
     */
    private fun iterateSummariesAndReturnString(summaryList: List<DeliveryDropListsSummary>): String {
        if (summaryList.isEmpty()) {
            return ""
        } else {
            val sb = StringBuilder()
            for ((index, summary) in summaryList.withIndex()) {
                sb.append(summary.formattedProductAndQuantityTextForViewSummary)
                if (index < summaryList.size - 1) {
                    sb.append("\n") // Create new line here.
                }
            }
            return sb.toString()
        }
    }

    /**
     * Puts each product's formatted text on its own line; bind only calls this with a non-empty
     * list.
     */
    private fun formatCustomerProducts(dairyProdList: List<DeliveryDropListsCustomerProduct>): String {
        return dairyProdList.joinToString("\n") {
            it.formattedProductAndQuantityTextForView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_CUSTOMER -> {
                val binding = ItemViewDeliveryDropListsCustomerBinding.inflate(inflater, parent, false)
                CustomerViewHolder(binding)
            }
            VIEW_TYPE_SUMMARY -> {
                val binding = ItemViewDeliveryDropListsSummaryBinding.inflate(inflater, parent, false)
                SummaryViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Summary rows index into summaries by position minus the customer count. With 3 customers,
     * position 3 binds summaries[0] and position 4 binds summaries[1].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CustomerViewHolder -> holder.bind(customers[position], position)
            is SummaryViewHolder -> holder.bind(
                summaries[position - customers.size],
                position
            )
        }
    }

    /**
     * The count is customer rows plus summary rows, so 3 customers and 2 summaries give 5 rows.
     */
    override fun getItemCount(): Int {
        return customers.size + summaries.size
    }

    /**
     * Positions below customers.size are customer rows and the rest are summary rows; with 3
     * customers, positions 0 to 2 are customers.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < customers.size) {
            VIEW_TYPE_CUSTOMER
        } else {
            VIEW_TYPE_SUMMARY
        }
    }

    inner class CustomerViewHolder(private val binding: ItemViewDeliveryDropListsCustomerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view's visibility is set on each bind because RecyclerView reuses holders; a view
         * hidden for an earlier row would otherwise stay hidden. The address view is always
         * hidden.
         */
        fun bind(customer: DeliveryDropListsCustomer, position: Int) {
            binding.tvItemNameDeliveryDropList.visibility = View.VISIBLE
            binding.tvItemNameDeliveryDropList.text = customer.customerName

            // hide address visibility.
            binding.tvItemAddressDeliveryDropList.visibility = View.GONE

            // Display amount due for customer.
            val amtDueCustomerText =
                itemView.context.getString(R.string.amount_due) +
                            itemView.context.getString(R.string.colon) +
                            " " +
                            customer.amountDue

            // The amount-due line is the amount_due string, then the colon string, a space and
            // customer.amountDue.
            binding.tvItemAmountDueDeliveryDropList.visibility = View.VISIBLE
            binding.tvItemAmountDueDeliveryDropList.text = amtDueCustomerText

            //Display a formatted product list for customer.
            if (!customer.products.isNullOrEmpty()){
                // Products are shown one per line; a null or empty product list hides this view
                // instead.
                binding.tvItemFormattedProductTextDeliveryDropList.visibility = View.VISIBLE
                binding.tvItemFormattedProductTextDeliveryDropList.text = formatCustomerProducts(
                    customer.products as List<DeliveryDropListsCustomerProduct>
                ) } else {
                    binding.tvItemFormattedProductTextDeliveryDropList.visibility = View.GONE
            }

            // Display Customer Delivery Instructions if they exist.
            if (customer.customerDeliveryDetails.isNullOrEmpty()){
                // Instructions are hidden when the details are null or empty. Otherwise they
                // appear after the delivery_instructions label, the colon and a space.
                binding.tvItemCustomerInstructionsDeliveryDropList.visibility = View.GONE
            } else {
                val customerInstructions =
                                    itemView.context.getString(R.string.delivery_instructions) +
                                            itemView.context.getString(R.string.colon) +
                                            " " +
                                            customer.customerDeliveryDetails
                binding.tvItemCustomerInstructionsDeliveryDropList.visibility = View.VISIBLE
                binding.tvItemCustomerInstructionsDeliveryDropList.text = customerInstructions
                }

        }
    }

    inner class SummaryViewHolder(private val binding: ItemViewDeliveryDropListsSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only the first summary row, whose position equals customers.size, shows the summary
         * heading and all summaries joined by iterateSummariesAndReturnString. Every other summary
         * row hides both views, so with 2 summaries the second row is empty.
         */
        fun bind(summary: DeliveryDropListsSummary, position: Int) {
            if (position - customers.size == 0 && summaries.isNotEmpty()
            ) {
                binding.tvItemSummaryTextDeliveryDropList.visibility = View.VISIBLE
                binding.tvItemSummaryFormattedProductTextDeliveryDropList.visibility =
                    View.VISIBLE
                binding.tvItemSummaryTextDeliveryDropList.text =
                    itemView.context.getString(R.string.summary)
                binding.tvItemSummaryFormattedProductTextDeliveryDropList.text =
                    iterateSummariesAndReturnString(summaries)
            } else {
                // Both views are hidden explicitly so that a recycled holder which once showed the
                // summary does not show it again at a later position.
                binding.tvItemSummaryTextDeliveryDropList.visibility = View.GONE
                binding.tvItemSummaryFormattedProductTextDeliveryDropList.visibility = View.GONE
            }
        }
    }
}
