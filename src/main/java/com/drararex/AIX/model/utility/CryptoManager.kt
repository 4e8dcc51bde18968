/*
 * Encrypts and decrypts strings with an AES/CBC/PKCS7 key kept in the Android Keystore under the
 * alias "secret", which is created on first use. encryption returns base64 IV, then the separator,
 * then base64 ciphertext. decryptData splits that text apart and reverses the steps with the same
 * key.
 */
package com.drararex.AIX.model.utility

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object CryptoManager {
    private const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
    private const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
    private const val PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
    private const val TRANSFORMATION = "$ALGORITHM/$BLOCK_MODE/$PADDING"
    private var IV_SEPARATOR: String = "aai"

    /**
     * The key store is loaded once, when the object is first used; load(null) needs no password
     * for AndroidKeyStore.
     */
    private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    private fun getKey(): SecretKey {
        val existingKey = keyStore.getEntry("secret", null) as? KeyStore.SecretKeyEntry
        // getEntry yields null when no key exists yet, so the first call generates and stores one.
        return existingKey?.secretKey ?: createKey()
    }

    private fun createKey(): SecretKey {
        return KeyGenerator.getInstance(ALGORITHM).apply {
            init(
                KeyGenParameterSpec.Builder(
                    "secret",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).setBlockModes(BLOCK_MODE)
                    .setEncryptionPaddings(PADDING)
                    .setUserAuthenticationRequired(false)
                    .setRandomizedEncryptionRequired(true)
                    .build()
            )
        }.generateKey()
    }

    fun encryption(data: String?): String {

        var cipher = Cipher.getInstance(TRANSFORMATION)
        val secret = getKey()
        // Because randomized encryption is required, the key store supplies a fresh random IV at
        // init, and cipher.iv reads it back.
        cipher.init(Cipher.ENCRYPT_MODE, secret)
        var iv = Base64.encodeToString(cipher.iv, Base64.DEFAULT) + IV_SEPARATOR
        val encrypted = iv + Base64.encodeToString(cipher.doFinal(data!!.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
        // The separator's letters are base64 ones: where the IV or ciphertext holds it too, decryptData
        // would split there, so that output is made again under a new random IV.
        return if (encrypted.split(IV_SEPARATOR).size == 2) encrypted else encryption(data)
    }

    fun decryptData(data: String?): String {
        // Null input throws here. Input without the separator comes back unchanged, so plain text
        // passes through.
        var result = data!!
        if (data.contains(IV_SEPARATOR)) {
            // Destructuring takes the first two pieces, the IV and the ciphertext; encryption
            // makes sure these are the only two.
            val (iv, cipherText) = data.split(IV_SEPARATOR.toRegex())
            val spec = IvParameterSpec(Base64.decode(iv, Base64.DEFAULT))
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, getKey(), spec)
            val decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT))
            result =  decrypted.toString(Charsets.UTF_8)
        }
        return result
    }
}
