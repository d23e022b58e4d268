/*
 * Implements the photo detail lookup by running the DAO call inside withContext(ioDispatcher), so
 * the caller suspends while the query runs on that dispatcher and gets the DAO's Octa back
 * unchanged. Unlike DeliveryExceptionReportRepositoryImpl, no constructor parameter has a default,
 * so the DAO and all three dispatchers must be supplied.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryPhotoDetailsScreenDao
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.octa.Octa

class DeliveryPhotoDetailsScreenRepositoryImpl constructor(
    private val deliveryPhotoDetailsScreenDao: DeliveryPhotoDetailsScreenDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : DeliveryPhotoDetailsScreenRepository {

    override suspend fun getProofOfDeliveryCaptureByUrnAndImageName(
        urn: String,
        imageName: String
    ): Octa<Boolean, String, String, String, String, String, String, String> = withContext(ioDispatcher) {
        deliveryPhotoDetailsScreenDao.getProofOfDeliveryCaptureByUrnAndImageName(urn, imageName)
    }
}
