/*
 * Builds a dialog that answers an SSH authentication request from a requesting process and writes
 * the user's choices into an AuthDialogState. The constructor creates a bound form plus a hidden,
 * read-only view of the requester's process tree or command line, and uses the pair as the
 * dialog's center. A shared visibility flag drives both the toggle link's text and whether that
 * view is shown. Form values reach the state only when applyChangesToState applies the bindings.
 * Every visible label and the layout constraints come from decryptString, which decodes a string
 * table built once in the companion init and caches each entry on first use.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities
import kotlin.io.path.exists
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The requester may be null. In that case the PID and executable rows show the text "null", and
 * the command-line area starts empty.
 */
internal class SshAuthRequestDialog(
    private val coroutineScope: CoroutineScope,
    private val authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo?
) : DialogBuilder() {
    /**
     * Observable flag shared by the toggle link and the command-line scroll pane. Each change
     * fires the listeners registered on it: one updates the link text and one shows or hides the
     * pane. It starts false, so the command line is hidden when the dialog opens.
     */
    private val commandLineVisible = AtomicProperty(false)
    /**
     * Holds the inner form rather than the outer BorderLayout panel, because only the form carries
     * the bindings that applyChangesToState pushes into the state.
     */
    private val dialogPanel: DialogPanel
    init {
        // This one key is passed to all three lookups below. Each lookup pairs it with its own id
        // and seed to select and decode a different entry.
        val stringKey = 55858879228108L.toInt()
        // The first element is the outer panel placed in the dialog's center. The second is the
        // bound form kept for later apply calls.
        val (panel, dialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
        this.dialogPanel = dialogPanel

        setCenterPanel(panel)

        addCancelAction().setText(PlatformFrontendSplitBundle.message(decryptString(-1465423562, 1465433052, stringKey)))
        addOkAction().setText(PlatformFrontendSplitBundle.message(decryptString(-1465423567, 1465449934, stringKey)))
        setTitle(PlatformFrontendSplitBundle.message(decryptString(-1465423568, 1465417943, stringKey)))
    }

    /**
     * Copies the bound UI values into authDialogState: the forwarding type, the specified key path
     * and the provide-access type. Until this runs, the state keeps the values it had when the
     * form was built.
     */
    fun applyChangesToState() {
        dialogPanel.apply()
    }

    /**
     * Returns the outer layout panel together with the form inside it. Both are needed: the outer
     * one for display and the form for applying bindings.
     */
    private fun createAuthRequestPanel(authDialogState: AuthDialogState, requesterProcess: SshRequesterProcessInfo?): Pair<JPanel, DialogPanel> {
        val stringKey = 50794463715938L.toInt()
        val authRequestFormPanel = panel {
            row {
                label(PlatformFrontendSplitBundle.message(decryptString(-336525312, -336523030, 11484406024692L.toInt())))
            }
            // Nested panel so the custom spacing affects only the PID and executable rows and not
            // the rest of the form.
            panel {
                // Compact spacing for the process info rows
                val spacingConfiguration = object : IntelliJSpacingConfiguration() {
                    // A zero vertical gap stacks the two process-info rows with no space between
                    // them.
                    override val verticalComponentGap: Int = 0
                }
                customizeSpacingConfiguration(spacingConfiguration) {
                    row {
                        comment(PlatformFrontendSplitBundle.message(decryptString(1249739812, -1249743775, 29761078134226L.toInt()))).gap(RightGap.SMALL)
                        // A safe call followed by toString turns a missing requester into the text
                        // "null" instead of throwing. A present PID such as 1234 is shown as
                        // "1234".
                        label(requesterProcess?.pid.toString())
                    }
                    row {
                        comment(PlatformFrontendSplitBundle.message(decryptString(799796414, -799800361, 93454993190231L.toInt()))).gap(RightGap.SMALL)
                        label(requesterProcess?.executable.toString())
                    }
                }
            }
            // Each radio button in this group carries a ForwardingType value. The trailing bind
            // maps the selected button to connectionParams.forwardingType when the panel is
            // applied.
            buttonsGroup("") {
                row {
                    radioButton(PlatformFrontendSplitBundle.message(decryptString(-1617135111, 1617144673, 114192973330453L.toInt())), ForwardingType.LocalAgent)
                        .gap(RightGap.SMALL)
                    // The help icon explains the local-agent option through its tooltip only. It
                    // has no click action.
                    icon(AllIcons.General.ContextHelp).applyToComponent {
                        toolTipText = PlatformFrontendSplitBundle.message(decryptString(358630439, 358631922, 118017469990346L.toInt()))
                    }
                }

                row {
                    // The button is kept in a variable so the key-path field below can select it
                    // whenever its text changes.
                    val keyPathRadioButton = radioButton(PlatformFrontendSplitBundle.message(decryptString(1826200956, 1826201784, 13346289589406L.toInt())), ForwardingType.SpecifiedKey)
                        .gap(RightGap.SMALL)
                    // Any edit to this field selects the specified-key radio button. On apply, the
                    // path is checked only when the state's forwarding type is SpecifiedKey;
                    // otherwise validation returns null, which means no error.
                    textFieldWithBrowseButton(PlatformFrontendSplitBundle.message(decryptString(1826200955, 1826207732, 13346289589406L.toInt())))
                        .align(AlignX.FILL)
                        .onChanged { keyPathRadioButton.selected(true) }
                        .validationOnApply { outputTextField ->
                            if (authDialogState.connectionParams.forwardingType == ForwardingType.SpecifiedKey)
                                // Passes the autodetected path so that an empty field can still
                                // pass validation when a detected key file exists.
                                validateKeyPathInput(outputTextField.text, authDialogState.connectionParams.autodetectedKeyPath)
                            else null
                        }
                        .bindText(authDialogState.connectionParams::specifiedKeyPath)
                        .apply {
                            // Starts authKeyLaunchJob on the IO dispatcher inside the dialog's
                            // coroutineScope, so that job's lifetime is tied to that scope. It
                            // receives the state and this text field.
                            coroutineScope.launch(Dispatchers.IO) {
                                authKeyLaunchJob(authDialogState, this@apply)
                            }
                        }
                }
            }.bind(authDialogState.connectionParams::forwardingType.toMutableProperty(), ForwardingType::class.java)

            row(PlatformFrontendSplitBundle.message(decryptString(393355821, 393355444, 76120098743286L.toInt()))) {
                // Offers every ProvideAccessType entry in declaration order.
                val comboBox = comboBox(ProvideAccessType.entries)
                    .align(AlignX.FILL)
                // The property is nullable. The combo's selected item is written to
                // authDialogState.provideAccessType only on apply.
                comboBox.bindItem(authDialogState::provideAccessType.toNullableProperty())
            }.topGap(TopGap.SMALL)

            row {
                // The link's initial text matches the current flag. Each click inverts the flag,
                // and the listeners registered on it do the rest.
                link(linkText(commandLineVisible.get())) {
                    commandLineVisible.set(!commandLineVisible.get())
                }.applyToComponent {
                    // Keeps the link label in step with the flag, so it always names the action
                    // the next click will perform.
                    commandLineVisible.afterChange { text = linkText(it) }
                }
            }
        }
        // BorderLayout places the form and the command-line pane in the regions named by the two
        // decoded constraint strings.
        val authRequestTopPanel = JPanel(BorderLayout())
        // A process tree keeps its line structure, so it is not wrapped and scrolls horizontally
        // instead. When only the full command line is available, that single long line is
        // word-wrapped.
        val shouldWrapProcessTreeLines = requesterProcess?.processTree == null
        authRequestTopPanel.add(authRequestFormPanel, decryptString(-2114493539, -2114516764, stringKey))
        // Prefers the process tree and falls back to the full command line. With no requester, the
        // area gets null text and shows nothing.
        val commandLineTextArea = JTextArea(requesterProcess?.processTree ?: requesterProcess?.fullCommandLine).apply {
            lineWrap = shouldWrapProcessTreeLines
            wrapStyleWord = shouldWrapProcessTreeLines
            // Five rows set the preferred height of the area when it is visible. Longer text
            // scrolls vertically.
            rows = 5
            // Read-only, so the user can select and copy the text but cannot change it.
            isEditable = false
        }
        val commandLineScrollPane = ScrollPaneFactory.createScrollPane(commandLineTextArea, true).apply {
            // Starts with the flag's value, which is false, so the pane adds no height to the
            // first layout.
            isVisible = commandLineVisible.get()
            // Toggles visibility only when the dialog window is showing. It then revalidates and
            // resets the window height to its new preferred height while keeping the width, so the
            // dialog grows or shrinks with the pane. A change made while the window is not showing
            // leaves the pane's visibility as it was.
            commandLineVisible.afterChange { isVisible ->
                val parentWindow = SwingUtilities.windowForComponent(this@apply)
                if (parentWindow?.isShowing == true) {
                    this@apply.isVisible = isVisible
                    this@apply.revalidate()
                    parentWindow.revalidate()
                    parentWindow.setSize(parentWindow.width, parentWindow.preferredSize.height)
                }
            }
            // Horizontal scrolling is disabled for wrapped text, since wrapping already fits it to
            // the width.
            horizontalScrollBarPolicy = if (shouldWrapProcessTreeLines) {
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
            } else {
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
            }
            verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
        }
        authRequestTopPanel.add(commandLineScrollPane, decryptString(-2114493549, -2114506169, stringKey))
        // Sets a minimum width of 450 and leaves the height unconstrained.
        authRequestTopPanel.minimumSize = Dimension(450, -1)
        return authRequestTopPanel to authRequestFormPanel
    }

    /**
     * Returns null when the key file exists and a ValidationInfo otherwise. An empty field is
     * accepted when the autodetected path is non-null and exists; in every other case the typed
     * text is checked. For example, with the field empty and an autodetected path that exists, the
     * result is null. Text that Path.of cannot parse makes it throw rather than return a
     * ValidationInfo.
     */
    private fun validateKeyPathInput(text: String, autoDetectedKeyPath: String?): ValidationInfo? {
        val keyFileExists = if (text.isEmpty() && autoDetectedKeyPath != null && Path.of(autoDetectedKeyPath).exists()) {
            // User didn't provide any value, we fall back to the autodetected key path
            true
        } else {
            Path.of(text).exists()
        }
        return if (keyFileExists) {
            null
        } else {
            ValidationInfo(PlatformFrontendSplitBundle.message(decryptString(284041198, -284050429, 93037865606684L.toInt())))
        }
    }
    /**
     * Chooses between two bundle messages by the flag: one while the command line is shown and one
     * while it is hidden.
     */
    private fun linkText(visible: Boolean) = when (visible) {
        true -> PlatformFrontendSplitBundle.message(decryptString(-1007605774, -1007613878, 39697375110677L.toInt()))
        false -> PlatformFrontendSplitBundle.message(decryptString(-1007605773, -1007602172, 39697375110677L.toInt()))
    }

    /**
     * The string table is shared by all dialogs. It is filled once when the class is initialised
     * and then decoded lazily, entry by entry.
     */
    companion object {
        /**
         * Each entry is still encoded. decryptString decodes it and stores the result at the same
         * index in decryptedStrings.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Builds the string table from the packed chunks
        init {
            // Both arrays have 35 slots, so every index that decryptString computes must fall
            // between 0 and 34.
            val decoded = arrayOfNulls<String>(35)
            var count = 0
            var data = ""
            var dataLength = data.length
            // The first chunk's length is set here. Each later length is read from the character
            // that follows the previous chunk.
            var chunkLength = 14
            var pos = -1
            var xorKey = 42
            var secondSet = false
            // Each pass cuts one chunk and XORs every character with xorKey xor a mask chosen by
            // position mod 7, then stores the result in the next slot. When the current data runs
            // out, the loop switches once to a second data set with its own start length and key,
            // and stops after that set is consumed.
            while (true) {
                pos++
                val chars = data.substring(pos, pos + chunkLength).toCharArray()
                var j = 0
                do {
                    val mask = when (j % 7) {
                        0 -> 45
                        1 -> 15
                        2 -> 114
                        3 -> 7
                        4 -> 56
                        5 -> 88
                        else -> 37
                    }
                    chars[j] = (chars[j].code xor (xorKey xor mask)).toChar()
                    j++
                } while (j < chars.size)
                // Interning lets equal entries share one String instance.
                decoded[count++] = String(chars).intern()
                pos += chunkLength
                // Reading the next length from the character at pos is why pos is then advanced
                // one more step at the top of the loop.
                if (pos < dataLength) {
                    chunkLength = data[pos].code
                    continue
                }
                if (secondSet) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = 11
                pos = -1
                xorKey = 8
                secondSet = true
            }
            encryptedStrings = decoded
            decryptedStrings = arrayOfNulls(35)
        }

        // Decodes a table entry on first use and caches it
        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // Folds id, key and a constant into a 16-bit value used directly as the table index.
            val index = (id xor key xor 0x1f9) and 0xffff
            // Decodes only on the first request for an index. Later calls return the cached
            // string.
            if (decryptedStrings[index] == null) {
                // The non-null assertion depends on the companion init having filled this slot.
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the entry's first, still-encoded character selects a shift from
                // this 256-way table. That shift is then subtracted from both starting keys.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 69
                    1 -> 165
                    2 -> 255
                    3 -> 67
                    4 -> 138
                    5 -> 225
                    6 -> 29
                    7 -> 11
                    8 -> 134
                    9 -> 217
                    10 -> 143
                    11 -> 76
                    12 -> 125
                    13 -> 129
                    14 -> 147
                    15 -> 250
                    16 -> 48
                    17 -> 132
                    18 -> 190
                    19 -> 177
                    20 -> 13
                    21 -> 79
                    22 -> 33
                    23 -> 208
                    24 -> 155
                    25 -> 84
                    26 -> 60
                    27 -> 221
                    28 -> 82
                    29 -> 230
                    30 -> 66
                    31 -> 46
                    32 -> 92
                    33 -> 158
                    34 -> 139
                    35 -> 182
                    36 -> 251
                    37 -> 9
                    38 -> 51
                    39 -> 27
                    40 -> 133
                    41 -> 197
                    42 -> 113
                    43 -> 36
                    44 -> 226
                    45 -> 88
                    46 -> 93
                    47 -> 229
                    48 -> 8
                    49 -> 23
                    50 -> 25
                    51 -> 159
                    52 -> 152
                    53 -> 124
                    54 -> 114
                    55 -> 233
                    56 -> 188
                    57 -> 4
                    58 -> 59
                    59 -> 215
                    60 -> 181
                    61 -> 81
                    62 -> 12
                    63 -> 154
                    64 -> 34
                    65 -> 206
                    66 -> 105
                    67 -> 211
                    68 -> 212
                    69 -> 200
                    70 -> 38
                    71 -> 32
                    72 -> 64
                    73 -> 99
                    74 -> 178
                    75 -> 122
                    76 -> 185
                    77 -> 78
                    78 -> 5
                    79 -> 175
                    80 -> 30
                    81 -> 135
                    82 -> 141
                    83 -> 28
                    84 -> 219
                    85 -> 14
                    86 -> 43
                    87 -> 142
                    88 -> 10
                    89 -> 161
                    90 -> 101
                    91 -> 253
                    92 -> 151
                    93 -> 73
                    94 -> 75
                    95 -> 213
                    96 -> 19
                    97 -> 194
                    98 -> 195
                    99 -> 95
                    100 -> 150
                    101 -> 216
                    102 -> 107
                    103 -> 245
                    104 -> 83
                    105 -> 57
                    106 -> 87
                    107 -> 49
                    108 -> 240
                    109 -> 17
                    110 -> 65
                    111 -> 40
                    112 -> 153
                    113 -> 241
                    114 -> 232
                    115 -> 85
                    116 -> 196
                    117 -> 24
                    118 -> 244
                    119 -> 189
                    120 -> 97
                    121 -> 173
                    122 -> 174
                    123 -> 0
                    124 -> 74
                    125 -> 160
                    126 -> 163
                    127 -> 172
                    128 -> 72
                    129 -> 50
                    130 -> 115
                    131 -> 203
                    132 -> 3
                    133 -> 119
                    134 -> 193
                    135 -> 42
                    136 -> 238
                    137 -> 22
                    138 -> 123
                    139 -> 254
                    140 -> 39
                    141 -> 127
                    142 -> 236
                    143 -> 6
                    144 -> 239
                    145 -> 202
                    146 -> 207
                    147 -> 1
                    148 -> 247
                    149 -> 171
                    150 -> 228
                    151 -> 145
                    152 -> 45
                    153 -> 20
                    154 -> 55
                    155 -> 220
                    156 -> 21
                    157 -> 148
                    158 -> 137
                    159 -> 164
                    160 -> 186
                    161 -> 31
                    162 -> 242
                    163 -> 58
                    164 -> 62
                    165 -> 44
                    166 -> 170
                    167 -> 205
                    168 -> 224
                    169 -> 16
                    170 -> 210
                    171 -> 222
                    172 -> 121
                    173 -> 104
                    174 -> 91
                    175 -> 102
                    176 -> 140
                    177 -> 249
                    178 -> 56
                    179 -> 167
                    180 -> 108
                    181 -> 80
                    182 -> 235
                    183 -> 54
                    184 -> 162
                    185 -> 227
                    186 -> 109
                    187 -> 214
                    188 -> 187
                    189 -> 15
                    190 -> 112
                    191 -> 94
                    192 -> 191
                    193 -> 231
                    194 -> 106
                    195 -> 98
                    196 -> 26
                    197 -> 166
                    198 -> 248
                    199 -> 90
                    200 -> 184
                    201 -> 47
                    202 -> 117
                    203 -> 2
                    204 -> 204
                    205 -> 218
                    206 -> 68
                    207 -> 118
                    208 -> 53
                    209 -> 120
                    210 -> 192
                    211 -> 180
                    212 -> 201
                    213 -> 35
                    214 -> 37
                    215 -> 169
                    216 -> 18
                    217 -> 126
                    218 -> 110
                    219 -> 131
                    220 -> 100
                    221 -> 86
                    222 -> 96
                    223 -> 156
                    224 -> 252
                    225 -> 111
                    226 -> 63
                    227 -> 198
                    228 -> 7
                    229 -> 77
                    230 -> 223
                    231 -> 130
                    232 -> 149
                    233 -> 70
                    234 -> 209
                    235 -> 179
                    236 -> 168
                    237 -> 41
                    238 -> 199
                    239 -> 246
                    240 -> 144
                    241 -> 52
                    242 -> 89
                    243 -> 71
                    244 -> 176
                    245 -> 157
                    246 -> 128
                    247 -> 237
                    248 -> 136
                    249 -> 146
                    250 -> 183
                    251 -> 243
                    252 -> 116
                    253 -> 103
                    254 -> 61
                    else -> 234
                }
                // The low byte of seed xor key starts the even-position key, and the next byte
                // starts the odd-position key.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                // Wraps the difference back into 0 to 255. For example, a low byte of 10 with a
                // shift of 69 gives -59, which becomes 197.
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate rolling keys. After each character, its key
                // is rotated right by 3 bits within a byte and XORed with the character just
                // decoded, so every key depends on the decoded text before it. For example, 197
                // rotates to 184.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interned and cached, so repeated lookups return the same instance.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
