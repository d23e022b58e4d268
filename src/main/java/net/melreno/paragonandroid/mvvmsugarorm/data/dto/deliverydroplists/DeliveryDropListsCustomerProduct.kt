/*
 * Holds one product line for a delivery drop list customer, keeping its quantity as both a number
 * and a string, plus its decimal places and sequence values for ordering.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be put into Android Bundles and
 * Intents.
 */
@Parcelize
data class DeliveryDropListsCustomerProduct (
    var productId: Int = -1,
    var productDescription: String = "",
    var productCode: String? = "",
    var productQuantity: Double = 0.00
    , var strProductQuantity: String = "0.00"
    , var productDecimalPlaces: Int = 0
    , var formattedProductAndQuantityTextForView: String = ""
    , var productGroupSequence: Int = -1
    , var productSequence: Int = -1
) : Parcelable
