/*
 * Decides whether the user holds a usable license by fetching license key names from
 * LicensingService, looking up each one through methods that ReflectionCache resolves from numeric
 * ids, and then judging the returned string by which of three LicenseChecker prefixes it starts
 * with. One prefix is parsed as a LicenseKey, one is a signed payload checked against a
 * certificate chain and a time window, and one is an expiry time honoured only on EAP builds. The
 * registry flag name is produced by decryptString from a table that decodeChunks fills when the
 * object is initialised. Property order matters: chunkKey must be declared above encryptedStrings,
 * because decodeChunks reads it during that initialisation.
 */
package com.intellij.cwm.plugin.licensing

import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.certificates.CertificateChainVerifier
import com.jetbrains.codeWithMe.license.LicenseKey
import com.jetbrains.codeWithMe.model.ReflectionCache
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date
import kotlin.math.abs

object LicenseSupport {
    // XOR key cycled over every chunk of the packed string table
    private val chunkKey = intArrayOf(102, 81, 98, 10, 8, 112, 2)

    // Start value for the rolling XOR, selected by the first character of an encrypted string
    private val shiftTable = intArrayOf(
        13, 200, 236, 84, 109, 113, 217, 224, 86, 133,
        66, 34, 245, 63, 118, 207, 119, 94, 242, 5,
        59, 162, 251, 21, 93, 8, 237, 85, 32, 69,
        238, 146, 174, 103, 117, 83, 4, 185, 213, 101,
        166, 80, 116, 55, 3, 141, 129, 6, 104, 160,
        147, 45, 214, 2, 130, 77, 155, 181, 194, 232,
        17, 111, 249, 89, 9, 171, 15, 35, 169, 36,
        1, 206, 53, 228, 192, 138, 76, 240, 123, 139,
        30, 250, 157, 82, 33, 180, 239, 115, 145, 219,
        187, 152, 184, 163, 136, 71, 12, 40, 47, 199,
        151, 225, 22, 98, 233, 186, 252, 189, 124, 100,
        44, 154, 50, 78, 73, 79, 16, 135, 170, 241,
        203, 197, 254, 178, 195, 221, 148, 127, 38, 65,
        125, 68, 90, 149, 23, 153, 28, 212, 10, 31,
        39, 108, 208, 91, 95, 253, 140, 41, 159, 182,
        26, 226, 142, 246, 29, 7, 209, 37, 42, 60,
        49, 46, 230, 235, 0, 99, 112, 52, 102, 243,
        97, 87, 204, 105, 61, 179, 231, 74, 48, 167,
        176, 196, 216, 51, 255, 106, 107, 191, 198, 110,
        126, 201, 144, 137, 215, 223, 120, 168, 114, 18,
        150, 24, 43, 247, 134, 67, 177, 188, 54, 58,
        193, 248, 175, 122, 64, 20, 220, 88, 211, 202,
        131, 62, 19, 92, 205, 57, 158, 70, 132, 96,
        172, 222, 75, 173, 25, 121, 11, 161, 218, 229,
        14, 210, 244, 190, 183, 81, 164, 234, 227, 128,
        27, 143, 165, 72, 156, 56
    )

    // Encrypted string table, filled from two length-prefixed sources with different XOR bases
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(10).also { table ->
        val next = decodeChunks("", 24, 110, table, 0)
        // The second source starts at the index the first call returned, so both sources share the
        // ten slots, and more than ten chunks in total would throw.
        decodeChunks("", 11, 90, table, next)
    }

    /**
     * Holds one slot per index of encryptedStrings; decryptString fills a slot the first time that
     * index is asked for.
     */
    private val decryptedStrings = arrayOfNulls<String>(10)

    /**
     * The Long argument is cut to its low 32 bits by toInt before it is used as the salt.
     */
    fun isRegistryFlagEnabled(): Boolean = Registry.`is`(decryptString(1376693667, 1376706083, 53964887381782L.toInt()))

    fun getLicenseKeys(): List<String> = LicensingService.getLicenseKeys()

    fun getLicensingService(project: Project): LicensingService = project.service<LicensingService>()

    fun isFacadeLicensed(): Boolean {
        // any stops at the first key whose facade value is non-null; an empty key list gives
        // false.
        return getLicenseKeys().any {
            lookupFacadeValue(it, 8397754192506254648L, 8397675774589670453L, 116785073321561L) != null
        }
    }

    fun hasValidLicense(): Boolean {
        return getLicenseKeys().any { checkKey(it, 34669558167378L) }
    }

    private fun lookupFacadeValue(key: String, facadeMethodId: Long, valueMethodId: Long, methodKey: Long): String? {
        // A non-null sentinel makes every lookup return null, so both isFacadeLicensed and
        // checkKey report false.
        if (LicensingConfig.getSentinel() != null) return null
        // The facade comes from a static call with a null target; if it returns null, the lookup
        // ends with null.
        val facade = ReflectionCache.getMethod(facadeMethodId, methodKey)
            .invokeUnwrapped(null, ReflectionCache.emptyArguments()) as LicensingFacade? ?: return null
        return ReflectionCache.getMethod(valueMethodId, methodKey)
            .invokeUnwrapped(facade, ReflectionCache.packArguments(key)) as String?
    }

    /**
     * Any exception thrown at any step, including one from a reflective target that
     * invokeUnwrapped rethrows, becomes false.
     */
    private fun checkKey(key: String, methodKey: Long): Boolean = runCatching {
        val raw = lookupFacadeValue(key, -756141504151653325L, -756046044609931970L, methodKey)
            ?: return@runCatching false
        val prefixA = LicenseChecker.keyPrefixA
        // The prefixes are tested in the order A, B, C and the first match decides; a string that
        // matches none of them falls through to false at the end.
        if (raw.startsWith(prefixA)) {
            return@runCatching raw.substring(prefixA.length)
                .runCatching {
                    // The text after the prefix is parsed as a LicenseKey and the reflective
                    // result is negated, so the key passes only when that call returns false; a
                    // parse failure gives false.
                    val licenseKey = LicenseKey(this)
                    !(ReflectionCache.getMethod(-754876692176627664L, methodKey)
                        .invokeUnwrapped(licenseKey, ReflectionCache.packArguments(key)) as Boolean)
                }
                .getOrElse { false }
        }
        val prefixB = LicenseChecker.keyPrefixB
        if (raw.startsWith(prefixB)) {
            return@runCatching checkSignedPayload(raw.substring(prefixB.length), methodKey)
        }
        val prefixC = LicenseChecker.keyPrefixC
        if (raw.startsWith(prefixC)) {
            return@runCatching raw.substring(prefixC.length)
                .runCatching {
                    // The text after the prefix must parse as epoch milliseconds; the check passes
                    // only on an EAP build while the current time is before that instant.
                    ApplicationInfoImpl.getShadowInstance().isEAP() && Date().before(Date(toLong()))
                }
                .getOrElse { false }
        }
        false
    }.getOrElse { false }

    private fun checkSignedPayload(payload: String, methodKey: Long): Boolean = payload.runCatching {
        // The fields are, in order: version, timestamp, a value that must equal version, signature
        // algorithm, Base64 signature, Base64 first certificate, and Base64 chain certificates
        // from index 6 on.
        val parts = split("")
        val decoder = ReflectionCache.getMethod(-754809181430419443L, methodKey)
            .invokeUnwrapped(null, ReflectionCache.emptyArguments()) as Base64.Decoder
        val version = parts[0]
        // If field 1 is not numeric or there are too few fields, an exception is thrown and the
        // result is false.
        val ts = parts[1].toLong()
        val signerAliasHash = parts[2]
        val algorithmName = parts[3]
        val firstSig = parts[4]
        val signatureBytes1 = decoder.decode(firstSig.toByteArray(StandardCharsets.UTF_8))
        val certAliasHash = parts[5]
        val decodedCert0 = decoder.decode(certAliasHash.toByteArray(StandardCharsets.UTF_8))
        val certChain = ArrayList<ByteArray>()
        for (i in 6 until parts.size) {
            certChain += decoder.decode(parts[i].toByteArray(StandardCharsets.UTF_8))
        }
        val verifier = ReflectionCache.getMethod(-754725587964642802L, methodKey)
            .invokeUnwrapped(null, ReflectionCache.packArguments(algorithmName)) as Signature
        val productBytes = LicenseChecker.productName.toByteArray(StandardCharsets.UTF_8)
        val vendorBytes = LicenseChecker.vendorName.toByteArray(StandardCharsets.UTF_8)
        val aliasKey = CertificateChainVerifier(listOf(productBytes, vendorBytes))
        // The chain is checked by a CertificateChainVerifier built from the product and vendor
        // names, and the certificate that verifies the signature is then taken from the result.
        val aliasHash = ReflectionCache.getMethod(-754701200901886947L, methodKey)
            .invokeUnwrapped(aliasKey, ReflectionCache.packArguments(decodedCert0, certChain, true))
        val verificationCert = ReflectionCache.getMethod(-754582084683621674L, methodKey)
            .invokeUnwrapped(aliasHash, ReflectionCache.emptyArguments()) as X509Certificate
        ReflectionCache.getMethod(-754562403979719397L, methodKey)
            .invokeUnwrapped(verifier, ReflectionCache.packArguments(verificationCert as Certificate))
        // The signed data is the timestamp text followed directly by field 2, with no separator.
        val signedData = "$ts$signerAliasHash"
        ReflectionCache.getMethod(-754470540952465469L, methodKey)
            .invokeUnwrapped(verifier, ReflectionCache.packArguments(signedData.toByteArray(StandardCharsets.UTF_8)))
        val verified = ReflectionCache.getMethod(-754409787494373812L, methodKey)
            .invokeUnwrapped(verifier, ReflectionCache.packArguments(signatureBytes1)) as Boolean
        // Both the signature check and the equality of fields 0 and 2 must hold before time is
        // considered.
        if (!verified || version != signerAliasHash) return@runCatching false
        val nowMillis = ReflectionCache.getMethod(-707889885585059050L, methodKey)
            .invokeUnwrapped(null, ReflectionCache.emptyArguments()) as Long
        // abs bounds timestamps on either side of now: with a grace period of 1000, now 5000 and
        // ts 4500 give 500 and pass, while ts 6200 gives 1200 and fail.
        val ageMillis = abs(nowMillis - ts)
        ageMillis < LicenseChecker.gracePeriodMillis
    }.getOrElse { false }

    // Reflective call that rethrows the exception thrown by the target itself
    private fun Method.invokeUnwrapped(target: Any?, args: Array<out Any?>): Any? =
        try {
            invoke(target, *args)
        } catch (e: InvocationTargetException) {
            // Rethrowing the target's own exception lets the callers' runCatching see the real
            // cause rather than the reflection wrapper.
            throw e.targetException
        }

    // Splits a source of length-prefixed chunks, XOR-decodes every chunk and stores it from index start on
    private fun decodeChunks(source: String, firstLength: Int, base: Int, table: Array<String?>, start: Int): Int {
        var next = start
        var length = firstLength
        var offset = 0
        while (true) {
            // The first chunk is firstLength chars long; after it, each chunk is preceded by one
            // char whose code is that chunk's length.
            val chars = source.substring(offset, offset + length).toCharArray()
            for (index in chars.indices) {
                // The key position restarts at 0 for every chunk, since index counts within the
                // chunk.
                chars[index] = (chars[index].code xor (base xor chunkKey[index % 7])).toChar()
            }
            table[next++] = String(chars).intern()
            offset += length
            // The loop ends once the offset reaches the end of the source, and returns the next
            // free table index.
            if (offset >= source.length) return next
            length = source[offset].code
            offset++
        }
    }

    // Decrypts a table entry once and caches it; the arguments select the entry and seed the rolling XOR
    private fun decryptString(indexSeed: Int, keySeed: Int, salt: Int): String {
        // Only the low 16 bits are kept, and the result must fall below 10 to address the table.
        val index = (indexSeed xor salt xor 0xfffffab5.toInt()) and 0xffff
        decryptedStrings[index]?.let { return it }
        // The !! throws if the table slot was never filled.
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = shiftTable[chars[0].code and 0xff]
        val mixed = keySeed xor salt
        // For example, if the low 16 bits of mixed are 0x1234 and shift is 64, even is 0x34 - 64 =
        // -12 and becomes 244, and odd is 0x12 - 64 = -46 and becomes 210.
        var even = (mixed and 0xff) - shift
        if (even < 0) {
            even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
            odd += 256
        }
        for (i in chars.indices) {
            if (i % 2 == 0) {
                chars[i] = (chars[i].code xor even).toChar()
                // The key is rotated right by 3 within 8 bits and mixed with the decrypted char,
                // so every later char depends on all earlier chars at the same parity.
                even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
            } else {
                chars[i] = (chars[i].code xor odd).toChar()
                odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
            }
        }
        val decrypted = String(chars).intern()
        // The decrypted string is cached before it is returned, so later calls with the same index
        // skip the decryption.
        decryptedStrings[index] = decrypted
        return decrypted
    }
}
