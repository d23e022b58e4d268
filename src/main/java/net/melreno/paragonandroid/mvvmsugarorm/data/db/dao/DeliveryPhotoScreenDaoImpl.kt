/*
 * Collects every proof-of-delivery capture matching a URN and delivery note number into a list,
 * one Octa per row. Each Octa has a found flag, elapsed seconds, the base64 file, URN, delivery
 * note number, snapshot time, file name and send flag. The returned list always holds at least one
 * entry. With no rows it holds a single false entry whose last field is "Array List is empty". On
 * an exception it gets a false entry carrying the error message.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.proofofdeliverycapture.ProofOfDeliveryCapture
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.octa.Octa
import timber.log.Timber

class DeliveryPhotoScreenDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : DeliveryPhotoScreenDao {

    override suspend fun getListProofOfDeliveryCaptureByUrnAndDeliveryNoteNumber(
        urn: String,
        deliveryNoteNumber: String
    ): ArrayList<Octa<Boolean, String, String, String, String, String, String, String>> {

        val startTime = System.currentTimeMillis()
        var strExecutionTime: String
        // This list is the only return value and is filled by every branch below.
        val arrayList = ArrayList<Octa<Boolean,String,String,String,String,String,String,String>>()

        try {
            // There is no LIMIT, so every matching row is returned, in whatever order the database
            // yields them.
            val strSearchQuery =
                    " SELECT *" +
                            "  FROM " +
                                "  PROOF_OF_DELIVERY_CAPTURE AS podc" +
                            "  WHERE " +
                                " podc.URN = ?" +
                                "  AND " +
                                " podc.DELIVERY_NOTE_NUMBER = ? "

            val result = SugarRecord.findWithQuery(
                ProofOfDeliveryCapture::class.java,
                strSearchQuery,
                urn,
                deliveryNoteNumber
            )

            if ((result != null) && (result.isNotEmpty())) {
                // Elapsed time is measured inside the loop, so each entry records the time up to
                // its own row. Later entries can therefore show larger values than earlier ones.
                for (index in 0 until result.size) {
                    val capture = result[index]

                    val endTime = System.currentTimeMillis()
                    val dblDuration = (endTime - startTime) / 1000.0
                    strExecutionTime = String.format("%.3f", dblDuration)

                    // Only a stored 0 yields "false"; null and every other value count as sent.
                    val isSend = if ((capture.isSend == null) || (capture.isSend != 0))
                        "true"
                    else
                        "false"

                    arrayList.add(
                        Octa(
                            true,
                            strExecutionTime,
                            capture.base64EncodedFile ?: "",
                            urn,
                            deliveryNoteNumber,
                            capture.snapshotDatetime ?: "",
                            capture.fileName ?: "",
                            isSend
                        )
                    )
                }
            } else {
                // With no matching rows, a single placeholder entry is added so callers never
                // receive an empty list.
                val endTime = System.currentTimeMillis()
                val dblDuration = (endTime - startTime) / 1000.0
                strExecutionTime = String.format("%.3f", dblDuration)

                arrayList.add(
                    Octa(
                        false,
                        strExecutionTime,
                        "",
                        urn,
                        deliveryNoteNumber,
                        "",
                        "",
                        "Array List is empty"
                    )
                )

            }


            // The query is logged only after results are built. If findWithQuery throws, control
            // jumps to the catch and this log line is never written.
            val strBuf: String = strSearchQuery
                    .replace("SELECT", "\nSELECT")
                    .replace("FROM", "\nFROM")
                    .replace("WHERE", "\nWHERE")
                    .replace("GROUP BY", "\nGROUP BY")
                    .replace("JOIN", "\nJOIN")
                    .replace("ON", "\nON")
                    .replace("ORDER BY", "\nORDER BY")
                    .replace("INSERT INTO", "\nINSERT INTO")
                    .replace("VALUES", "\nVALUES")
                    .replace("LIMIT", "\nLIMIT")
                    .replace("    ", "")
            Timber.d("\ngetListProofOfDeliveryCaptureByUrnAndDeliveryNoteNumber\nquery:\n$strBuf")


        }
        catch(exception: Exception) {
            // The error entry is appended after any entries already added before the exception.
            // For example, if the failure happens partway through the loop, the earlier rows stay
            // in the list.
            val endTime = System.currentTimeMillis()
            val dblDuration = (endTime - startTime) / 1000.0
            strExecutionTime = String.format("%.3f", dblDuration)

            arrayList.add(
                Octa(
                    false,
                    strExecutionTime,
                    "",
                    urn,
                    deliveryNoteNumber,
                    "",
                    "",
                    exception.localizedMessage ?: "Unknown error occurred"
                )
            )
        }
        // Every path reaches this return with at least one entry in the list.
        return arrayList
    }


}
