package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.octa.Octa

/**
 * Proof-of-delivery lookups for the photo details screen. No result slot is null (missing text is "").
 */
interface DeliveryPhotoDetailsScreenDao
{
    //  Looks up the proof of delivery capture for a customer URN and image name
    suspend fun getProofOfDeliveryCaptureByUrnAndImageName(urn: String,
                                                           imageName:  String): Octa<Boolean, String, String, String, String, String, String, String>
}
