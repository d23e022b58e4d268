/*
 * Declares an empty singleton object that holds no state or members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliveryexceptionreport

object DeliveryExceptionReportSingleton {

    }
