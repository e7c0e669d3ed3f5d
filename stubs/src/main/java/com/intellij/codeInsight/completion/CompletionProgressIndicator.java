// Stand-in for the host's CompletionProgressIndicator: the indicator of a running completion.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.progress.EmptyProgressIndicator;

public class CompletionProgressIndicator extends EmptyProgressIndicator {
}
