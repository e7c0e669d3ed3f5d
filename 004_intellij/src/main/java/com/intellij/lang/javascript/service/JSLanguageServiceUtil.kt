package com.intellij.lang.javascript.service

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter
import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

object JSLanguageServiceUtil {
  /** The system property of the service timeout in milliseconds; a non-positive value means no limit. */
  const val TIMEOUT_PROPERTY: String = "javascript.language.service.timeout"
  /**
   * Twenty seconds when the property is unset.
   */
  private const val DEFAULT_TIMEOUT_MS = 20_000L

  private val gson: Gson = GsonBuilder().create()

  @JvmStatic
  fun getGson(service: Any?): Gson = gson

  /**
   * With the property at 0, getTimeout(5000) gives 5000; at 30000 it gives 5000; at 3000 it gives
   * 3000.
   */
  @JvmStatic
  fun getTimeout(): Long = java.lang.Long.getLong(TIMEOUT_PROPERTY, DEFAULT_TIMEOUT_MS)

  /** The timeout, at most the given limit where a limit is set. */
  @JvmStatic
  fun getTimeout(limit: Long): Long = getTimeout().let { if (it <= 0) limit else minOf(it, limit) }

  /** The path a service is sent for a file: the '/'-separated path. */
  @JvmStatic
  fun normalizeNameAndPath(file: VirtualFile): String = file.path

  @JvmStatic
  fun getInterpreterIfValid(interpreter: NodeJsInterpreter?): NodeJsInterpreter? = interpreter

  /** An element of a file and its range, as found from a service's line and column positions. */
  class PsiElementInfo(val element: PsiElement?, val range: TextRange)

  /** The range of the 0-based positions in the document, and the element of the file at its start. */
  @JvmStatic
  fun getElementInfo(file: PsiFile?, document: Document, startLine: Int, startColumn: Int, endLine: Int, endColumn: Int): PsiElementInfo? {
    /**
     * Lines are checked first, since getLineStartOffset doesn't accept a line outside the
     * document.
     */
    if (startLine < 0 || endLine >= document.lineCount || startLine > endLine) return null
    val start = document.getLineStartOffset(startLine) + startColumn
    /**
     * Columns aren't checked against their line's length. A column past the line's end reaches
     * into the following lines and is stopped only by the text length check below.
     */
    val end = document.getLineStartOffset(endLine) + endColumn
    if (start > end || end > document.textLength) return null
    /**
     * The element is null when no file is given.
     */
    return PsiElementInfo(file?.findElementAt(start), TextRange(start, end))
  }

  /** The stand-in host has no read lock to wait for, so the computation runs at once. */
  @JvmStatic
  fun <T> nonBlockingReadActionWithTimeout(computation: () -> T): T = computation()
}
