/*
 * Decides, for each order-screen control, whether the current user may use it, and publishes each
 * answer as a Boolean LiveData for the UI to observe. Each public RBAC method calls a private
 * worker that launches a coroutine in viewModelScope. The coroutine reads the client number from
 * the repository and picks a permission set only when that number matches a gated client id and
 * the urn parses to an Int from 400000 to 499999. The value posted is true unless that set holds
 * the screen's disabled key, so an empty set leaves the control usable. Checks share only the
 * repository and need no call order; callers read results from the LiveData, not from return
 * values.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.RoleBaseAccessControlRepository

import timber.log.Timber

/**
 * Every dependency comes in through the constructor, so whatever builds this view model must
 * supply the repository, three dispatchers and a Context, though the checks read only from the
 * repository. The seven MutableLiveData fields hold all result state, and each is written by a
 * single worker method.
 */
class RoleBaseAccessControlViewModel(
    private val roleBaseAccessControlRepository: RoleBaseAccessControlRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationContext: Context,
): ViewModel() {

    private var cancelableViewModelJob: CompletableJob = Job()

    /**
     * The checks compare these ids with the repository's client number through String equality in
     * when branches, so a match must be exact text: "296" matches, while " 296" or "0296" fall to
     * the else branch and get no restrictions.
     */
    companion object {
        const val CLIENT_Creamline_ID = "296"
        const val CLIENT_Morton_ID = "236"
        const val CLIENT_Total_Welsh_ID = "258"
        const val CLIENT_Hickman_Dairies_ID = "208"
        const val CLIENT_B_ID = "\u0043\u006c\u0069\u0065\u006e\u0074\u0042"
    }

    // Client id specific user role permissions

    //restrictions for this client's restricted roles
    private val clientCreamlineRolePermissions = setOf(
        "disabled_add_item_button_at_this_week_order_screen",
        "disabled_read_only_orders_view_at_this_week_order_screen"
    )

    //restrictions for this client's restricted roles
    private val clientMortonRolePermissions = setOf(
        "disabled_add_item_button_at_this_week_order_screen",
        "disabled_read_only_orders_view_at_this_week_order_screen"
    )

    //restrictions for this client's restricted roles
    private val clientBRolePermissions = setOf(
        "disabled_add_item_button_at_this_week_order_screen"
    )

    /**
     * Maps a client id to its restriction set; a null or unlisted id gives emptySet(), which
     * callers read as nothing disabled. Only the 296, 236 and CLIENT_B_ID branches return a set,
     * and it is the shared field instance itself.
     */
    private fun getUserRolePermissions(clientId: String?): Set<String> {
        return when (clientId) {
            CLIENT_Creamline_ID -> clientCreamlineRolePermissions
            CLIENT_Morton_ID -> clientMortonRolePermissions
            CLIENT_B_ID -> clientBRolePermissions
            else -> emptySet()
        }
    }

    // LiveData
    private val _canAddItemButtonOnThisWeekOrderScreenResult = MutableLiveData<Boolean>()
    /**
     * Read-only view of the backing MutableLiveData, so observers can watch the result while only
     * this class posts it. It holds no value until the first check posts, then keeps the last
     * posted value; the six pairs below follow the same pattern.
     */
    val canAddItemButtonOnThisWeekOrderScreenResult: LiveData<Boolean>
        get() {
            return _canAddItemButtonOnThisWeekOrderScreenResult
        }

    private val _canAddItemButtonOnFutureOrderScreenResult = MutableLiveData<Boolean>()
    val canAddItemButtonOnFutureOrderScreenResult: LiveData<Boolean>
        get() {
            return _canAddItemButtonOnFutureOrderScreenResult
        }

    private val _canAddItemButtonOnStandingOrderScreenResult = MutableLiveData<Boolean>()
    val canAddItemButtonOnStandingOrderScreenResult: LiveData<Boolean>
        get() {
            return _canAddItemButtonOnStandingOrderScreenResult
        }

    private val _canDeleteItemButtonOnStandingOrderScreenResult = MutableLiveData<Boolean>()
    val canDeleteItemButtonOnStandingOrderScreenResult: LiveData<Boolean>
        get() {
            return _canDeleteItemButtonOnStandingOrderScreenResult
        }

    private val _canReadOnlyOrdersViewOnThisWeekOrderScreenResult = MutableLiveData<Boolean>()
    val canReadOnlyOrdersViewOnThisWeekOrderScreenResult: LiveData<Boolean>
        get() {
            return _canReadOnlyOrdersViewOnThisWeekOrderScreenResult
        }

    private val _canReadOnlyOrdersViewOnFutureOrderScreenResult = MutableLiveData<Boolean>()
    val canReadOnlyOrdersViewOnFutureOrderScreenResult: LiveData<Boolean>
        get() {
            return _canReadOnlyOrdersViewOnFutureOrderScreenResult
        }

    private val _canReadOnlyOrdersViewOnStandingOrderScreenResult = MutableLiveData<Boolean>()
    val canReadOnlyOrdersViewOnStandingOrderScreenResult: LiveData<Boolean>
        get() {
            return _canReadOnlyOrdersViewOnStandingOrderScreenResult
        }

    /**
     * Public entry for the this-week add-item check. It returns as soon as the worker has launched
     * its coroutine, so callers must observe canAddItemButtonOnThisWeekOrderScreenResult for the
     * answer. This try sees only exceptions thrown while launching; failures inside the coroutine
     * are handled by the worker's own catch blocks.
     */
    fun canUseAddItemButtonOnThisWeekOrderScreenRBAC(urn: String) {
        try {
            canUseAddItemButtonOnThisWeekOrderScreen(urn)
        }  catch (exception: CancellationException) {
            // CancellationException is caught before Exception because it is a subclass of it; it
            // is logged and then rethrown so cancellation still reaches the caller.
            Timber.e("\n" +
                    "canUseAddItemButtonOnThisWeekOrderScreenRBAC\n" +
                    "CancellationException:\n" +
                    "${exception.localizedMessage} "
            )
            throw exception
        }
        catch (exception: Exception) {
            // Any other launch failure is logged and swallowed, so the caller sees no error and
            // the LiveData keeps its previous value.
            Timber.e("\n" +
                    "canUseAddItemButtonOnThisWeekOrderScreenRBAC\n" +
                    "Exception:\n" +
                    "${exception.localizedMessage} "
            )
        }
    }

    /**
     * Computes the this-week add-item flag in three steps: read the client number, choose a
     * permission set, and post whether the add-item key is absent from it. Here the 296 and 236
     * client ids are the only ones that can yield a non-empty set.
     */
    private fun canUseAddItemButtonOnThisWeekOrderScreen(urn: String) {

        // viewModelScope cancels this work when the view model is cleared, so nothing is posted
        // after that. Each call starts its own coroutine; if two calls overlap, whichever posts
        // last decides the LiveData value.
        viewModelScope.launch {
            try {
                // Read again on every check rather than cached, so a change to the stored client
                // number shows up on the next call.
                val clientNumber = roleBaseAccessControlRepository.getSystemParameterClientNumber()
                // only role numbers from 400000 to 499999 get the client's restrictions
                val userRolePermissions =
                    if (!clientNumber.isNullOrEmpty() && urn.isNotEmpty()) {
                        when (clientNumber) {
                            // Worked case: client "296" and urn "450123" parse to 450123, which
                            // lies in 400000 until 500000 (upper bound excluded), so the client's
                            // set is used, the key is found and false is posted. With urn "500000"
                            // the range test fails, and with "abc" toIntOrNull gives null, which
                            // never lies in the range; both get emptySet() and post true.
                            CLIENT_Creamline_ID, CLIENT_Morton_ID ->
                                if (urn.toIntOrNull() in 400000 until 500000)
                                    getUserRolePermissions(clientNumber)
                                else emptySet()
                            // A CLIENT_B_ID client gets no restrictions in this check, the same
                            // result as the else branch.
                            CLIENT_B_ID -> emptySet()
                            else -> emptySet()
                        }
                    }
                    else emptySet()

                // The flag negates membership, so every path that produced emptySet() posts true:
                // a null or empty client number, an empty urn, any other client, or an urn outside
                // the range.
                val canUseAddItemButtonOnThisWeekOrderScreenResult =
                    !userRolePermissions.contains(
                        "disabled_add_item_button_at_this_week_order_screen"
                    )
                // postValue hands the value to the main thread, so it can be called from any
                // thread; if several posts arrive before the main thread runs, observers see only
                // the last.
                _canAddItemButtonOnThisWeekOrderScreenResult.postValue(
                    canUseAddItemButtonOnThisWeekOrderScreenResult
                )
            } catch (exception: CancellationException) {
                // This matches coroutine cancellation, since the kotlinx CancellationException is
                // this same java.util.concurrent class on the JVM; rethrowing lets the coroutine
                // end as cancelled rather than be treated as an error.
                Timber.e("\n" +
                        "canUseAddItemButtonOnWeeklyOrderScreen\n" +
                        "CancellationException:\n" +
                        "${exception.localizedMessage} "
                )
                throw exception
            } catch (exception: Exception) {
                // Other exceptions, such as a failing repository read, are logged and swallowed
                // with nothing posted, so observers keep the previous value, or have none before
                // the first successful check.
                Timber.e("\n" +
                        "canUseAddItemButtonOnWeeklyOrderScreen\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }
    /**
     * Same wrapper shape as the this-week add-item entry: it returns at once, and the answer
     * arrives through canAddItemButtonOnFutureOrderScreenResult.
     */
    fun canUseAddItemButtonOnFutureOrderScreenRBAC(urn: String) {
        try {
            canUseAddItemButtonOnFutureOrderScreen(urn)
        }  catch (exception: CancellationException) {
            Timber.e("\n" +
                    "canUseAddItemButtonOnFutureOrderScreenRBAC\n" +
                    "CancellationException:\n" +
                    "${exception.localizedMessage} "
            )
            throw exception
        }
        catch (exception: Exception) {
            Timber.e("\n" +
                    "canUseAddItemButtonOnFutureOrderScreenRBAC\n" +
                    "Exception:\n" +
                    "${exception.localizedMessage} "
            )
        }
    }

    /**
     * Future-order add-item check. Unlike the this-week version, only client id 296 takes the
     * range-gated lookup, so an in-range urn under client 236 gets emptySet() and posts true.
     */
    private fun canUseAddItemButtonOnFutureOrderScreen(urn: String) {

        viewModelScope.launch {
            try {
                val clientNumber = roleBaseAccessControlRepository.getSystemParameterClientNumber()
                // only role numbers from 400000 to 499999 get the client's restrictions
                val userRolePermissions =
                    if (!clientNumber.isNullOrEmpty() && urn.isNotEmpty()) {
                        when (clientNumber) {
                            CLIENT_Creamline_ID ->
                                if (urn.toIntOrNull() in 400000 until 500000)
                                    getUserRolePermissions(clientNumber)
                                else emptySet()
                            CLIENT_B_ID -> emptySet()
                            else -> emptySet()
                        }
                    }
                    else emptySet()

                // The set comes from getUserRolePermissions, not from this method, so whether this
                // control is disabled for a client depends entirely on the keys listed in that
                // client's set field.
                val canUseAddItemButtonOnFutureOrderScreenResult =
                    !userRolePermissions.contains(
                        "disabled_add_item_button_at_future_order_screen"
                    )
                _canAddItemButtonOnFutureOrderScreenResult.postValue(
                    canUseAddItemButtonOnFutureOrderScreenResult
                )
            } catch (exception: CancellationException) {
                Timber.e("\n" +
                        "canUseAddItemButtonOnFutureOrderScreen\n" +
                        "CancellationException:\n" +
                        "${exception.localizedMessage} "
                )
                throw exception
            } catch (exception: Exception) {
                Timber.e("\n" +
                        "canUseAddItemButtonOnFutureOrderScreen\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }
    /**
     * Entry for the standing-order add-item check; the result arrives through
     * canAddItemButtonOnStandingOrderScreenResult.
     */
    fun canUseAddItemButtonOnStandingOrderScreenRBAC(urn: String) {
        try {
            canUseAddItemButtonOnStandingOrderScreen(urn)
        }  catch (exception: CancellationException) {
            Timber.e("\n" +
                    "canUseAddItemButtonOnStandingOrderScreenRBAC\n" +
                    "CancellationException:\n" +
                    "${exception.localizedMessage} "
            )
            throw exception
        }
        catch (exception: Exception) {
            Timber.e("\n" +
                    "canUseAddItemButtonOnStandingOrderScreenRBAC\n" +
                    "Exception:\n" +
                    "${exception.localizedMessage} "
            )
        }
    }

    /**
     * Uses the same gate as the future-order check: client 296 plus an urn in 400000 until 500000
     * selects that client's set, and every other combination gets emptySet() and posts true.
     */
    private fun canUseAddItemButtonOnStandingOrderScreen(urn: String) {

        viewModelScope.launch {
            try {
                val clientNumber = roleBaseAccessControlRepository.getSystemParameterClientNumber()
                // only role numbers from 400000 to 499999 get the client's restrictions
                val userRolePermissions =
                    if (!clientNumber.isNullOrEmpty() && urn.isNotEmpty()) {
                        when (clientNumber) {
                            CLIENT_Creamline_ID ->
                                if (urn.toIntOrNull() in 400000 until 500000)
                                    getUserRolePermissions(clientNumber)
                                else emptySet()
                            CLIENT_B_ID -> emptySet()
                            else -> emptySet()
                        }
                    }
                    else emptySet()

                // The key tested here is the standing-order add-item key; adding it to a client's
                // set in the fields above is the way to disable this control for that client's
                // in-range roles.
                val canUseAddItemButtonOnStandingOrderScreenResult =
                    !userRolePermissions.contains(
                        "disabled_add_item_button_at_standing_order_screen"
                    )
                _canAddItemButtonOnStandingOrderScreenResult.postValue(
                    canUseAddItemButtonOnStandingOrderScreenResult
                )
            } catch (exception: CancellationException) {
                Timber.e("\n" +
                        "canUseAddItemButtonOnStandingOrderScreen\n" +
                        "CancellationException:\n" +
                        "${exception.localizedMessage} "
                )
                throw exception
            } catch (exception: Exception) {
                Timber.e("\n" +
                        "canUseAddItemButtonOnStandingOrderScreen\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }
    /**
     * Entry for the standing-order delete-item check; its result goes to
     * canDeleteItemButtonOnStandingOrderScreenResult.
     */
    fun canUseDeleteItemButtonOnStandingOrderScreenRBAC(urn: String) {
        try {
            canUseDeleteItemButtonOnStandingOrderScreen(urn)
        }  catch (exception: CancellationException) {
            Timber.e("\n" +
                    "canUseDeleteItemButtonOnStandingOrderScreenRBAC\n" +
                    "CancellationException:\n" +
                    "${exception.localizedMessage} "
            )
            throw exception
        }
        catch (exception: Exception) {
            Timber.e("\n" +
                    "canUseDeleteItemButtonOnStandingOrderScreenRBAC\n" +
                    "Exception:\n" +
                    "${exception.localizedMessage} "
            )
        }
    }

    /**
     * Delete-item counterpart of the standing-order add check, with the same gate on client 296
     * and the urn range; only the key tested and the LiveData written differ.
     */
    private fun canUseDeleteItemButtonOnStandingOrderScreen(urn: String) {

        viewModelScope.launch {
            try {
                val clientNumber = roleBaseAccessControlRepository.getSystemParameterClientNumber()
                // only role numbers from 400000 to 499999 get the client's restrictions
                val userRolePermissions =
                    if (!clientNumber.isNullOrEmpty() && urn.isNotEmpty()) {
                        when (clientNumber) {
                            CLIENT_Creamline_ID ->
                                if (urn.toIntOrNull() in 400000 until 500000)
                                    getUserRolePermissions(clientNumber)
                                else emptySet()
                            CLIENT_B_ID -> emptySet()
                            else -> emptySet()
                        }
                    }
                    else emptySet()

                // Worked case: client "236" with urn "450000" takes the else branch, because only
                // 296 is gated in this check, so the set is empty and true is posted.
                val canUseDeleteItemButtonOnStandingOrderScreenResult =
                    !userRolePermissions
                        .contains("disabled_delete_item_button_at_standing_order_screen")

                _canDeleteItemButtonOnStandingOrderScreenResult.postValue(
                    canUseDeleteItemButtonOnStandingOrderScreenResult
                )
            } catch (exception: CancellationException) {
                Timber.e("\n" +
                        "canUseAddItemButtonOnStandingOrderScreen\n" +
                        "CancellationException:\n" +
                        "${exception.localizedMessage} "
                )
                throw exception
            } catch (exception: Exception) {
                Timber.e("\n" +
                        "canUseAddItemButtonOnStandingOrderScreen\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }
    /**
     * Entry for the this-week read-only orders view check; like the other entries, it returns
     * before the result exists.
     */
    fun canUseReadOnlyOrdersViewOnThisWeekOrderScreenRBAC(urn: String) {
        try {
            canUseReadOnlyOrdersViewOnThisWeekOrderScreen(urn)
        }  catch (exception: CancellationException) {
            Timber.e("\n" +
                    "canUseReadOnlyOrdersViewOnWeeklyOrderScreenRBAC\n" +
                    "CancellationException:\n" +
                    "${exception.localizedMessage} "
            )
            throw exception
        }
        catch (exception: Exception) {
            Timber.e("\n" +
                    "canUseReadOnlyOrdersViewOnWeeklyOrderScreenRBAC\n" +
                    "Exception:\n" +
                    "${exception.localizedMessage} "
            )
        }
    }

    /**
     * This-week read-only view check. Like the this-week add-item check, it gates both 296 and
     * 236, and both of their sets hold the read-only key, so an in-range user under either client
     * gets false.
     */
    private fun canUseReadOnlyOrdersViewOnThisWeekOrderScreen(urn: String) {

        viewModelScope.launch {
            try {
                val clientNumber = roleBaseAccessControlRepository.getSystemParameterClientNumber()
                // only role numbers from 400000 to 499999 get the client's restrictions
                val userRolePermissions =
                    if (!clientNumber.isNullOrEmpty() && urn.isNotEmpty()) {
                        when (clientNumber) {
                            // Both ids share one branch, and getUserRolePermissions then returns
                            // the set for whichever id matched; for example "236" with urn
                            // "499999" gets the 236 set.
                            CLIENT_Creamline_ID, CLIENT_Morton_ID ->
                                if (urn.toIntOrNull() in 400000 until 500000)
                                    getUserRolePermissions(clientNumber)
                                else emptySet()
                            CLIENT_B_ID -> emptySet()
                            else -> emptySet()
                        }
                    }
                    else emptySet()

                // Example: client "296" with urn "400000", the lowest value in range, finds the
                // key and posts false, while urn "399999" fails the range test and posts true.
                val canUseReadOnlyOrdersViewOnThisWeekOrderScreenResult =
                    !userRolePermissions.contains(
                        "disabled_read_only_orders_view_at_this_week_order_screen"
                    )
                _canReadOnlyOrdersViewOnThisWeekOrderScreenResult.postValue(
                    canUseReadOnlyOrdersViewOnThisWeekOrderScreenResult
                )
            } catch (exception: CancellationException) {
                Timber.e("\n" +
                        "canUseReadOnlyOrdersViewOnThisWeekOrderScreen\n" +
                        "CancellationException:\n" +
                        "${exception.localizedMessage} "
                )
                throw exception
            } catch (exception: Exception) {
                Timber.e("\n" +
                        "canUseReadOnlyOrdersViewOnThisWeekOrderScreen\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }

    /**
     * Entry for the future-order read-only view check; the result arrives through
     * canReadOnlyOrdersViewOnFutureOrderScreenResult.
     */
    fun canUseReadOnlyOrdersViewOnFutureOrderScreenRBAC(urn: String) {
        try {
            canUseReadOnlyOrdersViewOnFutureOrderScreen(urn)
        }  catch (exception: CancellationException) {
            Timber.e("\n" +
                    "canUseReadOnlyOrdersViewOnFutureOrderScreenRBAC\n" +
                    "CancellationException:\n" +
                    "${exception.localizedMessage} "
            )
            throw exception
        }
        catch (exception: Exception) {
            Timber.e("\n" +
                    "canUseReadOnlyOrdersViewOnFutureOrderScreenRBAC\n" +
                    "Exception:\n" +
                    "${exception.localizedMessage} "
            )
        }
    }

    /**
     * Future-order read-only check with the single-client gate on 296; a 236 client falls to the
     * else branch, gets emptySet() and posts true.
     */
    private fun canUseReadOnlyOrdersViewOnFutureOrderScreen(urn: String) {

        viewModelScope.launch {
            try {
                val clientNumber = roleBaseAccessControlRepository.getSystemParameterClientNumber()
                // only role numbers from 400000 to 499999 get the client's restrictions
                val userRolePermissions =
                    if (!clientNumber.isNullOrEmpty() && urn.isNotEmpty()) {
                        when (clientNumber) {
                            CLIENT_Creamline_ID ->
                                if (urn.toIntOrNull() in 400000 until 500000)
                                    getUserRolePermissions(clientNumber)
                                else emptySet()
                            CLIENT_B_ID -> emptySet()
                            else -> emptySet()
                        }
                    }
                    else emptySet()

                // True means the future-order read-only key was absent from whichever set the when
                // produced, including the empty one.
                val canUseReadOnlyOrdersViewOnFutureOrderScreenResult =
                    !userRolePermissions.contains(
                        "disabled_read_only_orders_view_at_future_order_screen"
                    )
                _canReadOnlyOrdersViewOnFutureOrderScreenResult.postValue(
                    canUseReadOnlyOrdersViewOnFutureOrderScreenResult
                )
            } catch (exception: CancellationException) {
                Timber.e("\n" +
                        "canUseReadOnlyOrdersViewOnFutureOrderScreen\n" +
                        "CancellationException:\n" +
                        "${exception.localizedMessage} "
                )
                throw exception
            } catch (exception: Exception) {
                Timber.e("\n" +
                        "canUseReadOnlyOrdersViewOnFutureOrderScreen\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }

    /**
     * Entry for the standing-order read-only view check; the result arrives through
     * canReadOnlyOrdersViewOnStandingOrderScreenResult.
     */
    fun canUseReadOnlyOrdersViewOnStandingOrderScreenRBAC(urn: String) {
        try {
            canUseReadOnlyOrdersViewOnStandingOrderScreen(urn)
        }  catch (exception: CancellationException) {
            Timber.e("\n" +
                    "canUseReadOnlyOrdersViewOnStandingOrderScreenRBAC\n" +
                    "CancellationException:\n" +
                    "${exception.localizedMessage} "
            )
            throw exception
        }
        catch (exception: Exception) {
            Timber.e("\n" +
                    "canUseReadOnlyOrdersViewOnStandingOrderScreenRBAC\n" +
                    "Exception:\n" +
                    "${exception.localizedMessage} "
            )
        }
    }

    /**
     * Standing-order read-only check, gated like the other standing-order checks on client 296 and
     * an urn from 400000 to 499999.
     */
    private fun canUseReadOnlyOrdersViewOnStandingOrderScreen(urn: String) {

        viewModelScope.launch {
            try {
                val clientNumber = roleBaseAccessControlRepository.getSystemParameterClientNumber()
                // only role numbers from 400000 to 499999 get the client's restrictions
                val userRolePermissions =
                    if (!clientNumber.isNullOrEmpty() && urn.isNotEmpty()) {
                        when (clientNumber) {
                            CLIENT_Creamline_ID ->
                                if (urn.toIntOrNull() in 400000 until 500000)
                                    getUserRolePermissions(clientNumber)
                                else emptySet()
                            CLIENT_B_ID -> emptySet()
                            else -> emptySet()
                        }
                    }
                    else emptySet()

                // The flag is false only when the selected set holds the standing-order read-only
                // key; every emptySet() path yields true.
                val canUseReadOnlyOrdersViewOnStandingOrderScreenResult =
                    !userRolePermissions.contains(
                        "disabled_read_only_orders_view_at_standing_order_screen"
                    )
                // This is the only write to this LiveData, so observers of the standing-order
                // read-only result change value only when this coroutine completes without an
                // exception.
                _canReadOnlyOrdersViewOnStandingOrderScreenResult.postValue(
                    canUseReadOnlyOrdersViewOnStandingOrderScreenResult
                )
            } catch (exception: CancellationException) {
                Timber.e("\n" +
                        "canUseReadOnlyOrdersViewOnStandingOrderScreen\n" +
                        "CancellationException:\n" +
                        "${exception.localizedMessage} "
                )
                throw exception
            } catch (exception: Exception) {
                Timber.e("\n" +
                        "canUseReadOnlyOrdersViewOnStandingOrderScreen\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }
}
