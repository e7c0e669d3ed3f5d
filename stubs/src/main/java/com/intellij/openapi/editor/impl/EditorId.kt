// Stand-in for the host's EditorId: only the members this project calls.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** An editor's id, as the frontend and the backend name it. */
data class EditorId(val id: Long) {
  companion object {
    private val counter = AtomicLong()
    private val ids = ConcurrentHashMap<Editor, EditorId>()
    internal val editors = ConcurrentHashMap<EditorId, Editor>()

    fun of(editor: Editor): EditorId = ids.computeIfAbsent(editor) { EditorId(counter.incrementAndGet()).also { id -> editors[id] = editor } }
  }
}

fun EditorId.findEditorOrNull(): Editor? = EditorId.editors[this]
