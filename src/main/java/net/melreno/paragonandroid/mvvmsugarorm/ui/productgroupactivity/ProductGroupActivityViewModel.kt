/*
 * Loads the product groups for an optional customer and turns them into ScreenLine rows for the
 * product group screen, exposing the rows and a progress-bar value as LiveData. The public init
 * call launches a coroutine on viewModelScope that picks one of three repository queries, builds
 * the rows on the IO dispatcher and then posts the finished list. Each progress update is launched
 * as its own coroutine on viewModelScope, so that LiveData is written on the main thread even
 * while rows are being built on the IO dispatcher. Nothing is posted when the query returns null
 * or an empty list.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity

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
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ProductGroupActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

import timber.log.Timber

/**
 * Observers read the two read-only getters, while all writes go through the private
 * MutableLiveData fields inside this class.
 */
class ProductGroupActivityViewModel(
    private val productGroupActivityRepository: ProductGroupActivityRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,  //not use in this class
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) : ViewModel() {

    private var cancelableViewModelJob = Job()

    //helper variable
    private val  extraForProgressBarOneMax = 2

    //main container of ArrayList which connected to screen layer
    private val _productGroupFromArrayListToView = MutableLiveData<ArrayList<ScreenLine>>()
    val productGroupFromArrayListToView: LiveData<ArrayList<ScreenLine>>
        get() = _productGroupFromArrayListToView

    //container for the progress value of progress bar one
    private val _increaseProgressBarOneProgress = MutableLiveData<Int>()
    /**
     * Holds the max value (list size + 2) rather than a running count: every call to
     * increaseProgressBarOneProgress writes that same number again.
     */
    val increaseProgressBarOneProgress: LiveData<Int>
        get() = _increaseProgressBarOneProgress



                                                    //function to init ProductGroupActivityScreen ArrayList
    fun initProductGroupActivityScreenDataPGA(customerUrn: String?){
        Timber.d("\ninitProductGroupActivityScreenDataPGA")

        // The inner call only launches a coroutine and returns at once, so this try sees failures
        // in starting it; errors from the loading itself are caught inside the launched block.
        try {

            initProductGroupActivityScreenData(customerUrn)

        } catch (e: CancellationException) {
            Timber.e("\ninitProductGroupActivityScreenDataPGA\nCancellationException: \n ${e.localizedMessage} ")
            // On the JVM, kotlinx.coroutines cancellation uses this exception type, so rethrowing
            // it keeps cancellation from being swallowed by the Exception branch below.
            throw e
        } catch (e: Exception) {
            Timber.e("\ninitProductGroupActivityScreenDataPGA\nException: \n ${e.localizedMessage} ")
        }

    }




                                        //function to init ProductGroupActivityScreen ArrayList
    private fun initProductGroupActivityScreenData(
        customerUrn: String?
    )  {

        // viewModelScope cancels this work when the ViewModel is cleared and runs on the main
        // thread until withContext switches to the IO dispatcher.
        viewModelScope.launch {

            try {

                // Assigned exactly once in each of three branches: no urn (a null urn is passed on
                // as an empty string), a customer whose four subset ids are all 0, or a customer
                // with at least one non-zero subset id.
                val mainQueryArrayList: ArrayList<ProductGroupActivityMainQuery>?

                //if intent without urn customer
                if (customerUrn.isNullOrEmpty()){

                    //get all product group (without subset)

                    mainQueryArrayList =
                        productGroupActivityRepository.getListOfProductGroupsOrderBySequence(customerUrn ?: "")

                    Timber.d("\ninitProductGroupActivityScreenData\nurn NOT EXIST\nget all product groups")



                //if there is intent with urn customer
                } else {

                    //get product subset from customer
                    val productSubsetFromCustomer = productGroupActivityRepository.getProductSubsetFromCustomer(customerUrn)


                    //if all product subset from customer are 0, get all groups
                    if (productSubsetFromCustomer.productSubsetId == 0 &&
                        productSubsetFromCustomer.groupAccountProductSubsetId == 0 &&
                        productSubsetFromCustomer.siteProductSubsetId == 0 &&
                        productSubsetFromCustomer.roundProductSubsetId == 0){

                        //get all product group from customer
                        mainQueryArrayList =
                            productGroupActivityRepository.getListOfProductGroupsOrderBySequence(customerUrn)

                        Timber.d("\ninitProductGroupActivityScreenData\nurn EXIST: $customerUrn" +
                                "\nall product subset from customer are 0\nget all product groups")


                        //if some of product subset from customer NOT 0, get some groups
                    } else {

                        // Reached when any one of the four ids is non-zero, for example
                        // productSubsetId 0 with siteProductSubsetId 12, and all four ids are
                        // passed to the query.
                        mainQueryArrayList =
                            productGroupActivityRepository.getListOfProductGroupsByCustomerProductSubset(
                                customerUrn,
                                productSubsetFromCustomer.productSubsetId,
                                productSubsetFromCustomer.groupAccountProductSubsetId,
                                productSubsetFromCustomer.siteProductSubsetId,
                                productSubsetFromCustomer.roundProductSubsetId
                            )

                        Timber.d("\ninitProductGroupActivityScreenData\nurn EXIST: $customerUrn" +
                                "\nNOT all product subset from customer are 0\nget some product groups")

                    }


                }


                    // On null or empty, only a log is written; neither LiveData is touched, so
                    // observers keep whatever value they last had.
                    if(mainQueryArrayList.isNullOrEmpty()){

                        Timber.d("\ninitProductGroupActivityScreenData\nthe list with product group is NULL or EMPTY")

                    } else{

                        // Matches the number of progress writes for a list: for 5 groups, max is
                        // 7, written once here, five times in the loop and once after the rows are
                        // built.
                        val progressBarOneMax = mainQueryArrayList.size + extraForProgressBarOneMax

                        increaseProgressBarOneProgress(progressBarOneMax)

                        // Suspends here until every row is built on the IO dispatcher, so the
                        // second progress write and the post happen only afterwards.
                        val dataForArrayListToViewResult = getProductGroupActivityFromMainQueryArrayListToView(mainQueryArrayList)

                        increaseProgressBarOneProgress(progressBarOneMax)


                        // postValue hands the list to the main thread, and the ArrayList
                        // constructor passes observers a new list object rather than the one built
                        // in the helper.
                        _productGroupFromArrayListToView.postValue(
                            ArrayList(dataForArrayListToViewResult)
                        )

                        Timber.d("\ninitProductGroupActivityScreenData\nthe list with product group EXIST" +
                                "\narrayListToView: ${dataForArrayListToViewResult.size}")
                    }




            } catch (e: CancellationException) {
                Timber.e("\ninitProductGroupActivityScreenData\nCancellationException: \n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\ninitProductGroupActivityScreenData\nException: \n ${e.localizedMessage} ")
            }



        }



    }




    //function to fill initial data
    private suspend fun getProductGroupActivityFromMainQueryArrayListToView(
        listOfProductGroups: ArrayList<ProductGroupActivityMainQuery>
    ): ArrayList<ScreenLine> = withContext(ioDispatcher){

        Timber.d("\ngetProductGroupActivityFromMainQueryArrayListToView\narrayList - listOfCustomersOrderByDeliveryOrder: ${listOfProductGroups.size}")


        val arrayList: ArrayList<ScreenLine> = ArrayList()

        // An empty input skips the loop and returns an empty list without any progress writes.
        if (listOfProductGroups.isNotEmpty()) {

            // A non-cancellation exception stops the loop, and the rows added before it are still
            // returned.
            try {

                val progressBarOneMax = listOfProductGroups.size + extraForProgressBarOneMax
                listOfProductGroups.forEach {

                    val screenLine = getPreBuiltScreenLine(
                        customerUrn = it.urn,
                        textToShowOnScreen =  it.textToShowOnScreen,
                        screenLineTypeToAdd = it.screenLineType,
                        ident = it.ident

                    )

                    arrayList.add(screenLine)

                    // Called from the IO dispatcher, but the write itself is launched onto
                    // viewModelScope rather than done on this thread.
                    increaseProgressBarOneProgress(progressBarOneMax)

                }


            } catch (e: CancellationException) {
                Timber.e("\ngetProductGroupActivityFromMainQueryArrayListToView\nCancellationException: \n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\ngetProductGroupActivityFromMainQueryArrayListToView\nException: \n ${e.localizedMessage} ")
            }

        }


            arrayList


    }



    //function to get prepared Screen Line
    private fun getPreBuiltScreenLine(
        customerUrn: String?,
        textToShowOnScreen: String?,
        screenLineTypeToAdd:Int,
        ident: Int
    ): ScreenLine {


        // Stays a blank ScreenLine when the helper returns null, so every input row yields exactly
        // one output row.
        var preparedScreenLine = ScreenLine()

        //helper variable
        var preparedScreenLineAnyCustomerTypeToAdd: ScreenLine?

            //prepare ScreenLine for any Customer TYPE


                preparedScreenLineAnyCustomerTypeToAdd =
                    getPrePreparedScreenLineAnyCustomerTypeToAdd(
                        customerUrn,
                        textToShowOnScreen,
                        screenLineTypeToAdd,
                        ident


                    )


                if (preparedScreenLineAnyCustomerTypeToAdd != null) {
                    preparedScreenLine = preparedScreenLineAnyCustomerTypeToAdd


                }








        return preparedScreenLine
    }






    //function to get some prepared ScreenLine for Customer
    private fun getPrePreparedScreenLineAnyCustomerTypeToAdd(
        customerUrn: String?,
        textToShowOnScreen: String?,
        screenLineType:Int,
        ident: Int


    ): ScreenLine? {

        var preparedScreenLine: ScreenLine? = null

       // Only a null urn fails this test, so an empty urn still builds a line; null or empty text
       // does not.
       if (customerUrn != null && !textToShowOnScreen.isNullOrEmpty()){

           preparedScreenLine = ScreenLine()

           preparedScreenLine.setProductAndProductGroupScreenScreenLine(
               customerUrn,
               textToShowOnScreen,
               screenLineType,
               ident
           )

           // Set after the setter call, so these three flags always end up false whatever that
           // call set them to.
           preparedScreenLine.apply {

               isItemIsDeliveredRadioButton = false   //item is not delivered
               isItemIsDeliveredCheckBox = false   //item is not delivered
               isCheckBoxInUse = false
           }

       }


        return preparedScreenLine



    }




                        //function to set the progress value of progress bar one
    private fun increaseProgressBarOneProgress(progressBarOneMax: Int) {

        //live data value is set inside viewModelScope

        viewModelScope.launch {

            try {

                // Setting value directly must happen on the main thread, which viewModelScope
                // provides; each call stores the given max again, not an increment.
                _increaseProgressBarOneProgress.value = progressBarOneMax

            } catch (e: CancellationException) {
                Timber.e("\nincreaseProgressBarOneProgress\nCancellationException:\n${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {

                val status = EndSessionStatus.EXCEPTION(
                    exceptionString = "${e.localizedMessage}",
                    exceptionType = "",
                    exceptionEndSessionObserverApiData = null,
                    type = EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG)

                Timber.e("\nincreaseProgressBarOneProgress\nException:\n${e.localizedMessage} ")

            }

        }




    }




}
