package com.intellij.lang.typescript.compiler

import com.google.gson.JsonParser
import com.intellij.lang.javascript.service.JSLanguageServiceExecutor
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompletionsCommand
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptInlayHintsCommand
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptCompletionResponse
import com.intellij.lang.typescript.editing.TypeScriptInlayHintsPreferences
import com.intellij.lang.typescript.editing.TypeScriptInlayHintsSettings
import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import io.opentelemetry.api.trace.Span
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class TypeScriptCompletionItemsTest {
  @TempDir
  lateinit var dir: Path
  private val project: Project by lazy { ProjectManager.getInstance().loadAndOpenProject(dir.toString()) }
  private val sent = ArrayList<JSLanguageServiceObject>()
  private var service: TypeScriptCompilerService? = null

  /** A service whose server process answers each command with the JSON the test gives. */
  private fun serviceAnswering(answer: String): TypeScriptCompilerService {
    val process = object : JSLanguageServiceExecutor {
      // Reporting the process as started and valid lets the service send commands without starting
      // a real server.
      override val state = JSLanguageServiceExecutor.State.STARTED
      override val isValid = true
      override suspend fun executeSuspending(command: JSLanguageServiceObject): JSLanguageServiceExecutor.Result {
        sent.add(command)
        // Every command gets the same answer, and each command is recorded in sent.
        return JSLanguageServiceExecutor.Result(JSLanguageServiceAnswer(JsonParser.parseString(answer).asJsonObject))
      }
      override fun dispose() {}
    }
    return object : TypeScriptCompilerService(project) {
      /**
       * The service's queue is replaced by the fake process.
       */
      override fun createLanguageServiceQueue(): JSLanguageServiceExecutor = process
    }.also { service = it }
  }

  private fun file(): Pair<VirtualFile, Document> {
    val file = LocalFileSystem.getInstance().findFileByNioFile(Files.writeString(dir.resolve("a.ts"), "const n = 1;\nn.to"))!!
    return file to FileDocumentManager.getInstance().getDocument(file)!!
  }

  @AfterEach
  fun close() {
    // The preferences are global, so they are reset to keep other tests unaffected.
    TypeScriptInlayHintsSettings.preferences = TypeScriptInlayHintsPreferences()
    // The service is disposed before its project is closed.
    service?.let { Disposer.dispose(it) }
    ProjectManager.getInstance().closeAndDispose(project)
  }

  @Test
  fun readsCompletionItemsFromTheServiceAnswer() {
    val service = serviceAnswering("""{"success": true, "body": [{"name": "toFixed", "kind": "method"}, {"name": "toString", "kind": "method"}]}""")
    val (file, document) = file()

    val items = runBlocking { service.completionItemsFor(file, document, document.textLength) }!!

    assertEquals(listOf("toFixed", "toString"), items.map { it.name })
    val command = sent.single() as TypeScriptCompletionsCommand
    assertEquals(listOf("completions", 2, 5), listOf(command.command, command.arguments.line, command.arguments.offset))
  }

  @Test
  fun resolvesTheDetailsOfACompletionItem() {
    val service = serviceAnswering("""{"success": true, "body": [{"name": "toFixed", "kind": "method", "kindModifiers": "declare"}]}""")
    val (file, document) = file()
    // Only the name is given; kind and modifiers must come from the answer.
    val entry = TypeScriptCompletionResponse.CompletionEntryDetails().apply { name = "toFixed" }

    val details = runBlocking { service.resolveCompletionItem(Span.getInvalid(), entry, file, document, document.textLength) }!!

    assertEquals(listOf("toFixed", "method", "declare"), listOf(details.name, details.kind, details.kindModifiers))
    // Exactly one command is sent for the details.
    assertEquals("completionEntryDetails", (sent.single() as TypeScriptServiceQueueCommand<*, *>).command)
  }

  @Test
  fun asksForInlayHintsOnceAKindIsSwitchedOn() {
    val service = serviceAnswering(
      """{"success": true, "body": [{"text": "digits:", "position": {"line": 2, "offset": 11}, "kind": "Parameter", "whitespaceAfter": true}]}""")
    val psiFile = PsiManager.getInstance(project).findFile(file().first)!!
    // Parameter-name hints are switched on before asking.
    TypeScriptInlayHintsSettings.preferences = TypeScriptInlayHintsPreferences(parameterNames = true)

    // The range 0 to 17 is the whole file.
    val hints = runBlocking { service.inlayHintsFor(psiFile, TextRange(0, 17)) }!!

    // The offset from the answer is kept as it is.
    assertEquals(listOf("digits:", "Parameter", 11), hints.map { listOf(it.text, it.kind, it.position?.offset) }.single())
    val command = sent.single() as TypeScriptInlayHintsCommand
    // The range is sent with a 1-based start, so start 0 goes out as 1 and length 17 is the whole
    // text.
    assertEquals(listOf(1, 17), listOf(command.arguments.start, command.arguments.length))
  }
}
