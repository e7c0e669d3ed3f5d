// Stand-in for the host's source maps (org.jetbrains.debugger.sourcemap): only the members this project calls.
package org.jetbrains.debugger.sourcemap

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.Url

interface MappingEntry {
  val generatedLine: Int
  val generatedColumn: Int
  val sourceLine: Int
  val sourceColumn: Int
  val name: String?
}

/** The mappings of one source file of a source map. */
interface Mappings

/** Finds the local file of a source URL of a source map. */
interface SourceFileResolver

interface SourceMap {
  fun findSourceMappings(sourceUrl: Url, sourceFile: VirtualFile?, resolver: SourceFileResolver?, localFileUrlOnly: Boolean): Mappings?

  fun getSourceMappingsInLine(sourceUrl: Url, sourceLine: Int, sourceFile: VirtualFile?, resolver: SourceFileResolver?,
                              localFileUrlOnly: Boolean): Iterable<MappingEntry>
}
