package net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewEsopCustomerRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewEsopCustomerRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepositoryImpl

import timber.log.Timber

/**
 * ViewEsopCustomerViewModel class
 * This class is the ViewModel class in MVVM architecture
 */
class ViewEsopCustomerViewModel constructor(
    private val viewEsopCustomerRepository: ViewEsopCustomerRepository = ViewEsopCustomerRepositoryImpl(),
    private val sharedPreferencesRepository: SharedPreferencesRepository = SharedPreferencesRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context
): ViewModel() {

    // VIEWS ---------------------------------------------------------------------------------------
    private val _manageShowDirectionsTextState = MutableLiveData<String>()
    /**
     * Read-only view of the state, so only this ViewModel can post new text.
     */
    val manageShowDirectionsTextState: LiveData<String> = _manageShowDirectionsTextState
    // ---------------------------------------------------------------------------------------------

    // MAP FUNCTIONS -> VIEW ECUSTOMER VIEW MODEL (VEC) --------------------------------------------

    //Shared - This method manages the required text for the ShowDirections button text text view
    fun manageShowDirectionsTextVEC(urn: String) {
        // launch returns at once, so this catch only sees failures to start the coroutine; lookup
        // errors are caught inside it.
        try {
            manageShowDirectionsText(urn)
        } catch(e: java.util.concurrent.CancellationException) {
            // cancellation of coroutine ...
            Timber.e( "\nmanageShowDirectionsTextVD\nCancellationException:\n ${e.localizedMessage} ")
            //throw to rethrow the exception and let the coroutine still be in cancelled state
            throw e
        } catch(e: Exception) {
            Timber.e("\nmanageShowDirectionsTextVD\nException:\n ${e.localizedMessage} ")
        }
    }//end of manageShowDirectionsTextVEC

    //Backend - This method manages the required text for the ShowDirections button text text view
    private fun manageShowDirectionsText(urn: String) {
        // viewModelScope
        viewModelScope.launch {
            try {
                val customerDirections = viewEsopCustomerRepository.getCustomerDirectionsByUrn(urn)
                // Null and empty directions both post an empty string, so observers never receive
                // null.
                if (customerDirections.isNullOrEmpty()) {
                    // postValue works from any thread; values posted in quick succession may be
                    // merged, and only the last is delivered.
                    _manageShowDirectionsTextState.postValue("")
                } else {
                    _manageShowDirectionsTextState.postValue(customerDirections)
                }
            } catch (e: CancellationException) {
                // cancellation of coroutine ...
                Timber.e("\nmanageShowDirectionsText\nCancellationException:\n ${e.localizedMessage} ")
                //throw to rethrow the exception and let the coroutine still be in cancelled state
                throw e
            } catch (e: Exception) {
                Timber.e("\nmanageShowDirectionsText\nException:\n ${e.localizedMessage} ")
            }
        }
    }//end of manageShowDirectionsText


    //ViewEsopCustomer - This method gets the URL with the coordinates for the map menu imageSelectedCustomerMapUrl icon
    fun getMapUrlFormattedVEC(urn: String, type: Int, navigate: Boolean): String? {
        // Stays null for an empty urn, an unknown customer, no usable coordinates or address, a
        // type other than 1 or 2, or an exception.
        var mapUrl: String? = null
        try {
            //Get the customer data->
            if(urn.isNotEmpty()) {
                val customerData = getCustomerObjectByUrn(urn = urn)
                if (customerData != null) {
                    //Current customer data->
                    val currentCustLat = customerData.latitude
                    val currentCustLong = customerData.longitude
                    val address = "${customerData.street ?: ""} ${customerData.postcode ?: ""}".trim()
                    val encodedAddress = if (address.isNotEmpty()) {
                        // Uri.encode percent-encodes the text, e.g. "1 High St AB1 2CD" becomes
                        // "1%20High%20St%20AB1%202CD".
                        Uri.encode(address)
                    } else {
                        null
                    }

                    //Determine whether we can use lat long or street address
                    var haveLatLong = false

                    //Use latitude and longitude only when both are long enough
                    if (!currentCustLat.isNullOrEmpty() && !currentCustLong.isNullOrEmpty()) {
                        // More than 8 characters each, e.g. "51.507351" (9) qualifies but
                        // "51.5074" (7) does not.
                        if (currentCustLat.length > 8 && currentCustLong.length > 8) {
                            // Once set, the address fallback below is skipped even when no URL is
                            // built here, as with type 1 and no encoded address.
                            haveLatLong = true

                            when (type) {
                                1 -> {
                                    // The coordinate URL is built only when an encoded address
                                    // also exists, though it uses only the coordinates.
                                    if (!encodedAddress.isNullOrEmpty()) {
                                        // Navigate gives
                                        // "google.navigation:q=51.507351,-0.127758"; otherwise
                                        // "geo:51.507351,-0.127758?z=21" opens the point at zoom
                                        // 21.
                                        mapUrl = if (navigate) {
                                            "google.navigation:q=" + currentCustLat + "," + currentCustLong
                                        } else {
                                            "geo:" + currentCustLat + "," + currentCustLong + "?z=21"
                                        }
                                    }
                                }

                                2 -> {
                                    // Appends "00" to each value and joins them with %2C, an
                                    // encoded comma, e.g. "ul?ll=51.50735100%2C-0.12775800";
                                    // navigate does not change the result.
                                    mapUrl = if (navigate) {
                                        "ul?ll=" + currentCustLat + "00" + "%2C" + currentCustLong + "00"
                                    } else {
                                        "ul?ll=" + currentCustLat + "00" + "%2C" + currentCustLong + "00"
                                    }
                                }
                            }//end of when
                        }//end of if (currentCustLat.length > 8 && currentCustLong.length > 8) ->
                    }//end of if (!currentCustLat.isNullOrEmpty() && !currentCustLong.isNullOrEmpty())

                    //If we do not have lat lon and we have a postcode or street use the address
                    if (!haveLatLong) {
                        // Do we have address data?
                        if (!encodedAddress.isNullOrEmpty()) {
                            when (type) {
                                1 -> {
                                    // geo:0,0 with a q parameter asks the map app to search for
                                    // the address rather than centre on a point.
                                    mapUrl = if (navigate) {
                                        "google.navigation:q=" + encodedAddress
                                    } else {
                                        "geo:0,0?q=" + encodedAddress
                                    }
                                }

                                2 -> {
                                    // As with coordinates, navigate does not change the type 2
                                    // URL.
                                    mapUrl = if (navigate) {
                                        "ul?q=" + encodedAddress
                                    } else {
                                        "ul?q=" + encodedAddress
                                    }
                                }
                            }//end of when
                        }//end of if (!encodedAddress.isNullOrEmpty())
                    }//end of if (!haveLatLong)
                }//end of if(customerData != null)
            }//end of if(urn.isNotEmpty())
        } catch(e: java.util.concurrent.CancellationException) {
            // Cancellation is rethrown; any other exception is logged and mapUrl is returned as it
            // stands.
            throw e
        } catch(e: Exception) {
            Timber.e("\nException:\n ${e.localizedMessage} ")
        }

    return mapUrl
    }//end of getMapUrlFormattedVEC

    // Shared - This function gets a customer object from the urn
    private fun getCustomerObjectByUrn(urn: String?) : Customer? {
        // We want to return the customer object from the urn
        var customerObj: Customer? = null
        try {
            // A null or empty urn skips the repository and yields null.
            if (!urn.isNullOrEmpty()) {
                customerObj = viewEsopCustomerRepository.getCustomerObjectByUrn(urn)
            }//end of if (!urn.isNullOrEmpty())
        } catch (e: java.util.concurrent.CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e( "-> Exception:\n ${e.localizedMessage} ")
        }
        return customerObj
    }//end of getCustomerObjectByUrn

}//end of ViewEsopCustomerViewModel
