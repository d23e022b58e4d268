/*
 * Declares the suspend reads the main activity uses: whether a session is active, three yes/no
 * system flags and two date parameters as text, all nullable.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface MainActivityRepository {
    suspend fun isSessionActive() : Boolean?
    suspend fun isItSystemParameterFeatureHhESOPYes() : Boolean?
    suspend fun isItSystemParameterHhAskEndOfDayYes() : Boolean?
    suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes() : Boolean?
    suspend fun getSystemParameterCurrentDeliveryDate() : String?
    suspend fun getSystemParameterWeekEndingDate() : String?
}
