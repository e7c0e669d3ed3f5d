// Stand-in for the host's CompletionParameters: only the members this project calls.
package com.intellij.codeInsight.completion;

public class CompletionParameters {
}
