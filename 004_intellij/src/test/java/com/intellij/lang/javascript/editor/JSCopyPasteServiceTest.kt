package com.intellij.lang.javascript.editor

import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class JSCopyPasteServiceTest {
  @Test
  fun batchesTwoRequestsOfAPasteIntoItsUndoStep(@TempDir dir: Path) {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    try {
      val file = PsiManager.getInstance(project).findFile(
        LocalFileSystem.getInstance().findFileByNioFile(Files.writeString(dir.resolve("a.ts"), "let a = 1;"))!!)!!
      val service = project.getService(JSCopyPasteService::class.java)
      val processor = CommandProcessor.getInstance()
      // One count per scheduled request.
      val applied = CountDownLatch(2)
      val commands = ArrayList<CommandProcessor.Command?>()
      val changes = ArrayList<List<String>>()
      fun schedule(change: String) = service.scheduleOnPasteProcessing(file, "Fixing imports", "Paste", { listOf(change) }) {
        // The callbacks can run on another thread, so the shared lists are guarded.
        synchronized(commands) {
          commands.add(processor.currentCommand)
          changes.add(it)
        }
        applied.countDown()
      }

      val pasteGroup = Any()
      var paste: CommandProcessor.Command? = null
      // Both requests are scheduled inside one command, with pasteGroup as its group.
      processor.executeCommand(project, {
        paste = processor.currentCommand
        schedule("import a")
        schedule("import b")
      }, "Paste", pasteGroup)

      // The changes are applied later, so the test waits up to 10 seconds for both.
      assert(applied.await(10, TimeUnit.SECONDS))
      // The changes are applied in the order they were scheduled.
      assertEquals(listOf(listOf("import a"), listOf("import b")), changes)
      assertNotNull(commands[0])
      // Both changes are applied in one command, with the paste's group and undo step, so one undo
      // reverts the paste and its imports.
      assertSame(commands[0], commands[1])
      assertSame(pasteGroup, commands[0]!!.groupId)
      assertEquals(paste!!.undoStep, commands[0]!!.undoStep)
    }
    finally {
      ProjectManager.getInstance().closeAndDispose(project)
    }
  }
}
