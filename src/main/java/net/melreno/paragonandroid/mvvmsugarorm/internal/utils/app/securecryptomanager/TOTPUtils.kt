/*
 * Computes six-digit time-based codes with HMAC-SHA1 over 60-second steps. A caller gets a Date
 * from generateCurrentDate and turns it into epoch seconds with generateCurrentTime. It then
 * passes those seconds and a shared secret to generateTOTP. The secret's string bytes serve
 * directly as the key.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.securecryptomanager

import java.nio.ByteBuffer
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

object TOTPUtils {

    private const val HMAC_ALGORITHM = "HmacSHA1"
    private const val SHA1_ALGORITHM = "SHA-1"
    private const val TIME_STEP = 60

    /**
     * Generate current time according to parameters
     * @param date Date
     * @return Long
     */
    fun generateCurrentTime(date: Date): Long {
        val result: Long
        try {
            // generateTOTP divides by TIME_STEP in seconds, so 1 700 000 000 500 ms becomes 1 700
            // 000 000.
            result = date.time / 1000  // Convert milliseconds to seconds
            Timber.d("\ngenerateCurrentTime\nCurrent time in seconds: $result")
        } catch (e: Exception) {
            Timber.e("\ngenerateCurrentTime\nException\n${e.message}")
            return 0
        }

        return result
    }

    /**
     * Generate current date
     * @return Date
     */
    fun generateCurrentDate(): Date {
        val calendar: Date
        try {
            calendar = Date()
            Timber.d("\ngenerateCurrentDate\nCurrent date: $calendar")
        } catch (e: Exception) {
            Timber.e("\ngenerateCurrentDate\nException\n${e.message}")
            return Date(0)
        }

        return calendar
    }

    /**
     * Generate key according to parameters
     * @param sharedSecret String
     * @param time Long
     * @return String
     */
    fun generateTOTP(sharedSecret: String, time: Long): String {
        // Whole 60-second steps: 1 700 000 000 s gives 28 333 333.
        val currentTime = time / TIME_STEP
        val key = sharedSecret.toByteArray()
        // The counter is written as 8 big-endian bytes, the default order for ByteBuffer.
        val data = ByteBuffer.allocate(8).putLong(currentTime).array()

        try {
            val mac = Mac.getInstance(HMAC_ALGORITHM)
            val signingKey = SecretKeySpec(key, "RAW")
            mac.init(signingKey)

            val hash = mac.doFinal(data)
            // The low 4 bits of the last byte give an offset from 0 to 15, and the 20-byte
            // HMAC-SHA1 output always leaves room for the 4 bytes read from there.
            val offset = hash[hash.size - 1].toInt() and 0xF
            // Clearing the sign bit keeps the value non-negative before the modulo.
            val truncatedHash = ByteBuffer.wrap(hash.copyOfRange(offset, offset + 4)).int and 0x7FFFFFFF

            // Keeps the last six decimal digits with zero padding: 1 234 567 gives 234567, and 42
            // gives 000042.
            return String.format("%06d", truncatedHash % 1000000)
        } catch (e: NoSuchAlgorithmException) {
            Timber.e("\ngenerateTOTP\nNoSuchAlgorithmException\n${e.message}")
        } catch (e: InvalidKeyException) {
            Timber.e("\ngenerateTOTP\nInvalidKeyException\n${e.message}")
        }

        return ""
    }
}
