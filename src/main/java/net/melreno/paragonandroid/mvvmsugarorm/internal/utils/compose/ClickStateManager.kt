package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.compose

/**
 * Clicks on the same row cycle its state 1, 2, 0 and back to 1.
 */
object ClickStateManager {
    private var lastClickedRowId: String? = null
    private val clickStates = mutableMapOf<String, Int>()
    // 0 -> Not clicked, 1 -> Single clicked, 2 -> highlighted

    fun trackClickState(rowId: String): Int {
        // Reset the previous state if a different one is clicked
        if (lastClickedRowId != rowId) {
            // Leaving a row zeroes its entry, so only the last clicked row can be nonzero, and a
            // newly clicked row always returns 1.
            lastClickedRowId?.let { clickStates[it] = 0 }
            lastClickedRowId = rowId
        }

        // Update the state of the current row
        return when (clickStates[rowId] ?: 0) {
            0 -> {
                clickStates[rowId] = 1 // Set to single clicked
                1
            }
            1 -> {
                clickStates[rowId] = 2 // Set to double clicked (highlighted)
                2
            }
            2 -> {
                clickStates[rowId] = 0 // Reset to not clicked
                0
            }
            else -> 0
        }
    }
}
