/*
 * Returns a copy of the wrapper whose summary rows are ordered by product group sequence, then by
 * product sequence within each group.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomerSummaryWrapper
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsSummary

import timber.log.Timber

fun orderSummaryList(wrapper: DeliveryDropListsCustomerSummaryWrapper): DeliveryDropListsCustomerSummaryWrapper {
    Timber.d("\norderSummaryList\nwrapper.summary\n${wrapper.summary}")
    // The sort is stable, so rows with equal keys keep their input order; for example, keys (1,2),
    // (0,5), (1,1) come out as (0,5), (1,1), (1,2).
    val orderedSummary = wrapper.summary.sortedWith(
        compareBy<DeliveryDropListsSummary> { it.productGroupSequence }
            .thenBy { it.productSequence }
    )
    Timber.d("\norderSummaryList\norderedSummary\n${orderedSummary}")

    // Only summary is replaced; the input wrapper is left as it was.
    return wrapper.copy(summary = orderedSummary)
}
