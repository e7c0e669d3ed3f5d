/*
 * Asks a TypeScript language service, through a request queue that subclasses supply, for type
 * information about IDE elements and symbols, and turns the JSON replies into IDE `JSType` values.
 * For an element, its PSI range is mapped to host-file line and column positions and a file path,
 * documents are committed, the command is sent, and the reply is deserialized into a tsc `Type`
 * bound to a checker context. That type is then converted and cached in the shared transferred
 * data. Symbols and types keep their checker context, so later symbol-type, type-property and
 * assignability requests address the same server checker. Fetched results are written back into
 * the objects' data maps, so repeated calls skip the round trip, and `dropCaches` clears the
 * shared cache.
 */
package com.intellij.lang.typescript.tsc

import com.google.gson.JsonObject
import com.intellij.lang.injection.InjectedLanguageManager
import com.intellij.lang.javascript.psi.JSType
import com.intellij.lang.javascript.psi.types.JSAnyType
import com.intellij.lang.javascript.psi.types.JSTypeSource
import com.intellij.lang.javascript.psi.types.JSTypeSourceFactory
import com.intellij.lang.javascript.service.JSLanguageServiceUtil.nonBlockingReadActionWithTimeout
import com.intellij.lang.javascript.service.withServiceTraceSpan
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject
import com.intellij.lang.typescript.compiler.TypeScriptService
import com.intellij.lang.typescript.compiler.TypeScriptServiceEvaluationSupport
import com.intellij.lang.typescript.compiler.TypeScriptServiceQueueCommand
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.Position
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.Range
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptAreTypesMutuallyAssignableCommand
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptAreTypesMutuallyAssignableRequestArgs
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetElementTypeCommand
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetElementTypeRequestArgs
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetElementTypeRequestArgsBase
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetSymbolTypeCommand
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetSymbolTypeRequestArgs
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetTypePropertiesCommand
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptGetTypePropertiesRequestArgs
import com.intellij.lang.typescript.tsc.gen.DefaultTscElementDeserializer
import com.intellij.lang.typescript.tsc.gen.Symbol
import com.intellij.lang.typescript.tsc.gen.SymbolBase
import com.intellij.lang.typescript.tsc.gen.SymbolObjectProperty
import com.intellij.lang.typescript.tsc.gen.TscObject
import com.intellij.lang.typescript.tsc.gen.TscObjectBuilder
import com.intellij.lang.typescript.tsc.gen.Type
import com.intellij.lang.typescript.tsc.gen.TypeBase
import com.intellij.lang.typescript.tsc.gen.TypeFlagsValues
import com.intellij.lang.typescript.tsc.gen.TypeObjectProperty
import com.intellij.lang.typescript.tsc.gen.TypeScriptServerTypeCheckerContext
import com.intellij.lang.typescript.tsc.gen.getIdeTypeCheckerContext
import com.intellij.lang.typescript.tsc.gen.hasTypeBody
import com.intellij.lang.typescript.tsc.gen.intersects
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.util.application

import io.opentelemetry.api.trace.Span

import java.util.concurrent.CompletableFuture

/**
 * Subclasses supply the service, the trace span, the request queue, document committing and path
 * lookup; this base holds the pipeline that builds requests, deserializes replies and converts the
 * result.
 */
abstract class TypeScriptServiceEvaluationSupportBase(private val project: Project) : TypeScriptServiceEvaluationSupport {
  companion object {
    val LOG: Logger = Logger.getInstance(TypeScriptServiceEvaluationSupportBase::class.java)
  }

  /**
   * Shared by every request of this instance: it maps deserialized tsc types to converted
   * `JSType`s and hands out checker objects keyed by project id and type-checker id.
   */
  private val transferredData: TypeScriptCompilerTransferredData = TypeScriptCompilerTransferredData()

  override fun dropCaches() {
    this.transferredData.dropCaches()
  }

  protected abstract val service: TypeScriptService
  protected abstract val serviceLifespan: Span?

  protected abstract fun commitDocumentsBeforeGetElementType(element: PsiElement, virtualFile: VirtualFile)

  /**
   * Every caller treats a null result as "no answer" and returns null itself, without any retry.
   */
  protected abstract suspend fun <T : Any?> executeCommandOnRequestQueue(command: TypeScriptServiceQueueCommand<out JSLanguageServiceObject, T>): T?

  override fun getElementType(element: PsiElement, virtualFile: VirtualFile, projectFile: VirtualFile?): JSType? {
    return withServiceTraceSpan(this, "getElementType", serviceLifespan) {
      // If no document, text range or file path can be obtained, the request yields null before
      // documents are committed or the service is contacted.
      val args = buildRequestArgs(virtualFile, element, projectFile) ?: return@withServiceTraceSpan null
      // This runs after the arguments are built and before the command is sent.
      withServiceTraceSpan(this, "commitDocumentsBeforeGetElementType") {
        commitDocumentsBeforeGetElementType(element, virtualFile)
      }
      sendGetElementTypeCommandAndDeserializeResponse(element, args, ::TypeScriptGetElementTypeCommand)
    }
  }

  override fun getSymbolType(symbol: Symbol): JSType? {
    // A type already stored on the symbol, for example by an earlier call below, is converted
    // directly and no request is made.
    val type = ((symbol as SymbolBase).data[SymbolObjectProperty.type] as Type?)
    if (type != null) {
      return project.service<TypeScriptCompilerTypeConverter>().toJSType(type)
    }

    return withServiceTraceSpan(this, "getSymbolType", serviceLifespan) {
      // The symbol's own checker context supplies the project id, checker id and request URI, so
      // the server resolves `symbol.id` in the checker that produced the symbol.
      val checkerContext = symbol.getIdeTypeCheckerContext()
      val typeJson = computeInCoroutine {
        executeCommandOnRequestQueue(TypeScriptGetSymbolTypeCommand(
          TypeScriptGetSymbolTypeRequestArgs(checkerContext.ideProjectId,
                                             checkerContext.ideTypeCheckerId,
                                             checkerContext.requestUri,
                                             symbol.id)))
      }

      if (typeJson != null) {
        val typeObject = deserializeTscType(typeJson, checkerContext.requestUri)
        if (typeObject is TypeBase) {
          // Storing the fetched type on the symbol makes the next call take the fast path at the
          // top of this method.
          symbol.data.update(1) {
            it[SymbolObjectProperty.type] = typeObject
          }
          convertTscType(typeObject)
        }
        else null
      }
      else null
    }
  }

  /**
   * Used when conversion yields null, so callers and the cache still get a type: `any`, with an
   * empty TypeScript source.
   */
  private fun getTransformationErrorType(): JSType {
    return JSAnyType.get(JSTypeSource.EMPTY_TS)
  }

  /**
   * Generic over the argument type so that subclasses can send other element-type commands; the
   * factory builds the command from whichever arguments are passed, including the forced copy
   * below.
   */
  protected fun <T : TypeScriptGetElementTypeRequestArgsBase> sendGetElementTypeCommandAndDeserializeResponse(
    element: PsiElement?,
    args: T,
    createGetElementTypeCommand: (T) -> TypeScriptServiceQueueCommand<out JSLanguageServiceObject, JsonObject?>): JSType? {

    val jsonBody = computeInCoroutine {
      executeCommandOnRequestQueue(createGetElementTypeCommand(args))
    } ?: return null
    val typeObject: Type = deserializeTscType(jsonBody, args.file) ?: return null
    // Example: the first call with `forceReturnType` false gets an empty body, so the arguments
    // are copied with the flag set to true and sent again. If that reply is also empty, an error
    // is logged and null is returned, so recursion goes at most one level deep.
    if (!hasTypeBody(typeObject)) {
      if (args.forceReturnType) {
        LOG.error("typeObject is empty")
        return null
      }
      // an empty type body is requested once more with a forced return type
      @Suppress("UNCHECKED_CAST")
      val newArgs = args.copyWithForceReturn(true) as T
      return sendGetElementTypeCommandAndDeserializeResponse(element, newArgs, createGetElementTypeCommand)
    }
    // A cache hit on the deserialized type object skips conversion, but the source element is
    // still filled in for this particular element.
    transferredData.getJSType(typeObject)?.let { jsType ->
      return fallbackSource(jsType, element)
    }

    // A failed conversion is cached as `any` as well, so the same type object is not converted
    // again.
    val jsType: JSType = convertTscType(typeObject) ?: getTransformationErrorType()
    transferredData.putJSType(typeObject, jsType)
    return fallbackSource(jsType, element)
  }

  protected abstract fun getFilePath(virtualFile: VirtualFile): CompletableFuture<String>?
  internal abstract fun findLocalFileByPath(path: String): CompletableFuture<VirtualFile>?

  private fun buildRequestArgs(virtualFile: VirtualFile, element: PsiElement, projectFile: VirtualFile?): TypeScriptGetElementTypeRequestArgs? {
    val document = nonBlockingReadActionWithTimeout {
      FileDocumentManager.getInstance().getDocument(virtualFile)
    } ?: return null

    val injectedLanguageManager = InjectedLanguageManager.getInstance(project)
    val textRange: TextRange =
      nonBlockingReadActionWithTimeout {
        // `injectedToHost` maps a range inside an injected-language fragment to offsets in the
        // host file, whose document is used for the positions below; a null range ends the
        // request.
        element.textRange?.let { injectedLanguageManager.injectedToHost(element, it) }
      } ?: return null
    val range = Range(start = offset2Position(document, textRange.startOffset),
                      end = offset2Position(document, textRange.endOffset))

    val filePathFuture = getFilePath(virtualFile)
    val projectFilePathFuture = if (projectFile != null) getFilePath(projectFile) else null
    // Both path lookups are started before waiting, so they can run at the same time. A missing
    // file path aborts the request, while a missing project-file path is simply passed on as null.
    val (filePath, projectFilePath) = awaitAllShort(filePathFuture, projectFilePathFuture)
    if (filePath == null) return null
    return TypeScriptGetElementTypeRequestArgs(file = filePath, range = range, projectFile = projectFilePath)
  }

  private fun offset2Position(document: Document, offset: Int): Position {
    val line = document.getLineNumber(offset)
    val offsetInLast = offset - document.getLineStartOffset(line)
    return Position(line, offsetInLast)
  }

  /**
   * Converted types may have no source element; in that case a source built from the requesting
   * element is attached. The read action is used because this reads PSI.
   */
  private fun fallbackSource(jsType: JSType, element: PsiElement?): JSType {
    return nonBlockingReadActionWithTimeout {
      if (jsType.sourceElement == null && element != null) {
        jsType.withNewSource(JSTypeSourceFactory.createTypeSource(element, true))
      }
      else {
        jsType
      }
    } as JSType
  }

  private fun convertTscType(typeObject: Type): JSType? =
    withServiceTraceSpan(this, "convertTscType") {
      val jsType = nonBlockingReadActionWithTimeout {
        project.service<TypeScriptCompilerTypeConverter>().toJSType(typeObject)
      }
      // Every conversion is recorded with the type's flags and its result, including null results.
      application.service<TypeScriptCompilerServiceStatisticsCollector>().typeConverted(typeObject.flags, jsType)
      jsType
    }

  private fun deserializeTscType(body: JsonObject, requestUri: String): Type? =
    withServiceTraceSpan(this, "deserializeTscType") {
      // Only a builder result can be built into a type; any other deserialized value makes this
      // return null.
      val tscObject = DefaultTscElementDeserializer.deserialize(body, mutableListOf())
      if (tscObject !is TscObjectBuilder) return@withServiceTraceSpan null
      // The project and checker ids come from the reply body. Together with the request URI and
      // the service they form the context stored on the built type, and checker objects are reused
      // through the transferred data.
      val ideProjectId = body.get("ideProjectId").asInt
      val ideTypeCheckerId = body.get("ideTypeCheckerId").asInt
      tscObject.build(context =
                        TypeScriptServerTypeCheckerContext(ideProjectId, ideTypeCheckerId, requestUri, service),
                      checker = transferredData.getOrCreateChecker(ideProjectId, ideTypeCheckerId)) as Type
    }

  override fun loadTypeProperties(type: Type) {
    withServiceTraceSpan(this, "loadTypeProperties", serviceLifespan) {
      @Suppress("UNCHECKED_CAST")
      type as TscObject<TypeObjectProperty>
      // Any of these keys being present means the properties were loaded before, so no request is
      // sent.
      if (type.data.containsKey(TypeObjectProperty.properties) ||
          type.data.containsKey(TypeObjectProperty.resolvedProperties) ||
          type.data.containsKey(TypeObjectProperty.resolvedTrueType)) return@withServiceTraceSpan

      val requestContext = type.getIdeTypeCheckerContext()
      val typePropertiesJson = computeInCoroutine {
        executeCommandOnRequestQueue(TypeScriptGetTypePropertiesCommand(
          TypeScriptGetTypePropertiesRequestArgs(requestContext.ideProjectId,
                                                 requestContext.ideTypeCheckerId,
                                                 requestContext.requestUri,
                                                 type.id)))
      }

      if (typePropertiesJson == null) return@withServiceTraceSpan
      val deserializedType = deserializeTscType(typePropertiesJson, requestContext.requestUri) as? TypeBase ?: return@withServiceTraceSpan

      val data = deserializedType.data
      // The reply's fields are copied according to the type's flags. Object types receive
      // properties, construct and call signatures, and index infos. Conditional types receive both
      // resolved branches. All other types receive resolved properties.
      if (type.flags.intersects(TypeFlagsValues.`object`)) {
        type.data.update(4) {
          it[TypeObjectProperty.properties] = data[TypeObjectProperty.properties]

          it[TypeObjectProperty.constructSignatures] = data[TypeObjectProperty.constructSignatures]
          it[TypeObjectProperty.callSignatures] = data[TypeObjectProperty.callSignatures]
          it[TypeObjectProperty.indexInfos] = data[TypeObjectProperty.indexInfos]
        }
      }
      else if (type.flags.intersects(TypeFlagsValues.conditional)) {
        type.data.update(2) {
          it[TypeObjectProperty.resolvedTrueType] = data[TypeObjectProperty.resolvedTrueType]
          it[TypeObjectProperty.resolvedFalseType] = data[TypeObjectProperty.resolvedFalseType]
        }
      }
      else {
        type.data.update(1) {
          it[TypeObjectProperty.resolvedProperties] = data[TypeObjectProperty.resolvedProperties]
        }
      }
    }
  }

  override fun areTypesMutuallyAssignable(type1: Type, type2: Type): Boolean? {
    return withServiceTraceSpan(this, "areTypesMutuallyAssignable", serviceLifespan) {
      val requestContext1 = type1.getIdeTypeCheckerContext()
      val requestContext2 = type2.getIdeTypeCheckerContext()
      // Types from different projects, checkers or services cannot be compared in a single
      // request, so the answer is null (unknown) rather than false.
      if (requestContext1.ideProjectId != requestContext2.ideProjectId ||
          requestContext1.ideTypeCheckerId != requestContext2.ideTypeCheckerId ||
          requestContext1.service != requestContext2.service)
        return@withServiceTraceSpan null

      val assignabilityJson = computeInCoroutine {
        executeCommandOnRequestQueue(TypeScriptAreTypesMutuallyAssignableCommand(
          TypeScriptAreTypesMutuallyAssignableRequestArgs(requestContext1.ideProjectId,
                                                          requestContext1.ideTypeCheckerId,
                                                          requestContext1.requestUri,
                                                          type1.id,
                                                          type2.id)))
      }

      // A missing reply, a missing field or a value that is not a boolean all yield null.
      val isAssignable = assignabilityJson?.get("areMutuallyAssignable") ?: return@withServiceTraceSpan null
      return@withServiceTraceSpan if (isAssignable.isJsonPrimitive && isAssignable.asJsonPrimitive.isBoolean) isAssignable.asBoolean
      else null
    }
  }

}
