/*
 * Implements DeliverySequenceScreenRepository by forwarding each call to DeliverySequenceScreenDao
 * inside withContext(ioDispatcher). The calling coroutine suspends while the DAO work runs on the
 * IO dispatcher, then resumes with the DAO's Triple<Boolean, String, String>, returned without
 * change. No method adds checks, retries or mapping of its own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliverySequenceScreenDao

class DeliverySequenceScreenRepositoryImpl(
        private  val deliverySequenceScreenDao: DeliverySequenceScreenDao,
        private  val defaultDispatcher: CoroutineDispatcher,
        private  val ioDispatcher: CoroutineDispatcher,
        private  val mainDispatcher: CoroutineDispatcher
) : DeliverySequenceScreenRepository {

    /**
     * Each override has the same shape: switch to the IO dispatcher, call the DAO method of the
     * same name, and return its result.
     */
    override suspend fun getSystemParameterValue(name: String): Triple<Boolean, String, String> {

        return withContext(ioDispatcher) {

            return@withContext deliverySequenceScreenDao.getSystemParameterValue(name)
        }
    }


    /**
     * All twelve values may be null and are passed on in the order declared here. The DAO takes
     * them by position, so reordering either signature would silently swap fields such as previous
     * and new.
     */
    override suspend fun insertTransaction(
            tranId: Int?,
            tranType: Int?,
            key1: String?,
            key2: String?,
            fieldName: String?,
            tableName: String?,
            roundId: String?,
            urn: String?,
            tranDateTime: String?,
            previous: String?,
            new: String?,
            additional: String?
    ): Triple<Boolean, String, String> {

        return withContext(ioDispatcher) {

            return@withContext deliverySequenceScreenDao.insertTransaction(
                    tranId,
                    tranType,
                    key1,
                    key2,
                    fieldName,
                    tableName,
                    roundId,
                    urn,
                    tranDateTime,
                    previous,
                    new,
                    additional
            )
        }
    }

    /**
     * The customer row is chosen by its numeric rowId, and deliveryOrderNumber is written to that
     * row.
     */
    override suspend fun updateCustomerDeliveryOrderNumberByRowId(
            rowId: Long,
            deliveryOrderNumber: Int
    ): Triple<Boolean, String, String> {

        return withContext(ioDispatcher) {

            return@withContext deliverySequenceScreenDao.updateCustomerDeliveryOrderNumberByRowId(
                    rowId,
                    deliveryOrderNumber
            )
        }
    }

    /**
     * Unlike the customer update above, this one picks its record by urn instead of a row id.
     */
    override suspend fun updateVisualDeliveryIndicatorDeliveryOrderNumberByUrn(
            urn: String,
            deliveryOrderNumber: Int
    ): Triple<Boolean, String, String> {

        return withContext(ioDispatcher) {

            return@withContext deliverySequenceScreenDao.updateVisualDeliveryIndicatorDeliveryOrderNumberByUrn(
                    urn,
                    deliveryOrderNumber
            )
        }
    }

}
