/*
 * Implements the photo list query by switching to ioDispatcher and returning the DAO's ArrayList;
 * this class neither copies nor filters it, so the caller gets exactly the list the DAO built.
 * Every constructor parameter is required, the DAO and all three dispatchers alike.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.util.ArrayList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryPhotoScreenDao
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.octa.Octa

class DeliveryPhotoScreenRepositoryImpl constructor(
    private val deliveryPhotoDao: DeliveryPhotoScreenDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : DeliveryPhotoScreenRepository {

    override suspend fun getListProofOfDeliveryCaptureByUrnAndDeliveryNoteNumber(
        urn: String,
        deliveryNoteNumber: String
    ): ArrayList<Octa<Boolean, String, String, String, String, String, String, String>> = withContext(ioDispatcher) {
        deliveryPhotoDao.getListProofOfDeliveryCaptureByUrnAndDeliveryNoteNumber(urn, deliveryNoteNumber)
    }
}
