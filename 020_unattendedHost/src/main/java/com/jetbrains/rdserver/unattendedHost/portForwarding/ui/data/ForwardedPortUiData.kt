/*
 * Backs one row of the port forwarding table: the ForwardedPort held in forwardedPortProperty is
 * copied into string properties for target port, name and description, and name and description
 * edits are written back to the port's presentation. asLineInTable turns those properties into the
 * status icon, name box, prefix texts and port controls, and subclasses decide what the target and
 * counterpart columns show. Server socket state updates set the status, and each status change
 * runs reset and rebuilds the port cell as a URL link, an editable local port box or an error
 * label; exposed-URL and read-only rows replace that cell with a disabled link. Port text boxes
 * check range and duplicates against the controller session's forwarded ports, and failures are
 * published through hasError. Message keys and debug texts come from an encoded string table that
 * is built once in the companion and decoded per slot on demand.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.unattendedHost.getControllerSession
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty
import javax.swing.Icon
import org.jetbrains.annotations.Nls

/**
 * Subclasses supply the port-kind texts, the two port column controls, the target and counterpart
 * value properties, and onReset. Every subscription made here and both SequentialLifetimes hang
 * off lifetime, so they end when it terminates.
 */
internal abstract class ForwardedPortUiData(
    val lifetime: Lifetime,
    forwardedPort: ForwardedPort? = null
) {
    /**
     * [ForwardedPort] being presented, or null if there is none
     */
    val forwardedPortProperty: Property<ForwardedPort?> =
        Property(forwardedPort)

    /**
     * Name of this type of ports
     */
    abstract val name: String

    /**
     * Prefix shown before the target port value
     */
    abstract val targetPortPrefix: String

    /**
     * Target port number as text
     */
    abstract val targetPortValueProperty: IProperty<String>

    /**
     * Control shown in the target port column.
     */
    abstract fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

    /**
     * Prefix shown before the counterpart port value
     */
    abstract val counterpartPortPrefix: String

    /**
     * Counterpart port number as text; set to the assigned port once the
     * server socket gets one
     */
    abstract val counterpartPortValueProperty: IProperty<String>

    /**
     * Control shown in the counterpart port column.
     */
    abstract fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

    /**
     * Carries the current PortForwardingStatus and the icon shown in the Status column.
     * updateStateDependentData writes the status, and createLocalPortWithUrl reacts to it by
     * resetting and rebuilding the port cell.
     */
    val statusProperty: PortForwardingStatusProperty =
        PortForwardingStatusProperty()

    /**
     * Port value edited in the remote port text box; used as the target of
     * the local URL link.
     */
    internal val remotePortValueProperty: Property<String> =
        Property("")

    /**
     * Text of the local URL link; edited in the local port text box while
     * forwarding is pending.
     */
    internal val localPortValueProperty: Property<@Nls String> =
        Property("")

    /**
     * Bound to the Name text box; after each reset its edits are written into the current port's
     * presentation name.
     */
    val nameProperty: IProperty<String> = Property("")
    /**
     * Each reset calls next(), which ends the previous port's write-back subscription, so name
     * edits never reach a port that has been replaced.
     */
    private val nameSyncLifetimes = SequentialLifetimes(lifetime)

    /**
     * Whether this row can't be edited
     */
    abstract val isReadOnly: Boolean

    /**
     * When it becomes true, the row is switched to read-only presentation
     */
    val isReadOnlyProperty: IProperty<Boolean> = Property(false)

    /**
     * Description of the port, synced back to its presentation
     */
    val descriptionProperty: IProperty<String> = Property("")
    /**
     * Same role as nameSyncLifetimes, for descriptionProperty.
     */
    private val descriptionSyncLifetimes = SequentialLifetimes(lifetime)

    /**
     * Tooltip (hint) that appears when hovering over the status icon
     */
    val tooltipProperty: Property<String> = Property("")

    /**
     * Read-only view of myHasError. The remote port box and, while forwarding is pending, the
     * local port box both write it, so it reflects whichever box validated last.
     */
    val hasError: IOptPropertyView<Boolean> get() = myHasError
    private val myHasError: IOptProperty<Boolean> = OptProperty(false)


    /**
     * Each new value of forwardedPortProperty, including a later replacement port, runs reset, so
     * the text properties and write-back subscriptions follow the current port.
     */
    init {
        forwardedPortProperty.advise(lifetime) {
            reset()
        }
    }


    /**
     * Updates data based on [forwardedPortProperty]
     */
    fun reset() {
        // With no port, the properties keep whatever values they already had.
        val forwardedPort = forwardedPortProperty.value ?: return

        // Shared properties are refreshed first and onReset runs last, so subclass code sees the
        // updated target port, name and description.
        updateTargetPortValueProperty(forwardedPort)
        updateNameProperty(forwardedPort)
        updateDescriptionProperty(forwardedPort)
        onReset(forwardedPort)
    }

    /**
     * Invoked from [reset].
     */
    abstract fun onReset(forwardedPort: ForwardedPort)

    /**
     * Returns the row's controls in the order of [columns], or an empty list
     * if [columns] is null
     */
    fun asLineInTable(
        lifetime: Lifetime,
        columns: Set<out PortForwardingBackendControlCenterColumns>?,
    ): List<BeControl> {

        // Data for "Status" column
        val statusIcon = icon(lifetime, statusProperty.icon)

        /* Sync data for "Status" column */
        tooltipProperty.flowInto(lifetime, statusIcon.tooltip)

        // Data for "Name" column
        val nameTextBox = nameProperty.textBox(lifetime)

        // Data for "Target Port" column
        val targetPortPrefix = targetPortPrefix
            .lowercase()
            .replaceFirstChar(Char::titlecaseChar)
            .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)
            .richText()
            .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))

        // The remote port box is built first because the local URL cell and both subclass column
        // controls are given this same instance; its validation failures feed hasError.
        val remotePortTextBox = createRemotePortTextBox(lifetime, remotePortValueProperty)
        // Returns one grid whose single element is swapped on status, exposure and read-only
        // changes; the name box is passed so that a read-only row can disable it.
        val localPortWithUrlGrid = createLocalPortWithUrl(lifetime, remotePortTextBox, nameTextBox)
        // Both column hooks receive the same grid and text box, so the subclass decides which
        // column shows the editable remote port and which shows the local URL cell.
        val targetPortControl = getTargetPortControl(localPortWithUrlGrid, remotePortTextBox)
        val counterpartPortControl = getCounterpartPortControl(localPortWithUrlGrid, remotePortTextBox)

        // Data for "Counterpart Port" column
        val counterpartPortPrefix = counterpartPortPrefix
            .lowercase()
            .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES)
            .richText()
            .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
        val arrowText = "".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES).richText()

        // By this point every control above and its subscriptions are already bound to lifetime,
        // even when the returned list is empty.
        if (columns == null) return emptyList()
        // Yields one control per listed column, in the set's iteration order. The when is used as
        // an expression and must be exhaustive, so adding a column value requires a branch here.
        return columns.map { column ->
            when (column) {
                PortForwardingBackendControlCenterColumns.STATUS -> {
                    statusIcon
                }

                PortForwardingBackendControlCenterColumns.NAME -> {
                    nameTextBox
                }

                PortForwardingBackendControlCenterColumns.TARGET_PORT_PREFIX_TEXT -> {
                    targetPortPrefix
                }

                PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE -> {
                    targetPortControl
                }

                PortForwardingBackendControlCenterColumns.ARROW_TEXT -> {
                    arrowText
                }

                PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_VALUE -> {
                    counterpartPortControl
                }

                PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_PREFIX_TEXT -> {
                    counterpartPortPrefix
                }
            }
        }
    }

    /**
     * Maps a server socket state to a status: Assigned becomes Success, NotAssigned becomes
     * Pending, and FailedToAssign becomes Error carrying the reason. For Assigned with port 5005,
     * counterpartPortValueProperty becomes "5005" before the status is set, so handlers reacting
     * to the status change already see the assigned port.
     */
    fun updateStateDependentData(newState: ServerSocketPortState) {
        val newStatus = when (newState) {
            is ServerSocketPortState.Assigned -> {
                counterpartPortValueProperty.set(newState.port.toString())
                PortForwardingStatus.Success
            }

            is ServerSocketPortState.NotAssigned -> PortForwardingStatus.Pending

            is ServerSocketPortState.FailedToAssign -> PortForwardingStatus.Error(newState.reason)
        }
        // A changed status triggers the handler in createLocalPortWithUrl, which resets the row
        // and rebuilds its port cell.
        statusProperty.status.set(newStatus)
    }

    /**
     * Preferred server socket port number, if any
     */
    abstract val preferedServerSocketPortNumberOrNull: Int?

    /**
     * Port that will be forwarded, if any
     */
    abstract val portToForwardOrNull: Int?

    /**
     * Copies [forwardedPort]'s target port number into
     * [targetPortValueProperty]. Changes of [targetPortValueProperty] are not
     * written back to [forwardedPort].
     */
    private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) {
        targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())
    }

    /**
     * Shows a null presentation name as blank, then subscribes under a fresh sync lifetime so that
     * edits are written back.
     */
    private fun updateNameProperty(forwardedPort: ForwardedPort) {
        val syncLifetime = nameSyncLifetimes.next()
        nameProperty.set(forwardedPort.presentation.name ?: "")
        /* Sync data back to [forwardedPort] */
        nameProperty.advise(syncLifetime) { portName ->
            forwardedPort.presentation.name = portName
        }
    }

    /**
     * Mirrors updateNameProperty for the description, using its own SequentialLifetimes.
     */
    private fun updateDescriptionProperty(forwardedPort: ForwardedPort) {
        val syncLifetime = descriptionSyncLifetimes.next()
        descriptionProperty.set(forwardedPort.presentation.description ?: "")
        /* Sync data back to forwardedPort */
        descriptionProperty.advise(syncLifetime) { portDescription ->
            forwardedPort.presentation.description = portDescription
        }
    }

    /**
     * Attempts to validate [sourcePortProperty] and then update
     * [portToUpdateProperty] in case of success. And as a logical extension of
     * this statement, if [sourcePortProperty] updated with invalid value or
     * blank string, then [portToUpdateProperty] will be set to blank string too.
     */
    protected fun advisePortValueUpdate(
        lifetime: Lifetime,
        sourcePortProperty: IProperty<String>,
        portToUpdateProperty: IProperty<String>
    ) {
        // The source keeps the raw text, and only the target is cleared. For example, "8080" is
        // copied through when 8080 lies in validPortsRange, while "abc", " 80" (toIntOrNull
        // rejects the space) or an out-of-range number all set the target to blank. The
        // subscription lives as long as the given lifetime.
        sourcePortProperty.advise(lifetime) { portString ->
            val portToProvide = portString.toIntOrNull()?.let {
                if (isPortNumberValid(it)) {
                    portString
                } else ""
            } ?: ""
            portToUpdateProperty.set(portToProvide)
        }
    }

    /**
     * Validates [portString] and if it succeeds, then it returns [Int] value
     * of [portString]. Otherwise, null is returned.
     */
    protected fun getValidPortNumberOrNull(portString: String): Int? {
        // Returns null at the first check for text like "abc" and at the second check for a parsed
        // value outside validPortsRange. The debug lambdas run only when debug logging is enabled,
        // so their decryptString calls cost nothing otherwise.
        val parsedPort = portString.toIntOrNull()
        logger.debug { decryptString(1089696242, 1089680209, -1089687934) + parsedPort }
        if (parsedPort == null) {
            logger.debug { decryptString(1089696245, -1089698067, -1089687934) + portString }
            return null
        }
        val validPort = isPortNumberValid(parsedPort)
        logger.debug {
            decryptString(1089696244, 1089675324, -1089687934) + portString +
                    decryptString(1089696247, 1089695007, -1089687934) + validPort
        }
        if (!validPort) return null

        logger.debug { decryptString(1089696246, 1089679034, -1089687934) + parsedPort }

        return parsedPort
    }

    /**
     * The link is built from values read at call time, and later changes to either property do not
     * update an existing link. That is why status, read-only and exposure changes each create a
     * new one.
     */
    private fun createLocalUrlLink(
        lifetime: Lifetime,
        localPortValue: String,
        remotePortValue: String
    ): BeLink {
        return localPortValue.link(
            lifetime,
            decryptString(21203153, -21207362, -21211206) + remotePortValue
        )
    }

    /**
     * Creates [BeTextBox] bound to [portProperty] and validated with
     * [getRemotePortTextBoxValidator]. Validation failures are reported
     * through [hasError].
     */
    private fun createRemotePortTextBox(lifetime: Lifetime, portProperty: IProperty<String>): BeTextBox {
        // The validator is taken once per text box, so an override of
        // getRemotePortTextBoxValidator applies to boxes built afterwards.
        val remotePortTextBoxValidator = getRemotePortTextBoxValidator()
        val portTextBox = portProperty.textBox(lifetime)
            .withValidationRule(lifetime, remotePortTextBoxValidator)
        /* Report validation failures through [hasError] */
        portTextBox.validationResult.advise(lifetime) {
            // Any state other than validationPassed counts as an error, not only validationError.
            myHasError.set(it.state != ValidationStates.validationPassed)
        }

        return portTextBox
    }

    /**
     * Owns the cell that shows the local port box, a URL link or an error label, and wires three
     * triggers to it: status changes, port replacement and the read-only flag. Each trigger
     * replaces the grid's single element through setElement.
     */
    protected fun createLocalPortWithUrl(
        lifetime: Lifetime,
        remotePortValueTextBox: BeTextBox,
        nameTextBox: BeTextBox,
    ): BeGrid {
        val portUrlGrid: BeGrid = horizontalGrid {
        }
        // Refresh the row whenever the forwarding status changes:
        statusProperty.status.advise(lifetime) { portForwardingStatus ->
            reset()
            // reset runs before the cell is rebuilt, so the properties read by updatePortStatus
            // come from the current port.
            updatePortStatus(
                status = portForwardingStatus,
                remotePortValueTextBox = remotePortValueTextBox,
                localPortWithUrlGrid = portUrlGrid,
            )
        }

        // A port with an exposed configuration gets the exposed URL link. Any other port, or null,
        // re-renders the cell for the current status.
        forwardedPortProperty.advise(lifetime) { forwardedPort ->
            val isExposedPort = forwardedPort?.configuration?.isExposedPort ?: false
            if (isExposedPort) {
                updateRowAsExposed(
                    forwardPortValueTextBox = remotePortValueTextBox,
                    forwardToUrlGrid = portUrlGrid,
                )

            } else {
                updatePortStatus(
                    status = statusProperty.status.value,
                    remotePortValueTextBox = remotePortValueTextBox,
                    localPortWithUrlGrid = portUrlGrid,
                )
            }
        }

        // Runs each time the flag turns true, replacing whatever the status handlers put in the
        // cell; a later status or port change rebuilds the cell again.
        isReadOnlyProperty.whenTrue(lifetime) {
            updateRowAsReadonly(
                remotePortValueTextBox = remotePortValueTextBox,
                localPortWithUrlGrid = portUrlGrid,
                nameTextBox = nameTextBox,
            )
        }

        return portUrlGrid
    }

    /**
     * Blank [portString] passes. A [portString] that isn't a number or is
     * outside of the valid ports range fails with a corresponding message.
     */
    protected fun validatePortString(portString: String): ValidationCheckResult {
        // Blank text passes, so an empty field is not flagged; the validators and
        // advisePortValueUpdate treat blank as no port rather than as a value.
        if (portString.isBlank()) return ValidationCheckResult(states = ValidationStates.validationPassed)

        // Text that doesn't parse as an Int, including whitespace-padded digits or values beyond
        // the Int range, gets the not-a-number message.
        val port = portString.toIntOrNull()
        if (port == null) {
            val message = SplitBackendBundle.message(decryptString(-292743015, 292724448, 292734966))
            return ValidationCheckResult(message, states = ValidationStates.validationError)
        }
        // The out-of-range message receives the parsed port and the text of validPortsRange as its
        // arguments.
        if (!isPortNumberValid(port)) {
            val message = PlatformSplitBundle.message(
                decryptString(-292743016, -292729535, 292734966),
                port,
                PortForwardingConfiguration.validPortsRange.toString(),
            )
            return ValidationCheckResult(message, states = ValidationStates.validationError)
        }

        return ValidationCheckResult(states = ValidationStates.validationPassed)
    }

    /**
     * Open so subclasses can replace it. Only text that passed validatePortString and isn't blank
     * reaches parseInt, so parseInt can't throw here. For example, "8080" that passes the range
     * check still fails when a frontend port 8080 is already forwarded.
     */
    open fun getLocalPortTextBoxValidator(): (String) -> ValidationCheckResult = { string ->
        val validationCheckResult = validatePortString(string)
        if (validationCheckResult.states == ValidationStates.validationPassed && string.isNotBlank()) {
            val port = Integer.parseInt(string)
            if (isFrontendPortAlreadyForwarded(port)) {
                ValidationCheckResult(
                    SplitBackendBundle.message(decryptString(-1951798926, -1951809711, 1951806999)),
                    states = ValidationStates.validationError
                )
            } else {
                ValidationCheckResult(states = ValidationStates.validationPassed)
            }
        } else {
            validationCheckResult
        }
    }

    /**
     * Follows the same flow as the local validator but checks backend ports; it is used by the
     * remote port box that asLineInTable creates.
     */
    open fun getRemotePortTextBoxValidator(): (String) -> ValidationCheckResult = { string ->
        val validationCheckResult = validatePortString(string)
        if (validationCheckResult.states == ValidationStates.validationPassed && string.isNotBlank()) {
            val port = Integer.parseInt(string)
            if (isBackendPortAlreadyForwarded(port)) {
                ValidationCheckResult(
                    SplitBackendBundle.message(decryptString(-857431651, -857430701, 857439993)),
                    states = ValidationStates.validationError
                )
            } else {
                ValidationCheckResult(states = ValidationStates.validationPassed)
            }
        } else {
            validationCheckResult
        }
    }

    /**
     * @return `true` if there is already existing backend port
     * with corresponding number and `false` otherwise.
     *
     * @see ForwardedPortsFilter.filterBackendForwardedPorts
     */
    private fun isBackendPortAlreadyForwarded(port: Int): Boolean {
        // Looks up the manager for the application's controller session on every call, so each
        // validation reads the current list of ports.
        val manager = PerClientPortForwardingManager.getInstance(
            application.getControllerSession()
        )
        return ForwardedPortsFilter.filterBackendForwardedPorts(
            manager.ports,
            port
        ).isNotEmpty()
    }

    /**
     * @return `true` if there is already existing frontend port
     * with corresponding number and `false` otherwise.
     *
     * @see ForwardedPortsFilter.filterFrontendForwardedPorts
     */
    private fun isFrontendPortAlreadyForwarded(port: Int): Boolean {
        // Same lookup as isBackendPortAlreadyForwarded, filtered for frontend ports instead.
        val manager = PerClientPortForwardingManager.getInstance(
            application.getControllerSession()
        )
        return ForwardedPortsFilter.filterFrontendForwardedPorts(
            manager.ports,
            port
        ).isNotEmpty()
    }

    /**
     * Rebuilds the port cell and sets the status icon and tooltip for status. Icon and tooltip
     * start at the error defaults, and each branch sets both properties at its end.
     */
    private fun updatePortStatus(
        status: PortForwardingStatus,
        remotePortValueTextBox: BeTextBox,
        localPortWithUrlGrid: BeGrid,
    ) {
        // Defaults
        var newIcon: Icon = errorIcon
        var tooltip = errorTooltipMessage

        // These values are read once, so every branch works from the same snapshot.
        val forwardedPort = forwardedPortProperty.value
        val localPortValue = localPortValueProperty.value
        val remotePortValue = remotePortValueProperty.value

        when (status) {
            is PortForwardingStatus.Success -> {
                // Success shows a link and disables the remote box, so the remote port can't be
                // edited while it is forwarded.
                val urlLink = createLocalUrlLink(
                    lifetime = lifetime,
                    localPortValue = localPortValue,
                    remotePortValue = remotePortValue,
                )
                localPortWithUrlGrid.setElement(urlLink)
                remotePortValueTextBox.enabled.set(false)
                /* Update tooltip and icon to 'Success' state. The port's presentation may override both */
                forwardedPort?.let {
                    // A null presentation icon or tooltip falls back to the shared forwarded
                    // defaults.
                    newIcon = it.presentation.icon ?: forwardedIcon
                    tooltip = it.presentation.tooltip ?: forwardedStateTooltipMessage
                }
                tooltipProperty.set(tooltip)
                statusProperty.icon.set(newIcon)
            }

            is PortForwardingStatus.Pending -> {
                // Show a text box for the local port
                newIcon = status.defaultIcon
                // The pending tooltip comes from the status itself, given the current port, which
                // may be null.
                tooltip = status.getMessage(forwardedPort)

                // Each entry into Pending builds a new local port text box bound to the row
                // lifetime, and its validation result also drives hasError.
                val localPortTextBoxValidator = getLocalPortTextBoxValidator()
                localPortWithUrlGrid.setElement(
                    localPortValueProperty.textBox(lifetime).withValidationRule(
                        lifetime,
                        localPortTextBoxValidator
                    ).also {
                        it.validationResult.advise(lifetime) { validationResult ->
                            myHasError.set(validationResult.state != ValidationStates.validationPassed)
                        }
                    }
                )

                tooltipProperty.set(tooltip)
                statusProperty.icon.set(newIcon)
            }

            is PortForwardingStatus.Error -> {
                // Show the error message as a label
                tooltip = errorTooltipMessage
                // The shared error message is used both as the label and as the tooltip, and the
                // icon keeps the error default.
                localPortWithUrlGrid.setElement(tooltip.label())
                tooltipProperty.set(tooltip)
                statusProperty.icon.set(newIcon)
            }
        }
    }

    /**
     * Replaces the cell with a link built from the current local and remote values, then disables
     * the remote box, the cell grid and the name box; nothing in this class sets them enabled
     * again.
     */
    private fun updateRowAsReadonly(
        remotePortValueTextBox: BeTextBox,
        localPortWithUrlGrid: BeGrid,
        nameTextBox: BeTextBox,
    ) {
        tooltipProperty.set(readOnlyTooltipText)

        // Localhost input field becomes link
        val urlLink = createLocalUrlLink(
            lifetime = lifetime,
            localPortValue = localPortValueProperty.value,
            remotePortValue = remotePortValueProperty.value,
        )
        localPortWithUrlGrid.setElement(urlLink)
        // Setting up fields that we can type digits into as non-typable:
        remotePortValueTextBox.enabled.set(false)
        localPortWithUrlGrid.enabled.set(false)
        /* Name editing is disabled as well */
        nameTextBox.enabled.set(false)
    }

    /**
     * Only UrlExposure configurations change anything; for any other or missing configuration the
     * row is left as it is. The exposed URL is written into localPortValueProperty first, so it
     * serves as both the link text and the link target, and then both inputs are disabled.
     */
    private fun updateRowAsExposed(
        forwardPortValueTextBox: BeTextBox,
        forwardToUrlGrid: BeGrid,
    ) {
        val urlConfiguration = forwardedPortProperty.value
            ?.configuration as? PortConfiguration.UrlExposure
            ?: return
        localPortValueProperty.set(urlConfiguration.exposedUrl)
        forwardToUrlGrid.setElement(
            localPortValueProperty.value
                .link(
                    lifetime,
                    urlConfiguration.exposedUrl,
                )
        )
        // Setting up fields that we can type digits into as non-typable:
        forwardPortValueTextBox.enabled.set(false)
        forwardToUrlGrid.enabled.set(false)
    }

    /**
     * Shared by all rows: the string tables, logger, localized texts and icons, initialized once
     * when the companion is first used.
     */
    companion object {

        // Encoded string table and the cache of entries already decoded by decryptString
        private val encryptedStrings: Array<String?> = decodeStringTable()
        /**
         * Has 39 slots, matching the table built by decodeStringTable. Both tables are declared
         * before the localized messages below, which call decryptString during companion
         * initialization; moving the tables lower would make those calls hit uninitialized tables.
         */
        private val decryptedStrings = arrayOfNulls<String>(39)

        private val logger = logger<Companion>()


        //region Localization
        private val errorTooltipMessage =
            SplitBackendBundle.message(decryptString(-293645443, -293650894, 293637156))
        /**
         * errorIcon is the starting icon in updatePortStatus, and forwardedIcon with the forwarded
         * tooltip are the Success fallbacks when a presentation supplies none.
         */
        private val errorIcon: Icon = AllIcons.General.BalloonError
        private val forwardedStateTooltipMessage =
            SplitBackendBundle.message(decryptString(-293645445, 293643872, 293637156))
        private val forwardedIcon: Icon = AllIcons.General.InspectionsOK
        private val readOnlyTooltipText =
            SplitBackendBundle.message(decryptString(-293645447, 293650844, 293637156))
        //endregion

        private fun isPortNumberValid(port: Int): Boolean =
            port in PortForwardingConfiguration.validPortsRange

        /**
         * Splits the encoded blobs into length-prefixed chunks and unmasks each
         * chunk with its blob's key.
         */
        private fun decodeStringTable(): Array<String?> {
            // Fills slots in the order the chunks appear across the two blobs, one slot per
            // decoded chunk.
            val table = arrayOfNulls<String>(39)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            var chunkLength = 8
            var key = 116
            // Starts at -1 because each pass increments position before reading, so the first
            // chunk is read from index 0 with length 8, covering chars 0 to 7, after which
            // position is 8.
            var position = -1
            var lastBlob = false
            while (true) {
                position++
                val chars = blob.substring(position, position + chunkLength).toCharArray()
                var i = 0
                do {
                    // Each char is XORed with the blob's key combined with a mask that cycles
                    // every 7 positions, so equal chars at different offsets decode differently.
                    val mask = when (i % 7) {
                        0 -> 49
                        1 -> 96
                        2 -> 114
                        3 -> 38
                        4 -> 127
                        5 -> 16
                        else -> 33
                    }
                    chars[i] = (chars[i].code xor (key xor mask)).toChar()
                    i++
                } while (i < chars.size)
                // Entries are interned, and count advances by one per chunk.
                table[count++] = String(chars).intern()
                position += chunkLength
                if (position < blobLength) {
                    // Every later chunk in a blob is preceded by one char whose code is its
                    // length. The loop's increment then steps past that char, so a prefix at index
                    // 8 puts the next chunk at index 9.
                    chunkLength = blob[position].code
                    continue
                }
                // Once the first blob is used up, the second is processed with its own first-chunk
                // length and key, and the loop ends when the second blob is used up.
                if (lastBlob) break
                // Continue with the second blob
                blob = ""
                blobLength = blob.length
                chunkLength = 13
                key = 103
                position = -1
                lastBlob = true
            }
            return table
        }

        /**
         * Decodes the table entry selected by [slotSeed] and [salt], using
         * [keySeed] and [salt] for the rolling keys, and caches the result.
         */
        private fun decryptString(slotSeed: Int, keySeed: Int, salt: Int): String {
            // The slot is the low 16 bits of the XOR of the seed, the salt and a constant; it
            // indexes both the encoded table and the cache, so it has to be below 39.
            val slot = (slotSeed xor salt xor 0xffffdf7b.toInt()) and 0xffff
            // Cached entries are returned without decoding them again.
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The low byte of the first encoded char selects an offset from this table, and 255
            // falls to the else branch.
            val offset = when (chars[0].code and 0xff) {
                0 -> 196; 1 -> 227; 2 -> 84; 3 -> 85; 4 -> 152; 5 -> 159; 6 -> 20; 7 -> 232; 8 -> 249; 9 -> 57
                10 -> 36; 11 -> 45; 12 -> 243; 13 -> 173; 14 -> 123; 15 -> 213; 16 -> 39; 17 -> 107; 18 -> 124; 19 -> 9
                20 -> 222; 21 -> 59; 22 -> 176; 23 -> 197; 24 -> 79; 25 -> 150; 26 -> 74; 27 -> 164; 28 -> 250; 29 -> 247
                30 -> 114; 31 -> 148; 32 -> 110; 33 -> 203; 34 -> 223; 35 -> 177; 36 -> 76; 37 -> 166; 38 -> 13; 39 -> 179
                40 -> 121; 41 -> 58; 42 -> 55; 43 -> 170; 44 -> 136; 45 -> 17; 46 -> 182; 47 -> 6; 48 -> 23; 49 -> 215
                50 -> 216; 51 -> 160; 52 -> 83; 53 -> 217; 54 -> 22; 55 -> 212; 56 -> 131; 57 -> 109; 58 -> 190; 59 -> 127
                60 -> 1; 61 -> 218; 62 -> 208; 63 -> 171; 64 -> 16; 65 -> 51; 66 -> 233; 67 -> 96; 68 -> 194; 69 -> 153
                70 -> 31; 71 -> 234; 72 -> 87; 73 -> 191; 74 -> 133; 75 -> 184; 76 -> 101; 77 -> 113; 78 -> 252; 79 -> 251
                80 -> 100; 81 -> 70; 82 -> 67; 83 -> 137; 84 -> 7; 85 -> 71; 86 -> 193; 87 -> 183; 88 -> 198; 89 -> 103
                90 -> 253; 91 -> 221; 92 -> 238; 93 -> 162; 94 -> 8; 95 -> 132; 96 -> 138; 97 -> 47; 98 -> 122; 99 -> 48
                100 -> 77; 101 -> 25; 102 -> 143; 103 -> 5; 104 -> 37; 105 -> 158; 106 -> 88; 107 -> 0; 108 -> 82; 109 -> 21
                110 -> 255; 111 -> 32; 112 -> 68; 113 -> 38; 114 -> 187; 115 -> 219; 116 -> 120; 117 -> 29; 118 -> 220; 119 -> 119
                120 -> 106; 121 -> 168; 122 -> 254; 123 -> 50; 124 -> 156; 125 -> 94; 126 -> 61; 127 -> 40; 128 -> 93; 129 -> 147
                130 -> 145; 131 -> 239; 132 -> 95; 133 -> 89; 134 -> 2; 135 -> 118; 136 -> 69; 137 -> 214; 138 -> 210; 139 -> 92
                140 -> 73; 141 -> 181; 142 -> 3; 143 -> 4; 144 -> 115; 145 -> 231; 146 -> 195; 147 -> 117; 148 -> 53; 149 -> 56
                150 -> 157; 151 -> 86; 152 -> 151; 153 -> 209; 154 -> 224; 155 -> 241; 156 -> 172; 157 -> 146; 158 -> 129; 159 -> 14
                160 -> 15; 161 -> 188; 162 -> 175; 163 -> 99; 164 -> 46; 165 -> 111; 166 -> 140; 167 -> 27; 168 -> 240; 169 -> 189
                170 -> 180; 171 -> 204; 172 -> 228; 173 -> 126; 174 -> 104; 175 -> 206; 176 -> 112; 177 -> 116; 178 -> 149; 179 -> 205
                180 -> 34; 181 -> 225; 182 -> 42; 183 -> 102; 184 -> 161; 185 -> 142; 186 -> 41; 187 -> 33; 188 -> 134; 189 -> 63
                190 -> 91; 191 -> 18; 192 -> 246; 193 -> 135; 194 -> 75; 195 -> 202; 196 -> 230; 197 -> 199; 198 -> 97; 199 -> 165
                200 -> 235; 201 -> 130; 202 -> 185; 203 -> 78; 204 -> 242; 205 -> 60; 206 -> 81; 207 -> 52; 208 -> 237; 209 -> 49
                210 -> 163; 211 -> 245; 212 -> 10; 213 -> 226; 214 -> 167; 215 -> 19; 216 -> 155; 217 -> 105; 218 -> 12; 219 -> 248
                220 -> 64; 221 -> 186; 222 -> 200; 223 -> 90; 224 -> 229; 225 -> 98; 226 -> 11; 227 -> 54; 228 -> 211; 229 -> 35
                230 -> 192; 231 -> 26; 232 -> 174; 233 -> 178; 234 -> 66; 235 -> 108; 236 -> 201; 237 -> 44; 238 -> 62; 239 -> 24
                240 -> 169; 241 -> 28; 242 -> 154; 243 -> 244; 244 -> 65; 245 -> 80; 246 -> 125; 247 -> 144; 248 -> 207; 249 -> 139
                250 -> 30; 251 -> 236; 252 -> 128; 253 -> 43; 254 -> 72
                else -> 141
            }
            // The two key bytes are the low byte and the second byte of keySeed XOR salt, each
            // reduced by the offset modulo 256; for example, a byte of 10 with an offset of 20
            // gives -10, which is corrected to 246.
            val seed = keySeed xor salt
            var evenKey = (seed and 0xff) - offset
            if (evenKey < 0) evenKey += 256
            var oddKey = ((seed and 0xffff) ushr 8) - offset
            if (oddKey < 0) oddKey += 256
            // Even and odd positions use separate keys. After each char is decoded, its key is
            // rotated right by 3 within 8 bits and XORed with the decoded char, so each char
            // depends on every earlier char of the same parity and decoding must run from front to
            // back.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interned and stored in the cache slot before it is returned.
            val decoded = String(chars).intern()
            decryptedStrings[slot] = decoded
            return decoded
        }
    }
}
