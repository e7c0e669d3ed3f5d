// Stand-in for the host's split-mode inline completion functions: only the members this project calls.
package com.intellij.codeInsight.inline.completion.split

import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.openapi.editor.Editor

/** The stand-in host keeps no inline completion sessions: there is none to find. */
fun InlineCompletionSession.Companion.getAliveSessionWithIdOrNull(editor: Editor, id: InlineCompletionSessionId): InlineCompletionSession? = null
