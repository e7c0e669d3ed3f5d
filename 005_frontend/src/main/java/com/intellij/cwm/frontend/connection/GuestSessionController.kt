/*
 * Drives the guest side of a remote session by turning session state changes into connection
 * results and user-facing dialogs. The session framework calls handleState: a DisconnectedState is
 * mapped by toConnectionResult to an ExitState and passed to sendState, while an ExitState goes to
 * showExitDialog. showExitDialog moves to the EDT and calls showConnectionDialog, which picks a
 * dialog from the connection code and uses closeWithExitCode as the close callback. Text constants
 * come from decodeString in the companion, which decodes each string on first use and caches it.
 */
package com.intellij.cwm.frontend.connection

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.model.DisconnectReason
import com.jetbrains.rd.platform.codeWithMe.session.states.DisconnectedState
import com.jetbrains.rd.platform.codeWithMe.session.states.ExitState
import com.jetbrains.rd.platform.codeWithMe.session.states.SessionState
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.controller.SessionController
import com.jetbrains.thinclient.connection.messages.DisconnectReasonMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuestSessionController(scope: CoroutineScope) :
    SessionController(scope) {


    /**
     * Built once, at construction, from a decoded prefix and the current client session's
     * clientId, so a current client session must exist when the controller is created.
     */
    private val sessionId =
        decodeString(-1815974850 - -(-6826).toChar().code, 1815843780 + (-4704).toChar().code, 83843872505871L.toInt()) +
            ClientSessionsUtil.getCurrentSession(application).clientId.value

    fun getSessionId() = sessionId

    override suspend fun handleState(state: SessionState) {
        // Any state other than these two falls through with no effect.
        when (state) {
            is DisconnectedState -> sendState(state.toConnectionResult())
            is ExitState -> showExitDialog(state.exitCode, state.message)
        }

    }


    /**
     * Passes closeWithExitCode as the close callback, so the session ends only when the chosen
     * dialog runs that callback. SUCCESS and DISCONNECTED return without calling it.
     */
    suspend fun showExitDialog(exitCode: Int, message: String?) {
        // ModalityState.any() lets this block run on the EDT even while a modal dialog is open.
        // Without it, the exit dialog could wait behind that dialog.
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
            showConnectionDialog(exitCodeToConnectionCode(exitCode), message) {
                closeWithExitCode(exitCode)
            }
        }
    }

    /**
     * Must be called on the EDT, and the assertion on the next line enforces this. onClose is
     * passed to each dialog helper, invoked directly after a blocking dialog, or invoked with no
     * dialog at all, depending on the code.
     */
    private fun showConnectionDialog(connectionCode: ConnectionCode, message: String?, onClose: (() -> Unit)? = null) {
        ThreadingAssertions.assertEventDispatchThread()
        // One shared key for every decodeString call in this method; each call differs only in its
        // id and seed arguments.
        val stringKey = 59628932728533L.toInt()
        when (connectionCode) {
            ConnectionCode.SUCCESS -> return
            ConnectionCode.DISCONNECTED -> return
            // No dialog is shown for this code, and the callback runs at once.
            ConnectionCode.OTHER_CONTROLLER_LAUNCHED -> {
                onClose?.invoke()
            }
            ConnectionCode.GUEST_LIMIT_REACHED -> {
                GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)
            }
            ConnectionCode.INVITATION_TIMEOUT -> {
                Messages.showErrorDialog(
                    PlatformFrontendSplitBundle.message(
                        decodeString(-1901825700 - -(-23056).toChar().code, 1901825700 - (-22772).toChar().code, stringKey)),
                    PlatformFrontendSplitBundle.message(
                        decodeString(-1901825700 - -(-23057).toChar().code, 1901694630 + (-246).toChar().code, stringKey))
                )
                // Messages.showErrorDialog blocks until the user dismisses it, so onClose runs
                // only after that.
                onClose?.invoke()
            }
            ConnectionCode.VERIFICATION_FAILED -> {
                GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
            }
            ConnectionCode.NO_REMOTE_SESSION -> {
                // For this code the message carries the host user name. A null message makes
                // requireNotNull throw IllegalArgumentException with a decoded text.
                @Suppress("MoveVariableDeclarationIntoWhen")
                val hostUserName = requireNotNull(message) {
                    decodeString(-1901825700 - -(-23058).toChar().code, -1901825700 - -(-10324).toChar().code, stringKey)
                }
                GuestNotifications.showSessionNotFoundDialog(hostUserName, onClose)
            }
            ConnectionCode.CONNECTION_DECLINED -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
            // No dialog is shown for this code; only the callback runs.
            ConnectionCode.NO_ENOUGH_SEATS -> onClose?.invoke()
            ConnectionCode.NO_LICENSE -> {
                GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
            }
            ConnectionCode.KICK_EVENT -> {
                GuestNotifications.showKickedByHostDialog(onClose = onClose)
            }
            ConnectionCode.FREE_SESSION_ENDED -> {
                GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
            }
            ConnectionCode.HOST_SHUTDOWN -> GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)
            // INTERNAL_ERROR and INCOMPATIBLE share one fallback bundle text, which is used when
            // message is null.
            ConnectionCode.INTERNAL_ERROR -> GuestNotifications.showCwmErrorDialog(
                message ?: CodeWithMeCommonBundle.message(
                    decodeString(-1901825700 - -(-23059).toChar().code, 1901825700 - (-2335).toChar().code, stringKey)),
                onClose = onClose)
            ConnectionCode.INCOMPATIBLE -> GuestNotifications.showCwmErrorDialog(
                message ?: CodeWithMeCommonBundle.message(
                    decodeString(-1901825700 - -(-23059).toChar().code, 1901825700 - (-2335).toChar().code, stringKey)),
                onClose = onClose)
            else -> error(getSessionId() +
                decodeString(-1901825700 - -(-23060).toChar().code, 1901825700 - (-5487).toChar().code, stringKey) +
                connectionCode)
        }
    }

    /**
     * Handles three disconnect reasons, pairing each with a connection code and the text from
     * DisconnectReasonMessage. Any other reason throws IllegalStateException that names the
     * reason.
     */
    private fun DisconnectedState.toConnectionResult(): ExitState {
        val reason = disconnectReason
        val (connectionCode, message) = when (reason) {
            DisconnectReason.UserDeclined -> ConnectionCode.CONNECTION_DECLINED to DisconnectReasonMessage(DisconnectReason.UserDeclined).text()
            DisconnectReason.GuestLimitReached -> ConnectionCode.GUEST_LIMIT_REACHED to DisconnectReasonMessage(DisconnectReason.GuestLimitReached).text()
            DisconnectReason.OtherControllerLaunched -> ConnectionCode.OTHER_CONTROLLER_LAUNCHED to DisconnectReasonMessage(DisconnectReason.OtherControllerLaunched).text()
            else -> error(
                decodeString(-1827640080 + -(-8804).toChar().code, 1827640080 + (-30423).toChar().code, 137062824025798L.toInt()) +
                    disconnectReason)
        }
        // Stores the numeric code, so the exit code later shown by showExitDialog comes from
        // ConnectionCode.code.
        return ExitState(connectionCode.code, message)
    }

    /**
     * Holds the string tables that decodeString reads. init fills encodedStrings once, when the
     * class is loaded; decodedStrings starts empty and fills one slot per first lookup.
     */
    companion object {
        // Encoded string constants of this class and their decoded forms, filled on first use
        private val encodedStrings: Array<String?>
        /**
         * Cache parallel to encodedStrings: a null slot means that string has not been decoded
         * yet.
         */
        private val decodedStrings: Array<String?>

        /**
         * Reads length-prefixed chunks out of data. Each chunk's length is the character just
         * after the previous chunk, and the first chunk's length is set by partLength. Each char
         * is XORed with salt xor a mask picked by position. Chunks go into strings in order, and
         * count tracks the next free slot.
         */
        init {
            val strings = arrayOfNulls<String>(9)
            var count = 0
            var data = ""
            var dataLength = data.length
            // partLength is the length of the chunk being read. index points one char before that
            // chunk, which is why the loop increments it before the substring call.
            var partLength = 2
            var index = -1
            var salt = 33
            var lastChunk = false
            while (true) {
                index++
                val chars = data.substring(index, index + partLength).toCharArray()
                var pos = 0
                do {
                    // Positions 5 and 6 of the mod-7 cycle both fall into the else branch, so each
                    // 7-char run uses six mask values, with 49 used twice.
                    val mask = when (pos % 7) {
                        0 -> 40
                        1 -> 60
                        2 -> 95
                        3 -> 116
                        4 -> 29
                        else -> 49
                    }
                    chars[pos] = (chars[pos].code xor (salt xor mask)).toChar()
                    pos++
                } while (pos < chars.size)
                strings[count++] = String(chars).intern()
                index += partLength
                // If another chunk remains, its length is read from the char at index, and the
                // loop goes on within the same data.
                if (index < dataLength) {
                    partLength = data[index].code
                    continue
                }
                // Two passes are made. The first ends by switching to a second data block, with a
                // fixed chunk length of 30 and a different salt; the second ends the loop.
                if (lastChunk) {
                    break
                }
                data = ""
                dataLength = data.length
                partLength = 30
                index = -1
                salt = 65
                lastChunk = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(9)
        }

        /**
         * Returns the string in slot (id xor key xor constant) and 0xffff, decoding it the first
         * time. The slot must fall in 0..8 or the array access throws. Callers fold id and seed
         * into arithmetic expressions that are evaluated at run time.
         */
        private fun decodeString(id: Int, seed: Int, key: Int): String {
            val slot = (id xor key xor 0xffff919a.toInt()) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The starting shift is chosen from a 256-entry table indexed by the low byte of
                // the first encoded char.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 115; 1 -> 166; 2 -> 25; 3 -> 9; 4 -> 246; 5 -> 2; 6 -> 175; 7 -> 8
                    8 -> 61; 9 -> 203; 10 -> 117; 11 -> 22; 12 -> 77; 13 -> 139; 14 -> 10; 15 -> 6
                    16 -> 204; 17 -> 170; 18 -> 153; 19 -> 104; 20 -> 127; 21 -> 239; 22 -> 73; 23 -> 134
                    24 -> 88; 25 -> 212; 26 -> 16; 27 -> 69; 28 -> 206; 29 -> 210; 30 -> 176; 31 -> 169
                    32 -> 178; 33 -> 108; 34 -> 181; 35 -> 4; 36 -> 62; 37 -> 149; 38 -> 191; 39 -> 163
                    40 -> 21; 41 -> 103; 42 -> 126; 43 -> 72; 44 -> 201; 45 -> 185; 46 -> 238; 47 -> 214
                    48 -> 183; 49 -> 226; 50 -> 13; 51 -> 147; 52 -> 51; 53 -> 40; 54 -> 120; 55 -> 221
                    56 -> 92; 57 -> 71; 58 -> 29; 59 -> 59; 60 -> 137; 61 -> 189; 62 -> 0; 63 -> 121
                    64 -> 26; 65 -> 213; 66 -> 128; 67 -> 205; 68 -> 195; 69 -> 33; 70 -> 1; 71 -> 37
                    72 -> 155; 73 -> 49; 74 -> 66; 75 -> 241; 76 -> 220; 77 -> 157; 78 -> 186; 79 -> 164
                    80 -> 78; 81 -> 208; 82 -> 76; 83 -> 243; 84 -> 151; 85 -> 150; 86 -> 196; 87 -> 97
                    88 -> 5; 89 -> 118; 90 -> 233; 91 -> 84; 92 -> 98; 93 -> 96; 94 -> 154; 95 -> 75
                    96 -> 44; 97 -> 188; 98 -> 50; 99 -> 119; 100 -> 207; 101 -> 223; 102 -> 237; 103 -> 144
                    104 -> 244; 105 -> 179; 106 -> 240; 107 -> 236; 108 -> 102; 109 -> 38; 110 -> 14; 111 -> 39
                    112 -> 129; 113 -> 192; 114 -> 112; 115 -> 23; 116 -> 58; 117 -> 162; 118 -> 56; 119 -> 15
                    120 -> 131; 121 -> 198; 122 -> 136; 123 -> 209; 124 -> 106; 125 -> 3; 126 -> 251; 127 -> 32
                    128 -> 167; 129 -> 227; 130 -> 45; 131 -> 95; 132 -> 67; 133 -> 99; 134 -> 60; 135 -> 109
                    136 -> 224; 137 -> 202; 138 -> 247; 139 -> 141; 140 -> 200; 141 -> 180; 142 -> 24; 143 -> 100
                    144 -> 187; 145 -> 34; 146 -> 143; 147 -> 255; 148 -> 18; 149 -> 83; 150 -> 234; 151 -> 47
                    152 -> 55; 153 -> 216; 154 -> 152; 155 -> 174; 156 -> 107; 157 -> 124; 158 -> 89; 159 -> 53
                    160 -> 43; 161 -> 90; 162 -> 81; 163 -> 225; 164 -> 231; 165 -> 111; 166 -> 74; 167 -> 93
                    168 -> 20; 169 -> 230; 170 -> 228; 171 -> 159; 172 -> 70; 173 -> 171; 174 -> 63; 175 -> 65
                    176 -> 173; 177 -> 101; 178 -> 215; 179 -> 190; 180 -> 197; 181 -> 146; 182 -> 254; 183 -> 249
                    184 -> 138; 185 -> 46; 186 -> 30; 187 -> 165; 188 -> 194; 189 -> 253; 190 -> 145; 191 -> 161
                    192 -> 245; 193 -> 105; 194 -> 19; 195 -> 12; 196 -> 85; 197 -> 229; 198 -> 17; 199 -> 114
                    200 -> 79; 201 -> 122; 202 -> 193; 203 -> 116; 204 -> 28; 205 -> 158; 206 -> 222; 207 -> 123
                    208 -> 11; 209 -> 211; 210 -> 91; 211 -> 168; 212 -> 252; 213 -> 68; 214 -> 130; 215 -> 160
                    216 -> 250; 217 -> 31; 218 -> 35; 219 -> 133; 220 -> 36; 221 -> 182; 222 -> 199; 223 -> 232
                    224 -> 177; 225 -> 156; 226 -> 140; 227 -> 41; 228 -> 57; 229 -> 148; 230 -> 219; 231 -> 80
                    232 -> 87; 233 -> 48; 234 -> 86; 235 -> 94; 236 -> 135; 237 -> 172; 238 -> 113; 239 -> 125
                    240 -> 42; 241 -> 242; 242 -> 27; 243 -> 7; 244 -> 217; 245 -> 248; 246 -> 184; 247 -> 218
                    248 -> 82; 249 -> 142; 250 -> 64; 251 -> 52; 252 -> 110; 253 -> 132; 254 -> 54
                    else -> 235
                }
                // Bits 0 to 7 of seed xor key seed the key for even positions, and bits 8 to 15
                // seed the key for odd positions. Each seed is reduced by shift modulo 256. For
                // example, a low byte of 16 with a shift of 32 gives -16, which wraps to 240.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use two independent key streams. After each char is
                // decoded, its key is rotated right by 3 within 8 bits and XORed with the decoded
                // char, so every char depends on the earlier decoded chars of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and cached, so later calls with the same slot return the same instance
                // without decoding again.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
