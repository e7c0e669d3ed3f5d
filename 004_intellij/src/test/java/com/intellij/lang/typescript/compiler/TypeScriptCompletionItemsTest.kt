package com.intellij.lang.typescript.compiler

import com.google.gson.JsonParser
import com.intellij.lang.javascript.service.JSLanguageServiceExecutor
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompletionsCommand
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.LocalFileSystem
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class TypeScriptCompletionItemsTest {
  @Test
  fun readsCompletionItemsFromTheServiceAnswer(@TempDir dir: Path) {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val sent = ArrayList<JSLanguageServiceObject>()
    // the server's process, answering each command with the JSON the test gives
    val process = object : JSLanguageServiceExecutor {
      override val state = JSLanguageServiceExecutor.State.STARTED
      override val isValid = true
      override suspend fun executeSuspending(command: JSLanguageServiceObject): JSLanguageServiceExecutor.Result {
        sent.add(command)
        return JSLanguageServiceExecutor.Result(JSLanguageServiceAnswer(JsonParser.parseString(
          """{"success": true, "body": [{"name": "toFixed", "kind": "method"}, {"name": "toString", "kind": "method"}]}""").asJsonObject))
      }
      override fun dispose() {}
    }
    val service = object : TypeScriptCompilerService(project) {
      override fun createLanguageServiceQueue(): JSLanguageServiceExecutor = process
    }
    try {
      val file = LocalFileSystem.getInstance().findFileByNioFile(Files.writeString(dir.resolve("a.ts"), "const n = 1;\nn.to"))!!
      val document = FileDocumentManager.getInstance().getDocument(file)!!

      val items = runBlocking { service.completionItemsFor(file, document, document.textLength) }!!

      assertEquals(listOf("toFixed", "toString"), items.map { it.name })
      val command = sent.single() as TypeScriptCompletionsCommand
      assertEquals(listOf("completions", 2, 5), listOf(command.command, command.arguments.line, command.arguments.offset))
    }
    finally {
      Disposer.dispose(service)
      ProjectManager.getInstance().closeAndDispose(project)
    }
  }
}
