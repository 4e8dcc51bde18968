/*
 * Hashes strings with MD5, SHA-256 or SHA-1 into lowercase hexadecimal text, and Base64-encodes
 * strings. All three hash functions share hashString, which digests the string's UTF-8 bytes.
 */
package com.drararex.AIX.model.utility

import android.util.Base64
import java.nio.charset.Charset
import java.security.MessageDigest

object Sha256ConverterUtils {

    fun getMd5Hash(input: String): String {
        return hashString(input, "MD5")
    }

    /**
     * Function for to get sha-256 hash
     */
    fun getSha256Hash(input: String): String {
        return hashString(input, "SHA-256")
    }

    fun getSha1Hash(input: String): String {
        return hashString(input, "SHA-1")
    }


    private fun hashString(input: String, algorithm: String): String {
        // Each byte is formatted as two hex digits, and a negative byte such as -1 becomes ff. The
        // result is therefore 32 characters for MD5, 40 for SHA-1 and 64 for SHA-256.
        return MessageDigest
            .getInstance(algorithm)
            .digest(input.toByteArray())
            .fold("", { str, it -> str + "%02x".format(it) })
    }


    fun base64encode(input: String): String {
        val data = input.toByteArray(Charset.forName("UTF-8"))
        // NO_WRAP keeps the encoded output on one line with no line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP)

    }
}
