/*
 * Answers a command-line request to open a named dialog in the unattended host by comparing the
 * requested name against text held in an encrypted string table. A lazily filled cache of
 * decrypted table entries feeds `processExternalCommandLine2`, which either opens the plugin
 * manager, opens the settings dialog, invokes an action by a decrypted id, or reports an error.
 * All decryption keys are passed in by the caller: one long constant in the dispatcher is
 * truncated to an Int and shared by every lookup, including those in the error path.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

// Encrypted string table, unpacked once from the packed source strings.
private val encodedStrings: Array<String?> = run {
                    // Holds 17 slots, matching the size of the decrypted cache, so any index that
                    // `decryptString` derives must fall in 0..16.
                    val ss = arrayOfNulls<String>(17)
                    var i = 0
                    var s = ""
                    var length = "".length
                    // `c` carries the length of the next chunk to cut from the source; for the
                    // first chunk of each pass it is set directly rather than read from the text.
                    var c = '\b'
                    var i1 = -1
                    l1@ while (true) {
                        // Per-pass base key: 39 for the first pass, replaced by 52 before the
                        // second pass starts.
                        var i2 = 39
                        i1++
                        var s1 = s.substring(i1, i1 + c.code)
                        // `i3` decides what happens after a chunk is stored: -1 keeps reading the
                        // first source and switches to the second when it runs out, 0 ends the
                        // whole loop when the second source runs out.
                        var i3 = -1
                        while (true) {
                            val i4 = i3
                            val cs1 = s1.toCharArray()
                            val length1 = cs1.size
                            var i6 = 0
                            var i7 = length1
                            val i8 = i2
                            // `i9` alternates between checking whether every character has been
                            // decoded (1) and decoding the next one (0); chunks of one character
                            // or fewer go straight to decoding.
                            var i9 = if (length1 <= 1) 0 else 1
                            while (true) {
                                if (i9 != 0) {
                                    if (i7 <= i6) {
                                        // Each decoded chunk is interned and stored at the next
                                        // free slot, so table order follows chunk order across
                                        // both passes.
                                        val s2 = String(cs1).intern()
                                        when (i4) {
                                            0 -> {
                                                ss[i++] = s2
                                                i1 += c.code
                                                if (i1 < length) {
                                                    c = s[i1]
                                                } else {
                                                    break@l1
                                                }
                                            }

                                            else -> {
                                                ss[i++] = s2
                                                i1 += c.code
                                                if (i1 < length) {
                                                    c = s[i1]
                                                    continue@l1
                                                }
                                                // Resets the read position and starts the second
                                                // pass with a first-chunk length of 2.
                                                s = ""
                                                length = "".length
                                                c = '\u0002'
                                                i1 = -1
                                            }
                                        }
                                        i2 = 52
                                        i1++
                                        s1 = s.substring(i1, i1 + c.code)
                                        i3 = 0
                                        break
                                    }
                                    i9 = 0
                                    continue
                                }
                                var i11 = i6
                                while (true) {
                                    val c1 = cs1[i11]
                                    // Selects a mask value that cycles with the character
                                    // position, so position 0 and position 7 use the same value.
                                    val i14 = when (i6 % 7) {
                                        0 -> 30
                                        1 -> 121
                                        2 -> 116
                                        3 -> 105
                                        4 -> 107
                                        5 -> 114
                                        else -> 98
                                    }
                                    // Each character is XORed with the pass key combined with the
                                    // positional mask; applying the same XOR again would restore
                                    // the input.
                                    cs1[i11] = (c1.code xor (i8 xor i14)).toChar()
                                    i6++
                                    if (i8 != 0) {
                                        i9 = 1
                                        break
                                    }
                                    i11 = i8
                                }
                            }
                        }
                    }
                    ss
                }
/**
 * Cache parallel to `encodedStrings`; a slot stays null until its entry is first requested, and
 * after that the stored string is returned without decrypting again.
 */
private val decodedStrings = arrayOfNulls<String>(17)

// Decrypts the table entry selected by the key arguments and caches the result.
private fun decryptString(i: Int, i1: Int, i2: Int): String {
    // Only the first and third arguments choose the slot; the mask keeps 16 bits, and the caller's
    // values must produce 0..16 or the array access throws.
    val i3 = (i xor i2 xor 0x45c0) and 0xffff
    if (decodedStrings[i3] == null) {
        val cs = encodedStrings[i3]!!.toCharArray()
        // The low byte of the entry's first character is mapped through a fixed 256-entry table to
        // an offset that both running keys subtract.
        val i4 = when (cs[0].code and 0xff) {
            0 -> 25
            1 -> 107
            2 -> 160
            3 -> 61
            4 -> 153
            5 -> 231
            6 -> 192
            7 -> 199
            8 -> 202
            9 -> 31
            10 -> 91
            11 -> 33
            12 -> 62
            13 -> 147
            14 -> 131
            15 -> 79
            16 -> 39
            17 -> 121
            18 -> 148
            19 -> 254
            20 -> 191
            21 -> 38
            22 -> 210
            23 -> 129
            24 -> 187
            25 -> 229
            26 -> 80
            27 -> 118
            28 -> 95
            29 -> 158
            30 -> 9
            31 -> 141
            32 -> 133
            33 -> 71
            34 -> 201
            35 -> 2
            36 -> 41
            37 -> 125
            38 -> 248
            39 -> 54
            40 -> 100
            41 -> 150
            42 -> 32
            43 -> 102
            44 -> 206
            45 -> 157
            46 -> 239
            47 -> 226
            48 -> 152
            49 -> 75
            50 -> 92
            51 -> 84
            52 -> 72
            53 -> 119
            54 -> 224
            55 -> 159
            56 -> 3
            57 -> 179
            58 -> 223
            59 -> 238
            60 -> 122
            61 -> 221
            62 -> 15
            63 -> 43
            64 -> 8
            65 -> 182
            66 -> 40
            67 -> 50
            68 -> 250
            69 -> 45
            70 -> 167
            71 -> 126
            72 -> 219
            73 -> 12
            74 -> 144
            75 -> 34
            76 -> 55
            77 -> 114
            78 -> 185
            79 -> 90
            80 -> 16
            81 -> 180
            82 -> 87
            83 -> 83
            84 -> 189
            85 -> 232
            86 -> 173
            87 -> 251
            88 -> 48
            89 -> 240
            90 -> 142
            91 -> 130
            92 -> 149
            93 -> 165
            94 -> 113
            95 -> 255
            96 -> 211
            97 -> 162
            98 -> 225
            99 -> 139
            100 -> 216
            101 -> 23
            102 -> 37
            103 -> 237
            104 -> 36
            105 -> 103
            106 -> 249
            107 -> 59
            108 -> 13
            109 -> 14
            110 -> 89
            111 -> 24
            112 -> 51
            113 -> 26
            114 -> 172
            115 -> 234
            116 -> 49
            117 -> 35
            118 -> 78
            119 -> 198
            120 -> 96
            121 -> 0
            122 -> 214
            123 -> 97
            124 -> 213
            125 -> 242
            126 -> 166
            127 -> 5
            128 -> 220
            129 -> 233
            130 -> 164
            131 -> 94
            132 -> 184
            133 -> 22
            134 -> 29
            135 -> 67
            136 -> 85
            137 -> 19
            138 -> 64
            139 -> 207
            140 -> 212
            141 -> 82
            142 -> 138
            143 -> 151
            144 -> 47
            145 -> 217
            146 -> 190
            147 -> 7
            148 -> 230
            149 -> 205
            150 -> 74
            151 -> 136
            152 -> 76
            153 -> 46
            154 -> 209
            155 -> 53
            156 -> 124
            157 -> 21
            158 -> 112
            159 -> 52
            160 -> 18
            161 -> 4
            162 -> 215
            163 -> 6
            164 -> 168
            165 -> 115
            166 -> 245
            167 -> 163
            168 -> 176
            169 -> 145
            170 -> 235
            171 -> 93
            172 -> 193
            173 -> 42
            174 -> 169
            175 -> 188
            176 -> 208
            177 -> 200
            178 -> 227
            179 -> 218
            180 -> 244
            181 -> 98
            182 -> 104
            183 -> 161
            184 -> 123
            185 -> 146
            186 -> 10
            187 -> 58
            188 -> 156
            189 -> 68
            190 -> 109
            191 -> 20
            192 -> 60
            193 -> 28
            194 -> 44
            195 -> 127
            196 -> 63
            197 -> 140
            198 -> 1
            199 -> 132
            200 -> 197
            201 -> 86
            202 -> 174
            203 -> 135
            204 -> 222
            205 -> 186
            206 -> 17
            207 -> 175
            208 -> 101
            209 -> 73
            210 -> 143
            211 -> 253
            212 -> 203
            213 -> 228
            214 -> 70
            215 -> 88
            216 -> 177
            217 -> 155
            218 -> 171
            219 -> 30
            220 -> 81
            221 -> 178
            222 -> 236
            223 -> 65
            224 -> 181
            225 -> 195
            226 -> 106
            227 -> 204
            228 -> 183
            229 -> 111
            230 -> 137
            231 -> 57
            232 -> 246
            233 -> 196
            234 -> 134
            235 -> 56
            236 -> 241
            237 -> 105
            238 -> 252
            239 -> 110
            240 -> 27
            241 -> 243
            242 -> 77
            243 -> 66
            244 -> 170
            245 -> 120
            246 -> 154
            247 -> 194
            248 -> 69
            249 -> 116
            250 -> 117
            251 -> 128
            252 -> 247
            253 -> 99
            254 -> 11
            else -> 108
        }
        val i5 = i4
        // The second and third arguments form the seed: its low byte starts the even-position key
        // and its second byte starts the odd-position key.
        var i6 = i1 xor i2
        // Subtraction wraps into 0..255; for example, a low byte of 10 and an offset of 30 give
        // -20, which becomes 236.
        var i7 = (i6 and 0xff) - i5
        if (i7 < 0) {
            i7 += 256
        }
        var i8 = ((i6 and 0xffff) ushr 8) - i5
        if (i8 < 0) {
            i8 += 256
        }
        // Even and odd positions use independent key streams, so neighbouring characters never
        // share a key byte.
        for (i9 in cs.indices) {
            val i10 = i9 % 2
            val c = cs[i9]
            if (i10 == 0) {
                cs[i9] = (c.code xor i7).toChar()
                // After each character the key is rotated right by three bits within a byte, mixed
                // with the just-decrypted character, and masked to 8 bits; for instance, key 8
                // becomes 257 before the mix, and with character code 97 the result is 352, masked
                // to 96.
                i7 = ((i7 ushr 3) or (i7 shl 5)) xor cs[i9].code and 0xff
            } else {
                cs[i9] = (c.code xor i8).toChar()
                i8 = ((i8 ushr 3) or (i8 shl 5)) xor cs[i9].code and 0xff
            }
        }
        // Interning lets the dispatcher's equality checks and later lookups reuse one String
        // instance per entry.
        decodedStrings[i3] = String(cs).intern()
    }
    return decodedStrings[i3]!!
}

/**
 * Maps a requested dialog name to a UI action and returns `CliResult.OK` once that action has run,
 * or an error result from `showError`.
 */
internal suspend fun ShowDialogStarter.processExternalCommandLine2(requestedDialog: String?): CliResult {
    // Shared key material: every lookup passes `l.toInt()`, which keeps only the low 32 bits of
    // this constant.
    val l = 135110642726607L
    // Runs before any branch, including the null and error paths.
    UnattendedHostRemoteControlHandler.flowKeys()
    if (requestedDialog == null) {
        return showError(requestedDialog, l)
    }
    // The hash only narrows the choice; the equality check against the decrypted name confirms it,
    // so a different name whose hash collides falls through to the error.
    when (requestedDialog.hashCode()) {
        -475629664 -> if (requestedDialog == decryptString(-438429150 + -(-6380).toChar().code, 438560220 - (-3330).toChar().code, l.toInt())) {
            return showPluginManager()
        }

        -506137233 -> if (requestedDialog == decryptString(-438429150 + -(-6377).toChar().code, 438429150 + (-2880).toChar().code, l.toInt())) {
            // Three names are each mapped to an action whose id comes from its own table entry;
            // invoking it reports success without waiting for any result from the action.
            invokeAction(decryptString(-438429150 + -(-6370).toChar().code, 438429150 + (-18632).toChar().code, l.toInt()))
            return CliResult.OK
        }

        285418841 -> if (requestedDialog == decryptString(-438429150 + -(-6378).toChar().code, 438429150 + (-11511).toChar().code, l.toInt())) {
            invokeAction(decryptString(-438429150 + -(-6371).toChar().code, 438560220 - (-4218).toChar().code, l.toInt()))
            return CliResult.OK
        }

        335852236 -> if (requestedDialog == decryptString(-438429150 + -(-6379).toChar().code, 438429150 + (-12505).toChar().code, l.toInt())) {
            invokeAction(decryptString(-438429150 + -(-6372).toChar().code, 438560220 - (-3927).toChar().code, l.toInt()))
            return CliResult.OK
        }

        1434631203 -> if (requestedDialog == decryptString(-438429150 + -(-6381).toChar().code, -438429150 + -(-14839).toChar().code, l.toInt())) {
            return showSettingsDialog()
        }
    } // otherwise show an error
    // Reached for any non-null name that matched none of the five cases.
    return showError(requestedDialog, l)
}

private suspend fun showPluginManager(): CliResult {
    // The settings UI is opened against the default project, obtained through the asynchronous
    // service lookup, so no open project is needed.
    val project = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
    val pluginManagerConfigurable = PluginManagerConfigurable()
    try {
        ShowSettingsUtil.getInstance().editConfigurable(project, pluginManagerConfigurable)
    } finally {
        // Runs in `finally`, so the configurable's UI resources are released whether the dialog
        // closes normally or throws.
        pluginManagerConfigurable.disposeUIResources()
    }
    return CliResult.OK
}

private suspend fun showSettingsDialog(): CliResult {
    val project = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
    // Passes every configurable group of the default project, with the `true` flag given to
    // `getConfigurableGroups`, so the full settings tree is shown.
    ShowSettingsUtil.getInstance().showSettingsDialog(project, *ShowSettingsUtilImpl.getConfigurableGroups(project, true))
    return CliResult.OK
}

private fun showError(requestedDialog: String?, l: Long): CliResult {
    // The message key comes from the table; when the name is null, a second table entry takes its
    // place as the message argument.
    val message = CodeWithMeUnattendedHostBundle.message(decryptString(-438429150 + -(-6369).toChar().code, 438429150 + (-8788).toChar().code, l.toInt()), requestedDialog
            ?: decryptString(-438429150 + -(-6368).toChar().code, 438560220 - (-1609).toChar().code, l.toInt()))
    // Shows a modal error whose title text comes from `CommonBundle`, also through a decrypted
    // key.
    Messages.showErrorDialog(
        message,
        CommonBundle.message(decryptString(-438429150 + -(-6367).toChar().code, -438429150 + -(-19450).toChar().code, l.toInt()))
    )
    // Exit code 1 together with the same message text, so command-line callers get what the dialog
    // showed.
    return CliResult(1, message)
}
