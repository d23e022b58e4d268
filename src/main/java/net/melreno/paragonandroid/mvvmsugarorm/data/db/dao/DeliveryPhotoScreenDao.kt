/*
 * Declares a lookup of every proof-of-delivery capture for a URN and delivery note number, one
 * Octa each.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.octa.Octa

interface DeliveryPhotoScreenDao {
    suspend fun getListProofOfDeliveryCaptureByUrnAndDeliveryNoteNumber(
        urn: String,
        deliveryNoteNumber: String
    ): ArrayList<Octa<Boolean, String, String, String, String, String, String, String>>

}
