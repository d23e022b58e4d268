package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

/**
 * Result that is either a [Success] carrying data of type [T]
 * or an [Error] carrying error data of type [E].
 */
@Stable
sealed class AnyStatus<out T, out E> {

    /**
     * The error parameter is fixed to Nothing, so a Success is an AnyStatus<T, Nothing>.
     */
    @Immutable
    data class Success<T>(val data: T): AnyStatus<T, Nothing>()

    @Immutable
    data class Error<E>(val errorData: E): AnyStatus<Nothing, E>()

}
