package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import net.melreno.paragonandroid.Models.Customer

/**
 * Interface for accessing Delivery Drop List Data.
 */
interface DeliveryDropListsDao{

    // Get a single system parameter from table SYSTEM PARAMETERS
    suspend fun getSystemParameterCurrentDeliveryDate(): String?

    // Get a single system parameter from table SYSTEM PARAMETERS
    suspend fun getSystemParameterHhShowProdCode(): Boolean

    // Get a single system parameter from table SYSTEM PARAMETERS
    suspend fun getSystemParameterRoundName():String?
    // Get a single system parameter from table SYSTEM PARAMETERS
    suspend fun getSystemParameterWeekEndingDate(): String?
    // Get a single system parameter from table SYSTEM PARAMETERS
    suspend fun getSystemParameterWeekTypeDate(): String?

    // Get a single system parameter from table SYSTEM PARAMETERS
    suspend fun getSystemParameterCashCurrent(): Boolean

    // Get a single system parameter from table SYSTEM PARAMETERS
    suspend fun getSystemParameterHhProductCodesOnlyOnDeliveryScreen(): Boolean

    /**
     * Used to retrieve a single Customer record from CUSTOMER table.
     * @param urn Used as a where clause parameter
     * @return Customer object or null.
     */
    suspend fun getCustomerObjectByUrn(urn:String): Customer?

    // Get a single Record Id from table PRINT TITLES
    suspend fun getPrintTitleRecordIdByTitle(printTitleName:String):Long

    // Used to Update a Boolean field on the table PRINT_TITLES
    suspend fun updatePrintTitleCurrentlyCustomSettingInUseByTitle(printTitleName:String, currentlyCustomSettingInUse:Int): Boolean

    // Used to Update two Boolean fields on the table PRINT_TITLES
    suspend fun updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseByTitle(printTitleName:String, currentlyPreSetInUse:Int,currentlyCustomSettingInUse:Int): Boolean

    // Used to Get a Boolean field from the table PRINT_TITLES
    suspend fun getPrintTitleCurrentCustomSettingInUseByTitle(printTitleName:String): Int

    // Used to Get a Boolean field from the table PRINT_TITLES
    suspend fun getPrintTitleCurrentlyPreSetInUseByTitle(printTitleName:String): Int

    /**
     * Takes two customer URNs, in the same form as getCustomerObjectByUrn, and returns a
     * non-nullable Boolean, so callers get no separate signal when either customer is missing.
     */
    suspend fun compareCustomerDeliveryOrderNo(fromUrn:String,toUrn:String):Boolean
}
