package net.melreno.paragonandroid.Helpers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

/**
 * Hashes text with a named MessageDigest algorithm and compares the results as lowercase hex.
 */
public class CryptographyHelper {

    private final static String TAG = "CryptographyHelper";

    /**
     * generate hash for message
     *
     * @param msg               -> message to hash - String.
     * @param buffer_stringName -> algorithm name - String.
     * @return String - return hash result of message and algorithm
     */
    public static String getMessageDigest(String msg, String buffer_stringName) {
        Timber.d(" getMessageDigest ");
        // Stays null when either argument is null, the algorithm is unknown, or hashing fails.
        String output = null;
        MessageDigest buffer_algorithm = null;

        if (msg != null && buffer_stringName != null) {
            Timber.d(" getMessageDigest -> message and algorithm is not null ");
            try {

                // The name is a standard MessageDigest name such as "SHA-256". An unknown name is
                // logged and leads to a null result.
                buffer_algorithm = MessageDigest.getInstance(buffer_stringName);
            } catch (NoSuchAlgorithmException e) {
                Timber.e(" getMessageDigest -> NoSuchAlgorithmException: " + "\n" + e.getLocalizedMessage());

            }

            if (buffer_algorithm != null) {
                try {

                    // Encoding as UTF-8 makes the same text give the same hash whatever the
                    // platform's default charset is.
                    byte[] hash = buffer_algorithm.digest(msg.getBytes("UTF-8"));

                    Timber.d(" getMessageDigest -> get hash ");
                    output = getStringFromByte(hash);
                    Timber.d(" getMessageDigest -> get output from getStringFromByte ");

                } catch (Exception e) {
                    Timber.e(" getMessageDigest -> Exception: " + "\n" + e.getLocalizedMessage());
                }
            }
        }
        return output;
    }

    /**
     * convert byte array in string
     *
     * @param hash -> array - byte[].
     * @return String - return lowercase hex string representation of byte[]
     */
    private static String getStringFromByte(byte[] hash) {
        Timber.d(" getStringFromByte ");
        StringBuffer hexString = new StringBuffer();
        if (hash != null) {
            try {
                Timber.d(" getStringFromByte -> byte[] is not null ");
                for (int i = 0; i < hash.length; i++) {
                    // Masking stops sign extension: byte -1 becomes 255, giving "ff" rather than
                    // "ffffffff".
                    String hex = Integer.toHexString(0xff & hash[i]);

                    // Pads single digits, so 0x0a gives "0a". A 32-byte SHA-256 digest therefore
                    // becomes 64 characters.
                    if (hex.length() == 1) hexString.append('0');
                    hexString.append(hex);
                }
                return hexString.toString();
            } catch (Exception e) {
                Timber.e(" getStringFromByte -> Exception: " + "\n" + e.getLocalizedMessage());
            }


        }

        return null;

    }

    /**
     * compare the hash of a message with an expected hash
     *
     * @param string_message -> message to hash - String
     * @param algorithm      -> algorithm name - String
     * @param output_2       -> hash result of algorithm to compare with message's hash result  - String
     * @return boolean
     */
    public static boolean compareAlgorithm(String string_message, String algorithm, String output_2) {
        Timber.d(" compareAlgorithm ");
        String output_1;
        boolean result = false;
        if (string_message != null && algorithm != null && output_2 != null) {

            output_1 = getMessageDigest(string_message, algorithm);
            String logMsg = " compareAlgorithm -> comparing hashes ";
            Timber.d(logMsg);
            if (output_1 != null) {
                // The comparison is exact and case-sensitive, so output_2 must be lowercase hex
                // made by the same algorithm.
                if (output_1.equals(output_2))
                    result = true;
            }
        }
        return result;
    }


}
