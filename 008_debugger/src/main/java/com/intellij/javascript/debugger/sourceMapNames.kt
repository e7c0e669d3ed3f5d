package com.intellij.javascript.debugger

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.util.containers.MultiMap
import org.jetbrains.debugger.sourcemap.MappingEntry
import org.jetbrains.debugger.sourcemap.Mappings
import org.jetbrains.debugger.sourcemap.SourceMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Logs under the ChromeEvaluator category, not this file's name.
 */
private val LOG = Logger.getInstance("#com.intellij.javascript.debugger.ChromeEvaluator")

/**
 * Files each mapping entry whose source column lies in [column, endColumn] under the script or URL
 * that is current when it is processed.
 */
class MappingEntryProcessor(private val column: Int,
                            private val endColumn: Int,
                            private val scriptToMappings: MultiMap<Any, MappingEntry>,
                            private val currentScriptOrUrl: AtomicReference<Any?>) {
  fun processIterable(entries: Iterable<MappingEntry>) {
    // Nothing is filed while no script or URL is current.
    val key = currentScriptOrUrl.get() ?: return
    for (entry in entries) {
      // Both ends are included: columns 3 to 5 take the entries at 3, 4 and 5.
      if (entry.sourceColumn in column..endColumn) {
        scriptToMappings.putValue(key, entry)
      }
    }
  }
}

/**
 * The identifier that starts at the generated position of the first mapping, read from the
 * generated script's document; null where there is none.
 */
fun computeGeneratedName(element: PsiElement, document: Document, sourceMap: SourceMap, mappings: List<MappingEntry>): String? {
  // Only the first mapping is used. The rest are ignored.
  val entry = mappings.firstOrNull() ?: return null
  // A line outside the document gives null, where a line offset lookup would otherwise fail.
  if (entry.generatedLine < 0 || entry.generatedLine >= document.lineCount) return null
  val text = document.charsSequence
  // A column past the line end leaves end equal to start, so the result is null and no character
  // is read.
  val start = document.getLineStartOffset(entry.generatedLine) + entry.generatedColumn
  var end = start
  // Only the generated line is scanned, so the name always stops at the line end.
  while (end < document.getLineEndOffset(entry.generatedLine) && Character.isJavaIdentifierPart(text[end])) end++
  return if (end > start && Character.isJavaIdentifierStart(text[start])) text.substring(start, end) else null
}

fun warnSeveralMapping(element: PsiElement) {
  LOG.warn("Several generated names are mapped to " + element.text + ", no source-map name is offered")
}

/** The names of a source file mapped to those of the script generated from it through its source map. */
class JavaScriptNameMapper(val document: Document,
                           val generatedDocument: Document,
                           val mappings: Mappings,
                           val sourceMap: SourceMap,
                           val generatedFile: VirtualFile) : NameMapper
