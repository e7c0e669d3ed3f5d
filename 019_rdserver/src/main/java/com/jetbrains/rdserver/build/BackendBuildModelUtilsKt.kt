/*
 * Converts IntelliJ build-tool events into rd protocol models, so build output can be sent over
 * the protocol. The public extension chooses a model class by event subtype. Each model gets the
 * same common fields: build id, event id, parent id, event time and message. Every id object
 * becomes a Long through the project's ThreadSafeIdHolder service. Private helpers map
 * descriptors, navigatables, message kinds and results, and logIfNull supplies a fallback parent
 * id for message events.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.BuildDescriptor
import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.EventResult
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.FinishEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.MessageEvent.Kind
import com.intellij.build.events.OutputBuildEvent
import com.intellij.build.events.ProgressBuildEvent
import com.intellij.build.events.SkippedResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.build.events.StartEvent
import com.intellij.build.events.SuccessResult
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable
import com.jetbrains.rd.ide.model.BuildDescriptorModel
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.FinishEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.OutputBuildEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.ProgressBuildEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.ide.model.StartEventModel
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.codeWithMe.ThreadSafeIdHolder

/**
 * buildId is converted on its own, separate from the event's ids, so every model from one build
 * carries the same converted build id. consoleTextControlId is used only by the StartBuildEvent
 * branch.
 */
public fun BuildEvent.toProtocolModel(
    project: Project,
    buildId: Any,
    consoleTextControlId: TextControlId? = null,
): BuildEventModel {
    // The order of the branches matters because StartBuildEvent extends StartEvent and
    // FinishBuildEvent extends FinishEvent. If a general branch came first, build-level events
    // would lose their descriptor, their console id or their build-level model type.
    return when (val event = this) {
        is StartBuildEvent -> {
            // A null parentId stays null here. Only a non-null parent object is passed to
            // getIdFrom.
            StartBuildEventModel(
                descriptor = toProtocolModel(event.buildDescriptor, project),
                consoleTextControlId = consoleTextControlId,
                buildId = project.getIdFrom(buildId),
                eventId = project.getIdFrom(event.id),
                parentId = event.parentId?.let { project.getIdFrom(it) },
                eventTime = event.eventTime,
                message = event.message,
            )
        }

        is StartEvent -> {
            StartEventModel(
                buildId = project.getIdFrom(buildId),
                eventId = project.getIdFrom(event.id),
                parentId = event.parentId?.let { project.getIdFrom(it) },
                eventTime = event.eventTime,
                message = event.message,
            )
        }

        is FinishBuildEvent -> {
            FinishBuildEventModel(
                resultKindModel = toProtocolModel(event.result),
                buildId = project.getIdFrom(buildId),
                eventId = project.getIdFrom(event.id),
                parentId = event.parentId?.let { project.getIdFrom(it) },
                eventTime = event.eventTime,
                message = event.message,
            )
        }

        is FinishEvent -> {
            FinishEventModel(
                resultKindModel = toProtocolModel(event.result),
                buildId = project.getIdFrom(buildId),
                eventId = project.getIdFrom(event.id),
                parentId = event.parentId?.let { project.getIdFrom(it) },
                eventTime = event.eventTime,
                message = event.message,
            )
        }

        is MessageEvent -> {
            // Here a missing parent is not kept as null. logIfNull logs an error and substitutes
            // the Int 0, which getIdFrom then converts like any other id object. The navigatable
            // becomes a file position only when it is a FileNavigatable with a descriptor,
            // otherwise it is null. The details are read from the event's result.
            MessageEventModel(
                kind = toProtocolModel(event.kind),
                group = event.group,
                navigatable = event.getNavigatable(project)?.let { toProtocolModel(it) },
                details = event.result.details,
                buildId = project.getIdFrom(buildId),
                eventId = project.getIdFrom(event.id),
                parentId = project.getIdFrom(logIfNull(event.parentId, 0)),
                eventTime = event.eventTime,
                message = event.message,
            )
        }

        is OutputBuildEvent -> {
            OutputBuildEventModel(
                stdOut = event.isStdOut,
                buildId = project.getIdFrom(buildId),
                eventId = project.getIdFrom(event.id),
                parentId = event.parentId?.let { project.getIdFrom(it) },
                eventTime = event.eventTime,
                message = event.message,
            )
        }

        is ProgressBuildEvent -> {
            ProgressBuildEventModel(
                total = event.total,
                progress = event.progress,
                unit = event.unit,
                buildId = project.getIdFrom(buildId),
                eventId = project.getIdFrom(event.id),
                parentId = event.parentId?.let { project.getIdFrom(it) },
                eventTime = event.eventTime,
                message = event.message,
            )
        }

        else -> {
            // This is the fallback for any event type not matched above. It carries only the
            // common fields, so subtype-specific data is dropped.
            PlainBuildEventModel(
                buildId = project.getIdFrom(buildId),
                eventId = project.getIdFrom(event.id),
                parentId = event.parentId?.let { project.getIdFrom(it) },
                eventTime = event.eventTime,
                message = event.message,
            )
        }
    }
}

/**
 * All id conversions in this file go through this one lookup, so the numbers depend entirely on
 * what ThreadSafeIdHolder.getId returns for a given object.
 */
private fun Project.getIdFrom(value: Any): Long = service<ThreadSafeIdHolder>().getId(value)

/**
 * This returns null for any navigatable that is not a FileNavigatable, and for a FileNavigatable
 * whose fileDescriptor is null.
 */
private fun toProtocolModel(navigatable: Navigatable): FilePositionModel? {
    // The file path, line and column are copied unchanged from the descriptor, with no adjustment.
    return (navigatable as? FileNavigatable)?.fileDescriptor?.let { openFileDescriptor ->
        FilePositionModel(openFileDescriptor.file.path, openFileDescriptor.line, openFileDescriptor.column)
    }
}

/**
 * Each Kind constant maps to the MessageEventKind of the same meaning, one to one.
 */
private fun toProtocolModel(kind: Kind): MessageEventKind {
    return when (kind) {
        Kind.ERROR -> MessageEventKind.Error
        Kind.WARNING -> MessageEventKind.Warning
        Kind.INFO -> MessageEventKind.Info
        Kind.STATISTICS -> MessageEventKind.Statistics
        Kind.SIMPLE -> MessageEventKind.Simple
    }
}

private fun toProtocolModel(result: EventResult): BuildResultKindModel {
    // Any result other than success, failure or skipped maps to Other, so those results lose their
    // details in the model.
    return when (result) {
        is SuccessResult -> BuildResultKindModel.Success
        is FailureResult -> BuildResultKindModel.Failure
        is SkippedResult -> BuildResultKindModel.Skipped
        else -> BuildResultKindModel.Other
    }
}

private fun toProtocolModel(buildDescriptor: BuildDescriptor, project: Project): BuildDescriptorModel {
    // Only DefaultBuildDescriptor exposes the tool-window and auto-focus flags. For any other
    // descriptor the last three arguments are null.
    val defaultDescriptor = buildDescriptor as? DefaultBuildDescriptor
    return BuildDescriptorModel(
        project.getIdFrom(buildDescriptor.id),
        buildDescriptor.title,
        buildDescriptor.workingDir,
        buildDescriptor.startTime,
        defaultDescriptor?.isActivateToolWindowWhenAdded,
        defaultDescriptor?.isActivateToolWindowWhenFailed,
        defaultDescriptor?.isAutoFocusContent,
    )
}

// Returns the value, or logs an error and falls back to the default when it is null.
private fun <T> logIfNull(value: T?, defaultValue: T): T {
    // The error is logged under the BuildHost logger category. In this file the only caller is the
    // MessageEvent branch, which passes 0 as the default.
    if (value == null) {
        Logger.getInstance(BuildHost::class.java).error("Unexpected null value")
        return defaultValue
    }
    return value
}
