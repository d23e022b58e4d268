/*
 * Builds the list of screen lines for the product activity screen and hands it to the UI through
 * LiveData, reporting progress along the way. A call to initProductActivityScreenDataPGA launches
 * a coroutine in the view model scope. That coroutine picks a product query from the repository
 * based on the customer's urn and product subset ids, turns each returned row into a ScreenLine on
 * the IO dispatcher, and posts the finished list. Progress is published through a separate
 * LiveData, once before the conversion, once per row and once after, each time with the same
 * maximum value. An empty or failed query posts nothing, so observers keep whatever list they last
 * received.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.productactivity

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.ProductGroupActivityMainQuery
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ProductActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus
import timber.log.Timber

/**
 * Of the injected collaborators, the product repository and the IO dispatcher are the ones the
 * screen-loading path below uses.
 */
class ProductActivityViewModel (
    internal val productActivityRepository: ProductActivityRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) : ViewModel() {

    private var cancelableViewModelJob = Job()

    /**
     * Covers the two progress emissions made outside the per-row loop, so on a run without errors
     * the maximum equals the number of emissions: with 5 rows the maximum is 7 and 7 emissions
     * occur.
     */
    internal val extraForProgressBarOneMax = 2


    //--------------------------------------------------------------------------------
    // FUNCTIONS FOR - initProductActivityScreen - JUST RUNNER FOR PGA
    fun initProductActivityScreenDataPGA(customerUrn: String?, productGroupId: Int)
    {
        Timber.d("\ninitProductActivityScreenDataPGA")
        // This try only sees errors raised while starting the coroutine; failures inside the
        // coroutine are caught and logged by its own handlers.
        try
        {
            initProductActivityScreenData(customerUrn, productGroupId)
        }
        catch (e: CancellationException){
            Timber.e("\ninitProductActivityScreenDataPGA\nCancellationException: \n " + e.localizedMessage + " ")
            // Rethrowing keeps cancellation propagating instead of letting the generic catch below
            // swallow it.
            throw e
        }
        catch (e: Exception)
        {
            Timber.e("\ninitProductActivityScreenDataPGA\nException: \n " + e.localizedMessage + " ")
        }
    }


    private fun initProductActivityScreenData(customerUrn: String?, productGroupId: Int) {

        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            try
            {

                // Three cases pick the query. With no urn, the group's products are loaded with an
                // empty urn. With an urn whose four subset ids are all 0, the group's products are
                // loaded for that urn. If any subset id is non-zero, the list is restricted to the
                // customer's subsets.
                val listOfProductsOrderBySequence =

                    if(customerUrn.isNullOrEmpty()){    // urn does not exist

                        val listByGroupId = productActivityRepository.getListOfProductsOrderBySequence(productGroupId, "")  // get all products

                        Timber.d(
                            "\ninitProductActivityScreenData\n" +
                                    "urn NOT EXIST\n" +
                                    "get all product groups"
                        )

                        listByGroupId

                    }
                    else
                    { // urn exists

                        // The non-null assertion throws when the repository returns no subset
                        // record for this urn; that exception lands in the generic catch below, is
                        // logged, and no list is posted.
                        val productsSubset =
                            productActivityRepository.getProductSubsetFromCustomer(customerUrn)!!

                        // All four ids at 0 is treated as the customer having no subset
                        // restriction.
                        if((productsSubset.productSubsetId == 0) &&
                            (productsSubset.groupAccountProductSubsetId == 0) &&
                            (productsSubset.siteProductSubsetId == 0) &&
                            (productsSubset.roundProductSubsetId == 0)){

                            val listByGroupId = productActivityRepository.getListOfProductsOrderBySequence(productGroupId, customerUrn)  // get all products

                            Timber.d(
                                "\ninitProductActivityScreenData\n" +
                                        "urn EXIST: " + customerUrn +
                                        "\nall product subset from customer are 0" +
                                        "\nget all product groups"
                            )

                            listByGroupId

                        }
                        else{

                            // Any mix of zero and non-zero ids reaches this call, for example
                            // productSubsetId 3 with the other three ids at 0.
                            val listByGroupId = productActivityRepository.getListOfProductsByCustomerProductSubset(
                                customerUrn,
                                productsSubset.productSubsetId,
                                productsSubset.groupAccountProductSubsetId,
                                productsSubset.siteProductSubsetId,
                                productsSubset.roundProductSubsetId,
                                productGroupId
                            )

                            Timber.d(
                                "\ninitProductActivityScreenData\n" +
                                        "urn EXIST: " + customerUrn +
                                        "\nNOT all product subset from customer are 0" +
                                        "\nget some product groups"
                            )

                            listByGroupId

                        }

                    }

                // A null or empty result only logs; nothing is posted, so the screen keeps its
                // previous list and no progress is emitted.
                if(listOfProductsOrderBySequence.isNullOrEmpty()){

                    Timber.d(
                        "\ninitProductActivityScreenData\n" +
                                "the list with product group is NULL or EMPTY"
                    )
                }
                else
                {
                    val listOfProductsOrderBySequenceSize =
                        listOfProductsOrderBySequence.size

                    // For 5 rows this is 5 + 2 = 7, matching the 7 emissions: this first one, 5 in
                    // the conversion loop and the one after it.
                    val progressBarOneMax =
                        listOfProductsOrderBySequenceSize + extraForProgressBarOneMax

                    increaseProgressBarOneProgress(progressBarOneMax)
                    // The suspending conversion returns here before the second progress emission
                    // and the post; wrapping its result in ArrayList gives the LiveData a new list
                    // object.
                    val arrayListToView =
                        ArrayList(getProductActivityFromMainQueryArrayListToView(listOfProductsOrderBySequence))

                    increaseProgressBarOneProgress(progressBarOneMax)

                    // postValue allows the update from any thread; observers receive it on the
                    // main thread.
                    _productFromArrayListToView.postValue(arrayListToView)

                    Timber.d(
                        "\ninitProductActivityScreenData\n" +
                                "the list with product group EXIST\n" +
                                "arrayListToView: " + arrayListToView.size
                    )
                }

            }
            catch (e: CancellationException){
                Timber.e("\ninitProductActivityScreenData\nCancellationException: \n " + e.localizedMessage + " ")
                throw e
            }
            catch (e: Exception){
                Timber.e("\ninitProductActivityScreenData\nException: \n " + e.localizedMessage + " ")
            }

        }
    }

    /**
     * Maps each query row to a ScreenLine in input order, one line per row. Rows lacking an urn or
     * text become default ScreenLine objects, so the output size matches the input size unless an
     * exception stops the loop.
     */
    internal suspend fun getProductActivityFromMainQueryArrayListToView(
        arrayList: ArrayList<ProductGroupActivityMainQuery>
    ): ArrayList<ScreenLine> {

        // Runs the whole mapping on the IO dispatcher and resumes the caller's context with the
        // result.
        return withContext(ioDispatcher) {

            val arrayListToView = ArrayList<ScreenLine>()

            Timber.d(
                "\ngetProductActivityFromMainQueryArrayListToView\n" +
                        "arrayList - listOfCustomersOrderByDeliveryOrder: " + arrayList.size
            )

            // An empty input skips the loop and returns an empty list without any progress
            // emission.
            if (arrayList.isNotEmpty()) {

                try
                {

                    // Uses the same formula as the caller, so each per-row emission carries the
                    // same maximum as the emissions around the conversion.
                    val progressBarOneMax =
                        arrayList.size + extraForProgressBarOneMax

                    for (item in arrayList) {

                        val customerUrn =
                            item.urn

                        val textToShowOnScreen =
                            item.textToShowOnScreen

                        val ident =
                            item.ident


                        val screenLineType =
                            item.screenLineType

                        arrayListToView.add(
                            getPreBuiltScreenLine(
                                customerUrn,
                                textToShowOnScreen,
                                screenLineType,
                                ident
                            )
                        )

                        // Called from the IO dispatcher; the method launches onto the view model
                        // scope, so the LiveData write still happens on the main thread.
                        increaseProgressBarOneProgress(progressBarOneMax)
                    }

                }
                catch (e: CancellationException){
                    Timber.e("\ngetProductActivityFromMainQueryArrayListToView\nCancellationException: \n " + e.localizedMessage + " ")
                    throw e
                }
                catch (e: Exception)
                {
                    // After a non-cancellation failure, the rows mapped so far are still returned,
                    // giving a partial list.
                    Timber.e("\ngetProductActivityFromMainQueryArrayListToView\nException: \n " + e.localizedMessage + " ")
                }
            }
            arrayListToView
        }
    }

    /**
     * Returns the prepared line when urn and text are usable, otherwise the default ScreenLine
     * created at the top.
     */
    internal fun getPreBuiltScreenLine(
        customerUrn: String?,
        textToShowOnScreen: String?,
        screenLineType: Int,
        ident: Int
    ): ScreenLine {
        val screenLineToAdd =
            ScreenLine()

        getPrePreparedScreenLineAnyCustomerTypeToAdd(
            customerUrn,
            textToShowOnScreen,
            screenLineType,
            ident
        )?.let{
            return it
        }

       return screenLineToAdd
    }

    private fun getPrePreparedScreenLineAnyCustomerTypeToAdd(
        customerUrn: String?,
        textToShowOnScreen: String?,
        screenLineType: Int,
        ident: Int
    ): ScreenLine? {

        // Only a null urn is rejected, so an empty urn string passes; the text must be both
        // non-null and non-empty.
        return if (
            (customerUrn == null) ||
            (textToShowOnScreen.isNullOrEmpty())
        )
        {
            null
        }
        else
        {
            ScreenLine().apply {
                setProductAndProductGroupScreenScreenLine(
                    customerUrn,
                    textToShowOnScreen,
                    screenLineType,
                    ident
                )

                // New lines start with the delivery radio button, the delivery check box and check
                // box usage all switched off.
                setItemIsDeliveredRadioButton(false)
                setItemIsDeliveredCheckBox(false)
                setCheckBoxInUse(false)
            }
        }
    }

    // FUNCTIONS - initProductActivityScreen - JUST RUNNER FOR PGA
    //--------------------------------------------------------------------------------

    //---------------------
    // EVENT - START

    internal val _productFromArrayListToView = MutableLiveData<ArrayList<ScreenLine>>()
    /**
     * Read-only view of the screen list for observers; only this class and code in the same module
     * can write the backing field.
     */
    val productFromArrayListToView: LiveData<ArrayList<ScreenLine>>
        get() = _productFromArrayListToView

    // EVENT - END
    //---------------------

    //---------------------
    // PROGRESSBAR - START
    private val _increaseProgressBarOneProgress = MutableLiveData<Int>()
    /**
     * Each emission carries the maximum passed in, not a running position, so observers see the
     * same number repeated once per step.
     */
    val increaseProgressBarOneProgress: LiveData<Int>
        get() = _increaseProgressBarOneProgress


    // Publishes the given progress value from the view model scope
    internal fun increaseProgressBarOneProgress(progressBarOneMax: Int){
        // setValue must be called on the main thread; launching on viewModelScope, which
        // dispatches on the main thread, lets callers on the IO dispatcher use this method.
        viewModelScope.launch {
            try{


                // Each launch sets the value separately, so each step reaches active observers as
                // its own update even when the number is unchanged.
                _increaseProgressBarOneProgress.value = progressBarOneMax

            }
            catch (e: CancellationException){
                Timber.e("\nincreaseProgressBarOneProgress\nCancellationException:\n" + e.localizedMessage + " ")
                throw e
            }
            catch (e: Exception){
                val sessionStatusToInsert = EndSessionStatus.EXCEPTION(
                    e.localizedMessage.toString(),
                    "",
                    null,
                    EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )
                Timber.e("\nincreaseProgressBarOneProgress\nException:\n" + e.localizedMessage + " ")
            }

        }
    }
    // PROGRESSBAR - END
    //---------------------




}
