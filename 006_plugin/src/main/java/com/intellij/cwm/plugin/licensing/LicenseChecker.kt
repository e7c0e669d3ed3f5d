/*
 * Decides whether a product is licensed. It reads the license string that the IDE's
 * LicensingFacade holds for a product code and checks it in one of three ways, chosen by prefix: a
 * license key, a signed stamp verified against a certificate chain and a time window, or an expiry
 * time that counts only in EAP builds. Platform calls go through call, using Methods taken from
 * ReflectionCache by numeric id and seed. Most checks run inside runSafely, so any exception means
 * not licensed. Prefixes, action ids and data keys come from decodeString, which reads the table
 * that loadStringTable builds when the object initializes.
 */
package com.intellij.cwm.plugin.licensing

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.certificates.CertificateChainVerifier
import com.jetbrains.codeWithMe.license.LicenseKey
import com.jetbrains.codeWithMe.model.ReflectionCache
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date

object LicenseChecker {
    /**
     * Object properties initialize in declaration order, so this table and the cache below must
     * stay above every property that calls decodeString; moving them lower would make those calls
     * fail during initialization.
     */
    private val encodedStrings: Array<String?> = loadStringTable()
    /**
     * Lazily filled cache of decoded entries, with the same 29 slots as the table. No locking is
     * used, so two threads may decode the same entry, but each writes an equal interned string.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(29)

    /**
     * Passed by showMessage in the productCode slot of the DataContext, so the invoked action
     * receives it under the product-code key.
     */
    @JvmStatic
    val actionId = decodeString(-739319463, -739333158, 22633738327669L.toInt())
    /**
     * productName and vendorName are encoded as UTF-8 and passed together as the list that each
     * CertificateChainVerifier in this object is built with.
     */
    @JvmStatic
    val productName = decodeString(-739319466, -739318416, 22633738327669L.toInt())
    @JvmStatic
    val vendorName = decodeString(-739319465, -739332133, 22633738327669L.toInt())
    @JvmStatic
    private val MILLIS_PER_SECOND = 1000L
    @JvmStatic
    private val MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND
    @JvmStatic
    private val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE
    /**
     * 48 × 60 × 60 × 1000 = 172,800,000 ms; stamps are accepted only when their timestamp lies
     * strictly within this distance of the current time, in either direction.
     */
    @JvmStatic
    val gracePeriodMillis = 48 * MILLIS_PER_HOUR
    /**
     * verifyLicense tests the three prefixes in the order A, B, C, and the first match wins; if
     * one prefix ever began with another, the order would decide the branch.
     */
    @JvmStatic
    val keyPrefixA = decodeString(-739319468, 739325365, 22633738327669L.toInt())
    @JvmStatic
    val keyPrefixB = decodeString(-739319467, -739334423, 22633738327669L.toInt())
    @JvmStatic
    val keyPrefixC = decodeString(-739319470, 739314393, 22633738327669L.toInt())

    /**
     * Reports only whether the facade has any string for the product code, without checking its
     * contents. It has no runSafely wrapper, so exceptions from the reflected calls reach the
     * caller.
     */
    fun isProductLicensed(productCode: String): Boolean {
        val seed = 109000701827602L
        val facade = call(ReflectionCache.getMethod(-2827739515795121805L, seed), null, ReflectionCache.emptyArguments()) as LicensingFacade?
            ?: return false

        return call(ReflectionCache.getMethod(-2827837759282890626L, seed), facade, ReflectionCache.packArguments(productCode)) as String? != null
    }

    /**
     * Because runSafely is inline, the bare "return false" statements inside its lambda leave
     * verifyLicense itself; any exception in any branch also yields false.
     */
    fun verifyLicense(productCode: String): Boolean {
        val seed = 140447773684902L
        return runSafely {
            // No facade, for example early in startup, means not licensed.
            val facade = call(ReflectionCache.getMethod(-687426239051958329L, seed), null, ReflectionCache.emptyArguments()) as LicensingFacade?
                ?: return false

            // A product code with no stored license string also yields false before any prefix is
            // tested.
            val licenseStr = call(ReflectionCache.getMethod(-687471756709620022L, seed), facade, ReflectionCache.packArguments(productCode)) as String?
                ?: return false

            when {
                // The text after the prefix becomes a LicenseKey. The branch passes only when the
                // reflected check on the product code returns false. A key that LicenseKey rejects
                // by throwing yields false through the inner runSafely.
                licenseStr.startsWith(keyPrefixA) -> runSafely {
                    val cert = LicenseKey(licenseStr.substring(keyPrefixA.length))
                    !(call(ReflectionCache.getMethod(-688413501767738428L, seed), cert, ReflectionCache.packArguments(productCode)) as Boolean)
                }

                licenseStr.startsWith(keyPrefixB) -> runSafely {
                    val parts = licenseStr.substring(keyPrefixB.length).split("")
                    val decoder = call(ReflectionCache.getMethod(-688486449334914055L, seed), null, ReflectionCache.emptyArguments()) as Base64.Decoder
                    val timeChecksum = parts[0]
                    // Field 1 must be a decimal number; otherwise toLong throws and the branch
                    // yields false.
                    val timestamp = parts[1].toLong()
                    val datesChecksum = parts[2]
                    val hostnameChecksum = parts[3]
                    // Field 4 holds the bytes that are later checked against the signature, field
                    // 5 holds the certificate bytes, and fields 6 onward hold intermediate
                    // certificates; any invalid Base64 throws and yields false.
                    val hostnameHash = decoder.decode((parts[4].toByteArray(StandardCharsets.UTF_8)))
                    val signature = decoder.decode(parts[5].toByteArray(StandardCharsets.UTF_8))
                    val certificates = ArrayList<ByteArray>().apply {
                        for (index in 6 until parts.size) add(decoder.decode(parts[index].toByteArray(StandardCharsets.UTF_8)))
                    }

                    // The Signature instance comes from a static reflected call given field 3.
                    val sigObj = call(ReflectionCache.getMethod(-688262224650552838L, seed), null, ReflectionCache.packArguments(hostnameChecksum)) as Signature

                    val certChainUtil = CertificateChainVerifier(listOf(productName.toByteArray(StandardCharsets.UTF_8), vendorName.toByteArray(StandardCharsets.UTF_8)))

                    // The chain is built from field 5 as the certificate and fields 6 onward as
                    // intermediates, with true for checkValidityAtCurrentDate, as in
                    // buildCertificateChain.
                    val chain = call(ReflectionCache.getMethod(-688308069964926999L, seed), certChainUtil, ReflectionCache.packArguments(signature, certificates, true))
                    val leafCert = call(ReflectionCache.getMethod(-688118755995870942L, seed), chain, ReflectionCache.emptyArguments()) as X509Certificate

                    // Signature requires the order init, then update, then verify; calling them
                    // out of order throws, and runSafely turns that into false.
                    call(ReflectionCache.getMethod(-688169718947344657L, seed), sigObj, ReflectionCache.packArguments(leafCert))

                    // The signed data is the decimal timestamp followed by field 2, in UTF-8; for
                    // timestamp 1700 and field 2 "ab" the bytes are "1700ab".
                    call(ReflectionCache.getMethod(-687936667191735241L, seed), sigObj, ReflectionCache.packArguments((timestamp.toString() + "" + datesChecksum).toByteArray(StandardCharsets.UTF_8)))

                    // Both the signature verification and the equality of field 0 with field 2
                    // must hold before the time window is checked.
                    if (!(call(ReflectionCache.getMethod(-688016655786449480L, seed), sigObj, ReflectionCache.packArguments(hostnameHash)) as Boolean) || timeChecksum != datesChecksum) return@runSafely false

                    // Example: timestamp 1,000,000,000,000 and current time 1,000,100,000,000
                    // differ by 100,000,000 ms, which is under 172,800,000, so the result is true;
                    // a difference of exactly 172,800,000 gives false.
                    val currentTime = call(ReflectionCache.getMethod(-731428313879916318L, seed), null, ReflectionCache.emptyArguments()) as Long
                    Math.abs(currentTime - timestamp) < gracePeriodMillis
                }

                // In a non-EAP build, a string with this prefix skips this branch and reaches
                // else, giving false.
                licenseStr.startsWith(keyPrefixC) && ApplicationInfoImpl.getShadowInstance().isEAP -> runSafely {
                    // The rest of the string is read as epoch milliseconds, and the license holds
                    // while the current time is before it; a non-numeric rest yields false.
                    Date().before(Date(licenseStr.substring(keyPrefixC.length).let { str -> str.toLong() }))
                }

                else -> false
            }
        }
    }

    /**
     * Same rule as the prefix A branch of verifyLicense, but it takes the key without a prefix and
     * uses its own method id and seed.
     */
    fun verifyLicenseKey(key: String, productCode: String) = runSafely {
        val cert = LicenseKey(key)
        !(call(ReflectionCache.getMethod(3509513506282003714L, 131792539103840L), cert, ReflectionCache.packArguments(productCode)) as Boolean)
    }

    /**
     * Same test as the prefix C branch without the EAP condition; for example, "0" gives false and
     * a non-numeric value gives false.
     */
    fun checkExpiration(expirationTime: String) = runSafely { Date().before(Date(expirationTime.toLong())) }

    /**
     * Repeats the prefix B stamp check on a string without a prefix. The field layout, the signed
     * data and the 48-hour window must stay in step with verifyLicense.
     */
    fun checkHostnameMatch(serverStamp: String): Boolean {
        val seed = 9197805259657L
        return runSafely {
            val parts = serverStamp.split("")
            val decoder = call(ReflectionCache.getMethod(5286512215589539030L, seed), null, ReflectionCache.emptyArguments()) as Base64.Decoder
            val timeChecksum = parts[0]
            val timestamp = parts[1].toLong()
            val datesChecksum = parts[2]
            val hostnameChecksum = parts[3]
            val hostnameHash = decoder.decode((parts[4].toByteArray(StandardCharsets.UTF_8)))
            val signature = decoder.decode(parts[5].toByteArray(StandardCharsets.UTF_8))
            val certificates = ArrayList<ByteArray>().apply {
                for (index in 6 until parts.size) add(decoder.decode(parts[index].toByteArray(StandardCharsets.UTF_8)))
            }

            val sigObj = call(ReflectionCache.getMethod(5286586898093999829L, seed), null, ReflectionCache.packArguments(hostnameChecksum)) as Signature
            val certChainUtil = CertificateChainVerifier(listOf(productName.toByteArray(StandardCharsets.UTF_8), vendorName.toByteArray(StandardCharsets.UTF_8)))

            val chain = call(ReflectionCache.getMethod(5286615269823090886L, seed), certChainUtil, ReflectionCache.packArguments(signature, certificates, true))
            val leafCert = call(ReflectionCache.getMethod(5286161919514224141L, seed), chain, ReflectionCache.emptyArguments()) as X509Certificate

            call(ReflectionCache.getMethod(5286195343937253824L, seed), sigObj, ReflectionCache.packArguments(leafCert))
            call(ReflectionCache.getMethod(5286243960947258136L, seed), sigObj, ReflectionCache.packArguments((timestamp.toString() + "" + datesChecksum).toByteArray(StandardCharsets.UTF_8)))
            if (!(call(ReflectionCache.getMethod(5286341535284681367L, seed), sigObj, ReflectionCache.packArguments(hostnameHash)) as Boolean) || timeChecksum != datesChecksum) return@runSafely false

            val currentTime = call(ReflectionCache.getMethod(5401511623095807949L, seed), null, ReflectionCache.emptyArguments()) as Long
            Math.abs(currentTime - timestamp) < gracePeriodMillis
        }
    }

    /**
     * The chain is built as in the stamp checks, but nothing here catches exceptions, so a chain
     * that fails to build or validate throws to the caller. The result is the X509Certificate that
     * a reflected call returns from the chain object.
     */
    fun buildCertificateChain(certBytes: ByteArray, intermediateCertsBytes: Collection<ByteArray>, checkValidityAtCurrentDate: Boolean): X509Certificate {
        val seed = 135399539516608L
        val certChainUtil = CertificateChainVerifier(listOf(productName.toByteArray(StandardCharsets.UTF_8), vendorName.toByteArray(StandardCharsets.UTF_8)))
        val rootCert = call(ReflectionCache.getMethod(-6479369328949395569L, seed), certChainUtil, ReflectionCache.packArguments(certBytes, intermediateCertsBytes, checkValidityAtCurrentDate))
        return call(ReflectionCache.getMethod(-6479189774219785916L, seed), rootCert, ReflectionCache.emptyArguments()) as X509Certificate
    }

    /**
     * With no application, nothing happens. Otherwise the message is shown later on the UI thread,
     * with ModalityState.nonModal, so it waits until no modal dialog is open.
     */
    fun showNotification(message: String?) {
        (ApplicationManager.getApplication()?: return).invokeLater({ showMessage(message) }, ModalityState.nonModal())
    }

    /**
     * Looks up the action under one decoded id and falls back to a second id; if neither exists,
     * nothing is shown. The action runs directly with an event built from an empty place, a new
     * Presentation and the custom DataContext.
     */
    private fun showActionMessage(productCode: String, message: String?) {
        val seed = 96835929875773L.toInt()
        ActionManager.getInstance()?.let { am ->
            (am.getAction(decodeString(1597215255, 1597217812, seed)) ?: am.getAction(decodeString(1597215252, -1597243047, seed)))?.actionPerformed(
                AnActionEvent.createFromDataContext("", Presentation(), createDataContext(productCode, message))
            )
        }
    }

    /**
     * Each data lookup made by the action is answered by pickValue.
     */
    private fun createDataContext(productCode: String, message: String?) = DataContext { pickValue(productCode, message, it) }

    /**
     * runCatching catches every Throwable, including Errors, and the lambda's outcome becomes
     * false; being inline lets callers return from their own function inside the lambda.
     */
    inline fun runSafely(action: () -> Boolean) = runCatching(action).getOrDefault(false)

    // Invokes a reflectively resolved method and rethrows what the invoked method itself threw
    private fun call(method: Method, target: Any?, args: Array<out Any?>): Any? =
        try {
            method.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            // Unwrapping lets runSafely and callers see the exception thrown by the target method;
            // reflection failures such as IllegalAccessException pass through unchanged.
            throw e.targetException
        }

    /**
     * Uses actionId as the product code, so every notification reports the same value under that
     * key.
     */
    private fun showMessage(message: String?) { showActionMessage(actionId, message) }

    /**
     * Answers one key with the message and another with the product code; any other key gets null.
     * After the first call, decodeString serves the keys from its cache.
     */
    private fun pickValue(productCode: String?, message: String?, dataId: String) = when (dataId) {
        decodeString(-784510073, -784502499, 59523167249578L.toInt()) -> message
        decodeString(-784510076, -784530484, 59523167249578L.toInt()) -> productCode

        else -> null
    }

    // Unpacks the encrypted string table from two segments; after the first entry of a segment,
    // every entry is preceded by a character holding its length
    private fun loadStringTable(): Array<String?> {
        // Holds at most 29 entries; a 30th entry would throw ArrayIndexOutOfBoundsException.
        val table = arrayOfNulls<String>(29)
        var count = 0
        var packed = ""
        var packedLength = packed.length
        // Settings for the first segment: the first entry's length is fixed here, and later
        // lengths come from the packed text.
        var entryLength = 11
        var key = 103
        var pos = -1
        var lastSegment = false
        while (true) {
            // Steps past the length character, or from -1 to 0 on a segment's first entry.
            pos++
            val cs = packed.substring(pos, pos + entryLength).toCharArray()
            var index = 0
            do {
                // The mask repeats every 7 characters within an entry and is combined with the
                // segment's key, so the same character decodes differently at different positions.
                val mask = when (index % 7) {
                    0 -> 85
                    1 -> 75
                    2 -> 54
                    3 -> 116
                    4 -> 9
                    5 -> 109
                    else -> 36
                }
                cs[index] = (cs[index].code xor (key xor mask)).toChar()
                index++
            } while (index < cs.size)
            // Entries are stored in packing order, and this order is the index space decodeString
            // uses.
            table[count++] = String(cs).intern()
            // After the entry, pos points at the next entry's length character if the segment has
            // more text.
            pos += entryLength
            if (pos < packedLength) {
                entryLength = packed[pos].code
                continue
            }
            // Only two segments exist, so the loop stops after the second one ends.
            if (lastSegment) break
            packed = ""
            packedLength = packed.length
            // The second segment uses its own first-entry length and key.
            entryLength = 6
            key = 73
            pos = -1
            lastSegment = true
        }
        return table
    }

    private fun decodeString(i: Int, i1: Int, i2: Int): String {
        // Kotlin infix operators of equal precedence group from the left, so the index is ((i xor
        // i2) xor 14139) and 65535; it must fall within 0..28, or the array access throws.
        val i3 = i xor i2 xor 14139 and 65535
        if (decodedStrings[i3] == null) {
            val cs = encodedStrings[i3]!!.toCharArray()

            // The first character's low byte selects a byte value that offsets both running keys
            // below.
            val i4 = when (cs[0].code and 255) {
                0 -> 239
                1 -> 104
                2 -> 236
                3 -> 107
                4 -> 115
                5 -> 202
                6 -> 184
                7 -> 74
                8 -> 146
                9 -> 241
                10 -> 221
                11 -> 139
                12 -> 105
                13 -> 88
                14 -> 232
                15 -> 211
                16 -> 93
                17 -> 179
                18 -> 57
                19 -> 151
                20 -> 63
                21 -> 45
                22 -> 130
                23 -> 240
                24 -> 170
                25 -> 190
                26 -> 4
                27 -> 172
                28 -> 207
                29 -> 129
                30 -> 119
                31 -> 206
                32 -> 133
                33 -> 98
                34 -> 62
                35 -> 144
                36 -> 76
                37 -> 150
                38 -> 25
                39 -> 149
                40 -> 38
                41 -> 134
                42 -> 94
                43 -> 235
                44 -> 231
                45 -> 185
                46 -> 14
                47 -> 125
                48 -> 215
                49 -> 69
                50 -> 100
                51 -> 101
                52 -> 42
                53 -> 145
                54 -> 28
                55 -> 32
                56 -> 77
                57 -> 58
                58 -> 220
                59 -> 108
                60 -> 33
                61 -> 227
                62 -> 222
                63 -> 70
                64 -> 2
                65 -> 255
                66 -> 135
                67 -> 22
                68 -> 87
                69 -> 71
                70 -> 47
                71 -> 91
                72 -> 193
                73 -> 186
                74 -> 52
                75 -> 123
                76 -> 205
                77 -> 233
                78 -> 17
                79 -> 36
                80 -> 171
                81 -> 192
                82 -> 81
                83 -> 173
                84 -> 246
                85 -> 64
                86 -> 218
                87 -> 60
                88 -> 31
                89 -> 112
                90 -> 90
                91 -> 102
                92 -> 200
                93 -> 118
                94 -> 245
                95 -> 110
                96 -> 219
                97 -> 234
                98 -> 154
                99 -> 248
                100 -> 217
                101 -> 168
                102 -> 55
                103 -> 37
                104 -> 86
                105 -> 54
                106 -> 229
                107 -> 132
                108 -> 209
                109 -> 201
                110 -> 213
                111 -> 177
                112 -> 3
                113 -> 128
                114 -> 106
                115 -> 40
                116 -> 1
                117 -> 21
                118 -> 92
                119 -> 250
                120 -> 180
                121 -> 30
                122 -> 199
                123 -> 242
                124 -> 138
                125 -> 39
                126 -> 214
                127 -> 212
                128 -> 84
                129 -> 95
                130 -> 136
                131 -> 230
                132 -> 75
                133 -> 51
                134 -> 49
                135 -> 35
                136 -> 131
                137 -> 80
                138 -> 121
                139 -> 142
                140 -> 44
                141 -> 226
                142 -> 141
                143 -> 18
                144 -> 252
                145 -> 156
                146 -> 111
                147 -> 176
                148 -> 140
                149 -> 20
                150 -> 127
                151 -> 48
                152 -> 124
                153 -> 85
                154 -> 244
                155 -> 163
                156 -> 147
                157 -> 8
                158 -> 203
                159 -> 174
                160 -> 72
                161 -> 155
                162 -> 24
                163 -> 68
                164 -> 15
                165 -> 178
                166 -> 122
                167 -> 5
                168 -> 103
                169 -> 162
                170 -> 161
                171 -> 181
                172 -> 216
                173 -> 189
                174 -> 9
                175 -> 11
                176 -> 116
                177 -> 83
                178 -> 167
                179 -> 26
                180 -> 160
                181 -> 41
                182 -> 243
                183 -> 166
                184 -> 158
                185 -> 143
                186 -> 169
                187 -> 73
                188 -> 196
                189 -> 210
                190 -> 254
                191 -> 67
                192 -> 204
                193 -> 253
                194 -> 7
                195 -> 165
                196 -> 120
                197 -> 187
                198 -> 96
                199 -> 23
                200 -> 109
                201 -> 27
                202 -> 247
                203 -> 97
                204 -> 164
                205 -> 159
                206 -> 126
                207 -> 188
                208 -> 157
                209 -> 59
                210 -> 237
                211 -> 238
                212 -> 46
                213 -> 53
                214 -> 99
                215 -> 224
                216 -> 198
                217 -> 10
                218 -> 228
                219 -> 208
                220 -> 194
                221 -> 153
                222 -> 251
                223 -> 34
                224 -> 225
                225 -> 195
                226 -> 56
                227 -> 19
                228 -> 12
                229 -> 61
                230 -> 50
                231 -> 6
                232 -> 197
                233 -> 79
                234 -> 43
                235 -> 89
                236 -> 223
                237 -> 183
                238 -> 182
                239 -> 0
                240 -> 29
                241 -> 137
                242 -> 13
                243 -> 117
                244 -> 249
                245 -> 65
                246 -> 66
                247 -> 114
                248 -> 78
                249 -> 16
                250 -> 191
                251 -> 152
                252 -> 148
                253 -> 175
                254 -> 113
                else -> 82
            }

            val i5 = i4
            // Both keys come from i1 xor i2: the low byte and the next byte, each reduced by the
            // selected value and wrapped into 0..255; for example, a byte of 10 minus 20 gives
            // -10, which becomes 246.
            val i6 = i1 xor i2
            var i7 = (i6 and 255) - i5
            if (i7 < 0) {
                i7 += 256
            }
            var i8 = ((i6 and 65535) ushr 8) - i5
            if (i8 < 0) {
                i8 += 256
            }

            // Characters at even positions use one key and those at odd positions use the other,
            // so the two interleaved streams decode independently.
            for (i9 in cs.indices) {
                val i10 = i9 % 2
                val c1 = cs[i9]
                if (i10 == 0) {
                    cs[i9] = (c1.code xor i7).toChar()
                    // After each character, its key is rotated left by 5 bits within 8 bits and
                    // mixed with the decoded character. Every character therefore depends on all
                    // earlier characters of the same parity, so decoding must run front to back.
                    i7 = (i7 shl 5 or (i7 ushr 3) xor cs[i9].code) and 255
                } else {
                    cs[i9] = (c1.code xor i8).toChar()
                    i8 = (i8 shl 5 or (i8 ushr 3) xor cs[i9].code) and 255
                }
            }

            // Interned and cached, so later calls with the same index return the stored string
            // without decoding again.
            decodedStrings[i3] = String(cs).intern()
        }
        return decodedStrings[i3]!!
    }

}
