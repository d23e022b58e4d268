/*
 * Wraps a print outcome as either an error payload or a success value.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.printer

sealed class PrintStatus<out T, out E> {
    /**
     * Nothing plus covariance lets Error<E> stand for PrintStatus<T, E> with any T.
     */
    data class Error<out E>(val errorData: E) : PrintStatus<Nothing, E>()
    data class Success<out T>(val data: T) : PrintStatus<T, Nothing>()
}
