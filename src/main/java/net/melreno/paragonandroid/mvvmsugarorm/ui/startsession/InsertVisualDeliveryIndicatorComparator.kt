/*
 * Orders items, cast to Customer, by deliveryOrderNo ascending; compareValues sorts null customers
 * or null numbers first.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import net.melreno.paragonandroid.Models.Customer

class InsertVisualDeliveryIndicatorComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T) =  compareValues((o1 as Customer?)?.deliveryOrderNo, (o2 as Customer?)?.deliveryOrderNo)
}
