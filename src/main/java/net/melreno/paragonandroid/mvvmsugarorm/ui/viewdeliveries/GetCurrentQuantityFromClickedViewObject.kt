/*
 * Works out the new quantity for a clicked line from the previous quantity, a typed-in quantity
 * and a type code. Type 1 adds one, type 2 subtracts one and type 3 takes the typed value. Results
 * never go below 0.0, and unknown types, null inputs or failures give 0.0.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import timber.log.Timber

suspend fun getCurrentQuantityFromClickedViewObject(
    previousQuantity: Double?,
    newInsertedQuantity: Double?,
    insertedQuantityType: Int
): Double {
    Timber.d("->")
    var currentQtyValue = 0.0
    // Both values must be non-null even for types 1 and 2, which never read the typed-in quantity.
    if (previousQuantity == null) {
        return currentQtyValue
    }
    if (newInsertedQuantity == null) {
        return currentQtyValue
    }
    try {
        if (insertedQuantityType == 1) {
            // Inserted quantity  Type 1  = increase by 1
            currentQtyValue = previousQuantity + 1
        } else if (insertedQuantityType == 2) {
            // Inserted quantity  Type 2  = decrease by 1
            val workValue = previousQuantity - 1
            // For example, a previous quantity of 0.5 gives -0.5, so 0.0 is returned, while a
            // previous quantity of 2.0 gives 1.0.
            if (workValue < 0.0) {
                // return currentQtyValue as 0.0
            } else {
                currentQtyValue = workValue
            }
        } else if (insertedQuantityType == 3) {
            // Inserted quantity  Type 3  = user manual amended
            if (newInsertedQuantity < 0.0) {
                // return currentQtyValue as 0.0
            } else {
                currentQtyValue = newInsertedQuantity
            }
        }
    } catch (ce: CancellationException) {
        Timber.e("-> \ngetCurrentQuantityFromClickedViewObject, CancellationException:\n ${ce.localizedMessage} ")
        throw ce
    } catch (e: Exception) {
        Timber.e("-> \ngetCurrentQuantityFromClickedViewObject, Exception:\n ${e.localizedMessage} ")
    }
    return currentQtyValue
}
