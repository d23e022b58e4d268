/*
 * Turns a list of customer query rows into the ScreenLine list that the activity view shows,
 * working through the rows in order. The constructor takes the rows plus several HashMaps keyed by
 * customer urn; build() only tests whether a urn is a key, so the map values are never read. For
 * each row with a non-empty urn, build() picks one or more base codes from those memberships and
 * calls addBlock for each. addBlock rebuilds the shared output list through the view model, then
 * appends one pre-built line whose type is the base code plus the delivery exception and driver
 * message offsets. build() is a suspend function, so it must run in a coroutine; cancellation is
 * passed on, and any other exception ends the pass early.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity.EsopActivityMainQuery

import timber.log.Timber

/**
 * Holds its inputs by reference without copying them; build() reads the rows and maps but never
 * changes them, and each call to build() starts a fresh output list.
 */
internal class EsopActivityArrayListToViewBuilder(
    private val arrayList: ArrayList<EsopActivityMainQuery>,
    private val hashMapHoliday: HashMap<String, Boolean>,
    private val hashMapNtfn: HashMap<String, Boolean>,
    private val hashMapDriverMessage: HashMap<String, Boolean>,
    private val hashMapDeliveryException: HashMap<String, Boolean>,
    private val hashMapCustomersWithoutCurrentDeliveryDate: HashMap<String, Boolean>,
    private val hashMapCustomersWhereDeliveryWasAlreadyMade: HashMap<String, Boolean>,
    private val hashMapCustomersWhereDeliveryWasNotDeliveredYet: HashMap<String, Boolean>,
    private val hashMapCustomersWhereDeliveriesShouldBeMade: HashMap<String, Boolean>,
    private val hashMapCustomersWhereDeliveryWasDelivered: HashMap<String, Boolean>,
    private val hashMapCustomersWithSpecificOrderingMethodOne: HashMap<String, Int>,
    private val viewModel: EsopActivityViewModel,
) {

    /**
     * Appended lines follow the order of the input rows and, within one customer, the order of the
     * checks below.
     */
    suspend fun build(): ArrayList<ScreenLine> {

        // Never reassigned: addBlock clears and refills this same instance in place, so every call
        // works on the one list that is finally returned.
        var arrayListForView = arrayListOf<ScreenLine>()

        // Progress step passed to the progress bar for every customer
        val progress = arrayList.size + 14

        // Logs sizes only. An empty map makes its check false for every customer, because hasUrn
        // returns false at once on an empty map.
        Timber.d(
            "\ngetEsopActivityFromMainQueryArrayListToView\n" +
                    "hashMapHoliday: ${hashMapHoliday.size}\n" +
                    "hashMapNtfn: ${hashMapNtfn.size}\n" +
                    "hashMapDriverMessage: ${hashMapDriverMessage.size}\n" +
                    "hashMapDeliveryException: ${hashMapDeliveryException.size}\n" +
                    "hashMapCustomersWithoutCurrentDeliveryDate: ${hashMapCustomersWithoutCurrentDeliveryDate.size}\n" +
                    "hashMapCustomersWhereDeliveryWasAlreadyMade: ${hashMapCustomersWhereDeliveryWasAlreadyMade.size}\n" +
                    "hashMapCustomersWhereDeliveryWasNotDeliveredYet: ${hashMapCustomersWhereDeliveryWasNotDeliveredYet.size}\n" +
                    "hashMapCustomersWhereDeliveriesShouldBeMade: ${hashMapCustomersWhereDeliveriesShouldBeMade.size}\n" +
                    "hashMapCustomersWhereDeliveryWasDelivered: ${hashMapCustomersWhereDeliveryWasDelivered.size}\n" +
                    "arrayList - listOfCustomersOrderByDeliveryOrder: ${arrayList.size}\n" +
                    "hashMapCustomersWithSpecificOrderingMethod (1): ${hashMapCustomersWithSpecificOrderingMethodOne.size}"
        )

        // The try wraps the whole loop, so an exception other than cancellation stops processing
        // at the failing customer, and the lines built up to then are still returned.
        try {
            arrayList.forEach { x ->

                // Variables for easier use
                val customerRowId = x.customerRowId
                // The urn may be null or empty. The lookups below still run, since containsKey
                // with a null key is false unless a map holds a null key, but such a row gets no
                // line.
                val customerUrn = x.urn
                // The account name wins, and the organisation is used only when the account name
                // is null or empty; for example, account name "" and organisation "Org A" give
                // "Org A".
                var customerNameToShow =
                    if (x.customerAccountName.isNullOrEmpty()) x.customerOrganisation else x.customerAccountName
                // When both are null or empty the name becomes "N/A", so addBlock never receives a
                // null or empty name even though the type is String?.
                if (customerNameToShow.isNullOrEmpty()) customerNameToShow = "N/A"
                // Holiday and NTFN share one flag and therefore one base code, 29.
                val isOnHolidayOrNTFN = hashMapHoliday.hasUrn(customerUrn) || hashMapNtfn.hasUrn(customerUrn)
                // This flag and the next one never choose a block; addBlock adds them as offsets
                // to every block chosen for this customer.
                val isDriverMessageExist = hashMapDriverMessage.hasUrn(customerUrn)
                val isDeliveryExceptionExist = hashMapDeliveryException.hasUrn(customerUrn)
                // Tested first below, so when true it takes precedence over the should-be-made
                // branch.
                val isToBeDeliveryDeliveredExist =
                    hashMapCustomersWhereDeliveryWasNotDeliveredYet.hasUrn(customerUrn)
                val isDeliveriesShouldBeMadeExist =
                    hashMapCustomersWhereDeliveriesShouldBeMade.hasUrn(customerUrn)
                // Used twice: it adds base 23 inside the should-be-made branch and it suppresses
                // base 27.
                val isDeliveryWasDeliveredExist =
                    hashMapCustomersWhereDeliveryWasDelivered.hasUrn(customerUrn)
                // Only the key is tested; the Int value in this map is ignored.
                val isCustomerWithOrderingMethodOneExist =
                    hashMapCustomersWithSpecificOrderingMethodOne.hasUrn(customerUrn)
                val isCustomerWithoutCurrentDeliveryDateExist =
                    hashMapCustomersWithoutCurrentDeliveryDate.hasUrn(customerUrn)
                val isDeliveryWasAlreadyMadeExist =
                    hashMapCustomersWhereDeliveryWasAlreadyMade.hasUrn(customerUrn)

                // Written before the urn check, so rows with no urn are logged as well.
                Timber.d(
                    "\ngetEsopActivityFromMainQueryArrayListToView\n" +
                            "customerRowId: $customerRowId\n" +
                            "customerUrn: $customerUrn\n" +
                            "customerNameToShow: $customerNameToShow\n" +
                            "isOnHolidayOrNTFN: $isOnHolidayOrNTFN\n" +
                            "isDeliveryExceptionExist: $isDeliveryExceptionExist\n" +
                            "isDriverMessageExist: $isDriverMessageExist\n" +
                            "isToBeDeliveryDeliveredExist: $isToBeDeliveryDeliveredExist\n" +
                            "isDeliveriesShouldBeMadeExist: $isDeliveriesShouldBeMadeExist\n" +
                            "isDeliveryWasDeliveredExist: $isDeliveryWasDeliveredExist\n" +
                            "isCustomerWithOrderingMethodOneExist: $isCustomerWithOrderingMethodOneExist\n" +
                            "isCustomerWithoutCurrentDeliveryDateExist: $isCustomerWithoutCurrentDeliveryDateExist\n" +
                            "isDeliveryWasAlreadyMadeExist: $isDeliveryWasAlreadyMadeExist"
                )

                // Rows without an urn get no line and do not advance the progress bar.
                if (!customerUrn.isNullOrEmpty()) {
                    // The first group is exclusive: not-delivered-yet gives 19; otherwise
                    // should-be-made gives 21, followed by 23 when delivered.
                    if (isToBeDeliveryDeliveredExist) {
                        // With base 19, a delivery exception and a driver message, addBlock
                        // requests screen line type 19 + 1 + 18 = 38; with neither flag it
                        // requests 19.
                        addBlock(
                            arrayListForView = arrayListForView,
                            customerUrn = customerUrn,
                            customerNameToShow = customerNameToShow,
                            arrayListForViewAdd = 19,
                            isDriverMessageExist = isDriverMessageExist,
                            isDeliveryExceptionExist = isDeliveryExceptionExist
                        )
                    } else if (isDeliveriesShouldBeMadeExist) {
                        // Before each append, addBlock replaces the list contents with what
                        // getArrayListToViewWithoutRemovedItem returns for this urn. This line can
                        // therefore be affected by the next addBlock call for the same customer,
                        // such as the one adding 23.
                        addBlock(
                            arrayListForView = arrayListForView,
                            customerUrn = customerUrn,
                            customerNameToShow = customerNameToShow,
                            arrayListForViewAdd = 21,
                            isDriverMessageExist = isDriverMessageExist,
                            isDeliveryExceptionExist = isDeliveryExceptionExist
                        )

                        // Reached only when not-delivered-yet is false, so a customer who is also
                        // in the not-delivered-yet map never gets 23.
                        if (isDeliveryWasDeliveredExist) {
                            addBlock(
                                arrayListForView = arrayListForView,
                                customerUrn = customerUrn,
                                customerNameToShow = customerNameToShow,
                                arrayListForViewAdd = 23,
                                isDriverMessageExist = isDriverMessageExist,
                                isDeliveryExceptionExist = isDeliveryExceptionExist
                            )
                        }
                    }

                    // Complements the chain above, so each customer with a urn gets exactly one of
                    // 19, 21 or 25.
                    if (!isDeliveriesShouldBeMadeExist && !isToBeDeliveryDeliveredExist) {
                        addBlock(
                            arrayListForView = arrayListForView,
                            customerUrn = customerUrn,
                            customerNameToShow = customerNameToShow,
                            arrayListForViewAdd = 25,
                            isDriverMessageExist = isDriverMessageExist,
                            isDeliveryExceptionExist = isDeliveryExceptionExist
                        )
                    }

                    // Independent of the first group, but skipped when delivered: a delivered
                    // customer never gets 27, even if the ordering map holds its urn.
                    if (isCustomerWithOrderingMethodOneExist && !isDeliveryWasDeliveredExist) {
                        addBlock(
                            arrayListForView = arrayListForView,
                            customerUrn = customerUrn,
                            customerNameToShow = customerNameToShow,
                            arrayListForViewAdd = 27,
                            isDriverMessageExist = isDriverMessageExist,
                            isDeliveryExceptionExist = isDeliveryExceptionExist
                        )
                    }

                    // The remaining checks are independent, so one customer can gain several
                    // lines; for example, not-delivered-yet plus holiday plus no current date
                    // gives bases 19, 29 and 31, in that order.
                    if (isOnHolidayOrNTFN) {
                        addBlock(
                            arrayListForView = arrayListForView,
                            customerUrn = customerUrn,
                            customerNameToShow = customerNameToShow,
                            arrayListForViewAdd = 29,
                            isDriverMessageExist = isDriverMessageExist,
                            isDeliveryExceptionExist = isDeliveryExceptionExist
                        )
                    }

                    // Adds base 31 whenever the urn is in the no-current-delivery-date map,
                    // whatever the earlier branches chose.
                    if (isCustomerWithoutCurrentDeliveryDateExist) {
                        addBlock(
                            arrayListForView = arrayListForView,
                            customerUrn = customerUrn,
                            customerNameToShow = customerNameToShow,
                            arrayListForViewAdd = 31,
                            isDriverMessageExist = isDriverMessageExist,
                            isDeliveryExceptionExist = isDeliveryExceptionExist
                        )
                    }

                    // Adds base 33 last, so it is the final block added for this customer when
                    // present.
                    if (isDeliveryWasAlreadyMadeExist) {
                        addBlock(
                            arrayListForView = arrayListForView,
                            customerUrn = customerUrn,
                            customerNameToShow = customerNameToShow,
                            arrayListForViewAdd = 33,
                            isDriverMessageExist = isDriverMessageExist,
                            isDeliveryExceptionExist = isDeliveryExceptionExist
                        )
                    }

                    // Called once per customer with a urn, after all of that customer's blocks,
                    // and always with the same value; 100 rows give 114 on each call. Rows without
                    // a urn are skipped, so there can be fewer calls than rows.
                    viewModel.increaseProgressBarOneProgress(progress)
                }
            }
        } catch (e: CancellationException) {
            // Logs the message and passes the exception on.
            Timber.e("\ngetEsopActivityFromMainQueryArrayListToView\nCancellationException: \n ${e.localizedMessage} ")
            // Rethrown so that coroutine cancellation reaches the caller. On the JVM, kotlinx
            // CancellationException is this same class, so it is caught here and not by the
            // generic handler below.
            throw e
        } catch (e: Exception) {
            // The exception is logged only. The caller receives the lines built so far and gets no
            // error signal.
            Timber.e("\ngetEsopActivityFromMainQueryArrayListToView\nException: \n ${e.localizedMessage} ")
        }

        // Empty when the input is empty, when every row lacks a urn, or when the first row fails.
        return arrayListForView
    }

    /**
     * Within a loop, adds item block to the view
     *
     * @param arrayListForView The current list that store the items which will be shown in the view
     * @param customerUrn Urn of current customer
     * @param customerNameToShow Name of customer
     * @param arrayListForViewAdd Base code of the item
     * @param isDriverMessageExist State flag for driver message exist
     * @param isDeliveryExceptionExist State flag for delivery exception exist
     */
    private suspend fun addBlock(
        arrayListForView: ArrayList<ScreenLine>,
        customerUrn: String,
        customerNameToShow: String?,
        arrayListForViewAdd: Int,
        isDriverMessageExist: Boolean,
        isDeliveryExceptionExist: Boolean
    ) {
        // Return updated list - check if current customer in the list and remove block if it was
        val updateArrayList = viewModel.getArrayListToViewWithoutRemovedItem(
            arrayList = arrayListForView,
            customerUrn = customerUrn
        )

        // Clear main list
        arrayListForView.clear()

        // Add items to the main list
        arrayListForView += updateArrayList

        // Define which block of code to be used: base code, +1 with delivery exception, +18 with driver message
        val block = arrayListForViewAdd +
                getArrayListForViewAddAdditional(isDeliveryExceptionExist) +
                if (isDriverMessageExist) 18 else 0

        // Add new block
        arrayListForView.add(
            viewModel.getPreBuiltScreenLine(
                customerUrn = customerUrn,
                customerNameToShowOnScreen = customerNameToShow,
                screenLineType = block
            )
        )
    }

    /**
     * Return add code additional if delivery exception exist
     *
     * @param isDeliveryExceptionExist State flag for delivery exception exist
     * @return 1 if delivery exception exist, else 0
     */
    private fun getArrayListForViewAddAdditional(isDeliveryExceptionExist: Boolean): Int {
        // Bases step by 2 from 19 to 33, so adding 1 never lands on another base. The driver
        // message offset of 18 moves the range 19 to 34 up to 37 to 52, so the two ranges never
        // meet.
        if (isDeliveryExceptionExist) return 1
        return 0
    }

    // Extension function to check if the urn exists in the HashMap
    private fun <K, V> HashMap<K, V>.hasUrn(customerUrn: K?): Boolean =
        isNotEmpty() && containsKey(customerUrn)
}
