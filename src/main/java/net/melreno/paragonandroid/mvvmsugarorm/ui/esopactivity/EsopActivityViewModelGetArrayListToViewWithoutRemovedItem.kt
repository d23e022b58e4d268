/*
 * Returns a copy of the screen lines with the last line dropped when that line's URN equals the
 * customer URN. A null or empty customerUrn skips the check and returns the full copy. Any error
 * other than cancellation is logged, and the copy is returned as it stands.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.ScreenLine

import timber.log.Timber

internal suspend fun EsopActivityViewModel.getArrayListToViewWithoutRemovedItem(
    arrayList: ArrayList<ScreenLine>,
    customerUrn: String?
): ArrayList<ScreenLine> {
    val newArrayList =
        arrayList
            .toMutableList() as ArrayList<ScreenLine> // shallow copy, so that removing the last item leaves the provided array list unchanged
    if (!customerUrn.isNullOrEmpty()) {
        try {
            // Example: with three lines whose last URN is "C" and customerUrn "C", two lines come
            // back. An empty list gives null here, so nothing is removed.
            val arrayListLastInputUrn = arrayList.lastOrNull()?.getUrn()
            if (!arrayListLastInputUrn.isNullOrEmpty()) {
                if (arrayListLastInputUrn == customerUrn) {
                    if (newArrayList.isNotEmpty()) newArrayList.removeAt(newArrayList.size - 1)
                    Timber.d(
                        "\ngetArrayListToViewWithoutRemovedItem\n" +
                                "provided arrayList: ${arrayList.size}\n" +
                                "new array list: ${newArrayList.size}\n" +
                                "arrayListLastInputUrn: $arrayListLastInputUrn\n" +
                                "customerUrn: $customerUrn"
                    )
                }
            }
        } catch (ce: CancellationException) {
            Timber.e("\ngetArrayListToViewWithoutRemovedItem\nCancellationException: \n ${ce.localizedMessage} ")
            throw ce
        } catch (e: Exception) {
            Timber.e("\ngetArrayListToViewWithoutRemovedItem\nException: \n ${e.localizedMessage} ")
        }
    }
    return newArrayList
}
