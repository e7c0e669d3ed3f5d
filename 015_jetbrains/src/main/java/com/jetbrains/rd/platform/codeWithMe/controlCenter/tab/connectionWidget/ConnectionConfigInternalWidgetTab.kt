/*
 * Builds a scrollable settings panel for a connection widget whose data comes from a model that
 * each subclass supplies through getModel. getControl must run first: it creates the model inside
 * a lifetime bracket, and every panel builder and the reset logic read it through the model
 * accessor. The enable checkbox switches between a disabled notice and the live panels, which hold
 * ping rows, transport and wire state, and editable configuration values. Collapsible sections
 * write their expanded state back into the model's component state. Visible strings are fetched by
 * index from a string table that is decoded lazily and cached.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigIntProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigProperty
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

/**
 * Abstract base for the tab. Subclasses supply the model and the transport and wire drop actions,
 * and may append extra rows through addAdditionalPanels.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {

    companion object {
        /**
         * Left indent for sub-items in every section, also used as the gap before the drop buttons
         * and the ping value.
         */
        private const val SUB_ITEM_MARGIN_LEFT = 20
        private const val DISABLED_LABEL_MARGIN_LEFT = 27

        /**
         * Filled once by the companion init. decryptString reads its entries by index and turns
         * them into plain text.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Cache parallel to encryptedStrings, with the same 44 slots and the same index, so each
         * entry is decoded at most once.
         */
        private val decryptedStrings = arrayOfNulls<String>(44)

        // Builds the encoded string table from its two packed parts
        init {
            // Segments are stored in reading order across both parts. More than 44 segments in
            // total would overflow this array.
            val strings = arrayOfNulls<String>(44)
            var count = 0
            var data = ""
            var dataLength = data.length
            var segmentLength = 17
            var offset = -1
            var key = 117
            var lastPart = false
            // Reads the current part segment by segment. Each segment's length comes from the
            // character just before it, except the first segment of a part, whose length is
            // preset.
            while (true) {
                offset++
                val chars = data.substring(offset, offset + segmentLength).toCharArray()
                for (index in chars.indices) {
                    // The mask cycles with the character's position inside the segment, and is
                    // XORed with the part's key. For example, position 9 gives 9 % 7 = 2, so mask
                    // 64 is used.
                    val mask = when (index % 7) {
                        0 -> 98
                        1 -> 78
                        2 -> 64
                        3 -> 118
                        4 -> 54
                        5 -> 40
                        else -> 108
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                }
                strings[count++] = String(chars).intern()
                // Moves offset onto the length character of the next segment. The offset++ at the
                // top of the loop then steps past it to the segment's first character.
                offset += segmentLength
                if (offset < dataLength) {
                    segmentLength = data[offset].code
                    continue
                }
                // Only two parts exist. After the second part is used up, the loop ends instead of
                // switching again.
                if (lastPart) break
                data = ""
                dataLength = data.length
                segmentLength = 'I'.code
                offset = -1
                key = 29
                lastPart = true
            }
            encryptedStrings = strings
        }

        /**
         * Holds 256 entries, so any low byte of a character code is a valid index in
         * decryptString.
         */
        private val STRING_KEY_TABLE = intArrayOf(
            92, 89, 196, 132, 33, 73, 161, 242, 210, 104,
            243, 207, 115, 94, 66, 82, 54, 34, 185, 255,
            65, 78, 1, 149, 234, 85, 165, 105, 6, 96,
            41, 57, 251, 102, 238, 152, 114, 223, 167, 252,
            8, 173, 139, 178, 245, 186, 240, 143, 203, 253,
            146, 124, 239, 16, 84, 172, 93, 221, 197, 68,
            155, 52, 211, 195, 198, 222, 230, 227, 111, 76,
            108, 134, 171, 70, 164, 59, 51, 5, 31, 180,
            67, 53, 72, 24, 74, 50, 116, 86, 206, 225,
            26, 119, 39, 241, 246, 110, 217, 98, 136, 95,
            170, 181, 63, 218, 192, 49, 193, 233, 150, 162,
            22, 159, 9, 140, 118, 128, 212, 200, 62, 201,
            12, 75, 20, 236, 13, 205, 55, 130, 109, 184,
            28, 177, 168, 231, 151, 226, 123, 156, 189, 213,
            106, 61, 154, 120, 45, 14, 21, 69, 43, 42,
            216, 36, 244, 228, 40, 37, 148, 199, 204, 169,
            2, 127, 103, 0, 71, 187, 220, 248, 64, 80,
            17, 135, 191, 100, 182, 202, 35, 58, 83, 7,
            32, 254, 88, 166, 48, 153, 18, 247, 77, 25,
            249, 117, 237, 3, 229, 137, 60, 183, 190, 11,
            27, 112, 131, 209, 175, 144, 29, 141, 46, 113,
            163, 232, 4, 10, 107, 91, 79, 99, 188, 81,
            208, 97, 47, 176, 15, 147, 19, 157, 121, 235,
            160, 133, 174, 224, 125, 250, 214, 38, 158, 179,
            142, 90, 129, 122, 56, 219, 126, 215, 145, 44,
            101, 23, 87, 194, 30, 138
        )

        // Decodes and caches one entry of the encoded string table
        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // Folds id and key into a 16-bit slot index. The index must land below 44, or the
            // cache lookup throws.
            val index = (id xor key xor 0xffffb457.toInt()) and 0xffff
            decryptedStrings[index]?.let { return it }
            // The !! throws if the init loop left this slot empty.
            val chars = encryptedStrings[index]!!.toCharArray()
            // The first character's low byte picks a shift that lowers both per-parity starting
            // keys.
            val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
            val mixed = seed xor key
            // The low byte of seed xor key, minus the shift, wrapped into 0..255. For example, a
            // low byte of 10 with a shift of 20 gives -10, which becomes 246.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            // Same as the even key, but built from the second byte of seed xor key.
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate running keys. After each character, its key is
            // rotated right by three bits within a byte and mixed with the decoded character. For
            // example, key 1 rotates to 32 before the XOR.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interned and cached, so later calls with the same slot return this same instance
            // without decoding again.
            val result = String(chars).intern()
            decryptedStrings[index] = result
            return result
        }
    }

    /**
     * Set only while the lifetime passed to getControl is alive, and reset to null when that
     * lifetime ends.
     */
    private var _model: ConnectionConfigInternalWidgetModel? = null

    /**
     * Property names left out of the reset comparison in requireReset. A change to any of these
     * four alone never shows the reset link.
     */
    private val propertiesExpandState = arrayOf(
        decryptString(-288102518, 288111075, 126942341518301L.toInt()),
        decryptString(-288102517, -288113796, 126942341518301L.toInt()),
        decryptString(-288102520, 288121056, 126942341518301L.toInt()),
        decryptString(-288102519, -288119045, 126942341518301L.toInt())
    )

    /**
     * Called once per getControl, inside the lifetime bracket. The returned model lives as long as
     * that lifetime.
     */
    abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

    abstract fun dropTransport(project: Project)
    abstract fun dropWire(project: Project)

    /**
     * Throws if read before getControl has set up the model, or after its lifetime has ended.
     * Every panel builder below depends on it.
     */
    protected val model: ConnectionConfigInternalWidgetModel
        get() = _model ?: error(decryptString(-526870003, 526859871, 104016044830290L.toInt()))

    override fun isAvailable(project: Project): Boolean {
        return service<ConnectionConfigurationWidgetService>().isAvailable()
    }

    override fun getControl(lifetime: Lifetime, project: Project): BeControl {
        // The first block runs only if the lifetime is still alive, and the second runs when it
        // terminates. A lifetime that is already dead leaves _model null, so the panel building
        // below would throw.
        lifetime.bracketIfAlive({
            val model = getModel(lifetime, project)
            model.subscribeOnProxyState(lifetime)
            model.startWireStatsUpdater(lifetime)
            // Published only after both model subscriptions are bound to the same lifetime.
            _model = model
        }, {
            _model = null
        })

        val scrollablePane = scrollablePanel(scrollbarPolicy = BeScrollbarPolicy.VERTICAL) {
            val enableTogglePanel = verticalGrid { enableTogglePanel(this, lifetime) }
            val disabledTextPanel = verticalGrid { disabledTextPanel(this) }

            // The sections appear in this fixed order: pings, connection state, configuration,
            // then any rows from the subclass.
            val enabledPanel = verticalGrid {
                pingPanel(this, lifetime)
                connectionStatePanel(this, lifetime, project)
                connectionConfigPanel(this, lifetime)
                addAdditionalPanels(this, lifetime, project)
            }

            // A null value counts as disabled. The notice is shown for false or null, and the live
            // panels only for true.
            model.enabledProperty.advise(lifetime) { enabled ->
                disabledTextPanel.setVisibility(enabled != true)
                enabledPanel.setVisibility(enabled == true)
            }

            verticalGrid {
                row { enableTogglePanel }
                row { disabledTextPanel }
                row { enabledPanel }
            }.withMargin(15, 20, 20, 20)
        }
        return scrollablePane
    }

    /**
     * The default adds nothing. Overrides get the same grid, lifetime and project, and their rows
     * follow the configuration section.
     */
    open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {}

    private fun enableTogglePanel(enableTogglePanel: VerticalGridBuilder, lifetime: Lifetime) {
        // The checkbox is bound to enabledProperty, and the reset link shares its row, sized to
        // fit.
        enableTogglePanel.row {
            verticalGrid(decryptString(1953515467, 1953514078, 48367968187270L.toInt())) {
                newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
                    checkbox(
                        PlatformSplitBundle.message(decryptString(1477324504, 1477319612, 18415342426774L.toInt())),
                        model.enabledProperty,
                        lifetime
                    )
                }

                existingRowChild(BeSizingType.Fit) {
                    createResetButton(lifetime)
                }
            }
        }
    }

    /**
     * Returns true only when the service reports enabled and at least one stored property, other
     * than the excluded names, differs from its default. If the service is disabled, it returns
     * false no matter what is stored.
     */
    internal fun requireReset(): Boolean {
        return service<ConnectionConfigurationWidgetService>().isEnabled() &&
               !isEqualToDefault(model.componentState) { property ->
                   propertiesExpandState.none { it == property.name }
               }
    }

    @Suppress("SameParameterValue")
    private fun isEqualToDefault(component: BaseState, filter: (StoredProperty<Any?>) -> Boolean = { true }): Boolean {
        return component.__getProperties()
            .filter { filter(it as StoredProperty<Any?>) }
            .all { it.isEqualToDefault }
    }

    /**
     * Shown when the feature is off. The label is indented further than sub-items so it lines up
     * under the checkbox text.
     */
    private fun disabledTextPanel(disabledTextPanel: VerticalGridBuilder) {
        disabledTextPanel.row {
            label(PlatformSplitBundle.message(decryptString(75941820, -75940500, 107124998370294L.toInt())))
                .withMargin(DISABLED_LABEL_MARGIN_LEFT)
        }
    }

    /**
     * Clicking the link calls resetConfiguration. Visibility is recomputed from several sources,
     * and whichever handler fires last decides it.
     */
    private fun createResetButton(lifetime: Lifetime): BeLink {
        val link = link(
            PlatformSplitBundle.message(decryptString(331017161, -330995834, 109383896096655L.toInt())),
            lifetime
        ) {
            model.resetConfiguration()
        }

        // When enabled, the link needs a real difference from defaults. When disabled or null, it
        // is hidden.
        model.enabledProperty.advise(lifetime) {
            link.setVisibility(it == true && requireReset())
        }

        model.delayPingDirectProperty.subscribeOnChange(lifetime) {
            // A blank delay text shows the link even if requireReset finds no stored difference.
            link.setVisibility(it.value.isEmpty() || requireReset())

        }

        model.delayPingUiProperty.subscribeOnChange(lifetime) {
            link.setVisibility(it.value.isEmpty() || requireReset())
        }

        model.connectionConfigProperties.forEach { property ->
            property.subscribeOnChange(lifetime) {
                link.setVisibility(requireReset())
            }
        }

        // Sets the starting visibility, so the link is correct before any of the watched
        // properties change.
        link.setVisibility(requireReset())

        return link
    }

    private fun pingPanel(pingPanel: VerticalGridBuilder, lifetime: Lifetime) {
        pingPanel.row {
            verticalGrid(decryptString(-737878143, 737875347, 86492789304310L.toInt())) {
                // Direct is added before UI, so those rows appear in that order.
                createPingRow(this, lifetime, PingKind.DIRECT)
                createPingRow(this, lifetime, PingKind.UI)
            }.inCollapsiblePanel(
                PlatformSplitBundle.message(decryptString(-737878144, 737873946, 86492789304310L.toInt())),
                model.componentState.pingPanelExpanded
            ).apply {
                // Writes every expand or collapse back into the component state, which also seeded
                // the panel's starting state.
                isExpanded.advise(lifetime) { expanded ->
                    model.componentState.pingPanelExpanded = expanded
                }
            }
        }
    }

    /**
     * Builds one grid row with five cells: the kind's description, its live ping value, a label,
     * the delay text box and the unit combo box.
     */
    private fun createPingRow(
        span: SpanGridBuilder,
        lifetime: Lifetime,
        kind: PingKind,
    ) {
        val pingProperty = when (kind) {
            PingKind.DIRECT -> model.pingsDirectProperty
            PingKind.UI -> model.pingUiProperty
        }
        val delayProperty = when (kind) {
            PingKind.DIRECT -> model.delayPingDirectProperty
            PingKind.UI -> model.delayPingUiProperty
        }
        // Text that does not parse as a Long is cleared, so the box starts blank. For example,
        // "12" is kept and "abc" becomes empty.
        if (delayProperty.value.value.toLongOrNull() == null) {
            delayProperty.value.set("")
        }
        // newRowChild starts a fresh row, and each existingRowChild below appends a cell to that
        // row.
        span.newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
            label(kind.description).withSubItemMargin()
        }
        span.existingRowChild(BeSizingType.Fit) {
            label(pingProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
                .withMinSize(50).withMargin(SUB_ITEM_MARGIN_LEFT)
        }
        span.existingRowChild(BeSizingType.Fit) {
            label(PlatformSplitBundle.message(decryptString(1726752007, -1726746983, 140280495051122L.toInt())))
                .withMargin(25)
        }
        span.existingRowChild(BeSizingType.Fit) {
            // Every edit is checked by intValueTextBoxValidationRule, which rejects non-integer
            // and negative input.
            textBox(delayProperty.value, lifetime).withValidationRule(
                lifetime,
                ::intValueTextBoxValidationRule
            ).withMargin(5)
        }
        span.existingRowChild(BeSizingType.Fit) {
            durationUnitComboBox(lifetime, delayProperty)
        }
    }

    private fun connectionStatePanel(connectionStatePanel: VerticalGridBuilder, lifetime: Lifetime, project: Project) {
        connectionStatePanel.row {
            verticalGrid(decryptString(-153729548, -153727043, 94180196610432L.toInt())) {
                transportPanel(this, lifetime, project)
                wirePanel(this, lifetime, project)
            }.inCollapsiblePanel(
                PlatformSplitBundle.message(decryptString(-153729549, 153744557, 94180196610432L.toInt())),
                model.componentState.connectionStatePanelExpanded
            ).apply {
                isExpanded.advise(lifetime) { expanded ->
                    model.componentState.connectionStatePanelExpanded = expanded
                }
            }
        }
    }

    /**
     * Adds one row: the transport label, the speed state filling the spare width, and a button
     * that calls dropTransport for this project.
     */
    private fun transportPanel(span: SpanGridBuilder, lifetime: Lifetime, project: Project) {
        span.newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
            label(PlatformSplitBundle.message(decryptString(2001587386, 2001590893, 97545295657160L.toInt())))
                .withSubItemMargin()
        }
        span.existingRowChild(BeSizingType.Fill) {
            label(model.transportSpeedStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
        }
        span.existingRowChild(BeSizingType.Fit) {
            button(
                PlatformSplitBundle.message(decryptString(-499106861, -499099511, 66709931134882L.toInt())),
                lifetime
            ) { dropTransport(project) }
                .withMargin(SUB_ITEM_MARGIN_LEFT)
        }
    }

    /**
     * Same layout as transportPanel, but shows the wire connection state, and its button calls
     * dropWire.
     */
    private fun wirePanel(span: SpanGridBuilder, lifetime: Lifetime, project: Project) {
        span.newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
            label(PlatformSplitBundle.message(decryptString(-1900211279, -1900203553, 56914511833025L.toInt())))
                .withSubItemMargin()

        }
        span.existingRowChild(BeSizingType.Fit) {
            label(model.wireConnectionStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
        }
        span.existingRowChild(BeSizingType.Fit) {
            button(
                PlatformSplitBundle.message(decryptString(1261389543, -1261395715, 25528024232600L.toInt())),
                lifetime
            ) {
                dropWire(project)
            }.withMargin(SUB_ITEM_MARGIN_LEFT)
        }
    }

    /**
     * Wraps the configuration values in a collapsible section whose expanded state is written back
     * into the component state.
     */
    private fun connectionConfigPanel(connectionConfigPanel: VerticalGridBuilder, lifetime: Lifetime) {
        connectionConfigPanel.row {
            verticalGrid(decryptString(-1961735450, -1961743939, 95466199842456L.toInt())) {
                connectionControlPanel(this, lifetime)
            }.inCollapsiblePanel(
                PlatformSplitBundle.message(decryptString(-1961735451, 1961738580, 95466199842456L.toInt())),
                model.componentState.connectionConfigPanelExpanded
            ).apply {
                isExpanded.advise(lifetime) { expanded ->
                    model.componentState.connectionConfigPanelExpanded = expanded
                }
            }
        }
    }

    private fun connectionControlPanel(span: SpanGridBuilder, lifetime: Lifetime) {
        // Resolves to the SpanGridBuilder overload below, not to the VerticalGridBuilder method of
        // the same name.
        connectionConfigPanel(span, lifetime)
    }


    private fun connectionConfigPanel(span: SpanGridBuilder, lifetime: Lifetime) {
        // Rows follow the order of connectionConfigProperties.
        for (property in model.connectionConfigProperties) {
            addConnectionConfigProperty(span, lifetime, property)
        }
    }

    private fun addConnectionConfigProperty(
        span: SpanGridBuilder,
        lifetime: Lifetime,
        property: ConnectionConfigProperty<*>
    ) {
        span.newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
            label(property.name).withSubItemMargin()
        }

        // Kept text must parse as a Long, but validation parses it as an Int. For example,
        // "3000000000" is kept but then flagged as invalid.
        if (property.value.value.toLongOrNull() == null) {
            property.value.set("")
        }

        span.existingRowChild(BeSizingType.Fit) {
            textBox(property.value, lifetime).withValidationRule(
                lifetime,
                ::intValueTextBoxValidationRule
            ).withMargin(10)
        }

        // Duration properties get a unit combo box, and int properties get a fixed suffix label.
        // Any other property type throws while the panel is being built.
        val control = when (property) {
            is ConnectionConfigDurationProperty -> durationUnitComboBox(lifetime, property)
            is ConnectionConfigIntProperty -> label(Property(property.suffix), lifetime)
            else -> error(decryptString(-192817021, 192828812, 82970371058886L.toInt()))
        }

        span.existingRowChild(BeSizingType.Fit) {
            control.withMargin(5)
        }
    }

    /**
     * Any text that does not parse as an Int gets the first message, and a negative value such as
     * "-5" gets the second. Zero and above pass.
     */
    internal fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
        val value = valueString.toIntOrNull()
            ?: return ValidationCheckResult(
                decryptString(1718533283, 1718521561, 122310360107239L.toInt())
            )
        if (value < 0) {
            return ValidationCheckResult(
                decryptString(1718533284, -1718535119, 122310360107239L.toInt())
            )
        }
        return ValidationCheckResult(validationState = ValidationStates.validationPassed)
    }

    /**
     * The combo box is bound to the property's unit and offers durationUnitValues. Each unit is
     * shown through shorten, and the width is capped at 150.
     */
    private fun durationUnitComboBox(
        lifetime: Lifetime,
        delayProperty: ConnectionConfigDurationProperty
    ) = combobox(
        delayProperty.unit,
        lifetime,
        ConnectionConfigInternalWidgetModel.durationUnitValues
    ) { label(it.shorten()) }.withMargin(5).withMaxSize(150)

    protected fun BeControl.withSubItemMargin() = withMargin(SUB_ITEM_MARGIN_LEFT)

    /**
     * Milliseconds get their own short label from the string table. Every other unit shows its
     * enum name, such as SECONDS.
     */
    @NlsSafe
    private fun DurationUnit.shorten() =
        (if (this == DurationUnit.MILLISECONDS) decryptString(-416581312, -416590731, 2762080570625L.toInt()) else name)
}
