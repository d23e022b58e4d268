package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.securecryptomanager

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

object KeyGeneratorUtil {
    private const val SUPPORT_TEAM_LETTERS = "st"  ///-support group
    private const val DEBUG_MODE_LETTERS = "dm"  ///-debug mode manual
    private const val SPECIAL_GROUP_LETTERS = "pd"
    private const val MANAGEMENT_LETTERS = "mg" ///-project manager group

    /**
     * Generate key according to parameters
     * @param algorithm String
     * @param letters String
     * @param formattedDate String
     * @return String
     */
    fun generateKey(algorithm: String, letters: String, formattedDate: String): String {
        val result: String
        try {
            result = generateHash(letters + formattedDate, algorithm)

        } catch (e: Exception) {
            Timber.e("\ngenerateKey\nException\n${e.message}")
            return ""
        }
        return result
    }

    /**
     * Generate system date
     * @return String
     */
    fun getCurrentFormattedDate(): String {
        val result: String
        try {
            val dateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
            val currentDate = Calendar.getInstance().time

            result = dateFormat.format(currentDate)
        } catch (e: Exception) {
            Timber.e("\ngetCurrentFormattedDate\nException\n${e.message}")
            return ""
        }

        return result
    }

    /**
     * Generate hash with the given algorithm
     * @param input String
     * @param algorithm String
     * @return String
     */
    private fun generateHash(input: String, algorithm: String): String {
        val hashedString: String
        try {
            val md = MessageDigest.getInstance(algorithm)
            val digest = md.digest(input.toByteArray())
            hashedString = digest.joinToString("") { "%02X".format(it) }
        } catch (e: Exception) {
            Timber.e("\ngenerateHash\nException\n${e.message}")
            return ""
        }

        return hashedString
    }

    /**
     * Compare user input key with the generated keys
     * @param userInputKey String
     * @param algorithm String
     * @param formattedDate String
     * @return Boolean
     */
    fun compareKeys(
        userInputKey: String,
        algorithm: String,
        formattedDate: String
    ): Boolean {
        Timber.d("\ncompareKeys")

        val key1: String = generateKey(algorithm, SUPPORT_TEAM_LETTERS, formattedDate)
        val key2: String = generateKey(algorithm, DEBUG_MODE_LETTERS, formattedDate)
        val key3: String = generateKey(algorithm, SPECIAL_GROUP_LETTERS, formattedDate)
        val key4: String = generateKey(algorithm, MANAGEMENT_LETTERS, formattedDate)

        return userInputKey == key1 ||
                userInputKey == key2 ||
                userInputKey == key3 ||
                userInputKey == key4

    }
}
