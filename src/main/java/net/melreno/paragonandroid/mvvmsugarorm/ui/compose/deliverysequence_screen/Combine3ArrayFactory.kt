/*
 * Supplies a new array of nulls, one slot per flow in the given array, on every call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import kotlinx.coroutines.flow.Flow

class Combine3ArrayFactory(
    private val flowArray: Array<Flow<*>>
) : () -> Array<Any?> {
    override operator fun invoke(): Array<Any?> {
        return arrayOfNulls<Any?>(flowArray.size)
    }
}
