package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.viewmodel.ViewModelStatus
import timber.log.Timber

/**
 * Handles quantity changes made from the deliveries screen, with all persistence going through
 * ViewDeliveriesRepository.
 */
class ViewDeliveriesViewModel(
    private val viewDeliveriesRepository: ViewDeliveriesRepository
) : ViewModel() {

    /**
     * Receives STARTED, then either a FAIL code ("0" to "3"), SUCCESS codes 1 to 3, or EXCEPTION.
     */
    private val _manageProductQuantityState = MutableLiveData<ViewModelStatus>()

    // Validates a changed quantity, recalculates the customer's bill, writes the updates and a new
    // transaction through the repository, and reports each step to the status LiveData.
    private fun manageProductQuantity(
        clickedViewObject: ScreenLine?,
        shortDateName: String?,
        newInsertedQuantity: Double?,
        insertedQuantityType: Int
    ) {
        viewModelScope.launch {
            // Posted before any validation, so every call begins with STARTED. viewModelScope runs
            // on the main thread, which setting LiveData value requires.
            _manageProductQuantityState.value = ViewModelStatus.STARTED(true, ViewModelStatus.STARTED.Type.VM_UPDATE)
            try {
                // These early returns post no further status, so observers are left with STARTED
                // as the last value.
                if (clickedViewObject == null)
                    return@launch
                if (shortDateName.isNullOrEmpty() || newInsertedQuantity == null)
                    return@launch

                // The previous quantity is read from the clicked line for the given day, before
                // any change is applied.
                val previousQuantity = getPreviousQuantityFromClickedViewObject(clickedViewObject, shortDateName)
                val currentQuantity = getCurrentQuantityFromClickedViewObject(previousQuantity, newInsertedQuantity, insertedQuantityType)

                Timber.d("-> \nmanageProductQuantity inputs ,\npreviousQuantity: $previousQuantity \ncurrentQuantity: $currentQuantity ")

                // An unchanged quantity is reported as FAIL "0" and nothing is written.
                if (previousQuantity == currentQuantity) {
                    _manageProductQuantityState.value = ViewModelStatus.FAIL("0", ViewModelStatus.FAIL.Type.VM_UPDATE)
                    Timber.d("-> \nmanageProductQuantity inputs ,\npreviousQuantity == currentQuantity ")
                    return@launch
                }

                val customerThisWeekBill = getCustomerThisWeekBillFromClickedViewObject(clickedViewObject)
                val weekEndDateFormatted = getWeekEndDateFromClickedViewObject(clickedViewObject)
                val customerProductPrice = getProductPriceFromClickedViewObject(clickedViewObject)

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\npreviousQuantity != currentQuantity \npreviousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice "
                )

                // A price of -1.0 means no usable price was found. The method returns before
                // calculating or writing anything.
                if (customerProductPrice == -1.0)
                    return@launch

                // The new bill is calculated before the remaining checks, but it is only stored
                // once the week end date, product id and URN have all passed.
                val newThisWeekBill = calculateThisWeekBillUsingBigDecimal(previousQuantity, currentQuantity, customerProductPrice, customerThisWeekBill)

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\ncustomerProductPrice != -1 \npreviousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill "
                )

                if (weekEndDateFormatted.isNullOrEmpty())
                    return@launch

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\nweekEndDateFormatted != null or empty \npreviousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted "
                )

                val productId = getProductIdFromClickedViewObject(clickedViewObject)
                // -1 means the product id could not be read from the clicked line.
                if (productId == -1)
                    return@launch

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\nproductId != -1 \npreviousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\nproductId: $productId "
                )

                val customerUrn = getUrnFromClickedViewObject(clickedViewObject)
                if (customerUrn.isNullOrEmpty())
                    return@launch

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\ncustomerUrn != null \npreviousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\nproductId: $productId " +
                            "\ncustomerUrn: $customerUrn "
                )

                // Nothing is written before this point, so every earlier return leaves stored data
                // untouched. The writes are separate repository calls: if a later step fails, the
                // bill update already made here stays in place.
                val billUpdated = viewDeliveriesRepository.updateCustomerThisWeekBill(customerUrn, newThisWeekBill)

                if (!billUpdated) {
                    _manageProductQuantityState.value = ViewModelStatus.FAIL("1", ViewModelStatus.FAIL.Type.VM_UPDATE)
                    return@launch
                }
                // A SUCCESS is posted after each completed write (1 bill, 2 quantity, 3
                // transaction), so one call can emit several statuses. An observer that is not
                // active at the time only receives the latest one.
                _manageProductQuantityState.value = ViewModelStatus.SUCCESS(1, ViewModelStatus.SUCCESS.Type.VM_UPDATE)

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\n" +
                            "customer this week bill was updated \n" +
                            "previousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\nproductId: $productId " +
                            "\ncustomerUrn: $customerUrn "
                )

                // The short day name is upper-cased with the device's default locale before it is
                // used to pick the day's quantity.
                val quantityUpdated = viewDeliveriesRepository.updateWeeklyOrderQuantity(customerUrn, weekEndDateFormatted, productId, shortDateName.uppercase(Locale.getDefault()), currentQuantity)

                if (!quantityUpdated) {
                    _manageProductQuantityState.value = ViewModelStatus.FAIL("2", ViewModelStatus.FAIL.Type.VM_UPDATE)
                    return@launch
                }
                _manageProductQuantityState.value = ViewModelStatus.SUCCESS(2, ViewModelStatus.SUCCESS.Type.VM_UPDATE)

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\n" +
                            "customer weekly order quantity was updated \n" +
                            "previousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\nproductId: $productId " +
                            "\ncustomerUrn: $customerUrn "
                )

                // The maximum transaction id is read just before the insert so the new transaction
                // is based on the current value.
                val currentTranMaxId = getCurrentHHTransactionMaxTranId()
                val systemParam = getSystemParameterCurrentDeliveryDateFormatted()

                val insertedTransaction = viewDeliveriesRepository.insertNewWeeklyOrderQuantityTransaction(
                    currentTranMaxId,
                    customerUrn,
                    productId.toString(),
                    customerUrn,
                    previousQuantity.toString(),
                    currentQuantity.toString(),
                    systemParam
                )

                // Only this step reports with the VM_INSERT type. The earlier steps use VM_UPDATE.
                if (insertedTransaction)
                    _manageProductQuantityState.value = ViewModelStatus.SUCCESS(3, ViewModelStatus.SUCCESS.Type.VM_INSERT)
                else
                    _manageProductQuantityState.value = ViewModelStatus.FAIL("3", ViewModelStatus.FAIL.Type.VM_INSERT)
            } catch (ce: CancellationException) {
                _manageProductQuantityState.value = ViewModelStatus.EXCEPTION(ce.localizedMessage ?: "Unknown error occurred", ViewModelStatus.EXCEPTION.Type.VM_UPDATE)
                Timber.e("-> \nmanageProductQuantity, CancellationException:\n ${ce.localizedMessage ?: "Unknown error occurred"} ")
                // Rethrowing lets the coroutine finish as cancelled instead of completing
                // normally. This catch has to stay above the Exception one, because
                // CancellationException is itself an Exception and would otherwise be swallowed
                // there.
                throw ce
            } catch (e: Exception) {
                _manageProductQuantityState.value = ViewModelStatus.EXCEPTION(e.localizedMessage ?: "Unknown error occurred", ViewModelStatus.EXCEPTION.Type.VM_UPDATE)
                Timber.e("-> \nmanageProductQuantity, Exception:\n ${e.localizedMessage ?: "Unknown error occurred"} ")
            }
        }
    }
}
