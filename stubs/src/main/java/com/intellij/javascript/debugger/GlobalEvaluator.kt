// Stand-in for the host's JavaScript debugger evaluator of the console's evaluation document: only the members this project calls.
package com.intellij.javascript.debugger

import com.intellij.execution.console.LanguageConsoleView
import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.TextRange
import org.jetbrains.debugger.values.Value
import java.util.concurrent.CopyOnWriteArrayList

class GlobalEvaluator {
  val values: EvaluatedValues = EvaluatedValues()

  @Volatile
  var evaluationDocument: Document? = null

  fun isDocumentForEvaluation(document: Document): Boolean = document === evaluationDocument

  /** Keeps the value under the expression's text, so that it can be inspected later. */
  fun printAndStoreValueToInspect(value: Value, expression: String, contentType: ConsoleViewContentType, console: LanguageConsoleView) {
    // contentType and console are ignored, so nothing is printed here, unlike the host.
    values.add(expression, value)
  }

  /** The values printed into the evaluation document, each with its range there. */
  class EvaluatedValues {
    private val ranges = CopyOnWriteArrayList<Pair<TextRange, Pair<String, Value>>>()
    private var length = 0

    fun add(expression: String, value: Value) {
      val text = value.valueString ?: ""
      ranges.add(TextRange(length, length + text.length) to (expression to value))
      length += text.length + 1
    }

    fun getRangeIndex(offset: Int): Int = ranges.indexOfFirst { offset >= it.first.startOffset && offset < it.first.endOffset }

    fun createRange(index: Int): TextRange = ranges[index].first

    fun getValueByIndex(index: Int): Pair<String, Value>? = ranges.getOrNull(index)?.second
  }
}
