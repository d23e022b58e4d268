/*
 * Empty singleton object with no members, properties or functions.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapideliveryindicator

object DslWebApiRequestDeliveryIndicatorObject
