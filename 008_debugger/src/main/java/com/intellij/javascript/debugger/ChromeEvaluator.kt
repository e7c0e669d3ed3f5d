/*
 * Finds the expression under an editor offset for a JavaScript debug session, maps source names to
 * generated names through source maps, and sends expressions to the VM.
 * getExpressionInfoAtOffsetAsync tries, in order, the global evaluator's stored value ranges, the
 * registered JavaScriptDebugAware extensions (which receive this evaluator as a factory), and
 * finally a non-blocking read action. create and the two private getEvaluationInfoBySourceMap
 * overloads collect mapping entries per script for the element's line, then download that script's
 * text to compute a generated name. evaluate rewrites the expression through the local scope's
 * member filter and turns thrown results into rejected promises.
 */
package com.intellij.javascript.debugger

import com.intellij.javascript.debugger.scripts.getVmFile
import com.intellij.javascript.debugger.sourcemap.createResolver
import com.intellij.javascript.debugger.sourcemap.getMappingsInLine
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNamedElement
import com.intellij.testFramework.LightVirtualFile
import com.intellij.util.Url
import com.intellij.util.concurrency.AppExecutorUtil
import com.intellij.util.containers.MultiMap
import com.intellij.xdebugger.XSourcePosition
import com.intellij.xdebugger.evaluation.ExpressionInfo
import com.jetbrains.javascript.debugger.JavaScriptDebugAware
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import org.jetbrains.debugger.EvaluateResult
import org.jetbrains.debugger.PromiseDebuggerEvaluator
import org.jetbrains.debugger.ScopeType
import org.jetbrains.debugger.Script
import org.jetbrains.debugger.VariableContext
import org.jetbrains.debugger.frame.CallFrameView
import org.jetbrains.debugger.sourcemap.MappingEntry

class ChromeEvaluator(context: VariableContext) : PromiseDebuggerEvaluator(context), ExpressionInfoFactory {
  fun getExpressionInfoAtOffsetAsync(project: Project, document: Document, offset: Int, sideEffectsAllowed: Boolean): Promise<ExpressionInfo?> {
    val debugProcess = context.getDebugProcess()
    // When the debug process cannot take commands, the promise resolves with null, so no
    // expression is offered.
    if (!debugProcess.checkCanPerformCommands()) {
      return Promises.resolvedPromise()
    }

    val evaluator = debugProcess.globalEvaluator
    // For the global evaluator's own document the answer comes from its recorded value ranges, not
    // PSI; holding the lock on values keeps the index, range and value lookups consistent.
    if (evaluator.isDocumentForEvaluation(document)) {
      synchronized(evaluator.values) {
        // getRangeIndex gives -1 when the offset lies in no recorded range, which yields null.
        val i = evaluator.values.getRangeIndex(offset)
        if (i != -1) {
          val range = evaluator.values.createRange(i)
          return Promises.resolvedPromise(ExpressionInfo(range, evaluator.values.getValueByIndex(i)!!.first))
        }
        else {
          return Promises.resolvedPromise()
        }
      }
    }

    val file = PsiDocumentManager.getInstance(project).getPsiFile(document) ?: return Promises.resolvedPromise()
    // The first extension that accepts the file and returns non-null info wins; if no PSI element
    // exists at the offset, the search ends with null even if later extensions could apply.
    for (debugAware in JavaScriptDebugAware.EP_NAME.extensions) {
      if (debugAware.canGetEvaluationInfo(file)) {
        val element = file.findElementAt(offset) ?: return Promises.resolvedPromise()
        val evaluationInfo = debugAware.getEvaluationInfo(element, document, this)
        if (evaluationInfo != null) {
          return evaluationInfo
        }
      }
    }

    // attempts grows on each run of the read action, and expireWhen reports expiry once it exceeds
    // 1, so a restarted computation is not kept running indefinitely.
    var attempts = 0
    return ReadAction
      .nonBlocking<ExpressionInfo?> {
        attempts++
        JSDebuggerSupportUtils.getExpressionAtOffset(document, file, offset)
      }
      .expireWhen { attempts > 1 }
      .submit(AppExecutorUtil.getAppExecutorService())
  }

  override fun create(element: PsiElement, document: Document): Promise<ExpressionInfo> {
    val debugProcess = context.getDebugProcess()
    // Requires the element's file to be backed by a VirtualFile.
    val virtualFile = element.containingFile.virtualFile!!
    val evaluationInfoBySourceMap = getEvaluationInfoBySourceMap(element, document, debugProcess, virtualFile)
    // Falls back to the element's own text range, with no generated name, when no source map gives
    // one.
    return evaluationInfoBySourceMap.then { it ?: ExpressionInfo(element.textRange) }
  }

  /**
   * Returns a mapper pairing the source document with the generated script's document, or null
   * when no script's source map covers any remote URL of the file.
   */
  override fun createNameMapper(file: VirtualFile, document: Document): NameMapper? {
    val debugProcess = context.getDebugProcess()
    val urls = debugProcess.finder.getRemoteUrls(file)
    var result: NameMapper? = null
    val resolver = createResolver(debugProcess.session.project, file)

    // Returns false once a mapper has been built, signalling that scanning can stop; a script
    // without a source map returns true so the next is tried.
    fun processScript(script: Script): Boolean {
      val sourceMap = script.sourceMap ?: return true
      urls.forEach {
        val mappings = sourceMap.findSourceMappings(it, file, resolver, false)
        if (mappings != null) {
          val scriptFile = debugProcess.findFile(script.url)
          result = scriptFile?.let {
            FileDocumentManager.getInstance().getDocument(scriptFile)?.let {
              JavaScriptNameMapper(document, it, mappings, sourceMap, scriptFile)
            }
          }
          if (result != null) {
            return false
          }
        }
      }
      return true
    }

    // When the top frame is in this file only its script is checked; otherwise every script of the
    // active or main VM is offered.
    val preferredScript = getPreferredScript(debugProcess, file)
    if (preferredScript == null) {
      debugProcess.activeOrMainVm?.scriptManager?.forEachScript {processScript(it)}
    } else {
      processScript(preferredScript)
    }

    return result
  }

  /**
   * Converts the element to a zero-based line and an inclusive column range, e.g. offset 25 on a
   * line starting at 20 with length 3 gives column 5 and endColumn 7.
   */
  private fun getEvaluationInfoBySourceMap(element: PsiElement,
                                           document: Document,
                                           debugProcess: JavaScriptDebugProcess<*>,
                                           file: VirtualFile): Promise<ExpressionInfo> {
    val textOffset = element.textOffset
    val line = document.getLineNumber(textOffset)
    val column = textOffset - document.getLineStartOffset(line)
    val endColumn = column + element.textLength - 1

    // script (or its URL) -> mapping entries found for the element
    val scriptToMappings = MultiMap.createLinked<Any, MappingEntry>()

    val preferredScript = getPreferredScript(debugProcess, file)
    // The processor reads this reference to know which script or URL the current entries belong
    // to, and stores matches under that key.
    val currentScriptOrUrl = AtomicReference<Any?>()
    val processor = MappingEntryProcessor(column, endColumn, scriptToMappings, currentScriptOrUrl)
    val sourceUrls = debugProcess.finder.getRemoteUrls(file)
    // Without a preferred script that has a source map, mappings on the line are gathered across
    // the VM, keyed by Script or URL; otherwise only the preferred script's map is searched for
    // each source URL, keyed by its URL.
    if (preferredScript?.sourceMap == null) {
      for (scriptMappingEntries in getMappingsInLine(debugProcess,
                                                     debugProcess.activeOrMainVm,
                                                     sourceUrls, file, line)) {
        currentScriptOrUrl.set(scriptMappingEntries.script ?: scriptMappingEntries.urlOrFromScript)
        processor.processIterable(scriptMappingEntries.entries)
      }
    }
    else {
      currentScriptOrUrl.set(preferredScript.url)
      val resolver = createResolver(debugProcess.session.project, file)
      for (sourceUrl in sourceUrls) {
        processor.processIterable(preferredScript.sourceMap!!.getSourceMappingsInLine(sourceUrl, line, file, resolver, false))
      }
    }

    if (scriptToMappings.isEmpty()) {
      return Promises.resolvedPromise()
    }

    // Keys come back in insertion order; the first whose script can be found and yields info is
    // returned, and the rest are skipped.
    for (entry in scriptToMappings.entrySet()) {
      val urlOrScript = entry.key
      val mappings = entry.value
      val vm = debugProcess.activeOrMainVm!!
      val nearestScript = if (urlOrScript is Script)
        urlOrScript
      else vm.scriptManager.findScriptByUrl(urlOrScript as Url) ?: continue
      return getEvaluationInfoBySourceMap(element, nearestScript, mappings as MutableList<MappingEntry>) ?: continue
    }

    return Promises.resolvedPromise()
  }

  private fun getPreferredScript(debugProcess: JavaScriptDebugProcess<*>, file: VirtualFile): Script? {
    // Gives a script only when the current frame's source position is in the same file; with no
    // current frame the result is null.
    val topFrameView = (debugProcess.session.currentStackFrame as CallFrameView?) ?: return null
    val topFrameSourceInfo = topFrameView.sourcePosition
    if (topFrameSourceInfo?.file == file) {
      return topFrameView.script
    }
    return null
  }

  private fun getEvaluationInfoBySourceMap(element: PsiElement,
                                           script: Script,
                                           mappings: MutableList<MappingEntry>): Promise<ExpressionInfo>? {
    // A named declaration mapped by several entries is ambiguous, so a warning is shown and null
    // lets the caller try the next script.
    val isNamedElement = element.parent is PsiNamedElement
    if (mappings.size > 1 && isNamedElement) {
      warnSeveralMapping(element)
      return null
    }

    // Sorting by source line, then column, gives computeGeneratedName the entries in source order.
    mappings.sortWith(Comparator.comparing(MappingEntry::sourceLine).thenComparing(MappingEntry::sourceColumn))

    // The generated script text must be downloaded before its document can be built; the promise
    // resolves to null when no generated name is found.
    return getVmFile(script).ensureDownloaded().then {
      val document = DocumentImpl((it as LightVirtualFile).content, true)
      val sourceMap = script.sourceMap!!
      val generatedName = computeGeneratedName(element, document, sourceMap, mappings)
      generatedName?.let { ExpressionInfo(element.textRange, generatedName, null) }
    }
  }

  override fun evaluate(expression: String, expressionPosition: XSourcePosition?): Promise<EvaluateResult> {
    var promise: Promise<EvaluateResult>? = null
    val context = context
    if (context is CallFrameView) {
      // Frames from an async stack are rejected before anything is sent to the VM.
      if (context.callFrame.isFromAsyncStack) {
        return Promises.rejectedPromise("Can't be evaluated in async context")
      }

      // Only the first LOCAL scope is used; its member filter turns the source name into the raw
      // VM name, keeping the expression as typed when there is no mapping.
      for (scope in context.callFrame.variableScopes) {
        if (scope.type == ScopeType.LOCAL) {
          promise = context.getMemberFilter(scope).thenAsync {
            context.evaluateContext.evaluate(it.sourceNameToRaw(expression) ?: expression, null, false, context.getDebugProcess().session.project)
          }
          break
        }
      }
    }

    // Without a local scope, or outside a call frame, the expression is evaluated unchanged; a
    // thrown result becomes a rejection carrying its value string.
    return (promise ?: context.evaluateContext.evaluate(expression, null, false, context.getDebugProcess().session.project))
      .thenAsync {
        if (it.wasThrown) {
          Promises.rejectedPromise(it.value.valueString ?: "Can't evaluate")
        }
        else {
          Promises.resolvedPromise(it)
        }
      }
  }
}
