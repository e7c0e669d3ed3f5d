package com.jetbrains.rdserver.build

import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.FilePosition
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.MessageEventResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.pom.Navigatable
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class BuildEventModelTest {
  @Test
  fun buildEventsBecomeTheirModelsWithOneIdPerObject(@TempDir dir: Path) {
    val project = ProjectImpl(dir)
    // A start time of 5 and autofocus turned on give the descriptor values whose transfer is
    // checked below.
    val descriptor = DefaultBuildDescriptor("build", "Build", dir.toString(), 5L).apply { isAutoFocusContent = true }
    val start = object : StartBuildEvent {
      // Event ids here are plain strings; the models get their own ids, so only relations between
      // ids are checked.
      override val id: Any = "start"
      override val parentId: Any? = null
      override val eventTime = 10L
      override val message = "started"
      override val buildDescriptor = descriptor
    }
    // The file is written to disk because findFileByPath finds only existing files and otherwise
    // returns null.
    val source = Files.writeString(dir.resolve("A.java"), "class A {}")
    val file = LocalFileSystem.getInstance().findFileByPath(source.toString())!!
    val error = object : MessageEvent {
      override val id: Any = "error"
      override val parentId: Any? = "start"
      override val eventTime = 11L
      override val message = "cannot find symbol"
      override val kind = MessageEvent.Kind.ERROR
      override val group = "javac"
      override val result = object : MessageEventResult {
        override val kind = MessageEvent.Kind.ERROR
        override val details = "details"
      }

      override fun getNavigatable(project: Project): Navigatable = FileNavigatable(FilePosition(file, 2, 4))
    }
    val finish = object : FinishBuildEvent {
      override val id: Any = "finish"
      override val parentId: Any? = "start"
      override val eventTime = 12L
      override val message = "failed"
      override val result = object : FailureResult {}
    }

    // "build" is the build id passed with every event of this build.
    val startModel = start.toProtocolModel(project, "build") as StartBuildEventModel
    val errorModel = error.toProtocolModel(project, "build") as MessageEventModel
    val finishModel = finish.toProtocolModel(project, "build") as FinishBuildEventModel

    // The start model and its descriptor carry the same build id.
    assertEquals(startModel.buildId, startModel.descriptor.id)
    assertEquals(true, startModel.descriptor.autoFocusContent)
    assertEquals(null, startModel.parentId)
    // A parent id resolves to the model id of the parent event, and distinct events get distinct
    // ids.
    assertEquals(startModel.eventId, errorModel.parentId)
    assertNotEquals(startModel.eventId, errorModel.eventId)
    assertEquals(MessageEventKind.Error, errorModel.kind)
    assertEquals(FilePositionModel(file.path, 2, 4), errorModel.navigatable)
    assertEquals("details", errorModel.details)
    assertEquals(BuildResultKindModel.Failure, finishModel.resultKindModel)
    assertEquals(startModel.eventId, finishModel.parentId)
  }
}
