/*
 * Declares the suspend checks the main screen needs: three YES-valued system parameter flags,
 * session activity, and two system parameter date strings.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface MainActivityDao {
    suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes(): Boolean
    suspend fun isItSystemParameterFeatureHhESOPYes(): Boolean
    suspend fun isItSystemParameterHhAskEndOfDayYes(): Boolean
    suspend fun isSessionActive(): Boolean
    suspend fun getSystemParameterCurrentDeliveryDate(): String?
    suspend fun getSystemParameterWeekEndingDate(): String?
}
