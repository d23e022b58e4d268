/*
 * Lists three filter kinds as plain enum constants, with no fields or methods.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

enum class MyFilterType {
    INPUT_LENGTH_FILTER,
    NUMBER_INTEGER_NO_MINUS_FILTER,
    DECIMAL_PLACES_FILTER
}
