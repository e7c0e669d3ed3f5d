// Stand-in for the host's InlineCompletionSessionId: only the members this project calls.
package com.intellij.codeInsight.inline.completion.session;

public record InlineCompletionSessionId(long id) {
}
