// Stand-in for the host's InlineCompletionBackendEvent: only the members this project calls.
package com.intellij.codeInsight.inline.completion.split;

/** Something that happened to inline completion on the backend, told to the frontend. */
public interface InlineCompletionBackendEvent {
}
