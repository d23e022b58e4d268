/*
 * Groups nine optional PrintTypeSize values, one for each labelled part of a delivery drop list
 * printout. Each field is mutable and starts as null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists

import net.melreno.paragonandroid.Models.PrintTypeSize

/**
 * As a data class, copy() can replace one field and share the other PrintTypeSize references
 * unchanged.
 */
data class DeliveryDropListsPrintSettings(
    var titlePrintSettings: PrintTypeSize? = null,
    var datePrintSettings: PrintTypeSize? = null,
    var roundNamePrintSettings: PrintTypeSize? = null,
    var headerTopicsPrintSettings: PrintTypeSize? = null,
    var headerTopicsUnderscorePrintSettings: PrintTypeSize? = null,
    var customerDetailsPrintSettings: PrintTypeSize? = null,
    var productLoopPrintSettings: PrintTypeSize? = null,
    var amountDuePrintSettings: PrintTypeSize? = null,
    var thankYouPrintSettings: PrintTypeSize? = null
)
