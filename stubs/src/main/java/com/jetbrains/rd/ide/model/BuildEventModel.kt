// Stand-in for the host's protocol models of build events (rd.ide.model): only the members this project calls.
package com.jetbrains.rd.ide.model

/** A build event as a client's build view gets it. */
sealed class BuildEventModel {
  abstract val buildId: Long
  abstract val eventId: Long
  abstract val parentId: Long?
  abstract val eventTime: Long
  abstract val message: String
}

data class BuildDescriptorModel(
  val id: Long, val title: String, val workingDir: String, val startTime: Long,
  val activateToolWindowWhenAdded: Boolean?, val activateToolWindowWhenFailed: Boolean?, val autoFocusContent: Boolean?,
)

enum class BuildResultKindModel { Success, Failure, Skipped, Other }

enum class MessageEventKind { Error, Warning, Info, Statistics, Simple }

data class FilePositionModel(val path: String, val line: Int, val column: Int)

data class StartBuildEventModel(
  val descriptor: BuildDescriptorModel, val consoleTextControlId: TextControlId?, override val buildId: Long, override val eventId: Long,
  override val parentId: Long?, override val eventTime: Long, override val message: String,
) : BuildEventModel()

data class StartEventModel(
  override val buildId: Long, override val eventId: Long, override val parentId: Long?, override val eventTime: Long, override val message: String,
) : BuildEventModel()

data class FinishBuildEventModel(
  val resultKindModel: BuildResultKindModel, override val buildId: Long, override val eventId: Long, override val parentId: Long?,
  override val eventTime: Long, override val message: String,
) : BuildEventModel()

data class FinishEventModel(
  val resultKindModel: BuildResultKindModel, override val buildId: Long, override val eventId: Long, override val parentId: Long?,
  override val eventTime: Long, override val message: String,
) : BuildEventModel()

data class MessageEventModel(
  val kind: MessageEventKind, val group: String, val navigatable: FilePositionModel?, val details: String?,
  override val buildId: Long, override val eventId: Long, override val parentId: Long?, override val eventTime: Long, override val message: String,
) : BuildEventModel()

data class OutputBuildEventModel(
  val stdOut: Boolean, override val buildId: Long, override val eventId: Long, override val parentId: Long?, override val eventTime: Long,
  override val message: String,
) : BuildEventModel()

data class ProgressBuildEventModel(
  val total: Long, val progress: Long, val unit: String, override val buildId: Long, override val eventId: Long, override val parentId: Long?,
  override val eventTime: Long, override val message: String,
) : BuildEventModel()

data class PlainBuildEventModel(
  override val buildId: Long, override val eventId: Long, override val parentId: Long?, override val eventTime: Long, override val message: String,
) : BuildEventModel()
