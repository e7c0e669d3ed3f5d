// Stand-in for the host's debugger source-map lookups (com.intellij.javascript.debugger.sourcemap): only the members this project calls.
package com.intellij.javascript.debugger.sourcemap

import com.intellij.javascript.debugger.JavaScriptDebugProcess
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.Url
import org.jetbrains.debugger.Script
import org.jetbrains.debugger.Vm
import org.jetbrains.debugger.sourcemap.MappingEntry
import org.jetbrains.debugger.sourcemap.SourceFileResolver

/** The stand-in host resolves source URLs through none of the project's files. */
fun createResolver(project: Project, file: VirtualFile): SourceFileResolver? = null

class ScriptMappingEntries(val script: Script?, val urlOrFromScript: Url, val entries: List<MappingEntry>)

/** The mappings of each script of the VM whose source map maps the file's line, by source URL. */
fun getMappingsInLine(debugProcess: JavaScriptDebugProcess<*>, vm: Vm?, sourceUrls: List<Url>, file: VirtualFile, line: Int): List<ScriptMappingEntries> {
  val result = ArrayList<ScriptMappingEntries>()
  vm?.scriptManager?.forEachScript { script ->
    val sourceMap = script.sourceMap
    if (sourceMap != null) {
      for (url in sourceUrls) {
        val entries = sourceMap.getSourceMappingsInLine(url, line, file, null, false).toList()
        if (entries.isNotEmpty()) result.add(ScriptMappingEntries(script, url, entries))
      }
    }
    true
  }
  return result
}
