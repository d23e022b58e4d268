package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import net.melreno.paragonandroid.Models.Customer

/**
 * Every method suspends, so it must be called from a coroutine. Update methods report their
 * outcome as a Boolean; text parameters and the customer read are null when missing.
 */
interface DeliveryDropListsRepository {
    suspend fun getSystemParameterCashCurrent(): Boolean
    suspend fun getPrintTitleCurrentlyPreSetInUseByTitle(printTitle: String): Int
    suspend fun getPrintTitleCurrentCustomSettingInUseByTitle(printTitle: String): Int
    suspend fun getPrintTitleRecordIdByTitle(printTitle: String): Long
    suspend fun updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseByTitle(printTitle: String, currentlyPreSetInUse: Int, currentlyCustomSettingInUse: Int): Boolean
    suspend fun updatePrintTitleCurrentlyCustomSettingInUseByTitle(printTitle: String, currentlyCustomSettingInUse: Int): Boolean
    suspend fun getCustomerObjectByUrn(urn: String): Customer?
    suspend fun getSystemParameterCurrentDeliveryDate(): String?
    suspend fun getSystemParameterHhShowProdCode(): Boolean
    suspend fun getSystemParameterHhProductCodesOnlyOnDeliveryScreen(): Boolean
    suspend fun getSystemParameterRoundName(): String?
    suspend fun getSystemParameterWeekTypeDate(): String?
    suspend fun getSystemParameterWeekEndingDate(): String?
    /**
     * Takes two customer URNs, the first as the from side, and yields only a Boolean.
     */
    suspend fun compareCustomerDeliveryOrderNo(fromUrn: String, toUrn: String): Boolean
}
