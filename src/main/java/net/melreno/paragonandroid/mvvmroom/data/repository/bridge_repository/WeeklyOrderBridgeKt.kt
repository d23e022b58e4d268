/*
 * The six functions (two inserts, two updates, a delete-all and an insert-all) only emit the fixed
 * Timber debug message and use none of their arguments.
 */
@file:JvmName("WeeklyOrderBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

/**
 * The defaults on _urn, _week_ending and _product_id (-1) come before _price, which has no
 * default. Kotlin callers that omit them must name _price and _insert_direction, and Java callers
 * pass all five arguments.
 */
fun insertNewWeeklyOrderTableDataWidthUrnWeekEndingProductIdPrice(_urn: String? = "",_week_ending: String? = "",
_product_id: Int? = -1, _price: Double?, _insert_direction: Int) {
            Timber.d("kotlin bridge")
        }
/**
 * The two update functions differ only in their third argument: here it is _shortDateName as a
 * String, and in the next function it is _dateOfTheWeekNumber as an Int.
 */
fun updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedShortDateNameWidthQuantity(_urn: String?,_weekEndingFormatted: String?,_shortDateName: String?,
_quantity: Double?, _insert_direction: Int) {
            Timber.d("kotlin bridge")
        }
fun updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedDateOfTheWeekNumberWidthQuantity(_urn: String?,_weekEndingFormatted: String?,_dateOfTheWeekNumber: Int?,
_quantity: Double?, _insert_direction: Int) {
            Timber.d("kotlin bridge")
        }

/**
 * This insert adds _shortDateName and _quantity to the earlier insert's parameters, with no
 * defaults for either, so Java callers must pass all seven arguments.
 */
fun insertNewWeeklyOrderTableDataWidthUrnWeekEndingProductIdPriceShortDateNameQuantity(_urn: String? = "",_week_ending: String? = "",
_product_id: Int? = -1, _price: Double?, _shortDateName: String?, _quantity: Double?, _insert_direction: Int) {
            Timber.d("kotlin bridge")
        }


fun deleteAllWeeklyOrderTableData(_delete_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun insertAllWeeklyOrderTableData(_insert_direction: Int) {
                    Timber.d("kotlin bridge")
                }
