// Stand-in for the host's FileEditorComposite: only the members this project calls.
package com.intellij.openapi.fileEditor

/** What opening a file gave: its editors. */
interface FileEditorComposite {
  val allEditors: List<FileEditor>

  companion object {
    @JvmField
    val EMPTY: FileEditorComposite = object : FileEditorComposite {
      override val allEditors: List<FileEditor> = emptyList()
    }
  }
}
