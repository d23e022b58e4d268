/*
 * Looks up at most one proof-of-delivery capture row by URN and file name with a SugarRecord raw
 * query, timing the call from start to result. The first Octa field is true only when a row was
 * found. The second holds the elapsed seconds as text. The rest carry the base64 file, the URN and
 * image name passed in, the snapshot time, the stored file name and a send flag. On an exception
 * the last field carries the error message instead of the send flag.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.proofofdeliverycapture.ProofOfDeliveryCapture
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.octa.Octa
import timber.log.Timber

class DeliveryPhotoDetailsScreenDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : DeliveryPhotoDetailsScreenDao {

    override suspend fun getProofOfDeliveryCaptureByUrnAndImageName(
        urn: String,
        imageName: String
    ): Octa<Boolean, String, String, String, String, String, String, String> {

        val startTime = System.currentTimeMillis()

        try {

            // The values are bound to the ? placeholders in argument order: urn, then imageName.
            // LIMIT 1 keeps the result to a single row.
            val strSearchQuery =
                " SELECT *" +
                        "  FROM " +
                        "  PROOF_OF_DELIVERY_CAPTURE AS podc" +
                        "  WHERE " +
                        " podc.URN = ?" +
                        "  AND " +
                        " podc.FILE_NAME = ?" +
                        "  LIMIT 1 "

            // This copy is only used for the debug log; the unmodified strSearchQuery is what gets
            // executed. The replacements are literal and case-sensitive substring matches.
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
            Timber.d("\ngetProofOfDeliveryCaptureByUrnAndImageName\nquery:\n$strBuf")

            val result = SugarRecord.findWithQuery(
                ProofOfDeliveryCapture::class.java,
                strSearchQuery,
                urn,
                imageName
            )
            val endTime = System.currentTimeMillis()
            // Milliseconds become seconds, so 1234 ms gives 1.234 and is formatted as "1.234".
            // String.format uses the default locale, so the decimal separator can differ.
            val dblDuration = (endTime - startTime) / 1000.0
            val strExecutionTime = String.format("%.3f", dblDuration)
            return if ((result != null) && result.isNotEmpty()) {

                val capture = result.first()

                // Only a stored 0 yields "false"; null and every other value count as sent.
                val strIsSend = if (capture.isSend == null || capture.isSend != 0)
                    "true"
                else
                    "false"

                Octa(
                    true,
                    strExecutionTime,
                    capture.base64EncodedFile ?: "",
                    urn,
                    imageName,
                    capture.snapshotDatetime ?: "",
                    capture.fileName ?: "",
                    strIsSend
                )
            } else {
                // A no-match result keeps the same shape, with empty data fields and a send flag
                // of "false".
                Octa(
                    false,
                    strExecutionTime,
                    "",
                    urn,
                    imageName,
                    "",
                    "",
                    "false"
                )
            }
        } catch (exception: Exception) {
            val endTime = System.currentTimeMillis()
            val dblDuration = (endTime - startTime) / 1000.0
            val strExecutionTime = String.format("%.3f", dblDuration)

            // The Boolean is false here as in the no-match case; the last field tells them apart
            // by holding the message rather than "false".
            return Octa(
                false,
                strExecutionTime,
                "",
                urn,
                imageName,
                "",
                "",
                exception.localizedMessage ?: "Unknown error occurred"
            )
        }
    }
}
