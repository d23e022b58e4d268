/*
 * Declares one suspend lookup of a proof-of-delivery capture by URN and image name, returning an
 * eight-slot Octa whose first slot is a Boolean.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.octa.Octa

interface DeliveryPhotoDetailsScreenRepository {
    suspend fun getProofOfDeliveryCaptureByUrnAndImageName(urn: String, imageName: String): Octa<Boolean, String, String, String, String, String, String, String>
}
