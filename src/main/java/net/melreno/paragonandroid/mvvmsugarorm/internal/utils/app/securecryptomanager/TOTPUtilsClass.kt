package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.securecryptomanager

import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class TOTPUtilsClass {
    private val sha1Algorithm = "SHA-1"
    private val sdfFormatterMinutes = "yyyyMMddHHmm"
    private val sixCharacters: Int = 6
    /**
     * Generate 6 digit code from date and secret key
     * @param datetime Date
     * @param secretKey String
     * @return String
     */
    fun generateSixDigitCode(datetime: Date, secretKey: String): String {
        val code: String
        try {
            val sdf = SimpleDateFormat(sdfFormatterMinutes, Locale.UK)
            val currentDateTime = sdf.format(datetime)

            val md = MessageDigest.getInstance(sha1Algorithm)
            val hashedBytes = md.digest((secretKey + currentDateTime).toByteArray())
            val hashedString = BigInteger(1, hashedBytes).toString(16)
                .padStart(32, '0') // Convert to hex and pad to 32 characters
            val truncatedHash = hashedString.substring(0, sixCharacters) // Take 6 characters
            val hashedInt = BigInteger(truncatedHash, 16) // Parse as hex

            code = hashedInt.mod(BigInteger("1000000")).toString().padStart(6, '0') // Modulo 1,000,000 to get 6 digits
        } catch (e: Exception) {
            Timber.e("\ngenerateSixDigitCode\nException\n${e.message}")
            return "000000"
        }

        return code
    }

    /**
     * Generate 6 digit passcode from date, shifted by the given seconds, and secret key
     * @param datetime Date
     * @param secretKey String
     * @param addSeconds Int
     * @return String
     */
    fun generateSixDigitPasscode(datetime: Date, secretKey: String, addSeconds: Int = 0): String {
        val code: String
        try {
            // Shift the date by the given number of seconds
            val calendar = Date(datetime.time+(addSeconds * 1000))

            val sdf = SimpleDateFormat(sdfFormatterMinutes, Locale.UK)
            val currentDateTime = sdf.format(calendar)

            // Hash the date-time combined with the secret key
            val md = MessageDigest.getInstance(sha1Algorithm)
            val hashedBytes = md.digest((secretKey + currentDateTime).toByteArray())

            val hashedString = BigInteger(1, hashedBytes).toString(16)
                .padStart(32, '0') // Ensure 32 characters
                .substring(0, sixCharacters) // Truncate to 6 characters

            val hashedInt = BigInteger(hashedString, 16)

            code = hashedInt.mod(BigInteger("1000000")).toString() // Modulo 1,000,000
        } catch (e: Exception) {
            Timber.e("\ngenerateSixDigitPasscode\nException\n${e.message}")
            return "000000"
        }

        return code.padStart(6, '0') // Ensure 6 digits
    }

    fun createSpecificDate(dateString: String, timeString: String): Date {
        val dateTimeString = "$dateString $timeString" // Combine date and time
        val format = SimpleDateFormat("MM" + "dd" + "yyyy HHmmss", Locale.US)

        return try {
            format.parse(dateTimeString)  // Parse the combined string
        } catch (e: Exception) {
            Timber.e("\ngenerateCurrentDate\nException\n${e.message}")
            Date(0) // Return Date(0) if parsing fails
        }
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
     * Generate current time according to parameters
     * @param date Date
     * @return Long
     */
    fun generateCurrentTime(date: Date): Long {
        val result: Long
        try {
            result = date.time
            Timber.d("\ngenerateCurrentTime\nCurrent time in seconds: $result")
        } catch (e: Exception) {
            Timber.e("\ngenerateCurrentTime\nException\n${e.message}")
            return 0
        }

        return result
    }
}
