/*
 * Declares one suspend query that lists the proof-of-delivery captures for a URN and delivery note
 * number, each as an eight-slot Octa.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.util.ArrayList

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.octa.Octa

interface DeliveryPhotoScreenRepository {
    suspend fun getListProofOfDeliveryCaptureByUrnAndDeliveryNoteNumber(urn: String, deliveryNoteNumber: String): ArrayList<Octa<Boolean, String, String, String, String, String, String, String>>
}
