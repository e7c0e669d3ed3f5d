// Stand-in for the host's ControlFlowException: only the members this project calls.
package com.intellij.openapi.diagnostic;

/** An exception that steers control and is never to be logged. */
public interface ControlFlowException {
}
