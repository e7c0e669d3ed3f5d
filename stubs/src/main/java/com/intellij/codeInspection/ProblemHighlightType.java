// Stand-in for the host's ProblemHighlightType: only the members this project calls.
package com.intellij.codeInspection;

public enum ProblemHighlightType { WEAK_WARNING, WARNING, ERROR, GENERIC_ERROR_OR_WARNING }
