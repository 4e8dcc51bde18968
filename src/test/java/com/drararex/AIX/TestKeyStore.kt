/*
 * Registers a JCA provider named "AndroidKeyStore" that serves a KeyStore and an AES KeyGenerator,
 * both backed by one in-memory map from alias to SecretKey. install() puts the provider at the top
 * of the provider list. After that, a KeyGenerator initialised with a spec stores its new key
 * under the spec's alias, and KeyStore.getInstance("AndroidKeyStore") reads the key back by that
 * alias. The map lives in the object, so keys outlive any single Store or generator instance.
 */
package com.drararex.AIX

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for Android's "AndroidKeyStore" provider, which Robolectric lacks: CryptoManager keeps
 * the preference key there (KeyStore "AndroidKeyStore", KeyGenerator "AES" with a
 * KeyGenParameterSpec). Secret keys only, held in memory under their alias.
 */
object TestKeyStore {
    /**
     * Shared by Store and AesGenerator. Only engineDeleteEntry removes entries, so a key stays
     * here for as long as this object lives.
     */
    private val keys = HashMap<String, SecretKey>()

    fun install() {
        // The null check keeps repeated calls from inserting a second copy. Position 1 is the most
        // preferred slot, so a request for an "AES" KeyGenerator that names no provider also gets
        // AesGenerator.
        if (Security.getProvider("AndroidKeyStore") == null) Security.insertProviderAt(AndroidKeyStoreProvider(), 1)
    }

    class AndroidKeyStoreProvider : Provider("AndroidKeyStore", 1.0, "test stand-in for the Android keystore") {
        init {
            // The JCA builds each SPI by reflection from these class names, so Store and
            // AesGenerator must stay nested (not inner) classes with public no-argument
            // constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        /**
         * Returns the time of the call, not the time the key was stored.
         */
        override fun engineGetCreationDate(alias: String?): Date = Date()
        /**
         * Keys that are not SecretKeys are dropped without an error.
         */
        override fun engineSetKeyEntry(alias: String, key: Key?, password: CharArray?, chain: Array<out Certificate>?) {
            if (key is SecretKey) keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) {}
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) {}
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * The aliases are copied to a list, so later puts and deletes do not disturb an
         * enumeration already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Load and store do nothing, so load(null) succeeds and the map is the only state.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Used when engineInit gets no spec. It also carries over between generateKey calls on the
         * same generator.
         */
        private var alias = "key"
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        // The alias is read by name: the provider stays registered across Robolectric sandboxes,
        // each of which loads its own KeyGenParameterSpec class, so a cast fails in all but the first.
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            params?.javaClass?.getMethod("getKeystoreAlias")?.let { alias = it.invoke(params) as String }
        }
        /**
         * Draws 16 random bytes, giving a 128-bit AES key. Generating again under an alias
         * replaces the earlier key.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(16).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }
}
