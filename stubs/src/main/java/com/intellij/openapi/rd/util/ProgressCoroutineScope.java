// Stand-in for the host's ProgressCoroutineScope: only the members this project calls.
package com.intellij.openapi.rd.util;

import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope that reports to a progress indicator. */
public interface ProgressCoroutineScope extends CoroutineScope {
}
